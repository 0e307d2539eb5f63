package www.youcku.com.youchebutler.activity.newcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.DialogHelper;
import unnamed.MessageDialog2;
import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.activity.mine.auction.NewCarTransferInformationDetailActivity;
import www.youcku.com.youchebutler.activity.mine.auction.NewCarUploadTransferInformationActivity;
import www.youcku.com.youchebutler.activity.mine.auction.TransferInformationDetailActivity;
import www.youcku.com.youchebutler.activity.mine.auction.UploadTransferInformationActivity;
import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.ContractActivity;
import www.youcku.com.youchebutler.activity.carsource.NewCarEditOrderActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.BookingContractDetailActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.InGarageNewCarDetailActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.TakeCarContractActivity;
import www.youcku.com.youchebutler.bean.NewCarOrderDetailBean;
import www.youcku.com.youchebutler.activity.mine.newcar.ChoseNewCarActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.NewCarBookingActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.NewCarOrderDetailActivity;

/**
 * Transfer papers (job 49), new-car orders (job 50) and new-car models (job 51) against the back
 * end's stand-in, each screen started with the extras its caller puts.
 */
@RunWith(RobolectricTestRunner.class)
public class NewCarJobsTest {
    @Rule
    public Backend backend = new Backend();

    /** Rejected papers sent again from the upload screen show as waiting for review. */
    @Test
    public void resubmitsTransferPapers() throws Exception {
        backend.signIn("1001");
        Intent ids = new Intent().putExtra("order_cars_id", "8202").putExtra("car_id", "9802").putExtra("order_id", "8102").putExtra("type", 3);
        NewCarUploadTransferInformationActivity upload = Robolectric.buildActivity(NewCarUploadTransferInformationActivity.class,
                new Intent(ids)).setup().get();
        Backend.waitFor(() -> upload.businessTypeText.getText().length() > 0);
        upload.submitButton.performClick();
        Backend.waitFor(upload::isFinishing);
        assertTrue(upload.isFinishing());

        NewCarTransferInformationDetailActivity detail = Robolectric.buildActivity(NewCarTransferInformationDetailActivity.class,
                new Intent(ids)).setup().get();
        Backend.waitFor(() -> detail.statusText.getText().length() > 0);
        assertEquals("待审核", detail.statusText.getText().toString());
        assertEquals("广东省-深圳市", detail.cityText.getText().toString());
    }

    /** An auction order car's papers: pictures picked from the album are stored and checked, the types and city chosen, and the papers sent for review. */
    @Test
    public void uploadsAuctionTransferPapers() throws Exception {
        backend.signIn("1001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent ids = new Intent().putExtra("order_cars_id", "1201").putExtra("car_id", "903").putExtra("order_id", "1101");
        UploadTransferInformationActivity upload = Robolectric.buildActivity(UploadTransferInformationActivity.class, ids).setup().get();
        Backend.waitFor(() -> upload.adapter != null && upload.ossBean != null && upload.provinces != null);
        for (View field : new View[]{upload.businessTypeText, upload.transferTypeText, upload.locationLayout}) {
            field.performClick();
            ArrayList<View> confirm = new ArrayList<>();
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
            confirm.get(0).performClick();
        }
        File picked = new File(upload.getFilesDir(), "paper.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(Uri.fromFile(picked), picked.getPath()));
        for (int i = 0; i < 3; i++) {
            View cell = emptyCell(upload.recyclerView);
            while (!(cell.getParent() instanceof RecyclerView)) {
                cell = (View) cell.getParent();
            }
            cell.performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_get_photo_photo).performClick();
            upload.onActivityResult(2, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
            Backend.waitFor(() -> DialogHelper.waitingDialog == null);
        }
        upload.remarkText.performClick();
        Backend.waitFor(upload::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        TransferInformationDetailActivity detail = Robolectric.buildActivity(TransferInformationDetailActivity.class,
                shadowOf(upload).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> detail.statusText.getText().length() > 0);
        assertEquals("待审核", detail.statusText.getText().toString());
    }

    /** The first grid cell waiting for a picture under the view. */
    private static View emptyCell(View view) {
        if (view.getId() == R.id.status_image && view.getVisibility() == View.VISIBLE) {
            return view;
        }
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
        Backend.waitFor(() -> order.orderNoText.getText().length() > 0);
        assertEquals("XC20240605001", order.orderNoText.getText().toString());
        assertEquals("待结清", order.orderStatusText.getText().toString());
        assertEquals("未生成", order.contractStatusText.getText().toString());

        order.contractDescText.performClick();
        ((MessageDialog2) ShadowDialog.getLatestDialog()).rightButton.performClick();
        Backend.waitFor(() -> "未签署".contentEquals(order.contractStatusText.getText()));
        assertEquals("未签署", order.contractStatusText.getText().toString());

        order.contractDescText.performClick();
        ContractActivity contract = Robolectric.buildActivity(ContractActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> shadowOf(contract.webView).getLastLoadedUrl() != null);
        assertTrue(shadowOf(contract.webView).getLastLoadedUrl().endsWith("/uploads/HTXC20240605001.html"));
    }

    /** The models on sale, a brand row before each brand's models. */
    @Test
    public void listsNewCarModels() throws Exception {
        backend.signIn("1001");
        ChoseNewCarActivity chose = Robolectric.buildActivity(ChoseNewCarActivity.class, new Intent()).setup().get();
        Backend.waitFor(() -> chose.recyclerView.getAdapter() != null);
        assertEquals(4, chose.carAdapter.getItemCount());
    }

    /** Papers the server refuses (already approved) keep the upload screen open with the server's msg. */
    @Test
    public void refusedTransferShowsTheServersMessage() throws Exception {
        backend.signIn("1002");
        Intent ids = new Intent().putExtra("order_cars_id", "8203").putExtra("car_id", "9803").putExtra("order_id", "8103").putExtra("type", 3);
        NewCarUploadTransferInformationActivity upload = Robolectric.buildActivity(NewCarUploadTransferInformationActivity.class, ids).setup().get();
        Backend.waitFor(() -> upload.businessTypeText.getText().length() > 0);
        upload.submitButton.performClick();
        Backend.waitFor(() -> "过户资料已审核通过".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("过户资料已审核通过", ShadowToast.getTextOfLatestToast());
        assertFalse(upload.isFinishing());
    }

    /** A booking not yet contacted, followed up from its detail, then lists under the contacted tab. */
    @Test
    public void followsUpABooking() throws Exception {
        backend.signIn("1001");
        NewCarBookingActivity list = Robolectric.buildActivity(NewCarBookingActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Backend.waitFor(() -> list.fragmentType1.adapter != null && list.fragmentType2.adapter != null);
        assertEquals(1, list.fragmentType1.adapter.getItemCount());
        assertEquals(1, list.fragmentType2.adapter.getItemCount());

        BookingContractDetailActivity detail = Robolectric.buildActivity(BookingContractDetailActivity.class, new Intent()
                .putExtra("booking_detail_bean", list.fragmentType1.adapter.bookingList.get(0)).putExtra("has_contract", "1")).setup().get();
        detail.contactYesButton.setChecked(true);
        detail.intentionYesButton.setChecked(true);
        detail.submitButton.performClick();
        Backend.waitFor(detail::isFinishing);
        assertTrue(detail.isFinishing());

        NewCarBookingActivity again = Robolectric.buildActivity(NewCarBookingActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Backend.waitFor(() -> again.fragmentType2.adapter != null);
        assertEquals(2, again.fragmentType2.adapter.getItemCount());
    }

    /** Cars taken from the cart into an order for a chosen dealer: the order opens and the cart is emptied of them. */
    @Test
    public void ordersCartCarsForADealer() throws Exception {
        backend.signIn("1001");
        NewCarOrderDetailBean car = new NewCarOrderDetailBean();
        car.car_id = "801";
        car.base_price = "10.58";
        ArrayList<NewCarOrderDetailBean> cars = new ArrayList<>();
        cars.add(car);
        NewCarEditOrderActivity edit = Robolectric.buildActivity(NewCarEditOrderActivity.class,
                new Intent().putExtra("NewCarOrderDetailBeanS", cars)).setup().get();
        edit.recyclerView.measure(0, 0);
        edit.recyclerView.layout(0, 0, 1080, 5000);
        edit.findViewById(R.id.relativeLayoutBusiness).performClick();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, 116,
                new Intent().putExtra("BUSINESS_ID", "701").putExtra("BUSINESS_NAME", "南山诚信车行").putExtra("MEMBER_ID", "2001"));
        Backend.waitFor(() -> !edit.balance.isEmpty());
        edit.submitButton.performClick();
        Backend.waitFor(edit::isFinishing);

        JsonObject order = backend.server.find("new_car_orders", "order_id", "8104");
        assertEquals("701", order.get("organ_id").getAsString());
        assertEquals("10.58", order.getAsJsonArray("cars").get(0).getAsJsonObject().get("deal_price").getAsString());
        assertEquals(NewCarOrderDetailActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, backend.server.find("new_car_carts", "new_car_id", "801"));
    }

    /** The stock car's cart button puts it into the cart and takes it out again. */
    @Test
    public void putsAStockCarIntoTheCartAndOut() throws Exception {
        backend.signIn("1001");
        InGarageNewCarDetailActivity detail = Robolectric.buildActivity(InGarageNewCarDetailActivity.class,
                new Intent().putExtra("car_id", "802")).setup().get();
        Backend.waitFor(() -> detail.detail != null);
        assertEquals("加入购物车", detail.cartButtonText.getText().toString());
        detail.cartLayout.performClick();
        Backend.waitFor(() -> "移除购物车".contentEquals(detail.cartButtonText.getText()));
        assertEquals("802", backend.server.list("new_car_carts").get(3).get("new_car_id").getAsString());

        detail.cartLayout.performClick();
        Backend.waitFor(() -> "加入购物车".contentEquals(detail.cartButtonText.getText()));
        assertEquals(3, backend.server.list("new_car_carts").size());
    }

    /** The take-car contract shows its order's car, and is made from there. */
    @Test
    public void makesATakeCarContract() throws Exception {
        backend.signIn("1001");
        TakeCarContractActivity contract = Robolectric.buildActivity(TakeCarContractActivity.class, new Intent()
                .putExtra("car_order_id", "601-501").putExtra("car_id", "501").putExtra("take_car_contract_btn", "1")).setup().get();
        ArrayList<View> shown = new ArrayList<>();
        Backend.waitFor(() -> {
            contract.getWindow().getDecorView().findViewsWithText(shown, "大众 朗逸 2019款 1.5L 自动舒适版", View.FIND_VIEWS_WITH_TEXT);
            return !shown.isEmpty();
        });
        assertFalse(shown.isEmpty());
        contract.findViewById(R.id.activity_after_sale_registration_apply_textView8).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog2);
        ((MessageDialog2) ShadowDialog.getLatestDialog()).rightButton.performClick();
        assertTrue(contract.isFinishing());
        assertEquals("3", backend.server.find("order_cars", "car_order_id", "601-501").get("take_car_contract_btn").getAsString());
    }
}
