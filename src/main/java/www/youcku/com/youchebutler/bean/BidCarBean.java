/*
 * Describes one car in an auction listing, with its prices, times, status and display text, and
 * implements Android's Parcelable so it can be passed between components. The Parcel constructor
 * and writeToParcel form a pair: 25 values are written and read back strictly by position, so both
 * must list the same fields in the same order with matching types. CREATOR is the hook the
 * framework calls to rebuild beans from a Parcel. The JSON key "status" is bound to the field
 * statusX.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BidCarBean implements Parcelable {
    private String   id;              //车辆拍卖id
    private String   car_id;          //车辆id
    private String   start_time;      //拍卖开始时间 可能没有
    private String   end_time;        //拍卖结束时间
    private String   type;            //1:一口价，2：竞价 3：拍卖行标页
    private String   kilometre;        //里程
    private String   location;
    private String   plate_number;
    private String   license_reg_date;//上牌时间
    private String   type_name;       //车辆名称
    private String   status_desc;     //拍卖状态
    private String   type_desc;       //拍卖类型  线上标（专场）|竞价专场
    private String   view_num;        //浏览量  可能没有
    private String   my_price;        //我的竞价
    /**
     * Gson fills statusX from the JSON key "status" because of this annotation. The Java field can
     * be renamed freely, but changing the annotation's value would leave the field at its default
     * 0 after parsing.
     */
    @SerializedName("status")
    private int      statusX;          //0,'即将进行' '进行中','取消','成交','撤回','未成交','一口价','碳码提前锁定','
    private String starting_price;    //起始价
    private String max_price;         //出价范围最大值 可能没有
    private String start_date;        //开始时间 可能没有
    /**
     * A primitive long that defaults to 0, so a missing value cannot be told apart from zero
     * remaining time.
     */
    private long   limit_time;        //剩余拍卖时间 可能没有
    private String pic_surface_1;     //车辆大图
    private String charge_free;       //是否免服务费  可能没有 值：是  否
    private String follow;            //是否关注 可能没有
    private String service_fee;       //服务费 可能没有
    private String hand_price;        //一口价  可能没有
    private String bond_price;        //保证金  可能没有

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument one;
     * without it, new BidCarBean() would no longer compile.
     */
    public BidCarBean(){}

    /**
     * Returns 0 because no field is a file descriptor, which is the only special content this flag
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getBond_price() {
        return bond_price;
    }

    public String getCar_id() {
        return car_id;
    }

    public String getCharge_free() {
        return charge_free;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getFollow() {
        return follow;
    }

    public String getHand_price() {
        return hand_price;
    }

    public String getId() {
        return id;
    }

    public String getKilometre() {
        return kilometre;
    }

    public String getLicense_reg_date() {
        return license_reg_date;
    }

    public long getLimit_time() {
        return limit_time;
    }

    public String getLocation() {
        return location;
    }

    public String getMax_price() {
        return max_price;
    }

    public String getMy_price() {
        return my_price;
    }

    public String getPic_surface_1() {
        return pic_surface_1;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public String getService_fee() {
        return service_fee;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStarting_price() {
        return starting_price;
    }

    public int getStatusX() {
        return statusX;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getType() {
        return type;
    }

    public String getType_desc() {
        return type_desc;
    }

    public String getType_name() {
        return type_name;
    }

    public String getView_num() {
        return view_num;
    }

    public void setBond_price(String bond_price) {
        this.bond_price = bond_price;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public void setCharge_free(String charge_free) {
        this.charge_free = charge_free;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public void setHand_price(String hand_price) {
        this.hand_price = hand_price;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKilometre(String kilometre) {
        this.kilometre = kilometre;
    }

    public void setLicense_reg_date(String license_reg_date) {
        this.license_reg_date = license_reg_date;
    }

    public void setLimit_time(long limit_time) {
        this.limit_time = limit_time;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public void setMy_price(String my_price) {
        this.my_price = my_price;
    }

    /**
     * This setter is private, so outside code cannot change pic_surface_1 through it. The field is
     * filled only by the Parcel constructor or by field-level parsing such as Gson, which writes
     * fields directly without setters.
     */
    private void setPic_surface_1(String pic_surface_1) {
        this.pic_surface_1 = pic_surface_1;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public void setService_fee(String service_fee) {
        this.service_fee = service_fee;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStarting_price(String starting_price) {
        this.starting_price = starting_price;
    }

    public void setStatusX(int statusX) {
        this.statusX = statusX;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_desc(String type_desc) {
        this.type_desc = type_desc;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    /**
     * Reads in exactly the order writeToParcel writes, because a Parcel keeps no field names and
     * the sequence is the only key. For example, statusX is the 15th value and is read with
     * readInt. If a new String were written before it but not read here, readInt would consume
     * that String's data and every later field would be wrong.
     */
    public BidCarBean(Parcel in) {
        // readString gives back null for a value written as null, so nullable fields such as those
        // marked "可能没有" survive the trip unchanged.
        id=in.readString();
        car_id=in.readString();              //车辆id
        start_time=in.readString();        //拍卖开始时间 可能没有
        end_time=in.readString() ;          //拍卖结束时间
        type=in.readString();              //1:一口价，2：竞价 3：拍卖行标页
        kilometre=in.readString();          //里程
        location=in.readString() ;
        plate_number=in.readString();
        license_reg_date=in.readString();  //上牌时间
        type_name=in.readString();         //车辆名称
        status_desc=in.readString() ;       //拍卖状态
        type_desc=in.readString() ;         //拍卖类型  线上标（专场）|竞价专场
        view_num=in.readString() ;         //浏览量  可能没有
        my_price=in.readString() ;          //我的竞价
        statusX=in.readInt();          //0,'即将进行' '进行中','取消','成交','撤回','未成交','一口价','碳码提前锁定','
        starting_price=in.readString();    //起始价
        max_price=in.readString();         //出价范围最大值 可能没有
        start_date=in.readString();        //开始时间 可能没有
        // Must be readLong to match the writeLong of the 19th value; a mismatched read would
        // misalign every value after it.
        limit_time=in.readLong();        //剩余拍卖时间 可能没有
        pic_surface_1=in.readString() ;     //车辆大图
        charge_free=in.readString();       //是否免服务费  可能没有 值：是  否
        follow=in.readString();            //是否关注 可能没有
        service_fee=in.readString();       //服务费 可能没有
        hand_price=in.readString();        //一口价  可能没有
        // The 25th and last value read, matching the last one written. A field added at the end
        // has to be added at the end of both methods.
        bond_price=in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild the bean.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of nulls of the given size.
     */
    public static final Creator<BidCarBean> CREATOR = new Creator<BidCarBean>() {
        @Override
        public BidCarBean createFromParcel(Parcel source) {
            return new BidCarBean(source);
        }

        @Override
        public BidCarBean[] newArray(int size) {
            return new BidCarBean[size];
        }
    };

    /**
     * Every field is written the same way whatever flags the caller passes. The order below
     * defines the layout that the Parcel constructor reads back, and writeString accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(car_id);             //车辆id
        dest.writeString(start_time);        //拍卖开始时间 可能没有
        dest.writeString(end_time);          //拍卖结束时间
        dest.writeString(type);              //1:一口价，2：竞价 3：拍卖行标页
        dest.writeString(kilometre);          //里程
        dest.writeString(location);
        dest.writeString(plate_number);
        dest.writeString(license_reg_date);  //上牌时间
        dest.writeString(type_name);         //车辆名称
        dest.writeString(status_desc);       //拍卖状态
        dest.writeString(type_desc);         //拍卖类型  线上标（专场）|竞价专场
        dest.writeString(view_num);         //浏览量  可能没有
        dest.writeString(my_price);          //我的竞价
        // The only int in the sequence, written as the 15th value; the constructor reads it back
        // with readInt at the same position.
        dest.writeInt(statusX);          //0,'即将进行' '进行中','取消','成交','撤回','未成交','一口价','碳码提前锁定','
        dest.writeString(starting_price);    //起始价
        dest.writeString(max_price);         //出价范围最大值 可能没有
        dest.writeString(start_date);        //开始时间 可能没有
        // Written as a long, the 19th value, to match readLong in the constructor.
        dest.writeLong(limit_time);        //剩余拍卖时间 可能没有
        dest.writeString(pic_surface_1);     //车辆大图
        dest.writeString(charge_free);       //是否免服务费  可能没有 值：是  否
        dest.writeString(follow);            //是否关注 可能没有
        dest.writeString(service_fee);       //服务费 可能没有
        dest.writeString(hand_price);        //一口价  可能没有
        dest.writeString(bond_price);        //保证金  可能没有
    }
}
