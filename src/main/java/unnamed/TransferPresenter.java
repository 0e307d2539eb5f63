/*
 * Fetches a new car's transfer voucher with a GET that carries the given params, parses it into
 * NewCarTransferInforDetailData and passes it to showTransferDetail while a view is attached.
 */
package unnamed;

import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.HttpResponse;

/**
 * The view always gets a detail object: status -1 when the request fails, -2 when the body
 * can't be parsed.
 */
public class TransferPresenter extends BasePresenter<NewCarTransferDetailView> {

    public void loadTransferVoucher(String url, Map<String, String> params) {
        OkHttpClientManager.getWithParams(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                HttpResponse.NewCarTransferInforDetailData data = new HttpResponse.NewCarTransferInforDetailData();
                // Built here because there is no body to parse; msg holds the text to show.
                data.status = -1;
                data.msg = "网络异常";
                if (view != null) {
                    view.showTransferDetail(data);
                }
            }

            @Override
            public void onResponse(String response) {
                HttpResponse.NewCarTransferInforDetailData data;
                try {
                    // Any exception thrown while parsing falls to the -2 branch; otherwise status
                    // and msg are whatever the JSON holds.
                    data = GsonUtils.fromJson(response, HttpResponse.NewCarTransferInforDetailData.class);
                } catch (Exception e) {
                    data = new HttpResponse.NewCarTransferInforDetailData();
                    data.status = -2;
                    data.msg = "数据异常";
                }
                if (view != null) {
                    view.showTransferDetail(data);
                }
            }
        });
    }
}
