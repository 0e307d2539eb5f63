/*
 * Shows a dialog-styled screen where a merchant pays the outstanding ownership-transfer deposit
 * for one ordered car out of the merchant account balance. onCreate reads the organ id, order id
 * and car info from the launching intent, works out the outstanding amount, fills in the car
 * summary and asks the presenter for the balance. showOrderResult stores the balance that comes
 * back. While the user types, the amount field is capped at remainingAmount, and submitTransfer
 * checks the amount against balance before posting the payment. showSubmitResult either shows the
 * error, or broadcasts a refresh, hands a result back to the caller and closes.
 */
package www.youcku.com.youchebutler.activity.mine;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONObject;

import unnamed.AmountInputFilter;
import unnamed.AmountUtils;
import unnamed.HtmlUtil;
import unnamed.KeyboardUtil;
import unnamed.MyOrderPresenter;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.TransferView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.OrderBean;
import www.youcku.com.youchebutler.fragment.mine.MineFragment;
import www.youcku.com.youchebutler.mvp.MVPDialogActivity;

public class PayTransferMoneyDialogActivity extends MVPDialogActivity<TransferView, MyOrderPresenter> implements TransferView {
    public TextView typeNameView, priceView, vinView, plateNumberView, deliveryFeeView, mentionFeeView, vinTipView, depositTipView;
    public RelativeLayout topLayout, bottomLayout;
    public ImageView closeView;
    public EditText amountEdit;
    public TextView submitView, balanceLabel, refreshView;
    public ImageView carImageView;
    public TextView warningView;
    public ProgressBar progressBar;

    /**
     * Upper bound for the amount field, kept as a plain decimal string. It stays "0.00" unless the
     * car has deposit info with the flag set, and in that case the text watcher trims any amount
     * above zero.
     */
    public String remainingAmount = "0.00";
    /**
     * Merchant balance from the last successful balance response. submitTransfer refuses amounts
     * above it, so while it still holds the default "0.00" every amount greater than zero is
     * rejected.
     */
    public String balance = "0.00";

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题栏
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_transfer_money_dialog);

        View decorView = getWindow().getDecorView();
        bindViews(decorView);

        topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        bottomLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        // The close listener is attached before the intent checks below, so the dialog can still
        // be dismissed when one of them returns early and leaves the other listeners unset.
        closeView.setOnClickListener(this::onCloseClick);

        // Each required extra (organ id, order id, car info) that is missing ends onCreate with a
        // toast.
        final String organId = getIntent().getStringExtra("organ_id");
        if (organId == null) {
            ToastUtils.show(this, "获取不到商家id");
            return;
        }
        String orderId = getIntent().getStringExtra("order_id");
        if (StringUtils.isEmpty(getIntent().getStringExtra("order_id"))) {
            ToastUtils.show(this, "获取不到订单ID");
            return;
        }
        final OrderBean.OrderDataBean.CarInfoBean carInfoBean = getIntent().getParcelableExtra("CarInfoBean");
        if (carInfoBean == null) {
            ToastUtils.show(this, "获取不到车辆信息");
            return;
        }
        OrderBean.OrderDataBean.CarInfoBean.OwnershipTransferDepositInfoBean bean = carInfoBean.getOwnership_transfer_deposit_info();
        // The deposit figures are used only when deposit info exists and the car's flag is exactly
        // "1"; otherwise remainingAmount keeps "0.00".
        if (bean != null && StringUtils.isNotEmpty(carInfoBean.getHasOwnershipDeposit()) && "1".equals(carInfoBean.getHasOwnershipDeposit())) {
            String depositStr = bean.getDeposit();//保证金
            String frozenAmount = bean.getFrozenAmount();//冻结金额
            String amount = bean.getUnfrostAmount();//待解冻金额
            BigDecimal depositBd = new BigDecimal(depositStr);
            BigDecimal amountBd = new BigDecimal(amount);
            BigDecimal frozenAmountBd = new BigDecimal(frozenAmount);
            // Outstanding amount = deposit + amount awaiting unfreeze − frozen amount, e.g.
            // 5000.00 + 1000.00 − 2000.00 = 4000.00. The BigDecimal constructors throw
            // NumberFormatException on null, empty or non-numeric strings, so all three values
            // must be numeric.
            BigDecimal repaidAmountBd = depositBd.add(amountBd);
            BigDecimal remainingAmountBd = repaidAmountBd.subtract(frozenAmountBd);//剩下需要支付的金额
            remainingAmount = remainingAmountBd.toString();
            // Prefills the field with the whole outstanding amount with ".00" removed, so
            // "4000.00" shows as "4000", and places the cursor at the end.
            amountEdit.setText(remainingAmount.replace(".00", ""));
            amountEdit.setSelection(remainingAmount.replace(".00", "").length());
            // The text watcher is added only after this setText, so it never sees the prefill;
            // that is why the button is highlighted here by hand.
            if (StringUtils.isNotEmpty(StringUtils.getText(amountEdit))) {//输入金额不为空则按钮常亮
                submitView.setTextColor(Color.parseColor("#333333"));
                submitView.setBackgroundResource(R.drawable.drawable_shape_yellow_while02);
            }
            //已经支付过的保障金金额
            String repaidAmountStr = bean.getDeposit();
            // The tip is hidden when AmountUtils treats the deposit as empty. Otherwise it shows
            // the frozen amount, followed by the outstanding amount in orange bold.
            boolean isZero = AmountUtils.isEmpty(repaidAmountStr);
            if (isZero) {
                depositTipView.setVisibility(View.GONE);
            } else {
                String htmlStr = "<font  color='#F86B0D' <b>还需支付¥" + remainingAmount + "</b></font>";
                depositTipView.setVisibility(View.VISIBLE);
                depositTipView.setText("已付过户保证金:  ¥" + frozenAmount + "/" + HtmlUtil.fromHtml(htmlStr));
            }
        }
        //显示弹出键盘
        amountEdit.postDelayed(this::showKeyboard, 300);
        InputFilter[] filters = {new AmountInputFilter()};
        amountEdit.setFilters(filters);
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty field gets the active button style; an empty one gets the dimmed
                // style.
                if (s.toString().length() > 0) {
                    submitView.setTextColor(Color.parseColor("#333333"));
                    submitView.setBackgroundResource(R.drawable.drawable_shape_yellow_while02);
                    BigDecimal inputMoneyBd = new BigDecimal(s.toString());
                    BigDecimal remainingMoneyBd = new BigDecimal(remainingAmount);
                    // With remainingAmount 4000.00, typing 40001 deletes the last character and
                    // leaves 4000. The deletion re-enters afterTextChanged, which checks the
                    // shorter text again.
                    if (inputMoneyBd.compareTo(remainingMoneyBd) > 0) {//输入金额大于债务，只能输入剩余的债务金额
                        s.delete(s.length() - 1, s.length());
                        ToastUtils.showLong(PayTransferMoneyDialogActivity.this, "最大输入金额为还需支付金额");
                    }
                } else {
                    submitView.setTextColor(Color.parseColor("#BCB05C"));
                    submitView.setBackgroundResource(R.drawable.drawable_shape_yellow_while01);
                }
            }
        });
        // The lambda captures organId and carInfoBean from this call, so the submit button always
        // pays for the car this screen was opened with.
        submitView.setOnClickListener(view -> submitTransfer(organId, carInfoBean, view));
        //初始化页面上的信息
        //车辆名称
        typeNameView.setText(carInfoBean.getType_name());
        //售价
        priceView.setText("售价:¥" + carInfoBean.getDeal_price());
        String mention_fee = carInfoBean.getMention_fee();
        // A fee row is hidden when the value is empty or exactly "0.00"; any other string is shown
        // as it is.
        if (StringUtils.isNotEmpty(mention_fee)) {
            if ("0.00".equals(mention_fee)) {
                mentionFeeView.setVisibility(View.GONE);
            } else {
                mentionFeeView.setText("提档费:¥" + mention_fee);
            }
        } else {
            mentionFeeView.setVisibility(View.GONE);
        }
        String delivery_fee = carInfoBean.getDelivery_fee();
        if (StringUtils.isNotEmpty(delivery_fee)) {
            if ("0.00".equals(delivery_fee)) {
                deliveryFeeView.setVisibility(View.GONE);
            } else {
                deliveryFeeView.setText("物流费:¥" + delivery_fee);
            }
        } else {
            deliveryFeeView.setVisibility(View.GONE);
        }
        //车架号
        String vin = carInfoBean.getVin();
        vinTipView.setVisibility(View.GONE);
        //车架号显示星号替换
        int len = vin.length();
        // A VIN longer than six characters is shown as its first four characters, four asterisks
        // and its last six, so a 17-character VIN shows 10 of them. Shorter VINs are shown whole.
        // vin must be non-null here.
        if (len > 6) {
            String startStr = vin.substring(0, 4);
            String endStr = vin.substring(len - 6, len);
            vinView.setText(startStr + "****" + endStr);
        } else {
            vinView.setText(vin);
        }
        //车牌号
        plateNumberView.setText(carInfoBean.getPlate_number());
        //车图
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.carimg);
        String picUrl = carInfoBean.getPic_main();
        // Drops everything from "?OSSAccessKeyId" onward so Glide loads the URL without that
        // query; a URL without the marker is unchanged. The length check covers a URL made only of
        // the marker part, where split returns an empty array.
        String[] parts = picUrl.split("\\?OSSAccessKeyId");
        if (parts.length > 0) {
            picUrl = parts[0];
        }
        Glide.with(this)
                .applyDefaultRequestOptions(options)
                .load(picUrl)
                .into(carImageView);
        //账户余额
        loadBalance(organId, orderId);
        refreshView.setOnClickListener(view -> onRefreshClick(organId, orderId, view));
    }

    /**
     * Must run after setContentView. Until then every field stays null, and the code in onCreate
     * that uses them would throw.
     */
    public final void bindViews(View decorView) {
        typeNameView = decorView.findViewById(R.id.type_name_text_view);
        priceView = decorView.findViewById(R.id.price_view);
        vinView = decorView.findViewById(R.id.vin_text_view);
        plateNumberView = decorView.findViewById(R.id.plate_number_text_view);
        deliveryFeeView = decorView.findViewById(R.id.delivery_fee_view);
        mentionFeeView = decorView.findViewById(R.id.mention_fee_view);

        vinTipView = decorView.findViewById(R.id.vin_tip_view);
        depositTipView = decorView.findViewById(R.id.already_repaid_amount_view);

        topLayout = decorView.findViewById(R.id.top_layout);
        bottomLayout = decorView.findViewById(R.id.bottom_layout);
        closeView = decorView.findViewById(R.id.close_image_view);
        amountEdit = decorView.findViewById(R.id.amount_edit);
        submitView = decorView.findViewById(R.id.submit_view);
        balanceLabel = decorView.findViewById(R.id.balance_label);
        refreshView = decorView.findViewById(R.id.refresh_view);
        carImageView = decorView.findViewById(R.id.car_image_view);
        warningView = decorView.findViewById(R.id.warning_view);
        progressBar = decorView.findViewById(R.id.progress_bar);
    }

    private void onCloseClick(View v) {
        //退出页面
        finish();
    }

    /**
     * 展示键盘
     */
    private void showKeyboard() {
        KeyboardUtil.showKeyboard(this, amountEdit);
    }

    /**
     * Disables refresh and shows the progress bar until showOrderResult turns them back, so a
     * second tap cannot start a parallel request. The label is reset without an amount while the
     * request is in flight.
     */
    public final void loadBalance(String organId, String orderId) {
        refreshView.setEnabled(false);
        balanceLabel.setText("账户可用金额 ");
        progressBar.setVisibility(View.VISIBLE);
        // userId comes from the base activity.
        String url = "https://www.car-dealer.example/Youcarm1/WarehouseTwoAPI/business_balance?uid=" + userId + "&organ_id=" + organId + "&order_id=" + orderId;
        presenter.loadOrders(url);
    }

    @Override
    public void showOrderResult(int status, Object result) {
        progressBar.setVisibility(View.GONE);
        refreshView.setEnabled(true);
        if (status != 200) {
            ToastUtils.show(PayTransferMoneyDialogActivity.this, result.toString());
        } else {
            try {
                // Expects a JSONObject holding a "data" object with a "balance" string. A missing
                // key throws JSONException, which is caught and shown as a parse-error toast.
                JSONObject resultObj = ((JSONObject) result).getJSONObject("data");
                if (resultObj != null) {
                    balance = resultObj.getString("balance");
                    balanceLabel.setText("账户可用金额 ¥" + balance);
                } else {
                    balanceLabel.setText("账户可用金额 ¥0.00");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(PayTransferMoneyDialogActivity.this, "数据解析出错");
            }
        }
    }

    private void onRefreshClick(String organId, String orderId, View v) {
        loadBalance(organId, orderId);
    }

    private void submitTransfer(String organId, OrderBean.OrderDataBean.CarInfoBean carInfoBean, View v) {
        // The amount is trimmed, and empty input stops here with a prompt.
        String inputAmount = amountEdit.getText().toString().trim();
        if (inputAmount.length() == 0) {
            ToastUtils.show(this, "先输入支付金额");
            return;
        }
        // For example, an input of 4000 against a balance of 3500.00 compares greater and is
        // refused; an amount equal to the balance is allowed.
        if (new BigDecimal(inputAmount).compareTo(new BigDecimal(balance)) > 0) {
            ToastUtils.show(this, "商家账户余额不足，不能分配");
            return;
        }
        // Clears any warning left by a previous failed submit before the new request.
        warningView.setVisibility(View.GONE);

        final HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("organ_id", organId);
        params.put("car_id", carInfoBean.getCar_id());
        params.put("orderCarId", carInfoBean.getCar_order_id());
        params.put("amount", inputAmount);
        presenter.loadOrdersByParams(params, "https://www.car-dealer.example/Youcarm1/WarehouseTwoAPI/ownershipTransferDepositPayment");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showSubmitResult(int status, Object result) {
        if (status != 200) {
            if (status == 404) {
                ToastUtils.show(this, result.toString());
            } else {
                warningView.setVisibility(View.VISIBLE);
                warningView.setText("温馨提示：" + result.toString());
            }
        } else {
            // Refresh broadcast for the mine screen; it is skipped when MineFragment has no
            // broadcast manager yet.
            if (MineFragment.getLocalBroadcastManager() != null) {
                MineFragment.getLocalBroadcastManager().sendBroadcast(new Intent("www.youcku.com.youchebutler.LOCAL_BROADCAST"));
            }
            ToastUtils.show(this, result.toString());

            // The caller chooses the reply: the result code comes from the "result_code" extra
            // (default 0), and the "status" extra (default 1) is copied back.
            Intent data = new Intent();
            //返回响应状态
            data.putExtra("status", getIntent().getIntExtra("status", 1));
            setResult(getIntent().getIntExtra("result_code", 0), data);
            finish();
        }
    }

}
