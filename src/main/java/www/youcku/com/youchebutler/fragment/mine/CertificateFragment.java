/*
 * Shows a paged, pull-to-refresh list of certificates for one account type, loaded from a URL that
 * the caller supplies. initView sets up the list and footer, then calls showList, which asks the
 * list to refresh. The refresh listener resets page to 1 and loads after 100 ms, and load-more
 * increments page and loads at once. onCertificateResult reads the JSON status, fills or extends
 * the adapter, and steps page back when a request fails, so page is the state shared by these
 * methods.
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

import unnamed.CertificatePresenter;
import unnamed.ToastUtils;
import unnamed.LoadingFooterCallback;
import unnamed.CertificateView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.CertificateAdapter;
import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.bean.CertificateBean;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class CertificateFragment extends MVPBaseFragment<CertificateView, CertificatePresenter> implements CertificateView {

    public XRecyclerView recyclerView;
    public LinearLayout emptyView;
    /**
     * Base request URL; loadData appends "&account_type=", so it must already carry a query
     * string.
     */
    public String url;
    public int accountType;//账号类型
    /**
     * Page of the latest request: onRefresh resets it to 1, onLoadMore increments it, and a 404
     * result decrements it.
     */
    public int page = 1;
    /**
     * Not saved across recreation; initView falls back to getActivity().
     */
    public Context context;
    public CertificateAdapter adapter;

    /**
     * Values are set straight on the instance and the arguments bundle stays empty, so url and
     * accountType return after recreation only through onSaveInstanceState and onCreate.
     */
    public static CertificateFragment newInstance(Context context, String url, int accountType) {
        CertificateFragment apply = new CertificateFragment();
        Bundle args = new Bundle();
        apply.url = url;
        apply.context = context;
        apply.accountType = accountType;
        apply.setArguments(args);
        return apply;
    }

    @Override
    public void onCertificateResult(int requestTag, Object result) {
        // Tag 200 carries a JSON body whose "status" field picks the branch; tag 404 is the
        // failure path, and other tags are ignored.
        switch (requestTag) {
            case 200:    //获取列表
                JSONObject resultObj = (JSONObject) result;
                try {
                    int code = resultObj.getInt("status");
                    switch (code) {
                        case 200:  //列表
                            //关闭刷新与加载
                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                            Gson gson = new Gson();
                            // Gson parses the JSON text of the same result again into the typed
                            // bean.
                            CertificateBean apprenticesBean = gson.fromJson(String.valueOf(result), CertificateBean.class);
                            if (apprenticesBean == null) {
                                return;
                            }
                            List<CertificateBean.DataBean> data = apprenticesBean.getData();
                            // An empty or missing data array keeps the current items unchanged.
                            if (data != null && data.size() > 0) {
                                if (page == 1) {
                                    // The adapter is built from the first non-empty page 1
                                    // together with accountType, and is reused after that. A later
                                    // page arriving before any adapter exists is dropped.
                                    if (adapter == null) {
                                        adapter = new CertificateAdapter(getActivity(), data, accountType);
                                        recyclerView.setAdapter(adapter);
                                    } else {
                                        adapter.setDataList(data);
                                    }
                                } else {
                                    if (adapter != null) {
                                        adapter.appendData(data);
                                    }
                                }
                            }
                            break;
                        case 144: //没有更多了，本次的清单都已经加载出来了
                            // Switches the footer to its no-more state and stops further
                            // load-more.
                            recyclerView.setNoMore(true);
                            break;
                        case 125://空数据
                            // Swaps the list for the empty view until showList runs again.
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);//显示空数据
                            break;
                        default:
                            ToastUtils.show(context, resultObj.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    // A missing "status" or "msg" key lands here, and its message is shown to the
                    // user.
                    e.printStackTrace();
                    ToastUtils.show(context, e.getMessage());
                }
                break;
            case 404:  //获取列表失败
                // Undoes the increment from onLoadMore: a failure on page 2 sets page back to 1,
                // so the next load-more asks for page 2 again.
                if (page > 1) {
                    page--;
                }
                //关闭刷新与加载
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                // Uses the application context, so the toast does not depend on the fragment being
                // attached.
                ToastUtils.show(YouCeKuApplication.getAppContext(), result.toString());
                break;
        }
    }

    /**
     * 显示列表、隐藏空数据视图，并刷新列表
     */
    public void showList() {
        // Guards calls made before initView has bound the views.
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recyclerView.refresh();
        }
    }

    // 请求数据
    public void loadData() {
        // Example: url "…/cert?x=1", accountType 2 and page 3 give
        // "…/cert?x=1&account_type=2&page=3".
        presenter.loadCertificate(url + "&account_type=" + accountType + "&page=" + page);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            //恢复url
            url = savedInstanceState.getString("url");
            // Keys match those written in onSaveInstanceState; context is taken again in initView.
            accountType = savedInstanceState.getInt("accountType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_certificate, container, false);
        initView(view);//初始化view视图内容
        return view;

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page timing that onResume starts under the same page name.
        MobclickAgent.onPageEnd("CertificateFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CertificateFragment");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString("url", url); //保存url
            outState.putInt("accountType", accountType); //保存accountType

        }
    }

    /**
     * 初始化页面
     *
     * @param view
     */
    public final void initView(View view) {
        // After recreation context is null, because newInstance is not called again.
        if (context == null) context = getActivity();
        recyclerView = view.findViewById(R.id.xrecyclerview_certificate);
        emptyView = view.findViewById(R.id.ll_certificate_empty);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // 设置下拉刷新
        recyclerView.setPullRefreshEnabled(true);
        // 设置加载更多
        recyclerView.setLoadingMoreEnabled(true);

        //设置脚布局的高度
        View footView = LayoutInflater.from(context).inflate(R.layout.item_check, null, false);
        // Padding values are raw pixels.
        footView.setPadding(0, 14, 1, 39);
        footView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        // The footer shows the end markers and their label once no-more is set, and otherwise the
        // loading indicator; it is visible only while a load-more runs.
        recyclerView.setFootView(footView, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View footView, boolean isNoMore) {
                if (isNoMore) {
                    footView.findViewById(R.id.tv_loading).setVisibility(View.GONE);
                    footView.findViewById(R.id.tv_load_icon).setVisibility(View.VISIBLE);
                    footView.findViewById(R.id.tv_load_over).setVisibility(View.VISIBLE);
                    ((TextView) footView.findViewById(R.id.tv_not_loading)).setText("\u5df2\u52a0\u8f7d\u5b8c\u6bd5");

                } else {
                    footView.findViewById(R.id.tv_loading).setVisibility(View.VISIBLE);
                    footView.findViewById(R.id.tv_load_icon).setVisibility(View.GONE);
                    footView.findViewById(R.id.tv_load_over).setVisibility(View.GONE);
                    ((TextView) footView.findViewById(R.id.tv_not_loading)).setText("\u6b63\u5728\u52a0\u8f7d");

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
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // page is reset at once, while the request itself waits 100 ms on the main-thread
                // handler.
                page = 1;
                //刷新数据
                detayRefresh();
            }

            @Override
            public void onLoadMore() {
                // page is incremented before the request; a 404 result undoes it.
                page++;
                loadData();
            }

            private void detayRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 100);
            }

        });

        // Replaces the layout manager set earlier with an explicit vertical, non-reversed one.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // Shows the list and starts the first load through the refresh path.
        showList();
    }
}
