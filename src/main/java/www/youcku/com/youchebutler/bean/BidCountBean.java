/*
 * Carries three car counts as plain ints: auction, baling and special. The fields are
 * package-private, so code in the same package can read them without the getters. A count that is
 * never set stays 0.
 */
package www.youcku.com.youchebutler.bean;

/**
 * 数量bean
 */

public class BidCountBean {

    int auction_car_num;
    int baling_car_num;
    int special_car_num;

    public int getAuction_car_num() {
        return auction_car_num;
    }

    public void setAuction_car_num(int auction_car_num) {
        this.auction_car_num = auction_car_num;
    }

    public int getBaling_car_num() {
        return baling_car_num;
    }

    public void setBaling_car_num(int baling_car_num) {
        this.baling_car_num = baling_car_num;
    }

    public int getSpecial_car_num() {
        return special_car_num;
    }

    public void setSpecial_car_num(int special_car_num) {
        this.special_car_num = special_car_num;
    }
}
