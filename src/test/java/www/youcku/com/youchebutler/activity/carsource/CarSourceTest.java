package www.youcku.com.youchebutler.activity.carsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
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
import www.youcku.com.youchebutler.User;
import www.youcku.com.youchebutler.activity.mine.AfterSaleRegistrationApplyActivity;
import www.youcku.com.youchebutler.activity.mine.CityCarActivity;
import www.youcku.com.youchebutler.fragment.carsource.CarSourceFragment;
import www.youcku.com.youchebutler.fragment.carsource.CarSourceItemFragment;
import www.youcku.com.youchebutler.fragment.shopcar.NewCarShoppingFragment;

/**
 * The car source screens (jobs 8-18), started as their callers start them, against the back
 * end's stand-in, signed in as a seeded user.
 */
@RunWith(RobolectricTestRunner.class)
public class CarSourceTest {
    @Rule
    public Backend backend = new Backend();

    @After
    public void forgetActivities() {
        activities.clear();
    }

    /**
     * Job 8: the 二手车 tab lists the brands; a brand row opens the list of its cars, and a car
     * row opens the car's detail page.
     */
    @Test
    public void brandRowListsItsCarsAndACarRowOpensTheCar() throws Exception {
        backend.signIn("1001");
        FragmentActivity host = usedCars();
        CarSourceFragment carSource = (CarSourceFragment) host.getSupportFragmentManager().getFragments().get(0);
        Backend.waitFor(() -> carSource.usedCarFragment.stockFragment.recyclerView.getAdapter() != null);
        settle();
        scrollTo(host, carSource.usedCarFragment.stockFragment.recyclerView, "大众");
        User.tap(host, "大众");

        CarListActivity list = Robolectric.buildActivity(CarListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> list.carAdapter != null);
        assertEquals("为您找到了2辆车", ShadowToast.getTextOfLatestToast());
        settle();
        // The sale status choices drop down over the list, which keeps its room.
        User.tap(list, "销售状态");
        User.seen(list.carListView);
        User.tap(list, "可售");
        Backend.waitFor(() -> "可售".equals(list.salesStatusText.getText().toString()));
        settle();
        User.row(list.carListView, 0);
        User.tap(list, "[深圳市]大众 帕萨特 2019款 330TSI 精英版");
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CarDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("505", next.getStringExtra("car_id"));
    }

    /**
     * Job 8: the 二手车 tab opened offline still opens 最近7日; back online, its retry lists the
     * brands and a brand row opens its cars.
     */
    @Test
    public void usedCarTabOpenedOfflineRetriesAndOpensItsLists() throws Exception {
        backend.signIn("1001");
        android.net.ConnectivityManager net = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        FragmentActivity host = usedCars();
        settle();
        User.tap(host, "最近7日");
        assertEquals(CarListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        shadowOf(net).setActiveNetworkInfo(online);
        CarSourceFragment carSource = (CarSourceFragment) host.getSupportFragmentManager().getFragments().get(0);
        User.seen(carSource.usedCarFragment.stockFragment.loadingLayout).performClick();
        Backend.waitFor(() -> carSource.usedCarFragment.stockFragment.recyclerView.getAdapter() != null);
        settle();
        scrollTo(host, carSource.usedCarFragment.stockFragment.recyclerView, "大众");
        User.tap(host, "大众");
        assertEquals("大众", shadowOf(host).getNextStartedActivity().getStringExtra("brand"));
    }

    /** Job 8: the car list's filter screen counts the cars a choice leaves and hands the choice back. */
    @Test
    public void filterScreenCountsAndReturnsTheChoice() throws Exception {
        backend.signIn("1001");
        CarListActivity list = carList();
        settle();
        User.tap(list, "筛选");

        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> shows(screen, "查看5辆车"));
        settle();
        scrollTo(screen, screen.recyclerView, "国五");
        User.tap(screen, "国五");
        Backend.waitFor(() -> shows(screen, "查看1辆车"));
        User.tap(screen, "查看1辆车");
        assertEquals(106, shadowOf(screen).getResultCode());
        assertEquals("[\"国五\"]", new JSONObject(shadowOf(screen).getResultIntent().getStringExtra("all_select"))
                .getJSONArray("environmental_standards").toString());
    }

    /** Job 8: the car list pulled down from its first car, whose row takes the touch, loads again. */
    @Test
    public void carListPulledDownOverACarRefreshes() throws Exception {
        backend.signIn("1001");
        CarListActivity list = carList();
        settle();
        float y = User.row(list.carListView, 0).getBottom() / 2f;
        ShadowToast.reset();
        User.pullDown(list.carListView, y, 300);
        Backend.waitWithClock(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("为您找到了5辆车", ShadowToast.getTextOfLatestToast());
    }

    /** Job 8: a region chosen as the 二手车 tab's or the car list's place, with no 省 in its name, filters the cars by its province. */
    @Test
    public void usedCarsFilteredByARegionChosenAsTheirPlace() throws Exception {
        backend.signIn("1001");
        FragmentActivity host = usedCars();
        CarSourceItemFragment stock = ((CarSourceFragment) host.getSupportFragmentManager().getFragments().get(0)).usedCarFragment.stockFragment;
        Backend.waitFor(() -> stock.recyclerView.getAdapter() != null);
        HashMap<String, String> place = new HashMap<>();
        place.put("广西", "450000");
        stock.handleSelectResult(new Intent().putExtra("carAddressSelect", place));
        JSONObject filter = new JSONObject(stock.filterJson);
        assertEquals("[\"450000\"]", filter.getJSONArray("province_id").toString());
        assertEquals("[\"all\"]", filter.getJSONArray("city_id").toString());

        // Chosen in the car list's filter screen, it counts as a province there, in the car list and in the screen opened again.
        backend.server.array("provinces").add(JsonParser.parseString("{id:'450000',name:'广西',letter:'G'}"));
        CarListActivity list = carList();
        User.tap(list, "筛选");
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> shows(screen, "查看5辆车"));
        User.tap(screen, "全国");
        ChoseAddressActivity picker = Robolectric.buildActivity(ChoseAddressActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> shows(picker, "广西 0辆"));
        User.tap(picker, "广西 0辆");
        User.tap(picker, "确定");
        assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra("SELECT_TYPE", 0));
        screen.onActivityResult(102, 102, shadowOf(picker).getResultIntent());
        assertEquals("[\"450000\"]", screen.requestParams.get("province_id").toString());
        screen.findViewById(R.id.car_index_confirm).performClick();
        list.onActivityResult(106, 106, shadowOf(screen).getResultIntent());
        assertEquals("[\"450000\"]", new JSONObject(list.allSelect).getJSONArray("province_id").toString());
        Backend.waitWithClock(() -> list.screenButton.hasOnClickListeners());
        User.tap(list, "筛选");
        ScreenActivity again = Robolectric.buildActivity(ScreenActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> shows(again, "广西"));
        assertEquals("province_id#450000", again.provinceMap.get("广西"));
    }

    /**
     * Job 9: the detail page of a car on sale shows its sale status, its cart button adds it to
     * the cart, 库管 calls the warehouse's keeper, and its report section leads to the full
     * inspection report (job 11).
     */
    @Test
    public void carDetailAddsTheCarToTheCart() throws Exception {
        backend.signIn("1001");
        CarDetailActivity screen = Robolectric.buildActivity(CarDetailActivity.class,
                new Intent().putExtra("car_id", "505").putExtra("yck_id", "CY505")).setup().get();
        Backend.waitFor(() -> screen.delegateAdapter != null && screen.salesStatusText.getText().toString().contains("("));

        User.seen(screen.salesStatusText);
        assertEquals("销售状态(可售)", screen.salesStatusText.getText().toString());
        User.seen(screen.cartButton).performClick();
        Backend.waitFor(() -> "成功添加购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, screen.cartStatus);
        // The cart badge shows the new count.
        assertEquals("1", User.seen(screen.shoppingCountText).getText().toString());
        assertEquals(1, backend.server.list("carts").stream()
                .filter(c -> "1001".equals(c.get("uid").getAsString()) && "505".equals(c.get("car_id").getAsString())).count());

        // 库管 calls the keeper of the car's warehouse.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        User.tap(screen, "库管");
        User.tap(screen, "呼叫");
        assertEquals("tel:138 001 38000", shadowOf(screen).getNextStartedActivity().getData().toString());

        settle();
        scrollTo(screen, screen.recyclerView, "查看完整检测报告>");
        User.tap(screen, "查看完整检测报告>");
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReportDetailNewActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("505", report.getStringExtra("car_id"));
    }

    /** Job 9: a car of an auction package opens its detail page as the package's car list opens it; its back arrow leaves it. */
    @Test
    public void packageCarOpensItsDetail() throws Exception {
        backend.signIn("1001");
        PackingCarDetailActivity screen = Robolectric.buildActivity(PackingCarDetailActivity.class,
                new Intent().putExtra("car_id", "907").putExtra("isShowBottom", false)).setup().get();
        activities.add(screen);
        Backend.waitFor(() -> shows(screen, "大众 捷达 2013款 1.6L 手动时尚型"));
        settle();

        assertTrue(shows(screen, "12.3万公里"));
        User.tap(screen, "返回");
        assertTrue(screen.isFinishing());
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
        www.youcku.com.youchebutler.User.tap(screen, "提交订单");
        Backend.waitFor(() -> screen.isFinishing());

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("www.youcku.com.youchebutler.activity.mine.OrderDetailActivity", next.getComponent().getClassName());
        JsonObject order = backend.server.find("orders", "order_id", next.getStringExtra("order_id"));
        assertEquals("86000.00", order.get("order_total_amount").getAsString());
        assertEquals(0, backend.server.list("carts").stream()
                .filter(c -> "1001".equals(c.get("uid").getAsString()) && "501".equals(c.get("car_id").getAsString())).count());
    }

    /** Job 13: with deposit, pick-up fee and balance, a changed deposit recomputes the balance. */
    @Test
    public void confirmOrderRecomputesTheBalance() throws Exception {
        backend.signIn("1001");
        String data = "{\"status\":200,\"pay_type_edition\":\"0\",\"data\":{\"num_price\":\"100000.00\",\"total_ownership_transfer_deposit\":\"0\","
                + "\"car_info\":[{\"id\":\"501\",\"money\":100000,\"pay_type\":\"1\",\"pay_type_name\":\"定金+提车款+尾款\","
                + "\"first_pay\":\"20000.00\",\"second_pay\":\"30000.00\",\"last_pay\":\"50000.00\"}]}}";
        ConfirmOrderActivity screen = Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent().putExtra("data", data).putExtra("city", "深圳市")).setup().get();
        assertEquals("50000.00", screen.balancePayInput.getText().toString());

        screen.firstPayInput.setText("30000");
        assertEquals("40000", screen.balancePayInput.getText().toString());
    }

    /** Job 16: the violations screen shows what is left to handle; 更新 queries again and 已处理 lists the handled ones. */
    @Test
    public void breakRulesShowsAndRequeries() throws Exception {
        backend.signIn("1001");
        BreakRulesActivity screen = Robolectric.buildActivity(BreakRulesActivity.class, new Intent().putExtra("plateNumber", "京N8B217")
                .putExtra("violation_status", "1").putExtra("violation_status_msg", "有违章").putExtra("car_id", "504")).setup().get();
        Backend.waitFor(() -> screen.recordList.getAdapter() != null);
        settle();

        assertEquals("2", screen.countText.getText().toString());
        assertEquals("350", screen.moneyText.getText().toString());
        User.row(screen.recordList, 1);
        assertEquals("更新时间:暂无", screen.queryTimeText.getText().toString());
        User.tap(screen, "更新");
        Backend.waitFor(() -> !screen.queryTimeText.getText().toString().endsWith("暂无"));
        assertEquals("更新时间:" + backend.server.find("cars", "car_id", "504").get("violation_query_time").getAsString(),
                screen.queryTimeText.getText().toString());

        User.tap(screen, "已处理");
        HandleBreakRulesActivity handled = Robolectric.buildActivity(HandleBreakRulesActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> shows(handled, "超速行驶未达20%"));
        assertTrue(shows(handled, "2023-11-11 09:05:00"));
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
        User.tap(list, "数据统计");
        Backend.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);

        DataStatisticsActivity screen = Robolectric.buildActivity(DataStatisticsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("1个筛选条件，4辆车，以下是统计详情", User.seen(screen.binding.txtBill).getText().toString());
    }

    /**
     * Job 17: the brand list's 最近7日 entry lists the cars put on sale in the last week; their
     * statistics name the filters by label, not by the raw key the list adds.
     */
    @Test
    public void lastWeeksCarsAndTheirStatistics() throws Exception {
        backend.signIn("1001");
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit()
                .putBoolean("is_show_statistics", true).commit();
        FragmentActivity host = usedCars();
        settle();
        User.tap(host, "最近7日");

        CarListActivity list = Robolectric.buildActivity(CarListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> list.carAdapter != null);
        assertEquals("为您找到了1辆车", ShadowToast.getTextOfLatestToast());
        User.tap(list, "数据统计");
        Backend.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        DataStatisticsActivity screen = Robolectric.buildActivity(DataStatisticsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(screen.binding.txtBill.getText().toString().contains("1辆车"));
        assertFalse(shows(screen, "up_7_day"));

        // The filter opened from that list counts the week's cars too.
        User.tap(list, "筛选");
        ScreenActivity filter = Robolectric.buildActivity(ScreenActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> shows(filter, "查看1辆车"));
        assertTrue(shows(filter, "查看1辆车"));
    }

    /** Job 15: a sold car's sale status shows it sold, with its unhandled violations (their reminder on opening them) and its mortgaged certificate. */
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
        // The violations open with where and by when they are handled.
        www.youcku.com.youchebutler.User.tap(screen, "2条未处理");
        BreakRulesActivity rules = Robolectric.buildActivity(BreakRulesActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        www.youcku.com.youchebutler.User.tap(rules, "我知道了");
    }

    /** Job 18: the detail page's 盘库信息 lists the car's warehouse records; the transfer standard shows what blocks a transfer. */
    @Test
    public void inOutRecordsAndTransferStandard() throws Exception {
        backend.signIn("1001");
        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class,
                new Intent().putExtra("car_id", "503").putExtra("yck_id", "CY503")).setup().get();
        Backend.waitFor(() -> detail.delegateAdapter != null);
        settle();
        User.tap(detail, "盘库信息");
        InOutRecordInfoActivity records = Robolectric.buildActivity(InOutRecordInfoActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> records.recyclerView.getAdapter() != null);
        settle();
        assertEquals("17.20万元", records.priceText.getText().toString());
        User.row(records.recyclerView, 2);
        assertTrue(shows(records, "试驾归还"));

        TransferStandardActivity transfer = Robolectric.buildActivity(TransferStandardActivity.class, new Intent().putExtra("car_id", "504")).setup().get();
        Backend.waitFor(() -> transfer.binding.textView4.getText().toString().contains("条"));
        settle();
        User.tap(transfer, "抵押中");
        User.tap(transfer, "我知道了");
        User.tap(transfer, "2条未处理");
        Intent next = shadowOf(transfer).getNextStartedActivity();
        assertEquals(BreakRulesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("504", next.getStringExtra("car_id"));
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

    /** Job 12: the share screen selects all listed cars and sharing them gets their page's address. */
    @Test
    public void shareChosenCars() throws Exception {
        backend.signIn("1001");
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, new Intent()
                .putExtra("all_select", AppUtils.buildAllFilterJson()).putExtra("order", "date")).setup().get();
        Backend.waitFor(() -> screen.shareAdapter != null);
        settle();
        User.tap(screen, "全选");
        User.tap(screen, "立即分享（5辆)");
        Backend.waitFor(() -> screen.shareUrl != null);

        JsonObject share = backend.server.list("shares").get(0);
        assertEquals(screen.shareUrl, backend.server.server.getAddress().toString().replace("/", "http://") + "/share/" + share.get("id").getAsString());
        assertEquals(5, share.getAsJsonArray("car_ids").size());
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
        settle();
        User.row(screen.recyclerView, 1);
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

    /** A new car in the user's cart shows the in-cart icon; a tap takes it out and shows the not-in-cart icon. */
    @Test
    public void inGarageCartIconShowsWhetherTheCarIsInTheCart() throws Exception {
        backend.signIn("1001");
        InGarageCarSourceListActivity screen = Robolectric.buildActivity(InGarageCarSourceListActivity.class,
                new Intent().putExtra("brand", "比亚迪")).setup().get();
        Backend.waitFor(() -> screen.carAdapter != null);
        ImageView cart = User.row(screen.carListView, 0).findViewById(R.id.new_car_item_shopping_cart_img);
        assertEquals(R.mipmap.ic_car_source_car_in_car, shadowOf(cart.getDrawable()).getCreatedFromResId());

        User.seen(cart).performClick();
        Backend.waitFor(() -> screen.carAdapter.cars.get(0).is_shopping_cart == 2);
        settle();
        cart = User.row(screen.carListView, 0).findViewById(R.id.new_car_item_shopping_cart_img);
        assertEquals(R.mipmap.ic_car_source_car_not_in_car, shadowOf(cart.getDrawable()).getCreatedFromResId());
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

    /** Job 18: a second follow-up person search shows its own rows, and the row tapped is the person returned. */
    @Test
    public void followUpPersonChosen() throws Exception {
        backend.signIn("1001");
        SearchFollowUpPersonActivity screen = Robolectric.buildActivity(SearchFollowUpPersonActivity.class).setup().get();
        // The keyboard's search key runs requestList with the typed text (its handler first hides
        // the keyboard through the window's focus, which the test host's window doesn't report).
        screen.requestList(User.type(screen, "请输入次跟进人姓名/手机号", "zhang").getText().toString());
        Backend.waitFor(() -> shows(screen, "张伟-销售经理-13800138000"));
        screen.searchInput.getText().clear();
        screen.requestList(User.type(screen, "请输入次跟进人姓名/手机号", "李").getText().toString());
        Backend.waitFor(() -> shows(screen, "李娜-库管-13900139000"));
        settle();

        User.tap(screen, "李娜-库管-13900139000");
        assertEquals("1002", shadowOf(screen).getResultIntent().getStringExtra("second_curator_id"));
    }

    /** Lets the screens lay out and draw what changed, as the next frames do (scrolls run as they draw). */
    public static void settle() {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            for (Activity activity : activities) {
                View decor = activity.getWindow().getDecorView();
                if (decor.getWidth() > 0 && decor.getHeight() > 0) {
                    decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
                }
            }
        }
    }

    /** A host showing the car source screen with its 二手车 tab tapped, as MainActivity's 车源 tab shows it. */
    private static FragmentActivity usedCars() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activities.add(host);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CarSourceFragment.newInstance()).commitNow();
        settle();
        User.tap(host, "二手车");
        return host;
    }

    /** The car list of every car in the country, as the 二手车 tab opens it, once its cars are listed. */
    private static CarListActivity carList() throws InterruptedException {
        CarListActivity list = Robolectric.buildActivity(CarListActivity.class, new Intent()
                .putExtra("all_select", AppUtils.buildAllFilterJson()).putExtra("allSelectMap", new HashMap<String, String>())).setup().get();
        Backend.waitFor(() -> list.carAdapter != null);
        return list;
    }

    /** The activities whose frames settle draws. */
    public static final List<Activity> activities = new ArrayList<>();

    /** Scrolls the list down, as a user swipes, until the word shows inside the screen. */
    public static void scrollTo(Activity activity, RecyclerView list, String word) {
        for (int i = 0; i < 1000 && !onScreen(activity.getWindow().getDecorView(), word) && list.canScrollVertically(1); i++) {
            list.scrollBy(0, Math.max(1, list.getHeight() / 2));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        settle();
    }

    public static boolean onScreen(View view, String word) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && word.equals(((TextView) view).getText().toString())) {
            return view.getGlobalVisibleRect(new Rect());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (onScreen(((ViewGroup) view).getChildAt(i), word)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the activity shows a view reading the word. */
    public static boolean shows(Activity activity, String word) {
        return shows(activity.getWindow().getDecorView(), word);
    }

    public static boolean shows(View view, String word) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && word.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), word)) {
                    return true;
                }
            }
        }
        return false;
    }

}
