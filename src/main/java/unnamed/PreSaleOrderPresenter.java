/*
 * Posts forms for pre-sale order data and hands the attached view a BaseBean rather than null or
 * an exception. loadOrderInfo reports through showData and loadPreSaleOrderDetail through
 * showDetail. Both turn a request error into a 404 bean whose message carries the exception text.
 * A null parsed response becomes a 404 bean with a fixed message.
 */
package unnamed;

import java.net.HttpURLConnection;
import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.PreSaleOrderDetailBean;

public class PreSaleOrderPresenter extends BasePresenter<IPreSaleOrderView> {
    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void attachView(IPreSaleOrderView view) {
        this.view = view;
    }

    public void loadOrderInfo(String url, Map<String, String> params) {
        // The callback uses the raw BaseBean type, so this reply's payload is untyped, unlike the
        // detail call below.
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    BaseBean bb = new BaseBean();
                    bb.setStatus(HttpURLConnection.HTTP_NOT_FOUND);
                    // The message is the fixed prefix joined to the exception message; a null
                    // exception message appears as the word null after the prefix.
                    bb.setMsg("服务器异常-" + e.getMessage());
                    view.showData(bb);
                }
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response == null) {
                    response = new BaseBean();
                    response.setStatus(HttpURLConnection.HTTP_NOT_FOUND);
                    response.setMsg("无法获取数据");
                }
                if (view != null)
                    view.showData(response);
            }
        });
    }

    public void loadPreSaleOrderDetail(String url, Map<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<BaseBean<PreSaleOrderDetailBean>>() {

            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    BaseBean<PreSaleOrderDetailBean> bb = new BaseBean<>();
                    bb.setStatus(HttpURLConnection.HTTP_NOT_FOUND);
                    bb.setMsg("服务器异常-" + e.getMessage());
                    view.showDetail(bb);
                }
            }

            @Override
            public void onResponse(BaseBean<PreSaleOrderDetailBean> response) {
                if (response == null) {
                    response = new BaseBean<>();
                    response.setStatus(HttpURLConnection.HTTP_NOT_FOUND);
                    response.setMsg("无法获取数据");
                }
                if (view != null)
                    view.showDetail(response);
            }
        });
    }

}
