/*
 * Runs a keyword search over orders and shows the results in a paged, pull-to-refresh list. A
 * typed query, a pull-to-refresh, a load-more scroll or a matching activity result each set the
 * shared page counter and call searchOrders, which builds the request URL and hands it to the
 * presenter. The presenter's reply comes back through showInfo, which fills or extends the
 * adapter, shows the empty view, or steps the page counter back on failure. The adapter is created
 * lazily on the first successful reply, and its holders and timer are released through the
 * recycler listener and onDestroy.
 */
package www.youcku.com.youchebutler.activity.index;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.OrderInfoView;
import unnamed.OrderSearchPresenter;
import unnamed.StringUtils;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import unnamed.LoadingFooterCallback;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.OrderOutsideAdapter;
import www.youcku.com.youchebutler.bean.OrderBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class OrderSearchActivity extends MVPBaseActivity<OrderInfoView, OrderSearchPresenter> implements OrderInfoView {
    public XRecyclerView recyclerView;
    public EditText searchInput;
    public ViewStub emptyStub;
    public ProgressBar progressBar;
    /**
     * Optional organ_id read from the launching intent; when it is empty it is left out of the
     * request.
     */
    public String organId;
    /**
     * Null until the first reply with status 200 creates it, which is why the recycler listener
     * and onDestroy check it before use.
     */
    public OrderOutsideAdapter adapter;
    /**
     * One-based page number of the next request, shared by search, refresh, load more and the
     * error paths that step it back.
     */
    public int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        bindViews(getWindow().getDecorView());
        organId = getIntent().getStringExtra("organ_id");
        searchInput.setHint("输入车牌号/vin/车型/商家信息等关键字");
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(25);
        // Inflated with no parent, so the inflater attaches no layout params; the explicit params
        // below make the footer span the list width.
        View footer = LayoutInflater.from(this).inflate(R.layout.layout_view_footer, null, false);
        footer.setPadding(0, 14, 1, 39);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The footer switches between an all-loaded state and a loading state, and is visible only
        // while a load-more request is running.
        recyclerView.addFootView(footer, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View view, boolean loadAll) {
                if (loadAll) {
                    view.findViewById(R.id.rb_loading_more).setVisibility(View.GONE);
                    view.findViewById(R.id.v_top_gap).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_no_more_label).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.tv_loading_more)).setText("已加载完毕");
                } else {
                    view.findViewById(R.id.rb_loading_more).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.v_top_gap).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_no_more_label).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.tv_loading_more)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View view) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footer) {
                footer.setVisibility(View.GONE);
            }
        });
        // Refresh restarts at page 1 and load more advances the page before requesting; both reuse
        // the trimmed text currently in the box.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                searchOrders(searchInput.getText().toString().trim());
            }

            @Override
            public void onLoadMore() {
                page++;
                searchOrders(searchInput.getText().toString().trim());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Kept hidden until a reply with status 200 makes it visible.
        recyclerView.setVisibility(View.INVISIBLE);
        recyclerView.setRecyclerListener(holder -> {
            // Holders of view type 0 are unregistered from the adapter when recycled; an exception
            // from the cast or the call is printed and otherwise ignored.
            if (holder.getItemViewType() == 0) {
                if (adapter != null) {
                    try {
                        adapter.unregisterHolder((OrderOutsideAdapter.ViewHolder) holder);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Only the keyboard's search action is consumed; other actions return false so the widget
        // handles them normally.
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = searchInput.getText().toString().trim();
                // Blank input is swallowed without hiding the keyboard or sending a request.
                if ("".equals(content)) {
                    return true;
                }

                InputMethodManager manager = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // A new query starts from the first page, and the old list is hidden until the
                // reply arrives.
                page = 1;
                recyclerView.setVisibility(View.GONE);
                searchOrders(content);
                return true;
            }
            return false;
        });

        focusSearchInput();
    }

    public final void bindViews(View decorView) {
        recyclerView = decorView.findViewById(R.id.lv_car);
        searchInput = decorView.findViewById(R.id.edt_search_input);
        emptyStub = decorView.findViewById(R.id.view_stub_common_empty);
        progressBar = decorView.findViewById(R.id.progress_bar);
    }

    /**
     * Hides any empty view left from a previous search and shows the progress bar; showInfo hides
     * the bar again whatever the reply.
     */
    public final void searchOrders(String condition) {
        if (emptyStub != null) {
            emptyStub.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.VISIBLE);
        String url;
        // organ_id is sent only when the intent supplied a non-empty value. The query text is
        // inserted percent-encoded.
        if (StringUtils.isNotEmpty(organId)) {
            url = "https://app.example/Youcarm1/WarehouseTwoAPI/order_list?uid=" + userId + "&page=" + page + "&condition=" + Uri.encode(condition) + "&from=1&organ_id=" + organId;
        } else {
            url = "https://app.example/Youcarm1/WarehouseTwoAPI/order_list?uid=" + userId + "&page=" + page + "&condition=" + Uri.encode(condition) + "&from=1";
        }
        presenter.searchOrders(url);
    }

    /**
     * 聚焦搜索输入框
     */
    public final void focusSearchInput() {
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        // Asks for the keyboard to be shown when the window gains focus, so the user can type
        // straight away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Result codes 150 and 152 re-run the current query from page 1. Results without
        // an Intent are ignored.
        if (resultCode == 150 || resultCode == 152) {
            page = 1;
            // Repeats the search with the text currently in the box, replacing the list from page
            // 1.
            searchOrders(StringUtils.getText(searchInput));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Stops the adapter's timer; there is nothing to stop if no reply ever created the
            // adapter.
            adapter.stopTimer();
        }
    }

    @Override
    public void showInfo(int infoCode, Object result) {
        // Every reply first ends the progress bar, the refresh and load-more indicators and any
        // loading dialog, whatever the outcome.
        progressBar.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        DialogHelper.dismissLoadingDialog();
        if (infoCode == 200) {
            try {
                JSONObject json = (JSONObject) result;
                int status = json.getInt("status");
                switch (status) {
                    case 125:
                        // no results: show the empty view
                        try {
                            // A ViewStub can be inflated only once; on a later empty result
                            // inflate throws and the catch shows the already inflated view through
                            // setVisibility instead.
                            emptyStub.inflate();
                        } catch (Exception e) {
                            emptyStub.setVisibility(View.VISIBLE);
                        } finally {
                            recyclerView.setVisibility(View.GONE);
                        }
                        break;
                    case 144:
                        // Marks the list as fully loaded; the page counter is left as it is.
                        recyclerView.setNoMore(true);
                        break;
                    case 200:
                        try {
                            JsonParser jsonParser = new JsonParser();
                            String dataStr = json.toString();
                            // The org.json object is re-serialized and parsed into a Gson tree so
                            // Gson can map it onto OrderBean.
                            JsonObject object = jsonParser.parse(dataStr).getAsJsonObject();
                            Gson gson = new Gson();
                            OrderBean orderBean = gson.fromJson(object, OrderBean.class);
                            List<OrderBean.OrderDataBean> orderData = orderBean.getOrder_data();
                            recyclerView.setVisibility(View.VISIBLE);
                            // remaining seconds become an absolute end time in milliseconds
                            for (OrderBean.OrderDataBean orderDatum : orderData) {
                                String remainingTime = orderDatum.getOrder_remaining_time();
                                // For example, a remaining time of "90" received when the clock
                                // reads 1,000,000 ms is stored as "1090000"; a non-numeric value
                                // throws and lands in the catch below, which shows a parse-error
                                // toast and leaves the list unchanged.
                                orderDatum.setOrder_remaining_time("" + (System.currentTimeMillis() + (Long.parseLong(remainingTime) * 1000)));
                            }
                            if (adapter == null) {
                                adapter = new OrderOutsideAdapter(this, 1, orderData);
                                recyclerView.setAdapter(adapter);
                                adapter.setCallback((url, params) -> presenter.queryOrders(url, params));
                            } else {
                                // Page 1 replaces the rows, while any later page is appended to
                                // them.
                                if (page == 1) {
                                    adapter.replaceOrders(orderData);
                                } else {
                                    recyclerView.loadMoreComplete();
                                    adapter.appendOrders(orderData);
                                }
                            }
                            recyclerView.loadMoreComplete();
                        } catch (Exception e) {
                            ToastUtils.show(this, "数据解析出错");
                            e.printStackTrace();
                        }
                        break;
                    default:
                        // Other statuses undo a load-more step so the next scroll asks for the
                        // same page again; for example, a load-more that moved page to 3 and then
                        // fails leaves page at 2, and the next scroll requests 3 again.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtils.show(this, json.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(this, e.getMessage());
            }

        } else {
            // A non-200 transport code gets the same rollback and shows the result's text as a
            // toast.
            if (page > 1) {
                page--;
            }
            ToastUtils.show(this, result.toString());
        }
    }
}
