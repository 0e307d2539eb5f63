/*
 * Holds one car listing's data as strings, ints, string lists and a nested payment breakdown, and
 * lets the whole object be passed between Android components as a Parcelable. writeToParcel
 * flattens the fields in one fixed sequence, and the Parcel constructor, reached through CREATOR,
 * reads them back in exactly that sequence. The two methods must always be edited together.
 * PayTypeDataBean follows the same write/read pattern for its own five strings and is carried
 * inside the outer parcel as a nested Parcelable. Everything else is plain getters and setters
 * with no validation or conversion, so amounts, dates and most flags stay as the raw strings they
 * were set with.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Each field is private and is reached only through the accessors below or by rebuilding the
 * object from a Parcel. The only declared constructor takes a Parcel, so Java provides no
 * no-argument constructor for this class.
 */
public class CarSourceBean implements Parcelable {
    /**
     * 车源状态
     */
    private String sales_status;
    /**
     * 所在地
     */
    private String location;
    /**
     * 添加车源时间
     */
    private String add_cart_time;
    /**
     * 仓位信息
     */
    private String warehouse_type;
    /**
     * Stored and parceled in its own slot, apart from warehouse_type. Setting one never updates
     * the other, so callers must keep the code and its name consistent themselves.
     */
    private String warehouse_type_name;
    /**
     * 出售方式
     */
    private String sale_type;
    /**
     * Parceled with writeStringList and read back with createStringArrayList. A null list comes
     * back as null rather than as an empty list, so readers must null-check it after unparceling.
     */
    private ArrayList<String> sale_type_arr;
    /**
     * Kept separately from sale_type and sale_type_arr. Nothing in this class derives one from the
     * others.
     */
    private String sale_type_name;
    /**
     * 申请价
     */
    private String applicant_price;
    /**
     * 建议零售价
     */
    private String sales_guidance_price;
    /**
     * 7日预成交价
     */
    private String pre_price;
    /**
     * 品牌
     */
    private String yck_id;
    /**
     * 车系
     */
    private String config_id;
    /**
     * 车型
     */
    private String car_id;
    /**
     * 外观颜色
     */
    private String color_name;
    /**
     * 排放标准
     */
    private String environmental_standards;
    /**
     * 筹备情况
     */
    private String prepare;
    /**
     * 年份
     */
    private String type_name;
    /**
     * 所属项目
     */
    private String belong_project_name;
    /**
     * 手续类型
     */
    private String register_license_status;
    /**
     * 上牌日期
     */
    private String license_reg_date;
    /**
     * 用途
     */
    private String usage;
    /**
     * 降价金额
     */
    private String reduction_amount;
    /**
     * 里程
     */
    private String kilometre;
    /**
     * 探测级别
     */
    private String detection_level;
    /**
     * 发放规费
     */
    private String is_filing_fee;
    /**
     * 车牌号
     */
    private String plate_number;
    /**
     * 车架号
     */
    private String vin;
    /**
     * 车况描述
     */
    private String is_accident;
    /**
     * 是否可发售
     */
    private String is_sold;
    /**
     * 诊断情况
     */
    private String detection_status;
    /**
     * 主图
     */
    private String pic_surface_1;
    /**
     * 添加车源状态
     * 0正常加入；1已被预定加入；2待审加入
     */
    private int add_type;
    /**
     * 车源状态
     */
    private int audit_status;
    /**
     * 入仓时间
     */
    private String warehouse_time;
    /**
     * 关注度
     */
    private String desire_count;
    /**
     * 底价
     */
    private String lower_price;
    /**
     * 付款方式
     */
    private String pay_type;
    /**
     * 首付比例
     */
    private String payment_ratio;
    /**
     * May be null. writeParcelable writes a null marker in that case, and readParcelable then
     * returns null, so the null survives a round trip.
     */
    private PayTypeDataBean pay_type_data;
    /**
     * Payment breakdown carried inside a CarSourceBean. Its five strings are written by
     * writeToParcel and read by the Parcel constructor in the same fixed order.
     */
    public static class PayTypeDataBean implements Parcelable {
        private String balance_payment;
        private String first_payment;
        private String name;
        private String payment_ratio;
        private String second_payment;

        /**
         * Reads balance_payment, first_payment, name, payment_ratio and second_payment in that
         * order. This must match writeToParcel below, or each value lands in the wrong field.
         */
        public PayTypeDataBean(Parcel in) {
            balance_payment = in.readString();
            first_payment = in.readString();
            name = in.readString();
            payment_ratio = in.readString();
            second_payment = in.readString();
        }

        /**
         * Writes the five strings in the same order the Parcel constructor reads them. Null
         * strings are allowed, because writeString records null and readString returns it as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(balance_payment);
            dest.writeString(first_payment);
            dest.writeString(name);
            dest.writeString(payment_ratio);
            dest.writeString(second_payment);
        }

        /**
         * Returns 0 because the object carries no file descriptors, only strings.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the outer class's readParcelable call to rebuild this object. newArray supports
         * typed arrays of this bean.
         */
        public static final Creator<PayTypeDataBean> CREATOR = new Creator<PayTypeDataBean>() {
            @Override
            public PayTypeDataBean createFromParcel(Parcel in) {
                return new PayTypeDataBean(in);
            }

            @Override
            public PayTypeDataBean[] newArray(int size) {
                return new PayTypeDataBean[size];
            }
        };

        public String getBalance_payment() {
            return balance_payment;
        }

        public void setBalance_payment(String balance_payment) {
            this.balance_payment = balance_payment;
        }

        public String getFirst_payment() {
            return first_payment;
        }

        public void setFirst_payment(String first_payment) {
            this.first_payment = first_payment;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPayment_ratio() {
            return payment_ratio;
        }

        public void setPayment_ratio(String payment_ratio) {
            this.payment_ratio = payment_ratio;
        }

        public String getSecond_payment() {
            return second_payment;
        }

        public void setSecond_payment(String second_payment) {
            this.second_payment = second_payment;
        }
    }

    /**
     * 物流费
     */
    private String logistics_fee;
    /**
     * 备案费
     */
    private String filing_fee;
    /**
     *          物流费  0:转出地交车 1:到达地交车
     */
    private String logistics_fee_type;
    /**
     * 自动拓展底价
     */
    private String a_a_p_id;
    /**
     * Parceled right after isCheck. Like the other amounts it is a String, so no numeric parsing
     * or range check happens here.
     */
    private String price;
    /**
     *质保
     */
    private String is_warranty;
    /**
     * 转出地
     */
    private String transfer_moveout;
    /**
     * An int, unlike most status fields in this class, which are Strings. It defaults to 0 when
     * never set and is parceled with writeInt/readInt.
     */
    private int cart_status;
    /**
     * Parcel has no boolean slot here, so the flag travels as a single byte: 1 for true, 0 for
     * false. Any nonzero byte is read back as true.
     */
    private boolean isCheck;

    /**
     * 缺陷标签
     */
    private ArrayList<String> car_tags;

    /**
     * Rebuilds the object by reading values in exactly the order writeToParcel writes them. A
     * Parcel has no field names, so adding, removing or reordering a field on one side only shifts
     * every later read. For example, a missing string before cart_status would make readInt
     * consume string data.
     */
    public CarSourceBean(Parcel in) {
        register_license_status = in.readString();
        car_id = in.readString();
        sale_type = in.readString();
        yck_id = in.readString();
        config_id = in.readString();
        desire_count = in.readString();
        plate_number = in.readString();
        vin = in.readString();
        location = in.readString();
        license_reg_date = in.readString();
        kilometre = in.readString();
        // appearance_color is declared further down the class than its first use here. Java allows
        // that, and the read position still has to match the write order.
        appearance_color = in.readString();
        is_accident = in.readString();
        usage = in.readString();
        is_sold = in.readString();
        is_filing_fee = in.readString();
        warehouse_type = in.readString();
        prepare = in.readString();
        // The first int in the sequence. It must line up with writeInt(cart_status), which comes
        // right after prepare in writeToParcel.
        cart_status = in.readInt();
        color_name = in.readString();
        type_name = in.readString();
        environmental_standards = in.readString();
        detection_level = in.readString();
        detection_status = in.readString();
        pic_surface_1 = in.readString();
        sales_status = in.readString();
        sale_type_name = in.readString();
        warehouse_type_name = in.readString();
        applicant_price = in.readString();
        belong_project_name = in.readString();
        audit_status = in.readInt();
        // Decodes the byte written from isCheck: 1 gives true and 0 gives false.
        isCheck = in.readByte() != 0;
        price = in.readString();
        filing_fee = in.readString();
        logistics_fee = in.readString();
        add_cart_time = in.readString();
        // Both lists come back as new ArrayList instances, or as null if a null list was written.
        sale_type_arr = in.createStringArrayList();
        car_tags = in.createStringArrayList();
        sales_guidance_price = in.readString();
        add_type = in.readInt();
        a_a_p_id = in.readString();
        reduction_amount = in.readString();
        lower_price = in.readString();
        pre_price = in.readString();
        transfer_moveout = in.readString();
        logistics_fee_type = in.readString();
        pay_type = in.readString();
        payment_ratio = in.readString();
        // The PayTypeDataBean class loader lets the framework find that class's CREATOR. A null
        // written on the other side yields null here.
        pay_type_data = in.readParcelable(PayTypeDataBean.class.getClassLoader());
        warehouse_time = in.readString();
        is_warranty = in.readString();
    }

    /**
     * Required by the Parcelable contract so the framework can turn a Parcel back into a
     * CarSourceBean. It does so by calling the Parcel constructor.
     */
    public static final Creator<CarSourceBean> CREATOR = new Creator<CarSourceBean>() {
        @Override
        public CarSourceBean createFromParcel(Parcel in) {
            return new CarSourceBean(in);
        }

        @Override
        public CarSourceBean[] newArray(int size) {
            return new CarSourceBean[size];
        }
    };

    /**
     * Returns the stored list itself, not a copy. Changes made through the returned list alter
     * this bean and whatever it later writes to a Parcel.
     */
    public ArrayList<String> getCar_tags() {
        return car_tags;
    }

    /**
     * Keeps the caller's list reference as is. Later changes to that list by the caller show up in
     * this bean.
     */
    public void setCar_tags(ArrayList<String> car_tags) {
        this.car_tags = car_tags;
    }
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public int getCart_status() {
        return cart_status;
    }

    public void setCart_status(int cart_status) {
        this.cart_status = cart_status;
    }

    public String getTransfer_moveout() {
        return transfer_moveout;
    }

    public void setTransfer_moveout(String transfer_moveout) {
        this.transfer_moveout = transfer_moveout;
    }

    public String getIs_warranty() {
        return is_warranty;
    }

    public void setIs_warranty(String is_warranty) {
        this.is_warranty = is_warranty;
    }

    public String getYck_id() {
        return yck_id;
    }

    public void setYck_id(String yck_id) {
        this.yck_id = yck_id;
    }

    public String getConfig_id() {
        return config_id;
    }

    public void setConfig_id(String config_id) {
        this.config_id = config_id;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getLower_price() {
        return lower_price;
    }

    public void setLower_price(String lower_price) {
        this.lower_price = lower_price;
    }

    public String getWarehouse_type_name() {
        return warehouse_type_name;
    }

    public void setWarehouse_type_name(String warehouse_type_name) {
        this.warehouse_type_name = warehouse_type_name;
    }

    /**
     * 外观颜色
     */
    private String appearance_color;

    public String getSales_guidance_price() {
        return sales_guidance_price;
    }

    public void setSales_guidance_price(String sales_guidance_price) {
        this.sales_guidance_price = sales_guidance_price;
    }

    /**
     * Returns the same list instance that is parceled, so edits to it affect this bean.
     */
    public ArrayList<String> getSale_type_arr() {
        return sale_type_arr;
    }

    public void setSale_type_arr(ArrayList<String> sale_type_arr) {
        this.sale_type_arr = sale_type_arr;
    }

    public String getAdd_cart_time() {
        return add_cart_time;
    }

    public void setAdd_cart_time(String add_cart_time) {
        this.add_cart_time = add_cart_time;
    }

    public String getLogistics_fee() {
        return logistics_fee;
    }

    public void setLogistics_fee(String logistics_fee) {
        this.logistics_fee = logistics_fee;
    }

    public String getFiling_fee() {
        return filing_fee;
    }

    public void setFiling_fee(String filing_fee) {
        this.filing_fee = filing_fee;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRegister_license_status() {
        return register_license_status;
    }

    public void setRegister_license_status(String register_license_status) {
        this.register_license_status = register_license_status;
    }

    public String getPrepare() {
        return prepare;
    }

    public void setPrepare(String prepare) {
        this.prepare = prepare;
    }

    public String getEnvironmental_standards() {
        return environmental_standards;
    }

    public void setEnvironmental_standards(String environmental_standards) {
        this.environmental_standards = environmental_standards;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLicense_reg_date() {
        return license_reg_date;
    }

    public void setLicense_reg_date(String license_reg_date) {
        this.license_reg_date = license_reg_date;
    }

    public String getIs_accident() {
        return is_accident;
    }

    public void setIs_accident(String is_accident) {
        this.is_accident = is_accident;
    }

    public String getColor_name() {
        return color_name;
    }

    public void setColor_name(String color_name) {
        this.color_name = color_name;
    }

    public String getDetection_level() {
        return detection_level;
    }

    public void setDetection_level(String detection_level) {
        this.detection_level = detection_level;
    }

    /**
     * Separate from color_name, even though both fields carry the same existing description. Each
     * is stored and parceled in its own slot.
     */
    public String getAppearance_color() {
        return appearance_color;
    }

    public void setAppearance_color(String appearance_color) {
        this.appearance_color = appearance_color;
    }

    public String getReduction_amount() {
        return reduction_amount;
    }

    public void setReduction_amount(String reduction_amount) {
        this.reduction_amount = reduction_amount;
    }

    public String getA_a_p_id() {
        return a_a_p_id;
    }

    /**
     * Private, so code outside this class cannot set the value. From outside it arrives through
     * the Parcel constructor.
     */
    private void setA_a_p_id(String a_a_p_id) {
        this.a_a_p_id = a_a_p_id;
    }

    public String getKilometre() {
        return kilometre;
    }

    public void setKilometre(String kilometre) {
        this.kilometre = kilometre;
    }

    public String getSale_type() {
        return sale_type;
    }

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }

    public String getSale_type_name() {
        return sale_type_name;
    }

    public void setSale_type_name(String sale_type_name) {
        this.sale_type_name = sale_type_name;
    }

    public String getBelong_project_name() {
        return belong_project_name;
    }

    public void setBelong_project_name(String belong_project_name) {
        this.belong_project_name = belong_project_name;
    }

    public String getPic_surface_1() {
        return pic_surface_1;
    }

    public void setPic_surface_1(String pic_surface_1) {
        this.pic_surface_1 = pic_surface_1;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getSales_status() {
        return sales_status;
    }

    public void setSales_status(String sales_status) {
        this.sales_status = sales_status;
    }

    public String getPre_price() {
        return pre_price;
    }

    public void setPre_price(String pre_price) {
        this.pre_price = pre_price;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getWarehouse_type() {
        return warehouse_type;
    }

    public void setWarehouse_type(String warehouse_type) {
        this.warehouse_type = warehouse_type;
    }

    public String getApplicant_price() {
        return applicant_price;
    }

    /**
     * Private like setA_a_p_id. Outside this class, applicant_price is filled only by the Parcel
     * constructor.
     */
    private void setApplicant_price(String applicant_price) {
        this.applicant_price = applicant_price;
    }

    public String getDetection_status() {
        return detection_status;
    }

    public void setDetection_status(String detection_status) {
        this.detection_status = detection_status;
    }

    public String getLogistics_fee_type() {
        return logistics_fee_type;
    }

    public void setLogistics_fee_type(String logistics_fee_type) {
        this.logistics_fee_type = logistics_fee_type;
    }

    /**
     * 是否备案费(0为无。1有)
     */
    public String getIs_filing_fee() {
        return is_filing_fee;
    }

    public void setIs_filing_fee(String is_filing_fee) {
        this.is_filing_fee = is_filing_fee;
    }

    /**
     * An int status. It defaults to 0 when unset and is parceled with writeInt right after
     * belong_project_name.
     */
    public int getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public int getAdd_type() {
        return add_type;
    }

    public void setAdd_type(int add_type) {
        this.add_type = add_type;
    }

    public String getWarehouse_time() {
        return warehouse_time;
    }

    public void setWarehouse_time(String warehouse_time) {
        this.warehouse_time = warehouse_time;
    }

    public String getDesire_count() {
        return desire_count;
    }

    public void setDesire_count(String desire_count) {
        this.desire_count = desire_count;
    }

    public String getIs_sold() {
        return is_sold;
    }

    public void setIs_sold(String is_sold) {
        this.is_sold = is_sold;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPayment_ratio() {
        return payment_ratio;
    }

    public void setPayment_ratio(String payment_ratio) {
        this.payment_ratio = payment_ratio;
    }

    /**
     * Returns 0 because no field holds a file descriptor. Nested PayTypeDataBean reports 0 as
     * well.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * May return null if no breakdown was set or one was unparceled as null.
     */
    public PayTypeDataBean getPay_type_data() {
        return pay_type_data;
    }

    public void setPay_type_data(PayTypeDataBean pay_type_data) {
        this.pay_type_data = pay_type_data;
    }

    /**
     * Defines the parcel layout that the Parcel constructor depends on. Keep each line here in the
     * same position as its matching read there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(register_license_status);
        dest.writeString(car_id);
        dest.writeString(sale_type);
        dest.writeString(yck_id);
        dest.writeString(config_id);
        dest.writeString(desire_count);
        dest.writeString(plate_number);
        dest.writeString(vin);
        dest.writeString(location);
        dest.writeString(license_reg_date);
        dest.writeString(kilometre);
        dest.writeString(appearance_color);
        dest.writeString(is_accident);
        dest.writeString(usage);
        dest.writeString(is_sold);
        dest.writeString(is_filing_fee);
        dest.writeString(warehouse_type);
        dest.writeString(prepare);
        // writeInt between two strings. The read side must use readInt at the same position.
        dest.writeInt(cart_status);
        dest.writeString(color_name);
        dest.writeString(type_name);
        dest.writeString(environmental_standards);
        dest.writeString(detection_level);
        dest.writeString(detection_status);
        dest.writeString(pic_surface_1);
        dest.writeString(sales_status);
        dest.writeString(sale_type_name);
        dest.writeString(warehouse_type_name);
        dest.writeString(applicant_price);
        dest.writeString(belong_project_name);
        dest.writeInt(audit_status);
        // The boolean becomes one byte. For example, true is written as 1 and read back as true
        // because 1 != 0.
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeString(price);
        dest.writeString(filing_fee);
        dest.writeString(logistics_fee);
        dest.writeString(add_cart_time);
        // A null list is written as a null marker, so the read side gets null back rather than an
        // empty list.
        dest.writeStringList(sale_type_arr);
        dest.writeStringList(car_tags);
        dest.writeString(sales_guidance_price);
        dest.writeInt(add_type);
        dest.writeString(a_a_p_id);
        dest.writeString(reduction_amount);
        dest.writeString(lower_price);
        dest.writeString(pre_price);
        dest.writeString(transfer_moveout);
        dest.writeString(logistics_fee_type);
        dest.writeString(pay_type);
        dest.writeString(payment_ratio);
        // Passes flags through to the nested bean's writeToParcel. The class name is recorded so
        // readParcelable can locate its CREATOR.
        dest.writeParcelable(pay_type_data, flags);
        dest.writeString(warehouse_time);
        // The last slot in the layout. New fields appended after this line must also be appended
        // after the is_warranty read in the constructor.
        dest.writeString(is_warranty);
    }

}
