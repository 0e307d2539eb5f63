/*
 * Three cart requests: a GET for the cart list and two form POSTs that remove a car or clear the
 * invalid ones. Each parses the body with GsonUtils into its own HttpResponse type and sends it to
 * a dedicated view callback. A failed request becomes status -1 and an unparsable body status -2,
 * each with a fixed message. So every call ends in exactly one callback when a view is set.
 */
package unnamed;

import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.HttpResponse;

/**
 * The view always gets a response: status -1 when the request fails, -2 when the body can't be
 * parsed.
 */
public class NewCarShoppingPresenter extends BasePresenter<NewCarShoppingView> {

    /**
     * The list arrives as NewCarShoppingCartListData; on failure its list fields keep their
     * defaults, so the view should read status before the list.
     */
    public void fetchCartList(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                HttpResponse.NewCarShoppingCartListData data = new HttpResponse.NewCarShoppingCartListData();
                data.status = -1;
                data.msg = "网络异常";
                if (view != null) {
                    view.onCartListLoaded(data);
                }
            }

            @Override
            public void onResponse(String response) {
                HttpResponse.NewCarShoppingCartListData data;
                try {
                    data = GsonUtils.fromJson(response, HttpResponse.NewCarShoppingCartListData.class);
                } catch (Exception e) {
                    data = new HttpResponse.NewCarShoppingCartListData();
                    data.status = -2;
                    data.msg = "数据异常";
                }
                if (view != null) {
                    view.onCartListLoaded(data);
                }
            }
        });
    }

    /**
     * Handled like fetchCartList, but it posts the params and yields a RemoveShoppingCart for
     * onRemoveCartResult.
     */
    public void removeFromCart(String url, Map<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                HttpResponse.RemoveShoppingCart data = new HttpResponse.RemoveShoppingCart();
                data.status = -1;
                data.msg = "网络异常";
                if (view != null) {
                    view.onRemoveCartResult(data);
                }
            }

            @Override
            public void onResponse(String response) {
                HttpResponse.RemoveShoppingCart data;
                try {
                    data = GsonUtils.fromJson(response, HttpResponse.RemoveShoppingCart.class);
                } catch (Exception e) {
                    data = new HttpResponse.RemoveShoppingCart();
                    data.status = -2;
                    data.msg = "数据异常";
                }
                if (view != null) {
                    view.onRemoveCartResult(data);
                }
            }
        });
    }

    /**
     * The body is parsed as the base HttpResponse, so only the base fields, such as status and
     * msg, reach onCartOperationResult.
     */
    public void deleteInvalid(String url, Map<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                HttpResponse data = new HttpResponse();
                data.status = -1;
                data.msg = "网络异常";
                if (view != null) {
                    view.onCartOperationResult(data);
                }
            }

            @Override
            public void onResponse(String response) {
                HttpResponse data;
                try {
                    // Any parsing exception, not only malformed JSON, turns into the status -2
                    // object built below.
                    data = GsonUtils.fromJson(response, HttpResponse.class);
                } catch (Exception e) {
                    data = new HttpResponse();
                    data.status = -2;
                    data.msg = "数据异常";
                }
                if (view != null) {
                    view.onCartOperationResult(data);
                }
            }
        });
    }
}
