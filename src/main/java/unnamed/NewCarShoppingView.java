package unnamed;

import www.youcku.com.youchebutler.bean.HttpResponse;

/**
 * The new-car cart: its list, removing a car, clearing the invalid ones.
 */
public interface NewCarShoppingView extends BaseView {
    void onCartOperationResult(HttpResponse bean);

    void onCartListLoaded(HttpResponse.NewCarShoppingCartListData bean);

    void onRemoveCartResult(HttpResponse.RemoveShoppingCart bean);
}
