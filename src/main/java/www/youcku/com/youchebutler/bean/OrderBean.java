/*
 * Models an order-list response and lets single car rows travel between Android components.
 * OrderBean carries paging fields, a numeric status and a list of OrderDataBean entries. Each
 * entry carries order-level text fields, two int fields, a selection flag and a list of
 * CarInfoBean rows. CarInfoBean and its nested OwnershipTransferDepositInfoBean implement both
 * Parcelable and Serializable, OrderDataBean implements only Serializable, and OrderBean
 * implements neither. On the Parcelable path, each Parcel constructor must read fields in exactly
 * the order its writeToParcel writes them, and the car row writes the deposit bean in the middle
 * of that sequence.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Has only plain accessors and implements neither Serializable nor Parcelable, so it cannot itself
 * be put into an Intent or Bundle; only its OrderDataBean entries or their car rows can be passed
 * that way.
 */
public class OrderBean {

    /**
     * Kept as a String although it names a count, unlike the int status below, so any numeric use
     * needs parsing; it stays null until setCount_order is called.
     */
    private String count_order;
    /**
     * An int, so an instance whose status was never set reads 0 here, whereas every String field
     * of this class starts as null.
     */
    private int status;
    /**
     * page and uid are plain Strings, and their setters do no range or format check.
     */
    private String page;
    private String uid;

    /**
     * Null until setOrder_data runs; neither the setter nor the getter copies the list, so this
     * bean and its callers share one list instance.
     */
    private List<OrderDataBean> order_data;

    /**
     * Returns the raw String as stored, or null if it was never set.
     */
    public String getCount_order() {
        return count_order;
    }

    public String getPage() {
        return page;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this bean;
     * check for null before iterating.
     */
    public List<OrderDataBean> getOrder_data() {
        return order_data;
    }

    public void setCount_order(String count_order) {
        this.count_order = count_order;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setOrder_data(List<OrderDataBean> order_data) {
        this.order_data = order_data;
    }

    /**
     * One order entry. It implements Serializable and its car_info rows do too, so the entry can
     * go through Java serialization as long as the List instance given to setCar_info is also
     * serializable.
     */
    public static class OrderDataBean implements Serializable {
        /**
         * Amounts, times and flags in this class are all Strings that are never parsed here, so
         * callers that compare or add them must convert them first and handle null.
         */
        private String add_time;
        private String conc;
        private String contract_status;
        private String curator_id;
        /**
         * days and days_color are the only int fields of this entry, so they read 0, not null,
         * when never set.
         */
        private int days;
        private String order_remaining_time;
        private int days_color;
        private String days_desc;
        private String discount;
        private String is_curator;
        private String is_curator_desc;
        private String is_gray;
        private String msg;
        private String order_id;
        private String order_no;
        private String order_total_amount;
        private String organ_contact;
        private String organ_id;
        private String paied_total_amount;
        private String car_total_count;// 车辆数
        private String status_desc;
        private String total_conc_amount;
        private String order_type;
        private String cars_price;
        private String type;// 类型
        /**
         * This status is a String, while OrderBean.status is an int, so values from the two levels
         * can't be compared directly.
         */
        private String status;

        /**
         * Rows for the cars in this entry; null until setCar_info runs, and shared with callers
         * because getCar_info returns the same reference.
         */
        private List<CarInfoBean> car_info;
        /**
         * Defaults to false on every new entry; no other method here reads it, so it changes only
         * through setCheck.
         */
        private boolean isCheck;

        /**
         * The pair is named isCheck/setCheck rather than getIsCheck, so tools that derive property
         * names from accessors, such as JavaBeans introspection, see a property called check.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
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

        public String getConc() {
            return conc;
        }

        public String getContract_status() {
            return contract_status;
        }

        public String getCurator_id() {
            return curator_id;
        }

        public int getDays() {
            return days;
        }

        public String getOrder_remaining_time() {
            return order_remaining_time;
        }

        public int getDays_color() {
            return days_color;
        }

        public String getDays_desc() {
            return days_desc;
        }

        public String getDiscount() {
            return discount;
        }

        public String getIs_curator() {
            return is_curator;
        }

        public String getIs_curator_desc() {
            return is_curator_desc;
        }

        public String getIs_gray() {
            return is_gray;
        }

        public String getMsg() {
            return msg;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getOrder_total_amount() {
            return order_total_amount;
        }

        public String getOrgan_contact() {
            return organ_contact;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public String getPaied_total_amount() {
            return paied_total_amount;
        }

        public String getCar_total_count() {
            return car_total_count;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public String getTotal_conc_amount() {
            return total_conc_amount;
        }

        public String getCars_price() {
            return cars_price;
        }

        public String getType() {
            return type;
        }

        public String getOrder_type() {
            return order_type;
        }

        public List<CarInfoBean> getCar_info() {
            return car_info;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setConc(String conc) {
            this.conc = conc;
        }

        public void setContract_status(String contract_status) {
            this.contract_status = contract_status;
        }

        public void setCurator_id(String curator_id) {
            this.curator_id = curator_id;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public void setOrder_remaining_time(String order_remaining_time) {
            this.order_remaining_time = order_remaining_time;
        }

        public void setDays_color(int days_color) {
            this.days_color = days_color;
        }

        public void setDays_desc(String days_desc) {
            this.days_desc = days_desc;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setIs_curator(String is_curator) {
            this.is_curator = is_curator;
        }

        public void setIs_curator_desc(String is_curator_desc) {
            this.is_curator_desc = is_curator_desc;
        }

        public void setIs_gray(String is_gray) {
            this.is_gray = is_gray;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setOrder_total_amount(String order_total_amount) {
            this.order_total_amount = order_total_amount;
        }

        public void setOrgan_contact(String organ_contact) {
            this.organ_contact = organ_contact;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public void setPaied_total_amount(String paied_total_amount) {
            this.paied_total_amount = paied_total_amount;
        }

        public void setCar_total_count(String car_total_count) {
            this.car_total_count = car_total_count;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        public void setTotal_conc_amount(String total_conc_amount) {
            this.total_conc_amount = total_conc_amount;
        }

        public void setCars_price(String cars_price) {
            this.cars_price = cars_price;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        /**
         * Stores the given list without copying it; passing null makes getCar_info return null.
         */
        public void setCar_info(List<CarInfoBean> car_info) {
            this.car_info = car_info;
        }

        /**
         * A single car row that can travel two ways: as Parcelable, through writeToParcel and the
         * Parcel constructor, or as Serializable, through Java's default field-by-field
         * serialization, which also covers the nested deposit bean because that bean is
         * Serializable too.
         */
        public static class CarInfoBean implements Parcelable,Serializable{
            /**
             * Like the order entry, this row keeps money amounts as Strings and never parses them,
             * so a null or non-numeric value reaches callers unchanged.
             */
            private String amount_paid;
            private String car_id;
            private String car_order_id;
            private String car_status;
            private String deal_price;
            private String delivery_fee;
            private String delivery_fee_belong;
            private String is_gray;
            /**
             * hasOwnershipDeposit and isShowOwnershipDepositButton are Strings, not booleans, so
             * callers must compare their text rather than test them directly.
             */
            private String hasOwnershipDeposit;
            private String isShowOwnershipDepositButton;
            private String transfer_certify;
            private String mention_fee;
            private String mention_fee_belong;
            private String order_id;
            private String other_fee;
            private String other_fee_belong;
            private String pic_main;
            private String plate_number;
            private String remaining_allocation_amount;
            private String sale_time;
            private String status;
            private String type_name;
            private String vin;
            private String car_contract;
            private String car_contract_url;
            private String payPrice;
            private String transferMoney;
            private String sign_status;
            private String is_cleared_up;
            private int  is_transfer;//是否可以过户照片 0,不能,1可以
            private OwnershipTransferDepositInfoBean ownership_transfer_deposit_info;//商户待过户押金
            private String take_car_contract_btn;
            private String take_car_contract_url;
            private String take_car_contract_notice;
            private String pay_amount_check_not_ok;
            /**
             * The show_* flags are Strings too, and the Parcel code passes them through unchanged.
             */
            private String show_more;
            private String show_after_sale;
            private String show_money_detail;
            private String show_return_money;
            private String show_registration;
            private String show_pay_money;
            private String show_bond;
            /**
             * The last field declared and also the last value written and read in the Parcel
             * sequence; a new field appended to the parcel should follow it in both places.
             */
            private String is_deposit;

            /**
             * These accessors sit above the constructors; an accessor's place in the class has no
             * effect, unlike a field's place in the Parcel sequence.
             */
            public String getIs_deposit() {
                return is_deposit;
            }

            public void setIs_deposit(String is_deposit) {
                this.is_deposit = is_deposit;
            }

            /**
             * Leaves every String null, is_transfer 0 and the deposit bean null; it is the only
             * way to build a row without a Parcel.
             */
            public CarInfoBean() {
            }

            /**
             * Rebuilds a row from a Parcel by reading values strictly in the order writeToParcel
             * wrote them: 29 Strings, one int, the nested deposit bean, then 12 Strings. A Parcel
             * has no field names, so if a new String were written after vin but not read here,
             * car_contract would receive the new value, each later String would shift one place,
             * and the readInt for is_transfer would consume bytes meant for a String.
             */
            public CarInfoBean(Parcel in) {
                amount_paid = in.readString();
                car_id = in.readString();
                car_order_id = in.readString();
                car_status = in.readString();
                deal_price = in.readString();
                delivery_fee = in.readString();
                delivery_fee_belong = in.readString();
                is_gray = in.readString();
                hasOwnershipDeposit = in.readString();
                isShowOwnershipDepositButton = in.readString();
                transfer_certify = in.readString();
                mention_fee = in.readString();
                mention_fee_belong = in.readString();
                order_id = in.readString();
                other_fee = in.readString();
                other_fee_belong = in.readString();
                pic_main = in.readString();
                plate_number = in.readString();
                remaining_allocation_amount = in.readString();
                sale_time = in.readString();
                status = in.readString();
                type_name = in.readString();
                vin = in.readString();
                car_contract = in.readString();
                car_contract_url = in.readString();
                payPrice = in.readString();
                transferMoney = in.readString();
                sign_status = in.readString();
                is_cleared_up = in.readString();
                // Read with readInt because writeToParcel writes it with writeInt; changing the
                // field's type needs both sides changed together.
                is_transfer = in.readInt();
                // The nested bean's class loader lets the Parcel find its CREATOR; if
                // writeToParcel was given a null deposit bean, this read returns null, so the
                // field may be null after unparceling.
                ownership_transfer_deposit_info = in.readParcelable(OwnershipTransferDepositInfoBean.class.getClassLoader());
                // The four contract and payment-check Strings follow the nested bean, in the same
                // order writeToParcel uses after it.
                take_car_contract_btn = in.readString();
                take_car_contract_url = in.readString();
                take_car_contract_notice = in.readString();
                pay_amount_check_not_ok = in.readString();


                // The show_* Strings and then is_deposit complete the sequence; they are read last
                // because they are written last.
                show_more = in.readString();
                show_after_sale = in.readString();
                show_money_detail = in.readString();
                show_return_money = in.readString();
                show_registration = in.readString();
                show_pay_money = in.readString();
                show_bond = in.readString();
                is_deposit = in.readString();
            }

            public String getIs_gray() {
                return is_gray;
            }

            public void setIs_gray(String is_gray) {
                this.is_gray = is_gray;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getTake_car_contract_btn() {
                return take_car_contract_btn;
            }

            public void setTake_car_contract_btn(String take_car_contract_btn) {
                this.take_car_contract_btn = take_car_contract_btn;
            }

            public String getTake_car_contract_url() {
                return take_car_contract_url;
            }

            public void setTake_car_contract_url(String take_car_contract_url) {
                this.take_car_contract_url = take_car_contract_url;
            }

            public String getTake_car_contract_notice() {
                return take_car_contract_notice;
            }

            public void setTake_car_contract_notice(String take_car_contract_notice) {
                this.take_car_contract_notice = take_car_contract_notice;
            }

            public String getPay_amount_check_not_ok() {
                return pay_amount_check_not_ok;
            }

            public void setPay_amount_check_not_ok(String pay_amount_check_not_ok) {
                this.pay_amount_check_not_ok = pay_amount_check_not_ok;
            }

            /**
             * Returns 0 for a row built with the no-arg constructor whose value was never set.
             */
            public int getIs_transfer() {
                return is_transfer;
            }

            public void setIs_transfer(int is_transfer) {
                this.is_transfer = is_transfer;
            }

            public String getIs_cleared_up() {
                return is_cleared_up;
            }

            public void setIs_cleared_up(String is_cleared_up) {
                this.is_cleared_up = is_cleared_up;
            }

            public String getAmount_paid() {
                return amount_paid;
            }

            public String getCar_id() {
                return car_id;
            }

            public String getCar_order_id() {
                return car_order_id;
            }

            public String getCar_status() {
                return car_status;
            }

            public String getDeal_price() {
                return deal_price;
            }

            public String getDelivery_fee() {
                return delivery_fee;
            }

            public String getDelivery_fee_belong() {
                return delivery_fee_belong;
            }

            public String getHasOwnershipDeposit() {
                return hasOwnershipDeposit;
            }

            public String getIsShowOwnershipDepositButton() {
                return isShowOwnershipDepositButton;
            }

            public String getTransfer_certify() {
                return transfer_certify;
            }

            public String getMention_fee() {
                return mention_fee;
            }

            public String getMention_fee_belong() {
                return mention_fee_belong;
            }

            public String getOther_fee() {
                return other_fee;
            }

            public String getOther_fee_belong() {
                return other_fee_belong;
            }

            public String getPic_main() {
                return pic_main;
            }

            public String getPlate_number() {
                return plate_number;
            }

            public String getRemaining_allocation_amount() {
                return remaining_allocation_amount;
            }

            public String getSale_time() {
                return sale_time;
            }

            public String getStatus() {
                return status;
            }

            public String getType_name() {
                return type_name;
            }

            public String getVin() {
                return vin;
            }

            public void setAmount_paid(String amount_paid) {
                this.amount_paid = amount_paid;
            }

            public void setCar_id(String car_id) {
                this.car_id = car_id;
            }

            public void setCar_order_id(String car_order_id) {
                this.car_order_id = car_order_id;
            }

            public void setCar_status(String car_status) {
                this.car_status = car_status;
            }

            public void setDeal_price(String deal_price) {
                this.deal_price = deal_price;
            }

            public void setDelivery_fee(String delivery_fee) {
                this.delivery_fee = delivery_fee;
            }

            public void setDelivery_fee_belong(String delivery_fee_belong) {
                this.delivery_fee_belong = delivery_fee_belong;
            }

            public void setHasOwnershipDeposit(String hasOwnershipDeposit) {
                this.hasOwnershipDeposit = hasOwnershipDeposit;
            }

            public void setIsShowOwnershipDepositButton(String isShowOwnershipDepositButton) {
                this.isShowOwnershipDepositButton = isShowOwnershipDepositButton;
            }

            public void setTransfer_certify(String transfer_certify) {
                this.transfer_certify = transfer_certify;
            }

            public void setMention_fee(String mention_fee) {
                this.mention_fee = mention_fee;
            }

            public void setMention_fee_belong(String mention_fee_belong) {
                this.mention_fee_belong = mention_fee_belong;
            }

            public void setOther_fee(String other_fee) {
                this.other_fee = other_fee;
            }

            public void setOther_fee_belong(String other_fee_belong) {
                this.other_fee_belong = other_fee_belong;
            }

            public void setPic_main(String pic_main) {
                this.pic_main = pic_main;
            }

            public void setPlate_number(String plate_number) {
                this.plate_number = plate_number;
            }

            public void setRemaining_allocation_amount(String remaining_allocation_amount) {
                this.remaining_allocation_amount = remaining_allocation_amount;
            }

            public void setSale_time(String sale_time) {
                this.sale_time = sale_time;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public void setVin(String vin) {
                this.vin = vin;
            }

            /**
             * May be null, both for rows built without a Parcel and for rows whose parcel carried
             * a null deposit bean.
             */
            public OwnershipTransferDepositInfoBean getOwnership_transfer_deposit_info() {
                return ownership_transfer_deposit_info;
            }

            public void setOwnership_transfer_deposit_info(OwnershipTransferDepositInfoBean ownership_transfer_deposit_info) {
                this.ownership_transfer_deposit_info = ownership_transfer_deposit_info;
            }

            public String getCar_contract() {
                return car_contract;
            }

            /**
             * Private, so code outside this class can't set car_contract; apart from this setter,
             * the Parcel constructor is the only code here that assigns it.
             */
            private void setCar_contract(String car_contract) {
                this.car_contract = car_contract;
            }

            public String getCar_contract_url() {
                return car_contract_url;
            }

            /**
             * Private for the same reason as setCar_contract; outside callers get the URL only
             * from the Parcel constructor or from Java deserialization.
             */
            private void setCar_contract_url(String car_contract_url) {
                this.car_contract_url = car_contract_url;
            }

            public String getPayPrice() {
                return payPrice;
            }

            public void setPayPrice(String payPrice) {
                this.payPrice = payPrice;
            }

            public String getTransferMoney() {
                return transferMoney;
            }

            public void setTransferMoney(String transferMoney) {
                this.transferMoney = transferMoney;
            }

            public String getSign_status() {
                return sign_status;
            }

            public void setSign_status(String sign_status) {
                this.sign_status = sign_status;
            }


            public String getShow_more() {
                return show_more;
            }

            public void setShow_more(String show_more) {
                this.show_more = show_more;
            }

            public String getShow_after_sale() {
                return show_after_sale;
            }

            public void setShow_after_sale(String show_after_sale) {
                this.show_after_sale = show_after_sale;
            }

            public String getShow_money_detail() {
                return show_money_detail;
            }

            public void setShow_money_detail(String show_money_detail) {
                this.show_money_detail = show_money_detail;
            }

            public String getShow_return_money() {
                return show_return_money;
            }

            public void setShow_return_money(String show_return_money) {
                this.show_return_money = show_return_money;
            }

            public String getShow_registration() {
                return show_registration;
            }

            public void setShow_registration(String show_registration) {
                this.show_registration = show_registration;
            }

            public String getShow_pay_money() {
                return show_pay_money;
            }

            public void setShow_pay_money(String show_pay_money) {
                this.show_pay_money = show_pay_money;
            }

            public String getShow_bond() {
                return show_bond;
            }

            public void setShow_bond(String show_bond) {
                this.show_bond = show_bond;
            }

            /**
             * Writes every field into the Parcel as an ordered, unnamed sequence. The Parcel
             * constructor reads it back by position, so adding, removing or reordering a write
             * here needs the same change there.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(amount_paid);
                dest.writeString(car_id);
                dest.writeString(car_order_id);
                dest.writeString(car_status);
                dest.writeString(deal_price);
                dest.writeString(delivery_fee);
                dest.writeString(delivery_fee_belong);
                dest.writeString(is_gray);
                dest.writeString(hasOwnershipDeposit);
                dest.writeString(isShowOwnershipDepositButton);
                dest.writeString(transfer_certify);
                dest.writeString(mention_fee);
                dest.writeString(mention_fee_belong);
                dest.writeString(order_id);
                dest.writeString(other_fee);
                dest.writeString(other_fee_belong);
                dest.writeString(pic_main);
                dest.writeString(plate_number);
                dest.writeString(remaining_allocation_amount);
                dest.writeString(sale_time);
                dest.writeString(status);
                dest.writeString(type_name);
                dest.writeString(vin);
                dest.writeString(car_contract);
                dest.writeString(car_contract_url);
                dest.writeString(payPrice);
                dest.writeString(transferMoney);
                dest.writeString(sign_status);
                dest.writeString(is_cleared_up);
                // The only int in the sequence and its 30th value, placed between is_cleared_up
                // and the nested bean.
                dest.writeInt(is_transfer);
                // Writes the nested bean's class name and then calls that bean's own writeToParcel
                // with the same flags; a null bean is written as a null marker, which
                // readParcelable turns back into null.
                dest.writeParcelable(ownership_transfer_deposit_info, flags);
                dest.writeString(take_car_contract_btn);
                dest.writeString(take_car_contract_url);
                dest.writeString(take_car_contract_notice);
                dest.writeString(pay_amount_check_not_ok);
                dest.writeString(show_more);
                dest.writeString(show_after_sale);
                dest.writeString(show_money_detail);
                dest.writeString(show_return_money);
                dest.writeString(show_registration);
                dest.writeString(show_pay_money);
                dest.writeString(show_bond);
                dest.writeString(is_deposit);
            }

            /**
             * Returns 0 because no field holds a file descriptor; the nested bean returns 0 for
             * the same reason.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android looks up this public static field by the exact name CREATOR when unparceling
             * a CarInfoBean, so renaming or removing it stops rows from being read back out of a
             * Parcel.
             */
            public static final Parcelable.Creator<CarInfoBean> CREATOR = new Parcelable.Creator<CarInfoBean>() {
                @Override
                public CarInfoBean createFromParcel(Parcel source) {
                    // Delegates to the Parcel constructor, which holds the read order.
                    return new CarInfoBean(source);
                }

                @Override
                public CarInfoBean[] newArray(int size) {
                    // Returns an array of the given size filled with nulls, for the Parcel to fill
                    // when it reads typed arrays.
                    return new CarInfoBean[size];
                }
            };

            /**
             * Deposit details of one car, held as three Strings. Its only constructor takes a
             * Parcel, so plain Java code has no no-arg way to build one, and a row built with
             * CarInfoBean's no-arg constructor keeps this field null until a bean is passed to the
             * setter.
             */
            public static class OwnershipTransferDepositInfoBean implements Parcelable,Serializable {
                private String deposit;
                private String frozenAmount;
                private String unfrostAmount;

                /**
                 * Reads deposit, frozenAmount and unfrostAmount in that order, matching this
                 * class's writeToParcel.
                 */
                public OwnershipTransferDepositInfoBean(Parcel in) {
                    deposit = in.readString();
                    frozenAmount = in.readString();
                    unfrostAmount = in.readString();
                }

                /**
                 * The CREATOR that CarInfoBean's readParcelable call reaches through this class's
                 * loader; it must keep this name.
                 */
                public static final Creator<OwnershipTransferDepositInfoBean> CREATOR = new Creator<OwnershipTransferDepositInfoBean>() {
                    @Override
                    public OwnershipTransferDepositInfoBean createFromParcel(Parcel in) {
                        return new OwnershipTransferDepositInfoBean(in);
                    }

                    @Override
                    public OwnershipTransferDepositInfoBean[] newArray(int size) {
                        return new OwnershipTransferDepositInfoBean[size];
                    }
                };

                public String getDeposit() {
                    return deposit;
                }

                public void setDeposit(String deposit) {
                    this.deposit = deposit;
                }

                public String getFrozenAmount() {
                    return frozenAmount;
                }

                public void setFrozenAmount(String frozenAmount) {
                    this.frozenAmount = frozenAmount;
                }

                public String getUnfrostAmount() {
                    return unfrostAmount;
                }

                public void setUnfrostAmount(String unfrostAmount) {
                    this.unfrostAmount = unfrostAmount;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes the three Strings in the order the Parcel constructor reads them; a new
                 * field must be added at the same position in both.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(deposit);
                    dest.writeString(frozenAmount);
                    dest.writeString(unfrostAmount);
                }
            }


        }
    }
}
