/*
 * Drives the screen that confirms a vehicle into warehouse storage: it collects the entry time,
 * mileage, key count, document flags, tools and a remark, plus an optional handover-voucher
 * picture and a grid of per-slot vehicle photos, then packs everything into a form map for the
 * presenter. Vehicle photos are taken with the camera, stamped on a background executor with
 * plate/VIN, time and address, and uploaded at once; showData later writes the server URL back
 * into the slot that picPosition points at. Photo capture is gated by inWarehouseRange. That flag
 * comes from an AMap geofence, whose broadcasts also start continuous location, and each location
 * fix re-checks the distance to the warehouse. picPath and picPosition are shared between the UI
 * thread, the executor tasks and the presenter callbacks, so a capture must finish before the next
 * one starts.
 */
package www.youcku.com.youchebutler.activity.mine;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AlbumLauncher;
import unnamed.AmountInputFilter;
import unnamed.AmountUtils;
import unnamed.AppUtils;
import unnamed.BackgroundTask;
import unnamed.BitmapUtil;
import unnamed.BitmapUtils;
import unnamed.DatePickerUtil;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.GridLayoutConfig;
import unnamed.IInWareView;
import unnamed.InPresenter;
import unnamed.KeyboardUtil;
import unnamed.Logger;
import unnamed.PermissionDialogUtils;
import unnamed.StringUtils;
import unnamed.TimePickerBuilder;
import unnamed.TimePickerView;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarImageListActivity;
import www.youcku.com.youchebutler.adapter.PicGridLayoutAdapter;
import www.youcku.com.youchebutler.adapter.TipsLinearLayoutAdapter;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.OutStatusDetail;
import www.youcku.com.youchebutler.bean.PicBean;
import www.youcku.com.youchebutler.bean.PicData;
import www.youcku.com.youchebutler.bean.PickBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.MaxRecyclerView;

/**
 * 车辆入库操作
 */
public class InActivity extends MVPBaseActivity<IInWareView, InPresenter> implements IInWareView, View.OnClickListener {

    // 线程池配置
    public final ExecutorService executor = new ThreadPoolExecutor(5, 6, 0,
            TimeUnit.SECONDS, new PriorityBlockingQueue<>());

    // 常量定义
    private static final String FENCE_RECEIVER_ACTION = "com.location.apis.geofencedemo.broadcast";
    /**
     * Intent extra key for the vehicle's current driving-license status; initRecycler reads it,
     * and submission sends it as driving_license when the license field is locked and no picker
     * value was chosen.
     */
    private static final String PROPERTY_DRIVING_LICENSE_STATUS = "driving_license_status";

    private static final String TAG = "InActivity";
    /**
     * True on Android 10 (Q) and later. The picture pipelines then read the chosen image through
     * its content Uri and write the copy with BitmapUtil.createImageFile; otherwise they decode
     * straight from the file path and write into BitmapUtil.getImageDir.
     */
    public final boolean supportsScopedStorage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

    // 行驶证是否不可修改
    public boolean drivingLicenseFixed = false;
    // 当前位置是否在围栏内
    public boolean inWarehouseRange = false;
    // 定位失败提示次数
    public int outOfRangeCount = 0;

    // UI 组件
    public RelativeLayout rlRoot, rlInDate, rlKeyCount, rlDrivingLicense, rlRegistration,
            rlInsurance, rlInvoice, rlMileageTip;
    /**
     * Submission treats a non-null tag on the picker TextViews (key count, license, registration,
     * insurance, invoice) as the chosen value and sends it as a string; a null tag means nothing
     * has been picked.
     */
    public TextView tvTitle, tvTypeName, tvPlateNumber, tvVin, tvInDate, tvKeyCount,
            tvDrivingLicense, tvRegistration, tvInsurance, tvInvoice, tvSubmit;
    /**
     * etMileage gets an AmountInputFilter capped at 300000 in initRecycler, and its watcher in
     * bindClickListeners recolours the submit button.
     */
    public EditText etMileage, etRemark;
    /**
     * The four tool checkboxes map in order to the codes 1 to 4 in the vehicle_tool field.
     */
    public CheckBox cbTool1, cbTool2, cbTool3, cbTool4;

    // 数据相关
    public TimePickerView timePickerView;
    /**
     * Set only when the picker is confirmed (onDateSelected), not while it scrolls, so a null
     * value here means no entry time has been chosen and submission stops.
     */
    public Date selectedDate;
    /**
     * Loaded from the driving_license_edit_select extra; each entry becomes one picker option,
     * with its name as the label and its type as the submitted value.
     */
    public ArrayList<OutStatusDetail.DrivingLicenseEditSelectBean> drivingLicenseOptions;
    public String drivingLicenseStatus;

    // 位置与地理围栏相关
    public AMapLocationClient locationClient;
    /**
     * Guards startLocation so the many fence broadcasts build only one client and later calls
     * merely restart it; onDestroy clears it together with the client.
     */
    public boolean locationStarted;
    /**
     * Address from the last successful location fix, set to "" after a failed fix; the camera
     * pipeline stamps it onto vehicle photos as the location badge.
     */
    public String address;
    public String allowOverRange;

    // 图片相关
    public String picPath;

    /**
     * Adapter for the photo grid cells; it is created only when pic_list is present, and the
     * result handler and showData refresh single cells through it.
     */
    public PicGridLayoutAdapter picAdapter;
    public MaxRecyclerView recyclerPics;
    /**
     * Photo slots from the pic_list extra. Each PicBean carries a name (upload key and car_pic
     * key), a note (label and viewer caption), a src (local path or URL, empty when no photo) and
     * info (server file name).
     */
    public List<PicBean> picList;

    /**
     * Voucher picture preview and its delete button; the delete button is shown only while picPath
     * holds a picture.
     */
    public ImageView ivSelectedPic, ivDeletePic;
    /**
     * Index of the grid slot being captured. It is set when camera permission is granted and read
     * later by the result worker and by showData, so it must not change while an upload is in
     * progress.
     */
    public int picPosition;
    /**
     * Created on the first call to showPicOptionsPopup and reused afterwards, so later calls only
     * toggle it.
     */
    public PopupWindow popupWindow;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // With an empty date label the picker is reset to the current time; otherwise it opens
            // on whatever it last showed.
            case R.id.rl_in_order_date:
                // 选择入库日期
                if ("".equals(tvInDate.getText().toString())) {
                    timePickerView.setDate(Calendar.getInstance());
                }
                timePickerView.show();
                break;

            // The label is what the user sees and the value ("1" or "2") is what the submit step
            // sends as key_num.
            case R.id.rl_in_key_count:
                // 选择钥匙数量
                List<PickBean> keyCountPickList = new ArrayList<>();
                PickBean pickBean = new PickBean();
                pickBean.setName("1把");
                pickBean.setValue("1");
                keyCountPickList.add(pickBean);

                pickBean = new PickBean();
                pickBean.setName("2把");
                pickBean.setValue("2");
                keyCountPickList.add(pickBean);

                DatePickerUtil.showOptionPicker(this, tvKeyCount, keyCountPickList);
                break;
            // "有" maps to value "1" and "无" to "2"; the same pair is used for the insurance and
            // invoice pickers below.
            case R.id.rl_in_registration:
                // 选择资料-是否有登记证
                List<PickBean> registrationList = new ArrayList<>();
                pickBean = new PickBean();
                pickBean.setName("有");
                pickBean.setValue("1");
                registrationList.add(pickBean);

                pickBean = new PickBean();
                pickBean.setName("无");
                pickBean.setValue("2");
                registrationList.add(pickBean);

                DatePickerUtil.showOptionPicker(this, tvRegistration, registrationList);
                break;
            // This case is reached only when initRecycler attached the listener, that is, when the
            // license is editable; an empty option list shows a toast instead of an empty picker.
            case R.id.rl_in_driving_license:
                // 选择行驶证类型
                if (drivingLicenseOptions == null || drivingLicenseOptions.size() == 0) {
                    ToastUtils.show(this, "可供选择的数据获取不到");
                    return;
                }
                List<PickBean> drivingLicenseList = new ArrayList<>();
                for (int i = 0; i < drivingLicenseOptions.size(); i++) {
                    PickBean p = new PickBean();
                    p.setName(drivingLicenseOptions.get(i).getName());
                    p.setValue(drivingLicenseOptions.get(i).getType());
                    drivingLicenseList.add(p);
                }
                DatePickerUtil.showOptionPicker(this, tvDrivingLicense, drivingLicenseList);
                break;
            // Insurance and invoice rows are visible only for apply types "11" and "2", matching
            // the extra checks made at submit.
            case R.id.rl_in_insurance:
                // 选择保险
                List<PickBean> insuranceList = new ArrayList<>();
                pickBean = new PickBean();
                pickBean.setName("有");
                pickBean.setValue("1");
                insuranceList.add(pickBean);

                pickBean = new PickBean();
                pickBean.setName("无");
                pickBean.setValue("2");
                insuranceList.add(pickBean);

                DatePickerUtil.showOptionPicker(this, tvInsurance, insuranceList);
                break;
            case R.id.rl_in_invoice:
                // 选择发票
                List<PickBean> invoiceList = new ArrayList<>();
                pickBean = new PickBean();
                pickBean.setName("有");
                pickBean.setValue("1");
                invoiceList.add(pickBean);

                pickBean = new PickBean();
                pickBean.setName("无");
                pickBean.setValue("2");
                invoiceList.add(pickBean);

                DatePickerUtil.showOptionPicker(this, tvInvoice, invoiceList);
                break;
            // Tapping the voucher image opens the single-image viewer when a picture exists;
            // otherwise it offers the camera/album sources.
            case R.id.iv_sel_pic:
                if (StringUtils.isNotEmpty(picPath)) {
                    openImageViewer(false, picPath);
                } else {
                    showPicOptionsPopup();
                }
                break;
            // Delete only clears the local picPath and restores the placeholder; no request is
            // sent, because the voucher file goes to the server only at submit.
            case R.id.iv_del_pic:
                DialogHelper.showCenteredConfirmDialog(this, "提示",
                        "确定删除车辆交接单凭证的图片", "取消", "确认", new DialogHelper.ChoiceListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onConfirm() {
                                if (picPath != null) {
                                    picPath = null;
                                }
                                Glide.with(InActivity.this).load(R.mipmap.ic_pic_add).into(ivSelectedPic);
                                ivDeletePic.setVisibility(View.GONE);
                            }
                        });
                break;
            // Checks run in this order: entry time, mileage, key count, license (skipped when
            // locked), then insurance and invoice for apply types "11"/"2". The first missing
            // field shows its toast and returns before any request is built.
            case R.id.tv_submit:
                // 提交
                if (selectedDate == null) {
                    ToastUtils.show(this, "请选择入库时间");
                    return;
                }
                if (StringUtils.isEmpty(etMileage.getText().toString())) {
                    ToastUtils.show(this, "请输入当前里程");
                    return;
                }
                if (tvKeyCount.getTag() == null) {
                    ToastUtils.show(this, "请选择钥匙数量");
                    return;
                }
                if (tvDrivingLicense.getTag() == null && !drivingLicenseFixed) {
                    ToastUtils.show(this, "请选择行驶证");
                    return;
                }
                String applyType = getIntent().getStringExtra("apply_type");
                if ("11".equals(applyType) || "2".equals(applyType)) {
                    if (tvInsurance.getTag() == null) {
                        ToastUtils.show(this, "请选择保单");
                        return;
                    }
                    if (tvInvoice.getTag() == null) {
                        ToastUtils.show(this, "请选择发票");
                        return;
                    }
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", userId);
                Intent intent = getIntent();
                // application_info is a JSON array holding one object with the three intent ids;
                // if a put fails, the exception is only printed and the object may be sent partly
                // filled.
                JSONArray jsonArray = new JSONArray();
                JSONObject jo = new JSONObject();
                try {
                    jo.put("apply_cars_id", intent.getStringExtra("apply_cars_id"));
                    jo.put("car_id", intent.getStringExtra("car_id"));
                    jo.put("apply_id", intent.getStringExtra("apply_id"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                jsonArray.put(jo);
                map.put("application_info", String.valueOf(jsonArray));
                // The first ten digits of the millisecond timestamp give whole seconds for a
                // 13-digit value, e.g. 1234567890123 becomes "1234567890".
                map.put("in_time", String.valueOf(selectedDate.getTime()).substring(0, 10));
                // A value picked in this session wins; the locked status from the intent is used
                // only when the field is fixed and nothing was picked.
                if (tvDrivingLicense.getTag() != null) {
                    map.put("driving_license", (String) tvDrivingLicense.getTag());
                } else if (drivingLicenseFixed) {
                    map.put("driving_license", drivingLicenseStatus);
                }
                if (tvKeyCount.getTag() != null) {
                    map.put("key_num", (String) tvKeyCount.getTag());
                }
                if (tvRegistration.getTag() != null) {
                    map.put("is_registration", (String) tvRegistration.getTag());
                }
                if (tvInsurance.getTag() != null) {
                    map.put("is_insurance_policy", (String) tvInsurance.getTag());
                }
                if (tvInvoice.getTag() != null) {
                    map.put("is_invoice", (String) tvInvoice.getTag());
                }
                // The codes of the checked boxes are concatenated, e.g. boxes 1, 3 and 4 give
                // "1,3,4"; with nothing checked the field is an empty string.
                StringBuilder tools = new StringBuilder();
                if (cbTool1.isChecked()) {
                    tools.append("1,");
                }
                if (cbTool2.isChecked()) {
                    tools.append("2,");
                }
                if (cbTool3.isChecked()) {
                    tools.append("3,");
                }
                if (cbTool4.isChecked()) {
                    tools.append("4");
                }
                map.put("vehicle_tool", tools.toString());
                map.put("remark", etRemark.getText().toString());
                // 当前里程
                map.put("current_kilometers", etMileage.getText().toString().trim());
                // 车辆图片信息
                if (picList != null && picList.size() > 0) {
                    // car_pic maps each filled slot's name to its info (the server file name from
                    // showData); slots with an empty src are skipped, equal names overwrite, and
                    // the field is sent only when at least one slot qualifies.
                    JSONObject jsonObject = new JSONObject();
                    for (PicBean bean : picList) {
                        if (TextUtils.isEmpty(bean.getSrc())) {
                            continue;
                        }
                        try {
                            jsonObject.put(bean.getName(), bean.getInfo());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (jsonObject.length() > 0) {
                        map.put("car_pic", String.valueOf(jsonObject));
                    }
                }
                // 传参数
                if (StringUtils.isNotEmpty(picPath)) {
                    // The voucher is sent as its local file path, and only when one was picked and
                    // stamped.
                    map.put("path", picPath);
                }
                // 禁用提交按钮
                tvSubmit.setEnabled(false);
                // The submit button stays disabled until showResult re-enables it, which blocks
                // double submission while the request runs.
                DialogHelper.showLoadingDialog(this);
                // The presenter's answer comes back through showResult, which either shows the
                // error or finishes the screen.
                presenter.uploadVoucher("https://www.youcku.com/Youcarm1/WarehouseTwoAPI/confirm_storage", map);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: initViews must fill the view fields before initRecycler and
        // bindClickListeners touch them, and initRecycler also builds the time picker the date row
        // needs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instore);
        initViews();
        KeyboardUtil.init(this);
        initRecycler();
        bindClickListeners();
        // 检查定位权限并启动地理围栏
        if (picList != null && picList.size() > 0) {
            // Location is requested only when there are photo slots, since the range flag gates
            // only photo capture. On grant, AMap privacy consent is recorded before startGeoFence
            // creates any AMap client. On denial inWarehouseRange stays false, so capture stays
            // blocked wherever the radius check applies.
            PermissionDialogUtils.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION,
                    new PermissionDialogUtils.Callback() {
                        @Override
                        public void onGranted() {
                            AMapLocationClient.updatePrivacyShow(InActivity.this, true, true);
                            AMapLocationClient.updatePrivacyAgree(InActivity.this, true);
                            startGeoFence();
                        }

                        @Override
                        public void onDenied() {
                            ToastUtils.show(InActivity.this, "您拒绝了定位权限，无法获取位置，无法进行入库操作");
                        }
                    });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stops and releases the location client and clears locationStarted, so a later
        // startLocation would build a new client.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        locationStarted = false;
        super.onDestroy();
    }

    /**
     * 初始化UI组件
     */
    public final void initViews() {
        // Binds every view field; all later setup and click handling assume these lookups found
        // their views in activity_instore.
        tvTitle = findViewById(R.id.tv_title);
        rlRoot = findViewById(R.id.rl_root);
        tvTypeName = findViewById(R.id.tv_car_type_name);
        tvPlateNumber = findViewById(R.id.tv_plate_number);
        tvVin = findViewById(R.id.tv_vin);
        tvInDate = findViewById(R.id.tv_in_date);
        recyclerPics = findViewById(R.id.recycler_pics);
        tvSubmit = findViewById(R.id.tv_submit);
        etMileage = findViewById(R.id.et_mileage);
        etRemark = findViewById(R.id.et_remark);
        rlMileageTip = findViewById(R.id.rl_mileage_tip);
        rlInDate = findViewById(R.id.rl_in_order_date);
        rlKeyCount = findViewById(R.id.rl_in_key_count);
        tvKeyCount = findViewById(R.id.tv_key_count);
        rlDrivingLicense = findViewById(R.id.rl_in_driving_license);
        tvDrivingLicense = findViewById(R.id.tv_driving_license);
        rlRegistration = findViewById(R.id.rl_in_registration);
        tvRegistration = findViewById(R.id.tv_registration);
        rlInsurance = findViewById(R.id.rl_in_insurance);
        tvInsurance = findViewById(R.id.tv_insurance);
        rlInvoice = findViewById(R.id.rl_in_invoice);
        tvInvoice = findViewById(R.id.tv_invoice);
        cbTool1 = findViewById(R.id.cb_tool_1);
        cbTool2 = findViewById(R.id.cb_tool_2);
        cbTool3 = findViewById(R.id.cb_tool_3);
        cbTool4 = findViewById(R.id.cb_tool_4);
        ivSelectedPic = findViewById(R.id.iv_sel_pic);
        ivDeletePic = findViewById(R.id.iv_del_pic);
    }

    /**
     * 查看图片
     *
     * @param showAll 是否显示全部车辆图片
     * @param src     单张图片地址，或显示全部时要定位的图片说明
     */
    public final void openImageViewer(boolean showAll, String src) {
        // In show-all mode only slots with a picture are listed, and position counts only those,
        // so the start index fits the filtered list. For example, slots [A empty, B filled, C
        // filled] with src equal to C's note give position 1. If no note matches, no position
        // extra is set.
        ArrayList<String> showPics = new ArrayList<>();
        Intent imageIntent = new Intent(this, CarImageListActivity.class);
        imageIntent.putExtra("image_list", showPics);
        if (showAll) {
            int position = 0;
            ArrayList<String> desc = new ArrayList<>();
            for (PicBean pic : picList) {
                if (!TextUtils.isEmpty(pic.getSrc())) {
                    if ((src != null && src.equals(pic.getNote()))) {
                        imageIntent.putExtra("position", position);
                    }
                    position++;
                    showPics.add(pic.getSrc());
                    desc.add(pic.getNote());
                }
            }
            imageIntent.putExtra("desc_list", desc);
        } else {
            showPics.add(src);
        }
        imageIntent.putExtra("title", "查看图片");
        startActivity(imageIntent);
    }

    /**
     * Bottom popup with camera, album and download buttons; the view button and its divider are
     * hidden. It spans the full screen width and is 250dp tall. Showing it dims the window to
     * alpha 0.7, and the dismiss listener restores 1.0.
     */
    public final void showPicOptionsPopup() {
        View parent = LayoutInflater.from(this).inflate(R.layout.activity_head_setting, null);
        View button = View.inflate(this, R.layout.dlg_avatar_options, null);
        Button btnCamera = button.findViewById(R.id.btn_camera);
        Button btnAlbum = button.findViewById(R.id.btn_album);
        Button btnView = button.findViewById(R.id.btn_view);
        Button btnDownload = button.findViewById(R.id.btn_download);
        View btnDivider = button.findViewById(R.id.view_v_line);
        btnView.setVisibility(View.GONE);
        btnDivider.setVisibility(View.GONE);
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        View.OnClickListener listener = this::onPhotoSourceClick;
        btnCamera.setOnClickListener(listener);
        btnAlbum.setOnClickListener(listener);
        btnDownload.setOnClickListener(listener);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(button, widthPixels, DensityUtil.dp2px(this, 250f));
            popupWindow.setAnimationStyle(R.style.menuAnimationFade);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.7f;
            getWindow().setAttributes(params);
            // 表示当点击popupwindow以外区域时，popupwindow消失
            popupWindow.setOutsideTouchable(true);
            // 设置popupwindow可聚焦
            popupWindow.setFocusable(true);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.START, 0, 0);
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.7f;
                getWindow().setAttributes(params);
                popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.START, 0, 0);
            }
        }
        popupWindow.setOnDismissListener(this::resetWindowAlpha);
    }

    /**
     * Album needs READ_EXTERNAL_STORAGE and camera needs CAMERA, both through permission dialogs;
     * both feed the voucher branch of onActivityResult. Every click, including download, dismisses
     * the popup.
     */
    private void onPhotoSourceClick(View v) {
        switch (v.getId()) {
            case R.id.btn_album:
                PermissionDialogUtils.requestPermission(InActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionDialogUtils.Callback() {
                    @Override
                    public void onGranted() {
                        AlbumLauncher.openAlbum(InActivity.this, 1, 2);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(InActivity.this, "您拒绝了存储权限,无法打开相册");
                    }
                });
                break;
            case R.id.btn_camera:
                // 打开相机
                PermissionDialogUtils.requestPermission(InActivity.this, Manifest.permission.CAMERA, new PermissionDialogUtils.Callback() {
                    @Override
                    public void onGranted() {
                        AlbumLauncher.openCamera(InActivity.this, 1);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(InActivity.this, "您拒绝了相机权限，无法打开相机");
                    }
                });
                break;
        }
        popupWindow.dismiss();
    }
    // 用户选择图片结果
    public Uri picUri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 belong to the voucher picture from the popup; code 3 belongs to a
        // grid slot captured from onPicClick.
        if (requestCode == 1 || requestCode == 2) {
            // A resultCode of 0 is Activity.RESULT_CANCELED, so a cancelled picker leaves the
            // current voucher untouched.
            if (resultCode == 0) {
                return;
            }
            if (data == null) {
                return;
            }
            try {
                // 从数据中获取单张图片路径
                ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (photos != null && photos.size() > 0) {
                    Photo photo = photos.get(0);
                    if (photo != null) {
                        picPath = photo.path;
                        picUri = photo.uri;
                    }
                }
                if (picPath == null) {
                    ToastUtils.show(this, "图片不存在");
                    return;
                }
                // The path is checked on disk before the waiting dialog opens, so a missing file
                // just shows a toast.
                if (!new File(picPath).exists()) {
                    ToastUtils.show(this, "图片不存在");
                    return;
                }
                // The waiting dialog is closed either by refreshPicView on success or by
                // showMessage through showToastOnUiThread on failure.
                DialogHelper.showWaitingDialog(this, "正在加载图片...");
                // 给图片添加时间等信息
                executor.execute(new BackgroundTask(1) {
                    @Override
                    public void run() {
                        try {
                        File imgFile;
                        Bitmap imgBitmap;
                        // Q and later decode a sampled bitmap from the Uri (bound 1000) and save
                        // it to a file named by the current millis; older versions decode the path
                        // at 480x800 and compress into a timestamp-random-id file with a 1024
                        // limit.
                        if (supportsScopedStorage) {
                            // 拷贝初始图片到应用私有目录
                            imgFile = BitmapUtil.createImageFile(InActivity.this, System.currentTimeMillis() + ".jpg");
                            imgBitmap = BitmapUtils.decodeSampled(picUri, 1000, InActivity.this);
                            // 输出
                            BitmapUtil.saveBitmap(imgBitmap, Objects.requireNonNull(imgFile).getAbsolutePath());
                        } else {
                            // 原来应用私有目录的图片
                            imgFile = new File(BitmapUtil.getImageDir(InActivity.this),
                                    AppUtils.createTimestampRandomId() + ".jpg");
                            imgBitmap = BitmapUtil.decodeSampledBitmap(picPath, 480, 800);
                            BitmapUtil.compressToFile(imgFile.getPath(), imgBitmap, 1024L);
                        }
                        if (imgBitmap != null) {
                            // 获取当前图片并提供写入权限
                            Bitmap watermarkBitmap = imgBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            int offsetY = watermarkBitmap.getHeight() - 100;
                            String tips = AppUtils.formatDateHourMinute(new Date());
                            watermarkBitmap = BitmapUtils.drawTopBadge(InActivity.this, R.mipmap.ic_watermark_time, 20, offsetY, tips, watermarkBitmap);
                            BitmapUtil.saveBitmap(watermarkBitmap, imgFile.getAbsolutePath());
                            BitmapUtils.recycle(imgBitmap);
                            BitmapUtils.recycle(watermarkBitmap);
                            // picPath now points at the stamped copy, so submission sends the
                            // watermarked file; the field is written here on the worker and read
                            // in refreshPicView only after runOnUiThread.
                            picPath = imgFile.getPath();
                            runOnUiThread(this::refreshPicView);
                        } else {
                            // Clearing picPath means submission leaves out the path field; the
                            // toast helper also closes the waiting dialog.
                            picPath = null;
                            showToastOnUiThread("无法上传图片");
                        }
                        } catch (Exception e) {
                            picPath = null;
                            showToastOnUiThread("无法上传图片");
                        }
                    }

                    private void refreshPicView() {
                        DialogHelper.dismissWaitingDialog();
                        if (StringUtils.isNotEmpty(picPath)) {
                            ivDeletePic.setVisibility(View.VISIBLE);
                            Glide.with(InActivity.this).load(picPath).into(ivSelectedPic);
                        } else {
                            ivDeletePic.setVisibility(View.GONE);
                            Glide.with(InActivity.this).load(R.mipmap.ic_pic_add).into(ivSelectedPic);
                        }
                    }
                });
            } catch (Exception e) {
                // Covers failures before the task is queued, such as reading the extras or the
                // file check, and closes the dialog on the UI thread directly.
                DialogHelper.dismissWaitingDialog();
                picPath = null;
                ToastUtils.show(this, "无法上传图片");
                e.printStackTrace();
            }
        } else if (requestCode == 3) {
            // 从自定义的相机里面进行返回
            if (resultCode == 0) {
                return;
            }
            if (data == null) {
                return;
            }
            // The waiting dialog stays up until the upload answer reaches showData, or until a
            // failure goes through showToastOnUiThread.
            DialogHelper.showWaitingDialog(this, "正在加载图片...");
            // 给图片添加时间等信息
            executor.execute(new BackgroundTask(1) {
                @SuppressLint("CheckResult")
                @Override
                public void run() {
                    try {
                        // The result intent is read inside the task; the lambda captures the data
                        // parameter, which is effectively final.
                        ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                        if (photos != null && photos.size() > 0) {
                            Photo photo = photos.get(0);
                            String picUrl = null;
                            if (photo != null) {
                                picUrl = photo.path;
                            }
                            if (picUrl == null) {
                                showToastOnUiThread("图片为空");
                                return;
                            }
                            File imgFile;
                            if (!new File(picUrl).exists()) {
                                showToastOnUiThread("图片不存在");
                                return;
                            }
                            Bitmap imgBitmap;
                            if (supportsScopedStorage) {
                                // The file name starts with System.currentTimeMillis() +
                                // r.nextInt(999); long plus int is added as numbers before the
                                // string is joined, so millis 1000 and draw 5 give "1005_01.jpg".
                                Random r = new Random(100L);
                                // 拷贝初始图片到应用私有目录
                                imgFile = BitmapUtil.createImageFile(InActivity.this, System.currentTimeMillis() + r.nextInt(999) + "_01.jpg");
                                // 输出
                                imgBitmap = BitmapUtil.getBitmapFromUri(photo.uri, InActivity.this);
                                if (imgFile != null) {
                                    BitmapUtil.saveBitmap(imgBitmap, imgFile.getAbsolutePath());
                                    imgBitmap = BitmapUtil.decodeSampledBitmap(imgFile.getAbsolutePath(), 480, 800);
                                }
                            } else {
                                // 原来应用私有目录的图片
                                imgFile = new File(BitmapUtil.getImageDir(InActivity.this),
                                        AppUtils.createTimestampRandomId() + "_01.jpg");
                                imgBitmap = BitmapUtil.decodeSampledBitmap(picUrl, 480, 800);
                                BitmapUtil.compressToFile(imgFile.getPath(), imgBitmap, 1024L);
                            }
                            // Three badges are stacked up from the bottom edge, each 20px from the
                            // left: plate/VIN at height-50, time at height-100, address at
                            // height-160. For an 800px image that is 750, 700 and 640.
                            if (imgBitmap != null) {
                                // 获取当前图片并提供写入权限
                                Bitmap watermarkBitmap = imgBitmap.copy(Bitmap.Config.ARGB_8888, true);
                                StringBuffer sb = new StringBuffer();
                                int offsetY = watermarkBitmap.getHeight() - 100;
                                int offsetY1 = watermarkBitmap.getHeight() - 160;
                                String vin = getIntent().getStringExtra("vin");
                                String plateNumber = getIntent().getStringExtra("plate_number");
                                sb.append("车牌/车架号").append(" ").append(plateNumber).append(" / ").append(vin);
                                // 车牌号、车架号
                                watermarkBitmap = BitmapUtils.drawTopBadge(InActivity.this, R.mipmap.ic_watermark_plate, 20,
                                        watermarkBitmap.getHeight() - 50, sb.toString(), watermarkBitmap);
                                StringBuffer sbL = new StringBuffer();
                                sbL.append("当前时间").append(" ").append(AppUtils.formatDateTime(new Date()));
                                // 当前时间
                                watermarkBitmap = BitmapUtils.drawTopBadge(InActivity.this, R.mipmap.ic_watermark_time, 20, offsetY, sbL.toString(), watermarkBitmap);
                                sb = new StringBuffer();
                                // address is whatever the last handleLocation call stored, so the
                                // stamp shows the most recent fix, or an empty address after a
                                // failed one.
                                sb.append("当前定位").append(" ").append(address);
                                // 当前定位
                                watermarkBitmap = BitmapUtils.drawTopBadge(InActivity.this, R.mipmap.ic_watermark_location, 20, offsetY1, sb.toString(), watermarkBitmap);
                                if (imgFile != null) {
                                    BitmapUtil.saveBitmap(watermarkBitmap, imgFile.getAbsolutePath());
                                    BitmapUtils.recycle(imgBitmap);
                                    BitmapUtils.recycle(watermarkBitmap);
                                    picUrl = imgFile.getPath();
                                }
                            }
                            // The slot first gets the local path so the cell can show it at once.
                            // The upload uses the slot name as key, and showData later swaps in
                            // the server URL. If decoding returned null, the original camera file
                            // is uploaded unchanged.
                            PicBean pb = picList.get(picPosition);
                            pb.setSrc(picUrl);
                            String key = pb.getName();
                            presenter.uploadPicture("https://www.youcku.com/Youcarm1/WarehouseTwoAPI/inout_voucher_pic_upload", key, new File(picUrl));
                            // The cell refresh runs on the UI thread; the waiting dialog stays
                            // open until showData or showMessage closes it.
                            runOnUiThread(this::refreshPicItem);
                        }
                    } catch (Exception e) {
                        // Any failure shows the exception message, and showMessage also closes
                        // both dialogs.
                        showToastOnUiThread(e.getMessage());
                    }
                }

                private void refreshPicItem() {
                    picAdapter.notifyItemChanged(picPosition);
                }
            });
        }
    }

    /**
     * 在主线程显示提示
     */
    public final void showToastOnUiThread(String msg) {
        // Lets worker threads report errors; showMessage closes both dialogs as well, so no
        // failure path leaves a spinner open.
        runOnUiThread(() -> showMessage(msg));
    }

    @Override
    public void showResult(int code, Object result) {
        // Both branches re-enable submit. Failures expect a JSONObject with msg and fall back to
        // the result's toString if it isn't one. On 200 the cached images for this car id are
        // cleared, result code 110 goes back to the caller, and the screen closes.
        DialogHelper.dismissLoadingDialog();
        if (code != 200) {
            tvSubmit.setEnabled(true);
            try {
                JSONObject jsonObject = (JSONObject) result;
                String msg = jsonObject.getString("msg");
                ToastUtils.show(this, msg);
            } catch (Exception e) {
                ToastUtils.show(this, result.toString());
                e.printStackTrace();
            }
        } else {
            tvSubmit.setEnabled(true);
            String carId = getIntent().getStringExtra("car_id");
            BitmapUtil.clearCache(carId);
            setResult(110, null);
            finish();
        }
    }

    @Override
    public void showData(BaseBean<PicData> obj) {
        // Applies to the slot at picPosition, so a second capture must not start before this
        // arrives. On success, src becomes the server URL and info the file name that car_pic and
        // deletion use. On failure the slot is emptied and redrawn so it can be captured again.
        DialogHelper.dismissWaitingDialog();
        PicBean pic = picList.get(picPosition);
        if (obj.getStatus() == 200) {
            PicData picData = obj.getData();
            if (picData != null) {
                pic.setSrc(picData.getUrl());
                pic.setInfo(picData.getFile_name());
            }
        } else {
            pic.setSrc("");
            picAdapter.notifyItemChanged(picPosition);
            ToastUtils.show(this, obj.getMsg());
        }
    }

    public final void initRecycler() {
        // Without pic_list the grid is hidden and picAdapter stays null; the rest of the setup
        // below runs in both cases.
        picList = getIntent().getParcelableArrayListExtra("pic_list");
        if (picList != null) {
            // 凭证图片
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
            recyclerPics.setLayoutManager(layoutManager);
            recyclerPics.setNestedScrollingEnabled(false);
            recyclerPics.setHasFixedSize(true);
            recyclerPics.getRecycledViewPool().setMaxRecycledViews(0, 10);
            DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
            List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
            adapters.add(new TipsLinearLayoutAdapter(this) {
                @Override
                public void onBindViewHolder(LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    holder.titleView.setText("车辆照片（选填）");
                }
            });
            GridLayoutConfig config = new GridLayoutConfig(4);
            config.setPadding(13, 13, 13, 13);
            config.setVGap(9);
            config.setHGap(9);
            config.setAutoExpand(false);
            // The adapter is built with picList.size() items, so cell position i always maps to
            // picList.get(i).
            picAdapter = new PicGridLayoutAdapter(this, config, picList.size()) {
                @SuppressLint("CheckResult")
                @Override
                public void onBindViewHolder(PicGridViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // Guards against positions outside the list so a stale bind cannot throw.
                    if (picList == null || picList.size() == 0 || picList.size() <= position || position < 0) {
                        return;
                    }
                    VirtualLayoutManager.InflateLayoutParams lp = (VirtualLayoutManager.InflateLayoutParams) holder.bottomLayout.getLayoutParams();
                    holder.bottomLayout.setLayoutParams(lp);
                    PicBean pic = picList.get(position);
                    String src = pic.getSrc();
                    if (StringUtils.isNotEmpty(src)) {
                        // 拆分图片地址与签名参数
                        String[] picSrc = src.split("\\?OSSAccessKeyId");
                        String info = "";
                        if (picSrc.length > 1) {
                            // 图片的地址
                            src = picSrc[0];
                            // 图片需要的验证内容
                            info = picSrc[1];
                        }
                        holder.contentLayout.setVisibility(View.VISIBLE);
                        holder.badgeImageView.setVisibility(View.VISIBLE);
                        RequestOptions op = new RequestOptions();
                        op.signature(new ObjectKey(info));
                        op.placeholder(R.mipmap.item_recycler_wrap);
                        Glide.with(InActivity.this).applyDefaultRequestOptions(op).load(src).into(holder.badgeImageView);
                        // The content layout carries the delete action on filled cells; an empty
                        // cell hides it and shows only the slot's note.
                        holder.contentLayout.setOnClickListener(v -> onDeletePicClick(pic, position, v));
                    } else {
                        // 只显示文字
                        holder.contentLayout.setVisibility(View.GONE);
                        holder.badgeImageView.setVisibility(View.GONE);
                        holder.textView.setText(pic.getNote());
                    }
                    String finalSrc = src;
                    // finalSrc is the split base URL, or empty when there is no photo, which
                    // onPicClick uses to choose between capture and viewing.
                    holder.itemView.setOnClickListener(v -> onPicClick(finalSrc, position, pic, v));
                }

                // The server delete is fired and the cell cleared at once without waiting for the
                // answer; the file_name sent is the info that showData stored.
                private void onDeletePicClick(PicBean pic, int position, View v) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("uid", userId);
                    map.put("file_name", pic.getInfo());
                    presenter.postRequest("https://www.youcku.com/Youcarm1/WarehouseTwoAPI/inout_voucher_pic_delete", map);
                    pic.setSrc("");
                    notifyItemChanged(position);
                }

                // Range is enforced when has_valid_radius is missing or "1"; then capture and
                // viewing both need inWarehouseRange. An empty src opens the camera with code 3,
                // and picPosition is set only after permission is granted. A filled slot opens the
                // viewer on its note.
                private void onPicClick(String src, int position, PicBean pic, View v) {
                    // 当前所在位置是否在范围内
                    String hasEffectRang = getIntent().getStringExtra("has_valid_radius");
                    boolean b1 = StringUtils.isEmpty(hasEffectRang) || (StringUtils.isNotEmpty(hasEffectRang) && "1".equals(hasEffectRang));
                    if (b1 && !inWarehouseRange) {
                        ToastUtils.show(InActivity.this, "当前所在位置超出范围，无法上传图片");
                        return;
                    }
                    if (TextUtils.isEmpty(src)) {
                        // 拍照
                        PermissionDialogUtils.requestPermission(InActivity.this, Manifest.permission.CAMERA, new PermissionDialogUtils.Callback() {
                            @Override
                            public void onGranted() {
                                picPosition = position;
                                AlbumLauncher.openCamera(InActivity.this, 3);
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.show(InActivity.this, "您拒绝了相机权限，无法打开相机");
                            }
                        });
                    } else {
                        // 查看照片
                        openImageViewer(true, pic.getNote());
                    }
                }
            };
            adapters.add(picAdapter);
            delegateAdapter.setAdapters(adapters);
            recyclerPics.setAdapter(delegateAdapter);
        } else {
            recyclerPics.setVisibility(View.GONE);
        }
        rlRoot.setBackgroundResource(R.color.bg_audit);
        // 接收数据
        String applyName = getIntent().getStringExtra("apply_type_name");
        String vin = getIntent().getStringExtra("vin");
        String plateNumber = getIntent().getStringExtra("plate_number");
        String typeName = getIntent().getStringExtra("type_name");
        String applyType = getIntent().getStringExtra("apply_type");
        // License editability: "1" is editable. "0" with a description locks the field, shows the
        // description, removes the arrow drawable and attaches no listener. "0" without a
        // description, or any other value, stays editable.
        String licenseBool = getIntent().getStringExtra("driving_license_edit_bool");
        String licenseDesc = getIntent().getStringExtra("driving_license_status_desc");
        drivingLicenseStatus = getIntent().getStringExtra(PROPERTY_DRIVING_LICENSE_STATUS);
        drivingLicenseOptions = getIntent().getParcelableArrayListExtra("driving_license_edit_select");
        // 行驶证权限
        if (StringUtils.isNotEmpty(licenseBool) && "1".equals(licenseBool)) {
            rlDrivingLicense.setOnClickListener(this);
        } else if (StringUtils.isNotEmpty(licenseBool) && "0".equals(licenseBool)) {
            if (StringUtils.isEmpty(licenseDesc)) {
                rlDrivingLicense.setOnClickListener(this);
            } else {
                drivingLicenseFixed = true;
                tvDrivingLicense.setText(licenseDesc);
                tvDrivingLicense.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else {
            rlDrivingLicense.setOnClickListener(this);
        }
        // Insurance and invoice rows appear only for apply types "11" and "2"; the submit step
        // requires them under the same condition.
        if ("11".equals(applyType) || "2".equals(applyType)) {
            // 保单与发票显示
            rlInsurance.setVisibility(View.VISIBLE);
            rlInvoice.setVisibility(View.VISIBLE);
        } else {
            rlInsurance.setVisibility(View.GONE);
            rlInvoice.setVisibility(View.GONE);
        }
        // 输入框控制
        etMileage.setFilters(new InputFilter[]{new AmountInputFilter(300000, "最高里程不超过30万")});
        // Apply type "11" gets a fixed title; any other type uses the apply_type_name extra
        // followed by "-确认入库".
        String title = "";
        if ("11".equals(applyType)) {
            title = "新建其它入库单";
        } else {
            title = applyName + "-确认入库";
        }
        tvTitle.setText(title);
        tvVin.setText(vin);
        tvPlateNumber.setText(plateNumber);
        tvTypeName.setText(typeName);
        // Called last so timePickerView exists before any date-row click can reach it.
        showDatePicker();
    }

    /**
     * 初始化时间选择器
     */
    public final void showDatePicker() {
        // 时间选择器
        timePickerView = new TimePickerBuilder(this, this::onDateSelected)
                .setTimeSelectChangeListener(this::onDateChanged)
                .setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true)
                .setOutSideCancelable(true)
                .addOnCancelClickListener(this::restoreDateText).build();
        // Confirm goes to onDateSelected, scrolling to onDateChanged (label only), cancel to
        // restoreDateText. When the picker has a dialog, its container is set to full width at the
        // bottom, with a bottom animation and a light 0.1 dim.
        Dialog dialog = timePickerView.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.BottomDialog_Animation);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.1f);
            }
        }
    }

    /**
     * 点击事件
     */
    public final void bindClickListeners() {
        // The driving-license row is not wired here; initRecycler attaches it only when the
        // license is editable.
        rlKeyCount.setOnClickListener(this);
        rlRegistration.setOnClickListener(this);
        rlInsurance.setOnClickListener(this);
        rlInvoice.setOnClickListener(this);
        rlInDate.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        ivSelectedPic.setOnClickListener(this);
        ivDeletePic.setOnClickListener(this);
        etMileage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty mileage together with a set date label gives the normal colour; empty
                // mileage gives the hint colour; non-empty mileage without a date leaves the
                // colour as it is.
                if (s.toString().length() > 0) {
                    if (!"".equals(tvInDate.getText().toString().trim())) {
                        setSubmitTextColor(false);
                    }
                } else {
                    setSubmitTextColor(true);
                }
            }
        });
    }


    /**
     * 提交的文字颜色变化
     *
     * @param hint 是否显示为提示色
     */
    public final void setSubmitTextColor(boolean hint) {
        // Changes only the colour; whether the button works is decided by setEnabled in onClick
        // and showResult.
        if (hint) {
            tvSubmit.setTextColor(Color.parseColor("#BCB05C"));
        } else {
            tvSubmit.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * 开启定位
     */
    public final void startLocation() {
        // The first call builds one client on the application context in high-accuracy mode and
        // sets locationStarted; every call, including later fence broadcasts, then restarts
        // location on that client. Exceptions are only printed.
        try {
            if (!locationStarted) {
                AMapLocationListener locationListener = this::handleLocation;
                locationStarted = true;
                // 初始化定位
                locationClient = new AMapLocationClient(getApplicationContext());
                // 设置定位回调监听
                locationClient.setLocationListener(locationListener);
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                // 高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                locationClient.setLocationOption(mLocationOption);
            }
            // 启动定位
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理定位事件
     *
     * @param aMapLocation 定位数据
     */
    private void handleLocation(AMapLocation aMapLocation) {
        // Error code 0 is a successful fix. The address is stored for the photo stamp. When lat,
        // lng and effect_range extras are all present, the straight-line distance in metres is
        // compared as a BigDecimal with effect_range: for range "500", 320.5 is inside and 612 is
        // outside. This can override the fence's own state.
        if (null != aMapLocation) {
            //errCode等于0代表定位成功，其他的为定位失败
            if (aMapLocation.getErrorCode() == 0) {
                double latitude = aMapLocation.getLatitude();
                double longitude = aMapLocation.getLongitude();
                address = aMapLocation.getAddress();
                Logger.debug(TAG, "latitude:" + latitude + ",longitude:" + longitude + ",address:" + address);
                new CoordinateConverter(this);
                String effectRangText = getIntent().getStringExtra("effect_range");
                if (StringUtils.isNotEmpty(getIntent().getStringExtra("lat")) &&
                        StringUtils.isNotEmpty(getIntent().getStringExtra("lng"))
                        && StringUtils.isNotEmpty(effectRangText)) {
                    // 开始判断了
                    DPoint dPoint1 = new DPoint();
                    dPoint1.setLatitude(latitude);
                    dPoint1.setLongitude(longitude);
                    // 围栏的点
                    DPoint dPoint2 = new DPoint();
                    dPoint2.setLatitude(Double.parseDouble(getIntent().getStringExtra("lat")));
                    dPoint2.setLongitude(Double.parseDouble(getIntent().getStringExtra("lng")));
                    // 距离
                    float distance = CoordinateConverter.calculateLineDistance(dPoint1, dPoint2);
                    if (new BigDecimal(distance).compareTo(new BigDecimal(effectRangText)) > 0
                            && !AmountUtils.isEmpty(effectRangText)) {
                        Logger.debug(TAG, "出围栏。。。。");
                        inWarehouseRange = false;
                    } else if (new BigDecimal(distance).compareTo(new BigDecimal(effectRangText)) <= 0
                            && !AmountUtils.isEmpty(effectRangText)) {
                        Logger.debug(TAG, "在围栏内。。。。");
                        inWarehouseRange = true;
                    }
                    Logger.debug(TAG, "距离仓库:" + distance + "米..." + "有效距离是" + getIntent().getStringExtra("effect_range") +
                            "是否允许超区" + "1".equals(allowOverRange));
                }
            } else {
                // A failed fix clears the address, so photos taken afterwards get an empty
                // location stamp.
                address = "";
                //定位失败
                Logger.error("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * 开启地理围栏
     */
    public final void startGeoFence() {
        // Stops only when both coordinates are missing. The radius falls back to 1000 when
        // AmountUtils reports effect_range empty. The fence's custom id is effect_range only when
        // an address is already known. Results go to onGeoFenceResult, and createPendingIntent
        // routes fence events as broadcasts with FENCE_RECEIVER_ACTION.
        String effectRang = getIntent().getStringExtra("effect_range");
        String lng = getIntent().getStringExtra("lng");
        String lat = getIntent().getStringExtra("lat");
        if (StringUtils.isEmpty(lat) && StringUtils.isEmpty(lng)) {
            ToastUtils.show(this, "经纬度获取失败，无法盘库");
            return;
        }
        Logger.debug(TAG, lng + ">>>" + lat + ">>>>" + effectRang + ">>>");
        DPoint centerPoint = new DPoint();
        centerPoint.setLatitude(Double.parseDouble(lat));
        centerPoint.setLongitude(Double.parseDouble(lng));
        // 设置围栏的区域半径并添加围栏
        GeoFenceClient geoFenceClient = new GeoFenceClient(getApplicationContext());
        // 设置围栏触发动作
        geoFenceClient.setActivateAction(5);
        // 地理围栏的距离
        float radius = AmountUtils.isEmpty(effectRang) ? 1000 : Float.parseFloat(effectRang);
        geoFenceClient.addGeoFence(centerPoint, radius, StringUtils.isEmpty(address) ? "" : effectRang);
        geoFenceClient.setGeoFenceListener(this::onGeoFenceResult);
        // 设置围栏触发
        geoFenceClient.createPendingIntent(FENCE_RECEIVER_ACTION);
    }

    /**
     * 地理围栏结果
     *
     * @param list        围栏信息列表
     * @param errorCode   错误码
     * @param customStata 自定义信息
     */
    private void onGeoFenceResult(List<GeoFence> list, int errorCode, String customStata) {
        // The receiver is registered whether adding the fence worked or not, so location tracking
        // still starts through its broadcasts.
        if (errorCode == 0) {
            Logger.debug(TAG, "添加围栏成功!!");
        } else {
            Logger.debug(TAG, "添加围栏失败!!");
        }
        // 注册广播，监听围栏中的动作
        registerGeoFenceReceiver();
    }

    /**
     * 注册围栏广播
     */
    public final void registerGeoFenceReceiver() {
        // The event values follow AMap's GeoFence status constants: entered (1), left (2), staying
        // (3) and location failure (4). outOfRangeCount makes the failure toast appear once. Any
        // other action, such as a connectivity change, marks the user out of range. Every
        // broadcast then calls startLocation, so handleLocation's distance check keeps refining
        // the flag.
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(FENCE_RECEIVER_ACTION)) {
                    Bundle bundle = intent.getExtras();
                    switch (bundle.getInt("event")) {
                        case 1:
                            inWarehouseRange = true;
                            Logger.debug(TAG, "您已进入仓库.......");
                            break;
                        case 2:
                            inWarehouseRange = false;
                            ToastUtils.show(context, "您已离开仓库");
                            Logger.debug(TAG, "您已离开仓库......");
                            break;
                        case 3:
                            inWarehouseRange = true;
                            Logger.debug(TAG, "停留仓库......");
                            break;
                        case 4:
                            inWarehouseRange = false;
                            if (outOfRangeCount == 0) {
                                outOfRangeCount++;
                                ToastUtils.show(context, "定位失败");
                            }
                            break;
                    }
                } else {
                    inWarehouseRange = false;
                    Logger.debug(TAG, "不在围栏内。。。");
                }
                // 实时开启定位
                startLocation();
            }
        };
        // The filter also listens for connectivity changes, so a network change also resets the
        // flag and restarts location. From Android 13 the flagged overload registers the receiver
        // as not exported.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(FENCE_RECEIVER_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, filter);
        }
    }

    /**
     * 时间选择确定回调
     */
    private void onDateSelected(Date date, View view) {
        // Confirming stores the date that submit requires; the button turns to the normal colour
        // unless the mileage tip row is visible and mileage is still empty.
        tvInDate.setText(AppUtils.formatDateTime(date));
        selectedDate = date;
        boolean hasEmptyField = (rlMileageTip.getVisibility() == View.VISIBLE
                && "".equals(etMileage.getText().toString().trim()));
        if (!hasEmptyField) {
            setSubmitTextColor(false);
        }
    }

    /**
     * 时间改变回调
     */
    private void onDateChanged(Date date) {
        // Scrolling updates only the label and leaves selectedDate alone, which lets
        // restoreDateText put the confirmed value back on cancel.
        tvInDate.setText(AppUtils.formatDateTime(date));
    }

    /**
     * 取消时间选择恢复显示
     */
    private void restoreDateText(View view) {
        // Without a confirmed date, cancelling leaves the last scrolled value in the label, while
        // selectedDate stays null and submission still stops.
        if (selectedDate != null) {
            tvInDate.setText(AppUtils.formatDateTime(selectedDate));
        }
    }

    /**
     * 显示提示并关闭加载框
     */
    private void showMessage(String msg) {
        // Closes both the waiting and the loading dialog, so it serves either the upload flows or
        // the submit flow.
        ToastUtils.show(this, msg);
        DialogHelper.dismissWaitingDialog();
        DialogHelper.dismissLoadingDialog();
    }

    /**
     * 恢复窗口透明度
     */
    private void resetWindowAlpha() {
        // Undoes the 0.7 dim that showPicOptionsPopup applies when it shows the popup.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1.0f;
        getWindow().setAttributes(params);
    }
}
