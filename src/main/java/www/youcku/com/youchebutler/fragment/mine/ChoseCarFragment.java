/*
 * Lets a user pick cars from paged order lists, enter a pay amount and an optional transfer fee
 * for each car, and submit the picked cars as one batch allocation. Pages come from the presenter
 * into onDataResult and fill orderList, which a two-level adapter shows: each order row holds a
 * nested list of its cars. selectedCars and selectedOrders, both keyed by car ID, hold the current
 * selection and drive the footer count and total. Amounts posted over EventBus wait in pendingCars
 * and are merged into the loaded list after each page arrives. Submission sends one car per
 * request, and each onAllocateResult sends the next car until none remain or the user stops; then
 * the successful car IDs and their summed amount go out in one batch call.
 */
package www.youcku.com.youchebutler.fragment.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.BigDecimalUtils;
import unnamed.AmountInputFilter;
import unnamed.AmountUtils;
import unnamed.AppUtils;
import unnamed.BatchProgressDialog;
import unnamed.ChoseCarToPayPresenter;
import unnamed.ChoseCarToPayView;
import unnamed.DialogHelper;
import unnamed.KeyboardUtil;
import unnamed.HtmlUtil;
import unnamed.LoadingFooterCallback;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.PayFailCarActivity;
import www.youcku.com.youchebutler.adapter.ChoseCarAdapter;
import www.youcku.com.youchebutler.adapter.ChoseCarInsideAdapter;
import www.youcku.com.youchebutler.bean.OrderBean;
import www.youcku.com.youchebutler.mvp.MVPLazyLoadFragment;
import www.youcku.com.youchebutler.view.CustomLinearLayoutManager;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * Serves as both the fragment and the MVP view, so the presenter's callbacks onDataResult,
 * onAllocateResult and onError all land here and share the fields below.
 */
public class ChoseCarFragment extends MVPLazyLoadFragment<ChoseCarToPayView, ChoseCarToPayPresenter> implements ChoseCarToPayView {
    /**
     * A value of 4 selects the AuctionAPI endpoints and the car_order_id request key. Any other
     * value selects the WarehouseTwoAPI endpoints and is sent as the type query parameter; it is
     * also passed to ChoseCarAdapter.
     */
    public int type;
    public XRecyclerView recyclerView;
    /**
     * Holds the selected cars keyed by car ID. The values are the same CarInfoBean objects the
     * list shows, so an amount edited on a bean also changes the selected entry. The toggle and
     * merge paths refuse to add an entry once the map holds 100 cars.
     */
    public HashMap<String, OrderBean.OrderDataBean.CarInfoBean> selectedCars;
    public TextView selectedCountText;
    public TextView totalText;
    public TextView submitButton;
    public String organId;
    /**
     * Filled by savePayMent. An entry is removed once its car is found in a loaded page and either
     * gets selected or turns out to have no pay price; otherwise it waits for a later merge.
     */
    public final HashMap<String, OrderBean.OrderDataBean.CarInfoBean> pendingCars = new HashMap<>();// 待合并的车辆信息
    public ChoseCarAdapter adapter;
    /**
     * Created on the first successful load and then reused: page 1 results replace its contents in
     * place, so the adapter can keep the same list object.
     */
    public List<OrderBean.OrderDataBean> orderList;
    public LinearLayout loadingLayout;
    /**
     * The 1-based page number sent with each list request. Pull-to-refresh resets it to 1,
     * load-more increments it, and it is saved and restored with the instance state.
     */
    public int page = 1;
    public RelativeLayout emptyLayout;
    public InputMethodManager inputMethodManager;
    /**
     * type and organId go straight into fields and the Bundle stays empty, so after the fragment
     * is recreated these values come back only through onSaveInstanceState and onCreate.
     */
    public static ChoseCarFragment newInstance32(int type, String organ_id) {
        ChoseCarFragment fragment = new ChoseCarFragment();
        Bundle args = new Bundle();
        fragment.type = type;
        fragment.organId = organ_id;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the same layout that onCreateView uses, but no views are looked up here; the
        // fields are bound in onCreateView.
        return inflater.inflate(R.layout.fragment_chose_car, container, false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void loadData() {
        // The loading dialog opened here is closed by onDataResult on any code, or by onError.
        DialogHelper.showLoadingDialog(getActivity());
        requestOrderList();
    }
    /**
     * 更新底部数量与合计显示
     * 合计 = 每辆车的 payPrice + transferMoney(当 is_deposit == "0")
     */
    @SuppressLint("SetTextI18n")
    public final void updateSummary() {
        // 更新已选数量
        selectedCountText.setText("已选（" + selectedCars.size() + "）");
//        总支付 = 支付金额 + 过户费 （如果is_deposit准备金） 当为0时 加到总额里
        BigDecimal total = new BigDecimal("0");
        for (String carId : selectedCars.keySet()) {
            OrderBean.OrderDataBean.CarInfoBean carInfo = selectedCars.get(carId);
            // A pay price that BigDecimal cannot parse, such as an empty string, throws inside
            // this try, so that car adds nothing to the total, including its transfer fee.
            try {
                BigDecimal payPrice = new BigDecimal(carInfo.getPayPrice());
                BigDecimal transferMoney = new BigDecimal("0");
                // The transfer fee counts only when AmountUtils reports it as not empty and
                // is_deposit is present and equals "0"; in every other case it stays zero.
                if (!AmountUtils.isEmpty(carInfo.getTransferMoney())) {
                    if (StringUtils.isNotEmpty(carInfo.getIs_deposit())) {
                        if ("0".equals(carInfo.getIs_deposit())) {
                            transferMoney = new BigDecimal(carInfo.getTransferMoney());

                        }
                    }
                }
                total = total.add(payPrice).add(transferMoney);
            } catch (Exception ignored) {
            }
        }
        total.setScale(2);
        // The formatted total is split on its first dot. For "1200.50", main is "1200" and cents
        // is "50". A string without a dot is used whole as main, and "00" is supplied as cents.
        String raw = AppUtils.formatPrice(total.toString());
        // split 成整数和小数部分
        String[] parts = raw.split("\\.");
        String main = parts.length > 1 ? parts[0] : raw;
        String cents = parts.length > 1 ? parts[1] : "00";

        // 拼成 Html，让中括号里可以设置不同颜色和大小
        String html = "合计：<font color='#F86B0D'><big>\u00a5 " + main + ".</big>" + cents;
        totalText.setText(HtmlUtil.fromHtml(html));
    }

    // 合并选中的车辆数据
    public final void mergePendingCars() {
        if (pendingCars == null || pendingCars.size() == 0) {
            return;
        }
        if (orderList == null || orderList.size() == 0) {
            return;
        }
        // The loop over orders ends early once pendingCars is empty. Orders after that point keep
        // the check flag they already had.
        for (int i = 0; i < orderList.size(); i++) {
            OrderBean.OrderDataBean orderDataBean = orderList.get(i);
            List<OrderBean.OrderDataBean.CarInfoBean> car_info = orderDataBean.getCar_info();
            boolean allSelected = true;
            for (int j = 0; j < car_info.size(); j++) {
                OrderBean.OrderDataBean.CarInfoBean carInfoBean = car_info.get(j);
                // Every path that removes an entry from pendingCars is followed by the break
                // below. That break ends this for-each before the HashMap's entry iterator is used
                // again after the change.
                for (Map.Entry<String, OrderBean.OrderDataBean.CarInfoBean> entry : pendingCars.entrySet()) {
                    if (entry.getKey().equals(carInfoBean.getCar_id())) {
                        OrderBean.OrderDataBean.CarInfoBean pendingCarInfo = entry.getValue();
                        // Only non-empty pending values overwrite the loaded bean. A pending entry
                        // that carries only a transfer fee therefore leaves an existing pay price
                        // in place.
                        if (!TextUtils.isEmpty(pendingCarInfo.getPayPrice())) {
                            carInfoBean.setPayPrice(pendingCarInfo.getPayPrice());
                        }
                        if (!TextUtils.isEmpty(pendingCarInfo.getTransferMoney())) {
                            carInfoBean.setTransferMoney(pendingCarInfo.getTransferMoney());
                        }
                        // A car still without a pay price only takes the amounts and is not
                        // selected. When the 100-car cap is reached, the car stays in
                        // pendingCars and is tried again at the next merge, for example after
                        // the next page loads.
                        if (StringUtils.isEmpty(carInfoBean.getPayPrice())) {
                            pendingCars.remove(entry.getKey());
                        } else if (selectedCars != null && selectedCars.size() >= 100) {
                            ToastUtils.showLong(getContext(), "提交限制上限100台");
                        } else {
                            if (selectedCars != null) {
                                selectedCars.put(entry.getKey(), carInfoBean); // 选中车辆（用车ID做键）
                            }
                            // 保存订单类型（用车ID做键）
                            OrderBean.OrderDataBean order = new OrderBean.OrderDataBean();
                            order.setOrder_type(orderDataBean.getOrder_type());
                            order.setAdd_time(orderDataBean.getAdd_time());
                            order.setOrgan_contact(orderDataBean.getOrgan_contact());
                            List<OrderBean.OrderDataBean.CarInfoBean> list = new ArrayList<>();
                            list.add(carInfoBean);
                            order.setCar_info(list);
                            selectedOrders.put(carInfoBean.getCar_id(), order);
                            // 移除待合并的车辆
                            pendingCars.remove(entry.getKey());
                        }
                        break;
                    }
                }
                // Any car of this order that is missing from selectedCars, whether or not it was
                // pending, clears the order's group check.
                if (selectedCars.get(carInfoBean.getCar_id()) == null) {
                    allSelected = false;
                }
            }
            orderDataBean.setCheck(allSelected);
            if (pendingCars.size() <= 0) {
                break;
            }
        }
        // Refreshes the footer total and rebinds every row, including the nested car icons, after
        // the merged amounts and selections change.
        updateSummary();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the list URL from type, page and organId and hands it to the presenter; the result
     * comes back in onDataResult. For type 4, organ_id is always appended, even when empty. For
     * other types it is appended only when StringUtils reports it as non-empty.
     */
    public final void requestOrderList() {
        String url;
        if (type == 4) {
            url = "https://api.carplatform.example/Youcarm1/AuctionAPI/auction_batch_business_order_list?uid="
                    +userId+"&from=1&page="+page+"&organ_id="+organId;
        } else {
            if (StringUtils.isNotEmpty(organId)) {
                url = "https://api.carplatform.example/Youcarm1/WarehouseTwoAPI/batch_business_order_list?uid="
                        +userId+"&type="+type+"&from=1&page="+page+"&organ_id="+organId;
            } else {
                url = "https://api.carplatform.example/Youcarm1/WarehouseTwoAPI/batch_business_order_list?uid="
                        +userId+"&type="+type+"&from=1&page="+page;
            }
        }
        presenter.fetchOrderList(url);
    }

    // 初始化布局
    public final void initRecyclerView() {
        // Creates empty selection maps and the failed list before any data arrives. This has to
        // run before updateSummary, which reads selectedCars, and before any selection or result
        // callback.
        selectedCars = new HashMap<>();
        selectedOrders = new HashMap<>();
        failedOrders = new ArrayList<>();
        // Shows a zero count and a zero total at once. It depends on onCreateView having bound
        // selectedCountText and totalText before this method is called.
        updateSummary();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        // 添加footerView
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.list_footet, null, false);
        // These padding values are raw pixels, not dp.
        footerView.setPadding(0, 14, 1, 39);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10, ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.gray_background)));
                // The footer callback swaps between the loading spinner with its "loading" text
                // and the two no-more views with the "finished" text, depending on the state
                // passed to onSetNoMore.
                recyclerView.addFootView(footerView, new LoadingFooterCallback() {
            @Override
            public void onLoadingMore(View view) {
                view.setVisibility(View.VISIBLE);
            }

                    @SuppressLint("SetTextI18n")
                    @Override
            public void onSetNoMore(View view, boolean state) {
                if (state) {
                    view.findViewById(R.id.loadview).setVisibility(View.GONE);
                            view.findViewById(R.id.no_more_text).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.no_more_text_2).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.tv_load)).setText("已加载完毕");
                } else {
                            view.findViewById(R.id.loadview).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.no_more_text).setVisibility(View.GONE);
                    view.findViewById(R.id.no_more_text_2).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.tv_load)).setText("正在加载");
                }
            }

            @Override
            public void onLoadMoreComplete(View view) {
                view.setVisibility(View.GONE);
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Inside this anonymous listener, this refers to the listener itself, so both
                // method references point to its own private helpers below. Each helper runs one
                // second after the gesture.
                new Handler().postDelayed(this::reloadFirstPage, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(this::loadNextPage, 1000);
            }

            private void loadNextPage() {
                page++;
                requestOrderList();
            }

            // A refresh throws away the current selection and the failure list and starts again at
            // page 1. pendingCars is kept, so queued amounts are merged again into the reloaded
            // page.
            private void reloadFirstPage() {

                page = 1;
                selectedCars = new HashMap<>();
                selectedOrders = new HashMap<>();
                failedOrders = new ArrayList<>();
                requestOrderList();
            }
        });
        // Ends any refresh or load-more state left on the list before the first request is made.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Replaces the layout manager set earlier with an explicitly vertical, non-reversed one.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        submitButton.setOnClickListener(this::submitSelectedCars);
    }

    @Override
    public void onDataResult(int code, Object data) {
        DialogHelper.dismissLoadingDialog();
        recyclerView.refreshComplete();
        switch (code) {
            case 200:
                try {
                    JSONObject json = (JSONObject) data;
                    // data is cast to org.json's JSONObject, turned into a string, and parsed
                    // again into a Gson tree before being mapped to OrderBean. A wrong type or bad
                    // JSON lands in the catch below, which shows a parse-error toast.
                    JsonObject gsonObject = new JsonParser().parse(json.toString()).getAsJsonObject();
                    Gson gson = new Gson();
                    OrderBean orderBean = gson.fromJson(gsonObject, OrderBean.class);
                    if (orderBean == null) {
                        ToastUtils.showLong(getActivity(), "无法获取数据");
                        return;
                    }
                    List<OrderBean.OrderDataBean> order_data = orderBean.getOrder_data();
                    // Sets each new order's group check from the existing selection, which matters
                    // when load-more brings in orders whose cars were already picked. After a
                    // refresh the selection is empty, so this block is skipped.
                    if (selectedCars != null && selectedCars.size() > 0) {
                        for (OrderBean.OrderDataBean bean1:order_data) {
                            boolean allSelected = true;
                            List<OrderBean.OrderDataBean.CarInfoBean> car_info = bean1.getCar_info();
                            for (OrderBean.OrderDataBean.CarInfoBean bean2:car_info) {
                                if (selectedCars.get(bean2.getCar_id()) == null) {
                                    allSelected = false;
                                }
                            }
                            if (allSelected) {
                                bean1.setCheck(true);
                            } else {
                                bean1.setCheck(false);
                            }
                        }
                    }
                    loadingLayout.setVisibility(View.INVISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Only the first successful page builds the adapter. Later pages reuse it,
                    // either replacing the list for page 1 or appending to it.
                    if (adapter == null) {
                        orderList = new ArrayList<>();
                        orderList.addAll(order_data);

                        // An anonymous ChoseCarAdapter whose bind fills the order header and
                        // builds a fresh nested adapter for that order's cars, holding references
                        // to the order and its car list.
                        adapter = new ChoseCarAdapter(getActivity(), orderList, type) {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onBindViewHolder(@NonNull ChoseCarAdapter.ViewHolder holder, int position) {
                                super.onBindViewHolder(holder, position);
                                if (orderList == null || orderList.size() == 0) {
                                    return;
                                }
                                if (position < 0 || position >= orderList.size()) {
                                    return;
                                }
                                OrderBean.OrderDataBean orderData = orderList.get(position);
                                if (orderData == null) {
                                    return;
                                }
                                // The header views get the order type, the organ contact in
                                // parentheses and the add time, in that order.
                                holder.priceView.setText(orderData.getOrder_type());
                                holder.nameView.setText(" (" + orderData.getOrgan_contact() + ")");
                                holder.typeView.setText(orderData.getAdd_time());

                                // The header icon shows the order's stored check flag. Bind does
                                // not recompute the flag; the selection paths do.
                                if (orderData.isCheck()) {
                                    holder.thumbnail.setImageResource(R.mipmap.icon_anniu_groups);
                                } else {
                                    holder.thumbnail.setImageResource(R.mipmap.icon_anniu_groups_no);
                                }

                                List<OrderBean.OrderDataBean.CarInfoBean> car_info = orderData.getCar_info();

                                // A new inner adapter is created on every bind of an order row.
                                // Each car row's icon shows whether that car's ID is currently in
                                // selectedCars.
                                ChoseCarInsideAdapter carListAdapter = new ChoseCarInsideAdapter(ChoseCarFragment.this.getActivity(), car_info) {
                                    @Override
                                    public void onBindViewHolder(@NonNull ChoseCarInsideAdapter.ViewHolder holder1, int position1) {
                                        super.onBindViewHolder(holder1, position1);
                                        if (car_info == null || car_info.size() == 0) {
                                            return;
                                        }
                                        if (position1 < 0 || position1 >= car_info.size()) {
                                            return;
                                        }
                                        OrderBean.OrderDataBean.CarInfoBean bean = car_info.get(position1);
                                        if (selectedCars.get(bean.getCar_id()) != null) {
                                            holder1.extraIcon.setImageResource(R.mipmap.icon_anniu_groups);
                                        } else {
                                            holder1.extraIcon.setImageResource(R.mipmap.icon_anniu_groups_no);
                                        }
                                        // The click listeners are attached again on every bind, so
                                        // each lambda holds the bean and holders of the row as it
                                        // is bound now.
                                        holder1.itemView.setOnClickListener(view -> onItemClick(view));
                                        holder1.extraIcon.setOnClickListener(view ->
                                                toggleCarSelection(bean, holder1, orderData, holder, car_info,view));
                                        holder1.payPriceView.setOnClickListener(view ->
                                                onPayPriceClick(bean, holder, position1, car_info, orderData,view));
                                        holder1.transferMoneyView.setOnClickListener(view ->
                                                onTransferFeeClick(bean, holder, position1, car_info, orderData,view));
                                    }

                                    // 条目本身的点击不做处理
                                    private void onItemClick(View view) {
                                    }

                                    // 选中/取消选中车辆
                                    private void toggleCarSelection(OrderBean.OrderDataBean.CarInfoBean bean,
                                                                    ChoseCarInsideAdapter.ViewHolder holder,
                                                                    OrderBean.OrderDataBean orderData,
                                                                    ChoseCarAdapter.ViewHolder holder0,
                                                                    List<OrderBean.OrderDataBean.CarInfoBean> car_info,
                                                                    View view) {
                                        // A car can be toggled only once it has a pay price;
                                        // otherwise a toast asks for the amount. Adding checks the
                                        // 100-car cap first, then stores the bean and its one-car
                                        // order copy, and rescans the whole order to decide its
                                        // group check.
                                        if (StringUtils.isNotEmpty(bean.getPayPrice())) {
                                            if (selectedCars.get(bean.getCar_id()) == null) {
                                                if (selectedCars != null && selectedCars.size() >= 100) {
                                                    ToastUtils.showLong(getContext(), "提交限制上限100台");
                                                    return;
                                                }
                                                holder.extraIcon.setImageResource(R.mipmap.icon_anniu_groups);
                                                selectedCars.put(bean.getCar_id(), bean);
                                                // 保存订单类型
                                                OrderBean.OrderDataBean order = new OrderBean.OrderDataBean();
                                                order.setOrder_type(orderData.getOrder_type());
                                                order.setAdd_time(orderData.getAdd_time());
                                                order.setOrgan_contact(orderData.getOrgan_contact());
                                                List<OrderBean.OrderDataBean.CarInfoBean> list = new ArrayList<>();
                                                list.add(bean);
                                                order.setCar_info(list);
                                                selectedOrders.put(bean.getCar_id(), order);
                                                // For example, in an order with 3 cars where 2 are
                                                // already selected, picking the third finds none
                                                // missing, so the order and its header icon become
                                                // checked.
                                                boolean allSelected = true;
                                                for (OrderBean.OrderDataBean.CarInfoBean carInfoBean1 : car_info) {
                                                    if (selectedCars.get(carInfoBean1.getCar_id()) == null) {
                                                        allSelected = false;
                                                        break;
                                                    }
                                                }
                                                orderData.setCheck(allSelected);
                                                if (allSelected) {
                                                    holder0.thumbnail.setImageResource(R.mipmap.icon_anniu_groups);
                                                } else {
                                                    holder0.thumbnail.setImageResource(R.mipmap.icon_anniu_groups_no);
                                                }
                                            } else {
                                                // Removing any car means the order can no longer be
                                                // fully selected, so its group check is cleared only
                                                // if it was set.
                                                holder.extraIcon.setImageResource(R.mipmap.icon_anniu_groups_no);
                                                if (orderData.isCheck()) {
                                                    orderData.setCheck(false);
                                                    holder0.thumbnail.setImageResource(R.mipmap.icon_anniu_groups_no);
                                                }
                                                selectedCars.remove(bean.getCar_id());
                                                selectedOrders.remove(bean.getCar_id());
                                            }
                                            updateSummary();
                                        } else {
                                            ToastUtils.show(getActivity(), "填写支付金额");
                                        }
                                    }

                                    // 写支付金额
                                    private void onPayPriceClick(OrderBean.OrderDataBean.CarInfoBean bean, ChoseCarAdapter.ViewHolder holder, int position1,
                                                                 List<OrderBean.OrderDataBean.CarInfoBean> car_info,
                                                                 OrderBean.OrderDataBean orderData, View view) {
                                        // A status of "1" (car returned) or "2" (settled) blocks
                                        // editing with a toast. Any other value, including null,
                                        // opens the editor.
                                        String sign_status = bean.getSign_status();
                                        if ("1".equals(sign_status)) {
                                            ToastUtils.show(getActivity(), "该车已退车");
                                        } else if ("2".equals(sign_status)) {
                                            ToastUtils.show(getActivity(), "该车已结清");
                                        } else {
                                            // Scrolls the nested list to the tapped row, then
                                            // opens the editor in mode 1, which edits the pay
                                            // price; the transfer-fee handler below uses mode 2.
                                            holder.carList.smoothScrollToPosition(position1);
                                            showPriceEditor(1, car_info, orderData, bean);
                                        }
                                    }

                                    // 写过户费金额
                                    private void onTransferFeeClick(OrderBean.OrderDataBean.CarInfoBean bean, ChoseCarAdapter.ViewHolder holder, int position1,
                                                                    List<OrderBean.OrderDataBean.CarInfoBean> car_info,
                                                                    OrderBean.OrderDataBean orderData, View view) {
                                        String sign_status = bean.getSign_status();
                                        if ("1".equals(sign_status)) {
                                            ToastUtils.show(getActivity(), "该车已退车");
                                        } else if ("2".equals(sign_status)) {
                                            ToastUtils.show(getActivity(), "该车已结清");
                                        } else {
                                            holder.carList.smoothScrollToPosition(position1);
                                            showPriceEditor(2, car_info, orderData, bean);
                                        }
                                    }
                                };

                                // Tapping the header icon selects or clears every car of this
                                // order at once.
                                holder.thumbnail.setOnClickListener(view->toggleOrderSelection(orderData, holder,view));

                                // The nested list's manager has scrolling turned off, and it is
                                // installed before the nested adapter is set.
                                CustomLinearLayoutManager carLayoutManager = new CustomLinearLayoutManager(ChoseCarFragment.this.getActivity());
                                carLayoutManager.setScrollEnabled(false);
                                holder.carList.setLayoutManager(carLayoutManager);
                                holder.carList.setHasFixedSize(true);
                                holder.carList.setAdapter(carListAdapter);
                            }

                            // 选中/取消选中车主所有车辆
                            private void toggleOrderSelection(OrderBean.OrderDataBean orderData,
                                                              ChoseCarAdapter.ViewHolder holder, View view) {
                                List<OrderBean.OrderDataBean.CarInfoBean> car_info = orderData.getCar_info();
                                if (car_info == null || car_info.size() == 0) {
                                    ToastUtils.showLong(getActivity(), "没有数据");
                                    return;
                                }
                                if (orderData.isCheck()) {
                                    orderData.setCheck(false);
                                    for (OrderBean.OrderDataBean.CarInfoBean carInfoBean : car_info) {
                                        selectedCars.remove(carInfoBean.getCar_id());
                                        selectedOrders.remove(carInfoBean.getCar_id());
                                    }
                                    holder.thumbnail.setImageResource(R.mipmap.icon_anniu_groups_no);
                                } else {
                                    for (OrderBean.OrderDataBean.CarInfoBean carInfoBean : car_info) {
                                        // This check runs before anything changes, so a missing
                                        // amount leaves the order exactly as it was.
                                        if (StringUtils.isEmpty(carInfoBean.getPayPrice())) {
                                            ToastUtils.show(getActivity(),
                                                    "车辆" + carInfoBean.getPlate_number() + "还未填写金额，请先填写");
                                            return;
                                        }

                                    }
                                    orderData.setCheck(true);
                                    for (OrderBean.OrderDataBean.CarInfoBean carInfoBean : car_info) {
                                        // If the cap is reached partway through, the cars added
                                        // before that stay selected and the loop stops with a
                                        // toast.
                                        if (selectedCars != null && selectedCars.size() >= 100) {
                                            ToastUtils.showLong(getContext(), "提交限制上限100台");
                                            return;
                                        }
                                        if (selectedCars != null) {
                                            selectedCars.put(carInfoBean.getCar_id(), carInfoBean);
                                        }
                                        // 保存订单类型
                                        OrderBean.OrderDataBean order = new OrderBean.OrderDataBean();
                                        order.setOrder_type(orderData.getOrder_type());
                                        order.setAdd_time(orderData.getAdd_time());
                                        order.setOrgan_contact(orderData.getOrgan_contact());
                                        List<OrderBean.OrderDataBean.CarInfoBean> list = new ArrayList<>();
                                        list.add(carInfoBean);
                                        order.setCar_info(list);
                                        selectedOrders.put(carInfoBean.getCar_id(), order);

                                    }
                                    holder.thumbnail.setImageResource(R.mipmap.icon_anniu_groups);
                                }
                                updateSummary();
                                // A full rebind is needed so the nested car rows redraw their
                                // icons from the new selection.
                                adapter.notifyDataSetChanged();
                            }
                        };
                        // The adapter is attached first, and then queued amounts are merged into
                        // the page that just arrived.
                        recyclerView.setAdapter(adapter);
                        mergePendingCars();
                        adapter.notifyDataSetChanged();
                    } else {
                        // On page 1 the existing list is cleared and refilled in place and given
                        // back to the adapter, and pending amounts are merged again.
                        if (page == 1) {
                            if (orderList != null) {
                                orderList.clear();
                                orderList.addAll(order_data);
                                adapter.setDataList(orderList);
                                mergePendingCars();
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // On later pages the load-more state ends, the new orders are appended
                            // through the adapter, and pending amounts are merged into them.
                            recyclerView.loadMoreComplete();
                            adapter.appendData(order_data);
                            mergePendingCars();
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.show(getActivity(), "数据解析出错");
                    e.printStackTrace();
                }
                break;
            case 144:
                // Code 144 means there are no more pages, so the footer switches to its finished
                // state through onSetNoMore.
                recyclerView.setNoMore(true);
                break;
            case 125:
                // Code 125 shows the loading layout and hides both the list and the empty layout.
                loadingLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                break;
            default:
                ToastUtils.show(getActivity(), "" + data);
        }
        updateSummary();
    }

    @SuppressLint("WrongConstant")
    public final void showPriceEditor(int type, List<OrderBean.OrderDataBean.CarInfoBean> car_info,
                                 OrderBean.OrderDataBean orderData, OrderBean.OrderDataBean.CarInfoBean bean) {
        if (bean == null) {
            return;
        }

        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.view_edit_money, null);
        EditText priceEdit = popupView.findViewById(R.id.price_edit);
        String price = "0.00";
        if (type == 1) {
            price = bean.getPayPrice();
        } else if (type == 2) {
            price = bean.getTransferMoney();
        }
        priceEdit.setText(price);
        if (price != null) {
            int length = price.length();
            // The cursor goes to the end of the text, but never past index 10. For example, an
            // 11-character value such as "12345678.90" puts the cursor at 10, one character before
            // the end.
            priceEdit.setSelection(length >= 11 ? 10 : length);
        }
        // Input typed into the field passes through AmountInputFilter.
        priceEdit.setFilters(new InputFilter[]{new AmountInputFilter()});

        Button confirmButton = popupView.findViewById(R.id.confirm_btn);
        RelativeLayout dismissLayout = popupView.findViewById(R.id.dismiss_layout);

        // This runs after this method has shown the popup, so the edit text is attached when focus
        // and the keyboard are requested. inputMethodManager is first assigned here, and the
        // confirm handlers use this field; the dismiss handler goes through KeyboardUtil.
        priceEdit.postDelayed(new Runnable() {
            public void run() {
                priceEdit.setFocusable(true);
                priceEdit.setFocusableInTouchMode(true);
                priceEdit.requestFocus();
                inputMethodManager = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(priceEdit, 0);
            }
        }, 200);

        // The window is built non-focusable and then made focusable and touchable. The 0 colour
        // gives it a transparent background drawable.
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside the popup dismisses it. Returning false in both cases lets the
                // event carry on as usual.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return false;
                }
                return false;
            }
        });

        // The second setSoftInputMode call replaces the first, so ADJUST_RESIZE is the mode that
        // takes effect.
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
        // Every way of closing the popup, including an outside touch, runs this listener and hides
        // the keyboard.
        popupWindow.setOnDismissListener(() -> hideKeyboard(priceEdit));

        dismissLayout.setOnClickListener(view -> dismissPriceInput(priceEdit, popupWindow, view));

        priceEdit.setOnEditorActionListener((v, actionId, event) ->
                confirmPriceOnEnter(priceEdit, bean, type, orderData, car_info, popupWindow, v, actionId, event));

        confirmButton.setOnClickListener(view ->
                confirmPrice(priceEdit, bean, type, orderData, car_info, popupWindow, view));
    }

    private void hideKeyboard(EditText priceEdit) {
        KeyboardUtil.hideKeyboard(priceEdit.getContext(), priceEdit);
    }

    private void dismissPriceInput(EditText priceEdit, PopupWindow popupWindow, View view) {
        hideKeyboard(priceEdit);
        popupWindow.dismiss();
    }

    // 键盘“完成”键确认金额
    private boolean confirmPriceOnEnter(EditText priceEdit, OrderBean.OrderDataBean.CarInfoBean bean, int type,
                                        OrderBean.OrderDataBean orderData,
                                        List<OrderBean.OrderDataBean.CarInfoBean> car_info, PopupWindow popupWindow,
                                        TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String input = priceEdit.getText().toString().trim();
            try {
                String amount = AppUtils.formatPrice(input);
                if (AmountUtils.isEmpty(amount)) {
                    ToastUtils.show(getActivity(), "支付金额不能为0，请修改");
                    return false;
                }
                String remaining_allocation_amount = bean.getRemaining_allocation_amount();
                // For example, with a remaining amount of 5000, an input of 6000 compares greater
                // than zero, so a toast appears and the popup stays open for correction.
                if (new BigDecimal(amount).compareTo(new BigDecimal(remaining_allocation_amount)) > 0) {
                    ToastUtils.show(getActivity(), "填写金额高于还需支付金额，请修改");
                    return false;
                }
                if (type == 1) {
                    bean.setPayPrice(amount);
                } else if (type == 2) {
                    bean.setTransferMoney(amount);
                }
                // Confirming an amount also selects the car once it has a pay price, and
                // recalculates its order's group check.
                if (StringUtils.isNotEmpty(bean.getPayPrice())) {
                    selectedCars.put(bean.getCar_id(), bean);
                    OrderBean.OrderDataBean order = new OrderBean.OrderDataBean();
                    order.setOrder_type(orderData.getOrder_type());
                    order.setAdd_time(orderData.getAdd_time());
                    order.setOrgan_contact(orderData.getOrgan_contact());
                    List<OrderBean.OrderDataBean.CarInfoBean> list = new ArrayList<>();
                    list.add(bean);
                    order.setCar_info(list);
                    selectedOrders.put(bean.getCar_id(), order);
                }
                // Rescans every car of the order, so confirming the last missing amount can turn
                // the whole order's group check on.
                boolean allSelected = true;
                for (OrderBean.OrderDataBean.CarInfoBean carInfoBean : car_info) {
                    if (selectedCars.get(carInfoBean.getCar_id()) == null) {
                        allSelected = false;
                        break;
                    }
                }
                orderData.setCheck(allSelected);
            } catch (Exception e) {
                e.printStackTrace();
                if (type == 1) {
                    bean.setPayPrice("");
                } else if (type == 2) {
                    bean.setTransferMoney("");
                }
                selectedCars.remove(bean.getCar_id());
                selectedOrders.remove(bean.getCar_id());
                orderData.setCheck(false);
            }
            updateSummary();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Relies on the manager that the delayed focus runnable assigns when the editor opens.
            inputMethodManager.hideSoftInputFromWindow(priceEdit.getWindowToken(), 0);
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    // 确认按钮提交金额
    private void confirmPrice(EditText priceEdit, OrderBean.OrderDataBean.CarInfoBean bean, int type,
                              OrderBean.OrderDataBean orderData, List<OrderBean.OrderDataBean.CarInfoBean> car_info,
                              PopupWindow popupWindow, View view) {
        String input = priceEdit.getText().toString().trim();
        try {
            String amount = AppUtils.formatPrice(input);
            if (AmountUtils.isEmpty(amount)) {
                ToastUtils.show(getActivity(), "支付金额不能为0，请修改");
                return;
            }
            String remaining_allocation_amount = bean.getRemaining_allocation_amount();
            if (new BigDecimal(amount).compareTo(new BigDecimal(remaining_allocation_amount)) > 0) {
                ToastUtils.show(getActivity(), "填写金额高于还需支付金额，请修改");
                return;
            }
            if (type == 1) {
                bean.setPayPrice(amount);
            } else if (type == 2) {
                bean.setTransferMoney(amount);
            }
            if (StringUtils.isNotEmpty(bean.getPayPrice())) {
                selectedCars.put(bean.getCar_id(), bean);
                OrderBean.OrderDataBean order = new OrderBean.OrderDataBean();
                order.setOrder_type(orderData.getOrder_type());
                order.setAdd_time(orderData.getAdd_time());
                order.setOrgan_contact(orderData.getOrgan_contact());
                List<OrderBean.OrderDataBean.CarInfoBean> list = new ArrayList<>();
                list.add(bean);
                order.setCar_info(list);
                selectedOrders.put(bean.getCar_id(), order);
            }
            boolean allSelected = true;
            for (OrderBean.OrderDataBean.CarInfoBean carInfoBean : car_info) {
                if (selectedCars.get(carInfoBean.getCar_id()) == null) {
                    allSelected = false;
                    break;
                }
            }
            orderData.setCheck(allSelected);
        } catch (Exception e) {
            if (type == 1) {
                bean.setPayPrice("");
            } else if (type == 2) {
                bean.setTransferMoney("");
            }
            orderData.setCheck(false);
            selectedCars.remove(bean.getCar_id());
            selectedOrders.remove(bean.getCar_id());
            e.printStackTrace();
        }
        updateSummary();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        inputMethodManager.hideSoftInputFromWindow(priceEdit.getWindowToken(), 0);
        popupWindow.dismiss();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; this fragment handles no activity results itself.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
            page = savedInstanceState.getInt("page");
            organId = savedInstanceState.getString("organ_id");
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the views first, because initRecyclerView and updateSummary use them right away.
        View view = inflater.inflate(R.layout.fragment_chose_car, container, false);
        loadingLayout = view.findViewById(R.id.loading_layout);
        recyclerView = view.findViewById(R.id.recycler_view_box);
        selectedCountText = view.findViewById(R.id.chose_car_tx);
        totalText = view.findViewById(R.id.xj_tv);
        submitButton = view.findViewById(R.id.submit_btn);
        emptyLayout = view.findViewById(R.id.empty_show_layout);
        initRecyclerView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, which pairs with the registration in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Saves the three values that onCreate reads back under the same keys.
            outState.putInt("type", type);
            outState.putInt("page", page);
            outState.putString("organ_id", organId);
        }
    }

    /**
     * Runs on the main thread. EventBus matches events by their class, and generic types are
     * erased at runtime, so any posted HashMap reaches this method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void savePayMent(HashMap<String, OrderBean.OrderDataBean.CarInfoBean> pendingCars) {
        if (pendingCars == null || pendingCars.size() == 0) {
            return;
        }
        // Amounts are always queued. If no page has loaded yet, the merge happens after the first
        // load instead, when onDataResult calls mergePendingCars.
        this.pendingCars.putAll(pendingCars);// 放进待合并的车辆信息里
        if (orderList == null || orderList.size() == 0) {
            return;
        }
        // 合并选中的车辆数据
        mergePendingCars();
    }

    @Override
    public void onError(int code,Object obj) {
        // Closes the loading dialog and does nothing else for a failed request.
        DialogHelper.dismissLoadingDialog();
    }

    // 提交选中的车辆

    private void submitSelectedCars(View view) {
        if (selectedCars == null || selectedCars.size() == 0) {
            ToastUtils.show(getActivity(), "请先选择车辆");
            return;
        }

        progressDialog = new BatchProgressDialog(getContext());
        progressDialog.setCancelable(false);
        // View failed opens the failure screen with the failed orders and reloads the list. Stop
        // only sets the flag, so the request already in flight still completes. Retry reloads the
        // list.
        progressDialog.setOnActionListener(new BatchProgressDialog.OnActionListener() {
            @Override
            public void onViewFailed() {
                PayFailCarActivity.start(getContext(), failedOrders);
                recyclerView.reloadData();
            }

            @Override
            public void onStop() {
                stopped = true;
            }

            @Override
            public void onRetry() {
                recyclerView.reloadData();
            }


        });

        // For example, 3 selected cars start the dialog at total 3, pending 3, success 0 and fail
        // 0.
        totalCount = selectedCars.size();
        pendingCount = totalCount;
        successCount = 0;
        failCount = 0;
        stopped = false;
        progressDialog.updateProgress(totalCount, pendingCount, successCount, failCount);
        progressDialog.show();

        String url;
        if (type == 4) {
            url = "https://api.carplatform.example/Youcarm1/AuctionAPI/allocation_of_vehicles";
        } else {
            url = "https://api.carplatform.example/Youcarm1/WarehouseTwoAPI/allocation_of_vehicles";
        }

        HashMap<String, String> map = new HashMap<>();
        // HashMap iteration order is not defined, so cars are submitted in hash order, not in the
        // order they were picked or shown.
        Iterator<Map.Entry<String, OrderBean.OrderDataBean.CarInfoBean>> iterator = selectedCars.entrySet().iterator();
        if (iterator.hasNext()) {
            // 初始化 本次批量拨车成功的车 ID 列表和总成功金额
            successCarIds = new ArrayList<>();
            successAmount = "0";

            Map.Entry<String, OrderBean.OrderDataBean.CarInfoBean> next = iterator.next();
            currentCarId = next.getKey();

            OrderBean.OrderDataBean.CarInfoBean carInfoBean = next.getValue();
            map.put("uid", userId);
            map.put("car_id", carInfoBean.getCar_id());

            // Both API variants send the same getCar_order_id value, under a different key for
            // each.
            if (type == 4) {
                // 拍车
                map.put("car_order_id", carInfoBean.getCar_order_id());
            } else {
                // 仓储车
                map.put("order_cars_id", carInfoBean.getCar_order_id());
            }
            map.put("amount", carInfoBean.getPayPrice());
            // The transfer fee is sent only when AmountUtils reports it as not empty; otherwise
            // the key is left out.
            if (!AmountUtils.isEmpty(carInfoBean.getTransferMoney())) {
                map.put("ownership_transfer_deposit", carInfoBean.getTransferMoney());
            }

            map.put("organ_id", organId);
            presenter.allocateVehicle(url, map);
        }
    }

//    轮询调用接口
    public int totalCount;
    public int pendingCount;
    public int successCount;
    public int failCount;
    /**
     * The car whose allocation request is in flight; onAllocateResult uses it to find the entry to
     * remove.
     */
    public String currentCarId;
//    订单列表
    public HashMap<String, OrderBean.OrderDataBean> selectedOrders;
//    失败列表
    public List<OrderBean.OrderDataBean> failedOrders;
//    进度展示弹框
    public BatchProgressDialog progressDialog;
    /**
     * Set by the dialog's stop action and checked before each next request. When it is set, the
     * batch ends after the current car.
     */
    public boolean stopped;
//    批量拨车成功的车 ID 列表（用于 batch_success）
    public List<String> successCarIds;
//    本次批量拨车成功总金额（字符串 decimal）
    public String successAmount;
    /**
     * Records the result for currentCarId, removes that car from both maps, and updates the
     * dialog. It then sends the first car still in the map. Because each processed car is removed,
     * a fresh iterator always finds one that has not been sent yet.
     */
    @Override
    public void onAllocateResult(int code, Object data, String transferLogId) {
        if (code != 200) {
            // On failure, the server data becomes the order copy's message and the copy is added
            // to failedOrders for the failure screen.
            OrderBean.OrderDataBean orderData = selectedOrders.get(currentCarId);
            if (orderData != null) {
                orderData.setMsg(String.valueOf(data));
                failedOrders.add(orderData);
            }
            selectedCars.remove(currentCarId);
            selectedOrders.remove(currentCarId);
            failCount++;
            pendingCount--;
        } else {
            // 成功的时候，记录本次成功的车
            OrderBean.OrderDataBean.CarInfoBean success = selectedCars.get(currentCarId);
            if (success != null) {
                // On success, the car ID is recorded and its pay price is added to successAmount
                // through BigDecimalUtils with 2 as the scale argument. The transfer fee is not
                // part of this sum.
                successCarIds.add(currentCarId);
                // 出款金额：payPrice 列表求和
                successAmount = BigDecimalUtils.add(successAmount, success.getPayPrice(),2);
            }
            selectedCars.remove(currentCarId);
            selectedOrders.remove(currentCarId);
            successCount++;
            pendingCount--;
        }
        if (progressDialog != null) {
            progressDialog.updateProgress(totalCount, pendingCount, successCount, failCount);
        }

        String url;
        if (type == 4) {
            url = "https://api.carplatform.example/Youcarm1/AuctionAPI/allocation_of_vehicles";
        } else {
            url = "https://api.carplatform.example/Youcarm1/WarehouseTwoAPI/allocation_of_vehicles";
        }
        HashMap<String, String> map = new HashMap<>();
        Iterator<Map.Entry<String, OrderBean.OrderDataBean.CarInfoBean>> iterator = selectedCars.entrySet().iterator();
        // Example: with 3 cars where the second fails, the third response leaves the map empty,
        // ending at success 2, fail 1, pending 0.
        if (iterator.hasNext() && !stopped) {
            Map.Entry<String, OrderBean.OrderDataBean.CarInfoBean> next = iterator.next();
            currentCarId = next.getKey();

            OrderBean.OrderDataBean.CarInfoBean carInfoBean = next.getValue();
            map.put("uid", userId);
            map.put("car_id", carInfoBean.getCar_id());
            if (type == 4) {
                map.put("car_order_id", carInfoBean.getCar_order_id());
            } else {
                map.put("order_cars_id", carInfoBean.getCar_order_id());
            }
            map.put("amount", carInfoBean.getPayPrice());
            if (!AmountUtils.isEmpty(carInfoBean.getTransferMoney())) {
                map.put("ownership_transfer_deposit", carInfoBean.getTransferMoney());
            }
            map.put("organ_id", organId);
            presenter.allocateVehicle(url, map);
        } else {
            // 这里进入 “没有下一台要拨车了” 或者 “被停止了”
            // 1. 标记弹框已完成
            if (progressDialog != null) {
                progressDialog.setFinished(true);
            }
            // 2. 如果有成功车辆，并且后端返回了 transfer_log_id，就去调用 batch_success
            if (successCarIds != null && successCarIds.size() > 0 && !TextUtils.isEmpty(transferLogId)) {
                DialogHelper.showLoadingDialog(getContext());
                String batchUrl;
                if (type == 4) {
                    batchUrl = "https://api.carplatform.example/Youcarm1/AuctionAPI/batch_success";
                } else {
                    batchUrl = "https://api.carplatform.example/Youcarm1/WarehouseTwoAPI/batch_success";
                }
                HashMap<String, String> batchMap = new HashMap<>();
                batchMap.put("organ_id", organId);
                batchMap.put("uid", userId);
                batchMap.put("success_amount", successAmount);
                batchMap.put("transfer_log_id", transferLogId);

                // car_ids 以逗号拼接
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < successCarIds.size(); i++) {
                    sb.append(successCarIds.get(i));
                    if (i != successCarIds.size() - 1) {
                        sb.append(",");
                    }
                }
                batchMap.put("car_ids", sb.toString());
                // The loading dialog opened above waits for the presenter's response to this batch
                // call.
                presenter.submitBatchResult(batchUrl, batchMap);
            }
        }
    }
}
