/*
 * The city list is fetched by GET and the edit is posted as a form. Both check for an attached
 * view before calling it, because answers can arrive after the screen has gone.
 */
package unnamed;

import java.util.HashMap;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.ProvinceAndCity;

/**
 * Edits a customer. The edit's answer always reaches the view as a BaseBean (404 for a transport
 * failure); a failed city list only closes the loading dialog and shows why.
 */
public class CrmCustomerEditPresenter extends BasePresenter<CrmCustomerEditView> {

    public void getProvinceCity(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<ProvinceAndCity>() {
            @Override
            public void onError(Request request, Exception e) {
                // The dialog is closed whether or not a view is attached, while the toast needs
                // the view's context. Success leaves closing the dialog to onProvinceCityResult.
                DialogHelper.dismissLoadingDialog();
                if (view != null) ToastUtils.show(view.getContext(), e.getMessage());
            }

            @Override
            public void onResponse(ProvinceAndCity provinceAndCity) {
                if (view != null) view.onProvinceCityResult(provinceAndCity);
            }
        });
    }

    public void editCustomer(String url, HashMap<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A raw BaseBean with status 404 and the exception's message goes to the same
                // onEditResult as a server answer.
                BaseBean bean = new BaseBean();
                bean.setStatus(404);
                bean.setMsg(e.getMessage());
                if (view != null) view.onEditResult(bean);
            }

            @Override
            public void onResponse(BaseBean bean) {
                if (view != null) view.onEditResult(bean);
            }
        });
    }
}
