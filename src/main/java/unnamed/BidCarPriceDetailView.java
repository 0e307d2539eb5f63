package unnamed;

import www.youcku.com.youchebutler.bean.BidCarPriceDetailBean;

/**
 * Callbacks of BidCarPriceDetailPresenter for the quote screen of a car from the car source.
 */
public interface BidCarPriceDetailView extends BaseView {
    /**
     * The car and its quote; a failed request comes as a 404 bean with a message.
     */
    void showBidPriceDetail(BidCarPriceDetailBean<Object> bean);

    /**
     * A quote's answer: its status and msg; 200 means the quote was taken.
     */
    void showError(int status, String msg);
}
