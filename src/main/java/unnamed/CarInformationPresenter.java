/*
 * Fetches the car source information list by GET and deletes an entry by form POST. Each reply
 * goes to the attached view as a status plus the parsed bean, the server's message or the
 * deletion's msg text.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

import www.youcku.com.youchebutler.bean.CarInformationBean;

/**
 * Loads the car source information list and deletes an entry.
 */
public class CarInformationPresenter extends BasePresenter<CarInformationView> {

    public void fetchInformationList(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<CarInformationBean>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    // A failed list request arrives as 404 with the exception text.
                    view.onDataResult(404, e.getMessage());
                }
            }

            @Override
            public void onResponse(CarInformationBean bean) {
                if (view != null) {
                    view.onDataResult(bean.getStatus(), bean.getStatus() == 200 ? bean : bean.getMsg());
                }
            }
        });
    }

    /**
     * position is not sent to the server; it is only handed back to the view with the result.
     */
    public void deleteInformation(int position, String url, String uid, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("id", id);
        OkHttpClientManager.postForm(url, params, new StatusCallback((status, data) -> {
            if (view != null) {
                // On 200 the reply is read as a JSONObject and its msg is taken, which is empty
                // when absent. Other statuses pass data through String.valueOf.
                view.onDeleteResult(status, position, status == 200 ? ((JSONObject) data).optString("msg") : String.valueOf(data));
            }
        }));
    }
}
