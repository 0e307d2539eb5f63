/*
 * Wraps a single int refresh type, set at construction and replaceable later through the setter.
 */
package www.youcku.com.youchebutler.bean;

/**
 * 刷新
 */
public class CrmRefreshBean {
    int refreshType;

    public CrmRefreshBean(int refreshType) {
        this.refreshType = refreshType;
    }

    public int getRefreshType() {
        return refreshType;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }
}
