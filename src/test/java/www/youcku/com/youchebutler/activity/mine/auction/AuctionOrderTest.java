package www.youcku.com.youchebutler.activity.mine.auction;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import www.youcku.com.youchebutler.Backend;

/**
 * Auction orders (job 46) against the back end's stand-in: a dealer's order list, opened as the
 * dealer page opens it, and an order's detail, opened as a list row opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class AuctionOrderTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void listsTheDealersOrdersAndShowsOne() throws Exception {
        backend.signIn("1001");
        Intent list = new Intent().putExtra("organ_id", "701").putExtra("fromPage", "FranchiseesActivity");
        AuctionOrderActivity orders = Robolectric.buildActivity(AuctionOrderActivity.class, list).setup().get();
        Backend.waitFor(() -> orders.firstTabFragment.adapter != null);
        assertEquals(1, orders.firstTabFragment.adapter.getItemCount());

        Intent detail = new Intent().putExtra("order_id", "1101");
        AuctionOrderDetailActivity order = Robolectric.buildActivity(AuctionOrderDetailActivity.class, detail).setup().get();
        Backend.waitFor(() -> order.orderNoText.getText().length() > 0);
        assertEquals("PM20240601001", order.orderNoText.getText().toString());
        assertEquals("待结清", order.statusDescText.getText().toString());
    }
}
