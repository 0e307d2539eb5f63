package unnamed;

import www.youcku.com.youchebutler.bean.OssBean;

/**
 * The take-car contract: loading it, its problem pictures, and saving it.
 */
public interface TakeCarView extends BaseView {
    void onFetchDataSuccess(int code, Object data);

    void onFetchDataFailed(int code, String msg);

    void onFetchWithParamsResult(int code, Object data);

    void onOssResult(int code, OssBean ossBean);

    void onDeleteImgResult(int code, Object data);

    void onUploadImgResult(int code, Object data);
}
