/*
 * Lists the user's quotes in a paged list with pull-to-refresh and load-more, loaded lazily.
 * loadData, an override of the lazy-load base, shows the loading dialog, sets page to 1 and
 * requests the first page. Refresh and load-more each wait one second, set page, then call
 * requestQuotes, whose answer comes back through onQuoteResult. page decides whether a result
 * refills carPrices, the list the adapter was built with, or is added through the adapter's
 * addData. Recycled rows are handed back to the adapter, and the adapter is stopped when the
 * fragment is destroyed.
 */
package www.youcku.com.youchebutler.fragment.mine;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import unnamed.MyCarPricePresenter;
import unnamed.MyCarPriceView;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import unnamed.StringUtils;
import unnamed.LoadingFooterCallback;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.CarPriceAdapter;
import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.bean.CarPriceBean;
import www.youcku.com.youchebutler.mvp.MVPLazyLoadFragment;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * 我的报价单
 */

public class MyCarPriceFragment extends MVPLazyLoadFragment<MyCarPriceView, MyCarPricePresenter> implements MyCarPriceView {
    /**
     * One-based page of the last request; saved in onSaveInstanceState and read back in onCreate.
     */
    public int page = 1;
    public XRecyclerView recyclerView;
    public CarPriceAdapter adapter;
    /**
     * List passed to the adapter's constructor; onQuoteResult clears and refills it for page 1 and
     * clears it for code 125.
     */
    public List<CarPriceBean.DataDTO> carPrices;

    /**
     * Becomes true after the first loadData call.
     */
    public boolean hasLoaded;

    /**
     * Creates the fragment with an empty arguments bundle; nothing is read from it in this class.
     */
    public static MyCarPriceFragment newInstance() {
        MyCarPriceFragment fragment = new MyCarPriceFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Restores the page saved in onSaveInstanceState. The list itself is not saved, so the first
     * load after re-creation starts again from page 1.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            page = savedInstanceState.getInt("page");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_car_price_fragment_layout, container, false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list is found and set up here, before the view is returned, so recyclerView, adapter
        // and carPrices exist before loadData can send a request.
        View view = inflater.inflate(R.layout.my_car_price_fragment_layout, container, false);
        recyclerView = view.findViewById(R.id.mach_price_recycler);
        initRecycler();
        return view;
    }

    public final void initRecycler() {

        //下拉刷新和上拉加载更多
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true);
        // Inflated with a null parent, so its layout params are set by hand below.
        final View recyclerViewLoading = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_loading_footer_view, null, false);
        recyclerViewLoading.setPadding(0, 14, 1, 39);
        recyclerViewLoading.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // requireNonNull makes a fragment with no activity fail here with NullPointerException
        // rather than inside the divider.
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), 1, 10, Objects.requireNonNull(getActivity()).getResources().getColor(R.color.content_bg)));
        recyclerView.setFootView(recyclerViewLoading, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View view, boolean isShow) {
                if (isShow) {
                    view.findViewById(R.id.load_view).setVisibility(View.GONE);
                    view.findViewById(R.id.load_bell_imageView).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.load_bell_bottom_image_view).setVisibility(View.VISIBLE);
                    TextView footerText = view.findViewById(R.id.footer_text);
                    footerText.setText("已加载完毕");
                } else {
                    // The false case switches the footer back to the loading view and the
                    // "loading" text, undoing the end state.
                    view.findViewById(R.id.load_view).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.load_bell_imageView).setVisibility(View.GONE);
                    view.findViewById(R.id.load_bell_bottom_image_view).setVisibility(View.GONE);
                    TextView footerText = view.findViewById(R.id.footer_text);
                    footerText.setText("正在加载");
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
                // After one second refreshData sets page to 1 and requests again.
                new Handler().postDelayed(() -> refreshData(), 1000);
            }

            @Override
            public void onLoadMore() {
                // Unlike a refresh, page is raised only when the delayed call fires, one second
                // later.
                new Handler().postDelayed(() -> loadMoreData(), 1000);
            }

            private void loadMoreData() {
                page++;
                requestQuotes();
            }

            private void refreshData() {
                page = 1;
                requestQuotes();
            }
        });
        // Ends any refresh or load-more state before the adapter is attached.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

        // Replaces the layout manager set at the top with an explicit vertical, non-reversed one.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Every holder the list recycles passes through bindHolder.
        recyclerView.setRecyclerListener(this::bindHolder);

        carPrices = new ArrayList<>();
        adapter = new CarPriceAdapter(getActivity(), carPrices);
        adapter.setShowBadge(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only holders of view type 0 that are CarPriceAdapter.ViewHolder instances go to
     * removeHolder. Any exception from it is printed and ignored, so a failure there does not
     * break recycling.
     */
    private void bindHolder(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() == 0) {
            if (adapter != null) {
                if (holder instanceof CarPriceAdapter.ViewHolder) {
                    try {
                        adapter.removeHolder((CarPriceAdapter.ViewHolder) holder);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public final void requestQuotes() {
        // Sends the user id from the application instance and the page as a string; the answer
        // arrives in onQuoteResult.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", YouCeKuApplication.getInstance().getUid());
        params.put("page", "" + page);
        presenter.requestMyQuote("https://api.example/app/QuoteCarAPI/my_quote", params);
    }


    @Override
    public void initData() {

    }

    @Override
    public void loadData() {
        // The dialog shown here is closed at the start of onQuoteResult for every code.
        DialogHelper.showLoadingDialog(getActivity());
        page = 1;
        requestQuotes();
        hasLoaded = true;
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onQuoteResult(int code, Object data) {
        // Closes the dialog and ends the refresh animation for every code before branching.
        DialogHelper.dismissLoadingDialog();
        recyclerView.refreshComplete();
        switch (code) {
            case 200: {
                try {
                    // Load-more is turned on only here, after a code 200; initRecycler does not
                    // enable it.
                    recyclerView.setLoadingMoreEnabled(true);
                    JSONObject json = (JSONObject) data;
                    Gson gson = new Gson();
                    // The JSONObject is turned back into text and mapped to CarPriceBean with
                    // Gson.
                    CarPriceBean carPriceBean = gson.fromJson(String.valueOf(json), CarPriceBean.class);
                    if (carPriceBean != null) {
                        List<CarPriceBean.DataDTO> quotes = carPriceBean.getData();
                        for (CarPriceBean.DataDTO bean : quotes) {
                            // For status "1", a numeric quote_time is read as seconds from now and
                            // replaced by an absolute time in milliseconds. Example: "60" read at
                            // 1,000,000 ms becomes "1060000". Values that are not numeric are left
                            // as they are.
                            if ("1".equals(bean.getStatus())) {
                                if (StringUtils.isNumeric(bean.getQuote_time())) {
                                    bean.setQuote_time(System.currentTimeMillis() + Long.parseLong(bean.getQuote_time()) * 1000 + "");
                                }
                            }
                        }
                        // Page 1 refills carPrices and returns early, so the loadMoreComplete
                        // below runs only for later pages.
                        if (page == 1) {
                            carPrices.clear();
                            carPrices.addAll(quotes);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        recyclerView.loadMoreComplete();
                        adapter.addData(quotes);
                    }
                } catch (Exception e) {
                    ToastUtils.show(getActivity(), "数据解析出错");
                    e.printStackTrace();
                }
                break;
            }
            case 144: {
                // Code 144 switches the footer to its end state; the items stay as they were.
                recyclerView.setNoMore(true);
                break;
            }
            case 125: {
                // Code 125 empties the list.
                carPrices.clear();
                adapter.notifyDataSetChanged();
                break;
            }
            default:
                // Other codes show data's text. A failed load-more lowers page and ends the footer
                // animation. Example: a failure on page 3 sets page to 2, so the next load-more
                // asks for page 3 again.
                ToastUtils.show(getActivity(), data.toString());
                if (page > 1) {
                    page--;
                    recyclerView.loadMoreComplete();
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Stores page under "page", the key onCreate reads back.
            outState.putInt("page", page);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Stops the adapter when the fragment is destroyed.
            adapter.stop();
        }
    }
}
