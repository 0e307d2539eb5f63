package www.youcku.com.youchebutler.activity.carsource;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.MessageDialog2;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.MainActivity;
import www.youcku.com.youchebutler.adapter.MyShopCarAdapter;
import www.youcku.com.youchebutler.adapter.NoShopCarCountLinearLayoutAdapter;
import www.youcku.com.youchebutler.fragment.shopcar.MyShopCarFragment;
import www.youcku.com.youchebutler.view.SetPriceReasonDialog;

/** Job 13: the used-car cart, as the main screen's cart tab shows it, signed in as a seeded user. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    @Rule
    public Backend backend = new Backend();

    /** Sets a first car's price and pay terms below guidance, applies for that price, then clears the sold cars. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void cartSetsPriceAppliesAndClearsSoldCars() throws Exception {
        backend.signIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.tabLayout.getChildAt(2).performClick();
        MyShopCarFragment cart = main.myShopCarFragment;
        Backend.waitFor(() -> cart.recyclerView != null && cart.recyclerView.findViewHolderForAdapterPosition(2) != null);
        assertEquals("失效车辆（1）", ((NoShopCarCountLinearLayoutAdapter.LinearViewHolder) cart.recyclerView.findViewHolderForAdapterPosition(2)).titleText.getText().toString());

        MyShopCarAdapter.MySwipeMenuHolder row = (MyShopCarAdapter.MySwipeMenuHolder) cart.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("粤B12345", row.plateView.getText().toString());
        assertEquals("请设置价格", row.dealerView.getText().toString());
        row.leftLayout.performClick();
        Backend.waitFor(() -> cart.pricePopup != null);
        cart.pricePopup.getContentView().findViewById(R.id.layout_sales_type).performClick();
        cart.onActivityResult(122, Activity.RESULT_OK, new Intent().putExtra("options", "批盟"));
        cart.onActivityResult(148, Activity.RESULT_OK, new Intent().putExtra("options", "首付30%"));
        cart.salesPriceEdit.setText("8.50");
        cart.pricePopup.getContentView().findViewById(R.id.tv_set_price_confirm).performClick();
        Backend.waitFor(() -> rowText(cart).contains("8.50"));
        row = (MyShopCarAdapter.MySwipeMenuHolder) cart.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("批盟/8.50(低于定价)", rowText(cart));
        assertEquals("首付30%", row.subtitleView.getText().toString());

        row.checkBox.performClick();
        cart.priceApplyText.performClick();
        ((MessageDialog2) ShadowDialog.getLatestDialog()).rightButton.performClick();
        SetPriceReasonDialog reason = (SetPriceReasonDialog) ShadowDialog.getLatestDialog();
        reason.reasonInput.setText("老客户议价");
        reason.confirmView.performClick();
        Backend.waitFor(() -> rowText(cart).endsWith("(待审核)"));
        assertEquals("批盟/8.50(待审核)", rowText(cart));

        ((NoShopCarCountLinearLayoutAdapter.LinearViewHolder) cart.recyclerView.findViewHolderForAdapterPosition(2)).actionText.performClick();
        ((MessageDialog2) ShadowDialog.getLatestDialog()).rightButton.performClick();
        Backend.waitFor(() -> cart.recyclerView.getAdapter().getItemCount() == 2);
        assertEquals(2, cart.recyclerView.getAdapter().getItemCount());
    }

    private static String rowText(MyShopCarFragment cart) {
        MyShopCarAdapter.MySwipeMenuHolder row = (MyShopCarAdapter.MySwipeMenuHolder) cart.recyclerView.findViewHolderForAdapterPosition(0);
        return row == null ? "" : row.dealerView.getText().toString();
    }
}
