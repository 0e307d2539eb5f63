/*
 * Covers ordering a pre-sale car type, the pre-sale list's refresh, and applying for a new-car
 * refund, each screen built from the intent its predecessor started and checked against the
 * records the backend rule's server holds. The pick helper opens a field's dialog picker and
 * clicks its 确定 button, which confirmButton finds by walking the dialog's view tree depth first.
 * Dialogs are told apart by comparing against the dialog that was latest before the tap.
 */
package www.youcku.com.youchebutler.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.MessageBoxDialog;
import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.User;
import www.youcku.com.youchebutler.activity.carsource.CreatePreSaleOrderActivity;

@RunWith(RobolectricTestRunner.class)
public class PreSaleAndRefundTest {

    /**
     * A new rule instance per test, since JUnit builds the test class again for each test.
     */
    @Rule
    public Backend backend = new Backend();

    /** Job 14: a pre-sale car type is ordered from its detail page, the order gets its contract and is listed. */
    @Test
    public void preSaleOrderIsCreatedListedAndGetsItsContract() throws Exception {
        backend.signIn("1001");
        // As the 预售车型 list opens a type.
        www.youcku.com.youchebutler.activity.carsource.PreSaleCarTypeDetailActivity type = Robolectric.buildActivity(
                www.youcku.com.youchebutler.activity.carsource.PreSaleCarTypeDetailActivity.class, new Intent().putExtra("info_id", "41")).setup().get();
        // carConfig is set once the type's detail has loaded, and 立即下单 is tapped only after that.
        Backend.waitFor(() -> type.carConfig != null);
        www.youcku.com.youchebutler.User.tap(type, "立即下单");
        CreatePreSaleOrderActivity form = Robolectric.buildActivity(CreatePreSaleOrderActivity.class, shadowOf(type).getNextStartedActivity()).setup().get();
        // The dealer field starts a chooser; the next statement hands the form the chooser's
        // answer with RESULT_OK, so the chooser itself is never built.
        www.youcku.com.youchebutler.User.tap(form, "请选择商家");
        // What the dealer chooser returns.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("BUSINESS_ID", "701").putExtra("BUSINESS_NAME", "南山诚信车行").putExtra("MEMBER_ID", "").putExtra("BALANCE", "0"));
        // Both pickers confirm their first entry, which the server later records as city 440300
        // and color 白色.
        pick(form, "请选择交付城市");
        pick(form, "请选择车身颜色");
        www.youcku.com.youchebutler.User.tap(form, "提交");
        // peek leaves the intent queued, so the wait can test it repeatedly;
        // getNextStartedActivity below then takes it.
        Backend.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        PreSaleOrderDetailActivity detail = Robolectric.buildActivity(PreSaleOrderDetailActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        // The detail has loaded once its contract button reads 生成合同.
        Backend.waitFor(() -> "生成合同".contentEquals(detail.contractButtonText.getText()));
        // The order is looked up by the number the detail shows.
        JsonObject order = backend.server.find("presale_orders", "order_no", detail.orderNoText.getText().toString());
        assertEquals("440300", order.get("city_id").getAsString());
        assertEquals("白色", order.get("color_outside").getAsString());
        www.youcku.com.youchebutler.User.tap(detail, "生成合同");
        // 确定 confirms the contract dialog that 生成合同 opens.
        www.youcku.com.youchebutler.User.tap(detail, "确定");
        Backend.waitFor(() -> "查看合同".contentEquals(detail.contractButtonText.getText()));
        // order was fetched before the contract was made, so this check holds only if the server
        // updates that same JsonObject in place.
        assertEquals("1", order.get("contract_status").getAsString());

        PreSaleOrderActivity list = Robolectric.buildActivity(PreSaleOrderActivity.class).setup().get();
        Backend.waitFor(() -> list.firstFragment.orders != null && !list.firstFragment.orders.isEmpty());
        // The new order is the first one in the list.
        assertEquals(order.get("id").getAsString(), list.firstFragment.orders.get(0).getId());
        // Building row 0 checks that the new order's row can be laid out.
        www.youcku.com.youchebutler.User.row(list.firstFragment.recyclerView, 0);
    }

    /** A pulled-down pre-sale order list draws each order's cars as before: the gap under a car does not grow. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void preSaleOrderCarsKeepTheirGapWhenTheListIsRefreshed() throws Exception {
        // The fixed screen size in @Config keeps row heights the same from run to run.
        backend.signIn("1001");
        PreSaleOrderActivity list = Robolectric.buildActivity(PreSaleOrderActivity.class).setup().get();
        Backend.waitFor(() -> list.firstFragment.orders != null && !list.firstFragment.orders.isEmpty());
        // Lets layout finish so the inner list has its real height before it is measured.
        User.settle();
        // Row 1's inner car list is the one measured.
        androidx.recyclerview.widget.RecyclerView cars = User.seen(User.row(list.firstFragment.recyclerView, 1).findViewById(R.id.car_list));
        int height = cars.getHeight();
        // The adapter in place before the refresh is kept to tell when the row has been bound
        // again.
        Object shown = cars.getAdapter();
        list.firstFragment.recyclerView.refresh();
        // A new inner adapter means the refreshed list has rebound this row.
        Backend.waitWithClock(() -> cars.getAdapter() != shown);
        User.settle();
        // After rebinding, the inner list's height must equal its height from before the refresh.
        assertEquals(height, cars.getHeight());
    }

    /**
     * Applies for a refund on an ordered new car, and checks the refund record the server keeps.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void newCarRefundIsApplied() throws Exception {
        backend.signIn("1001");
        // As an ordered car's row opens it.
        NewCarRefundApplyActivity screen = Robolectric.buildActivity(NewCarRefundApplyActivity.class, new Intent()
                .putExtra("Constants.GET_TYPE", 3).putExtra("car_id", "9802").putExtra("order_id", "8102")
                .putExtra("car_order_id", "8202").putExtra("type", "2")).setup().get();
        // refundApplyBean is set once the screen's data loads; every field checked below depends
        // on it.
        Backend.waitFor(() -> screen.refundApplyBean != null);

        assertEquals("吉利 星瑞 2023款 2.0TD 征服版", ((TextView) screen.findViewById(R.id.type_name)).getText().toString());
        // The paid amount is shown with the remaining 0.00 beside it.
        assertEquals("已支付¥141700.00/ 还需支付¥0.00", ((TextView) screen.findViewById(R.id.paid_amount)).getText().toString());
        // The deposit section is shown, which is where the 不解冻上牌押金 choice tapped below lives.
        assertEquals(View.VISIBLE, screen.depositLayout.getVisibility());

        // The latest dialog before the tap is kept so the wait can tell the reason picker apart
        // from any earlier dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        User.tap(screen, "请选择退款原因");
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        User.tap(screen, "确定"); // the first reason
        assertEquals("客户取消购车", screen.reasonText.getText().toString());
        // Entered as 20000, the amount is kept by the server as 20000.00.
        User.type(screen, "请填写退款金额", "20000");
        User.tap(screen, "不解冻上牌押金");
        User.tap(screen, "提交");
        // Submitting starts the refund's detail screen; peek leaves it queued for the next line.
        Backend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        // The transfer_id extra of the started detail names the new refund record.
        JsonObject refund = backend.server.find("transfers", "transfer_id", detail.getStringExtra("transfer_id"));
        // source 3 matches the 3 the screen was opened with under Constants.GET_TYPE.
        assertEquals("3", refund.get("source").getAsString());
        assertEquals("20000.00", refund.get("amount").getAsString());
    }

    /** Opens the picker behind the field and confirms its first choice. */
    private static void pick(Activity screen, String field) throws InterruptedException {
        // The previous latest dialog marks which dialog is new after the tap.
        Dialog before = ShadowDialog.getLatestDialog();
        www.youcku.com.youchebutler.User.tap(screen, field);
        // Waits for both a new dialog and its 确定 button, since the dialog can appear before its
        // content holds the button.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != before && confirmButton(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        // The tree is searched again rather than reusing the wait's result, which the lambda could
        // not hand out.
        confirmButton(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performClick();
    }

    /**
     * Depth-first search returning the first view, in child order, that is a TextView reading 确定;
     * null when no view matches.
     */
    private static View confirmButton(View view) {
        // Buttons are TextViews, so a matching button is caught here as well.
        if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
            return view;
        }
        View found = null;
        // The loop ends at the first match, and a view that is not a ViewGroup skips it and
        // returns null.
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = confirmButton(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }
}
