package unnamed;

import www.youcku.com.youchebutler.bean.HttpResponse;

/**
 * The new-car order detail and its contract generation.
 */
public interface NewCarOrderDetailView extends BaseView {
    void onResult(int type, Object object);

    void onFailure(int type, String message);

    void onDataLoaded(HttpResponse response);
}
