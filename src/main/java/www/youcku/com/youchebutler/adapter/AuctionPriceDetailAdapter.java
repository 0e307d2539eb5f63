/*
 * A RecyclerView adapter that lists auction bids, each row showing a picture, the bid price, a
 * status tag and either a car count or the car's plate, registration year and mileage; a null or
 * empty list shows one placeholder row instead. Rows for upcoming (status 1) and running (status
 * 2) auctions are registered in holdersByAuctionId when bound. A Timer ticking every 10 ms posts
 * refreshRunnable to the handler, which redraws each running countdown from its bean's limit_time
 * and switches expired rows to the ended text. An upcoming row's own CountdownView runs until the
 * start time, then startCountdown makes it running, sets its deadline and makes sure the timer
 * runs. Only stopTimer cancels the timer and any runs already posted.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.StringUtils;
import unnamed.HtmlUtil;
import unnamed.AppUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.auction.BiddingCarDetailActivity;
import www.youcku.com.youchebutler.activity.mine.auction.PackingBiddingDetailActivity;
import www.youcku.com.youchebutler.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youchebutler.bean.PriceDetailBean;
import www.youcku.com.youchebutler.databinding.EmptyViewBinding;

public class AuctionPriceDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate item rows, to load pictures through Glide and to start the detail
     * activities.
     */
    public final Context context;
    /**
     * Held by reference, not copied; appendData adds to this same list object.
     */
    public List<PriceDetailBean> priceDetails;
    /**
     * Maps an auction id (or the row position when the id is not a number) to the holder that
     * shows it; the refresh loop and bindItem lock on this map while using it.
     */
    public final SparseArray<ViewHolder> holdersByAuctionId;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the adapter, and refreshRunnable touches views only there.
     */
    public final Handler handler = new android.os.Handler();
    // Updates every registered countdown and marks the auctions whose time is up as ended
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Nothing to refresh; the timer keeps ticking and keeps posting until stopTimer.
            if (holdersByAuctionId.size() == 0)
                return;
            // One timestamp for the whole pass, so every row is measured against the same moment.
            long time = System.currentTimeMillis();
            synchronized (holdersByAuctionId) {
                for (int i = 0; i < holdersByAuctionId.size(); i++) {
                    // Removing an entry inside this loop shifts the later entries down one index,
                    // so the entry after a removed one is next visited on the following tick.
                    int key = holdersByAuctionId.keyAt(i);
                    ViewHolder holder = holdersByAuctionId.get(key);
                    // An upcoming auction is left to its start countdown, which makes it running
                    // and sets its deadline.
                    if (holder.getBean().getStatus() == 1)
                        continue;
                    // limit_time is a wall-clock deadline in milliseconds; a deadline of 0 or any
                    // past value counts as expired.
                    if (time >= holder.getBean().getLimit_time()) {
                        // Zeroing the deadline makes updateCountdown and removeHolder ignore this
                        // bean from now on.
                        holder.getBean().setLimit_time(0);
                        holdersByAuctionId.remove(key);
                        if (priceDetails != null) {
                            holder.timeText.setVisibility(View.VISIBLE);
                            holder.countdownView.setVisibility(View.GONE);
                            holder.timeText.setText("竞拍已结束");
                        }
                    } else {
                        holder.updateCountdown(time);
                    }
                }
            }
        }
    };
    /**
     * Replaced on each startTimer after the previous one is cancelled.
     */
    public Timer timer;
    /**
     * Starts true so the first startTimer call creates a timer; later calls are no-ops until
     * stopTimer sets it back.
     */
    public boolean timerStopped = true;

    public AuctionPriceDetailAdapter(Context context, List<PriceDetailBean> list) {
        this.context = context;
        priceDetails = list;
        holdersByAuctionId = new SparseArray<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is the single placeholder row returned by getItemViewType for an empty list.
        if (viewType == 0) {
            EmptyViewBinding emptyViewBinding = EmptyViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new EmptyViewHolder(emptyViewBinding);
        } else {
            // Inflated without a parent, so the row's root layout parameters from XML are not
            // applied by the parent.
            View view = View.inflate(context, R.layout.listview_auction_price_detail, null);
            return new ViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Both checks here and in getItemCount must agree: an empty list yields one item, and that
        // item has type 0.
        if (priceDetails == null || priceDetails.size() == 0)
            return 0;
        else
            return 1;
    }

    @Override
    public int getItemCount() {
        if (priceDetails == null || priceDetails.size() == 0)
            return 1;
        else
            return priceDetails.size();
    }

    /**
     * Holders already registered in holdersByAuctionId stay there until they expire or are
     * removed.
     */
    public void setPriceDetails(List<PriceDetailBean> priceDetails) {
        this.priceDetails = priceDetails;
        notifyDataSetChanged();
    }

    /**
     * The list passed in must not be null; its items are added to the current list object in
     * place.
     */
    public void appendData(List<PriceDetailBean> list) {
        if (priceDetails == null)
            priceDetails = new ArrayList<>();
        priceDetails.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Posting from the Timer thread to the handler keeps all view updates on the handler's thread;
     * the task starts at once and repeats every 10 ms.
     */
    public void startTimer() {
        if (!timerStopped) {
            return;
        }
        if (timer != null)
            timer.cancel();
        timerStopped = false;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(refreshRunnable);
            }
        }, 0, 10);
    }

    /**
     * removeCallbacks drops runs that are already queued; registered holders stay in the map, so a
     * later startTimer resumes them.
     */
    public void stopTimer() {
        timerStopped = true;
        if (timer != null)
            timer.cancel();
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * Beans already expired (deadline 0 or less) are skipped, since the refresh loop removes them
     * itself; only entries keyed by a numeric id can be found here.
     */
    public void removeHolder(ViewHolder holder) {
        PriceDetailBean bean = holder.getBean();
        if (bean == null || bean.getLimit_time() <= 0) {
            return;
        }
        try {
            holdersByAuctionId.remove(Integer.parseInt(bean.getId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    public final void bindItem(ViewHolder holder, int position) {
        // Guards against binding an item row when the list is empty or the position is outside it.
        if (priceDetails == null || priceDetails.size() == 0 || position < 0 || position >= priceDetails.size())
            return;
        final PriceDetailBean bean = priceDetails.get(position);
        holder.setBean(bean);
        if (StringUtils.isNotEmpty(bean.getPic_surface())) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.icon_empty);
            String sss = bean.getPic_surface();
            // Load the picture without its signed query part
            String[] ss = sss.split("\\?OSSAccessKeyId");
            if (ss.length > 0)
                sss = ss[0];
            Glide.with(context).applyDefaultRequestOptions(options).load(sss).into(holder.picture);
        } else {
            RequestOptions Options = new RequestOptions();
            Glide.with(context).applyDefaultRequestOptions(Options).load(R.mipmap.icon_empty).into(holder.picture);
        }
        int status = bean.getStatus();
        // Recycled holders keep whatever this switch set last, so a status outside 1 to 4 leaves
        // the previous row's time and tag visibility unchanged.
        switch (status) {
            case 1:
                holder.timeText.setVisibility(View.VISIBLE);
                holder.countdownLayout.setVisibility(View.GONE);
                holder.timeText.setText(AppUtils.formatTimestampSeconds(bean.getStart_time(), "MM-dd HH:mm") + " 开始");
                holder.statusText.setTextColor(Color.parseColor("#3E90FF"));
                holder.statusText.setBackgroundResource(R.drawable.bg_auction_tag_not_start);
                // start_time is in seconds; for a start 60 seconds from now this passes 60000 ms.
                // A start_time that is not a number throws here.
                holder.countdownView.start(Long.parseLong(bean.getStart_time()) * 1000 - System.currentTimeMillis());
                // Fires when the start countdown reaches zero and turns the row into a running
                // auction.
                holder.countdownView.setOnCountdownEndListener(cv -> startCountdown(holder, bean, cv));
                break;
            case 2:
                holder.timeText.setVisibility(View.GONE);
                holder.countdownLayout.setVisibility(View.VISIBLE);
                holder.statusText.setTextColor(Color.parseColor("#FF6600"));
                holder.statusText.setBackgroundResource(R.drawable.bg_auction_tag_running);
                break;
            case 3:
            case 4:
                // Stopping the view and clearing its listener keeps a holder recycled from an
                // upcoming row from later switching itself to running.
                holder.countdownView.stop();
                holder.countdownView.setOnCountdownEndListener(null);
                holder.timeText.setVisibility(View.VISIBLE);
                holder.countdownLayout.setVisibility(View.GONE);
                holder.timeText.setText("竞拍已结束");
                holder.statusText.setTextColor(Color.parseColor("#999999"));
                holder.statusText.setBackgroundResource(R.drawable.bg_auction_tag_ended);
                break;
        }
        holder.statusText.setText(bean.getStatus_desc());
        holder.typeText.setText(bean.getType_name());
        StringBuilder account = new StringBuilder();
        account.append("客户出价：");
        // Auction type "2" shows the price without the currency sign; the markup is turned into
        // styled text below.
        if ("2".equals(bean.getAuction_type())) {
            account.append("<font color='#F86B0D'><big>" + bean.getPrice() + "</big></font>");
        } else {
            account.append("<font color='#F86B0D'><big>￥" + bean.getPrice() + "</big></font>");
        }
        holder.priceText.setText(HtmlUtil.fromHtml(account.toString()));
        // Type 4 rows, which openDetail sends to the packing detail screen, show a time and car
        // count with a car icon instead of a location.
        if (bean.getType() == 4) {
            StringBuilder sb = new StringBuilder();
            if (status == 1) {
                sb.append(AppUtils.formatTimestampSeconds(bean.getStart_time(), "MM-dd HH:mm:ss"));
                sb.append("开拍 | 共");
            } else {
                sb.append(AppUtils.formatTimestampSeconds(bean.getEnd_time(), "MM-dd HH:mm:ss"));
                sb.append("结束 | 共");
            }
            // An empty count is shown as 0 here, while the detail line below uses the raw value.
            if (StringUtils.isEmpty(bean.getCar_count())) {
                sb.append("0辆");
            } else {
                sb.append(bean.getCar_count());
                sb.append("辆");
            }
            holder.locationText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_car_count, 0, 0, 0);
            holder.locationText.setText(sb.toString());
            String stationCount = "台数 <font color='#333333'>" + bean.getCar_count() + "台</font>";
            holder.detailText.setText(HtmlUtil.fromHtml(stationCount));
        } else {
            holder.locationText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_location, 0, 0, 0);
            holder.locationText.setText("车辆所在地：" + bean.getLocation());
            String detail = "";
            StringBuilder sb = new StringBuilder();
            String kmText = bean.getKilometre();
            String yearText = bean.getLicense_reg_date();
            String miles = "0";
            try {
                int km = Integer.parseInt(kmText);
                // Kilometres are converted to units of ten thousand and rounded half-up to two
                // places: 123456 km gives 12.3456, shown as 12.35. A value that fails to parse
                // leaves "0".
                miles = "" + BigDecimal.valueOf(km * 0.0001).setScale(2, RoundingMode.HALF_UP).floatValue();
            } catch (Exception e) {
                // mileage that is not a number is shown as 0
            }
            StringBuilder builder1 = new StringBuilder();
            // Only the text before the first hyphen of the registration date is shown, followed by
            // the year-registration label.
            if (yearText != null && !"".equals(yearText)) {
                String[] ss = yearText.split("-");
                if (ss.length > 0)
                    builder1.append(ss[0]).append("年上牌");
            }
            sb.append(bean.getPlate_number()).append(" | ").append(builder1).append(" | ").append(miles).append("万公里");

            detail = sb.toString();
            holder.detailText.setText(detail);
        }
        holder.itemView.setOnClickListener(view -> openDetail(bean, view));

        // Only upcoming and running rows are tracked; ended rows are never put in the map.
        if (status == 2 || status == 1) {
            synchronized (holdersByAuctionId) {
                // The position fallback can share a key with a numeric id, in which case the later
                // put replaces the earlier holder.
                int key = position;
                try {
                    key = Integer.parseInt(bean.getId());
                } catch (Exception e) {
                    // an id that is not a number falls back to the position
                }
                holdersByAuctionId.put(key, holder);
                // No-op when the timer is already running.
                startTimer();
            }
        }
    }

    /**
     * Called when an upcoming row's start countdown ends; the CountdownView is stopped because
     * refreshRunnable drives its display from now on.
     */
    private void startCountdown(ViewHolder holder, PriceDetailBean bean, CountdownView countdownView) {
        holder.timeText.setVisibility(View.GONE);
        holder.countdownView.stop();
        holder.countdownLayout.setVisibility(View.VISIBLE);
        holder.statusText.setText("竞拍中");
        holder.statusText.setTextColor(Color.parseColor("#FF6600"));
        holder.statusText.setBackgroundResource(R.drawable.bg_auction_tag_running);
        // The deadline is now plus the auction's length, not end_time itself: start 1000 s and end
        // 4600 s give now plus 3,600,000 ms.
        long limitTime = Long.parseLong(bean.getEnd_time()) * 1000 - Long.parseLong(bean.getStart_time()) * 1000 + System.currentTimeMillis();
        bean.setLimit_time(limitTime);
        // Status 2 stops the refresh loop from skipping this bean, so its countdown is now updated
        // every tick.
        bean.setStatus(2);
        startTimer();

        long leftSeconds = Long.parseLong(bean.getEnd_time()) - Long.parseLong(bean.getStart_time());
        holder.countdownView.setOnCountdownEndListener(cv -> showAuctionEnded(holder, cv));
        // Whole days of the auction length decide the first display; 3600 seconds gives 0 days, so
        // the day field is hidden.
        int days = (int) (leftSeconds / 86400);
        if (days == 0) {
            holder.countdownView.dynamicShow(new DynamicConfig.Builder()
                    .setShowDay(false)
                    .build());
        } else {
            holder.countdownView.dynamicShow(new DynamicConfig.Builder()
                    .setShowDay(true)
                    .build());
        }
    }

    /**
     * Packing lots (type 4) send their id as baling_id; other rows send it as car_id together with
     * the auction id.
     */
    private void openDetail(PriceDetailBean bean, View view) {
        if (bean.getType() == 4) {
            Intent packingIntent = new Intent(context, PackingBiddingDetailActivity.class);
            packingIntent.putExtra("baling_id", bean.getId());
            context.startActivity(packingIntent);
        } else {
            Intent carIntent = new Intent(context, BiddingCarDetailActivity.class);
            carIntent.putExtra("car_id", bean.getId());
            carIntent.putExtra("auction_id", bean.getAuction_id());
            context.startActivity(carIntent);
        }
    }

    /**
     * Changes only the views: the tag text, the bean's status and its deadline are left as they
     * are.
     */
    public static void showAuctionEnded(ViewHolder holder, CountdownView cv) {
        holder.countdownLayout.setVisibility(View.GONE);
        holder.timeText.setText("竞拍已结束");
        holder.timeText.setVisibility(View.VISIBLE);
        holder.statusText.setTextColor(Color.parseColor("#999999"));
        holder.statusText.setBackgroundResource(R.drawable.bg_auction_tag_ended);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The placeholder row gets its text and image set here; bindItem handles all other rows.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).binding.emptyText.setText("暂无出价信息");
            ((EmptyViewHolder) holder).binding.emptyImage.setBackgroundResource(R.mipmap.empty_auction_price);
        } else {
            bindItem((ViewHolder) holder, position);
        }
    }

    /**
     * Holds one row's views and the bean last bound to it, which the refresh loop reads to find
     * the deadline and status.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView picture;
        public TextView priceText;
        public TextView timeText;
        public TextView detailText;
        public TextView statusText;
        public TextView typeText;
        public TextView locationText;
        public RelativeLayout contentLayout;
        public LinearLayout countdownLayout;
        public CountdownView countdownView;

        public PriceDetailBean bean;

        public ViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.content_layout);
            picture = itemView.findViewById(R.id.image);
            typeText = itemView.findViewById(R.id.type);
            detailText = itemView.findViewById(R.id.detail);
            priceText = itemView.findViewById(R.id.price);
            timeText = itemView.findViewById(R.id.time);
            countdownView = itemView.findViewById(R.id.countdown);
            countdownLayout = itemView.findViewById(R.id.countdown_layout);
            locationText = itemView.findViewById(R.id.location);
            statusText = itemView.findViewById(R.id.status);
        }

        public PriceDetailBean getBean() {
            return bean;
        }

        public void setBean(PriceDetailBean bean) {
            this.bean = bean;
        }

        /**
         * Shows the time left until the bean's deadline, so 90,000 ms left shows 1:30; beans
         * without a positive deadline are skipped. The day field is shown or hidden on every tick,
         * depending on whether at least one full day remains.
         */
        public void updateCountdown(long time) {
            if (bean == null || bean.getLimit_time() <= 0)
                return;
            long limitTime = bean.getLimit_time();
            countdownView.updateShow(limitTime - time);
            if (countdownView.getDay() == 0) {
                countdownView.dynamicShow(new DynamicConfig.Builder()
                        .setShowDay(false)
                        .build());
            } else {
                countdownView.dynamicShow(new DynamicConfig.Builder()
                        .setShowDay(true)
                        .build());
            }
        }
    }
}
