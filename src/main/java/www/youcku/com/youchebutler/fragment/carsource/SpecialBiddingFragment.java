/*
 * Shows a paged list of special bids that supports pull-to-refresh and load-more. loadData and the
 * list listeners set page and then call requestBidList, which puts the inherited userId and page
 * into a URL for the presenter. Results come back through showBidResult as a status code and a raw
 * response, and on status 200 the response is parsed with Gson into SpecialBidBean. The adapter is
 * built once in initRecyclerView, so results never have to create it. onBidError has an empty
 * body, so anything reported through it changes nothing on screen.
 */
package www.youcku.com.youchebutler.fragment.carsource;

import android.annotation.SuppressLint;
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

import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;

import unnamed.DialogHelper;
import unnamed.LoadingFooterCallback;
import unnamed.SpecialBidPresenter;
import unnamed.SpecialBidView;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.SpecialBiddingAdapter;
import www.youcku.com.youchebutler.bean.RefreshBidCount;
import www.youcku.com.youchebutler.bean.SpecialBidBean;
import www.youcku.com.youchebutler.mvp.MVPLazyLoadFragment;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class SpecialBiddingFragment extends MVPLazyLoadFragment<SpecialBidView, SpecialBidPresenter>  implements SpecialBidView {


    public XRecyclerView recyclerView;
    public SpecialBiddingAdapter adapter;
    /**
     * 1-based page number; load-more raises it, refresh and loadData reset it to 1, and the
     * default branch of showBidResult lowers it after a failed later page.
     */
    public int page=1;
    public boolean isLoaded;

    public SpecialBiddingFragment() {
        // Required empty public constructor
    }

    public static SpecialBiddingFragment newInstance() {
        SpecialBiddingFragment fragment = new SpecialBiddingFragment();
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

    public final void requestBidList(){
        // For example, userId 42 and page 2 give ...special_index?uid=42&page=2.
        String urlStr="https://www.dealer.example/api/AuctionAPI/special_index?uid="+userId+"&page="+page;
        presenter.requestData(urlStr);
    }
    //初始化RecyclerView
    @SuppressLint("WrongConstant")
    public final void initRecyclerView(){
        // This manager is replaced near the end of the method by an explicit vertical,
        // non-reversed one.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true);

        /**加载更多布局**/
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_refresh_footer, null, false);
        // Raw pixels, while the divider height below is converted from 10 dp.
        footView.setPadding(0,14,1,39);
        footView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        //加分割线
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, DensityUtil.dp2px(Objects.requireNonNull(getContext()),10), ContextCompat.getColor(Objects.requireNonNull(getActivity()),R.color.whiteSmoke)));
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
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener( ) {
            @Override
            public void onLoadMore() {
                // The next page is requested after a 1000 ms delay on the Looper of the calling
                // thread.
                new Handler().postDelayed(()->loadMore(),1000);
            }

            @Override
            public void onRefresh() {
                // The RefreshBidCount event goes out at once, before the delayed reload of page 1.
                EventBus.getDefault().post(new RefreshBidCount());
                new Handler().postDelayed(()->refresh(),1000);
            }

            private void loadMore() {
                // page is raised before the request, so showBidResult sees a page above 1 and
                // appends the rows.
                page++;
                requestBidList();
            }

            private void refresh() {
                page=1;
                requestBidList();
            }
        });

        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        //创建布局管理者LinearLayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        //获取适配器
        adapter=new SpecialBiddingAdapter(getActivity());
        recyclerView.setAdapter(adapter);


    }



    @Override
    public void showBidResult(int status,Object response) {
        // The dialog and the pull header are cleared for every status before the status is
        // examined.
        DialogHelper.dismissLoadingDialog();
        recyclerView.refreshComplete();
        switch (status){
            //返回数据成功
            case 200:
                try {
                    // The raw response is turned into text and parsed again as a SpecialBidBean,
                    // and only its data list is used. Any exception from parsing or from the
                    // adapter lands in the catch and shows a toast, leaving the rows as they were.
                    List<SpecialBidBean.DataBean> dataBeans = new Gson().fromJson(response.toString(), SpecialBidBean.class).getData();
                    // Page 1 replaces the rows and turns load-more back on; a later page appends
                    // its rows and closes the footer.
                    if (page==1) {
                        adapter.setBeans(dataBeans);
                        recyclerView.setLoadingMoreEnabled(true);
                    } else {
                        adapter.appendData(dataBeans);
                        recyclerView.loadMoreComplete();
                    }
                } catch (Exception e) {
                    ToastUtils.show(getActivity(), "数据解析出错");
                    e.printStackTrace();
                }
                break;
            case 125:
                //数据为空
                adapter.setBeans(null);
                recyclerView.loadMoreComplete();
                break;
            case 144:
                //没有更多数据
                recyclerView.setNoMore(true);
                break;
            default:
                // A failed load-more gives its page back so the next attempt asks for it again.
                if (page>1) {
                    page--;
                }
                recyclerView.loadMoreComplete();
                // The toast shows the raw response text, not a parsed message.
                ToastUtils.show(getActivity(), response.toString());
                break;
        }


    }

    @Override
    public void loadData() {
        // Starts again from page 1. No loading dialog is shown here, although showBidResult still
        // calls dismiss.
        page=1;
        requestBidList();
        isLoaded = true;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the page written in onSaveInstanceState; loadData resets it to 1 whenever
            // it runs.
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
        View root = inflater.inflate(R.layout.item_recyclerview, container, false);
        recyclerView=root.findViewById(R.id.rv_yardage);
        initRecyclerView();

        return root;
    }

    @Override
    public void onBidError(int status, Object response) {
    }


}
