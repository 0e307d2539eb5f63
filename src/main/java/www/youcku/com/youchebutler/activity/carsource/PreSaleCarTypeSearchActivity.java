/*
 * Lets the user search pre-sale car configurations by keyword, with a paged, pull-to-refresh list
 * and tags of past searches. A search starts from the keyboard's search action or from a tapped
 * history tag. requestSearch sends the current pageNumber, saves the keyword to history and
 * redraws the tags. The presenter replies through onCarTypesLoaded, which replaces or appends the
 * list, shows an empty view, marks the end of the data, or rolls back the page, depending on the
 * status. pageNumber is shared by all of these: a new search or refresh resets it to 1, load-more
 * increments it first, and a failed load decrements it.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.KeyboardUtil;
import unnamed.LoadingFooterCallback;
import unnamed.PreSaleCarTypeSearchPresenter;
import unnamed.PreSaleCarTypeSearchView;
import unnamed.SearchHistoryManager;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.PreSaleCarTypeAdapter;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.PreSaleCarTypeBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.flow.FlowLayout;
import www.youcku.com.youchebutler.view.flow.TagAdapter;
import www.youcku.com.youchebutler.view.flow.TagFlowLayout;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class PreSaleCarTypeSearchActivity extends MVPBaseActivity<PreSaleCarTypeSearchView, PreSaleCarTypeSearchPresenter> implements PreSaleCarTypeSearchView {

    public XRecyclerView carTypeList;
    public EditText searchInput;
    public ViewStub emptyViewStub;
    public ProgressBar loadingBar;
    public TextView clearHistoryButton;
    public TagFlowLayout historyLayout;
    public ConstraintLayout emptyLayout;
    public PreSaleCarTypeAdapter adapter;
    /**
     * One-based. Page 1 replaces the list, and higher pages are appended.
     */
    public int pageNumber = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_sale_car_type_search);
        View decorView = getWindow().getDecorView();
        initViews(decorView);

        searchInput.setHint("全新胜达");
        refreshHistory();
        setListeners();
        carTypeList.setPullRefreshEnabled(true);
        carTypeList.setLoadingMoreEnabled(true);
        carTypeList.setRefreshProgressStyle(22);
        carTypeList.setLoadingMoreProgressStyle(25);
        // The footer is inflated without a parent, so its layout params are set by hand below to
        // fill the width.
        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_saginfooter, null, false);
        footerView.setPadding(0, 14, 1, 39);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        carTypeList.setFootView(footerView, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View footer, boolean allLoad) {
                // Only when everything is loaded does the footer swap its spinner for the finished
                // lines and message.
                if (allLoad) {
                    footer.findViewById(R.id.pb_foot_loading).setVisibility(View.GONE);
                    footer.findViewById(R.id.tv_foot_one_line).setVisibility(View.VISIBLE);
                    footer.findViewById(R.id.tv_foot_two_line).setVisibility(View.VISIBLE);
                    ((TextView) footer.findViewById(R.id.tv_foot_message)).setText("已加载完毕");
                }
            }

            @Override
            public void onLoadingMore(View footer) {
                footer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footer) {
                footer.setVisibility(View.GONE);
            }
        });
        carTypeList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request. The default branch of onCarTypesLoaded
                // lowers it again if the load fails.
                pageNumber++;
                // Load-more and refresh both reread the input box, so they use whatever text it
                // holds now.
                PreSaleCarTypeSearchActivity.this.requestSearch(searchInput.getText().toString().trim());
            }

            @Override
            public void onRefresh() {
                pageNumber = 1;
                PreSaleCarTypeSearchActivity.this.requestSearch(searchInput.getText().toString().trim());
            }
        });
        carTypeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The list stays invisible until the first successful page arrives.
        carTypeList.setVisibility(View.INVISIBLE);
        searchInput.setOnEditorActionListener(this::onSearchAction);
        focusSearchInput();
    }

    public final void initViews(View decorView) {
        carTypeList = decorView.findViewById(R.id.rv_car_type_list);
        searchInput = decorView.findViewById(R.id.et_search_info);
        emptyViewStub = decorView.findViewById(R.id.vs_my_car_source_empty);
        loadingBar = decorView.findViewById(R.id.ll_transmission_progress);
        clearHistoryButton = decorView.findViewById(R.id.tv_delete_all);
        historyLayout = decorView.findViewById(R.id.tflmy);
        emptyLayout = decorView.findViewById(R.id.cl_history_canvas);
    }

    public final void requestSearch(String keyword) {
        // Hides any empty view left from an earlier search before the new request starts.
        if (emptyViewStub != null) {
            emptyViewStub.setVisibility(View.GONE);
        }
        loadingBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        // Sent as a string field together with a fixed city value and the keyword.
        params.put("page", "" + pageNumber);
        // 城市id
        params.put("city_id", "all");
        // 搜索词
        params.put("condition", keyword);
        presenter.getCarTypeList("https://api.carsource.example/Youcarm1/PreSaleOrderAPI/car_config_list", params);
        // Every request saves its keyword to history, including refreshes and load-more pages, and
        // the tags are rebuilt right after.
        SearchHistoryManager.getInstance().addHistory(getContext(), SearchHistoryManager.HistoryType.PreSaleSearch, keyword);
        refreshHistory();
        KeyboardUtil.hideKeyboard(this); // 点击搜索后收起键盘
    }

    public final void setListeners() {
        clearHistoryButton.setOnClickListener(this::onClearHistoryClick);
    }

    private void onClearHistoryClick(View view) {
        SearchHistoryManager.getInstance().clearHistory(getContext(), SearchHistoryManager.HistoryType.PreSaleSearch);
        refreshHistory();
    }

    /**
     * Reads the saved keywords again and gives the tag layout a new adapter, so the tags match the
     * latest history.
     */
    public final void refreshHistory() {
        // 历史记录
        final List<String> brandHistoryList = SearchHistoryManager.getInstance().getHistory(getContext(), SearchHistoryManager.HistoryType.PreSaleSearch);
        historyLayout.setMaxSelectCount(9);
        historyLayout.setAdapter(new TagAdapter(brandHistoryList) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                View selectText = LayoutInflater.from(parent.getContext()).inflate(R.layout.radiobutton_flow, parent, false);
                TextView textView = selectText.findViewById(R.id.rb_button);
                textView.setText(brandHistoryList.get(position));
                return selectText;
            }
        });
        //历史标签点击事件
        historyLayout.setOnTagClickListener((view, position, parent) -> onHistoryTagClick(brandHistoryList, view, position, parent));
    }

    /**
     * Fills the box with the tapped keyword, resets to page 1 and searches. It returns false on
     * every path.
     */
    private boolean onHistoryTagClick(List<String> brandHistoryList, View view, int position, FlowLayout parent) {
        if (brandHistoryList == null || brandHistoryList.size() == 0) {
            return false;
        }
        String selectBrandName = brandHistoryList.get(position);
        if ((selectBrandName == null)) {
            return false;
        }
        searchInput.setText(selectBrandName);
        pageNumber = 1;
        // Puts the cursor after the inserted text.
        searchInput.setSelection(selectBrandName.length());
        requestSearch(selectBrandName);
        return false;
    }

    /**
     * Handles only the keyboard's search action. Blank input is consumed without any request.
     */
    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String string = searchInput.getText().toString().trim();
            if ("".equals(string)) {
                return true;
            }
            InputMethodManager imm = (InputMethodManager) searchInput.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            pageNumber = 1;
            // The list is hidden until results arrive, and a success makes it visible again.
            carTypeList.setVisibility(View.GONE);
            requestSearch(string);
            return true;
        }
        return false;
    }

    @Override
    public void onCarTypesLoaded(BaseBean<List<PreSaleCarTypeBean>> result) {
        loadingBar.setVisibility(View.GONE);
        switch (result.getStatus()) {
            case 200:
                // Both refresh and load-more are ended, so the indicator that started this request
                // stops.
                carTypeList.refreshComplete();
                carTypeList.loadMoreComplete();
                carTypeList.setVisibility(View.VISIBLE);
                // The layout with the history tags is hidden once results are shown.
                emptyLayout.setVisibility(View.GONE);
                if (emptyViewStub.getVisibility() == View.VISIBLE) {
                    emptyViewStub.setVisibility(View.GONE);
                }
                if (pageNumber == 1) {
                    // The adapter is created on the first successful page 1 and then reused, so
                    // later searches replace its data.
                    if (adapter == null) {
                        adapter = new PreSaleCarTypeAdapter(PreSaleCarTypeSearchActivity.this, new ArrayList<>());
                        adapter.setCityTagEnabled(false);
                        carTypeList.setAdapter(adapter);
                    }
                    adapter.replaceData(result.getData());
                } else {
                    adapter.appendData(result.getData());
                }
                break;
            // The first time this branch runs, inflate works. Any later inflate throws, because
            // the stub has already been replaced, so the catch just makes the inflated view
            // visible again.
            case 125:
                // 无数据时显示空布局
                try {
                    emptyViewStub.inflate();
                } catch (Exception e) {
                    emptyViewStub.setVisibility(View.VISIBLE);
                }
                carTypeList.setVisibility(View.INVISIBLE);
                break;
            case 144:
                carTypeList.refreshComplete();
                // Marks the end of the data. The footer callback then shows its finished state.
                carTypeList.setNoMore(true);
                break;
            default:
                carTypeList.refreshComplete();
                carTypeList.loadMoreComplete();
                // Failed load: lowering the page means the next load-more asks for the same page
                // again. Example: page 3 fails, pageNumber goes back to 2, and the next pull
                // requests 3 again.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                ToastUtils.show(this, result.getMsg());
                break;
        }
    }

    /**
     * Focuses the search box as soon as the screen opens and asks the window to keep the soft
     * keyboard visible.
     */
    public final void focusSearchInput() {
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
