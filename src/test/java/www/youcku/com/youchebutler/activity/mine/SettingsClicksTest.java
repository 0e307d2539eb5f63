/*
 * Checks, after signing in as user 1001, that tapping each labelled row of the settings screen
 * starts the expected activity. Each row is matched by the class name in the intent Robolectric
 * recorded for that tap.
 */
package www.youcku.com.youchebutler.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.User;
import www.youcku.com.youchebutler.activity.WebViewActivity;

/** The settings screen's rows open their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsClicksTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void rowsOpenTheirScreens() {
        backend.signIn("1001");
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertOpens(screen, "修改密码", ChangePasswordActivity.class);
        assertOpens(screen, "使用帮助", WebViewActivity.class);
        assertOpens(screen, "意见反馈", FeedBackActivity.class);
        assertOpens(screen, "条款协议", TermAgreementActivity.class);
        assertOpens(screen, "关于我们", AboutUsActivity.class);
    }

    /**
     * Taps the row by its text, then takes the oldest recorded start and removes it, so each call
     * checks only what its own tap started. A tap that starts nothing leaves null there, and the
     * test then fails with a NullPointerException rather than an assertion message.
     */
    private static void assertOpens(SettingActivity screen, String row, Class<?> next) {
        User.tap(screen, row);
        assertEquals(next.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
