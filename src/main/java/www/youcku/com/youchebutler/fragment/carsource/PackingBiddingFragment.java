/*
 * Shows a paged list of packing bids that supports pull-to-refresh and load-more. loadData and the
 * list's refresh and load-more listeners set page and then call requestBidList, which puts the
 * inherited userId and the current page into a URL and passes it to the presenter. The presenter's
 * answer returns through onBidListLoaded to handleBidResult, which uses the status code to replace
 * rows, append rows, mark the end, show an empty adapter, or move page back. page is shared by the
 * request side and the result side, so each result is read against whatever page holds when that
 * result arrives. handleBidResult uses recyclerView, so onCreateView must have run before any
 * result comes in.
 */
package www.youcku.com.youchebutler.fragment.carsource;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;

import unnamed.DialogHelper;
import unnamed.LoadingFooterCallback;
import unnamed.PackingBidPresenter;
import unnamed.PackingBidView;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.PackingBidAdapter;
import www.youcku.com.youchebutler.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youchebutler.bean.PackingBidBean;
import www.youcku.com.youchebutler.bean.RefreshBidCount;
import www.youcku.com.youchebutler.mvp.MVPLazyLoadFragment;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class PackingBiddingFragment extends MVPLazyLoadFragment<PackingBidView, PackingBidPresenter>implements PackingBidView{


    public XRecyclerView recyclerView;
    public PackingBidAdapter adapter;
    /**
     * 1-based page number sent with each request. Load-more raises it, refresh and loadData reset
     * it to 1, and a failed later page lowers it again.
     */
    public int page=1;
    /**
     * Set to true by loadData right after the first request is sent.
     */
    public boolean isLoaded;
    public boolean firstLoad = true;


    public PackingBiddingFragment( ) {
        // Required empty public constructor
    }

    /**
     * The Bundle attached here is empty, so the fragment carries no arguments and all of its state
     * lives in fields.
     */
    public static PackingBiddingFragment newInstance() {
        PackingBiddingFragment fragment = new PackingBiddingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_recyclerview, container,false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onInvisible() {
    }

    //请求网络资源方法
    public final void requestBidList() {
        // The query is built by plain concatenation; for example, userId 42 and page 3 give
        // ...baling_list?uid=42&page=3.
        String urlStr="https://www.dealer.example/api/AuctionAPI/baling_list?uid="+userId+"&page="+page;
        presenter.requestData(urlStr);
    }

    @Override
    public void onBidListLoaded(PackingBidBean bean) {
        // Every presenter result is handled in one place, handleBidResult.
        handleBidResult(bean);
    }


    //初始化RecyclerView
    public final void initRecyclerView(){
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //加分割线
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(),
                LinearLayoutManager.VERTICAL,
                DensityUtil.dp2px(getContext(),10), ContextCompat.getColor(getActivity(),R.color.whiteSmoke)));

        //设置recyclerview刷新模式
        recyclerView.setPullRefreshEnabled(true);


        /**加载更多布局**/
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_refresh_footer, null, false);
        // setPadding takes raw pixels, so this spacing is not scaled by screen density, unlike the
        // divider height, which is converted from 10 dp.
        footView.setPadding(0,14,1,39);
        footView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // onSetNoMore switches the footer between a spinner with "正在加载" and finished icons with
        // "已加载完毕". The other two callbacks show or hide the whole footer view.
        recyclerView.setFootView(footView,new LoadingFooterCallback(){

            @Override
            public void onSetNoMore(View footerView, boolean noMore) {
                if (noMore){
                    footerView.findViewById(R.id.footer_progressbar).setVisibility(View.GONE);
                    footerView.findViewById(R.id.iv_footer_complete).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.iv_footer_trumpet).setVisibility(View.VISIBLE);
                    ((TextView)footerView.findViewById(R.id.tv_footer_text)).setText("已加载完毕");
                }else {
                    footerView.findViewById(R.id.footer_progressbar).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.iv_footer_complete).setVisibility(View.GONE);
                    footerView.findViewById(R.id.iv_footer_trumpet).setVisibility(View.GONE);
                    ((TextView)footerView.findViewById(R.id.tv_footer_text)).setText("正在加载");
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
        /**设置加载更多监听器**/
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // The next page is requested after a 1000 ms delay; new Handler() posts to the
                // Looper of the thread that calls this listener.
                new Handler().postDelayed(()->loadMore(),1000);
            }

            @Override
            public void onRefresh() {
                // The RefreshBidCount event goes out on the default EventBus at once, before the
                // delayed reload of page 1.
                EventBus.getDefault().post(new RefreshBidCount());
                new Handler().postDelayed(()->refresh(),1000);
            }

            private void loadMore() {
                // page is raised before the request so the request carries the next page number;
                // if that page fails, handleBidResult lowers page again.
                page++;
                requestBidList();
            }

            private void refresh() {
                page=1;
                requestBidList();
            }
        });

    }
    //处理服务器返回的数据
    public final void handleBidResult(PackingBidBean bean) {
        // The dialog and the pull header are cleared first, for every outcome including a null
        // bean, so neither stays on screen after a response.
        DialogHelper.dismissLoadingDialog();
        recyclerView.refreshComplete();
        if (bean!=null) {
            switch (bean.getStatus()){
                // Status 144 means there are no more pages: the footer switches to its finished
                // state, while the rows and page stay as they are.
                case 144:
                    recyclerView.setNoMore(true);
                    break;
                // The first 200 result with a non-null list creates the adapter. After that, page
                // 1 replaces the rows (refresh) and any higher page appends them. A null list
                // changes nothing, and an exception in this block only shows a toast.
                case 200:
                    try {
                        List<PackingBidBean.DataDTO> list = bean.getData();
                        if (list != null) {
                            recyclerView.setLoadingMoreEnabled(true);
                            if (adapter == null) {
                                adapter = new PackingBidAdapter(getActivity(), list);
                                recyclerView.setAdapter(adapter);
                                recyclerView.loadMoreComplete();
                            } else {
                                if (page == 1) {
                                    adapter.replaceData(list);
                                } else {
                                    adapter.appendData(list);
                                }
                                recyclerView.loadMoreComplete();
                            }
                        }
                    } catch (Exception e) {
                        ToastUtils.show(getActivity(), "数据解析出错");
                        e.printStackTrace();
                    }
                    break;
                // Status 125 turns load-more off. If no adapter exists yet, an empty one is built
                // whose empty-state row calls recyclerView.refresh() when tapped, which leads back
                // through onRefresh. An adapter that already exists is only cleared, without that
                // tap handler.
                case 125://代表无数据
                    recyclerView.setLoadingMoreEnabled(false);
                    if (adapter == null) {
                        adapter = new PackingBidAdapter(getActivity(), new ArrayList<PackingBidBean.DataDTO>()) {
                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                super.onBindViewHolder(holder, position);
                                if (holder instanceof EmptyViewHolder) {
                                    holder.itemView.setOnClickListener(pv -> onEmptyClick(pv));
                                }
                            }

                            private void onEmptyClick(View v) {
                                recyclerView.refresh();
                            }
                        };
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.replaceData(new ArrayList<>());
                        adapter.notifyDataSetChanged();

                    }

                    break;
                default:
                    // A failed load-more gives its page back so the next attempt asks for it again.
                    if (page > 1) {
                        page--;
                    }
                    recyclerView.loadMoreComplete();
                    ToastUtils.show(getActivity(), bean.getMsg());
                    break;
            }
        }else {
            // A missing response gets the same rollback as the default case; for example, after a
            // failed request for page 3, page is back to 2, so the next load-more asks for page 3
            // again.
            if (page > 1) {
                page--;
            }
            recyclerView.loadMoreComplete();
            ToastUtils.show(getActivity(),"无法获取数据");
        }
    }
    @Override
    public void loadData() {
        // The first request starts from page 1 so the new list holds every page from the start.
        // isLoaded is set once the request is sent, not when it returns.
        DialogHelper.showLoadingDialog(getActivity());
        page = 1;
        requestBidList();
        isLoaded = true;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the page written in onSaveInstanceState; loadData resets it to 1 whenever it
        // runs.
        if (savedInstanceState != null) {
            page = savedInstanceState.getInt("page");
        }
    }



    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("page",page);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // recyclerView has to be assigned from rv_yardage before initRecyclerView runs, because
        // every step in initRecyclerView works on it.
        View root = inflater.inflate(R.layout.item_recyclerview, container, false);
        recyclerView=root.findViewById(R.id.rv_yardage);
        initRecyclerView();

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
