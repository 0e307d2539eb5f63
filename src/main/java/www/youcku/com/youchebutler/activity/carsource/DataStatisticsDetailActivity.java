/*
 * Shows a paged list of cars for one statistics entry, with pull-to-refresh and load-more. The
 * title and the "all_select" filter come from the launching intent. onCreate sets up the list
 * footer and loading listener, then makes the first request. fetchCarList sends the current page
 * through the presenter, which answers through onDataReady or onError. The shared page counter
 * decides whether a result replaces the adapter's rows (page 1) or is appended, and onError steps
 * it back so a failed load-more asks for the same page again.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CarListPresenter;
import unnamed.CarListView;
import unnamed.DialogHelper;
import unnamed.LoadingFooterCallback;
import unnamed.ToastUtils;
import unnamed.UiOptions;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.CarSoureceAdapter;
import www.youcku.com.youchebutler.bean.CarSourceBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class DataStatisticsDetailActivity extends MVPBaseActivity<CarListView, CarListPresenter> implements CarListView {

    public TextView titleView;
    public RelativeLayout emptyContainer;
    public XRecyclerView listView;
    /**
     * 1-based page number sent with every request: refresh resets it to 1, load-more increments it
     * before the request, and onError decrements it again after most failures.
     */
    public int page = 1;

    /**
     * Created by the first successful page-1 result and reused after that, so appending a later
     * page needs it to exist already.
     */
    public CarSoureceAdapter carAdapter;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_statistics_detail);
        initViews(getWindow().getDecorView());
        String title = getIntent().getStringExtra("title");
        // Captured by both loading-listener lambdas, so every refresh and load-more reuses the
        // same filter value from the intent.
        String all_select = getIntent().getStringExtra("all_select");
        titleView.setText(title);
        emptyContainer.setBackgroundResource(R.color.white);
        RecyclerViewDivider itemDecoration = new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 2, ContextCompat.getColor(this, R.color.app_bg_gray));
        listView.addItemDecoration(itemDecoration);
        listView.setPullRefreshEnabled(true);
        listView.setLoadingMoreEnabled(true);
        // The footer is inflated with a null parent, so its layout params are set by hand: -1 and
        // -2 are MATCH_PARENT and WRAP_CONTENT.
        View footer = LayoutInflater.from(this).inflate(R.layout.loadmore_layout, null, false);
        footer.setPadding(0, 14, 1, 39);
        footer.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        listView.setFootView(footer, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View header, boolean complete) {
                // A true flag switches the footer to its finished look (progress hidden, end
                // markers shown); false switches it back to the loading look.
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
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // After the 2000 ms delay the list is made visible again if it was set to GONE,
                // then loading restarts from page 1.
                new Handler().postDelayed(() -> {
                    if (listView.getVisibility() == View.GONE) {
                        listView.setVisibility(View.VISIBLE);
                    }
                    page = 1;
                    fetchCarList(all_select);
                }, 2000L);
            }

            @Override
            public void onLoadMore() {
                // The page moves forward at once, but the request runs 2000 ms later; if it fails,
                // onError moves the page back.
                page++;
                new Handler().postDelayed(() -> fetchCarList(all_select), 2000L);
            }
        });
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Dismissed again by either onDataReady or onError.
        DialogHelper.showLoadingDialog(this);
        fetchCarList(all_select);
    }

    public final void initViews(View view) {
        titleView = view.findViewById(R.id.app_header_container);
        emptyContainer = view.findViewById(R.id.header_container);
        listView = view.findViewById(R.id.car_list_view);
    }

    public final void fetchCarList(String all_select) {
        // No request is sent while the presenter or its view is missing.
        if (presenter == null) return;
        if (presenter.view == null) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("all_select", all_select);
        // The sort order always uses the first entry of the shared sort-key array; the page goes
        // out as text, so page 3 is sent as "3".
        params.put("order", UiOptions.sortFieldKeys[0]);
        params.put("token", token);
        params.put("page", page + "");
        params.put("url", "https://dealer.example/api/WarehouseAPI/cars_list");
        presenter.requestCarList(params);
    }

    @Override
    public void onError(int code, String errorInfo) {
        DialogHelper.dismissLoadingDialog();
        // Example: a load-more for page 2 fails with code 500, so page drops back to 1 and the
        // next load-more asks for page 2 again. Code 144 keeps the page, and page 1 never drops
        // below 1.
        if (code != 144 && page > 1) {
            page--;
        }
        switch (code) {
            // Code 125 clears the rows and hides the list. Code 144 leaves the rows in place and
            // turns off further load-more.
            case 125: // no data
                listView.reset();
                if (carAdapter != null) {
                    carAdapter.setData(null);
                }
                listView.setVisibility(View.INVISIBLE);
                break;
            default:
                listView.reset();
                ToastUtils.show(this, errorInfo);
                break;
            case 144: // no more pages
                listView.refreshComplete();
                listView.setNoMore(true);
                break;
        }
    }

    @Override
    public void onDataReady(Object response) {
        DialogHelper.dismissLoadingDialog();
        JSONObject jsonObject = (JSONObject) response;
        List<CarSourceBean> carSourceBeans = new ArrayList<>();
        try {
            // Each element of "car_list" is mapped to a CarSourceBean with Gson. A missing key
            // throws JSONException, which is caught below and leaves the rows unchanged, though
            // the dialog is already gone.
            JSONArray carList = jsonObject.getJSONArray("car_list");
            Gson gson = new Gson();
            JsonParser jsonParser = new JsonParser();
            JsonArray array = jsonParser.parse(carList.toString()).getAsJsonArray();
            for (JsonElement element : array) {
                CarSourceBean sourceBean = gson.fromJson(element, CarSourceBean.class);
                carSourceBeans.add(sourceBean);
            }
            // A first page clears the no-more flag, so load-more works again after an earlier 144.
            // It also ends both the refresh and the load-more indicators.
            if (page == 1) {
                listView.setNoMore(false);
                listView.refreshComplete();
                listView.loadMoreComplete();
                if (carAdapter == null) {
                    carAdapter = new CarSoureceAdapter(this, carSourceBeans);
                    listView.setAdapter(carAdapter);
                } else {
                    carAdapter.setData(carSourceBeans);
                }
            } else {
                // Later pages are appended to the adapter created by an earlier page-1 result.
                carAdapter.addData(carSourceBeans);
                listView.loadMoreComplete();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * These four callbacks belong to CarListView and do nothing on this screen.
     */
    @Override
    public void onItemReady(int itemPosition, Object response) {

    }

    @Override
    public void onItemFailed(int itemPosition, Object request) {

    }

    @Override
    public void onStatisticsReady(Object response) {

    }

    @Override
    public void onMessage(String message) {

    }
}
