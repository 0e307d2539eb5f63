/*
 * Shows one auction order's detail page. It reads the order id from the launching intent, asks the
 * presenter for the detail, and fills order info, contract action, amounts and a car list when the
 * JSON arrives. Every reload goes through loadOrderDetail, which runs at creation, on EventBus
 * flag 146, after a contract is generated, and on activity results 128 or 152. The car adapter
 * reads currentBean on each bind, so each row's actions use the latest response: car detail,
 * allocation, after-sale progress and a "more" popup. The popup's items go through
 * onPopupItemClick, which opens refund, transfer voucher, money detail or after-sale registration
 * screens and then closes the popup.
 */
package www.youcku.com.youchebutler.activity.mine.auction;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import unnamed.AmountUtils;
import unnamed.AuctionOrderDetailView;
import unnamed.AuctionOrderDetailPresenter;
import unnamed.StringUtils;
import unnamed.MessageBoxDialog;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import unnamed.HtmlUtil;
import unnamed.AppUtils;
import unnamed.PermissionDialogUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.WebViewActivity;
import www.youcku.com.youchebutler.activity.carsource.PackingCarDetailActivity;
import www.youcku.com.youchebutler.activity.mine.AfterSaleRegistrationApplyActivity;
import www.youcku.com.youchebutler.activity.mine.AmountDetailsActivity;
import www.youcku.com.youchebutler.activity.mine.ContractActivity;
import www.youcku.com.youchebutler.activity.mine.RefundApplyActivity;
import www.youcku.com.youchebutler.adapter.AuctionDetailCarAdapter;
import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.bean.AuctionOrderDetailBean;
import www.youcku.com.youchebutler.bean.MessageEvent;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.CustomLinearLayoutManager;
import www.youcku.com.youchebutler.view.DragScrollView;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;

/**
 * 拍卖订单-订单详情
 */
public class AuctionOrderDetailActivity extends MVPBaseActivity<AuctionOrderDetailView, AuctionOrderDetailPresenter> implements AuctionOrderDetailView {

    /**
     * The public view fields are filled once by bindViews from the decor view and reused on every
     * reload. They are null until onCreate has bound them.
     */
    public TextView titleText;
    public RecyclerView carList;
    //订单详情
    public TextView orderNoText;
    public TextView statusDescText;
    public TextView addTimeText;
    public TextView memberText;
    public TextView orderTypeText;
    public TextView payTypeText;
    public TextView contractStatusText;
    public AuctionDetailCarAdapter carAdapter;
    /**
     * Last parsed order detail, replaced on each successful load. The car adapter reads it on
     * every bind, so rows bound after a refresh see the new cars and order data rather than the
     * list given to the adapter constructor.
     */
    private AuctionOrderDetailBean currentBean;

    //金额详情
    public TextView carsTotalText;
    public TextView serviceFeeText;
    public TextView handFeeText;

    public TextView orderTotalText;
    /**
     * The most recently opened "more" popup, kept so onPopupItemClick can dismiss it once an item
     * is handled. Each open replaces the reference.
     */
    public PopupWindow actionPopup;
    public DragScrollView scrollView;
    public TextView carCountText;
    public RelativeLayout emptyLayout;
    public RelativeLayout callLayout;
    public TextView curatorLabel;
    public TextView curatorNameText;
    public TextView secondCuratorLabel;
    public TextView secondCuratorNameText;
    public ImageView curatorBadge;
    public TextView contractActionText;
    public ImageView contractIcon;
    public TextView concLabel;
    public TextView concText;

    /**
     * Views are bound before anything uses them, and the EventBus registration comes before the
     * first load. The car list then gets a layout manager with its own scrolling turned off, fixed
     * size, and a white vertical divider one dimension unit thick.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tb_order_detail);
        bindViews(getWindow().getDecorView());
        // Paired with the unregister in onDestroy; without that, the bus would keep delivering
        // events to, and holding, a finished activity.
        EventBus.getDefault().register(this);

        titleText.setText("订单详情");

        loadOrderDetail();

        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
        layoutManager.setScrollEnabled(false);
        carList.setLayoutManager(layoutManager);
        carList.setHasFixedSize(true);
        carList.addItemDecoration(new RecyclerViewDivider(this, LinearLayout.VERTICAL, getResources().getDimensionPixelOffset(R.dimen.size_1), Color.WHITE));
    }

    /**
     * Looks up every widget by id on the given root. This must run before loadOrderDetail, which
     * sets curatorBadge, and before any presenter callback fills the other views.
     */
    public final void bindViews(View view) {
        titleText = view.findViewById(R.id.top_center_text);
        carList = view.findViewById(R.id.car_list);
        orderNoText = view.findViewById(R.id.order_no_text);
        statusDescText = view.findViewById(R.id.status_desc_text);
        addTimeText = view.findViewById(R.id.add_time_text);
        memberText = view.findViewById(R.id.member_text);
        orderTypeText = view.findViewById(R.id.order_type_text);
        payTypeText = view.findViewById(R.id.pay_type_text);
        contractStatusText = view.findViewById(R.id.contract_status_text);
        contractActionText = view.findViewById(R.id.agreement_text);
        contractIcon = view.findViewById(R.id.agreement_icon);
        carsTotalText = view.findViewById(R.id.cars_total_text);
        serviceFeeText = view.findViewById(R.id.service_fee_text);
        handFeeText = view.findViewById(R.id.handling_fee_text);
        orderTotalText = view.findViewById(R.id.order_total_text);
        scrollView = view.findViewById(R.id.scroll_view);
        carCountText = view.findViewById(R.id.car_count_text);
        emptyLayout = view.findViewById(R.id.empty_layout);
        callLayout = view.findViewById(R.id.call_layout);
        curatorLabel = view.findViewById(R.id.curator_label);
        curatorNameText = view.findViewById(R.id.curator_name_text);
        secondCuratorLabel = view.findViewById(R.id.second_curator_label);
        secondCuratorNameText = view.findViewById(R.id.second_curator_name_text);
        curatorBadge = view.findViewById(R.id.curator_badge);
        concLabel = view.findViewById(R.id.label_conc);
        concText = view.findViewById(R.id.value_conc);
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so the reload may touch views directly. Only an
     * int flag of 146 triggers a reload; every other flag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MessageEvent event) {
        int flag = event.getMessageInt();
        //刷新页面
        if (flag == 146) loadOrderDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops refresh events once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads order_id, msg_id and is_curator from the launching intent on each call, so every
     * reload repeats the same request. The badge shows only when is_curator is exactly "1". The
     * map carries the token, plus the full order_details address under "url" with uid, order_id
     * and from=1. A loading dialog opens before the presenter call; onOrderDetailLoaded,
     * onRequestFailed and onDetailError each close it.
     */
    @SuppressLint("LongLogTag")
    public final void loadOrderDetail() {
        //初始化请求参数，在activity跳转的时候去获取
        String orderId = getIntent().getStringExtra("order_id");//订单id
        String msgId = getIntent().getStringExtra("msg_id");
        String isCurator = getIntent().getStringExtra("is_curator");
        if (StringUtils.isNotEmpty(isCurator) && "1".equals(isCurator)) {
            curatorBadge.setVisibility(View.VISIBLE);
        } else {
            curatorBadge.setVisibility(View.GONE);
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        String url = "https://www.app.example/Youcarm1/AuctionAPI/order_details?uid=" + userId + "&" + "order_id=" + orderId + "&from=1";
        // msg_id is appended only when the extra exists. A present but empty value still adds an
        // empty msg_id parameter.
        if (msgId != null)
            url = "https://www.app.example/Youcarm1/AuctionAPI/order_details?uid=" + userId + "&" + "order_id=" + orderId + "&" + "msg_id=" + msgId + "&from=1";
        map.put("url", url);
        DialogHelper.showLoadingDialog(AuctionOrderDetailActivity.this);
        presenter.requestOrderDetail(map);
    }

    /**
     * The presenter hands back an org.json JSONObject. It is written to text, reparsed with Gson's
     * JsonParser and mapped onto AuctionOrderDetailBean. The bean goes into currentBean before any
     * view is filled, because the adapter reads that field when binding rows.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onOrderDetailLoaded(Object data) {
        DialogHelper.dismissLoadingDialog();
        JSONObject jsonObject = (JSONObject) data;
        JsonParser parser = new JsonParser();
        JsonObject obj = parser.parse(jsonObject.toString()).getAsJsonObject();
        Gson gson = new Gson();
        AuctionOrderDetailBean bean = gson.fromJson(obj, AuctionOrderDetailBean.class);
        currentBean = bean;
        //订单中包含的车辆
        List<AuctionOrderDetailBean.CarsDataBean> cars = bean.getCars_data();
        //订单信息
        AuctionOrderDetailBean.OrderDataBean orderDataBean = bean.getOrder_data();

        final String orderNo = orderDataBean.getOrder_no();
        final String orderStatus = orderDataBean.getStatus();
        orderNoText.setText(orderNo);
        addTimeText.setText(orderDataBean.getAdd_time());
        orderTypeText.setText(orderDataBean.getOrder_type());
        // Joins name, mobile and optional organ with dashes. For name "N", mobile "M" and organ
        // "O" it shows "N-M-O"; an empty organ drops the last part and gives "N-M".
        memberText.setText(orderDataBean.getMember_realname() + "-" + orderDataBean.getMember_mobile() + (StringUtils.isNotEmpty(orderDataBean.getOrgan_name()) ? ("-" + orderDataBean.getOrgan_name()) : ""));
        //合同状态: 0未生成，1未签署，2已签署，3已失效
        String contractStatus = orderDataBean.getContract_status();
        // Maps contract_status codes 0 to 3 to their labels. Any other code leaves the previous
        // text in place.
        switch (contractStatus) {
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
        payTypeText.setText(orderDataBean.getPay_type());
        //联系 采购员
        callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callCustomer(orderDataBean, view);
            }
        });
        // Unsettled, expired and pending-settlement share one colour; in-delivery and completed
        // share a second; any other non-empty value gets a third. An empty status leaves the
        // colour as it was.
        if (StringUtils.isNotEmpty(orderDataBean.getStatus_desc())) {
            switch (orderDataBean.getStatus_desc()) {
                case "未结清":
                case "已失效":
                case "待结清":
                    statusDescText.setTextColor(Color.parseColor("#F84745"));
                    break;
                case "交付中":
                case "已完成":
                    statusDescText.setTextColor(Color.parseColor("#3E90FF"));
                    break;
                default:
                    statusDescText.setTextColor(Color.parseColor("#666666"));
                    break;
            }
        }
        statusDescText.setText(orderDataBean.getStatus_desc());

        // The two curator rows appear only when a second curator exists, and the primary
        // curator_info is then shown beside it. Without a second curator, all four views are
        // hidden, the primary name included.
        if (StringUtils.isNotEmpty(orderDataBean.getSecond_curator_info())) {
            curatorLabel.setVisibility(View.VISIBLE);
            secondCuratorLabel.setVisibility(View.VISIBLE);
            curatorNameText.setVisibility(View.VISIBLE);
            secondCuratorNameText.setVisibility(View.VISIBLE);

            curatorNameText.setText("" + orderDataBean.getCurator_info());
            secondCuratorNameText.setText("" + orderDataBean.getSecond_curator_info());
        } else {
            curatorLabel.setVisibility(View.GONE);
            secondCuratorLabel.setVisibility(View.GONE);
            curatorNameText.setVisibility(View.GONE);
            secondCuratorNameText.setVisibility(View.GONE);
        }

        //合同的显示状态
        contractActionText.setText(orderDataBean.getContract_status_name());

        // An expired order replaces the text with "no electronic contract" and greys it with a
        // grey arrow. A "view contract" label becomes underlined and opens ContractActivity.
        // "Generate contract" or "regenerate contract" becomes underlined and asks for
        // confirmation first. Any other label is greyed. The grey branches attach no listener.
        if (StringUtils.isNotEmpty(orderDataBean.getStatus_desc()) && "已失效".equals(orderDataBean.getStatus_desc())) {
            contractActionText.setText("无电子合同");
            contractActionText.setTextColor(Color.parseColor("#999999"));
            contractIcon.setBackgroundResource(R.drawable.ic_arrow_right_gray);
        } else if (!"查看合同".equals(orderDataBean.getContract_status_name())) {
            if (!"生成合同".equals(orderDataBean.getContract_status_name()) && !"重新生成合同".equals(orderDataBean.getContract_status_name())) {
                contractActionText.setTextColor(Color.parseColor("#999999"));
                contractIcon.setBackgroundResource(R.drawable.ic_arrow_right_gray);
            } else {
                contractActionText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
                contractActionText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmGenerateContract(orderDataBean, view);
                    }
                });
            }
        } else {
            contractActionText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
            contractActionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openContract(orderDataBean, view);
                }
            });
        }

        // Both amounts are parsed as floats and printed with two decimals: "12" gives "¥12.00" and
        // "0.5" gives "¥0.50". If the service fee fails to parse, the cars total is skipped too
        // and a "some data is wrong" toast appears. Later sections still run.
        try {
            //车辆金额，保留两位小数，整数补零
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            //服务费
            float costCharge = Float.parseFloat(bean.getOrder_data().getTotal_service_fee());
            serviceFeeText.setText("¥" + decimalFormat.format(costCharge));
            float totalCarCharge = Float.parseFloat(orderDataBean.getCars_total_amount());
            carsTotalText.setText("¥" + decimalFormat.format(totalCarCharge));
        } catch (Exception e) {
            ToastUtils.show(this, "部分数据有误");
        }

        //手续费
        String handCharge = bean.getOrder_data().getTotal_hand_fee();
        if (AmountUtils.isEmpty(handCharge)) {
            handFeeText.setText("¥ 0.00 元");
        } else {
            handFeeText.setVisibility(View.VISIBLE);
            handFeeText.setText("¥" + handCharge);
        }

        // conc is shown as a deduction, "-¥" plus the raw value. Its label and value are both
        // hidden when it is empty.
        String conc = orderDataBean.getConc();
        if (AmountUtils.isEmpty(conc)) {
            concLabel.setVisibility(View.GONE);
            concText.setVisibility(View.GONE);
        } else {
            concLabel.setVisibility(View.VISIBLE);
            concText.setVisibility(View.VISIBLE);
            concText.setText("-¥" + conc);
        }

        //共几台车
        String carCountStr = "共 " + "<font color='#FF8F00'><big>" + orderDataBean.getCar_total_count() + "</big></font> 辆车";
        carCountText.setText(HtmlUtil.fromHtml(carCountStr));

        // Each amount is split at its dots, so the integer part and the dot render larger than the
        // decimals. For example, "1234.5" gives integer "1234" and decimals "5", padded to "50".
        // "1234" has no dot and keeps "00". "1234.567" keeps "567" unchanged. A null amount throws
        // on split and shows the amount-error toast.
        try {
            String cars_price = orderDataBean.getCars_price();
            String can_pay_total_amount = orderDataBean.getPaied_total_amount();
            String priceStr = cars_price;
            String priceStrDecimals = "00";
            String can_pay_total_amountStr = can_pay_total_amount;
            String can_pay_total_amountStrDecimals = "00";

            String tmpPrice[] = cars_price.split("\\.");
            if (tmpPrice.length > 1) {
                priceStr = tmpPrice[0];
                priceStrDecimals = tmpPrice[1];
                if (priceStrDecimals.length() == 1) {
                    priceStrDecimals += "0";
                }
            }
            String tmpCan_pay_total_amount[] = can_pay_total_amount.split("\\.");
            if (tmpCan_pay_total_amount.length > 1) {
                can_pay_total_amountStr = tmpCan_pay_total_amount[0];
                can_pay_total_amountStrDecimals = tmpCan_pay_total_amount[1];
                if (can_pay_total_amountStrDecimals.length() == 1) {
                    can_pay_total_amountStrDecimals += "0";
                }
            }
            String orderTotalStr = "订单总价: " + " <font color='#FF8F00'><big>¥ " + priceStr + ".</big>" + priceStrDecimals + " </font> " +
                    "(已付 <font color='#FF8F00'><big>¥ " + can_pay_total_amountStr + ".</big>" + can_pay_total_amountStrDecimals + "</font>)";
            orderTotalText.setText(HtmlUtil.fromHtml(orderTotalStr));
        } catch (Exception e) {
            ToastUtils.show(this, "订单金额出错");
            e.printStackTrace();
        }

        // The first response creates the adapter with that response's cars and order status. Later
        // responses only swap the car list and notify, so the status passed at creation stays with
        // the adapter.
        if (carAdapter == null) {
            carAdapter = new AuctionDetailCarAdapter(this, cars, orderStatus) {
                @Override
                public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    AuctionOrderDetailBean bean = currentBean;
                    List<AuctionOrderDetailBean.CarsDataBean> cars = bean.getCars_data();
                    AuctionOrderDetailBean.OrderDataBean orderDataBean = bean.getOrder_data();
                    if (cars == null || cars.size() == 0) return;
                    if (position < 0 || position >= cars.size()) return;
                    AuctionOrderDetailBean.CarsDataBean carsData = cars.get(position);

                    // The "more" button is wired only when show_more is exactly "1"; otherwise
                    // extraText is hidden for that row.
                    if (StringUtils.isNotEmpty(carsData.getShow_more()) && "1".equals(carsData.getShow_more())) {
                        //【更多】
                        setupMoreButton(bean, orderDataBean, carsData, holder, position);
                    } else {
                        holder.extraText.setVisibility(View.GONE);
                    }

                    // These listeners capture the bind-time position and the list read from
                    // currentBean at that moment. A click after a refresh that has not rebound the
                    // row uses the older list.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openCarDetail(cars.get(position), view);
                        }
                    });
                    holder.payMoneyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openAllocationDialog(cars.get(position), orderDataBean, view);
                        }
                    });
                    holder.afterSaleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openSalesProgress(orderDataBean, bean, position, view);
                        }
                    });
                }

                // 车辆详情
                private void openCarDetail(AuctionOrderDetailBean.CarsDataBean car, View v) {
                    if (!AmountUtils.isEmpty(car.getAuction_id())) {
                        //拍卖车辆
                        Intent intent = new Intent(AuctionOrderDetailActivity.this, BiddingCarDetailActivity.class);
                        intent.putExtra("car_id", car.getCar_id());
                        intent.putExtra("auction_id", car.getAuction_id());
                        startActivity(intent);
                    } else {
                        //打包车辆
                        Intent intent = new Intent(AuctionOrderDetailActivity.this, PackingCarDetailActivity.class);
                        intent.putExtra("car_id", car.getCar_id());
                        intent.putExtra("order_id", car.getOrder_id());
                        intent.putExtra("isShowBottom", false);
                        startActivity(intent);
                    }
                }

                /**
                 * 分配款弹窗
                 */
                private void openAllocationDialog(AuctionOrderDetailBean.CarsDataBean car, AuctionOrderDetailBean.OrderDataBean orderDataBean, View v) {
                    Intent intent = new Intent(AuctionOrderDetailActivity.this, AuctionAllocationDialogActivity.class);
                    //remaining_allocation_amount：待分配金额
                    intent.putExtra("vin", car.getVin());
                    intent.putExtra("amount_paid", car.getAmount_paid());
                    intent.putExtra("remaining_allocation_amount", car.getRemaining_allocation_amount());
                    intent.putExtra("plate_number", car.getPlate_number());
                    intent.putExtra("pic_main", car.getPic_main());
                    intent.putExtra("deal_price", car.getDeal_price());
                    intent.putExtra("type_name", car.getType_name());
                    intent.putExtra("service_charge", car.getService_charge());
                    intent.putExtra("hand_price", car.getHand_price());
                    intent.putExtra("car_id", car.getCar_id());
                    intent.putExtra("car_order_id", car.getCar_order_id());
                    intent.putExtra("organ_id", orderDataBean.getOrgan_id());
                    intent.putExtra("order_no", orderDataBean.getOrder_no());

                    int order_state = 0;
                    intent.putExtra("result_code", order_state);
                    intent.putExtra("order_id", orderDataBean.getOrder_id());
                    startActivityForResult(intent, 128);
                }

                // 售后进度
                private void openSalesProgress(AuctionOrderDetailBean.OrderDataBean orderDataBean, AuctionOrderDetailBean bean, int position, View v) {
                    String uid = YouCeKuApplication.getInstance().getUid();
                    String orderNo = orderDataBean.getOrder_no();
                    String carId = bean.getCars_data().get(position).getCar_id();
                    String urlBase = AppUtils.getBaseUrl();
                    String url = urlBase + "Mobile/CarDetail/sales_progress?" +
                            "uid" + "=" + uid + "&" +
                            "order_no" + "=" + orderNo + "&" +
                            "car_id" + "=" + carId;
                    Intent intent = new Intent(AuctionOrderDetailActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "售后进度");
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            };
            carList.setAdapter(carAdapter);
        } else {
            carAdapter.setCars(bean.getCars_data());
            carAdapter.notifyDataSetChanged();
        }
    }

    /**
     * When the order's is_curator is "1", only a toast appears and no dialog opens. Otherwise a
     * confirmation dialog leads to requestContractGeneration.
     */
    private void confirmGenerateContract(AuctionOrderDetailBean.OrderDataBean orderDataBean, View view) {
        if (StringUtils.isNotEmpty(orderDataBean.getIs_curator()) && "1".equals(orderDataBean.getIs_curator())) {
            ToastUtils.show(this, "生成合同只有主跟进人可操作，次跟进人可以查看合同");
        } else {
            final MessageBoxDialog dialog = new MessageBoxDialog(AuctionOrderDetailActivity.this);
            dialog.setTitle("生成合同");
            dialog.setMessage("是否确定要生成销售合同?");
            // With both cancel paths off, the dialog closes only through its two buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setPositiveButton("生成", v -> requestContractGeneration(dialog, orderDataBean, v));
            dialog.setNegativeButton("取消", v -> dismissDialog(dialog, v));
            dialog.show();
        }
    }

    // 生成合同
    private void requestContractGeneration(MessageBoxDialog dialog, AuctionOrderDetailBean.OrderDataBean orderDataBean, View v) {
        DialogHelper.showLoadingDialog(this);
        dialog.dismiss();
        Map<String, String> map = new HashMap<>();
        map.put("uid", userId);
        String orderId = orderDataBean.getOrder_id();//拍卖订单id
        map.put("order_id", orderId);
        String url = "https://www.app.example/Youcarm1/AuctionAPI/make_contract";//生成合同
        map.put("url", url);
        presenter.generateContract(map);
    }

    /**
     * Negative-button handler; it only closes the dialog passed in.
     */
    public static void dismissDialog(MessageBoxDialog dialog, View v) {
        dialog.dismiss();
    }

    // 去合同页
    private void openContract(AuctionOrderDetailBean.OrderDataBean orderDataBean, View v) {
        Intent i = new Intent(AuctionOrderDetailActivity.this, ContractActivity.class);
        i.putExtra("contract_no", orderDataBean.getContract_no_());
        startActivity(i);
    }

    /**
     * The loading dialog always closes. Only transport code 200 is inspected; its status field
     * then decides the outcome. A status other than 200 toasts the server msg. A status of 200
     * reloads the page, which refreshes the contract label, and toasts success. Any other code
     * shows nothing else. A JSON read failure toasts the exception message.
     */
    @Override
    public void onContractResult(int code, Object data) {
        DialogHelper.dismissLoadingDialog();
        if (code == 200) {
            try {
                JSONObject jsonObject = (JSONObject) data;
                int status = jsonObject.getInt("status");
                if (status != 200) {
                    String msg = jsonObject.getString("msg");
                    ToastUtils.show(this, msg);
                } else {
                    // 刷新页面
                    loadOrderDetail();
                    ToastUtils.show(this, "生成成功");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(this, e.getMessage());
            }
        }
    }

    /**
     * Only closes the loading dialog; the page keeps whatever the last successful load displayed.
     */
    @Override
    public void onRequestFailed(int errorType, String msg) {
        DialogHelper.dismissLoadingDialog();
    }

    /**
     * A message of exactly "406" hides the scroll view and shows the empty layout in its place.
     * Any other message is shown as a toast and the page stays as it was.
     */
    @Override
    public void onDetailError(String msg) {
        DialogHelper.dismissLoadingDialog();
        if ("406".equals(msg)) {
            scrollView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.show(this, msg);
        }
    }

    /**
     * Dials the order's member_mobile after a centred confirm dialog; cancel does nothing. Confirm
     * asks for CALL_PHONE. When granted, the call intent from AppUtils starts; when denied, a
     * toast explains the refusal.
     */
    private void callCustomer(AuctionOrderDetailBean.OrderDataBean orderDataBean, View view) {
        String phoneNo = orderDataBean.getMember_mobile();
        DialogHelper.showCenteredConfirmDialog(this, "呼叫?", phoneNo, "取消", "呼叫", new DialogHelper.ChoiceListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                PermissionDialogUtils.requestPermission(AuctionOrderDetailActivity.this, Manifest.permission.CALL_PHONE, new PermissionDialogUtils.Callback() {
                    @Override
                    public void onGranted() {
                        //拨打电话的意图
                        Intent intent = AppUtils.createCallIntent(phoneNo);
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(AuctionOrderDetailActivity.this, "您拒绝了拨号权限，无法拨打号码");
                    }
                });
            }
        });
    }

    /**
     * Returns early on a null data intent, so a result without an intent never reloads. The switch
     * tests resultCode, not requestCode, and result codes 128 and 152 both trigger a reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        switch (resultCode) {
            case 128:
                loadOrderDetail();
                break;
            case 152:
                loadOrderDetail();
                break;
        }
    }

    /**
     * 显示“更多”操作弹窗
     */
    private void showActionPopup(AuctionOrderDetailBean.CarsDataBean car, String transferMsg, AuctionOrderDetailBean.OrderDataBean order, AuctionOrderDetailBean orderDetailBean, int position, AuctionDetailCarAdapter.ViewHolder holder, View v) {
        // Inflates a fresh popup on every tap and decides each row's visibility from the car's
        // flags and the precomputed transfer label.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_auction_car_detail_more, null);
        RelativeLayout outLayout = view.findViewById(R.id.out_layout);
        RelativeLayout transferLayout = view.findViewById(R.id.transfer_layout);
        RelativeLayout refundLayout = view.findViewById(R.id.refund_layout);
        RelativeLayout moneyDetailLayout = view.findViewById(R.id.money_detail_layout);
        RelativeLayout registrationLayout = view.findViewById(R.id.registration_layout);
        TextView transferText = view.findViewById(R.id.transfer_text);
        // This row is always hidden. Its click branch in onPopupItemClick only falls through to
        // the dismissal.
        outLayout.setVisibility(View.GONE);

        // Registration, money detail and refund rows show only when their flag is exactly "1". The
        // transfer row shows whenever transferMsg is non-empty and uses it as its label.
        if (StringUtils.isNotEmpty(car.getShow_registration()) && "1".equals(car.getShow_registration())) {
            registrationLayout.setVisibility(View.VISIBLE);//售后登记
        } else {
            registrationLayout.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(transferMsg)) {
            transferLayout.setVisibility(View.VISIBLE);//查看/上传凭证
            transferText.setText(transferMsg);
        } else {
            transferLayout.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(car.getShow_money_detail()) && "1".equals(car.getShow_money_detail())) {
            moneyDetailLayout.setVisibility(View.VISIBLE);//收支明细
        } else {
            moneyDetailLayout.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(car.getShow_return_money()) && "1".equals(car.getShow_return_money())) {
            refundLayout.setVisibility(View.VISIBLE);//申请退款
        } else {
            refundLayout.setVisibility(View.GONE);
        }

        // One shared listener serves every row; onPopupItemClick tells them apart by view id.
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPopupItemClick(car, order, orderDetailBean, position, v);
            }
        };

        outLayout.setOnClickListener(l);
        transferLayout.setOnClickListener(l);
        refundLayout.setOnClickListener(l);
        moneyDetailLayout.setOnClickListener(l);
        registrationLayout.setOnClickListener(l);

        // The popup is 450 pixels wide and focusable. A background drawable is set, which
        // PopupWindow needs to close on an outside touch. The interceptor returns false, so every
        // touch goes on to normal handling. It drops below the row's extraText, shifted 150 pixels
        // left.
        actionPopup = new PopupWindow(view, 450, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        actionPopup.setAnimationStyle(R.style.pop_riht_top_window_anim_style);// 设置动画
        actionPopup.setTouchable(true);
        actionPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        actionPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        actionPopup.showAsDropDown(holder.extraText, -150, 0);
    }

    /**
     * 配置更多按钮
     */
    public final void setupMoreButton(AuctionOrderDetailBean bean, AuctionOrderDetailBean.OrderDataBean orderDataBean, AuctionOrderDetailBean.CarsDataBean car, AuctionDetailCarAdapter.ViewHolder holder, int position) {
        // is_transfer 1 gives "view voucher" and 2 gives "upload voucher"; any other value gives
        // an empty label, which hides the popup's transfer row. The label is computed at bind
        // time, but the popup is built only when extraText is tapped.
        final String transferMsg;
        switch (car.getIs_transfer()) {
            case 1:
                transferMsg = "查看凭证";
                break;
            case 2:
                transferMsg = "上传凭证";
                break;
            default:
                transferMsg = "";
                break;
        }
        holder.extraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showActionPopup(car, transferMsg, orderDataBean, bean, position, holder, view);
            }
        });
    }

    /**
     * 操作选项 Click
     */
    private void onPopupItemClick(AuctionOrderDetailBean.CarsDataBean car, AuctionOrderDetailBean.OrderDataBean order, AuctionOrderDetailBean orderDetailBean, int position, View v) {
        // Every branch, including the refund check's early break, falls through to the popup
        // dismissal below.
        switch (v.getId()) {
            case R.id.out_layout:
                break;
            case R.id.refund_layout://申请退款
                // A refund needs both a non-empty car_id, read through orderDetailBean at this
                // position, and a non-empty order_id. If either is empty, a toast appears and
                // nothing launches. Otherwise RefundApplyActivity opens with TYPE 2.
                if (!StringUtils.isNotEmpty(orderDetailBean.getCars_data().get(position).getCar_id()) ||
                        !StringUtils.isNotEmpty(order.getOrder_id())) {
                    ToastUtils.show(this, "数据有误：字段car_id 或order_id为空");
                    break;
                }
                Intent intent = new Intent(this, RefundApplyActivity.class);
                intent.putExtra("car_id", car.getCar_id());
                intent.putExtra("order_id", order.getOrder_id());
                intent.putExtra("car_order_id", car.getCar_order_id());
                intent.putExtra("TYPE", 2);
                startActivity(intent);
                break;
            case R.id.transfer_layout://查看/上传凭证
                // 1 opens the voucher detail and 2 opens the upload screen, each with car order,
                // car and order ids. Other values do nothing; that row is hidden for them anyway.
                switch (car.getIs_transfer()) {
                    case 1:
                        TransferInformationDetailActivity.launch(this, car.getCar_order_id(), car.getCar_id(), order.getOrder_id());
                        break;
                    case 2:
                        UploadTransferInformationActivity.launch(this, car.getCar_order_id(), car.getCar_id(), order.getOrder_id());
                        break;
                }
                break;
            case R.id.money_detail_layout://收支明细
                // Passes the string key AUCTION_ORDER_DETAILS_OF_AMOUNT under "url" and TYPE 2,
                // with organ, car, order and car order ids.
                Intent detailIntent = new Intent(this, AmountDetailsActivity.class);
                detailIntent.putExtra("organ_id", order.getOrgan_id());
                detailIntent.putExtra("car_id", car.getCar_id());
                detailIntent.putExtra("order_id", order.getOrder_id());
                detailIntent.putExtra("car_order_id", car.getCar_order_id());
                detailIntent.putExtra("url", "AUCTION_ORDER_DETAILS_OF_AMOUNT");
                detailIntent.putExtra("TYPE", 2);
                startActivity(detailIntent);
                break;
            case R.id.registration_layout://售后登记
                // Uses the car's own order_id, unlike the refund branch, and tags the source and
                // type as "2". It starts with request code 152.
                Intent serviceIntent = new Intent(this, AfterSaleRegistrationApplyActivity.class);
                serviceIntent.putExtra("car_id", car.getCar_id());
                serviceIntent.putExtra("car_order_id", car.getCar_order_id());
                serviceIntent.putExtra("order_id", car.getOrder_id());
                serviceIntent.putExtra("order_source_type", "2");
                serviceIntent.putExtra("order_type", "2");
                startActivityForResult(serviceIntent, 152);
                break;
        }
        // actionPopup is set only after a popup has opened, so it is checked for null before
        // dismissing.
        if (actionPopup != null && actionPopup.isShowing()) {
            actionPopup.dismiss();
        }
    }
}
