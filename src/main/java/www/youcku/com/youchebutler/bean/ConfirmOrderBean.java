/*
 * Holds an order-confirmation payload: a top-level pay_type_edition string and a DataBean that
 * carries two totals plus a list of CarInfoBean entries. Data moves only through plain getters and
 * setters, which never compute, check or convert anything. As a result the totals are not derived
 * from the per-entry amounts and nothing here keeps them in agreement. Most amounts are Strings,
 * but CarInfoBean.money is a BigDecimal, so it holds an exact decimal value.
 */
package www.youcku.com.youchebutler.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * None of the three classes here implements Serializable. Passing an instance through Java object
 * serialization throws NotSerializableException.
 */
public class ConfirmOrderBean {

    /**
     * Null until setData is called, so reads through getData need a null check first.
     */
    private DataBean data;
    private String pay_type_edition;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getPay_type_edition() {
        return pay_type_edition;
    }

    public void setPay_type_edition(String pay_type_edition) {
        this.pay_type_edition = pay_type_edition;
    }

    public static class DataBean {

        /**
         * Both totals are text. Arithmetic on them needs parsing, for example new
         * BigDecimal(num_price), which throws NumberFormatException on non-numeric text and
         * NullPointerException on null.
         */
        private String total_ownership_transfer_deposit;
        private String num_price;
        /**
         * Stored by reference: getCar_info returns the same list passed to setCar_info, so adding
         * or removing entries through either reference changes what this bean holds. It stays null
         * until set, so check for null before iterating.
         */
        private List<CarInfoBean> car_info;

        public String getTotal_ownership_transfer_deposit() {
            return total_ownership_transfer_deposit;
        }

        public void setTotal_ownership_transfer_deposit(String total_ownership_transfer_deposit) {
            this.total_ownership_transfer_deposit = total_ownership_transfer_deposit;
        }

        public String getNum_price() {
            return num_price;
        }

        public void setNum_price(String num_price) {
            this.num_price = num_price;
        }

        public List<CarInfoBean> getCar_info() {
            return car_info;
        }

        public void setCar_info(List<CarInfoBean> car_info) {
            this.car_info = car_info;
        }

        public static class CarInfoBean {

            /**
             * A primitive int, so it reads 0 when never set.
             */
            private int add_type;
            private String location;
            private String applicant_price;
            private String vin;
            private String type_name;
            /**
             * BigDecimal keeps the exact decimal value. For example, new BigDecimal("0.1").add(new
             * BigDecimal("0.2")) equals 0.3, while the double sum 0.1 + 0.2 gives
             * 0.30000000000000004. Converting to double before summing would lose that exactness.
             */
            private BigDecimal money;
            private String plate_number;
            private String realname;
            private String applicant_time;
            private String license_reg_date;
            private String detection_level;
            private String applicant_price_sum;
            private String base_price;
            private String logistics_fee;
            private String filing_fee;
            private String pay_type;
            private String payment_ratio;
            private String pay_type_name;
            private String id;
            private String kilometre;
            private String pic_surface_1;

            /**
             * These three amounts are separate Strings. No code here checks that they add up to
             * money or applicant_price_sum.
             */
            private String first_pay;
            private String last_pay;
            private String second_pay;

            public String getFirst_pay() {
                return first_pay;
            }

            public void setFirst_pay(String first_pay) {
                this.first_pay = first_pay;
            }

            public String getLast_pay() {
                return last_pay;
            }

            public void setLast_pay(String last_pay) {
                this.last_pay = last_pay;
            }

            public String getSecond_pay() {
                return second_pay;
            }

            public void setSecond_pay(String second_pay) {
                this.second_pay = second_pay;
            }

            public String getKilometre() {
                return kilometre;
            }

            public void setKilometre(String kilometre) {
                this.kilometre = kilometre;
            }

            public String getBase_price() {
                return base_price;
            }
            public void setBase_price(String base_price) {
                this.base_price = base_price;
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
            public String getPay_type_name() {
                return pay_type_name;
            }
            public void setPay_type_name(String pay_type_name) {
                this.pay_type_name = pay_type_name;
            }
            public String getId() {
                return id;
            }
            public void setId(String id) {
                this.id = id;
            }

            public int getAdd_type() {
                return add_type;
            }
            public void setAdd_type(int add_type) {
                this.add_type = add_type;
            }
            public String getLocation() {
                return location;
            }
            public void setLocation(String location) {
                this.location = location;
            }

            public String getApplicant_price() {
                return applicant_price;
            }

            public void setApplicant_price(String applicant_price) {
                this.applicant_price = applicant_price;
            }

            public String getVin() {
                return vin;
            }

            public void setVin(String vin) {
                this.vin = vin;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            /**
             * BigDecimal is immutable, so a caller holding the returned reference cannot change
             * the stored amount; only setMoney replaces it.
             */
            public BigDecimal getMoney() {
                return money;
            }

            public void setMoney(BigDecimal money) {
                this.money = money;
            }

            public String getPlate_number() {
                return plate_number;
            }

            public void setPlate_number(String plate_number) {
                this.plate_number = plate_number;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getApplicant_time() {
                return applicant_time;
            }

            public void setApplicant_time(String applicant_time) {
                this.applicant_time = applicant_time;
            }

            public String getLicense_reg_date() {
                return license_reg_date;
            }

            public void setLicense_reg_date(String license_reg_date) {
                this.license_reg_date = license_reg_date;
            }

            public String getDetection_level() {
                return detection_level;
            }

            public void setDetection_level(String detection_level) {
                this.detection_level = detection_level;
            }

            public String getApplicant_price_sum() {
                return applicant_price_sum;
            }

            public void setApplicant_price_sum(String applicant_price_sum) {
                this.applicant_price_sum = applicant_price_sum;
            }
            public String getPic_surface_1() {
                return pic_surface_1;
            }

            public void setPic_surface_1(String pic_surface_1) {
                this.pic_surface_1 = pic_surface_1;
            }
        }
    }
}
