/*
 * Lists cars in pages for one configuration or brand. The user can put each car into or take it
 * out of a shopping cart, and a tap opens its detail screen. Every request goes through the view
 * model, and all replies come back on one LiveData that handleResponse sorts by response type:
 * list page, cart add, cart remove. Two fields are shared: page decides replace versus append, and
 * selectedCar records which car a cart reply is for. A successful cart change posts an EventBus
 * string that this same activity receives, which reloads the list. It registers on the bus in
 * onCreate and unregisters in onDestroy.
 */
package www.youcku.com.youchebutler.activity.carsource;

import unnamed.ImageLoaderManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.DialogHelper;
import unnamed.LoadingFooterCallback;
import unnamed.PriceUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.newcar.InGarageNewCarDetailActivity;
import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.bean.HttpResponse;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;
import www.youcku.com.youchebutler.viewmodel.InGarageCarSourcelistViewModel;

public class InGarageCarSourceListActivity extends MVPBaseActivity {

    public TextView titleView;
    public XRecyclerView carListView;
    public CarListAdapter carAdapter;
    /**
     * When non-empty, configId alone picks the cars; otherwise brand is sent instead.
     */
    public String configId;
    public String brand;

    public View emptyView;
    public ImageView photoView;
    public TextView emptyTextView;

    /**
     * 1-based page: refresh sets 1, load-more increments first, and a -1 failure on a later page
     * steps back.
     */
    public int page = 1;
    /**
     * Set by toggleShoppingCart just before a cart request, so the reply knows whose flag to
     * change. It holds only the car tapped most recently.
     */
    public HttpResponse.CarListBean selectedCar;

    public InGarageCarSourcelistViewModel viewModel;
    public LiveData<HttpResponse> responseLiveData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_garage_car_source_detail_list);
        initViews(getWindow().getDecorView());
        emptyTextView.setText("暂无新车");
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        configId = intent.getStringExtra("config_id");
        brand = intent.getStringExtra("brand");
        // Scoped to this activity through ViewModelProvider, so the same instance and its LiveData
        // survive a configuration change.
        viewModel = new ViewModelProvider(this).get(InGarageCarSourcelistViewModel.class);
        titleView.setText(AppUtils.getStringById(R.string.newcar_carinfo));
        setupList();
        // The observer is attached in the same onCreate that starts loading; LiveData delivers
        // only once the activity is started, so the first reply is still received.
        observeResponses();
    }

    public final void initViews(View view) {
        titleView = view.findViewById(R.id.app_header_container);
        carListView = view.findViewById(R.id.new_car_list_view);
        emptyView = view.findViewById(R.id.in_garage_car_source_empty_container);
        photoView = view.findViewById(R.id.newcar_empty_photo);
        emptyTextView = view.findViewById(R.id.text_empty);
    }

    public final void requestCarList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        // Example: configId "12" sends config_id=12 and no brand; a null or empty configId sends
        // brand, which may itself be null.
        if (!TextUtils.isEmpty(configId)) {
            params.put("config_id", configId);
        } else {
            params.put("brand", brand);
        }
        params.put("page", String.valueOf(page));
        viewModel.loadCarSourceList("https://dealer.example/api/NewCarAPI/new_car_list", params);
    }

    public final void observeResponses() {
        responseLiveData = viewModel.getResponseData();
        // One stream carries list, add-cart and remove-cart replies, so handleResponse must check
        // the runtime type.
        responseLiveData.observe(this, response -> {
            handleResponse(response);
        });
    }

    private void handleResponse(HttpResponse response) {
        DialogHelper.dismissLoadingDialog();
        if (response instanceof HttpResponse.InGarageCarSourceListResponseData) {
            HttpResponse.InGarageCarSourceListResponseData data = (HttpResponse.InGarageCarSourceListResponseData) response;
            // The refresh indicator is stopped for every list reply, whatever its status.
            carListView.refreshComplete();
            switch (response.status) {
                case 200:
                    try {
                        // A 200 with null data, or any exception thrown while the page is applied,
                        // gives the same parse-error toast.
                        if (data.data != null) {
                            if (page == 1) {
                                emptyView.setVisibility(View.GONE);
                                carListView.refreshComplete();
                                carListView.loadMoreComplete();
                                // The layout manager and adapter are created only once, on the
                                // first successful page; later first pages replace the rows.
                                if (carAdapter == null) {
                                    carListView.setLayoutManager(new LinearLayoutManager(this));
                                    carAdapter = new CarListAdapter(data.data.data);
                                    carListView.setAdapter(carAdapter);
                                } else {
                                    carAdapter.replaceCars(data.data.data);
                                }
                            } else {
                                carListView.loadMoreComplete();
                                // Later pages are appended to the adapter's current list in place.
                                carAdapter.appendCars(data.data.data);
                            }
                        } else {
                            ToastUtils.show(InGarageCarSourceListActivity.this, "数据解析错误");
                        }
                    } catch (Exception e) {
                        ToastUtils.show(InGarageCarSourceListActivity.this, "数据解析错误");
                    }
                    break;
                // No data: the empty view is shown and any old rows are cleared; page is left as
                // it is.
                case 125:
                    emptyView.setVisibility(View.VISIBLE);
                    if (carAdapter != null) {
                        carAdapter.replaceCars(new ArrayList<>());
                    }
                    break;
                case 144:
                    // On the first page this also counts as empty. On every page load-more is
                    // switched off, and page is not stepped back.
                    if (page == 1) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    carListView.refreshComplete();
                    carListView.setNoMore(true);
                    break;
                // Code -1 on the first page shows the network-error view with retry. On later
                // pages it toasts, steps the page back and completes the load-more.
                case -1:
                    if (page == 1) {
                        showEmptyState();
                    } else {
                        page--;
                        carListView.loadMoreComplete();
                        ToastUtils.show(InGarageCarSourceListActivity.this, response.msg);
                    }
                    break;
                // Any other status only shows the server message; page and rows stay as they are.
                default:
                    ToastUtils.show(InGarageCarSourceListActivity.this, response.msg);
                    break;
            }
        } else
            // 加入购物车
            if (response instanceof HttpResponse.AddShoppingCart) {
                HttpResponse.AddShoppingCart addShoppingCart = (HttpResponse.AddShoppingCart) response;
                // On success the flag is changed locally (1 after adding, 2 after removing) and
                // the rows are redrawn without waiting for the server.
                if (addShoppingCart.status == 200) {
                    selectedCar.is_shopping_cart = 1;
                    carAdapter.notifyDataSetChanged();
                    // This same activity receives the event in refreshShoppingCarNumber, which
                    // reloads the whole list.
                    EventBus.getDefault().post("NEW_CAR_SHOPPING_REFRESH");
                } else {
                    ToastUtils.show(getContext(), addShoppingCart.msg);
                }
            }
            //移除购物车
            else if (response instanceof HttpResponse.RemoveShoppingCart) {
                HttpResponse.RemoveShoppingCart removeShoppingCart = (HttpResponse.RemoveShoppingCart) response;
                if (removeShoppingCart.status == 200) {
                    selectedCar.is_shopping_cart = 2;
                    carAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post("NEW_CAR_SHOPPING_REFRESH");
                } else {
                    ToastUtils.show(getContext(), removeShoppingCart.msg);
                }
            }
    }

    public void setupList() {
        carListView.setPullRefreshEnabled(true);
        carListView.setLoadingMoreEnabled(true);
        photoView.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_new_car_empty_img));
        // Same footer setup as the list uses elsewhere: -1 and -2 are MATCH_PARENT and
        // WRAP_CONTENT, set because the parent is null.
        View footer = LayoutInflater.from(this).inflate(R.layout.loadmore_layout, null, false);
        footer.setPadding(0, 14, 1, 39);
        footer.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        carListView.setFootView(footer, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View header, boolean complete) {
                // A true flag shows the finished look (end markers, no progress); false restores
                // the loading look.
                if (complete) {
                    header.findViewById(R.id.loading_progress).setVisibility(View.GONE);
                    header.findViewById(R.id.to_bottom).setVisibility(View.VISIBLE);
                    header.findViewById(R.id.pull_up).setVisibility(View.VISIBLE);
                    ((TextView) header.findViewById(R.id.loading_text)).setText("已加载完毕");
                } else {
                    header.findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
                    header.findViewById(R.id.to_bottom).setVisibility(View.GONE);
                    header.findViewById(R.id.pull_up).setVisibility(View.GONE);
                    ((TextView) header.findViewById(R.id.loading_text)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View header) {
                header.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View header) {
                header.setVisibility(View.INVISIBLE);
            }
        });
        carListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // The page moves forward before the request, so a failure handler must step it
                // back to retry the same page.
                page++;
                requestCarList();
            }

            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1 and makes the list visible again.
                page = 1;
                carListView.setVisibility(View.VISIBLE);
                requestCarList();

            }
        });
        // handleResponse dismisses this dialog when the first reply arrives.
        DialogHelper.showLoadingDialog(InGarageCarSourceListActivity.this);
        carListView.refresh();
    }

    public final void showEmptyState() {
        // 通过 ViewStub 延迟加载网络错误视图
        ViewStub viewStub = findViewById(R.id.view_stub_empty_view);
        // Once inflated, a ViewStub is removed from the layout and findViewById returns null, so
        // later calls skip inflation and reuse the inflated views.
        if (viewStub != null) {
            viewStub.inflate();
        }
        // These lookups run after the possible inflation, so they find the inflated views on the
        // first call and on every later call.
        RelativeLayout networkErrorContainer = findViewById(R.id.network_error_container);
        TextView retryBtn = findViewById(R.id.text_update_retry);

        networkErrorContainer.setVisibility(View.VISIBLE);
        // The retry listener is set again each time the error view is shown; setting it replaces
        // the earlier one.
        retryBtn.setOnClickListener(v -> onRetryClicked(networkErrorContainer, v));
    }

    private void onRetryClicked(RelativeLayout networkErrorContainer, View v) {
        // 隐藏网络错误视图
        networkErrorContainer.setVisibility(View.GONE);
        // 重新加载数据
        DialogHelper.showLoadingDialog(InGarageCarSourceListActivity.this);
        // This path is reached only on page 1, so the retry asks for page 1.
        requestCarList();
    }

    public class CarListAdapter extends RecyclerView.Adapter<CarListAdapter.CarViewHolder> {
        /**
         * replaceCars swaps this reference for the response's list, while appendCars adds to
         * whichever list is current, so that list must allow additions.
         */
        public List<HttpResponse.CarListBean> cars;
        /**
         * Taken from the parent in onCreateViewHolder; it is not set before the first view holder
         * is created.
         */
        public Context context;

        public CarListAdapter(List<HttpResponse.CarListBean> cars) {
            this.cars = cars;
        }

        @NonNull
        @Override
        public CarListAdapter.CarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            context = parent.getContext();
            View view = LayoutInflater.from(context).inflate(R.layout.item_new_car_in_garage, parent, false);
            return new CarViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull CarViewHolder holder, int position) {
            HttpResponse.CarListBean car = cars.get(position);
            // The image loads with the application context and the stripped picture URL, and shows
            // a placeholder until the image arrives.
            ImageLoaderManager.getInstance().display(YouCeKuApplication.getAppContext(), holder.photoView, AppUtils.stripOssQuery(car.pic), R.mipmap.ic_item_testing);
            // Example: location "A" and type_name "B" show as "[A]B".
            holder.locationText.setText("[" + car.location + "]" + car.type_name);
            holder.detailText.setText(car.environmental_standards + "|" + car.emission);
            holder.priceText.setText(PriceUtils.formatPrice(car.set_price, ""));
            holder.itemView.setOnClickListener(view -> openDetail(car, view));

            // Any non-empty sales_status marks the car as sold: the cart button is hidden and the
            // sold badge is shown. Otherwise is_shopping_cart 2 shows the not-in-cart icon and any
            // other value shows the in-cart icon.
            if (!TextUtils.isEmpty(car.sales_status)) {
                holder.cartButton.setVisibility(View.GONE);
                holder.soldOutView.setVisibility(View.VISIBLE);
            } else {
                holder.cartButton.setVisibility(View.VISIBLE);
                holder.soldOutView.setVisibility(View.GONE);
                if (car.is_shopping_cart == 2) {
                    holder.cartButton.setImageResource(R.mipmap.ic_car_source_car_not_in_car);
                } else {
                    holder.cartButton.setImageResource(R.mipmap.ic_car_source_car_in_car);
                }
            }
            // The listener is set even when the button is hidden for a sold car.
            holder.cartButton.setOnClickListener(view -> toggleShoppingCart(car, view));
        }

        private void openDetail(HttpResponse.CarListBean car, View view) {
            InGarageNewCarDetailActivity.launch(InGarageCarSourceListActivity.this, car.car_id);
        }

        private void toggleShoppingCart(HttpResponse.CarListBean car, View view) {
            // Remembered before the request so that the cart reply in handleResponse updates this
            // car's flag.
            selectedCar = car;
            // Only the value 2 counts as not in the cart; every other value sends a remove
            // request.
            if (car.is_shopping_cart == 2) {// 未加入购物车，点击加入购物车
                DialogHelper.showLoadingDialog(getContext());
                Map<String, String> params = new HashMap<>();
                params.put("uid", userId);
                params.put("car_id", car.car_id);
                viewModel.addShoppingCart("https://dealer.example/api/NewCarAPI/add_cart", params);
            } else {
                DialogHelper.showLoadingDialog(getContext());
                Map<String, String> params = new HashMap<>();
                params.put("uid", userId);
                params.put("car_id", car.car_id);
                viewModel.removeShoppingCart("https://dealer.example/api/NewCarAPI/remove_cart", params);
            }
        }

        @Override
        public int getItemCount() {
            // A null list shows as zero rows.
            return cars == null ? 0 : cars.size();
        }

        public class CarViewHolder extends RecyclerView.ViewHolder {

            public View container;
            public TextView titleText;
            public TextView locationText;
            public TextView detailText;
            public TextView priceText;
            public ImageView photoView;
            public ImageView cartButton;  // 是否加入购物车

            public ImageView soldOutView;

            public CarViewHolder(@NonNull View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.new_car_item_car_title);
                locationText = itemView.findViewById(R.id.new_car_item_car_location);
                detailText = itemView.findViewById(R.id.new_car_item_car_detail);
                priceText = itemView.findViewById(R.id.new_car_item_car_price);
                cartButton = itemView.findViewById(R.id.new_car_item_shopping_cart_img);
                photoView = itemView.findViewById(R.id.new_car_item_car_img);
                container = itemView.findViewById(R.id.new_car_item_parent_view);
                soldOutView = itemView.findViewById(R.id.new_car_item_is_sold);
            }
        }


        /**
         * Changes the current list in place, then redraws all rows.
         */
        public void appendCars(List<HttpResponse.CarListBean> data) {
            cars.addAll(data);
            notifyDataSetChanged();
        }

        /**
         * Uses the given list as the adapter's own list instead of copying it.
         */
        public void replaceCars(List<HttpResponse.CarListBean> data) {
            cars = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the bus stops delivering events to this
        // finished activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshShoppingCarNumber(String event) {
        // Called on the main thread for every String posted to the default bus; only the
        // cart-refresh event reloads the list.
        if (event.equals("NEW_CAR_SHOPPING_REFRESH")) {//刷新车源列表
            carListView.refresh();
        }
    }
}
