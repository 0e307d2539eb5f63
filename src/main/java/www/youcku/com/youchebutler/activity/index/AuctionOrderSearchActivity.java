/*
 * Searches auction orders by a typed keyword and shows the matching pages in a pull-to-refresh
 * XRecyclerView. onCreate binds views by id, reads the optional organ_id extra, wires refresh and
 * load-more to requestOrders, and focuses the search box with the keyboard showing. Pressing the
 * keyboard's search key, or coming back with result code 152, restarts at page 1. The presenter
 * then calls onDataResult, which checks the outer request code and then the JSON status before
 * replacing or appending rows according to pageIndex. The progress bar, the empty-state stub and
 * the list's visibility are switched between these steps.
 */
package www.youcku.com.youchebutler.activity.index;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuctionOrderPresenter;
import unnamed.AuctionOrderView;
import unnamed.DialogHelper;
import unnamed.LoadingFooterCallback;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.AuctionOrderOutsideAdapter;
import www.youcku.com.youchebutler.bean.AuctionOrderBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * 首页搜索页面
 */

public class AuctionOrderSearchActivity extends MVPBaseActivity<AuctionOrderView, AuctionOrderPresenter> implements AuctionOrderView {

    /**
     * organId is optional. When StringUtils.isNotEmpty rejects it, the organ_id parameter is left
     * out of the URL.
     */
    public String organId;
    /**
     * Shared by refresh, load-more, search and the result handler; onDataResult reads it to choose
     * between replacing and appending rows.
     */
    public int pageIndex = 1;
    /**
     * Created by the first successful page and reused afterwards.
     */
    public AuctionOrderOutsideAdapter adapter;
    public ProgressBar progressBar;
    public XRecyclerView recyclerView;
    public EditText searchInput;
    /**
     * Inflated the first time a 125 status arrives; after that only its visibility is toggled.
     */
    public ViewStub emptyStub;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_order_searth);
        // The views must be found before anything below touches them; doing this later would leave
        // the fields null in the calls that follow.
        bindViews(getWindow().getDecorView());
        Intent intent = getIntent();
        //        获取organid
        organId = intent.getStringExtra("organ_id");
        //输入框设置提示文本
        searchInput.setHint("输入车牌号/vin/车型/商家信息等关键字");
        //        开启下拉刷新
        recyclerView.setPullRefreshEnabled(true);
        //        上拉加载更多
        recyclerView.setLoadingMoreEnabled(true);
        //        下拉刷新样式
        recyclerView.setRefreshProgressStyle(22);
        //        上拉加载样式
        recyclerView.setLoadingMoreProgressStyle(25);

        // Same footer setup as the list screens: MATCH_PARENT width (-1) and WRAP_CONTENT height
        // (-2).
        @SuppressLint("InflateParams") View footer = LayoutInflater.from(this).inflate(R.layout.item_loading_foot_view, null, false);
        footer.setPadding(0, 14, 1, 39);
        footer.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));

        recyclerView.addFootView(footer, new LoadingFooterCallback() {
            @Override
            public void onLoadingMore(View rootView) {
                rootView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View rootView) {
                rootView.setVisibility(View.GONE);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSetNoMore(View rootView, boolean end) {
                // True shows the end-of-list views and finished text; false restores the spinner
                // and loading text.
                if (end) {
                    rootView.findViewById(R.id.head_load_pro).setVisibility(View.GONE);
                    rootView.findViewById(R.id.id_no_data).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.network_error_view).setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.head_tip)).setText("已加载完毕");
                } else {
                    rootView.findViewById(R.id.head_load_pro).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.id_no_data).setVisibility(View.GONE);
                    rootView.findViewById(R.id.network_error_view).setVisibility(View.GONE);
                    ((TextView) rootView.findViewById(R.id.head_tip)).setText("正在加载");
                }
            }

        });
        //        下拉刷新 下拉到底的事件监听
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh and load-more reread the box's current trimmed text, so they run
                // whatever is typed now, even if search was not pressed again.
                pageIndex = 1;
                requestOrders(searchInput.getText().toString().trim());
            }

            @Override
            public void onLoadMore() {
                // Example: on the second page pageIndex goes from 1 to 2, and onDataResult appends
                // the rows because pageIndex is not 1.
                pageIndex += 1;
                requestOrders(searchInput.getText().toString().trim());
            }
        });
        //        设置布局管理器 recyclerview也需要布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //        先将其隐藏，成功拿到数据后在将其重新展示
        recyclerView.setVisibility(View.INVISIBLE);
        //搜索键点击事件
        searchInput.setOnEditorActionListener(this::onSearchAction);
        //获取输入框焦点
        focusSearchInput();
    }

    /**
     * Consumes the search action and returns true, even for empty input, in which case nothing is
     * sent; other actions return false so the default handling runs.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //获取输入的内容，空字符串时不搜索
            String trim = searchInput.getText().toString().trim();
            if ("".equals(trim))
                return true;
            // The keyboard is closed with the window token of the view that currently has focus.
            InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // A new query always starts at page 1, so its results replace the old rows.
            pageIndex = 1;
            // The list stays hidden until onDataResult shows it for the new results.
            recyclerView.setVisibility(View.GONE);
            requestOrders(trim);
            return true;
        }
        return false;
    }

    /**
     * 绑定控件
     */
    public final void bindViews(View decorView) {
        recyclerView = decorView.findViewById(R.id.auction_order_outside_recycler_view);
        searchInput = decorView.findViewById(R.id.search_input);
        emptyStub = decorView.findViewById(R.id.string_empty_stub);
        progressBar = decorView.findViewById(R.id.padding_bar_loading);
    }

    public final void requestOrders(String input) {
        // Any empty-state view left by an earlier search is hidden before the new request goes
        // out.
        if (emptyStub != null) {
            emptyStub.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.VISIBLE);
        // 搜索内容编码后再拼接，避免特殊字符改变请求参数
        String condition = input;
        // Encoding keeps special characters inside the condition value; for example "a b&c"
        // becomes a+b%26c, so the & cannot start a new parameter.
        if (input != null) {
            try {
                condition = URLEncoder.encode(input, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // 拼接 URl
        String url;
        // organ_id is added only when it is non-empty; the other parameters are the same in both
        // branches, with from fixed at 1.
        if (StringUtils.isNotEmpty(organId)) {
            url = "https://www.api-server.example/Youcarm1/AuctionAPI/order_list?uid=" + userId + "&page=" + pageIndex + "&condition=" + condition + "&from=1" + "&organ_id=" + organId;
        } else {
            url = "https://www.api-server.example/Youcarm1/AuctionAPI/order_list?uid=" + userId + "&page=" + pageIndex + "&condition=" + condition + "&from=1";
        }
        presenter.loadOrders(url);
    }

    public final void focusSearchInput() {
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        //请求获得焦点
        searchInput.requestFocus();
        // ALWAYS_VISIBLE asks the window to show the keyboard when the screen appears, so typing
        // can start in the focused box at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDataResult(int requestCode, Object resultData) {
        // Progress, refresh and dialog states are cleared first, whatever the outcome.
        progressBar.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        DialogHelper.dismissLoadingDialog();
        // There are two levels: requestCode 200 means a JSON body arrived and its status field
        // then picks the branch; any other requestCode toasts resultData.
        switch (requestCode) {
            case 200:
                JSONObject jsonObject_fin;
                try {
                    jsonObject_fin = (JSONObject) resultData;
                    // A missing status makes getInt throw JSONException, which the outer catch
                    // shows as a toast.
                    int status_fin = jsonObject_fin.getInt("status");
                    switch (status_fin) {
                        case 200:
                            try {
                                // The org.json object is reparsed with Gson's JsonParser so Gson
                                // can map it onto AuctionOrderBean.
                                JsonParser parser = new JsonParser();
                                JsonObject lock = parser.parse(jsonObject_fin.toString()).getAsJsonObject();
                                List<AuctionOrderBean.OrderDataBean> orderDataBeans = new Gson().fromJson(lock, AuctionOrderBean.class).getOrder_data();
                                recyclerView.setVisibility(View.VISIBLE);
                                // Each remaining time, read as seconds, becomes an absolute
                                // deadline in milliseconds: 90 remaining at local time T becomes T
                                // + 90000. A non-numeric value throws and goes to the catch below.
                                for (AuctionOrderBean.OrderDataBean bean : orderDataBeans) {
                                    //                                获取当地时,进行毫秒值叠加(刷新<服务器时间>)
                                    bean.setOrder_remaining_time("" + (System.currentTimeMillis() + Long.parseLong(bean.getOrder_remaining_time()) * 1000));
                                }
                                // The first successful page creates the adapter; later pages
                                // either replace its rows or append to them, depending on
                                // pageIndex.
                                if (adapter == null) {
                                    adapter = new AuctionOrderOutsideAdapter(this, 1, orderDataBeans);
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    // Page 1 comes from a new search, a refresh or result code
                                    // 152, so the old rows are replaced.
                                    if (pageIndex == 1) {
                                        adapter.setOrders(orderDataBeans);
                                    } else {
                                        recyclerView.loadMoreComplete();
                                        adapter.addOrders(orderDataBeans);
                                    }
                                }
                                recyclerView.loadMoreComplete();
                            } catch (Exception e) {
                                ToastUtils.show(this, "数据解析出错");
                                e.printStackTrace();
                            }
                            break;
                        //加载更多，没有更多数据时
                        case 144:
                            // Only marks the end in the widget; the rows already shown stay.
                            recyclerView.setNoMore(true);
                            break;
                        //没有数据
                        case 125:
                            try {
                                // A ViewStub can be inflated only once, so a later 125 status
                                // throws here and falls back to setVisibility, which the stub
                                // passes on to its inflated view.
                                emptyStub.inflate();
                            } catch (Exception e) {
                                emptyStub.setVisibility(View.VISIBLE);
                            }
                            // The list is hidden so that only the empty-state view shows.
                            recyclerView.setVisibility(View.GONE);
                            break;
                        default:
                            // Other statuses toast the body's msg; if msg is missing, getString
                            // throws and the exception message is toasted instead.
                            String msg_fin = jsonObject_fin.getString("msg");
                            ToastUtils.show(this, msg_fin);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show(this, e.getMessage());
                }
                break;
            default:
                ToastUtils.show(this, resultData.toString());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Without an Intent the result is ignored, even when the code is 152.
        if (data == null) {
            return;
        }

        // Reloads with the current box text, starting again from page 1.
        if (resultCode == 152) {
            String searchCode = StringUtils.getText(searchInput);
            pageIndex = 1;
            requestOrders(searchCode);
        }
    }
}
