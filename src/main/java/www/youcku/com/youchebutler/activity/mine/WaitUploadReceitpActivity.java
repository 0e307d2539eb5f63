/*
 * Shows a two-tab pager of receipt lists waiting to be uploaded, with the count for each tab in
 * its title. onCreate checks the network, shows a loading dialog and asks the presenter for the
 * counts through loadVoucherCount. The presenter answers in showDetail, which builds the two list
 * fragments and pager once, then sets tabTitles. It then either builds the indicator through
 * initTabs or just redraws it. waitInFragment and navigatorAdapter stay null until that first
 * answer, and later code uses them as first-time flags. onActivityResult reloads the counts and
 * both lists when a started screen returns result 110 or 111.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DensityUtil;
import unnamed.DialogHelper;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.NetworkUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ToastUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.VehicleCentrePresenter;
import unnamed.VehicleCentreView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.databinding.ActivityWaitUploadReceitpBinding;
import www.youcku.com.youchebutler.fragment.mine.WaitUploadReceitpFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * 待上传交接单
 */
public class WaitUploadReceitpActivity extends MVPBaseActivity<VehicleCentreView, VehicleCentrePresenter> implements VehicleCentreView {
    /**
     * View binding inflated in onCreate; every view access here goes through it.
     */
    public ActivityWaitUploadReceitpBinding binding;
    /**
     * Stays null until the first showDetail, which uses it to create the fragments and pager only
     * once. onActivityResult null-checks it because a result can arrive before the counts have
     * loaded.
     */
    public WaitUploadReceitpFragment waitInFragment;
    public WaitUploadReceitpFragment waitOutFragment;
    /**
     * Rebuilt on every showDetail with the latest counts; the navigator adapter reads it for its
     * tab count and for each title.
     */
    public List<String> tabTitles;//title list
    /**
     * Null until initTabs runs; showDetail checks it to choose between building the indicator and
     * calling notifyDataSetChanged.
     */
    public CommonNavigatorAdapter navigatorAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWaitUploadReceitpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Without a network the method stops here, so the title, the loading dialog, the count
        // request and the image click are all skipped.
        if(!NetworkUtil.isNetworkAvailable()){
            ToastUtils.showNoNetwork(this);
            return;
        }
        binding.text.setText("待上传交接单");

        // The dialog is closed in showDetail once the counts arrive, or in showError.
        DialogHelper.showLoadingDialog(this);
        loadVoucherCount();

        binding.image.setOnClickListener(this::openWarehouse);//车仓
    }

    private void openWarehouse(View view) {
        Intent intent = new Intent(this, MyWarehouseActivity.class);
        startActivity(intent);
    }

    /**
     * Must run after tabTitles is set, because getCount and getTitleView read it. It is called
     * only once; later count updates go through notifyDataSetChanged.
     */
    public final void initTabs() {
        CommonNavigator indicator = new CommonNavigator(this);
        // The titles share the indicator's width instead of scrolling.
        indicator.setAdjustMode(true);
        navigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The underline is 2dp thick and inset 16dp on each side, converted to pixels for
                // this screen.
                linePagerIndicator.setLineHeight(DensityUtil.dp2px(WaitUploadReceitpActivity.this, 2.0F));
                linePagerIndicator.setXOffset(DensityUtil.dp2px(WaitUploadReceitpActivity.this, 16.0F));
                linePagerIndicator.setColors(Color.parseColor("#333333"));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context,  int index) {
                // The badge wrapper holds the colored title view; no badge is set on it here.
                BadgePagerTitleView pagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setText(tabTitles.get(index));
                // index is captured per title, so tapping the second title moves the pager to page
                // 1.
                simplePagerTitleView.setOnClickListener(v-> onTabClick(index,v));//改变标签点击事件
                pagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return pagerTitleView;
            }
        };
        indicator.setAdapter(navigatorAdapter);
        binding.indicator.setNavigator(indicator);
        // 间隔
        LinearLayout titleContainer = indicator.getTitleContainer();
        // A splitter drawable goes only between titles, not at the outer edges, padded 15dp.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(DensityUtil.dp2px(this, 15.0));
        titleContainer.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.simple_splitter));
        // Links the indicator to the pager so that swiping and tab selection stay in step.
        ViewPagerHelper.bind(binding.indicator, binding.pager);
        binding.pager.setCurrentItem(0);
    }

    private void onTabClick(int index, View view) {
        binding.pager.setCurrentItem(index);

    }

    public void loadVoucherCount() {
        // userId comes from the base activity; the answer reaches showDetail or showError.
        String url= "https://api.example/app/WarehouseAPI/lack_voucher_count?uid="+userId;
        presenter.loadVehicleCentreData(url,token);
    }

    @Override
    public void showList(Object object) {

    }

    @Override
    public void showMessage(String object) {

    }

    @Override
    public void showDetail(Object object) {
        JSONObject jsonObject=(JSONObject)object;
        try {
            // Both fragments are kept in fields so onActivityResult can refresh their lists later.
            if(waitInFragment==null){
                List<Fragment> fragments = new ArrayList<>();
                // The first tab lists status 1 and the second lists status 2; the second argument
                // follows the same order.
                fragments.add(waitInFragment=WaitUploadReceitpFragment.newInstance("https://api.example/app/WarehouseAPI/lack_voucher_list?uid="+userId+"&status=1",1));
                fragments.add(waitOutFragment=WaitUploadReceitpFragment.newInstance("https://api.example/app/WarehouseAPI/lack_voucher_list?uid="+userId+"&status=2",2));
                TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
                // A limit of 2 keeps both pages alive, so switching tabs does not rebuild a list.
                binding.pager.setOffscreenPageLimit(2);
                binding.pager.setAdapter(adapter);
            }

            // If either key is missing, getString throws and the catch only prints it, so the
            // titles and the loading dialog stay as they were.
            String wait_in_count = jsonObject.getString("wait_in_count");
            String wait_out_count = jsonObject.getString("wait_out_count");

            // For counts "3" and "5" the titles become "已入库/3" and "已出库/5".
            tabTitles=Arrays.asList("已入库/"+wait_in_count,"已出库/"+wait_out_count);
            if(navigatorAdapter==null){
                initTabs();
            }else{
                navigatorAdapter.notifyDataSetChanged();
            }

            DialogHelper.dismissLoadingDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showError(String object) {
        // Closes the dialog opened in onCreate and shows the error text.
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(this,object);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On either result code the counts are reloaded, which redraws the titles through
        // notifyDataSetChanged, and each list that exists is refreshed.
        if(resultCode == 110 || resultCode == 111){
            loadVoucherCount();//加载页面信息
            if (waitOutFragment!=null){
                waitOutFragment.refreshList();
            }
            if (waitInFragment!=null){
                waitInFragment.refreshList();
            }
        }
    }
}
