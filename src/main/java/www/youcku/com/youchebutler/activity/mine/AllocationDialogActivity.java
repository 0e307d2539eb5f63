/*
 * Shows a dialog-styled screen where a merchant pays part or all of a car's allocation amount from
 * their account balance. onCreate reads the organ id, order number, order id and car info from the
 * launching intent, fills the car summary and asks the presenter for the balance. The balance
 * reply is handled in showError, which stores the amount in the balance field. validateAndSubmit
 * checks the typed amount against that stored balance. When the amount reaches the remaining
 * allocation amount and a transfer deposit applies, it may send the user to
 * PayTransferMoneyDialogActivity first; otherwise postAllocation sends the payment and showResult
 * handles the outcome. On success, or when the deposit screen returns, the activity sets a result
 * carrying the incoming status and finishes.
 */
package www.youcku.com.youchebutler.activity.mine;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONObject;

import unnamed.AllocationPresenter;
import unnamed.AmountUtils;
import unnamed.DialogHelper;
import unnamed.KeyboardUtil;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.ViewCallback;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.OrderBean;
import www.youcku.com.youchebutler.fragment.mine.MineFragment;
import www.youcku.com.youchebutler.mvp.MVPDialogActivity;

public class AllocationDialogActivity extends MVPDialogActivity<ViewCallback, AllocationPresenter>
        implements ViewCallback {

    public TextView typeNameText;
    public TextView priceText;
    public TextView vinText;
    public TextView plateNumberText;
    public TextView deliveryFeeText;
    public TextView mentionFeeText;
    public TextView paidAmountText;
    public RelativeLayout containerLayout;
    public ImageView closeButton;
    public EditText amountInput;
    public TextView submitButton;
    public TextView balanceLabel;
    public TextView refreshButton;
    public ImageView carImage;
    public TextView warningText;
    public ProgressBar progressBar;
    /**
     * Raw balance string from the last successful balance reply. It is null until one arrives, and
     * validateAndSubmit refuses to submit while it is null. It is parsed with BigDecimal, so it
     * must be a plain decimal string.
     */
    public String balance;

    /**
     * 绑定所有视图组件
     */
    public final void bindViews(View rootView) {
        // Lookups run against the window's decor view, so this must run after setContentView;
        // every view field stays null until it has.
        typeNameText = rootView.findViewById(R.id.tv_type_name);
        priceText = rootView.findViewById(R.id.tv_price);
        vinText = rootView.findViewById(R.id.tv_vin);
        plateNumberText = rootView.findViewById(R.id.tv_plate_number);
        deliveryFeeText = rootView.findViewById(R.id.tv_delivery_fee);
        mentionFeeText = rootView.findViewById(R.id.tv_mention_fee);
        paidAmountText = rootView.findViewById(R.id.tv_paid);
        containerLayout = rootView.findViewById(R.id.rl_container);
        closeButton = rootView.findViewById(R.id.iv_close);
        amountInput = rootView.findViewById(R.id.et_input);
        submitButton = rootView.findViewById(R.id.tv_submit);
        balanceLabel = rootView.findViewById(R.id.tv_balance_label);
        refreshButton = rootView.findViewById(R.id.tv_refresh);
        carImage = rootView.findViewById(R.id.iv_img);
        warningText = rootView.findViewById(R.id.tv_warning);
        progressBar = rootView.findViewById(R.id.pb);
    }

    /**
     * 关闭对话框按钮点击事件
     */
    private void closeDialog(View view) {
        finish();
    }

    /**
     * 自动显示键盘
     */
    private void showKeyboard() {
        // Runs from onCreate through postDelayed with a 300 ms delay, not directly.
        KeyboardUtil.showKeyboard(this, amountInput);
    }

    /**
     * 提交按钮点击事件
     */
    private void validateAndSubmit(OrderBean.OrderDataBean.CarInfoBean carInfo,
                                   String organId,
                                   String orderId,
                                   String orderNo,
                                   View view) {
        // The text is trimmed first, so input made only of spaces counts as empty.
        String inputAmount = amountInput.getText().toString().trim();
        if (inputAmount.length() == 0) {
            ToastUtils.show(this, "先输入支付金额");
            return;
        }

        // 检查余额是否足够
        if (balance == null) {
            ToastUtils.show(this, "余额未获取，请刷新余额");
            return;
        }
        // BigDecimal comparison avoids float rounding. compareTo ignores scale, so balance
        // "100.00" against input "100" gives 0 and is accepted.
        BigDecimal balanceBig = new BigDecimal(balance);
        BigDecimal inputBig;
        try {
            // Text that is not a decimal number, such as "1.2.3" or a lone ".", lands in the catch
            // and stops the submit.
            inputBig = new BigDecimal(inputAmount);
        } catch (NumberFormatException e) {
            ToastUtils.show(this, "请输入正确的支付金额");
            return;
        }
        // Only a balance strictly below the input is rejected; paying exactly the whole balance is
        // allowed.
        if (balanceBig.compareTo(inputBig) < 0) {
            ToastUtils.show(this, "余额不足");
            return;
        }

        // 支付金额达到剩余调拨金额时检查过户保证金
        BigDecimal remainingBig = new BigDecimal(carInfo.getRemaining_allocation_amount());
        // Example: with a remaining amount of "5000.00", input "5000" enters the deposit check and
        // "4999.99" goes straight to postAllocation.
        if (inputBig.compareTo(remainingBig) >= 0) {
                OrderBean.OrderDataBean.CarInfoBean.OwnershipTransferDepositInfoBean
                        depositInfo = carInfo.getOwnership_transfer_deposit_info();
                // 需要过户保证金
                if (null != depositInfo && StringUtils.isNotEmpty(carInfo.getHasOwnershipDeposit()) && "1".equals(carInfo.getHasOwnershipDeposit())) {
                // 计算待冻结的过户保证金
                String deposit = depositInfo.getDeposit();
                String frozenAmount = depositInfo.getFrozenAmount();
                String unfrostAmount = depositInfo.getUnfrostAmount();
                // unfrozen stays "0" unless the launching intent's is_deposit extra is "0". In
                // that case it is deposit + unfrostAmount − frozenAmount; for example 3000 + 0 −
                // 1000 gives "2000".
                final String deposit1 = getIntent().getStringExtra("is_deposit");
                String unfrozen = "0";
                if(StringUtils.isNotEmpty(deposit1) && "0".equals(deposit1)){
                    BigDecimal tmp1 = new BigDecimal(deposit);
                    BigDecimal tmp2 = new BigDecimal(unfrostAmount);
                    BigDecimal tmp3 = new BigDecimal(frozenAmount);
                    unfrozen = tmp1.add(tmp2).subtract(tmp3).toString();
                }
                // 仍有保证金未冻结时提示先去支付
                if (!AmountUtils.isEmpty(unfrozen)) {
                    DialogHelper.showCenteredConfirmDialog(this,
                            "温馨提醒",
                            "该车还未冻结过户保证金，请先去支付冻结过户保证金。" +unfrozen+"元",
                            "取消",
                            "去支付",
                            new DialogHelper.ChoiceListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {
                                    // 去支付冻结过户保证金
                                    Intent intent = new Intent(AllocationDialogActivity.this,
                                            PayTransferMoneyDialogActivity.class);
                                    // carInfo is forwarded as a Parcelable. 149 serves both as the
                                    // request code and as the result_code extra the deposit screen
                                    // reads. Its return is handled in the 149 case of
                                    // onActivityResult.
                                    intent.putExtra("CarInfoBean", (Parcelable) carInfo);
                                    intent.putExtra("organ_id", organId);
                                    intent.putExtra("status", getIntent().getIntExtra("status", 1));
                                    intent.putExtra("result_code", 149);
                                    intent.putExtra("order_id",orderId);
                                    startActivityForResult(intent, 149);
                                }
                            });
                } else {
                    postAllocation(inputAmount, carInfo, organId, orderNo);
                }
            } else {
                postAllocation(inputAmount, carInfo, organId, orderNo);
            }
        } else {
            postAllocation(inputAmount, carInfo, organId, orderNo);
        }
    }

    /**
     * 刷新余额按钮点击事件
     */
    private void onRefreshClick(String organId, String orderId, View view) {
        loadBalance(organId, orderId);
    }


    /**
     * 加载用户余额
     */
    public final void loadBalance(String organId, String orderId) {
        // Refresh is disabled and the label loses its amount until a reply arrives; showError
        // re-enables it. The balance field keeps its previous value meanwhile, so a submit during
        // reload checks against the older amount.
        refreshButton.setEnabled(false);
        balanceLabel.setText("账户可用金额 ");
        progressBar.setVisibility(View.VISIBLE);
        // Query values are concatenated as-is without URL encoding. userId comes from the
        // superclass.
        String url = "https://api.autodealer.example/Youcarm1/WarehouseTwoAPI/business_balance?uid=" + userId +
                "&organ_id=" + organId +
                "&order_id=" + orderId;
        presenter.requestBalance(url);
    }

    /**
     * 处理调拨提交结果
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showResult(int cmd, Object args) {
        // A cmd of 200 is the success path, and 404 shows only a toast. Any other cmd shows the
        // message in the inline warning, which postAllocation hides again on the next submit.
        if (cmd != 200) {
            if (cmd != 404) {
                warningText.setVisibility(View.VISIBLE);
                warningText.setText("温馨提示：" + args.toString());
            } else {
                ToastUtils.show(this, args.toString());
            }
        } else {
            // The local broadcast is sent only when MineFragment exposes a manager, and it is sent
            // before this screen finishes.
            if (MineFragment.getLocalBroadcastManager() != null) {
                Intent intent = new Intent("www.youcku.com.youchebutler.LOCAL_BROADCAST");
                MineFragment.getLocalBroadcastManager().sendBroadcast(intent);
            }
            ToastUtils.show(this, args.toString());
            Intent intent = new Intent();
            intent.putExtra("status",getIntent().getIntExtra("status",1));
            // The caller picks the result code through its own result_code extra (0 if absent).
            // The status extra is echoed back with default 1.
            setResult(getIntent().getIntExtra("result_code",0), intent);
            finish();
        }
    }



    public final void postAllocation(String amount,
                                OrderBean.OrderDataBean.CarInfoBean carInfo,
                                String organId,
                                String orderNo) {
        // Clears any warning left from a previous failed submit before the new request.
        warningText.setVisibility(View.GONE);
        String url = "https://api.autodealer.example/Youcarm1/WarehouseTwoAPI/allocation_of_vehicles";
        // order_id is taken from carInfo here, not from the intent's order_id extra used for the
        // balance request.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("car_id", carInfo.getCar_id());
        params.put("car_order_id", carInfo.getCar_order_id());
        params.put("organ_id", organId);
        params.put("amount", amount);
        params.put("plate_number", carInfo.getPlate_number());
        params.put("order_no", orderNo);
        params.put("deal_price", carInfo.getDeal_price());
        params.put("order_id", carInfo.getOrder_id());
        presenter.allocate(params, url);
    }

    /**
     * 显示余额查询结果
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showError(int status, Object args) {
        // Handles the balance reply. The progress bar and refresh button are restored before the
        // status check, so both failure and success re-enable refreshing.
        progressBar.setVisibility(View.GONE);
        refreshButton.setEnabled(true);
        if (status != 200) {
            ToastUtils.show(this, args.toString());
            return;
        }

        try {
            // args must be a JSONObject on success. A wrong type, or a missing data or balance
            // key, throws and falls to the catch, which leaves balance unchanged.
            JSONObject json = (JSONObject) args;
            JSONObject data = json.getJSONObject("data");
            if (data != null) {
                balance = data.getString("balance");
                balanceLabel.setText("账户可用金额 ￥" + balance);
            } else {
                // 无数据时显示默认值
                balanceLabel.setText("账户可用金额 ￥0.00");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, "数据解析出错");
        }
    }


    /**
     * Static accessor used by the TextWatcher below to reach the submit button.
     */
    public static TextView getSubmitButton(AllocationDialogActivity activity) {
        return activity.submitButton;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent is ignored for every result code, including 149.
        if (data == null) {
            return;
        }
        switch (resultCode) {
            // Only 149 is acted on. It passes the same code and the original status to this
            // activity's caller and closes. Any other result code leaves the dialog open.
            case 149: {
                Intent intent = new Intent();
                intent.putExtra("status",getIntent().getIntExtra("status",1));
                setResult(resultCode, intent);
                finish();
            }
            break;

        }
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 隐藏ActionBar
        ActionBar actionBar = getSupportActionBar();
        // Hiding the action bar keeps the translucent container as the only visible chrome.
        if (actionBar != null) actionBar.hide();

        // 设置布局
        setContentView(R.layout.activity_allocation_dialog);

        // 绑定视图
        bindViews(getWindow().getDecorView());

        // 设置背景
        containerLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.translucence));

        // 设置关闭按钮点击事件
        closeButton.setOnClickListener(this::closeDialog);

        // 获取Intent传递的数据
        Intent intent = getIntent();

        // 获取商家ID
        String organId = intent.getStringExtra("organ_id");
        // Each missing extra shows a toast and returns early. That leaves submit, refresh and the
        // keyboard untouched and requests no balance; only the close button has been wired by
        // then.
        if (organId == null) {
            ToastUtils.show(this, "获取不到商家id");
            return;
        }

        // 获取订单号
        String orderNo = intent.getStringExtra("order_no");
        if (orderNo == null) {
            ToastUtils.show(this, "获取不到订单号");
            return;
        }

        // 获取订单ID
        String orderId = intent.getStringExtra("order_id");
        // order_id is checked with isEmpty, so an empty string is rejected too, whereas organ_id
        // and order_no are rejected only when null.
        if (StringUtils.isEmpty(intent.getStringExtra("order_id"))) {
            ToastUtils.show(this, "获取不到订单ID");
            return;
        }

        // 获取汽车信息
        OrderBean.OrderDataBean.CarInfoBean carInfo =
                intent.getParcelableExtra("CarInfoBean");
        if (carInfo == null) {
            ToastUtils.show(this, "获取不到车辆信息");
            return;
        }

        // 设置输入框自动显示键盘
        amountInput.postDelayed(this::showKeyboard, 300);

        // 设置输入框监听器
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the submit button's look changes between filled and outlined. It stays
                // clickable, and validateAndSubmit rejects empty input itself.
                if (s.toString().length() > 0) {
                    AllocationDialogActivity.getSubmitButton(AllocationDialogActivity.this)
                            .setTextColor(Color.parseColor("#333333"));
                    AllocationDialogActivity.getSubmitButton(AllocationDialogActivity.this)
                            .setBackgroundResource(R.drawable.border_solid);
                } else {
                    AllocationDialogActivity.getSubmitButton(AllocationDialogActivity.this)
                            .setTextColor(Color.parseColor("#BCB05C"));
                    AllocationDialogActivity.getSubmitButton(AllocationDialogActivity.this)
                            .setBackgroundResource(R.drawable.border_shape);
                }
            }
        });

        // 设置提交按钮点击事件
        submitButton.setOnClickListener(v -> validateAndSubmit(carInfo, organId, orderId, orderNo, v));

        // 填充车辆信息
        typeNameText.setText(carInfo.getType_name());
        priceText.setText("售价:" + '\u00A5' + carInfo.getDeal_price());

        // 设置提档费
        String mentionFee = carInfo.getMention_fee();
        // The fee line is hidden when empty or exactly "0.00"; a value written as "0" would still
        // be shown.
        if (StringUtils.isNotEmpty(mentionFee) && !"0.00".equals(mentionFee)) {
            mentionFeeText.setText("提档费:" + '\u00A5' + mentionFee);
        } else {
            mentionFeeText.setVisibility(View.GONE);
        }

        // 设置物流费
        String deliveryFee = carInfo.getDelivery_fee();
        if (StringUtils.isNotEmpty(deliveryFee) && !"0.00".equals(deliveryFee)) {
            deliveryFeeText.setText("物流费:" + '\u00A5' + deliveryFee);
        } else {
            deliveryFeeText.setVisibility(View.GONE);
        }

        // 设置VIN码（显示前4位和后6位）
        String vin = carInfo.getVin();
        // Paid and remaining amounts come straight from carInfo and are not refreshed after a
        // payment in this screen.
        paidAmountText.setText("已支付" + '\u00A5'
                + carInfo.getAmount_paid()
                + "/ " + "还需支付" + '\uFFE5'
                + carInfo.getRemaining_allocation_amount()
        );

        // 获取VIN码长度
        int vinLength = vin.length();
        // A 17-character VIN becomes its first 4 characters, "****", and its last 6, giving 14
        // characters. VINs of 6 characters or fewer are shown whole.
        if (vinLength > 6) {
            // 截取前4位和后6位，中间用****连接
            vin = vin.substring(0, 4) + "****" + vin.substring(vinLength - 6, vinLength);
        }
        vinText.setText(vin);

        // 设置车牌号
        plateNumberText.setText(carInfo.getPlate_number());

        // 设置车辆图片
        RequestOptions imageOptions = new RequestOptions();
        imageOptions.placeholder(R.mipmap.image_placeholder);
        String picUrl = carInfo.getPic_main();
        // split takes a regex, so "?" is escaped. Element 0 is the text before the first
        // "?OSSAccessKeyId", and a URL without it is kept whole.
        String[] splitUrl = picUrl.split("\\?OSSAccessKeyId");

        // 判断分割后的URL长度
        if (splitUrl.length > 0) {
            picUrl = splitUrl[0];
        }

        // 加载图片
        Glide.with(this)
                .applyDefaultRequestOptions(imageOptions)
                .load(picUrl)
                .into(carImage);

        // 加载用户余额
        loadBalance(organId, orderId);

        // 设置刷新按钮点击事件
        refreshButton.setOnClickListener(v -> onRefreshClick(organId, orderId, v));
    }}
