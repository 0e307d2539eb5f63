/*
 * Holds a paged list of car price quotes: the outer bean carries the list plus a status and paging
 * counts, and each DataDTO row describes one quoted car. Rows can travel two ways, by Java
 * serialization (both classes) or by Android Parcel (DataDTO only). For the Parcel route,
 * writeToParcel and the Parcel constructor are a matched pair that must read fields in the same
 * order they were written. The outer bean has no Parcel support, so the whole page can only be
 * passed as a Serializable.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a member changes it, and previously serialized instances then fail to deserialize.
 */
public class CarPriceBean implements Serializable {

    /**
     * Null until setData is called; the getter hands back the stored list itself, so callers that
     * modify it change this bean's contents.
     */
    private List<DataDTO> data;
    private String status;
    /**
     * Both paging counts are kept as text, so any arithmetic on them needs parsing first, and a
     * null or non-numeric value has to be handled by the caller.
     */
    private String total_count;
    private String total_page;

    public List<DataDTO> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getTotal_page() {
        return total_page;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public void setTotal_page(String total_page) {
        this.total_page = total_page;
    }

    /**
     * Implements both Parcelable and Serializable, so one row can be put into a Parcel on its own
     * or serialized along with the outer bean's list; the two forms are independent and a field
     * added here must be handled in writeToParcel, the Parcel constructor, and the class shape.
     */
    public static class DataDTO  implements Parcelable, Serializable {

        private String quote_id;
        private String config_id;
        private String quote_time;
        private String id;
        private String car_id;
        private String car_pic;
        private String license_date;
        private String use_nature;
        private String type_name;
        private String environmental_standards;
        private String string_data;
        private String quote_price;
        private String quote_people_num;
        private String oss_url;
        private String quote_date;
        private String status;

        /**
         * Reads fields in exactly the order writeToParcel writes them; a Parcel carries no field
         * names, so one read out of place shifts every later field onto the wrong value.
         */
        public DataDTO(Parcel in) {
            quote_id = in.readString();
            // nullable fields are preceded by a presence byte
            if (in.readByte() == 0) {
                // Example: a null config_id is written as the single byte 0, so the reader takes
                // the null branch here and the next read is quote_time; a config_id of "5" is
                // written as byte 1 followed by "5".
                config_id = null;
            } else {
                config_id = in.readString();
            }
            // Fields without a presence byte rely on Parcel.writeString and readString themselves,
            // which carry null through as null.
            quote_time = in.readString();
            if (in.readByte() == 0) {
                id = null;
            } else {
                id = in.readString();
            }
            if (in.readByte() == 0) {
                car_id = null;
            } else {
                car_id = in.readString();
            }
            car_pic = in.readString();
            license_date = in.readString();
            if (in.readByte() == 0) {
                use_nature = null;
            } else {
                use_nature = in.readString();
            }
            type_name = in.readString();
            environmental_standards = in.readString();
            string_data = in.readString();
            quote_price = in.readString();
            if (in.readByte() == 0) {
                quote_people_num = null;
            } else {
                quote_people_num = in.readString();
            }
            oss_url = in.readString();
            quote_date = in.readString();
            status = in.readString();
        }

        /**
         * Android looks up this static field by the name CREATOR to rebuild rows from a Parcel, so
         * it must stay public, static and named exactly this way.
         */
        public static final Creator<DataDTO> CREATOR = new Creator<DataDTO>() {
            @Override
            public DataDTO createFromParcel(Parcel in) {
                return new DataDTO(in);
            }

            @Override
            public DataDTO[] newArray(int size) {
                return new DataDTO[size];
            }
        };

        public String getCar_id() {
            return car_id;
        }

        public String getCar_pic() {
            return car_pic;
        }

        public String getConfig_id() {
            return config_id;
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

        public String getOss_url() {
            return oss_url;
        }

        public String getQuote_date() {
            return quote_date;
        }

        public String getQuote_id() {
            return quote_id;
        }

        public String getQuote_people_num() {
            return quote_people_num;
        }

        public String getQuote_price() {
            return quote_price;
        }

        public String getQuote_time() {
            return quote_time;
        }

        public String getStatus() {
            return status;
        }

        public String getString_data() {
            return string_data;
        }

        public String getType_name() {
            return type_name;
        }

        public String getUse_nature() {
            return use_nature;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public void setCar_pic(String car_pic) {
            this.car_pic = car_pic;
        }

        public void setConfig_id(String config_id) {
            this.config_id = config_id;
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

        public void setOss_url(String oss_url) {
            this.oss_url = oss_url;
        }

        public void setQuote_date(String quote_date) {
            this.quote_date = quote_date;
        }

        public void setQuote_id(String quote_id) {
            this.quote_id = quote_id;
        }

        public void setQuote_people_num(String quote_people_num) {
            this.quote_people_num = quote_people_num;
        }

        public void setQuote_price(String quote_price) {
            this.quote_price = quote_price;
        }

        public void setQuote_time(String quote_time) {
            this.quote_time = quote_time;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setString_data(String string_data) {
            this.string_data = string_data;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setUse_nature(String use_nature) {
            this.use_nature = use_nature;
        }

        /**
         * Zero means the parcelled contents hold no file descriptors, which holds here because
         * every field is a String.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(quote_id);
            // The five fields written with a presence byte are config_id, id, car_id, use_nature
            // and quote_people_num; each writes 0 alone when null, or 1 followed by the string,
            // and the constructor branches on that byte.
            if (config_id == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeString(config_id);
            }
            dest.writeString(quote_time);
            if (id == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeString(id);
            }
            if (car_id == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeString(car_id);
            }
            dest.writeString(car_pic);
            dest.writeString(license_date);
            if (use_nature == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeString(use_nature);
            }
            dest.writeString(type_name);
            dest.writeString(environmental_standards);
            dest.writeString(string_data);
            dest.writeString(quote_price);
            // Last presence-byte field; after it come three plain strings, and any field added to
            // the class must be appended in the same position on both the writing and reading
            // sides.
            if (quote_people_num == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeString(quote_people_num);
            }
            dest.writeString(oss_url);
            dest.writeString(quote_date);
            dest.writeString(status);
        }
    }
}
