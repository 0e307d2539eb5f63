/*
 * Holds one customer's full detail, with 22 string fields and a list of OrganTag, and lets it
 * travel through an Android Parcel. writeToParcel writes the strings in a fixed order followed by
 * the tag list, and the Parcel constructor reads them back in exactly that order. The getters and
 * setters only read and replace the stored values, with no conversion or null handling.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CrmCustomerDetailBean implements Parcelable {

    /**
     * Android finds this public static CREATOR field by name when it rebuilds the object, and
     * createTypedArrayList in other classes uses such fields in the same way.
     */
    public static final Creator<CrmCustomerDetailBean> CREATOR = new Creator<CrmCustomerDetailBean>() {
        @Override
        public CrmCustomerDetailBean createFromParcel(Parcel parcel) {
            return new CrmCustomerDetailBean(parcel);
        }

        @Override
        public CrmCustomerDetailBean[] newArray(int i) {
            return new CrmCustomerDetailBean[i];
        }
    };

    /**
     * Reads organ_name before organ_tel, the reverse of CrmCustomerBean, so the order of each
     * class has to be checked against its own writeToParcel.
     */
    public CrmCustomerDetailBean(Parcel parcel) {
        organ_id = parcel.readString();
        organ_contact = parcel.readString();
        organ_name = parcel.readString();
        organ_tel = parcel.readString();
        organ_level = parcel.readString();
        balance = parcel.readString();
        organ_status = parcel.readString();
        organ_province = parcel.readString();
        organ_city = parcel.readString();
        organ_address = parcel.readString();
        sale_cars_type = parcel.readString();
        follow_up = parcel.readString();
        second_follow_up = parcel.readString();
        remark = parcel.readString();
        reg_time = parcel.readString();
        invitor = parcel.readString();
        business_address = parcel.readString();
        last_follow_time = parcel.readString();
        between_days = parcel.readString();
        last_used = parcel.readString();
        ycp_balance = parcel.readString();
        last_buy = parcel.readString();
        // The tag list is read last, after all 22 strings, and each element is built through
        // OrganTag.CREATOR; a list written as null comes back as null.
        organ_tag = parcel.createTypedArrayList(OrganTag.CREATOR);
    }

    /**
     * Amounts such as balance and ycp_balance are strings too, so a caller doing arithmetic must
     * parse them first.
     */
    private String organ_id;
    private String organ_contact;
    private String organ_name;
    private String organ_tel;
    private String organ_level;
    private String balance;
    private String organ_status;
    private String organ_province;
    private String organ_city;
    private String organ_address;
    private String sale_cars_type;
    private String follow_up;
    private String second_follow_up;
    private String remark;
    private String reg_time;
    private String invitor;
    private String business_address;
    private String last_follow_time;
    private String between_days;
    private String last_used;
    private String ycp_balance;
    private String last_buy;
    private List<OrganTag> organ_tag;

    public String getOrgan_id() {
        return organ_id;
    }

    public void setOrgan_id(String organ_id) {
        this.organ_id = organ_id;
    }

    public String getOrgan_contact() {
        return organ_contact;
    }

    public void setOrgan_contact(String organ_contact) {
        this.organ_contact = organ_contact;
    }

    public String getOrgan_name() {
        return organ_name;
    }

    public void setOrgan_name(String organ_name) {
        this.organ_name = organ_name;
    }

    public String getOrgan_tel() {
        return organ_tel;
    }

    public void setOrgan_tel(String organ_tel) {
        this.organ_tel = organ_tel;
    }

    public String getOrgan_level() {
        return organ_level;
    }

    public void setOrgan_level(String organ_level) {
        this.organ_level = organ_level;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getOrgan_status() {
        return organ_status;
    }

    public void setOrgan_status(String organ_status) {
        this.organ_status = organ_status;
    }

    public String getOrgan_province() {
        return organ_province;
    }

    public void setOrgan_province(String organ_province) {
        this.organ_province = organ_province;
    }

    public String getOrgan_city() {
        return organ_city;
    }

    public void setOrgan_city(String organ_city) {
        this.organ_city = organ_city;
    }

    public String getOrgan_address() {
        return organ_address;
    }

    public void setOrgan_address(String organ_address) {
        this.organ_address = organ_address;
    }

    public String getSale_cars_type() {
        return sale_cars_type;
    }

    public void setSale_cars_type(String sale_cars_type) {
        this.sale_cars_type = sale_cars_type;
    }

    public String getFollow_up() {
        return follow_up;
    }

    public void setFollow_up(String follow_up) {
        this.follow_up = follow_up;
    }

    public String getSecond_follow_up() {
        return second_follow_up;
    }

    public void setSecond_follow_up(String second_follow_up) {
        this.second_follow_up = second_follow_up;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReg_time() {
        return reg_time;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public String getInvitor() {
        return invitor;
    }

    public void setInvitor(String invitor) {
        this.invitor = invitor;
    }

    public String getBusiness_address() {
        return business_address;
    }

    public void setBusiness_address(String business_address) {
        this.business_address = business_address;
    }

    public String getLast_follow_time() {
        return last_follow_time;
    }

    public void setLast_follow_time(String last_follow_time) {
        this.last_follow_time = last_follow_time;
    }

    public String getBetween_days() {
        return between_days;
    }

    public void setBetween_days(String between_days) {
        this.between_days = between_days;
    }

    public String getLast_used() {
        return last_used;
    }

    public void setLast_used(String last_used) {
        this.last_used = last_used;
    }

    public String getYcp_balance() {
        return ycp_balance;
    }

    public void setYcp_balance(String ycp_balance) {
        this.ycp_balance = ycp_balance;
    }

    public String getLast_buy() {
        return last_buy;
    }

    public void setLast_buy(String last_buy) {
        this.last_buy = last_buy;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean and in what
     * writeToParcel later writes.
     */
    public List<OrganTag> getOrgan_tag() {
        return organ_tag;
    }

    public void setOrgan_tag(List<OrganTag> organ_tag) {
        this.organ_tag = organ_tag;
    }


    @Override
    public int describeContents() {
        // Returns 0 because only strings and a typed list are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The sequence from organ_id to last_buy must stay identical to the reads in the
        // constructor, or every later field is filled with a neighbour's value.
        parcel.writeString(organ_id);
        parcel.writeString(organ_contact);
        parcel.writeString(organ_name);
        parcel.writeString(organ_tel);
        parcel.writeString(organ_level);
        parcel.writeString(balance);
        parcel.writeString(organ_status);
        parcel.writeString(organ_province);
        parcel.writeString(organ_city);
        parcel.writeString(organ_address);
        parcel.writeString(sale_cars_type);
        parcel.writeString(follow_up);
        parcel.writeString(second_follow_up);
        parcel.writeString(remark);
        parcel.writeString(reg_time);
        parcel.writeString(invitor);
        parcel.writeString(business_address);
        parcel.writeString(last_follow_time);
        parcel.writeString(between_days);
        parcel.writeString(last_used);
        parcel.writeString(ycp_balance);
        parcel.writeString(last_buy);
        // The list goes last, matching createTypedArrayList at the end of the constructor; each
        // OrganTag is written through its own writeToParcel.
        parcel.writeTypedList(organ_tag);
    }
}
