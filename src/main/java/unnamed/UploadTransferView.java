/*
 * Callbacks for the auction car transfer form: the loaded detail, picture removal, OSS
 * credentials, picture upload, province and city data, and the submit result.
 */
package unnamed;

import www.youcku.com.youchebutler.bean.HttpResponse;
import www.youcku.com.youchebutler.bean.OssBean;

/**
 * The auction car's transfer registration form.
 */
public interface UploadTransferView extends BaseView {
    void onTransferDetail(HttpResponse.AuctionCarTransferInforDetailData data);

    void onRemovePic(HttpResponse response);

    void onOssInfo(int status, OssBean ossBean);

    void onSubmitResult(int status, String result);

    void onUploadResult(int status, String msg, String data);

    void onProvinceCity(int status, Object result);
}
