/*
 * Shows and submits a franchisee's business profile form. On creation it binds the views, attaches
 * input limits and watchers, then asks the presenter to load the existing record for the
 * franchiser_id extra. The presenter answers through onResponse, which fills the form, keeps the
 * traffic-type, business-type and warehouse codes in fields, and wires the sale-price and
 * warehouse pickers to option lists that came with the response. Picker and checkbox callbacks
 * keep those code fields in step with the visible labels. Submit checks the fields in order and
 * posts them to the same endpoint, and a successful reply leads on to UploadSubscriberActivity,
 * whose result for request code 133 closes this screen with result 132.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.AmountInputFilter;
import unnamed.BusinessInfoPresenter;
import unnamed.BusinessInfoView;
import unnamed.OptionsPickerView;
import unnamed.OptionsPickerBuilder;
import unnamed.DialogHelper;
import unnamed.KeyboardUtil;
import unnamed.LayoutUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UiOptions;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.BusinessInfo;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * 加盟商资料详情/进件
 **/
public class BusinessInfoActivity extends MVPBaseActivity<BusinessInfoView, BusinessInfoPresenter> implements BusinessInfoView, View.OnClickListener {

    /**
     * View references filled by bindViews; they are null until it runs, so it must come right
     * after setContentView and before anything touches them.
     */
    public TextView titleText, trafficTypeText, saleCarsTypeText, yckNameText, yckTelText, warehouseText, remarkCountText, submitText;
    /**
     * Used as a two-way choice drawn by hand: onClick swaps the checked and uncheck drawables, and
     * the chosen value lives in businessType, not in the boxes' own checked state.
     */
    public CheckBox businessType1Box, businessType2Box;
    public EditText vehicleSizeEdit, operatingLifeEdit, salesLastMonthEdit, lastQuarterSalesEdit, mainBrandEdit,
            externalCooperationEdit, branchDeptEdit, remarkEdit;

    /**
     * Codes sent on submit, held apart from the labels shown. trafficType starts at "0", which the
     * submit check treats as not chosen; businessType and warehouseId stay null until the server
     * data or a user choice sets them.
     */
    public String trafficType = "0", businessType, warehouseId;


    /**
     * Sets up the screen in a fixed order: layout, view binding, title and listeners, input rules,
     * then the loading dialog and the network load, whose reply comes back in onResponse.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_business_license);
        // Looks the views up from the window's decor view, so this has to follow setContentView or
        // every lookup returns null.
        bindViews(getWindow().getDecorView());
        titleText.setText("加盟商资料进件");
        // These two click listeners are attached before the franchiser_id check, so they stay live
        // even when onCreate returns early.
        trafficTypeText.setOnClickListener(this);
        submitText.setOnClickListener(this);

        String franchiser_id = getIntent().getStringExtra("franchiser_id");
        // Without the id there is nothing to load: the method shows a toast and returns, leaving
        // the screen open with no filters, no watchers and no load request.
        if (franchiser_id == null) {
            ToastUtils.show(this, "缺少必要参数");
            return;
        }

        // One filter array is shared by the three numeric fields, so all of them follow the same
        // AmountInputFilter rule.
        InputFilter[] inputFilters = new InputFilter[]{new AmountInputFilter()};
        vehicleSizeEdit.setFilters(inputFilters);
        salesLastMonthEdit.setFilters(inputFilters);
        lastQuarterSalesEdit.setFilters(inputFilters);

        // Caps the operating-life field at two characters, matching the 99-year limit that the
        // toast reports.
        operatingLifeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "123" gives a trimmed length of 3, so the text is cut to "12".
                // That setText fires this watcher again with length 2, which passes the test, so
                // the cut does not loop.
                if (s.toString().trim().length() > 2) {
                    try {
                        operatingLifeEdit.setText(s.toString().substring(0, 2));
                        // Puts the cursor after the two kept digits; setText alone would move it
                        // back to the start.
                        operatingLifeEdit.setSelection(2);
                        ToastUtils.show(BusinessInfoActivity.this, "经营年限应在99年之内");
                    } catch (Exception e) {
                        ToastUtils.show(BusinessInfoActivity.this, e.getMessage());
                    }
                }
            }
        });

        // Keeps the counter below the remark field current on every change.
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both branches write the current length over 200: 57 characters shows "57/200",
                // and 215 shows "215/200". Nothing in this watcher cuts the text down.
                if (s.length() <= 200) {
                    remarkCountText.setText(String.valueOf(s.length()) + "/" + "200");
                } else {
                    CharSequence temp = String.valueOf(s.length()) + "/" + "200";
                    remarkCountText.setText(temp);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Lets a long remark scroll inside its own box instead of the parent scrolling the whole
        // form.
        remarkEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.input_remark) {
                    // Only when the remark text can scroll does the touch need to be kept from the
                    // parent; otherwise the parent gets it as usual.
                    if (StringUtils.canScrollText(remarkEdit)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        // On finger-up the parent gets back its right to intercept, so later
                        // touches outside the remark scroll the page again.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false lets the EditText go on with its own touch handling, such as
                // cursor placement and scrolling.
                return false;
            }
        });

        // The dialog opened here is closed at the end of onResponse.
        DialogHelper.showLoadingDialog(this);
        String url = "https://api.app.example/WarehouseAPI/management_sale_cooperation" + "?uid=" + userId + "&franchiser_id=" + franchiser_id;
        // The presenter calls back into onResponse with the HTTP status and the raw body or
        // message.
        presenter.loadData(url);
    }

    /**
     * Fills the form from the load reply. Only status 200 is parsed; any other status shows the
     * object's text as a toast.
     */
    @Override
    public void onResponse(int status, Object object) {
        if (status == 200) {
            try {
                // The body is turned into text with String.valueOf and parsed by Gson; a parse
                // failure, or any exception while filling the views, ends in the "数据解析出错" toast.
                BusinessInfo businessInfo = new Gson().fromJson(String.valueOf(object), BusinessInfo.class);
                if (businessInfo != null) {
                    BusinessInfo.DataBean data = businessInfo.getData();
                    if (data != null) {
                        // The code is kept first so submit can send it unchanged. The switch below
                        // only picks a label: for example, "2" shows "社区门店", and an unknown code
                        // shows the "请选择车行类型" prompt. A null code makes the string switch throw,
                        // which the catch below handles.
                        trafficType = data.getTraffic_type();//1-市场档口 2-社区门店 3-独立展厅 4-市场展厅 5-门店连锁
                        String traffic = null;
                        switch (data.getTraffic_type()) {
                            case "1":
                                traffic = "市场档口";
                                break;
                            case "2":
                                traffic = "社区门店";
                                break;
                            case "3":
                                traffic = "独立展";
                                break;
                            case "4":
                                traffic = "市场展厅";
                                break;
                            case "5":
                                traffic = "门店连锁";
                                break;
                            default:
                                traffic = "请选择车行类型";
                                break;
                        }
                        trafficTypeText.setText(traffic);

                        businessType = data.getBusiness_type();
                        // Only the box that matches the saved code gets the checked drawable; for
                        // any other value both boxes keep their drawables from the layout.
                        if ("1".equals(businessType)) {
                            businessType1Box.setButtonDrawable(R.mipmap.checked);
                        } else if ("2".equals(businessType)) {
                            businessType2Box.setButtonDrawable(R.mipmap.checked);
                        }
                        // The business-type boxes only react to taps after a parse that returned
                        // data, so the choice cannot be changed before the record has loaded.
                        businessType1Box.setOnClickListener(this);
                        businessType2Box.setOnClickListener(this);

                        vehicleSizeEdit.setText(data.getVehicle_size());
                        operatingLifeEdit.setText(data.getOperating_life());
                        externalCooperationEdit.setText(data.getExternal_cooperation());
                        salesLastMonthEdit.setText(data.getSales_last_month());
                        saleCarsTypeText.setText(data.getSale_cars_type());
                        lastQuarterSalesEdit.setText(data.getLast_quarter_sales());
                        mainBrandEdit.setText(data.getMain_brand());
                        yckNameText.setText(data.getYck_name());
                        yckTelText.setText(data.getYck_tel());
                        branchDeptEdit.setText(data.getBranch_business_department());
                        warehouseText.setText(data.getFrequent_warehouse_name());
                        // The warehouse name is shown but the id is what submit sends, so both are
                        // copied from the same record.
                        warehouseId = data.getFrequent_warehouse_id();

                        remarkEdit.setText(data.getRemark());
                    }
                    // The choices for sale price and warehouse come with the same reply, beside
                    // the data object, so these pickers are wired even when data is null.
                    List<String> saleCarsTypes = businessInfo.getSale_cars_type();
                    if (saleCarsTypes != null) {
                        // The lambda captures this reply's list, so the picker offers exactly the
                        // options the server sent. If the list is null the field stays without a
                        // click handler.
                        saleCarsTypeText.setOnClickListener(v -> onSaleCarsTypeClicked(saleCarsTypes, v));
                    }
                    List<BusinessInfo.WarehouseInfoBean> warehouseInfo = businessInfo.getWarehouse_info();
                    if (warehouseInfo != null) {
                        warehouseText.setOnClickListener(v -> onWarehouseClicked(warehouseInfo, v));
                    }
                }
            } catch (Exception e) {
                ToastUtils.show(this, "数据解析出错");
            }
        } else {
            ToastUtils.show(this, object.toString());
        }
        // Runs after either branch, so the dialog from onCreate closes whether the load succeeded,
        // failed or threw inside the try.
        DialogHelper.dismissLoadingDialog();
    }

    /**
     * Handles the reply to the submit post: the server text is always shown as a toast, and only
     * status 200 moves on.
     */
    @Override
    public void onSubmitResponse(int status, Object object) {
        ToastUtils.show(this, object.toString());
        if (status == 200) {
            Intent intent = new Intent(this, UploadSubscriberActivity.class);
            intent.putExtra("franchiser_id", getIntent().getStringExtra("franchiser_id"));
            // Request code 133 is what onActivityResult checks to close this screen once the next
            // step returns.
            startActivityForResult(intent, 133);
        }
        DialogHelper.dismissLoadingDialog();
    }

    /**
     * Maps each field to its layout id. The same ids are the cases in onClick and the check in the
     * remark touch listener.
     */
    public final void bindViews(View decorView) {
        titleText = decorView.findViewById(R.id.header_title);
        trafficTypeText = decorView.findViewById(R.id.input_traffic_type);
        businessType1Box = decorView.findViewById(R.id.input_business_type_1);
        businessType2Box = decorView.findViewById(R.id.input_business_type_2);
        vehicleSizeEdit = decorView.findViewById(R.id.input_vehicle_size);
        operatingLifeEdit = decorView.findViewById(R.id.input_operating_life);
        externalCooperationEdit = decorView.findViewById(R.id.input_external_cooperation);
        salesLastMonthEdit = decorView.findViewById(R.id.input_sales_last_month);
        saleCarsTypeText = decorView.findViewById(R.id.input_sale_cars_type);
        lastQuarterSalesEdit = decorView.findViewById(R.id.input_last_quarter_sales);
        mainBrandEdit = decorView.findViewById(R.id.input_main_brand);
        yckNameText = decorView.findViewById(R.id.input_yck_name);
        yckTelText = decorView.findViewById(R.id.input_yck_tel);
        branchDeptEdit = decorView.findViewById(R.id.input_branch_business_department);
        warehouseText = decorView.findViewById(R.id.input_frequent_warehouse_name);
        remarkCountText = decorView.findViewById(R.id.text_remark_count);
        submitText = decorView.findViewById(R.id.text_submit);
        remarkEdit = decorView.findViewById(R.id.input_remark);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // One listener serves the traffic-type field, both business-type boxes and the submit
        // button; each case is picked by view id.
        switch (v.getId()) {
            case R.id.input_traffic_type: {
                showTrafficTypePicker();
                break;
            }
            case R.id.input_business_type_1: {
                // Setting one drawable to checked and the other to uncheck makes the two boxes act
                // as a single choice; businessType holds the result.
                businessType1Box.setButtonDrawable(R.mipmap.checked);
                businessType2Box.setButtonDrawable(R.mipmap.uncheck);
                businessType = "1";
                break;
            }
            case R.id.input_business_type_2: {
                businessType2Box.setButtonDrawable(R.mipmap.checked);
                businessType1Box.setButtonDrawable(R.mipmap.uncheck);
                businessType = "2";
                break;
            }
            // Submit checks the required values in a fixed order and stops at the first one
            // missing, showing its prompt. The loading dialog and the post only start once every
            // check has passed.
            case R.id.text_submit: {
                String vehicle_size = vehicleSizeEdit.getText().toString().trim();
                String operating_life = operatingLifeEdit.getText().toString().trim();
                String sales_last_month = salesLastMonthEdit.getText().toString().trim();
                String sale_cars_type = saleCarsTypeText.getText().toString().trim();
                String last_quarter_sales = lastQuarterSalesEdit.getText().toString().trim();
                String main_brand = mainBrandEdit.getText().toString().trim();
                String branch_business_department = branchDeptEdit.getText().toString().trim();
                String remark = remarkEdit.getText().toString().trim();

                // "0" is the starting value of trafficType, so a user who has never picked a type
                // and got no code from the server is stopped here.
                if ("".equals(trafficType) || "0".equals(trafficType)) {
                    ToastUtils.show(this, "请选择车行类型");
                    return;
                }

                if ("".equals(businessType) || "0".equals(businessType) || businessType == null) {
                    ToastUtils.show(this, "请选择经营类型");
                    return;
                }
                if ("".equals(vehicle_size) || vehicle_size == null) {
                    ToastUtils.show(this, "请输入车行规模");
                    return;
                }

                if ("".equals(operating_life) || operating_life == null) {
                    ToastUtils.show(this, "请输入经营年限");
                    return;
                }

                if ("".equals(sales_last_month) || sales_last_month == null) {
                    ToastUtils.show(this, "请输入上月销量");
                    return;
                }

                if ("".equals(sale_cars_type) || sale_cars_type == null) {
                    ToastUtils.show(this, "请选择主营价位");
                    return;
                }

                if ("".equals(last_quarter_sales) || last_quarter_sales == null) {
                    ToastUtils.show(this, "请输入上季度销量");
                    return;
                }

                if ("".equals(main_brand) || main_brand == null) {
                    ToastUtils.show(this, "请输入主营品牌");
                    return;
                }

                if ("".equals(branch_business_department) || branch_business_department == null) {
                    ToastUtils.show(this, "请填写所在分公司/营业部");
                    return;
                }

                // The warehouse is checked by its stored id, not by the label, because only the id
                // is sent.
                if ("".equals(warehouseId) || warehouseId == null) {
                    ToastUtils.show(this, "请选择提车仓");
                    return;
                }

                // The dialog is closed in onSubmitResponse after the presenter replies.
                DialogHelper.showLoadingDialog(this);
                HashMap<String, String> params = new HashMap<>();
                params.put("uid", userId);
                params.put("franchiser_id", getIntent().getStringExtra("franchiser_id"));
                params.put("traffic_type", trafficType);
                params.put("business_type", businessType);
                params.put("vehicle_size", vehicle_size);
                params.put("operating_life", operating_life);
                // External cooperation is sent even when empty, since it has no check above.
                String external_cooperation = externalCooperationEdit.getText().toString().trim();
                params.put("external_cooperation", external_cooperation);
                params.put("sales_last_month", sales_last_month);
                params.put("sale_cars_type", sale_cars_type);
                params.put("last_quarter_sales", last_quarter_sales);
                params.put("main_brand", main_brand);
                params.put("branch_business_department", branch_business_department);
                params.put("frequent_warehouse_id", warehouseId);
                // The name and phone come from display-only text views filled by onResponse, so
                // they are sent as the server gave them.
                params.put("yck_name", yckNameText.getText().toString().trim());
                params.put("yck_tel", yckTelText.getText().toString().trim());
                // The remark key is left out of the post when the trimmed remark is empty, instead
                // of being sent blank.
                if (StringUtils.isNotEmpty(remark)) params.put("remark", remark);
                // Posts to the same endpoint used for loading, with the values in a form map
                // instead of the query string; the reply arrives in onSubmitResponse.
                presenter.postData("https://api.app.example/WarehouseAPI/management_sale_cooperation", params);
                break;
            }
        }
    }

    /**
     * Click target for the sale-price field; the list passed in is the one captured from the load
     * reply.
     */
    private void onSaleCarsTypeClicked(List<String> option, View view) {
        showSaleCarsTypePicker(option);
    }

    /**
     * Click target for the warehouse field, carrying the warehouse beans from the load reply.
     */
    private void onWarehouseClicked(List<BusinessInfo.WarehouseInfoBean> option, View view) {
        showWarehousePicker(option);
    }

    /**
     * Opens a bottom wheel picker for the traffic type. Both the confirm callback and the scroll
     * listener write the label and code, so the field follows the wheel before the user confirms.
     */
    public final void showTrafficTypePicker() {
        // The list comes from UiOptions.optionListA. Its labels must match the strings in
        // onTrafficTypeSelected and onTrafficTypeChanged to map to a code.
        List<String> option = Arrays.asList(UiOptions.optionListA);

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            onTrafficTypeSelected(option, options1, option2, options3, v);
        })
                .setTitleText("请选择")
                .setContentTextSize(16)
                .setDividerColor(Color.parseColor("#D8D8D8"))
                .setSelectOptions(0, 1)
                .setTitleColor(Color.WHITE)
                .setBgColor(Color.parseColor("#F9F9F9"))
                .setCancelColor(Color.parseColor("#BFBFBF"))
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setTextColorCenter(Color.parseColor("#3E90FF"))
                .setTextColorOut(Color.parseColor("#2A2A2A"))
                .setCyclic(true)
                .setOutSideCancelable(false)
                .setSelectedIndex(0)
                .setOutSideCancelable(false)
                .setOptionsSelectChangeListener((options1, option2, options3) -> {
                    onTrafficTypeChanged(option, options1, option2, options3);
                })
                .build();

        // The list has to be set on the picker before it is shown, or the wheel has nothing to
        // display.
        pvOptions.setPicker(option);

        //获取Dialog的Layout
        Dialog dialog = pvOptions.getDialog();
        // When the picker runs as a dialog, its content is pinned to the bottom at full width;
        // otherwise it is shown with the library's own layout. Both paths end in show.
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            //调整Dialog距离左右下边的距离
            params.leftMargin = 0;
            params.rightMargin = 0;
            // The bottom margin equals the navigation bar height, so the picker sits above that
            // bar instead of under it.
            params.bottomMargin = LayoutUtils.getNavigationBarHeight(this);

            View dialogView = pvOptions.getDialogContainerLayout();
            dialogView.setLayoutParams(params);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                window.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                window.setDimAmount(0.1f);
            }
            pvOptions.show();
        } else {
            pvOptions.show();
        }
    }

    /**
     * Same picker setup as for the traffic type, but for the sale-price labels from the server; a
     * choice only changes the shown text, which submit reads back.
     */
    public final void showSaleCarsTypePicker(List<String> saleCarsTypes) {
        // The keyboard is hidden first so it does not stay open over the picker that slides up
        // from the bottom.
        KeyboardUtil.hideKeyboard(this);

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            onSaleCarsTypeSelected(saleCarsTypes, options1, option2, options3, v);
        })
                .setTitleText("请选择")
                .setContentTextSize(16)
                .setDividerColor(Color.parseColor("#D8D8D8"))
                .setSelectOptions(0, 1)
                .setTitleColor(Color.WHITE)
                .setBgColor(Color.parseColor("#F9F9F9"))
                .setCancelColor(Color.parseColor("#BFBFBF"))
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setTextColorCenter(Color.parseColor("#3E90FF"))
                .setTextColorOut(Color.parseColor("#2A2A2A"))
                .setCyclic(true)
                .setOutSideCancelable(false)
                .setSelectedIndex(0)
                .setOptionsSelectChangeListener((options1, option2, options3) -> {
                    onSaleCarsTypeChanged(saleCarsTypes, options1, option2, options3);
                })
                .build();

        pvOptions.setPicker(saleCarsTypes);

        //获取Dialog的Layout
        Dialog dialog = pvOptions.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            //调整Dialog距离左右下边的距离
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = LayoutUtils.getNavigationBarHeight(this);

            View dialogView = pvOptions.getDialogContainerLayout();
            dialogView.setLayoutParams(params);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                window.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                window.setDimAmount(0.1f);
            }
            pvOptions.show();
        } else {
            pvOptions.show();
        }
    }

    /**
     * Same picker setup over warehouse beans; each callback stores both the name and the id. A
     * cancel listener is attached, but the change listener has already written the fields while
     * scrolling, so cancelling keeps the last scrolled warehouse.
     */
    public final void showWarehousePicker(List<BusinessInfo.WarehouseInfoBean> warehouseInfo) {
        KeyboardUtil.hideKeyboard(this);

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            onWarehouseSelected(warehouseInfo, options1, option2, options3, v);
        })
                .setTitleText("请选择")
                .setContentTextSize(16)
                .setDividerColor(Color.parseColor("#D8D8D8"))
                .setSelectOptions(0, 1)
                .setTitleColor(Color.WHITE)
                .setBgColor(Color.parseColor("#F9F9F9"))
                .setCancelColor(Color.parseColor("#BFBFBF"))
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setTextColorCenter(Color.parseColor("#3E90FF"))
                .setTextColorOut(Color.parseColor("#2A2A2A"))
                .setCyclic(true)
                .setOutSideCancelable(false)
                .setSelectedIndex(0)
                .setOptionsSelectChangeListener((options1, option2, options3) -> {
                    onWarehouseChanged(warehouseInfo, options1, option2, options3);
                })
                .addOnCancelClickListener(o -> onPickerDismissed(o))
                .build();

        pvOptions.setPicker(warehouseInfo);

        //获取Dialog的Layout
        Dialog dialog = pvOptions.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            //调整Dialog距离左右下边的距离
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = LayoutUtils.getNavigationBarHeight(this);

            View dialogView = pvOptions.getDialogContainerLayout();
            dialogView.setLayoutParams(params);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                window.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                window.setDimAmount(0.1f);
            }
            pvOptions.show();
        } else {
            pvOptions.show();
        }
    }

    //返回的分别是三个级别的选中位置
    private void onTrafficTypeSelected(List<String> options, int options1, int options2, int options3, View v) {
        // Turns the chosen label back into the code that submit sends. For example, index 1 of a
        // list whose second entry is "社区门店" sets trafficType to "2". A label that matches no case
        // updates the text but leaves the old code in place.
        String tx = options.get(options1);
        trafficTypeText.setText(tx);
        switch (tx) {
            case "市场档口":
                trafficType = "1";
                break;
            case "社区门店":
                trafficType = "2";
                break;
            case "独立展厅":
                trafficType = "3";
                break;
            case "市场展厅":
                trafficType = "4";
                break;
            case "门店连锁":
                trafficType = "5";
                break;
        }
    }

    //    返回的分别是三个级别选中位置情况下的情形
    private void onTrafficTypeChanged(List<String> options, int options1, int options2, int options3) {
        // Runs on each wheel scroll with the same label-to-code mapping as the confirm callback,
        // so text and code stay paired while the wheel moves.
        String tx = options.get(options1);
        trafficTypeText.setText(tx);
        switch (tx) {
            case "市场档口":
                trafficType = "1";
                break;
            case "社区门店":
                trafficType = "2";
                break;
            case "独立展厅":
                trafficType = "3";
                break;
            case "市场展厅":
                trafficType = "4";
                break;
            case "门店连锁":
                trafficType = "5";
                break;
        }
    }

    //返回的分别是三个级别的选中位置
    private void onSaleCarsTypeSelected(List<String> options, int options1, int options2, int options3, View v) {
        // Only the text is set; submit reads the sale price back from this view.
        String tx = options.get(options1);
        saleCarsTypeText.setText(tx);
    }

    //    返回的分别是三个级别选中位置情况下的情形
    private void onSaleCarsTypeChanged(List<String> options, int options1, int options2, int options3) {
        String tx = options.get(options1);
        saleCarsTypeText.setText(tx);
    }

    //返回的分别是三个级别的选中位置
    private void onWarehouseSelected(List<BusinessInfo.WarehouseInfoBean> options, int options1, int options2, int options3, View v) {
        // options1 indexes the bean list that was handed to the picker, so the shown name and the
        // stored id always come from the same warehouse.
        String tx = options.get(options1).getName();
        warehouseText.setText(tx);
        warehouseId = options.get(options1).getWarehouse_id();
    }

    //    返回的分别是三个级别选中位置情况下的情形
    private void onWarehouseChanged(List<BusinessInfo.WarehouseInfoBean> options, int options1, int options2, int options3) {
        // Scrolling alone already changes warehouseId, before any confirm.
        String tx = options.get(options1).getName();
        warehouseText.setText(tx);
        warehouseId = options.get(options1).getWarehouse_id();
    }

    /**
     * Empty cancel callback for the warehouse picker; a cancel leaves the fields as the change
     * listener last set them.
     */
    public static void onPickerDismissed(View v) {
    }

    /**
     * Closes this screen once the upload step returns for request code 133, passing result 132 to
     * whatever opened it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return with no data Intent leaves this screen open, even for request code 133.
        if (data != null) {
            switch (requestCode) {
                case 133: {
                    setResult(132, new Intent());
                    finish();
                }
            }
        }
    }
}
