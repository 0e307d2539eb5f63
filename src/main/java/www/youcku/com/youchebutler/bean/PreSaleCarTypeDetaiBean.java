/*
 * Holds the detail of one pre-sale car type: a contact phone, a share link, an int focus status, a
 * CarBasicConigBean and a CarConfigDTO. Of these, only the nested CarConfigDTO implements
 * Parcelable, so that part can go into a Parcel or an Intent on its own but the outer object
 * cannot. CarConfigDTO flattens seventeen strings and one string list in a fixed order, and its
 * Parcel constructor reads them back in that same order.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PreSaleCarTypeDetaiBean {
    private String customer_tel;
    private String share_url;
    /**
     * An int, unlike the text fields around it, so it starts at 0 on a new object.
     */
    private int focus_status;
    /**
     * Only stored and returned here; nothing in this class reads its contents.
     */
    private CarBasicConigBean car_basic_config;
    private CarConfigDTO car_config;

    public CarBasicConigBean getCar_basic_config() {
        return car_basic_config;
    }

    public CarConfigDTO getCar_config() {
        return car_config;
    }

    public String getCustomer_tel() {
        return customer_tel;
    }

    public int getFocus_status() {
        return focus_status;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setCar_basic_config(CarBasicConigBean car_basic_config) {
        this.car_basic_config = car_basic_config;
    }

    public void setCar_config(CarConfigDTO car_config) {
        this.car_config = car_config;
    }

    public void setCustomer_tel(String customer_tel) {
        this.customer_tel = customer_tel;
    }

    public void setFocus_status(int focus_status) {
        this.focus_status = focus_status;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * Its only constructor takes a Parcel. The price, date and year fields are all text, so
     * callers parse them before doing arithmetic or comparing dates.
     */
    public static class CarConfigDTO implements Parcelable {

        private String id;
        private String car_config_id;
        private String amount;
        private String advance_amount;
        private String rebates_amount;
        private String license_date;
        private String color_outside;
        private String car_config_pic;
        private String car_config_video;
        private String remark;
        private String type_name;
        private String recommend_price;
        private String environmental_standards;
        private String emission;
        private String year;
        private String city_string;
        private String video_url;
        /**
         * Declared as ArrayList because createStringArrayList returns one; it is null after
         * unparcelling if null was written.
         */
        private ArrayList<String> pic_url;

        /**
         * Reads the eighteen fields in exactly the order writeToParcel writes them. Each
         * readString takes the next slot, so a missing, extra or swapped line shifts every field
         * after it. For example, if the amount line were dropped, advance_amount would receive
         * amount's value and pic_url would read from the wrong position. When a field is added,
         * change this list and writeToParcel together.
         */
        public CarConfigDTO(Parcel in) {
            id = in.readString();
            car_config_id = in.readString();
            amount = in.readString();
            advance_amount = in.readString();
            rebates_amount = in.readString();
            license_date = in.readString();
            color_outside = in.readString();
            car_config_pic = in.readString();
            car_config_video = in.readString();
            remark = in.readString();
            type_name = in.readString();
            recommend_price = in.readString();
            environmental_standards = in.readString();
            emission = in.readString();
            year = in.readString();
            city_string = in.readString();
            video_url = in.readString();
            pic_url = in.createStringArrayList();

        }

        /**
         * Parcel and Intent extras use this to rebuild a CarConfigDTO; newArray returns a typed
         * array of the requested length.
         */
        public static final Creator<CarConfigDTO> CREATOR = new Creator<CarConfigDTO>() {
            @Override
            public CarConfigDTO createFromParcel(Parcel in) {
                return new CarConfigDTO(in);
            }

            @Override
            public CarConfigDTO[] newArray(int size) {
                return new CarConfigDTO[size];
            }
        };

        public String getAdvance_amount() {
            return advance_amount;
        }

        public String getAmount() {
            return amount;
        }

        public String getCar_config_id() {
            return car_config_id;
        }

        public String getCar_config_pic() {
            return car_config_pic;
        }

        public String getCar_config_video() {
            return car_config_video;
        }

        public String getCity_string() {
            return city_string;
        }

        public String getColor_outside() {
            return color_outside;
        }

        public String getEmission() {
            return emission;
        }

        public String getEnvironmental_standards() {
            return environmental_standards;
        }

        public String getId() {
            return id;
        }

        public String getLicense_date() {
            return license_date;
        }

        /**
         * Returns the stored list itself, so a caller that adds or removes URLs changes this
         * object.
         */
        public ArrayList<String> getPic_url() {
            return pic_url;
        }

        public String getRebates_amount() {
            return rebates_amount;
        }

        public String getRecommend_price() {
            return recommend_price;
        }

        public String getRemark() {
            return remark;
        }

        public String getType_name() {
            return type_name;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getYear() {
            return year;
        }

        public void setAdvance_amount(String advance_amount) {
            this.advance_amount = advance_amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCar_config_id(String car_config_id) {
            this.car_config_id = car_config_id;
        }

        public void setCar_config_pic(String car_config_pic) {
            this.car_config_pic = car_config_pic;
        }

        public void setCar_config_video(String car_config_video) {
            this.car_config_video = car_config_video;
        }

        public void setCity_string(String city_string) {
            this.city_string = city_string;
        }

        public void setColor_outside(String color_outside) {
            this.color_outside = color_outside;
        }

        public void setEmission(String emission) {
            this.emission = emission;
        }

        public void setEnvironmental_standards(String environmental_standards) {
            this.environmental_standards = environmental_standards;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLicense_date(String license_date) {
            this.license_date = license_date;
        }

        /**
         * Stores the given list without copying it, so later changes the caller makes to it show
         * here too.
         */
        public void setPic_url(ArrayList<String> pic_url) {
            this.pic_url = pic_url;
        }

        public void setRebates_amount(String rebates_amount) {
            this.rebates_amount = rebates_amount;
        }

        public void setRecommend_price(String recommend_price) {
            this.recommend_price = recommend_price;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public void setYear(String year) {
            this.year = year;
        }

        @Override
        public int describeContents() {
            // Zero: none of the flattened values are file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the fields in declaration order, which the Parcel constructor mirrors.
            dest.writeString(id);
            dest.writeString(car_config_id);
            dest.writeString(amount);
            dest.writeString(advance_amount);
            dest.writeString(rebates_amount);
            dest.writeString(license_date);
            dest.writeString(color_outside);
            dest.writeString(car_config_pic);
            dest.writeString(car_config_video);
            dest.writeString(remark);
            dest.writeString(type_name);
            dest.writeString(recommend_price);
            dest.writeString(environmental_standards);
            dest.writeString(emission);
            dest.writeString(year);
            dest.writeString(city_string);
            dest.writeString(video_url);
            // writeStringList writes the list size and then each string; a null list is written as
            // -1 and read back as null.
            dest.writeStringList(pic_url);


        }
    }
}
