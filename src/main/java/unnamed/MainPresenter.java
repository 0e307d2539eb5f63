package unnamed;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import www.youcku.com.youchebutler.bean.HttpResponse;

/**
 * Home screen requests: app config, announcement, read mark and the new-car cart count.
 */
public class MainPresenter extends BasePresenter<MainView> {

    public void getAppConfig(String url) {
        OkHttpClientManager.get(url, jsonCallback((what, result) -> view.onConfigResult(what, result)));
    }

    public void getAnnounceMessage(String url) {
        OkHttpClientManager.get(url, jsonCallback((what, result) -> view.onAnnounceResult(what, result)));
    }

    public void setMessageRead(String url) {
        OkHttpClientManager.get(url, jsonCallback((what, result) -> view.onMessageReadResult(what, result)));
    }

    public void getShoppingCartList(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<HttpResponse.NewCarShoppingCartListData>() {
            @Override
            public void onResponse(HttpResponse.NewCarShoppingCartListData bean) {
                // Only a 200 reply changes the badge; the base count stays as it is otherwise.
                if (view != null && bean != null && bean.status == 200 && bean.data != null) {
                    view.onShoppingNumberChanged(bean.data.total_count);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
            }
        });
    }

    public interface Delivery {
        void deliver(int what, Object result);
    }

    /**
     * Hands the parsed reply on with 200, or the parse or transport message with 404; nothing
     * reaches a detached view.
     */
    public OkHttpClientManager.ResultCallback<String> jsonCallback(Delivery delivery) {
        return new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                if (view == null) {
                    return;
                }
                try {
                    delivery.deliver(200, new JSONObject(response));
                } catch (JSONException e) {
                    delivery.deliver(404, e.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    delivery.deliver(404, e.getMessage());
                }
            }
        };
    }
}
