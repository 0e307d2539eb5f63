/*
 * Runs the phone-and-password sign-in screen. Two text watchers keep the login views enabled only
 * while the phone field is non-empty and the password has at least six characters, and the phone
 * watcher groups typed digits as 3-4-4. A tap with the agreement box checked locks the inputs, and
 * submitLogin hands the phone (spaces removed), the password and device details to the presenter,
 * which answers through onLoginSuccess or onLoginFailed. Success writes uid, token, the typed
 * credentials and profile fields to the "USER_INFO" preferences, which initListeners reads to
 * prefill the form on the next launch. onStop and onResume share lastStopTime to blank the
 * password after five minutes away.
 */
package www.youcku.com.youchebutler.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.DialogHelper;
import unnamed.KeyboardUtil;
import unnamed.LoginPresenter;
import unnamed.LoginView;
import unnamed.NetworkUtil;
import unnamed.StatusBarUtil;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.MainActivity;
import www.youcku.com.youchebutler.activity.WebViewActivity;
import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.databinding.ActivityLoginBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * Acts as its own LoginView, so the presenter's callbacks land back on this instance, and as the
 * click listener for the views wired in initListeners.
 */
public class LoginActivity extends MVPBaseActivity<LoginView, LoginPresenter> implements LoginView, View.OnClickListener {

    /**
     * Flipped by each eye-icon tap; false means the next tap shows the password as plain text.
     */
    public boolean passwordHidden = false;

    public ActivityLoginBinding binding;

    public String deviceId;
    /**
     * Device details read in onCreate and sent with every login request by submitLogin.
     */
    public String brand;
    public String model;
    public String androidId;
    /**
     * Zero until the first onStop; onResume treats zero as never having left the screen.
     */
    public long lastStopTime;//页面停止时的时间
    /**
     * Set in the phone watcher's beforeTextChanged and read in afterTextChanged of the same edit,
     * so it only describes the change in progress.
     */
    public boolean phoneValid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the window secure, so Android keeps its contents out of screenshots and the
        // recent-apps preview while credentials are on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        KeyboardUtil.init(this);
        // Must run after the binding is inflated, since it reaches every view through it and
        // prefills the saved credentials.
        initListeners();
        StatusBarUtil.setStatusBarDarkIcons(this, false);

        brand = Build.BRAND;//手机品牌
        model = Build.MODEL; //手机型号

        androidId = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // When the caller flags an invalid session, its "msg" extra is shown as a toast; an empty
        // or missing message shows nothing.
        if (getIntent().getBooleanExtra("sidInvalid", false)) {
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("msg"))) {
                ToastUtils.show(this, getIntent().getStringExtra("msg"));
            }
        }
    }

    //提交登录
    public final void submitLogin() {
        // The watcher inserts spaces only for display, so they are stripped here: "138 1234 5678"
        // is sent as "13812345678". The password is sent untrimmed.
        presenter.login("https://www.carapp.example/api/UserAPI/user_login",
                binding.editText.getText().toString().replace(" ", ""),
                binding.securityEditText.getText().toString(),
                deviceId, brand, model, androidId);
    }

    /**
     * 绑定监听
     */
    public final void initListeners() {
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // True only when exactly one character is being inserted into text that
                // AppUtils.isAllDigits accepts once spaces are removed. Deletions (after is 0) and
                // whole-text replacements such as the setText in afterTextChanged (after is the
                // new length, e.g. 4) leave it false, so backspacing over a space does not re-add
                // it and the watcher does not loop on its own edit.
                phoneValid = after == 1 && AppUtils.isAllDigits(s.toString().replace(" ", ""));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty phone shows the clear icon and, if the password already has six or
                // more characters, enables both login views with the active background; an empty
                // phone disables them and hides the icon.
                if (!"".equals(s.toString())) {
                    binding.secondImageView.setVisibility(View.VISIBLE);

                    if (binding.securityEditText.getText().toString().length() > 5) {
                        binding.headerLayout.setBackground(ContextCompat.getDrawable(LoginActivity.this, R.drawable.layout_radius3));
                        binding.headerLayout.setEnabled(true);
                        binding.button.setEnabled(true);
                        binding.button.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_ffffff));
                    }
                } else {
                    binding.headerLayout.setBackground(ContextCompat.getDrawable(LoginActivity.this, R.drawable.layout_radius129));
                    binding.button.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_ffd9d9d9));
                    binding.headerLayout.setEnabled(false);
                    binding.button.setEnabled(false);
                    binding.secondImageView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 手机号按 3-4-4 位加空格分段
                if (phoneValid) {
                    // Appends a space when the text reaches 3 or 8 characters and does not already
                    // end in one: typing the third digit gives "138 ", and the fourth digit after
                    // that, "138 1234", becomes "138 1234 ". The cursor is then moved to the end
                    // of the replaced text.
                    String tel = s.toString();
                    if (!tel.endsWith(" ")) {
                        int length = s.length();

                        if (length == 3 || length == 8) {
                            tel += " ";
                            binding.editText.setText(tel);
                            binding.editText.setSelection(tel.length());
                        }
                    }
                }
            }

        });

        // Mirrors the phone rule from the password side, so whichever field changes last decides
        // the login state.
        binding.securityEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Six or more characters, e.g. "abc123", plus a non-empty phone enables login;
                // five characters or an empty phone disables it.
                if (s.toString().length() > 5 && !"".equals(binding.editText.getText().toString())) {

                    binding.headerLayout.setBackground(ContextCompat.getDrawable(LoginActivity.this, R.drawable.layout_radius3));
                    binding.headerLayout.setEnabled(true);
                    binding.button.setEnabled(true);
                    binding.button.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_ffffff));
                } else {
                    binding.headerLayout.setBackground(ContextCompat.getDrawable(LoginActivity.this, R.drawable.layout_radius129));
                    binding.button.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_ffd9d9d9));
                    binding.headerLayout.setEnabled(false);
                    binding.button.setEnabled(false);

                }
            }
        });

        // The header layout and the button both submit a login; they start disabled and are
        // enabled only by the watchers or by onLoginFailed.
        binding.headerLayout.setOnClickListener(this);
        binding.button.setOnClickListener(this);
        binding.headerLayout.setEnabled(false);
        binding.button.setEnabled(false);

        binding.textView2.setOnClickListener(this);
        binding.firstImageView.setOnClickListener(this);
        binding.secondImageView.setOnClickListener(this);
        binding.textView.setOnClickListener(this);
        binding.textView3.setOnClickListener(this);

        // Only warns; setup continues without a network.
        if (!NetworkUtil.isNetworkAvailable()) {
            DialogHelper.showNoNetworkDialog(this);
        }
        // The watchers are already attached, so these setText calls run them and re-enable login
        // when both saved values meet the rules.
        SharedPreferences preferences = getSharedPreferences("USER_INFO", MODE_PRIVATE);
        String phone = preferences.getString("user", "");
        String password = preferences.getString("psw", "");
        // The saved phone keeps its grouping spaces, because onLoginSuccess only trims the ends,
        // so it appears formatted again.
        binding.editText.setText(phone);
        binding.securityEditText.setText(password);
        if (!"".equals(phone)) {
            setInputEnabled(true);
            binding.editText.setSelection(phone.length());
        }

    }

    @Override
    public void onLoginSuccess(Object data) {
        SharedPreferences preferences = getSharedPreferences("USER_INFO", MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();

        // Expects the presenter to pass a JSONObject. A missing key makes getString throw before
        // apply, so the pending preference edits are dropped; the catch then shows a failure toast
        // and unlocks the inputs.
        JSONObject dataObj = (JSONObject) data;
        try {
            String uid = dataObj.getString("uid");
            String token = dataObj.getString("token");
            edit.putString("uid", uid);
            edit.putString("token", token);
            // Also held on the application instance, alongside the saved copies.
            YouCeKuApplication.getInstance().setUid(uid);
            YouCeKuApplication.getInstance().setToken(token);
            // These keys are what initListeners reads back to prefill the form.
            edit.putString("user", binding.editText.getText().toString().trim());
            edit.putString("psw", binding.securityEditText.getText().toString().trim());
            edit.putString("USER_NAME", dataObj.getString("username"));
            edit.putString("tel", dataObj.getString("tel"));
            edit.apply();
            ToastUtils.show(this, "登录成功");
            // finish removes the login screen, so pressing back from MainActivity does not return
            // here.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } catch (JSONException e) {
            ToastUtils.show(this, "登录失败");
            e.printStackTrace();
            setInputEnabled(true);
        }
    }

    /**
     * Locks or unlocks both text fields, both icons and textView2; callers toggle the two login
     * views separately.
     */
    public final void setInputEnabled(boolean flag) {
        binding.securityEditText.setEnabled(flag);
        binding.editText.setEnabled(flag);
        binding.firstImageView.setEnabled(flag);
        binding.secondImageView.setEnabled(flag);
        binding.textView2.setEnabled(flag);
    }

    /**
     * Restores the pre-submit state: inputs and both login views enabled, spinner hidden, button
     * label reset.
     */
    @Override
    public void onLoginFailed(String msg) {
        ToastUtils.show(this, msg);
        setInputEnabled(true);
        binding.headerLayout.setEnabled(true);
        binding.button.setEnabled(true);
        binding.button.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff));
        binding.progressBar.setVisibility(View.INVISIBLE);
        binding.button.setText("登录");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 668 the "agree" extra decides the box: 1 checks it, and anything else,
        // including a missing extra, unchecks it. A null intent leaves the box unchanged.
        if (requestCode == 668 && data != null) {
            int isAgree = data.getIntExtra("agree", 0);
            binding.checkBox.setChecked(isAgree == 1);
        }
    }

    /**
     * Dispatches on the view id; ids not listed fall through to default and do nothing.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_open_or_close_eye: //隐藏/显示密码

                // The first tap shows plain text with the open-eye icon and normal weight; the
                // next masks it with the closed-eye icon and fake bold. Both branches put the
                // cursor back at the end, and postInvalidate redraws the field.
                if (!passwordHidden) {
                    binding.firstImageView.setImageResource(R.mipmap.e_open);
                    binding.securityEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.securityEditText.setSelection(binding.securityEditText.getText().toString().length());
                    binding.securityEditText.getPaint().setFakeBoldText(false);
                } else {
                    binding.firstImageView.setImageResource(R.mipmap.e_close);
                    binding.securityEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.securityEditText.setSelection(binding.securityEditText.getText().toString().length());
                    binding.securityEditText.getPaint().setFakeBoldText(true);
                }

                passwordHidden = !passwordHidden;
                binding.securityEditText.postInvalidate();
                break;
            case R.id.img_remove_login_name: //清空输入框
                binding.editText.setText("");
                binding.securityEditText.setText("");
                break;
            case R.id.tv_forget_psw: //忘记密码
                startActivity(new Intent(this, ForgetPswActivity.class));
                break;
            // Both login cases refuse with a toast until the agreement box is checked. Otherwise
            // the inputs and both login views are disabled before submitLogin, so further taps
            // cannot send a second request until onLoginFailed unlocks them or success leaves the
            // screen.
            case R.id.headerLayout: //登录
                if (!binding.checkBox.isChecked()) {
                    ToastUtils.show(this, "请阅读并勾选《用户服务协议》及《隐私条款》");
                } else {
                    setInputEnabled(false);
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.button.setText("登录中...");
                    binding.headerLayout.setEnabled(false);
                    binding.button.setEnabled(false);
                    submitLogin();
                }
                break;
            case R.id.button: //登录
                if (!binding.checkBox.isChecked()) {
                    ToastUtils.show(this, "请阅读并勾选《用户服务协议》及《隐私条款》");
                } else {
                    setInputEnabled(false);
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.button.setText("登录中...");
                    binding.headerLayout.setEnabled(false);
                    binding.button.setEnabled(false);
                    submitLogin();
                }
                break;
            case R.id.protocol: //进入用户协议页面
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "用户服务协议");
                intent.putExtra("url", "https://www.carapp.example/api/UserAPI/service_agreement");
                startActivity(intent);
                break;
            case R.id.activity_login_textView3: //隐私条款
                Intent privacyIntent = new Intent(this, WebViewActivity.class);
                privacyIntent.putExtra("title", "隐私条款");
                // Only the privacy page is also given "is_login" true.
                privacyIntent.putExtra("is_login", true);
                privacyIntent.putExtra("url", "https://www.carapp.example/api/UserAPI/service_privacy");
                startActivity(privacyIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 离开页面超过5分钟后清空密码
        if (0 != lastStopTime) {
            // Measured only after at least one onStop. 1000 * 60 * 5 = 300000 ms, so returning
            // after five minutes or more clears the password, and its watcher then disables login.
            long interval = System.currentTimeMillis() - lastStopTime;
            if (interval >= (1000 * 60 * 5)) {
                binding.securityEditText.setText("");
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Recorded on every stop, so the five-minute window counts from the latest time the screen
        // left view.
        lastStopTime = System.currentTimeMillis();
    }
}
