/*
 * Drives the Mine tab's screens under Robolectric, one user job per test. Each test signs in a
 * seeded user through the Backend rule and builds its first screen from a plain or hand-made
 * Intent. It follows the app by taking the Intent a tap recorded with
 * shadowOf(...).getNextStartedActivity() and building the next activity from it. Backend.waitFor
 * and waitWithClock poll until loads fill adapters or views, and the assertions read either the
 * views or the records kept by backend.server. The private helpers give tests the Mine fragment
 * hosted in a bare FragmentActivity, and the pager fragments behind two screens.
 */
package www.youcku.com.youchebutler.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.User;
import www.youcku.com.youchebutler.activity.index.CertificateSearchActivity;
import www.youcku.com.youchebutler.activity.index.OrderSearchActivity;
import www.youcku.com.youchebutler.bean.ConfigBean;
import www.youcku.com.youchebutler.bean.InventoryTable;
import www.youcku.com.youchebutler.bean.OffLineTable;
import www.youcku.com.youchebutler.fragment.mine.InventoryBasicInfoFragment;
import www.youcku.com.youchebutler.fragment.mine.InventoryCheckingDetailFragment;
import www.youcku.com.youchebutler.fragment.mine.MineFragment;
import www.youcku.com.youchebutler.fragment.mine.MyWarehouseFragment;
import www.youcku.com.youchebutler.fragment.mine.OrderFragment;
import www.youcku.com.youchebutler.fragment.mine.ReceivablesFragment;
import www.youcku.com.youchebutler.view.HorizontalProgress;

/**
 * The Mine tab's jobs 27-36, each started as the app starts it, signed in as a seeded user,
 * against the back end's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * JUnit makes a new test instance, and so a new Backend, for every test method; tests reach
     * its server through backend.server to check what the screens sent.
     */
    @Rule
    public Backend backend = new Backend();

    /** Job 27: the Mine tab shows the user, and feedback sent from its settings reaches the back end. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void mineTabShowsTheUserAndFeedbackIsKept() throws Exception {
        // Signing in before any screen is built means the loads that setup() starts run as user
        // 1001.
        backend.signIn("1001");
        FragmentActivity main = mineTab();
        // mineTab adds exactly one fragment to the activity's own manager, so index 0 of that list
        // is the Mine fragment.
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().get(0);
        // The settings entry is the list's last row, so User.row is given position items.size() -
        // 1 to bring it into view before its label can be tapped; with 6 items that is row 5.
        User.row(main.findViewById(R.id.rv_mine), mine.items.size() - 1);
        User.tap(main, "设置");
        // The tap only records the Intent in the shadow; building SettingActivity from it is what
        // actually opens the next screen.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        User.tap(settings, "意见反馈");

        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        User.type(feedback, "请输入反馈内容", "希望增加车源提醒");
        User.tap(feedback, "提交");
        // Waiting for any toast and then checking its text makes a wrong message fail on the
        // assert, showing the real text, instead of timing out inside waitFor.
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The feedback record, looked up by uid, proves the content reached the server and not
        // only that the screen reported success.
        assertEquals("希望增加车源提醒", backend.server.find("feedbacks", "uid", "1001").get("content").getAsString());
    }

    /** Job 27: the user's row opens the personal page with the company, whose card popup closes again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void personalPageShowsTheUserAndItsCard() throws Exception {
        backend.signIn("1001");
        FragmentActivity main = mineTab();
        // The user's name, which mineTab waited for, is the tappable row that opens the personal
        // page.
        User.tap(main, "张伟");
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        User.seen(personal.binding.tvToolButtonLabel1);
        assertEquals("深圳南山车行", personal.binding.tvToolButtonLabel1.getText().toString());
        // User.seen returns the view it was given, so the click is chained on it; User.settle then
        // lets the popup show before its close button is tapped.
        User.seen(personal.binding.imageSet).performClick();
        User.settle();
        User.tap(personal, "关闭");
        // The application's shadow keeps the latest popup window, so closing is checked on that
        // object even though the tap went through the activity.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** Job 27: a photo picked from the Mine tab's avatar is clipped by the frame over it and uploaded as the avatar. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void avatarClippedFromAPickedPhotoIsUploaded() throws Exception {
        backend.signIn("1001");
        FragmentActivity main = mineTab();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Clicking the avatar only records a pick Intent; no gallery runs, so the assertion checks
        // its action and the picked photo is made by hand below.
        User.seen(mine.headImage).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(main).getNextStartedActivity().getAction());

        // The photo is written under the app's cache folder so a file Uri can point at it.
        File photo = new File(main.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 800 by 1000 bitmap compressed as JPEG at quality 90 gives a real, decodable image
            // file.
            Bitmap.createBitmap(800, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result goes straight to the fragment's handler, standing in for the gallery's
        // answer; the fragment reacts by starting ClipPictureActivity, built next from the
        // recorded Intent.
        mine.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ClipPictureActivity clip = Robolectric.buildActivity(ClipPictureActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        User.tap(clip, "保存");
        // The clip screen must finish with RESULT_OK, and its result Intent is what the fragment
        // is handed next.
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());

        // Passing the clip's own result Intent back, under a second request code, is what makes
        // the fragment upload the clipped picture.
        mine.onActivityResult(3, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Only the presence of a head field on the user's record is checked, not its value.
        assertTrue(backend.server.find("users", "uid", "1001").has("head"));
        assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
    }

    /** Job 28: the message centre, opened from the Mine tab, lists the announcements, and marking all read is kept. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void messageCentreListsAndMarksRead() throws Exception {
        backend.signIn("1001");
        FragmentActivity main = mineTab();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Waiting for the fragment's count ensures its unread load has finished before the message
        // centre is opened from it.
        Backend.waitFor(() -> mine.count != null);
        User.tap(main, "消息中心");
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Both conditions matter: the adapter must hold the two rows and the recycler must have
        // laid out at least one child before row 0 is used.
        Backend.waitWithClock(() -> centre.secondFragment.adapter.getItemCount() == 2 && centre.secondFragment.recyclerView.getChildCount() > 0);
        User.row(centre.secondFragment.recyclerView, 0);
        // The unread badge reads 2, the same as the two rows just waited for.
        assertEquals("2", centre.tvUnreadPolicyCount.getText().toString());

        User.tap(centre, "一键已读");
        Backend.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // read_uids is an array on the message record; its string form is searched for the
        // signed-in uid to show that marking all read reached the server.
        assertTrue(backend.server.find("messages", "id", "1").getAsJsonArray("read_uids").toString().contains("1001"));
    }

    /** Job 29: my orders lists the user's orders; a row opens the order's detail, whose car row opens the (sold) car. */
    @Test
    public void myOrdersListAndDetail() throws Exception {
        backend.signIn("1001");
        // Built with no extras, the screen lists the signed-in user's own orders, unlike the
        // dealer's view in the next test.
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        Backend.waitFor(() -> orders.firstOrderFragment.adapter != null);
        assertEquals(4, orders.firstOrderFragment.adapter.getItemCount());
        // The user scrolls down to the second order and opens it.
        orders.firstOrderFragment.recyclerView.scrollBy(0, 600);
        // User.row is given position 1, the second order, and returns its view so the click is
        // made on it directly.
        www.youcku.com.youchebutler.User.row(orders.firstOrderFragment.recyclerView, 1).performClick();

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        // orderNoText stays empty until the detail load finishes, so a non-empty text marks the
        // load as done.
        Backend.waitFor(() -> detail.orderNoText.getText().length() > 0);
        assertEquals("CY20240503002", detail.orderNoText.getText().toString());
        assertEquals("已完成", detail.statusDescText.getText().toString());
        www.youcku.com.youchebutler.User.tap(detail, "别克 英朗 2017款 15N 自动进取型");
        // The car row's Intent carries car_id 504, which identifies the sold car.
        assertEquals("504", shadowOf(detail).getNextStartedActivity().getStringExtra("car_id"));
    }

    /** Job 29: a dealer's orders (as 商家 opens my orders) stay that dealer's after the screen is rebuilt, as on turning it. */
    @Test
    public void dealersOrdersStayTheDealersWhenTheScreenIsRebuilt() throws Exception {
        backend.signIn("1001");
        // The organ_id and fromPage extras switch the screen to one dealer's orders, which drops
        // the count from the user's 4 to 1.
        ActivityController<MyOrderActivity> screen = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent().putExtra("organ_id", "701").putExtra("fromPage", "FranchiseesActivity")).setup();
        Backend.waitFor(() -> screen.get().firstOrderFragment.adapter != null);
        assertEquals(1, screen.get().firstOrderFragment.adapter.getItemCount());
        // recreate destroys and rebuilds the activity as a configuration change does, so the
        // restored fragment with orderType 1 is looked up from the fragment manager instead of
        // through the activity's field.
        screen.recreate();
        OrderFragment all = (OrderFragment) screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderFragment && ((OrderFragment) f).orderType == 1).findFirst().get();
        Backend.waitFor(() -> all.adapter != null);
        // Still 1 after the rebuild shows that the dealer extras survived it.
        assertEquals(1, all.adapter.getItemCount());
    }

    /** Job 29: the order search, opened from my orders, finds an order by its car's model, as its hint promises. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void orderFoundByItsCarsModel() throws Exception {
        backend.signIn("1001");
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        User.tap(orders, "搜索");
        OrderSearchActivity search = Robolectric.buildActivity(OrderSearchActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        // User.search types into the field found by this hint and presses the keyboard's search
        // key; the query is a model word, not a plate or VIN.
        User.search(search, "输入车牌号/vin/车型/商家信息等关键字", "朗逸");
        Backend.waitFor(() -> search.adapter != null);
        assertEquals(1, search.adapter.getItemCount());
        // The one row's type_name_text must hold the full model name that contains the query.
        assertEquals("大众 朗逸 2019款 1.5L 自动舒适版",
                ((TextView) User.row(search.recyclerView, 0).findViewById(R.id.type_name_text)).getText().toString());
    }

    /** Job 30: the user's warehouses, one warehouse's cars with both counts, and the vehicle centre's counts and lists. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void warehousesAndVehicleCentre() throws Exception {
        backend.signIn("1001");
        MyWarehouseActivity warehouses = Robolectric.buildActivity(MyWarehouseActivity.class).setup().get();
        // Rows must be laid out before the warehouse name can be found and tapped.
        Backend.waitWithClock(() -> warehouses.recyclerView.getChildCount() > 0);
        User.tap(warehouses, "深圳南山仓");

        MyWarehouseCarsActivity cars = Robolectric.buildActivity(MyWarehouseCarsActivity.class, shadowOf(warehouses).getNextStartedActivity()).setup().get();
        // onSale reads page 0 from the pager adapter, so the adapter must exist before that
        // fragment's own adapter and rows are checked.
        Backend.waitWithClock(() -> cars.viewPager.getAdapter() != null && onSale(cars).adapter != null && onSale(cars).recyclerView.getChildCount() > 0);
        // Tab labels are name/count; tapping the sold tab and then back to 在售/2 checks both
        // counts, and User.scrolled lets the pager settle on the page.
        User.tap(cars, "已售在库/0");
        User.tap(cars, "在售/2");
        User.scrolled(cars.viewPager);
        assertEquals(2, onSale(cars).adapter.getItemCount());
        // Row 1 is the second of the 2 cars on sale, brought into view.
        User.row(onSale(cars).recyclerView, 1);

        // Built with no Intent, the centre counts the signed-in user's cars.
        VehicleControlCentreActivity centre = Robolectric.buildActivity(VehicleControlCentreActivity.class).setup().get();
        Backend.waitWithClock(() -> centre.waitInFragment != null && centre.waitInFragment.adapter != null && centre.inLibraryFragment.adapter != null
                && centre.inLibraryFragment.recyclerView.getChildCount() > 0);
        // tabTitles are made from the three counts: 2 in stock, 1 waiting to come in, 1 waiting to
        // go out.
        assertEquals(Arrays.asList("在库/2", "待入库/1", "待出库/1"), centre.tabTitles);
        assertEquals(2, centre.inLibraryFragment.adapter.getItemCount());
        User.tap(centre, "待入库/1");
        User.scrolled(centre.viewPager);
        // The waiting row is brought into view first so its plate text can be tapped to open the
        // car's status.
        User.row(centre.waitInFragment.recyclerView, 0);
        User.tap(centre, "粤A66881");
        assertEquals(OutStatusActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        User.tap(centre, "我的仓库");
        // The 我的仓库 button leads back to the warehouse list.
        assertEquals(MyWarehouseActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 31: a car waiting to come in, opened from the vehicle centre, is taken into stock with the form filled in. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void carWaitingIsTakenIntoStock() throws Exception {
        backend.signIn("1001");
        // url_par repeats the apply type, status and ids in query-string form next to the separate
        // extras.
        Intent intent = new Intent().putExtra("car_id", "502").putExtra("car_status", "1").putExtra("kilometre", "56000")
                .putExtra("apply_cars_id", "9502").putExtra("url_par", "&apply_type=2&car_status=1&apply_cars_id=9502&car_id=502");
        OutStatusActivity status = Robolectric.buildActivity(OutStatusActivity.class, intent).setup().get();
        // The status button reads 入库 only once the car's status has loaded.
        Backend.waitFor(() -> "入库".contentEquals(status.tvInOutStatus.getText()));
        User.tap(status, "入库");

        InActivity in = Robolectric.buildActivity(InActivity.class, shadowOf(status).getNextStartedActivity()).setup().get();
        User.settle();
        // Each picker is opened and closed with 确定, accepting its first shown choice.
        User.tap(in, "请选择入库时间");
        User.tap(in, "确定");
        User.type(in, "请输入当前里程", "32000");
        User.tap(in, "请选择钥匙数量");
        User.tap(in, "确定");
        // The three document pickers follow the same open-and-confirm pattern in turn.
        for (String picker : new String[]{"请选择行驶证", "请选择保单", "请选择发票"}) {
            User.tap(in, picker);
            User.tap(in, "确定");
        }
        User.tap(in, "提交");
        Backend.waitFor(in::isFinishing);
        assertTrue(in.isFinishing());
        // car_status of 1 on the stock record shows the submit reached the server.
        assertEquals("1", backend.server.find("stock", "car_id", "502").get("car_status").getAsString());
    }

    /** Job 32: the stock check list shows the user's task ready to be checked, its detail whether the device is within range, and 开始盘库 opens its check where the device is. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void stockCheckTasksListed() throws Exception {
        backend.signIn("1001");
        // The permission is granted first so the screen may read the fix set next on the shadow
        // LocationManager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5410);
        fix.setLongitude(113.9350);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        ActivityController<InventoryCheckingListActivity> screen = Robolectric.buildActivity(InventoryCheckingListActivity.class).setup();
        InventoryCheckingListActivity tasks = screen.get();
        // getLatitude() stays 0 until the screen has read the location, so a non-zero value marks
        // that step as done.
        Backend.waitWithClock(() -> tasks.pendingCheckFragment != null && tasks.pendingCheckFragment.adapter != null && tasks.getLatitude() != 0
                && tasks.pendingCheckFragment.recyclerView.getChildCount() > 0);
        assertEquals(1, tasks.pendingCheckFragment.adapter.getItemCount());
        User.tap(tasks, "开始盘库");
        Intent check = shadowOf(tasks).getNextStartedActivity();
        assertEquals(InventoryOperationActivity.class.getName(), check.getComponent().getClassName());
        // The started check carries the task's id, 61.
        assertEquals("61", check.getStringExtra("id"));

        User.tap(tasks, "深圳南山仓");
        // The Intent for the detail is kept so a second detail can be built from it with a
        // different fix.
        Intent open = shadowOf(tasks).getNextStartedActivity();
        InventoryCheckingDetailActivity detail = Robolectric.buildActivity(InventoryCheckingDetailActivity.class, open).setup().get();
        Backend.waitWithClock(() -> detail.basicInfoFragment != null && detail.basicInfoFragment.getView() != null
                && detail.basicInfoFragment.rangeView.getText().length() > 0);
        // The device's fix lies near the warehouse, so the detail reports it within range.
        assertEquals("正常范围", detail.basicInfoFragment.rangeView.getText().toString());
        User.tap(detail, "开始盘库");
        check = shadowOf(detail).getNextStartedActivity();
        assertEquals(InventoryOperationActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("深圳南山仓", check.getStringExtra("warehouse_name"));

        // Some 4 km from the warehouse, past its range of 3000 m, the detail reads 超出范围.
        fix.setLatitude(22.5800);
        // Raising the latitude by 0.039 degrees moves the fix about 0.039 × 111 ≈ 4.3 km north,
        // past the 3000 m range.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // A new detail built from the same Intent reads the moved fix.
        InventoryCheckingDetailActivity far = Robolectric.buildActivity(InventoryCheckingDetailActivity.class, open).setup().get();
        Backend.waitWithClock(() -> far.basicInfoFragment != null && far.basicInfoFragment.getView() != null
                && far.basicInfoFragment.rangeView.getText().length() > 0);
        assertEquals("超出范围", far.basicInfoFragment.rangeView.getText().toString());
        // Closing the list stops its refresh timer and event listening, which would otherwise go on into later tests.
        screen.pause().stop().destroy();
    }

    /** Job 32: a task whose checked cars still wait to upload shows its upload label inside its row. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void stockCheckWaitingToUploadShowsItsLabel() throws Exception {
        backend.signIn("1001");
        // A task and one car for task 62 are saved in LitePal for the same uid, giving the upload
        // tab a row with cars still waiting.
        InventoryTable task = new InventoryTable();
        task.setUid("1001");
        task.setTask_id("62");
        task.setWarehouse_name("杭州一号仓");
        task.save();
        OffLineTable car = new OffLineTable();
        car.setUid("1001");
        car.setTask_id("62");
        car.save();
        ActivityController<InventoryCheckingListActivity> screen = Robolectric.buildActivity(InventoryCheckingListActivity.class).setup();
        InventoryCheckingListActivity tasks = screen.get();
        Backend.waitWithClock(() -> tasks.pendingUploadFragment != null && tasks.pendingUploadFragment.adapter != null);
        User.tap(tasks, "待上传");
        User.scrolled(tasks.viewPager);
        // The row's progress bar is drawn into a bitmap of its own size; with native graphics mode
        // the drawing yields real pixels.
        View bar = User.row(tasks.pendingUploadFragment.recyclerView, 0).findViewById(R.id.progress_bar);
        Bitmap shot = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(shot));
        int[] pixels = new int[shot.getWidth() * shot.getHeight()];
        shot.getPixels(pixels, 0, shot.getWidth(), 0, 0, shot.getWidth(), shot.getHeight());
        // The seeded rows are deleted before the assertion, so a failed assert does not leave them
        // in the database.
        LitePal.deleteAll(OffLineTable.class, "task_id = ?", "62");
        LitePal.deleteAll(InventoryTable.class, "task_id = ?", "62");
        // Closing the screen stops its list's refresh timer, which would otherwise go on into later tests.
        screen.pause().stop().destroy();
        // The label counts as drawn when any pixel exactly equals
        // HorizontalProgress.defaultTextColor.
        assertTrue("the label is drawn", Arrays.stream(pixels).anyMatch(pixel -> pixel == HorizontalProgress.defaultTextColor));
    }

    /** Job 32: a reviewed task's detail, turned with the phone, still shows the task and its checked cars. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void stockCheckDetailKeptWhenTurned() throws Exception {
        backend.signIn("1001");
        // The task's id, status, position and warehouse name all come in through the Intent.
        Intent open = new Intent().putExtra("id", "63").putExtra("status", "5").putExtra("lat", "22.5405").putExtra("lng", "113.9345")
                .putExtra("warehouse_name", "深圳南山仓");
        ActivityController<InventoryCheckingDetailActivity> detail =
                Robolectric.buildActivity(InventoryCheckingDetailActivity.class, open).setup();
        Backend.waitWithClock(() -> detail.get().detailFragment != null && detail.get().detailFragment.adapter != null);
        // The detail list's count is taken before the rebuild so it can be compared after.
        int shown = detail.get().detailFragment.adapter.getItemCount();
        detail.recreate();
        // After recreate the detail tab is tapped again, and both fragments are then found by type
        // in the restored manager.
        User.tap(detail.get(), "盘库详情");
        InventoryCheckingDetailFragment cars = (InventoryCheckingDetailFragment) detail.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InventoryCheckingDetailFragment).findFirst().get();
        Backend.waitWithClock(() -> cars.adapter != null && cars.recyclerView.getChildCount() > 0);
        assertEquals(shown, cars.adapter.getItemCount());
        InventoryBasicInfoFragment basic = (InventoryBasicInfoFragment) detail.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InventoryBasicInfoFragment).findFirst().get();
        Backend.waitWithClock(() -> basic.warehouseNameView.getText().length() > 0);
        // The warehouse name, which came from the Intent, still shows after the rebuild.
        assertEquals("深圳南山仓", basic.warehouseNameView.getText().toString());
    }

    /** Job 33: certificates list the user's payment vouchers by review status, and its search finds a dealer's vouchers by name. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void certificatesListedAndSearched() throws Exception {
        backend.signIn("1001");
        CertificateActivity certificates = Robolectric.buildActivity(CertificateActivity.class).setup().get();
        // The nested pager inside typeOneFragment must have its adapter before the 已审核 tab can be
        // tapped.
        Backend.waitWithClock(() -> certificates.typeOneFragment.viewPager != null && certificates.typeOneFragment.viewPager.getAdapter() != null);
        User.tap(certificates, "已审核");
        Backend.waitWithClock(() -> certificates.typeOneFragment.typeThreeFragment != null && certificates.typeOneFragment.typeThreeFragment.adapter != null);
        // typeThreeFragment holds the 已审核 list, with 2 vouchers.
        assertEquals(2, certificates.typeOneFragment.typeThreeFragment.adapter.getItemCount());

        User.tap(certificates, "搜索");
        CertificateSearchActivity search = Robolectric.buildActivity(CertificateSearchActivity.class, shadowOf(certificates).getNextStartedActivity()).setup().get();
        User.search(search, "搜索历史上传的商家姓名或手机号码", "南山");
        Backend.waitFor(() -> search.adapter != null);
        assertEquals(1, search.adapter.getItemCount());
        // The row's text joins the dealer's name, contact and phone with dashes; the query matched
        // the dealer's name.
        assertEquals("南山诚信车行-黄经理-13622223333",
                ((TextView) User.row(search.certificateList, 0).findViewById(R.id.textView2)).getText().toString());
    }

    /** Job 34: receivables list the user's reviewed receipt. */
    @Test
    public void receivablesListed() throws Exception {
        backend.signIn("1001");
        ReceivablesActivity receivables = Robolectric.buildActivity(ReceivablesActivity.class).setup().get();
        // The second page is selected directly instead of tapped, and reviewed reads that same
        // page, item 1.
        receivables.viewPager.setCurrentItem(1);
        Backend.waitWithClock(() -> reviewed(receivables).adapter != null);
        assertEquals(1, reviewed(receivables).adapter.getItemCount());
    }

    /** Job 35: refunds, as my orders opens them, list the user's refund. */
    @Test
    public void refundsListed() throws Exception {
        backend.signIn("1001");
        // TYPE 1 is the extra that my orders passes when it opens refunds.
        RefundActivity refunds = Robolectric.buildActivity(RefundActivity.class, new Intent().putExtra("TYPE", 1)).setup().get();
        Backend.waitFor(() -> refunds.fragmentType1.adapter != null);
        assertEquals(1, refunds.fragmentType1.adapter.getItemCount());
    }

    /** Job 36: car payment applications list the user's confirmed payment. */
    @Test
    public void carPaymentsListed() throws Exception {
        backend.signIn("1001");
        CarPaymentApplyActivity payments = Robolectric.buildActivity(CarPaymentApplyActivity.class).setup().get();
        // Page 1 is selected directly, and typeTwoFragment is the list waited on there.
        payments.viewPager.setCurrentItem(1);
        Backend.waitWithClock(() -> payments.typeTwoFragment != null && payments.typeTwoFragment.adapter != null);
        assertEquals(1, payments.typeTwoFragment.adapter.getItemCount());
    }

    /** The Mine tab as the main screen shows it, with the app config, once it shows the user. */
    private FragmentActivity mineTab() throws InterruptedException {
        // The config JSON kept by the server is parsed into ConfigBean.DataBean and handed to the
        // fragment as the app config.
        MineFragment mine = MineFragment.newInstance(new Gson().fromJson(backend.server.db.get("config"), ConfigBean.DataBean.class));
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist when the wait below
        // starts.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        Backend.waitFor(() -> mine.nameText.getText().length() > 0);
        // Every test that uses this helper starts with the user's name loaded and checked.
        assertEquals("张伟", mine.nameText.getText().toString());
        return main;
    }

    private static ReceivablesFragment reviewed(ReceivablesActivity receivables) {
        // Page 1 is read through the pager's adapter, cast to FragmentPagerAdapter, and its
        // fragment cast to ReceivablesFragment.
        return (ReceivablesFragment) ((FragmentPagerAdapter) receivables.viewPager.getAdapter()).getItem(1);
    }

    private static MyWarehouseFragment onSale(MyWarehouseCarsActivity cars) {
        // Page 0 is read the same way, as the on-sale list of the warehouse's cars.
        return (MyWarehouseFragment) ((FragmentPagerAdapter) cars.viewPager.getAdapter()).getItem(0);
    }
}
