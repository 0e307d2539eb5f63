/*
 * Holds the detail record of one CRM clue and lets it travel inside an Android Parcel, for example
 * between screens. The outer bean wraps a status code, a message and a single DataBean. DataBean
 * carries the clue's fields as strings, plus a list of label names and a list of PicUrlBean
 * pictures. Each class writes its fields in a fixed order in writeToParcel, and its Parcel
 * constructor reads them back in that same order. The outer class hands the DataBean to the parcel
 * as a nested Parcelable, and DataBean writes its pictures as a typed list.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The only constructor takes a Parcel, so new instances come from CREATOR or from a caller that
 * already holds a parcel; the setters then replace single fields.
 */
public class CrmClueDetailBean implements Parcelable{

    /**
     * Android looks up this exact public static field named CREATOR when it rebuilds the object
     * from a parcel, so renaming it or making it non-public breaks unmarshalling.
     */
    public static final Creator<CrmClueDetailBean> CREATOR = new Creator<CrmClueDetailBean>() {
        @Override
        public CrmClueDetailBean createFromParcel(Parcel parcel) {
            // All reading is delegated to the Parcel constructor, so the field order lives in one
            // place.
            return new CrmClueDetailBean(parcel);
        }

        @Override
        public CrmClueDetailBean[] newArray(int i) {
            // Returns an array of nulls of the requested length, for example newArray(3) gives
            // three empty slots that the parcel code fills.
            return new CrmClueDetailBean[i];
        }
    };

    /**
     * Reads an int, then a string, then a nested Parcelable, the same order writeToParcel writes
     * them; reading msg before status would take the string's bytes as the int and shift every
     * later read.
     */
    public CrmClueDetailBean(Parcel parcel) {
        status = parcel.readInt();
        msg = parcel.readString();
        // readParcelable first reads the class name that writeParcelable recorded, and needs
        // DataBean's class loader to find that class and its CREATOR; a null data written out
        // comes back as null.
        data = parcel.readParcelable(DataBean.class.getClassLoader());
    }


    /**
     * The int field stays 0 until it is set, so a 0 here can also mean it was never filled.
     */
    private int status;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the three classes writes a file descriptor into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Status first, msg second and data last; this order is what the Parcel constructor
        // expects, so both must change together.
        parcel.writeInt(status);
        parcel.writeString(msg);
        // The flags received here are passed on to DataBean.writeToParcel.
        parcel.writeParcelable(data,i);
    }

    /**
     * Holds one clue's record: 28 string fields followed by a list of label names and a list of
     * PicUrlBean; the outer bean reaches it through its own CREATOR.
     */
    public static class DataBean implements Parcelable {

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel parcel) {
                return new DataBean(parcel);
            }

            @Override
            public DataBean[] newArray(int i) {
                return new DataBean[i];
            }
        };

        /**
         * Reads the 28 strings in the same order writeToParcel writes them, then the string list,
         * then the typed list; adding a field means inserting it at the same position in both
         * methods.
         */
        public DataBean(Parcel parcel) {
            id = parcel.readString();
            mobile = parcel.readString();
            member_id = parcel.readString();
            real_name = parcel.readString();
            intention = parcel.readString();
            label_data = parcel.readString();
            corporate_name = parcel.readString();
            landline = parcel.readString();
            we_chat = parcel.readString();
            city_id = parcel.readString();
            clue_source = parcel.readString();
            picture = parcel.readString();
            remark = parcel.readString();
            consulting_date = parcel.readString();
            last_follow_time = parcel.readString();
            create_user = parcel.readString();
            follow_up = parcel.readString();
            status = parcel.readString();
            source = parcel.readString();
            created_at = parcel.readString();
            updated_at = parcel.readString();
            intention_name = parcel.readString();
            clue_source_name = parcel.readString();
            province_city = parcel.readString();
            create_user_name = parcel.readString();
            give_up_user = parcel.readString();
            give_up_time = parcel.readString();
            give_up_reason = parcel.readString();
            // label_name is read before pic_url, unlike the order in which the fields are
            // declared; only the parcel order matters, and it matches writeToParcel.
            label_name = parcel.createStringArrayList();
            // Each picture is rebuilt through PicUrlBean.CREATOR, so the list holds new PicUrlBean
            // objects, not the ones that were written.
            pic_url = parcel.createTypedArrayList(PicUrlBean.CREATOR);
        }

        /**
         * Every value, including ids, dates and times, is kept as a string; nothing here parses or
         * checks their format.
         */
        private String id;
        private String mobile;
        private String member_id;
        private String real_name;
        private String intention;
        private String label_data;
        private String corporate_name;
        private String landline;
        private String we_chat;
        private String city_id;
        private String clue_source;
        private String picture;
        private String remark;
        private String consulting_date;
        private String last_follow_time;
        private String create_user;
        private String follow_up;
        private String status;
        private String source;
        private String created_at;
        private String updated_at;
        private String intention_name;
        private String clue_source_name;
        private String province_city;
        private String create_user_name;
        private String give_up_user;
        private String give_up_time;
        private String give_up_reason;
        /**
         * The two lists may be null when never set; both are written to the parcel and read back
         * by their position.
         */
        private List<PicUrlBean> pic_url;
        private List<String> label_name;

        public String getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getIntention() {
            return intention;
        }

        public String getLabel_data() {
            return label_data;
        }

        public String getCorporate_name() {
            return corporate_name;
        }

        public String getLandline() {
            return landline;
        }

        public String getWe_chat() {
            return we_chat;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getClue_source() {
            return clue_source;
        }

        public String getPicture() {
            return picture;
        }

        public String getRemark() {
            return remark;
        }

        public String getConsulting_date() {
            return consulting_date;
        }

        public String getLast_follow_time() {
            return last_follow_time;
        }

        public String getCreate_user() {
            return create_user;
        }

        public String getFollow_up() {
            return follow_up;
        }

        public String getStatus() {
            return status;
        }

        public String getSource() {
            return source;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getIntention_name() {
            return intention_name;
        }

        public String getClue_source_name() {
            return clue_source_name;
        }

        public String getProvince_city() {
            return province_city;
        }

        public String getCreate_user_name() {
            return create_user_name;
        }

        public String getGive_up_user() {
            return give_up_user;
        }

        public String getGive_up_time() {
            return give_up_time;
        }

        public String getGive_up_reason() {
            return give_up_reason;
        }

        /**
         * Returns the list held by this bean itself, so adding or removing items through it
         * changes this bean's data.
         */
        public List<PicUrlBean> getPic_url() {
            return pic_url;
        }

        public List<String> getLabel_name() {
            return label_name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public void setIntention(String intention) {
            this.intention = intention;
        }

        public void setLabel_data(String label_data) {
            this.label_data = label_data;
        }

        public void setCorporate_name(String corporate_name) {
            this.corporate_name = corporate_name;
        }

        public void setLandline(String landline) {
            this.landline = landline;
        }

        public void setWe_chat(String we_chat) {
            this.we_chat = we_chat;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setClue_source(String clue_source) {
            this.clue_source = clue_source;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setConsulting_date(String consulting_date) {
            this.consulting_date = consulting_date;
        }

        public void setLast_follow_time(String last_follow_time) {
            this.last_follow_time = last_follow_time;
        }

        public void setCreate_user(String create_user) {
            this.create_user = create_user;
        }

        public void setFollow_up(String follow_up) {
            this.follow_up = follow_up;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setIntention_name(String intention_name) {
            this.intention_name = intention_name;
        }

        public void setClue_source_name(String clue_source_name) {
            this.clue_source_name = clue_source_name;
        }

        public void setProvince_city(String province_city) {
            this.province_city = province_city;
        }

        public void setCreate_user_name(String create_user_name) {
            this.create_user_name = create_user_name;
        }

        public void setGive_up_user(String give_up_user) {
            this.give_up_user = give_up_user;
        }

        public void setGive_up_time(String give_up_time) {
            this.give_up_time = give_up_time;
        }

        public void setGive_up_reason(String give_up_reason) {
            this.give_up_reason = give_up_reason;
        }

        public void setPic_url(List<PicUrlBean> pic_url) {
            this.pic_url = pic_url;
        }

        public void setLabel_name(List<String> label_name) {
            this.label_name = label_name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Each writeString call lines up with a readString call in the constructor, in the
            // same sequence from id to give_up_reason.
            parcel.writeString(id);
            parcel.writeString(mobile);
            parcel.writeString(member_id);
            parcel.writeString(real_name);
            parcel.writeString(intention);
            parcel.writeString(label_data);
            parcel.writeString(corporate_name);
            parcel.writeString(landline);
            parcel.writeString(we_chat);
            parcel.writeString(city_id);
            parcel.writeString(clue_source);
            parcel.writeString(picture);
            parcel.writeString(remark);
            parcel.writeString(consulting_date);
            parcel.writeString(last_follow_time);
            parcel.writeString(create_user);
            parcel.writeString(follow_up);
            parcel.writeString(status);
            parcel.writeString(source);
            parcel.writeString(created_at);
            parcel.writeString(updated_at);
            parcel.writeString(intention_name);
            parcel.writeString(clue_source_name);
            parcel.writeString(province_city);
            parcel.writeString(create_user_name);
            parcel.writeString(give_up_user);
            parcel.writeString(give_up_time);
            parcel.writeString(give_up_reason);
            // writeStringList writes the list length before the items, and a null list is written
            // with a marker so createStringArrayList reads it back as null.
            parcel.writeStringList(label_name);
            // writeTypedList writes the element count and then each PicUrlBean through its own
            // writeToParcel; it must stay after the string list so the reader meets the two in the
            // same order.
            parcel.writeTypedList(pic_url);
        }

        /**
         * One picture entry of a clue, with two strings; it is written and read only as an element
         * of DataBean's pic_url list.
         */
        public static class PicUrlBean implements Parcelable{

            public static final Creator<PicUrlBean> CREATOR = new Creator<PicUrlBean>() {
                @Override
                public PicUrlBean createFromParcel(Parcel parcel) {
                    return new PicUrlBean(parcel);
                }

                @Override
                public PicUrlBean[] newArray(int i) {
                    return new PicUrlBean[i];
                }
            };

            /**
             * Reads url, then image_name, matching writeToParcel below; swapping them here alone
             * would put each value in the other field.
             */
            public PicUrlBean(Parcel parcel) {
                url = parcel.readString();
                image_name = parcel.readString();
            }

            private String url;
            private String image_name;

            public String getUrl() {
                return url;
            }

            public String getImage_name() {
                return image_name;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setImage_name(String image_name) {
                this.image_name = image_name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(url);
                parcel.writeString(image_name);
            }
        }
    }
}
