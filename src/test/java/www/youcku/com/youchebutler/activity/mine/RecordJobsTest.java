/*
 * Covers the franchisee records and forms, price applications and quotes, and the record and
 * report screens, each started the way the app starts it and checked both on screen and in the
 * records held by the backend rule's server. Each flow taps by visible text, builds the next
 * activity from the intent the previous screen started, and waits for asynchronous loads before
 * asserting. Results the platform would deliver, such as the album's pick or a refreshed list, are
 * fed in by calling the screens directly. quoteDetail opens a quote car's detail for several
 * tests, and albumPhoto writes a small PNG for the album flows.
 */
package www.youcku.com.youchebutler.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import unnamed.MessageBoxDialog;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.User;
import www.youcku.com.youchebutler.activity.mine.price.BidCarPriceDetailActivity;
import www.youcku.com.youchebutler.activity.mine.price.CarPriceActivity;
import www.youcku.com.youchebutler.fragment.mine.PriceApplicationFragment;

/**
 * The Mine tab's jobs 40-42 (franchisee records, price applications and quotes, records), each
 * started as the app starts it, signed in as a seeded user, against the back end's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest {
    /**
     * A fresh rule instance per test, since JUnit builds the test class again for each test.
     */
    @Rule
    public Backend backend = new Backend();

    /** Job 40: the audit records list the user's franchisee waiting for papers, and a passed one's detail shows its status. */
    @Test
    public void franchiseeRecordsAndDetail() throws Exception {
        backend.signIn("1001");
        SearchSubscriberActivity search = Robolectric.buildActivity(SearchSubscriberActivity.class).setup().get();
        // 加盟审核记录 opens the records screen, built from the intent it started.
        User.tap(search, "加盟审核记录");
        SubscriberDataEntryActivity entries = Robolectric.buildActivity(SubscriberDataEntryActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> entries.typeOneFragment.adapter != null);
        // The first tab holds exactly one franchisee waiting for papers.
        assertEquals(1, entries.typeOneFragment.adapter.getItemCount());
        // Building row 0 checks that the entry can be laid out.
        User.row(entries.typeOneFragment.recyclerView, 0);

        // Tapping the tab starts the pager scrolling to its page.
        User.tap(entries, "审核通过");
        // Robolectric draws no frames: the pager's scroll to the tab's page moves on as each frame would move it.
        ArrayList<View> rows = new ArrayList<>();
        Backend.waitWithClock(() -> {
            entries.viewPager.computeScroll();
            entries.getWindow().getDecorView().findViewsWithText(rows, "福田好车汇二手车行", View.FIND_VIEWS_WITH_TEXT);
            // A scrollX equal to the pager's width means the second page is fully in view.
            return entries.viewPager.getScrollX() == entries.viewPager.getWidth() && !rows.isEmpty();
        });
        User.tap(entries, "福田好车汇二手车行");
        SubscriberDetailActivity detail = Robolectric.buildActivity(SubscriberDetailActivity.class,
                shadowOf(entries).getNextStartedActivity()).setup().get();
        // The status text is empty until the detail loads.
        Backend.waitFor(() -> detail.auditStatusView.getText().length() > 0);
        assertEquals("审核状态：审核通过", detail.auditStatusView.getText().toString());

        // The search of the 系统认证 page, as its entry opens it.
        DoSearchSubscriberActivity searching = Robolectric.buildActivity(DoSearchSubscriberActivity.class,
                new Intent().putExtra("auth_type", "1")).setup().get();
        // The search text goes into the field hinted 搜索加盟商.
        User.search(searching, "搜索加盟商", "南山");
        Backend.waitFor(() -> searching.searchList.getAdapter() != null);
        View row = User.row(searching.searchList, 0);
        // The matching franchisee carries the 系统认证 label, the auth type 1 the screen was opened
        // with.
        assertEquals("系统认证", ((TextView) row.findViewById(R.id.tv_auth_type)).getText().toString());
    }

    /**
     * Job 40: a franchisee with no operator yet gets its legal person's form filled and sent, then
     * its business information, and the screen for its pictures opens.
     */
    @Test
    public void legalAndBusinessInfoLeadToThePictures() throws Exception {
        backend.signIn("1001");
        // Built without extras, as the records list is opened from the Mine tab.
        SubscriberDataEntryActivity entries = Robolectric.buildActivity(SubscriberDataEntryActivity.class).setup().get();
        Backend.waitFor(() -> entries.typeOneFragment.adapter != null);
        // The franchisee's name opens its legal-person form.
        User.tap(entries, "深圳南山诚信汽车贸易有限公司");
        LegalInfoActivity legal = Robolectric.buildActivity(LegalInfoActivity.class, shadowOf(entries).getNextStartedActivity()).setup().get();
        // Waits for the franchisee's loaded data before any field is typed into.
        Backend.waitFor(() -> legal.companyNameView.getText().length() > 0);
        Scrolling.type(legal, "请填写车行名称", "南山诚信");
        Scrolling.type(legal, "请填写手机号", "13622220000");
        Scrolling.type(legal, "请填写实际营运人", "黄志明");
        Scrolling.type(legal, "请填写实际营运人身份证", "440305198001011234");
        Scrolling.type(legal, "请填写通讯地址", "深圳市南山区");
        Scrolling.tap(legal, "请选择经营城市");
        // 确定 confirms the city picker the field opened.
        User.tap(legal, "确定");
        Scrolling.tap(legal, "商家定位图");
        // The storage permission is granted before 从相册选择 so the album path passes its permission
        // check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        User.tap(legal, "从相册选择");
        // The album is a device: it hands back the picked picture.
        legal.onActivityResult(2, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", albumPhoto(legal)));
        // Idling the main looper inside the wait lets the picked photo's posted work run until
        // photoPath is set.
        Backend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return legal.photoPath != null && !legal.photoPath.isEmpty();
        });
        Scrolling.tap(legal, "提交");
        // Submitting starts the business-info screen; peek leaves it queued for the build below.
        Backend.waitFor(() -> shadowOf(legal).peekNextStartedActivity() != null);
        // The operator typed into the form is stored under the franchisee's info.
        assertEquals("黄志明", backend.server.find("franchisers", "franchiser_id", "51").getAsJsonObject("info").get("operate_person").getAsString());

        BusinessInfoActivity business = Robolectric.buildActivity(BusinessInfoActivity.class, shadowOf(legal).getNextStartedActivity()).setup().get();
        // The type field showing its hint means the screen's data has loaded.
        Backend.waitFor(() -> "请选择车行类型".contentEquals(business.trafficTypeText.getText()));
        Scrolling.tap(business, "请选择车行类型");
        User.tap(business, "确定");
        // 合作 is picked as a visible option by its text.
        Scrolling.tap(business, "合作");
        Scrolling.type(business, "请输入车行规模", "30");
        Scrolling.type(business, "请输入经营年限", "5");
        Scrolling.type(business, "请输入上月销量", "12");
        Scrolling.tap(business, "请选择主营价位");
        User.tap(business, "确定");
        Scrolling.type(business, "请输入上季度销量", "35");
        Scrolling.type(business, "请输入主营品牌", "大众");
        Scrolling.type(business, "请填写所在分公司/营业部", "华南事业部");
        Scrolling.tap(business, "请选择提车仓");
        User.tap(business, "确定");
        Scrolling.tap(business, "提交");
        // The pictures screen opens only after the business information is accepted.
        Backend.waitFor(() -> shadowOf(business).peekNextStartedActivity() != null);
        assertEquals(UploadSubscriberActivity.class.getName(), shadowOf(business).getNextStartedActivity().getComponent().getClassName());
        // The brand typed is stored under the franchisee's cooperation object.
        assertEquals("大众", backend.server.find("franchisers", "franchiser_id", "51").getAsJsonObject("cooperation").get("main_brand").getAsString());
    }

    /** A long remark on the business info screen is counted against 200. */
    @Test
    public void countsALongRemarkOnBusinessInfo() throws Exception {
        backend.signIn("1001");
        BusinessInfoActivity business = Robolectric.buildActivity(BusinessInfoActivity.class,
                new Intent().putExtra("franchiser_id", "51")).setup().get();
        Backend.waitFor(() -> "请选择车行类型".contentEquals(business.trafficTypeText.getText()));
        // new String(new char[400]) is 400 NUL characters; replacing each with 好 gives a
        // 400-character remark.
        Scrolling.type(business, "备注", new String(new char[400]).replace('\0', '好'));
        // The counter shows the full 400 against the 200 limit rather than cutting the text.
        assertEquals("400/200", business.remarkCountText.getText().toString());
    }

    /** Job 40: a picture picked from the album is uploaded into the business licence tile, the papers are submitted, and a deleted picture leaves the franchisee. */
    @Test
    public void franchiseePicturesUploadedSubmittedAndDeleted() throws Exception {
        backend.signIn("1001");
        // Replaces franchiser 51's info with an empty object before the pictures screen loads it.
        backend.server.find("franchisers", "franchiser_id", "51").add("info", new JsonObject());
        UploadSubscriberActivity upload = Robolectric.buildActivity(UploadSubscriberActivity.class,
                new Intent().putExtra("franchiser_id", "51")).setup().get();
        // The licence adapter marks the screen's loaded state.
        Backend.waitFor(() -> upload.businessLicenseAdapter != null);
        User.tap(upload, "商家营业执照");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        User.tap(upload, "从相册选择");
        // Request code 2 with the album's result extra, as the album would hand the picture back.
        upload.onActivityResult(2, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", albumPhoto(upload)));
        // Either the upload toast or a non-empty first pic_url shows the upload finished.
        Backend.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()) || !upload.businessLicensePics.get(0).getPic_url().isEmpty());
        // The first business_license_pic entry on the server is the tile just filled.
        JsonObject tile = backend.server.find("franchisers", "franchiser_id", "51").getAsJsonObject("pics")
                .getAsJsonArray("business_license_pic").get(0).getAsJsonObject();
        // An uploaded picture's URL holds /uploads/.
        assertTrue(tile.get("pic_url").getAsString().contains("/uploads/"));

        User.tap(upload, "提交");
        // The screen finishes itself once submission succeeds.
        Backend.waitFor(upload::isFinishing);
        assertEquals("进件成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // A separate detail screen checks the submitted state, opened with the verifyType extra.
        Intent intent = new Intent().putExtra("franchiser_id", "51").putExtra("verifyType", "人工审核认证");
        SubscriberDetailActivity detail = Robolectric.buildActivity(SubscriberDetailActivity.class, intent).setup().get();
        Backend.waitFor(() -> detail.auditStatusView.getText().length() > 0);
        // After submitting, the franchisee's status reads 加盟中.
        assertEquals("审核状态：加盟中", detail.auditStatusView.getText().toString());
        // image_view2 of the list's second item is shown, which the submitted picture makes
        // visible.
        assertEquals(View.VISIBLE, detail.sectionOneList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_view2).getVisibility());

        // The delete mark is an icon, with no word to tap by.
        upload.firstSectionList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_view3).performClick();
        ((MessageBoxDialog) ShadowDialog.getLatestDialog()).rightButton.performClick();
        // The local tile's pic_url empties once deletion succeeds.
        Backend.waitFor(() -> upload.businessLicensePics.get(0).getPic_url().isEmpty());
        // tile was read before deletion, so this relies on the server clearing the same JsonObject
        // in place.
        assertEquals("", tile.get("pic_url").getAsString());
    }

    /** Job 41: a pending price application is opened from the list and rejected with a counter-offer; a car open for quotes is opened and quoted. */
    @Test
    public void priceApplicationRejectedAndCarQuoted() throws Exception {
        backend.signIn("1001");
        PriceApplicationActivity applications = Robolectric.buildActivity(PriceApplicationActivity.class).setup().get();
        // The list fills on the clock-driven wait, and its adapter is set once loaded.
        Backend.waitWithClock(() -> applications.firstFragment.adapter != null);
        // One pending application, opened by its plate on the next line.
        assertEquals(1, applications.firstFragment.adapter.getItemCount());
        User.tap(applications, "粤B12345");

        PriceApplicationDetailActivity detail = Robolectric.buildActivity(PriceApplicationDetailActivity.class,
                shadowOf(applications).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> detail.plateNumberView.getText().length() > 0);
        // The applicant's price is shown with ￥ and two decimals.
        assertEquals("￥83000.00", detail.applicantPriceView.getText().toString());
        User.tap(detail, "驳回");
        User.type(detail, "请输入建议价格", "84000");
        User.type(detail, "请输入驳回原因", "降幅过大");
        // 确定 sends the rejection with the counter-offer and reason typed above.
        User.tap(detail, "确定");
        Backend.waitFor(detail::isFinishing);
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
        // A rejected application is stored with audit_status 3.
        assertEquals("3", backend.server.find("price_applications", "id", "81").get("audit_status").getAsString());

        CarPriceActivity prices = Robolectric.buildActivity(CarPriceActivity.class).setup().get();
        Backend.waitWithClock(() -> prices.currentFragment.dataList != null && !prices.currentFragment.dataList.isEmpty());
        // A single car is open for quotes.
        assertEquals(1, prices.currentFragment.dataList.size());
        User.tap(prices, "丰田 凯美瑞 2019款 2.0G 豪华版");
        BidCarPriceDetailActivity bid = Robolectric.buildActivity(BidCarPriceDetailActivity.class,
                shadowOf(prices).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> bid.binding.infoText.getText().length() > 0);
        // The car-info grid shows the car's facts.
        Scrolling.reveal(bid, "车辆所在地");
        // The grid is a list nested inside the screen's own list.
        View grid = bid.binding.recyclerView.findViewById(R.id.rv_car_info);
        assertEquals("车辆所在地", ((TextView) User.row(grid, 0).findViewById(R.id.title_view)).getText().toString());
        User.tap(bid, "报价");
        User.type(bid, "请输入报价金额", "14.2");
        User.tap(bid, "提交");
        // The submitted quote appears as ￥14.2 on the detail once the request returns.
        Backend.waitFor(() -> "￥14.2".contentEquals(bid.binding.detailText3.getText()));
        // The server keeps the quote exactly as typed, 14.2.
        assertEquals("14.2", backend.server.find("quotes", "quote_car_id", "91").get("quote_price").getAsString());
    }

    /** Job 41: the quote screen's car-info grid shows the car's insurance expiry under 保险到期 (it showed the inspection date). */
    @Test
    public void quoteCarInfoShowsInsuranceExpiry() throws Exception {
        backend.signIn("1001");
        // The expiry is set on quote car 91 before the screen loads, so the value shown can only
        // come from this field.
        backend.server.find("quote_cars", "id", "91").addProperty("insurance_expiry", "2025-08");
        BidCarPriceDetailActivity bid = quoteDetail();
        Scrolling.reveal(bid, "车辆所在地");
        // The grid scrolled into sight, then its last row scrolled to in the grid.
        View row = User.row(Scrolling.reveal(bid.binding.recyclerView.findViewById(R.id.rv_car_info)), 11);
        assertEquals("保险到期", ((TextView) row.findViewById(R.id.title_view)).getText().toString());
        assertEquals("2025-08", ((TextView) row.findViewById(R.id.value_view)).getText().toString());
    }

    /** Job 41: the quote list shows the user's quote as entered, 14.3 and not 14.31. */
    @Test
    public void quoteShownAsEntered() throws Exception {
        backend.signIn("1001");
        BidCarPriceDetailActivity bid = quoteDetail();
        User.tap(bid, "报价");
        User.type(bid, "请输入报价金额", "14.3");
        User.tap(bid, "提交");
        // The detail shows the quote once submission returns.
        Backend.waitFor(() -> "￥14.3".contentEquals(bid.binding.detailText3.getText()));

        // A new list screen loads the quote back from the server.
        CarPriceActivity again = Robolectric.buildActivity(CarPriceActivity.class).setup().get();
        Backend.waitWithClock(() -> again.currentFragment.dataList != null && !again.currentFragment.dataList.isEmpty());
        View row = User.row(again.currentFragment.recyclerView, 0);
        // The list shows the price with a space after ￥, unlike the detail's ￥14.3.
        assertEquals("￥ 14.3", ((TextView) row.findViewById(R.id.priceText)).getText().toString());
    }

    /** The quote list's car opened from its row, with its detail loaded. */
    private static BidCarPriceDetailActivity quoteDetail() throws InterruptedException {
        // Each call builds its own quote list and opens the car from it.
        CarPriceActivity prices = Robolectric.buildActivity(CarPriceActivity.class).setup().get();
        Backend.waitWithClock(() -> prices.currentFragment.dataList != null && !prices.currentFragment.dataList.isEmpty());
        User.tap(prices, "丰田 凯美瑞 2019款 2.0G 豪华版");
        BidCarPriceDetailActivity bid = Robolectric.buildActivity(BidCarPriceDetailActivity.class,
                shadowOf(prices).getNextStartedActivity()).setup().get();
        // infoText is filled only once the car's detail has loaded, so callers can read the screen
        // straight away.
        Backend.waitFor(() -> bid.binding.infoText.getText().length() > 0);
        return bid;
    }

    /** Job 42: an approved application's audit and deal records, an order car's money, and a report opened from the list. */
    @Test
    public void recordsShown() throws Exception {
        backend.signIn("1001");
        PriceApplicationActivity applications = Robolectric.buildActivity(PriceApplicationActivity.class).setup().get();
        // Waits for the second tab's list before switching to it.
        Backend.waitWithClock(() -> applications.secondFragment.adapter != null);
        User.tap(applications, "已审核");
        // Lets the pager reach the 已审核 page before its row is tapped.
        User.scrolled(applications.viewPager);
        User.tap(applications, "粤B7Q052");
        PriceApplicationDetailActivity approved = Robolectric.buildActivity(PriceApplicationDetailActivity.class,
                shadowOf(applications).getNextStartedActivity()).setup().get();
        // Audit entries are added as child views once the detail loads.
        Backend.waitWithClock(() -> approved.auditContainer.getChildCount() > 0);
        Scrolling.tap(approved, "审核记录");
        // Checked right after setup with no wait, so the records must be in place once setup
        // returns.
        AuditRecordActivity audits = Robolectric.buildActivity(AuditRecordActivity.class, shadowOf(approved).getNextStartedActivity()).setup().get();
        assertEquals(2, audits.recordContainer.getChildCount());
        // The second record must be visible, not just added.
        User.seen(audits.recordContainer.getChildAt(1));
        // The car's model was sold twice: 成交记录 lists both deals.
        Scrolling.tap(approved, "成交记录");
        DealRecordActivity deals = Robolectric.buildActivity(DealRecordActivity.class, shadowOf(approved).getNextStartedActivity()).setup().get();
        Backend.waitWithClock(() -> deals.adapter != null);
        assertEquals("粤B7Q052", ((TextView) User.row(deals.recordList, 0).findViewById(R.id.plateView)).getText().toString());
        // Row 1 is the second deal, with date, mileage and grade joined by bars.
        assertEquals("2019-07-12 | 6.1万公里 | B级", ((TextView) User.row(deals.recordList, 1).findViewById(R.id.detailView)).getText().toString());

        // The extras use the uppercase key TYPE, and car_order_id joins the order and car ids, 602
        // and 504.
        Intent money = new Intent().putExtra("organ_id", "702").putExtra("car_id", "504").putExtra("order_id", "602")
                .putExtra("car_order_id", "602-504").putExtra("TYPE", 1);
        AmountDetailsActivity amounts = Robolectric.buildActivity(AmountDetailsActivity.class, money).setup().get();
        Backend.waitFor(() -> amounts.recyclerView.getAdapter() != null);
        // Building row 0 checks that the money list can be laid out.
        User.row(amounts.recyclerView, 0);

        ReportPlatformActivity reports = Robolectric.buildActivity(ReportPlatformActivity.class).setup().get();
        // The group list's adapter marks the report list as loaded.
        Backend.waitFor(() -> reports.groupRecycler.getAdapter() != null);
        User.tap(reports, "经营日报");
        ReportPlatformDetailActivity report = Robolectric.buildActivity(ReportPlatformDetailActivity.class,
                shadowOf(reports).getNextStartedActivity()).setup().get();
        // The detail screen shows the tapped report's name as its title.
        assertEquals("经营日报", report.title.getText().toString());
        // The web view must have loaded a URL ending in this exact data-report path with its two
        // encoded query values.
        assertTrue(shadowOf(report.webview).getLastLoadedUrl().endsWith("Tableau/get_data_report?department=5Y2O5Y2X5LqL5Lia6YOo&table_sheet=b3JkZXJz"));
    }

    /** Job 41's 失效忽略: the pending applications the list holds are ignored at once and leave the list. */
    @Test
    public void pendingApplicationsIgnoredFromTheList() throws Exception {
        backend.signIn("1001");
        PriceApplicationActivity applications = Robolectric.buildActivity(PriceApplicationActivity.class).setup().get();
        Backend.waitWithClock(() -> applications.firstFragment.adapter != null);
        // 失效忽略 asks for confirmation; 确定 sends the ignore request.
        User.tap(applications, "失效忽略");
        User.tap(applications, "确定");
        // The pending tab shows its empty view once the ignored application leaves the list.
        Backend.waitFor(() -> applications.firstFragment.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, applications.firstFragment.emptyView.getVisibility());
        // is_ignore turns from 0 to 1 on the server for application 81.
        assertEquals("1", backend.server.find("price_applications", "id", "81").get("is_ignore").getAsString());
    }

    /** Job 41's 失效忽略 still ignores the pending applications after the screen is rebuilt, as on turning it (the tap did nothing). */
    @Test
    public void pendingApplicationsIgnoredAfterTheScreenIsRebuilt() throws Exception {
        backend.signIn("1001");
        ActivityController<PriceApplicationActivity> screen = Robolectric.buildActivity(PriceApplicationActivity.class).setup();
        // recreate destroys and rebuilds the activity the way a rotation does, so the fragment
        // references held before it are stale.
        screen.recreate();
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so this
        // finds the rebuilt pending tab at position 0.
        PriceApplicationFragment pending = (PriceApplicationFragment) screen.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.price_app_viewpager + ":0");
        Backend.waitWithClock(() -> pending.adapter != null);
        // screen.get() returns the rebuilt activity, not the one setup first made.
        User.tap(screen.get(), "失效忽略");
        User.tap(screen.get(), "确定");
        Backend.waitFor(() -> pending.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("1", backend.server.find("price_applications", "id", "81").get("is_ignore").getAsString());
    }

    /** Job 41's 失效忽略, after a pending application was audited and the list refreshed, leaves that application alone (its id was still sent). */
    @Test
    public void auditedApplicationNotIgnoredAfterRefresh() throws Exception {
        backend.signIn("1001");
        PriceApplicationActivity applications = Robolectric.buildActivity(PriceApplicationActivity.class).setup().get();
        Backend.waitWithClock(() -> applications.firstFragment.adapter != null);
        // Marks application 81 audited straight on the server.
        backend.server.find("price_applications", "id", "81").addProperty("audit_status", "3"); // as its detail rejects it
        applications.firstFragment.refresh(); // as the detail's result refreshes the lists
        // The empty view shows once the refreshed list no longer holds application 81.
        Backend.waitWithClock(() -> applications.firstFragment.emptyView.getVisibility() == View.VISIBLE);
        User.tap(applications, "失效忽略");
        User.tap(applications, "确定");
        // Any toast means the ignore request has come back, whatever it said.
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Application 81 keeps is_ignore 0 because it was audited before the ignore.
        assertEquals("0", backend.server.find("price_applications", "id", "81").get("is_ignore").getAsString());
    }

    /** A picture under the app's files folder, as the album hands it back. */
    private static ArrayList<Photo> albumPhoto(Context context) throws IOException {
        // Each call writes the same licence.png, replacing the one before.
        File picked = new File(context.getFilesDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // An 8 by 8 bitmap is enough for a real PNG; PNG is lossless, so the quality value 100
            // has no effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Photo> photos = new ArrayList<>();
        // The Photo carries both a file Uri and a path, as the album hands it back.
        photos.add(new Photo(Uri.fromFile(picked), picked.getPath()));
        return photos;
    }
}
