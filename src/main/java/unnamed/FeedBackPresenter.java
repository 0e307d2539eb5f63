package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Posts the feedback form; params holds the fields and the "url" to post them to.
 */
public class FeedBackPresenter extends BasePresenter<FeedBackView> {

    public void submit(HashMap<String, String> params) {
        String url = params.remove("url");
        OkHttpClientManager.postForm(url, params, new StatusCallback((status, data) -> {
            if (view == null) {
                return;
            }
            if (status == 200) {
                view.onSubmitFailed(((JSONObject) data).optString("msg"));
            } else {
                view.onSubmitError(String.valueOf(data));
            }
        }));
    }
}
