/*
 * Wraps one page of FollowHistoryBean records together with paging counts; each accessor passes
 * its value through unchanged.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * 跟进历史最外层实体类
 */

public class FollowHistoryOutBean {

    /**
     * The three paging fields are package-private Strings. Code in this package can reach them
     * without the accessors, and callers must parse them to numbers themselves.
     */
    String total_count;
    String total_page;
    String now_page;

    /**
     * Null until setFollow_up_list is called. The getter returns the held list itself, so changes
     * made through it show up here.
     */
    List<FollowHistoryBean> follow_up_list;

    public List<FollowHistoryBean> getFollow_up_list() {
        return follow_up_list;
    }

    public String getNow_page() {
        return now_page;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getTotal_page() {
        return total_page;
    }


    public void setFollow_up_list(List<FollowHistoryBean> follow_up_list) {
        this.follow_up_list = follow_up_list;
    }

    public void setNow_page(String now_page) {
        this.now_page = now_page;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public void setTotal_page(String total_page) {
        this.total_page = total_page;
    }
}
