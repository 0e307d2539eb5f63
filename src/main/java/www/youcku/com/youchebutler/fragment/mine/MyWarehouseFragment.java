/*
 * Shows a paged list of warehouse cars with pull-to-refresh and load-more, loaded from a base URL
 * given at creation. Each request appends "&page=" and the current page to that URL, so the URL
 * must already hold a query string; the presenter answers through showList or showMessage. The
 * first successful showList creates the adapter; after that, page 1 replaces its items and higher
 * pages append. The URL lives in a field, not in the arguments, so onSaveInstanceState and
 * onCreate carry it across re-creation. Page views are reported to analytics on resume and pause.
 */
package www.youcku.com.youchebutler.fragment.mine;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VehicleCentreView;
import unnamed.VehicleCentrePresenter;
import unnamed.LoadingFooterCallback;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.VehicleCenterMyWareAdapter;
import www.youcku.com.youchebutler.bean.MyWare;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class MyWarehouseFragment extends MVPBaseFragment<VehicleCentreView, VehicleCentrePresenter> implements VehicleCentreView {
    /**
     * Base request URL, set by newInstance and restored in onCreate; requestWarehouse adds the
     * page to it.
     */
    public String url;
    public XRecyclerView recyclerView;
    /**
     * One-based page of the current request; refresh sets it to 1 and load-more raises it.
     */
    public int page = 1;
    public LinearLayout emptyLayout;
    public VehicleCenterMyWareAdapter adapter;

    public static MyWarehouseFragment newInstance(String url) {
        MyWarehouseFragment fragment = new MyWarehouseFragment();
        Bundle bundle = new Bundle();
        // The URL is stored on the instance, not in the bundle, so it survives re-creation only
        // through onSaveInstanceState.
        fragment.url = url;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Reads back the URL saved in onSaveInstanceState under the same "url" key.
            url = savedInstanceState.getString("url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_warehouse, container, false);
        // The list is set up while the view is built, and initViews ends by starting a refresh.
        initViews(view);
        return view;
    }

    public final void initViews(View view) {
        recyclerView = view.findViewById(R.id.myWarehouse_fragment_recycler_view);
        emptyLayout = view.findViewById(R.id.vehicle_center_empty_ware_linearLayout);
        FragmentActivity activity = getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);

        final View footerView = LayoutInflater.from(activity).inflate(R.layout.recycler_loading_footer_view, null, false);
        footerView.setPadding(0, 14, 1, 39);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // Divider drawn with the list divider colour.
        recyclerView.addItemDecoration(new RecyclerViewDivider(activity, 1, 10, ContextCompat.getColor(activity, R.color.listView_divider_color)));

        recyclerView.setFootView(footerView, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View view, boolean isShow) {
                // The true case shows the end state with bells and "all loaded" text; the false
                // case restores the loading view and "loading" text.
                if (isShow) {
                    view.findViewById(R.id.load_view).setVisibility(View.GONE);
                    view.findViewById(R.id.load_bell_imageView).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.load_bell_bottom_image_view).setVisibility(View.VISIBLE);
                    TextView footerText = view.findViewById(R.id.footer_text);
                    footerText.setText("已加载完毕");
                } else {
                    view.findViewById(R.id.load_view).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.load_bell_imageView).setVisibility(View.GONE);
                    view.findViewById(R.id.load_bell_bottom_image_view).setVisibility(View.GONE);
                    TextView footerText = view.findViewById(R.id.footer_text);
                    footerText.setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View view) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View view) {
                view.setVisibility(View.GONE);
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh runs on the next main-thread pass with no delay, while load-more waits
                // two seconds.
                new Handler().postDelayed(() -> refreshData(), 0);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(() -> loadMoreData(), 2000);
            }

            private void loadMoreData() {
                // page is raised only when the delayed call fires; nothing in this class lowers it
                // after a failed load.
                page++;
                requestWarehouse();
            }

            private void refreshData() {
                page = 1;
                requestWarehouse();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Called after the loading listener is set, so the refresh it starts can reach onRefresh.
        recyclerView.refresh();
    }

    public final void requestWarehouse() {
        // Example: a base URL ending in "?uid=5" on page 2 gives "?uid=5&page=2".
        String uri = url + "&page=" + page;
        presenter.loadVehicleCentreList(uri, token);
    }

    @Override
    public void showList(Object data) {
        // Ends both list animations first, so they stop even if parsing below fails.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        JSONObject jsonObject = (JSONObject) data;
        List<MyWare> wares = new ArrayList<>();
        JSONArray car_lst = null;
        try {
            // A missing "car_list" key or a value that is not an array throws JSONException, which
            // is printed and leaves the list as it was.
            car_lst = jsonObject.getJSONArray("car_list");
            Gson gson = new Gson();
            //反序列化处理数据
            JsonArray jsonArray = new JsonParser().parse(car_lst.toString()).getAsJsonArray();
            for (JsonElement element : jsonArray) {
                MyWare software = gson.fromJson(element, MyWare.class);
                wares.add(software);
            }
            // The first result creates the adapter whatever the page. After that, a page above 1
            // appends, and page 1 replaces the items and clears the no-more state.
            if (adapter == null) {
                adapter = new VehicleCenterMyWareAdapter(getActivity(), wares);
                recyclerView.setAdapter(adapter);
            } else if (page > 1) {
                adapter.addWares(wares);
                adapter.notifyDataSetChanged();
            } else {
                recyclerView.setNoMore(false);
                adapter.setWares(wares);
                adapter.notifyDataSetChanged();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDetail(Object data) {

    }

    @Override
    public void showMessage(String code) {
        // Code "144" switches the footer to its end state, and "125" swaps the list for the empty
        // layout; any other code only ends the refresh.
        recyclerView.refreshComplete();
        if ("144".equals(code)) {
            recyclerView.setNoMore(true);
        } else if ("125".equals(code)) {
            // INVISIBLE hides the list but keeps its space in the layout.
            recyclerView.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume so the two calls pair
        // up.
        MobclickAgent.onPageEnd("MyWarehouseFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyWarehouseFragment");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Saves the URL, which is kept only in a field, for onCreate to restore.
            outState.putString("url", url);
        }
    }
}
