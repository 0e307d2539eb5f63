/*
 * Issues a plain GET to the given url and routes the outcome to the attached view through two
 * callbacks. When status is 200, showCarChoices receives the whole parsed JSON object; otherwise
 * showError receives a message string. Transport failures and JSON parse failures both surface as
 * the exception message, so the view cannot tell them apart from a server-side msg.
 */
package unnamed;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter that loads car choices and reports them or an error message to an InOutRecordView.
 */
public class InOutRecordPresenter extends BasePresenter<InOutRecordView>
{
    public String tag = "ChoseCarPresenter";

    @Override
    public void attachView(InOutRecordView view) {
        super.attachView(view);
        this.view = view;
    }

    public void loadCarChoices(String url, String data){
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request httpError, Exception e) {
                if (view != null) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.debug(tag, "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status != 200) {
                        String msg = jsonObject.getString("msg");
                        if (view != null) {
                            view.showError(msg);
                        }
                    } else if (view != null) {
                        view.showCarChoices(jsonObject);

                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.showError(e.getMessage());
                    }
                }

            }
        });
    }
}
