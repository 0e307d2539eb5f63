package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.bean.ActivityCarBean;
import www.youcku.com.youchebutler.bean.ActivityDetailBean;

/**
 * Callbacks of ActivityDetailPresenter for a promotion and its cars.
 */
public interface ActivityDetailView extends BaseView {
    /**
     * 200 with the promotion, else the status and null.
     */
    void onDetailLoaded(int code, ActivityDetailBean bean);

    /**
     * 200 with a page of cars, else the status and null.
     */
    void onCarListLoaded(int code, List<ActivityCarBean.DataBean> list);

    /**
     * 200 with the answer's JSONObject (the screen reads its status), or 404 with a message.
     */
    void onCartAdded(int code, Object result);

    /**
     * 200 with the answer's JSONObject (the screen reads its status), or 404 with a message.
     */
    void onCartRemoved(int code, Object result);
}
