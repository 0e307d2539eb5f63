/*
 * Shows one batch alliance contract, fetched by contract number, and lets the user resubmit its
 * express details or open an edit screen to upload again. onCreate binds the views, sets up the
 * two picture lists and the click listeners, and then asks the presenter for the contract. The
 * reply arrives in onSubmitContractResult, which parses it into the bean field and fills the
 * screen through fillContractData. The contract's numeric status decides which time and reason
 * rows appear, the action button's label, and whether the express fields are locked. onClick
 * branches on that label: one path posts the express fields through submitExpress, with the reply
 * in onLoadContractResult; the other starts BatchAllianceContractEditActivity.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.AuthorizationContractPresenter;
import unnamed.AuthorizationContractView;
import unnamed.DialogHelper;
import unnamed.KeyboardUtil;
import unnamed.Logger;
import unnamed.AmountUtils;
import unnamed.ClipboardUtil;
import unnamed.LinearLayoutConfig;
import unnamed.OptionsPicker;
import unnamed.StringUtils;
import unnamed.TimePickerBuilder;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.ContractItemPicAdapter;
import www.youcku.com.youchebutler.bean.BatchAllianceContractShowBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class BatchAllianceShowActivity extends MVPBaseActivity<AuthorizationContractView, AuthorizationContractPresenter>
        implements View.OnClickListener, AuthorizationContractView {
    public TextView titleText;
    public TextView statusText;
    public TextView addTimeText;
    public TextView expiredTimeText;
    public RelativeLayout expiredLayout;
    public TextView reviewTimeText;
    public RelativeLayout reviewLayout;
    public TextView invalidReasonText;
    public RelativeLayout invalidReasonLayout;
    public TextView invalidTimeText;
    public RelativeLayout invalidTimeLayout;
    public TextView reviewInvalidTimeText;
    public RelativeLayout reviewInvalidLayout;
    public TextView leagueFeeText;
    public TextView creditAmountText;
    public TextView carsRangeText;
    public TextView remarkText;
    public EditText expressNameEdit;
    public EditText expressNoEdit;
    public EditText acceptNameEdit;
    public TextView arriveTimeText;
    public TextView actionButton;

    //批盟合同图片 扫描件 滚动列表
    public View picContainer;
    public View scanContainer;
    public RecyclerView contractPicRecycler;
    public RecyclerView scanRecycler;

    /**
     * Parsed contract reply. It stays null until a reply with status 200 has been parsed, so
     * onClick checks it for null before reading the status.
     */
    public BatchAllianceContractShowBean bean;
    /**
     * Read once from the organ_id extra in onCreate. submitExpress refuses to post while it is
     * empty, and onClick forwards it to the edit screen.
     */
    public String organId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.batch_show_xml);

        // The views must be bound before titleText is set and before listeners are attached. The
        // contract request goes out last so that its reply, which writes into these views, never
        // finds them unbound.
        bindViews(getWindow().getDecorView());
        KeyboardUtil.hideKeyboard(this);
        KeyboardUtil.hideKeyboard(this);

        titleText.setText("批盟合同详情");
        organId = getIntent().getStringExtra("organ_id");

        initPicRecyclers();
        bindClickListeners();
        loadContractUrl();
    }

    /**
     * Looks up each field from the given root. The two picture lists are bound separately in
     * initPicRecyclers. expiredTimeText (b_invalid_time) is used for status 4, while
     * invalidTimeText (b_invalid_time_2) is used for status 5.
     */
    public final void bindViews(View v) {
        titleText = v.findViewById(R.id.title);
        statusText = v.findViewById(R.id.show_status);
        addTimeText = v.findViewById(R.id.commissioned_comtract_ADD_TIME);
        expiredTimeText = v.findViewById(R.id.b_invalid_time);
        expiredLayout = v.findViewById(R.id.ll_b_invalid_time_layout);

        reviewTimeText = v.findViewById(R.id.b_review_time);
        reviewLayout = v.findViewById(R.id.ll_b_review_time_layout);

        invalidReasonText = v.findViewById(R.id.b_invalid_reason);
        invalidReasonLayout = v.findViewById(R.id.ll_b_invalid_reason_layout);

        invalidTimeText = v.findViewById(R.id.b_invalid_time_2);
        invalidTimeLayout = v.findViewById(R.id.ll_b_invalid_time_layout_2);

        leagueFeeText = v.findViewById(R.id.b_league_fee);
        creditAmountText = v.findViewById(R.id.b_credit_amount);
        carsRangeText = v.findViewById(R.id.b_cars);
        remarkText = v.findViewById(R.id.b_remark);

        expressNameEdit = v.findViewById(R.id.express_name_edt);
        expressNoEdit = v.findViewById(R.id.express_no_edt);
        acceptNameEdit = v.findViewById(R.id.accept_name_edt);
        arriveTimeText = v.findViewById(R.id.express_arrive_time_txt);

        reviewInvalidTimeText = v.findViewById(R.id.b_review_invalid_time);
        reviewInvalidLayout = v.findViewById(R.id.ll_b_review_invalid_time_layout);

        actionButton = v.findViewById(R.id.action_btn);
    }

    /**
     * 初始化图片列表和扫描列表
     */
    public final void initPicRecyclers() {
        picContainer = findViewById(R.id.loan_log_pic_list);
        scanContainer = findViewById(R.id.loan_log_scan_list);
        // Both containers include the same layout, so real_rv_pictures and real_practices_title
        // are looked up inside each container. Looking them up on the activity would return one of
        // the two views for both lists.
        contractPicRecycler = picContainer.findViewById(R.id.real_rv_pictures);
        scanRecycler = scanContainer.findViewById(R.id.real_rv_pictures);

        TextView picTitle = picContainer.findViewById(R.id.real_practices_title);
        TextView scanTitle = scanContainer.findViewById(R.id.real_practices_title);

        picTitle.setText("批盟合同图片");
        scanTitle.setText("批盟合同扫描件");
    }

    /**
     * 绑定点击监听器
     */
    public final void bindClickListeners() {
        actionButton.setOnClickListener(this);
        arriveTimeText.setOnClickListener(this);
    }

    /**
     * 加载合同URL
     */
    public final void loadContractUrl() {
        String contractNumber = getIntent().getStringExtra("contract_number");
        // Without a contract number no request is made, so onSubmitContractResult never runs and the
        // screen stays unfilled.
        if (StringUtils.isNotEmpty(contractNumber)) {
            // The uid and contract number are appended as query parameters. The reply is delivered
            // to onSubmitContractResult.
            String url = "https://www.carhub.example/Youcarm1/OfflineDoc/offline_batch_organ_contract?uid="
                    + userId + "&contract_number=" + contractNumber;
            presenter.submitContract(url);
        } else {
            ToastUtils.show(this, "合同编号为空，合同信息获取失败");
        }
    }

    /**
     * 显示日期选择器
     *
     * @param targetView 目标TextView
     * @param type       非0时可选的结束日期延后三个月
     */
    public final void showDatePicker(TextView targetView, int type) {
        // This reads the organ_id extra again rather than the organId field; both come from the
        // same intent. When it is empty, the picker never opens.
        if (StringUtils.isEmpty(getIntent().getStringExtra("organ_id"))) {
            ToastUtils.show(this, "商家organ_id获取失败");
            return;
        }

        // A one-element array lets the lambdas below record the confirmed date, since lambdas can
        // only capture effectively final locals.
        Date[] selectedDate = {null};
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Calendar months are zero-based, so (2010, 1, 1) is 1 February 2010. This is the earliest
        // selectable day.
        startDate.set(2010, 1, 1);

        Calendar endDate = Calendar.getInstance();
        // Any non-zero type moves the latest selectable day three months past now. onClick passes
        // 3, but only the non-zero flag matters, not the value.
        if (type != 0) {
            endDate.add(Calendar.MONTH, 3);
        }
        endDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        // Only the year, month and day wheels are shown. While scrolling, the change listener
        // writes each date into targetView. Confirming writes the date and stores it in
        // selectedDate. Cancelling puts back the last confirmed date if there is one; otherwise
        // the last scrolled value stays in the field.
        OptionsPicker datePicker = new TimePickerBuilder(this, (date, v) -> onDatePicked(targetView, selectedDate, date, v))
                .setTimeSelectChangeListener(date -> showDateText(targetView, date))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .isCyclic(true)
                .setDividerColor(Color.parseColor("#3E90FF"))
                .setTextColorCenter(Color.parseColor("#3E90FF"))
                .setTextColorOut(Color.WHITE)
                .setBgColor(Color.parseColor("#F9F9F9"))
                .setRangDate(startDate, endDate)
                .setDate(currentDate)
                .addOnCancelClickListener(v -> applySelectedDate(selectedDate, targetView, v))
                .build();

        // The bottom-anchored, full-width layout and the window animation are applied only when
        // the picker provides a dialog. Otherwise it is shown with its defaults.
        Dialog dialog = datePicker.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            datePicker.getDialogContainer().setLayoutParams(params);
            datePicker.getDialogContainer().setBackgroundColor(Color.WHITE);
            datePicker.getDialogContainer().setPadding(25, 0, 25, 0);

            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.dialogWindowAnim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.1f);
            }
        }
        datePicker.show();
    }

    /**
     * Writes the confirmed date and keeps it in slot 0, so that a later cancel in this same picker
     * can restore it.
     */
    public static void onDatePicked(TextView targetView, Date[] selectedDate, Date date, View v) {
        targetView.setText(AppUtils.formatDate(date));
        selectedDate[0] = date;
    }

    public static void showDateText(TextView targetView, Date date) {
        targetView.setText(AppUtils.formatDate(date));
    }

    /**
     * When nothing has been confirmed yet, the text is left as the scroll listener last wrote it.
     */
    public static void applySelectedDate(Date[] selectedDate, TextView targetView, View v) {
        if (selectedDate[0] != null) {
            targetView.setText(AppUtils.formatDate(selectedDate[0]));
        }
    }

    @Override
    public void onSubmitContractResult(int tag, Object response) {
        DialogHelper.dismissLoadingDialog();
        // Both the transport tag and the body's status must be 200. A body with another status
        // shows its msg. Tag 404 shows the response text, and any other tag is ignored silently.
        if (tag == 200) {
            try {
                JSONObject obj = (JSONObject) response;
                if (obj.getInt("status") == 200) {
                    // bean is assigned before filling. If fillContractData throws partway, onClick
                    // still sees the parsed contract.
                    bean = new Gson().fromJson(obj.toString(), BatchAllianceContractShowBean.class);
                    fillContractData(bean);
                } else {
                    ToastUtils.show(this, obj.getString("msg"));
                }
            } catch (Exception e) {
                // This catches a cast failure, missing status or msg keys, and exceptions thrown
                // by fillContractData's unguarded part. All of these are only logged.
                e.printStackTrace();
                Logger.error("BatchAllianceShowActivityddddddd", e.getMessage() + ">>>>>>>>>>>");
            }
        } else if (tag == 404) {
            ToastUtils.show(this, response.toString());
        }
    }

    /**
     * 填充合同数据到UI
     */
    @SuppressLint("SetTextI18n")
    public final void fillContractData(BatchAllianceContractShowBean contractBean) {
        List<String> contractPicList = new ArrayList<>();
        List<String> scanFileList = new ArrayList<>();
        // This read, and both image lists, run outside the try below. A missing data or contract
        // object therefore throws out to onSubmitContractResult's catch, which only logs it. No toast is
        // shown in that case.
        int status = contractBean.getData().getContract().getStatus();

        // 图片列表
        BatchAllianceContractShowBean.DataBean.DocUrl1Bean picLinks = contractBean.getData().getDoc_url_1();
        // When doc_url_1 exists, the list holds its non-null documents in order 1 to 5. It can be
        // empty, and the container is still left as it is. The adapter's last argument is 1 here
        // and 2 for scans.
        if (picLinks != null) {
            if (picLinks.getDoc_1() != null) contractPicList.add(picLinks.getDoc_1());
            if (picLinks.getDoc_2() != null) contractPicList.add(picLinks.getDoc_2());
            if (picLinks.getDoc_3() != null) contractPicList.add(picLinks.getDoc_3());
            if (picLinks.getDoc_4() != null) contractPicList.add(picLinks.getDoc_4());
            if (picLinks.getDoc_5() != null) contractPicList.add(picLinks.getDoc_5());
            while (contractPicList.remove(null)) ;
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false);
            contractPicRecycler.setLayoutManager(layoutManager);
            ContractItemPicAdapter adapter = new ContractItemPicAdapter(this, new LinearLayoutConfig(), contractPicList, 1);
            contractPicRecycler.setAdapter(adapter);
        } else {
            picContainer.setVisibility(View.GONE);
        }

        // 扫描文件列表
        BatchAllianceContractShowBean.DataBean.DocUrl2Bean scanLinks = contractBean.getData().getDoc_url_2();
        if (scanLinks != null && (scanLinks.getDoc_1() != null || scanLinks.getDoc_2() != null ||
                (scanLinks.getDoc_3() != null && scanLinks.getDoc_4() != null && scanLinks.getDoc_5() != null))) {
            if (scanLinks.getDoc_1() != null) scanFileList.add(scanLinks.getDoc_1());
            if (scanLinks.getDoc_2() != null) scanFileList.add(scanLinks.getDoc_2());
            if (scanLinks.getDoc_3() != null) scanFileList.add(scanLinks.getDoc_3());
            if (scanLinks.getDoc_4() != null) scanFileList.add(scanLinks.getDoc_4());
            if (scanLinks.getDoc_5() != null) scanFileList.add(scanLinks.getDoc_5());
            while (scanFileList.remove(null)) ;
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false);
            scanRecycler.setLayoutManager(layoutManager);
            ContractItemPicAdapter adapter = new ContractItemPicAdapter(this, new LinearLayoutConfig(), scanFileList, 2);
            scanRecycler.setAdapter(adapter);
            scanContainer.setVisibility(View.VISIBLE);
        } else {
            scanContainer.setVisibility(View.GONE);
        }

        // 主要信息和快递
        try {
            // The contract is read again inside the try; status was taken from it before the image
            // lists were built.
            BatchAllianceContractShowBean.DataBean.ContractBean contract = contractBean.getData().getContract();
            statusText.setText(contract.getStatus_show());

            // The colour is chosen by an exact match on the status text. Any other text, including
            // empty, gets the grey default.
            if (StringUtils.isNotEmpty(contract.getStatus_show()) && "已生效".equals(contract.getStatus_show())) {
                statusText.setTextColor(Color.parseColor("#54C89B"));
            } else if (StringUtils.isNotEmpty(contract.getStatus_show()) && "待审核".equals(contract.getStatus_show())) {
                statusText.setTextColor(Color.parseColor("#3E90FF"));
            } else {
                statusText.setTextColor(Color.parseColor("#666666"));
            }

            // add_time is a seconds timestamp. When it is empty, the text keeps its layout
            // default.
            if (!AmountUtils.isEmpty(contract.getAdd_time())) {
                addTimeText.setText(AppUtils.formatTimestampSeconds(contract.getAdd_time(), null));
            }

            // Cases 0 and 1 only set the button. Case 2 adds the review and review-invalid rows.
            // Case 3 adds the same rows, labels the button "重新上传" and locks the express fields.
            // Case 4 uses expiredTimeText, and case 5 uses the invalid time and reason. Any other
            // status leaves the button and rows at their layout defaults.
            switch (status) {
                case 0:
                case 1:
                    actionButton.setText("修改快递信息");
                    actionButton.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    if (StringUtils.isNotEmpty(contract.getReview_time())) {
                        reviewTimeText.setText(AppUtils.formatTimestampSeconds(contract.getReview_time(), null));
                        reviewLayout.setVisibility(View.VISIBLE);
                    } else {
                        reviewLayout.setVisibility(View.GONE);
                    }
                    if (StringUtils.isNotEmpty(contract.getInvalid_time())) {
                        reviewInvalidTimeText.setText(AppUtils.formatTimestampSeconds(contract.getInvalid_time(), null));
                        reviewInvalidLayout.setVisibility(View.VISIBLE);
                    } else {
                        reviewInvalidLayout.setVisibility(View.GONE);
                    }
                    actionButton.setText("修改快递信息");
                    actionButton.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    if (StringUtils.isNotEmpty(contract.getReview_time())) {
                        reviewTimeText.setText(AppUtils.formatTimestampSeconds(contract.getReview_time(), null));
                        reviewLayout.setVisibility(View.VISIBLE);
                    } else {
                        reviewLayout.setVisibility(View.GONE);
                    }
                    if (StringUtils.isNotEmpty(contract.getInvalid_time())) {
                        reviewInvalidTimeText.setText(AppUtils.formatTimestampSeconds(contract.getInvalid_time(), null));
                        reviewInvalidLayout.setVisibility(View.VISIBLE);
                    } else {
                        reviewInvalidLayout.setVisibility(View.GONE);
                    }
                    actionButton.setText("重新上传");
                    actionButton.setVisibility(View.VISIBLE);
                    // 锁定快递字段
                    lockExpressFields(contractBean.getData().getExpress());
                    break;
                case 4:
                    if (StringUtils.isNotEmpty(contract.getInvalid_time())) {
                        expiredTimeText.setText(AppUtils.formatTimestampSeconds(contract.getInvalid_time(), null));
                        expiredLayout.setVisibility(View.VISIBLE);
                    } else {
                        expiredLayout.setVisibility(View.GONE);
                    }
                    actionButton.setText("重新上传");
                    actionButton.setVisibility(View.VISIBLE);
                    // 锁定快递字段
                    lockExpressFields(contractBean.getData().getExpress());
                    break;
                case 5:
                    if (StringUtils.isNotEmpty(contract.getInvalid_time())) {
                        invalidTimeText.setText(AppUtils.formatTimestampSeconds(contract.getInvalid_time(), null));
                        invalidTimeLayout.setVisibility(View.VISIBLE);
                    } else {
                        invalidTimeLayout.setVisibility(View.GONE);
                    }
                    if (StringUtils.isNotEmpty(contract.getInvalid_reason())) {
                        invalidReasonText.setText(contract.getInvalid_reason());
                        invalidReasonLayout.setVisibility(View.VISIBLE);
                    } else {
                        invalidReasonLayout.setVisibility(View.GONE);
                    }
                    actionButton.setText("重新上传");
                    actionButton.setVisibility(View.VISIBLE);
                    // 锁定快递字段
                    lockExpressFields(contractBean.getData().getExpress());
                    break;
            }

            leagueFeeText.setText(contract.getLeague_fee());
            creditAmountText.setText(contract.getCredit_amount());
            // For example, m_cars_1 "10" and m_cars_2 "50" give "10-50台".
            carsRangeText.setText(contract.getM_cars_1() + "-" + contract.getM_cars_2() + "台");

            if (StringUtils.isNotEmpty(contract.getRemark())) {
                remarkText.setText(contract.getRemark());
            } else {
                remarkText.setText("无");
            }

            // This runs after lockExpressFields. Disabled fields still accept setText, so locked
            // fields show the saved values, and the "未填写" hints appear only where the text stays
            // empty.
            BatchAllianceContractShowBean.DataBean.ExpressBean expressInfo = contractBean.getData().getExpress();
            if (expressInfo != null) {
                expressNameEdit.setText(expressInfo.getExpress_name());
                expressNoEdit.setText(expressInfo.getExpress_no());
                acceptNameEdit.setText(expressInfo.getAccept_name());
                if (!AmountUtils.isEmpty(expressInfo.getPre_arrive_time())) {
                    // pre_arrive_time is in seconds and is shown as yyyy-MM-dd, the same format
                    // submitExpress parses back.
                    arriveTimeText.setText(AppUtils.formatTimestampSeconds(expressInfo.getPre_arrive_time(), "yyyy-MM-dd"));
                }
            }
        } catch (Exception e) {
            // Views set before the failing line keep their new values; only the rest of the screen
            // is skipped.
            ToastUtils.show(this, "数据转换出错，出错原因为：" + e.getMessage());
        }
    }

    /**
     * 设置快递字段的hint
     */
    public final void setExpressHints(BatchAllianceContractShowBean.DataBean.ExpressBean expressInfo) {
        // With no express object, all four fields get the hint. Otherwise only the empty ones do.
        // A hint is visible only while its field has no text.
        if (expressInfo == null) {
            expressNameEdit.setHint("未填写");
            expressNoEdit.setHint("未填写");
            acceptNameEdit.setHint("未填写");
            arriveTimeText.setHint("未填写");
        } else {
            if (StringUtils.isEmpty(expressInfo.getExpress_name())) {
                expressNameEdit.setHint("未填写");
            }
            if (StringUtils.isEmpty(expressInfo.getExpress_no())) {
                expressNoEdit.setHint("未填写");
            }
            if (StringUtils.isEmpty(expressInfo.getAccept_name())) {
                acceptNameEdit.setHint("未填写");
            }
            if (AmountUtils.isEmpty(expressInfo.getPre_arrive_time())) {
                arriveTimeText.setHint("未填写");
            }
        }
    }

    /**
     * 锁定快递字段为不可编辑
     */
    public final void lockExpressFields(BatchAllianceContractShowBean.DataBean.ExpressBean expressInfo) {
        expressNameEdit.setEnabled(false);
        expressNoEdit.setEnabled(false);
        acceptNameEdit.setEnabled(false);
        arriveTimeText.setEnabled(false);
        // Resource id 0 clears the start, top, end and bottom drawables of the arrival-time view,
        // on top of disabling it.
        arriveTimeText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        setExpressHints(expressInfo);
    }

    /**
     * 提交快递信息
     */
    @SuppressLint("SimpleDateFormat")
    public final void submitExpress() {
        // These values are the current text of the four fields, whether typed, picked or filled
        // from the contract.
        String expressName = StringUtils.getText(expressNameEdit);
        String expressNo = StringUtils.getText(expressNoEdit);
        String acceptName = StringUtils.getText(acceptNameEdit);
        String arriveTime = StringUtils.getText(arriveTimeText);

        // Checks run in order: all four express fields, then organId, then the contract number.
        // The loading dialog opens only after all pass and is closed in onLoadContractResult.
        if (StringUtils.isEmpty(expressName) || StringUtils.isEmpty(expressNo) ||
                StringUtils.isEmpty(acceptName) || StringUtils.isEmpty(arriveTime)) {
            ToastUtils.show(this, "请补全快递信息");
        } else if (StringUtils.isEmpty(organId)) {
            ToastUtils.show(this, "商家id为空，无法上传");
        } else {
            String contractNumber = getIntent().getStringExtra("contract_number");
            if (StringUtils.isEmpty(contractNumber)) {
                ToastUtils.show(this, "合同编号获取失败");
            } else {
                DialogHelper.showLoadingDialog(this);
                HashMap<String, String> params = new HashMap<>();
                params.put("uid", userId);
                params.put("token", token);
                params.put("contract_number", contractNumber);
                params.put("organ_id", organId);
                params.put("express_name", expressName);
                params.put("express_no", expressNo);
                params.put("accept_name", acceptName);
                // The yyyy-MM-dd text is parsed to milliseconds and divided by 1000 to give
                // seconds, the unit fillContractData reads. For example, 1,700,000,000,000 ms is
                // sent as "1700000000".
                long timestamp = ClipboardUtil.parseDate(arriveTime, new SimpleDateFormat("yyyy-MM-dd")) / 1000;
                params.put("pre_arrive_time", timestamp + "");
                // The fields are posted to the same endpoint that loadContractUrl queries, and the
                // reply comes back in onLoadContractResult.
                presenter.loadContract("https://www.carhub.example/Youcarm1/OfflineDoc/offline_batch_organ_contract", params);
            }
        }
    }

    @Override
    public void onLoadContractResult(int tag, Object response) {
        // After success the contract is not reloaded, so the fields keep the submitted values. Any
        // tag other than 200 shows the response text.
        DialogHelper.dismissLoadingDialog();
        if (tag == 200) {
            ToastUtils.show(this, "快递信息修改成功");
        } else {
            ToastUtils.show(this, response.toString());
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_btn:
                // The branch is chosen by the button's label and visibility. The label strings
                // must match the ones set in fillContractData exactly, or clicks do nothing.
                if ("修改快递信息".equals(StringUtils.getText(actionButton)) && actionButton.getVisibility() == View.VISIBLE) {
                    submitExpress();
                } else if ("重新上传".equals(StringUtils.getText(actionButton)) && actionButton.getVisibility() == View.VISIBLE) {
                    Intent intent = new Intent(this, BatchAllianceContractEditActivity.class);
                    // "重新上传" is only set for status 3, 4 and 5. Because of that, the bean and the
                    // contract number are sent only for status 5. For status 3 and 4, the edit
                    // screen receives only organ_id and custom_money.
                    if (bean != null && 4 != bean.getData().getContract().getStatus() &&
                            3 != bean.getData().getContract().getStatus()) {
                        intent.putExtra("batch_contract_showbean", bean);
                    }
                    if (bean != null && 5 == bean.getData().getContract().getStatus()) {
                        intent.putExtra("contract_number", bean.getData().getContract().getContract_number());
                    }
                    intent.putExtra("organ_id", organId);
                    // custom_money is passed on unchanged from this screen's own intent.
                    intent.putExtra("custom_money", getIntent().getStringExtra("custom_money"));
                    startActivity(intent);
                }
                break;
            case R.id.express_arrive_time_txt:
                // 3 acts only as a non-zero flag, which extends the latest selectable day by three
                // months.
                showDatePicker(arriveTimeText, 3);
                break;
        }
    }
}
