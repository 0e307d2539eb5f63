package www.youcku.com.youchebutler.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.ClickFrequencyUtil;
import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.R;

@RunWith(RobolectricTestRunner.class)
public class RefundPaymentTest {

    @Rule
    public Backend backend = new Backend();

    /** Job 35: a refund applied for from an order's car (as the order detail opens the form) shows in its detail. */
    @Test
    public void usedCarRefundIsAppliedAndShown() throws Exception {
        backend.signIn("1001");
        RefundApplyActivity form = refundForm();
        form.amountEdit.setText("2000");
        form.submitButton.performClick();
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
        form.amountEdit.setText("48000.01");
        form.submitButton.performClick();
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("退款金额应大于0且不超过可退金额48000.00元", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.server.list("transfers").stream().filter(t -> "602-504".equals(t.get("order_cars_id").getAsString())
                && "refund".equals(t.get("kind").getAsString())).count());
    }

    private RefundApplyActivity refundForm() throws InterruptedException {
        // A new process starts with no tap throttled.
        ClickFrequencyUtil.lastClickTime = 0;
        RefundApplyActivity form = Robolectric.buildActivity(RefundApplyActivity.class, new Intent().putExtra("car_id", "504")
                .putExtra("order_id", "602").putExtra("car_order_id", "602-504").putExtra("TYPE", 1)).setup().get();
        Backend.waitFor(() -> form.container.getChildCount() > 0);
        assertEquals("京N8B217", ((TextView) form.container.findViewById(R.id.colorText)).getText().toString());
        form.reasonText.setText("客户取消购车");
        return form;
    }
}
