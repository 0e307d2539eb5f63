/*
 * Runs two GETs through a StatusCallback built with the true flag. The detail load reports to
 * onDetailLoaded and the cancel to onRefreshDone. Each result is skipped when no view is attached.
 */
package unnamed;

/**
 * Loads a refund's detail and cancels the refund.
 */
public class RefundDetailPresenter extends BasePresenter<RefundDetailView> {

    public void loadRefundDetail(String url) {
        OkHttpClientManager.get(url, new StatusCallback(true, (status, data) -> {
            if (view != null) {
                view.onDetailLoaded(status, data);
            }
        }));
    }

    public void cancelRefund(String url) {
        OkHttpClientManager.get(url, new StatusCallback(true, (status, data) -> {
            if (view != null) {
                view.onRefreshDone(status, data);
            }
        }));
    }
}
