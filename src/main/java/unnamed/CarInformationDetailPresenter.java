/*
 * Fetches one car source information entry by GET, parsed into a CarInformationDetailBean. The
 * view gets a status with either the bean or a message.
 */
package unnamed;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.CarInformationDetailBean;

/**
 * Loads a car source information entry.
 */
public class CarInformationDetailPresenter extends BasePresenter<CarInformationDetailView> {

    public void loadClientInformation(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<CarInformationDetailBean>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    // A failed request is reported as status 404 with the exception text.
                    view.onDetailLoaded(404, e.getMessage());
                }
            }

            @Override
            public void onResponse(CarInformationDetailBean bean) {
                if (view != null) {
                    // Any status other than 200, such as 125, passes the bean's msg instead of the
                    // bean.
                    view.onDetailLoaded(bean.getStatus(), bean.getStatus() == 200 ? bean : bean.getMsg());
                }
            }
        });
    }
}
