/*
 * Shows the cars in one special auction session as a paged, pull-to-refresh list, with an intro
 * dialog and several share options. onCreate reads the session id from the intent, wires up the
 * list and click handlers, then asks the presenter for the first page of cars and for a share
 * link; the presenter answers through onBidListResult and onShareUrlResult. The page field is
 * shared state: refresh sets it to 1, load-more raises it, and onBidListResult reads it to decide
 * whether to replace or append rows. The share actions read shareUrl, specialBid, carCount and
 * coverPic, which stay unset until those responses arrive.
 */
package www.youcku.com.youchebutler.activity.mine.auction;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SpecialBiddingPresenter;
import unnamed.DensityUtil;
import unnamed.StringUtils;
import unnamed.SpecialBiddingView;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import unnamed.LoadingFooterCallback;
import unnamed.WeChatShare;
import unnamed.AppUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.NormalBiddingAdapter;
import www.youcku.com.youchebutler.bean.BidCarBean;
import www.youcku.com.youchebutler.bean.SpecialBidListBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class SpecialBiddingActivity extends MVPBaseActivity<SpecialBiddingView, SpecialBiddingPresenter> implements SpecialBiddingView {

    public TextView introText;
    public TextView shareText;
    public XRecyclerView recyclerView;
    public FrameLayout emptyLayout;
    public FrameLayout errorLayout;
    public TextView titleText;
    public TextView countText;
    /**
     * One-based page sent with the list request; when it is 1, a successful response replaces the
     * rows already shown instead of appending to them.
     */
    public int page = 1;
    public WeChatShare shareHelper;
    /**
     * Last parsed list response; it stays null until a 200 response parses, and the share actions
     * fall back to a fixed title while it is null.
     */
    public SpecialBidListBean specialBid;
    /**
     * Session id taken from the intent; 0 means the extra was absent, and onCreate stops early in
     * that case.
     */
    public long specialId;
    public NormalBiddingAdapter adapter;
    /**
     * Picture of the first car in the most recent non-empty page, used as the share thumbnail.
     */
    public String coverPic;
    /**
     * Size of the most recent page, not of the whole session: after a second page of 3 cars it is
     * 3 even if 13 rows are shown.
     */
    public int carCount;
    /**
     * Stays null until onShareUrlResult parses a 200 response; two of the share actions refuse to
     * run while it is empty.
     */
    public String shareUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prebidding);
        View rootView = getWindow().getDecorView();
        initViews(rootView);
        introText.setVisibility(View.VISIBLE);
        introText.setText("专场介绍");
        specialId = getIntent().getLongExtra("special_id", 0);
        // Returning here skips the list setup, the click listeners and both requests, so the
        // screen shows only the static layout and the intro label does nothing when tapped.
        if (specialId == 0) {
            ToastUtils.show(SpecialBiddingActivity.this, "无法获取竞拍id");
            return;
        }
        shareHelper = WeChatShare.getInstance(this);
        initRecyclerView();
        initClickListeners();
        requestBidList();
        String url = "https://www.auction.example/app/AuctionAPI/share_special_auction?uid=" + userId + "&special_id=" + getIntent().getLongExtra("special_id", 0);
        // The share link is requested right after the first list page, and the two requests are
        // answered independently through their own callbacks.
        presenter.fetchShareUrl(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter exists only after a non-empty page has arrived, so it can still be null
        // here.
        if (adapter != null) {
            adapter.stopTimer();
        }
    }

    /**
     * Whatever the code, the loading dialog and the list's loading state are cleared first. 200
     * carries data, 144 means no further pages (the footer switches to its finished text), 125
     * shows the empty layout and turns off load-more, and any other code shows the result text as
     * a toast.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onBidListResult(int code, Object result) {
        DialogHelper.dismissLoadingDialog();
        recyclerView.finishLoading();
        switch (code) {
            case 200:
                try {
                    recyclerView.setLoadingMoreEnabled(true);
                    Gson gson = new Gson();
                    specialBid = gson.fromJson(result.toString(), SpecialBidListBean.class);
                    List<BidCarBean> bids = specialBid.getData();
                    // A 200 response with no cars only shows a toast; the rows already on screen
                    // and the empty layout are left as they were.
                    if (bids == null || bids.size() <= 0) {
                        ToastUtils.show(this, "没有数据");
                    } else {
                        coverPic = bids.get(0).getPic_surface_1();
                        titleText.setText(specialBid.getTitle());
                        countText.setText("本场共" + specialBid.getTotal_count() + "辆竞拍");
                        carCount = bids.size();
                        // Turn the remaining seconds into an absolute end time in milliseconds
                        for (BidCarBean bid : bids) {
                            // For example, 90 remaining seconds becomes the current time plus
                            // 90,000 ms, so the rows can count down against a fixed end point.
                            bid.setLimit_time(System.currentTimeMillis() + bid.getLimit_time() * 1000L);
                        }
                        emptyLayout.setVisibility(View.INVISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // The first non-empty page creates the adapter. After that, page 1 (a
                        // refresh) swaps in the new list and any later page is appended to it.
                        if (adapter == null) {
                            adapter = new NormalBiddingAdapter(SpecialBiddingActivity.this, bids, 2, recyclerView);
                            recyclerView.setAdapter(adapter);
                            recyclerView.finishRefresh();
                        } else if (page == 1) {
                            recyclerView.finishRefresh();
                            adapter.setBids(bids);
                        } else {
                            recyclerView.finishRefresh();
                            adapter.appendBids(bids);
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.show(this, "数据解析出错");
                    e.printStackTrace();
                }
                break;
            case 144:
                recyclerView.setNoMore(true);
                break;
            case 125:
                recyclerView.setLoadingMoreEnabled(false);
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                break;
            default:
                ToastUtils.show(this, result.toString());
                break;
        }
    }

    @Override
    public void onShareUrlResult(int code, Object result) {
        DialogHelper.dismissLoadingDialog();
        // Only a 200 response is parsed; any other code, or a body without "url", leaves shareUrl
        // as it was.
        if (code == 200) {
            try {
                JSONObject data = new JSONObject(result.toString());
                shareUrl = data.getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void showIntroDialog(View v) {
        try {
            // The "duration" extra holds seconds as text and integer division drops any remainder,
            // so "1800" gives 30 and "90" gives 1. If the extra is missing or not a number,
            // parsing throws, the catch swallows it and no dialog is shown.
            int minutes = Integer.parseInt(getIntent().getStringExtra("duration")) / 60;
            DialogHelper.showSimpleDialog(SpecialBiddingActivity.this, Gravity.START, "专场介绍",
                    "开始时间：" + AppUtils.formatTimestampSeconds(getIntent().getStringExtra("start_time"), "yyyy-MM-dd HH:mm:ss")
                            + "\n专场介绍：每台车拍卖时长" + minutes + "分钟，距离结束30秒出价，系统自动延时30秒", "知道了");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onShareClick(View v) {
        showShareDialog();
    }

    public final void initViews(View rootView) {
        introText = rootView.findViewById(R.id.text_right);
        shareText = rootView.findViewById(R.id.share_text);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyLayout = rootView.findViewById(R.id.layout_empty);
        errorLayout = rootView.findViewById(R.id.layout_error);
        titleText = rootView.findViewById(R.id.text_title);
        countText = rootView.findViewById(R.id.text_count);
    }

    /**
     * Does nothing while the presenter or application is not yet available. The URL uses the
     * current page value, so callers must set page before calling this.
     */
    public final void requestBidList() {
        if (presenter == null || application == null) {
            return;
        }
        String url = "https://www.auction.example/app/AuctionAPI/special_car_list?uid=" + userId + "&page=" + page
                + "&special_id=" + specialId;
        presenter.fetchBidList(url);
    }

    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds 5dp above and below every item, which leaves 10dp between neighbouring
                // rows.
                int space = DensityUtil.dp2px(SpecialBiddingActivity.this.getContext(), 5);
                outRect.set(0, space, 0, space);
            }
        });
        recyclerView.setPullRefreshEnabled(true);

        View footerView = LayoutInflater.from(this).inflate(R.layout.item_footer, null, false);
        // These padding values are raw pixels, not dp.
        footerView.setPadding(0, 14, 1, 39);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(params);

        recyclerView.addFooterView(footerView, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View footer, boolean isLoadingAll) {
                // When every page is loaded, the footer hides its spinner and shows the divider
                // lines and the finished text; otherwise it shows the spinner and the loading
                // text.
                if (isLoadingAll) {
                    footer.findViewById(R.id.load_progress).setVisibility(View.GONE);
                    footer.findViewById(R.id.line1).setVisibility(View.VISIBLE);
                    footer.findViewById(R.id.line2).setVisibility(View.VISIBLE);
                    ((TextView) footer.findViewById(R.id.text_load)).setText("已加载完毕");
                } else {
                    footer.findViewById(R.id.load_progress).setVisibility(View.VISIBLE);
                    footer.findViewById(R.id.line1).setVisibility(View.GONE);
                    footer.findViewById(R.id.line2).setVisibility(View.GONE);
                    ((TextView) footer.findViewById(R.id.text_load)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View footer) {
                footer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footer) {
                footer.setVisibility(View.GONE);
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The page reset happens inside the delayed task, so page keeps its old value
                // during the one-second wait.
                new Handler().postDelayed(() -> {
                    page = 1;
                    requestBidList();
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                // Each load-more raises the page by one after a one-second delay. A 144 reply
                // turns the footer to its finished state, and the page number is not rolled back.
                new Handler().postDelayed(() -> {
                    page = page + 1;
                    requestBidList();
                }, 1000);
            }
        });
    }

    public final void initClickListeners() {
        introText.setOnClickListener(this::showIntroDialog);
        shareText.setOnClickListener(this::onShareClick);
    }

    /**
     * Builds a popup with four actions. The first and fourth share a web link, so they need
     * shareUrl. The second opens the image share screen and the third shares a mini program;
     * neither checks shareUrl, so either can pass it on as null. Each WeChat action silently does
     * nothing if WeChat is not installed.
     */
    public final void showShareDialog() {
        View shareView = LayoutInflater.from(this).inflate(R.layout.activity_prebidding, null);
        DialogHelper.showOptionsPopup(this, shareView, true, new DialogHelper.PopupActionListener() {
            @Override
            public void onActionOne() {
                if (StringUtils.isEmpty(shareUrl)) {
                    ToastUtils.show(SpecialBiddingActivity.this, "分享链接获取失败");
                    return;
                }
                // If WeChat is not installed, nothing further happens and no message is shown.
                if (shareHelper.isWeChatInstalled()) {
                    String title = specialBid != null ? specialBid.getTitle() : "好车汇竞拍专场";
                    // scene 0: chat session
                    shareHelper.shareWebpage(shareUrl, "好车汇-竞拍专场(" + carCount + "台)",
                            title + ",快来看看吧~", coverPic, 0, "jingpaizhuanchang");
                }
            }

            @Override
            public void onActionTwo() {
                Intent intent = new Intent(SpecialBiddingActivity.this, ShareBidImageActivity.class);
                // The whole parsed list response is passed along, so the next screen gets null if
                // no page has loaded yet.
                intent.putExtra("car_info", specialBid);
                intent.putExtra("type", "special");
                intent.putExtra("special_id", specialId + "");
                intent.putExtra("share_url", shareUrl);
                intent.putExtra("start_time", AppUtils.formatTimestampSeconds(getIntent().getStringExtra("start_time"), "yyyy-MM-dd HH:mm"));
                startActivity(intent);
            }

            @Override
            public void onActionThree() {
                if (shareHelper.isWeChatInstalled() && shareHelper.isTimelineSupported()) {
                    // The "haveIntro" flag from the intent defaults to false and is copied into
                    // the mini program page path along with the session id.
                    boolean haveIntro = getIntent().getBooleanExtra("haveIntro", false);
                    String title = specialBid != null ? specialBid.getTitle() : "好车汇竞拍专场";
                    shareHelper.shareMiniProgram(title + "(" + carCount + "台)", title + "(" + carCount + "台)",
                            shareUrl, "/packageCars/pages/specialCarList/specialCarList?special_id="
                                    + specialId + "&haveIntro=" + haveIntro,
                            "yck_jp_performance", coverPic);
                }
            }

            @Override
            public void onActionFour() {
                if (StringUtils.isEmpty(shareUrl)) {
                    ToastUtils.show(SpecialBiddingActivity.this, "分享链接获取失败");
                    return;
                }
                // The timeline share also requires timeline support; when either check fails, the
                // action ends without any message.
                if (shareHelper.isWeChatInstalled() && shareHelper.isTimelineSupported()) {
                    String title = specialBid != null ? specialBid.getTitle() : "好车汇竞拍专场";
                    // scene 1: timeline
                    shareHelper.shareWebpage(shareUrl, title + "(" + carCount + "台)",
                            title + "(" + carCount + "台)", coverPic, 1, "dingjinfenxiang");
                }
            }
        });
    }
}
