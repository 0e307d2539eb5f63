/*
 * Shows the detail page of a package auction and its cars. The auction id comes either from the
 * auctionId parameter of a view link or from the baling_id extra. fetchDetail asks the presenter
 * to load the detail URL, and the answer comes back through onPackingDetail, which calls
 * bindDetail, then setupMediaCycle, then updateBalingView. bindViews must run before
 * initFromIntent, because that method sets up carListView and attaches the listeners. balingData
 * and bidCars are filled by bindDetail and read later by the click handlers. The countdown
 * listener and the refresh button both call fetchDetail again to reload the page.
 */
package www.youcku.com.youchebutler.activity.mine.auction;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.iwgang.countdownview.CountdownView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import unnamed.AmountUtils;
import unnamed.AppUtils;
import unnamed.DialogHelper;
import unnamed.HtmlUtil;
import unnamed.NetworkUtil;
import unnamed.PackingBiddingDetailPresenter;
import unnamed.PackingBiddingDetailView;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.WeChatShare;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarImageListActivity;
import www.youcku.com.youchebutler.activity.mine.CarVideoAndPicActivity;
import www.youcku.com.youchebutler.adapter.PackingBidCarListAdapter;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.BidCarBean;
import www.youcku.com.youchebutler.bean.PackingDetailBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.MaxRecyclerView;
import www.youcku.com.youchebutler.view.StatusBarHeightView;
import www.youcku.com.youchebutler.view.VideoAndImageCycleView;

/**
 * Serves as the click listener for its own views and as the presenter's view callback, so loaded
 * details arrive in onPackingDetail on this same instance.
 */
public class PackingBiddingDetailActivity extends MVPBaseActivity<PackingBiddingDetailView, PackingBiddingDetailPresenter> implements View.OnClickListener, PackingBiddingDetailView {

    public TextView titleText;
    public ImageView shareImage;
    public VideoAndImageCycleView mediaCycleView;
    public ArrayList<String> pictureUrls;
    public TextView typeText;
    public TextView startTimeText;
    public LinearLayout typeTagLayout;
    public TextView priceLabelText;
    public TextView priceText;
    public TextView auctionTipText;
    public TextView dayCountText;
    public CountdownView countdownView;
    public TextView statusText;
    public TextView refreshText;
    public StatusBarHeightView statusBar;
    public ImageView topBarBackground;
    public TextView scrollTitleText;
    public View topBarShadowView;
    public MaxRecyclerView carListView;
    public NestedScrollView scrollView;
    public TextView viewDetailText;
    public TextView crowdRecordText;
    public TextView endTimeText;
    public TextView carCountText;
    public TextView minAddPriceText;
    public TextView bondPriceText;
    public TextView serviceFeeText;
    public TextView remarkText;
    /**
     * Auction id sent with every detail request and passed on to the detail, record and share
     * screens; when neither the link nor the extra supplies it, a toast is shown and loading still
     * continues.
     */
    public String balingId;
    /**
     * Assigned only in bindDetail and null before the first successful response, which is why the
     * detail and record clicks return early on null. updateBalingView rewrites its limit_time in
     * place, from remaining seconds to an absolute millisecond deadline.
     */
    public PackingDetailBean.BalingDataDTO balingData;
    /**
     * Cars of the auction from the latest response; the share click checks it for null, and the
     * mini-program share takes its cover picture from the first entry.
     */
    public ArrayList<BidCarBean> bidCars;
    /**
     * Latest intent, replaced in onNewIntent; initFromIntent reads the id from it, and fetchDetail
     * reads msg_id from it on every request.
     */
    public Intent launchIntent;
    // 0 正常进入方式
    // 1 通过外部链接进入
    public int launchSource = 0;

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            // 查看明细
            case R.id.view_detail_text:
                if (balingData == null) return;
                String auction_state = balingData.getStatus();
                String auction_type = balingData.getType();
                // The breakdown is blocked while status is "1" unless type is "3"; for example
                // status "1" with type "1" only shows the toast, while status "2" with any type
                // opens BiddingDetailActivity.
                if ("1".equals(auction_state)) {
                    if (!"3".equals(auction_type)) {
                        ToastUtils.show(PackingBiddingDetailActivity.this, "竞标出价阶段无法查看明细");
                        return;
                    }
                }
                Intent intent = new Intent(this, BiddingDetailActivity.class);
                intent.putExtra("baling_id", balingId);
                intent.putExtra("is_packing", true);
                intent.putExtra("auction_type", balingData.getType());
                startActivity(intent);
                break;
            case R.id.crowd_record_text:
                if (balingData == null) return;
                Intent recordIntent = new Intent(this, CrowdRecordActivity.class);
                recordIntent.putExtra("auction_id", balingId);
                // The record screen always receives auction_type "2" here, whatever the auction's
                // own type is.
                recordIntent.putExtra("auction_type", "2");
                startActivity(recordIntent);
                break;
            case R.id.refresh_text:
                ToastUtils.show(this, "刷新成功");
                // Stays disabled until onPackingDetail re-enables it, so repeated taps do not
                // start more requests while one is waiting.
                refreshText.setEnabled(false);
                fetchDetail();
                break;
            case R.id.shareImage:
                // The page's own layout is inflated and handed to the popup helper as its view.
                View bottomSheetDialog = LayoutInflater.from(this).inflate(R.layout.activity_packing_bidding_detail, null);
                if (null == bidCars) {
                    ToastUtils.show(this, "无法获取当前打包拍没有车辆信息");
                    return;
                }
                WeChatShare weChatShare = WeChatShare.getInstance(this);
                DialogHelper.showOptionsPopupWithVisibility(this, bottomSheetDialog, new boolean[]{false, false, true, true},
                        new DialogHelper.PopupActionListener() {
                            @Override
                            public void onActionOne() {
                            }

                            @Override
                            public void onActionTwo() {
                                // 分享图片
                                Intent shareIntent = new Intent(PackingBiddingDetailActivity.this, ShareBidImageActivity.class);
                                // The start time is formatted down to seconds; dropping the last
                                // three characters (":ss") below leaves minute precision, and an
                                // empty result is passed on as an empty string.
                                String start_time = AppUtils.formatTimestampSeconds(balingData.getStart_time(), "yyyy-MM-dd HH:mm:ss");
                                shareIntent.putParcelableArrayListExtra("car_list", bidCars);
                                shareIntent.putExtra("type", "baling");
                                shareIntent.putExtra("baling_id", balingId);
                                shareIntent.putExtra("share_url", "http://www.auction.example/Share/Tableau/getapk?name=yhc");
                                shareIntent.putExtra("start_time",
                                        StringUtils.isEmpty(start_time) ? "" : start_time.substring(0, start_time.length() - 3));
                                startActivity(shareIntent);
                            }

                            @Override
                            public void onActionThree() {
                                // 微信小程序
                                if (weChatShare.isWeChatInstalled() && weChatShare.isTimelineSupported()) {
                                    String pictureUrl;
                                    // Uses the first car's surface picture as the card image, or
                                    // an empty string when the list is empty.
                                    if (bidCars != null && bidCars.size() > 0) {
                                        pictureUrl = bidCars.get(0).getPic_surface_1();
                                    } else {
                                        pictureUrl = "";
                                    }
                                    String title = balingData.getTitle();
                                    String car_count = balingData.getCar_count();
                                    // The card title joins the auction title with its car count,
                                    // for example title "A" and count "5" give "打包拍-A(台数：5台)".
                                    weChatShare.shareMiniProgram("打包拍-" + title + "(台数：" + car_count + "台)", "",
                                            "http://www.auction.example/Share/Tableau/getapk?name=yhc",
                                            "/packageCars/pages/packageCarList/packageCarList?baling_id=" + balingId,
                                            "yck_pack_bid", pictureUrl);
                                }
                            }

                            @Override
                            public void onActionFour() {
                            }
                        });
                break;
            case R.id.common_title_bar_back_image:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packing_bidding_detail);
        boolean connected = NetworkUtil.isNetworkAvailable();
        // Without a network the method returns before bindViews and initFromIntent, so no views
        // are bound and no request is sent.
        if (!connected) {
            ToastUtils.show(PackingBiddingDetailActivity.this, "似乎与互联网断开了连接");
            return;
        }
        bindViews();
        // Must be stored before initFromIntent, which reads the action, data and extras from this
        // field.
        launchIntent = this.getIntent();
        initFromIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one so the id and msg_id are read from it;
        // initFromIntent then sets up the list and listeners again and reloads.
        launchIntent = intent;
        initFromIntent();
    }

    /**
     * Assigns every view field used elsewhere; it must run before initFromIntent and before any
     * response is bound.
     */
    public final void bindViews() {
        mediaCycleView = findViewById(R.id.cycleView);
        typeText = findViewById(R.id.type_text);
        shareImage = findViewById(R.id.shareImage);
        titleText = findViewById(R.id.title_text);
        startTimeText = findViewById(R.id.start_time_text);
        typeTagLayout = findViewById(R.id.type_tag_layout);
        priceLabelText = findViewById(R.id.price_label_text);
        priceText = findViewById(R.id.price_text);
        auctionTipText = findViewById(R.id.auction_tip_text);
        dayCountText = findViewById(R.id.day_count_text);
        countdownView = findViewById(R.id.countdownView);
        statusText = findViewById(R.id.status_text);
        refreshText = findViewById(R.id.refresh_text);
        statusBar = findViewById(R.id.statusBar);
        topBarBackground = findViewById(R.id.common_title_bar_background);
        scrollTitleText = findViewById(R.id.common_title_bar_title);
        topBarShadowView = findViewById(R.id.common_title_bar_shadow);
        carListView = findViewById(R.id.car_list_view);
        scrollView = findViewById(R.id.scroll_view);
        viewDetailText = findViewById(R.id.view_detail_text);
        crowdRecordText = findViewById(R.id.crowd_record_text);
        endTimeText = findViewById(R.id.end_time_text);
        carCountText = findViewById(R.id.car_count_text);
        minAddPriceText = findViewById(R.id.min_add_price_text);
        bondPriceText = findViewById(R.id.bond_price_text);
        serviceFeeText = findViewById(R.id.service_fee_text);
        remarkText = findViewById(R.id.remark_text);
    }

    public final void fetchDetail() {
        StringBuilder sb = new StringBuilder();
        // The query carries the auction id and the user id; msg_id is appended only when the
        // intent holds a non-empty one.
        sb.append("https://www.auction.example/app/AuctionAPI/baling_details")
                .append("?baling_id=").append(balingId)
                .append("&uid=").append(userId);
        // 携带消息id时附加到请求
        String msgId = launchIntent.getStringExtra("msg_id");
        if (StringUtils.isNotEmpty(msgId)) {
            sb.append("&msg_id=").append(msgId);
        }
        // The result comes back asynchronously through onPackingDetail.
        presenter.getPackingDetail(sb.toString());
    }

    /**
     * Pads the title with tab pairs so it starts after the type tag drawn over it: one pair plus
     * one pair per character, so type "明拍" (length 2) puts six tabs before the title. An empty
     * type returns the title unchanged.
     */
    public final String indentTitle(String type, String title) {
        if (TextUtils.isEmpty(type)) return title;
        // 按类型标签的字数缩进标题
        StringBuilder sb = new StringBuilder();
        sb.append("\t\t");
        for (int i = 0; i < type.length(); i++) {
            sb.append("\t\t");
        }
        sb.append(title);
        return sb.toString();
    }

    /**
     * Works out the countdown, status texts, type tag and price from balingData. It must run once
     * per freshly loaded bean, because it turns limit_time from remaining seconds into an absolute
     * deadline.
     */
    public final void updateBalingView() {
        if (balingData == null) return;
        // 限制时间
        if (balingData.getLimit_time() <= 0) {
            balingData.setStatus("4");
        }
        // 状态
        String status = balingData.getStatus();
        // 交易类型
        String type = balingData.getType();
        // 开始时间
        String start_time = balingData.getStart_time();
        if ("1".equals(balingData.getStatus())) {
            // 待开始 需要计算 start_time - 当前时间 = newLimit
            try {
                // For a pending auction, the seconds until start replace limit_time; for example
                // start_time 1000100 with current time 1000000 gives 100, and a start_time that
                // will not parse gives 0.
                long currentTime = System.currentTimeMillis() / 1000;
                long startTime = Long.parseLong(start_time);
                long newLimitTime = startTime - currentTime;
                balingData.setLimit_time(newLimitTime);
            } catch (Exception ignore) {
                // 时间转换失败的时候，强制为0
                balingData.setLimit_time(0L);
            }
        }
        // 剩余秒数换算为截止时间戳(毫秒)
        long newLimitTime = System.currentTimeMillis() + balingData.getLimit_time() * 1000L;
        // From here on limit_time holds an absolute deadline in milliseconds; 100 seconds left at
        // current time N ms gives N + 100000.
        balingData.setLimit_time(newLimitTime);
        switch (status) {
            case "1":
                // A pending auction shows its start time instead of a countdown, followed by the
                // word for "start".
                String startTimeText = AppUtils.formatTimestampSeconds(start_time, "MM-dd HH:mm:ss");
                countdownView.setVisibility(View.GONE);
                dayCountText.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                dayCountText.setText(startTimeText);
                statusText.setText("开始");
                break;
            case "2":
                countdownView.setVisibility(View.VISIBLE);
                dayCountText.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("后竞拍结束");
                long time = balingData.getLimit_time() - System.currentTimeMillis();
                if ("2".equals(balingData.getStatus())) {
                    // Whole days left before the end, shown ahead of the countdown; 200000000 ms
                    // left gives 2, shown as "2天", while less than one day shows nothing.
                    int day = (int) (time / (24 * 60 * 60 * 1000L));
                    String dayText = day == 0 ? "" : day + "天";
                    dayCountText.setVisibility(View.VISIBLE);
                    dayCountText.setText(HtmlUtil.fromHtml(dayText));
                }
                break;
            case "3":
            case "4":
                // Status "3" and expired "4" hide both the countdown and the day text.
                countdownView.setVisibility(View.GONE);
                dayCountText.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("竞拍已结束");
                break;
        }
        // 进行中或待开始时启动倒计时
        if ("2".equals(status) || "1".equals(status)) {
            long time = balingData.getLimit_time() - System.currentTimeMillis();
            // Counts down to the start for a pending auction and to the end for a running one,
            // using the milliseconds left until the deadline.
            countdownView.start(time);
        }
        // Known type codes are replaced by their label and set the tag visibility; any other code
        // is shown as it is and leaves the tag unchanged.
        switch (type) {
            case "1":
                typeTagLayout.setVisibility(View.VISIBLE);
                type = "明拍";
                break;
            case "2":
                typeTagLayout.setVisibility(View.INVISIBLE);
                type = "及时拍";
                break;
            case "3":
                typeTagLayout.setVisibility(View.VISIBLE);
                type = "专场";
                break;
        }

        typeText.setText(type);
        // Indented by the label length so the title clears the type tag.
        titleText.setText(indentTitle(type, balingData.getTitle()));
        String price = "";
        try {
            DecimalFormat df = new DecimalFormat("#0.00");
            if ("1".equals(balingData.getStatus())) {
                double p = Double.parseDouble(balingData.getStarting_price());
                // Amounts are scaled by 0.0001 and shown with two decimals; for example a starting
                // price of "125000" is shown as "12.50".
                price = df.format(p * 0.0001);
                priceLabelText.setText("起拍价");
            } else {
                double p = Double.parseDouble(balingData.getPrice());
                price = df.format(p * 0.0001);
                priceLabelText.setText("当前价");
            }
        } catch (Exception ignore) {

        }
        priceText.setText(price);
    }

    /**
     * Fills the carousel from balingData, so it must run after bindDetail has assigned it; it then
     * calls updateBalingView at the end.
     */
    public void setupMediaCycle() {
        pictureUrls = balingData.getPic_surface();
        String url = balingData.getVideo();
        // A non-empty video URL turns on the play overlay and loads the video cover from that URL.
        if (StringUtils.isNotEmpty(url)) {
            mediaCycleView.setShowPlayImg(true);
            AppUtils.loadImageCenterCrop(this, mediaCycleView.videoCoverImage, url);
        }
        // 轮播图的点击与图片加载
        VideoAndImageCycleView.OnCycleViewListener cycleViewListener = new VideoAndImageCycleView.OnCycleViewListener() {
            @Override
            public void onItemClick(int position, View imageView) {
                // A single "no_pic" entry is the empty-gallery marker, so a tap only shows a
                // toast.
                if (pictureUrls.size() == 1) {
                    String url = pictureUrls.get(0);
                    if ("no_pic".equals(url)) {
                        ToastUtils.show(PackingBiddingDetailActivity.this, "暂无图片");
                        return;
                    }
                }
                // This url is the video URL of the enclosing method, so video playback opens only
                // when a video exists and the video view itself was tapped.
                if (StringUtils.isNotEmpty(url)) {
                    if (imageView.getId() == mediaCycleView.videoView.getId()) {
                        Intent intent = new Intent(PackingBiddingDetailActivity.this, CarVideoAndPicActivity.class);
                        intent.putExtra("car_id", "");
                        intent.putExtra("type", "");
                        intent.putExtra("url", url);
                        intent.putExtra("imageList", pictureUrls);
                        if (imageView.getId() == mediaCycleView.videoView.getId()) {
                            intent.putExtra("item", 0);
                        } else {
                            intent.putExtra("item", 1);
                        }
                        startActivity(intent);
                    } else {
                        // Any other item opens the full image viewer at the tapped picture.
                        openImageByUrl(pictureUrls.get(position));
                    }
                } else {
                    openImageByUrl(pictureUrls.get(position));
                }
            }

            @SuppressLint("CheckResult")
            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                // Empty URLs are skipped, so such slots keep their current content.
                if (StringUtils.isEmpty(imageURL)) return;
                RequestOptions imageOptions = new RequestOptions();
                imageOptions.placeholder(R.drawable.icon_car_bid_image_default_prompt);
                if (!"no_pic".equals(imageURL)) {
                    // Keeps only the part before "?OSSAccessKeyId", so the image is loaded without
                    // that query part.
                    String[] temp = imageURL.split("\\?OSSAccessKeyId");
                    if (temp.length > 0) {
                        imageURL = temp[0];
                    }
                    Glide.with(PackingBiddingDetailActivity.this)
                            .applyDefaultRequestOptions(imageOptions)
                            .load(imageURL)
                            .into(imageView);
                } else {
                    // The "no_pic" marker shows the empty-car drawable as the background instead
                    // of loading an image.
                    imageView.setBackground(ContextCompat.getDrawable(PackingBiddingDetailActivity.this, R.drawable.icon_stub_car_image_empty));
                }
            }
        };
        mediaCycleView.setCycle_T(VideoAndImageCycleView.CycleType.CYCLE_VIEW_NORMAL);
        mediaCycleView.setData(pictureUrls, cycleViewListener);
        // Runs after the carousel is set up, so the status and price views are refreshed on every
        // successful load.
        updateBalingView();
    }


    public final void initFromIntent() {
        // A view action means the page was opened from a link, so launchSource becomes 1 and the
        // id comes from the URI's auctionId parameter.
        if (Intent.ACTION_VIEW.equals(launchIntent.getAction())) {
            this.launchSource = 1;
            Uri uri = launchIntent.getData();
            if (uri != null) {
                // 通过链接打开时从uri中读取id
                balingId = uri.getQueryParameter("auctionId");
            }
        } else {
            balingId = launchIntent.getStringExtra("baling_id");
        }
        if (StringUtils.isEmpty(balingId)) {
            ToastUtils.show(this, "缺少必要参数");
        }
        // 车辆列表初始化
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        carListView.setLayoutManager(layoutManager);
        carListView.setHasFixedSize(true);
        carListView.setNestedScrollingEnabled(false);

        // Listeners are attached before the first request, so the countdown and scroll handlers
        // are in place when data arrives.
        setListeners();
        fetchDetail();
    }

    /**
     * 详情数据填充逻辑
     *
     * @param detail 详情数据
     */
    @SuppressLint("SetTextI18n")
    public final void bindDetail(PackingDetailBean detail) {
        // Fills the fixed fields, the service fee text, the carousel and the car list from one
        // response. A null baling_data skips everything except the car list.
        this.balingData = detail.getBaling_data();
        if (balingData != null) {
            // 限制时间
            if (balingData.getLimit_time() <= 0) {
                // An auction with no time left is marked as ended ("4") before anything else reads
                // its status.
                balingData.setStatus("4");
            }
            // 先填充数据到控件
            startTimeText.setText(AppUtils.formatTimestampSeconds(balingData.getStart_time(), "MM-dd HH:mm:ss"));
            endTimeText.setText(AppUtils.formatTimestampSeconds(balingData.getEnd_time(), "MM-dd HH:mm:ss"));
            carCountText.setText(balingData.getCar_count() + "台");
            minAddPriceText.setText(balingData.getMin_add_price() + "元");
            bondPriceText.setText(balingData.getBond_price_sum() + "元");
            serviceFeeText.setText(balingData.getService_fee_sum() + "元");
            remarkText.setText(balingData.getRemark());
            // 服务费填充
            String type = balingData.getService_type();
            StringBuilder stringBuilder = new StringBuilder();
            // Service type "2" with charge type "2" shows a fixed sum; with any other charge type
            // it shows a percentage plus bounds, for example fee 1.5 with limits 200 and 800 gives
            // "成交价的1.5%" and "(200~800元)" on the next line.
            if ("2".equals(type)) {
                if ("2".equals(balingData.getCharge_type())) {
                    stringBuilder.append(balingData.getService_fee_sum()).append("元");
                } else {
                    stringBuilder.append("成交价的").append(balingData.getService_fee()).append("%");
                    if (!AmountUtils.isEmpty(balingData.getLower_limit()) || !AmountUtils.isEmpty(balingData.getUpper_limit())) {
                        if (AmountUtils.isEmpty(balingData.getLower_limit()) && !AmountUtils.isEmpty(balingData.getUpper_limit())) {
                            // 最低收费为空 最高收费不为空
                            stringBuilder.append("\n(最高").append(balingData.getUpper_limit()).append("元)");
                        } else if (!AmountUtils.isEmpty(balingData.getLower_limit()) && AmountUtils.isEmpty(balingData.getUpper_limit())) {
                            // 最低收费不为空 最高收费为空
                            stringBuilder.append("\n(").append(balingData.getLower_limit()).append("元起)");
                        } else if (!AmountUtils.isEmpty(balingData.getLower_limit()) && !AmountUtils.isEmpty(balingData.getUpper_limit())) {
                            // 最低收费不为空 最高收费不为空
                            stringBuilder.append("\n(").append(balingData.getLower_limit()).append("~").append(balingData.getUpper_limit())
                                    .append("元)");
                        }
                    }
                }
            } else {
                stringBuilder.append(balingData.getService_fee_sum()).append("元");
            }
            // Replaces the plain sum written to the same view a few lines above.
            serviceFeeText.setText(stringBuilder.toString());
        }
        // 图片视频填充
        if (balingData != null) {
            setupMediaCycle();
        }
        // 车辆列表
        bidCars = detail.getBaling_cars();
        PackingBidCarListAdapter packingBidCarListAdapter = new PackingBidCarListAdapter(this, bidCars);
        carListView.setAdapter(packingBidCarListAdapter);
    }

    @Override
    public void onPackingDetail(BaseBean<PackingDetailBean> tBaseBean) {
        // 打包拍详情
        DialogHelper.dismissLoadingDialog();
        refreshText.setEnabled(true);
        // Only status 200 binds data; any other status shows the server message instead.
        if (tBaseBean.getStatus() == 200) {
            PackingDetailBean detail = tBaseBean.getData();
            bindDetail(detail);
        } else {
            ToastUtils.show(this, tBaseBean.getMsg());
        }
    }

    public final void openImageByUrl(String url) {
        // An empty or missing gallery shows a toast instead of opening the viewer.
        if (pictureUrls == null || pictureUrls.size() == 0) {
            ToastUtils.show(PackingBiddingDetailActivity.this, "图片不存在");
            return;
        }
        // The signature query is removed so the viewer receives the bare URL of the picture to
        // focus.
        String[] temp = url.split("\\?OSSAccessKeyId");
        if (temp.length > 0) url = temp[0];
        Intent intent = new Intent(PackingBiddingDetailActivity.this, CarImageListActivity.class);
        intent.putExtra("positionTitle", url);
        intent.putExtra("image_list", pictureUrls);
        startActivity(intent);
    }

    public final void setListeners() {
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Past 248 pixels of scroll, the title bar switches to a white background with a dark
            // share icon, a shadow and the title; at or above that point it goes back to the
            // transparent style.
            if (scrollY > 248) {
                topBarBackground.setBackgroundResource(R.drawable.frame_white_bg);
                shareImage.setImageResource(R.drawable.icon_share_black);
                statusBar.setBackgroundColor(Color.WHITE);
                topBarShadowView.setVisibility(View.VISIBLE);
                scrollTitleText.setVisibility(View.VISIBLE);
            } else {
                shareImage.setImageResource(R.drawable.frame_white_circle_bg);
                topBarBackground.setBackgroundResource(R.drawable.title_bar_bg);
                statusBar.setBackground(null);
                scrollTitleText.setVisibility(View.GONE);
                topBarShadowView.setVisibility(View.GONE);
            }
        });
        viewDetailText.setOnClickListener(this);
        crowdRecordText.setOnClickListener(this);
        refreshText.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        // Ticks every 900 ms; once 1000 ms or less is left, the detail is reloaded so the new
        // status replaces the finished countdown.
        countdownView.setOnCountdownIntervalListener(900L, (view, time) -> {
            // 倒计时即将结束时刷新详情
            if (time <= 1000L) {
                fetchDetail();
            }
        });
    }
}
