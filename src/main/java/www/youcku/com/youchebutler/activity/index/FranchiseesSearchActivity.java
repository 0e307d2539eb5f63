/*
 * Lets the user search franchisees by keyword and shows the matches as a paged list with
 * pull-to-refresh and load-more. The keyboard search action, pull-to-refresh and load-more all
 * lead into loadData, which builds a GET URL from the user id, the shared page counter and the
 * encoded keyword and passes it to the presenter. onDataResult, the view callback, parses the JSON
 * reply and either replaces the list (page 1) or appends to it (later pages); otherwise it shows
 * the empty layout or a toast. The page field is shared state: callers set or bump it before
 * loadData, and onLoadFailed rolls it back when a later page fails.
 */
package www.youcku.com.youchebutler.activity.index;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DialogHelper;
import unnamed.FranchiseesSearchPresenter;
import unnamed.FranchiseesSearchView;
import unnamed.LoadingFooterCallback;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.FranchiseesAdapter;
import www.youcku.com.youchebutler.bean.FranchiseesBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * 加盟商搜索界面
 * 功能：搜索加盟商
 */


public class FranchiseesSearchActivity extends MVPBaseActivity<FranchiseesSearchView,FranchiseesSearchPresenter> implements FranchiseesSearchView{

    public XRecyclerView recyclerView;
    public EditText searchInput;
    public ViewStub emptyStub;
    /**
     * 1-based page number sent with each request; refresh and new searches reset it to 1,
     * load-more increments it, and onLoadFailed decrements it so a failed page is asked for again
     * under the same number.
     */
    public int page = 1;
    public TextView tipText;
    public ProgressBar progressBar;
    /**
     * Null until the first successful page-1 result creates it; after that, results update this
     * one adapter in place.
     */
    public FranchiseesAdapter adapter;

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brand_carlib_layout);
        // Must run before anything else here, because every following line uses the view fields it
        // fills.
        bindViews(getWindow().getDecorView());
        searchInput.setHint("请输入姓名/手机号/公司名称匹配商家");
        tipText.setText("搜索商家关键词举例：“张三”或“13800000000”\n" +
                "或“示例企业”");
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(25);
        // The footer is inflated with no parent, so its layout params are set by hand just below
        // to make it full width and as tall as its content.
        View footerView = LayoutInflater.from(this).inflate(R.layout.carlib_load_more_layout, null, false);
        footerView.setPadding(0, 14, 1, 39);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        // Once no more pages exist, the callback hides the footer's spinner and shows the info
        // icon and the finished message; otherwise it shows the footer while loading and hides it
        // afterwards.
        recyclerView.setFootView(footerView, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View view, boolean isEndLoad) {
                if (isEndLoad) {
                    view.findViewById(R.id.loading_indicator).setVisibility(View.GONE);
                    view.findViewById(R.id.info_icon).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.info).setVisibility(View.VISIBLE);
                    TextView info = view.findViewById(R.id.load_more_text_view);
                    info.setText("已加载完毕");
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
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 with the current trimmed input, so the page-1
                // branch of onDataResult replaces the list.
                page = 1;
                loadData(searchInput.getText().toString().trim());
            }

            // 加载更多
            @Override
            public void onLoadMore() {
                // The page is bumped before the request, e.g. 2 to 3; if that request fails,
                // onLoadFailed brings it back to 2.
                ++page;
                loadData(searchInput.getText().toString().trim());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The list stays hidden but keeps its space until the first successful result makes it
        // visible.
        recyclerView.setVisibility(View.INVISIBLE);
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchKey = searchInput.getText().toString().trim();
                // A blank or all-space keyword is swallowed: returning true consumes the action
                // without sending a request.
                if (searchKey.equals("")) {
                    return true;
                }
                InputMethodManager imm = (InputMethodManager) searchInput.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager
                        .HIDE_NOT_ALWAYS);
                // A new search always starts at page 1 and hides the list so rows from the
                // previous keyword are not shown while loading.
                page = 1;
                recyclerView.setVisibility(View.GONE);
                loadData(searchKey);
                return true;
            }
            return false;
        });
        focusInput();
    }

    public final void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        searchInput = view.findViewById(R.id.search_input);
        emptyStub = view.findViewById(R.id.empty_stub);
        tipText = view.findViewById(R.id.edit_tips);
        progressBar = view.findViewById(R.id.progress_bar);
    }
    // 网络请求数据
    public final void loadData(String searchKey) {
        // After the stub has been inflated, setVisibility on it acts on the view it produced, so
        // this clears an empty layout left by a previous search.
        if (emptyStub != null){
            emptyStub.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.VISIBLE);
        /**
         * 调接口所传的参数是：
         * uid      自己账号的uid
         * page     当前第几页
         * condition    搜索词
         */
        StringBuilder sb = new StringBuilder();
        // Builds e.g. ".../organ_order_statistics?uid=<userId>&page=2&condition=张三", with the
        // keyword appended percent-encoded.
        sb.append("https://api.example/Youcarm1/WarehouseTwoAPI/organ_order_statistics")
        .append("?")
        .append("uid").append("=").append(userId)
        .append("&").append("page").append("=").append(page)
        .append("&").append("condition").append("=").append(Uri.encode(searchKey));
        String url = sb.toString();
        presenter.loadOrganStatistics(url);
    }
    //弹出键盘方法
    public final void focusInput() {
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Undoes the load-more increment so the next attempt asks for the same page again, e.g. a
     * failed page 3 sets page back to 2, while page 1 stays 1. Both complete calls are made
     * because either a refresh or a load-more may have started the request.
     */
    private void onLoadFailed() {
        if (page > 1) {
            page--;
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onDataResult(int resultCode, Object data) {
        // Runs for every outcome so the spinner, the example tip and any loading dialog are
        // cleared before the result is shown.
        progressBar.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);
        DialogHelper.dismissLoadingDialog();
        // A resultCode other than 200 means the request itself failed; data is then shown as its
        // text.
        if (resultCode != 200) {
            ToastUtils.show(this, data.toString());
            onLoadFailed();
        } else {
            try {
                JSONObject jsonObject = (JSONObject) data;
                int status = jsonObject.getInt("status");
                switch (status) {
                    case 200: {
                        // The reply is turned back into a string through Gson's parser before
                        // being mapped to the bean.
                        String jsonResult = String.valueOf(new JsonParser().parse(jsonObject.toString()));
                        // 做数据封装（这里用Gson）获得FranchiseesBean
                        FranchiseesBean resultBean = new Gson().fromJson(jsonResult, FranchiseesBean.class);
                        // 解析数据获得集合List<DataBean>
                        if (resultBean != null) {
                            List<FranchiseesBean.DataBean> list = resultBean.getData();
                            // 有数据显示数据
                            recyclerView.setVisibility(View.VISIBLE);
                            if (emptyStub.getVisibility() == View.VISIBLE) {
                                emptyStub.setVisibility(View.GONE);
                            }
                            // Later pages are appended only while total_count is larger than the
                            // size of the returned list; otherwise the footer switches to its
                            // no-more state. E.g. total 30 with 10 rows appends, total 10 with 10
                            // rows ends.
                            if (page > 1) {
                                if (Integer.parseInt(resultBean.getTotal_count()) > list.size()) {
                                    adapter.addData(list);
                                    recyclerView.loadMoreComplete();
                                } else {
                                    recyclerView.setNoMore(true);
                                }
                            } else {
                                // Page 1 replaces the contents: the adapter is built on first use,
                                // otherwise its data is swapped and the whole list redrawn.
                                if (adapter == null) {
                                    adapter = new FranchiseesAdapter(FranchiseesSearchActivity.this,
                                            list);
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    adapter.setData(list);
                                    adapter.notifyDataSetChanged();
                                }
                                recyclerView.refreshComplete();
                                recyclerView.loadMoreComplete();
                            }
                        }
                    }
                    break;
                    // Status 144 only marks the list as having no more pages; the page counter is
                    // left unchanged.
                    case 144:
                        recyclerView.setNoMore(true);
                        break;
                    // Status 125 shows the empty layout in place of the list.
                    case 125: {
                        // 无数据显示空布局
                        try {
                            // A ViewStub can be inflated only once, since it leaves its parent; a
                            // second call throws, so the catch falls back to making the already
                            // inflated view visible.
                            emptyStub.inflate();
                        } catch (Exception e) {
                            emptyStub.setVisibility(View.VISIBLE);
                        }
                        recyclerView.setVisibility(View.INVISIBLE);
                    }
                    break;
                    // Any other status shows the server's msg text and rolls the page back.
                    default:
                        ToastUtils.show(this, jsonObject.getString("msg"));
                        onLoadFailed();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(this, e.getMessage());
                onLoadFailed();
            }
        }
    }
}
