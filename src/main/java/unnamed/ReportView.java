package unnamed;

/**
 * Report screens: the report reply's JSONObject, or a message.
 */
public interface ReportView extends BaseView {
    void onReportLoaded(Object data);

    void onReportFailed(String message);
}
