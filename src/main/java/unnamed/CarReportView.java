package unnamed;

/**
 * Inspection report pictures: the reply's JSONObject, or a message.
 */
public interface CarReportView extends BaseView {
    void onDataLoaded(Object data);

    void showErrorMessage(String msg);
}
