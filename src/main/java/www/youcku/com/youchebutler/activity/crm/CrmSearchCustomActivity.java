/*
 * Shows a searchable customer list that loads page by page. The `page` and `keyword` fields
 * together define the current query. Searching, pull-to-refresh and load-more each change one of
 * them and then call `loadList`, which builds a request URL and passes it to the presenter. The
 * reply arrives in `onCustomersLoaded`, which replaces the adapter rows when `page` is 1 and
 * appends them otherwise. The first load in `onCreate` runs with an empty keyword, so it sends no
 * keyword filter.
 */
package www.youcku.com.youchebutler.activity.crm;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CustomerPresenter;
import unnamed.DialogHelper;
import unnamed.KeyboardUtil;
import unnamed.LoadingFooterCallback;
import unnamed.ParaCustomerView;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.crm.CrmCustomerListAdapter;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmCustomerBean;
import www.youcku.com.youchebutler.bean.ParaBean;
import www.youcku.com.youchebutler.databinding.ActivityCrmSearchCustomerBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * 功能：客户搜索
 */

public class CrmSearchCustomActivity extends MVPBaseActivity<ParaCustomerView, CustomerPresenter> implements ParaCustomerView {

    /**
     * View binding. It must be inflated before `initViews` runs, because every view setup goes
     * through it.
     */
    public ActivityCrmSearchCustomerBinding binding;
    /**
     * 1-based page number sent with each request. `onCustomersLoaded` also reads it to choose
     * between replacing and appending rows.
     */
    public int page = 1;
    /**
     * An empty value means `loadList` omits the keyword parameter entirely.
     */
    public String keyword = "";
    public CrmCustomerListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCrmSearchCustomerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();

        binding.input.setOnEditorActionListener(this::onSearchAction);

        // Loads page 1 with no keyword, so the screen opens on the unfiltered list.
        loadList();

    }

    public final void initViews() {
        binding.viewTop.title.setText("搜索客户");
        binding.xRecycler.setLayoutManager(new LinearLayoutManager(this));

        binding.xRecycler.setPullRefreshEnabled(true);
        // The footer is inflated without a parent, so it gets no layout params from one; they are
        // set explicitly just below.
        final View footerView = LayoutInflater.from(this).inflate(R.layout.default_footer, null, false);
        footerView.setPadding(0, 14, 1, 39);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(lp);
        binding.xRecycler.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.line_color)));

        // When `onSetNoMore` gets true, the footer switches to the finished state (success icon
        // and line shown, spinner hidden). When it gets false, it switches back to the spinner
        // with the loading text.
        binding.xRecycler.setFootView(footerView, new LoadingFooterCallback() {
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

        binding.xRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //设置网络请求刷新
                page = 1;
                loadList();
            }

            @Override
            public void onLoadMore() {
                // The Handler posts to the current thread's looper. `page` is only incremented
                // when the delayed runnable runs, one second later.
                new Handler().postDelayed(this::loadNextPage, 1000);
            }

            private void loadNextPage() {
                page++;
                loadList();
            }

        });
        binding.xRecycler.refreshComplete();
        binding.xRecycler.loadMoreComplete();

        // Replaces the layout manager set at the top of this method with an explicitly vertical,
        // non-reversed one.
        binding.xRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with null data; rows are filled in later by `setData` or
        // `appendData`.
        adapter = new CrmCustomerListAdapter(this, null);
        binding.xRecycler.setAdapter(adapter);
    }

    /**
     * Handles only the IME search action and consumes it by returning true. Any other action
     * returns false so the default editor handling still applies.
     */
    private boolean onSearchAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String content = binding.input.getText().toString().trim();
            // Blank (trimmed) input is consumed without searching, and the previous `keyword` is
            // kept.
            if ("".equals(content)) {
                return true;
            } else {
                //点击搜索要进行的操作
                InputMethodManager imm = (InputMethodManager) binding.input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // Stored in the field so that later refresh and load-more requests keep the same
            // filter.
            keyword = content;
            search();
            return true;
        }
        return false;
    }

    public final void search() {
        // Resets to page 1 so the response replaces the current rows instead of appending to them.
        page = 1;
        loadList();
        KeyboardUtil.hideKeyboard(this);
    }

    public final void loadList() {
        // Example: page 2 with keyword "a b" gives
        // "...?uid=<userId>&organ_is_deal=3&page=2&keyword=a%20b", because `Uri.encode` turns the
        // space into %20.
        final StringBuilder url = new StringBuilder()
                .append("https://www.autocrm.example/Api1")
                .append("/CrmOrganAPI/crm_organ_list")
                .append("?uid=").append(userId)
                .append("&organ_is_deal=3")
                .append("&page=").append(page);
        if (!TextUtils.isEmpty(keyword)) {
            url.append("&keyword=").append(Uri.encode(keyword));
        }
        // The dialog opened here is closed at the start of `onCustomersLoaded`, whatever the
        // status.
        DialogHelper.showLoadingDialog(this);
        presenter.loadCustomerList(url.toString());
    }

    @Override
    public void onParaLoaded(BaseBean<ParaBean> baseBean) {
    }

    @Override
    public void onCustomersLoaded(BaseBean<List<CrmCustomerBean>> baseBean) {
        DialogHelper.dismissLoadingDialog();
        // Ends the pull-refresh state for every status. Load-more is ended only in the 200 branch.
        binding.xRecycler.refreshComplete();
        switch (baseBean.getStatus()) {
            case 200:
                binding.xRecycler.loadMoreComplete();
                List<CrmCustomerBean> customers = baseBean.getData();
                binding.xRecycler.setLoadingMoreEnabled(true);
                // Page 1 (first load, search or refresh) replaces the rows; any later page is
                // appended.
                if (page == 1) {
                    adapter.setData(customers);
                } else {
                    adapter.appendData(customers);
                }

                break;
            case 144:
                // Status 144 marks the list as having no more pages and leaves the existing rows
                // as they are.
                binding.xRecycler.setNoMore(true);
                break;
            case 125:
                // Status 125 empties the list and turns off load-more until a later 200 response
                // turns it back on.
                adapter.setData(new ArrayList<>());
                binding.xRecycler.setLoadingMoreEnabled(false);
                break;
            default:
                // Any other status shows the server's message in a toast.
                ToastUtils.show(this, baseBean.getMsg());
        }
    }
}
