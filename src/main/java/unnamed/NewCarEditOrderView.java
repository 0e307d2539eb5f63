package unnamed;

import www.youcku.com.youchebutler.bean.HttpResponse;

/**
 * Placing a new-car order: the dealer's balance, then the submit.
 */
public interface NewCarEditOrderView extends BaseView {
    void onOrderSubmitted(HttpResponse.NewCarOrder result);

    void onBalanceLoaded(HttpResponse.NewCarBusinessData result);
}
