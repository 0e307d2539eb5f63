/*
 * Shows a paged list of one client's cars, with pull-to-refresh, load-more and keyword search.
 * Every request goes through requestCarList, which reads "client_id" from the intent, sends the
 * shared page counter and calls the presenter. onOrdersResult then shows rows, the empty view or
 * the finished footer. Search, cancel and refresh reset page to 1, and load-more increments it. A
 * result for page 1 replaces carList, while later pages are appended through the adapter. The
 * adapter is created on the first status 200 or 125 reply and reused after that.
 */
package www.youcku.com.youchebutler.activity.mine.carinformation;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DialogHelper;
import unnamed.KeyboardUtil;
import unnamed.LoadingFooterCallback;
import unnamed.ClientCarListPresenter;
import unnamed.ClientCarListView;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.ClientCarAdapter;
import www.youcku.com.youchebutler.bean.ClientCarBean;
import www.youcku.com.youchebutler.databinding.ActivityClientCarListBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * @DoWhat 客户车辆列表
 */
public class ClientCarListActivity extends MVPBaseActivity<ClientCarListView, ClientCarListPresenter> implements ClientCarListView, View.OnClickListener {
    /**
     * 布局文件
     */
    public ActivityClientCarListBinding binding;
    /**
     * 空视图
     */
    public ViewStub emptyStub;
    /**
     * 车辆数据
     */
    public ArrayList<ClientCarBean.DataBean> carList;
    /**
     * Stays null until the first status 200 or 125 reply; onOrdersResult checks it to decide
     * between creating a new adapter and updating this one.
     */
    public ClientCarAdapter adapter;
    /**
     * 当前的页数
     */
    public int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityClientCarListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //获取空视图
        emptyStub = findViewById(R.id.stub_empty_view);

        // The list and listeners are set up before the first request, so the result callback has a
        // configured RecyclerView to fill.
        initRecyclerView();
        initListeners();
        // page starts at 1, so this first load sends page=1. Only search, cancel, refresh and
        // load-more change it.
        requestCarList("");
    }

    /**
     * 输入框的搜索监听
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // The trimmed text, even if empty, becomes the condition. page is reset so the reply
        // replaces the list. Returning false leaves the action to the editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String requestString = v.getText().toString().trim();
            page = 1;
            requestCarList(requestString);
            return false;
        }
        return false;
    }

    /**
     * RecyclerView的刷新加载
     */
    public final void initRecyclerView() {
        // A vertical LinearLayoutManager is set here and again at the end of this method.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setPullRefreshEnabled(true);
        // The footer is inflated without a parent, so its layout params are set by hand just
        // below.
        View child = LayoutInflater.from(this).inflate(R.layout.item_default_footer, null, false);
        child.setPadding(0, 14, 1, 39);
        child.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // Draws a 10-unit divider in gray_light between rows.
        binding.recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 10, ContextCompat.getColor(this, R.color.gray_light)));
        binding.recyclerView.setFootView(child, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View headerview, boolean isMore) {
                // A true flag shows the finished text with the spinner hidden; false shows the
                // spinner and the loading text.
                if (isMore) {
                    headerview.findViewById(R.id.progressLoading).setVisibility(View.GONE);
                    headerview.findViewById(R.id.footerTextLayout).setVisibility(View.VISIBLE);
                    headerview.findViewById(R.id.tvBottomTip).setVisibility(View.VISIBLE);
                    ((TextView) headerview.findViewById(R.id.tvBottomTip2)).setText("已加载完毕");
                } else {
                    headerview.findViewById(R.id.progressLoading).setVisibility(View.VISIBLE);
                    headerview.findViewById(R.id.footerTextLayout).setVisibility(View.GONE);
                    headerview.findViewById(R.id.tvBottomTip).setVisibility(View.GONE);
                    ((TextView) headerview.findViewById(R.id.tvBottomTip2)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View headerView) {
                headerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View headerView) {
                headerView.setVisibility(View.GONE);
            }
        });
        binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            // Keeps the current search text, so a refreshed list stays filtered.
            private void refresh() {
                page = 1;
                //请求数据刷新数据
                requestCarList(binding.etSearch.getText().toString().trim());
            }

            private void loadMore() {
                // page is raised before the request, so the reply for page N is appended to the
                // rows already shown.
                page++;
                //请求加载更多数据
                requestCarList(binding.etSearch.getText().toString().trim());
            }

            @Override
            public void onLoadMore() {
                //请求加载更多数据
                new Handler().postDelayed(() -> loadMore(), 1000);
            }

            @Override
            public void onRefresh() {
                //请求刷新数据
                new Handler().postDelayed(() -> refresh(), 1000);
            }
        });
        // Clears any refresh or load-more indicator before the first data arrives.
        binding.recyclerView.refreshComplete();
        binding.recyclerView.loadMoreComplete();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    /**
     * 初始化控件的监听
     */
    public final void initListeners() {
        // Both search views send their clicks to onClick.
        binding.searchEntry.setOnClickListener(this);
        binding.cancelSearch.setOnClickListener(this);
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(v, actionId, event));
        binding.ivBack.setOnClickListener(v -> onBackClick(v));
    }

    /**
     * 返回功能
     */
    private void onBackClick(View v) {
        finish();
    }

    /**
     * 进入搜索和退出搜索的点击功能
     */
    @Override
    public void onClick(View v) {
        // Only clicks from the search entry and its cancel button are handled. Any other id is ignored.
        switch (v.getId()) {
            //进入搜索
            case R.id.search_entry:
                // Swaps the title bar for the search bar and opens the keyboard on the input.
                binding.llSearch.setVisibility(View.VISIBLE);
                binding.llTitle.setVisibility(View.GONE);
                KeyboardUtil.showKeyboard(this, binding.etSearch);
                break;

            //退出搜索
            case R.id.cancel_search:
                binding.llSearch.setVisibility(View.GONE);
                binding.llTitle.setVisibility(View.VISIBLE);
                // Clears the text and resets page, then reloads with an empty condition.
                binding.etSearch.setText("");
                KeyboardUtil.hideKeyboard(this);
                page = 1;
                requestCarList("");
                break;

        }
    }

    /**
     * 请求客户的车辆列表
     */
    public final void requestCarList(String condition) {
        // The client id is read on every request. If it is missing, a toast is shown and no dialog
        // or request follows.
        String clientId = getIntent().getStringExtra("client_id");
        if (StringUtils.isEmpty(clientId)) {
            ToastUtils.show(this, "无法获取id");
            return;
        }
        // Dismissed in onOrdersResult when the reply arrives.
        DialogHelper.showLoadingDialog(this);
        // The condition is passed through Uri.encode. For example, page 2 with condition "A 1"
        // sends page=2&condition=A%201.
        String url = "https://api.example/carm1/AuctionAPI/client_cars_list?uid=" + userId + "&client_id=" + clientId + "&page=" + page + "&condition=" + Uri.encode(condition);
        presenter.loadOrders(url);
    }

    @Override
    public void onOrdersResult(int code, Object result) {
        // The dialog and refresh indicator are cleared on every reply, whatever its code.
        DialogHelper.dismissLoadingDialog();
        binding.recyclerView.refreshComplete();
        switch (code) {
            case 200:
                try {
                    JSONObject jsonObject = ((JSONObject) result);
                    switch (jsonObject.getInt("status")) {
                        case 200:
                            try {
                                // The body is parsed again with Gson from its string form.
                                JsonObject jsonEntries = new JsonParser().parse(jsonObject.toString()).getAsJsonObject();
                                ClientCarBean carBean = new Gson().fromJson(jsonEntries, ClientCarBean.class);
                                List<ClientCarBean.DataBean> data = carBean.getData();
                                // Null data changes nothing beyond the steps above.
                                if (data != null) {
                                    // Load-more is re-enabled on every successful page, including
                                    // after a status 144 reply.
                                    binding.recyclerView.setLoadingMoreEnabled(true);
                                    //隐藏空视图
                                    emptyStub.setVisibility(View.GONE);
                                    //显示列表数据
                                    binding.recyclerView.setVisibility(View.VISIBLE);
                                    binding.recyclerView.loadMoreComplete();
                                    // On the first data, carList is built and handed to the new
                                    // adapter.
                                    if (adapter == null) {
                                        carList = new ArrayList<>();
                                        carList.addAll(data);
                                        adapter = new ClientCarAdapter(this, carList);
                                        binding.recyclerView.setAdapter(adapter);
                                    } else {
                                        // page 1 covers the first load, search, cancel and
                                        // refresh. For example, a refresh after pages 1 to 3 sets
                                        // page to 1, so carList is cleared and refilled with page
                                        // 1 rows.
                                        if (page == 1) {
                                            carList.clear();
                                            carList.addAll(data);
                                            adapter.setData(carList);
                                        } else
                                            adapter.addData(data);
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception while reading the bean shows a toast and leaves
                                // the list as it was.
                                ToastUtils.show(this, "数据解析出错");
                                e.printStackTrace();
                            }
                            break;

                        //无数据，显示空视图
                        case 125:
                            // carList is replaced with a new empty list, which becomes the
                            // adapter's data.
                            carList = new ArrayList<>();
                            if (adapter == null) {
                                adapter = new ClientCarAdapter(this, carList);
                                binding.recyclerView.setAdapter(adapter);
                            } else {
                                adapter.setData(carList);
                                adapter.notifyDataSetChanged();
                            }
                            try {
                                // A ViewStub can be inflated only once, so later calls throw. The
                                // catch then sets visibility, which applies to the view already
                                // inflated.
                                emptyStub.inflate();
                            } catch (Exception e) {
                                emptyStub.setVisibility(View.VISIBLE);
                            }
                            // The list stays visible, now empty, alongside the empty view.
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            break;

                        //没有更多数据
                        case 144:
                            // The footer switches to its finished state until a later 200 reply
                            // enables loading again.
                            binding.recyclerView.setNoMore(true);
                            break;

                        default:
                            // Any other status shows the server's "msg" text.
                            ToastUtils.show(this, jsonObject.getString("msg"));
                            break;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show(this, e.getMessage());
                }
                break;

            default:
                // For any transport code other than 200, only the result's string form is shown.
                ToastUtils.show(this, result.toString());
                break;

        }
    }
}
