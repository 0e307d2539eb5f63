/*
 * Loads the after-sale registration certificate record for one order, shows the car, mortgage,
 * contract and certificate status, and lets the user submit a receiver for the certificate.
 * onCreate binds the layout and wires the listeners, then loadRegistrationInfo checks the intent
 * ids and asks the presenter for data. The presenter answers in onRegistrationInfoLoaded, which
 * maps the JSON with Gson and passes it to showData. showData fans the data out to the car,
 * registration and status renderers. onClick sends the courier-text recognition request, answered
 * in onReceiverInfoLoaded, and the apply request, answered in onRegisterResult. The binding and
 * intent fields are shared by all of these, and every network callback dismisses the loading
 * dialog its request opened.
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
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ClipboardUtil;
import unnamed.DialogHelper;
import unnamed.Logger;
import unnamed.ValidationUtil;
import unnamed.RegistrationPresenter;
import unnamed.RegistrationView;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.AfterSaleRegistrationApplyBean;
import www.youcku.com.youchebutler.databinding.ActivityAfterSaleRegistrationApplyBinding;
import www.youcku.com.youchebutler.databinding.AppTopWhiteLayoutBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * 售后登记证申请
 */

public class AfterSaleRegistrationApplyActivity extends MVPBaseActivity<RegistrationView, RegistrationPresenter> implements View.OnClickListener, RegistrationView {

    /**
     * Created in onCreate; every rendering and click method dereferences it, so none of them may
     * run before the layout is inflated.
     */
    public ActivityAfterSaleRegistrationApplyBinding binding;
    /**
     * Assigned at the very start of loadRegistrationInfo, before any validation return, so onClick
     * can still read car_id and order_id from it even when loading stopped early.
     */
    public Intent intent;

    /**
     * 清除drawable
     */
    public void clearDrawables(TextView... textViews) {
        // Passing 0 for all four resource ids removes the left, top, right and bottom compound
        // drawables; the read-only status branches use this.
        for (TextView textView : textViews) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * 获取登记信息
     */
    public final void loadRegistrationInfo() {
        // Each id is checked in turn and the first missing one ends loading with a toast naming
        // it, with no request sent; e.g. car_id present but car_order_id empty shows the
        // car_order_id toast.
        intent = getIntent();
        String car_id = intent.getStringExtra("car_id");
        if (StringUtils.isEmpty(car_id)) {
            ToastUtils.show(this, "参数car_id获取失败");
            return;
        }
        String car_order_id = intent.getStringExtra("car_order_id");
        if (StringUtils.isEmpty(car_order_id)) {
            ToastUtils.show(this, "参数car_order_id获取失败");
            return;
        }
        String order_id = intent.getStringExtra("order_id");
        if (StringUtils.isEmpty(order_id)) {
            ToastUtils.show(this, "参数order_id获取失败");
            return;
        }
        DialogHelper.showLoadingDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);
        // The extras are read again from the intent and carry the values validated above;
        // order_type is not validated, so it may go into the map as null.
        params.put("car_id", intent.getStringExtra("car_id"));
        params.put("car_order_id", intent.getStringExtra("car_order_id"));
        params.put("order_id", intent.getStringExtra("order_id"));
        String order_type = intent.getStringExtra("order_type");
        params.put("order_type", order_type);
        Logger.d("ddddddddddddddddd", params.toString());
        // The reply arrives in onRegistrationInfoLoaded, which dismisses the dialog opened above.
        presenter.requestRegistrationInfo("https://api.example/v1/WarehouseTwoAPI/get_registration_info", params);
    }

    /**
     * 显示车辆信息
     */
    @SuppressLint({"SetTextI18n", "CheckResult"})
    public final void showCarData(AfterSaleRegistrationApplyBean.DataBean.CarDataBean carDataBean) {
        binding.textI.setText(carDataBean.getType_name());//车名字
        binding.textW.setText("售价" + carDataBean.getDeal_price());//售价
        binding.textR0.setText(carDataBean.getVin());//车架号
        binding.textU.setText(carDataBean.getPlate_number());//车牌号
        // With amount paid 5000, remaining 15000 and percent "25%", this shows 已支付¥5000/
        // 还需支付¥15000(付款进度25%); the percent text is shown exactly as the server sends it.
        binding.textS.setText("已支付\u00a5" + carDataBean.getAmount_paid() + "/ 还需支付\u00a5" + carDataBean.getRemaining_allocation_amount() + "(付款进度" + carDataBean.getPercent() + ")");
        binding.textI.setText(carDataBean.getType_name());//车名字

        RequestOptions imageOptions = new RequestOptions();
        imageOptions.placeholder(R.mipmap.default_image);
        String url = carDataBean.getPic_main();
        // 去掉签名参数
        String[] parts = url.split("\\?OSSAccessKeyId");
        String imageUrl = parts.length > 0 ? parts[0] : url;
        //加载图片
        Glide.with(this)
                .applyDefaultRequestOptions(imageOptions)
                .load(imageUrl)
                .into(binding.firstImage);
    }

    /**
     * 显示数据
     */
    public final void showData(AfterSaleRegistrationApplyBean bean) {
        // The four sub-beans come from the same data object and are rendered in order: car first,
        // then mortgage and contract, then certificate status.
        AfterSaleRegistrationApplyBean.DataBean.CarDataBean car_data = bean.getData().getCar_data();
        AfterSaleRegistrationApplyBean.DataBean.RegistrationDataBean registration_data = bean.getData().getRegistration_data();
        AfterSaleRegistrationApplyBean.DataBean.ContractBean contract = bean.getData().getContract();
        AfterSaleRegistrationApplyBean.DataBean.RegBean reg = bean.getData().getReg();
        //车辆信息
        showCarData(car_data);
        //登记信息
        showRegAndContract(reg, contract);
        //显示登记证状态
        showRegistrationStatus(registration_data);
    }

    /**
     * Disabling the field and blanking its hint leaves only the server values visible, so
     * read-only statuses show no input prompt.
     */
    public void disableEditTexts(EditText... editTexts) {
        for (EditText editText : editTexts) {
            editText.setEnabled(false);
            editText.setHint("");
        }
    }

    // 公共方法，用于绑定焦点滚动行为
    public final void bindFocusScroll(EditText editText, final int scrollToY) {
        // The listener fires both when focus is gained and when it is lost; scrollContentTo
        // ignores v and hasFocus, so the scroll happens in both cases.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            scrollContentTo(scrollToY, v, hasFocus);
        });
    }

    /**
     * 监听事件
     */
    public final void initListeners() {
        //获取焦点
        bindFocusScroll(binding.thirdEdit, 1000);
        // The three receiver fields scroll to y 1000 and the remark and courier-text fields to y
        // 1500.
        bindFocusScroll(binding.fourthEdit, 1000);
        bindFocusScroll(binding.fifthEdit, 1000);
        bindFocusScroll(binding.secondEdit, 1500);
        bindFocusScroll(binding.firstEdit, 1500);
        //点击监听
        binding.textZ.setOnClickListener(this);
        // All five views route to onClick, which picks its action by view id.
        binding.textM.setOnClickListener(this);
        binding.textN0.setOnClickListener(this);
        binding.textT.setOnClickListener(this);
        binding.textK.setOnClickListener(this);
        //备注
        binding.secondEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void afterTextChanged(Editable s) {
                // The counter is zero-padded below ten: 7 characters shows 07 and 12 shows 12. It
                // runs on every change, including text set by showRegistrationStatus.
                int length = s.toString().length();
                if (length < 10) {
                    binding.textK0.setText("0" + length);
                } else {
                    binding.textK0.setText(length + "");
                }
            }
        });
    }

    /**
     * 显示登记信息
     *
     * @param reg      登记信息
     * @param contract 合同信息
     */
    public final void showRegAndContract(AfterSaleRegistrationApplyBean.DataBean.RegBean reg,
                                         AfterSaleRegistrationApplyBean.DataBean.ContractBean contract) {
        //是否已抵押
        binding.textO.setText(reg.getMortgage_status());
        // The mortgage, location and contract strings are shown exactly as the server sends them,
        // with no mapping.
        binding.textP.setText(reg.getRegister_license_location());
        binding.textL.setText(contract.getContract_status());
    }

    @SuppressLint("SetTextI18n")
    public final void showRegistrationStatus(AfterSaleRegistrationApplyBean.DataBean.RegistrationDataBean registration_data) {
        //登记证状态描述
        binding.textJ.setText(registration_data.getCard_status_desc());
        // A status matching no case skips all branches and leaves the layout's default visibility;
        // a null status throws from the switch, which onRegistrationInfoLoaded turns into a toast.
        String status = registration_data.getCard_status();
        switch (status) {
            // Statuses -2, 1 and 7 are read-only: they clear the drawables, disable the receiver
            // fields, show rows 3 and 8 and hide textN0. Status 9 keeps textN0 visible but
            // disabled in muted colours. Status 10 shows the close reason. Status 0 only shows
            // rows 5 and 7.
            case "-2" -> {
                binding.secondImage.setImageResource(R.drawable.card_status_minus2);//状态
                clearDrawables(binding.textG0, binding.textE0, binding.textF0, binding.textY);
                disableEditTexts(binding.thirdEdit, binding.fifthEdit, binding.fourthEdit);
                binding.rowLayout3.setVisibility(View.VISIBLE);
                binding.rowLayout8.setVisibility(View.VISIBLE);
                binding.textN0.setVisibility(View.GONE);
            }
            case "9" -> {
                binding.textO0.setVisibility(View.VISIBLE);
                binding.textO0.setText("申请条件：登记证无抵押、已收全款、买卖合同已签署才可申请");
                binding.secondImage.setImageResource(R.drawable.card_status_9);//状态
                binding.rowLayout5.setVisibility(View.VISIBLE);
                binding.rowLayout7.setVisibility(View.VISIBLE);
                binding.textN0.setEnabled(false);//不能点击
                binding.textN0.setBackgroundColor(Color.parseColor("#F2E381"));//背景颜色
                binding.textN0.setTextColor(Color.parseColor("#BCB05C"));//字体色
            }
            case "10" -> {
                binding.textO0.setVisibility(View.VISIBLE);
                binding.textO0.setText("取消原因：" + registration_data.getClose_reason());
                binding.secondImage.setImageResource(R.drawable.card_status_0);//状态
                binding.rowLayout5.setVisibility(View.VISIBLE);
                binding.rowLayout7.setVisibility(View.VISIBLE);
            }
            case "1" -> {
                binding.secondImage.setImageResource(R.drawable.card_status_1);//状态
                clearDrawables(binding.textG0, binding.textE0, binding.textF0, binding.textY);
                disableEditTexts(binding.thirdEdit, binding.fifthEdit, binding.fourthEdit);
                binding.rowLayout3.setVisibility(View.VISIBLE);
                binding.rowLayout8.setVisibility(View.VISIBLE);
                binding.textN0.setVisibility(View.GONE);
            }
            case "0" -> {
                binding.secondImage.setImageResource(R.drawable.card_status_0);//状态
                binding.rowLayout5.setVisibility(View.VISIBLE);
                binding.rowLayout7.setVisibility(View.VISIBLE);
            }
            case "7" -> {
                binding.secondImage.setImageResource(R.drawable.card_status_7);//状态
                clearDrawables(binding.textG0, binding.textE0, binding.textF0, binding.textY);
                disableEditTexts(binding.thirdEdit, binding.fifthEdit, binding.fourthEdit);
                binding.rowLayout4.setVisibility(View.VISIBLE);
                // Row 6 appears only when show_logistics_no is exactly "1"; any other value hides
                // it.
                if (StringUtils.isNotEmpty(registration_data.getShow_logistics_no()) && "1".equals(registration_data.getShow_logistics_no()))
                    binding.rowLayout6.setVisibility(View.VISIBLE);
                else binding.rowLayout6.setVisibility(View.GONE);
                binding.rowLayout11.setVisibility(View.VISIBLE);
                binding.rowLayout3.setVisibility(View.VISIBLE);
                binding.rowLayout8.setVisibility(View.VISIBLE);
                binding.textN0.setVisibility(View.GONE);
            }
        }
        // Each optional field is written only when non-empty, so a missing value keeps whatever
        // text the layout already shows.
        if (StringUtils.isNotEmpty(registration_data.getLogistics_name())) {
            binding.textQ.setText(registration_data.getLogistics_name());
        }
        if (StringUtils.isNotEmpty(registration_data.getLogistics_no())) {
            binding.textR.setText(registration_data.getLogistics_no());
        }
        if (StringUtils.isNotEmpty(registration_data.getSend_time())) {
            binding.textL0.setText(registration_data.getSend_time());
        }
        if (StringUtils.isNotEmpty(registration_data.getAdd_time())) {
            binding.textG.setText(registration_data.getAdd_time());
        }
        if (StringUtils.isNotEmpty(registration_data.getRemark())) {
            binding.textJ0.setText(registration_data.getRemark());
        }
        if (StringUtils.isNotEmpty(registration_data.getRemark())) {
            // The remark fills both textJ0 and the editable field; setting secondEdit triggers the
            // character counter watcher.
            binding.secondEdit.setText(registration_data.getRemark());
        }
        //收件方式描述
        if (StringUtils.isNotEmpty(registration_data.getReceiver_desc())) {
            binding.textZ.setText(registration_data.getReceiver_desc());
        }
        // The receiver fields are set even when empty, so empty server values overwrite any
        // previous input.
        binding.thirdEdit.setText(registration_data.getReceiver_user());
        binding.fifthEdit.setText(registration_data.getReceiver_tel());
        binding.fourthEdit.setText(registration_data.getReceiver_address());
    }

    /**
     * 获取登记信息结果
     *
     * @param status 状态码
     * @param o      数据
     */
    @Override
    public void onRegistrationInfoLoaded(int status, Object o) {
        // There are two status levels: the transport status argument and the status field inside
        // the JSON. A non-200 at either level shows a toast, using o.toString() or the msg field.
        DialogHelper.dismissLoadingDialog();
        if (status != 200) {
            ToastUtils.show(this, o.toString());
        } else {
            try {
                // The cast assumes a JSONObject whenever status is 200; a failed cast or missing
                // key lands in the catch and is shown as a toast.
                JSONObject jsonObject = (JSONObject) o;
                int errno = jsonObject.getInt("status");
                if (errno != 200) {
                    ToastUtils.show(this, jsonObject.getString("msg"));
                } else {
                    // The JSONObject is serialized back to a string so that Gson can map it onto
                    // the bean tree.
                    AfterSaleRegistrationApplyBean bean = new Gson().fromJson(jsonObject.toString(), AfterSaleRegistrationApplyBean.class);
                    showData(bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(this, e.getMessage());
            }
        }
    }

    /**
     * 收件人信息结果
     *
     * @param status 状态码
     * @param o      数据
     */
    @Override
    public void onReceiverInfoLoaded(int status, Object o) {
        DialogHelper.dismissLoadingDialog();
        if (status != 200) {
            ToastUtils.show(this, o.toString());
        } else {
            try {
                JSONObject jsonObject = (JSONObject) o;
                int errno = jsonObject.getInt("status");
                if (errno != 200) {
                    ToastUtils.show(this, jsonObject.getString("msg"));
                } else {
                    // The keys adress, name and tel must all exist; getString throws on a missing
                    // key before any field is written, so the fields are never partly filled.
                    JSONObject data = jsonObject.getJSONObject("data");
                    String address = data.getString("adress");
                    String name = data.getString("name");
                    String mobile = data.getString("tel");
                    binding.fifthEdit.setText(mobile);
                    binding.thirdEdit.setText(name);
                    binding.fourthEdit.setText(address);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(this, e.getMessage());
            }
        }
    }

    /**
     * 滚动到指定位置
     *
     * @param top 顶部高度
     */
    private void scrollContentTo(int top, View v, boolean hasFocus) {
        // This is an absolute scroll to x 0 and y top, not a scroll relative to the current
        // position.
        binding.dragScrollView.scrollTo(0, top);
    }

    /**
     * 点击事件
     *
     * @param v View
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        String info;
        switch (v.getId()) {
            case R.id.activity_after_sale_registration_apply_textView8://申请
                String receiver = StringUtils.getText(binding.thirdEdit);
                // The condition comes down to empty or shorter than 2, so "A" is rejected and "AB"
                // passes.
                if (StringUtils.isNotEmpty(receiver) && receiver.length() < 2 || StringUtils.isEmpty(receiver)) {
                    ToastUtils.show(this, "收件人最少2个字符，最多50个字符");
                    return;
                }//收件人
                String mobile = StringUtils.getText(binding.fifthEdit);
                // ValidationUtil.isMobile decides what counts as a valid number, and empty input fails
                // first.
                if (StringUtils.isEmpty(mobile) || !ValidationUtil.isMobile(mobile)) {
                    ToastUtils.show(this, "请输入正确的手机号");
                    return;
                }
                String address = StringUtils.getText(binding.fourthEdit);
                // Same rule with a minimum of 4: "abc" is rejected and "abcd" passes.
                if (StringUtils.isNotEmpty(address) && address.length() < 4 || StringUtils.isEmpty(address)) {
                    ToastUtils.show(this, "收件地址最少4个字符，最多100个字符");
                    return;
                }
                DialogHelper.showLoadingDialog(this);
                Map<String, String> params = new HashMap<>();
                params.put("uid", userId);
                params.put("token", token);
                // car_id, order_source_type and order_id come from the intent field set in
                // loadRegistrationInfo. The receiver value is fixed at "4", and the remark is sent
                // as an empty string rather than omitted.
                params.put("car_id", intent.getStringExtra("car_id"));
                params.put("order_source_type", intent.getStringExtra("order_source_type"));
                params.put("receiver", "4");
                params.put("receiver_address", address);
                params.put("receiver_user", receiver);
                params.put("receiver_tel", mobile);
                params.put("order_id", intent.getStringExtra("order_id"));
                params.put("remark", StringUtils.isEmpty(StringUtils.getText(binding.secondEdit)) ? "" : StringUtils.getText(binding.secondEdit));
                // The reply arrives in onRegisterResult, which dismisses the dialog opened above.
                presenter.applyRegisterAdd("https://api.example/v1/WarehouseTwoAPI/apply_register_add", params);
                break;
            case R.id.tv_identify://识别
                info = StringUtils.getText(binding.firstEdit);
                if (StringUtils.isEmpty(info)) {
                    ToastUtils.show(this, "快递识别信息不能为空");
                    return;
                }
                DialogHelper.showLoadingDialog(this);
                Map<String, String> identifyParams = new HashMap<>();
                identifyParams.put("uid", userId);
                identifyParams.put("token", token);
                identifyParams.put("info", info);
                // The reply arrives in onReceiverInfoLoaded, which fills the receiver name, phone
                // and address from the parsed courier text.
                presenter.identifyInfo("https://api.example/v1/WarehouseTwoAPI/identify_info", identifyParams);
                break;
            case R.id.textK://清空
                binding.firstEdit.setText("");
                break;
            case R.id.textM://复制
                // textR holds the logistics number written by showRegistrationStatus; if it is
                // empty, nothing is copied.
                String ss = StringUtils.getText(binding.textR);
                if (StringUtils.isNotEmpty(ss)) {
                    ClipboardUtil.copyText(this, ss);
                    ToastUtils.show(this, "复制成功");
                } else {
                    ToastUtils.show(this, "复制失败，没有可复制的内容");
                }
                break;
        }
    }

    /**
     * 创建
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initListeners. Listeners are attached before
        // loadRegistrationInfo so the remark watcher is in place when the loaded remark is set.
        binding = ActivityAfterSaleRegistrationApplyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppTopWhiteLayoutBinding topBinding = AppTopWhiteLayoutBinding.bind(binding.getRoot());
        topBinding.titleText.setText("售后登记证申请");
        initListeners();
        loadRegistrationInfo();
    }

    /**
     * 提交申请结果
     */
    @Override
    public void onRegisterResult(int status, Object o) {
        DialogHelper.dismissLoadingDialog();
        // Only the transport status is checked here; any 200 reply counts as success.
        if (status != 200) {
            ToastUtils.show(this, o.toString());
        } else {
            ToastUtils.show(this, "提交成功");
            // The caller receives result code 152 with an empty intent, and the screen closes; on
            // failure it stays open for another try.
            setResult(152, new Intent());
            finish();
        }
    }

}
