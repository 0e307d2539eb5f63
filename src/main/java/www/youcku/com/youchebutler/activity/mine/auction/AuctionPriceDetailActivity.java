/*
 * Shows a member's bid price list, which comes from a bid-details endpoint through the presenter
 * and is reloaded by pull-to-refresh. onCreate needs a member_id extra. initView then wires the
 * list, its footer and the loading listener, shows a loading dialog and starts a refresh. Refresh
 * and load-more both call requestBidDetails and share the page counter. onPriceDetails turns each
 * item's limit time into a clock deadline, then replaces or appends the adapter data depending on
 * page.
 */
package www.youcku.com.youchebutler.activity.mine.auction;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import unnamed.AuctionPriceDetailPresenter;
import unnamed.AuctionPriceDetailView;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.LoadingFooterCallback;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.AuctionPriceDetailAdapter;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.PriceDetailBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.SpacesItemDecoration;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * 出价详情
 */
public class AuctionPriceDetailActivity extends
    MVPBaseActivity<AuctionPriceDetailView, AuctionPriceDetailPresenter>
    implements AuctionPriceDetailView {
  /**
   * Created in initView, so it stays null when member_id is missing; that is why onViewRecycled
   * and onDestroy check it first.
   */
  public AuctionPriceDetailAdapter adapter;

  public TextView titleView;
  public XRecyclerView recyclerView;
  /**
   * Page requested next: onRefresh resets it to 1, onLoadMore increments it, and onPriceDetails
   * reads it to choose between replacing and appending.
   */
  public int page = 1;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_auction_price_detail);

    titleView = findViewById(R.id.title_top_textView);
    titleView.setText("出价详情");

    String memberId = getIntent().getStringExtra("member_id");
    // Without a member_id only the toast is shown and initView never runs, so no list, listener or
    // request is ever set up.
    if (TextUtils.isEmpty(memberId)) {
      ToastUtils.showLong(this, "缺少id");
      return;
    }

    initView();
  }

  public final void initView() {
    adapter = new AuctionPriceDetailAdapter(this, null);
    recyclerView = findViewById(R.id.recyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    recyclerView.setAdapter(adapter);

    recyclerView.setPullRefreshEnabled(true);
    recyclerView.setLoadingMoreEnabled(false);

    View header = LayoutInflater.from(this).inflate(R.layout.item_xrecyclerview_header, null, false);
    header.setPadding(0 ,14 ,1 ,39);
    header.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    // The inflated layout serves as the load-more footer. The callback swaps the spinner and
    // "loading" text for the end-of-list images and "loaded" text when no-more is reported. On
    // completion the footer turns INVISIBLE, so it keeps its space.
    recyclerView.setFootView(header, new LoadingFooterCallback() {
      @Override public void onSetNoMore(View footerView, boolean noMore) {
        if (noMore) {
          footerView.findViewById(R.id.loadingView).setVisibility(View.GONE);
          footerView.findViewById(R.id.iv_last_page).setVisibility(View.VISIBLE);
          footerView.findViewById(R.id.iv_no_more).setVisibility(View.VISIBLE);
          ((TextView) footerView.findViewById(R.id.loadingText)).setText("已加载完毕");
        } else {
          footerView.findViewById(R.id.loadingView).setVisibility(View.VISIBLE);
          footerView.findViewById(R.id.iv_last_page).setVisibility(View.GONE);
          footerView.findViewById(R.id.iv_no_more).setVisibility(View.GONE);
          ((TextView) footerView.findViewById(R.id.loadingText)).setText("正在加载");
        }
      }

      @Override public void onLoadingMore(View footerView) {
        footerView.setVisibility(View.VISIBLE);
      }

      @Override public void onLoadMoreComplete(View footerView) {
        footerView.setVisibility(View.INVISIBLE);
      }
    });

    recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override public void onRefresh() {
        page = 1;
        requestBidDetails();
      }

      @Override public void onLoadMore() {
        page++;
        requestBidDetails();
      }
    });
    // The loading dialog opened here is closed at the end of onPriceDetails, whatever status
    // arrives.
    DialogHelper.showLoadingDialog(this);
    recyclerView.refresh();
    recyclerView.loadMoreComplete();
    recyclerView.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dp2px(this, 10.0f), Color.parseColor("#F5F5F5")));
    recyclerView.setRecyclerListener(holder -> onViewRecycled(holder));
  }

  private void onViewRecycled(RecyclerView.ViewHolder holder) {
    // Only view type 0 is cast to the adapter's ViewHolder and handed to removeHolder. An
    // exception from the cast or the removal is printed rather than crashing the recycle.
    if (holder.getItemViewType() == 0) {
      if (adapter != null) {
        try {
          adapter.removeHolder((AuctionPriceDetailAdapter.ViewHolder) holder);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  public final void requestBidDetails() {
    // member_id is read again from the intent rather than stored. Requests can only start from the
    // listener set in initView, and initView runs only after onCreate has checked that the id is
    // non-empty.
    String memberId = getIntent().getStringExtra("member_id");
    HashMap<String, String> parameter = new HashMap<>();
    parameter.put("uid", userId);
    parameter.put("member_id", memberId);
    presenter.load("https://api.dealer-app.example/v1/AuctionAPI/bidDetails", parameter);
  }

  @Override public void onPriceDetails(BaseBean<List<PriceDetailBean>> bean) {
    // Both indicators are stopped before the status check, so every outcome ends them.
    recyclerView.refreshComplete();
    recyclerView.loadMoreComplete();
    switch (bean.getStatus()) {
      case 200:
        List<PriceDetailBean> priceDetailList = bean.getData();
        if (priceDetailList != null) {
          for (PriceDetailBean priceDetail : priceDetailList) {
            // limit_time is treated as seconds from now and turned into an absolute
            // epoch-millisecond deadline, e.g. 30 becomes now + 30000.
            priceDetail.setLimit_time(System.currentTimeMillis() + (priceDetail.getLimit_time() * 1000L));
          }
        }
        if (page == 1){
          adapter.setPriceDetails(bean.getData());
        } else {
          recyclerView.loadMoreComplete();
          adapter.appendData(bean.getData());
        }
        break;
      // 125 clears the list and shows the server message; 144 only marks the footer as having no
      // more pages.
      case 125:
        adapter.setPriceDetails(null);
        ToastUtils.show(this, bean.getMsg());
        break;
      case 144:
        recyclerView.setNoMore(true);
        ToastUtils.show(this, bean.getMsg());
        break;
      default:
        ToastUtils.show(this, bean.getMsg());
        break;
    }
    DialogHelper.dismissLoadingDialog();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (adapter != null) {
      adapter.stopTimer();
    }
  }
}
