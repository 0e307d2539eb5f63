/*
 * Builds a shareable report screen from intent extras, captures it as one bitmap, saves it as
 * share.png and offers a bottom popup to send that file through WeChatShare. onCreate fills the
 * header, the labels and then either statistic rows, a pie chart or a bar chart, and then loads
 * the avatar with Glide. On load success or failure, a one-shot layout listener captures the
 * scroll view, a pool thread writes the PNG, and showSavedImage returns to the main thread to hide
 * the loading dialog and open the popup. The popupWindow field is shared by every popup call and
 * the share handlers, and the window is dimmed while the popup shows and restored when it is
 * dismissed.
 */
package www.youcku.com.youchebutler.activity.carsource;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.BackgroundTask;
import unnamed.ChartHelper;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import unnamed.WeChatShare;
import unnamed.BitmapUtils;
import unnamed.AppUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.StaticsBean;
import www.youcku.com.youchebutler.databinding.ActivityShareImageBinding;
import www.youcku.com.youchebutler.databinding.MineTopLayoutBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.PieChartFixCover;

public class ShareImageActivity extends MVPBaseActivity {
    /**
     * View binding inflated in onCreate; every other method reaches the views through it, so none
     * of them may run before onCreate has set it.
     */
    public ActivityShareImageBinding binding;
    /**
     * Created on the first showSharePopup call and reused afterwards; the share and cancel
     * handlers dismiss it, so they rely on it already existing.
     */
    public PopupWindow popupWindow;


    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityShareImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The top bar is an included layout, so it is looked up by id under the root view and
        // bound separately to reach its container.
        MineTopLayoutBinding topBinding = MineTopLayoutBinding.bind(binding.getRoot().getRootView().findViewById(R.id.top_include));
        topBinding.layout.setBackgroundColor(Color.WHITE);

        SharedPreferences spUser = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        String userHeadUrl = spUser.getString("USER_HEAD_URL", "");
        //去除?OSSAccessKeyId及以后的部分
        String[] urlSort = userHeadUrl.split("\\?OSSAccessKeyId");
        // split takes a regex, hence the escaped question mark; element 0 is the text before the
        // first match, e.g. head.png?OSSAccessKeyId=x&Signature=y becomes head.png, while a URL
        // without the marker, or an empty string, comes back whole.
        if (urlSort.length > 0) userHeadUrl = urlSort[0];
        String userName = spUser.getString("USER_NAME", "示例用户");
        binding.titleText.setText(userName);

        Intent intent = getIntent();
        // The type extra fills the content text, and addStaticsRows also uses it to choose the
        // narrower bar scale when it equals 车型.
        String desc = intent.getStringExtra("type");
        binding.contentText.setText(desc);
        // Stamped when the screen is built, so the captured image shows when it was generated.
        binding.hintText.setText("报告生成时间："+ AppUtils.formatDateTime(new Date()));

        ArrayList<String> mList = new ArrayList<>();
        // 筛选条件-标签名
        HashMap<String, HashMap<String, TreeSet<String>>> allSelectMap = (HashMap<String, HashMap<String, TreeSet<String>>>) getIntent().getSerializableExtra("allSelectMap");
        // Only the outer keys become labels; the nested maps of selected values are not read here,
        // and the label order follows HashMap iteration. Without this extra, no labels or click
        // listener are set.
        if (allSelectMap != null) {

            mList.addAll(allSelectMap.keySet());

            binding.labelsView.setLabels(mList);
            // A click only toasts the label's data item.
            binding.labelsView.setOnLabelClickListener((label, data, position) -> onLabelClicked(label, data, position));
        }

        // 获取折线图
        ArrayList<StaticsBean> staticsBean = intent.getParcelableArrayListExtra("line");
        ArrayList<String> mTitle;
        ArrayList<StaticsBean> mDatas;
        ArrayList<Integer> mDataSet;

        // Chart selection: a line extra gives horizontal statistic rows; without it, a missing
        // barChart_label list gives a pie chart and a present one gives a bar chart. Both chart
        // branches take their values from pieChart_entries and their colors from pieChart_colors.
        if (staticsBean != null) {
            addStaticsRows(staticsBean, desc);
        } else {
            // 获取柱状图
            mTitle = intent.getStringArrayListExtra("barChart_label");
            // 获得饼状图
            mDatas = intent.getParcelableArrayListExtra("pieChart_entries");
            // 获得颜色
            mDataSet = intent.getIntegerArrayListExtra("pieChart_colors");

            // Shared by whichever chart is built: full width and 250dp tall.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dp_250));
            if (mTitle == null) {   // 未找到 barChart

                // Each StaticsBean becomes a slice valued by its count and labelled by its name; a
                // missing entries list leaves the chart empty.
                ArrayList<PieEntry> pieList = new ArrayList<>();

                if (mDatas != null) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        StaticsBean data = mDatas.get(i);
                        pieList.add(new PieEntry(data.getCount(), data.getName()));
                    }
                }

                PieChartFixCover pieChart = new PieChartFixCover(this);
                pieChart.setLayoutParams(layoutParams);

                ChartHelper.setPieData(pieChart, pieList, mDataSet, false);
                pieChart.setBackgroundColor(Color.WHITE);
                binding.contentLayout.addView(pieChart);

                // 添加分割线
                View view = new View(this);
                // The divider is added only after the pie chart; the bar chart instead uses the
                // dashed drawable as its own background.
                view.setBackgroundResource(R.drawable.shape_divider_dashed_line);
                view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dp_1)));
                binding.contentLayout.addView(view);
            } else {

                List<BarEntry> barList = new ArrayList<>();

                if (mDatas != null) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        StaticsBean data = mDatas.get(i);
                        // x positions start at 1, so three entries sit at x = 1, 2 and 3.
                        barList.add(new BarEntry(i + 1, data.getCount()));
                    }
                }

                BarChart barChart = new BarChart(this);
                barChart.setLayoutParams(layoutParams);
                barChart.setBackgroundResource(R.drawable.shape_divider_dashed_line);

                ChartHelper.styleBarChart(barChart, mTitle, false);
                ChartHelper.setBarData(barChart, barList, "测试", mDataSet);

                binding.contentLayout.addView(barChart);
            }

        }

        // Tasks wait in an unbounded PriorityBlockingQueue, so the pool never grows past its 5
        // core threads, and queued tasks must be Comparable for that queue to order them.
        ExecutorService executor = new ThreadPoolExecutor(5, 6, 0, TimeUnit.SECONDS, new PriorityBlockingQueue<>());

        // Stays up until showSavedImage dismisses it on the main thread after the PNG is written.
        DialogHelper.showLoadingDialog(this);

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.profile_head_default);
        // Both callbacks end in the same capture, save and share chain; on success the avatar is
        // put into the header first, so the capture includes it.
        Glide.with(this).applyDefaultRequestOptions(options).asBitmap()
                .load(userHeadUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);

                        // The capture waits for a layout pass so that scrollView has its final
                        // size and the avatar drawn.
                        binding.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Removed first so the listener fires once; later layout passes do
                                // not capture and save again.
                                binding.scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                // Taken inside the layout callback on the main thread, so the pool
                                // thread only receives a finished bitmap.
                                final Bitmap captured = BitmapUtils.captureScrollView(binding.scrollView);

                                executor.execute(new BackgroundTask(1) {
                                    @Override
                                    public void run() {
                                        String shareImagePath;

                                        // Android 10 and later write to the app's own external
                                        // Pictures directory, and older versions write to the root
                                        // of external storage. The name is fixed, so each capture
                                        // overwrites the last, and this path must stay identical
                                        // to the one built in onShareButtonClicked.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            shareImagePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/share.png";
                                        } else {
                                            shareImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/share.png";
                                        }

                                        // The file write runs on the executor to keep the
                                        // bitmap encoding off the main thread.
                                        BitmapUtils.saveBitmap(captured, shareImagePath);

                                        // Runs on the pool thread, which is why showSavedImage
                                        // posts its work back to the UI thread.
                                        showSavedImage(shareImagePath);

                                    }
                                });

                            }
                        });
                        // Forces a layout pass so the listener above fires even though the failed
                        // load changed no view.
                        binding.scrollView.requestLayout();
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Set before the listener is registered, so the layout pass that captures
                        // the screen already includes the avatar.
                        binding.avatarImage.setImageBitmap(resource);

                        binding.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                binding.scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                final Bitmap captured = BitmapUtils.captureScrollView(binding.scrollView);

                                executor.execute(new BackgroundTask(1) {
                                    @Override
                                    public void run() {
                                        String shareImagePath;

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            shareImagePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/share.png";
                                        } else {
                                            shareImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/share.png";
                                        }

                                        BitmapUtils.saveBitmap(captured, shareImagePath);

                                        showSavedImage(shareImagePath);

                                    }
                                });

                            }
                        });

                    }
                });

        // The bottom bar opens, or closes, the popup for the file already saved under the fixed
        // path.
        binding.bottomLayout.setOnClickListener(this::onShareButtonClicked);
    }

    private void onLabelClicked(TextView label, Object data, int position) {
        ToastUtils.show(this, data.toString());
    }

    private void onShareButtonClicked(View view) {
        String shareImagePath;

        // Rebuilds the path exactly as the save tasks do; the two must change together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            shareImagePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/share.png";
        } else {
            shareImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/share.png";
        }

        showSharePopup(shareImagePath);
    }

    /**
     * 添加统计数量条
     */
    @SuppressLint("SetTextI18n")
    public final void addStaticsRows(ArrayList<StaticsBean> staticsBean, String desc) {
        // Bar length scale: 290dp normally and 218dp when the type is 车型.
        int maxWidth = getResources().getDimensionPixelOffset(R.dimen.dp_290); // 设置统计数量条长度
        if ("车型".equals(desc)) {
            maxWidth = getResources().getDimensionPixelOffset(R.dimen.dp_218);
        }

        // Widths scale against the first entry's count, which needs at least one entry: an entry
        // with that count gets the full maxWidth, and one with a higher count gets more.
        int maxCount = staticsBean.get(0).getCount();

        for (int i = 0; i < staticsBean.size(); i++) {
            StaticsBean bean = staticsBean.get(i);

            RelativeLayout layout = (RelativeLayout) View.inflate(this, R.layout.item_statics, null);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dp_32));
            layout.setLayoutParams(param);

            // Only the last row gets the dashed-line background that closes off the block; the
            // others are white.
            if (i == staticsBean.size() - 1) {
                layout.setBackgroundResource(R.drawable.shape_divider_dashed_line);
            } else {
                layout.setBackgroundColor(Color.WHITE);
            }

            View view = layout.findViewById(R.id.statics);
            TextView name = layout.findViewById(R.id.statics_name);
            TextView count = layout.findViewById(R.id.statics_count);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            // Multiplying before dividing keeps small counts from rounding to zero. With maxWidth
            // 290px and maxCount 40, a count of 10 gives 2900/40 = 72px and a count of 3 gives
            // 21px. A count of 0 gives 0, which the next line raises to 1px.
            int width = bean.getCount() * maxWidth / maxCount;
            layoutParams.width = width == 0 ? 1 : width;
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_16);
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_16);
            view.setLayoutParams(layoutParams);
            name.setText(bean.getName());

            // The count is shown with the 辆 unit.
            count.setText(bean.getCount() + " 辆");
            binding.contentLayout.addView(layout);
        }
    }

    /**
     * 分享到指定平台
     */
    public final void showSharePopup(String shareImagePath) {
        // popupBg is passed only as the parent view for showAtLocation; the visible content is the
        // pop_photo view.
        View popupBg = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
        View view = View.inflate(this, R.layout.pop_photo, null);
        RelativeLayout wechat = view.findViewById(R.id.pop_photo_wechat);
        RelativeLayout qq = view.findViewById(R.id.pop_photo_qq);
        RelativeLayout sina = view.findViewById(R.id.pop_photo_sina);
        // The third share row is hidden, leaving two targets and cancel.
        sina.setVisibility(View.GONE);

        TextView cancel = view.findViewById(R.id.pop_photo_cancel);
        // Both animations come from the same resource but are loaded twice, so each row can take
        // its own duration: 400ms for the first and 600ms for the second, which staggers their
        // entry.
        Animation animation_bottom = AnimationUtils.loadAnimation(this, R.anim.pop_photo_bottom_in);
        Animation animation_bottom2 = AnimationUtils.loadAnimation(this, R.anim.pop_photo_bottom_in);
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;

        // The window is built once, around the view inflated on this first call. Later calls
        // toggle it, dismissing it if it is showing and otherwise dimming the screen and showing
        // it again.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(view, screenWidth, (int) getResources().getDimension(R.dimen.dp_113));
            popupWindow.setAnimationStyle(R.style.AnimPopupWindow);
            animation_bottom.setDuration(400);
            wechat.startAnimation(animation_bottom);
            animation_bottom2.setDuration(600);
            qq.startAnimation(animation_bottom2);
            WindowManager.LayoutParams param = getWindow().getAttributes();
            // Dims the activity to 60% while the popup is up; the dismiss listener set below
            // restores full opacity, and because the window object is reused, that listener covers
            // every later dismissal too.
            param.alpha = 0.6f;
            getWindow().setAttributes(param);
            popupWindow.setOutsideTouchable(false);
            // Focusable lets the popup receive key events such as back.
            popupWindow.setFocusable(true);
            popupWindow.setOnDismissListener(() -> restoreWindowAlpha());
            popupWindow.showAtLocation(popupBg, Gravity.BOTTOM, 0, 0);

        } else {    // 调整亮度
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                WindowManager.LayoutParams param = getWindow().getAttributes();
                param.alpha = 0.6f;
                getWindow().setAttributes(param);
                animation_bottom.setDuration(400);
                wechat.startAnimation(animation_bottom);
                animation_bottom2.setDuration(600);
                qq.startAnimation(animation_bottom2);
                popupWindow.showAtLocation(popupBg, Gravity.BOTTOM, 0, 0);
            }
        }

        // Click listeners are reassigned on every call with the current path.
        WeChatShare wechatShare = WeChatShare.getInstance(this);
        wechat.setOnClickListener(v -> {
            shareToFirstPlatform(wechatShare, shareImagePath, v);
        });

        qq.setOnClickListener(v -> {
            shareToSecondPlatform(wechatShare, shareImagePath, v);
        });

        cancel.setOnClickListener(v -> {
            dismissSharePopup(v);
        });

    }

    private void shareToFirstPlatform(WeChatShare wechatShare, String shareImagePath, View unused) {
        // The popup stays open when the check fails; the check itself toasts that WeChat is
        // missing.
        if (wechatShare.isWeChatInstalled()) {
            // Shares the saved file with argument 0 and closes the popup only once a share has
            // been started.
            wechatShare.shareImageFile(shareImagePath, 0);
            popupWindow.dismiss();
        }
    }

    private void shareToSecondPlatform(WeChatShare wechatShare, String shareImagePath, View unused) {
        // Both checks must pass before sharing with argument 1; if either fails, the popup stays
        // open.
        if (wechatShare.isWeChatInstalled() && wechatShare.isTimelineSupported()) {
            wechatShare.shareImageFile(shareImagePath, 1);
            popupWindow.dismiss();
        }
    }

    private void restoreWindowAlpha() {
        // Undoes the 0.6 dimming applied whenever the popup is shown.
        WindowManager.LayoutParams param = getWindow().getAttributes();
        param.alpha = 1f;
        getWindow().setAttributes(param);
    }

    private void dismissSharePopup(View view) {
        popupWindow.dismiss();
    }

    public final void showSavedImage(String shareImagePath) {
        // Called from the pool thread; the loading dialog and PopupWindow must be touched on the
        // main thread, so both steps are posted there in order.
        runOnUiThread(() -> {
            DialogHelper.dismissLoadingDialog();

            showSharePopup(shareImagePath);
        });
    }
}
