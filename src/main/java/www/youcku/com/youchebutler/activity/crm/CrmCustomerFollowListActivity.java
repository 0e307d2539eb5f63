/*
 * Shows the customer follow-up records for userId in a pull-to-refresh, paged list, with a keyword
 * search box and a top-bar button that opens the add-follow-up screen. Every load goes through
 * requestData, which builds the list URL from the shared page and keyword fields and passes it to
 * the presenter. The presenter answers through onFollowListLoaded, which replaces or appends
 * adapter rows depending on page. Refresh and search restart at page 1, load-more moves on by one
 * page, and a return from the add screen triggers the list's own refresh.
 */
package www.youcku.com.youchebutler.activity.crm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogHelper;
import unnamed.FollowListPresenter;
import unnamed.FollowListView;
import unnamed.KeyboardUtil;
import unnamed.LoadingFooterCallback;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.crm.CrmCustomerFollowUpListAdapter;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.FollowListBean;
import www.youcku.com.youchebutler.databinding.ActivityCrmCustomerFollowListBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class CrmCustomerFollowListActivity extends MVPBaseActivity<FollowListView, FollowListPresenter> implements FollowListView {

    /**
     * Page number sent with the next request. Refresh and search set it to 1 and load-more
     * increments it. onFollowListLoaded reads it to choose between replacing and appending rows.
     */
    private int page;
    /**
     * Search text. It is null until the first non-empty search, then kept for every later refresh
     * and load-more until another non-empty search replaces it.
     */
    private String keyword;
    private ActivityCrmCustomerFollowListBinding binding;
    private CrmCustomerFollowUpListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCrmCustomerFollowListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        binding.mineTopBinding.titleText.setText("客户跟进列表");
        binding.mineTopBinding.rightText.setVisibility(View.VISIBLE);
        binding.mineTopBinding.rightText.setTextColor(Color.BLACK);
        binding.mineTopBinding.rightText.setText("十");
        // Only the keyboard's search action is handled; other actions return false so the default
        // handling still runs. A blank query is consumed without a request, so any earlier keyword
        // stays in effect.
        binding.editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String string = binding.editText.getText().toString().trim();
                if ("".equals(string)) {
                    return true;
                }
                // Hides the soft keyboard through the focused window's token before the search
                // starts.
                InputMethodManager imm = (InputMethodManager) binding.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                searchKeyword(string);
                return true;
            }
            return false;
        });
        // The top-bar text opens the add screen with isShowCustomer set, under request code 200 so
        // onActivityResult can recognise the return.
        binding.mineTopBinding.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CrmCustomerFollowListActivity.this, CrmCustomerAddFollowUpActivity.class);
                intent.putExtra("isShowCustomer", true);
                startActivityForResult(intent, 200);
            }
        });
    }

    /**
     * Starts a new search. page goes back to 1 so the response replaces the current rows instead
     * of being appended to them.
     */
    private void searchKeyword(String string) {
        keyword = string;
        page = 1;
        requestData();
        KeyboardUtil.hideKeyboard(CrmCustomerFollowListActivity.this);
    }

    /**
     * Shows the loading dialog, which onFollowListLoaded dismisses. Example: uid 7, page 3 and
     * keyword "a b" give follow_list?uid=7&page=3&keyword=a%20b. With no keyword, the keyword
     * parameter is left out.
     */
    private void requestData() {
        DialogHelper.showLoadingDialog(this);
        StringBuilder builder = new StringBuilder();
        // The keyword is appended after trimming and URL encoding.
        builder.append("https://api.example/crm/CrmOrganAPI/follow_list?uid=").append(userId).append("&page=").append(page);
        if (!TextUtils.isEmpty(keyword)) {
            builder.append("&keyword=").append(Uri.encode(keyword));
        }
        presenter.getFollowList(builder.toString());
    }

    private void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setPullRefreshEnabled(true);
        View inflate = LayoutInflater.from(this).inflate(R.layout.recycler_bottom_loading, null, false);
        inflate.setPadding(0, 14, 1, 39);
        inflate.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        binding.recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayout.VERTICAL, 10, getResources().getColor(R.color.color_E9E9E9)));
        // The footer switches between a loading row and an end-of-list row. onSetNoMore(true)
        // hides the loading part and shows the end text, and false restores the loading state.
        binding.recyclerView.setFootView(inflate, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View bottomView, boolean isComplete) {
                if (isComplete) {
                    bottomView.findViewById(R.id.llLoading).setVisibility(View.GONE);
                    bottomView.findViewById(R.id.tvEnd).setVisibility(View.VISIBLE);
                    bottomView.findViewById(R.id.rlEnd).setVisibility(View.VISIBLE);
                    ((TextView) bottomView.findViewById(R.id.tvLoading)).setText("已加载完毕");
                } else {
                    bottomView.findViewById(R.id.llLoading).setVisibility(View.VISIBLE);
                    bottomView.findViewById(R.id.tvEnd).setVisibility(View.GONE);
                    bottomView.findViewById(R.id.rlEnd).setVisibility(View.GONE);
                    ((TextView) bottomView.findViewById(R.id.tvLoading)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View bottomView) {
                bottomView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View bottomView) {
                bottomView.setVisibility(View.GONE);
            }
        });
        // Pulling down resets to page 1, and reaching the bottom asks for the following page.
        binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                page++;
                requestData();
            }
        });
        // Resets the list's refresh and load-more state before the adapter is attached and the
        // first page is requested.
        binding.recyclerView.refreshComplete();
        binding.recyclerView.loadMoreComplete();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no rows; setFollowList and addFollowList fill it later.
        adapter = new CrmCustomerFollowUpListAdapter(this, null);
        binding.recyclerView.setAdapter(adapter);
        requestData();
    }

    @Override
    public void onFollowListLoaded(BaseBean<List<FollowListBean>> response) {
        DialogHelper.dismissLoadingDialog();
        binding.recyclerView.refreshComplete();
        // Status 200 re-enables load-more, then replaces the rows when page is 1 or, for any other
        // page, closes the load-more indicator and appends the rows. 144 marks the list as having
        // no more pages. 125 clears all rows and turns load-more off. Any other status only shows
        // the server message.
        switch (response.getStatus()) {
            case 200:
                List<FollowListBean> followList = response.getData();
                binding.recyclerView.setLoadingMoreEnabled(true);
                if (page == 1) {
                    adapter.setFollowList(followList);
                } else {
                    binding.recyclerView.loadMoreComplete();
                    adapter.addFollowList(followList);
                }
                break;
            case 144:
                binding.recyclerView.setNoMore(true);
                break;
            case 125:
                adapter.setFollowList(new ArrayList<>());
                binding.recyclerView.setLoadingMoreEnabled(false);
                break;
            default:
                ToastUtils.show(this, response.getMsg());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 200) {
                binding.recyclerView.refresh();
            }
        }
    }
}
