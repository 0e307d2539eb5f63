/*
 * Shows a paged receivables list in a pull-to-refresh XRecyclerView and feeds presenter results
 * into it. A refresh resets page to 1 and, after a short delay, loadData asks the presenter for
 * url plus the page number; a load-more raises page first. The presenter answers through
 * showResult, which replaces the adapter's rows for page 1 and appends them for later pages. It
 * can also switch to the empty layout, mark the end of data, or on failure roll page back. The
 * loading listener, loadData and showResult all read and write page.
 */
package www.youcku.com.youchebutler.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LoadingFooterCallback;
import unnamed.ReceivablesDetailPresenter;
import unnamed.IReceivablesView;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.ReceivableAdapter;
import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.bean.ReceivablesBean;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class ReceivablesFragment extends MVPBaseFragment<IReceivablesView, ReceivablesDetailPresenter> implements IReceivablesView {
    /**
     * Base request address. loadData appends "&page=N" straight onto it, so it is expected to
     * already carry a query string.
     */
    public String url;
    /**
     * Set by newInstance or, when null after recreation, filled from getActivity() in initView. It
     * is used for the layout managers and the footer inflater.
     */
    public Context context;
    /**
     * Passed to ReceivableAdapter unchanged and saved across recreation together with url.
     */
    public int type;
    public int page = 1;          // 开始加载页
    public XRecyclerView recyclerView;
    public LinearLayout emptyLayout;
    /**
     * Created on the first non-empty page-1 result and reused afterwards, so later page-1 results
     * go through setData instead of a new adapter.
     */
    public ReceivableAdapter adapter;

    /**
     * Values are stored in fields, and the arguments Bundle stays empty. Only url and type are
     * carried across recreation, through onSaveInstanceState.
     */
    public static ReceivablesFragment newInstance(Context context, String url, int type) {
        ReceivablesFragment fragment = new ReceivablesFragment();
        Bundle args = new Bundle();
        fragment.url = url;
        fragment.context = context;
        fragment.type = type;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * requestCode 200 carries a JSONObject whose own "status" picks the branch. 404 carries a
     * failure value whose text is shown as a toast. Other request codes are ignored.
     */
    @Override
    public void showResult(int requestCode, Object result) {
        switch (requestCode) {
            case 200:
                JSONObject data = (JSONObject) result;
                try {
                    int status = data.getInt("status");
                    switch (status) {
                        case 200:
                            // Both spinners are stopped before parsing, so an empty payload
                            // further down still leaves the list idle.
                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                            ReceivablesBean receivablesBean;
                            String jsonData = String.valueOf(result);
                            // The whole JSONObject is turned back into text and mapped onto
                            // ReceivablesBean by Gson.
                            receivablesBean = new Gson().fromJson(jsonData, ReceivablesBean.class);
                            if (receivablesBean == null) return;
                            List<ReceivablesBean.DataBean> list = receivablesBean.getData();
                            // An empty page changes nothing on screen: the existing rows stay.
                            if (list == null || list.size() <= 0) return;
                            // Example: a refresh set page to 1, so these rows replace what is
                            // shown; a load-more raised page to 2, so they are appended.
                            if (page == 1) {
                                if (adapter == null) {
                                    adapter = new ReceivableAdapter(getActivity(), list, type);
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    adapter.setData(list);
                                }
                            } else {
                                // Without an adapter there is nothing to append to, so a later
                                // page that arrives before any page-1 data is dropped.
                                if (adapter != null) {
                                    adapter.appendData(list);
                                }
                            }
                            break;
                        // Status 125 hides the list and reveals the empty layout; showList
                        // reverses this on the next refresh.
                        case 125:
                            recyclerView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            break;
                        // Status 144 flags the list as having no more data to load.
                        case 144:
                            recyclerView.setNoMore(true);
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 404:
                // Undoing the increment from onLoadMore makes the next load-more ask for the same
                // page again. For example, a failed request for page 3 leaves page at 2. Page 1 is
                // never lowered.
                if (page > 1) {
                    page--;
                }
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                ToastUtils.show(YouCeKuApplication.getAppContext(), result.toString());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fields set by newInstance are lost, so url and type are read back.
        // type keeps its current value if the key is missing.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url");
            type = savedInstanceState.getInt("type", type);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receivables, container, false);
        // initView runs before the view is returned, so the list, the empty layout and the first
        // refresh are set up as soon as the layout exists.
        initView(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so the analytics page session for this fragment is
        // closed when it leaves the foreground.
        MobclickAgent.onPageEnd("ReceivablesFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ReceivablesFragment");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
        outState.putInt("type", type);
    }

    public final void initView(View view) {
        // context is null after recreation because only url and type are saved.
        if (context == null) {
            context = getActivity();
        }
        recyclerView = view.findViewById(R.id.receivables_recycler_view);
        emptyLayout = view.findViewById(R.id.receivables_empty_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);

        // The footer is inflated without a parent, so its layout params are set by hand. The
        // padding values are in pixels.
        final View footer = LayoutInflater.from(context).inflate(R.layout.item_loading_footer, null, false);
        footer.setPadding(0, 14, 1, 39);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The callback switches the footer between a progress state and a finished state with the
        // side lines shown. It also shows or hides the whole footer around each load-more.
        recyclerView.setFootView(footer, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View footer, boolean isSlideUp) {
                if (isSlideUp) {
                    footer.findViewById(R.id.pb).setVisibility(View.GONE);
                    footer.findViewById(R.id.iv_line_l).setVisibility(View.VISIBLE);
                    footer.findViewById(R.id.iv_line_r).setVisibility(View.VISIBLE);
                    ((TextView) footer.findViewById(R.id.tv_info)).setText("已加载完毕");
                } else {
                    footer.findViewById(R.id.pb).setVisibility(View.VISIBLE);
                    footer.findViewById(R.id.iv_line_l).setVisibility(View.GONE);
                    footer.findViewById(R.id.iv_line_r).setVisibility(View.GONE);
                    ((TextView) footer.findViewById(R.id.tv_info)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View footer) {
                footer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footer) {
                footer.setVisibility(View.GONE);
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // The page-1 request is posted 100 ms later on a Handler bound to the current
                // thread's looper, instead of being sent inside the refresh callback.
                new Handler().postDelayed(this::loadFirstPage, 100);
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request is sent; a 404 in showResult lowers it again.
                page ++;
                loadData();
            }

            private void loadFirstPage() {
                loadData();
            }
        });
        // Replaces the layout manager set at the top of this method with an explicit vertical,
        // non-reversed one.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        showList();
    }

    /**
     * Restores the list state before refreshing, which undoes an earlier switch to the empty
     * layout. The null check skips everything when this is called before initView.
     */
    public void showList() {
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // Loading is done by the LoadingListener set in initView, whose onRefresh resets page
            // to 1.
            recyclerView.refresh();
        }
    }

    public void loadData() {
        // Example: url "list?uid=5" with page 2 becomes "list?uid=5&page=2".
        String API = url + "&page=" + page;
        // token is inherited from MVPBaseFragment. The answer comes back through showResult.
        presenter.loadReceivablesDetail(API, token);
    }
}
