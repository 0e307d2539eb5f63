/*
 * Keyword search over the list of items waiting for follow-up, using the shared search layout. The
 * editor action sends a request only for a non-empty trimmed keyword. The request carries uid,
 * page, size and the edit text's keyword to the wait_follow endpoint, and the presenter answers
 * through showFollowUpDetail. No refresh or load-more listener is set and page is never changed
 * here, so every request asks for page 1. Each successful result therefore replaces the adapter's
 * list.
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

import unnamed.CluesFollowUpDetailPresenter;
import unnamed.CluesFollowUpDetailView;
import unnamed.StringUtils;
import unnamed.DialogHelper;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.CrmClueWaitingAdapter;
import www.youcku.com.youchebutler.bean.CluesOrCumtomerWaitingBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class CrmSearchClueWaitingActivity extends MVPBaseActivity<CluesFollowUpDetailView, CluesFollowUpDetailPresenter> implements CluesFollowUpDetailView {

    public View backView;
    public XRecyclerView recyclerView;
    public EditText searchEdit;
    public CrmClueWaitingAdapter adapter;
    /**
     * Starts at 1 and is not changed anywhere in this class.
     */
    public int page = 1;

    /**
     * Set on each editor action and used only to skip blank searches.
     */
    public String keyword = "";
    public int pageSize = 20;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_search);
        initViews(getWindow().getDecorView());

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        searchEdit.requestFocus();
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // IME_NULL is the action id the platform passes for the enter key; other actions are
            // ignored.
            if (actionId == EditorInfo.IME_NULL) {
                keyword = v.getText().toString().trim();
                // The page is not reset here because it is always 1.
                if (!"".equals(keyword)){
                    requestWaitingList();
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
            // Returning false leaves the editor's default action handling in place.
            return false;
        });
    }

    public final void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        searchEdit = rootView.findViewById(R.id.searchEdit);

        backView = rootView.findViewById(R.id.back_main_view);
        backView.setOnClickListener(this::onClick);
    }


    public final void requestWaitingList(){
        int type = getIntent().getIntExtra("status",-1);
        HashMap<String, String> map = new HashMap<>();
        map.put("uid",userId);
        map.put("page", page +"");
        map.put("size", pageSize + "");
        // The keyword is read from the edit text at request time through StringUtils.
        map.put("keyword", StringUtils.getText(searchEdit));
        presenter.loadFollowUpDetail("https://crm.example/CrmClueAPI/wait_follow", map);
    }

    @Override
    public void showFollowUpDetail(int code, Object object) {
        // The dialog and both refresh and load-more states are cleared before the code is
        // examined, for every result.
        DialogHelper.dismissLoadingDialog();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        switch (code) {
            case 200:
                try {
                    JSONObject jsonObject = (JSONObject) object;
                    // The payload is cast to JSONObject and parsed with Gson into the waiting-list
                    // bean.
                    CluesOrCumtomerWaitingBean customerWaitingBean = new Gson().fromJson(String.valueOf(jsonObject), CluesOrCumtomerWaitingBean.class);
                    List<CluesOrCumtomerWaitingBean.DataBean> customerWaitingList = customerWaitingBean.getData();

                    recyclerView.setLoadingMoreEnabled(true);

                    // The first success creates the adapter with the tag
                    // "CrmSearchClueOrCustomerActivity". Since page stays 1, later results go
                    // through setClues and replace the list.
                    if (adapter == null) {
                        adapter = new CrmClueWaitingAdapter(this, "CrmSearchClueOrCustomerActivity", customerWaitingList);
                        recyclerView.setAdapter(adapter);
                        recyclerView.loadMoreComplete();
                    } else {
                        if (page == 1) {
                            adapter.setClues(customerWaitingList);
                        } else {
                            recyclerView.loadMoreComplete();
                            adapter.addClues(customerWaitingList);
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.show(this, "数据解析出错");
                    e.printStackTrace();
                }
                break;
            case 125:
                // Code 125 shows an empty list, creating the adapter first if needed.
                List<CluesOrCumtomerWaitingBean.DataBean> customerWaitingList = new ArrayList<>();

                if (adapter == null) {
                    adapter = new CrmClueWaitingAdapter(this, "CrmSearchClueOrCustomerActivity", customerWaitingList);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setClues(customerWaitingList);
                }
                break;
            case 144:
                // Code 144 marks the list as having no more items.
                recyclerView.setNoMore(true);
                break;
            default:
                // Other codes show the payload's text; there is no page counter to roll back.
                ToastUtils.show(this, object.toString());
                break;
        }
    }


    public final void onClick(View v) {
        // Only the back view uses this handler, and it closes the screen.
        if (v.getId() == R.id.back_main_view) {
            finish();
        }
    }
}
