/*
 * Drives a list of pre-sale allocation rows that starts with at most three items and can expand to
 * the full list, each row showing vehicle text, a masked VIN, amounts, a picture and an optional
 * countdown. Binding registers rows whose deadline is still ahead in holders. A Timer posts
 * refreshTask through handler every 10 ms, which updates each registered countdown or, once its
 * deadline passes, zeroes it and rebinds the list. The timer starts in the constructor and on
 * attach, stops when the RecyclerView or its window detaches, and timerIdle keeps a second timer
 * from starting.
 */
package www.youcku.com.youchebutler.adapter;

import unnamed.ImageLoaderManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AmountUtils;
import unnamed.Logger;

import www.youcku.com.youchebutler.bean.PreSaleOrderDetailBean;
import www.youcku.com.youchebutler.databinding.PreSaleOrderInsideItemBinding;

public class PreSaleOrderInsideAdapter extends RecyclerView.Adapter<PreSaleOrderInsideAdapter.PreSaleViewHolder> {

    public final Context context;
    public String orderNo;
    public List<PreSaleOrderDetailBean.PreSaleAllocationDTO> allList; // 全量数据
    public List<PreSaleOrderDetailBean.PreSaleAllocationDTO> displayList; // 当前展示的数据
    public List<PreSaleOrderDetailBean.PreSaleAllocationDTO> initialList; // 初始展示的数据

    public Timer timer;
    public final Handler handler = new Handler();
    /**
     * Runs once per timer tick. The remaining-time string is used as an absolute deadline in epoch
     * milliseconds: it is compared with the current time, not counted down.
     */
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (holders.size() == 0) {
                return;
            }
            synchronized (holders) {
                long now = System.currentTimeMillis();
                for (int i = 0; i < holders.size(); i++) {
                    int key = holders.keyAt(i);
                    // 获取对应的value值
                    PreSaleViewHolder holder = holders.get(key);
                    //如果当前时间大于过期时间，需要移除！
                    if (now >= Long.parseLong(holder.getAllocation().getAllocation_remaining_time())) {
                        //倒计时完成！
                        holder.getAllocation().setAllocation_remaining_time("0");
                        // Setting the time to "0" and rebinding makes onBindViewHolder take its
                        // hide branch, since 0 is not greater than 0, and the row is not
                        // registered again.
                        holders.remove(key);
                        notifyDataSetChanged();
                    } else {
                        holder.updateCountdown(now);
                    }
                }
            }

        }
    };

    public PreSaleOrderInsideAdapter(Context context, String orderNo, List<PreSaleOrderDetailBean.PreSaleAllocationDTO> allList) {
        this.context = context;
        this.orderNo = orderNo;
        // The caller's list is copied, so later changes to it do not reach this adapter.
        this.allList = new ArrayList<>();
        this.allList.addAll(allList);
        displayList = new ArrayList<>();
        initialList = new ArrayList<>();

        // 如果列表超过3条，只显示前3条
        if (this.allList.size() > 3) {
            // subList gives a view over the first three elements of allList, not a separate copy;
            // with five items initialList holds items 0 to 2.
            initialList = this.allList.subList(0, 3);
        } else {
            initialList.addAll(this.allList);
        }
        displayList.addAll(initialList);
        // The timer runs from construction, before any RecyclerView attaches; the later call in
        // onAttachedToRecyclerView returns at once because timerIdle is already false.
        startTimer();
    }

    @Override
    public int getItemCount() {
        // 根据当前展示的数据决定显示的条目数
        return displayList != null ? displayList.size() : 0;
    }

    // 判断是否还有更多条目可以加载
    public boolean hasMoreItems() {
        // True only while the collapsed slice is shown and more exist: with five items, 3 == 3 and
        // 3 < 5 gives true; after showAllItems displayList has 5 and it turns false. With three or
        // fewer items it is always false.
        return displayList.size() == initialList.size() && displayList.size() < allList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull PreSaleViewHolder holder, int position) {
        // 根据当前展示的数据来绑定
        if (displayList == null || displayList.size() == 0) {
            return;
        }
        if (position >= displayList.size() || position < 0) {
            return;
        }
        PreSaleOrderDetailBean.PreSaleAllocationDTO dto = displayList.get(position);
        holder.setAllocation(dto);
        //设置文字！
        if (dto.getLocation() != null && dto.getLocation().length() > 2) {
            if (dto.getPlate_number() != null && dto.getPlate_number().length() > 2) {
                // The prefix takes the first two characters of location and of plate number, each
                // only when longer than two characters: location "ABCD", plate "EF123" and type
                // "T" give "[AB EF]T".
                holder.binding.secondTextView.setText("[" + dto.getLocation().substring(0, 2) + " " + dto.getPlate_number().substring(0, 2) + "]" + dto.getType_name());
            } else {
                holder.binding.secondTextView.setText("[" + dto.getLocation().substring(0, 2) + "]" + dto.getType_name());
            }
        } else {
            if (dto.getPlate_number() != null && dto.getPlate_number().length() > 2) {
                holder.binding.secondTextView.setText("[" + dto.getPlate_number().substring(0, 2) + "]" + dto.getType_name());
            } else {
                holder.binding.secondTextView.setText(dto.getType_name());
            }
        }

        String vin = dto.getVin();
        int len = vin.length();
        if (len > 6) {
            // Keeps the first four and last six characters: a 17-character VIN loses its middle
            // seven to four asterisks and becomes 14 characters; six characters or fewer are shown
            // unchanged.
            vin = vin.substring(0, 4) + "****" + vin.substring(len - 6, len);
        }
        holder.binding.seventhTextView.setText(vin);
        holder.binding.thirdTextView.setText("\u00A5" + dto.getInfo_amount());
        holder.binding.firstTextView.setText(dto.getPlate_number());
        // Both views are hidden without an other amount, and the else branch must show them again
        // because a recycled holder may come from a row that hid them.
        if (AmountUtils.isEmpty(dto.getOrder_other_amount())) {
            holder.binding.sixthTextView.setVisibility(View.GONE);
            holder.binding.fourthTextView.setVisibility(View.GONE);
        } else {
            holder.binding.sixthTextView.setVisibility(View.VISIBLE);
            holder.binding.fourthTextView.setVisibility(View.VISIBLE);
            holder.binding.sixthTextView.setText("\u00A5" + dto.getOrder_other_amount());
        }
        // 去掉图片地址中的签名参数
        String pic_link_b = dto.getPic_surface_1();
        // Cuts the URL where the access-key query starts; if that marker is absent split returns
        // the whole string as its one element, so the URL is kept.
        String[] split_url = pic_link_b.split("\\?OSSAccessKeyId");
        if (split_url.length > 0) {
            pic_link_b = split_url[0];
        }
        ImageLoaderManager.getInstance().load(context, pic_link_b, holder.binding.radiusImageView);
        Logger.d("xxxx=", dto.getAllocation_remaining_time());
        // A remaining time that is null or not a number ends in the catch and is hidden like an
        // expired row.
        try {
            // 剩余时间大于0时显示倒计时并登记holder
            if (Long.parseLong(dto.getAllocation_remaining_time()) > 0) {
                holder.binding.countdownView.setVisibility(View.VISIBLE);
                holder.binding.fifthTextView.setVisibility(View.VISIBLE);
                synchronized (holders) {
                    String id = dto.getId();
                    int key = position;
                    try {
                        // The row id is the key when it parses as an int, otherwise the position,
                        // so rebinding the same row replaces its earlier entry instead of adding
                        // another.
                        key = Integer.parseInt(id);
                    } catch (Exception ignored) {

                    }
                    holders.put(key, holder);
                }
            } else {
                holder.binding.countdownView.setVisibility(View.GONE);
                holder.binding.fifthTextView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            holder.binding.countdownView.setVisibility(View.GONE);
            holder.binding.fifthTextView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public PreSaleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PreSaleViewHolder(PreSaleOrderInsideItemBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    // 展示所有条目
    public void showAllItems() {
        displayList.clear();
        displayList.addAll(allList);
        notifyDataSetChanged();
    }

    // 更新 allList 数据并全部展示
    public void setAllList(List<PreSaleOrderDetailBean.PreSaleAllocationDTO> allList) {
        // Stores the given list itself, not a copy, and sends no change notification, so the
        // caller must refresh the adapter; initialList keeps its earlier slice.
        this.allList = allList;
        displayList.clear();
        displayList.addAll(allList);
    }

    public static class PreSaleViewHolder extends RecyclerView.ViewHolder {

        public PreSaleOrderInsideItemBinding binding;
        public PreSaleOrderDetailBean.PreSaleAllocationDTO allocation;

        public PreSaleViewHolder(PreSaleOrderInsideItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setAllocation(PreSaleOrderDetailBean.PreSaleAllocationDTO allocation) {
            this.allocation = allocation;
        }

        public PreSaleOrderDetailBean.PreSaleAllocationDTO getAllocation() {
            return allocation;
        }

        public void updateCountdown(long now) {
            // Shown time is deadline minus now, e.g. a deadline 5000 ms ahead displays 5000 ms;
            // rows already at zero are left alone.
            if (allocation != null && Long.parseLong(allocation.getAllocation_remaining_time()) > 0) {
                long remaining = Long.parseLong(allocation.getAllocation_remaining_time()) - now;
                binding.countdownView.updateShow(remaining);
            }
        }

    }

    /**
     * Set back to true when the timer is stopped, so startTimer schedules at most one timer at a
     * time.
     */
    public boolean timerIdle = true;

    public void startTimer() {
        if (!timerIdle) {
            return;
        }


        if (timer != null) {
            timer.cancel();
        }
        timerIdle = false;
        timer = new Timer();
        // Zero delay and a 10 ms period; each tick only posts refreshTask, so views and holders
        // are only touched on the handler's thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(refreshTask);
            }
        }, 0, 10);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Removing already-posted runs keeps a refresh from arriving after the timer is cancelled.
        handler.removeCallbacks(refreshTask);
        timerIdle = true;
    }

    /**
     * Restarts the countdown when the RecyclerView returns to a window and stops it when it
     * leaves, while the adapter stays attached.
     */
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            startTimer();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            stopTimer();
        }
    };

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(attachListener);
        startTimer();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(attachListener);
        stopTimer();
    }

    /**
     * Shared by onBindViewHolder and refreshTask, which both lock on it; declared after
     * refreshTask, which only reads it when run.
     */
    public final SparseArray<PreSaleViewHolder> holders = new SparseArray<>();

}
