/*
 * Form for recording a follow-up on a clue: main and second follow-up person, status, customer
 * intention, date and an optional remark. onCreate fills the form from the ClueDetailBean passed
 * as "clueDetailBean", requests the intention and status options, and builds the date picker once.
 * The presenter fills statusOptions and intentionOptions through onFollowStatusLoaded and
 * onListLoaded, and each picker does nothing until its list is non-empty. Follow-up people come
 * back from FollowUserSearchActivity under request codes 221 and 101. Submit checks the visible
 * texts, sends ids taken from view tags, and onResult closes the screen.
 */
package www.youcku.com.youchebutler.activity.mine.clue;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ContentEncoder;
import unnamed.DatePickerUtil;
import unnamed.WriteFollowHistoryPresenter;
import unnamed.OutWareView;
import unnamed.TimePickerView;
import unnamed.StringUtils;
import unnamed.TimePickerBuilder;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.ClueDetailBean;
import www.youcku.com.youchebutler.bean.FollowStatusBean;
import www.youcku.com.youchebutler.bean.FollowUserBean;
import www.youcku.com.youchebutler.bean.PickBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * desc   :写跟进（线索跟进）
 */
public class WriteFollowHistoryActivity extends MVPBaseActivity<OutWareView, WriteFollowHistoryPresenter> implements OutWareView {
    /**
     * These text views also hold state. The follower and status views keep the server value in
     * their tag and show the label as text, and submit reads both.
     */
    public TextView nameText, followUpText, secondFollowUpText, statusText, intentionText, dateText, submitText;
    public EditText remarkEdit;
    public TimePickerView pickerDialog;
    /**
     * Options for the two pickers. The presenter callbacks append to them; nothing here replaces
     * or clears them.
     */
    public List<PickBean> statusOptions = new ArrayList<>(), intentionOptions = new ArrayList<>();
    /**
     * The clue being followed up. submitFollowHistory reads its id, so the launching intent must
     * supply it.
     */
    public ClueDetailBean clueDetail;
    public View backView;

    @Override
    public void onResult(BaseBean base, int flag) {
        // The flag is not checked here. Any result shows the message and finishes with RESULT_OK.
        ToastUtils.show(WriteFollowHistoryActivity.this, base.getMsg());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFollowStatusLoaded(List<FollowStatusBean> followStatuses) {
        if (followStatuses != null) {
            for (int i = 0; i < followStatuses.size(); i++) {
                PickBean pickBean = new PickBean();
                pickBean.setName(followStatuses.get(i).getName());
                // The numeric status becomes the picker value as text, while the name is what the
                // picker shows.
                pickBean.setValue(String.valueOf(followStatuses.get(i).getStatus()));
                statusOptions.add(pickBean);
            }
        }
    }

    @Override
    public void onListLoaded(List<String> stores) {
        if (stores != null) {
            for (int i = 0; i < stores.size(); i++) {
                PickBean pickBean = new PickBean();
                pickBean.setName(stores.get(i));
                // Each intention string serves as both name and value, so the intention that gets
                // submitted is the displayed text itself.
                pickBean.setValue(String.valueOf(stores.get(i)));
                intentionOptions.add(pickBean);
            }
        }
    }

    @Override
    public void onError(int flag, String string) {
        ToastUtils.show(WriteFollowHistoryActivity.this, string);
    }

    private void onDateSelected(Date date, View v) {
        // Runs when the picker confirms a date. The formatted date goes into dateText, and
        // validateInput and submitFollowHistory later read it from there.
        String dateString = AppUtils.formatDate(date);
        dateText.setText(dateString);
    }

    public static void onDatePickerCancel(View v) {

    }

    public static void onDatePicked(Date date) {
    }

    public final void bindViews(View root) {
        nameText = root.findViewById(R.id.tv_followName);
        followUpText = root.findViewById(R.id.tv_follower);
        secondFollowUpText = root.findViewById(R.id.tv_secondFollower);
        statusText = root.findViewById(R.id.tv_followStatus);
        intentionText = root.findViewById(R.id.tv_buyIntention);
        dateText = root.findViewById(R.id.tv_followDate);
        remarkEdit = root.findViewById(R.id.et_content);
        submitText = root.findViewById(R.id.tv_submit);
        backView = root.findViewById(R.id.iv_back);
        followUpText.setOnClickListener(this::onClick);
        secondFollowUpText.setOnClickListener(this::onClick);
        statusText.setOnClickListener(this::onClick);
        intentionText.setOnClickListener(this::onClick);
        submitText.setOnClickListener(this::onClick);
        dateText.setOnClickListener(this::onClick);
        backView.setOnClickListener(this::onClick);
        // The remark field also routes to onClick, but it has no case there, so its taps reach the
        // default branch.
        remarkEdit.setOnClickListener(this::onClick);
    }

    public final void fillClueDetail() {
        if (clueDetail != null) {
            nameText.setText(clueDetail.getName());
            // Each field is copied only when the detail holds a non-empty value; otherwise the
            // layout's own text stays. The tags keep the uids and the status code that submit
            // sends.
            if (!"".equals(clueDetail.getFollow_up_name())) {
                followUpText.setText(clueDetail.getFollow_up_name());
                followUpText.setTag(clueDetail.getFollow_up_uid());
            }
            if (!"".equals(clueDetail.getSecond_follow_up_name())) {
                secondFollowUpText.setText(clueDetail.getSecond_follow_up_name());
                secondFollowUpText.setTag(clueDetail.getSecond_follow_up_uid());
            }
            // The check and the tag use the status code, while the visible text is the status
            // label from a different getter.
            if (!"".equals(clueDetail.getFollow_status())) {
                statusText.setText(clueDetail.getFollow_up_status());
                statusText.setTag(clueDetail.getFollow_status());
            }
            if (!"".equals(clueDetail.getJoin_intention())) {
                intentionText.setText(clueDetail.getJoin_intention());
            }
            if (!"".equals(clueDetail.getFollow_up_time())) {
                dateText.setText(clueDetail.getFollow_up_time());
            }
        }
    }


    public final void showDatePicker() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the earliest selectable date is 1 February 2000. The
        // end bound is the moment this method runs.
        startDate.set(2000, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // onDateSelected receives the confirmed date. Outside taps and the cancel button dismiss
        // the dialog.
        pickerDialog = new TimePickerBuilder(this, this::onDateSelected)
                .setTimeSelectChangeListener(date -> onDatePicked(date))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setOutSideCancelable(true)
                .addOnCancelClickListener(view -> onDatePickerCancel(view))
                .setRangDate(startDate, endDate)
                .build();
        // In dialog mode the picker owns a Dialog. Its container is stretched to full width and
        // anchored to the bottom, and the window slides in with a light dim.
        Dialog mDialog = pickerDialog.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            pickerDialog.getDialogContainer().setLayoutParams(layoutParams);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.window_animation);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    public final void showStatusPicker() {
        // Until the presenter has supplied status options, tapping the field does nothing.
        if (statusOptions.size() > 0) {
            DatePickerUtil.showOptionPicker(this, statusText, statusOptions);
        }

    }

    public final void showIntentionPicker() {
        if (intentionOptions.size() > 0) {
            DatePickerUtil.showOptionPicker(this, intentionText, intentionOptions);
        }
    }

    /**
     * Checks run in form order and stop at the first empty field, so only one toast appears. The
     * second follower and the remark are optional.
     */
    public final boolean validateInput() {
        if ("".equals(followUpText.getText().toString().trim())) {
            ToastUtils.show(WriteFollowHistoryActivity.this, "请选择跟进人");
            return false;
        }
        // Reads the status text once before the emptiness check; the result is not used.
        StringUtils.getText(statusText);
        if ("".equals(statusText.getText().toString().trim())) {
            ToastUtils.show(WriteFollowHistoryActivity.this, "请选择跟进状态");
            return false;
        }

        if ("".equals(intentionText.getText().toString().trim())) {
            ToastUtils.show(WriteFollowHistoryActivity.this, "请选择客户意向");
            return false;
        }

        if ("".equals(dateText.getText().toString().trim())) {
            ToastUtils.show(WriteFollowHistoryActivity.this, "请选择跟进日期");
            return false;
        }
        return true;

    }

    public final void submitFollowHistory() {
        // A non-empty remark is sent as its default-charset bytes run through ContentEncoder. An
        // empty remark is sent as an empty string instead.
        if (!StringUtils.isEmpty(remarkEdit.getText().toString())) {
            // The tags are cast to String, so the uids and status code stored by fillClueDetail or
            // onActivityResult must be strings or null.
            presenter.addFollowUp("https://api.example/app/WarehouseTwoAPI/add_follow_up", userId, clueDetail.getId(),
                    (String) followUpText.getTag(),
                    (String) statusText.getTag(),
                    dateText.getText().toString(),
                    intentionText.getText().toString(),
                    ContentEncoder.encode(remarkEdit.getText().toString().getBytes()),
                    (String) secondFollowUpText.getTag());
        } else {
            presenter.addFollowUp("https://api.example/app/WarehouseTwoAPI/add_follow_up", userId, clueDetail.getId(),
                    (String) followUpText.getTag(),
                    (String) statusText.getTag(),
                    dateText.getText().toString(),
                    intentionText.getText().toString(),
                    "",
                    (String) secondFollowUpText.getTag());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search, or one returned without the "data" extra, leaves the form unchanged.
        if (resultCode == RESULT_OK && data != null) {
            FollowUserBean followUserBean = data.getParcelableExtra("data");
            if (followUserBean != null) {
                // The request code decides which slot gets the chosen person: 101 fills the second
                // follower and 221 the main follower, matching the launches in onClick.
                switch (requestCode) {
                    case 101:
                        secondFollowUpText.setText(followUserBean.getRealname());
                        secondFollowUpText.setTag(followUserBean.getUid());
                        break;
                    case 221:
                        followUpText.setText(followUserBean.getRealname());
                        followUpText.setTag(followUserBean.getUid());
                        break;
                }

            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_follower:
                startActivityForResult(new Intent(this, FollowUserSearchActivity.class), 221);
                break;
            case R.id.tv_secondFollower:
                startActivityForResult(new Intent(this, FollowUserSearchActivity.class), 101);
                break;
            case R.id.tv_followStatus:
                showStatusPicker();
                break;
            case R.id.tv_buyIntention:
                showIntentionPicker();
                break;
            case R.id.tv_followDate:
                remarkEdit.clearFocus();
                // pickerDialog was built by showDatePicker during onCreate, so it already exists
                // here and is reused for every opening.
                pickerDialog.show();
                break;
            case R.id.tv_submit:
                // Submission goes ahead only when every required field has text.
                if (validateInput()) {
                    submitFollowHistory();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writefolllowhisory);
        bindViews(getWindow().getDecorView());
        // Read before fillClueDetail so the form opens with the clue's current values. If the
        // extra is missing, the form stays as laid out.
        clueDetail = getIntent().getParcelableExtra("clueDetailBean");
        fillClueDetail();

        // Both option requests answer asynchronously through the presenter callbacks, which fill
        // the picker lists.
        presenter.getJoinIntention("https://api.example/app/WarehouseTwoAPI/get_join_intention_desc?uid=" + userId);

        presenter.getFollowStatus("https://api.example/app/WarehouseTwoAPI/get_follow_status_desc", userId);

        // Builds the date picker but does not show it. onClick opens it when the date field is
        // tapped.
        showDatePicker();
    }
}
