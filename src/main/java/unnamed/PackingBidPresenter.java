/*
 * Fetches the packed auction list with a GET on the given url. It passes the parsed bean to the
 * attached view, or null when the request fails.
 */
package unnamed;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.PackingBidBean;

/**
 * A failed request or an unreadable body reaches the view as a null bean.
 */
public class PackingBidPresenter extends BasePresenter<PackingBidView> {

    public void requestData(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<PackingBidBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // The view may be null when the reply arrives, and the result is then dropped.
                if (view != null) {
                    view.onBidListLoaded(null);
                }
            }

            @Override
            public void onResponse(PackingBidBean response) {
                if (view != null) {
                    view.onBidListLoaded(response);
                }
            }
        });
    }
}
