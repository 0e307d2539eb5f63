/*
 * Runs an order search by GET and gives the view the parsed JSON with code 200, or code 404 with
 * the failure message.
 */
package unnamed;

import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderSearchPresenter extends BasePresenter<OrderInfoView> {

    public String tag = "OrderSearchPresenter";

    @Override
    public void attachView(OrderInfoView view) {
        super.attachView(view);
        this.view = view;
    }

    public void searchOrders(String url){
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request error, Exception exception) {
                if (view != null){
                    view.showInfo(404, exception.getMessage());
                }
            }

            @Override
            public void onResponse(String result) {
                Logger.debug(tag, "onResponse: " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (view != null) {
                        // 200 is fixed here whenever the body is valid JSON; any status inside the
                        // reply is left for the view to read.
                        view.showInfo(200, jsonObject);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        // A body that is not a JSON object ends up here and is reported with the
                        // parser's message.
                        view.showInfo(404, e.getMessage());
                    }
                }
            }
        });
    }

    public void queryOrders(String url, Map params){
    }
}
