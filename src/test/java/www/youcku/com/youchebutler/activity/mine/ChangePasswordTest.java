/*
 * Changes the signed-in user's password by SMS code on the change-password screen. Before the
 * screen opens, the phone number is written into the USER_INFO preferences, and the screen reads
 * it for its masked hint and the code request. The open helper signs in, requests the code and
 * waits for codeSent. The tests then check the right code, a code refused for an unregistered
 * number, and a wrong code against the server's user record.
 */
package www.youcku.com.youchebutler.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.method.PasswordTransformationMethod;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.User;
import www.youcku.com.youchebutler.activity.login.LoginActivity;

/** Changing the signed-in user's password by SMS code, as the settings screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Signs in, stores the phone number, opens the screen, checks the masked hint and waits until
     * the code has been sent, so callers can read it from the server.
     */
    private ChangePasswordActivity open() throws InterruptedException {
        backend.signIn("1001");
        // commit rather than apply writes before the screen is built, so the screen sees the
        // number.
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit()
                .putString("tel", "13800138000").commit();
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // This screen keeps the first four and last four digits and masks the middle four.
        assertEquals("当前手机号为1380****8000", User.seen(screen.phoneHintText).getText().toString());
        User.tap(screen, "获取验证码");
        Backend.waitFor(() -> screen.codeSent);
        return screen;
    }

    @Test
    public void smsCodeChangesThePassword() throws Exception {
        ChangePasswordActivity screen = open();
        // The code typed is the one the server recorded for the number.
        User.type(screen, "请输入验证码", backend.server.find("sms", "tel", "13800138000").get("code").getAsString());
        User.type(screen, "请输入新密码", "newpass99");
        assertTrue(screen.newPasswordInput.getTransformationMethod() instanceof PasswordTransformationMethod);
        // the colour and drawable the screen names (R.color.color_ffffff, R.drawable.layout_radius3)
        assertEquals(0xFFFFFFFF, screen.submitButton.getCurrentTextColor());
        // The submit button's text colour and background are read once both fields are filled.
        assertEquals(0xFF2D6EE6, ((GradientDrawable) screen.submitButton.getBackground()).getColor().getDefaultColor());
        User.tap(screen, "确定");
        Backend.waitFor(() -> "密码修改成功，请重新登录".equals(ShadowToast.getTextOfLatestToast()));

        // The user record found by uid shows the new password.
        assertEquals("newpass99", backend.server.find("users", "uid", "1001").get("password").getAsString());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedCodeCanBeAskedForAgain() throws Exception {
        backend.signIn("1001");
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit()
                .putString("tel", "13800138999").commit();
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        User.tap(screen, "获取验证码");
        Backend.waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the get-code button is enabled again, so the user can ask once more.
        assertTrue(screen.getCodeButton.isEnabled());
    }

    @Test
    public void wrongCodeShowsTheServersMessage() throws Exception {
        ChangePasswordActivity screen = open();
        String code = backend.server.find("sms", "tel", "13800138000").get("code").getAsString();
        // Picks whichever of "0000" or "1111" differs from the real code. For example, a real code
        // of "0000" makes the test type "1111", so the typed code is never the right one.
        User.type(screen, "请输入验证码", code.equals("0000") ? "1111" : "0000");
        User.type(screen, "请输入新密码", "newpass99");
        User.tap(screen, "确定");
        Backend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The wrong code leaves the stored password at its earlier value.
        assertEquals("abc123456", backend.server.find("users", "uid", "1001").get("password").getAsString());
    }
}
