/*
 * Collects a refund request for a new-car order, or for one car within an order, and submits it.
 * onCreate binds the views and listeners, then requestRefundInfo builds a detail URL from the
 * intent extras and hands it to the presenter. onDetailResult parses that response into
 * refundApplyBean and a reason list, fills a header, and decides whether the deposit section
 * shows. The fields hasDeposit and isDepositChosen, together with the input texts, are shared
 * state read by updateSubmitState and onClick. onRefundSubmitResult broadcasts on success and
 * opens the refund detail page.
 */
package www.youcku.com.youchebutler.activity.mine;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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

import unnamed.AmountUtils;
import unnamed.DialogHelper;
import unnamed.KeyboardUtil;
import unnamed.NetworkUtil;
import unnamed.ReasonPicker;
import unnamed.RefundApplyPresenter;
import unnamed.RefundApplyView;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.RefundApplyBean;
import www.youcku.com.youchebutler.fragment.mine.MineFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * 新车退款申请
 */
public class NewCarRefundApplyActivity extends MVPBaseActivity<RefundApplyView, RefundApplyPresenter>
   implements View.OnClickListener, RefundApplyView {

    // 顶部导航栏
    public TextView titleText;

    // 订单/车辆ID
    public String carId, orderId, carOrderId;

    // 退款类型：1=订单退款，2=车辆退款
    public String refundType;

    // 提交按钮和金额输入框
    public TextView submitButton;
    /**
     * Refund amount input; its text is required before submit is enabled.
     */
    public EditText amountEdit;

    // 退款原因
    public TextView reasonText;
    /**
     * Receives the header view inflated in onDetailResult.
     */
    public LinearLayout infoContainer;
    public RelativeLayout reasonLayout;
    /**
     * Stays as laid out until a detail response arrives, then is made visible.
     */
    public View infoDivider;

    // 退款原因选择器
    public ReasonPicker reasonPicker;

    // 是否有押金相关
    public boolean hasDeposit = false;

    // 押金相关UI
    public TextView depositHintText;
    public RelativeLayout depositLayout;
    public TextView noDepositOption;
    public TextView depositOption;
    public RelativeLayout depositAmountLayout;
    public EditText depositAmountEdit;
    /**
     * Starts false, so when a deposit exists the "no deposit" option first shows as selected and
     * the deposit amount row is hidden.
     */
    public boolean isDepositChosen = false;

    /**
     * Null until a successful detail response is parsed.
     */
    public RefundApplyBean refundApplyBean;

    /**
     * Called from the picker callback with the picked position object and extra data, for example
     * pos "A" and data "B" give "A/B", and empty data shows just "A". The submit state is
     * recomputed because a reason is required.
     */
    private void setReasonText(Object pos, String data) {
        if (StringUtils.isNotEmpty(data)) {
            reasonText.setText(pos.toString() + "/" + data);
        } else {
            reasonText.setText(pos.toString());
        }
        updateSubmitState();
    }
    /**
     * root is the window's decor view, so the ids resolve inside the layout set just before; every
     * other method reads these fields, so this must run first.
     */
    public final void initViews(View root) {
        // 顶部导航栏
        titleText = root.findViewById(R.id.title_text);
        // 提交按钮和金额输入框
        submitButton = root.findViewById(R.id.submit_button);
        amountEdit = root.findViewById(R.id.amount_edit);
        // 退款原因
        reasonText = root.findViewById(R.id.reason_text);
        infoContainer = root.findViewById(R.id.info_container);
        reasonLayout = root.findViewById(R.id.reason_layout);
        infoDivider = root.findViewById(R.id.info_divider);
        // 押金相关UI
        depositHintText = root.findViewById(R.id.deposit_hint_text);
        depositLayout = root.findViewById(R.id.deposit_layout);
        noDepositOption = root.findViewById(R.id.no_deposit_option);
        depositOption = root.findViewById(R.id.deposit_option);
        depositAmountLayout = root.findViewById(R.id.deposit_amount_layout);
        depositAmountEdit = root.findViewById(R.id.deposit_amount_edit);
    }

    /**
     * Static bridge used by both TextWatchers to re-evaluate the submit button.
     */
    public static void onInputChanged(NewCarRefundApplyActivity ctx) {
        ctx.updateSubmitState();
    }

    /**
     * Amount text is compared untrimmed, so a lone space counts as filled, while reason and
     * deposit amount are trimmed. The disabled branch removes the click listener, so taps on a
     * disabled button do nothing at all.
     */
    public final void updateSubmitState() {
        // 基础条件：金额和退款原因必填
        boolean enabled = !"".equals(amountEdit.getText().toString())
           && !"".equals(reasonText.getText().toString().trim());

        // 有押金且选了有押金时，押金金额也必填
        if (hasDeposit && isDepositChosen) {
            // Only applies when the order has a deposit and the user picked the deposit option.
            enabled = enabled && !"".equals(depositAmountEdit.getText().toString().trim());
        }

        if (enabled) {
            submitButton.setBackgroundColor(Color.parseColor("#FAE13C"));
            submitButton.setTextColor(Color.parseColor("#333333"));
            submitButton.setOnClickListener(this);
        } else {
            submitButton.setBackgroundColor(Color.parseColor("#F2E381"));
            submitButton.setTextColor(Color.parseColor("#BCB05C"));
            submitButton.setOnClickListener(null);
        }
    }

    /**
     * Reads the extras on each call; type "2" selects the per-car endpoint using car_order_id and
     * car_id, and any other value, including a missing one, selects the order endpoint with
     * order_id.
     */
    public final void requestRefundInfo() {
        carId = getIntent().getStringExtra("car_id");
        orderId = getIntent().getStringExtra("order_id");
        carOrderId = getIntent().getStringExtra("car_order_id");
        refundType = getIntent().getStringExtra("type");

        String url;
        if ("2".equals(refundType)) {
            // 车辆退款
            url = "https://api.dealer.example/NewCarAPI/get_refund_car?uid=" + userId
               + "&car_order_id=" + carOrderId + "&car_id=" + carId;
        } else {
            // 订单退款
            url = "https://api.dealer.example/NewCarAPI/get_refund_car_type?uid=" + userId
               + "&order_id=" + orderId;
        }
        // The response is handled in onDetailResult.
        presenter.requestDetail(url);
    }

    @SuppressLint("SetTextI18n")
    public final void showReasonPicker(List reasons) {
        // Built only once detail data arrives; until then reasonPicker is null and tapping the
        // reason row does nothing.
        reasonPicker = new ReasonPicker<>(this,
           (pos, data) -> setReasonText(pos, data)
        );
        reasonPicker.setData(reasons);
    }

    /**
     * Swaps the selected and unselected circle icons between the two options and shows the deposit
     * amount row only in deposit mode. It does not change isDepositChosen, so callers set that
     * themselves.
     */
    public void toggleDepositMode(boolean useDeposit) {
        if (useDeposit) {
            depositOption.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.circle_select, 0, 0, 0);
            noDepositOption.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.circle_select_off, 0, 0, 0);
            depositAmountLayout.setVisibility(View.VISIBLE);
            // Choosing deposit moves focus straight to the deposit amount and raises the keyboard.
            focusAndShowKeyboard(this, depositAmountEdit);
        } else {
            depositOption.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.circle_select_off, 0, 0, 0);
            noDepositOption.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.circle_select, 0, 0, 0);
            depositAmountLayout.setVisibility(View.GONE);
        }
    }

    /** 聚焦输入框 + 立刻唤起键盘（带光标） */
    public static void focusAndShowKeyboard(Activity ctx, EditText et) {
        // Places the cursor at the length of the trimmed text, which is the end of the text unless
        // it has trailing spaces.
        et.setSelection(et.getText().toString().trim().length());
        et.requestFocus();

        InputMethodManager imm =
           (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the soft keyboard without forcing it.
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    public final void bindListeners() {
        reasonLayout.setOnClickListener(this);
        // Submit is clickable from the start; the first updateSubmitState call, triggered by a
        // text change or a reason pick, replaces or removes this listener.
        submitButton.setOnClickListener(this);
        noDepositOption.setOnClickListener(this);
        depositOption.setOnClickListener(this);

        // Only afterTextChanged matters; each edit of the amount re-checks the submit state.
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                NewCarRefundApplyActivity.onInputChanged(NewCarRefundApplyActivity.this);
            }
        });

        // The deposit amount takes part in the submit rule too, so its edits re-check the state as
        // well.
        depositAmountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                NewCarRefundApplyActivity.onInputChanged(NewCarRefundApplyActivity.this);
            }
        });
    }

    // ========================================================================
    // 点击事件处理
    // ========================================================================

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reason_layout:
                // 弹出退款原因选择器
                if (reasonPicker != null) {
                    reasonPicker.show(reasonText);
                }
                break;
            case R.id.no_deposit_option:
                // 选择无押金
                isDepositChosen = false;
                toggleDepositMode(false);
                break;
            case R.id.deposit_option:
                // 选择有押金
                isDepositChosen = true;
                toggleDepositMode(true);
                break;
            case R.id.submit_button:
                // 表单校验：退款原因必填
                if (StringUtils.isEmpty(StringUtils.getText(reasonText))) {
                    ToastUtils.show(getContext(), "请先选择退款原因");
                    return;
                }
                // 表单校验：退款金额必填
                if (StringUtils.isEmpty(StringUtils.getText(amountEdit))) {
                    ToastUtils.show(getContext(), "请先填写退款金额");
                    return;
                }
                // 表单校验：有押金时押金金额必填
                if (hasDeposit && isDepositChosen
                   && TextUtils.isEmpty(StringUtils.getText(depositAmountEdit))) {
                    ToastUtils.show(getContext(), "请先填写解冻上牌押金金额");
                    return;
                }
                // 组装提交参数
                HashMap<String, String> params = new HashMap<>();
                // The endpoint travels inside the parameter map under the "url" key, next to the
                // form fields.
                params.put("url", "https://api.dealer.example/NewCarAPI/distribution_amount");
                params.put("uid", userId);
                // Car refunds send the car id, the car order id under order_cars_id, and the order
                // id; order refunds send only the order id.
                if ("2".equals(refundType)) {
                    params.put("car_id", carId);
                    params.put("order_cars_id", carOrderId);
                    params.put("order_id", orderId);
                } else {
                    params.put("order_id", orderId);
                }
                // Sent as "2" whatever refundType is.
                params.put("type", "2");
                params.put("amount", StringUtils.getText(amountEdit));
                params.put("remark", StringUtils.getText(reasonText));
                // is_deposit is "1" with a deposit value only when a deposit exists and was
                // chosen; otherwise it is "0" and no deposit key is sent.
                if (hasDeposit && isDepositChosen) {
                    params.put("is_deposit", "1");
                    params.put("deposit", StringUtils.getText(depositAmountEdit));
                } else {
                    params.put("is_deposit", "0");
                }
                presenter.submitRefund(params);
                break;
            default:
                break;
        }
    }

    // ========================================================================
    // 生命周期
    // ========================================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.npv_newcar_refund_apply);

        initViews(getWindow().getDecorView());
        titleText.setText("退款申请");

        // 网络和输入框焦点自动隐藏
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(this);
            return;
        }
        KeyboardUtil.init(this);

        bindListeners();
        // Listeners are bound before the request so the views are wired when the response fills
        // them.
        requestRefundInfo();
        // 窗口软键盘模式：始终隐藏
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    // ========================================================================
    // RefundApplyView 接口实现
    // ========================================================================

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onDetailResult(int statusCode, Object response) {
        // The loading dialog is dismissed for every status code, before any parsing.
        DialogHelper.dismissLoadingDialog();
        switch (statusCode) {
            // statusCode is the outer result code; the body carries its own "status", and anything
            // but 200 there shows "msg" and stops before the UI changes.
            case 200:
                try {
                    JSONObject obj = (JSONObject) response;
                    if (obj.getInt("status") != 200) {
                        ToastUtils.show(getContext(), obj.getString("msg"));
                        return;
                    }
                    // 解析退款详情
                    String dataStr = obj.get("data").toString();
                    // Gson maps the "data" object onto RefundApplyBean fields.
                    refundApplyBean = new Gson().fromJson(dataStr, RefundApplyBean.class);
                    // 解析退款原因列表
                    JSONArray reasonList = (JSONArray) obj.get("reason");
                    List reasons = new ArrayList<>();
                    for (int i = 0; i < reasonList.length(); i++) {
                        reasons.add(reasonList.get(i).toString());
                    }
                    showReasonPicker(reasons);
                    // 填充退款信息头部
                    View headerView = View.inflate(getContext(), R.layout.item_refund_header, null);
                    RelativeLayout titleLayout = headerView.findViewById(R.id.title_layout);
                    LinearLayout descLayout = headerView.findViewById(R.id.desc_layout);
                    ImageView clearIcon = headerView.findViewById(R.id.clear_icon);
                    TextView typeName = headerView.findViewById(R.id.type_name);
                    TextView vinText = headerView.findViewById(R.id.vin_text);
                    TextView color = headerView.findViewById(R.id.color);
                    ImageView picMain = headerView.findViewById(R.id.pic_main);
                    TextView priceText = headerView.findViewById(R.id.price_text);
                    TextView otherFeeText = headerView.findViewById(R.id.other_fee_text);
                    TextView priceTag = headerView.findViewById(R.id.price_tag);
                    TextView paidAmount = headerView.findViewById(R.id.paid_amount);

                    infoContainer.addView(headerView);
                    infoDivider.setVisibility(View.VISIBLE);

                    // Type "1" hides the car title block and shows the remaining payment amount;
                    // any other type fills the car fields and shows the remaining allocation
                    // amount.
                    if ("1".equals(refundType)) {
                        // 订单退款：隐藏车辆详情
                        titleLayout.setVisibility(View.GONE);
                        paidAmount.setText("已支付\u00a5" + refundApplyBean.getAmount_paid()
                           + "/ 还需支付\u00a5" + refundApplyBean.getRemaining_payment_amount());
                    } else {
                        // 车辆退款：填充车辆信息
                        typeName.setText(refundApplyBean.getType_name());
                        vinText.setText(refundApplyBean.getVin());
                        priceText.setText("售价 \u00a5" + refundApplyBean.getPrice());
                        priceTag.setVisibility(View.GONE);

                        // Other fees are shown only when AmountUtils.isEmpty reports a value.
                        if (AmountUtils.isEmpty(refundApplyBean.getOther_fee())) {
                            otherFeeText.setVisibility(View.GONE);
                        } else {
                            otherFeeText.setVisibility(View.VISIBLE);
                            otherFeeText.setText("其他费用 \u00a5" + refundApplyBean.getOther_fee());
                        }
                        color.setText(refundApplyBean.getCar_color());
                        RequestOptions imageOptions = new RequestOptions();
                        imageOptions.placeholder(R.mipmap.ic_empty);
                        if (StringUtils.isNotEmpty(refundApplyBean.getPic_main())) {
                            String picMainUrl = refundApplyBean.getPic_main();
                            // Keeps only the part before "?OSSAccessKeyId", for example
                            // "a.jpg?OSSAccessKeyId=x" becomes "a.jpg"; a URL without it comes
                            // back whole, because split then returns the full string.
                            String urlWithoutAuth = picMainUrl.split("\\?OSSAccessKeyId").length > 0
                               ? picMainUrl.split("\\?OSSAccessKeyId")[0]
                               : picMainUrl;
                            // The placeholder icon shows while loading; with no main picture,
                            // nothing is loaded and the layout's own image remains.
                            Glide.with(getContext())
                               .applyDefaultRequestOptions(imageOptions)
                               .load(urlWithoutAuth)
                               .into(picMain);
                        }
                        paidAmount.setText("已支付\u00a5" + refundApplyBean.getAmount_paid()
                           + "/ 还需支付\u00a5" + refundApplyBean.getRemaining_allocation_amount());
                    }

                    // 押金信息
                    if (AmountUtils.isEmpty(refundApplyBean.getDeposit_fo_licensing())) {
                        depositHintText.setVisibility(View.GONE);
                        depositAmountLayout.setVisibility(View.GONE);
                        depositLayout.setVisibility(View.GONE);
                        hasDeposit = false;
                    } else {
                        depositHintText.setVisibility(View.VISIBLE);
                        depositAmountLayout.setVisibility(View.VISIBLE);
                        depositLayout.setVisibility(View.VISIBLE);
                        hasDeposit = true;
                        depositHintText.setText("该订单有冻结上牌押金：\uFFE5"
                           + refundApplyBean.getDeposit_fo_licensing());
                        // Re-applies the current choice; with the initial false value this hides
                        // the amount row made visible just above.
                        toggleDepositMode(isDepositChosen);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 404:
                // The response text itself is shown as the message.
                ToastUtils.show(this, response.toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefundSubmitResult(int statusCode, Object response) {
        DialogHelper.dismissLoadingDialog();
        switch (statusCode) {
            case 200:
                try {
                    JSONObject obj = (JSONObject) response;
                    if (obj.getInt("status") != 200) {
                        ToastUtils.show(this, obj.getString("msg"));
                        return;
                    }
                    // 发送本地广播
                    if (null != MineFragment.getLocalBroadcastManager()) {
                        MineFragment.getLocalBroadcastManager()
                           .sendBroadcast(new Intent("www.youcku.com.youchebutler.LOCAL_BROADCAST"));
                    }
                    // 提交成功，跳转退款详情
                    String transferId = obj.getString("transfer_id");
                    Intent intent = new Intent(this, RefundDetailActivity.class);
                    intent.putExtra("transfer_id", transferId);
                    intent.putExtra("TYPE", 3);
                    startActivity(intent);
                    finish();
                }
                catch (JSONException e){
                    e.printStackTrace();
                }
                break;
            case 404:
                ToastUtils.show(this, response.toString());
                break;
            default:
                break;
        }
    }
}
