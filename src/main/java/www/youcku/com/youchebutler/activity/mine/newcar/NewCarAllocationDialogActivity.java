/*
 * Lets the user enter an amount to allocate to a new-car order for the merchant named by the
 * organ_id extra, and shows that merchant's available new-car balance beside it. onCreate fills
 * the car summary from the launching intent, hiding it when distribution is 2. It then wires the
 * amount field, close, submit and refresh controls and starts a balance request. Submitting passes
 * a parameter map built from the amount and intent extras to the presenter, and showResult handles
 * the reply. showError clears the loading state that loadBalance sets and, on 200, writes
 * data.balance into the balance line.
 */
package www.youcku.com.youchebutler.activity.mine.newcar;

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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.AllocationPresenter;
import unnamed.AmountUtils;
import unnamed.KeyboardUtil;
import unnamed.ToastUtils;
import unnamed.ViewCallback;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.fragment.mine.MineFragment;
import www.youcku.com.youchebutler.mvp.MVPDialogActivity;

public class NewCarAllocationDialogActivity extends MVPDialogActivity<ViewCallback, AllocationPresenter> implements ViewCallback {

    public RelativeLayout rootLayout;
    public RelativeLayout detailLayout;
    public ImageView closeButton;
    public EditText amountEdit;
    public TextView submitButton;
    public TextView balanceText;
    public TextView refreshButton;

    public ImageView carImage;
    public TextView typeText;
    public TextView priceText;
    public TextView vinText;
    public TextView carNoText;
    public TextView otherFeeText;
    public TextView otherFeeTipText;
    public TextView paidText;
    public TextView tipText;
    public TextView colorText;
    public ProgressBar loadingBar;

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        setContentView(R.layout.newcar_allocation_layout_dialog);

        // Must follow setContentView, since every view field used below is looked up from the
        // inflated layout here; before that, each lookup would find nothing.
        bindViews(getWindow().getDecorView());
        rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_half_transparent));

        closeButton.setOnClickListener(this::closeDialog);

        // Without organ_id the method stops after the toast. The keyboard, text watcher, submit
        // and refresh listeners, car details and balance request are never set up, so only the
        // close button, wired just above, does anything.
        String organId = getIntent().getStringExtra("organ_id");
        if (organId == null) {
            ToastUtils.show(this, "获取不到商家id");
            return;
        }

        // Posted through the view's queue with a 300 ms delay rather than called directly, so the
        // keyboard is requested after the dialog's views are attached instead of during onCreate.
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
                // Only restyles the submit button: dark text on the yellow shape once any
                // character is typed, muted text on the pressed shape when empty. The button stays
                // clickable either way, and submitAllocation rejects an empty amount itself.
                if (s.toString().length() > 0) {
                    getSubmitButton(NewCarAllocationDialogActivity.this).setTextColor(Color.parseColor("#333333"));
                    getSubmitButton(NewCarAllocationDialogActivity.this).setBackgroundResource(R.drawable.btn_shape_yellow_round_4);
                } else {
                    getSubmitButton(NewCarAllocationDialogActivity.this).setTextColor(Color.parseColor("#BCB05C"));
                    getSubmitButton(NewCarAllocationDialogActivity.this).setBackgroundResource(R.drawable.btn_shape_yellow_pressed_round_4);
                }
            }
        });

        submitButton.setOnClickListener(v -> submitAllocation(organId, v));


        // A missing extra defaults to 1, which shows the car detail block. Only 2 hides it;
        // submitAllocation reads the same extra to decide whether to send car ids.
        int distribution = getIntent().getIntExtra("distribution", 1);
        Intent intent = getIntent();
        if (distribution == 2) {
            detailLayout.setVisibility(View.GONE);
        } else {
            detailLayout.setVisibility(View.VISIBLE);

            String typeName = intent.getStringExtra("type_name");
            typeText.setText(typeName);
            String dealPrice = intent.getStringExtra("deal_price");
            priceText.setText("售价 ¥" + dealPrice);

            String otherFee = intent.getStringExtra("other_fee");
            if (AmountUtils.isEmpty(otherFee)) {
                otherFeeText.setVisibility(View.GONE);
            } else {
                otherFeeText.setVisibility(View.VISIBLE);
                otherFeeText.setText("其他费用 ¥" + otherFee);
            }
            otherFeeTipText.setVisibility(View.GONE);

            String vin = intent.getStringExtra("vin");
            if (vin != null) {
                int length = vin.length();
                if (length > 6) {
                    // Keeps the first 4 and last 6 characters, so a 17-character VIN shows
                    // characters 0–3, then "****", then characters 11–16. A VIN of 6 characters or
                    // fewer is shown unchanged, and a null one sets null text.
                    vin = vin.substring(0, 4) + "****" + vin.substring(length - 6, length);
                }
            }
            vinText.setText(vin);

            carNoText.setVisibility(View.GONE);

            colorText.setVisibility(View.VISIBLE);
            String carColor = intent.getStringExtra("car_color");
            colorText.setText(carColor);

            //车辆图片
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.newcar_car_default);
            String picPath = intent.getStringExtra("pic_main");
            if (picPath != null) {
                // Drops everything from the "?OSSAccessKeyId" marker on, so Glide loads the bare
                // path. The length check matters because a string made only of the marker splits
                // into an empty array.
                String[] splits = picPath.split("\\?OSSAccessKeyId");
                if (splits.length > 0) {
                    picPath = splits[0];
                }
            }
            Glide
                    .with(this)
                    .applyDefaultRequestOptions(options)
                    .load(picPath)
                    .into(carImage);
        }

        // Set outside the distribution branch, so the paid/remaining line appears in both modes.
        String amountPaid = intent.getStringExtra("amount_paid");
        String amountLeft = intent.getStringExtra("remaining_allocation_amount");
        paidText.setText("已支付¥" + amountPaid + "/ 还需支付￥" + amountLeft);

        loadBalance(organId);
        // Reuses the organ id captured above, so each refresh queries the same merchant.
        refreshButton.setOnClickListener(v -> queryBalance(organId, v));
    }

    public final void bindViews(View decorView) {
        typeText = decorView.findViewById(R.id.car_type_text);
        priceText = decorView.findViewById(R.id.car_price_text);
        vinText = decorView.findViewById(R.id.car_vin_text);
        carNoText = decorView.findViewById(R.id.car_no_text);
        otherFeeTipText = decorView.findViewById(R.id.other_fee_tip_text);
        otherFeeText = decorView.findViewById(R.id.other_fee_text);
        paidText = decorView.findViewById(R.id.paid_amount_text);
        rootLayout = decorView.findViewById(R.id.allocation_dialog_root);
        detailLayout = decorView.findViewById(R.id.car_detail_layout);

        closeButton = decorView.findViewById(R.id.dialog_close);

        amountEdit = decorView.findViewById(R.id.allocation_amount_edit);
        submitButton = decorView.findViewById(R.id.confirm_payment_button);

        balanceText = decorView.findViewById(R.id.newcar_balance_text);
        refreshButton = decorView.findViewById(R.id.refresh_balance_button);

        carImage = decorView.findViewById(R.id.car_type_image);
        tipText = decorView.findViewById(R.id.warm_tip_text);
        loadingBar = decorView.findViewById(R.id.newcar_balance_loading);

        colorText = decorView.findViewById(R.id.car_color_text);
    }

    /**
     * Clears the balance line to its label, shows the spinner and disables refresh before the
     * request. showError reverses all three, so refresh cannot be tapped again while this request
     * is pending.
     */
    public final void loadBalance(String uid) {
        refreshButton.setEnabled(false);
        balanceText.setText("新车可用金额 ");
        loadingBar.setVisibility(View.VISIBLE);
        // Sends userId as uid and this method's argument, the organ id, as organ_id.
        String url = "https://www.autotrade.example/Youcarm1/NewCarAPI/business_balance?uid=" + userId + "&organ_id=" + uid;
        presenter.requestBalance(url);
    }

    private void closeDialog(View v) {
        finish();
    }

    private void showKeyboard() {
        KeyboardUtil.showKeyboard(this, amountEdit);
    }

    /**
     * The trimmed amount is sent as typed, with no numeric parsing here. Only an empty string is
     * refused, with a toast, and no request is made.
     */
    private void submitAllocation(String uid, View v) {
        String amount = amountEdit.getText().toString().trim();
        if (amount.length() == 0) {
            ToastUtils.show(this, "先输入支付金额");
            return;
        }

        // Hides any tip left by a previous non-200 reply, so showResult's default branch shows
        // only the latest message.
        tipText.setVisibility(View.GONE);

        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("organ_id", uid);
        params.put("amount", amount);

        int distribution = getIntent().getIntExtra("distribution", 1);
        // Only the default distribution mode adds car-level ids, with the car_order_id extra sent
        // under the key order_cars_id. In mode 2, just uid, organ_id, amount, order_id and type go
        // out.
        if (distribution == 1) {
            String carId = getIntent().getStringExtra("car_id");
            String orderCarId = getIntent().getStringExtra("car_order_id");
            params.put("order_cars_id", orderCarId);
            params.put("car_id", carId);
        }

        String orderId = getIntent().getStringExtra("order_id");
        params.put("order_id", orderId);
        params.put("type", "1");

        presenter.allocate(params, "https://www.autotrade.example/Youcarm1/NewCarAPI/distribution_amount");
    }

    @Override
    public void showResult(int statusCode, Object result) {
        // On 200 the screen notifies other parts of the app and closes. On 404 it only toasts and
        // stays open. Any other code keeps the dialog open and shows the message in the tip line,
        // so the user can change the amount and retry.
        switch (statusCode) {
            case 200:// OK
                // The broadcast is skipped when MineFragment has no manager, but the toast, the
                // EventBus post and finish still run.
                LocalBroadcastManager localBroadcastManager = MineFragment.getLocalBroadcastManager();
                if (localBroadcastManager != null) {
                    Intent intent = new Intent("www.youcku.com.youchebutler.LOCAL_BROADCAST");
                    localBroadcastManager.sendBroadcast(intent);
                }

                ToastUtils.show(this, result.toString());
                // A plain string event posted on the default EventBus, so only subscribers that
                // accept a String and compare this exact text react to it.
                EventBus.getDefault().post("NEW_CAR_ORDER_FRAGEMTN_REFRESH");
                finish();
                break;

            case 404:
                ToastUtils.show(this, result.toString());
                break;

            default:
                tipText.setVisibility(View.VISIBLE);
                tipText.setText("温馨提示：" + result.toString());
                break;
        }
    }

    @Override
    public void showError(int statusCode, Object result) {
        // Runs for every status, so the spinner and refresh button are restored even when parsing
        // fails or an error is toasted.
        loadingBar.setVisibility(View.GONE);
        refreshButton.setEnabled(true);
        switch (statusCode) {
            case 200:// OK
                try {
                    // A result that isn't a JSONObject, or lacks the data object or its balance
                    // key, throws inside this try. The catch then shows the parse-error toast and
                    // leaves the label without an amount.
                    JSONObject jsonObject = (JSONObject) result;
                    JSONObject root = jsonObject.getJSONObject("data");
                    if (root != null) {
                        String balance = root.getString("balance");
                        balanceText.setText("新车可用金额 ￥" + balance);
                    } else {
                        balanceText.setText("新车可用金额 ￥0.00");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(this, "数据解析出错");
                }
                break;

            default:
                ToastUtils.show(this, result.toString());
                break;
        }
    }

    /**
     * Static accessor that the anonymous TextWatcher uses to reach the submit button through an
     * explicit activity reference.
     */
    public static TextView getSubmitButton(NewCarAllocationDialogActivity activity) {
        return activity.submitButton;
    }

    /**
     * Refresh taps go through the same path as the first load in onCreate.
     */
    private void queryBalance(String uid, View v) {
        loadBalance(uid);
    }
}
