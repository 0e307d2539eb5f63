/*
 * View callback for overall success or error, per-item results by index, data and plain messages.
 */
package unnamed;

/**
 * 结果回调
 */
public interface ResultCallback extends BaseView {
    void onSuccess(Object result);

    void onError(int status, String message);

    void onItemReady(int index, Object item);

    void onItemFailed(int index, Object item);

    void onDataReady(Object data);

    void onMessage(String msg);
}
