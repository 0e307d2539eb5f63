/*
 * Contract for a car-detail screen: receives add-to-cart, remove-from-cart and new-car detail
 * responses.
 */
package unnamed;

import www.youcku.com.youchebutler.bean.HttpResponse;

public interface CarDetailView extends BaseView {
    void showAddedToCart(HttpResponse.AddShoppingCart response);

    void showNewCarDetail(HttpResponse.InGarageNewCarDetailData data);

    void showRemovedFromCart(HttpResponse.RemoveShoppingCart response);
}
