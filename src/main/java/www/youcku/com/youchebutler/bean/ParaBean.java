/*
 * Bundles six option descriptors into one object that Android can flatten into a Parcel and
 * rebuild. ParaBean holds one ParaDataBean per field, and each ParaDataBean holds a name, a key, a
 * type and a list of KeyValueBean options. Writing walks down this tree, and reading rebuilds it
 * through each class's CREATOR. Every class's writeToParcel and Parcel constructor must therefore
 * list the same fields in the same order.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ParaBean implements Parcelable {
    /**
     * Any of the six fields may be null; writeParcelable stores a null marker for it and
     * readParcelable returns null when reading it back.
     */
    private ParaDataBean organ_level;
    private ParaDataBean last_follow_time;
    private ParaDataBean last_buy_time;
    private ParaDataBean order;
    private ParaDataBean business_chance_type;
    private ParaDataBean organ_is_deal;

    public ParaDataBean getBusiness_chance_type() {
        return business_chance_type;
    }

    public ParaDataBean getLast_buy_time() {
        return last_buy_time;
    }

    public ParaDataBean getLast_follow_time() {
        return last_follow_time;
    }

    public ParaDataBean getOrder() {
        return order;
    }

    public ParaDataBean getOrgan_is_deal() {
        return organ_is_deal;
    }

    public ParaDataBean getOrgan_level() {
        return organ_level;
    }

    public void setBusiness_chance_type(ParaDataBean business_chance_type) {
        this.business_chance_type = business_chance_type;
    }

    public void setLast_buy_time(ParaDataBean last_buy_time) {
        this.last_buy_time = last_buy_time;
    }

    public void setLast_follow_time(ParaDataBean last_follow_time) {
        this.last_follow_time = last_follow_time;
    }

    public void setOrder(ParaDataBean order) {
        this.order = order;
    }

    public void setOrgan_is_deal(ParaDataBean organ_is_deal) {
        this.organ_is_deal = organ_is_deal;
    }

    public void setOrgan_level(ParaDataBean organ_level) {
        this.organ_level = organ_level;
    }

    @Override
    public int describeContents() {
        // Zero means none of the flattened values are file descriptors.
        return 0;
    }

    /**
     * Reads the six descriptors in the order writeToParcel wrote them: organ_level,
     * last_follow_time, last_buy_time, order, business_chance_type, organ_is_deal. If two lines
     * are swapped here but not there, each field receives the other's data. The ParaDataBean class
     * loader lets readParcelable resolve the class name stored ahead of each entry.
     */
    public ParaBean(Parcel in) {
        organ_level = in.readParcelable(ParaDataBean.class.getClassLoader());
        last_follow_time=in.readParcelable(ParaDataBean.class.getClassLoader());
        last_buy_time=in.readParcelable(ParaDataBean.class.getClassLoader());
        order=in.readParcelable(ParaDataBean.class.getClassLoader());
        business_chance_type=in.readParcelable(ParaDataBean.class.getClassLoader());
        organ_is_deal=in.readParcelable(ParaDataBean.class.getClassLoader());

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each descriptor is written as its class name followed by its own writeToParcel output,
        // and the flags are passed down unchanged.
        dest.writeParcelable(organ_level, flags);
        dest.writeParcelable(last_follow_time, flags);
        dest.writeParcelable(last_buy_time, flags);
        dest.writeParcelable(order, flags);
        dest.writeParcelable(business_chance_type, flags);
        dest.writeParcelable(organ_is_deal, flags);
    }

    /**
     * Parcel and Intent extras find this field by name to rebuild a ParaBean; newArray returns a
     * typed array of the requested size.
     */
    public static final Creator<ParaBean> CREATOR = new Creator<ParaBean>() {
        @Override
        public ParaBean createFromParcel(Parcel in) {
            return new ParaBean(in);
        }

        @Override
        public ParaBean[] newArray(int size) {
            return new ParaBean[size];
        }
    };

    /**
     * Its only constructor takes a Parcel, and the same is true of ParaBean and KeyValueBean.
     */
    public static class ParaDataBean implements Parcelable{
        /**
         * name : 等级
         * key : organ_level
         * params : [{"key":"A","value":"A"},{"key":"B","value":"B"},{"key":"C","value":"C"},{"key":"D","value":"D"}]
         * type : select
         */

        private String name;
        private String key;
        private String type;
        private List<KeyValueBean> params;

        /**
         * Reads name, then type, then key, which differs from the declaration order but matches
         * writeToParcel. The option list is rebuilt with KeyValueBean.CREATOR, so a list written
         * as null comes back as null.
         */
        public ParaDataBean(Parcel in) {
            name = in.readString();
            type = in.readString();
            key = in.readString();
            params = in.createTypedArrayList(KeyValueBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order name, type, key, params must stay in step with the Parcel constructor
            // above.
            dest.writeString(name);
            dest.writeString(type);
            dest.writeString(key);
            // writeTypedList writes the element count and then each option's fields, with no class
            // names, so reading needs the CREATOR passed in explicitly.
            dest.writeTypedList(params);

        }

        public static final Parcelable.Creator<ParaDataBean> CREATOR = new Parcelable.Creator<ParaDataBean>() {
            @Override
            public ParaDataBean createFromParcel(Parcel in) {
                return new ParaDataBean(in);
            }

            @Override
            public ParaDataBean[] newArray(int size) {
                return new ParaDataBean[size];
            }
        };

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the stored list itself, so any change a caller makes to it shows up in this
         * descriptor.
         */
        public List<KeyValueBean> getParams() {
            return params;
        }

        public String getType() {
            return type;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParams(List<KeyValueBean> params) {
            this.params = params;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

   public static class KeyValueBean implements Parcelable{
        /**
         * key : A
         * value : A
         */

        private String key;
        private String value;

       /**
        * Reads key before value, which matches writeToParcel below.
        */
       public KeyValueBean(Parcel in) {
           key = in.readString();
           value = in.readString();
       }

       @Override
       public int describeContents() {
           return 0;
       }

       @Override
       public void writeToParcel(Parcel dest, int flags) {
           dest.writeString(key);
           dest.writeString(value);
       }

       public static final Creator<KeyValueBean> CREATOR = new Creator<KeyValueBean>() {
           @Override
           public KeyValueBean createFromParcel(Parcel in) {
               return new KeyValueBean(in);
           }

           @Override
           public KeyValueBean[] newArray(int size) {
               return new KeyValueBean[size];
           }
       };

       public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }


    }
}
