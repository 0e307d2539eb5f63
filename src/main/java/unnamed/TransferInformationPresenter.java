/*
 * Sends a GET with the given params and turns the body into an auction-car transfer detail with
 * GsonUtils; the result goes to showDetail only while a view is attached.
 */
package unnamed;

import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.HttpResponse;

/**
 * The view always gets a detail object: status -1 when the request fails, -2 when the body
 * can't be parsed.
 */
public class TransferInformationPresenter extends BasePresenter<TransferInformationView> {

    public void fetchData(String url, Map<String, String> params) {
        OkHttpClientManager.getWithParams(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                HttpResponse.AuctionCarTransferInforDetailData data = new HttpResponse.AuctionCarTransferInforDetailData();
                // Built by hand because there is no body to parse; msg holds the text the screen
                // can show.
                data.status = -1;
                data.msg = "网络异常";
                if (view != null) {
                    view.showDetail(data);
                }
            }

            @Override
            public void onResponse(String response) {
                HttpResponse.AuctionCarTransferInforDetailData data;
                try {
                    // Any exception thrown while parsing, not only malformed JSON, lands in the -2
                    // branch; a parsed body's status and msg come from the JSON.
                    data = GsonUtils.fromJson(response, HttpResponse.AuctionCarTransferInforDetailData.class);
                } catch (Exception e) {
                    data = new HttpResponse.AuctionCarTransferInforDetailData();
                    data.status = -2;
                    data.msg = "数据异常";
                }
                if (view != null) {
                    view.showDetail(data);
                }
            }
        });
    }
}
