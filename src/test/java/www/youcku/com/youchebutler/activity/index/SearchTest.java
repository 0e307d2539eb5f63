package www.youcku.com.youchebutler.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.MessageDialog2;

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

    @Test
    public void pickersListWarehousesAndModelsWithCounts() throws Exception {
        backend.signIn("1001");
        Intent intent = new Intent().putExtra("wareHouseSelect", "不限");
        ChoseWarehouseActivity warehouses = Robolectric.buildActivity(ChoseWarehouseActivity.class, intent).setup().get();
        Backend.waitFor(() -> warehouses.warehouseList.getAdapter() != null);

        assertEquals(backend.server.list("warehouses").size() + 1, warehouses.warehouseList.getAdapter().getItemCount());
        layOut(warehouses.warehouseList);
        warehouses.warehouseList.getChildAt(1).performClick();
        Intent chosen = shadowOf(warehouses).getResultIntent();
        assertEquals(103, shadowOf(warehouses).getResultCode());
        String id = chosen.getStringExtra("warehouse_id");
        assertEquals(backend.server.find("warehouses", "warehouse_id", id).get("warehouse_name").getAsString(), chosen.getStringExtra("wareHouseSelect"));
        long onSale = backend.server.list("cars").stream().filter(c -> id.equals(c.get("warehouse_id").getAsString()) && !"1".equals(c.get("is_sold").getAsString())).count();
        TextView count = warehouses.warehouseList.getChildAt(1).findViewById(R.id.iwn_count_text);
        assertEquals(onSale + "辆", count.getText().toString());

        ChoseCarActivity models = Robolectric.buildActivity(ChoseCarActivity.class,
                new Intent().putExtra("carTypeSelect", 0).putExtra("requestCode", 100)).setup().get();
        Backend.waitFor(() -> !models.contacts.isEmpty());
        // Each brand on sale gives its logo row and its "all" row, then a row per model.
        List<JsonObject> onSaleCars = backend.server.list("cars").stream().filter(c -> !"1".equals(c.get("is_sold").getAsString())).collect(Collectors.toList());
        long brands = onSaleCars.stream().map(c -> c.get("brand").getAsString()).distinct().count();
        long configs = onSaleCars.stream().map(c -> c.get("config_id").getAsString()).distinct().count();
        assertEquals(2 * brands + configs, models.contacts.size());
    }

    @Test
    public void refundSearchFindsTheRefundAndCancelsIt() throws Exception {
        backend.signIn("1001");
        RefundSearchActivity screen = Robolectric.buildActivity(RefundSearchActivity.class, new Intent().putExtra("TYPE", 1)).setup().get();
        shadowOf(screen).setCurrentFocus(screen.searchInput);
        screen.searchInput.setText("N8B");
        screen.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.waitFor(() -> screen.adapter != null);

        assertEquals(1, screen.adapter.getItemCount());
        layOut(screen.recyclerView);
        TextView cancel = findFirst(screen.recyclerView, R.id.tv_cancel_refunds_btn);
        assertEquals("取消退款", cancel.getText().toString());
        cancel.performClick();
        ((MessageDialog2) ShadowDialog.getLatestDialog()).rightButton.performClick();
        Backend.waitFor(() -> "2".equals(backend.server.find("transfers", "transfer_id", "71").get("status").getAsString()));

        assertEquals("2", backend.server.find("transfers", "transfer_id", "71").get("status").getAsString());
    }

    /** The cart buttons of the list's rows, top to bottom. */
    private static List<View> cartIcons(RecyclerView list) {
        layOut(list);
        List<View> icons = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View icon = list.getChildAt(i).findViewById(R.id.cartIcon);
            if (icon != null) {
                icons.add(icon);
            }
        }
        return icons;
    }

    private static TextView findFirst(RecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                return (TextView) view;
            }
        }
        return null;
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }
}
