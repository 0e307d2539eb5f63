/*
 * Shows a paged list of deposit-free vehicle orders for one organization and order type, both read
 * from the launching intent. Views are reached through the generated view binding. The same page
 * field drives loadData, the refresh and load-more listeners, and onEvent. A refresh loads page 1
 * and a load-more loads the next page, each one second after the gesture. onEvent replaces or
 * appends adapter data depending on the page, marks the list finished or shows the empty layout;
 * on errors it rolls the page back and shows a toast. initView and the first load run only when
 * the network is available at creation.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.DialogHelper;
import unnamed.FreeDepositCarOrderPresenter;
import unnamed.LoadingFooterCallback;
import unnamed.NetworkUtil;
import unnamed.ObjectEventListener;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.FreeDepositCarOrderAdapter;
import www.youcku.com.youchebutler.bean.FreeDepositCarOrderBean;
import www.youcku.com.youchebutler.databinding.ActivityFreeDepositCarOrderBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * @Description 免押车订单
 */
public class FreeDepositCarOrderActivity extends
        MVPBaseActivity<ObjectEventListener, FreeDepositCarOrderPresenter> implements ObjectEventListener {
    /**
     * Generated binding for the layout, set in onCreate before any other code touches the views.
     */
    public ActivityFreeDepositCarOrderBinding binding;
    /**
     * Page of the latest request, starting at 1; loadNextPage raises it and the error paths in
     * onEvent lower it again.
     */
    public int page = 1;
    /**
     * Taken from the organ_id intent extra, which is read only when the network is available at
     * creation.
     */
    public String organId;
    /**
     * Taken from the order_type intent extra and also handed to the adapter.
     */
    public String orderType;
    public FreeDepositCarOrderAdapter orderAdapter;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * 加载数据
     */
    public final void loadData() {
        // The page number is converted to text so every parameter is a string.
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("uid", userId);
        params.put("order_type", orderType + "");
        params.put("organ_id", organId);

        // Sends the current page, user id, order type and organization id to the presenter; the
        // answer arrives in onEvent.
        presenter.requestOrders("https://www.youcku.com/Youcarm1//WarehouseTwoAPI/get_charge_order_data", params);
    }

    /**
     * 初始化控件信息
     */
    public final void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(FreeDepositCarOrderActivity.this));
        binding.recyclerView.setPullRefreshEnabled(true);
        binding.recyclerView.setLoadingMoreEnabled(true);
        View footerView = LayoutInflater.from(FreeDepositCarOrderActivity.this).inflate(R.layout.x_recyclerview_footview, null, false);
        footerView.setPadding(0, 14, 1, 39);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The footer is shown only while a load-more runs, and it switches between its end state
        // and its loading state as the list's no-more flag changes.
        binding.recyclerView.setFootView(footerView, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View footer, boolean isEnd) {
                if (isEnd) {
                    footer.findViewById(R.id.listview_footview_loadingLayout).setVisibility(View.GONE);
                    footer.findViewById(R.id.listview_footview_endImage).setVisibility(View.VISIBLE);
                    footer.findViewById(R.id.listview_footview_endLayout).setVisibility(View.VISIBLE);
                    TextView view = footer.findViewById(R.id.listview_footview_endText);
                    view.setText("已加载完毕");
                } else {
                    footer.findViewById(R.id.listview_footview_loadingLayout).setVisibility(View.VISIBLE);
                    footer.findViewById(R.id.listview_footview_endImage).setVisibility(View.GONE);
                    footer.findViewById(R.id.listview_footview_endLayout).setVisibility(View.GONE);
                    TextView view = footer.findViewById(R.id.listview_footview_endText);
                    view.setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View footer) {
                footer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footer) {
                footer.setVisibility(View.GONE);
            }
        });
        binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            private void refreshFirstPage() {
                page = 1;
                loadData();
            }

            // Here the page is raised only when the delayed request runs, one second after the
            // gesture.
            private void loadNextPage() {
                page++;
                loadData();
            }

            @Override
            public void onRefresh() {
                // Waits one second, then resets to page 1 and reloads.
                new Handler().postDelayed(this::refreshFirstPage, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(this::loadNextPage, 1000);
            }
        });
        // Resets both loading indicators before the first request.
        binding.recyclerView.refreshComplete();
        binding.recyclerView.loadMoreComplete();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(FreeDepositCarOrderActivity.this,
                RecyclerView.VERTICAL, false));
        // The back arrow in the included top bar closes the screen.
        binding.mineTopLayout.imageView.setOnClickListener(this::onBackClick);
    }

    @Override
    public void onEvent(int code, Object result) {
        DialogHelper.dismissLoadingDialog();
        // The refresh header is closed whatever the code is.
        binding.recyclerView.refreshComplete();
        switch (code) {
            case 125:
                // 无数据
                binding.linearLayout.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
                break;
            case 144:
                // 没有更多数据
                binding.recyclerView.setNoMore(true);
                break;
            case 200:
                try {
                    // The result is expected to be an org.json JSONObject; any other type throws
                    // here and ends up in the catch below.
                    JSONObject object = (JSONObject) result;
                    String jsonFreeOrder = object.toString();
                    JsonObject jsonObject = new JsonParser().parse(
                            jsonFreeOrder).getAsJsonObject();
                    FreeDepositCarOrderBean orderBeans = new Gson().fromJson(jsonObject, FreeDepositCarOrderBean.class);
                    List<FreeDepositCarOrderBean.DataBean> orderBean = orderBeans.getData();

                    // Any successful answer hides the empty layout and shows the list.
                    binding.linearLayout.setVisibility(View.INVISIBLE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    // The first answer creates the adapter; later page-1 answers replace its
                    // orders, and later pages append to them.
                    if (orderAdapter == null) {
                        orderAdapter = new FreeDepositCarOrderAdapter(this, orderBean, orderType);
                        binding.recyclerView.setAdapter(orderAdapter);
                    } else if (page == 1) {
                        orderAdapter.setOrders(orderBean);
                    } else {
                        binding.recyclerView.loadMoreComplete();
                        orderAdapter.addOrders(orderBean);
                    }
                } catch (Exception e) {
                    // A cast or parse failure undoes the page increment: a failed page 3 leaves
                    // page at 2, so the next load-more asks for 3 again.
                    binding.recyclerView.loadMoreComplete();
                    if (page > 1) {
                        page--;
                    }
                    ToastUtils.show(this, "数据解析出错");
                    e.printStackTrace();
                }
                break;
            default:
                // Any other code gets the same rollback and then shows the result as a toast.
                binding.recyclerView.loadMoreComplete();
                if (page > 1) {
                    page--;
                }
                ToastUtils.show(this, result + "");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated and set as content first, so the title and all later view access
        // work.
        binding = ActivityFreeDepositCarOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.mineTopLayout.titleText.setText("免押车辆");

        // Without network only a toast is shown: the extras are not read, initView does not run
        // and no request is made.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(this);
        } else {
            organId = getIntent().getStringExtra("organ_id");
            orderType = getIntent().getStringExtra("order_type");
            initView();
            loadData();
        }
    }
}
