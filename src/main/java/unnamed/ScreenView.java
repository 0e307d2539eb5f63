package unnamed;

/**
 * Car filter screen: the filter options, the car count for the chosen filter (or its status and
 * message), and other messages.
 */
public interface ScreenView extends BaseView {
    void onResult(Object result);

    void onData(Object result);

    void onFail(int status, String content);

    void onMessage(String content);
}
