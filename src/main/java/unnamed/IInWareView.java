package unnamed;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.PicData;

/**
 * Callbacks of the stock-in and stock-out forms (InPresenter, OutWarePresenter).
 */
public interface IInWareView extends BaseView {
    /**
     * The submit answer: its status with the JSONObject, or 404 with a message.
     */
    void showResult(int code, Object result);

    /**
     * A picture upload's answer; failures come as a 404 bean with a message.
     */
    void showData(BaseBean<PicData> result);
}
