/*
 * Maps uid and task_id to a LitePal database table; saving, querying and deleting rows come from
 * the LitePalSupport base class.
 */
package www.youcku.com.youchebutler.bean;

import org.litepal.crud.LitePalSupport;

public class SitePicTable extends LitePalSupport{
    private String uid;
    private String task_id;


    public String getTask_id() {
        return task_id;
    }

    public String getUid() {
        return uid;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
