/*
 * View callback that receives the new-car order list data from a response.
 */
package unnamed;

import www.youcku.com.youchebutler.bean.HttpResponse;

public interface NewCarOrderListCallback extends BaseView {
    void onNewCarOrderList(HttpResponse.NewCarOrderListData respOrderListData);
}
