/*
 * Fetches one follow-up record by GET with query parameters and hands the outcome to the attached
 * view through one showFollowUpDetail(code, payload) call. attachView stores the view, and the
 * asynchronous callback reads it later, skipping delivery when it is null. A transport error or an
 * unparsable body arrives as 404 with the exception message. A non-200 status arrives with the
 * server's msg string, and status 200 arrives with the whole parsed JSON object.
 */
package unnamed;

import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class CluesFollowUpDetailPresenter extends BasePresenter<CluesFollowUpDetailView> {

    public String tag = "CluesFollowUpPresenter";

    @Override
    public void attachView(CluesFollowUpDetailView view) {
        super.attachView(view);
        this.view = view;
    }

    public void loadFollowUpDetail(String loadUrl, HashMap params){
        OkHttpClientManager.getWithParams(loadUrl, params, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request httpError, Exception e) {
                if(view != null) {
                    view.showFollowUpDetail(404, e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
               Logger.debug("dddddddddddd",response);
                try {
                    JSONObject result = new JSONObject(response);
                    int status = result.getInt("status");
                    // The msg key is read only on this branch, so a successful body without msg
                    // still succeeds, while a failing body without msg throws and is reported as
                    // 404.
                    if (status != 200) {
                        String resultMessage = result.getString("msg");
                        if (view!= null) {
                            view.showFollowUpDetail(status, resultMessage);
                        }
                    } else {
                        if (view != null) {
                            view.showFollowUpDetail(200, result);
                        }
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.showFollowUpDetail(404,e.getMessage());
                    }
                }
            }

        });
    }

}
