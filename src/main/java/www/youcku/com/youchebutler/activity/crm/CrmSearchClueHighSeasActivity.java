/*
 * Keyword search over the high-seas clue list, laid out and paged like the clue search. Each
 * request sends uid, page, size and the current edit-text keyword to the high_seas_list endpoint,
 * without a status. Refresh resets the page counter, load-more increments it, and a non-empty
 * editor search restarts at page 1. showFollowUpResult then clears loading state and dispatches on
 * the returned code: parse and show, clear, mark the end, or roll back the page and toast.
 */
package www.youcku.com.youchebutler.activity.crm;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.CluesFollowUpListView;
import unnamed.CluesFollowUpListPresenter;
import unnamed.StringUtils;
import unnamed.DialogHelper;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.CrmClueListAdapter;
import www.youcku.com.youchebutler.bean.CluesFollowUpListBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class CrmSearchClueHighSeasActivity extends MVPBaseActivity<CluesFollowUpListView, CluesFollowUpListPresenter> implements CluesFollowUpListView {

    public View backView;
    public XRecyclerView recyclerView;
    public EditText searchEdit;
    public CrmClueListAdapter adapter;
    /**
     * Page counter shared by the listeners and the result handler. Page 1 means replace the list;
     * higher pages append.
     */
    public int page = 1;

    /**
     * Only used to decide whether the editor action searches; the request reads the text field
     * directly.
     */
    public String keyword = "";
    public int pageSize = 20;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_search);
        initViews(getWindow().getDecorView());

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refreshing restarts from the first page so the result replaces what is shown.
                page = 1;
                requestHighSeasList();
            }

            @Override
            public void onLoadMore() {
                // Incremented before requesting; if that page fails, the default branch undoes it.
                page++;
                requestHighSeasList();
            }
        });

        searchEdit.requestFocus();
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME_NULL action id, which the platform sends for the enter key, starts a
            // search.
            if (actionId == EditorInfo.IME_NULL) {
                keyword = v.getText().toString().trim();
                // A blank keyword is ignored apart from hiding the keyboard.
                if (!"".equals(keyword)){
                    page = 1;
                    requestHighSeasList();
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
            // The event is not consumed, so the editor's default handling continues.
            return false;
        });
    }

    public final void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        searchEdit = rootView.findViewById(R.id.searchEdit);

        backView = rootView.findViewById(R.id.back_main_view);
        backView.setOnClickListener(this::onClick);
    }


    public final void requestHighSeasList(){
        HashMap<String, String> map = new HashMap<>();
        map.put("uid",userId);
        map.put("page", page +"");
        map.put("size", pageSize + "");
        // The keyword is read from the edit text at request time through StringUtils.
        map.put("keyword", StringUtils.getText(searchEdit));
        presenter.loadFollowUps("https://crm.example/CrmClueAPI/high_seas_list", map);
    }

    @Override
    public void showFollowUpResult(int code, Object object) {
        // Runs for every result code, so the dialog and both refresh and load-more indicators
        // always stop.
        DialogHelper.dismissLoadingDialog();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        switch (code) {
            case 200:
                try {
                    JSONObject jsonObject = (JSONObject) object;
                    CluesFollowUpListBean clueListBean = new Gson().fromJson(String.valueOf(jsonObject), CluesFollowUpListBean.class);
                    List<CluesFollowUpListBean.DataBean> clueList = clueListBean.getData();

                    // Load-more is enabled again after each successful page.
                    recyclerView.setLoadingMoreEnabled(true);

                    // The adapter is created once, tagged with this class's name. Afterwards page
                    // 1 replaces its list and later pages are appended.
                    if (adapter == null) {
                        adapter = new CrmClueListAdapter(this, "CrmSearchClueHighSeasActivity", clueList);
                        recyclerView.setAdapter(adapter);
                        recyclerView.loadMoreComplete();
                    } else {
                        if (page == 1) {
                            adapter.setClues(clueList);
                        } else {
                            recyclerView.loadMoreComplete();
                            adapter.addClues(clueList);
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.show(this, "数据解析出错");
                    e.printStackTrace();
                }
                break;
            case 125:
                // Code 125 clears what is shown by giving the adapter an empty list.
                List<CluesFollowUpListBean.DataBean> clueList = new ArrayList<>();

                if (adapter == null) {
                    adapter = new CrmClueListAdapter(this, "CrmSearchClueHighSeasActivity", clueList);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setClues(clueList);
                }
                break;
            case 144:
                // Code 144 stops further load-more without touching the page counter.
                recyclerView.setNoMore(true);
                break;
            default:
                // Any other code undoes the earlier increment so the same page is requested next
                // time. Page 2 falls back to 1; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                ToastUtils.show(this, object.toString());
                break;
        }
    }

    public final void onClick(View v) {
        if (v.getId() == R.id.back_main_view) {
            finish();
        }
    }
}
