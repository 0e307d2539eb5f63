/*
 * Holds one reply page of packaged auctions: an int status, a message and a list of auctions. Each
 * auction has an id, title, type, status text and int status, notice, remark, start and end times,
 * and car count. It also carries my_price, max_price and a list of surface pictures.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * One page of packaged car auctions.
 */
public class PackingBidBean {
    private int status;
    private String msg;
    private List<DataDTO> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String id;
        private String title;
        private String type;
        private String status_desc;
        private String notice;
        private String remark;
        private String start_time;
        private String end_time;
        private String car_count;
        /**
         * Prices stay text, so comparing my_price with max_price needs parsing first.
         */
        private String my_price;
        private String max_price;
        /**
         * This int sits beside the text status_desc, so each auction carries both a numeric status
         * and its wording.
         */
        private int status;
        private List<String> pic_surface;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public String getNotice() {
            return notice;
        }

        public String getRemark() {
            return remark;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getCar_count() {
            return car_count;
        }

        public String getMy_price() {
            return my_price;
        }

        public String getMax_price() {
            return max_price;
        }

        public int getStatus() {
            return status;
        }

        public List<String> getPic_surface() {
            return pic_surface;
        }
    }
}
