package www.youcku.com.youchebutler.activity.mine;

import static org.junit.Assert.assertEquals;
import static www.youcku.com.youchebutler.Backend.waitFor;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import www.youcku.com.youchebutler.Backend;

/**
 * The message center, opened as the Mine tab opens it, against the back end's stand-in: each tab
 * lists the signed-in user's messages of its kind, and "mark all read" marks them read.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void tabsListTheUsersMessagesAndMarkAllReadReadsThem() throws Exception {
        backend.signIn("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity.class)
                .putExtra("count", "3").putExtra("unReadPolicyMsg", "2").putExtra("unReadSystemMsg", "1");
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
        waitFor(() -> activity.firstFragment.adapter.getItemCount() == 2 && activity.secondFragment.adapter.getItemCount() == 1);

        // Two announcements for everyone, one order message for this user.
        assertEquals(2, activity.firstFragment.adapter.getItemCount());
        assertEquals(1, activity.secondFragment.adapter.getItemCount());
        assertEquals("系统升级公告", activity.firstFragment.adapter.messages.get(0).getTitle());
        assertEquals("2", activity.tvUnreadPolicyCount.getText().toString());

        activity.tvAction.performClick();
        waitFor(() -> "1".equals(activity.firstFragment.adapter.messages.get(0).getStatus())
                && "1".equals(activity.secondFragment.adapter.messages.get(0).getStatus()));
        assertEquals("1", activity.firstFragment.adapter.messages.get(0).getStatus());
        assertEquals("1", activity.secondFragment.adapter.messages.get(0).getStatus());
    }
}
