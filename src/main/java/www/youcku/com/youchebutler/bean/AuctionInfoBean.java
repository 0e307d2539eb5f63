/*
 * Holds one auction record as 36 text fields plus one long, and lets Android pass it between
 * components by flattening it into a Parcel and rebuilding it. writeToParcel writes every field in
 * one fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence. That sequence differs from the declaration order, because charge_type and
 * transfer_deadline travel late in the stream. The getters and setters only read or replace
 * fields; remark is the exception, with a public getter but only a private setter.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AuctionInfoBean implements Parcelable {

    /**
     * Every field except show_time_desc is a String, so prices, limits and times arrive as text
     * and any arithmetic on them needs parsing by the caller; each one is null until set, or null
     * again after a round trip if it was null when written.
     */
    private String add_time;
    private String bond_price;
    private String charge_free;
    /**
     * charge_type and transfer_deadline are declared early but sit late in the parcel stream,
     * charge_type after service_type and transfer_deadline after voucher_str; only writeToParcel
     * and the constructor decide stream positions, never this declaration list.
     */
    private String charge_type;
    private String transfer_deadline;
    private String car_id;
    private String end_time;
    private String file_transfer_type;
    private String hand_price;
    private String id;
    private String invoic_require;
    private String is_order;
    private String location;
    private String lower_limit;
    private String max_price;
    private String min_add_price;
    private String my_price;
    private String open_reserve_price;
    private String plate_number;
    private String record_id;
    private String resave_price;
    private String reserve_price;
    private String service_fee;
    private String service_type;
    /**
     * This is the only primitive field, so it is the one written with writeLong and read with
     * readLong; it starts at 0 rather than null, and reading it from the wrong stream position
     * would misread it and the values around it.
     */
    private long show_time_desc;
    private String special_id;
    private String start_time;
    private String starting_price;
    private String status;
    private String status_desc;
    private String type;
    private String type_name;
    private String upper_limit;
    private String voucher_str;
    private String remark;
    private String is_new_energy;
    private String battery_soc;

    // Read order must match writeToParcel
    public AuctionInfoBean(Parcel in) {
        // This is the only constructor, so creating an instance with new requires a Parcel; each
        // readString consumes the next value in the stream, and a null written by writeString
        // comes back as null.
        add_time = in.readString();
        bond_price = in.readString();
        charge_free = in.readString();
        car_id = in.readString();
        end_time = in.readString();
        file_transfer_type = in.readString();
        hand_price = in.readString();
        id = in.readString();
        invoic_require = in.readString();
        is_order = in.readString();
        location = in.readString();
        lower_limit = in.readString();
        max_price = in.readString();
        min_add_price = in.readString();
        my_price = in.readString();
        open_reserve_price = in.readString();
        plate_number = in.readString();
        record_id = in.readString();
        resave_price = in.readString();
        reserve_price = in.readString();
        service_fee = in.readString();
        service_type = in.readString();

        // charge_type is read here, right after service_type, because writeToParcel writes it at
        // that same point; moving it in only one of the two methods shifts every later value into
        // the wrong field.
        charge_type = in.readString();

        // The single readLong mirrors the single writeLong between charge_type and special_id;
        // swapping it for readString would break the rest of the read.
        show_time_desc = in.readLong();
        special_id = in.readString();
        start_time = in.readString();
        starting_price = in.readString();
        status = in.readString();
        status_desc = in.readString();
        type = in.readString();
        type_name = in.readString();
        upper_limit = in.readString();
        voucher_str = in.readString();

        // transfer_deadline follows voucher_str in both methods; keeping this pairing is what lets
        // remark and the two last fields land correctly.
        transfer_deadline = in.readString();

        remark = in.readString();

        // A new field should be appended after battery_soc in both this constructor and
        // writeToParcel, which keeps every earlier position unchanged.
        is_new_energy = in.readString();
        battery_soc = in.readString();
    }

    /**
     * Because this setter is private, other classes have no setter for remark, even though
     * getRemark below is public.
     */
    private void setRemark(String remark){
        this.remark = remark;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild objects from a
     * Parcel; createFromParcel hands the parcel to the constructor above, and newArray returns a
     * typed array whose slots are all null.
     */
    public static final Parcelable.Creator<AuctionInfoBean> CREATOR = new Parcelable.Creator<AuctionInfoBean>() {
        @Override
        public AuctionInfoBean createFromParcel(Parcel in) {
            return new AuctionInfoBean(in);
        }

        @Override
        public AuctionInfoBean[] newArray(int size) {
            return new AuctionInfoBean[size];
        }
    };

    public String getAdd_time() {
        return add_time;
    }

    public String getBond_price() {
        return bond_price;
    }

    public String getCar_id() {
        return car_id;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getFile_transfer_type() {
        return file_transfer_type;
    }

    public String getHand_price() {
        return hand_price;
    }

    public String getId() {
        return id;
    }

    public String getInvoic_require() {
        return invoic_require;
    }

    public String getIs_order() {
        return is_order;
    }

    public String getLocation() {
        return location;
    }

    public String getLower_limit() {
        return lower_limit;
    }

    public String getMax_price() {
        return max_price;
    }

    public String getMin_add_price() {
        return min_add_price;
    }

    public String getMy_price() {
        return my_price;
    }

    public String getOpen_reserve_price() {
        return open_reserve_price;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public String getRecord_id() {
        return record_id;
    }

    public String getResave_price() {
        return resave_price;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public String getService_fee() {
        return service_fee;
    }

    public String getService_type() {
        return service_type;
    }

    /**
     * Returns 0 when the value was never set, since a long field has no null state.
     */
    public long getShow_time_desc() {
        return show_time_desc;
    }

    public String getSpecial_id() {
        return special_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStarting_price() {
        return starting_price;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public String getUpper_limit() {
        return upper_limit;
    }

    public String getVoucher_str() {
        return voucher_str;
    }

    /**
     * Setters store the given value as is, with no null or format check; whatever is set is what
     * writeToParcel later sends.
     */
    public void setVoucher_str(String voucher_str) {
        this.voucher_str = voucher_str;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setBond_price(String bond_price) {
        this.bond_price = bond_price;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFile_transfer_type(String file_transfer_type) {
        this.file_transfer_type = file_transfer_type;
    }

    public void setHand_price(String hand_price) {
        this.hand_price = hand_price;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoic_require(String invoic_require) {
        this.invoic_require = invoic_require;
    }

    public void setIs_order(String is_order) {
        this.is_order = is_order;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLower_limit(String lower_limit) {
        this.lower_limit = lower_limit;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public void setMin_add_price(String min_add_price) {
        this.min_add_price = min_add_price;
    }

    public void setMy_price(String my_price) {
        this.my_price = my_price;
    }

    public void setOpen_reserve_price(String open_reserve_price) {
        this.open_reserve_price = open_reserve_price;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public void setResave_price(String resave_price) {
        this.resave_price = resave_price;
    }

    public void setReserve_price(String reserve_price) {
        this.reserve_price = reserve_price;
    }

    public void setService_fee(String service_fee) {
        this.service_fee = service_fee;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public void setShow_time_desc(long show_time_desc) {
        this.show_time_desc = show_time_desc;
    }

    public void setSpecial_id(String special_id) {
        this.special_id = special_id;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStarting_price(String starting_price) {
        this.starting_price = starting_price;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUpper_limit(String upper_limit) {
        this.upper_limit = upper_limit;
    }

    public String getCharge_type() {
        return charge_type;
    }

    public void setCharge_type(String charge_type) {
        this.charge_type = charge_type;
    }

    public String getCharge_free() {
        return charge_free;
    }

    public void setCharge_free(String charge_free) {
        this.charge_free = charge_free;
    }

    public String getTransfer_deadline() {
        return transfer_deadline;
    }

    public void setTransfer_deadline(String transfer_deadline) {
        this.transfer_deadline = transfer_deadline;
    }

    /**
     * This is the only public way to read remark; it returns null when no remark came from the
     * parcel.
     */
    public String getRemark() {
        return remark;
    }

    public String getIs_new_energy() {
        return is_new_energy;
    }

    public void setIs_new_energy(String is_new_energy) {
        this.is_new_energy = is_new_energy;
    }

    public String getBattery_soc() {
        return battery_soc;
    }

    public void setBattery_soc(String battery_soc) {
        this.battery_soc = battery_soc;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form carries no file descriptors, which holds
        // because only strings and one long are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes all 37 fields, each exactly once, in the order the constructor reads them; the
        // flags argument i is never consulted, so every call produces the same layout.
        parcel.writeString(add_time);
        parcel.writeString(bond_price);
        parcel.writeString(charge_free);
        parcel.writeString(car_id);
        parcel.writeString(end_time);
        parcel.writeString(file_transfer_type);
        parcel.writeString(hand_price);
        parcel.writeString(id);
        parcel.writeString(invoic_require);
        parcel.writeString(is_order);
        parcel.writeString(location);
        parcel.writeString(lower_limit);
        parcel.writeString(max_price);
        parcel.writeString(min_add_price);
        parcel.writeString(my_price);
        parcel.writeString(open_reserve_price);
        parcel.writeString(plate_number);
        parcel.writeString(record_id);
        parcel.writeString(resave_price);
        parcel.writeString(reserve_price);
        parcel.writeString(service_fee);
        parcel.writeString(service_type);

        // charge_type goes here, after service_type, to match the constructor's read at the same
        // position.
        parcel.writeString(charge_type);

        // This is the only writeLong; its place between charge_type and special_id must match the
        // readLong in the constructor.
        parcel.writeLong(show_time_desc);
        parcel.writeString(special_id);
        parcel.writeString(start_time);
        parcel.writeString(starting_price);
        parcel.writeString(status);
        parcel.writeString(status_desc);
        parcel.writeString(type);
        parcel.writeString(type_name);
        parcel.writeString(upper_limit);
        parcel.writeString(voucher_str);

        // transfer_deadline is written after voucher_str so the constructor's read sequence sees
        // it at the same point.
        parcel.writeString(transfer_deadline);

        parcel.writeString(remark);
        parcel.writeString(is_new_energy);
        // battery_soc closes the stream; the constructor reads nothing after it, so a value added
        // later must be written and read after this line.
        parcel.writeString(battery_soc);
    }
}
