/*
 * Shows a paged list of per-merchant order statistics, with pull-to-refresh, load-more and a
 * search button. The page field is shared by the list listeners, requestData and the callbacks. A
 * refresh resets it to 1, a load-more raises it before the delayed request, and onLoadFailed
 * lowers it again so the failed page can be retried. onDataLoaded turns the presenter's answer
 * into adapter updates, where page 1 replaces the data and later pages append to it; other codes
 * mark the end of the list or switch to the empty view. The first request runs from onCreate only
 * when the network is available.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import unnamed.DialogHelper;
import unnamed.FranchiseesPresenter;
import unnamed.FranchiseesView;
import unnamed.LoadingFooterCallback;
import unnamed.NetworkUtil;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.index.FranchiseesSearchActivity;
import www.youcku.com.youchebutler.adapter.FranchiseesAdapter;
import www.youcku.com.youchebutler.bean.FranchiseesBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * @Description 商家管理
 */
public class FranchiseesActivity extends MVPBaseActivity<FranchiseesView, FranchiseesPresenter> implements FranchiseesView {
    public ImageView backButton;
    public ImageView searchButton;
    public RelativeLayout headerLayout;
    public ViewStub emptyViewStub;
    public TextView emptyText;
    public XRecyclerView listView;
    public TextView titleText;

    /**
     * Page of the next or latest request, starting at 1; it is changed only by the loading
     * listener and onLoadFailed.
     */
    public int page = 1;
    /**
     * Created by the first successful load and null until then.
     */
    public FranchiseesAdapter adapter;

    /**
     * 搜索
     */
    private void openSearch(View view) {
        // Opens the search screen without waiting for a result.
        startActivity(new Intent(this, FranchiseesSearchActivity.class));
    }

    /**
     * 返回
     */
    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onLoadFailed(String errorMessage) {
        DialogHelper.dismissLoadingDialog();
        // Undoes the increment made by onLoadMore: a failure on page 4 leaves page at 3, so the
        // next load-more asks for 4 again. Page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        // Both completions are called because the same failure path serves a refresh and a
        // load-more.
        listView.loadMoreComplete();
        listView.refreshComplete();
        ToastUtils.show(this, errorMessage);
    }

    /**
     * 初始化控件
     */
    public final void bindViews(View decorView) {
        backButton = decorView.findViewById(R.id.iv_top_back);
        titleText = decorView.findViewById(R.id.tv_top_title);
        searchButton = decorView.findViewById(R.id.iv_top_order);
        headerLayout = decorView.findViewById(R.id.ll_top_header_layout);
        emptyViewStub = decorView.findViewById(R.id.viewStub_franchisees_noData);
        emptyText = decorView.findViewById(R.id.no_data_text);
        listView = decorView.findViewById(R.id.lv_franchisee);
    }

    public final void requestData() {
        // Requests are dropped while no presenter is attached.
        if (presenter == null) {
            return;
        }

        // Only the inherited user id and the current page go into the query; the inherited token
        // is passed to the presenter separately.
        String url = "https://www.youcku.com/Youcarm1/WarehouseTwoAPI/organ_order_statistics?" +
                "uid=" + userId + "&page=" + page;
        presenter.requestStatistics(url, token);
    }

    /**
     * 初始化控件信息
     */
    public final void initView() {
        // 设置标题
        titleText.setText("商家管理");
        headerLayout.setBackgroundResource(R.drawable.two_title11);

        listView.setPullRefreshEnabled(true);
        listView.setLoadingMoreEnabled(true);
        View footerView = LayoutInflater.from(FranchiseesActivity.this)
                .inflate(R.layout.x_recyclerview_footview, null, false);
        // Padding is in pixels: 14 on top and 39 at the bottom.
        footerView.setPadding(0, 14, 1, 39);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The footer is shown only while a load-more runs, and it switches to its end state once
        // the list reports there is nothing more.
        listView.setFootView(footerView, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View footer, boolean isEnd) {
                if (isEnd) {
                    footer.findViewById(R.id.listview_footview_loadingLayout).setVisibility(View.GONE);
                    footer.findViewById(R.id.listview_footview_endImage).setVisibility(View.VISIBLE);
                    footer.findViewById(R.id.listview_footview_endLayout).setVisibility(View.VISIBLE);
                    TextView view = footer.findViewById(R.id.listview_footview_endText);
                    view.setText("已加载完毕");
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

        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            private void reloadFirstPage() {
                // Reset before the request so that a refresh always reloads from the first page.
                page = 1;
                requestData();
            }

            private void reloadCurrentPage() {
                requestData();
            }

            @Override
            public void onRefresh() {
                // Waits two seconds before reloading from page 1.
                new Handler().postDelayed(this::reloadFirstPage, 2000);
            }

            @Override
            public void onLoadMore() {
                // The page is raised when the load-more starts, not when the delayed request runs;
                // onLoadFailed undoes the increment on error.
                page++;
                new Handler().postDelayed(this::reloadCurrentPage, 2000);
            }
        });

        // Lays the list out vertically and not reversed.
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        searchButton.setOnClickListener(this::openSearch);
        backButton.setOnClickListener(this::onBackClick);
    }

    @Override
    public void onDataLoaded(int resultCode, Object result) {
        DialogHelper.dismissLoadingDialog();
        switch (resultCode) {
            case 200:
                String jsonText = result.toString();
                // The text is parsed into a Gson tree first and then mapped onto the bean.
                JsonObject jsonTree = new JsonParser().parse(jsonText).getAsJsonObject();
                FranchiseesBean orderBean = new Gson().fromJson(jsonTree, FranchiseesBean.class);
                List<FranchiseesBean.DataBean> orderBeans = orderBean.getData();

                // On return from the empty view, the stub is hidden and the list shown again.
                if (listView.getVisibility() != View.VISIBLE) {
                    emptyViewStub.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }

                // The first successful answer creates the adapter with that page's data, whatever
                // the page number is.
                if (adapter == null) {
                    adapter = new FranchiseesAdapter(FranchiseesActivity.this, orderBeans);
                    listView.setAdapter(adapter);
                } else {
                    // Page 1 is a refresh, so the end-of-list mark is cleared and the data
                    // replaced; any later page is appended.
                    if (page == 1) {
                        listView.setNoMore(false);

                        adapter.setData(orderBeans);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.addData(orderBeans);
                        adapter.notifyDataSetChanged();
                    }
                }

                // Closes whichever of refresh or load-more produced this answer.
                listView.loadMoreComplete();
                listView.refreshComplete();
                break;
            case 144:
                // 没有更多数据
                listView.setNoMore(true);
                break;
            case 125:
                // 无数据
                listView.setVisibility(View.GONE);
                // A ViewStub can be inflated only once, so a later code 125 throws here and the
                // catch makes the already inflated stub visible instead.
                try {
                    emptyViewStub.inflate();
                    emptyText.setVisibility(View.GONE);
                } catch (Exception e) {
                    emptyViewStub.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 redraws the current rows and passes result 113 back to the screen that opened
        // this one.
        switch (requestCode) {
            case 1:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                setResult(113, new Intent());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_franchisees);
        bindViews(getWindow().getDecorView());
        initView();

        // Without network only a toast is shown, and the list stays empty until a pull starts a
        // request.
        if (NetworkUtil.isNetworkAvailable()) {
            DialogHelper.showLoadingDialog(this);
            requestData();
        } else {
            ToastUtils.showNoNetwork(this);
        }
    }
}
