/*
 * Shows the paged list of clues waiting for follow-up. It also listens on EventBus for
 * `CrmRefreshBean` events from elsewhere in the app. `onCreate` registers with EventBus, sets up
 * the recycler and requests page 1. The top search area opens `CrmSearchClueWaitingActivity`.
 * Refresh and load-more each wait one second, then set `page` and call `requestData`. Replies are
 * handled in `showFollowUpDetail`, which builds the adapter on first use and then replaces or
 * appends clues by page. `onDestroy` unregisters from EventBus, balancing the registration made in
 * `onCreate`.
 */
package www.youcku.com.youchebutler.activity.crm;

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
import www.youcku.com.youchebutler.adapter.CrmClueWaitingAdapter;
import www.youcku.com.youchebutler.bean.CluesOrCumtomerWaitingBean;
import www.youcku.com.youchebutler.bean.CrmRefreshBean;
import www.youcku.com.youchebutler.databinding.ActivityCrmClueOrCustomerWaitingBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class CrmWaitingClueActivity extends MVPBaseActivity<CluesFollowUpDetailView, CluesFollowUpDetailPresenter> implements CluesFollowUpDetailView {

    public ActivityCrmClueOrCustomerWaitingBinding binding;

    /**
     * 1-based page number. `showFollowUpDetail` reads it to decide between replacing and appending
     * clues.
     */
    public int page = 1;
    public int pageSize = 20;

    /**
     * Created lazily by the first 200 or 125 reply; null until then.
     */
    public CrmClueWaitingAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCrmClueOrCustomerWaitingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The `isRegistered` guard matters because EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        binding.appTopLayout.title.setText("待跟进线索");

        binding.relativeLayout.setOnClickListener(this::openSearch);

        initViews();
        // Initial load of page 1. Its reply also settles the visibility of `linearLayout`.
        requestData();

    }

    private void openSearch(View view) {

        Intent intent = new Intent(this,CrmSearchClueWaitingActivity.class);
        startActivity(intent);
    }

    @Override
    public void showFollowUpDetail(int status, Object result) {
        DialogHelper.dismissLoadingDialog();

        // Both loading states are cleared before the status is examined, so the recycler never
        // stays stuck on a spinner.
        binding.recyclerView.refreshComplete();
        binding.recyclerView.loadMoreComplete();
        switch (status){
            case 200:
                //请求成功
                try {
                    // `linearLayout` is shown on success and hidden on status 125, the same view
                    // that `showLoading` and `hideLoading` toggle.
                    binding.linearLayout.setVisibility(View.VISIBLE);
                    JSONObject resultObject = (JSONObject) result;
                    String jsonString = String.valueOf(resultObject);
                    Gson gson = new Gson();

                    // A failed cast of `result` or a failed Gson parse falls to the catch below
                    // and shows a parse-error toast.
                    CluesOrCumtomerWaitingBean waitingBean = gson.fromJson(jsonString, CluesOrCumtomerWaitingBean.class);

                    List<CluesOrCumtomerWaitingBean.DataBean> dataBeans = waitingBean.getData();
                    binding.recyclerView.setLoadingMoreEnabled(true);

                    // On the first reply the adapter is built from this page's data. On later
                    // replies, page 1 replaces the clues and higher pages are appended.
                    if (adapter == null){
                        adapter = new CrmClueWaitingAdapter(this, "CrmWaitingClueActivity", dataBeans);
                        binding.recyclerView.setAdapter(adapter);

                    }else {
                        if (page == 1){
                            adapter.setClues(dataBeans);
                        }else {
                            adapter.addClues(dataBeans);
                        }
                    }
                    binding.recyclerView.loadMoreComplete();

                } catch (Exception e) {
                    ToastUtils.show(this, "数据解析出错");
                    e.printStackTrace();
                }
                break;
            case 144:
                // Status 144 marks the list as having no more pages and keeps the clues already
                // shown.
                binding.recyclerView.setNoMore(true);
                break;
            case 125:
                // Status 125 clears the list. When an adapter already exists,
                // `notifyDataSetChanged` is called after `setClues` to redraw it.
                List<CluesOrCumtomerWaitingBean.DataBean> dBeans = new ArrayList<>();
                if (adapter == null){
                    adapter = new CrmClueWaitingAdapter(this, "CrmWaitingClueActivity", dBeans);
                    binding.recyclerView.setAdapter(adapter);
                }else {
                    adapter.setClues(dBeans);
                    adapter.notifyDataSetChanged();
                }
                binding.linearLayout.setVisibility(View.GONE);
                break;

            default:
                // Any other status toasts the result's string form.
                ToastUtils.show(this, result.toString());
                break;
        }
    }


    /**
     * Sends uid, page and size as strings. For example, the third load-more after the first page
     * sends page="4" and size="20".
     */
    public final void requestData(){
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", userId);
        map.put("page", "" + page);
        map.put("size", "" + pageSize);

        presenter.loadFollowUpDetail("https://www.autocrm.example/Api1/CrmClueAPI/wait_follow", map);
    }

    public final void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        binding.recyclerView.setPullRefreshEnabled(true);
        // Inflated without a parent, which is why the layout params are set explicitly below.
        final View footerView = LayoutInflater.from(this).inflate(R.layout.default_footer, null, false);
        footerView.setPadding(0, 14, 1, 39);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(lp);
        binding.recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.line_color)));

        // Same footer behaviour as elsewhere: true in `onSetNoMore` shows the finished state,
        // false shows the spinner with the loading text.
        binding.recyclerView.setFootView(footerView, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View view, boolean loadingMore) {
                if (loadingMore) {
                    view.findViewById(R.id.pb_load_more).setVisibility(View.GONE);
                    view.findViewById(R.id.iv_success).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.iv_line).setVisibility(View.VISIBLE);
                    TextView tv_state = view.findViewById(R.id.tv_state);
                    tv_state.setText("已加载完毕");
                } else {
                    view.findViewById(R.id.pb_load_more).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.iv_success).setVisibility(View.GONE);
                    view.findViewById(R.id.iv_line).setVisibility(View.GONE);
                    TextView tv_state = view.findViewById(R.id.tv_state);
                    tv_state.setText("正在加载");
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

        binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //设置网络请求刷新
                new Handler().postDelayed(this::refreshFirstPage, 1000);//1秒后执行Runnable中的run方法。
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(this::loadNextPage, 1000);
            }

            // Increments `page` before requesting, so the reply is appended rather than replacing
            // the list.
            private void loadNextPage() {
                page++;
                requestData();
            }

            private void refreshFirstPage() {
                page = 1;
                requestData();
            }
        });
        binding.recyclerView.refreshComplete();
        binding.recyclerView.loadMoreComplete();

        // Replaces the layout manager set at the top of this method with an explicitly vertical,
        // non-reversed one.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

    }

    public void hideLoading() {
        binding.linearLayout.setVisibility(View.GONE);
    }

    public void showLoading() {
        binding.linearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Balances the registration in `onCreate`, so events are no longer delivered after the
        // screen is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread. Refresh types 1 and 2 start the recycler's own refresh, type 3
     * closes this screen, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFragment(CrmRefreshBean refreshBean){

        int type = refreshBean.getRefreshType();
        if (type == 1 || type == 2){
            binding.recyclerView.refresh();
        }else if (type == 3){
            finish();
        }

    }
}
