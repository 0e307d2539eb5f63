package www.youcku.com.youchebutler.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static www.youcku.com.youchebutler.Backend.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;



import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.User;

/**
 * The message center, opened as the Mine tab opens it, against the back end's stand-in: each tab
 * lists the signed-in user's messages of its kind, an order's message opens its order, a car's
 * stock notice its out/in status, and "mark all read" marks them read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessageCenterActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void tabsListTheUsersMessagesAndMarkAllReadReadsThem() throws Exception {
        backend.signIn("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity.class)
                .putExtra("count", "3").putExtra("unReadPolicyMsg", "2").putExtra("unReadSystemMsg", "1");
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
        waitFor(() -> activity.firstFragment.adapter.getItemCount() == 1 && activity.secondFragment.adapter.getItemCount() == 2);
        User.settle();

        // The 政策通知 tab lists the two announcements for everyone, the 系统通知 tab this user's order message.
        User.tap(activity, "系统升级公告");
        assertEquals(MoveBAckActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        User.tap(activity, "系统通知");
        User.scrolled(activity.viewPager);
        User.tap(activity, "订单待付款");
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("601", order.getStringExtra("order_id"));

        User.tap(activity, "一键已读");
        waitFor(() -> "1".equals(activity.firstFragment.adapter.messages.get(0).getStatus())
                && "1".equals(activity.secondFragment.adapter.messages.get(1).getStatus()));
        assertEquals("1", activity.firstFragment.adapter.messages.get(0).getStatus());
        assertEquals("1", activity.secondFragment.adapter.messages.get(1).getStatus());

        // lina's notice of her car come into stock reads 车管通知 and opens the car's out/in status.
        backend.signIn("1002");
        MessageCenterActivity lina = Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
        waitFor(() -> lina.firstFragment.adapter.getItemCount() == 1);
        User.settle();
        User.tap(lina, "系统通知");
        User.scrolled(lina.viewPager);
        User.tap(lina, "车管通知");
        OutStatusActivity status = Robolectric.buildActivity(OutStatusActivity.class, shadowOf(lina).getNextStartedActivity()).setup().get();
        waitFor(() -> status.tvCarStatus.getText().length() > 0);
        assertEquals("在库", status.tvCarStatus.getText().toString());
        assertEquals("LSVA****7K2000501 | 粤B12345", status.tvVinPlate.getText().toString());
    }

    /** An unread order message opened from the 系统通知 tab shows as read in that tab's list when its screen returns. */
    @Test
    public void messageOpenedFromTheSecondTabShowsReadOnReturn() throws Exception {
        backend.signIn("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity.class).putExtra("count", "3");
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
        waitFor(() -> activity.firstFragment.adapter.getItemCount() == 1 && activity.secondFragment.adapter.getItemCount() == 2);
        User.settle();
        User.tap(activity, "系统通知");
        User.scrolled(activity.viewPager);
        View row = User.tap(activity, "订单待付款");
        assertEquals(View.VISIBLE, row.findViewById(R.id.unreadDot).getVisibility());
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertNotNull(order);
        shadowOf(activity).receiveResult(order, Activity.RESULT_OK, null);
        User.settle();
        assertEquals(View.INVISIBLE, activity.firstFragment.recyclerView.findViewById(R.id.unreadDot).getVisibility());
    }

    /** Turned with the phone, the message center still marks all read, in the lists it shows. */
    @Test
    public void turnedCenterStillMarksAllRead() throws Exception {
        backend.signIn("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity.class).putExtra("count", "3");
        ActivityController<MessageCenterActivity> center = Robolectric.buildActivity(MessageCenterActivity.class, intent).setup();
        waitFor(() -> center.get().firstFragment.adapter.getItemCount() == 1 && center.get().secondFragment.adapter.getItemCount() == 2);
        center.recreate();
        MessageCenterActivity turned = center.get();
        User.settle();
        Backend.waitWithClock(() -> turned.viewPager.getChildCount() > 0);
        User.tap(turned, "一键已读");
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "1".equals(turned.secondFragment.adapter.messages.get(0).getStatus()));
        assertEquals("1", turned.secondFragment.adapter.messages.get(0).getStatus());
    }
}
