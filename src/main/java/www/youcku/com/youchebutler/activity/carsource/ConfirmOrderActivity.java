/*
 * Runs the order confirmation screen for a batch of cars. onCreate parses the order JSON passed in
 * the intent. It fills the car rows and the payment inputs according to the first car's pay type
 * code, and adds watchers that derive the balance payment and keep a running total of the per-car
 * amounts. Picking a business returns through onActivityResult, which requests that business's
 * balance. A tap on submit checks the payment split against the order total and asks the presenter
 * for activity rules; only a 200 reply in showCityAssigned leads to submitOrder, whose result
 * arrives in showPayResult. Row watchers write each car's amount into the car beans in orderBean,
 * submitOrder reads them back, and canSubmit blocks repeated taps across this asynchronous chain.
 */
package www.youcku.com.youchebutler.activity.carsource;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AmountInputFilter;
import unnamed.AmountUtils;
import unnamed.AppUtils;
import unnamed.PaymentView;
import unnamed.DialogHelper;
import unnamed.HtmlUtil;
import unnamed.KeyboardUtil;
import unnamed.PaymentPresenter;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.ChoseBusinessActivity;
import www.youcku.com.youchebutler.activity.mine.OrderDetailActivity;
import www.youcku.com.youchebutler.bean.ConfirmOrderBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * Serves as the click listener for the business row and the submit button. It is also the
 * PaymentView that the presenter calls back with the balance, activity rule and payment results.
 */
public class ConfirmOrderActivity extends MVPBaseActivity<PaymentView, PaymentPresenter> implements View.OnClickListener, PaymentView {

    public ImageView expandArrow;
    /**
     * initViews fills these view references, and onCreate runs it before any other setup, so every
     * other method expects them to be non-null.
     */
    public TextView expandText, bottomPriceText, orderTypeText, businessNameText, payTypeNameText, submitButton, remarkCount, totalPriceText, remainingAmountText, carCountText, transferDepositText, balanceText;
    public EditText firstPayInput, secondPayInput, balancePayInput, fullPayInput, remarkInput;
    public RelativeLayout headerLayout, expandLayout, depositLayout, secondPayLayout, balancePayLayout, fullPayLayout, payTypeLayout, businessLayout;
    public LinearLayout carListContainer;
    public TextView titleText;
    /**
     * Guards against double submission. onClick clears it before the activity rule request. It
     * is set back when the rule check fails, when submitOrder rejects input or when
     * showPayResult receives any reply.
     */
    public boolean canSubmit = true;
    /**
     * bindData parses this from the intent's "data" extra. It stays null if parsing fails, and
     * loadData then falls into its catch and shows a parse error toast. The money value on each
     * car bean holds the editable per-car amount.
     */
    public ConfirmOrderBean orderBean;
    /**
     * businessId is set only when ChoseBusinessActivity returns under request code 124, and
     * initData and submitOrder send whatever it holds at that moment. city comes from the intent
     * and scopes the activity rule request in onClick when the application has no city ids.
     */
    public String businessId, city;
    /**
     * payType holds the pay type display name, not the numeric code. The deposit and pickup
     * watchers compare it with exact names to decide whether to derive the balance payment.
     * memberId arrives with the business selection and is sent as member_id.
     */
    public String payType, memberId;

    /**
     * Enables submit only when a business name is shown, the order type label is set and a pay
     * type name is present. Every input whose kind appears in that name must also be filled; for
     * example, a name containing both "定金" and "尾款" requires the deposit and balance inputs. When
     * disabled, the click listener is removed, so taps on the button never reach onClick.
     */
    public final void refreshSubmitButton() {
        boolean flag = true;
        //1.是否选择商家
        if ("".equals(businessNameText.getText().toString())) {
            flag = false;
        }

        //2.是否选择订单类型
        if ("".equals(orderTypeText.getText().toString().trim())) {
            flag = false;
        }
        //根据付款方式检测输入框中是否都已输入

        String choseopt = payTypeNameText.getText().toString().trim();
        // The checks match substrings of the displayed name, so one name can require several
        // inputs. A name that contains none of the four words passes without any input being
        // checked.
        if (!"".equals(choseopt)) {
            //1.包含“尾款”
            if (choseopt.contains("尾款")) {
                if ("".equals(balancePayInput.getText().toString().trim())) {
                    flag = false;
                }
            }
            //2.包含“定金”
            if (choseopt.contains("定金")) {
                if ("".equals(firstPayInput.getText().toString().trim())) {
                    flag = false;
                }
            }
            //3.包含“提车款”
            if (choseopt.contains("提车款")) {
                if ("".equals(secondPayInput.getText().toString().trim())) {
                    flag = false;
                }
            }
            //4.包含"全款"
            if (choseopt.contains("全款")) {
                if ("".equals(fullPayInput.getText().toString().trim())) {
                    flag = false;
                }
            }
        } else {
            flag = false;
        }
        // The two colour pairs only show the state; removing the listener is what actually blocks
        // submission.
        if (flag) {
            submitButton.setBackgroundColor(Color.parseColor("#FAE13C"));
            submitButton.setTextColor(Color.parseColor("#333333"));
            submitButton.setOnClickListener(this);
        } else {
            submitButton.setBackgroundColor(Color.parseColor("#F2E381"));
            submitButton.setTextColor(Color.parseColor("#BCB05C"));
            submitButton.setOnClickListener(null);
        }
    }

    //初始化控件
    public final void initViews() {
        titleText = findViewById(R.id.tv_center_title);  //标题
        headerLayout = findViewById(R.id.rl_header);
        carListContainer = findViewById(R.id.ll_cars_item); //车辆集合父容器
        expandLayout = findViewById(R.id.rl_expand);         //展开
        expandText = findViewById(R.id.tv_expand_text);      //展开
        expandArrow = findViewById(R.id.iv_expand_img);    //展开下箭头
        bottomPriceText = findViewById(R.id.tv_total_price);     //订单总价
        orderTypeText = findViewById(R.id.tv_order_type);     //订单类型
        businessLayout = findViewById(R.id.rl_business);        //商家
        businessNameText = findViewById(R.id.tv_business_name); //商家名称
        payTypeLayout = findViewById(R.id.rl_pay_type);         //选择付款方式
        payTypeNameText = findViewById(R.id.tv_order_pay_type_name); //付款方式
        depositLayout = findViewById(R.id.rl_deposit_layout); //定金
        firstPayInput = findViewById(R.id.et_deposit_layout); //输入的定金
        secondPayLayout = findViewById(R.id.rl_second_pay_layout); //提车款
        secondPayInput = findViewById(R.id.et_second_pay_layout); //输入的提车款
        balancePayLayout = findViewById(R.id.rl_balance_layout);  //尾款
        balancePayInput = findViewById(R.id.et_balance_layout);   //输入的尾款
        fullPayLayout = findViewById(R.id.rl_full_pay);        //全款
        fullPayInput = findViewById(R.id.et_full_pay);         //输入的全款

        remarkInput = findViewById(R.id.et_remark);            //备注
        submitButton = findViewById(R.id.tv_submit);     //提交
        remarkCount = findViewById(R.id.tv_remark_count); //备注字数统计
        balanceText = findViewById(R.id.tv_current_balance);  //当前余额
        carCountText = findViewById(R.id.tv_car_count);    //车辆数量
        totalPriceText = findViewById(R.id.tv_cars_total_price); //车辆总价
        remainingAmountText = findViewById(R.id.tv_remaining_amount); //剩余待付款
        // Shows the order's extra frozen transfer deposit. loadData hides it when that value is
        // empty.
        transferDepositText = findViewById(R.id.tv_transfer_deposit);
    }

    //获取所选商家的可用余额
    public final void initData() {
        // businessId comes from ChoseBusinessActivity, and the reply arrives in showPaymentStatus.
        String url = "https://app.example/api/WarehouseTwoAPI/business_balance?" + "uid=" + userId + "&organ_id=" + businessId;
        presenter.loadPaymentStatus(url);
    }

    /**
     * Fills the screen from orderBean. The first car's pay_type code, which must be "1" to "4",
     * selects which payment inputs are shown and pre-filled, while the deposit, pickup and balance
     * amounts are summed over all cars. Only the first car row is built here; toggleCarList builds
     * the others. Any exception, such as a null orderBean, an empty car list or an amount string
     * that BigDecimal cannot parse, ends in a single toast, and the views not yet filled stay as
     * they were.
     */
    @SuppressLint({"SetTextI18n", "CheckResult"})
    public final void loadData() {
        try {
            final List<ConfirmOrderBean.DataBean.CarInfoBean> orderDetails = orderBean.getData().getCar_info();
            ConfirmOrderBean.DataBean.CarInfoBean orderDetail = orderDetails.get(0);
            // This local shadows the payType field. Here it holds the numeric code, while the
            // field set a few lines below receives the display name.
            final String payType = orderDetail.getPay_type();
            if (StringUtils.isEmpty(payType)) {
                ToastUtils.show(this, "付款方式获取失败，无法下单");
                return;
            }

            // Codes outside "1" to "4" stop here with a toast, before any payment input is shown
            // or filled.
            if (!"1".equals(payType) && !"2".equals(payType) && !"3".equals(payType) && !"4".equals(payType)) {
                ToastUtils.show(this, "付款方式匹配失败，无法下单");
                return;
            }

            //定金、提车款、尾款总和
            BigDecimal depositAmount = new BigDecimal("0.00");
            BigDecimal pickupCarFeeAmount = new BigDecimal("0.00");
            BigDecimal balanceAmount = new BigDecimal("0.00");
            // Sums each of the three per-car amounts across all cars and skips empty ones. For two
            // cars with first_pay "1000" and "500.50", depositAmount becomes 1500.50, and that
            // sum's text goes into the deposit input.
            if (orderDetails.size() > 0) {
                for (int i = 0; i < orderDetails.size(); i++) {
                    String depositMoney = orderDetails.get(i).getFirst_pay();
                    String pickupCarMoney = orderDetails.get(i).getSecond_pay();
                    String balanceAmountMoney = orderDetails.get(i).getLast_pay();
                    if (!AmountUtils.isEmpty(depositMoney))
                        depositAmount = depositAmount.add(new BigDecimal(depositMoney));
                    if (!AmountUtils.isEmpty(pickupCarMoney))
                        pickupCarFeeAmount = pickupCarFeeAmount.add(new BigDecimal(pickupCarMoney));
                    if (!AmountUtils.isEmpty(balanceAmountMoney))
                        balanceAmount = balanceAmount.add(new BigDecimal(balanceAmountMoney));
                }
            }

            payTypeNameText.setText(orderDetail.getPay_type_name());
            // bindListeners runs after loadData, so its watchers read this name. The setText calls
            // below happen before those watchers exist, so they do not trigger the derived balance
            // calculation.
            this.payType = orderDetail.getPay_type_name();

            //1.定金+提车款+尾款
            if ("1".equals(payType)) {
                //定金 填入输入框
                firstPayInput.setText(depositAmount.toString());
                //提车款
                secondPayInput.setText(pickupCarFeeAmount.toString());
                //尾款
                balancePayInput.setText(balanceAmount.toString());
                //显示对应的控件
                depositLayout.setVisibility(View.VISIBLE);
                secondPayLayout.setVisibility(View.VISIBLE);
                balancePayLayout.setVisibility(View.VISIBLE);
            }

            //2.定金+尾款
            if ("2".equals(payType)) {
                //填入输入框
                firstPayInput.setText(depositAmount.toString());
                //尾款
                balancePayInput.setText(balanceAmount.toString());
                //显示对应的控件
                depositLayout.setVisibility(View.VISIBLE);
                balancePayLayout.setVisibility(View.VISIBLE);
            }

            //3.提车款+尾款
            if ("3".equals(payType)) {
                //填入提车款输入框
                secondPayInput.setText(pickupCarFeeAmount.toString());
                //尾款
                balancePayInput.setText(balanceAmount.toString());
                //显示对应的控件
                secondPayLayout.setVisibility(View.VISIBLE);
                balancePayLayout.setVisibility(View.VISIBLE);
            }

            //4.全款
            if ("4".equals(payType)) {
                //全款
                fullPayInput.setText(orderBean.getData().getNum_price());
                // Full payment uses the order's num_price rather than a per-car sum. The input is
                // disabled so the amount cannot be edited.
                fullPayLayout.setVisibility(View.VISIBLE);
                fullPayInput.setEnabled(false);
            }

            if (orderBean != null) {
                ConfirmOrderBean.DataBean dataBean = orderBean.getData();
                if (dataBean != null) {
                    //订单的过户保证金
                    String total_ownership_transfer_deposit = dataBean.getTotal_ownership_transfer_deposit();
                    if (!AmountUtils.isEmpty(total_ownership_transfer_deposit)) {
                        transferDepositText.setText("订单额外冻结过户保证金¥ " + total_ownership_transfer_deposit);
                        transferDepositText.setVisibility(View.VISIBLE);
                    } else {
                        transferDepositText.setVisibility(View.GONE);
                    }

                    List<ConfirmOrderBean.DataBean.CarInfoBean> cars = dataBean.getCar_info();
                    // An empty or missing car list skips all row and total rendering without
                    // showing any toast.
                    if (cars != null && cars.size() > 0) {
                        final int size = cars.size();
                        // With a single car there is nothing to expand, so the expand row is
                        // hidden. Otherwise a click on it rebuilds the list through toggleCarList,
                        // using the car count and list captured here.
                        if (size < 2) {
                            expandLayout.setVisibility(View.GONE);
                        } else {
                            //展开点击事件
                            expandLayout.setOnClickListener(view -> toggleCarList(size, cars, view));
                        }
                        //默认只显示第一辆车
                        View view = View.inflate(this, R.layout.sourcelis_car_item, null);
                        TextView text_money = view.findViewById(R.id.tv_money);
                        TextView text_add_type = view.findViewById(R.id.tv_add_type);
                        TextView text_num = view.findViewById(R.id.tv_num);
                        TextView text_vin_num = view.findViewById(R.id.tv_vin_num);
                        TextView text_used_num = view.findViewById(R.id.tv_used_num);
                        ImageView pic = view.findViewById(R.id.iv_pic);
                        TextView text_freight = view.findViewById(R.id.tv_freight);
                        TextView text_filing = view.findViewById(R.id.tv_filing);
                        View text_freight_left = view.findViewById(R.id.tv_bd_freight_left);
                        View text_filing_left = view.findViewById(R.id.tv_filing_left);
                        TextView tv_already_paid = view.findViewById(R.id.tv_already_paid);
                        View money_view = view.findViewById(R.id.view_money);
                        final EditText et_money = view.findViewById(R.id.et_money);
                        // This first row is also the last one shown, so its bottom divider is
                        // hidden.
                        money_view.setVisibility(View.GONE);
                        final ConfirmOrderBean.DataBean.CarInfoBean carInfo = cars.get(0);
                        String price_guide = carInfo.getApplicant_price();
                        // A zero amount shows as an empty field rather than "0". A non-zero amount
                        // already in the bean is restored into the input.
                        if (StringUtils.isEmpty("" + carInfo.getMoney()) || carInfo.getMoney().compareTo(new BigDecimal(0)) == 0) {
                            et_money.setText("");

                        } else {
                            et_money.setText("" + carInfo.getMoney());
                        }
                        String used_num = carInfo.getPlate_number();
                        // These fee texts are set again below when non-empty, and hidden when
                        // empty.
                        text_filing.setText("¥" + carInfo.getFiling_fee());
                        text_freight.setText("¥" + carInfo.getLogistics_fee());
                        //先判断图片地址是否为空，为空则加载默认图
                        if (StringUtils.isNotEmpty(carInfo.getPic_surface_1())) {
                            RequestOptions imageOpt = new RequestOptions();
                            imageOpt.placeholder(R.drawable.default_icon);
                            String picUrl = carInfo.getPic_surface_1();
                            // Loads only the part of the picture URL before the first
                            // "?OSSAccessKeyId", dropping what follows it. The default icon is the
                            // placeholder while the image loads.
                            String[] split = picUrl.split("\\?OSSAccessKeyId");
                            if (split.length > 0) picUrl = split[0];
                            Glide.with(this).applyDefaultRequestOptions(imageOpt).load(picUrl).into(pic);
                        } else {
                            Glide.with(this).applyDefaultRequestOptions(new RequestOptions()).load(R.drawable.default_icon).into(pic);
                        }

                        // Unlike the rows built in toggleCarList, this label puts the location in
                        // brackets before the type name.
                        text_add_type.setText("[" + carInfo.getLocation() + "]" + carInfo.getType_name());
                        text_money.setText("¥" + price_guide);
                        String filing = carInfo.getFiling_fee();
                        // INVISIBLE keeps the space taken by the fee and its label when there is
                        // no fee to show.
                        if (AmountUtils.isEmpty(filing)) {
                            text_filing.setVisibility(View.INVISIBLE);
                            text_filing_left.setVisibility(View.INVISIBLE);
                        } else {
                            text_filing.setVisibility(View.VISIBLE);
                            text_filing_left.setVisibility(View.VISIBLE);
                            text_filing.setText("¥" + filing);
                        }
                        String logistics = carInfo.getLogistics_fee();
                        if (AmountUtils.isEmpty(logistics)) {
                            text_freight.setVisibility(View.INVISIBLE);
                            text_freight_left.setVisibility(View.INVISIBLE);
                        } else {
                            text_freight.setVisibility(View.VISIBLE);
                            text_freight_left.setVisibility(View.VISIBLE);
                            text_freight.setText("¥" + logistics);
                        }
                        // The paid part is always shown as zero, with the car's
                        // applicant_price_sum as the amount still due.
                        tv_already_paid.setText("已支付   ¥0.00 / 还需支付¥" + carInfo.getApplicant_price_sum());
                        text_num.setText(carInfo.getPlate_number());
                        text_vin_num.setText(carInfo.getVin());
                        text_used_num.setText(used_num);

                        carListContainer.addView(view);
                        // The count is wrapped in a font tag so HtmlUtil renders it in the
                        // highlight colour.
                        String carCountStr = "共 <font color='#FF8F00'>" + cars.size() + "</font> 辆车";
                        carCountText.setText(HtmlUtil.fromHtml(carCountStr));
                        // The same num_price feeds the header total, the bottom total, the full
                        // payment input and the sum checks in onClick.
                        totalPriceText.setText("¥" + AppUtils.formatPrice("" + dataBean.getNum_price()));
                        bottomPriceText.setText("¥" + AppUtils.formatPrice("" + dataBean.getNum_price()));
                        //监听金额的输入
                        final TextWatcher watcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Writes only while this field has focus, so text set into an
                                // unfocused field does not overwrite the bean.
                                if (et_money.hasFocus()) {
                                    if (StringUtils.isNotEmpty(editable.toString())) {
                                        carInfo.setMoney(new BigDecimal(editable.toString()));
                                    } else {
                                        carInfo.setMoney(new BigDecimal(0));
                                    }
                                }
                                //遍历集合获取总金额
                                BigDecimal fSum = new BigDecimal(0);
                                for (int i = 0; i < cars.size(); i++) {
                                    ConfirmOrderBean.DataBean.CarInfoBean carInfoBean = cars.get(i);
                                    BigDecimal money = carInfoBean.getMoney();
                                    boolean isNotEmpty = StringUtils.isNotEmpty("" + money);
                                    if (isNotEmpty) {
                                        fSum = carInfoBean.getMoney().add(fSum);
                                    }
                                }
                                //更新剩余待付款文本
                                remainingAmountText.setText(fSum.toString().contains(".") ? fSum + "" : fSum + ".00 ");

                            }
                        };
                        et_money.setFilters(new InputFilter[]{new AmountInputFilter()});
                        //焦点监听
                        et_money.setOnFocusChangeListener((v, hasFocus) -> attachWatcherOnFocus(et_money, watcher, v, hasFocus));

                        //订单类型
                        int addType = carInfo.getAdd_type();
                        switch (addType) {
                            case 1:
                                orderTypeText.setText("加盟");
                                break;
                            case 2:
                                orderTypeText.setText("批盟");
                                break;
                            case 3:
                                orderTypeText.setText("批售");
                                break;
                        }
                    }
                }
            } else {
                ToastUtils.show(this, "数据有误");
            }
        } catch (Exception e) {
            ToastUtils.show(this, "服务器数据解析错误");
        }
        // Registered outside the try so the balance hint still works when parsing failed.
        balanceText.setOnClickListener(this::showSellerHint);
    }

    //获得焦点时监听金额输入，失去焦点时移除监听
    public static void attachWatcherOnFocusChange(EditText et, TextWatcher watcher, View view, boolean hasFocus) {
        // Rows built in toggleCarList use this helper. It adds the watcher when the amount field
        // gains focus and removes it when the field loses focus.
        if (hasFocus) {
            et.addTextChangedListener(watcher);
        } else {
            et.removeTextChangedListener(watcher);
        }
    }

    /**
     * The first row built in loadData uses this helper. It behaves the same way: add on focus,
     * remove on blur.
     */
    public static void attachWatcherOnFocus(EditText et_money, TextWatcher watcher, View view, boolean hasFocus) {
        if (hasFocus) {
            et_money.addTextChangedListener(watcher);
        } else {
            et_money.removeTextChangedListener(watcher);
        }
    }

    /**
     * Rebuilds the car rows from scratch after each tap on the expand row. The label text decides
     * the direction: "收起" means the list is open, so it collapses to one row and the label becomes
     * "展开"; any other text opens all rows. Typed amounts survive because each row refills its
     * input from the car bean, which the watchers keep up to date.
     */
    private void toggleCarList(int size, final List<ConfirmOrderBean.DataBean.CarInfoBean> infos, View expandRow) {
        carListContainer.removeAllViews();
        View view;
        TextView text_money, text_add_type, text_num, text_vin_num;
        TextView text_freight, text_filing;
        View text_freight_left, text_filing_left;
        TextView text_used_num;
        ImageView pic;
        String collapse = "收起";
        if (collapse.equals(expandText.getText().toString())) {
            //收起，只显示一辆车
            expandArrow.setBackgroundResource(R.drawable.iv_select_close_option_box);
            expandText.setText("展开");
            // Overwriting size only limits this pass. The count captured in the click lambda still
            // holds the full number for the next expand.
            size = 1;
        } else {
            //展开，显示全部车辆
            expandText.setText("收起");
            expandArrow.setBackgroundResource(R.drawable.ic_expand_arrow);
        }

        for (int i = 0; i < size; i++) {
            view = View.inflate(this, R.layout.sourcelis_car_item, null);
            text_money = view.findViewById(R.id.tv_money);
            text_add_type = view.findViewById(R.id.tv_add_type);
            text_num = view.findViewById(R.id.tv_num);
            text_vin_num = view.findViewById(R.id.tv_vin_num);
            text_used_num = view.findViewById(R.id.tv_used_num);
            text_freight = view.findViewById(R.id.tv_freight);
            text_freight_left = view.findViewById(R.id.tv_bd_freight_left);
            text_filing = view.findViewById(R.id.tv_filing);
            text_filing_left = view.findViewById(R.id.tv_filing_left);
            pic = view.findViewById(R.id.iv_pic);
            TextView tv_already_paid = view.findViewById(R.id.tv_already_paid);
            final EditText et_money = view.findViewById(R.id.et_money);
            View money_view = view.findViewById(R.id.view_money);

            //遍历添加每一个车辆
            if (i == size - 1) {
                //最后一个车辆 隐藏下划线
                money_view.setVisibility(View.GONE);
            } else {
                money_view.setVisibility(View.VISIBLE);
            }
            // Reads the car by index. size is either 1 or the list size captured in loadData, so
            // it never exceeds the list length.
            final ConfirmOrderBean.DataBean.CarInfoBean carInfo = infos.get(i);
            String price_guide = carInfo.getApplicant_price();
            if (StringUtils.isEmpty("" + infos.get(i).getMoney()) || infos.get(i).getMoney().compareTo(new BigDecimal(0)) == 0) {
                et_money.setText("");
            } else {
                et_money.setText("" + infos.get(i).getMoney());
            }
            String used_num = carInfo.getPlate_number();
            //先判断图片地址是否为空，为空则加载默认图
            if (StringUtils.isNotEmpty(carInfo.getPic_surface_1())) {
                RequestOptions imageOpt = new RequestOptions();
                imageOpt.placeholder(R.drawable.default_icon);
                String picUrl = carInfo.getPic_surface_1();
                String[] split = picUrl.split("\\?OSSAccessKeyId");
                if (split.length > 0) {
                    picUrl = split[0];
                }
                Glide.with(this).applyDefaultRequestOptions(imageOpt).load(picUrl).into(pic);
            } else {
                Glide.with(this).applyDefaultRequestOptions(new RequestOptions()).load(R.drawable.default_icon).into(pic);
            }

            // Rows here show only the type name, without the bracketed location used by the first
            // row in loadData.
            text_add_type.setText(carInfo.getType_name());
            text_money.setText("¥" + price_guide);
            text_num.setText(carInfo.getPlate_number());
            text_vin_num.setText(carInfo.getVin());
            text_used_num.setText(used_num);
            String filing = carInfo.getFiling_fee();
            if (AmountUtils.isEmpty(filing)) {
                text_filing.setVisibility(View.INVISIBLE);
                text_filing_left.setVisibility(View.INVISIBLE);
            } else {
                text_filing.setVisibility(View.VISIBLE);
                text_filing_left.setVisibility(View.VISIBLE);
                text_filing.setText("¥" + filing);
            }
            String logistics = carInfo.getLogistics_fee();
            if (AmountUtils.isEmpty(logistics)) {
                text_freight.setVisibility(View.INVISIBLE);
                text_freight_left.setVisibility(View.INVISIBLE);
            } else {
                text_freight.setVisibility(View.VISIBLE);
                text_freight_left.setVisibility(View.VISIBLE);
                text_freight.setText("¥" + logistics);
            }
            // The paid part is fixed at zero, as in loadData.
            tv_already_paid.setText("已支付   ¥0.00 / 还需支付¥" + carInfo.getApplicant_price_sum());
            carListContainer.addView(view);

            // Uses the same logic as the watcher in loadData, but a new instance is created for
            // each row on each rebuild. It sums over the whole infos list, so collapsed cars still
            // count toward the remaining amount.
            final TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (et_money.hasFocus()) {
                        if (StringUtils.isNotEmpty(editable.toString())) {
                            carInfo.setMoney(new BigDecimal(editable.toString()));
                        } else {
                            carInfo.setMoney(new BigDecimal(0));
                        }
                    }
                    //遍历集合获取总金额
                    BigDecimal fSum = new BigDecimal(0);
                    for (int i = 0; i < infos.size(); i++) {
                        ConfirmOrderBean.DataBean.CarInfoBean carInfoBean = infos.get(i);
                        BigDecimal money = carInfoBean.getMoney();
                        boolean isNotEmpty = StringUtils.isNotEmpty("" + money);
                        if (isNotEmpty) {
                            fSum = carInfoBean.getMoney().add(fSum);
                        }
                    }
                    //更新剩余待付款文本
                    remainingAmountText.setText(fSum.toString().contains(".") ? fSum + "" : fSum + ".00 ");
                }
            };
            et_money.setFilters(new InputFilter[]{new AmountInputFilter()});
            //焦点监听
            et_money.setOnFocusChangeListener((v, hasFocus) -> attachWatcherOnFocusChange(et_money, watcher, v, hasFocus));
        }
    }

    //点击车辆当前余额
    private void showSellerHint(View view) {
        // Shown for any tap on the balance text; showPaymentStatus fills in the balance itself.
        ToastUtils.show(this, "选择商家后自动获取，无须填写");
    }

    /**
     * Receives the business balance requested by initData. On flag 200 it reads data.balance from
     * the JSON and shows it after a full-width yen sign. With org.json, a missing "data" or
     * "balance" key throws and ends in the catch toast. Any other flag shows value as a toast.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void showPaymentStatus(int flag, Object value) {
        if (flag == 200) {
            try {
                JSONObject jsonObject = (JSONObject) value;
                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                if (null != dataJsonObject) {
                    String balance = dataJsonObject.getString("balance");
                    balanceText.setText("￥" + balance);
                } else {
                    balanceText.setText("￥0.00");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(this, "数据解析出错,无法获取可用余额");
            }
        } else {
            ToastUtils.show(this, value.toString());
        }
    }

    /**
     * Handles the reply to submitPayment. The loading dialog and canSubmit are reset first, so
     * every reply, failures included, allows a new attempt. In a 200 reply, status 642 shows the
     * message and reloads the business balance, status 200 opens the order detail with the new
     * order_id and organ_id, and any other status shows the message. Flag 404 shows value as text;
     * other flags only reset the state.
     */
    @Override
    public void showPayResult(int flag, Object value) {
        DialogHelper.dismissLoadingDialog();
        canSubmit = true;
        if (flag == 200) {
            try {
                JSONObject jsonObject = (JSONObject) value;
                int status = jsonObject.getInt("status");
                String msg = jsonObject.getString("msg");
                switch (status) {
                    case 642:
                        ToastUtils.show(this, msg);
                        initData();
                        break;
                    case 200:
                        String order_id = jsonObject.getString("order_id");
                        Intent intent = new Intent(this, OrderDetailActivity.class);
                        intent.putExtra("order_id", order_id);
                        intent.putExtra("organ_id", businessId);
                        startActivity(intent);
                        // Result code 125 passes the same intent back to the screen that opened
                        // this one, just before this one finishes.
                        setResult(125, intent);
                        finish();
                        break;
                    default:
                        ToastUtils.show(this, msg);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (flag == 404) {
            ToastUtils.show(this, value.toString());
        }
    }

    /**
     * Callback for the activity rule request made in onClick; only a 200 flag goes on to
     * submitOrder.
     */
    @Override
    public void showCityAssigned(int flag) {
        if (flag == 200) {
            // Cleared before submitting so a second tap returns early in onClick. showPayResult,
            // or a failed check in submitOrder, sets it back to true.
            canSubmit = false;
            submitOrder();
        } else {
            // Any other flag leaves the order unsubmitted and re-enables submission for another
            // tap.
            canSubmit = true;
        }
    }

    /**
     * Sets the title and reads the intent extras. Gson turns a null "data" string into a null
     * orderBean, so a missing extra, like a parse failure, ends in loadData's error toast.
     */
    public final void bindData() {
        titleText.setText("确认订单");
        headerLayout.setBackgroundColor(Color.WHITE);
        String readDataFromJsonFile;
        try {
            readDataFromJsonFile = getIntent().getStringExtra("data");
            city = getIntent().getStringExtra("city");
            orderBean = new Gson().fromJson(readDataFromJsonFile, ConfirmOrderBean.class);
        } catch (Exception e) {
            ToastUtils.show(this, "数据解析错误");
        }
    }

    /**
     * Adds change listeners that keep the submit button state and the derived balance payment up
     * to date. The full and balance inputs refresh the button directly. The deposit and pickup
     * inputs rewrite the balance input, whose watcher then refreshes the button.
     */
    public final void bindListeners() {
        businessLayout.setOnClickListener(this);
        payTypeLayout.setOnClickListener(this);
        // One watcher instance is shared by both inputs because it only re-evaluates the button.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshSubmitButton();
            }
        };
        //全款
        fullPayInput.addTextChangedListener(watcher);
        //尾款
        balancePayInput.addTextChangedListener(watcher);

        //定金(定金+提车款+尾款 版本自动计算尾款)
        firstPayInput.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                // The balance is derived only for the two three-part pay type names, matched
                // exactly; with other names, a deposit change affects nothing else. Example: total
                // 100000, deposit 20000 and pickup 30000 give 50000, and stripTrailingZeros with
                // toPlainString writes "50000", not "5E+4" or "50000.00".
                if (StringUtils.isNotEmpty(payType) && "定金+提车款+尾款".equals(payType)) {
                    BigDecimal bigDecimal = new BigDecimal(AppUtils.formatPrice(orderBean.getData().getNum_price()));
                    if (StringUtils.isNotEmpty(editable.toString()) && StringUtils.isNotEmpty(StringUtils.getText(secondPayInput))) {
                        BigDecimal differ = bigDecimal.subtract(new BigDecimal(StringUtils.getText(firstPayInput)).add(new BigDecimal(StringUtils.getText(secondPayInput))));
                        // When deposit plus pickup exceeds the total, a toast is shown and the
                        // balance input is cleared. refreshSubmitButton then sees an empty balance
                        // and disables the button.
                        if (differ.compareTo(BigDecimal.ZERO) < 0) {
                            ToastUtils.show(ConfirmOrderActivity.this, "定金+提车款总额已经大于订单总额！");
                            balancePayInput.setText("");
                        } else {
                            balancePayInput.setText("" + differ.stripTrailingZeros().toPlainString());
                        }
                    } else {
                        balancePayInput.setText("");
                    }
                } else if (StringUtils.isNotEmpty(payType) && "定金+提车款+尾款（提车结算版）".equals(payType)) {
                    BigDecimal bigDecimal = new BigDecimal(AppUtils.formatPrice(orderBean.getData().getNum_price()));
                    if (StringUtils.isNotEmpty(StringUtils.getText(firstPayInput)) && StringUtils.isNotEmpty(StringUtils.getText(secondPayInput))) {
                        BigDecimal differ = bigDecimal.subtract(new BigDecimal(StringUtils.getText(firstPayInput)).add(new BigDecimal(StringUtils.getText(secondPayInput))));
                        if (differ.compareTo(BigDecimal.ZERO) < 0) {
                            ToastUtils.show(ConfirmOrderActivity.this, "定金+提车款总额已经大于订单总额！");
                            balancePayInput.setText("");
                        } else {
                            balancePayInput.setText("" + differ.stripTrailingZeros().toPlainString());
                        }
                    } else {
                        balancePayInput.setText("");
                    }
                }
            }
        });

        //提车款(定金+提车款+尾款 版本自动计算尾款)
        secondPayInput.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                // Uses the same derivation as the deposit watcher, but when either input is empty
                // the balance input is left as it was instead of being cleared.
                if (StringUtils.isNotEmpty(payType) && "定金+提车款+尾款".equals(payType)) {
                    BigDecimal bigDecimal = new BigDecimal(AppUtils.formatPrice(orderBean.getData().getNum_price()));
                    if (StringUtils.isNotEmpty(StringUtils.getText(firstPayInput)) && StringUtils.isNotEmpty(StringUtils.getText(secondPayInput))) {
                        BigDecimal differ = bigDecimal.subtract(new BigDecimal(StringUtils.getText(firstPayInput)).add(new BigDecimal(StringUtils.getText(secondPayInput))));
                        if (differ.compareTo(BigDecimal.ZERO) < 0) {
                            ToastUtils.show(ConfirmOrderActivity.this, "定金+提车款总额已经大于订单总额！");
                            balancePayInput.setText("");
                        } else {
                            balancePayInput.setText("" + differ.stripTrailingZeros().toPlainString());
                        }
                    }
                } else if (StringUtils.isNotEmpty(payType) && "定金+提车款+尾款（提车结算版）".equals(payType)) {
                    BigDecimal bigDecimal = new BigDecimal(AppUtils.formatPrice(orderBean.getData().getNum_price()));
                    if (StringUtils.isNotEmpty(StringUtils.getText(firstPayInput)) && StringUtils.isNotEmpty(StringUtils.getText(secondPayInput))) {
                        BigDecimal differ = bigDecimal.subtract(new BigDecimal(StringUtils.getText(firstPayInput)).add(new BigDecimal(StringUtils.getText(secondPayInput))));
                        if (differ.compareTo(BigDecimal.ZERO) < 0) {
                            ToastUtils.show(ConfirmOrderActivity.this, "定金+提车款总额已经大于订单总额！");
                            balancePayInput.setText("");
                        } else {
                            balancePayInput.setText("" + differ.stripTrailingZeros().toPlainString());
                        }
                    }
                }
            }
        });
        //限制输入框输入合法性
        firstPayInput.setFilters(new InputFilter[]{new AmountInputFilter()});
        secondPayInput.setFilters(new InputFilter[]{new AmountInputFilter()});
        // Shows the remark length with two digits below ten: 7 characters show "07", 12 show "12"
        // and 123 show "123".
        remarkInput.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.toString().length();
                if (length < 10) {
                    remarkCount.setText("0" + length);
                } else {
                    remarkCount.setText("" + length);
                }
            }
        });
    }

    /**
     * Builds the confirmation request. It is called from showCityAssigned with canSubmit
     * already cleared, so every early return here must set canSubmit back.
     */
    public final void submitOrder() {
        // These parameters are handed to presenter.submitPayment, and the "url" entry carries the
        // endpoint alongside the form fields.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("token", token);
        if (orderBean != null) {
            ConfirmOrderBean.DataBean dataBean = orderBean.getData();
            if (dataBean != null) {
                List<ConfirmOrderBean.DataBean.CarInfoBean> carList = dataBean.getCar_info();
                if (carList != null && carList.size() > 0) {
                    // Order type labels map back to request codes: "批盟" to "1", "加盟" to "6" and
                    // "批售" to "4". Any other label adds no type.
                    String orderType = orderTypeText.getText().toString();
                    if ("批盟".equals(orderType)) params.put("type", "1");
                    else if ("加盟".equals(orderType)) params.put("type", "6");
                    else if ("批售".equals(orderType)) params.put("type", "4");

                    // Every car needs a non-zero amount. The first failing car aborts the whole
                    // submission, and canSubmit is restored because showCityAssigned had
                    // cleared it.
                    for (ConfirmOrderBean.DataBean.CarInfoBean infoBean : carList) {
                        BigDecimal money = infoBean.getMoney();
                        boolean isEmpty = StringUtils.isEmpty("" + money);
                        if (isEmpty || money.compareTo(BigDecimal.ZERO) == 0) {
                            ToastUtils.show(this, "支付金额不能为空或为0");
                            canSubmit = true;
                            return;
                        }
                    }
                    //将要提交的车辆id和支付金额通过map集合拼成json字符串
                    Map<String, BigDecimal> carCountIdPriceMap = new HashMap<>();
                    for (ConfirmOrderBean.DataBean.CarInfoBean s : carList) {
                        carCountIdPriceMap.put("\"" + s.getId() + "\"", s.getMoney());
                    }
                    String string = carCountIdPriceMap.toString().replace('=', ':');
                    params.put("car_ids", string);
                    String businessName = businessNameText.getText().toString();
                    params.put("organ_name", businessName);
                    // payTypeName is only used for the pay_type_edition flag; the pay type sent
                    // comes from the first car's code.
                    String payTypeName = payTypeNameText.getText().toString();
                    // This local again holds the numeric code and shadows the field that holds the
                    // name.
                    String payType = orderBean.getData().getCar_info().get(0).getPay_type();//获得选定的付款方式
                    if ("1".equals(payType)) {
                        //定金+提车款+尾款
                        params.put("pay_type", "1");
                        params.put("first_pay", firstPayInput.getText().toString()); //定金
                        params.put("second_pay", secondPayInput.getText().toString());  //提车款
                        params.put("balance_pay", balancePayInput.getText().toString());//尾款
                    } else if ("2".equals(payType)) {
                        //定金+尾款
                        params.put("pay_type", "2");
                        params.put("first_pay", firstPayInput.getText().toString()); //定金
                        params.put("balance_pay", balancePayInput.getText().toString());//尾款
                    } else if ("3".equals(payType)) {
                        //提车款+尾款
                        params.put("pay_type", "3");
                        params.put("second_pay", secondPayInput.getText().toString());  //提车款
                        params.put("balance_pay", balancePayInput.getText().toString());//尾款
                    } else if ("4".equals(payType)) {
                        //全款
                        params.put("pay_type", "4");
                        params.put("balance_pay", fullPayInput.getText().toString());
                    }
                    params.put("remark", remarkInput.getText().toString());
                    params.put("url", "https://app.example/api/WarehouseTwoAPI/confirmation_order");
                    if (orderBean != null) {
                        // pay_type_edition is added only when the order bean's edition is "1" and
                        // the shown pay type name contains "提车结算版".
                        if ("1".equals(orderBean.getPay_type_edition()) && StringUtils.isNotEmpty(payTypeName) && payTypeName.contains("提车结算版")) {
                            params.put("pay_type_edition", "1");
                        }
                    }
                    // The loading dialog is dismissed in showPayResult.
                    DialogHelper.showLoadingDialog(this);
                    params.put("organ_id", businessId);
                    params.put("member_id", memberId);
                    String pay_type = orderBean.getData().getCar_info().get(0).getPay_type();
                    // payment_ratio is sent only for codes 1 and 3, the splits that include a
                    // pickup payment. It is sent as an empty string when the first car has no
                    // ratio.
                    if (StringUtils.isNotEmpty(pay_type) && ("1".equals(pay_type) || "3".equals(pay_type))) {
                        String payment_ratio = orderBean.getData().getCar_info().get(0).getPayment_ratio();
                        String ratio = !StringUtils.isEmpty(payment_ratio) ? payment_ratio : "";
                        params.put("payment_ratio", ratio);
                    }

                    // The reply comes back through showPayResult, which dismisses the dialog and
                    // resets canSubmit.
                    presenter.submitPayment(params);
                }
            }
        } else {
            ToastUtils.show(this, "数据有误");
            canSubmit = true;
        }
    }

    /**
     * Handles the business picker that onClick starts with request code 124. A picker that returns
     * no data exits early and keeps the previous business. Otherwise the name, id and member id
     * are stored, the new business's balance is requested, and the button state is re-evaluated
     * now that a business name may be shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (requestCode == 124) {
            String mName = data.getStringExtra("BUSINESS_NAME");
            businessId = data.getStringExtra("BUSINESS_ID");
            memberId = data.getStringExtra("MEMBER_ID");
            businessNameText.setText(mName);
            initData();
            refreshSubmitButton();
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Hides the keyboard on every click before dispatching by view id.
        KeyboardUtil.hideKeyboard(this);
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_business://选择商家
                // add_type becomes a string by concatenation, so it is never empty and the extra
                // is always attached; the picker's result returns under 124.
                String query_type = orderBean.getData().getCar_info().get(0).getAdd_type() + "";
                intent = new Intent(this, ChoseBusinessActivity.class);
                if (StringUtils.isNotEmpty(query_type)) {
                    intent.putExtra("add_type", query_type);
                }
                intent.putExtra("fromPage", "ConfirmOrderActivity");
                startActivityForResult(intent, 124);
                break;
            case R.id.tv_submit://提交订单
                // Ignores the tap while an activity rule or payment request is pending.
                if (!canSubmit) return;
                // For the split codes, the entered parts must add up exactly to num_price.
                // compareTo ignores scale, so 20000 + 30000 + 50000.00 matches a total of
                // "100000". Full payment, code 4, has no check here. A failed check returns before
                // canSubmit is cleared.
                String finalPayType = orderBean.getData().getCar_info().get(0).getPay_type();
                if ("1".equals(finalPayType)) {
                    BigDecimal depositAmount = new BigDecimal(StringUtils.getText(firstPayInput)); //定金
                    BigDecimal pickupCarFee = new BigDecimal(StringUtils.getText(secondPayInput));   //提车款
                    BigDecimal balanceAmount = new BigDecimal(StringUtils.getText(balancePayInput)); //尾款
                    BigDecimal differ = depositAmount.add(pickupCarFee).add(balanceAmount);
                    BigDecimal carListTotalPrice = new BigDecimal(orderBean.getData().getNum_price());
                    if (carListTotalPrice.compareTo(differ) != 0) {
                        ToastUtils.show(this, "定金+提车款+尾款 总和与全款不相等");
                        return;
                    }
                }
                if ("2".equals(finalPayType)) {
                    BigDecimal deposit = new BigDecimal(StringUtils.getText(firstPayInput));  //定金
                    BigDecimal secondPay = new BigDecimal(StringUtils.getText(balancePayInput));  //尾款
                    BigDecimal add = deposit.add(secondPay);
                    BigDecimal carListTotalPrice = new BigDecimal(orderBean.getData().getNum_price());
                    if (carListTotalPrice.compareTo(add) != 0) {
                        ToastUtils.show(this, "定金+尾款 总和与全款不相等");
                        return;
                    }
                }
                if ("3".equals(finalPayType)) {
                    BigDecimal pickUp = new BigDecimal(StringUtils.getText(secondPayInput));   //提车款
                    BigDecimal secondPay = new BigDecimal(StringUtils.getText(balancePayInput)); //尾款
                    BigDecimal add = pickUp.add(secondPay);
                    BigDecimal carListTotalPrice = new BigDecimal(orderBean.getData().getNum_price());
                    if (carListTotalPrice.compareTo(add) != 0) {
                        ToastUtils.show(this, "提车款+尾款 总和与全款不相等");
                        return;
                    }
                }

                // Cleared before the asynchronous rule request; showCityAssigned, submitOrder and
                // showPayResult between them set it back.
                canSubmit = false;
                // Joins all car ids with commas and drops the trailing one, so ids 12 and 13 give
                // "12,13" for the rule request.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < orderBean.getData().getCar_info().size(); i++) {
                    builder.append(orderBean.getData().getCar_info().get(i).getId()).append(",");
                }
                builder.delete(builder.length() - 1, builder.length());
                // Submission waits for the activity rule reply in showCityAssigned. The city
                // scope is the application's city ids if any, else this screen's city, else
                // ["all"] to query every city.
                if (application.getCityIds() != null && application.getCityIds().size() > 0) {
                    //活动组装
                    JSONArray jsonArray = new JSONArray(application.getCityIds());
                    presenter.submitCityAssignment("https://app.example/api/ActivityAPI/activity_car_order_rule", userId,
                            builder.toString(), "", String.valueOf(jsonArray));
                } else {
                    if (city != null && !"".equals(city)) {
                        presenter.submitCityAssignment("https://app.example/api/ActivityAPI/activity_car_order_rule", userId,
                                builder.toString(), city, "");
                    } else {
                        List<String> mCity = new ArrayList<>();//用于存放城市id
                        mCity.add("all");
                        JSONArray jsonArray = new JSONArray(mCity);
                        //查询所有城市活动规则
                        presenter.submitCityAssignment("https://app.example/api/ActivityAPI/activity_car_order_rule", userId,
                                builder.toString(), "", String.valueOf(jsonArray));
                    }
                }
                break;
        }
    }

    /**
     * The setup order matters. Views come first, then the intent data, then loadData, which reads
     * orderBean and writes into the views. bindListeners runs last so the values loadData
     * pre-fills do not fire the balance and button watchers. The submit button gets its click
     * listener only when refreshSubmitButton first runs, after a business pick or an input edit.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        initViews();
        KeyboardUtil.init(this);
        bindData();
        loadData();
        bindListeners();
    }

}
