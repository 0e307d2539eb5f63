/*
 * Lets the user filter customer business opportunities by a car plate text and a multiple-choice
 * "商机类型" group, then hands the choice back to the caller. onCreate restores the plate from
 * "car_plate" and the groups from "screen_list", falling back to buildDefaultScreens, and shows
 * the groups through ScreenAdapter. Reset clears the plate and restores the default groups.
 * Confirm returns the plate, the groups and a comma-joined string of chosen values under result
 * code 153, then finishes.
 */
package www.youcku.com.youchebutler.activity.crm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.LinearLayoutConfig;

import www.youcku.com.youchebutler.adapter.ScreenAdapter;
import www.youcku.com.youchebutler.bean.ScreenBean;
import www.youcku.com.youchebutler.databinding.ActivityCrmCustomerBusinessScreenBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class CrmCustomerBusinessScreenActivity extends MVPBaseActivity {

    public ActivityCrmCustomerBusinessScreenBinding binding;
    /**
     * Holds the groups that are shown and later returned. A reset replaces the whole list.
     */
    public ArrayList<ScreenBean> screenList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCrmCustomerBusinessScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.appTopWhiteLayout.titleView.setText("筛选");
        String carNumber = getIntent().getStringExtra("car_plate");
        if (!TextUtils.isEmpty(carNumber)) {
            binding.editText.setText(carNumber);
        }
        // Receiving the "screen_list" that an earlier confirm returned brings back that earlier
        // selection.
        screenList = getIntent().getParcelableArrayListExtra("screen_list");
        if (screenList == null) {
            screenList = buildDefaultScreens();
        }
        final ScreenAdapter adapter = new ScreenAdapter(this, new LinearLayoutConfig(), screenList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.textView2.setOnClickListener(v -> resetScreen(adapter, v));
        binding.textView3.setOnClickListener(this::confirmScreen);
    }

    private void resetScreen(ScreenAdapter adapter, View v) {

        binding.editText.setText("");
        ArrayList<ScreenBean> beans = buildDefaultScreens();
        // The field is replaced too, so a later confirm reads the defaults and not the old
        // selection.
        this.screenList = beans;
        adapter.setScreenBeans(beans);
    }

    private void confirmScreen(View v) {
        Intent intent = new Intent();
        StringBuilder builder = new StringBuilder();
        // The plate goes back under "car_num", not under the "car_plate" key it arrived with.
        intent.putExtra("car_num", binding.editText.getText().toString());
        // Joins the values of chosen items across all groups into one string. For example,
        // choosing "车辆关注" and "竞拍出价" gives "1,3".
        for (ScreenBean bean : screenList) {
            List<ScreenBean.ScreenItemBean> itemBeans = bean.getScreenItemBeans();
            for (int i = 0; i < itemBeans.size(); i++) {
                ScreenBean.ScreenItemBean itemBean = itemBeans.get(i);
                if (itemBean.isChose()) {
                    // A chosen "不限" stops the scan of the rest of its group. Because it is first
                    // in the default group, choosing it adds nothing for that group, and
                    // operate_type can end up empty.
                    if ("不限".equals(itemBean.getName())) {
                        break;
                    } else {
                        if (builder.length() > 0) {
                            builder.append(",");
                        }
                        builder.append(itemBean.getValue());
                    }
                }
            }
        }
        intent.putParcelableArrayListExtra("screen_list", screenList);
        intent.putExtra("operate_type", builder.toString());
        // Result code 153. The caller reads "car_num", "screen_list" and "operate_type".
        setResult(153, intent);
        finish();
    }

    /**
     * 商机类型的默认数据
     */
    public final ArrayList<ScreenBean> buildDefaultScreens() {
        // Builds one multiple-choice group without a time filter. It holds eight items valued "0"
        // to "7", and only "不限" starts out chosen.
        ArrayList<ScreenBean> beans = new ArrayList<>();
        ScreenBean screenBean = new ScreenBean();
        screenBean.setTitle("商机类型");
        screenBean.setMultipleChose(true);
        screenBean.setShowTime(false);
        List<ScreenBean.ScreenItemBean> itemBeans = new ArrayList<>();
        ScreenBean.ScreenItemBean itemBean = new ScreenBean.ScreenItemBean();
        itemBean.setChose(true);
        itemBean.setName("不限");
        itemBean.setValue("0");
        itemBeans.add(itemBean);
        itemBean = new ScreenBean.ScreenItemBean();
        itemBean.setName("车辆关注");
        itemBean.setValue("1");
        itemBeans.add(itemBean);
        itemBean = new ScreenBean.ScreenItemBean();
        itemBean.setName("车辆浏览");
        itemBean.setValue("2");
        itemBeans.add(itemBean);
        itemBean = new ScreenBean.ScreenItemBean();
        itemBean.setName("竞拍出价");
        itemBean.setValue("3");
        itemBeans.add(itemBean);
        itemBean = new ScreenBean.ScreenItemBean();
        itemBean.setName("二手车充值");
        itemBean.setValue("4");
        itemBeans.add(itemBean);
        itemBean = new ScreenBean.ScreenItemBean();
        itemBean.setName("竞拍充值");
        itemBean.setValue("5");
        itemBeans.add(itemBean);
        itemBean = new ScreenBean.ScreenItemBean();
        itemBean.setName("加入购物车");
        itemBean.setValue("6");
        itemBeans.add(itemBean);
        itemBean = new ScreenBean.ScreenItemBean();
        itemBean.setName("同行批发");
        itemBean.setValue("7");
        itemBeans.add(itemBean);
        screenBean.setScreenItemBeans(itemBeans);
        beans.add(screenBean);
        return beans;
    }
}
