/*
 * Posts the uid and organ_id for one merchant and hands a successful detail bean to the view.
 * Failures never reach a view callback: network errors and refused replies are both shown as a
 * toast on the view's context.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.MerchantBean;

/**
 * Loads a merchant's detail; a refused or failed request is shown as a toast.
 */
public class MerchantPresenter extends BasePresenter<MerchantView> {

    public void getOrganDetail(String url, String uid, String organId) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("organ_id", organId);
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<BaseBean<MerchantBean>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) {
                    // The exception's message is the toast text; the screen gets no other signal
                    // that the request failed.
                    ToastUtils.show(view.getContext(), e.getMessage());
                }
            }

            @Override
            public void onResponse(BaseBean<MerchantBean> bean) {
                if (view == null) {
                    return;
                }
                // Success needs both status 200 and a data object; a 200 reply with no data falls
                // through to the toast with the reply's msg.
                if (bean.getStatus() == 200 && bean.getData() != null) {
                    view.onMerchantDetail(bean);
                } else {
                    ToastUtils.show(view.getContext(), bean.getMsg());
                }
            }
        });
    }
}
