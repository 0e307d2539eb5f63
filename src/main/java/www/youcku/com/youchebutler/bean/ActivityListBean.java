/*
 * Reply envelope for the activity list: status and msg describe the outcome, unreadNum is a
 * separate count sent beside the list, and data holds one DataBean per activity, all read-only
 * through getters.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * Activity list reply; also carries the count of unread activities.
 */
public class ActivityListBean {
    private int status;
    private String msg;
    private int unreadNum;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A list row carries a single cover picture in cover_pic_1, unlike the detail's cover list,
     * and keeps its times as strings.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String cover_pic_1;
        private String start_time;
        private String end_time;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover_pic_1() {
            return cover_pic_1;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
