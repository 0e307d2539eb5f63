package www.youcku.com.youchebutler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import unnamed.MessageBoxDialog;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.User;
import www.youcku.com.youchebutler.activity.index.ChoseWarehouseActivity;
import www.youcku.com.youchebutler.databinding.MineTopLayoutBinding;

/**
 * Home: the main screen as the login opens it (home tab counts, cart badge, the newest
 * announcement, the entries of the home tab), and the web page screen as the privacy tip opens it,
 * left by its back arrow.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void homeShowsCountsBadgeAndAnnouncement() throws Exception {
        backend.signIn("1001");
        // The expected label counts seeded cars whose is_sold is not "1". For example, five cars
        // with one sold give 查看4台.
        String allCars = "查看" + backend.server.list("cars").stream().filter(c -> !"1".equals(BackendServer.str(c, "is_sold"))).count() + "台";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The badge takes two answers (the cart's count, then the new-car cart's), the count and
        // the announcement one each: all four arrive in any order.
        Backend.waitFor(() -> main.indexFragment != null && main.indexFragment.countText != null
                && main.indexFragment.countText.getText().toString().equals(allCars)
                && "3".equals(main.binding.textView.getText().toString())
                && ShadowDialog.getLatestDialog() instanceof MessageBoxDialog);

        // seen also asserts that the view has room on the screen, not just that its text is set.
        User.seen(main.indexFragment.countText);
        assertEquals(allCars, main.indexFragment.countText.getText().toString());
        assertEquals(View.VISIBLE, main.binding.secondFrameLayout.getVisibility());
        assertEquals("3", User.seen(main.binding.textView).getText().toString());

        MessageBoxDialog announce = (MessageBoxDialog) ShadowDialog.getLatestDialog();
        assertEquals("系统升级公告", announce.titleView.getText().toString());
        User.tap(main, "我知道了");
        // Tapping the announcement's button sends a read mark. The test waits on the server's
        // record, since the reply that closes the dialog may come later.
        Backend.waitFor(() -> backend.server.find("messages", "id", "1").get("read_uids").toString().contains("1001"));
        assertFalse(announce.isShowing());
        assertTrue(backend.server.find("messages", "id", "1").get("read_uids").toString().contains("1001"));

        User.tap(main, "首页");
        User.tap(main, "仓库");
        // getNextStartedActivity removes the intent it returns, so it can be read only once.
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(ChoseWarehouseActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("不限", picker.getStringExtra("wareHouseSelect"));
    }

    /** A pull on the home tab asks again two seconds on; leaving the main screen before then ends quietly. */
    @Test
    public void leavingRightAfterAPullOnHomeDoesNotCrash() throws Exception {
        backend.signIn("1001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The pull needs the refresh layout filled and laid out, hence the adapter wait and then
        // settle.
        Backend.waitFor(() -> main.indexFragment != null && main.indexFragment.delegateAdapter != null);
        User.settle();
        // The pull starts at y 100 and moves 800 px down. The refresh at once shows the filtering
        // message asserted next.
        User.pullDown(main.indexFragment.refreshLayout, 100, 800);
        assertEquals("正在筛选数据...", main.indexFragment.countText.getText().toString());
        // The screen is destroyed inside the two-second delay. Running the clock three seconds on
        // lets the delayed request fire, and the test passes as long as nothing throws.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void webViewShowsTheAgreementPage() {
        Intent intent = new Intent().putExtra("title", "用户服务协议")
                .putExtra("url", "https://www.carapp.example/api/UserAPI/service_agreement");
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        // The title bar is an included layout, so it is bound from its root id.
        MineTopLayoutBinding top = MineTopLayoutBinding.bind(screen.findViewById(R.id.top_layout));
        assertEquals("用户服务协议", User.seen(top.subtitleText).getText().toString());
        assertEquals("https://www.carapp.example/api/UserAPI/service_agreement", shadowOf(screen.binding.webView).getLastLoadedUrl());
        // 返回 matches the back arrow's content description, not a text.
        User.tap(screen, "返回");
        assertTrue(screen.isFinishing());
    }
}
