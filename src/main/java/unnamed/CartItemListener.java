/*
 * Shop car adapter listener that keeps the item list and the adapter it was built with; both are
 * fixed at construction.
 */
package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.adapter.MyShopCarAdapter;

public final class CartItemListener implements MyShopCarAdapter.OnShopCarListener {
    public final List items;
    public final MyShopCarAdapter adapter;

    public CartItemListener(List list, MyShopCarAdapter myShopCarAdapter) {
        this.items = list;
        this.adapter = myShopCarAdapter;
    }

}
