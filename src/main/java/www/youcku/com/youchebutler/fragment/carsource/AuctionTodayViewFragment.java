/*
 * Shows a paged list of today's auction rows for one type, which the presenter fetches from the
 * organ_analysis endpoint. The page field is the shared cursor: loadData and pull-to-refresh reset
 * it to 1, load-more raises it, and showResult lowers it when a later page fails and uses it to
 * choose between replacing and appending rows. Before rows reach the adapter, each row's
 * limit_time is changed from a seconds count into an absolute time in milliseconds. The fragment
 * keeps the adapter's holders and timer in step with the list: it passes recycled holders to
 * removeHolder and calls stopTimer in onDestroy.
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import unnamed.AuctionTodayPresenter;
import unnamed.AuctionTodayView;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.LoadingFooterCallback;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.AuctionTodayViewAdapter;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.TodayViewBean;
import www.youcku.com.youchebutler.mvp.MVPLazyLoadFragment;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class AuctionTodayViewFragment extends MVPLazyLoadFragment<AuctionTodayView, AuctionTodayPresenter>
        implements AuctionTodayView {

    /**
     * Type sent as the type query parameter; onCreate restores it from the arguments after the
     * fragment is rebuilt.
     */
    public int type;
    /**
     * One-based page number of the latest request; showResult's default branch moves it back after
     * a failed load-more.
     */
    public int page = 1;
    public XRecyclerView recyclerView;
    public AuctionTodayViewAdapter adapter;

    /**
     * Set once loadData has sent its first request; this class never clears it.
     */
    public boolean loaded;

    /**
     * The type goes into the arguments as well as the field because only the arguments survive
     * when the system rebuilds the fragment, and onCreate reads it back from them.
     */
    public static AuctionTodayViewFragment newInstance(int count) {
        AuctionTodayViewFragment fragment = new AuctionTodayViewFragment();
        Bundle args = new Bundle();
        fragment.type = count;
        args.putInt("type", count);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Inflates the same layout as onCreateView but looks up no views, so recyclerView and adapter
     * are assigned only when onCreateView runs.
     */
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_auction_analysis, container, false);
    }


    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
        DialogHelper.showLoadingDialog(getActivity());
        page = 1;
        requestData();
        loaded = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to the current field value when the key is absent, which keeps a type set
            // directly by newInstance.
            type = getArguments().getInt("type", type);
        }
        if (savedInstanceState != null) {
            // Restores the saved page before the list is built in onCreateView. loadData starts
            // again from page 1 because the rebuilt list is empty.
            page = savedInstanceState.getInt("page");
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auction_analysis, container, false);

        // recyclerView must be assigned before setupRecyclerView runs, because that method
        // configures it at once.
        recyclerView = view.findViewById(R.id.rcv_auction_messag_list_rcv);
        setupRecyclerView();
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("page", page);
        }
    }

    /**
     * Wires the list in a fixed order: layout manager, footer, divider, loading listener, an empty
     * adapter, and then the recycle hook that needs that adapter.
     */
    @SuppressLint({"WrongConstant"})
    public final void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true);

        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.view_dialog, null, false);
        // Padding values are raw pixels, not dp, so the footer's spacing changes with screen
        // density.
        footView.setPadding(0, 14, 1, 39);
        footView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        // The divider is 10 dp converted to pixels; requireNonNull throws if the fragment has no
        // context yet.
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(),
                LinearLayoutManager.VERTICAL, DensityUtil.dp2px(Objects.requireNonNull(getContext()), 10), ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.make_colors1)));
        recyclerView.addFootView(footView, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View view, boolean isWaitingPull) {
                // The two branches toggle the same four views in opposite directions and set the
                // hint text to match each state.
                if (isWaitingPull) {
                    view.findViewById(R.id.ll_app_view_all_area).setVisibility(View.GONE);
                    view.findViewById(R.id.iv_loading).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.loadingJuhua).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.loadingHint)).setText("已加载完毕");
                } else {
                    view.findViewById(R.id.ll_app_view_all_area).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.iv_loading).setVisibility(View.GONE);
                    view.findViewById(R.id.loadingJuhua).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.loadingHint)).setText("正在加载");
                }
            }

            // The footer is visible only while a load-more is running.
            @Override
            public void onLoadingMore(View view) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View view) {
                view.setVisibility(View.GONE);
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Handler() binds to the calling thread's looper, so the refresh runs on that
                // thread after a one-second delay.
                new Handler().postDelayed(this::refresh, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(this::loadNextPage, 1000);
            }

            // Raises the page before requesting it. For example, after page 2 a load-more asks for
            // page 3; if that fails, showResult sets page back to 2, and the next load-more
            // retries 3.
            private void loadNextPage() {
                page++;
                requestData();
            }

            private void refresh() {
                page = 1;
                requestData();
            }
        });

        // Resets the refresh and load-more indicators before the first request is sent.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Replaces the manager set at the top with an explicitly vertical, non-reversed one.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ArrayList<TodayViewBean> messages = new ArrayList<>();
        adapter = new AuctionTodayViewAdapter(getActivity(), messages);
        recyclerView.setAdapter(adapter);
        // Every holder the list recycles goes through onRecycleItem, so the adapter's removeHolder
        // sees it.
        recyclerView.setRecyclerListener(this::onRecycleItem);

    }

    /**
     * page is read here when the URL is built, and showResult reads it again to decide between
     * replacing and appending rows.
     */
    public final void requestData() {
        String url = "https://www.auction-service.example/Youcarm1/AuctionAPI/organ_analysis?uid=" + userId + "&type=" + type + "&page=" + page;
        presenter.fetchData(url);
    }

    /**
     * Only holders of view type 0 are passed on. The cast and the removal sit inside a try, so any
     * exception is printed and recycling carries on. A null adapter, before setupRecyclerView
     * assigns it, is skipped.
     */
    private void onRecycleItem(RecyclerView.ViewHolder holder) {
        int itemViewType = holder.getItemViewType();

        if (itemViewType == 0) {
            if (adapter != null) {
                try {
                    adapter.removeHolder((AuctionTodayViewAdapter.ViewHolder) holder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void showResult(BaseBean<List<TodayViewBean>> loadResult) {
        // These two calls run first for every status, so the loading dialog and the
        // pull-to-refresh header both stop even when the request fails.
        DialogHelper.dismissLoadingDialog();
        recyclerView.refreshComplete();
        switch (loadResult.getStatus()) {
            // 144 marks the end of the data: the footer switches to its no-more state, the rows
            // stay as they are, and page is not lowered.
            case 144:
                recyclerView.setNoMore(true);
                break;
            case 200:
                recyclerView.loadMoreComplete();
                // Turns load-more back on, because a 125 response switches it off.
                recyclerView.setLoadingMoreEnabled(true);
                List<TodayViewBean> list = loadResult.getData();
                // A null list skips the conversion and is handed to the adapter unchanged.
                if (list != null) {
                    Iterator<TodayViewBean> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        TodayViewBean next = iterator.next();
                        // limit_time is treated as seconds remaining and rewritten as an epoch
                        // time in milliseconds. Example: a value of 90 read when the clock shows
                        // 1,000,000 ms becomes 1,090,000. Each row is converted once, when its
                        // page arrives.
                        next.setLimit_time(System.currentTimeMillis() + next.getLimit_time() * 1000L);
                    }

                }
                // Page 1 replaces the rows, and any later page is added after the rows already
                // shown.
                if (page == 1) {
                    adapter.setBeans(list);
                } else {
                    adapter.addBeans(list);
                }
                break;
            case 125:
                // 125 empties the list and disables load-more until a later 200 turns it back on.
                adapter.setBeans(new ArrayList<>());
                recyclerView.loadMoreComplete();
                recyclerView.setLoadingMoreEnabled(false);
                break;
            default:
                // Other statuses show the server message and leave the rows untouched. A failed
                // load-more gives its page back so the next attempt asks for it again.
                if (page > 1) {
                    page--;
                }
                recyclerView.loadMoreComplete();
                ToastUtils.show(getActivity(), loadResult.getMsg());
                break;
        }

    }

    @Override
    public void onInvisible() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.stopTimer();
        }
    }
}
