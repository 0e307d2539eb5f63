/*
 * Robolectric tests that drive the search screens and pickers opened from the home page, each
 * signed in as user 1001 through the Backend rule. User helpers type into fields found by their
 * hint, tap views by their text and fetch list rows. Because answers arrive asynchronously, every
 * check on loaded data first polls with Backend.waitFor. The results are then compared with the
 * records that backend.server holds, which the tests read with find and list.
 */
package www.youcku.com.youchebutler.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import com.google.gson.JsonObject;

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
import www.youcku.com.youchebutler.activity.mine.RefundApplyActivity;
import www.youcku.com.youchebutler.activity.mine.RefundPaymentTest;

/** Searches and pickers opened from the home page, against the back end's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * A fresh Backend for each test; its server answers the screens and holds the carts,
     * transfers, warehouses and cars the assertions query.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void keywordSearchListsCarsAndAddsOneToTheCart() throws Exception {
        backend.signIn("1001");
        IndexSearchActivity screen = Robolectric.buildActivity(IndexSearchActivity.class).setup().get();
        User.search(screen, "请输入搜索词", "大众");
        // The adapter stays null until the search answer is bound, so this polls for it rather
        // than asserting straight away.
        Backend.waitFor(() -> screen.adapter != null);

        assertEquals(3, screen.adapter.getItemCount());
        // Row 1 is the second listed car; the cart record checked below ties that row to car_id
        // 505.
        User.seen(User.row(screen.recyclerView, 1).findViewById(R.id.cartIcon)).performClick();
        // The toast comes after the add-to-cart request answers, so the test waits for its text
        // before asserting.
        Backend.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(backend.server.find("carts", "car_id", "505"));
    }

    @Test
    public void pickersListWarehousesAndModelsWithCounts() throws Exception {
        backend.signIn("1001");
        // "不限" is passed as the current choice, as the caller does.
        Intent intent = new Intent().putExtra("wareHouseSelect", "不限");
        ChoseWarehouseActivity warehouses = Robolectric.buildActivity(ChoseWarehouseActivity.class, intent).setup().get();
        Backend.waitFor(() -> warehouses.warehouseList.getAdapter() != null);

        // The list holds one row more than the stored warehouses, so with three warehouses it has
        // four rows.
        assertEquals(backend.server.list("warehouses").size() + 1, warehouses.warehouseList.getAdapter().getItemCount());
        View row = User.row(warehouses.warehouseList, 1);
        String name = ((TextView) row.findViewById(R.id.iwn_name_text)).getText().toString();
        // The count view is held from before the tap, and its text is checked only after the
        // result has been read.
        TextView count = row.findViewById(R.id.iwn_count_text);
        // Tapping the warehouse by its shown name sets result code 103 with its id and name.
        User.tap(warehouses, name);
        Intent chosen = shadowOf(warehouses).getResultIntent();
        assertEquals(103, shadowOf(warehouses).getResultCode());
        String id = chosen.getStringExtra("warehouse_id");
        assertEquals(backend.server.find("warehouses", "warehouse_id", id).get("warehouse_name").getAsString(), chosen.getStringExtra("wareHouseSelect"));
        // Counts this warehouse's cars whose is_sold is not "1"; for example, four cars there with
        // one sold must read "3辆".
        long onSale = backend.server.list("cars").stream().filter(c -> id.equals(c.get("warehouse_id").getAsString()) && !"1".equals(c.get("is_sold").getAsString())).count();
        assertEquals(onSale + "辆", count.getText().toString());

        ChoseCarActivity models = Robolectric.buildActivity(ChoseCarActivity.class,
                new Intent().putExtra("carTypeSelect", 0).putExtra("requestCode", 100)).setup().get();
        // contacts fills once the answer arrives, so the test waits until it is non-empty.
        Backend.waitFor(() -> !models.contacts.isEmpty());
        // Each brand on sale gives its logo row and its "all" row, then a row per model.
        List<JsonObject> onSaleCars = backend.server.list("cars").stream().filter(c -> !"1".equals(c.get("is_sold").getAsString())).collect(Collectors.toList());
        long brands = onSaleCars.stream().map(c -> c.get("brand").getAsString()).distinct().count();
        long configs = onSaleCars.stream().map(c -> c.get("config_id").getAsString()).distinct().count();
        // With two brands on sale and five distinct config_ids, the list must hold 2*2+5 = 9 rows.
        assertEquals(2 * brands + configs, models.contacts.size());
        // Fetching the last row checks that the end of the list can be reached; the view itself is
        // not used.
        User.row(models.carList, models.contacts.size() - 1);
    }

    @Test
    public void refundSearchFindsTheRefundAndCancelsIt() throws Exception {
        backend.signIn("1001");
        RefundSearchActivity screen = refundsOfN8B();

        // A single refund, transfer 71, matches N8B.
        assertEquals(1, screen.adapter.getItemCount());
        // The row is longer than the screen: the user scrolls the list down to its button.
        View cancel = User.row(screen.recyclerView, 0).findViewById(R.id.tv_cancel_refunds_btn);
        // Scrolls the button into view so that tapping by its label can reach it.
        cancel.requestRectangleOnScreen(new Rect(0, 0, cancel.getWidth(), cancel.getHeight()), true);
        // Runs the queued main-thread work so the scroll takes effect before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        User.tap(screen, "取消退款");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the dialog is laid out on the next frame
        User.tap(screen, "确定");
        // Status "2" marks the cancelled refund; the server updates only after the request
        // answers.
        Backend.waitFor(() -> "2".equals(backend.server.find("transfers", "transfer_id", "71").get("status").getAsString()));

        assertEquals("2", backend.server.find("transfers", "transfer_id", "71").get("status").getAsString());
    }

    /** After a second search lists a new refund first, cancelling the first row cancels that new refund. */
    @Test
    @Config(qualifiers = "w360dp-h640dp") // the refund form's size
    public void refundCancelledFromASecondSearchIsTheRowTapped() throws Exception {
        backend.signIn("1001");
        RefundSearchActivity screen = refundsOfN8B();
        assertEquals(1, screen.adapter.getItemCount());

        // Meanwhile a second refund of the car is applied for, as the order's car opens the form.
        RefundApplyActivity form = RefundPaymentTest.refundForm();
        User.type(form, "请填写退款金额", "2000");
        User.tap(form, "提交");
        // The form starts its next screen once the submit has answered, so the new transfer exists
        // from here on.
        Backend.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        // The amount is stored with two decimals, so "2000" is found as "2000.00".
        String added = backend.server.find("transfers", "amount", "2000.00").get("transfer_id").getAsString();

        // The box is cleared so the repeated search starts from an empty field.
        screen.searchInput.getText().clear();
        User.search(screen, "请输入车牌号,vin,车型进行搜索", "N8B");
        // Both refunds are listed now, with the new one first.
        Backend.waitFor(() -> screen.adapter.getItemCount() == 2);
        View cancel = User.row(screen.recyclerView, 0).findViewById(R.id.tv_cancel_refunds_btn);
        cancel.requestRectangleOnScreen(new Rect(0, 0, cancel.getWidth(), cancel.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        // Clicks row 0's own button, because tapping by label could match the button of either
        // row.
        cancel.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the dialog is laid out on the next frame
        User.tap(screen, "确定");
        Backend.waitFor(() -> "2".equals(backend.server.find("transfers", "transfer_id", added).get("status").getAsString()));

        assertEquals("2", backend.server.find("transfers", "transfer_id", added).get("status").getAsString());
        // Transfer 71, in the second row, must keep its status "1".
        assertEquals("1", backend.server.find("transfers", "transfer_id", "71").get("status").getAsString());
    }

    /**
     * The order search finds an order by its car's plate, and the voucher search a dealer's
     * vouchers by its name, as their hints say.
     */
    @Test
    public void orderAndVoucherSearchesFindWhatTheirHintsName() throws Exception {
        backend.signIn("1001");
        OrderSearchActivity orders = Robolectric.buildActivity(OrderSearchActivity.class).setup().get();
        User.search(orders, "输入车牌号/vin/车型/商家信息等关键字", "粤B12345");
        // As above, the adapter appears only after the answer, so it is polled.
        Backend.waitFor(() -> orders.adapter != null);
        assertEquals(1, orders.adapter.getItemCount());
        User.row(orders.recyclerView, 0);

        CertificateSearchActivity vouchers = Robolectric.buildActivity(CertificateSearchActivity.class,
                new Intent().putExtra("account_type", 1).putExtra("searchType", 1)).setup().get();
        User.search(vouchers, "搜索历史上传的商家姓名或手机号码", "南山诚信");
        Backend.waitFor(() -> vouchers.adapter != null);
        assertEquals(1, vouchers.adapter.getItemCount());
        User.row(vouchers.certificateList, 0);
    }

    /** The 车款 refund search once its search for N8B has answered. */
    private static RefundSearchActivity refundsOfN8B() throws InterruptedException {
        // TYPE 1 opens the 车款 refund search.
        RefundSearchActivity screen = Robolectric.buildActivity(RefundSearchActivity.class, new Intent().putExtra("TYPE", 1)).setup().get();
        User.search(screen, "请输入车牌号,vin,车型进行搜索", "N8B");
        Backend.waitFor(() -> screen.adapter != null);
        return screen;
    }
}
