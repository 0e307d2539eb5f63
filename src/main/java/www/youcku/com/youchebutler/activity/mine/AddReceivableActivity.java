/*
 * Builds a new receipt record through three child screens and a type picker, then hands it to the
 * presenter. Child results come back in onActivityResult keyed by request code: 116 sets the
 * merchant name and id, 117 sets the receipt detail list and total, and 119 sets the chosen cars
 * and allocated amount, after which the remainder is recomputed as total minus allocation. The
 * widgets' text doubles as form state: updateSubmitButton and the submit handler read the
 * merchant, type, total and allocation TextViews. On submit, the type text is mapped to a label,
 * receipts and cars become JSON strings, and presenter.addReceipts is called. onSubmitResult
 * finishes the screen with result 121 on success.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UiOptions;
import unnamed.LayoutUtils;
import unnamed.OptionsPickerBuilder;
import unnamed.OptionsPickerView;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import unnamed.KeyboardUtil;
import unnamed.ReceivableView;
import unnamed.ReceivablePresenter;
import unnamed.AppUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.DistrubutionCarBean;
import www.youcku.com.youchebutler.bean.ReceivablesDetailBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

//============================================================================
// Description : 添加收款界面
//============================================================================
public class AddReceivableActivity extends MVPBaseActivity<ReceivableView, ReceivablePresenter> implements View.OnClickListener, ReceivableView {

    // UI控件
    public TextView titleText;
    public RelativeLayout headerLayout;
    public RelativeLayout businessLayout;
    public TextView businessNameText;
    public RelativeLayout pickerLayout;
    public TextView payTypeText;
    public RelativeLayout receiptMoneyLayout;
    public TextView totalMoneyText;
    public TextView allocationMoneyText;
    public RelativeLayout carAllocationLayout;
    public TextView wordCountText;
    public RelativeLayout surplusLayout;
    public TextView surplusMoneyText;
    public TextView submitButton;
    public EditText remarkEdit;

    // 选择控件
    public OptionsPickerView<String> optionPicker;                             // 收款类型选择控件

    // 参数
    public String chosenCarNum;                                  // 已选择的车辆数量   (选择车辆界面返回)
    /**
     * Set only by the 116 result and null until a merchant is chosen. It is sent as organ_id to
     * both child screens and in the submit request.
     */
    public String businessId;                                    // 商家ID           (选择商家界面返回)
    /**
     * Null until the 117 result arrives. Submit stops while it is null, and both child screens get
     * prefilled extras only once it is set.
     */
    public ArrayList<ReceivablesDetailBean.DataBean.AppDetailsreceiptsBean> receiptList;        // 收款明细集合      (收款明细界面返回)
    /**
     * Filled by the 119 result; it is passed back to the car screen and to
     * AppUtils.buildDistributionCarJson at submit.
     */
    public ArrayList<DistrubutionCarBean> carList;               // 已选择的车辆列表   (选择车辆界面返回)

    /**
     * 初始化UI控件
     */
    public final void initViews(View view) {
        // Must run after setContentView in onCreate. Every other method reads these fields, so a
        // missing id only surfaces later as a NullPointerException.
        titleText = view.findViewById(R.id.title_tv);
        headerLayout = view.findViewById(R.id.head_layout);
        businessLayout = view.findViewById(R.id.business_layout);
        businessNameText = view.findViewById(R.id.tv_business);
        pickerLayout = view.findViewById(R.id.picker_layout);
        payTypeText = view.findViewById(R.id.tv_receivables_type);
        receiptMoneyLayout = view.findViewById(R.id.layout_receipt_money);
        totalMoneyText = view.findViewById(R.id.tv_total_money);
        carAllocationLayout = view.findViewById(R.id.car_allocation_layout);
        remarkEdit = view.findViewById(R.id.edit_remark);
        wordCountText = view.findViewById(R.id.tv_word_count);
        allocationMoneyText = view.findViewById(R.id.tv_allocation_money);
        surplusLayout = view.findViewById(R.id.surplus_layout);
        surplusMoneyText = view.findViewById(R.id.tv_surplus_money);
        submitButton = view.findViewById(R.id.btn_submit);
    }

    /**
     * 选择收款类型后的回调
     *
     * @param list              收款类型数据
     * @param options1          选中的类型下标
     * @param options2          预留，暂无作用
     * @param options3          预留，暂无作用
     * @param v                 当前显示的view对象
     */
    private void onPayTypeSelectedView(List list, int options1, int options2, int options3, View v) {
        // Bound to the picker's confirm callback. It shows the car allocation row only for 车款 and
        // 保证金 and writes the chosen text, but unlike onPayTypeSelected it does not refresh the
        // submit button.
        String receiptsType = (String) list.get(options1);

        // 当选择收款类型后，根据选择的类型判断是否要显示车辆分配
        if ("车款".equals(receiptsType) || "保证金".equals(receiptsType)) {
            carAllocationLayout.setVisibility(View.VISIBLE);
        } else {
            carAllocationLayout.setVisibility(View.GONE);
        }

        // 更新选中的类型文字
        payTypeText.setText(receiptsType);
    }

    /**
     * 选择收款类型后的回调，并更新提交按钮
     *
     * @param list              收款类型数据
     * @param options1          选中的类型下标
     * @param options2          预留，暂无作用
     * @param options3          预留，暂无作用
     */
    private void onPayTypeSelected(List list, int options1, int options2, int options3) {
        // Bound to the picker's selection-change listener, so it runs while the wheel moves. The
        // type text and allocation row update before confirm, and the submit styling is
        // re-evaluated on each change.
        String receiptsType = (String) list.get(options1);

        // 当选择收款类型后，根据选择的类型判断是否要显示车辆分配
        if ("车款".equals(receiptsType) || "保证金".equals(receiptsType)) {
            carAllocationLayout.setVisibility(View.VISIBLE);
        } else {
            carAllocationLayout.setVisibility(View.GONE);
        }
        // 更新选中的类型文字
        payTypeText.setText(receiptsType);

        // 更新提交按钮
        updateSubmitButton();
    }

    /**
     * 更新提交按钮
     */
    public final void updateSubmitButton() {
        boolean isEnabled;

        // Enabling needs a non-empty merchant name, type and total; for 车款 and 保证金 the allocation
        // text must also be non-empty. For example, 加盟费 with a merchant and total set enables it
        // without cars. Only colors change here; the view is never disabled, so the submit handler
        // repeats its own checks.
        String businessName = businessNameText.getText().toString();
        if ("".equals(businessName) || businessName == null) {
            isEnabled = false;
        } else {
            String receiptsType = payTypeText.getText().toString().trim();
            if ("".equals(receiptsType) || receiptsType == null) {
                isEnabled = false;
            } else {
                String totalMoney = totalMoneyText.getText().toString().trim();
                if ("".equals(totalMoney) || totalMoney == null) {
                    isEnabled = false;
                } else {
                    if ("车款".equals(receiptsType) || "保证金".equals(receiptsType)) {
                        String allocationMoney = allocationMoneyText.getText().toString().trim();
                        if ("".equals(allocationMoney) || allocationMoney == null) {
                            isEnabled = false;
                        } else {
                            isEnabled = true;
                        }
                    } else {
                        isEnabled = true;
                    }
                }
            }
        }
        if (isEnabled) {
            // The enabled and disabled states differ only in background and text color.
            submitButton.setBackgroundColor(Color.parseColor("#FAE13C"));
            submitButton.setTextColor(Color.parseColor("#333333"));
        } else {
            submitButton.setBackgroundColor(Color.parseColor("#F2E381"));
            submitButton.setTextColor(Color.parseColor("#BCB05C"));
        }
    }

    /**
     * 初始化收款类型选择控件
     */
    public final void setupPicker() {
        // The options come from UiOptions.optionList15 through Arrays.asList. Both callbacks cast
        // the picked entry to String, so the entries must be strings.
        final List list = Arrays.asList(UiOptions.optionList15);

        optionPicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> onPayTypeSelectedView(list, options1, options2, options3, v))
                .setTitleText("请选择")
                .setContentTextSize(16)
                .setDividerColor(Color.parseColor("#D8D8D8"))
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.parseColor("#BFBFBF"))
                .setCancelColor(Color.parseColor("#3E90FF"))
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setTextColorCenter(Color.parseColor("#2A2A2A"))
                .isDialog(true)
                .isCenterLabel(false)
                .setSelectOptions(0)
                .setOptionsSelectChangeListener((options1, option2, options3) -> {
                    onPayTypeSelected(list, options1, option2, options3);
                })
                .build();

        // The wheel is filled right after build, so it has data before onClick calls show.
        optionPicker.setPicker(list);

        // getDialog and getWindow may return null, and in that case the layout and window
        // adjustments are skipped.
        Dialog picker = optionPicker.getDialog();
        if (picker != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;

            // 使系统弹窗也能上移不盖住虚拟按键
            params.bottomMargin = LayoutUtils.getNavigationBarHeight(this);
            optionPicker.getDialogContainerLayout().setLayoutParams(params);

            Window window = picker.getWindow();
            if (window != null) {
                // Anchors the sheet to the bottom with a light dim and the PickerAnim transition.
                window.setWindowAnimations(R.style.PickerAnim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.1f);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A child screen may return no Intent; returning here also skips updateSubmitButton.
        // resultCode is never checked, so any non-null data counts as a result.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 116:
                // 选择商家界面返回
                businessNameText.setText(data.getStringExtra("BUSINESS_NAME"));
                // The name goes into the TextView, which is what validation reads; the id is kept
                // separately for the requests.
                businessId = data.getStringExtra("BUSINESS_ID");
                break;

            case 117:
                // 收款明细
                String totalMoney = data.getStringExtra("total_money");
                receiptList = data.getParcelableArrayListExtra("Money_List");
                totalMoneyText.setText(totalMoney);
                // 已分配车辆时，按新的收款总额重新计算剩余金额
                if (surplusLayout.getVisibility() == View.VISIBLE) {
                    try {
                        BigDecimal newSub = new BigDecimal(totalMoneyText.getText().toString().replace("元", ""))
                                .subtract(new BigDecimal(allocationMoneyText.getText().toString().replace("元", "")));
                        surplusMoneyText.setText(AppUtils.formatPrice(newSub.doubleValue() + "") + "元");
                    } catch (Exception e) {
                        ToastUtils.show(this, "金额格式不对");
                    }
                }
                break;

            case 119:
                // 选择车辆
                chosenCarNum = data.getStringExtra("choseCarNum");

                //选择车辆界面返回
                carList = data.getParcelableArrayListExtra("Car_List");
                // The allocated amount is written to the view first and read back below, so the
                // subtraction uses exactly the displayed text.
                String allocationMoney = data.getStringExtra("allocation_money");
                allocationMoneyText.setText(allocationMoney);
                surplusLayout.setVisibility(View.VISIBLE);
                //算出还剩余多少钱
                String total = totalMoneyText.getText().toString().replace("元", "");
                String allocation = allocationMoneyText.getText().toString().replace("元", "");
                try {
                    BigDecimal bigSum = new BigDecimal(0);
                    BigDecimal totalMM = new BigDecimal(total);
                    BigDecimal allocationAmount = new BigDecimal(allocation);
                    // For example, total 1000.50元 and allocation 600元 give 1000.50 - 600 = 400.50.
                    // Its double value 400.5 becomes the string "400.5", which is passed to
                    // AppUtils.formatPrice before 元 is appended.
                    BigDecimal bigSub = totalMM.subtract(allocationAmount);
                    bigSub.setScale(2);
                    String surplusMoney = AppUtils.formatPrice(bigSub.doubleValue() + "");
                    surplusMoneyText.setText(surplusMoney + "元");
                } catch (Exception e) {
                    ToastUtils.show(this, "金额格式不对");
                }
                break;

            default:
                break;
        }

        // 更新提交按钮
        updateSubmitButton();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The keyboard is hidden first so the remark field's soft keyboard does not cover the
            // bottom picker.
            case R.id.picker_layout:
                // 隐藏键盘
                KeyboardUtil.hideKeyboard(this);

                // 显示选择控件
                optionPicker.show();
                break;

            case R.id.car_allocation_layout:
                // 获取当前的商家数据【商家名称】
                String businessName = businessNameText.getText().toString();
                // The car screen requires a merchant, a type and a total, checked in that order;
                // the first empty one gets a toast and stops the tap.
                if ("".equals(businessName) || businessName == null) {
                    ToastUtils.show(this, "请先选择商家");
                    return;
                }

                // 获取收款类型
                String receiptType = payTypeText.getText().toString();
                if ("".equals(receiptType) || receiptType == null) {
                    ToastUtils.show(this, "请先选择收款类型");
                    return;
                }

                // 获取收款总额
                String total_money = totalMoneyText.getText().toString();
                if ("".equals(total_money) || total_money == null) {
                    ToastUtils.show(this, "请先填写收款总额");
                    return;
                }

                // The merchant id is always sent. The totals, remainder, car count and car list go
                // only after receipt details exist, so the car screen can reopen with the previous
                // allocation.
                Intent intent = new Intent(this, DistributionCarActivity.class);
                intent.putExtra("organ_id", businessId);
                if (receiptList != null) {
                    intent.putExtra("total_money", totalMoneyText.getText().toString());                // 收款总额
                    intent.putExtra("allocation_money", allocationMoneyText.getText().toString());      // 车辆总额
                    intent.putExtra("surplus_money", surplusMoneyText.getText().toString());            // 剩余金额
                    intent.putExtra("choseCarNum", chosenCarNum);                                       // 已选车辆数量
                    intent.putParcelableArrayListExtra("Car_List", carList);                            // 车辆明细
                }
                startActivityForResult(intent, 119);
                break;

            // Choosing a merchant has no preconditions; its result arrives under request code 116.
            case R.id.business_layout:
                // 选择商家
                startActivityForResult(new Intent(this, ChoseBusinessActivity.class), 116);
                break;

            case R.id.layout_receipt_money:
                // 收款明细
                String businessInfo = businessNameText.getText().toString();
                if ("".equals(businessInfo) || businessInfo == null) {
                    ToastUtils.show(this, "请先选择商家");
                    return;
                }

                String receivablesType = payTypeText.getText().toString();
                if ("".equals(receivablesType) || receivablesType == null) {
                    ToastUtils.show(this, "请先选择收款类型");
                    return;
                }

                // Receipt details need a merchant and a type but no total, since the total comes
                // back from this screen's 117 result. Earlier entries are sent along so they
                // reopen for editing.
                Intent intentMoney = new Intent(this, AddReceivableMoneyActivity.class);
                intentMoney.putExtra("organ_id", businessId);
                if (receiptList != null) {
                    intentMoney.putExtra("total_money", totalMoneyText.getText().toString());
                    intentMoney.putParcelableArrayListExtra("Money_List", receiptList);
                }
                startActivityForResult(intentMoney, 117);
                break;

            case R.id.btn_submit:
                // 获取当前的商家数据【商家名称】
                String businessMember = businessNameText.getText().toString();
                if ("".equals(businessMember) || businessMember == null) {
                    ToastUtils.show(this, "请先选择商家");
                    return;
                }

                // 获取收款类型
                String receivablesType2 = payTypeText.getText().toString();
                if ("".equals(receivablesType2) || receivablesType2 == null) {
                    ToastUtils.show(this, "请先选择收款类型");
                    return;
                }

                // 获取收款总额
                String totalAmount = totalMoneyText.getText().toString();
                if ("".equals(totalAmount) || totalAmount == null) {
                    ToastUtils.show(this, "请先填写收款总额");
                    return;
                }

                // Reaching this point with receiptList null ends the tap with no toast and no
                // request.
                if (receiptList == null) {
                    return;
                }

                // 获取收款图片，需要上传的图片集合
                List<String> receiptPhotoList = new ArrayList<>();
                // One picture path per receipt entry, in list order, collected for the presenter's
                // upload.
                for (int i = 0; i < receiptList.size(); i++) {
                    receiptPhotoList.add(receiptList.get(i).getPicPath());
                }

                String siinle_recepits = payTypeText.getText().toString().trim();
                // 获取车辆分配
                JSONArray allocationCarArray = AppUtils.buildDistributionCarJson(carList);
                // Stays 1 for 车款 and for any type text the switch does not match.
                String label = "1";
                // 收款类型(1 车款，2 加盟费，3 保证金，4 过户保证金)
                switch (siinle_recepits) {
                    case "车款":
                        if (allocationCarArray == null) {
                            ToastUtils.show(this, "请先支付车款");
                            return;
                        }
                        break;

                    case "保证金":
                        if (allocationCarArray == null) {
                            ToastUtils.show(this, "请先支付车款");
                            return;
                        }
                        label = "3";
                        break;

                    case "加盟费":
                        label = "2";
                        break;

                    case "过户保证金":
                        label = "4";
                        break;

                    default:
                        break;
                }

                // 添加对话框
                DialogHelper.showLoadingDialog(this);

                // JSON对象
                HashMap<String, String> reqBodyJSON = new HashMap<>();
                reqBodyJSON.put("url", "https://app.example/Youcarm1/WarehouseAPI/additional_receipts");
                // userId, token and presenter are not declared in this class and are inherited
                // from the MVP base activity.
                reqBodyJSON.put("uid",  userId);
                reqBodyJSON.put("token", token);
                reqBodyJSON.put("member_info", businessNameText.getText().toString().trim());
                reqBodyJSON.put("organ_id", businessId);
                reqBodyJSON.put("label", label);
                reqBodyJSON.put("details_of_receipts", String.valueOf(AppUtils.buildReceivablesJson(receiptList)));
                // A missing allocation is sent as an empty string so the key is always present;
                // types such as 加盟费 reach this point without cars.
                if (allocationCarArray == null) {
                    reqBodyJSON.put("allocation_of_vehicles", "");
                } else {
                    reqBodyJSON.put("allocation_of_vehicles", String.valueOf(allocationCarArray));
                }
                reqBodyJSON.put("remark", remarkEdit.getText().toString().trim());
                presenter.addReceipts(reqBodyJSON, receiptPhotoList);
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_receivable);

        KeyboardUtil.init(this);

        // 获取界面的view和上面的控件
        View decorView = getWindow().getDecorView();
        initViews(decorView);

        titleText.setText("添加收款");
        headerLayout.setBackgroundColor(Color.WHITE);

        // 初始化选择控件
        setupPicker();

        // Registered after setupPicker, so a tap on the type row never finds optionPicker null.
        submitButton.setOnClickListener(this);
        businessLayout.setOnClickListener(this);
        pickerLayout.setOnClickListener(this);
        receiptMoneyLayout.setOnClickListener(this);
        carAllocationLayout.setOnClickListener(this);

        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                // Counts characters after each edit and pads single digits with a leading zero: 7
                // shows as 07, and 12 shows as 12.
                int zi = editable.toString().length();
                if (zi < 10) {
                    wordCountText.setText("0" + zi);
                } else {
                    wordCountText.setText("" + zi);
                }
            }
        });

    }

    @Override
    public void onSubmitResult(int status, Object object) {
        // 隐藏对话框
        DialogHelper.dismissLoadingDialog();

        // For outer status 200 the object is cast to JSONObject, and its inner status decides the
        // outcome. Inner 200 shows msg, sets result 121 and finishes; any other value only shows
        // msg. A missing key throws JSONException, whose message is shown. For 404 the object's
        // text is shown, and any other status only closes the dialog.
        switch (status) {
            case 200:
                JSONObject rootJSON;
                try {
                    rootJSON = (JSONObject) object;
                    int statusRes = rootJSON.getInt("status");
                    String message = rootJSON.getString("msg");
                    if (statusRes == 200) {
                        ToastUtils.show(this, message);
                        // On success the caller receives result code 121 with an empty Intent.
                        setResult(121, new Intent());
                        finish();
                    } else {
                        ToastUtils.show(this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show(this, e.getMessage());
                }
                break;

            case 404:
                ToastUtils.show(this, object.toString());
                break;
        }
    }
}
