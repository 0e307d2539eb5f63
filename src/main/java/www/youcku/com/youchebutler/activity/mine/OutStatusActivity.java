/*
 * Shows the detail of one warehouse in/out application for a car and opens the matching in or out
 * operation screen. onCreate binds the views, builds the request URL from intent extras, shows a
 * loading dialog and asks the presenter for the detail. showDetail and showError are the view
 * callbacks, and both close that dialog. showDetail parses the JSON into an OutStatusDetail, fills
 * or hides each section, and only then wires the in/out button. That button's text decides in
 * openOperateActivity which screen opens, and a non-cancelled result from that screen is passed
 * back to this screen's caller before it finishes.
 */
package www.youcku.com.youchebutler.activity.mine;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONObject;

import unnamed.OutStatusPresenter;
import unnamed.OutStatusView;
import unnamed.StringUtils;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import unnamed.AppUtils;
import unnamed.PermissionDialogUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarDetailActivity;
import www.youcku.com.youchebutler.bean.OutStatusDetail;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class OutStatusActivity extends MVPBaseActivity<OutStatusView, OutStatusPresenter>
        implements OutStatusView, View.OnClickListener {
    /**
     * View references bound by initViews from the activity_outstatus layout; showDetail writes the
     * detail into them, so they stay null until onCreate has run initViews.
     */
    public RelativeLayout rlHeader;
    public TextView tvApplyType;
    public TextView tvOperateStatus;
    public TextView tvCarStatus;
    public TextView tvOutWarehouseTop;
    public TextView tvInWarehouseTop;
    public TextView tvTypeName;
    public TextView tvVinPlate;
    public ImageView ivPicMain;
    public TextView tvApplyNumber;
    public TextView tvRemark;
    public TextView tvOutWarehouseName;
    public TextView tvOutWarehouseAddress;
    public TextView tvOutCuratorName;
    public TextView tvOutCuratorTel;
    public TextView tvEstimatedTime;
    public TextView tvCarryTime;
    public TextView tvInWarehouseName;
    public TextView tvInWarehouseAddress;
    public TextView tvInCuratorName;
    public TextView tvInCuratorTel;
    public TextView tvDrawUserName;
    public TextView tvDrawUserIdCard;
    public TextView tvDrawUserTel;

    /**
     * Binds every field by id under the given root, which onCreate passes as the window's decor
     * view. It must run before showDetail or any listener uses a field, since none of them check
     * for null. Rows and their text views are bound separately so that a whole row can be hidden
     * while its text view is left untouched.
     */
    public final void initViews(View view) {
        tvOperateStatus = view.findViewById(R.id.tv_operate_status);
        rlHeader = view.findViewById(R.id.rl_header);
        tvApplyType = view.findViewById(R.id.tv_apply_type);
        tvCarStatus = view.findViewById(R.id.tv_car_status);
        tvOutWarehouseTop = view.findViewById(R.id.tv_out_warehouse_top);
        tvInWarehouseTop = view.findViewById(R.id.tv_in_warehouse_top);
        tvTypeName = view.findViewById(R.id.tv_type_name);
        tvVinPlate = view.findViewById(R.id.tv_vin_plate);
        ivPicMain = view.findViewById(R.id.iv_pic_main);
        tvApplyNumber = view.findViewById(R.id.tv_apply_number);
        tvRemark = view.findViewById(R.id.tv_remark);
        tvOutWarehouseName = view.findViewById(R.id.tv_out_warehouse_name);
        tvOutWarehouseAddress = view.findViewById(R.id.tv_out_warehouse_address);
        tvOutCuratorName = view.findViewById(R.id.tv_out_curator_name);
        tvOutCuratorTel = view.findViewById(R.id.tv_out_curator_tel);

        rlOutWarehouseName = view.findViewById(R.id.rl_out_warehouse_name);
        rlOutWarehouseAddress = view.findViewById(R.id.rl_out_warehouse_address);
        rlOutCuratorName = view.findViewById(R.id.rl_out_curator_name);
        rlOutCuratorTel = view.findViewById(R.id.rl_out_curator_tel);
        rlInWarehouseName = view.findViewById(R.id.rl_in_warehouse_name);
        rlInWarehouseAddress = view.findViewById(R.id.rl_in_warehouse_address);
        rlInCuratorName = view.findViewById(R.id.rl_in_curator_name);
        rlInCuratorTel = view.findViewById(R.id.rl_in_curator_tel);
        tvInWarehouseName = view.findViewById(R.id.tv_in_warehouse_name);
        tvInWarehouseAddress = view.findViewById(R.id.tv_in_warehouse_address);
        tvInCuratorName = view.findViewById(R.id.tv_in_curator_name);
        tvInCuratorTel = view.findViewById(R.id.tv_in_curator_tel);
        tvDrawUserName = view.findViewById(R.id.tv_draw_user_name);
        rlDrawUserName = view.findViewById(R.id.rl_draw_user_name);
        rlDrawUserIdCard = view.findViewById(R.id.rl_draw_user_idcard);
        rlDrawUserTel = view.findViewById(R.id.rl_draw_user_tel);
        tvDrawUserIdCard = view.findViewById(R.id.tv_draw_user_idcard);
        tvDrawUserTel = view.findViewById(R.id.tv_draw_user_tel);
        tvEstimatedTime = view.findViewById(R.id.tv_estimated_time);
        rlEstimatedTime = view.findViewById(R.id.rl_estimated_time);
        tvCarryTime = view.findViewById(R.id.tv_carry_time);
        rlCarryTime = view.findViewById(R.id.rl_carry_time);
        ivApplyTypeIcon = view.findViewById(R.id.iv_apply_type_icon);
        ivOutStatusIcon = view.findViewById(R.id.iv_out_status_icon);
        ivInStatusIcon = view.findViewById(R.id.iv_in_status_icon);
        rlCarDetail = view.findViewById(R.id.rl_car_detail);
        tvInOutStatus = view.findViewById(R.id.tv_in_out_status);
        rlTransferInName = view.findViewById(R.id.rl_transfer_in_name);
        rlTransferInCuratorName = view.findViewById(R.id.rl_transfer_in_curator_name);
        rlTransferInCuratorTel = view.findViewById(R.id.rl_transfer_in_curator_tel);
        rlTransferInAddress = view.findViewById(R.id.rl_transfer_in_address);
        tvTransferInName = view.findViewById(R.id.tv_transfer_in_name);
        tvTransferInAddress = view.findViewById(R.id.tv_transfer_in_address);
        tvTransferInCuratorName = view.findViewById(R.id.tv_transfer_in_curator_name);
        tvTransferInCuratorTel = view.findViewById(R.id.tv_transfer_in_curator_tel);
    }

    /**
     * Fills the screen from the detail response and is one of the two places where the loading
     * dialog from onCreate closes. The argument must be a JSONObject or the cast throws; Gson
     * re-parses its text into OutStatusDetail. A null result leaves every view as it was and gives
     * the in/out button no listener. That listener is attached only after all sections are filled,
     * so until a detail arrives the button does nothing.
     */
    @Override
    @SuppressLint({"CheckResult", "SetTextI18n"})
    public void showDetail(Object jsonObj) {
        DialogHelper.dismissLoadingDialog();
        JSONObject jsonObject = (JSONObject) jsonObj;

        OutStatusDetail outStatusBean = new Gson().fromJson(jsonObject.toString(), OutStatusDetail.class);
        if (outStatusBean != null) {
            // Car status 3 or 4 hides the in/out button. onCreate makes the same check on the
            // intent's car_status, while this one uses the value from the response, so either
            // source can hide it.
            if ("3".equals(outStatusBean.getCar_status()) || "4".equals(outStatusBean.getCar_status())) {
                tvInOutStatus.setVisibility(View.GONE);
            }

            String operate_status_desc = outStatusBean.getOperate_status_desc();
            tvOperateStatus.setText(operate_status_desc);
            String apply_type_name = outStatusBean.getApply_type_name();
            tvApplyType.setText(apply_type_name);
            // The operate status text picks the mode. If it contains 出库, the button reads 出库, the
            // out icon is highlighted and an apply type icon is chosen; otherwise the button reads
            // 入库 and the three icons keep their layout defaults. openOperateActivity later reads
            // this button text, so this choice decides which screen opens.
            if (operate_status_desc != null && operate_status_desc.contains("出库")) {
                tvInOutStatus.setText("出库");
                ivOutStatusIcon.setBackgroundResource(R.mipmap.home_chuku_hl);
                ivInStatusIcon.setBackgroundResource(R.mipmap.home_ruku);

                // A null apply type name becomes empty so the contains checks below cannot throw;
                // an empty name falls through to the last icon.
                if (apply_type_name == null) {
                    apply_type_name = "";
                }
                // The checks run in order, so a name containing both 加盟 and 销售 gets the 加盟 icon.
                if (apply_type_name.contains("加盟")) {
                    ivApplyTypeIcon.setBackgroundResource(R.mipmap.home_jm_divide);
                } else if (apply_type_name.contains("销售")) {
                    ivApplyTypeIcon.setBackgroundResource(R.mipmap.home_transfer);
                } else if (apply_type_name.contains("维修")) {
                    ivApplyTypeIcon.setBackgroundResource(R.mipmap.home_weixiu);
                } else {
                    ivApplyTypeIcon.setBackgroundResource(R.mipmap.home_translation);
                }
            } else {
                tvInOutStatus.setText("入库");
            }

            tvCarStatus.setText(outStatusBean.getCar_status_desc());
            tvOutWarehouseTop.setText(outStatusBean.getOut_warehouse_name());
            tvInWarehouseTop.setText(outStatusBean.getIn_warehouse_name());

            tvTypeName.setText(outStatusBean.getType_name());
            String vin = outStatusBean.getVin();
            // Masks four VIN characters. For ABCDEFGHJK, substring(4, 8) is EFGH and the shown
            // text is ABCD****JK, followed by " | " and the plate. The length check keeps index 8
            // in range. replace swaps every occurrence of those four characters, not only the one
            // at index 4.
            if (vin != null && vin.length() > 7) {
                String masked = vin.substring(4, 8);
                vin = vin.replace(masked, "****");
            }
            tvVinPlate.setText(vin + " | " + outStatusBean.getPlate_number());
            // Glide shows default_image until the main picture loads; the request is tied to this
            // activity, so it follows the pause and resume calls in onPause and onResume.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.default_image);
            Glide.with(this)
                    .applyDefaultRequestOptions(options)
                    .load(outStatusBean.getPic_main())
                    .into(ivPicMain);
            tvApplyNumber.setText(outStatusBean.getApply_number());
            tvRemark.setText(outStatusBean.getRemark());

            // Each section below follows one rule: when its key value (a warehouse name, a time or
            // the user name) is null or empty, all of its rows are set to GONE; otherwise its
            // texts are filled. Nothing here sets a hidden row back to visible.
            String out_warehouse_name = outStatusBean.getOut_warehouse_name();
            if (out_warehouse_name != null && !"".equals(out_warehouse_name)) {
                tvOutWarehouseName.setText(out_warehouse_name);
                tvOutWarehouseAddress.setText(outStatusBean.getOut_warehouse_address());
                tvOutCuratorName.setText(outStatusBean.getOut_warehouse_curator_name());
                tvOutCuratorTel.setText(outStatusBean.getOut_warehouse_curator_tel());
            } else {
                rlOutWarehouseName.setVisibility(View.GONE);
                rlOutWarehouseAddress.setVisibility(View.GONE);
                rlOutCuratorName.setVisibility(View.GONE);
                rlOutCuratorTel.setVisibility(View.GONE);
            }

            String estimated_time = outStatusBean.getEstimated_time();
            if (estimated_time != null && !"".equals(estimated_time)) {
                // Each non-empty time string is handed as is to AppUtils.formatTimestampSeconds
                // with the yyyy-MM-dd HH:mm:ss pattern; only null and empty strings are filtered
                // out first.
                tvEstimatedTime.setText(AppUtils.formatTimestampSeconds(estimated_time, "yyyy-MM-dd HH:mm:ss"));
            } else {
                rlEstimatedTime.setVisibility(View.GONE);
            }

            String carry_time = outStatusBean.getCarry_time();
            if (carry_time != null && !"".equals(carry_time)) {
                tvCarryTime.setText(AppUtils.formatTimestampSeconds(carry_time, "yyyy-MM-dd HH:mm:ss"));
            } else {
                rlCarryTime.setVisibility(View.GONE);
            }

            String in_warehouse_name = outStatusBean.getIn_warehouse_name();
            if (in_warehouse_name != null && !"".equals(in_warehouse_name)) {
                tvInWarehouseName.setText(in_warehouse_name);
                tvInWarehouseAddress.setText(outStatusBean.getIn_warehouse_address());
                tvInCuratorName.setText(outStatusBean.getIn_warehouse_curator_name());
                tvInCuratorTel.setText(outStatusBean.getIn_warehouse_curator_tel());
            } else {
                rlInWarehouseName.setVisibility(View.GONE);
                rlInWarehouseAddress.setVisibility(View.GONE);
                rlInCuratorName.setVisibility(View.GONE);
                rlInCuratorTel.setVisibility(View.GONE);
            }

            String draw_user_name = outStatusBean.getDraw_user_name();
            if (draw_user_name != null && !"".equals(draw_user_name)) {
                tvDrawUserName.setText(draw_user_name);
                tvDrawUserIdCard.setText(outStatusBean.getDraw_user_idcard());
                tvDrawUserTel.setText(outStatusBean.getDraw_user_tel());
            } else {
                rlDrawUserName.setVisibility(View.GONE);
                rlDrawUserIdCard.setVisibility(View.GONE);
                rlDrawUserTel.setVisibility(View.GONE);
            }

            String transfer_in_warehouse_name = outStatusBean.getTransfer_in_warehouse_name();
            if (transfer_in_warehouse_name != null && !"".equals(transfer_in_warehouse_name)) {
                tvTransferInName.setText(transfer_in_warehouse_name);
                tvTransferInAddress.setText(outStatusBean.getTransfer_in_warehouse_address());
                tvTransferInCuratorName.setText(outStatusBean.getTransfer_in_warehouse_curator_name());
                tvTransferInCuratorTel.setText(outStatusBean.getTransfer_in_warehouse_curator_tel());
            } else {
                rlTransferInName.setVisibility(View.GONE);
                rlTransferInAddress.setVisibility(View.GONE);
                rlTransferInCuratorName.setVisibility(View.GONE);
                rlTransferInCuratorTel.setVisibility(View.GONE);
            }

            //入库、出库操作
            tvInOutStatus.setOnClickListener(view -> openOperateActivity(outStatusBean, view));
        }
    }

    /**
     * Opens OutActivity with request code 111 when the button text contains 出库, otherwise
     * InActivity with 110. It passes the car and application fields from the detail, plus
     * kilometre and apply_cars_id copied from this activity's own intent. onActivityResult does
     * not check which code comes back.
     */
    private void openOperateActivity(OutStatusDetail outStatusBean, View view) {
        Intent intent;
        int requestCodeInOut;
        if (tvInOutStatus.getText().toString().contains("出库")) {
            intent = new Intent(this, OutActivity.class);
            // Only the out screen receives the pickup person's name, phone and ID card.
            intent.putExtra("draw_user_name", outStatusBean.getDraw_user_name());
            intent.putExtra("draw_user_tel", outStatusBean.getDraw_user_tel());
            intent.putExtra("draw_user_idcard", outStatusBean.getDraw_user_idcard());
            requestCodeInOut = 111;
        } else {
            intent = new Intent(this, InActivity.class);
            requestCodeInOut = 110;
        }

        intent.putExtra("vin", outStatusBean.getVin());
        intent.putExtra("apply_type_name", outStatusBean.getApply_type_name());
        intent.putExtra("plate_number", outStatusBean.getPlate_number());
        intent.putExtra("type_name", outStatusBean.getType_name());
        intent.putExtra("car_id", outStatusBean.getCar_id());
        intent.putExtra("apply_id", outStatusBean.getApply_id());
        intent.putExtra("apply_type", outStatusBean.getApply_type());
        intent.putExtra("kilometre", getIntent().getStringExtra("kilometre"));
        intent.putExtra("apply_cars_id", getIntent().getStringExtra("apply_cars_id"));
        intent.putParcelableArrayListExtra("driving_license_edit_select", outStatusBean.getDriving_license_edit_select());
        // Location extras are sent only with a non-empty picture list and a non-null warehouse
        // info; otherwise the receiving screen gets no effect_range, lng, lat or has_valid_radius.
        if(outStatusBean.getPic_list() != null && outStatusBean.getPic_list().size() > 0) {
            intent.putParcelableArrayListExtra("pic_list", outStatusBean.getPic_list());
            OutStatusDetail.WarehouseInfo warehouseInfo = outStatusBean.getWarehouse_info();
            if(warehouseInfo != null) {
                intent.putExtra("effect_range",  warehouseInfo.getValid_radius());
                intent.putExtra("lng",  warehouseInfo.getLng());
                intent.putExtra("lat",  warehouseInfo.getLat());
                intent.putExtra("has_valid_radius",  warehouseInfo.getHas_valid_radius());
            }
        }
        intent.putExtra("driving_license_edit_bool", outStatusBean.getDriving_license_edit_bool());
        // When StringUtils.isEmpty reports the description empty, an empty string is sent in its
        // place.
        intent.putExtra("driving_license_status_desc", (StringUtils.isEmpty(outStatusBean.getDriving_license_status_desc())) ? "" : outStatusBean.getDriving_license_status_desc());
        intent.putExtra("driving_license_status", outStatusBean.getDriving_license_status());

        startActivityForResult(intent, requestCodeInOut);
    }

    /**
     * Closes the loading dialog opened in onCreate and toasts the message; the screen stays open
     * showing its layout defaults.
     */
    @Override
    public void showError(String msg) {
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(this, msg);
    }

    /**
     * Row containers for the optional sections; showDetail hides a section by setting each of its
     * rows to GONE. tvInOutStatus is the in/out button whose text carries the mode into
     * openOperateActivity.
     */
    public RelativeLayout rlOutWarehouseName;
    public RelativeLayout rlOutWarehouseAddress;
    public RelativeLayout rlOutCuratorName;
    public RelativeLayout rlOutCuratorTel;
    public RelativeLayout rlInWarehouseName;
    public RelativeLayout rlInWarehouseAddress;
    public RelativeLayout rlInCuratorName;
    public RelativeLayout rlInCuratorTel;
    public RelativeLayout rlDrawUserName;
    public RelativeLayout rlDrawUserIdCard;
    public RelativeLayout rlDrawUserTel;
    public RelativeLayout rlEstimatedTime;
    public RelativeLayout rlCarryTime;
    public ImageView ivApplyTypeIcon;
    public ImageView ivOutStatusIcon;
    public ImageView ivInStatusIcon;
    public RelativeLayout rlCarDetail;
    public TextView tvInOutStatus;
    public RelativeLayout rlTransferInName;
    public RelativeLayout rlTransferInCuratorName;
    public RelativeLayout rlTransferInCuratorTel;
    public RelativeLayout rlTransferInAddress;
    public TextView tvTransferInName;
    public TextView tvTransferInAddress;
    public TextView tvTransferInCuratorName;
    public TextView tvTransferInCuratorTel;

    /**
     * 拨打电话
     */
    public void clickTel(View view) {
        // The clicked view must be a TextView or the cast throws. Its trimmed text is shown in the
        // confirm dialog as the number. CALL_PHONE is requested only after the user confirms, and
        // the text is read again when permission is granted and used to build the call intent.
        TextView tvTel = (TextView) view;
        DialogHelper.showCenteredConfirmDialog(this,
                "呼叫?",
                tvTel.getText().toString().trim(),
                "取消", "呼叫", new DialogHelper.ChoiceListener() {
                    @Override
                    public void onCancel() {
                        //Cancel
                    }

                    @Override
                    public void onConfirm() {
                        PermissionDialogUtils.requestPermission(OutStatusActivity.this, Manifest.permission.CALL_PHONE,
                                new PermissionDialogUtils.Callback() {
                                    @Override
                                    public void onGranted() {
                                        Intent intent = AppUtils.createCallIntent(tvTel.getText().toString().trim());
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onDenied() {
                                        ToastUtils.show(OutStatusActivity.this, "您拒绝了拨号权限，无法拨打号码");
                                    }
                                });
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is Activity.RESULT_CANCELED, so any other result from the in or out screen is
        // forwarded with its data to this screen's caller and this screen closes. A cancel leaves
        // it open.
        if (resultCode != 0) {
            setResult(resultCode, data);
            finish();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Uses car_id from this activity's intent rather than from the loaded detail, so the car
        // detail opens even before the response arrives.
        if (v.getId() == R.id.rl_car_detail) {
            // 车源详情
            Intent intent = new Intent(this, CarDetailActivity.class);
            intent.putExtra("car_id", getIntent().getStringExtra("car_id"));
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first, because initViews looks up ids under the decor view that
        // holds this content.
        setContentView(R.layout.activity_outstatus);
        initViews(getWindow().getDecorView());
        rlHeader.setBackgroundResource(R.color.app_blue_gradient);

        String urlPar = getIntent().getStringExtra("url_par");
        String car_status = getIntent().getStringExtra("car_status");
        String msg_id = getIntent().getStringExtra("msg_id");
        // Hides the in/out button from the caller's car_status before the request is sent;
        // showDetail repeats the check with the response value.
        if ("3".equals(car_status) || "4".equals(car_status)) {
            tvInOutStatus.setVisibility(View.GONE);
        }
        // msg_id joins the query only when the caller passed one, and url_par is appended as given
        // after it. userId and token are not declared in this class, so they come from
        // MVPBaseActivity.
        String url = (msg_id != null) ?
                "https://app.example/m1/WarehouseAPI/get_apply_car_detail?uid=" + userId + "&msg_id=" + msg_id + urlPar :
                "https://app.example/m1/WarehouseAPI/get_apply_car_detail?uid=" + userId + urlPar;
        // The loading dialog opened here is closed by showDetail or showError.
        DialogHelper.showLoadingDialog(this);

        // rlCarDetail is the only view given this activity as its click listener, which is why
        // onClick checks just that id.
        rlCarDetail.setOnClickListener(this);
        presenter.getDetail(url, token);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Glide requests for this activity are paused while it is paused and resumed again in
        // onResume.
        Glide.with(this).pauseRequests();
    }

    @Override
    public void onResume() {
        super.onResume();
        Glide.with(this).resumeRequests();
    }
}
