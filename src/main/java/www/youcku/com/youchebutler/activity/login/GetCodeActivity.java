/*
 * Drives the second step of password recovery: it requests a verification code for the phone
 * number from the previous screen, takes the typed code, and passes phone, code and session on to
 * SetPasswordActivity. One action button first requests the code and, once the code layout is
 * visible, moves on to the next step. The presenter answers through onSendCodeResult, which on
 * success stores the session, reveals the code input and starts a 60-second resend countdown.
 * CountdownHandler is static, holds the activity weakly and reaches its fields through the static
 * accessors; onDestroy clears its pending messages.
 */
package www.youcku.com.youchebutler.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

import unnamed.GetCodePresenter;
import unnamed.GetCodeView;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.CodeInputView;

public class GetCodeActivity extends MVPBaseActivity<GetCodeView, GetCodePresenter> implements GetCodeView {
    public Button actionButton;
    public LinearLayout codeLayout;
    public TextView hintText;
    public TextView resendText;
    public CodeInputView codeInput;
    public TextView voiceCodeText;
    public String phone;
    /**
     * Seconds left before resending is allowed; reset to 60 on each successful send and lowered by
     * one on each handler tick.
     */
    public int countdown = 60;
    public CountdownHandler countdownHandler;
    /**
     * Value returned by a successful code request, passed on to the next screen along with the
     * code.
     */
    public String session;

    /**
     * Static accessors let the static nested handler read and change the activity's private state
     * through its weak reference.
     */
    public static int getCountdown(GetCodeActivity activity) {
        return activity.countdown;
    }

    public static int decrementCountdown(GetCodeActivity activity) {
        // Post-decrement returns the value before lowering it; the handler ignores the return and
        // reads the count again.
        return activity.countdown--;
    }

    public static TextView getResendText(GetCodeActivity activity) {
        return activity.resendText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_code);
        bindViews();
        initData();
    }

    public final void bindViews() {
        actionButton = findViewById(R.id.btn_action);
        codeLayout = findViewById(R.id.ll_code);
        hintText = findViewById(R.id.tv_code_hint);
        resendText = findViewById(R.id.tv_resend);
        codeInput = findViewById(R.id.civ_code);
        voiceCodeText = findViewById(R.id.tv_get_voice_code);
    }

    /**
     * 初始化数据
     */
    public final void initData() {
        //不可编辑状态不允许点击弹出软键盘
        codeInput.setEnabled(false);
        //获取手机号码
        phone = getIntent().getStringExtra("phone");
        //创建倒计时
        countdownHandler = new CountdownHandler(this);

        //设置点击事件
        actionButton.setOnClickListener(v -> onActionClick(v));
        resendText.setOnClickListener(v -> onResendClick(v));
        // A complete code enables the action button; an incomplete one disables it again and hides
        // the voice-code text.
        codeInput.setOnInputListener(new CodeInputView.OnCodeInputListener() {
            @Override
            public void onInputComplete(String code) {
                actionButton.setEnabled(true);
                actionButton.setBackground(ContextCompat.getDrawable(GetCodeActivity.this, R.drawable.common_dialog_confirm_button));
                actionButton.setText("下一步");
                actionButton.setTextColor(ContextCompat.getColor(GetCodeActivity.this, R.color.text_primary));
            }

            @Override
            public void onInputIncomplete() {
                voiceCodeText.setVisibility(View.INVISIBLE);
                actionButton.setEnabled(false);
                actionButton.setBackground(ContextCompat.getDrawable(GetCodeActivity.this, R.drawable.button_disable_background));
                actionButton.setText("下一步");
                actionButton.setTextColor(ContextCompat.getColor(GetCodeActivity.this, R.color.text_tip));
            }
        });
    }

    /**
     * 下一步
     */
    private void onActionClick(View v) {
        // The code layout stays hidden until the first successful send, so its visibility tells
        // which step the button is in.
        if (codeLayout.getVisibility() == View.VISIBLE) {
            Intent intent = new Intent(this, SetPasswordActivity.class);
            intent.putExtra("phone", phone);
            intent.putExtra("code", codeInput.getPhoneCode());
            intent.putExtra("session", session);
            startActivity(intent);
        } else {
            //获取验证码
            String url = "https://app.example/Youcarm1/UserAPI/get_IC_tel?type=forgot_pw_IC&tel=" + phone;
            presenter.requestCode(url);
        }
    }

    @Override
    public void onSendCodeResult(int code, String result) {
        if (code == 200) {
            session = result;
            //可编辑状态允许点击弹出软键盘
            codeInput.setEnabled(true);
            // For the 11-digit number from the previous screen, digits four to seven are masked:
            // "13812345678" shows as "138****5678".
            String content = "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7);
            hintText.setText(content);
            // Resend stays disabled until the countdown ends, and the action button stays disabled
            // until the code input reports a complete code.
            resendText.setEnabled(false);
            actionButton.setEnabled(false);

            codeLayout.setVisibility(View.VISIBLE);
            actionButton.setBackground(ContextCompat.getDrawable(GetCodeActivity.this, R.drawable.button_disable_background));
            actionButton.setText("下一步");
            actionButton.setTextColor(ContextCompat.getColor(GetCodeActivity.this, R.color.text_tip));

            // The first message is sent with no delay, so the first tick runs at once and later
            // ticks follow a second apart.
            countdown = 60;
            resendText.setText("(" + countdown + "s)");
            countdownHandler.sendEmptyMessage(0);
        } else {
            //不可编辑状态不允许点击弹出软键盘
            codeInput.setEnabled(codeLayout.getVisibility() == View.VISIBLE);
            // A rate-limit reply is replaced by a friendlier toast; any other message is shown
            // exactly as returned.
            if (result.contains("触发分钟级流控")) {
                ToastUtils.show(this, "获取验证码频繁，60秒后再尝试");
            } else {
                ToastUtils.show(this, result);
            }
        }
    }

    /**
     * 重新获取验证码
     */
    private void onResendClick(View v) {
        //获取验证码
        String url = "https://app.example/Youcarm1/UserAPI/get_IC_tel?type=forgot_pw_IC&tel=" + phone;
        // Sends the same request as the first send; a successful result restarts the 60-second
        // countdown.
        presenter.requestCode(url);
    }

    /**
     * 销毁倒计时
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending ticks are dropped so the handler stops updating views once the activity is gone.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 倒计时Handler，使用弱引用持有activity
     */
    public static class CountdownHandler extends Handler {
        /**
         * A weak reference keeps queued countdown messages from holding the activity in memory.
         */
        public final WeakReference<GetCodeActivity> activityRef;

        public CountdownHandler(GetCodeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    decrementCountdown(activityRef.get());
                    String count;
                    // Single digits get a leading zero: 9 becomes "(09s)", while 10 stays "(10s)".
                    if (getCountdown(activityRef.get()) < 10) {
                        count = "(0" + (getCountdown(activityRef.get())) + "s)";
                    } else {
                        count = "(" + getCountdown(activityRef.get()) + "s)";
                    }
                    getResendText(activityRef.get()).setText(count);
                    // Each tick schedules the next one 1000 ms later while the count is above
                    // zero; at zero the label switches to the prompt and resend is enabled again.
                    if (getCountdown(activityRef.get()) > 0) {
                        //一秒循环
                        sendEmptyMessageDelayed(0, 1000);
                    } else {
                        getResendText(activityRef.get()).setText("(获取验证码)");
                        getResendText(activityRef.get()).setEnabled(true);
                    }
                    break;
            }
        }
    }

}
