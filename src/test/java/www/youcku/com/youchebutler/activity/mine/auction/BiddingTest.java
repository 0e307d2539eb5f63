package www.youcku.com.youchebutler.activity.mine.auction;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.fragment.carsource.AuctionAnalysisFragment;
import www.youcku.com.youchebutler.fragment.carsource.BiddingFragment;
import www.youcku.com.youchebutler.fragment.carsource.NormalBiddingFragment;
import www.youcku.com.youchebutler.fragment.carsource.PackingBiddingFragment;
import www.youcku.com.youchebutler.fragment.carsource.SpecialBiddingFragment;

/**
 * Bidding (job 47) and the auction customer analysis (job 48) against the back end's stand-in:
 * the car source's bidding tab, a car's auction opened as a list row opens it, and the analysis
 * opened from the bidding tab.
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
}
