package www.youcku.com.youchebutler.activity.carsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.User;
import www.youcku.com.youchebutler.activity.MainActivity;
import www.youcku.com.youchebutler.activity.mine.OrderDetailActivity;
import www.youcku.com.youchebutler.adapter.MyShopCarAdapter;
import www.youcku.com.youchebutler.fragment.shopcar.MyShopCarFragment;

/** Job 13: the used-car cart, as the main screen's cart tab shows it, signed in as a seeded user. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    @Rule
    public Backend backend = new Backend();

    /** Sets a first car's price and pay terms below guidance, applies for that price, then clears the sold cars. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void cartSetsPriceAppliesAndClearsSoldCars() throws Exception {
        MyShopCarFragment cart = openCart();
        User.tap(cart.getActivity(), "请设置价格");
        Backend.waitFor(() -> cart.pricePopup != null);
        // What the sale type and pay type pickers return.
        cart.onActivityResult(122, Activity.RESULT_OK, new Intent().putExtra("options", "批盟"));
        cart.onActivityResult(148, Activity.RESULT_OK, new Intent().putExtra("options", "首付30%"));
        // The sale type filled in the guidance price; the user writes over it.
        User.seen(cart.salesPriceEdit).setText("85000");
        User.tap(cart.getActivity(), "确认");
        Backend.waitFor(() -> rowText(cart).contains("85000"));
        assertEquals("批盟/85000(低于定价)", rowText(cart));
        assertEquals("首付30%", row(cart).subtitleView.getText().toString());

        User.seen(row(cart).checkBox).performClick();
        User.tap(cart.getActivity(), "申请价格");
        User.tap(cart.getActivity(), "确定");
        User.type(cart.getActivity(), "请输入申请原因", "老客户议价");
        User.tap(cart.getActivity(), "确定");
        Backend.waitFor(() -> rowText(cart).endsWith("(待审核)"));
        assertEquals("批盟/85000(待审核)", rowText(cart));

        User.tap(cart.getActivity(), "全部移除");
        User.tap(cart.getActivity(), "确定");
        Backend.waitFor(() -> cart.recyclerView.getAdapter().getItemCount() == 2);
        assertEquals(2, cart.recyclerView.getAdapter().getItemCount());
    }

    /** A car priced ¥92000 on its cart entry (the car lists 86000) is ordered at that price for a dealer, and the order shows it. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void cartCarIsOrderedAtThePriceSetOnIt() throws Exception {
        MyShopCarFragment cart = openCart();
        MainActivity main = (MainActivity) cart.getActivity();
        User.tap(main, "请设置价格");
        Backend.waitFor(() -> cart.pricePopup != null);
        cart.onActivityResult(122, Activity.RESULT_OK, new Intent().putExtra("options", "批售"));
        cart.onActivityResult(148, Activity.RESULT_OK, new Intent().putExtra("options", "全款"));
        User.seen(cart.salesPriceEdit).setText("92000");
        User.tap(main, "确认");
        Backend.waitFor(() -> rowText(cart).contains("92000"));
        User.seen(row(cart).checkBox).performClick();
        User.tap(main, "立即下单");
        Backend.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);

        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("92000.00", confirm.fullPayInput.getText().toString());
        assertEquals("已支付   ¥0.00 / 还需支付¥92000.00", ((TextView) confirm.findViewById(R.id.tv_already_paid)).getText().toString());
        User.tap(confirm, "选择商家");
        // What the dealer chooser returns.
        confirm.onActivityResult(124, Activity.RESULT_OK, new Intent().putExtra("BUSINESS_NAME", "南山诚信车行-黄经理")
                .putExtra("BUSINESS_ID", "701").putExtra("MEMBER_ID", "9"));
        Backend.waitFor(() -> confirm.balanceText.getText().toString().contains("120000"));
        User.tap(confirm, "提交订单");
        Backend.waitFor(confirm::isFinishing);

        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> order.carCountText.getText().length() > 0);
        assertTrue(order.orderTotalText.getText().toString().contains("¥ 92000.00"));
        User.row(order.recyclerView, 0);
        JsonObject kept = backend.server.find("orders", "order_id", order.getIntent().getStringExtra("order_id"));
        assertEquals("92000.00", kept.get("order_total_amount").getAsString());
        assertEquals(0, backend.server.list("carts").stream()
                .filter(c -> "1001".equals(c.get("uid").getAsString()) && "501".equals(c.get("car_id").getAsString())).count());
    }

    /** The cart tab's 新车 page lists the new cars in the cart, 清空 takes out the ones off sale, and 全选 checks the rest. */
    @Test
    public void newCarPageClearsTheCarsOffSale() throws Exception {
        MyShopCarFragment cart = openCart();
        User.tap(cart.getActivity(), "新车");
        slideIn(main(cart).allShoppingCarFragment.viewPager);
        Backend.waitFor(() -> main(cart).allShoppingCarFragment.newCarShoppingFragment.shoppingcaradapter.invalidCars.size() > 0);
        User.tap(cart.getActivity(), "清空");
        Backend.waitFor(() -> main(cart).allShoppingCarFragment.newCarShoppingFragment.shoppingcaradapter.invalidCars.isEmpty());
        assertEquals(1, main(cart).allShoppingCarFragment.newCarShoppingFragment.shoppingcaradapter.getItemCount());
        assertEquals(1, backend.server.list("new_car_carts").stream().filter(c -> "1001".equals(c.get("uid").getAsString())).count());
        User.seen(main(cart).allShoppingCarFragment.newCarShoppingFragment.select_all_imgv).performClick();
        assertEquals("全选(1)", main(cart).allShoppingCarFragment.newCarShoppingFragment.select_all_tv.getText().toString());
    }

    /** Signs in, starts the main screen and taps its 购物车 tab until the cart lists its cars. */
    private MyShopCarFragment openCart() throws Exception {
        backend.signIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        User.tap(main, "购物车");
        Backend.waitFor(() -> main.myShopCarFragment != null && main.myShopCarFragment.recyclerView.findViewHolderForAdapterPosition(0) != null);
        return main.myShopCarFragment;
    }

    /** Lets the pager's page slide in, frame by frame, as the screen draws it. */
    private static void slideIn(ViewPager pager) {
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
    }

    private static MainActivity main(MyShopCarFragment cart) {
        return (MainActivity) cart.getActivity();
    }

    private static MyShopCarAdapter.MySwipeMenuHolder row(MyShopCarFragment cart) {
        return (MyShopCarAdapter.MySwipeMenuHolder) cart.recyclerView.findViewHolderForAdapterPosition(0);
    }

    private static String rowText(MyShopCarFragment cart) {
        MyShopCarAdapter.MySwipeMenuHolder row = row(cart);
        return row == null ? "" : row.dealerView.getText().toString();
    }
}
