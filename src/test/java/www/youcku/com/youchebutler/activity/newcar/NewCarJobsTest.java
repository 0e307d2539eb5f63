package www.youcku.com.youchebutler.activity.newcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.MessageDialog2;
import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.activity.mine.auction.NewCarTransferInformationDetailActivity;
import www.youcku.com.youchebutler.activity.mine.auction.NewCarUploadTransferInformationActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.ChoseNewCarActivity;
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
}
