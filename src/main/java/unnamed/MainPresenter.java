/*
 * Issues four GET requests for the home screen. The config, announcement and read-mark replies
 * each pass their status and result straight to the matching view callback. The cart count comes
 * back as a typed bean and reaches the view only on success.
 */
package unnamed;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.HttpResponse;

/**
 * Home screen requests: app config, announcement, read mark and the new-car cart count.
 */
public class MainPresenter extends BasePresenter<MainView> {

    public void getAppConfig(String url) {
        OkHttpClientManager.get(url, new StatusCallback(true, (what, result) -> {
            if (view != null) {
                view.onConfigResult(what, result);
            }
        }));
    }

    public void getAnnounceMessage(String url) {
        OkHttpClientManager.get(url, new StatusCallback(true, (what, result) -> {
            if (view != null) {
                view.onAnnounceResult(what, result);
            }
        }));
    }

    public void setMessageRead(String url) {
        OkHttpClientManager.get(url, new StatusCallback(true, (what, result) -> {
            if (view != null) {
                view.onMessageReadResult(what, result);
            }
        }));
    }

    public void getShoppingCartList(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<HttpResponse.NewCarShoppingCartListData>() {
            @Override
            public void onResponse(HttpResponse.NewCarShoppingCartListData bean) {
                // Only a 200 reply changes the badge; the base count stays as it is otherwise.
                if (view != null && bean != null && bean.status == 200 && bean.data != null) {
                    // onShoppingNumberChanged adds this total to the cart badge rather than
                    // setting it.
                    view.onShoppingNumberChanged(bean.data.total_count);
                }
            }

            // Errors are dropped, so a failed count request leaves the badge as it was and shows
            // nothing to the user.
            @Override
            public void onError(Request request, Exception e) {
            }
        });
    }
}
