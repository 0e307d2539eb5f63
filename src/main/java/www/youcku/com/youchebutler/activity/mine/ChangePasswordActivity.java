/*
 * Changes the user's password after SMS verification. The get-code button asks the presenter to
 * send a code, and the result comes back through showError. On code 200 that method stores the
 * returned message as smsCode, marks codeSent and starts a 60-second countdown driven by
 * CountdownHandler. Two text watchers enable submit only once a code has been sent and both inputs
 * are long enough. Submit sends the new password with the stored phone, code, uid and token. A 200
 * reply in showBean saves the password, drops token and uid, and returns to login. The window is
 * marked secure, and the password field is cleared after five minutes away.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gs.keyboard.SecurityEditText;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import unnamed.ActivityStack;
import unnamed.BeanResultView;
import unnamed.ChangePasswordPresenter;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.login.LoginActivity;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class ChangePasswordActivity extends MVPBaseActivity<BeanResultView, ChangePasswordPresenter> implements BeanResultView {
    public TextView titleText;
    public EditText icInput;
    public SecurityEditText newPasswordInput;
    public TextView getCodeButton;
    public TextView phoneHintText;
    public Button submitButton;
    /**
     * Set only by a successful code request and cleared by a failed one. Both watchers and submit
     * depend on it.
     */
    public boolean codeSent;
    public String smsCode;
    /**
     * Counts down once per second after a code is sent.
     */
    public int countdownSeconds = 60;
    /**
     * Starts at 0, so the first onResume always exceeds five minutes and clears the still-empty
     * password field.
     */
    public long lastStopTime;
    public CountdownHandler countdownHandler;

    public final void initViews(View root) {
        titleText = root.findViewById(R.id.tv_title);
        icInput = root.findViewById(R.id.ed_phone);
        newPasswordInput = root.findViewById(R.id.et_new_psw);
        getCodeButton = root.findViewById(R.id.tv_acquisition_code);
        phoneHintText = root.findViewById(R.id.tv_psw);
        submitButton = root.findViewById(R.id.btn_next);
    }
    @SuppressLint("SetTextI18n")
    public final void bindListeners() {
        String phone = getSharedPreferences("USER_INFO", MODE_PRIVATE).getString("tel", "");
        // Masks the text at positions 4 to 6 of the stored phone, so "13812345678" shows as
        // "1381****5678".
        phoneHintText.setText("当前手机号为"+phone.replace(phone.substring(4, 7), "****"));
        titleText.setText("修改密码");
        // The phone is read once here and captured for every later code request.
        getCodeButton.setOnClickListener(v -> requestSmsCode(phone, v));
        submitButton.setOnClickListener(this::submitChangePassword);
        countdownHandler = new CountdownHandler(this);
        newPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables submit when the password has at least 6 characters, the code field is
                // non-empty and a code was sent. Otherwise it restores the disabled look and
                // state.
                if (s.toString().length() > 5 && !"".equals(icInput.getText().toString())&&codeSent) {
                    submitButton.setBackground(ContextCompat.getDrawable(ChangePasswordActivity.this, R.drawable.layout_radius3));
                    submitButton.setEnabled(true);
                    submitButton.setTextColor(ContextCompat.getColor(ChangePasswordActivity.this, R.color.color_ffffff));
                } else {
                    submitButton.setBackground(ContextCompat.getDrawable(ChangePasswordActivity.this, R.drawable.layout_radius129));
                    submitButton.setTextColor(ContextCompat.getColor(ChangePasswordActivity.this, R.color.color_ffd9d9d9));
                    submitButton.setEnabled(false);
                }
            }
        });
        icInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the password watcher but needs at least 4 code characters. Each watcher
                // recomputes the state whenever its own field changes.
                if (s.toString().length() > 3 && newPasswordInput.getText().toString().length() > 5 && codeSent) {
                    submitButton.setBackground(ContextCompat.getDrawable(ChangePasswordActivity.this, R.drawable.layout_radius3));
                    submitButton.setEnabled(true);
                    submitButton.setTextColor(ContextCompat.getColor(ChangePasswordActivity.this, R.color.color_ffffff));
                } else {
                    submitButton.setBackground(ContextCompat.getDrawable(ChangePasswordActivity.this, R.drawable.layout_radius129));
                    submitButton.setTextColor(ContextCompat.getColor(ChangePasswordActivity.this, R.color.color_ffd9d9d9));
                    submitButton.setEnabled(false);
                }
            }
        });
    }

    private void requestSmsCode(String phone, View v) {
        // Disabled until the presenter replies, to block repeat requests. showError re-enables it
        // on failure, and the countdown re-enables it when it ends.
        getCodeButton.setEnabled(false);
        String url = "https://www.autodealer.example/Youcarm1/UserAPI/get_IC_tel?tel="+phone+"&type=change_pw_IC";
        this.presenter.sendVerifyCode(url, token);
    }

    private void submitChangePassword(View v) {
        // Guards submit even though the watchers normally keep the button disabled until a code is
        // sent.
        if (!codeSent) {
            ToastUtils.show(this, "请先获取验证码");
            return;
        }
        SharedPreferences preferences = getSharedPreferences("USER_INFO", MODE_PRIVATE);
        String phone = preferences.getString("tel", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("new_password", newPasswordInput.getText().toString().trim());
        params.put("reg_tel", phone);
        params.put("IC", icInput.getText().toString().trim());
        params.put("type", "change_pw_IC");
        params.put("uid", userId);
        params.put("token", token);
        // The code received from the send step goes to the presenter separately from the form
        // parameters.
        presenter.changePassword("https://www.autodealer.example/Youcarm1/UserAPI/change_pw", smsCode, params);
    }

    @Override
    public void showBean(BaseBean baseBean) {
        ToastUtils.show(this, baseBean.getMsg());
        // On success, removing token and uid forces a fresh login. Login is started before
        // ActivityStack finishes the open screens.
        if (baseBean.getStatus() == 200) {
            SharedPreferences.Editor editor = getSharedPreferences("USER_INFO", MODE_PRIVATE).edit();
            editor.putString("psw", newPasswordInput.getText().toString().trim());
            editor.remove("token");
            editor.remove("uid");
            editor.apply();
            startActivity(new Intent(this, LoginActivity.class));
            ActivityStack.finishAll();
        }
    }

    @Override
    public void showError(int statusCode, String message) {
        if (statusCode == 200) {
            smsCode = message;
            codeSent = true;
            // The watchers react only to edits, so if both fields were already filled, submit is
            // enabled here. This check needs only a non-empty code.
            if (newPasswordInput.getText().toString().length() > 5 && !"".equals(icInput.getText().toString())) {
                submitButton.setBackground(ContextCompat.getDrawable(ChangePasswordActivity.this, R.drawable.layout_radius3));
                submitButton.setEnabled(true);
                submitButton.setTextColor(ContextCompat.getColor(ChangePasswordActivity.this, R.color.color_ffffff));
            }
            getCodeButton.setTextColor(ContextCompat.getColor(this, R.color.text_tip));
            ToastUtils.show(this, "验证码已发送，请注意查收");
            // Shows "(60s)" at once. The immediate message then decrements to 59, and later ticks
            // follow at one-second intervals.
            countdownSeconds = 60;
            getCodeButton.setText("(" + countdownSeconds + "s)");
            countdownHandler.sendEmptyMessage(0);
        } else {
            codeSent = false;
            getCodeButton.setEnabled(true);
            // A rate-limit reply is replaced by a message telling the user to wait 60 seconds.
            if (message.contains("触发分钟级流控")) {
                ToastUtils.show(this, "获取验证码频繁，60秒后再尝试");
            } else {
                ToastUtils.show(this, message);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of the password form.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_change_password);
        initViews(getWindow().getDecorView());
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes queued ticks so the countdown stops once the screen is destroyed.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 离开页面超过5分钟，清空密码输入框
        if (System.currentTimeMillis() - lastStopTime >= 300000) {
            newPasswordInput.setText("");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        lastStopTime = System.currentTimeMillis();
    }

    /**
     * Static with a weak reference so queued ticks do not keep a finished activity alive. It is
     * created on the UI thread in bindListeners and uses that thread's looper.
     */
    public static class CountdownHandler extends Handler {
        public final WeakReference<ChangePasswordActivity> activityRef;

        public CountdownHandler(ChangePasswordActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what != 0) {
                return;
            }
            // A collected activity means the screen is gone, so the tick is dropped and no further
            // message is posted.
            ChangePasswordActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.countdownSeconds--;
            // Pads single digits, so 9 shows as "(09s)" and 10 as "(10s)".
            String text = activity.countdownSeconds < 10 ? "(0" + activity.countdownSeconds + "s)" : "(" + activity.countdownSeconds + "s)";
            activity.getCodeButton.setText(text);
            // Reposts itself every 1000 ms while time remains. At 0 it restores the label and
            // colour and re-enables the button.
            if (activity.countdownSeconds > 0) {
                sendEmptyMessageDelayed(0, 1000);
            } else {
                activity.getCodeButton.setText("获取验证码");
                activity.getCodeButton.setTextColor(ContextCompat.getColor(activity, R.color.blue_text));
                activity.getCodeButton.setEnabled(true);
            }
        }
    }
}
