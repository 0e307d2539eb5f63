/*
 * Starts three start-up screens with no extras. It checks that the launcher shows a refusal dialog
 * and then opens nothing, that the privacy tip finishes with result 668 and an `agree` flag, and
 * that the no-network screen opens the wireless settings.
 */
package www.youcku.com.youchebutler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import www.youcku.com.youchebutler.User;
import www.youcku.com.youchebutler.activity.login.LoginTipActivity;
import www.youcku.com.youchebutler.activity.login.NotNetWorkActivity;

/**
 * Start: the launcher screen's genuineness check refuses this build; the privacy tip answers the
 * launcher with the user's choice; the no-network screen offers the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void welcomeRefusesAnUngenuineBuild() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Runs the work posted to the main looper so the dialog gets shown.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("请从官方渠道下载正版App", shadowOf(dialog).getMessage().toString());
        // Moves the clock on three seconds, so any delayed start would have run before the next
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void privacyTipAnswersAgreeOrRefuse() {
        LoginTipActivity tip = Robolectric.buildActivity(LoginTipActivity.class).setup().get();
        User.tap(tip, "同意");
        ShadowActivity shadow = shadowOf(tip);
        assertTrue(tip.isFinishing());
        // The result code 668 and the `agree` extra (1 for agree, 0 for refuse) are what the
        // launcher receives.
        assertEquals(668, shadow.getResultCode());
        assertEquals(1, shadow.getResultIntent().getIntExtra("agree", -1));

        LoginTipActivity refused = Robolectric.buildActivity(LoginTipActivity.class).setup().get();
        User.tap(refused, "拒绝");
        // -1 as the default tells a missing extra apart from a refusal.
        assertEquals(0, shadowOf(refused).getResultIntent().getIntExtra("agree", -1));
    }

    @Test
    public void noNetworkOpensTheSettings() {
        NotNetWorkActivity screen = Robolectric.buildActivity(NotNetWorkActivity.class).setup().get();
        User.tap(screen, "设置网络");
        // The tap must start an intent carrying the wireless settings action.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }
}
