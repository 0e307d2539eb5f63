/*
 * Lists car price quotes, or a single empty-state row when the list is null or empty. Binding a
 * quote with status "1" registers its holder in holders and calls start. start runs a Timer that
 * posts updateTask to the handler every 10 ms. updateTask redraws each registered holder's
 * countdown from quote_time, read as an epoch deadline in milliseconds. Once that deadline passes,
 * it removes the entry from holders and dataList and redraws the list. The owner calls stop to
 * cancel the timer and drop queued posts, and removeHolder to unregister a single row.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import java.math.BigDecimal;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.price.BidCarPriceDetailActivity;
import www.youcku.com.youchebutler.activity.mine.price.CarPriceDetailActivity;
import www.youcku.com.youchebutler.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youchebutler.bean.CarPriceBean;

public class CarPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public List<CarPriceBean.DataDTO> dataList;
    public boolean showBadge;
    /**
     * Keyed by the quote id parsed as an int, or by the position when the id does not parse.
     * Binding the same id again replaces the earlier holder.
     */
    public final SparseArray<ViewHolder> holders;//保存倒计时中的holder
    /**
     * Built with the no-argument constructor, so updateTask runs on the looper of the thread that
     * created the adapter.
     */
    public final Handler handler = new Handler();//初始化handler对象
    public Timer timer;
    /**
     * True means no timer is active and start may create one. start clears it and stop sets it
     * again, so repeated binds do not stack timers.
     */
    public boolean running = true;

    public CarPriceAdapter(Context context, List<CarPriceBean.DataDTO> dataList) {
        this.context = context;
        this.dataList = dataList;
        holders = new SparseArray<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the empty-state row, and type 1 is a quote row.
        if (dataList == null || dataList.size() == 0)
            return 0;
        else
            return 1;
    }

    @Override
    public int getItemCount() {
        // A null or empty list still yields one row, for the empty-state placeholder.
        return dataList == null || dataList.size() == 0 ? 1 : dataList.size();
    }

    /**
     * 添加新数据
     * @param list list
     */
    public void addData(List<CarPriceBean.DataDTO> list){
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 停止计时
     */
    public void stop(){
        // Setting the flag back to true lets the next start build a new timer. removeCallbacks
        // drops any updateTask posts still queued.
        running = true;
        if (timer != null){
            timer.cancel();
        }
        handler.removeCallbacks(updateTask);
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }

    public void start() {
        // Returns at once while a timer is active, which is the case whenever running is false.
        if (!running)
            return;

        if (timer != null)
            timer.cancel();
        running = false;

        timer = new Timer();
        TimerTask countdownTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(updateTask);
            }
        };
        // Fires with no initial delay and then every 10 ms. The timer thread only posts, so all
        // view updates run on the handler's thread.
        timer.schedule(countdownTask, 0, 10);
    }


    public final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            if (holders.size() == 0) return;
            synchronized (holders) {
                long now = System.currentTimeMillis();
                for (int i = 0; i < holders.size(); i++) {
                    int key = holders.keyAt(i);
                    ViewHolder holder = holders.get(key);
                    long deadline;
                    try {
                        // A quote_time that does not parse skips this holder for this tick but
                        // leaves it registered.
                        deadline = Long.parseLong(holder.getData().getQuote_time());
                    } catch (Exception ignored) {
                        continue;
                    }
                    // With quote_time at now + 5000, the holder just redraws. When now reaches it,
                    // quote_time is set to "0" so refreshCountdown and removeHolder treat the
                    // entry as ended, and the entry leaves both holders and dataList.
                    if (now >= deadline) {//到期
                        holder.getData().setQuote_time("0");//修正数据
                        // Removing at index i shifts the next key into i before the loop
                        // increments. That holder is therefore checked on the next tick, 10 ms
                        // later.
                        holders.remove(key);//清除counts
                        // Removal goes through the entry's equals. notifyDataSetChanged then
                        // rebinds every row, and the remaining open quotes register again.
                        dataList.remove(holder.getData());//把到期的列表数据删除
                        notifyDataSetChanged();
                    } else {//未到期
                        holder.refreshCountdown(now);
                    }
                }
            }
        }
    };

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.item_car_price_empty, parent, false);
            return new EmptyViewHolder(view);
        } else {
            // Quote rows are inflated with no parent, unlike the empty-state row, so their XML
            // root layout params are not applied.
            @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.item_car_price, null);
            return new ViewHolder(view);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder){
            ((EmptyViewHolder) holder).emptyImage.setBackgroundResource(R.mipmap.empty_common);
            ((EmptyViewHolder) holder).emptyText.setText("暂无数据");
            ((EmptyViewHolder) holder).emptyText.setTextColor(Color.parseColor("#333333"));
        }else if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            CarPriceBean.DataDTO carPrice = dataList.get(position);
            viewHolder.bind(carPrice);
            // Only open quotes are registered. The start call is a no-op when a timer is already
            // running.
            if ("1".equals(carPrice.getStatus())) {
                synchronized (holders) {
                    String idStr = carPrice.getId();
                    int id;
                    try {
                        id = Integer.parseInt(idStr);
                    } catch (Exception ignored) {
                        // For example, an id of "abc" at position 4 is stored under key 4.
                        id = position;//若未解析到id，则使用position代替
                    }
                    //保存
                    holders.put(id, viewHolder);
                    start();
                }
            }
        }
    }

    /**
     * An inner class, so it reads the adapter's context and showBadge directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout biddingLayout;
        public TextView biddingTag;
        public RelativeLayout detailLayout;
        public ImageView carImage;
        public TextView typeNameText;
        public TextView stringDataText;
        public TextView peopleCountText;
        public TextView priceText;
        public CountdownView countdown;
        public TextView dayCountText;
        public TextView endDateText;
        public TextView endTipText;
        /**
         * The bound entry, read by the timer through getData and by openDetail.
         */
        public CarPriceBean.DataDTO data;

        public ViewHolder(View view) {
            super(view);
            biddingLayout = view.findViewById(R.id.biddingLayout);
            biddingTag = view.findViewById(R.id.biddingTag);
            detailLayout = view.findViewById(R.id.detailLayout);
            dayCountText = view.findViewById(R.id.dayCountText);
            carImage = view.findViewById(R.id.carImage);
            typeNameText = view.findViewById(R.id.typeNameText);
            stringDataText = view.findViewById(R.id.stringDataText);
            peopleCountText = view.findViewById(R.id.peopleCountText);
            priceText = view.findViewById(R.id.priceText);
            countdown = view.findViewById(R.id.countdown);
            endDateText = view.findViewById(R.id.endDateText);
            endTipText = view.findViewById(R.id.endTipText);
        }

        private void openDetail(View view) {
            Intent intent;
            // A car id of "0" opens CarPriceDetailActivity, and any other value opens
            // BidCarPriceDetailActivity. The quote id is sent as detail_id when present, otherwise
            // the entry id. context must be an Activity, because of the cast used to start for
            // result with code 156.
            if ("0".equals(data.getCar_id()))
                intent = new Intent(context, CarPriceDetailActivity.class);
            else
                intent = new Intent(context, BidCarPriceDetailActivity.class);
            if (TextUtils.isEmpty(data.getQuote_id()))
                intent.putExtra("detail_id", data.getId());
            else
                intent.putExtra("detail_id", data.getQuote_id());
            ((Activity) context).startActivityForResult(intent, 156);
        }

        @SuppressLint({"SetTextI18n", "CheckResult"})
        public void bind(CarPriceBean.DataDTO data) {
            this.data = data;
            typeNameText.setText(data.getType_name());//车型名称
            stringDataText.setText(this.data.getString_data());

            String price = this.data.getQuote_price();//报价
            if (StringUtils.isNotEmpty(price)) {
                String rt;
                try {
                    // A price of "0.00" yields empty text, but the price view still stays visible.
                    if ("0.00".equals(price)) {
                        rt = "";
                    } else {
                        // Rounds up to two decimals, then prints the float's shortest form. So
                        // "12.345" becomes "12.35", "12.5" stays "12.5", and "100" becomes
                        // "100.0".
                        String roundedPrice = "" + new BigDecimal(Float.toString(Float.parseFloat(price)))
                                .setScale(2, BigDecimal.ROUND_UP)
                                .floatValue();
                        rt = "￥" + "<font <big> " + roundedPrice + "</big></font>";
                    }
                } catch (Exception e) {
                    // A price that does not parse is shown raw, still passed through
                    // Html.fromHtml.
                    rt = this.data.getQuote_price();
                }
                priceText.setVisibility(View.VISIBLE);
                // API 24 and above need the flags overload. Older versions only have the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    priceText.setText(Html.fromHtml(rt, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    priceText.setText(Html.fromHtml(rt));
                }
            } else {
                priceText.setVisibility(View.GONE);
            }

            peopleCountText.setText("已有" + this.data.getQuote_people_num() + "人报价");//多少人报价

            if ("1".equals(this.data.getStatus())) {//报价中
                biddingLayout.setVisibility(View.VISIBLE);
                // showBadge is read only at bind time, and setShowBadge does not rebind the rows.
                if (showBadge) {//是否显示角标
                    biddingTag.setVisibility(View.VISIBLE);
                } else {
                    biddingTag.setVisibility(View.GONE);
                }
                endDateText.setVisibility(View.GONE);
                // Paints the countdown right away so it shows before the timer's first tick.
                refreshCountdown(System.currentTimeMillis());
            } else {//已结束
                biddingTag.setVisibility(View.GONE);
                biddingLayout.setVisibility(View.GONE);
                endDateText.setVisibility(View.VISIBLE);
                endDateText.setText("已结束 " + this.data.getQuote_date());
            }

            RequestOptions imageOptions = new RequestOptions();
            imageOptions.placeholder(R.mipmap.image_placeholder);
            String url = this.data.getOss_url();

            if (StringUtils.isNotEmpty(url)) {//车辆封面

                String[] parts = url.split("\\?OSSAccessKeyId");

                if (parts.length > 0) {
                    url = parts[0];
                }

                Glide.with(context)
                        .applyDefaultRequestOptions(imageOptions)
                        .load(url).into(carImage);
            }

            detailLayout.setOnClickListener((this::openDetail));

        }

        public CarPriceBean.DataDTO getData() {
            return data;
        }

        /**
         * 刷新倒计时
         */
        @SuppressLint("SetTextI18n")
        public void refreshCountdown(long now) {
            // quote_time must be numeric here, because parseLong throws otherwise and this call is
            // not wrapped. A value of "0", set on expiry, skips the redraw.
            if (data != null && Long.parseLong(data.getQuote_time()) > 0) {
                long remainingTime = Long.parseLong(data.getQuote_time()) - now;
                countdown.updateShow(remainingTime);
                // Whole days are the remaining milliseconds divided by 86,400,000. For example, 3
                // days and 5 hours gives 3, shown as "03天", and anything under a day hides the
                // field.
                int day = (int) (remainingTime / (1000 * 60 * 60 * 24));
                if (day == 0) {
                    dayCountText.setVisibility(View.GONE);
                } else {
                    dayCountText.setVisibility(View.VISIBLE);
                    if (day < 10) {//十天以内，补0
                        dayCountText.setText("0" + day + "天");
                    } else {
                        dayCountText.setText(day + "天");
                    }
                }
                endTipText.setText("后结束");
            }
        }
    }


    /**
     * Unregisters the row's quote by its parsed id. A quote_time of "0" skips the removal, since
     * expiry already removed the row. An id that is not an integer throws, the error is printed,
     * and the registration stays.
     */
    public void removeHolder(ViewHolder holder){
        CarPriceBean.DataDTO item = holder.getData();
        if (item != null) {
            if (Long.parseLong(item.getQuote_time()) > 0)
                try {
                    holders.remove(Integer.parseInt(item.getId()));//移除该item
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

    }
}
