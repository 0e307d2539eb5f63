package unnamed;

import www.youcku.com.youchebutler.bean.HttpResponse;

/**
 * The new car's transfer registration, read only.
 */
public interface NewCarTransferDetailView extends BaseView {
    void showTransferDetail(HttpResponse.NewCarTransferInforDetailData data);
}
