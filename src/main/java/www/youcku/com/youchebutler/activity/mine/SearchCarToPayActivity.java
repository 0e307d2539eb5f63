/*
 * Searches one merchant's unpaid orders or cars, lets the user pick cars and edit their pay and
 * transfer amounts, and then pays for the picked cars. searchOrders builds the list request from
 * the search text, the tab and the intent's type extra, and removeItem turns the JSON reply into
 * nested order and car rows. selectedCars and selectedOrders are keyed by car id and kept in step
 * by every selection path, and updateTotal sums selectedCars. The pay button starts submitPayment,
 * which sends one allocation per car: updateItem records each answer, sends the next car and ends
 * with a batch-success report.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import unnamed.BigDecimalUtils;
import unnamed.BatchProgressDialog;
import unnamed.StatusView;
import unnamed.CarPayPresenter;
import unnamed.StringUtils;
import unnamed.AmountInputFilter;
import unnamed.DialogHelper;
import unnamed.KeyboardUtil;
import unnamed.ToastUtils;
import unnamed.LoadingFooterCallback;
import unnamed.AmountUtils;
import unnamed.HtmlUtil;
import unnamed.AppUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.ChoseCarAdapter;
import www.youcku.com.youchebutler.adapter.ChoseCarInsideAdapter;
import www.youcku.com.youchebutler.bean.OrderBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.CustomLinearLayoutManager;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * 车辆搜索页面
 * 能搜索未支付的车辆进行批量支付
 */
public class SearchCarToPayActivity extends MVPBaseActivity<StatusView, CarPayPresenter> implements View.OnClickListener, StatusView {

	private ImageView ivBack;
	private TextView tvTabOrder;
	private TextView tvTabCar;
	private EditText etSearch;

	private TextView tvSelectedCount;//已选车辆数
	private TextView tvTotalPrice;//合计金额
	private TextView tvPay;//支付按钮
	private RelativeLayout layoutEmpty;//空白部分和数据展示部分包裹
	private ImageView ivSearchOrder;//搜索图标
	private ImageView ivSearchCar;//搜索图标
	private XRecyclerView recyclerView;//数据展示部分
	private LinearLayout layoutNoResult;//搜不到数据的时候展示布局包裹
	private ImageView ivEmpty;
	private TextView tvEmptyHint;
	private TextView tvSubmit;
	private ChoseCarAdapter carAdapter;
	/**
	 * One-based page sent with each search. Tab switches, the keyboard search and pull-refresh
	 * reset it to 1, load-more increments it, and removeItem replaces the list on page 1 and
	 * appends to it otherwise.
	 */
	private int page = 1;
	/**
	 * Sent as condition_type, and removeItem also uses it to choose the empty-state image and
	 * hint.
	 */
	private int type = 1;//点击的类别 默认搜索订单 1 订单 2 车辆

	/**
	 * Holds the CarInfoBean objects from the list, so an amount edited in the price dialog shows
	 * up here directly; submitPayment and updateItem use this map as the queue of cars still to
	 * pay.
	 */
	private HashMap<String, OrderBean.OrderDataBean.CarInfoBean> selectedCars;//已选择的车辆信息key是车辆id
	/**
	 * Each entry is a one-car OrderDataBean that copies the order header (order type, add time,
	 * contact) and holds only that car, built whenever the car is added to selectedCars.
	 */
	private HashMap<String, OrderBean.OrderDataBean> selectedOrders;//提交支付时所需要的订单车辆信息组合
	/**
	 * Filled by updateItem on each non-200 answer and handed to PayFailCarActivity by the dialog's
	 * view-failed action.
	 */
	private List<OrderBean.OrderDataBean> failedOrders;//分配客户失败的车辆信息
	/**
	 * Backing list of the outer adapter, created on the first result and cleared and refilled for
	 * page 1.
	 */
	private List<OrderBean.OrderDataBean> orderList;
	private String organId;//商家id
	/**
	 * Assigned only in showKeyboard, which runs 200 ms after a price dialog opens; both
	 * price-apply paths read it to hide the keyboard.
	 */
	private InputMethodManager inputMethodManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Views are bound and initViews runs before organ_id is read, so the total line and list
		// setup exist even when the id is missing. In that case only a toast is shown, and the
		// back, tab, submit and search-action listeners are not attached.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_car_to_pay);
		bindViews(getWindow().getDecorView());
		initViews();
		organId = getIntent().getStringExtra("organ_id");
		if(StringUtils.isEmpty(organId)){
			ToastUtils.show(this, "\u7f3a\u5c11\u5546\u5bb6id");
			return;
		}
		ivBack.setOnClickListener(this);
		tvTabCar.setOnClickListener(this);
		tvTabOrder.setOnClickListener(this);
		tvSubmit.setOnClickListener(this);
		etSearch.setOnEditorActionListener(this::onEditorAction);

	}

	/**
	 * 搜索订单
	 */
	public final void searchOrders() {
		String searchContent = etSearch.getText().toString().trim();
		// A blank or whitespace-only query never reaches the server, because the toast returns
		// before any URL is built.
		if("".equals(searchContent)){
			ToastUtils.show(this, "\u8bf7\u5148\u6dfb\u52a0\u641c\u7d22\u6761\u4ef6");
			return;
		}
		// The intent's type extra, not the tab field, chooses the API. A value of 4 uses the
		// auction list endpoint; any other value uses the warehouse one and is also sent there as
		// its type parameter. this.type goes out as condition_type.
		int type = getIntent().getIntExtra("type", 1);
		String url;
		if(type == 4){
			// Only the query text is URI-encoded, so spaces and symbols in it stay inside one
			// parameter; the other values are concatenated as they are.
			url = "https://app.example/api/AuctionAPI/auction_batch_business_order_list?uid=" + userId + "&from=1&page=" + page +
					"&organ_id=" + organId + "&condition_type=" + this.type + "&condition=" + Uri.encode(searchContent);
		}else {
			url = "https://app.example/api/WarehouseTwoAPI/batch_business_order_list?uid=" + userId + "&type=" + type + "&page=" + page +
					"&organ_id=" + organId + "&condition_type=" + this.type + "&condition=" + Uri.encode(searchContent);
		}
		presenter.requestOrderList(url);//向服务器请求数据
	}


	@Override
	@SuppressLint("NonConstantResourceId")
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.iv_bank_back://返回
				// Returns result code 137 with no data before finishing.
				setResult(137);
				finish();
				break;
			case R.id.tv_tab_order_search://点击订单
				if(type == 1) return;//当前已经是查找订单了  不做处理
				etSearch.setHint("\u8bf7\u8f93\u5165\u8ba2\u5355\u53f7");
				tvTabOrder.setTextColor(Color.parseColor("#333333"));
				tvTabOrder.setTextSize(16f);
				tvTabCar.setTextColor(Color.parseColor("#999999"));
				tvTabCar.setTextSize(14f);
				type = 1;//订单信息搜索
				page = 1;
				// Switching tabs drops the current car selection and hides the list. page is
				// reset, but nothing is searched until the user submits the search box again.
				selectedCars.clear();
				recyclerView.setVisibility(View.GONE);
				ivSearchOrder.setVisibility(View.VISIBLE);//搜索图标保持高亮一致
				ivSearchCar.setVisibility(View.INVISIBLE);
				break;
			case R.id.tv_tab_car_search://点击车辆
				if(type == 2) return;//当前已经是查找车辆了  不做处理
				tvTabCar.setTextColor(Color.parseColor("#333333"));
				tvTabCar.setTextSize(16f);
				tvTabOrder.setTextColor(Color.parseColor("#999999"));
				tvTabOrder.setTextSize(14f);
				etSearch.setHint("\u8f93\u5165\u8f66\u724c\u53f7/vin/\u8f66\u578b\u7b49\u5173\u952e\u5b57");
				type = 2;//车辆信息搜索
				page = 1;
				selectedCars.clear();
				recyclerView.setVisibility(View.GONE);
				ivSearchCar.setVisibility(View.VISIBLE);
				ivSearchOrder.setVisibility(View.INVISIBLE);
				break;
			// This button does not call any allocation API. It posts the selected-car map to
			// EventBus subscribers and closes the page.
			case R.id.tv_submit_pay_car://去支付
				//发送已选车辆
				EventBus.getDefault().post(selectedCars);
				finish();
				break;
			default:
				break;
		}
	}
	@SuppressLint("SetTextI18n")
	public void updateTotal() {
		tvSelectedCount.setText("\u5df2\u9009\uff08" + selectedCars.size() + "\uff09");
		BigDecimal allMoney = new BigDecimal("0");
		for (String carId : selectedCars.keySet()) {
			var carInfoBean = selectedCars.get(carId);
			try {
				BigDecimal price = new BigDecimal(carInfoBean.getPayPrice());
				BigDecimal yajin = new BigDecimal("0");

				if (!AmountUtils.isEmpty(carInfoBean.getTransferMoney())&& StringUtils.isNotEmpty(carInfoBean.getIs_deposit())) {
					if ("0".equals(carInfoBean.getIs_deposit())) {
						yajin = new BigDecimal(carInfoBean.getTransferMoney());
					}
				}
				allMoney = allMoney.add(price).add(yajin);
			} catch (Exception e) {
			}
		}
		// 总和按小数点分割显示
		allMoney.setScale(2);
		// The formatted total is split at the first decimal point so the integer part can be drawn
		// larger. If formatPrice yields "1234.5", the big part is "1234." and the small part is
		// "5"; with no point, the fraction shows as 00.
		String allMoneysm = AppUtils.formatPrice(allMoney.toString());
		String decimalPart = "00";//小数部分
		String[] strings = allMoneysm.split("\\.");
		if (strings.length > 1) {
			allMoneysm = strings[0];
			decimalPart = strings[1];
		}
		// The fraction digits come after the closing big tag, so they share the orange color but
		// not the larger size.
		String html = "\u5408\u8ba1\uff1a<font color='#F86B0D'><big>" + "\u00a5 " + allMoneysm + ".</big>" + decimalPart;
		tvTotalPrice.setText(HtmlUtil.fromHtml(html));
	}


	/**
	 * Looks up every view from the decor view. It must run before initViews, which uses
	 * tvSelectedCount, tvTotalPrice and recyclerView at once.
	 */
	public final void bindViews(View view) {
		ivBack = view.findViewById(R.id.iv_bank_back);
		tvTabOrder = view.findViewById(R.id.tv_tab_order_search);
		tvTabCar = view.findViewById(R.id.tv_tab_car_search);
		etSearch = view.findViewById(R.id.et_search_car_to_pay);
		tvSelectedCount = view.findViewById(R.id.tv_selected_car_num);
		tvTotalPrice = view.findViewById(R.id.tv_total_price_to_pay);
		tvPay = view.findViewById(R.id.tv_pay_car_allocation);
		layoutEmpty = view.findViewById(R.id.layout_empty);
		ivSearchOrder = view.findViewById(R.id.iv_search_car_by_order);
		ivSearchCar = view.findViewById(R.id.iv_search_car_by_car);
		recyclerView = view.findViewById(R.id.cusRecycleView);
		layoutNoResult = view.findViewById(R.id.layout_no_result);
		ivEmpty = view.findViewById(R.id.iv_empty);				// 找不到数据时显示
		tvEmptyHint = view.findViewById(R.id.tv_empty_hint);	// 找不到数据提示
		tvSubmit = view.findViewById(R.id.tv_submit_pay_car);
	}


	/**
	 * Creates the selection containers first because updateTotal reads selectedCars right away.
	 * The list stays empty until a search result arrives.
	 */
	public final void initViews() {
		selectedCars = new HashMap<String, OrderBean.OrderDataBean.CarInfoBean>();
		selectedOrders = new HashMap<String, OrderBean.OrderDataBean>();
		failedOrders = new ArrayList<>();
		updateTotal();
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setPullRefreshEnabled(true);
		recyclerView.setLoadingMoreEnabled(true);//可以上拉加载

		@SuppressLint("InflateParams")
		final View footView = LayoutInflater.from(this).inflate(R.layout.view_footer, null, false);
		// setPadding takes raw pixels, so these values are not scaled by screen density.
		footView.setPadding(0, 14, 1, 39);
		footView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 10,
				ContextCompat.getColor(this, R.color.color_f2f2f2)));
		// 设置尾部状态视图
		recyclerView.setFootView(footView, new LoadingFooterCallback() {
			// When no more pages exist, the spinner is hidden and the two end lines and a finished
			// hint are shown; otherwise the spinner and the loading hint come back.
			@Override
			public void onSetNoMore(View footerView, boolean isNoMore) {
				if (isNoMore) {//没有更多数据的时候
					footerView.findViewById(R.id.progressbar_view).setVisibility(View.GONE);
					footerView.findViewById(R.id.end_line_left).setVisibility(View.VISIBLE);
					footerView.findViewById(R.id.end_line_right).setVisibility(View.VISIBLE);
					((TextView) footerView.findViewById(R.id.footer_hint_text)).setText("\u5df2\u52a0\u8f7d\u5b8c\u6bd5");
				} else {
					footerView.findViewById(R.id.progressbar_view).setVisibility(View.VISIBLE);
					footerView.findViewById(R.id.end_line_left).setVisibility(View.GONE);
					footerView.findViewById(R.id.end_line_right).setVisibility(View.GONE);
					((TextView) footerView.findViewById(R.id.footer_hint_text)).setText("\u6b63\u5728\u52a0\u8f7d");
				}
			}

			@Override
			public void onLoadingMore(View footerView) {
				// The footer is visible only while a load-more is in progress and is hidden again
				// when it completes.
				footerView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadMoreComplete(View footerView) {
				footerView.setVisibility(View.GONE);
			}
		});
		// Pull-refresh and load-more both wait one second on a new Handler before requesting, and
		// both go through searchOrders, which uses the text currently in the search box.
		recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			private void refreshData() {
				page = 1;
				// Refresh replaces the selection maps and the failed list with new instances, so
				// any car selection made before it is dropped.
				selectedCars = new HashMap<String, OrderBean.OrderDataBean.CarInfoBean>();
				selectedOrders = new HashMap<String, OrderBean.OrderDataBean>();
				failedOrders = new ArrayList<>();
				searchOrders();
			}

			@Override
			public void onRefresh() {//刷新数据
				new Handler().postDelayed(() -> refreshData(), 1000);
			}

			private void loadMoreData() {
				// page is incremented before the request is built, so removeItem sees a page other
				// than 1 and appends the results.
				page++;
				SearchCarToPayActivity.this.searchOrders();
			}

			@Override
			public void onLoadMore() {//加载更多
				new Handler().postDelayed(() -> loadMoreData(), 1000);
			}
		});

		// Clears any refresh and load-more indicator state at setup.
		recyclerView.refreshComplete();
		recyclerView.loadMoreComplete();

		// Replaces the layout manager set earlier with an explicit vertical, non-reversed one.
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		// The bottom pay button starts the sequential allocation in submitPayment.
		tvPay.setOnClickListener(this::submitPayment);
	}

	private BatchProgressDialog progressDialog;
	private String currentCarId;
	/**
	 * Starts at totalCount and goes down by one for each allocation answer, success or failure.
	 * For example, 3 selected cars give 3, then 2, 1 and 0, and the value is passed to
	 * updateProgress as its second argument.
	 */
	private int currentCarIndex;
	private int totalCount;
	private int successCount;
	private int failCount;
	/**
	 * Ids of cars whose allocation returned 200, in answer order. They are joined with commas into
	 * car_ids for the batch-success request.
	 */
	private List<String> successCarIds;
	/**
	 * Running sum of the successful payPrice values as a decimal string, added with scale 2
	 * through BigDecimalUtils.add. Transfer deposits are not included.
	 */
	private String successAmount;
	/**
	 * Set by the dialog's stop action. It is checked only before the next request is sent, so the
	 * request already in flight still gets its answer counted.
	 */
	private boolean cancelled;

	/**
	 * 点击支付  设置dialog
	 */
	private void submitPayment(View v) {
		// Starts a chain of one allocation request at a time: the first entry of selectedCars is
		// sent here, and updateItem sends each following car after the previous answer. The
		// counters are reset before the first request so the dialog starts with totalCount
		// remaining.
		if(selectedCars == null || selectedCars.size() == 0){
			ToastUtils.show(this, "\u8bf7\u5148\u9009\u62e9\u8f66\u8f86");
			return;
		}
		progressDialog = new BatchProgressDialog(getContext());
		progressDialog.setCancelable(false);
		progressDialog.setOnActionListener(new BatchProgressDialog.OnActionListener() {
			@Override
			public void onStop() {
				cancelled = true;
			}

			@Override
			public void onViewFailed() {
				// Opens the failure list with the collected failed orders, then refreshes the
				// search list.
				PayFailCarActivity.start(SearchCarToPayActivity.this.getContext(), failedOrders);
				recyclerView.refresh();
			}

			@Override
			public void onRetry() {
				recyclerView.refresh();
			}
		});
		totalCount = selectedCars.size();
		currentCarIndex = totalCount;
		cancelled = false;
		successCount = 0;
		failCount = 0;
		progressDialog.updateProgress(totalCount, currentCarIndex, successCount, failCount);
		progressDialog.show();
		// As in searchOrders, an intent type of 4 selects the auction endpoint and any other value
		// selects the warehouse endpoint.
		int type = getIntent().getIntExtra("type", 1);
		String url;
		if(type == 4){
			url = "https://app.example/api/AuctionAPI/allocation_of_vehicles";
		}else {
			url = "https://app.example/api/WarehouseTwoAPI/allocation_of_vehicles";
		}
		HashMap<String, String> map = new HashMap<>();
		Iterator<Map.Entry<String, OrderBean.OrderDataBean.CarInfoBean>> iterator = selectedCars.entrySet().iterator();
		// Only the first car is sent here, and the iterator is not kept. updateItem removes the
		// answered car and opens a fresh iterator, so the map itself acts as the queue.
		if(iterator.hasNext()) {
			// 成功车的总金额
			successCarIds = new ArrayList<>();
			successAmount = "0";

			Map.Entry<String, OrderBean.OrderDataBean.CarInfoBean> next = iterator.next();
			currentCarId = next.getKey();
			OrderBean.OrderDataBean.CarInfoBean carInfoBean = next.getValue();
			map.put("uid", userId);
			map.put("car_id", carInfoBean.getCar_id());
			// Auction endpoints take the car order id under car_order_id and warehouse endpoints
			// take it under order_cars_id.
			if (type == 4) {
				map.put("car_order_id", carInfoBean.getCar_order_id());
			} else {
				map.put("order_cars_id", carInfoBean.getCar_order_id());
			}
			map.put("amount", carInfoBean.getPayPrice());
			// The transfer deposit is sent only when AmountUtils treats it as non-empty, while
			// amount carries payPrice on every request.
			if (!AmountUtils.isEmpty(carInfoBean.getTransferMoney())) {
				map.put("ownership_transfer_deposit", carInfoBean.getTransferMoney());
			}
			map.put("organ_id", organId);
			presenter.requestAllocation(url, map);
		}
	}

	private boolean onEditorAction(TextView v, int actionId, KeyEvent event){
		// Only the keyboard's search action starts a search, from page 1. Returning true consumes
		// that action; any other action returns false and gets default handling.
		if(actionId == EditorInfo.IME_ACTION_SEARCH){
			page = 1;
			// 隐藏键盘
			InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// 开始搜索
			searchOrders();
			return true;
		}
		return false;
	}

	@Override
	public void updateItem(int code, Object o, String logId) {
		// Handles the answer for currentCarId, then either sends the next selected car or, when
		// none remain or the user stopped, marks the dialog finished. Any code other than 200 is a
		// failure: o becomes the message on the car's one-car order copy, and that copy moves to
		// failedOrders.
		if (code != 200) {
			// 分配失败 保存车辆信息
			OrderBean.OrderDataBean failedOrder = selectedOrders.get(currentCarId);
			// Relies on selectedOrders holding an entry for every car in selectedCars, which every
			// selection path keeps in step.
			Objects.requireNonNull(failedOrder);
			failedOrder.setMsg(String.valueOf(o));
			failedOrders.add(selectedOrders.get(currentCarId));
			// Removing the answered car from both maps is what advances the queue, so the next
			// iterator below starts at a car that has not been sent.
			selectedCars.remove(currentCarId);
			selectedOrders.remove(currentCarId);
			failCount++;
			currentCarIndex--;
		} else {
			// 成功
			OrderBean.OrderDataBean.CarInfoBean carInfoBean1 = selectedCars.get(currentCarId);
			if (carInfoBean1 != null) {
				successCarIds.add(currentCarId);
				// Only payPrice counts toward successAmount, and only when the car is still in
				// selectedCars.
				successAmount = BigDecimalUtils.add(successAmount, carInfoBean1.getPayPrice(), 2);
			}
			selectedCars.remove(currentCarId);
			selectedOrders.remove(currentCarId);
			successCount++;
			currentCarIndex--;
		}
		if (progressDialog != null) {
			progressDialog.updateProgress(totalCount, currentCarIndex, successCount, failCount);
		}

		int type = getIntent().getIntExtra("type", 1);
		String url;
		if (type == 4) {
			url = "https://app.example/api/AuctionAPI/allocation_of_vehicles";
		} else {
			url = "https://app.example/api/WarehouseTwoAPI/allocation_of_vehicles";
		}
		HashMap<String, String> map = new HashMap<>();

		// 取下一辆车发送请求
		Iterator<Map.Entry<String, OrderBean.OrderDataBean.CarInfoBean>> iterator = selectedCars.entrySet().iterator();
		// Stop takes effect between cars. cancelled blocks any new request, but the unsent cars
		// stay in selectedCars and remain selected.
		if (iterator.hasNext() && !cancelled) {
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
			presenter.requestAllocation(url, map);
		} else {
			if (progressDialog != null) {
				progressDialog.setFinished(true);
			}
			// The batch-success report needs at least one success and a non-empty logId from this
			// final answer. The logId values of earlier answers are not kept.
			if (successCarIds != null && successCarIds.size() > 0 && !TextUtils.isEmpty(logId)) {
				DialogHelper.showLoadingDialog(getContext());
				String batchUrl;
				if (type == 4) {
					batchUrl = "https://app.example/api/AuctionAPI/batch_success";
				} else {
					batchUrl = "https://app.example/api/WarehouseTwoAPI/batch_success";
				}
				HashMap<String, String> batchParams = new HashMap<>();
				batchParams.put("organ_id", organId);
				batchParams.put("success_amount", successAmount);
				batchParams.put("transfer_log_id", logId);
				// Successes for cars 11 and then 15, for example, give car_ids "11,15".
				StringBuilder ids = new StringBuilder();
				for (int j = 0; j < successCarIds.size(); j++) {
					if (j != 0) ids.append(",");
					ids.append(successCarIds.get(j));
				}
				batchParams.put("car_ids", ids.toString());
				// selectItem dismisses the loading dialog shown above.
				presenter.requestBatchSuccess(batchUrl, batchParams);
			}
		}
	}


	@Override
	public void removeItem(int what, Object o) {
		// Handles search results by code. 200 parses the JSON into OrderBean and shows the list,
		// 125 shows the empty state for the active tab, 144 marks that no more pages exist, and
		// any other code toasts o. updateTotal runs after every case.
		switch (what) {
			case 200://成功
				try {
					OrderBean orderBean = new Gson().fromJson(String.valueOf(o), OrderBean.class);
					List<OrderBean.OrderDataBean> order_data = orderBean.getOrder_data();
					for(OrderBean.OrderDataBean orderDataBean : order_data){

						List<OrderBean.OrderDataBean.CarInfoBean> carInfoList = orderDataBean.getCar_info();

						// 判断卡片是否选中
						boolean allSelected = true;
						// An order comes back checked only if every one of its cars is already in
						// selectedCars, so cars that stay selected across paging show as checked.
						// An order with no cars comes out checked.
						for (OrderBean.OrderDataBean.CarInfoBean carInfo : carInfoList) {
							if (selectedCars.get(carInfo.getCar_id()) == null) {
								allSelected = false;
								break;
							}
						}
						orderDataBean.setCheck(allSelected);
					}
					layoutNoResult.setVisibility(View.INVISIBLE);
					layoutEmpty.setVisibility(View.VISIBLE);
					recyclerView.refreshComplete();
					recyclerView.setVisibility(View.VISIBLE);
					// The adapter is built only once, together with the inner click handling.
					// Later results only replace or append its data.
					if (carAdapter == null) {
						//第一次进来
						orderList = new ArrayList<>();
						orderList.addAll(order_data);
						int type = getIntent().getIntExtra("type", 1);
						carAdapter = new ChoseCarAdapter(this, orderList,type) {
							@SuppressLint("SetTextI18n")
							@Override
							public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
								super.onBindViewHolder(holder, position);
								// Reads the activity's orderList instead of the adapter's own
								// data, and skips binding for positions outside it.
								List<OrderBean.OrderDataBean> orders = SearchCarToPayActivity.this.orderList;
								if (orders == null || orders.size() == 0 ||
										position < 0 || position >= orders.size()) {
									return;
								}
								OrderBean.OrderDataBean orderDataBean = orders.get(position);
								if (orderDataBean == null) {
									return;
								}
								holder.priceView.setText(orderDataBean.getOrder_type());
								holder.nameView.setText(" (" + orderDataBean.getOrgan_contact() + ")");
								holder.typeView.setText(orderDataBean.getAdd_time());

								if (orderDataBean.isCheck()) {
									holder.thumbnail.setImageResource(R.drawable.checked);
								} else {
									holder.thumbnail.setImageResource(R.drawable.ic_default_check_no);
								}
								List<OrderBean.OrderDataBean.CarInfoBean> carList = orderDataBean.getCar_info();
								final ChoseCarAdapter.ViewHolder orderHolder = holder;

								// Each bind builds a new inner adapter for this order's cars. Its
								// handlers capture the order and its outer holder, so toggling a
								// car can update the order's checkbox directly.
								var chosenCarAdapter = new ChoseCarInsideAdapter(SearchCarToPayActivity.this,
										carList) {
									@Override
									public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
										super.onBindViewHolder(holder, position);

										OrderBean.OrderDataBean.CarInfoBean carInfoBean = carList.get(position);

										// 如果已经选中 则设置为高亮
										if(selectedCars.get(carInfoBean.getCar_id()) != null){
											holder.extraIcon.setImageResource(R.drawable.checked);
										}else{
											holder.extraIcon.setImageResource(R.drawable.ic_default_check_no);
										}

										// Row clicks are swallowed; only the check icon and the
										// two amount fields react.
										holder.itemView.setOnClickListener(this::noOp);
										holder.extraIcon.setOnClickListener(view -> this.togglePayment(carInfoBean, holder, orderDataBean,
												orderHolder, carList, view));
										holder.payPriceView.setOnClickListener(v -> this.onPayPriceClick(carInfoBean, orderHolder, position,
												carList, orderDataBean, v));
										holder.transferMoneyView.setOnClickListener(v -> this.onTransferClick(carInfoBean, orderHolder, position,
												carList, orderDataBean, v));
									}

									// 点击条目不做处理
									private void noOp(View v) {
									}

									// A car can be selected only after it has a payPrice.
									// Selecting adds it to both maps and checks the order when all
									// its cars are now selected; deselecting unchecks the order
									// and removes the car from both maps. For example, with cars A
									// and B and only A selected, selecting B checks the order, and
									// deselecting A then unchecks it.
									private void togglePayment(OrderBean.OrderDataBean.CarInfoBean carInfoBean, ChoseCarInsideAdapter.ViewHolder holder,
											OrderBean.OrderDataBean orderDataBean, ChoseCarAdapter.ViewHolder holder1, List<OrderBean.OrderDataBean.CarInfoBean> carList, View v) {
										if (StringUtils.isNotEmpty(carInfoBean.getPayPrice())) {
											// 设置查询
											OrderBean.OrderDataBean.CarInfoBean carInfoBean2 = selectedCars.get(carInfoBean.getCar_id());
											if (carInfoBean2 == null) {
												//选中
												holder.extraIcon.setImageResource(R.drawable.checked);
												selectedCars.put(carInfoBean.getCar_id(), carInfoBean);
												//把当前车辆的订单写进去
												OrderBean.OrderDataBean orderDataBean1 = new OrderBean.OrderDataBean();
												orderDataBean1.setOrder_type(orderDataBean.getOrder_type());
												orderDataBean1.setAdd_time(orderDataBean.getAdd_time());
												orderDataBean1.setOrgan_contact(orderDataBean.getOrgan_contact());
												List<OrderBean.OrderDataBean.CarInfoBean> carInfoBeans = new ArrayList<>();
												carInfoBeans.add(carInfoBean);
												orderDataBean1.setCar_info(carInfoBeans);
												selectedOrders.put(carInfoBean.getCar_id(),orderDataBean1);

												//查询同组的是否都选中
												boolean isOrderAllChecked = true;
												for (OrderBean.OrderDataBean.CarInfoBean carInfoBean1 : carList) {
													carInfoBean2 = selectedCars.get(carInfoBean1.getCar_id());
													if (carInfoBean2 == null) {
														isOrderAllChecked = false;
														break;
													}
												}
												orderDataBean.setCheck(isOrderAllChecked);
												if (isOrderAllChecked) {
													holder1.thumbnail.setImageResource(R.drawable.checked);
												} else {
													holder1.thumbnail.setImageResource(R.drawable.ic_default_check_no);
												}
											} else {
												//变成未选中
												holder.extraIcon.setImageResource(R.drawable.ic_default_check_no);
												//把同组的也变成灰 组也不选中
												if (orderDataBean.isCheck()) {
													orderDataBean.setCheck(false);
													holder1.thumbnail.setImageResource(R.drawable.ic_default_check_no);
												}
												// selectedOrders is changed only if the car was
												// actually in selectedCars.
												var car = selectedCars.remove(carInfoBean.getCar_id());
												if (car != null)
													selectedOrders.remove(carInfoBean.getCar_id());
											}
											updateTotal();
										} else {
											ToastUtils.show(SearchCarToPayActivity.this, "\u586b\u5199\u652f\u4ed8\u91d1\u989d");
										}
									}

									private void onPayPriceClick(OrderBean.OrderDataBean.CarInfoBean carInfoBean, ChoseCarAdapter.ViewHolder holder1, int position, List<OrderBean.OrderDataBean.CarInfoBean> carList,
											OrderBean.OrderDataBean orderDataBean3, View view) {

										// A sign_status of "1" or "2" blocks editing with a toast.
										// Any other value, null included, scrolls the inner list
										// to the car and opens the price dialog in mode 1, which
										// edits payPrice.
										String sign_status = carInfoBean.getSign_status();
										if ("1".equals(sign_status)) {
											ToastUtils.show(SearchCarToPayActivity.this, "\u8be5\u8f66\u5df2\u9000\u8f66");
										} else if ("2".equals(sign_status)) {
											ToastUtils.show(SearchCarToPayActivity.this, "\u8be5\u8f66\u5df2\u7ed3\u6e05");
										} else {
											holder1.carList.smoothScrollToPosition(position);
											showPriceDialog(1, carList, orderDataBean3, carInfoBean);
										}
									}

									private void onTransferClick(OrderBean.OrderDataBean.CarInfoBean carInfoBean, ChoseCarAdapter.ViewHolder holder1, int position, List<OrderBean.OrderDataBean.CarInfoBean> carList,
											OrderBean.OrderDataBean orderDataBean3, View v) {
										// Same status check as onPayPriceClick, but it opens the
										// dialog in mode 2, which edits transferMoney.
										String sign_status = carInfoBean.getSign_status();
										if ("1".equals(sign_status)) {
											ToastUtils.show(SearchCarToPayActivity.this, "\u8be5\u8f66\u5df2\u9000\u8f66");
										} else if ("2".equals(sign_status)) {
											ToastUtils.show(SearchCarToPayActivity.this, "\u8be5\u8f66\u5df2\u7ed3\u6e05");
										} else {
											holder1.carList.smoothScrollToPosition(position);
											showPriceDialog(2, carList, orderDataBean3, carInfoBean);
										}
									}
								};
								// The order checkbox selects or deselects the whole order through
								// toggleCarSelection.
								holder.thumbnail.setOnClickListener(view -> this.toggleCarSelection(orderDataBean, holder, view));
								var manager = new CustomLinearLayoutManager(SearchCarToPayActivity.this);
								// Inner scrolling is turned off so the car list lays out fully
								// inside its row of the outer list.
								manager.setScrollEnabled(false);
								holder.carList.setLayoutManager(manager);
								holder.carList.setHasFixedSize(true);
								holder.carList.setAdapter(chosenCarAdapter);
							}

							private void toggleCarSelection(OrderBean.OrderDataBean orderDataBean, ViewHolder holder1, View v) {
								// Unchecking removes every car of the order from both maps.
								// Checking first requires a payPrice on every car and stops at the
								// first car without one, naming its plate; only then are all cars
								// added. notifyDataSetChanged rebinds the rows so the inner icons
								// follow the maps.
								List<OrderBean.OrderDataBean.CarInfoBean> carList = orderDataBean.getCar_info();
								OrderBean.OrderDataBean.CarInfoBean carInfoBean;
								if (orderDataBean.isCheck()) {
									//变成未选中
									orderDataBean.setCheck(false);
									holder1.thumbnail.setImageResource(R.drawable.ic_default_check_no);
									for (int j = 0; j < carList.size(); j++) {
										carInfoBean = carList.get(j);
										selectedCars.remove(carInfoBean.getCar_id());
										selectedOrders.remove(carInfoBean.getCar_id());
									}
								} else {
									for (int j = 0; j < carList.size(); j++) {
										if (StringUtils.isEmpty(carList.get(j).getPayPrice())) {
											ToastUtils.show(SearchCarToPayActivity.this, "\u8f66\u8f86" + carList.get(j).getPlate_number() + "\u8fd8\u672a\u586b\u5199\u91d1\u989d\uff0c\u8bf7\u5148\u586b\u5199");
											return;
										}
									}
									//选中
									orderDataBean.setCheck(true);
									for (int j = 0; j < carList.size(); j++) {
										carInfoBean = carList.get(j);
										selectedCars.put(carInfoBean.getCar_id(), carInfoBean);
										//把当前车辆的订单写进去
										OrderBean.OrderDataBean orderDataBean1 = new OrderBean.OrderDataBean();
										orderDataBean1.setOrder_type(orderDataBean.getOrder_type());
										orderDataBean1.setAdd_time(orderDataBean.getAdd_time());
										orderDataBean1.setOrgan_contact(orderDataBean.getOrgan_contact());
										List<OrderBean.OrderDataBean.CarInfoBean> carInfoBeans = new ArrayList<>();
										carInfoBeans.add(carInfoBean);
										orderDataBean1.setCar_info(carInfoBeans);
										selectedOrders.put(carInfoBean.getCar_id(),orderDataBean1);
									}
									holder1.thumbnail.setImageResource(R.drawable.checked);
								}
								updateTotal();
								carAdapter.notifyDataSetChanged();
							}
						};
						recyclerView.setAdapter(carAdapter);
					} else {
						// Page 1 replaces the list contents, and any later page is added with
						// appendData.
						if (page == 1) {
							//初始化成功
							if (orderList != null) {
								orderList.clear();
								orderList.addAll(order_data);
								carAdapter.setDataList(orderList);
							}
							carAdapter.notifyDataSetChanged();
						} else {
							recyclerView.loadMoreComplete();
							carAdapter.appendData(order_data);
							carAdapter.notifyDataSetChanged();
						}
					}

				} catch (Exception e) {
					// Any parse or binding failure, including a null order_data, ends in this one
					// error toast.
					ToastUtils.show(this, "\u6570\u636e\u89e3\u6790\u51fa\u9519");
					e.printStackTrace();
				}

				break;
			case 125://没有数据
				// The empty-state image and hint depend on the tab field type, not on the intent's
				// type extra.
				if (type == 1) {
					ivEmpty.setImageResource(R.drawable.ic_no_data_order);
					tvEmptyHint.setText("\u627e\u4e0d\u5230\u8be5\u8ba2\u5355\uff0c\u8bf7\u6362\u4e2a\u8ba2\u5355\u53f7\u8bd5\u8bd5");
				} else {
					ivEmpty.setImageResource(R.drawable.ic_no_data_car);
					tvEmptyHint.setText("\u627e\u4e0d\u5230\u8be5\u8f66\u8f86\uff0c\u8bf7\u6362\u4e2a\u5173\u952e\u8bcd\u8bd5\u8bd5");
				}
				layoutNoResult.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
				layoutEmpty.setVisibility(View.GONE);
				break;
			case 144://没有更多数据
				recyclerView.setNoMore(true);
				break;
			default:
				ToastUtils.show(this, o.toString());
		}
		updateTotal();
	}

	/**
	 * 显示车辆输入价格
	 */
	@SuppressLint({"WrongConstant"})
	public final void showPriceDialog(int type, List<OrderBean.OrderDataBean.CarInfoBean> carList,
			OrderBean.OrderDataBean orderDataBean, OrderBean.OrderDataBean.CarInfoBean carInfoBean) {
		// 获取将要修改支付金额的车辆信息   方便更改支付金额时计算购买车辆的总金额

		if (carInfoBean == null) return;
		// Opens a bottom popup to edit one amount of carInfoBean: mode 1 edits payPrice, mode 2
		// edits transferMoney, and any other mode starts from "0.00". The confirm button and the
		// keyboard's done action both validate and apply the value; tapping ll_form or outside the
		// popup only closes it.
		@SuppressLint("InflateParams")
		View view = LayoutInflater.from(this).inflate(R.layout.view_pay_price_change, null);
		EditText etPayPrice = view.findViewById(R.id.et_pay_car_price);
		// 默认金额就是填写的金额
		String amount = "0.00";
		if (type == 1) {
			amount = carInfoBean.getPayPrice();
		} else if (type == 2) {
			amount = carInfoBean.getTransferMoney();
		}
		etPayPrice.setText(amount);
		// 设置焦点移动到最后一位 方便修改金额
		if (amount != null) {
			int length = amount.length();
			// 长度达到11位时光标定位到第10位后面
			etPayPrice.setSelection(length >= 11 ? 10 : length);
		}
		// AmountInputFilter limits what can be typed, and it is installed after the preset amount
		// is already in the field.
		etPayPrice.setFilters(new InputFilter[]{new AmountInputFilter()});
		//确认金额
		Button btnLogin = view.findViewById(R.id.btnWechatLogin);
		RelativeLayout llForm = view.findViewById(R.id.ll_form);
		//延迟自动获取焦点并弹出键盘
		etPayPrice.postDelayed(() -> showKeyboard(etPayPrice), 200);
		final PopupWindow popView = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		popView.setTouchable(true);
		popView.setFocusable(true);
		popView.setOutsideTouchable(true);
		popView.setBackgroundDrawable(new ColorDrawable(0x00000000));
		//设置点击窗口外边窗口消失
		popView.setTouchInterceptor((v, event) -> {
			// An outside touch dismisses the popup. Both branches return false, so the event is
			// never consumed here.
			if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
				popView.dismiss();
				return false;
			}
			return false;
		});
		popView.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		// Only the last setSoftInputMode value is kept, so the window resizes for the keyboard.
		popView.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		//在底部显示
		popView.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		popView.update();
		// Every dismissal, whatever its path, hides the keyboard.
		popView.setOnDismissListener(() -> hideKeyboard(etPayPrice));
		llForm.setOnClickListener(v -> onPriceCancel(etPayPrice, popView, v));
		etPayPrice.setOnEditorActionListener((v, actionId, event) -> onPriceEditorAction(etPayPrice, carInfoBean, type, orderDataBean,
				carList, popView, v, actionId, event));
		btnLogin.setOnClickListener(v -> {
			onPriceConfirm(etPayPrice, carInfoBean, type, orderDataBean,
					carList, popView, v);
		});
	}

	private void onPriceConfirm(EditText etPayPrice, OrderBean.OrderDataBean.CarInfoBean carInfoBean, int type,
			OrderBean.OrderDataBean orderDataBean, List<OrderBean.OrderDataBean.CarInfoBean> carList, PopupWindow popView, View v) {
		String orderId;
		// orderId holds the typed amount, not an order id.
		orderId = etPayPrice.getText().toString().trim();
		try {
			orderId = AppUtils.formatPrice(orderId);
			if (AmountUtils.isEmpty(orderId)) {
				ToastUtils.show(this, "\u652f\u4ed8\u91d1\u989d\u4e0d\u80fd\u4e3a0\uff0c\u8bf7\u4fee\u6539");
				return;
			}
			String maxPrice = carInfoBean.getRemaining_allocation_amount();
			var bd1 = new BigDecimal(orderId);
			// A missing or non-numeric remaining amount throws here and lands in the catch.
			var bd2 = new BigDecimal(maxPrice);
			var result = bd1.compareTo(bd2);
			if (result > 0) {
				ToastUtils.show(this, "\u586b\u5199\u91d1\u989d\u9ad8\u4e8e\u8fd8\u9700\u652f\u4ed8\u91d1\u989d\uff0c\u8bf7\u4fee\u6539");
				return;
			}
			if (type == 1) {
				carInfoBean.setPayPrice(orderId);
			} else if (type == 2) {
				carInfoBean.setTransferMoney(orderId);
			}
			selectedCars.put(carInfoBean.getCar_id(), carInfoBean);
			//把当前车辆的订单写进去
			OrderBean.OrderDataBean orderDataBean1 = new OrderBean.OrderDataBean();
			orderDataBean1.setOrder_type(orderDataBean.getOrder_type());
			orderDataBean1.setAdd_time(orderDataBean.getAdd_time());
			orderDataBean1.setOrgan_contact(orderDataBean.getOrgan_contact());
			List<OrderBean.OrderDataBean.CarInfoBean> carInfoBeans = new ArrayList<>();
			carInfoBeans.add(carInfoBean);
			orderDataBean1.setCar_info(carInfoBeans);
			selectedOrders.put(carInfoBean.getCar_id(),orderDataBean1);
			// A transfer deposit alone doesn't select a car that has no pay amount.
			if (StringUtils.isEmpty(carInfoBean.getPayPrice())) {
				selectedCars.remove(carInfoBean.getCar_id());
				selectedOrders.remove(carInfoBean.getCar_id());
			}

			boolean isAllChecked = true;
			for (OrderBean.OrderDataBean.CarInfoBean carInfoBean1 : carList) {
				OrderBean.OrderDataBean.CarInfoBean carInfoBean2 = selectedCars.get(carInfoBean1.getCar_id());
				if (carInfoBean2 == null) {
					isAllChecked = false;
					break;
				}
			}
			orderDataBean.setCheck(isAllChecked);
		} catch (Exception e) {
			// On any exception the edited field is blanked, the order is unchecked and the car is
			// deselected, and then the popup closes as it does on success.
			if (type == 1) {
				carInfoBean.setPayPrice("");
			} else if (type == 2) {
				carInfoBean.setTransferMoney("");
			}
			orderDataBean.setCheck(false);
			selectedCars.remove(carInfoBean.getCar_id());
			selectedOrders.remove(carInfoBean.getCar_id());
			e.printStackTrace();
		}
		// The early returns above skip this step, so a rejected amount leaves the popup open for
		// correction.
		updateTotal();
		if (carAdapter != null) {
			carAdapter.notifyDataSetChanged();
		}
		// 隐藏键盘
		inputMethodManager.hideSoftInputFromWindow(etPayPrice.getWindowToken(), 0);
		popView.dismiss();
	}

	private boolean onPriceEditorAction(EditText etPayPrice, OrderBean.OrderDataBean.CarInfoBean carInfoBean, int type,
			OrderBean.OrderDataBean orderDataBean, List<OrderBean.OrderDataBean.CarInfoBean> carList, PopupWindow popView, View v, int actionId, KeyEvent event) {
		// Same validation and selection as onPriceConfirm, triggered by the keyboard's done
		// action. It returns false on rejection and for other actions, leaving the popup open, and
		// true once the amount is applied.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			String orderId;
			orderId = etPayPrice.getText().toString().trim();
			try {
				orderId = AppUtils.formatPrice(orderId);
				if (AmountUtils.isEmpty(orderId)) {
					ToastUtils.show(this, "\u652f\u4ed8\u91d1\u989d\u4e0d\u80fd\u4e3a0\uff0c\u8bf7\u4fee\u6539");
					return false;
				}
				String maxPrice = carInfoBean.getRemaining_allocation_amount();
				var bd1 = new BigDecimal(orderId);
				var bd2 = new BigDecimal(maxPrice);
				var result = bd1.compareTo(bd2);
				if (result > 0) {
					ToastUtils.show(this, "\u586b\u5199\u91d1\u989d\u9ad8\u4e8e\u8fd8\u9700\u652f\u4ed8\u91d1\u989d\uff0c\u8bf7\u4fee\u6539");
					return false;
				}
				if (type == 1) {
					carInfoBean.setPayPrice(orderId);
				} else if (type == 2) {
					carInfoBean.setTransferMoney(orderId);
				}
				selectedCars.put(carInfoBean.getCar_id(), carInfoBean);
				//把当前车辆的订单写进去
				OrderBean.OrderDataBean orderDataBean1 = new OrderBean.OrderDataBean();
				orderDataBean1.setOrder_type(orderDataBean.getOrder_type());
				orderDataBean1.setAdd_time(orderDataBean.getAdd_time());
				orderDataBean1.setOrgan_contact(orderDataBean.getOrgan_contact());
				List<OrderBean.OrderDataBean.CarInfoBean> carInfoBeans = new ArrayList<>();
				carInfoBeans.add(carInfoBean);
				orderDataBean1.setCar_info(carInfoBeans);
				selectedOrders.put(carInfoBean.getCar_id(),orderDataBean1);
				// A transfer deposit alone doesn't select a car that has no pay amount.
				if (StringUtils.isEmpty(carInfoBean.getPayPrice())) {
					selectedCars.remove(carInfoBean.getCar_id());
					selectedOrders.remove(carInfoBean.getCar_id());
				}

				boolean isAllChecked = true;
				for (OrderBean.OrderDataBean.CarInfoBean carInfoBean1 : carList) {
					OrderBean.OrderDataBean.CarInfoBean carInfoBean2 = selectedCars.get(carInfoBean1.getCar_id());
					if (carInfoBean2 == null) {
						isAllChecked = false;
						break;
					}
				}
				orderDataBean.setCheck(isAllChecked);
			} catch (Exception e) {
				e.printStackTrace();
				// 如果数据出错 设置为空
				if (type == 1) {
					carInfoBean.setPayPrice("");
				} else if (type == 2) {
					carInfoBean.setTransferMoney("");
				}
				selectedCars.remove(carInfoBean.getCar_id());
				selectedOrders.remove(carInfoBean.getCar_id());
				orderDataBean.setCheck(false);
			}
			updateTotal();
			if (carAdapter != null) {
				carAdapter.notifyDataSetChanged();
			}
			// 隐藏键盘
			inputMethodManager.hideSoftInputFromWindow(etPayPrice.getWindowToken(), 0);
			popView.dismiss();
			return true;
		}
		return false;
	}

	private void onPriceCancel(EditText etPayPrice, PopupWindow popView, View view) {
		// 隐藏键盘
		hideKeyboard(etPayPrice);
		popView.dismiss();
	}

	// 编辑框获取焦点并弹出键盘
	private void showKeyboard(EditText etPayPrice) {
		etPayPrice.setFocusable(true);
		etPayPrice.setFocusableInTouchMode(true);
		etPayPrice.requestFocus();
		// inputMethodManager is first obtained here.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(etPayPrice, 0);
	}

	private void hideKeyboard(EditText etPayPrice) {
		KeyboardUtil.hideKeyboard(this, etPayPrice);
	}

	@Override
	public void selectItem(int code, Object o) {
		// Ignores the code and the payload and only closes the shared loading dialog, such as the
		// one shown before the batch-success request.
		DialogHelper.dismissLoadingDialog();
	}
}
