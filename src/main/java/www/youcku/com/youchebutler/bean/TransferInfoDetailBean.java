/*
 * Wraps a response with an int status, a message and one data record describing a transfer entry,
 * all parcelable so they can be passed between Android components. The outer writeToParcel writes
 * status, msg and then the nested record through writeParcelable. The Parcel constructor reads
 * them back in the same order and uses DataBean's class loader to find DataBean.CREATOR. DataBean
 * writes and reads its nineteen string fields one after another in a fixed sequence. Both sides of
 * each pair must list fields in matching order, because Parcel stores no field names and a
 * mismatch shifts every later value.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TransferInfoDetailBean implements Parcelable {



    /**
     * The outer status is an int, while DataBean has its own string status; they are separate
     * values, and reading one says nothing about the other.
     */
    private int status;
    private String msg;
    private DataBean data;

    /**
     * The order here must match writeToParcel: int, then string, then the nested parcelable.
     * readParcelable needs a class loader that can see DataBean, and passing DataBean's own loader
     * provides one.
     */
    public TransferInfoDetailBean(Parcel in) {
        status = in.readInt();
        msg = in.readString();
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Used by the Android framework to rebuild instances; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<TransferInfoDetailBean> CREATOR = new Creator<TransferInfoDetailBean>() {
        @Override
        public TransferInfoDetailBean createFromParcel(Parcel in) {
            return new TransferInfoDetailBean(in);
        }

        @Override
        public TransferInfoDetailBean[] newArray(int size) {
            return new TransferInfoDetailBean[size];
        }
    };

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns 0 because neither this class nor DataBean writes file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(msg);
        // writeParcelable records the class name before calling DataBean.writeToParcel, which is
        // why the reader must be able to load that class; a null data is written as a null marker
        // and read back as null.
        dest.writeParcelable(data, flags);

    }

    /**
     * One transfer record. Every field, including status and the two time fields, is a string
     * copied as-is; the timestamps are not parsed or compared here.
     */
    public static class DataBean implements Parcelable {

        private String id;
        private String order_id;
        private String car_id;
        /**
         * The _z and _f pairs and registration12, registration34 and registration56 are each
         * separate strings; nothing here requires any of them to be set.
         */
        private String car_owner_id_z;
        private String car_owner_id_f;
        private String car_owner_driver_z;
        private String car_owner_driver_f;
        private String transfer_invoice;
        private String transfer_receipt;
        private String registration12;
        private String registration34;
        private String registration56;
        private String status;
        private String add_time;
        private String audit_time;
        private String record_id;
        private String audit_id;
        private String form;
        private String audit_remark;

        /**
         * Reads the nineteen strings in the same sequence that writeToParcel writes them, so a new
         * field must go at the same position in both lists.
         */
        public DataBean(Parcel in) {
            id = in.readString();
            order_id = in.readString();
            car_id = in.readString();
            car_owner_id_z = in.readString();
            car_owner_id_f = in.readString();
            car_owner_driver_z = in.readString();
            car_owner_driver_f = in.readString();
            transfer_invoice = in.readString();
            transfer_receipt = in.readString();
            registration12 = in.readString();
            registration34 = in.readString();
            registration56 = in.readString();
            status = in.readString();
            add_time = in.readString();
            audit_time = in.readString();
            record_id = in.readString();
            audit_id = in.readString();
            form = in.readString();
            audit_remark = in.readString();
        }

        /**
         * Looked up by readParcelable in the outer constructor; it delegates to the Parcel
         * constructor above.
         */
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getCar_id() {
            return car_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public String getCar_owner_id_z() {
            return car_owner_id_z;
        }

        public void setCar_owner_id_z(String car_owner_id_z) {
            this.car_owner_id_z = car_owner_id_z;
        }

        public String getCar_owner_id_f() {
            return car_owner_id_f;
        }

        public void setCar_owner_id_f(String car_owner_id_f) {
            this.car_owner_id_f = car_owner_id_f;
        }

        public String getCar_owner_driver_z() {
            return car_owner_driver_z;
        }

        public void setCar_owner_driver_z(String car_owner_driver_z) {
            this.car_owner_driver_z = car_owner_driver_z;
        }

        public String getCar_owner_driver_f() {
            return car_owner_driver_f;
        }

        public void setCar_owner_driver_f(String car_owner_driver_f) {
            this.car_owner_driver_f = car_owner_driver_f;
        }

        public String getTransfer_invoice() {
            return transfer_invoice;
        }

        public void setTransfer_invoice(String transfer_invoice) {
            this.transfer_invoice = transfer_invoice;
        }

        public String getTransfer_receipt() {
            return transfer_receipt;
        }

        public void setTransfer_receipt(String transfer_receipt) {
            this.transfer_receipt = transfer_receipt;
        }

        public String getRegistration12() {
            return registration12;
        }

        public void setRegistration12(String registration12) {
            this.registration12 = registration12;
        }

        public String getRegistration34() {
            return registration34;
        }

        public void setRegistration34(String registration34) {
            this.registration34 = registration34;
        }

        public String getRegistration56() {
            return registration56;
        }

        public void setRegistration56(String registration56) {
            this.registration56 = registration56;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getAudit_time() {
            return audit_time;
        }

        public void setAudit_time(String audit_time) {
            this.audit_time = audit_time;
        }

        public String getRecord_id() {
            return record_id;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public String getAudit_id() {
            return audit_id;
        }

        public void setAudit_id(String audit_id) {
            this.audit_id = audit_id;
        }

        public String getForm() {
            return form;
        }

        public void setForm(String form) {
            this.form = form;
        }

        public String getAudit_remark() {
            return audit_remark;
        }

        public void setAudit_remark(String audit_remark) {
            this.audit_remark = audit_remark;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order mirrors the Parcel constructor field for field; for example, status is
         * the thirteenth value on both sides, after registration56 and before add_time.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(order_id);
            dest.writeString(car_id);
            dest.writeString(car_owner_id_z);
            dest.writeString(car_owner_id_f);
            dest.writeString(car_owner_driver_z);
            dest.writeString(car_owner_driver_f);
            dest.writeString(transfer_invoice);
            dest.writeString(transfer_receipt);
            dest.writeString(registration12);
            dest.writeString(registration34);
            dest.writeString(registration56);
            dest.writeString(status);
            dest.writeString(add_time);
            dest.writeString(audit_time);
            dest.writeString(record_id);
            dest.writeString(audit_id);
            dest.writeString(form);
            dest.writeString(audit_remark);
        }
    }
}
