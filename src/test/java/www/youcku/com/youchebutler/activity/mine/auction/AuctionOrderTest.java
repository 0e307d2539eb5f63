/*
 * Tests auction orders under Robolectric against the Backend rule's server, signed in as user
 * 1001. dealerOrders opens the order list for dealer 701 with fromPage FranchiseesActivity and
 * waits for the first tab's adapter. Each test then taps through to the next screen and builds it
 * from the intent the previous one recorded. It waits for that screen's data and checks what it
 * shows or what the server's records hold.
 */
package www.youcku.com.youchebutler.activity.mine.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.User;
import www.youcku.com.youchebutler.activity.mine.AmountDetailsActivity;
import www.youcku.com.youchebutler.activity.mine.ContractActivity;

/**
 * Auction orders (job 46) against the back end's stand-in, at the start command's size: a
 * dealer's order list opened as the dealer page opens it, a car paid from the dealer's auction
 * balance, the transfer papers each order's car offers, and an order's contract.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AuctionOrderTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Returns only after the first tab's adapter is set, so callers can count or tap its rows at
     * once.
     */
    private AuctionOrderActivity dealerOrders() throws Exception {
        Intent list = new Intent().putExtra("organ_id", "701").putExtra("fromPage", "FranchiseesActivity");
        AuctionOrderActivity orders = Robolectric.buildActivity(AuctionOrderActivity.class, list).setup().get();
        Backend.waitFor(() -> orders.firstTabFragment.adapter != null);
        return orders;
    }

    /** The list's 金额分配 opens the allocation dialog; the amount typed there is paid from the dealer's balance. */
    @Test
    public void paysACarFromTheDealersBalance() throws Exception {
        backend.signIn("1001");
        AuctionOrderActivity orders = dealerOrders();
        // Dealer 701 has one order in the first tab.
        assertEquals(1, orders.firstTabFragment.adapter.getItemCount());

        User.tap(orders, "金额分配");
        // The allocation dialog is started for a result, so its intent is taken from the
        // for-result starts.
        AuctionAllocationDialogActivity pay = Robolectric.buildActivity(AuctionAllocationDialogActivity.class,
                shadowOf(orders).getNextStartedActivityForResult().intent).setup().get();
        // The balance text ends with 80000.00 once loaded. Paying 600 leaves 80000.00 − 600 =
        // 79400.00, the balance the server's record must show.
        Backend.waitFor(() -> pay.balanceText.getText().toString().endsWith("80000.00"));
        User.type(pay, "先输入支付金额", "600");
        User.tap(pay, "分配");
        Backend.waitFor(pay::isFinishing);
        assertEquals("分配成功", ShadowToast.getTextOfLatestToast());
        assertEquals("79400.00", backend.server.find("auction_balances", "organ_id", "701").get("balance").getAsString());
    }

    /** An unpaid order's car offers 上传凭证 under 更多; a finished order's car, whose papers passed, offers 查看凭证. */
    @Test
    public void offersEachCarsTransferPapers() throws Exception {
        backend.signIn("1001");
        AuctionOrderActivity orders = dealerOrders();
        User.tap(orders, "更多");
        User.tap(orders, "上传凭证");
        // The unpaid order's 上传凭证 entry is checked only by the class it starts; that screen is not
        // built.
        assertEquals(UploadTransferInformationActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());

        // Order 1102 is opened directly by id; its status reads 已完成 and its car offers 查看凭证.
        AuctionOrderDetailActivity order = Robolectric.buildActivity(AuctionOrderDetailActivity.class,
                new Intent().putExtra("order_id", "1102")).setup().get();
        Backend.waitFor(() -> order.carAdapter != null);
        assertEquals("已完成", order.statusDescText.getText().toString());
        User.tap(order, "更多");
        User.tap(order, "查看凭证");
        TransferInformationDetailActivity papers = Robolectric.buildActivity(TransferInformationDetailActivity.class,
                shadowOf(order).getNextStartedActivity()).setup().get();
        // statusText is empty until the papers load, and 已审核 shows they passed.
        Backend.waitFor(() -> papers.statusText.getText().length() > 0);
        assertEquals("已审核", papers.statusText.getText().toString());
    }

    /** A finished order's paid car opens 金额明细 under 更多, which lists its payment. */
    @Test
    public void showsAPaidCarsMoney() throws Exception {
        backend.signIn("1001");
        AuctionOrderDetailActivity order = Robolectric.buildActivity(AuctionOrderDetailActivity.class,
                new Intent().putExtra("order_id", "1102")).setup().get();
        // carAdapter being set means the order's cars have loaded and their 更多 menus can be
        // tapped.
        Backend.waitFor(() -> order.carAdapter != null);
        User.tap(order, "更多");
        User.tap(order, "金额明细");
        AmountDetailsActivity money = Robolectric.buildActivity(AmountDetailsActivity.class,
                shadowOf(order).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> money.recyclerView.getAdapter() != null && money.recyclerView.getAdapter().getItemCount() > 0);
        View row = User.row(money.recyclerView, 0);
        // The first payment row shows 32600.00.
        assertEquals("32600.00", ((TextView) row.findViewById(R.id.tv_layout_amount_detail_amount)).getText().toString());
    }

    /** An order's sales contract made from its detail, and then shown there. */
    @Test
    public void makesAndShowsTheOrdersContract() throws Exception {
        backend.signIn("1001");
        AuctionOrderDetailActivity order = Robolectric.buildActivity(AuctionOrderDetailActivity.class,
                new Intent().putExtra("order_id", "1101")).setup().get();
        // orderNoText fills once the order loads; order 1101's number is PM20240601001.
        Backend.waitFor(() -> order.orderNoText.getText().length() > 0);
        assertEquals("PM20240601001", order.orderNoText.getText().toString());
        User.tap(order, "生成合同");
        User.tap(order, "生成");
        // The contract status reads 未签署 once the contract has been generated.
        Backend.waitFor(() -> "未签署".contentEquals(order.contractStatusText.getText()));
        assertEquals("未签署", order.contractStatusText.getText().toString());

        User.tap(order, "查看合同");
        ContractActivity contract = Robolectric.buildActivity(ContractActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> shadowOf(contract.webView).getLastLoadedUrl() != null);
        // The web view loads the bundled mypdf.html with the contract's address after pdfpath=.
        // That address is the server's port and /uploads/HT followed by the order number, giving
        // HTPM20240601001.html.
        assertEquals("file:///android_asset/mypdf.html?pdfpath=http://127.0.0.1:" + backend.server.server.getAddress().getPort()
                + "/uploads/HTPM20240601001.html", shadowOf(contract.webView).getLastLoadedUrl());
        // The asset page takes everything after pdfpath= from location.search, so the address
        // passes unencoded and is used as is. The try block closes the stream.
        try (InputStream page = contract.getAssets().open("mypdf.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("location.search.split(\"pdfpath=\")[1]"));
        }
    }
}
