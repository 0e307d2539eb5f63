/*
 * Shows a list of stock-count tasks whose row layout depends on `listMode`: countdowns and
 * start/continue buttons, local upload progress, or a pending/approved review label. Countdown
 * values arrive as seconds remaining and are rewritten in place as absolute end times in
 * milliseconds by the constructor, `setData` and `appendData`. A `Timer` posts `refreshRunnable`
 * to the main-thread `handler` every 10 ms, and `refreshRunnable` ticks each holder registered in
 * `pendingHolders` by `onBindViewHolder`. In upload mode, binding measures how many pictures and
 * offline rows remain for a task and calls `submitInventory` once nothing is left. That call posts
 * the task and, on success, clears local records and broadcasts refresh events.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import unnamed.AmountUtils;
import unnamed.BitmapUtil;
import unnamed.ClipboardUtil;
import unnamed.LocalPicManager;
import unnamed.OkHttpClientManager;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UploadQueue;
import unnamed.UploadStateEvent;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.InventoryCheckingDetailActivity;
import www.youcku.com.youchebutler.activity.mine.InventoryCheckingListActivity;
import www.youcku.com.youchebutler.activity.mine.InventoryOperationActivity;
import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.bean.InventoryCheckingListBean;
import www.youcku.com.youchebutler.bean.InventoryTable;
import www.youcku.com.youchebutler.bean.LocalPicBeans;
import www.youcku.com.youchebutler.bean.OffLineTable;
import www.youcku.com.youchebutler.bean.PicBean;
import www.youcku.com.youchebutler.view.HorizontalProgress;

public class InventoryCheckingListAdapter extends RecyclerView.Adapter<InventoryCheckingListAdapter.ViewHolder> {
    /**
     * Once converted, each bean's countdown string holds an end time in epoch milliseconds, or "0"
     * when already expired.
     */
    public List<InventoryCheckingListBean.DataBeanX.DataBean> dataList;
    public final int listMode;
    public final InventoryCheckingListActivity activity;
    public LocalPicManager localPicStore;
    public UploadQueue uploadStore;
    /**
     * This is shared by every row, so it only holds the percentage from the most recent
     * upload-mode bind.
     */
    public int progressPercent = 0;
    /**
     * Maps each task id to the pending-upload count first seen for it, which becomes the 100%
     * baseline for later progress values.
     */
    public HashMap<String, Integer> totalCounts;
    /**
     * Holds the rows whose countdown is still running. Keys are the bean id as an int, or the
     * adapter position when the id does not parse. Access is synchronized because binding and
     * ticking both touch it.
     */
    public final SparseArray<ViewHolder> pendingHolders;
    public final Handler handler = new Handler();
    /**
     * Runs on the main thread for each timer tick. Expired rows get countdown "0", are dropped
     * from `pendingHolders` and trigger a full rebind so `bind` shows their action label. Live
     * rows are redrawn with the current time.
     */
    public final Runnable refreshRunnable;

    public Timer refreshTimer;//刷新时间的定时器
    /**
     * Starts true so the constructor's `startTimer` call is allowed to schedule. `stopTimer` sets
     * it back so a later `startTimer` can restart.
     */
    public boolean timerStopped = true;

    {
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // This quick exit skips taking the lock when no row is counting down.
                if (pendingHolders.size() == 0) {
                    return;
                }
                synchronized (pendingHolders) {
                    long currentTime = System.currentTimeMillis();
                    for (int i = 0; i < pendingHolders.size(); i++) {
                        int id = pendingHolders.keyAt(i);
                        ViewHolder holder = pendingHolders.get(id);
                        if (StringUtils.isNotEmpty(holder.getBean().getCountdown()) && currentTime >= Long.parseLong(holder.getBean().getCountdown())) {
                            holder.getBean().setCountdown("0"); // 标记倒计时结束
                            pendingHolders.remove(id);
                            notifyDataSetChanged();
                        } else {
                            holder.updateCountdown(currentTime);
                        }
                    }
                }
            }
        };
    }

    /**
     * Converts countdowns before storing the list, then starts the 10 ms refresh timer right away.
     */
    public InventoryCheckingListAdapter(InventoryCheckingListActivity activity, List<InventoryCheckingListBean.DataBeanX.DataBean> dataList, int listMode) {
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if (!AmountUtils.isEmpty(dataList.get(i).getCountdown())) {
                    // 剩余秒数转换为结束时间戳
                    long millis = Long.parseLong(dataList.get(i).getCountdown()) * 1000;
                    dataList.get(i).setCountdown("" + (System.currentTimeMillis() + millis));
                } else if (!TextUtils.isEmpty(dataList.get(i).getCountdown())) {
                    BigDecimal ns = new BigDecimal(dataList.get(i).getCountdown());
                    BigDecimal zero = new BigDecimal("0");
                    if (ns.compareTo(zero) <= 0) {
                        dataList.get(i).setCountdown("0");
                    }
                }
            }
        }
        totalCounts = new HashMap<>();
        this.activity = activity;
        this.dataList = dataList;
        pendingHolders = new SparseArray<>();
        this.listMode = listMode;
        startTimer();
        localPicStore = LocalPicManager.getInstance();
        uploadStore = UploadQueue.getInstance();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Appended beans with a countdown get the same seconds-to-timestamp conversion as the
     * constructor. The list is not refreshed here. A null dataList makes this a no-op.
     */
    public void appendData(List<InventoryCheckingListBean.DataBeanX.DataBean> listNext) {
        if (dataList != null) {
            for (InventoryCheckingListBean.DataBeanX.DataBean bean : listNext) {
                if (!AmountUtils.isEmpty(bean.getCountdown())) {
                    long millis = Long.parseLong(bean.getCountdown()) * 1000;
                    bean.setCountdown("" + (System.currentTimeMillis() + millis));
                }
            }
            dataList.addAll(listNext);
        }
    }

    /**
     * Cancels the timer and also removes any `refreshRunnable` posts already queued on the
     * handler, so no tick runs after this returns.
     */
    public void stopTimer() {
        timerStopped = true;

        if (refreshTimer != null) {
            refreshTimer.cancel();
        }

        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * Opens the task detail screen with the task's location, range and timing.
     * `show_begin_inventory` is set to false only while the countdown end time is still in the
     * future. Otherwise that extra is left unset.
     */
    private void openDetail(InventoryCheckingListBean.DataBeanX.DataBean bean, String status, View view) {
        Intent intent = new Intent(activity, InventoryCheckingDetailActivity.class);
        intent.putExtra("id", bean.getId());
        intent.putExtra("status", "" + status);
        intent.putExtra("lat", bean.getLat());
        intent.putExtra("lng", bean.getLng());
        intent.putExtra("effect_range", bean.getEffect_range());
        intent.putExtra("address", bean.getAddress());
        intent.putExtra("is_over", bean.getIs_over());
        intent.putExtra("warehouse_name", bean.getWarehouse_name());
        intent.putExtra("add_time", bean.getAdd_time());
        if (!AmountUtils.isEmpty(bean.getCountdown())) {
            long currentTime = System.currentTimeMillis();
            if (currentTime < Long.parseLong(bean.getCountdown())) {
                intent.putExtra("show_begin_inventory", false);
            }
        }
        activity.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InventoryCheckingListBean.DataBeanX.DataBean listBean = dataList.get(position);
        holder.bind(listBean, position);
        // Only rows whose end time is still ahead are registered for ticking, keyed by numeric id
        // so that a rebind of the same task replaces the older entry.
        if (StringUtils.isNotEmpty(listBean.getCountdown()) && System.currentTimeMillis() < Long.parseLong(listBean.getCountdown())) {
            synchronized (pendingHolders) {
                int id = 0;
                try {
                    id = Integer.parseInt(listBean.getId());
                    pendingHolders.put(id, holder);
                } catch (Exception e) {
                    pendingHolders.put(position, holder);
                }

            }
        }
        String status = listBean.getStatus();
        // The status is captured at bind time, so the detail screen receives the value the bean
        // had when this row was bound.
        holder.itemView.setOnClickListener(view -> {
            openDetail(listBean, status, view);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View container = View.inflate(activity, R.layout.item_inventory_checking_list, null);
        return new ViewHolder(container);
    }

    /**
     * Applies the same seconds-to-end-time conversion as the constructor but does not notify the
     * list; the caller must refresh it.
     */
    public void setData(List<InventoryCheckingListBean.DataBeanX.DataBean> data) {
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (!AmountUtils.isEmpty(data.get(i).getCountdown())) {
                    long millis = Long.parseLong(data.get(i).getCountdown()) * 1000;
                    data.get(i).setCountdown("" + (System.currentTimeMillis() + millis));
                } else if (!TextUtils.isEmpty(data.get(i).getCountdown())) {
                    BigDecimal ns = new BigDecimal(data.get(i).getCountdown());
                    BigDecimal zero = new BigDecimal("0");
                    if (ns.compareTo(zero) <= 0) {
                        data.get(i).setCountdown("0");
                    }
                }
            }
        }
        this.dataList = data;
    }

    /**
     * Switches a row to its plain label state: the label is shown with the given text, colour and
     * background, and both the progress bar and the countdown are hidden.
     */
    public final void showStatusLabel(TextView tv, String text, int textColor, int backgroundRes, HorizontalProgress progressBar, LinearLayout countdownLayout) {
        tv.setVisibility(View.VISIBLE);
        tv.setText(text);
        tv.setTextColor(textColor);
        tv.setBackground(ContextCompat.getDrawable(activity, backgroundRes));
        progressBar.setVisibility(View.GONE);
        countdownLayout.setVisibility(View.GONE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView warehouseNameText;
        public TextView timeText;
        public TextView addressText;
        public TextView actionText;
        public LinearLayout countdownLayout;
        public CountdownView countdownView;
        public InventoryCheckingListBean.DataBeanX.DataBean bean;
        public HorizontalProgress progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            warehouseNameText = itemView.findViewById(R.id.warehouse_name_text);
            timeText = itemView.findViewById(R.id.time_text);
            addressText = itemView.findViewById(R.id.address_text);
            actionText = itemView.findViewById(R.id.action_text);
            countdownLayout = itemView.findViewById(R.id.countdown_layout);
            countdownView = itemView.findViewById(R.id.countdown_view);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }

        /**
         * Opens the operation screen only when the activity's latitude and longitude both pass
         * `AmountUtils.isEmpty`. Otherwise it shows a location-failure toast.
         */
        private void enterOperation(InventoryCheckingListBean.DataBeanX.DataBean bean, View view) {
            if (AmountUtils.isEmpty(activity.getLatitude() + "") || AmountUtils.isEmpty(activity.getLongitude() + "")) {
                ToastUtils.show(activity, "定位失败");
            } else {
                InventoryOperationActivity.start(activity, bean.getId(), bean.getLat(), bean.getLng(), bean.getEffect_range(), bean.getAddress(), bean.getWarehouse_name(), bean.getAdd_time(), bean.getIs_over());
            }
        }

        /**
         * Chooses the row layout by `listMode`. Modes 1 and 4 show a countdown or an action label.
         * Mode 0 shows upload progress. Mode 3 shows a pending-review label with the submit time.
         * Mode 5 shows an approved label with the review time.
         */
        public void bind(InventoryCheckingListBean.DataBeanX.DataBean bean, int position) {
            this.bean = bean;
            String status = bean.getStatus();
            warehouseNameText.setText(bean.getWarehouse_name());
            addressText.setText(bean.getAddress());
            // While time is left, the countdown replaces the action label. After it ends, status 1
            // or 4 shows a start button and status 2 shows a continue button. Any other status
            // leaves the views as a recycled holder had them.
            if (listMode == 1 || listMode == 4) {
                timeText.setText(bean.getAdd_time());
                String countdown = bean.getCountdown();
                if (!AmountUtils.isEmpty(countdown)) {
                    long currentTime = System.currentTimeMillis();
                    long leftTime = Long.parseLong(bean.getCountdown()) - currentTime;
                    if (leftTime > 0) {//倒计时
                        countdownLayout.setVisibility(View.VISIBLE);
                        updateCountdown(System.currentTimeMillis());
                        actionText.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    } else {//倒计时结束
                        if ("1".equals(status) || "4".equals(status)) {
                            showStatusLabel(actionText, "开始盘库", Color.parseColor("#333333"), R.drawable.shape_stroke_e0e0e0_corner_radius_17_solid_ffffff, progressBar, countdownLayout);
                        } else if ("2".equals(status)) {
                            showStatusLabel(actionText, "继续盘点", Color.parseColor("#333333"), R.drawable.shape_corner_radius_17_solid_f0b90b, progressBar, countdownLayout);
                        }

                    }
                } else {
                    if ("1".equals(status) || "4".equals(status)) {
                        showStatusLabel(actionText, "开始盘库", Color.parseColor("#333333"), R.drawable.shape_stroke_e0e0e0_corner_radius_17_solid_ffffff, progressBar, countdownLayout);
                    } else if ("2".equals(status)) {
                        showStatusLabel(actionText, "继续盘点", Color.parseColor("#333333"), R.drawable.shape_corner_radius_17_solid_f0b90b, progressBar, countdownLayout);
                    }
                }
                actionText.setOnClickListener(view -> enterOperation(bean, view));
            } else if (listMode == 0) {
                timeText.setText(bean.getAdd_time());
                int unFinishCount = 0;
                // Counts pictures saved locally for this task whose thumb is still empty; each one
                // counts as not yet uploaded.
                LocalPicBeans localPicBeans = localPicStore.findById(bean.getId());
                if (localPicBeans != null) {
                    List<PicBean> picBeans = localPicBeans.getPicBeans();
                    for (PicBean picBean : picBeans) {
                        if (TextUtils.isEmpty(picBean.getThumb())) {//thumb为空表示图片没有上传完成
                            unFinishCount++;
                        }
                    }
                }
                //将离线的数据，如果存在，则加入
                List<OffLineTable> offLineTables = LitePal.select("task_id").where("uid = ? and task_id = ?", activity.application.getUid(), bean.getId()).find(OffLineTable.class);
                if (offLineTables != null && offLineTables.size() != 0) {
                    unFinishCount += offLineTables.size();
                }
                // The baseline is stored only while zero, so the first non-zero pending count
                // fixes it. Example: a baseline of 5 with 2 still pending gives (5 - 2) * 100 / 5
                // = 60.
                int totalCount = 0;
                if (totalCounts.get(bean.getId()) != null) {
                    totalCount = totalCounts.get(bean.getId());
                }
                if (totalCount == 0) {//将要进行的图片数量
                    totalCount = unFinishCount;
                    totalCounts.put(bean.getId(), unFinishCount);
                }
                // With nothing ever pending, the progress reads 100 straight away and the row
                // becomes eligible for submission.
                if (totalCount == 0) {
                    progressPercent = 100;
                } else {
                    progressPercent = (totalCount - unFinishCount) * 100 / totalCount;
                }
                actionText.setVisibility(View.GONE);
                countdownLayout.setVisibility(View.GONE);

                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progressPercent);
                //全部完成后，调用提交盘库的接口
                if (progressPercent == 100 && localPicStore.findById(bean.getId()) == null && uploadStore.findById(bean.getId()) == null) {
                    submitInventory(bean.getId());
                }
            } else if (listMode == 3) {
                timeText.setText(bean.getSubmit_time());
                showStatusLabel(actionText, "待审核", Color.parseColor("#589AFF"), R.drawable.shape_corner_radius_17_solid_589aff, progressBar, countdownLayout);
            } else if (listMode == 5) {
                timeText.setText(bean.getReview_time());
                showStatusLabel(actionText, "审核通过", Color.parseColor("#6ECFA4"), R.drawable.shape_corner_radius_17_solid_6ecfa4, progressBar, countdownLayout);
            }
        }


        public InventoryCheckingListBean.DataBeanX.DataBean getBean() {
            return bean;
        }

        /**
         * Redraws the countdown only while the end time is ahead. In the last minute it shows
         * milliseconds and hides hours. Days are shown only when at least one whole day is left,
         * e.g. 90,000,000 ms / 86,400,000 = 1. A finished countdown reverts to the action label.
         */
        public void updateCountdown(long currentTime) {
            if (bean != null && System.currentTimeMillis() - Long.parseLong(bean.getCountdown()) < 0) {
                long leftTime = Long.parseLong(bean.getCountdown()) - currentTime;
                // Each `dynamicShow` call is built with a single option, so the millisecond and
                // hour settings are applied one after the other.
                if (leftTime < 1000 * 60) {
                    countdownView.dynamicShow(new DynamicConfig.Builder().setShowMillisecond(true).build());
                    countdownView.dynamicShow(new DynamicConfig.Builder().setShowHour(false).build());
                } else {
                    countdownView.dynamicShow(new DynamicConfig.Builder().setShowMillisecond(false).build());
                    countdownView.dynamicShow(new DynamicConfig.Builder().setShowHour(true).build());
                }
                countdownView.updateShow(leftTime);
                long daysleft = (Long.parseLong(bean.getCountdown()) - System.currentTimeMillis()) / (24 * 60 * 60 * 1000);
                if (daysleft <= 0) {
                    countdownView.dynamicShow(new DynamicConfig.Builder().setShowDay(false).build());
                } else {
                    countdownView.dynamicShow(new DynamicConfig.Builder().setShowDay(true).build());
                }
            } else {
                actionText.setVisibility(View.VISIBLE);
                countdownLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing while a timer is already running, so repeated calls never stack timers. Ticks
     * begin immediately and repeat every 10 ms, each posting to the main-thread handler because
     * the `Timer` thread cannot touch views.
     */
    public void startTimer() {
        if (!timerStopped) {
            return;
        }

        if (refreshTimer != null) {
            refreshTimer.cancel();
        }

        timerStopped = false;
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(refreshRunnable);
            }
        }, 0, 10);
    }

    /**
     * Posts the finished task form. `synchronized` makes calls from repeated binds run one at a
     * time on this adapter.
     */
    public final synchronized void submitInventory(String taskId) {
        SharedPreferences userinfo_sp = activity.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        // Reads an out-of-range flag stored under the task id in `USER_INFO`; a missing key counts
        // as in range. The flag is sent as is_over_range "1" when true and "2" when false.
        boolean outside_effect_range = userinfo_sp.getBoolean(taskId, false);
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", YouCeKuApplication.uid);
        params.put("id", taskId);
        params.put("phone_ver", "" + ClipboardUtil.getSystemVersion());
        params.put("phone_model", ClipboardUtil.getPhoneModel());
        params.put("upload_way", "2");
        //上传site_pic
        StringBuilder ids = new StringBuilder();
        LocalPicBeans localPicBeans = BitmapUtil.getLocalPicBeans(taskId);
        if (localPicBeans != null) {
            List<PicBean> picBeans = localPicBeans.getPicBeans();
            for (PicBean picBean : picBeans) {
                // Builds a comma-joined list of picture file names from each picture's info.
                // Example: infos a and b give "a.jpg,b.jpg,".
                ids.append(picBean.getInfo()).append(".jpg,");
            }
            params.put("site_pic", ids.toString());
        }
        //outside_effect_range 当前手机范围
        if (outside_effect_range) {
            params.put("is_over_range", "1");
        } else {
            params.put("is_over_range", "2");
        }
        OkHttpClientManager.postForm("https://www.app.example/api/WarehouseTwoAPI/submit_inventory_task", params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // Only status 200 clears the task's local rows, saved pictures and range flag,
                    // then posts an uploaded event followed by a refresh event. Any other status
                    // leaves local data in place.
                    if (status == 200) {
                        //上传成功，对信息存进本地的数据库清除
                        if (StringUtils.isNotEmpty(taskId)) {
                            LitePal.deleteAll(InventoryTable.class, "uid = ? and task_id= ?", YouCeKuApplication.getInstance().getUid(), taskId);
                            BitmapUtil.deleteLocalPicBeans(taskId);
                        }
                        final SharedPreferences spfes = activity.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
                        spfes.edit().putBoolean(taskId, false).apply();
                        EventBus.getDefault().post(new UploadStateEvent(new UploadStateEvent().uploadedState));
                        EventBus.getDefault().post(new UploadStateEvent(new UploadStateEvent().refreshState));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Drops the holder's entry once its end time has passed, using the bean id as the key. Ids
     * that do not parse as an int are caught and left registered.
     */
    public void removeExpiredHolder(ViewHolder holder) {
        InventoryCheckingListBean.DataBeanX.DataBean bean = holder.getBean();
        if (bean != null && StringUtils.isNotEmpty(bean.getCountdown()) && System.currentTimeMillis() > Long.parseLong(bean.getCountdown())) {
            try {
                pendingHolders.remove(Integer.parseInt(bean.getId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
