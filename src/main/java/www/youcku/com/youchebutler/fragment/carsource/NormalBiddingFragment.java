/*
 * Shows a pull-to-refresh, load-more list of special-auction bids, fetched one page at a time.
 * XRecyclerView gestures call onRefresh or onLoadMore. After a one-second delay these set page to
 * 1 or increment it and call requestPage. The presenter fetches the URL and answers through
 * onResult, which parses the JSON and either replaces the adapter data (page 1) or appends to it.
 * page is shared by request building and result handling, and it survives recreation through
 * onSaveInstanceState and onCreate.
 */
package www.youcku.com.youchebutler.fragment.carsource;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import unnamed.DialogHelper;
import unnamed.DensityUtil;
import unnamed.NormalBiddingPresenter;
import unnamed.NormalBiddingView;
import unnamed.ToastUtils;
import unnamed.LoadingFooterCallback;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.NormalBiddingAdapter;
import www.youcku.com.youchebutler.bean.BidCarBean;
import www.youcku.com.youchebutler.bean.NormalBidBean;
import www.youcku.com.youchebutler.bean.RefreshBidCount;
import www.youcku.com.youchebutler.mvp.MVPLazyLoadFragment;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * The presenter reports each reply to onResult as a status code plus the raw response; loaded
 * records that loadData has run at least once.
 */
public class NormalBiddingFragment extends MVPLazyLoadFragment<NormalBiddingView, NormalBiddingPresenter> implements NormalBiddingView {
    public XRecyclerView recyclerView;
    public NormalBiddingAdapter adapter;
    public boolean loaded;

    /**
     * 1-based page index sent as the page query parameter; incremented before a load-more request
     * and reset to 1 on refresh.
     */
    public int page = 1;

    public NormalBiddingFragment() {
    }

    public static NormalBiddingFragment newInstance() {
        NormalBiddingFragment fragment = new NormalBiddingFragment();
        Bundle args = new Bundle();
        // Attaches an empty arguments Bundle; no values are passed in.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs for each holder the RecyclerView recycles; only view type 0 holders are cast to
     * NormalBiddingAdapter.ViewHolder and handed to removeHolder, and any exception from the cast
     * or removal is printed rather than thrown.
     */
    private void recycleHolder(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getItemViewType() == 0) {
            if (adapter != null) {
                try {
                    adapter.removeHolder((NormalBiddingAdapter.ViewHolder) viewHolder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void requestPage() {
        // Built from userId and the current page, so page 3 requests "...&page=3"; the reply
        // arrives later in onResult.
        String mUrl = "https://api.example/AuctionAPI/special_auction?uid=" + userId + "&page=" + page;
        presenter.requestBidList(mUrl);

    }

    @Override
    public void initData() {
    }

    @Override
    public void onInvisible() {

    }

    @SuppressLint("WrongConstant")
    public final void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true);

        @SuppressLint("InflateParams") View loadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.refresh_footer, null, false);
        // setPadding takes raw pixels, so these insets do not scale with density, unlike the 12 dp
        // divider below.
        loadMoreView.setPadding(0, 14, 1, 39);
        loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // Adds a 12 dp transparent gap, converted to pixels, between items; requireNonNull makes a
        // detached fragment fail here at once.
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, DensityUtil.dp2px(Objects.requireNonNull(getContext()), 12), ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.transparent)));

        // The footer switches between a spinner with "正在加载" and the finished state with "已加载完毕"
        // when XRecyclerView reports more or no more data, and it is shown or hidden around each
        // load-more.
        recyclerView.setFootView(loadMoreView, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View loadMoreView, boolean noMore) {
                if (noMore) {
                    loadMoreView.findViewById(R.id.pb_loading).setVisibility(View.GONE);
                    loadMoreView.findViewById(R.id.iv_no_data).setVisibility(View.VISIBLE);
                    loadMoreView.findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
                    ((TextView) loadMoreView.findViewById(R.id.tv_loading)).setText("已加载完毕");
                } else {
                    loadMoreView.findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
                    loadMoreView.findViewById(R.id.iv_no_data).setVisibility(View.GONE);
                    loadMoreView.findViewById(R.id.tv_no_data).setVisibility(View.GONE);
                    ((TextView) loadMoreView.findViewById(R.id.tv_loading)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View loadMoreView) {
                loadMoreView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View loadMoreView) {
                loadMoreView.setVisibility(View.GONE);
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Notifies any RefreshBidCount subscribers immediately; the list itself only
                // reloads one second later.
                EventBus.getDefault().post(new RefreshBidCount());
                new Handler().postDelayed(() -> {
                    refresh();

                }, 1000L);
            }

            private void loadMore() {
                // Incremented before the request so it asks for the next page; onResult's default
                // branch steps it back if that request fails.
                page++;
                requestPage();
            }

            private void refresh() {
                // Resetting to 1 makes onResult replace the adapter data instead of appending.
                page = 1;
                requestPage();
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(() -> {
                    loadMore();

                }, 1000L);
            }
        });
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setRecyclerListener(holder -> recycleHolder(holder));
        // The adapter starts with no data; the first code 200 result on page 1 fills it.
        adapter = new NormalBiddingAdapter(getActivity(), null, 1, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_normal_bidding, container, false);
    }

    @Override
    public void onFailure(int code, Object response) {

    }

    @Override
    public void onResult(int code, Object response) {
        // Every result, whatever its code, dismisses the loading dialog and ends the
        // pull-to-refresh animation.
        DialogHelper.dismissLoadingDialog();
        recyclerView.refreshComplete(); //刷新完成
        switch (code) {
            case 125://空数据
                // Clears both lists and turns off load-more; only a later 200 reply turns it back
                // on.
                adapter.setData(null, null);
                recyclerView.setLoadingMoreEnabled(false);
                break;
            case 200://成功
                try {
                    recyclerView.setLoadingMoreEnabled(true);
                    recyclerView.loadMoreComplete();
                    // The response is parsed from its toString form, so it must render as
                    // NormalBidBean JSON; a parse error or a null data list ends in the catch,
                    // which only shows a toast.
                    NormalBidBean firm = new Gson().fromJson(response.toString(), NormalBidBean.class);
                    List<BidCarBean> data = firm.getData();
                    for (BidCarBean bean : data) {
                        // The code treats limit_time as seconds from now and turns it into an
                        // absolute epoch-millisecond deadline, e.g. 90 with the clock at 1,000,000
                        // ms becomes 1,090,000.
                        bean.setLimit_time(System.currentTimeMillis() + bean.getLimit_time() * 1000L);
                    }
                    // Page 1 replaces everything, including the dark special data; later pages
                    // only append bids and ignore that data.
                    if (page == 1) {
                        adapter.setData(data, firm.getDark_special_data());
                    } else {
                        adapter.appendBids(data);
                    }
                } catch (Exception e) {
                    ToastUtils.show(getActivity(), "数据解析出错");
                    e.printStackTrace();
                }
                break;
            case 144:
                // Code 144 marks the end of the list; page keeps the value just requested.
                recyclerView.setNoMore(true);
                break;
            default:
                // A failed load-more gives its page back so the next attempt asks for it again.
                if (page > 1) {
                    page--;
                }
                recyclerView.loadMoreComplete();
                ToastUtils.show(getActivity(), response.toString());
                break;
        }

    }

    @Override
    public void loadData() {
        if (!loaded) {
            // The adapter starts empty, so the first load always begins at page 1.
            page = 1;
        }
        requestPage();
        // Set after the request is issued, so later calls re-request the current page instead of
        // resetting to 1.
        loaded = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the page saved by onSaveInstanceState; a Bundle without the key yields 0.
            page = savedInstanceState.getInt("page");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the same layout as createView; initView runs here, so recyclerView and adapter
        // exist before any load.
        View rootView = inflater.inflate(R.layout.fragment_normal_bidding, container, false);
        recyclerView = rootView.findViewById(R.id.xrcv_bid);
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is only created in initView, so this check covers a fragment destroyed
        // before its view was built.
        if (adapter != null) {
            adapter.stopTimer();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Saved so onCreate can restore the page after recreation.
            outState.putInt("page", page);
        }
    }
}
