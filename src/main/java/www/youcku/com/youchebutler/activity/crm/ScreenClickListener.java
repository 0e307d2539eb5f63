/*
 * Toggles the order-info filter popup when the filter text is tapped. A showing popup is
 * dismissed; otherwise a new one is built from the shared adapters and anchored under textView6.
 * The listener keeps the activity, adapters, filter beans and merchant id, which ScreenCallback
 * reads back through its fields.
 */
package www.youcku.com.youchebutler.activity.crm;

import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;

import unnamed.DialogHelper;

import www.youcku.com.youchebutler.bean.ScreenBean;

class ScreenClickListener implements View.OnClickListener {

    protected final CrmCustomerOrderInfoActivity activity;
    protected final List<DelegateAdapter.Adapter> adapters;
    protected final List<ScreenBean> screenBeans;
    protected final String organId;

    public ScreenClickListener(CrmCustomerOrderInfoActivity activity, List<DelegateAdapter.Adapter> adapters, List<ScreenBean> screenBeans, String organId) {
        this.activity = activity;
        this.adapters = adapters;
        this.screenBeans = screenBeans;
        this.organId = organId;
    }

    @Override
    public void onClick(View v) {
        // Each opening creates a new popup and stores it on the activity, so ScreenCallback
        // dismisses the one opened most recently.
        if (CrmCustomerOrderInfoActivity.getPopupWindow(activity) != null && CrmCustomerOrderInfoActivity.getPopupWindow(activity).isShowing()) {
            CrmCustomerOrderInfoActivity.getPopupWindow(activity).dismiss();
        } else {
            PopupWindow popupWindow = DialogHelper.showRecyclerPopup(activity, activity.binding.textView6, adapters, new ScreenCallback(this));
            CrmCustomerOrderInfoActivity.setPopupWindow(activity, popupWindow);
        }
    }
}
