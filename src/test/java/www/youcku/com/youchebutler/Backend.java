package www.youcku.com.youchebutler;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import unnamed.ClickFrequencyUtil;
import unnamed.DialogHelper;
import unnamed.LocalServerInterceptor;
import unnamed.OkHttpClientManager;

import www.youcku.com.youchebutler.application.YouCeKuApplication;

/**
 * Test rule: the back end's stand-in on a free local port, with the app's setting pointing at it,
 * and helpers to sign a seeded user in (as LoginActivity stores it) and to wait for answers.
 */
public class Backend extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() throws Exception {
        server = new BackendServer(Paths.get("stubs/backend/seed.json"), Paths.get("target/backend-uploads")).start(0);
        System.setProperty(LocalServerInterceptor.PROPERTY, "http://127.0.0.1:" + server.server.getAddress().getPort());
        OkHttpClientManager.instance = null;
        // The app's shared loading dialogs and tap throttle belong to the last test's screens: a new process starts without them.
        DialogHelper.loadingDialog = null;
        DialogHelper.waitingDialog = null;
        ClickFrequencyUtil.lastClickTime = 0;
    }

    @Override
    protected void after() {
        System.clearProperty(LocalServerInterceptor.PROPERTY);
        // Requests still under way end here, so that their answers land in this test's looper and not the next test's.
        if (OkHttpClientManager.instance != null) {
            okhttp3.Dispatcher calls = OkHttpClientManager.instance.client.dispatcher();
            calls.cancelAll();
            long deadline = System.currentTimeMillis() + 5_000;
            while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < deadline) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        OkHttpClientManager.instance = null;
        server.stop();
    }

    /** Gives the seeded user a token and stores it with the uid, as a login does. */
    public void signIn(String uid) {
        String token = "token" + uid;
        server.find("users", "uid", uid).addProperty("token", token);
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit()
                .putString("uid", uid).putString("token", token).commit();
        YouCeKuApplication.getInstance().setUid(uid);
        YouCeKuApplication.getInstance().setToken(token);
    }

    /** Runs the main looper until done holds or ten seconds pass. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** As {@link #waitFor}, moving the clock on too, for lists and popups that load or lay out after a delay (a refresh asks for its first page 100 ms on). */
    public static void waitWithClock(BooleanSupplier done) throws InterruptedException {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }
}
