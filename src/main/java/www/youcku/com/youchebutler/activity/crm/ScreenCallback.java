/*
 * Handles the filter popup's confirm and reset actions for the order-info screen. It works on the
 * beans, activity and merchant id held by the ScreenClickListener that created it. Confirm turns
 * the selection into a time parameter, dismisses the popup and reloads; reset only changes the
 * selection.
 */
package www.youcku.com.youchebutler.activity.crm;

import unnamed.DialogHelper;

import www.youcku.com.youchebutler.bean.ScreenBean;

class ScreenCallback implements DialogHelper.SheetListener {

    private final ScreenClickListener listener;

    public ScreenCallback(ScreenClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        // A group in custom-range mode yields start and end in seconds, so 86400000 and 172800000
        // ms give "86400_172800". Otherwise the first chosen item's value is used, and later
        // groups overwrite earlier ones.
        String time = "";
        for (ScreenBean bean : listener.screenBeans) {
            if (bean.isShowTime()) {
                time = (bean.getStarTime() / 1000) + "_" + (bean.getEndTime() / 1000);
                continue;
            }
            for (ScreenBean.ScreenItemBean itemBean : bean.getScreenItemBeans()) {
                if (itemBean.isChose()) {
                    time = itemBean.getValue();
                    break;
                }
            }
        }
        CrmCustomerOrderInfoActivity.getPopupWindow(listener.activity).dismiss();
        listener.activity.loadOrderInfo(listener.organId, time);
    }

    @Override
    public void onReset() {
        // Clears any custom range and selects only items named 不限, without reloading or dismissing
        // the popup.
        for (ScreenBean bean : listener.screenBeans) {
            bean.setShowTime(false);
            bean.setEndTime(0);
            bean.setStarTime(0);
            for (ScreenBean.ScreenItemBean itemBean : bean.getScreenItemBeans()) {
                itemBean.setChose("不限".equals(itemBean.getName()));
            }
        }
    }
}
