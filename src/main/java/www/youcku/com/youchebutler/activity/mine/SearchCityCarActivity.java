/*
 * Searches the cars of one city by keyword and shows them in a paged list with pull-to-refresh and
 * load-more. onCreate reads the city from the intent, then initViews and initListeners wire up the
 * list, the search box and the footer. Every request goes out through loadCars, which sends the
 * page, city and keyword to the presenter. The presenter answers through onCarListLoaded, which
 * replaces the list on page 1 and appends to it on later pages. The page field is the shared
 * state: search and refresh reset it to 1, and load-more increments it before requesting.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DialogHelper;
import unnamed.KeyboardUtil;
import unnamed.LoadingFooterCallback;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.CityCarPresenter;
import unnamed.CityCarView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.CityCarAdapter;
import www.youcku.com.youchebutler.bean.CarList;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class SearchCityCarActivity extends MVPBaseActivity<CityCarView, CityCarPresenter> implements CityCarView {
    /**
     * This is the 1-based page number sent with each request. onCarListLoaded reads it again to
     * choose between replacing and appending, so it must be set before loadCars runs.
     */
    public int page = 1;
    /**
     * Comes from the "city" intent extra and may be null; loadCars then sends an empty city_name.
     */
    public String cityName;
    public XRecyclerView recyclerView;
    public EditText searchEdit;
    public ImageView clear;
    public ProgressBar progressBar;
    public ViewStub viewStub;
    public CityCarAdapter adapter;

    private void clearSearch(View v) {
        searchEdit.setText("");
    }

    /**
     * Handles the keyboard's search key. A blank box consumes the key without sending a request.
     * Otherwise the keyboard is hidden and page 1 is requested. Returning false for any other
     * action lets the editor handle it.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if ("".equals(searchEdit.getText().toString().trim())) {
                return true;
            }
            InputMethodManager manager = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            page = 1;
            loadCars();
            return true;
        }
        return false;
    }

    @Override
    public void onCarListLoaded(int requestCode, String city_name, List<CarList.CarListBean> carListBeans, String title, String msg) {
        switch (requestCode) {
            // This is the success path. On page 1 it stops both spinners and replaces the
            // adapter's list together with the city name from the reply. On later pages it appends
            // the new cars and stops only the load-more spinner.
            case 200:
                progressBar.setVisibility(View.GONE);
                if (viewStub.getVisibility() == View.VISIBLE) {
                    viewStub.setVisibility(View.GONE);
                }
                if (page == 1) {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                    adapter.replaceCars(carListBeans, city_name);
                } else {
                    adapter.addCars(carListBeans);
                    recyclerView.loadMoreComplete();
                }
                break;
            // Stops both spinners and shows a no-more-data toast, leaving the current list
            // untouched.
            case 144:
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                ToastUtils.show(this, "没有更多的数据了");
                break;
            // On page 1 this shows the empty placeholder and clears the list. A ViewStub can be
            // inflated only once, so on a repeated empty search inflate throws and the catch block
            // shows the stub instead.
            case 125:
                if (page == 1) {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                    try {
                        viewStub.inflate();
                    } catch (Exception e) {
                        viewStub.setVisibility(View.VISIBLE);
                    }
                    adapter.clearCars();
                } else {
                    recyclerView.loadMoreComplete();
                    ToastUtils.show(this, "没有符合条件的数据！");
                }
                break;
            default:
                // Any other code shows the server's message as a toast.
                ToastUtils.show(this, msg);
                break;
        }
        // This runs after every code, so the progress bar and any loading dialog are cleared
        // whatever the reply was.
        progressBar.setVisibility(View.GONE);
        DialogHelper.dismissLoadingDialog();
    }

    /**
     * Shows the progress bar, hides the empty placeholder and sends one request. The map always
     * holds uid, city_name and page, and holds keywords only when the trimmed box text is
     * non-empty. For example, a load-more on page 3 with an empty box sends just uid, city_name
     * and page=3.
     */
    public final void loadCars() {
        progressBar.setVisibility(View.VISIBLE);
        if (viewStub != null) {
            viewStub.setVisibility(View.GONE);
        }
        String condition = searchEdit.getText().toString().trim();
        //创建请求的map
        Map<String, String> map = new HashMap<>();
        map.put("uid", userId);
        map.put("city_name", StringUtils.isNotEmpty(cityName) ? cityName : "");
        map.put("page", String.valueOf(page));
        if (StringUtils.isNotEmpty(condition)) {
            map.put("keywords", condition);
        }
        presenter.requestCityCars("https://www.dealer.example/Youcarm1/WarehouseTwoAPI/city_good_car", map);
    }

    public final void initListeners() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String des = s.toString();
                // The clear button is shown only while the box holds some non-whitespace text.
                if (des != null && des.trim().length() > 0) {
                    clear.setVisibility(View.VISIBLE);
                } else {
                    clear.setVisibility(View.GONE);
                }
            }
        });
        // Clearing empties the box, and the text watcher then hides the button. No new request is
        // sent.
        clear.setOnClickListener(v -> clearSearch(v));
        //添加空View
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null, false);
        recyclerView.setEmptyView(emptyView);
        View footerView = LayoutInflater.from(this).inflate(R.layout.recycler_footer, null, false);
        footerView.setPadding(0, 14, 1, 39);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // The footer is visible while more data loads and becomes INVISIBLE afterwards, keeping
        // its space. onSetNoMore switches between the "all loaded" sections and the "loading"
        // section.
        recyclerView.setFootView(footerView, new LoadingFooterCallback() {
            @Override
            public void onLoadingMore(View footer) {
                footer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footer) {
                footer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onSetNoMore(View footer, boolean hasArrived) {
                if (hasArrived) {
                    View load = footer.findViewById(R.id.load_layout);
                    load.setVisibility(View.GONE);
                    View over = footer.findViewById(R.id.over_layout);
                    over.setVisibility(View.VISIBLE);
                    View noMore = footer.findViewById(R.id.no_more_layout);
                    noMore.setVisibility(View.VISIBLE);
                    TextView finish = footer.findViewById(R.id.finish_load);
                    finish.setText("已加载完毕");
                } else {
                    View load = footer.findViewById(R.id.load_layout);
                    load.setVisibility(View.VISIBLE);
                    View over = footer.findViewById(R.id.over_layout);
                    over.setVisibility(View.GONE);
                    View noMore = footer.findViewById(R.id.no_more_layout);
                    noMore.setVisibility(View.GONE);
                    TextView finish = footer.findViewById(R.id.finish_load);
                    finish.setText("正在加载");
                }
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts at page 1, so the reply replaces the list.
                SearchCityCarActivity.this.page = 1;
                loadCars();
            }

            @Override
            public void onLoadMore() {
                // The page is incremented before the request, so the reply is appended. The
                // counter is not rolled back if the request fails.
                page++;
                loadCars();
            }
        });
        searchEdit.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        // The keyboard opens as soon as the screen is set up, ready for the first query.
        KeyboardUtil.showKeyboard(this, searchEdit);
    }

    public final void initViews() {
        recyclerView = findViewById(R.id.rv_search_result);
        searchEdit = findViewById(R.id.edit_search);
        clear = findViewById(R.id.clear_image);
        progressBar = findViewById(R.id.search_process);
        TextView searchTV = findViewById(R.id.tv_search);
        viewStub = findViewById(R.id.vs_search_empty);

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The adapter starts with an empty city name, and replaceCars later supplies the name
        // returned with the first page.
        adapter = new CityCarAdapter(SearchCityCarActivity.this, "");

        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        searchEdit.setHint("搜索你想要的车");
        searchTV.setTextColor(Color.parseColor("#4A90E2"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search_erp);
        cityName = getIntent().getStringExtra("city");
        initViews();
        initListeners();
    }
}
