/*
 * Sends the network requests behind the add-clue form and hands their results to the attached
 * ClueTypeView. Each method makes one OkHttpClientManager call, and every callback checks the
 * inherited view field first, so results that arrive after the view is gone are dropped. The
 * clue-type and province/city lookups supply choice data to the form, while saveClue turns an
 * AddClueParamBean into form fields and posts it.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.AddClueParamBean;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.ClueTypeBean;
import www.youcku.com.youchebutler.bean.ProvinceAndCity;

/**
 * 新增线索逻辑
 */

public class ClueEditPresenter extends BasePresenter<ClueTypeView> {

    /**
     * 加载线索类型
     */
    public void requestClueTypes(String url) {
        // The reply is parsed into a BaseBean wrapping a list; a network error shows only a toast
        // and does not call back into the view.
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<BaseBean<List<ClueTypeBean>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null)
                    ToastUtils.show(view.getContext(), e.getMessage());
            }

            @Override
            public void onResponse(BaseBean<List<ClueTypeBean>> response) {
                if (view != null) {
                    // Any status other than 200 goes to onError with the server message, so
                    // showClueTypes only ever receives data from a successful reply.
                    if (response.getStatus() != 200) view.onError(response.getStatus(), response.getMsg());
                    else
                        view.showClueTypes(response.getData());
                }
            }
        });
    }

    public void requestProvinceCity(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<ProvinceAndCity>() {
            @Override
            public void onError(Request request, Exception e) {
                // A transport failure is reported with status 404 and the exception message, the
                // same shape as the parse-failure case below.
                if (view != null) view.onResult(404, e.getMessage());
            }

            @Override
            public void onResponse(ProvinceAndCity response) {
                // A null response is treated as a parse failure; otherwise the whole object is
                // passed on with its own status, including non-200 statuses, so the view must
                // check the status itself.
                if (response == null) {
                    if (view != null) view.onResult(404, "数据解析错误");
                } else {
                    if (view != null) view.onResult(response.getStatus(), response);
                }
            }
        });
    }

    /**
     * 提交新增线索
     */
    public void saveClue(String url, AddClueParamBean params) {
        Map<String, String> paramsMap = new HashMap<>();
        // clue_id is sent only when present; every other field is always put, even if its getter
        // returns null.
        if (params.getClue_id() != null) paramsMap.put("clue_id", params.getClue_id());
        paramsMap.put("uid", params.getUid());
        paramsMap.put("contact", params.getContract());
        paramsMap.put("contact_tel", params.getContract_tel());
        paramsMap.put("company_name", params.getCompanyName());
        paramsMap.put("province", params.getProvince());
        paramsMap.put("city", params.getCity());
        paramsMap.put("wechat_number", params.getWechat());
        paramsMap.put("consult_time", params.getConsult_time());
        paramsMap.put("clue_type", params.getClue_type());
        paramsMap.put("clue_score", params.getClue_score());
        paramsMap.put("remark", params.getRemark());

        // The reply is parsed as a bare BaseBean, so only its status and msg are used.
        OkHttpClientManager.postForm(url, paramsMap, new OkHttpClientManager.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) ToastUtils.show(view.getContext(), e.getMessage());
            }

            @Override
            public void onResponse(BaseBean response) {
                if (view != null) {
                    // onBaseResult fires only on status 200, but the server message is toasted
                    // whatever the status, so a failed save still shows its msg.
                    if (response.getStatus() == 200) view.onBaseResult(response, 200);
                    ToastUtils.show(view.getContext(), response.getMsg());
                }
            }
        });

    }

}
