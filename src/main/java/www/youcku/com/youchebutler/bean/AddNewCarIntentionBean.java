/*
 * Holds twelve fields with the same names and types as AddCertificateBean. It has no receiver_type
 * or recharge_account and no defaulting getter, so every getter returns exactly what was last set.
 * It is Serializable, and all of its field types are String or int.
 */
package www.youcku.com.youchebutler.bean;

import java.io.Serializable;

public class AddNewCarIntentionBean implements Serializable{
    /**
     * amount is text and null until set; any numeric use needs a parse by the caller.
     */
    private String amount;
    private String bussin_name;
    private String collect_payment_method;
    private String img;
    /**
     * organ_id, pay_payment_method and transfer_id read as 0 when never set.
     */
    private int organ_id;
    private String pay_bank_name;
    /**
     * pay_payment_method is an int while collect_payment_method is a String, so the two method
     * values need different handling by callers.
     */
    private int pay_payment_method;
    private String pay_payment_method_card;
    private String pay_payment_people;
    private String pay_payment_time;
    private String remark;
    private int transfer_id;

    public String getAmount() {
        return amount;
    }

    public String getBussin_name() {
        return bussin_name;
    }

    public String getCollect_payment_method() {
        return collect_payment_method;
    }

    public String getImg() {
        return img;
    }

    public int getOrgan_id() {
        return organ_id;
    }

    public String getPay_bank_name() {
        return pay_bank_name;
    }

    public int getPay_payment_method() {
        return pay_payment_method;
    }

    public String getPay_payment_method_card() {
        return pay_payment_method_card;
    }

    public String getPay_payment_people() {
        return pay_payment_people;
    }

    public String getPay_payment_time() {
        return pay_payment_time;
    }

    public String getRemark() {
        return remark;
    }

    public int getTransfer_id() {
        return transfer_id;
    }

    /**
     * Stores the argument as given, with no check for null or number format.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBussin_name(String bussin_name) {
        this.bussin_name = bussin_name;
    }

    public void setCollect_payment_method(String collect_payment_method) {
        this.collect_payment_method = collect_payment_method;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setOrgan_id(int organ_id) {
        this.organ_id = organ_id;
    }

    public void setPay_bank_name(String pay_bank_name) {
        this.pay_bank_name = pay_bank_name;
    }

    public void setPay_payment_method(int pay_payment_method) {
        this.pay_payment_method = pay_payment_method;
    }

    public void setPay_payment_method_card(String pay_payment_method_card) {
        this.pay_payment_method_card = pay_payment_method_card;
    }

    public void setPay_payment_people(String pay_payment_people) {
        this.pay_payment_people = pay_payment_people;
    }

    public void setPay_payment_time(String pay_payment_time) {
        this.pay_payment_time = pay_payment_time;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTransfer_id(int transfer_id) {
        // transfer_id keeps any int passed here, including 0 and negatives.
        this.transfer_id = transfer_id;
    }
}
