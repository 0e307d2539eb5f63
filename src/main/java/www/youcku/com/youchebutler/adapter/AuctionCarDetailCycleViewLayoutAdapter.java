/*
 * Binds the single header row of an auction car detail page: an image and video carousel on top,
 * then either a short condition line or the bidding panel with status, countdown, auction type,
 * price and fees. The owner fills the public fields before binding. bidCarDetail and carInfo
 * supply the text, imageUrls and positionTitles supply the carousel, and showCarInfo picks which
 * panel is visible. A carousel tap opens a video-and-picture screen when videoUrl is set, and an
 * image list screen otherwise. While an auction is pending or running, its bound holder is stored
 * in holderById under the auction id.
 */
package www.youcku.com.youchebutler.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import unnamed.AmountUtils;
import unnamed.AppUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarImageListActivity;
import www.youcku.com.youchebutler.activity.mine.CarVideoAndPicActivity;
import www.youcku.com.youchebutler.bean.AuctionInfoBean;
import www.youcku.com.youchebutler.bean.BidCarDetailBean;
import www.youcku.com.youchebutler.bean.CarInfoBean;
import www.youcku.com.youchebutler.bean.MessageEvent;
import www.youcku.com.youchebutler.view.VideoAndImageCycleView;

/**
 * 竞拍车辆详情——轮播图的适配器
 */

public class AuctionCarDetailCycleViewLayoutAdapter extends DelegateAdapter.Adapter<AuctionCarDetailCycleViewLayoutAdapter.MainViewHolder> {

    /**
     * Used as the inflater context, the Glide and toast context, and the starting point for every
     * Intent this adapter launches.
     */
    public Activity activity;
    /**
     * Handed back unchanged by onCreateLayoutHelper, so it has to be set before the delegate
     * adapter asks for it.
     */
    public LayoutHelper layoutHelper;
    // 轮播图文字
    public ArrayList<String> positionTitles;
    /**
     * 轮播图片
     */
    public ArrayList<String> imageUrls;
    /**
     * When non-empty, the carousel shows a play icon and a tap opens the video-and-picture screen
     * instead of the plain image list.
     */
    public String videoUrl;
    /**
     * Source of the auction info for the bidding panel and of the car id sent to the video screen.
     */
    public BidCarDetailBean bidCarDetail;
    public CarInfoBean carInfo;//车况信息，其中有一些需要显示的字段
    /**
     * Read only when the auction info exists: true hides biddingLayout and shows infoLayout, false
     * does the reverse.
     */
    public boolean showCarInfo;//是否显示车况 true：显示，false：显示车辆详情
    // 按竞拍id保存的ViewHolder，用于局部刷新
    public SparseArray<MainViewHolder> holderById;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // The whole header is one item.
        return 1;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_auction_car_detail_cycle_view, parent, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // Forces the carousel to full width and to the fixed height from the dimension resource on
        // every bind, replacing the layout params from the XML.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) activity.getResources().getDimension(R.dimen.aution_car_detail_cycleview_height));
        holder.videoImageView.setLayoutParams(layoutParams);

        // The play icon and cover are only set when a video exists, and the video URL itself is
        // passed to the cover loader.
        if (StringUtils.isNotEmpty(videoUrl)) {
            holder.videoImageView.setShowPlayImg(true);
            AppUtils.loadImageCenterCrop(activity, holder.videoImageView.videoCoverImage, videoUrl);
        }

        VideoAndImageCycleView.CycleViewListener cycleLis = new VideoAndImageCycleView.CycleViewListener() {
            @Override
            public void onItemClick(int pos, View v) {
                // A list holding only the "no_pic" marker means there are no real images, so the
                // tap just shows a toast.
                if (imageUrls.size() == 1 && "no_pic".equals(imageUrls.get(0))) {
                    ToastUtils.show(activity, "暂无图片");
                    return;
                }
                // pos indexes imageUrls directly, so it must stay within that list's bounds.
                String absPath = imageUrls.get(pos);
                if (StringUtils.isEmpty(absPath)) return;
                // Drops everything from "?OSSAccessKeyId" onward, e.g.
                // "a.jpg?OSSAccessKeyId=k&x=1" becomes "a.jpg". The length check keeps the
                // original string when split returns an empty array.
                String[] result = absPath.split("\\?OSSAccessKeyId");
                if (result.length > 0) {
                    absPath = result[0];
                }
                // With a video present, the video URL and the whole image list are handed to the
                // video screen, not just the tapped image.
                if (StringUtils.isNotEmpty(videoUrl)) {
                    Intent intent = new Intent(activity, CarVideoAndPicActivity.class);
                    intent.putExtra("car_id", bidCarDetail.getAuction_info().getCar_id());
                    intent.putExtra("type", "");
                    intent.putExtra("url", videoUrl);
                    intent.putExtra("positionTitle", positionTitles.get(pos));
                    intent.putExtra("imageList", imageUrls);
                    intent.putExtra("positionTitle", absPath);
                    // The extra "item" is 0 when the tapped view is the carousel's video item, and
                    // 1 for any image.
                    if (v.getId() == holder.videoImageView.videoItemView.getId()) {
                        intent.putExtra("item", 0);
                    } else {
                        intent.putExtra("item", 1);
                    }
                    activity.startActivity(intent);
                } else {
                    // Passes the unstripped URL, because startImageListActivity strips the query
                    // part itself.
                    startImageListActivity(imageUrls.get(pos));
                }
            }

            @Override
            public void displayImage(String url, ImageView imageView) {
                // An empty URL leaves the ImageView untouched.
                if (StringUtils.isEmpty(url)) return;
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.default_image_car);
                // The "no_pic" marker sets the no-car drawable as background instead of loading
                // anything. A real URL is loaded without its query part, with the default car
                // image as placeholder.
                if (!"no_pic".equals(url)) {
                    String[] result = url.split("\\?OSSAccessKeyId");
                    String absPath = url;
                    if (result.length > 0) {
                        absPath = result[0];
                    }
                    Glide.with(activity).applyDefaultRequestOptions(options).load(absPath).into(imageView);
                } else {
                    imageView.setBackground(ContextCompat.getDrawable(activity, R.mipmap.image_no_car));
                }
            }
        };

        holder.videoImageView.setCycle_T(VideoAndImageCycleView.CycleViewType.CYCLE_VIEW_NORMAL);
        holder.videoImageView.setImageResources(positionTitles, imageUrls, cycleLis);

        // Returning here also skips attaching the refresh click listener at the end of this
        // method. A null auction_info below skips only the panels, and the listener is still
        // attached.
        if (bidCarDetail == null) return;
        final AuctionInfoBean auction_info = bidCarDetail.getAuction_info();
        if (auction_info != null) {
            if (showCarInfo) {//显示车况
                holder.biddingLayout.setVisibility(View.GONE);
                holder.infoLayout.setVisibility(View.VISIBLE);
                holder.typeNameText.setText(auction_info.getType_name());
                holder.carInfoText.setText(buildCarInfoLine());
            } else {//显示车辆详细
                holder.biddingLayout.setVisibility(View.VISIBLE);
                holder.infoLayout.setVisibility(View.GONE);

                // Status "1" is not started, "2" is running, and "3" and "4" are ended. Any other
                // value leaves the countdown and start time as they were.
                String auctionStatus = auction_info.getStatus();
                final String startTime = auction_info.getStart_time();
                holder.statusText.setVisibility(View.VISIBLE);
                switch (auctionStatus) {
                    case "1": {//未开拍及开拍时间时间
                        // start_time is in seconds: it is formatted for display and multiplied by
                        // 1000 for the countdown.
                        String startText = AppUtils.formatTimestampSeconds(startTime, "MM-dd HH:mm:ss");
                        holder.countdownView.setVisibility(View.GONE);
                        holder.statusText.setText("开始");
                        holder.startTimeText.setVisibility(View.VISIBLE);
                        holder.startTimeText.setText(startText);
                        // Milliseconds until the start, e.g. a start 90 s away gives about 90000.
                        // The countdown runs while the view stays hidden until it ends.
                        long getLongDiffTime = Long.parseLong(auction_info.getStart_time()) * 1000 - System.currentTimeMillis();
                        holder.countdownView.start(getLongDiffTime);
                        // When the start is reached, the same view restarts with the auction's
                        // full length, end_time minus start_time in milliseconds. It also gets a
                        // second end listener that shows the ended state.
                        holder.countdownView.setOnCountdownEndListener(cv -> {
                            holder.countdownView.restart();
                            holder.countdownView.setVisibility(View.VISIBLE);
                            long diffSeconds = Long.parseLong(auction_info.getEnd_time()) * 1000 - Long.parseLong(auction_info.getStart_time()) * 1000;

                            holder.countdownView.start(diffSeconds);
                            holder.countdownView.setOnCountdownEndListener(c -> {
                                holder.countdownView.setVisibility(View.GONE);
                                holder.startTimeText.setVisibility(View.INVISIBLE);
                                holder.startTimeText.setText("");
                                holder.statusText.setText("竞拍已结束");
                            });

                            // diffSeconds holds milliseconds, hence the extra /1000. For example,
                            // a 90000-second auction gives 90000000 ms and day 1, so days are
                            // shown. Anything under 86400 s gives 0 and hides the day field.
                            int day = (int) (diffSeconds / 1000 / 60 / 60 / 24);
                            if (day == 0) {
                                holder.countdownView.dynamicShow(new DynamicConfig.Builder().setShowDay(false).build());
                            } else {
                                holder.countdownView.dynamicShow(new DynamicConfig.Builder().setShowDay(true).build());
                            }
                            holder.startTimeText.setVisibility(View.GONE);
                            holder.statusText.setText("后竞拍结束");
                        });
                    }
                    break;
                    case "2": {//正在竞拍
                        holder.countdownView.setVisibility(View.VISIBLE);
                        // show_time_desc is the remaining time in seconds. Adding the current time
                        // and subtracting it again leaves roughly show_time_desc * 1000 ms.
                        long currExpireTime = System.currentTimeMillis() + auction_info.getShow_time_desc() * 1000L;

                        holder.countdownView.start(currExpireTime - System.currentTimeMillis());
                        holder.countdownView.setOnCountdownEndListener(cv -> {
                            holder.countdownView.setVisibility(View.GONE);
                            holder.startTimeText.setVisibility(View.INVISIBLE);
                            holder.startTimeText.setText("");
                            holder.statusText.setText("竞拍已结束");
                        });
                        // Days come straight from seconds here: 172800 gives 2 and shows the day
                        // field, while 3600 gives 0 and hides it.
                        int day = (int) (auction_info.getShow_time_desc() / 60 / 60 / 24);
                        if (day == 0) {
                            holder.countdownView.dynamicShow(new DynamicConfig.Builder().setShowDay(false).build());
                        } else {
                            holder.countdownView.dynamicShow(new DynamicConfig.Builder().setShowDay(true).build());
                        }
                        holder.startTimeText.setVisibility(View.GONE);
                        holder.statusText.setText("后竞拍结束");
                    }
                    break;
                    // Both ended states hide the countdown. startTimeText becomes INVISIBLE rather
                    // than GONE, so its space is kept.
                    case "3":
                    case "4":
                        holder.countdownView.setVisibility(View.GONE);
                        holder.startTimeText.setVisibility(View.INVISIBLE);
                        holder.startTimeText.setText("");
                        holder.statusText.setText("竞拍已结束");
                        break;
                }

                String auctionType;//车辆类型:1明拍 2及时拍 3专场-明拍
                String price = "";//价格
                // Type "1" shows max_price, and types "2" and "3" show starting_price. Only these
                // three fill the fee views, and type "2" hides priceLayout while keeping its
                // space. Any other type shows its raw code and leaves price as the empty string.
                switch (auction_info.getType()) {
                    case "1":
                        auctionType = "明拍";
                        price = auction_info.getMax_price();
                        holder.priceLayout.setVisibility(View.VISIBLE);
                        bindFeeInfo(auction_info, holder);
                        break;
                    case "2":
                        auctionType = "及时拍";
                        price = auction_info.getStarting_price();
                        holder.priceLayout.setVisibility(View.INVISIBLE);
                        bindFeeInfo(auction_info, holder);
                        break;
                    case "3":
                        auctionType = "专场-明拍";
                        price = auction_info.getStarting_price();
                        holder.priceLayout.setVisibility(View.VISIBLE);
                        bindFeeInfo(auction_info, holder);
                        break;
                    default:
                        auctionType = auction_info.getType();
                }
                holder.auctionTypeText.setText(auctionType);
                // Free-charge auctions get three extra tabs ahead of the name and the free icon.
                // In every case indentText indents the name by the length of the type text.
                if (StringUtils.isNotEmpty(auction_info.getCharge_free()) && "1".equals(auction_info.getCharge_free())) {
                    holder.titleText.setText(indentText(auctionType, "\t\t\t" + auction_info.getType_name()));
                    holder.freeIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.titleText.setText(indentText(auctionType, auction_info.getType_name()));
                    holder.freeIcon.setVisibility(View.GONE);
                }

                holder.carDetailText.setText(buildCarInfoLine());
                String result = "";
                try {
                    // The price is multiplied by 0.0001 into units of 万 with two decimals, e.g.
                    // "123456" becomes 12.35. The label is only changed when a price exists: "1"
                    // shows the starting label, every other status the current-price label.
                    if (AmountUtils.isEmpty(price)) {
                        result = "";
                    } else {
                        DecimalFormat df = new DecimalFormat("#0.00");
                        //单位是万"0.0001
                        double money = 0.0001 * Double.parseDouble(price);
                        result = df.format(money);

                        switch (auctionStatus) {
                            case "1":
                                holder.priceLabelText.setText("起拍价");
                                break;
                            default:
                                holder.priceLabelText.setText("当前价");
                                break;
                        }
                    }
                } catch (Exception e) {
                    result = "";
                }
                holder.currentPriceText.setText(result);

                // Only statuses "1" and "2" register the holder, so ended auctions are never
                // added.
                switch (auctionStatus) {
                    case "2":
                    case "1":
                        // Locks on holderById, so the array must be non-null before a pending or
                        // running auction is bound. The key is the numeric auction id, or the
                        // adapter position when the id does not parse. A repeated key replaces the
                        // earlier holder.
                        synchronized (holderById) {
                            String id = auction_info.getId();
                            int key = position;
                            try {
                                key = Integer.parseInt(id);
                            } catch (Exception e) {
                            }
                            holderById.put(key, holder);
                        }
                        break;
                }

            }
        }

        // Every tap posts MessageEvent(146) through EventBus.
        holder.refreshView.setOnClickListener(v -> {
            EventBus.getDefault().post(new MessageEvent(146));
        });
    }

    /**
     * Fills the handling-fee row and the service-fee text. It is called only for auction types "1"
     * to "3".
     */
    public void bindFeeInfo(AuctionInfoBean auction_info, MainViewHolder holder) {
        //手续费金额(元)
        String hand_price = auction_info.getHand_price();
        // The row is hidden when the handling fee is empty or counted as empty by AmountUtils.
        // Otherwise it is shown with a 元 suffix.
        if (StringUtils.isEmpty(hand_price) || AmountUtils.isEmpty(hand_price)) {
            holder.handPriceLayout.setVisibility(View.GONE);
        } else {
            holder.handPriceLayout.setVisibility(View.VISIBLE);
            holder.handPriceText.setText(hand_price + "元");
        }

        //服务费类型:1固定 2比例
        String service_type = auction_info.getService_type();
        StringBuilder feeBuilder = new StringBuilder();
        // Only service_type "2" with a charge_type other than "2" gives a percentage. Every other
        // combination prints service_fee as a fixed yuan amount.
        if ("2".equals(service_type)) {//2比例
            String charge_type = auction_info.getCharge_type();
            if ("2".equals(charge_type)) {
                feeBuilder.append(auction_info.getService_fee());
                feeBuilder.append("元");
            } else {
                // E.g. fee "3", lower "500" and upper "2000" give "成交价的3%" with the detail
                // "(最低为500元，最高为2000元)".
                feeBuilder.append("成交价的");
                feeBuilder.append(auction_info.getService_fee());
                feeBuilder.append("%");
                holder.serviceFeeDetailText.setVisibility(View.VISIBLE);
                StringBuilder detailBuilder = new StringBuilder();
                detailBuilder.append("(最低为");
                detailBuilder.append(auction_info.getLower_limit());
                detailBuilder.append("元");
                // An empty, "0" or "0.00" upper limit means no maximum is printed, e.g.
                // "(最低为500元)".
                if (StringUtils.isEmpty(auction_info.getUpper_limit()) || "0".equals(auction_info.getUpper_limit()) || "0.00".equals(auction_info.getUpper_limit())) {
                    detailBuilder.append(")");
                } else {
                    detailBuilder.append("，最高为");
                    detailBuilder.append(auction_info.getUpper_limit());
                    detailBuilder.append("元)");
                }
                holder.serviceFeeDetailText.setText(detailBuilder.toString());
            }
        } else {//1固定
            feeBuilder.append(auction_info.getService_fee());
            feeBuilder.append("元");
        }
        holder.serviceFeeText.setText(feeBuilder.toString());
    }

    /**
     * 拼接车辆信息
     * 如:2020-08-18 | 5.30万公里 国五
     */
    public final String buildCarInfoLine() {
        // Returns null without carInfo. Otherwise the line is the registration date, the mileage
        // in 万公里 with two decimals, and the emission standard.
        if (carInfo == null) return null;
        StringBuilder buffer = new StringBuilder();
        buffer.append(carInfo.getLicense_reg_date()).append(" | ");
        String result = carInfo.getKilometre();
        DecimalFormat df = new DecimalFormat("#0.00");
        // BigDecimal keeps the scaling exact before it is formatted as a double, e.g. "123456" km
        // gives 12.35. A null or non-numeric value throws, and "0" is shown instead.
        try {
            BigDecimal kilometres = new BigDecimal(result);//公里
            BigDecimal perTenThousand = new BigDecimal("0.0001");
            BigDecimal tenThousandKm = kilometres.multiply(perTenThousand);
            result = df.format(tenThousandKm.doubleValue());
        } catch (Exception e) {
            result = "0";
        }
        buffer.append(result).append("万公里").append(" ").append(carInfo.getEnvironmental_standards());
        return buffer.toString();
    }

    /**
     * 第二行缩进对齐
     */
    public final String indentText(String first, String second) {
        // An empty or null first is returned as is, so second is dropped. Otherwise two tabs, plus
        // two per character of first, go before second: a two-character type gives six tabs.
        if (TextUtils.isEmpty(first)) return first;
        StringBuilder builder = new StringBuilder();
        builder.append("\t\t");
        for (int i = 0; i < first.length(); i++) {
            builder.append("\t\t");
        }
        builder.append(second);
        return builder.toString();
    }

    /**
     * 开启图片列表的Activity
     */
    public final void startImageListActivity(String url) {
        // A null or empty image list only shows a toast.
        if (imageUrls == null || imageUrls.size() == 0) {
            ToastUtils.show(activity, "图片不存在");
            return;
        }
        String plainUrl = url;
        // Only the tapped URL is stripped of its query part. The list is passed on unchanged.
        String[] result = url.split("\\?OSSAccessKeyId");
        if (result.length > 0) {
            plainUrl = result[0];
        }
        //携带多张图片url跳转Activity
        Intent intent = new Intent(activity, CarImageListActivity.class);
        // These extras use the keys "positionTitle" and "image_list", which differ from the
        // "imageList" key sent to the video screen.
        intent.putExtra("positionTitle", plainUrl);
        intent.putExtra("image_list", imageUrls);

        activity.startActivity(intent);
    }

    /**
     * Holds every view of the header row, looked up once when the row is inflated, so binds only
     * set values.
     */
    public static class MainViewHolder extends RecyclerView.ViewHolder {
        public VideoAndImageCycleView videoImageView;
        //车辆名称
        public TextView titleText;
        //当前价
        public TextView currentPriceText;
        //开始时间
        public TextView startTimeText;
        //倒计时
        public CountdownView countdownView;
        //拍卖类型
        public TextView auctionTypeText;
        //服务费
        public TextView serviceFeeText;
        //手续费金额
        public TextView handPriceText;
        //状态：开始/竞拍结束
        public TextView statusText;
        //刷新
        public TextView refreshView;
        //************第二行*****************
        /**
         * 上牌日期 | 里程 排放标准
         */
        public TextView carDetailText;
        /**
         * Hidden but still taking space for type "2" auctions, and visible for types "1" and "3".
         */
        public LinearLayout priceLayout;
        //当前价标签：当前价、起拍价
        public TextView priceLabelText;
        //有手续费时显示
        public LinearLayout handPriceLayout;
        //服务费类型:1固定（无比例说明）2比例（需要比例说明）
        public TextView serviceFeeDetailText;
        //是否包邮标识,等于1是才现实包邮
        public ImageView freeIcon;

        //竞拍
        public RelativeLayout biddingLayout;
        //车辆信息
        public RelativeLayout infoLayout;
        //车辆类型
        public TextView typeNameText;
        //"2020-08-18 | 85.00万公里 国五"
        public TextView carInfoText;

        public MainViewHolder(View itemView) {
            super(itemView);
            videoImageView = itemView.findViewById(R.id.video_image_view);
            titleText = itemView.findViewById(R.id.car_title_text);
            currentPriceText = itemView.findViewById(R.id.car_price_text);
            startTimeText = itemView.findViewById(R.id.car_date_text);
            countdownView = itemView.findViewById(R.id.countdown_view);
            auctionTypeText = itemView.findViewById(R.id.type_text);
            serviceFeeText = itemView.findViewById(R.id.service_fee_text);
            handPriceText = itemView.findViewById(R.id.hand_fee_text);
            statusText = itemView.findViewById(R.id.status_text);
            refreshView = itemView.findViewById(R.id.refresh_view);
            carDetailText = itemView.findViewById(R.id.car_km_text);

            priceLayout = itemView.findViewById(R.id.price_layout);
            priceLabelText = itemView.findViewById(R.id.cprrent_price_text);
            handPriceLayout = itemView.findViewById(R.id.hand_fee_layout);
            serviceFeeDetailText = itemView.findViewById(R.id.service_fee_detail_text);
            freeIcon = itemView.findViewById(R.id.free_label_image);

            biddingLayout = itemView.findViewById(R.id.car_bidding_layout);
            infoLayout = itemView.findViewById(R.id.car_info_layout);
            typeNameText = itemView.findViewById(R.id.type_name_text);
            carInfoText = itemView.findViewById(R.id.car_info_text);
        }
    }

}
