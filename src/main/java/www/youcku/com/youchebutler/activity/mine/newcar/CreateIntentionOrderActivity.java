/*
 * Builds a new-car intention order: the user settles a business, a car model, a list of cars by
 * colour and count, a payment type and its amounts, then submits them through the presenter.
 * Intent extras decide in initData which of business and model arrive preset and which the user
 * picks in child screens. Those choices come back in onActivityResult under request codes 124
 * (business), 141 (model) and 142 (cars and totals). Picking a model fetches its info, and the
 * sale_type in the reply can lock payment to full payment, so saleType, totalCost and the payment
 * picker together decide which amount fields show and how they are prefilled. Every edit of an
 * amount field reruns updateSubmitButton, which recolours the submit button and attaches or
 * removes its click listener, and the submit handler checks the same fields again before building
 * the request.
 */
package www.youcku.com.youchebutler.activity.mine.newcar;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import unnamed.AmountInputFilter;
import unnamed.IntentionOrderPresenter;
import unnamed.IntentionOrderView;
import unnamed.KeyboardUtil;
import unnamed.DialogHelper;
import unnamed.OptionsPickerBuilder;
import unnamed.OptionsPickerView;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UiOptions;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.ChoseBusinessActivity;
import www.youcku.com.youchebutler.bean.AddCarBean;
import www.youcku.com.youchebutler.bean.AddCarInfoBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.DragScrollView;

/**
 * Acts both as the MVP view that receives presenter callbacks and as the single click listener for
 * every clickable view here; onClick tells them apart by view id.
 */
public class CreateIntentionOrderActivity extends MVPBaseActivity<IntentionOrderView, IntentionOrderPresenter>
        implements View.OnClickListener, IntentionOrderView {
    public TextView businessText;          // 经销商
    public TextView carNameText;           // 车名
    public RelativeLayout carSelectLayout; // 选择车型布局
    public TextView carSummaryText;        // 车辆颜色数量摘要
    public RelativeLayout addCarLayout;    // 添加车辆
    public TextView accountText;           // 车辆数量
    public TextView costText;              // 成交金额
    public TextView payTypeText;           // 付款方式
    public RelativeLayout payTypeLayout;   // 付款方式布局（点击事件）
    public EditText fullPaymentEdit;       // 全款输入
    public RelativeLayout fullPaymentLayout; // 全款布局
    public EditText depositEdit;           // 定金输入
    public RelativeLayout depositLayout;   // 定金布局
    public EditText balanceEdit;           // 尾款输入
    public RelativeLayout balanceLayout;   // 尾款布局
    public EditText remarkEdit;            // 备注输入
    public TextView wordCountText;         // 备注字数统计
    public TextView submitButton;          // 提交按钮
    public OptionsPickerView<String> paymentPicker; // 付款方式选择器
    public String carId;                   // 车型ID
    public String carTypeName;             // 车型名称
    public String carImage;                // 车辆图片
    public String memberId;                // 商家ID
    /**
     * Null until the add-car screen returns under code 142, and set back to null when a new model
     * is picked, since the list belongs to the old model; submit refuses to send while it is null
     * or empty.
     */
    public ArrayList<AddCarBean> carList;  // 车辆列表
    /**
     * Total as text from the add-car screen: it is parsed with BigDecimal for the deposit split,
     * and a trailing .00 is stripped for the full-payment field.
     */
    public String totalCost;               // 总金额
    public String configJson;              // 配置JSON
    /**
     * Filled from the car info reply: "1" fixes payment to full payment and blocks the picker, and
     * "2" makes a returned car list prefill a 30 percent deposit and the balance.
     */
    public String saleType;                // 销售类型
    public String paymentType;             // 付款类型
    public LinearLayout carLayout;         // 添加车辆布局容器
    public RelativeLayout totalLayout;     // 金额总额布局
    public TextView totalPriceText;        // 总额
    public DragScrollView scrollView;      // 滚动视图
    public BigDecimal totalPrice;          // 总价
    /**
     * The pattern always prints two decimals and drops a lone leading zero, so 3000 becomes
     * 3000.00 and 0.5 becomes .50.
     */
    public DecimalFormat decimalFormat=new DecimalFormat("#.00"); // 金额格式化
    public TextView titleText;             // 标题

    /**
     * Applies the option the picker reports, by index into the shown list. Each of the three
     * checks looks for a keyword in the chosen text, so one option can show both the balance field
     * and the deposit field. The full-payment check runs last, so it alone decides whether the
     * full-payment field ends up visible. The deposit and balance texts are cleared when their
     * fields hide or full payment is chosen, so stale amounts are not kept.
     */
    private void onPaymentOptionSelected(List paymentTypes, int option1, int option2, int option3, View view) {
        this.paymentType = (String)paymentTypes.get(option1);
        if (this.paymentType.contains("尾款")) {
            this.balanceLayout.setVisibility(View.VISIBLE);
            this.fullPaymentLayout.setVisibility(View.GONE);
        } else {
            this.balanceLayout.setVisibility(View.GONE);
            this.balanceEdit.setText("");
        }

        if (this.paymentType.contains("定金")) {
            this.depositLayout.setVisibility(View.VISIBLE);
            this.fullPaymentLayout.setVisibility(View.GONE);
        } else {
            this.depositLayout.setVisibility(View.GONE);
            this.depositEdit.setText("");
        }

        if (this.paymentType.contains("全款")) {
            this.fullPaymentLayout.setVisibility(View.VISIBLE);
            this.balanceEdit.setText("");
            this.depositEdit.setText("");
        } else {
            this.fullPaymentLayout.setVisibility(View.GONE);
            this.fullPaymentEdit.setText("");
        }

        this.payTypeText.setText(this.paymentType);

        // With a known total, full payment copies the total into the full-payment field, and a
        // deposit type splits it 30/70. For a total of 10000 the deposit is 10000 x 0.30 = 3000.00
        // and the balance 10000 - 3000.00 = 7000.00. A total that is not a number makes BigDecimal
        // throw; the catch drops the exception and leaves the fields as the visibility steps set
        // them.
        try {
            if (!StringUtils.isNotEmpty(this.totalCost) || !this.paymentType.contains("全款")) {
                if (StringUtils.isNotEmpty(this.totalCost) && this.paymentType.contains("定金")) {
                    String depositAmount = this.decimalFormat.format((new BigDecimal(this.totalCost)).multiply((new BigDecimal("0.3")).setScale(2, 4)));
                    BigDecimal balanceAmount = (new BigDecimal(this.totalCost)).subtract(new BigDecimal(depositAmount));
                    this.depositEdit.setText(depositAmount);
                    this.balanceEdit.setText("" + balanceAmount);
                }
            } else if (StringUtils.isNotEmpty(this.totalCost) && this.totalCost.contains(".00")) {
                // A total of 25000.00 shows as 25000, and the cursor is moved to the end of the
                // new text.
                this.fullPaymentEdit.setText(this.totalCost.replace(".00", ""));
                this.fullPaymentEdit.setSelection(StringUtils.getText(this.fullPaymentEdit).length());
            } else {
                this.fullPaymentEdit.setText(this.totalCost);
                this.fullPaymentEdit.setSelection(StringUtils.getText(this.fullPaymentEdit).length());
            }
        } catch (Exception e) {
            // 空实现
        }
        // payTypeText has no text watcher, so the button must be rechecked here for the new type
        // and amounts.
        this.updateSubmitButton();
    }

    /**
     * Set as the picker's select-change listener, it only previews the matching fields and the
     * label for the highlighted option. It leaves the amount texts and paymentType untouched;
     * onPaymentOptionSelected does the clearing and prefilling.
     */
    private void onPaymentOptionChanged(List paymentTypes, int option1, int option2, int option3) {
        String currentType = (String)paymentTypes.get(option1);
        if (currentType.contains("尾款")) {
            this.balanceLayout.setVisibility(View.VISIBLE);
            this.fullPaymentLayout.setVisibility(View.GONE);
        } else {
            this.balanceLayout.setVisibility(View.GONE);
        }

        if (currentType.contains("定金")) {
            this.depositLayout.setVisibility(View.VISIBLE);
            this.fullPaymentLayout.setVisibility(View.GONE);
        } else {
            this.depositLayout.setVisibility(View.GONE);
        }

        if (currentType.contains("全款")) {
            this.fullPaymentLayout.setVisibility(View.VISIBLE);
        } else {
            this.fullPaymentLayout.setVisibility(View.GONE);
        }

        this.payTypeText.setText(currentType);
    }

    /**
     * Closes the loading dialog and shows the reason from the presenter in a toast.
     */
    @Override
    public void onPaymentTypeError(String errorMessage) {
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(this, "付款方式获取失败，失败原因：" + errorMessage);
    }

    /**
     * 绑定所有视图
     */
    public final void bindViews(View rootView) {
        // Looks each view up under the given root, which onCreate passes as the window's decor
        // view, so it must run after setContentView or the lookups find nothing.
        titleText = rootView.findViewById(R.id.activity_title_textview); // 标题
        businessText = rootView.findViewById(R.id.new_intention_business_text); // 经销商
        carNameText = rootView.findViewById(R.id.new_intention_cars_name_edit); // 车名
        carSelectLayout = rootView.findViewById(R.id.new_intention_select_car_layout); // 选择车辆
        carSummaryText = rootView.findViewById(R.id.intention_order_add_car);
        addCarLayout = rootView.findViewById(R.id.intention_order_create_define_layout);
        accountText = rootView.findViewById(R.id.new_intention_account_text);
        costText = rootView.findViewById(R.id.new_intention_cost_text);
        payTypeText = rootView.findViewById(R.id.new_intention_payment_type_text);
        payTypeLayout = rootView.findViewById(R.id.new_intention_payment_type_layout);
        fullPaymentEdit = rootView.findViewById(R.id.new_create_intention_money_text);
        fullPaymentLayout = rootView.findViewById(R.id.full_payment_total);
        depositEdit = rootView.findViewById(R.id.new_create_intention_deposit_total_text);
        depositLayout = rootView.findViewById(R.id.deposit_payment_layout);
        balanceEdit = rootView.findViewById(R.id.new_create_intention_balance_total_text);
        balanceLayout = rootView.findViewById(R.id.balance_payment_layout);
        remarkEdit = rootView.findViewById(R.id.new_intention_remark_text);
        wordCountText = rootView.findViewById(R.id.new_intention_remark_word_text);
        submitButton = rootView.findViewById(R.id.new_intention_button_submit);
        carLayout = rootView.findViewById(R.id.new_intention_car_layout);
        totalLayout = rootView.findViewById(R.id.intention_total_price_layout);
        totalPriceText = rootView.findViewById(R.id.intention_total_price_text);
        scrollView = rootView.findViewById(R.id.create_scroll);
    }

    /**
     * 初始化监听器
     */
    public final void bindListeners() {
        // The submit listener set here is later attached or removed by updateSubmitButton,
        // according to the form state.
        payTypeLayout.setOnClickListener(this);
        addCarLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // 文本变化监听器
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();
            }
        };
        // One shared watcher on the three amount fields rechecks the submit button after every
        // change, including text set by code such as the prefilled amounts.
        fullPaymentEdit.addTextChangedListener(textWatcher);
        balanceEdit.addTextChangedListener(textWatcher);
        depositEdit.addTextChangedListener(textWatcher);
        // Only the deposit and balance fields get AmountInputFilter; setFilters replaces any
        // filters those views already had.
        depositEdit.setFilters(new InputFilter[] { new AmountInputFilter() });
        balanceEdit.setFilters(new InputFilter[] { new AmountInputFilter() });
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

            @Override
            @SuppressLint("SetTextI18n")
            public void afterTextChanged(Editable editable) {
                // Each remark change scrolls down by one view height, then shows the length padded
                // to two digits: 5 characters show as 05, 12 as 12 and 150 as 150.
                int scrollAmount = scrollView.getHeight();
                scrollView.scrollBy(0, scrollAmount);
                int wordCount = editable.toString().length();
                if (wordCount < 10) {
                    wordCountText.setText("0" + wordCount);
                } else {
                    wordCountText.setText("" + wordCount);
                }
            }
        });
    }

    /**
     * 更新提交按钮状态
     */
    public final void updateSubmitButton() {
        // Starts from whether a business is shown and turns false on any empty required text: car
        // name, count, amount, payment type, and the amount field that each keyword in the payment
        // type needs. It reads the visible texts only, not memberId, carId or carList.
        boolean isEnabled = !"".equals(businessText.getText().toString());
        if ("".equals(carNameText.getText().toString())) {
            isEnabled = false;
        }
        if ("".equals(accountText.getText().toString())) {
            isEnabled = false;
        }
        if ("".equals(costText.getText().toString())) {
            isEnabled = false;
        }
        String payType = payTypeText.getText().toString().trim();
        if (!"".equals(payType)) {
            if (payType.contains("尾款") && "".equals(balanceEdit.getText().toString().trim())) {
                isEnabled = false;
            }
            if (payType.contains("定金") && "".equals(depositEdit.getText().toString().trim())) {
                isEnabled = false;
            }
            if (payType.contains("全款") && "".equals(fullPaymentEdit.getText().toString().trim())) {
                isEnabled = false;
            }
        } else {
            isEnabled = false;
        }

        // An enabled button gets bright colours and the click listener. A disabled one is greyed
        // and loses the listener, so taps do nothing until the form is complete again.
        if (isEnabled) {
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
     * 网络获取汽车详情信息
     */
    public void requestCarInfo(String carId) {
        // Without a model id only a toast appears and no request is sent, so saleType keeps its
        // value. userId and token are inherited from the base activity; onCarInfoLoaded parses the
        // car info reply.
        if (StringUtils.isEmpty(carId)) {
            ToastUtils.show(this, "参数n_c_id获取失败");
        } else {
            String url = "https://www.youcku.com/Youcarm1/AppointmentAPI/get_new_car_info?uid=" + userId + "&n_c_id=" + carId;
            presenter.getCarInfo(url, userId, token);
        }
    }

    /* 初始化付款方式选择器 */
    @SuppressLint("SetTextI18n")
    public final void showPaymentPicker() {
        // Builds a fresh picker on each call over UiOptions.optionList19; the selection callback
        // applies a choice and the change listener previews one. onClick shows the picker later.
        final List paymentTypes = Arrays.asList(UiOptions.optionList19);
        this.paymentPicker = (new OptionsPickerBuilder(this, (option1, option2, option3, view) ->
            onPaymentOptionSelected(paymentTypes, option1, option2, option3, view)
        ).setTitleText("请选择").setContentTextSize(16).setDividerColor(Color.parseColor("#D8D8D8")).setSelectOptions(0, 1).setBgColor(-1).setSubmitColor(-1).setCancelColor(Color.parseColor("#BFBFBF")).setTextColorCenter(Color.parseColor("#3E90FF")).setTextColorOut(Color.parseColor("#3E90FF")).setTitleColor(Color.parseColor("#2A2A2A")).setCyclic(true).setOutSideCancelable(false).setSelectedIndex(0).setOptionsSelectChangeListener((option1, option2, option3) ->
            onPaymentOptionChanged(paymentTypes, option1, option2, option3)
        )).build();
        this.paymentPicker.setPicker(paymentTypes);
        Dialog dialog = this.paymentPicker.getDialog();
        if (dialog != null) {
            // -1, -2 and 80 are MATCH_PARENT, WRAP_CONTENT and Gravity.BOTTOM, so the picker spans
            // the full width at the foot of the dialog with no side margins. The window uses the
            // picker animation and dims the content behind it only slightly.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2, 80);
            params.leftMargin = 0;
            params.rightMargin = 0;
            this.paymentPicker.getDialogContainerLayout().setLayoutParams(params);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.OptionsPickerAnim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.1F);
            }
        }
    }

    /**
     * 初始化数据
     */
    @SuppressLint("SetTextI18n")
    public final void initData() {
        // 设置标题
        titleText.setText("新建意向单");

        // 根据不同来源初始化页面
        if (StringUtils.isNotEmpty(this.getIntent().getStringExtra("fromType")) &&
                "fromNewIntention".equals(this.getIntent().getStringExtra("fromType"))) {
            // 从新车意向列表页面跳转
            carLayout.setVisibility(View.GONE);
            // From the intention list both business and model are chosen by the user. The car row
            // stays hidden until onActivityResult has both ids, and no car info is fetched until a
            // model is picked.
            carNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.right_icon, 0);
            businessText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.right_icon, 0);
            businessText.setOnClickListener(this);
            carSelectLayout.setOnClickListener(this);
            this.showPaymentPicker();
        } else if (StringUtils.isNotEmpty(this.getIntent().getStringExtra("fromType")) &&
                "fromNewNewCarDeail".equals(this.getIntent().getStringExtra("fromType"))) {
            // 从新车详情页面跳转
            carId = this.getIntent().getStringExtra("n_c_id");
            // From a car detail page the model comes in the intent. The name is shown if either
            // the name or the id arrived, and requestCarInfo reports a missing id.
            carTypeName = this.getIntent().getStringExtra("type_name");
            carImage = this.getIntent().getStringExtra("car_image");
            if (StringUtils.isNotEmpty(carTypeName) || StringUtils.isNotEmpty(carId)) {
                carNameText.setText(carTypeName);
            } else {
                ToastUtils.show(this, "车型获取失败,无法添加意向单");
            }
            businessText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.right_icon, 0);
            carNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            businessText.setOnClickListener(this);
            // The business is still picked by the user, so the car row stays hidden until code 124
            // returns.
            carLayout.setVisibility(View.GONE);
            this.requestCarInfo(carId);
            this.showPaymentPicker();
        } else {
            // 携带商家信息跳转
            memberId = this.getIntent().getStringExtra("memberId");
            // Any other source brings the business in the intent; the text is name-dash-phone, or
            // the phone alone when there is no name.
            String organName = this.getIntent().getStringExtra("organ_name");
            if (StringUtils.isNotEmpty(organName)) {
                businessText.setText(organName + "-" + this.getIntent().getStringExtra("mobile_phone"));
            } else {
                businessText.setText(this.getIntent().getStringExtra("mobile_phone"));
            }

            // Without memberId the method stops after a toast: no car info is fetched and no
            // picker is built, so paymentPicker stays null, which onClick checks before showing
            // it.
            if (StringUtils.isEmpty(memberId)) {
                ToastUtils.show(this, "商家信息获取失败，无法添加意向单");
            } else {
                carId = this.getIntent().getStringExtra("n_c_id");
                carTypeName = this.getIntent().getStringExtra("type_name");
                carImage = this.getIntent().getStringExtra("car_image");
                if (StringUtils.isNotEmpty(carTypeName) || StringUtils.isNotEmpty(carId)) {
                    carNameText.setText(carTypeName);
                } else {
                    ToastUtils.show(this, "车型获取失败,无法添加意向单");
                }
                // Both rows lose their arrow and get no click listener here, as business and model
                // are fixed for this entry.
                businessText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                carNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                carLayout.setVisibility(View.VISIBLE);
                this.requestCarInfo(carId);
                this.showPaymentPicker();
            }
        }
    }

    /**
     * Handles the results of the three child screens started in onClick, told apart by request
     * code. resultCode is not checked, so any result that carries data is applied, and a null
     * intent ends the method.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent == null) return;

        switch (requestCode) {
            case 124:
                // 商家选择结果
                String businessName = intent.getStringExtra("BUSINESS_NAME");
                // The car row needs both a business and a model, so it is shown or hidden each
                // time either result arrives.
                memberId = intent.getStringExtra("MEMBER_ID");
                businessText.setText(businessName);
                updateSubmitButton();
                if (StringUtils.isNotEmpty(memberId) && StringUtils.isNotEmpty(carId)) {
                    carLayout.setVisibility(View.VISIBLE);
                } else {
                    carLayout.setVisibility(View.GONE);
                }
                break;
            case 141:
                // 车型选择结果
                carId = intent.getStringExtra("nc_id");
                carTypeName = intent.getStringExtra("car_type_name");
                carImage = intent.getStringExtra("car_image");

                if (StringUtils.isNotEmpty(intent.getStringExtra("car_type_name"))) {
                    carNameText.setText(intent.getStringExtra("car_type_name"));
                } else {
                    ToastUtils.show(this, "车型获取失败");
                }

                if (StringUtils.isNotEmpty(memberId) && StringUtils.isNotEmpty(carId)) {
                    carLayout.setVisibility(View.VISIBLE);
                } else {
                    carLayout.setVisibility(View.GONE);
                }

                // 清空之前的数据
                accountText.setText("");
                costText.setText("");
                carSummaryText.setText("");
                // Amounts and the car list belong to the previous model and must be added again,
                // so submit is refused until a new add-car result arrives.
                carList = null;
                totalCost = null;
                configJson = null;
                fullPaymentEdit.setText("");
                depositEdit.setText("");
                balanceEdit.setText("");

                // The new model's sale_type may change the payment setup, so its info is fetched
                // again.
                requestCarInfo(carId);
                break;
            case 142:
                // 添加车辆结果
                Gson gson = new Gson();
                // The add-car screen returns the car list, the total as text and a separate
                // BigDecimal total; requireNonNull throws if that BigDecimal extra is missing.
                carList = (ArrayList<AddCarBean>) intent.getSerializableExtra("save_data");
                totalCost = intent.getStringExtra("all_cost");

                totalPrice = (BigDecimal) intent.getSerializableExtra("totalUplicePriceAll");
                Objects.requireNonNull(totalPrice);
                // The extra total row is hidden only when the value prints exactly as 0; otherwise
                // it shows with two decimals and the 元 suffix.
                if ("0".equals(totalPrice.toString())) {
                    totalLayout.setVisibility(View.GONE);
                } else {
                    totalLayout.setVisibility(View.VISIBLE);
                    totalPriceText.setText(decimalFormat.format(totalPrice) + "元");
                }

                // The list is serialized to a JSON array for the config_arr request field.
                configJson = gson.toJson(carList.toArray());
                accountText.setText(intent.getStringExtra("total_account") + "台");
                costText.setText(totalCost + "元");

                // 生成车辆摘要信息
                StringBuilder summaryBuilder = new StringBuilder();
                // Cars with a count of 0 are left out. For red x2 and white x1 the builder holds
                // red2台/white1台/, and the last slash is cut, giving red2台/white1台.
                if (carList != null && carList.size() != 0) {
                    for (int i = 0; i < carList.size(); i++) {
                        AddCarBean carBean = carList.get(i);
                        if (carBean != null && carBean.getCar_num() != 0) {
                            summaryBuilder.append(carBean.getColor())
                                    .append(carBean.getCar_num())
                                    .append("台/");
                        }
                    }
                    if (summaryBuilder.length() > 0) {
                        carSummaryText.setText(summaryBuilder.substring(0, summaryBuilder.length() - 1));
                    }
                }

                // 根据销售类型或已选付款方式自动填写金额
                try {
                    // The first matching case wins. saleType 1 or a full-payment type copies the
                    // total into the full-payment field. saleType 2 or a deposit type splits it
                    // 30/70 as in onPaymentOptionSelected, so 12345.67 gives a deposit of 3703.70
                    // and a balance of 8641.97.
                    if (StringUtils.isNotEmpty(totalCost) && StringUtils.isNotEmpty(saleType)
                            && "1".equals(saleType)) {
                        if (totalCost.contains(".00")) {
                            fullPaymentEdit.setText(totalCost.replace(".00", ""));
                            fullPaymentEdit.setSelection(StringUtils.getText(fullPaymentEdit).length());
                        } else {
                            fullPaymentEdit.setText(totalCost);
                        }
                    } else if (StringUtils.isNotEmpty(totalCost) && StringUtils.isNotEmpty(StringUtils.getText(payTypeText))
                            && StringUtils.getText(payTypeText).contains("全款")) {
                        if (totalCost.contains(".00")) {
                            fullPaymentEdit.setText(totalCost.replace(".00", ""));
                            fullPaymentEdit.setSelection(StringUtils.getText(fullPaymentEdit).length());
                        } else {
                            fullPaymentEdit.setText(totalCost);
                        }
                    } else if (StringUtils.isNotEmpty(totalCost) && StringUtils.isNotEmpty(saleType)
                            && "2".equals(saleType)) {
                        String depositAmount = decimalFormat.format((new BigDecimal(totalCost)).multiply((new BigDecimal("0.3")).setScale(2, 4)));
                        BigDecimal balanceAmount = (new BigDecimal(totalCost)).subtract(new BigDecimal(depositAmount));
                        depositEdit.setText(depositAmount);
                        balanceEdit.setText("" + balanceAmount);
                        depositEdit.setSelection(StringUtils.getText(depositEdit).length());
                    } else if (StringUtils.isNotEmpty(totalCost) && StringUtils.isNotEmpty(StringUtils.getText(payTypeText))
                            && StringUtils.getText(payTypeText).contains("定金")) {
                        String depositAmount = decimalFormat.format((new BigDecimal(totalCost)).multiply((new BigDecimal("0.3")).setScale(2, 4)));
                        BigDecimal balanceAmount = (new BigDecimal(totalCost)).subtract(new BigDecimal(depositAmount));
                        depositEdit.setText(depositAmount);
                        balanceEdit.setText("" + balanceAmount);
                        depositEdit.setSelection(StringUtils.getText(depositEdit).length());
                    }
                } catch (Exception e) {
                    // 空实现
                }
                break;
        }
    }

    /**
     * 点击事件控制器
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.intention_order_create_define_layout: {
                // 添加车辆
                if (StringUtils.isEmpty(carId)) {
                    ToastUtils.show(this, "车型参数获取失败");
                } else {
                    Intent intent = new Intent(this, AddCarActivity.class);
                    intent.putExtra("n_c_id", carId);
                    intent.putExtra("car_type", carTypeName);
                    intent.putExtra("car_image", carImage);
                    if (carList != null && carList.size() != 0) {
                        intent.putExtra("save_data", carList);
                    }
                    startActivityForResult(intent, 142);
                }
                break;
            }
            case R.id.new_intention_select_car_layout: {
                // 选择车型
                Intent intent = new Intent(this, ChoseNewCarActivity.class);
                // The chosen model returns under code 141.
                startActivityForResult(intent, 141);
                break;
            }
            case R.id.new_intention_payment_type_layout: {
                // 选择付款方式
                if (StringUtils.isNotEmpty(saleType) && "1".equals(saleType)) {
                    return;
                }
                KeyboardUtil.hideKeyboard(this);
                int scrollAmount = scrollView.getHeight();
                scrollView.scrollBy(0, scrollAmount);
                if (paymentPicker != null) {
                    paymentPicker.show();
                }
                break;
            }
            case R.id.new_intention_business_text: {
                // 选择商家
                Intent intent = new Intent(this, ChoseBusinessActivity.class);
                // The business choice returns under code 124.
                intent.putExtra("new_cars", "new_cars");
                startActivityForResult(intent, 124);
                break;
            }
            case R.id.new_intention_button_submit: {
                // 提交意向单
                if (StringUtils.isEmpty(memberId)) {
                    ToastUtils.show(this, "商家ID获取失败，请先选择商家");
                } else if (StringUtils.isEmpty(carId)) {
                    ToastUtils.show(this, "车型ID获取失败，请先选择车型");
                } else if (carList == null || carList.size() == 0
                        || totalCost == null || configJson == null) {
                    ToastUtils.show(this, "意向车辆信息获取失败，请先添加车辆");
                } else {
                    String paymentTypeStr = StringUtils.getText(payTypeText);
                    if ("".equals(paymentTypeStr)) {
                        ToastUtils.show(this, "请先选择付款方式");
                    } else if (paymentTypeStr.contains("尾款")
                            && "".equals(balanceEdit.getText().toString().trim())) {
                        ToastUtils.show(this, "请先选择填写尾款");
                    } else if (paymentTypeStr.contains("定金")
                            && "".equals(depositEdit.getText().toString().trim())) {
                        ToastUtils.show(this, "请先选择填写定金");
                    } else if (paymentTypeStr.contains("全款")
                            && "".equals(fullPaymentEdit.getText().toString().trim())) {
                        ToastUtils.show(this, "请先选择填写全款");
                    } else {
                        // 构建请求参数
                        HashMap<String, String> params = new HashMap<>();
                        params.put("uid", userId);
                        params.put("token", token);
                        params.put("member_id", memberId);

                        // Full payment sends pay_type 4 with the full-payment text; any other type
                        // sends pay_type 2 with the deposit and balance texts.
                        if (paymentTypeStr.contains("全款")) {
                            params.put("pay_type", "4");
                            params.put("deal_price", StringUtils.getText(fullPaymentEdit));
                        } else {
                            params.put("pay_type", "2");
                            params.put("deposit_price", StringUtils.getText(depositEdit));
                            params.put("taill_price", StringUtils.getText(balanceEdit));
                        }

                        if (StringUtils.isNotEmpty(StringUtils.getText(remarkEdit))) {
                            params.put("remark", StringUtils.getText(remarkEdit));
                        }

                        // deal_price is set again to the add-car total, replacing the full-payment
                        // text put above, so the request carries totalCost as deal_price.
                        params.put("deal_price", totalCost);
                        params.put("config_arr", configJson);

                        // onRequestResult closes the loading dialog opened here.
                        presenter.addIntention("https://www.youcku.com/Youcarm1/AppointmentAPI/new_car_intention_add", params);
                        DialogHelper.showLoadingDialog(this);
                    }
                }
                break;
            }
        }
    }

    /**
     * Order matters: views are bound right after setContentView, initData then fills them and may
     * start the car info request, and the listeners are attached last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_create_intention);

        // 初始化视图和控制器
        bindViews(getWindow().getDecorView());
        KeyboardUtil.init(this);
        initData();
        bindListeners();
    }

    // 以下方法来自IntentionOrderView接口

    @Override
    public void onCarInfoLoaded(Object result) {
        // Closes the loading dialog, then maps the JSON reply onto AddCarInfoBean with Gson. Any
        // exception while mapping or reading the bean is caught and printed, leaving the payment
        // setup as it was.
        DialogHelper.dismissLoadingDialog();
        JSONObject jsonObject = (JSONObject) result;

        try {
            AddCarInfoBean carInfoBean = new Gson().fromJson(jsonObject.toString(), AddCarInfoBean.class);

            // A car list sent in the launching intent under save_data is restored here.
            if (this.getIntent().getStringArrayListExtra("save_data") != null) {
                carList = (ArrayList<AddCarBean>) this.getIntent().getSerializableExtra("save_data");
            }

            saleType = carInfoBean.getCar_arr().getSale_type();
            // Sale type 1 fixes the type to full payment, removes the arrow and click listener
            // from the payment row and shows only the full-payment field. Any other type clears
            // the choice and hides all three amount fields until the picker is used.
            if (StringUtils.isNotEmpty(saleType) && "1".equals(saleType)) {
                payTypeText.setText("全款");
                payTypeText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                payTypeLayout.setOnClickListener(null);
                fullPaymentLayout.setVisibility(View.VISIBLE);
                depositLayout.setVisibility(View.GONE);
                balanceLayout.setVisibility(View.GONE);
            } else {
                payTypeText.setText("");
                payTypeText.setHint("请选择");
                payTypeText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.right_icon, 0);
                payTypeLayout.setOnClickListener(this);
                fullPaymentLayout.setVisibility(View.GONE);
                depositLayout.setVisibility(View.GONE);
                balanceLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the loading dialog first. HTTP 200 with a body status of 200 opens the intention
     * list, returns result code 139 to the caller and finishes; a body with another status shows
     * its msg. 404 shows the result text, and other codes only close the dialog.
     */
    @Override
    public void onRequestResult(int statusCode, Object result) {
        DialogHelper.dismissLoadingDialog();
        switch (statusCode) {
            case 200:
                try {
                    JSONObject jsonObject = (JSONObject) result;
                    if (jsonObject.getInt("status") == 200) {
                        Intent intent = new Intent(this, NewCarIntentionActivity.class);
                        this.startActivity(intent);
                        setResult(139, new Intent());
                        finish();
                    } else {
                        ToastUtils.show(this, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 404:
                ToastUtils.show(this, result.toString());
                break;
        }
    }
}
