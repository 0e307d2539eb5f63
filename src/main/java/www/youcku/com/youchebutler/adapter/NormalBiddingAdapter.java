/*
 * Lists auction entries in a RecyclerView: special-bid rows come first, then normal car rows, or a
 * single placeholder row when both lists are empty. Binding a car row fills its views from a
 * BidCarBean. Rows with status 1, and rows with status 2 when isMine is false, are registered in
 * holders under their auction id, and the countdown timer is started. The timer fires every 10 ms
 * and posts countdownRunnable to the handler, which refreshes each registered countdown from the
 * bean's limit_time and handles rows whose deadline has passed. Call stopTimer to cancel the timer
 * and any posted runnables.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppUtils;
import unnamed.HtmlUtil;
import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.auction.BiddingCarDetailActivity;
import www.youcku.com.youchebutler.activity.mine.auction.SpecialBiddingActivity;
import www.youcku.com.youchebutler.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youchebutler.bean.BidCarBean;
import www.youcku.com.youchebutler.bean.SpecialBidBean;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class NormalBiddingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, to load images with Glide, to resolve drawables and to start detail
     * activities.
     */
    public final Context context;
    public List<BidCarBean> bids;
    public List<SpecialBidBean.DataBean> specialBids;
    /**
     * Maps an auction id (or the adapter position when the id is not an integer) to the holder
     * whose countdown the timer must refresh; bind and the runnable both lock on it while changing
     * it.
     */
    public final SparseArray<ViewHolder> holders;
    /**
     * Created on the thread that builds the adapter, so countdownRunnable and the view changes it
     * makes run on that thread's looper rather than on the Timer thread.
     */
    public final Handler handler = new Handler();
    public Timer timer;
    /**
     * Starts true; startTimer returns early while it is false, so repeated binds never stack a
     * second timer on a running one.
     */
    public boolean timerStopped = true;
    /**
     * Chooses what happens when a deadline passes (1 removes the bid from the list, 2 keeps the
     * row and shows ended text); with status 1, a value of 2 also switches the price label to the
     * starting price.
     */
    public final int type;
    /**
     * When true, the price shows the user's own bid, endedText shows the status text, and status-2
     * rows are not registered for countdown updates.
     */
    public boolean isMine;
    public XRecyclerView recyclerView;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView statusText;
        public TextView tagText;
        public RelativeLayout itemLayout;
        public ImageView coverImage;
        public TextView typeNameText;
        public TextView infoText;
        public TextView priceText;
        public TextView locationText;
        public TextView viewCountText;
        public TextView endedText;
        public CountdownView countdownView;
        public LinearLayout bidLayout;
        public TextView followIcon;
        public ImageView freeTagImage;

        public BidCarBean bean;

        public ViewHolder(View itemView) {
            super(itemView);
            statusText = itemView.findViewById(R.id.status_text);
            tagText = itemView.findViewById(R.id.tag_text);
            itemLayout = itemView.findViewById(R.id.item_layout);
            coverImage = itemView.findViewById(R.id.cover_image);
            typeNameText = itemView.findViewById(R.id.type_name_text);
            infoText = itemView.findViewById(R.id.info_text);
            priceText = itemView.findViewById(R.id.price_text);
            locationText = itemView.findViewById(R.id.location_text);
            viewCountText = itemView.findViewById(R.id.view_count_text);
            endedText = itemView.findViewById(R.id.ended_text);
            countdownView = itemView.findViewById(R.id.countdown_view);
            bidLayout = itemView.findViewById(R.id.bid_layout);
            followIcon = itemView.findViewById(R.id.follow_icon);
            freeTagImage = itemView.findViewById(R.id.free_tag_image);

        }

        public BidCarBean getBean() {
            return bean;
        }

        public void setBean(BidCarBean bean) {
            this.bean = bean;
        }

        /**
         * Remaining time is limit_time minus current, both in milliseconds; for example 1,000,000
         * and 940,000 show 60,000 ms, and because that is under a day the day field is hidden.
         * Nothing changes once limit_time is 0 or less, which is the value the runnable writes
         * after a deadline passes.
         */
        public void updateCountdown(long current) {
            if (bean != null && bean.getLimit_time() > 0) {
                long last = bean.getLimit_time() - current;
                countdownView.updateShow(last);
                if (countdownView.getDay() == 0) {// 不显示天
                    countdownView.dynamicShow(new DynamicConfig.Builder().setShowDay(Boolean.FALSE).build());
                } else {// 显示天
                    countdownView.dynamicShow(new DynamicConfig.Builder().setShowDay(Boolean.TRUE).build());
                }
            }
        }
    }

    /**
     * specialBids stays null until setData is called, so until then only bids and the placeholder
     * can appear.
     */
    public NormalBiddingAdapter(Context context, List<BidCarBean> bids, int type, XRecyclerView xRecyclerView) {
        this.context = context;
        this.bids = bids;
        holders = new SparseArray<>();
        this.type = type;
        this.recyclerView = xRecyclerView;
    }

    /**
     * Counts special rows first, then bids; for example 2 specials and 5 bids give 7. When both
     * lists are null or empty the result is 1, for the placeholder row.
     */
    @Override
    public int getItemCount() {
        // 特价竞拍和普通竞拍都为空，则显示空占位图
        if ((bids == null || bids.size() == 0) && !hasItems(specialBids)) {
            return 1;
        }

        // 有特价竞拍的情况
        if (hasItems(specialBids)) {
            if (bids == null) {
                return specialBids.size();
            } else {
                return bids.size() + specialBids.size();
            }
        } else {
            return bids.size();
        }
    }

    /**
     * Type 2 covers the first specialBids.size() positions, type 0 is the placeholder when bids is
     * null or empty, and type 1 is every other row; with 2 specials, positions 0 and 1 give 2 and
     * position 2 gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (hasItems(specialBids)) {
            // 显示特价竞拍item
            if (position < specialBids.size()) {
                return 2;
            }
        }
        if (bids == null || bids.size() == 0) {
            return 0;
        }
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The placeholder is inflated against the parent so it gets the parent's layout params;
        // the other two types are inflated with no root.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_layout, parent, false);
            return new EmptyViewHolder(view);
        } else if (viewType == 2) {
            View view = View.inflate(context, R.layout.special_bid_item, null);
            return new SpecialBiddingAdapter.ViewHolder(view);
        }
        View view = View.inflate(context, R.layout.bidding_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) viewHolder;
            emptyViewHolder.emptyImage.setBackgroundResource(R.drawable.empty_auction);
            emptyViewHolder.emptyText.setText("暂无竞拍");
        } else if (viewHolder instanceof SpecialBiddingAdapter.ViewHolder) {
            // Special rows come first, so the adapter position is already their index in
            // specialBids.
            bindSpecialHolder((SpecialBiddingAdapter.ViewHolder) viewHolder, position);
        } else if (viewHolder instanceof ViewHolder) {
            // 如果有特价拍卖，position先减去特价拍卖的数量
            if (hasItems(specialBids)) {
                // Example: with 2 specials, adapter position 3 becomes index 1 in bids.
                position -= specialBids.size();
            }
            bindCarHolder((ViewHolder) viewHolder, position);
        }
    }

    public boolean hasItems(List<SpecialBidBean.DataBean> items) {
        return items != null && items.size() != 0;
    }

    public void setBids(List<BidCarBean> bidBeans) {
        this.bids = bidBeans;
        notifyDataSetChanged();
    }

    public void setData(List<BidCarBean> bidBeans, List<SpecialBidBean.DataBean> specialBidBeans) {
        // specialBids is assigned before setBids, so the refresh that setBids triggers already
        // counts both lists; a second full refresh follows.
        this.specialBids = specialBidBeans;
        this.setBids(bidBeans);

        notifyDataSetChanged();
    }

    /**
     * 绑定普通竞拍车源
     *
     * @param holder
     * @param position
     */
    @SuppressLint({"SetTextI18n", "CheckResult"})
    public final void bindCarHolder(ViewHolder holder, int position) {

        // Out-of-range positions return early without touching the holder, so it keeps whatever
        // the previous bind put there.
        if (bids == null || bids.size() == 0 || position < 0 || position >= bids.size()) {
            return;
        }

        BidCarBean bidCarBean = bids.get(position);
        holder.setBean(bidCarBean);

        // 加载图片
        if (StringUtils.isNotEmpty(bidCarBean.getPic_surface_1())) {
            RequestOptions imageOptions = new RequestOptions();
            imageOptions.error(R.drawable.glide_err_car);
            String pic_surface_1 = bidCarBean.getPic_surface_1();
            // Cuts the URL at the "?OSSAccessKeyId" marker so Glide loads only the part before it;
            // without the marker, split[0] is the whole string.
            String[] split = pic_surface_1.split("\\?OSSAccessKeyId");
            if (split.length > 0) pic_surface_1 = split[0];
            Glide.with(context).applyDefaultRequestOptions(imageOptions).load(pic_surface_1).into(holder.coverImage);
        } else {
            Glide.with(context).applyDefaultRequestOptions(new RequestOptions()).load(R.drawable.glide_err_car).into(holder.coverImage);
        }
        holder.locationText.setText("车辆所在地：" + bidCarBean.getLocation());

        // 处理竞拍类型
        String typeDesc = bidCarBean.getType_desc();
        if (StringUtils.isNotEmpty(typeDesc)) {
            if ("明拍".equals(typeDesc)) {
                holder.tagText.setBackground(ContextCompat.getDrawable(context, R.drawable.mingpai));
            } else {
                holder.tagText.setBackground(ContextCompat.getDrawable(context, R.drawable.my_biding_car_item_tag_color));
            }
        } else {
            holder.tagText.setBackground(ContextCompat.getDrawable(context, R.drawable.my_biding_car_item_tag_color));
        }
        // An empty type clears the background set just above and skips setText, so the tag keeps
        // the text from the previous bind.
        if (StringUtils.isEmpty(typeDesc)) {
            holder.tagText.setBackground(null);
        } else {
            holder.tagText.setText(typeDesc);
        }

        int stats = bidCarBean.getStatusX();


        // A recycled holder may still be counting down, or may still carry an end listener, from
        // another row; both are cleared before this row's status sets its own.
        holder.countdownView.stop();
        holder.countdownView.setOnCountdownEndListener(null);
        holder.countdownView.setVisibility(View.VISIBLE);
        switch (stats) {
            case 1:
                holder.endedText.setVisibility(View.VISIBLE);
                holder.bidLayout.setVisibility(View.GONE);
                // 显示开拍时间
                holder.endedText.setText(AppUtils.formatTimestampSeconds(bidCarBean.getStart_time(), "MM-dd HH:mm") + " 开始");
                holder.statusText.setTextColor(Color.parseColor("#3E90FF"));
                holder.statusText.setBackgroundResource(R.drawable.bid_status_text_shape);

                // start_time is in seconds, so it is scaled to milliseconds before now is
                // subtracted; for example 1,000 s and a current time of 990,000 ms count down
                // 10,000 ms, and when that ends showAuctioning switches the row to the in-progress
                // look.
                holder.countdownView.start(Long.parseLong(bidCarBean.getStart_time()) * 1000 - System.currentTimeMillis());
                holder.countdownView.setOnCountdownEndListener((countdownView) -> {
                    showAuctioning(holder, bidCarBean, countdownView);
                });

                break;

            case 2:
                holder.endedText.setVisibility(View.GONE);
                holder.bidLayout.setVisibility(View.VISIBLE);

                holder.statusText.setTextColor(Color.parseColor("#FF6600"));
                holder.statusText.setBackgroundResource(R.drawable.bid_status_text_bg_1);

                // Status 2 does not start the view's own countdown; countdownRunnable drives it
                // through updateCountdown instead.
                break;

            case 3:
            case 4:
                holder.endedText.setVisibility(View.VISIBLE);
                holder.bidLayout.setVisibility(View.GONE);

                holder.endedText.setText("竞拍已结束");
                holder.statusText.setTextColor(Color.parseColor("#999999"));
                holder.statusText.setBackgroundResource(R.drawable.bid_status_text_bg_3);
                break;

            default:
                break;
        }

        holder.statusText.setText(bidCarBean.getStatus_desc());
        holder.typeNameText.setText(bidCarBean.getType_name());
        holder.viewCountText.setText(bidCarBean.getView_num() + "人围观");

        // 免费标签
        if (StringUtils.isNotEmpty(bidCarBean.getCharge_free()) && "1".equals(bidCarBean.getCharge_free())) {
            holder.freeTagImage.setVisibility(View.VISIBLE);
        } else {
            holder.freeTagImage.setVisibility(View.GONE);
        }

        StringBuilder priceBuilder = new StringBuilder();
        // Prices are scaled by 0.0001 and shown with two decimals before the unit; for example
        // "123456" gives 12.3456, which is printed as "12.35". A value that fails to parse leaves
        // "0.0".
        NumberFormat dcmFormat = new DecimalFormat("#0.00");
        String price = "0.0";
        if (isMine) {
            holder.endedText.setText(bidCarBean.getStatus_desc());
            priceBuilder.append("我出价：");
            try {
                price = dcmFormat.format(new BigDecimal(bidCarBean.getMy_price()).multiply(new BigDecimal("0.0001")).doubleValue());
            } catch (Exception e) {

            }

        } else if (type == 2 && 1 == stats) {
            priceBuilder.append("起拍价：");
            try {
                price = dcmFormat.format(new BigDecimal(bidCarBean.getStarting_price()).multiply(new BigDecimal("0.0001")).doubleValue());
            } catch (Exception e) {

            }
        } else {
            priceBuilder.append("当前价：");
            try {
                price = dcmFormat.format(new BigDecimal(bidCarBean.getMax_price()).multiply(new BigDecimal("0.0001")).doubleValue());
            } catch (Exception e) {

            }

        }
        priceBuilder.append("<font color='#F86B0D'><big>" + price + "</big>万</font>");
        // Bids whose type is "2" hide the price line completely.
        if ("2".equals(bidCarBean.getType())) {
            holder.priceText.setVisibility(View.GONE);
        } else {
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceText.setText(HtmlUtil.fromHtml(priceBuilder.toString()));
        }

        // 处理信息
        StringBuilder infoBuilder = new StringBuilder();
        String mileage = bidCarBean.getKilometre();
        try {
            // Mileage is parsed as an integer, scaled by 0.0001 and rounded half up to two places;
            // "56789" gives 5.6789 and then "5.68". A missing or non-integer value shows "0".
            mileage = BigDecimal.valueOf(Integer.parseInt(mileage) * 0.0001).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "";
        } catch (Exception e) {
            mileage = "0";
        }

        String regTime = bidCarBean.getLicense_reg_date();

        StringBuilder regBuilder = new StringBuilder();
        // Only the year before the first dash is kept; for example "2018-05-01" yields "2018"
        // followed by the suffix. An empty date leaves an empty field between the separators.
        if (regTime != null && !"".equals(regTime)) {
            String[] split = regTime.split("-");
            if (split.length > 0) {
                regBuilder.append(split[0]);
                regBuilder.append("年上牌");
            }
        }

        infoBuilder.append(bidCarBean.getPlate_number())
                .append(" | ")
                .append(regBuilder)
                .append(" | ")
                .append(mileage)
                .append("万公里");
        holder.infoText.setText(infoBuilder.toString());

        // 点击跳转到车辆详情
        holder.itemView.setOnClickListener((view) -> {
            openCarDetail(bidCarBean, view);
        });

        // 把未开始和进行中的holder加入map中
        if ((!isMine && stats == 2) || stats == 1) {
            synchronized (holders) {
                String id = bidCarBean.getId();
                try {
                    position = Integer.parseInt(id);
                } catch (Exception e) {

                }
                holders.put(position, holder);
                startTimer();
            }
        }

        // 处理关注车辆
        if ("1".equals(bidCarBean.getFollow())) {
            holder.itemLayout.setBackgroundResource(R.drawable.bidding_car_item_follow_bg);
            holder.followIcon.setVisibility(View.VISIBLE);
            // Over each 5-second cycle the icon grows from 0.7 to 1.2, settles at 1 within the
            // first two of the eleven intervals, then holds; the cycle repeats forever.
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1.2f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1.2f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f);
            ObjectAnimator followAnim = ObjectAnimator.ofPropertyValuesHolder(holder.followIcon, scaleX, scaleY);
            followAnim.setRepeatCount(ValueAnimator.INFINITE);
            followAnim.setDuration(5000);
            followAnim.start();
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.bidding_car_item_bg);
            holder.followIcon.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 竞拍中
     * @param countdownView
     */
    private void showAuctioning(ViewHolder holder, BidCarBean bidCarBean, CountdownView countdownView) {
        holder.endedText.setVisibility(View.GONE);
        holder.countdownView.stop();
        holder.bidLayout.setVisibility(View.VISIBLE);
        holder.statusText.setText("竞拍中");
        holder.statusText.setTextColor(Color.parseColor("#FF6600"));
        holder.statusText.setBackgroundResource(R.drawable.bid_status_text_bg_1);
        // Sets the deadline to now plus the auction length in milliseconds, so the countdown runs
        // for the full duration from the moment this row switches locally; for example start 1,000
        // s and end 4,600 s give now plus 3,600,000 ms. The holder stays in holders, so the
        // runnable picks up the new deadline.
        bidCarBean.setLimit_time(Long.parseLong(bidCarBean.getEnd_time()) * 1000 - Long.parseLong(bidCarBean.getStart_time()) * 1000 + System.currentTimeMillis());
        startTimer();

        // 重置countdownView的时间格式
        int days = (int) ((Long.parseLong(bidCarBean.getEnd_time()) - Long.parseLong(bidCarBean.getStart_time())) / (60 * 60 * 24));
        holder.countdownView.setOnCountdownEndListener((view) -> {
            showAuctionEnded(holder, view);
        });

        if (days == 0) {// 不显示天
            holder.countdownView.dynamicShow(new DynamicConfig.Builder().setShowDay(Boolean.FALSE).build());
        } else {// 显示天
            holder.countdownView.dynamicShow(new DynamicConfig.Builder().setShowDay(Boolean.TRUE).build());
        }
    }

    /**
     * 竞拍已结束
     * @param countdownView
     */
    public static void showAuctionEnded(ViewHolder holder, CountdownView countdownView) {
        holder.bidLayout.setVisibility(View.GONE);
        holder.endedText.setText("竞拍已结束");
        holder.endedText.setVisibility(View.VISIBLE);

        holder.statusText.setTextColor(Color.parseColor("#999999"));
        holder.statusText.setBackgroundResource(R.drawable.bid_status_text_bg_3);
    }

    /**
     * Passes the car id and the auction id as extras to the detail screen.
     */
    private void openCarDetail(BidCarBean bidCarBean, View view) {
        Intent intent = new Intent(context, BiddingCarDetailActivity.class);
        intent.putExtra("car_id", bidCarBean.getCar_id());
        intent.putExtra("auction_id", bidCarBean.getId());
        context.startActivity(intent);
    }

    /**
     * 绑定特价拍卖
     *
     * @param holder
     * @param position
     */
    public final void bindSpecialHolder(SpecialBiddingAdapter.ViewHolder holder, int position) {
        // Returns without binding for an out-of-range position, the same guard used for car rows.
        if (specialBids == null || specialBids.size() == 0 || position < 0 || position >= specialBids.size()) {
            return;
        }

        SpecialBidBean.DataBean dataBean = specialBids.get(position);

        holder.titleText.setText(dataBean.getTitle());
        holder.timeText.setText(formatEndTime(dataBean.getEnd_time()));
        holder.statusText.setText(dataBean.getStatus_desc());

        int statusX = dataBean.getStatusX();
        // Statuses 1 to 3 use the same colours as car rows; any other value keeps the colour from
        // the previous bind.
        switch (statusX) {
            case 1:
                holder.statusText.setTextColor(Color.parseColor("#3E90FF"));
                holder.statusText.setBackgroundResource(R.drawable.bid_status_text_shape);
                break;

            case 2:
                holder.statusText.setTextColor(Color.parseColor("#FF6600"));
                holder.statusText.setBackgroundResource(R.drawable.bid_status_text_bg_1);
                break;

            case 3:
                holder.statusText.setTextColor(Color.parseColor("#999999"));
                holder.statusText.setBackgroundResource(R.drawable.bid_status_text_bg_3);
                break;
        }

        StringBuilder carCountBuilder = new StringBuilder();
        // An empty car count is shown as 0 inside the same highlighted markup.
        if (StringUtils.isEmpty(dataBean.getCar_num())) {
            carCountBuilder.append("共<font color='#FF6600'>0</font>辆");
        } else {
            carCountBuilder.append("共<font color='#FF6600'>")
                    .append(dataBean.getCar_num())
                    .append("</font>辆");
        }
        holder.carCountText.setText(HtmlUtil.fromHtml(carCountBuilder.toString()));

        // 点击跳转到特价竞价详情
        holder.itemView.setOnClickListener((v) -> {
            openSpecialBidding(dataBean, v);
        });

        // Each bind gives the nested grid a new three-column layout manager and adapter; it is
        // then frozen so it does no layout or scroll updates, and set not clickable.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        holder.picList.setLayoutManager(layoutManager);
        SpecialBiddingPicAdapter picAdapter = new SpecialBiddingPicAdapter(context, dataBean.getPic_surface());
        holder.picList.setAdapter(picAdapter);
        holder.picList.setLayoutFrozen(true);
        holder.picList.setClickable(false);
    }

    /**
     * Passes the special id, the duration and the start time as extras to the special bidding
     * screen.
     */
    private void openSpecialBidding(SpecialBidBean.DataBean dataBean, View view) {
        Intent intent = new Intent(context, SpecialBiddingActivity.class);
        intent.putExtra("special_id", dataBean.getId());
        intent.putExtra("duration", dataBean.getDuration());
        intent.putExtra("start_time", dataBean.getStart_time());
        context.startActivity(intent);
    }

    /**
     * 格式化特价竞拍结束时间
     *
     * @param endTime 时间戳（秒）
     * @return
     */
    public final String formatEndTime(String endTime) {
        // Returns an empty string for null or empty input; otherwise the seconds string has "000"
        // appended to make milliseconds, so "1000" becomes 1,000,000 ms. Non-numeric input throws
        // NumberFormatException, and the result uses the device's default locale and time zone.
        if (TextUtils.isEmpty(endTime)) {
            return "";
        }

        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm:ss结束");
        return format.format(new Date(Long.parseLong(endTime + "000")));
    }

    /**
     * Does nothing while a timer is running. Otherwise it cancels any old timer and schedules a
     * new one with no delay and a 10 ms period. The TimerTask runs on the Timer's own thread, so
     * it only posts to the handler.
     */
    public void startTimer() {
        if (!timerStopped) return;

        if (timer != null) {
            timer.cancel();
        }
        timerStopped = false;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(countdownRunnable);
            }
        }, 0, 10);
    }

    /**
     * Returns at once when nothing is registered. For each entry whose deadline has passed it
     * zeroes limit_time and removes the entry. With type 1 it also removes the bean from bids and
     * refreshes the list, and reloads through recyclerView.refresh() once bids is empty; with type
     * 2 it swaps the countdown for ended text. Every other entry just has its countdown refreshed.
     */
    public final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (holders.size() == 0) {
                return;
            }
            synchronized (holders) {
                long current = System.currentTimeMillis();
                for (int i = 0; i < holders.size(); i++) {
                    int key = holders.keyAt(i);
                    ViewHolder viewHolder = holders.get(key);
                    if (current >= viewHolder.getBean().getLimit_time()) {
                        // 开拍或拍卖结束
                        viewHolder.getBean().setLimit_time(0);
                        holders.remove(key);
                        if (bids != null) {

                            if (type == 1) {
                                bids.remove(viewHolder.getBean());
                                notifyDataSetChanged();
                                // 判断当前adapter的数据已空，重新加载数据
                                if (bids.size() == 0) {
                                    recyclerView.refresh();
                                }
                            } else if (type == 2) {
                                viewHolder.endedText.setVisibility(View.VISIBLE);
                                viewHolder.countdownView.setVisibility(View.GONE);
                                viewHolder.endedText.setText("竞拍已结束");
                            }
                        }
                    } else {
                        viewHolder.updateCountdown(current);
                    }
                }
            }
        }
    };

    /**
     * Sets the flag first, so the next bind of a registered row can start a fresh timer. It then
     * removes any runnable that is already posted but has not run.
     */
    public void stopTimer() {
        timerStopped = true;
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacks(countdownRunnable);
    }

    /**
     * Only beans with a positive limit_time can still be registered, so the lookup is skipped for
     * the rest; the key is the bean id parsed as an integer, and a parse failure is printed.
     */
    public void removeHolder(ViewHolder holder) {
        BidCarBean bidCarBean = holder.getBean();
        if (bidCarBean != null) {
            if (bidCarBean.getLimit_time() > 0) {
                try {
                    holders.remove(Integer.parseInt(bidCarBean.getId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Creates the list on first use, then appends in place and refreshes every row.
     */
    public void appendBids(List<BidCarBean> bidBeans) {
        if (bids == null) {
            bids = new ArrayList<>();
        }
        bids.addAll(bidBeans);
        notifyDataSetChanged();
    }
}
