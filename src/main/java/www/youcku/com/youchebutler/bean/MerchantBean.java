/*
 * Holds a merchant's account profile: organization identity and contact, follow-up staff, several
 * account numbers and balances, order counts, bank name pairs and login details. Every field is a
 * String, including balances and counts, so callers must parse before any arithmetic and compare
 * codes as text. Field declarations are interleaved with accessors, so they are spread through the
 * class rather than grouped at the top. No method does more than read or write its own field.
 */
package www.youcku.com.youchebutler.bean;

public class MerchantBean {

    private String organ_id;
    private String organ_name;
    private String organ_contact;
    private String organ_tel;
    /**
     * Balances are text, so adding two needs parsing first. For example, "100.50" and "20" parse
     * to 120.50, but joining the Strings gives "100.5020".
     */
    private String organ_balance;
    private String organ_register_time;

    /**
     * follow_up_name and second_follow_up are independent fields, and neither falls back to the
     * other when empty.
     */
    private String follow_up_name;
    private String second_follow_up;

    /** 汽车管家账户信息 */
    private String  new_car_account;
    /** 汽车管家余额 */
    private String new_car_balace;
    /** 保证金账户 */
    private String auction_account;
    /**
     * auction_balance is stored apart from auction_account. auction_charge, declared further down,
     * belongs to the same group.
     */
    private String auction_balance;

    public String getEsc_charge() {
        return esc_charge;
    }

    public void setEsc_charge(String esc_charge) {
        this.esc_charge = esc_charge;
    }

    /**
     * esc_charge is declared after its accessors. Java lets methods use a field declared later, so
     * moving the declaration changes nothing.
     */
    private String esc_charge;
    /** 增值服务账户 */
    private String  organ_account;

    /** 已成交订单数量 */
    private String finish_order_num;
    /** 未成交订单数量 */
    private String unfinish_order_num ;

    /** 已达成新车订单数量	*/
    private String finish_new_car_order_num;
    /** 未达成新车订单数量	*/
    private String unfinish_new_car_order_num;
    /**已达成新车拍卖订单数量	*/
    private String finish_auction_order_num;
    /**未达成新车拍卖订单数量	*/
    private String unfinish_auction_order_num;

    public String getRole_desc() {
        return role_desc;
    }

    public void setRole_desc(String role_desc) {
        this.role_desc = role_desc;
    }

    /**
     * role_desc is likewise declared after its getter and setter.
     */
    private String role_desc;

    public String getYcp_bank() {
        return ycp_bank;
    }

    public void setYcp_bank(String ycp_bank) {
        this.ycp_bank = ycp_bank;
    }

    public String getYcp_name() {
        return ycp_name;
    }

    public void setYcp_name(String ycp_name) {
        this.ycp_name = ycp_name;
    }

    /**
     * ycp_bank and ycp_name form one bank/name pair. yck and nc below form two more. Each pair is
     * independent, and nothing links one pair to another.
     */
    private String ycp_bank;
    private String ycp_name;

    public String getYck_bank() {
        return yck_bank;
    }

    public void setYck_bank(String yck_bank) {
        this.yck_bank = yck_bank;
    }

    public String getYck_name() {
        return yck_name;
    }

    public void setYck_name(String yck_name) {
        this.yck_name = yck_name;
    }

    private String yck_bank;
    private String yck_name;

    /**
     * Returns the raw field, which is null if it was never set.
     */
    public  String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    /**
     * login and last_login_time are text, and nothing here converts the time to a date type.
     */
    private String login;
    private String last_login_time;

    public String getAuction_account() {
        return auction_account;
    }

    public void setAuction_account(String auction_account) {
        this.auction_account = auction_account;
    }

    public String getAuction_balance() {
        return auction_balance;
    }

    public void setAuction_balance(String auction_balance) {
        this.auction_balance = auction_balance;
    }

    public String getAuction_charge() {
        return auction_charge;
    }

    public void setAuction_charge(String auction_charge) {
        this.auction_charge = auction_charge;
    }

    private String auction_charge;

    public String getNc_bank() {
        return nc_bank;
    }

    public void setNc_bank(String nc_bank) {
        this.nc_bank = nc_bank;
    }

    public String getNc_name() {
        return nc_name;
    }

    public void setNc_name(String nc_name) {
        this.nc_name = nc_name;
    }

    private String nc_bank;
    private String nc_name;

    public String getNew_car_account() {
        return new_car_account;
    }

    public void setNew_car_account(String new_car_account) {
        this.new_car_account = new_car_account;
    }

    /**
     * The accessor names keep the field's spelling new_car_balace, so callers must use
     * getNew_car_balace and setNew_car_balace.
     */
    public String getNew_car_balace() {
        return new_car_balace;
    }

    public void setNew_car_balace(String new_car_balace) {
        this.new_car_balace = new_car_balace;
    }

    public String getOrgan_account() {
        return organ_account;
    }

    public void setOrgan_account(String organ_account) {
        this.organ_account = organ_account;
    }

    /**
     * Order counts are text too. Adding "3" finished and "2" unfinished orders as Strings gives
     * "32"; parsed first, they give 5.
     */
    public String getFinish_order_num() {
        return finish_order_num;
    }

    public void setFinish_order_num(String finish_order_num) {
        this.finish_order_num = finish_order_num;
    }

    public String getUnfinish_order_num() {
        return unfinish_order_num;
    }

    public void setUnfinish_order_num(String unfinish_order_num) {
        this.unfinish_order_num = unfinish_order_num;
    }

    public String getFinish_new_car_order_num() {
        return finish_new_car_order_num;
    }

    public void setFinish_new_car_order_num(String finish_new_car_order_num) {
        this.finish_new_car_order_num = finish_new_car_order_num;
    }

    public String getUnfinish_new_car_order_num() {
        return unfinish_new_car_order_num;
    }

    public void setUnfinish_new_car_order_num(String unfinish_new_car_order_num) {
        this.unfinish_new_car_order_num = unfinish_new_car_order_num;
    }

    public String getFinish_auction_order_num() {
        return finish_auction_order_num;
    }

    public void setFinish_auction_order_num(String finish_auction_order_num) {
        this.finish_auction_order_num = finish_auction_order_num;
    }

    public String getUnfinish_auction_order_num() {
        return unfinish_auction_order_num;
    }

    public void setUnfinish_auction_order_num(String unfinish_auction_order_num) {
        this.unfinish_auction_order_num = unfinish_auction_order_num;
    }

    public String getOrgan_id() {
        return organ_id;
    }

    public void setOrgan_id(String organ_id) {
        this.organ_id = organ_id;
    }

    public String getOrgan_name() {
        return organ_name;
    }

    public void setOrgan_name(String organ_name) {
        this.organ_name = organ_name;
    }

    public String getOrgan_contact() {
        return organ_contact;
    }

    public void setOrgan_contact(String organ_contact) {
        this.organ_contact = organ_contact;
    }

    public String getOrgan_tel() {
        return organ_tel;
    }

    public void setOrgan_tel(String organ_tel) {
        this.organ_tel = organ_tel;
    }

    public String getOrgan_balance() {
        return organ_balance;
    }

    public void setOrgan_balance(String organ_balance) {
        this.organ_balance = organ_balance;
    }

    public String getOrgan_register_time() {
        return organ_register_time;
    }

    public void setOrgan_register_time(String organ_register_time) {
        this.organ_register_time = organ_register_time;
    }


    public String getFollow_up_name() {
        return follow_up_name;
    }

    public void setFollow_up_name(String follow_up_name) {
        this.follow_up_name = follow_up_name;
    }

    public String getSecond_follow_up() {
        return second_follow_up;
    }

    public void setSecond_follow_up(String second_follow_up) {
        this.second_follow_up = second_follow_up;
    }


    /**
     * realname is declared at the end of the class, apart from the other person fields such as
     * organ_contact.
     */
    private String realname;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
