/*
 * Collects the phone number for password recovery and forwards it, stripped of spaces, to the
 * verification-code screen. A text watcher groups typed digits as 3-4-4 by appending a space when
 * the text reaches 3 or 8 characters. The next button is enabled only when the text holds exactly
 * 11 characters once spaces are removed. The inserting flag, set in beforeTextChanged and read in
 * afterTextChanged, limits that formatting to single-character insertions.
 */
package www.youcku.com.youchebutler.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class ForgetPswActivity extends MVPBaseActivity {
    public Button nextButton;
    public EditText phoneInput;
    public ImageView clearButton;
    /**
     * True when the change in progress adds exactly one character; carried from beforeTextChanged
     * to afterTextChanged.
     */
    public boolean inserting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw);
        bindViews(getWindow().getDecorView());
        setListeners();
    }

    public final void bindViews(View rootView) {
        nextButton = rootView.findViewById(R.id.btn_next);
        phoneInput = rootView.findViewById(R.id.et_phone);
        clearButton = rootView.findViewById(R.id.iv_clear);
    }

    /**
     * 设置点击事件
     */
    public final void setListeners() {
        //下一步
        nextButton.setOnClickListener(v -> onNextClick(v));
        //删除文本框
        clearButton.setOnClickListener(v -> onClearClick(v));
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Deleting (after is 0) or pasting several characters leaves this false, so
                // backspacing over a space does not put the space straight back.
                inserting = after == 1;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field hides the clear icon and disables the next button.
                if (TextUtils.isEmpty(s.toString())) {
                    clearButton.setVisibility(View.INVISIBLE);
                    nextButton.setEnabled(false);
                    nextButton.setBackground(ContextCompat.getDrawable(ForgetPswActivity.this, R.drawable.button_disable_background));
                    nextButton.setTextColor(ContextCompat.getColor(ForgetPswActivity.this, R.color.text_tip));
                } else {
                    // Spaces are removed before counting: "138 1234 5678" gives 11 and enables the
                    // button. This branch does not touch the clear icon, so it keeps whatever
                    // visibility earlier edits gave it.
                    if (s.toString().replaceAll(" ", "").length() == 11) {
                        nextButton.setEnabled(true);
                        nextButton.setBackground(ContextCompat.getDrawable(ForgetPswActivity.this, R.drawable.common_dialog_confirm_button));
                        nextButton.setTextColor(ContextCompat.getColor(ForgetPswActivity.this, R.color.text_primary));
                    } else {
                        nextButton.setEnabled(false);
                        nextButton.setBackground(ContextCompat.getDrawable(ForgetPswActivity.this, R.drawable.button_disable_background));
                        nextButton.setTextColor(ContextCompat.getColor(ForgetPswActivity.this, R.color.text_tip));
                        clearButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (inserting) {
                    String s = editable.toString();
                    if (!s.endsWith(" ")) {
                        int length = editable.length();
                        // Typing the third digit of "138" gives length 3 and the text becomes "138
                        // "; "138 1234" (length 8) becomes "138 1234 ". The setText call re-enters
                        // the watcher, but a whole-text replacement reports after as the new full
                        // length (4 or 9), so inserting turns false and no second space is added.
                        // setSelection moves the cursor back to the end.
                        if (length == 3 || length == 8) {
                            s += " ";
                            phoneInput.setText(s);
                            phoneInput.setSelection(s.length());
                        }
                    }
                }
            }
        });
    }

    private void onNextClick(View v) {
        // Spaces added for display are stripped so the next screen gets bare digits.
        String phone = phoneInput.getText().toString().replaceAll(" ", "");
        Intent intent = new Intent(this, GetCodeActivity.class);
        intent.putExtra("phone", phone);
        startActivity(intent);
    }

    /**
     * 删除输入框中的内容
     */
    private void onClearClick(View v) {
        // Setting empty text runs the watcher's empty branch, which hides this icon and disables
        // the next button.
        phoneInput.setText("");
    }
}
