/*
 * Collects a feedback message, a phone number and an email address, and sends them to the
 * presenter as one parameter map. setupListeners keeps a character counter of at least two digits
 * under the message. It also inserts spaces into the phone number as it is typed, using the
 * formatting flag shared between that watcher's callbacks. On submit, one particular fixed phone
 * number also copies the application's device token to the clipboard before the loading dialog
 * opens. Both failure callbacks close that dialog and show the message as a toast.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import unnamed.ClipboardUtil;
import unnamed.DialogHelper;
import unnamed.FeedBackPresenter;
import unnamed.FeedBackView;
import unnamed.KeyboardUtil;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * 意见反馈
 */
public class FeedBackActivity extends MVPBaseActivity<FeedBackView, FeedBackPresenter> implements FeedBackView {
    public TextView titleText;
    public EditText contentInput;
    public TextView wordCountText;
    public EditText phoneInput;
    public EditText emailInput;
    public Button submitButton;
    /**
     * Set before each phone edit, and true only when the edit puts in exactly one character, so
     * deletions and multi-character changes are left unformatted.
     */
    public boolean formatting;

    private void submitFeedback(View view) {
        // 获取电话号码
        String inputPhone = phoneInput.getText().toString().trim();
        // Spaces are stripped before the comparison because the phone watcher inserts them, so
        // grouped input still matches.
        String tel = inputPhone.replace(" ", "");

        // 特定号码时将 deviceToken 复制到剪贴板
        if ("13800138000".equals(tel)) {
            String deviceToken = YouCeKuApplication.deviceToken;
            // The copy is skipped when the token is null or empty.
            if (!TextUtils.isEmpty(deviceToken)) {
                ClipboardUtil.copyText(this, deviceToken);
            }
        }

        // The dialog stays open until a callback closes it; onSubmitFailed and onSubmitError both
        // do.
        DialogHelper.showLoadingDialog(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        // The phone is sent trimmed but with the inserted spaces kept, unlike the value compared
        // above.
        params.put("tel", phoneInput.getText().toString().trim());
        params.put("content", contentInput.getText().toString().trim());
        params.put("email", emailInput.getText().toString().trim());
        params.put("token", token);
        // The endpoint is passed in the same map as the form fields, under the url key.
        params.put("url", "https://www.youcku.com/Youcarm1/UserAPI/appraisal_feedback");
        presenter.submit(params);
    }

    @Override
    public void onSubmitFailed(Object o) {
        DialogHelper.dismissLoadingDialog();
        // The failure payload is cast to String, so the presenter has to pass a string here.
        ToastUtils.show(this, (String) o);
    }

    /**
     * 初始化控件
     */
    public final void bindViews(View decorView) {
        titleText = decorView.findViewById(R.id.tv_top_title);
        contentInput = decorView.findViewById(R.id.et_FeedBack_content);
        wordCountText = decorView.findViewById(R.id.tv_FeedBack_wordCount);
        phoneInput = decorView.findViewById(R.id.et_FeedBack_phoneNumber);
        emailInput = decorView.findViewById(R.id.et_FeedBack_eMail);
        submitButton = decorView.findViewById(R.id.btn_FeedBack_submit);
    }

    public final void setupListeners() {
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                // Counts every character, including spaces and line breaks, and pads counts below
                // ten: 7 shows as 07 and 123 as 123.
                int count = editable.toString().length();
                if (count < 10) {
                    wordCountText.setText("0" + count);
                } else {
                    wordCountText.setText(count + "");
                }
            }
        });

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // after is the length of the text replacing the changed range, so typing one
                // character gives 1 and deleting gives 0.
                formatting = after == 1;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (formatting) {
                    String text = editable.toString();
                    // Text that already ends in a space gets nothing added, which also stops a
                    // second space straight after one that was just inserted.
                    if (text.endsWith(" ")) {
                        return;
                    }

                    int length = editable.length();
                    // Spaces go after the 3rd and 8th characters. Typing the third digit turns 3
                    // characters into 4 with a trailing space, and the seventh digit brings the
                    // length to 8 and adds the second space, giving groups of 3, 4 and 4.
                    if (length == 3 || length == 8) {
                        text = text + " ";
                        phoneInput.setText(text);
                        // setText resets the cursor, so it is moved back to the end.
                        phoneInput.setSelection(text.length());
                    }
                }
            }
        });

        submitButton.setOnClickListener(this::submitFeedback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_layout);
        KeyboardUtil.init(this);
        bindViews(getWindow().getDecorView());

        titleText.setText("建议反馈");
        setupListeners();
    }

    @Override
    public void onSubmitError(String errorMessage) {
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(this, errorMessage);
    }
}
