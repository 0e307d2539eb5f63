/*
 * Search and cancel are both GETs to caller-built URLs. StatusCallback with the true flag hands
 * the code and data to showInfo or showResult, unless no view is attached.
 */
package unnamed;

/**
 * Searches the refunds and cancels one.
 */
public class RefundSearchPresenter extends BasePresenter<RefundListView> {

    public void fetchRefunds(String url) {
        OkHttpClientManager.get(url, new StatusCallback(true, (code, data) -> {
            if (view != null) {
                view.showInfo(code, data);
            }
        }));
    }

    public void cancelRefund(String url) {
        OkHttpClientManager.get(url, new StatusCallback(true, (code, data) -> {
            if (view != null) {
                view.showResult(code, data);
            }
        }));
    }
}
