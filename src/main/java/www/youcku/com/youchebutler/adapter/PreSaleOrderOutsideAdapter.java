/*
 * Lists pre-sale orders in a RecyclerView and keeps a live countdown on pending ones. When the
 * list is null or empty it shows a single empty-state row. Each bind registers the holder of any
 * order whose remaining-time value is above zero in pendingHolders. A Timer ticks every 10 ms and
 * posts refreshRunnable to the Handler, which updates each registered countdown. Once the current
 * time reaches an order's stored value, it zeroes that value, unregisters the holder and rebinds
 * the list. Each order row hosts a nested PreSaleOrderOutsideCarAdapter that shows at most three
 * cars until expanded, and tapping the row or a car opens the order detail screen; the timer
 * starts in the constructor and runs until stopTimer is called.
 */
package www.youcku.com.youchebutler.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.HtmlUtil;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.PreSaleOrderDetailActivity;
import www.youcku.com.youchebutler.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youchebutler.bean.PreSaleOrderBean;
import www.youcku.com.youchebutler.view.CustomLinearLayoutManager;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;

/**
 * 订单列表适配器
 */
public class PreSaleOrderOutsideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<PreSaleOrderBean> orders;
    /**
     * View types returned by getItemViewType; onCreateViewHolder builds an EmptyViewHolder for the
     * empty type and a ViewHolder for the item type.
     */
    private final int viewTypeEmpty = 0;
    private final int viewTypeItem = 1;

    /**
     * Fires on the Timer's own background thread and only posts refreshRunnable to handler, so the
     * view updates run on the handler's thread.
     */
    private Timer refreshTimer;  // 倒计时的计时器

    /**
     * Keyed by the order id parsed as an int, or by adapter position when the id is not numeric;
     * both refreshRunnable and onBindViewHolder lock on it before changing it.
     */
    private final SparseArray<ViewHolder> pendingHolders;  // 所有 待确认的Item(所有需要更新倒计时的Item)

    /**
     * Created without a Looper argument, so it is tied to the thread that constructs the adapter,
     * and refreshRunnable runs there.
     */
    private final Handler handler = new Handler();
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips locking and looping when no countdown is active, which is the common case on a
            // 10 ms tick.
            if(pendingHolders.size()==0)return;
            synchronized (pendingHolders) {
                // One timestamp per tick, so every holder is compared against the same instant.
                long now = System.currentTimeMillis();
                int key;
                for (int i=0;i<pendingHolders.size();i++){
                    key = pendingHolders.keyAt(i);
                    ViewHolder holder = pendingHolders.get(key);
                    // 超时:从pendingHolders删除,并且更新bean状态
                    if(now >=Long.parseLong(holder.getBean().getOrder_remaining_time())) {
                        // order_remaining_time is compared with System.currentTimeMillis(), so it
                        // holds an end time in epoch milliseconds; e.g. a value of 1,000,000 with
                        // now at 1,000,010 takes this branch. Writing "0" makes later binds show
                        // the order as expired and keeps it from being registered again.
                        holder.getBean().setOrder_remaining_time("0");
                        pendingHolders.remove(key);
                        // Rebinds every row so the expired order's row switches to its expired
                        // state.
                        notifyDataSetChanged();
                        continue;
                    }
                    // E.g. an end time of 1,005,000 with now at 1,000,000 shows 5,000 ms left.
                    holder.updateCountdown(now);
                }
            }
        }
    };

    /**
     * Starts true so the first startTimer call, from the constructor, passes its guard; it stays
     * false while a timer is running.
     */
    private boolean stopped = true;

    public PreSaleOrderOutsideAdapter(Activity activity, List<PreSaleOrderBean> orders) {
        this.activity = activity;
        this.orders = orders;
        this.pendingHolders = new SparseArray<PreSaleOrderOutsideAdapter.ViewHolder>();
        // The countdown runs from construction on; the owner must call stopTimer to cancel the
        // Timer thread and any queued posts.
        startTimer();// 开始计时器
    }

    /**
     * Adds to the list object the adapter holds, which is the caller's list from the constructor
     * or setOrders, so that list grows as well.
     */
    public void appendOrders(List<PreSaleOrderBean> orders) {
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    /**
     * Sets stopped first so a later startTimer builds a new timer; removing callbacks drops a
     * refreshRunnable already queued by the last tick.
     */
    public void stopTimer() {
        stopped = true;
        if (refreshTimer != null) refreshTimer.cancel();
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * Replaces the list reference; a null or empty list makes the adapter show the single empty
     * row.
     */
    public void setOrders(List<PreSaleOrderBean> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * 开始计时器刷新UI
     */
    public void startTimer() {
        // Returns while a timer is running, so repeated calls never stack timers.
        if (!stopped)
            return;
        if (refreshTimer != null) refreshTimer.cancel();
        stopped = false;
        refreshTimer = new Timer();
        // Delay 0 and period 10 ms: the first tick is immediate. Each tick only posts to the
        // handler, because refreshRunnable touches views.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(refreshRunnable);
            }
        }, 0, 10);
    }

    @Override
    public int getItemCount() {
        // A null or empty list still yields one row, the empty-state row.
        if (orders != null && orders.size() != 0) return orders.size();
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (orders == null || orders.size() == 0) return viewTypeEmpty;
        return viewTypeItem;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The empty row gets fixed text and a fixed image.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).emptyText.setText("暂无订单");
            ((EmptyViewHolder) holder).emptyImage.setImageResource(R.mipmap.ic_empty_reward);  // 如果更换图片,此处应该跟着改
        }
        if (holder instanceof ViewHolder) {
            final PreSaleOrderBean bean = orders.get(position);
            ((ViewHolder) holder).bind(bean, position);
            // Any order with an end time above 0 is registered, whatever its status; orders zeroed
            // by refreshRunnable are left out.
            if (Long.parseLong(bean.getOrder_remaining_time()) > 0) {
                synchronized (pendingHolders) {
                    String bean_id = bean.getId();
                    int position_key = position;
                    // Using the order id as the key keeps one entry per order even when its row
                    // moves; a non-numeric id falls back to the position.
                    try {
                        position_key = Integer.parseInt(bean_id);
                    }catch (Exception e){}
                    pendingHolders.put(position_key, ((ViewHolder) holder));
                }
            }

            // Tapping the row opens the detail screen for this row's bean.
            holder.itemView.setOnClickListener(v -> openDetail(bean, v));
        }
    }

    private void openDetail(PreSaleOrderBean bean, View v) {
        String orderId = bean.getId();
        Intent intent = new Intent(activity, PreSaleOrderDetailActivity.class);
        // The detail screen gets the order id under the "order_id" extra.
        intent.putExtra("order_id", orderId);
        activity.startActivity(intent);
    }

    // 创建view
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == viewTypeEmpty) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view_layout, parent, false);
            holder = new EmptyViewHolder(view);
        } else {
            // Inflated from the adapter's activity with no parent view.
            View view = View.inflate(activity, R.layout.item_order_presale_outside, null);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    /**
     * 移除正在计时的holder
     */
    public void removePendingHolder(ViewHolder holder) {
        // Removes by parsed order id only, and only for an end time above 0; for a non-numeric id
        // the parse fails, the error is printed and nothing is removed.
        PreSaleOrderBean bean = holder.getBean();
        if (bean != null && Long.parseLong(bean.getOrder_remaining_time()) > 0) {
            try {
                pendingHolders.remove(Integer.parseInt(bean.getId()));
            }catch (Exception e){e.printStackTrace();}
        }
    }

    /**
     * Binds one order row and owns its countdown view and nested car list; expandedPositions
     * belongs to each holder object and is keyed by the position passed to bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final Set<Integer> expandedPositions = new HashSet<>();
        /**
         * The cars currently shown, either the full order_info list or its first three entries;
         * the click handlers reassign it, and the nested adapter's bounds check reads it.
         */
        private List<PreSaleOrderBean.OrderInfoDTO> orderInfos;
        private PreSaleOrderBean orderBean;
        private RecyclerView carList;
        ImageView headerImage;
        RelativeLayout contentLayout, countdownLayout, expandLayout;
        TextView typeText, timeText, totalCountText, amountText, expandText, expandLabel, contactText;
        CountdownView countdownView;
        ImageView expandIcon;

        ViewHolder(View itemView) {
            super(itemView);
            // 头像
            contentLayout = itemView.findViewById(R.id.content_layout);
            headerImage = itemView.findViewById(R.id.header_image);

            // 类型和时间
            typeText = itemView.findViewById(R.id.type_text);
            timeText = itemView.findViewById(R.id.time_text);

            // 共多少车
            totalCountText = itemView.findViewById(R.id.total_count_text);
            // 价格
            amountText = itemView.findViewById(R.id.amount_text);
            // 车辆列表
            carList = itemView.findViewById(R.id.car_list);
            // 倒计时
            countdownView = itemView.findViewById(R.id.countdown_view);
            //展开
            expandText = itemView.findViewById(R.id.expand_text);
            countdownLayout = itemView.findViewById(R.id.countdown_layout);
            expandLayout = itemView.findViewById(R.id.expand_layout);
            expandLabel = itemView.findViewById(R.id.expand_label);
            expandIcon = itemView.findViewById(R.id.expand_icon);
            // 联系人
            contactText = itemView.findViewById(R.id.contact_text);
        }

        @SuppressLint("SetTextI18n")
        public void bind(PreSaleOrderBean bean, int position) {
            orderBean = bean;
            orderInfos = bean.getOrder_info();
            String status = bean.getStatus();
            // With a null status the countdown layout keeps whatever visibility it had from this
            // holder's previous bind.
            if (status != null) {
                if ("1".equals(status)) {  // 待确认(1)
                    // A pending order with an end time above 0 gets the live countdown and red
                    // status text; otherwise it is renamed expired and its countdown shows zero.
                    // The status name is written into the bean, and expandText shows it below.
                    if (Long.parseLong(bean.getOrder_remaining_time()) > 0) {
                        countdownLayout.setVisibility(View.VISIBLE);
                        bean.setStatus_name("待确认");
                        expandText.setTextColor(Color.parseColor("#F83330"));//"待确认"字体状态修改
                        updateCountdown(System.currentTimeMillis());
                    } else {
                        countdownLayout.setVisibility(View.GONE);
                        bean.setStatus_name("已失效");
                        countdownView.allShowZero();
                    }
                } else {
                    countdownLayout.setVisibility(View.GONE);
                }
            }
            typeText.setText(bean.getOrder_type_name());
            timeText.setText(bean.getCreated_at());

            // totalCountText的内容
            StringBuilder countSb = new StringBuilder(); // 总共
            // The count is wrapped in HTML to show it orange and larger; e.g. 5 renders as "共 5
            // 辆车".
            countSb.append("共 ").append("<font color='#FF8F00'>").append("<big>").append(bean.getTotal_num()).append("</big></font> 辆车");
            totalCountText.setText(HtmlUtil.fromHtml(countSb.toString()));

            expandText.setText(bean.getStatus_name());

            //联系人
            StringBuilder contactSb = new StringBuilder();
            contactSb.append("(").append(bean.getRealname()).append("-").append(bean.getMobile()).append(")");
            contactText.setText(contactSb.toString());

            // amountText的内容
            StringBuilder amountSb = new StringBuilder();
            amountSb.append("总价: ").append("<font color='#FF8F00'>");
            // Renders e.g. 总价: ¥ 300000 (已付车款 ¥ 50000), with both amounts orange and the paid
            // amount larger.
            amountSb.append("¥ ").append(bean.getTotal_car_amount()).append("</font>");
            amountSb.append(" ").append("(已付车款 ").append("<font color='#FF8F00'>").append("<big>");
            amountSb.append("¥ ").append(bean.getAmount_pid()).append("</big></font>").append(")");
            amountText.setText(HtmlUtil.fromHtml(amountSb.toString()));

            // Without car info, hides the expand controls and clears the listeners and nested
            // adapter, so a recycled holder keeps nothing from its previous order.
            if(orderInfos == null){
                expandLayout.setVisibility(View.GONE);
                expandText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                expandText.setOnClickListener(null);
                expandLayout.setOnClickListener(null);
                carList.setAdapter(null);
                return;
            }
            // More than three cars enables expand and collapse; e.g. five cars collapsed show
            // three, with the label 展开.
            if(orderInfos.size()>3) {
                if(expandedPositions.contains(position)){
                    //展开界面
                    expandText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.arrow_up_down_down_icon,0);
                    orderInfos = bean.getOrder_info();
                    expandLayout.setVisibility(View.VISIBLE);
                    expandLabel.setText("收起");
                    expandIcon.setImageResource(R.mipmap.expand_up);
                }else {
                    expandText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.expand_down_icon,0);
                    // subList is a view backed by the bean's list, not a copy.
                    orderInfos = orderInfos.subList(0,3);
                    expandLayout.setVisibility(View.VISIBLE);
                    expandLabel.setText("展开");
                    expandIcon.setImageResource(R.mipmap.expand_down);
                }
            }else {
                //没用展开收起的功能区域 ,隐藏
                expandLayout.setVisibility(View.GONE);
                expandText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }
            //车列表车店适配器装配数据
            final PreSaleOrderOutsideCarAdapter adapter = new PreSaleOrderOutsideCarAdapter(activity, orderInfos) {
                @Override
                public void onBindViewHolder(@NonNull PreSaleOrderOutsideCarAdapter.ViewHolder holder1, int position1) {
                    super.onBindViewHolder(holder1, position1);
                    // orderInfos here is the enclosing holder's field, which the click handlers
                    // keep equal to the list handed to this adapter.
                    if (orderInfos == null || orderInfos.size() == 0 || position1 < 0 || position1 >= orderInfos.size())
                        return;
                    holder1.itemView.setOnClickListener(v -> openDetail(bean, v));
                }

                private void openDetail(PreSaleOrderBean bean, View v) {
                    String orderId = bean.getId();
                    Intent intent = new Intent(activity, PreSaleOrderDetailActivity.class);
                    intent.putExtra("order_id", orderId);
                    activity.startActivity(intent);
                }
            };

            // Toggles between the full list with the position recorded and the first three with
            // the position dropped. The new list is then pushed to the nested adapter and
            // notified, since setOrderInfos does not notify.
            expandText.setOnClickListener((v)->{
                //展开or收起包含所有品牌车辆的车列表
                if(bean.getOrder_info().size()<=3)return;
                if(!expandedPositions.contains(position)) {
                    this.orderInfos = bean.getOrder_info();
                    //增加到展开数组
                    expandedPositions.add(position);
                    expandText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.arrow_up_down_down_icon,0);
                    expandLayout.setVisibility(View.VISIBLE);
                    expandLabel.setText("收起");
                    expandIcon.setImageResource(R.mipmap.expand_up);
                }else {
                    this.orderInfos = bean.getOrder_info().subList(0,3);
                    expandedPositions.remove(position);
                    expandText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.expand_down_icon,0);
                    expandLayout.setVisibility(View.VISIBLE);
                    expandLabel.setText("展开");
                    expandIcon.setImageResource(R.mipmap.expand_down);
                }
                //更新列表
                adapter.setOrderInfos(this.orderInfos);
                adapter.notifyDataSetChanged();
            });
            // Same toggle as on the status text, bound to the expand bar.
            expandLayout.setOnClickListener((v)->{
                if(bean.getOrder_info().size()<=3)return;
                //展开or收起车列表
                if(!expandedPositions.contains(position)) {
                    this.orderInfos = bean.getOrder_info();
                    expandedPositions.add(position);
                    expandText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.arrow_up_down_down_icon,0);
                    expandLayout.setVisibility(View.VISIBLE);
                    expandLabel.setText("收起");
                    expandIcon.setImageResource(R.mipmap.expand_up);
                }else {
                    this.orderInfos = bean.getOrder_info().subList(0,3);
                    expandedPositions.remove(position);
                    expandText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.expand_down_icon,0);
                    expandLayout.setVisibility(View.VISIBLE);
                    expandLabel.setText("展开");
                    expandIcon.setImageResource(R.mipmap.expand_down);
                }
                adapter.setOrderInfos(this.orderInfos);
                adapter.notifyDataSetChanged();
            });
            CustomLinearLayoutManager manager = new CustomLinearLayoutManager(activity);
            manager.setScrollEnabled(false);
            // 添加分隔线
            RecyclerViewDivider carDivider = new RecyclerViewDivider(activity, LinearLayout.VERTICAL, 2, ContextCompat.getColor(activity, R.color.divider_light_gray));
            // Added only on the first bind of this holder.
            if (carList.getItemDecorationCount() == 0) carList.addItemDecoration(carDivider);
            // 设置布局管理器
            carList.setLayoutManager(manager);
            // 增加Adapter
            carList.setHasFixedSize(true);
            carList.setAdapter(adapter);
        }

        public PreSaleOrderBean getBean() {
            return orderBean;
        }

        /**
         * Shows the end time minus the given time, in ms, on the countdown view; does nothing with
         * no bean or an end time of 0 or less.
         */
        public void updateCountdown(long time) {
            if (orderBean != null && Long.parseLong(orderBean.getOrder_remaining_time()) > 0) {
                long outsideRemainTime = Long.parseLong(orderBean.getOrder_remaining_time()) - time;
                countdownView.updateShow(outsideRemainTime);
            }
        }
    }
}
