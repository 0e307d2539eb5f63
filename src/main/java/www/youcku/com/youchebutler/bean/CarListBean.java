/*
 * Holds one vehicle record (ids, VIN, plate, kilometre, colours, several price fields, pickup
 * details) as plain fields with getters and setters, and implements Android's Parcelable so the
 * record can be written to and restored from a Parcel. writeToParcel flattens 26 strings and 2
 * ints in one fixed order. The Parcel constructor, reached through CREATOR.createFromParcel, reads
 * them back in exactly that order. The selection flag lives only in memory and is left out of that
 * round trip. Numeric-looking values such as prices and kilometre are held as text, so callers
 * parse them when they need arithmetic.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @描述: 可售车辆的bean
 */
public class CarListBean implements Parcelable {
    /**
     * Selection flag read by isSelect and changed by setSelect. The Parcel code neither writes nor
     * reads it, so an instance rebuilt through CREATOR always starts with false.
     */
    private boolean isSelect;

    /**
     * Returns the same CREATOR instance. Android finds the static CREATOR field on its own, so
     * this getter only matters to code that wants the creator through a method.
     */
    public static Parcelable.Creator<CarListBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Returns 0 because every value written is a String or an int. No file descriptor is
     * flattened, so the CONTENTS_FILE_DESCRIPTOR bit is never needed.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAppearance_color() {
        return appearance_color;
    }

    public String getBelong_project() {
        return belong_project;
    }

    public String getCar_id() {
        return car_id;
    }

    public String getCar_price() {
        return car_price;
    }

    public String getColor_name() {
        return color_name;
    }

    public String getConfig_id() {
        return config_id;
    }

    public String getDate_data() {
        return date_data;
    }

    public String getEnvironmental_standards() {
        return environmental_standards;
    }

    public String getExpect_pick_day() {
        return expect_pick_day;
    }

    public String getIs_accident() {
        return is_accident;
    }

    public String getIs_same_city() {
        return is_same_city;
    }

    public String getIs_sold() {
        return is_sold;
    }

    public int getIs_usercenter_shift() {
        return is_usercenter_shift;
    }

    public String getKilometre() {
        return kilometre;
    }

    public String getLicense_reg_date() {
        return license_reg_date;
    }

    public String getLocation() {
        return location;
    }

    public String getPic_surface_1() {
        return pic_surface_1;
    }

    public String getPick_way() {
        return pick_way;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public int getPre_sale() {
        return pre_sale;
    }

    public String getPrepare() {
        return prepare;
    }

    public String getPrice() {
        return price;
    }

    public String getSale_type() {
        return sale_type;
    }

    public String getSales_guidance_price() {
        return sales_guidance_price;
    }

    public String getType_name() {
        return type_name;
    }

    public String getUsage() {
        return usage;
    }

    public String getVin() {
        return vin;
    }

    public String getYck_id() {
        return yck_id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAppearance_color(String appearance_color) {
        this.appearance_color = appearance_color;
    }

    public void setBelong_project(String belong_project) {
        this.belong_project = belong_project;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public void setCar_price(String car_price) {
        this.car_price = car_price;
    }

    public void setColor_name(String color_name) {
        this.color_name = color_name;
    }

    public void setConfig_id(String config_id) {
        this.config_id = config_id;
    }

    public void setDate_data(String date_data) {
        this.date_data = date_data;
    }

    public void setEnvironmental_standards(String environmental_standards) {
        this.environmental_standards = environmental_standards;
    }

    public void setExpect_pick_day(String expect_pick_day) {
        this.expect_pick_day = expect_pick_day;
    }

    public void setIs_accident(String is_accident) {
        this.is_accident = is_accident;
    }

    public void setIs_same_city(String is_same_city) {
        this.is_same_city = is_same_city;
    }

    public void setIs_sold(String is_sold) {
        this.is_sold = is_sold;
    }

    public void setIs_usercenter_shift(int is_usercenter_shift) {
        this.is_usercenter_shift = is_usercenter_shift;
    }

    public void setKilometre(String kilometre) {
        this.kilometre = kilometre;
    }

    public void setLicense_reg_date(String license_reg_date) {
        this.license_reg_date = license_reg_date;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPic_surface_1(String pic_surface_1) {
        this.pic_surface_1 = pic_surface_1;
    }

    public void setPick_way(String pick_way) {
        this.pick_way = pick_way;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public void setPre_sale(int pre_sale) {
        this.pre_sale = pre_sale;
    }

    public void setPrepare(String prepare) {
        this.prepare = prepare;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }

    public void setSales_guidance_price(String sales_guidance_price) {
        this.sales_guidance_price = sales_guidance_price;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setYck_id(String yck_id) {
        this.yck_id = yck_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor, which has no field names,
        // only positions. Adding, removing or reordering a write without the same change there
        // shifts every later value into the wrong field. Null strings are fine, since
        // Parcel.writeString records null and readString returns it.
        dest.writeString(this.belong_project);
        dest.writeString(this.car_id);
        dest.writeString(this.sale_type);
        dest.writeString(this.yck_id);
        dest.writeString(this.config_id);
        dest.writeString(this.plate_number);
        dest.writeString(this.vin);
        dest.writeString(this.location);
        dest.writeString(this.license_reg_date);
        dest.writeString(this.kilometre);
        dest.writeString(this.appearance_color);
        dest.writeString(this.is_accident);
        dest.writeString(this.usage);
        dest.writeString(this.is_sold);
        dest.writeString(this.prepare);
        dest.writeString(this.sales_guidance_price);
        dest.writeString(this.color_name);
        dest.writeString(this.type_name);
        dest.writeString(this.environmental_standards);
        dest.writeString(this.pic_surface_1);
        // Written with writeInt in the 21st slot, so the constructor must read this slot with
        // readInt; reading it as a string would misalign everything after it.
        dest.writeInt(this.pre_sale);
        dest.writeString(this.date_data);
        dest.writeString(this.car_price);
        dest.writeString(this.price);
        dest.writeString(this.is_same_city);
        // The second and last int, in the 26th slot; the two strings after it must stay last on
        // both the write and the read side.
        dest.writeInt(this.is_usercenter_shift);
        dest.writeString(this.expect_pick_day);
        dest.writeString(this.pick_way);
    }

    /**
     * Leaves all 26 strings null, both ints 0 and the selection flag false until setters fill
     * them.
     */
    public CarListBean() {
    }

    /**
     * Consumes exactly the 28 values writeToParcel produced, in the same order, starting at the
     * Parcel's current read position. Because it advances that position, it must run once per
     * object written.
     */
    public CarListBean(Parcel in) {
        this.belong_project = in.readString();
        this.car_id = in.readString();
        this.sale_type = in.readString();
        this.yck_id = in.readString();
        this.config_id = in.readString();
        this.plate_number = in.readString();
        this.vin = in.readString();
        this.location = in.readString();
        this.license_reg_date = in.readString();
        this.kilometre = in.readString();
        this.appearance_color = in.readString();
        this.is_accident = in.readString();
        this.usage = in.readString();
        this.is_sold = in.readString();
        this.prepare = in.readString();
        this.sales_guidance_price = in.readString();
        this.color_name = in.readString();
        this.type_name = in.readString();
        this.environmental_standards = in.readString();
        this.pic_surface_1 = in.readString();
        this.pre_sale = in.readInt();
        this.date_data = in.readString();
        this.car_price = in.readString();
        this.price = in.readString();
        this.is_same_city = in.readString();
        this.is_usercenter_shift = in.readInt();
        this.expect_pick_day = in.readString();
        this.pick_way = in.readString();
    }

    /**
     * Android's unmarshalling looks this field up by name, so it must keep the name CREATOR and
     * stay public and static.
     */
    public static final Parcelable.Creator<CarListBean> CREATOR = new Parcelable.Creator<CarListBean>() {
        @Override
        public CarListBean createFromParcel(Parcel source) {
            return new CarListBean(source);
        }

        @Override
        public CarListBean[] newArray(int size) {
            // Only allocates the array; every slot is null until the caller fills it.
            return new CarListBean[size];
        }
    };

    /**
     * belong_project : 1 库存 2 老车源（在售） 3 老车源（调拨在途） 4 老车源（在库）
     */

    private String belong_project;
    private String car_id;
    private String sale_type;
    private String yck_id;
    private String config_id;
    private String plate_number;
    private String vin;
    private String location;
    private String license_reg_date;
    /**
     * Stored as text, so code that sorts or filters on kilometre must parse it and handle null or
     * non-numeric values.
     */
    private String kilometre;
    private String appearance_color;
    private String is_accident;
    private String usage;
    private String is_sold;
    private String prepare;
    private String sales_guidance_price;
    private String color_name;
    private String type_name;
    private String environmental_standards;
    private String pic_surface_1;
    /**
     * Kept as an int, unlike flag-like fields such as is_sold and is_same_city, which are strings.
     * Checks on it use == on numbers, while theirs use equals on text; if unset it reads 0.
     */
    private int pre_sale;
    private String date_data;
    private String car_price;
    private String price;
    private String is_same_city;
    private int is_usercenter_shift;
    /**
     * 车辆期望提车日期
     */
    private String expect_pick_day;
    /**
     * 提车方式
     */
    private String pick_way;

}
