/*
 * Lists the orders handed to start, showing each order's message, type, time and contact above its
 * cars in a nested list. start puts the list into the intent as a Serializable extra, and onCreate
 * reads it back under the same key. The list view is set up only when that list is non-empty.
 * Pull-to-refresh and load-more are switched off, since the whole list arrives at once.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.List;

import unnamed.LoadingFooterCallback;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.ChoseCarAdapter;
import www.youcku.com.youchebutler.adapter.ChoseCarInsideAdapter;
import www.youcku.com.youchebutler.bean.OrderBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.CustomLinearLayoutManager;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class PayFailCarActivity extends MVPBaseActivity {

    public List<OrderBean.OrderDataBean> orderList;
    /**
     * The list is cast to Serializable, so the passed List implementation must be serializable (an
     * ArrayList is) or the cast throws.
     */
    public static void start(Context context, List<OrderBean.OrderDataBean> datas) {
        Intent intent = new Intent(context, PayFailCarActivity.class);
        intent.putExtra("finalOrderList", (Serializable) datas);
        context.startActivity(intent);
    }

    public XRecyclerView recyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payfail_cars);
        recyclerView = findViewById(R.id.list_ready_car);
        // 获取传递数据
        orderList = (List<OrderBean.OrderDataBean>) getIntent().getSerializableExtra("finalOrderList");
        if (orderList != null && orderList.size() != 0) {
            initRecyclerView();
        }
    }


    public ChoseCarAdapter adapter;

    public void initRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);

        // The footer is inflated without a parent, so its layout params are set by hand: -1 and -2
        // are MATCH_PARENT and WRAP_CONTENT.
        View footView = LayoutInflater.from(this).inflate(R.layout.listview_order_footer, null, false);
        footView.setPadding(0, 14, 1, 39);
        footView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, 1, 10, ContextCompat.getColor(this, R.color.colorDividerRecyclerviewCase)));//item分割线

        // onSetNoMore switches the footer between the loading spinner with 正在加载 and the finished
        // row with 已加载完毕; onLoadingMore and onLoadMoreComplete show and hide the whole footer.
        recyclerView.setFootView(footView, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View v, boolean noMoreData) {
                final View llLoading = v.findViewById(R.id.loading_container);
                final View rlAll = v.findViewById(R.id.rl_all);
                final TextView tvTextMsg = v.findViewById(R.id.tv_msg);
                if (noMoreData) {
                    llLoading.setVisibility(View.GONE);
                    rlAll.setVisibility(View.VISIBLE);
                    tvTextMsg.setText("已加载完毕");
                } else {
                    llLoading.setVisibility(View.VISIBLE);
                    rlAll.setVisibility(View.GONE);
                    tvTextMsg.setText("正在加载");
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
        // Resets the refresh and load-more states so the list starts idle.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setVisibility(View.VISIBLE);
        // The adapter is built only once; a repeated call keeps the existing adapter and does not
        // hand it the current orderList.
        if (adapter == null) {
            adapter = new ChoseCarAdapter(this, orderList, 10) {
                // Lets the base adapter bind first, then overwrites the row's fields. The guards
                // return early on an empty list, an index outside it or a null item, leaving
                // whatever the base bind set.
                @SuppressLint("SetTextI18n")
                @Override
                public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    List<OrderBean.OrderDataBean> orderList = PayFailCarActivity.this.orderList;
                    if (orderList == null || orderList.size() == 0) {
                        return;
                    }
                    if (position < 0 || position >= orderList.size()) {
                        return;
                    }
                    OrderBean.OrderDataBean item = orderList.get(position);
                    if (item == null) {
                        return;
                    }
                    // A non-empty msg shows the info row with that text; a null or empty msg hides
                    // the row.
                    String msg = item.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        holder.infoLayout.setVisibility(View.VISIBLE);
                        holder.statusView.setText(msg);
                    } else {
                        holder.infoLayout.setVisibility(View.GONE);
                    }
                    String order_type = item.getOrder_type();
                    holder.priceView.setText(order_type);
                    String add_time = item.getAdd_time();
                    holder.typeView.setText(add_time);
                    String organ_contact = item.getOrgan_contact();
                    // The contact is wrapped in parentheses with a leading space, so ABC is shown
                    // as " (ABC)".
                    holder.nameView.setText(" (" + organ_contact + ")");
                    holder.thumbnail.setVisibility(View.GONE);
                    List carInfoData = item.getCar_info();
                    // A new inner adapter is built on every bind. Its rows hide the extra icon and
                    // get a click listener that does nothing, replacing any listener the base bind
                    // set.
                    ChoseCarInsideAdapter carInsideAdapter = new ChoseCarInsideAdapter(PayFailCarActivity.this.getContext(), carInfoData) {
                        @Override
                        public void onBindViewHolder(@NonNull ChoseCarInsideAdapter.ViewHolder viewHolder, int position) {
                            super.onBindViewHolder(viewHolder, position);
                            viewHolder.extraIcon.setVisibility(View.GONE);
                            viewHolder.itemView.setOnClickListener(v -> {
                                //无操作
                            });
                        }
                    };
                    // The inner list gets its own layout manager with scrolling turned off, so the
                    // car rows are laid out inside the outer row.
                    CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(PayFailCarActivity.this.getContext());
                    layoutManager.setScrollEnabled(false);
                    holder.carList.setLayoutManager(layoutManager);
                    holder.carList.setHasFixedSize(true);
                    holder.carList.setAdapter(carInsideAdapter);
                }
            };
            recyclerView.setAdapter(adapter);
        }
    }
}
