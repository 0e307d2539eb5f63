/*
 * Runs a keyword search over payment voucher records for the current user, split across
 * account-type tabs, and shows the results in a pull-to-refresh, load-more list. A search, refresh
 * or load-more all go through startSearch, which calls updateTabs to rebuild requestUrl from
 * searchType and pageNumber, appends the encoded keyword and hands it to the presenter. The
 * presenter calls back onCertificateResult, which either replaces the list for page 1 or appends
 * for later pages. Tab clicks only change searchType and the highlighted tab; the new type takes
 * effect on the next search.
 */
package www.youcku.com.youchebutler.activity.index;

import android.net.Uri;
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CertificatePresenter;
import unnamed.CertificateView;
import unnamed.DialogHelper;
import unnamed.LoadingFooterCallback;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.CertificateAdapter;
import www.youcku.com.youchebutler.bean.CertificateBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class CertificateSearchActivity extends MVPBaseActivity<CertificateView, CertificatePresenter> implements CertificateView {

    public XRecyclerView certificateList;
    public EditText searchInput;
    public TextView secondTabText;
    public TextView thirdTabText;
    public TextView firstTabText;
    public ImageView firstIndicator;
    public ImageView secondIndicator;
    public ImageView thirdIndicator;
    public ViewStub emptyStub;
    public TextView emptyHint;
    public ProgressBar loadingBar;
    public ImageView backButton;

    /**
     * One-based page requested next; reset to 1 for a new search or refresh, raised by load-more,
     * and lowered again when a request fails.
     */
    public int pageNumber = 1;

    /**
     * Rebuilt from scratch by updateTabs, so startSearch can append the keyword without earlier
     * conditions piling up.
     */
    public String requestUrl;
    /**
     * Created on the first page-1 result and reused after that, so later searches swap its data
     * instead of setting a new adapter.
     */
    public CertificateAdapter adapter;
    /**
     * Selected tab, 1 to 3, also sent as account_type and passed to the adapter; starts from the
     * intent extra "searchType" in onCreate.
     */
    public int searchType = 1;

    public final void bindViews(View root) {
        certificateList = root.findViewById(R.id.certificate_list);
        searchInput = root.findViewById(R.id.ed_search);
        firstTabText = root.findViewById(R.id.tv_first_tab);
        thirdTabText = root.findViewById(R.id.tv_third_tab);
        secondTabText = root.findViewById(R.id.tv_second_tab);
        firstIndicator = root.findViewById(R.id.img_first_select);
        secondIndicator = root.findViewById(R.id.img_second_select);
        thirdIndicator = root.findViewById(R.id.img_third_select);
        emptyStub = root.findViewById(R.id.stub_empty);
        emptyHint = root.findViewById(R.id.tv_search_empty);
        loadingBar = root.findViewById(R.id.pb_loading);
        backButton = root.findViewById(R.id.img_back);
    }


    /**
     * Handles only the IME search key; other editor actions return false so the default handling
     * still runs.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = searchInput.getText().toString().trim();
            // An empty or all-space keyword consumes the key without searching.
            if ("".equals(keyword)) {
                return true;
            }
            InputMethodManager imm = (InputMethodManager) searchInput.getContext()
                    .getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            // A keyboard search always starts from page 1, and the list is hidden until
            // onCreate-configured results arrive in onCertificateResult.
            pageNumber = 1;
            certificateList.setVisibility(View.GONE);
            startSearch(keyword);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hides any empty view, shows the progress bar and builds the request for the current tab and
     * page.
     */
    public final void startSearch(String keyword) {
        if (emptyStub != null) {
            emptyStub.setVisibility(View.GONE);
        }
        loadingBar.setVisibility(View.VISIBLE);
        // Must come before the append below: updateTabs resets requestUrl, e.g. searchType 2 and
        // pageNumber 3 give "...&page=3&account_type=2", which then gets "&condition=" plus the
        // encoded keyword.
        updateTabs();
        requestUrl += "&condition=" + Uri.encode(keyword);
        presenter.loadCertificate(requestUrl);
    }

    /**
     * mode 200 means the request came back and data is a JSONObject whose "status" chooses the
     * branch; any other mode means it failed and data is shown as a toast.
     */
    @Override
    public void onCertificateResult(int mode, Object data) {
        loadingBar.setVisibility(View.GONE);
        emptyHint.setVisibility(View.GONE);
        DialogHelper.dismissLoadingDialog();
        if (mode == 200) {
            try {
                JSONObject json = (JSONObject) data;
                int status = json.getInt("status");
                switch (status) {
                    // Status 125 shows the empty view. The first time, inflate() puts the layout
                    // in place; later calls throw because the stub is no longer in the view tree,
                    // and setVisibility on the stub then shows the view it already inflated.
                    case 125:
                        try {
                            emptyStub.inflate();
                        } catch (Exception e) {
                            emptyStub.setVisibility(View.VISIBLE);
                        }
                        certificateList.setVisibility(View.INVISIBLE);
                        break;
                    case 200:
                        // The JSONObject is turned back into a string and mapped by Gson onto
                        // CertificateBean.
                        CertificateBean bean = new Gson().fromJson(String.valueOf(new JsonParser().parse(json.toString())),
                                CertificateBean.class);
                        if (bean != null) {
                            List<CertificateBean.DataBean> dataBeans = bean.getData();
                            certificateList.setVisibility(View.VISIBLE);

                            if (emptyStub.getVisibility() == View.VISIBLE) {
                                emptyStub.setVisibility(View.GONE);
                            }

                            //增量更新
                            if (pageNumber > 1) {
                                // Later pages: if total_count is no greater than the size of this
                                // page, the list is marked as having no more and the page is not
                                // appended; otherwise, e.g. total_count 25 with 10 items, the
                                // items are appended and the footer is reset.
                                int totalCount = Integer.parseInt(bean.getTotal_count());
                                int size = dataBeans.size();
                                if (totalCount <= size) {
                                    certificateList.setNoMore(true);
                                    return;
                                }
                                adapter.appendData(dataBeans);
                                certificateList.loadMoreComplete();
                                return;
                            }

                            //全量更新
                            if (adapter == null) {
                                // Page 1 replaces everything; an existing adapter also gets the
                                // current searchType so rows match the selected tab.
                                adapter = new CertificateAdapter(this, dataBeans, searchType);
                                certificateList.setAdapter(adapter);
                            } else {
                                adapter.setAccountType(searchType);
                                adapter.setDataList(dataBeans);
                                adapter.notifyDataSetChanged();
                            }
                            certificateList.refreshComplete();
                            certificateList.loadMoreComplete();
                        }
                        break;

                    // Status 144 only stops further load-more.
                    case 144:
                        certificateList.setNoMore(true);
                        break;

                    // Any other status shows the server's "msg" text.
                    default:
                        ToastUtils.show(this, json.getString("msg"));
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(this, e.getMessage());
            }
        } else {
            // Undoes the increment made by onLoadMore, so the next load-more asks for the same
            // page again, e.g. a failed page 3 goes back to 2 and the retry requests 3.
            if (pageNumber > 1) {
                pageNumber--;
            }
            certificateList.setVisibility(View.VISIBLE);
            certificateList.refreshComplete();
            certificateList.loadMoreComplete();
            ToastUtils.show(this, data.toString());
        }
    }

    /**
     * Highlights the tab for searchType (brown, size 16, indicator visible; the others grey, size
     * 14, indicator hidden) and sets requestUrl for that account type. A searchType outside 1 to 3
     * changes neither the tabs nor requestUrl.
     */
    public final void updateTabs() {
        String primaryUrl = "https://api.cardealer.example/v1/WarehouseTwoAPI/payment_voucher_list?uid=";
        switch (searchType) {
            case 1:
                firstTabText.setTextColor(ContextCompat.getColor(this, R.color.color_primary_brown));
                firstTabText.setTextSize(16);
                thirdTabText.setTextSize(14);
                secondTabText.setTextSize(14);
                thirdTabText.setTextColor(ContextCompat.getColor(this, R.color.color_second_text_dark));
                secondTabText.setTextColor(ContextCompat.getColor(this, R.color.color_second_text_dark));
                firstIndicator.setVisibility(View.VISIBLE);
                secondIndicator.setVisibility(View.INVISIBLE);
                thirdIndicator.setVisibility(View.INVISIBLE);
                // userId comes from MVPBaseActivity; page and account_type are taken from the
                // current fields, so pageNumber must be set before this runs.
                requestUrl = primaryUrl + userId + "&page=" + pageNumber + "&account_type=1";
                break;

            case 2:
                firstTabText.setTextColor(ContextCompat.getColor(this, R.color.color_second_text_dark));
                thirdTabText.setTextColor(ContextCompat.getColor(this, R.color.color_second_text_dark));
                secondTabText.setTextColor(ContextCompat.getColor(this, R.color.color_primary_brown));
                secondTabText.setTextSize(16);
                thirdTabText.setTextSize(14);
                firstTabText.setTextSize(14);
                firstIndicator.setVisibility(View.INVISIBLE);
                thirdIndicator.setVisibility(View.INVISIBLE);
                secondIndicator.setVisibility(View.VISIBLE);
                requestUrl = primaryUrl + userId + "&page=" + pageNumber + "&account_type=2";
                break;

            case 3:
                firstTabText.setTextColor(ContextCompat.getColor(this, R.color.color_second_text_dark));
                thirdTabText.setTextSize(16);
                firstTabText.setTextSize(14);
                secondTabText.setTextSize(14);
                thirdTabText.setTextColor(ContextCompat.getColor(this, R.color.color_primary_brown));
                secondTabText.setTextColor(ContextCompat.getColor(this, R.color.color_second_text_dark));
                firstIndicator.setVisibility(View.INVISIBLE);
                thirdIndicator.setVisibility(View.VISIBLE);
                secondIndicator.setVisibility(View.INVISIBLE);
                requestUrl = primaryUrl + userId + "&page=" + pageNumber + "&account_type=3";
                break;
        }
    }

    /**
     * Gives the search box focus and asks the window to show the soft keyboard as the screen
     * opens.
     */
    public final void focusSearchInput() {
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    /**
     * Binds views, configures the list with its footer and listeners, then sets the initial tab
     * state and URL; no request is made until the user searches.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_search);
        bindViews(getWindow().getDecorView());


        // The third tab and its indicator are hidden, so only the first two can be tapped.
        thirdTabText.setVisibility(View.GONE);
        thirdIndicator.setVisibility(View.GONE);
        searchType = getIntent().getIntExtra("searchType", 1);
        searchInput.setHint("搜索历史上传的商家姓名或手机号码");

        //初始化列表
        certificateList.setPullRefreshEnabled(true);
        certificateList.setLoadingMoreEnabled(true);

        certificateList.setRefreshProgressStyle(22);
        certificateList.setLoadingMoreProgressStyle(25);
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_sold, null, false);
        footerView.setPadding(0, 14, 1, 39);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The footer is shown while loading more, switched to the finished text when the list
        // reports no more items, and hidden when a load completes.
        certificateList.setFootView(footerView, new LoadingFooterCallback() {
            @Override
            public void onLoadingMore(View footerView) {
                footerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSetNoMore(View footerView, boolean isEmpty) {
                if (isEmpty) {
                    footerView.findViewById(R.id.tv_sold_load_more).setVisibility(View.GONE);
                    footerView.findViewById(R.id.pb_download_more).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.img_end_foot).setVisibility(View.VISIBLE);
                    ((TextView) footerView.findViewById(R.id.tv_end_foot)).setText("已加载完毕");
                }
            }

            @Override
            public void onLoadMoreComplete(View footerView) {
                footerView.setVisibility(View.GONE);
            }
        });
        // Refresh and load-more reuse the current text in the search box, which, unlike the IME
        // path, is not checked for being empty.
        certificateList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                startSearch(searchInput.getText().toString().trim());
            }

            @Override
            public void onLoadMore() {
                pageNumber++;
                startSearch(searchInput.getText().toString().trim());
            }
        });
        certificateList.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        // Kept invisible until the first result makes it visible.
        certificateList.setVisibility(View.INVISIBLE);

        searchInput.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));

        focusSearchInput();

        // Tab clicks only update searchType, styling and requestUrl; the list keeps its old
        // results until the next search.
        firstTabText.setOnClickListener(v -> onFirstTabClick(v));
        secondTabText.setOnClickListener(v -> onSecondTabClick(v));
        thirdTabText.setOnClickListener(v -> onThirdTabClick(v));
        backButton.setOnClickListener(v -> onBackClick(v));

        // Applies the tab chosen by the intent and builds the first requestUrl.
        updateTabs();

    }

    private void onFirstTabClick(View v) {
        searchType = 1;
        updateTabs();
    }

    private void onSecondTabClick(View v) {
        searchType = 2;
        updateTabs();
    }

    private void onThirdTabClick(View v) {
        searchType = 3;
        updateTabs();
    }

    private void onBackClick(View v) {
        finish();
    }
}
