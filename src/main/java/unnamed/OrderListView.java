/*
 * View callback, extending BaseView, that receives new-car order list data.
 */
package unnamed;

import www.youcku.com.youchebutler.bean.HttpResponse;

public interface OrderListView extends BaseView {

    void onOrderList(HttpResponse.NewCarOrderListData data);

}
