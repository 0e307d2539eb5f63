/*
 * Holds one pre-sale order as strings plus a list of nested line items, and carries it between
 * Android components through a Parcel. writeToParcel writes the fields in a fixed sequence and the
 * Parcel constructor reads them back in that same sequence; each CREATOR lets the framework
 * rebuild single instances and arrays. Some getters substitute defaults instead of returning the
 * stored value: three amount getters return "0.00" when AmountUtils.isEmpty accepts the field, and
 * getOrder_type turns null into "". The nested OrderInfoDTO carries its nullable Integer count
 * behind a one-byte presence flag.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.AmountUtils;

/**
 * Every field except order_info is a String, so the parcel layout is nineteen strings followed by
 * one typed list, with no per-field flags at this level.
 */
public class PreSaleOrderBean implements Parcelable {

    private String id;
    private String pay_type;

    private String order_type;

    private String status;

    private String sign_status;

    private String created_at;

    private String pre_invalid_at;

    private String total_advance_amount;
    private String total_other_amount;
    private String total_amount;

    private String total_num;

    private String order_type_name;

    private String pay_type_name;

    private String status_name;

    private String amount_pid;

    private String order_remaining_time;

    private String mobile;

    private String realname;
    private String total_car_amount;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getTotal_car_amount() {
        // Falls back to "0.00" so display code gets a formatted zero rather than the empty stored
        // value; the field itself is left untouched, and writeToParcel still writes the raw value.
        if (AmountUtils.isEmpty(total_car_amount)) {
            return "0.00";
        }
        return total_car_amount;
    }

    public void setTotal_car_amount(String total_car_amount) {
        this.total_car_amount = total_car_amount;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Line items of the order, declared here among the accessors but parceled last; it may be
     * null, which writeTypedList records with a marker and createTypedArrayList turns back into
     * null.
     */
    private List<OrderInfoDTO> order_info;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on only one side shifts every later read and silently fills fields with the wrong
     * strings.
     */
    public PreSaleOrderBean(Parcel in) {
        id = in.readString();
        pay_type = in.readString();
        order_type = in.readString();
        status = in.readString();
        sign_status = in.readString();
        created_at = in.readString();
        pre_invalid_at = in.readString();
        total_advance_amount = in.readString();
        total_other_amount = in.readString();
        total_amount = in.readString();
        total_num = in.readString();
        order_type_name = in.readString();
        pay_type_name = in.readString();
        status_name = in.readString();
        amount_pid = in.readString();
        order_remaining_time = in.readString();
        mobile = in.readString();
        realname = in.readString();
        total_car_amount = in.readString();
        // The list is read last to match the final writeTypedList call, and each element is
        // rebuilt through OrderInfoDTO.CREATOR.
        order_info = in.createTypedArrayList(OrderInfoDTO.CREATOR);
    }

    /**
     * The Parcelable contract makes the framework look this object up by the name CREATOR, so it
     * has to stay public, static and final under that name.
     */
    public static final Creator<PreSaleOrderBean> CREATOR = new Creator<PreSaleOrderBean>() {
        @Override
        public PreSaleOrderBean createFromParcel(Parcel in) {
            return new PreSaleOrderBean(in);
        }

        @Override
        public PreSaleOrderBean[] newArray(int size) {
            return new PreSaleOrderBean[size];
        }
    };

    public String getOrder_type() {
        // Null becomes an empty string so callers can compare or show the type without a null
        // check; unlike the amount getters, an empty non-null value is returned as-is.
        return order_type==null?"":order_type;
    }
    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getAmount_pid() {
        // Same "0.00" fallback as getTotal_car_amount; only the returned value changes, not the
        // stored one.
        if (AmountUtils.isEmpty(amount_pid)) {
            return "0.00";
        }
        return amount_pid;
    }

    public void setAmount_pid(String amount_pid) {
        this.amount_pid = amount_pid;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_type_name() {
        return order_type_name;
    }

    public void setOrder_type_name(String order_type_name) {
        this.order_type_name = order_type_name;
    }

    public String getOrder_remaining_time() {
        return order_remaining_time;
    }

    public void setOrder_remaining_time(String order_remaining_time) {
        this.order_remaining_time = order_remaining_time;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_type_name() {
        return pay_type_name;
    }

    public void setPay_type_name(String pay_type_name) {
        this.pay_type_name = pay_type_name;
    }

    public String getPre_invalid_at() {
        return pre_invalid_at;
    }

    public void setPre_invalid_at(String pre_invalid_at) {
        this.pre_invalid_at = pre_invalid_at;
    }

    public String getSign_status() {
        return sign_status;
    }

    public void setSign_status(String sign_status) {
        this.sign_status = sign_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getTotal_advance_amount() {
        return total_advance_amount;
    }

    public void setTotal_advance_amount(String total_advance_amount) {
        this.total_advance_amount = total_advance_amount;
    }

    public String getTotal_amount() {
        // Same "0.00" fallback; getTotal_advance_amount and getTotal_other_amount have none and
        // may return null.
        if (AmountUtils.isEmpty(total_amount)) {
            return "0.00";
        }
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getTotal_other_amount() {
        return total_other_amount;
    }

    public void setTotal_other_amount(String total_other_amount) {
        this.total_other_amount = total_other_amount;
    }

    public List<OrderInfoDTO> getOrder_info() {
        return order_info;
    }

    public void setOrder_info(List<OrderInfoDTO> order_info) {
        this.order_info = order_info;
    }


    /**
     * One line item of the order; it implements Parcelable on its own so the outer class can write
     * a List of them with writeTypedList.
     */
    public static class OrderInfoDTO implements Parcelable {

        private String order_info_id;
        private String color_outside;
        /**
         * Boxed so an absent count stays null across parceling; pic_status below is a primitive
         * int and simply defaults to 0.
         */
        private Integer num;
        private String type_name;
        private String type_name_pic;
        private int pic_status;
        private String amount;
        private String other_amount;
        private String advance_amount;
        private String first_entry_date;

        public OrderInfoDTO(Parcel in) {
            order_info_id = in.readString();
            color_outside = in.readString();
            // A flag byte of 0 means the writer saw a null num and wrote no int after it, so
            // reading an int here would consume the start of type_name instead.
            if (in.readByte() == 0) {
                num = null;
            } else {
                num = in.readInt();
            }
            type_name = in.readString();
            type_name_pic = in.readString();
            // Read straight as an int with no flag, because the primitive can never be null.
            pic_status = in.readInt();
            amount = in.readString();
            other_amount = in.readString();
            advance_amount = in.readString();
            first_entry_date = in.readString();
        }

        public static final Creator<OrderInfoDTO> CREATOR = new Creator<OrderInfoDTO>() {
            @Override
            public OrderInfoDTO createFromParcel(Parcel in) {
                return new OrderInfoDTO(in);
            }

            @Override
            public OrderInfoDTO[] newArray(int size) {
                return new OrderInfoDTO[size];
            }
        };

        public String getOrder_info_id() {
            return order_info_id;
        }

        public void setOrder_info_id(String order_info_id) {
            this.order_info_id = order_info_id;
        }

        public String getColor_outside() {
            return color_outside;
        }

        public void setColor_outside(String color_outside) {
            this.color_outside = color_outside;
        }

        public Integer getNum() {
            return num;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getType_name_pic() {
            return type_name_pic;
        }

        public void setType_name_pic(String type_name_pic) {
            this.type_name_pic = type_name_pic;
        }

        public int getPic_status() {
            return pic_status;
        }

        public void setPic_status(int pic_status) {
            this.pic_status = pic_status;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getOther_amount() {
            return other_amount;
        }

        public void setOther_amount(String other_amount) {
            this.other_amount = other_amount;
        }

        public String getAdvance_amount() {
            return advance_amount;
        }

        public void setAdvance_amount(String advance_amount) {
            this.advance_amount = advance_amount;
        }

        public String getFirst_entry_date() {
            return first_entry_date;
        }

        public void setFirst_entry_date(String first_entry_date) {
            this.first_entry_date = first_entry_date;
        }

        /**
         * Returning 0 declares that no file descriptors are among the parceled contents.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(order_info_id);
            dest.writeString(color_outside);
            // The presence flag keeps null and zero distinct: num = 3 writes byte 1 then int 3,
            // num = null writes only byte 0, and the constructor branches on that byte.
            if (num == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(num);
            }
            dest.writeString(type_name);
            dest.writeString(type_name_pic);
            dest.writeInt(pic_status);
            dest.writeString(amount);
            dest.writeString(other_amount);
            dest.writeString(advance_amount);
            dest.writeString(first_entry_date);
        }
    }

    /**
     * Returning 0 declares that no file descriptors are among the parceled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the contract with the Parcel constructor and must change together with
     * it; the flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(pay_type);
        dest.writeString(order_type);
        dest.writeString(status);
        dest.writeString(sign_status);
        dest.writeString(created_at);
        dest.writeString(pre_invalid_at);
        dest.writeString(total_advance_amount);
        dest.writeString(total_other_amount);
        dest.writeString(total_amount);
        dest.writeString(total_num);
        dest.writeString(order_type_name);
        dest.writeString(pay_type_name);
        dest.writeString(status_name);
        dest.writeString(amount_pid);
        dest.writeString(order_remaining_time);
        dest.writeString(mobile);
        dest.writeString(realname);
        dest.writeString(total_car_amount);
        // Each element is written through its own writeToParcel, so changes to OrderInfoDTO's
        // layout need matching edits only inside that nested class.
        dest.writeTypedList(order_info);
    }
}
