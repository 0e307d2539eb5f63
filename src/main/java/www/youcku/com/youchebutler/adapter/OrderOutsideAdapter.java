/*
 * Shows a list of orders in a RecyclerView. Each row shows the order type, add time, car count,
 * price and contract status, plus a nested list of the order's cars; each car can open a popup of
 * actions that start other screens or send a contract request through a Requester callback.
 * onBindViewHolder passes each order to ViewHolder.bindOrder, which fills the row and builds a new
 * OrderOutsideCarAdapter whose row binding wires up the car buttons. Rows whose order has a
 * positive remaining time are registered in holdersById. A Timer started in the constructor posts
 * refreshRunnable to the adapter's Handler every 10 ms to tick their countdowns and drop the ones
 * that have expired, and it keeps running until stopTimer is called.
 */
package www.youcku.com.youchebutler.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppUtils;
import unnamed.DialogHelper;
import unnamed.HtmlUtil;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.WebViewActivity;
import www.youcku.com.youchebutler.activity.mine.AfterSaleRegistrationApplyActivity;
import www.youcku.com.youchebutler.activity.mine.AllocationDialogActivity;
import www.youcku.com.youchebutler.activity.mine.AmountDetailsActivity;
import www.youcku.com.youchebutler.activity.mine.ContractActivity;
import www.youcku.com.youchebutler.activity.mine.OrderDetailActivity;
import www.youcku.com.youchebutler.activity.mine.PayTransferMoneyDialogActivity;
import www.youcku.com.youchebutler.activity.mine.RefundApplyActivity;
import www.youcku.com.youchebutler.activity.mine.auction.NewCarTransferInformationDetailActivity;
import www.youcku.com.youchebutler.activity.mine.auction.NewCarUploadTransferInformationActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.TakeCarContractActivity;
import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.bean.OrderBean;
import www.youcku.com.youchebutler.view.CustomLinearLayoutManager;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;

/**
 * Adapter for the outer order list: one item per OrderDataBean, and each row owns its own nested
 * car adapter.
 */
public class OrderOutsideAdapter extends RecyclerView.Adapter<OrderOutsideAdapter.ViewHolder> {

    /**
     * Status given by the host. It is not read while binding rows; it is only forwarded as the
     * "status" extra to the allocation and transfer payment dialogs.
     */
    public final int status;
    /**
     * Backing list. It may be null, in which case getItemCount reports zero. appendOrders adds
     * into it in place, so it must be a non-null list that supports addAll before that call.
     */
    public List<OrderBean.OrderDataBean> orders;
    public final Activity activity;
    /**
     * Receives the contract-generation URL and parameters built in onActionClicked. While it is
     * null, that request is not passed on.
     */
    public Requester callback;
    /**
     * Countdown registry keyed by the numeric order id, or by the row position when the id does
     * not parse. The bind code and refreshRunnable both lock on this object before touching it.
     */
    public final SparseArray<ViewHolder> holdersById;
    /**
     * The popup most recently opened by showActionPopup. onActionClicked dismisses it after
     * handling a tap.
     */
    public PopupWindow popupWindow;

    /**
     * The field initializers for handler, refreshRunnable and timerStopped (true) run before this
     * body, so startTimer finds them set and schedules the timer right away.
     */
    public OrderOutsideAdapter(Activity activity, int status, List<OrderBean.OrderDataBean> orders) {
        this.activity = activity;
        this.status = status;
        this.orders = orders;
        this.holdersById = new SparseArray<>();
        startTimer();
    }

    /**
     * Swaps in the new list reference and redraws every row. State kept in holders, such as
     * expanded positions and countdown registrations, is not cleared here.
     */
    public void replaceOrders(List<OrderBean.OrderDataBean> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * Adds to the current list in place, so that list must be mutable. A fixed-size list, such as
     * one from Arrays.asList, throws UnsupportedOperationException on addAll.
     */
    public void appendOrders(List<OrderBean.OrderDataBean> orders) {
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    public void setCallback(Requester callback) {
        this.callback = callback;
    }

    /**
     * Returning the position as the view type gives every row its own type, so RecyclerView only
     * reuses a holder for the same position. This keeps per-holder state such as expandedPositions
     * tied to a single row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return Objects.nonNull(orders) ? orders.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent passed here is null, so layout params declared on the XML root are not kept;
        // RecyclerView supplies its default params when it attaches the row.
        View root = View.inflate(activity, R.layout.item_order, null);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // order_remaining_time must be a numeric string: Long.parseLong below throws
        // NumberFormatException otherwise. Only rows with a value above zero are registered for
        // countdown ticks.
        OrderBean.OrderDataBean order = orders.get(position);
        holder.bindOrder(order, position);

        if (Long.parseLong(order.getOrder_remaining_time()) > 0) {
            // Locked because refreshRunnable iterates over and removes from the same registry on
            // the handler thread.
            synchronized (holdersById) {
                String id = order.getOrder_id();
                // Worked example: an order id "1024" gives key 1024. An id such as "A1024" fails
                // to parse, so the row's position, say 3, stays as the key.
                int key = position;
                try {
                    key = Integer.parseInt(id);
                } catch (Exception e) {
                    // id 不是数字时沿用 position 作为 key
                }
                // put replaces any holder already stored under the same key, so binding the same
                // order again leaves a single entry.
                holdersById.put(key, holder);
            }
        }

        // Tapping anywhere on the order row opens the order detail; nested car rows set the same
        // click on their own item views.
        holder.itemView.setOnClickListener(v -> openOrderDetail(order, v));
    }

    /**
     * 打开订单详情
     */
    private void openOrderDetail(OrderBean.OrderDataBean order, View v) {
        // The detail screen receives three string extras: order_id, organ_id and is_curator, the
        // last passed through as the raw flag string.
        String order_no = order.getOrder_id();
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("order_id", order_no);
        intent.putExtra("organ_id", order.getOrgan_id());
        intent.putExtra("is_curator", order.getIs_curator());
        activity.startActivity(intent);
    }

    /**
     * Holds one order row's views and its per-row state: the bound order, the car list currently
     * shown, and which positions are expanded.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        /**
         * Set by bindOrder; read by updateCountdown, and by refreshRunnable and unregisterHolder
         * through getOrder. It is null until the first bind.
         */
        public OrderBean.OrderDataBean order;
        public ImageView typeIcon;
        public TextView orderTypeText;
        public TextView addTimeText;
        public TextView carCountText;
        public TextView priceText;
        public RecyclerView carList;
        public CountdownView countdown;
        public TextView curatorText;
        public TextView statusDescText;
        public RelativeLayout actionLayout;
        /**
         * The car rows the nested adapter reads on every bind: either the full car_info list or
         * its first three entries. bindOrder and both toggles reassign it.
         */
        public List<OrderBean.OrderDataBean.CarInfoBean> carInfos;

        public TextView organContactText;
        public TextView contractStatusText;
        public RelativeLayout expandLayout;
        public TextView expandText;
        public ImageView expandIcon;
        public final Set<Integer> expandedPositions = new HashSet<>();//存储展开的位置


        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.root_container);
            typeIcon = itemView.findViewById(R.id.item_order__iv_type);
            orderTypeText = itemView.findViewById(R.id.tv_order_type);
            addTimeText = itemView.findViewById(R.id.tv_add_time);
            carCountText = itemView.findViewById(R.id.item_mine_tv_car);
            priceText = itemView.findViewById(R.id.item_mine_tv_price);
            carList = itemView.findViewById(R.id.item_order__ll_outside__rcy);
            countdown = itemView.findViewById(R.id.item_mine_tv_countdown);
            curatorText = itemView.findViewById(R.id.item_order_tv_curator);
            statusDescText = itemView.findViewById(R.id.item_order_tv_status_desc);
            actionLayout = itemView.findViewById(R.id.item_order__rl_action);

            organContactText = itemView.findViewById(R.id.item_mine_tv_contact);
            contractStatusText = itemView.findViewById(R.id.item_mine_tv_contract);

            expandLayout = itemView.findViewById(R.id.item_mine_rl_expand);
            expandText = itemView.findViewById(R.id.item_mine_tv_expand);
            expandIcon = itemView.findViewById(R.id.item_mine_iv_expand);
        }

        /**
         * 展开或收起车辆列表（通过点击状态描述）
         */
        private void toggleCarList(OrderBean.OrderDataBean order, int position, OrderOutsideCarAdapter adapter, View v) {
            // Tapping the status text flips between showing all cars and only the first three,
            // depending on whether this position is in expandedPositions; orders with fewer than
            // three cars are left alone. The nested adapter reads carInfos on each bind, so
            // reassigning it before notifyDataSetChanged is what changes the visible rows.
            if (order.getCar_info().size() < 3) {
                return;
            } else {
                if (!expandedPositions.contains(position)) {//如果position不在集合中，则添加到集合中
                    // 展开，显示所有item
                    carInfos = order.getCar_info();//把所有数据赋值给carInfos
                    adapter.setCars(carInfos);// 设置到适配器中
                    adapter.notifyDataSetChanged();
                    expandedPositions.add(position);// 存储展开的位置
                    // 修改 UI 为展开状态，按钮显示“收起”
                    statusDescText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_open, 0);
                    expandLayout.setVisibility(View.VISIBLE);
                    expandText.setText("收起");
                    expandIcon.setImageResource(R.drawable.shou);
                } else {
                    // 折叠，仅显示前三条
                    carInfos = order.getCar_info().subList(0, 3);
                    adapter.setCars(carInfos);
                    adapter.notifyDataSetChanged();
                    expandedPositions.remove(position);//如果position在集合中，则从集合中移除
                    // 修改 UI 为收起状态，按钮显示“展开”
                    statusDescText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_pack_up, 0);
                    expandLayout.setVisibility(View.VISIBLE);
                    expandText.setText("展开");
                    expandIcon.setImageResource(R.drawable.zhan);
                }
            }
        }

        /**
         * 展开或收起车辆列表（通过点击展开布局）
         */
        private void toggleCarListByButton(OrderBean.OrderDataBean order, int position, OrderOutsideCarAdapter adapter, View v) {
            // Same toggle as toggleCarList, triggered from the expand layout instead. Both share
            // expandedPositions and the same text and icons, so a change to one must be made to
            // the other to keep them in step.
            if (order.getCar_info().size() < 3) {
                return;
            } else {
                if (!expandedPositions.contains(position)) {//如果position不在集合中，则添加到集合中
                    // 展开，显示所有item
                    carInfos = order.getCar_info();//把所有数据赋值给carInfos
                    adapter.setCars(carInfos);// 设置到适配器中
                    adapter.notifyDataSetChanged();
                    expandedPositions.add(position);// 存储展开的位置
                    // 修改 UI 为展开状态，按钮显示“收起”
                    statusDescText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_open, 0);
                    expandLayout.setVisibility(View.VISIBLE);
                    expandText.setText("收起");
                    expandIcon.setImageResource(R.drawable.shou);
                } else {
                    // 折叠，仅显示前三条
                    carInfos = order.getCar_info().subList(0, 3);
                    adapter.setCars(carInfos);
                    adapter.notifyDataSetChanged();
                    expandedPositions.remove(position);//如果position在集合中，则从集合中移除
                    // 修改 UI 为收起状态，按钮显示“展开”
                    statusDescText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_pack_up, 0);
                    expandLayout.setVisibility(View.VISIBLE);
                    expandText.setText("展开");
                    expandIcon.setImageResource(R.drawable.zhan);
                }
            }
        }

        @SuppressLint("SetTextI18n")
        public void bindOrder(OrderBean.OrderDataBean order, int position) {
            this.order = order;
            this.carInfos = order.getCar_info();
            String mStatus = order.getStatus();
            // Only status "5" shows the action layout and the countdown. Statuses "1" and "5"
            // color the status text red and "2" and "4" grey; any other status hides the actions
            // and keeps the previous color.
            switch (mStatus) {
                case "1":
                    actionLayout.setVisibility(View.GONE);
                    statusDescText.setTextColor(Color.parseColor("#F83330"));
                    break;
                case "2":
                    actionLayout.setVisibility(View.GONE);
                    statusDescText.setTextColor(Color.parseColor("#666666"));
                    break;
                case "4":
                    actionLayout.setVisibility(View.GONE);
                    statusDescText.setTextColor(Color.parseColor("#666666"));
                    break;
                case "5":
                    statusDescText.setTextColor(Color.parseColor("#F83330"));
                    actionLayout.setVisibility(View.VISIBLE);
                    // With a positive remaining time the countdown is drawn at once rather than
                    // waiting for the first timer tick; otherwise it shows all zeros.
                    if (Long.parseLong(order.getOrder_remaining_time()) > 0) {
                        updateCountdown(System.currentTimeMillis());
                    } else {
                        countdown.allShowZero();
                    }
                    break;
                default:
                    actionLayout.setVisibility(View.GONE);
                    break;
            }
            // 订单类型
            orderTypeText.setText(order.getOrder_type());
            // 添加时间
            if (StringUtils.isNotEmpty(mStatus)) {
                // Only statuses "1" and "3" append the days description, and only when it is
                // non-empty. For example, add time T with days_desc D shows "T  (D)". days_color 1
                // turns the text red and any other value light grey; every other path shows the
                // bare add time and leaves the color as it was.
                if ("1".equals(mStatus) || "3".equals(mStatus)) {
                    if (StringUtils.isNotEmpty(order.getDays_desc())) {
                        addTimeText.setText(order.getAdd_time() + "  (" + order.getDays_desc() + ")");

                        if (1 == order.getDays_color()) {
                            addTimeText.setTextColor(Color.parseColor("#F83330"));
                        } else {
                            addTimeText.setTextColor(Color.parseColor("#CCCCCC"));
                        }
                    } else {
                        addTimeText.setText(order.getAdd_time());
                    }
                } else {
                    addTimeText.setText(order.getAdd_time());
                }
            } else {
                addTimeText.setText(order.getAdd_time());
            }


            // 总车辆数
            String carCount = "共 <font color='#FF8F00'><big>" + order.getCar_total_count() + "</big></font> 辆车";
            carCountText.setText(HtmlUtil.fromHtml(carCount));
            // 订单状态描述
            statusDescText.setText(order.getStatus_desc());
            // 有无专员
            if (StringUtils.isNotEmpty(order.getIs_curator())) {
                String isCurator = order.getIs_curator();
                if ("1".equals(isCurator)) {
                    curatorText.setVisibility(View.VISIBLE);
                } else {
                    curatorText.setVisibility(View.GONE);
                }
            } else {
                curatorText.setVisibility(View.GONE);
            }
            // 机构联系方式
            organContactText.setText(" (" + order.getOrgan_contact() + ")");
            // 合同状态（0-未生成，1-未签署，2-已签署，3-已失效）
            String contractStatus = order.getContract_status();
            // Values outside "0" to "3" match no case, so the contract text and its color stay as
            // they were.
            switch (contractStatus) {
                case "0":
                    contractStatusText.setText("未生成");
                    contractStatusText.setTextColor(Color.parseColor("#666666"));
                    break;
                case "1":
                    contractStatusText.setText("未签署");
                    contractStatusText.setTextColor(Color.parseColor("#666666"));
                    break;
                case "2":
                    contractStatusText.setText("已签署");
                    contractStatusText.setTextColor(Color.parseColor("#F86B0D"));
                    break;
                case "3":
                    contractStatusText.setText("已失效");
                    contractStatusText.setTextColor(Color.parseColor("#666666"));
                    break;
            }
            // 订单总价
            String priceInt;
            // Worked example: cars_price "1234.5" splits into "1234" and "5" and shows as ¥ 1234.5
            // with the integer part enlarged. "1234" has no dot, keeps the default "00" and shows
            // as ¥ 1234.00. split takes a regex, so the dot is escaped, and only the first two
            // pieces are used.
            String priceDeci = "00";
            String carsPrice = order.getCars_price();
            String[] priceSplit = carsPrice.split("\\.");
            if (priceSplit.length > 1) {
                priceInt = priceSplit[0];
                priceDeci = priceSplit[1];
            } else {
                priceInt = order.getCars_price();
            }
            // The paid amount is inserted as received, without splitting off its decimals.
            String price = "订单总价: <font color='#FF8F00'><big>¥ " + priceInt + ".</big>" + priceDeci + "</font> (已付 <font color='#FF8F00'><big>¥ " + order.getPaied_total_amount() + "</big></font>)";
            priceText.setText(HtmlUtil.fromHtml(price));

            // 订单类型图标
            String iconType = order.getType();
            // Types "1", "2" and "5" share one icon. Any other type leaves the icon's visibility
            // and background unchanged.
            switch (iconType) {
                case "1":
                case "2":
                case "5":
                    typeIcon.setVisibility(View.VISIBLE);
                    typeIcon.setBackgroundResource(R.drawable.type_6);
                    break;
                case "3":
                    typeIcon.setVisibility(View.VISIBLE);
                    typeIcon.setBackgroundResource(R.drawable.type_4);
                    break;
                case "4":
                    typeIcon.setVisibility(View.VISIBLE);
                    typeIcon.setBackgroundResource(R.drawable.type_3);
                    break;
                case "6":
                    typeIcon.setVisibility(View.VISIBLE);
                    typeIcon.setBackgroundResource(R.drawable.type_6_b);
                    break;
                default:
                    break;
            }
            // 车辆信息
            if (carInfos == null) {
                return;
            }
            // More than three cars: the list folds to the first three unless this position was
            // expanded earlier, and the toggle button shows matching text and icon. Three or
            // fewer: the toggle is hidden and the arrow is cleared from the status text.
            if (carInfos.size() > 3) {

                if (expandedPositions.contains(position)) {
                    // 展开，显示所有item
                    statusDescText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_open, 0);
                    carInfos = order.getCar_info();//把所有数据赋值给carInfos
                    expandLayout.setVisibility(View.VISIBLE);
                    expandText.setText("收起");
                    expandIcon.setImageResource(R.drawable.shou);
                } else {
                    // 折叠，仅显示前三条
                    statusDescText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_pack_up, 0);
                    carInfos = carInfos.subList(0, 3);
                    expandLayout.setVisibility(View.VISIBLE);
                    expandText.setText("展开");
                    expandIcon.setImageResource(R.drawable.zhan);
                }
            } else {
                expandLayout.setVisibility(View.GONE);
                statusDescText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            // A new nested adapter is built on each bind. Its onBindViewHolder override reads the
            // holder's carInfos field rather than the list given to the constructor, so a toggle
            // that reassigns carInfos shows up after notifyDataSetChanged.
            OrderOutsideCarAdapter adapter = new OrderOutsideCarAdapter(
                    activity,
                    carInfos,
                    mStatus
            ) {
                @Override
                public void onBindViewHolder(@NonNull OrderOutsideCarAdapter.ViewHolder holder, int position) {
                    // The base bind runs first; the code below then attaches this adapter's click
                    // handlers to the car row's views.
                    super.onBindViewHolder(holder, position);
                    List<OrderBean.OrderDataBean.CarInfoBean> carInfos = OrderOutsideAdapter.ViewHolder.this.carInfos;
                    // These checks guard against the nested adapter binding a position that the
                    // current carInfos does not hold.
                    if (carInfos == null || carInfos.size() == 0) {
                        return;
                    }
                    if (position < 0 || position >= carInfos.size()) {
                        return;
                    }
                    OrderBean.OrderDataBean.CarInfoBean car = carInfos.get(position);

                    // Only cars whose show_more is "1" get the more-actions trigger wired through
                    // bindActionClick; for the others holder.unusedText is hidden.
                    if (StringUtils.isNotEmpty(car.getShow_more()) && "1".equals(car.getShow_more())) {
                        bindActionClick(order, car, holder, position);
                    } else {
                        holder.unusedText.setVisibility(View.GONE);
                    }
                    // 打开订单详情
                    holder.itemView.setOnClickListener(v -> {
                        openOrderDetail(order, v);
                    });

                    // 支付调拨款
                    holder.payMoneyText.setOnClickListener(v -> {
                        openAllocationDialog(car, order, v);
                    });

                    // 支付过户款
                    holder.bondText.setOnClickListener(v -> {
                        openPayTransferDialog(car, order, v);
                    });

                    // 售后进度
                    holder.afterSaleText.setOnClickListener(v -> {
                        openSalesProgress(order, car, v);
                    });
                }

                /**
                 * 打开订单详情
                 */
                private void openOrderDetail(OrderBean.OrderDataBean order, View v) {
                    // Declared inside the anonymous adapter, so the unqualified call in the lambda
                    // above resolves to this method and not the outer one; the extras are the
                    // same.
                    String order_no = order.getOrder_id();
                    Intent intent = new Intent(activity, OrderDetailActivity.class);
                    intent.putExtra("order_id", order_no);
                    intent.putExtra("organ_id", order.getOrgan_id());
                    intent.putExtra("is_curator", order.getIs_curator());
                    activity.startActivity(intent);
                }

                /**
                 * 打开支付调拨款弹窗
                 */
                private void openAllocationDialog(OrderBean.OrderDataBean.CarInfoBean car, OrderBean.OrderDataBean order, View v) {
                    // The car is cast to Parcelable for the extra, so a CarInfoBean that does not
                    // implement Parcelable throws ClassCastException here. Code 129 goes both into
                    // the result_code extra and to startActivityForResult, so the host's
                    // onActivityResult receives it.
                    Intent intent = new Intent(activity, AllocationDialogActivity.class);
                    intent.putExtra("CarInfoBean", (Parcelable) car);
                    intent.putExtra("organ_id", order.getOrgan_id());
                    intent.putExtra("order_no", order.getOrder_no());
                    intent.putExtra("status", OrderOutsideAdapter.this.status);
                    intent.putExtra("result_code", 129);
                    intent.putExtra("order_id", order.getOrder_id());
                    intent.putExtra("is_deposit", car.getIs_deposit());
                    activity.startActivityForResult(intent, 129);
                }

                /**
                 * 打开支付过户款弹窗
                 */
                private void openPayTransferDialog(OrderBean.OrderDataBean.CarInfoBean car, OrderBean.OrderDataBean order, View v) {
                    // Same pattern with code 149. Unlike the allocation dialog, this one sends no
                    // order_no or is_deposit.
                    Intent intent = new Intent(activity, PayTransferMoneyDialogActivity.class);
                    intent.putExtra("CarInfoBean", (Parcelable) car);
                    intent.putExtra("organ_id", order.getOrgan_id());
                    intent.putExtra("status", OrderOutsideAdapter.this.status);
                    intent.putExtra("result_code", 149);
                    intent.putExtra("order_id", order.getOrder_id());
                    activity.startActivityForResult(intent, 149);
                }

                /**
                 * 售后进度
                 */
                private void openSalesProgress(OrderBean.OrderDataBean order, OrderBean.OrderDataBean.CarInfoBean car, View v) {
                    // The uid, order number and car id are appended to the query string as they
                    // are, without URL encoding.
                    String url = AppUtils.getBaseUrl() + "Mobile/CarDetail/sales_progress?uid=" + YouCeKuApplication.getInstance().getUid() + "&order_no=" + order.getOrder_no() + "&car_id=" + car.getCar_id();
                    // 打开售后进度详情网页界面
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("title", "售后进度");
                    intent.putExtra("url", url);
                    activity.startActivity(intent);
                }
            };

            // Both click targets toggle through this holder's state and the adapter built on this
            // bind. The listeners are replaced on every bind, so they always point at the newest
            // adapter.
            statusDescText.setOnClickListener(v -> {
                toggleCarList(order, position, adapter, v);
            });

            expandLayout.setOnClickListener(v -> {
                toggleCarListByButton(order, position, adapter, v);
            });

            CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(activity);
            linearLayoutManager.setScrollEnabled(false);
            carList.addItemDecoration(new RecyclerViewDivider(activity, LinearLayoutManager.VERTICAL, 2, ContextCompat.getColor(activity, R.color.bg)));
            carList.setLayoutManager(linearLayoutManager);
            carList.setHasFixedSize(true);
            carList.setAdapter(adapter);
        }

        /**
         * Returns the last bound order, or null before the first bind.
         */
        public OrderBean.OrderDataBean getOrder() {
            return order;
        }

        /**
         * 按当前时间刷新倒计时
         */
        public void updateCountdown(long now) {
            // The remaining-time field is used as an absolute deadline in milliseconds: the value
            // shown is the deadline minus now. Worked example: deadline 50,000 with now 20,000
            // shows 30,000 ms. Nothing is redrawn when there is no order or the stored value is
            // zero or less.
            OrderBean.OrderDataBean order = this.order;
            if (order != null && Long.parseLong(order.getOrder_remaining_time()) > 0) {
                long remaining = Long.parseLong(this.order.getOrder_remaining_time()) - now;
                countdown.updateShow(remaining);
            }
        }
    }

    /**
     * 绑定下方按钮事件
     */
    public final void bindActionClick(OrderBean.OrderDataBean order, OrderBean.OrderDataBean.CarInfoBean car, OrderOutsideCarAdapter.ViewHolder holder, int position) {
        // 提车合同（空字符串-不显示，1-生成提车合同，2-修改提车合同，3-查看提车合同）
        String contractLabel = "";
        // take_car_contract_btn values "1", "2" and "3" map to the generate, modify and view
        // labels. An empty value or any other value leaves the label empty, which hides the
        // contract row in the popup.
        if (StringUtils.isNotEmpty(car.getTake_car_contract_btn())) {
            String take_car_contract_btn = car.getTake_car_contract_btn();
            switch (take_car_contract_btn) {
                case "1":
                    contractLabel = "生成提车合同";
                    break;
                case "2":
                    contractLabel = "修改提车合同";
                    break;
                case "3":
                    contractLabel = "查看提车合同";
                    break;
            }
        }

        // 凭证（1-查看凭证，2-上传凭证）
        String certificateLabel = "";
        // is_transfer 1 gives the view-certificate label and 2 the upload label. Any other value
        // leaves it empty, which hides the certificate row.
        int is_transfer = car.getIs_transfer();
        switch (is_transfer) {
            case 1: // 查看凭证
                certificateLabel = "查看凭证";
                break;
            case 2: // 上传凭证
                certificateLabel = "上传凭证";
                break;
        }
        // 保存用于lambda
        String finalContractLabel = contractLabel;
        String finalCertificateLabel = certificateLabel;

        // The two labels are fixed when the row is bound, while the other popup flags are read
        // from the car each time the popup opens.
        holder.unusedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActionPopup(finalContractLabel, car, finalCertificateLabel, order, position, holder, v);
            }
        });
    }

    /**
     * 点击下方按钮事件
     */
    private void onActionClicked(OrderBean.OrderDataBean.CarInfoBean car, OrderBean.OrderDataBean order, String contractLabel, int position, View v) {
        // Dispatches on the id of the tapped popup row. showActionPopup registers this handler on
        // all five rows, and each id matches one of them. After the switch the popup is dismissed,
        // except on the early return when pay_amount_check_not_ok is set, which leaves it open.
        switch (v.getId()) {
            case R.id.amount_detail_btn:
                Intent amountIntent = new Intent(activity, AmountDetailsActivity.class);
                amountIntent.putExtra("organ_id", order.getOrgan_id());
                amountIntent.putExtra("car_id", car.getCar_id());
                amountIntent.putExtra("order_id", order.getOrder_id());
                // Here car_order_id comes from the order's car list at the nested row position,
                // while the other extras come from car. Folded or expanded, nested positions index
                // car_info from its first entry.
                amountIntent.putExtra("car_order_id", order.getCar_info().get(position).getCar_order_id());
                amountIntent.putExtra("sign_status", car.getSign_status());
                amountIntent.putExtra("TYPE", 1);
                activity.startActivity(amountIntent);
                break;
            case R.id.refund_btn:
                // Refund needs both car_id and order_id. If either is empty, a toast reports the
                // bad data and no screen opens.
                if (StringUtils.isNotEmpty(car.getCar_id()) && StringUtils.isNotEmpty(car.getOrder_id())) {
                    Intent refundIntent = new Intent(activity, RefundApplyActivity.class);
                    refundIntent.putExtra("car_id", car.getCar_id());
                    refundIntent.putExtra("order_id", car.getOrder_id());
                    refundIntent.putExtra("car_order_id", car.getCar_order_id());
                    refundIntent.putExtra("TYPE", 1);
                    activity.startActivity(refundIntent);
                } else {
                    ToastUtils.show(activity, "数据有误：字段car_id 或order_id为空");
                }
                break;
            case R.id.after_sale_registration_btn:
                Intent afterSaleIntent = new Intent(activity, AfterSaleRegistrationApplyActivity.class);
                afterSaleIntent.putExtra("car_id", car.getCar_id());
                afterSaleIntent.putExtra("car_order_id", car.getCar_order_id());
                afterSaleIntent.putExtra("order_id", car.getOrder_id());
                afterSaleIntent.putExtra("order_source_type", "1");
                afterSaleIntent.putExtra("order_type", "1");
                // Request code 152 comes back to the host's onActivityResult. order_source_type
                // and order_type are always sent as "1".
                activity.startActivityForResult(afterSaleIntent, 152);
                break;
            case R.id.certificate_btn:
                // 1-查看凭证，2-上传凭证
                int is_transfer = car.getIs_transfer();
                // An is_transfer other than 1 or 2 opens nothing; the certificate row is hidden in
                // that case.
                if (is_transfer == 1) {
                    NewCarTransferInformationDetailActivity.start(activity, car.getCar_order_id(), car.getCar_id(), car.getOrder_id(), 1);
                } else if (is_transfer == 2) {
                    NewCarUploadTransferInformationActivity.start(activity, car.getCar_order_id(), car.getCar_id(), car.getOrder_id(), 1);
                }
                break;
            case R.id.take_car_contract_btn:
                // A non-empty pay_amount_check_not_ok message blocks the contract action and is
                // shown as a toast. A take_car_contract_notice is only shown and does not block.
                if (StringUtils.isNotEmpty(car.getPay_amount_check_not_ok())) {
                    ToastUtils.show(activity, car.getPay_amount_check_not_ok());
                    return;
                }
                if (StringUtils.isNotEmpty(car.getTake_car_contract_notice())) {
                    ToastUtils.show(activity, car.getTake_car_contract_notice());
                }
                // Reached only from the contract row, which is visible only when
                // take_car_contract_btn was "1", "2" or "3" at bind time.
                switch (car.getTake_car_contract_btn()) {
                    case "1":
                    case "2":
                        // Order type "1" asks for confirmation, then hands the request to the
                        // callback. Type "6" opens the contract editor with request code 150. Any
                        // other type does nothing.
                        if ("1".equals(order.getType())) {
                            DialogHelper.showCenteredConfirmDialog(activity, "温馨提醒",
                                    contractLabel.contains("修改") ? "是否重新生成批盟合同？" : "是否生成批盟提车合同",
                                    "取消", "确定", new DialogHelper.ChoiceListener() {
                                        @Override
                                        public void onCancel() {

                                        }

                                        @Override
                                        public void onConfirm() {
                                            // The loading dialog is shown before the request is
                                            // handed off, and this method does not close it.
                                            DialogHelper.showLoadingDialog(activity);
                                            HashMap<String, String> params = new HashMap<>();
                                            params.put("uid", YouCeKuApplication.getInstance().getUid());
                                            params.put("type", "1");
                                            params.put("order_cars_id", car.getCar_order_id());
                                            if (callback != null)
                                                callback.request("https://api.example/Youcarm1/WarehouseTwoAPI/make_take_car_contract", params);
                                        }
                                    });
                        } else if ("6".equals(order.getType())) {
                            Intent intent = new Intent(activity, TakeCarContractActivity.class);
                            intent.putExtra("car_order_id", car.getCar_order_id());
                            intent.putExtra("car_id", car.getCar_id());
                            intent.putExtra("take_car_contract_btn", car.getTake_car_contract_btn());
                            activity.startActivityForResult(intent, 150);
                        }
                        break;
                    case "3":
                        // Case "3" opens the stored contract URL, or shows a toast when the URL is
                        // empty.
                        if (StringUtils.isNotEmpty(car.getTake_car_contract_url())) {
                            Intent contractIntent = new Intent(activity, ContractActivity.class);
                            contractIntent.putExtra("car_contract_url", car.getTake_car_contract_url());
                            activity.startActivity(contractIntent);
                        } else {
                            ToastUtils.show(activity, "合同路径获取失败");
                        }
                        break;
                }
                break;
        }
        // Runs after every branch that does not return early, so a handled tap also closes the
        // popup.
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    /**
     * Builds a new popup from item_action_dialog on each tap and stores it in popupWindow. Each of
     * the five rows shows only when its label is non-empty or its car flag is "1". All rows share
     * one listener, which forwards the tapped view with this call's car, order, contract label and
     * position to onActionClicked.
     */
    private void showActionPopup(String contractLabel,
                    OrderBean.OrderDataBean.CarInfoBean car,
                                               String certificateLabel,
                                               OrderBean.OrderDataBean order,
                                               int position,
                                               OrderOutsideCarAdapter.ViewHolder holder,
                                               View v) {


        // 加载 PopupWindow 的布局
        View view = LayoutInflater.from(activity).inflate(R.layout.item_action_dialog, null, false);
        // 初始化控件
        RelativeLayout contractRlyt = view.findViewById(R.id.take_car_contract_btn);
        RelativeLayout certificateRlyt = view.findViewById(R.id.certificate_btn);
        RelativeLayout refundBtn = view.findViewById(R.id.refund_btn);
        RelativeLayout amountDetailBtn = view.findViewById(R.id.amount_detail_btn);
        RelativeLayout afterSiteRegistrationBtn = view.findViewById(R.id.after_sale_registration_btn);
        // 点击事件
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionClicked(car, order, contractLabel, position, v);
            }
        };
        // 设置有无
        TextView contractTv = view.findViewById(R.id.take_car_contract);
        if (StringUtils.isNotEmpty(contractLabel)) {
            contractRlyt.setVisibility(View.VISIBLE);
            contractTv.setText(contractLabel);
        } else {
            contractRlyt.setVisibility(View.GONE);
        }
        if(StringUtils.isNotEmpty(car.getShow_registration()) && "1".equals(car.getShow_registration())){
            afterSiteRegistrationBtn.setVisibility(View.VISIBLE);
        }else{
            afterSiteRegistrationBtn.setVisibility(View.GONE);
        }
        TextView certificateTv = view.findViewById(R.id.certificate_tv);
        if (StringUtils.isNotEmpty(certificateLabel)) {
            certificateRlyt.setVisibility(View.VISIBLE);
            certificateTv.setText(certificateLabel);
        } else {
            certificateRlyt.setVisibility(View.GONE);
        }
        if(StringUtils.isNotEmpty(car.getShow_money_detail()) && "1".equals(car.getShow_money_detail())){
            amountDetailBtn.setVisibility(View.VISIBLE);
        }else{
            amountDetailBtn.setVisibility(View.GONE);
        }
        if(StringUtils.isNotEmpty(car.getShow_return_money()) && "1".equals(car.getShow_return_money())){
            refundBtn.setVisibility(View.VISIBLE);
        }else{
            refundBtn.setVisibility(View.GONE);
        }
        // 设置点击事件
        contractRlyt.setOnClickListener(mOnClickListener);
        certificateRlyt.setOnClickListener(mOnClickListener);
        refundBtn.setOnClickListener(mOnClickListener);
        amountDetailBtn.setOnClickListener(mOnClickListener);
        afterSiteRegistrationBtn.setOnClickListener(mOnClickListener);


        // The popup is 450 px wide and opens below the trigger view, with its left edge 150 px to
        // the left of the trigger's left edge.
        int widthOffset = -150; // 向左偏移的像素
        // 初始化 PopupWindow
        popupWindow = new PopupWindow(view, 450, RecyclerView.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popup_window_anim1);
        popupWindow.setTouchable(true);
        // Returning false lets every touch pass on to the popup's own views.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 显示 PopupWindow
        popupWindow.showAsDropDown(holder.unusedText, widthOffset, 0);
    }

    /**
     * Created without a Looper argument, so it posts to the thread that built the adapter. That
     * must be the main thread, because refreshRunnable changes views and calls
     * notifyDataSetChanged.
     */
    public final Handler handler = new Handler();

    /**
     * For each registered holder, compares now with the order's deadline. An expired order gets
     * its remaining time set to "0", leaves the registry and triggers a full redraw, so status "5"
     * rows then show zeros; a live one redraws its countdown. The size check before the lock is a
     * quick exit when nothing is registered.
     */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (holdersById.size() == 0) {
                return;
            }
            synchronized (holdersById) {
                long now = System.currentTimeMillis();
                for (int i = 0; i < holdersById.size(); i++) {
                    int id = holdersById.keyAt(i);
                    ViewHolder holder = holdersById.get(id);
                    // The comparison uses >=, so an order is treated as expired when now equals
                    // its deadline. For example, deadline 50,000 and now 50,000.
                    if (now >= Long.parseLong(holder.getOrder().getOrder_remaining_time())) {
                        // 到期
                        holder.getOrder().setOrder_remaining_time("0");
                        // 停止更新
                        holdersById.remove(id);
                        notifyDataSetChanged();
                    } else {
                        holder.updateCountdown(now);
                    }
                }
            }
        }
    };

    public Timer refreshTimer;

    /**
     * Starts as true so the first startTimer call goes ahead; it stays false while a timer is
     * scheduled.
     */
    public boolean timerStopped = true;

    /**
     * Does nothing while a timer is already running. Otherwise it cancels any old timer and
     * schedules a new one that posts refreshRunnable with no initial delay and then every 10 ms.
     * The Timer thread only posts; all view work runs on the handler's thread.
     */
    public void startTimer() {
        if (!timerStopped) {
            return;
        }
        if (Objects.nonNull(refreshTimer)) {
            refreshTimer.cancel();
        }
        timerStopped = false;
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(refreshRunnable);
            }
        }, 0, 10);
    }

    /**
     * Cancels the timer and removes ticks already posted but not yet run, so no tick runs after
     * this returns. A later startTimer call can restart it.
     */
    public void stopTimer() {
        timerStopped = true;
        if (Objects.nonNull(refreshTimer)) {
            refreshTimer.cancel();
        }
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * Removes the row's entry only while its order still has a positive remaining time. The order
     * id must parse as an int; otherwise the exception is printed and nothing is removed.
     */
    public void unregisterHolder(ViewHolder holder) {
        OrderBean.OrderDataBean order = holder.getOrder();
        if (!Objects.isNull(order)) {
            if (Long.parseLong(order.getOrder_remaining_time()) > 0) {
                try {
                    holdersById.remove(Integer.parseInt(order.getOrder_id()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Implemented by the host to send the contract-generation request; it receives the full URL
     * and the form parameters.
     */
    public interface Requester {
        void request(String url, HashMap<String, String> params);
    }

}
