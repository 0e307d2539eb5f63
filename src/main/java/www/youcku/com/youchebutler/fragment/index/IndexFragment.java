/*
 * Shows the car-source home screen: a pull-to-refresh list with a province grid and a plate-number
 * grid, plus car-type and warehouse pickers, search, share, scan and a result count. Every
 * selection edits one JSON filter string, filterJson, and calls requestCarIndex, which passes it
 * with the stored uid and token to the presenter. Results come back through onDataLoaded or
 * onRequestError. onCreateView builds the initial filter and fires the first request; the first
 * successful load builds the adapters and wires the refresh layout, and later loads refill the
 * same two lists in place. Picker results reach handleResult, and openCarList forwards the
 * collected filterIntent extras and filterJson to the car list screen.
 */
package www.youcku.com.youchebutler.fragment.index;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.GridLayoutConfig;
import unnamed.LayoutUtils;
import unnamed.IndexPresenter;
import unnamed.ToastUtils;
import unnamed.NetworkUtil;
import unnamed.LinearLayoutConfig;
import unnamed.AppUtils;
import unnamed.IndexView;
import unnamed.PermissionDialogUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarListActivity;
import www.youcku.com.youchebutler.activity.carsource.ShareActivity;
import www.youcku.com.youchebutler.activity.index.ChoseCarActivity;
import www.youcku.com.youchebutler.activity.index.ChoseWarehouseActivity;
import www.youcku.com.youchebutler.activity.index.IndexSearchActivity;
import www.youcku.com.youchebutler.activity.index.ScanActivity;
import www.youcku.com.youchebutler.activity.login.NotNetWorkActivity;
import www.youcku.com.youchebutler.adapter.VGridLayoutCarAdapter;
import www.youcku.com.youchebutler.adapter.VGridLayoutProvinceAdapter;
import www.youcku.com.youchebutler.adapter.VLinearLayoutAdapter;
import www.youcku.com.youchebutler.bean.PlateNumBean;
import www.youcku.com.youchebutler.bean.ProvinceBean;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.view.RefreshLayout;

/**
 * 首页车辆展厅的Fragment
 */

public class IndexFragment extends MVPBaseFragment<IndexView, IndexPresenter> implements IndexView {
    /**
     * Page name passed to the analytics page start and end calls in onResume and onPause.
     */
    public static String TAG = "IndexFragment";

    public RefreshLayout refreshLayout;
    public LinearLayout loadingLayout;
    public LinearLayout carTypeLayout;
    public TextView carTypeText;
    public RelativeLayout searchLayout;
    public RelativeLayout contentLayout;
    public LinearLayout warehouseLayout;
    public TextView warehouseText;
    /**
     * Plate-number items from the last response; cleared and refilled in place by onDataLoaded, so
     * the plate adapter built over this list sees each new load without a new list.
     */
    public ArrayList<PlateNumBean> plateNums;
    public TextView countText;
    public AnimationDrawable refreshAnimation;
    public VGridLayoutCarAdapter plateAdapter;
    public VLinearLayoutAdapter plateTitleAdapter;
    public RecyclerView recyclerView;
    public ArrayList<ProvinceBean> provinces;
    public VGridLayoutProvinceAdapter provinceAdapter;
    public VLinearLayoutAdapter provinceTitleAdapter;
    public View refreshIndicator;
    public LinearLayout scanLayout;
    public LinearLayout shareLayout;
    public DelegateAdapter delegateAdapter;
    /**
     * Total from the last response's "total_count", kept as the raw string; it stays "0" until a
     * load succeeds, and openShare does nothing while it equals "0".
     */
    public String totalCount;
    public LinearLayout retryLayout;
    public Button noNetworkButton;
    /**
     * Request body sent by requestCarIndex. Each filter edits only its own keys (province_id,
     * plate_number, config_id, brand, warehouse_id) and leaves the others as they were;
     * resetFilters rebuilds it whole.
     */
    public String filterJson;
    /**
     * Plate numbers chosen in the plate grid, or just "all" when none is chosen; it is never left
     * empty by the click handler, because a count of zero puts "all" back.
     */
    public List<String> selectedPlates;
    /**
     * Collects extras from the pickers and the province grid over the fragment's life, then is
     * reused as the launch intent in openCarList.
     */
    public Intent filterIntent;
    /**
     * Province ids chosen in the province grid, or just "all"; onDataLoaded uses it to mark which
     * returned provinces stay selected.
     */
    public List<String> selectedProvinceIds;
    /**
     * Province name to id map of the current choice. It is created in initAdapters, so it is null
     * until the first successful load.
     */
    public HashMap<String, String> selectedProvinces;


    public int refreshState = 0;  //0、1显示下拉可以刷新,2显示松开立即刷新
    public int carTypeSelect = 0;
    /**
     * Number of individual plates selected, excluding "all"; when a click brings it back to 0 the
     * "all" entry is selected again.
     */
    public int plateSelectCount;
    public int provinceSelectCount;
    /**
     * Set by a grid click just before its request, so the next onDataLoaded updates only that
     * grid's adapter; both flags are cleared by that load or by resetFilters.
     */
    public boolean plateChanged;
    public boolean provinceChanged;

    /**
     * "0" means no count yet, which keeps openShare inactive before the first load.
     */
    public IndexFragment() {
        totalCount = "0";
    }

    /**
     * Uses an empty arguments Bundle; all state is built later in onCreateView.
     */
    public static IndexFragment newInstance() {
        Bundle args = new Bundle();
        IndexFragment fragment = new IndexFragment();
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * 刷新布局改变时调用的方法
     *
     * @param headerView         头部布局
     * @param headerViewHeight   头部布局高度
     * @param headerViewMoreRate 松开刷新阈值相对头部高度的倍数
     * @param headerViewMostRate 吸顶刷新阈值相对头部高度的倍数
     * @param currentViewHeight  当前布局高度
     * @param scrollEide         布局是否越界
     */

    private void onRefreshScroll(View headerView, int headerViewHeight, float headerViewMoreRate, float
            headerViewMostRate, int currentViewHeight, boolean scrollEide) {


        // A positive height or an out-of-bounds scroll ends the method with no change. Example
        // with header height 100, more rate 0.5 and most rate 1.5: a height of -160 gives 160 ≥
        // 150, so state 2; -80 gives 80 > 50, so state 1; -30 gives state 0.
        if (currentViewHeight > 0 || scrollEide) {
            //越界或者正在刷新
            return;
        } else if (Math.abs(currentViewHeight) >= headerViewHeight * headerViewMostRate) {
            //吸顶刷新
            if (refreshState != 2) {
                // Each branch returns when the state has not changed, so the animation and the
                // label below are touched only on a state change and not on every scroll event.
                refreshState = 2;
            } else {
                return;
            }
        } else if (Math.abs(currentViewHeight) >
                (headerViewHeight * headerViewMoreRate)) {
            //松开刷新
            if (refreshState != 1) {
                refreshState = 1;
            } else {
                return;
            }
        } else {
            //还未到达阀值
            if (refreshState != 0)
                refreshState = 0;
            else
                return;
        }
        // Starts the header's frame animation and keeps it in refreshAnimation, which onDataLoaded
        // drops when the load finishes.
        ImageView view = headerView.findViewById(R.id.iv);
        refreshAnimation = (AnimationDrawable) view.getBackground();
        if (refreshAnimation != null)
            refreshAnimation.start();
        TextView textView = headerView.findViewById(R.id.refresh_indicator_label);
        // States 0 and 1 share the pull hint; only state 2 shows the release hint.
        switch (refreshState) {
            case 0:
            case 1:
                textView.setText("下拉可以刷新");
                break;
            case 2:
                textView.setText("松开立即刷新");
                break;
        }

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onDataLoaded(Object data) {
        // Switches back from the no-network view that onRequestError shows for connection
        // failures.
        if (recyclerView.getVisibility() != View.VISIBLE) {
            recyclerView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.INVISIBLE);
        }

        // Ends the pull-to-refresh gesture; this also applies when the load came from a filter
        // click and not from a pull.
        refreshLayout.finishRefresh();
        if (refreshAnimation != null)
            refreshAnimation = null;
        // The presenter hands over an org.json JSONObject; a missing key throws JSONException,
        // which is only printed, leaving both lists cleared just above.
        JSONObject jsonObject = (JSONObject) data;
        // Clearing rather than replacing keeps the adapters that were built over these same list
        // objects.
        provinces.clear();
        plateNums.clear();
        try {
            totalCount = jsonObject.getString("total_count");
            JSONArray provinceArray = jsonObject.getJSONArray("province_list");
            JSONArray dataArray = jsonObject.getJSONArray("plate_number_list");
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            // Each org.json array is turned back into text and parsed by Gson so that every
            // element maps onto a bean.
            JsonArray array = parser.parse(provinceArray.toString()).getAsJsonArray();
            for (JsonElement element : array) {
                ProvinceBean bean = gson.fromJson(element, ProvinceBean.class);
                // Ordinary provinces are selected by exact id match against selectedProvinceIds;
                // the "全国" entry is selected only while that list holds "all".
                if (!"全国".equals(bean.getName())) {
                    boolean selected = false;
                    for (String provinceId : selectedProvinceIds) {
                        if (provinceId.equals(bean.getId())) {
                            selected = true;
                            break;
                        }
                    }
                    if (selected) {
                        bean.setColor(R.color.blue);
                        bean.setSelect(true);
                    } else {
                        // Colour rule used in both grids: selected is blue, unselected with a
                        // screen count of 0 is white, and any other unselected item is blue_12;
                        // the bind code later shows white items with lighter text.
                        if (bean.getScreen_count() == 0)
                            bean.setColor(R.color.white);
                        else
                            bean.setColor(R.color.blue_12);
                        bean.setSelect(false);
                    }
                } else {
                    // The check runs on the list's text form, for example "[all]", so it is a
                    // substring test.
                    if (selectedProvinceIds.toString().contains("all")) {
                        bean.setColor(R.color.blue);
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                        bean.setColor(R.color.white);
                    }
                }
                provinces.add(bean);
            }

            JsonArray dataArrays = parser.parse(dataArray.toString()).getAsJsonArray();
            // Plate selection is tested against the text of the whole list, for example "[A, B]",
            // by substring, not by comparing list entries one by one.
            String selectedPlatesText = selectedPlates.toString();
            for (JsonElement element : dataArrays) {
                PlateNumBean bean = gson.fromJson(element, PlateNumBean.class);
                if ("全部".equals(bean.getName())) {
                    if (selectedPlatesText.contains("all")) {
                        bean.setColor(R.color.blue);
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                        bean.setColor(R.color.white);
                    }
                } else if (selectedPlatesText.contains(bean.getPlate_number())) {
                    bean.setColor(R.color.blue);
                    bean.setSelect(true);
                } else {
                    if (bean.getScreen_count() == 0)
                        bean.setColor(R.color.white);
                    else
                        bean.setColor(R.color.blue_12);
                    bean.setSelect(false);
                }
                plateNums.add(bean);
            }
            countText.setText("查看" + totalCount + "台");
            // No province adapter means this is the first successful load: initAdapters builds
            // every adapter over the lists just filled and wires the refresh layout.
            if (provinceAdapter == null) {
                initAdapters();
            } else {
                // After a plate or province click only that grid gets the new list; in all other
                // cases, such as the picker filters or a pull refresh, both grids get it and the
                // combined adapter is notified.
                if (plateChanged) {
                    plateChanged = false;
                    if (plateAdapter != null) {
                        if (plateNums != null) {
                            plateAdapter.setPlateNums(plateNums);
                        }
                    }
                } else if (provinceChanged) {
                    provinceChanged = false;
                    if (provinces != null) {
                        provinceAdapter.setProvinces(provinces);
                    }
                } else {
                    // Later loads from the pickers, a pull refresh or a reset reach here, since no
                    // grid flag is set for them.
                    if (plateAdapter != null) {
                        if (plateNums != null) {
                            plateAdapter.setPlateNums(plateNums);
                        }
                    }
                    if (provinceAdapter != null) {
                        if (provinces != null) {
                            provinceAdapter.setProvinces(provinces);
                        }
                    }
                    // Only this branch notifies the combined adapter; the two branches above rely
                    // on the grid adapter's setter to refresh its own views.
                    delegateAdapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onRequestError(int type, String message) {
        // Messages containing "Unable", "time" or "connect" are treated as connection failures and
        // swap the content for the retry view.
        if (message.contains("Unable") || message.contains("time") || message.contains("connect")) {
            retryLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.INVISIBLE);
        } else {
            // Type 125 keeps the list visible but empties the plate grid and shows a count of
            // zero; any other type only shows a data format error toast.
            if (type == 125) {
                recyclerView.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
                // Before the first successful load there is no adapter and no grid to empty.
                if (plateAdapter != null)
                    plateAdapter.setPlateNums(null);
                countText.setText("查看0台");
            } else {
                ToastUtils.show(getActivity(), "数据格式错误");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context is used to build the Intents started by the click handlers
        // below.
        Context context = getActivity().getApplication();
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        // The list is created in code rather than taken from the layout; bindRefreshTarget later
        // attaches it to the refresh layout after the first load.
        recyclerView = new RecyclerView(context);
        searchLayout = view.findViewById(R.id.carsource_search);
        contentLayout = view.findViewById(R.id.carsource_content);
        carTypeLayout = view.findViewById(R.id.carsource_ll_cartype);
        loadingLayout = view.findViewById(R.id.carsource_loading_ll);
        warehouseLayout = view.findViewById(R.id.carsource_ll_warehouse);
        refreshLayout = view.findViewById(R.id.carsource_refresh_layout);
        carTypeText = view.findViewById(R.id.carsource_tv_car_type);
        countText = view.findViewById(R.id.carsource_total);
        shareLayout = view.findViewById(R.id.carsource_share_ll);
        scanLayout = view.findViewById(R.id.carsource_scan);
        refreshIndicator = view.findViewById(R.id.refresh_indicator);
        warehouseText = view.findViewById(R.id.carsource_warehouse);
        retryLayout = view.findViewById(R.id.no_wifi_ll_index);
        noNetworkButton = view.findViewById(R.id.carsource_no_network_btn);

        provinces = new ArrayList<>();
        plateNums = new ArrayList<>();

        // Both selection lists start as just "all", matching the all-inclusive filter built below.
        selectedPlates = new ArrayList<>();
        selectedPlates.add("all");
        filterIntent = new Intent();

        selectedProvinceIds = new ArrayList<>();
        selectedProvinceIds.add("all");
        // The hint view's click handler does nothing, so taps on it are absorbed.
        refreshIndicator.setOnClickListener(IndexFragment::onHintClick);

        searchLayout.setOnClickListener(v -> openSearch(context, v));
        carTypeLayout.setOnClickListener(v -> openCarTypeSelect(context, v));
        warehouseLayout.setOnClickListener(v -> openWarehouseSelect(context, v));
        // Tapping the count area opens the car list with the current filters.
        contentLayout.setOnClickListener(IndexFragment.this::openCarList);
        shareLayout.setOnClickListener(v -> openShare(context, v));
        scanLayout.setOnClickListener(IndexFragment.this::openScan);
        retryLayout.setOnClickListener(IndexFragment.this::retry);
        noNetworkButton.setOnClickListener(v -> openNoNetwork(context, v));

        // The first request uses the all-inclusive filter; its result arrives in onDataLoaded,
        // which builds the adapters.
        filterJson = AppUtils.buildAllFilterJson();
        requestCarIndex();
        return view;
    }

    private void openSearch(Context context, View view) {
        // Request code 135 does not appear in handleResult, so a result from the search screen is
        // ignored there.
        startActivityForResult(new Intent(context, IndexSearchActivity.class), 135);
    }


    /**
     * Static so it can be passed as a method reference in onCreateView; it has no body.
     */
    public static void onHintClick(View view) {
        //hint取消
    }

    private void openCarTypeSelect(Context context, View view) {
        Intent intent = new Intent(context, ChoseCarActivity.class);
        // The same code 100 is also put into the extras, because handleResult reads the request
        // code from the returned Intent and not from the result callback.
        intent.putExtra("carTypeSelect", carTypeSelect);
        intent.putExtra("requestCode", 100);
        startActivityForResult(intent, 100);
    }

    private void openWarehouseSelect(Context context, View view) {
        Intent intent = new Intent(context, ChoseWarehouseActivity.class);
        // The placeholder label "仓库" means no warehouse is chosen, so the picker gets "不限";
        // handleResult maps "不限" back to the placeholder, keeping the two in step.
        String trim = warehouseText.getText().toString().trim();
        if ("仓库".equals(trim))
            intent.putExtra("wareHouseSelect", "不限");
        else
            intent.putExtra("wareHouseSelect", trim);
        startActivityForResult(intent, 103);
    }

    private void openCarList(View view) {
        // Joins the chosen plates with "/" and drops the leading one: ["all"] gives "all" and
        // ["A", "B"] gives "A/B".
        StringBuilder builder = new StringBuilder();
        for (String s : selectedPlates) {
            builder.append("/").append(s);
        }
        filterIntent.putExtra("carTypeSelect", carTypeSelect);
        // Reuses filterIntent so the extras added earlier by the pickers and the province grid go
        // along with these.
        String carNum = builder.toString().substring(1);
        filterIntent.putExtra("carNum", carNum);
        filterIntent.setClass(getActivity(), CarListActivity.class);
        filterIntent.putExtra("fromPage", "from_index");
        filterIntent.putExtra("all_select", filterJson);
        filterIntent.putExtra("allSelectMap", selectedProvinces);
        startActivity(filterIntent);
    }

    private void openShare(Context context, View view) {
        // With no cars counted there is nothing to share, so the tap is ignored.
        if ("0".equals(totalCount)) {
            return;
        }
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("all_select", filterJson);
        startActivity(intent);
    }


    private void openScan(View view) {
        // The camera screen opens only after the permission check in openScanWithPermission.
        openScanWithPermission();
    }

    private void retry(View view) {
        requestCarIndex();
    }

    private void openNoNetwork(Context context, View view) {
        Intent intent = new Intent(context, NotNetWorkActivity.class);
        startActivity(intent);
    }

    public final void initRefreshLayout() {
        refreshLayout.setHeaderLayout(R.layout.v_refresh_header);
        // Called once, from initAdapters, so pull-to-refresh is only active after the first
        // successful load.
        refreshLayout.setReboundAnimationDuration(1000);
        // Forwards every scroll event to onRefreshScroll, which updates the header label and
        // animation when the pull passes a threshold.
        refreshLayout.setOnScrollListener((headerView, headerViewHeight, headerViewMoreRate, headerViewMostRate, currentScrollHeight, eidScroll) -> onRefreshScroll(headerView, headerViewHeight, headerViewMoreRate, headerViewMostRate, currentScrollHeight, eidScroll));
        refreshLayout.setOnRefreshListener(new RefreshLayout.RefreshListener() {
            private void requestData() {
                // The screen may have been left during the delay, and the request needs the activity.
                if (isAdded())
                    requestCarIndex();
            }

            @Override
            public void onRefreshing(View view) {
                TextView textView = view.findViewById(R.id.refresh_indicator_label);
                refreshIndicator.setVisibility(View.VISIBLE);
                textView.setText("正在刷新数据中...");
                countText.setText("正在筛选数据...");
            }

            @Override
            public void onRefreshFinished(View view) {
                TextView textView = view.findViewById(R.id.refresh_indicator_label);
                textView.setText("刷新完成");
                refreshIndicator.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onRefresh() {
                // The request starts 2000 ms after the pull is released, on a Handler bound to the
                // current thread's Looper; requestData checks that the fragment is still attached
                // first.
                new Handler().postDelayed(this::requestData, 2000);
            }
        });
    }

    public final void bindRefreshTarget() {
        // Ties the pull gesture to the list created in onCreateView.
        refreshLayout.setTargetView(recyclerView);
    }

    public final void initAdapters() {
        // getActivity is required to be non-null here; initAdapters runs from onDataLoaded, so the
        // fragment must still be attached when the first load returns.
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(Objects.requireNonNull(getActivity()));
        recyclerView.setLayoutManager(virtualLayoutManager);

        RecyclerView.RecycledViewPool viewPool = recyclerView.getRecycledViewPool();
        // Keeps up to 10 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 10);

        LinearLayoutConfig linearLayoutConfig = new LinearLayoutConfig();
        linearLayoutConfig.setLayoutType(1);
        // Province section header; it uses the same linear config as the plate header further
        // down.
        provinceTitleAdapter = new VLinearLayoutAdapter(getActivity(), linearLayoutConfig, 1, null) {
            @Override
            public void onBindViewHolder(LinearViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.titleText.setText("按省份选择");
                VirtualLayoutManager.InflateLayoutParams params = (VirtualLayoutManager.InflateLayoutParams) holder.leftLayout.getLayoutParams();
                // Margins are in pixels, as with all LayoutParams margins.
                params.setMargins(12, 13, 1, 20);
                holder.leftLayout.setLayoutParams(params);
            }
        };

        // The province grid is given 4 columns through setSpanCount, with 8 px vertical gaps and
        // 12 px side padding.
        GridLayoutConfig provinceLayoutConfig = new GridLayoutConfig(3);
        provinceLayoutConfig.setLayoutType(2);
        provinceLayoutConfig.setPadding(12, 0, 12, 0);
        provinceLayoutConfig.setWidth(VirtualLayoutManager.LayoutParams.MATCH_PARENT);
        provinceLayoutConfig.setVGap(8);
        provinceLayoutConfig.setAutoExpand(false);
        provinceLayoutConfig.setSpanCount(4);

        // Created here, so it exists only after the first successful load.
        selectedProvinces = new HashMap<>();
        provinceAdapter = new VGridLayoutProvinceAdapter(getActivity(), provinceLayoutConfig, provinces) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Guards against binding a position the current list no longer holds, for example
                // while it is being cleared and refilled by onDataLoaded.
                if (provinces == null || provinces.size() == 0 || position < 0 || position >= provinces.size())
                    return;
                ProvinceBean bean = provinces.get(position);
                int color = bean.getColor();
                String name = bean.getName();
                int republic_count = bean.getCount();
                int screen_count = bean.getScreen_count();
                // The "全国" entry hides its count and tag; other entries show them.
                if ("全国".equals(name)) {
                    holder.subtitleText.setVisibility(View.GONE);
                    holder.tagText.setVisibility(View.GONE);
                } else {
                    holder.subtitleText.setVisibility(View.VISIBLE);
                    holder.tagText.setVisibility(View.VISIBLE);
                }
                holder.titleText.setText(name);
                // Example: count 20 with screen count 5 shows "20/" plus the tag "5"; a screen
                // count of 0 shows just "20" with the tag hidden.
                if (screen_count == 0) {
                    holder.subtitleText.setText(republic_count + "");
                    holder.tagText.setVisibility(View.GONE);
                } else {
                    holder.subtitleText.setText(republic_count + "/");
                    holder.tagText.setText(screen_count + "");
                }

                // White items are the unselected ones with no screen count; they get the lighter
                // text colour, all others the darker one.
                if (color == R.color.white) {
                    holder.titleText.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue_shallow));
                    holder.subtitleText.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue_shallow));
                } else {
                    holder.titleText.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue_text));
                    holder.subtitleText.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue_text));
                }
                // Positions 0, 4, 8 and so on, the start of each 4-column row, get 1 px margins on
                // every side.
                if ((position % 4) == 0) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.container.getLayoutParams();
                    params.setMargins(1, 1, 1, 1);
                    holder.container.setLayoutParams(params);
                }
                holder.container.setBackgroundResource(color);
                // The click handler captures this bind's bean and holder, so the cell changes its
                // own background at once while the full refresh follows.
                holder.itemView.setOnClickListener(view -> onProvinceClick(name, screen_count, bean, holder, view));
            }

            // Example from the all-selected state: tapping province X with a screen count of 3
            // deselects "全国", so the ids become [X] and the count 1; tapping X again sets it to
            // blue_12, removes it, and since the count is 0 puts back [all] with "全国" selected.
            private void onProvinceClick(String name, int screen_count, ProvinceBean bean, MainViewHolder holder, View view) {
                if ("全国".equals(name)) {
                    selectedProvinceIds.clear();
                    selectedProvinceIds.add("all");
                    selectedProvinces.clear();
                    selectedProvinces.put("全国", "all");
                    initProvinceSelection(provinces);
                    provinceSelectCount = 0;
                } else {
                    // Index 0 is treated as the "全国" entry here and in initProvinceSelection.
                    ProvinceBean firstBean = provinces.get(0);
                    if (firstBean.isSelect()) {
                        firstBean.setColor(R.color.white);
                        firstBean.setSelect(false);
                        selectedProvinceIds.remove("all");
                        selectedProvinces.remove("全国");
                    }
                    // The two branches differ only in the colour used on deselect, white or
                    // blue_12, matching the rule used in onDataLoaded.
                    if (screen_count == 0) {
                        if (!bean.isSelect()) {
                            holder.container.setBackgroundResource(R.color.blue);
                            bean.setColor(R.color.blue);
                            bean.setSelect(true);
                            selectedProvinceIds.add(bean.getId());
                            selectedProvinces.put(bean.getName(), bean.getId());
                            provinceSelectCount++;
                        } else {
                            holder.container.setBackgroundResource(R.color.white);
                            bean.setColor(R.color.white);
                            bean.setSelect(false);
                            selectedProvinceIds.remove(bean.getId());
                            selectedProvinces.remove(bean.getName());
                            provinceSelectCount--;
                        }
                    } else {
                        if (!bean.isSelect()) {
                            holder.container.setBackgroundResource(R.color.blue);
                            bean.setColor(R.color.blue);
                            bean.setSelect(true);
                            selectedProvinceIds.add(bean.getId());
                            selectedProvinces.put(bean.getName(), bean.getId());
                            provinceSelectCount++;
                        } else {
                            holder.container.setBackgroundResource(R.color.blue_12);
                            bean.setColor(R.color.blue_12);
                            bean.setSelect(false);
                            provinceSelectCount--;
                            selectedProvinceIds.remove(bean.getId());
                            selectedProvinces.remove(bean.getName());
                        }
                    }
                    // No individual province left selected means the filter falls back to all
                    // provinces.
                    if (provinceSelectCount == 0) {
                        firstBean.setColor(R.color.blue);
                        firstBean.setSelect(true);
                        selectedProvinceIds.clear();
                        selectedProvinceIds.add("all");
                        selectedProvinces.clear();
                        selectedProvinces.put("全国", "all");
                    }
                }
                // The grid is refreshed before the request, so the new selection shows even when
                // there is no network.
                provinceAdapter.notifyDataSetChanged();
                try {
                    if (NetworkUtil.isNetworkAvailable()) {
                        // The id list's text form, for example "[all]", is parsed as a JSON array
                        // and written into filterJson under province_id.
                        JSONArray jsonArray = new JSONArray(selectedProvinceIds.toString());
                        JSONObject object = new JSONObject(filterJson);
                        object.put("province_id", jsonArray);
                        filterJson = String.valueOf(object);
                        // Tells the next onDataLoaded to update only the province grid.
                        provinceChanged = true;
                        filterIntent.putExtra("carAddressSelect", selectedProvinces);
                        countText.setText("正在筛选数据...");
                        requestCarIndex();
                    } else {
                        ToastUtils.showNoNetwork(getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        LinearLayoutConfig linearDividerLayoutConfig = new LinearLayoutConfig();
        // Divider between the two sections: title and icon hidden, 8 px tall, 12 px top margin,
        // light grey background.
        VLinearLayoutAdapter adapter = new VLinearLayoutAdapter(getActivity(), linearDividerLayoutConfig, 1, null) {
            @Override
            public void onBindViewHolder(LinearViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.titleText.setVisibility(View.INVISIBLE);
                holder.iconView.setVisibility(View.INVISIBLE);
                VirtualLayoutManager.InflateLayoutParams params = (VirtualLayoutManager.InflateLayoutParams) holder.leftLayout.getLayoutParams();
                params.height = 8;
                params.setMargins(0, 12, 0, 0);
                holder.leftLayout.setLayoutParams(params);
                holder.leftLayout.setBackgroundColor(Color.parseColor("#F3F3F3"));
            }
        };

        // Plate section header, sharing the province header's linear config.
        plateTitleAdapter = new VLinearLayoutAdapter(getActivity(), linearLayoutConfig, 1, null) {
            @Override
            public void onBindViewHolder(LinearViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.titleText.setText("按车牌选择");
                VirtualLayoutManager.InflateLayoutParams params = (VirtualLayoutManager.InflateLayoutParams) holder.leftLayout.getLayoutParams();
                params.setMargins(12, 13, 1, 20);
                holder.leftLayout.setLayoutParams(params);
            }
        };

        GridLayoutConfig plateGridLayoutConfig = new GridLayoutConfig(4);
        plateGridLayoutConfig.setLayoutType(2);
        // The bottom padding adds the status bar height to 10 px.
        plateGridLayoutConfig.setPadding(12, 0, 12, 10 + LayoutUtils.getStatusBarHeight(getActivity()));
        plateGridLayoutConfig.setWidth(VirtualLayoutManager.LayoutParams.MATCH_PARENT);
        plateGridLayoutConfig.setVGap(8);
        plateGridLayoutConfig.setAutoExpand(false);

        // Plate grid over plateNums; binding and clicks follow the same scheme as the province
        // grid.
        plateAdapter = new VGridLayoutCarAdapter(getActivity(), plateGridLayoutConfig, plateNums) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Same position guard as the province grid, for binds that run while the list is
                // being refilled.
                if (plateNums == null || plateNums.size() == 0 || plateNums.size() <= position || position < 0)
                    return;
                PlateNumBean itemBean = plateNums.get(position);
                int color = itemBean.getColor();
                String name = itemBean.getName();
                String republic_count = itemBean.getCount() + "";
                int screen_count = itemBean.getScreen_count();
                if ("全部".equals(name)) {
                    holder.subtitleText.setVisibility(View.GONE);
                    holder.tagText.setVisibility(View.GONE);
                } else {
                    holder.subtitleText.setVisibility(View.VISIBLE);
                    holder.tagText.setVisibility(View.VISIBLE);
                }
                if (color == R.color.white) {
                    holder.titleText.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue_shallow));
                    holder.subtitleText.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue_shallow));
                } else {
                    holder.titleText.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue_text));
                    holder.subtitleText.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue_text));
                }
                holder.titleText.setText(name);
                // With a screen count of 0 the tag text is emptied instead of hidden as in the
                // province grid; example: count 12 and screen count 3 shows "12/" and "3".
                if (screen_count == 0) {
                    holder.subtitleText.setText(republic_count);
                    holder.tagText.setText("");
                } else {
                    holder.subtitleText.setText(republic_count + "/");
                    holder.tagText.setText(screen_count + "");
                }

                if ((position % 4) == 0) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.container.getLayoutParams();
                    params.setMargins(1, 1, 1, 1);
                    holder.container.setLayoutParams(params);
                }
                holder.container.setBackgroundResource(color);
                holder.itemView.setOnClickListener(view -> onPlateClick(name, screen_count, itemBean, holder, view));
            }

            // Example: with only "all" selected, tapping plate A gives [A] and a count of 1;
            // tapping A again removes it, the count drops to 0 and the list goes back to [all]
            // with "全部" selected.
            private void onPlateClick(String name, int screen_count, PlateNumBean itemBean, MainViewHolder holder, View view) {
                if ("全部".equals(name)) {
                    selectedPlates.clear();
                    selectedPlates.add("all");
                    plateSelectCount = 0;
                    initPlateSelection(plateNums);
                } else {
                    // "all" is removed before every individual change; the zero check below adds
                    // it back when needed.
                    selectedPlates.remove("all");
                    PlateNumBean allPlate = plateNums.get(0);
                    if (allPlate.isSelect()) {
                        allPlate.setColor(R.color.white);
                        allPlate.setSelect(false);
                    }
                    // As in the province grid, only the colour on deselect depends on whether the
                    // item has a screen count.
                    if (screen_count == 0) {
                        if (!itemBean.isSelect()) {
                            selectedPlates.add(itemBean.getPlate_number());
                            holder.container.setBackgroundResource(R.color.blue);
                            itemBean.setColor(R.color.blue);
                            itemBean.setSelect(true);
                            plateSelectCount++;
                        } else {
                            holder.container.setBackgroundResource(R.color.white);
                            itemBean.setColor(R.color.white);
                            selectedPlates.remove(itemBean.getPlate_number());
                            itemBean.setSelect(false);
                            plateSelectCount--;
                        }
                    } else {
                        if (!itemBean.isSelect()) {
                            selectedPlates.add(itemBean.getPlate_number());
                            holder.container.setBackgroundResource(R.color.blue);
                            itemBean.setColor(R.color.blue);
                            itemBean.setSelect(true);
                            plateSelectCount++;
                        } else {
                            holder.container.setBackgroundResource(R.color.blue_12);
                            itemBean.setColor(R.color.blue_12);
                            selectedPlates.remove(itemBean.getPlate_number());
                            itemBean.setSelect(false);
                            plateSelectCount--;
                        }
                    }
                    // Unlike the province grid, the "全部" entry is only re-selected here when the
                    // count reaches 0, never on every click.
                    if (plateSelectCount == 0) {
                        selectedPlates.clear();
                        selectedPlates.add("all");
                        allPlate.setSelect(true);
                        allPlate.setColor(R.color.blue);
                    }
                }
                plateAdapter.notifyDataSetChanged();
                try {
                    if (NetworkUtil.isNetworkAvailable()) {
                        // Writes the plate list under plate_number in filterJson, built from the
                        // list's text form.
                        JSONArray jsonArray = new JSONArray(selectedPlates.toString());
                        JSONObject object = new JSONObject(filterJson);
                        object.put("plate_number", jsonArray);
                        filterJson = String.valueOf(object);
                        // Tells the next onDataLoaded to update only the plate grid.
                        plateChanged = true;

                        countText.setText("正在筛选数据...");
                        requestCarIndex();
                    } else {
                        ToastUtils.showNoNetwork(getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };


        // Section order from top to bottom: province header, province grid, divider, plate header,
        // plate grid.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(provinceTitleAdapter);
        adapters.add(provinceAdapter);
        adapters.add(adapter);
        adapters.add(plateTitleAdapter);
        adapters.add(plateAdapter);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);

        // The refresh layout is set up only once adapters exist, so it can be targeted at a list
        // that is ready to show data.
        initRefreshLayout();
        bindRefreshTarget();
        loadingLayout.setVisibility(View.GONE);
    }

    public final void requestCarIndex() {
        String uid;
        String token;
        // Needs the fragment to be attached, since the stored user id and token are read through
        // the activity's shared preferences.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("USER_INFO", Context
                .MODE_PRIVATE);
        // Missing values come through as empty strings; the request is sent either way.
        uid = sharedPreferences.getString("uid", "");
        token = sharedPreferences.getString("token", "");
        // The presenter receives the current filterJson and later calls onDataLoaded or
        // onRequestError on this fragment.
        presenter.loadCarIndex("https://www.carsource.example/Youcarm1/WarehouseAPI/car_index", filterJson, uid, token);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the page start in onResume so the analytics span covers only the visible
        // period.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the page as visible for analytics under TAG.
        MobclickAgent.onPageStart(TAG);
    }

    public void handleResult(Intent data) {
        // Request codes are read from the returned Intent's extras; a null Intent or an unknown
        // code changes nothing.
        if (data == null) {
            return;
        }
        // Codes 100 and 103 match the ones openCarTypeSelect and openWarehouseSelect place in
        // their Intents.
        int requestCode = data.getIntExtra("requestCode", -1);
        switch (requestCode) {
            case 100:
                String carTypes = data.getStringExtra("carType");
                // Only the first space-separated word of the chosen car type is shown, for example
                // "A B" shows "A"; "不限" restores the "车型" placeholder.
                String carType = carTypes.split(" ")[0];
                carTypeSelect = data.getIntExtra("carTypeSelect", 0);
                if ("不限".equals(carType)) {
                    carTypeText.setText("车型");
                } else {
                    carTypeText.setText(carType);
                }
                String configId = data.getStringExtra("config_id");
                String brand = data.getStringExtra("brand");
                filterIntent.putExtra("carType", data.getStringExtra("carType"));
                filterIntent.putExtra("carTypeSelect", carTypeSelect);
                filterIntent.putExtra("config_id", configId);
                filterIntent.putExtra("brand", brand);

                try {
                    JSONObject object = new JSONObject(filterJson);
                    // A config id sets the brand to "all"; without one, config_id becomes "all"
                    // and the chosen brand is used.
                    if (configId != null) {
                        object.put("config_id", configId);
                        object.put("brand", "all");
                    } else {
                        object.put("config_id", "all");
                        object.put("brand", brand);
                    }
                    filterJson = String.valueOf(object);
                    requestCarIndex();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 103:
                String warehouseString = data.getStringExtra("wareHouseSelect");
                String warehouseId = data.getStringExtra("warehouse_id");
                filterIntent.putExtra("wareHouseSelect", warehouseString);
                filterIntent.putExtra("warehouse_id", warehouseId);
                // "不限" restores the placeholder label, which openWarehouseSelect turns back into
                // "不限" next time.
                if ("不限".equals(warehouseString)) {
                    warehouseText.setText("仓库");
                } else {
                    warehouseText.setText(warehouseString);
                }

                try {
                    // Only warehouse_id changes in the filter; the other keys keep their values.
                    JSONObject object = new JSONObject(filterJson);
                    object.put("warehouse_id", warehouseId);
                    filterJson = String.valueOf(object);
                    requestCarIndex();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @TargetApi(23)
    public void openScanWithPermission() {
        // Runtime camera permission, applying from API 23; the scan screen opens only in
        // onGranted, and a denial shows a toast.
        PermissionDialogUtils.requestPermission(getActivity(), Manifest.permission.CAMERA, new PermissionDialogUtils.Callback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(getContext(), ScanActivity.class);
                startActivity(intent);
            }

            @Override
            public void onDenied() {
                ToastUtils.show(getActivity(), "您拒绝了相机权限，无法打开相机");
            }

        });
    }

    /**
     * 重置所有选项
     */
    public void resetFilters() {
        // Set when any filter differs from its default, so an already reset screen sends no
        // request.
        boolean isChange = false;
        String trim = carTypeText.getText().toString().trim();
        // The car type counts as set whenever its label differs from the "车型" placeholder.
        if (!"车型".equals(trim)) {
            carTypeSelect = 0;
            carTypeText.setText("车型");
            filterIntent.removeExtra("carTypeSelect");
            filterIntent.removeExtra("carType");
            filterIntent.removeExtra("config_id");
            filterIntent.removeExtra("brand");
            isChange = true;
        }

        String warehouseLabel = warehouseText.getText().toString().trim();
        // The warehouse counts as set whenever its label differs from the "仓库" placeholder.
        if (!"仓库".equals(warehouseLabel)) {
            carTypeSelect = 0;
            warehouseText.setText("仓库");
            filterIntent.removeExtra("wareHouseSelect");
            isChange = true;
        }

        // Resets the plate grid only if individual plates are selected; the adapter exists by
        // then, since the count can only grow through its click handler.
        if (plateSelectCount != 0) {
            selectedPlates.clear();
            selectedPlates.add("all");
            plateSelectCount = 0;
            initPlateSelection(plateNums);
            plateAdapter.notifyDataSetChanged();
            isChange = true;
        }

        // Same reset for the province grid, also restoring the "全国" entry in the name map.
        if (provinceSelectCount != 0) {
            selectedProvinceIds.clear();
            selectedProvinceIds.add("all");
            selectedProvinces.clear();
            selectedProvinces.put("全国", "all");
            initProvinceSelection(provinces);
            provinceSelectCount = 0;
            provinceAdapter.notifyDataSetChanged();
            isChange = true;
        }
        // With no network only a toast is shown: the labels and grids are already reset, while
        // filterJson and the count keep their previous values.
        if (isChange) {
            if (NetworkUtil.isNetworkAvailable()) {
                // The whole filter is rebuilt and both grid flags cleared, so the next
                // onDataLoaded updates both grids and notifies the combined adapter.
                filterJson = AppUtils.buildAllFilterJson();
                plateChanged = false;
                provinceChanged = false;
                countText.setText("正在筛选数据...");
                requestCarIndex();
            } else {
                ToastUtils.showNoNetwork(getActivity());
            }
        }
    }

    public final void initProvinceSelection(ArrayList<ProvinceBean> provinces) {
        //将"全国"置为选中态，其余省份置为未选择态
        if (provinces == null || provinces.size() == 0)
            return;
        // Index 0 is taken to be "全国"; each other entry gets blue_12 when it has a screen count
        // and white when it has none.
        provinces.get(0).setColor(R.color.blue);
        provinces.get(0).setSelect(true);
        // Starts at 1 so the entry just selected stays selected.
        for (int i = 1; i < provinces.size(); i++) {
            ProvinceBean bean = provinces.get(i);
            if (bean.getScreen_count() != 0) {
                bean.setColor(R.color.blue_12);
            } else {
                bean.setColor(R.color.white);
            }
            bean.setSelect(false);
        }
    }

    public final void initPlateSelection(ArrayList<PlateNumBean> plateNums) {
        //将"全部"置为选中态，其余车牌号置为未选择态
        if (plateNums == null || plateNums.size() == 0)
            return;
        // Same reset for plates, taking index 0 as the "全部" entry.
        plateNums.get(0).setColor(R.color.blue);
        plateNums.get(0).setSelect(true);
        for (int i = 1; i < plateNums.size(); i++) {
            PlateNumBean bean = plateNums.get(i);
            if (bean.getScreen_count() != 0) {
                bean.setColor(R.color.blue_12);
            } else {
                bean.setColor(R.color.white);
            }
            bean.setSelect(false);
        }
    }
}
