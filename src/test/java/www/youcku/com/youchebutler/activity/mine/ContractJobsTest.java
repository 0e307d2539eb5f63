package www.youcku.com.youchebutler.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.MessageBoxDialog;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.User;

/**
 * The Mine tab's jobs 37-39 (allocation, contracts, franchisees and merchants), each started as
 * the app starts it, signed in as a seeded user, against the back end's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ContractJobsTest {
    @Rule
    public Backend backend = new Backend();

    /** Job 37: a car of an order, opened for allocation from the order's detail, gets part of the dealer's balance. */
    @Test
    public void orderCarGetsAnAllocation() throws Exception {
        backend.signIn("1001");
        Intent intent = new Intent().putExtra("order_id", "601").putExtra("organ_id", "701").putExtra("is_curator", "0");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        Backend.waitFor(() -> detail.recyclerView.findViewHolderForAdapterPosition(0) != null);
        Scrolling.tap(detail, "支付调拨款");

        AllocationDialogActivity dialog = Robolectric.buildActivity(AllocationDialogActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> dialog.balance != null);
        assertEquals("账户可用金额 ￥120000.00", dialog.balanceLabel.getText().toString());
        User.type(dialog, "请输入支付金额", "30000");
        User.tap(dialog, "确定");
        Backend.waitFor(dialog::isFinishing);
        assertTrue(dialog.isFinishing());
        assertEquals("90000.00", backend.server.find("organ_balances", "organ_id", "701").get("balance").getAsString());
    }
    /** Job 38: the dealer's offline contracts list, the franchise contract opened from it, and its express kept. */
    @Test
    public void franchiseContractShownAndExpressKept() throws Exception {
        backend.signIn("1001");
        ContractDataListActivity list = Robolectric.buildActivity(ContractDataListActivity.class, new Intent().putExtra("organ_id", "701")).setup().get();
        Backend.waitFor(() -> list.contractData != null);
        assertEquals("待审核", list.franchiserStatusView.getText().toString());
        assertEquals("未上传", list.batchStatusView.getText().toString());
        User.tap(list, "待审核");

        FranchiseContractShowActivity show = Robolectric.buildActivity(FranchiseContractShowActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> show.leagueFeeView.getText().length() > 0);
        assertEquals("¥ 50000", show.leagueFeeView.getText().toString());
        type(show, show.expressNameEdit, "顺丰速运");
        type(show, show.expressNoEdit, "SF1234567890");
        type(show, show.acceptNameEdit, "张伟");
        show.preArriveTimeView.setText("2024-06-01"); // as the date picker sets it
        User.tap(show, "修改快递信息");
        Backend.waitFor(() -> "快递信息修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("SF1234567890", backend.server.find("offline_docs", "number", "JM20240501").getAsJsonObject("express").get("express_no").getAsString());
    }
    /** Job 38: a dealer without a franchise contract: the album's photo starts one, which is uploaded, submitted and shown. */
    @Test
    public void franchiseContractUploadedAndShown() throws Exception {
        backend.signIn("1001");
        ContractDataListActivity list = Robolectric.buildActivity(ContractDataListActivity.class, new Intent().putExtra("organ_id", "702")).setup().get();
        Backend.waitFor(() -> list.contractData != null);
        User.tap(list, "加盟合同");
        list.onActivityResult(2, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", albumPhoto(list)));

        FranchiseContractEditActivity edit = Robolectric.buildActivity(FranchiseContractEditActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> edit.contractPicAdapter != null);
        edit.payType = 1; // as the pay type picker sets it
        edit.payTypeView.setText("银行卡");
        type(edit, edit.payerNameInput, "吴海");
        type(edit, edit.bankAccountInput, "6222020200112233");
        edit.payTimeView.setText("2024-05-20 10:00:00"); // as the time picker sets it
        type(edit, edit.leagueFeeInput, "30000");
        User.tap(edit, "提交");
        Backend.waitFor(edit::isFinishing);

        FranchiseContractShowActivity show = Robolectric.buildActivity(FranchiseContractShowActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> show.leagueFeeView.getText().length() > 0);
        assertEquals("¥ 30000", show.leagueFeeView.getText().toString());
        String url = backend.server.find("offline_docs", "organ_id", "702").getAsJsonObject("docs").get("doc_1").getAsString();
        assertTrue(url, url.endsWith(".jpg"));
    }
    /** Job 38: a lapsed franchise contract re-uploaded from its page keeps its picture, which is a web address and not a file to send. */
    @Test
    public void lapsedFranchiseContractReuploadedWithItsPicture() throws Exception {
        backend.signIn("1001");
        backend.server.find("offline_docs", "number", "JM20240501").addProperty("status", 5);
        backend.server.find("offline_docs", "number", "JM20240501").getAsJsonArray("guarantee_member_data").get(0).getAsJsonObject().addProperty("doc", "https://img.example/docs/jm1g.jpg");
        ContractDataListActivity list = Robolectric.buildActivity(ContractDataListActivity.class, new Intent().putExtra("organ_id", "701")).setup().get();
        Backend.waitFor(() -> list.contractData != null);
        User.tap(list, "已失效");

        FranchiseContractShowActivity show = Robolectric.buildActivity(FranchiseContractShowActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> show.leagueFeeView.getText().length() > 0);
        User.tap(show, "重新上传");

        FranchiseContractEditActivity edit = Robolectric.buildActivity(FranchiseContractEditActivity.class, shadowOf(show).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> edit.contractPicAdapter != null);
        edit.bankAccountInput.setText(""); // the seeded account is too short: the user types a full one
        type(edit, edit.bankAccountInput, "6222020200112233");
        User.tap(edit, "提交");
        Backend.waitFor(edit::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast(), edit.isFinishing());
        assertEquals("https://img.example/docs/jm1.jpg", backend.server.find("offline_docs", "number", "JM20240501").getAsJsonObject("docs").get("doc_1").getAsString());
    }
    /** Job 38: an expired authorization, shown from the dealer's contracts, renewed with a new picture and shown again for review. */
    @Test
    public void authorizationShownAndRenewed() throws Exception {
        backend.signIn("1001");
        ContractDataListActivity list = Robolectric.buildActivity(ContractDataListActivity.class, new Intent().putExtra("organ_id", "701")).setup().get();
        Backend.waitFor(() -> list.contractData != null);
        User.tap(list, "已过期");
        AuthorizationShowActivity show = Robolectric.buildActivity(AuthorizationShowActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> show.contractBean != null);
        assertEquals("已过期", show.statusText.getText().toString());
        assertEquals("黄志明", show.authNameText.getText().toString());
        User.tap(show, "续签");

        AuthorizationRenewalActivity renewal = Robolectric.buildActivity(AuthorizationRenewalActivity.class, shadowOf(show).getNextStartedActivity()).setup().get();
        renewal.onActivityResult(2, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", albumPhoto(renewal)));
        Backend.waitFor(() -> renewal.deleteView.getVisibility() == View.VISIBLE);
        User.tap(renewal, "续签");
        Backend.waitFor(renewal::isFinishing);

        AuthorizationShowActivity renewed = Robolectric.buildActivity(AuthorizationShowActivity.class, shadowOf(renewal).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> renewed.contractBean != null);
        assertEquals("待审核", renewed.statusText.getText().toString());
        assertTrue(renewed.contractBean.getData().getPic_apply().endsWith(".jpg"));
    }
    /** Job 39: the dealers the user follows, and one dealer's detail opened from the list. */
    @Test
    public void franchiseesListedAndMerchantShown() throws Exception {
        backend.signIn("1001");
        FranchiseesActivity franchisees = Robolectric.buildActivity(FranchiseesActivity.class).setup().get();
        Backend.waitFor(() -> franchisees.adapter != null);
        assertEquals(2, franchisees.adapter.getItemCount());
        User.row(franchisees.listView, 0);
        User.tap(franchisees, "南山诚信车行");

        MerchantActivity merchant = Robolectric.buildActivity(MerchantActivity.class, shadowOf(franchisees).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> merchant.tvOrganName.getText().length() > 0);
        assertEquals("黄志明", merchant.tvRealname.getText().toString());
        assertEquals("120000.00元", merchant.tvOrganBalance.getText().toString());
        Scrolling.tap(merchant, "我的订单");
        assertEquals("701", shadowOf(merchant).getNextStartedActivity().getStringExtra("organ_id"));

        ChoseBusinessActivity chose = Robolectric.buildActivity(ChoseBusinessActivity.class).setup().get();
        search(chose, "好车");
        User.tap(chose, "福田好车汇-吴总");
        assertEquals(116, shadowOf(chose).getResultCode());
        assertEquals("702", shadowOf(chose).getResultIntent().getStringExtra("BUSINESS_ID"));
    }

    /** A dealer with an unpaid order of the same type can't be picked for a new order: the server's reason shows. */
    @Test
    public void dealerWithUnpaidOrderIsRefusedForANewOrder() throws Exception {
        backend.signIn("1001");
        Intent intent = new Intent().putExtra("add_type", "1").putExtra("fromPage", "ConfirmOrderActivity");
        ChoseBusinessActivity chose = Robolectric.buildActivity(ChoseBusinessActivity.class, intent).setup().get();
        search(chose, "南山");
        User.tap(chose, "南山诚信车行-黄经理");
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("该商家有待付款的同类订单，请先完成付款", ((MessageBoxDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString());
        assertFalse(chose.isFinishing());
    }

    /** Scrolls the form to the empty field, as a user does, and types into it by its hint. */
    private static void type(Activity screen, EditText field, String text) {
        field.requestRectangleOnScreen(new Rect(0, 0, field.getWidth(), field.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        User.type(screen, field.getHint().toString(), text);
    }

    /** A picture under the app's files folder, as the album hands it back. */
    private static ArrayList<Photo> albumPhoto(Context context) throws IOException {
        File picked = new File(context.getFilesDir(), "contract.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new ArrayList<>(List.of(new Photo(Uri.fromFile(picked), picked.getPath())));
    }

    /** Types into the search field and presses the keyboard's search key, and waits for the first row. */
    private static void search(ChoseBusinessActivity chose, String text) throws InterruptedException {
        User.search(chose, "搜索商家", text);
        Backend.waitFor(() -> chose.mRecyclerView.findViewHolderForAdapterPosition(0) != null);
        User.row(chose.mRecyclerView, 0);
    }
}
