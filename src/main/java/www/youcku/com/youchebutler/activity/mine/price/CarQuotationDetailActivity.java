/*
 * Shows the paged list of customers who browsed one car quotation. onCreate binds the views and,
 * when online, sets up the list and requests page 1. requestData sends the intent's "id" extra,
 * the user id and the current page to the presenter, and the reply arrives in showData. showData
 * replaces the list for page 1 and appends later pages. Pull-to-refresh resets page to 1 and
 * load-more advances it, while showData steps it back when a later page fails.
 */
package www.youcku.com.youchebutler.activity.mine.price;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CarQuotationDetailPresenter;
import unnamed.CarQuotationDetailView;
import unnamed.DialogHelper;
import unnamed.LoadingFooterCallback;
import unnamed.NetworkUtil;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.CarQuotationDetailAdapter;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CarQuotationDetailBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * 报价明细
 */

public class CarQuotationDetailActivity extends MVPBaseActivity<CarQuotationDetailView, CarQuotationDetailPresenter> implements CarQuotationDetailView {

    public TextView layout_title;
    public XRecyclerView rc;
    public CarQuotationDetailAdapter adapter;

    /**
     * One-based page number sent with every request; onLoadMore raises it before requesting and
     * showData lowers it only while it is above 1, so it never drops below 1.
     */
    public int page = 1;

    /**
     * Rows shown after the header; showData replaces this reference with page 1's data, and the
     * inline bind code reads it for the empty view and for each row.
     */
    public List<CarQuotationDetailBean> carList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_quotation_detail);
        initViews();
        // When offline the method returns before the list is configured, so no title, adapter or
        // request is set up for this instance of the screen.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.show(this, "似乎与互联网断开了连接");
            return;
        }
        initRecyclerView();

        requestData();
    }

    public final void requestData() {
        Intent intent = getIntent();
        // The quotation id is read from the launching intent on every call, so refreshes and later
        // pages all query the same quotation.
        String id = intent.getStringExtra("id");
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", userId);
        map.put("id", id);
        map.put("page", page + "");
        presenter.getQuoteDetail("https://api.carservice.example/Youcarm1/QuoteCarAPI/quote_detail", map);
    }

    /** 初始化控件 */
    public final void initViews() {
        layout_title = findViewById(R.id.layout_title);
        rc = findViewById(R.id.recycler_view);
    }

    /** 初始化 */
    public final void initRecyclerView() {
        layout_title.setText("报价明细");
        rc.setLayoutManager(new LinearLayoutManager(this));
        // Load-more starts disabled and only a 200 reply in showData enables it, so page 2 cannot
        // be requested before page 1 has arrived.
        rc.setPullRefreshEnabled(true);
        rc.setLoadingMoreEnabled(false);
        View foot = LayoutInflater.from(this).inflate(R.layout.loading_footer, null, false);
        foot.setPadding(0,14,1,39);
        foot.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // The footer is shown while more rows load and hidden when loading completes; onSetNoMore
        // switches its child views between the loading indicator and the finished markers with
        // their matching text.
        rc.addFooterView(foot,new LoadingFooterCallback(){

            @Override
            public void onLoadingMore(View loadingMoreFooter) {
                loadingMoreFooter.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View loadingMoreFooter) {
                loadingMoreFooter.setVisibility(View.GONE);
            }

            @Override
            public void onSetNoMore(View loadingMoreFooter, boolean completed) {
                if (completed) {
                    loadingMoreFooter.findViewById(R.id.footer_loading).setVisibility(View.GONE);
                    loadingMoreFooter.findViewById(R.id.footer_finish).setVisibility(View.VISIBLE);
                    loadingMoreFooter.findViewById(R.id.footer_end).setVisibility(View.VISIBLE);
                    ((TextView)loadingMoreFooter.findViewById(R.id.footer_state)).setText("已加载完毕");
                } else {
                    loadingMoreFooter.findViewById(R.id.footer_loading).setVisibility(View.VISIBLE);
                    loadingMoreFooter.findViewById(R.id.footer_finish).setVisibility(View.GONE);
                    loadingMoreFooter.findViewById(R.id.footer_end).setVisibility(View.GONE);
                    ((TextView)loadingMoreFooter.findViewById(R.id.footer_state)).setText("正在加载");
                }

            }
        });

        rc.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The refresh waits one second on this thread's looper before resetting the page
                // and sending the request.
                new Handler().postDelayed(this::refreshData, 1000);
            }

            private void refreshData() {
                page = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request; on status 125 or an unlisted status
                // showData steps it back, so page 3 failing returns to 2 and the next load-more
                // asks for 3 again.
                page++;
                requestData();
            }
        });
        carList = new ArrayList<>();
        adapter = new CarQuotationDetailAdapter(this, carList) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                Intent intent = getIntent();
                // Roles "1" and "2" show the follow-up header and cells, while any other value, or
                // no extra, hides them; each case gets its own hint text.
                String getUserRole = intent.getStringExtra("user_role");
                if (holder instanceof CarQuotationDetailAdapter.FirstViewHolder){
                    String hint="";
                    if ("1".equals(getUserRole)) {
                        ((FirstViewHolder) holder).followUpTitle.setVisibility(View.VISIBLE);
                        hint = "提示：只显示您分公司渠道跟进的客户浏览报价信息；";
                    } else if ("2".equals(getUserRole)) {
                        ((FirstViewHolder) holder).followUpTitle.setVisibility(View.VISIBLE);
                        hint = "提示：显示所有客户的浏览报价记录；";
                    } else {
                        ((FirstViewHolder) holder).followUpTitle.setVisibility(View.GONE);
                        hint = "提示：只显示您跟进的客户浏览报价信息；";
                    }
                    ((FirstViewHolder)holder).tipText.setText(hint);
                    // The header's empty view follows the activity's carList, so it appears when
                    // page 1 came back empty or null.
                    if (CarQuotationDetailActivity.this.carList==null || CarQuotationDetailActivity.this.carList.size()==0){
                        ((FirstViewHolder)holder).emptyView.setVisibility(View.VISIBLE);
                    }else {
                        ((FirstViewHolder)holder).emptyView.setVisibility(View.GONE);
                    }
                }else if (holder instanceof CarQuotationDetailAdapter.OtherViewHolder) {
                    // Data row positions are one greater than carList indexes: with three items,
                    // positions 1 to 3 read indexes 0 to 2, and position 4 returns early.
                    if (position>CarQuotationDetailActivity.this.carList.size()){
                        return;
                    }
                    CarQuotationDetailBean bean = CarQuotationDetailActivity.this.carList.get(position - 1);
                    if (bean==null){
                        return;
                    }
                    if ("1".equals(getUserRole)) {
                        ((OtherViewHolder)holder).followUpText.setVisibility(View.VISIBLE);
                    } else if ("2".equals(getUserRole)) {
                        ((OtherViewHolder)holder).followUpText.setVisibility(View.VISIBLE);
                    } else {
                        ((OtherViewHolder)holder).followUpText.setVisibility(View.GONE);
                    }
                    ((OtherViewHolder)holder).userNameText.setText(bean.getUser_name());
                    ((OtherViewHolder)holder).mobileText.setText(bean.getMobile());
                    ((OtherViewHolder)holder).followUpText.setText(bean.getFollow_up());
                    ((OtherViewHolder)holder).browseShareNumText.setText(bean.getBrowse_share_num());
                    ((OtherViewHolder)holder).quoteNumText.setText(bean.getQuote_num());
                    ((OtherViewHolder)holder).quotePriceText.setText(bean.getQuote_price());
                }
            }
        };
        rc.setAdapter(adapter);
    }

    @Override
    public void showData(BaseBean<List<CarQuotationDetailBean>> baseBean) {
        // Every reply, whatever its status, first dismisses the loading dialog and ends the
        // pull-to-refresh state.
        DialogHelper.dismissLoadingDialog();
        rc.refreshComplete();
        switch (baseBean.getStatus()) {
            case 200:
                // On success load-more is enabled and its indicator ended; page 1 swaps in the new
                // list with the total count, and later pages go to the adapter to append.
                rc.setLoadingMoreEnabled(true);
                try {
                    rc.loadMoreComplete();
                    if (page == 1) {
                        carList = baseBean.getData();
                        adapter.updateItems(baseBean.getTotal_count(), carList);
                    } else {
                        adapter.appendItems(baseBean.getData());
                    }
                } catch (Exception e) {
                    // An exception while applying the data only shows a parse-error toast; page
                    // keeps its value.
                    ToastUtils.show(this, "数据解析出错");
                    e.printStackTrace();
                }
                break;
            case 144:
                // Status 144 only sets the no-more state; the page is not stepped back here.
                rc.setNoMore(true);
                break;
            // Ends the load-more indicator and undoes the page step that onLoadMore made, then
            // shows a fixed no-data toast.
            case 125:
                rc.loadMoreComplete();
                if (page > 1) {
                    page--;
                }
                ToastUtils.show(this, "暂无数据");
                break;

            // Any unlisted status is handled like 125, but the toast shows the server's message.
            default:
                rc.loadMoreComplete();
                if (page > 1) {
                    page--;
                }
                ToastUtils.show(this, baseBean.getMsg());
                break;
        }
    }
}
