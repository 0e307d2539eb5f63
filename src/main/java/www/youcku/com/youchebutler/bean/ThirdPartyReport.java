/*
 * Holds a report address and its description as two plain string fields with getters and setters;
 * both stay null until set.
 */
package www.youcku.com.youchebutler.bean;

public class ThirdPartyReport {

    private String report_url;
    private String description;

    public String getReport_url() {
        return report_url;
    }

    public void setReport_url(String report_url) {
        this.report_url = report_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
