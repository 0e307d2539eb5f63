/*
 * Shows the paged follow-up history of one clue, whose id comes from the "clueId" intent extra.
 * The first page is requested in onCreate; pull-to-refresh sets page back to 1 and load-more
 * increments it, and both go through requestHistory to the presenter, which answers through
 * onHistoryLoaded or onError. On a failed request page is stepped back (never below 1) so the next
 * load-more asks for the same page again, and both loading indicators are stopped.
 */
package www.youcku.com.youchebutler.activity.mine.clue;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.FollowHistoryPresenter;
import unnamed.FollowHistoryView;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.FollowHistoryAdapter;
import www.youcku.com.youchebutler.bean.FollowHistoryBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class FollowHistoryActivity extends MVPBaseActivity<FollowHistoryView, FollowHistoryPresenter> implements FollowHistoryView {

    public int page = 1;
    public FollowHistoryAdapter adapter;
    public String clueId;
    public XRecyclerView listView;
    public View backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_history);
        initViews(getWindow().getDecorView());
        // getStringExtra returns null when the extra is missing, and that null is passed on to the
        // presenter unchanged.
        clueId = getIntent().getStringExtra("clueId");
        listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new FollowHistoryAdapter(this);
        listView.setAdapter(adapter);
        requestHistory();
        listView.setPullRefreshEnabled(true);
        listView.setLoadingMoreEnabled(true);
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                FollowHistoryActivity.this.requestHistory();
            }

            @Override
            public void onLoadMore() {
                page++;
                FollowHistoryActivity.this.requestHistory();
            }
        });
    }

    @Override
    public void onError(int callType, String errorMsg) {
        ToastUtils.show(this, errorMsg);
        // Undoes the increment from onLoadMore so a retry asks for the same page; page 1 is never
        // decremented.
        if (page > 1) page--;
        listView.refreshComplete();
        listView.loadMoreComplete();
    }

    public final void initViews(View view) {
        listView = view.findViewById(R.id.id_recycle_follow_up_history);
        backButton = view.findViewById(R.id.iv_back);
        backButton.setOnClickListener(v -> onClick(v));
    }

    @Override
    public void onHistoryLoaded(List<FollowHistoryBean> historyBeans, int type) {
        switch (type) {
            case 200:
                if (page == 1) {
                    listView.refreshComplete();
                    adapter.setData(historyBeans);
                } else {
                    listView.loadMoreComplete();
                    adapter.addData(historyBeans);
                }
                break;
            default:
                if (page > 1) page--;
                listView.refreshComplete();
                listView.loadMoreComplete();
                break;
        }
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public final void requestHistory() {
        String url = "https://api.dealer.example/Carm1/WarehouseTwoAPI/follow_up_list";
        // The page is sent as a string, and the arguments follow the order url, page, clueId,
        // userId.
        presenter.getFollowUpList(url, String.valueOf(page), clueId, userId);
    }
}
