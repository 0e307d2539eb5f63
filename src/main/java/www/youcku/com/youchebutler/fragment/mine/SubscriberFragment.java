/*
 * Shows a paged, pull-to-refresh list of subscriber entries fetched through the presenter.
 * initViews wires the list widget and then calls showAndLoad, which calls loadData. The presenter
 * answers in onSubscriberResult with a status code that decides whether rows are set or appended,
 * the empty layout is shown, or the footer is marked finished. The page field is shared by the
 * loading listener and the result handler, so page 1 responses replace rows and later pages
 * append.
 */
package www.youcku.com.youchebutler.fragment.mine;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.SearchSubscriberView;
import unnamed.SearchSubscriberPresenter;
import unnamed.ToastUtils;
import unnamed.LoadingFooterCallback;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.SubscriberFragmentAdapter;
import www.youcku.com.youchebutler.bean.SubscriberBean;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class SubscriberFragment extends MVPBaseFragment<SearchSubscriberView, SearchSubscriberPresenter> implements
        SearchSubscriberView {
    /**
     * Created on the first non-empty page 1 result; while it is still null, results for later
     * pages are dropped.
     */
    public SubscriberFragmentAdapter adapter;
    /**
     * Base request address; newInstance stores the passed url with type concatenated, and only the
     * saved instance state carries it across recreation.
     */
    public String url;
    public XRecyclerView recyclerView;
    public LinearLayout emptyLayout;

    public int page = 1;
    public int type;

    /**
     * The arguments bundle stays empty, so url and type live only in fields; passing "base" and 2
     * stores url "base2".
     */
    public static SubscriberFragment newInstance (String url, int type) {
        SubscriberFragment fragment = new SubscriberFragment();
        Bundle args = new Bundle();
        fragment.url = url + type;
        fragment.type = type;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSubscriberResult(int connectStatus, Object response) {
        switch (connectStatus) {
            case 200:
                try {
                    // Stops both indicators before parsing, so they end even if parsing fails.
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                    SubscriberBean subscriberBean = new Gson().fromJson(String.valueOf(response), SubscriberBean.class);
                    if (subscriberBean != null) {
                        List<SubscriberBean.DataBean> list = subscriberBean.getData();
                        if (list != null && list.size() > 0) {
                            if (page == 1) {
                                if (adapter == null) {
                                    adapter = new SubscriberFragmentAdapter(getActivity(), list);
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    adapter.setData(list);
                                }
                            } else {
                                if (adapter != null) {
                                    adapter.appendData(list);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(getActivity(), "数据解析错误");
                }
                break;
            // 125: nothing to show
            case 125:
                // showAndLoad is what reverses this swap.
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                break;
            // 144: no further pages
            case 144:
                recyclerView.setNoMore(true);
                break;
        }
    }

    @Override
    public void onActionResult(int connectStatus, Object response) {

    }

    /**
     * Returns early until initViews has assigned the views. Otherwise it undoes the empty state
     * left by status 125 and requests the current page.
     */
    public void showAndLoad () {
        if (recyclerView == null) {
            return;
        }

        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        loadData();
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only url is restored; type and page fall back to their defaults.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url");
        }
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_manager, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onPause () {
        super.onPause();
        MobclickAgent.onPageEnd("SubscriberFragment");
    }

    @Override
    public void onResume () {
        super.onResume();
        MobclickAgent.onPageStart("SubscriberFragment");
    }

    @Override
    public void onSaveInstanceState (@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
    }

    /**
     * Must run before any result arrives, since the result handler uses recyclerView and
     * emptyLayout without null checks. It ends by issuing the first request with page 1.
     */
    public final void initViews (View view) {
        FragmentActivity activity = getActivity();
        recyclerView = view.findViewById(R.id.subscriber_recycler_view);
        emptyLayout = view.findViewById(R.id.subscriber_null_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 30, ContextCompat.getColor(getActivity(), R.color.white_f0)));
        // Installed as the list footer despite its name.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.load_footer, null, false);
        headerView.setPadding(0, 14, 1, 39);
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setFootView(headerView, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore (View view, boolean isFinish) {
                // Toggles between the finished label and the loading layout; the text reads
                // "finished loading" when finished and "loading" otherwise.
                if (isFinish) {
                    view.findViewById(R.id.medium_load_layout).setVisibility(View.GONE);
                    view.findViewById(R.id.load_finish_text).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.right_line).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.load_more_text)).setText("已加载完毕");
                } else {
                    view.findViewById(R.id.medium_load_layout).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.load_finish_text).setVisibility(View.GONE);
                    view.findViewById(R.id.right_line).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.load_more_text)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore (View view) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete (View view) {
                view.setVisibility(View.GONE);
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore () {
                // Incrementing first makes the result handler see page > 1 and append; after page
                // 1, the next request asks for page 2.
                page++;
                loadData();
            }

            @Override
            public void onRefresh () {
                page = 1;
                // The request runs 100 ms later through a Handler on the calling thread's looper.
                new Handler().postDelayed(this::reloadList, 100);
            }

            private void reloadList () {
                loadData();
            }
        });
        // Replaces the layout manager set earlier; this vertical, non-reversed one is the one that
        // takes effect.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false));
        showAndLoad();
    }

    public void loadData () {
        // With url "base2" and page 3 the request goes to "base2&page=3"; token comes from the
        // base class.
        presenter.loadSubscriberList(url + "&page=" + page, token);
    }
}
