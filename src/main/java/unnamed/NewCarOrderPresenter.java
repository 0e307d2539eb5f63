/*
 * Loads a page of new-car orders by form POST and always gives the view one NewCarOrderListData,
 * either parsed from the body or built here on failure.
 */
package unnamed;

import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.HttpResponse;

/**
 * The view always gets a list response: status -1 when the request fails, -2 when the body can't
 * be parsed.
 */
public class NewCarOrderPresenter extends BasePresenter<OrderListView> {

    public void requestOrderList(String url, Map<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Status -1 marks a request that never got a body; the list fields keep their
                // defaults.
                HttpResponse.NewCarOrderListData data = new HttpResponse.NewCarOrderListData();
                data.status = -1;
                data.msg = "网络异常";
                if (view != null) {
                    view.onOrderList(data);
                }
            }

            @Override
            public void onResponse(String response) {
                HttpResponse.NewCarOrderListData data;
                try {
                    // A parse exception of any kind gives status -2 with a fixed message, which
                    // keeps a bad body apart from a failed request.
                    data = GsonUtils.fromJson(response, HttpResponse.NewCarOrderListData.class);
                } catch (Exception e) {
                    data = new HttpResponse.NewCarOrderListData();
                    data.status = -2;
                    data.msg = "数据异常";
                }
                if (view != null) {
                    view.onOrderList(data);
                }
            }
        });
    }
}
