/*
 * Renders a list of new-car orders, each row showing status-driven action buttons, the order
 * price, contract state and a nested list of cars that collapses to its first three entries. A
 * java.util.Timer fires every 10 ms and posts refreshRunnable to the main-thread Handler. That
 * runnable walks the holders registered in viewHolders and advances each countdown, or expires the
 * order once its end time has passed and redraws the list. onBindViewHolder registers holders
 * whose end_time is positive, and releaseHolder unregisters them. Refresh starts in the
 * constructor and when the adapter or the RecyclerView's window attaches, and stops on detach.
 * expandedPositions records which row indexes show all cars; bind reads it and the two toggle
 * methods flip it.
 */
package www.youcku.com.youchebutler.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AmountUtils;
import unnamed.AppUtils;
import unnamed.HtmlUtil;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.AmountDetailsActivity;
import www.youcku.com.youchebutler.activity.mine.NewCarRefundApplyActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.NewCarOrderDetailActivity;
import www.youcku.com.youchebutler.bean.HttpResponse;
import www.youcku.com.youchebutler.view.CustomLinearLayoutManager;

public class OrderNewCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Backing rows; appendOrders adds into this same list in place, while setOrders swaps the
     * reference.
     */
    private List<HttpResponse.NewCarOrderDetail> orders;
    /**
     * Holders with a running countdown, keyed by the numeric order_id, or by the adapter position
     * when the id does not parse. Both the refresh pass and onBindViewHolder lock on this object
     * before touching it.
     */
    private final SparseArray<ViewHolder> viewHolders;
    /**
     * Created without an explicit Looper, so it posts to the looper of the thread that built the
     * adapter. The timer thread uses it to get view updates back onto that thread.
     */
    private final Handler handler = new Handler();
    Timer timer;
    private OnCarArrClickListener listener;
    /**
     * Keys are adapter positions, not order ids, so a row's expanded state follows its index
     * through setOrders and appendOrders.
     */
    private final Set<Integer> expandedPositions = new HashSet<>();

    /**
     * Runs on the Handler's thread. Expired rows leave the map and trigger a full rebind; all
     * other rows get their countdown text advanced.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips taking the lock on ticks where nothing is counting down.
            if (viewHolders.size() == 0) return;

            synchronized (viewHolders) {
                // The clock is read once, so every holder in a pass is compared against the same
                // instant.
                long currentTime = System.currentTimeMillis();
                for (int i = 0; i < viewHolders.size(); i++) {
                    int key = viewHolders.keyAt(i);
                    ViewHolder holder = viewHolders.get(key);
                    // end_time is parsed as epoch milliseconds. For example, end_time 5000 with
                    // currentTime 4990 leaves 10 ms to show, and at currentTime 5000 or later the
                    // order counts as expired.
                    if (currentTime >= Long.parseLong(holder.getDetail().end_time)) {
                        // Writing "0" into the shared detail makes bind take the expired branch
                        // for status "1". It also keeps onBindViewHolder from registering this
                        // order again.
                        holder.getDetail().end_time = "0";
                        viewHolders.remove(key);
                        // A full rebind is needed so the expired row redraws its status text and
                        // zeroed countdown.
                        OrderNewCarAdapter.this.notifyDataSetChanged();
                    } else {
                        holder.updateCountdown(currentTime);
                    }
                }
            }
        }
    };

    public OrderNewCarAdapter(Context context, List<HttpResponse.NewCarOrderDetail> orders) {
        this.context = context;
        this.orders = orders;
        viewHolders = new SparseArray<>();

        // timerPending starts true, so this first call goes through and the countdown begins
        // before any attach callback.
        scheduleRefresh();
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return orders != null ? orders.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only one row type exists, and onCreateViewHolder ignores viewType.
        return 1;
    }

    //添加新的数据源后刷新
    @SuppressLint("NotifyDataSetChanged")
    public void appendOrders(List<HttpResponse.NewCarOrderDetail> list) {
        orders.addAll(list);
        notifyDataSetChanged();
    }

    //替换数据源后刷新
    @SuppressLint("NotifyDataSetChanged")
    public void setOrders(List<HttpResponse.NewCarOrderDetail> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * Receives the car passed by a nested row's refund button. The nested adapter checks for null
     * before calling it.
     */
    public void setListener(OnCarArrClickListener listener) {
        this.listener = listener;
    }

    /**
     * true means no timer is running. scheduleRefresh clears it when it starts one, and
     * stopRefresh sets it again.
     */
    boolean timerPending = true;
    boolean timerStopped = false;

    public void scheduleRefresh() {
        // Only the first call schedules the timer. timerPending is cleared below and set back
        // only when the refresh stops, so later calls return here while the timer runs.
        if (!timerPending) return;

        // Cancels a timer left over from before, so at most one Timer posts refresh ticks.
        if (timer != null) {
            timer.cancel();
        }

        timerPending = false;
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's own background thread, so it only posts
                // and never touches views directly.
                handler.post(refreshRunnable);
            }
        };

        // 安排定时器，第一次在0毫秒后执行，之后每隔10毫秒执行一次
        timer.schedule(task, 0, 10);
    }

    /**
     * Cancels the timer and drops refresh runnables that were posted but have not run yet. It then
     * re-arms timerPending so the next scheduleRefresh starts a fresh Timer.
     */
    private void stopRefresh() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacks(refreshRunnable);
        timerPending = true;
    }

    /**
     * Ties the countdown timer to the RecyclerView being in a window: detaching stops the ticks
     * and reattaching restarts them.
     */
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            scheduleRefresh();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            stopRefresh();
        }
    };

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registered here and removed in onDetachedFromRecyclerView, so window callbacks only
        // arrive while this adapter is attached.
        recyclerView.addOnAttachStateChangeListener(attachListener);
        scheduleRefresh();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(attachListener);
        stopRefresh();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An out-of-range or empty request returns without binding, and the holder keeps whatever
        // it showed before.
        if (orders == null || orders.size() == 0 || position < 0 || position >= orders.size()) return;
        HttpResponse.NewCarOrderDetail detail = orders.get(position);
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(detail, position);
            // Only rows whose end_time parses above zero join the refresh map. Rows already
            // expired with "0" are bound but never ticked.
            if (Long.parseLong(detail.end_time) > 0) {
                synchronized (viewHolders) {
                    int key;
                    try {
                        // Keying by order id means rebinding the same order replaces its entry.
                        // For example, order_id "A12" at position 4 fails to parse and is stored
                        // under key 4.
                        key = Integer.parseInt(detail.order_id);
                    } catch (Exception ex) {
                        key = position;
                    }
                    viewHolders.put(key, (ViewHolder) holder);
                }
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_order_newcar, null);
        return new ViewHolder(view);
    }

    /**
     * Row holder. detail is the bound order, which refreshRunnable reads through getDetail.
     * carArrs is whatever the nested list currently shows: the full car_arr or a first-three
     * subList view of it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout container;
        private final ImageView arrowIcon;
        private final RecyclerView carList;
        private List<HttpResponse.CarArr> carArrs;
        private final TextView orderTypeText;
        private final TextView addTimeText;
        private final TextView organText;
        private final TextView carCountText;
        private final TextView priceText;
        private final CountdownView countdownView;
        private final TextView expandText;
        private final RelativeLayout actionLayout;
        public TextView confirmButton;
        public TextView rejectButton;
        TextView paymentButton;
        RelativeLayout expandLayout;
        TextView expandLabel;
        ImageView expandIcon;
        TextView refundButton;
        TextView contractStatusText;
        HttpResponse.NewCarOrderDetail detail;
        TextView mainTag;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            arrowIcon = itemView.findViewById(R.id.arrow_icon);
            orderTypeText = itemView.findViewById(R.id.order_type_text);
            addTimeText = itemView.findViewById(R.id.add_time_text);
            carCountText = itemView.findViewById(R.id.car_count_text);
            priceText = itemView.findViewById(R.id.price_text);
            carList = itemView.findViewById(R.id.car_list);
            countdownView = itemView.findViewById(R.id.countdownView);
            expandText = itemView.findViewById(R.id.expand_text);
            actionLayout = itemView.findViewById(R.id.action_buttons);
            paymentButton = itemView.findViewById(R.id.payment_button);
            confirmButton = itemView.findViewById(R.id.confirm_button);
            rejectButton = itemView.findViewById(R.id.reject_button);
            organText = itemView.findViewById(R.id.organ_text);
            expandLayout = itemView.findViewById(R.id.expand_layout);
            expandLabel = itemView.findViewById(R.id.expand_label);
            expandIcon = itemView.findViewById(R.id.expand_icon);
            refundButton = itemView.findViewById(R.id.refund_button);
            contractStatusText = itemView.findViewById(R.id.contract_status_text);
            mainTag = itemView.findViewById(R.id.main_tag);
        }


        //设置数据
        @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
        public void bind(HttpResponse.NewCarOrderDetail detail, int position) {

            // Stored before anything else because updateCountdown, called in the status "1"
            // branch, reads this field.
            this.detail = detail;
            carArrs = detail.car_arr;

            String status = detail.status;
            if (status != null) {
                // For statuses "2" and "3" with distribution 2, the action bar shows "金额明细" on
                // rejectButton and "付车款" on confirmButton, the latter only when the remaining
                // payment is non-empty per AmountUtils. The countdown ends up GONE because the
                // later call wins. Other distributions hide the bar.
                switch (status) {
                    case "2":
                    case "3":
                        if (this.detail.distribution == 2) {
                            actionLayout.setVisibility(View.VISIBLE);
                            countdownView.setVisibility(View.VISIBLE);
                            paymentButton.setVisibility(View.GONE);
                            countdownView.setVisibility(View.GONE);
                            rejectButton.setText("金额明细");
                            rejectButton.setVisibility(View.VISIBLE);

                            //根据剩余待付金额判断是否显示付车款按钮
                            if (AmountUtils.isEmpty(this.detail.order_remaining_payment_amount)) {
                                confirmButton.setVisibility(View.GONE);
                            } else {
                                confirmButton.setVisibility(View.VISIBLE);
                            }
                            confirmButton.setBackground(AppUtils.getDrawableById(R.drawable.bg_corners_20_id5c4ff));
                            confirmButton.setTextColor(AppUtils.getColorCompat(R.color.color_id5c4ff));
                            confirmButton.setText("付车款");


                        } else {
                            actionLayout.setVisibility(View.GONE);
                        }
                        break;
                    // In both status "1" branches, confirm and reject stay hidden and the payment
                    // button is visible. The branch also writes order_status into the shared
                    // detail, and expandText later shows that value.
                    case "1":
                        //结束时间大于0表示当前还可以确认订单
                        if (Long.parseLong(detail.end_time) > 0) {
                            actionLayout.setVisibility(View.VISIBLE);
                            addTimeText.setVisibility(View.VISIBLE);
                            countdownView.setVisibility(View.VISIBLE);
                            paymentButton.setVisibility(View.VISIBLE);

                            rejectButton.setText("拒绝申请");
                            confirmButton.setBackground(AppUtils.getDrawableById(R.drawable.shape_bg_corners_30_ffd7b5));
                            confirmButton.setTextColor(AppUtils.getColorCompat(R.color.color_fe8f00));
                            confirmButton.setText("确认订单");
                            detail.order_status = "待确认";
                            rejectButton.setVisibility(View.GONE);
                            confirmButton.setVisibility(View.GONE);
                            updateCountdown(System.currentTimeMillis());
                        } else {
                            actionLayout.setVisibility(View.VISIBLE);
                            countdownView.setVisibility(View.VISIBLE);
                            paymentButton.setVisibility(View.VISIBLE);

                            rejectButton.setText("拒绝申请");
                            confirmButton.setBackground(AppUtils.getDrawableById(R.drawable.shape_bg_corners_30_ffd7b5));
                            confirmButton.setTextColor(AppUtils.getColorCompat(R.color.color_fe8f00));
                            confirmButton.setText("确认订单");
                            detail.order_status = "已失效";
                            rejectButton.setVisibility(View.GONE);
                            confirmButton.setVisibility(View.GONE);
                            // An expired order shows zeros instead of computing a negative
                            // remaining time.
                            countdownView.allShowZero();
                        }
                        refundButton.setVisibility(View.GONE);
                        break;
                    default:
                        // Any other non-null status hides the action bar. A null status skips this
                        // switch entirely.
                        actionLayout.setVisibility(View.GONE);
                        break;

                }
            }


            //订单信息
            if (TextUtils.isEmpty(detail.organ_name) && TextUtils.isEmpty(detail.organ_tel)) {
                organText.setVisibility(View.VISIBLE);
                organText.setText("-");
            } else {
                organText.setVisibility(View.VISIBLE);
                organText.setText(" (" + detail.organ_name + "-" + detail.organ_tel + ")");
            }

            orderTypeText.setText(detail.order_type);
            addTimeText.setText(detail.add_time);
            String html = "共 <font color='#FF8F00'><big>" + detail.num_car_count + "</big></font> 辆车";
            carCountText.setText(HtmlUtil.fromHtml(html));
            expandText.setText(detail.order_status);
            // Statuses "1" and "2" get red status text; all others get grey.
            if ("2".equals(detail.status) || "1".equals(detail.status)) {
                expandText.setTextColor(Color.parseColor("#F83330"));
            } else {
                expandText.setTextColor(Color.parseColor("#666666"));
            }

            // Each amount is split at the dot and a one-digit fraction is padded. For example,
            // "1234.5" becomes "1234" and "50", rendered as a large "¥ 1234." followed by "50". A
            // value without a dot, such as "1234", gets "00".
            try {
                String[] priceParts = detail.cars_price.split("\\.");
                String cars_price_int, cars_price_double;
                if (priceParts.length > 1) {
                    cars_price_int = priceParts[0];
                    cars_price_double = priceParts[1];
                    if (cars_price_double.length() == 1) {
                        cars_price_double = cars_price_double + "0";
                    }
                } else {
                    cars_price_int = detail.cars_price;
                    cars_price_double = "00";
                }
                String[] paidParts = detail.num_amount_paid.split("\\.");
                String paid_int, paid_double;
                if (paidParts.length > 1) {
                    paid_int = paidParts[0];
                    paid_double = paidParts[1];
                    if (paid_double.length() == 1) {
                        paid_double = paid_double + "0";
                    }
                } else {
                    paid_int = detail.num_amount_paid;
                    paid_double = "00";
                }
                html = "订单总价: <font color='#FF8F00'><big>¥ " + cars_price_int + ".</big>" + cars_price_double + "</font> (已付 <font color='#FF8F00'><big>¥ " + paid_int + ".</big>" + paid_double + "</font>)";
                priceText.setText(HtmlUtil.fromHtml(html));
            } catch (Exception ex) {
                ToastUtils.show(context, "获取订单金额失败");
                ex.printStackTrace();
            }

            //大于三个
            if (carArrs.size() > 3) {
                //包含在展开集合中
                if (expandedPositions.contains(position)) {
                    expandText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.home_arr_up, 0);
                    carArrs = detail.car_arr;
                    expandLayout.setVisibility(View.VISIBLE);
                    expandLabel.setText("收起");
                    expandIcon.setImageResource(R.mipmap.arr_up);
                } else {
                    expandText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.home_arr_down, 0);
                    carArrs = carArrs.subList(0, 3);
                    expandLayout.setVisibility(View.VISIBLE);
                    expandLabel.setText("展开");
                    expandIcon.setImageResource(R.mipmap.arr_down);
                }
            } else {
                expandLayout.setVisibility(View.GONE);
                expandText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            // The listener is always attached, but status "1" and is_main "2" hide this button.
            refundButton.setOnClickListener(v -> openRefundApply(detail, v));

            //签约状态0=未生成，1=未签署，2=已签署，3=已失效
            switch (detail.contract_status) {
                case "0":
                    contractStatusText.setText("未生成");
                    break;
                case "1":
                    contractStatusText.setText("未签署");
                    break;
                case "2":
                    contractStatusText.setText("已签署");
                    break;
                case "3":
                    contractStatusText.setText("已失效");
                    break;
            }
            // Runs after the status switch, so a main-order tag overrides whatever that branch did
            // to confirmButton and refundButton.
            if ("2".equals(detail.is_main)) {
                mainTag.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.GONE);
                refundButton.setVisibility(View.GONE);
            } else {
                mainTag.setVisibility(View.GONE);
            }

            // A new nested adapter is built on every bind, and this anonymous subclass wires
            // clicks on each car row.
            OrderNewCarInCarAdapter adapter = new OrderNewCarInCarAdapter(context, carArrs, detail.status, detail.is_main) {
                @Override
                public void onBindViewHolder(@NonNull OrderNewCarInCarAdapter.ViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // Reads the holder's field rather than the constructor argument. After a
                    // toggle replaces carArrs and calls setCars, the click handlers index into the
                    // list actually on screen.
                    List<HttpResponse.CarArr> carArrs = OrderNewCarAdapter.ViewHolder.this.carArrs;
                    if (carArrs == null || carArrs.size() == 0 || position < 0 || position >= carArrs.size())
                        return;
                    HttpResponse.CarArr carArr = carArrs.get(position);
                    // A tap on a car row opens the order detail screen for that car's order_id.
                    holder.itemView.setOnClickListener((v) -> {
                        onTransferClick(carArr, v);
                    });
                    holder.refundButton.setOnClickListener((v) -> {
                        onRefundClick(carArr, v);
                    });
                    // Opens the amount-detail screen with ids taken from the tapped car.
                    holder.unusedText.setOnClickListener((v) -> {
                        openAmountDetails(carArr, v);
                    });
                }

                private void onTransferClick(HttpResponse.CarArr data, View view) {
                    //跳转到新车订单详情
                    NewCarOrderDetailActivity.start(OrderNewCarAdapter.this.context, data.order_id);
                }

                private void onRefundClick(HttpResponse.CarArr carArr, View view) {
                    if (OrderNewCarAdapter.this.listener != null) {
                        OrderNewCarAdapter.this.listener.onCarArrClick(carArr);
                    }
                }

                //进入金额明细页面
                private void openAmountDetails(HttpResponse.CarArr carArr, View v) {
                    Intent intent = new Intent(OrderNewCarAdapter.this.context, AmountDetailsActivity.class);
                    intent.putExtra("TYPE", 3);
                    intent.putExtra("order_id", carArr.order_id);
                    intent.putExtra("type", "1");
                    intent.putExtra("car_order_id", carArr.order_cars_id);
                    intent.putExtra("organ_id", carArr.organ_id);
                    OrderNewCarAdapter.this.context.startActivity(intent);
                }
            };


            //展开收起
            expandText.setOnClickListener(v -> toggleExpandText(detail, position, adapter, v));
            // Both views call identical toggles that share expandedPositions, so tapping either
            // one flips the same row.
            expandLayout.setOnClickListener(v -> toggleExpandLayout(detail, position, adapter, v));

            CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context);
            // Disabling scroll lets the nested list lay out at full height inside the outer list
            // instead of scrolling on its own.
            layoutManager.setScrollEnabled(false);
            carList.setLayoutManager(layoutManager);
            carList.setHasFixedSize(true);
            carList.setAdapter(adapter);
        }

        /**
         * Opens the refund screen for the whole order, passing its order_id.
         */
        private void openRefundApply(HttpResponse.NewCarOrderDetail detail, View v) {
            //跳转退款申请
            Intent intent = new Intent(context, NewCarRefundApplyActivity.class);
            intent.putExtra("Constants.GET_TYPE", 3);
            intent.putExtra("order_id", detail.order_id);
            intent.putExtra("type", "1");
            context.startActivity(intent);
        }

        /**
         * position is the index captured at bind time. With exactly three cars, the guard passes,
         * but both states show the same three items.
         */
        private void toggleExpandText(HttpResponse.NewCarOrderDetail detail, int position, OrderNewCarInCarAdapter adapter, View v) {
            if (detail.car_arr.size() < 3) return;
            if (!expandedPositions.contains(position)) {
                // 当前状态为收起，点击后应展开
                expandText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.home_arr_up, 0);
                carArrs = detail.car_arr; // 展开显示全部内容
                expandedPositions.add(position); // 将当前索引添加到展开状态集合中
                expandLayout.setVisibility(View.VISIBLE);
                expandLabel.setText("收起");
                expandIcon.setImageResource(R.mipmap.arr_up);
            } else {
                // 当前状态为展开，点击后应收起
                expandText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.home_arr_down, 0);
                carArrs = detail.car_arr.subList(0, 3); // 收起只显示前3个元素
                expandedPositions.remove(position); // 将当前索引从展开状态集合中移除
                expandLayout.setVisibility(View.VISIBLE);
                expandLabel.setText("展开");
                expandIcon.setImageResource(R.mipmap.arr_down);
            }
            // Only the nested adapter is refreshed; the outer row is not rebound.
            adapter.setCars(carArrs);
            adapter.notifyDataSetChanged();
        }

        /**
         * Same logic as toggleExpandText, so either view switches between the full list and the
         * first three cars.
         */
        private void toggleExpandLayout(HttpResponse.NewCarOrderDetail detail, int position, OrderNewCarInCarAdapter adapter, View v) {
            if (detail.car_arr.size() < 3) return;
            if (!expandedPositions.contains(position)) {
                // 当前状态为收起，点击后应展开
                expandText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.home_arr_up, 0);
                carArrs = detail.car_arr; // 展开显示全部内容
                expandedPositions.add(position); // 将当前索引添加到展开状态集合中
                expandLayout.setVisibility(View.VISIBLE);
                expandLabel.setText("收起");
                expandIcon.setImageResource(R.mipmap.arr_up);
            } else {
                // 当前状态为展开，点击后应收起
                expandText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.home_arr_down, 0);
                carArrs = detail.car_arr.subList(0, 3); // 收起只显示前3个元素
                expandedPositions.remove(position); // 将当前索引从展开状态集合中移除
                expandLayout.setVisibility(View.VISIBLE);
                expandLabel.setText("展开");
                expandIcon.setImageResource(R.mipmap.arr_down);
            }
            adapter.setCars(carArrs);
            adapter.notifyDataSetChanged();
        }

        public HttpResponse.NewCarOrderDetail getDetail() {
            return detail;
        }

        /**
         * Remaining time is end_time minus now. For example, end 65000 and now 5000 give 60000 ms
         * to updateShow. A missing detail or a non-positive end_time leaves the view untouched.
         */
        public void updateCountdown(long currentTime) {
            if (detail != null && Long.parseLong(detail.end_time) > 0) {
                long countdownTime = Long.parseLong(detail.end_time) - currentTime; // 计算倒计时
                countdownView.updateShow(countdownTime);
            }
        }
    }

    //点击监听
    public interface OnCarArrClickListener {
        void onCarArrClick(HttpResponse.CarArr carArr);

    }

    /**
     * Removes the holder's order from the refresh map by parsed order_id, and only while its
     * end_time is positive. A non-numeric id throws, the exception is caught and printed, and
     * nothing is removed.
     */
    public void releaseHolder(ViewHolder holder) {
        HttpResponse.NewCarOrderDetail detail = holder.getDetail();
        if (detail != null && Long.parseLong(detail.end_time) > 0) {
            try {
                viewHolders.remove(Integer.parseInt(detail.order_id));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
