package www.youcku.com.youchebutler.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.User;
import www.youcku.com.youchebutler.bean.OrderBean;
import www.youcku.com.youchebutler.fragment.mine.ChoseCarFragment;
import www.youcku.com.youchebutler.fragment.mine.RefundFragment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RefundPaymentTest {

    @Rule
    public Backend backend = new Backend();

    /** Job 35: a refund applied for from an order's car (as the order detail opens the form) shows in its detail. */
    @Test
    public void usedCarRefundIsAppliedAndShown() throws Exception {
        backend.signIn("1001");
        RefundApplyActivity form = refundForm();
        User.type(form, "请填写退款金额", "2000");
        User.tap(form, "提交");
        Backend.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        RefundDetailActivity detail = Robolectric.buildActivity(RefundDetailActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> detail.insideAdapter != null);
        assertEquals("¥ 2000.00", detail.amountView.getText().toString());
        assertEquals("退款审核中", detail.statusDescView.getText().toString());
        assertEquals("取消退款", detail.actionButton.getText().toString());
    }

    /** A refund over what was paid less refunds under way is refused with the server's msg. */
    @Test
    public void refundOverWhatCanBeRefundedIsRefused() throws Exception {
        backend.signIn("1001");
        RefundApplyActivity form = refundForm();
        User.type(form, "请填写退款金额", "48000.01");
        User.tap(form, "提交");
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("退款金额应大于0且不超过可退金额48000.00元", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.server.list("transfers").stream().filter(t -> "602-504".equals(t.get("order_cars_id").getAsString())
                && "refund".equals(t.get("kind").getAsString())).count());
    }

    /** Job 35: a refund of an ordered new car not yet allocated (no car_id) lists the model ordered, as the list shows such a car. */
    @Test
    public void unallocatedNewCarRefundListsItsModel() throws Exception {
        backend.signIn("1001");
        NewCarRefundApplyActivity form = Robolectric.buildActivity(NewCarRefundApplyActivity.class, new Intent()
                .putExtra("Constants.GET_TYPE", 3).putExtra("car_id", "").putExtra("order_id", "8101")
                .putExtra("car_order_id", "8201").putExtra("type", "2")).setup().get();
        Backend.waitFor(() -> form.refundApplyBean != null);
        Dialog before = ShadowDialog.getLatestDialog();
        User.tap(form, "请选择退款原因");
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        User.tap(form, "确定");
        User.type(form, "请填写退款金额", "1000");
        User.tap(form, "提交");
        Backend.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        RefundActivity refunds = Robolectric.buildActivity(RefundActivity.class, new Intent().putExtra("TYPE", 3)).setup().get();
        Backend.waitWithClock(() -> refunds.fragmentType1.adapter != null && refunds.fragmentType1.adapter.getItemCount() == 1);
        View row = User.row(refunds.fragmentType1.recyclerView, 0);
        assertEquals("新车订单", ((TextView) row.findViewById(R.id.tv_order_type)).getText().toString());
        assertEquals("比亚迪 秦PLUS DM-i 2023款 55KM 领先型", ((TextView) row.findViewById(R.id.tv_car_name)).getText().toString());
    }

    /** Job 35: after the refund list is pulled down and shows a new refund first, cancelling the first row cancels that refund. */
    @Test
    public void refundCancelledAfterARefreshIsTheRowTapped() throws Exception {
        backend.signIn("1001");
        RefundActivity refunds = Robolectric.buildActivity(RefundActivity.class, new Intent().putExtra("TYPE", 1)).setup().get();
        RefundFragment list = refunds.fragmentType1;
        Backend.waitWithClock(() -> list.adapter != null && list.adapter.getItemCount() == 1);
        RefundApplyActivity form = refundForm();
        User.type(form, "请填写退款金额", "2000");
        User.tap(form, "提交");
        Backend.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        String added = backend.server.find("transfers", "amount", "2000.00").get("transfer_id").getAsString();

        list.showList(); // pulled down
        Backend.waitWithClock(() -> list.adapter.getItemCount() == 2);
        User.row(list.recyclerView, 0).findViewById(R.id.tv_cancel_refunds_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        User.tap(refunds, "确定");
        Backend.waitFor(() -> "2".equals(backend.server.find("transfers", "transfer_id", added).get("status").getAsString()));

        assertEquals("2", backend.server.find("transfers", "transfer_id", added).get("status").getAsString());
        assertEquals("1", backend.server.find("transfers", "transfer_id", "71").get("status").getAsString());
    }

    /** Job 36: a car chosen and paid for from the dealer's balance makes an application whose detail shows. */
    @Test
    public void carPaymentIsAppliedAndShown() throws Exception {
        backend.signIn("1001");
        // As my orders opens it for the chosen dealer.
        ChoseCarToPayActivity chose = Robolectric.buildActivity(ChoseCarToPayActivity.class, new Intent().putExtra("organ_id", "701")).setup().get();
        ChoseCarFragment cars = (ChoseCarFragment) ((FragmentPagerAdapter) chose.viewPager.getAdapter()).getItem(0);
        Backend.waitWithClock(() -> cars.getView() != null && cars.getView().findViewById(R.id.pay_price) != null);
        User.tap(chose, "86000.00"); // what is left to pay for the car, which the user changes
        Backend.waitWithClock(() -> cars.inputMethodManager != null);
        View editor = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) editor.findViewById(R.id.price_edit)).setText("30000");
        User.tap(chose, "确定");
        User.seen(cars.submitButton).performClick();
        Backend.waitWithClock(() -> cars.progressDialog.doneButton.getVisibility() == View.VISIBLE);

        JsonObject payment = backend.server.list("transfers").stream().filter(t -> "601-501".equals(t.get("order_cars_id").getAsString())).findFirst().get();
        // The car's ownership transfer deposit, paid as its order opens the dialog.
        PayTransferMoneyDialogActivity pay = Robolectric.buildActivity(PayTransferMoneyDialogActivity.class, new Intent()
                .putExtra("CarInfoBean", (Parcelable) cars.orderList.get(0).getCar_info().get(0)).putExtra("organ_id", "701")
                .putExtra("result_code", 149).putExtra("order_id", "601")).setup().get();
        Backend.waitWithClock(() -> "账户可用金额 ¥90000.00".contentEquals(pay.balanceLabel.getText()));
        assertEquals("3000", pay.amountEdit.getText().toString());
        pay.amountEdit.setText("30001");
        assertEquals("3000", pay.amountEdit.getText().toString()); // no more than is owed
        pay.amountEdit.setText("2000");
        User.tap(pay, "确定");
        Backend.waitWithClock(pay::isFinishing);
        assertEquals("2000.00", backend.server.find("order_cars", "car_order_id", "601-501").get("ownership_transfer_deposit").getAsString());
        assertEquals("88000.00", backend.server.find("organ_balances", "organ_id", "701").get("balance").getAsString());
        // As the message of the application opens it.
        CarPaymentApplyDetailActivity detail = Robolectric.buildActivity(CarPaymentApplyDetailActivity.class, new Intent()
                .putExtra("transfer_id", payment.get("transfer_id").getAsString()).putExtra("TYPE", 1)).setup().get();
        Backend.waitWithClock(() -> detail.adapter != null);
        assertEquals("¥30000.00", detail.amountText.getText().toString());
        assertEquals("车款分配待确认", detail.carTitleText.getText().toString());
    }

    /** Job 36: a transfer deposit typed for a car whose pay amount was cleared doesn't select it (it was sent with no amount). */
    @Test
    public void transferDepositAloneDoesNotSelectTheCar() throws Exception {
        backend.signIn("1001");
        backend.server.find("order_cars", "car_order_id", "601-501").addProperty("isShowOwnershipDepositButton", "1");
        ChoseCarToPayActivity chose = Robolectric.buildActivity(ChoseCarToPayActivity.class, new Intent().putExtra("organ_id", "701")).setup().get();
        ChoseCarFragment cars = (ChoseCarFragment) ((FragmentPagerAdapter) chose.viewPager.getAdapter()).getItem(0);
        Backend.waitWithClock(() -> cars.getView() != null && cars.getView().findViewById(R.id.transfer_money) != null);
        User.tap(chose, "86000.00"); // the pay amount, cleared
        Backend.waitWithClock(() -> cars.inputMethodManager != null);
        ((EditText) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.price_edit)).setText("");
        User.tap(chose, "确定");
        cars.recyclerView.scrollBy(0, 300); // the deposit field is at the foot of the car
        shadowOf(Looper.getMainLooper()).idle();
        User.seen(cars.getView().findViewById(R.id.transfer_money)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        ((EditText) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.price_edit)).setText("2000");
        User.tap(chose, "确定");
        assertEquals("已选（0）", cars.selectedCountText.getText().toString());
    }

    /** Job 36: a failed car that needs no transfer deposit, with one typed for it, shows no owed deposit line (it read 还需支付null). */
    @Test
    public void failedCarNeedingNoDepositShowsNoOwedDeposit() throws Exception {
        backend.signIn("1001");
        OrderBean.OrderDataBean order = new Gson().fromJson("{\"order_type\": \"二手车订单\", \"organ_contact\": \"王经理\", \"add_time\": \"2024-05-20\", \"msg\": \"分配失败\","
                + " \"car_info\": [{\"car_id\": \"501\", \"type_name\": \"大众 朗逸\", \"vin\": \"LSVAU2180N2183456\", \"pic_main\": \"\", \"sign_status\": \"0\","
                + " \"amount_paid\": \"0.00\", \"remaining_allocation_amount\": \"86000.00\", \"payPrice\": \"86000.00\", \"transferMoney\": \"2000\","
                + " \"hasOwnershipDeposit\": \"0\", \"ownership_transfer_deposit_info\": {\"deposit\": \"3000.00\", \"frozenAmount\": \"0.00\", \"unfrostAmount\": \"0.00\"}}]}",
                OrderBean.OrderDataBean.class);
        // As the car list opens it for the cars whose payment failed.
        PayFailCarActivity failed = Robolectric.buildActivity(PayFailCarActivity.class,
                new Intent().putExtra("finalOrderList", new ArrayList<>(List.of(order)))).setup().get();
        View car = User.row(User.row(failed.recyclerView, 0).findViewById(R.id.car_list), 0);
        assertEquals(View.GONE, car.findViewById(R.id.deposit).getVisibility());
    }

    /** Job 36: a failed car with no main picture is listed (binding it crashed). */
    @Test
    public void failedCarWithoutPictureIsListed() throws Exception {
        backend.signIn("1001");
        OrderBean.OrderDataBean order = new Gson().fromJson("{\"car_info\": [{\"car_id\": \"501\", \"type_name\": \"大众 朗逸\", \"vin\": \"LSVAU2180N2183456\"}]}",
                OrderBean.OrderDataBean.class);
        PayFailCarActivity failed = Robolectric.buildActivity(PayFailCarActivity.class,
                new Intent().putExtra("finalOrderList", new ArrayList<>(List.of(order)))).setup().get();
        View car = User.row(User.row(failed.recyclerView, 0).findViewById(R.id.car_list), 0);
        assertEquals("大众 朗逸", ((TextView) car.findViewById(R.id.type_name)).getText().toString());
    }

    /** Job 36: 提交 on a matched car whose amount isn't typed yet says the totals differ (it crashed on a total not yet summed). */
    @Test
    public void allocationSubmittedBeforeItsAmountAsksForIt() throws Exception {
        backend.signIn("1001");
        HashMap<String, String> voucher = new HashMap<>();
        voucher.put("organ_id", "701");
        voucher.put("pay_payment_time", "2024-05-20 10:00:00");
        // As the voucher form opens it for a payment received for the customer's cars.
        AllocationCarPayActivity pay = Robolectric.buildActivity(AllocationCarPayActivity.class, new Intent().putExtra("transfer_money", "50000.00")
                .putExtra("map", voucher).putExtra("file_list", new ArrayList<>(List.of("voucher.jpg")))).setup().get();
        User.tap(pay, "匹配车辆");
        Intent matchIntent = shadowOf(pay).getNextStartedActivityForResult().intent;
        SearchMatchCarActivity match = Robolectric.buildActivity(SearchMatchCarActivity.class, matchIntent).setup().get();
        Backend.waitWithClock(() -> match.carList != null && !match.carList.isEmpty());
        User.tap(match, "选择");
        User.tap(match, "确定");
        shadowOf(pay).receiveResult(matchIntent, shadowOf(match).getResultCode(), shadowOf(match).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        User.tap(pay, "提交");
        assertEquals("需支付车款合计金额和转账金额不相等，请确认输入", ShadowToast.getTextOfLatestToast());
    }

    /** The refund form of order 602's car 504 with the first reason chosen, as the order's car opens it. */
    public static RefundApplyActivity refundForm() throws InterruptedException {
        RefundApplyActivity form = Robolectric.buildActivity(RefundApplyActivity.class, new Intent().putExtra("car_id", "504")
                .putExtra("order_id", "602").putExtra("car_order_id", "602-504").putExtra("TYPE", 1)).setup().get();
        Backend.waitFor(() -> form.container.getChildCount() > 0);
        assertEquals("京N8B217", ((TextView) form.container.findViewById(R.id.colorText)).getText().toString());
        Dialog before = ShadowDialog.getLatestDialog();
        User.tap(form, "请选择退款原因");
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        User.tap(form, "确定"); // the first reason
        assertEquals("客户取消购车", form.reasonText.getText().toString());
        return form;
    }
}
