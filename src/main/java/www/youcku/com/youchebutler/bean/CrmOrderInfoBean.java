/*
 * Carries six order-related values, all as Strings, through paired getters and setters with
 * nothing else in between.
 */
package www.youcku.com.youchebutler.bean;

/**
 * 订单信息
 */
public class CrmOrderInfoBean {

    /**
     * Money amounts and counts are held as text, so any arithmetic or comparison needs parsing by
     * the caller, and an unset value reads back as null rather than zero; a non-numeric or null
     * value makes a standard parse such as Integer.parseInt throw.
     */
    private String yck_car_money;
    private String yck_car_num;
    private String ycp_deal_money;
    private String ycp_bid_num;
    private String ycp_deal_num;
    private String follow_car_num;

    public String getFollow_car_num() {
        return follow_car_num;
    }

    public String getYck_car_money() {
        return yck_car_money;
    }

    public String getYck_car_num() {
        return yck_car_num;
    }

    public String getYcp_bid_num() {
        return ycp_bid_num;
    }

    public String getYcp_deal_money() {
        return ycp_deal_money;
    }

    public String getYcp_deal_num() {
        return ycp_deal_num;
    }

    public void setFollow_car_num(String follow_car_num) {
        this.follow_car_num = follow_car_num;
    }

    public void setYck_car_money(String yck_car_money) {
        this.yck_car_money = yck_car_money;
    }

    public void setYck_car_num(String yck_car_num) {
        this.yck_car_num = yck_car_num;
    }

    public void setYcp_bid_num(String ycp_bid_num) {
        this.ycp_bid_num = ycp_bid_num;
    }

    public void setYcp_deal_money(String ycp_deal_money) {
        this.ycp_deal_money = ycp_deal_money;
    }

    public void setYcp_deal_num(String ycp_deal_num) {
        this.ycp_deal_num = ycp_deal_num;
    }
}
