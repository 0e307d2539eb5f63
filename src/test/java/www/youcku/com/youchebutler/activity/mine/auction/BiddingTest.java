/*
 * Tests bidding screens and the customer analysis under Robolectric against the Backend rule's
 * server, each test signed in as user 1001. Screens are built either in a bare FragmentActivity
 * hosting BiddingFragment or from intents with the extras their callers pass. fragment and all
 * find pages nested in tabs, openTab switches tabs and lets them settle, and scrollTo and loadMore
 * act as a user's scrolling. Taps are checked by the intent Robolectric recorded, which several
 * tests feed on to build the next screen.
 */
package www.youcku.com.youchebutler.activity.mine.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.stream.Collectors;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.User;
import www.youcku.com.youchebutler.fragment.carsource.AuctionTodayViewFragment;
import www.youcku.com.youchebutler.fragment.mine.ChoseCarFragment;
import www.youcku.com.youchebutler.fragment.carsource.AuctionAnalysisFragment;
import www.youcku.com.youchebutler.fragment.carsource.BiddingFragment;
import www.youcku.com.youchebutler.fragment.carsource.NormalBiddingFragment;
import www.youcku.com.youchebutler.fragment.carsource.PackingBiddingFragment;
import www.youcku.com.youchebutler.fragment.carsource.SpecialBiddingFragment;

/**
 * Bidding (job 47) and the auction customer analysis (job 48) against the back end's stand-in, at
 * the start command's size: the car source's bidding tab and its pages, a car's auction opened as
 * a list row opens it, and the analysis opened from the bidding tab: a special session and its
 * poster, a package with its bids and viewers, a bidder's prices, a car's viewers, today's
 * auctions, and paying won cars.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BiddingTest {
    @Rule
    public Backend backend = new Backend();

    /** The index-th fragment of the type, looked for in the activity and in the fragments' own managers (pages nested in a tab). */
    private static <F extends Fragment> F fragment(FragmentActivity host, Class<F> type, int index) {
        // Counts matches in the order all yields them and skips index of them, returning null when
        // there are fewer than index + 1. For example, index 1 is the second
        // AuctionAnalysisFragment found, which the tests treat as the 活跃客户 page.
        return all(host.getSupportFragmentManager().getFragments()).filter(type::isInstance).map(type::cast)
                .skip(index).findFirst().orElse(null);
    }

    private static java.util.stream.Stream<Fragment> all(java.util.List<Fragment> fragments) {
        // Yields each fragment followed, depth first, by those of its child manager.
        // getChildFragmentManager throws on a fragment that is not attached, so only added
        // fragments are descended into.
        return fragments.stream().flatMap(f -> java.util.stream.Stream.concat(java.util.stream.Stream.of(f),
                f.isAdded() ? all(f.getChildFragmentManager().getFragments()) : java.util.stream.Stream.empty()));
    }

    /** Scrolls the page until the view showing the word is on the screen, as a user does before tapping it. */
    private static void scrollTo(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the word, ignoring case, and the
        // first match is taken. With no match, get(0) throws IndexOutOfBoundsException.
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        // Asks the scrolling parents to bring the whole view on screen immediately. Idling the
        // main looper then runs the scroll and layout work this posts.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a tab's title and lets its page slide in: time passes and the screen is drawn again. */
    private static void openTab(Activity activity, String title) {
        User.tap(activity, title);
        // One second of looper time lets the page's slide run to its end.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = activity.getWindow().getDecorView();
        // Draws the whole screen once, and the final idle runs work posted during drawing.
        // createBitmap throws on a width or height of 0, so the screen must already be laid out:
        // 720 × 1280 px at xhdpi for 360 × 640 dp.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void biddingTabListsAuctionsAndShowsACar() throws Exception {
        backend.signIn("1001");
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BiddingFragment bidding = BiddingFragment.newInstance();
        // commitNow attaches the tab at once, so the wait that follows can read its fields.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bidding).commitNow();
        // bidCount being set marks the tab's counts as loaded; the package count then reads 共2辆车.
        Backend.waitFor(() -> bidding.bidCount != null);
        assertEquals("共2辆车", bidding.packingCountView.getText().toString());
        SpecialBiddingFragment specials = fragment(main, SpecialBiddingFragment.class, 0);
        // The special page is the first SpecialBiddingFragment nested in the tab, and its
        // adapter's beans stay null until loaded.
        Backend.waitFor(() -> specials.adapter.beans != null);
        assertEquals(2, specials.adapter.getItemCount());
        openTab(main, "竞价大厅");
        NormalBiddingFragment hall = fragment(main, NormalBiddingFragment.class, 0);
        Backend.waitFor(() -> hall.adapter.getItemCount() > 1);
        assertEquals(4, hall.adapter.getItemCount());
        User.tap(main, "日产 轩逸 2019款 1.6XL CVT豪华版");
        // The car's intent is taken now because each getNextStartedActivity removes the oldest
        // start, and the package tap below records another. The detail screen is built from it
        // later.
        Intent car = Shadows.shadowOf(main).getNextStartedActivity();
        openTab(main, "打包拍");
        PackingBiddingFragment packings = fragment(main, PackingBiddingFragment.class, 0);
        Backend.waitFor(() -> packings.adapter != null);
        assertEquals(1, packings.adapter.getItemCount());
        User.tap(main, "深圳练手车打包拍");
        // The package row opens package 21.
        assertEquals("21", Shadows.shadowOf(main).getNextStartedActivity().getStringExtra("baling_id"));

        BiddingCarDetailActivity detail = Robolectric.buildActivity(BiddingCarDetailActivity.class, car).setup().get();
        Backend.waitFor(() -> detail.priceView.getText().length() > 0);
        // Opened from the row's intent, the car's price reads 6.80, and its first bid below is
        // 68000.
        assertEquals("6.80", detail.priceView.getText().toString());
        User.tap(detail, "竞价明细");
        BiddingDetailActivity bids = Robolectric.buildActivity(BiddingDetailActivity.class,
                Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> bids.adapter.data.size() > 0);
        assertEquals("68000", bids.adapter.data.get(0).getPrice());
    }

    /** A car's auction opened from a link, which carries only the auction's id. */
    @Test
    public void aLinkOpensTheCarsAuction() throws Exception {
        backend.signIn("1001");
        // The link carries only auctionId=31 in its query. A price matching the row-opened
        // screen's 6.80 shows the screen loads the same auction from the link alone.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://www.auto-auction.example/mobile/auction?auctionId=31"));
        BiddingCarDetailActivity detail = Robolectric.buildActivity(BiddingCarDetailActivity.class, link).setup().get();
        Backend.waitFor(() -> detail.priceView.getText().length() > 0);
        assertEquals("6.80", detail.priceView.getText().toString());
    }

    @Test
    public void analysisListsActiveAndInactiveCustomers() throws Exception {
        backend.signIn("1001");
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BiddingFragment bidding = BiddingFragment.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bidding).commitNow();
        Backend.waitFor(() -> bidding.bidCount != null);
        User.tap(main, "竞拍客户分析");
        // The analysis screen is built from the intent that tapping 竞拍客户分析 on the bidding tab
        // recorded.
        AuctionAnalysisActivity analysis = Robolectric.buildActivity(AuctionAnalysisActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        openTab(analysis, "活跃客户");
        // Index 1 is the second AuctionAnalysisFragment in nesting order, taken as the active
        // customers' page, which lists three.
        AuctionAnalysisFragment active = fragment(analysis, AuctionAnalysisFragment.class, 1);
        Backend.waitFor(() -> active.adapter != null && active.adapter.items != null && !active.adapter.items.isEmpty());
        assertEquals(3, active.adapter.getItemCount());

        openTab(analysis, "不活跃客户");
        // Index 2 is taken as the inactive customers' page, whose row text (距上次出价已48天) opens
        // dealer 702.
        Backend.waitFor(() -> fragment(analysis, AuctionAnalysisFragment.class, 2).adapter != null);
        User.tap(analysis, "(距上次出价已48天)");
        assertEquals("702", Shadows.shadowOf(analysis).getNextStartedActivity().getStringExtra("organ_id"));
    }

    /** The analysis screen built again (the phone turned) still lists the active customers on their tab. */
    @Test
    public void analysisKeepsItsTabsWhenTurned() throws Exception {
        backend.signIn("1001");
        ActivityController<AuctionAnalysisActivity> screen =
                Robolectric.buildActivity(AuctionAnalysisActivity.class).setup();
        openTab(screen.get(), "活跃客户");
        Backend.waitFor(() -> !fragment(screen.get(), AuctionAnalysisFragment.class, 1).adapter.items.isEmpty());
        // recreate destroys and rebuilds the activity as turning the phone does. The fragment is
        // therefore looked up afresh, since the old reference belongs to the destroyed screen.
        screen.recreate();
        AuctionAnalysisFragment active = fragment(screen.get(), AuctionAnalysisFragment.class, 1);
        // An empty list still counts one row, its placeholder, so the wait is for the loaded rows.
        Backend.waitFor(() -> active.adapter != null && active.adapter.items != null && !active.adapter.items.isEmpty());
        assertEquals(3, active.adapter.getItemCount());
    }

    @Test
    public void specialSessionListsItsCarsAndItsPoster() throws Exception {
        backend.signIn("1001");
        Intent start = new Intent().putExtra("special_id", 11L).putExtra("duration", "600").putExtra("start_time", "1717200000");
        // special_id is passed as a long, and duration and start_time as strings. The wait needs
        // both the adapter and shareUrl, because the poster's intent carries shareUrl.
        SpecialBiddingActivity special = Robolectric.buildActivity(SpecialBiddingActivity.class, start).setup().get();
        Backend.waitFor(() -> special.adapter != null && special.shareUrl != null);
        assertEquals("本场共2辆竞拍", special.countText.getText().toString());
        // The first car's max price is 140000.
        assertEquals("140000", special.specialBid.getData().get(0).getMax_price());

        // The poster gets the loaded session object as car_info, type special, the share URL and a
        // display start time.
        Intent poster = new Intent().putExtra("car_info", special.specialBid).putExtra("type", "special")
                .putExtra("share_url", special.shareUrl).putExtra("start_time", "2024-06-01 08:00");
        ShareBidImageActivity share = Robolectric.buildActivity(ShareBidImageActivity.class, poster).setup().get();
        assertEquals(2, ((RecyclerView) share.findViewById(R.id.recycler_list_view_car)).getAdapter().getItemCount());
        // The poster lists the session's two cars and shows the start time followed by 开始, so
        // 2024-06-01 08:00 becomes 2024-06-01 08:00 开始.
        assertEquals("2024-06-01 08:00 开始", ((TextView) share.findViewById(R.id.tv_start_time)).getText().toString());
    }

    @Test
    public void packageShowsItsBidsAndViewers() throws Exception {
        backend.signIn("1001");
        PackingBiddingDetailActivity packing = Robolectric.buildActivity(PackingBiddingDetailActivity.class,
                new Intent().putExtra("baling_id", "21")).setup().get();
        Backend.waitFor(() -> packing.balingData != null);
        // Package 21 holds two cars, shown as 2台.
        assertEquals("2台", packing.carCountText.getText().toString());

        // Each entry is scrolled on screen first, as a user does, before User.tap looks for it.
        scrollTo(packing, "竞价明细");
        User.tap(packing, "竞价明细");
        Intent bidsIntent = Shadows.shadowOf(packing).getNextStartedActivity();
        BiddingDetailActivity bids = Robolectric.buildActivity(BiddingDetailActivity.class, bidsIntent).setup().get();
        Backend.waitFor(() -> bids.adapter.data.size() > 0);
        // The package's top bid is 123000.
        assertEquals("123000", bids.adapter.data.get(0).getPrice());

        scrollTo(packing, "围观记录");
        User.tap(packing, "围观记录");
        CrowdRecordActivity crowd = Robolectric.buildActivity(CrowdRecordActivity.class,
                Shadows.shadowOf(packing).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> records(crowd) > 0);
        assertEquals(1, records(crowd));
    }

    /** The viewing records the crowd screen lists (its adapter adds a header row). */
    private static int records(CrowdRecordActivity crowd) {
        RecyclerView list = crowd.findViewById(R.id.activity_crowd_record_recyclerView);
        // The second adapter of the ConcatAdapter holds one header plus the records, so one is
        // taken off: a count of 3 there gives 2 records. The cast and get(1) assume this layout
        // and throw if it differs.
        return ((ConcatAdapter) list.getAdapter()).getAdapters().get(1).getItemCount() - 1;
    }

    @Test
    public void carViewersAreTheFollowedBiddersWhoViewedIt() throws Exception {
        backend.signIn("1001");
        // auction_type 1 with auction 31 lists that car's viewers, and two records are expected.
        Intent start = new Intent().putExtra("auction_type", "1").putExtra("auction_id", "31");
        CrowdRecordActivity crowd = Robolectric.buildActivity(CrowdRecordActivity.class, start).setup().get();
        Backend.waitFor(() -> records(crowd) > 0);
        assertEquals(2, records(crowd));
    }

    /** A bidder's prices: a package's row names the package and opens it, a car's row opens the car's auction. */
    @Test
    public void bidderPricesAndTodaysAuctions() throws Exception {
        backend.signIn("1001");
        AuctionPriceDetailActivity prices = Robolectric.buildActivity(AuctionPriceDetailActivity.class,
                new Intent().putExtra("member_id", "2002")).setup().get();
        // priceDetails being set and non-empty marks bidder 2002's rows as loaded. There are two:
        // one package and one car.
        Backend.waitFor(() -> prices.adapter != null && prices.adapter.priceDetails != null && !prices.adapter.priceDetails.isEmpty());
        assertEquals(2, prices.adapter.priceDetails.size());
        User.tap(prices, "深圳练手车打包拍");
        assertEquals("21", Shadows.shadowOf(prices).getNextStartedActivity().getStringExtra("baling_id"));
        User.tap(prices, "日产 轩逸 2019款 1.6XL CVT豪华版");
        Intent car = Shadows.shadowOf(prices).getNextStartedActivity();
        // The car row passes car 901 and auction 31.
        assertEquals("901", car.getStringExtra("car_id"));
        assertEquals("31", car.getStringExtra("auction_id"));

        // Built without extras; its 今日围观 tab lists today's viewed auctions.
        AuctionAnalysisActivity analysis = Robolectric.buildActivity(AuctionAnalysisActivity.class).setup().get();
        openTab(analysis, "今日围观");
        AuctionTodayViewFragment today = fragment(analysis, AuctionTodayViewFragment.class, 0);
        Backend.waitFor(() -> today.adapter != null && today.adapter.beans != null && !today.adapter.beans.isEmpty());
        String ids = today.adapter.beans.stream().map(b -> b.getAuction_id()).collect(Collectors.joining(","));
        // The joined id list serves as the failure message, so a miss shows what was listed. 31
        // must be there and 36 must not.
        assertTrue(ids, ids.contains("31") && !ids.contains("36"));
    }

    /** Scrolls the list to its end and lets it ask for the next page, as a user's swipe up does. */
    private static void loadMore(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Three seconds of looper time let the smooth scroll finish and the list ask for its next
        // page.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Today's viewed cars, turned after their second page was loaded, list the first page again and go on with the second. */
    @Test
    public void todaysViewersTurnedListFromTheFirstPage() throws Exception {
        backend.signIn("1001");
        // Ten copies of auction car 31 are added with ids 90 to 99 ("9" + i), so the list runs
        // past a first page of 10.
        for (int i = 0; i < 10; i++) {
            com.google.gson.JsonObject car = backend.server.find("auction_cars", "id", "31").deepCopy();
            car.addProperty("id", "9" + i);
            backend.server.array("auction_cars").add(car);
        }
        ActivityController<AuctionAnalysisActivity> screen = Robolectric.buildActivity(AuctionAnalysisActivity.class).setup();
        openTab(screen.get(), "今日围观");
        AuctionTodayViewFragment today = fragment(screen.get(), AuctionTodayViewFragment.class, 0);
        Backend.waitFor(() -> today.adapter.beans.size() == 10);
        loadMore(today.recyclerView);
        // The wait is for anything above 10, which shows a second page arrived, whatever its size.
        Backend.waitFor(() -> today.adapter.beans.size() > 10);
        int all = today.adapter.beans.size();
        // Turning rebuilds the screen, and the new fragment is expected to start again from a
        // first page of 10.
        screen.recreate();
        AuctionTodayViewFragment turned = fragment(screen.get(), AuctionTodayViewFragment.class, 0);
        Backend.waitFor(() -> turned.adapter != null && !turned.adapter.beans.isEmpty());
        assertEquals(10, turned.adapter.beans.size());
        loadMore(turned.recyclerView);
        Backend.waitFor(() -> turned.adapter.beans.size() > 10);
        // The turned list, after its own second page, must hold as many distinct auction ids as
        // rows were listed before the turn. A second page repeating the first would fall short.
        assertEquals(all, turned.adapter.beans.stream().map(b -> b.getAuction_id()).distinct().count());
    }

    @Test
    public void choosingACarPaysItFromTheDealersBalance() throws Exception {
        backend.signIn("1001");
        BidChoseCarToPayActivity pay = Robolectric.buildActivity(BidChoseCarToPayActivity.class,
                new Intent().putExtra("organ_id", "701")).setup().get();
        ChoseCarFragment chose = fragment(pay, ChoseCarFragment.class, 0);
        // orderList being set means dealer 701's cars to pay have loaded.
        Backend.waitFor(() -> chose.orderList != null);
        // Tapping the amount 55600.00 opens the amount popup, whose field is then taken from the
        // latest popup window.
        User.tap(pay, "55600.00");
        // The amount field opens holding the amount still due: the user writes the part paid now.
        EditText amount = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.price_edit);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the field takes the keyboard after 200 ms
        User.seen(amount).setText("20000");
        User.tap(pay, "确定"); // an amount written chooses the car
        User.tap(pay, "提交");
        Backend.waitFor(() -> backend.server.find("auction_payments", "batch_id", "1301") != null);
        // Submitting records a payment for batch 1301 on car 903.
        assertEquals("903", backend.server.find("auction_payments", "batch_id", "1301").get("car_id").getAsString());
        // 60000.00 is an 80000.00 balance, the figure the order test's dialog shows for dealer
        // 701, less the 20000 written.
        assertEquals("60000.00", backend.server.find("auction_balances", "organ_id", "701").get("balance").getAsString());
    }
}
