/*
 * Shows a grouped list of car brands and models with an alphabetic side bar, in one of two modes
 * set by type: 1 lists appointments and 2 lists new cars in the garage. lazyLoadData or a retry
 * calls fetchList, which picks the endpoint for the type and hands it to the presenter. The result
 * comes back through onDataLoaded, which flattens the JSON groups into NewContactBean rows and
 * rebuilds the adapter, the section headers and the side-bar index, then wires pull-to-refresh. A
 * pull-to-refresh calls fetchList(true) after a one-second delay, and that call shows no loading
 * dialog. Province, city, filter map and type are kept across recreation through the saved-state
 * bundle.
 */
package www.youcku.com.youchebutler.fragment.carsource;

import android.app.Activity;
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CarSourcePresenter;
import unnamed.CarSourceView;
import unnamed.DialogHelper;
import unnamed.NetworkUtil;
import unnamed.NumberUtil;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.VibrateUtil;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.InGarageCarSourceListActivity;
import www.youcku.com.youchebutler.activity.login.NotNetWorkActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.NewCarDetailActivity;
import www.youcku.com.youchebutler.adapter.CarContactAdapter;
import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.bean.CarSourListBean;
import www.youcku.com.youchebutler.bean.MarkBean;
import www.youcku.com.youchebutler.bean.NewContactBean;
import www.youcku.com.youchebutler.utils.SlideInOutLeftItemAnimator;
import www.youcku.com.youchebutler.view.RefreshLayout;
import www.youcku.com.youchebutler.view.SectionDecoration;
import www.youcku.com.youchebutler.view.SideBar;

public class NewCarSourceFragment extends LazyLoadFragment<CarSourceView, CarSourcePresenter> implements View.OnClickListener, CarSourceView {

    public RefreshLayout mRefreshLayout;
    public RecyclerView recyclerView;
    public SideBar sideBar;
    public LinearLayoutManager layoutManager;
    public RelativeLayout loadingLayout;
    public CarContactAdapter adapter;

    public String cityId;
    public String provinceId;
    public HashMap<String, String> selectMap;
    public LinearLayout errorLayout;
    public LinearLayout noDataLayout;
    public Button bt_retry;
    public int type;
    /**
     * Pull states: NORMAL means the pull has not passed the refresh threshold, SHOW means it has
     * passed refresh but not release, and RELEASE means it has reached release. mRefreshState
     * holds the last state applied, so the header is touched only when the state changes.
     */
    private final int REFRESH_NORMAL = 0;
    private final int REFRESH_SHOW = 1;
    private final int REFRESH_RELEASE = 2;
    public int mRefreshState = REFRESH_NORMAL;
    /**
     * Taken from the background of the header image and started again on each state change.
     */
    public AnimationDrawable mRefreshAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is non-null only on recreation. On first creation the fields keep what
        // newInstance10 set, such as type.
        if (savedInstanceState != null) {
            provinceId = savedInstanceState.getString("provinceId");
            cityId = savedInstanceState.getString("cityId");
            selectMap = (HashMap<String, String>) savedInstanceState.getSerializable("selectMap");
            type = savedInstanceState.getInt("type");
        }
    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment. Configuration
     * is set on fields afterwards.
     */
    public NewCarSourceFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_car_source, container, false);
        // Must run before the offline check, because it assigns errorLayout and bt_retry.
        initViews(view);
        // When offline at creation, tapping the error panel retries the load, while the retry
        // button opens the no-network page instead.
        if (!NetworkUtil.isNetworkAvailable()) {
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.setOnClickListener(this::onRetryClick);
            bt_retry.setOnClickListener(this::openNoNetworkPage);
        }
        return view;
    }

    // Updates the pull-to-refresh header hint according to how far the list has been pulled
    private void onPullScroll(View head, int headHeight, float refreshRatio, float releaseRatio, int top, boolean isRefreshing) {
        // Acts only while the list is pulled down (top at or below 0) and no refresh is running.
        if (top <= 0 && !isRefreshing) {
            int state = REFRESH_NORMAL;
            float moveY = Math.abs(top);
            float baseHeight = headHeight;

            // Thresholds are fractions of the header height. For example, a 200 px header with
            // ratios 0.5 and 1.0 gives 100 and 200. A 150 px pull is SHOW, 200 or more is RELEASE,
            // and exactly 100 stays NORMAL because that comparison is strict.
            float refreshFinal = refreshRatio * baseHeight;
            float releaseFinal = releaseRatio * baseHeight;

            if (moveY >= releaseFinal) {
                state = REFRESH_RELEASE;
            } else if (moveY > refreshFinal) {
                state = REFRESH_SHOW;
            } else {
                state = REFRESH_NORMAL;
            }

            // Returning here avoids looking up views and restarting the animation on every scroll
            // event that keeps the same state.
            if (state == mRefreshState) {
                return;
            }

            mRefreshState = state;

            ImageView view = head.findViewById(R.id.imageView_header);
            mRefreshAnimation = (AnimationDrawable) view.getBackground();
            // This covers a header image that has no background drawable.
            if (null != mRefreshAnimation) {
                mRefreshAnimation.start();
            }

            TextView textView = head.findViewById(R.id.textView_header);
            // NORMAL and SHOW share the "pull to refresh" hint. Only RELEASE switches to "release
            // to refresh".
            switch (mRefreshState) {
                case REFRESH_NORMAL:
                case REFRESH_SHOW:
                    textView.setText("下拉可以刷新");
                    break;
                case REFRESH_RELEASE:
                    textView.setText("松开立即刷新");
                    break;
            }
        }
    }

    /**
     * Rows of one tag are contiguous, so the first row whose index tag equals the side-bar tag is
     * the start of that section. It is scrolled to the top and VibrateUtil is called with 100. An
     * empty tag, an empty list or no match does nothing.
     */
    private void scrollToIndex(List<NewContactBean> data, String tag) {
        if (!TextUtils.isEmpty(tag) && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                String mark = data.get(i).getIndexTag();
                if (tag.equals(mark)) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    VibrateUtil.vibrate(YouCeKuApplication.getAppContext(), 100);
                    return;
                }
            }
        }
    }

    /**
     * Reloads with the loading dialog only once the network is back; otherwise it shows the
     * no-network dialog.
     */
    private void onRetryClick(View view) {
        if (NetworkUtil.isNetworkAvailable()) {
            DialogHelper.showLoadingDialog(getActivity());
            fetchList(false);
        } else {
            DialogHelper.showNoNetworkDialog(getActivity());
        }
    }

    private void openNoNetworkPage(View view) {
        Intent intent = new Intent(getActivity(), NotNetWorkActivity.class);
        startActivity(intent);
    }

    /**
     * Used by the tab container. The mode goes into the type field and the arguments bundle stays
     * empty, so after recreation type comes back from the saved-state bundle in onCreate.
     */
    public static NewCarSourceFragment newInstance10(int type) {
        NewCarSourceFragment fragment = new NewCarSourceFragment();
        fragment.type = type;
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The URL carries the inherited userId as uid. Any type other than 1 or 2 keeps the
     * appointment-list URL. The response arrives later through onDataLoaded.
     */
    public final void fetchList(boolean refresh) {
        String apiUrl = "https://api.example/app/AppointmentAPI/appointment_list?uid=" + userId;
        switch (type) {
            case 1:
                apiUrl = "https://api.example/app/AppointmentAPI/appointment_list?uid=" + userId;
                break;
            case 2:
                apiUrl = "https://api.example/app/NewCarAPI/new_cars_storage_index?uid=" + userId;
                break;
        }

        // A pull-to-refresh passes true and already shows its header text, so the dialog appears
        // only for other loads.
        if (!refresh) {
            DialogHelper.showLoadingDialog(getActivity());
        }
        presenter.loadList(apiUrl);
    }

    /**
     * Produces one MarkBean per row, in row order, so the section decoration can find a row's
     * group by its adapter position.
     */
    public final List<MarkBean> toMarkBeans(List<NewContactBean> contactBeans) {
        List<MarkBean> markBeans = new ArrayList<>();
        for (int i = 0; i < contactBeans.size(); i++) {
            MarkBean markBean = new MarkBean();
            markBean.setMark(contactBeans.get(i).getIndexTag());
            markBeans.add(markBean);
        }
        return markBeans;
    }

    /**
     * Called from onDataLoaded after each successful parse, so the refresh header and listeners
     * are set up only once a list exists.
     */
    public final void setupRefresh() {
        mRefreshLayout.setHeaderLayout(R.layout.layout_refresh_header);
        mRefreshLayout.setReboundAnimationDuration(1000);
        mRefreshLayout.setOnScrollListener((head, headHeight, refreshRatio, releaseRatio, top, isRefreshing) -> {
            onPullScroll(head, headHeight, refreshRatio, releaseRatio, top, isRefreshing);
        });
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing(View head) {
                TextView textView = head.findViewById(R.id.textView_header);
                textView.setText("正在刷新数据中...");
            }

            @Override
            public void onRefresh() {
                // The Handler posts to the current thread's looper, so the fetch starts one second
                // after the refresh begins. fetchList(true) then skips the loading dialog.
                new Handler().postDelayed(() -> refreshData(), 1000);
            }

            void refreshData() {
                fetchList(true);
            }

            @Override
            public void onRefreshFinished(View head) {
                TextView textView = head.findViewById(R.id.textView_header);
                textView.setText("刷新完成");
            }

        });
    }

    @Override
    public void onDataLoaded(int resultCode, Object ob) {
        // Every response hides the offline panel and stops the refresh before branching on the
        // result code.
        errorLayout.setVisibility(View.GONE);
        mRefreshLayout.stopRefreshing();
        switch (resultCode) {
            // Code 125 is treated as no data: the no-data panel is shown and any existing
            // adapter's rows are cleared.
            case 125:
                noDataLayout.setVisibility(View.VISIBLE);
                if (null != adapter) {
                    adapter.clearContacts();
                }
                break;
            case 200:
                JSONObject jsonObject = (JSONObject) ob;
                try {
                    List<NewContactBean> contactBeans = new ArrayList<>();
                    JSONArray jsonArray;
                    Gson gson = new Gson();
                    // Type 2 responses keep their groups under "data" and others under
                    // "config_arr". Each group has a mark and an info list.
                    if (type == 2) {
                        jsonArray = jsonObject.getJSONArray("data");
                    } else {
                        jsonArray = jsonObject.getJSONArray("config_arr");
                    }
                    // The org.json array is re-parsed with Gson so that each group maps onto
                    // CarSourListBean. The group marks are joined in response order to build the
                    // side-bar index string.
                    JsonArray ja = new JsonParser().parse(jsonArray.toString()).getAsJsonArray();
                    StringBuilder indexStr = new StringBuilder();
                    List<CarSourListBean> beans = new ArrayList<>();
                    for (JsonElement s : ja) {
                        CarSourListBean item = gson.fromJson(s, CarSourListBean.class);
                        String mark = item.getMark();
                        indexStr.append(mark);
                        beans.add(item);
                    }
                    // Flattens the groups into rows. Each info entry with a non-empty brand adds a
                    // brand row tagged with the group's mark, followed by one row per brand_info
                    // model.
                    for (int i = 0; i < beans.size(); i++) {
                        CarSourListBean item = beans.get(i);
                        List<CarSourListBean.InfoBean> infoBeans = item.getInfo();
                        if (infoBeans != null) {
                            for (int j = 0; j < infoBeans.size(); j++) {
                                CarSourListBean.InfoBean infoBean = infoBeans.get(j);
                                String brand = infoBean.getBrand();
                                if (brand != null & !"".equals(brand)) {
                                    NewContactBean contactBean = new NewContactBean();
                                    contactBean.setBrand(brand);
                                    contactBean.setName(brand);
                                    contactBean.setImgPath(infoBean.getPic());
                                    contactBean.setIndexTag(item.getMark());
                                    contactBeans.add(contactBean);
                                }
                                List<CarSourListBean.InfoBean.BrandInfoBean> brandInfoBeans = infoBean.getBrand_info();
                                if (brandInfoBeans != null) {
                                    for (CarSourListBean.InfoBean.BrandInfoBean brandInfoBean : brandInfoBeans) {
                                        NewContactBean contactBean = new NewContactBean();
                                        // Keeps the part of the picture URL before the first '?',
                                        // so "a.jpg?x=1" becomes "a.jpg". When split returns no
                                        // parts, as it does for "?", the length check keeps the
                                        // full value.
                                        String[] strings = brandInfoBean.getPic_surface_1().split("\\?");
                                        String pic = brandInfoBean.getPic_surface_1();
                                        if (strings.length > 0) {
                                            pic = strings[0];
                                        }
                                        // A config_id of "all" marks the catch-all entry. It gets
                                        // the name "全部车辆" and the tag "全", the same character the
                                        // index string uses in place of "*".
                                        if ("all".equals(brandInfoBean.getConfig_id())) {
                                            contactBean.setName("全部车辆");
                                            contactBean.setIndexTag("全");
                                        } else {
                                            contactBean.setName(brandInfoBean.getType_name());
                                            contactBean.setIndexTag(item.getMark());
                                        }
                                        contactBean.setNcId(brandInfoBean.getN_c_id());
                                        contactBean.setConfigId(brandInfoBean.getConfig_id());
                                        // Type 2 takes its count from count_car and its price
                                        // parsed from set_price by NumberUtil. Other types copy
                                        // count and min_price as they are.
                                        if (type == 2) {
                                            contactBean.setCount(brandInfoBean.getCount_car());
                                            contactBean.setMinPrice(NumberUtil.parsePrice(brandInfoBean.getSet_price()));
                                            contactBean.setImgPath(pic);
                                        } else {
                                            contactBean.setCount(brandInfoBean.getCount());
                                            contactBean.setMinPrice(brandInfoBean.getMin_price());
                                            contactBean.setImgPath(pic);
                                        }
                                        contactBeans.add(contactBean);
                                    }
                                }
                            }
                        }
                    }
                    String indexText = indexStr.toString();
                    // After this replacement, a side-bar tap on "全" finds the rows tagged "全".
                    indexText = indexText.replace("*", "全");
                    sideBar.setIndexStr(indexText);
                    // A new adapter is built on each successful load. The subclass adds click
                    // handling to each bound row, looked up by position in the same contactBeans
                    // list the adapter holds.
                    adapter = new CarContactAdapter(getActivity(), contactBeans, type) {
                        @Override
                        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                            super.onBindViewHolder(holder, position);
                            NewContactBean contactBean = contactBeans.get(position);
                            holder.itemView.setOnClickListener(view -> onItemClick(contactBean, view));
                        }

                        private void onItemClick(NewContactBean contactBean, View view) {
                            // Type 1 opens the detail page only for rows with an n_c_id. Brand
                            // rows never get one here, so tapping them does nothing.
                            switch (NewCarSourceFragment.this.type) {
                                case 1:
                                    String ncId = contactBean.getNcId();
                                    if (StringUtils.isNotEmpty(ncId)) {
                                        Intent intent = new Intent(getActivity(), NewCarDetailActivity.class);
                                        intent.putExtra("n_c_id", ncId);
                                        startActivity(intent);
                                    }
                                    break;
                                // Type 2 opens the in-garage list filtered by config_id when the
                                // row has one, and otherwise by brand. Brand rows have no
                                // config_id, so they filter by brand.
                                case 2:
                                    Intent intent = new Intent(getActivity(), InGarageCarSourceListActivity.class);
                                    if (!TextUtils.isEmpty(contactBean.getConfigId())) {
                                        intent.putExtra("config_id", contactBean.getConfigId());
                                    } else {
                                        intent.putExtra("brand", contactBean.getBrand());
                                    }
                                    startActivity(intent);
                                    break;
                            }
                        }
                    };
                    List<MarkBean> markBeans = toMarkBeans(contactBeans);
                    // Removes the decoration from the previous load at index 0 before adding the
                    // new one, so section headers are not drawn twice.
                    if (recyclerView.getItemDecorationCount() > 0) {
                        recyclerView.removeItemDecorationAt(0);
                    }
                    recyclerView.addItemDecoration(new SectionDecoration(getActivity(), markBeans, sideBar,
                            new SectionDecoration.GroupProvider() {
                                @Override
                                public String getGroupTitle(int position) {
                                    // A position past the mark list, or a null mark, gives an
                                    // empty title here and the group id "-1" below.
                                    if (position < markBeans.size() && markBeans.get(position).getMark() != null) {
                                        return markBeans.get(position).getMark();
                                    }
                                    return "";
                                }

                                @Override
                                public String getGroupId(int position) {
                                    if (position < markBeans.size() && markBeans.get(position).getMark() != null) {
                                        return markBeans.get(position).getMark();
                                    }
                                    return "-1";
                                }
                            }));
                    // The side-bar listener captures this load's row list, so scrolling uses the
                    // same rows the adapter shows.
                    bindIndexBar(contactBeans);
                    loadingLayout.setVisibility(View.GONE);
                    if (contactBeans.size() > 0) {
                        noDataLayout.setVisibility(View.GONE);
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                    }

                    recyclerView.setItemAnimator(new SlideInOutLeftItemAnimator(recyclerView));
                    recyclerView.setAdapter(adapter);
                    // Both steps run after the adapter is set: setupRefresh wires the header, then
                    // finishRefresh hands the recycler to the refresh layout.
                    setupRefresh();
                    finishRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(getActivity(), "数据解析出错");
                }
                break;
            default:
                // Any other code carries an error. A message containing "failed to connect to"
                // becomes a "cannot connect to server" toast, and other messages are shown as they
                // are.
                String errorMsg = ob.toString();
                if (errorMsg.contains("failed to connect to")) {
                    ToastUtils.show(getActivity(), "无法连接服务器");
                } else {
                    ToastUtils.show(getActivity(), errorMsg);
                }
                break;
        }
        // Runs after every branch, so a dialog opened by fetchList(false) or by a retry is closed.
        DialogHelper.dismissLoadingDialog();
    }

    @Override
    public void lazyLoadData() {
        // Loads with the loading dialog, since this is not a pull-to-refresh.
        fetchList(false);
    }

    public final void bindIndexBar(List<NewContactBean> data) {
        sideBar.setIndexChangeListener(tag -> {
            scrollToIndex(data, tag);
        });
    }

    public final void initViews(View parentView) {
        // requireNonNull fails at once if views are set up while the fragment is detached.
        Activity activity = Objects.requireNonNull(getActivity());
        Application application = activity.getApplication();
        errorLayout = parentView.findViewById(R.id.error_layout);
        bt_retry = parentView.findViewById(R.id.bt_retry);
        noDataLayout = parentView.findViewById(R.id.no_data_layout);
        mRefreshLayout = parentView.findViewById(R.id.refreshLayout);
        // The list is not taken from the layout. It is created in code with the application
        // context, and finishRefresh gives it to the refresh layout.
        recyclerView = new RecyclerView(application);
        sideBar = parentView.findViewById(R.id.sideBar);
        loadingLayout = parentView.findViewById(R.id.loading_layout);
        layoutManager = new LinearLayoutManager(application);
        recyclerView.setLayoutManager(layoutManager);
    }

    public final void finishRefresh() {
        mRefreshLayout.setRecyclerView(recyclerView);
    }

    @Override
    public void onClick(View v) {
        // Only warns when offline and does nothing otherwise.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.show(getActivity(), "似乎与互联网断开了连接");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Writes the same keys that onCreate reads back on recreation.
            outState.putString("provinceId", provinceId);
            outState.putString("cityId", cityId);
            outState.putSerializable("selectMap", selectMap);
            outState.putInt("type", type);
        }
    }
}
