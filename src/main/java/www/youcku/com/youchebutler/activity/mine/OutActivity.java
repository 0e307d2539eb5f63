/*
 * Runs a warehouse check-out form for one vehicle. It fills the car details and the pick-up person
 * fields from the launching Intent, checks the form on submit and posts it through the presenter,
 * and on a 200 reply it finishes with result 111. When the Intent carries a pic_list, a grid of
 * photo slots lets the user shoot, watermark and upload car photos, gated on isInIn unless
 * has_valid_radius says otherwise. isInIn is written by a geofence broadcast receiver and by
 * distance checks on AMap location fixes, and those fixes also record the address stamped onto
 * photos. A separate voucher image is taken from the camera or album, time-stamped on a worker
 * thread and sent as a local path with the form, while currentIndex ties a slot tap to its camera
 * result and to showData.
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
import android.util.DisplayMetrics;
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BitmapUtil;
import unnamed.BackgroundTask;
import unnamed.Logger;
import unnamed.TimePickerBuilder;
import unnamed.IInWareView;
import unnamed.ValidationUtil;
import unnamed.TimePickerView;
import unnamed.AlbumLauncher;
import unnamed.GridLayoutConfig;
import unnamed.StringUtils;
import unnamed.AmountInputFilter;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import unnamed.OutWarePresenter;
import unnamed.KeyboardUtil;
import unnamed.DatePickerUtil;
import unnamed.AmountUtils;
import unnamed.BitmapUtils;
import unnamed.AppUtils;
import unnamed.PermissionDialogUtils;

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

public class OutActivity extends MVPBaseActivity<IInWareView, OutWarePresenter> implements IInWareView, View.OnClickListener, TextWatcher {

    public TextView timeView, submitButton;
    public EditText mileageEdit;
    public RelativeLayout keyCountRow, drivingLicenseRow;
    public TextView keyCountView;
    public TextView drivingLicenseView;
    public CheckBox toolCheckBox1, toolCheckBox2, toolCheckBox4, toolCheckBox3;
    public TimePickerView timePicker;
    /**
     * Chosen out time. Only the picker's confirm callback sets it, and submit stops while it is
     * null; its epoch milliseconds are cut to ten digits for out_time.
     */
    public Date outDate;
    /**
     * Driving-licence choices from the Intent. The licence row turns each one into a PickBean of
     * name and type; a missing or empty list makes that row only show a toast.
     */
    public ArrayList<OutStatusDetail.DrivingLicenseEditSelectBean> options;
    /**
     * Sent as driving_license when the row shows a fixed status text (drivingFromStatus true) and
     * no option was picked.
     */
    public String mDrivingLicenseStatus;
    public ImageView addImageView, imagePreviewView;
    public MaxRecyclerView picRecyclerView;
    /**
     * address holds the last successful AMap fix's address, becomes an empty string after a failed
     * fix, and is stamped onto car photos.
     */
    public String address, overRangeFlag;
    /**
     * Guards startLocation so the location client and its listener are built once; later calls
     * only restart the existing client.
     */
    public boolean isLocation;
    public AMapLocationClient locationClient = null;
    public int currentIndex;
    public PicGridLayoutAdapter picAdapter;
    public List<PicBean> picList;
    /**
     * Local file of the voucher image. It is null until a photo is chosen, then replaced by the
     * watermarked copy's path, cleared by the delete dialog, and sent as path on submit when
     * non-empty.
     */
    public String imagePath;
    /**
     * Content URI of the chosen voucher photo; on Android Q and later it is decoded instead of
     * imagePath.
     */
    public Uri imageUri;
    /**
     * Runs photo decoding and watermarking off the UI thread. The priority queue is unbounded, so
     * tasks beyond the five core threads wait in it rather than starting a sixth thread.
     */
    public final ExecutorService executorService = new ThreadPoolExecutor(5, 6, 0L, TimeUnit.SECONDS, new PriorityBlockingQueue<>());

    /**
     * Picks the decode route in onActivityResult: from the content URI on API 29 and up, from the
     * file path below that.
     */
    public final boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    public PopupWindow mPopupWindow;
    public TextView titleView, typeView, plateView, vinView;
    public EditText remarkEdit, feederNameEdit, feederPhoneEdit, liftManIdEdit;
    /**
     * True when the Intent supplies a fixed licence status text. Submit then passes without a
     * picked licence and sends mDrivingLicenseStatus instead.
     */
    public boolean drivingFromStatus = false;
    public RelativeLayout topBar;
    /**
     * Whether the device counts as inside the warehouse fence. It starts false, so guarded slot
     * taps are refused until a fence event or location fix sets it; the receiver and
     * onLocationChanged both write it.
     */
    public boolean isInIn = false;
    /**
     * Counts failed-location fence events so the 定位失败 toast appears only on the first one for this
     * activity instance.
     */
    public int locationFailCount = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warehouse_out_layout);
        // findViews must run before initPicList, which configures the recycler and fills text
        // fields using the views it looked up.
        findViews();
        KeyboardUtil.init(this);
        initPicList();
        // Location permission and the geofence are requested only when there are photo slots.
        // isInIn is read nowhere except the slot click check.
        if (picList != null && picList.size() > 0) {
            PermissionDialogUtils.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, new PermissionDialogUtils.Callback() {
                @Override
                public void onGranted() {
                    // Privacy consent is recorded with AMap before setupGeoFence creates the fence
                    // client and, later, the location client.
                    AMapLocationClient.updatePrivacyShow(OutActivity.this, true, true);
                    AMapLocationClient.updatePrivacyAgree(OutActivity.this, true);
                    setupGeoFence();
                }

                @Override
                public void onDenied() {
                    ToastUtils.show(OutActivity.this, "您拒绝了定位权限，无法获取位置，无法进行入库操作");
                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    public final void initPicList() {
        // A null pic_list hides the photo grid and leaves picList null; onCreate and submit check
        // for that before using it.
        picList = getIntent().getParcelableArrayListExtra("pic_list");
        if (picList != null) {
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
            picRecyclerView.setLayoutManager(layoutManager);
            picRecyclerView.setNestedScrollingEnabled(false);
            picRecyclerView.setHasFixedSize(true);
            picRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
            DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
            //实例化一个存放adapter的列表
            List<DelegateAdapter.Adapter> adapterList = new LinkedList<>();
            // A one-row title adapter sits above the four-column photo grid, and both are chained
            // into one DelegateAdapter on the recycler.
            TipsLinearLayoutAdapter titleAdapter = new TipsLinearLayoutAdapter(this) {
                @Override
                public void onBindViewHolder(TipsLinearLayoutAdapter.LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    holder.titleView.setText("车辆照片（选填）");
                }
            };
            adapterList.add(titleAdapter);
            GridLayoutConfig gridLayoutConfig = new GridLayoutConfig(4);
            gridLayoutConfig.setPadding(13, 13, 13, 13);
            gridLayoutConfig.setVGap(9);
            gridLayoutConfig.setHGap(9);
            gridLayoutConfig.setAutoExpand(false);
            // Each slot shows either its image with a badge, when src is set, or its note text
            // when src is empty. A tap on the cell shoots a new photo into an empty slot or opens
            // the gallery at a filled one.
            picAdapter = new PicGridLayoutAdapter(this, gridLayoutConfig, picList.size()) {

                @Override
                @SuppressLint("CheckResult")
                public void onBindViewHolder(PicGridLayoutAdapter.PicGridViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    if (picList == null || picList.size() == 0) {
                        return;
                    }
                    if (picList.size() > position && position >= 0) {
                        VirtualLayoutManager.InflateLayoutParams layoutParams = (VirtualLayoutManager.InflateLayoutParams) holder.bottomLayout.getLayoutParams();
                        holder.bottomLayout.setLayoutParams(layoutParams);
                        PicBean picBean = picList.get(position);

                        String src = picBean.getSrc();
                        if (StringUtils.isNotEmpty(src)) {
                            // 地址中的签名部分用作缓存标识
                            String[] parts = src.split("\\?OSSAccessKeyId");
                            String signature = "";
                            // For example, img.jpg?OSSAccessKeyId=k splits into img.jpg, which is
                            // loaded, and =k, which becomes the signature. A src without that
                            // marker keeps its full text and an empty signature.
                            if (parts.length > 1) {
                                src = parts[0];
                                signature = parts[1];
                            }
                            holder.contentLayout.setVisibility(View.VISIBLE);
                            holder.badgeImageView.setVisibility(View.VISIBLE);

                            RequestOptions options = new RequestOptions();
                            // The signature is the Glide cache key, so a new signature on the same
                            // path forces a reload while a repeated one reuses the cached image.
                            options.signature(new ObjectKey(signature));
                            options.placeholder(R.drawable.car_default);
                            Glide.with(OutActivity.this).applyDefaultRequestOptions(options).load(src).into(holder.badgeImageView);

                            // Tapping the content area asks the server to delete the stored file
                            // name. It then clears src locally without waiting for the reply and
                            // rebinds the cell, which then shows the note text.
                            holder.contentLayout.setOnClickListener(v -> {
                                HashMap<String, String> body = new HashMap<>();
                                body.put("uid", userId);
                                body.put("file_name", picBean.getInfo());
                                presenter.postForm("https://api.example/app/WarehouseTwoAPI/inout_voucher_pic_delete", body);
                                picBean.setSrc("");
                                notifyItemChanged(position);
                            });
                        } else {
                            holder.contentLayout.setVisibility(View.GONE);
                            holder.badgeImageView.setVisibility(View.GONE);
                            holder.textView.setText(picBean.getNote());
                        }

                        // clickSrc is the src after the signature is stripped; below, only whether
                        // it is empty matters.
                        final String clickSrc = src;
                        holder.itemView.setOnClickListener(v -> {
                            String hasValidRadius = getIntent().getStringExtra("has_valid_radius");
                            // The range check applies when has_valid_radius is missing, empty or
                            // 1. Any other value, such as 0, lets taps proceed whatever isInIn
                            // says.
                            boolean checkRange = StringUtils.isEmpty(hasValidRadius)
                                    || StringUtils.isNotEmpty(hasValidRadius) && "1".equals(hasValidRadius);
                            if (checkRange && !isInIn) {
                                ToastUtils.show(OutActivity.this, "当前所在位置超出范围，无法上传图片");
                                return;
                            }

                            // An empty slot opens the camera with request code 3 once CAMERA is
                            // granted; a filled slot opens the gallery positioned at this slot's
                            // note.
                            if (TextUtils.isEmpty(clickSrc)) {
                                PermissionDialogUtils.requestPermission(OutActivity.this, Manifest.permission.CAMERA, new PermissionDialogUtils.Callback() {
                                    @Override
                                    public void onGranted() {
                                        // currentIndex records which slot started the camera. The
                                        // request-code-3 result and showData both read it
                                        // to find the PicBean to update.
                                        currentIndex = position;
                                        AlbumLauncher.openCamera(OutActivity.this, 3);
                                    }

                                    @Override
                                    public void onDenied() {
                                        ToastUtils.show(OutActivity.this, "您拒绝了相机权限，无法打开相机");
                                    }
                                });
                            } else {
                                openImageList(true, picBean.getNote());
                            }
                        });
                    }
                }
            };
            adapterList.add(picAdapter);
            delegateAdapter.setAdapters(adapterList);
            picRecyclerView.setAdapter(delegateAdapter);
        } else {
            picRecyclerView.setVisibility(View.GONE);
        }
        topBar.setBackgroundResource(R.drawable.warehouse_out_top);
        Intent intent = getIntent();
        String vin = intent.getStringExtra("vin");
        String plateNumber = intent.getStringExtra("plate_number");
        String typeName = intent.getStringExtra("type_name");
        String applyTypeName = intent.getStringExtra("apply_type_name");
        String drawUserName = intent.getStringExtra("draw_user_name");
        String drawUserTel = intent.getStringExtra("draw_user_tel");
        String drawUserIdCard = intent.getStringExtra("draw_user_idcard");
        String drivingLicenseIsDisable = intent.getStringExtra("driving_license_edit_bool");
        String drivingLicenseStatusDesc = intent.getStringExtra("driving_license_status_desc");
        mDrivingLicenseStatus = intent.getStringExtra("driving_license_status");
        options = intent.getParcelableArrayListExtra("driving_license_edit_select");

        // The licence row stays pickable when the flag is 1, missing, or any other value. Only 0
        // together with a non-empty status text swaps the picker for that fixed text and removes
        // the row's trailing drawable.
        if (StringUtils.isNotEmpty(drivingLicenseIsDisable) && "1".equals(drivingLicenseIsDisable)) {
            // 可选择
            drivingLicenseRow.setOnClickListener(this);
        } else if (StringUtils.isNotEmpty(drivingLicenseIsDisable) && "0".equals(drivingLicenseIsDisable)) {
            // 不可选择
            if (StringUtils.isEmpty(drivingLicenseStatusDesc)) {
                drivingLicenseRow.setOnClickListener(this);
            } else {
                drivingFromStatus = true;
                drivingLicenseView.setText(drivingLicenseStatusDesc);
                drivingLicenseView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else {
            drivingLicenseRow.setOnClickListener(this);
        }
        mileageEdit.setFilters(new InputFilter[]{new AmountInputFilter(300000, "最高里程不超过30万")});
        titleView.setText(applyTypeName + "-出库单");
        vinView.setText(vin);
        plateView.setText(plateNumber);
        typeView.setText(typeName);
        liftManIdEdit.setText(drawUserIdCard);
        feederPhoneEdit.setText(drawUserTel);
        feederNameEdit.setText(drawUserName);
        // bindListeners builds timePicker, so the time row's click handler depends on this call
        // having run.
        bindListeners();
    }

    /**
     * The three person fields share the activity's own TextWatcher, mileage uses an inline one,
     * and each of them only refreshes the submit button colour.
     */
    public final void bindListeners() {
        timeView.setOnClickListener(this);
        keyCountRow.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        initTimePicker();
        feederNameEdit.addTextChangedListener(this);
        feederPhoneEdit.addTextChangedListener(this);
        liftManIdEdit.addTextChangedListener(this);
        mileageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
        addImageView.setOnClickListener(this);
        imagePreviewView.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loading dialog is dismissed in case a submit is still pending. The location client
        // is stopped and destroyed so no fix arrives after the activity is gone.
        DialogHelper.dismissLoadingDialog();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    public final void findViews() {
        picRecyclerView = findViewById(R.id.pic_recycler_view);
        titleView = findViewById(R.id.in_out_title);
        topBar = findViewById(R.id.top_bar);
        typeView = findViewById(R.id.car_type);
        plateView = findViewById(R.id.plate);
        vinView = findViewById(R.id.vin);
        remarkEdit = findViewById(R.id.et_remark);
        feederNameEdit = findViewById(R.id.car_feeder_name);
        feederPhoneEdit = findViewById(R.id.car_feeder_tel);
        liftManIdEdit = findViewById(R.id.lift_man_idcard);
        timeView = findViewById(R.id.time_text_view);
        submitButton = findViewById(R.id.out_submit_button);
        mileageEdit = findViewById(R.id.mileage);
        keyCountRow = findViewById(R.id.key_count_row);
        keyCountView = findViewById(R.id.key_count_text_view);
        drivingLicenseRow = findViewById(R.id.driving_license_row);
        drivingLicenseView = findViewById(R.id.driving_license_text_view);
        toolCheckBox1 = findViewById(R.id.checkbox1);
        toolCheckBox2 = findViewById(R.id.checkbox2);
        toolCheckBox3 = findViewById(R.id.checkbox3);
        toolCheckBox4 = findViewById(R.id.checkbox4);
        addImageView = findViewById(R.id.add_image_view);
        imagePreviewView = findViewById(R.id.clear_image_view);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_image_view) {
            // Once a voucher image exists, the add button opens it full screen instead of the
            // camera/album menu.
            if (StringUtils.isNotEmpty(imagePath)) {
                openImageList(false, imagePath);
            } else {
                showPopupMenu();
            }
        } else if (id == R.id.clear_image_view) {
            DialogHelper.showCenteredConfirmDialog(this, "提示", "确定刪除车辆交接单凭证的图片",
                    "取消", "确认", new DialogHelper.ChoiceListener() {
                        @Override
                        public void onConfirm() {
                            if (imagePath != null) {
                                imagePath = null;
                            }
                            // The add button goes back to its placeholder and the delete icon
                            // hides, so the next tap opens the menu again.
                            Glide.with(OutActivity.this).load(R.drawable.pick_car_add_normal).into(addImageView);
                            imagePreviewView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else if (id == R.id.time_text_view) {
            String text = timeView.getText().toString();
            // An empty time row starts the picker at the current moment; otherwise the picker
            // keeps its last position.
            if ("".equals(text)) {
                timePicker.setDate(Calendar.getInstance());
            }
            timePicker.show();
        } else if (id == R.id.key_count_row) {
            // Offers one or two keys. Submit treats a non-null tag on keyCountView as the choice
            // and sends that tag as key_num.
            List<PickBean> options = new ArrayList<>();
            PickBean pickBean = new PickBean();
            pickBean.setName("1把");
            pickBean.setValue("1");
            options.add(pickBean);
            pickBean = new PickBean();
            pickBean.setName("2把");
            pickBean.setValue("2");
            options.add(pickBean);
            DatePickerUtil.showOptionPicker(this, keyCountView, options);
        } else if (id == R.id.driving_license_row) {
            if (options == null || options.size() == 0) {
                ToastUtils.show(this, "可供选择的数据获取不到");
                return;
            }
            // Each licence option's name and type become a PickBean; submit sends the licence
            // view's tag as driving_license.
            List<PickBean> pickBeans = new ArrayList<>();
            for (int i = 0; i < options.size(); i++) {
                PickBean pickBean = new PickBean();
                pickBean.setName(options.get(i).getName());
                pickBean.setValue(options.get(i).getType());
                pickBeans.add(pickBean);
            }
            DatePickerUtil.showOptionPicker(this, drivingLicenseView, pickBeans);
        } else if (id == R.id.out_submit_button) {
            // Checks stop at the first failure with a toast, in this order: name, ID card, mobile,
            // out time, mileage, key count, licence.
            String feederName = feederNameEdit.getText().toString().trim();
            if (StringUtils.isEmpty(feederName)) {
                ToastUtils.show(this, "请输入提车人姓名");
                return;
            }
            String liftManIdCard = liftManIdEdit.getText().toString().trim();
            // The upper-cased copy is only used for the check; the value sent below is read again
            // from the field.
            liftManIdCard = liftManIdCard.replace("x", "X");
            if (!ValidationUtil.isIdCard(liftManIdCard)) {
                ToastUtils.show(this, "请输入正确的身份证号");
                return;
            }
            String tel = feederPhoneEdit.getText().toString().trim();
            if (!ValidationUtil.isMobile(tel)) {
                ToastUtils.show(this, "请输入正确的手机号");
                return;
            }
            if (outDate == null) {
                ToastUtils.show(this, "请选择出库时间");
                return;
            }
            String currentKilometers = mileageEdit.getText().toString();
            if (StringUtils.isEmpty(currentKilometers)) {
                ToastUtils.show(this, "请输入当前里程");
                return;
            }
            if (keyCountView.getTag() == null) {
                ToastUtils.show(this, "请选择钥匙数量");
                return;
            }
            if (drivingLicenseView.getTag() == null && !drivingFromStatus) {
                ToastUtils.show(this, "请选择行驶证");
                return;
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("uid", userId);
            params.put("car_feeder_name", feederNameEdit.getText().toString().trim());
            params.put("car_feeder_tel", feederPhoneEdit.getText().toString().trim());
            params.put("lift_man_idcard", liftManIdEdit.getText().toString().trim());

            Intent intent = getIntent();
            // application_info is a one-element JSON array of the Intent's ids. JSONObject.put
            // with a null value drops that key rather than writing null.
            JSONArray applicationInfo = new JSONArray();
            JSONObject json = new JSONObject();
            try {
                json.put("apply_cars_id", intent.getStringExtra("apply_cars_id"));
                json.put("car_id", intent.getStringExtra("car_id"));
                json.put("apply_id", intent.getStringExtra("apply_id"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            applicationInfo.put(json);
            params.put("application_info", String.valueOf(applicationInfo));
            // out_time is epoch seconds, taken as the first ten digits of the millisecond value;
            // for example 1700000000123 becomes 1700000000. This depends on the millisecond value
            // having thirteen digits.
            params.put("out_time", String.valueOf(outDate.getTime()).substring(0, 10));

            if (drivingLicenseView.getTag() != null) {
                params.put("driving_license", (String) drivingLicenseView.getTag());
            } else if (drivingFromStatus) {
                params.put("driving_license", mDrivingLicenseStatus);
            }
            if (keyCountView.getTag() != null) {
                params.put("key_num", (String) keyCountView.getTag());
            }

            // Checked tool codes are joined with commas after the first three. Boxes 1 and 3 give
            // 1,3, all four give 1,2,3,4, and none gives an empty string.
            StringBuilder tools = new StringBuilder();
            if (toolCheckBox1.isChecked()) {
                tools.append("1,");
            }
            if (toolCheckBox2.isChecked()) {
                tools.append("2,");
            }
            if (toolCheckBox3.isChecked()) {
                tools.append("3,");
            }
            if (toolCheckBox4.isChecked()) {
                tools.append("4");
            }
            params.put("vehicle_tool", tools.toString());
            String remark = remarkEdit.getText().toString();

            params.put("remark", remark);
            params.put("current_kilometers", mileageEdit.getText().toString().trim());
            if (StringUtils.isNotEmpty(imagePath)) {
                params.put("path", imagePath);
            }
            // car_pic maps each slot whose src is non-empty from its name to its stored info. It
            // is sent only when at least one slot qualifies.
            if (picList != null && picList.size() > 0) {
                JSONObject carPic = new JSONObject();
                for (PicBean bean : picList) {
                    if (TextUtils.isEmpty(bean.getSrc())) {
                        continue;
                    }
                    try {
                        carPic.put(bean.getName(), bean.getInfo());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (carPic.length() > 0) {
                    params.put("car_pic", String.valueOf(carPic));
                }
            }
            DialogHelper.showLoadingDialog(this);
            // Submit stays disabled until showResult runs, so a second tap can't send the form
            // twice.
            submitButton.setEnabled(false);
            // 提交出库单
            presenter.uploadVoucher("https://api.example/app/WarehouseTwoAPI/confirm_out_of_stock", params);
        }
    }

    /**
     * Opens the image viewer. From the list, it collects only slots with a src and points position
     * at the one whose note matches. With slots A filled, B empty and C filled, and C's note
     * passed in, position is 1. Otherwise describe is taken as a single image path.
     */
    public final void openImageList(boolean fromList, String describe) {
        ArrayList<String> imageList = new ArrayList<>();
        Intent intent = new Intent(OutActivity.this, CarImageListActivity.class);
        intent.putExtra("image_list", imageList);
        if (fromList) {
            int index = 0;
            ArrayList<String> descList = new ArrayList<>();
            for (PicBean bean : picList) {
                if (!TextUtils.isEmpty(bean.getSrc())) {
                    if (describe != null) {
                        if (describe.equals(bean.getNote())) {
                            intent.putExtra("position", index);
                        }
                    }
                    ++index;
                    imageList.add(bean.getSrc());
                    descList.add(bean.getNote());
                }
            }
            intent.putExtra("desc_list", descList);
        } else {
            imageList.add(describe);
        }
        intent.putExtra("title", "查看图片");
        startActivity(intent);
    }

    /**
     * Confirming the picker is the only place outDate is set; the submit colour is refreshed
     * because the time text changed.
     */
    private void onTimePicked(Date date, View v) {
        timeView.setText(AppUtils.formatDateTime(date));
        outDate = date;
        updateSubmitButton();
    }

    /**
     * Mirrors the picker's scroll position into the time row without touching outDate, so submit
     * still needs a confirm.
     */
    private void showTime(Date date) {
        timeView.setText(AppUtils.formatDateTime(date));
    }

    /**
     * On cancel, the row returns to the confirmed outDate. If none was confirmed, the last
     * scrolled text stays shown while outDate stays null.
     */
    private void restoreTime(View view) {
        if (outDate != null) {
            timeView.setText(AppUtils.formatDateTime(outDate));
        }
    }


    @Override
    public void afterTextChanged(Editable editable) {
        updateSubmitButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Only sets the submit text colour as a hint: one colour while any of the five fields is
     * blank, #333333 once all are filled. Enabling and validation happen in onClick.
     */
    public final void updateSubmitButton() {
        String idCard = liftManIdEdit.getText().toString().trim();
        String name = feederNameEdit.getText().toString().trim();
        String tel = feederPhoneEdit.getText().toString().trim();
        String time = timeView.getText().toString().trim();
        String mileage = mileageEdit.getText().toString().trim();
        boolean flag = "".equals(idCard) || "".equals(name) || "".equals(tel) || "".equals(time) || "".equals(mileage);
        if (flag) {
            submitButton.setTextColor(Color.parseColor("#BCB05C"));
        } else {
            submitButton.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    public void showResult(int code, Object data) {
        // Answers the voucher submit. A non-200 code re-enables the button and shows the JSON msg,
        // falling back to data's text if data is not a JSONObject or has no msg. Success clears
        // the car's cached bitmaps, returns result 111 and closes.
        DialogHelper.dismissLoadingDialog();
        if (code != 200) {
            submitButton.setEnabled(true);
            try {
                JSONObject object = (JSONObject) data;
                String desc = object.getString("msg");
                ToastUtils.show(this, desc);
            } catch (Exception e) {
                ToastUtils.show(this, data.toString());
                e.printStackTrace();
            }
            return;
        }
        submitButton.setEnabled(true);
        BitmapUtil.clearCache(getIntent().getStringExtra("car_id"));
        setResult(111, null);
        finish();
    }

    @Override
    public void showData(BaseBean<PicData> baseBean) {
        DialogHelper.dismissWaitingDialog();
        PicBean bean = picList.get(currentIndex);
        if (baseBean.getStatus() == 200) {
            PicData data = baseBean.getData();
            if (data != null) {
                bean.setSrc(data.getUrl());
                bean.setInfo(data.getFile_name());
            }
        } else {
            bean.setSrc("");
            picAdapter.notifyItemChanged(currentIndex);
            ToastUtils.show(this, baseBean.getMsg());
        }
    }

    /**
     * Lets worker threads report errors: the toast and dialog dismissals run on the UI thread.
     */
    public final void showToastAsync(String info) {
        runOnUiThread(() -> showToast(info));
    }

    private void showToast(String info) {
        ToastUtils.show(this, info);
        DialogHelper.dismissWaitingDialog();
        DialogHelper.dismissLoadingDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 come from the voucher menu's camera and album; the first photo in
        // the EasyPhotos result becomes the voucher image.
        if (requestCode == 1 || requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                return;
            }
            if (data == null) {
                return;
            }
            try {
                ArrayList<Photo> result = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (result != null && result.size() > 0) {
                    final Photo photo = result.get(0);
                    if (photo != null) {
                        imagePath = photo.path;
                        imageUri = photo.uri;
                    }
                }
                // When the result list is empty, imagePath keeps any earlier value; only a null
                // path or a missing file stops here.
                if (imagePath == null) {
                    ToastUtils.show(this, "图片不存在");
                    return;
                }
                File file = new File(imagePath);
                if (!file.exists()) {
                    ToastUtils.show(this, "图片不存在");
                    return;
                }
                DialogHelper.showWaitingDialog(this, "正在加载图片...");
                // On the worker: decode a downscaled bitmap, write it to a new file, stamp the
                // current time near the bottom and overwrite that file. imagePath then points at
                // the stamped copy.
                executorService.execute(new BackgroundTask(1) {
                    @Override
                    public void run() {
                        File file;
                        Bitmap bitmap;
                        if (isAndroidQ) {
                            file = BitmapUtil.createImageFile(OutActivity.this, System.currentTimeMillis() + ".jpg");
                            bitmap = BitmapUtils.decodeSampled(imageUri, 1000, OutActivity.this);
                            BitmapUtil.saveBitmap(
                                    bitmap,
                                    file.getAbsolutePath()
                            );
                        } else {
                            File cachePath = BitmapUtil.getImageDir(OutActivity.this);
                            file = new File(cachePath, AppUtils.createTimestampRandomId() + ".jpg");
                            bitmap = BitmapUtil.decodeSampledBitmap(imagePath, 480, 800);
                            BitmapUtil.compressToFile(file.getPath(), bitmap, 1024);
                        }
                        if (bitmap != null) {
                            Bitmap targetBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                            // The time stamp sits 100 px above the bottom edge; on an 800 px tall
                            // bitmap that is y 700.
                            int startHeight = targetBitmap.getHeight() - 100;
                            StringBuffer address = new StringBuffer();
                            address.append(AppUtils.formatDateHourMinute(new Date()));
                            targetBitmap = BitmapUtils.drawTopBadge(OutActivity.this, R.drawable.ic_time_watermark, 20, startHeight, address.toString(), targetBitmap);
                            BitmapUtil.saveBitmap(targetBitmap, file.getAbsolutePath());
                            BitmapUtils.recycle(bitmap);
                            BitmapUtils.recycle(targetBitmap);
                            imagePath = file.getPath();
                            runOnUiThread(() -> {
                                DialogHelper.dismissWaitingDialog();
                                if (StringUtils.isNotEmpty(imagePath)) {
                                    imagePreviewView.setVisibility(View.VISIBLE);
                                    Glide.with(OutActivity.this).load(imagePath).into(addImageView);
                                } else {
                                    imagePreviewView.setVisibility(View.GONE);
                                    Glide.with(OutActivity.this).load(R.drawable.pick_car_add_normal).into(addImageView);
                                }
                            });
                        } else {
                            // If decoding fails, imagePath stays the original photo path, the
                            // preview is left as it was, and only the waiting dialog closes.
                            runOnUiThread(() -> DialogHelper.dismissWaitingDialog());
                        }
                    }
                });
            } catch (Exception e) {
                // Failures while reading the result or queueing the task clear the voucher image
                // and show a toast.
                DialogHelper.dismissWaitingDialog();
                imagePath = null;
                ToastUtils.show(this, "无法上传图片");
                e.printStackTrace();
            }
        } else if (requestCode == 3) {
            // 车辆照片
            if (resultCode == RESULT_CANCELED) {
                return;
            }
            if (data == null) {
                return;
            }
            // Slot photos go through the same decode-and-stamp steps, but the whole result
            // handling runs on the worker, so messages go through showToastAsync.
            DialogHelper.showWaitingDialog(this, "正在加载图片...");
            executorService.execute(new BackgroundTask(1) {
                @SuppressLint("CheckResult")
                @Override
                public void run() {
                    try {
                        ArrayList<Photo> result = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                        if (result == null || result.size() <= 0) {
                            return;
                        }
                        final Photo photo = result.get(0);
                        String path = null;
                        if (photo != null) {
                            path = photo.path;
                        }
                        if (path == null) {
                            showToastAsync("图片为空");
                            return;
                        }
                        File file = new File(path);
                        if (!file.exists()) {
                            showToastAsync("图片不存在");
                            return;
                        }

                        Bitmap bitmap;
                        if (isAndroidQ) {
                            Random random = new Random(100);
                            // long plus int is added as numbers before the text is joined; for
                            // example, 1000 plus 5 makes the name 1005_01.jpg.
                            file = BitmapUtil.createImageFile(OutActivity.this, System.currentTimeMillis() + random.nextInt(999) + "_01.jpg");
                            bitmap = BitmapUtil.getBitmapFromUri(photo.uri, OutActivity.this);
                            if (file != null) {
                                BitmapUtil.saveBitmap(bitmap, file.getAbsolutePath());
                                // On Q the full bitmap is saved first and then decoded again,
                                // downscaled, from that file. If createImageFile returns null, the
                                // full-size bitmap is used for stamping.
                                bitmap = BitmapUtil.decodeSampledBitmap(file.getAbsolutePath(), 480, 800);
                            }
                        } else {
                            File cachePath = BitmapUtil.getImageDir(OutActivity.this);
                            file = new File(cachePath, AppUtils.createTimestampRandomId() + "_01.jpg");
                            bitmap = BitmapUtil.decodeSampledBitmap(path, 480, 800);
                            BitmapUtil.compressToFile(file.getPath(), bitmap, 1024);
                        }

                        // Three stamps are drawn from the bottom up: plate/VIN at 50 px, time at
                        // 100 px and location at 160 px above the bottom edge. If decoding failed,
                        // the unstamped original path is uploaded.
                        if (bitmap != null) {
                            Bitmap targetBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                            StringBuffer address = new StringBuffer();
                            int startHeight2 = targetBitmap.getHeight() - 100;
                            int startHeight3 = targetBitmap.getHeight() - 160;
                            String vin = getIntent().getStringExtra("vin");
                            String plateNumber = getIntent().getStringExtra("plate_number");
                            address.append("车牌/车架号 ").append(plateNumber).append(" / ").append(vin);
                            targetBitmap = BitmapUtils.drawTopBadge(OutActivity.this, R.drawable.ic_carbase_watermark, 20, targetBitmap.getHeight() - 50, address.toString(), targetBitmap);
                            address = new StringBuffer();
                            address.append("当前时间 ").append(AppUtils.formatDateTime(new Date()));
                            targetBitmap = BitmapUtils.drawTopBadge(OutActivity.this, R.drawable.ic_time_watermark, 20, startHeight2, address.toString(), targetBitmap);

                            address = new StringBuffer();
                            // Before any location fix, address is still null, and StringBuffer
                            // then writes the text null after the label.
                            address.append("当前定位 ").append(OutActivity.this.address);
                            targetBitmap = BitmapUtils.drawTopBadge(OutActivity.this, R.drawable.ic_locate_watermark, 20, startHeight3, address.toString(), targetBitmap);

                            if (file != null) {
                                BitmapUtil.saveBitmap(targetBitmap, file.getAbsolutePath());
                                BitmapUtils.recycle(bitmap);
                                BitmapUtils.recycle(targetBitmap);
                                path = file.getPath();
                            }
                        }
                        // The slot gets the local path before the upload finishes, so it shows the
                        // image right away. showData later replaces it with the server
                        // URL, or clears it on failure.
                        PicBean bean = picList.get(currentIndex);
                        bean.setSrc(path);
                        final String finalPath = path;
                        presenter.uploadPicture(
                                "https://api.example/app/WarehouseTwoAPI/inout_voucher_pic_upload",
                                bean.getName(),
                                new File(finalPath));
                        // The rebind runs on the UI thread so the slot shows its local image while
                        // the upload is in flight.
                        runOnUiThread(() -> picAdapter.notifyItemChanged(currentIndex));

                    } catch (Exception e) {
                        showToastAsync(e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * 底部弹框
     */
    public final void showPopupMenu() {
        // The inflated warehouse_into_layout view only serves as the anchor for showAtLocation; it
        // is never attached.
        View view = LayoutInflater.from(this).inflate(R.layout.warehouse_into_layout, null);
        View Viewpop = View.inflate(this, R.layout.customize_pop_window, null);
        Button cameraView = Viewpop.findViewById(R.id.camera);
        Button galleryView = Viewpop.findViewById(R.id.gallery);
        Button wechatView = Viewpop.findViewById(R.id.wx);
        Button qqView = Viewpop.findViewById(R.id.qq);
        View separator2Line = Viewpop.findViewById(R.id.separator_line_2);
        qqView.setVisibility(View.GONE);
        separator2Line.setVisibility(View.GONE);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        View.OnClickListener listener = this::onPopupItemClick;
        cameraView.setOnClickListener(listener);
        galleryView.setOnClickListener(listener);
        wechatView.setOnClickListener(listener);
        // The popup is built once at full screen width and 250 dp high. Later calls toggle it, and
        // each showing dims the window to 0.7 alpha.
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(Viewpop, width, DensityUtil.dp2px(this, 250));
            mPopupWindow.setAnimationStyle(R.style.bottomSheetFade);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.7f;
            getWindow().setAttributes(params);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.START, 0, 0);
        } else {
            if (!mPopupWindow.isShowing()) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.7f;
                getWindow().setAttributes(params);
                mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.START, 0, 0);
            } else {
                mPopupWindow.dismiss();
            }
        }
        // The listener is set again on every call; whichever way the popup closes, it restores
        // full window alpha.
        mPopupWindow.setOnDismissListener(this::restoreWindowAlpha);
    }

    /**
     * Camera opens with request code 1 and album is launched with the given arguments. The wx
     * button falls through to default and only closes the popup.
     */
    private void onPopupItemClick(View view) {
        switch (view.getId()) {
            case R.id.camera:
                PermissionDialogUtils.requestPermission(this, Manifest.permission.CAMERA, new PermissionDialogUtils.Callback() {
                    @Override
                    public void onGranted() {
                        AlbumLauncher.openCamera(OutActivity.this, 1);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(OutActivity.this, "您拒绝了相机权限，无法打开相机");
                    }
                });
                break;
            case R.id.gallery:
                PermissionDialogUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionDialogUtils.Callback() {
                    @Override
                    public void onGranted() {
                        AlbumLauncher.openAlbum(OutActivity.this, 1, 2);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(OutActivity.this, "您拒绝了存储权限,无法打开相册");
                    }
                });
                break;
            default:
                break;
        }
        mPopupWindow.dismiss();
    }

    private void restoreWindowAlpha() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    /**
     * Builds a geofence around the Intent's lat/lng with effect_range as the radius. Its creation
     * callback, successful or not, registers the receiver that drives isInIn and location updates.
     * Missing coordinates stop here with a toast.
     */
    public final void setupGeoFence() {
        String valid_radius = getIntent().getStringExtra("effect_range");
        String lng = getIntent().getStringExtra("lng");
        String lat = getIntent().getStringExtra("lat");
        if (StringUtils.isEmpty(lat) || StringUtils.isEmpty(lng)) {
            ToastUtils.show(this, "经纬度获取失败，无法盘库");
            return;
        }
        //创建回调对象，fenceList是已经完成的围栏
        GeoFenceListener fenceListener = (fenceList, errorCode, customId) -> {
            // 0 表示添加成功
            if (errorCode == 0) {
                Logger.info("OutActivity", "添加围栏成功!!");
            } else {
                Logger.info("OutActivity", "添加围栏失败!!");
            }
            registerGeoFenceReceiver();
        };

        //解析经纬度
        Logger.info("OutActivity", lng + ">>>" + lat + ">>>>" + valid_radius + ">>>");
        // A non-numeric lat or lng throws NumberFormatException here; effect_range is parsed only
        // when AmountUtils does not report it empty.
        double latD = Double.parseDouble(lat);
        double lngD = Double.parseDouble(lng);
        DPoint centerPoint = new DPoint();
        centerPoint.setLatitude(latD);
        centerPoint.setLongitude(lngD);
        GeoFenceClient fenceClient = new GeoFenceClient(getApplicationContext());
        fenceClient.setActivateAction(5);
        // 未给出有效半径时默认 1000 米
        float e = 1000;
        if (!AmountUtils.isEmpty(valid_radius)) {
            e = Float.parseFloat(valid_radius);
        }
        // The custom id is an empty string when address is empty or null, which holds before the
        // first fix; otherwise it is the radius text.
        fenceClient.addGeoFence(centerPoint, e, StringUtils.isEmpty(address) ? "" : valid_radius);
        //触发回调监听定义的围栏行为
        fenceClient.setGeoFenceListener(fenceListener);
        // The fence client sends its events as broadcasts with this action, and
        // registerGeoFenceReceiver listens for the same string.
        fenceClient.createPendingIntent("com.location.apis.geofencedemo.broadcast");
    }

    /**
     * Each successful fix stores the address and, when lat, lng and effect_range are all present,
     * compares the straight-line distance in metres with the range to set isInIn. A failed fix
     * clears address and leaves isInIn unchanged.
     */
    private void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                double latitude = amapLocation.getLatitude();//获取纬度
                double longitude = amapLocation.getLongitude();//获取经度
                address = amapLocation.getAddress();
                Logger.info("OutActivity", "latitude:" + latitude + ",longitude:" + longitude + ",address:" + address);

                new CoordinateConverter(this);
                String effect_range = getIntent().getStringExtra("effect_range");
                String lngStr = getIntent().getStringExtra("lng");
                String latStr = getIntent().getStringExtra("lat");
                if (StringUtils.isNotEmpty(latStr) && StringUtils.isNotEmpty(lngStr) && StringUtils.isNotEmpty(effect_range)) {
                    DPoint start = new DPoint();
                    start.setLatitude(latitude);
                    start.setLongitude(longitude);
                    DPoint end = new DPoint();
                    end.setLatitude(Double.parseDouble(latStr));
                    end.setLongitude(Double.parseDouble(lngStr));
                    // For example, a distance of 1200.5 against a range of 1000 sets isInIn false,
                    // and 800 against 1000 sets it true. A non-numeric effect_range makes new
                    // BigDecimal throw.
                    float line = CoordinateConverter.calculateLineDistance(start, end);
                    BigDecimal lineBig = new BigDecimal(line);
                    BigDecimal valid_radiusBig = new BigDecimal(effect_range);
                    if (lineBig.compareTo(valid_radiusBig) > 0 && !AmountUtils.isEmpty(effect_range)) {
                        // 出仓了
                        Logger.info("OutActivity", "出围栏。。。。");
                        isInIn = false;
                    } else if (lineBig.compareTo(valid_radiusBig) <= 0 && !AmountUtils.isEmpty(effect_range)) {
                        Logger.info("OutActivity", "在围栏内。。。。");
                        isInIn = true;
                    }
                    Logger.info("OutActivity", "距离仓库:" + line + "米...有效距离是" + getIntent().getStringExtra("effect_range") + "是否允许超区" + "1".equals(overRangeFlag));
                }
            } else {
                address = "";
                //定位失败
                Logger.error("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }

    }

    /**
     * Each call registers a new receiver. Fence events 1 and 3 mark the device inside, 2 and 4
     * mark it outside, and any other action also marks it outside. Every broadcast then starts or
     * restarts location updates.
     */
    public final void registerGeoFenceReceiver() {
        //注册广播，监听系统的地理围栏行为
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // intent.getExtras() is read without a null check, so a fence broadcast without
                // extras throws here.
                if (intent.getAction().equals("com.location.apis.geofencedemo.broadcast")) {
                    int status = intent.getExtras().getInt("event");
                    switch (status) {
                        case 1:
                            // 进入围栏
                            isInIn = true;
                            Logger.info("OutActivity", "您已进入仓库.......");
                            break;
                        case 2:
                            // 离开围栏
                            isInIn = false;
                            ToastUtils.show(context, "您已离开仓库");
                            Logger.info("OutActivity", "您已离开仓库......");
                            break;
                        case 3:
                            // 停留在围栏内
                            isInIn = true;
                            Logger.info("OutActivity", "停留仓库......");
                            break;
                        case 4:
                            // 定位失败，只提示一次
                            isInIn = false;
                            if (locationFailCount == 0) {
                                locationFailCount++;
                                ToastUtils.show(context, "定位失败");
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    isInIn = false;
                    Logger.info("OutActivity", "不在围栏内。。。");
                }
                // Every broadcast triggers startLocation, so fixes keep arriving and
                // onLocationChanged can overwrite the fence verdict.
                startLocation();
            }
        };
        // The filter also matches connectivity changes, which take the else branch above and mark
        // the device outside until the next fence event or fix.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("com.location.apis.geofencedemo.broadcast");
        // From Android 13, dynamic receivers must state whether they are exported; this one only
        // accepts broadcasts from inside the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * The first call creates a high-accuracy client wired to onLocationChanged. Every call,
     * including repeats from the receiver, restarts it; exceptions are only printed.
     */
    public final void startLocation() {
        try {
            if (!isLocation) {
                AMapLocationListener listener = this::onLocationChanged;
                isLocation = true;
                //初始化定位
                locationClient = new AMapLocationClient(getApplicationContext());
                //设置定位回调监听
                locationClient.setLocationListener(listener);
                //初始化定位参数
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                //设置定位模式为高精度模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //给定位客户端对象设置定位参数
                locationClient.setLocationOption(mLocationOption);
            }

            //启动定位
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a year-to-second picker shown as a bottom dialog. Confirm, scroll and cancel go to
     * onTimePicked, showTime and restoreTime respectively.
     */
    public final void initTimePicker() {
        //时间选择器
        Dialog mDialog;
        TimePickerBuilder builder = new TimePickerBuilder(this,
                (date, v) -> {//选中事件回调
                    onTimePicked(date, v);
                })
                .setTimeSelectChangeListener(this::showTime)
                .setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true)
                .setOutSideCancelable(true)
                .addOnCancelClickListener(this::restoreTime);
        timePicker = builder.build();
        mDialog = timePicker.getDialog();
        if (mDialog != null) {
            // The content fills the width and sits at the bottom of the dialog, with zero side
            // margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getContentContainer().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }

    }

}
