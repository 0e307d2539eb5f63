/*
 * Shows the details of one new-car order. onCreate reads the order id from the intent,
 * loadOrderDetails sends it with the user id to the presenter, and onDataLoaded hands a successful
 * response to showOrderDetails. That method fills the header fields, the contract row, the money
 * summaries and a car list adapter. The details are fetched again when the payment countdown ends,
 * after a contract is generated, when a started screen returns result code 128 or 210 with data,
 * and on a matching EventBus string event. The adapter is created on the first load and refreshed
 * after that, and it reads currentCarDetails, which showOrderDetails also sets.
 */
package www.youcku.com.youchebutler.activity.mine.newcar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AmountUtils;
import unnamed.DialogHelper;
import unnamed.HtmlUtil;
import unnamed.MessageBoxDialog;
import unnamed.NewCarOrderDetailPresenter;
import unnamed.NewCarOrderDetailView;
import unnamed.PermissionDialogUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.AppUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.AmountDetailsActivity;
import www.youcku.com.youchebutler.activity.mine.ContractActivity;
import www.youcku.com.youchebutler.activity.mine.NewCarRefundApplyActivity;
import www.youcku.com.youchebutler.adapter.OrderNewCarInsideAdapter;
import www.youcku.com.youchebutler.bean.HttpResponse;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.CustomLinearLayoutManager;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;

/**
 * 新车订单详情页面
 */
public class NewCarOrderDetailActivity extends MVPBaseActivity<NewCarOrderDetailView, NewCarOrderDetailPresenter> implements NewCarOrderDetailView {
    public TextView titleText;
    public RecyclerView carRecyclerView;
    /**
     * Set from the "order_id" extra in onCreate and sent with every details request; it stays null
     * if the extra is absent.
     */
    public String orderId;
    public RelativeLayout countdownLayout;
    public TextView orderNoText;
    public TextView orderStatusText;
    public TextView addTimeText;
    public TextView paymentMethodText;
    public TextView contractStatusText;
    public TextView orderTypeText;
    public TextView contractDescText;
    public TextView depositLabel;
    public TextView depositAmountText;
    public TextView countdownLabel;
    public TextView payableAmountText;
    public ImageView contractIcon;
    public TextView carTotalPriceText;
    public TextView otherFeeTotalText;
    public TextView orderTotalSummary;
    public RelativeLayout allocationLayout;
    public TextView amountDetailsButton;
    public TextView allocationButton;
    public TextView carCountText;
    public RelativeLayout organLayout;
    public TextView refundButton;
    public TextView organContactText;
    public CountdownView countdownView;

    public TextView mainFollowerLabel;// 主跟进标签
    public TextView mainFollowerText;//主跟进
    public TextView followPersonLabel;//次跟进标签
    public TextView followPersonText;// 次跟进

    /**
     * Made visible only when the loaded order has is_main equal to "2".
     */
    public ImageView mainTagIcon;


    /**
     * Puts the id into the "order_id" extra that onCreate requires; without a non-empty id the
     * screen shows a toast and never loads.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, NewCarOrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    /**
     * Looks up every view from the given root, which onCreate passes as the window decor view
     * after setContentView. It must run before any other method touches these fields, or they are
     * still null.
     */
    public final void bindViews(View view) {
        titleText = view.findViewById(R.id.tv_title);
        carRecyclerView = view.findViewById(R.id.rv_car_list);
        countdownLayout = view.findViewById(R.id.rl_countdown);
        orderNoText = view.findViewById(R.id.tv_order_no);
        orderStatusText = view.findViewById(R.id.tv_order_status);
        addTimeText = view.findViewById(R.id.tv_order_add_time);
        paymentMethodText = view.findViewById(R.id.tv_order_pay_method);
        contractStatusText = view.findViewById(R.id.tv_contract_status);
        orderTypeText = view.findViewById(R.id.tv_order_type);
        contractDescText = view.findViewById(R.id.tv_contract_desc);
        depositLabel = view.findViewById(R.id.tv_deposit_label);
        depositAmountText = view.findViewById(R.id.tv_deposit);
        countdownLabel = view.findViewById(R.id.tv_countdown_label);
        payableAmountText = view.findViewById(R.id.tv_payable);
        contractIcon = view.findViewById(R.id.iv_contract_icon);
        carTotalPriceText = view.findViewById(R.id.tv_car_total_price);
        otherFeeTotalText = view.findViewById(R.id.tv_other_fee_total);
        orderTotalSummary = view.findViewById(R.id.tv_order_total_summary);
        allocationLayout = view.findViewById(R.id.rl_allocation);
        amountDetailsButton = view.findViewById(R.id.tv_amount_details);
        allocationButton = view.findViewById(R.id.tv_allocation);
        carCountText = view.findViewById(R.id.tv_car_count);
        organLayout = view.findViewById(R.id.rl_organ_contact);
        refundButton = view.findViewById(R.id.tv_apply_refund);
        organContactText = view.findViewById(R.id.tv_organ_contact);
        countdownView = view.findViewById(R.id.countdownView);

        mainFollowerLabel = view.findViewById(R.id.tv_new_car_main_follow);
        mainFollowerText = view.findViewById(R.id.tv_new_car_main_follow_person);

        followPersonLabel = view.findViewById(R.id.tv_new_car_con_follow);
        followPersonText = view.findViewById(R.id.tv_new_car_con_follow_person);

        mainTagIcon = view.findViewById(R.id.iv_curator);

    }

    //从服务器加载订单详情
    public final void loadOrderDetails() {
        HashMap<String, String> data = new HashMap<>();
        data.put("uid", userId);
        data.put("order_id", orderId);
        // msg_id is forwarded only when the launching intent carried a non-empty one; otherwise
        // the request holds just uid and order_id.
        String msgId = getIntent().getStringExtra("msg_id");
        if (!TextUtils.isEmpty(msgId)) {
            data.put("msg_id", msgId);
        }
        // The loading dialog shown here is dismissed in onDataLoaded or onFailure, whichever the
        // presenter calls back.
        DialogHelper.showLoadingDialog(this);
        presenter.getOrderDetails("https://api.example/NewCarAPI/order_details", data);
    }

    //倒计时结束后回调
    private void onOrderExpired(CountdownView countdownView) {
        ToastUtils.show(this, "订单失效");
        loadOrderDetails();
    }

    @SuppressLint("SetTextI18n")
    public void showOrderDetails(HttpResponse.NewCarOrderDetailDefiniteData data) {
        HttpResponse.OrderDetails orderDetails = data.data.orderDetails;
        // A response without order details leaves every view as it was; nothing below runs.
        if (orderDetails == null) {
            return;
        }

        // When is_main is "2", the tag icon shows and both the refund and amount-details buttons
        // are hidden. The else branch does not make them visible again, so they keep whatever
        // visibility the layout or an earlier load gave them.
        if (StringUtils.isNotEmpty(orderDetails.is_main) && "2".equals(orderDetails.is_main)) {
            mainTagIcon.setVisibility(View.VISIBLE);
            refundButton.setVisibility(View.GONE);// 不让退款
            amountDetailsButton.setVisibility(View.GONE);//金额明细
        } else {
            mainTagIcon.setVisibility(View.GONE);
        }

        String status = orderDetails.status;
        // Only status "1" shows the countdown row and the payable text, which is this_payment
        // followed directly by amount_paid_desc.
        if ("1".equals(status)) {
            countdownLayout.setVisibility(View.VISIBLE);
            countdownLabel.setVisibility(View.VISIBLE);
            payableAmountText.setVisibility(View.VISIBLE);
            payableAmountText.setText("￥" + orderDetails.this_payment + orderDetails.amount_paid_desc);//应付已付
            // end_time is read as seconds remaining: "90" gives an end 90000 ms from now, so the
            // countdown starts with 90000 ms left. The end listener is attached again on every
            // load.
            long endTime = System.currentTimeMillis() + Long.parseLong(orderDetails.end_time) * 1000;
            countdownView.start(endTime - System.currentTimeMillis());
            countdownView.setOnCountdownEndListener(this::onOrderExpired);
        } else {
            countdownLayout.setVisibility(View.GONE);
            countdownLabel.setVisibility(View.GONE);
            payableAmountText.setVisibility(View.GONE);
        }
        orderNoText.setText(orderDetails.order_no);//订单号
        addTimeText.setText(orderDetails.add_time);//下单时间
        orderTypeText.setText(orderDetails.order_type);//订单类型
        paymentMethodText.setText(orderDetails.payment_method);//支付方式
        showContractStatus(orderDetails);
        // Contact text is name-tel, with -organ name appended only when organ_name is non-empty,
        // e.g. "A-123" or "A-123-B".
        organContactText.setText(orderDetails.organ_realname + "-" + orderDetails.organ_tel + (StringUtils.isNotEmpty(orderDetails.organ_name) ? ("-" + orderDetails.organ_name) : ""));
        //如果 牌照押金金额为0，则不显示
        if (AmountUtils.isEmpty(orderDetails.deposit_fo_licensing)) {
            depositAmountText.setVisibility(View.GONE);
            depositLabel.setVisibility(View.GONE);
        } else {
            depositLabel.setVisibility(View.VISIBLE);
            depositAmountText.setVisibility(View.VISIBLE);
            depositAmountText.setText("￥" + orderDetails.deposit_fo_licensing + orderDetails.deposit_fo_licensing_desc);
            // The tip dialog is bound only when the deposit row is shown.
            depositAmountText.setOnClickListener(this::showDepositTip);
        }

        //没有主次跟进人
        if (!AppUtils.isValidText(orderDetails.follow_person)) {
            mainFollowerText.setVisibility(View.GONE);
            mainFollowerLabel.setVisibility(View.GONE);
            followPersonText.setVisibility(View.GONE);
            followPersonLabel.setVisibility(View.GONE);
        } else {
            mainFollowerText.setVisibility(View.VISIBLE);
            mainFollowerLabel.setVisibility(View.VISIBLE);
            mainFollowerText.setText(orderDetails.main_follower + "-" + orderDetails.main_follower_tel);

            followPersonText.setVisibility(View.VISIBLE);
            followPersonLabel.setVisibility(View.VISIBLE);

            followPersonText.setText(orderDetails.follow_person + "-" + orderDetails.follow_person_tel);

        }
        // The handler captures this load's orderDetails; each reload replaces the listener, so a
        // tap always uses the latest record.
        organLayout.setOnClickListener(v -> {
            callOrganPhone(orderDetails, v);
        });
        orderStatusText.setText(orderDetails.order_status);
        // "#0.00" always gives two decimals and at least one integer digit: 12.5 becomes "12.50"
        // and 0.3 becomes "0.30". If other_fee_total fails to parse, the car total is skipped too
        // and keeps its previous text.
        try {
            //设置金额相关
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            //车辆附加费
            String totalExtraBigText = "";
            float otherfee = Float.parseFloat(orderDetails.other_fee_total);
            totalExtraBigText = "¥" + decimalFormat.format(otherfee);
            otherFeeTotalText.setText(totalExtraBigText);
            //车辆成交总价
            String totalBigText = "";
            float totalPrice = Float.parseFloat(orderDetails.car_total_price);
            totalBigText = "¥" + decimalFormat.format(totalPrice);
            carTotalPriceText.setText(totalBigText);
        } catch (Exception e) {
            ToastUtils.show(this, "部分数据有误");
        }
        //车辆数量
        String carTotalText = "共 <font color='#FF8F00'><big>" + orderDetails.count_car_num + "</big></font> 辆车";
        carCountText.setText(HtmlUtil.fromHtml(carTotalText));
        //订单总价
        try {
            String bigPriceText, smallPriceText;
            // Each amount is split at dots so only the integer part is enlarged. "1234.5" gives
            // "1234" and "50", and "1234" gives "1234" and "00". "1234.567" keeps "567", because
            // only one-digit fractions are padded.
            String[] prices = orderDetails.order_total_price.split("\\.");
            if (prices.length > 1) {
                bigPriceText = prices[0];
                smallPriceText = prices[1];
                if (smallPriceText.length() == 1) {
                    smallPriceText += "0";
                }
            } else {
                bigPriceText = orderDetails.order_total_price;
                smallPriceText = "00";
            }
            String bigAmountPaidText, smallAmountPaidText;
            // amount_paid follows the same rules. Any exception in this block shows an error toast
            // and leaves the summary text unchanged.
            String[] amountPaidStrings = orderDetails.amount_paid.split("\\.");
            if (amountPaidStrings.length > 1) {
                bigAmountPaidText = amountPaidStrings[0];
                smallAmountPaidText = amountPaidStrings[1];
                if (smallAmountPaidText.length() == 1) {
                    smallAmountPaidText += "0";
                }
            } else {//已付金额没有小数点
                bigAmountPaidText = orderDetails.amount_paid;
                smallAmountPaidText = "00";
            }
            String totalTextSpan = "订单总价:  <font color='#FF8F00'><big>¥ " + bigPriceText + ".</big>" + smallPriceText + " </font> " +
                    "(已付 <font color='#FF8F00'><big>¥ " + bigAmountPaidText + ".</big>" + smallAmountPaidText + "</font>)";
            orderTotalSummary.setText(HtmlUtil.fromHtml(totalTextSpan));
        } catch (Exception e) {
            ToastUtils.show(this, "订单金额出错");
            e.printStackTrace();
        }
        //车辆信息列表
        currentCarDetails = data.data.car_details;
        if (orderCarAdapter == null) {
            List<HttpResponse.Car_detail> car_details = data.data.car_details;
            // status and is_main reach the adapter only when it is first created; later loads pass
            // only the new car list through setCars.
            orderCarAdapter = new OrderNewCarInsideAdapter(this, car_details, status, orderDetails.is_main) {
                @Override
                public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // Bind still happens through super, but no listeners are attached when
                    // currentCarDetails is empty or the position falls outside it.
                    if (currentCarDetails == null || currentCarDetails.size() == 0) {
                        return;
                    }
                    if (position < 0 || position >= currentCarDetails.size()) {
                        return;
                    }
                    HttpResponse.Car_detail car_detail = currentCarDetails.get(position);
                    // Listeners are attached again on every bind, so a recycled holder always acts
                    // on the car now at its position.
                    holder.itemView.setOnClickListener(v -> onTransferClick(car_detail, v));//跳车辆详情
                    holder.remainingPaymentText.setOnClickListener(v -> onAllocationClick(car_detail, v));//跳分配
                    holder.unusedText.setOnClickListener(v -> onAmountDetailsClick(car_detail, v));//跳金额明细
                    holder.refundButton.setOnClickListener(v -> onRefundClick(car_detail, v));
                }

                private void onTransferClick(HttpResponse.Car_detail car_detail, View v) {
                    // distribution 1 opens the in-garage detail by car_id; any other value opens
                    // the new-car detail by n_c_id.
                    if (car_detail.distribution == 1) {
                        InGarageNewCarDetailActivity.launch(NewCarOrderDetailActivity.this.getContext(), car_detail.car_id);
                    } else {
                        NewCarDetailActivity.start(NewCarOrderDetailActivity.this.getContext(), car_detail.n_c_id);
                    }
                }

                // The per-car allocation sends distribution 1 plus the car's order ids, prices and
                // display fields. openAllocationDialog sends distribution 2 with order-level
                // amounts only.
                private void onAllocationClick(HttpResponse.Car_detail car_detail, View v) {
                    Intent intent = new Intent(NewCarOrderDetailActivity.this, NewCarAllocationDialogActivity.class);
                    intent.putExtra("order_type", 3);
                    intent.putExtra("distribution", 1);
                    intent.putExtra("organ_id", car_detail.organ_id);
                    intent.putExtra("order_id", car_detail.order_id);
                    intent.putExtra("car_order_id", car_detail.order_cars_id);//车辆订单号
                    intent.putExtra("car_id", car_detail.car_id);//车辆id
                    intent.putExtra("remaining_allocation_amount", car_detail.remaining_payment_amount);
                    intent.putExtra("amount_paid", car_detail.amount_paid);
                    intent.putExtra("pic_main", car_detail.pic);
                    intent.putExtra("vin", car_detail.vin);
                    intent.putExtra("car_color", car_detail.appearance_color);
                    intent.putExtra("type_name", car_detail.type_name);
                    intent.putExtra("deal_price", car_detail.deal_price);//成交价
                    intent.putExtra("other_fee", car_detail.other_fee);//附加费

                    startActivity(intent);
                }

                // Per-car amount details use type "1" and include the car order id;
                // openAmountDetails uses "2" without it.
                private void onAmountDetailsClick(HttpResponse.Car_detail car_detail, View v) {
                    Intent intent = new Intent(NewCarOrderDetailActivity.this.getContext(), AmountDetailsActivity.class);
                    intent.putExtra("TYPE", 3);
                    intent.putExtra("order_id", car_detail.order_id);
                    intent.putExtra("type", "1");
                    intent.putExtra("car_order_id", car_detail.order_cars_id);//车辆订单号
                    intent.putExtra("organ_id", car_detail.organ_id);
                    NewCarOrderDetailActivity.this.getContext().startActivity(intent);
                }

                // Per-car refund sends type "2" with car and car-order ids; openRefundApply sends
                // type "1" with only the order id.
                private void onRefundClick(HttpResponse.Car_detail car_detail, View v) {
                    Intent intent = new Intent(NewCarOrderDetailActivity.this.getContext(), NewCarRefundApplyActivity.class);
                    intent.putExtra("Constants.GET_TYPE", 3);
                    intent.putExtra("car_id", car_detail.car_id);
                    intent.putExtra("order_id", car_detail.order_id);
                    intent.putExtra("car_order_id", car_detail.order_cars_id);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                }

            };
            // Set once; every later load goes through the else branch and reuses this adapter.
            carRecyclerView.setAdapter(orderCarAdapter);
        } else {
            orderCarAdapter.setCars(data.data.car_details);
            orderCarAdapter.notifyDataSetChanged();
        }
        //设置金额分配相关的按钮
        if ("1".equals(orderDetails.status) || "5".equals(orderDetails.status)) {
            allocationLayout.setVisibility(View.GONE);
        } else {
            if (orderDetails.distribution == 1) {
                allocationLayout.setVisibility(View.GONE);
            } else {
                allocationLayout.setVisibility(View.VISIBLE);
                //如果订单金额剩余如果为0，就隐藏 分配按钮
                if (AmountUtils.isEmpty(orderDetails.order_remaining_payment_amount)) {
                    allocationButton.setVisibility(View.GONE);
                } else {
                    allocationButton.setVisibility(View.VISIBLE);
                }
                allocationButton.setOnClickListener(v -> openAllocationDialog(orderDetails, v));
                amountDetailsButton.setOnClickListener(v -> openAmountDetails(orderDetails, v));
            }
        }
        //退款
        refundButton.setOnClickListener(v -> openRefundApply(orderDetails, v));
    }


    /**
     * Bound to the deposit amount click; the View argument is ignored, which lets it serve as a
     * method reference for the listener.
     */
    private void showDepositTip(View v) {
        DialogHelper.showSimpleDialog(getContext(), 16, "温馨提示", "上牌押金单独收取不会算在订单价格中，在车辆完成过户并上传过户凭证审核通过后即可退还到账户余额中", "我知道了");
    }

    /**
     * 打开分配金额窗口
     */
    private void openAllocationDialog(HttpResponse.OrderDetails orderDetails, View view) {
        // Order-level allocation: distribution 2, the order's remaining amount and the amount
        // already paid; no car fields.
        Intent intent = new Intent(this, NewCarAllocationDialogActivity.class);
        intent.putExtra("order_type", 3);
        intent.putExtra("distribution", 2);
        intent.putExtra("organ_id", orderDetails.organ_id);
        intent.putExtra("order_id", orderDetails.order_id);
        intent.putExtra("remaining_allocation_amount", orderDetails.order_remaining_payment_amount);
        intent.putExtra("amount_paid", orderDetails.amount_paid);
        startActivity(intent);
    }

    /**
     * 跳转金额明细
     */
    private void openAmountDetails(HttpResponse.OrderDetails orderDetails, View view) {
        Intent intent = new Intent(getContext(), AmountDetailsActivity.class);
        intent.putExtra("TYPE", 3);
        intent.putExtra("order_id", orderDetails.order_id);
        intent.putExtra("type", "2");
        intent.putExtra("organ_id", orderDetails.organ_id);
        startActivity(intent);
    }

    /**
     * 申请退款
     */
    private void openRefundApply(HttpResponse.OrderDetails orderDetails, View view) {
        // The extra key is the literal string "Constants.GET_TYPE", as in the per-car refund.
        Intent intent = new Intent(getContext(), NewCarRefundApplyActivity.class);
        intent.putExtra("Constants.GET_TYPE", 3);
        intent.putExtra("order_id", orderDetails.order_id);
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    /**
     * An empty organ_tel only shows a toast. Otherwise a confirm dialog opens, confirm requests
     * CALL_PHONE, and only on grant is the call intent from AppUtils started. Cancel does nothing.
     */
    private void callOrganPhone(HttpResponse.OrderDetails orderDetailsLocal, View view) {
        if (TextUtils.isEmpty(orderDetailsLocal.organ_tel)) {
            ToastUtils.show(NewCarOrderDetailActivity.this, "沒有获取到号码");
            return;
        }
        DialogHelper.showCenteredConfirmDialog(NewCarOrderDetailActivity.this, "呼叫?", orderDetailsLocal.organ_tel, "取消", "呼叫", new DialogHelper.ChoiceListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                PermissionDialogUtils.requestPermission(NewCarOrderDetailActivity.this, android.Manifest.permission.CALL_PHONE, new PermissionDialogUtils.Callback() {
                    @Override
                    public void onGranted() {
                        Intent intent = AppUtils.createCallIntent(orderDetailsLocal.organ_tel);
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(NewCarOrderDetailActivity.this, "您拒绝了拨号权限，无法拨打号码");
                    }
                });
            }
        });
    }

    /**
     * Receives the reply to generateContract. For type 200 the object is cast to JSONObject, and
     * its own status decides between showing msg and reloading with a success toast. Other types
     * only dismiss the loading dialog, and a wrong object or missing key lands in the catch, which
     * shows the exception message.
     */
    @Override
    public void onResult(int type, Object object) {
        DialogHelper.dismissLoadingDialog();
        if (type == 200) {
            try {
                JSONObject jsonObject = ((JSONObject) object);
                int status = jsonObject.getInt("status");
                if (status != 200) {
                    ToastUtils.show(this, jsonObject.getString("msg"));
                } else {
                    loadOrderDetails();
                    ToastUtils.show(this, "生成成功");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(this, e.getMessage());
            }
        }
    }

    /**
     * Only dismisses the loading dialog; the message is not shown, and the screen keeps its
     * previous content.
     */
    @Override
    public void onFailure(int type, String message) {
        DialogHelper.dismissLoadingDialog();
    }

    /**
     * A non-200 status shows the server msg. Otherwise the response is cast to the order detail
     * subclass, so the presenter must deliver that type for this view.
     */
    @Override
    public void onDataLoaded(HttpResponse response) {
        DialogHelper.dismissLoadingDialog();
        if (response.status != 200) {
            ToastUtils.show(getContext(), response.msg);
        } else {
            showOrderDetails(((HttpResponse.NewCarOrderDetailDefiniteData) response));
        }
    }

    /**
     * 显示合同状态
     */
    public final void showContractStatus(HttpResponse.OrderDetails orderDetailsLocal) {
        // contract_type "0" to "3" map to fixed labels; any other value leaves the status text as
        // it was.
        switch (orderDetailsLocal.contract_type) {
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
        contractDescText.setText(orderDetailsLocal.contract_desc);
        // Only these exact descriptions get a click action: the view-contract text opens the
        // contract screen, and the two generate texts ask for confirmation first. Any other
        // description is greyed and gets the plain contract icon.
        if ("查看合同".equals(orderDetailsLocal.contract_desc)) {
            contractDescText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            contractDescText.setOnClickListener(v -> openContract(orderDetailsLocal, v));
        } else if ("生成合同".equals(orderDetailsLocal.contract_desc) || "重新生成合同".equals(orderDetailsLocal.contract_desc)) {
            contractDescText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            contractDescText.setOnClickListener(v -> confirmGenerateContract(orderDetailsLocal, v));
        } else {
            contractDescText.setTextColor(Color.parseColor("#999999"));
            contractIcon.setBackgroundResource(R.mipmap.ic_contract_bg);
        }
        // Status "5" or is_main "2" overrides everything above: fixed no-contract text, a light
        // color, the plain icon and no click action.
        if ("5".equals(orderDetailsLocal.status) || "2".equals(orderDetailsLocal.is_main)) {
            contractDescText.setText("无电子合同");
            contractDescText.setTextColor(Color.parseColor("#FDD3B7"));
            contractIcon.setBackgroundResource(R.mipmap.ic_contract_bg);
            contractDescText.setOnClickListener(null);
        }
    }

    //查看合同
    private void openContract(HttpResponse.OrderDetails orderDetailsLocal, View v) {
        // TYPE 3 is passed alongside the contract number.
        Intent intent = new Intent(this, ContractActivity.class);
        intent.putExtra("contract_no", orderDetailsLocal.contract_no);
        intent.putExtra("TYPE", 3);
        startActivity(intent);
    }

    //确定生成合同
    private void confirmGenerateContract(HttpResponse.OrderDetails orderDetailsLocal, View v) {

        // is_curator "1" blocks generation with a toast; per its message, only the main follower
        // may generate, while others can still view.
        if (StringUtils.isNotEmpty(orderDetailsLocal.is_curator) &&
                "1".equals(orderDetailsLocal.is_curator)) {
            ToastUtils.show(this, "生成合同只有主跟进人可操作，次跟进人可以查看合同");
            return;
        }

        // Back and outside taps are disabled, so the user must choose one of the two buttons.
        MessageBoxDialog dialog = new MessageBoxDialog(this);
        dialog.setTitle("生成合同");
        dialog.setMessage("是否确定要生成销售合同?");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setPositiveButton("生成", view -> generateContract(dialog, orderDetailsLocal, view));
        dialog.setNegativeButton("取消", view -> dismissContractDialog(dialog, view));
        dialog.show();
    }

    public static void dismissContractDialog(MessageBoxDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * The loading dialog shows before the confirm dialog closes. The endpoint travels inside the
     * map under "url", unlike loadOrderDetails, and the reply returns through onResult.
     */
    private void generateContract(MessageBoxDialog dialog, HttpResponse.OrderDetails orderDetails, View v) {
        DialogHelper.showLoadingDialog(this);
        dialog.dismiss();
        HashMap<String, String> data = new HashMap<>();
        data.put("order_id", orderDetails.order_id);
        data.put("url", "https://api.example/NewCarAPI/generate_contract");
        data.put("uid", userId);
        presenter.postData(data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent is ignored whatever its code; a reload happens only for 128
        // or 210.
        if (data == null) {
            return;
        }
        if (resultCode == 128 || resultCode == 210) {
            loadOrderDetails();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound and EventBus registered before the order id check, so onDestroy still
        // finds a registration even when the id is missing and the method returns early.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_car_order_detail);
        View decorView = getWindow().getDecorView();
        bindViews(decorView);
        // The isRegistered check keeps this instance from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        titleText.setText("订单详情");
        orderId = getIntent().getStringExtra("order_id");
        if (TextUtils.isEmpty(orderId)) {
            ToastUtils.show(getContext(), "缺少必要参数");
            return;
        }
        // The details request is issued before the list's layout manager is configured. The
        // manager has scrolling turned off, and rows get white dividers of the margin_middle
        // dimension.
        loadOrderDetails();
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
        layoutManager.setScrollEnabled(false);
        carRecyclerView.setLayoutManager(layoutManager);
        carRecyclerView.setHasFixedSize(true);
        carRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelOffset(R.dimen.margin_middle), Color.WHITE));
    }

    @Override
    public void onDestroy() {
        // Unregistering and clearing the end listener before stopping the countdown keep a late
        // expiry from calling onOrderExpired and starting a load after the screen is destroyed.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (countdownView != null) {
            countdownView.setOnCountdownEndListener(null);
            countdownView.stop();
        }
    }

    /**
     * Null until the first successful load creates it in showOrderDetails.
     */
    public OrderNewCarInsideAdapter orderCarAdapter;

    /**
     * The car list from the latest load; the adapter's bind code reads it to pick each row's
     * record.
     */
    private List<HttpResponse.Car_detail> currentCarDetails;

    /**
     * Receives String events on the main thread; only the new-car order refresh name reloads, and
     * any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String eventName) {

        switch (eventName) {
            case "NEW_CAR_ORDER_FRAGEMTN_REFRESH"://新车订单刷新事件
                loadOrderDetails();
                break;
            default:

                break;

        }
    }
}
