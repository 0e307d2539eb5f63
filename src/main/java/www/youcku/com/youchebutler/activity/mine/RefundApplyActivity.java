/*
 * Drives the refund application form for one car order. onCreate asks the presenter for the order
 * details. onDetailResult stores them in refundApply, fills the reason picker and adds a car
 * summary card. The user picks a reason and enters an amount, and onClick sends both, with ids
 * taken from refundApply, through the presenter. onRefundSubmitResult then broadcasts a refresh,
 * opens RefundDetailActivity with the returned transfer id and closes this form. The submit
 * button's look and listener follow whether both inputs are filled in.
 */
package www.youcku.com.youchebutler.activity.mine;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ReasonPicker;
import unnamed.ClickFrequencyUtil;
import unnamed.StringUtils;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import unnamed.KeyboardUtil;
import unnamed.NetworkUtil;
import unnamed.AmountUtils;
import unnamed.RefundApplyView;
import unnamed.RefundApplyPresenter;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.RefundApplyBean;
import www.youcku.com.youchebutler.fragment.mine.MineFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * 退款申请
 */
public class RefundApplyActivity extends MVPBaseActivity<RefundApplyView, RefundApplyPresenter> implements View.OnClickListener, RefundApplyView {

    public TextView titleView;

    public TextView submitButton;

    public EditText amountEdit;

    public TextView reasonText;

    public LinearLayout container;

    public RelativeLayout reasonLayout;

    public View detailView;

    /**
     * Stays null until the order details arrive, so taps on the reason row do nothing before then.
     */
    public ReasonPicker reasonPicker;
    /**
     * Filled by onDetailResult; the submit path and the success path read the car, order and organ
     * ids from it.
     */
    public RefundApplyBean refundApply;

    /**
     * 退款类型
     */
    public int refundType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_apply);
        bindViews(getWindow().getDecorView());
        titleView.setText("退款申请");
        // With no network the method returns after setting the title, so no detail request is made
        // and no listeners are attached.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(this);
            return;
        }
        // Must run before loadDetail, which picks its endpoint from refundType.
        readType();
        KeyboardUtil.init(this);
        bindListeners();
        loadDetail();
        // Keeps the keyboard hidden when the screen opens even though the amount field can take
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public final void bindViews(View view) {
        titleView = view.findViewById(R.id.titleView);
        submitButton = view.findViewById(R.id.submitButton);
        amountEdit = view.findViewById(R.id.amountEdit);
        reasonText = view.findViewById(R.id.reasonText);
        container = view.findViewById(R.id.activity_refund_apply_container);
        reasonLayout = view.findViewById(R.id.reasonLayout);
        detailView = view.findViewById(R.id.activity_refund_apply_detailView);
    }

    /**
     * The three ids come straight from the launching Intent and go into the query string as they
     * are.
     */
    public final void loadDetail() {
        String car_id = getIntent().getStringExtra("car_id");
        String order_id = getIntent().getStringExtra("order_id");
        String car_order_id = getIntent().getStringExtra("car_order_id");
        String url = "";
        // Refund type 1 uses the WarehouseTwoAPI details endpoint; every other value uses the
        // AuctionAPI one.
        if (refundType == 1) {
            url = "https://api.carsale.example/app/WarehouseTwoAPI/vehicle_refund_details?uid=" +
                    userId + "&car_id=" + car_id + "&order_id=" + order_id + "&car_order_id=" + car_order_id;
        } else {
            url = "https://api.carsale.example/app/AuctionAPI/vehicle_refund_details?uid=" +
                    userId + "&car_id=" + car_id + "&order_id=" + order_id + "&car_order_id=" + car_order_id;
        }
        presenter.requestDetail(url);
    }

    public final void readType() {
        refundType = getIntent().getIntExtra("TYPE", 1);
    }

    public final void bindListeners() {
        // The submit listener set here makes the button clickable before any edit; from then on
        // updateSubmitButton attaches or removes it.
        reasonLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit of the amount, so the button state follows each keystroke,
                // including deletions.
                RefundApplyActivity.refreshSubmit(RefundApplyActivity.this);
            }
        });
    }

    public static void refreshSubmit(RefundApplyActivity activity) {
        activity.updateSubmitButton();
    }

    public final void updateSubmitButton() {
        // The amount is tested without trimming and the reason after trimming, so an amount of a
        // single space still counts as filled while a blank reason does not.
        boolean isActive = !"".equals(amountEdit.getText().toString())
                && !"".equals(reasonText.getText().toString().trim());
        if (isActive) {
            submitButton.setBackgroundColor(Color.parseColor("#FAE13C"));
            submitButton.setTextColor(Color.parseColor("#333333"));
            submitButton.setOnClickListener(this);
        } else {
            submitButton.setBackgroundColor(Color.parseColor("#F2E381"));
            submitButton.setTextColor(Color.parseColor("#BCB05C"));
            // Removing the listener makes taps on the muted button do nothing, rather than showing
            // a toast.
            submitButton.setOnClickListener(null);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reasonLayout:
                if (reasonPicker != null) {
                    reasonPicker.show(reasonText);
                }
                break;
            case R.id.submitButton:
                // The reason is checked before the amount, so with both empty only the reason
                // prompt appears.
                if (StringUtils.isEmpty(StringUtils.getText(reasonText))) {
                    ToastUtils.show(this, "请先选择退款原因");
                    return;
                }
                if (StringUtils.isEmpty(StringUtils.getText(amountEdit))) {
                    ToastUtils.show(this, "请先填写退款金额");
                    return;
                }
                // Throttles repeated taps so one refund is not submitted several times while a
                // request is in flight.
                if (ClickFrequencyUtil.isClickAllowed()) {
                    String url = "";
                    if (refundType == 1) {
                        url = "https://api.carsale.example/app/WarehouseTwoAPI/vehicle_refund";
                    } else {
                        url = "https://api.carsale.example/app/AuctionAPI/vehicle_refund";
                    }
                    HashMap<String, String> params = new HashMap<>();
                    // The target URL travels inside the same map as the form fields, and the
                    // presenter receives it that way.
                    params.put("url", url);
                    params.put("uid", userId);
                    params.put("car_id", refundApply.getCar_id());
                    // The server field order_cars_id takes the bean's car_order_id value.
                    params.put("order_cars_id", refundApply.getCar_order_id());
                    params.put("organ_id", refundApply.getOrgan_id());
                    params.put("amount", StringUtils.getText(amountEdit));
                    params.put("remark", StringUtils.getText(reasonText));
                    presenter.submitRefund(params);
                } else {
                    ToastUtils.show(this, "您的点击过于频繁，请耐心等待程序处理");
                }
                break;
            default:
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDetailResult(int status, Object data) {
        // The loading dialog is dismissed first, whatever the status, so it never stays up after a
        // reply.
        DialogHelper.dismissLoadingDialog();
        switch (status) {
            case 200:
                try {
                    JSONObject jsonObject = (JSONObject) data;
                    // The outer status is the request result passed in by the presenter, and the
                    // inner JSON status is the server's own result; only 200 on both fills the
                    // screen.
                    if (jsonObject.getInt("status") == 200) {
                        String dataString = jsonObject.get("data").toString();
                        Gson gson = new Gson();
                        refundApply = gson.fromJson(dataString, RefundApplyBean.class);
                        // Each entry of the reason array is turned into its string form for the
                        // picker, which is created only at this point.
                        JSONArray jsonArray = (JSONArray) jsonObject.get("reason");
                        List<String> reasonList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            reasonList.add(jsonArray.get(i).toString());
                        }
                        initReasonPicker(reasonList);
                        View itemView = View.inflate(this, R.layout.item_refund_car_detail, null);
                        LinearLayout headLayout = itemView.findViewById(R.id.headLayout);
                        ImageView typeImage = itemView.findViewById(R.id.img_refund_detail_status);
                        TextView vehicleName = itemView.findViewById(R.id.typeNameText);
                        TextView vin = itemView.findViewById(R.id.vin);
                        TextView plateNumber = itemView.findViewById(R.id.colorText);
                        ImageView picMain = itemView.findViewById(R.id.img_refund_detail_inside);
                        TextView dealPrice = itemView.findViewById(R.id.dealPrice);
                        TextView deliveryFee = itemView.findViewById(R.id.deliveryFee);
                        TextView mentionFee = itemView.findViewById(R.id.extraFeeText);
                        TextView paymentStatus = itemView.findViewById(R.id.paymentStatus);
                        vehicleName.setText(refundApply.getType_name());
                        vin.setText(refundApply.getVin());
                        plateNumber.setText(refundApply.getPlate_number());
                        dealPrice.setText("售价:¥" + refundApply.getDeal_price());
                        String mentionFeeString = refundApply.getMention_fee();
                        // Hiding a fee with INVISIBLE rather than GONE keeps its space, so the
                        // layout of the card does not shift.
                        if (AmountUtils.isEmpty(mentionFeeString)) {
                            mentionFee.setVisibility(View.INVISIBLE);
                        } else {
                            mentionFee.setVisibility(View.VISIBLE);
                            mentionFee.setText("提档费 ¥ " + mentionFeeString);
                        }
                        String deliveryFeeString = refundApply.getDelivery_fee();
                        if (AmountUtils.isEmpty(deliveryFeeString)) {
                            deliveryFee.setVisibility(View.INVISIBLE);
                        } else {
                            deliveryFee.setVisibility(View.VISIBLE);
                            deliveryFee.setText("物流费 ¥ " + deliveryFeeString);
                        }
                        String signStatus = refundApply.getSign_status();
                        // A sign_status of "1" shows the returned badge and "2" the settled badge
                        // with the total paid; any other value hides the badge and shows paid
                        // against remaining.
                        if ("1".equals(signStatus)) {
                            paymentStatus.setText("该车已退车");
                            typeImage.setVisibility(View.VISIBLE);
                            typeImage.setImageResource(R.mipmap._ic_returned);
                        } else if ("2".equals(signStatus)) {
                            typeImage.setVisibility(View.VISIBLE);
                            typeImage.setImageResource(R.mipmap._ic_settled);
                            paymentStatus.setText("该车总费用¥" + refundApply.getAmount_paid() + " 已结清");
                        } else {
                            typeImage.setVisibility(View.GONE);
                            paymentStatus.setText("已支付¥" + refundApply.getAmount_paid()
                                    + "/ "
                                    + "还需支付¥" + refundApply.getRemaining_allocation_amount());
                        }
                        RequestOptions imageOptions = new RequestOptions();
                        imageOptions.placeholder(R.mipmap.image_placeholder);
                        if (StringUtils.isNotEmpty(refundApply.getPic_main())) {
                            String picUrl = refundApply.getPic_main();
                            // 去掉 OSS 签名参数
                            String[] array = picUrl.split("\\?OSSAccessKeyId");
                            if (array.length > 0) {
                                picUrl = array[0];
                            }
                            Glide.with(this)
                                    .applyDefaultRequestOptions(imageOptions)
                                    .load(picUrl)
                                    .into(picMain);
                        }
                        // Each successful detail reply appends one more card to the container, and
                        // the detail area becomes visible only on this path.
                        container.addView(itemView);
                        detailView.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.show(this, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 404:
                ToastUtils.show(this, data.toString());
                break;
            default:
        }
    }

    @Override
    public void onRefundSubmitResult(int status, Object data) {
        DialogHelper.dismissLoadingDialog();
        switch (status) {
            case 200:
                try {
                    JSONObject jsonObject = (JSONObject) data;
                    if (jsonObject.getInt("status") == 200) {
                        if (MineFragment.getLocalBroadcastManager() != null) {
                            MineFragment.getLocalBroadcastManager().sendBroadcast(new Intent("www.youcku.com.youchebutler.LOCAL_BROADCAST"));
                        }
                        // getString throws when transfer_id is absent; the catch below then skips
                        // the navigation and the form stays open.
                        String transferId = jsonObject.getString("transfer_id");
                        Intent intent = new Intent(this, RefundDetailActivity.class);
                        intent.putExtra("car_id", refundApply.getCar_id());
                        intent.putExtra("order_id", refundApply.getOrder_id());
                        intent.putExtra("transfer_id", transferId);
                        // TYPE is read again from the launching Intent with the same default of 1,
                        // so it matches refundType.
                        intent.putExtra("TYPE", getIntent().getIntExtra("TYPE", 1));
                        startActivity(intent);
                        // Finishing removes the form from the back stack, so Back from the detail
                        // screen does not return to a submitted application.
                        finish();
                    } else {
                        ToastUtils.show(this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 404:
                ToastUtils.show(this, data.toString());
                break;
            default:
        }
    }

    @SuppressLint("SetTextI18n")
    public final void initReasonPicker(List<String> data) {
        // The callback gets the picker's first-level value and the second-level text, which
        // onReasonSelected joins into one string.
        reasonPicker = new ReasonPicker<>(this, (view, currentText) -> onReasonSelected(view, currentText));
        reasonPicker.setData(data);
    }

    private void onReasonSelected(Object pickerView, String currentText) {
        if (StringUtils.isNotEmpty(currentText)) {
            // For example, a first level "A" and a second level "B" give "A/B"; an empty second
            // level leaves just "A".
            reasonText.setText(pickerView.toString() + "/" + currentText);
        } else {
            reasonText.setText(pickerView.toString());
        }
        // Needed because setting the reason text does not go through the amount watcher, which
        // would otherwise leave the button state stale.
        updateSubmitButton();
    }
}
