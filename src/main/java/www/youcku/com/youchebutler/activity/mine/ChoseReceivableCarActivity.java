/*
 * Lets the user pick one receivable car from a paged list fetched for the organ_id passed in, and
 * returns that choice to the caller. requestData builds a GET URL from userId, organ_id, a search
 * term and the shared page counter, and the presenter answers through onDetailResult.
 * Pull-to-refresh and keyboard search reset page to 1, while load-more increments it;
 * onDetailResult then replaces or appends rows. Cars whose plate number appears in the choseCarNum
 * extra are left out, and tapping a row finishes the activity with that car's details.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.ChoseReceivableCarView;
import unnamed.ChoseReceivableCarPresenter;
import unnamed.LoadingFooterCallback;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.ChoseReceivableCarAdapter;
import www.youcku.com.youchebutler.bean.ReceivableCarBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class ChoseReceivableCarActivity extends MVPBaseActivity<ChoseReceivableCarView, ChoseReceivableCarPresenter>  implements ChoseReceivableCarView {
	public RelativeLayout normalTitleLayout;
	public LinearLayout searchLayout;
	public LinearLayout searchOpenLayout;
	public ProgressBar progressBar;

	/**
	 * Shared page counter: 1 means the next result replaces the list, and anything higher appends;
	 * every request path sets it before calling requestData.
	 */
	public int page = 1;
	public XRecyclerView recyclerView;
	/**
	 * Created on the first non-empty result and reused for every later response.
	 */
	public ChoseReceivableCarAdapter adapter;
	public LinearLayout emptyLayout;
	public ImageView searchIcon;
	public EditText searchEdit;

	/**
	 * Swaps the normal title bar for the search bar, then focuses the input and raises the
	 * keyboard.
	 */
	private void showSearch(View v) {
		normalTitleLayout.setVisibility(View.GONE);
		searchLayout.setVisibility(View.VISIBLE);
		focusSearchInput();
	}

	/**
	 * Restores the normal title bar; the text typed into the search field is left as it is.
	 */
	private void hideSearch(View v) {
		normalTitleLayout.setVisibility(View.VISIBLE);
		searchLayout.setVisibility(View.GONE);
	}

	/**
	 * 输入框状态
	 */
	private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是“SEARCH”键
			String searchString = searchEdit.getText().toString().trim();
			// A blank search is consumed by returning true but sends no request, and the keyboard
			// stays open.
			if ("".equals(searchString)) {
				return true;
			}
			InputMethodManager mInputMethodManager = (InputMethodManager)
					searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);

			// A new search starts again from page 1 and shows the progress bar, which
			// onDetailResult hides.
			progressBar.setVisibility(View.VISIBLE);
			page = 1;
			requestData(searchString);
			return true;
		}
		// Other editor actions return false, so the default handling for them still runs.
		return false;
	}

	public final void bindViews(View mRootView) {
		normalTitleLayout = mRootView.findViewById(R.id.rl_chose_car_to_pay_normal_title);
		searchLayout = mRootView.findViewById(R.id.ll_chose_car_to_pay_search_title);
		searchOpenLayout = mRootView.findViewById(R.id.ll_chose_car_to_pay_search_open);
		searchIcon = mRootView.findViewById(R.id.iv_chose_car_to_pay_search_title_icon);
		searchEdit = mRootView.findViewById(R.id.et_chose_car_to_pay_search_title_edit);
		progressBar = mRootView.findViewById(R.id.pb_level_three_get_car_loading_bar);
		emptyLayout = mRootView.findViewById(R.id.ll_chose_car_to_pay_empty);
		recyclerView = mRootView.findViewById(R.id.xrv_level_three_car);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level_three_chose_car);

		View mRootView = getWindow().getDecorView();
		bindViews(mRootView);

		// 打开搜索
		searchIcon.setOnClickListener(v -> showSearch(v));
		searchOpenLayout.setOnClickListener(v -> hideSearch(v));
		searchEdit.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));

		//设置分割线
		recyclerView.addItemDecoration(new RecyclerViewDivider(
				this, LinearLayoutManager.VERTICAL, 6,
				ContextCompat.getColor(ChoseReceivableCarActivity.this, R.color.c_strike1)));
		// 是否支持下拉刷新
		recyclerView.setPullRefreshEnabled(true);
		// 是否支持上拉加载更多
		recyclerView.setLoadingMoreEnabled(true);
		// 加载更多FootView
		View mFootView = LayoutInflater.from(this).inflate(R.layout.footview_xrecycleview, null, false);
		// Padding of 14 above and 39 below keeps the footer text clear of the last row and of the
		// bottom edge.
		mFootView.setPadding(0, 14, 1, 39);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the footer is full width and as tall as
		// its content.
		RecyclerView.LayoutParams mLayoutParams = new RecyclerView.LayoutParams(-1, -2);
		mFootView.setLayoutParams(mLayoutParams);
		// The footer is visible while loading and invisible when done. In the no-more state it
		// hides the spinner, shows the two side lines and switches its text.
		recyclerView.addFootView(mFootView, new LoadingFooterCallback() {
			@Override
			public void onLoadingMore(View view) {
				view.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadMoreComplete(View view) {
				view.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onSetNoMore(View view, boolean complete) {
				if (complete) {
					view.findViewById(R.id.iv_footview_progress_bar).setVisibility(View.GONE);
					view.findViewById(R.id.img_footview_complete_left_line).setVisibility(View.VISIBLE);
					view.findViewById(R.id.img_footview_complete_right_line).setVisibility(View.VISIBLE);
					((TextView) view.findViewById(R.id.tv_footview_loading_text)).setText("已加载完毕");
				} else {
					view.findViewById(R.id.iv_footview_progress_bar).setVisibility(View.VISIBLE);
					view.findViewById(R.id.img_footview_complete_left_line).setVisibility(View.GONE);
					view.findViewById(R.id.img_footview_complete_right_line).setVisibility(View.GONE);
					((TextView) view.findViewById(R.id.tv_footview_loading_text)).setText("正在加载");
				}
			}
		});

		//监听XRecyclerView刷新
		recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			// Refresh waits one second on a main-thread Handler before reloading page 1.
			@Override
			public void onRefresh() {
				// 延迟一秒后刷新
				new Handler().postDelayed(() -> refreshData(), 1000);
			}

			@Override
			public void onLoadMore() {
				// Load-more advances the page and requests again with an empty search term, so
				// following pages come from the unfiltered list.
				page++;
				requestData("");
			}

			private void refreshData() {
				// Shows the list again in case an empty result hid it, so rows can appear after a
				// refresh.
				if (recyclerView.getVisibility() == View.GONE) {
					recyclerView.setVisibility(View.VISIBLE);
				}
				page = 1;
				requestData("");
			}
		});
		// 设置布局
		recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		requestData("");
	}

	/**
	 * 搜索框获取焦点并弹出软键盘
	 */
	public final void focusSearchInput(){
		searchEdit.setFocusable(true);
		searchEdit.setFocusableInTouchMode(true);
		// Focus needs both focusable flags set first; the window's soft-input mode then keeps the
		// keyboard visible.
		searchEdit.requestFocus();
		// This brings up the keyboard for the focused input.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	/** 请求数据*/
	public final void requestData(String edit){
		Intent intent = getIntent();
		String organId = intent.getStringExtra("organ_id");
		// The search term and page are appended to the URL as they are: with page 2 and no search,
		// the tail reads combination=&page=2. userId and token come from the base activity.
		String url = "https://api.dealer.example/Youcarm1/WarehouseAPI/select_allocate_cars_data?uid=" + userId
				+ "&organ_id=" + organId + "&combination=" + edit + "&page=" + page;
		presenter.requestDetail(url, token);
	}

	@Override
	public void onDetailResult(int status, Object jsonResult) {
		// Both indicators are cleared before any branch, so each response starts from a list-only
		// state; only branches that find nothing show the empty layout again.
		progressBar.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		// The outer switch is on the HTTP-level status from the presenter, and the inner one is on
		// the status field inside the JSON body.
		switch (status) {
			case 200: {
				try {
					JSONObject jsonObject = (JSONObject) jsonResult;
					int requestCode = jsonObject.getInt("status");
					switch (requestCode) {
						case 200: {
							recyclerView.setVisibility(View.VISIBLE);
							// Both refresh and load-more are ended, since this response may answer
							// either one.
							recyclerView.refreshComplete();
							recyclerView.loadMoreComplete();
							Gson mGson = new Gson();
							JSONArray mJsonArray = jsonObject.getJSONArray("car_data");

							Intent intent = getIntent();
							// Optional extra of plates already chosen. A car is skipped when its
							// plate is a substring of it: with A123,B456, a car plated B456 is
							// left out.
							String choseCarNum = intent.getStringExtra("choseCarNum");

							final List<ReceivableCarBean.CarDataBean> cars = new ArrayList<>();
							for (int i = 0; i < mJsonArray.length(); i++) {
								JSONObject mJsonObject = (JSONObject) mJsonArray.get(i);
								// Each array item is turned back into text and parsed by Gson into
								// a row bean.
								ReceivableCarBean.CarDataBean mCarBean = mGson.fromJson(
										String.valueOf(mJsonObject), ReceivableCarBean.CarDataBean.class);
								if(choseCarNum != null){
									if(!choseCarNum.contains(mCarBean.getPlate_number())){
										cars.add(mCarBean);
									}
								}else{
									cars.add(mCarBean);
								}
							}
							// If no car came back, or every car was filtered out, on any page, the
							// list is hidden and the empty layout is shown.
							if (cars.size() > 0) {
								if (adapter == null) {
									// An anonymous subclass fills each row after the base binding
									// and makes the row return its car when tapped.
									adapter = new ChoseReceivableCarAdapter(this, cars) {
										@Override
										public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
											super.onBindViewHolder(holder, position);
											final ReceivableCarBean.CarDataBean carData = cars.get(position);
											holder.priceView.setText("订单号 " + carData.getOrder_no());
											holder.plateView.setText(carData.getPlate_number() + "-车架号 " + carData.getVin());
											holder.modelView.setText("[" + carData.getLocation() + "]" + carData.getType_name());
											holder.dateView.setText("售价:" + carData.getDeal_price());
											holder.ownerView.setText("已收:" + carData.getAmount_paid());
											String toTransactorPrice = carData.getReceivable_balance();
											try {
												// If formatting throws, the raw receivable balance
												// string is kept, and that same string is shown and
												// returned.
												toTransactorPrice = AppUtils.formatPrice(toTransactorPrice);
											} catch (Exception e) {
												e.printStackTrace();
											}
											holder.statusView.setText(toTransactorPrice);
											final String finalToTransactorPrice = toTransactorPrice;
											holder.itemView.setOnClickListener(v -> {
												Intent intent = new Intent();
												Intent launchIntent = getIntent();
												// The caller's pos extra is sent back, or -1 if it
												// was not given, so the caller can tell which of its
												// entries this car fills.
												int pos = launchIntent.getIntExtra("pos", -1);
												intent.putExtra("pos", pos);
												intent.putExtra("Plate_number", carData.getPlate_number());
												intent.putExtra("Car_Id", carData.getCar_id());
												intent.putExtra("Deal_Price", carData.getDeal_price());
												intent.putExtra("Balance", finalToTransactorPrice);
												// The result code evaluates to 120; the intent
												// carries pos, plate, car id, deal price and the
												// formatted balance.
												ChoseReceivableCarActivity.this.setResult(4 * 30, intent);
												ChoseReceivableCarActivity.this.finish();
											});
										}
									};
									recyclerView.setAdapter(adapter);
								} else {
									// On later responses, page 1 replaces the rows (refresh or new
									// search) and higher pages append.
									if (page == 1) {
										adapter.setCarList(cars);
									} else {
										adapter.appendCars(cars);
									}
								}
							} else {
								recyclerView.setVisibility(View.GONE);
								emptyLayout.setVisibility(View.VISIBLE);
							}
						}break;
						// Body status 125 hides the list and shows the empty layout.
						case 125:{
							recyclerView.setVisibility(View.GONE);
							emptyLayout.setVisibility(View.VISIBLE);
						}break;
						case 144:{
							// Body status 144 marks the list as having no more pages, which
							// switches the footer to its finished state.
							recyclerView.setNoMore(true);
						}break;
						// Other body statuses end both loading states and show the server's msg
						// text.
						default:{
							recyclerView.refreshComplete();
							recyclerView.loadMoreComplete();
							ToastUtils.show(ChoseReceivableCarActivity.this, jsonObject.getString("msg"));
						}break;
					}
				} catch (Exception e) {
					// A malformed body or a missing key is printed, and the response is otherwise
					// dropped.
					e.printStackTrace();
				}
			}
			break;
			case 404:
				// HTTP 404 shows the text of the result object; other HTTP statuses do nothing
				// beyond hiding the two indicators.
				ToastUtils.show(ChoseReceivableCarActivity.this, jsonResult.toString());
				break;
		}
	}
}
