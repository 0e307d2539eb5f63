package unnamed;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for an SMS code. The server ties the code to the session, so the session cookie of the
 * reply is handed on for the password change that follows.
 */
public class GetCodePresenter extends BasePresenter<GetCodeView> {

    public void requestCode(String url) {
        OkHttpClientManager.getWithCookie(url, new OkHttpClientManager.CookieCallback<String>() {
            @Override
            public void onCookieResponse(String cookie, String response) {
                if (view == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    view.onSendCodeResult(status, status == 200 ? cookie : jsonObject.getString("msg"));
                } catch (JSONException e) {
                    view.onSendCodeResult(0, e.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.onSendCodeResult(404, e.getMessage());
                }
            }
        });
    }
}
