/*
 * Holds sale-type options as a three-level Parcelable tree: the top bean carries a message, a
 * status and a list of DataBean groups; each group has a type, a type id and a list of
 * SellNameBean entries made of seven text fields. Each level writes its own fields and then hands
 * its child list to writeTypedList, and reads back in the same order through the child's CREATOR,
 * so the three writeToParcel methods and three Parcel constructors must stay in step. None of the
 * classes is Serializable, and the only constructors take a Parcel.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CarSellTypeBean implements Parcelable {

    private String msg;
    private String status;
    private List<DataBean> data;

    /**
     * The read order msg, status, data mirrors writeToParcel; reversing two of the strings would
     * silently swap their values rather than fail.
     */
    public CarSellTypeBean(Parcel in) {
        msg = in.readString();
        status = in.readString();
        // createTypedArrayList returns null when the writer passed a null list and otherwise
        // builds each element through DataBean.CREATOR, so a null data list survives the round
        // trip as null.
        data = in.createTypedArrayList(DataBean.CREATOR);
    }

    /**
     * Android finds this field by the name CREATOR when unmarshalling, so its name, visibility and
     * static modifier must not change.
     */
    public static final Creator<CarSellTypeBean> CREATOR = new Creator<CarSellTypeBean>() {
        @Override
        public CarSellTypeBean createFromParcel(Parcel in) {
            return new CarSellTypeBean(in);
        }

        @Override
        public CarSellTypeBean[] newArray(int size) {
            return new CarSellTypeBean[size];
        }
    };

    /**
     * Returns the stored list directly; it can be null after an unparcel if the sender's list was
     * null, so callers iterate only after a null check.
     */
    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msg);
        dest.writeString(status);
        // writeTypedList calls writeToParcel on each DataBean in turn, so the nested groups and
        // their entries end up in one continuous stream in list order.
        dest.writeTypedList(data);
    }

    /**
     * One sale-type group; type and type_id are text and sell_name holds the group's entries,
     * parcelled the same way as the outer level.
     */
    public static class DataBean implements Parcelable {

        private String type;
        private String type_id;
        private List<SellNameBean> sell_name;

        public DataBean(Parcel in) {
            type = in.readString();
            type_id = in.readString();
            // Reads the child list last because writeToParcel writes it last; a field added to
            // this class must go in the same position on both sides.
            sell_name = in.createTypedArrayList(SellNameBean.CREATOR);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public List<SellNameBean> getSell_name() {
            return sell_name;
        }

        public String getType() {
            return type;
        }

        public String getType_id() {
            return type_id;
        }

        public void setSell_name(List<SellNameBean> sell_name) {
            this.sell_name = sell_name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(type_id);
            dest.writeTypedList(sell_name);
        }

        /**
         * Leaf entry of seven text fields; amounts, rates and prices stay as strings, so any
         * numeric use needs parsing with handling for null.
         */
        public static class SellNameBean implements Parcelable {

            private String amounts;
            private String first_amount;
            private String name;
            private String pay_type;
            private String preferential_price;
            private String rate;
            private String sec_amounts;

            /**
             * Seven sequential readString calls match the seven writeString calls below in the
             * same order; there are no presence bytes, since writeString already carries null
             * values.
             */
            public SellNameBean(Parcel in) {
                amounts = in.readString();
                first_amount = in.readString();
                name = in.readString();
                pay_type = in.readString();
                preferential_price = in.readString();
                rate = in.readString();
                sec_amounts = in.readString();
            }

            public static final Creator<SellNameBean> CREATOR = new Creator<SellNameBean>() {
                @Override
                public SellNameBean createFromParcel(Parcel in) {
                    return new SellNameBean(in);
                }

                @Override
                public SellNameBean[] newArray(int size) {
                    return new SellNameBean[size];
                }
            };

            public String getAmounts() {
                return amounts;
            }

            public String getFirst_amount() {
                return first_amount;
            }

            public String getName() {
                return name;
            }

            public String getPay_type() {
                return pay_type;
            }

            public String getPreferential_price() {
                return preferential_price;
            }

            public String getRate() {
                return rate;
            }

            public String getSec_amounts() {
                return sec_amounts;
            }

            public void setAmounts(String amounts) {
                this.amounts = amounts;
            }

            public void setFirst_amount(String first_amount) {
                this.first_amount = first_amount;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }

            public void setPreferential_price(String preferential_price) {
                this.preferential_price = preferential_price;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public void setSec_amounts(String sec_amounts) {
                this.sec_amounts = sec_amounts;
            }

            /**
             * Zero is correct while all fields are Strings, as no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(amounts);
                dest.writeString(first_amount);
                dest.writeString(name);
                dest.writeString(pay_type);
                dest.writeString(preferential_price);
                dest.writeString(rate);
                dest.writeString(sec_amounts);
            }
        }
    }
}
