/*
 * A view contract for new-car transfer screens. It receives raw results, OSS data, base beans,
 * transfer details, full responses and coded messages with detail text.
 */
package unnamed;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.HttpResponse;
import www.youcku.com.youchebutler.bean.OssBean;

public interface NewCarTransferView extends BaseView {
    void showData(int code, Object result);
    void showOss(int code, OssBean ossBean);
    void showBaseBean(int code, BaseBean baseBean);
    void showTransferDetail(HttpResponse.NewCarTransferInforDetailData detail);

    void showResponse(HttpResponse response);

    void showMessage(int code, String message, String detail);
}
