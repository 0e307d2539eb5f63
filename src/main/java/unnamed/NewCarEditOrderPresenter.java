/*
 * Submits a new-car order by form POST and loads the dealer balance by GET. Both parse the body
 * with GsonUtils into an HttpResponse nested type and pass that one object to the view. A failure
 * becomes an object of the same type with a negative status and a fixed message, so the view
 * handles every outcome in a single callback by checking status.
 */
package unnamed;

import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.HttpResponse;

/**
 * The view always gets a response: status -1 when the request fails, -2 when the body can't be
 * parsed.
 */
public class NewCarEditOrderPresenter extends BasePresenter<NewCarEditOrderView> {

    public void addOrder(String url, Map<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A fresh object is built here, so every other field keeps its default; only
                // status and msg carry meaning.
                HttpResponse.NewCarOrder data = new HttpResponse.NewCarOrder();
                data.status = -1;
                data.msg = "网络异常";
                if (view != null) {
                    view.onOrderSubmitted(data);
                }
            }

            @Override
            public void onResponse(String response) {
                HttpResponse.NewCarOrder data;
                // Any exception from parsing, not only a JSON syntax error, is mapped to status
                // -2.
                try {
                    data = GsonUtils.fromJson(response, HttpResponse.NewCarOrder.class);
                } catch (Exception e) {
                    data = new HttpResponse.NewCarOrder();
                    data.status = -2;
                    data.msg = "数据异常";
                }
                if (view != null) {
                    view.onOrderSubmitted(data);
                }
            }
        });
    }

    /**
     * Same error mapping as addOrder, but the request is a GET and the result is a
     * NewCarBusinessData for onBalanceLoaded.
     */
    public void getBusinessBalance(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                HttpResponse.NewCarBusinessData data = new HttpResponse.NewCarBusinessData();
                data.status = -1;
                data.msg = "网络异常";
                if (view != null) {
                    view.onBalanceLoaded(data);
                }
            }

            @Override
            public void onResponse(String response) {
                HttpResponse.NewCarBusinessData data;
                try {
                    data = GsonUtils.fromJson(response, HttpResponse.NewCarBusinessData.class);
                } catch (Exception e) {
                    data = new HttpResponse.NewCarBusinessData();
                    data.status = -2;
                    data.msg = "数据异常";
                }
                if (view != null) {
                    view.onBalanceLoaded(data);
                }
            }
        });
    }
}
