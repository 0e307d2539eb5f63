/*
 * Drives Mine-tab screens under Robolectric in the order the app opens them: each test signs in,
 * builds the first activity with setup(), waits for its data to load, then taps by visible text so
 * the screen starts the next one. Each follow-on activity is built from the intent the previous
 * screen started, so it receives exactly the extras that screen sent. Checks read both widget text
 * and the records held by the backend rule's server, which confirms what the screens sent. The
 * choose helper repeats the start-for-result round trip for the add form's chooser fields, handing
 * the chooser's result code and intent back to the form itself.
 */
package www.youcku.com.youchebutler.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.User;
import www.youcku.com.youchebutler.activity.mine.activity.ActivityDetailAty;
import www.youcku.com.youchebutler.activity.mine.activity.ActivityListActivity;
import www.youcku.com.youchebutler.activity.mine.carinformation.AddCarSourceInformationActivity;
import www.youcku.com.youchebutler.activity.mine.carinformation.CarSourceInformationActivity;
import www.youcku.com.youchebutler.activity.mine.carinformation.CarSourceInformationDetailActivity;
import www.youcku.com.youchebutler.activity.mine.carinformation.ChoseProjectOrWarehouseActivity;
import www.youcku.com.youchebutler.activity.mine.carinformation.ClientCarListActivity;
import www.youcku.com.youchebutler.bean.ActivityCarBean;
import www.youcku.com.youchebutler.fragment.mine.NewCarOrderFragment;

/** The Mine tab's jobs 43-45, each started as the app starts it, against the back end's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdersInfoPromotionsTest {
    @Rule
    public Backend backend = new Backend();

    /** Job 43: a dealer's free-deposit cars and its in-garage new-car orders, opened from the dealer's screen. */
    @Test
    public void freeDepositAndNewCarOrdersListed() throws Exception {
        // Signs in before any activity is built, so the screens' first requests already go out as
        // this user.
        backend.signIn("1001");
        // The organ_id extra picks dealer 701; setup() runs the create, start and resume steps, so
        // the dealer's load is requested here.
        MerchantActivity merchant = Robolectric.buildActivity(MerchantActivity.class, new Intent().putExtra("organ_id", "701")).setup().get();
        // The dealer's data arrives after setup returns; reading tvEscCharge any earlier would see
        // an unfilled field.
        Backend.waitFor(() -> merchant.merchant != null);
        // The used-car free-deposit row shows what the dealer's cars without deposit still owe.
        assertEquals("86000.00", merchant.tvEscCharge.getText().toString());
        Scrolling.tap(merchant, "二手车免押车辆");
        // getNextStartedActivity removes the intent it returns, so each started screen is consumed
        // exactly once.
        FreeDepositCarOrderActivity free = Robolectric.buildActivity(FreeDepositCarOrderActivity.class,
                shadowOf(merchant).getNextStartedActivity()).setup().get();
        // orderAdapter is only set once the free-deposit list has loaded, so it marks when rows
        // exist.
        Backend.waitFor(() -> free.orderAdapter != null);
        View row = User.row(free.binding.recyclerView, 0);
        assertEquals("过户凭证: 未上传", ((TextView) row.findViewById(R.id.textviewEleven)).getText().toString());
        // The first car's deposit reads 3000.00 with the note that it was applied for without
        // deposit.
        assertEquals("¥3000.00 (该车已申请免押)", ((TextView) row.findViewById(R.id.textviewTwelve)).getText().toString());
        // The auction row lists the auction car taken without deposit.
        Scrolling.tap(merchant, "拍卖免押车辆");
        FreeDepositCarOrderActivity auction = Robolectric.buildActivity(FreeDepositCarOrderActivity.class,
                shadowOf(merchant).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> auction.orderAdapter != null);
        View auctionRow = User.row(auction.binding.recyclerView, 0);
        assertEquals("粤B2D675", ((TextView) auctionRow.findViewById(R.id.tv_order_inside_car_num)).getText().toString());

        // The summary's one pending order must match the single row asserted in the order list
        // below.
        assertEquals("待结清1单/已结清0单", merchant.tvNewCarOrderSummary.getText().toString());
        Scrolling.tap(merchant, "入库新车订单");
        InGarageNewCarOrderActivity orders = Robolectric.buildActivity(InGarageNewCarOrderActivity.class,
                shadowOf(merchant).getNextStartedActivity()).setup().get();
        // The activity hosts fragments; the list fragment is found by type, and findFirst().get()
        // throws if none is attached.
        NewCarOrderFragment all = (NewCarOrderFragment) orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewCarOrderFragment).findFirst().get();
        Backend.waitFor(() -> all.adapter != null);
        // One order, matching the 待结清1单 count on the dealer screen.
        assertEquals(1, all.adapter.getItemCount());
        // The order's own 金额明细 button, below its car.
        View details = Scrolling.reveal(User.row(all.recyclerView, 0).findViewById(R.id.reject_button));
        User.seen(details).performClick();
        // Only the started screen's class is checked; its extras are not.
        assertEquals(AmountDetailsActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 44: a consignor added from the information screen shows in its first tab. */
    @Test
    public void addedConsignorIsListed() throws Exception {
        backend.signIn("1001");
        CarSourceInformationActivity info = Robolectric.buildActivity(CarSourceInformationActivity.class).setup().get();
        // 添加 starts the add screen for a result; only the intent is reused, and the result is
        // delivered by hand further down.
        User.tap(info, "添加");
        Intent next = shadowOf(info).getNextStartedActivityForResult().intent;
        AddCarSourceInformationActivity add = Robolectric.buildActivity(AddCarSourceInformationActivity.class, next).setup().get();
        Scrolling.type(add, "请输入店铺名称", "龙岗二手车城");
        Scrolling.type(add, "请输入联系人姓名", "刘先生");
        Scrolling.type(add, "请输入联系电话", "13800001111");
        Scrolling.type(add, "请输入车辆数量", "8");
        // The city field is tapped only after provinces are loaded, so 确定 confirms a picker that
        // has entries.
        Backend.waitFor(() -> add.provinces != null && !add.provinces.isEmpty());
        Scrolling.tap(add, "请选择所在城市");
        User.tap(add, "确定");
        Scrolling.type(add, "请输入详细地址", "深圳市龙岗区");
        // Request codes 1 and 2 are passed back to the form's onActivityResult and tell it which
        // field the returned row fills.
        choose(add, "请选择项目", 1, "银行抵押车处置");
        choose(add, "请选择仓库", 2, "深圳南山仓");
        Scrolling.tap(add, "保存");
        // The form finishes itself once saving succeeds, so finishing marks that the save went
        // through.
        Backend.waitFor(add::isFinishing);
        JsonObject kept = backend.server.find("client_infos", "store_name", "龙岗二手车城");
        // The warehouse chosen as 深圳南山仓 is stored as warehouse_id 1.
        assertEquals("1", kept.get("warehouse_id").getAsString());

        // The add screen was built on its own, so its result never reaches the info screen;
        // calling onActivityResult with 147 as both request and result code makes the list reload.
        info.onActivityResult(147, 147, new Intent());
        // The list held one consignor before; waiting for more than one makes sure the reload with
        // the new entry has landed.
        Backend.waitFor(() -> info.carInformationFragment.adapter != null && info.carInformationFragment.adapter.getItemCount() > 1);
        assertEquals(2, info.carInformationFragment.adapter.getItemCount());
        View row = User.row(info.carInformationFragment.recyclerView, 0);
        // The newly added consignor is listed first.
        assertEquals("龙岗二手车城", ((TextView) row.findViewById(R.id.tv_store_name)).getText().toString());
    }

    /** Job 44: a consignor still waiting to be assigned is swiped open on its list and deleted. */
    @Test
    public void waitingConsignorSwipedOpenAndDeleted() throws Exception {
        backend.signIn("1001");
        CarSourceInformationActivity info = Robolectric.buildActivity(CarSourceInformationActivity.class).setup().get();
        // Waits for at least one consignor so row 0 exists before touching it.
        Backend.waitFor(() -> info.carInformationFragment.adapter != null && info.carInformationFragment.adapter.getItemCount() > 0);
        // Raw touch events go to the swipe layout inside the row, which decides between a tap and
        // a swipe.
        View row = User.row(info.carInformationFragment.recyclerView, 0).findViewById(R.id.swipe_layout);
        // Every event shares one timestamp for both down time and event time.
        long time = SystemClock.uptimeMillis();
        // Half the row's height keeps every touch inside the row.
        float y = row.getHeight() / 2f;
        // A touch without a drag is the row's tap: the waiting consignor opens for editing.
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 600, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 600, y, 0));
        // Row 0 is consignor 22, the one deleted below.
        assertEquals("22", shadowOf(info).getNextStartedActivityForResult().intent.getStringExtra("client_id"));
        // A leftward drag from x 600 through 560 to 200, 400 pixels in all, swipes the row open to
        // show its delete action.
        for (float[] touch : new float[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 560}, {MotionEvent.ACTION_MOVE, 200},
                {MotionEvent.ACTION_UP, 200}}) {
            row.dispatchTouchEvent(MotionEvent.obtain(time, time, (int) touch[0], touch[1], y, 0));
        }
        // Runs the main looper 300 ms ahead so the opening row settles before 删除 is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        User.tap(info, "删除");
        User.tap(info, "确定");
        // Deletion is confirmed by consignor 22's record leaving the server.
        Backend.waitFor(() -> backend.server.find("client_infos", "id", "22") == null);
    }

    /** Job 44: an assigned consignor's detail opens the cars entered for it; a search with no match says so. */
    @Test
    public void consignorCarsListed() throws Exception {
        backend.signIn("1001");
        // Consignor 21 is an assigned one, which has cars entered for it.
        CarSourceInformationDetailActivity detail = Robolectric.buildActivity(CarSourceInformationDetailActivity.class,
                new Intent().putExtra("client_id", "21")).setup().get();
        // inputNumTv is filled only after the detail loads; its text is the car count tapped next.
        Backend.waitFor(() -> detail.inputNumTv.getText().length() > 0);
        // The count text 1台 opens the consignor's car list.
        Scrolling.tap(detail, "1台");
        ClientCarListActivity cars = Robolectric.buildActivity(ClientCarListActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // dataList can be null before the first load, hence both the null and empty checks.
        Backend.waitFor(() -> cars.adapter != null && cars.adapter.dataList != null && !cars.adapter.dataList.isEmpty());
        View row = User.row(cars.binding.recyclerView, 0);
        assertEquals("粤B7Q052", ((TextView) row.findViewById(R.id.car_plate)).getText().toString());
        // A search with no match shows the empty row.
        User.tap(cars, "搜索");
        User.search(cars, "搜索", "浙C99999");
        // The same adapter is reused, so its dataList turns empty when the search finds nothing.
        Backend.waitFor(() -> cars.adapter.dataList.isEmpty());
        // With no data the list shows a single row at position 0 holding empty_text.
        assertEquals("暂无已录车辆", ((TextView) User.row(cars.binding.recyclerView, 0).findViewById(R.id.empty_text)).getText().toString());
    }

    /** Job 45: the promotions list, a promotion opened from it, and a car taken out of the cart and put back from it. */
    @Test
    public void promotionCartButtonTogglesTheCart() throws Exception {
        backend.signIn("1001");
        ActivityListActivity list = Robolectric.buildActivity(ActivityListActivity.class).setup().get();
        Backend.waitFor(() -> list.adapter.getItemCount() > 0);
        // Exactly two promotions are listed.
        assertEquals(2, list.adapter.getItemCount());
        User.tap(list, "六月特惠周");

        // Built from the intent the promotion's row started.
        ActivityDetailAty detail = Robolectric.buildActivity(ActivityDetailAty.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> detail.adapter.dataList.size() > 0);
        // The first car (501) is in the user's cart: its cart button takes it out, a second tap puts it back.
        ActivityCarBean.DataBean car = detail.adapter.dataList.get(0);
        assertEquals("1", car.getCart_status());
        // The cart button is taken from recycler position 1 while the car is dataList index 0, so
        // one row comes before the cars.
        View cart = User.seen(Scrolling.reveal(User.row(detail.recyclerView, 1).findViewById(R.id.fc_go_detail_button)));
        cart.performClick();
        Backend.waitFor(() -> "0".equals(car.getCart_status()));
        // The toast confirms the removal before the server is checked.
        assertEquals("已从购物车移除该车", ShadowToast.getTextOfLatestToast());
        // find returns null once no cart row holds the car.
        assertNull(backend.server.find("carts", "car_id", car.getCar_id()));
        // The same button is clicked again; with cart_status now 0 the tap puts the car back.
        cart.performClick();
        Backend.waitFor(() -> "1".equals(car.getCart_status()));
        assertNotNull(backend.server.find("carts", "car_id", car.getCar_id()));
    }

    /** Picks the row with the word on the chooser the field opens, and hands its choice back to the form. */
    private static void choose(AddCarSourceInformationActivity add, String field, int requestCode, String row) throws InterruptedException {
        // Tapping the field starts the chooser for a result.
        Scrolling.tap(add, field);
        // The chooser is built from the intent the form started, so it knows which list to load.
        ChoseProjectOrWarehouseActivity chooser = Robolectric.buildActivity(ChoseProjectOrWarehouseActivity.class,
                shadowOf(add).getNextStartedActivityForResult().intent).setup().get();
        // The chooser's list appears only once its adapter is set.
        Backend.waitFor(() -> chooser.binding.recyclerView.getAdapter() != null);
        // Tapping a row sets the chooser's result; the form only sees it on the next line.
        User.tap(chooser, row);
        // Passes the caller's request code with the chooser's own result code and intent, as the
        // platform would on return.
        add.onActivityResult(requestCode, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }
}
