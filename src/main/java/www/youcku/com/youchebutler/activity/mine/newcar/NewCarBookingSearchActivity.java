/*
 * Searches new-car appointments by a keyword typed into the search box and shows the matches in a
 * paged XRecyclerView. The page field is shared state. A new search and pull-to-refresh reset it
 * to 1, load-more increments it, and a failed reply steps it back, so every request sends the
 * current page with the keyword. requestList builds the URL and calls the presenter. onListResult
 * replaces the list on page 1, appends on later pages, and handles the empty, no-more and error
 * statuses. The adapter is created on the first successful reply and reused after that.
 */
package www.youcku.com.youchebutler.activity.mine.newcar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DialogHelper;
import unnamed.LoadingFooterCallback;
import unnamed.NewCarBookingSearchPresenter;
import unnamed.NewCarBookingSearchView;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.NewCarBookingAdapter;
import www.youcku.com.youchebutler.bean.NewCarBookingBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class NewCarBookingSearchActivity extends MVPBaseActivity<NewCarBookingSearchView, NewCarBookingSearchPresenter> implements NewCarBookingSearchView {

    public EditText searchEdit;
    public XRecyclerView listView;
    public ProgressBar loadingBar;
    public ViewStub emptyStub;
    /**
     * One-based page number sent with each request. A failed reply on a later page rolls it back,
     * so the next load-more asks for the same page again.
     */
    public int page = 1;
    public NewCarBookingAdapter adapter;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finance_borrow_invest_search_layout);

        bindViews(getWindow().getDecorView());

        searchEdit.setHint("请输入预约姓名/手机号码/车型");

        // Both pull-to-refresh and load-more use the same listener, which re-reads the keyword
        // from the search box on each call, so editing the text between pages changes the query.
        listView.setPullRefreshEnabled(true);
        listView.setLoadingMoreEnabled(true);

        listView.setRefreshProgressStyle(22);
        listView.setLoadingMoreProgressStyle(25);

        View footLayout = LayoutInflater.from(this)
                .inflate(R.layout.xrecyclerview_custom_normal_foot_layout, null, false);
        // A custom footer that the callback below restyles between its loading and finished
        // states.
        footLayout.setPadding(0, 14, 1, 39);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        footLayout.setLayoutParams(layoutParams);

        listView.setFootView(footLayout, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View v, boolean canLoadMore) {
                if (canLoadMore) {
                    v.findViewById(R.id.xrecycler_foot_progressbar).setVisibility(View.GONE);
                    v.findViewById(R.id.line_left_view).setVisibility(View.VISIBLE);
                    v.findViewById(R.id.line_right_view).setVisibility(View.VISIBLE);
                    ((TextView) v.findViewById(R.id.xrecycler_foot_text)).setText("已加载完毕");
                } else {
                    v.findViewById(R.id.xrecycler_foot_progressbar).setVisibility(View.VISIBLE);
                    v.findViewById(R.id.line_left_view).setVisibility(View.GONE);
                    v.findViewById(R.id.line_right_view).setVisibility(View.GONE);
                    ((TextView) v.findViewById(R.id.xrecycler_foot_text)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View footLayout) {
                footLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footLayout) {
                footLayout.setVisibility(View.GONE);
            }
        });

        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // The page is incremented before the request is sent; onListResult decrements it
                // again if the reply fails.
                page++;
                requestPage(NewCarBookingSearchActivity.this,
                        getSearchEdit(NewCarBookingSearchActivity.this).getText().toString().trim());
            }

            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, so a successful reply replaces the adapter's data
                // rather than appending.
                page = 1;
                requestPage(NewCarBookingSearchActivity.this,
                        getSearchEdit(NewCarBookingSearchActivity.this).getText().toString().trim());
            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        listView.setLayoutManager(linearLayoutManager);
        // The list stays hidden until the first status 200 reply makes it visible.
        listView.setVisibility(View.INVISIBLE);
        searchEdit.setOnEditorActionListener(this::onSearchAction);
        focusSearchInput();
    }

    public final void focusSearchInput() {
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();

        // ALWAYS_VISIBLE makes the window show the keyboard once it gains focus, together with the
        // focus requested just above.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public final void bindViews(View decorView) {
        listView = decorView.findViewById(R.id.finance_search_list_view);
        searchEdit = decorView.findViewById(R.id.search_input);
        emptyStub = decorView.findViewById(R.id.empty_content_stub);
        loadingBar = decorView.findViewById(R.id.finance_searching_progressbar);
    }

    /**
     * Handles only the IME search action; any other action returns false and is left to default
     * handling. An empty keyword still returns true, consuming the action without a request.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = searchEdit.getText().toString().trim();
            if ("".equals(keyword)) {
                return true;
            }

            InputMethodManager imm = (InputMethodManager) searchEdit.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            //隐藏鍵盤
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            // A new search always starts from page 1 and hides the list until results arrive.
            page = 1;
            listView.setVisibility(View.GONE);
            requestList(keyword);
            return true;
        }
        return false;
    }

    /**
     * Hides the empty view left by an earlier search first. After the stub is inflated, its
     * setVisibility acts on the inflated view.
     */
    public final void requestList(String condition) {
        if (emptyStub != null) {
            emptyStub.setVisibility(View.GONE);
        }
        loadingBar.setVisibility(View.VISIBLE);
        // The keyword is URL-encoded, so "a b" is sent as "a%20b", while uid and page are appended
        // as they are.
        String path = "https://www.autotrade.example/Youcarm1/AppointmentAPI/new_car_apply_list?uid=" + userId +
                "&page=" + page +
                "&condition=" + Uri.encode(condition);
        presenter.requestBookingList(path);
    }

    @Override
    public void onListResult(int statusCode, Object result) {
        // The spinner, pull-to-refresh state and loading dialog are cleared before any status is
        // checked, so they end for every outcome.
        loadingBar.setVisibility(View.GONE);
        listView.refreshComplete();
        DialogHelper.dismissLoadingDialog();

        switch (statusCode) {
            case 200:
                try {
                    JSONObject resultObj = (JSONObject) result;
                    int status = resultObj.getInt("status");

                    switch (status) {
                        case 200:// 有列表
                            try {
                                JsonParser jsonParser = new JsonParser();
                                // The org.json result is turned back into text and re-parsed by
                                // Gson to map it onto NewCarBookingBean.
                                JsonObject jsonObject = jsonParser.parse(resultObj.toString()).getAsJsonObject();
                                Gson gson = new Gson();
                                NewCarBookingBean newCarBookingBean = gson.fromJson(jsonObject, NewCarBookingBean.class);
                                List<NewCarBookingBean.DataBean> bookingBeans = newCarBookingBean.getData();
                                listView.setVisibility(View.VISIBLE);

                                // On the first success the adapter is created with this page's
                                // rows, whatever the page number. After that, page 1 replaces the
                                // data and later pages append.
                                if (adapter == null) {
                                    adapter = new NewCarBookingAdapter(this, bookingBeans);
                                    listView.setAdapter(adapter);
                                } else {
                                    if (page == 1) {
                                        adapter.setData(bookingBeans);
                                    } else {
                                        listView.loadMoreComplete();
                                        adapter.appendData(bookingBeans);
                                    }
                                }
                                // Called on every success path so that the footer's loading state
                                // ends.
                                listView.loadMoreComplete();
                            } catch (Exception e) {
                                ToastUtils.show(this, "数据解析出错");
                                e.printStackTrace();
                            }
                            break;

                        case 125:// 无列表
                            try {
                                // A ViewStub can be inflated only once, so from the second empty
                                // result on, inflate throws and the catch shows the already
                                // inflated view instead.
                                emptyStub.inflate();
                            } catch (Exception ignored) {
                                emptyStub.setVisibility(View.VISIBLE);
                            }
                            listView.setVisibility(View.GONE);
                            break;

                        case 144:// 无更多
                            // Status 144 marks the list as finished without changing page or data.
                            listView.setNoMore(true);
                            break;

                        default:
                            // For example, if page 3 fails, page drops back to 2 and the next
                            // load-more asks for 3 again. Page 1 is never lowered.
                            if (page > 1) {
                                page--;
                            }
                            listView.loadMoreComplete();
                            ToastUtils.show(this, resultObj.getString("msg"));
                            break;
                    }


                } catch (JSONException e) {
                    // Raised when the status or msg key is missing or of the wrong type; the
                    // exception message is shown as a toast.
                    e.printStackTrace();
                    ToastUtils.show(this, e.getMessage());
                }

                break;

            default:
                // A non-200 transport status rolls the page back in the same way as a failed
                // status inside the body.
                if (page > 1) {
                    page--;
                }
                listView.loadMoreComplete();
                ToastUtils.show(this, result.toString());
                break;
        }
    }

    public static EditText getSearchEdit(NewCarBookingSearchActivity activity) {
        return activity.searchEdit;
    }

    public static void requestPage(NewCarBookingSearchActivity activity, String text) {
        activity.requestList(text);
    }

    /**
     * Returns the newly assigned page value.
     */
    public static int setPage(NewCarBookingSearchActivity activity, int page) {
        return activity.page = page;
    }

    /**
     * Post-increment returns the old value: from page 2 it returns 2 and leaves page at 3.
     */
    public static int nextPage(NewCarBookingSearchActivity activity) {
        return activity.page++;
    }
}
