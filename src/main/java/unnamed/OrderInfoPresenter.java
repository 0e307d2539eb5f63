/*
 * Fetches order info with a GET and passes a BaseBean to the attached CrmCustomerOrderInfoView. A
 * transport error and a null parsed result both become a bean with status 404 and a retry-later
 * message, so the view receives a non-null bean in every case and tells failure apart by status
 * alone.
 */
package unnamed;

import okhttp3.Request;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmOrderInfoBean;

public class OrderInfoPresenter extends BasePresenter<CrmCustomerOrderInfoView> {
    public void loadOrderInfo(String url){
        OkHttpClientManager.get(url,new OkHttpClientManager.ResultCallback<BaseBean<CrmOrderInfoBean>>(){
            @Override
            public void onError(Request error,Exception exception){
                BaseBean<CrmOrderInfoBean> baseBean = new BaseBean<>();
                baseBean.setStatus(404);
                baseBean.setMsg("无法获取数据，请稍后再试");
                // The view may be detached before this callback runs, so every delivery checks
                // view first.
                if(view != null){
                    view.onOrderInfoResult(baseBean);
                }
            }
            @Override
            public void onResponse(BaseBean<CrmOrderInfoBean> data){
                if(data == null){
                    data = new BaseBean<>();
                    data.setStatus(404);
                    data.setMsg("无法获取数据，请稍后再试");
                }
                if(view != null){
                    view.onOrderInfoResult(data);
                }
            }
        });
    }
}
