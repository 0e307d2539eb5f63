/*
 * Shows vehicle-count statistics for one filter set as a scrolling list of sections, and lets the
 * user drop filters, save the filter set, open a detail screen for one item, or share a section.
 * The filters exist in two forms: allSelect is the JSON text sent to the statistics endpoint, and
 * allSelectMap maps each visible label to a "field#value" string. onCreate builds the removable
 * label row from the map and calls renderData, which either draws the statistics JSON passed in or
 * asks the presenter to fetch it. The presenter answers through onResponse, which calls renderData
 * again, or through onText. Removing a label edits both filter forms and then refetches; the back
 * button returns the trimmed map to the caller.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.ChartHelper;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import unnamed.DataStatisticsManager;
import unnamed.DataStatisticsPresenter;
import unnamed.DialogHelper;
import unnamed.LinearLayoutConfig;
import unnamed.MessageListener;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.StaticsBarChatLayoutAdapter;
import www.youcku.com.youchebutler.adapter.StaticsLinearLayoutAdapter;
import www.youcku.com.youchebutler.adapter.StaticsPieChatLayoutAdapter;
import www.youcku.com.youchebutler.adapter.StaticsTopLinearLayoutAdapter;
import www.youcku.com.youchebutler.bean.DataStatisticsBean;
import www.youcku.com.youchebutler.bean.DataStatisticsSaveBean;
import www.youcku.com.youchebutler.bean.StaticsBean;
import www.youcku.com.youchebutler.databinding.ActivityDataStatisticsBinding;
import www.youcku.com.youchebutler.databinding.MineTopLayoutBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * The activity is the MVP view for DataStatisticsPresenter, which reports back through onResponse
 * and onText. It is also a chart listener, although the charts built in renderData register their
 * own anonymous listeners. The presenter, token and userId used below are inherited from
 * MVPBaseActivity.
 */
public class DataStatisticsActivity extends MVPBaseActivity<MessageListener, DataStatisticsPresenter> implements OnChartValueSelectedListener, MessageListener {
    /**
     * JSON object text of the current filters. It is sent as all_select on every fetch, rewritten
     * when a label is removed, and parsed into a fresh JSONObject by every openDetail, so it must
     * stay valid JSON.
     */
    public String allSelect;
    public ActivityDataStatisticsBinding binding;
    /**
     * The single statistics popup that may be on screen. showPopup replaces it, a pie deselection
     * dismisses it, and scrolling more than 10px in one step also dismisses it.
     */
    public PopupWindow popupWindow;
    /**
     * Set once a warehouse bar tap has started the detail screen and cleared in onResume. While it
     * is set, further bar selections return at once, so repeated taps before the user comes back
     * cannot stack several detail screens.
     */
    public boolean clickLocked;
    /**
     * Maps each filter label shown in labelsView to a "field#value" string, for example a key
     * whose value is "province_id#5". onLabelClicked splits the value on '#' to find the JSON
     * field to reset, and the save path uses it to sort labels into title and condition.
     */
    public HashMap<String, String> allSelectMap;

    /**
     * Expander handler that switches labelsView between the collapsed list (first four labels) and
     * the full list. The view parameter is not read. For example, with five filters plus the save
     * label, the collapsed view shows 4 children; a tap shows all 6 with an up arrow, and the next
     * tap finds 6 >= 5 and restores the four with a down arrow.
     */
    private void refreshLabels(ArrayList<String> allLabels, ArrayList<String> shortLabels, View view) {
        // The current child count is the only record of which list is on screen, so this must be
        // read before setLabels changes it.
        int count = binding.labelsView.getChildCount();
        if (count < 5) {
            // When the full list is already four labels or fewer, it equals the collapsed list, so
            // nothing is redrawn and the arrow is left as it is.
            if (count != allLabels.size()) {
                binding.labelsView.setLabels(allLabels);
                binding.labelsView.invalidate();
                binding.picNull2.setBackgroundResource(R.drawable.ic_arrow_top);
            }
        } else {
            binding.labelsView.setLabels(shortLabels);
            binding.labelsView.invalidate();
            binding.picNull2.setBackgroundResource(R.drawable.ic_arrow_bottom);
        }
    }

    /**
     * Handles a tap on a label. The save label stores the current filter set; any other label
     * removes that filter and refetches. allLabels and shortLabels are the lists captured by
     * onCreate's lambdas. They are edited in place, so later expander taps in refreshLabels see
     * the shortened lists.
     */
    private void onLabelClicked(ArrayList<String> allLabels, ArrayList<String> shortLabels, TextView text, Object data, int position) {
        String label = data.toString();
        StringBuilder titleBuilder, conditionBuilder;
        List<DataStatisticsSaveBean> list;
        DataStatisticsSaveBean bean;

        // "保存" is the save label that onCreate always appends after the filter labels.
        if ("保存".equals(label)) {
            DataStatisticsManager dataStatisticsManager = DataStatisticsManager.getInstance();
            // The saved records are looked up by the current allSelect text. Any match means this
            // filter set was stored before, and the code only shows a toast instead of inserting a
            // duplicate.
            list = dataStatisticsManager.findByAllSelect(allSelect);
            titleBuilder = new StringBuilder();
            conditionBuilder = new StringBuilder();
            if (list == null || list.size() == 0) {
                bean = new DataStatisticsSaveBean();
                bean.setAllSelect(allSelect);
                // The map may be null or empty when saving. In that case both builders stay empty
                // and both texts fall back to their default values below.
                if (allSelectMap != null && allSelectMap.size() > 0) {
                    Set<String> set = allSelectMap.keySet();
                    for (String key : set) {
                        String value = allSelectMap.get(key);
                        // Labels whose value names province_id go into the title; all other
                        // labels, including those with a null value, go into the condition. For
                        // example, keys A→"province_id#5" and B→"appearance_color_list#3" give
                        // titleBuilder ",A" and conditionBuilder ",B".
                        if (value == null || !value.contains("province_id")) {
                            conditionBuilder.append(",").append(key);
                        } else {
                            titleBuilder.append(",").append(key);
                        }
                    }
                }
                String title = titleBuilder.toString();
                // substring(1) drops the leading comma, so ",A,C" becomes "A,C". An empty builder
                // has no comma and gets the fixed fallback title instead.
                if (title.contains(",") && title.length() > 0) {
                    title = title.substring(1);
                } else {
                    title = "不限所在地";
                }
                bean.setTitle(title);
                String condition = conditionBuilder.toString();
                // The condition text is trimmed the same way. With no non-location labels it falls
                // back to its own fixed default text.
                if (condition.contains(",") && condition.length() > 0) {
                    condition = condition.substring(1);
                } else {
                    condition = "不限品牌";
                }
                bean.setCondition(condition);
                // The map itself is not stored in the bean. It goes into preferences under a
                // freshly created key, and the bean keeps only that key in its allSelectMap field.
                String timestamp = AppUtils.createUuidTimestamp();
                AppUtils.saveMapToPrefs(timestamp, allSelectMap);
                bean.setUid(userId);
                bean.setAllSelectMap(timestamp);
                // Any exception from insert is caught and shown as a failure toast. The
                // preferences entry written above is kept either way.
                try {
                    dataStatisticsManager.insert(bean);
                    ToastUtils.show(this, "保存成功,你可以到我的-数据统计中查看");
                } catch (Exception e) {
                    ToastUtils.show(this, "保存失败");
                }
            } else {
                ToastUtils.show(this, "该条件已经保存");
            }
        } else {
            // Removal needs at least two entries. With one filter label plus the save label the
            // size is 2, so a tap on that last filter does nothing and the filter set can never
            // become empty from here.
            if (allLabels.size() > 2) {
                // Uses remove(Object), so the first label equal to the tapped data is dropped. The
                // save label is never removed because it took the branch above.
                allLabels.remove(data);
                shortLabels.clear();
                // The collapsed list is rebuilt from the remaining labels. For example, 6 labels
                // before the tap leave 5, and shortLabels becomes the first 4 of them.
                int i = Math.min(allLabels.size(), 4);
                for (int j = 0; j < i; j++) {
                    shortLabels.add(allLabels.get(j));
                }
                // The child count still shows the old list at this point. If it equals the old
                // full size (new size + 1), the expanded view was on screen and stays expanded
                // with the new list; otherwise the collapsed list is redrawn.
                if (binding.labelsView.getChildCount() != allLabels.size() + 1) {
                    binding.labelsView.setLabels(shortLabels);
                } else {
                    binding.labelsView.setLabels(allLabels);
                }
                binding.labelsView.invalidate();
                try {
                    // The filter JSON is parsed fresh from allSelect and only written back into
                    // the field after a successful edit.
                    JSONObject jsonObject = new JSONObject(allSelect);
                    String label_value = allSelectMap.get(label);
                    // A label with no map entry leaves allSelect unchanged. The early return also
                    // skips the expander-hiding check at the end of this method.
                    if (label_value == null) {
                        return;
                    }
                    // For example, "province_id#5" gives field "province_id" and value "5". A
                    // value without '#' gives one part, so no JSON edit and no refetch happen,
                    // even though the label was already removed from the row.
                    String[] labelValues = label_value.split("#");
                    String field;
                    if (labelValues.length > 1) {
                        field = labelValues[0];
                        String value = labelValues[1];
                        // These fields hold JSON arrays in allSelect. The membership test is
                        // String.contains on the comma-joined names, so any field name that
                        // appears as a substring of that text also takes the array path.
                        if ("appearance_color_list,environmental_standards,province_id,city_id,plate_number".contains(field)) {
                            JSONArray jsonArray = jsonObject.getJSONArray(field);
                            // Linear search for the first array element whose string equals value.
                            // k stays -1 when the value is not found, and the array is then left
                            // unchanged.
                            int k = -1;
                            for (int m = 0; m < jsonArray.length(); m++) {
                                try {
                                    if (value.equals((String) jsonArray.get(m))) {
                                        k = m;
                                        break;
                                    }
                                } catch (JSONException jsonException) {
                                    jsonException.printStackTrace();
                                }
                            }
                            if (k != -1) {
                                jsonArray.remove(k);
                                // An array emptied by the removal becomes ["all"] instead of
                                // staying empty.
                                if (jsonArray.length() == 0) {
                                    jsonArray.put("all");
                                }
                            }
                        } else {
                            // Scalar fields are reset instead of edited: the range fields car_age
                            // and kilometre get "0-all", and every other field gets "all".
                            if ("car_age,kilometre".contains(field)) {
                                jsonObject.put(field, "0-all");
                            } else {
                                jsonObject.put(field, "all");
                            }
                        }
                        // Both filter forms are updated before the request goes out. The save
                        // path, later detail screens and the map returned by finishWithResult then
                        // all see the filter as gone.
                        allSelectMap.remove(label);
                        this.allSelect = String.valueOf(jsonObject);
                        // The waiting dialog shown here is closed by onResponse on success or by
                        // onText on failure.
                        DialogHelper.showWaitingDialog(DataStatisticsActivity.this, "正在加载...");
                        HashMap<String, String> hashMap = new HashMap<>();
                        // Builds the same request map as the null-data path in renderData: url,
                        // all_select, token and uid.
                        hashMap.put("url", "https://api.example/carm/WarehouseAPI/car_data_statistics");
                        hashMap.put("all_select", allSelect);
                        hashMap.put("token", token);
                        hashMap.put("uid", userId);
                        presenter.requestStatistics(hashMap);
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                // Once every label fits on one line and the collapsed list equals the full list,
                // there is nothing left to expand, so the expander row is hidden.
                if (binding.labelsView.getLineCount() == 1 && shortLabels.size() == allLabels.size()) {
                    binding.linearLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Back-button handler. It returns allSelectMap, minus any labels removed here and minus the
     * keys onCreate dropped, under result code 114, then closes the screen.
     */
    private void finishWithResult(View view) {
        Intent intent = new Intent();
        intent.putExtra("allSelectMap", allSelectMap);
        setResult(114, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before anything else because renderData and all label handlers
        // reach the views through this field.
        binding = ActivityDataStatisticsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MineTopLayoutBinding topLayout = MineTopLayoutBinding.bind(binding.getRoot().getRootView().findViewById(R.id.mine_top_layout));
        topLayout.layout.setBackgroundColor(Color.WHITE);
        // Reads three extras: "allSelectMap" (label map, may be null), "all_select" (filter JSON
        // text) and "data" (statistics JSON, may be null).
        allSelectMap = (HashMap<String, String>) getIntent().getSerializableExtra("allSelectMap");
        allSelect = getIntent().getStringExtra("all_select");
        // When the caller already holds statistics JSON it is drawn directly; when this is null,
        // renderData fetches the statistics using allSelect.
        String data = getIntent().getStringExtra("data");
        ArrayList<String> allLabels = new ArrayList<>();
        ArrayList<String> shortLabels = new ArrayList<>();
        if (allSelectMap != null && allSelectMap.size() > 0) {
            // car_age and up_7_day (put as raw keys by the car list) are dropped before the labels
            // are built. They never show as labels and are missing from the map returned by
            // finishWithResult and sent to the share screens, but allSelect keeps their values.
            allSelectMap.remove("car_age");
            allSelectMap.remove("up_7_day");
            // Labels follow the HashMap's iteration order, so their order on screen is not the
            // order in which the filters were added.
            Set<String> labelSet = allSelectMap.keySet();
            allLabels.addAll(labelSet);
            // The save label is always last, which is why removing the last filter is blocked once
            // only one filter and this label remain.
            allLabels.add("保存");
            // The collapsed list holds at most four labels. For example, 3 filters plus save give
            // 4 labels, all shown; 5 filters plus save give 6 labels, of which 4 are shown.
            int size = Math.min(allLabels.size(), 4);
            for (int z = 0; z < size; z++) {
                shortLabels.add(allLabels.get(z));
            }
            binding.labelsView.setLabels(shortLabels);
            // When the collapsed list already shows everything on one line, the expander is hidden
            // and gets no click listener.
            if (binding.labelsView.getLineCount() == 1 && shortLabels.size() == allLabels.size()) {
                binding.linearLayout.setVisibility(View.GONE);
            } else {
                binding.linearLayout.setOnClickListener(view ->
                        refreshLabels(allLabels, shortLabels, view));
            }
            // Both lambdas capture the same two list objects, so the edits made in onLabelClicked
            // are visible to refreshLabels.
            binding.labelsView.setOnLabelClickListener((text, data1, position) ->
                    onLabelClicked(allLabels, shortLabels, text, data1, position));
        } else {
            // With no filter labels, the divider, expander and label row are all hidden, so
            // neither saving nor filter removal is possible.
            binding.divider.setVisibility(View.GONE);
            binding.linearLayout.setVisibility(View.GONE);
            binding.labelsView.setVisibility(View.GONE);
        }
        // renderData must run after binding and allSelect are set, because it reads both and may
        // start a fetch.
        renderData(data);
        // The top bar's image acts as the back button and sends the result through
        // finishWithResult.
        topLayout.imageView.setOnClickListener(view -> finishWithResult(view));
    }

    /**
     * Presenter success callback. The payload is cast to JSONObject, and its "data" object is
     * turned back into text so that renderData can parse it with Gson.
     */
    @Override
    public void onResponse(Object data) {
        DialogHelper.dismissWaitingDialog();
        // A payload that is not a JSONObject would throw ClassCastException here; it is not caught
        // by the catch block below.
        JSONObject response = (JSONObject) data;
        try {
            renderData(response.getJSONObject("data").toString());
        } catch (JSONException jsonException) {
            // When "data" is missing or not an object, the statistics list is hidden and the
            // container view is shown in its place.
            binding.statCoordinator.setVisibility(View.GONE);
            binding.container.setVisibility(View.VISIBLE);
            jsonException.printStackTrace();
        }
    }

    /**
     * Rebuilds the whole statistics list from statistics JSON text. Each call creates a new layout
     * manager and DelegateAdapter, so a refetch replaces the earlier sections. Each section has a
     * header adapter (title plus share icon) and a body adapter, and is added only when its list
     * is non-empty and its AppUtils gate on allSelect returns false. The sections appear in this
     * order: location, model, warehouse, plate, age, mileage, emission, usage, registration
     * certificate, sales status, colour, then a grey spacer.
     */
    @SuppressLint("SetTextI18n")
    public final void renderData(String data) {
        // A null argument means no statistics are at hand: the method fetches them when filters
        // exist, otherwise it shows an error toast. Either way it returns without drawing
        // anything.
        if (data == null) {
            if (allSelect != null) {
                DialogHelper.showWaitingDialog(DataStatisticsActivity.this, "正在加载...");
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("url", "https://api.example/carm/WarehouseAPI/car_data_statistics");
                hashMap.put("all_select", allSelect);
                hashMap.put("token", token);
                hashMap.put("uid", userId);
                presenter.requestStatistics(hashMap);
            } else {
                ToastUtils.show(this, "数据有误");
            }
            return;
        }
        // Gson maps the JSON onto DataStatisticsBean. Any list absent from the response stays
        // null, and the matching section's null check then skips it.
        DataStatisticsBean statisticsBean = new Gson().fromJson(data, DataStatisticsBean.class);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        binding.billRecycler.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(0, 10);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        // The summary line joins the filter count taken from allSelect with the car total from the
        // response, for example "3个筛选条件，120辆车，以下是统计详情".
        int filterCount = AppUtils.countSelectedFilters(allSelect);
        int total = statisticsBean.getCar_count();
        binding.txtBill.setText(new StringBuilder().append(filterCount).append("个筛选条件，").append(total).append("辆车，以下是统计详情").toString());

        /*所在地*/
        List<DataStatisticsBean.ProvinceDataBean> provinceDataBeanList = statisticsBean.getProvince_data();
        // The location section needs a non-empty list and a false result from both AppUtils
        // checks, one on province_id and one on city_id, each against "all". Every later section
        // uses the same pattern with its own field.
        if (provinceDataBeanList != null && provinceDataBeanList.size() > 0 && !AppUtils.jsonFieldLacksValue(allSelect, "province_id", "all") && !AppUtils.jsonFieldLacksValue(allSelect, "city_id", "all")) {
            // Bars are drawn relative to the first entry's count: the first entry gets maxWidth
            // and every other entry is scaled against it.
            int maxWidth = getResources().getDimensionPixelOffset(R.dimen.width_280);
            int topCount = provinceDataBeanList.get(0).getCount();
            LinearLayoutConfig topBarConfig = new LinearLayoutConfig();
            topBarConfig.setSpan(1);
            topBarConfig.setBgColor(Color.WHITE);
            topBarConfig.setMargin(13, 0, 12, 0);
            // The header is a one-item adapter. Its share icon sends the whole province list to
            // ShareImageActivity.
            StaticsTopLinearLayoutAdapter topLinearLayoutAdapter = new StaticsTopLinearLayoutAdapter(this, topBarConfig, 1) {
                @Override
                public void onBindViewHolder(@NonNull StaticsTopLinearLayoutAdapter.LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    holder.titleText.setText("车辆所在地");
                    holder.iconImage.setOnClickListener(view -> {
                        openShare(provinceDataBeanList, view);
                    });
                }

                // Share handler. It turns every entry into a StaticsBean of name and count, and
                // passes the list under "line" together with the section title and the label map,
                // using request code 1.
                private void openShare(List<DataStatisticsBean.ProvinceDataBean> data, View view) {
                    ArrayList<StaticsBean> barChartList = new ArrayList<>();
                    for (int z = 0; z < data.size(); z++) {
                        DataStatisticsBean.ProvinceDataBean beanRes = data.get(z);
                        StaticsBean bean = new StaticsBean(beanRes.getName(), beanRes.getCount());
                        barChartList.add(bean);
                    }
                    Intent intent = new Intent(DataStatisticsActivity.this, ShareImageActivity.class);
                    intent.putExtra("type", "车辆所在地");
                    intent.putExtra("allSelectMap", allSelectMap);
                    intent.putParcelableArrayListExtra("line", barChartList);
                    startActivityForResult(intent, 1);
                }
            };
            LinearLayoutConfig linearLayoutConfig = new LinearLayoutConfig();
            linearLayoutConfig.setSpan(1);
            linearLayoutConfig.setBgColor(Color.WHITE);
            linearLayoutConfig.setMargin(13, 0, 12, 0);
            // The body adapter has one row per province. Each row shows a proportional bar, the
            // name and the count, and a tap opens the detail screen.
            StaticsLinearLayoutAdapter linearLayoutLayoutAdapter = new StaticsLinearLayoutAdapter(this, linearLayoutConfig, provinceDataBeanList.size()) {
                @Override
                public void onBindViewHolder(@NonNull StaticsLinearLayoutAdapter.LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    int s = provinceDataBeanList.get(position).getCount();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.topLine.getLayoutParams();
                    // Multiplying before dividing keeps integer precision. For example, with
                    // maxWidth 560, topCount 40 and count 10 the width is 560*10/40 = 140px; a
                    // count of 3 gives 42px.
                    s = maxWidth * s / topCount;
                    // A result of 0, for example count 0, or 560*1/600 after integer division, is
                    // raised to 1px so the bar never disappears completely.
                    layoutParams.width = s == 0 ? 1 : s;
                    holder.topLine.setLayoutParams(layoutParams);
                    holder.titleText.setText(provinceDataBeanList.get(position).getName());
                    holder.valueText.setText(provinceDataBeanList.get(position).getCount() + " 辆");
                    // The last row loses its divider and gets the rounded background. Other rows
                    // reset both explicitly because recycled holders may still carry the last-row
                    // styling.
                    if (position == provinceDataBeanList.size() - 1) {
                        holder.bottomLine.setVisibility(View.GONE);
                        holder.itemView.setBackground(ContextCompat.getDrawable(DataStatisticsActivity.this, R.drawable.shape_all_corner));
                    } else {
                        holder.bottomLine.setVisibility(View.VISIBLE);
                        holder.itemView.setBackgroundColor(Color.WHITE);
                    }
                    holder.itemView.setOnClickListener(view -> {
                        openDetail(provinceDataBeanList.get(position), view);
                    });
                }

                // Copies the filters and replaces province_id with a one-element array holding the
                // tapped province id; city_id and every other field keep their values. The new
                // filter JSON and the province name go to the detail screen.
                private void openDetail(DataStatisticsBean.ProvinceDataBean bean, View view) {
                    try {
                        JSONArray jsonArray = new JSONArray();
                        JSONObject jsonObject = new JSONObject(allSelect);
                        jsonArray.put(bean.getId());
                        jsonObject.put("province_id", jsonArray);
                        Intent intent = new Intent(DataStatisticsActivity.this, DataStatisticsDetailActivity.class);
                        intent.putExtra("title", bean.getName());
                        intent.putExtra("all_select", String.valueOf(jsonObject));
                        startActivity(intent);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        ToastUtils.show(DataStatisticsActivity.this, "数据有误");
                    }
                }
            };
            adapters.add(topLinearLayoutAdapter);
            adapters.add(linearLayoutLayoutAdapter);
        }
        /**车型*/
        List<DataStatisticsBean.ConfigDataBean> configDataBeanList = statisticsBean.getConfig_data();
        // The model section is gated on config_id and uses the narrower width_200 as its maximum
        // bar width.
        if (configDataBeanList != null && configDataBeanList.size() > 0 && !AppUtils.jsonFieldNotContains(allSelect, "config_id", "all")) {
            int maxWidth = getResources().getDimensionPixelOffset(R.dimen.width_200);
            int topCount = configDataBeanList.get(0).getCount();
            LinearLayoutConfig topBarConfig = new LinearLayoutConfig();
            topBarConfig.setSpan(1);
            topBarConfig.setBgColor(Color.WHITE);
            topBarConfig.setMargin(13, 0, 12, 0);
            StaticsTopLinearLayoutAdapter topLinearLayoutAdapter = new StaticsTopLinearLayoutAdapter(this, topBarConfig, 1) {
                @Override
                public void onBindViewHolder(@NonNull StaticsTopLinearLayoutAdapter.LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    holder.titleText.setText("车型");
                    holder.iconImage.setOnClickListener(view -> {
                        openShare(configDataBeanList, view);
                    });
                }

                // Share handler for models. It uses the type name as each bar's label and
                // otherwise matches the location share.
                private void openShare(List<DataStatisticsBean.ConfigDataBean> data, View view) {
                    ArrayList<StaticsBean> barChartList = new ArrayList<>();
                    for (int z = 0; z < data.size(); z++) {
                        DataStatisticsBean.ConfigDataBean beanRes = data.get(z);
                        StaticsBean bean = new StaticsBean(beanRes.getType_name(), beanRes.getCount());
                        barChartList.add(bean);
                    }
                    Intent intent = new Intent(DataStatisticsActivity.this, ShareImageActivity.class);
                    intent.putExtra("type", "车型");
                    intent.putExtra("allSelectMap", allSelectMap);
                    intent.putParcelableArrayListExtra("line", barChartList);
                    startActivityForResult(intent, 1);
                }
            };
            LinearLayoutConfig config = new LinearLayoutConfig();
            config.setSpan(1);
            config.setBgColor(Color.WHITE);
            config.setMargin(13, 0, 12, 0);
            StaticsLinearLayoutAdapter linearLayoutLayoutAdapter = new StaticsLinearLayoutAdapter(this, config, configDataBeanList.size()) {
                @Override
                public void onBindViewHolder(@NonNull StaticsLinearLayoutAdapter.LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    int s = configDataBeanList.get(position).getCount();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.topLine.getLayoutParams();
                    s = maxWidth * s / topCount;
                    layoutParams.width = s == 0 ? 1 : s;
                    holder.topLine.setLayoutParams(layoutParams);
                    holder.titleText.setText(configDataBeanList.get(position).getType_name());
                    holder.valueText.setText(configDataBeanList.get(position).getCount() + " 辆");
                    if (position == configDataBeanList.size() - 1) {
                        holder.bottomLine.setVisibility(View.GONE);
                    } else {
                        holder.bottomLine.setVisibility(View.VISIBLE);
                    }
                    holder.itemView.setOnClickListener(view -> {
                        openDetail(configDataBeanList.get(position), view);
                    });
                }

                // Narrows the filters to one model. Unlike the array-valued fields, config_id is
                // set as a plain value taken from the tapped entry.
                private void openDetail(DataStatisticsBean.ConfigDataBean bean, View view) {
                    try {
                        JSONObject jsonObject = new JSONObject(allSelect);
                        jsonObject.put("config_id", bean.getConfig_id());
                        Intent intent = new Intent(DataStatisticsActivity.this, DataStatisticsDetailActivity.class);
                        intent.putExtra("title", bean.getType_name());
                        intent.putExtra("all_select", String.valueOf(jsonObject));
                        startActivity(intent);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        ToastUtils.show(DataStatisticsActivity.this, "数据有误");
                    }
                }
            };
            adapters.add(topLinearLayoutAdapter);
            adapters.add(linearLayoutLayoutAdapter);
        }
        /**仓库*/
        List<DataStatisticsBean.WarehouseTypeBean> warehouseTypeBeanList = statisticsBean.getWarehouse_type();
        // The warehouse section draws a bar chart instead of a row list. Its gate is on
        // warehouse_id.
        if (warehouseTypeBeanList != null && warehouseTypeBeanList.size() > 0 && !AppUtils.jsonFieldNotContains(allSelect, "warehouse_id", "all")) {
            LinearLayoutConfig groupBarConfig = new LinearLayoutConfig();
            groupBarConfig.setSpan(1);
            groupBarConfig.setBgColor(Color.WHITE);
            groupBarConfig.setMargin(13, 0, 12, 0);
            // The label and colour lists are filled by the chart row's binding and read by the
            // share handler. The share intent therefore carries whatever the chart binding has
            // added so far.
            ArrayList<String> barChartLabel = new ArrayList<>();
            ArrayList<Integer> barChartColor = new ArrayList<>();
            StaticsTopLinearLayoutAdapter topLinearLayoutAdapter = new StaticsTopLinearLayoutAdapter(this, groupBarConfig, 1) {
                @Override
                public void onBindViewHolder(@NonNull StaticsTopLinearLayoutAdapter.LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    holder.titleText.setText("仓库");
                    holder.iconImage.setOnClickListener(view -> {
                        openShare(warehouseTypeBeanList, barChartLabel, barChartColor, view);
                    });
                }

                // The warehouse share sends the name and count pairs as pie entries, plus the bar
                // labels and colour lists collected during chart binding.
                private void openShare(List<DataStatisticsBean.WarehouseTypeBean> data, ArrayList<String> label, ArrayList<Integer> colors, View view) {
                    Intent intent = new Intent(DataStatisticsActivity.this, ShareImageActivity.class);
                    ArrayList<StaticsBean> pieChartList = new ArrayList<>();
                    for (int z = 0; z < data.size(); z++) {
                        DataStatisticsBean.WarehouseTypeBean beanRes = data.get(z);
                        StaticsBean bean = new StaticsBean(beanRes.getWarehouse_name(), beanRes.getCount());
                        pieChartList.add(bean);
                    }
                    intent.putExtra("type", "仓库");
                    intent.putExtra("allSelectMap", allSelectMap);
                    intent.putStringArrayListExtra("barChart_label", label);
                    intent.putParcelableArrayListExtra("pieChart_entries", pieChartList);
                    intent.putIntegerArrayListExtra("pieChart_colors", colors);
                    startActivityForResult(intent, 1);
                }
            };
            LinearLayoutConfig config = new LinearLayoutConfig();
            config.setSpan(1);
            config.setDividerHeight(2);
            config.setBgColor(Color.WHITE);
            config.setMargin(13, 0, 12, 0);
            // A one-item body adapter hosting the bar chart. All chart data is built inside
            // onBindViewHolder.
            StaticsBarChatLayoutAdapter groupLayoutAdapter = new StaticsBarChatLayoutAdapter(this, config, 1) {
                @Override
                public void onBindViewHolder(@NonNull StaticsBarChatLayoutAdapter.LinearViewHolder holder, int i) {
                    super.onBindViewHolder(holder, i);
                    List<BarEntry> barChatEntries = new ArrayList<>();
                    for (int z = 0; z < warehouseTypeBeanList.size(); z++) {
                        DataStatisticsBean.WarehouseTypeBean beanRes = warehouseTypeBeanList.get(z);
                        /**柱状图*/
                        BarEntry entry = new BarEntry(z + 1, beanRes.getCount());
                        // The warehouse bean is attached to its bar so that the tap handler can
                        // recover its id, name and count from the selected entry.
                        entry.setData(beanRes);
                        barChatEntries.add(entry);
                        String label = beanRes.getWarehouse_name();
                        barChartLabel.add(label);
                        // Known warehouse names get fixed colours and any other name gets one
                        // fallback colour. One colour is added per entry, keeping the colour list
                        // the same length as the entries.
                        switch (label) {
                            case "自有仓":
                                barChartColor.add(Color.parseColor("#FEDC01"));
                                break;
                            case "合作仓":
                                barChartColor.add(Color.parseColor("#4A90E2"));
                                break;
                            case "加盟仓":
                                barChartColor.add(Color.parseColor("#FD7557"));
                                break;
                            case "临时仓":
                                barChartColor.add(Color.parseColor("#B58D60"));
                                break;
                            default:
                                barChartColor.add(Color.parseColor("#603814"));
                                break;
                        }
                    }
                    // The axis labels are set up first, then the entries, named dataset and
                    // per-bar colours go to the chart through ChartHelper.
                    ChartHelper.styleBarChart(holder.barChart, barChartLabel, true);
                    ChartHelper.setBarData(holder.barChart, barChatEntries, "测试", barChartColor);
                    holder.barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                        @Override
                        public void onValueSelected(Entry e, Highlight h) {
                            // Selections are ignored while a detail screen launched by an earlier
                            // tap has not yet been left.
                            if (clickLocked) {
                                return;
                            }
                            try {
                                DataStatisticsBean.WarehouseTypeBean warehouse = (DataStatisticsBean.WarehouseTypeBean) e.getData();
                                int total = warehouse.getCount();
                                // A bar with a count of zero opens nothing.
                                if (total == 0) {
                                    return;
                                }
                                // Copies the filters and sets warehouse_id to the tapped
                                // warehouse's id as a plain value.
                                JSONObject jsonObject = new JSONObject(allSelect);
                                jsonObject.put("warehouse_id", warehouse.getWarehouse_id());
                                Intent intent = new Intent(DataStatisticsActivity.this, DataStatisticsDetailActivity.class);
                                intent.putExtra("title", warehouse.getWarehouse_name());
                                intent.putExtra("all_select", String.valueOf(jsonObject));
                                startActivity(intent);
                                // The lock is set only after startActivity, so a JSONException in
                                // the steps above leaves bars tappable.
                                clickLocked = true;
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                                ToastUtils.show(DataStatisticsActivity.this, "数据有误");
                            }
                        }

                        @Override
                        public void onNothingSelected() {

                        }
                    });
                }

            };
            adapters.add(topLinearLayoutAdapter);
            adapters.add(groupLayoutAdapter);
        }
        /**车牌*/
        List<DataStatisticsBean.PlateNumberDataBean> plateNumberDataBeanList = statisticsBean.getPlate_number_data();
        // The plate section is gated on plate_number and uses the same row list and scaling as the
        // location section.
        if (plateNumberDataBeanList != null && plateNumberDataBeanList.size() > 0 && !AppUtils.jsonFieldLacksValue(allSelect, "plate_number", "all")) {
            int maxWidth = getResources().getDimensionPixelOffset(R.dimen.width_280);
            int topCount = plateNumberDataBeanList.get(0).getCount();
            LinearLayoutConfig topBarConfig = new LinearLayoutConfig();
            topBarConfig.setSpan(1);
            topBarConfig.setBgColor(Color.WHITE);
            topBarConfig.setMargin(13, 0, 12, 0);
            StaticsTopLinearLayoutAdapter topLinearLayoutAdapter = new StaticsTopLinearLayoutAdapter(this, topBarConfig, 1) {
                @Override
                public void onBindViewHolder(@NonNull StaticsTopLinearLayoutAdapter.LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    holder.titleText.setText("车牌");
                    holder.iconImage.setOnClickListener(view -> {
                        openShare(plateNumberDataBeanList, view);
                    });
                }

                private void openShare(List<DataStatisticsBean.PlateNumberDataBean> data, View view) {
                    ArrayList<StaticsBean> barChartList = new ArrayList<>();
                    for (int z = 0; z < data.size(); z++) {
                        DataStatisticsBean.PlateNumberDataBean beanRes = data.get(z);
                        StaticsBean bean = new StaticsBean(beanRes.getPlate_number(), beanRes.getCount());
                        barChartList.add(bean);
                    }
                    Intent intent = new Intent(DataStatisticsActivity.this, ShareImageActivity.class);
                    intent.putExtra("type", "车牌");
                    intent.putExtra("allSelectMap", allSelectMap);
                    intent.putParcelableArrayListExtra("line", barChartList);
                    startActivityForResult(intent, 1);
                }
            };
            LinearLayoutConfig linearLayoutConfig = new LinearLayoutConfig();
            linearLayoutConfig.setSpan(1);
            linearLayoutConfig.setDividerHeight(2);
            linearLayoutConfig.setBgColor(Color.WHITE);
            linearLayoutConfig.setMargin(13, 0, 12, 0);
            StaticsLinearLayoutAdapter linearLayoutLayoutAdapter = new StaticsLinearLayoutAdapter(this, linearLayoutConfig, plateNumberDataBeanList.size()) {
                @Override
                public void onBindViewHolder(@NonNull StaticsLinearLayoutAdapter.LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    int s = plateNumberDataBeanList.get(position).getCount();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.topLine.getLayoutParams();
                    s = maxWidth * s / topCount;
                    layoutParams.width = s == 0 ? 1 : s;
                    holder.topLine.setLayoutParams(layoutParams);
                    holder.titleText.setText(plateNumberDataBeanList.get(position).getPlate_number());
                    holder.valueText.setText(plateNumberDataBeanList.get(position).getCount() + " 辆");
                    if (position == plateNumberDataBeanList.size() - 1) {
                        holder.bottomLine.setVisibility(View.GONE);
                    } else {
                        holder.bottomLine.setVisibility(View.VISIBLE);
                    }
                    holder.itemView.setOnClickListener(view -> {
                        openDetail(plateNumberDataBeanList.get(position), view);
                    });
                }

                // Narrows plate_number to a one-element array holding the plate text. The same
                // text is used as the detail title.
                private void openDetail(DataStatisticsBean.PlateNumberDataBean bean, View view) {
                    try {
                        JSONObject jsonObject = new JSONObject(allSelect);
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(bean.getPlate_number());
                        jsonObject.put("plate_number", jsonArray);
                        Intent intent = new Intent(DataStatisticsActivity.this, DataStatisticsDetailActivity.class);
                        intent.putExtra("title", bean.getPlate_number());
                        intent.putExtra("all_select", String.valueOf(jsonObject));
                        startActivity(intent);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        ToastUtils.show(DataStatisticsActivity.this, "数据有误");
                    }
                }
            };
            adapters.add(topLinearLayoutAdapter);
            adapters.add(linearLayoutLayoutAdapter);
        }
        /**车龄*/
        List<DataStatisticsBean.YearDataBean> yearDataBeanList = statisticsBean.getYear_data();
        // The car age section gated on car_age against "0-all", the same value that onLabelClicked
        // writes when an age filter is removed.
        if (yearDataBeanList != null && yearDataBeanList.size() > 0 && !AppUtils.jsonFieldNotContains(allSelect, "car_age", "0-all")) {
            int maxWidth = getResources().getDimensionPixelOffset(R.dimen.width_280);
            int topCount = yearDataBeanList.get(0).getCount();
            LinearLayoutConfig topBarConfig = new LinearLayoutConfig();
            topBarConfig.setSpan(1);
            topBarConfig.setBgColor(Color.WHITE);
            topBarConfig.setMargin(13, 0, 12, 0);
            StaticsTopLinearLayoutAdapter topLinearLayoutAdapter = new StaticsTopLinearLayoutAdapter(this, topBarConfig, 1) {
                @Override
                public void onBindViewHolder(@NonNull StaticsTopLinearLayoutAdapter.LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    holder.titleText.setText("车龄/年");
                    holder.iconImage.setOnClickListener(view -> {
                        openShare(yearDataBeanList, view);
                    });
                }

                private void openShare(List<DataStatisticsBean.YearDataBean> data, View view) {
                    ArrayList<StaticsBean> barChartList = new ArrayList<>();
                    for (int z = 0; z < data.size(); z++) {
                        DataStatisticsBean.YearDataBean beanRes = data.get(z);
                        StaticsBean bean = new StaticsBean(beanRes.getCar_age(), beanRes.getCount());
                        barChartList.add(bean);
                    }
                    Intent intent = new Intent(DataStatisticsActivity.this, ShareImageActivity.class);
                    intent.putExtra("type", "车龄/年");
                    intent.putExtra("allSelectMap", allSelectMap);
                    intent.putParcelableArrayListExtra("line", barChartList);
                    startActivityForResult(intent, 1);
                }
            };
            LinearLayoutConfig linearLayoutConfig = new LinearLayoutConfig();
            linearLayoutConfig.setSpan(1);
            linearLayoutConfig.setDividerHeight(2);
            linearLayoutConfig.setBgColor(Color.WHITE);
            linearLayoutConfig.setMargin(13, 0, 12, 0);
            StaticsLinearLayoutAdapter linearLayoutLayoutAdapter = new StaticsLinearLayoutAdapter(this, linearLayoutConfig, yearDataBeanList.size()) {
                @Override
                public void onBindViewHolder(@NonNull StaticsLinearLayoutAdapter.LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    int s = yearDataBeanList.get(position).getCount();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.topLine.getLayoutParams();
                    s = maxWidth * s / topCount;
                    layoutParams.width = s == 0 ? 1 : s;
                    holder.topLine.setLayoutParams(layoutParams);
                    holder.titleText.setText(yearDataBeanList.get(position).getCar_age());
                    holder.valueText.setText(yearDataBeanList.get(position).getCount() + " 辆");
                    if (position == yearDataBeanList.size() - 1) {
                        holder.bottomLine.setVisibility(View.GONE);
                    } else {
                        holder.bottomLine.setVisibility(View.VISIBLE);
                    }
                    holder.itemView.setOnClickListener(view -> {
                        openDetail(yearDataBeanList.get(position), view);
                    });
                }

                // Turns an age bucket label into the car_age range format before opening the
                // detail screen.
                private void openDetail(DataStatisticsBean.YearDataBean bean, View view) {
                    try {
                        JSONObject jsonObject = new JSONObject(allSelect);
                        Intent intent = new Intent(DataStatisticsActivity.this, DataStatisticsDetailActivity.class);
                        String age = bean.getCar_age();
                        // A label ending in "以上" becomes an open range. For example, "10以上" splits
                        // into ["10"], the filter becomes "10-all" and the title "10年以上". Any
                        // other label, such as "3-5", is passed unchanged, and "年" is appended for
                        // the title.
                        if (age.contains("以上")) {
                            String[] ages = age.split("以上");
                            age = ages[0] + "-all";
                            intent.putExtra("title", ages[0] + "年以上");
                        } else {
                            intent.putExtra("title", age + "年");
                        }
                        jsonObject.put("car_age", age);
                        intent.putExtra("all_select", String.valueOf(jsonObject));
                        startActivity(intent);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        ToastUtils.show(DataStatisticsActivity.this, "数据有误");
                    }
                }
            };
            adapters.add(topLinearLayoutAdapter);
            adapters.add(linearLayoutLayoutAdapter);
        }
        /**里程*/
        List<DataStatisticsBean.KilometreDataBean> kilometreDataBeanList = statisticsBean.getKilometre_data();
        // The mileage section is gated on kilometre against "0-all", matching the reset value used
        // in onLabelClicked.
        if (kilometreDataBeanList != null && kilometreDataBeanList.size() > 0 && !AppUtils.jsonFieldNotContains(allSelect, "kilometre", "0-all")) {
            int maxWidth = getResources().getDimensionPixelOffset(R.dimen.width_280);
            int topCount = kilometreDataBeanList.get(0).getCount();
            LinearLayoutConfig topBarConfig = new LinearLayoutConfig();
            topBarConfig.setSpan(1);
            topBarConfig.setBgColor(Color.WHITE);
            topBarConfig.setMargin(13, 0, 12, 0);
            StaticsTopLinearLayoutAdapter topLinearLayoutAdapter = new StaticsTopLinearLayoutAdapter(this, topBarConfig, 1) {
                @Override
                public void onBindViewHolder(@NonNull StaticsTopLinearLayoutAdapter.LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    holder.titleText.setText("里程/万公里");
                    holder.iconImage.setOnClickListener(view -> {
                        openShare(kilometreDataBeanList, view);
                    });
                }

                private void openShare(List<DataStatisticsBean.KilometreDataBean> data, View view) {
                    ArrayList<StaticsBean> barChartList = new ArrayList<>();
                    for (int z = 0; z < data.size(); z++) {
                        DataStatisticsBean.KilometreDataBean beanRes = data.get(z);
                        StaticsBean bean = new StaticsBean(beanRes.getKilometre(), beanRes.getCount());
                        barChartList.add(bean);
                    }
                    Intent intent = new Intent(DataStatisticsActivity.this, ShareImageActivity.class);
                    intent.putExtra("type", "里程/万公里");
                    intent.putExtra("allSelectMap", allSelectMap);
                    intent.putParcelableArrayListExtra("line", barChartList);
                    startActivityForResult(intent, 1);
                }
            };
            LinearLayoutConfig linearLayoutConfig = new LinearLayoutConfig();
            linearLayoutConfig.setSpan(1);
            linearLayoutConfig.setDividerHeight(2);
            linearLayoutConfig.setBgColor(Color.WHITE);
            linearLayoutConfig.setMargin(13, 0, 12, 0);
            StaticsLinearLayoutAdapter linearLayoutLayoutAdapter = new StaticsLinearLayoutAdapter(this, linearLayoutConfig, kilometreDataBeanList.size()) {
                @Override
                public void onBindViewHolder(@NonNull StaticsLinearLayoutAdapter.LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    int s = kilometreDataBeanList.get(position).getCount();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.topLine.getLayoutParams();
                    s = maxWidth * s / topCount;
                    layoutParams.width = s == 0 ? 1 : s;
                    holder.topLine.setLayoutParams(layoutParams);
                    holder.titleText.setText(kilometreDataBeanList.get(position).getKilometre());
                    holder.valueText.setText(kilometreDataBeanList.get(position).getCount() + " 辆");
                    if (position == kilometreDataBeanList.size() - 1) {
                        holder.bottomLine.setVisibility(View.GONE);
                    } else {
                        holder.bottomLine.setVisibility(View.VISIBLE);
                    }
                    holder.itemView.setOnClickListener(view -> {
                        openDetail(kilometreDataBeanList.get(position), view);
                    });
                }

                private void openDetail(DataStatisticsBean.KilometreDataBean bean, View view) {
                    try {
                        JSONObject jsonObject = new JSONObject(allSelect);
                        String start = bean.getKilometre();
                        Intent intent = new Intent(DataStatisticsActivity.this, DataStatisticsDetailActivity.class);
                        // Uses the same open-range rule as car age. For example, "8以上" becomes the
                        // filter "8-all" with the title "8万公里以上", and other labels pass unchanged
                        // with "万公里" appended to the title.
                        if (start.contains("以上")) {
                            String[] ends = start.split("以上");
                            start = ends[0] + "-all";
                            intent.putExtra("title", ends[0] + "万公里以上");
                        } else {
                            intent.putExtra("title", start + "万公里");
                        }
                        jsonObject.put("kilometre", start);
                        intent.putExtra("all_select", String.valueOf(jsonObject));
                        startActivity(intent);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        ToastUtils.show(DataStatisticsActivity.this, "数据有误");
                    }
                }
            };
            adapters.add(topLinearLayoutAdapter);
            adapters.add(linearLayoutLayoutAdapter);
        }
        /**排放*/
        List<DataStatisticsBean.EnvironmentalDataBean> environmentalDataBeanList = statisticsBean.getEnvironmental_data();
        // The emission standard section is gated on environmental_standards; it uses a row list
        // with proportional bars.
        if (environmentalDataBeanList != null && environmentalDataBeanList.size() > 0 && !AppUtils.jsonFieldLacksValue(allSelect, "environmental_standards", "all")) {
            int maxWidth = getResources().getDimensionPixelOffset(R.dimen.width_280);
            int topCount = environmentalDataBeanList.get(0).getCount();
            LinearLayoutConfig topBarConfig = new LinearLayoutConfig();
            topBarConfig.setSpan(1);
            topBarConfig.setBgColor(Color.WHITE);
            topBarConfig.setMargin(13, 0, 12, 0);
            StaticsTopLinearLayoutAdapter topLinearLayoutAdapter = new StaticsTopLinearLayoutAdapter(this, topBarConfig, 1) {
                @Override
                public void onBindViewHolder(@NonNull StaticsTopLinearLayoutAdapter.LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    holder.titleText.setText("排放标准");
                    holder.iconImage.setOnClickListener(view -> {
                        openShare(environmentalDataBeanList, view);
                    });
                }

                private void openShare(List<DataStatisticsBean.EnvironmentalDataBean> data, View view) {
                    ArrayList<StaticsBean> barChartList = new ArrayList<>();
                    for (int z = 0; z < data.size(); z++) {
                        DataStatisticsBean.EnvironmentalDataBean beanRes = data.get(z);
                        StaticsBean bean = new StaticsBean(beanRes.getEnvironmental_standards(), beanRes.getCount());
                        barChartList.add(bean);
                    }
                    Intent intent = new Intent(DataStatisticsActivity.this, ShareImageActivity.class);
                    intent.putExtra("type", "排放标准");
                    intent.putExtra("allSelectMap", allSelectMap);
                    intent.putParcelableArrayListExtra("line", barChartList);
                    startActivityForResult(intent, 1);
                }
            };
            LinearLayoutConfig linearLayoutConfig = new LinearLayoutConfig();
            linearLayoutConfig.setSpan(1);
            linearLayoutConfig.setDividerHeight(2);
            linearLayoutConfig.setBgColor(Color.WHITE);
            linearLayoutConfig.setMargin(13, 0, 12, 0);
            StaticsLinearLayoutAdapter linearLayoutLayoutAdapter = new StaticsLinearLayoutAdapter(this, linearLayoutConfig, environmentalDataBeanList.size()) {
                @Override
                public void onBindViewHolder(@NonNull StaticsLinearLayoutAdapter.LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    int s = environmentalDataBeanList.get(position).getCount();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.topLine.getLayoutParams();
                    s = maxWidth * s / topCount;
                    layoutParams.width = s == 0 ? 1 : s;
                    holder.topLine.setLayoutParams(layoutParams);
                    holder.titleText.setText(environmentalDataBeanList.get(position).getEnvironmental_standards());
                    holder.valueText.setText(environmentalDataBeanList.get(position).getCount() + " 辆");
                    if (position == environmentalDataBeanList.size() - 1) {
                        holder.bottomLine.setVisibility(View.GONE);
                    } else {
                        holder.bottomLine.setVisibility(View.VISIBLE);
                    }
                    holder.itemView.setOnClickListener(view -> {
                        openDetail(environmentalDataBeanList.get(position), view);
                    });
                }

                // Narrows environmental_standards to a one-element array holding the tapped
                // standard's text.
                private void openDetail(DataStatisticsBean.EnvironmentalDataBean bean, View view) {
                    try {
                        JSONObject jsonObject = new JSONObject(allSelect);
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(bean.getEnvironmental_standards());
                        jsonObject.put("environmental_standards", jsonArray);
                        Intent intent = new Intent(DataStatisticsActivity.this, DataStatisticsDetailActivity.class);
                        intent.putExtra("title", bean.getEnvironmental_standards());
                        intent.putExtra("all_select", String.valueOf(jsonObject));
                        startActivity(intent);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        ToastUtils.show(DataStatisticsActivity.this, "数据有误");
                    }
                }
            };
            adapters.add(topLinearLayoutAdapter);
            adapters.add(linearLayoutLayoutAdapter);
        }
        /**运营*/
        List<DataStatisticsBean.OperationDataBean> operationDataBeanList = statisticsBean.getOperation_data();
        // The usage section draws a pie chart. Tapping a slice shows a popup with its count
        // instead of opening a detail screen.
        if (operationDataBeanList != null && operationDataBeanList.size() > 0 && !AppUtils.jsonFieldNotContains(allSelect, "usage", "all")) {
            LinearLayoutConfig groupBarConfig = new LinearLayoutConfig();
            groupBarConfig.setSpan(1);
            groupBarConfig.setBgColor(Color.WHITE);
            groupBarConfig.setMargin(13, 0, 12, 0);
            // The slice colour list is filled during the pie row's binding and read by the share
            // handler.
            ArrayList<Integer> pieChartColors = new ArrayList<>();
            StaticsTopLinearLayoutAdapter topLinearLayoutAdapter = new StaticsTopLinearLayoutAdapter(this, groupBarConfig, 1) {
                @Override
                public void onBindViewHolder(@NonNull StaticsTopLinearLayoutAdapter.LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    holder.titleText.setText("使用性质");
                    holder.iconImage.setOnClickListener(view -> {
                        openShare(operationDataBeanList, pieChartColors, view);
                    });
                }

                private void openShare(List<DataStatisticsBean.OperationDataBean> data, ArrayList<Integer> colors, View view) {
                    Intent intent = new Intent(DataStatisticsActivity.this, ShareImageActivity.class);
                    ArrayList<StaticsBean> pieChartList = new ArrayList<>();
                    for (int z = 0; z < data.size(); z++) {
                        DataStatisticsBean.OperationDataBean beanRes = data.get(z);
                        StaticsBean bean = new StaticsBean(beanRes.getName(), beanRes.getCount());
                        pieChartList.add(bean);
                    }
                    intent.putExtra("type", "使用性质");
                    intent.putExtra("allSelectMap", allSelectMap);
                    intent.putParcelableArrayListExtra("pieChart_entries", pieChartList);
                    intent.putIntegerArrayListExtra("pieChart_colors", colors);
                    startActivityForResult(intent, 1);
                }
            };
            LinearLayoutConfig config = new LinearLayoutConfig();
            config.setSpan(1);
            config.setDividerHeight(2);
            config.setBgColor(Color.WHITE);
            config.setMargin(13, 0, 12, 0);
            StaticsPieChatLayoutAdapter groupLayoutAdapter = new StaticsPieChatLayoutAdapter(this, config, 1) {
                @Override
                public void onBindViewHolder(@NonNull StaticsPieChatLayoutAdapter.LinearViewHolder holder, int i) {
                    super.onBindViewHolder(holder, i);
                    ArrayList<PieEntry> pieEntries = new ArrayList<>();
                    for (int z = 0; z < operationDataBeanList.size(); ++z) {
                        DataStatisticsBean.OperationDataBean beanRes = operationDataBeanList.get(z);
                        String op = beanRes.getName();
                        // The usage names matched below get fixed colours; any other name gets one
                        // fallback colour, added in entry order.
                        switch (op) {
                            case "非营运":
                                pieChartColors.add(Color.parseColor("#B58D60"));
                                break;
                            case "营运":
                                pieChartColors.add(Color.parseColor("#FEDC01"));
                                break;
                            default:
                                pieChartColors.add(Color.parseColor("#FD7557"));
                                break;
                        }
                        pieEntries.add(new PieEntry(beanRes.getCount(), op));
                    }
                    // Colours are passed in the same order as the entries, so entry z is drawn
                    // with colour z.
                    ChartHelper.setPieData(holder.pieChart, pieEntries, pieChartColors, true);

                    holder.pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                        @Override
                        public void onValueSelected(Entry e, Highlight h) {
                            // Reads the tapped slice's label and value. The float value is cut to
                            // an int for the popup text, for example 12.0 becomes "车辆总数:12".
                            PieEntry entry = (PieEntry) e;
                            String label = entry.getLabel();
                            int number = (int) entry.getValue();
                            showPopup(holder.pieChart, label, "车辆总数:" + number);
                        }

                        @Override
                        public void onNothingSelected() {
                            // Clearing the selection closes any open popup.
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }
                    });
                }

            };
            adapters.add(topLinearLayoutAdapter);
            adapters.add(groupLayoutAdapter);
        }

        /**车辆资产*/
        List<DataStatisticsBean.AssetsArrTypeBean> assetsArrTypeBeanList = statisticsBean.getAssets_arr_type();
        // The registration certificate section uses the same usage gate as the usage section. It
        // is drawn from the assets list.
        if (assetsArrTypeBeanList != null && assetsArrTypeBeanList.size() > 0 && !AppUtils.jsonFieldNotContains(allSelect, "usage", "all")) {
            LinearLayoutConfig groupBarConfig = new LinearLayoutConfig();
            groupBarConfig.setSpan(1);
            groupBarConfig.setBgColor(Color.WHITE);
            groupBarConfig.setMargin(13, 0, 12, 0);
            ArrayList<Integer> pieChartColor = new ArrayList<>();
            StaticsTopLinearLayoutAdapter topLinearLayoutAdapter = new StaticsTopLinearLayoutAdapter(this, groupBarConfig, 1) {
                @Override
                public void onBindViewHolder(@NonNull StaticsTopLinearLayoutAdapter.LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    holder.titleText.setText("登记证所在地");
                    holder.iconImage.setOnClickListener(view -> {
                        openShare(assetsArrTypeBeanList, pieChartColor, view);
                    });
                }

                private void openShare(List<DataStatisticsBean.AssetsArrTypeBean> data, ArrayList<Integer> colors, View view) {
                    Intent intent = new Intent(DataStatisticsActivity.this, ShareImageActivity.class);
                    ArrayList<StaticsBean> pieChartList = new ArrayList<>();
                    for (int z = 0; z < data.size(); z++) {
                        DataStatisticsBean.AssetsArrTypeBean beanRes = data.get(z);
                        StaticsBean bean = new StaticsBean(beanRes.getName(), beanRes.getCount());
                        pieChartList.add(bean);
                    }
                    intent.putExtra("type", "登记证所在地");
                    intent.putExtra("allSelectMap", allSelectMap);
                    intent.putParcelableArrayListExtra("pieChart_entries", pieChartList);
                    intent.putIntegerArrayListExtra("pieChart_colors", colors);
                    startActivityForResult(intent, 1);
                }
            };
            LinearLayoutConfig config = new LinearLayoutConfig();
            config.setSpan(1);
            config.setDividerHeight(2);
            config.setBgColor(Color.WHITE);
            config.setMargin(13, 0, 12, 0);
            StaticsPieChatLayoutAdapter groupLayoutAdapter = new StaticsPieChatLayoutAdapter(this, config, 1) {
                @Override
                public void onBindViewHolder(@NonNull StaticsPieChatLayoutAdapter.LinearViewHolder holder, int i) {
                    super.onBindViewHolder(holder, i);
                    ArrayList<PieEntry> pieEntries = new ArrayList<>();
                    for (int z = 0; z < assetsArrTypeBeanList.size(); ++z) {
                        DataStatisticsBean.AssetsArrTypeBean beanRes = assetsArrTypeBeanList.get(z);
                        String assets = beanRes.getName();
                        // Known status names get fixed colours. "未申请" and the fallback share the
                        // same colour.
                        switch (assets) {
                            case "未申请":
                                pieChartColor.add(Color.parseColor("#FD7557"));
                                break;
                            case "已到手":
                                pieChartColor.add(Color.parseColor("#FEDC01"));
                                break;
                            case "抵押中":
                                pieChartColor.add(Color.parseColor("#B58D60"));
                                break;
                            case "已申请":
                                pieChartColor.add(Color.parseColor("#4A90E2"));
                                break;
                            default:
                                pieChartColor.add(Color.parseColor("#FD7557"));
                                break;
                        }
                        pieEntries.add(new PieEntry(beanRes.getCount(), assets));
                    }
                    ChartHelper.setPieData(holder.pieChart, pieEntries, pieChartColor, true);

                    holder.pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                        @Override
                        public void onValueSelected(Entry e, Highlight h) {
                            PieEntry entry = (PieEntry) e;
                            String label = entry.getLabel();
                            int number = (int) entry.getValue();
                            showPopup(holder.pieChart, label, "车辆总数:" + number);
                        }

                        @Override
                        public void onNothingSelected() {
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }
                    });
                }

            };
            adapters.add(topLinearLayoutAdapter);
            adapters.add(groupLayoutAdapter);
        }

        /**销售状态*/
        List<DataStatisticsBean.SalesYesNoBean> salesYesNoBeanList = statisticsBean.getSales_yes_no();
        // The sales status section draws a pie chart and is gated on sales_status.
        if (salesYesNoBeanList != null && salesYesNoBeanList.size() > 0 && !AppUtils.jsonFieldNotContains(allSelect, "sales_status", "all")) {
            LinearLayoutConfig groupBarConfig = new LinearLayoutConfig();
            groupBarConfig.setSpan(1);
            groupBarConfig.setBgColor(Color.WHITE);
            groupBarConfig.setMargin(13, 0, 12, 0);
            ArrayList<Integer> pieChartColor = new ArrayList<>();
            StaticsTopLinearLayoutAdapter topLinearLayoutAdapter = new StaticsTopLinearLayoutAdapter(this, groupBarConfig, 1) {
                @Override
                public void onBindViewHolder(@NonNull StaticsTopLinearLayoutAdapter.LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    holder.titleText.setText("销售状态");
                    holder.iconImage.setOnClickListener(view -> {
                        openShare(salesYesNoBeanList, pieChartColor, view);
                    });
                }

                private void openShare(List<DataStatisticsBean.SalesYesNoBean> data, ArrayList<Integer> colors, View view) {
                    Intent intent = new Intent(DataStatisticsActivity.this, ShareImageActivity.class);
                    ArrayList<StaticsBean> pieChartList = new ArrayList<>();
                    for (int z = 0; z < data.size(); z++) {
                        DataStatisticsBean.SalesYesNoBean beanRes = data.get(z);
                        StaticsBean bean = new StaticsBean(beanRes.getName(), beanRes.getCount());
                        pieChartList.add(bean);
                    }
                    intent.putExtra("type", "销售状态");
                    intent.putExtra("allSelectMap", allSelectMap);
                    intent.putParcelableArrayListExtra("pieChart_entries", pieChartList);
                    intent.putIntegerArrayListExtra("pieChart_colors", colors);
                    startActivityForResult(intent, 1);
                }
            };
            LinearLayoutConfig config = new LinearLayoutConfig();
            config.setSpan(1);
            config.setDividerHeight(2);
            config.setBgColor(Color.WHITE);
            config.setMargin(13, 0, 12, 0);
            StaticsPieChatLayoutAdapter groupLayoutAdapter = new StaticsPieChatLayoutAdapter(this, config, 1) {
                @Override
                public void onBindViewHolder(@NonNull StaticsPieChatLayoutAdapter.LinearViewHolder holder, int i) {
                    super.onBindViewHolder(holder, i);
                    ArrayList<PieEntry> pieEntries = new ArrayList<>();
                    for (int z = 0; z < salesYesNoBeanList.size(); ++z) {
                        DataStatisticsBean.SalesYesNoBean beanRes = salesYesNoBeanList.get(z);
                        String assets = beanRes.getName();
                        // "可售" gets one colour and every other status gets a second colour.
                        switch (assets) {
                            case "可售":
                                pieChartColor.add(Color.parseColor("#FEDC01"));
                                break;
                            default:
                                pieChartColor.add(Color.parseColor("#FD7557"));
                                break;
                        }
                        pieEntries.add(new PieEntry(beanRes.getCount(), assets));
                    }
                    ChartHelper.setPieData(holder.pieChart, pieEntries, pieChartColor, true);
                    holder.pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                        @Override
                        public void onValueSelected(Entry e, Highlight h) {
                            PieEntry entry = (PieEntry) e;
                            String label = entry.getLabel();
                            int number = (int) entry.getValue();
                            showPopup(holder.pieChart, label, "车辆总数:" + number);
                        }

                        @Override
                        public void onNothingSelected() {
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }
                    });
                }
            };
            adapters.add(topLinearLayoutAdapter);
            adapters.add(groupLayoutAdapter);

        }
        /**颜色*/
        List<DataStatisticsBean.ColorArrTypeBean> colorArrTypeBeanList = statisticsBean.getColor_arr_type();
        // The body colour section is gated on appearance_color_list; it uses a row list with
        // proportional bars.
        if (colorArrTypeBeanList != null && colorArrTypeBeanList.size() > 0 && !AppUtils.jsonFieldLacksValue(allSelect, "appearance_color_list", "all")) {
            int maxWidth = getResources().getDimensionPixelOffset(R.dimen.width_280);
            int topCount = colorArrTypeBeanList.get(0).getCount();
            LinearLayoutConfig topBarConfig = new LinearLayoutConfig();
            topBarConfig.setSpan(1);
            topBarConfig.setBgColor(Color.WHITE);
            topBarConfig.setMargin(13, 0, 12, 0);
            StaticsTopLinearLayoutAdapter topLinearLayoutAdapter = new StaticsTopLinearLayoutAdapter(this, topBarConfig, 1) {
                @Override
                public void onBindViewHolder(@NonNull StaticsTopLinearLayoutAdapter.LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    holder.titleText.setText("车身颜色");
                    holder.iconImage.setOnClickListener(view -> {
                        openShare(colorArrTypeBeanList, view);
                    });
                }

                private void openShare(List<DataStatisticsBean.ColorArrTypeBean> data, View view) {
                    ArrayList<StaticsBean> barChartList = new ArrayList<>();
                    for (int z = 0; z < data.size(); z++) {
                        DataStatisticsBean.ColorArrTypeBean beanRes = data.get(z);
                        StaticsBean bean = new StaticsBean(beanRes.getColor_name(), beanRes.getCount());
                        barChartList.add(bean);
                    }
                    Intent intent = new Intent(DataStatisticsActivity.this, ShareImageActivity.class);
                    intent.putExtra("type", "车身颜色");
                    intent.putExtra("allSelectMap", allSelectMap);
                    intent.putParcelableArrayListExtra("line", barChartList);
                    startActivityForResult(intent, 1);
                }
            };
            LinearLayoutConfig linearLayoutConfig = new LinearLayoutConfig();
            linearLayoutConfig.setSpan(1);
            linearLayoutConfig.setDividerHeight(2);
            linearLayoutConfig.setBgColor(Color.WHITE);
            linearLayoutConfig.setMargin(13, 0, 12, 0);
            StaticsLinearLayoutAdapter linearLayoutLayoutAdapter = new StaticsLinearLayoutAdapter(this, linearLayoutConfig, colorArrTypeBeanList.size()) {
                @Override
                public void onBindViewHolder(@NonNull StaticsLinearLayoutAdapter.LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    int s = colorArrTypeBeanList.get(position).getCount();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.topLine.getLayoutParams();
                    s = maxWidth * s / topCount;
                    layoutParams.width = s == 0 ? 1 : s;
                    holder.topLine.setLayoutParams(layoutParams);
                    holder.titleText.setText(colorArrTypeBeanList.get(position).getColor_name());
                    holder.valueText.setText(colorArrTypeBeanList.get(position).getCount() + " 辆");
                    if (position == colorArrTypeBeanList.size() - 1) {
                        holder.bottomLine.setVisibility(View.GONE);
                    } else {
                        holder.bottomLine.setVisibility(View.VISIBLE);
                    }
                    holder.itemView.setOnClickListener(view -> {
                        openDetail(colorArrTypeBeanList.get(position), view);
                    });
                }

                // Narrows appearance_color_list to a one-element array holding the colour id, the
                // same array form that onLabelClicked edits. The colour name becomes the detail
                // title.
                private void openDetail(DataStatisticsBean.ColorArrTypeBean bean, View view) {
                    try {
                        JSONObject jsonObject = new JSONObject(allSelect);
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(bean.getId());
                        jsonObject.put("appearance_color_list", jsonArray);
                        Intent intent = new Intent(DataStatisticsActivity.this, DataStatisticsDetailActivity.class);
                        intent.putExtra("title", bean.getColor_name());
                        intent.putExtra("all_select", String.valueOf(jsonObject));
                        startActivity(intent);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        ToastUtils.show(DataStatisticsActivity.this, "数据有误");
                    }
                }
            };
            adapters.add(topLinearLayoutAdapter);
            adapters.add(linearLayoutLayoutAdapter);
        }

        // A trailing grey spacer with a 35 top margin and hidden title and icon. It is added even
        // when no section qualified, so the list always has at least one item.
        LinearLayoutConfig topBarConfig = new LinearLayoutConfig();
        topBarConfig.setSpan(1);
        topBarConfig.setBgColor(Color.parseColor("#F2F2F2"));
        topBarConfig.setMargin(0, 35, 0, 0);
        StaticsTopLinearLayoutAdapter topLinearLayoutAdapter = new StaticsTopLinearLayoutAdapter(this, topBarConfig, 1) {
            @Override
            public void onBindViewHolder(@NonNull StaticsTopLinearLayoutAdapter.LinearViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.container.setBackgroundColor(Color.parseColor("#F2F2F2"));
                holder.titleText.setVisibility(View.GONE);
                holder.iconImage.setVisibility(View.GONE);
            }
        };
        adapters.add(topLinearLayoutAdapter);
        // The order of adapters in this list is the order of the sections on screen.
        delegateAdapter.setAdapters(adapters);
        binding.billRecycler.setAdapter(delegateAdapter);
        // Every call to renderData adds one more listener of this kind to the same RecyclerView.
        binding.billRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only scroll steps of more than 10px dismiss the popup, so small movements while
                // tapping a chart leave it open.
                if (Math.abs(dy) > 10) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from a detail screen unlocks the warehouse bar chart so that it can open
        // another one.
        clickLocked = false;
    }

    /**
     * Presenter failure callback. It closes the waiting dialog opened before the request and shows
     * the message as a toast.
     */
    @Override
    public void onText(String text) {
        DialogHelper.dismissWaitingDialog();
        ToastUtils.show(DataStatisticsActivity.this, text);
    }

    /**
     * The activity's own chart listener. The charts in renderData register their own listeners
     * instead of this one.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        ToastUtils.show(this, "sss");
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Shows one popup anchored on the chart with the slice label and the count text, replacing any
     * earlier popup. Any exception while inflating or showing it is printed and not passed on.
     */
    public final void showPopup(View view, String label, String count) {
        try {
            View mPopup = View.inflate(DataStatisticsActivity.this, R.layout.popup_statistics, null);
            TextView title = mPopup.findViewById(R.id.text_view);
            TextView desc = mPopup.findViewById(R.id.help_desc);
            title.setText(label);
            desc.setText(count);
            // The earlier popup is dismissed and dropped first, so at most one popup is tracked
            // and shown at a time.
            if (popupWindow != null) {
                popupWindow.dismiss();
                popupWindow = null;
            }
            // Outside touches may close the popup; the field keeps pointing at it until it is
            // replaced.
            popupWindow = new PopupWindow(mPopup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            // The x offset is half the anchor's width minus width_18, and the y offset moves the
            // popup up by half the anchor's height. For example, a 600x400px chart with width_18
            // at 36px gives offsets (264, -200).
            popupWindow.showAsDropDown(view, view.getWidth() / 2 - getResources().getDimensionPixelOffset(R.dimen.width_18), -view.getHeight() / 2, Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
