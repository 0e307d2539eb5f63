/*
 * Runs the launch screen. It halts on an abnormal device environment, checks the app signature
 * once the main thread is idle (on API 23 and up), and after a two-second delay routes the user
 * onward. Routing reads USER_INFO preferences: while isShowdlg1 is true it opens the privacy
 * prompt for request 668; otherwise a stored token leads to the main screen, and no token leads to
 * login. Agreement returned from the prompt is saved, reported to the application, and followed by
 * login. Analytics sessions follow onResume and onPause.
 */
package www.youcku.com.youchebutler.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.umeng.analytics.MobclickAgent;
import com.youcku.encryption.EncryptionLibUtil;

import unnamed.DeviceUtil;
import unnamed.SignChecker;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.login.LoginActivity;
import www.youcku.com.youchebutler.activity.login.LoginTipActivity;
import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class WelcomeActivity extends MVPBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        if (DeviceUtil.isEnvironmentAbnormal()) {
            ToastUtils.show(this, "当前设备环境异常，程序无法正常运行");
            // finish waits two seconds so the warning toast can be seen before the screen closes.
            new Handler().postDelayed(() -> finish(), 2000);
            // Returning here skips both the signature check and routing.
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Looper.getQueue exists only from API 23, hence the version check. The idle handler
            // runs checkSignature once the queue has emptied.
            getMainLooper().getQueue().addIdleHandler(() -> checkSignature());
        } else {
            // Older versions skip the signature check and route directly after the same delay.
            new Handler().postDelayed(this::goToNextPage, 2000);
        }

    }

    private boolean checkSignature() {
        /*
            验证app签名是否与正版签名一致
         */
        long timeStamp = System.currentTimeMillis();
        // The library computes the sign from the current time in milliseconds, and SignChecker
        // compares it.
        String appSign = EncryptionLibUtil.getSign(timeStamp);
        if (new SignChecker(this, appSign).isValid()) {
            new Handler().postDelayed(this::goToNextPage, 2000);

        } else {  // 签名验证失败
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("警告");
            builder.setMessage("请从官方渠道下载正版App");
            Dialog dialog1 = builder.create();
            dialog1.show();
            // The dialog has no buttons and cannot be cancelled by back or an outside touch; once
            // it is dismissed, exitApp ends the process.
            dialog1.setCancelable(false);
            dialog1.setCanceledOnTouchOutside(false);
            dialog1.setOnDismissListener(dialog -> exitApp(dialog));

        }

        // Returning false removes the idle handler, so the check runs only once per launch.
        return false;
    }

    public static void exitApp(DialogInterface dialogInterface) {
        // Ends the whole process, not just this activity.
        System.exit(0);  // 关闭虚拟机
    }

    public final void goToNextPage() {
        SharedPreferences sharedPreferences = getSharedPreferences("USER_INFO", MODE_PRIVATE);
        // Defaults to true, so a fresh install always sees the privacy prompt first.
        boolean isShowdlg = sharedPreferences.getBoolean("isShowdlg1", true);
        if (isShowdlg) {   // 展示隐私条款提醒对话框
            startActivityForResult(new Intent(WelcomeActivity.this, LoginTipActivity.class), 668);
        } else {
            String token = sharedPreferences.getString("token", "");
            Intent intent = new Intent();
            // A null or empty token means no one is logged in; fromPage tells LoginActivity which
            // screen opened it.
            if (token == null || "".equals(token)) {
                intent.setClass(this, LoginActivity.class);
                intent.putExtra("fromPage", "WelcomeActivity");
                startActivity(intent);
                finish();
            } else {
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result data, the method returns before finish, so the welcome screen stays open.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 668:
                // Only agree == 1 counts. Any other value, including a missing one (0), just
                // finishes this screen with nothing else started.
                if (data.getIntExtra("agree", 0) == 1) {
                    // 记录用户此次同意信息
                    SharedPreferences.Editor editor = getSharedPreferences("USER_INFO", MODE_PRIVATE).edit();
                    editor.putBoolean("isShowdlg1", false);
                    editor.apply();
                    // The flag is written first, so later launches route past the prompt straight
                    // to the token check.
                    YouCeKuApplication.getInstance().onPrivacyAgreed();
                    Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any permission result, granted or not, proceeds to routing.
        goToNextPage();
    }

}
