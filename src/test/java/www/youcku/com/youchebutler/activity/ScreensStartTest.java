/*
 * Starts four screens with the extras their callers send, signed in as user 1001, and checks what
 * each hands back or shows against the records held in `backend.server`. Each picker test waits
 * for a matching list row, clicks the row, then reads the result code and result intent through
 * Robolectric's `ShadowActivity`. Rows are found with the recursive `find` helper. The stock-check
 * test instead compares the screen's count with a count taken from the server's own tables.
 */
package www.youcku.com.youchebutler.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.ChoseAddressActivity;
import www.youcku.com.youchebutler.activity.carsource.ChoseNumActivity;
import www.youcku.com.youchebutler.activity.mine.ChoseReceivableCarActivity;
import www.youcku.com.youchebutler.activity.mine.InventoryOperationActivity;

/**
 * Picker and operation screens that crashed on start (jobs 8, 32, 34), started with their
 * callers' extras, against the back end's stand-in, signed in as a seeded user.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensStartTest {
    /**
     * A JUnit rule, so each test gets a fresh `Backend`, and `signIn` has to run before a screen
     * is built.
     */
    @Rule
    public Backend backend = new Backend();

    /** Job 8: the filter's plate picker lists the plates on sale and hands the chosen one back. */
    @Test
    public void platePickerHandsBackTheChosenPlate() throws Exception {
        backend.signIn("1001");
        ChoseNumActivity screen = Robolectric.buildActivity(ChoseNumActivity.class, new Intent().putExtra("carNum", "不限")).setup().get();
        TextView[] plate = new TextView[1];
        // Because a lambda can only write to an effectively final holder, the one-element array
        // lets the wait condition keep the row it found. The condition is true only once a plate
        // row containing 辆 has been laid out.
        Backend.waitFor(() -> (plate[0] = find(screen.getWindow().getDecorView(), R.id.car_list_item_text, "辆")) != null);

        ((View) plate[0].getParent()).performClick();
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(104, shadow.getResultCode());
        // The expected plate is the row text up to its first space, so a row reading "A 2辆" must
        // hand back "A".
        assertEquals(plate[0].getText().toString().split(" ")[0], shadow.getResultIntent().getStringExtra("carNum"));
    }

    /** Job 8: the filter's place picker hands back the province chosen, under the caller's request code. */
    @Test
    public void placePickerHandsBackTheChosenProvince() throws Exception {
        backend.signIn("1001");
        ChoseAddressActivity screen = Robolectric.buildActivity(ChoseAddressActivity.class, new Intent()
                .putExtra("carAddressSelect", new HashMap<String, String>()).putExtra("requestCode", 102)).setup().get();
        TextView[] place = new TextView[1];
        Backend.waitFor(() -> (place[0] = find(screen.getWindow().getDecorView(), R.id.nameView, "北京市")) != null);

        ((View) place[0].getParent()).performClick();
        // Clicking the row only marks the province, and the result is set only after the confirm
        // button is pressed.
        screen.mConfirm.performClick();
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(102, shadow.getResultCode());
        // The returned map is keyed by province name, with the province's code as the value.
        assertEquals("110000", ((HashMap<?, ?>) shadow.getResultIntent().getSerializableExtra("carAddressSelect")).get("北京市"));
    }

    /** Job 34: allocating a receipt, the car picker lists the merchant's cars still owing and hands one back. */
    @Test
    public void receivableCarPickerHandsBackTheCar() throws Exception {
        backend.signIn("1001");
        ChoseReceivableCarActivity screen = Robolectric.buildActivity(ChoseReceivableCarActivity.class, new Intent()
                .putExtra("pos", 0).putExtra("choseCarNum", "[]").putExtra("organ_id", "701")).setup().get();
        Backend.waitFor(() -> screen.adapter != null);
        // Merchant 701 has exactly one car still owing.
        assertEquals(1, screen.adapter.getItemCount());

        TextView[] plate = new TextView[1];
        // An empty text always matches `contains`, so this takes the first plate view found.
        Backend.waitFor(() -> (plate[0] = find(screen.recyclerView, R.id.plate, "")) != null);
        ((View) plate[0].getParent()).performClick();
        assertEquals(120, shadowOf(screen).getResultCode());
        assertEquals("501", shadowOf(screen).getResultIntent().getStringExtra("Car_Id"));
    }

    /** Job 32: starting a stock check shows how many cars wait to be checked and marks the task begun. */
    @Test
    public void stockTakingShowsTheCarsToCheck() throws Exception {
        backend.signIn("1001");
        Intent intent = new Intent().putExtra("id", "61").putExtra("lat", "22.5405").putExtra("lng", "113.9345")
                .putExtra("effect_range", "3000").putExtra("address", "深圳市南山区科技园南区").putExtra("warehouse_name", "深圳一号仓")
                .putExtra("add_time", "2024-05-20 09:00:00").putExtra("is_over", "1");
        InventoryOperationActivity screen = Robolectric.buildActivity(InventoryOperationActivity.class, intent).setup().get();
        // The count view stays empty until the screen's load has answered.
        Backend.waitFor(() -> screen.preCountView.getText().length() > 0);

        // Opening the screen must have changed task 61's status on the server to "2".
        assertEquals("2", backend.server.find("inventory_tasks", "id", "61").get("status").getAsString());
        // The expected count is the number of server rows for task 61 whose `is_check` is "1".
        // `count()` returns a long, so it is turned into text to compare with the view.
        assertEquals(String.valueOf(backend.server.list("inventory_cars").stream()
                .filter(c -> "61".equals(c.get("task_id").getAsString()) && "1".equals(c.get("is_check").getAsString())).count()),
                screen.preCountView.getText().toString());
    }

    /**
     * Searches depth-first and returns the first `TextView` with this id whose text contains
     * `text`, or null when none matches.
     */
    private static TextView find(View view, int id, String text) {
        if (view.getId() == id && view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
