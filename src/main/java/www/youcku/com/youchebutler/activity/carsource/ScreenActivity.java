/*
 * Drives a car filter screen: it restores an earlier filter from the launching Intent, shows it as
 * a scrolling list of option sections, and asks the server for the matching car count after every
 * change. onCreate prepares the views and empty state, then requests the option lists. onResult
 * parses them into a ScreenCar, and restoreSelections marks beans selected, fills selectedValues
 * and requestParams, builds the adapters and requests a count. Taps, seek bar drags and picker
 * results all edit requestParams and the per-category maps, then resend
 * AppUtils.buildFilterJson(requestParams). Confirm returns the merged maps and the filter JSON
 * through resultIntent; reset rebuilds all state from screenCar.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.Constants;
import unnamed.DialogHelper;
import unnamed.GridLayoutConfig;
import unnamed.LayoutUtils;
import unnamed.LinearLayoutConfig;
import unnamed.NetworkUtil;
import unnamed.RangeChangeListener;
import unnamed.ScreenPresenter;
import unnamed.ScreenView;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.index.ChoseCarActivity;
import www.youcku.com.youchebutler.activity.index.ChoseWarehouseActivity;
import www.youcku.com.youchebutler.adapter.ScreenBottomGridLayoutAdapter;
import www.youcku.com.youchebutler.adapter.ScreenGridLayoutAdapter;
import www.youcku.com.youchebutler.adapter.ScreenTopLinearLayoutAdapter;
import www.youcku.com.youchebutler.adapter.VLinearLayoutAdapter;
import www.youcku.com.youchebutler.bean.ScreenCar;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.RangeSeekBar;

public class ScreenActivity extends MVPBaseActivity<ScreenView, ScreenPresenter> implements ScreenView, View.OnClickListener {

    /**
     * Views looked up in initViews. Every later method dereferences them without a null check, so
     * initViews must run before anything else touches them.
     */
    public TextView titleView;
    public TextView statisticsButton;
    public RelativeLayout headerLayout;
    public RecyclerView recyclerView;
    public ImageView loadingIcon;
    public RelativeLayout confirmLayout;
    public TextView resultText;
    public TextView resetButton;

    /**
     * Display state for the top card, keyed by carAddress, carType, carTypeSelect,
     * wareHouseSelect, carNum, carNumSelect and the age and mileage bounds carAgeLeft,
     * carAgeRight, carMileageLeft and carMileageRight. Bounds are whole numbers as text, except
     * that a right bound may be "all" for no upper limit. It is null until restoreSelections or
     * resetFilters creates it. The top adapter parses the bounds on every bind, so a missing bound
     * key makes Integer.parseInt throw.
     */
    public HashMap<String, String> selectedValues;
    /**
     * Counters for the three multi-select grids (emission standard, body color, tag). Each holds
     * one plus the number of specific items switched on, so 1 means only the "不限" (no limit) item
     * is on. Click handlers compare the counter with 1 to decide whether that item must be
     * switched back on.
     */
    public int environmentalCount = 0;
    public int appearanceCount = 0;
    public int tagCount = 0;
    /**
     * The filter sent to the server, keyed by request field names such as car_age, kilometre,
     * province_id and tag_id. Values are strings, the ArrayList fields below, or JSONArrays;
     * AppUtils.buildFilterJson turns the whole map into the all_select JSON for every request.
     * initHeader creates it empty, restoreSelections fills it, and resetFilters replaces it with a
     * new map that holds every key at its unrestricted value.
     */
    public HashMap<String, Object> requestParams;
    /**
     * Selected locations keyed by display name. restoreSelections reads it from the
     * carAddressSelect extra, a location picker result replaces it (its values are then the ids
     * sent as province_id or city_id), and confirm returns it.
     */
    public HashMap<String, String> selectedAddresses;

    /**
     * Intent handed to setResult on confirm. restoreSelections points it at the launching Intent,
     * so extras written by picker results land in that Intent; reset replaces it with an empty
     * one.
     */
    public Intent resultIntent;
    /**
     * Option lists from the screen_cars reply. It is null until onResult runs, and resetFilters
     * refuses to work without it.
     */
    public ScreenCar screenCar;
    /**
     * Renders the top card (location, car type, warehouse, plate, and the age and mileage sliders)
     * from selectedValues. Picker results call notifyDataSetChanged on it so its labels are
     * redrawn.
     */
    public ScreenTopLinearLayoutAdapter topAdapter;
    /**
     * Grid adapters, one per option section. Each draws the beans of one ScreenCar list and
     * handles taps on them; a field stays null when its list was null.
     */
    public ScreenGridLayoutAdapter environmentalGridAdapter;
    public ScreenGridLayoutAdapter projectTypeGridAdapter;
    public ScreenGridLayoutAdapter mortgageGridAdapter;
    public ScreenGridLayoutAdapter registrationGridAdapter;
    public ScreenGridLayoutAdapter tagGridAdapter;
    public ScreenGridLayoutAdapter salesTypeGridAdapter;
    public ScreenGridLayoutAdapter usageGridAdapter;
    public ScreenGridLayoutAdapter salesStatusGridAdapter;
    public ScreenGridLayoutAdapter warrantyGridAdapter;
    public ScreenBottomGridLayoutAdapter colorGridAdapter;

    /**
     * Single-row title adapters, each placed directly above its grid. setupAdapters adds a section
     * only when its title adapter exists, except the warranty section, which it checks by its
     * grid.
     */
    public VLinearLayoutAdapter environmentalAdapter;
    public VLinearLayoutAdapter projectTypeAdapter;
    public VLinearLayoutAdapter mortgageAdapter;
    public VLinearLayoutAdapter registrationAdapter;
    public VLinearLayoutAdapter tagAdapter;
    public VLinearLayoutAdapter salesTypeAdapter;
    public VLinearLayoutAdapter usageAdapter;
    public VLinearLayoutAdapter salesStatusAdapter;
    public VLinearLayoutAdapter warrantyAdapter;
    public VLinearLayoutAdapter colorAdapter;
    /**
     * Maps a display label to a tagged value, for example a name to "province_id#12".
     * restoreSelections looks up the ids of earlier choices here by their labels. Confirm and the
     * statistics button clear it and refill it from all category maps, so afterwards it holds only
     * what those maps hold.
     */
    public HashMap<String, String> allSelectMap;
    /**
     * Mutable value lists for the three multi-select fields. The same list objects are stored in
     * requestParams, so handler edits change the request directly. Each list holds "all" when only
     * the no-limit item is on. restoreSelections fills them from the all_select JSON, and
     * resetFilters recreates them as ["all"].
     */
    public ArrayList<Object> appearanceColorList;
    public ArrayList<Object> environmentalStandardList;
    public ArrayList<Object> tagIdList;
    /**
     * Per-category maps from a display label to its value, mostly "field#id" strings.
     * Single-select handlers clear their map before adding an entry, multi-select handlers add or
     * remove one entry per tap, and no-limit choices add nothing. Confirm and the statistics
     * button merge them into allSelectMap in a fixed order, so a label found in two maps keeps the
     * value of the map merged last.
     */
    public HashMap<String, String> provinceMap;
    public HashMap<String, String> cityMap;
    public HashMap<String, String> configMap;
    public HashMap<String, String> brandMap;
    public HashMap<String, String> warehouseMap;
    public HashMap<String, String> plateNumberMap;
    public HashMap<String, String> carAgeMap;
    public HashMap<String, String> kilometreMap;
    public HashMap<String, String> environmentalMap;
    public HashMap<String, String> projectTypeMap;
    public HashMap<String, String> mortgageMap;
    public HashMap<String, String> usageMap;
    public HashMap<String, String> registerMap;
    public HashMap<String, String> tagMap;
    public HashMap<String, String> typeMap;
    public HashMap<String, String> salesStatusMap;
    public HashMap<String, String> warrantyMap;
    public HashMap<String, String> colorMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        initViews();
        initHeader();
        if (NetworkUtil.isNetworkAvailable()) {
            bindClickListeners();
            requestScreenData();
        } else {
            ToastUtils.showNoNetwork(this);
        }
    }

    public final void initViews() {
        titleView = findViewById(R.id.title);
        statisticsButton = findViewById(R.id.titltRightText);
        headerLayout = findViewById(R.id.rlTitle);
        resultText = findViewById(R.id.car_index_result_text);
        loadingIcon = findViewById(R.id.car_index_loading);
        resetButton = findViewById(R.id.reset);
        recyclerView = findViewById(R.id.recyclerView);
        confirmLayout = findViewById(R.id.car_index_confirm);
    }

    /**
     * Sets the title "筛选" (filter) and the right-hand "数据统计" (data statistics) button, then
     * prepares the state that later steps need.
     */
    public final void initHeader() {
        titleView.setText("筛选");
        headerLayout.setBackgroundResource(R.color.white);
        statisticsButton.setVisibility(View.VISIBLE);
        statisticsButton.setText("数据统计");
        statisticsButton.setTextColor(Color.parseColor("#4A90E2"));
        statisticsButton.setBackgroundResource(R.drawable.sy_bg_shape1);
        statisticsButton.setPadding(3, 1, 3, 1);

        requestParams = new HashMap<>();
        // The extra is cast unchecked to HashMap. When the caller sent none, an empty map is used,
        // so the lookups in restoreSelections simply find nothing.
        allSelectMap = (HashMap<String, String>) getIntent().getSerializableExtra("allSelectMap");
        if (allSelectMap == null) {
            allSelectMap = new HashMap<>();
        }
        // The category maps are created now so that restoreSelections can fill them when the
        // options arrive.
        initSelectMaps();
    }

    /**
     * Bound only when the network check passes. The top card's rows get their listeners in the top
     * adapter's bind instead.
     */
    public final void bindClickListeners() {
        resetButton.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
        statisticsButton.setOnClickListener(this);
    }

    /**
     * Asks for the option lists. uid goes both into the URL query and into the parameter map, next
     * to the token. onResult is where a JSONObject reply is turned into a ScreenCar.
     */
    public final void requestScreenData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("url", "https://www.cardealer.example/Youcarm1/" + "WarehouseAPI/screen_cars" + "?uid=" + userId);
        param.put("uid", userId);
        param.put("token", token);
        presenter.getScreenCars(param);
    }

    /**
     * Sends one count request for the given all_select JSON. Until onData or onFail runs, the
     * result text reads "正在筛选数据..." (filtering data), the loading icon is hidden and the confirm
     * area is disabled, so a filter whose count is still pending cannot be returned. Every filter
     * change ends here, so rapid taps send one request each.
     */
    public final void requestCarIndex(String allSelectParam) {
        resultText.setText("正在筛选数据...");
        loadingIcon.setVisibility(View.GONE);
        confirmLayout.setEnabled(false);
        HashMap<String, Object> param = new HashMap<>();
        param.put("uid", userId);
        param.put("token", token);
        param.put("url", "https://www.cardealer.example/Youcarm1/" + "WarehouseAPI/car_index");
        param.put("all_select", allSelectParam);
        presenter.getCarIndex(param);
    }

    /**
     * Replaces every category map with a new empty one. initHeader calls it at start, and
     * resetFilters calls it to drop the labels of all earlier choices.
     */
    public final void initSelectMaps() {
        provinceMap = new HashMap<>();
        cityMap = new HashMap<>();
        configMap = new HashMap<>();
        brandMap = new HashMap<>();
        warehouseMap = new HashMap<>();
        plateNumberMap = new HashMap<>();
        carAgeMap = new HashMap<>();
        kilometreMap = new HashMap<>();
        environmentalMap = new HashMap<>();
        projectTypeMap = new HashMap<>();
        mortgageMap = new HashMap<>();
        usageMap = new HashMap<>();
        registerMap = new HashMap<>();
        tagMap = new HashMap<>();
        typeMap = new HashMap<>();
        salesStatusMap = new HashMap<>();
        warrantyMap = new HashMap<>();
        colorMap = new HashMap<>();
    }

    /**
     * Builds the whole list from scratch: a VirtualLayoutManager, the top card, then a title
     * adapter and a grid adapter for each non-null option list, joined in a DelegateAdapter that
     * becomes the RecyclerView's adapter. The anonymous adapters capture the passed lists, and
     * each bean's select flag is the selection state that their binds read. restoreSelections and
     * resetFilters pass the lists by position, in an order that differs from the display order, so
     * a caller must keep this parameter order.
     */
    public final void setupAdapters(List<ScreenCar.AppearanceColorListBean> appearanceColorListBeans, List<ScreenCar.ProjectTypeBean> projectTypeBeanList, List<ScreenCar.EnvironmentalStandardsBean> environmentalStandardsBeanList, List<ScreenCar.RegistrationTypeBean> registrationTypeBeanList, List<ScreenCar.TagsDataBean> tagsDataBeanList, List<ScreenCar.MortgageTypeBean> mortgageTypeBeanList, List<ScreenCar.SalesTypeBean> salesTypeBeanList, List<ScreenCar.SalesTypeBean> usageTypeList, List<ScreenCar.SalesTypeBean> salesStatusTypeList, List<ScreenCar.WarrantyBean> warrantyList) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(0, 10);

        // The top card is a single row.
        LinearLayoutConfig topLinearLayoutHelper = new LinearLayoutConfig();
        topLinearLayoutHelper.setItemCount(1);
        topLinearLayoutHelper.setPadding(2, 10, 2, 10);
        topLinearLayoutHelper.setMargin(5, 5, 5, 5);
        topLinearLayoutHelper.setDividerHeight(2);
        // Each bind reads selectedValues and, as a side effect, rewrites car_age and kilometre in
        // requestParams together with the age and mileage map entries. Any rebind of the top card,
        // such as the notifyDataSetChanged after a picker result, therefore recomputes them from
        // the stored bounds.
        topAdapter = new ScreenTopLinearLayoutAdapter(this, topLinearLayoutHelper, 1) {
            @Override
            public void onBindViewHolder(ScreenTopLinearLayoutAdapter.LinearViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // All five rows route to this activity's onClick, which tells them apart by view
                // id.
                holder.itemLayout1.setOnClickListener(ScreenActivity.this);
                holder.itemLayout4.setOnClickListener(ScreenActivity.this);
                holder.itemLayout2.setOnClickListener(ScreenActivity.this);
                holder.itemLayout3.setOnClickListener(ScreenActivity.this);
                holder.itemLayout5.setOnClickListener(ScreenActivity.this);
                holder.labelView1.setText(selectedValues.get("carAddress"));
                holder.labelView3.setText(selectedValues.get("carNum"));
                holder.labelView6.setText(selectedValues.get("wareHouseSelect"));
                holder.labelView4.setText(selectedValues.get("carType"));
                String carAgeRightValue = selectedValues.get("carAgeRight");
                // Any upper bound above 10 means "no upper limit"
                int carAgeRight = !"all".equals(carAgeRightValue) ? Integer.parseInt(carAgeRightValue) : 12;

                // Worked cases, with carAgeRight taken from the line above: left "0" and right
                // "all" give 12, so the label is "不限", car_age is "0-all" and carAgeMap is
                // emptied. Left "3" and right "all" give "3年以上" (over 3 years) and "3-all". Left
                // "2" and right "5" give "2～5年" and "2-5".
                int carAgeLeft = Integer.parseInt(selectedValues.get("carAgeLeft"));

                if (carAgeRight > 10) {
                    if (carAgeLeft == 0) {
                        holder.labelView2.setText("不限");
                        requestParams.put("car_age", "0-all");
                        carAgeMap.clear();
                    } else {
                        holder.labelView2.setText(carAgeLeft + "年以上");
                        requestParams.put("car_age", carAgeLeft + "-" + "all");
                        carAgeMap.put(carAgeLeft + "年以上", "car_age#" + carAgeLeft + "-" + "all");
                    }
                } else {
                    holder.labelView2.setText(carAgeLeft + "～" + carAgeRight + "年");
                    requestParams.put("car_age", carAgeLeft + "-" + carAgeRight);
                    carAgeMap.put(carAgeLeft + "-" + carAgeRight + "年", "car_age#" + carAgeLeft + "-" + carAgeRight);
                }
                // When the stored right bound is "all", 12 is passed to the slider as its right
                // value.
                holder.startSeekBar.setValue(carAgeLeft, carAgeRight);
                // A new listener is set on every bind, so only the latest one reacts to drags.
                holder.startSeekBar.setOnRangeChangedListener(new RangeChangeListener() {
                    @Override
                    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                    }

                    @Override
                    public void onRangeChanged(RangeSeekBar view, float lower, float upper, boolean isLeft) {
                        float left = Math.round(lower);
                        float right = Math.round(upper);
                        // Cleared first so that at most one age entry survives each change; the
                        // case from 0 to no limit leaves it empty.
                        carAgeMap.clear();
                        if (right > 10) {
                            if (left == 0) {
                                holder.labelView2.setText("不限");
                                requestParams.put("car_age", "0-all");
                            } else {
                                holder.labelView2.setText((int) left + "年以上");
                                requestParams.put("car_age", (int) left + "-" + "all");
                                carAgeMap.put((int) left + "年以上", "car_age#" + (int) left + "-" + "all");
                            }
                            selectedValues.put("carAgeRight", "all");
                        } else {
                            holder.labelView2.setText((int) left + "～" + (int) right + "年");
                            requestParams.put("car_age", (int) left + "-" + (int) right);
                            carAgeMap.put((int) left + "～" + ((int) right) + "年", "car_age#" + (int) left + "-" + (int) right);
                            selectedValues.put("carAgeRight", (int) right + "");
                        }
                        selectedValues.put("carAgeLeft", (int) left + "");
                    }

                    @Override
                    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                        JSONObject allSelectJsonObject = AppUtils.buildFilterJson(requestParams);
                        requestCarIndex(String.valueOf(allSelectJsonObject));
                    }
                });

                // Mileage follows the same scheme in units of 万公里 (ten thousand km): a right bound
                // of "all" becomes 12, and anything above 10 means no upper limit. Example: left
                // "1" and right "8" give "1～8万公里" and kilometre "1-8"; left "0" and right "all"
                // give "不限" and "0-all".
                String endKiloValue = selectedValues.get("carMileageRight");
                int carMileageRight = !"all".equals(endKiloValue) ? Integer.parseInt(endKiloValue) : 12;

                int carMileageLeft = Integer.parseInt(selectedValues.get("carMileageLeft"));

                if (carMileageRight > 10) {
                    if (carMileageLeft == 0) {
                        holder.labelView5.setText("不限");
                        requestParams.put("kilometre", "0-" + "all");
                        kilometreMap.clear();
                    } else {
                        holder.labelView5.setText(carMileageLeft + "万公里以上");
                        requestParams.put("kilometre", carMileageLeft + "-" + "all");
                        kilometreMap.put(carMileageLeft + "万公里以上", "kilometre#" + carMileageLeft + "-" + "all");
                    }
                } else {
                    holder.labelView5.setText(carMileageLeft + "～" + carMileageRight + "万公里");
                    requestParams.put("kilometre", carMileageLeft + "-" + carMileageRight);
                    kilometreMap.put(carMileageLeft + "～" + carMileageRight + "万公里", "kilometre#" + carMileageLeft + "-" + carMileageRight);
                }
                holder.endSeekBar.setValue(carMileageLeft, carMileageRight);

                holder.endSeekBar.setOnRangeChangedListener(new RangeChangeListener() {
                    @Override
                    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                    }

                    @Override
                    public void onRangeChanged(RangeSeekBar view, float lower, float upper, boolean isLeft) {
                        // Uses the same rounding and limits as the age slider. The result goes
                        // into kilometre and the carMileage bounds.
                        float leftKilo = Math.round(lower);
                        float rightKilo = Math.round(upper);
                        kilometreMap.clear();
                        if (rightKilo > 10) {
                            if (leftKilo == 0) {
                                holder.labelView5.setText("不限");
                                requestParams.put("kilometre", 0 + "-" + "all");
                            } else {
                                holder.labelView5.setText((int) leftKilo + "万公里以上");
                                requestParams.put("kilometre", (int) leftKilo + "-" + "all");
                                kilometreMap.put((int) leftKilo + "万公里以上", "kilometre#" + (int) leftKilo + "-" + "all");
                            }
                            selectedValues.put("carMileageRight", "all");
                        } else {
                            holder.labelView5.setText((int) leftKilo + "～" + (int) rightKilo + "万公里");
                            requestParams.put("kilometre", (int) leftKilo + "-" + (int) rightKilo);
                            kilometreMap.put((int) leftKilo + "～" + (int) rightKilo + "万公里", "kilometre#" + (int) leftKilo + "-" + (int) rightKilo);
                            selectedValues.put("carMileageRight", (int) rightKilo + "");
                        }
                        selectedValues.put("carMileageLeft", (int) leftKilo + "");
                    }

                    @Override
                    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                        JSONObject allSelectJsonObject = AppUtils.buildFilterJson(requestParams);
                        requestCarIndex(String.valueOf(allSelectJsonObject));
                    }
                });

            }
        };

        // Emission standard section: a multi-select grid whose chosen names go to
        // environmental_standards. It is built only when the server sent that list.
        if (environmentalStandardsBeanList != null) {
            LinearLayoutConfig environmentalLinearLayoutHelper = new LinearLayoutConfig();
            environmentalLinearLayoutHelper.setItemCount(1);
            environmentalLinearLayoutHelper.setGravity(Gravity.CENTER);
            environmentalAdapter = new VLinearLayoutAdapter(this, environmentalLinearLayoutHelper, 1, null) {
                @Override
                public void onBindViewHolder(VLinearLayoutAdapter.LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    holder.titleText.setText("排放标准");
                    holder.iconView.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.VISIBLE);
                    VirtualLayoutManager.InflateLayoutParams layoutParams = (VirtualLayoutManager.InflateLayoutParams) holder.leftLayout.getLayoutParams();
                    holder.leftLayout.setLayoutParams(layoutParams);
                }
            };

            // Three columns, with the same margins, gaps and white background that most other
            // grids use.
            GridLayoutConfig environmentalGridLayoutHelper = new GridLayoutConfig(3);
            environmentalGridLayoutHelper.setItemCount(2);
            environmentalGridLayoutHelper.setMargin(12, 16, 12, 20);
            environmentalGridLayoutHelper.setBgColor(Color.WHITE);
            environmentalGridLayoutHelper.setVGap(20);
            environmentalGridLayoutHelper.setGravity(Gravity.CENTER);
            environmentalGridLayoutHelper.setAutoExpand(false);
            environmentalGridLayoutHelper.setHGap(3);


            environmentalGridAdapter = new ScreenGridLayoutAdapter(this,
                    environmentalGridLayoutHelper, environmentalStandardsBeanList.size()) {
                @Override
                public void onBindViewHolder(MainViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // position indexes the captured list directly, so the item count given to the
                    // adapter must equal the list's size.
                    ScreenCar.EnvironmentalStandardsBean screenCarItemBean = environmentalStandardsBeanList.get(position);
                    holder.titleView.setText(screenCarItemBean.getName());
                    // Selected items get the sy_bg_shape2 background with orange text, the others
                    // sy_bg_shape4 with grey text; every grid in this class uses this pair of
                    // styles.
                    if (screenCarItemBean.isSelect()) {
                        holder.containerView.setBackgroundResource(R.drawable.sy_bg_shape2);
                        holder.titleView.setTextColor(Color.parseColor("#F0961C"));
                    } else {
                        holder.containerView.setBackgroundResource(R.drawable.sy_bg_shape4);
                        holder.titleView.setTextColor(Color.parseColor("#999999"));
                    }
                    // Toggle logic traced on items [不限, A, B] with only 不限 on (count 1, list
                    // ["all"]). Tapping A makes the count 2 and the list ["all","A"]; then,
                    // because the count is not 1, 不限 is switched off and "all" removed, leaving
                    // ["A"]. Tapping A again makes the count 1 and the list empty, so 不限 is
                    // switched back on and the list becomes ["all"].
                    holder.containerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping 不限 always clears the label map and resets the count to 1.
                            // When 不限 was already on, nothing else happens and no request is sent.
                            if ("不限".equals(screenCarItemBean.getName())) {
                                environmentalMap.clear();
                                environmentalCount = 1;
                                if (screenCarItemBean.isSelect()) {
                                    return;
                                } else {
                                    // Switches every item off except the one named 不限, then makes
                                    // the value list hold only "all".
                                    for (ScreenCar.EnvironmentalStandardsBean standardsBean : environmentalStandardsBeanList) {
                                        standardsBean.setSelect("不限".equals(standardsBean.getName()));
                                    }
                                    environmentalStandardList.clear();
                                    environmentalStandardList.add("all");
                                }
                            } else {
                                if (screenCarItemBean.isSelect()) {
                                    --environmentalCount;
                                    environmentalStandardList.remove(screenCarItemBean.getName());
                                    screenCarItemBean.setSelect(false);
                                    environmentalMap.remove(screenCarItemBean.getName());
                                } else {
                                    ++environmentalCount;
                                    environmentalStandardList.add(screenCarItemBean.getName());
                                    screenCarItemBean.setSelect(true);
                                    environmentalMap.put(screenCarItemBean.getName(), "environmental_standards" + "#" + screenCarItemBean.getName());
                                }
                                // The first item is "不限"; it is selected again when nothing else is
                                ScreenCar.EnvironmentalStandardsBean bean = environmentalStandardsBeanList.get(0);
                                if (environmentalCount == 1) {
                                    bean.setSelect(true);
                                    environmentalStandardList.add("all");
                                } else {
                                    bean.setSelect(false);
                                    environmentalStandardList.remove("all");
                                }
                            }

                            // Rebinds the grid so that backgrounds and text colors follow the
                            // changed flags.
                            notifyDataSetChanged();

                            requestParams.put("environmental_standards", environmentalStandardList);

                            JSONObject allSelectJsonObject = AppUtils.buildFilterJson(requestParams);
                            requestCarIndex(String.valueOf(allSelectJsonObject));
                        }
                    });
                }
            };
        }

        // Project type section: a single-select grid sending project_type_id.
        if (projectTypeBeanList != null) {
            LinearLayoutConfig projectTypeLinearLayoutHelper = new LinearLayoutConfig();
            projectTypeLinearLayoutHelper.setItemCount(1);
            projectTypeLinearLayoutHelper.setGravity(Gravity.CENTER);
            projectTypeAdapter = new VLinearLayoutAdapter(this, projectTypeLinearLayoutHelper, 1, null) {
                @Override
                public void onBindViewHolder(VLinearLayoutAdapter.LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    holder.titleText.setText("项目类型");
                    holder.iconView.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.VISIBLE);
                    VirtualLayoutManager.InflateLayoutParams layoutParams = (VirtualLayoutManager.InflateLayoutParams) holder.leftLayout.getLayoutParams();
                    holder.leftLayout.setLayoutParams(layoutParams);
                }
            };

            GridLayoutConfig projectTypeGridLayoutHelper = new GridLayoutConfig(3);
            projectTypeGridLayoutHelper.setItemCount(1);
            projectTypeGridLayoutHelper.setMargin(12, 16, 12, 20);
            projectTypeGridLayoutHelper.setBgColor(Color.WHITE);
            projectTypeGridLayoutHelper.setVGap(20);
            projectTypeGridLayoutHelper.setGravity(Gravity.CENTER);
            projectTypeGridLayoutHelper.setAutoExpand(false);
            projectTypeGridLayoutHelper.setHGap(3);

            projectTypeGridAdapter = new ScreenGridLayoutAdapter(this,
                    projectTypeGridLayoutHelper, projectTypeBeanList.size()) {
                @Override
                public void onBindViewHolder(MainViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ScreenCar.ProjectTypeBean screenCarItemBean = projectTypeBeanList.get(position);
                    holder.titleView.setText(screenCarItemBean.getType_name());
                    if (screenCarItemBean.isSelect()) {
                        holder.containerView.setBackgroundResource(R.drawable.sy_bg_shape2);
                        holder.titleView.setTextColor(Color.parseColor("#F0961C"));
                    } else {
                        holder.containerView.setBackgroundResource(R.drawable.sy_bg_shape4);
                        holder.titleView.setTextColor(Color.parseColor("#999999"));
                    }
                    holder.containerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Single-select pattern shared by the project, sales type,
                            // registration, mortgage, usage, warranty and status grids. Tapping
                            // the selected item does nothing. Otherwise the tapped bean becomes
                            // the only one on (matched with equals), the category map is cleared,
                            // and the item's value is sent even for the 不限 item, while only the
                            // other choices get a map entry.
                            if (screenCarItemBean.isSelect()) {
                                return;
                            }
                            projectTypeMap.clear();
                            for (ScreenCar.ProjectTypeBean typeBean : projectTypeBeanList) {
                                typeBean.setSelect(screenCarItemBean.equals(typeBean));
                            }
                            notifyDataSetChanged();
                            String projectTypeId = screenCarItemBean.getProject_type_id();
                            requestParams.put("project_type_id", projectTypeId);
                            if (!"不限".equals(screenCarItemBean.getType_name())) {
                                projectTypeMap.put(screenCarItemBean.getType_name(), "project_type_id" + "#" + screenCarItemBean.getProject_type_id());
                            }

                            JSONObject allSelectJsonObject = AppUtils.buildFilterJson(requestParams);
                            requestCarIndex(String.valueOf(allSelectJsonObject));
                        }
                    });
                }
            };
        }

        // Sales type section, sent as type_id.
        if (salesTypeBeanList != null) {
            LinearLayoutConfig salesTypeLinearLayoutHelper = new LinearLayoutConfig();
            salesTypeLinearLayoutHelper.setItemCount(1);
            salesTypeLinearLayoutHelper.setGravity(Gravity.CENTER);
            salesTypeAdapter = new VLinearLayoutAdapter(this, salesTypeLinearLayoutHelper, 1, null) {
                @Override
                public void onBindViewHolder(VLinearLayoutAdapter.LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    holder.titleText.setText("销售类型");
                    holder.iconView.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.VISIBLE);
                    VirtualLayoutManager.InflateLayoutParams layoutParams = (VirtualLayoutManager.InflateLayoutParams) holder.leftLayout.getLayoutParams();
                    holder.leftLayout.setLayoutParams(layoutParams);
                }
            };

            GridLayoutConfig salesTypeGridLayoutHelper = new GridLayoutConfig(3);
            salesTypeGridLayoutHelper.setItemCount(1);
            LayoutUtils.getScreenWidth(this);
            salesTypeGridLayoutHelper.setMargin(12, 16, 12, 20);
            salesTypeGridLayoutHelper.setBgColor(Color.WHITE);
            salesTypeGridLayoutHelper.setVGap(20);
            salesTypeGridLayoutHelper.setGravity(Gravity.CENTER);
            salesTypeGridLayoutHelper.setAutoExpand(false);
            salesTypeGridLayoutHelper.setHGap(3);

            salesTypeGridAdapter = new ScreenGridLayoutAdapter(this,
                    salesTypeGridLayoutHelper, salesTypeBeanList.size()) {
                @Override
                public void onBindViewHolder(MainViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ScreenCar.SalesTypeBean screenCarItemBean = salesTypeBeanList.get(position);
                    holder.titleView.setText(screenCarItemBean.getType_name());
                    if (screenCarItemBean.isSelect()) {
                        holder.containerView.setBackgroundResource(R.drawable.sy_bg_shape2);
                        holder.titleView.setTextColor(Color.parseColor("#F0961C"));
                    } else {
                        holder.containerView.setBackgroundResource(R.drawable.sy_bg_shape4);
                        holder.titleView.setTextColor(Color.parseColor("#999999"));
                    }
                    holder.containerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (screenCarItemBean.isSelect()) {
                                return;
                            }
                            typeMap.clear();
                            for (ScreenCar.SalesTypeBean typeBean : salesTypeBeanList) {
                                typeBean.setSelect(screenCarItemBean.equals(typeBean));
                            }
                            notifyDataSetChanged();
                            String typeId = screenCarItemBean.getType_id();
                            requestParams.put("type_id", typeId);
                            if (!"不限".equals(screenCarItemBean.getType_name())) {
                                typeMap.put(screenCarItemBean.getType_name(), "type_id" + "#" + screenCarItemBean.getType_id());
                            }

                            JSONObject allSelectJsonObject = AppUtils.buildFilterJson(requestParams);
                            requestCarIndex(String.valueOf(allSelectJsonObject));
                        }
                    });
                }
            };
        }


        // Tag section: a multi-select grid like the emission one, but its value list holds tag ids
        // while tagMap is keyed by tag name.
        if (tagsDataBeanList != null) {
            LinearLayoutConfig tagsDataLinearLayoutHelper = new LinearLayoutConfig();
            tagsDataLinearLayoutHelper.setItemCount(1);
            tagsDataLinearLayoutHelper.setGravity(Gravity.CENTER);
            tagAdapter = new VLinearLayoutAdapter(this, tagsDataLinearLayoutHelper, 1, null) {
                @Override
                public void onBindViewHolder(VLinearLayoutAdapter.LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    holder.titleText.setText("车辆标签");
                    holder.iconView.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.VISIBLE);
                    VirtualLayoutManager.InflateLayoutParams layoutParams = (VirtualLayoutManager.InflateLayoutParams) holder.leftLayout.getLayoutParams();
                    holder.leftLayout.setLayoutParams(layoutParams);
                }
            };

            GridLayoutConfig tagsDataGridLayoutHelper = new GridLayoutConfig(3);
            tagsDataGridLayoutHelper.setItemCount(1);
            tagsDataGridLayoutHelper.setMargin(12, 16, 12, 20);
            tagsDataGridLayoutHelper.setBgColor(Color.WHITE);
            tagsDataGridLayoutHelper.setVGap(20);
            tagsDataGridLayoutHelper.setGravity(Gravity.CENTER);
            tagsDataGridLayoutHelper.setAutoExpand(false);
            tagsDataGridLayoutHelper.setHGap(3);

            tagGridAdapter = new ScreenGridLayoutAdapter(this,
                    tagsDataGridLayoutHelper, tagsDataBeanList.size()) {
                @Override
                public void onBindViewHolder(MainViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ScreenCar.TagsDataBean screenCarItemBean = tagsDataBeanList.get(position);
                    holder.titleView.setText(screenCarItemBean.getName());
                    if (screenCarItemBean.isSelect()) {
                        holder.containerView.setBackgroundResource(R.drawable.sy_bg_shape2);
                        holder.titleView.setTextColor(Color.parseColor("#F0961C"));
                    } else {
                        holder.containerView.setBackgroundResource(R.drawable.sy_bg_shape4);
                        holder.titleView.setTextColor(Color.parseColor("#999999"));
                    }
                    holder.containerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Follows the same toggle rules and worked trace as the emission grid,
                            // using tagCount and tagIdList.
                            if ("不限".equals(screenCarItemBean.getName())) {
                                tagMap.clear();
                                tagCount = 1;
                                if (screenCarItemBean.isSelect()) {
                                    return;
                                } else {
                                    for (ScreenCar.TagsDataBean standardsBean : tagsDataBeanList) {
                                        standardsBean.setSelect("不限".equals(standardsBean.getName()));
                                    }
                                    tagIdList.clear();
                                    tagIdList.add("all");
                                }
                            } else {
                                if (screenCarItemBean.isSelect()) {
                                    --tagCount;
                                    tagIdList.remove(screenCarItemBean.getTag_id());
                                    screenCarItemBean.setSelect(false);
                                    tagMap.remove(screenCarItemBean.getName());
                                } else {
                                    ++tagCount;
                                    tagIdList.add(screenCarItemBean.getTag_id());
                                    screenCarItemBean.setSelect(true);
                                    tagMap.put(screenCarItemBean.getName(), "tag_id" + "#" + screenCarItemBean.getTag_id());
                                }
                                ScreenCar.TagsDataBean bean = tagsDataBeanList.get(0);
                                if (tagCount == 1) {
                                    bean.setSelect(true);
                                    tagIdList.add("all");
                                } else {
                                    bean.setSelect(false);
                                    tagIdList.remove("all");
                                }
                            }

                            notifyDataSetChanged();

                            requestParams.put("tag_id", tagIdList);

                            JSONObject allSelectJsonObject = AppUtils.buildFilterJson(requestParams);
                            requestCarIndex(String.valueOf(allSelectJsonObject));
                        }
                    });
                }
            };
        }

        // Registration certificate status section, sent as register_id. An item with an empty type
        // name is sent but never gets a label.
        if (registrationTypeBeanList != null) {
            LinearLayoutConfig registrationTypeLinearLayoutHelper = new LinearLayoutConfig();
            registrationTypeLinearLayoutHelper.setItemCount(1);
            registrationTypeLinearLayoutHelper.setGravity(Gravity.CENTER);
            registrationAdapter = new VLinearLayoutAdapter(this, registrationTypeLinearLayoutHelper, 1, null) {
                @Override
                public void onBindViewHolder(VLinearLayoutAdapter.LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    holder.titleText.setText("登记证状态");
                    holder.iconView.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.VISIBLE);
                    VirtualLayoutManager.InflateLayoutParams layoutParams = (VirtualLayoutManager.InflateLayoutParams) holder.leftLayout.getLayoutParams();
                    holder.leftLayout.setLayoutParams(layoutParams);
                }
            };

            GridLayoutConfig registrationTypeGridLayoutHelper = new GridLayoutConfig(3);
            registrationTypeGridLayoutHelper.setItemCount(1);
            registrationTypeGridLayoutHelper.setMargin(12, 16, 12, 20);
            registrationTypeGridLayoutHelper.setBgColor(Color.WHITE);
            registrationTypeGridLayoutHelper.setVGap(20);
            registrationTypeGridLayoutHelper.setGravity(Gravity.CENTER);
            registrationTypeGridLayoutHelper.setAutoExpand(false);
            registrationTypeGridLayoutHelper.setHGap(3);

            registrationGridAdapter = new ScreenGridLayoutAdapter(this,
                    registrationTypeGridLayoutHelper, registrationTypeBeanList.size()) {
                @Override
                public void onBindViewHolder(MainViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ScreenCar.RegistrationTypeBean screenCarItemBean = registrationTypeBeanList.get(position);
                    holder.titleView.setText(screenCarItemBean.getType_name());
                    if (screenCarItemBean.isSelect()) {
                        holder.containerView.setBackgroundResource(R.drawable.sy_bg_shape2);
                        holder.titleView.setTextColor(Color.parseColor("#F0961C"));
                    } else {
                        holder.containerView.setBackgroundResource(R.drawable.sy_bg_shape4);
                        holder.titleView.setTextColor(Color.parseColor("#999999"));
                    }
                    holder.containerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (screenCarItemBean.isSelect()) {
                                return;
                            }
                            registerMap.clear();
                            for (ScreenCar.RegistrationTypeBean typeBean : registrationTypeBeanList) {
                                typeBean.setSelect(screenCarItemBean.equals(typeBean));
                            }
                            // The id is read before the rebind and sent whether or not a label was
                            // recorded.
                            String registerId = screenCarItemBean.getRegister_id();
                            notifyDataSetChanged();
                            if (StringUtils.isNotEmpty(screenCarItemBean.getType_name()) && !"不限".equals(screenCarItemBean.getType_name())) {
                                registerMap.put(screenCarItemBean.getType_name(), "register_id#" + registerId);
                            }
                            requestParams.put("register_id", registerId);

                            JSONObject allSelectJsonObject = AppUtils.buildFilterJson(requestParams);
                            requestCarIndex(String.valueOf(allSelectJsonObject));
                        }
                    });
                }
            };
        }

        // Mortgage status section, sent as mortgage_id, with the same empty-name rule as the
        // registration section.
        if (mortgageTypeBeanList != null) {
            LinearLayoutConfig mortgageTypeLinearLayoutHelper = new LinearLayoutConfig();
            mortgageTypeLinearLayoutHelper.setItemCount(1);
            mortgageTypeLinearLayoutHelper.setGravity(Gravity.CENTER);
            mortgageAdapter = new VLinearLayoutAdapter(this, mortgageTypeLinearLayoutHelper, 1, null) {
                @Override
                public void onBindViewHolder(VLinearLayoutAdapter.LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    holder.titleText.setText("登记证抵押状态");
                    holder.iconView.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.VISIBLE);
                    VirtualLayoutManager.InflateLayoutParams layoutParams = (VirtualLayoutManager.InflateLayoutParams) holder.leftLayout.getLayoutParams();
                    holder.leftLayout.setLayoutParams(layoutParams);
                }
            };

            GridLayoutConfig mortgageTypeGridLayoutHelper = new GridLayoutConfig(3);
            mortgageTypeGridLayoutHelper.setItemCount(1);
            mortgageTypeGridLayoutHelper.setMargin(12, 16, 12, 20);
            mortgageTypeGridLayoutHelper.setBgColor(Color.WHITE);
            mortgageTypeGridLayoutHelper.setVGap(20);
            mortgageTypeGridLayoutHelper.setGravity(Gravity.CENTER);
            mortgageTypeGridLayoutHelper.setAutoExpand(false);
            mortgageTypeGridLayoutHelper.setHGap(3);

            mortgageGridAdapter = new ScreenGridLayoutAdapter(this,
                    mortgageTypeGridLayoutHelper, mortgageTypeBeanList.size()) {
                @Override
                public void onBindViewHolder(MainViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ScreenCar.MortgageTypeBean screenCarItemBean = mortgageTypeBeanList.get(position);
                    holder.titleView.setText(screenCarItemBean.getType_name());
                    if (screenCarItemBean.isSelect()) {
                        holder.containerView.setBackgroundResource(R.drawable.sy_bg_shape2);
                        holder.titleView.setTextColor(Color.parseColor("#F0961C"));
                    } else {
                        holder.containerView.setBackgroundResource(R.drawable.sy_bg_shape4);
                        holder.titleView.setTextColor(Color.parseColor("#999999"));
                    }
                    holder.containerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (screenCarItemBean.isSelect()) {
                                return;
                            }
                            mortgageMap.clear();
                            for (ScreenCar.MortgageTypeBean typeBean : mortgageTypeBeanList) {
                                typeBean.setSelect(screenCarItemBean.equals(typeBean));
                            }
                            notifyDataSetChanged();
                            String mortgageId = screenCarItemBean.getMortgage_id();
                            String typeName = screenCarItemBean.getType_name();
                            if (StringUtils.isNotEmpty(typeName) && !"不限".equals(typeName)) {
                                mortgageMap.put(typeName, "mortgage_id#" + mortgageId);
                            }
                            requestParams.put("mortgage_id", mortgageId);

                            JSONObject allSelectJsonObject = AppUtils.buildFilterJson(requestParams);
                            requestCarIndex(String.valueOf(allSelectJsonObject));
                        }
                    });
                }
            };
        }

        // Usage section. Its beans come from Constants.USAGE_TYPES, built in restoreSelections or
        // resetFilters rather than taken from the server reply.
        if (usageTypeList != null) {
            LinearLayoutConfig usageTypeLinearLayoutHelper = new LinearLayoutConfig();
            usageTypeLinearLayoutHelper.setItemCount(1);
            usageTypeLinearLayoutHelper.setGravity(Gravity.CENTER);
            usageAdapter = new VLinearLayoutAdapter(this, usageTypeLinearLayoutHelper, 1, null) {
                @Override
                public void onBindViewHolder(VLinearLayoutAdapter.LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    holder.titleText.setText("使用性质");
                    holder.iconView.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.VISIBLE);
                    VirtualLayoutManager.InflateLayoutParams layoutParams = (VirtualLayoutManager.InflateLayoutParams) holder.leftLayout.getLayoutParams();
                    holder.leftLayout.setLayoutParams(layoutParams);
                }
            };

            GridLayoutConfig usageTypeGridLayoutHelper = new GridLayoutConfig(3);
            usageTypeGridLayoutHelper.setItemCount(1);
            usageTypeGridLayoutHelper.setMargin(12, 16, 12, 20);
            usageTypeGridLayoutHelper.setBgColor(Color.WHITE);
            usageTypeGridLayoutHelper.setVGap(20);
            usageTypeGridLayoutHelper.setGravity(Gravity.CENTER);
            usageTypeGridLayoutHelper.setAutoExpand(false);
            usageTypeGridLayoutHelper.setHGap(3);

            usageGridAdapter = new ScreenGridLayoutAdapter(this,
                    usageTypeGridLayoutHelper, usageTypeList.size()) {
                @Override
                public void onBindViewHolder(MainViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ScreenCar.SalesTypeBean screenCarItemBean = usageTypeList.get(position);
                    holder.titleView.setText(screenCarItemBean.getType_name());
                    if (screenCarItemBean.isSelect()) {
                        holder.containerView.setBackgroundResource(R.drawable.sy_bg_shape2);
                        holder.titleView.setTextColor(Color.parseColor("#F0961C"));
                    } else {
                        holder.containerView.setBackgroundResource(R.drawable.sy_bg_shape4);
                        holder.titleView.setTextColor(Color.parseColor("#999999"));
                    }
                    holder.containerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (screenCarItemBean.isSelect()) {
                                return;
                            }
                            usageMap.clear();
                            for (ScreenCar.SalesTypeBean itemBean : usageTypeList) {
                                itemBean.setSelect(screenCarItemBean.equals(itemBean));
                            }
                            notifyDataSetChanged();
                            // Names become codes here: "不限" sends "all", "非营运" (non-commercial)
                            // sends "0", and any other name sends "1" with the fixed label "营运"
                            // (commercial). restoreSelections maps the same codes back to names.
                            if ("不限".equals(screenCarItemBean.getType_name())) {
                                requestParams.put("usage", "all");
                            } else if ("非营运".equals(screenCarItemBean.getType_name())) {
                                requestParams.put("usage", "0");
                                usageMap.put("非营运", "usage#0");
                            } else {
                                requestParams.put("usage", "1");
                                usageMap.put("营运", "usage#1");
                            }
                            JSONObject allSelectJsonObject = AppUtils.buildFilterJson(requestParams);
                            requestCarIndex(String.valueOf(allSelectJsonObject));
                        }
                    });
                }
            };
        }

        // Warranty section, built from Constants.WARRANTY_TYPES.
        if (warrantyList != null) {
            LinearLayoutConfig warrantyLinearLayoutHelper = new LinearLayoutConfig();
            warrantyLinearLayoutHelper.setItemCount(1);
            warrantyLinearLayoutHelper.setGravity(Gravity.CENTER);
            warrantyAdapter = new VLinearLayoutAdapter(this, warrantyLinearLayoutHelper, 1, null) {
                @Override
                public void onBindViewHolder(VLinearLayoutAdapter.LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    holder.titleText.setText("车辆质保");
                    holder.iconView.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.VISIBLE);
                    VirtualLayoutManager.InflateLayoutParams layoutParams = (VirtualLayoutManager.InflateLayoutParams) holder.leftLayout.getLayoutParams();
                    holder.leftLayout.setLayoutParams(layoutParams);
                }
            };

            GridLayoutConfig warrantyGridLayoutHelper = new GridLayoutConfig(3);
            warrantyGridLayoutHelper.setItemCount(1);
            warrantyGridLayoutHelper.setMargin(12, 16, 12, 20);
            warrantyGridLayoutHelper.setBgColor(Color.WHITE);
            warrantyGridLayoutHelper.setVGap(20);
            warrantyGridLayoutHelper.setGravity(Gravity.CENTER);
            warrantyGridLayoutHelper.setAutoExpand(false);
            warrantyGridLayoutHelper.setHGap(3);

            int warrantyListSize = warrantyList.size();
            warrantyGridAdapter = new ScreenGridLayoutAdapter(this,
                    warrantyGridLayoutHelper, warrantyListSize) {
                @Override
                public void onBindViewHolder(MainViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // Returns early for a position outside the list or a null bean, in which case
                    // the cell keeps whatever the base bind gave it.
                    if (warrantyList == null || warrantyList.size() == 0 || warrantyList.size() <= position || position < 0) {
                        return;
                    }
                    ScreenCar.WarrantyBean screenCarItemBean = warrantyList.get(position);
                    if (screenCarItemBean == null) {
                        return;
                    }
                    holder.titleView.setText(screenCarItemBean.getType_name());
                    if (screenCarItemBean.isSelect()) {
                        holder.containerView.setBackgroundResource(R.drawable.sy_bg_shape2);
                        holder.titleView.setTextColor(Color.parseColor("#F0961C"));
                    } else {
                        holder.containerView.setBackgroundResource(R.drawable.sy_bg_shape4);
                        holder.titleView.setTextColor(Color.parseColor("#999999"));
                    }
                    holder.containerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (screenCarItemBean.isSelect()) {
                                return;
                            }
                            warrantyMap.clear();
                            for (ScreenCar.WarrantyBean itemBean : warrantyList) {
                                itemBean.setSelect(screenCarItemBean.equals(itemBean));
                            }
                            notifyDataSetChanged();
                            // "是" (yes) sends "1", "不限" sends "all", and any other name sends "2"
                            // with the label "否" (no).
                            if ("不限".equals(screenCarItemBean.getType_name())) {
                                requestParams.put("is_warranty", "all");
                            } else if ("是".equals(screenCarItemBean.getType_name())) {
                                requestParams.put("is_warranty", "1");
                                warrantyMap.put("是", "warranty#1");
                            } else {
                                requestParams.put("is_warranty", "2");
                                warrantyMap.put("否", "warranty#2");
                            }
                            JSONObject allSelectJsonObject = AppUtils.buildFilterJson(requestParams);
                            requestCarIndex(String.valueOf(allSelectJsonObject));
                        }
                    });
                }
            };
        }

        // Sales status section, built from Constants.SALES_STATUS_TYPES.
        if (salesStatusTypeList != null) {
            LinearLayoutConfig salesStatusTypeLinearLayoutHelper = new LinearLayoutConfig();
            salesStatusTypeLinearLayoutHelper.setItemCount(1);
            salesStatusTypeLinearLayoutHelper.setGravity(Gravity.CENTER);
            salesStatusAdapter = new VLinearLayoutAdapter(this, salesStatusTypeLinearLayoutHelper, 1, null) {
                @Override
                public void onBindViewHolder(VLinearLayoutAdapter.LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    holder.titleText.setText("销售状态");
                    holder.iconView.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.VISIBLE);
                    VirtualLayoutManager.InflateLayoutParams layoutParams = (VirtualLayoutManager.InflateLayoutParams) holder.leftLayout.getLayoutParams();
                    holder.leftLayout.setLayoutParams(layoutParams);
                }
            };

            GridLayoutConfig salesStatusTypeGridLayoutHelper = new GridLayoutConfig(3);
            salesStatusTypeGridLayoutHelper.setItemCount(1);
            salesStatusTypeGridLayoutHelper.setMargin(12, 16, 12, 20);
            salesStatusTypeGridLayoutHelper.setBgColor(Color.WHITE);
            salesStatusTypeGridLayoutHelper.setVGap(20);
            salesStatusTypeGridLayoutHelper.setGravity(Gravity.CENTER);
            salesStatusTypeGridLayoutHelper.setAutoExpand(false);
            salesStatusTypeGridLayoutHelper.setHGap(3);

            salesStatusGridAdapter = new ScreenGridLayoutAdapter(this,
                    salesStatusTypeGridLayoutHelper, salesStatusTypeList.size()) {
                @Override
                public void onBindViewHolder(MainViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ScreenCar.SalesTypeBean screenCarItemBean = salesStatusTypeList.get(position);
                    holder.titleView.setText(screenCarItemBean.getType_name());
                    if (screenCarItemBean.isSelect()) {
                        holder.containerView.setBackgroundResource(R.drawable.sy_bg_shape2);
                        holder.titleView.setTextColor(Color.parseColor("#F0961C"));
                    } else {
                        holder.containerView.setBackgroundResource(R.drawable.sy_bg_shape4);
                        holder.titleView.setTextColor(Color.parseColor("#999999"));
                    }
                    holder.containerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (screenCarItemBean.isSelect()) {
                                return;
                            }
                            salesStatusMap.clear();
                            for (ScreenCar.SalesTypeBean itemBean : salesStatusTypeList) {
                                itemBean.setSelect(screenCarItemBean.equals(itemBean));
                            }
                            notifyDataSetChanged();
                            // Codes: "不限" becomes "all", "不可售" (not for sale) "0", "预售" (presale)
                            // "2", and any other name "1" with the label "可售" (for sale). The
                            // confirm handler also returns this value on its own as the
                            // sales_status extra.
                            if ("不限".equals(screenCarItemBean.getType_name())) {
                                requestParams.put("sales_status", "all");
                            } else if ("不可售".equals(screenCarItemBean.getType_name())) {
                                requestParams.put("sales_status", "0");
                                salesStatusMap.put("不可售", "sales_status#0");
                            } else if ("预售".equals(screenCarItemBean.getType_name())) {
                                requestParams.put("sales_status", "2");
                                salesStatusMap.put("预售", "sales_status#2");
                            } else {
                                requestParams.put("sales_status", "1");
                                salesStatusMap.put("可售", "sales_status#1");
                            }
                            JSONObject allSelectJsonObject = AppUtils.buildFilterJson(requestParams);
                            requestCarIndex(String.valueOf(allSelectJsonObject));
                        }
                    });
                }
            };
        }

        // Body color section: a multi-select grid like the emission one, with a color swatch in
        // each cell, sent as appearance_color_list ids.
        if (appearanceColorListBeans != null) {
            LinearLayoutConfig colorLinearLayoutHelper = new LinearLayoutConfig();
            colorLinearLayoutHelper.setItemCount(1);
            colorLinearLayoutHelper.setGravity(Gravity.CENTER);
            colorAdapter = new VLinearLayoutAdapter(this, colorLinearLayoutHelper, 1, null) {
                @Override
                public void onBindViewHolder(VLinearLayoutAdapter.LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    holder.titleText.setText("车身颜色");
                    holder.iconView.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.VISIBLE);
                    VirtualLayoutManager.InflateLayoutParams layoutParams = (VirtualLayoutManager.InflateLayoutParams) holder.leftLayout.getLayoutParams();
                    holder.leftLayout.setLayoutParams(layoutParams);
                }
            };

            GridLayoutConfig colorGridLayoutHelper = new GridLayoutConfig(3);
            colorGridLayoutHelper.setItemCount(1);
            // Its bottom margin is 84 rather than 20, as this grid is the last section of the
            // list.
            colorGridLayoutHelper.setMargin(12, 16, 12, 84);
            colorGridLayoutHelper.setBgColor(Color.WHITE);
            colorGridLayoutHelper.setVGap(20);
            colorGridLayoutHelper.setGravity(Gravity.CENTER);
            colorGridLayoutHelper.setAutoExpand(false);
            colorGridLayoutHelper.setHGap(3);

            colorGridAdapter = new ScreenBottomGridLayoutAdapter(this,
                    colorGridLayoutHelper, appearanceColorListBeans.size()) {
                @Override
                public void onBindViewHolder(MainViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ScreenCar.AppearanceColorListBean screenCarItemBean = appearanceColorListBeans.get(position);
                    String code = screenCarItemBean.getColor_code();
                    // A blank or missing color code hides the swatch but keeps its space
                    // (INVISIBLE). Otherwise Color.parseColor reads the code, and it throws
                    // IllegalArgumentException for text it cannot parse, such as a code without
                    // the leading '#'.
                    if (code == null || "".equals(code.trim())) {
                        holder.iconView.setVisibility(View.INVISIBLE);
                    } else {
                        holder.iconView.setVisibility(View.VISIBLE);
                        holder.iconView.setBackgroundColor(Color.parseColor(code));
                    }

                    holder.titleView.setText(screenCarItemBean.getName());
                    if (screenCarItemBean.isSelect()) {
                        holder.containerView.setBackgroundResource(R.drawable.sy_bg_shape2);
                        holder.titleView.setTextColor(Color.parseColor("#F0961C"));
                    } else {
                        holder.containerView.setBackgroundResource(R.drawable.sy_bg_shape4);
                        holder.titleView.setTextColor(Color.parseColor("#999999"));
                    }
                    holder.containerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Follows the same toggle rules as the emission grid. The value list
                            // holds color ids, and colorMap is keyed by color_name rather than by
                            // the displayed name.
                            if ("不限".equals(screenCarItemBean.getName())) {
                                colorMap.clear();
                                appearanceCount = 1;
                                if (screenCarItemBean.isSelect()) {
                                    return;
                                } else {
                                    for (ScreenCar.AppearanceColorListBean colorListBean : appearanceColorListBeans) {
                                        colorListBean.setSelect("不限".equals(colorListBean.getName()));
                                    }
                                    appearanceColorList.clear();
                                    appearanceColorList.add("all");
                                }
                            } else {
                                if (screenCarItemBean.isSelect()) {
                                    --appearanceCount;
                                    screenCarItemBean.setSelect(false);
                                    appearanceColorList.remove(screenCarItemBean.getId());
                                    colorMap.remove(screenCarItemBean.getColor_name());
                                } else {
                                    ++appearanceCount;
                                    screenCarItemBean.setSelect(true);
                                    appearanceColorList.add(screenCarItemBean.getId());
                                    colorMap.put(screenCarItemBean.getColor_name(), "appearance_color_list#" + screenCarItemBean.getId());
                                }
                                ScreenCar.AppearanceColorListBean bean = appearanceColorListBeans.get(0);
                                if (appearanceCount == 1) {
                                    bean.setSelect(true);
                                    appearanceColorList.add("all");
                                } else {
                                    bean.setSelect(false);
                                    appearanceColorList.remove("all");
                                }
                            }

                            notifyDataSetChanged();

                            requestParams.put("appearance_color_list", appearanceColorList);

                            JSONObject allSelectJsonObject = AppUtils.buildFilterJson(requestParams);
                            requestCarIndex(String.valueOf(allSelectJsonObject));
                        }
                    });
                }
            };
        }

        // Display order: top card, then emission, project type, sales type, tag, registration,
        // mortgage, usage, warranty, sales status and color. Each title adapter is added directly
        // before its grid because the DelegateAdapter lays the adapters out in list order.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(topAdapter);
        if (environmentalAdapter != null) {
            adapters.add(environmentalAdapter);
            adapters.add(environmentalGridAdapter);
        }
        if (projectTypeAdapter != null) {
            adapters.add(projectTypeAdapter);
            adapters.add(projectTypeGridAdapter);
        }

        if (salesTypeAdapter != null) {
            adapters.add(salesTypeAdapter);
            adapters.add(salesTypeGridAdapter);
        }
        if (tagAdapter != null) {
            adapters.add(tagAdapter);
            adapters.add(tagGridAdapter);
        }

        if (registrationAdapter != null) {
            adapters.add(registrationAdapter);
            adapters.add(registrationGridAdapter);
        }
        if (mortgageAdapter != null) {
            adapters.add(mortgageAdapter);
            adapters.add(mortgageGridAdapter);
        }

        if (usageAdapter != null) {
            adapters.add(usageAdapter);
            adapters.add(usageGridAdapter);
        }
        if (warrantyGridAdapter != null) {
            adapters.add(warrantyAdapter);
            adapters.add(warrantyGridAdapter);
        }
        if (salesStatusAdapter != null) {
            adapters.add(salesStatusAdapter);
            adapters.add(salesStatusGridAdapter);
        }
        if (colorAdapter != null) {
            adapters.add(colorAdapter);
            adapters.add(colorGridAdapter);
        }

        // A new DelegateAdapter replaces the old one, so calling setupAdapters again, as reset
        // does, redraws every section.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onMessage(String content) {
        ToastUtils.show(this, content);
        DialogHelper.dismissLoadingDialog();
    }

    @Override
    public void onData(Object o) {
        DialogHelper.dismissLoadingDialog();
        loadingIcon.setVisibility(View.VISIBLE);
        confirmLayout.setEnabled(true);
        resultText.setText("查看" + o.toString() + "辆车");
    }

    @Override
    public void onFail(int status, String content) {
        DialogHelper.dismissLoadingDialog();
        loadingIcon.setVisibility(View.VISIBLE);
        confirmLayout.setEnabled(true);
        if (125 == status) {
            resultText.setText("查看0辆车");
        } else {
            resultText.setText("获取数据失败，请重新获取");
        }
    }

    @Override
    public void onResult(Object result) {
        JSONObject jsonObject = (JSONObject) result;
        JsonParser parser = new JsonParser();
        JsonObject o = parser.parse(jsonObject.toString()).getAsJsonObject();
        Gson gson = new Gson();
        screenCar = gson.fromJson(o, ScreenCar.class);

        restoreSelections(screenCar);
    }
    /**
     * Rebuilds the previous filter from the launching Intent. Labels and ids come from the
     * location, car type, warehouse, plate, age and mileage extras plus allSelectMap; selections
     * and request values come from the all_select JSON matched against car's lists. carAge and
     * carMileage must be non-null and contain '-', or the split fails before the try block. A
     * missing all_select key throws JSONException, which shows "数据有误" (data error) and builds no
     * adapters.
     */
    public final void restoreSelections(ScreenCar car) {
        // resultIntent becomes the launching Intent here, so later putExtra calls modify it and it
        // is what confirm returns.
        selectedAddresses = (HashMap<String, String>) (resultIntent = getIntent()).getSerializableExtra("carAddressSelect");
        StringBuffer addressBuffer = new StringBuffer();
        // Example: keys A and B build "/A/B", which is trimmed below to "A/B"; no keys give "全国"
        // (nationwide). HashMap iteration order decides the order of the names.
        if (selectedAddresses == null || selectedAddresses.size() == 0) {
            addressBuffer.append("/全国");
        } else {
            for (String selectedAddress : selectedAddresses.keySet()) {
                addressBuffer.append("/" + selectedAddress);

                // The id is found by label in allSelectMap, so only names recorded there by an
                // earlier confirm get a province or city entry.
                String addressId = allSelectMap.get(selectedAddress);
                // Provinces and province-level regions go to the province filter, everything else is a city
                if (!selectedAddress.contains("省") && !selectedAddress.contains("西藏") && !selectedAddress.contains("广西") && !selectedAddress.contains("香港") && !selectedAddress.contains("澳门") && !selectedAddress.contains("宁夏")
                        && !"北京市".equals(selectedAddress) && !"天津市".equals(selectedAddress) && !"上海市".equals(selectedAddress)
                        && !"重庆市".equals(selectedAddress) && !"新疆".equals(selectedAddress) && !"内蒙古".equals(selectedAddress)) {
                    if (addressId != null) {
                        cityMap.put(selectedAddress, addressId);
                    }
                } else {
                    if (addressId != null) {
                        provinceMap.put(selectedAddress, addressId);
                    }
                }
            }
        }
        String carAddress = addressBuffer.toString().substring(1);
        selectedValues = new HashMap<>();
        selectedValues.put("carAddressSelect", "0");
        selectedValues.put("carAddress", carAddress);


        // Defaults to 0 when the caller sent no car type index.
        int carTypeSelect = resultIntent.getIntExtra("carTypeSelect", 0);
        String carType = resultIntent.getStringExtra("carType");
        // Example: carType "X Y", with allSelectMap mapping "X" to "config_id#7", puts that value
        // into configMap under "X". A "brand#X" value goes to brandMap instead, and any other
        // prefix is ignored.
        if (carType != null) {
            String[] carTypeSplit = carType.split(" ");
            if (carTypeSplit.length > 0) {
                String typeIdOrBrandId = allSelectMap.get(carTypeSplit[0]);
                if (typeIdOrBrandId != null) {
                    String[] typeIdOrBrand = typeIdOrBrandId.split("#");
                    if (typeIdOrBrand.length > 1) {
                        if ("brand".equals(typeIdOrBrand[0])) {
                            brandMap.put(carTypeSplit[0], typeIdOrBrandId);
                        }
                        if ("config_id".equals(typeIdOrBrand[0])) {
                            configMap.put(carTypeSplit[0], typeIdOrBrandId);
                        }
                    }

                }
            }

        } else {
            carType = "不限";
        }
        selectedValues.put("carTypeSelect", carTypeSelect + "");
        selectedValues.put("carType", carType);


        String wareHouseSelect = resultIntent.getStringExtra("wareHouseSelect");
        // A missing warehouse or "all" is shown as "不限" and adds no map entry.
        if (wareHouseSelect != null && !"all".equals(wareHouseSelect)) {
            String warehouseId = allSelectMap.get(wareHouseSelect);
            if (warehouseId != null) {
                warehouseMap.put(wareHouseSelect, warehouseId);
            }
        } else {
            wareHouseSelect = "不限";
        }
        selectedValues.put("wareHouseSelect", wareHouseSelect);

        String carNum = resultIntent.getStringExtra("carNum");
        if (carNum != null && !"all".equals(carNum)) {
            // Several plates arrive joined by '/', and each is looked up on its own; plates
            // unknown to allSelectMap are shown but get no label.
            String[] carNumArray = carNum.split("/");
            for (String plateNumber : carNumArray) {
                String plateNumberId = allSelectMap.get(plateNumber);
                if (plateNumberId != null) {
                    plateNumberMap.put(plateNumber, plateNumberId);
                }
            }
        } else {
            carNum = "不限";
        }
        selectedValues.put("carNumSelect", "0");
        selectedValues.put("carNum", carNum);



        String carAge = resultIntent.getStringExtra("carAge");

        // Example: carAge "2-5" stores "2" and "5"; "0-all" stores "0" and "all", which the top
        // adapter shows as no limit.
        selectedValues.put("carAgeLeft", carAge.split("-")[0]);
        selectedValues.put("carAgeRight", carAge.split("-")[1]);


        String carMileage = resultIntent.getStringExtra("carMileage");

        selectedValues.put("carMileageLeft", carMileage.split("-")[0]);
        selectedValues.put("carMileageRight", carMileage.split("-")[1]);


        // The JSON filter built by an earlier confirm; every key read below must be present in it.
        String allSelect = resultIntent.getStringExtra("all_select");
        try {
            JSONObject jsonObject = new JSONObject(allSelect);
            List<ScreenCar.AppearanceColorListBean> appearance_color_list = car.getAppearance_color_list();
            List<ScreenCar.EnvironmentalStandardsBean> environmental_standards = car.getEnvironmental_standards();
            List<ScreenCar.RegistrationTypeBean> registration_type = car.getRegistration_type();
            List<ScreenCar.TagsDataBean> tags_data = car.getTags_data();
            List<ScreenCar.SalesTypeBean> sales_type = car.getSales_type();
            List<ScreenCar.ProjectTypeBean> project_type = car.getProject_type();
            List<ScreenCar.MortgageTypeBean> mortgage_type = car.getMortgage_type();


            // Copied into a new ArrayList so click handlers can add and remove ids; the same list
            // is then put into requestParams.
            appearanceColorList = new ArrayList<>();
            JSONArray appearance_color_list_json = jsonObject.getJSONArray("appearance_color_list");
            for (int i = 0; i < appearance_color_list_json.length(); i++) {
                appearanceColorList.add(appearance_color_list_json.get(i));

            }
            requestParams.put("appearance_color_list", appearanceColorList);
            // For each color bean, the inner loop stops at the first matching id and selects the
            // bean. A bean that matches no id ends up unselected. appearanceCount ends as one plus
            // the number of specific colors matched.
            appearanceCount = 1;
            for (ScreenCar.AppearanceColorListBean colorListBean : appearance_color_list) {
                for (int i = 0; i < appearance_color_list_json.length(); i++) {
                    String colorId = appearance_color_list_json.get(i).toString();
                    if (!colorListBean.getId().equals(colorId)) {
                        colorListBean.setSelect(false);
                        continue;
                    } else {
                        colorListBean.setSelect(true);
                        if (!"不限all".contains(colorListBean.getColor_name())) {
                            colorMap.put(colorListBean.getColor_name(), colorListBean.getId());
                            ++appearanceCount;
                        }
                    }
                    break;
                }
            }


            environmentalStandardList = new ArrayList<>();
            JSONArray environmentalJsonArray = jsonObject.getJSONArray("environmental_standards");
            for (int i = 0; i < environmentalJsonArray.length(); i++) {
                environmentalStandardList.add(environmentalJsonArray.get(i));
            }
            requestParams.put("environmental_standards", environmentalStandardList);

            environmentalCount = 1;
            // "all" in the JSON is matched against the 不限 item's name. Example: ["all"] leaves
            // only 不限 on and the count at 1, while ["A","B"] turns A and B on and 不限 off and makes
            // the count 3. The break stops at the first match, and a bean that matches nothing
            // ends up off.
            for (ScreenCar.EnvironmentalStandardsBean standardsBean : environmental_standards) {

                for (int i = 0; i < environmentalJsonArray.length(); i++) {
                    String environmental = environmentalJsonArray.get(i).toString();
                    if ("all".equals(environmental)) {
                        environmental = "不限";
                    }
                    if (standardsBean.getName().equals(environmental)) {
                        if (!"不限".equals(environmental)) {
                            environmentalMap.put(environmental, standardsBean.getEnvironmental_standards());
                            ++environmentalCount;
                        }
                        standardsBean.setSelect(true);
                        break;
                    } else {
                        standardsBean.setSelect(false);
                    }
                }
            }

            for (ScreenCar.ProjectTypeBean projectTypeBean : project_type) {
                projectTypeBean.setSelect("不限".equals(projectTypeBean.getType_name()));
            }
            // getString throws JSONException when the key is absent, which the catch turns into
            // the data-error toast.
            String projectTypeIdAll = jsonObject.getString("project_type_id");
            requestParams.put("project_type_id", projectTypeIdAll);
            // Every branch sets the flag, so this loop decides the result: "all" selects the 不限
            // item, a matching id selects that item and records its label, and every other item is
            // switched off.
            for (ScreenCar.ProjectTypeBean projectTypeBean : project_type) {
                if ("不限".equals(projectTypeBean.getType_name()) && "all".equals(projectTypeIdAll)) {
                    projectTypeBean.setSelect(true);
                } else if (projectTypeBean.getProject_type_id().equals(projectTypeIdAll)) {
                    projectTypeBean.setSelect(true);
                    projectTypeMap.put(projectTypeBean.getType_name(), "project_type_id#" + projectTypeBean.getProject_type_id());
                } else {
                    projectTypeBean.setSelect(false);
                }
            }

            // Mortgage, sales type and registration repeat the same pattern with mortgage_id,
            // type_id and register_id; the sales type and registration maps store the bare id as
            // their value.
            String mortgageIdAll = jsonObject.getString("mortgage_id");
            requestParams.put("mortgage_id", mortgageIdAll);
            for (ScreenCar.MortgageTypeBean projectTypeBean : mortgage_type) {
                if ("不限".equals(projectTypeBean.getType_name()) && "all".equals(mortgageIdAll)) {
                    projectTypeBean.setSelect(true);
                } else if (projectTypeBean.getMortgage_id().equals(mortgageIdAll)) {
                    projectTypeBean.setSelect(true);
                    mortgageMap.put(projectTypeBean.getType_name(), "mortgage_id#" + projectTypeBean.getMortgage_id());
                } else {
                    projectTypeBean.setSelect(false);
                }
            }

            String salesTypeIdAll = jsonObject.getString("type_id");
            requestParams.put("type_id", salesTypeIdAll);

            for (ScreenCar.SalesTypeBean salesTypeBean : sales_type) {
                if ("不限".equals(salesTypeBean.getType_name()) && "all".equals(salesTypeIdAll)) {
                    salesTypeBean.setSelect(true);
                } else if (salesTypeBean.getType_id().equals(salesTypeIdAll)) {
                    salesTypeBean.setSelect(true);
                    typeMap.put(salesTypeBean.getType_name(), salesTypeIdAll);
                } else {
                    salesTypeBean.setSelect(false);
                }
            }

            String registerIdAll = jsonObject.getString("register_id");
            requestParams.put("register_id", registerIdAll);
            for (ScreenCar.RegistrationTypeBean registrationTypeBean : registration_type) {
                if ("不限".equals(registrationTypeBean.getType_name()) && "all".equals(registerIdAll)) {
                    registrationTypeBean.setSelect(true);
                } else if (registrationTypeBean.getRegister_id().equals(registerIdAll)) {
                    registrationTypeBean.setSelect(true);
                    registerMap.put(registrationTypeBean.getType_name(), registerIdAll);
                } else {
                    registrationTypeBean.setSelect(false);
                }
            }

            tagIdList = new ArrayList<>();
            JSONArray tagIdListJsonArray = jsonObject.getJSONArray("tag_id");
            for (int i = 0; i < tagIdListJsonArray.length(); i++) {
                tagIdList.add(tagIdListJsonArray.get(i));

            }
            requestParams.put("tag_id", tagIdList);

            tagCount = 1;
            for (ScreenCar.TagsDataBean standardsBean : tags_data) {

                for (int i = 0; i < tagIdListJsonArray.length(); i++) {
                    String environmental = tagIdListJsonArray.get(i).toString();
                    if ("all".equals(environmental)) {
                        environmental = "不限";
                    }
                    // Tag ids may arrive as JSON numbers, so they are compared as text through
                    // String.valueOf, while "all" is compared with the 不限 item's name. Example:
                    // ["5"] selects the tag whose id prints as "5", records it in tagMap and
                    // raises tagCount to 2.
                    if ("不限".equals(environmental) ? "不限".equals(standardsBean.getName()) : environmental.equals(String.valueOf(standardsBean.getTag_id()))) {
                        if (!"不限".equals(environmental)) {
                            tagMap.put(standardsBean.getName(), standardsBean.getTag_id());
                            ++tagCount;
                        }
                        standardsBean.setSelect(true);
                        break;
                    } else {
                        standardsBean.setSelect(false);
                    }
                }
            }
            String usageId = jsonObject.getString("usage");
            requestParams.put("usage", usageId);
            // Codes go back to names so they can be compared with the constant names: "all"
            // becomes "不限", "0" "非营运", and "1" "营运". An unknown code stays as it is, matches no
            // name, and leaves every usage item off.
            switch (usageId) {
                case "all":
                    usageId = "不限";
                    break;
                case "0":
                    usageId = "非营运";
                    break;
                case "1":
                    usageId = "营运";
                    break;
            }

            List<ScreenCar.SalesTypeBean> usageTypeList = new ArrayList<>();

            // The usage items are rebuilt from Constants.USAGE_TYPES on each call, and each is
            // switched on only when its name equals the decoded value.
            for (int i = 0; i < Constants.USAGE_TYPES.length; i++) {
                ScreenCar.SalesTypeBean usageSalesBean = new ScreenCar.SalesTypeBean(Constants.USAGE_TYPES[i], false);
                if (usageSalesBean.getType_name().equals(usageId)) {
                    if (!"不限".equals(usageId)) {
                        usageMap.put(usageSalesBean.getType_name(), usageSalesBean.getType_id());
                    }
                    usageSalesBean.setSelect(true);
                } else {
                    usageSalesBean.setSelect(false);
                }
                usageTypeList.add(usageSalesBean);
            }

            String isWarranty = jsonObject.getString("is_warranty");
            requestParams.put("is_warranty", isWarranty);

            // Warranty decodes "all", "1" and "2" to "不限", "是" and "否", and builds its items the
            // same way.
            switch (isWarranty) {
                case "all":
                    isWarranty = "不限";
                    break;
                case "1":
                    isWarranty = "是";
                    break;
                case "2":
                    isWarranty = "否";
                    break;
            }

            List<ScreenCar.WarrantyBean> warrantyBeans = new ArrayList<>();

            for (int i = 0; i < Constants.WARRANTY_TYPES.length; i++) {
                ScreenCar.WarrantyBean warrantySalesBean = new ScreenCar.WarrantyBean(Constants.WARRANTY_TYPES[i], false);
                if (warrantySalesBean.getType_name().equals(isWarranty)) {
                    if (!"不限".equals(isWarranty)) {
                        warrantyMap.put(warrantySalesBean.getType_name(), warrantySalesBean.getType_id());
                    }
                    warrantySalesBean.setSelect(true);
                } else {
                    warrantySalesBean.setSelect(false);
                }
                warrantyBeans.add(warrantySalesBean);
            }


            String salesStatus = jsonObject.getString("sales_status");
            requestParams.put("sales_status", salesStatus);

            // Sales status decodes "all", "0", "1" and "2" to "不限", "不可售", "可售" and "预售".
            switch (salesStatus) {
                case "all":
                    salesStatus = "不限";
                    break;
                case "0":
                    salesStatus = "不可售";
                    break;
                case "1":
                    salesStatus = "可售";
                    break;
                case "2":
                    salesStatus = "预售";
                    break;
            }

            List<ScreenCar.SalesTypeBean> salesStatusTypeList = new ArrayList<>();

            for (int i = 0; i < Constants.SALES_STATUS_TYPES.length; i++) {
                ScreenCar.SalesTypeBean salesSalesTypeBean = new ScreenCar.SalesTypeBean(Constants.SALES_STATUS_TYPES[i], false);
                if (salesStatus.equals(Constants.SALES_STATUS_TYPES[i])) {
                    salesSalesTypeBean.setSelect(true);
                    if (!"不限".equals(salesStatus)) {
                        salesStatusMap.put(salesSalesTypeBean.getType_name(), salesSalesTypeBean.getType_id());
                    }
                } else {
                    salesSalesTypeBean.setSelect(false);
                }
                salesStatusTypeList.add(salesSalesTypeBean);
            }

            // The remaining fields are copied unchanged, so location, plate, car type, age,
            // mileage and warehouse are resent exactly as received until a picker or slider
            // changes them. The JSONArrays are stored as they are.
            JSONArray pvList = jsonObject.getJSONArray("province_id");
            JSONArray cyList = jsonObject.getJSONArray("city_id");
            JSONArray pnList = jsonObject.getJSONArray("plate_number");
            requestParams.put("province_id", pvList);
            requestParams.put("city_id", cyList);
            requestParams.put("plate_number", pnList);
            requestParams.put("config_id", jsonObject.getString("config_id"));
            requestParams.put("brand", jsonObject.getString("brand"));
            requestParams.put("car_age", jsonObject.getString("car_age"));
            requestParams.put("warehouse_id", jsonObject.getString("warehouse_id"));
            requestParams.put("kilometre", jsonObject.getString("kilometre"));
            // Runs only after selectedValues is complete, because the top card's bind parses its
            // age and mileage bounds. The list arguments must follow setupAdapters' parameter
            // order.
            setupAdapters(appearance_color_list, project_type, environmental_standards, registration_type, tags_data, mortgage_type, sales_type, usageTypeList, salesStatusTypeList, warrantyBeans);

            // The first count uses the received all_select text itself rather than JSON rebuilt
            // from requestParams.
            requestCarIndex(allSelect);
        } catch (JSONException e) {
            DialogHelper.dismissLoadingDialog();
            ToastUtils.show(this, "数据有误");
            e.printStackTrace();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case 101:
                if (data != null) {
                    String carType = data.getStringExtra("carType");
                    int carTypeSelect = data.getIntExtra("carTypeSelect", 0);
                    String typeId = data.getStringExtra("config_id");
                    // A missing value or the text "null" means no car type.
                    if (carType == null || "null".equals(carType)) {
                        carType = "不限";
                    }
                    selectedValues.put("carType", carType);
                    selectedValues.put("carTypeSelect", "" + carTypeSelect);
                    configMap.clear();
                    brandMap.clear();
                    topAdapter.notifyDataSetChanged();

                    // Without a config_id the choice is a brand, and the brand field carries the
                    // name itself. Example: "X" gives brand "X", config_id "all" and the brandMap
                    // entry "brand#X". With config_id "9" and carType "X Y", config_id is "9",
                    // brand is "all", and configMap maps "X" to "config_id#9".
                    if (typeId == null) {
                        requestParams.put("brand", "不限".equals(carType) ? "all" : carType);
                        if (!"不限".equals(carType)) {
                            brandMap.put(carType, "brand" + '#' + carType);
                        }
                        requestParams.put("config_id", "all");
                    } else {
                        if (!"不限".equals(carType)) {
                            String[] carTypeSplit = carType.split(" ");
                            if (carTypeSplit.length > 0) {
                                configMap.put(carTypeSplit[0], "config_id#" + typeId);
                            } else {
                                configMap.put(carType, "config_id#" + typeId);
                            }
                        }

                        requestParams.put("config_id", typeId);
                        requestParams.put("brand", "all");
                    }
                    // Written into resultIntent so that the choice is also in the Intent returned
                    // on confirm.
                    resultIntent.putExtra("carType", carType);
                    resultIntent.putExtra("carTypeSelect", 0);
                    resultIntent.putExtra("configId", typeId);
                    resultIntent.putExtra("brand", carType);
                    resultIntent.putExtra("carType", carType);

                    JSONObject allSelectJsonObject = AppUtils.buildFilterJson(requestParams);
                    requestCarIndex(String.valueOf(allSelectJsonObject));
                }
                break;
            case 102:
                if (data != null) {
                    StringBuffer addressBuffer = new StringBuffer();
                    selectedAddresses = (HashMap<String, String>) data.getSerializableExtra("carAddressSelect");

                    // No selection reads as "全国" and sends "all" for both province_id and city_id.
                    if (selectedAddresses == null) {
                        addressBuffer.append("/全国");
                    } else {
                        for (String selectedAddress : selectedAddresses.keySet()) {
                            addressBuffer.append("/" + selectedAddress);
                        }
                    }
                    String carAddress = addressBuffer.toString().substring(1);
                    selectedValues.put("carAddress", carAddress);
                    topAdapter.notifyDataSetChanged();

                    JSONArray cyList = new JSONArray();
                    JSONArray pvList = new JSONArray();
                    if (carAddress.contains("全国")) {
                        provinceMap.clear();
                        cityMap.clear();
                        pvList.put("all");
                        cyList.put("all");
                    } else if (carAddress.contains("省") || carAddress.contains("西藏") || carAddress.contains("广西") || carAddress.contains("香港") || carAddress.contains("澳门") || carAddress.contains("宁夏") || carAddress.contains("北京市") || carAddress.contains("天津市") || carAddress.contains("上海市") || carAddress.contains("重庆市") || carAddress.contains("新疆") || carAddress.contains("内蒙古")) {
                        // Without a map there are no ids to send, so the data-error toast is shown
                        // and no request is made, although the label was already redrawn.
                        if (selectedAddresses == null) {
                            ToastUtils.show(this, "数据有误");
                            return;
                        }
                        for (String address : selectedAddresses.keySet()) {
                            String addressId = selectedAddresses.get(address);
                            pvList.put(addressId);
                            provinceMap.put(address, "province_id#" + addressId);
                        }
                        cyList.put("all");
                        cityMap.clear();
                    } else {
                        if (selectedAddresses == null) {
                            ToastUtils.show(this, "数据有误");
                            return;
                        }
                        for (String address : selectedAddresses.keySet()) {
                            String addressId = selectedAddresses.get(address);
                            cityMap.put(address, "city_id#" + addressId);
                            cyList.put(addressId);
                        }
                        pvList.put("all");
                        provinceMap.clear();
                    }

                    requestParams.put("province_id", pvList);
                    requestParams.put("city_id", cyList);

                    JSONObject allSelectJsonObject = AppUtils.buildFilterJson(requestParams);
                    requestCarIndex(String.valueOf(allSelectJsonObject));
                }
                break;
            case 103:
                if (data != null) {
                    String wareHouseSelect = data.getStringExtra("wareHouseSelect");
                    String warehouseId = data.getStringExtra("warehouse_id");

                    resultIntent.putExtra("wareHouseSelect", wareHouseSelect);
                    selectedValues.put("wareHouseSelect", wareHouseSelect);
                    topAdapter.notifyDataSetChanged();

                    // "不限" sends warehouse_id "all"; any other name sends the picker's
                    // warehouse_id extra and records it under that name.
                    if ("不限".equals(wareHouseSelect)) {
                        requestParams.put("warehouse_id", "all");
                        warehouseMap.clear();
                    } else {
                        warehouseMap.clear();
                        warehouseMap.put(wareHouseSelect, "warehouse_id" + '#' + warehouseId);
                        requestParams.put("warehouse_id", warehouseId);
                    }

                    JSONObject allSelectJsonObject = AppUtils.buildFilterJson(requestParams);
                    requestCarIndex(String.valueOf(allSelectJsonObject));
                }
                break;
            case 104:
                if (data != null) {
                    plateNumberMap.clear();
                    // A single plate text goes out as a one-element array, and "不限" as ["all"].
                    // The value stored in resultIntent is "all" or the plate itself.
                    String carNum = data.getStringExtra("carNum");
                    JSONArray pnList = new JSONArray();

                    selectedValues.put("carNum", carNum);
                    topAdapter.notifyDataSetChanged();
                    if ("不限".equals(carNum)) {
                        pnList.put("all");
                        requestParams.put("plate_number", pnList);
                        resultIntent.putExtra("carNum", "all");
                    } else {
                        plateNumberMap.put(carNum, "plate_number" + '#' + carNum);
                        pnList.put(carNum);
                        requestParams.put("plate_number", pnList);
                        resultIntent.putExtra("carNum", carNum);
                    }

                    JSONObject allSelectJsonObject = AppUtils.buildFilterJson(requestParams);
                    requestCarIndex(String.valueOf(allSelectJsonObject));
                }
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_num:
                Intent carNumIntent = new Intent(this, ChoseNumActivity.class);
                carNumIntent.putExtra("carNum", selectedValues.get("carNum"));
                startActivityForResult(carNumIntent, 104);
                break;
            case R.id.car_address:
                Intent carAddressIntent = new Intent(this, ChoseAddressActivity.class);
                // Passes the current location map so the picker can show it; the request code is
                // also sent as an extra.
                carAddressIntent.putExtra("carAddressSelect", selectedAddresses);
                carAddressIntent.putExtra("requestCode", 102);
                startActivityForResult(carAddressIntent, 102);
                break;
            case R.id.car_type:
                Intent carTypeIntent = new Intent(this, ChoseCarActivity.class);
                // carTypeSelect is kept as text in selectedValues, so it is parsed back to an int
                // before it is passed on.
                carTypeIntent.putExtra("carTypeSelect", Integer.parseInt(selectedValues.get("carTypeSelect")));
                startActivityForResult(carTypeIntent, 101);
                break;
            case R.id.warehouse:
                Intent warehouseIntent = new Intent(this, ChoseWarehouseActivity.class);
                warehouseIntent.putExtra("wareHouseSelect", selectedValues.get("wareHouseSelect"));
                startActivityForResult(warehouseIntent, 103);
                break;
            case R.id.titltRightText:
                // A zero count is detected from the result text set by onData or onFail. Otherwise
                // the current filter JSON and the merged labels are sent to the statistics screen.
                if (resultText.getText().toString().trim().contains("查看0辆车")) {
                    ToastUtils.show(this, "没有车辆信息");
                } else {
                    // Cleared first, so labels held by no category map are dropped; later putAll
                    // calls overwrite equal keys from earlier ones.
                    allSelectMap.clear();
                    allSelectMap.putAll(provinceMap);
                    allSelectMap.putAll(cityMap);
                    allSelectMap.putAll(configMap);
                    allSelectMap.putAll(brandMap);
                    allSelectMap.putAll(plateNumberMap);
                    allSelectMap.putAll(warehouseMap);
                    allSelectMap.putAll(carAgeMap);
                    allSelectMap.putAll(kilometreMap);
                    allSelectMap.putAll(environmentalMap);
                    allSelectMap.putAll(projectTypeMap);
                    allSelectMap.putAll(typeMap);
                    allSelectMap.putAll(tagMap);
                    allSelectMap.putAll(registerMap);
                    allSelectMap.putAll(usageMap);
                    allSelectMap.putAll(salesStatusMap);
                    allSelectMap.putAll(colorMap);
                    allSelectMap.putAll(mortgageMap);
                    allSelectMap.putAll(warrantyMap);
                    Intent intent = new Intent(this, DataStatisticsActivity.class);
                    JSONObject allSelectJsonObject = AppUtils.buildFilterJson(requestParams);
                    intent.putExtra("all_select", String.valueOf(allSelectJsonObject));
                    intent.putExtra("allSelectMap", allSelectMap);
                    startActivity(intent);

                }
                break;
            case R.id.reset:
                // Reset works only after onResult has stored screenCar. Afterwards resultIntent is
                // a new Intent, so extras copied from the launching Intent are no longer returned.
                resetFilters(screenCar);
                resultIntent = new Intent();

                // Announces the reset with the action com.youchebutler.SCREEN_RESET to any
                // registered receiver.
                Intent broadcastIntent = new Intent("com.youchebutler.SCREEN_RESET");
                sendBroadcast(broadcastIntent);
                break;
            case R.id.car_index_confirm:
                // Confirm merges the category maps into allSelectMap and puts the filter JSON, the
                // location map, the labels, carTypeSelect and sales_status into resultIntent, then
                // finishes with result code 106. It expects restoreSelections or resetFilters to
                // have run, because it parses carTypeSelect and reads sales_status, which both of
                // them set.
                allSelectMap.clear();
                allSelectMap.putAll(provinceMap);
                allSelectMap.putAll(cityMap);
                allSelectMap.putAll(configMap);
                allSelectMap.putAll(brandMap);
                allSelectMap.putAll(plateNumberMap);
                allSelectMap.putAll(warehouseMap);
                allSelectMap.putAll(carAgeMap);
                allSelectMap.putAll(kilometreMap);
                allSelectMap.putAll(environmentalMap);
                allSelectMap.putAll(projectTypeMap);
                allSelectMap.putAll(typeMap);
                allSelectMap.putAll(tagMap);
                allSelectMap.putAll(registerMap);
                allSelectMap.putAll(usageMap);
                allSelectMap.putAll(salesStatusMap);
                allSelectMap.putAll(mortgageMap);
                allSelectMap.putAll(colorMap);
                allSelectMap.putAll(warrantyMap);
                resultIntent.putExtra("all_select", String.valueOf(AppUtils.buildFilterJson(requestParams)));
                resultIntent.putExtra("carAddressSelect", selectedAddresses);
                resultIntent.putExtra("allSelectMap", allSelectMap);
                resultIntent.putExtra("carTypeSelect", Integer.parseInt(selectedValues.get("carTypeSelect")));
                resultIntent.putExtra("sales_status", requestParams.get("sales_status").toString());
                setResult(106, resultIntent);
                finish();
                break;

        }
    }

    /**
     * Puts every filter back to no limit: it creates new selectedValues, requestParams,
     * allSelectMap, category maps and value lists, switches each list to its 不限 item, rebuilds the
     * constant-based lists and the adapters, and requests a count. car is screenCar, which is null
     * before onResult, so a reset tapped before the options arrive only shows the toast.
     */
    public final void resetFilters(ScreenCar car) {
        if (car == null) {
            ToastUtils.show(this, "数据有误");
            return;
        }
        // Emptied in place; confirm later returns this same map, now without entries, as
        // carAddressSelect.
        if (selectedAddresses != null) {
            selectedAddresses.clear();
        }
        selectedValues = new HashMap<>();
        selectedValues.put("carAddressSelect", "0");
        selectedValues.put("carAddress", "全国");
        selectedValues.put("carTypeSelect", "0");
        selectedValues.put("carType", "不限");
        selectedValues.put("wareHouseSelect", "不限");
        selectedValues.put("carNumSelect", "0");
        selectedValues.put("carNum", "不限");
        // Splitting "0-all" gives "0" and "all", the bounds the top card shows as no limit.
        selectedValues.put("carAgeLeft", "0-all".split("-")[0]);
        selectedValues.put("carAgeRight", "0-all".split("-")[1]);
        selectedValues.put("carMileageLeft", "0-all".split("-")[0]);
        selectedValues.put("carMileageRight", "0-all".split("-")[1]);

        // Click handlers read these fields when they run, so the new map and lists replace the old
        // ones for every later change.
        requestParams = new HashMap<>();
        allSelectMap = new HashMap<>();
        initSelectMaps();

        JSONArray pvList = new JSONArray();
        JSONArray cyList = new JSONArray();
        JSONArray pvCodeList = new JSONArray();
        appearanceColorList = new ArrayList<>();
        environmentalStandardList = new ArrayList<>();
        tagIdList = new ArrayList<>();

        pvList.put("all");
        cyList.put("all");
        pvCodeList.put("all");

        appearanceColorList.add("all");
        environmentalStandardList.add("all");
        tagIdList.add("all");

        // Every key that restoreSelections reads from all_select gets its unrestricted value here,
        // so buildFilterJson produces a complete filter; list fields hold ["all"] and both ranges
        // hold "0-all".
        requestParams.put("province_id", pvList);
        requestParams.put("city_id", cyList);
        requestParams.put("plate_number", pvCodeList);
        requestParams.put("appearance_color_list", appearanceColorList);
        requestParams.put("environmental_standards", environmentalStandardList);
        requestParams.put("config_id", "all");
        requestParams.put("brand", "all");
        requestParams.put("type_id", "all");
        requestParams.put("usage", "all");
        requestParams.put("is_warranty", "all");
        requestParams.put("car_age", "0-all");
        requestParams.put("warehouse_id", "all");
        requestParams.put("sales_status", "all");
        requestParams.put("kilometre", "0-all");
        requestParams.put("register_id", "all");
        requestParams.put("tag_id", tagIdList);
        requestParams.put("project_type_id", "all");
        requestParams.put("mortgage_id", "all");
        // The loading dialog stays up until onData, onFail or onMessage dismisses it.
        DialogHelper.showLoadingDialog(this);
        List<ScreenCar.AppearanceColorListBean> appearanceColorListBeans = car.getAppearance_color_list();
        List<ScreenCar.EnvironmentalStandardsBean> environmentalStandardsBeanList = car.getEnvironmental_standards();
        List<ScreenCar.RegistrationTypeBean> registrationTypeBeanList = car.getRegistration_type();
        List<ScreenCar.TagsDataBean> tagsDataBeanList = car.getTags_data();

        List<ScreenCar.SalesTypeBean> salesTypeBeanList = car.getSales_type();
        List<ScreenCar.ProjectTypeBean> projectTypeBeanList = car.getProject_type();
        List<ScreenCar.MortgageTypeBean> mortgageTypeBeanList = car.getMortgage_type();

        // The counters return to 1, matching the state in which only 不限 is on in each multi-select
        // grid.
        appearanceCount = 1;
        for (ScreenCar.AppearanceColorListBean colorListBean : appearanceColorListBeans) {
            colorListBean.setSelect("不限".equals(colorListBean.getName()));
        }

        environmentalCount = 1;
        for (ScreenCar.EnvironmentalStandardsBean standardsBean : environmentalStandardsBeanList) {
            standardsBean.setSelect("不限".equals(standardsBean.getName()));
        }

        for (ScreenCar.ProjectTypeBean projectTypeBean : projectTypeBeanList) {
            projectTypeBean.setSelect("不限".equals(projectTypeBean.getType_name()));
        }

        for (ScreenCar.MortgageTypeBean projectTypeBean : mortgageTypeBeanList) {
            projectTypeBean.setSelect("不限".equals(projectTypeBean.getType_name()));
        }

        for (ScreenCar.RegistrationTypeBean registrationTypeBean : registrationTypeBeanList) {
            registrationTypeBean.setSelect("不限".equals(registrationTypeBean.getType_name()));
        }


        tagCount = 1;
        for (ScreenCar.TagsDataBean tagsDataBean : tagsDataBeanList) {
            tagsDataBean.setSelect("不限".equals(tagsDataBean.getName()));
        }

        for (ScreenCar.SalesTypeBean salesTypeBean : salesTypeBeanList) {
            salesTypeBean.setSelect("不限".equals(salesTypeBean.getType_name()));
        }

        // Usage, status and warranty items are rebuilt from their constant name lists with only
        // the 不限 entry switched on.
        List<ScreenCar.SalesTypeBean> usageTypeList = new ArrayList<>();

        for (int i = 0; i < Constants.USAGE_TYPES.length; i++) {
            ScreenCar.SalesTypeBean salesTypeBean = new ScreenCar.SalesTypeBean(Constants.USAGE_TYPES[i], false);
            if ("不限".equals(Constants.USAGE_TYPES[i])) {
                salesTypeBean.setSelect(true);
            }
            usageTypeList.add(salesTypeBean);
        }

        List<ScreenCar.SalesTypeBean> salesStatusTypeList = new ArrayList<>();

        for (int i = 0; i < Constants.SALES_STATUS_TYPES.length; i++) {
            ScreenCar.SalesTypeBean salesTypeBean = new ScreenCar.SalesTypeBean(Constants.SALES_STATUS_TYPES[i], false);
            if ("不限".equals(Constants.SALES_STATUS_TYPES[i])) {
                salesTypeBean.setSelect(true);
            }
            salesStatusTypeList.add(salesTypeBean);
        }

        List<ScreenCar.WarrantyBean> warrantyBeans = new ArrayList<>();

        for (int i = 0; i < Constants.WARRANTY_TYPES.length; i++) {
            ScreenCar.WarrantyBean salesTypeBean = new ScreenCar.WarrantyBean(Constants.WARRANTY_TYPES[i], false);
            if ("不限".equals(Constants.WARRANTY_TYPES[i])) {
                salesTypeBean.setSelect(true);
            }
            warrantyBeans.add(salesTypeBean);
        }
        // The adapters are rebuilt before the request so that the top card redraws from the new
        // selectedValues; its binds then also rewrite car_age and kilometre from those bounds.
        setupAdapters(appearanceColorListBeans, projectTypeBeanList, environmentalStandardsBeanList, registrationTypeBeanList, tagsDataBeanList, mortgageTypeBeanList, salesTypeBeanList, usageTypeList, salesStatusTypeList, warrantyBeans);
        requestCarIndex(String.valueOf(AppUtils.buildFilterJson(requestParams)));
    }
}
