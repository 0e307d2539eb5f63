/*
 * Carries one detail record as a flat set of String fields, one int status, two typed lists and
 * two nested objects, and lets it move between Android components through a Parcel. The Parcel
 * constructor and writeToParcel are mirror images: each value is read back in exactly the order it
 * was written, so adding, removing or reordering a field in one but not the other shifts every
 * later value into the wrong field. Three nested static classes hold sub-records.
 * DrivingLicenseEditSelectBean and WarehouseInfo follow the same mirrored read and write pattern,
 * while VehicleToolBean only maps numeric JSON keys through Gson and is never parceled. No method
 * parses, checks or converts a value; everything is stored exactly as received.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The only declared constructor takes a Parcel, so the class has no no-argument constructor. After
 * construction, fields change only through the individual setters.
 */
public class OutStatusDetail implements Parcelable {

    /**
     * Every field here, including times, counts, flags and ids, is kept as a raw String that may
     * be null. Any comparison or arithmetic on these values needs parsing by the caller.
     */
    private String id;//	出库/调拨申请id
    private String apply_number;//	单号
    private String apply_type;//	申请类型
    private String recorder_id;//	记录人
    private String add_time;//	新增时间
    private String belong_partner_id;//	所属大客户id
    private String out_warehouse_id;//	出库仓id
    private String in_warehouse_id;//	入库仓id
    private String time;//	时间
    private String store_tel;//	门店电话
    private String store_city_id;//	门店所在城市
    /**
     * The declaration order of fields does not matter for parceling. Only the order in the Parcel
     * constructor and writeToParcel counts, and there status comes after remark rather than here.
     */
    private String status;//	状态
    private String store_address;//	门店地址
    private String store_contact;//	门店联系人
    private String remark;//	备注
    private String is_delete;//	是否删除
    private String confirmer_id;//	决策人id
    private String confirm_desc;//	确认备注
    private String confirm_time;//	确认时间
    private String apply_id;//	根据apply_type值，出库/调拨申请id
    private String car_id;//	信息id
    private String carry_time;//	提车时间
    private String out_time;//	出库时间
    private String in_time;//	入库时间
    private String transfer_in_warehouse_id;//	调拨入库仓id
    private String transfer_out_warehouse_id;//	调拨出库仓id
    private String estimated_time;//	预计到仓时间
    private String operate_time;//	操作时间
    private String draw_user_name;//	提车司机
    private String draw_user_tel;//	提车司机电话
    private String draw_user_idcard;//	提车司机/搬车人身份证
    private String aim_address;//	搬运到达地止

    private String cancel_reason;//	出库撤回原因
    private String car_status;//	车辆上架状态
    private String arrive_status;//	是否已到仓
    private String arrive_pic;//	已到仓图片地址
    private String vin;//	车架号
    private String plate_number;//	车牌号
    private String type_name;//	车辆型号
    private String uid;//	管家id
    private String member_name;//	管家真实姓名
    private String mobile;//	管家电话

    private String car_feeder_tel;//	提车司机电话/搬车人电话
    private String car_feeder_name;//	提车司机 或搬车人 姓名
    private String lift_man_idcard;//	搬车人 身份证 号码

    /**
     * Both kilometre readings are Strings, so a distance needs both parsed first; for example,
     * "12050" and "12000" give a difference of 50. A null or non-numeric value makes that parse
     * fail.
     */
    private String out_before_kilometre;//	出库前公里数
    private String back_kilometre;//	回程公里数

    private String in_warehouse_name;//	入库仓名称
    private String in_warehouse_address;//	入库仓地址
    private String in_warehouse_curator_name;//	入库仓管家名称
    private String in_warehouse_curator_tel;//	入库仓管家电话
    private String out_warehouse_name;//	出库仓名称
    private String out_warehouse_address;//	出库仓地址
    private String out_warehouse_curator_name;//	出库仓管家名称
    private String out_warehouse_curator_tel;//	出库仓管家电话
    private String transfer_in_warehouse_name;//	调拨入库仓名称
    private String transfer_in_warehouse_address;//	调拨入库仓地址
    private String transfer_in_warehouse_curator_name;//	调拨仓管家名称
    private String transfer_in_warehouse_curator_tel;//	调拨仓管家电话
    private String out_warehouse_city;//	出库仓城市

    private String realname;
    private String apply_type_name;// 申请类型名称
    private String car_status_desc;// 车辆状态描述
    private String pic_main;//	车辆主图

    private String operate_status_desc;//	仓管操作描述
    private String driving_license_status_desc;//	行驶证状态文字
    private String driving_license_edit_bool;//	行驶证是否已修改完成
    private String driving_license_status;//	行驶证状态

    /**
     * Either list may be null. A null list still survives a parcel round trip as null, because
     * writeTypedList records a length of -1 and createTypedArrayList turns that back into null.
     */
    private ArrayList<DrivingLicenseEditSelectBean> driving_license_edit_select;//	可修改字段的下拉框信息
    private ArrayList<PicBean> pic_list;//	车辆图片组
    /**
     * VehicleToolBean does not implement Parcelable, so this field is neither written nor read by
     * the Parcel code. An instance rebuilt from a Parcel always holds null here.
     */
    private VehicleToolBean vehicle_tool;//	车辆工具和附件
    /**
     * Parceled last, through writeParcelable and readParcelable, so it must stay at the end of
     * both sequences unless the two are changed together.
     */
    private WarehouseInfo warehouse_info;//	仓库信息
    /**
     * This is the only primitive field. It defaults to 0 when never set, and it is parceled with
     * writeInt and readInt between pic_main and operate_status_desc.
     */
    private int operate_status;

    /**
     * Rebuilds an instance by reading 64 Strings, then the int, then four more Strings, then the
     * two lists, and finally the nested WarehouseInfo, in the same sequence that writeToParcel
     * uses. The Parcel has no field names, so each read simply takes the next value in line.
     */
    public OutStatusDetail(Parcel in) {
        id = in.readString();
        apply_number = in.readString();
        apply_type = in.readString();
        recorder_id = in.readString();
        add_time = in.readString();
        belong_partner_id = in.readString();
        out_warehouse_id = in.readString();
        in_warehouse_id = in.readString();
        time = in.readString();
        store_tel = in.readString();
        store_city_id = in.readString();
        store_address = in.readString();
        store_contact = in.readString();
        remark = in.readString();
        // status is read after remark to match the write order, even though it is declared before
        // store_address.
        status = in.readString();
        is_delete = in.readString();
        confirmer_id = in.readString();
        confirm_desc = in.readString();
        confirm_time = in.readString();
        apply_id = in.readString();
        car_id = in.readString();
        carry_time = in.readString();
        out_time = in.readString();
        in_time = in.readString();
        transfer_in_warehouse_id = in.readString();
        transfer_out_warehouse_id = in.readString();
        estimated_time = in.readString();
        operate_time = in.readString();
        draw_user_name = in.readString();
        draw_user_tel = in.readString();
        draw_user_idcard = in.readString();
        aim_address = in.readString();
        cancel_reason = in.readString();
        car_status = in.readString();
        arrive_status = in.readString();
        arrive_pic = in.readString();
        vin = in.readString();
        plate_number = in.readString();
        type_name = in.readString();
        uid = in.readString();
        member_name = in.readString();
        mobile = in.readString();
        car_feeder_tel = in.readString();
        car_feeder_name = in.readString();
        lift_man_idcard = in.readString();
        out_before_kilometre = in.readString();
        back_kilometre = in.readString();
        in_warehouse_name = in.readString();
        in_warehouse_address = in.readString();
        in_warehouse_curator_name = in.readString();
        in_warehouse_curator_tel = in.readString();
        out_warehouse_name = in.readString();
        out_warehouse_address = in.readString();
        out_warehouse_curator_name = in.readString();
        out_warehouse_curator_tel = in.readString();
        transfer_in_warehouse_name = in.readString();
        transfer_in_warehouse_address = in.readString();
        transfer_in_warehouse_curator_name = in.readString();
        transfer_in_warehouse_curator_tel = in.readString();
        out_warehouse_city = in.readString();
        realname = in.readString();
        apply_type_name = in.readString();
        car_status_desc = in.readString();
        pic_main = in.readString();
        // This must stay readInt, matching writeInt. Reading it as a String would consume the
        // wrong bytes and corrupt every field after it.
        operate_status = in.readInt();
        operate_status_desc = in.readString();
        driving_license_edit_bool = in.readString();
        driving_license_status = in.readString();
        driving_license_status_desc = in.readString();
        // Each element is rebuilt through the nested class's CREATOR. This relies on the matching
        // writeTypedList calls coming in the same list order.
        driving_license_edit_select = in.createTypedArrayList(DrivingLicenseEditSelectBean.CREATOR);
        pic_list = in.createTypedArrayList(PicBean.CREATOR);
        // The class loader of WarehouseInfo is passed so the Parcel can resolve the class name
        // stored by writeParcelable and find its CREATOR. A null written there comes back as null.
        warehouse_info = in.readParcelable(WarehouseInfo.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name whenever it rebuilds the object from a
     * Parcel, for example from Intent extras. Renaming or removing it breaks unparceling.
     */
    public static final Creator<OutStatusDetail> CREATOR = new Creator<OutStatusDetail>() {
        @Override
        public OutStatusDetail createFromParcel(Parcel in) {
            return new OutStatusDetail(in);
        }

        @Override
        public OutStatusDetail[] newArray(int size) {
            // Returns an array of the given size filled with nulls, which the Parcel machinery
            // then fills element by element.
            return new OutStatusDetail[size];
        }
    };

    /**
     * Returns 0 when the value was never set, because that is the int default.
     */
    public int getOperate_status() {
        return operate_status;
    }

    public void setOperate_status(int operate_status) {
        this.operate_status = operate_status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApply_number() {
        return apply_number;
    }

    public void setApply_number(String apply_number) {
        this.apply_number = apply_number;
    }

    public String getApply_type() {
        return apply_type;
    }

    public void setApply_type(String apply_type) {
        this.apply_type = apply_type;
    }

    public String getRecorder_id() {
        return recorder_id;
    }

    public void setRecorder_id(String recorder_id) {
        this.recorder_id = recorder_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getBelong_partner_id() {
        return belong_partner_id;
    }

    public void setBelong_partner_id(String belong_partner_id) {
        this.belong_partner_id = belong_partner_id;
    }

    public String getOut_warehouse_id() {
        return out_warehouse_id;
    }

    public void setOut_warehouse_id(String out_warehouse_id) {
        this.out_warehouse_id = out_warehouse_id;
    }

    public String getIn_warehouse_id() {
        return in_warehouse_id;
    }

    public void setIn_warehouse_id(String in_warehouse_id) {
        this.in_warehouse_id = in_warehouse_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStore_tel() {
        return store_tel;
    }

    public void setStore_tel(String store_tel) {
        this.store_tel = store_tel;
    }

    public String getStore_city_id() {
        return store_city_id;
    }

    public void setStore_city_id(String store_city_id) {
        this.store_city_id = store_city_id;
    }

    public String getStore_address() {
        return store_address;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    public String getStore_contact() {
        return store_contact;
    }

    public void setStore_contact(String store_contact) {
        this.store_contact = store_contact;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * This and the other getters return the stored reference directly, so a null received from the
     * data source reaches the caller unchanged.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getConfirmer_id() {
        return confirmer_id;
    }

    public void setConfirmer_id(String confirmer_id) {
        this.confirmer_id = confirmer_id;
    }

    public String getConfirm_desc() {
        return confirm_desc;
    }

    public void setConfirm_desc(String confirm_desc) {
        this.confirm_desc = confirm_desc;
    }

    public String getConfirm_time() {
        return confirm_time;
    }

    public void setConfirm_time(String confirm_time) {
        this.confirm_time = confirm_time;
    }

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getCarry_time() {
        return carry_time;
    }

    public void setCarry_time(String carry_time) {
        this.carry_time = carry_time;
    }

    public String getOut_time() {
        return out_time;
    }

    public void setOut_time(String out_time) {
        this.out_time = out_time;
    }

    public String getIn_time() {
        return in_time;
    }

    public void setIn_time(String in_time) {
        this.in_time = in_time;
    }

    public String getTransfer_in_warehouse_id() {
        return transfer_in_warehouse_id;
    }

    public void setTransfer_in_warehouse_id(String transfer_in_warehouse_id) {
        this.transfer_in_warehouse_id = transfer_in_warehouse_id;
    }

    public String getTransfer_out_warehouse_id() {
        return transfer_out_warehouse_id;
    }

    public void setTransfer_out_warehouse_id(String transfer_out_warehouse_id) {
        this.transfer_out_warehouse_id = transfer_out_warehouse_id;
    }

    public String getEstimated_time() {
        return estimated_time;
    }

    public void setEstimated_time(String estimated_time) {
        this.estimated_time = estimated_time;
    }

    public String getOperate_time() {
        return operate_time;
    }

    public void setOperate_time(String operate_time) {
        this.operate_time = operate_time;
    }

    public String getDraw_user_name() {
        return draw_user_name;
    }

    public void setDraw_user_name(String draw_user_name) {
        this.draw_user_name = draw_user_name;
    }

    public String getDraw_user_tel() {
        return draw_user_tel;
    }

    public void setDraw_user_tel(String draw_user_tel) {
        this.draw_user_tel = draw_user_tel;
    }

    public String getDraw_user_idcard() {
        return draw_user_idcard;
    }

    public void setDraw_user_idcard(String draw_user_idcard) {
        this.draw_user_idcard = draw_user_idcard;
    }

    public String getAim_address() {
        return aim_address;
    }

    public void setAim_address(String aim_address) {
        this.aim_address = aim_address;
    }

    public String getCancel_reason() {
        return cancel_reason;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public String getCar_status() {
        return car_status;
    }

    public void setCar_status(String car_status) {
        this.car_status = car_status;
    }

    public String getArrive_status() {
        return arrive_status;
    }

    public void setArrive_status(String arrive_status) {
        this.arrive_status = arrive_status;
    }

    public String getArrive_pic() {
        return arrive_pic;
    }

    public void setArrive_pic(String arrive_pic) {
        this.arrive_pic = arrive_pic;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns the raw String; callers parse it themselves before comparing it with back_kilometre.
     */
    public String getOut_before_kilometre() {
        return out_before_kilometre;
    }

    public void setOut_before_kilometre(String out_before_kilometre) {
        this.out_before_kilometre = out_before_kilometre;
    }

    public String getBack_kilometre() {
        return back_kilometre;
    }

    public void setBack_kilometre(String back_kilometre) {
        this.back_kilometre = back_kilometre;
    }

    public String getIn_warehouse_name() {
        return in_warehouse_name;
    }

    public void setIn_warehouse_name(String in_warehouse_name) {
        this.in_warehouse_name = in_warehouse_name;
    }

    public String getIn_warehouse_address() {
        return in_warehouse_address;
    }

    public void setIn_warehouse_address(String in_warehouse_address) {
        this.in_warehouse_address = in_warehouse_address;
    }

    public String getIn_warehouse_curator_name() {
        return in_warehouse_curator_name;
    }

    public void setIn_warehouse_curator_name(String in_warehouse_curator_name) {
        this.in_warehouse_curator_name = in_warehouse_curator_name;
    }

    public String getIn_warehouse_curator_tel() {
        return in_warehouse_curator_tel;
    }

    public void setIn_warehouse_curator_tel(String in_warehouse_curator_tel) {
        this.in_warehouse_curator_tel = in_warehouse_curator_tel;
    }

    public String getOut_warehouse_name() {
        return out_warehouse_name;
    }

    public void setOut_warehouse_name(String out_warehouse_name) {
        this.out_warehouse_name = out_warehouse_name;
    }

    public String getOut_warehouse_address() {
        return out_warehouse_address;
    }

    public void setOut_warehouse_address(String out_warehouse_address) {
        this.out_warehouse_address = out_warehouse_address;
    }

    public String getOut_warehouse_curator_name() {
        return out_warehouse_curator_name;
    }

    public void setOut_warehouse_curator_name(String out_warehouse_curator_name) {
        this.out_warehouse_curator_name = out_warehouse_curator_name;
    }

    public String getOut_warehouse_curator_tel() {
        return out_warehouse_curator_tel;
    }

    public void setOut_warehouse_curator_tel(String out_warehouse_curator_tel) {
        this.out_warehouse_curator_tel = out_warehouse_curator_tel;
    }

    public String getTransfer_in_warehouse_name() {
        return transfer_in_warehouse_name;
    }

    public void setTransfer_in_warehouse_name(String transfer_in_warehouse_name) {
        this.transfer_in_warehouse_name = transfer_in_warehouse_name;
    }

    public String getTransfer_in_warehouse_address() {
        return transfer_in_warehouse_address;
    }

    public void setTransfer_in_warehouse_address(String transfer_in_warehouse_address) {
        this.transfer_in_warehouse_address = transfer_in_warehouse_address;
    }

    public String getTransfer_in_warehouse_curator_name() {
        return transfer_in_warehouse_curator_name;
    }

    public void setTransfer_in_warehouse_curator_name(String transfer_in_warehouse_curator_name) {
        this.transfer_in_warehouse_curator_name = transfer_in_warehouse_curator_name;
    }

    public String getTransfer_in_warehouse_curator_tel() {
        return transfer_in_warehouse_curator_tel;
    }

    public void setTransfer_in_warehouse_curator_tel(String transfer_in_warehouse_curator_tel) {
        this.transfer_in_warehouse_curator_tel = transfer_in_warehouse_curator_tel;
    }

    public String getOut_warehouse_city() {
        return out_warehouse_city;
    }

    public void setOut_warehouse_city(String out_warehouse_city) {
        this.out_warehouse_city = out_warehouse_city;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getApply_type_name() {
        return apply_type_name;
    }

    public void setApply_type_name(String apply_type_name) {
        this.apply_type_name = apply_type_name;
    }

    public String getCar_status_desc() {
        return car_status_desc;
    }

    public void setCar_status_desc(String car_status_desc) {
        this.car_status_desc = car_status_desc;
    }

    public String getPic_main() {
        return pic_main;
    }

    public void setPic_main(String pic_main) {
        this.pic_main = pic_main;
    }

    public String getOperate_status_desc() {
        return operate_status_desc;
    }

    public void setOperate_status_desc(String operate_status_desc) {
        this.operate_status_desc = operate_status_desc;
    }

    public String getDriving_license_status_desc() {
        return driving_license_status_desc;
    }

    public void setDriving_license_status_desc(String driving_license_status_desc) {
        this.driving_license_status_desc = driving_license_status_desc;
    }

    public String getDriving_license_edit_bool() {
        return driving_license_edit_bool;
    }

    public void setDriving_license_edit_bool(String driving_license_edit_bool) {
        this.driving_license_edit_bool = driving_license_edit_bool;
    }

    public String getDriving_license_status() {
        return driving_license_status;
    }

    public void setDriving_license_status(String driving_license_status) {
        this.driving_license_status = driving_license_status;
    }

    /**
     * Returns the held list itself, not a copy, so adding to or removing from the result changes
     * this object's contents.
     */
    public ArrayList<DrivingLicenseEditSelectBean> getDriving_license_edit_select() {
        return driving_license_edit_select;
    }

    public void setDriving_license_edit_select(ArrayList<DrivingLicenseEditSelectBean> driving_license_edit_select) {
        this.driving_license_edit_select = driving_license_edit_select;
    }

    /**
     * Also returns the held list itself, so changes made by the caller show up in later parceling.
     */
    public ArrayList<PicBean> getPic_list() {
        return pic_list;
    }

    public void setPic_list(ArrayList<PicBean> pic_list) {
        this.pic_list = pic_list;
    }

    /**
     * Always null on an instance rebuilt from a Parcel, since this field is not parceled.
     */
    public VehicleToolBean getVehicle_tool() {
        return vehicle_tool;
    }

    public void setVehicle_tool(VehicleToolBean vehicle_tool) {
        this.vehicle_tool = vehicle_tool;
    }

    /**
     * May be null, either when the source data has no such object or when a null was parceled.
     */
    public WarehouseInfo getWarehouse_info() {
        return warehouse_info;
    }

    public String getCar_feeder_tel() {
        return car_feeder_tel;
    }

    public void setCar_feeder_tel(String car_feeder_tel) {
        this.car_feeder_tel = car_feeder_tel;
    }

    public String getCar_feeder_name() {
        return car_feeder_name;
    }

    public void setCar_feeder_name(String car_feeder_name) {
        this.car_feeder_name = car_feeder_name;
    }

    public String getLift_man_idcard() {
        return lift_man_idcard;
    }

    public void setLift_man_idcard(String lift_man_idcard) {
        this.lift_man_idcard = lift_man_idcard;
    }

    /**
     * Placed after unrelated accessors. Method order has no effect on behaviour.
     */
    public void setWarehouse_info(WarehouseInfo warehouse_info) {
        this.warehouse_info = warehouse_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(apply_number);
        dest.writeString(apply_type);
        dest.writeString(recorder_id);
        dest.writeString(add_time);
        dest.writeString(belong_partner_id);
        dest.writeString(out_warehouse_id);
        dest.writeString(in_warehouse_id);
        dest.writeString(time);
        dest.writeString(store_tel);
        dest.writeString(store_city_id);
        dest.writeString(store_address);
        dest.writeString(store_contact);
        dest.writeString(remark);
        // Written after remark to match the read in the constructor.
        dest.writeString(status);
        dest.writeString(is_delete);
        dest.writeString(confirmer_id);
        dest.writeString(confirm_desc);
        dest.writeString(confirm_time);
        dest.writeString(apply_id);
        dest.writeString(car_id);
        dest.writeString(carry_time);
        dest.writeString(out_time);
        dest.writeString(in_time);
        dest.writeString(transfer_in_warehouse_id);
        dest.writeString(transfer_out_warehouse_id);
        dest.writeString(estimated_time);
        dest.writeString(operate_time);
        dest.writeString(draw_user_name);
        dest.writeString(draw_user_tel);
        dest.writeString(draw_user_idcard);
        dest.writeString(aim_address);
        dest.writeString(cancel_reason);
        dest.writeString(car_status);
        dest.writeString(arrive_status);
        dest.writeString(arrive_pic);
        dest.writeString(vin);
        dest.writeString(plate_number);
        dest.writeString(type_name);
        dest.writeString(uid);
        dest.writeString(member_name);
        dest.writeString(mobile);
        dest.writeString(car_feeder_tel);
        dest.writeString(car_feeder_name);
        dest.writeString(lift_man_idcard);
        dest.writeString(out_before_kilometre);
        dest.writeString(back_kilometre);
        dest.writeString(in_warehouse_name);
        dest.writeString(in_warehouse_address);
        dest.writeString(in_warehouse_curator_name);
        dest.writeString(in_warehouse_curator_tel);
        dest.writeString(out_warehouse_name);
        dest.writeString(out_warehouse_address);
        dest.writeString(out_warehouse_curator_name);
        dest.writeString(out_warehouse_curator_tel);
        dest.writeString(transfer_in_warehouse_name);
        dest.writeString(transfer_in_warehouse_address);
        dest.writeString(transfer_in_warehouse_curator_name);
        dest.writeString(transfer_in_warehouse_curator_tel);
        dest.writeString(out_warehouse_city);
        dest.writeString(realname);
        dest.writeString(apply_type_name);
        dest.writeString(car_status_desc);
        dest.writeString(pic_main);
        // This is the only int write; it sits between pic_main and operate_status_desc in both
        // sequences.
        dest.writeInt(operate_status);
        dest.writeString(operate_status_desc);
        dest.writeString(driving_license_edit_bool);
        dest.writeString(driving_license_status);
        dest.writeString(driving_license_status_desc);
        // Writes the list length followed by each element through its own writeToParcel. A null
        // list is written as length -1, and an empty list comes back as an empty list.
        dest.writeTypedList(driving_license_edit_select);
        dest.writeTypedList(pic_list);
        // Stores the class name followed by WarehouseInfo's own fields, so the reader can pick the
        // right CREATOR.
        dest.writeParcelable(warehouse_info, flags);
    }

    /**
     * Maps a JSON object whose keys are the digits "1" to "4" onto four String fields, because
     * Java field names cannot be bare digits. Any key that is absent leaves its field null. The
     * class is not Parcelable, which is why the outer Parcel code skips it.
     */
    public static class VehicleToolBean{

        /**
         * Gson reads the JSON key "1" into item1 and writes item1 back out under that same key.
         * The other three annotations work the same way for keys "2" to "4".
         */
        @SerializedName("1")
        private String item1;
        @SerializedName("2")
        private String item2;
        @SerializedName("3")
        private String item3;
        @SerializedName("4")
        private String item4;

        public String getItem1() {
            return item1;
        }

        public void setItem1(String item1) {
            this.item1 = item1;
        }

        public String getItem2() {
            return item2;
        }

        public void setItem2(String item2) {
            this.item2 = item2;
        }

        public String getItem3() {
            return item3;
        }

        public void setItem3(String item3) {
            this.item3 = item3;
        }

        public String getItem4() {
            return item4;
        }

        public void setItem4(String item4) {
            this.item4 = item4;
        }
    }
    /**
     * Holds a pair of Strings and parcels them in a fixed order, name first and then type. Lists
     * of these are rebuilt through CREATOR by createTypedArrayList in the outer constructor.
     */
    public static class DrivingLicenseEditSelectBean implements Parcelable {

        private String name;
        private String type;

        /**
         * Reads name before type. This order must match writeToParcel below.
         */
        public DrivingLicenseEditSelectBean(Parcel in) {
            name = in.readString();
            type = in.readString();
        }

        /**
         * Used by createTypedArrayList in the outer Parcel constructor to rebuild each list
         * element.
         */
        public static final Creator<DrivingLicenseEditSelectBean> CREATOR = new Creator<DrivingLicenseEditSelectBean>() {
            @Override
            public DrivingLicenseEditSelectBean createFromParcel(Parcel in) {
                return new DrivingLicenseEditSelectBean(in);
            }

            @Override
            public DrivingLicenseEditSelectBean[] newArray(int size) {
                return new DrivingLicenseEditSelectBean[size];
            }
        };

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(type);
        }
    }
    /**
     * Holds four Strings and parcels them in declaration order. The fields are package-private, so
     * classes in the same package can read them directly as well as through the getters.
     */
    public static class WarehouseInfo implements Parcelable {

        /**
         * Both coordinates are Strings, so they need parsing before any distance or map
         * calculation. A null or empty value makes that parse fail.
         */
        String lat;
        String lng;
        /**
         * Kept as received, like the coordinates. No method here parses it or checks it against
         * has_valid_radius.
         */
        String valid_radius;
        String has_valid_radius;

        /**
         * Reads lat, lng, valid_radius and has_valid_radius in that order, matching writeToParcel.
         */
        public WarehouseInfo(Parcel in) {
            lat = in.readString();
            lng = in.readString();
            valid_radius = in.readString();
            has_valid_radius = in.readString();
        }

        /**
         * Found by readParcelable in the outer constructor through the class loader passed there.
         */
        public static final Creator<WarehouseInfo> CREATOR = new Creator<WarehouseInfo>() {
            @Override
            public WarehouseInfo createFromParcel(Parcel in) {
                return new WarehouseInfo(in);
            }

            @Override
            public WarehouseInfo[] newArray(int size) {
                return new WarehouseInfo[size];
            }
        };

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getValid_radius() {
            return valid_radius;
        }

        public void setValid_radius(String valid_radius) {
            this.valid_radius = valid_radius;
        }

        public String getHas_valid_radius() {
            return has_valid_radius;
        }

        public void setHas_valid_radius(String has_valid_radius) {
            this.has_valid_radius = has_valid_radius;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(lat);
            dest.writeString(lng);
            dest.writeString(valid_radius);
            dest.writeString(has_valid_radius);
        }
    }
}
