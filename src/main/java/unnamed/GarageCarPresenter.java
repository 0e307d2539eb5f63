/*
 * Loads a garage car's detail and adds it to or removes it from the shopping cart. Each JSON reply
 * is parsed with GsonUtils into an HttpResponse type and passed to the matching view method.
 * Failures are not signalled separately. A failed request becomes a locally built response with
 * status -1 and a network-error message, and a parse that throws becomes one with status -2 and a
 * data-error message. The view tells success from failure by the status field.
 */
package unnamed;

import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.HttpResponse;

public class GarageCarPresenter extends BasePresenter<CarDetailView> {

    public void loadCarDetail(String url) {

        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request error, Exception exception) {
                HttpResponse.InGarageNewCarDetailData response = new HttpResponse.InGarageNewCarDetailData();
                // -1 marks a transport failure, which lets the view tell it apart from the -2
                // parse failure below.
                response.status = -1;
                response.msg = "网络异常";
                if (view != null) {
                    view.showNewCarDetail(response);
                }
            }

            @Override
            public void onResponse(String result) {
                try {
                    // The view call sits inside the try, so an exception thrown by
                    // showNewCarDetail also lands in the catch and produces a second response with
                    // status -2.
                    HttpResponse.InGarageNewCarDetailData response = GsonUtils.fromJson(result, HttpResponse.InGarageNewCarDetailData.class);
                    if (view != null) {
                        view.showNewCarDetail(response);
                    }
                } catch (Exception e) {
                    HttpResponse.InGarageNewCarDetailData response = new HttpResponse.InGarageNewCarDetailData();
                    // The catch takes Exception rather than a parse-specific type, so any failure
                    // while converting the body is reported as -2.
                    response.status = -2;
                    response.msg = "数据异常";
                    if (view != null) {
                        view.showNewCarDetail(response);
                    }
                }

            }
        });
    }

    /**
     * Form-posts the cart parameters; replies reach showAddedToCart under the same -1/-2
     * convention as loadCarDetail.
     */
    public void addToCart(String url, Map<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request error, Exception exception) {
                HttpResponse.AddShoppingCart response = new HttpResponse.AddShoppingCart();
                response.status = -1;
                response.msg = "网络异常";
                if (view != null) {
                    view.showAddedToCart(response);
                }
            }

            @Override
            public void onResponse(String result) {
                try {
                    HttpResponse.AddShoppingCart response = GsonUtils.fromJson(result, HttpResponse.AddShoppingCart.class);
                    if (view != null) {
                        view.showAddedToCart(response);
                    }
                } catch (Exception e) {
                    HttpResponse.AddShoppingCart response = new HttpResponse.AddShoppingCart();
                    response.status = -2;
                    response.msg = "数据异常";
                    if (view != null) {
                        view.showAddedToCart(response);
                    }
                }
            }
        });
    }

    /**
     * Mirrors addToCart for removal and reports through showRemovedFromCart.
     */
    public void removeFromCart(String url, Map<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request error, Exception exception) {
                HttpResponse.RemoveShoppingCart response = new HttpResponse.RemoveShoppingCart();
                response.status = -1;
                response.msg = "网络异常";
                if (view != null) {
                    view.showRemovedFromCart(response);
                }
            }

            @Override
            public void onResponse(String result) {
                try {
                    HttpResponse.RemoveShoppingCart response = GsonUtils.fromJson(result, HttpResponse.RemoveShoppingCart.class);
                    if (view != null) {
                        view.showRemovedFromCart(response);
                    }
                } catch (Exception e) {
                    HttpResponse.RemoveShoppingCart response = new HttpResponse.RemoveShoppingCart();
                    response.status = -2;
                    response.msg = "数据异常";
                    if (view != null) {
                        view.showRemovedFromCart(response);
                    }
                }
            }
        });
    }
}
