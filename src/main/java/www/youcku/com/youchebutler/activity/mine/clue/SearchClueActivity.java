/*
 * Searches clue follow-up records by keyword and opens the detail screen for a tapped clue. The
 * keyboard action stores the trimmed keyword and calls loadFollowUps, which passes uid, page and
 * keyword to the presenter. The answer returns through onFollowUpsLoaded, which stops the list's
 * refresh or load-more indicator and hands the follow-up list to the adapter. Pull-to-refresh and
 * load-more are switched off in onCreate, so each search is a single request.
 */
package www.youcku.com.youchebutler.activity.mine.clue;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.SearchCluePresenter;
import unnamed.SearchClueView;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.ClueAdapter;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.ClueBean;
import www.youcku.com.youchebutler.bean.ClueOutBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class SearchClueActivity extends MVPBaseActivity<SearchClueView, SearchCluePresenter> implements SearchClueView {
    public XRecyclerView recyclerView;
    public ClueAdapter clueAdapter;
    public EditText searchEdit;
    /**
     * Starts empty. A blank search is stored here but sends no request.
     */
    public String keyword = "";
    public int page;
    public View backView;

    public final void bindViews(View root) {
        recyclerView = root.findViewById(R.id.xrv_searchResult);
        searchEdit = root.findViewById(R.id.et_search);
        backView = root.findViewById(R.id.fl_back);
        backView.setOnClickListener(this::onClick);
    }

    public final void loadFollowUps() {
        presenter.getFollowUpList("https://api.example/app/WarehouseTwoAPI/get_follow_up_list", userId, page, keyword);
    }

    @Override
    public void onFollowUpsLoaded(BaseBean<ClueOutBean> followUps, int flag) {
        // Any flag other than 200 counts as a failure. The server message is shown and both the
        // refresh and the load-more indicators are stopped, so the list never stays in a loading
        // state.
        if (flag != 200) {
            ToastUtils.show(this, followUps.getMsg());
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        } else {
            // Page 1 ends a refresh, and any other page ends a load-more. Both branches give the
            // returned follow_up_list to updateData.
            if (page == 1) {
                recyclerView.refreshComplete();
                clueAdapter.updateData(followUps.getData().getFollow_up_list());
            } else {
                recyclerView.loadMoreComplete();
                clueAdapter.updateData(followUps.getData().getFollow_up_list());
            }
        }
    }

    private void onClueSelected(View view, int position, Object data) {
        Intent intent = new Intent(SearchClueActivity.this, ClueDetailActivity.class);
        // Every item is cast to ClueBean. The detail screen receives only its id, under the
        // "clueId" extra.
        ClueBean clue = (ClueBean) data;
        intent.putExtra("clueId", clue.getId());
        startActivity(intent);
    }

    //搜索线索
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Only the unspecified action starts a search; all other editor actions fall through and
        // just return false.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            keyword = v.getText().toString().trim();
            // Whitespace-only input trims to empty, so it never reaches the presenter.
            if (!"".equals(keyword)) {
                loadFollowUps();
            }
            //隐藏键盘
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clue_search);
        bindViews(getWindow().getDecorView());
        clueAdapter = new ClueAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(SearchClueActivity.this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(clueAdapter);
        // With both gestures off, results arrive only from keyboard searches, not from swipes.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        // The item listener and the editor listener forward to private methods, which keeps the
        // click and search logic out of onCreate.
        clueAdapter.setListener((view, position, data) -> onClueSelected(view, position, data));
        searchEdit.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
    }

    public final void onClick(View view) {
        // Only the back view is wired to this handler, so every other id falls to the default and
        // does nothing.
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;

            default:
                break;
        }
    }
}
