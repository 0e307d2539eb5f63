/*
 * Shows a paged list of pre-sale orders, loaded lazily through the presenter and refreshed by
 * pull-down, load-more or an EventBus string message. requestOrderList builds the query from
 * orderStatus, page, condition and organId, and onOrderListResult either replaces or appends the
 * adapter's data depending on page. Refresh resets page to 1, load-more increments it, and a
 * failed load-more rolls it back. Those four fields are saved in onSaveInstanceState and read back
 * in onCreate. EventBus registration runs from onCreate to onDestroy, where the adapter's timer is
 * also stopped.
 */
package www.youcku.com.youchebutler.fragment.mine;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DialogHelper;
import unnamed.LoadingFooterCallback;
import unnamed.PreSaleOrderListPresenter;
import unnamed.PreSaleOrderView;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.PreSaleOrderOutsideAdapter;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.PreSaleOrderBean;
import www.youcku.com.youchebutler.mvp.MVPLazyLoadFragment;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * @description: <br>
 * 预售订单列表界面<br>
 */
public class PreSaleOrderFragment extends MVPLazyLoadFragment<PreSaleOrderView, PreSaleOrderListPresenter> implements PreSaleOrderView {

    /**
     * Set only in onCreateView, so it stays null before the view exists; the refresh methods check
     * for that.
     */
    public XRecyclerView recyclerView;

    /**
     * Sent as the "status" request parameter, so each fragment instance lists one order status.
     */
    public int orderStatus;
    /**
     * One-based number of the page being requested; page 1 replaces the list and any higher page
     * appends to it.
     */
    public int page = 1;
    public PreSaleOrderOutsideAdapter adapter;
    /**
     * Filter text sent as "condition"; createForStatus starts it as an empty string.
     */
    public String condition;
    /**
     * The list handed to the adapter in initRecyclerView; page-1 results clear and refill it.
     */
    public List<PreSaleOrderBean> orders;
    /**
     * Sent as "organ_id" only when it is not empty.
     */
    public String organId;

    public PreSaleOrderFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PreSaleOrderFragment.
     */
    public static PreSaleOrderFragment create(int orderStatus, String organId, String condition) {
        // The arguments Bundle stays empty, and the values go straight into fields, so they
        // outlive recreation only through onSaveInstanceState.
        PreSaleOrderFragment fragment = new PreSaleOrderFragment();
        Bundle args = new Bundle();
        fragment.orderStatus = orderStatus;
        fragment.condition = condition;
        fragment.organId = organId;
        fragment.setArguments(args);
        return fragment;
    }

    //初始化状态为TAB标签的fragment
    public static PreSaleOrderFragment createForStatus(int orderStatus, String organId) {
        PreSaleOrderFragment fragment = new PreSaleOrderFragment();
        Bundle args = new Bundle();
        fragment.orderStatus = orderStatus;
        fragment.condition = "";
        fragment.organId = organId;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 刷新列表
     */
    public void refreshList() {
        // An empty condition is ignored by refreshWithCondition, so the current filter is kept.
        refreshWithCondition("");
    }

    public void refreshWithCondition(String condition) {
        // An empty or null condition keeps the previous one, so a filter cannot be cleared through
        // this method.
        if (!TextUtils.isEmpty(condition)) {
            this.condition = condition;
        }

        // Before onCreateView has run there is no list, and the call does nothing.
        if (recyclerView != null) {
            recyclerView.refresh();
        }

    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the same layout as onCreateView but binds no list; the list is found and set up
        // only in onCreateView.
        View view = inflater.inflate(R.layout.fragment_total_price_application, container, false);

        return view;
    }

    @Override
    public void loadData() {
        // The loading dialog is dismissed in onOrderListResult. Resetting page to 1 makes the
        // response replace the list.
        DialogHelper.showLoadingDialog(getActivity());
        page = 1;
        requestOrderList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check stops a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // orderStatus, page, condition and organId come back from the saved state after recreation.
        if (savedInstanceState != null) {
            // Keys must match those written in onSaveInstanceState.
            orderStatus = savedInstanceState.getInt("type");
            page = savedInstanceState.getInt("page");
            condition = savedInstanceState.getString("condition");
            organId = savedInstanceState.getString("organ_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_total_price_application, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        // Must follow the findViewById call, because initRecyclerView configures that view.
        initRecyclerView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistering stops refresh messages from reaching a destroyed fragment.
            EventBus.getDefault().unregister(this);
        }
        if (adapter != null) {
            adapter.stopTimer();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("type", orderStatus);
            outState.putInt("page", page);
            outState.putString("condition", condition);
            outState.putString("organ_id", organId);
        }

    }

    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        // Footer that the list shows while loading more; setPadding takes pixels.
        View responseView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_loading_more, null, false);
        responseView.setPadding(0, 14, 1, 39);
        responseView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        recyclerView.addItemDecoration(new RecyclerViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL, 10, ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.gray_ef)));

        // With end true the footer shows the side lines and the finished text; otherwise it shows
        // the spinner and the loading text.
        recyclerView.setFootView(responseView, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View footerView, boolean end) {
                if (end) {
                    footerView.findViewById(R.id.progressBar).setVisibility(View.GONE);
                    footerView.findViewById(R.id.img_line_left).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.img_line_right).setVisibility(View.VISIBLE);
                    ((TextView) footerView.findViewById(R.id.tv_status)).setText("已加载完毕");
                } else {
                    footerView.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.img_line_left).setVisibility(View.GONE);
                    footerView.findViewById(R.id.img_line_right).setVisibility(View.GONE);
                    ((TextView) footerView.findViewById(R.id.tv_status)).setText("正在加载");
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
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // page is incremented only when the delayed task runs, one second after the
                // gesture, and just before the request is sent.
                new Handler().postDelayed(() -> {
                    page++;
                    requestOrderList();
                }, 1000);

            }

            @Override
            public void onRefresh() {
                new Handler().postDelayed(() -> {
                    // Going back to page 1 makes the response replace the whole list instead of
                    // appending to it.
                    page = 1;
                    requestOrderList();
                }, 1000);

            }
        });
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Replaces the layout manager set at the top of this method.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Each recycled holder goes through releaseHolder, so the adapter can drop it from its
        // pending holders.
        recyclerView.setRecyclerListener(this::releaseHolder);
        orders = new ArrayList<>();
        adapter = new PreSaleOrderOutsideAdapter(getActivity(), orders);
        recyclerView.setAdapter(adapter);
    }

    private void releaseHolder(RecyclerView.ViewHolder holder) {
        // Only view type 0 is cast to the adapter's ViewHolder. Any exception, such as a failed
        // cast, is printed and ignored.
        if (holder.getItemViewType() == 0) {
            if (adapter != null) {
                try {
                    adapter.removePendingHolder((PreSaleOrderOutsideAdapter.ViewHolder) holder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 请求订单列表
     */
    public final void requestOrderList() {
        Map<String, String> params = new HashMap<>();
        // userId is inherited from the base fragment; "from" is always "1".
        params.put("uid", userId);
        params.put("status", "" + orderStatus);
        params.put("from", "1");
        params.put("page", page + "");
        params.put("condition", condition);

        if (!TextUtils.isEmpty(organId)) {
            // Left out entirely when organId is null or empty.
            params.put("organ_id", organId);
        }

        // The response is handled in onOrderListResult.
        presenter.fetchOrderList("https://api.example/Youcarm1/PreSaleOrderAPI/order_list", params);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onOrderListResult(BaseBean<List<PreSaleOrderBean>> bean) {
        DialogHelper.dismissLoadingDialog();
        // Refresh and load-more are always ended here, and 144 then marks the list as having no
        // more pages.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        switch (bean.getStatus()) {
            // 125 means no orders: the list is emptied, or created if missing, and handed to the
            // adapter, then the toast below runs.
            case 125:
                if (orders != null) {
                    orders.clear();
                } else {
                    orders = new ArrayList<>();
                }

                adapter.setOrders(orders);
                break;
            case 200:
                try {
                    List<PreSaleOrderBean> data = bean.getData();
                    // A success with null data returns before any toast.
                    if (data == null) return;

                    // The server's remaining seconds become an absolute deadline in epoch
                    // milliseconds. For example, a clock of 1,000,000 ms and "90" give "1090000".
                    // A value that cannot be parsed throws into the catch below.
                    for (PreSaleOrderBean orderBean : data) {
                        orderBean.setOrder_remaining_time("" + (System.currentTimeMillis() + (Long.parseLong(orderBean.getOrder_remaining_time()) * 1000)));
                    }

                    // Page 1 replaces the shared list; later pages go to the adapter through
                    // appendOrders.
                    if (page == 1) {
                        orders.clear();
                        orders.addAll(data);
                        adapter.setOrders(orders);

                    } else {
                        recyclerView.loadMoreComplete();

                        adapter.appendOrders(data);
                    }
                } catch (Exception e) {
                    ToastUtils.show(getActivity(), "数据解析出错");
                    e.printStackTrace();
                    return;
                }

                // A success returns here, so no message toast appears.
                return;
            case 144:
                // 144 marks the end of the list and returns without a toast.
                recyclerView.setNoMore(true);
                return;
            default:
                // A failed load-more rolls page back, so the next load-more asks for the same page
                // again. For example, page 3 fails, page becomes 2, and the next load-more raises
                // it back to 3.
                if (page > 1) {
                    page--;
                }
                break;
        }

        // Reached for 125 and for unrecognised statuses.
        ToastUtils.show(getActivity(), bean.getMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String message) {
        // Only this exact string triggers a refresh; every other String event is ignored.
        if (message.equals("OLD_CAR_ORDER_FRAGEMTN_REFRESH")) {
            recyclerView.refresh();
        }
    }

    @Override
    public void onInvisible() {
    }

}
