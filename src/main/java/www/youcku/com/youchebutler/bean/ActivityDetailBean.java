/*
 * Read-only holder for one activity's detail: it has getters and no setters, so its fields can
 * only be filled by code that writes fields directly, and nothing in the class changes them
 * afterwards.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * One promotion activity: its name, description, cover pictures and start/end timestamps (seconds).
 */
public class ActivityDetailBean {
    private String name;
    private String desc;
    private String start_time;
    private String end_time;
    private List<String> cover_pic;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public List<String> getCover_pic() {
        return cover_pic;
    }
}
