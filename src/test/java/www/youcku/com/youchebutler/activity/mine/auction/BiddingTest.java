package www.youcku.com.youchebutler.activity.mine.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.stream.Collectors;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.OrderBean;
import www.youcku.com.youchebutler.fragment.carsource.AuctionTodayViewFragment;
import www.youcku.com.youchebutler.fragment.mine.ChoseCarFragment;
import www.youcku.com.youchebutler.fragment.carsource.AuctionAnalysisFragment;
import www.youcku.com.youchebutler.fragment.carsource.BiddingFragment;
import www.youcku.com.youchebutler.fragment.carsource.NormalBiddingFragment;
import www.youcku.com.youchebutler.fragment.carsource.PackingBiddingFragment;
import www.youcku.com.youchebutler.fragment.carsource.SpecialBiddingFragment;

/**
 * Bidding (job 47) and the auction customer analysis (job 48) against the back end's stand-in:
 * the car source's bidding tab, a car's auction opened as a list row opens it, and the analysis
 * opened from the bidding tab: a special session and its poster, a package with its bids and
 * viewers, a bidder's prices, a car's viewers, today's auctions, and paying won cars.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingTest {
    @Rule
    public Backend backend = new Backend();

    private static <F extends Fragment> F fragment(FragmentActivity host, Class<F> type, int index) {
        return host.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast)
                .skip(index).findFirst().orElse(null);
    }

    @Test
    public void biddingTabListsAuctionsAndShowsACar() throws Exception {
        backend.signIn("1001");
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BiddingFragment bidding = BiddingFragment.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bidding).commitNow();
        Backend.waitFor(() -> bidding.bidCount != null);
        assertEquals("共2辆车", bidding.packingCountView.getText().toString());
        SpecialBiddingFragment specials = fragment(main, SpecialBiddingFragment.class, 0);
        Backend.waitFor(() -> specials.adapter.beans != null);
        assertEquals(2, specials.adapter.getItemCount());
        bidding.pager.setCurrentItem(1);
        NormalBiddingFragment hall = fragment(main, NormalBiddingFragment.class, 0);
        Backend.waitFor(() -> hall.adapter.getItemCount() > 1);
        assertEquals(4, hall.adapter.getItemCount());
        bidding.pager.setCurrentItem(2);
        PackingBiddingFragment packings = fragment(main, PackingBiddingFragment.class, 0);
        Backend.waitFor(() -> packings.adapter != null);
        assertEquals(1, packings.adapter.getItemCount());

        Intent car = new Intent().putExtra("car_id", "901").putExtra("auction_id", "31");
        BiddingCarDetailActivity detail = Robolectric.buildActivity(BiddingCarDetailActivity.class, car).setup().get();
        Backend.waitFor(() -> detail.priceView.getText().length() > 0);
        assertEquals("6.80", detail.priceView.getText().toString());
    }

    @Test
    public void analysisListsActiveCustomers() throws Exception {
        backend.signIn("1001");
        AuctionAnalysisActivity analysis = Robolectric.buildActivity(AuctionAnalysisActivity.class).setup().get();
        analysis.binding.pager.setCurrentItem(2);
        AuctionAnalysisFragment active = fragment(analysis, AuctionAnalysisFragment.class, 1);
        Backend.waitFor(() -> active.adapter != null && active.adapter.items != null && !active.adapter.items.isEmpty());
        assertEquals(3, active.adapter.getItemCount());
    }

    @Test
    public void specialSessionListsItsCarsAndItsPoster() throws Exception {
        backend.signIn("1001");
        Intent start = new Intent().putExtra("special_id", 11L).putExtra("duration", "600").putExtra("start_time", "1717200000");
        SpecialBiddingActivity special = Robolectric.buildActivity(SpecialBiddingActivity.class, start).setup().get();
        Backend.waitFor(() -> special.adapter != null && special.shareUrl != null);
        assertEquals("本场共2辆竞拍", special.countText.getText().toString());
        assertEquals("140000", special.specialBid.getData().get(0).getMax_price());

        Intent poster = new Intent().putExtra("car_info", special.specialBid).putExtra("type", "special")
                .putExtra("share_url", special.shareUrl).putExtra("start_time", "2024-06-01 08:00");
        ShareBidImageActivity share = Robolectric.buildActivity(ShareBidImageActivity.class, poster).setup().get();
        assertEquals(2, ((RecyclerView) share.findViewById(R.id.recycler_list_view_car)).getAdapter().getItemCount());
        assertEquals("2024-06-01 08:00 开始", ((TextView) share.findViewById(R.id.tv_start_time)).getText().toString());
    }

    @Test
    public void packageShowsItsBidsAndViewers() throws Exception {
        backend.signIn("1001");
        PackingBiddingDetailActivity packing = Robolectric.buildActivity(PackingBiddingDetailActivity.class,
                new Intent().putExtra("baling_id", "21")).setup().get();
        Backend.waitFor(() -> packing.balingData != null);
        assertEquals("2台", packing.carCountText.getText().toString());

        packing.viewDetailText.performClick();
        Intent bidsIntent = Shadows.shadowOf(packing).getNextStartedActivity();
        BiddingDetailActivity bids = Robolectric.buildActivity(BiddingDetailActivity.class, bidsIntent).setup().get();
        Backend.waitFor(() -> bids.adapter.data.size() > 0);
        assertEquals("123000", bids.adapter.data.get(0).getPrice());

        packing.crowdRecordText.performClick();
        CrowdRecordActivity crowd = Robolectric.buildActivity(CrowdRecordActivity.class,
                Shadows.shadowOf(packing).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> records(crowd) > 0);
        assertEquals(1, records(crowd));
    }

    /** The viewing records the crowd screen lists (its adapter adds a header row). */
    private static int records(CrowdRecordActivity crowd) {
        RecyclerView list = crowd.findViewById(R.id.activity_crowd_record_recyclerView);
        return ((ConcatAdapter) list.getAdapter()).getAdapters().get(1).getItemCount() - 1;
    }

    @Test
    public void carViewersAreTheFollowedBiddersWhoViewedIt() throws Exception {
        backend.signIn("1001");
        Intent start = new Intent().putExtra("auction_type", "1").putExtra("auction_id", "31");
        CrowdRecordActivity crowd = Robolectric.buildActivity(CrowdRecordActivity.class, start).setup().get();
        Backend.waitFor(() -> records(crowd) > 0);
        assertEquals(2, records(crowd));
    }

    @Test
    public void bidderPricesAndTodaysAuctions() throws Exception {
        backend.signIn("1001");
        AuctionPriceDetailActivity prices = Robolectric.buildActivity(AuctionPriceDetailActivity.class,
                new Intent().putExtra("member_id", "2001")).setup().get();
        Backend.waitFor(() -> prices.adapter != null && prices.adapter.priceDetails != null && !prices.adapter.priceDetails.isEmpty());
        assertEquals(2, prices.adapter.priceDetails.size());

        AuctionAnalysisActivity analysis = Robolectric.buildActivity(AuctionAnalysisActivity.class).setup().get();
        analysis.binding.pager.setCurrentItem(1);
        AuctionTodayViewFragment today = fragment(analysis, AuctionTodayViewFragment.class, 0);
        Backend.waitFor(() -> today.adapter != null && today.adapter.beans != null && !today.adapter.beans.isEmpty());
        String ids = today.adapter.beans.stream().map(b -> b.getAuction_id()).collect(Collectors.joining(","));
        assertTrue(ids, ids.contains("31") && !ids.contains("36"));
    }

    @Test
    public void choosingACarPaysItFromTheDealersBalance() throws Exception {
        backend.signIn("1001");
        BidChoseCarToPayActivity pay = Robolectric.buildActivity(BidChoseCarToPayActivity.class,
                new Intent().putExtra("organ_id", "701")).setup().get();
        ChoseCarFragment chose = fragment(pay, ChoseCarFragment.class, 0);
        Backend.waitFor(() -> chose.orderList != null);
        OrderBean.OrderDataBean.CarInfoBean car = chose.orderList.get(0).getCar_info().get(0);
        car.setPayPrice("20000");
        HashMap<String, OrderBean.OrderDataBean.CarInfoBean> priced = new HashMap<>();
        priced.put(car.getCar_id(), car);
        EventBus.getDefault().post(priced);
        chose.submitButton.performClick();
        Backend.waitFor(() -> backend.server.find("auction_payments", "batch_id", "1301") != null);
        assertEquals("903", backend.server.find("auction_payments", "batch_id", "1301").get("car_id").getAsString());
        assertEquals("60000.00", backend.server.find("auction_balances", "organ_id", "701").get("balance").getAsString());
    }
}
