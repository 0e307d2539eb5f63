/*
 * Shows a paged list of auction analysis rows for one type, which the presenter fetches from the
 * organ_analysis endpoint. The page field is the shared cursor: loadData and pull-to-refresh reset
 * it to 1, load-more raises it, and requestData builds the query from it together with userId and
 * type. showResult reads the same field to decide whether to replace or append rows, and lowers it
 * again when a later page fails. The list, footer and listeners must be set up in onCreateView
 * before any result arrives, because showResult uses recyclerView and adapter without null checks.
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
import java.util.List;
import java.util.Objects;

import unnamed.AuctionAnalysisPresenter;
import unnamed.AuctionAnalysisView;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.LoadingFooterCallback;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.AuctionAnalysisAdapter;
import www.youcku.com.youchebutler.bean.AuctionAnalysisBean;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.mvp.MVPLazyLoadFragment;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class AuctionAnalysisFragment extends MVPLazyLoadFragment<AuctionAnalysisView, AuctionAnalysisPresenter>
        implements AuctionAnalysisView {
    /**
     * One-based page number of the latest request; showResult's default branch moves it back after
     * a failed load-more.
     */
    public int page = 1;
    public XRecyclerView recyclerView;
    public AuctionAnalysisAdapter adapter;
    /**
     * Analysis type, sent as the type query parameter and passed to the adapter; onCreate restores
     * it from the arguments.
     */
    public int type;

    /**
     * Set once loadData has sent its first request; this class never clears it.
     */
    public boolean loaded;

    /**
     * The type is written to the arguments as well as to the field because a fragment rebuilt by
     * the system is a fresh instance, and only the arguments survive for onCreate to read back.
     */
    public static AuctionAnalysisFragment newInstance(int count) {
        AuctionAnalysisFragment fragment = new AuctionAnalysisFragment();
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
        View view = inflater.inflate(R.layout.fragment_auction_analysis, container, false);

        return view;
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
            // Restores the saved page before onCreateView builds the list. loadData starts again
            // from page 1 because the rebuilt list is empty.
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
     * Wires the list in a fixed order: layout manager, footer with its callbacks, divider, loading
     * listener, and finally an empty adapter that showResult fills later.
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

            // The whole footer is shown while a load-more is running and hidden again once it
            // completes.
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

            // Raises the page before requesting it. For example, after page 3 a load-more asks for
            // page 4; if that fails, showResult sets page back to 3, and the next load-more asks
            // for 4 again.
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
        ArrayList<AuctionAnalysisBean> messages = new ArrayList<>();
        adapter = new AuctionAnalysisAdapter(getActivity(), type, messages);
        recyclerView.setAdapter(adapter);

    }

    /**
     * page is read here when the URL is built, and showResult reads it again to choose between
     * replacing and appending rows.
     */
    public final void requestData() {
        String url = "https://www.auction-service.example/Youcarm1/AuctionAPI/organ_analysis?uid=" + userId + "&type=" + type + "&page=" + page;
        presenter.fetchData(url);
    }

    @Override
    public void showResult(BaseBean<List<AuctionAnalysisBean>> loadResult) {
        // These two calls run first for every status, so the dialog from loadData and the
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
                List<AuctionAnalysisBean> list = loadResult.getData();
                // Example: a refresh sets page to 1, so a 200 with ten rows replaces the list; a
                // following load-more sets page to 2, and its rows are appended after those ten.
                if (page == 1) {
                    adapter.setItems(list);
                } else {
                    adapter.appendItems(list);
                }
                break;
            case 125:
                // 125 empties the list and disables load-more until a later 200 turns it back on.
                adapter.setItems(new ArrayList<>());
                recyclerView.loadMoreComplete();
                recyclerView.setLoadingMoreEnabled(false);
                break;
            default:
                // Any other status shows the server message and leaves the rows unchanged. A
                // failed load-more gives its page back so the next attempt asks for it again.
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
}
