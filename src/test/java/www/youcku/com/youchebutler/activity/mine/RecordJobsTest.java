package www.youcku.com.youchebutler.activity.mine;

import static org.junit.Assert.assertEquals;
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
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import unnamed.MessageDialog2;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.price.BidCarPriceDetailActivity;
import www.youcku.com.youchebutler.activity.mine.price.CarPriceActivity;
import www.youcku.com.youchebutler.fragment.mine.SubscriberFragment;

/**
 * The Mine tab's jobs 40-42 (franchisee records, price applications and quotes, records), each
 * started as the app starts it, signed in as a seeded user, against the back end's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest {
    @Rule
    public Backend backend = new Backend();

    /** Job 40: the franchisee audit records list the user's franchisee waiting for papers, and a joined one's detail shows its status. */
    @Test
    public void franchiseeRecordsAndDetail() throws Exception {
        backend.signIn("1001");
        SearchSubscriberActivity search = Robolectric.buildActivity(SearchSubscriberActivity.class).setup().get();
        search.rightTextView.performClick();
        SubscriberDataEntryActivity entries = Robolectric.buildActivity(SubscriberDataEntryActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> entries.typeOneFragment.adapter != null);
        assertEquals(1, entries.typeOneFragment.adapter.getItemCount());

        Intent intent = new Intent().putExtra("franchiser_id", "52").putExtra("verifyType", "人工审核认证");
        SubscriberDetailActivity detail = Robolectric.buildActivity(SubscriberDetailActivity.class, intent).setup().get();
        Backend.waitFor(() -> detail.auditStatusView.getText().length() > 0);
        assertEquals("审核状态：已加盟", detail.auditStatusView.getText().toString());
    }

    /** Job 40: a picture picked from the album is uploaded into the business licence tile, the papers are submitted, and a deleted picture leaves the franchisee. */
    @Test
    public void franchiseePicturesUploadedSubmittedAndDeleted() throws Exception {
        backend.signIn("1001");
        backend.server.find("franchisers", "franchiser_id", "51").add("info", new JsonObject());
        UploadSubscriberActivity upload = Robolectric.buildActivity(UploadSubscriberActivity.class,
                new Intent().putExtra("franchiser_id", "51")).setup().get();
        Backend.waitFor(() -> upload.businessLicenseAdapter != null);
        upload.firstSectionList.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pick_photo_from_album).performClick();
        File picked = new File(upload.getFilesDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(Uri.fromFile(picked), picked.getPath()));
        upload.onActivityResult(2, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        Backend.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()) || !upload.businessLicensePics.get(0).getPic_url().isEmpty());
        JsonObject tile = backend.server.find("franchisers", "franchiser_id", "51").getAsJsonObject("pics")
                .getAsJsonArray("business_license_pic").get(0).getAsJsonObject();
        assertTrue(tile.get("pic_url").getAsString().contains("/uploads/"));

        upload.submitText.performClick();
        Backend.waitFor(upload::isFinishing);
        assertEquals("进件成功，请等待审核", ShadowToast.getTextOfLatestToast());
        Intent intent = new Intent().putExtra("franchiser_id", "51").putExtra("verifyType", "人工审核认证");
        SubscriberDetailActivity detail = Robolectric.buildActivity(SubscriberDetailActivity.class, intent).setup().get();
        Backend.waitFor(() -> detail.auditStatusView.getText().length() > 0);
        assertEquals("审核状态：审核中", detail.auditStatusView.getText().toString());
        assertEquals(View.VISIBLE, detail.sectionOneList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_view2).getVisibility());

        upload.firstSectionList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_view3).performClick();
        ((MessageDialog2) ShadowDialog.getLatestDialog()).rightButton.performClick();
        Backend.waitFor(() -> upload.businessLicensePics.get(0).getPic_url().isEmpty());
        assertEquals("", tile.get("pic_url").getAsString());
    }

    /** Job 41: a pending price application is listed and rejected with a counter-offer; a car open for quotes is listed and quoted. */
    @Test
    public void priceApplicationRejectedAndCarQuoted() throws Exception {
        backend.signIn("1001");
        PriceApplicationActivity applications = Robolectric.buildActivity(PriceApplicationActivity.class).setup().get();
        waitFor(() -> applications.firstFragment.adapter != null);
        assertEquals(1, applications.firstFragment.adapter.getItemCount());

        Intent intent = new Intent().putExtra("id", "81");
        PriceApplicationDetailActivity detail = Robolectric.buildActivity(PriceApplicationDetailActivity.class, intent).setup().get();
        Backend.waitFor(() -> detail.plateNumberView.getText().length() > 0);
        detail.rejectButton.performClick();
        ((EditText) detail.popupWindow.getContentView().findViewById(R.id.et_price)).setText("8.40");
        ((EditText) detail.popupWindow.getContentView().findViewById(R.id.et_price_reject_reason)).setText("降幅过大");
        detail.popupWindow.getContentView().findViewById(R.id.tv_price_reject_confirm).performClick();
        Backend.waitFor(detail::isFinishing);
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", backend.server.find("price_applications", "id", "81").get("audit_status").getAsString());

        CarPriceActivity prices = Robolectric.buildActivity(CarPriceActivity.class).setup().get();
        waitFor(() -> prices.currentFragment.dataList != null && !prices.currentFragment.dataList.isEmpty());
        assertEquals(1, prices.currentFragment.dataList.size());
        prices.currentFragment.recyclerView.findViewById(R.id.detailLayout).performClick();
        BidCarPriceDetailActivity bid = Robolectric.buildActivity(BidCarPriceDetailActivity.class,
                shadowOf(prices).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> bid.binding.infoText.getText().length() > 0);
        assertEquals("丰田 凯美瑞 2019款 2.0G 豪华版", bid.binding.infoText.getText().toString());
        bid.binding.bidText.performClick();
        bid.priceDialog.priceEdit.setText("14.2");
        ((ViewGroup) bid.priceDialog.priceEdit.getParent()).getChildAt(2).performClick();
        Backend.waitFor(() -> "￥14.2".contentEquals(bid.binding.detailText3.getText()));
        assertEquals("￥14.2", bid.binding.detailText3.getText().toString());
        assertEquals("14.2", backend.server.find("quotes", "quote_car_id", "91").get("quote_price").getAsString());
    }

    /** Job 42: an approved application's audit and deal records, an order car's money, and the report list. */
    @Test
    public void recordsShown() throws Exception {
        backend.signIn("1001");
        String audited = backend.server.find("price_applications", "id", "82").get("audit_record").toString();
        AuditRecordActivity audits = Robolectric.buildActivity(AuditRecordActivity.class, new Intent().putExtra("audit_record", audited)).setup().get();
        assertEquals(1, audits.recordContainer.getChildCount());
        DealRecordActivity deals = Robolectric.buildActivity(DealRecordActivity.class, new Intent().putExtra("car_id", "501")).setup().get();
        waitFor(() -> deals.adapter != null);
        assertEquals(1, deals.adapter.getItemCount());

        Intent money = new Intent().putExtra("organ_id", "702").putExtra("car_id", "504").putExtra("order_id", "602")
                .putExtra("car_order_id", "602-504").putExtra("TYPE", 1);
        AmountDetailsActivity amounts = Robolectric.buildActivity(AmountDetailsActivity.class, money).setup().get();
        Backend.waitFor(() -> amounts.recyclerView.getAdapter() != null);
        assertEquals(1, amounts.recyclerView.getAdapter().getItemCount());

        ReportPlatformActivity reports = Robolectric.buildActivity(ReportPlatformActivity.class).setup().get();
        Backend.waitFor(() -> reports.groupRecycler.getAdapter() != null);
        reports.groupRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        ReportPlatformDetailActivity report = Robolectric.buildActivity(ReportPlatformDetailActivity.class,
                shadowOf(reports).getNextStartedActivity()).setup().get();
        assertEquals("经营日报", report.title.getText().toString());
        assertTrue(shadowOf(report.webview).getLastLoadedUrl().endsWith("Tableau/get_data_report?department=5Y2O5Y2X5LqL5Lia6YOo&table_sheet=b3JkZXJz"));
    }

    /** Job 41's 失效忽略: the pending applications the list holds are ignored at once and leave the list. */
    @Test
    public void pendingApplicationsIgnoredFromTheList() throws Exception {
        backend.signIn("1001");
        PriceApplicationActivity applications = Robolectric.buildActivity(PriceApplicationActivity.class).setup().get();
        waitFor(() -> applications.firstFragment.adapter != null);
        applications.rightText.performClick();
        ((MessageDialog2) ShadowDialog.getLatestDialog()).rightButton.performClick();
        Backend.waitFor(() -> applications.firstFragment.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, applications.firstFragment.emptyView.getVisibility());
        assertEquals("1", backend.server.find("price_applications", "id", "81").get("is_ignore").getAsString());
    }

    /** As {@link Backend#waitFor}, moving the clock on too, for lists that load from a delayed refresh. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        Backend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }
}
