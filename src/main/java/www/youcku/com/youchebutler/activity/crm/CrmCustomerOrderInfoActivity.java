/*
 * Shows order figures for one merchant, taken from the organ_id extra, and lets the user narrow
 * them to a time period through a popup filter. loadOrderInfo builds the request URL, and the
 * presenter answers through onOrderInfoResult, which fills six text views. The filter beans from
 * createScreenBeans are shared with ScreenClickListener, which opens the popup and stores it here
 * through setPopupWindow. ScreenCallback then reads the chosen period, dismisses that popup
 * through getPopupWindow and calls loadOrderInfo again.
 */
package www.youcku.com.youchebutler.activity.crm;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.PopupWindow;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.DialogHelper;
import unnamed.LinearLayoutConfig;
import unnamed.OrderInfoPresenter;
import unnamed.CrmCustomerOrderInfoView;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.adapter.ScreenAdapter;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmOrderInfoBean;
import www.youcku.com.youchebutler.bean.ScreenBean;
import www.youcku.com.youchebutler.databinding.ActivityCrmCustomerOrderInfoBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class CrmCustomerOrderInfoActivity extends MVPBaseActivity<CrmCustomerOrderInfoView, OrderInfoPresenter> implements CrmCustomerOrderInfoView {

    /**
     * The popup last opened by ScreenClickListener; null until the filter text is first tapped.
     */
    private PopupWindow popupWindow;

    /**
     * Public so that ScreenClickListener can anchor the popup under textView6.
     */
    public ActivityCrmCustomerOrderInfoBinding binding;

    /**
     * Static accessor that ScreenClickListener and ScreenCallback use to reach the private popup
     * field.
     */
    public static PopupWindow getPopupWindow(CrmCustomerOrderInfoActivity activity) {
        return activity.popupWindow;
    }

    /**
     * Stores the popup on the given activity and returns that same window.
     */
    public static PopupWindow setPopupWindow(CrmCustomerOrderInfoActivity activity, PopupWindow popupWindow) {
        activity.popupWindow = popupWindow;
        return popupWindow;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCrmCustomerOrderInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.mineTopBinding.titleText.setText("订单信息");

        String organ_id = getIntent().getStringExtra("organ_id");
        // Without a merchant id no request is made and the filter text is never wired, but the
        // screen stays open.
        if (TextUtils.isEmpty(organ_id)) {
            ToastUtils.show(this, "无法获取商家id");
            return;
        }
        // The first load has no time filter.
        loadOrderInfo(organ_id, "");

        List<ScreenBean> beans = createScreenBeans();

        ScreenAdapter adapter = new ScreenAdapter(this, new LinearLayoutConfig(), beans);

        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so month 12 on the default lenient calendar rolls over
        // to 1 January 2001, keeping the current time of day.
        calendar.set(2000, 12, 1);
        adapter.setDate(calendar.getTime());

        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        adapters.add(adapter);

        // The beans and adapter list are handed over once and reused each time the popup opens, so
        // the last selection persists between openings.
        binding.textView6.setOnClickListener(new ScreenClickListener(this, adapters, beans, organ_id));
    }

    /**
     * Example: organ_id 12 with time "3" gives order_info?uid=…&organ_id=12&time=3, and an empty
     * time omits the time parameter. The loading dialog shown here is dismissed in
     * onOrderInfoResult.
     */
    public final void loadOrderInfo(String organ_id, String time) {
        DialogHelper.showLoadingDialog(this);
        StringBuilder url = new StringBuilder();
        url.append("https://api.example/crm/CrmOrganAPI/order_info")
                .append("?uid=").append(userId)
                .append("&organ_id=").append(organ_id);
        if (!TextUtils.isEmpty(time)) {
            url.append("&time=").append(time);
        }
        presenter.loadOrderInfo(url.toString());
    }

    @Override
    public void onOrderInfoResult(BaseBean<CrmOrderInfoBean> response) {
        DialogHelper.dismissLoadingDialog();
        // Only status 200 with non-null data updates the figures. Counts get a 次 or 台 unit suffix,
        // while the two money values are shown as received. A 200 with null data leaves the
        // previous values in place.
        if (response.getStatus() == 200) {
            CrmOrderInfoBean data = response.getData();
            if (data != null) {
                binding.textView1.setText(data.getYcp_bid_num() + "次");
                binding.textView4.setText(data.getYck_car_num() + "台");
                binding.textView7.setText(data.getYcp_deal_money());
                binding.textView5.setText(data.getYck_car_money());
                binding.textView2.setText(data.getYcp_deal_num() +"台");
                binding.textView3.setText(data.getFollow_car_num() +"台");
            }
        } else {
            ToastUtils.show(this, response.getMsg());
        }
    }

    /**
     * Builds one single-choice time group in preset mode, with showTime false. 不限 is preselected,
     * which matches what ScreenCallback.onReset restores. The chosen item's value becomes the time
     * parameter on confirm.
     */
    private List<ScreenBean> createScreenBeans() {
        List<ScreenBean> beans = new ArrayList<>();

        ScreenBean timeGroup = new ScreenBean();
        timeGroup.setTitle("时间");
        timeGroup.setMultipleChose(false);
        timeGroup.setShowTime(false);
        ArrayList<ScreenBean.ScreenItemBean> timeItems = new ArrayList<>();
        ScreenBean.ScreenItemBean anyTime = new ScreenBean.ScreenItemBean();
        anyTime.setChose(true);
        anyTime.setName("不限");
        anyTime.setValue("-1");
        timeItems.add(anyTime);
        ScreenBean.ScreenItemBean yesterday = new ScreenBean.ScreenItemBean();
        yesterday.setName("昨日");
        yesterday.setValue("0");
        timeItems.add(yesterday);
        ScreenBean.ScreenItemBean today = new ScreenBean.ScreenItemBean();
        today.setName("今日");
        today.setValue("1");
        timeItems.add(today);
        ScreenBean.ScreenItemBean lastWeek = new ScreenBean.ScreenItemBean();
        lastWeek.setName("上周");
        lastWeek.setValue("2");
        timeItems.add(lastWeek);
        ScreenBean.ScreenItemBean thisWeek = new ScreenBean.ScreenItemBean();
        thisWeek.setName("本周");
        thisWeek.setValue("3");
        timeItems.add(thisWeek);
        ScreenBean.ScreenItemBean lastMonth = new ScreenBean.ScreenItemBean();
        lastMonth.setName("上月");
        lastMonth.setValue("4");
        timeItems.add(lastMonth);
        ScreenBean.ScreenItemBean thisMonth = new ScreenBean.ScreenItemBean();
        thisMonth.setName("本月");
        thisMonth.setValue("5");
        timeItems.add(thisMonth);
        ScreenBean.ScreenItemBean customTime = new ScreenBean.ScreenItemBean();
        customTime.setName("自定义时间");
        customTime.setValue("0");
        timeItems.add(customTime);
        timeGroup.setScreenItemBeans(timeItems);
        beans.add(timeGroup);

        return beans;
    }
}
