/*
 * Shows the clues related to one organisation as a paged list with pull-to-refresh and load-more.
 * onCreateView finds the list and calls initView, which sets up the footer, the loading listener
 * and an initially empty adapter. loadData, refresh and load-more all call requestData, which
 * builds the URL from userId, organId and page and passes it to the presenter. Results come back
 * through onRelateCluesLoaded, which replaces or appends data depending on page and moves the
 * counter back after a failed request.
 */
package www.youcku.com.youchebutler.fragment.crm;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CustomerCluesPresenter;
import unnamed.ToastUtils;
import unnamed.LoadingFooterCallback;
import unnamed.CustomerCluesView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.crm.CrmCustomerCluesAdapter;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmRelateClueBean;
import www.youcku.com.youchebutler.mvp.MVPLazyLoadFragment;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * 线索列表
 */
public class CustomerCluesFragment extends MVPLazyLoadFragment<CustomerCluesView, CustomerCluesPresenter> implements CustomerCluesView {

    public XRecyclerView recyclerView;
    public CrmCustomerCluesAdapter adapter;
    /**
     * The 1-based page for the next request. A refresh sets it to 1, a load-more raises it first,
     * and an error status lowers it again.
     */
    public int page = 1;
    /**
     * Set by newInstance or read back from saved state in onCreate.
     */
    public String organId;
    /**
     * Writes organId straight to the field. Recreation depends on onSaveInstanceState and onCreate
     * to restore it.
     */
    public static CustomerCluesFragment newInstance(String organId) {
        CustomerCluesFragment fragment = new CustomerCluesFragment();
        fragment.organId = organId;
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_customer_clues, container, false);
    }

    @Override
    public void initData() {

    }

    /**
     * Returns early when no activity is attached, because the layout manager, divider and adapter
     * all need its context.
     */
    private void initView() {
        if (getActivity() == null){
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true);
        // Inflated with no parent, so the match-parent width and wrap-content height are set
        // explicitly.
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

            @Override
            public void onSetNoMore(View footerView, boolean nomore) {
                // When nomore is true the footer shows two line images and "已加载完毕"; otherwise it
                // shows the spinner and "正在加载".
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
                // Waits one second on the calling thread's looper, then restarts from page 1.
                new Handler().postDelayed(() -> {
                    page = 1;
                    requestData();
                }, 1000);

            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(() -> {
                    // The increment happens before the request, so requestData fetches the
                    // following page.
                    page++;
                    requestData();
                }, 1000);
            }
        });

        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Starts with no items. The first page-1 response fills it through replaceClues.
        adapter = new CrmCustomerCluesAdapter(getActivity(), null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        requestData();
    }

    /**
     * Example: organId "7" on page 3 gives "...relate_clue?uid=<userId>&organ_id=7&page=3". No
     * values are encoded.
     */
    private void requestData() {
        String urlStr = "https://crm.example/api/CrmOrganAPI/relate_clue" +
                "?uid=" + userId +
                "&organ_id=" + organId +
                "&page=" + page;
        presenter.requestList(urlStr);
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onRelateCluesLoaded(BaseBean<List<CrmRelateClueBean>> result) {
        recyclerView.refreshComplete();
        switch (result.getStatus()){
            case 200:
                List<CrmRelateClueBean> data = result.getData();
                recyclerView.loadMoreComplete();
                if (data != null) {
                    // A page-1 result replaces the list and turns load-more back on after a 125
                    // branch turned it off.
                    if (page == 1) {
                        this.adapter.replaceClues(data);
                        recyclerView.setLoadingMoreEnabled(true);
                    } else {
                        adapter.appendClues(data);
                    }
                }
                break;

            case 125:
                adapter.replaceClues(new ArrayList<>());
                recyclerView.setLoadingMoreEnabled(false);
                break;
            case 144:
                recyclerView.setNoMore(true);
                break;
            default:
                // Example: a failed load-more for page 5 sets page back to 4, so the next
                // load-more asks for 5 again. Page never drops below 1.
                recyclerView.loadMoreComplete();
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
        View view = inflater.inflate(R.layout.frag_customer_clues, container, false);
        // initView uses this reference at once, so it must be assigned before the call.
        recyclerView = view.findViewById(R.id.recycler_customer_clue);
        initView();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // organId is restored from the key written in onSaveInstanceState. The adapter starts
        // empty, so the list reloads from page 1.
        if (savedInstanceState != null){
            page = 1;
            organId = savedInstanceState.getString("organId");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes organId for onCreate to read after recreation.
        if (outState != null){
            outState.putInt("page", page);
            outState.putString("organId", organId);
        }
    }
}
