/*
 * Shows a paged list of customers waiting for follow-up, fetched through the presenter and drawn
 * by CrmCustomerWaitingAdapter in a pull-to-refresh XRecyclerView. onCreate builds the list and
 * asks for page 1. Pull-down resets pageIndex to 1 and load-more increments it, each after a
 * one-second delay, and both call requestCustomerList. The presenter answers through
 * showFollowUpDetail, which reads pageIndex to decide whether to replace or append rows. An
 * EventBus subscription, registered in onCreate and dropped in onDestroy, lets other screens
 * refresh or close this one.
 */
package www.youcku.com.youchebutler.activity.crm;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.CluesFollowUpDetailPresenter;
import unnamed.CluesFollowUpDetailView;
import unnamed.DialogHelper;
import unnamed.LoadingFooterCallback;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.CrmCustomerWaitingAdapter;
import www.youcku.com.youchebutler.bean.CrmCumtomerWaitingBean;
import www.youcku.com.youchebutler.bean.CrmRefreshBean;
import www.youcku.com.youchebutler.databinding.ActivityCrmClueOrCustomerWaitingBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * Acts as its own presenter view: the presenter hands each response back through
 * showFollowUpDetail with a request code and a result object.
 */
public class CrmWaitingCustomerActivity extends MVPBaseActivity<CluesFollowUpDetailView, CluesFollowUpDetailPresenter>implements CluesFollowUpDetailView {
    /**
     * Inflated in onCreate, and every view access below goes through it, so no method here may run
     * before onCreate assigns it.
     */
    public ActivityCrmClueOrCustomerWaitingBinding cluesWaitingBinding;
    // 当前是第几页
    public int pageIndex =1;
    // 当前页的大小
    public int pageSize =20;
    /**
     * Created lazily by the first 200 or 125 response and reused after that; null means no
     * response has arrived yet.
     */
    public CrmCustomerWaitingAdapter crmCustomerWaitingAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cluesWaitingBinding = ActivityCrmClueOrCustomerWaitingBinding.inflate(getLayoutInflater());
        setContentView(cluesWaitingBinding.getRoot());
        // The check keeps the same subscriber from being registered twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 标题
        cluesWaitingBinding.appTopLayout.title.setText("待跟进客户");
        // 点击搜索框
        cluesWaitingBinding.relativeLayout.setOnClickListener(this::openSearch);
        // 初始化recycleView
        initRecyclerView();
        // 请求第一页数据
        requestCustomerList();
    }

    /**
     *  初始化recycleview
     */

    public final void initRecyclerView() {

        // 请求recycleView，布局管理器
        cluesWaitingBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 启用下拉刷新
        cluesWaitingBinding.recyclerView.setPullRefreshEnabled(true);
        // 上拉加载更多
        View footer = LayoutInflater.from(this).inflate(R.layout.item_loading_foot_view, null, false);
        footer.setPadding(0, 14, 1, 39);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the footer spans the list width and is
        // as tall as its content.
        footer.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        cluesWaitingBinding.recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.gray_ebebeb)));
        // The callback drives the footer: shown while a page loads, hidden when loading finishes,
        // and switched to the finished text when the widget is told there is no more data.
        cluesWaitingBinding.recyclerView.addFootView(footer, new LoadingFooterCallback() {
            @Override
            public void onLoadingMore(View rootView) {
                rootView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View rootView) {
                rootView.setVisibility(View.GONE);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSetNoMore(View rootView, boolean haveNoData) {
                // True swaps the spinner for the end-of-list views and text; false restores the
                // spinner and the loading text.
                if (haveNoData) {
                    rootView.findViewById(R.id.head_load_pro).setVisibility(View.GONE);
                    rootView.findViewById(R.id.id_no_data).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.network_error_view).setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.head_tip)).setText("已加载完毕");
                } else {
                    rootView.findViewById(R.id.head_load_pro).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.id_no_data).setVisibility(View.GONE);
                    rootView.findViewById(R.id.network_error_view).setVisibility(View.GONE);
                    ((TextView) rootView.findViewById(R.id.head_tip)).setText("正在加载");
                }
            }
        });

        cluesWaitingBinding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The Handler is created inside this callback, so the delayed reload is posted to
                // that thread's looper one second later.
                new Handler().postDelayed(this::reloadFirstPage, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(this::loadNextPage, 1000);
            }

            private void reloadFirstPage() {
                // Resetting to 1 makes showFollowUpDetail replace the adapter data instead of
                // appending to it.
                pageIndex = 1;
                requestCustomerList();
            }

            private void loadNextPage() {
                // Example: with page 1 shown, pageIndex becomes 2, the request sends page=2 and
                // size=20, and showFollowUpDetail appends because pageIndex is not 1.
                pageIndex += 1;
                requestCustomerList();
            }
        });
        cluesWaitingBinding.recyclerView.refreshComplete();
        cluesWaitingBinding.recyclerView.loadMoreComplete();
        cluesWaitingBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so EventBus stops delivering events to this
        // activity once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * 请求网路 参数分别是当前uid 当前请求是第几页，当前页的大小
     */

    public final void requestCustomerList() {
        // All values are sent as strings; the first call sends page=1 and size=20 along with the
        // user id.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uid", userId);
        hashMap.put("page", pageIndex + "");
        hashMap.put("size", pageSize + "");
        presenter.loadFollowUpDetail("https://www.api-server.example/Youcarm1/CrmOrganAPI/wait_follow_organ", hashMap);
    }

    // 打开搜索
    private void openSearch(View view) {
        startActivity(new Intent(this, CrmSearchCustomerWaitingActivity.class));
    }

    /**
     * 接受到 广播事件时，根据不同类型，重新刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFragment(CrmRefreshBean event) {
        // 刷新数据
        if (event.getRefreshType() == 1 || event.getRefreshType() == 2) {
            // Types 1 and 2 are handled identically; any type other than 1, 2 or 3 is ignored.
            cluesWaitingBinding.recyclerView.refresh();
        // 关闭此界面
        } else if (event.getRefreshType() == 3) {
            finish();
        }
    }

    @Override
    public void showFollowUpDetail(int requestCode, Object result) {

        // 当请求返回结果时关闭进度条
        DialogHelper.dismissLoadingDialog();
        // Both loading states end before the code is checked, so neither spinner stays up after an
        // error or an empty result.
        cluesWaitingBinding.recyclerView.refreshComplete();
        cluesWaitingBinding.recyclerView.loadMoreComplete();

        // requestCode 200 parses and shows rows, 144 marks the list as finished, 125 empties it,
        // and any other code shows the result as a toast.
        switch (requestCode) {
            // 请求成功的条目
            case 200:
                JSONObject jsonObject = null;
                // 请求的结果
                try {
                    cluesWaitingBinding.linearLayout.setVisibility(View.VISIBLE);
                    // 解析json
                    jsonObject = (JSONObject) result;
                    // JsonObject转换成JavaBean
                    List<CrmCumtomerWaitingBean.DataBean> data = null;
                    // The JSONObject is turned back into text and mapped by Gson; a cast, parse or
                    // null failure lands in the catch below and leaves the list unchanged.
                    data = new Gson().fromJson(String.valueOf(jsonObject), CrmCumtomerWaitingBean.class).getData();
                    cluesWaitingBinding.recyclerView.setLoadingMoreEnabled(true);
                    // The first response creates the adapter with this page as its data; later
                    // responses choose between replace and append by pageIndex.
                    if (crmCustomerWaitingAdapter == null) {
                        crmCustomerWaitingAdapter = new CrmCustomerWaitingAdapter(this, "CrmWaitingClueOrCustomerActivity", data);
                        cluesWaitingBinding.recyclerView.setAdapter(crmCustomerWaitingAdapter);
                    } else {
                        // pageIndex is 1 after the first load or a pull-down refresh, so the old
                        // rows are replaced; any higher page adds to the end.
                        if (pageIndex == 1) {
                            crmCustomerWaitingAdapter.setData(data);
                        } else {
                            crmCustomerWaitingAdapter.appendData(data);
                        }
                    }
                    cluesWaitingBinding.recyclerView.loadMoreComplete();
                } catch (Exception e) {
                    ToastUtils.show(this, "数据解析出错");
                    e.printStackTrace();
                }
                break;
            //加载更多，没有更多数据时
            case 144:
                // Only flags the widget's end state, which the footer callback renders; no rows
                // are added or removed.
                cluesWaitingBinding.recyclerView.setNoMore(true);
                break;
            // 没有数据
            case 125:
                // An empty list is set, so the adapter shows no rows instead of keeping the
                // previous page.
                ArrayList<CrmCumtomerWaitingBean.DataBean> glrs = new ArrayList<>();
                if (crmCustomerWaitingAdapter == null) {
                    crmCustomerWaitingAdapter = new CrmCustomerWaitingAdapter(this, "CrmWaitingClueOrCustomerActivity", glrs);
                    cluesWaitingBinding.recyclerView.setAdapter(crmCustomerWaitingAdapter);
                } else {
                    crmCustomerWaitingAdapter.setData(glrs);
                    crmCustomerWaitingAdapter.notifyDataSetChanged();
                }
                // Stays hidden until a later 200 response or showLoading makes it visible again.
                cluesWaitingBinding.linearLayout.setVisibility(View.GONE);
                break;
            default:
                ToastUtils.show(this, result.toString());
                break;
        }
    }

    /**
     *  显示列表布局
     */

    public void showLoading() {
        // Shows the same container that the 200 branch shows and the 125 branch hides.
        cluesWaitingBinding.linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides that container; the next 200 response shows it again.
     */
    public void hideLoading() {
        cluesWaitingBinding.linearLayout.setVisibility(View.GONE);
    }

}
