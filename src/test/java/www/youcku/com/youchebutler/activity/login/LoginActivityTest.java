/*
 * Drives the login screen with Robolectric against a JDK HttpServer on a loopback port. The server
 * turns the form-encoded login body into the shared map `form` and answers success only for one
 * fixed password. Setup sets the property named by LocalServerInterceptor.PROPERTY to the server's
 * base URL and clears OkHttpClientManager.instance, and teardown undoes both. Each test types into
 * the screen, taps login, then polls with Backend.waitFor until the background reply has reached
 * the UI before asserting on the request fields, the started screen, saved preferences, toasts or
 * view state.
 */
package www.youcku.com.youchebutler.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.LocalServerInterceptor;
import unnamed.OkHttpClientManager;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.User;
import www.youcku.com.youchebutler.activity.MainActivity;

/**
 * Logging in from the login screen, as the welcome screen opens it, against a local server that
 * answers the login request.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private HttpServer server;
    /**
     * Written on the server's handler thread and read by the tests afterwards. JUnit builds a new
     * test instance per method, so each test starts with an empty map. A repeated key keeps only
     * its last value.
     */
    private final Map<String, String> form = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress() once
        // the server starts. A backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/UserAPI/user_login", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                // The limit of 2 keeps any further '=' inside the value, so "a=b=c" gives key "a"
                // and value "b=c". A pair with no '=' is stored with an empty value.
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            // Only the exact password "abc123456" gets status 200 with uid, token and profile
            // fields. Any other password, or none, gets status 400 with an error message.
            String reply = "abc123456".equals(form.get("password"))
                    ? "{\"status\":200,\"msg\":\"登录成功\",\"uid\":\"1001\",\"token\":\"t1\",\"username\":\"张伟\",\"tel\":\"13800138000\"}"
                    : "{\"status\":400,\"msg\":\"账号或密码错误\"}";
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The HTTP status is 200 in both cases, so the failure test exercises the app reading
            // the JSON status field rather than an HTTP error. The length must be the UTF-8 byte
            // count, not the character count, because the reply holds multibyte characters.
            exchange.sendResponseHeaders(200, bytes.length);
            // Closing the response body through try-with-resources completes the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty(LocalServerInterceptor.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        // Cleared here and again in teardown, so no test starts with an instance left over from
        // another test.
        OkHttpClientManager.instance = null;
    }

    @After
    public void stopServer() {
        System.clearProperty(LocalServerInterceptor.PROPERTY);
        OkHttpClientManager.instance = null;
        // A delay of 0 stops the server at once without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Enters account and password, ticks the agreement, and taps the login button. It returns
     * straight after the tap, so each caller then polls for the outcome.
     */
    private LoginActivity logIn(String password) throws InterruptedException {
        Intent intent = new Intent().putExtra("fromPage", "WelcomeActivity");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        User.type(activity, "请输入账号", "13800138000");
        User.type(activity, "请输入密码", password);
        User.tap(activity, "我已阅读并同意");
        User.tap(activity, "登录");
        return activity;
    }


    @Test
    public void rightPasswordOpensTheMainScreenAndKeepsTheUser() throws Exception {
        LoginActivity activity = logIn("abc123456");
        // peek leaves the started intent in place, so the get below can still consume it.
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals("13800138000", form.get("account"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The uid "1001" from the success reply must end up in the USER_INFO preferences.
        assertEquals("1001", activity.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).getString("uid", ""));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity activity = logIn("wrong-pass");
        // The failure path shows a toast, which is what this waits for.
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // After a refused login the button shows its plain label again.
        assertEquals("登录", activity.binding.button.getText().toString());
    }

    @Test
    public void buttonAndEyeShowTheirStatesResources() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("fromPage", "WelcomeActivity")).setup().get();
        activity.binding.editText.setText("13800138000");
        // Six characters in the password give the active look: white button text and the blue
        // header background checked below.
        activity.binding.securityEditText.setText("abc123");
        assertEquals(0xFFFFFFFF, activity.binding.button.getCurrentTextColor());
        assertEquals(0xFF2D6EE6, ((GradientDrawable) activity.binding.headerLayout.getBackground()).getColor().getDefaultColor());

        // Shortening the password to three characters switches both the button text colour and the
        // header colour to the grey values.
        activity.binding.securityEditText.setText("abc");
        assertEquals(0xFFD9D9D9, activity.binding.button.getCurrentTextColor());
        assertEquals(0xFF7A8694, ((GradientDrawable) activity.binding.headerLayout.getBackground()).getColor().getDefaultColor());

        User.tap(activity, "显示密码");
        Bitmap eye = ((BitmapDrawable) activity.binding.firstImageView.getDrawable()).getBitmap();
        // Samples the centre pixel of the eye icon's bitmap, which shows that tapping the toggle
        // swapped the drawable.
        assertEquals(0xFF2D6EE6, eye.getPixel(eye.getWidth() / 2, eye.getHeight() / 2)); // R.mipmap.e_open
    }
}
