/*
 * Loads one quote car using the detail_id extra and the user id, then fills three parts from the
 * answer. showQuoteInfo sets the quote texts and countdown, initImageTabs sets up the picture
 * pager, and a two-column info list is built through vlayout. When the countdown ends, the car is
 * fetched again so the screen follows the server's new status. Quoting goes through a reused
 * QuotePricePopup, whose entered price is sent by submitQuote. showError handles a status and
 * message from the presenter; on 200 it updates the shown quote and sets the result.
 */
package www.youcku.com.youchebutler.activity.mine.price;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import unnamed.BidCarPriceDetailPresenter;
import unnamed.BidCarPriceDetailView;
import unnamed.DialogHelper;
import unnamed.LinearLayoutConfig;
import unnamed.NetworkUtil;
import unnamed.QuotePricePopup;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.adapter.CarPriceCarInfoLayoutAdapter;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.bean.BidCarPriceDetailBean;
import www.youcku.com.youchebutler.bean.CarPriceDetailBean;
import www.youcku.com.youchebutler.databinding.ActivityBidCarPriceDetailBinding;
import www.youcku.com.youchebutler.fragment.carsource.CarDetaiImgFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * Quote screen of a car from the car source (a quote list row whose car_id is not "0"): the car's
 * pictures and data, the guide price, the user's quote and the time left to quote. Started for
 * result with the "detail_id" extra; every taken quote hands back an empty Intent, on which the
 * list reloads.
 */
public class BidCarPriceDetailActivity extends MVPBaseActivity<BidCarPriceDetailView, BidCarPriceDetailPresenter> implements BidCarPriceDetailView {

    public ActivityBidCarPriceDetailBinding binding;
    public TabFragmentPagerAdapter pagerAdapter;
    /**
     * Created on the first tap of the quote button and reused for later taps.
     */
    public QuotePricePopup priceDialog;
    /**
     * Price of the last submitted quote, kept so showError can display it once the server accepts
     * it.
     */
    public String quotePrice;
    /**
     * user_role from the last car info. It is passed on to the quotations screen and stays null
     * until info arrives.
     */
    public String userRole;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBidCarPriceDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // When offline, the screen stays empty: no listeners are set and nothing is requested.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.show(this, "似乎与互联网断开了连接");
            return;
        }
        binding.titleText.setText("车商报价");
        binding.imageView2.setOnClickListener(v -> finish());
        binding.bidText.setOnClickListener(v -> showPricePopup());
        binding.priceText.setOnClickListener(v -> openQuotations());
        // When the quote time runs out, the car is fetched again. The new status then decides
        // whether the countdown and bottom bar still show.
        binding.countdown.setOnCountdownEndListener(cdView -> requestCarInfo());
        requestCarInfo();
    }

    public final void requestCarInfo() {
        DialogHelper.showLoadingDialog(this);
        HashMap<String, String> params = new HashMap<>();
        // The same detail_id is used for the info, quote and quotations requests.
        params.put("id", getIntent().getStringExtra("detail_id"));
        params.put("uid", userId);
        presenter.fetchCarInfo("https://www.carquote.example/Youcarm1/QuoteCarAPI/quote_car_info", params);
    }

    @Override
    public void showBidPriceDetail(BidCarPriceDetailBean<Object> bean) {
        DialogHelper.dismissLoadingDialog();
        // A non-200 status or a missing quote_car stops here with a toast and leaves the earlier
        // contents in place.
        if (bean.getStatus() != 200) {
            ToastUtils.show(this, bean.getMsg());
            return;
        }
        CarPriceDetailBean.QuoteCarDTO quoteCar = bean.getQuote_car();
        if (quoteCar == null) {
            ToastUtils.show(this, "数据有误");
            return;
        }
        userRole = quoteCar.getUser_role();
        showQuoteInfo(quoteCar);
        initImageTabs(quoteCar);
        // Each answer builds a new layout manager and adapter, so a reload after the countdown
        // replaces the info list instead of adding to it.
        LinearLayoutConfig infoConfig = new LinearLayoutConfig();
        infoConfig.setOrientation(RecyclerView.VERTICAL);
        infoConfig.setSpanCount(2);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(new CarPriceCarInfoLayoutAdapter(this, infoConfig, quoteCar));
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        binding.recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Status "1" is still open: the countdown runs for quote_time seconds and the quote button shows.
     */
    @SuppressLint("SetTextI18n")
    public final void showQuoteInfo(CarPriceDetailBean.QuoteCarDTO quoteCar) {
        binding.infoText.setText(quoteCar.getType_name());
        binding.noteText.setText("新车指导价：" + quoteCar.getRecommend_price() + "万");
        binding.detailText1.setText("表显里程");
        binding.detailText2.setText(quoteCar.getKilometers() + "万公里");
        binding.detailText4.setText("我的报价");
        // The text 未报价 is shown as it is; any other quote_price is treated as a price and gets the
        // ￥ sign.
        binding.detailText3.setText("未报价".equals(quoteCar.getQuote_price()) ? quoteCar.getQuote_price() : "￥" + quoteCar.getQuote_price());
        binding.priceText.setText("查看报价");
        if ("1".equals(quoteCar.getStatus())) {
            long quoteTime = 0;
            try {
                // An unparsable quote_time leaves 0, which shows no days and starts the countdown
                // at zero.
                quoteTime = Long.parseLong(quoteCar.getQuote_time());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Whole days are shown in the label only. For example, quote_time 90000 gives 90000 /
            // 86400 = 1, so 1天 is shown; under one day the label is empty.
            long days = quoteTime / (60 * 60 * 24);
            binding.timeText.setText(days != 0 ? days + "天" : "");
            binding.countText.setText("后报价结束");
            binding.countdown.setVisibility(View.VISIBLE);
            binding.imageView1.setVisibility(View.VISIBLE);
            binding.bottomBar.setVisibility(View.VISIBLE);
            // The seconds are multiplied by 1000 for start; 90000 seconds becomes 90,000,000 ms.
            binding.countdown.start(quoteTime * 1000);
        } else {
            // A closed quote shows its end date and hides the countdown, its icon and the bottom
            // bar that holds the quote button.
            binding.timeText.setText("");
            binding.countText.setText(quoteCar.getQuote_date() + " 报价已结束");
            binding.countdown.setVisibility(View.GONE);
            binding.imageView1.setVisibility(View.GONE);
            binding.bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * A picture tab, and a papers tab when the car has license pictures.
     */
    public final void initImageTabs(CarPriceDetailBean.QuoteCarDTO quoteCar) {
        ArrayList<String> urls = new ArrayList<>();
        // A missing picture list becomes an empty one, so the picture tab is always built.
        ArrayList<String> pics = quoteCar.getCar_pic_url() != null ? quoteCar.getCar_pic_url() : new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        List<String> tabNames = new ArrayList<>();
        // urls is an empty list handed to both tabs; the pictures travel in the last argument.
        fragments.add(CarDetaiImgFragment.newInstanceWithImages(0, quoteCar.getType_name(), urls, pics));
        tabNames.add("图片");
        ArrayList<String> licensePics = quoteCar.getLicense_pic_url();
        if (licensePics != null && licensePics.size() > 0) {
            fragments.add(CarDetaiImgFragment.newInstanceWithImages(1, quoteCar.getType_name(), urls, licensePics));
            tabNames.add("手续");
        }
        // The pager adapter is created once and afterwards only given new fragments, so a reload
        // does not set a second adapter on the ViewPager.
        if (pagerAdapter == null) {
            pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            binding.imgItem.viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setFragments(fragments);
        }
        // With only the picture tab, the indicator is hidden and no navigator is built.
        if (tabNames.size() == 1) {
            binding.imgItem.magicIndicator.setVisibility(View.GONE);
            return;
        }
        binding.imgItem.magicIndicator.setVisibility(View.VISIBLE);
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the indicator's width.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabNames.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; only the titles mark the selected tab.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(tabNames.get(index));
                // Tapping a title switches the pager page; ViewPagerHelper.bind below keeps the
                // titles following swipes.
                titleView.setOnClickListener(v -> binding.imgItem.viewPager.setCurrentItem(index));
                return titleView;
            }
        });
        binding.imgItem.magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(binding.imgItem.magicIndicator, binding.imgItem.viewPager);
    }

    public final void showPricePopup() {
        if (priceDialog == null) {
            priceDialog = new QuotePricePopup(this, this::submitQuote);
        }
        priceDialog.show();
    }

    /**
     * Sends the quote for the same detail_id. quotePrice is saved before the request so the
     * success path can show it.
     */
    private void submitQuote(String price) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("id", getIntent().getStringExtra("detail_id"));
        params.put("quote_price", price);
        quotePrice = price;
        DialogHelper.showLoadingDialog(this);
        presenter.submitQuotePrice("https://www.carquote.example/Youcarm1/QuoteCarAPI/quote_operation", params);
    }

    @Override
    public void showError(int status, String msg) {
        // The loading dialog is closed and the message is toasted for every status.
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(this, msg);
        // Status 200 is the accepted quote. The popup closes, the shown quote becomes ￥ plus the
        // sent price, and the empty result Intent is set.
        if (status == 200) {
            priceDialog.dismiss();
            binding.detailText3.setText("￥" + quotePrice);
            setResult(RESULT_CANCELED, new Intent());
        }
    }

    private void openQuotations() {
        Intent intent = new Intent(this, CarQuotationDetailActivity.class);
        intent.putExtra("id", getIntent().getStringExtra("detail_id"));
        // userRole is still null if the car info has not loaded yet.
        intent.putExtra("user_role", userRole);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its end listener cannot request data after the screen is gone.
        binding.countdown.stop();
    }
}
