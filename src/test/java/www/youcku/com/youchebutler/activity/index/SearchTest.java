package www.youcku.com.youchebutler.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.R;

/** Searches and pickers opened from the home page, against the back end's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void keywordSearchListsCarsAndAddsOneToTheCart() throws Exception {
        backend.signIn("1001");
        IndexSearchActivity screen = Robolectric.buildActivity(IndexSearchActivity.class).setup().get();
        shadowOf(screen).setCurrentFocus(screen.searchInput); // Robolectric answers getCurrentFocus from this, not from the window
        screen.searchInput.setText("大众");
        screen.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.waitFor(() -> screen.adapter != null);

        assertEquals(2, screen.adapter.getItemCount());
        cartIcons(screen.recyclerView).get(1).performClick();
        Backend.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(backend.server.find("carts", "car_id", "505"));
    }

    /** The cart buttons of the list's rows, top to bottom. */
    private static List<View> cartIcons(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> icons = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View icon = list.getChildAt(i).findViewById(R.id.cartIcon);
            if (icon != null) {
                icons.add(icon);
            }
        }
        return icons;
    }
}
