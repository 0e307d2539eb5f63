/*
 * Sends car-source list and cart add/remove requests through OkHttpClientManager and turns each
 * outcome into an HttpResponse subtype posted on one shared LiveData. Each public method starts an
 * asynchronous call. Its callback either parses the reply body with GsonUtils or builds an empty
 * response object that carries a status code and a message. Status -1 marks a transport error and
 * -2 a body that could not be parsed, so observers must check both the runtime type and the status
 * of each value they receive.
 */
package www.youcku.com.youchebutler.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import unnamed.GsonUtils;
import unnamed.Logger;
import unnamed.OkHttpClientManager;

import www.youcku.com.youchebutler.bean.HttpResponse;

public class InGarageCarSourcelistViewModel extends ViewModel {
    /**
     * This is the single output for all three requests, so a cart result replaces a list result
     * for observers and the reverse. Values are set with postValue so the network callback thread
     * can write them. When several posts land before the main thread runs, only the last one
     * reaches observers.
     */
    public MutableLiveData<HttpResponse> responseData = new MutableLiveData<>();

    public void loadCarSourceList(String url, HashMap<String, String> params) {
        OkHttpClientManager.getWithParams(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // The local name shadows the field, which is why the post below must qualify the
                // field with the outer class.
                HttpResponse.InGarageCarSourceListResponseData responseData = new HttpResponse.InGarageCarSourceListResponseData();
                Logger.debug("InGarageCarSourcelistVi", "onError: " + responseData.msg);
                responseData.status = -1;
                responseData.msg = "网络异常";
                InGarageCarSourcelistViewModel.this.responseData.postValue(responseData);
            }

            @Override
            public void onResponse(String response) {
                Logger.debug("InGarageCarSourcelistVi", "onResponse: " + response);
                try {
                    // Any exception thrown while parsing, including one from a malformed body,
                    // falls to the catch and is reported as status -2 instead of escaping the
                    // callback.
                    HttpResponse.InGarageCarSourceListResponseData responseData = GsonUtils.fromJson(response, HttpResponse.InGarageCarSourceListResponseData.class);
                    InGarageCarSourcelistViewModel.this.responseData.postValue(responseData);
                } catch (Exception e) {
                    HttpResponse.InGarageCarSourceListResponseData responseData = new HttpResponse.InGarageCarSourceListResponseData();
                    responseData.status = -2;
                    responseData.msg = "数据异常";
                    InGarageCarSourcelistViewModel.this.responseData.postValue(responseData);
                }
            }
        });
    }

    /**
     * Read-only view of responseData for observers, although callers can still push values through
     * the public field.
     */
    public LiveData<HttpResponse> getResponseData() {
        return responseData;
    }

    public void addShoppingCart(String url, Map<String, String> params) {
        // Sends the params as a form body. The result arrives on the same LiveData as list loads,
        // typed AddShoppingCart.
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                HttpResponse.AddShoppingCart responseData = new HttpResponse.AddShoppingCart();
                responseData.status = -1;
                responseData.msg = "网络异常";
                InGarageCarSourcelistViewModel.this.responseData.postValue(responseData);
            }

            @Override
            public void onResponse(String response) {
                try {
                    HttpResponse.AddShoppingCart responseData = GsonUtils.fromJson(response, HttpResponse.AddShoppingCart.class);
                    InGarageCarSourcelistViewModel.this.responseData.postValue(responseData);
                } catch (Exception e) {
                    HttpResponse.AddShoppingCart responseData = new HttpResponse.AddShoppingCart();
                    responseData.status = -2;
                    responseData.msg = "数据异常";
                    InGarageCarSourcelistViewModel.this.responseData.postValue(responseData);
                }
            }
        });
    }

    public void removeShoppingCart(String url, Map<String, String> params) {
        // Same flow as addShoppingCart except for the response type RemoveShoppingCart, which is
        // what lets observers tell the two cart results apart.
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                HttpResponse.RemoveShoppingCart responseData = new HttpResponse.RemoveShoppingCart();
                responseData.status = -1;
                responseData.msg = "网络异常";
                InGarageCarSourcelistViewModel.this.responseData.postValue(responseData);
            }

            @Override
            public void onResponse(String response) {
                try {
                    HttpResponse.RemoveShoppingCart responseData = GsonUtils.fromJson(response, HttpResponse.RemoveShoppingCart.class);
                    InGarageCarSourcelistViewModel.this.responseData.postValue(responseData);
                } catch (Exception e) {
                    HttpResponse.RemoveShoppingCart responseData = new HttpResponse.RemoveShoppingCart();
                    responseData.status = -2;
                    responseData.msg = "数据异常";
                    InGarageCarSourcelistViewModel.this.responseData.postValue(responseData);
                }
            }
        });
    }
}
