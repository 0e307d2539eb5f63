/*
 * Confirms and submits an order for a list of new cars handed in through start(). The cars are
 * shown in an adapter. Picking a business comes back through onActivityResult, which stores the
 * business id, name and member id and then loads that business's balance. onBalanceLoaded stores
 * the balance and enables the submit button. Submitting checks prices, the business, the balance
 * and the total, then posts the order. onOrderSubmitted then broadcasts a refresh event and opens
 * the order detail. businessId and balance start empty; they gate the button state and the submit
 * checks.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import unnamed.BigDecimalUtils;
import unnamed.DialogHelper;
import unnamed.GsonUtils;
import unnamed.NewCarEditOrderPresenter;
import unnamed.NewCarEditOrderView;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.newcar.NewCarOrderDetailActivity;
import www.youcku.com.youchebutler.adapter.NewCarOrderEditAdapter;
import www.youcku.com.youchebutler.bean.HttpResponse;
import www.youcku.com.youchebutler.bean.NewCarOrderDetailBean;
import www.youcku.com.youchebutler.bean.OrderCar;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class NewCarEditOrderActivity extends MVPBaseActivity<NewCarEditOrderView, NewCarEditOrderPresenter> implements NewCarEditOrderView {

    /**
     * An empty string means no business has been picked yet; updateSubmitButton and onClick test
     * for emptiness.
     */
    public String businessId = ""; // 门店id
    public String memberId = ""; // 成员id
    public String businessName = ""; // 门店名
    // 商家余额
    public String balance = "";
    public TextView titleText;
    public RecyclerView recyclerView;
    public TextView submitButton;
    public ArrayList<NewCarOrderDetailBean> orders;
    public NewCarOrderEditAdapter adapter;
    public View backButton;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_car_edit_order);
        View decorView = getWindow().getDecorView();
        initViews(decorView);
        titleText.setText("确认订单");
        // The extra key must match the one written by start(). If it is missing, the screen keeps
        // only its title, with no list or adapter.
        orders = (ArrayList<NewCarOrderDetailBean>) getIntent().getSerializableExtra("NewCarOrderDetailBeanS");
        if (orders == null) {
            ToastUtils.show(getContext(), "缺少订单参数");
            return;
        }
        initRecyclerView();
        onDataReady();
    }

    public void onDataReady() {

    }

    /**
     * The button is enabled only after a business has been chosen and its balance has loaded.
     */
    public final void updateSubmitButton() {
        boolean enable = !TextUtils.isEmpty(balance) && !TextUtils.isEmpty(businessId);
        if (enable) {
            submitButton.setBackgroundColor(Color.parseColor("#FAE13C"));
            submitButton.setTextColor(Color.parseColor("#333333"));
            submitButton.setClickable(true);
        } else {
            submitButton.setBackgroundColor(Color.parseColor("#F2E381"));
            submitButton.setTextColor(Color.parseColor("#BCB05C"));
            // setOnClickListener in initViews makes the view clickable. This later call is what
            // turns clicking off again, so initViews must run before the first updateSubmitButton.
            submitButton.setClickable(false);
        }
    }

    public final void initViews(View view) {
        titleText = view.findViewById(R.id.txt_left_title);
        recyclerView = view.findViewById(R.id.rv_new_car_order_edit);
        submitButton = view.findViewById(R.id.tv_new_car_order_submit);
        backButton = view.findViewById(R.id.rl_left_back);
        // Both buttons share onClick, which branches on the view id.
        backButton.setOnClickListener(this::onClick);
        submitButton.setOnClickListener(this::onClick);
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter receives the same orders list used for pricing and submission.
        adapter = new NewCarOrderEditAdapter(this, orders);
        recyclerView.setAdapter(adapter);
        // Both business and balance are still empty here, so the button starts disabled.
        updateSubmitButton();
    }

    @SuppressLint("NonConstantResourceId")
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left_back:
                finish();
                break;
            case R.id.tv_new_car_order_submit:
                // The checks run in order: every car must have a numeric price, then a business
                // must be chosen, then a balance must be loaded. The first check that fails shows
                // its toast and stops.
                for (NewCarOrderDetailBean order : orders) {
                    if (!BigDecimalUtils.isNumber(order.base_price)) {
                        ToastUtils.show(getContext(), "订单中包含无价格的新车不能下单");
                        return;
                    }
                }
                if (TextUtils.isEmpty(businessId)) {
                    ToastUtils.show(getContext(), "请先选中商家");
                    return;
                }
                if (TextUtils.isEmpty(balance)) {
                    ToastUtils.show(getContext(), "未获取到用户新车账户金额");
                    return;
                }
                // Example: prices "100000" and "50000.5" total "150000.5". Against a balance of
                // "150000" the total is greater, so submission is blocked.
                if (BigDecimalUtils.isGreaterThan(calculateTotalPrice(), balance)) {
                    ToastUtils.show(getContext(), "商家可用余额低于支付金额，无法提交");
                    return;
                }
                submitOrder();
                break;
        }
    }

    /**
     * Sends the order as string form fields. The total is computed again here, and remark is added
     * only when the adapter holds non-empty text.
     */
    public final void submitOrder() {
        DialogHelper.showLoadingDialog(getContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("payment_method", "4");
        params.put("order_type", "4");
        // 商家名
        params.put("organ_name", businessName);
        // 订单总额
        params.put("total_price", calculateTotalPrice());
        // 商家id
        params.put("organ_id", businessId);
        // 商家成员id
        params.put("member_id", memberId);
        // 订单备注
        if (!TextUtils.isEmpty(adapter.remark)) {
            params.put("remark", adapter.remark);
        }
        // Each car becomes a car_id and price pair. The list is sent as one JSON string in
        // order_cars.
        ArrayList<OrderCar> orderCars = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            OrderCar orderCar = new OrderCar();
            orderCar.car_id = orders.get(i).car_id;
            orderCar.price = orders.get(i).base_price;
            orderCars.add(orderCar);
        }
        params.put("order_cars", GsonUtils.toJson(orderCars));

        presenter.addOrder("https://api.carsource.example/Youcarm1/NewCarAPI/add_order", params);
    }

    /**
     * Starts this screen with the cars as a Serializable extra under the key read in onCreate.
     */
    public static void start(Context context, ArrayList<NewCarOrderDetailBean> list) {
        Intent intent = new Intent(context, NewCarEditOrderActivity.class);
        intent.putExtra("NewCarOrderDetailBeanS", list);
        context.startActivity(intent);
    }

    /**
     * Adds up, as decimal strings, only the prices that pass isNumber and skips the rest. An empty
     * list returns "0". Example: "100", "abc" and "20.5" give "120.5".
     */
    public String calculateTotalPrice() {
        String totalPrice = "0";
        for (int i = 0; i < orders.size(); i++) {
            String price = orders.get(i).base_price;
            if (BigDecimalUtils.isNumber(price)) {
                totalPrice = BigDecimalUtils.add(totalPrice, price).toString();
            }
        }
        return totalPrice;
    }

    @Override
    public void onOrderSubmitted(HttpResponse.NewCarOrder result) {
        DialogHelper.dismissLoadingDialog();
        // On a non-200 status the server message is shown and the screen stays open, so the user
        // can retry.
        if (result.status != 200) {
            ToastUtils.show(getContext(), result.msg);
        } else {
            // Posts a plain string event for EventBus subscribers to refresh with, then opens the
            // new order's detail and closes this screen.
            EventBus.getDefault().post("NEW_CAR_SHOPPING_REFRESH");
            NewCarOrderDetailActivity.start(getContext(), result.order_id);
            finish();
        }
    }

    @Override
    public void onBalanceLoaded(HttpResponse.NewCarBusinessData result) {
        DialogHelper.dismissLoadingDialog();
        if (result.status != 200) {
            ToastUtils.show(getContext(), result.msg);
        } else {
            balance = result.data.balance;
            // The adapter's first item shows the balance through invoiceTitle, so only position 0
            // is redrawn.
            adapter.invoiceTitle = balance;
            adapter.notifyItemChanged(0);
            updateSubmitButton();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent means nothing was returned, and the stored business is kept.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 124:
                // 获取商家id
                businessId = data.getStringExtra("BUSINESS_ID");
                businessName = data.getStringExtra("BUSINESS_NAME");
                memberId = data.getStringExtra("MEMBER_ID");
                adapter.deliveryDate = businessName;
                adapter.notifyItemChanged(0); // 更新recycler显示
                loadBalance();
                break;
        }
    }

    /**
     * The loading dialog stays up until onBalanceLoaded closes it.
     */
    public final void loadBalance() {
        DialogHelper.showLoadingDialog(getContext());
        String url = "https://api.carsource.example/Youcarm1/NewCarAPI/business_balance?uid=" + userId + "&organ_id=" + businessId;
        presenter.getBusinessBalance(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
