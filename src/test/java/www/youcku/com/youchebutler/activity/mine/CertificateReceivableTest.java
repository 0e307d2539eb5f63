/*
 * Covers payment vouchers and receivables end to end against the Backend rule's server. Each test
 * signs in as user 1001 and builds screens from the intents the previous screen started. Picker,
 * bank and album results are fed back through receiveResult or a direct onActivityResult call.
 * Form rows are reached through RecyclerView view holders. The helpers scroll a field on screen
 * before tapping it, type only after the field has focus, and turn the NumberPicker in a picker
 * dialog before confirming. Lists are reloaded by handing the add screen's result back to the list
 * screen, and the new row is then waited for.
 */
package www.youcku.com.youchebutler.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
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

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.User;
import www.youcku.com.youchebutler.adapter.AddCertificateAdapter.AddCertificateViewHolder;
import www.youcku.com.youchebutler.adapter.ReceivableAddMoneyAdapter.ReceivableAddMoneyViewHolder;
import www.youcku.com.youchebutler.adapter.VehicleCenterAdapter;
import www.youcku.com.youchebutler.fragment.mine.CertificateFragment;
import www.youcku.com.youchebutler.fragment.mine.ReceivablesFragment;

/** Jobs 33 and 34: a payment voucher added, listed and shown, a receivable added and listed, a car's missing voucher uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CertificateReceivableTest {
    /**
     * Each test gets its own Backend, and its server is queried to check what the screens stored.
     */
    @Rule
    public Backend backend = new Backend();

    /** Opened on the second page, the voucher list's search looks in that page's account type. */
    @Test
    public void certificateSearchFromTheSecondPageLooksInItsAccountType() throws Exception {
        backend.signIn("1001");
        // current_item 1 opens the list on its second page.
        CertificateActivity certificates = Robolectric.buildActivity(CertificateActivity.class, new Intent().putExtra("current_item", 1)).setup().get();
        assertEquals(1, certificates.viewPager.getCurrentItem());
        User.seen(certificates.searchButton).performClick();
        Intent search = shadowOf(certificates).getNextStartedActivity();
        // The search screen gets account_type 2 for page index 1, and searchType 2 as well.
        assertEquals(2, search.getIntExtra("account_type", 0));
        assertEquals(2, search.getIntExtra("searchType", 0));
    }

    /**
     * Job 33: a voucher filled in row by row, with the album's picture, is kept for review, shown in
     * the list of vouchers under review (empty before, so its refresh had not ended) and in its detail.
     */
    @Test
    public void certificateAddedListedAndShownInItsDetail() throws Exception {
        backend.signIn("1001");
        CertificateActivity certificates = Robolectric.buildActivity(CertificateActivity.class).setup().get();
        // The first page's fragment lists the vouchers under review.
        CertificateFragment pending = certificates.typeOneFragment.typeOneFragment;
        // waitWithClock is needed here because the empty list only hides its RecyclerView once the
        // load has run with the clock moving.
        Backend.waitWithClock(() -> pending.recyclerView.getVisibility() == View.GONE); // nothing under review
        User.seen(certificates.addButton).performClick();
        // Started for result, so the add screen's outcome must be handed back by hand to refresh
        // the list.
        Intent addIntent = shadowOf(certificates).getNextStartedActivityForResult().intent;
        AddCertificateActivity add = Robolectric.buildActivity(AddCertificateActivity.class, addIntent).setup().get();
        User.tap(add, "请选择商家");
        // Request code 116 returns the chosen business as BUSINESS_ID and BUSINESS_NAME, as the
        // picker would.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, 116,
                new Intent().putExtra("BUSINESS_ID", "701").putExtra("BUSINESS_NAME", "南山诚信车行"));
        // Account type, receiver and payment method are picked in this order; each pick takes the
        // first wheel value.
        pick(add, row(add).labelText2, 0); // 二手车账户
        pick(add, row(add).labelText3, 0); // the first receiver
        pick(add, row(add).labelText1, 0); // 银行卡
        tap(add, row(add).labelText4); // 所属银行
        // Request code 118 returns the chosen bank name, which the detail screen later shows.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, 118, new Intent().putExtra("BANK_NAME", "招商银行"));
        type(add, row(add).inputEdit1, "6214");
        type(add, row(add).inputEdit2, "黄志明");
        tap(add, row(add).valueText1); // 付款金额
        User.type(add, "请输入付款金额", "50000");
        // The amount dialog's "确认" only becomes tappable after the main looper has run 200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the keyboard comes up
        User.tap(add, "确认");
        pick(add, row(add).valueText2, 0); // 转账时间: now
        pick(add, row(add).valueText3, 0); // 公账
        User.seen(shown(row(add).imageView1)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the popup is laid out
        User.tap(add, "从相册选择");
        // The album result is delivered directly with request code 2, under the key the photo
        // picker uses, holding one JPEG written to the app's files directory.
        add.onActivityResult(2, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", albumPhoto(add)));
        // The picked image is processed off the main thread, so this waits until the row's bean
        // has it.
        Backend.waitFor(() -> add.beanList.get(0).getImg() != null);
        User.tap(add, "确定");
        Backend.waitFor(add::isFinishing);

        // "50000" typed as the amount is stored as "50000.00", which is how the voucher record is
        // found.
        JsonObject voucher = backend.server.find("payment_vouchers", "pay_payment_money", "50000.00");
        assertEquals("1", voucher.get("collect_payment_method").getAsString());
        // Passing the add screen's own result code and intent back to the list screen triggers its
        // reload.
        shadowOf(certificates).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // Waits with the clock running for the adapter to exist and to hold exactly the new
        // voucher.
        Backend.waitWithClock(() -> pending.adapter != null && pending.adapter.getItemCount() == 1);
        assertEquals("50000.00", ((TextView) User.row(pending.recyclerView, 0).findViewById(R.id.textView1)).getText().toString());

        CertificateDetailActivity detail = Robolectric.buildActivity(CertificateDetailActivity.class,
                new Intent().putExtra("receipts_id", voucher.get("id").getAsString()).putExtra("account_type", 1)).setup().get();
        Backend.waitFor(() -> detail.amountText.getText().length() > 0);
        assertEquals("待审核", detail.statusText.getText().toString());
        assertEquals("招商银行", detail.bankNameText.getText().toString());
        assertEquals("公账", detail.collectMethodText.getText().toString());
        // The uploaded file was saved under a name ending in ".jpg".
        assertTrue(voucher.get("img_url").getAsString().endsWith(".jpg"));
    }

    /** Job 33: a rejected voucher sent again from its detail keeps its recharge account. */
    @Test
    public void rejectedCertificateKeepsItsAccountWhenSentAgain() throws Exception {
        backend.signIn("1001");
        CertificateDetailActivity detail = Robolectric.buildActivity(CertificateDetailActivity.class,
                new Intent().putExtra("receipts_id", "32").putExtra("account_type", 1)).setup().get();
        Backend.waitFor(() -> detail.uploadButton.getVisibility() == View.VISIBLE);
        User.tap(detail, "上传凭证");
        AddCertificateActivity add = Robolectric.buildActivity(AddCertificateActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The resend form is filled from the server asynchronously, so this waits until the payer
        // field has text.
        Backend.waitWithClock(() -> row(add).inputEdit2.length() > 0);
        assertEquals("吴海", row(add).inputEdit2.getText().toString());
        User.tap(add, "二手车账户");
        // Changing the account type on a resend is refused with a toast.
        assertEquals("重传类型不允许修改充值账户的类型", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Job 34: a receivable of the franchise fee with one payment and its transfer picture is kept for
     * review and shown in the list of receipts under review (empty before, so its refresh had not ended).
     */
    @Test
    public void receivableAddedWithItsReceiptAndListed() throws Exception {
        backend.signIn("1001");
        ReceivablesActivity receivables = Robolectric.buildActivity(ReceivablesActivity.class).setup().get();
        // allFragment is the receivables tab whose list is checked for the new receipt.
        ReceivablesFragment pending = receivables.allFragment;
        Backend.waitWithClock(() -> pending.recyclerView.getVisibility() == View.GONE); // nothing under review
        User.tap(receivables, "添加收款");
        Intent addIntent = shadowOf(receivables).getNextStartedActivityForResult().intent;
        AddReceivableActivity add = Robolectric.buildActivity(AddReceivableActivity.class, addIntent).setup().get();
        User.tap(add, "请选择商家");
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, 116,
                new Intent().putExtra("BUSINESS_ID", "701").putExtra("BUSINESS_NAME", "南山诚信车行"));
        // Index 1 on the payment-type wheel is stored as label "2" on the receipt, as asserted
        // below.
        pick(add, add.payTypeText, 1); // 加盟费
        User.tap(add, "请填写收款总额");
        Intent moneyIntent = shadowOf(add).getNextStartedActivityForResult().intent;
        // The payment-detail screen is built from the intent the add screen started for result.
        AddReceivableMoneyActivity money = Robolectric.buildActivity(AddReceivableMoneyActivity.class, moneyIntent).setup().get();
        pick(money, payment(money).addMoneyType, 0); // 银行卡
        tap(money, payment(money).receiveContainer); // 所属银行
        shadowOf(money).receiveResult(shadowOf(money).getNextStartedActivityForResult().intent, 118, new Intent().putExtra("BANK_NAME", "招商银行"));
        type(money, payment(money).addMoneyDate, "6214");
        type(money, payment(money).addMoneyRealMoney, "黄志明");
        tap(money, payment(money).unitList); // 付款金额
        User.type(money, "请输入付款金额", "30000");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the keyboard comes up
        User.tap(money, "确认");
        pick(money, payment(money).numList, 0); // 付款时间: now
        pick(money, payment(money).numListType, 0); // 公账
        User.seen(shown(payment(money).addMoneyPhotoState)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the popup is laid out
        User.tap(money, "从相册选择");
        money.onActivityResult(2, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", albumPhoto(money)));
        Backend.waitFor(() -> money.moneyList.get(0).getPicPath() != null);
        User.tap(money, "完成");
        // Hands the payment rows back under request code 117, using the money screen's result
        // intent.
        shadowOf(add).receiveResult(moneyIntent, 117, shadowOf(money).getResultIntent());
        User.tap(add, "提交");
        Backend.waitFor(add::isFinishing);

        // "30000" typed is stored as "30000.00"; the receipt carries one detail row with one
        // transfer picture.
        JsonObject receipt = backend.server.find("receipts", "amount", "30000.00");
        assertEquals("2", receipt.get("label").getAsString());
        assertEquals("黄志明", receipt.getAsJsonArray("details").get(0).getAsJsonObject().get("pay_payment_people").getAsString());
        assertEquals(1, receipt.getAsJsonArray("details").get(0).getAsJsonObject().getAsJsonArray("transfer_accounts_pic").size());
        shadowOf(receivables).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        Backend.waitWithClock(() -> pending.adapter != null && pending.adapter.getItemCount() == 1);
        // The list row shows the amount with a leading plus sign.
        assertEquals("+30000.00", ((TextView) User.row(pending.recyclerView, 0).findViewById(R.id.amountText)).getText().toString());
    }

    /** Job 34: a car waiting for its stock-in voucher (the user's only one) gets the album's picture and leaves the waiting list. */
    @Test
    public void waitingVoucherUploaded() throws Exception {
        backend.signIn("1001");
        WaitUploadReceitpActivity waiting = Robolectric.buildActivity(WaitUploadReceitpActivity.class).setup().get();
        // The fragment and its adapter are created after the data loads, so both must exist before
        // counting.
        Backend.waitFor(() -> waiting.waitInFragment != null && waiting.waitInFragment.adapter != null);
        assertEquals(1, waiting.waitInFragment.adapter.getItemCount());
        View row = User.row(waiting.waitInFragment.recyclerView, 0);
        ((VehicleCenterAdapter.ViewHolder) waiting.waitInFragment.recyclerView.getChildViewHolder(row)).container.performClick();
        Intent uploadIntent = shadowOf(waiting).getNextStartedActivityForResult().intent;
        UploadCertificateImageActivity upload = Robolectric.buildActivity(UploadCertificateImageActivity.class, uploadIntent).setup().get();
        User.seen(upload.binding.imageSecond).performClick();
        // The popup's pick-photo button is clicked directly rather than by text.
        upload.popupWindow.getContentView().findViewById(R.id.btn_pick_photo).performClick();
        upload.onActivityResult(2, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", albumPhoto(upload)));
        // The chosen picture becomes visible in imageFirst once it is loaded.
        Backend.waitFor(() -> upload.binding.imageFirst.getVisibility() == View.VISIBLE);
        User.tap(upload, "提交");
        Backend.waitFor(upload::isFinishing);

        // The stock record for the car id passed to the upload screen now has voucher "1".
        assertEquals("1", backend.server.find("stock", "car_id", uploadIntent.getStringExtra("car_id")).get("voucher").getAsString());
        // Result code 110 with no data is what makes the waiting list reload, after which it shows
        // its empty layout.
        shadowOf(waiting).receiveResult(uploadIntent, 110, null);
        Backend.waitFor(() -> waiting.waitInFragment.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, waiting.waitInFragment.emptyLayout.getVisibility());
    }

    /**
     * Always the first payment row; these tests fill only one.
     */
    private static ReceivableAddMoneyViewHolder payment(AddReceivableMoneyActivity money) {
        return (ReceivableAddMoneyViewHolder) money.addRecycler.getChildViewHolder(User.row(money.addRecycler, 0));
    }

    /**
     * Always the first voucher row, the only one these tests fill.
     */
    private static AddCertificateViewHolder row(AddCertificateActivity add) {
        return (AddCertificateViewHolder) add.recyclerView.getChildViewHolder(User.row(add.recyclerView, 0));
    }

    /** Scrolls the form until the view is on the screen, as a user does before tapping it. */
    private static <V extends View> V shown(V view) {
        // Asks the parents to scroll the whole view on screen immediately, then idles the main
        // looper so the scroll and layout finish before any tap.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /** Taps the word the field shows (its text, or its hint while empty), scrolled on the screen. */
    private static void tap(Activity screen, TextView field) {
        shown(field);
        // An empty field has no text to find, so its hint is tapped instead; a field with text is
        // found by that text.
        User.tap(screen, field.length() > 0 ? field.getText().toString() : field.getHint().toString());
    }

    /** Taps the field, which takes the focus (the form keeps what is typed only then), and types into it. */
    private static void type(Activity screen, EditText field, String text) {
        // Tapping first gives the field focus; typing without it would not be kept by the form.
        tap(screen, field);
        User.type(screen, field.getHint().toString(), text);
    }

    /** Taps the field, turns the wheel of the picker it opens to the choice and confirms it. */
    private static void pick(Activity screen, TextView field, int choice) throws InterruptedException {
        // Remembered so the wait below ignores a dialog still left from an earlier pick.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(screen, field);
        // Waits for a new dialog whose view tree already contains the "确定" button.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != before && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) find(picker, null)).setValue(choice);
        find(picker, "确定").performClick();
    }

    /** The view showing the text, or the first wheel when the text is null. */
    private static View find(View view, String text) {
        // With null text any NumberPicker matches. Otherwise only a TextView whose text equals
        // `text` exactly matches.
        if (text == null ? view instanceof NumberPicker : view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        View found = null;
        // Searches depth first in child order and stops at the first match; it returns null when
        // nothing matches.
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    private static ArrayList<Photo> albumPhoto(Context context) throws IOException {
        File picked = new File(context.getFilesDir(), "voucher.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 4 by 4 bitmap compressed as JPEG at quality 90 gives a real image file for the
            // upload.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Wraps the file as the single Photo the album would return, with both its Uri and its
        // path.
        return new ArrayList<>(List.of(new Photo(Uri.fromFile(picked), picked.getPath())));
    }
}
