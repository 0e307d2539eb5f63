package www.youcku.com.youchebutler.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.activity.ActivityDetailAty;
import www.youcku.com.youchebutler.activity.mine.activity.ActivityListActivity;
import www.youcku.com.youchebutler.activity.mine.carinformation.AddCarSourceInformationActivity;
import www.youcku.com.youchebutler.activity.mine.carinformation.CarSourceInformationActivity;
import www.youcku.com.youchebutler.bean.ActivityCarBean;
import www.youcku.com.youchebutler.fragment.mine.NewCarOrderFragment;

/** The Mine tab's jobs 43-45, each started as the app starts it, against the back end's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdersInfoPromotionsTest {
    @Rule
    public Backend backend = new Backend();

    /** Job 43: a dealer's free-deposit cars and its in-garage new-car orders, as the dealer screen opens them. */
    @Test
    public void freeDepositAndNewCarOrdersListed() throws Exception {
        backend.signIn("1001");
        FreeDepositCarOrderActivity free = Robolectric.buildActivity(FreeDepositCarOrderActivity.class,
                new Intent().putExtra("organ_id", "701").putExtra("order_type", "1")).setup().get();
        Backend.waitFor(() -> free.orderAdapter != null);
        assertEquals(1, free.orderAdapter.getItemCount());

        InGarageNewCarOrderActivity orders = Robolectric.buildActivity(InGarageNewCarOrderActivity.class,
                new Intent().putExtra("organ_id", "701").putExtra("fromPage", "FranchiseesActivity")).setup().get();
        NewCarOrderFragment all = (NewCarOrderFragment) orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewCarOrderFragment).findFirst().get();
        Backend.waitFor(() -> all.adapter != null);
        assertEquals(1, all.adapter.getItemCount());
    }

    /** Job 44: a consignor added from the information screen shows in its first tab. */
    @Test
    public void addedConsignorIsListed() throws Exception {
        backend.signIn("1001");
        CarSourceInformationActivity info = Robolectric.buildActivity(CarSourceInformationActivity.class).setup().get();
        info.tvAdd.performClick();
        Intent next = shadowOf(info).getNextStartedActivityForResult().intent;
        AddCarSourceInformationActivity add = Robolectric.buildActivity(AddCarSourceInformationActivity.class, next).setup().get();
        add.storeNameEt.setText("龙岗二手车城");
        add.tvName.setText("刘先生");
        add.tvPhone.setText("13800001111");
        add.carsNumEt.setText("8");
        add.addressEt.setText("深圳市龙岗区");
        // What the region picker and the project and warehouse choosers set.
        add.provinceName = "广东省";
        add.cityName = "深圳市";
        add.projectId = "1";
        add.warehouseId = "1";
        add.tvSubmit.performClick();
        Backend.waitFor(add::isFinishing);
        assertNotNull(backend.server.find("client_infos", "store_name", "龙岗二手车城"));

        info.onActivityResult(147, 147, new Intent());
        Backend.waitFor(() -> info.carInformationFragment.adapter != null && info.carInformationFragment.adapter.getItemCount() > 0);
        assertEquals(1, info.carInformationFragment.adapter.getItemCount());
    }

    /** Job 45: the promotions list, a promotion's cars, and a car taken out of the cart and put back from it. */
    @Test
    public void promotionCartButtonTogglesTheCart() throws Exception {
        backend.signIn("1001");
        ActivityListActivity list = Robolectric.buildActivity(ActivityListActivity.class).setup().get();
        Backend.waitFor(() -> list.adapter.getItemCount() > 0);
        assertEquals(2, list.adapter.getItemCount());

        ActivityDetailAty detail = Robolectric.buildActivity(ActivityDetailAty.class,
                new Intent().putExtra("activityId", "11")).setup().get();
        Backend.waitFor(() -> detail.adapter.dataList.size() > 0);
        RecyclerView rows = detail.recyclerView;
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        // The first car (501) is in the user's cart: its cart button takes it out, a second tap puts it back.
        ActivityCarBean.DataBean car = detail.adapter.dataList.get(0);
        assertEquals("1", car.getCart_status());
        rows.findViewById(R.id.fc_go_detail_button).performClick();
        Backend.waitFor(() -> "0".equals(car.getCart_status()));
        assertEquals("已从购物车移除该车", ShadowToast.getTextOfLatestToast());
        assertNull(backend.server.find("carts", "car_id", car.getCar_id()));
        rows.findViewById(R.id.fc_go_detail_button).performClick();
        Backend.waitFor(() -> "1".equals(car.getCart_status()));
        assertNotNull(backend.server.find("carts", "car_id", car.getCar_id()));
    }
}
