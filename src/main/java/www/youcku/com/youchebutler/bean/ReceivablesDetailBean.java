/*
 * Nested data holder: ReceivablesDetailBean wraps one DataBean, which groups a single
 * ReceiptRecordBean with a list of AppDetailsreceiptsBean entries and a list of
 * SelectAllocateCarDataBean entries, the latter each owning a list of RecordBalanceBean.
 * AppDetailsreceiptsBean and its TransferAccountsPicBean are the only types implementing
 * Parcelable, so only they can be written into and rebuilt from an Android Parcel. Each of them
 * must write its fields in exactly the order its Parcel constructor reads them. Everything else is
 * plain getters and setters with no derived values.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReceivablesDetailBean {

    /**
     * Null until setData runs, so callers must check it before reaching into receipt_record or
     * either list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing ReceivablesDetailBean. All three
     * fields start null.
     */
    public static class DataBean {

        private ReceiptRecordBean receipt_record;
        private List<AppDetailsreceiptsBean> app_detailsreceipts;
        private List<SelectAllocateCarDataBean> select_allocate_car_data;

        public ReceiptRecordBean getReceipt_record() {
            return receipt_record;
        }

        public void setReceipt_record(ReceiptRecordBean receipt_record) {
            this.receipt_record = receipt_record;
        }

        public List<AppDetailsreceiptsBean> getApp_detailsreceipts() {
            return app_detailsreceipts;
        }

        public void setApp_detailsreceipts(List<AppDetailsreceiptsBean> app_detailsreceipts) {
            this.app_detailsreceipts = app_detailsreceipts;
        }

        public List<SelectAllocateCarDataBean> getSelect_allocate_car_data() {
            return select_allocate_car_data;
        }

        public void setSelect_allocate_car_data(List<SelectAllocateCarDataBean> select_allocate_car_data) {
            this.select_allocate_car_data = select_allocate_car_data;
        }

        /**
         * Plain record of six String fields with no Parcelable support, so unlike
         * AppDetailsreceiptsBean it cannot be put into a Parcel as is.
         */
        public static class ReceiptRecordBean {

            private String audit_name;
            private String audit_time;
            private String audit_user_name;
            private String label_name;
            private String organ_name;
            private String reject_desc;

            public String getAudit_name() {
                return audit_name;
            }

            public void setAudit_name(String audit_name) {
                this.audit_name = audit_name;
            }

            public String getAudit_time() {
                return audit_time;
            }

            public void setAudit_time(String audit_time) {
                this.audit_time = audit_time;
            }

            public String getAudit_user_name() {
                return audit_user_name;
            }

            public void setAudit_user_name(String audit_user_name) {
                this.audit_user_name = audit_user_name;
            }

            public String getLabel_name() {
                return label_name;
            }

            public void setLabel_name(String label_name) {
                this.label_name = label_name;
            }

            public String getOrgan_name() {
                return organ_name;
            }

            public void setOrgan_name(String organ_name) {
                this.organ_name = organ_name;
            }

            public String getReject_desc() {
                return reject_desc;
            }

            public void setReject_desc(String reject_desc) {
                this.reject_desc = reject_desc;
            }
        }

        /**
         * Each entry describes one payment through its method, bank, card, payer, money and time,
         * plus attached pictures. Parcelling is written by hand, so adding a field means adding it
         * to both writeToParcel and the Parcel constructor at the same position.
         */
        public static class AppDetailsreceiptsBean implements Parcelable {

            private String collect_payment_method;
            private String collect_payment_method_name;
            private String pay_bank_name;
            /**
             * The only primitive field here, so it is 0 after the no-arg constructor. It is
             * written with writeInt rather than writeString.
             */
            private int pay_payment_method;
            private String pay_payment_method_card;
            private String pay_payment_method_name;
            private String pay_payment_money;
            private String pay_payment_people;
            private String pay_payment_time;
            private List<TransferAccountsPicBean> transfer_accounts_pic;
            /**
             * Travels in the parcel as its own String slot, separate from transfer_accounts_pic,
             * and is read just before the picture list.
             */
            private String picPath;

            /**
             * Leaves every String and the list null and pay_payment_method at 0. Setters fill them
             * in afterward.
             */
            public AppDetailsreceiptsBean() {
            }

            /**
             * Reads one int, then nine Strings, then the typed list, matching writeToParcel slot
             * for slot. A Parcel stores no field names. Swapping two reads, for example
             * pay_bank_name and pay_payment_method_card, would silently put each value in the
             * other field. A missing or extra read shifts every later field and can make the list
             * read fail.
             */
            public AppDetailsreceiptsBean(Parcel in) {
                pay_payment_method = in.readInt();
                pay_bank_name = in.readString();
                pay_payment_method_card = in.readString();
                pay_payment_people = in.readString();
                pay_payment_money = in.readString();
                pay_payment_time = in.readString();
                pay_payment_method_name = in.readString();
                collect_payment_method_name = in.readString();
                collect_payment_method = in.readString();
                picPath = in.readString();
                // Uses TransferAccountsPicBean.CREATOR to rebuild each element. If the writer
                // passed a null list, Parcel records that, and this call returns null rather than
                // an empty list.
                transfer_accounts_pic = in.createTypedArrayList(AppDetailsreceiptsBean.TransferAccountsPicBean.CREATOR);
            }

            /**
             * The order here is the contract the Parcel constructor depends on: the int first,
             * then the Strings from pay_bank_name to picPath, then the picture list last. flags is
             * never read, so the output is the same whatever flags are passed.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(pay_payment_method);
                dest.writeString(pay_bank_name);
                dest.writeString(pay_payment_method_card);
                dest.writeString(pay_payment_people);
                dest.writeString(pay_payment_money);
                dest.writeString(pay_payment_time);
                dest.writeString(pay_payment_method_name);
                dest.writeString(collect_payment_method_name);
                dest.writeString(collect_payment_method);
                dest.writeString(picPath);
                dest.writeTypedList(transfer_accounts_pic);
            }

            /**
             * Returns 0 because no field is a file descriptor or other special object that would
             * need the CONTENTS_FILE_DESCRIPTOR bit.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android looks up this public static CREATOR field by name when unparcelling the
             * type, for example through createTypedArrayList. newArray returns an array of nulls
             * of the requested size.
             */
            public static final Creator<AppDetailsreceiptsBean> CREATOR = new Creator<AppDetailsreceiptsBean>() {
                @Override
                public AppDetailsreceiptsBean createFromParcel(Parcel in) {
                    return new AppDetailsreceiptsBean(in);
                }

                @Override
                public AppDetailsreceiptsBean[] newArray(int size) {
                    return new AppDetailsreceiptsBean[size];
                }
            };

            public String getCollect_payment_method() {
                return collect_payment_method;
            }

            public void setCollect_payment_method(String collect_payment_method) {
                this.collect_payment_method = collect_payment_method;
            }

            public String getCollect_payment_method_name() {
                return collect_payment_method_name;
            }

            public void setCollect_payment_method_name(String collect_payment_method_name) {
                this.collect_payment_method_name = collect_payment_method_name;
            }

            public String getPay_bank_name() {
                return pay_bank_name;
            }

            public void setPay_bank_name(String pay_bank_name) {
                this.pay_bank_name = pay_bank_name;
            }

            public int getPay_payment_method() {
                return pay_payment_method;
            }

            public void setPay_payment_method(int pay_payment_method) {
                this.pay_payment_method = pay_payment_method;
            }

            public String getPay_payment_method_card() {
                return pay_payment_method_card;
            }

            public void setPay_payment_method_card(String pay_payment_method_card) {
                this.pay_payment_method_card = pay_payment_method_card;
            }

            public String getPay_payment_method_name() {
                return pay_payment_method_name;
            }

            public void setPay_payment_method_name(String pay_payment_method_name) {
                this.pay_payment_method_name = pay_payment_method_name;
            }

            public String getPay_payment_money() {
                return pay_payment_money;
            }

            public void setPay_payment_money(String pay_payment_money) {
                this.pay_payment_money = pay_payment_money;
            }

            public String getPay_payment_people() {
                return pay_payment_people;
            }

            public void setPay_payment_people(String pay_payment_people) {
                this.pay_payment_people = pay_payment_people;
            }

            public String getPay_payment_time() {
                return pay_payment_time;
            }

            public void setPay_payment_time(String pay_payment_time) {
                this.pay_payment_time = pay_payment_time;
            }

            public List<TransferAccountsPicBean> getTransfer_accounts_pic() {
                return transfer_accounts_pic;
            }

            public void setTransfer_accounts_pic(List<TransferAccountsPicBean> transfer_accounts_pic) {
                this.transfer_accounts_pic = transfer_accounts_pic;
            }

            public String getPicPath() {
                return picPath;
            }

            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }

            /**
             * Holds one picture entry as two Strings, pic and thumb. Its only constructor takes a
             * Parcel, so code cannot create one with new without supplying a Parcel.
             */
            public static class TransferAccountsPicBean implements Parcelable {
                /**
                 * Used by the outer class's createTypedArrayList call to rebuild each element of
                 * transfer_accounts_pic.
                 */
                public static final Parcelable.Creator<TransferAccountsPicBean> CREATOR = new Parcelable.Creator<TransferAccountsPicBean>() {
                    @Override
                    public AppDetailsreceiptsBean.TransferAccountsPicBean createFromParcel(Parcel source) {
                        return new AppDetailsreceiptsBean.TransferAccountsPicBean(source);
                    }

                    @Override
                    public AppDetailsreceiptsBean.TransferAccountsPicBean[] newArray(int size) {
                        return new AppDetailsreceiptsBean.TransferAccountsPicBean[size];
                    }
                };

                private String pic;
                private String thumb;

                /**
                 * Reads pic then thumb, the same order writeToParcel writes them. Swapping either
                 * side would exchange the two values.
                 */
                public TransferAccountsPicBean(Parcel source) {
                    this.pic = source.readString();
                    this.thumb = source.readString();
                }

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public String getThumb() {
                    return thumb;
                }

                public void setThumb(String thumb) {
                    this.thumb = thumb;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes only the two Strings and no type tag, so the reader must already know it
                 * is reading this type, as writeTypedList and createTypedArrayList assume.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.pic);
                    dest.writeString(this.thumb);
                }
            }
        }

        /**
         * Plain record of String money fields plus a list of RecordBalanceBean, not Parcelable.
         * Nothing here computes car_surplus_balance or total_this_allocation from the other
         * fields, so they hold whatever was set.
         */
        public static class SelectAllocateCarDataBean {

            private String car_surplus_balance;
            private String deal_price;
            private String plate_number;
            private String receivable_balance;
            private String this_allocation;
            private String total_this_allocation;
            /**
             * Null until setRecord_balance runs. The getter returns the same list reference, not a
             * copy.
             */
            private List<RecordBalanceBean> record_balance;

            public String getCar_surplus_balance() {
                return car_surplus_balance;
            }

            public void setCar_surplus_balance(String car_surplus_balance) {
                this.car_surplus_balance = car_surplus_balance;
            }

            public String getDeal_price() {
                return deal_price;
            }

            public void setDeal_price(String deal_price) {
                this.deal_price = deal_price;
            }

            public String getPlate_number() {
                return plate_number;
            }

            public void setPlate_number(String plate_number) {
                this.plate_number = plate_number;
            }

            public String getReceivable_balance() {
                return receivable_balance;
            }

            public void setReceivable_balance(String receivable_balance) {
                this.receivable_balance = receivable_balance;
            }

            public String getThis_allocation() {
                return this_allocation;
            }

            public void setThis_allocation(String this_allocation) {
                this.this_allocation = this_allocation;
            }

            public String getTotal_this_allocation() {
                return total_this_allocation;
            }

            public void setTotal_this_allocation(String total_this_allocation) {
                this.total_this_allocation = total_this_allocation;
            }

            public List<RecordBalanceBean> getRecord_balance() {
                return record_balance;
            }

            public void setRecord_balance(List<RecordBalanceBean> record_balance) {
                this.record_balance = record_balance;
            }

            /**
             * Not static, so each instance is tied to an enclosing SelectAllocateCarDataBean and
             * keeps a reference to it. Code outside must create one as outer.new
             * RecordBalanceBean().
             */
            public class RecordBalanceBean {

                private String amount;
                private String history_amount;
                private String label_name;
                private String record_time;

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public String getHistory_amount() {
                    return history_amount;
                }

                public void setHistory_amount(String history_amount) {
                    this.history_amount = history_amount;
                }

                public String getLabel_name() {
                    return label_name;
                }

                public void setLabel_name(String label_name) {
                    this.label_name = label_name;
                }

                public String getRecord_time() {
                    return record_time;
                }

                public void setRecord_time(String record_time) {
                    this.record_time = record_time;
                }
            }
        }
    }
}
