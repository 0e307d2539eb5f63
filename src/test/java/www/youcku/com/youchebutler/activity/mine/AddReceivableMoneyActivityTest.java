package www.youcku.com.youchebutler.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youchebutler.adapter.ReceivableAddMoneyAdapter;

/**
 * Payment detail rows of a receivable, opened as the add-receivable screen opens it the first
 * time (organ_id only): one blank row, rows added from the last one, and no result while a row
 * lacks its payment method.
 */
@RunWith(RobolectricTestRunner.class)
public class AddReceivableMoneyActivityTest {

    private static ReceivableAddMoneyAdapter.ReceivableAddMoneyViewHolder row(AddReceivableMoneyActivity activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.addRecycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        activity.addRecycler.layout(0, 0, 1080, 4000);
        return (ReceivableAddMoneyAdapter.ReceivableAddMoneyViewHolder) activity.addRecycler.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void rowsAreAddedFromTheLastOneAndAnUnfinishedRowIsNotReturned() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddReceivableMoneyActivity.class)
                .putExtra("organ_id", "501");
        AddReceivableMoneyActivity activity = Robolectric.buildActivity(AddReceivableMoneyActivity.class, intent).setup().get();

        ReceivableAddMoneyAdapter.ReceivableAddMoneyViewHolder first = row(activity, 0);
        assertEquals(1, activity.addMoneyAdapter.getItemCount());
        assertEquals("付款明细1", first.addMoneyFlag.getText().toString());
        assertEquals(View.GONE, first.root.getVisibility());

        first.topRoot.performClick();
        ReceivableAddMoneyAdapter.ReceivableAddMoneyViewHolder second = row(activity, 1);
        assertEquals(2, activity.addMoneyAdapter.getItemCount());
        assertEquals("付款明细2", second.addMoneyFlag.getText().toString());
        assertEquals(View.GONE, row(activity, 0).topRoot.getVisibility());

        activity.addButton.performClick();
        assertEquals("付款明细1 请选择付款方式", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
