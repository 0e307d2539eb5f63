/*
 * Holds one row of quotation detail as plain text fields with getters and setters and no logic:
 * identifiers, counts, a price, a follow-up value and contact details. It implements Serializable
 * so it can be passed whole between components; with no serialVersionUID, any field change alters
 * its serialized form.
 */
package www.youcku.com.youchebutler.bean;

import java.io.Serializable;

public class CarQuotationDetailBean implements Serializable {

    private String browse_share_num;
    private String follow_up;
    private String member_user_id;
    /**
     * The mobile number and user name are personal data, so any logging or persisting of this bean
     * carries them along.
     */
    private String mobile;
    private String organ_id;
    private String quote_id;
    /**
     * quote_num, browse_share_num and quote_price are kept as text; callers must parse them before
     * doing arithmetic and handle null.
     */
    private String quote_num;
    private String quote_price;
    private String user_name;

    public String getBrowse_share_num() {
        return browse_share_num;
    }

    public String getFollow_up() {
        return follow_up;
    }

    public String getMember_user_id() {
        return member_user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrgan_id() {
        return organ_id;
    }

    public String getQuote_id() {
        return quote_id;
    }

    public String getQuote_num() {
        return quote_num;
    }

    public String getQuote_price() {
        return quote_price;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setBrowse_share_num(String browse_share_num) {
        this.browse_share_num = browse_share_num;
    }

    public void setFollow_up(String follow_up) {
        this.follow_up = follow_up;
    }

    public void setMember_user_id(String member_user_id) {
        this.member_user_id = member_user_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrgan_id(String organ_id) {
        this.organ_id = organ_id;
    }

    public void setQuote_id(String quote_id) {
        this.quote_id = quote_id;
    }

    public void setQuote_num(String quote_num) {
        this.quote_num = quote_num;
    }

    public void setQuote_price(String quote_price) {
        this.quote_price = quote_price;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
