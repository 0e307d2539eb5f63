/*
 * Drives the stock and stock-check screens under Robolectric against the Backend rule's server.
 * Every test signs in as user 1001 and builds its activity from an intent holding the extras its
 * caller passes. It then acts through User's taps and typing, and polls with Backend.waitFor until
 * the asynchronous answer shows on screen or in the server's records. Finally it asserts on those
 * records by table and key. The two fence tests first give the device a GPS position through
 * locateDevice, and taskCar looks up a car's row in a check task for the assertions.
 */
package www.youcku.com.youchebutler.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.BitmapUtil;
import unnamed.OkHttpClientManager;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.User;
import www.youcku.com.youchebutler.bean.InventoryTable;
import www.youcku.com.youchebutler.bean.LocalPicBeans;
import www.youcku.com.youchebutler.bean.PhotoUpload;
import www.youcku.com.youchebutler.bean.PicBean;
import www.youcku.com.youchebutler.service.UploadService;

/** Stock jobs 31-32 beyond the first steps: a car taken out of and into stock, and a car checked in a stock check. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StockTest {
    /**
     * The rule supplies backend.server, whose tables the tests read and, in
     * exceptionPictureWaitsForSitePictures, change before acting.
     */
    @Rule
    public Backend backend = new Backend();

    /** A car waiting to go out, opened from the vehicle centre, is taken out of stock; a picture whose timestamp holds its id is kept. */
    @Test
    public void carWaitingIsTakenOutOfStock() throws Exception {
        backend.signIn("1001");
        // The name's timestamp 1716182503417 contains the digits 503, the car id passed below. The
        // last assertion therefore shows that going out of stock does not delete an image merely
        // because its name contains the car's id.
        File other = new File(BitmapUtil.getImageDir(RuntimeEnvironment.getApplication()), "1716182503417_01.jpg");
        // createNewFile returns false if the file already exists, so the test fails here rather
        // than later checking a file it did not make.
        assertTrue(other.createNewFile());
        Intent intent = new Intent().putExtra("car_id", "503").putExtra("car_status", "2").putExtra("kilometre", "5.1")
                .putExtra("apply_cars_id", "9503").putExtra("url_par", "&apply_type=2&car_status=2&apply_cars_id=9503&car_id=503");
        OutStatusActivity status = Robolectric.buildActivity(OutStatusActivity.class, intent).setup().get();
        // The status button reads 出库 only once the car's status has loaded, and the click is made
        // only after that.
        Backend.waitFor(() -> "出库".contentEquals(status.tvInOutStatus.getText()));
        status.tvInOutStatus.performClick();

        // The out screen is built from the intent the status screen recorded, so it receives
        // exactly the extras that screen put on it.
        OutActivity out = Robolectric.buildActivity(OutActivity.class, shadowOf(status).getNextStartedActivity()).setup().get();
        User.settle();
        User.type(out, "请输入提车人姓名", "张三");
        User.type(out, "请输入身份证号", "11010519491231002X");
        User.type(out, "请输入手机号", "13800138000");
        // Each picker is opened by tapping its hint and closed with 确定 without choosing, so
        // whatever entry it starts on is taken.
        User.tap(out, "请选择出库时间");
        User.tap(out, "确定");
        User.type(out, "请输入当前里程", "51000");
        User.tap(out, "请选择钥匙数量");
        User.tap(out, "确定");
        User.tap(out, "请选择行驶证");
        User.tap(out, "确定");
        // The assertion repeats the wait's condition, so the test fails here should waitFor return
        // without the screen finishing.
        User.tap(out, "提交");
        Backend.waitFor(out::isFinishing);
        assertTrue(out.isFinishing());
        // The stock record moves from status 2, the car_status extra the screen opened with, to 4.
        assertEquals("4", backend.server.find("stock", "car_id", "503").get("car_status").getAsString());
        assertTrue(other.exists());
    }

    /** A car of a stock check, found by its plate, is checked as not in the warehouse (remark given), and the counts follow. */
    @Test
    public void carFoundByPlateIsChecked() throws Exception {
        backend.signIn("1001");
        // Task 61 is centred at 22.5405, 113.9345 with range 3000. This test sets no device
        // position.
        Intent intent = new Intent().putExtra("id", "61").putExtra("lat", "22.5405").putExtra("lng", "113.9345")
                .putExtra("effect_range", "3000").putExtra("address", "深圳市南山区科技园南区").putExtra("warehouse_name", "深圳南山仓")
                .putExtra("add_time", "2024-05-20 09:00:00").putExtra("is_over", "1");
        InventoryOperationActivity screen = Robolectric.buildActivity(InventoryOperationActivity.class, intent).setup().get();
        // Rows can only be reached once the waiting fragment and its adapter exist, and
        // preCountView reading 2 shows the task's cars have loaded.
        Backend.waitFor(() -> "2".contentEquals(screen.preCountView.getText()) && screen.waitFragment != null && screen.waitFragment.picAdapter != null);
        User.settle();
        // Finds the plate's row by index. If no row has that plate, get throws
        // IndexOutOfBoundsException rather than looping forever.
        int row = 0;
        while (!"粤B7Q052".equals(screen.waitFragment.getData().get(row).getPlate_number())) {
            row++;
        }
        // Confirms that the row found is car 505, the id the server records are checked by below.
        assertEquals("505", screen.waitFragment.getData().get(row).getCar_id());

        View car = User.row(screen.waitFragment.recyclerView, row);
        // The abnormal choice marks the car as not in the warehouse. The remark field then opens
        // the input whose hint is 请填写备注.
        User.seen(car.findViewById(R.id.abnormal_radio)).performClick();
        User.settle();
        User.seen(car.findViewById(R.id.remark_text)).performClick();
        User.settle();
        User.type(screen, "请填写备注", "车辆不在场，已外借");
        User.tap(screen, "确定");
        // doCountView counting 1 shows the check was saved. The server's row for car 505 in task
        // 61 then holds is_check 2 and is_warehouse 2.
        Backend.waitFor(() -> "1".contentEquals(screen.doCountView.getText()));
        assertEquals("1", screen.doCountView.getText().toString());
        assertEquals("2", taskCar("61", "505").get("is_check").getAsString());
        assertEquals("2", taskCar("61", "505").get("is_warehouse").getAsString());
    }

    /** A car gone out of stock, scanned as other stock in, waits to come into the chosen warehouse. */
    @Test
    public void carScannedForOtherInWaitsToComeIn() throws Exception {
        backend.signIn("1001");
        // Other stock in carries apply_type 11 in url_par and a kilometre of 0, for car 506 and
        // application 9506.
        Intent intent = new Intent().putExtra("car_id", "506").putExtra("kilometre", "0").putExtra("apply_cars_id", "9506")
                .putExtra("url_par", "&apply_type=11&apply_cars_id=9506&car_id=506");
        OtherInActivity in = Robolectric.buildActivity(OtherInActivity.class, intent).setup().get();
        // detailBean carries the warehouse list the picker shows, so nothing is tapped before it
        // has loaded.
        Backend.waitFor(() -> in.detailBean != null);
        User.settle();
        User.tap(in, "请选择入库仓库");
        User.tap(in, "确定");
        // The warehouse id is read at index 0, which assumes the picker confirmed without choosing
        // sits on the first warehouse.
        String warehouseId = in.detailBean.getWarehouse_data().get(0).getWarehouse_id();
        User.tap(in, "请选择入库时间");
        User.tap(in, "确定");
        User.type(in, "请输入当前里程", "61000");
        for (String picker : new String[]{"请选择钥匙数量", "请选择行驶证", "请选择保单", "请选择发票", "请选择是否需要物流"}) {
            User.tap(in, picker);
            User.tap(in, "确定");
        }
        User.tap(in, "提交");
        Backend.waitFor(in::isFinishing);
        assertTrue(in.isFinishing());
        // Coming in sets the stock record's status to 3 and the car's warehouse_id to the
        // warehouse chosen above.
        assertEquals("3", backend.server.find("stock", "car_id", "506").get("car_status").getAsString());
        assertEquals(warehouseId, backend.server.find("cars", "car_id", "506").get("warehouse_id").getAsString());
    }

    /** The back office, opened from an unread message as the message centre opens it, marks the message read. */
    @Test
    public void backOfficeFromMessageMarksItRead() throws Exception {
        backend.signIn("1001");
        // The extras are the ones the message centre passes: a title, the back-office page and
        // message 3.
        Intent intent = new Intent().putExtra("title", "移动后台").putExtra("url", "https://www.app.example/Admin/PublicM/check_why_login")
                .putExtra("msg_id", "3");
        MoveBAckActivity page = Robolectric.buildActivity(MoveBAckActivity.class, intent).setup().get();
        // The array is fetched once before waiting, so the wait sees 1001 only if it is added to
        // this same array object rather than to a replacement.
        JsonArray readers = backend.server.find("messages", "id", "3").getAsJsonArray("read_uids");
        Backend.waitFor(() -> readers.contains(new JsonPrimitive("1001")));
        // The title extra is shown as the page's title.
        assertEquals("移动后台", page.titleView.getText().toString());
        assertTrue(readers.contains(new JsonPrimitive("1001")));
    }

    /** With a device fix inside the fence, a check car's photo is taken, uploaded by UploadService and the check kept with it. */
    @Test
    public void carPhotoTakenInFenceIsUploadedAndChecked() throws Exception {
        backend.signIn("1001");
        Context context = RuntimeEnvironment.getApplication();
        // UploadService is created and bound ahead of the screen, and the photo taken below goes
        // up through it.
        Robolectric.setupService(UploadService.class).onBind(new Intent());

        // Task 61 again, centred at 22.5405, 113.9345 with range 3000.
        Intent intent = new Intent().putExtra("id", "61").putExtra("lat", "22.5405").putExtra("lng", "113.9345")
                .putExtra("effect_range", "3000").putExtra("address", "深圳市南山区科技园南区").putExtra("warehouse_name", "深圳南山仓")
                .putExtra("add_time", "2024-05-20 09:00:00").putExtra("is_over", "1");
        InventoryOperationActivity screen = Robolectric.buildActivity(InventoryOperationActivity.class, intent).setup().get();
        // The position is 0.0005 degrees north and east of the task's point. That is about 56 m
        // north and 51 m east, some 76 m in all, which is inside the range if the range is in
        // metres.
        locateDevice(screen, 22.5410, 113.9350);
        // inRange turning true shows the screen has compared the position with the task's range.
        // The photo is tapped only after that.
        Backend.waitFor(() -> screen.inRange && screen.waitFragment != null && screen.waitFragment.picAdapter != null);
        User.settle();
        // The first waiting car's id is kept so its server row can be found after the upload.
        String carId = screen.waitFragment.getData().get(0).getCar_id();
        View car = User.row(screen.waitFragment.recyclerView, 0);
        User.seen(car.findViewById(R.id.normal_radio)).performClick();
        User.settle();
        User.seen(car.findViewById(R.id.car_image)).performClick();
        User.settle();
        // Tapping the image opens the chooser, and its camera entry is chosen; no camera is
        // actually run.
        User.tap(screen, "相机拍照");

        // The camera's result is made by hand: a 480×800 JPEG at quality 90 in the cache dir. It
        // is handed back as a one-photo list under keyOfEasyPhotosResult, with request code 1 and
        // RESULT_OK.
        File taken = new File(context.getCacheDir(), "camera.jpg");
        try (FileOutputStream out = new FileOutputStream(taken)) {
            Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<Photo> photos = new ArrayList<>(Collections.singletonList(new Photo(Uri.fromFile(taken), taken.getPath())));
        screen.waitFragment.onActivityResult(1, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        // The car's picture field stays empty until the upload has been recorded, so a non-empty
        // name marks it done.
        Backend.waitFor(() -> !taskCar("61", carId).get("picture").getAsString().isEmpty());
        assertEquals("2", taskCar("61", carId).get("is_check").getAsString());
        String picture = taskCar("61", carId).get("picture").getAsString();
        // The uploaded file is looked for under filesDir/oss/app-bucket/inventory/1001/61/, built
        // from user 1001 and task 61, followed by the picture name the server recorded.
        assertTrue(new File(context.getFilesDir(), "oss/app-bucket/inventory/1001/61/" + picture).isFile());
    }

    /** With a device fix outside the fence of a task that allows no photos out of range, tapping a car is refused. */
    @Test
    public void carPhotoOutOfFenceIsRefused() throws Exception {
        backend.signIn("1001");
        // Task 62 is centred in Hangzhou at 30.2799, 120.1302, with range 3000 and is_over 2.
        Intent intent = new Intent().putExtra("id", "62").putExtra("lat", "30.2799").putExtra("lng", "120.1302")
                .putExtra("effect_range", "3000").putExtra("address", "杭州市西湖区文三路").putExtra("warehouse_name", "杭州一号仓")
                .putExtra("add_time", "2024-05-10 09:00:00").putExtra("is_over", "2");
        InventoryOperationActivity screen = Robolectric.buildActivity(InventoryOperationActivity.class, intent).setup().get();
        // The same Shenzhen position lies about 7.74 degrees south and 6.20 degrees west of the
        // task's point. That is roughly 1060 km away, far outside the range.
        locateDevice(screen, 22.5410, 113.9350);
        // The wait leaves out inRange, since this position is outside the range.
        Backend.waitFor(() -> screen.waitFragment != null && screen.waitFragment.picAdapter != null);
        User.settle();
        View car = User.row(screen.waitFragment.recyclerView, 0);
        User.seen(car.findViewById(R.id.normal_radio)).performClick();
        User.settle();
        User.seen(car.findViewById(R.id.car_image)).performClick();
        // The refusal shows as the latest toast, and the null popupWindow shows no photo chooser
        // was opened.
        assertEquals("已超出定位区域，请在定位区域进行盘点", ShadowToast.getTextOfLatestToast());
        assertNull(screen.waitFragment.popupWindow);
    }

    /** An exception picture reported while a site picture of the task still waits leaves the task unsubmitted and its picture list kept. */
    @Test
    public void exceptionPictureWaitsForSitePictures() throws Exception {
        backend.signIn("1001");
        // Car 503 of task 62 is marked checked (is_check 2) on the row taskCar returns, before the
        // upload is posted.
        taskCar("62", "503").addProperty("is_check", "2");
        // A local InventoryTable row ties task 62 to user 1001.
        InventoryTable row = new InventoryTable();
        row.setUid("1001");
        row.setTask_id("62");
        row.save();
        // The waiting site picture is a PicBean with info 1-62 and file site.jpg, saved as task
        // 62's local picture list. The last assertion finds this list still there.
        PicBean site = new PicBean();
        site.setInfo("1-62");
        site.setSrc("site.jpg");
        LocalPicBeans beans = new LocalPicBeans();
        beans.setId("62");
        beans.setPicBeans(new ArrayList<>(Collections.singletonList(site)));
        BitmapUtil.saveLocalPicBeans("62", beans);
        // The exception upload is for plate 粤B99999 in task 62, with is_normal 2.
        PhotoUpload upload = new PhotoUpload();
        upload.setId("62");
        upload.setIs_normal("2");
        upload.setPlate_number("粤B99999");
        UploadService service = Robolectric.setupService(UploadService.class);
        UploadService.UploadBinder binder = (UploadService.UploadBinder) service.onBind(new Intent());
        service.addUploading("粤B99999");
        binder.postAbnormalImage("https://api.example/app/WarehouseTwoAPI/inventory_exception_into", "1-1.jpg", upload);
        // Its answer frees the plate's slot; a submit it sends is then under way until answered.
        Backend.waitFor(() -> service.uploadingCount() == 0 && OkHttpClientManager.instance.client.dispatcher().runningCallsCount() == 0);
        // Status 4 and the kept picture list show that no submit finished the task while the site
        // picture had not gone up.
        assertEquals("4", backend.server.find("inventory_tasks", "id", "62").get("status").getAsString());
        assertNotNull(BitmapUtil.getLocalPicBeans("62"));
    }

    /** The stand-in's record of the car in the task's list. */
    private JsonObject taskCar(String task, String car) {
        // Matches on both task_id and car_id. get() throws NoSuchElementException if the task has
        // no such car.
        return backend.server.list("inventory_cars").stream()
                .filter(c -> task.equals(c.get("task_id").getAsString()) && car.equals(c.get("car_id").getAsString())).findFirst().get();
    }

    /** Gives the device a GPS fix with an address, as its location source would, and lets the screen locate. */
    private static void locateDevice(InventoryOperationActivity screen, double latitude, double longitude) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Location and camera permissions are granted before the screen locates or takes a photo.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The position is set as the GPS provider's last known location, which Robolectric's
        // LocationManager returns on request.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The connectivity broadcast makes the screen start locating, and the wait that follows is
        // for its locationClient to exist.
        context.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        Backend.waitFor(() -> screen.locationClient != null);
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "深圳市南山区科技园南区一号");
        // The geocoder's answer can only be set once locationClient exists. A second broadcast
        // then makes the screen locate again and get an address this time, and a non-empty address
        // ends the wait.
        shadowOf(screen.locationClient.geocoder).setFromLocation(Collections.singletonList(address));
        context.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        Backend.waitFor(() -> !screen.address.isEmpty());
    }
}
