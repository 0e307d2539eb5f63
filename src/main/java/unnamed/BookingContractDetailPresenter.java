package unnamed;

import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Any body that parses comes as 200 with the JSONObject, whose status the view reads itself;
 * transport and parse failures come as 404 with the exception text.
 */
public class BookingContractDetailPresenter extends BasePresenter<BookingContractDetailView> {

    public void saveBookingApply(String url, Map<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.handleResponse(404, e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (view != null) {
                        view.handleResponse(200, json);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.handleResponse(404, e.getMessage());
                    }
                }
            }
        });
    }
}
