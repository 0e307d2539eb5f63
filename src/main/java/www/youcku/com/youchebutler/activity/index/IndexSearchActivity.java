/*
 * Searches car sources by keyword and lists them with paging. Saved keywords appear as tappable
 * tags, and each listed car can be added to or removed from a cart. Typed searches, history-tag
 * taps, pull-to-refresh and load-more all go through loadResults, which builds the request URL
 * from the user id, the shared page counter and the encoded keyword, passes it to the presenter,
 * records the keyword in history and hides the keyboard. Results come back in onSearchSuccess or
 * onSearchError, which replace or extend the list, show the empty layout and keep page in step
 * with what was loaded. toggleCart stores the tapped car in carInfo so that the add and remove
 * callbacks can update its cart status in place.
 */
package www.youcku.com.youchebutler.activity.index;

import android.content.Context;
import android.content.Intent;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SearchHistoryManager;
import unnamed.IndexSearchPresenter;
import unnamed.IndexSearchView;
import unnamed.KeyboardUtil;
import unnamed.LoadingFooterCallback;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.CarSoureceAdapter;
import www.youcku.com.youchebutler.bean.CarSourceBean;
import www.youcku.com.youchebutler.bean.SearchCarBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.flow.FlowLayout;
import www.youcku.com.youchebutler.view.flow.TagAdapter;
import www.youcku.com.youchebutler.view.flow.TagFlowLayout;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * 这是搜索界面
 */


public class IndexSearchActivity extends MVPBaseActivity<IndexSearchView, IndexSearchPresenter> implements IndexSearchView {

    public XRecyclerView recyclerView;
    public EditText searchInput;
    public ViewStub emptyStub;
    /**
     * 1-based page number sent with each request; set to 1 for new searches and refresh,
     * incremented by load-more, and rolled back by onSearchError when a later page fails.
     */
    public int page = 1;
    public ProgressBar progressBar;
    /**
     * Null until the first successful page-1 result creates it; reused for every later result.
     */
    public CarSoureceAdapter adapter;
    /**
     * The car whose cart change was last requested; toggleCart sets it and the add and remove
     * callbacks update it, so only one pending change is tracked at a time.
     */
    public CarSourceBean carInfo;
    /**
     * Bound to the history panel and hidden as soon as any search starts.
     */
    public ConstraintLayout resultLayout;
    public TextView historyView;
    public TagFlowLayout historyTags;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        bindViews(getWindow().getDecorView());
        // History tags load right after binding so saved keywords show before any search is made.
        loadHistoryTags();
        setListeners();
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(25);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this,
                LinearLayoutManager.VERTICAL, 2,
                ContextCompat.getColor(this, R.color.recyclerview_line)));
        View footerView = LayoutInflater.from(this).inflate(R.layout.carlib_load_more_layout, null, false);
        footerView.setPadding(0, 14, 1, 39);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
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
        // Both gestures reuse the text currently in the input, trimmed, as the keyword.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadResults(searchInput.getText().toString().trim());
            }

            // 加载更多
            @Override

            public void onLoadMore() {
                // Bumped before the request, e.g. 1 to 2; a failure other than 144 brings it back
                // to 1.
                page++;
                loadResults(searchInput.getText().toString().trim());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Hidden but keeping its space until the first result makes it visible.
        recyclerView.setVisibility(View.INVISIBLE);

        // The keyboard's search action is handled in onSearchKey.
        searchInput.setOnEditorActionListener(this::onSearchKey);

        focusInput();
    }

    // 弹出键盘
    public final void focusInput() {
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public final void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        searchInput = view.findViewById(R.id.search_input);
        emptyStub = view.findViewById(R.id.empty_stub);
        progressBar = view.findViewById(R.id.progress_bar);
        resultLayout = view.findViewById(R.id.history_layout);
        historyView = view.findViewById(R.id.clear_history);
        historyTags = view.findViewById(R.id.history_tags);
    }

    public final void setListeners() {
        // Tapping this view clears the saved history through showHistory.
        historyView.setOnClickListener(this::showHistory);
    }

    /**
     * Rebuilds the tag list from the stored main-search history; it is called on start and again
     * after clearing.
     */
    public final void loadHistoryTags() {

        List<String> historyList = SearchHistoryManager.getInstance().getHistory(getContext(), SearchHistoryManager.HistoryType.MainSearch);

        historyTags.setMaxSelectCount(9);

        // Labels are read from historyList by position, and the click listener below captures the
        // same list, so tags and clicks stay on one snapshot until this method runs again.
        TagAdapter adapter = new TagAdapter(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_history_tag, parent, false);
                TextView tag = root.findViewById(R.id.tag);
                tag.setText(historyList.get(position));
                return root;
            }
        };

        historyTags.setAdapter(adapter);

        historyTags.setOnTagClickListener((view, position, parent) -> onHistoryTagClick(historyList, view, position, parent));
    }

    private void showHistory(View view) {
        // Clears the stored main-search keywords, then rebuilds the tags from the now empty
        // history.
        SearchHistoryManager.getInstance().clearHistory(getContext(), SearchHistoryManager.HistoryType.MainSearch);
        loadHistoryTags();
    }

    private boolean onHistoryTagClick(List<String> historyList, View view, int position, FlowLayout parent) {
        // An empty list or a null entry does nothing, so a tap that no longer matches a keyword is
        // ignored.
        if (historyList == null || historyList.size() == 0) {
            return false;
        }
        String text = historyList.get(position);
        if (text == null) {
            return false;
        }
        // The keyword is put in the input with the cursor at its end, so the refresh and load-more
        // gestures that read the input search for the same term.
        searchInput.setText(text);
        searchInput.setSelection(text.length());
        loadResults(text);
        return false;
    }

    private boolean onSearchKey(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String searchKey = searchInput.getText().toString().trim();
            // A blank keyword is swallowed without a request; returning true still consumes the
            // action.
            if (searchKey.equals("")) {
                return true;
            }
            InputMethodManager imm = (InputMethodManager) searchInput.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager
                    .HIDE_NOT_ALWAYS);
            // A new typed search always starts from page 1 and hides the old rows while loading.
            page = 1;
            recyclerView.setVisibility(View.GONE);
            loadResults(searchKey);
            return true;
        }
        return false;
    }

    public final void loadResults(String searchKey) {
        if (emptyStub != null) {
            emptyStub.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.VISIBLE);
        // Hides the history panel so results take its place.
        resultLayout.setVisibility(View.GONE);
        /**
         * 调接口所传的参数是
         * uid      自己账号的uid
         * page     当前第几页
         * condition    搜索词
         */
        StringBuilder sb = new StringBuilder();
        // Builds e.g. ".../search_condition?uid=<userId>&page=1&condition=白色", with the keyword
        // appended percent-encoded.
        sb.append("https://api.example/Youcarm1/WarehouseAPI/search_condition")
                .append("?")
                .append("uid").append("=").append(userId)
                .append("&").append("page").append("=").append(page)
                .append("&").append("condition").append("=").append(Uri.encode(searchKey));
        String url = sb.toString();
        presenter.requestSearch(url);
        // Every call, including refresh and load-more, records the keyword in history and then
        // closes the keyboard.
        SearchHistoryManager.getInstance().addHistory(getContext(), SearchHistoryManager.HistoryType.MainSearch, searchKey);
        KeyboardUtil.hideKeyboard(this);
    }

    @Override
    public void onSearchSuccess(Object data) {
        progressBar.setVisibility(View.GONE);
        JSONObject jsonObject = (JSONObject) data;
        // 做数据封装（这里用Gson）获得SearchCarBean
        SearchCarBean resultBean = new Gson().fromJson(new JsonParser().parse(jsonObject.toString())
                , SearchCarBean.class);
        // 解析数据获得集合List<CarSourceBean>
        List<CarSourceBean> list = resultBean.getCar_data().getCar_data();
        // total_count arrives as a string and is parsed to a long before the comparison below.
        long total_count = Long.parseLong(resultBean.getCar_data().getTotal_count());
        //有数据显示数据
        recyclerView.setVisibility(View.VISIBLE);
        if (emptyStub.getVisibility() == View.VISIBLE) {
            emptyStub.setVisibility(View.GONE);
        }
        // Later pages are appended only while total_count is larger than the returned row count;
        // otherwise the footer shows its finished state. E.g. total 40 with 20 rows appends, total
        // 20 with 20 rows ends.
        if (page > 1) {
            if (total_count > list.size()) {
                adapter.addData(list);
                recyclerView.loadMoreComplete();
            } else {
                recyclerView.setNoMore(true);
            }
        } else {
            // Page 1 replaces the contents: the adapter is built on first use, otherwise its data
            // is swapped and the whole list redrawn.
            if (adapter == null) {
                adapter = new CarSoureceAdapter(this,
                        list, 1);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setData(list);
                adapter.notifyDataSetChanged();
            }
            // The item click listener is set again on each page-1 result and hands the tapped
            // row's car to toggleCart.
            adapter.setOnItemClickListener((v, carInfo) -> toggleCart(v, carInfo));
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onSearchError(int code, String msg) {
        // Both spinners are stopped first, whichever gesture started the request.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        progressBar.setVisibility(View.GONE);
        // A failed later page rolls page back so the next load-more asks for it again, except for
        // 144, where the counter stays and the footer is marked finished. E.g. page 3 failing with
        // code 125 returns to 2.
        if (code != 144 && page > 1) {
            page--;
        }
        switch (code) {
            case 144: {
                ToastUtils.show(this, msg);
                recyclerView.setNoMore(true);
            }
            break;
            case 125: {
                // 无数据显示空布局
                ToastUtils.show(this, msg);
                try {
                    // A ViewStub inflates only once; on a repeat empty result the call throws and
                    // the catch shows the view already inflated.
                    emptyStub.inflate();
                } catch (Exception e) {
                    emptyStub.setVisibility(View.VISIBLE);
                }
                recyclerView.setVisibility(View.INVISIBLE);
            }
            break;
            default:
                ToastUtils.show(this, msg);
        }
    }

    @Override
    public void onAddCartResult(int code, Object data) {
        // Only a transport code of 200 together with a JSON status of 200 counts as success; other
        // cases show a toast and leave the car unchanged.
        if (code == 200) {
            JSONObject jsonObject = (JSONObject) data;
            try {
                int status = jsonObject.getInt("status");
                if (status == 200) {
                    ToastUtils.show(this, "添加成功");
                    // Updates the car stored by toggleCart, then redraws the list so its row shows
                    // the new status.
                    carInfo.setCart_status(1);
                    adapter.notifyDataSetChanged();
                    // 设置结果码。
                    setResult(135, new Intent());
                } else {
                    ToastUtils.show(this, jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(this, e.getMessage());
            }
        } else {
            ToastUtils.show(this, data.toString());
        }
    }

    @Override
    public void onRemoveCartResult(int code, Object data) {
        // Same checks as the add callback; success sets the stored car's cart status back to 0.
        if (code == 200) {
            JSONObject jsonObject = (JSONObject) data;
            try {
                int status = jsonObject.getInt("status");
                if (status == 200) {
                    ToastUtils.show(this, "移除成功");
                    carInfo.setCart_status(0);
                    adapter.notifyDataSetChanged();
                    // 设置结果码。
                    setResult(135, new Intent());
                } else {
                    ToastUtils.show(this, jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(this, e.getMessage());
            }
        } else {
            ToastUtils.show(this, data.toString());
        }
    }

    /**
     * Builds one map holding the form fields car_id, uid and token plus the target url, and sends
     * it to the presenter's add or remove call.
     */
    private void toggleCart(View view, CarSourceBean carInfo) {
        // 车源添加或者移除购物车
        HashMap<String, String> map = new HashMap<>();
        // Stored before the request so the result callbacks know which car to update.
        this.carInfo = carInfo;
        map.put("car_id", carInfo.getCar_id());
        map.put("uid", userId);
        map.put("token", token);
        // 根据cart_status判断，车源是否在购物车里，为0时不在购物车，点击按钮就是添加购物车；
        // 为1时在购物车里，点击按钮就是从购物车移除。
        if (carInfo.getCart_status() == 0) {
            map.put("url", "https://api.example/Youcarm1/WarehouseAPI/add_shopping_cart");
            presenter.addToCart(map);
        } else {
            map.put("url", "https://api.example/Youcarm1/WarehouseAPI/del_shopping_cart");
            presenter.removeFromCart(map);
        }
    }
}
