/*
 * Shows a dialog-styled screen where the user types an amount to allocate to an auction car order
 * and submits it. onCreate binds the views, copies order data from the launching Intent into
 * fields, fills the order summary from those fields, wires the input and buttons, then asks the
 * presenter for the merchant's available auction balance. The presenter answers through the two
 * ViewCallback methods: showResult handles the outcome of the allocation submit, while showError
 * receives the balance reply and ends its loading state. readIntentExtras has to run before
 * bindOrderDetails, loadBalance and submitAllocation, because all three read the fields it fills.
 */
package www.youcku.com.youchebutler.activity.mine.auction;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.AllocationPresenter;
import unnamed.KeyboardUtil;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.ViewCallback;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.fragment.mine.MineFragment;
import www.youcku.com.youchebutler.mvp.MVPDialogActivity;

/**
 * Passes itself as the ViewCallback, so AllocationPresenter replies land in showResult and
 * showError below.
 */
public class AuctionAllocationDialogActivity extends MVPDialogActivity<ViewCallback, AllocationPresenter> implements ViewCallback {

    public TextView typeNameText;
    public TextView priceText;
    public TextView vinText;
    public TextView plateNumberText;
    public TextView deliveryFeeText;
    public TextView serviceFeeText;
    public TextView paidText;

    public RelativeLayout headerLayout;
    public ImageView closeButton;
    public EditText amountEdit;
    public TextView submitButton;
    public TextView balanceText;
    public TextView refreshBalanceButton;
    public ImageView carImage;
    public TextView errorText;
    public ProgressBar loadingBar;

    // 传递参数
    // car_order_id 订单id
    // plate_number 车牌号
    // order_no       订单编号
    // deal_price    成交价格
    // organ_id       商家id
    public String carOrderId;
    public String plateNumber;
    public String orderNo;
    public String dealPrice;
    public String organId;

    // 配置
    // 交车费用 hand_price
    // 服务费 service_charge
    // 类型名称 type_name
    public String handPrice;
    public String serviceCharge;
    public String typeName;

    // 订单相关
    public String vin;
    public String amountPaid;
    public String remainingAllocationAmount;
    public String picMain;
    public String orderId;
    public String carId;

    /**
     * Static accessor used by the anonymous TextWatcher in setupListeners to reach the submit
     * button.
     */
    public static TextView getSubmitButton(AuctionAllocationDialogActivity auctionAllocationDialogActivity) {
        return auctionAllocationDialogActivity.submitButton;
    }

    /**
     * 关闭窗口
     * */
    private void closeDialog(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }

        setContentView(R.layout.auction_allocation_deal_dialog_layout);

        View root = getWindow().getDecorView();

        // 绑定View
        bindViews(root);
        // 头部布局重新设置颜色
        headerLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.deal_dialog_header_bg));
        // 关闭button 设置点击事件
        closeButton.setOnClickListener(this::closeDialog);
        // 初始化订单信息
        readIntentExtras();
        // 配置和订单
        bindOrderDetails();
        // 金额输入框样式变更 检查输入
        setupListeners();
        // 加载竞拍可用余额
        loadBalance(organId,orderId);
    }

    /**
     * Looks each view up in the decor view, so it only finds them after setContentView has
     * inflated the layout.
     */
    public final void bindViews(View root) {
        typeNameText = root.findViewById(R.id.auction_allocation_dialog_layout_type_name);
        priceText = root.findViewById(R.id.auction_allocation_dialog_layout_money);
        vinText = root.findViewById(R.id.auction_allocation_dialog_layout_vin_text);
        plateNumberText = root.findViewById(R.id.auction_allocation_dialog_layout_plate_number);
        deliveryFeeText = root.findViewById(R.id.auction_allocation_dialog_layout_delivery_fee);
        serviceFeeText = root.findViewById(R.id.auction_allocation_dialog_layout_service_fee);
        paidText = root.findViewById(R.id.auction_allocation_dialog_layout_paid);

        headerLayout = root.findViewById(R.id.auction_allocation_dialog_layout_header);
        closeButton = root.findViewById(R.id.auction_allocation_dialog_layout_exit);
        amountEdit = root.findViewById(R.id.auction_allocation_dialog_layout_amount_edit);
        submitButton = root.findViewById(R.id.auction_allocation_dialog_layout_allocation_btn);
        balanceText = root.findViewById(R.id.auction_allocation_dialog_layout_available_balance);
        refreshBalanceButton = root.findViewById(R.id.auction_allocation_dialog_layout_refresh_balance_btn);
        carImage = root.findViewById(R.id.auction_allocation_dialog_layout_car_image);
        errorText = root.findViewById(R.id.auction_allocation_dialog_layout_error_flag);
        loadingBar = root.findViewById(R.id.auction_allocation_dialog_layout_loading);
    }

    /**
     * 加载商家的可用余额
     * */
    public final void loadBalance(String id,String orderId) {
        // The refresh button stays disabled and the loading bar visible until showError receives
        // the balance reply, so only one refresh can be pending at a time.
        refreshBalanceButton.setEnabled(false);
        // Clears the figure from any earlier load while the new request runs.
        balanceText.setText("竞拍可用余额 ");
        loadingBar.setVisibility(View.VISIBLE);
        // userId is not declared in this class; it is inherited and sent as the uid query
        // parameter.
        String BALANCE_URL = "https://www.carauction.example/Youcarm1/AuctionAPI/auction_balance?uid=" + userId +
                "&organ_id=" + id +"&order_id="+orderId;
        presenter.requestBalance(BALANCE_URL);
    }

    /**
     * 获取上个页面传递的参数 进行金额计算
     * */
    public final void readIntentExtras () {
        // car_order_id 订单id
        // plate_number 车牌号
        // order_no       订单编号
        // deal_price    成交价格
        // organ_id       商家id

        Intent intent = getIntent();
        // Each of the three required ids stops the method with a toast when it is missing, and
        // every field read after that point stays null; organ_id and order_no are checked for null
        // only, while order_id goes through StringUtils.isEmpty.
        organId = intent.getStringExtra("organ_id");
        if (null == organId) {
            ToastUtils.show(this, "获取不到商家id");
            return;
        }


        orderNo = intent.getStringExtra("order_no");
        if (null == orderNo) {
            ToastUtils.show(this, "获取不到订单号");
            return;
        }

        orderId = getIntent().getStringExtra("order_id");
        if (StringUtils.isEmpty(getIntent().getStringExtra("order_id"))) {
            ToastUtils.show(this, "获取不到订单ID");
            return;
        }

        //车架号
        vin = intent.getStringExtra("vin");
        //已支付金额
        amountPaid = intent.getStringExtra("amount_paid");
        //还需支付金额
        remainingAllocationAmount = intent.getStringExtra("remaining_allocation_amount");
        //车牌号
        plateNumber = intent.getStringExtra("plate_number");
        //车辆照片
        picMain = intent.getStringExtra("pic_main");
        // 成交价
        dealPrice = intent.getStringExtra("deal_price");
        // 类型名称
        typeName = intent.getStringExtra("type_name");
        // 服务费
        serviceCharge = intent.getStringExtra("service_charge");

        // 交车费
        handPrice = intent.getStringExtra("hand_price");

        // 车辆id
        carId = intent.getStringExtra("car_id");

        // 车辆订单id
        carOrderId = intent.getStringExtra("car_order_id");
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showResult(int code, Object result) {
        switch (code) {
            case 200:
                if (MineFragment.getLocalBroadcastManager() != null) {
                    MineFragment.getLocalBroadcastManager().sendBroadcast(new Intent("www.youcku.com.youchebutler.LOCAL_BROADCAST"));
                }
                ToastUtils.show(this, result.toString());
                Intent intent = new Intent();
                intent.putExtra("status",getIntent().getIntExtra("status",1));
                AuctionAllocationDialogActivity.this.setResult(getIntent().getIntExtra("result_code", 0),intent);
                AuctionAllocationDialogActivity.this.finish();
                break;

            // 404 only shows a toast and leaves the dialog open for another attempt.
            case 404:
                ToastUtils.show(this, result.toString());
                break;

            default:
                // Any other code shows the message inline; submitAllocation hides it again on the
                // next submit.
                errorText.setVisibility(View.VISIBLE);
                errorText.setText("温馨提示：" + result.toString());
                break;
        }
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    public final void bindOrderDetails() {
        typeNameText.setText(typeName);
        priceText.setText("售价:\u00a5" + dealPrice);
        // A fee line is hidden when its value is empty or exactly the text "0.00"; any other text,
        // such as "0", is shown.
        if (!StringUtils.isNotEmpty(serviceCharge) || "0.00".equals(serviceCharge)) {
            serviceFeeText.setVisibility(View.GONE);
        } else {
            serviceFeeText.setText("服务费:\u00a5" + serviceCharge);
        }

        if (!StringUtils.isNotEmpty(handPrice) || "0.00".equals(handPrice)) {
            deliveryFeeText.setVisibility(View.GONE);
        } else {
            deliveryFeeText.setText("交付费:\u00a5" + handPrice);
        }


        // 已支付   还需支付
        paidText.setText("已支付\u00a5" + amountPaid + "/ 还需支付\uffe5" + remainingAllocationAmount);

        // For a 17-character VIN the first 4 and last 6 characters stay, giving 4 + 4 + 6 = 14
        // shown characters; 6 characters or fewer are shown unmasked.
        int length = vin.length();
        if (length > 6) {
            vin = vin.substring(0, 4) + "****" + vin.substring(length - 6, length);
        }
        vinText.setText(vin);
        plateNumberText.setText(plateNumber);

        RequestOptions options = new RequestOptions();
        // The placeholder image shows while Glide loads, and also if the load fails.
        options.placeholder(R.mipmap.sale_car_default_image);
        // Everything from "?OSSAccessKeyId" on is dropped, so "a.jpg?OSSAccessKeyId=x" loads
        // "a.jpg"; without that marker the whole string is used.
        String[] none_null_pic_str = picMain.split("\\?OSSAccessKeyId");
        String main_pic_str = none_null_pic_str.length > 0 ? none_null_pic_str[0] : picMain;
        Glide.with(AuctionAllocationDialogActivity.this).applyDefaultRequestOptions(options).load(main_pic_str).into(carImage);
    }

    /**
     * 弹出键盘
     * */
    private void showKeyboard() {
        KeyboardUtil.showKeyboard(AuctionAllocationDialogActivity.this, AuctionAllocationDialogActivity.this.amountEdit);
    }

    public final void setupListeners() {
        // Posted on the EditText to run on the UI thread 300 ms later, after onCreate has
        // returned.
        amountEdit.postDelayed(this::showKeyboard, 300);
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only restyles the button; text of spaces counts as filled here but is trimmed to
                // empty and rejected in submitAllocation.
                if (s.toString().length() > 0) {
                    getSubmitButton(AuctionAllocationDialogActivity.this).setTextColor(Color.parseColor("#333333"));
                    getSubmitButton(AuctionAllocationDialogActivity.this).setBackgroundResource(R.drawable.auction_add_price_bg_hight);
                } else {
                    getSubmitButton(AuctionAllocationDialogActivity.this).setTextColor(Color.parseColor("#BCB05C"));
                    getSubmitButton(AuctionAllocationDialogActivity.this).setBackgroundResource(R.drawable.auction_add_price_bg);
                }
            }
        });

        submitButton.setOnClickListener((View v) -> {
            // 提交支付金额
            submitAllocation(v);
        });
        refreshBalanceButton.setOnClickListener(this::refreshBalance);
    }

    /**
     * 提交支付金额
     */
    private void submitAllocation(View v) {
        // Trimmed first, so whitespace-only input gets the "enter an amount" toast and nothing is
        // sent.
        String amount = amountEdit.getText().toString().trim();
        if (amount.length() == 0) {
            ToastUtils.show(this, "先输入支付金额");
            return;
        }
        errorText.setVisibility(View.GONE);

        // Fields that readIntentExtras never set go into the map as null values.
        HashMap<String, String> params = new HashMap<>();
        //用户
        params.put("uid", userId);
        //车辆id
        params.put("car_id", carId);
        //车辆订单id
        params.put("car_order_id", carOrderId);
        //商家ID
        params.put("organ_id",organId);
        //支付金额
        params.put("amount",amount);
        //车牌号
        params.put("plate_number",plateNumber);
        //订单编号
        params.put("order_no",orderNo);
        // 成交价
        params.put("deal_price",dealPrice);
        // 订单id
        params.put("order_id",orderId);
        String AUCTION_URL = "https://www.carauction.example/Youcarm1/AuctionAPI/allocation_of_vehicles";
        // The presenter reports this request's outcome through showResult.
        presenter.allocate(params, AUCTION_URL);
    }

    private void refreshBalance(View v) {
        loadBalance(organId,orderId);
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void showError(int code, Object reason) {
        loadingBar.setVisibility(View.GONE);
        refreshBalanceButton.setEnabled(true);
        switch (code) {
            case 200:
                // Code 200 carries a JSONObject with data.balance; with org.json a missing "data"
                // or "balance" key throws, which lands in the catch and shows the parse-error
                // toast.
                try {
                    JSONObject jsonObject = ((JSONObject) reason).getJSONObject("data");
                    if (null != jsonObject) {
                        String balance = jsonObject.getString("balance");
                        balanceText.setText("竞拍可用余额 \uffe5" + balance);
                    } else {
                        balanceText.setText("竞拍可用余额 \uffe50.00");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(this, "数据解析出错");
                }
                break;

            default:
                // Any other code only shows the reason as a toast; the balance line keeps the bare
                // label set in loadBalance.
                ToastUtils.show(this, reason.toString());
                break;

        }
    }
}
