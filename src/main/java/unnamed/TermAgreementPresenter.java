/*
 * Posts the cancellation form and always hands the view one BaseBean: the server's bean as parsed,
 * or one built by failure with status 404 and a message when the request fails or the body comes
 * back null.
 */
package unnamed;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;

/**
 * Cancels the signed-in account (uid and password as form fields). Errors and empty answers reach
 * the view as a 404 bean.
 */
public class TermAgreementPresenter extends BasePresenter<TermAgreementView> {

    public void cancelAccount(String url, Map<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<BaseBean<ArrayList<String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                // Nothing is delivered while no view is attached; the failure bean carries the
                // exception's message after the prefix.
                if (view != null) {
                    view.onCancellationResult(failure("服务器异常-" + e.getMessage()));
                }
            }

            @Override
            public void onResponse(BaseBean<ArrayList<String>> response) {
                if (view != null) {
                    view.onCancellationResult(response != null ? response : failure("无法获取数据"));
                }
            }
        });
    }

    /**
     * HTTP_NOT_FOUND is 404, the same code used for a null answer.
     */
    private static BaseBean<ArrayList<String>> failure(String msg) {
        BaseBean<ArrayList<String>> bean = new BaseBean<>();
        bean.setStatus(HttpURLConnection.HTTP_NOT_FOUND);
        bean.setMsg(msg);
        return bean;
    }
}
