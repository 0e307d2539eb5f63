package unnamed;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Any body that parses comes as 200 with the JSONObject, whose status the view reads itself;
 * transport and parse failures come as 404 with the exception text.
 */
public class NewCarBookingPresenter extends BasePresenter<NewCarBookingView> {

    public void loadNewCarBooking(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.onValueChanged(404, e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (view != null) {
                        view.onValueChanged(200, json);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onValueChanged(404, e.getMessage());
                    }
                }
            }
        });
    }
}
