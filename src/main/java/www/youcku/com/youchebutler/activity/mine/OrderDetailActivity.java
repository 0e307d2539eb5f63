/*
 * Shows one order's details and lets staff act on the order and on each car in it. onCreate binds
 * the views and calls loadOrderDetail, which reads the order_id, msg_id and is_curator extras and
 * asks the presenter for the order. The presenter answers through showOrderDetail, showError or
 * showToast. showOrderDetail parses the JSON into OrderDetailBean, fills the header, contract, fee
 * and countdown views, and builds or refreshes the car list adapter. Row buttons and a per-car
 * popup open other screens or send contract requests. Many paths end in loadOrderDetail to refresh
 * the page: a countdown ending, a successful generation, an acknowledged dialog, or a child screen
 * returning result code 128, 149, 150 or 152.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AmountUtils;
import unnamed.DialogHelper;
import unnamed.HtmlUtil;
import unnamed.MessageBoxDialog;
import unnamed.OrderDetailPresenter;
import unnamed.OrderDetailView;
import unnamed.PermissionDialogUtils;
import unnamed.StringUtils;
import unnamed.AppUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.WebViewActivity;
import www.youcku.com.youchebutler.activity.carsource.CarDetailActivity;
import www.youcku.com.youchebutler.activity.mine.auction.NewCarTransferInformationDetailActivity;
import www.youcku.com.youchebutler.activity.mine.auction.NewCarUploadTransferInformationActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.TakeCarContractActivity;
import www.youcku.com.youchebutler.adapter.OrderInsideAdapter;
import www.youcku.com.youchebutler.bean.OrderBean;
import www.youcku.com.youchebutler.bean.OrderDetailBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.CustomLinearLayoutManager;
import www.youcku.com.youchebutler.view.DragScrollView;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;

/**
 * 订单详情
 */
@SuppressLint("NonConstantResourceId")
public class OrderDetailActivity extends MVPBaseActivity<OrderDetailView, OrderDetailPresenter>
        implements OrderDetailView {

    /**
     * View references are filled by bindViews in onCreate and stay null until then. Any code that
     * touches them, loadOrderDetail included, must run after binding.
     */
    public TextView titleText;
    public RecyclerView recyclerView;
    public TextView orderNoText;
    public TextView statusDescText;
    public TextView addTimeText;
    public TextView memberInfoText;
    public TextView orderTypeText;
    public TextView payTypeText;
    public TextView contractStatusText;
    public TextView contractActionText;
    public ImageView contractStatusIcon;
    public TextView carsTotalAmountText;
    public TextView mentionFeeText;
    public TextView concTotalAmountText;
    public TextView deliveryFeeText;
    public TextView otherFeeText;
    public TextView orderTotalText;
    public DragScrollView dragScrollView;
    public TextView carCountText;
    public RelativeLayout emptyLayout;
    public RelativeLayout contactLayout;
    public TextView curatorLabel;
    public TextView curatorNameText;
    public TextView secondCuratorLabel;
    public TextView secondCuratorNameText;
    public TextView transferDepositLabel;
    public TextView transferDepositText;
    /**
     * Shown only while the order status is "5". It counts down the server's remaining time and
     * reloads the page when it ends.
     */
    public CountdownView countdownView;
    public ImageView curatorTagImage;
    public RelativeLayout countdownLayout;

    /**
     * Holds the raw is_curator extra, read again on every loadOrderDetail. Only the value "1"
     * shows the curator tag.
     */
    public String isCurator;
    /**
     * Created once, on the first successful load. Later loads hand the new bean to it through
     * setOrderDetail instead of building a new adapter.
     */
    public OrderInsideAdapter orderInsideAdapter;
    /**
     * Holds the most recently parsed response. The row binder reads this field through the outer
     * instance, so rows bound after a refresh see the new car list.
     */
    public OrderDetailBean orderDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps must run in this order. bindViews has to come before loadOrderDetail because
        // loadOrderDetail sets curatorTagImage's visibility. The list setup can follow the request
        // because the answer arrives later through a callback.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        bindViews(getWindow().getDecorView());
        // 加载数据
        titleText.setText("订单详情");
        loadOrderDetail();
        // 配置recyclerview
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(this);
        // Turns off the list's own scrolling through the custom manager.
        customLinearLayoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(customLinearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Puts a white divider between rows, sized by the dp_to_px_15 dimension.
        recyclerView.addItemDecoration(
                new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL,
                        getResources().getDimensionPixelOffset(R.dimen.dp_to_px_15), Color.WHITE));// 添加分隔线
    }

    // 绑定控件
    public final void bindViews(View view) {
        // findViewById is called on the decor view, so an id missing from activity_order_detail
        // leaves its field null.
        titleText = view.findViewById(R.id.title_text);
        recyclerView = view.findViewById(R.id.recycler_view);
        orderNoText = view.findViewById(R.id.order_no_text);
        statusDescText = view.findViewById(R.id.status_desc_text);
        addTimeText = view.findViewById(R.id.add_time_text);
        memberInfoText = view.findViewById(R.id.member_info_text);
        orderTypeText = view.findViewById(R.id.order_type_text);
        payTypeText = view.findViewById(R.id.pay_type_text);
        contractStatusText = view.findViewById(R.id.contract_status_text);
        contractActionText = view.findViewById(R.id.contract_action_text);
        contractStatusIcon = view.findViewById(R.id.contract_status_icon);
        carsTotalAmountText = view.findViewById(R.id.cars_total_amount_text);
        mentionFeeText = view.findViewById(R.id.mention_fee_text);
        concTotalAmountText = view.findViewById(R.id.conc_total_amount_text);
        deliveryFeeText = view.findViewById(R.id.delivery_fee_text);
        otherFeeText = view.findViewById(R.id.other_fee_text);
        orderTotalText = view.findViewById(R.id.order_total_text);
        dragScrollView = view.findViewById(R.id.drag_scroll_view);
        carCountText = view.findViewById(R.id.car_count_text);
        emptyLayout = view.findViewById(R.id.empty_layout);
        contactLayout = view.findViewById(R.id.contact_layout);
        curatorLabel = view.findViewById(R.id.curator_label);
        curatorNameText = view.findViewById(R.id.curator_name_text);
        secondCuratorLabel = view.findViewById(R.id.second_curator_label);
        secondCuratorNameText = view.findViewById(R.id.second_curator_name_text);
        transferDepositLabel = view.findViewById(R.id.transfer_deposit_label);
        transferDepositText = view.findViewById(R.id.transfer_deposit_text);
        countdownView = view.findViewById(R.id.countdown_view);
        curatorTagImage = view.findViewById(R.id.curator_tag_image);
        countdownLayout = view.findViewById(R.id.countdown_layout);
    }

    /**
     * 方法：错处处理
     * 参数：errorCode 错误码，errorMessage 错误信息
     */
    @Override
    public void showError(int errorCode, String errorMessage) {
        // Closes the loading dialog opened by the request and shows only the message; errorCode is
        // not used.
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(this, errorMessage);
    }

    /**
     * 方法：显示数据
     * 参数：data 返回的数据（json）
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void showOrderDetail(Object data) {
        DialogHelper.dismissLoadingDialog();
        // The presenter must pass an org.json JSONObject here, or the cast throws
        // ClassCastException.
        JSONObject json = (JSONObject) data;
        // Converts the org.json object to a Gson tree by way of its string form, then maps that
        // tree onto OrderDetailBean.
        JsonObject jsonObject = new JsonParser().parse(json.toString()).getAsJsonObject();
        orderDetail = new Gson().fromJson(jsonObject, OrderDetailBean.class);
        OrderDetailBean.OrderDataBean orderData = orderDetail.getOrder_data();
        // 订单倒计时
        if (StringUtils.isNotEmpty(orderData.getStatus()) && "5".equals(orderData.getStatus())) {
            countdownLayout.setVisibility(View.VISIBLE);
            long currentTimestamp = System.currentTimeMillis();// 当前时间戳
            long futureTimestamp = currentTimestamp + (Long.parseLong(orderData.getOrder_remaining_time()) * 1000L);// 将来到期的时间戳
            long sub = futureTimestamp - System.currentTimeMillis();// 时间差
            countdownView.start(sub);
            // When the countdown ends, onCountdownEnd reloads the order, which may hide the
            // countdown or start it again.
            countdownView.setOnCountdownEndListener(this::onCountdownEnd);
        } else {
            countdownLayout.setVisibility(View.GONE);
        }
        // 加载成功
        orderNoText.setText(orderData.getOrder_no());
        addTimeText.setText(orderData.getAdd_time());
        orderTypeText.setText(orderData.getOrder_type());
        // Builds "name-mobile" and appends "-organ" only when the organ name is not empty.
        // Example: realname "A", mobile "123" and an empty organ give "A-123".
        memberInfoText.setText(
                orderData.getMember_realname() + "-" + orderData.getMember_mobile() + (StringUtils.isNotEmpty(orderData.getOrgan_name()) ? "-" + orderData.getOrgan_name() : ""));
        // Only "0" to "3" set text; any other value leaves the text from the layout or from the
        // previous load. A null status throws NullPointerException, as any switch on a null String
        // does.
        switch (orderData.getContract_status()) {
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
        payTypeText.setText(orderData.getPay_type());
        // The listener captures this load's orderData and is replaced on every reload.
        contactLayout.setOnClickListener(view -> callMember(orderData, view));// 拨打电话
        statusDescText.setText(orderData.getStatus_desc());
        // The two curator rows are shown only when second-curator info is present, and then both
        // rows are shown. Otherwise all four views are hidden, including the primary curator.
        if (StringUtils.isNotEmpty(orderData.getSecond_curator_info())) {
            curatorLabel.setVisibility(View.VISIBLE);
            secondCuratorLabel.setVisibility(View.VISIBLE);
            curatorNameText.setVisibility(View.VISIBLE);
            secondCuratorNameText.setVisibility(View.VISIBLE);
            curatorNameText.setText("" + orderData.getCurator_info());
            secondCuratorNameText.setText("" + orderData.getSecond_curator_info());
        } else {
            curatorLabel.setVisibility(View.GONE);
            secondCuratorLabel.setVisibility(View.GONE);
            curatorNameText.setVisibility(View.GONE);
            secondCuratorNameText.setVisibility(View.GONE);
        }
        // Starts with the server's button name; the branches below may replace the text or only
        // restyle it.
        contractActionText.setText(orderData.getContract_status_name());// 查看合同 生成合同
        // An order whose status description is "已失效" gets "无电子合同" in grey, whatever the contract
        // button name says.
        if (StringUtils.isNotEmpty(orderData.getStatus_desc()) && "已失效".equals(orderData.getStatus_desc())) {
            contractActionText.setText("无电子合同");
            contractActionText.setTextColor(Color.parseColor("#999999"));
            contractStatusIcon.setBackgroundResource(R.mipmap.icon_18);
        } else {
            if ("查看合同".equals(orderData.getContract_status_name())) {
                // Paint.setFlags replaces every existing paint flag with the underline flag alone.
                contractActionText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                contractActionText.setOnClickListener(view -> openContract(orderData, view));// 查看合同
            } else if ("生成合同".equals(orderData.getContract_status_name()) || "重新生成合同".equals(orderData.getContract_status_name())) {
                contractActionText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                contractActionText.setOnClickListener(view -> onContractButtonClick(orderData, view));
            } else {
                contractActionText.setTextColor(Color.parseColor("#999999"));
                contractStatusIcon.setBackgroundResource(R.mipmap.icon_18);
            }
        }
        // 计算金额
        try {
            // Uses two decimals with no grouping. Example: 1234.5 becomes "1234.50" and 0.5
            // becomes "0.50".
            NumberFormat numberFormat = new DecimalFormat("#0.00");
            // If any amount is null or not numeric, parseFloat throws and the catch shows
            // "部分数据有误". Fields set before the failing one show new values; the rest keep their old
            // text.
            float concTotalAmount = Float.parseFloat(orderData.getConc_total_amount());
            concTotalAmountText.setText("¥" + numberFormat.format(concTotalAmount));
            float mentionFee = Float.parseFloat(orderData.getTotal_mention_fee());
            mentionFeeText.setText("¥" + numberFormat.format(mentionFee));
            float deliveryFee = Float.parseFloat(orderData.getTotal_delivery_fee());
            deliveryFeeText.setText("¥" + numberFormat.format(deliveryFee));
            float otherFee = Float.parseFloat(orderData.getTotal_other_fee());
            otherFeeText.setText("¥" + numberFormat.format(otherFee));
            float total = Float.parseFloat(orderData.getCars_total_amount());
            carsTotalAmountText.setText("¥" + numberFormat.format(total));

            // 过户押金
            if (!AmountUtils.isEmpty(orderData.getTotal_ownership_transfer_deposit())) {
                transferDepositText.setVisibility(View.VISIBLE);
                transferDepositLabel.setVisibility(View.VISIBLE);
                float ownershipTransferDeposit = Float.parseFloat(orderData.getTotal_ownership_transfer_deposit());
                transferDepositText.setText("¥" + numberFormat.format(ownershipTransferDeposit));
            } else {
                transferDepositText.setVisibility(View.GONE);
                transferDepositLabel.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ToastUtils.show(this, "部分数据有误");
        }
        // 合计 (部分字体加大 字体颜色#FF8F00)
        String htmlOrderCount = "共 <font color='#FF8F00'>" + "<big>" + orderData.getCar_total_count() + "</big>" + "</font> " + "辆车";
        carCountText.setText(HtmlUtil.fromHtml(htmlOrderCount));
        // 订单总价  (部分字体加大 字体颜色#FF8F00)
        String html = "订单总价: " + " <font color='#FF8F00'>" + "<big>" + "¥ " + orderData.getOrder_total_amount() + "</big>" + " </font> " + "(已付 " + "<font color='#FF8F00'>" + "<big>" + "¥ " + orderData.getPaied_total_amount() + "</big>" + "</font>)";
        orderTotalText.setText(HtmlUtil.fromHtml(html));
        // 订单列表
        if (orderInsideAdapter == null) {
            // The anonymous subclass is created only on the first load. Its lambdas capture
            // orderData from that first load, while carInfoBean is read fresh from the outer
            // orderDetail field at each bind.
            orderInsideAdapter = new OrderInsideAdapter(this, orderDetail) {
                @Override
                public void onBindViewHolder(@NonNull OrderInsideAdapter.ViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // Returns after the base binding when the car list is null or empty, so no
                    // click handlers are attached.
                    if (OrderDetailActivity.this.orderDetail.getCars_data() == null || OrderDetailActivity.this.orderDetail.getCars_data().size() == 0) {
                        return;
                    }
                    // 判断position越界
                    if (position < 0 || position >= OrderDetailActivity.this.orderDetail.getCars_data().size()) {
                        // 越界直接return
                        return;
                    }
                    // The cast to Parcelable below requires CarInfoBean to implement Parcelable;
                    // otherwise it throws ClassCastException at click time.
                    OrderBean.OrderDataBean.CarInfoBean carInfoBean = OrderDetailActivity.this.orderDetail.getCars_data().get(position);
                    // 展示 其他信息(and判空)
                    if (StringUtils.isNotEmpty(carInfoBean.getShow_more()) && "1".equals(carInfoBean.getShow_more())) {
                        carInfoBean(orderData, OrderDetailActivity.this.orderDetail, carInfoBean, holder, position);
                    } else {
                        holder.editButtonText.setVisibility(View.GONE);
                    }
                    // 点击条目
                    holder.forwardLayout.setOnClickListener(view -> {
                        Intent intent = new Intent(OrderDetailActivity.this, CarDetailActivity.class);
                        intent.putExtra("car_id", carInfoBean.getCar_id());
                        // Asks the car detail screen to show its bottom bar.
                        intent.putExtra("isShowBottom", true);
                        startActivity(intent);
                    });
                    // 分配
                    holder.payMoneyText.setOnClickListener(view -> {
                        Intent intent = new Intent(OrderDetailActivity.this, AllocationDialogActivity.class);
                        intent.putExtra("CarInfoBean", (Parcelable) carInfoBean);
                        intent.putExtra("organ_id", orderData.getOrgan_id());
                        intent.putExtra("order_no", orderData.getOrder_no());
                        intent.putExtra("result_code", 0);
                        intent.putExtra("order_id", orderData.getOrder_id());
                        intent.putExtra("is_deposit", carInfoBean.getIs_deposit());
                        startActivityForResult(intent, 128);
                    });
                    // 立即支付
                    holder.bondText.setOnClickListener(view -> {
                        Intent intent = new Intent(OrderDetailActivity.this, PayTransferMoneyDialogActivity.class);
                        intent.putExtra("CarInfoBean", (Parcelable) carInfoBean);
                        intent.putExtra("organ_id", orderData.getOrgan_id());
                        intent.putExtra("result_code", 149);
                        intent.putExtra("order_id", orderData.getOrder_id());
                        startActivityForResult(intent, 149);
                    });
                    // 售后进度
                    holder.afterSaleText.setOnClickListener(view -> {
                        // Builds the after-sale progress page address from AppUtils.getBaseUrl
                        // plus uid, order_no and car_id, and opens it in the web view.
                        String url = AppUtils.getBaseUrl() + "Mobile/CarDetail/sales_progress?uid=" + userId + "&order_no=" + orderData.getOrder_no() + "&car_id=" + carInfoBean.getCar_id();
                        Intent intent = new Intent(OrderDetailActivity.this, WebViewActivity.class);
                        intent.putExtra("title", "售后进度");
                        intent.putExtra("url", url);
                        startActivity(intent);
                    });
                }
            };
            recyclerView.setAdapter(orderInsideAdapter);
        } else {
            // A reload passes the new bean to the existing adapter instead of replacing it.
            orderInsideAdapter.setOrderDetail(orderDetail);
        }
    }

    /**
     * 方法：显示错误
     * 参数：errorMessage 错误信息
     */
    @Override
    public void showToast(String errorMessage) {
        DialogHelper.dismissLoadingDialog();
        // The message "406" is treated as a signal, not as text: the content is hidden and the
        // empty layout is shown. Any other message is shown as a toast.
        if ("406".equals(errorMessage)) {
            dragScrollView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.show(this, errorMessage);
        }
    }

    @Override
    public void showResult(int resultCode, Object data) {
        DialogHelper.dismissLoadingDialog();
        // The outer code is the transport result and "status" inside the JSON is the business
        // result; both must be 200 to show the success dialog.
        if (resultCode == 200) {
            try {
                JSONObject json = (JSONObject) data;
                int status = json.getInt("status");
                String msg = json.getString("msg");
                if (status == 200) {
                    // Shows the server's msg, and reloads the order only after the user presses
                    // "我知道了".
                    DialogHelper.showSimpleDialogWithCallback(this, Gravity.CENTER, "温馨提示", msg, "我知道了", new DialogHelper.ActionListener() {
                        @Override
                        public void onAction() {
                            loadOrderDetail();
                        }
                    });
                } else {
                    ToastUtils.show(this, json.getString("msg"));
                }
            } catch (Exception e) {
                // A failed cast or a missing "status" or "msg" key lands here, and the exception
                // message is shown.
                e.printStackTrace();
                ToastUtils.show(this, e.getMessage());
            }
        } else {
            // For a non-200 result, data is shown through toString, so it must not be null.
            ToastUtils.show(this, data.toString());
        }
    }

    /**
     * 方法：生成结果
     * 参数：resultCode 结果码，data 返回的数据（json）
     */
    @Override
    public void showData(int resultCode, Object data) {
        DialogHelper.dismissLoadingDialog();
        // For a non-200 result code this method only closes the loading dialog and shows nothing.
        if (resultCode == 200) {
            try {
                JSONObject json = (JSONObject) data;
                if (json.getInt("status") != 200) {
                    ToastUtils.show(this, json.getString("msg"));
                } else {
                    // Reloads before showing "生成成功", so the contract button label reflects the new
                    // state.
                    loadOrderDetail();
                    ToastUtils.show(this, "生成成功");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(this, e.getMessage());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that finishes without a result Intent does not trigger a refresh, even when its
        // result code matches.
        if (data == null) {
            return;
        }
        // 刷新页面数据
        if (resultCode == 128 || resultCode == 152 || resultCode == 149 || resultCode == 150) {
            loadOrderDetail();
        }
    }

    private void callMember(OrderDetailBean.OrderDataBean orderData, View view) {
        // Asks for confirmation with the member's mobile before asking for CALL_PHONE, so the
        // permission prompt appears only after the user chooses to call.
        DialogHelper.showCenteredConfirmDialog(this, "呼叫?", orderData.getMember_mobile(), "取消", "呼叫", new DialogHelper.ChoiceListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                PermissionDialogUtils.requestPermission(OrderDetailActivity.this, Manifest.permission.CALL_PHONE, new PermissionDialogUtils.Callback() {
                    @Override
                    public void onGranted() {
                        // AppUtils builds the call Intent, which is started only after the
                        // permission is granted.
                        Intent intent = AppUtils.createCallIntent(orderData.getMember_mobile());
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(OrderDetailActivity.this, "您拒绝了电话权限，无法拨打电话");
                    }
                });
            }
        });
    }

    private void openContract(OrderDetailBean.OrderDataBean orderData, View view) {
        // 打开合同
        Intent intent = new Intent(OrderDetailActivity.this, ContractActivity.class);
        // Passes only contract_no; ContractActivity also accepts car_contract_url on the take-car
        // path.
        intent.putExtra("contract_no", orderData.getContract_no_());
        startActivity(intent);
    }

    // 生成合同的本地dialog和接口请求
    private void makeContract(MessageBoxDialog messageDialog, OrderDetailBean.OrderDataBean orderData, View view) {
        // The loading dialog opens before the confirm dialog is dismissed; it is closed by
        // whichever presenter callback handles the answer.
        DialogHelper.showLoadingDialog(OrderDetailActivity.this);
        messageDialog.dismiss();
        // 生成合同
        Map<String, String> map = new HashMap<>();
        map.put("uid", userId);
        map.put("order_id", orderData.getOrder_id());
        // The presenter gets the target endpoint from the "url" key of the same map that carries
        // the uid and order_id parameters.
        map.put("url", "https://www.dealer-api.example/Youcarm1/WarehouseTwoAPI/make_contract");
        presenter.fetchOrderDetail(map);
    }

    /**
     * Reads the extras again on every call, so each reload requests the same order. The loading
     * dialog opened here is closed by showOrderDetail, showError or showToast.
     */
    public final void loadOrderDetail() {
        // get参数
        String freeze_intentional_order_id = getIntent().getStringExtra("order_id");
        String msg_id_out = getIntent().getStringExtra("msg_id");
        isCurator = getIntent().getStringExtra("is_curator");
        if (StringUtils.isNotEmpty(isCurator) && "1".equals(isCurator)) {
            curatorTagImage.setVisibility(View.VISIBLE);
        } else {
            curatorTagImage.setVisibility(View.GONE);
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        String urlOut;
        // msg_id is appended only when the extra is present. from=1 is always sent, uid and
        // order_id travel in the query string, and the token travels in the parameter map.
        if (msg_id_out != null) {
            urlOut = "https://www.dealer-api.example/Youcarm1/WarehouseTwoAPI/order_details?uid=" + userId + "&order_id=" + freeze_intentional_order_id + "&msg_id=" + msg_id_out + "&from=1";
        } else {
            urlOut = "https://www.dealer-api.example/Youcarm1/WarehouseTwoAPI/order_details?uid=" + userId + "&order_id=" + freeze_intentional_order_id + "&from=1";
        }
        paramsMap.put("url", urlOut);
        DialogHelper.showLoadingDialog(this);
        presenter.fetchConductOrder(paramsMap);
    }

    /**
     * Turns the car's flags into popup labels. take_car_contract_btn "1", "2" or "3" gives
     * generate, modify or view; any other value or an empty string gives "". is_transfer 1 gives
     * "查看凭证", 2 gives "上传凭证", and anything else gives "".
     */
    public final void carInfoBean(OrderDetailBean.OrderDataBean orderData, OrderDetailBean orderDetail, OrderBean.OrderDataBean.CarInfoBean carInfoBean, OrderInsideAdapter.ViewHolder holder, int position) {
        // 购车合同文字
        String contractBtnText = "";
        if (StringUtils.isNotEmpty(carInfoBean.getTake_car_contract_btn())) {
            switch (carInfoBean.getTake_car_contract_btn()) {
                case "1":
                    contractBtnText = "生成提车合同";
                    break;
                case "2":
                    contractBtnText = "修改提车合同";
                    break;
                case "3":
                    contractBtnText = "查看提车合同";
                    break;
            }
        }
        // 查看凭证
        String transferText = "";
        switch (carInfoBean.getIs_transfer()) {
            case 1:  /*查看凭证*/
                transferText = "查看凭证";
                break;
            case 2: /*上传凭证*/
                transferText = "上传凭证";
                break;
        }
        // 点击显示弹窗
        String contractText = contractBtnText;
        String transferLabel = transferText;
        holder.editButtonText.setOnClickListener(view -> showCarActionPop(contractText, carInfoBean, transferLabel, orderDetail, orderData, position, holder, view));
    }

    // PopupWindow
    public PopupWindow actionPopup;

    /**
     * Inflates a new popup on every click. Each of the five rows is visible only when its label is
     * non-empty or its flag is "1", and all rows share one listener that dispatches on the view
     * id.
     */
    private void showCarActionPop(String contractBtnText, OrderBean.OrderDataBean.CarInfoBean carInfoBean, String transferText, OrderDetailBean orderDetail, OrderDetailBean.OrderDataBean orderData, int position, OrderInsideAdapter.ViewHolder holder, View view) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.window_car_action, null, false);
        RelativeLayout contractLayout = popupView.findViewById(R.id.take_car_contract_layout);
        RelativeLayout transferLayout = popupView.findViewById(R.id.transfer_layout);
        RelativeLayout returnMoneyLayout = popupView.findViewById(R.id.return_money_layout);
        RelativeLayout moneyDetailsLayout = popupView.findViewById(R.id.money_details_layout);
        RelativeLayout afterSaleRegistrationApplyLayout = popupView.findViewById(R.id.after_sale_registration_apply_layout);
        TextView takeCarContractText = popupView.findViewById(R.id.take_car_contract_text);
        TextView transferActionText = popupView.findViewById(R.id.transfer_action_text);
        // 生成提车合同
        if (StringUtils.isNotEmpty(contractBtnText)) {
            contractLayout.setVisibility(View.VISIBLE);
            takeCarContractText.setText(contractBtnText);
        } else {
            contractLayout.setVisibility(View.GONE);
        }
        // 生成售后登记申请
        if (StringUtils.isNotEmpty(carInfoBean.getShow_registration()) && "1".equals(carInfoBean.getShow_registration())) {
            afterSaleRegistrationApplyLayout.setVisibility(View.VISIBLE);
        } else {
            afterSaleRegistrationApplyLayout.setVisibility(View.GONE);
        }
        // 查看、上传 过户凭证
        if (StringUtils.isNotEmpty(transferText)) {
            transferLayout.setVisibility(View.VISIBLE);
            transferActionText.setText(transferText);
        } else {
            transferLayout.setVisibility(View.GONE);
        }
        // 资金明细
        if (StringUtils.isNotEmpty(carInfoBean.getShow_money_detail()) && "1".equals(carInfoBean.getShow_money_detail())) {
            moneyDetailsLayout.setVisibility(View.VISIBLE);
        } else {
            moneyDetailsLayout.setVisibility(View.GONE);
        }
        // 申请退款
        if (StringUtils.isNotEmpty(carInfoBean.getShow_return_money()) && "1".equals(carInfoBean.getShow_return_money())) {
            returnMoneyLayout.setVisibility(View.VISIBLE);
        } else {
            returnMoneyLayout.setVisibility(View.GONE);
        }
        View.OnClickListener onClickListener = v -> onCarActionClick(carInfoBean, orderDetail, contractBtnText, orderData, position, v);
        contractLayout.setOnClickListener(onClickListener);
        transferLayout.setOnClickListener(onClickListener);
        returnMoneyLayout.setOnClickListener(onClickListener);
        moneyDetailsLayout.setOnClickListener(onClickListener);
        afterSaleRegistrationApplyLayout.setOnClickListener(onClickListener);
        // The popup is 450 px wide and focusable, so it takes focus while shown.
        actionPopup = new PopupWindow(popupView, 450, WindowManager.LayoutParams.WRAP_CONTENT, true);
        actionPopup.setAnimationStyle(2130771980);
        actionPopup.setTouchable(true);
        actionPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch reach the popup's normal handling.
                return false;
            }
        });
        // Gives the popup a fully transparent background.
        actionPopup.setBackgroundDrawable(new ColorDrawable(0));
        // Anchors the popup under the row's edit button, shifted 150 px to the left.
        actionPopup.showAsDropDown(holder.editButtonText, -150, 0);
    }

    private void onCarActionClick(OrderBean.OrderDataBean.CarInfoBean carInfoBean, OrderDetailBean orderDetail, String contractBtnText, OrderDetailBean.OrderDataBean orderData, int position, View view) {
        // Cases are chosen by the id of the clicked popup row.
        switch (view.getId()) {
            case R.id.take_car_contract_layout:  /*生成提车合同*/
                // A non-empty pay_amount_check_not_ok blocks the contract action and shows its
                // text. This early return skips the popup dismissal at the end.
                if (StringUtils.isNotEmpty(carInfoBean.getPay_amount_check_not_ok())) {
                    ToastUtils.show(this, carInfoBean.getPay_amount_check_not_ok());
                    return;
                }
                // A contract notice is shown but does not block the action.
                if (StringUtils.isNotEmpty(carInfoBean.getTake_car_contract_notice())) {
                    ToastUtils.show(this, carInfoBean.getTake_car_contract_notice());
                }
                // For "1" or "2", order type "1" confirms and then requests the take-car contract
                // directly. Type "6" opens the contract form with request code 150, and any other
                // type does nothing.
                switch (carInfoBean.getTake_car_contract_btn()) {
                    case "1":
                    case "2":
                        if ("1".equals(orderDetail.getOrder_data().getType())) {
                            // A label containing "修改", which comes only from button value "2",
                            // asks about regenerating; otherwise it asks about generating.
                            DialogHelper.showCenteredConfirmDialog(this, "温馨提醒", contractBtnText.contains("修改") ? "是否重新生成批盟合同？" : "是否生成批盟提车合同", "取消", "确定", new DialogHelper.ChoiceListener() {
                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onConfirm() {
                                    DialogHelper.showLoadingDialog(OrderDetailActivity.this);
                                    Map<String, String> params = new HashMap<>();
                                    params.put("uid", userId);
                                    params.put("type", "1");
                                    params.put("order_cars_id", carInfoBean.getCar_order_id());
                                    presenter.requestOrderData("https://www.dealer-api.example/Youcarm1/WarehouseTwoAPI/make_take_car_contract", params);
                                }
                            });
                        } else if ("6".equals(orderDetail.getOrder_data().getType())) {
                            Intent takeCarContractIntent = new Intent(this, TakeCarContractActivity.class);
                            takeCarContractIntent.putExtra("car_order_id", carInfoBean.getCar_order_id());
                            takeCarContractIntent.putExtra("car_id", carInfoBean.getCar_id());
                            takeCarContractIntent.putExtra("take_car_contract_btn", carInfoBean.getTake_car_contract_btn());
                            startActivityForResult(takeCarContractIntent, 150);
                        }
                        break;
                    case "3":
                        // A missing contract URL shows a toast instead of opening an empty
                        // contract.
                        if (StringUtils.isNotEmpty(carInfoBean.getTake_car_contract_url())) {
                            startActivity(new Intent(OrderDetailActivity.this, ContractActivity.class).putExtra("car_contract_url", carInfoBean.getTake_car_contract_url()));
                        } else {
                            ToastUtils.show(this, "合同路径获取失败");
                        }
                        break;
                }
                break;
            case R.id.transfer_layout: /*上传凭证/查看凭证*/
                // is_transfer 2 opens the upload screen and 1 opens the detail screen; any other
                // value does nothing.
                switch (carInfoBean.getIs_transfer()) {
                    case 2: /*上传凭证*/
                        NewCarUploadTransferInformationActivity.start(OrderDetailActivity.this, carInfoBean.getCar_order_id(), carInfoBean.getCar_id(), carInfoBean.getOrder_id(), 1);
                        break;
                    case 1:  /*查看凭证*/
                        NewCarTransferInformationDetailActivity.start(OrderDetailActivity.this, carInfoBean.getCar_order_id(), carInfoBean.getCar_id(), carInfoBean.getOrder_id(), 1);
                        break;
                }
                break;
            case R.id.return_money_layout: /*申请退款*/
                // Both car_id and order_id must be non-empty before the refund screen opens. The
                // car is looked up by the row position in the bean passed in.
                if (StringUtils.isNotEmpty(orderDetail.getCars_data().get(position).getCar_id()) && StringUtils.isNotEmpty(orderDetail.getOrder_data().getOrder_id())) {
                    Intent intent = new Intent(OrderDetailActivity.this, RefundApplyActivity.class);
                    intent.putExtra("car_id", orderDetail.getCars_data().get(position).getCar_id());
                    intent.putExtra("order_id", orderDetail.getOrder_data().getOrder_id());
                    intent.putExtra("car_order_id", orderDetail.getCars_data().get(position).getCar_order_id());
                    intent.putExtra("TYPE", 1);
                    startActivity(intent);
                } else {
                    ToastUtils.show(OrderDetailActivity.this, "数据有误：字段car_id 或order_id为空");
                }
                break;
            case R.id.money_details_layout:/*资金明细*/
                Intent amountDetailsIntent = new Intent(this, AmountDetailsActivity.class);
                amountDetailsIntent.putExtra("organ_id", orderData.getOrgan_id());
                amountDetailsIntent.putExtra("car_id", carInfoBean.getCar_id());
                amountDetailsIntent.putExtra("order_id", orderData.getOrder_id());
                // car_order_id comes from the car at this position in the bean passed in, while
                // car_id comes from carInfoBean.
                amountDetailsIntent.putExtra("car_order_id", orderDetail.getCars_data().get(position).getCar_order_id());
                amountDetailsIntent.putExtra("TYPE", 1);
                startActivity(amountDetailsIntent);
                break;
            case R.id.after_sale_registration_apply_layout:/*售后登记申请*/
                Intent afterSaleRegistrationApplyIntent = new Intent(this, AfterSaleRegistrationApplyActivity.class);
                afterSaleRegistrationApplyIntent.putExtra("car_id", carInfoBean.getCar_id());
                afterSaleRegistrationApplyIntent.putExtra("car_order_id", carInfoBean.getCar_order_id());
                afterSaleRegistrationApplyIntent.putExtra("order_id", carInfoBean.getOrder_id());
                afterSaleRegistrationApplyIntent.putExtra("order_source_type", "1");
                afterSaleRegistrationApplyIntent.putExtra("order_type", "1");
                // Started with request code 152, which onActivityResult accepts as a reason to
                // reload.
                startActivityForResult(afterSaleRegistrationApplyIntent, 152);
                break;
        }
        // 关闭弹窗
        if (actionPopup != null && actionPopup.isShowing()) {
            actionPopup.dismiss();
        }
    }

    private void onContractButtonClick(OrderDetailBean.OrderDataBean orderData, View view) {
        // An order whose is_curator is "1" cannot generate the contract from here, and the user is
        // told so.
        if (StringUtils.isNotEmpty(orderData.getIs_curator()) && "1".equals(orderData.getIs_curator())) {
            ToastUtils.show(this, "生成合同只有主跟进人可操作，次跟进人可以查看合同");
            return;
        }
        // 生成合同
        MessageBoxDialog messageDialog = new MessageBoxDialog(this);
        messageDialog.setTitle("生成合同");
        messageDialog.setMessage("是否确定要生成销售合同?");
        // The dialog can be closed only by its buttons, not by back or by an outside touch.
        messageDialog.setCancelable(false);
        messageDialog.setCanceledOnTouchOutside(false);
        // Generate hands the dialog to makeContract, which dismisses it after opening the loading
        // dialog.
        messageDialog.setPositiveButton("生成", v -> makeContract(messageDialog, orderData, v));
        messageDialog.setNegativeButton("取消", v -> dismissDialog(messageDialog, v));
        messageDialog.show();
    }

    /**
     * Closes the dialog; the view argument is not used.
     */
    public static void dismissDialog(MessageBoxDialog messageDialog, View view) {
        messageDialog.dismiss();
    }

    // 倒计时结束
    private void onCountdownEnd(CountdownView cv) {
        // Shows "订单失效" and reloads. Whether the countdown shows again depends on the status in the
        // new response.
        ToastUtils.show(OrderDetailActivity.this, "订单失效");
        loadOrderDetail();
    }

}
