/*
 * Builds the screen for filing an "other" inbound warehouse request for one car. onCreate asks the
 * presenter for the car's detail, and onCodeResult fills the read-only fields from the parsed bean
 * and decides whether the driving-license row can be edited. onClick opens pickers for the
 * remaining fields, whose choices end up in TextView text and tags, in warehouseId and in
 * selectedDate. makeSubmit checks those values in a fixed order, posts them through the presenter,
 * and the outcome arrives in onSubmitResult. detailBean stays null until a 200 detail response is
 * parsed, so the code paths that read it guard against null first.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AmountInputFilter;
import unnamed.DatePickerUtil;
import unnamed.DialogHelper;
import unnamed.InWarePresenter;
import unnamed.InWareView;
import unnamed.KeyboardUtil;
import unnamed.OptionsPickerBuilder;
import unnamed.OptionsPickerView;
import unnamed.StringUtils;
import unnamed.TimePickerBuilder;
import unnamed.TimePickerView;
import unnamed.ToastUtils;
import unnamed.AppUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.OtherInWareHouseBean;
import www.youcku.com.youchebutler.bean.PickBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * 其它入库申请
 */
public class OtherInActivity extends MVPBaseActivity<InWareView, InWarePresenter> implements View.OnClickListener, InWareView {

    public TextView submitButton;
    public RelativeLayout keyNumLayout;
    public RelativeLayout drivingLicenseLayout;
    public RelativeLayout registrationLayout;
    public TextView drivingLicenseText;
    public TextView registrationText;
    public RelativeLayout invoiceLayout;
    public RelativeLayout insuranceLayout;
    public RelativeLayout logisticsLayout;
    public TextView typeText;
    public TextView keyNumText;
    public TextView insuranceText;
    public TextView invoiceText;
    public TextView logisticsText;
    public TextView plateText;
    public TextView vinText;
    public TextView timeText;
    public EditText remarkEdit;
    public EditText mileageEdit;
    public CheckBox toolCheckBox1;
    public CheckBox toolCheckBox2;
    public CheckBox toolCheckBox3;
    public CheckBox toolCheckBox4;

    /**
     * Id of the chosen warehouse, written by both callbacks in showWarehousePicker; makeSubmit
     * refuses an empty value and sends it as in_warehouse_id.
     */
    public String warehouseId;
    /**
     * Set only when a time is confirmed in the picker. Scrolling previews change only the text, so
     * makeSubmit checks this field rather than the text.
     */
    public Date selectedDate;
    /**
     * Built once in setupViews and reused by every tap on the time text, so it keeps its last
     * position between openings.
     */
    public TimePickerView timePicker;
    /**
     * Refilled from detailBean on each tap of the driving-license row.
     */
    public ArrayList<OtherInWareHouseBean.DrivingLicenseEditSelectBean> drivingLicenseOptions;
    /**
     * True when the server marks the license as not editable and supplies a description. Submit
     * then skips the license check and sends the status from detailBean instead of a picked tag.
     */
    public boolean licenseDescShown = false;
    /**
     * Parsed detail response, or null until a 200 detail result arrives; it supplies car_id, the
     * warehouse list and the license options.
     */
    public OtherInWareHouseBean detailBean;
    public TextView outWarehouseText;
    public TextView warehouseText;
    public RelativeLayout titleBar;
    public TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_in);
        // Must run before setupViews, which dereferences the bound views; swapping the two calls
        // would throw a NullPointerException.
        bindViews();
        KeyboardUtil.init(this);
        setupViews();
        DialogHelper.showLoadingDialog(this);
        // The extra is appended directly after the uid value, so any parameter separator must
        // already be part of the extra.
        String par = getIntent().getStringExtra("url_par");
        String mUrl = "https://api.dealer.example/m1/WarehouseAPI/get_apply_car_detail?uid=" + userId + par;
        DialogHelper.showLoadingDialog(this);
        // The response comes back through onCodeResult, which also dismisses the loading dialog.
        presenter.requestByCode(mUrl);
    }

    public final void bindViews() {
        titleText = findViewById(R.id.tv_title);
        titleBar = findViewById(R.id.rl_title_bg);
        outWarehouseText = findViewById(R.id.tv_out_warehouse);
        warehouseText = findViewById(R.id.tv_warehouse);
        typeText = findViewById(R.id.tv_type);
        mileageEdit = findViewById(R.id.et_mileage);
        plateText = findViewById(R.id.tv_plate);
        vinText = findViewById(R.id.tv_vin);
        timeText = findViewById(R.id.tv_time);
        submitButton = findViewById(R.id.tv_submit);
        keyNumLayout = findViewById(R.id.rl_key_num);
        keyNumText = findViewById(R.id.tv_key_num);
        drivingLicenseLayout = findViewById(R.id.rl_driving_license);
        drivingLicenseText = findViewById(R.id.tv_driving_license);
        registrationText = findViewById(R.id.tv_registration);
        registrationLayout = findViewById(R.id.rl_registration);
        insuranceLayout = findViewById(R.id.rl_insurance);
        insuranceText = findViewById(R.id.tv_insurance);
        invoiceLayout = findViewById(R.id.rl_invoice);
        invoiceText = findViewById(R.id.tv_invoice);
        logisticsLayout = findViewById(R.id.rl_logistics);
        logisticsText = findViewById(R.id.tv_logistics);
        toolCheckBox1 = findViewById(R.id.cb_tool1);
        toolCheckBox2 = findViewById(R.id.cb_tool2);
        toolCheckBox3 = findViewById(R.id.cb_tool3);
        toolCheckBox4 = findViewById(R.id.cb_tool4);
        remarkEdit = findViewById(R.id.et_remark);
    }

    /**
     * Recolors the submit button from the time text and the warehouse text only: both non-empty
     * gives the dark color, and either one empty gives the other color.
     */
    public final void updateSubmitState() {
        boolean isEmpty = false;
        if (StringUtils.isEmpty(timeText.getText().toString())) {
            isEmpty = true;
        }
        if (StringUtils.isEmpty(warehouseText.getText().toString())) {
            isEmpty = true;
        }
        // Only the color changes; the button stays enabled, and makeSubmit does the real
        // validation.
        if (isEmpty) {
            submitButton.setTextColor(Color.parseColor("#BCB05C"));
        } else {
            submitButton.setTextColor(Color.parseColor("#333333"));
        }
    }

    public final void setupViews() {
        titleBar.setBackgroundResource(R.color.main_bg);
        titleText.setText("新建其它入库单");

        //限制里程数输入是否合法
        mileageEdit.setFilters(new InputFilter[]{new AmountInputFilter(300000, "最高里程不超过30万")});

        // The driving-license row is not wired here; onCodeResult attaches its listener only when
        // the server allows the license to be edited.
        keyNumLayout.setOnClickListener(this);
        registrationLayout.setOnClickListener(this);
        insuranceLayout.setOnClickListener(this);
        invoiceLayout.setOnClickListener(this);
        logisticsLayout.setOnClickListener(this);
        timeText.setOnClickListener(this);
        toolCheckBox1.setOnClickListener(this);
        toolCheckBox3.setOnClickListener(this);
        toolCheckBox2.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        toolCheckBox4.setOnClickListener(this);
        warehouseText.setOnClickListener(this);

        mileageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing mileage while the time text is blank skips the refresh, and clearing the
                // field always refreshes. Mileage itself never enters updateSubmitState.
                if (s.toString().length() > 0) {
                    if (!"".equals(timeText.getText().toString().trim())) {
                        updateSubmitState();
                    }
                } else {
                    updateSubmitState();
                }
            }
        });

        // Only builds the picker; it is shown when the time text is tapped.
        showTimePicker();
    }

    /**
     * Wires three callbacks: confirm stores the date, scrolling previews it in the text, and
     * cancel restores the last confirmed value.
     */
    public final void showTimePicker() {
        timePicker = new TimePickerBuilder(this, (date, v) -> {//时间选择后回调
            setTimeString(date, v);
        }).setTimeSelectChangeListener(this::previewTime)//实时显示时间
                .setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true)
                .isCyclic(true)
                .addOnCancelClickListener(this::setTimeText)
                .build();
        // Stretches the picker container to full width and pins its dialog window to the bottom.
        // When getDialog returns null, the builder's default layout stays.
        Dialog mDialog = timePicker.getDialog();
        if (null != mDialog) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * Overwrites any scrolled preview with the last confirmed date. If nothing was confirmed yet,
     * the preview text stays while selectedDate remains null, so makeSubmit still asks for a time.
     */
    private void setTimeText(View v) {
        if (selectedDate != null) {
            timeText.setText(AppUtils.formatDateTime(selectedDate));
            updateSubmitState();
        }
    }

    /**
     * Updates the text only; selectedDate is left unchanged.
     */
    private void previewTime(Date date) {
        timeText.setText(AppUtils.formatDateTime(date));
    }

    /**
     * The text is set and the button is recolored before selectedDate is stored; updateSubmitState
     * reads only the text, so the order does not affect it.
     */
    private void setTimeString(Date date, View v) {
        String time = AppUtils.formatDateTime(date);
        timeText.setText(time);
        updateSubmitState();
        selectedDate = date;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Each picker writes into the TextView it is given, and makeSubmit later reads the chosen
        // value from that view's tag.
        int id = v.getId();
        switch (id) {
            case R.id.rl_key_num:
                //钥匙
                List<PickBean> keyOptions = new ArrayList<>();
                // Fixed key-count options with values "1" and "2"; makeSubmit requires
                // keyNumText's tag and sends it as key_num.
                PickBean pickBean = new PickBean();
                pickBean.setName("1把");
                pickBean.setValue("1");
                keyOptions.add(pickBean);
                PickBean pickBean2 = new PickBean();
                pickBean2.setName("2把");
                pickBean2.setValue("2");
                keyOptions.add(pickBean2);
                DatePickerUtil.showOptionPicker(this, keyNumText, keyOptions);
                break;
            // This row is clickable only after onCodeResult has run, so detailBean is set here.
            case R.id.rl_driving_license:
                //行驶证
                drivingLicenseOptions = detailBean.getDriving_license_edit_select();
                // A null or empty option list shows a toast and returns without opening a picker.
                if (drivingLicenseOptions == null || drivingLicenseOptions.size() == 0) {
                    ToastUtils.show(this, "可供选择的数据获取不到");
                    return;
                }
                List<PickBean> licenseOptions = new ArrayList<>();
                // Keeps the server's order, shows each entry's name and uses its type as the
                // value.
                for (int i = 0; i < drivingLicenseOptions.size(); i++) {
                    PickBean option = new PickBean();
                    option.setName(drivingLicenseOptions.get(i).getName());
                    option.setValue(drivingLicenseOptions.get(i).getType());
                    licenseOptions.add(option);
                }
                DatePickerUtil.showOptionPicker(this, drivingLicenseText, licenseOptions);
                break;
            case R.id.rl_registration:
                //登记证
                List<PickBean> registrationOptions = new ArrayList<>();
                // Registration is not required by makeSubmit; its value is sent only if one was
                // picked.
                PickBean pickBean3 = new PickBean();
                pickBean3.setName("有");
                pickBean3.setValue("1");
                registrationOptions.add(pickBean3);
                PickBean pickBean4 = new PickBean();
                pickBean4.setName("无");
                pickBean4.setValue("2");
                registrationOptions.add(pickBean4);
                DatePickerUtil.showOptionPicker(this, registrationText, registrationOptions);
                break;
            case R.id.rl_insurance:
                //保险单
                List<PickBean> insuranceOptions = new ArrayList<>();
                // Insurance, invoice and logistics use the same "1"/"2" values, and makeSubmit
                // requires all three.
                PickBean pickBean7 = new PickBean();
                pickBean7.setName("有");
                pickBean7.setValue("1");
                insuranceOptions.add(pickBean7);
                PickBean pickBean8 = new PickBean();
                pickBean8.setName("无");
                pickBean8.setValue("2");
                insuranceOptions.add(pickBean8);
                DatePickerUtil.showOptionPicker(this, insuranceText, insuranceOptions);
                break;
            case R.id.rl_invoice:
                //发票
                List<PickBean> invoiceOptions = new ArrayList<>();
                PickBean pickBean9 = new PickBean();
                pickBean9.setName("有");
                pickBean9.setValue("1");
                invoiceOptions.add(pickBean9);
                PickBean pickBean10 = new PickBean();
                pickBean10.setName("无");
                pickBean10.setValue("2");
                invoiceOptions.add(pickBean10);
                DatePickerUtil.showOptionPicker(this, invoiceText, invoiceOptions);
                break;
            case R.id.rl_logistics:
                //物流
                List<PickBean> logisticsOptions = new ArrayList<>();
                PickBean pickBean5 = new PickBean();
                pickBean5.setName("是");
                pickBean5.setValue("1");
                logisticsOptions.add(pickBean5);
                PickBean pickBean6 = new PickBean();
                pickBean6.setName("否");
                pickBean6.setValue("2");
                logisticsOptions.add(pickBean6);
                DatePickerUtil.showOptionPicker(this, logisticsText, logisticsOptions);
                break;
            case R.id.tv_time:
                // The picker resets to the current time only while no time is shown; otherwise it
                // reopens at its previous position.
                if ("".equals(timeText.getText().toString())) {
                    timePicker.setDate(Calendar.getInstance());
                }
                timePicker.show();
                break;
            case R.id.tv_warehouse:
                // A null detailBean, left by a failed detail request, is treated like an empty
                // warehouse list.
                List<OtherInWareHouseBean.WarehouseDataBean> list = detailBean == null ? null : detailBean.getWarehouse_data();
                if (list == null || list.size() == 0) {
                    ToastUtils.show(this, "没有可选的仓库");
                    return;
                }
                showWarehousePicker(warehouseText, list);
                break;
            case R.id.tv_submit:
                makeSubmit();
                break;
        }
    }

    /**
     * Lists the given warehouses in a bottom dialog. The confirm callback and the scroll callback
     * both write the name, warehouseId and the button color from the selected index.
     */
    public final void showWarehousePicker(TextView warehouseText, List<OtherInWareHouseBean.WarehouseDataBean> list) {
        OptionsPickerView pvOptions;
        KeyboardUtil.hideKeyboard(this);
        // options1 indexes the same list passed to setPicker.
        pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, view) -> {
            String text = list.get(options1).getName();
            warehouseId = list.get(options1).getWarehouse_id();
            warehouseText.setText(text);
            updateSubmitState();
        })
                .setTitleText("请选择")
                .setContentTextSize(16)
                .setDividerColor(Color.parseColor("#D8D8D8"))
                .setSelectOptions(0, 1)
                .setBgColor(0xFFFFFFFF)
                .setTitleBgColor(Color.parseColor("#F9F9F9"))
                .setTitleColor(Color.parseColor("#BFBFBF"))
                .setCancelColor(Color.parseColor("#3E90FF"))
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setTextColorCenter(Color.parseColor("#2A2A2A"))
                .setCyclic(true)
                .setOutSideCancelable(false)
                .setSelectedIndex(0)
                .setOptionsSelectChangeListener((options1, option2, options3) -> {
                    // Runs on every scroll, so cancelling after scrolling still keeps the
                    // warehouse scrolled to.
                    String text = list.get(options1).getName();
                    warehouseId = list.get(options1).getWarehouse_id();
                    warehouseText.setText(text);
                    updateSubmitState();
                }).build();

        pvOptions.setPicker(list);
        Dialog mDialog = pvOptions.getDialog();
        if (null != mDialog) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvOptions.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pvOptions.show();
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: car id, warehouse,
     * time, mileage, keys, license, insurance, invoice, logistics. Nothing is sent unless every
     * check passes.
     */
    private void makeSubmit() {
        if (detailBean == null) {
            ToastUtils.show(this, "无法获取车辆id");
            return;
        }
        String cars_id = detailBean.getCar_id();
        if (StringUtils.isEmpty(cars_id)) {
            ToastUtils.show(this, "无法获取车辆id");
            return;
        }
        if (StringUtils.isEmpty(warehouseId)) {
            ToastUtils.show(this, "请选择入库仓库");
            return;
        }
        if (selectedDate == null) {
            ToastUtils.show(this, "请选择人库时间");
            return;
        }
        if (StringUtils.isEmpty(mileageEdit.getText().toString())) {
            ToastUtils.show(this, "请输入当前里程");
            return;
        }
        if (keyNumText.getTag() == null) {
            ToastUtils.show(this, "请选择钥匙数量");
            return;
        }
        // Skipped when licenseDescShown is true, because the row then has no picker.
        if (drivingLicenseText.getTag() == null && !licenseDescShown) {
            ToastUtils.show(this, "请选择行驶证");
            return;
        }
        if (insuranceText.getTag() == null) {
            ToastUtils.show(this, "请选择保单");
            return;
        }
        if (invoiceText.getTag() == null) {
            ToastUtils.show(this, "请选择发票");
            return;
        }
        if (logisticsText.getTag() == null) {
            ToastUtils.show(this, "请选择是否需要物流");
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", userId);
        params.put("apply_type", "11");
        params.put("remark", remarkEdit.getText().toString());
        params.put("in_warehouse_id", warehouseId);
        // Keeps the first ten digits of the millisecond value, which for a 13-digit value is whole
        // seconds; for example, 1234567890123 becomes "1234567890".
        params.put("time", String.valueOf(selectedDate.getTime()).substring(0, 10));
        // Disabled before sending to block a second submission; only a failed result in
        // onSubmitResult turns it back on.
        submitButton.setEnabled(false);
        JSONArray cars = new JSONArray();
        JSONObject car = new JSONObject();
        try {
            car.put("car_id", cars_id);
            // The validation above already makes this tag non-null; registration is the only value
            // here that may still be absent.
            if (keyNumText.getTag() != null) {
                car.put("key_num", (String) keyNumText.getTag());
            }

            if (drivingLicenseText.getTag() != null) {
                car.put("driving_license", (String) drivingLicenseText.getTag());
            } else {
                // In the non-editable case the server's own license status is sent back, or an
                // empty string when it has none.
                if (licenseDescShown)
                    car.put("driving_license", !StringUtils.isEmpty(detailBean.getDriving_license_status()) ? detailBean.getDriving_license_status() : "");
            }
            if (registrationText.getTag() != null) {
                car.put("is_registration", (String) registrationText.getTag());
            }

            if (insuranceText.getTag() != null) {
                car.put("is_insurance_policy", (String) insuranceText.getTag());
            }

            if (invoiceText.getTag() != null) {
                car.put("is_invoice", (String) invoiceText.getTag());
            }
            // Logistics goes into the top-level params, not into the car object.
            if (logisticsText.getTag() != null) {
                params.put("is_logistics", (String) logisticsText.getTag());
            }

            // Each checked box adds its number. For example, boxes 1 and 3 give "1,3,", and all
            // four give "1,2,3,4".
            StringBuilder toolSelected = new StringBuilder();
            if (toolCheckBox1.isChecked()) {
                toolSelected.append("1,");
            }
            if (toolCheckBox2.isChecked()) {
                toolSelected.append("2,");
            }
            if (toolCheckBox3.isChecked()) {
                toolSelected.append("3,");
            }
            if (toolCheckBox4.isChecked()) {
                toolSelected.append("4");
            }
            car.put("vehicle_tool", toolSelected.toString());
            car.put("current_kilometers", mileageEdit.getText().toString().trim());

        } catch (Exception ignore) {
        }
        cars.put(car);
        // Sent as the text of a JSON array holding one car object, for example [{"car_id":"…",…}].
        params.put("cars_id", String.valueOf(cars));
        DialogHelper.showLoadingDialog(this);
        presenter.requestWithParams("https://api.dealer.example/m1/WarehouseTwoAPI/other_warehouses", params);
    }

    /**
     * A 200 result parses the car detail and fills the read-only fields; any other code shows obj
     * as a toast and leaves detailBean null. The loading dialog is dismissed on both paths.
     */
    @Override
    public void onCodeResult(int modelCode, Object obj) {
        if (modelCode == 200) {
            detailBean = new Gson().fromJson(String.valueOf(obj), OtherInWareHouseBean.class);
            if (detailBean != null) {
                outWarehouseText.setText(detailBean.getOut_warehouse_name());
                vinText.setText(detailBean.getVin());
                plateText.setText(detailBean.getPlate_number());
                typeText.setText(detailBean.getType_name());
                String drivingLicenseEditBool = detailBean.getDriving_license_edit_bool();
                String drivingLicenseStatusDesc = detailBean.getDriving_license_status_desc();
                // A "1" flag, a "0" flag without a description, or an empty or other flag makes
                // the row clickable. A "0" flag with a description shows that text, hides the
                // arrow and sets licenseDescShown.
                if (StringUtils.isNotEmpty(drivingLicenseEditBool) && "1".equals(drivingLicenseEditBool)) {
                    drivingLicenseLayout.setOnClickListener(this);
                } else if (StringUtils.isNotEmpty(drivingLicenseEditBool) && "0".equals(drivingLicenseEditBool)) {
                    if (StringUtils.isEmpty(drivingLicenseStatusDesc)) {
                        drivingLicenseLayout.setOnClickListener(this);
                    } else {
                        licenseDescShown = true;
                        drivingLicenseText.setText(drivingLicenseStatusDesc);
                        //取消箭头显示
                        drivingLicenseText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    }
                } else {
                    drivingLicenseLayout.setOnClickListener(this);
                }
            }
        } else {
            ToastUtils.show(this, String.valueOf(obj));
        }
        DialogHelper.dismissLoadingDialog();
    }

    /**
     * Shows the server message either way. Success returns result code 110 to the caller and
     * closes the screen; failure re-enables the submit button so the user can retry.
     */
    @Override
    public void onSubmitResult(int modelCode, Object obj) {
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(this, obj.toString());
        if (modelCode == 200) {
            setResult(110, null);
            finish();
        } else {
            submitButton.setEnabled(true);
        }
    }
}
