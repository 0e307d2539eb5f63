package www.youcku.com.youchebutler.activity.carsource;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import unnamed.AppUtils;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.AfterSaleRegistrationApplyActivity;
import www.youcku.com.youchebutler.adapter.SearchFellowUpPersonAdapter;
import www.youcku.com.youchebutler.activity.mine.CityCarActivity;
import www.youcku.com.youchebutler.fragment.shopcar.NewCarShoppingFragment;

/**
 * The car source screens (jobs 8-18), started as their callers start them, against the back
 * end's stand-in, signed in as a seeded user.
 */
@RunWith(RobolectricTestRunner.class)
public class CarSourceTest {
    @Rule
    public Backend backend = new Backend();

    /** Job 8: a brand row of the car source list opens the car list filtered to that brand. */
    @Test
    public void carListShowsTheBrandsCars() throws Exception {
        backend.signIn("1001");
        JSONObject filter = new JSONObject(AppUtils.buildAllFilterJson());
        filter.put("brand", "大众");
        Intent intent = new Intent().putExtra("carAge", "0-all").putExtra("carMileage", "0-all")
                .putExtra("allSelectMap", new HashMap<String, String>()).putExtra("carType", "大众")
                .putExtra("brand", "大众").putExtra("all_select", filter.toString()).putExtra("fromPage", "from_car_source");
        CarListActivity screen = Robolectric.buildActivity(CarListActivity.class, intent).setup().get();
        Backend.waitFor(() -> screen.carAdapter != null);

        assertEquals("为您找到了2辆车", ShadowToast.getTextOfLatestToast());
        assertEquals(2, screen.carAdapter.getItemCount());
    }

    /** Job 9: the detail page of a car on sale shows its sale status, and its cart button adds it to the cart. */
    @Test
    public void carDetailAddsTheCarToTheCart() throws Exception {
        backend.signIn("1001");
        CarDetailActivity screen = Robolectric.buildActivity(CarDetailActivity.class,
                new Intent().putExtra("car_id", "505").putExtra("yck_id", "CY505")).setup().get();
        Backend.waitFor(() -> screen.delegateAdapter != null && screen.salesStatusText.getText().toString().contains("("));

        assertEquals("销售状态(可售)", screen.salesStatusText.getText().toString());
        assertEquals(7, screen.adapterList.size());
        screen.cartButton.performClick();
        Backend.waitFor(() -> "成功添加购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("成功添加购物车", ShadowToast.getTextOfLatestToast());
        assertEquals(1, screen.cartStatus);
        assertEquals(1, backend.server.list("carts").stream()
                .filter(c -> "1001".equals(c.get("uid").getAsString()) && "505".equals(c.get("car_id").getAsString())).count());
    }

    /** Job 13: the cart's chosen car, ordered for a dealer, becomes an order and leaves the cart. */
    @Test
    public void confirmOrderMakesTheOrder() throws Exception {
        backend.signIn("1001");
        // The price and pay option the cart's price popup sets on the entry.
        BackendServer.Req setPrice = new BackendServer.Req();
        setPrice.params.putAll(java.util.Map.of("uid", "1001", "car_id", "501", "price", "86000", "add_type", "3", "pay_type", "4"));
        backend.server.routes.get("WarehouseAPI/set_sales_price").handle(setPrice);
        BackendServer.Req cartChoice = new BackendServer.Req();
        cartChoice.params.put("uid", "1001");
        cartChoice.params.put("car_ids", "[\"501\"]");
        String data = backend.server.gson.toJson(backend.server.routes.get("WarehouseAPI/get_order_car_info").handle(cartChoice));
        ConfirmOrderActivity screen = Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent().putExtra("data", data).putExtra("city", "深圳市")).setup().get();
        assertEquals("86000.00", screen.fullPayInput.getText().toString());

        screen.onActivityResult(124, Activity.RESULT_OK, new Intent().putExtra("BUSINESS_NAME", "南山诚信车行")
                .putExtra("BUSINESS_ID", "701").putExtra("MEMBER_ID", "9"));
        Backend.waitFor(() -> screen.balanceText.getText().toString().contains("120000"));
        screen.submitButton.performClick();
        Backend.waitFor(() -> screen.isFinishing());

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("www.youcku.com.youchebutler.activity.mine.OrderDetailActivity", next.getComponent().getClassName());
        JsonObject order = backend.server.find("orders", "order_id", next.getStringExtra("order_id"));
        assertEquals("86000.00", order.get("order_total_amount").getAsString());
        assertEquals(0, backend.server.list("carts").stream()
                .filter(c -> "1001".equals(c.get("uid").getAsString()) && "501".equals(c.get("car_id").getAsString())).count());
    }

    /** Job 16: the sale status screen's violations entry shows what is left to handle, and a new query updates its time. */
    @Test
    public void breakRulesShowsAndRequeries() throws Exception {
        backend.signIn("1001");
        BreakRulesActivity screen = Robolectric.buildActivity(BreakRulesActivity.class, new Intent().putExtra("plateNumber", "京N8B217")
                .putExtra("violation_status", "1").putExtra("violation_status_msg", "有违章").putExtra("car_id", "504")).setup().get();
        Backend.waitFor(() -> screen.recordList.getAdapter() != null);

        assertEquals("2", screen.countText.getText().toString());
        assertEquals("350", screen.moneyText.getText().toString());
        assertEquals(2, screen.recordList.getAdapter().getItemCount());
        assertEquals("更新时间:暂无", screen.queryTimeText.getText().toString());
        screen.updateButton.performClick();
        Backend.waitFor(() -> !screen.queryTimeText.getText().toString().endsWith("暂无"));
        assertEquals("更新时间:" + backend.server.find("cars", "car_id", "504").get("violation_query_time").getAsString(),
                screen.queryTimeText.getText().toString());
    }

    /** Job 17: the car list's statistics button opens the statistics of the listed cars. */
    @Test
    public void statisticsOfTheCarList() throws Exception {
        backend.signIn("1001");
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit()
                .putBoolean("is_show_statistics", true).commit();
        JSONObject filter = new JSONObject(AppUtils.buildAllFilterJson());
        filter.put("province_id", new org.json.JSONArray().put("440000"));
        CarListActivity list = Robolectric.buildActivity(CarListActivity.class, new Intent().putExtra("all_select", filter.toString())
                .putExtra("allSelectMap", new HashMap<String, String>())).setup().get();
        Backend.waitFor(() -> list.carAdapter != null);
        list.statisticsButton.performClick();
        Backend.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);

        DataStatisticsActivity screen = Robolectric.buildActivity(DataStatisticsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("1个筛选条件，4辆车，以下是统计详情", screen.binding.txtBill.getText().toString());
    }

    /** Job 15: a sold car's sale status shows it sold, with its unhandled violations and its mortgaged certificate. */
    @Test
    public void saleStatusOfASoldCar() throws Exception {
        backend.signIn("1001");
        SaleStatusActivity screen = Robolectric.buildActivity(SaleStatusActivity.class, new Intent().putExtra("car_id", "504")).setup().get();
        Backend.waitFor(() -> screen.soldDesc.getText().length() > 0);

        assertEquals("已售", screen.soldDesc.getText().toString());
        assertEquals("2条未处理", screen.violationStatus.getText().toString());
        // The mortgaged certificate's row tells who releases it.
        www.youcku.com.youchebutler.User.tap(screen, "抵押中");
        www.youcku.com.youchebutler.User.tap(screen, "我知道了");
    }

    /** Job 18: the detail page's in/out entry lists the car's warehouse records; the transfer standard shows what blocks a transfer. */
    @Test
    public void inOutRecordsAndTransferStandard() throws Exception {
        backend.signIn("1001");
        InOutRecordInfoActivity records = Robolectric.buildActivity(InOutRecordInfoActivity.class, new Intent().putExtra("car_id", "503")).setup().get();
        Backend.waitFor(() -> records.recyclerView.getAdapter() != null);
        assertEquals("17.20万元", records.priceText.getText().toString());
        assertEquals(3, records.recyclerView.getAdapter().getItemCount());

        TransferStandardActivity transfer = Robolectric.buildActivity(TransferStandardActivity.class, new Intent().putExtra("car_id", "504")).setup().get();
        Backend.waitFor(() -> transfer.binding.textView4.getText().toString().contains("条"));
        assertEquals("抵押中", transfer.binding.textView3.getText().toString());
        assertEquals("2条未处理", transfer.binding.textView4.getText().toString());
    }

    /** Job 14: a pre-sale car type search lists the matching types, and a type's detail page shows it. */
    @Test
    public void preSaleCarTypeSearchAndDetail() throws Exception {
        backend.signIn("1001");
        PreSaleCarTypeSearchActivity search = Robolectric.buildActivity(PreSaleCarTypeSearchActivity.class).setup().get();
        search.requestSearch("大众");
        Backend.waitFor(() -> search.adapter != null);
        assertEquals(2, search.adapter.getItemCount());

        PreSaleCarTypeDetailActivity detail = Robolectric.buildActivity(PreSaleCarTypeDetailActivity.class,
                new Intent().putExtra("info_id", "41")).setup().get();
        Backend.waitFor(() -> detail.carConfig != null);
        assertEquals("大众 朗逸 2019款 1.5L 自动舒适版", detail.carConfig.getType_name());
    }

    /** Job 12: the car list's share button lists the cars; sharing a chosen one gets its page's address. */
    @Test
    public void shareChosenCars() throws Exception {
        backend.signIn("1001");
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, new Intent()
                .putExtra("all_select", AppUtils.buildAllFilterJson()).putExtra("order", "date")).setup().get();
        Backend.waitFor(() -> screen.shareAdapter != null);
        screen.shareAdapter.listener.onCheckChanged(0, true);
        screen.tvShare.performClick();
        Backend.waitFor(() -> screen.shareUrl != null);

        JsonObject share = backend.server.list("shares").get(0);
        assertEquals(screen.shareUrl, backend.server.server.getAddress().toString().replace("/", "http://") + "/share/" + share.get("id").getAsString());
        assertEquals(1, share.getAsJsonArray("car_ids").size());
    }

    /** Job 8: the city cars page, with the city settled today, lists the cars for sale there. */
    @Test
    public void cityCarsListed() throws Exception {
        backend.signIn("1001");
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit()
                .putString("city_car_location", "深圳市").putLong("city_car_location_time", System.currentTimeMillis()).commit();
        CityCarActivity screen = Robolectric.buildActivity(CityCarActivity.class).setup().get();
        Backend.waitFor(() -> screen.adapter.getItemCount() > 0);

        assertEquals(2, screen.adapter.getItemCount());
        assertEquals("为您找到了2辆车", ShadowToast.getTextOfLatestToast());
    }

    /** Job 13: the new-car cart's clear button takes the cars off sale out of the cart. */
    @Test
    public void newCarCartInvalidCarsCleared() throws Exception {
        backend.signIn("1001");
        NewCarShoppingFragment cart = NewCarShoppingFragment.newInstance();
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cart).commitNow();
        cart.lazyLoadData();
        Backend.waitFor(() -> cart.shoppingcaradapter.invalidCars.size() > 0);
        assertEquals(1, cart.shoppingcaradapter.invalidCars.size());

        android.view.View clear = new android.view.View(host);
        clear.setId(R.id.clear_button);
        cart.shoppingcaradapter.listener.onItemClick(clear, 1, null);
        Backend.waitFor(() -> cart.shoppingcaradapter.invalidCars.isEmpty());
        assertEquals(0, cart.shoppingcaradapter.invalidCars.size());
        assertEquals(1, backend.server.list("new_car_carts").stream().filter(c -> "1001".equals(c.get("uid").getAsString())).count());
    }

    /** Job 15: an order's paid car under a signed contract gets an after-sale registration application from the order's 更多 menu, kept with its receiver. */
    @Test
    public void afterSaleRegistrationApplied() throws Exception {
        backend.signIn("1002");
        www.youcku.com.youchebutler.activity.mine.MyOrderActivity orders = Robolectric.buildActivity(
                www.youcku.com.youchebutler.activity.mine.MyOrderActivity.class).setup().get();
        Backend.waitFor(() -> orders.firstOrderFragment.adapter != null);
        // The user scrolls the order down to its car's 更多.
        orders.firstOrderFragment.recyclerView.scrollBy(0, 300);
        www.youcku.com.youchebutler.User.tap(orders, "更多");
        www.youcku.com.youchebutler.User.tap(orders, "售后登记申请");
        AfterSaleRegistrationApplyActivity screen = Robolectric.buildActivity(AfterSaleRegistrationApplyActivity.class,
                shadowOf(orders).getNextStartedActivityForResult().intent).setup().get();
        Backend.waitFor(() -> screen.binding.textJ.getText().length() > 0);
        assertEquals("可申请", screen.binding.textJ.getText().toString());

        // The user scrolls down to the receiver's fields, then to the button under the form.
        screen.binding.dragScrollView.scrollTo(0, screen.binding.thirdEdit.getTop());
        www.youcku.com.youchebutler.User.type(screen, "收件人", "李娜");
        www.youcku.com.youchebutler.User.type(screen, "手机号", "13900139000");
        www.youcku.com.youchebutler.User.type(screen, "收件地址", "杭州市西湖区文三路100号");
        screen.binding.dragScrollView.scrollTo(0, screen.binding.rowLayout7.getBottom());
        www.youcku.com.youchebutler.User.tap(screen, "申请");
        Backend.waitFor(screen::isFinishing);
        JsonObject kept = backend.server.find("registrations", "car_order_id", "603-503");
        assertEquals("杭州市西湖区文三路100号", kept.get("receiver_address").getAsString());
        assertEquals("1", kept.get("card_status").getAsString());
    }

    /** Job 8: a brand row of the new car source opens the brand's new cars in stock, the ones in the cart marked. */
    @Test
    public void inGarageNewCarsOfABrand() throws Exception {
        backend.signIn("1001");
        InGarageCarSourceListActivity screen = Robolectric.buildActivity(InGarageCarSourceListActivity.class,
                new Intent().putExtra("brand", "比亚迪")).setup().get();
        Backend.waitFor(() -> screen.carAdapter != null);

        assertEquals(1, screen.carAdapter.getItemCount());
        assertEquals(1, screen.carAdapter.cars.get(0).is_shopping_cart);
    }

    /** Job 15: the detail page's registration entries show the certificate's location log and the mortgage release. */
    @Test
    public void registrationLogAndMortgage() throws Exception {
        backend.signIn("1001");
        SaleRegisterAddressActivity log = Robolectric.buildActivity(SaleRegisterAddressActivity.class,
                new Intent().putExtra("car_id", "503").putExtra("type", "已登记")).setup().get();
        Backend.waitFor(() -> log.adapter != null);
        assertEquals(2, log.adapter.getItemCount());

        SaleRegisterTypeActivity mortgage = Robolectric.buildActivity(SaleRegisterTypeActivity.class, new Intent().putExtra("car_id", "504")).setup().get();
        Backend.waitFor(() -> mortgage.statusText.getText().length() > 0);
        assertEquals("等待财务付款给供应商", mortgage.statusText.getText().toString());
    }

    /** Job 18: the second follow-up person search lists the matching colleagues; choosing one returns them. */
    @Test
    public void followUpPersonChosen() throws Exception {
        backend.signIn("1001");
        SearchFollowUpPersonActivity screen = Robolectric.buildActivity(SearchFollowUpPersonActivity.class).setup().get();
        screen.requestList("李");
        Backend.waitFor(() -> screen.adapter != null);
        assertEquals(1, screen.adapter.getItemCount());

        SearchFellowUpPersonAdapter.ViewHolder row = screen.adapter.createViewHolder(screen.recyclerView, 0);
        screen.adapter.bindViewHolder(row, 0);
        row.itemView.performClick();
        assertEquals("1002", shadowOf(screen).getResultIntent().getStringExtra("second_curator_id"));
    }
}
