package www.youcku.com.youchebutler.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.activity.WebViewActivity;

/** The settings screen's rows open their screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsClicksTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void rowsOpenTheirScreens() {
        backend.signIn("1001");
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertOpens(screen, screen.binding.updateRow, ChangePasswordActivity.class);
        assertOpens(screen, screen.binding.noticeText, WebViewActivity.class);
        assertOpens(screen, screen.binding.feedbackRow, FeedBackActivity.class);
        assertOpens(screen, screen.binding.privacyRow, TermAgreementActivity.class);
        assertOpens(screen, screen.binding.accountRow, AboutUsActivity.class);
    }

    private static void assertOpens(SettingActivity screen, View row, Class<?> next) {
        row.performClick();
        assertEquals(next.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
