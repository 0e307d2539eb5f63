package www.youcku.com.youchebutler.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.AddCertificateAdapter.AddCertificateViewHolder;
import www.youcku.com.youchebutler.adapter.ReceivableAddMoneyAdapter.ReceivableAddMoneyViewHolder;
import www.youcku.com.youchebutler.adapter.VehicleCenterAdapter;

/** Jobs 33 and 34: a payment voucher added and shown, a receivable added, a car's missing voucher uploaded. */
@RunWith(RobolectricTestRunner.class)
public class CertificateReceivableTest {
    @Rule
    public Backend backend = new Backend();

    /** Job 33: a voucher filled in row by row, with the album's picture, is kept for review and shown in its detail. */
    @Test
    public void certificateAddedAndShownInItsDetail() throws Exception {
        backend.signIn("1001");
        CertificateActivity certificates = Robolectric.buildActivity(CertificateActivity.class).setup().get();
        certificates.addButton.performClick();
        AddCertificateActivity add = Robolectric.buildActivity(AddCertificateActivity.class,
                shadowOf(certificates).getNextStartedActivityForResult().intent).setup().get();
        row(add).rowLayout1.performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, 116,
                new Intent().putExtra("BUSINESS_ID", "701").putExtra("BUSINESS_NAME", "南山诚信车行"));
        pick(row(add).rowLayout3); // 二手车账户
        pick(row(add).rowLayout4); // 优车库
        pick(row(add).rowLayout2); // 银行卡
        row(add).rowLayout7.performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, 118, new Intent().putExtra("BANK_NAME", "招商银行"));
        type(row(add).inputEdit1, "6214");
        type(row(add).inputEdit2, "黄志明");
        row(add).valueText1.performClick();
        add.etChangeDistance.setText("50000");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the keyboard comes up
        add.confirmButton.performClick();
        pick(row(add).rowLayout5); // 转账时间: now
        pick(row(add).rowLayout6); // 公账
        row(add).imageView1.performClick();
        add.photoSourcePopup.getContentView().findViewById(R.id.btn_car_phono).performClick();
        add.onActivityResult(2, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", albumPhoto(add)));
        Backend.waitFor(() -> add.beanList.get(0).getImg() != null);
        add.submitButton.performClick();
        Backend.waitFor(add::isFinishing);

        JsonObject voucher = backend.server.find("payment_vouchers", "pay_payment_money", "50000.00");
        assertEquals("1", voucher.get("collect_payment_method").getAsString());
        CertificateDetailActivity detail = Robolectric.buildActivity(CertificateDetailActivity.class,
                new Intent().putExtra("receipts_id", voucher.get("id").getAsString()).putExtra("account_type", 1)).setup().get();
        Backend.waitFor(() -> detail.amountText.getText().length() > 0);
        assertEquals("待审核", detail.statusText.getText().toString());
        assertEquals("招商银行", detail.bankNameText.getText().toString());
        assertEquals("公账", detail.collectMethodText.getText().toString());
        assertTrue(voucher.get("img_url").getAsString().endsWith(".jpg"));
    }

    /** Job 33: a rejected voucher sent again from its detail keeps its recharge account. */
    @Test
    public void rejectedCertificateKeepsItsAccountWhenSentAgain() throws Exception {
        backend.signIn("1001");
        CertificateDetailActivity detail = Robolectric.buildActivity(CertificateDetailActivity.class,
                new Intent().putExtra("receipts_id", "32").putExtra("account_type", 1)).setup().get();
        Backend.waitFor(() -> detail.uploadButton.getVisibility() == View.VISIBLE);
        detail.uploadButton.performClick();
        AddCertificateActivity add = Robolectric.buildActivity(AddCertificateActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("吴海", row(add).inputEdit2.getText().toString());
        row(add).rowLayout3.performClick();
        assertEquals("重传类型不允许修改充值账户的类型", ShadowToast.getTextOfLatestToast());
    }

    /** Job 34: a receivable of the franchise fee with one payment and its transfer picture is kept for review. */
    @Test
    public void receivableAddedWithItsReceipt() throws Exception {
        backend.signIn("1001");
        ReceivablesActivity receivables = Robolectric.buildActivity(ReceivablesActivity.class).setup().get();
        receivables.addButton.performClick();
        AddReceivableActivity add = Robolectric.buildActivity(AddReceivableActivity.class,
                shadowOf(receivables).getNextStartedActivityForResult().intent).setup().get();
        add.businessLayout.performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, 116,
                new Intent().putExtra("BUSINESS_ID", "701").putExtra("BUSINESS_NAME", "南山诚信车行"));
        pick(add.pickerLayout, 1); // 加盟费
        add.receiptMoneyLayout.performClick();
        Intent moneyIntent = shadowOf(add).getNextStartedActivityForResult().intent;
        AddReceivableMoneyActivity money = Robolectric.buildActivity(AddReceivableMoneyActivity.class, moneyIntent).setup().get();
        pick(payment(money).addMoneyName); // 银行卡
        payment(money).addMoneyBankLayout.performClick();
        shadowOf(money).receiveResult(shadowOf(money).getNextStartedActivityForResult().intent, 118, new Intent().putExtra("BANK_NAME", "招商银行"));
        type(payment(money).addMoneyDate, "6214");
        type(payment(money).addMoneyRealMoney, "黄志明");
        payment(money).unitList.performClick();
        money.checkMoneyValue.setText("30000");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the keyboard comes up
        money.editCommit.performClick();
        pick(payment(money).addMoneyUnit); // 付款时间: now
        pick(payment(money).addMoneyChoice); // 公账
        payment(money).addMoneyPhotoState.performClick();
        money.selectPhotoWindow.getContentView().findViewById(R.id.bt2).performClick();
        money.onActivityResult(2, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", albumPhoto(money)));
        Backend.waitFor(() -> money.moneyList.get(0).getPicPath() != null);
        money.addButton.performClick();
        shadowOf(add).receiveResult(moneyIntent, 117, shadowOf(money).getResultIntent());
        add.submitButton.performClick();
        Backend.waitFor(add::isFinishing);

        JsonObject receipt = backend.server.find("receipts", "amount", "30000.00");
        assertEquals("2", receipt.get("label").getAsString());
        assertEquals("黄志明", receipt.getAsJsonArray("details").get(0).getAsJsonObject().get("pay_payment_people").getAsString());
        assertEquals(1, receipt.getAsJsonArray("details").get(0).getAsJsonObject().getAsJsonArray("transfer_accounts_pic").size());
    }

    /** Job 34: a car waiting for its stock-in voucher (the user's only one) gets the album's picture and leaves the waiting list. */
    @Test
    public void waitingVoucherUploaded() throws Exception {
        backend.signIn("1001");
        WaitUploadReceitpActivity waiting = Robolectric.buildActivity(WaitUploadReceitpActivity.class).setup().get();
        Backend.waitFor(() -> waiting.waitInFragment != null && waiting.waitInFragment.adapter != null);
        assertEquals(1, waiting.waitInFragment.adapter.getItemCount());
        RecyclerView list = laidOut(waiting.waitInFragment.recyclerView);
        VehicleCenterAdapter.ViewHolder car = null;
        for (int i = 0; car == null; i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            car = holder instanceof VehicleCenterAdapter.ViewHolder ? (VehicleCenterAdapter.ViewHolder) holder : null;
        }
        car.container.performClick();
        Intent uploadIntent = shadowOf(waiting).getNextStartedActivityForResult().intent;
        UploadCertificateImageActivity upload = Robolectric.buildActivity(UploadCertificateImageActivity.class, uploadIntent).setup().get();
        upload.binding.imageSecond.performClick();
        upload.popupWindow.getContentView().findViewById(R.id.btn_pick_photo).performClick();
        upload.onActivityResult(2, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", albumPhoto(upload)));
        Backend.waitFor(() -> upload.binding.imageFirst.getVisibility() == View.VISIBLE);
        upload.binding.textSeven.performClick();
        Backend.waitFor(upload::isFinishing);

        assertEquals("1", backend.server.find("stock", "car_id", uploadIntent.getStringExtra("car_id")).get("voucher").getAsString());
        shadowOf(waiting).receiveResult(uploadIntent, 110, null);
        Backend.waitFor(() -> waiting.waitInFragment.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, waiting.waitInFragment.emptyLayout.getVisibility());
    }

    private static ReceivableAddMoneyViewHolder payment(AddReceivableMoneyActivity money) {
        return (ReceivableAddMoneyViewHolder) laidOut(money.addRecycler).findViewHolderForAdapterPosition(0);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static AddCertificateViewHolder row(AddCertificateActivity add) {
        return (AddCertificateViewHolder) laidOut(add.recyclerView).findViewHolderForAdapterPosition(0);
    }

    /** Taps the field, which takes the focus, and types into it. */
    private static void type(TextView field, String text) {
        field.performClick();
        field.setText(text);
    }

    private static void pick(View row) throws InterruptedException {
        pick(row, 0);
    }

    /** Opens the picker behind the row, turns its wheel to the choice and confirms it. */
    private static void pick(View row, int choice) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        row.performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != before && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) find(picker, null)).setValue(choice);
        find(picker, "确定").performClick();
    }

    /** The view showing the text, or the first wheel when the text is null. */
    private static View find(View view, String text) {
        if (text == null ? view instanceof NumberPicker : view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        View found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    private static ArrayList<Photo> albumPhoto(Context context) throws IOException {
        File picked = new File(context.getFilesDir(), "voucher.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new ArrayList<>(List.of(new Photo(Uri.fromFile(picked), picked.getPath())));
    }
}
