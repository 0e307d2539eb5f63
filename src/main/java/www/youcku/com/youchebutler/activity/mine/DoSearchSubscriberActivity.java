/*
 * Searches merchant records by a typed keyword and shows the matches in a list inside a
 * pull-to-refresh layout. onCreate binds the views, builds the list in code, wires the keyboard
 * search action and the refresh callbacks, then focuses the input with the soft keyboard forced
 * visible. Both the search key and a pull refresh end in startSearch, which always asks the
 * presenter for the first page. The answer comes back through onSubscriberResult, which closes the
 * refresh, hides the spinner and then shows the list, the empty layout or a toast depending on the
 * result code. pullState is shared between scroll callbacks so the pull header changes only when
 * its state changes.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;

import java.util.List;

import unnamed.SearchSubscriberPresenter;
import unnamed.SearchSubscriberView;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.SubscriberAdapter;
import www.youcku.com.youchebutler.bean.FranchiserBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.RefreshLayout;

/**
 * 做商家信息搜索
 */
public class DoSearchSubscriberActivity extends MVPBaseActivity<SearchSubscriberView, SearchSubscriberPresenter>
        implements SearchSubscriberView {
    /**
     * Created in onCreate rather than found in the layout, then handed to the refresh layout as
     * its target by refreshList, so it must exist before refreshList runs.
     */
    public RecyclerView searchList;
    public RefreshLayout refreshLayout;
    public TextView countText;
    public ProgressBar progressBar;
    public EditText searchInput;
    public LinearLayout emptyLayout;
    /**
     * Every search asks for this page only; nothing in this screen requests further pages.
     */
    public final int firstPage = 1;
    /**
     * Holds the header icon's background animation from the latest state change and is replaced
     * each time onPullScroll switches state.
     */
    public AnimationDrawable loadingAnimation;
    /**
     * Kept between scroll callbacks so onPullScroll touches the header views only when the newly
     * computed state differs from this one.
     */
    public int pullState = 0; // 0:初始状态，1:下拉可以刷新，2:松开立即刷新

    /**
     * Maps a pull distance to a header state: with headerHeight 100, refreshRatio 0.3 and
     * releaseRatio 0.8, an offset of -50 gives 50 > 30 and state 1, while -85 gives 85 >= 80 and
     * state 2. Positive offsets and scrolls during a running refresh are ignored.
     */
    private void onPullScroll(View view, int headerHeight, float refreshRatio, float releaseRatio, int offset,
            boolean isRefreshing) {
        if (offset <= 0 && !isRefreshing) {
            int state = 0;
            float scroll = Math.abs(offset);
            // The release check comes first, so a distance past both thresholds ends in state 2.
            if (scroll >= headerHeight * releaseRatio) {
                state = 2;
            } else if (scroll > headerHeight * refreshRatio) {
                state = 1;
            }

            // Returning here keeps the animation from restarting and the text from being reset on
            // every scroll step within one state.
            if (state == pullState) {
                return;
            }
            pullState = state;

            ImageView pullRefreshIcon = view.findViewById(R.id.iv_pull_refresh_icon);
            loadingAnimation = (AnimationDrawable) pullRefreshIcon.getBackground();
            if (loadingAnimation != null) {
                loadingAnimation.start();
            }

            TextView pullRefreshText = view.findViewById(R.id.tv_pull_refresh_text);
            // States 0 and 1 share the pull hint, and only state 2 shows the release hint.
            switch (pullState) {
                case 0:
                case 1:
                    pullRefreshText.setText("下拉可以刷新");
                    break;
                case 2:
                    pullRefreshText.setText("松开立即刷新");
                    break;
            }
        }
    }

    /**
     * Handles the keyboard's search key only; other editor actions return false so their default
     * handling still runs.
     */
    private boolean onSearchAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String inputContent = searchInput.getText().toString().trim();
            // Input that is blank after trimming, such as only spaces, consumes the key without
            // hiding the keyboard or searching.
            if ("".equals(inputContent)) {
                return true;
            }

            InputMethodManager manager = (InputMethodManager) searchInput.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Closes the soft keyboard for the window that holds focus before the search starts.
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            startSearch(inputContent);
            return true;
        }
        return false;
    }

    @Override
    public void onActionResult(int code, Object result) {

    }

    /**
     * 初始化控件
     */
    public final void bindViews(View decorView) {
        // searchList is not looked up here because onCreate creates it afterwards.
        refreshLayout = decorView.findViewById(R.id.refresh_layout);
        countText = decorView.findViewById(R.id.tv_PtOrder_count);
        progressBar = decorView.findViewById(R.id.pb);
        searchInput = decorView.findViewById(R.id.search_input);
        emptyLayout = decorView.findViewById(R.id.ll_empty);
    }

    /**
     * 开始搜索
     *
     * @param inputContent：输入内容
     */
    public final void startSearch(String inputContent) {
        // The count stays hidden and the spinner shown until onSubscriberResult, which hides the spinner
        // for every result code.
        countText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The keyword is sent as the combination parameter, together with the inherited user id,
        // the fixed first page and the auth_type extra from the launching intent. The inherited
        // token goes to the presenter separately.
        String url = "https://www.youcku.com/Youcarm1/WarehouseAPI/franchisee_search?" + "uid=" + userId + "&page=" +
                firstPage + "&auth_type=" + getIntent().getStringExtra("auth_type") + "&combination=" + inputContent;
        presenter.loadSubscriberList(url, token);
    }

    /**
     * 初始化刷新
     */
    public final void initRefresh() {
        refreshLayout.setHeaderLayout(R.layout.refresh_header_view);
        refreshLayout.setReboundAnimationDuration(1000);
        // Every header scroll is passed to onPullScroll, which turns the distance into the hint
        // text.
        refreshLayout.setOnScrollListener(this::onPullScroll);
        refreshLayout.setOnRefreshListener(new RefreshLayout.RefreshListener() {
            private void doRefresh() {
                // Reads the input again at refresh time, so a pull repeats the search with
                // whatever text is in the box at that moment.
                startSearch(searchInput.getText().toString().trim());
            }

            // The search starts one second after the refresh is triggered, and finishRefresh in
            // onSubscriberResult closes the header when the answer arrives.
            @Override
            public void onRefresh() {
                // 延迟1秒后刷新
                new Handler().postDelayed(this::doRefresh, 1000);
            }

            @Override
            public void onRefreshing(View view) {
                TextView pullRefreshText = view.findViewById(R.id.tv_pull_refresh_text);
                pullRefreshText.setText("正在刷新数据中...");
            }

            @Override
            public void onRefreshFinished(View view) {
                TextView pullRefreshText = view.findViewById(R.id.tv_pull_refresh_text);
                pullRefreshText.setText("刷新完成");
            }
        });
    }

    /**
     * 设置刷新布局的内容列表
     */
    public final void refreshList() {
        refreshLayout.setTargetView(searchList);
    }

    /**
     * 输入框获取焦点
     */
    public final void focusSearchInput() {
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();

        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onSubscriberResult(int actionType, Object o) {
        // The pull header and the spinner are closed whatever the code is, so neither stays in a
        // loading state after an answer.
        refreshLayout.finishRefresh();
        progressBar.setVisibility(View.GONE);
        switch (actionType) {
            // Code 125 means no data: the whole refresh layout is hidden and the empty layout is
            // shown.
            case 125:
                // 无数据
                refreshLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                break;
            case 200:
                // The result is turned into text with String.valueOf and parsed by Gson; a null
                // bean leaves the screen as it was.
                FranchiserBean franchiserBean = new Gson().fromJson(String.valueOf(o), FranchiserBean.class);
                if (franchiserBean == null) {
                    break;
                }

                List<FranchiserBean.DataBean> data = franchiserBean.getData();
                // A non-empty list gets a new adapter, so each search shows only its own matches.
                // An empty or missing list falls back to the empty layout, the same as code 125.
                if (data != null && data.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    SubscriberAdapter adapter = new SubscriberAdapter(DoSearchSubscriberActivity.this, data);
                    searchList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    refreshLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                // Any other code is treated as a message and shown as a toast.
                ToastUtils.show(this, o.toString());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that comes back without an intent is ignored, even for request 131.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 131:
                // Request 131 runs the search again with the current input, so the list is
                // refreshed on return from that screen.
                startSearch(searchInput.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_search_subscriber_layout);
        bindViews(getWindow().getDecorView());

        // Built in code rather than inflated, which is why bindViews cannot find it.
        searchList = new RecyclerView(this);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        searchList.setLayoutManager(layoutManager);
        // Keeps up to 10 spare item views of view type 0 for reuse.
        searchList.getRecycledViewPool().setMaxRecycledViews(0, 10);
        // Adds a vertical divider between items, drawn in the line_normal_long color.
        searchList.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 25, ContextCompat
                .getColor(this, R.color.line_normal_long)));

        searchInput.setOnEditorActionListener(this::onSearchAction);

        // initRefresh sets the header and listeners first; refreshList then makes searchList the
        // refresh target, which needs the list built above.
        initRefresh();
        refreshList();
        focusSearchInput();
    }
}
