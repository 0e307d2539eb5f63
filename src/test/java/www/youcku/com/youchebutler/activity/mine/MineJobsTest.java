package www.youcku.com.youchebutler.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.bean.ConfigBean;
import www.youcku.com.youchebutler.fragment.mine.MineFragment;
import www.youcku.com.youchebutler.fragment.mine.MyWarehouseFragment;
import www.youcku.com.youchebutler.fragment.mine.ReceivablesFragment;

/**
 * The Mine tab's jobs 27-36, each started as the app starts it, signed in as a seeded user,
 * against the back end's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    @Rule
    public Backend backend = new Backend();

    /** Job 27: the Mine tab shows the user, and feedback sent from the settings reaches the back end. */
    @Test
    public void mineTabShowsTheUserAndFeedbackIsKept() throws Exception {
        backend.signIn("1001");
        MineFragment mine = MineFragment.newInstance(new Gson().fromJson(backend.server.db.get("config"), ConfigBean.DataBean.class));
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        Backend.waitFor(() -> mine.nameText.getText().length() > 0);
        assertEquals("张伟", mine.nameText.getText().toString());

        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        feedback.contentInput.setText("希望增加车源提醒");
        feedback.submitButton.performClick();
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals("希望增加车源提醒", backend.server.find("feedbacks", "uid", "1001").get("content").getAsString());
    }

    /** Job 28: the message centre lists the announcements, and marking all read is kept. */
    @Test
    public void messageCentreListsAndMarksRead() throws Exception {
        backend.signIn("1001");
        Intent intent = new Intent().putExtra("count", "2").putExtra("unReadPolicyMsg", "2").putExtra("unReadSystemMsg", "0");
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
        Backend.waitFor(() -> centre.firstFragment.adapter != null && centre.firstFragment.adapter.getItemCount() == 2);
        assertEquals(2, centre.firstFragment.adapter.getItemCount());
        assertEquals("2", centre.tvUnreadPolicyCount.getText().toString());

        centre.tvAction.performClick();
        Backend.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server.find("messages", "id", "1").getAsJsonArray("read_uids").toString().contains("1001"));
    }

    /** Job 29: my orders lists the user's orders; a row opens the order's detail, whose car row opens the (sold) car. */
    @Test
    public void myOrdersListAndDetail() throws Exception {
        backend.signIn("1001");
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        Backend.waitFor(() -> orders.firstOrderFragment.adapter != null);
        assertEquals(2, orders.firstOrderFragment.adapter.getItemCount());
        // The user scrolls down to the second order and opens it.
        orders.firstOrderFragment.recyclerView.scrollBy(0, 600);
        www.youcku.com.youchebutler.User.row(orders.firstOrderFragment.recyclerView, 1).performClick();

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> detail.orderNoText.getText().length() > 0);
        assertEquals("CY20240503002", detail.orderNoText.getText().toString());
        assertEquals("已完成", detail.statusDescText.getText().toString());
        www.youcku.com.youchebutler.User.tap(detail, "别克 英朗 2017款 15N 自动进取型");
        assertEquals("504", shadowOf(detail).getNextStartedActivity().getStringExtra("car_id"));
    }

    /** Job 30: the user's warehouses, one warehouse's cars, and the vehicle centre's counts and lists. */
    @Test
    public void warehousesAndVehicleCentre() throws Exception {
        backend.signIn("1001");
        MyWarehouseActivity warehouses = Robolectric.buildActivity(MyWarehouseActivity.class).setup().get();
        Backend.waitFor(() -> warehouses.recyclerView.getAdapter() != null);
        assertEquals(2, warehouses.recyclerView.getAdapter().getItemCount());

        Intent intent = new Intent().putExtra("warehouse_id", "1").putExtra("warehouse_name", "深圳南山仓");
        MyWarehouseCarsActivity cars = Robolectric.buildActivity(MyWarehouseCarsActivity.class, intent).setup().get();
        Backend.waitFor(() -> cars.viewPager.getAdapter() != null && onSale(cars).adapter != null);
        assertEquals(2, onSale(cars).adapter.getItemCount());

        VehicleControlCentreActivity centre = Robolectric.buildActivity(VehicleControlCentreActivity.class).setup().get();
        Backend.waitFor(() -> centre.waitInFragment != null && centre.waitInFragment.adapter != null && centre.inLibraryFragment.adapter != null);
        assertEquals(Arrays.asList("在库/2", "待入库/1", "待出库/1"), centre.tabTitles);
        assertEquals(2, centre.inLibraryFragment.adapter.getItemCount());
        assertEquals(1, centre.waitInFragment.adapter.getItemCount());
    }

    /** Job 31: a car waiting to come in, opened from the vehicle centre, is taken into stock. */
    @Test
    public void carWaitingIsTakenIntoStock() throws Exception {
        backend.signIn("1001");
        Intent intent = new Intent().putExtra("car_id", "502").putExtra("car_status", "1").putExtra("kilometre", "3.2")
                .putExtra("apply_cars_id", "9502").putExtra("url_par", "&apply_type=1&car_status=1&apply_cars_id=9502&car_id=502");
        OutStatusActivity status = Robolectric.buildActivity(OutStatusActivity.class, intent).setup().get();
        Backend.waitFor(() -> "入库".contentEquals(status.tvInOutStatus.getText()));
        status.tvInOutStatus.performClick();

        InActivity in = Robolectric.buildActivity(InActivity.class, shadowOf(status).getNextStartedActivity()).setup().get();
        in.selectedDate = new Date();
        in.etMileage.setText("32000");
        in.tvKeyCount.setTag("2");
        in.tvDrivingLicense.setTag("1");
        in.tvSubmit.performClick();
        Backend.waitFor(in::isFinishing);
        assertTrue(in.isFinishing());
        assertEquals("1", backend.server.find("stock", "car_id", "502").get("car_status").getAsString());
    }

    /** Job 32: the stock check list shows the user's task waiting to be checked. */
    @Test
    public void stockCheckTasksListed() throws Exception {
        backend.signIn("1001");
        InventoryCheckingListActivity tasks = Robolectric.buildActivity(InventoryCheckingListActivity.class).setup().get();
        Backend.waitFor(() -> tasks.pendingCheckFragment != null && tasks.pendingCheckFragment.adapter != null);
        assertEquals(1, tasks.pendingCheckFragment.adapter.getItemCount());
    }

    /** Job 33: certificates list the user's payment vouchers by review status. */
    @Test
    public void certificatesListed() throws Exception {
        backend.signIn("1001");
        CertificateActivity certificates = Robolectric.buildActivity(CertificateActivity.class).setup().get();
        waitFor(() -> certificates.typeOneFragment.viewPager != null && certificates.typeOneFragment.viewPager.getAdapter() != null);
        certificates.typeOneFragment.viewPager.setCurrentItem(1);
        waitFor(() -> certificates.typeOneFragment.typeThreeFragment != null && certificates.typeOneFragment.typeThreeFragment.adapter != null);
        assertEquals(1, certificates.typeOneFragment.typeThreeFragment.adapter.getItemCount());
    }

    /** Job 34: receivables list the user's reviewed receipt. */
    @Test
    public void receivablesListed() throws Exception {
        backend.signIn("1001");
        ReceivablesActivity receivables = Robolectric.buildActivity(ReceivablesActivity.class).setup().get();
        receivables.viewPager.setCurrentItem(1);
        waitFor(() -> reviewed(receivables).adapter != null);
        assertEquals(1, reviewed(receivables).adapter.getItemCount());
    }

    /** Job 35: refunds, as my orders opens them, list the user's refund. */
    @Test
    public void refundsListed() throws Exception {
        backend.signIn("1001");
        RefundActivity refunds = Robolectric.buildActivity(RefundActivity.class, new Intent().putExtra("TYPE", 1)).setup().get();
        Backend.waitFor(() -> refunds.fragmentType1.adapter != null);
        assertEquals(1, refunds.fragmentType1.adapter.getItemCount());
    }

    /** Job 36: car payment applications list the user's confirmed payment. */
    @Test
    public void carPaymentsListed() throws Exception {
        backend.signIn("1001");
        CarPaymentApplyActivity payments = Robolectric.buildActivity(CarPaymentApplyActivity.class).setup().get();
        payments.viewPager.setCurrentItem(1);
        waitFor(() -> payments.typeTwoFragment != null && payments.typeTwoFragment.adapter != null);
        assertEquals(1, payments.typeTwoFragment.adapter.getItemCount());
    }

    private static ReceivablesFragment reviewed(ReceivablesActivity receivables) {
        return (ReceivablesFragment) ((FragmentPagerAdapter) receivables.viewPager.getAdapter()).getItem(1);
    }

    /** As {@link Backend#waitFor}, moving the clock on too, for lists that load from a delayed refresh. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        Backend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    private static MyWarehouseFragment onSale(MyWarehouseCarsActivity cars) {
        return (MyWarehouseFragment) ((FragmentPagerAdapter) cars.viewPager.getAdapter()).getItem(0);
    }
}
