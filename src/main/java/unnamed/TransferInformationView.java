package unnamed;

import www.youcku.com.youchebutler.bean.HttpResponse;

/**
 * The auction car's transfer registration, read only.
 */
public interface TransferInformationView extends BaseView {
    void showDetail(HttpResponse.AuctionCarTransferInforDetailData data);
}
