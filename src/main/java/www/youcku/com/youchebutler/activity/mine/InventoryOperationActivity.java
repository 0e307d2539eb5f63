/*
 * Runs the screen for one warehouse inventory task. It reads the task id, warehouse coordinates,
 * fence radius and over-range flag from the launching intent, asks the presenter to start the task
 * and fetch vehicle counts, then shows three list fragments (waiting, checked, abnormal) in a
 * ViewPager under a badge tab bar. A geofence and a location client keep inRange and the current
 * address up to date, and both gate taking a photo. An abnormal vehicle goes through the input
 * dialog and a camera photo, which a worker thread stamps with plate, time and address. It then
 * passes a server check, becomes a local LitePal row and joins the upload queue. Submitting works
 * only after refreshSubmitState has set allUploaded; it then posts the task to the server, or
 * waits while local picture rows remain.
 */
package www.youcku.com.youchebutler.activity.mine;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import unnamed.BackgroundTask;
import unnamed.BitmapUtil;
import unnamed.BitmapUtils;
import unnamed.AlbumLauncher;
import unnamed.AmountUtils;
import unnamed.AppUtils;
import unnamed.ClipboardUtil;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.InputDialog;
import unnamed.InventoryView;
import unnamed.KeyboardUtils;
import unnamed.Logger;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.NetworkUtil;
import unnamed.OkHttpClientManager;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.PermissionDialogUtils;
import unnamed.StartInventoryPresenter;
import unnamed.StringUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ToastUtils;
import unnamed.UploadQueue;
import unnamed.UploadStateEvent;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.bean.EvenBusBean;
import www.youcku.com.youchebutler.bean.InventoryOperationBean;
import www.youcku.com.youchebutler.bean.InventoryTable;
import www.youcku.com.youchebutler.bean.LocalPicBeans;
import www.youcku.com.youchebutler.bean.OffLineTable;
import www.youcku.com.youchebutler.bean.PhotoUpload;
import www.youcku.com.youchebutler.bean.PicBean;
import www.youcku.com.youchebutler.bean.SitePicTable;
import www.youcku.com.youchebutler.fragment.mine.InventoryOperationAbnormalFragment;
import www.youcku.com.youchebutler.fragment.mine.InventoryOperationCheckFragment;
import www.youcku.com.youchebutler.fragment.mine.InventoryOperationWaitFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.service.UploadService;

/**
 * Acts as its own InventoryView, so the presenter reports back through the three on...Result
 * callbacks, and each fragment is created with a reference to this activity.
 */
public class InventoryOperationActivity extends MVPBaseActivity<InventoryView, StartInventoryPresenter> implements InventoryView {
    /**
     * Read from the intent extra "id" in initData. It is the key for every LitePal query, every
     * request parameter set and the over-range flag in SharedPreferences.
     */
    public String taskId;
    /**
     * Filled with three titles in initData. Its size sets the navigator's tab count, and its order
     * must match the fragment order built in initFragments.
     */
    public final List<String> tabTitles = new ArrayList<>();

    public MagicIndicator magicIndicator;//标签页指示器
    public ViewPager viewPager;

    public CommonNavigatorAdapter navigatorAdapter;

    public InventoryOperationWaitFragment waitFragment;
    public InventoryOperationCheckFragment checkFragment;
    public InventoryOperationAbnormalFragment abnormalFragment;

    public TextView doCountView;//待盘点.已盘点。异常录入的车辆数量
    public TextView preCountView;
    public TextView excpCountView;
    public TextView submitView;
    public EditText inputEditText;
    public TextView addView;
    public ImageView photoView;
    public ImageView clearView;
    public InputDialog inputDialog;
    public PopupWindow popupWindow;
    /**
     * Path of the last stamped photo, written by the worker thread in onActivityResult. Both
     * onConfirm and onExceptionIntoCheckResult need it, and it is cleared after a successful
     * enqueue so the next entry needs a new photo.
     */
    public String picPath;
    /**
     * Written twice: when the photo area is tapped, so the stamp can print it, and again on
     * confirm, so the server callback can store it.
     */
    public String plateNumber;
    public String remark;
    /**
     * Set in onPhotoOptionClick. Both options call AlbumLauncher.openCamera with request code 1,
     * so this value only changes the saved file suffix.
     */
    public int photoType;//照片文件后缀类型（1:_01，2:_02）
    public String isOver;//是否允许超区盘点（1允许）
    /**
     * Written by refreshSubmitState and cleared by deletePicEventBus. submitInventory refuses to
     * go on while it is false.
     */
    public boolean allUploaded;
    public UploadService.UploadBinder uploadService;
    /**
     * Set from the picked Photo. On Android Q and above the bitmap is decoded from this uri rather
     * than from the file path.
     */
    public Uri photoUri;
    public final boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    /**
     * Because the PriorityBlockingQueue is unbounded, the pool never grows past its five core
     * threads. The queue orders waiting tasks by their natural ordering, so queued runnables must
     * be comparable with each other.
     */
    public final ExecutorService executor = new ThreadPoolExecutor(5, 6,
            0L, TimeUnit.SECONDS,
            new PriorityBlockingQueue<>());//自定义线程池

    /**
     * Set from each successful location fix and reset to an empty string on a location error.
     * Taking or handling a photo stops while it is empty, and the stamping step prints it on the
     * picture.
     */
    public String address;

    /**
     * Created only when the intent carries both coordinates, so it stays null otherwise.
     */
    public GeoFenceClient geoFenceClient;//地理围栏客户端
    /**
     * Called when the fence add finishes. It registers the broadcast receiver whether the add
     * succeeded (status 0 per the log) or failed, so location updates start in both cases.
     */
    public GeoFenceListener geoFenceListener = (list, i, s) -> {
        if (i == 0) {
            Logger.debug("InventoryOperationActivity", "添加围栏成功!!");
        } else {
            Logger.debug("InventoryOperationActivity", "添加围栏失败!!");
        }
        registerGeoFenceReceiver();
    };
    /**
     * Written from three places: fence broadcasts, any non-fence broadcast (which sets it false),
     * and the distance check in locationListener. Whichever runs last decides whether a photo may
     * be taken.
     */
    public boolean inRange = false;
    /**
     * Set by the search action and the clear button, so the keyboard-hidden callback that follows
     * does not refresh the lists a second time.
     */
    public boolean manualInput;//是否手动输入
    /**
     * Makes sure the location client and its options are built only once. Later calls to
     * initLocation only restart it.
     */
    public boolean locationStarted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_operation);
        initView(getWindow().getDecorView());
        // Looked up here rather than in initView, but it must be assigned before initListener
        // attaches its click listener.
        clearView = findViewById(R.id.iv_clear_input_content);

        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(this);
            return;
        }

        EventBus.getDefault().register(this);
        initData();
        initGeoFence();
        initListener();
        // The loading dialog stays up until a result callback or a fragment dismisses it. A failed
        // start result dismisses it in onStartInventoryResult.
        DialogHelper.showLoadingDialog(this);

        // The count request and the start request both go out at once. Their callbacks build the
        // navigator and the fragments independently, in whatever order the results arrive.
        getTestCarNumberIsTure();
        startInventory();
    }

    /**
     * Returns an empty string, never null, when the box is empty. uploadStateChangedEventBus uses
     * this to refetch counts only when no search text is present.
     */
    public String getInputText() {
        return StringUtils.isEmpty(StringUtils.getText(inputEditText)) ? "" : StringUtils.getText(inputEditText);
    }

    public String getAddressField() {
        return address;
    }

    public boolean isInRange() {
        return inRange;
    }

    /**
     * True only when the is_over extra is exactly "1". Null, empty or any other value means photos
     * need inRange.
     */
    public boolean isOverRange() {
        return StringUtils.isNotEmpty(isOver) && "1".equals(isOver);
    }

    /**
     * Takes the decor view so all lookups share one root; the clear icon is looked up separately
     * in onCreate.
     */
    public final void initView(View v) {
        doCountView = v.findViewById(R.id.tv_start_inventory_check_count_op);//已盘
        preCountView = v.findViewById(R.id.tv_start_inventory_wait_count_op);//待盘
        excpCountView = v.findViewById(R.id.tv_start_inventory_exception_count_op);//已异常

        submitView = v.findViewById(R.id.tv_inventory_operation_submit);//提交

        magicIndicator = v.findViewById(R.id.magic_indicator);
        viewPager = v.findViewById(R.id.vp_inventory_list);
        inputEditText = v.findViewById(R.id.et_inventory_plate_number);//输入车牌
        addView = v.findViewById(R.id.tv_inventory_add);//添加车辆
    }

    private void onAddClick(View view) {
        //添加异常车辆
        showInputDialog();
    }

    private void onSubmitClick(View view) {
        submitInventory(taskId);
    }

    /**
     * Sets manualInput before refreshing, so the keyboard-hidden callback this triggers skips its
     * own refresh. Returning true consumes the search key so no newline or second action follows.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {//输入法上“搜索”响应的事件
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) inputEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            manualInput = true;
            refreshFragments();
            return true;//返回真的时候才能屏蔽掉回车事件。
        }
        return false;
    }

    /**
     * The text watcher only ever shows the clear icon, so this handler is the place that hides it
     * again. manualInput stops the following keyboard-hidden callback from refreshing twice.
     */
    private void onClearClick(View view) {
        inputEditText.setText("");
        clearView.setVisibility(View.GONE);
        refreshFragments();
        manualInput = true;
    }

    /**
     * Tracks whether the plate box holds focus. A keyboard hide while focused, with no search or
     * clear action, triggers a refresh.
     */
    public boolean focusInput = false;

    private void onInputFocusChange(View view, boolean hasFocus) {
        focusInput = hasFocus;
    }

    @Override
    public void onStartInventoryResult(int code, Object result) {
        if (code == 200) {
            initFragments();
        } else {
            if (result != null) {
                ToastUtils.showLong(this, result.toString());
            }
            DialogHelper.dismissLoadingDialog();
        }
    }

    @Override
    public void onExceptionIntoCheckResult(int code, Object result) {
        if (200 == code) {
            try {
                if (StringUtils.isEmpty(plateNumber)) {
                    return;
                }
                if (StringUtils.isEmpty(remark)) {
                    return;
                }
                if (StringUtils.isEmpty(picPath)) {
                    return;
                }
                Logger.debug("dddddddddddddddddd", "getTestCarNumberIsTure成功了11111111111");
                // Saves the abnormal entry locally with is_normal "2". These rows are what the
                // plate duplicate check in showInputDialog finds, and what refreshSubmitState and
                // submitInventoryTask count for this task.
                OffLineTable offLineTable = new OffLineTable();
                offLineTable.setUid(application.getUid());
                offLineTable.setTask_id(taskId);
                offLineTable.setImageUrl(picPath);
                offLineTable.setIs_normal("2");
                offLineTable.setPlate_number(plateNumber);
                offLineTable.setRemark(StringUtils.isEmpty(remark) ? "" : remark);
                // The save result is only logged. The upload is enqueued whether or not the row
                // was stored.
                if (offLineTable.save()) {
                    Logger.debug("ddddddddddddddddddddd", "存储成功。。。");
                } else {
                    Logger.debug("ddddddddddddddddddddd", "存储失败。。。");
                }
                // Carries the same plate, remark and image path as the local row, keyed by taskId,
                // and is handed to the shared upload queue for background sending.
                PhotoUpload photoUpload = new PhotoUpload();
                photoUpload.setId(taskId);
                photoUpload.setImageUrl(picPath);
                photoUpload.setPlate_number(plateNumber);
                photoUpload.setRemark(!StringUtils.isEmpty(remark) ? remark : "");
                photoUpload.setIs_normal("2");
                UploadQueue.getInstance().enqueue(photoUpload);
                if (inputDialog != null && inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
                // Resets the captured entry so the next dialog needs a new plate, remark and
                // photo.
                picPath = null;
                plateNumber = null;
                remark = null;
                refreshFragments();
                ToastUtils.show(this, "提交成功，后台上传中...");
            } catch (Exception e) {
                ToastUtils.show(this, e.getMessage());
                e.printStackTrace();
            }
        } else {
            ToastUtils.show(this, result.toString());
        }
        DialogHelper.dismissLoadingDialog();
    }

    @Override
    public void onCheckCarsNumResult(int code, Object result) {
        if (200 == code) {
            try {
                String data = ((JSONObject) result).getString("data");
                JSONObject dataObject = new JSONObject(data);
                String preNum = dataObject.getString("pre_num");
                String doNum = dataObject.getString("do_num");
                String excpNum = dataObject.getString("excp_num");
                if (navigatorAdapter == null) {
                    initNavigator();
                } else {
                    navigatorAdapter.notifyDataSetChanged();
                }
                // pre_num goes to the waiting badge, do_num to the checked badge and excp_num to
                // the abnormal badge.
                setBadgeCount(preNum, preCountView);
                setBadgeCount(doNum, doCountView);
                setBadgeCount(excpNum, excpCountView);
            } catch (Exception e) {
                e.printStackTrace();
                magicIndicator.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.show(this, result.toString());
        }
    }

    public final void initListener() {
        addView.setOnClickListener(this::onAddClick);
        submitView.setOnClickListener(this::onSubmitClick);
        inputEditText.setOnEditorActionListener(this::onSearchAction);
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Shows the clear icon as soon as any text exists; hiding it is left to onClearClick.
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.toString().length() > 0) {
                    if (clearView.getVisibility() != View.VISIBLE) {
                        clearView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        clearView.setOnClickListener(this::onClearClick);
        inputEditText.setOnFocusChangeListener(this::onInputFocusChange);
        // On hide, lists refresh only if the box had focus and no search or clear action already
        // refreshed them. Both flags are then reset and focus cleared, so a later hide without
        // focus does nothing.
        KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                //键盘收缩后再触发
                if (!manualInput && focusInput) { //是否手动输入,是否这获取焦点
                    refreshFragments();
                }
                focusInput = false;
                manualInput = false;
                inputEditText.clearFocus();
            }

            @Override
            public void onKeyboardShown(int keyboardHeightInPx) {
            }
        });
    }

    /**
     * Title order here must match the waiting, checked, abnormal fragment order in initFragments.
     * The task id and over-range flag both come from extras written by start.
     */
    public final void initData() {
        uploadService = application.getUploadBinder();
        tabTitles.add("待盘点车辆");
        tabTitles.add("已盘点车辆");
        tabTitles.add("异常录入车辆");
        taskId = getIntent().getStringExtra("id");
        isOver = getIntent().getStringExtra("is_over");
    }

    /**
     * The radius comes from effect_range, and the coordinates must parse as decimal numbers.
     */
    public final void initGeoFence() {
        String scope = getIntent().getStringExtra("effect_range");//围栏范围
        String warehouseAddress = getIntent().getStringExtra("address");//围栏地址
        String longitude = getIntent().getStringExtra("lng");//经度
        String latitude = getIntent().getStringExtra("lat");//纬度
        // This returns when either coordinate is empty. In that case no fence, receiver or
        // location client is ever created.
        if (StringUtils.isEmpty(latitude) || StringUtils.isEmpty(longitude)) {
            ToastUtils.show(this, "经纬度获取失败，无法盘库");
            return;
        }
        Logger.debug("InventoryOperationActivity", longitude + ">>>" + latitude + ">>>>" + scope + ">>>");
        DPoint centerPoint = new DPoint();
        centerPoint.setLatitude(Double.parseDouble(latitude));
        centerPoint.setLongitude(Double.parseDouble(longitude));

        geoFenceClient = new GeoFenceClient(getApplicationContext());
        //进入与停留时触发
        geoFenceClient.setActivateAction(5);
        // The radius is in metres: effect_range "500" gives a 500 m fence, and an empty value
        // falls back to 1000 m.
        geoFenceClient.addGeoFence(centerPoint, AmountUtils.isEmpty(scope) ? 1000 : Float.parseFloat(scope),
                StringUtils.isEmpty(warehouseAddress) ? "" : scope);
        geoFenceClient.setGeoFenceListener(geoFenceListener);
        // This action string must equal the one in registerGeoFenceReceiver and the one checked in
        // onReceive. It is the link between fence events and the receiver.
        geoFenceClient.createPendingIntent("com.location.apis.geofencedemo.broadcast");
    }

    /**
     * Each fragment is null-checked because they exist only after a successful start result has
     * run initFragments.
     */
    public final void refreshFragments() {
        if (waitFragment != null) {
            waitFragment.refresh();
        }
        if (checkFragment != null) {
            checkFragment.refresh();
        }
        if (abnormalFragment != null) {
            abnormalFragment.refresh();
        }
    }

    //指示器布局
    public final void initNavigator() {
        // Adjust mode spreads the three titles across the full width instead of scrolling.
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigatorAdapter = new CommonNavigatorAdapter() {
            private void onTitleClick(int index, View v) {
                viewPager.setCurrentItem(index);
            }

            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setLineHeight(DensityUtil.dp2px(InventoryOperationActivity.this, 2F));
                linePagerIndicator.setXOffset(DensityUtil.dp2px(InventoryOperationActivity.this, 16F));
                linePagerIndicator.setColors(Color.parseColor("#FEDC01"));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BadgePagerTitleView tabBadgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView tabView = new ColorTransitionPagerTitleView(context);
                tabView.setNormalColor(Color.parseColor("#666666"));
                tabView.setSelectedColor(Color.parseColor("#333333"));
                tabView.setText(tabTitles.get(index));
                tabView.setTextSize(15);
                tabView.setPadding(0, 10, 20, 5);
                // Clicking a title moves the pager. ViewPagerHelper.bind later keeps the indicator
                // in step with swipes.
                tabView.setOnClickListener(view -> onTitleClick(index, view));
                tabBadgePagerTitleView.setInnerPagerTitleView(tabView);
                return tabBadgePagerTitleView;
            }
        };
        navigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(navigator);
        LinearLayout navTitleContainer = navigator.getTitleContainer();
        navTitleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE); // 设置顶部指示器标题分割线
        navTitleContainer.setDividerPadding(DensityUtil.dp2px(this, 15.0)); // 设置顶部指示器标题分割线Padding
        navTitleContainer.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tab_line)); // 设置顶部指示器标题分割线
        // Binding after setNavigator lets the indicator follow page scroll and selection events
        // from the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        viewPager.setCurrentItem(0);
    }

    @SuppressLint("SetTextI18n")
    public void setBadgeCount(String count, TextView tv) {
        if (!AmountUtils.isEmpty(count) && Integer.parseInt(count) <= 99) {
            tv.setText(count);
            tv.setVisibility(View.VISIBLE);
        } else if (!AmountUtils.isEmpty(count) && Integer.parseInt(count) > 99) {
            tv.setText("99+");
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * Guarded by waitFragment so a repeated start result does not rebuild the pager. Offscreen
     * limit 2 keeps all three pages alive, so refreshFragments reaches each one.
     */
    public final void initFragments() {
        if (waitFragment == null) {
            List<Fragment> data = new ArrayList<>();
            waitFragment = InventoryOperationWaitFragment.newInstance(this, taskId);
            checkFragment = InventoryOperationCheckFragment.newInstance(this, taskId);
            abnormalFragment = InventoryOperationAbnormalFragment.newInstance(this, taskId);
            data.add(waitFragment);
            data.add(checkFragment);
            data.add(abnormalFragment);

            TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), data);
            viewPager.setOffscreenPageLimit(2);
            viewPager.setAdapter(adapter);
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle outState) {
    }

    //----------------------------------------------定位--------------------------------------------
    public final void registerGeoFenceReceiver() {
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("com.location.apis.geofencedemo.broadcast");
        registerReceiver(geoFenceReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }


    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption;

    /**
     * First checks whether vehicle counting is done. An empty waiting list counts as done;
     * otherwise the waiting fragment's total must not exceed the stored rows for this task.
     * Example: total 10 with 10 rows passes, with 9 rows it fails. Then a local site picture
     * record must exist, and every picture in it needs a non-empty src. The result colours the
     * submit button and is stored in allUploaded.
     */
    public void refreshSubmitState() {
        boolean isAllComplete;

        List<InventoryOperationBean.DataBeanX.DataBean> data = null;
        if (waitFragment != null) {
            data = waitFragment.getData();
        }
        if (data == null || data.size() == 0) {//无需监听已盘点车辆图片上传
            isAllComplete = true;
        } else {//车辆未盘点完
            // Only car_id is selected because only the row count is used.
            List<OffLineTable> offLineTables = LitePal.select("car_id")
                    .where("uid = ? and task_id = ?", application.getUid(), taskId)
                    .find(OffLineTable.class);
            if (offLineTables != null) {
                isAllComplete = waitFragment.getTotalCount() <= offLineTables.size();//不能大于盘点车辆数
            } else {
                isAllComplete = false;
            }
        }

        if (isAllComplete) {//已盘点完（亦可能无需盘点）
            // A null record makes the check fail even when there are no vehicles to count. An
            // empty picture list passes.
            LocalPicBeans localPicBeans = BitmapUtil.getLocalPicBeans(taskId);
            if (localPicBeans != null) {
                List<PicBean> picBeans = localPicBeans.getPicBeans();
                if (picBeans != null) {
                    for (PicBean info : picBeans) {
                        if (StringUtils.isEmpty(info.getSrc())) {//存在地址路径为空的情况
                            isAllComplete = false;
                            break;
                        }
                    }
                }
            } else {//本地无图片
                isAllComplete = false;
            }
        }

        if (isAllComplete) {
            submitView.setTextColor(Color.parseColor("#333333"));
            submitView.setBackgroundColor(Color.parseColor("#FAE13C"));
        } else {
            submitView.setTextColor(Color.parseColor("#BCB05C"));
            submitView.setBackgroundColor(Color.parseColor("#F2E381"));
        }

        this.allUploaded = isAllComplete;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deletePicEventBus(EvenBusBean.DeletePicEven deletePicEven) {
        // Deleting a picture greys the button and clears the flag at once, without recounting.
        // Only a later refreshSubmitState call can enable it again.
        if (allUploaded) {
            submitView.setTextColor(Color.parseColor("#BCB05C"));
            submitView.setBackgroundColor(Color.parseColor("#F2E381"));
            allUploaded = false;
        }
    }

    /**
     * The client is built once, and startLocation runs on every call. The receiver calls this
     * after each broadcast, so connectivity changes also restart location. Exceptions are printed
     * and swallowed.
     */
    public final void initLocation() {
        //初始化client
        try {
            //创建定位并初始化
            if (!locationStarted) {
                locationStarted = true;
                locationClient = new AMapLocationClient(this.getApplicationContext());
                //设置定位回调监听
                locationClient.setLocationListener(locationListener);
                //声明AMapLocationClientOption对象
                locationOption = new AMapLocationClientOption();
                //设置高精准定位模式
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //给定位客户端对象设置定位参数
                locationClient.setLocationOption(locationOption);
            }
            //启动定位
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //-----------------------------------围栏监听---------------------------------
    public final BroadcastReceiver geoFenceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            //接受广播
            if (intent.getAction().equals("com.location.apis.geofencedemo.broadcast")) {
                int status = bundle.getInt("event");//围栏状态

                switch (status) {
                    case 4://定位失败
                        inRange = false;
                        // Nothing in this class resets retryCount, so the failure toast appears
                        // once per activity instance.
                        if (retryCount == 0) {
                            retryCount++;
                            ToastUtils.show(context, "定位失败");
                        }
                        break;
                    case 1://进入
                        inRange = true;
                        Logger.debug("InventoryOperationActivity", "您已进入仓库.......");
                        break;
                    case 2://离开
                        inRange = false;
                        ToastUtils.show(context, "您已离开仓库");
                        Logger.debug("InventoryOperationActivity", "您已离开仓库......");
                        break;
                    case 3://停留
                        inRange = true;
                        Logger.debug("InventoryOperationActivity", "停留仓库......");
                        break;
                    default:
                        break;
                }
            } else {
                // Any non-fence action, in practice a connectivity change, marks the user outside
                // until the next fence event or location fix says otherwise.
                inRange = false;
                Logger.debug("InventoryOperationActivity", "不在围栏内。。。");
            }
            //重新开始定位，获取定位失败的重试
            initLocation();
        }
    };

    public int retryCount = 0;

    //定位回调监听
    public final AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        @SuppressLint("LongLogTag")
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {//成功回调
                    double latitude = amapLocation.getLatitude();
                    double longitude = amapLocation.getLongitude();
                    address = amapLocation.getAddress();
                    Logger.debug("InventoryOperationActivity", "latitude:" + latitude + ",longitude:" + longitude + ",address:" + address);
                    CoordinateConverter converter = new CoordinateConverter(InventoryOperationActivity.this);
                    String effection_range = getIntent().getStringExtra("effect_range");//围栏范围
                    if (StringUtils.isNotEmpty(getIntent().getStringExtra("lat")) && StringUtils.isNotEmpty(getIntent().getStringExtra("lng")) && StringUtils.isNotEmpty(effection_range)) {
                        DPoint centerPoint = new DPoint();
                        centerPoint.setLatitude(latitude);//当前定位纬度
                        centerPoint.setLongitude(longitude);

                        DPoint warehousePoint = new DPoint();
                        warehousePoint.setLatitude(Double.parseDouble(getIntent().getStringExtra("lat")));
                        warehousePoint.setLongitude(Double.parseDouble(getIntent().getStringExtra("lng")));
                        float distance = converter.calculateLineDistance(centerPoint, warehousePoint);
                        // BigDecimal compares the float distance with the radius string
                        // numerically, so values such as "500" and "500.5" both work.
                        if (new BigDecimal(distance)
                                .compareTo(new BigDecimal(effection_range)) > 0
                                && !AmountUtils.isEmpty(effection_range)) {
                            Logger.debug("InventoryOperationActivity", "出围栏。。。。");
                            inRange = false;
                        } else if (new BigDecimal(distance)
                                .compareTo(new BigDecimal(effection_range)) <= 0
                                && !AmountUtils.isEmpty(effection_range)) {
                            Logger.debug("InventoryOperationActivity", "在围栏内。。。。");
                            inRange = true;
                        }
                        Logger.debug("InventoryOperationActivity", "距离仓库:" + distance + "米...有效距离是" + getIntent().getStringExtra("effect_range")
                                + "是否允许超区" + ("1".equals(isOver)));
                    }
                } else {
                    address = "";
                    Logger.error("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Only one dialog is shown at a time. Confirm validates plate, then photo, then remark, and
     * rejects a plate already stored, before starting the server check.
     */
    public final void showInputDialog() {
        if (inputDialog != null && inputDialog.isShowing()) {
            return;
        }
        inputDialog = new InputDialog.Builder(InventoryOperationActivity.this).setListener(new InputDialog.ActionListener() {
            @Override
            public void onConfirm(DialogInterface dialog, String plateNumber, String remark) {
                if (StringUtils.isEmpty(plateNumber)) {
                    ToastUtils.show(InventoryOperationActivity.this, "请先填写车牌或车架号");
                    return;
                }
                if (StringUtils.isEmpty(picPath)) {
                    ToastUtils.show(InventoryOperationActivity.this, "请拍摄异常照片");
                    return;
                }
                if (StringUtils.isEmpty(remark)) {
                    ToastUtils.show(InventoryOperationActivity.this, "请先填写备注");
                    return;
                }

                // The lookup filters only on user and plate, so a plate stored under any task of
                // this user is rejected.
                List<OffLineTable> offLineTables = LitePal.select("plate_number")
                        .where("uid = ? and plate_number = ?", application.getUid(), plateNumber)
                        .find(OffLineTable.class);
                if (offLineTables != null && offLineTables.size() != 0) {
                    ToastUtils.show(InventoryOperationActivity.this, "该车辆已经录入，无需重新录入");
                    return;
                }

                // The request is asynchronous. Plate and remark are kept in fields so
                // onExceptionIntoCheckResult can read them when the answer arrives.
                DialogHelper.showLoadingDialog(InventoryOperationActivity.this);
                checkExceptionCar(plateNumber);
                InventoryOperationActivity.this.plateNumber = plateNumber;
                InventoryOperationActivity.this.remark = remark;
            }

            @Override
            public void onImageClick(DialogInterface dialog, ImageView iv, String content, String plateNumber) {
                if (StringUtils.isEmpty(plateNumber)) {
                    ToastUtils.show(InventoryOperationActivity.this, "请先填写车牌或车架号");
                    return;
                }

                if (StringUtils.isEmpty(address)) {
                    ToastUtils.show(InventoryOperationActivity.this, "定位失败");
                    return;
                }

                if (!inRange && !isOverRange()) {
                    ToastUtils.show(InventoryOperationActivity.this, "已超出定位区域，请在定位区域进行盘点");
                    return;
                }

                photoView = iv;
                InventoryOperationActivity.this.plateNumber = plateNumber;
                PermissionDialogUtils.requestPermission(InventoryOperationActivity.this, "android.permission.CAMERA", new PermissionDialogUtils.Callback() {
                    @Override
                    public void onGranted() {
                        showPhotoPopup();
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showLong(InventoryOperationActivity.this, "您拒绝了相机权限，无法打开相机");
                    }
                });
            }
        }).create();
        inputDialog.show();
    }

    /**
     * The popup is created once, full screen, anchored to the input dialog's root at bottom-start,
     * with the window dimmed to 0.7 alpha. A later call closes it if it is showing and reopens it
     * otherwise. The dismiss listener restores full alpha.
     */
    public final void showPhotoPopup() {
        //隐藏软键盘
        ClipboardUtil.hideKeyboard(this, InventoryOperationActivity.this.inputDialog
                .getWindow().getDecorView().getRootView());
        View v = View.inflate(this, R.layout.popupitem, null);
        Button btn_take_photo = v.findViewById(R.id.item_popupwindows_camera);
        RelativeLayout popLayout = v.findViewById(R.id.take_photo_popLayout);
        popLayout.setBackgroundColor(getResources().getColor(R.color.background));
        Button btn_pick_photo = v.findViewById(R.id.btn_pick_photo);
        Button btn_select_picture = v.findViewById(R.id.btn_select_picture);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;//获取屏幕宽度
        View.OnClickListener clickListener = this::onPhotoOptionClick;
        popLayout.setOnClickListener(clickListener);
        btn_take_photo.setOnClickListener(clickListener);
        btn_pick_photo.setOnClickListener(clickListener);
        btn_select_picture.setOnClickListener(clickListener);

        if (popupWindow == null) {
            popupWindow = new PopupWindow(v, screenWidth,
                    dm.heightPixels);
            popupWindow.setAnimationStyle(R.style.pop_window_style);
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            lp.alpha = 0.7f;
            this.getWindow().setAttributes(lp);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.showAtLocation(InventoryOperationActivity.this.inputDialog
                    .getWindow().getDecorView().getRootView(), Gravity.BOTTOM | Gravity.START, 0, 0);
        } else if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            lp.alpha = 0.7f;
            this.getWindow().setAttributes(lp);
            popupWindow.showAtLocation(
                    InventoryOperationActivity.this.inputDialog
                            .getWindow().getDecorView().getRootView(), Gravity.BOTTOM | Gravity.START,
                    0, 0);
        }
        popupWindow.setOnDismissListener(this::restoreWindowAlpha);
    }

    /**
     * The loading dialog shown before launching the camera is dismissed first thing in
     * onActivityResult. A tap on the background layout falls to the default branch and only closes
     * the popup.
     */
    private void onPhotoOptionClick(View view) {
        switch (view.getId()) {
            case R.id.item_popupwindows_camera://相机拍照
                DialogHelper.showLoadingDialog(InventoryOperationActivity.this);
                photoType = 1;
                AlbumLauncher.openCamera(InventoryOperationActivity.this, 1);
                break;
            case R.id.btn_pick_photo://相机相册
                DialogHelper.showLoadingDialog(InventoryOperationActivity.this);
                photoType = 2;
                AlbumLauncher.openCamera(InventoryOperationActivity.this, 1);
                break;
            default:
                break;
        }
        popupWindow.dismiss();
    }

    private void restoreWindowAlpha() {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 1f;
        this.getWindow().setAttributes(lp);
    }

    //在主线程提示错误信息
    public final void showErrorOnUiThread(String message) {
        runOnUiThread(() -> showError(message));
    }

    private void showError(String message) {
        ToastUtils.showLong(this, message);
        DialogHelper.dismissWaitingDialog();
        DialogHelper.dismissLoadingDialog();
    }

    //网络请求：获取盘点车辆数量
    public final void getTestCarNumberIsTure() {
        if (presenter != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("uid", userId);
            params.put("id", taskId);

            presenter.requestStartInventory("https://api.example/app/WarehouseTwoAPI/get_check_cars_num", params);
        }
    }

    /**
     * Asks the server whether this plate may be recorded as abnormal; the answer arrives in
     * onExceptionIntoCheckResult.
     */
    public final void checkExceptionCar(String plateNumber) {
        if (presenter != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("uid", userId);
            params.put("id", taskId);
            params.put("plate_number", plateNumber);

            presenter.requestStartInventoryRaw("https://api.example/app/WarehouseTwoAPI/exception_into_check", params);
        }
    }

    //提交盘查
    public synchronized void submitInventory(String taskId) {
        List<InventoryTable> inventoryTables = LitePal.select("task_id")//是否存在未上传的盘库数据
                .where("uid = ? and task_id = ?", application.getUid(), taskId)
                .find(InventoryTable.class);
        if (!allUploaded) {
            ToastUtils.show(InventoryOperationActivity.this, "所有车辆全部盘点完并且上传场地照片后才能提交审核");
            return;
        }

        if (inventoryTables == null || inventoryTables.size() == 0) {//不存在未上传的盘库数据
            Intent intent = getIntent();
            String longitude = intent.getStringExtra("lat");
            String latitude = intent.getStringExtra("lng");
            String scope = intent.getStringExtra("effect_range");//围栏范围
            String warehouseAddress = intent.getStringExtra("address");//围栏地址
            String warehouseName = intent.getStringExtra("warehouse_name");//仓库名字
            String addTime = intent.getStringExtra("add_time");//领取时间

            InventoryTable inventoryTable = new InventoryTable();//添加盘库任务数据
            inventoryTable.setLat(longitude);
            inventoryTable.setUid(application.getUid());
            inventoryTable.setLng(latitude);
            inventoryTable.setAddress(warehouseAddress);
            inventoryTable.setAdd_time(addTime);
            inventoryTable.setEffect_range(scope);//有效范围
            inventoryTable.setTask_id(taskId);
            inventoryTable.setWarehouse_name(warehouseName);
            boolean result = inventoryTable.save();
            if (result) {
                submitInventoryTask(taskId);
            } else {
                ToastUtils.show(this, "提交失败，数据库保存数据出错");
                Logger.debug("dddddddddddddddd", "存储失败");
            }
        } else {
            submitInventoryTask(taskId);
        }
    }

    /**
     * Any stored vehicle or site-picture row for this task halts the server call. The user is sent
     * back to the list with an uploadedState event. Otherwise it posts the form with device info
     * and the over-range flag. On status 200 it deletes the task row and local picture record,
     * resets the flag, posts two events and returns to the list.
     */
    public final void submitInventoryTask(String taskId) {
        //info:本地是否有图片未提交
        Logger.debug("dddddddddddddddd", "全部盘点了。。。提交了。。。。。");
        ToastUtils.show(InventoryOperationActivity.this, "车辆盘点完成，提交审核中");
        List<SitePicTable> sitePicTable = LitePal.select("task_id")//是否存在未上传的场地图片
                .where("uid = ? and task_id = ? ", application.getUid(), taskId)
                .find(SitePicTable.class);
        List<OffLineTable> photoUploads = LitePal.select("task_id")//是否存在未上传的车辆图片
                .where("uid = ? and task_id = ? ", application.getUid(), taskId)
                .find(OffLineTable.class);
        if ((photoUploads != null && photoUploads.size() != 0) || (sitePicTable != null && sitePicTable.size() != 0)) {//存在未完成的图片或者待上传图片存在：阻断提交
            ToastUtils.show(InventoryOperationActivity.this, "您已提交审核，请耐心等待图片上传完毕");
            EventBus.getDefault().post(new UploadStateEvent(new UploadStateEvent().uploadedState));
            InventoryOperationActivity.this.backToCheckingList();
        } else {
            DialogHelper.showLoadingDialog(InventoryOperationActivity.this);
            SharedPreferences sharedPreferences = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
            boolean isOverInventoryRange = sharedPreferences.getBoolean(taskId, false);
            HashMap<String, String> params = new HashMap<>();
            params.put("uid", application.getUid());
            params.put("id", taskId);
            params.put("phone_ver", ClipboardUtil.getSystemVersion() + "");
            params.put("phone_model", ClipboardUtil.getPhoneModel());
            params.put("upload_way", "2");
            // The flag is true only if onActivityResult stored a photo taken outside the fence
            // under over-range permission; the server then receives "1", and otherwise "2".
            if (isOverInventoryRange) {
                params.put("is_over_range", "1");
            } else {
                params.put("is_over_range", "2");
            }
            LocalPicBeans localPicBeans = BitmapUtil.getLocalPicBeans(taskId);
            if (localPicBeans != null) {
                StringBuilder info = new StringBuilder();
                // Each picture's info gets ".jpg," appended, so infos "a" and "b" become
                // "a.jpg,b.jpg,", trailing comma included.
                for (PicBean picBean : localPicBeans.getPicBeans()) {
                    info.append(picBean.getInfo()).append(".jpg,");
                }
                params.put("site_pic", info.toString());
            }

            OkHttpClientManager.postForm("https://api.example/app/WarehouseTwoAPI/submit_inventory_task",
                    params, new OkHttpClientManager.ResultCallback<String>() {

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onError(Request request, Exception e) {
                            DialogHelper.dismissLoadingDialog();
                            ToastUtils.show(InventoryOperationActivity.this, "提交失败：" + e.getMessage());
                            Logger.debug("InventoryOperationActivity", "onResponse: 提交失败:" + e.getMessage());
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(String response) {
                            try {
                                DialogHelper.dismissLoadingDialog();
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getInt("status") == 200) {
                                    //已经提交审核，删除对应的盘查记录
                                    if (StringUtils.isNotEmpty(taskId)) {
                                        Long.parseLong(taskId);
                                        int result = LitePal.deleteAll(InventoryTable.class, "uid = ? and task_id= ?", application.getUid(), taskId);
                                        BitmapUtil.deleteLocalPicBeans(taskId);
                                        Logger.debug("ddddddddddddddddddd", "数据库删除成功。。。。" + result);
                                    }
                                    ToastUtils.show(InventoryOperationActivity.this, "提交成功");
                                    // Clears the per-task over-range flag so a new run of the same
                                    // task starts unflagged.
                                    sharedPreferences.edit().putBoolean(taskId, false).apply();
                                    Logger.debug("ddddddddddddddddddd", "所有图片提交成功。。。。");
                                    EventBus.getDefault().post(new UploadStateEvent(new UploadStateEvent().uploadedState));
                                    EventBus.getDefault().post(new UploadStateEvent(new UploadStateEvent().refreshState));
                                    backToCheckingList();
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    ToastUtils.show(getApplicationContext(), msg);
                                    Logger.debug("InventoryOperationActivity", "onResponse: 提交失败:" + msg);
                                }
                            } catch (JSONException e) {
                                DialogHelper.dismissLoadingDialog();
                                e.printStackTrace();
                                ToastUtils.show(getApplicationContext(), e.getMessage());
                                Logger.debug("InventoryOperationActivity", "onResponse: 提交失败:" + e.getMessage());
                            }
                        }
                    });
        }
    }

    //开始盘点
    public final void startInventory() {
        if (presenter != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("uid", userId);
            params.put("id", taskId);
            presenter.requestStartInventoryWithParams("https://api.example/app/WarehouseTwoAPI/start_inventory_task", params);
        }
    }

    //销毁
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (locationClient != null) {
            locationClient.onDestroy();
            geoFenceClient.removeGeoFence();
            unregisterReceiver(geoFenceReceiver);
        }
    }

    //拍照功能
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DialogHelper.dismissLoadingDialog();
        super.onActivityResult(requestCode, resultCode, data);
        if (StringUtils.isEmpty(address)) {
            ToastUtils.show(this, "定位地址获取失败，无法盘点");
            return;
        }
        if (requestCode == 1) {
            if (resultCode == 0) {
                return;
            }
            if (data == null) {
                return;
            }
            executor.execute(new BackgroundTask(1) {
                @Override
                @SuppressLint("CheckResult")
                public void run() {
                    try {
                        List<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");

                        if (photos != null && photos.size() > 0) {
                            Photo photo = photos.get(0);
                            String path = null;
                            if (photo != null) {
                                path = photo.path;//文件路径
                                photoUri = photo.uri;//图片uri
                            }

                            if (path == null) {//没有获取到图片
                                showErrorOnUiThread("图片为空");
                                return;
                            }

                            if (!new File(path).exists()) {
                                showErrorOnUiThread("图片不存在");
                                return;
                            }

                            File targetPic;
                            Bitmap scaleBitmap;
                            // On Q and above the full bitmap is decoded from the uri and saved to
                            // a new file, then decoded again at up to 480 by 800. Below Q the path
                            // is decoded sampled and compressed straight into a file in the image
                            // directory.
                            if (isAndroidQ) {//Android Q 及以上
                                Random random = new Random(100);
                                if (photoType == 1) {
                                    targetPic = BitmapUtil.createImageFile(InventoryOperationActivity.this, System.currentTimeMillis() + random.nextInt(999) + "_01.jpg");
                                } else {
                                    targetPic = BitmapUtil.createImageFile(InventoryOperationActivity.this, System.currentTimeMillis() + random.nextInt(999) + "_02.jpg");
                                }

                                Bitmap trueBitmap = BitmapUtil.getBitmapFromUri(photoUri, InventoryOperationActivity.this);
                                if (targetPic != null) {
                                    BitmapUtil.saveBitmap(trueBitmap, targetPic.getAbsolutePath());
                                    scaleBitmap = BitmapUtil.decodeSampledBitmap(targetPic.getAbsolutePath(), 480, 800);
                                } else {
                                    scaleBitmap = trueBitmap;
                                }
                            } else {//Android Q 以下
                                if (photoType == 1) {
                                    targetPic = new File(BitmapUtil.getImageDir(InventoryOperationActivity.this), AppUtils.createTimestampRandomId() + "_01.jpg");
                                } else {
                                    targetPic = new File(BitmapUtil.getImageDir(InventoryOperationActivity.this), AppUtils.createTimestampRandomId() + "_02.jpg");
                                }
                                //压缩图片并保存
                                scaleBitmap = BitmapUtil.decodeSampledBitmap(path, 480, 800);
                                BitmapUtil.compressToFile(targetPic.getPath(), scaleBitmap, 1024);
                            }

                            if (scaleBitmap != null) {
                                // The copy is mutable ARGB_8888 so badges can be drawn on it;
                                // decoded bitmaps are immutable unless asked otherwise.
                                Bitmap temp = scaleBitmap.copy(Bitmap.Config.ARGB_8888, true);
                                StringBuffer sbForTime = new StringBuffer();

                                //日期离图片边框高度
                                int top = temp.getHeight() - 100;
                                int top2 = temp.getHeight() - 160;

                                if (!TextUtils.isEmpty(plateNumber)) {//车牌号
                                    sbForTime.append(plateNumber);
                                }
                                Bitmap markAll = BitmapUtils.drawTopBadge(InventoryOperationActivity.this, R.mipmap.default_image, 20, temp.getHeight() - 50, sbForTime.toString(), temp);

                                StringBuffer timeSbForTime = new StringBuffer();
                                timeSbForTime.append(AppUtils.formatDateTime(new Date()));
                                Bitmap timeMark = BitmapUtils.drawTopBadge(InventoryOperationActivity.this, R.mipmap.icon_map_car, 20, top, timeSbForTime.toString(), markAll);

                                StringBuffer sbForAddress = new StringBuffer();
                                sbForAddress.append(getAddressField());
                                Bitmap result = BitmapUtils.drawTopBadge(InventoryOperationActivity.this, R.mipmap.icon_map, 20, top2, sbForAddress.toString(), timeMark);
                                if (targetPic != null) {
                                    BitmapUtil.saveBitmap(result, targetPic.getAbsolutePath());//保存图片

                                    BitmapUtils.recycle(scaleBitmap);
                                    BitmapUtils.recycle(result);

                                    // The stamped file replaces the picked one, so picPath points
                                    // at the annotated copy.
                                    path = targetPic.getPath();
                                }
                            }

                            // Records per task, under the task id key in USER_INFO, that a photo
                            // was taken outside the fence; submitInventoryTask sends this as
                            // is_over_range.
                            if (isOverRange() && !isInRange()) {//允许超区且超区
                                SharedPreferences sharedPreferences = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putBoolean(taskId, true);
                                editor.apply();
                            }

                            picPath = path;

                            runOnUiThread(() -> {
                                RequestOptions options = new RequestOptions();
                                // Caching is off because stamped files can reuse a path, and a
                                // cached image would show the old picture.
                                options.placeholder(R.mipmap.picture_default).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
                                if (photoView != null && inputDialog != null) {//图片展示
                                    Glide.with(InventoryOperationActivity.this).applyDefaultRequestOptions(options).load(picPath).into(photoView);
                                }
                                DialogHelper.dismissWaitingDialog();
                            });
                        }
                    } catch (Exception e) {
                        showErrorOnUiThread(e.getMessage());
                    }
                }
            });
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadStateChangedEventBus(UploadStateEvent uploadStateEvent) {
        if (uploadStateEvent == null) {
            return;
        }
        if (uploadStateEvent.getState().equals(uploadStateEvent.refreshList)) {
            //刷新列表
            if (checkFragment != null) {
                checkFragment.refresh();
            }

            if (waitFragment != null) {
                waitFragment.refresh();
            }

            if (StringUtils.isEmpty(getInputText())) {
                getTestCarNumberIsTure();
            }
        } else if (uploadStateEvent.getState().equals(uploadStateEvent.refreshAbnormal)) {
            if (abnormalFragment != null) {
                abnormalFragment.refresh();
            }
        }
    }

    /**
     * Packs every extra that initData, initGeoFence, locationListener and submitInventory read;
     * the keys must stay in step with those readers.
     */
    public static void start(Context context, String id, String latitude, String longitude, String effectRange, String
            address, String warehouseName, String addTime, String isOver) {
        Intent intent = new Intent(context, InventoryOperationActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("lat", latitude);
        intent.putExtra("lng", longitude);
        intent.putExtra("effect_range", effectRange);
        intent.putExtra("address", address);
        intent.putExtra("warehouse_name", warehouseName);
        intent.putExtra("add_time", addTime);
        intent.putExtra("is_over", isOver);//是否可超区盘点（1可以盘点）
        context.startActivity(intent);
    }

    /**
     * CLEAR_TOP brings an existing list activity to the front and drops the activities above it.
     * This activity then finishes itself.
     */
    public final void backToCheckingList() {
        Intent intent = new Intent(InventoryOperationActivity.this, InventoryCheckingListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        InventoryOperationActivity.this.startActivity(intent);
        InventoryOperationActivity.this.finish();
    }
}
