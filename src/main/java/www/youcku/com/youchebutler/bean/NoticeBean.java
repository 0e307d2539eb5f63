/*
 * Holds one int count, package-private so same-package code can read it directly; it defaults to
 * 0.
 */
package www.youcku.com.youchebutler.bean;

public class NoticeBean {
    int applicationPriceCount;
    public int getApplicationPriceCount() {
        return applicationPriceCount;
    }
    public void setApplicationPriceCount(int applicationPriceCount) {
        this.applicationPriceCount = applicationPriceCount;
    }
}
