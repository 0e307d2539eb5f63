package www.youcku.com.youchebutler;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.LocalServerInterceptor;
import unnamed.OkHttpClientManager;

import www.youcku.com.youchebutler.activity.login.LoginActivity;

/**
 * The start command, not a test (surefire's run leaves it out; {@code -Dtest=AppStart} runs it):
 * starts the app as Android does, the Application from the manifest and then the launcher
 * activity, against the back end's stand-in (started here unless {@code youcku.server} names a
 * running one), and prints what each screen shows, saving a PNG of it under target/screens.
 * {@code -Dstart=login} begins behind the genuineness check at LoginActivity, as WelcomeActivity
 * opens it; {@code -Dstart.user} and {@code -Dstart.password} type an account there and log in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer backend = null;
        if (TextUtils.isEmpty(System.getProperty(LocalServerInterceptor.PROPERTY))) {
            backend = new BackendServer(Paths.get("stubs/backend/seed.json"), Paths.get("target/backend-uploads")).start(0);
            System.setProperty(LocalServerInterceptor.PROPERTY, "http://127.0.0.1:" + backend.server.getAddress().getPort());
        }
        // The client reads the setting when it is built.
        OkHttpClientManager.instance = null;
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("server: " + System.getProperty(LocalServerInterceptor.PROPERTY));
            System.out.println("application: " + app.getClass().getName());
            if ("login".equals(System.getProperty("start"))) {
                startAtLogin();
            } else {
                Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                ActivityController<? extends Activity> welcome = Robolectric.buildActivity(
                        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
                // The launcher's checks run from the main looper once it is idle.
                settle(3000);
                show("welcome", welcome.get());
                follow(welcome);
            }
        } finally {
            if (backend != null) {
                System.clearProperty(LocalServerInterceptor.PROPERTY);
                backend.stop();
            }
            OkHttpClientManager.instance = null;
        }
    }

    /** LoginActivity with the extras WelcomeActivity.goToNextPage puts; then logs in if asked to. */
    private void startAtLogin() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("fromPage", "WelcomeActivity");
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        LoginActivity activity = login.get();
        settle(500);
        show("login", activity);
        String user = System.getProperty("start.user");
        if (user == null) {
            return;
        }
        System.out.println("types " + user + " and the password, ticks the terms box, taps the login button");
        activity.binding.editText.setText(user);
        activity.binding.securityEditText.setText(System.getProperty("start.password", ""));
        activity.binding.checkBox.setChecked(true);
        activity.binding.button.performClick();
        long deadline = System.currentTimeMillis() + 15_000;
        while (ShadowToast.shownToastCount() == 0 && shadowOf(activity).peekNextStartedActivity() == null
                && System.currentTimeMillis() < deadline) {
            settle(50);
        }
        show("login-answer", activity);
        follow(login);
    }

    /**
     * Starts the activity that the given one started, as Android would (a finishing one is then
     * destroyed), and shows it.
     */
    private void follow(ActivityController<? extends Activity> controller) throws Exception {
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        if (next == null) {
            return;
        }
        String name = next.getComponent().getClassName();
        Activity started = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), next).setup().get();
        if (controller.get().isFinishing()) {
            controller.pause().stop().destroy();
        }
        // Lets the screen's first requests answer.
        settle(3000);
        show(name.substring(name.lastIndexOf('.') + 1), started);
    }

    /** Runs the main looper for about the given time, letting answers from the server arrive. */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private static void show(String name, Activity activity) {
        System.out.println();
        System.out.println("== screen: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        printTexts(activity.getWindow().getDecorView(), "  ");
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && ownerOf(dialog) == activity) {
                dialogs.add(dialog);
                System.out.println("-- dialog:");
                printTexts(dialog.getWindow().getDecorView(), "  ");
            }
        }
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        try {
            File file = new File("target/screens", name + ".png");
            file.getParentFile().mkdirs();
            View decor = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            decor.draw(canvas);
            for (Dialog dialog : dialogs) {
                // The dialog over a dimmed screen, centred as its window is.
                View dialogView = dialog.getWindow().getDecorView();
                canvas.drawColor(Color.argb(0x99, 0, 0, 0));
                canvas.save();
                canvas.translate((bitmap.getWidth() - dialogView.getWidth()) / 2f,
                        (bitmap.getHeight() - dialogView.getHeight()) / 2f);
                dialogView.draw(canvas);
                canvas.restore();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("-- png: " + file);
        } catch (Throwable e) {
            System.out.println("-- no png: native graphics can't draw here (" + e + ")");
        }
    }

    private static Context ownerOf(Dialog dialog) {
        Context context = dialog.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /** The visible texts as the screen shows them (a password as dots, an empty field's hint). */
    private static void printTexts(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            if (textView.getTransformationMethod() != null) {
                text = textView.getTransformationMethod().getTransformation(text, textView);
            }
            String kind = view.getClass().getSimpleName();
            if (view.getId() != View.NO_ID) {
                kind += " #" + view.getResources().getResourceEntryName(view.getId());
            }
            if (view instanceof CompoundButton) {
                kind += ((CompoundButton) view).isChecked() ? " [x]" : " [ ]";
            }
            if (text.length() > 0) {
                System.out.println(indent + kind + ": " + text);
            } else if (!TextUtils.isEmpty(textView.getHint())) {
                System.out.println(indent + kind + " (hint): " + textView.getHint());
            } else if (view instanceof CompoundButton || view.isClickable()) {
                System.out.println(indent + kind);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
