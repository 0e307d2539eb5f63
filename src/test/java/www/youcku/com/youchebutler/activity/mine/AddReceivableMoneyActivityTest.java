/*
 * Checks the payment-detail list of the add-receivable money screen when it is opened with only
 * organ_id. It starts with one row, collapsed and labelled with its index, and "添加付款明细" appends a
 * row and collapses the earlier one. "完成" refuses to return a result while a row has no payment
 * method. Rows are reached through their RecyclerView view holders, and the w360dp-h640dp
 * qualifier fixes the screen size used for layout and scrolling.
 */
package www.youcku.com.youchebutler.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youchebutler.User;
import www.youcku.com.youchebutler.adapter.ReceivableAddMoneyAdapter;

/**
 * Payment detail rows of a receivable, opened as the add-receivable screen opens it the first
 * time (organ_id only): one blank row, rows added from the last one, and no result while a row
 * lacks its payment method.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AddReceivableMoneyActivityTest {

    /**
     * Finds the row view at that adapter position and casts its holder to reach its fields.
     */
    private static ReceivableAddMoneyAdapter.ReceivableAddMoneyViewHolder row(AddReceivableMoneyActivity activity, int position) {
        return (ReceivableAddMoneyAdapter.ReceivableAddMoneyViewHolder) activity.addRecycler.getChildViewHolder(User.row(activity.addRecycler, position));
    }

    @Test
    public void rowsAreAddedFromTheLastOneAndAnUnfinishedRowIsNotReturned() {
        // Only organ_id is passed, which is the first-time opening with no earlier payment rows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddReceivableMoneyActivity.class)
                .putExtra("organ_id", "501");
        AddReceivableMoneyActivity activity = Robolectric.buildActivity(AddReceivableMoneyActivity.class, intent).setup().get();

        ReceivableAddMoneyAdapter.ReceivableAddMoneyViewHolder first = row(activity, 0);
        assertEquals(1, activity.addMoneyAdapter.getItemCount());
        assertEquals("付款明细1", first.addMoneyFlag.getText().toString());
        // The fresh row's body (root) starts hidden.
        assertEquals(View.GONE, first.root.getVisibility());

        // Scrolls the first row's header onto the screen before the tap, as a user would.
        first.topRoot.requestRectangleOnScreen(new Rect(0, 0, first.topRoot.getWidth(), first.topRoot.getHeight()), true); // scrolled to it
        User.tap(activity, "添加付款明细");
        ReceivableAddMoneyAdapter.ReceivableAddMoneyViewHolder second = row(activity, 1);
        assertEquals(2, activity.addMoneyAdapter.getItemCount());
        assertEquals("付款明细2", second.addMoneyFlag.getText().toString());
        // Adding a row hides the header (topRoot) of the earlier one.
        assertEquals(View.GONE, row(activity, 0).topRoot.getVisibility());

        User.tap(activity, "完成");
        // The toast names the first unfinished row by its label, and no result intent is set.
        assertEquals("付款明细1 请选择付款方式", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
