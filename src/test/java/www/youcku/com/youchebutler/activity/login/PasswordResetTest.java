/*
 * Walks a forgotten-password reset through four screens: login, phone entry, SMS code and new
 * password. Robolectric only records the intents, so each next screen is built from the intent the
 * previous one started. The Backend rule supplies the server, and the test reads the sent code
 * from its "sms" records. It then checks the one-minute resend refusal, digit-by-digit code entry,
 * the password field's show/hide toggle, and the stored password afterwards.
 */
package www.youcku.com.youchebutler.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.User;

/**
 * Resetting a forgotten password from the login screen: the phone, the SMS code, then the new
 * password, against the back end's stand-in, which ties the code to the session it was sent in.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {
    /**
     * The rule gives this test its own Backend; `backend.server` is queried directly for SMS and
     * user records.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void smsCodeSetsTheNewPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("fromPage", "WelcomeActivity")).setup().get();
        User.tap(login, "忘记密码");

        // getNextStartedActivity consumes the intent the login screen fired when "忘记密码" was
        // tapped, including any extras it carries.
        ForgetPswActivity phoneScreen = Robolectric.buildActivity(ForgetPswActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        User.type(phoneScreen, "请输入手机号", "13800138000");
        User.tap(phoneScreen, "下一步");

        GetCodeActivity codeScreen = Robolectric.buildActivity(GetCodeActivity.class,
                shadowOf(phoneScreen).getNextStartedActivity()).setup().get();
        User.tap(codeScreen, "获取验证码");
        // The code layout only becomes visible once the send request has come back.
        Backend.waitFor(() -> codeScreen.codeLayout.getVisibility() == View.VISIBLE);
        // The hint keeps the first three and last four digits of the number and masks the middle
        // four.
        assertEquals("验证码已发送至138****8000", User.seen(codeScreen.hintText).getText().toString());
        // Asking again within the minute is refused; the code already sent still goes in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // After the clock moves 60 seconds the button shows a different label, so the tap targets
        // that text.
        User.tap(codeScreen, "(获取验证码)");
        Backend.waitFor(() -> "获取验证码频繁，60秒后再尝试".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing toasts here lets the later wait for any non-null toast see only the reset's own
        // result.
        ShadowToast.reset();

        // The code boxes take one digit at a time.
        String code = backend.server.find("sms", "tel", "13800138000").get("code").getAsString();
        for (char digit : code.toCharArray()) {
            // Each digit is typed separately because each code box holds a single digit.
            User.type(codeScreen, "请输入验证码", String.valueOf(digit));
        }
        User.tap(codeScreen, "下一步");

        SetPasswordActivity passwordScreen = Robolectric.buildActivity(SetPasswordActivity.class,
                shadowOf(codeScreen).getNextStartedActivity()).setup().get();
        User.type(passwordScreen, "请输入新密码", "newpass88");
        // The new password starts masked, and "显示密码" swaps in the transformation that shows it.
        assertTrue(passwordScreen.binding.passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod);
        User.tap(passwordScreen, "显示密码");
        assertTrue(passwordScreen.binding.passwordInput.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        User.tap(passwordScreen, "确定");
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(passwordScreen).getNextStartedActivity().getComponent().getClassName());
        // The server's user record for the number now holds the new password.
        assertEquals("newpass88", backend.server.find("users", "tel", "13800138000").get("password").getAsString());
    }
}
