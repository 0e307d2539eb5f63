/*
 * Searches the customers that are waiting for follow-up. `onCreate` binds the views from the
 * window's decor view, focuses the search field and listens for its editor action; nothing loads
 * until a search is submitted. Submitting calls `requestData`, which sends uid, page, size and the
 * field's current text to the presenter. The reply comes back in `showFollowUpDetail`. There, a
 * JSON object is parsed with Gson into rows. The adapter is created on the first reply and then
 * has its data replaced or appended according to `page`.
 */
package www.youcku.com.youchebutler.activity.crm;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.CluesFollowUpDetailPresenter;
import unnamed.CluesFollowUpDetailView;
import unnamed.DialogHelper;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.CrmCustomerWaitingAdapter;
import www.youcku.com.youchebutler.bean.CrmCumtomerWaitingBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class CrmSearchCustomerWaitingActivity extends MVPBaseActivity<CluesFollowUpDetailView, CluesFollowUpDetailPresenter> implements CluesFollowUpDetailView {


    public View backButton;
    public EditText searchInput;

    public CrmCustomerWaitingAdapter adapter;
    public XRecyclerView recyclerView;

    /**
     * Page and page size are sent as strings in the request map; `page` starts at 1.
     */
    public int page = 1;
    public String keyword = "";
    public int pageSize = 20;

    /**
     * Reacts only when the action id is `IME_ACTION_UNSPECIFIED`. A request is made only for
     * non-blank trimmed text, but the keyboard is hidden in either case. Returning false leaves
     * the event unconsumed.
     */
    private boolean onSearchAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED){
            keyword = textView.getText().toString().trim();

            //判断搜索内容是否为空
            if (!"".equals(keyword)){
                requestData();
            }

            //点击搜索要进行的操作
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        return false;
    }

    /**
     * Finds views by id under the given root, so it must run after `setContentView`.
     */
    public final void bindViews(View view) {
        recyclerView = view.findViewById(R.id.waiting_recycler_view);
        searchInput = view.findViewById(R.id.ed_clue_search);
        backButton = view.findViewById(R.id.tv_cancel_back);

        backButton.setOnClickListener(this::onClick);
    }

    public final void requestData() {
        getIntent().getIntExtra("status", -1);

        // Form fields for the presenter. For example, page 1 with the default size gives page="1"
        // and size="20".
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", userId);
        map.put("page", "" + page);
        map.put("size", "" + pageSize);
        // The keyword sent is read from the input field at request time via `StringUtils.getText`.
        map.put("keyword", StringUtils.getText(searchInput));

        presenter.loadFollowUpDetail("https://www.autocrm.example/Api1/CrmOrganAPI/wait_follow_organ", map);
    }

    public final void onClick(View view) {
        // Only the back/cancel view closes the screen; any other id is ignored.
        if (view.getId() == R.id.tv_cancel_back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clue_waiting_search_layout);

        // The layout was set by resource id, so the decor view serves as the root for the id
        // lookups in `bindViews`.
        View inflate = getWindow().getDecorView();
        bindViews(inflate);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        searchInput.requestFocus();

        searchInput.setOnEditorActionListener(this::onSearchAction);
    }

    @Override
    public void showFollowUpDetail(int status, Object result) {
        // The dialog and both recycler loading states are cleared first, whatever the status.
        DialogHelper.dismissLoadingDialog();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

        switch (status) {
            case 200:
                //请求成功
                try {
                    // A 200 result is cast to `JSONObject`. A failed cast or a failed Gson parse
                    // is caught here and shown as a parse-error toast.
                    JSONObject resultObject = (JSONObject) result;
                    String jsonString = String.valueOf(resultObject);
                    Gson gson = new Gson();
                    CrmCumtomerWaitingBean waitingBean = gson.fromJson(jsonString, CrmCumtomerWaitingBean.class);

                    List<CrmCumtomerWaitingBean.DataBean> dataBeans = waitingBean.getData();
                    recyclerView.setLoadingMoreEnabled(true);

                    // The adapter is created on the first successful reply. After that, page 1
                    // replaces the rows and later pages are appended.
                    if (adapter == null){
                        adapter = new CrmCustomerWaitingAdapter(this, "CrmSearchClueOrCustomerActivity", dataBeans);
                        recyclerView.setAdapter(adapter);

                        recyclerView.loadMoreComplete();
                    }else {
                        if (page == 1){
                            adapter.setData(dataBeans);
                        }else {
                            recyclerView.loadMoreComplete();
                            adapter.appendData(dataBeans);
                        }
                    }

                } catch (Exception e) {
                    ToastUtils.show(this, "数据解析出错");
                    e.printStackTrace();
                }
                break;
            case 144:
                recyclerView.setNoMore(true);
                break;
            case 125:
                // Status 125 shows an empty list, creating the adapter first if no earlier reply
                // has done so.
                List<CrmCumtomerWaitingBean.DataBean> dataBeanList = new ArrayList<>();
                if (adapter == null){
                    adapter = new CrmCustomerWaitingAdapter(this, "CrmSearchClueOrCustomerActivity", dataBeanList);
                    recyclerView.setAdapter(adapter);
                }else {
                    adapter.setData(dataBeanList);
                }
                break;


            default:
                // Other statuses toast the result's string form.
                ToastUtils.show(this, result.toString());
                break;
        }
    }
}
