/*
 * Searches the clue list by keyword, with pull-to-refresh and paging. Pressing the editor action
 * with a non-empty trimmed keyword restarts at page 1. Refresh also resets the page, and load-more
 * advances it; every path calls requestClueList. That method sends uid, a status taken from the
 * intent, page, size and the edit text's keyword to the presenter. The presenter answers through
 * showFollowUpResult with a code. On 200 the JSON is parsed with Gson and replaces or extends the
 * adapter's list, depending on the shared page counter.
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

public class CrmSearchClueActivity extends MVPBaseActivity<CluesFollowUpListView, CluesFollowUpListPresenter> implements CluesFollowUpListView {

    public View backView;
    public XRecyclerView recyclerView;
    public EditText searchEdit;
    public CrmClueListAdapter adapter;
    /**
     * Shared page counter. The listeners and the search action set it before each request, and
     * showFollowUpResult reads it to choose between replacing and appending.
     */
    public int page = 1;

    /**
     * Updated only by the editor action, where it decides whether to search; the request itself
     * reads the edit text.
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
                // A refresh starts again at page 1, so its result replaces the adapter's list.
                page = 1;
                requestClueList();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; the default branch of showFollowUpResult
                // lowers it again if that page fails.
                page++;
                requestClueList();
            }
        });

        searchEdit.requestFocus();
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // The search runs only for IME_NULL, which the platform passes when the enter key
            // triggers the action.
            if (actionId == EditorInfo.IME_NULL) {
                keyword = v.getText().toString().trim();
                // An empty keyword sends no request, but the keyboard is still hidden.
                if (!"".equals(keyword)){
                    page = 1;
                    requestClueList();
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
            // Returning false leaves the event unconsumed, so default editor handling still runs.
            return false;
        });
    }

    public final void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        searchEdit = rootView.findViewById(R.id.searchEdit);

        backView = rootView.findViewById(R.id.back_main_view);
        backView.setOnClickListener(this::onClick);
    }


    public final void requestClueList(){
        // Read on every request. When the intent has no "status" extra, 2 is sent.
        int status = getIntent().getIntExtra("status", 2);
        HashMap<String, String> map = new HashMap<>();
        map.put("uid",userId);
        map.put("status", status + "");
        map.put("page", page +"");
        map.put("size", pageSize + "");
        // The keyword is read from the edit text at request time through StringUtils.
        map.put("keyword", StringUtils.getText(searchEdit));
        presenter.loadFollowUps("https://crm.example/CrmClueAPI/clue_list", map);
    }

    @Override
    public void showFollowUpResult(int code, Object object) {
        // The loading dialog and both spinner states are cleared before the switch, so they stop
        // for every code.
        DialogHelper.dismissLoadingDialog();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        switch (code) {
            case 200:
                try {
                    JSONObject jsonObject = (JSONObject) object;
                    CluesFollowUpListBean clueListBean = new Gson().fromJson(String.valueOf(jsonObject), CluesFollowUpListBean.class);
                    List<CluesFollowUpListBean.DataBean> clueList = clueListBean.getData();

                    // Each successful page turns load-more back on.
                    recyclerView.setLoadingMoreEnabled(true);

                    // The first success creates the adapter. Later results replace the list when
                    // page is 1 and append to it otherwise.
                    if (adapter == null) {
                        adapter = new CrmClueListAdapter(this, "CrmSearchClueActivity", clueList);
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
                // Code 125 shows an empty list, creating the adapter if none exists yet.
                List<CluesFollowUpListBean.DataBean> clueList = new ArrayList<>();

                if (adapter == null) {
                    adapter = new CrmClueListAdapter(this, "CrmSearchClueActivity", clueList);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setClues(clueList);
                }
                break;
            case 144:
                // Code 144 marks the list as having no more items and leaves the page counter as
                // it was.
                recyclerView.setNoMore(true);
                break;
            default:
                // Rolls the page back on other codes, so a retry asks for the same page again. For
                // example, page 3 becomes 2, and the next load-more requests 3 again; page 1 stays
                // 1.
                if (page > 1) {
                    page--;
                }
                ToastUtils.show(this, object.toString());
                break;
        }
    }

    public final void onClick(View v) {
        // Only the back view is wired to this handler, and it closes the screen.
        if (v.getId() == R.id.back_main_view) {
            finish();
        }
    }
}
