/*
 * Gathers amount, bussin_name, payer, bank, card, time, image, remark and id fields as a
 * Serializable bean. Every member is a plain accessor except getReceiver_type, which substitutes a
 * default when reading, while the field itself still holds whatever setReceiver_type stored.
 */
package www.youcku.com.youchebutler.bean;

import java.io.Serializable;

import unnamed.StringUtils;

public class AddCertificateBean implements Serializable {
    /**
     * amount is text and null until set; callers parse it before doing any arithmetic.
     */
    private String amount;
    private String bussin_name;
    private String collect_payment_method;
    private String img;
    /**
     * organ_id, pay_payment_method and transfer_id are ints, so an unset one reads as 0 rather
     * than null.
     */
    private int organ_id;
    private String pay_bank_name;
    private int pay_payment_method;
    private String pay_payment_method_card;
    private String pay_payment_people;
    private String pay_payment_time;
    private String remark;
    private int transfer_id;
    /**
     * receiver_type is the only field whose getter can return something other than the stored
     * value.
     */
    private String receiver_type;
    /**
     * recharge_account has no default mapping and reads as null until set.
     */
    private String recharge_account;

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

    /**
     * Returns "0" in place of a receiver type that StringUtils.isEmpty reports empty, so callers
     * never see the blank value through this getter.
     */
    public String getReceiver_type() {
        // The default is computed on each call and never written back, so a later setReceiver_type
        // with a value isEmpty does not flag is returned as given.
        return StringUtils.isEmpty(receiver_type)?"0":receiver_type;
    }

    public String getRecharge_account() {
        return recharge_account;
    }

    public String getRemark() {
        return remark;
    }

    public int getTransfer_id() {
        return transfer_id;
    }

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

    /**
     * Stores the argument unchanged; the mapping to "0" lives only in the getter, so reading the
     * field directly inside this class gives the raw value.
     */
    public void setReceiver_type(String receiver_type) {
        this.receiver_type = receiver_type;
    }

    public void setRecharge_account(String recharge_account) {
        this.recharge_account = recharge_account;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTransfer_id(int transfer_id) {
        this.transfer_id = transfer_id;
    }
}
