/*
 * Shows a paged, pull-to-refresh list of payment-apply records loaded from a URL that the caller
 * supplies, with an optional organId filter. initView sets up the XRecyclerView and its footer,
 * then calls showList, which asks the list to refresh. The refresh listener resets page to 1 and
 * loads after a 100 ms delay, while load-more increments page and loads at once. Results arrive in
 * onApplyListResult, which replaces the adapter's items on page 1, appends them on later pages,
 * and steps page back when a request fails. The page field is the state shared by the listener,
 * loadData and the result callback.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CarPaymentApplyPresenter;
import unnamed.CarPaymentApplyView;
import unnamed.LoadingFooterCallback;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.CarPaymentApplyAdapter;
import www.youcku.com.youchebutler.bean.CarPaymentApplyBean;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class CarPaymentApplyFragment extends MVPBaseFragment<CarPaymentApplyView, CarPaymentApplyPresenter> implements CarPaymentApplyView {

    public XRecyclerView recyclerView;
    public LinearLayout emptyView;
    /**
     * Base request URL; loadData appends "&page=" straight onto it, so it must already carry a
     * query string.
     */
    public String url;
    /**
     * Page of the latest request, starting at 1: onRefresh resets it to 1, onLoadMore increments
     * it, and a 404 result decrements it again.
     */
    public int page = 1;
    /**
     * Not saved across recreation; initView fills it from getActivity() when it is null.
     */
    public Context context;
    public CarPaymentApplyAdapter adapter;
    public int applyType;
    /**
     * Passed to the adapter only when the adapter is first built, on page 1.
     */
    public int status;
    /**
     * Optional filter; loadData adds organ_id only when this is non-empty.
     */
    public String organId;

    /**
     * Values are set directly on the instance and the arguments bundle stays empty, so url, organId,
     * applyType and status come back after recreation through onSaveInstanceState.
     */
    public static CarPaymentApplyFragment newInstance(Context context, String url, int type, String organId, int status) {
        CarPaymentApplyFragment apply = new CarPaymentApplyFragment();
        Bundle args = new Bundle();
        apply.url = url;
        // Holding the caller's context here means initView uses it instead of the activity
        // whenever it is set.
        apply.context = context;
        apply.organId = organId;
        apply.applyType = type;
        apply.status = status;
        apply.setArguments(args);
        return apply;
    }

    @Override
    public void onApplyListResult(int requestTag, Object result) {
        // requestTag 200 means a JSON body came back and its own "status" field picks the branch;
        // tag 404 is the failure path. Any other tag is ignored.
        switch (requestTag) {
            case 200:    //获取列表
                // The cast assumes tag 200 always carries a JSONObject.
                JSONObject resultObj = (JSONObject) result;
                try {
                    int code = resultObj.getInt("status");
                    switch (code) {
                        case 200:  //列表
                            //关闭刷新与加载
                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                            Gson gson = new Gson();
                            // Gson parses the JSON text of the same result again, this time into
                            // the typed bean.
                            CarPaymentApplyBean applyBean = gson.fromJson(String.valueOf(result), CarPaymentApplyBean.class);
                            // A null bean leaves the list as it is, although refresh and load-more
                            // have already been closed.
                            if (applyBean == null) {
                                return;
                            }
                            List<CarPaymentApplyBean.DataBean> data = applyBean.getData();
                            // An empty or missing data array on status 200 keeps the current items
                            // unchanged.
                            if (data != null && data.size() > 0) {
                                if (page == 1) {
                                    // The adapter is built lazily from the first non-empty page 1
                                    // and is reused after that. A later page arriving before any
                                    // adapter exists is dropped.
                                    if (adapter == null) {
                                        adapter = new CarPaymentApplyAdapter(getActivity(), data, status);
                                        recyclerView.setAdapter(adapter);
                                    } else {
                                        adapter.setItems(data);
                                    }
                                } else {
                                    if (adapter != null) {
                                        adapter.addItems(data);
                                    }
                                }
                            }
                            break;
                        case 144: //没有更多了，本次的清单都已经加载出来了
                            // Stops further load-more; the footer switches to its no-more state
                            // through onSetNoMore.
                            recyclerView.setNoMore(true);
                            break;
                        case 125://空数据
                            // Status 125 swaps the list for the empty view; showList swaps them
                            // back.
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);//显示空数据
                            break;
                        default:
                            // For any other status the server's msg text is shown.
                            ToastUtils.show(context, resultObj.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    // A missing "status" or "msg" key ends up here, and the exception message is
                    // shown to the user.
                    e.printStackTrace();
                    ToastUtils.show(context, e.getMessage());
                }
                break;
            case 404:  //获取列表失败
                // Rolls back the increment from onLoadMore so the same page is requested again: a
                // failure on page 3 leaves page at 2, and the next load-more asks for 3 once more.
                if (page > 1) {
                    page--;
                }
                //关闭刷新与加载
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                ToastUtils.show(getActivity(), result.toString());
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
        String requestUrl;
        // Example: url "…/list?x=1", page 2 and organId "7" give "…/list?x=1&page=2&organ_id=7";
        // with an empty organId the result is "…/list?x=1&page=2".
        if (StringUtils.isNotEmpty(organId)) {
            requestUrl = url + "&page=" + page + "&organ_id=" + organId;
        } else {
            requestUrl = url + "&page=" + page;
        }
        presenter.getApplyList(requestUrl, token);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            //恢复url
            url = savedInstanceState.getString("url");
            organId = savedInstanceState.getString("organId");
            applyType = savedInstanceState.getInt("applyType");
            status = savedInstanceState.getInt("status");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.element_recyclerview, container, false);
        initView(view);//初始化view视图内容
        return view;

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page timing that onResume starts under the same page name.
        MobclickAgent.onPageEnd("CarPaymentApplyFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CarPaymentApplyFragment");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each key written here is read back in onCreate; renaming one on only one side loses that
        // value after recreation.
        outState.putString("url", url); //保存url
        outState.putString("organId", organId);
        outState.putInt("applyType", applyType);
        outState.putInt("status", status);

    }

    /**
     * 初始化页面
     *
     * @param view
     */
    public final void initView(View view) {
        // After recreation context is null, because newInstance is not called again.
        if (context == null) context = getActivity();
        recyclerView = view.findViewById(R.id.xrecyclerview);
        emptyView = view.findViewById(R.id.ll_empty_view);

        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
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

        //添加分割线
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 6, ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.base_color)));
        // The footer callback switches between two states: no-more shows the end markers and their
        // label, otherwise the loading indicator and its label are shown. The footer is visible
        // only while a load-more is running.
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
                page = 1;
                // new Handler() binds to the current thread's looper, here the main thread, so
                // loadData runs 100 ms later on that thread.
                detayRefresh();
            }

            @Override
            public void onLoadMore() {
                // page is incremented before the request is sent; a 404 result undoes it.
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
