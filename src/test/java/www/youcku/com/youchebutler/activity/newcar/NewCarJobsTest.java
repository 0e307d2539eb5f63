/*
 * Drives the new-car screens through Robolectric, one flow per test: sign in through the Backend
 * rule, build a screen with the extras its caller would set, act on it through the User helpers,
 * and poll with Backend.waitFor until the screen shows the server's answer. A screen opened by
 * another is built from the intent its opener's shadow recorded, and a chosen result goes back
 * through receiveResult, so each test walks its chain of screens in the order a person would.
 * Assertions check both visible text and the rows kept by backend.server (find, list). Two private
 * helpers find an empty picture cell and run a booking search.
 */
package www.youcku.com.youchebutler.activity.newcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.DialogHelper;
import unnamed.MessageBoxDialog;
import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.User;
import www.youcku.com.youchebutler.activity.MainActivity;
import www.youcku.com.youchebutler.activity.mine.AmountDetailsActivity;
import www.youcku.com.youchebutler.activity.mine.auction.NewCarTransferInformationDetailActivity;
import www.youcku.com.youchebutler.activity.mine.auction.NewCarUploadTransferInformationActivity;
import www.youcku.com.youchebutler.activity.mine.auction.TransferInformationDetailActivity;
import www.youcku.com.youchebutler.activity.mine.auction.UploadTransferInformationActivity;
import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.ContractActivity;
import www.youcku.com.youchebutler.activity.carsource.NewCarEditOrderActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.AddCarActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.BookingContractDetailActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.CreateIntentionOrderActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.InGarageNewCarDetailActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.NewCarDetailActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.TakeCarContractActivity;
import www.youcku.com.youchebutler.bean.NewCarOrderDetailBean;
import www.youcku.com.youchebutler.activity.mine.newcar.ChoseNewCarActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.NewCarBookingActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.NewCarIntentionActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.NewCarIntentionDetailActivity;
import www.youcku.com.youchebutler.activity.mine.ChoseBusinessActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.NewCarBookingSearchActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.SearchNewCarOrderActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.NewCarOrderDetailActivity;

/**
 * Transfer papers (job 49), new-car bookings, intentions and orders (job 50) and new-car models
 * and stock (job 51) against the back end's stand-in, at the start command's size, each screen
 * started with the extras its caller puts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewCarJobsTest {
    /**
     * JUnit makes a new test instance for each test method, so this rule field is initialised
     * again before every test.
     */
    @Rule
    public Backend backend = new Backend();

    /** Rejected papers sent again from the order row's 上传凭证: the row then reads 已上传 and its 查看凭证 shows them waiting for review. */
    @Test
    public void resubmitsTransferPapers() throws Exception {
        // Signs in before the screen is built, because setup() runs the activity through create,
        // start and resume, and whatever the screen does there runs under this account.
        backend.signIn("1001");
        // setup() takes the activity through create, start, post-create, resume and making it
        // visible, so its views exist when the next line taps them.
        NewCarOrderDetailActivity order = Robolectric.buildActivity(NewCarOrderDetailActivity.class,
                new Intent().putExtra("order_id", "8102")).setup().get();
        // Tapping the row's 上传凭证 starts the upload screen; the next line builds that screen from
        // the very intent the order screen started, so it gets the same extras.
        User.tap(order, "上传凭证");
        NewCarUploadTransferInformationActivity upload = Robolectric.buildActivity(NewCarUploadTransferInformationActivity.class,
                shadowOf(order).getNextStartedActivity()).setup().get();
        // Submitting waits until the business type text is filled, so that 提交 runs against the
        // loaded papers rather than an empty form.
        Backend.waitFor(() -> upload.businessTypeText.getText().length() > 0);
        User.tap(upload, "提交");
        // If the wait ends without the screen finishing, the assertion on the next line reports
        // the failure.
        Backend.waitFor(upload::isFinishing);
        assertTrue(upload.isFinishing());

        // findViewById on the recycler returns the first row's certificate_text, which now reads
        // 已上传 after the resubmission.
        User.tap(order, "查看凭证");
        assertEquals("过户凭证：已上传", ((TextView) order.carRecyclerView.findViewById(R.id.certificate_text)).getText().toString());
        // The detail screen is built from the intent 查看凭证 started, so it reads the same order
        // car's papers.
        NewCarTransferInformationDetailActivity detail = Robolectric.buildActivity(NewCarTransferInformationDetailActivity.class,
                shadowOf(order).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> detail.statusText.getText().length() > 0);
        assertEquals("待审核", detail.statusText.getText().toString());
        assertEquals("广东省-深圳市", detail.cityText.getText().toString());
    }

    /** An auction order car's papers: pictures picked from the album are stored and checked, the types and city chosen, and the papers sent for review. */
    @Test
    public void uploadsAuctionTransferPapers() throws Exception {
        backend.signIn("1001");
        // The album path reads picture files, so the storage permission is granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The three ids the order screen passes when it opens this upload screen for one car.
        Intent ids = new Intent().putExtra("order_cars_id", "1201").putExtra("car_id", "903").putExtra("order_id", "1101");
        UploadTransferInformationActivity upload = Robolectric.buildActivity(UploadTransferInformationActivity.class, ids).setup().get();
        // All three must be loaded before the loop: the pickers read the province list and the
        // picture uploads use ossBean and the adapter.
        Backend.waitFor(() -> upload.adapter != null && upload.ossBean != null && upload.provinces != null);
        // For each placeholder, the tap opens its picker and 确定 accepts whatever the picker shows
        // selected, so business type, transfer type and city are all set.
        for (String field : new String[]{"请先选择业务类型", "请先选择过户类型", "请先选择转入地城市"}) {
            User.tap(upload, field);
            User.tap(upload, "确定");
        }
        // A real 8 by 8 PNG is written to the app's files directory so the picture steps have a
        // file that can be decoded.
        File picked = new File(upload.getFilesDir(), "paper.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Photo> photos = new ArrayList<>();
        // The same one-photo list is handed back in each of the three rounds below.
        photos.add(new Photo(Uri.fromFile(picked), picked.getPath()));
        // Each round fills the first empty cell, which works only because a filled cell no longer
        // has a visible status_image; otherwise emptyCell would find the same cell again.
        for (int i = 0; i < 3; i++) {
            View cell = emptyCell(upload.recyclerView);
            // Climbs from the image to the row view that RecyclerView itself holds, so the click
            // lands on the row rather than on the inner image.
            while (!(cell.getParent() instanceof RecyclerView)) {
                cell = (View) cell.getParent();
            }
            cell.performClick();
            // Runs the main looper's pending work so that what the click shows is up before 从相册选择
            // is tapped.
            shadowOf(Looper.getMainLooper()).idle();
            User.tap(upload, "从相册选择");
            // Calls the activity's onActivityResult directly with request code 2 and the photo
            // list under the key the album picker uses for its result.
            upload.onActivityResult(2, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
            // Waits until the waiting dialog is gone, meaning this picture's handling is finished
            // before the next round picks another cell.
            Backend.waitFor(() -> DialogHelper.waitingDialog == null);
        }
        User.tap(upload, "提交");
        Backend.waitFor(upload::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The screen the upload starts on success is built from its recorded intent, showing the
        // same car's papers.
        TransferInformationDetailActivity detail = Robolectric.buildActivity(TransferInformationDetailActivity.class,
                shadowOf(upload).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> detail.statusText.getText().length() > 0);
        assertEquals("待审核", detail.statusText.getText().toString());
    }

    /** The first grid cell waiting for a picture under the view. */
    private static View emptyCell(View view) {
        // A status_image that is visible marks a cell still waiting for a picture; a hidden one
        // means the cell is filled.
        if (view.getId() == R.id.status_image && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        // Depth-first in child order, so the first match in layout order wins; a view that is not
        // a ViewGroup skips the loop, and null comes back when nothing matches.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = emptyCell(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** An order's detail, and its sales contract made from there. */
    @Test
    public void showsAnOrderAndMakesItsContract() throws Exception {
        backend.signIn("1001");
        NewCarOrderDetailActivity order = Robolectric.buildActivity(NewCarOrderDetailActivity.class,
                new Intent().putExtra("order_id", "8101")).setup().get();
        // The order number is filled only once the detail has loaded, so it gates the three
        // assertions below.
        Backend.waitFor(() -> order.orderNoText.getText().length() > 0);
        assertEquals("XC20240605001", order.orderNoText.getText().toString());
        assertEquals("待结清", order.orderStatusText.getText().toString());
        assertEquals("未生成", order.contractStatusText.getText().toString());

        // 生成合同 asks for confirmation and 生成 confirms it; the status then moves from 未生成 to 未签署.
        User.tap(order, "生成合同");
        User.tap(order, "生成");
        // contentEquals compares the CharSequence in place, so the poll need not build a String on
        // each try.
        Backend.waitFor(() -> "未签署".contentEquals(order.contractStatusText.getText()));
        assertEquals("未签署", order.contractStatusText.getText().toString());

        User.tap(order, "查看合同");
        ContractActivity contract = Robolectric.buildActivity(ContractActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
        // The web view loads the contract after setup, so the test polls until a URL has been
        // recorded.
        Backend.waitFor(() -> shadowOf(contract.webView).getLastLoadedUrl() != null);
        // Only the end of the URL is checked: the contract file name carries the order number
        // asserted above.
        assertTrue(shadowOf(contract.webView).getLastLoadedUrl().endsWith("/uploads/HTXC20240605001.html"));
    }

    /** What was paid into an ordered car, from the car row's 金额明细: each payment with its time. */
    @Test
    public void showsWhatWasPaidIntoAnOrderedCar() throws Exception {
        backend.signIn("1001");
        NewCarOrderDetailActivity order = Robolectric.buildActivity(NewCarOrderDetailActivity.class,
                new Intent().putExtra("order_id", "8102")).setup().get();
        Backend.waitFor(() -> order.orderNoText.getText().length() > 0);
        User.tap(order, "金额明细");
        // Built from the intent 金额明细 started, so it lists the same order's payments.
        AmountDetailsActivity amounts = Robolectric.buildActivity(AmountDetailsActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> amounts.recyclerView.getAdapter() != null);
        // Two rows, one for each payment made into this car.
        assertEquals(2, amounts.recyclerView.getAdapter().getItemCount());
        // The whole 141700.00 is paid, so nothing is left to pay.
        assertEquals("已支付¥141700.00/ 还需支付¥0.00", amounts.statusText.getText().toString());
    }

    /**
     * An intention order made from the intention list's 新建意向单: a dealer and a model chosen, a car added with its count and
     * price, paid in full, and sent for review; its detail shows the dealer's name and phone.
     */
    @Test
    public void makesAnIntentionOrderForAChosenDealer() throws Exception {
        backend.signIn("1001");
        // fromType tells the screen it was opened from the intention list's 新建意向单 rather than from
        // a booking.
        CreateIntentionOrderActivity create = Robolectric.buildActivity(CreateIntentionOrderActivity.class, new Intent()
                .putExtra("fromType", "fromNewIntention")).setup().get();
        User.tap(create, "请先选择商家");
        // The for-result intent is kept so the dealer screen's answer can be delivered back to the
        // intention screen.
        ShadowActivity.IntentForResult dealerIntent = shadowOf(create).getNextStartedActivityForResult();
        ChoseBusinessActivity dealers = Robolectric.buildActivity(ChoseBusinessActivity.class, dealerIntent.intent).setup().get();
        User.search(dealers, "搜索商家", "南山");
        User.tap(dealers, "南山诚信车行-黄经理");
        // Hands the dealer screen's own result code and intent back, as if it had finished and
        // returned to the intention screen.
        shadowOf(create).receiveResult(dealerIntent.intent, shadowOf(dealers).getResultCode(), shadowOf(dealers).getResultIntent());
        User.tap(create, "选择车型");
        ShadowActivity.IntentForResult modelIntent = shadowOf(create).getNextStartedActivityForResult();
        ChoseNewCarActivity models = Robolectric.buildActivity(ChoseNewCarActivity.class, modelIntent.intent).setup().get();
        User.tap(models, "比亚迪 秦PLUS DM-i 2023款 55KM 领先型");
        shadowOf(create).receiveResult(modelIntent.intent, shadowOf(models).getResultCode(), shadowOf(models).getResultIntent());
        // saleType is set once the chosen model has been taken in, and adding a car needs it.
        Backend.waitFor(() -> create.saleType != null);
        User.tap(create, "新增车辆");
        ShadowActivity.IntentForResult addCarIntent = shadowOf(create).getNextStartedActivityForResult();
        AddCarActivity addCar = Robolectric.buildActivity(AddCarActivity.class, addCarIntent.intent).setup().get();
        // Passes if the loading dialog was never made or is already hidden, so the model list is
        // ready to tap.
        Backend.waitFor(() -> DialogHelper.loadingDialog == null || !DialogHelper.loadingDialog.isShowing());
        User.tap(addCar, "比亚迪 秦PLUS DM-i 2023款 55KM 领先型");
        User.type(addCar, "请设置台数", "1");
        User.type(addCar, "请设置售价", "105800");
        User.tap(addCar, "确定");
        User.tap(addCar, "提交");
        assertTrue(addCar.isFinishing());
        // The add-car result is delivered with result code 142 and the intent the add-car screen
        // set.
        shadowOf(create).receiveResult(addCarIntent.intent, 142, shadowOf(addCar).getResultIntent());

        // 请选择 opens the payment picker and 确定 takes its shown choice; with 1 car at 105800 the
        // full-payment field then reads 105800.
        User.tap(create, "请选择");
        User.tap(create, "确定");
        assertEquals("105800", create.fullPaymentEdit.getText().toString());
        User.type(create, "备注", "周末到店提车");
        User.tap(create, "提交");
        Backend.waitFor(create::isFinishing);
        // The new intention is looked up by the id the server gives it, 6002.
        JsonObject intention = backend.server.find("new_car_intentions", "intention_id", "6002");
        assertEquals("9001", intention.get("member_id").getAsString());
        // pay_type 4 is the payment type chosen through the picker above.
        assertEquals("4", intention.get("pay_type").getAsString());
        assertEquals("周末到店提车", intention.get("remark").getAsString());
        NewCarIntentionDetailActivity detail = Robolectric.buildActivity(NewCarIntentionDetailActivity.class,
                new Intent().putExtra("intention_id", "6002")).setup().get();
        Backend.waitFor(() -> detail.memberInfoText.getText().length() > 0);
        assertEquals("黄志明-13622223333-南山诚信车行", User.seen(detail.memberInfoText).getText().toString());
    }

    /**
     * The intention list, turned, stays open without opening the main screen; its 首页 opens the
     * main screen once, in place of the screens under it.
     */
    @Test
    public void intentionListGoesToTheMainScreenOnce() throws Exception {
        backend.signIn("1001");
        // The controller is kept, not just the activity, so the test can recreate it and then
        // drive it to destroy.
        ActivityController<NewCarIntentionActivity> list = Robolectric.buildActivity(NewCarIntentionActivity.class, new Intent()).setup();
        // recreate() tears the activity down and builds it again as a configuration change does,
        // such as turning the device.
        list.recreate();
        // The rebuilt list must not have started the main screen by itself.
        assertNull(shadowOf(list.get()).getNextStartedActivity());
        User.tap(list.get(), "首页");
        Intent main = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Exactly these two flags: the main screen starts in a fresh task that replaces the
        // screens beneath it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertTrue(list.get().isFinishing());
        // Driving the list through pause, stop and destroy must start nothing more, so the main
        // screen opens only once.
        list.pause().stop().destroy();
        assertNull(shadowOf(list.get()).getNextStartedActivity());
    }

    /** A car's price set with a colour other than the first: opened again, it still shows that colour. */
    @Test
    public void addedCarKeepsItsChosenColour() throws Exception {
        backend.signIn("1001");
        // n_c_id picks the model whose cars are listed, and car_type is the name tapped just
        // after.
        AddCarActivity addCar = Robolectric.buildActivity(AddCarActivity.class, new Intent()
                .putExtra("n_c_id", "801").putExtra("car_type", "秦PLUS")).setup().get();
        Backend.waitFor(() -> DialogHelper.loadingDialog == null || !DialogHelper.loadingDialog.isShowing());
        User.tap(addCar, "秦PLUS");
        // Tapping the current colour, 白色, opens the colour chooser for a result.
        User.tap(addCar, "白色");
        Intent colours = shadowOf(addCar).getNextStartedActivityForResult().intent;
        // Sends back result code 140 with 黑色 under "options", as the chooser would.
        shadowOf(addCar).receiveResult(colours, 140, new Intent().putExtra("options", "黑色"));
        User.type(addCar, "请设置台数", "1");
        User.type(addCar, "请设置售价", "105800");
        User.tap(addCar, "确定");
        // Tapping the model again reopens its price form, which must show the colour already
        // chosen.
        User.tap(addCar, "秦PLUS");
        // colorText is read by reflection, as the test has no other way to reach it.
        TextView colour = org.robolectric.util.ReflectionHelpers.getField(addCar, "colorText");
        assertEquals("黑色", colour.getText().toString());
    }

    /** The models on sale, a brand row before each brand's models. */
    @Test
    public void listsNewCarModels() throws Exception {
        backend.signIn("1001");
        ChoseNewCarActivity chose = Robolectric.buildActivity(ChoseNewCarActivity.class, new Intent()).setup().get();
        Backend.waitFor(() -> chose.recyclerView.getAdapter() != null);
        // Four rows in all: the brand rows together with the model rows under them.
        assertEquals(4, chose.carAdapter.getItemCount());
    }

    /** Papers the server refuses (already approved) keep the upload screen open with the server's msg. */
    @Test
    public void refusedTransferShowsTheServersMessage() throws Exception {
        // Signs in as 1002, whose papers for this order car have already been approved.
        backend.signIn("1002");
        // type is passed as an int here, unlike the string ids beside it.
        Intent ids = new Intent().putExtra("order_cars_id", "8203").putExtra("car_id", "9803").putExtra("order_id", "8103").putExtra("type", 3);
        NewCarUploadTransferInformationActivity upload = Robolectric.buildActivity(NewCarUploadTransferInformationActivity.class, ids).setup().get();
        Backend.waitFor(() -> upload.businessTypeText.getText().length() > 0);
        User.tap(upload, "提交");
        // The refusal shows up only as the server's message in a toast, so the test polls for that
        // text.
        Backend.waitFor(() -> "过户资料已审核通过".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("过户资料已审核通过", ShadowToast.getTextOfLatestToast());
        // A refused submission leaves the upload screen open.
        assertFalse(upload.isFinishing());
    }

    /** A booking not yet contacted, followed up from its detail, then lists under the contacted tab. */
    @Test
    public void followsUpABooking() throws Exception {
        backend.signIn("1001");
        NewCarBookingActivity list = Robolectric.buildActivity(NewCarBookingActivity.class, new Intent()).setup().get();
        // Runs 100 ms of main-looper work so the two tab fragments can set up before their
        // adapters are polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Backend.waitFor(() -> list.fragmentType1.adapter != null && list.fragmentType2.adapter != null);
        assertEquals(1, list.fragmentType1.adapter.getItemCount());
        assertEquals(1, list.fragmentType2.adapter.getItemCount());

        // The price is shown in units of ten thousand: 10.58万 is 105800.
        assertEquals("10.58万", ((TextView) list.fragmentType1.recyclerView.findViewById(R.id.item_car_sale_price)).getText().toString());
        // The row is found by its count text, 预约台数：2台, and tapping it starts the booking's detail.
        User.tap(list, "预约台数：2台");
        BookingContractDetailActivity detail = Robolectric.buildActivity(BookingContractDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // 已联系 and 有意向 set the follow-up, and 保存 sends it and closes the detail.
        User.tap(detail, "已联系");
        User.tap(detail, "有意向");
        User.tap(detail, "保存");
        Backend.waitFor(detail::isFinishing);
        assertTrue(detail.isFinishing());

        // A fresh list reloads from the server, so the moved booking shows under the contacted
        // tab.
        NewCarBookingActivity again = Robolectric.buildActivity(NewCarBookingActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Backend.waitFor(() -> again.fragmentType2.adapter != null);
        // The contacted tab goes from 1 to 2 as the followed-up booking joins it.
        assertEquals(2, again.fragmentType2.adapter.getItemCount());
    }

    /** An intention order made from a booking's 新建意向单 names the booking's dealer, not the customer, beside the phone. */
    @Test
    public void makesAnIntentionOrderFromABooking() throws Exception {
        backend.signIn("1001");
        // The helper leaves the booking search with a booking tapped, so its detail screen is the
        // next started activity.
        NewCarBookingSearchActivity bookings = tappedBooking();
        BookingContractDetailActivity detail = Robolectric.buildActivity(BookingContractDetailActivity.class,
                shadowOf(bookings).getNextStartedActivity()).setup().get();
        User.tap(detail, "新建意向单");
        CreateIntentionOrderActivity create = Robolectric.buildActivity(CreateIntentionOrderActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // businessText joins the booking's dealer name and phone with a hyphen.
        assertEquals("福田好车汇-13711110002", User.seen(create.businessText).getText().toString());
    }

    /**
     * The booking and order searches run from the keyboard's own action key (the field's
     * imeOptions), and show what they find.
     */
    @Test
    public void searchesBookingsAndOrdersFromTheKeyboard() throws Exception {
        backend.signIn("1001");
        NewCarBookingSearchActivity bookings = tappedBooking();
        // Tapping the found booking starts the booking detail screen.
        assertEquals(BookingContractDetailActivity.class.getName(), shadowOf(bookings).getNextStartedActivity().getComponent().getClassName());

        SearchNewCarOrderActivity orders = Robolectric.buildActivity(SearchNewCarOrderActivity.class, new Intent()).setup().get();
        // Typing the order number and pressing the keyboard's action key runs the search.
        User.search(orders, "搜索", "XC20240605001");
        Backend.waitFor(() -> orders.recyclerView.getVisibility() == View.VISIBLE);
        // The one order found is 8101, the one with this order number.
        assertEquals(1, orders.orders.size());
        assertEquals("8101", orders.orders.get(0).order_id);
        // Taps the first found row, running the row's click for the found order.
        User.row(orders.recyclerView, 0);
    }

    /** Cars taken from the cart into an order for a chosen dealer: the order opens and the cart is emptied of them. */
    @Test
    public void ordersCartCarsForADealer() throws Exception {
        backend.signIn("1001");
        // Only car_id and base_price are set on the cart car; base_price is what ends up as the
        // order's deal_price.
        NewCarOrderDetailBean car = new NewCarOrderDetailBean();
        car.car_id = "801";
        car.base_price = "10.58";
        ArrayList<NewCarOrderDetailBean> cars = new ArrayList<>();
        cars.add(car);
        NewCarEditOrderActivity edit = Robolectric.buildActivity(NewCarEditOrderActivity.class,
                new Intent().putExtra("NewCarOrderDetailBeanS", cars)).setup().get();
        User.tap(edit, "请先选中商家");
        // Sends back result code 116 with the dealer's id, name and member id, as the dealer
        // chooser would.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, 116,
                new Intent().putExtra("BUSINESS_ID", "701").putExtra("BUSINESS_NAME", "南山诚信车行").putExtra("MEMBER_ID", "2001"));
        // balance fills once the chosen dealer's account has loaded, and 提交 waits on it.
        Backend.waitFor(() -> !edit.balance.isEmpty());
        User.tap(edit, "提交");
        Backend.waitFor(edit::isFinishing);

        // The new order takes id 8104 on the server and keeps the chosen dealer as organ_id.
        JsonObject order = backend.server.find("new_car_orders", "order_id", "8104");
        assertEquals("701", order.get("organ_id").getAsString());
        assertEquals("10.58", order.getAsJsonArray("cars").get(0).getAsJsonObject().get("deal_price").getAsString());
        assertEquals(NewCarOrderDetailActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        // find returns null once no cart row for car 801 is left.
        assertEquals(null, backend.server.find("new_car_carts", "new_car_id", "801"));
    }

    /** The stock car's cart button puts it into the cart and takes it out again. */
    @Test
    public void putsAStockCarIntoTheCartAndOut() throws Exception {
        backend.signIn("1001");
        InGarageNewCarDetailActivity detail = Robolectric.buildActivity(InGarageNewCarDetailActivity.class,
                new Intent().putExtra("car_id", "802")).setup().get();
        // detail is set once the stock car's data has arrived.
        Backend.waitFor(() -> detail.detail != null);
        // The car's block shows its VIN, colour, warehouse and payment.
        ArrayList<View> vin = new ArrayList<>();
        // findViewsWithText collects every view whose text contains the VIN; get(0) throws if none
        // is shown.
        detail.getWindow().getDecorView().findViewsWithText(vin, "L6T7824Z5PN012678", View.FIND_VIEWS_WITH_TEXT);
        User.seen(vin.get(0));
        User.tap(detail, "加入购物车");
        // The button's text flips to 移除购物车 once the server has taken the car into the cart.
        Backend.waitFor(() -> "移除购物车".contentEquals(detail.cartButtonText.getText()));
        // Index 3 is the fourth cart row, so the car is appended after three rows already there.
        assertEquals("802", backend.server.list("new_car_carts").get(3).get("new_car_id").getAsString());

        User.tap(detail, "移除购物车");
        Backend.waitFor(() -> "加入购物车".contentEquals(detail.cartButtonText.getText()));
        // Removing it leaves the three rows there were before.
        assertEquals(3, backend.server.list("new_car_carts").size());
    }

    /** A new car's 分享 downloads its pictures and offers its words to send by 微信. */
    @Test
    public void sharesANewCar() throws Exception {
        backend.signIn("1001");
        NewCarDetailActivity detail = Robolectric.buildActivity(NewCarDetailActivity.class,
                new Intent().putExtra("n_c_id", "801")).setup().get();
        // configData is set when the model's details have loaded, and the share needs them.
        Backend.waitFor(() -> detail.configData != null);
        User.tap(detail, "分享");
        // The share choices come up in a popup window, so the test polls for it before tapping an
        // option.
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        User.tap(detail, "微信");
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // Choosing 微信 copies the car's share text to the clipboard; only its opening label is
        // checked.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("【车辆型号】比亚迪"));
    }

    /** The take-car contract shows its order's car, and is made from there. */
    @Test
    public void makesATakeCarContract() throws Exception {
        backend.signIn("1001");
        // car_order_id pairs the order and car ids, and take_car_contract_btn 1 is the state the
        // server moves to 3 on submit.
        TakeCarContractActivity contract = Robolectric.buildActivity(TakeCarContractActivity.class, new Intent()
                .putExtra("car_order_id", "601-501").putExtra("car_id", "501").putExtra("take_car_contract_btn", "1")).setup().get();
        ArrayList<View> shown = new ArrayList<>();
        // The car's name appears only after loading, so the search for it repeats until a matching
        // view turns up.
        Backend.waitFor(() -> {
            contract.getWindow().getDecorView().findViewsWithText(shown, "大众 朗逸 2019款 1.5L 自动舒适版", View.FIND_VIEWS_WITH_TEXT);
            return !shown.isEmpty();
        });
        assertFalse(shown.isEmpty());
        User.tap(contract, "提交");
        // Submitting first asks for confirmation in a MessageBoxDialog, and its right button
        // confirms.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageBoxDialog);
        ((MessageBoxDialog) ShadowDialog.getLatestDialog()).rightButton.performClick();
        assertTrue(contract.isFinishing());
        // The submitted contract shows on the server as take_car_contract_btn 3.
        assertEquals("3", backend.server.find("order_cars", "car_order_id", "601-501").get("take_car_contract_btn").getAsString());
    }

    /** The booking search, from the keyboard's search key, after 黄丽's booking found there is tapped. */
    private static NewCarBookingSearchActivity tappedBooking() throws InterruptedException {
        // Built without extras, as the booking list opens its search.
        NewCarBookingSearchActivity bookings = Robolectric.buildActivity(NewCarBookingSearchActivity.class, new Intent()).setup().get();
        // Searching by a customer's name from the keyboard's search key.
        User.search(bookings, "请输入预约姓名/手机号码/车型", "黄丽");
        // Waits until the results are loaded and the list is visible before tapping a result.
        Backend.waitFor(() -> bookings.adapter != null && bookings.listView.getVisibility() == View.VISIBLE);
        // The found booking is tapped by its city label, which starts its detail screen for the
        // caller to build.
        User.tap(bookings, "预约城市：杭州市");
        return bookings;
    }
}
