/*
 * Shows one offline authorization contract, fetched by the contract number passed in the intent,
 * and lets the user act on it according to its status. onCreate binds views and listeners, then
 * requestContract asks the presenter for the contract. onSubmitContractResult parses the reply
 * with Gson, keeps it in contractBean and passes it to showContract, which fills in the images,
 * texts and times and picks the submit button's label from the status. onClick then branches on
 * that label: editing express data goes through submitExpress to the presenter and back to
 * onLoadContractResult, while renewal or re-upload opens AuthorizationRenewalActivity with the
 * stored bean.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

import unnamed.AmountUtils;
import unnamed.AuthorizationContractPresenter;
import unnamed.AuthorizationContractView;
import unnamed.ClipboardUtil;
import unnamed.TimePickerBuilder;
import unnamed.TimePickerView;
import unnamed.DialogHelper;
import unnamed.KeyboardUtil;
import unnamed.Logger;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import unnamed.StringUtils;
import unnamed.TimeFormatUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.ContractItemPicAdapter;
import www.youcku.com.youchebutler.bean.AuthorizationContractBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class AuthorizationShowActivity extends MVPBaseActivity<AuthorizationContractView, AuthorizationContractPresenter> implements View.OnClickListener, AuthorizationContractView {

    public TextView statusText;
    public TextView titleText;

    /**
     * First image row (pic_done1); it hosts applyPicList and is hidden by showContract when the
     * contract has no apply picture.
     */
    public View donePicContainer;
    /**
     * Second image row (pic_done2); it hosts donePicList and is made visible only when a done
     * picture exists.
     */
    public View applyPicContainer;

    public RecyclerView applyPicList;
    public RecyclerView donePicList;
    /**
     * Set by onSubmitContractResult after a successful parse; onClick reads it to fill the renewal
     * and re-upload intents.
     */
    public AuthorizationContractBean contractBean;


    public TextView addTimeText;
    public TextView invalidTimeText;
    public RelativeLayout invalidTimeLayout;
    public TextView workTimeText;
    public RelativeLayout workTimeLayout;
    public RelativeLayout expireTimeLayout;
    public TextView expireTimeText;
    public TextView authNameText;
    public TextView authIdCardText;
    public TextView authMobileText;
    public TextView remarkText;
    public EditText expressNameEdit;
    public EditText expressNoEdit;
    public EditText acceptNameEdit;
    public TextView preArriveTimeText;
    public TextView submitButton;

    public TextView rejectTimeText;
    public RelativeLayout rejectTimeLayout;
    public TextView reviewReasonText;
    public RelativeLayout reviewReasonLayout;

    /**
     * Read from the "organ_id" extra in onCreate; submitExpress refuses to send without it, and it
     * is forwarded to the renewal screen.
     */
    public String organId;

    /**
     * Called with the decor view after setContentView, so each lookup searches the inflated
     * layout; must run before bindListeners and showContract, which use these fields.
     */
    public final void bindViews(View view) {
        titleText = view.findViewById(R.id.activity_contract_title_labelTv);
        statusText = view.findViewById(R.id.activity_authorization_show_statusTv);
        addTimeText = view.findViewById(R.id.activity_authorization_show_add_timeTv);
        invalidTimeText = view.findViewById(R.id.activity_authorization_show_invalid_timeTv);
        invalidTimeLayout = view.findViewById(R.id.activity_authorization_show_invalid_time_layout);
        workTimeText = view.findViewById(R.id.activity_authorization_show_work_timeTv);
        workTimeLayout = view.findViewById(R.id.activity_authorization_show_work_time_layout);
        expireTimeLayout = view.findViewById(R.id.activity_authorization_show_expire_time_layout);
        expireTimeText = view.findViewById(R.id.activity_authorization_show_expire_time);
        authNameText = view.findViewById(R.id.activity_authorization_show_auth_nameTv);
        authIdCardText = view.findViewById(R.id.activity_authorization_show_auth_id_cardTv);
        authMobileText = view.findViewById(R.id.activity_authorization_show_auth_mobileTv);
        remarkText = view.findViewById(R.id.activity_authorization_show_remarkTv);
        expressNameEdit = view.findViewById(R.id.fragment_step_3_express_nameEt);
        expressNoEdit = view.findViewById(R.id.fragment_step_3_express_noEt);
        acceptNameEdit = view.findViewById(R.id.fragment_step_3_accept_nameEt);
        preArriveTimeText = view.findViewById(R.id.fragment_step_3_pre_arrive_timeTv);
        submitButton = view.findViewById(R.id.activity_authorization_show_submit);
        rejectTimeText = view.findViewById(R.id.activity_authorization_show_reject_timeTv);
        rejectTimeLayout = view.findViewById(R.id.activity_authorization_show_reject_time_layout);
        reviewReasonText = view.findViewById(R.id.activity_authorization_show_review_reasonTv);
        reviewReasonLayout = view.findViewById(R.id.activity_authorization_show_review_reason_layout);

    }

    /**
     * The reply arrives later in onSubmitContractResult; with a null or empty contract number only
     * a toast is shown and nothing is requested.
     */
    public final void requestContract() {
        String contractNumber = getIntent().getStringExtra("contract_number");
        if (StringUtils.isNotEmpty(contractNumber)) {
            // uid and pact_number are appended to the query string without encoding.
            String url = "https://www.dealer-portal.example/Youcarm1/OfflineDoc/offline_auth_pact?uid=" + userId + "&pact_number=" + contractNumber;
            presenter.submitContract(url);
            Logger.debug("AuthorizationShowActivity", url);
        } else {
            ToastUtils.show(this, "合同编号为空，合同信息获取失败");
        }
    }


    /**
     * show selects the upper bound: 0 caps the range at the current date, any other value lets the
     * user pick up to three months ahead.
     */
    public final void showDatePicker(final TextView view, final int show) {
        // organ_id is checked only as a guard here; without it the picker is never opened.
        String organId = getIntent().getStringExtra("organ_id");
        if (StringUtils.isEmpty(organId)) {
            ToastUtils.show(this, "商家organ_id获取失败");
            return;
        }

        // One-element array so the confirm and cancel lambdas share the last confirmed date; a
        // fresh array per call means cancel can only restore a date confirmed in this same
        // opening.
        final Date[] date = {null};

        Calendar startDate = Calendar.getInstance();
        startDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        startDate.set(2010, Calendar.FEBRUARY,1);
        Calendar endDate = Calendar.getInstance();
        // Example: onClick passes 3, so the end date moves three months past the current date;
        // passing 0 would stop it at the current date.
        if (show != 0) {
            endDate.add(Calendar.MONTH, 3);
        }
        endDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Calendar selectDate = Calendar.getInstance();
        selectDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        // Scrolling writes a preview date straight into view through showDate, confirming writes
        // it and records it in date[0], and cancel restores the recorded value; the type array
        // shows only year, month and day columns.
        TimePickerView pvTme = new TimePickerBuilder(this, (date1, v) -> applyPickedDate(view, date, date1, v))
                .setTimeSelectChangeListener(c -> showDate(view, c))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setOutSideCancelable(true)
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setCancelColor(Color.parseColor("#3E90FF"))
                .setBgColor(-1)
                .setTitleBgColor(Color.parseColor("#F9F9F9"))
                .setRangDate(startDate, endDate)
                .setDate(selectDate)
                .addOnCancelClickListener(v -> restoreDate(date, view, v))
                .build();

        // Container restyling below is skipped if the picker returns no dialog.
        Dialog mDialog = pvTme.getDialog();
        if (mDialog != null) {

            // Anchors the picker content to the bottom at full width, so it fills the width of the
            // screen.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTme.getDialogContainerLayout().setLayoutParams(params);
            pvTme.getDialogContainerLayout().setBackgroundColor(-1);
            // Padding values are raw pixels, not dp.
            pvTme.getDialogContainerLayout().setPadding(25, 0, 25, 0);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                // 修改动画样式
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                // 改成Bottom,底部显示
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f); // 隐藏背景
            }
        }
        pvTme.show();
    }

    /**
     * Confirm callback: shows the chosen date and stores it as the value that restoreDate falls
     * back to.
     */
    public static void applyPickedDate(TextView view, Date[] selectedDate, Date date, View v) {
        view.setText(TimeFormatUtils.formatDate(date));
        selectedDate[0] = date;
    }

    public static void showDate(TextView view, Date date) {
        view.setText(TimeFormatUtils.formatDate(date));
    }

    /**
     * If nothing was confirmed in this picker, the text keeps whatever preview date scrolling last
     * wrote.
     */
    public static void restoreDate(Date[] selectedDate, TextView view, View v) {
        Date lastSelect = selectedDate[0];
        if (lastSelect != null) {
            view.setText(TimeFormatUtils.formatDate(lastSelect));
        }
    }

    /**
     * The lists cross containers: applyPicList comes from the first container and donePicList from
     * the second, which matches how showContract hides them.
     */
    public final void initPicViews() {
        donePicContainer = findViewById(R.id.activity_contract_pic_done1);
        applyPicContainer = findViewById(R.id.activity_contract_pic_done2);

        applyPicList = donePicContainer.findViewById(R.id.row_contract_image_list);
        TextView applyImageTv = donePicContainer.findViewById(R.id.row_contract_image_labelTv);

        donePicList =  applyPicContainer.findViewById(R.id.row_contract_image_list);
        TextView donePicTv =  applyPicContainer.findViewById(R.id.row_contract_image_labelTv);

        applyImageTv.setText("授权协议图片");
        donePicTv.setText("授权协议扫描件");
    }

    /**
     * Fills the screen from a parsed contract; express fields are locked for statuses 3 to 5, and
     * the submit label set here is what onClick later dispatches on.
     */
    @SuppressLint("SetTextI18n")
    public final void showContract(AuthorizationContractBean contractBean) {

        //=========================图片====================================
        List<String> applyPicIds = new ArrayList<>();
        List<String> donePicIds = new ArrayList<>();
        // Read before the try block, so a missing data or contract object throws to
        // onSubmitContractResult's catch, which only logs it, instead of showing the toast below.
        int status = contractBean.getData().getContract().getStatus();
        String applyPic = contractBean.getData().getPic_apply();
        if (StringUtils.isNotEmpty(applyPic)) {
            // The list holds a single id; the loop keeps removing null entries until remove
            // returns false.
            applyPicIds.add(applyPic);
            while (applyPicIds.remove(null));

            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            applyPicList.setLayoutManager(layoutManager);
            // The last argument (1 here, 2 for the done list) tells the adapter which image list
            // it is showing.
            ContractItemPicAdapter applyImageAdapter = new ContractItemPicAdapter(this, new LinearLayoutHelper(), applyPicIds, 1);
            applyPicList.setAdapter(applyImageAdapter);
        } else {
            // 隐藏
            donePicContainer.setVisibility(View.GONE);
        }

        String donePic = contractBean.getData().getPic_done();
        if (StringUtils.isNotEmpty(donePic)) {
            donePicIds.add(donePic);
            while (donePicIds.remove(null));

            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            donePicList.setLayoutManager(layoutManager);
            ContractItemPicAdapter donePicAdapter = new ContractItemPicAdapter(this, new LinearLayoutHelper(), donePicIds, 2);
            donePicList.setAdapter(donePicAdapter);
            // Made visible explicitly, whereas the first container is only ever hidden here and
            // otherwise keeps its layout visibility.
            applyPicContainer.setVisibility(View.VISIBLE);
        } else {
            applyPicContainer.setVisibility(View.GONE);
        }


        //=========================文本================================
        try {
            AuthorizationContractBean.DataBean.ContractBean dataBean = contractBean.getData().getContract();
            // Green is used only for the exact text "已生效"; any other status text, including null,
            // gets grey.
            if (StringUtils.isNotEmpty(dataBean.getStatus_show()) && "已生效".equals(dataBean.getStatus_show())) {
                statusText.setTextColor(Color.parseColor("#54C89B"));
            } else {
                statusText.setTextColor(Color.parseColor("#666666"));
            }
            statusText.setText(dataBean.getStatus_show());


            // The add time is a seconds timestamp; it is formatted with the formatter's default
            // pattern, since null is passed.
            if (!AmountUtils.isEmpty(dataBean.getAdd_time())) {
                addTimeText.setText(TimeFormatUtils.formatTimestampSeconds(dataBean.getAdd_time(), null));
            }

            // Maps statuses 1 to 5 to a button label and the times to show; for any other value
            // the button keeps its layout default text and visibility.
            switch (status) {
                case 1:
                    submitButton.setText("修改快递信息");
                    submitButton.setVisibility(View.VISIBLE);
                    break;
                // Unlike statuses 3 to 5, status 2 does not call setExpressFields, so the express
                // fields stay editable for submitExpress.
                case 2:
                    if (StringUtils.isNotEmpty(dataBean.getWork_time())) {
                        workTimeText.setText(TimeFormatUtils.formatTimestampSeconds(dataBean.getWork_time(), null));
                        workTimeLayout.setVisibility(View.VISIBLE);
                    } else {
                        workTimeLayout.setVisibility(View.GONE);
                    }
                    if (StringUtils.isNotEmpty(dataBean.getInvalid_time())) {
                        expireTimeText.setText(TimeFormatUtils.formatTimestampSeconds(dataBean.getInvalid_time(), null));
                        expireTimeLayout.setVisibility(View.VISIBLE);
                    } else {
                        expireTimeLayout.setVisibility(View.GONE);
                    }
                    submitButton.setText("修改快递信息");
                    submitButton.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    setExpressFields(contractBean.getData().getExpress());
                    if (StringUtils.isNotEmpty(dataBean.getWork_time())) {
                        workTimeText.setText(TimeFormatUtils.formatTimestampSeconds(dataBean.getWork_time(), null));
                        workTimeLayout.setVisibility(View.VISIBLE);
                    } else {
                        workTimeLayout.setVisibility(View.GONE);
                    }
                    if (StringUtils.isNotEmpty(dataBean.getInvalid_time())) {
                        expireTimeText.setText(TimeFormatUtils.formatTimestampSeconds(dataBean.getInvalid_time(), null));
                        expireTimeLayout.setVisibility(View.VISIBLE);
                    } else {
                        expireTimeLayout.setVisibility(View.GONE);
                    }
                    submitButton.setText("续签");
                    submitButton.setVisibility(View.VISIBLE);
                    break;
                // Status 4 shows invalid_time in the reject time row together with the review
                // reason.
                case 4:
                    setExpressFields(contractBean.getData().getExpress());
                    if (StringUtils.isNotEmpty(dataBean.getInvalid_time())) {
                        rejectTimeText.setText(TimeFormatUtils.formatTimestampSeconds(dataBean.getInvalid_time(), null));
                        rejectTimeLayout.setVisibility(View.VISIBLE);
                    } else {
                        rejectTimeLayout.setVisibility(View.GONE);
                    }
                    if (StringUtils.isNotEmpty(dataBean.getReview_reason())) {
                        reviewReasonText.setText(dataBean.getReview_reason());
                        reviewReasonLayout.setVisibility(View.VISIBLE);
                    } else {
                        reviewReasonLayout.setVisibility(View.GONE);
                    }
                    submitButton.setText("重新上传");
                    submitButton.setVisibility(View.VISIBLE);
                    break;
                // Status 5 shows the same invalid_time in the invalid time row instead.
                case 5:
                    setExpressFields(contractBean.getData().getExpress());
                    if (StringUtils.isNotEmpty(dataBean.getInvalid_time())) {
                        invalidTimeText.setText(TimeFormatUtils.formatTimestampSeconds(dataBean.getInvalid_time(), null));
                        invalidTimeLayout.setVisibility(View.VISIBLE);
                    } else {
                        invalidTimeLayout.setVisibility(View.GONE);
                    }
                    submitButton.setText("重新上传");
                    submitButton.setVisibility(View.VISIBLE);
                    break;
            }

            authNameText.setText(dataBean.getAuth_name());
            String idCard = dataBean.getAuth_id_card();
            // Keeps the first two characters and passes the rest to StringUtils.mask, e.g.
            // "AB123456" becomes "AB" + mask("123456"); values of length two or less are shown as
            // they are.
            if (StringUtils.isNotEmpty(idCard) && idCard.length() > 2) {
                String newStr = idCard.substring(0, 2) + StringUtils.mask(idCard.substring(2));
                authIdCardText.setText(newStr);
            } else {
                authIdCardText.setText(dataBean.getAuth_id_card());
            }
            authMobileText.setText(dataBean.getAuth_mobile());
            // "无" is shown when there is no remark.
            if (StringUtils.isNotEmpty(dataBean.getRemark())) {
                remarkText.setText(dataBean.getRemark());
            } else {
                remarkText.setText("无");
            }

            // Runs for every status; for statuses 3 to 5 the fields are already disabled, so the
            // "未填写" hints appear only where the text stays empty.
            AuthorizationContractBean.DataBean.ExpressBean expressBean = contractBean.getData().getExpress();
            if (expressBean != null) {
                expressNameEdit.setText(expressBean.getExpress_name());
                expressNoEdit.setText(expressBean.getExpress_no());
                acceptNameEdit.setText(expressBean.getAccept_name());

                if (!AmountUtils.isEmpty(expressBean.getPre_arrive_time())) {
                    // Formatted as yyyy-MM-dd, the same pattern submitExpress uses to parse the
                    // value back.
                    preArriveTimeText.setText(TimeFormatUtils.formatTimestampSeconds(expressBean.getPre_arrive_time(), "yyyy-MM-dd"));
                }
            }


        } catch (Exception e) {
            // Any exception while filling the texts is shown to the user with its message; the
            // image part above is not covered.
            ToastUtils.show(this, "数据转换出错，出错原因为：" + e.getMessage());
        }
    }

    /**
     * Makes the express section read-only; a disabled view no longer fires its click listener, so
     * preArriveTimeText can no longer open the picker.
     */
    public final void setExpressFields( AuthorizationContractBean.DataBean.ExpressBean express) {
        expressNameEdit.setEnabled(false);
        expressNoEdit.setEnabled(false);
        acceptNameEdit.setEnabled(false);
        preArriveTimeText.setEnabled(false);
        // Clears all compound drawables on the date field.
        preArriveTimeText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,0,0);

        // A null express marks all four fields "未填写"; otherwise only the empty ones get the hint.
        if (null == express) {
            expressNameEdit.setHint("未填写");
            expressNoEdit.setHint("未填写");
            acceptNameEdit.setHint("未填写");
            preArriveTimeText.setHint("未填写");
        } else {
            if (StringUtils.isEmpty(express.getExpress_name())) {
                expressNameEdit.setHint("未填写");
            }
            if (StringUtils.isEmpty(express.getExpress_no())) {
                expressNoEdit.setHint("未填写");
            }
            if (StringUtils.isEmpty(express.getAccept_name())) {
                acceptNameEdit.setHint("未填写");
            }
            if (AmountUtils.isEmpty(express.getPre_arrive_time())) {
                preArriveTimeText.setHint("未填写");
            }

        }
    }

    /**
     * Both clicks go to onClick, which tells them apart by view id.
     */
    public final void bindListeners() {
        submitButton.setOnClickListener(this);
        preArriveTimeText.setOnClickListener(this);
    }

    /**
     * Sends edited express data; each check returns early with a toast, so the loading dialog is
     * only shown once a request is really sent.
     */
    @SuppressLint("SimpleDateFormat")
    public final void submitExpress() {
        String expressName = StringUtils.getText(expressNameEdit);
        String expressNo = StringUtils.getText(expressNoEdit);
        String acceptName = StringUtils.getText(acceptNameEdit);
        String preArriveTimeStr = StringUtils.getText(preArriveTimeText);
        if (StringUtils.isEmpty(expressName) || StringUtils.isEmpty(expressNo)
                || StringUtils.isEmpty(acceptName) || StringUtils.isEmpty(preArriveTimeStr)) {
            ToastUtils.show(this, "请补全快递信息");
            return;
        }


        // organId comes from onCreate, not from the picker check in showDatePicker.
        if (StringUtils.isEmpty(organId)) {
            ToastUtils.show(this, "商家id为空，无法上传");
            return;
        }

        String contractNumber = getIntent().getStringExtra("contract_number");
        if (StringUtils.isEmpty(contractNumber)) {
            ToastUtils.show(this, "合同编号获取失败");
            return;
        }


        // Shown only after all checks pass. onLoadContractResult is what dismisses it.
        DialogHelper.showLoadingDialog(this);


        // All values are strings; uid and token are sent with every update.
        HashMap params = new HashMap<>();
        params.put("uid", userId);
        params.put("token", token);
        params.put("pact_number", contractNumber);
        params.put("organ_id", organId);
        params.put("express_name", expressName);
        params.put("express_no", expressNo);
        params.put("accept_name", acceptName);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The yyyy-MM-dd text is parsed to milliseconds and divided by 1000, e.g.
        // 1,700,000,000,000 ms gives 1,700,000,000 seconds, matching the seconds timestamps shown
        // in showContract.
        long preArriveTime = ClipboardUtil.parseDate(preArriveTimeStr, format) / 1000;
        params.put("pre_arrive_time", preArriveTime + "");

        String url = "https://www.dealer-portal.example/Youcarm1/OfflineDoc/offline_auth_pact";
        presenter.loadContract(url, params);
    }

    /**
     * Dismisses the dialog opened in submitExpress on every outcome; a tag other than 200 shows
     * the object's text as the error.
     */
    @Override
    public void onLoadContractResult(int tag, Object object) {
        DialogHelper.dismissLoadingDialog();
        if (tag != 200) {
            ToastUtils.show(this, object.toString());
        } else {
            ToastUtils.show(this, "快递信息修改成功");
        }
    }


    /**
     * The tag is the transport result; the JSON "status" field inside is a separate server result
     * that must also be 200.
     */
    @Override
    public void onSubmitContractResult(int tag, Object object) {
        switch (tag) {
            case 200:
                try {
                    // Expects a JSONObject; a different type throws and ends up in the catch
                    // below.
                    JSONObject result = (JSONObject) object;
                    int status = result.getInt("status");
                    if (status != 200) {
                        String msg = result.getString("msg");
                        ToastUtils.showLong(this, msg);
                    } else {
                        // The org.json object is turned into text and re-parsed as a Gson tree so
                        // Gson can map it to AuthorizationContractBean.
                        JsonParser jsonParser = new JsonParser();
                        JsonObject asJsonObject = jsonParser.parse(result.toString()).getAsJsonObject();
                        Gson gson = new Gson();
                        AuthorizationContractBean contractBean = gson.fromJson(asJsonObject, AuthorizationContractBean.class);
                        this.contractBean = contractBean;
                        showContract(contractBean);
                    }
                } catch (Exception e) {
                    // Parse or display failures are only logged; the user sees no message.
                    e.printStackTrace();
                    Logger.debug("AuthorizationShowActivity", e.getMessage() + ">>>>>>>>>>>");
                }
                break;
            // 404 shows the object's text; any other tag is ignored.
            case 404:
                ToastUtils.showLong(this, object.toString());
        }
    }

    /**
     * The submit button's action depends on the label that showContract chose, so a label changed
     * there must be changed here too.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_authorization_show_submit :
                // Label "修改快递信息" is set for statuses 1 and 2, where the express fields are still
                // editable.
                if ("修改快递信息".equals(StringUtils.getText(submitButton))) {
                    // 上传要求
                    submitExpress();
                } else if ("续签".equals(StringUtils.getText(submitButton))) {
                    // 跳转续签
                    Intent intent = new Intent(this, AuthorizationRenewalActivity.class);
                    intent.putExtra("contract_number", getIntent().getStringExtra("contract_number"));
                    intent.putExtra("submit", "续签");
                    intent.putExtra("authorization_contract_bean", contractBean);
                    intent.putExtra("organ_id", organId);
                    // Only set when the stored status is 3; otherwise the extra is left out.
                    if (3 == contractBean.getData().getContract().getStatus()) {
                        intent.putExtra("need_set_data_text", false);
                    }
                    startActivity(intent);
                } else if ("重新上传".equals(StringUtils.getText(submitButton))) {
                    Intent intent = new Intent(this, AuthorizationRenewalActivity.class);
                    intent.putExtra("contract_number", getIntent().getStringExtra("contract_number"));
                    intent.putExtra("authorization_contract_bean", contractBean);
                    intent.putExtra("organ_id", organId);
                    intent.putExtra("submit", "提交");
                    // Status 5 sets the extra to false; status 4, which also uses this label,
                    // leaves it out.
                    if (5 == contractBean.getData().getContract().getStatus()) {
                        intent.putExtra("need_set_data_text", false);
                    }
                    startActivity(intent);
                }

                break;
            case R.id.fragment_step_3_pre_arrive_timeTv :
                // Passing 3 (non-zero) lets the expected arrival date reach three months ahead.
                showDatePicker(preArriveTimeText, 3);
                break;
        }
    }

    /**
     * Order matters: the layout must be set before bindViews, and views, image rows and listeners
     * must exist before requestContract's reply reaches showContract.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization_show);
        bindViews(getWindow().getDecorView());
        KeyboardUtil.init(this);

        // Read once here and reused by submitExpress and the renewal intents.
        organId = getIntent().getStringExtra("organ_id");

        titleText.setText("授权协议详情");
        initPicViews();
        bindListeners();

        requestContract();


    }


}
