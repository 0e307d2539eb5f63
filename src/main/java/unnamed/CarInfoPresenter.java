/*
 * Fetches car-related data over HTTP and forwards each outcome to an OrderStatusView, whose
 * reference attachView sets and detachView clears. Every request method follows the same path. The
 * OkHttpClientManager callback either reports a failure as code 404 with a message, or passes the
 * bean's own status together with the bean or its message. Each callback checks the view for null
 * first, so a response arriving after detachView is dropped.
 */
package unnamed;

import java.util.HashMap;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CarInformationDetailBean;
import www.youcku.com.youchebutler.bean.ProvinceAndCity;

public class CarInfoPresenter extends BasePresenter<OrderStatusView> {

    @Override
    public void attachView(OrderStatusView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // Clearing the reference lets late network callbacks skip the view instead of calling into
        // a detached one.
        this.view = null;
    }

    /**
     * OkHttpClientManager hands over an already converted BaseBean. A null bean is reported as 404 with a
     * parse-error message.
     */
    public void postBaseRequest(String url, HashMap<String, String> map){
        OkHttpClientManager.postForm(url, map, new OkHttpClientManager.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request error, Exception exception) {
                if (view != null){
                    // 404 is a code chosen in this class for any transport or conversion failure,
                    // not one read from the server.
                    view.showMessage(404, exception.getMessage());
                }
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean == null){
                    if (view != null){
                        view.showMessage(404, "数据解析错误");
                    }
                }else {
                    if (view != null){
                        view.showMessage(baseBean.getStatus(), baseBean.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Results go to showData: 404 with a text message on failure, otherwise the ProvinceAndCity
     * status plus the whole object, so the view must tell the two payload types apart.
     */
    public void loadProvinceCity(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<ProvinceAndCity>() {
            @Override
            public void onError(Request error, Exception exception) {
                if (view != null) {
                    view.showData(404, exception.getMessage());
                }
            }

            @Override
            public void onResponse(ProvinceAndCity provinceAndCity) {
                if (provinceAndCity == null){
                    if (view != null){
                        view.showData(404, "数据解析错误");
                    }
                }else {
                    if (view != null){
                        view.showData(provinceAndCity.getStatus(), provinceAndCity);
                    }
                }

            }
        });
    }

    /**
     * Follows the same pattern as the other loaders, but reports through showDetail with the
     * CarInformationDetailBean as payload.
     */
    public void loadCarInformation(String url){
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<CarInformationDetailBean>() {
            @Override
            public void onError(Request error, Exception exception) {
                if (view != null){
                    view.showDetail(404, exception.getMessage());
                }
            }

            @Override
            public void onResponse(CarInformationDetailBean carInformation) {
                if (carInformation == null){
                    if (view != null){
                        view.showDetail(404, "数据解析错误");
                    }
                }else {
                    if (view != null){
                        view.showDetail(carInformation.getStatus(), carInformation);
                    }
                }
            }
        });
    }
}
