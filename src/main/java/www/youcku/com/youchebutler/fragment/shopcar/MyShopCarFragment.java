/*
 * Shows the user's car shopping cart: it fetches the cart from the server, renders valid cars and
 * an optional invalid-car section in one vlayout RecyclerView, and lets the user select, filter,
 * price, delete and order cars. Each successful mutating request (set price, delete, clear invalid
 * cars, price application) and a returned order confirmation with data calls loadShoppingCart
 * again, and a successful response rebuilds the adapters, the filter popup and the refresh
 * listeners from scratch. Selection lives in each CarSourceBean's check flag, which the filter
 * popup, the row checkboxes, applyPrice and placeOrder all read or write. The price dialog keeps
 * its car and input views in fields so that onActivityResult (codes 122 and 148 from the AddAvatar
 * picker) and submitSalesPrice can fill and read them.
 */
package www.youcku.com.youchebutler.fragment.shopcar;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.AmountUtils;
import unnamed.CartItemListener;
import unnamed.DialogHelper;
import unnamed.HtmlUtil;
import unnamed.LinearLayoutConfig;
import unnamed.MessageBoxDialog;
import unnamed.PriceSubmitCallback;
import unnamed.ShoppingCarPresenter;
import unnamed.ShoppingCarView;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.MainActivity;
import www.youcku.com.youchebutler.activity.carsource.CarDetailActivity;
import www.youcku.com.youchebutler.activity.carsource.ConfirmOrderActivity;
import www.youcku.com.youchebutler.adapter.MyShopCarAdapter;
import www.youcku.com.youchebutler.adapter.NoShopCarCountLinearLayoutAdapter;
import www.youcku.com.youchebutler.bean.CarSellTypeBean;
import www.youcku.com.youchebutler.bean.CarSourceBean;
import www.youcku.com.youchebutler.bean.ShoppingCarBean;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.utils.AddAvatar;
import www.youcku.com.youchebutler.view.RefreshLayout;
import www.youcku.com.youchebutler.view.SetPriceReasonDialog;
import www.youcku.com.youchebutler.view.StatusBarHeightView;
import www.youcku.com.youchebutler.view.ViewPagerToRecyclerView;

/**
 * onShoppingCartLoaded and onLoadError are this fragment's ShoppingCarView callbacks; both stop
 * the pull-to-refresh header and dismiss the loading dialog that onCreateView shows before the
 * first request.
 */
public class MyShopCarFragment extends MVPBaseFragment<ShoppingCarView, ShoppingCarPresenter> implements ShoppingCarView {

    /**
     * Hosts recyclerView as its scroll target; resetRecyclerView re-attaches the list each time
     * the cart is rebuilt.
     */
    public RefreshLayout refreshLayout;
    /**
     * Created in code by initTitleBar rather than found in the layout, so it only becomes visible
     * once resetRecyclerView adds it to refreshLayout.
     */
    public ViewPagerToRecyclerView recyclerView;
    public RelativeLayout titleLayout;
    public TextView titleText;
    public StatusBarHeightView statusBarView;

    // 购物车为空时显示的布局
    public RelativeLayout emptyLayout;
    /**
     * Besides opening the filter popup, its being non-null is what loadShoppingCart checks to know
     * bindViews has already run.
     */
    public RelativeLayout filterLayout;
    // 主布局 contentLayout 数据存在时显示
    public RelativeLayout contentLayout;

    // 页码
    public final int firstPage = 1;
    /**
     * Only one price popup exists at a time: showSetPriceDialogView dismisses the previous one
     * before creating a new one, and a successful price submit dismisses it.
     */
    public PopupWindow pricePopup;
    /**
     * Stays null until the first successful cart load, because initSelectPopup is only called from
     * showCarList; until then toggleFilterPopup does nothing.
     */
    public PopupWindow filterPopup;
    /**
     * Set when the price dialog opens; onActivityResult(122) reads its guidance price and
     * chooseSalesType reads its sale types, so both rely on the dialog having been opened first.
     */
    public CarSourceBean selectedCar;
    /**
     * These four views belong to the currently open price popup; showSetPriceDialogView reassigns
     * them, onActivityResult writes picker results into them and submitSalesPrice reads them back.
     */
    public RelativeLayout payTypeLayout;
    public TextView payTypeText;
    public EditText salesPriceEdit;
    public TextView salesTypeText;

    /**
     * Holds the last header state so the pull listener only updates the animation and hint text
     * when the state actually changes.
     */
    public int refreshState = STATE_NORMAL;

    /**
     * Pull states for the refresh header; the scroll listener maps the pull distance onto one of
     * these three values.
     */
    private static final int STATE_NORMAL = 0; // 正常
    private static final int STATE_PULLING = 1; // 下拉中
    private static final int STATE_RELEASE_TO_REFRESH = 2; // 释放刷新

    public TextView priceApplyText; // 尾部：申请价格
    public TextView orderText; // 尾部：立即下单
    public TextView goHomeText; // 空数据：去车源
    public TextView selectAllText;  // 全选
    public AnimationDrawable refreshAnimation; // 刷新动画
    /**
     * True while the filter popup's "select all" option is active; the category filters reset it
     * to false, and a second tap on "select all" uses it to deselect everything.
     */
    public boolean allSelected = false;
    /**
     * Bottom-bar checkbox whose drawable mirrors the filter popup: it is drawn checked after any
     * successful category or select-all choice and unchecked after a deselect.
     */
    public CheckBox selectAllCheckBox;

    /***
     * 我的购物车 Fragment
     */
    public MyShopCarFragment() {
        // Required empty public constructor
    }

    /**
     * The argument bundle is empty; the fragment reads nothing from it.
     */
    public static MyShopCarFragment newInstance() {
        MyShopCarFragment fragment = new MyShopCarFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * bindViews must run before initTitleBar, which uses the bound title and empty-state views;
     * the loading dialog is shown before the request and dismissed by either callback.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_my_shop_car, container, false);
        // 绑定组件
        bindViews(rootView);
        initTitleBar();
        // 显示加载框
        DialogHelper.showLoadingDialog(getActivity());
        // 请求购物车数据
        loadShoppingCart();
        return rootView;
    }

    /***
     * 绑定组件
     *
     * @param rootView 根视图
     */
    public final void bindViews(View rootView) {
        // Also assigns filterIcon, which is declared further down the class; every view here must
        // exist in fragment_my_shop_car or later calls fail on null.
        statusBarView = rootView.findViewById(R.id.statusBarView);
        // 标题
        titleLayout = rootView.findViewById(R.id.layout_my_shopcar_title);
        // 暂无数据布局 (给车去下单)
        emptyLayout = rootView.findViewById(R.id.layout_no_data);
        titleText = rootView.findViewById(R.id.head_area_rl_customTitleMainTv);
        refreshLayout = rootView.findViewById(R.id.shopcar_refresh_layout);
        contentLayout = rootView.findViewById(R.id.layout_content);
        filterLayout = rootView.findViewById(R.id.layout_filter_container);
        // 底部组件
        priceApplyText = rootView.findViewById(R.id.tv_price_apply);
        orderText = rootView.findViewById(R.id.tv_create_order);
        selectAllText = rootView.findViewById(R.id.shopcar_select_all_mine_tv);
        selectAllCheckBox = rootView.findViewById(R.id.cb_select_all);
        filterIcon = rootView.findViewById(R.id.icon_filter_container);
        goHomeText = rootView.findViewById(R.id.bt_go_home);
    }

    /***
     * 设置标题
     */
    public final void initTitleBar() {
        // The list view is built here, not inflated, and is only attached to refreshLayout later
        // by resetRecyclerView.
        recyclerView = new ViewPagerToRecyclerView(getActivity());
        // 设置标题背景色
        titleLayout.setBackgroundColor(Color.WHITE);
        // 设置标题
        titleText.setText("购物车");
        // The status bar spacer is always hidden on this page.
        statusBarView.setVisibility(View.GONE);
        // Both the empty-state area and its button switch MainActivity to the car source page at
        // index 0.
        emptyLayout.setOnClickListener(this::goToCarList);
        goHomeText.setOnClickListener(this::goHome);
    }

    /**
     * Ends the pull-to-refresh state and the loading dialog before showing the error, so a failed
     * load leaves the page usable.
     */
    @Override
    public void onLoadError(String errMsg) {
        refreshLayout.finishRefresh();
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(getActivity(), errMsg);
    }

    /**
     * Receives the results of pickers and pages started with startActivityForResult; only codes
     * 122, 125 and 148 are handled, and each ignores a null intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 122:// 销售类型
                if (data != null) {
                    // The picked sales type arrives in the "options" extra and is written straight
                    // into the price popup.
                    String cityOptions = data.getStringExtra("options");
                    salesTypeText.setText(cityOptions);
                    // selectedCar was set when the price popup opened; the guidance price
                    // pre-fills the price box only when both the option and the guidance price are
                    // non-empty, otherwise the box is cleared.
                    String price = selectedCar.getSales_guidance_price();
                    if (StringUtils.isNotEmpty(cityOptions) && price != null && !"".equals(price)) {
                        salesPriceEdit.setText(price);
                    } else {
                        salesPriceEdit.setText("");
                    }
                    // Payment options depend on the sales type (ToSelectPayTypeListener looks them
                    // up by it), so a new sales type clears any payment method chosen earlier.
                    payTypeText.setText("");
                }
                break;
            // Result of ConfirmOrderActivity, started from onOrderInfoResult; the cart is reloaded
            // only when that page returned data.
            case 125:// 下单
                if (data != null) {
                    loadShoppingCart();
                }
                break;
            // Result of the payment-method picker started by ToSelectPayTypeListener.
            case 148:// 付款方式
                if (data != null) {
                    String cityOptions = data.getStringExtra("options");
                    payTypeText.setText(cityOptions);
                }
                break;
        }
    }

    /**
     * Popups and the loading dialog are closed with the view so none of them stays on screen after
     * the fragment's layout is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pricePopup != null) {
            pricePopup.dismiss();
        }
        if (filterPopup != null) {
            filterPopup.dismiss();
        }
        DialogHelper.dismissLoadingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * onPause ends and onResume starts the same MobclickAgent page name, so the two must keep
     * matching strings.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyShopCarFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyShopCarFragment");
    }

    /**
     * 车辆详情等页面返回后刷新购物车
     */
    public void refreshOnResult(int requestCode, Intent data) {
        // Meant for results delivered to another component; only request codes 126 (car detail,
        // started in the row click) and 135 with non-null data trigger a reload, and only while
        // the fragment still has a context.
        if (data == null) {
            return;
        }
        if ((requestCode == 126 || requestCode == 135) && getContext() != null) {
            loadShoppingCart();
        }
    }

    /*******************************************************************************************/

    /***
     * 请求购物车数据
     */
    public void loadShoppingCart() {
        // filterLayout is null until bindViews runs, so calls made before the view exists, for
        // example from refreshOnResult, return without a request.
        if (filterLayout == null) {
            return;
        }
        // firstPage is always 1, so every load fetches the first page only; userId and token
        // identify the user to the cart endpoint.
        String url = "https://api.carshop.example/WarehouseAPI/shopping_cart_index?uid=" + userId + "&page=" + firstPage;
        presenter.loadCarInfo(url, token);
    }

    /**
     * Whatever the status, the refresh header and loading dialog are closed first; the JSON status
     * field then picks one of four screen states.
     */
    @Override
    public void onShoppingCartLoaded(Object data) {
        refreshLayout.finishRefresh();
        DialogHelper.dismissLoadingDialog();
        // The callback passes an org.json JSONObject; its string form is re-parsed by Gson for
        // status 200.
        JSONObject jsonObject = (JSONObject) data;
        try {
            int statusCode = jsonObject.getInt("status");
            switch (statusCode) {
                // Status 200: content is shown and the whole list, including the filter popup and
                // listeners, is rebuilt from yes_car_list and no_car_list.
                case 200:
                    refreshLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    ShoppingCarBean cartBean = new Gson().fromJson(data.toString(), ShoppingCarBean.class);
                    if (cartBean != null) {
                        showCarList(cartBean.getYes_car_list(), cartBean.getNo_car_list());
                    }
                    // MainActivity's cart badge shows total_count as text, for example 3 becomes
                    // "3"; the cast assumes the host activity is MainActivity.
                    if (getActivity() != null && cartBean != null) {
                        // 更新tab标记数量
                        ((MainActivity) getActivity()).updateShopCarBadge(cartBean.getTotal_count() + "", false);
                    }
                    break;
                // Status 628 hides the list and only shows a toast; the empty and content layouts
                // keep whatever visibility they had.
                case 628:
                    refreshLayout.setVisibility(View.GONE);
                    ToastUtils.show(getActivity(), "该功能只限销售使用");
                    break;
                // 购物车无数据
                case 125:
                    // Status 125 is handled as an empty cart: the empty layout replaces the
                    // content and the tab badge is set to "0".
                    refreshLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.INVISIBLE);
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).updateShopCarBadge("0", false);
                    }
                    break;
                // Any other status shows the server's msg; a missing msg key throws and lands in
                // the catch below.
                default:
                    String msg = jsonObject.getString("msg");
                    ToastUtils.show(getActivity(), "" + msg);
            }
        } catch (JSONException e) {
            // Parse errors are only logged; the loading dialog was already dismissed above, so the
            // page is left as it was.
            e.printStackTrace();
        }
    }

    // 下拉刷新
    public final void initRefresh() {
        // 控制刷新 view
        refreshLayout.setHeaderLayout(R.layout.layout_header_simple_refresh_view);
        // 设置刷新回弹时间
        refreshLayout.setReboundAnimationDuration(1000);
        // Called on every successful load; it installs the header layout, a 1000 ms rebound and
        // two listeners. The scroll listener drives the header's animation and hint while the user
        // pulls.
        refreshLayout.setOnScrollListener((headerView, headerHeight, pullHeight, totalScrollHeight, offset, canRefresh) -> {
            // Positive offsets (pushing up) and an already running refresh are ignored, so only a
            // downward pull (negative offset) changes the header.
            if (offset > 0 || canRefresh) {
                // 上拉状态/正在刷新不处理
                return;
            }
            // Example: if headerHeight * pullHeight is 50 and headerHeight * totalScrollHeight is
            // 100, an offset of -70 gives STATE_PULLING, -120 gives STATE_RELEASE_TO_REFRESH and
            // -30 stays STATE_NORMAL.
            int state = STATE_NORMAL;
            if (Math.abs(offset) >= headerHeight * totalScrollHeight) {
                // 释放刷新状态
                state = STATE_RELEASE_TO_REFRESH;
            } else if (Math.abs(offset) > headerHeight * pullHeight) {
                // 下拉中
                state = STATE_PULLING;
            }
            // Returning when the state is unchanged keeps the animation from being restarted and
            // the text from being reset on every scroll event.
            if (refreshState == state) {
                return;
            }
            refreshState = state;
            // 拉取动画
            ImageView icon = headerView.findViewById(R.id.head_view_iv);
            // The header icon's background must be an AnimationDrawable or this cast throws; a
            // null background just skips the animation.
            refreshAnimation = (AnimationDrawable) icon.getBackground();
            // 开始执行动画
            if (refreshAnimation != null) {
                refreshAnimation.start();
            }
            // 刷新提示文字
            TextView hit = headerView.findViewById(R.id.head_text);
            // Normal and pulling share one hint; only the release state shows the "release to
            // refresh" text.
            switch (refreshState) {
                case STATE_NORMAL:
                case STATE_PULLING:
                    hit.setText("下拉可以刷新");
                    break;
                case STATE_RELEASE_TO_REFRESH:
                    hit.setText("松开立即刷新");
                    break;
            }
        });

        // 设置刷新回调
        refreshLayout.setOnRefreshListener(new RefreshLayout.RefreshListener() {
            // Shows the header text while refreshing and after it finishes; both look up head_text
            // inside the header layout set above.
            @Override
            public void onRefreshing(View headerView) {
                TextView hit = headerView.findViewById(R.id.head_text);
                hit.setText("正在刷新数据中...");
            }

            @Override
            public void onRefreshFinished(View headerView) {
                TextView hit = headerView.findViewById(R.id.head_text);
                hit.setText("刷新完成");
            }

            // The reload is posted 1000 ms later on a Handler; finishRefresh is then called from
            // onShoppingCartLoaded or onLoadError, which ends the refresh.
            @Override
            public void onRefresh() {
                // 延时重新加载
                new Handler().postDelayed(() -> reloadData(), 1000);
            }

            // Reloads the whole cart; the response rebuilds the list and calls initRefresh again.
            private void reloadData() {
                loadShoppingCart();
            }
        });
    }

    // 关闭筛选弹窗
    public void dismissFilterPopup() {
        // Resets the filter icon to its idle image only when the popup is actually showing,
        // matching what toggleFilterPopup does on close.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterIcon.setBackgroundResource(R.mipmap.shopcar_filter_icon);
            filterPopup.dismiss();
        }
    }

    /**
     * Assigned in bindViews; toggleFilterPopup and dismissFilterPopup swap its background between
     * the idle and selected images.
     */
    public ImageView filterIcon;

    /**
     * Builds a new filter popup for each cart load, bound to that load's yesCarList and adapter.
     * Its four options select cars in bulk: all selectable cars or only one add type (3 批售, 2 批盟,
     * 1 加盟), skipping cars with audit status 1.
     */
    public final void initSelectPopup(List<CarSourceBean> yesCarList, MyShopCarAdapter mCarListAdapter) {
        View popupView = getLayoutInflater().inflate(R.layout.popup_shopcar_select, null, false);
        CheckBox cb_all = popupView.findViewById(R.id.cb_all);
        CheckBox cb_wholesale = popupView.findViewById(R.id.cb_wholesale);
        CheckBox cb_batch = popupView.findViewById(R.id.cb_batch);
        CheckBox cb_add = popupView.findViewById(R.id.cb_add);
        // One listener serves all four options; it changes the check flags in yesCarList, updates
        // the bottom bar label and checkbox, re-syncs the popup's own checkboxes, closes the popup
        // and redraws the list.
        View.OnClickListener listener = (v) -> {
            // Becomes true when the click selected at least one car or was a deselect; if it stays
            // false a "no matching cars" toast is shown at the end.
            boolean popupHide = false;
            // With no valid cars nothing can be selected, so the click ends after the toast and
            // after closing the price popup if it is showing.
            if (yesCarList == null || yesCarList.size() == 0) {
                ToastUtils.show(getActivity(), "购物车没有有效车辆,请先添加车辆");
                if (pricePopup != null && pricePopup.isShowing()) {
                    pricePopup.dismiss();
                }
                return;
            }
            switch (v.getId()) {
                case R.id.cb_all:
                    // The "select all" option toggles on allSelected rather than its checked
                    // state: a second tap clears every check flag.
                    if (allSelected) {// 取消全选
                        // 循环刷选
                        for (int i = 0; i < yesCarList.size(); i++) {
                            yesCarList.get(i).setCheck(false);
                        }
                        cb_all.setChecked(false);
                        cb_all.setButtonDrawable(R.mipmap.shopcar_uncheck);
                        selectAllCheckBox.setButtonDrawable(R.mipmap.shopcar_uncheck);
                        allSelected = false;
                        popupHide = true;
                    } else {
                        for (int i = 0; i < yesCarList.size(); i++) {
                            // A car is selected only if it is not awaiting audit (status 1) and
                            // has an add type other than 0, the same cars whose rows can hold a
                            // set price.
                            if (!(yesCarList.get(i).getAudit_status() == 1) && !(yesCarList.get(i).getAdd_type() == 0)) {
                                yesCarList.get(i).setCheck(true);
                                popupHide = true;
                            }
                        }
                        selectAllCheckBox.setButtonDrawable(R.mipmap.shopcar_check);
                        cb_all.setButtonDrawable(R.mipmap.shopcar_check);
                        cb_all.setChecked(true);
                        allSelected = true;
                    }
                    selectAllText.setText("全选");
                    break;
                case R.id.cb_wholesale:
                    // CheckBox flips its checked state before onClick runs, so isChecked() here
                    // already holds the new value: false means the user just unchecked this
                    // option.
                    if (!cb_wholesale.isChecked()) {
                        // 循环刷选
                        for (int i = 0; i < yesCarList.size(); i++) {
                            yesCarList.get(i).setCheck(false);
                        }
                        cb_wholesale.setChecked(false);
                        cb_wholesale.setButtonDrawable(R.mipmap.shopcar_uncheck);
                        selectAllCheckBox.setButtonDrawable(R.mipmap.shopcar_uncheck);
                        selectAllText.setText("全选");
                        popupHide = true;
                    } else {
                        // 批售
                        for (int i = 0; i < yesCarList.size(); i++) {
                            // Add type 3 matches 批售; all other cars are unchecked so only this
                            // category stays selected. The same pattern follows for 2 (批盟) and 1
                            // (加盟).
                            if (yesCarList.get(i).getAdd_type() == 3 && !(yesCarList.get(i).getAudit_status() == 1)) {
                                yesCarList.get(i).setCheck(true);
                                popupHide = true;
                            } else {
                                yesCarList.get(i).setCheck(false);
                            }
                        }
                        cb_wholesale.setButtonDrawable(R.mipmap.shopcar_check);
                        selectAllCheckBox.setButtonDrawable(R.mipmap.shopcar_check);
                        cb_wholesale.setChecked(true);
                        selectAllText.setText("批售");
                        allSelected = false;
                    }
                    break;
                case R.id.cb_batch:
                    if (!cb_batch.isChecked()) {
                        // 循环刷选
                        for (int i = 0; i < yesCarList.size(); i++) {
                            yesCarList.get(i).setCheck(false);
                        }
                        cb_batch.setChecked(false);
                        cb_batch.setButtonDrawable(R.mipmap.shopcar_uncheck);
                        selectAllCheckBox.setButtonDrawable(R.mipmap.shopcar_uncheck);
                        selectAllText.setText("全选");
                        popupHide = true;
                    } else {
                        // 批盟
                        for (int i = 0; i < yesCarList.size(); i++) {
                            // Add type 2 matches 批盟; selected only when not awaiting audit.
                            if (yesCarList.get(i).getAdd_type() == 2 && !(yesCarList.get(i).getAudit_status() == 1)) {
                                yesCarList.get(i).setCheck(true);
                                popupHide = true;
                            } else {
                                yesCarList.get(i).setCheck(false);
                            }
                        }
                        cb_batch.setButtonDrawable(R.mipmap.shopcar_check);
                        selectAllCheckBox.setButtonDrawable(R.mipmap.shopcar_check);
                        cb_batch.setChecked(true);
                        selectAllText.setText("批盟");
                        allSelected = false;
                    }
                    break;
                case R.id.cb_add:
                    if (!cb_add.isChecked()) {
                        // 循环刷选
                        for (int i = 0; i < yesCarList.size(); i++) {
                            yesCarList.get(i).setCheck(false);
                        }
                        cb_add.setChecked(false);
                        cb_add.setButtonDrawable(R.mipmap.shopcar_uncheck);
                        selectAllCheckBox.setButtonDrawable(R.mipmap.shopcar_uncheck);
                        selectAllText.setText("全选");
                        popupHide = true;
                    } else {
                        // 加盟
                        for (int i = 0; i < yesCarList.size(); i++) {
                            // Add type 1 matches 加盟; selected only when not awaiting audit.
                            if (yesCarList.get(i).getAdd_type() == 1 && !(yesCarList.get(i).getAudit_status() == 1)) {
                                yesCarList.get(i).setCheck(true);
                                popupHide = true;
                            } else {
                                yesCarList.get(i).setCheck(false);
                            }
                        }
                        cb_add.setButtonDrawable(R.mipmap.shopcar_check);
                        selectAllCheckBox.setButtonDrawable(R.mipmap.shopcar_check);
                        cb_add.setChecked(true);
                        selectAllText.setText("加盟");
                        allSelected = false;
                    }
                    break;
            }

            // 全选时
            if (allSelected) {
                cb_all.setButtonDrawable(R.mipmap.shopcar_check);
                cb_all.setChecked(true);
            } else {
                cb_all.setButtonDrawable(R.mipmap.shopcar_uncheck);
                cb_all.setChecked(false);
            }

            // 批售时
            if ("批售".equals(selectAllText.getText().toString())) {
                cb_wholesale.setButtonDrawable(R.mipmap.shopcar_check);
                cb_wholesale.setChecked(true);
            } else {
                cb_wholesale.setButtonDrawable(R.mipmap.shopcar_uncheck);
                cb_wholesale.setChecked(false);
            }

            // 批盟时
            if ("批盟".equals(selectAllText.getText().toString())) {
                cb_batch.setButtonDrawable(R.mipmap.shopcar_check);
                cb_batch.setChecked(true);
            } else {
                cb_batch.setButtonDrawable(R.mipmap.shopcar_uncheck);
                cb_batch.setChecked(false);
            }

            // 加盟时
            if ("加盟".equals(selectAllText.getText().toString())) {
                cb_add.setButtonDrawable(R.mipmap.shopcar_check);
                cb_add.setChecked(true);
            } else {
                cb_add.setButtonDrawable(R.mipmap.shopcar_uncheck);
                cb_add.setChecked(false);
            }

            // The popup closes after any option click, whether or not anything matched.
            if (filterPopup != null) {
                filterPopup.dismiss();
            }
            if (!popupHide) {
                ToastUtils.show(getActivity(), "未能找到符合条件的车辆");
            }
            // Check flags were changed directly on the list items, so the whole valid-car adapter
            // is redrawn to show them.
            mCarListAdapter.notifyDataSetChanged();
        };
        // 绑定事件
        cb_all.setOnClickListener(listener);
        cb_wholesale.setOnClickListener(listener);
        cb_batch.setOnClickListener(listener);
        cb_add.setOnClickListener(listener);

        // 计算视图尺寸，并设置布局参数
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED gives the popup's natural content size, which sets the window
        // size and is later used by showFilterPopup to centre it above the filter button.
        int height = popupView.getMeasuredHeight();
        int width = popupView.getMeasuredWidth();

        // 构建弹出窗口
        filterPopup = new PopupWindow(popupView, width, height);
        // Each load replaces filterPopup with a new window; the previous one is not dismissed
        // here.
        filterPopup.setAnimationStyle(R.style.AnimBottomPopup);
    }

    /***
     * 重新设置 recyclerView 滑动监听
     */
    public final void resetRecyclerView() {
        // Removing and re-adding the list keeps it attached exactly once as refreshLayout's scroll
        // target after every rebuild.
        refreshLayout.removeView(recyclerView);
        refreshLayout.addTargetView(recyclerView);
    }

    /***
     * 组装列表
     */
    public final void showCarList(List<CarSourceBean> yesCarList, List<CarSourceBean> noCarList) {
        // Rebuilds the whole list on every successful load: a new layout manager and
        // DelegateAdapter, a valid-car adapter, and, when invalid cars exist, a count header and
        // an invalid-car adapter, followed by the bottom-bar buttons, refresh setup, filter popup
        // and filter click.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // 设置回收复用池大小
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        // DelegateAdapter stacks several sub-adapters in one RecyclerView; the order of the
        // adapters list below is the on-screen order.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        // The valid-car adapter overrides row binding and adds the delete, set-price, check and
        // order helpers; each helper closes over this load's yesCarList.
        final MyShopCarAdapter mCarListAdapter = new MyShopCarAdapter(getActivity(), new LinearLayoutConfig(), yesCarList) {
            @SuppressLint({"SetTextI18n", "CheckResult"})
            @Override
            public void onBindViewHolder(@NonNull MySwipeMenuHolder holder, int position) {
                // The base adapter binds first; the code below then overrides the holder's views
                // with cart-specific values.
                super.onBindViewHolder(holder, position);
                // 没有数据
                if (yesCarList == null || yesCarList.size() == 0 || yesCarList.size() <= position) {
                    return;
                }
                // Positions past the end of the list, or an empty or null list, leave the row as
                // the base adapter bound it.
                CarSourceBean carItem = yesCarList.get(position);
                // A null entry gets only the delete handler; onDeleteClick then skips the audit
                // check and removeFromCart sends the request without a car_id.
                if (carItem == null) {
                    // 删除
                    holder.brandView.setOnClickListener((v) -> onDeleteClick(carItem, holder, yesCarList, position, v));
                    return;
                }

                // 整备中标识
                if ("1".equals(carItem.getIs_warranty())) {
                    // Holders are recycled, so every visibility here is set in both branches;
                    // otherwise a previous car's state would show on this row.
                    holder.statusView.setVisibility(View.VISIBLE);
                } else {
                    holder.statusView.setVisibility(View.GONE);
                }

                // Tapping the row while its swipe menu is open only closes the menu and resets the
                // delete label; otherwise the car detail page opens with request code 126.
                holder.rightLayout.setOnClickListener(v -> {
                    if (holder.swipeLayout.isOpen()) {
                        holder.swipeLayout.close();
                        holder.brandView.setText("删除");
                    } else {
                        Intent intent = new Intent(getActivity(), CarDetailActivity.class);
                        intent.putExtra("car_id", carItem.getCar_id());
                        startActivityForResult(intent, 126);
                    }
                });

                holder.checkBox.setVisibility(View.VISIBLE);
                // 设置品牌信息 & 高亮显示
                String highlightText = carItem.getBelong_project_name();
                // Example: location L and type name T give "[L]T"; when the project name is "增量项目"
                // it becomes "增量项目[L]T", and the project name is passed to
                // AppUtils.applyBoldToRegex with the text.
                String brandName = "[" + carItem.getLocation() + "]" + carItem.getType_name();
                if ("增量项目".equals(highlightText)) {
                    brandName = highlightText + brandName;
                }
                SpannableString styledBrandText = new SpannableString(brandName);
                holder.priceView.setText(AppUtils.applyBoldToRegex(styledBrandText, highlightText));

                holder.plateView.setText(carItem.getPlate_number()); // 设置车牌号
                // 设置营销类型
                String sale_type_name = carItem.getSale_type_name();

                // "无需销售" shows the arrow and hides the sale type text and footer; any other name,
                // including null, is shown as text.
                if (StringUtils.isNotEmpty(sale_type_name) && "无需销售".equals(sale_type_name)) {
                    holder.arrowView.setVisibility(View.VISIBLE);
                    holder.timeView.setVisibility(View.GONE);
                    holder.footerLayout.setVisibility(View.GONE);
                } else {
                    holder.timeView.setText(sale_type_name);
                    holder.arrowView.setVisibility(View.GONE);
                    holder.timeView.setVisibility(View.VISIBLE);
                    // The footer is hidden only when the sale type name contains all four words
                    // 竞拍, 批售, 加盟 and 批盟.
                    if (StringUtils.isNotEmpty(sale_type_name) && sale_type_name.contains("竞拍") && sale_type_name.contains("批售") && sale_type_name.contains("加盟") && sale_type_name.contains("批盟")) {
                        holder.footerLayout.setVisibility(View.GONE);
                    } else {
                        holder.footerLayout.setVisibility(View.VISIBLE);
                    }
                }
                String html = "";
                String guidancePrice = carItem.getSales_guidance_price();
                try {
                    // Guidance price is shown in units of 万 (10,000): "125800.00" gives 125800 *
                    // 0.0001 = 12.58, rounded HALF_UP to two places, shown as 12.58 with a small
                    // 万.
                    if (!"0.00".equals(guidancePrice)) {
                        // 销售指导价
                        float wano = Float.parseFloat(guidancePrice);
                        // 转换成万
                        float result = BigDecimal.valueOf(wano * 0.0001).setScale(2, RoundingMode.HALF_UP).floatValue();
                        String newNumber = result + "";
                        // An unparsable price throws before html is set and is swallowed below, so
                        // html stays empty and the price view is hidden just like for "0.00".
                        html = "<font <b><big>" + newNumber + "" + "</big></b><small>万</small></font>";
                    }
                } catch (Exception ignore) {
                }
                if ("".equals(html)) {
                    holder.locationView.setVisibility(View.GONE);
                } else {
                    holder.locationView.setVisibility(View.VISIBLE);
                    // 指导价
                    String lastPrice = html;
                    holder.locationView.setText(HtmlUtil.fromHtml(lastPrice));
                }
                // The bottom area disappears only when there is neither a guidance price nor a
                // watcher count.
                if (StringUtils.isEmpty(html) && StringUtils.isEmpty(carItem.getDesire_count())) {
                    holder.bottomLayout.setVisibility(View.GONE);
                } else {
                    holder.bottomLayout.setVisibility(View.VISIBLE);
                }
                // 围观人数
                if (StringUtils.isNotEmpty(carItem.getDesire_count())) {
                    // Shows the watcher count as "围观人数：N人" whenever the field is non-empty.
                    holder.countView.setText("围观人数：" + carItem.getDesire_count() + "人");
                    holder.countView.setVisibility(View.VISIBLE);
                } else {
                    holder.countView.setVisibility(View.GONE);
                }
                // 可售状态
                String sales_status = carItem.getSales_status();
                // Only the three known statuses change the text colour and border drawable; other
                // non-empty values keep the holder's current styling.
                if (StringUtils.isNotEmpty(sales_status)) {
                    holder.mileageView.setText(sales_status);
                    if ("可售".equals(sales_status)) {
                        holder.mileageView.setTextColor(Color.parseColor("#F88E02"));
                        holder.mileageView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_yellow_3dp));
                    } else if ("预售".equals(sales_status)) {
                        holder.mileageView.setTextColor(Color.parseColor("#5695EB"));
                        holder.mileageView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_blue_3dp));
                    } else if ("不可售".equals(sales_status)) {
                        holder.mileageView.setTextColor(Color.parseColor("#F75654"));
                        holder.mileageView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_red_3dp));
                    }
                }
                // 是否整备展示
                String preparedState = "1".equals(carItem.getPrepare()) ? "已整备" : "未整备";
                // Prepare flag "1" shows "已整备"; any other value, including null, shows "未整备".
                holder.ownerView.setText(preparedState);
                // 环保标准展示
                String environmentalStandards = carItem.getEnvironmental_standards();
                // An environmental standard of "-" hides the view; any other value, including
                // null, is shown.
                if (!"-".equals(environmentalStandards)) {
                    holder.modelView.setVisibility(View.VISIBLE);
                    // 环保标准
                    holder.modelView.setText(environmentalStandards);
                } else {
                    holder.modelView.setVisibility(View.GONE);
                }
                holder.tagView.setVisibility(View.GONE);
                // 展厅状态
                holder.stateView.setText(carItem.getWarehouse_type_name());
                // 车辆选中状态
                if (carItem.isCheck()) {
                    // Checked rows use the check drawable and unchecked rows uncheck_2; the audit
                    // and price checks below can still replace it with check_1, the unselectable
                    // look.
                    holder.checkBox.setChecked(true);
                    holder.checkBox.setButtonDrawable(R.mipmap.shopcar_check);
                } else {
                    holder.checkBox.setChecked(false);
                    holder.checkBox.setButtonDrawable(R.mipmap.shopcar_uncheck_2);
                }
                // 设置价格信息
                String price = carItem.getPrice();
                // Only a non-null, non-empty price other than "0.00" builds the price line;
                // otherwise the row shows "请设置价格" instead.
                if (!"0.00".equals(price) && !(price == null) && !"".equals(price)) {
                    StringBuilder builder = new StringBuilder();
                    // 加盟/批盟/批售
                    String priceType = "";
                    // Add type 1, 2 or 3 puts its label in front of the price, for example "批盟/";
                    // other values add no label.
                    switch (carItem.getAdd_type()) {
                        case 1: // 加盟
                            priceType = "加盟";
                            builder.append(priceType).append("/");
                            break;
                        case 2: // 批盟
                            priceType = "批盟";
                            builder.append(priceType).append("/");
                            break;
                        case 3: // 批售
                            priceType = "批售";
                            builder.append(priceType).append("/");
                            break;
                    }
                    // The type/payment block appears only when there is a type label and a
                    // non-empty payment method name.
                    if (StringUtils.isNotEmpty(priceType) && (carItem.getPay_type_data() != null && StringUtils.isNotEmpty(carItem.getPay_type_data().getName()))) {
                        holder.containerLayout.setVisibility(View.VISIBLE);
                        holder.titleView.setText(priceType);
                        holder.subtitleView.setText(carItem.getPay_type_data().getName());
                    } else {
                        holder.containerLayout.setVisibility(View.GONE);
                    }
                    builder.append(price);
                    // 建档费
                    String filingFee = carItem.getFiling_fee();
                    // Example: add type 2, price "98000.00", filing fee "500", logistics fee "300"
                    // and audit status 0 produce "批盟/98000.00/500/300(当前设价)".
                    if (!AmountUtils.isEmpty(filingFee) && !(filingFee == null) && !"".equals(filingFee)) {
                        builder.append("/").append(filingFee);
                    }
                    // 物流费
                    String logisticsFee = carItem.getLogistics_fee();
                    // The logistics fee is appended only when it is non-null, non-empty and not
                    // "0.00".
                    if (!"0.00".equals(logisticsFee) && !(logisticsFee == null) && !"".equals(logisticsFee)) {
                        builder.append("/").append(logisticsFee);
                    }

                    // 审核状态标识
                    String lastHtml = "(当前设价)";
                    // The audit status picks the suffix after the price; status 0 keeps "(当前设价)"
                    // and unknown values show no suffix.
                    switch (carItem.getAudit_status()) {
                        case 0:
                            break;
                        case 1:// 待审核
                            lastHtml = "(待审核)";
                            // Status 1 (待审核) draws the unselectable box; onCheckClick,
                            // onSetPriceClick and onDeleteClick also refuse this status.
                            holder.checkBox.setButtonDrawable(R.mipmap.shopcar_check_1); // 待审核状态没法选中
                            break;
                        case 2:
                            String applicantPrice = carItem.getApplicant_price();
                            // Status 2 compares the price with applicant_price: price 95000
                            // against applicant price 98000 gives -1, so "(低于定价)" is shown.
                            if (!AmountUtils.isEmpty(applicantPrice) && !AmountUtils.isEmpty(price)) {
                                BigDecimal appBig = new BigDecimal(applicantPrice);
                                BigDecimal priceBig = new BigDecimal(price);
                                int result = priceBig.compareTo(appBig);
                                if (result < 0) {
                                    // 显示低于定价
                                    lastHtml = "<font color='#F93330'>(低于定价)</font>";
                                    // Rewriting the status to 4 on the item makes applyPrice
                                    // accept this car and placeOrder block it until a price
                                    // application is made.
                                    carItem.setAudit_status(4);
                                } else {
                                    // 显示审核通过
                                    lastHtml = "<font color='#F93330'>(审核通过)</font>";
                                }
                            } else {
                                // 默认展示审核通过
                                lastHtml = "<font color='#F93330'>(审核通过)</font>";
                            }
                            break;
                        case 3:

                            String price1 = carItem.getPrice();
                            String guidancePrice1 = carItem.getSales_guidance_price();

                            // Status 3 shows "(驳回)" when the price is below the guidance price or
                            // either is empty; a price at or above the guidance price keeps
                            // "(当前设价)".
                            if (carItem.getAudit_status() == 3 && StringUtils.isNotEmpty(price1) && StringUtils.isNotEmpty(guidancePrice1)) {
                                int res = (new BigDecimal(price1)).compareTo(new BigDecimal(guidancePrice1));
                                if (res < 0) {
                                    // 显示驳回
                                    lastHtml = "<font color='#F93330'>(驳回)</font>";
                                }
                            } else {
                                // 显示驳回
                                lastHtml = "<font color='#F93330'>(驳回)</font>";
                            }
                            break;
                        case 4:
                            lastHtml = "<font color='#F93330'>(低于定价)</font>";
                            break;
                        // Any status other than 0–4 shows the price line with no suffix.
                        default:
                            lastHtml = "";
                            break;
                    }
                    // Suffixes for statuses 2–4 carry font tags, so the joined text is rendered
                    // through HtmlUtil.fromHtml.
                    String totalHtml = builder.toString() + lastHtml;
                    holder.dealerView.setText(HtmlUtil.fromHtml(totalHtml));
                } else {
                    // Without a usable price the row's box is drawn as unselectable; onCheckClick
                    // decides separately whether a tap selects it.
                    holder.checkBox.setButtonDrawable(R.mipmap.shopcar_check_1); // 无法被选中
                    holder.dealerView.setText("请设置价格");
                }
                // Mileage in units of 万 km: "35600" gives 3.56; a kilometre value that is not an
                // integer string leaves "0".
                String kmStr = carItem.getKilometre();
                String containerText = "0";
                try {
                    int kmInt = Integer.parseInt(kmStr);
                    float result = BigDecimal.valueOf(kmInt * 0.0001).setScale(2, RoundingMode.HALF_UP).floatValue();
                    containerText = result + "";
                } catch (Exception ignore) {
                }
                // Example: registration date D, 3.56 and colour C give "D | 3.56万公里 | C".
                holder.yearView.setText(carItem.getLicense_reg_date() + " | " + containerText + "万公里" + " | " + carItem.getColor_name());
                String imgUrl = carItem.getPic_surface_1();
                // Image loads use default_car as placeholder; an empty URL loads default_car
                // itself.
                if (StringUtils.isNotEmpty(imgUrl)) {
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.mipmap.default_car); // 加载中默认图片
                    // 去掉签名参数
                    String[] splitArray = imgUrl.split("\\?OSSAccessKeyId");
                    // Keeps the part of the URL before "?OSSAccessKeyId", dropping the signature
                    // query; a URL without it passes unchanged.
                    if (splitArray.length > 0) {
                        imgUrl = splitArray[0];
                    }
                    // 加载图片
                    Glide.with(getActivity()).applyDefaultRequestOptions(options).load(imgUrl).into(holder.photoView);
                } else {
                    Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions()).load(R.mipmap.default_car).into(holder.photoView);
                }
                // 单选时触发
                holder.checkBox.setOnClickListener(v -> onCheckClick(carItem, v));
                // 设置价格时触发
                holder.leftLayout.setOnClickListener((v) -> onSetPriceClick(carItem, v));
                // 删除
                holder.brandView.setOnClickListener((v) -> onDeleteClick(carItem, holder, yesCarList, position, v));
            }

            /**
            * 删除方法
            * @param carItem 对象数据
            * @param holder  视图holder
            * @param yesCarList 集合数据
            * @param position 当前位置
            * @param v 当前点击
            * */
            private void onDeleteClick(CarSourceBean carItem, MySwipeMenuHolder holder, List yesCarList, int position, View v) {
                // Cars awaiting audit (status 1) can't be deleted; the swipe menu closes and a
                // toast explains why.
                if (carItem != null && carItem.getAudit_status() == 1) {
                    holder.swipeLayout.close();
                    ToastUtils.show(getActivity(), "待审核订单不能删除！");
                    return;
                }
                // Deletion takes two taps: the first changes the label "删除" to "确认删除", and the
                // second sends the request. The row tap resets the label when it closes the menu.
                if ("删除".equals(holder.brandView.getText().toString())) {
                    holder.brandView.setText("确认删除");
                } else {
                    // The loading dialog stays up until removeFromCart's callback dismisses it;
                    // the request itself starts 500 ms later.
                    DialogHelper.showLoadingDialog(getActivity());
                    // 延时删除
                    new Handler().postDelayed(() -> removeFromCart(carItem, yesCarList, position), 500);
                }
            }

            /**
            * 设置价格
            * @param carItem 对象数据
            * @param v 当前点击
            * */
            private void onSetPriceClick(CarSourceBean carItem, View v) {
                // Price setting is blocked while the car awaits audit; otherwise the car's sell
                // types are fetched before the dialog opens.
                if (carItem.getAudit_status() == 1) {
                    ToastUtils.show(getActivity(), "该车属于待审核状态");
                    return;
                }
                requestSellType(carItem);
            }

            /**
            * 选中
            * @param carItem 对象数据
            * @param view 当前点击
            * */
            private void onCheckClick(CarSourceBean carItem, View view) {
                // Taps on cars awaiting audit do nothing. A checked car with a usable price is
                // unchecked, an unchecked one with a usable price is checked.
                if (carItem.getAudit_status() != 1) {
                    if (carItem.isCheck() && StringUtils.isNotEmpty(carItem.getPrice()) && !AmountUtils.isEmpty(carItem.getPrice())) {
                        carItem.setCheck(false);
                    } else {
                        // The price is usable when it is non-empty and AmountUtils.isEmpty treats
                        // it as a non-empty amount.
                        if (StringUtils.isNotEmpty(carItem.getPrice()) && !AmountUtils.isEmpty(carItem.getPrice())) { // 大于0
                            carItem.setCheck(true);
                        } else {
                            // 设置价格
                            if (StringUtils.isNotEmpty(carItem.getPrice()) && AmountUtils.isEmpty(carItem.getPrice())) {
                                // A non-empty price that AmountUtils.isEmpty still treats as empty
                                // opens the price flow instead of selecting; a null or empty price
                                // changes nothing.
                                requestSellType(carItem);
                            }
                        }
                    }
                    // The whole adapter is redrawn after any tap on a selectable car, even if no
                    // flag changed.
                    notifyDataSetChanged();
                }
            }

            /**
            * 销售方式
            * @param carItem 对象数据
            * */
            private void requestSellType(CarSourceBean carItem) {
                // 车源ID
                String url = "https://api.carshop.example/WarehouseAPI/get_cart_sell_type?uid=" + userId + "&car_id=" + carItem.getCar_id();
                // Fetches the sell types for one car; only code 200 with JSON status 200 opens the
                // price dialog, a server status shows msg, code 404 shows the returned object, and
                // other codes show nothing.
                presenter.requestPage(url, (code, object) -> {
                    if (code == 200) {
                        JSONObject jsonObject = (JSONObject) object;
                        try {
                            int statusCode = jsonObject.getInt("status");
                            if (statusCode == 200) {
                                // The org.json object is re-parsed with JsonParser and then mapped
                                // by Gson into CarSellTypeBean.
                                JsonElement jo = new JsonParser().parse(jsonObject.toString()).getAsJsonObject();
                                CarSellTypeBean cartBean = new Gson().fromJson(jo.toString(), CarSellTypeBean.class);
                                if (cartBean != null) {
                                    openSetPriceDialog(carItem, cartBean);
                                }
                            } else {
                                String msg = jsonObject.getString("msg");
                                ToastUtils.show(getActivity(), msg);
                            }
                        } catch (Exception e) {
                            ToastUtils.show(getActivity(), e.getMessage());
                            e.printStackTrace();
                        }
                    } else if (code == 404) { // 其他错误
                        ToastUtils.show(getActivity(), object.toString());
                    }
                });
            }

            /**
            * 打开销售方式弹窗
            * @param carItem 对象数据
            * @param cartBean 销售类型
            * */
            private void openSetPriceDialog(CarSourceBean carItem, CarSellTypeBean cartBean) {
                // Opens the price popup for the car; the callback handles the set_sales_price
                // response and, on status 200, copies the values it receives into the car item
                // before reloading the cart.
                showSetPriceDialog(MyShopCarFragment.this, carItem, cartBean, (code, addType, price, filingFee, a_a_p_id, object) -> {
                    if (code == 200) {
                        JSONObject jsonObject = (JSONObject) object;
                        try {
                            int statusCode = jsonObject.getInt("status");
                            String msg = jsonObject.getString("msg");
                            if (statusCode == 200) {
                                if (pricePopup != null) {
                                    pricePopup.dismiss();
                                }
                                // On success the response's data field is the car's new audit
                                // status.
                                int auditStatus = jsonObject.getInt("data");
                                carItem.setPrice(price);
                                carItem.setFiling_fee(filingFee);
                                carItem.setLogistics_fee(a_a_p_id);
                                carItem.setAudit_status(auditStatus);
                                // addType is parsed as an int; a non-numeric value throws
                                // NumberFormatException, which this catch for JSONException does
                                // not handle.
                                carItem.setAdd_type(Integer.parseInt(addType));
                                // The reload rebuilds every row from the server even though the
                                // item was just updated locally.
                                loadShoppingCart();
                            }
                            // The server message is shown for success and failure alike.
                            ToastUtils.show(getActivity(), msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.show(getActivity(), object.toString());
                    }
                });
            }

            /***
             * 把车源从购物车移除
             * @param carItem 车源
             */
            private void removeFromCart(CarSourceBean carItem, List yesCarList, int mPosition) {
                // 发送车源id 到服务器
                HashMap<String, String> params = new HashMap<>();
                // The endpoint travels inside the params map under "url" together with car_id, uid
                // and token; car_id is only added when an item exists.
                params.put("url", "https://api.carshop.example/WarehouseAPI/del_shopping_cart");
                if (carItem != null) {
                    params.put("car_id", carItem.getCar_id());
                }
                params.put("uid", userId);
                params.put("token", token);
                // The loading dialog shown by onDeleteClick is dismissed first on every outcome.
                presenter.requestCarDetail(params, (code, object) -> {
                    DialogHelper.dismissLoadingDialog();
                    if (code == 200) {
                        JSONObject jsonObject = (JSONObject) object;
                        try {
                            int statusCode = jsonObject.getInt("status");
                            if (statusCode == 200) {
                                ToastUtils.show(getActivity(), "移除成功");
                                // 重新加载
                                loadShoppingCart();
                                // mPosition is the position captured when the row was bound; the
                                // local list is shortened and redrawn while the reload started
                                // just above is still in flight.
                                yesCarList.remove(mPosition);
                                notifyDataSetChanged();
                            } else {
                                // 服务器错误信息
                                String msg = jsonObject.getString("msg");
                                ToastUtils.show(getActivity(), msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.show(getActivity(), e.getMessage());
                        }
                    } else {
                        // 其他本地错误
                        ToastUtils.show(getActivity(), object.toString());
                    }
                });
            }
        };
        // 申请价格
        priceApplyText.setOnClickListener((v) -> applyPrice(yesCarList, v));
        // 下单
        orderText.setOnClickListener((v) -> placeOrder(yesCarList, v));
        // 添加布局
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        // The valid-car adapter always comes first; the invalid header and list are appended only
        // when no_car_list has entries.
        adapters.add(mCarListAdapter);
        // 设置无效车辆
        if (noCarList != null && noCarList.size() > 0) {
            // 失效车辆标题
            NoShopCarCountLinearLayoutAdapter noShopCarCountLinearLayoutAdapter = new NoShopCarCountLinearLayoutAdapter(getActivity(), new LinearLayoutConfig(), 1) {
                @Override
                public void onBindViewHolder(LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // 标题
                    holder.titleText.setText("失效车辆（" + noCarList.size() + "）");
                }
            };

            // The invalid-car adapter reuses the row layout but hides price setting and selection:
            // leftLayout is gone and the checkbox shows an arrow.
            MyShopCarAdapter mShopCarAdapter = new MyShopCarAdapter(getActivity(), new LinearLayoutConfig(), noCarList) {
                @Override
                public void onBindViewHolder(@NonNull MySwipeMenuHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // These two lines run before the bounds check, so even rows past the list end
                    // lose price setting and the checkbox look.
                    holder.leftLayout.setVisibility(View.GONE);
                    holder.checkBox.setButtonDrawable(R.mipmap.shopcar_arrow);
                    // 没有数据
                    if (noCarList.size() == 0 || noCarList.size() <= position) {
                        return;
                    }
                    CarSourceBean carItem = noCarList.get(position);
                    if (carItem == null) {
                        return;
                    }
                    // 整备中标识
                    if ("1".equals(carItem.getIs_warranty())) {
                        holder.statusView.setVisibility(View.VISIBLE);
                    } else {
                        holder.statusView.setVisibility(View.GONE);
                    }
                    // Tapping an invalid row only closes its swipe menu; it never opens the car
                    // detail page.
                    holder.rightLayout.setOnClickListener(v -> closeSwipeMenu(holder, v));
                    // 设置品牌信息 & 高亮显示
                    String highlightText = carItem.getBelong_project_name();
                    String brandName = "[" + carItem.getLocation() + "]" + carItem.getType_name();
                    if ("增量项目".equals(highlightText)) {
                        brandName = highlightText + brandName;
                    }
                    SpannableString styledBrandText = new SpannableString(brandName);
                    holder.priceView.setText(AppUtils.applyBoldToRegex(styledBrandText, highlightText));
                    holder.plateView.setText(carItem.getPlate_number()); // 设置车牌号
                    // 设置车辆信息
                    String kmStr = carItem.getKilometre();
                    // Here the mileage string carries its own unit and separator, so a bad value
                    // still yields "0万公里 | ".
                    String containerText = "0" + "万公里 | ";
                    try {
                        int kmInt = Integer.parseInt(kmStr);
                        float result = BigDecimal.valueOf(kmInt * 0.0001).setScale(2, RoundingMode.HALF_UP).floatValue();
                        containerText = result + "万公里 | ";
                    } catch (Exception ignore) {
                    }

                    // Example: date D, mileage 3.56 and colour C give "D | 3.56万公里 | C", the same
                    // shape as valid rows.
                    holder.yearView.setText(carItem.getLicense_reg_date() + " | " + containerText + carItem.getColor_name());
                    holder.locationView.setVisibility(View.GONE);
                    // 可售状态
                    String sales_status = carItem.getSales_status();
                    if (StringUtils.isNotEmpty(sales_status)) {
                        holder.mileageView.setText(sales_status);

                        if ("可售".equals(sales_status)) {
                            holder.mileageView.setTextColor(Color.parseColor("#F88E02"));
                            holder.mileageView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_yellow_3dp));
                        } else if ("预售".equals(sales_status)) {
                            holder.mileageView.setTextColor(Color.parseColor("#5695EB"));
                            holder.mileageView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_blue_3dp));
                        } else if ("不可售".equals(sales_status)) {
                            holder.mileageView.setTextColor(Color.parseColor("#F75654"));
                            holder.mileageView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_red_3dp));
                        }
                    } else {
                        // Unlike valid rows, an empty sales status hides the mileage view.
                        holder.mileageView.setVisibility(View.GONE);
                    }
                    // 设置营销类型
                    String sale_type_name = carItem.getSale_type_name();
                    if (StringUtils.isNotEmpty(sale_type_name) && "无需销售".equals(sale_type_name)) {
                        holder.arrowView.setVisibility(View.VISIBLE);
                        holder.timeView.setVisibility(View.GONE);
                        holder.footerLayout.setVisibility(View.GONE);
                    } else {
                        holder.timeView.setText(sale_type_name);
                        holder.arrowView.setVisibility(View.GONE);
                        holder.timeView.setVisibility(View.VISIBLE);
                        if (StringUtils.isNotEmpty(sale_type_name) && sale_type_name.contains("竞拍") && sale_type_name.contains("加盟") && sale_type_name.contains("批盟") && sale_type_name.contains("批售")) {
                            holder.footerLayout.setVisibility(View.GONE);
                        } else {
                            holder.footerLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // Owner, warehouse state, environmental standard and tag views are hidden for
                    // every invalid car.
                    holder.ownerView.setVisibility(View.GONE);
                    holder.stateView.setVisibility(View.GONE);
                    holder.modelView.setVisibility(View.GONE);
                    holder.tagView.setVisibility(View.GONE);
                    // 删除
                    holder.brandView.setOnClickListener((v) -> onInvalidDeleteClick(carItem, holder, noCarList, position, delegateAdapter, noShopCarCountLinearLayoutAdapter, v));
                }

                /**
                * 关闭侧滑菜单
                * @param holder 视图holder
                * @param v 当前点击
                * */
                private void closeSwipeMenu(MyShopCarAdapter.MySwipeMenuHolder holder, View v) {
                    // Closes the swipe menu only if it is open; the click does nothing else.
                    if (holder.swipeLayout.isOpen()) {
                        holder.swipeLayout.close();
                    }
                }

                /**
                * 无效车源删除
                * @param carItem 对象数据
                * @param holder  视图holder
                * @param noCarList 集合数据
                * @param position 当前位置
                * @param delegateAdapter DelegateAdapter
                * @param noShopCarCountLinearLayoutAdapter NoShopCarCountLinearLayoutAdapter
                * @param v 当前点击
                * */
                private void onInvalidDeleteClick(CarSourceBean carItem, MyShopCarAdapter.MySwipeMenuHolder holder, List noCarList, int position, DelegateAdapter delegateAdapter, NoShopCarCountLinearLayoutAdapter noShopCarCountLinearLayoutAdapter, View v) {
                    // Invalid cars are deleted after one tap unless they await audit; the request
                    // starts 500 ms later while the loading dialog shows.
                    if (carItem.getAudit_status() == 1) {
                        holder.swipeLayout.close();
                        ToastUtils.show(getActivity(), "待审核订单不能删除！");
                    } else {
                        DialogHelper.showLoadingDialog(getActivity());
                        // 延时删除
                        new Handler().postDelayed(() -> requestInvalidDelete(carItem, noCarList, position, delegateAdapter, noShopCarCountLinearLayoutAdapter), 500);
                    }
                }

                /**
                * 无效车源删除接口
                * @param carItem 对象数据
                * @param noCarList 集合数据
                * @param mPosition 当前位置
                * @param delegateAdapter DelegateAdapter
                * @param noShopCarCountLinearLayoutAdapter NoShopCarCountLinearLayoutAdapter
                * */
                private void requestInvalidDelete(CarSourceBean carItem, List noCarList, int mPosition, DelegateAdapter delegateAdapter, NoShopCarCountLinearLayoutAdapter noShopCarCountLinearLayoutAdapter) {
                    // 发送车源id 到服务器
                    HashMap<String, String> params = new HashMap<>();
                    // Same delete endpoint and parameters as valid cars; carItem is never null
                    // here because bind returns early for null entries.
                    params.put("url", "https://api.carshop.example/WarehouseAPI/del_shopping_cart");
                    params.put("car_id", carItem.getCar_id());
                    params.put("uid", userId);
                    params.put("token", token);
                    presenter.requestCarDetail(params, (code, object) -> {
                        DialogHelper.dismissLoadingDialog();
                        if (code == 200) {
                            JSONObject jsonObject = (JSONObject) object;
                            try {
                                int statusCode = jsonObject.getInt("status");
                                if (statusCode == 200) {
                                    ToastUtils.show(getActivity(), "移除成功");
                                    // 重新加载
                                    loadShoppingCart();
                                    // The captured bind position is removed from the shared
                                    // noCarList, which the header also reads for its count.
                                    noCarList.remove(mPosition);
                                    // The count header is removed only when the last invalid car
                                    // goes. While cars remain, its bind reads noCarList.size(), so
                                    // the title follows the list.
                                    if (noCarList.size() == 0) {
                                        if (delegateAdapter != null) {
                                            delegateAdapter.removeAdapter(noShopCarCountLinearLayoutAdapter);
                                            delegateAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    notifyDataSetChanged();
                                    loadShoppingCart();
                                } else {
                                    // 服务器错误信息
                                    String msg = jsonObject.getString("msg");
                                    ToastUtils.show(getActivity(), msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.show(getActivity(), e.getMessage());
                            }
                        } else {
                            // 其他本地错误
                            ToastUtils.show(getActivity(), object.toString());
                        }
                    });
                }
            };
            // The header comes before the invalid list; tapping the header asks to clear all
            // invalid cars at once.
            adapters.add(noShopCarCountLinearLayoutAdapter);
            adapters.add(mShopCarAdapter);
            // The header click gets both invalid-section adapters so they can be removed from the
            // delegate adapter after a successful clear.
            noShopCarCountLinearLayoutAdapter.setClickListener((v) -> removeInvalidCars(noCarList, delegateAdapter, noShopCarCountLinearLayoutAdapter, mShopCarAdapter, v));
        }
        // The adapters are set before the listener, refresh, recyclerView attachment and filter
        // setup that follow; all of them use this load's lists.
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
        // 车辆选择
        mCarListAdapter.setListener(new CartItemListener(yesCarList, mCarListAdapter));
        // 刷新控件初始化
        initRefresh();
        // 设置滑动监听
        resetRecyclerView();
        // 设置筛选Popup
        initSelectPopup(yesCarList, mCarListAdapter);
        // 点击筛选
        filterLayout.setOnClickListener((v) -> toggleFilterPopup(v));
    }

    /**
     * 分类筛选点击事件的响应方法
     */
    private void toggleFilterPopup(View v) {
        // Before the first successful load filterPopup is null and the tap is ignored; otherwise
        // it toggles and swaps the filter icon.
        if (filterPopup != null) {
            if (filterPopup.isShowing()) {
                filterIcon.setBackgroundResource(R.mipmap.shopcar_filter_icon);
                filterPopup.dismiss();
            } else {
                filterIcon.setBackgroundResource(R.mipmap.shopcar_filter_select);
                showFilterPopup(filterLayout);
            }
        }
    }

    /**
     * 显示分类筛选界面
     * */
    public final void showFilterPopup(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Centres the popup above the anchor: anchor at x 100 with width 200 and popup width 120
        // gives 100 + 100 - 60 = 140; anchor top 1500 and popup height 300 give y 1200.
        float x = location[0] + anchor.getWidth() / 2 - filterPopup.getWidth() / 2;
        float y = location[1] - filterPopup.getHeight();
        filterPopup.showAtLocation(anchor, Gravity.NO_GRAVITY, (int) x, (int) y);
    }

    /**
     * 跳转车源列表
     * */
    private void goToCarList(View v) {
        // Builds an intent with filter extras, then switches MainActivity to page 0; the cast
        // assumes the host is MainActivity.
        Intent intent = new Intent();
        intent.putExtra("all_select", AppUtils.buildAllFilterJson());
        StringBuilder stringBuilder = new StringBuilder();
        List<String> carName = new ArrayList<>();
        carName.add("all");
        for (String e : carName) {
            stringBuilder.append("/").append(e);
        }
        intent.putExtra("carTypeSelect", 0);
        // Joining ["all"] with "/" gives "/all", and substring(1) drops the leading slash to give
        // "all".
        intent.putExtra("carNum", stringBuilder.toString().substring(1));
        ((MainActivity) getActivity()).showCarSourcePage(0);
    }

    /***
     * 返回主页
     */
    private void goHome(View v) {
        // Only switches pages when the host is a MainActivity; otherwise the tap does nothing.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showCarSourcePage(0);
        }
    }

    /**
    *  删除失效车辆
    * @param noCarList 集合数据
    * @param delegateAdapter DelegateAdapter
    * @param noShopCarCountLinearLayoutAdapter NoShopCarCountLinearLayoutAdapter
    * @param mShopCarAdapter 失效车辆列表
    * @param v 当前点击
    * */
    private void removeInvalidCars(List noCarList, DelegateAdapter delegateAdapter, NoShopCarCountLinearLayoutAdapter noShopCarCountLinearLayoutAdapter, MyShopCarAdapter mShopCarAdapter, View v) {
        // Asks for confirmation, then sends every invalid car id in one request; cancelling does
        // nothing.
        DialogHelper.showCenteredConfirmDialog(getActivity(), "提示", "确认移除所有失效车辆", "取消", "确定", new DialogHelper.ChoiceListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                DialogHelper.showLoadingDialog(getActivity());
                // Ids are collected into a JSON array such as ["7","9"] and sent as its string
                // form under car_ids.
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < noCarList.size(); i++) {
                    CarSourceBean carItem = (CarSourceBean) noCarList.get(i);
                    jsonArray.put(carItem.getCar_id());
                }
                // The request is only sent when the list holds at least one car.
                if (jsonArray.length() > 0) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("uid", userId);
                    params.put("token", token);
                    params.put("url", "https://api.carshop.example/WarehouseAPI/del_invalid_shop_car");
                    // 车源id
                    params.put("car_ids", String.valueOf(jsonArray.toString()));
                    // The result is handled by onDeleteResult, which dismisses the loading dialog
                    // first.
                    presenter.requestCarList(params, (code, object) -> onDeleteResult(delegateAdapter, noShopCarCountLinearLayoutAdapter, mShopCarAdapter, code, object));
                }
            }

            /**
            * 删除失效车辆接口返回
            * @param delegateAdapter DelegateAdapter
            * @param noShopCarCountLinearLayoutAdapter NoShopCarCountLinearLayoutAdapter
            * @param mShopCarAdapter MyShopCarAdapter
            * @param code 错误码
            * @param object 数据
            * */
            private void onDeleteResult(DelegateAdapter delegateAdapter, NoShopCarCountLinearLayoutAdapter noShopCarCountLinearLayoutAdapter, MyShopCarAdapter mShopCarAdapter, int code, Object object) {
                // Shows "已全部移除" and drops both invalid-section adapters on status 200; a server
                // status shows msg, and a non-200 code shows the returned object.
                DialogHelper.dismissLoadingDialog();
                if (code == 200) {
                    JSONObject jsonObject = (JSONObject) object;
                    try {
                        int statusCode = jsonObject.getInt("status");
                        if (statusCode == 200) {
                            ToastUtils.show(getActivity(), "已全部移除");
                            if (delegateAdapter != null) {
                                // On success both the header and the invalid list are removed from
                                // the delegate adapter, then the cart reloads.
                                delegateAdapter.removeAdapter(noShopCarCountLinearLayoutAdapter);
                                delegateAdapter.removeAdapter(mShopCarAdapter);
                                delegateAdapter.notifyDataSetChanged();
                            }
                            loadShoppingCart();
                        } else {
                            // 服务器错误信息
                            String msg = jsonObject.getString("msg");
                            ToastUtils.show(getActivity(), msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.show(getActivity(), e.getMessage());
                    }
                } else {
                    // 其他本地错误
                    ToastUtils.show(getActivity(), object.toString());
                }
            }
        });
    }

    /***
     * 申请价格校验
     */
    private void applyPrice(List yesCarList, View v) {
        // Collects the checked cars that can apply for a price; the first checked car that fails a
        // rule shows a toast and stops the whole application.
        List<String> carIds = new ArrayList<>();
        // 检查价格
        if (yesCarList != null) {
            for (int i = 0; i < yesCarList.size(); i++) {
                CarSourceBean item = (CarSourceBean) yesCarList.get(i);
                if (item.isCheck()) {
                    // Only rejected (3) or below-price (4) cars may apply; any other checked car
                    // stops the process with its plate number in the toast.
                    if (item.getAudit_status() == 3 || item.getAudit_status() == 4) {
                        // 驳回/低于定价才可申请价格
                    } else {
                        ToastUtils.show(getActivity(), "车辆【" + item.getPlate_number() + "】无需申请价格");
                        return;
                    }

                    String appPrice = item.getPrice();
                    String guidancePrice = item.getSales_guidance_price();

                    // A rejected car whose price is already at or above the guidance price has
                    // nothing to apply for, for example 100000 against 98000.
                    if (item.getAudit_status() == 3 && StringUtils.isNotEmpty(appPrice) && StringUtils.isNotEmpty(guidancePrice)) {
                        int res = (new BigDecimal(appPrice)).compareTo(new BigDecimal(guidancePrice));
                        if (res >= 0) {
                            ToastUtils.show(getActivity(), "车辆" + item.getPlate_number() + "申请价格高于或等于售价，无需申请");
                            return;
                        }
                    }
                    carIds.add(item.getCar_id());
                }
            }
        }

        // With no qualifying cars a toast asks for a selection; otherwise a confirm dialog and
        // then a reason dialog come before requestPriceApplication.
        if (carIds.size() > 0) {
            DialogHelper.showCenteredConfirmDialog(getActivity(), "提示", "请确认是否发起价格申请", "取消", "确定", new DialogHelper.ChoiceListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    // 提交申请原因
                    new SetPriceReasonDialog(getContext()).setConfirmListener(reason -> {
                        // 申请价格，申请原因已返回
                        requestPriceApplication(carIds, reason);
                    }).show();
                }
            });

        } else {
            ToastUtils.show(getActivity(), "请选择符合条件的车辆");
        }
    }

    /***
     * 下单校验
     * @param yesCarList 有效车辆
     * @param v 当前点击
     */
    private void placeOrder(List yesCarList, View v) {
        // Checks every checked car against the ordering rules and stops at the first violation
        // with a dialog or toast; only when all pass are their ids sent to get_order_car_info.
        JSONArray carIds = new JSONArray();
        if (yesCarList != null) {
            // 加盟
            ArrayList<String> addList = new ArrayList<>();
            // 批盟
            ArrayList<String> batchList = new ArrayList<>();
            // 批售
            ArrayList<String> saleList = new ArrayList<>();

            // The rules are checked car by car in list order, so the message shown depends on
            // which checked car fails first.
            for (int i = 0; i < yesCarList.size(); i++) {
                CarSourceBean carItem = (CarSourceBean) yesCarList.get(i);
                // 命中
                if (carItem.isCheck()) {
                    // 加盟不能和其他类型一起下单
                    if (carItem.getAdd_type() == 1) {
                        // A second 加盟 car (add type 1) is rejected at once, since one 加盟 order
                        // holds one car.
                        addList.add(carItem.getCar_id());
                        if (addList.size() > 1) {
                            showWarningDialog("温馨提示", "加盟类型的订单1个订单只能选择1台车，请重新选择车辆进行下单操作");
                            return;
                        }
                    } else if (carItem.getAdd_type() == 2) {
                        batchList.add(carItem.getCar_id());
                    } else if (carItem.getAdd_type() == 3) {
                        saleList.add(carItem.getCar_id());
                    }

                    // A 加盟 car can't be ordered with 批盟 or 批售 cars, and 批盟 and 批售 can't be mixed.
                    if (addList.size() > 0 && (batchList.size() > 0 || saleList.size() > 0)) {
                        showWarningDialog("温馨提示", "加盟类型的订单1个订单只能选择1台车，请重新选择车辆进行下单操作");
                        return;
                    } else {
                        // 批售批盟不能混选
                        if ((batchList.size() > 0) && (saleList.size() > 0)) {
                            showWarningDialog("温馨提示", "所选车辆包含不同销售类型和付款方式，请选择销售销售类型和付款方式一致的车辆");
                            return;
                        } else {
                            // 批售批盟选择不一致
                            if (batchList.size() > 0 || saleList.size() > 0) {
                                // Each checked 批盟/批售 car is compared with every checked car after
                                // it; all must share pay type, add type and payment ratio, so the
                                // first car effectively sets the terms.
                                for (int j = i + 1; j < yesCarList.size(); j++) {
                                    CarSourceBean el = (CarSourceBean) yesCarList.get(j);
                                    if (el.isCheck()) {
                                        // The pay types must be non-null and equal, the add types
                                        // equal, and the current car's pay_type_data ratio must
                                        // equal the later car's payment ratio; any difference
                                        // shows the mismatch warning.
                                        if ((((CarSourceBean) yesCarList.get(j)).getPay_type() != null && carItem.getPay_type() != null) && (carItem.getPay_type().equals(((CarSourceBean) yesCarList.get(j)).getPay_type()) && carItem.getAdd_type() == ((CarSourceBean) yesCarList.get(j)).getAdd_type() && carItem.getPay_type_data().getPayment_ratio().equals(((CarSourceBean) yesCarList.get(j)).getPayment_ratio()))) {
                                        } else {
                                            // 不一致
                                            showWarningDialog("温馨提示", "所选车辆包含不同销售类型和付款方式，请选择销售销售类型和付款方式一致的车辆");
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // 审核状态
                    switch (carItem.getAudit_status()) {
                        // Statuses 0–2 pass; unknown statuses also pass since the switch has no
                        // default.
                        case 0:
                        case 1:
                        case 2:
                            break;
                        case 3: // 驳回时比较价格与指导价
                            String price1 = carItem.getPrice();
                            String guidancePrice1 = carItem.getSales_guidance_price();
                            boolean priceIsTrue = StringUtils.isNotEmpty(price1) && StringUtils.isNotEmpty(guidancePrice1);
                            if (priceIsTrue) {
                                // A rejected car may still be ordered if its price is at or above
                                // the guidance price, for example 100000 against 98000; a lower or
                                // missing price stops the order.
                                int res = (new BigDecimal(price1)).compareTo(new BigDecimal(guidancePrice1));
                                if (res < 0) {
                                    ToastUtils.show(getActivity(), "车辆【" + carItem.getPlate_number() + "】处于驳回状态，请重新设置价格");
                                    return;
                                }
                            } else {
                                ToastUtils.show(getActivity(), "车辆【" + carItem.getPlate_number() + "】处于驳回状态，请重新设置价格");
                                return;
                            }
                            break;
                        // Below-price cars (status 4) must apply for a price first and always stop
                        // the order.
                        case 4:
                            ToastUtils.show(getActivity(), "车辆【" + carItem.getPlate_number() + "】低于定价，请先申请价格");
                            return;
                    }
                    carIds.put(carItem.getCar_id());
                }
            }

            // An empty id list means no checked car, and the user is asked to select one.
            if (carIds.length() > 0) {
                HashMap<String, String> params = new HashMap<>();
                params.put("uid", userId);
                params.put("token", token);
                params.put("url", "https://api.carshop.example/WarehouseAPI/get_order_car_info");
                // 车源id
                params.put("car_ids", String.valueOf(carIds.toString()));

                // The order info response is handled in onOrderInfoResult.
                presenter.requestCarsByIds(params, (code, object) -> onOrderInfoResult(code, object));
            } else {
                ToastUtils.show(getActivity(), "请选择符合条件的车辆");
            }
        } else {
            ToastUtils.show(getActivity(), "请先添加车辆");
        }
    }

    /**
    * 下单返回结果处理
    *
    * */
    private void onOrderInfoResult(int code, Object object) {
        // Status 200 opens order confirmation, 4631 shows a warning dialog, other statuses toast
        // msg; code 404 shows the returned object and other codes show nothing.
        if (code == 200) {
            try {
                JSONObject jsonObject = (JSONObject) object;
                int statusCode = jsonObject.getInt("status");
                if (statusCode == 200) {
                    // 进入确认订单
                    Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                    intent.putExtra("data", String.valueOf(jsonObject));
                    // The whole response JSON is passed as text, plus MainActivity's current page
                    // under "city".
                    intent.putExtra("city", ((MainActivity) getActivity()).getCurrentPage());
                    // Request code 125 makes onActivityResult reload the cart when the
                    // confirmation page returns data.
                    startActivityForResult(intent, 125);
                } else if (statusCode == 4631) {
                    // Shows the server's msg when it is non-empty, else a default 加盟 one-car
                    // message; a missing msg key also falls back to that message.
                    try {
                        String msg = ((JSONObject) object).getString("msg");
                        if (StringUtils.isNotEmpty(msg)) {
                            msg = ((JSONObject) object).getString("msg");
                        } else {
                            msg = "加盟类型的订单1个订单只能选择1台车，请重新选择车辆进行下单操作。";
                        }
                        showWarningDialog("温馨提示", msg);
                    } catch (Exception e) {
                        showWarningDialog("温馨提示", "加盟类型的订单1个订单只能选择1台车，请重新选择车辆进行下单操作。");
                        e.printStackTrace();
                    }
                } else {
                    // A missing msg key throws and falls through to the outer catch, which shows
                    // the exception text.
                    String msg = jsonObject.getString("msg");
                    ToastUtils.show(getActivity(), msg);
                }
            } catch (JSONException e) {
                ToastUtils.show(getActivity(), e.getMessage());
                e.printStackTrace();
            }
        } else if (code == 404) { // 其他错误
            ToastUtils.show(getActivity(), object.toString());
        }
    }

    /**
     * 显示提示弹窗
     */
    public final void showWarningDialog(String title, String msg) {
        // The dialog can't be cancelled and has no cancel button, so it closes only through
        // "我知道了".
        MessageBoxDialog deleteDialog = new MessageBoxDialog(getActivity());
        deleteDialog.setTitle(title);
        deleteDialog.setCancelable(false);
        deleteDialog.setMessage(msg);
        deleteDialog.setCancelVisible(false);
        // 确认按钮监听
        deleteDialog.setPositiveButton("我知道了", (view -> dismissDialog(deleteDialog, view)));
        deleteDialog.show();
    }

    /**
     * 申请价格方法
     */
    public final void requestPriceApplication(List<String> carIds, String reason) {
        // Sends the selected car ids and the reason typed in SetPriceReasonDialog to the
        // price_application endpoint.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("token", token);
        // 申请原因
        params.put("reason", reason);
        // 车源id
        params.put("car_ids", carIds.toString());
        // car_ids above is List.toString(), for example "[7, 9]", not the quoted JSON array that
        // placeOrder sends.
        params.put("url", "https://api.carshop.example/WarehouseAPI/price_application");
        // The request is sent through presenter.deleteCars; onPriceApplyResult handles the reply.
        presenter.deleteCars(params, (code, object) -> {
            onPriceApplyResult(code, object);
        });
    }

    /**
     * 申请价格返回结果
     * */
    private void onPriceApplyResult(int code, Object object) {
        // Any parsed response shows its msg; only status 200 reloads the cart, which brings new
        // audit statuses.
        if (code == 200) {
            JSONObject jsonObject = (JSONObject) object;
            try {
                int statusCode = jsonObject.getInt("status");
                String msg = jsonObject.getString("msg");
                ToastUtils.show(getActivity(), msg);
                if (statusCode == 200) {
                    // 重新加载
                    loadShoppingCart();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (code == 404) { // 其他错误
            ToastUtils.show(getActivity(), object.toString());
        }
    }

    /**
     * 设置销售类型和价格弹出框
     */
    public static void showSetPriceDialog(MyShopCarFragment mMyShopCar, CarSourceBean carItem, CarSellTypeBean cartBean, PriceSubmitCallback callback) {
        // Static entry used by the row adapter; it only forwards to the fragment instance passed
        // in.
        mMyShopCar.showSetPriceDialogView(carItem, cartBean, callback);
    }

    /***
     * 显示设置价格和销售类型弹窗
     */
    public final void showSetPriceDialogView(CarSourceBean carItem, CarSellTypeBean cartBean, PriceSubmitCallback callback) {
        // Fills and shows the bottom price popup for one car. It stores the car and the sales
        // type, pay type and price views in fields, then wires close, confirm, sales-type and
        // pay-type clicks.
        selectedCar = carItem;
        // 获取根View
        View contentView = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
        // 显示销售类型和价格弹窗
        View priceView = View.inflate(getActivity(), R.layout.my_shopcar_add_sales_type_popup, null);
        // 销售方式 Layout
        RelativeLayout salesTypeLayout = priceView.findViewById(R.id.layout_sales_type);
        // 付款方式
        payTypeLayout = priceView.findViewById(R.id.layout_sales_pay_type);
        // 建档费 Layout
        RelativeLayout filingFeeLayout = priceView.findViewById(R.id.layout_sale_filing_fee);
        // 售价
        salesPriceEdit = priceView.findViewById(R.id.edt_sale_price);
        // 建档费
        EditText filingFeeInput = priceView.findViewById(R.id.edt_filing_fee);
        // 物流费类型
        TextView logisticsFeeTypeText = priceView.findViewById(R.id.tv_logistics_fee);
        // 物流费标题
        TextView logisticsFeeTitle = priceView.findViewById(R.id.tv_logistics_fee_title);
        // 物流费 Layout
        View logisticsFeeLayout = priceView.findViewById(R.id.layout_logistics_fee);
        // 移交方式标题 Text
        TextView transferTitle = priceView.findViewById(R.id.tv_transfer_moveout_title);
        // 移交方式 Text
        TextView transferText = priceView.findViewById(R.id.tv_transfer_moveout);
        // 移交方式 Layout
        View transferLayout = priceView.findViewById(R.id.layout_transfer_moveout);
        // 标题
        TextView priceHintText = priceView.findViewById(R.id.tv_set_price_hint);
        // 建档费标题
        View filingFeeTitle = priceView.findViewById(R.id.tv_filing_fee_Title);
        // 关闭按钮
        TextView closeButton = priceView.findViewById(R.id.tv_set_price_cancel);
        // 确认按钮
        TextView confirmButton = priceView.findViewById(R.id.tv_set_price_confirm);
        // 销售方式
        salesTypeText = priceView.findViewById(R.id.tv_sales_type);
        // 付款方式
        payTypeText = priceView.findViewById(R.id.tv_pay_type);
        // 屏幕宽度
        int mWidth = getResources().getDisplayMetrics().widthPixels;
        // 设置标题
        priceHintText.setText("请为“" + carItem.getPlate_number() + "”设置售价");
        // The car's current price pre-fills the price box only when it is a usable amount greater
        // than zero.
        String price = carItem.getPrice();
        // 加盟／批盟／批售
        int addType = carItem.getAdd_type();
        // Pre-selects the sales type from the add type (1 加盟, 2 批盟, 3 批售); 0 or other values leave
        // it empty.
        switch (addType) {
            case 0:
                break;
            case 1:
                salesTypeText.setText("加盟");
                break;
            case 2:
                salesTypeText.setText("批盟");
                break;
            case 3:
                salesTypeText.setText("批售");
                break;
        }

        // An existing payment method name is shown so the user can submit without picking again.
        if (selectedCar.getPay_type_data() != null && StringUtils.isNotEmpty(selectedCar.getPay_type_data().getName())) {
            payTypeText.setText(selectedCar.getPay_type_data().getName());
        }

        // 已有售价时作为默认值
        if (!AmountUtils.isEmpty(price)) {
            // new BigDecimal throws on a non-numeric price, which would stop the popup from
            // opening.
            BigDecimal big = new BigDecimal(price);
            BigDecimal zero = new BigDecimal("0");
            if (big.compareTo(zero) > 0) {
                salesPriceEdit.setText(price);
            }
        }

        // 建档费判断
        String filingFee = carItem.getFiling_fee();
        // The filing fee row appears only when is_filing_fee is non-empty and not "0";
        // submitSalesPrice applies the same test when building the request.
        if (StringUtils.isNotEmpty(carItem.getIs_filing_fee()) && !"0".equals(carItem.getIs_filing_fee())) {
            filingFeeLayout.setVisibility(View.VISIBLE);
            filingFeeTitle.setVisibility(View.VISIBLE);
            // 带出原建档费
            if (StringUtils.isNotEmpty(filingFee) && !AmountUtils.isEmpty(filingFee)) {
                filingFeeInput.setText(filingFee);
            }
        } else {
            filingFeeLayout.setVisibility(View.GONE);
            filingFeeTitle.setVisibility(View.GONE);
        }

        // 移交方式
        if (carItem.getTransfer_moveout() == null || "".equals(carItem.getTransfer_moveout())) {
            // The transfer and logistics rows are shown read-only and only when the car has values
            // for them.
            transferTitle.setVisibility(View.GONE);
            transferLayout.setVisibility(View.GONE);
        } else {
            transferTitle.setVisibility(View.VISIBLE);
            transferLayout.setVisibility(View.VISIBLE);
            transferText.setText(carItem.getTransfer_moveout());
        }
        // 物流费类型
        if ((carItem.getLogistics_fee_type() == null) || "".equals(carItem.getLogistics_fee_type())) {
            logisticsFeeTitle.setVisibility(View.GONE);
            logisticsFeeLayout.setVisibility(View.GONE);
        } else {
            logisticsFeeTitle.setVisibility(View.VISIBLE);
            logisticsFeeLayout.setVisibility(View.VISIBLE);
            logisticsFeeTypeText.setText(carItem.getLogistics_fee_type());
        }
        // A popup still showing from an earlier tap is closed before this one replaces it.
        if (pricePopup != null && pricePopup.isShowing()) {
            pricePopup.dismiss();
        }

        // 创建自定义布局的PopupWindow
        pricePopup = new PopupWindow(priceView, mWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        pricePopup.setAnimationStyle(R.style.AnimBottomPopup);
        // 让PopupWindow背景变灰
        WindowManager.LayoutParams mLayoutParams = getActivity().getWindow().getAttributes();
        // The activity window is dimmed to alpha 0.6 while the popup shows; restoreWindowAlpha
        // puts it back to 1.0 on dismiss.
        mLayoutParams.alpha = 0.6f;
        getActivity().getWindow().setAttributes(mLayoutParams);
        // 设置外部点击属性。再次点击进行关闭
        pricePopup.setOutsideTouchable(true);
        // 设置可聚焦
        pricePopup.setFocusable(true);
        // 设置弹窗关闭时的监听
        pricePopup.setOnDismissListener(this::restoreWindowAlpha);
        // The popup sits at the bottom of the activity's root content view, full screen width and
        // match-parent height.
        pricePopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        closeButton.setOnClickListener((v) -> dismissPricePopup(v));
        // Confirm validates the inputs in submitSalesPrice and passes the callback on to the price
        // request.
        confirmButton.setOnClickListener((v) -> submitSalesPrice(carItem, filingFeeInput, cartBean, callback, v));
        salesTypeLayout.setOnClickListener((v) -> chooseSalesType(cartBean, v));
        // The payment listener holds the sell-type data so it can list the payment methods for
        // whichever sales type is chosen.
        payTypeLayout.setOnClickListener(new ToSelectPayTypeListener(cartBean));
    }

    /**
     * 选择付款方式
     * */
    private class ToSelectPayTypeListener implements View.OnClickListener {
         /**
          * Keeps the payment methods found for the chosen sales type; when several entries share a
          * type, the last one wins.
          */
         List<CarSellTypeBean.DataBean.SellNameBean> sellNames;
        CarSellTypeBean carSellTypeBean;

        ToSelectPayTypeListener(CarSellTypeBean cartBean) {
            this.carSellTypeBean = cartBean;
        }

        @Override
        public void onClick(View v) {
            // A sales type must be chosen first, because the payment methods are looked up by it.
            String type = StringUtils.getText(salesTypeText);
            if (StringUtils.isEmpty(type)) {
                ToastUtils.show(getActivity(), "请先选择销售类型");
                return;
            }
            List<CarSellTypeBean.DataBean> data = carSellTypeBean.getData();
            if (null != data && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    if (type.equals(data.get(i).getType())) {
                        sellNames = data.get(i).getSell_name();
                    }
                }
            }
            ArrayList<String> types = new ArrayList<String>();
            // When no payment methods match the type, a toast replaces the picker.
            if (null == sellNames || sellNames.size() == 0) {
                ToastUtils.show(getActivity(), "付款方式获取失败");
                return;
            }
            for (int i = 0; i < sellNames.size(); i++) {
                types.add(sellNames.get(i).getName());
            }

            // The method names are passed to the picker, and the pick comes back through
            // onActivityResult under request code 148.
            Intent intent = new Intent(getActivity(), AddAvatar.class);
            intent.putStringArrayListExtra("pay_type", types);
            startActivityForResult(intent, 148);
        }
    }

    /**
     * 提交定价
     * */
    private void submitSalesPrice(CarSourceBean item, EditText filingFeeEdit, CarSellTypeBean cartBean, PriceSubmitCallback callback, View view) {
        // Reads the popup inputs and checks them in order (guidance price, price, 加盟 minimum,
        // sales type, payment method), stopping at the first failure with a toast.
        String price = StringUtils.getText(salesPriceEdit);
        String addTypeName = StringUtils.getText(salesTypeText);
        try {
            // 销售指导价
            String salesGuidancePrice = item.getSales_guidance_price();
            // 校验
            if (AmountUtils.isEmpty(salesGuidancePrice)) {
                ToastUtils.show(getActivity(), "销售指导价获取失败");
                return;
            }
            // 售价
            if (AmountUtils.isEmpty(price)) {
                ToastUtils.show(getActivity(), "请输入销售金额");
                return;
            }
            // A non-numeric price throws here; the outer catch shows the exception message.
            float amount = Float.parseFloat(price);
            // 加盟类型售价不可低于指导价
            if ("加盟".equals(addTypeName) && amount > 0 && Float.parseFloat(salesGuidancePrice) > amount) {
                // 加盟 can't be priced below the guidance price: guidance 100000 with price 95000 is
                // refused, 100000 or more passes. A price of 0 or less skips this check.
                ToastUtils.show(getActivity(), "加盟类型不可议价，请输入正常价格");
                return;
            }
            String payType = "";
            // 根据选中的销售类型获取 add_type
            if (addTypeName == null || "".equals(addTypeName)) {
                ToastUtils.show(getActivity(), "请选择销售类型");
                return;
            } else {
                // The sales type label maps back to add_type: 批售 → "3", 批盟 → "2", 加盟 → "1"; any
                // other label is refused.
                switch (addTypeName) {
                    case "批售":
                        payType = "3";
                        break;
                    case "批盟":
                        payType = "2";
                        break;
                    case "加盟":
                        payType = "1";
                        break;
                    default:
                        ToastUtils.show(getActivity(), "销售类型有误");
                        return;
                }
            }
            // 付款方式
            if (StringUtils.isEmpty(StringUtils.getText(payTypeText))) {
                // The payment method text must be non-empty; its matching terms are looked up
                // below.
                ToastUtils.show(getActivity(), "请选择付款方式");
                return;
            }
            // 车源id
            HashMap<String, String> params = new HashMap<>();
            params.put("car_id", item.getCar_id());
            params.put("price", price);
            // 建档费
            if (StringUtils.isNotEmpty(item.getIs_filing_fee()) && !"0".equals(item.getIs_filing_fee())) {
                // A blank filing fee is sent as "0", and cars without the fee always send "0".
                String filingFee = StringUtils.getText(filingFeeEdit);
                if (StringUtils.isEmpty(filingFee)) {
                    filingFee = "0";
                }
                params.put("filing_fee", filingFee);
            } else {
                params.put("filing_fee", "0");
            }
            params.put("uid", userId);
            params.put("token", token);
            // 销售类型
            params.put("add_type", payType);
            // a_p_id is always sent, as an empty string when the car has none.
            if (StringUtils.isNotEmpty(item.getA_a_p_id())) {
                params.put("a_p_id", item.getA_a_p_id());
            } else {
                params.put("a_p_id", "");
            }
            String payTypeValue = StringUtils.getText(payTypeText);
            // 取出所选付款方式的参数
            List<CarSellTypeBean.DataBean> data = cartBean.getData();
            // Finds the chosen payment method under the chosen sales type and adds its pay_type,
            // payment_ratio (its rate) and first_pay before submitting.
            for (int j = 0; j < data.size(); j++) {
                if (data.get(j).getType().equals(StringUtils.getText(salesTypeText))) {
                    List<CarSellTypeBean.DataBean.SellNameBean> types = data.get(j).getSell_name();
                    for (int y = 0; y < types.size(); y++) {
                        CarSellTypeBean.DataBean.SellNameBean sellNameBean = types.get(y);
                        if (StringUtils.isNotEmpty(sellNameBean.getName()) && payTypeValue.equals(sellNameBean.getName())) {
                            // The first name that matches sends the request and returns, so later
                            // duplicates are ignored.
                            String firstPay = sellNameBean.getFirst_amount();
                            String rate = sellNameBean.getRate();
                            // 首付 按比例
                            params.put("pay_type", sellNameBean.getPay_type());
                            params.put("payment_ratio", rate);
                            params.put("first_pay", firstPay);
                            presenter.submitPriceInfo("https://api.carshop.example/WarehouseAPI/set_sales_price", params, callback);
                            return;
                        }
                    }
                }
            }
            // When no payment method matches, the price is submitted without pay_type,
            // payment_ratio or first_pay.
            presenter.submitPriceInfo("https://api.carshop.example/WarehouseAPI/set_sales_price", params, callback);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(getActivity(), e.getMessage());
        }
    }

    /**
     * 选择销售类型
     */
    private void chooseSalesType(CarSellTypeBean cartBean, View v) {
        // Cars with no sale types, or only 竞拍, can't be sold and get a toast instead of the
        // picker.
        if (selectedCar.getSale_type_arr() == null || selectedCar.getSale_type_arr().size() == 0) {
            ToastUtils.show(getActivity(), "该车不能进行销售");
            return;
        } else {
            if (selectedCar.getSale_type_arr().size() == 1 && "竞拍".equals(selectedCar.getSale_type_arr().get(0))) {
                // 只有竞拍类型，不进行销售
                ToastUtils.show(getActivity(), "该车不能进行销售");
                return;
            }
            // 移除竞拍
            String json = new Gson().toJson(selectedCar.getSale_type_arr());
            // 竞拍 is removed from the car's own sale type list when present; the Gson text is only
            // used to test for it.
            if (json.contains("竞拍")) {
                selectedCar.getSale_type_arr().remove("竞拍");
            }
        }
        // The picker lists the types from the sell-type response, not the car's sale type list.
        List<CarSellTypeBean.DataBean> data = cartBean.getData();
        ArrayList<String> types = new ArrayList<String>();
        if (null != data && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                types.add(data.get(i).getType());
            }
        }
        if (types.size() == 0) {
            ToastUtils.show(getActivity(), "销售类型获取失败");
            return;
        }
        // The chosen type comes back through onActivityResult under request code 122, which also
        // resets the payment method.
        Intent intent = new Intent(getActivity(), AddAvatar.class);
        intent.putStringArrayListExtra("sale_type", types);
        startActivityForResult(intent, 122);

    }


     /**
     * 定价弹窗关闭后恢复窗口透明度
     */
    private void restoreWindowAlpha() {
        // Undoes the 0.6 dimming set in showSetPriceDialogView; it runs whenever the price popup
        // is dismissed.
        WindowManager.LayoutParams mLayoutParams = getActivity().getWindow().getAttributes();
        mLayoutParams.alpha = 1.0f;
        getActivity().getWindow().setAttributes(mLayoutParams);
    }
    /**
     * 关闭定价弹窗
     * */
    private void dismissPricePopup(View v) {
        // Dismissing here also triggers restoreWindowAlpha through the popup's dismiss listener.
        if (pricePopup != null) {
            pricePopup.dismiss();
        }
    }

    /**
     * Used as the warning dialog's positive-button handler; the clicked view is not used.
     */
    public static void dismissDialog(MessageBoxDialog deleteDialog, View view) {
        deleteDialog.dismiss();
    }

}
