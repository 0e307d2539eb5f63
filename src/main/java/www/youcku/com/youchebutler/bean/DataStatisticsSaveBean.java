package www.youcku.com.youchebutler.bean;

/**
 * A saved statistics filter, stored in the local database: its title and condition texts, the
 * filter string and the preference key under which the filter map is kept.
 */
public class DataStatisticsSaveBean {
    private Long id;
    private String uid;
    private String title;
    private String condition;
    private String allSelect;
    private String allSelectMap;

    public Long getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getCondition() {
        return condition;
    }

    public String getAllSelect() {
        return allSelect;
    }

    public String getAllSelectMap() {
        return allSelectMap;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setAllSelect(String allSelect) {
        this.allSelect = allSelect;
    }

    public void setAllSelectMap(String allSelectMap) {
        this.allSelectMap = allSelectMap;
    }
}
