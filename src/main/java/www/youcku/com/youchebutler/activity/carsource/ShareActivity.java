/*
 * Lets the user pick up to 20 cars from a paged list and share them through WeChat. onCreate binds
 * the views, then initData requests page 1 from one of three sources: the shopping cart when the
 * intent's fromPage is MyShopCarFragment, the full list while layoutAll is visible, or a keyword
 * search while layoutSearch is visible. The presenter answers through the ShareView callbacks:
 * showData builds or extends the adapter, showError ends the loading states, and showShareInfo
 * caches the user's name. The select-all, item and share handlers all read and write checkedCars.
 * The share button requests a URL, and showShareUrl then opens the share popup.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DialogHelper;
import unnamed.ShareView;
import unnamed.SharePresenter;
import unnamed.LoadingFooterCallback;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UiOptions;
import unnamed.WeChatShare;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.ShareAdapter;
import www.youcku.com.youchebutler.bean.CarSourceBean;
import www.youcku.com.youchebutler.bean.UserInfo;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class ShareActivity extends MVPBaseActivity<ShareView, SharePresenter> implements ShareView {

    public TextView tvBack;
    public TextView tvSearch;
    public TextView tvShare;
    public TextView tvTitle;
    public EditText etSearch;
    public XRecyclerView recyclerView;
    public CheckBox checkAll;
    public RelativeLayout layoutAll;
    public LinearLayout layoutEmpty;
    public RelativeLayout layoutSearch;
    public RelativeLayout layoutCheckAll;

    /**
     * Set by showShareUrl just before the share popup opens; the popup actions read it when a
     * share target is tapped.
     */
    public String shareUrl;
    /**
     * The 1-based page for the next request. Refresh, search and switching back to the full list
     * reset it to 1, and load-more increments it. showData reads it to decide whether to replace
     * or append the list.
     */
    public int page = 1;
    public ShareAdapter shareAdapter;
    /**
     * Selected cars keyed by car_id, capped at 20 by the select-all and item handlers. Keying by
     * id lets a reloaded page find which of its new beans were already chosen.
     */
    public HashMap<String, CarSourceBean> checkedCars;
    public WeChatShare shareHelper;

    @Override
    public void showError(int type, String errMsg) {
        // Every error path ends the loading dialog and the pull-to-refresh state before the type
        // decides how the list changes.
        DialogHelper.dismissLoadingDialog();
        recyclerView.refreshComplete();
        // Type 144 switches the list into its no-more-data state, which the footer callback in
        // initData renders. Any type other than 144 or 125 only ends the load-more spinner.
        if (type == 144) {
            recyclerView.setNoMore(true);
        } else if (type == 125) {
            //没有车辆了，弹出没有车的提示
            layoutEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.loadMoreComplete();
        }
        ToastUtils.show(this, errMsg);
    }

    @Override
    public void showShareUrlError(String errMsg) {
        ToastUtils.show(this, errMsg);
    }

    /**
     * 展示车源列表信息
     *
     * @param obj
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void showData(Object obj) {
        // Both loading states are ended because this callback serves refresh, first load and
        // load-more alike.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        DialogHelper.dismissLoadingDialog();
        JSONObject jsonObject = (JSONObject) obj;
        try {
            JSONArray jsonArray;
            // The response shape follows the same order of sources as loadData: the cart wins over
            // either layout, so the array key must be picked in the same order.
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("fromPage")) && "MyShopCarFragment".equals(getIntent().getStringExtra("fromPage"))) {
                jsonArray = jsonObject.getJSONArray("yes_car_list");
            } else if (layoutSearch.getVisibility() == View.VISIBLE) {
                // 搜索车源
                jsonObject = jsonObject.getJSONObject("car_data");
                // Search responses nest the array one level deeper, under a car_data object that
                // itself holds a car_data array.
                jsonArray = jsonObject.getJSONArray("car_data");
            } else {
                jsonArray = jsonObject.getJSONArray("car_list");
            }
            Gson gson = new Gson();
            JsonParser jsonParser = new JsonParser();
            // The org.json array is turned into text and parsed again by Gson so each element can
            // be mapped onto CarSourceBean.
            JsonArray array = jsonParser.parse(jsonArray.toString()).getAsJsonArray();
            List<CarSourceBean> cars = new ArrayList<>();
            for (JsonElement element : array) {
                CarSourceBean bean = gson.fromJson(element, CarSourceBean.class);
                // Every bean starts unchecked. Selection is restored below from checkedCars, not
                // taken from the server data.
                bean.setCheck(false);
                cars.add(bean);
            }
            if (page == 1) {
                // The adapter and the select-all, share and item listeners are created only on the
                // first page-1 response. Until that response arrives, the share and select-all
                // controls have no handlers.
                if (shareAdapter == null) {
                    shareAdapter = new ShareAdapter(ShareActivity.this, cars);
                    layoutCheckAll.setOnClickListener(this::onSelectAllClick);
                    tvShare.setOnClickListener(this::onShareClick);
                    shareAdapter.setListener(this::onItemCheckChanged);
                    recyclerView.setAdapter(shareAdapter);
                } else {
                    shareAdapter.notifyDataSetChanged();
                    // Restores selection after a reload. For each new car whose id is already in
                    // checkedCars, the new bean is marked checked and replaces the old entry, so
                    // the map holds the same objects the adapter now shows. Example: ids A and C
                    // were checked; the new page holds A, B, C; A and C come back checked and B
                    // stays unchecked.
                    for (int i = 0; i < cars.size(); i++) {
                        CarSourceBean car = cars.get(i);
                        String carId = car.getCar_id();
                        car = checkedCars.get(carId);
                        if (car != null) {
                            car = cars.get(i);
                            car.setCheck(true);
                            checkedCars.put(carId, car);
                        }
                    }
                    shareAdapter.setCars(cars);
                }
            } else {
                // Pages after the first are appended. This relies on the adapter that an earlier
                // page-1 response created.
                shareAdapter.addCars(cars);
            }
        } catch (JSONException e) {
            // A malformed response is only logged. The list keeps its previous contents, and the
            // loading states were already ended above.
            e.printStackTrace();
        }
    }

    /**
     * Must run before initData, which uses every view found here.
     */
    public final void initViews() {
        tvTitle = findViewById(R.id.title_tv);
        layoutAll = findViewById(R.id.rl_main);
        layoutSearch = findViewById(R.id.search_rl);
        layoutEmpty = findViewById(R.id.ll_share_empty);
        recyclerView = findViewById(R.id.share_list_rv);
        checkAll = findViewById(R.id.all_check_box);
        layoutCheckAll = findViewById(R.id.all_select_rl);
        tvSearch = findViewById(R.id.all_select_search_tv);
        tvShare = findViewById(R.id.button_share_tv);
        etSearch = findViewById(R.id.search_et);
        tvBack = findViewById(R.id.back_cancel_tv);
    }

    /**
     * 搜索车源
     *
     * @param condition
     */
    public final void searchCars(String condition) {
        // The condition is URL-encoded so spaces or symbols in the user's text can't break the
        // query. The page comes from the field, so callers set it first.
        String url = "https://www.carsource.example/Youcarm1/WarehouseAPI/search_condition?uid=" + userId + "&page=" + page + "&condition=" + Uri.encode(condition);
        presenter.loadShareItems(url);
    }

    /**
     * 加载车辆数据
     *
     * @param allSelect
     */
    public final void loadData(String allSelect) {
        //从购物车页面进入时，加载购物车车源
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("fromPage")) && "MyShopCarFragment".equals(getIntent().getStringExtra("fromPage"))) {
            // The cart request takes only uid and page. The allSelect argument is not used on this
            // path.
            String cartUrl = "https://www.carsource.example/Youcarm1/WarehouseAPI/shopping_cart_index?uid=" + userId + "&page=" + page;
            presenter.loadShareData(cartUrl);
        } else if (layoutAll.getVisibility() == View.VISIBLE) {
            //加载全部车辆数据
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("uid", userId);
            hashMap.put("all_select", allSelect);
            String field = getIntent().getStringExtra("order");
            // Without an order extra, the first entry of UiOptions.sortFieldKeys is used as the
            // sort field.
            hashMap.put("order", field == null ? UiOptions.sortFieldKeys[0] : field);
            hashMap.put("page", String.valueOf(page));
            hashMap.put("token", token);
            // The target URL travels inside the parameter map itself, so the presenter gets
            // everything in one object.
            hashMap.put("url", "https://www.carsource.example/Youcarm1/WarehouseAPI/cars_list");
            // If neither layout is visible and the page was not opened from the cart, no request
            // is made and the loading dialog stays up.
            presenter.loadShareList(hashMap);
        } else if (layoutSearch.getVisibility() == View.VISIBLE) {
            //搜索车源
            searchCars(StringUtils.getText(etSearch));
        }
    }

    public final void initData() {
        //加载使用人信息
        SharedPreferences sharedPreferences = getSharedPreferences("USER_INFO", MODE_PRIVATE);
        // An empty string is the default, so a missing name and a stored empty name are treated
        // the same way.
        String operator = sharedPreferences.getString("USER_NAME", "");
        // The user info request is made only while no name is stored. showShareInfo saves the
        // name, so later visits skip the request.
        if ("".equals(operator)) {
            String url = "https://www.carsource.example/Youcarm1/WarehouseAPI/get_user_info?uid=" + userId;
            presenter.loadShareInfo(url);
        }
        tvTitle.setText("批量分享");
        layoutAll.setBackgroundResource(R.color.bac_ededed);
        tvSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.search, 0);
        tvSearch.setVisibility(View.VISIBLE);
        tvSearch.setText("");
        // Created before loadData, because a page-1 response on a reload restores selection from
        // this map.
        checkedCars = new HashMap<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Read once and captured by the loading listener below, so refresh and load-more keep
        // using the value the activity was opened with.
        String allSelect = getIntent().getStringExtra("all_select");
        loadData(allSelect);
        shareHelper = WeChatShare.getInstance(ShareActivity.this);
        //设置分割线
        recyclerView.addItemDecoration(new RecyclerViewDivider(this,
                DividerItemDecoration.VERTICAL, 2, ContextCompat.getColor(this, R.color.color_line)));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        View view = LayoutInflater.from(this).inflate(R.layout.list_foot_recyclerview, null, false);
        // setPadding takes pixel values, not dp.
        view.setPadding(0, 14, 1, 39);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        recyclerView.setFootView(view, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View footerView, boolean loadingMore) {
                // A true flag means the end of the data was reached: the spinner is hidden and the
                // finished text is shown. False puts the footer back into its loading look.
                if (loadingMore) {
                    footerView.findViewById(R.id.loading_progress).setVisibility(View.GONE);
                    footerView.findViewById(R.id.loading_submit).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.no_more_data).setVisibility(View.VISIBLE);
                    ((TextView) footerView.findViewById(R.id.loading_text)).setText("已加载完毕");
                } else {
                    footerView.findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.loading_submit).setVisibility(View.GONE);
                    footerView.findViewById(R.id.no_more_data).setVisibility(View.GONE);
                    ((TextView) footerView.findViewById(R.id.loading_text)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View footerView) {
                footerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footerView) {
                // INVISIBLE, not GONE, so the footer keeps its space between loads.
                footerView.setVisibility(View.INVISIBLE);
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so the response goes through showData's
                // append branch.
                page++;
                loadData(allSelect);
            }

            @Override
            public void onRefresh() {
                // The list may have been hidden by the empty-result path in showError, so a
                // refresh has to show it again.
                if (recyclerView.getVisibility() == View.GONE) recyclerView.setVisibility(View.VISIBLE);
                // Page 1 makes showData replace the list instead of appending to it.
                page = 1;
                loadData(allSelect);
            }
        });
        // Search mode only swaps the layouts. Nothing loads until the keyboard's search action
        // fires.
        tvSearch.setOnClickListener(this::showSearchLayout);
        tvBack.setOnClickListener(this::showAllLayout);
        etSearch.setOnEditorActionListener(this::onSearchAction);
    }

    /**
     * 获取到URL之后弹出分享到微信的弹窗
     */
    public final void showShareDialog() {
        @SuppressLint("InflateParams")
        View shareView = LayoutInflater.from(this).inflate(R.layout.activity_share, null);
        SharedPreferences userSp = getSharedPreferences("USER_INFO", MODE_PRIVATE);
        // The name may still be empty if showShareInfo has not saved it yet. In that case the
        // share titles start with no name.
        String username = userSp.getString("USER_NAME", "");
        // The popup actions hold this instance and read shareUrl and checkedCars only when tapped,
        // so they see the selection at that moment.
        WeChatShare finalWeChatShare = WeChatShare.getInstance(this);
        DialogHelper.showOptionsPopup(this, shareView, false, new DialogHelper.PopupActionListener() {
            @Override
            public void onActionOne() {
                if (finalWeChatShare.isWeChatInstalled()) {
                    String imgUrl = "";
                    // The cover image is the first non-empty pic_surface_1 met while iterating the
                    // HashMap. That order is the map's own, not the order in which cars were
                    // picked.
                    for (String id : checkedCars.keySet()) {
                        CarSourceBean bean = checkedCars.get(id);
                        if (bean != null) {
                            if (TextUtils.isEmpty(imgUrl)) {
                                imgUrl = bean.getPic_surface_1();
                            }
                        }
                    }
                    finalWeChatShare.shareWebpage(shareUrl, username + "向您推荐了" + checkedCars.size() + "台好车~", "好车不等人，快来打开看看吧~", imgUrl, 0, "dingjinfenxiang");
                }
            }

            @Override
            public void onActionTwo() {
                // Unlike the first action, this one also requires timeline support, and its title
                // and description carry only the platform name and count, not the user's name.
                if (finalWeChatShare.isWeChatInstalled() && finalWeChatShare.isTimelineSupported()) {
                    String imgUrl = "";
                    for (String id : checkedCars.keySet()) {
                        CarSourceBean bean = checkedCars.get(id);
                        if (bean != null) {
                            if (TextUtils.isEmpty(imgUrl)) {
                                imgUrl = bean.getPic_surface_1();
                            }
                        }
                    }
                    finalWeChatShare.shareWebpage(shareUrl, "示例平台推荐了" + checkedCars.size() + "台好车~", "示例平台推荐了" + checkedCars.size() + "台好车~", imgUrl, 1, "dingjinfenxiang");
                }
            }

            @Override
            public void onActionThree() {
                // This action is gated on the same two checks as the second, even though it shares
                // a mini program.
                if (finalWeChatShare.isWeChatInstalled() && finalWeChatShare.isTimelineSupported()) {
                    StringBuilder builder = new StringBuilder();
                    String imgUrl = "";
                    for (String id : checkedCars.keySet()) {
                        CarSourceBean bean = checkedCars.get(id);
                        if (bean != null) {
                            if (TextUtils.isEmpty(imgUrl)) {
                                imgUrl = bean.getPic_surface_1();
                            }
                            // Ids are joined with a comma after each one, so ids 12 and 34 give
                            // "12,34," in the mini program path.
                            builder.append(bean.getCar_id());
                            builder.append(",");
                        }
                    }
                    String path = "packageCars/pages/appShareCars/appShareCars?carIds=" + builder.toString() + "&username=" + username;
                    finalWeChatShare.shareMiniProgram(username + "向您推荐了" + checkedCars.size() + "台好车~", "", shareUrl, path, "jingpaizhuanchang", imgUrl);
                }
            }

            @Override
            public void onActionFour() {
            }
        });
    }

    @Override
    public void showShareUrl(String url) {
        // Ends the dialog that onShareClick opened before requesting the URL.
        DialogHelper.dismissLoadingDialog();
        this.shareUrl = url;
        //获取到分享的URL，弹出分享到微信的窗口
        showShareDialog();
    }

    @Override
    public void showShareInfo(Object obj) {
        JSONObject info = (JSONObject) obj;
        Gson gson = new Gson();
        JsonParser jsonParser = new JsonParser();
        // The org.json object is turned into text and re-parsed with Gson so it can be mapped onto
        // UserInfo.
        com.google.gson.JsonObject userObject = jsonParser.parse(info.toString()).getAsJsonObject();
        UserInfo.UserInfoBean userInfoBean = gson.fromJson(userObject, UserInfo.class).getUser_info();
        SharedPreferences.Editor editor = getSharedPreferences("USER_INFO", MODE_PRIVATE).edit();
        // Saving the name here stops initData from requesting user info again, and gives the share
        // titles their sender name.
        editor.putString("USER_NAME", userInfoBean.getRealname());
        editor.putString("tel", userInfoBean.getTel());
        editor.apply();
    }

    /**
     * 全选
     *
     * @param view
     */
    private void onSelectAllClick(View view) {
        // The box's state before this click decides the branch, and the branch then flips it by
        // hand.
        boolean isChecked = checkAll.isChecked();
        if (!isChecked) {
            checkAll.setButtonDrawable(R.drawable.checked_new);
            checkAll.setChecked(true);
            List<CarSourceBean> carSourceBeans = shareAdapter.getCars();
            // Cars are added in list order until the map holds 20. Ids already in the map are
            // overwritten, not counted twice. Example: 35 cars with 5 of the first ones already
            // checked; the loop checks cars until the count reaches 20 and leaves the rest
            // unchecked.
            for (int i = 0; i < carSourceBeans.size(); i++) {
                CarSourceBean bean = carSourceBeans.get(i);
                checkedCars.put(bean.getCar_id(), bean);
                bean.setCheck(true);
                if (checkedCars.size() > 19) break;
            }
            tvShare.setText("立即分享（" + checkedCars.size() + "辆)");
        } else {
            // Deselect clears every stored selection, including cars picked on pages the adapter
            // no longer shows.
            Set<String> keySet = checkedCars.keySet();
            for (String key : keySet) {
                CarSourceBean bean = checkedCars.get(key);
                if (bean != null) {
                    bean.setCheck(false);
                }
            }
            checkedCars.clear();
            checkAll.setButtonDrawable(R.drawable.chooise_default);
            checkAll.setChecked(false);
            tvShare.setText("立即分享");
        }
        // Redraws the rows so their check boxes match the beans' check flags set above.
        shareAdapter.notifyDataSetChanged();
    }

    /**
     * 分享选择好的车辆
     *
     * @param view
     */
    private void onShareClick(View view) {
        if (checkedCars.size() == 0) {
            ToastUtils.show(ShareActivity.this, "请选择需要分享的车");
        } else {
            DialogHelper.showLoadingDialog(ShareActivity.this);
            // Ids are taken from the beans, not from the map keys; both come from getCar_id.
            List<String> carIds = new ArrayList<>();
            for (String id : checkedCars.keySet()) {
                CarSourceBean bean = checkedCars.get(id);
                if (bean != null) {
                    carIds.add(bean.getCar_id());
                }
            }
            // The ids are sent in List.toString form, for example "[12, 34]". The presenter
            // answers through showShareUrl or showShareUrlError.
            presenter.shareCars("https://www.carsource.example/Youcarm1/WarehouseAPI/batch_share", userId, carIds.toString(), token);
        }
    }

    /**
     * 单选框选择改变
     *
     * @param position
     * @param isChecked
     */
    private void onItemCheckChanged(int position, boolean isChecked) {
        // Position comes from the adapter's row callback, so it is checked against the current
        // list before use.
        List<CarSourceBean> cars = shareAdapter.getCars();
        //检查位置数据是否有效
        if (cars == null || cars.size() == 0 || position < 0 || position >= cars.size()) {
            ToastUtils.show(this, "数据有误");
            return;
        }
        CarSourceBean bean = cars.get(position);
        if (isChecked) {
            // With 20 already chosen, checking another car is refused with a toast and the bean is
            // left unchanged.
            if (checkedCars.size() > 19) {
                ToastUtils.show(this, "单次分享上限为20辆");
                return;
            }
            checkedCars.put(bean.getCar_id(), bean);
            bean.setCheck(true);
            // Reaching 20 by single picks shows the select-all box as checked, so the next
            // select-all click takes the clear branch.
            if (checkedCars.size() > 19) {
                checkAll.setButtonDrawable(R.drawable.checked_new);
                checkAll.setChecked(true);
            }
        } else {
            // With 20 chosen, unchecking a car that is not in the map is refused with a toast.
            if (checkedCars.size() > 19 && checkedCars.get(bean.getCar_id()) == null) {
                ToastUtils.show(this, "单次分享上限为20辆");
                return;
            }
            checkedCars.remove(bean.getCar_id());
            // Any removal means the selection is no longer full, so the select-all box is reset.
            if (checkAll.isChecked()) {
                checkAll.setButtonDrawable(R.drawable.chooise_default);
                checkAll.setChecked(false);
            }
            bean.setCheck(false);
        }
        // The button label shows the count only while at least one car is chosen.
        if (checkedCars.size() > 0) {
            tvShare.setText("立即分享（" + checkedCars.size() + "辆)");
        } else {
            tvShare.setText("立即分享");
        }
        shareAdapter.notifyDataSetChanged();
    }

    private void showSearchLayout(View view) {
        // Only the visibility flips here. loadData and showData read these flags to choose the
        // request and response shape.
        layoutAll.setVisibility(View.GONE);
        layoutSearch.setVisibility(View.VISIBLE);
    }

    private void showAllLayout(View view) {
        layoutAll.setVisibility(View.VISIBLE);
        layoutSearch.setVisibility(View.GONE);
        // The search text is cleared so a later switch back to search starts empty.
        etSearch.setText("");
        // Switching back reloads page 1 with the intent's all_select value, so showData replaces
        // the list.
        page = 1;
        // Switching back reloads page 1 so showData replaces the search results.
        loadData(getIntent().getStringExtra("all_select"));
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 当按了搜索之后关闭软键盘
            String text = etSearch.getText().toString().trim();
            // An empty query consumes the action without searching and keeps the keyboard open.
            if ("".equals(text)) return true;
            ((InputMethodManager) etSearch.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            //搜索车源信息
            page = 1;
            searchCars(text);
            return true;
        }
        // Other editor actions are left for the default handling.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up the views.
        setContentView(R.layout.activity_share);
        initViews();
        // The loading dialog is dismissed by showData or showError.
        DialogHelper.showLoadingDialog(this);
        initData();
    }

}
