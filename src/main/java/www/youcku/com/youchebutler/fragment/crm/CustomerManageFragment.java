/*
 * Builds the CRM dashboard: a RecyclerView driven by a vlayout DelegateAdapter with two sections,
 * a linear block of entry buttons and report/ranking headers followed by a ranking list, placed
 * inside a pull-to-refresh layout. openOrganManagePage builds a request URL from the user id and
 * three saved filters (reportTime, rankingTime, rankingOrder) and passes it to the presenter. The
 * reply is handled in onOrganManagementResult, which parses it into CustomerManageBean, restores
 * the header labels and feeds both adapters. Header taps open chooser activities with request
 * codes 100, 200 and 300. onActivityResult stores the chosen filter and label, then reloads.
 * Pull-to-refresh reloads through the same openOrganManagePage path.
 */
package www.youcku.com.youchebutler.fragment.crm;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import unnamed.Logger;
import unnamed.CustomerManageView;
import unnamed.CustomerManagePresenter;
import unnamed.StringUtils;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import unnamed.NetworkUtil;
import unnamed.LinearLayoutConfig;
import unnamed.AppUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.crm.CrmBusinessActivity;
import www.youcku.com.youchebutler.activity.crm.CrmChoseRankingActivity;
import www.youcku.com.youchebutler.activity.crm.CrmChoseTimeActivity;
import www.youcku.com.youchebutler.activity.crm.CrmCluesActivity;
import www.youcku.com.youchebutler.activity.crm.CrmCluesHighSeaActivity;
import www.youcku.com.youchebutler.activity.crm.CrmCustomActivity;
import www.youcku.com.youchebutler.activity.crm.CrmCustomerFollowListActivity;
import www.youcku.com.youchebutler.activity.crm.CrmReportActivity;
import www.youcku.com.youchebutler.activity.crm.CrmWaitingClueActivity;
import www.youcku.com.youchebutler.activity.crm.CrmWaitingCustomerActivity;
import www.youcku.com.youchebutler.adapter.CustomerManageLinearLayoutAdapter;
import www.youcku.com.youchebutler.adapter.RankingLayoutAdapter;
import www.youcku.com.youchebutler.bean.CustomerManageBean;
import www.youcku.com.youchebutler.databinding.FragmentCustomerManageBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.view.RefreshLayout;

public class CustomerManageFragment extends MVPBaseFragment<CustomerManageView, CustomerManagePresenter>
        implements View.OnClickListener, CustomerManageView {

    public FragmentCustomerManageBinding binding;
    /**
     * Created in code rather than taken from the layout; initRecyclerView places it inside
     * refreshLayout with attachContentView.
     */
    public RecyclerView recyclerView;
    public CustomerManageLinearLayoutAdapter linearAdapter;
    public RankingLayoutAdapter rankingAdapter;
    public DelegateAdapter delegateAdapter;

    /**
     * Null until the first successful load; the ranking adapter is built with this null value and
     * later receives real data through setRankingData.
     */
    public List<CustomerManageBean.DataBean.RankingDataBean> rankingData = null;
    /**
     * The last parsed response, and also the holder of the three header labels that carry over
     * between reloads. While it is null, the chooser buttons and onActivityResult show a toast
     * instead of acting.
     */
    public CustomerManageBean.DataBean dataBean = null;

    /*列表自动刷新动画*/
    public AnimationDrawable refreshAnimation;
    //0 普通 1下拉可刷新 2松开立即刷新
    public int refreshState = 0;

    //上次选择数据
    public String reportTime = "",rankingTime = "",rankingOrder = "";
    /**
     * The user's own ranking position as sent to RankingLayoutAdapter. It is "0" before any data
     * arrives and is reset to "0" on a failed load.
     */
    public String myRanking = "0";
    /**
     * Stays false until the first successful response, which applies the default labels instead of
     * restoring earlier ones.
     */
    public boolean firstLoad = false;
    /**
     * Sent as default_chose to the chooser activities so each opens on the last pick. The initial
     * values match the defaults applied on the first load.
     */
    public String secondCarSaleChoice = "二手车销量",
             salesPresentationChoice = "本月",
             rankingTimeChoice = "本月";


    public static CustomerManageFragment newInstance() {
        CustomerManageFragment fragment = new CustomerManageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentCustomerManageBinding.inflate(getLayoutInflater());
        // requireNonNull throws NullPointerException if the fragment has no host activity at this
        // point.
        recyclerView = new RecyclerView(Objects.requireNonNull(getActivity()));
        // When offline, this returns the bare root without building the list, adapters or
        // listeners and without requesting data.
        if (!NetworkUtil.isNetworkAvailable()) {
            DialogHelper.showNoNetworkDialog(getActivity());
            return binding.getRoot();
        }

        initRecyclerView();
        // Setting a click listener makes the mask clickable, so while it is shown during a refresh
        // it absorbs taps meant for the content underneath.
        binding.refreshMask.setOnClickListener(v -> {
            onRetryClick(v);
        });
        //访问接口
        openOrganManagePage();
        return binding.getRoot();
    }

    /**
     * 点击遮罩时不做处理
     * @param view
     */
    public static void onRetryClick(View view){
    }

    /**
     * 初始化适配器
     */
    public final void initLinearAdapter() {
        // An anonymous subclass so the listeners are attached on every bind. Every header and
        // entry view routes to this fragment's onClick, which switches on the view id.
        linearAdapter = new CustomerManageLinearLayoutAdapter(getActivity(), new LinearLayoutConfig()) {
            @Override
            public void onBindViewHolder(LinearViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.binding.itemClueManagementTv.setOnClickListener(CustomerManageFragment.this);
                holder.binding.itemClueHighSeaTv.setOnClickListener(CustomerManageFragment.this);
                holder.binding.itemCustomManagementTv.setOnClickListener(CustomerManageFragment.this);
                holder.binding.itemCustomFollowUpTv.setOnClickListener(CustomerManageFragment.this);
                holder.binding.itemBusinessDiscussionsTv.setOnClickListener(CustomerManageFragment.this);
                holder.binding.itemCrmItemWaitingClue.setOnClickListener(CustomerManageFragment.this);
                holder.binding.itemCrmItemWaitingCustomer.setOnClickListener(CustomerManageFragment.this);
                holder.binding.itemReportSalesmanChooseTimeTv.setOnClickListener(CustomerManageFragment.this);
                holder.binding.itemBusinessRankingChooseTimeTv.setOnClickListener(CustomerManageFragment.this);
                holder.binding.itemSecondHandSecondSalesChooseTv.setOnClickListener(CustomerManageFragment.this);
                holder.binding.itemReportSalesTv.setOnClickListener(CustomerManageFragment.this);

                // Only when the sales report entry is visible does its icon pulse. The 12
                // keyframes are spread evenly over 5000 ms, so 11 steps of about 455 ms each. The
                // icon grows from 0.7 to 1.2, settles back to 1 within about 0.9 s, then holds for
                // roughly 4.1 s before the cycle repeats.
                if (holder.binding.itemReportSalesTv.getVisibility() == View.VISIBLE){
                    //伸缩闪烁动画
                    PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1.2f, 1f, 1f, 1f, 1f, 1f, 1f, 1f,1f,1f,1f);
                    PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1.2f, 1f, 1f, 1f, 1f, 1f, 1f, 1f,1f,1f,1f);
                    // The running animator is kept in the icon's tag. Rebinding the same holder
                    // cancels the old one first, so repeated binds never stack infinite animators
                    // on one view.
                    Object previousAnimator = holder.binding.itemReportSalesIv.getTag();
                    if (previousAnimator instanceof ObjectAnimator) {
                        ((ObjectAnimator) previousAnimator).cancel();
                    }
                    ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(holder.binding.itemReportSalesIv, scaleX, scaleY);
                    holder.binding.itemReportSalesIv.setTag(objectAnimator);
                    objectAnimator.setRepeatCount(ValueAnimator.INFINITE);//设置动画重复次数，这里-1代表无限
                    objectAnimator.setDuration(5000).start();
                }
            }
        };
    }

    /**
     * Sections appear on screen in the order they are added: the linear block first, then the
     * ranking list. The refresh layout is configured before the RecyclerView is attached as its
     * content.
     */
    public final void initRecyclerView() {
        List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();
        VirtualLayoutManager manager = new VirtualLayoutManager(Objects.requireNonNull(getActivity()));
        recyclerView.setLayoutManager(manager);
        RecyclerView.RecycledViewPool viewPool = recyclerView.getRecycledViewPool();
        // Keeps up to 10 recycled holders of view type 0.
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(manager);
        initLinearAdapter();
        mAdapters.add(linearAdapter);
        rankingAdapter = new RankingLayoutAdapter(getActivity(),new LinearLayoutConfig(),rankingData,myRanking);
        mAdapters.add(rankingAdapter);

        delegateAdapter.setAdapters(mAdapters);

        recyclerView.setAdapter(delegateAdapter);

        initRefreshLayout();
        binding.refreshLayout.attachContentView(recyclerView);
    }

    /**
     * 获取经销商管理页面数据
     */
    public final void openOrganManagePage(){
        // The loading dialog is dismissed in onOrganManagementResult on both the success and the
        // failure branch.
        DialogHelper.showLoadingDialog(getActivity());

        //拼装访问参数
        String url = "https://crm.example/api/CrmOrganAPI/organ_management?uid="
                + userId + "&report_time=" + reportTime + "&ranking_time=" + rankingTime + "&ranking_order=" + rankingOrder;
        // On the first load the filters are empty strings, so the parameters go out blank, such as
        // "&report_time=". After a custom range is picked, the value has the form "start_end" in
        // seconds, built in onActivityResult.
        presenter.requestOrganManagement(url);
    }

    public final void initRefreshLayout() {
        // Both refresh callbacks look up refresh_image and refresh_text inside this header, so the
        // layout must contain both ids.
        binding.refreshLayout.setHeaderLayout(R.layout.view_refresh);
        binding.refreshLayout.setReboundAnimationDuration(1000);
        binding.refreshLayout.setOnScrollListener((headFootView, mHeadFootHeight, pullRatio, releaseRatio, headFootViewScrollY, isPullDow) -> {
            onPullScrolled(headFootView, mHeadFootHeight, pullRatio, releaseRatio, headFootViewScrollY, isPullDow);
        });
        binding.refreshLayout.setOnRefreshListener(new RefreshLayout.RefreshListener() {

            private void reload() {
                //重新获取数据
                openOrganManagePage();
            }

            /**
             * 正在刷新中
             * @param scrollHeadFootView
             */
            @Override
            public void onRefreshing(View scrollHeadFootView) {
                binding.refreshMask.setVisibility(View.VISIBLE);
                ImageView refreshImg = scrollHeadFootView.findViewById(R.id.refresh_image);
                // The cast requires refresh_image's background to be an AnimationDrawable; a null
                // background yields null and the start call is skipped.
                refreshAnimation = (AnimationDrawable) refreshImg.getBackground();
                if (refreshAnimation != null) {
                    refreshAnimation.start();
                }
                TextView refreshText = scrollHeadFootView.findViewById(R.id.refresh_text);
                refreshText.setText("正在刷新数据中...");
            }

            /**
             * 刷新完成
             * @param scrollHeadFootView
             */
            @Override
            public void onRefreshFinished(View scrollHeadFootView) {
                binding.refreshMask.setVisibility(View.INVISIBLE);
                TextView refreshText = scrollHeadFootView.findViewById(R.id.refresh_text);
                refreshText.setText("刷新完成");
            }

            @Override
            public void onRefresh() {
                // Waits 1000 ms before reloading. The Handler is bound to the looper of the thread
                // that calls onRefresh.
                new Handler().postDelayed(this::reload, 1000);
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        binding.refreshLayout.finishRefresh();
    }

    /**
     * Turns the header's pull distance into a state and acts only while headFootViewScrollY is
     * zero or negative and isPullDow is false. The release threshold is checked first, so a
     * distance past both thresholds yields state 2. Example: with a header height of 200,
     * pullRatio 0.3 and releaseRatio 0.8, a scroll of -170 gives 170 ≥ 160 and state 2; -100 gives
     * 100 > 60 and state 1; -40 gives state 0.
     */
    private void onPullScrolled(View headFootView, int mHeadFootHeight, float pullRatio, float releaseRatio, int headFootViewScrollY, boolean isPullDow) {
        if (headFootViewScrollY <= 0 && !isPullDow) {
            int tempState;
            if (Math.abs(headFootViewScrollY) >= releaseRatio * mHeadFootHeight) {
                tempState = 2;
            } else if (Math.abs(headFootViewScrollY) > pullRatio * mHeadFootHeight) {
                tempState = 1;
            } else {
                tempState = 0;
            }
            // Scroll events arrive continuously, so returning early when the state is unchanged
            // avoids restarting the animation and resetting the text on every event.
            if (tempState == refreshState) {
                return;
            }
            refreshState = tempState;
            ImageView refreshImg = headFootView.findViewById(R.id.refresh_image);
            refreshAnimation = (AnimationDrawable) refreshImg.getBackground();
            if (refreshAnimation != null) {
                refreshAnimation.start();
            }
            TextView refreshText = headFootView.findViewById(R.id.refresh_text);
            // States 0 and 1 share the same prompt; only state 2 switches to the release text.
            switch (refreshState) {
                case 0:
                case 1:
                    refreshText.setText("下拉可以刷新");
                    break;
                case 2:
                    refreshText.setText("松开立即刷新");
                    break;
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent returns without reloading. Once past both checks, any request
        // code, including ones this class does not handle, reaches the reload at the end.
        if (data == null)
            return;
        if (dataBean == null){
            ToastUtils.show(getActivity(),"数据获取失败,请先刷新页面获取数据");
            return;
        }
        switch (requestCode){
            //销售报表选择时间
            case 100:{
                // 0 means a preset with value and name extras; 1 means a custom range with
                // start_time and end_time as yyyy-MM-dd. A missing extra gives -1, which changes
                // nothing here, though the reload still runs.
                int isCustomizeTime = data.getIntExtra("isCustomizeTime",-1);
                if (isCustomizeTime == 0){
                    reportTime = data.getStringExtra("value");
                    String name = data.getStringExtra("name");
                    salesPresentationChoice = name;
                    Logger.debug("dddddddddddddd",reportTime + ">>>" + name);
                    // The label goes onto dataBean and the adapter is notified before the reload,
                    // so the header shows the new choice at once; onOrganManagementResult then
                    // carries the label into the fresh data.
                    dataBean.setSales_presentation_choose_time(name);
                    linearAdapter.notifyDataSetChanged();
                }else if (isCustomizeTime == 1){
                    String startTime = data.getStringExtra("start_time");
                    String endTime = data.getStringExtra("end_time");
                    dataBean.setSales_presentation_choose_time("自定义时间");
                    salesPresentationChoice = "自定义时间";
                    linearAdapter.notifyDataSetChanged();

                    // Both dates are converted to seconds and joined with an underscore. For
                    // example, a start of 1700000000 and an end of 1700600000 give
                    // "1700000000_1700600000", sent as report_time.
                    String start = String.valueOf(AppUtils.parseDateToSeconds(startTime,"yyyy-MM-dd"));
                    String end = String.valueOf(AppUtils.parseDateToSeconds(endTime,"yyyy-MM-dd"));
                    reportTime = start + "_" + end;
                    Logger.debug("dddddddddddddd",startTime + ">>>" + endTime);
                }

            }
            break;
            //业务排行榜选择时间
            case 200:{
                int isCustomizeTime = data.getIntExtra("isCustomizeTime",-1);
                if (isCustomizeTime == 0){
                    rankingTime = data.getStringExtra("value");
                    String name = data.getStringExtra("name");
                    rankingTimeChoice = name;
                    dataBean.setRanking_choose_time(name);
                    linearAdapter.notifyDataSetChanged();
                    Logger.debug("dddddddddddddd",rankingTime + ">>>" + name);
                }else if (isCustomizeTime == 1){
                    String startTime = data.getStringExtra("start_time");
                    String endTime = data.getStringExtra("end_time");
                    dataBean.setRanking_choose_time("自定义时间");
                    rankingTimeChoice = "自定义时间";
                    linearAdapter.notifyDataSetChanged();

                    // Same conversion as the sales report range, but the result is stored as
                    // rankingTime and sent as ranking_time.
                    String start = String.valueOf(AppUtils.parseDateToSeconds(startTime,"yyyy-MM-dd"));
                    String end = String.valueOf(AppUtils.parseDateToSeconds(endTime,"yyyy-MM-dd"));
                    rankingTime = start + "_" + end;
                    Logger.debug("dddddddddddddd",startTime + ">>>" + endTime);
                }
            }
            break;
            //二手车选择排行
            case 300:{
                // key_value is sent to the server as ranking_order, while key_title becomes the
                // label shown and the default for the next chooser launch.
                rankingOrder = data.getStringExtra("key_value");
                String title = data.getStringExtra("key_title");
                secondCarSaleChoice = title;
                dataBean.setSecond_car_sale(title);
                linearAdapter.notifyDataSetChanged();
                Logger.debug("dddddddddddddd",rankingOrder + ">>>" + title);
            }
            break;
            default:
                break;
        }
        openOrganManagePage();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Runs before the id switch, so offline even the plain navigation entries do nothing
        // beyond the toast.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.show(getActivity(),"似乎与互联网断开了连接");
            return;
        }

        switch (v.getId()) {
            //线索管理
            case R.id.item_clue_management_tv:
                startActivity(new Intent(getActivity(), CrmCluesActivity.class));
                break;
            //线索公海
            case R.id.item_clue_high_sea_tv:
                startActivity(new Intent(getActivity(), CrmCluesHighSeaActivity.class));
                break;
            //客户管理
            case R.id.item_custom_management_tv:
                startActivity(new Intent(getActivity(), CrmCustomActivity.class));
                break;
            //客户跟进
            case R.id.item_custom_follow_up_tv:
                startActivity(new Intent(getActivity(), CrmCustomerFollowListActivity.class));
                break;
            //销售报表
            case R.id.item_report_sales_tv:
                startActivity(new Intent(getActivity(), CrmReportActivity.class));
                break;
            //商务洽谈
            case R.id.item_business_discussions_tv:
                startActivity(new Intent(getActivity(), CrmBusinessActivity.class));
                break;
            //待审线索
            case R.id.item_crm_item_waiting_clue:{
                // The two review screens share the same "type" extra, with "1" for clues and "2"
                // for customers.
                Intent intent = new Intent(getActivity(), CrmWaitingClueActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
            break;
            //待审客户
            case R.id.item_crm_item_waiting_customer:{
                Intent intent = new Intent(getActivity(), CrmWaitingCustomerActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
            break;

            //销售报表时间选择
            case R.id.item_report_salesman_choose_time_tv:{
                // The choosers open only after data has loaded, because onActivityResult writes
                // the chosen label into dataBean.
                if (dataBean == null){
                    ToastUtils.show(getActivity(),"数据获取失败,请先刷新页面获取数据");
                    return;
                }
                Intent intent = new Intent(getActivity(),CrmChoseTimeActivity.class);
                intent.putExtra("chose_type",1);
                intent.putExtra("default_chose",salesPresentationChoice);
                // 100, 200 and 300 are the request codes that onActivityResult matches.
                startActivityForResult(intent,100);
            }
            break;
            //业务排行榜时间选择
            case R.id.item_business_ranking_choose_time_tv:{
                if (dataBean == null){
                    ToastUtils.show(getActivity(),"数据获取失败,请先刷新页面获取数据");
                    return;
                }
                Intent intent = new Intent(getActivity(),CrmChoseTimeActivity.class);
                intent.putExtra("chose_type",2);
                intent.putExtra("default_chose",rankingTimeChoice);
                startActivityForResult(intent,200);
            }
            break;
            //二手车选择排行
            case R.id.item_second_hand_second_sales_choose_tv:{
                if (dataBean == null){
                    ToastUtils.show(getActivity(),"数据获取失败,请先刷新页面获取数据");
                    return;
                }
                Intent intent = new Intent(getActivity(), CrmChoseRankingActivity.class);
                intent.putExtra("default_chose",secondCarSaleChoice);
                startActivityForResult(intent,300);
            }
            break;
        }


    }

    /**
     * 经销商管理数据返回
     * @param code
     * @param result
     */
    @Override
    public void onOrganManagementResult(int code, Object result) {
        // These run before the code check, so the loading dialog and the refresh spinner end on
        // both success and failure.
        DialogHelper.dismissLoadingDialog();
        binding.refreshLayout.finishRefresh();
        String rankingChoice = null;
        // On failure, result is read through toString, so it must be non-null. Both adapters are
        // cleared, but dataBean is kept, so the old labels survive to the next successful load.
        if (code != 200) {
            if (result.toString().contains("Unable")) {
                ToastUtils.show(getActivity(), "设备无网络");
            }
            if (linearAdapter != null) {
                linearAdapter.setData(null);
            }
            if (rankingAdapter != null) {
                rankingAdapter.setRankingData(null, "0");
            }
            binding.refreshLayout.finishRefresh();
        } else {
            JSONObject object = (JSONObject) result;
            Gson gson = new Gson();
            //保留上次选择的内容
            String salesChoice;
            String secondCarSale;
            // The labels are read before dataBean is replaced by the freshly parsed object, which
            // is what lets a reload keep the user's selections.
            if (dataBean != null) {
                salesChoice = dataBean.getSales_presentation_choose_time();
                rankingChoice = dataBean.getRanking_choose_time();
                secondCarSale = dataBean.getSecond_car_sale();
            } else {
                salesChoice = null;
                secondCarSale = null;
            }
            // The JSONObject is turned back into text with String.valueOf and parsed by Gson into
            // CustomerManageBean.
            CustomerManageBean bean = gson.fromJson(String.valueOf(object), CustomerManageBean.class);
            dataBean = bean.getData();
            // The first success always applies the defaults. Later ones restore the previous
            // labels and fall back to a default only when a label is null or empty. For example,
            // after a custom report range, the next load still shows "自定义时间".
            if (!firstLoad) {
                firstLoad = true;
                dataBean.setRanking_choose_time("本月");
                dataBean.setSales_presentation_choose_time("本月");
                dataBean.setSecond_car_sale("二手车销量");
            } else {
                dataBean.setRanking_choose_time(StringUtils.isEmpty(rankingChoice) ? "本月" : rankingChoice);
                dataBean.setSales_presentation_choose_time(StringUtils.isEmpty(salesChoice) ? "本月" : salesChoice);
                dataBean.setSecond_car_sale(StringUtils.isEmpty(secondCarSale) ? "二手车销量" : secondCarSale);
            }
            // The fields rankingData and myRanking are updated to match what the ranking adapter
            // receives, and the same values are used again when onActivityResult reloads.
            linearAdapter.setData(dataBean);
            rankingData = bean.getData().getRanking_data();
            myRanking = bean.getData().getMy_ranking();
            rankingAdapter.setRankingData(rankingData, myRanking);
        }
    }

}
