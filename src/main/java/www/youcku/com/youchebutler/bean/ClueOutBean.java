/*
 * Wraps one page of clue rows from a paged list, with the total page count, total row count and
 * current page number kept as Strings. Callers must parse those Strings before doing any paging
 * arithmetic. The rows are ClueBean instances, and the list stays null if it was never set.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class ClueOutBean {

    private String total_page;
    private String total_count;
    private String now_page;
    private List<ClueBean> follow_up_list;

    public String getTotal_page() {
        return total_page;
    }

    public void setTotal_page(String total_page) {
        this.total_page = total_page;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public String getNow_page() {
        return now_page;
    }

    public void setNow_page(String now_page) {
        this.now_page = now_page;
    }

    public List<ClueBean> getFollow_up_list() {
        return follow_up_list;
    }

    public void setFollow_up_list(List<ClueBean> follow_up_list) {
        this.follow_up_list = follow_up_list;
    }
}
