/*
 * Shows the bid records for one auctioned car or for a packed lot. onCreate binds the views, then
 * checks the network. When online it reads is_packing, sets up the list and calls loadDetails;
 * offline it only shows a toast. loadDetails builds a GET URL whose parameters depend on isPacking
 * and hands it to the presenter, which reports back through onResult with a status code and the
 * raw response. Pull-to-refresh waits one second and calls loadDetails again, and load-more is
 * disabled.
 */
package www.youcku.com.youchebutler.activity.mine.auction;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.BiddingDetailPresenter;
import unnamed.BiddingDetailView;
import unnamed.DialogHelper;
import unnamed.LoadingFooterCallback;
import unnamed.NetworkUtil;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.BidDetailAdapter;
import www.youcku.com.youchebutler.bean.BidDetailBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * 描述:竞拍详情
 */
public class BiddingDetailActivity
    extends MVPBaseActivity<BiddingDetailView, BiddingDetailPresenter>
    implements BiddingDetailView {
  public BidDetailAdapter adapter;
  public boolean isPacking;// 是否打包竞价
  public XRecyclerView recyclerView;
  public TextView titleView;

  /**
   * 初始化显示控件
   */
  public final void initViews() {
    titleView = findViewById(R.id.title_top_textView);
    recyclerView = findViewById(R.id.rv_fragment_bid_list);
  }

  /**
   * 设置显示数据
   */
  public final void setupViews() {
    titleView.setText("竞价明细");
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setPullRefreshEnabled(true);
    recyclerView.setLoadingMoreEnabled(false);
    View header = LayoutInflater.from(this).inflate(R.layout.item_xrecyclerview_header, null, false);
    header.setPadding(0,14,1,39);
    header.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    // When a load completes the footer is set to GONE, so it takes no space until the next
    // load-more.
    recyclerView.setFootView(header, new LoadingFooterCallback() {
      @Override
      public void onSetNoMore(View footerView, boolean noMore) {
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
        footerView.setVisibility(View.GONE);
      }
    });
    recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        // The reload is posted with a 1000 ms delay on the current thread's looper instead of
        // running directly in the refresh callback.
        new Handler().postDelayed(() -> reload(), 1000L);
      }

      @Override
      public void onLoadMore() { }

      private void reload() {
        loadDetails();
      }
    });
    // The anonymous subclass changes binding only to rewrite the hint on the first row.
    // auction_type "2" gets the note that only followed customers' bids are shown. Any other value
    // gets the note that followed customers show bidder names.
    adapter = new BidDetailAdapter(this, new ArrayList<>()) {

      @SuppressLint("SetTextI18n")
      @Override
      public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof BidDetailAdapter.FirstViewHolder) {
          String auction_type_ = getIntent().getStringExtra("auction_type");
          String title;
          if ("2".equals(auction_type_)) {
            title =  "提示：及时拍只显示您跟进的客户竞价记录";
          } else {
            title = "提示：您跟进的客户可显示竞价人姓名";
          }
          ((BidDetailAdapter.FirstViewHolder) holder).titleView.setText(title);
        }
      }
    };
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bidding_detail);
    initViews();
    // When offline, setupViews never runs, so the list has no adapter or listener and isPacking
    // stays false.
    boolean networkAvailable = NetworkUtil.isNetworkAvailable();
    if (networkAvailable) {
      isPacking = getIntent().getBooleanExtra("is_packing", false);
      setupViews();
      loadDetails();
    } else {
      ToastUtils.showCenter(this, "似乎与互联网断开了连接");
    }
  }

  public final void loadDetails() {
    // Packed lots send the baling_id extra as auction_id with type=2. Single cars send auction_id
    // and car_id with type=1. Values are appended as they are, e.g. uid 7 and lot 12 give
    // ...?uid=7&auction_id=12&type=2.
    if (isPacking) {
      String bailingId = getIntent().getStringExtra("baling_id");
      StringBuilder builder = new StringBuilder();
      builder.append("https://api.dealer-app.example/v1/AuctionAPI/auction_price_detail?")
              .append("uid=")
              .append(userId)
              .append("&");
      builder.append("auction_id=")
              .append(bailingId)
              .append("&type=").append(2);
      String url = builder.toString();
      presenter.requestDetails(url);
    } else {
      String carId = getIntent().getStringExtra("car_id");
      String auctionId = getIntent().getStringExtra("auction_id");
      StringBuilder builder = new StringBuilder();
      builder.append("https://api.dealer-app.example/v1/AuctionAPI/auction_price_detail?")
              .append("uid=")
              .append(userId)
              .append("&");
      builder.append("auction_id=")
              .append(auctionId)
              .append("&car_id=")
              .append(carId)
              .append("&type=").append(1);
      String url = builder.toString();
      presenter.requestDetails(url);
    }
  }

  @Override
  public void onResult(int code, Object message) {
    // The dialog and the refresh spinner are stopped first, so every status code ends them.
    DialogHelper.dismissLoadingDialog();
    recyclerView.refreshComplete();
    switch (code) {
      // 125 means no data; 144 only marks the footer as having no more items.
      case 125:
        ToastUtils.showCenter(this, "暂无数据");
        break;
      case 144:
        recyclerView.setNoMore(true);
        break;
      case 200:
        try {
          Gson gSon = new Gson();
          // On 200 the message is parsed as the whole BidDetailBean, and its data list replaces
          // the adapter's rows. A JSON mismatch or a null message lands in the catch and shows a
          // parse-error toast.
          BidDetailBean bidDetailBean = gSon.fromJson(message.toString(), BidDetailBean.class);
          List<BidDetailBean.DataBean> bidDetails = bidDetailBean.getData();
          adapter.updateData(bidDetails);
          adapter.notifyDataSetChanged();
        } catch (Exception e) {
          ToastUtils.showLong(this, "数据解析出错");
          e.printStackTrace();
        }
        break;
      default:
        // Any other code shows the message text itself.
        ToastUtils.showLong(this, message.toString());
        break;
    }
  }
}
