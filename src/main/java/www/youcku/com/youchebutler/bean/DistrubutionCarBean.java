/*
 * Holds one car's share of a receipt allocation as five strings: a car id, the plate, deal_price,
 * fron_price and the allocated amount. It is parcelable, so these cars can be passed between
 * Android components. It also has setters and a no-argument constructor, so entries can be built
 * and edited before they are sent.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One car a receipt is allocated to: its plate, prices and the allocated amount.
 */
public class DistrubutionCarBean implements Parcelable {
    private String car_id;
    private String plate_num;
    private String deal_price;
    private String fron_price;
    /**
     * Text like the prices, so summing allocations across cars needs parsing first.
     */
    private String allocation_of_receipts;

    public static final Creator<DistrubutionCarBean> CREATOR = new Creator<DistrubutionCarBean>() {
        @Override
        public DistrubutionCarBean createFromParcel(Parcel in) {
            return new DistrubutionCarBean(in);
        }

        @Override
        public DistrubutionCarBean[] newArray(int size) {
            return new DistrubutionCarBean[size];
        }
    };

    /**
     * Used when building entries by hand; the parcel constructor is only for rebuilding.
     */
    public DistrubutionCarBean() {
    }

    /**
     * Reads the five fields in exactly the order writeToParcel writes them. A new field must be
     * added at the same place in both methods.
     */
    protected DistrubutionCarBean(Parcel in) {
        car_id = in.readString();
        plate_num = in.readString();
        deal_price = in.readString();
        fron_price = in.readString();
        allocation_of_receipts = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(car_id);
        dest.writeString(plate_num);
        dest.writeString(deal_price);
        dest.writeString(fron_price);
        dest.writeString(allocation_of_receipts);
    }

    public String getCar_id() {
        return car_id;
    }

    public String getPlate_num() {
        return plate_num;
    }

    public String getDeal_price() {
        return deal_price;
    }

    public String getFron_price() {
        return fron_price;
    }

    public String getAllocation_of_receipts() {
        return allocation_of_receipts;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public void setPlate_num(String plate_num) {
        this.plate_num = plate_num;
    }

    public void setDeal_price(String deal_price) {
        this.deal_price = deal_price;
    }

    public void setFron_price(String fron_price) {
        this.fron_price = fron_price;
    }

    public void setAllocation_of_receipts(String allocation_of_receipts) {
        this.allocation_of_receipts = allocation_of_receipts;
    }
}
