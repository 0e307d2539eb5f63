/*
 * Shows one organisation's business chances as a paged list that the user can narrow with filters
 * chosen on a separate screen. onCreateView finds the list and the filter entry view, and initView
 * connects pull-to-refresh and load-more to the shared page counter. loadData, refresh, load-more
 * and a returned filter result all end in requestData, which builds the query URL and passes it to
 * the presenter. The presenter answers through onBusinessChancesLoaded, which replaces the list on
 * page 1, appends on later pages and moves the counter back after an error.
 */
package www.youcku.com.youchebutler.fragment.crm;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CustomerBusinessPresenter;
import unnamed.CustomerBusinessView;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import unnamed.LoadingFooterCallback;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.crm.CrmCustomerBusinessScreenActivity;
import www.youcku.com.youchebutler.adapter.crm.CrmCustomerBusinessAdapter;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.BusinessChanceBean;
import www.youcku.com.youchebutler.bean.ScreenBean;
import www.youcku.com.youchebutler.mvp.MVPLazyLoadFragment;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * 商机列表
 */
public class CustomerBusinessFragment extends MVPLazyLoadFragment<CustomerBusinessView, CustomerBusinessPresenter> implements CustomerBusinessView{

    public XRecyclerView recyclerView;
    public CrmCustomerBusinessAdapter adapter;
    public RelativeLayout emptyLayout;
    /**
     * The 1-based page for the next request. Refresh, a filter change and recreation reset it to
     * 1, each load-more raises it before its request, and an error status lowers it again.
     */
    public int page = 1;
    /**
     * organId comes from newInstance or saved state. carPlate and operateType come back from the
     * filter screen and reach the URL only when non-empty.
     */
    public String organId, operateType, carPlate;
    /**
     * The filter selections, sent to and read back from the filter screen under the "screen_list"
     * key.
     */
    public ArrayList<ScreenBean> screenList;

    /**
     * Sets organId straight on the field, so onSaveInstanceState and onCreate must carry it across
     * recreation.
     */
    public static CustomerBusinessFragment newInstance(String organId) {
        CustomerBusinessFragment fragment = new CustomerBusinessFragment();
        fragment.organId = organId;
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_customer_business, container, false);
    }

    @Override
    public void initData() {

    }

    /**
     * Needs an attached activity for its context and resources; without one it returns at once. It
     * must run after onCreateView has assigned recyclerView and emptyLayout.
     */
    private void initView() {
        if (getActivity() == null){
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true);
        // The footer is inflated with no parent, so it gets no layout params from its XML; they
        // are set by hand two lines below.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_list_loading_layout, null, false);
        footerView.setPadding(0, 14, 1, 39);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10, getActivity().getResources().getColor(R.color.app_background)));
        recyclerView.setFootView(footerView, new LoadingFooterCallback() {
            @Override
            public void onLoadingMore(View footerView) {
                footerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footerView) {
                footerView.setVisibility(View.GONE);
            }

            // Switches the footer between a spinner with "正在加载" and two line images with "已加载完毕".
            @Override
            public void onSetNoMore(View footerView, boolean nomore) {
                if(nomore) {
                    footerView.findViewById(R.id.loading_view).setVisibility(View.GONE);
                    footerView.findViewById(R.id.iv_loading_line1).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.iv_loading_line2).setVisibility(View.VISIBLE);
                    ((TextView)footerView.findViewById(R.id.tv_loading_hint)).setText("已加载完毕");
                }else {
                    footerView.findViewById(R.id.loading_view).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.iv_loading_line1).setVisibility(View.GONE);
                    footerView.findViewById(R.id.iv_loading_line2).setVisibility(View.GONE);
                    ((TextView)footerView.findViewById(R.id.tv_loading_hint)).setText("正在加载");
                }
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both callbacks wait one second on a Handler bound to the calling thread's looper
                // before they change page and send the request.
                new Handler().postDelayed(() -> {
                    page = 1;
                    requestData();
                }, 1000);

            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(() -> {
                    // page moves ahead before the request, so requestData asks for the next page.
                    // onBusinessChancesLoaded undoes this when the status is an error.
                    page++;
                    requestData();
                }, 1000);
            }
        });

        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Starts with no data. The first page-1 response fills it through replaceBusinessChances.
        adapter = new CrmCustomerBusinessAdapter(getActivity(), null);
        recyclerView.setAdapter(adapter);

        // Tapping the filter view opens the filter screen with the current car plate and
        // selections. Request code 153 must match the check in onActivityResult.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CrmCustomerBusinessScreenActivity.class);
                if (!TextUtils.isEmpty(carPlate)) {
                    intent.putExtra("car_plate", carPlate);
                }
                intent.putParcelableArrayListExtra("screen_list", screenList);
                startActivityForResult(intent, 153);

            }
        });
    }

    @Override
    public void loadData() {
        requestData();
    }

    /**
     * Builds the URL in this order: uid, organ_id, page, then the optional filters. Only carPlate
     * is percent-encoded. For example, organId "7", page 2 and carPlate "AB 12" with no
     * operateType give "...business_chance_list?uid=<userId>&organ_id=7&page=2&car_plate=AB%2012".
     */
    private void requestData() {
        StringBuilder tempSP = new StringBuilder();
        tempSP.append("https://crm.example/api/CrmOrganAPI/business_chance_list")
                .append("?uid=").append(userId)
                .append("&organ_id=").append(organId)
                .append("&page=").append(page);

        if (!TextUtils.isEmpty(carPlate))
            tempSP.append("&car_plate=").append(Uri.encode(carPlate));
        if (!TextUtils.isEmpty(operateType))
            tempSP.append("&operate_type=").append(operateType);

        presenter.requestList(tempSP.toString());
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onBusinessChancesLoaded(BaseBean<List<BusinessChanceBean>> result) {
        DialogHelper.dismissLoadingDialog();
        recyclerView.refreshComplete();
        switch (result.getStatus()){
            case 200:
                List<BusinessChanceBean> message = result.getData();
                recyclerView.loadMoreComplete();
                if (message != null) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    // A page-1 result replaces the list and turns load-more back on, which the 125
                    // branch may have turned off.
                    if (page == 1) {
                        this.adapter.replaceBusinessChances(message);
                        recyclerView.setLoadingMoreEnabled(true);
                    } else {
                        adapter.appendBusinessChances(message);
                    }
                }
                break;

            // Hides the filter view only when no operateType filter is set; with one set, the view
            // keeps its current visibility.
            case 125:
                if (TextUtils.isEmpty(operateType)) {
                    emptyLayout.setVisibility(View.GONE);
                }
                adapter.replaceBusinessChances(new ArrayList<>());
                recyclerView.setLoadingMoreEnabled(false);
                break;
            case 144:
                recyclerView.setNoMore(true);
                break;
            default:
                emptyLayout.setVisibility(View.GONE);
                recyclerView.loadMoreComplete();
                // Example: a load-more from page 3 asks for page 4. If it fails, page returns to
                // 3, so the next load-more asks for 4 again. A failed page-1 request leaves page
                // at 1.
                if (page > 1) {
                    page--;
                }
                ToastUtils.show(getActivity(), result.getMsg());
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_customer_business, container, false);
        // The layout must contain both recycler_business_chance and rl_screen, because initView
        // uses both of them straight away.
        recyclerView = view.findViewById(R.id.recycler_business_chance);
        emptyLayout = view.findViewById(R.id.rl_screen);
        initView();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces all three filters with what the filter screen returned, then reloads from page
        // 1. A missing extra sets its filter to null, which leaves it out of the URL.
        if (data != null && requestCode == 153) {
            carPlate = data.getStringExtra("car_num");
            operateType = data.getStringExtra("operate_type");
            screenList = data.getParcelableArrayListExtra("screen_list");
            resetAndReload();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only organId is restored; the list starts again from page 1. The filters are not saved,
        // so they start out null after recreation.
        if (savedInstanceState != null){
            page = 1;
            organId = savedInstanceState.getString("organId");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null){
            outState.putInt("page", page);
            outState.putString("organId", organId);
        }
    }

    /**
     * Sends a fresh page-1 request with the current filters. The response replaces the whole list.
     */
    public void resetAndReload() {
        page = 1;
        requestData();
    }
}
