/*
 * Each of the three requests posts a form and delivers exactly one result object to its view
 * callback. That object is the parsed answer, or a locally built one with status 404 when the
 * request fails or parses to null. The colour and order answers share failure(). The city answer
 * is a ProvinceAndCity, so its 404 result is built by hand with the same status and messages.
 */
package unnamed;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.ProvinceAndCity;

/**
 * Loads a pre-sale car's colours and delivery cities and submits the new pre-sale order, each as a
 * form post. Errors and empty answers reach the view with status 404 and a message.
 */
public class CreatePreSaleOrderPresenter extends BasePresenter<ICreatePreSaleOrderView> {

    public void loadColorConfig(String url, Map<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<BaseBean<List<String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    // The message joins a fixed prefix and the exception's text, so the
                    // exception's own detail is kept after the prefix.
                    view.onColorConfigLoaded(failure("服务器异常-" + e.getMessage()));
                }
            }

            @Override
            public void onResponse(BaseBean<List<String>> response) {
                if (view != null) {
                    // A null parse result is turned into a 404 bean, so the view never receives
                    // null and can branch on getStatus alone.
                    view.onColorConfigLoaded(response != null ? response : failure("无法获取数据"));
                }
            }
        });
    }

    public void loadCityConfig(String url, Map<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<ProvinceAndCity>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    ProvinceAndCity result = new ProvinceAndCity();
                    // HTTP_NOT_FOUND is 404, the same status failure() sets.
                    result.setStatus(HttpURLConnection.HTTP_NOT_FOUND);
                    result.setMsg("服务器异常-" + e.getMessage());
                    view.onCityConfigLoaded(result);
                }
            }

            @Override
            public void onResponse(ProvinceAndCity response) {
                // Unlike the other callbacks, this one replaces the null case before the view
                // check, with the same 404 and message that failure() would give.
                if (response == null) {
                    response = new ProvinceAndCity();
                    response.setStatus(HttpURLConnection.HTTP_NOT_FOUND);
                    response.setMsg("无法获取数据");
                }
                if (view != null) {
                    view.onCityConfigLoaded(response);
                }
            }
        });
    }

    public void confirmOrder(String url, Map<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<BaseBean<String>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.onOrderSubmitted(failure("服务器异常-" + e.getMessage()));
                }
            }

            @Override
            public void onResponse(BaseBean<String> response) {
                if (view != null) {
                    view.onOrderSubmitted(response != null ? response : failure("无法获取数据"));
                }
            }
        });
    }

    /**
     * The method is generic so one helper serves both BaseBean<List<String>> and BaseBean<String>.
     * T is inferred from the callback the result is passed to, and only status and msg are set.
     */
    private static <T> BaseBean<T> failure(String msg) {
        BaseBean<T> bean = new BaseBean<>();
        bean.setStatus(HttpURLConnection.HTTP_NOT_FOUND);
        bean.setMsg(msg);
        return bean;
    }
}
