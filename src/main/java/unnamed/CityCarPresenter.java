/*
 * Posts a form for a city's cars and hands the view the CarList's fields one by one. A transport
 * failure instead reports 404, with nulls for the city, cars and total, and the exception's
 * message.
 */
package unnamed;

import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.CarList;

/**
 * Loads the good cars of a city.
 */
public class CityCarPresenter extends BasePresenter<CityCarView> {

    public void requestCityCars(String url, Map<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<CarList>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.onCarListLoaded(404, null, null, null, e.getMessage());
                }
            }

            @Override
            public void onResponse(CarList list) {
                if (view != null) {
                    // The server's own status goes through unchanged, so the view must tell a
                    // success from a refusal itself.
                    view.onCarListLoaded(list.getStatus(), list.getCity_id(), list.getData(), list.getSum(), list.getMsg());
                }
            }
        });
    }
}
