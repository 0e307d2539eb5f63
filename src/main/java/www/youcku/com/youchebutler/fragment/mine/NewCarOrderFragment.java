/*
 * Shows a paged list of new-car orders for one order status and organ, fetched through the
 * presenter and drawn by an OrderNewCarAdapter inside a pull-to-refresh XRecyclerView.
 * Pull-to-refresh sets page to 1 and load-more increments it, and both call loadOrderList. Every
 * response lands in onOrderList, which builds the adapter on the first data response, replaces its
 * rows when page is 1, or appends them otherwise. The page field is the state these paths share,
 * and it is stepped back when a later page comes back with an unlisted status. Row taps open the
 * detail, amount or allocation screens, and an EventBus string event can force a refresh.
 */
package www.youcku.com.youchebutler.fragment.mine;

import android.content.Intent;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DialogHelper;
import unnamed.LoadingFooterCallback;
import unnamed.NewCarOrderPresenter;
import unnamed.OrderListView;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.AmountDetailsActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.NewCarAllocationDialogActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.NewCarOrderDetailActivity;
import www.youcku.com.youchebutler.adapter.OrderNewCarAdapter;
import www.youcku.com.youchebutler.bean.HttpResponse;
import www.youcku.com.youchebutler.mvp.MVPLazyLoadFragment;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class NewCarOrderFragment extends MVPLazyLoadFragment<OrderListView, NewCarOrderPresenter> implements OrderListView {
    public LinearLayout emptyView;
    public XRecyclerView recyclerView;
    /**
     * organId and orderStatus are copied from the arguments in onCreate and sent with every list
     * request as organ_id and order_status.
     */
    public String organId;
    public String orderStatus;
    public OrderNewCarAdapter adapter;
    /**
     * The list handed to the adapter when it is first built; a page-1 response clears and refills
     * this same list, and the bind override reads it to bound-check positions.
     */
    public List<HttpResponse.NewCarOrderDetail> orderList;
    /**
     * page is 1-based: refreshData resets it to 1 and loadMore increments it before the request.
     * The default branch of onOrderList decrements it again, so a failed page 3 drops back to 2
     * and the next load-more asks for 3 again.
     */
    public int page = 1;

    /**
     * Stores type under "type" and organId under "organId". onCreate reads these keys back, so the
     * fragment has to be created here for them to exist.
     */
    public static NewCarOrderFragment newInstance(String type, String organId) {
        NewCarOrderFragment fragment = new NewCarOrderFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("organId", organId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void initData() {

    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_car_order, container, false);
    }

    @Override
    public void loadData() {
        // The loading dialog shown here is dismissed at the top of onOrderList, whatever status
        // comes back.
        DialogHelper.showLoadingDialog(getActivity());
        loadOrderList();
    }

    /**
     * Always sends the current page value. Callers set page before calling, and the result arrives
     * in onOrderList.
     */
    public final void loadOrderList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_status", orderStatus);
        params.put("page", String.valueOf(page));
        // userId and presenter are not declared here and come from the MVPLazyLoadFragment base
        // class.
        params.put("uid", userId);
        params.put("organ_id", organId);
        presenter.requestOrderList("https://api.example/Youcarm1/NewCarAPI/new_car_order_list", params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Finds the empty-state container and the list, then configures the list before the view
        // is returned.
        View view = inflater.inflate(R.layout.fragment_new_car_order, container, false);
        emptyView = view.findViewById(R.id.activity_free_deposit_car_order_container);
        recyclerView = view.findViewById(R.id.fragment_new_car_order_recyclerView);
        initRecyclerView();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Relies on the bundle set in newInstance. The "type" value becomes the order_status
        // request parameter.
        orderStatus = getArguments().getString("type");
        organId = getArguments().getString("organId");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus stops delivering refresh strings
        // once the fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String string) {
        // Any other string posted on the bus is ignored; only this exact text refreshes the list.
        if (string.equals("NEW_CAR_ORDER_FRAGEMTN_REFRESH")) {
            recyclerView.refresh();
        }
    }

    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true);//设置刷新模式
        recyclerView.setLoadingMoreEnabled(true);//设置上拉加载模式

        // The footer is inflated without a parent, so its layout params are set by hand; the
        // padding values are pixels, not dp.
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_order_load_more_footer, null, false);
        footView.setPadding(0, 14, 1, 39);
        footView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        //每一个item自带边距
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10, ContextCompat.getColor(getActivity(), R.color.app_background)));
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
                // before the request starts. refreshData and loadMore belong to this anonymous
                // listener but write the fragment's page field.
                new Handler().postDelayed(this::refreshData, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(this::loadMore, 1000);
            }

            private void refreshData() {
                page = 1;
                loadOrderList();
            }

            private void loadMore() {
                page++;
                loadOrderList();
            }
        });
        // Resets both the refresh and load-more indicators of the newly configured list.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

        // Replaces the layout manager set at the top with an explicit vertical, non-reversed one.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // Each row view that the list recycles is passed to releaseViewHolder.
        recyclerView.setRecyclerListener(this::releaseViewHolder);
    }

    private void releaseViewHolder(RecyclerView.ViewHolder holder) {
        // Only view type 0 holders reach adapter.releaseHolder, and only once the adapter exists.
        // The cast and the call sit in a try, so an exception is printed instead of stopping
        // recycling.
        final int type = holder.getItemViewType();
        switch (type) {
            case 0:
                if (adapter != null) {
                    try {
                        adapter.releaseHolder((OrderNewCarAdapter.ViewHolder) holder);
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
    public void onOrderList(HttpResponse.NewCarOrderListData order) {
        DialogHelper.dismissLoadingDialog();
        // The refresh indicator is cleared for every status. loadMoreComplete is called only for a
        // later page on 200 and in the default branch, not for 125 or 144.
        recyclerView.refreshComplete();
        switch (order.status) {
            case 125:
                //无数据
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                break;
            case 200:
                //有数据
                try {
                    emptyView.setVisibility(View.INVISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    List<HttpResponse.NewCarOrderDetail> list = order.data.order_data;
                    for (HttpResponse.NewCarOrderDetail o : list) {
                        // end_time arrives as a count of seconds and is rewritten in place as an
                        // absolute epoch-millisecond string: "30" received at time T becomes T +
                        // 30000. A non-numeric value throws NumberFormatException, which the catch
                        // below turns into a toast.
                        o.end_time = System.currentTimeMillis() + Long.parseLong(o.end_time) * 1000 + "";
                    }
                    // The first data response builds the adapter around orderList; every later
                    // response reuses it.
                    if (adapter == null) {
                        orderList = new ArrayList<>();
                        orderList.addAll(list);
                        adapter = new OrderNewCarAdapter(getActivity(), orderList) {
                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                super.onBindViewHolder(holder, position);
                                // Positions outside orderList return right after the base bind, so
                                // no click listeners are attached for them.
                                if (orderList == null || orderList.size() == 0 || position < 0 || position >= orderList.size()) {
                                    return;
                                }
                                // Listeners are set again on every bind so that they capture the
                                // order now shown in this recycled holder.
                                if (holder instanceof ViewHolder) {
                                    HttpResponse.NewCarOrderDetail data = orderList.get(position);
                                    holder.itemView.setOnClickListener(v -> onOrderClick(data, v));
                                    ViewHolder viewHolder = (ViewHolder) holder;
                                    viewHolder.rejectButton.setOnClickListener(v -> onAmountClick(data, v));
                                    viewHolder.confirmButton.setOnClickListener(v -> onAllocateClick(data, v));
                                }
                            }

                            // Sends distribution 2 with order-level amounts, while
                            // startAllocationActivity sends distribution 1 with one car's details;
                            // both use order_type 3.
                            private void onAllocateClick(HttpResponse.NewCarOrderDetail data, View v) {
                                Intent intent = new Intent(getContext(), NewCarAllocationDialogActivity.class);
                                intent.putExtra("order_type", 3);
                                intent.putExtra("distribution", 2);
                                intent.putExtra("order_id", data.order_id);
                                intent.putExtra("organ_id", data.organ_id);
                                intent.putExtra("remaining_allocation_amount", data.order_remaining_payment_amount);
                                intent.putExtra("amount_paid", data.num_amount_paid);
                                startActivity(intent);
                            }

                            // The keys differ in case: "TYPE" carries the int 3 and "type" the
                            // string "2", so they are two separate extras.
                            private void onAmountClick(HttpResponse.NewCarOrderDetail data, View v) {
                                Intent intent = new Intent(getContext(), AmountDetailsActivity.class);
                                intent.putExtra("TYPE", 3);
                                intent.putExtra("order_id", data.order_id);
                                intent.putExtra("type", "2");
                                intent.putExtra("organ_id", data.organ_id);
                                startActivity(intent);
                            }

                            private void onOrderClick(HttpResponse.NewCarOrderDetail data, View view) {
                                String order_id = data.order_id;
                                NewCarOrderDetailActivity.start(getContext(), order_id);
                            }
                        };
                        // The adapter reports a single car through this listener, and the
                        // allocation screen opens for that car.
                        adapter.setListener(this::startAllocationActivity);//分配按钮
                        recyclerView.setAdapter(adapter);
                    } else {
                        // page 1 comes from the initial load or a refresh, so the rows are
                        // replaced and the list scrolls to the top 200 ms later. Any other page is
                        // a load-more result and is appended.
                        if (page == 1) {
                            orderList.clear();
                            orderList.addAll(list);
                            adapter.setOrders(orderList);
                            recyclerView.postDelayed(this::scrollToTop, 200);
                        } else {
                            recyclerView.loadMoreComplete();
                            adapter.appendOrders(list);
                        }
                    }

                } catch (Exception e) {
                    ToastUtils.show(getActivity(), "数据解析出错");
                    e.printStackTrace();
                }
                break;
            case 144:
                //已经加载完全部数据，不需要再重复加载数据
                recyclerView.setNoMore(true);
                break;
            default:
                // For any unlisted status, a failed later page is undone so the next load-more
                // repeats it, and the server's msg is shown as a toast.
                if (page > 1) {
                    page--;
                    recyclerView.loadMoreComplete();
                }
                ToastUtils.show(getContext(), order.msg);
                break;
        }
    }

    private void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Opens the allocation screen for one car of an order with distribution 1, passing the car's
     * ids, remaining and paid amounts, thumbnail, VIN, colour, model, deal price and other fee.
     */
    private void startAllocationActivity(HttpResponse.CarArr car) {
        Intent intent = new Intent(getContext(), NewCarAllocationDialogActivity.class);
        intent.putExtra("order_type", 3);
        intent.putExtra("distribution", 1);
        intent.putExtra("organ_id", car.organ_id);
        intent.putExtra("order_id", car.order_id);
        intent.putExtra("car_order_id", car.order_cars_id);
        intent.putExtra("car_id", car.car_id);//车辆id
        intent.putExtra("remaining_allocation_amount", car.remaining_payment_amount);//尾款
        intent.putExtra("amount_paid", car.amount_paid);
        intent.putExtra("pic_main", car.pic);//缩略图
        intent.putExtra("vin", car.vin);//vin
        intent.putExtra("car_color", car.appearance_color);//车辆颜色
        intent.putExtra("type_name", car.type_name);//车辆款型
        intent.putExtra("deal_price", car.deal_price);//成交价
        intent.putExtra("other_fee", car.other_fee);//其他费用
        startActivity(intent);
    }
}
