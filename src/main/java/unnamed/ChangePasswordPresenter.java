package unnamed;

import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import www.youcku.com.youchebutler.bean.BaseBean;

/**
 * Password change by SMS code. The code belongs to the session it was sent in, so the change is
 * posted with that session's cookie.
 */
public class ChangePasswordPresenter extends BasePresenter<BeanResultView> {

    /**
     * Sends the code; the screen reads showError(200, cookie) as "sent" and any other code as a
     * failure with its message.
     */
    public void sendVerifyCode(String url, String token) {
        OkHttpClientManager.getWithCookie(url, new OkHttpClientManager.CookieCallback<String>() {
            @Override
            public void onCookieResponse(String cookie, String response) {
                if (view == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    view.showError(status, status == 200 ? cookie : jsonObject.getString("msg"));
                } catch (JSONException e) {
                    view.showError(0, e.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.showError(404, e.getMessage());
                }
            }
        });
    }

    public void changePassword(String url, String session, Map<String, String> params) {
        OkHttpClientManager.postWithCookie(url, params, session, new OkHttpClientManager.ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean bean) {
                if (view != null) {
                    view.showBean(bean);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.showError(404, e.getMessage());
                }
            }
        });
    }
}
