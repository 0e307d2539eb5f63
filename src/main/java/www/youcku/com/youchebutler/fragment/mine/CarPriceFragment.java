/*
 * Shows a paged list of quotes filtered by one status, requesting each page with uid, status and
 * page parameters. loadData shows a loading dialog, requests page 1 and then sets needLoad, so
 * reloadIfNeeded can repeat the request later. Pull-to-refresh and load-more each wait one second
 * before they set page and send the request. onQuoteResult closes the dialog, turns quote_time
 * offsets into absolute timestamps, and either refills dataList on page 1 or appends to the
 * adapter. undoLoadMore rolls page back when a later page fails.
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
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import unnamed.MyCarPricePresenter;
import unnamed.MyCarPriceView;
import unnamed.DialogHelper;
import unnamed.LoadingFooterCallback;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.CarPriceAdapter;
import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.bean.CarPriceBean;
import www.youcku.com.youchebutler.mvp.MVPLazyLoadFragment;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class CarPriceFragment extends MVPLazyLoadFragment<MyCarPriceView, MyCarPricePresenter> implements MyCarPriceView {

    public XRecyclerView recyclerView;
    public CarPriceAdapter adapter;
    /**
     * Created in initRecyclerView and passed to the adapter; page-1 results and tag 125 change it
     * in place and then call notifyDataSetChanged.
     */
    public List<CarPriceBean.DataDTO> dataList;
    /**
     * Becomes true only after loadData has run once; until then reloadIfNeeded does nothing.
     */
    public boolean needLoad;
    public int page = 1;
    /**
     * Sent as the "status" request parameter.
     */
    public int status;

    /**
     * status is set straight on the instance and the arguments bundle stays empty, so status only
     * survives recreation through onSaveInstanceState and onCreate.
     */
    public static CarPriceFragment newInstance(int status) {
        CarPriceFragment apply = new CarPriceFragment();
        Bundle args = new Bundle();
        apply.status = status;
        apply.setArguments(args);
        return apply;
    }

    @Override
    public void onQuoteResult(int requestTag, Object result) {
        // The dialog and the refresh indicator are closed before the branch, so they close for
        // every tag.
        DialogHelper.dismissLoadingDialog();
        recyclerView.refreshComplete();
        // Here requestTag itself carries the outcome (200, 144, 125 or anything else); there is no
        // nested JSON status.
        switch (requestTag) {
            case 200:
                try {
                    // Load-more is first enabled here, after a successful parse, because
                    // initRecyclerView never turns it on.
                    recyclerView.setLoadingMoreEnabled(true);
                    JSONObject resultObj = (JSONObject) result;
                    Gson gson = new Gson();
                    CarPriceBean carPriceBean = gson.fromJson(String.valueOf(resultObj), CarPriceBean.class);
                    if (carPriceBean == null) {
                        // A null bean on a later page rolls page back, the same as a failure.
                        undoLoadMore();
                        return;
                    }

                    List<CarPriceBean.DataDTO> data = carPriceBean.getData();
                    // A null data list throws here, and the catch below handles it.
                    for (CarPriceBean.DataDTO dataBean : data) {
                        if ("1".equals(dataBean.getStatus()) && StringUtils.isNotEmpty(dataBean.getQuote_time())) {
                            // quote_time is treated as a seconds offset from the time of receipt:
                            // with the clock at 1000000 ms and quote_time "90", the value becomes
                            // "1090000". A non-numeric value throws NumberFormatException, which
                            // the catch handles.
                            String time = System.currentTimeMillis() + Long.parseLong(dataBean.getQuote_time()) * 1000 + "";
                            dataBean.setQuote_time(time);
                        }
                    }
                    // Page 1 replaces the whole list; later pages close the load-more footer and
                    // append through the adapter.
                    if (page == 1) {
                        dataList.clear();
                        dataList.addAll(data);
                        adapter.notifyDataSetChanged();
                    } else {
                        recyclerView.loadMoreComplete();
                        adapter.addData(data);
                    }
                } catch (Exception e) {
                    // Any parse failure rolls back a load-more before the error toast is shown.
                    undoLoadMore();
                    ToastUtils.show(getActivity(), "\u6570\u636e\u89e3\u6790\u51fa\u9519");
                    e.printStackTrace();
                }
                break;
            case 144:
                //没有更多了
                recyclerView.setNoMore(true);
                break;
            case 125:
                // Tag 125 empties the list in place; no separate empty view exists in this
                // fragment.
                dataList.clear();
                adapter.notifyDataSetChanged();
                break;
            default:
                // Unknown tags roll back a load-more and show the result text.
                undoLoadMore();
                ToastUtils.show(getActivity(), result.toString());
                break;
        }
    }

    /**
     * Only pages above 1 roll back: a failure on page 4 leaves page at 3, so the next load-more
     * asks for page 4 again. A failed page 1 stays at 1.
     */
    private void undoLoadMore() {
        if (page > 1) {
            recyclerView.loadMoreComplete();
            page--;
        }
    }

    /**
     * Repeats the request for the current page without the loading dialog, and only after a first
     * loadData.
     */
    public void reloadIfNeeded() {
        if (needLoad) {
            //请求数据
            requestQuoteList();
        }
    }

    @Override
    public void loadData() {
        //请求数据
        DialogHelper.showLoadingDialog(getActivity());
        // Always starts from page 1, so a page restored in onCreate is not used for the first
        // load.
        page = 1;
        requestQuoteList();
        // Set after the request is sent, so reloadIfNeeded has no effect until this first load has
        // started.
        needLoad = true;
    }

    /**
     * 请求列表数据
     */
    public final void requestQuoteList() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", YouCeKuApplication.getInstance().getUid());
        params.put("status", "" + status);
        params.put("page", "" + page);
        // The fixed endpoint receives the map built above; the result comes back in onQuoteResult.
        presenter.requestMyQuote("https://app.example/Youcarm1/QuoteCarAPI/quote_car_index", params);
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void initData() {

    }

    @Nullable
    @Override
    public View createView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_base_apply, viewGroup, false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // recyclerView is bound and wired here; the view returned by createView does not get this
        // setup.
        View view = inflater.inflate(R.layout.fragment_base_apply, container, false);
        recyclerView = view.findViewById(R.id.rl_apply_base);
        initRecyclerView();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            //上次的数据
            status = savedInstanceState.getInt("status");
            // A restored page can be above 1, but the first load starts again from page 1.
            page = savedInstanceState.getInt("page");
        }
    }

    /**
     * Pull-to-refresh is enabled, but load-more stays off until the first successful result.
     */
    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPullRefreshEnabled(true);

        //设置脚布局的高度
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.item_check, null, false);
        footView.setPadding(0, 14, 1, 39);
        footView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        //添加分割线
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10, Objects.requireNonNull(getActivity()).getResources().getColor(R.color.bg_color)));
        recyclerView.setFootView(footView, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View footView, boolean isNoMore) {
                if (isNoMore) {
                    footView.findViewById(R.id.tv_loading).setVisibility(View.GONE);
                    footView.findViewById(R.id.tv_load_icon).setVisibility(View.VISIBLE);
                    footView.findViewById(R.id.tv_load_over).setVisibility(View.VISIBLE);
                    ((TextView) footView.findViewById(R.id.tv_not_loading)).setText("\u5df2\u52a0\u8f7d\u5b8c\u6bd5");

                } else {
                    footView.findViewById(R.id.tv_loading).setVisibility(View.VISIBLE);
                    footView.findViewById(R.id.tv_load_icon).setVisibility(View.GONE);
                    footView.findViewById(R.id.tv_load_over).setVisibility(View.GONE);
                    ((TextView) footView.findViewById(R.id.tv_not_loading)).setText("\u6b63\u5728\u52a0\u8f7d");

                }
            }

            @Override
            public void onLoadingMore(View footView) {
                footView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footView) {
                footView.setVisibility(View.GONE);
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // page is changed inside the delayed runnable, so it only changes one second after
                // the gesture.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        //再次访问网络请求
                        requestQuoteList();

                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                // A failure on the page requested here is undone by undoLoadMore.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        //再次访问网络请求
                        requestQuoteList();
                    }
                }, 1000);
            }
        });

        // Resets both indicators before any data has been requested.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // When a row is recycled, the adapter gets a chance to drop that holder through
        // refreshViewHolder.
        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
                refreshViewHolder(holder);
            }
        });
        dataList = new ArrayList<>();
        adapter = new CarPriceAdapter(getActivity(), dataList);
        recyclerView.setAdapter(adapter);
    }

    private void refreshViewHolder(RecyclerView.ViewHolder holder) {
        // Only view type 0 holders of the adapter's own ViewHolder class are passed on; exceptions
        // from removeHolder are logged and swallowed.
        if (holder.getItemViewType() == 0) {
            if (adapter != null && holder instanceof CarPriceAdapter.ViewHolder) {
                try {
                    adapter.removeHolder(((CarPriceAdapter.ViewHolder) holder));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("status", status);
            // page is saved here together with status, and onCreate restores both.
            outState.putInt("page", page);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // The adapter is stopped when the fragment is destroyed.
            adapter.stop();
        }
    }
}
