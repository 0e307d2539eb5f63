/*
 * Shows auction rows in a RecyclerView, with a single empty-placeholder row when the list is null
 * or empty. bindItem fills a row from its bean. For upcoming (status 1) and running (status 2)
 * auctions it also registers the holder in holders and starts one shared Timer. The timer ticks
 * every 10 ms and posts countdownRunnable to the handler. That runnable redraws running countdowns
 * against each bean's limit_time and switches rows to the ended look once the deadline passes. An
 * upcoming row counts down to its start with its own CountdownView, then showBidding turns it into
 * a running row in place. stopTimer cancels the timer and pending ticks; nothing inside the
 * adapter calls it.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppUtils;
import unnamed.HtmlUtil;
import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.auction.BiddingCarDetailActivity;
import www.youcku.com.youchebutler.activity.mine.auction.PackingBiddingDetailActivity;
import www.youcku.com.youchebutler.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youchebutler.bean.TodayViewBean;
import www.youcku.com.youchebutler.databinding.EmptyViewBinding;

public class AuctionTodayViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * May be null; getItemCount, getItemViewType and bindItem all treat null the same as an empty
     * list.
     */
    public List<TodayViewBean> beans;
    /**
     * Created without a Looper argument, so it posts to the thread that built the adapter;
     * countdownRunnable touches views and runs there.
     */
    public final Handler handler = new Handler();
    /**
     * Holders whose rows need countdown updates. The key is the bean id parsed as an int, or the
     * adapter position when the id is not numeric. Access is guarded by synchronizing on the map
     * itself.
     */
    public final SparseArray<ViewHolder> holders;
    /**
     * Replaced on each real start in startTimer and cancelled by stopTimer.
     */
    public Timer timer;
    /**
     * One timer tick. Rows whose deadline has passed get the ended text and leave holders; the
     * remaining running rows have their time left redrawn.
     */
    public final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (holders.size() == 0) return;
            synchronized (holders) {
                long currentTime = System.currentTimeMillis();
                for (int i = 0; i < holders.size(); i++) {
                    int key = holders.keyAt(i);
                    ViewHolder holder = holders.get(key);
                    // An upcoming row is left to its start countdown; showBidding makes it running
                    // and sets its deadline.
                    if (holder.getBean().getStatus() == 1) continue;
                    // limit_time is a wall-clock deadline in ms. Reaching it sets the deadline to
                    // 0, so removeHolder and updateCountdown both ignore this bean afterwards.
                    if (currentTime >= holder.getBean().getLimit_time()) {
                        holder.getBean().setLimit_time(0);
                        holders.remove(key);
                        if (beans != null) {
                            holder.timeText.setVisibility(View.VISIBLE);
                            holder.countdownView.setVisibility(View.GONE);
                            holder.timeText.setText("竞拍已结束");
                        }
                    } else {
                        holder.updateCountdown(currentTime);
                    }
                }
            }
        }
    };
    /**
     * Keeps startTimer from scheduling a second timer. It is false while a timer runs and true
     * again after stopTimer.
     */
    public boolean timerIdle = true;

    public AuctionTodayViewAdapter(Context context, List<TodayViewBean> beans) {
        this.context = context;
        this.beans = beans;
        this.holders = new SparseArray<>();
    }

    @Override
    public int getItemCount() {
        // A null or empty list still reports one item, so the placeholder row is shown.
        if (beans == null || beans.size() == 0) {
            return 1;
        }
        return beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the empty placeholder and type 1 is an auction row; onCreateViewHolder chooses
        // the holder by this value.
        if (beans == null || beans.size() == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Appends to the current list, creating it first if it is null. A full refresh follows, so
     * every visible row is rebound.
     */
    public void addBeans(List<TodayViewBean> beans) {
        if (this.beans == null) {
            this.beans = new ArrayList<>();
        }
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * 停止计时器并移除倒计时回调
     */
    public void stopTimer() {
        // Marking idle lets the next bindItem that tracks a countdown start a fresh timer.
        timerIdle = true;
        if (timer != null) {
            timer.cancel();
        }
        // Also drops ticks already posted but not yet run.
        handler.removeCallbacks(countdownRunnable);
    }

    /**
     * 绑定data到view
     */
    @SuppressLint({"SetTextI18n", "CheckResult"})
    public final void bindItem(ViewHolder holder, int position) {
        // The placeholder case, or a position outside the list, binds nothing.
        if (beans == null || beans.size() == 0 || position < 0 || position >= beans.size()) {
            return;
        }
        TodayViewBean bean = beans.get(position);
        holder.setBean(bean);
        /// 封面图
        if (StringUtils.isNotEmpty(bean.getPic_surface_1())) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.no_picture_thumbnail);
            String path = bean.getPic_surface_1();
            // Cuts the URL at the first "?OSSAccessKeyId", so only the part before it is loaded. A
            // path without that marker stays whole.
            String[] s = path.split("\\?OSSAccessKeyId");
            if (s.length > 0) {
                path = s[0];
            }
            Glide.with(context)
                    .applyDefaultRequestOptions(options)
                    .load(path)
                    .into(holder.picture);
        } else {
            // With no cover URL, the placeholder drawable itself is loaded.
            Glide.with(context)
                    .applyDefaultRequestOptions(new RequestOptions())
                    .load(R.mipmap.no_picture_thumbnail)
                    .into(holder.picture);
        }
        // 竞拍状态
        int status = bean.getStatus();
        switch (status) {
            case 1:/// 即将开拍
                holder.timeText.setVisibility(View.VISIBLE);
                holder.countdownLayout.setVisibility(View.GONE);
                holder.timeText.setText(AppUtils.formatTimestampSeconds(bean.getStart_time(), "MM-dd HH:mm") + " 开始");
                holder.statusText.setTextColor(Color.parseColor("#3E90FF"));
                holder.statusText.setBackgroundResource(R.drawable.shape_radius_blue_dark);
                // 配置倒计时并开始倒计时
                holder.countdownView.start(Long.parseLong(bean.getStart_time()) * 1000 - System.currentTimeMillis());
                // When the start countdown ends, the row switches in place to the running state.
                holder.countdownView.setOnCountdownEndListener(view -> {
                    showBidding(holder, bean, view);
                });
                break;
            // A running row's remaining time is drawn by the shared timer, through the tracking
            // step at the end of this method.
            case 2:// 竞拍中(倒计时)
                holder.timeText.setVisibility(View.GONE);
                holder.countdownLayout.setVisibility(View.VISIBLE);
                holder.statusText.setTextColor(Color.parseColor("#FF6600"));
                holder.statusText.setBackgroundResource(R.drawable.shape_radius_orange);
                break;
            case 3:
            case 4:// 竞拍已结束
                // A recycled holder may still be running a start countdown for its previous bean.
                // Stopping it and clearing the listener keeps that countdown from flipping this
                // ended row to running.
                holder.countdownView.stop();
                holder.countdownView.setOnCountdownEndListener(null);
                holder.timeText.setVisibility(View.VISIBLE);
                holder.countdownLayout.setVisibility(View.GONE);
                holder.timeText.setText("竞拍已结束");
                holder.statusText.setTextColor(Color.parseColor("#999999"));
                holder.statusText.setBackgroundResource(R.drawable.shape_radius_gray_dark);
                break;
        }
        holder.statusText.setText(bean.getStatus_desc());// 显示状态
        holder.typeText.setText(bean.getType_name());// 竞拍类型
        holder.viewCountText.setText(bean.getView_num() + "人围观");// 观看人数
        // 通过竞拍类型决定是否显示价格
        if ("2".equals(bean.getAuction_type())) {
            holder.priceText.setVisibility(View.GONE);
        } else {
            StringBuilder builder = new StringBuilder();
            // Prices are multiplied by 0.0001 to show in 万. For example, "125000" formats with
            // #0.00 as 12.50.
            double rate = 0.0001;
            DecimalFormat df = new DecimalFormat("#0.00");
            // Only auction type 3 before opening shows the starting price; every other priced case
            // shows max_price.
            if ("3".equals(bean.getAuction_type()) && 1 == status) {// 即将开拍
                builder.append("起拍价：");
                String price;
                try {
                    price = df.format(new BigDecimal(bean.getStarting_price())
                            .multiply(new BigDecimal("" + rate))
                            .doubleValue());
                } catch (Exception e) {
                    price = "0.0";
                }
                builder.append("<font color='#F86B0D'><big>").append(price).append("</big>万</font>");
            } else {
                builder.append("当前价：");
                String price;
                try {
                    price = df.format(new BigDecimal(bean.getMax_price())
                            .multiply(new BigDecimal("" + rate))
                            .doubleValue());
                } catch (Exception e) {
                    price = "0.0";
                }
                builder.append("<font color='#F86B0D'><big>").append(price).append("</big>万</font>");
            }
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceText.setText(HtmlUtil.fromHtml(builder.toString()));
        }
        // 根据竞拍类型显示车和需要显示的信息
        if ("2".equals(bean.getType())) {// 打包竞拍
            StringBuilder text = new StringBuilder();
            // Before opening (status 1) the line shows the start time; otherwise it shows the end
            // time, e.g. "05-01 10:00:00结束 | 共3辆".
            if (status != 1) {// 竞拍结束时间
                text.append(AppUtils.formatTimestampSeconds(bean.getEnd_time(), "MM-dd HH:mm:ss"))
                        .append("结束 | 共");
            } else {// 竞拍开始时间
                text.append(AppUtils.formatTimestampSeconds(bean.getStart_time(), "MM-dd HH:mm:ss"))
                        .append("开拍 | 共");
            }
            // A missing car count reads as 0辆.
            if(StringUtils.isEmpty(bean.getCar_count())){
                text.append("0辆");
            } else {
                text.append(bean.getCar_count()).append("辆");
            }
            holder.locationText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_details_time_flag, 0, 0, 0);
            holder.locationText.setText(text.toString());
            holder.infoText.setVisibility(View.INVISIBLE);
        } else {// 普通竞拍
            holder.locationText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_details_loction, 0, 0, 0);
            String locationLabel = "车辆所在地：";// 车辆所在地
            locationLabel += bean.getLocation();
            holder.locationText.setText(locationLabel);
            StringBuilder carInfo = new StringBuilder();
            String kilometre = bean.getKilometre();
            String kilometreDesc;
            try {
                // Mileage is stored in km and shown in 万公里, rounded half up to two decimals. For
                // example, "85000" gives 8.5, because floatValue drops the trailing zero. Null or
                // non-integer text gives "0".
                kilometreDesc = "" + BigDecimal.valueOf(Integer.parseInt(kilometre) * 0.0001)
                        .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            } catch (Exception e) {
                kilometreDesc = "0";
            }
            String date = bean.getLicense_reg_date();
            StringBuilder timeBuilder = new StringBuilder();
            // Only the part before the first '-' is kept. For example, "2019-05-01" gives 2019年上牌,
            // and a missing date leaves that segment empty between the bars.
            if (date != null && !"".equals(date)) {
                String[] dates = date.split("-");
                if (dates.length > 0) {
                    timeBuilder.append(dates[0]).append("年上牌");
                }
            }
            carInfo.append(bean.getPlate_number())// 车牌号
                    .append(" | ").append(timeBuilder)// 上牌时间
                    .append(" | ").append(kilometreDesc).append("万公里");// 表显公里数
            holder.infoText.setVisibility(View.VISIBLE);
            holder.infoText.setText(carInfo.toString());
        }
        // 设置点击
        holder.itemView.setOnClickListener(v -> openDetail(bean, v));
        /// 需要计时的添加到集合
        if (status == 2 || status == 1) {
            synchronized (holders) {
                String id = bean.getId();
                try {
                    // The key becomes the bean id so that removeHolder can find it again. A
                    // non-numeric id keeps the adapter position as the key.
                    position = Integer.parseInt(id);
                } catch (Exception ignored) {
                }
                holders.put(position, holder);
                // Does nothing while a timer is already running.
                startTimer();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The placeholder row only gets its fixed text and image.
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.binding.emptyText.setText("暂无围观记录");
            emptyViewHolder.binding.emptyImage.setBackgroundResource(R.mipmap.no_data_statu);
        } else if (holder instanceof ViewHolder) {
            bindItem((ViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType 0 comes from getItemViewType when the list is null or empty.
        if (viewType == 0) {
            EmptyViewBinding binding = EmptyViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new EmptyViewHolder(binding);
        }
        View view = View.inflate(context, R.layout.item_auction_page_car_info, null);
        return new ViewHolder(view);
    }

    /**
     * 开始Timer
     */
    public void startTimer() {
        // Only one timer at a time: a call while a timer runs returns at once.
        if (!timerIdle) return;
        if (timer != null) {
            timer.cancel();
        }
        timerIdle = false;
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's background thread, so the view work is handed to
                // the handler.
                handler.post(countdownRunnable);
            }
        };
        // The first tick fires immediately, then one every 10 ms.
        timer.schedule(timerTask, 0, 10);
    }

    /**
     * Stops tracking a holder, looked up by its bean's numeric id. Beans whose deadline is already
     * 0 were dropped by the timer and are skipped. A non-numeric id only prints the exception.
     */
    public void removeHolder(ViewHolder holder) {
        TodayViewBean bean = holder.getBean();
        if (bean != null && bean.getLimit_time() > 0) {
            try {
                holders.remove(Integer.parseInt(bean.getId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView statusText;
        public ImageView picture;
        public TextView typeText;
        public TextView infoText;
        public TextView priceText;
        public TextView locationText;
        public TextView viewCountText;
        public TextView timeText;
        public CountdownView countdownView;
        public LinearLayout countdownLayout;
        /**
         * The bean last bound by bindItem; the timer reads its status and limit_time.
         */
        public TodayViewBean bean;

        public ViewHolder(View itemView) {
            super(itemView);
            statusText = itemView.findViewById(R.id.car_buy_condition);
            picture = itemView.findViewById(R.id.car_download_image);
            typeText = itemView.findViewById(R.id.car_buy_type);
            infoText = itemView.findViewById(R.id.car_info_factory);
            priceText = itemView.findViewById(R.id.car_price);
            locationText = itemView.findViewById(R.id.car_location);
            viewCountText = itemView.findViewById(R.id.car_browse);
            timeText = itemView.findViewById(R.id.car_start_buy_time);
            countdownView = itemView.findViewById(R.id.countdownView);
            countdownLayout = itemView.findViewById(R.id.countdown_layout);
        }

        public TodayViewBean getBean() {
            return bean;
        }

        public void setBean(TodayViewBean bean) {
            this.bean = bean;
        }

        /**
         * Redraws the time left until limit_time. The day field shows only while at least one
         * whole day remains. Does nothing once limit_time is 0.
         */
        public void updateCountdown(long currentTime) {
            if (bean != null && bean.getLimit_time() > 0) {
                long time = bean.getLimit_time() - currentTime;
                countdownView.updateShow(time);
                if (countdownView.getDay() == 0) {
                    countdownView.dynamicShow(new DynamicConfig.Builder()
                            .setShowDay(false).build());
                } else {
                    countdownView.dynamicShow(new DynamicConfig.Builder()
                            .setShowDay(true).build());
                }
            }
        }
    }

    public void setBeans(List<TodayViewBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    /**
     * 开始开拍
     */
    private void showBidding(ViewHolder holder, TodayViewBean bean, CountdownView countdownView) {
        holder.timeText.setVisibility(View.GONE);
        holder.countdownView.stop();
        holder.countdownLayout.setVisibility(View.VISIBLE);
        holder.statusText.setText("竞拍中");
        holder.statusText.setTextColor(Color.parseColor("#FF6600"));
        holder.statusText.setBackgroundResource(R.drawable.shape_radius_orange);
        // The deadline is now plus the full auction length (end minus start, both in seconds). For
        // example, start 1000 and end 4600 give now + 3600000 ms. Status 2 makes the timer stop
        // skipping this row.
        bean.setLimit_time(Long.parseLong(bean.getEnd_time()) * 1000 - Long.parseLong(bean.getStart_time()) * 1000 + System.currentTimeMillis());
        bean.setStatus(2);
        startTimer();
        // Whole days in the auction length decide whether the day field shows; the 3600 s example
        // gives 0, so days are hidden.
        int end = (int) (Long.parseLong(bean.getEnd_time()) - Long.parseLong(bean.getStart_time()));
        end = end / 24 / 3600;
        holder.countdownView.setOnCountdownEndListener(view -> showBidEnded(holder, view));
        if (end == 0) {
            holder.countdownView.dynamicShow(new DynamicConfig.Builder()
                    .setShowDay(false).build());
        } else {
            holder.countdownView.dynamicShow(new DynamicConfig.Builder()
                    .setShowDay(true).build());
        }
    }

    /**
     * 竞拍结束修改显示
     */
    public static void showBidEnded(ViewHolder holder, CountdownView view) {
        // Only changes the look; the bean's status, its limit_time and its holders entry are left
        // as they are.
        holder.countdownLayout.setVisibility(View.GONE);
        holder.timeText.setText("竞拍已结束");
        holder.timeText.setVisibility(View.VISIBLE);
        holder.statusText.setTextColor(Color.parseColor("#999999"));
        holder.statusText.setBackgroundResource(R.drawable.shape_radius_gray_dark);
    }

    /**
     * A packaged auction opens the package detail with its auction id as baling_id. Any other type
     * opens the single-car detail with both car and auction ids.
     */
    private void openDetail(TodayViewBean bean, View v) {
        if ("2".equals(bean.getType())) {// 打包竞拍
            Intent intent = new Intent(context, PackingBiddingDetailActivity.class);
            intent.putExtra("baling_id", bean.getAuction_id());
            context.startActivity(intent);
        } else {// 普通竞拍
            Intent intent = new Intent(context, BiddingCarDetailActivity.class);
            intent.putExtra("car_id", bean.getCar_id());
            intent.putExtra("auction_id", bean.getAuction_id());
            context.startActivity(intent);
        }
    }
}
