package www.youcku.com.youchebutler.activity.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import unnamed.LocalServerInterceptor;
import unnamed.OkHttpClientManager;

/**
 * Resetting a forgotten password: the SMS code screen, as the forgot-password screen opens it,
 * then the new password, against the back end's stand-in, which ties the code to the session it
 * was sent in.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer(Paths.get("stubs/backend/seed.json"), Paths.get("target/backend-uploads")).start(0);
        System.setProperty(LocalServerInterceptor.PROPERTY, "http://127.0.0.1:" + backend.server.getAddress().getPort());
        OkHttpClientManager.instance = null;
    }

    @After
    public void stopBackend() {
        System.clearProperty(LocalServerInterceptor.PROPERTY);
        OkHttpClientManager.instance = null;
        backend.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void smsCodeSetsTheNewPassword() throws Exception {
        GetCodeActivity codeScreen = Robolectric.buildActivity(GetCodeActivity.class,
                new Intent().putExtra("phone", "13800138000")).setup().get();
        codeScreen.actionButton.performClick();
        waitFor(() -> codeScreen.codeLayout.getVisibility() == View.VISIBLE);
        assertEquals("验证码已发送至138****8000", codeScreen.hintText.getText().toString());

        String code = backend.find("sms", "tel", "13800138000").get("code").getAsString();
        for (char digit : code.toCharArray()) {
            codeScreen.codeInput.inputEdit.setText(String.valueOf(digit));
        }
        codeScreen.actionButton.performClick();
        Intent next = shadowOf(codeScreen).getNextStartedActivity();

        SetPasswordActivity passwordScreen = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        passwordScreen.binding.passwordInput.setText("newpass88");
        passwordScreen.binding.confirmButton.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(passwordScreen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("newpass88", backend.find("users", "tel", "13800138000").get("password").getAsString());
    }
}
