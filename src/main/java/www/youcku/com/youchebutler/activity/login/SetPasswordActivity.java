/*
 * Lets the user set a new password in a request of type "forgot_pw_IC". The confirm button is
 * enabled only for six or more characters. A tap sends the password, with the phone, code and
 * session from the launching intent, to ChangePasswordPresenter, whose reply comes back through
 * showBean. Status 200 starts LoginActivity and calls ActivityStack.finishAll; other statuses only
 * show the server message. The window is secure, and onResume clears the password after five
 * minutes away.
 */
package www.youcku.com.youchebutler.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.util.HashMap;

import unnamed.ActivityStack;
import unnamed.BeanResultView;
import unnamed.ChangePasswordPresenter;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.databinding.ActivitySetPasswordBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class SetPasswordActivity extends MVPBaseActivity<BeanResultView, ChangePasswordPresenter> implements View.OnClickListener, BeanResultView {

    /**
     * False means the next eye tap shows the password.
     */
    public boolean passwordHidden = false;
    /**
     * Zero until the first onStop.
     */
    public long lastStopTime;
    public ActivitySetPasswordBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the window out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        binding = ActivitySetPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initListeners();
    }

    public final void initListeners() {

        binding.confirmButton.setOnClickListener(this);
        binding.iconImage.setOnClickListener(this);

        binding.passwordInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Six or more characters, e.g. "abc123", enable the button with the active
                // background; five or fewer grey it out and disable it.
                if (s.toString().length() > 5) {
                    binding.confirmButton.setBackground(ContextCompat.getDrawable(SetPasswordActivity.this, R.drawable.layout_radius3));
                    binding.confirmButton.setEnabled(true);
                    binding.confirmButton.setTextColor(ContextCompat.getColor(SetPasswordActivity.this, R.color.color_ffffff));
                } else {
                    binding.confirmButton.setBackground(ContextCompat.getDrawable(SetPasswordActivity.this, R.drawable.layout_radius_bf));
                    binding.confirmButton.setTextColor(ContextCompat.getColor(SetPasswordActivity.this, R.color.color_BFBFBF));
                    binding.confirmButton.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void showBean(BaseBean object) {
        ToastUtils.show(this, object.getMsg());
        // Status 200 starts a fresh LoginActivity, then ActivityStack.finishAll runs; any other
        // status only shows the message.
        if (object.getStatus() == 200) {
            startActivity(new Intent(this, LoginActivity.class));
            ActivityStack.finishAll();
        }
    }

    @Override
    public void showError(int errorNo, String strMsg) {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_image:
                // Switches between plain and masked text and keeps the cursor at the end; unlike
                // the login screen, the font weight is left alone.
                if (!passwordHidden) {
                    binding.iconImage.setImageResource(R.mipmap.e_open);
                    binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.passwordInput.setSelection(binding.passwordInput.getText().toString().length());
                } else {
                    binding.iconImage.setImageResource(R.mipmap.e_close);
                    binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.passwordInput.setSelection(binding.passwordInput.getText().toString().length());

                }

                passwordHidden = !passwordHidden;
                binding.passwordInput.postInvalidate();
                break;
            case R.id.confirm_button:
                // A missing intent extra goes into the map as null.
                String phone = getIntent().getStringExtra("phone");
                String IC = getIntent().getStringExtra("code");
                String session = getIntent().getStringExtra("session");
                HashMap<String, String> params = new HashMap<>();
                params.put("new_password", binding.passwordInput.getText().toString().trim());
                params.put("reg_tel", phone);
                params.put("IC", IC);
                params.put("type", "forgot_pw_IC");

                String url = "https://www.carapp.example/api/UserAPI/change_pw";
                // userId and token are inherited from MVPBaseActivity; this class never sets them.
                params.put("uid", userId);
                params.put("token", token);
                // The session travels to the presenter apart from the form parameters.
                presenter.changePassword(url, session, params);
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // 离开页面超过5分钟后清空密码
        long interval = System.currentTimeMillis() - lastStopTime;
        // lastStopTime is 0 before the first onStop, so on the first resume the interval is the
        // whole epoch time, far above 300000 ms, and the field is cleared. Later resumes clear it
        // only after five minutes or more away.
        if (interval >= (1000 * 60 * 5)) {
            binding.passwordInput.setText("");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each stop restarts the five-minute window.
        lastStopTime = System.currentTimeMillis();
    }
}
