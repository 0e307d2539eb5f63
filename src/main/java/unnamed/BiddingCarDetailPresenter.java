/*
 * Fetches car-detail and share-URL JSON through OkHttpClientManager and hands the results to the
 * attached DataView. attachView stores the view in the field that every callback reads. Each
 * callback checks that field for null again before using it, so a response that arrives when no
 * view is attached is dropped. Detail responses are parsed with Gson into a BidCarDetailBean whose
 * car-info type depends on the response's "type" field.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import www.youcku.com.youchebutler.bean.BidCarDetailBean;
import www.youcku.com.youchebutler.bean.CarDetailBeanType2;
import www.youcku.com.youchebutler.bean.CarDetailBeanType3;
import www.youcku.com.youchebutler.bean.CarDetailBeanType4;
import www.youcku.com.youchebutler.bean.CarDetailBeanType5;

/**
 * 功能描述：网络请求的toppresenter
 */
public class BiddingCarDetailPresenter extends BasePresenter<DataView> {

    @Override
    public void attachView(DataView view) {
        super.attachView(view);
        // Every callback below reads this field.
        this.view = view;
    }

    public void requestDetail(String url) {
        // With no view there is nothing to show the result on, so no request is made.
        if(view == null){
            return;
        }
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    view.showMessage(e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    // A response without a "type" key throws JSONException here and ends in the
                    // parse-error message below. A JSON null reads back as the text "null", which
                    // is folded into the empty case.
                    String type = new JSONObject(response).getString("type");
                    if (type == null || "null".equals(type)) {
                        type = "";
                    }
                    Type token;
                    // Chooses the generic argument of BidCarDetailBean: an empty type and "2" map
                    // to CarDetailBeanType2, "3" and "4" map to their own types, and any other
                    // value, for example "7", maps to CarDetailBeanType5.
                    switch (type) {
                        case "":
                        case "2":
                            token = new TypeToken<BidCarDetailBean<CarDetailBeanType2.CarInfoBean>>() {
                            }.getType();
                            break;
                        case "3":
                            token = new TypeToken<BidCarDetailBean<CarDetailBeanType3.CarInfoBean>>() {
                            }.getType();
                            break;
                        case "4":
                            token = new TypeToken<BidCarDetailBean<CarDetailBeanType4.CarInfoBean>>() {
                            }.getType();
                            break;
                        default:
                            token = new TypeToken<BidCarDetailBean<CarDetailBeanType5.CarInfoBean>>() {
                            }.getType();
                            break;
                    }
                    // The TypeToken keeps the generic parameter, so Gson builds the chosen
                    // CarInfoBean type rather than a plain map.
                    BidCarDetailBean bean = new Gson().fromJson(response, token);
                    if (view != null) {
                        view.showData(bean);
                    }
                } catch (Exception e) {
                    // Any failure in parsing, or inside showData, lands here and is reported as a
                    // parse error.
                    e.printStackTrace();
                    if(view != null){
                        view.showMessage("数据解析错误");
                    }
                }
            }
        });
    }

    /**
     * Unlike requestDetail, the request is sent even when no view is attached.
     */
    public void requestShareUrl(String url){
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                // A transport failure reuses code 404, so the view handles it the same way as an
                // unparseable response.
                if(view != null){
                    view.showItem(404, "无法连接服务器");
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    Logger.debug("dddddddddddd",response);
                    JSONObject receiveJson = new JSONObject(response);
                    // A missing or non-integer status throws JSONException and is reported as 404
                    // with the exception text. Otherwise the whole parsed object goes to showItem.
                    int status = receiveJson.getInt("status");
                    if(view != null){
                        view.showItem(status,receiveJson);
                    }
                } catch (JSONException e) {
                    if(view != null){
                        view.showItem(404, e.getMessage());
                    }
                }

            }
        });
    }
}
