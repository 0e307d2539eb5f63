/*
 * Runs a search over new-car orders: pressing the keyboard search action with a non-empty query
 * resets paging and calls loadOrders, which shows a spinner and asks the presenter for one page of
 * matching orders. The presenter answers through onOrderList, which builds the adapter on the
 * first success and afterwards either replaces the list (page 1) or appends to it. Pull-to-refresh
 * and load-more reuse the current input text, sharing the page counter and the orders list with
 * onOrderList. A posted String event can also start a refresh, so EventBus registration is done in
 * onCreate and undone in onDestroy.
 */
package www.youcku.com.youchebutler.activity.mine.newcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import unnamed.LoadingFooterCallback;
import unnamed.OrderListView;
import unnamed.NewCarOrderPresenter;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.AmountDetailsActivity;
import www.youcku.com.youchebutler.adapter.OrderNewCarAdapter;
import www.youcku.com.youchebutler.bean.HttpResponse;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class SearchNewCarOrderActivity extends MVPBaseActivity<OrderListView, NewCarOrderPresenter> implements OrderListView {
    public EditText searchInput;
    public XRecyclerView recyclerView;
    public ViewStub emptyViewStub;
    public ProgressBar progressBar;
    public OrderNewCarAdapter adapter;

    public List<HttpResponse.NewCarOrderDetail> orders;

    public int page = 1;

    /**
     * Consumes only the search action, returning true; an empty or whitespace-only query is
     * swallowed without a request, and any other action returns false so the editor handles it
     * normally.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String query = searchInput.getText().toString().trim();
            if ("".equals(query)) {
                return true;
            }
            // 隐藏软件盘
            InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            // Page 1 makes onOrderList replace the existing rows instead of appending, and the
            // list stays hidden until the response makes it visible again.
            page = 1;
            recyclerView.setVisibility(View.GONE);
            loadOrders(query);
            return true;
        }
        return false;
    }

    /**
     * Sends the current page, the user id and the condition; the result is delivered
     * asynchronously to onOrderList, which hides the progress bar again.
     */
    public final void loadOrders(String condition) {
        if (emptyViewStub != null) {
            emptyViewStub.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.VISIBLE);

        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("uid", userId);
        map.put("condition", condition);
        presenter.requestOrderList("https://app.example/Youcarm1/NewCarAPI/new_car_order_list", map);
    }


    /**
     * Reached through the adapter's listener with a per-car item; it passes distribution 1 with
     * car-level fields, while openAllocation inside the adapter passes distribution 2 with
     * order-level amounts.
     */
    private void openAllocationDialog(HttpResponse.CarArr order) {
        Intent intent = new Intent(getContext(), NewCarAllocationDialogActivity.class);
        intent.putExtra("order_type", 3);
        intent.putExtra("distribution", 1);
        intent.putExtra("organ_id", order.organ_id);
        intent.putExtra("order_id", order.order_id);
        intent.putExtra("car_order_id", order.order_cars_id);
        intent.putExtra("car_id", order.car_id);
        intent.putExtra("remaining_allocation_amount", order.remaining_payment_amount);
        intent.putExtra("amount_paid", order.amount_paid);
        intent.putExtra("pic_main", order.pic);
        intent.putExtra("vin", order.vin);
        intent.putExtra("car_color", order.appearance_color);
        intent.putExtra("type_name", order.type_name);
        intent.putExtra("deal_price", order.deal_price);
        intent.putExtra("other_fee", order.other_fee);

        startActivity(intent);
    }

    private void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set and bindViews run before the recycler view is
        // configured, because the view fields are null until then.
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setContentView(R.layout.activity_search_new_car_order);
        bindViews(getWindow().getDecorView());

        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(25);
        View header = LayoutInflater.from(this).inflate(R.layout.view_loading, null, false);
        header.setPadding(0, 14, 1, 39);
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT constants, so the footer spans the list
        // width and sizes to its content.
        header.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        recyclerView.setFootView(header, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View view, boolean noMore) {
                // Only the no-more state changes the footer's children; passing false leaves them
                // as they were.
                if (noMore) {
                    view.findViewById(R.id.view_7f080417).setVisibility(View.GONE);
                    view.findViewById(R.id.view_7f080f8d).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.view_7f080fa7).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.view_7f080416)).setText("已加载完毕");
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
            public void onRefresh() {
                // Refresh restarts at page 1, while load-more increments first, so after two
                // load-more calls the request is for page 3; both read the input text at that
                // moment, not the last submitted query.
                page = 1;
                loadOrders(searchInput.getText().toString().trim());
            }

            @Override
            public void onLoadMore() {
                page++;
                loadOrders(searchInput.getText().toString().trim());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // INVISIBLE keeps the list's layout space until the first successful response sets it
        // VISIBLE.
        recyclerView.setVisibility(View.INVISIBLE);

        searchInput.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public final void bindViews(View rootView) {
        searchInput = rootView.findViewById(R.id.input);
        recyclerView = rootView.findViewById(R.id.rv_处理新车车价);
        emptyViewStub = rootView.findViewById(R.id.vs_empty);
        progressBar = rootView.findViewById(R.id.progressBar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Receives every String posted on the default bus on the main thread; only the matching event
     * triggers a refresh of the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String event) {
        if (event.equals("NEW_CAR_ORDER_FRAGEMTN_REFRESH")) {
            recyclerView.refresh();
        }
    }

    @Override
    public void onOrderList(HttpResponse.NewCarOrderListData entity) {
        // These steps run for every status, so the spinner, loading dialog and refresh animation
        // always stop before the status is examined.
        progressBar.setVisibility(View.GONE);
        DialogHelper.dismissLoadingDialog();
        recyclerView.refreshComplete();
        switch (entity.status) {
            case 200:
                try {
                    recyclerView.loadMoreComplete();
                    recyclerView.setVisibility(View.VISIBLE);

                    if (emptyViewStub.getVisibility() == View.VISIBLE) {
                        emptyViewStub.setVisibility(View.GONE);
                    }
                    List<HttpResponse.NewCarOrderDetail> orderList = entity.data.order_data;
                    // Turns end_time from a count of seconds into an absolute millisecond
                    // timestamp: with now at 1,000,000 ms, "60" becomes "1060000". A non-numeric
                    // value throws and lands in the catch below.
                    for (HttpResponse.NewCarOrderDetail order : orderList) {
                        order.end_time = "" + (System.currentTimeMillis() + Long.parseLong(order.end_time) * 1000);
                    }

                    // The first success creates both the backing list and the adapter; later
                    // responses reuse them.
                    if (adapter == null) {
                        orders = new ArrayList<>();
                        orders.addAll(orderList);
                        adapter = new OrderNewCarAdapter(this, orders) {
                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                super.onBindViewHolder(holder, position);
                                List<HttpResponse.NewCarOrderDetail> orders = SearchNewCarOrderActivity.this.orders;
                                // Click listeners read from the activity's orders list, so
                                // positions outside it are skipped rather than indexed.
                                if (orders == null || orders.size() == 0) {
                                    return;
                                }
                                if (position < 0 || position >= orders.size()) {
                                    return;
                                }
                                // Only rows of the adapter's ViewHolder type get listeners; other
                                // holder types are left untouched.
                                if (holder instanceof ViewHolder) {
                                    HttpResponse.NewCarOrderDetail order = orders.get(position);
                                    holder.itemView.setOnClickListener((v) -> openOrderDetail(order, v));

                                    ViewHolder holder1 = (ViewHolder) holder;
                                    // The reject button opens amount details and the confirm
                                    // button opens the allocation screen.
                                    holder1.rejectButton.setOnClickListener((v) -> openAmountDetails(order, v));
                                    holder1.confirmButton.setOnClickListener((v) -> openAllocation(order, v));
                                }
                            }

                            private void openOrderDetail(HttpResponse.NewCarOrderDetail order, View v) {
                                String order_id = order.order_id;
                                NewCarOrderDetailActivity.start(SearchNewCarOrderActivity.this.getContext(), order_id);
                            }

                            private void openAmountDetails(HttpResponse.NewCarOrderDetail order, View v) {
                                Intent intent = new Intent(SearchNewCarOrderActivity.this.getContext(), AmountDetailsActivity.class);
                                intent.putExtra("TYPE", 3);
                                intent.putExtra("order_id", order.order_id);
                                intent.putExtra("type", "2");
                                intent.putExtra("organ_id", order.organ_id);
                                SearchNewCarOrderActivity.this.startActivity(intent);
                            }

                            private void openAllocation(HttpResponse.NewCarOrderDetail order, View v) {
                                Intent intent = new Intent(SearchNewCarOrderActivity.this.getContext(), NewCarAllocationDialogActivity.class);
                                intent.putExtra("order_type", 3);
                                intent.putExtra("distribution", 2);
                                intent.putExtra("order_id", order.order_id);
                                intent.putExtra("organ_id", order.organ_id);

                                intent.putExtra("remaining_allocation_amount", order.order_remaining_payment_amount);
                                intent.putExtra("amount_paid", order.num_amount_paid);

                                SearchNewCarOrderActivity.this.startActivity(intent);
                            }
                        };

                        adapter.setListener((order) -> openAllocationDialog(order));
                        recyclerView.setAdapter(adapter);
                    } else {
                        // A first-page result replaces the contents in place, keeping the list
                        // object the adapter was built with, then scrolls to the top 200 ms later.
                        if (page == 1) {
                            orders.clear();
                            orders.addAll(orderList);
                            adapter.setOrders(orders);
                            recyclerView.postDelayed(() -> scrollToTop(), 200);
                        } else {
                            recyclerView.loadMoreComplete();
                            adapter.appendOrders(orderList);
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.show(getContext(), "数据解析出错");
                    e.printStackTrace();
                }
                break;
            case 125:
                try {
                    // A ViewStub can be inflated only once; later calls throw, so the fallback
                    // just makes the already-inflated view visible.
                    emptyViewStub.inflate();
                } catch (Exception e) {
                    emptyViewStub.setVisibility(View.VISIBLE);
                }
                recyclerView.setVisibility(View.GONE);
                break;
            case 144:
                // Stops further load-more requests while keeping the rows already shown.
                recyclerView.setNoMore(true);
                break;
            default:
                // Any other status shows the server's message and leaves the list as it is.
                ToastUtils.show(getContext(), entity.msg);
        }
    }
}
