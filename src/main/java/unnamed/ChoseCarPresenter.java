/*
 * Presenter that loads car data for a CarModelView over HTTP and passes the result to the view.
 * fetchCars appends the user id as a uid query parameter and issues a GET. The callback parses the
 * body as JSON and shows either the whole object or an error message. Every view call is guarded
 * by a null check on the shared view field.
 */
package unnamed;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选车业务层
 */

public class ChoseCarPresenter extends BasePresenter<CarModelView> {
    public String tag = "ChoseCarPresenter";

    @Override
    public void attachView(CarModelView view) {
        super.attachView(view);
        // Also stores the view on the field that the callbacks read.
        this.view = view;
    }
    public void fetchCars(String url,String uId, String accessToken) {
        String requestUrl = url+"?uid="+uId;
        OkHttpClientManager.get(requestUrl,
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request error, Exception e) {
                        if (null!=ChoseCarPresenter.this.view){
                            ChoseCarPresenter.this.view.showError(e.getMessage());
                        }
                    }
                    @Override
                    public void onResponse(String response) {
                        Logger.debug(tag,"onResponse: "+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            // Any status other than 200 shows the server's msg and stops:
                            // {"status":500,"msg":"x"} shows x.
                            if (status != 200){
                                String msg = jsonObject.getString("msg");
                                if (null!=ChoseCarPresenter.this.view){
                                    ChoseCarPresenter.this.view.showError(msg);
                                }
                                return;
                            }
                            if (null!=ChoseCarPresenter.this.view){
                                ChoseCarPresenter.this.view.showResult(jsonObject);
                            }
                        } catch (JSONException e) {
                            // A malformed body, or a missing status or msg key, reaches the view
                            // as the parse error's message.
                            if (null!=ChoseCarPresenter.this.view){
                                ChoseCarPresenter.this.view.showError(e.getMessage());
                            }
                        }
                    }
                });
    }
}
