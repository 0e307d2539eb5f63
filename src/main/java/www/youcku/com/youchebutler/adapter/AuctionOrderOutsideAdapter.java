/*
 * Shows a list of auction orders, one row per order. Each row has a header with the type icon,
 * date, car count, prices, status, contract state and curator badge, and below it a nested,
 * non-scrolling list of the order's cars built by an anonymous AuctionInsideCarAdapter subclass.
 * Tapping a row or a car opens the order detail screen. A car's pay-money view opens amount
 * allocation, and its after-sale view opens a web progress page. A car whose show_more is "1" gets
 * a popup whose entries open the transfer, refund, amount-detail or after-sale registration
 * screens. All holders share one PopupWindow field: showMorePopup replaces it and onMoreItemClick
 * dismisses the current one. Allocation and registration are started for result with request codes
 * 128 and 152, so the host Activity receives those results.
 */
package www.youcku.com.youchebutler.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.HtmlUtil;
import unnamed.AppUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.WebViewActivity;
import www.youcku.com.youchebutler.activity.mine.AfterSaleRegistrationApplyActivity;
import www.youcku.com.youchebutler.activity.mine.AmountDetailsActivity;
import www.youcku.com.youchebutler.activity.mine.RefundApplyActivity;
import www.youcku.com.youchebutler.activity.mine.auction.AuctionAllocationDialogActivity;
import www.youcku.com.youchebutler.activity.mine.auction.AuctionOrderDetailActivity;
import www.youcku.com.youchebutler.activity.mine.auction.TransferInformationDetailActivity;
import www.youcku.com.youchebutler.activity.mine.auction.UploadTransferInformationActivity;
import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.bean.AuctionOrderBean;
import www.youcku.com.youchebutler.view.CustomLinearLayoutManager;

/**
 * 竞拍订单外层列表
 */
public class AuctionOrderOutsideAdapter extends RecyclerView.Adapter<AuctionOrderOutsideAdapter.ViewHolder> {

    /**
     * Used as the context for inflating views and building intents, and as the caller that starts
     * every screen, including the two started for result.
     */
    private final Activity activity;
    /**
     * May be null, and getItemCount then reports zero rows. addOrders calls addAll on this list,
     * so before paging it must hold a non-null list that supports adding.
     */
    private List<AuctionOrderBean.OrderDataBean> orders;
    /**
     * Holds only the most recently shown "more" popup, whichever holder opened it, so
     * onMoreItemClick can dismiss it.
     */
    private PopupWindow popupWindow;

    /**
     * The list is kept by reference, so later changes to the caller's list show up after the next
     * notify call.
     */
    public AuctionOrderOutsideAdapter(Activity activity, int orderType, List<AuctionOrderBean.OrderDataBean> orders) {

        this.activity = activity;
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, and RecyclerView only pools holders by view type.
        // A holder is therefore never reused for a different position, and onCreateViewHolder
        // ignores the type.
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout root's own layout params are not resolved
        // against the RecyclerView.
        View view = View.inflate(activity, R.layout.item_auction_order, null);

        return new ViewHolder(view);
    }

    public void addOrders(List<AuctionOrderBean.OrderDataBean> orders) {
        // Appends a further page after the existing orders and rebinds every row, not just the new
        // ones.
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    public void setOrders(List<AuctionOrderBean.OrderDataBean> orders) {
        // Replaces the reference outright; passing null empties the list because getItemCount
        // guards against it.
        this.orders = orders;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Captured as final so the row click opens the order bound at this moment.
        final AuctionOrderBean.OrderDataBean order = orders.get(position);
        holder.bind(order, position);
        holder.itemView.setOnClickListener(view -> {
            openOrderDetail(order, view);
        });
    }

    private void openOrderDetail(AuctionOrderBean.OrderDataBean order, View view) {
        // Passes order_id, organ_id and is_curator, which the detail screen reads as extras.
        String orderId = order.getOrder_id();

        Intent intent = new Intent(activity, AuctionOrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("organ_id", order.getOrgan_id());
        intent.putExtra("is_curator",order.getIs_curator());
        activity.startActivity(intent);
    }

    /**
     * Caches the row's views plus the order and car list from the latest bind. The nested car
     * adapter reads that car list back at its own bind time through getCarInfos.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout headerLayout;
        public TextView orderType;
        public TextView addTime;
        public TextView carCount;
        public TextView priceText;
        public RecyclerView carList;
        public TextView curatorBadge;
        public TextView statusText;
        public TextView contactText;
        public ImageView typeIcon;
        public RelativeLayout moreLayout;
        public TextView contractStatus;
        private AuctionOrderBean.OrderDataBean order;
        private List<AuctionOrderBean.OrderDataBean.CarInfoBean> carInfos;

        public ViewHolder(View itemView) {
            super(itemView);
            headerLayout = itemView.findViewById(R.id.layout_title);
            typeIcon = itemView.findViewById(R.id.icon_type);  // 车辆类型图标
            orderType = itemView.findViewById(R.id.order_type); // 订单类型
            addTime = itemView.findViewById(R.id.add_time);     // 下单日期
            carCount = itemView.findViewById(R.id.car_count);   // 车辆总数
            priceText = itemView.findViewById(R.id.price_text); // 订单总价

            carList = itemView.findViewById(R.id.car_list); // 车辆列表
            curatorBadge = itemView.findViewById(R.id.label_curator); // is_curator 标签

            statusText = itemView.findViewById(R.id.status_text);    // 订单状态
            contactText = itemView.findViewById(R.id.contact_text);  // 联系人

            moreLayout = itemView.findViewById(R.id.more_layout);  // 更多

            contractStatus = itemView.findViewById(R.id.tv_contract_status);  // 合同状态
        }

        public void bind(AuctionOrderBean.OrderDataBean order, int position) {
            // Stored before the inner adapter is built, because the inner onBindViewHolder reads
            // carInfos later, when the nested list binds.
            this.order = order;
            carInfos = order.getCar_info();

            String status = order.getStatus();  // 竞拍列表根据订单状态显示不同颜色

            // Statuses "1" and "5" turn the status red and "2" and "4" grey. Any other value
            // leaves the view's current text colour unchanged.
            switch (status) {
                case "1":
                case "5":
                    statusText.setTextColor(Color.parseColor("#F83330"));
                    break;

                case "2":
                case "4":
                    statusText.setTextColor(Color.parseColor("#666666"));
                    break;
                default:
                    break;
            }

            String orderTypeString = order.getOrder_type();
            orderType.setText(orderTypeString);

            // && binds tighter than ||, so this is true when status is "1" or "3". For example,
            // "3" passes through the right-hand test alone.
            if (StringUtils.isNotEmpty(status) && "1".equals(status) || "3".equals(status)) {
                // 状态为1和3时附带 days_desc
                if (StringUtils.isNotEmpty(order.getDays_desc())) {
                    // 下单日期
                    String text = order.getAdd_time() + "  (" + order.getDays_desc() + ")";
                    // For example, add_time A and days_desc B display as "A  (B)". days_color 1
                    // paints it red, and any other value paints it light grey. Only this branch
                    // sets the date colour.
                    addTime.setText(text);
                    if (1 == order.getDays_color()) {
                        addTime.setTextColor(Color.parseColor("#F83330"));
                    } else {
                        addTime.setTextColor(Color.parseColor("#CCCCCC"));
                    }
                } else {
                    // 下单日期
                    addTime.setText(order.getAdd_time());
                }
            } else {
                // 下单日期
                addTime.setText(order.getAdd_time());
            }

            // 车辆总数，带html样式
            String carCountHtmlString = "共 <font color='#FF8F00'><big>" + order.getCar_total_count() + "</big></font> 辆车";
            // For example, a car_total_count of 3 shows as "共 3 辆车", with the 3 enlarged in
            // orange.
            carCount.setText(HtmlUtil.fromHtml(carCountHtmlString));

            statusText.setText(order.getStatus_desc());

            // is_curator 为1时显示标签
            if (StringUtils.isNotEmpty(order.getIs_curator()) && "1".equals(order.getIs_curator())) {
                curatorBadge.setVisibility(View.VISIBLE);
            } else {
                curatorBadge.setVisibility(View.GONE);
            }

            // 合同状态
            String contract_status = order.getContract_status();
            // Only "0" to "3" are handled. Any other value leaves the contract text and colour as
            // they were.
            switch (contract_status) {
                case "0":
                    // 未生成
                    contractStatus.setText("未生成");
                    contractStatus.setTextColor(Color.parseColor("#666666"));
                    break;
                case "1":
                    // 未签署
                    contractStatus.setText("未签署");
                    contractStatus.setTextColor(Color.parseColor("#666666"));
                    break;
                case "2":
                    // 已签署
                    contractStatus.setText("已签署");
                    contractStatus.setTextColor(Color.parseColor("#F86B0D"));
                    break;
                case "3": // 已失效
                    contractStatus.setText("已失效");
                    contractStatus.setTextColor(Color.parseColor("#666666"));
                    break;
            }

            // Wraps the contact in brackets after a leading space, so it reads as a suffix next to
            // the status.
            contactText.setText(" (客户信息：" + order.getOrgan_contact() + ")");  // 联系人

            // 订单总价 和 已付款 金额
            String orderPrice = order.getCars_price();
            String orderPriceYuan = "00";
            String orderPriceJiao = "00";
            // Splits on a literal dot (the regex is escaped). "1234.50" gives yuan "1234" and jiao
            // "50". "1234" yields one element, so yuan becomes the whole string and jiao keeps
            // "00", showing 1234.00. In "1.2.3" only "1" and "2" are used.
            String []orderPriceArr = orderPrice.split("\\.");

            if (orderPriceArr.length > 1) {
                orderPriceYuan = orderPriceArr[0];
                orderPriceJiao = orderPriceArr[1];
            } else {
                orderPriceYuan = order.getCars_price();
            }

            String paid = order.getPaied_total_amount();
            String paidYuan = "00";
            String paidJiao = "00";
            String []paidArr = paid.split("\\.");

            // The paid amount is split the same way as the order price. For example, "500"
            // displays as 500.00.
            if (paidArr.length > 1) {
                paidYuan = paidArr[0];
                paidJiao = paidArr[1];
            } else {
                paidYuan = order.getPaied_total_amount();
            }


            // 订单总价 带html样式
            String orderPriceHtmlString = "订单总价: <font color='#FF8F00'><big>¥ " +
                    orderPriceYuan + ".</big>" + orderPriceJiao + "</font> (已付 <font color='#FF8F00'><big>¥ " +
                    paidYuan + ".</big>" + paidJiao + "</font>)";

            // The yuan part and the dot are enlarged while the decimals stay normal size, both in
            // orange. For example, price "1234.50" paid "500" reads "订单总价: ¥ 1234.50 (已付 ¥
            // 500.00)".
            priceText.setText(HtmlUtil.fromHtml(orderPriceHtmlString));
            String type = order.getType();
            // Types "1", "2" and "5" share one tag image, "3" and "4" use the auction tag, and "6"
            // has its own. Any other type leaves the icon's visibility and background untouched.
            switch (type) {
                case "1":
                case "2":
                case "5":
                    // 这三种类型背景图一样
                    typeIcon.setVisibility(View.VISIBLE);
                    typeIcon.setBackgroundResource(R.mipmap.shape_tag_pimuser_value);
                    break;
                case "3":
                case "4":
                    typeIcon.setVisibility(View.VISIBLE);
                    typeIcon.setBackgroundResource(R.mipmap.tag_auction);
                    break;
                case "6":
                    typeIcon.setVisibility(View.VISIBLE);
                    typeIcon.setBackgroundResource(R.mipmap.shape_tag_jmuser_value);
                    break;
            }

            // When there is no car list, the method returns before a new adapter is attached, and
            // carList's previous adapter is removed first.
            if (carInfos == null) {
                carList.setAdapter(null);
                return;
            }

            // A fresh inner adapter is built on every bind, with the order status passed in. Its
            // onBindViewHolder is overridden to add car-level click handling after the base
            // binding runs.
            final AuctionInsideCarAdapter adapter = new AuctionInsideCarAdapter(activity, carInfos, status) {

                @Override
                public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);

                    // Reads through the outer holder, so it sees the car list from this holder's
                    // latest bind rather than one captured earlier.
                    if (AuctionOrderOutsideAdapter.ViewHolder.this.getCarInfos() == null || AuctionOrderOutsideAdapter.ViewHolder.this.getCarInfos().size() == 0) {
                        return;
                    }

                    // Guards against positions the current car list does not contain, for example
                    // after the outer holder was rebound to an order with fewer cars.
                    if (position >= 0 && position < AuctionOrderOutsideAdapter.ViewHolder.this.getCarInfos().size()) {
                        AuctionOrderBean.OrderDataBean.CarInfoBean carInfo = AuctionOrderOutsideAdapter.ViewHolder.this.getCarInfos().get(position);

                        String showMore = carInfo.getShow_more();
                        if (StringUtils.isNotEmpty(showMore) && "1".equals(showMore)) {
                            // 显示更多按钮
                            AuctionOrderOutsideAdapter.ViewHolder.this.bindMoreAction(order, carInfo, holder, position);
                        } else {
                            // When show_more is "1", bindMoreAction sets only the click listener
                            // and does not change extraText's visibility.
                            holder.extraText.setVisibility(View.GONE);
                        }

                        // Tapping a car opens the same order detail as tapping the outer row.
                        holder.itemView.setOnClickListener(view -> openOrderDetail(order, view));

                        // Read from the order's own car list, the same list carInfos was taken
                        // from in bind, at the same index.
                        AuctionOrderBean.OrderDataBean.CarInfoBean tempCarInfo = order.getCar_info().get(position);

                        // 金额分配
                        holder.payMoneyView.setOnClickListener(view -> {
                            openAllocation(tempCarInfo, order, view);
                        });

                        // 售后进度
                        holder.afterSaleView.setOnClickListener(view -> {
                            openSalesProgress(order, carInfo, view);
                        });
                    }
                }

                // 售后进度
                private void openSalesProgress(AuctionOrderBean.OrderDataBean orderInfo, AuctionOrderBean.OrderDataBean.CarInfoBean carInfo, View v) {
                    // The page is addressed by the app base URL plus the user id from the
                    // application instance, the order number and the car id as query parameters.
                    String url = AppUtils.getBaseUrl() +  "Mobile/CarDetail/sales_progress?uid=" + YouCeKuApplication.getInstance().getUid() +
                                 "&order_no=" + orderInfo.getOrder_no() +
                                 "&car_id=" + carInfo.getCar_id();

                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("title", "售后进度");
                    intent.putExtra("url", url);

                    activity.startActivity(intent);
                }
                // Sends the car's amounts, identifiers and picture, plus the order's organ_id,
                // order_no and order_id, to the allocation screen. It is started with request code
                // 128 so the host Activity gets the result.
                private void openAllocation(AuctionOrderBean.OrderDataBean.CarInfoBean carInfo, AuctionOrderBean.OrderDataBean order, View v) {
                    Intent intent = new Intent(activity, AuctionAllocationDialogActivity.class);

                    intent.putExtra("vin", carInfo.getVin());
                    intent.putExtra("amount_paid", carInfo.getAmount_paid());

                    intent.putExtra("remaining_allocation_amount", carInfo.getRemaining_allocation_amount());
                    intent.putExtra("plate_number", carInfo.getPlate_number());
                    intent.putExtra("pic_main", carInfo.getPic_main());

                    intent.putExtra("deal_price", carInfo.getDeal_price());
                    intent.putExtra("type_name", carInfo.getType_name());
                    intent.putExtra("service_charge", carInfo.getService_charge());
                    intent.putExtra("hand_price", carInfo.getHand_price());
                    intent.putExtra("car_id", carInfo.getCar_id());
                    intent.putExtra("car_order_id", carInfo.getCar_order_id());

                    intent.putExtra("organ_id", order.getOrgan_id());
                    intent.putExtra("order_no", order.getOrder_no());

                    intent.putExtra("result_code", 0);
                    intent.putExtra("order_id", order.getOrder_id());

                    activity.startActivityForResult(intent, 128);
                }
                // Same behaviour as the outer adapter's openOrderDetail; calls made inside this
                // anonymous class resolve to this copy.
                private void openOrderDetail(AuctionOrderBean.OrderDataBean order, View view) {
                    String orderId = order.getOrder_id();

                    Intent intent = new Intent(activity, AuctionOrderDetailActivity.class);
                    intent.putExtra("order_id", orderId);
                    intent.putExtra("organ_id", order.getOrgan_id());
                    intent.putExtra("is_curator",order.getIs_curator());
                    activity.startActivity(intent);
                }
            };

            // Scrolling is turned off so the nested car list never scrolls inside the outer list.
            CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(activity);
            customLinearLayoutManager.setScrollEnabled(false);

            carList.setLayoutManager(customLinearLayoutManager);
            carList.setHasFixedSize(true);
            carList.setAdapter(adapter);
        }

        /**
         * 查看更多按钮
         * @param order 订单信息
         * @param carInfo 车辆信息
         * @param position 当前订单车辆列表第几个车位
         */
        private void bindMoreAction(AuctionOrderBean.OrderDataBean order, AuctionOrderBean.OrderDataBean.CarInfoBean carInfo, AuctionInsideCarAdapter.ViewHolder holder, int position) {
            // is_transfer 1 gives "查看凭证" and 2 gives "上传凭证". Any other value gives an empty label,
            // which makes showMorePopup hide the transfer entry.
            final String action;
            int is_transfer = carInfo.getIs_transfer(); // 转让信息状态 1查看凭证 2上传凭证
            switch (is_transfer) {
                case 1:
                    action = "查看凭证";
                    break;
                case 2:
                    action = "上传凭证";
                    break;
                default:
                    action = "";
                    break;
            }

            // The label is fixed at bind time, but a new popup is built on each tap.
            holder.extraText.setOnClickListener((view) -> {

                showMorePopup(carInfo, action, order, position, holder, view);
            });
        }

        private List<AuctionOrderBean.OrderDataBean.CarInfoBean> getCarInfos() {
            return carInfos;
        }

        private void onMoreItemClick(AuctionOrderBean.OrderDataBean.CarInfoBean carInfo, AuctionOrderBean.OrderDataBean order, int position, View view) {
            // Dispatches on the id of the popup entry that was tapped. Entries that match no case
            // still reach the dismissal below.
            switch (view.getId()) {
                case R.id.layout_more_tip: // 转让信息

                    // is_transfer is read again at tap time. Values other than 1 and 2 start
                    // nothing.
                    switch (carInfo.getIs_transfer()) {
                        case 1:
                            // 查看凭证
                            TransferInformationDetailActivity.launch(activity, order.getCar_info().get(position).getCar_order_id(), order.getCar_info().get(position).getCar_id(), order.getOrder_id());
                            break;
                        case 2:
                            // 上传凭证
                            UploadTransferInformationActivity.launch(activity, order.getCar_info().get(position).getCar_order_id(), order.getCar_info().get(position).getCar_id(), order.getOrder_id());
                            break;
                    }

                    break;

                case R.id.layout_more_refund:
                    // A refund needs a non-empty car_order_id; without it only a toast is shown
                    // and no screen opens.
                    if (StringUtils.isNotEmpty(order.getCar_info().get(position).getCar_order_id())) {
                        Intent intent = new Intent(activity, RefundApplyActivity.class);
                        intent.putExtra("car_id", carInfo.getCar_id());
                        intent.putExtra("order_id", order.getOrder_id());

                        intent.putExtra("from_auction", true);
                        intent.putExtra("car_order_id", order.getCar_info().get(position).getCar_order_id());
                        intent.putExtra("TYPE", 2);

                        activity.startActivity(intent);
                    } else {
                        ToastUtils.show(activity, "数据有误：字段car_order_id为空");
                    }
                    break;
                case R.id.layout_more_flow: // 金额明细

                    // Opens the amount details, passing the car's sign_status and the same TYPE 2
                    // as the refund screen.
                    Intent intent = new Intent(activity, AmountDetailsActivity.class);
                    intent.putExtra("organ_id", order.getOrgan_id());
                    intent.putExtra("car_id", carInfo.getCar_id());
                    intent.putExtra("order_id", order.getOrder_id());

                    intent.putExtra("car_order_id", order.getCar_info().get(position).getCar_order_id());

                    intent.putExtra("sign_status", carInfo.getSign_status());
                    intent.putExtra("TYPE", 2);

                    activity.startActivity(intent);
                    break;
                case R.id.layout_after_sale_registration_apply: // 售后登记
                    //  跳转售后登记
                    Intent intent_sh = new Intent(activity, AfterSaleRegistrationApplyActivity.class);
                    intent_sh.putExtra("car_id",carInfo.getCar_id());
                    intent_sh.putExtra("car_order_id",carInfo.getCar_order_id());

                    intent_sh.putExtra("order_id",carInfo.getOrder_id());
                    intent_sh.putExtra("order_source_type","2");
                    intent_sh.putExtra("order_type", "2");  // 竞拍2
                    activity.startActivityForResult(intent_sh, 152);
                    break;
                default:
                    break;
            }

            // Runs after every branch, so any tap on an entry closes the current popup.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

        private void showMorePopup(AuctionOrderBean.OrderDataBean.CarInfoBean carInfo, String action, AuctionOrderBean.OrderDataBean order, int position, AuctionInsideCarAdapter.ViewHolder holder, View view) {
            // A fresh popup view is inflated on each tap, so entry visibility reflects the car's
            // current flags.
            View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_auction_order_car_more, null, false);

            RelativeLayout hiddenItem = popupView.findViewById(R.id.layout_more_item);
            RelativeLayout itemTip = popupView.findViewById(R.id.layout_more_tip);
            RelativeLayout itemRefund = popupView.findViewById(R.id.layout_more_refund);
            RelativeLayout itemMoneyDetail = popupView.findViewById(R.id.layout_more_flow);
            RelativeLayout itemRegistration = popupView.findViewById(R.id.layout_after_sale_registration_apply);

            TextView tipText = popupView.findViewById(R.id.text_tip);
            // This entry is always hidden, so it never reaches the shared listener in practice.
            hiddenItem.setVisibility(View.GONE);

            // The registration, money-detail and refund entries each show only when their flag
            // equals "1"; null, empty or any other value hides them.
            if (StringUtils.isNotEmpty(carInfo.getShow_registration()) && "1".equals(carInfo.getShow_registration())) {
                // 是否显示售后登记按钮  1显示 其他隐藏
                itemRegistration.setVisibility(View.VISIBLE);
            } else {
                itemRegistration.setVisibility(View.GONE);
            }
            if (StringUtils.isNotEmpty(action)) {
                itemTip.setVisibility(View.VISIBLE);
                tipText.setText(action);
            } else {
                itemTip.setVisibility(View.GONE);
            }

            if (StringUtils.isNotEmpty(carInfo.getShow_money_detail()) && "1".equals(carInfo.getShow_money_detail())) {
                // 是否显示明细按钮  1显示 其他隐藏
                itemMoneyDetail.setVisibility(View.VISIBLE);
            } else {
                itemMoneyDetail.setVisibility(View.GONE);
            }

            if (StringUtils.isNotEmpty(carInfo.getShow_return_money()) && "1".equals(carInfo.getShow_return_money())) {
                // 是否显示售后回款按钮  1显示 其他隐藏
                itemRefund.setVisibility(View.VISIBLE);
            } else {
                itemRefund.setVisibility(View.GONE);
            }


            // One listener serves every entry, and onMoreItemClick tells them apart by view id.
            View.OnClickListener listener = (v) -> {
                onMoreItemClick(carInfo, order, position, v);
            };

            hiddenItem.setOnClickListener(listener);
            itemTip.setOnClickListener(listener);
            itemRefund.setOnClickListener(listener);
            itemMoneyDetail.setOnClickListener(listener);
            itemRegistration.setOnClickListener(listener);

            // The width is a fixed 450 pixels and the height wraps the content. Passing true makes
            // the popup focusable.
            popupWindow = new PopupWindow(popupView, 450, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            popupWindow.setAnimationStyle(2130771980);

            popupWindow.setTouchable(true);
            // Returning false lets every touch go on to the popup's normal handling.
            popupWindow.setTouchInterceptor((v, event) -> {
                return false;
            });

            // Gives the popup a fully transparent background drawable.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

            // Anchored below the tapped car's extraText and shifted 150 pixels to the left.
            popupWindow.showAsDropDown(holder.extraText, -150, 0);
        }
    }
}
