/*
 * Shows one tab of a car-source list, grouping cars into brand and model rows indexed by a side
 * bar, and turns taps into a filtered CarListActivity or a detail screen. onCreateView builds the
 * filter state and calls requestCarList, which hands parameters to the presenter. The presenter
 * answers through onDataLoaded, which rebuilds the adapter, section headers, side bar and
 * pull-to-refresh each time. The filter lives in two shared fields that change together:
 * filterJson, sent to the server as all_select, and selectedFilters, a label map passed on to the
 * car list. On the first type-0 result, the server's linkage_id goes through handleSelectResult,
 * which rewrites the region part of both and requests the list again.
 */
package www.youcku.com.youchebutler.fragment.carsource;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.CarSourcePresenter;
import unnamed.CarSourceView;
import unnamed.DialogHelper;
import unnamed.NetworkUtil;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UiOptions;
import unnamed.VibrateUtil;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarListActivity;
import www.youcku.com.youchebutler.activity.login.NotNetWorkActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.NewCarDetailActivity;
import www.youcku.com.youchebutler.adapter.CarContactAdapter;
import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.bean.CarSourListBean;
import www.youcku.com.youchebutler.bean.MarkBean;
import www.youcku.com.youchebutler.bean.NewContactBean;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.utils.SlideInOutLeftItemAnimator;
import www.youcku.com.youchebutler.view.RefreshLayout;
import www.youcku.com.youchebutler.view.SectionDecoration;
import www.youcku.com.youchebutler.view.SideBar;

/**
 * Implements CarSourceView so the presenter can deliver results to onDataLoaded; the
 * View.OnClickListener role only reports a lost connection.
 */
public class CarSourceItemFragment extends MVPBaseFragment<CarSourceView, CarSourcePresenter> implements View.OnClickListener, CarSourceView {
    public LinearLayoutManager layoutManager;
    /**
     * Region id taken from the server's linkage_id on the first type-0 load, or "all" when that
     * value is empty.
     */
    public String currentLinkageId;
    public RecyclerView recyclerView;
    public SideBar sideBar;
    /**
     * City name placed in the request url and sent as city_name; after an address selection it
     * becomes the display label built there, such as a single place name or a count like "城市(2)".
     */
    public String city ;
    /**
     * Maps a display label to a "prefix#id" value, such as a model name to "config_id#" plus its
     * id or a place name to "city_id#" plus its id; it is passed to CarListActivity as
     * allSelectMap.
     */
    public HashMap<String,String> selectedFilters;
    /**
     * JSON filter sent as all_select; its config_id, brand, province_id and city_id keys are
     * rewritten by refresh, row taps and address selection.
     */
    public String filterJson;
    public RefreshLayout refreshLayout;
    /**
     * Place name to id from the last address selection; while null, requestCarList also sends
     * city_name.
     */
    public HashMap<String, String> selectMap;
    public RelativeLayout contentLayout;
    public LinearLayout loadingLayout;
    public Button retryButton;
    public TextView moreView;
    /**
     * 0 loads the warehouse model list and opens CarListActivity on tap; 1 loads the appointment
     * list and opens NewCarDetailActivity.
     */
    public int type;
    /**
     * The refresh header image's animation, started each time the pull stage changes.
     */
    public AnimationDrawable refreshAnimation;
    /**
     * Last pull stage shown in the refresh header (0, 1 or 2), so the header is only touched when
     * the stage changes.
     */
    public int pullState = 0;
    /**
     * Counts type-0 loads that applied linkage_id; only a zero value triggers that step, and
     * changeCity resets it.
     */
    public int loadCount = 0;
    /**
     * Restored from and saved to the instance state under "linkage_id".
     */
    public String linkageId;




    /**
     * Builds a tab with its list type and starting city. Both are set as fields rather than placed
     * in the arguments bundle, so after recreation they come back only through onSaveInstanceState
     * and onCreate.
     */
    public static CarSourceItemFragment newInstance(int type,String city) {
        CarSourceItemFragment f = new CarSourceItemFragment();
        f.type = type;
        Bundle args = new Bundle();
        f.setArguments(args);
        f.city = city;
        return f;
    }

    /**
     * Builds the request for the current type and passes it to the presenter, which answers
     * through onDataLoaded. The endpoint goes in under the "url" key beside the form parameters.
     * Type 0 sends the filter JSON, the first sort key, the token and always page 1; type 1 sends
     * only the url, with uid in its query; any other type keeps the default url and sends no form
     * fields.
     */
    public final void requestCarList() {
        String carApiUrl = "https://api.carsource.example/app/WarehouseAPI/get_cars_config?uid=" + userId + "&city_name=" + city;
        HashMap<String, String> params = new HashMap<>();
        switch (type) {
            case 0:
                carApiUrl = "https://api.carsource.example/app/WarehouseAPI/get_cars_config?uid=" + userId + "&city_name=" + city;
                params.put("uid", userId);
                params.put("all_select", filterJson);
                params.put("order", UiOptions.sortFieldKeys[0]);
                params.put("token", token);
                params.put("page", "1");
                // city_name is posted only while selectMap is null; once a selection exists, the
                // region comes from province_id and city_id inside all_select.
                if (selectMap == null) {
                    params.put("city_name", city);
                }
                break;
            case 1:
                carApiUrl = "https://api.carsource.example/app/AppointmentAPI/appointment_list?uid=" + userId;
                break;
        }

        params.put("url", carApiUrl);
        presenter.loadCars(params, type);
    }





    /**
     * Inflates the layout, prepares the filter state, and starts the first load only when the
     * network is up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        initViews(view);
        // These must exist before requestCarList, which reads filterJson, and before the 最近7日
        // and retry taps, even offline; car_age starts at "0-all".
        selectedFilters = new HashMap<>();
        selectedFilters.put("car_age","0-all");
        // filterJson starts from AppUtils.buildAllFilterJson; later taps read car_age and
        // kilometre from it, so a missing key there makes those taps throw JSONException and open
        // nothing.
        filterJson = AppUtils.buildAllFilterJson();
        // Offline start: the request is skipped. Tapping the loading layout retries; the retry
        // button opens the no-network screen.
        if (!NetworkUtil.isNetworkAvailable()) {
            loadingLayout.setVisibility(View.VISIBLE);
            loadingLayout.setOnClickListener(this::onRetryClick);
            retryButton.setOnClickListener(v -> openNoNetwork(v));
            return view;
        }

        // The result arrives later in onDataLoaded, which hides the loading layout and builds the
        // list.
        requestCarList();

        return view;
    }

    /**
     * Retry from the loading layout: when offline it shows a dialog and stops; when online it
     * shows a loading dialog, which onDataLoaded dismisses, then requests the list.
     */
    private void onRetryClick(View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            DialogHelper.showNoNetworkDialog(getActivity());
            return;
        }
        DialogHelper.showLoadingDialog(getActivity());
        requestCarList();
    }
    /**
     * Opens the no-network screen from the retry button.
     */
    private void openNoNetwork(View view) {
        Intent intent = new Intent(getActivity(), NotNetWorkActivity.class);
        startActivity(intent);
    }
    /**
     * Switches the tab to another city and reloads from a fresh filter. Resetting loadCount lets
     * the next type-0 result apply linkage_id again, and clearing selectMap makes the request
     * carry city_name.
     */
    public void changeCity(String city){
        this.city = city;
        filterJson = AppUtils.buildAllFilterJson();
        loadCount = 0;
        selectMap = null;
        requestCarList();
    }


    /**
     * Sets the refresh header and its listeners; onDataLoaded calls this after each successful
     * load.
     */
    public final void initRefresh() {
        refreshLayout.setHeaderLayout(R.layout.grzx_refresh);
        refreshLayout.setReboundAnimationDuration(1000);
        //下拉过程监听，用于更改下拉箭头
        refreshLayout.setOnScrollListener((header, dragViewHeight, refreshViewHeight, loadViewHeight, scrollY, count) -> {
            // Only a downward pull (scrollY zero or negative) while count is false updates the
            // header. Stage 2 starts once the pull reaches loadViewHeight times dragViewHeight,
            // and stage 1 once it passes refreshViewHeight times dragViewHeight. For example, with
            // dragViewHeight 2, refreshViewHeight 60 and loadViewHeight 100, a pull of 130 gives
            // stage 1 and a pull of 200 gives stage 2.
            if (scrollY <= 0 && !count) {
                int absScrollY = Math.abs(scrollY);
                int state;
                if (absScrollY >= loadViewHeight * dragViewHeight) {
                    state = 2;
                } else if (absScrollY > refreshViewHeight * dragViewHeight) {
                    state = 1;
                } else {
                    state = 0;
                }
                if (state == pullState) return;
                //状态没变，无需刷新
                pullState = state;
                ImageView refreshImage = header.findViewById(R.id.grzx_ifresh_image);
                // The header image's background must be an AnimationDrawable; the cast throws
                // ClassCastException for any other drawable type.
                refreshAnimation = (AnimationDrawable) refreshImage.getBackground();
                if (refreshAnimation != null) {
                    refreshAnimation.start();
                }
                TextView tv = header.findViewById(R.id.grzx_refresh_text);
                // Stages 0 and 1 show the same prompt; only stage 2 asks the user to release.
                switch (pullState) {
                    case 1:
                    case 0:
                        tv.setText("下拉可以刷新");
                        break;
                    case 2:
                        tv.setText("松开立即刷新");
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshLayout.RefreshListener() {
            @Override
            public void onRefreshing(View headerView) {
                TextView tv = headerView.findViewById(R.id.grzx_refresh_text);
                tv.setText("正在刷新数据中...");
            }

            /**
             * 刷新完成执行
             */
            @Override
            public void onRefreshFinished(View headerView) {
                TextView tv = headerView.findViewById(R.id.grzx_refresh_text);
                tv.setText("刷新完成");
            }
            @Override
            public void onRefresh() {
                // Posts the reload one second later on the current thread's looper; the header
                // stays in its refreshing state until onDataLoaded calls finishRefresh.
                new Handler().postDelayed(this::refreshData, 1000);
            }

            // A refresh drops any model or brand choice by resetting config_id and brand to "all",
            // but keeps the region and the other keys. If filterJson does not parse, it is left as
            // it is and the request still goes out.
            private void refreshData() {
                try {
                    JSONObject selectData = new JSONObject(filterJson);
                    selectData.put("config_id","all");
                    selectData.put("brand","all");
                    filterJson = String.valueOf(selectData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                requestCarList();

            }
        });


    }

    /**
     * Maps a side-bar tag to the list: the first contact whose index tag equals the touched tag is
     * scrolled to the top with zero offset, and the phone vibrates for 100 ms. An empty tag, a tag
     * with no match, or an empty list does nothing. The listener searches the list passed in, and
     * each load passes its own new list.
     */
    public final void initSideBar(List<NewContactBean> contacts) {
        sideBar.setIndexChangeListener(tag -> {
            if (!TextUtils.isEmpty(tag) && contacts.size() > 0) {
                for (int i = 0; i < contacts.size(); i++) {
                    if (tag.equals(contacts.get(i).getIndexTag())) {
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        VibrateUtil.vibrate(YouCeKuApplication.getAppContext(), 100);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Gives the refresh layout the RecyclerView, which initViews creates in code rather than
     * finding it in the layout.
     */
    public final void bindSideBarIndex() {
        refreshLayout.setRefreshView(recyclerView);
    }


    /**
     * Looks up the views and wires the "more" button; the RecyclerView and its LinearLayoutManager
     * are built with the application context.
     */
    public final void initViews(View view) {
        Application application = getActivity().getApplication();
        moreView = view.findViewById(R.id.more);
        loadingLayout = view.findViewById(R.id.ll_loading);
        retryButton = view.findViewById(R.id.bt_retry);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = new RecyclerView(application);
        sideBar = view.findViewById(R.id.sidebar);
        contentLayout = view.findViewById(R.id.rlContent);
        layoutManager = new LinearLayoutManager(application);
        recyclerView.setLayoutManager(layoutManager);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens CarListActivity with the current filter, no model chosen, and up_7_day set
                // to "1". car_age and kilometre are read from filterJson; if either is missing,
                // getString throws, the exception is printed and nothing opens.
                try {
                    Intent intent = new Intent(getActivity(), CarListActivity.class);
                    JSONObject selectData = new JSONObject(filterJson);
                    intent.putExtra("carAge","0-all");
                    intent.putExtra("carAge",selectData.getString("car_age"));
                    intent.putExtra("carMileage",selectData.getString("kilometre"));
                    intent.putExtra("allSelectMap", selectedFilters);
                    intent.putExtra("up_7_day", "1");
                    intent.putExtra("all_select",filterJson);
                    intent.putExtra("fromPage","from_car_source");
                    intent.putExtra("carAddressSelect",selectMap);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Receives the presenter's answer. It first clears the loading layout, the refresh state and
     * the loading dialog; a non-200 code shows data's text as a toast, and 200 rebuilds the whole
     * list from config_arr.
     */
    @Override
    public void onDataLoaded(int code, Object data) {
        loadingLayout.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        DialogHelper.dismissLoadingDialog();
        if (code != 200) {
            String errorMsg = data.toString();
            // Connection failures are recognised by the text "failed to connect to" and shown as a
            // fixed server-connection message instead of the raw error.
            if (errorMsg.contains("failed to connect to")){
                ToastUtils.show(CarSourceItemFragment.this.getActivity(), "无法连接服务器");
            }else{
                ToastUtils.show(CarSourceItemFragment.this.getActivity(), errorMsg);
            }
        } else {
            JSONObject jsonObject = (JSONObject) data;
            // Any failure inside this try, including a missing config_arr or linkage_id, is
            // printed and shown as a parse-error toast, leaving the previous list in place.
            try {
                JSONArray carArray = jsonObject.getJSONArray("config_arr");
                Gson gson = new Gson();
                JsonParser parser = new JsonParser();
                JsonArray jsonArray = parser.parse(carArray.toString()).getAsJsonArray();

                StringBuilder sideBarIndexBuilder = new StringBuilder();
                List<NewContactBean> contactList = new ArrayList<>();
                ArrayList<CarSourListBean> carSourListBeans = new ArrayList<>();
                // First pass: skips sections whose mark contains "最近7日" and joins the remaining
                // marks, in server order, into one string that becomes the side-bar index. A null
                // mark is appended as the text "null".
                for (JsonElement jsonElement : jsonArray) {
                    CarSourListBean bean = gson.fromJson(jsonElement, CarSourListBean.class);
                    if (bean.getMark()!=null && bean.getMark().contains("最近7日")) {
                        continue;
                    }
                    sideBarIndexBuilder.append(bean.getMark());
                    carSourListBeans.add(bean);
                }
                // Second pass flattens each section into rows. For each info entry, a brand row
                // comes first when the brand is non-null, non-empty and not "不限"; that row has a
                // brand but no config id. Then one model row follows per brand_info item, tagged
                // with the section mark, or named "全部车辆" and tagged "全" when its config_id is
                // "all". Sections with no info are skipped.
                for (int i = 0; i < carSourListBeans.size(); i++) {
                    CarSourListBean sectionDelegate = carSourListBeans.get(i);
                    List<CarSourListBean.InfoBean> infoList = sectionDelegate.getInfo();
                    if (infoList == null) {
                        continue;
                    }
                    for (int j = 0; j < infoList.size(); j++) {
                        CarSourListBean.InfoBean info = infoList.get(j);
                        String brand = info.getBrand();
                        if (brand != null & !"".equals(brand) & !"不限".equals(brand)) {
                            NewContactBean brcon = new NewContactBean();
                            brcon.setBrand(brand);
                            brcon.setName(brand);
                            brcon.setImgPath(info.getPic());
                            brcon.setIndexTag(sectionDelegate.getMark());
                            contactList.add(brcon);
                        }
                        List<CarSourListBean.InfoBean.BrandInfoBean> brandInfoList = info.getBrand_info();
                        if (brandInfoList!=null) {
                            for (CarSourListBean.InfoBean.BrandInfoBean brandInfo : brandInfoList) {
                                NewContactBean bean = new NewContactBean();
                                bean.setCount(brandInfo.getCount());
                                if ("all".equals(brandInfo.getConfig_id())) {
                                    bean.setName("全部车辆");
                                    bean.setIndexTag("全");
                                }else{
                                    bean.setName(brandInfo.getType_name());
                                    bean.setIndexTag(sectionDelegate.getMark());
                                }
                                bean.setNcId(brandInfo.getN_c_id());
                                bean.setConfigId(brandInfo.getConfig_id());
                                bean.setMinPrice(brandInfo.getMin_price());
                                bean.setImgPath(brandInfo.getPic_surface_1());
                                contactList.add(bean);
                            }
                        }
                    }
                }

                // Each "*" in the index string becomes "全", the same tag given to rows whose
                // config_id is "all".
                String indexStr = sideBarIndexBuilder.toString().replace("*", "全");
                sideBar.setIndexStr(indexStr);
                // The adapter is rebuilt on each load and gives each bound row a click handler;
                // the row's bean is read from contactList by position.
                CarContactAdapter adapter = new CarContactAdapter(getActivity(), contactList, type) {
                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        super.onBindViewHolder(holder, position);
                        NewContactBean bean = contactList.get(position);
                        holder.itemView.setOnClickListener(v -> handleContactClick(bean, v));

                    }

                    // Type 0 records the row's choice in filterJson and selectedFilters through
                    // applyFilter, then opens CarListActivity; type 1 opens the new-car detail for
                    // the row's n_c_id.
                    private void handleContactClick(NewContactBean bean, View v) {
                        switch (CarSourceItemFragment.this.type) {
                            case 0:
                                try {
                                    Intent intent = new Intent(CarSourceItemFragment.this.getActivity(), CarListActivity.class);
                                    // selectData is parsed before applyFilter, so car_age and
                                    // kilometre come from the filter as it was, while all_select
                                    // below carries the updated one. A missing car_age or
                                    // kilometre throws and no screen opens, although applyFilter
                                    // has already changed the filter.
                                    JSONObject selectData = new JSONObject(filterJson);
                                    applyFilter(bean.getConfigId(), bean.getBrand(), bean.getName());
                                    intent.putExtra("carAge","0-all");
                                    intent.putExtra("carAge",selectData.getString("car_age"));
                                    intent.putExtra("carMileage",selectData.getString("kilometre"));
                                    intent.putExtra("allSelectMap", selectedFilters);
                                    // The "全部车辆" row sends no carType extra; every other row sends
                                    // its name.
                                    if (!"全部车辆".equals(bean.getName()))
                                    intent.putExtra("carType",bean.getName());
                                    intent.putExtra("config_id", bean.getConfigId());
                                    intent.putExtra("brand", bean.getBrand());
                                    intent.putExtra("all_select",filterJson);
                                    intent.putExtra("fromPage","from_car_source");
                                    intent.putExtra("carAddressSelect",selectMap);
                                    startActivity(intent);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 1:
                                Intent intent = new Intent(CarSourceItemFragment.this.getActivity(), NewCarDetailActivity.class);
                                intent.putExtra("n_c_id", bean.getNcId());
                                startActivity(intent);
                                break;
                        }
                    }
                };
                // One mark per row, in the same order, so the decoration can look up the group of
                // each adapter position.
                List<MarkBean> linkedList = buildMarkList(contactList);
                // Removes the previous load's decoration at index 0 so headers do not stack; this
                // relies on the section decoration being the list's only decoration.
                if (recyclerView.getItemDecorationCount() > 0) {
                    recyclerView.removeItemDecorationAt(0);
                }
                recyclerView.addItemDecoration(new SectionDecoration(getActivity(), linkedList, sideBar
                        , new SectionDecoration.GroupProvider() {
                    @Override
                    public String getGroupTitle(int position) {
                        // Positions past the mark list, or with a null mark, give an empty title
                        // and the group id "-1".
                        if (position<linkedList.size()){
                            if (linkedList.get(position).getMark()!=null) {
                                return linkedList.get(position).getMark();
                            }
                        }
                        return "";
                    }

                    @Override
                    public String getGroupId(int position) {
                        if (position<linkedList.size()){
                            if (linkedList.get(position).getMark()!=null) {
                                return linkedList.get(position).getMark();
                            }
                        }
                        return "-1";                    }
                }));

                initSideBar(contactList);
                contentLayout.setVisibility(View.GONE);
                recyclerView.setItemAnimator(new SlideInOutLeftItemAnimator(recyclerView));
                recyclerView.setAdapter(adapter);
                // The refresh listeners and the list binding are set again after each load.
                initRefresh();
                bindSideBarIndex();
                // Only the first type-0 load after creation or changeCity applies the server's
                // linkage_id as the region. loadCount goes up before the region request, so the
                // answer to that request skips this block. A response without linkage_id throws
                // JSONException here and shows the parse-error toast.
                if (type == 0 && loadCount == 0) {
                    String linkageId = jsonObject.getString("linkage_id");
                    currentLinkageId = linkageId;
                    loadCount++;
                    if (StringUtils.isEmpty(linkageId)) {
                        currentLinkageId = "all";
                    }
                    // Example: with city "上海市" and an empty linkage_id, the map is {"上海市": "all"}.
                    // The address step treats it as a municipality, stores "上海市" as
                    // "province_id#all", and sends province_id ["all"].
                    HashMap<String, String> properyIdMap = new HashMap<>();
                    properyIdMap.put(city, currentLinkageId);
                    Intent intent = new Intent();
                    intent.putExtra("carAddressSelect", properyIdMap);
                    handleSelectResult(intent);

                }

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(getActivity(), "数据解析出错");
            }
        }


        DialogHelper.dismissLoadingDialog();
    }


    /**
     * Records a model or brand choice in both filter forms. A non-null configId filters by model
     * with brand "all"; a null one, as on brand rows, filters by brand with config_id "all".
     * "全部车辆" is passed on as "车型", so no label is stored for it.
     */
    public final void applyFilter(String configId, String brand, String typeName) {
        String displayName = "全部车辆".equals(typeName) ? "车型" : typeName;
        updateSelectedFilters(configId, brand, displayName);
        try {
            JSONObject selectData = new JSONObject(filterJson);
            if (configId != null) {
                selectData.put("config_id", configId);
                selectData.put("brand", "all");
            } else {
                selectData.put("config_id","all");
                selectData.put("brand", brand);
            }
            filterJson = String.valueOf(selectData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Removes the first entry whose value holds "brand#" or "config_id#", then maps typeName to
     * "config_id#" plus the id, or to "brand#" plus the brand. Example: picking model X with
     * config id "12" after a brand row drops the brand entry and leaves X mapped to
     * "config_id#12". A "车型" label removes the old entry and adds none.
     */
    public final void updateSelectedFilters(String configId, String brand, String typeName) {
        String previousTypeName = "";
        for (String key : selectedFilters.keySet()) {
            String value = selectedFilters.get(key);
            if (value != null && (value.contains("brand#") || value.contains("config_id#"))) {
                previousTypeName = key;
                break;
            }
        }
        if (!"".equals(previousTypeName)) {
            selectedFilters.remove(previousTypeName);
        }
        if (configId != null) {
            if (!"车型".equals(typeName)){
                selectedFilters.put(typeName, "config_id#" + configId);
            }
        } else {
            if (!"车型".equals(typeName)){
                selectedFilters.put(typeName, "brand#" + brand);
            }
        }
    }
    /**
     * Turns the selection in data's "carAddressSelect" into region filters. Old province_id and
     * city_id entries leave selectedFilters; the new ids go into province_id or city_id of
     * filterJson, with "all" on the side not used. It also resets config_id and brand to "all" and
     * sets city to the display label. handleSelectResult runs it just before applyAddressSelect.
     */
    public final void onCarAddressSelected(Intent data) {
        StringBuilder displayCity = new StringBuilder();
        selectMap = (HashMap<String, String>) data.getSerializableExtra("carAddressSelect");
        boolean municipality = false;
        // A null or empty selection means the whole country: both id arrays become ["all"], no
        // region entry is added, and the label is "全国".
        if (selectMap == null || selectMap.size() == 0) {
            displayCity.append("全国");
        } else {
            // Selected names are joined as "/name/name", and the tests below look for province,
            // region or municipality words anywhere in that string.
            for (String city : selectMap.keySet()) {
                displayCity.append("/");
                displayCity.append(city);
            }
        }
        List<String> keysToRemove = new ArrayList<>();
        // Creates the map if it does not exist yet, since the loop below reads it.
        if (selectedFilters == null) {
            selectedFilters = new HashMap<>();
        }
        for (String filterKey : selectedFilters.keySet()) {
            String filterValue = selectedFilters.get(filterKey);
            if (filterValue != null && (filterValue.contains("province_id") || filterValue.contains("city_id"))) {
                keysToRemove.add(filterKey);
            }
        }
        for (String key : keysToRemove) {
            selectedFilters.remove(key);
        }
        String cityName = displayCity.toString();
        JSONArray provData = new JSONArray();
        JSONArray cityData = new JSONArray();
        // Municipality mode needs one of the four municipality names and none of "省", "新疆" or
        // "内蒙古". In that mode every id goes to province_id with a "province_id#" entry, several
        // keys show as "城市(n)", and city_id stays "all".
        if (!cityName.contains("省") && !cityName.contains("新疆") && !cityName.contains("内蒙古") && (cityName.contains("北京市") || cityName.contains("天津市") || cityName.contains("上海市") || cityName.contains("重庆市"))) {
            municipality = true;
        }
        if (cityName.contains("全国")) {
            cityName = "全国";
            provData.put("all");
            cityData.put("all");
        } else if (municipality) {
            for (String key : selectMap.keySet()) {
                cityName = key;
                selectedFilters.put(cityName, "province_id#" + selectMap.get(cityName));
                provData.put(selectMap.get(cityName));
            }
            int size = selectMap.size();
            if (size > 1){
                cityName = "城市" + "(" + size + ")";
            }
            cityData.put("all");
        } else if (!cityName.contains("省") && !cityName.contains("西藏") && !cityName.contains("广西") && !cityName.contains("香港") && !cityName.contains("澳门") && !cityName.contains("新疆") && !cityName.contains("内蒙古") || cityName.contains("北京市") || cityName.contains("天津市") || cityName.contains("上海市") || cityName.contains("宁夏") || cityName.contains("重庆市")) {
            // 不含任何省级名称时按城市筛选，否则按省市筛选
            if (!cityName.contains("省") && !cityName.contains("西藏") && !cityName.contains("广西") && !cityName.contains("香港") && !cityName.contains("澳门") && !cityName.contains("宁夏") && !cityName.contains("新疆") && !cityName.contains("内蒙古") && !cityName.contains("北京市") && !cityName.contains("天津市") && !cityName.contains("上海市") && !cityName.contains("重庆市")) {
                // Reached when the name has none of the province, region or municipality words:
                // each id goes to city_id with a "city_id#" entry, and province_id stays "all".
                // Example: a single key "苏州市" gives the label "苏州市", and two city keys give
                // "城市(2)".
                for (String key : selectMap.keySet()) {
                    cityName = key;
                    cityData.put(selectMap.get(cityName));
                    selectedFilters.put(cityName, "city_id#" + selectMap.get(cityName));
                }
                int size = selectMap.size();
                if (size > 1){
                    cityName = "城市" + "(" + size + ")";
                }
                provData.put("all");
            } else {
                // Mixed selections, such as a municipality together with a province, or any name
                // with "宁夏", land here: ids go to province_id and several keys show as "省市(n)".
                for (String key : selectMap.keySet()) {
                    cityName = key;
                    provData.put(selectMap.get(cityName));
                    selectedFilters.put(cityName, "province_id#" + selectMap.get(cityName));
                }
                int size = selectMap.size();
                if (size > 1){
                    cityName = "省市" + "(" + size + ")";
                }
                cityData.put("all");
            }
        } else {
            // Any other selection with a province or region word, such as "江苏省" or "西藏", is
            // filtered by province; several keys show as "省份(n)".
            for (String key : selectMap.keySet()) {
                cityName = key;
                provData.put(selectMap.get(cityName));
                selectedFilters.put(cityName, "province_id#" + selectMap.get(cityName));
            }
            int size = selectMap.size();
            if (size > 1){
                cityName = "省份" + "(" + size + ")";
            }
            cityData.put("all");
        }
        // The label becomes city, which requestCarList puts in its url query.
        city = cityName;
        try {
            // A change of region also clears any model or brand choice in filterJson.
            JSONObject selectData = new JSONObject(filterJson);
            selectData.put("province_id", provData);
            selectData.put("city_id", cityData);
            selectData.put("config_id","all");
            selectData.put("brand", "all");
            filterJson = String.valueOf(selectData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies an address selection: shows a loading dialog, which onDataLoaded later dismisses,
     * then runs onCarAddressSelected and applyAddressSelect in that order. A null intent does
     * nothing.
     */
    public void handleSelectResult(Intent data) {
        if (data == null) return;
            DialogHelper.showLoadingDialog(getContext());
            onCarAddressSelected(data);
            applyAddressSelect(data);
    }

    /**
     * Repeats the same classification on the same extra, then also passes the label to the parent
     * fragment and requests the list with the new province_id and city_id. It leaves config_id and
     * brand alone, but the call just before has already set them to "all". It expects
     * selectedFilters to be non-null.
     */
    public final void applyAddressSelect(Intent data) {
        selectMap = (HashMap<String, String>) data.getSerializableExtra("carAddressSelect");
        StringBuilder displayCity = new StringBuilder();
        boolean municipality = false;
        if (selectMap == null || selectMap.size() == 0) {
            displayCity.append("全国");
        } else {
            for (String city : selectMap.keySet()) {
                displayCity.append("/");
                displayCity.append(city);
            }
        }
        List<String> keysToRemove = new ArrayList<>();
        for (String filterKey : selectedFilters.keySet()) {
            String filterValue = selectedFilters.get(filterKey);
            if (filterValue != null && (filterValue.contains("province_id") || filterValue.contains("city_id"))) {
                keysToRemove.add(filterKey);
            }
        }
        for (String key : keysToRemove) {
            selectedFilters.remove(key);
        }
        String cityName = displayCity.toString();
        JSONArray provData = new JSONArray();
        JSONArray cityData = new JSONArray();
        if (!cityName.contains("省") && !cityName.contains("新疆") && !cityName.contains("内蒙古") && (cityName.contains("北京市") || cityName.contains("天津市") || cityName.contains("上海市") || cityName.contains("重庆市"))) {
            municipality = true;
        }
        if (cityName.contains("全国")) {
            cityName = "全国";
            provData.put("all");
            cityData.put("all");
        } else if (municipality) {
            for (String key : selectMap.keySet()) {
                cityName = key;
                selectedFilters.put(cityName, "province_id#" + selectMap.get(cityName));
                provData.put(selectMap.get(cityName));
            }
            int size = selectMap.size();
            if (size > 1){
                cityName = "城市" + "(" + size + ")";
            }
            cityData.put("all");
        } else if (!cityName.contains("省") && !cityName.contains("西藏") && !cityName.contains("广西") && !cityName.contains("香港") && !cityName.contains("澳门") && !cityName.contains("新疆") && !cityName.contains("内蒙古") || cityName.contains("北京市") || cityName.contains("天津市") || cityName.contains("上海市") || cityName.contains("宁夏") || cityName.contains("重庆市")) {
            // 不含任何省级名称时按城市筛选，否则按省市筛选
            if (!cityName.contains("省") && !cityName.contains("西藏") && !cityName.contains("广西") && !cityName.contains("香港") && !cityName.contains("澳门") && !cityName.contains("宁夏") && !cityName.contains("新疆") && !cityName.contains("内蒙古") && !cityName.contains("北京市") && !cityName.contains("天津市") && !cityName.contains("上海市") && !cityName.contains("重庆市")) {
                for (String key : selectMap.keySet()) {
                    cityName = key;
                    cityData.put(selectMap.get(cityName));
                    selectedFilters.put(cityName, "city_id#" + selectMap.get(cityName));
                }
                int size = selectMap.size();
                if (size > 1){
                    cityName = "城市" + "(" + size + ")";
                    ((OldCarSourceFragment)getParentFragment()).updateSelectedCity(cityName);
                }
                provData.put("all");
            } else {
                for (String key : selectMap.keySet()) {
                    cityName = key;
                    provData.put(selectMap.get(cityName));
                    selectedFilters.put(cityName, "province_id#" + selectMap.get(cityName));
                }
                int size = selectMap.size();
                if (size > 1){
                    cityName = "省市" + "(" + size + ")";
                }
                cityData.put("all");
            }
        } else {
            for (String key : selectMap.keySet()) {
                cityName = key;
                provData.put(selectMap.get(cityName));
                selectedFilters.put(cityName, "province_id#" + selectMap.get(cityName));
            }
            int size = selectMap.size();
            if (size > 1){
                cityName = "省份" + "(" + size + ")";
            }
            cityData.put("all");
        }
        // The parent fragment must be an OldCarSourceFragment, which receives the label through
        // updateSelectedCity.
        city = cityName;
        ((OldCarSourceFragment)getParentFragment()).updateSelectedCity(cityName);
        try {
            JSONObject selectData = new JSONObject(filterJson);
            selectData.put("province_id", provData);
            selectData.put("city_id", cityData);
            filterJson = String.valueOf(selectData);
            // The request is inside the try, so if filterJson does not parse, no request is sent.
            requestCarList();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Builds one MarkBean per contact, carrying its index tag, so the list has the same order and
     * size as contactList.
     */
    public final List<MarkBean> buildMarkList(List<NewContactBean> contactList) {
        List<MarkBean> linkedList = new ArrayList<>();
        for (int i = 0; i < contactList.size(); i++) {
            MarkBean b = new MarkBean();
            b.setMark(contactList.get(i).getIndexTag());
            linkedList.add(b);
        }
        return linkedList;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only reports a lost connection with a toast; with a connection the click does nothing.
     */
    @Override
    public void onClick(View v) {
        boolean networkAvailable = NetworkUtil.isNetworkAvailable();
        if (!networkAvailable) {
            ToastUtils.show(getActivity(), "似乎与互联网断开了连接");
        }
    }

    /**
     * On recreation, restores the fields that newInstance sets outside the arguments, plus
     * selectMap and linkageId.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            linkageId = savedInstanceState.getString("linkage_id");
            city = savedInstanceState.getString("city");
            selectMap = (HashMap<String, String>) savedInstanceState.getSerializable("selectMap");
            type = savedInstanceState.getInt("type");
        }
    }

    /**
     * Saves the same fields; the keys must match the ones read in onCreate.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString("linkage_id",linkageId);
            outState.putString("city",city);
            outState.putSerializable("selectMap",selectMap);
            outState.putInt("type",type);

        }
    }

}
