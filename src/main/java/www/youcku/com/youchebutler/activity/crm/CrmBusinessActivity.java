/*
 * Shows a paged, pull-to-refresh list of business chances and a filter popup whose choices become
 * query parameters on the list request. On creation the list is set up and two requests start: one
 * for the filter parameters and one for page 1. When the parameters arrive, buildScreenBeans turns
 * them into screen groups and wires the title click to showScreenPopup. Confirming the popup
 * rebuilds screenParams, resets page to 1 and reloads. The presenter answers through onParaLoaded
 * and onBusinessLoaded, and the latter reads page to choose between replacing and appending rows.
 */
package www.youcku.com.youchebutler.activity.crm;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import unnamed.AppUtils;
import unnamed.CrmBusinessPresenter;
import unnamed.CrmBusinessView;
import unnamed.DialogHelper;
import unnamed.LinearLayoutConfig;
import unnamed.LoadingFooterCallback;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.ScreenAdapter;
import www.youcku.com.youchebutler.adapter.crm.CrmBusinessAdapter;
import www.youcku.com.youchebutler.adapter.crm.ScreenBusinessTopAdapter;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmBusinessBean;
import www.youcku.com.youchebutler.bean.CrmBusinessTopBean;
import www.youcku.com.youchebutler.bean.ParaBean;
import www.youcku.com.youchebutler.bean.ScreenBean;
import www.youcku.com.youchebutler.databinding.ActivityCrmBusinessBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class CrmBusinessActivity extends MVPBaseActivity<CrmBusinessView, CrmBusinessPresenter>
        implements CrmBusinessView {

    /**
     * Page requested next, starting at 1. Refresh and filter confirm set it back to 1, and load
     * more increments it before the request. onBusinessLoaded reads it to tell a first page, which
     * replaces the rows, from a later one, which appends them.
     */
    private int page = 1;

    private ActivityCrmBusinessBinding binding;
    private CrmBusinessAdapter adapter;
    /**
     * Filter groups built from the server parameters. The field stays null until onParaLoaded
     * succeeds, and the popup callbacks edit these same objects in place.
     */
    private ArrayList<ScreenBean> screenBeans;
    /**
     * Filters sent with every list request. The field is null until the first confirm, and each
     * confirm swaps in a fresh map, so earlier choices never carry over.
     */
    private HashMap<String, String> screenParams;
    /**
     * Holds the last popup shown so that a second click on the title can close it instead of
     * opening another.
     */
    private PopupWindow popupWindow;

    /**
     * Acts as a toggle on the title view. If parameters are not there yet, it asks for them again
     * and shows nothing. If the popup is open, it closes it. Otherwise it opens a popup over the
     * shared adapters, whose reset and confirm callbacks work on topBean and screenBeans.
     */
    private void showScreenPopup(List<DelegateAdapter.Adapter> adapters, CrmBusinessTopBean topBean, View v) {
        if (screenBeans == null) {
            loadScreenParams();
            return;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        popupWindow = DialogHelper.showRecyclerPopup(this, binding.titleView, adapters,
                new DialogHelper.SheetListener() {
                    @Override
                    public void onReset() {
                        //复原
                        topBean.setOrganTel("");
                        // Clearing these four text filters to empty strings is enough, because
                        // onConfirm skips empty values.
                        topBean.setCarPlate("");
                        topBean.setOrganName("");
                        topBean.setOrganContact("");
                        for (ScreenBean screenBean : screenBeans) {
                            screenBean.setStarTime(0);
                            screenBean.setEndTime(0);
                            List<ScreenBean.ScreenItemBean> itemBeans = screenBean.getScreenItemBeans();
                            if (itemBeans != null) {
                                for (ScreenBean.ScreenItemBean itemBean : itemBeans) {
                                    // Each item is selected only if its name is 不限, so every list
                                    // group goes back to its default choice. Groups without items,
                                    // such as the time group, are skipped by the null check.
                                    itemBean.setChose("不限".equals(itemBean.getName()));
                                }
                            }
                        }
                    }

                    @Override
                    public void onConfirm() {
                        // The map is built before validation. A missing time therefore returns
                        // with the popup still open and no reload.
                        screenParams = new HashMap<>();
                        String cp = topBean.getCarPlate();
                        String op = topBean.getOrganContact();
                        String ot = topBean.getOrganTel();
                        String or = topBean.getOrganName();
                        if (!TextUtils.isEmpty(cp)) {
                            screenParams.put("car_plate", cp);
                        }
                        if (!TextUtils.isEmpty(op)) {
                            screenParams.put("organ_contact", op);
                        }
                        if (!TextUtils.isEmpty(ot)) {
                            screenParams.put("organ_tel", ot);
                        }
                        if (!TextUtils.isEmpty(or)) {
                            screenParams.put("organ_name", or);
                        }
                        for (ScreenBean screenBean : screenBeans) {
                            List<ScreenBean.ScreenItemBean> screenItemBeans =
                                    screenBean.getScreenItemBeans();
                            // Multi-choice groups send all chosen values joined by commas under
                            // the group key. Example: chosen values 1 and 3 give "1,3,". The
                            // trailing comma is cut, giving "1,3". If nothing is chosen, the
                            // builder stays empty and no key is put.
                            if (screenBean.isMultipleChose()) {
                                StringBuilder builder = new StringBuilder();
                                for (ScreenBean.ScreenItemBean itemBean : screenItemBeans) {
                                    if (itemBean.isChose()) {
                                        builder.append(itemBean.getValue()).append(",");
                                    }
                                }
                                if (builder.length() > 0) {
                                    builder = builder.replace(builder.length() - 1, builder.length(), "");
                                    screenParams.put(screenBean.getKey(), builder.toString());
                                }
                            } else {
                                // A single-choice group sends only the first chosen item, then
                                // breaks. A group that both shows time and has items needs both
                                // dates before anything is sent.
                                if (screenItemBeans != null) {
                                    for (ScreenBean.ScreenItemBean itemBean : screenItemBeans) {
                                        if (itemBean.isChose()) {
                                            if (screenBean.isShowTime()) {
                                                if (screenBean.getStarTime() == 0) {
                                                    ToastUtils.show(CrmBusinessActivity.this,
                                                            "请选择开始时间");
                                                    return;
                                                }
                                                if (screenBean.getEndTime() == 0) {
                                                    ToastUtils.show(CrmBusinessActivity.this,
                                                            "请选择介素时间");
                                                    return;
                                                }
                                                // The stored millisecond stamp is formatted with a
                                                // yyyy-MM-dd pattern and parsed back with the same
                                                // pattern. Only the calendar day therefore reaches
                                                // start_time and end_time, as a string.
                                                String st = AppUtils.formatTimestampMillis(
                                                        screenBean.getStarTime() + "", "yyyy-MM-dd");
                                                String et = AppUtils.formatTimestampMillis(
                                                        screenBean.getEndTime() + "", "yyyy-MM-dd");
                                                screenParams.put("start_time",
                                                        AppUtils.parseDateToSeconds(st,
                                                                "yyyy-MM-dd") + "");
                                                screenParams.put("end_time",
                                                        AppUtils.parseDateToSeconds(et,
                                                                "yyyy-MM-dd") + "");
                                                break;
                                            } else {
                                                screenParams.put(screenBean.getKey(), itemBean.getValue());
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    //时间
                                    if (screenBean.isShowTime()) {
                                        if (screenBean.getStarTime() != 0) {
                                            String st = AppUtils.formatTimestampMillis(
                                                    screenBean.getStarTime() + "", "yyyy-MM-dd");
                                            screenParams.put("start_time",
                                                    AppUtils.parseDateToSeconds(st, "yyyy-MM-dd") + "");
                                        }
                                        if (screenBean.getEndTime() != 0) {
                                            String et = AppUtils.formatTimestampMillis(
                                                    screenBean.getEndTime() + "", "yyyy-MM-dd");
                                            screenParams.put("end_time",
                                                    AppUtils.parseDateToSeconds(et, "yyyy-MM-dd") + "");
                                        }
                                    }
                                }
                            }
                        }
                        // Dismissing, resetting page to 1 and then loading makes the filtered
                        // result replace the list rather than append to it.
                        popupWindow.dismiss();
                        page = 1;
                        loadBusinessChances();
                    }
                });
    }

    @Override
    public void onParaLoaded(BaseBean<ParaBean> bean) {
        // A non-200 status only shows the message. screenBeans keeps its earlier value, which may
        // still be null, so the title stays unwired or keeps its earlier listener.
        if (bean.getStatus() == 200) {
            ParaBean paraBean = bean.getData();
            if (paraBean != null) {
                buildScreenBeans(paraBean);
            }
        } else {
            ToastUtils.show(this, bean.getMsg());
        }
    }

    @Override
    public void onBusinessLoaded(BaseBean<List<CrmBusinessBean>> bean) {
        // The loading dialog and the pull-refresh spinner are closed first, so they end whatever
        // status comes back.
        DialogHelper.dismissLoadingDialog();
        binding.recyclerView.refreshComplete();
        switch (bean.getStatus()) {
            case 200:
                List<CrmBusinessBean> data = bean.getData();
                if (data != null) {
                    if (page == 1) {
                        // A first page replaces all rows and turns load-more back on, because a
                        // status-125 reply may have switched it off. A 200 reply with null data
                        // changes nothing.
                        adapter.replaceBeans(data);
                        binding.recyclerView.setLoadingMoreEnabled(true);
                    } else {
                        adapter.appendBeans(data);
                    }
                }
                break;
            case 144:
                //已加载完毕
                binding.recyclerView.setNoMore(true);
                break;
            case 125:
                //无数据，清空列表
                adapter.replaceBeans(new ArrayList<CrmBusinessBean>());
                binding.recyclerView.setLoadingMoreEnabled(false);
                break;
            default:
                ToastUtils.show(this, bean.getMsg());
                break;
        }
    }

    /**
     * Builds the list request from the inherited userId, the current page and any confirmed
     * filters. Each value is URI-encoded, so commas from multi-choice groups and spaces in text
     * filters are sent safely.
     */
    private void loadBusinessChances() {
        DialogHelper.showLoadingDialog(this);
        StringBuilder builder = new StringBuilder();
        // Filters are appended as key=value pairs, with encoded values, after uid and page. Their order follows
        // HashMap iteration, not the order in which they were added.
        builder.append("https://www.dealer.example/Youcarm1/CrmOrganAPI/all_business_chance").append("?")
                .append("uid=").append(userId)
                .append("&page=").append(page);
        // The map is null before the first confirm, and then only uid and page are sent.
        if (screenParams != null) {
            Set<String> keys = screenParams.keySet();
            for (String k : keys) {
                builder.append("&").append(k).append("=")
                        .append(Uri.encode(screenParams.get(k)));
            }
        }
        presenter.getBusinessChanceList(builder.toString());
    }

    private void loadScreenParams() {
        presenter.getScreenParams("https://www.dealer.example/Youcarm1/CrmOrganAPI/business_chance_list_params_show"
                + "?" + "uid=" + userId);
    }

    /**
     * Turns the three server parameter groups into ScreenBeans of the same shape, each skipped
     * when its params list is null. A group type of 2 means multiple choice. Each item shows the
     * server value as its name and sends the server key as its value, and an item named 不限 starts
     * selected. A fixed time group with no key and no items is added last.
     */
    private void buildScreenBeans(ParaBean paraBean) {
        ParaBean.ParaDataBean level = paraBean.getOrgan_level();
        List<ParaBean.KeyValueBean> ls = level.getParams();
        screenBeans = new ArrayList<>();
        if (ls != null) {
            ScreenBean screenBean = new ScreenBean();
            screenBean.setKey(level.getKey());
            screenBean.setTitle(level.getName());
            boolean mc = "2".equals(level.getType()) ? true : false;
            screenBean.setMultipleChose(mc);
            screenBean.setShowTime(false);
            List<ScreenBean.ScreenItemBean> itemBeans = new ArrayList<>();
            for (ParaBean.KeyValueBean keyValueBean : ls) {
                ScreenBean.ScreenItemBean itemBean = new ScreenBean.ScreenItemBean();
                itemBean.setName(keyValueBean.getValue());
                itemBean.setValue(keyValueBean.getKey());
                if ("不限".equals(keyValueBean.getValue())) itemBean.setChose(true);
                itemBeans.add(itemBean);
            }
            screenBean.setScreenItemBeans(itemBeans);
            screenBeans.add(screenBean);
        }
        ParaBean.ParaDataBean active = paraBean.getBusiness_chance_type();
        ls = active.getParams();
        if (ls != null) {
            ScreenBean screenBean = new ScreenBean();
            screenBean.setKey(active.getKey());
            screenBean.setTitle(active.getName());
            boolean mc = "2".equals(active.getType()) ? true : false;
            screenBean.setMultipleChose(mc);
            screenBean.setShowTime(false);
            List<ScreenBean.ScreenItemBean> itemBeans = new ArrayList<>();
            for (ParaBean.KeyValueBean keyValueBean : ls) {
                ScreenBean.ScreenItemBean itemBean = new ScreenBean.ScreenItemBean();
                itemBean.setName(keyValueBean.getValue());
                itemBean.setValue(keyValueBean.getKey());
                if ("不限".equals(keyValueBean.getValue())) itemBean.setChose(true);
                itemBeans.add(itemBean);
            }
            screenBean.setScreenItemBeans(itemBeans);
            screenBeans.add(screenBean);
        }
        ParaBean.ParaDataBean deal = paraBean.getOrgan_is_deal();
        ls = deal.getParams();
        if (ls != null) {
            ScreenBean screenBean = new ScreenBean();
            screenBean.setKey(deal.getKey());
            screenBean.setTitle(deal.getName());
            boolean mc = "2".equals(deal.getType()) ? true : false;
            screenBean.setMultipleChose(mc);
            screenBean.setShowTime(false);
            List<ScreenBean.ScreenItemBean> itemBeans = new ArrayList<>();
            for (ParaBean.KeyValueBean keyValueBean : ls) {
                ScreenBean.ScreenItemBean itemBean = new ScreenBean.ScreenItemBean();
                itemBean.setName(keyValueBean.getValue());
                itemBean.setValue(keyValueBean.getKey());
                if ("不限".equals(keyValueBean.getValue())) itemBean.setChose(true);
                itemBeans.add(itemBean);
            }
            screenBean.setScreenItemBeans(itemBeans);
            screenBeans.add(screenBean);
        }
        // This time group has no key, so onConfirm writes its dates under start_time and end_time
        // instead.
        ScreenBean sceneBean = new ScreenBean();
        sceneBean.setTitle("时间");
        sceneBean.setMultipleChose(false);
        sceneBean.setShowTime(true);
        screenBeans.add(sceneBean);
        CrmBusinessTopBean topBean = new CrmBusinessTopBean();
        // The same topBean is passed both to this adapter and, through the click listener, to the
        // popup callbacks. Text typed into the top fields is what onConfirm reads.
        ScreenBusinessTopAdapter topAdapter = new ScreenBusinessTopAdapter(this, new LinearLayoutConfig(), topBean);
        ScreenAdapter screenAdapter = new ScreenAdapter(this, new LinearLayoutConfig(), screenBeans);
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so month index 12 rolls past December to January 1,
        // 2001, keeping the current time of day.
        calendar.set(2000, 12, 1);
        screenAdapter.setDate(calendar.getTime());
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        adapters.add(topAdapter);
        adapters.add(screenAdapter);
        // The click listener is set only here, so the title opens no popup until parameters have
        // loaded once. Each later load replaces screenBeans and this listener together.
        binding.titleView.setOnClickListener(v -> {
            showScreenPopup(adapters, topBean, v);
        });
    }

    private void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setPullRefreshEnabled(true);
        // The footer is padded and given a layout width of MATCH_PARENT (-1) and a height of
        // WRAP_CONTENT (-2), so it spans the list width.
        View footView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer, null, false);
        footView.setPadding(0, 14, 1, 39);
        footView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        binding.recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL,
                10, getResources().getColor(R.color.color_translucent)));
        binding.recyclerView.setFootView(footView, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View footView, boolean complete) {
                // complete is true when there is no more data. It hides the progress view and
                // shows the end texts. False restores the loading look.
                if (complete) {
                    footView.findViewById(R.id.progressView).setVisibility(View.GONE);
                    footView.findViewById(R.id.textView3).setVisibility(View.VISIBLE);
                    footView.findViewById(R.id.textView4).setVisibility(View.VISIBLE);
                    ((TextView) footView.findViewById(R.id.textView)).setText("已加载完毕");
                } else {
                    footView.findViewById(R.id.progressView).setVisibility(View.VISIBLE);
                    footView.findViewById(R.id.textView3).setVisibility(View.GONE);
                    footView.findViewById(R.id.textView4).setVisibility(View.GONE);
                    ((TextView) footView.findViewById(R.id.textView)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View footView) {
                footView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footView) {
                footView.setVisibility(View.GONE);
            }
        });
        binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both the refresh and the load-more request start after a fixed 1000 ms delay on
                // the thread that created the Handler.
                new Handler().postDelayed(() -> refresh(), 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(() -> loadMore(), 1000);
            }

            private void refresh() {
                page = 1;
                loadBusinessChances();
            }

            private void loadMore() {
                // The page is incremented before the request, so onBusinessLoaded sees a page
                // above 1 and appends.
                page++;
                loadBusinessChances();
            }
        });
        binding.recyclerView.refreshComplete();
        binding.recyclerView.loadMoreComplete();
        // This vertical LinearLayoutManager replaces the one set at the top of this method and is
        // the one in effect.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(CrmBusinessActivity.this, RecyclerView.VERTICAL, false));
        // The adapter starts with no data. onBusinessLoaded fills it through replaceBeans and
        // appendBeans.
        adapter = new CrmBusinessAdapter(CrmBusinessActivity.this, null);
        binding.recyclerView.setAdapter(adapter);
        // The two requests are independent. The list can show rows before the filter popup becomes
        // available, or the other way round.
        loadScreenParams();
        loadBusinessChances();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews, which reaches every view through it.
        binding = ActivityCrmBusinessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.mineTopLayout.titleView.setText("商机");
        initViews();
    }
}
