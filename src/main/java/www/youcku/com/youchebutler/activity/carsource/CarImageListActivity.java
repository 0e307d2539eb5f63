/*
 * Shows a car's images in a swipeable cycle view and can save all of them to storage, optionally
 * watermarked. The images come from the "image_list" intent extra. Tapping the download button
 * first asks the presenter to save a record when "type" and "car_id" are present, and requests
 * storage permission only after onRequestResult reports 200; without those extras it requests
 * permission straight away. Once permission is granted, one background task passes each http URL
 * to ImageDownloader. The downloader reports back through ActivityHandler, which closes the
 * waiting dialog and updates the screen on the main thread.
 */
package www.youcku.com.youchebutler.activity.carsource;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.AppUtils;
import unnamed.BackgroundTask;
import unnamed.CarImageListPresenter;
import unnamed.CarImageListView;
import unnamed.DialogHelper;
import unnamed.ImageDownloader;
import unnamed.PermissionDialogUtils;
import unnamed.StatusBarUtil;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.ImageCheckBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.CarImageCycleView;

/**
 * 车辆图片列表
 */
public class CarImageListActivity extends MVPBaseActivity<CarImageListView, CarImageListPresenter> implements CarImageListView {
    public TextView titleTv;
    public ImageView backIv;
    public TextView batchDownloadBtn;
    public RelativeLayout head;
    public CarImageCycleView imgViewpagerCycleview;
    public RelativeLayout ll;
    public RelativeLayout tipLayout;
    public ImageView markLl;
    public RecyclerView recyclerView;
    public TextView tvPercent;
    /**
     * Group name to image URLs; onCreate puts in only the "图片" group, and downloadAllImages walks
     * every group.
     */
    public Map<String, List<String>> groups;
    public Handler handler;
    /**
     * Created on the first download and reused by later ones.
     */
    public ThreadPoolExecutor singleThreadPool;
    /**
     * Taken from the "needShowWaterMark" extra; it sets the watermark overlay's visibility and is
     * passed to both the cycle view and the downloader.
     */
    public boolean addMark;
    public ArrayList<ImageCheckBean> imageCheckBeanList = new ArrayList<>();
    /**
     * Total number of URLs in "image_list", passed to the downloader with the running number of
     * each download.
     */
    public int count = 0;

    /**
     * Holds the activity through a WeakReference, so messages still queued after the page closes
     * do not keep it in memory.
     */
    public static class ActivityHandler extends Handler {
        public final WeakReference<CarImageListActivity> mActivity;
        public ActivityHandler(CarImageListActivity activity){
            mActivity = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Runs before the null check, so the waiting dialog from downloadAllImages is closed
            // on every message, even after the page is gone.
            DialogHelper.dismissWaitingDialog();
            // 页面已销毁时不再更新界面
            if (mActivity.get() == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // A message with what 1 resets the download UI: it hides the percent label,
                    // restores the button text, unchecks every bean and hides the list.
                    mActivity.get().tvPercent.setBackgroundColor(Color.parseColor("#F2E381"));
                    mActivity.get().tvPercent.setTextColor(Color.parseColor("#BCB05C"));
                    ToastUtils.show(mActivity.get(), msg.obj.toString());
                    mActivity.get().tvPercent.setVisibility(View.GONE);
                    mActivity.get().batchDownloadBtn.setText("批量下载");
                    for (int i = 0 ; i < mActivity.get().imageCheckBeanList.size(); i++){
                        mActivity.get().imageCheckBeanList.get(i).setCheck(false);
                    }
                    mActivity.get().recyclerView.setVisibility(View.GONE);
                    break;
                case 0:
                    ToastUtils.show(mActivity.get(),msg.obj.toString());
                    break;
                default:
                    ToastUtils.show(mActivity.get(),msg.obj.toString());
                    break;
            }
        }
    }
    @Override
    public void onRequestResult(int id, Object obj) {
        DialogHelper.dismissLoadingDialog();
        // Only a 200 result from the save-record request goes on to the permission request and
        // download; any other id shows obj as a toast.
        if (id == 200) {
            requestStoragePermission();
        } else {
            ToastUtils.show(this, obj.toString());
        }
    }
    public String saveRecordUrl;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_image_list);
        StatusBarUtil.setStatusBarDarkIcons(this, false);
        bindViews(getWindow().getDecorView());
        addMark = getIntent().getBooleanExtra("needShowWaterMark", false);
        // saveRecordUrl is always built. The cycle view receives it only when a watermark is
        // requested, and null otherwise.
        saveRecordUrl = "https://www.app.example/api/WarehouseAPI/save_record?uid=" + userId + "&type=" + getIntent().getStringExtra("type") + "&car_id=" + getIntent().getStringExtra("car_id");
        if (addMark) {
            markLl.setVisibility(View.VISIBLE);
        } else {
            markLl.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(getIntent().getStringExtra("title"))) {
            titleTv.setText(getIntent().getStringExtra("title"));
        } else {
            titleTv.setText("车辆图片");
        }
        handler = new ActivityHandler(this);
        titleTv.setTextColor(Color.WHITE);
        tipLayout.setVisibility(View.GONE);
        head.setBackgroundColor(Color.parseColor("#26FFFFFF"));

        //设置下载按钮可见
        if (getIntent().getBooleanExtra("need_show_download", false)) {
            batchDownloadBtn.setVisibility(View.VISIBLE);
        } else {
            batchDownloadBtn.setVisibility(View.GONE);
        }
        backIv.setBackgroundResource(R.drawable.btn_common_left_arrow);
        groups = new HashMap<>();
        // If "image_list" is missing, only a toast is shown; the download button gets no listener
        // and the cycle view gets no data.
        ArrayList<String> positionUrl = getIntent().getStringArrayListExtra("image_list");
        if (positionUrl != null) {
            count = positionUrl.size();
            groups.put("图片", positionUrl);
            //初始化下载按钮
            setupBatchDownloadButton();
            // When no captions are passed, numbered ones are made, e.g. three URLs give "图片1",
            // "图片2", "图片3".
            ArrayList<String> descList = getIntent().getStringArrayListExtra("desc_list");
            if (descList == null) {
                descList = new ArrayList<>();
                for (int j = 0; j < positionUrl.size(); j++) {
                    descList.add("图片" + (j + 1));
                }
            }
            //初始化轮播图片
            setupCycleView(descList, positionUrl);
        } else {
            ToastUtils.show(this, "图片数据获取失败");
        }

    }

    public final void bindViews(View view) {
        titleTv = view.findViewById(R.id.string_head_middle);
        backIv = view.findViewById(R.id.image_head_return);
        batchDownloadBtn = view.findViewById(R.id.string_head_right);
        head = view.findViewById(R.id.rl_title);
        imgViewpagerCycleview = view.findViewById(R.id.imgViewpager_cycleview);
        ll = view.findViewById(R.id.rl_car_img_title_ll);
        tipLayout = view.findViewById(R.id.bad_network_layout);
        markLl = view.findViewById(R.id.ly_watermark_ll);
        recyclerView = view.findViewById(R.id.rv_car_image);
        tvPercent = view.findViewById(R.id.tv_car_image_cyclical_percent);
    }
    public final void setupBatchDownloadButton() {
        batchDownloadBtn.setText("批量下载");
        batchDownloadBtn.setTextColor(Color.WHITE);
        batchDownloadBtn.setOnClickListener(this::onDownloadClick);
    }
    private void onDownloadClick(View view) {
        // Both extras must be non-empty to record the download on the server first; the download
        // then starts from onRequestResult.
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("type")) && StringUtils.isNotEmpty(getIntent().getStringExtra("car_id"))){
            DialogHelper.showLoadingDialog(this);
            presenter.saveRecord(saveRecordUrl);
        }else{
            requestStoragePermission();
        }
    }
    public final void requestStoragePermission() {
        PermissionDialogUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionDialogUtils.Callback() {
            @Override
            public void onGranted() {
                downloadAllImages();
            }

            @Override
            public void onDenied() {
                ToastUtils.show(CarImageListActivity.this, "您拒绝了存储权限，无法存储图片");
            }
        });
    }

    public final void setupCycleView(ArrayList<String> descriptions, final ArrayList<String> imagesUrls) {
        // 该方法为图片的操作
        CarImageCycleView.CycleCallback callback = new CarImageCycleView.CycleCallback() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void bindPage(int position, View view) {
                // Each call toggles the title bar: a 500 ms slide up when visible, otherwise a
                // slide in. The position and view are ignored.
                if (ll.getVisibility() == View.VISIBLE) {
                    ll.setAnimation(AppUtils.createSlideUpAnimation(500));
                    ll.setVisibility(View.INVISIBLE);
                } else {
                    ll.setVisibility(View.VISIBLE);
                    ll.setAnimation(AppUtils.slideInFromTop());
                }

            }

            @SuppressLint("CheckResult")
            @Override
            public void bindImage(String url, ImageView imageView) {
                RequestOptions imageOptions = new RequestOptions();
                // Images are cached on disk but not in memory, and the placeholder shows while
                // each one loads.
                imageOptions.placeholder(R.drawable.error_00).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true);
                if (!"no_pic".equals(url)) {
                    // Drops everything from "?OSSAccessKeyId" on, e.g.
                    // "a.jpg?OSSAccessKeyId=k&x=1" becomes "a.jpg"; if the split returns no parts,
                    // the full URL is kept.
                    String[] split = url.split("\\?OSSAccessKeyId");
                    String s = url;
                    if (split.length > 0) {
                        s = split[0];
                    }
                    Glide.with(CarImageListActivity.this).applyDefaultRequestOptions(imageOptions).load(s).into(imageView);
                } else {
                    // The "no_pic" marker shows the default car drawable instead of loading
                    // anything.
                    imageView.setBackground(ContextCompat.getDrawable(CarImageListActivity.this, R.drawable.icon_car_cicle_default));
                }

            }
        };
        imgViewpagerCycleview.setCycle_T(CarImageCycleView.CycleViewType.CYCLE_VIEW_NORMAL);
        imgViewpagerCycleview.setData(descriptions, imagesUrls, callback);
        // Opens on the "position" extra, or on the first image when it is absent.
        imgViewpagerCycleview.setCurrentItem(getIntent().getIntExtra("position", 0));
        imgViewpagerCycleview.setsaveRecordUrl(addMark ? saveRecordUrl : null);
        imgViewpagerCycleview.setNeedAddWatermark(addMark);
    }

    public final void downloadAllImages() {
        if (singleThreadPool == null){
            // The PriorityBlockingQueue is unbounded, so the pool never grows past its 5 core
            // threads, and extra tasks wait in the queue.
            singleThreadPool = new ThreadPoolExecutor(5,6,0, TimeUnit.SECONDS, new PriorityBlockingQueue<>());
        }
        DialogHelper.showWaitingDialog(this, "正在下载图片资源");
        // The whole loop runs in one task, so the images download one after another on a single
        // pool thread.
        singleThreadPool.execute(new BackgroundTask(1) {
            @Override
            public void run() {
                try {
                    int number = 0;
                    for (String key : groups.keySet()) {
                        List<String> urls = groups.get(key);
                        for (int i = 0; i < urls.size(); i++) {
                            // Entries that are empty or lack "http", such as "no_pic", are skipped
                            // and do not advance number, so number can end below count.
                            if (StringUtils.isNotEmpty(urls.get(i)) && urls.get(i).contains("http")) {
                                synchronized (urls.get(i)) {
                                    number++;
                                    ImageDownloader.download(CarImageListActivity.this, urls.get(i), handler, count, number, addMark);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception ends the loop at that image and closes the dialog; no message
                    // is sent to the handler.
                    DialogHelper.dismissWaitingDialog();
                    e.printStackTrace();
                }
            }
        });
    }

}
