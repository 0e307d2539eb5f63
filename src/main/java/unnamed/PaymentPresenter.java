/*
 * Submits payments, loads payment status and assigns cars to a city, each through one HTTP request
 * whose outcome goes to a PaymentView. submitPayment builds a form whose amount fields depend on
 * pay_type, and treats any reply containing "ThinkPHP" as a server error before it parses the
 * JSON. Failures reach the view as status 404 with a message, while successful parses pass on the
 * JSONObject or the server's status.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentPresenter extends BasePresenter<PaymentView> {
    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void attachView(PaymentView view) {
        this.view = view;
    }

    /**
     * params must include url; every other value is read from the same map and copied into a fresh
     * form map.
     */
    public void submitPayment(HashMap<String, String> params) {
        String url = params.get("url");

        Map<String, String> pm = new HashMap<>();
        String payType = params.get("pay_type");
        // pay_type picks the amount fields: "1" sends first_pay, second_pay and balance_pay, "2"
        // sends first_pay and balance_pay, "3" sends second_pay and balance_pay, "4" sends only
        // balance_pay, and any other value sends no amount fields.
        if ("1".equals(payType) || "2".equals(payType)) {
            pm.put("first_pay", params.get("first_pay"));
            pm.put("balance_pay", params.get("balance_pay"));
        }
        if ("1".equals(payType) || "3".equals(payType)) {
            pm.put("second_pay", params.get("second_pay"));
            pm.put("balance_pay", params.get("balance_pay"));
        }
        if ("4".equals(payType)) pm.put("balance_pay", params.get("balance_pay"));

        // Optional fields are added only when non-empty, whereas the fixed fields below are put
        // even if their value is null.
        if (StringUtils.isNotEmpty(params.get("pay_type_edition")))
            pm.put("pay_type_edition", params.get("pay_type_edition"));
        pm.put("uid", params.get("uid"));
        pm.put("car_ids", params.get("car_ids"));
        pm.put("type", params.get("type"));
        pm.put("organ_name", params.get("organ_name"));
        pm.put("pay_type", payType);
        pm.put("remark", params.get("remark"));
        pm.put("organ_id", params.get("organ_id"));
        pm.put("member_id", params.get("member_id"));
        if (StringUtils.isNotEmpty(params.get("payment_ratio")))
            pm.put("payment_ratio", params.get("payment_ratio"));

        OkHttpClientManager.postForm(url, pm, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) view.showPayResult(404, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                if (response.contains("ThinkPHP")) {
                    if (view != null) view.showPayResult(404, "系统发生错误");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The status inside the JSON is not checked here, so any parseable reply
                    // reaches the view as 200.
                    if (view != null) view.showPayResult(200, jsonObject);
                } catch (JSONException e) {
                    if (view != null) view.showPayResult(404, "数据获取异常，请稍后再试");
                }
            }
        });
    }

    public void loadPaymentStatus(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) view.showPaymentStatus(404, e.getMessage());
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing status throws and ends in the 404 branch below.
                    int state = jsonObject.getInt("status");
                    // The view receives either the msg String (non-200) or the whole JSONObject
                    // (200), so the Object it gets must be type-checked against the state.
                    if (state != 200) {
                        String msg = jsonObject.getString("msg");
                        if (view != null) view.showPaymentStatus(state, msg);
                    } else {
                        if (view != null) view.showPaymentStatus(state, jsonObject);
                    }
                } catch (JSONException e) {
                    if (view != null) view.showPaymentStatus(404, "数据获取异常，请稍后再试");
                }
            }
        });
    }

    public void submitCityAssignment(String url, String uid, String ids, String province, String cityId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("ids", ids);
        params.put("province", province);
        params.put("city_id", cityId);

        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) view.showCityAssigned(404);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // msg is read before status, so a reply with no msg takes the 404 path even
                    // when its status is 200.
                    String msg = jsonObject.getString("msg");
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        if (view != null) view.showCityAssigned(status);
                    } else {
                        // Non-200 replies show the server message as a toast and still report that
                        // status to the view.
                        ToastUtils.show(view.getContext(), msg);
                        view.showCityAssigned(status);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (view != null) ToastUtils.show(view.getContext(), "数据获取异常，请稍后再试");
                    if (view != null) view.showCityAssigned(404);
                }
            }
        });
    }

}
