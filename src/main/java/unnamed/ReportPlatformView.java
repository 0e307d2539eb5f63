package unnamed;

/**
 * Callback of ReportPlatformPresenter: 200 with the JSONObject, else the status (404 for a failed
 * request) and the message.
 */
public interface ReportPlatformView extends BaseView {
    void onGroupsLoaded(int status, Object data);
}
