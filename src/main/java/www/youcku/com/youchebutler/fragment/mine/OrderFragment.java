/*
 * Shows a paged list of orders of one order type, narrowed to one organ when an organ id is set,
 * in a pull-to-refresh XRecyclerView backed by an OrderOutsideAdapter. loadData, pull-to-refresh
 * and load-more each set page and call fetchOrderList, which builds a query-string URL for the
 * presenter. showOrderResult receives the reply, maps it with Gson and creates, replaces or
 * extends the adapter's rows. Actions started inside the adapter reach the presenter through
 * requestWithParams and end in showSubmitResult, which refreshes the list. An EventBus string
 * event can also trigger a refresh.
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
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.DialogHelper;
import unnamed.LoadingFooterCallback;
import unnamed.TransferView;
import unnamed.MyOrderPresenter;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.OrderOutsideAdapter;
import www.youcku.com.youchebutler.bean.OrderBean;
import www.youcku.com.youchebutler.mvp.MVPLazyLoadFragment;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class OrderFragment extends MVPLazyLoadFragment<TransferView, MyOrderPresenter> implements TransferView {
    public LinearLayout emptyView;
    public XRecyclerView recyclerView;
    /**
     * Set by newInstance or restored from saved state. It is sent as order_type and given to the
     * adapter when the adapter is created.
     */
    public int orderType;
    public String organId;
    /**
     * 1-based: loadData and refreshData reset it to 1 and loadMore increments it. A failed later
     * page is decremented back, so a failed page 3 returns to 2 and the next load-more asks for 3
     * again.
     */
    public int page = 1;//页码
    /**
     * Null until the first 200 response, which is why releaseViewHolder and onDestroy check it
     * before use.
     */
    public OrderOutsideAdapter adapter;

    /**
     * Values go straight into fields and the bundle stays empty. orderType, organId and page are
     * carried across recreation by onSaveInstanceState.
     */
    public static OrderFragment newInstance(int type, String organId) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        fragment.orderType = type;
        fragment.organId = organId;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onInvisible() {

    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // On first creation the fields keep the values set by newInstance. After recreation, type,
        // organ and page come from the saved state.
        if (savedInstanceState != null) {
            orderType = savedInstanceState.getInt("type");
            organId = savedInstanceState.getString("organ_id");
            page = savedInstanceState.getInt("page");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // These keys must match the ones onCreate reads back after recreation.
            outState.putInt("type", orderType);
            outState.putString("organ_id", organId);
            outState.putInt("page", page);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Finds the empty-state container and the list, then configures the list each time the
        // view is created.
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        emptyView = view.findViewById(R.id.activity_free_deposit_car_order_container);
        recyclerView = view.findViewById(R.id.fragment_order_recyclerView);
        initRecyclerView();
        return view;
    }

    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true);//设置刷新模式
        recyclerView.setLoadingMoreEnabled(true);//设置上拉加载模式

        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_order_load_more_footer, null, false);
        footView.setPadding(0, 14, 1, 39);
        footView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        //每一个item自带边距
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10, ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.background_main)));
        //设置底部上拉加载
        recyclerView.setFootView(footView, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View view, boolean loadFinish) {
                if (loadFinish) {
                    view.findViewById(R.id.foot_load_progress).setVisibility(View.GONE);
                    view.findViewById(R.id.foot_load_img).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.foot_load_tip).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.foot_load_text)).setText("已加载完毕");
                } else {
                    view.findViewById(R.id.foot_load_progress).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.foot_load_img).setVisibility(View.GONE);
                    view.findViewById(R.id.foot_load_tip).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.foot_load_text)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View view) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View view) {
                view.setVisibility(View.GONE);
            }
        });
        //刷新监听
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both gestures wait one second on a Handler tied to the calling thread's looper
                // before fetching; the nested helpers write the fragment's page field.
                new Handler().postDelayed(this::refreshData, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(this::loadMore, 1000);
            }

            private void refreshData() {
                page = 1;
                fetchOrderList();
            }

            private void loadMore() {
                page++;
                fetchOrderList();
            }
        });
        // Resets the refresh and load-more indicators, then replaces the first layout manager with
        // an explicit vertical, non-reversed one.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // Each recycled row goes through releaseViewHolder.
        recyclerView.setRecyclerListener(this::releaseViewHolder);
    }

    private void releaseViewHolder(RecyclerView.ViewHolder holder) {
        // Only view type 0 holders are unregistered from the adapter. The cast and the call are in
        // a try, so a failure is printed instead of interrupting recycling.
        final int type = holder.getItemViewType();
        switch (type) {
            case 0:
                if (adapter != null) {
                    try {
                        adapter.unregisterHolder((OrderOutsideAdapter.ViewHolder) holder);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData() {
        // Unlike pull-to-refresh, the initial load shows a loading dialog, and showOrderResult
        // dismisses it for every code.
        DialogHelper.showLoadingDialog(getActivity());
        page = 1;
        fetchOrderList();
    }

    /**
     * 利用{@link #page}来区分刷新和加载
     */
    public final void fetchOrderList() {
        String url;
        // organ_id is added only when organId is non-empty. Otherwise the query ends at page, e.g.
        // "&order_type=2&from=1&page=3".
        if (StringUtils.isNotEmpty(organId)) {
            url = "https://api.example/Youcarm1/WarehouseTwoAPI/order_list"
                    + "?uid="
                    + userId
                    + "&order_type="
                    + orderType
                    + "&from=1"
                    + "&page="
                    + page
                    + "&organ_id="
                    + organId;
        } else {
            url = "https://api.example/Youcarm1/WarehouseTwoAPI/order_list"
                    + "?uid="
                    + userId
                    + "&order_type="
                    + orderType
                    + "&from=1"
                    + "&page="
                    + page;
        }

        presenter.loadOrders(url);
    }

    @Override
    public void showOrderResult(int code, Object data) {
        DialogHelper.dismissLoadingDialog();
        // The refresh indicator is cleared for every code. loadMoreComplete runs only on paths for
        // a later page.
        recyclerView.refreshComplete();
        switch (code) {
            case 200:
                try {
                    // On 200, data must be a JSONObject. It is re-parsed from its string form so Gson
                    // can map it onto OrderBean.
                    JSONObject result = (JSONObject) data;
                    JsonParser jp = new JsonParser();
                    JsonObject jsonObj = jp.parse(result.toString()).getAsJsonObject();
                    Gson gson = new Gson();
                    OrderBean orders = gson.fromJson(jsonObj, OrderBean.class);
                    List<OrderBean.OrderDataBean> list = orders.getOrder_data();
                    emptyView.setVisibility(View.INVISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    for (OrderBean.OrderDataBean order : list) {
                        // The remaining time arrives as seconds and is rewritten as an absolute
                        // epoch-millisecond string: "30" at time T becomes T + 30000. A
                        // non-numeric value lands in the catch below.
                        order.setOrder_remaining_time(System.currentTimeMillis() + Long.parseLong(order.getOrder_remaining_time()) * 1000 + "");
                    }
                    if (adapter == null) {
                        // orderType is fixed into the adapter here; later responses only change
                        // its rows.
                        adapter = new OrderOutsideAdapter(getActivity(), orderType, list);
                        recyclerView.setAdapter(adapter);
                        // Requests started from the adapter go through the presenter, and their
                        // results come back in showSubmitResult.
                        adapter.setCallback(this::requestWithParams);
                    } else {
                        // page 1 comes from loadData or a refresh and replaces the rows; any
                        // higher page is a load-more result and is appended.
                        if (page == 1) {
                            adapter.replaceOrders(list);
                        } else {
                            recyclerView.loadMoreComplete();
                            adapter.appendOrders(list);
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.show(getActivity(), "数据解析出错");
                    e.printStackTrace();
                    // A parse failure on a later page is rolled back like an error code, so the
                    // next load-more asks for the same page again.
                    if (page > 1) {
                        recyclerView.loadMoreComplete();
                        page--;
                    }
                }
                break;
            case 125:
                // Hides the list and shows the empty-state container instead; page is left as it
                // is.
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                break;
            case 144:
                //已经加载完全部数据，不需要再重复加载数据
                recyclerView.setNoMore(true);
                break;
            default:
                // "" + data turns a null data into the text "null".
                ToastUtils.show(getActivity(), "" + data);
                if (page > 1) {
                    recyclerView.loadMoreComplete();
                    page--;
                }
                break;
        }
    }

    private void requestWithParams(String url, HashMap map) {
        // The presenter takes the map first and the URL second, the reverse of this callback's
        // order.
        presenter.loadOrdersByParams(map, url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (adapter != null) {
            // The adapter's timer is stopped together with the bus unregistration.
            adapter.stopTimer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String string) {
        // Any other string on the bus is ignored; only this exact text refreshes the list.
        if (string.equals("OLD_CAR_ORDER_FRAGEMTN_REFRESH")) {
            recyclerView.refresh();
        }
    }

    @Override
    public void showSubmitResult(int code, Object data) {
        // code and data are ignored, so any submit result, whether it succeeded or failed,
        // triggers a list refresh.
        refreshOrderList();
    }

    public void refreshOrderList() {
        // recyclerView stays null until onCreateView has run, so a refresh request that arrives
        // before then does nothing.
        if (recyclerView != null) {
            recyclerView.refresh();
        }
    }
}
