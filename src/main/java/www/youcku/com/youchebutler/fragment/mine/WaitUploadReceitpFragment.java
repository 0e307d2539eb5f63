/*
 * Shows a paged, pull-to-refresh vehicle list for a host WaitUploadReceitpActivity, loaded through
 * the presenter and rendered by VehicleCenterAdapter with the type value given at creation.
 * initViews wires the list and asks it to refresh; the loading listener sets page and calls
 * loadData. The presenter answers through showList with rows or through showMessage with a status
 * code. Each page-1 reload after the first also asks the host to reload its voucher count.
 */
package www.youcku.com.youchebutler.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.VehicleCentreView;
import unnamed.VehicleCentrePresenter;
import unnamed.ToastUtils;
import unnamed.LoadingFooterCallback;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.WaitUploadReceitpActivity;
import www.youcku.com.youchebutler.adapter.VehicleCenterAdapter;
import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.bean.CarData;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class WaitUploadReceitpFragment extends MVPBaseFragment<VehicleCentreView, VehicleCentrePresenter> implements VehicleCentreView {
    public VehicleCenterAdapter adapter;
    public XRecyclerView recyclerView;
    public LinearLayout emptyLayout;

    public String url;
    public int page = 1;
    /**
     * Handed to the adapter when it is created. It is not saved, so after recreation it keeps its
     * default of 0.
     */
    public int type;

    /**
     * url is stored exactly as passed, with type kept separately; the arguments bundle stays
     * empty.
     */
    public static WaitUploadReceitpFragment newInstance (String url, int type) {
        WaitUploadReceitpFragment fragment = new WaitUploadReceitpFragment();
        Bundle args = new Bundle();
        fragment.url = url;
        fragment.type = type;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showError(String connectStatus) {

    }

    /**
     * Expects a JSONObject whose data object holds a car_data array, mapped element by element
     * into CarData. The first result creates the adapter with type; after that, page 1 replaces
     * the cars and later pages append. The catch covers any Exception, so a wrong response type or
     * a host that is not WaitUploadReceitpActivity is only printed.
     */
    @Override
    public void showList(Object response) {
        // Ends both indicators and restores list visibility first, which undoes any empty state
        // left by status 125.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.INVISIBLE);
        JSONObject json = (JSONObject) response;
        try {
            List<CarData> cars = new ArrayList<>();
            JSONArray jsonArray = json.getJSONObject("data").getJSONArray("car_data");
            Gson gson = new Gson();
            // Gson re-parses the serialised org.json array so that each element can be mapped to
            // CarData.
            for (JsonElement element : new JsonParser().parse(jsonArray.toString()).getAsJsonArray()) {
                cars.add(gson.fromJson(element, CarData.class));
            }

            if (adapter == null) {
                adapter = new VehicleCenterAdapter(getActivity(), cars, type);
                recyclerView.setAdapter(adapter);
            } else {
                if (page > 1) {
                    adapter.addCars(cars);
                    adapter.notifyDataSetChanged();
                } else {
                    // A page-1 result on an existing adapter is a refresh, so the host reloads its
                    // voucher count and the no-more footer state is cleared before the rows are
                    // replaced.
                    WaitUploadReceitpActivity activity = (WaitUploadReceitpActivity) getActivity();
                    if (activity != null) {
                        activity.loadVoucherCount();
                    }
                    recyclerView.setNoMore(false);
                    adapter.setCars(cars);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDetail(Object jsonObject) {

    }

    /**
     * Always ends the refresh indicator. 144 marks that there are no more pages, 125 swaps the
     * list for the empty layout, and other strings change nothing else.
     */
    @Override
    public void showMessage(String string) {
        recyclerView.refreshComplete();
        // 144: no further pages, 125: nothing to show
        if ("144".equals(string)) {
            recyclerView.setNoMore(true);
        } else if ("125".equals(string)) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only url is restored; type and page keep their defaults.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url");
        }
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vehicle_centre, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onPause () {
        super.onPause();
        MobclickAgent.onPageEnd("WaitUploadReceitpFragment");

    }

    @Override
    public void onResume () {
        super.onResume();
        MobclickAgent.onPageStart("WaitUploadReceitpFragment");
    }

    @Override
    public void onSaveInstanceState (@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString("url", url);
        }
    }

    /**
     * Runs from onCreateView, so the views exist before any presenter callback, and those
     * callbacks use them without null checks.
     */
    public final void initViews (View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyLayout = view.findViewById(R.id.null_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.load_footer, null, false);
        headerView.setPadding(0, 14, 1, 39);
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10, ContextCompat.getColor(getActivity(), R.color.white_f0)));
        // The footer shows the finished label or the loading layout depending on isFinish. It is
        // shown during load-more and hidden when that completes.
        recyclerView.setFootView(headerView, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore (View view, boolean isFinish) {
                if (isFinish) {
                    view.findViewById(R.id.medium_load_layout).setVisibility(View.GONE);
                    view.findViewById(R.id.load_finish_text).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.right_line).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.load_more_text)).setText("已加载完毕");
                } else {
                    view.findViewById(R.id.medium_load_layout).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.load_finish_text).setVisibility(View.GONE);
                    view.findViewById(R.id.right_line).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.load_more_text)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore (View view) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete (View view) {
                view.setVisibility(View.GONE);
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore () {
                // Incrementing first makes showList see page > 1 and append; after page 1, the
                // next request asks for page 2.
                page++;
                loadData();
            }

            @Override
            public void onRefresh () {
                // Resetting to 1 makes showList replace the rows and trigger the voucher count
                // reload.
                page = 1;
                loadData();
            }
        });
        // Replaces the earlier layout manager; this vertical, non-reversed one takes effect.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        // Starts the first load through the list's refresh rather than calling loadData directly.
        recyclerView.refresh();
    }

    public final void loadData () {
        // With url "base" and page 3 the request goes to "base&page=3"; token comes from the base
        // class.
        presenter.loadVehicleCentreList(url + "&page=" + page, token);
    }

    /**
     * Returns quietly before the views exist. An exception from the refresh becomes a toast on the
     * application context, which needs no attached activity.
     */
    public void refreshList () {
        try {
            if (recyclerView != null) {
                recyclerView.refresh();
            }
        } catch (Exception e) {
            ToastUtils.show(YouCeKuApplication.getAppContext(), "页面出错，请返回上一页");
        }
    }
}
