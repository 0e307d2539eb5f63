/*
 * Shows the "线索公海" clue list as a paged, pull-to-refresh list filtered by city. requestList sends
 * the inherited userId, pageNum, pageSize and cityId to the presenter. The presenter answers
 * through showFollowUpResult, which fills, extends or clears the CrmClueListAdapter depending on
 * the result code. Pull-to-refresh resets pageNum to 1, load-more increments it, and a city picked
 * in ChoseAddressActivity replaces cityId and reloads from page 1. A CrmRefreshBean of type 1 or 2
 * posted on the EventBus makes the list refresh.
 */
package www.youcku.com.youchebutler.activity.crm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.CluesFollowUpListPresenter;
import unnamed.CluesFollowUpListView;
import unnamed.DialogHelper;
import unnamed.LoadingFooterCallback;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.ChoseAddressActivity;
import www.youcku.com.youchebutler.adapter.CrmClueListAdapter;
import www.youcku.com.youchebutler.bean.CluesFollowUpListBean;
import www.youcku.com.youchebutler.bean.CrmRefreshBean;
import www.youcku.com.youchebutler.databinding.ActivityCrmClueHighSeasBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class CrmCluesHighSeaActivity extends MVPBaseActivity<CluesFollowUpListView, CluesFollowUpListPresenter>
        implements CluesFollowUpListView {

    public ActivityCrmClueHighSeasBinding binding;
    /**
     * The 1-based page of the latest request. A failed load on a later page steps it back by one.
     */
    public int pageNum = 1;
    public int pageSize = 20;
    /**
     * Sent as city_id. It stays "0" until an address result supplies an id.
     */
    public String cityId = "0";
    /**
     * Created on the first result that carries data or code 125, and only then attached to the
     * list.
     */
    public CrmClueListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCrmClueHighSeasBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding.appTopLayout.titleView.setText("线索公海");
        binding.relativeLayout.setOnClickListener(this::openSearch);
        binding.textView.setOnClickListener(this::openAddressPicker);
        initRecyclerView();
        // Loads page 1 immediately instead of waiting for a pull.
        requestList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFragment(CrmRefreshBean bean) {
        // Only refresh types 1 and 2 trigger a refresh, and the refresh itself is handed to the
        // list widget.
        if (bean.getRefreshType() == 1 || bean.getRefreshType() == 2) {
            binding.recyclerView.refresh();
        }
    }

    private void openSearch(View view) {
        startActivity(new Intent(this, CrmSearchClueHighSeasActivity.class));
    }

    private void openAddressPicker(View view) {
        Intent intent = new Intent(this, ChoseAddressActivity.class);
        // onActivityResult matches request code 143 to route the picked address to
        // applyAddressResult.
        startActivityForResult(intent, 143);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without returning data leaves the filter and the list unchanged.
        if (data != null && requestCode == 143) {
            applyAddressResult(data);
        }
    }

    public void applyAddressResult(Intent data) {
        if (data == null) {
            return;
        }
        // The picker returns a map from city name to city id. Only the first entry with a
        // non-empty name is used.
        HashMap<String, String> map = (HashMap<String, String>) data.getSerializableExtra("carAddressSelect");
        if (map != null) {
            Set<String> sets = map.keySet();
            Iterator<String> iterator = sets.iterator();
            // Example: the entry {"A" -> "12"} shows "A", sets cityId to "12" and reloads page 1.
            // A null id keeps the previous cityId but still shows the name and reloads.
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (!TextUtils.isEmpty(key)) {
                    String value = map.get(key);
                    if (value != null) {
                        cityId = value;
                    }
                    binding.textView.setText(key);
                    pageNum = 1;
                    requestList();
                    return;
                }
            }
        }
        // Reached when the map is missing or has no non-empty name. The label falls back to "全国"
        // and page 1 is requested.
        binding.textView.setText("全国");
        pageNum = 1;
        requestList();
    }

    public final void requestList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        // The presenter takes string parameters, so the numbers are concatenated into strings.
        params.put("page", "" + pageNum);
        params.put("size", "" + pageSize);
        params.put("city_id", cityId);
        presenter.loadFollowUps("https://crm.example/Youcarm1/CrmClueAPI/high_seas_list", params);
    }

    public final void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setPullRefreshEnabled(true);
        // The footer is inflated without a parent. The explicit RecyclerView.LayoutParams make it
        // span the list width.
        View footView = LayoutInflater.from(this).inflate(R.layout.layout_recyclerview_foot, null, false);
        footView.setPadding(0,14,1,39);
        footView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL,
                10, getResources().getColor(R.color.color_F5F5F5)));
        // When the list reports that no pages remain, the callback swaps the footer from its
        // "正在加载" row to its "已加载完毕" end row, and back again otherwise.
        binding.recyclerView.addFootView(footView, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View view, boolean noMore) {
                if (noMore) {
                    view.findViewById(R.id.rl_loading_more).setVisibility(View.GONE);
                    view.findViewById(R.id.ll_no_more).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.iv_bottom_line).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.tv_load_more)).setText("已加载完毕");
                } else {
                    view.findViewById(R.id.rl_loading_more).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.ll_no_more).setVisibility(View.GONE);
                    view.findViewById(R.id.iv_bottom_line).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.tv_load_more)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View progressView) {
                progressView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View progressView) {
                progressView.setVisibility(View.GONE);
            }
        });

        binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both loads wait 1000 ms on a Handler before requesting. The method references
                // point to the private helpers of this listener object.
                new Handler().postDelayed(this::reloadFirstPage, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(this::loadNextPage, 1000);
            }

            private void reloadFirstPage() {
                // Going back to page 1 makes showFollowUpResult replace the adapter's items rather
                // than append to them.
                pageNum = 1;
                requestList();
            }

            private void loadNextPage() {
                // Incremented before the request. If the request fails, the default branch of
                // showFollowUpResult decrements it, e.g. 3 back to 2, so the next load-more asks
                // for page 3 again.
                pageNum++;
                requestList();
            }
        });
        // Clears any refresh or load-more state held by the widget before the first reply arrives.
        binding.recyclerView.refreshComplete();
        binding.recyclerView.loadMoreComplete();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void showFollowUpResult(int code, Object anyData) {
        // Every reply, whatever its code, first closes the loading dialog and ends both pull
        // states so the widget accepts the next pull.
        DialogHelper.dismissLoadingDialog();
        binding.recyclerView.refreshComplete();
        binding.recyclerView.loadMoreComplete();
        switch (code) {
            // Parses the JSON reply with Gson. Page 1 replaces the adapter's items and later pages
            // append to them, except on the very first reply, when a new adapter is built from
            // whatever page arrived.
            case 200:
                try {
                    binding.linearLayout.setVisibility(View.VISIBLE);
                    JSONObject jsonObject = (JSONObject) anyData;
                    CluesFollowUpListBean bean = new Gson().fromJson(String.valueOf(jsonObject),
                            CluesFollowUpListBean.class);
                    List<CluesFollowUpListBean.DataBean> dataList = bean.getData();
                    // Load-more is switched on again after every successful page, which undoes a
                    // no-more state left by code 144.
                    binding.recyclerView.setLoadingMoreEnabled(true);
                    if (adapter == null) {
                        adapter = new CrmClueListAdapter(this, "CrmCluesHighSeaActivity", dataList);
                        binding.recyclerView.setAdapter(adapter);
                    } else {
                        if (pageNum == 1) {
                            adapter.setClues(dataList);
                        } else {
                            adapter.addClues(dataList);
                        }
                    }
                    binding.recyclerView.loadMoreComplete();
                    // Shows the server's total, e.g. "共37个线索" for a total of 37, regardless of how
                    // many pages are loaded.
                    binding.thirdTextView.setText("共" + bean.getTotal_count() + "个线索");
                    binding.thirdTextView.setVisibility(View.VISIBLE);
                    // A null or empty page hides the list container. Otherwise the container is
                    // shown.
                    if (dataList == null || dataList.size() == 0) {
                        binding.linearLayout.setVisibility(View.GONE);
                    } else {
                        binding.linearLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any cast or parse failure hides the list and shows a "数据解析出错" toast instead
                    // of propagating.
                    binding.linearLayout.setVisibility(View.GONE);
                    ToastUtils.show(this, "数据解析出错");
                    e.printStackTrace();
                }
                break;
            case 144:
                // Code 144 only puts the footer into its no-more state. The loaded items stay.
                binding.recyclerView.setNoMore(true);
                break;
            case 125:
                // Code 125 empties the list and hides both the container and the total label.
                List<CluesFollowUpListBean.DataBean> emptyList = new ArrayList<>();
                if (adapter == null) {
                    adapter = new CrmClueListAdapter(this, "CrmCluesHighSeaActivity", emptyList);
                    binding.recyclerView.setAdapter(adapter);
                } else {
                    adapter.setClues(emptyList);
                    adapter.notifyDataSetChanged();
                }
                binding.linearLayout.setVisibility(View.GONE);
                binding.thirdTextView.setVisibility(View.GONE);
                break;
            default:
                // Undoes the increment of a failed load-more, so pageNum still names the last page
                // that loaded. The reply's text is shown as a toast.
                if (pageNum > 1) {
                    pageNum--;
                }
                ToastUtils.show(this, anyData.toString());
                break;
        }
    }
}
