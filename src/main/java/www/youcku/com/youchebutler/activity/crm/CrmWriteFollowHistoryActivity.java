/*
 * Collects one follow-up record for the clue named by the clue_id extra and posts it through the
 * presenter. onCreate asks the server for follow-type options, and onClueFollowResult turns them
 * into the picker list. Pictures come back through onActivityResult and are compressed or
 * watermarked on a pool thread, then uploaded. onUploadFollowPictureResult writes the returned
 * name and URL into the picList entry whose key equals picKey. Deletions go to the server first
 * and touch picList only in onWriterFollowResult. submitFollowHistory checks the form and sends
 * it, and onFollowResult posts refresh events and closes the screen.
 */
package www.youcku.com.youchebutler.activity.crm;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AlbumLauncher;
import unnamed.AppUtils;
import unnamed.BackgroundTask;
import unnamed.BitmapUtil;
import unnamed.BitmapUtils;
import unnamed.CrmWriterFollowPresenter;
import unnamed.CrmWriterFollowView;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.KeyboardUtil;
import unnamed.LayoutUtils;
import unnamed.Logger;
import unnamed.OnOptionsSelectListener;
import unnamed.OptionsChangeListener;
import unnamed.OptionsPickerBuilder;
import unnamed.OptionsPickerView;
import unnamed.PermissionDialogUtils;
import unnamed.StringUtils;
import unnamed.TimePickerBuilder;
import unnamed.TimePickerView;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarImageListActivity;
import www.youcku.com.youchebutler.adapter.ImgGridLayoutAdapter;
import www.youcku.com.youchebutler.bean.CrmRefreshBean;
import www.youcku.com.youchebutler.bean.CrmWriteFollowHistorySelectionBean;
import www.youcku.com.youchebutler.bean.CycleBean;
import www.youcku.com.youchebutler.bean.PickBean;
import www.youcku.com.youchebutler.bean.TransferInfoBean;
import www.youcku.com.youchebutler.databinding.ActivityCrmWriteFollowHistoryBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.MaxRecyclerView;

/**
 * 写跟进
 */
public class CrmWriteFollowHistoryActivity extends MVPBaseActivity<CrmWriterFollowView, CrmWriterFollowPresenter> implements CrmWriterFollowView {
    /**
     * View binding inflated in onCreate. Every other method reaches the screen's views through it.
     */
    private ActivityCrmWriteFollowHistoryBinding binding;
    /**
     * Clue being followed. When the extra is empty, onCreate stops before any listener, grid or
     * request is set up.
     */
    private String clueId;
    /**
     * Picture entries shown in the grid. An entry with an empty path is the add slot, and the list
     * starts with exactly one such slot.
     */
    private List<TransferInfoBean.picBean> picList = new ArrayList<>();
    private LocationManager locationManager;
    /**
     * Address shown on screen, sent as follow_position and drawn on camera pictures. AMap location
     * fills it, and so does the map page result with request code 157.
     */
    private String address = "";

    /**
     * Local file of the picture being processed. It is set from the picked photo, replaced by the
     * processed file on the pool thread, and then sent by uploadImage.
     */
    private String picPath;
    /**
     * Content URI of the picked photo. The Android 10+ branches decode from it instead of picPath.
     */
    private Uri picUri;
    private ImgGridLayoutAdapter picAdapter;
    /**
     * Upper bound on picList length, applied when an upload result decides whether to append a new
     * add slot.
     */
    private final int maxPics = 5;
    /**
     * Key of the grid entry tapped last. onUploadFollowPictureResult stores the uploaded name and
     * URL into the entry carrying this key.
     */
    private String picKey;
    /**
     * Index of the entry whose delete request is in flight. onWriterFollowResult removes it once
     * the server confirms.
     */
    private int picPosition;
    /**
     * Flag from the selection response. The value "1" makes submitFollowHistory refuse a record
     * with no uploaded picture.
     */
    private String picMustPass;
    /**
     * Picker rows built from selections. Each row's name is shown, and its value becomes the
     * follow_type tag.
     */
    private List<PickBean> pickList = new ArrayList<>();
    /**
     * Follow-type options from the server. The value stays null until onClueFollowResult succeeds,
     * and the picker will not open before then.
     */
    private List<CrmWriteFollowHistorySelectionBean.DataBean.SelectionBean> selections;
    /**
     * Picture hint of the chosen follow type. It is shown under the form and used as the toast
     * when a required picture is missing.
     */
    private String imageNotice;


    /**
     * Decides how the camera branch of onActivityResult reads the photo. The album branch checks
     * SDK_INT directly.
     */
    private final boolean isAndroidQ = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    /**
     * Pool for picture processing. Because the queue is unbounded, the pool never grows past its 5
     * core threads.
     */
    private final ExecutorService executor = new ThreadPoolExecutor(5, 6, 0, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCrmWriteFollowHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Without a clue_id the screen stays inflated but inert: no listeners, no grid, no option
        // request and no location.
        clueId = getIntent().getStringExtra("clue_id");
        if (StringUtils.isEmpty(clueId)) {
            ToastUtils.show(this, "参数clue_id获取失败");
            return;
        }

        // Used only by locationObserver.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // The follow date starts at the current time. submitFollowHistory parses this text back
        // with the pattern yyyy-MM-dd HH:mm, so the formatter and that pattern must agree.
        Date curDate = Calendar.getInstance().getTime();
        String dateStr = AppUtils.formatDateHourMinute(curDate);
        binding.txtFirst.setText(dateStr);

        // The millisecond timestamp serves as both the slot's key and its file name.
        // onPictureClick copies the key into picKey so an upload can find this slot again.
        String tag = System.currentTimeMillis() + "";

        TransferInfoBean.picBean picBean = new TransferInfoBean.picBean("", tag + ".jpg", tag);
        picList.add(picBean);

        // The adapter's item count is taken from picList here, so the initial slot must already be
        // in the list.
        setupRecycler(binding.recyclerView);

        initListeners();

        // The reply lands in onClueFollowResult.
        String selection_url = "https://crm.example/api/CrmClueAPI/follow_selection?uid=" + userId;
        presenter.requestClueFollow(selection_url);

        // On grant this starts an AMap fix that fills address and the location text.
        requestLocationPermission();
    }

    /**
     * A null or empty address shows the not-enabled text rather than a blank field.
     */
    private void setLocationText(String address) {
        if (StringUtils.isNotEmpty(address)) {
            binding.txtThird.setText(address);
        } else {
            binding.txtThird.setText("未开启定位");
        }
    }

    /**
     * onClick dispatches by layout ID, so each binding view reaches a case only through the ID it
     * carries in the layout.
     */
    private void initListeners() {
        binding.txtThird.setOnClickListener(v -> onClick(v));
        binding.txtSecond.setOnClickListener(v -> onClick(v));
        binding.txtFirst.setOnClickListener(v -> onClick(v));
        binding.txtSixth.setOnClickListener(v -> onClick(v));
        binding.txtSeventh.setOnClickListener(v -> onClick(v));
        binding.etRecord.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                int length = string.length();
                if (length < 10) {
                    // Pads the character count to two digits: 7 characters show "07", 0 shows
                    // "00", and 12 shows "12".
                    binding.txtFourth.setText("0" + length);
                } else {
                    binding.txtFourth.setText(length + "");
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before every edit and scrolls down by one full view height. ScrollView
                // clamps the scroll at the bottom, which keeps the input's lower end in view.
                binding.scrollView.scrollBy(0, binding.scrollView.getHeight());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }


    @SuppressLint("NonConstantResourceId")
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.activity_crm_write_follow_history_textView11://选择跟进日期
                showDatePicker(binding.txtFirst);
                break;
            case R.id.tv_location://选择跟进地址
                Intent addressIntent = new Intent(this, CrmAddressMapActivity.class);
                // Request code 157 is matched in onActivityResult, which reads the "address" extra
                // from the result.
                startActivityForResult(addressIntent, 157);
                break;
            case R.id.activity_crm_customer_detail_timeView://选择下次跟进日期
                showDatePicker(binding.txtSeventh);
                break;
            case R.id.activity_after_sale_registration_apply_textView8://提交各种参数
                submitFollowHistory();
                break;
            case R.id.tv_follow_up_way:
                onSelectionClick();
                break;
            default:
                break;
        }
    }

    private void onSelectionClick() {
        // Nothing opens until onClueFollowResult has filled selections.
        if (selections != null && selections.size() > 0) {
            showPickerDialog(this, pickList);
        }
    }

    /**
     * Restores full window opacity when the photo popup closes.
     */
    private void resetWindowAlpha() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 1f;
        window.setAttributes(layoutParams);
    }

    private void resetWindowAlphaOnDismiss() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 1f;
        window.setAttributes(layoutParams);
    }

    /**
     * Handles a button in the photo popup, then always dismisses it, including for the video
     * button, which has no case of its own.
     */
    private void onPickerOptionClick(PopupWindow window, View v) {
        switch (v.getId()) {
            case R.id.btn_choose_camera:
                String cameraPermission = Manifest.permission.CAMERA;
                // The camera path asks through a callback and opens the camera with code 1 only
                // after the grant.
                PermissionDialogUtils.requestPermission(this, cameraPermission, new PermissionDialogUtils.Callback() {
                    @Override
                    public void onGranted() {
                        try {
                            AlbumLauncher.openCamera(CrmWriteFollowHistoryActivity.this, 1);
                        } catch (Exception e) {
                            ToastUtils.show(CrmWriteFollowHistoryActivity.this, "无法打开相机" + e.getMessage());
                        }
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(CrmWriteFollowHistoryActivity.this, "您拒绝了相机权限，无法打开相机");
                    }
                });
                break;
            case R.id.btn_choose_phone:
                String album_permission = Manifest.permission.READ_EXTERNAL_STORAGE;
                String[] permission = new String[]{album_permission};
                // When this returns true the album opens at once. Otherwise the system answer for
                // request code 2 reaches onRequestPermissionsResult, which opens the album there.
                if (PermissionDialogUtils.requestMissingPermissions(this,
                        permission, 2)) {
                    try {
                        AlbumLauncher.openAlbum(this, 1, 2);
                    } catch (Exception e) {
                        ToastUtils.show(this, "无法打开相册");
                    }
                }
                break;
            default:
                break;
        }
        window.dismiss();
    }

    private void showPhotoPicker() {
        // This freshly inflated layout serves only as the parent view passed to showAtLocation.
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_settle_company, null);
        View v = View.inflate(this, R.layout.address_card_popright_menu, null);
        LinearLayout container = v.findViewById(R.id.pop_window_item);
        container.setBackgroundResource(R.drawable.pickerview_topbar_bg);
        Button btnCamera = v.findViewById(R.id.btn_choose_camera);
        Button btnPhone = v.findViewById(R.id.btn_choose_phone);
        Button btnVideo = v.findViewById(R.id.btn_choose_video);
        Button btnCancel = v.findViewById(R.id.btn_choose_cancel);
        View viewCancelLine = v.findViewById(R.id.view_cancel_line);
        // With the cancel button hidden, the popup closes by a button press or by touching
        // outside, which the outside-touchable and focusable settings allow.
        btnCancel.setVisibility(View.GONE);
        viewCancelLine.setVisibility(View.GONE);
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = DensityUtil.dp2px(this, 250);
        // The popup spans the full screen width and is 250dp tall, anchored to the bottom edge
        // with a slide animation.
        PopupWindow pw = new PopupWindow(v, w, h);
        View.OnClickListener xy = view -> onPickerOptionClick(pw, view);
        pw.setAnimationStyle(R.style.AnimBottom);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setAttributes(layoutParams);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
        pw.setOnDismissListener(this::resetWindowAlpha);
        btnCamera.setOnClickListener(xy);
        btnPhone.setOnClickListener(xy);
        btnVideo.setOnClickListener(xy);
        // This listener replaces the one set a few lines above, so it is the one that runs on
        // dismiss.
        pw.setOnDismissListener(this::resetWindowAlphaOnDismiss);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent ends handling for every request code, including the map address result.
        if (data == null) return;
        // Code 2 is the album and code 1 the camera, matching the codes used when launching them.
        if (requestCode == 1 || requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                return;
            }
            try {
                // Only the first returned photo is used, even if the result holds more.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                Logger.debug("ddddddddddddddddd", ">>>resultPhotos???" + new Gson().toJson(resultPhotos));
                if (resultPhotos != null && resultPhotos.size() > 0) {
                    Photo photo = resultPhotos.get(0);
                    if (photo != null) {
                        picPath = photo.path;
                        picUri = photo.uri;
                    }
                }


                // The picture is checked on disk before the dialog opens, so a missing file only
                // shows a toast.
                if (null == picPath) {
                    ToastUtils.show(this, "图片不存在");
                    return;
                } else {
                    File file = new File(picPath);
                    if (!file.exists()) {
                        ToastUtils.show(this, "图片不存在");
                        return;
                    }
                }

                // Not cancelable, so the user waits until the upload result or the catch below
                // closes it.
                DialogHelper.showWaitingDialogCancelable(this, "加载图片耗费时间较长,请耐心等待...", false);
                // The surrounding try/catch only covers work on this thread; exceptions thrown
                // inside run never reach it. picPath is rewritten and uploadImage is
                // called from the pool thread.
                executor.execute(new BackgroundTask(1) {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void run() {
                        // Album branch. On Android 10+ the image is decoded from its URI and saved
                        // to a new file. Below that, the file at picPath is compressed with the
                        // 480x800 and 1024 arguments. If the 10+ path gets no file or no bitmap,
                        // picPath keeps the original path and that file is uploaded.
                        if (requestCode == 2) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                File newFile = BitmapUtil.createImageFile(CrmWriteFollowHistoryActivity.this);
                                if (newFile != null) {
                                    Bitmap bmp = BitmapUtil.getBitmapFromUri(picUri, CrmWriteFollowHistoryActivity.this);
                                    if (bmp != null) {
                                        BitmapUtil.saveBitmap(bmp, newFile.getAbsolutePath());
                                        bmp.recycle();
                                        picPath = newFile.getPath();
                                    }
                                }
                            } else {
                                File newFile = new File(BitmapUtil.getImageDir(CrmWriteFollowHistoryActivity.this), AppUtils.createTimestampRandomId() + ".jpg");
                                BitmapUtil.compressImage(picPath, newFile.getPath(), 480, 800, 1024);
                                picPath = newFile.getPath();
                            }
                        } else {
                            // Camera branch. Both versions end with bm decoded at the 480x800
                            // sample size: Android 10+ first saves the URI image to newFile, and
                            // older versions decode straight from picPath.
                            Bitmap bm;
                            File newFile;
                            if (isAndroidQ) {
                                Random rand = new Random(100);
                                newFile = new File(BitmapUtil.getImageDir(CrmWriteFollowHistoryActivity.this), AppUtils.createTimestampRandomId() + ".jpg");
                                Bitmap tmpBtm = BitmapUtil.getBitmapFromUri(picUri, CrmWriteFollowHistoryActivity.this);
                                BitmapUtil.saveBitmap(tmpBtm, newFile.getAbsolutePath());
                                bm = BitmapUtil.decodeSampledBitmap(newFile.getAbsolutePath(), 480, 800);
                                //拍照图片自动添加水印
                            } else {
                                newFile = new File(BitmapUtil.getImageDir(CrmWriteFollowHistoryActivity.this), AppUtils.createTimestampRandomId() + ".jpg");
                                bm = BitmapUtil.decodeSampledBitmap(picPath, 480, 800);
                                BitmapUtil.compressToFile(newFile.getPath(), bm, 1024);
                            }

                            // When decoding fails, picPath still holds the camera's own file and
                            // that file is uploaded without a watermark.
                            if (bm != null) {
                                //复制图片带上水印
                                Bitmap copy = bm.copy(Bitmap.Config.ARGB_8888, true);

                                // Rows are measured up from the bottom edge. For an 800px-tall
                                // copy, the name is drawn at y 750, the date and time at 700, and
                                // the address at 640.
                                int logoYOffset = copy.getHeight() - 100;

                                int addressDrawY = copy.getHeight() - 160;
                                //添加水印
                                String userName = "示例助手";
                                // Each drawTopBadge call takes the previous bitmap and returns the
                                // marked one. The three calls chain into markedBitmap.
                                Bitmap bitmap = BitmapUtils.drawTopBadge(CrmWriteFollowHistoryActivity.this, 0, 10, copy.getHeight() - 50, userName, copy);
                                StringBuffer stringBuffer = new StringBuffer();
                                stringBuffer.append(AppUtils.formatDateTime(new Date()));
                                Bitmap markedBitmap = BitmapUtils.drawTopBadge(CrmWriteFollowHistoryActivity.this, R.mipmap.watermark_icon, 10, logoYOffset, stringBuffer.toString(), bitmap);

                                // The address row is drawn only when address is non-empty, so a
                                // picture taken before a fix carries just name and time.
                                StringBuffer addressBuffer = new StringBuffer();
                                if (StringUtils.isNotEmpty(address)) {
                                    String text = addressBuffer.append(address).toString();
                                    markedBitmap = BitmapUtils.drawTopBadge(CrmWriteFollowHistoryActivity.this, R.mipmap.icon_watermark_location_marker, 10, addressDrawY, text, markedBitmap);
                                }

                                // Overwrites newFile, which on older versions already holds the
                                // compressed unmarked image.
                                BitmapUtil.saveBitmap(markedBitmap, newFile.getAbsolutePath());
                                //回收创建的原图
                                BitmapUtils.recycle(bm);
                                BitmapUtils.recycle(markedBitmap);
                                // The upload sends the watermarked file from here on.
                                picPath = newFile.getPath();
                            }
                        }

                        // The waiting dialog opened above is closed only by onUploadFollowPictureResult or by
                        // the catch below.
                        uploadImage();
                    }
                });
            } catch (Exception e) {
                // Closes the dialog only for failures on the calling thread, and clears picPath so
                // no stale path lingers.
                DialogHelper.dismissWaitingDialog();
                picPath = null;
                ToastUtils.show(this, "无法上传图片");
                e.printStackTrace();
            }

        } else if (requestCode == 157) {
            // Replaces any AMap-derived address. The new address is also what later camera
            // watermarks draw.
            String addr = data.getStringExtra("address");
            this.address = addr;
            setLocationText(addr);
        }
    }

    /**
     * Runs on the pool thread and sends the uid and the current picPath. The reply is handled in
     * onUploadFollowPictureResult.
     */
    private void uploadImage() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", userId);
        map.put("path", picPath);
        presenter.uploadFollowPicture("https://crm.example/api/CrmClueAPI/upload_image", map);
    }

    /**
     * Codes 1 and 2 mirror the camera and album launches. A first result of 0 equals
     * PackageManager.PERMISSION_GRANTED.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults[0] == 0) {
                    AlbumLauncher.openCamera(this, 1);
                } else {
                    ToastUtils.show(this, "没有权限");
                }
                break;
            case 2:
                if (grantResults[0] == 0) {
                    AlbumLauncher.openAlbum(this, 1, 2);
                } else {
                    ToastUtils.show(this, "没有权限");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Paired with onStop, so changes to location settings retrigger the permission check only
     * while the screen is visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getContentResolver().registerContentObserver(Settings.Secure.getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED), false, locationObserver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getContentResolver().unregisterContentObserver(locationObserver);
    }

    /**
     * With a main-looper handler, onChange is posted to the main thread.
     */
    private final ContentObserver locationObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        // Registered in onStart with the location-providers setting URI, so it fires when the user
        // switches location services.
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (locationManager == null) return;
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // On grant this starts a new AMap fix, so turning location back on refreshes the
            // address.
            requestLocationPermission();
        }
    };

    /**
     * Builds a 3-column vlayout grid over picList. Whenever picList changes, setItemCount must be
     * called before notifying, because the adapter keeps its own count.
     */
    private void setupRecycler(MaxRecyclerView recyclerView) {
        if (picList == null) return;
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        //通过setMaxRecycledViews(int viewType,int max)设置RecycledView的缓存数量（默认为5）。viewType为int值。
        RecyclerView.RecycledViewPool viewPool = recyclerView.getRecycledViewPool();
        // Keeps up to 10 recycled holders for view type 0, enough for five pictures plus a slot to
        // be reused.
        viewPool.setMaxRecycledViews(0, 10);
        // Three columns, 9px vertical gap and 10px horizontal gap. With auto-expand off, a short
        // row is not stretched.
        GridLayoutHelper configOperation = new GridLayoutHelper(3);
        configOperation.setVGap(9);
        configOperation.setHGap(10);
        configOperation.setAutoExpand(false);
        picAdapter = new ImgGridLayoutAdapter(this, configOperation, picList.size()) {

            // Only the index and a loading dialog are set here. picList is left untouched until
            // the server answers.
            private void onDeleteClick(int position, TransferInfoBean.picBean pic, View view) {
                CrmWriteFollowHistoryActivity.this.picPosition = position;
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", userId);
                // The server deletes by image name. The local entry is removed only in
                // onWriterFollowResult, which also closes the loading dialog.
                map.put("image_name", pic.getName());
                map.put("pic_type", "clue_follow_picture");
                DialogHelper.showLoadingDialog(CrmWriteFollowHistoryActivity.this.getContext());
                presenter.requestWriterFollow("https://crm.example/api/CrmClueAPI/del_image", map);
            }

            // Every tap records picKey. A filled entry opens the viewer, and an empty slot opens
            // the photo popup, so picKey names the slot that the next upload fills.
            private void onPictureClick(TransferInfoBean.picBean pic, int position, View view) {
                String img_path = pic.getPath();
                picKey = pic.getKey();
                if (StringUtils.isNotEmpty(img_path)) {
                    ArrayList<CycleBean> list = new ArrayList<>();
                    // Empty entries are skipped, so the viewer index counts only filled entries
                    // before the tapped one. For picList [filled, empty, filled], tapping index 2
                    // gives tempPosition 1.
                    int tempPosition = 0;
                    for (int i = 0; i < picList.size(); i++) {
                        TransferInfoBean.picBean picBean = picList.get(i);
                        String path = picBean.getPath();
                        if (!TextUtils.isEmpty(path)) {
                            if (i == position) {
                                tempPosition = list.size();
                            }
                            CycleBean entity = new CycleBean(path, picBean.getName(), picBean.getKey(), picBean.getKey());
                            list.add(entity);
                        }
                    }
                    openImageList(tempPosition, list);
                } else {
                    showPhotoPicker();
                }
            }

            @SuppressLint("CheckResult")
            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Guards against positions that fall outside the list when the adapter count and
                // picList briefly disagree.
                if (picList.size() == 0) return;
                if (picList.size() <= position || position < 0) return;

                TransferInfoBean.picBean pic = picList.get(position);
                if (pic == null) return;

                String img_path = pic.getPath();
                if (StringUtils.isNotEmpty(img_path)) {
                    holder.statusImage.setVisibility(View.GONE);
                    // A local URI is preferred. Entries filled by an upload carry only the server
                    // URL, so they take the branch below.
                    Uri tempUri = pic.getUri();
                    if (null != tempUri) {
                        Glide.with(CrmWriteFollowHistoryActivity.this).load(tempUri).into(holder.overlayImage);
                    } else {
                        // For a path of the form p?OSSAccessKeyId=q, Glide loads p and uses "=q"
                        // as the cache signature. A new query therefore forces a reload while the
                        // path stays the same. A path without that marker is loaded unchanged.
                        String[] split = img_path.split("\\?OSSAccessKeyId");
                        String value = "";
                        if (split.length > 1) {
                            img_path = split[0];
                            value = split[1];
                        }
                        RequestOptions options = new RequestOptions();
                        options.signature(new ObjectKey(value));
                        options.placeholder(R.drawable.placeholder);
                        Glide.with(CrmWriteFollowHistoryActivity.this).applyDefaultRequestOptions(options).load(img_path).into(holder.overlayImage);
                    }

                    holder.overlayImage.setVisibility(View.VISIBLE);
                    holder.contentLayout.setVisibility(View.VISIBLE);
                    // The content layout is the delete button on a filled entry. It is hidden on
                    // the add slot.
                    holder.contentLayout.setOnClickListener(vv -> onDeleteClick(position, pic, vv));
                    holder.contentLayout.setVisibility(View.VISIBLE);
                    holder.cornerImage.setVisibility(View.GONE);
                } else {
                    holder.overlayImage.setVisibility(View.GONE);
                    holder.titleText.setVisibility(View.GONE);
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.carImage.setVisibility(View.GONE);
                    holder.statusImage.setVisibility(View.VISIBLE);
                }

                // The whole cell goes to onPictureClick, which decides between viewing and picking
                // by the entry's path.
                holder.itemView.setOnClickListener(v -> onPictureClick(pic, position, v));
            }
        };

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(picAdapter);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Sends the URLs of filled entries and the start index to the image list screen. A null list
     * opens the viewer with no images.
     */
    private void openImageList(final int current, final ArrayList<CycleBean> imageList) {
        ArrayList<String> baseUrlList = new ArrayList<>();
        if (null != imageList) {
            for (int i = 0; i < imageList.size(); i++) {
                CycleBean model = imageList.get(i);
                baseUrlList.add(model.getUrl());
            }
        }
        Intent intent = new Intent(CrmWriteFollowHistoryActivity.this, CarImageListActivity.class);
        intent.putExtra("image_list", baseUrlList);
        intent.putExtra("title", "查看图片");
        intent.putExtra("position", current);
        startActivity(intent);
    }

    /**
     * 看选择跟进方式的初始数据
     */
    @Override
    public void onClueFollowResult(int code, Object object) {
        //关闭等待框
        DialogHelper.dismissLoadingDialog();
        // On failure the object's text is shown and selections stay null, which keeps the
        // follow-way picker closed.
        if (code != 200) {
            ToastUtils.show(this, object.toString());
            return;
        }
        try {
            // The JSON is turned into a string, parsed again and mapped by Gson onto the selection
            // bean.
            JSONObject result = (JSONObject) object;
            Gson gson = new Gson();
            JsonParser jsonParser = new JsonParser();
            JsonElement jsonElement = jsonParser.parse(result.toString());
            CrmWriteFollowHistorySelectionBean selectionBean = gson.fromJson(String.valueOf(jsonElement),
                    CrmWriteFollowHistorySelectionBean.class);
            selections = selectionBean.getData().getSelection();
            picMustPass = selectionBean.getData().getPic_must_pass();
            //判断是否必须要图片再提交
            if (StringUtils.isNotEmpty(picMustPass) && "1".equals(picMustPass)) {
                // With pic_must_pass equal to "1", a marker icon is placed to the right of the
                // label, matching the check in submitFollowHistory.
                binding.labelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.follow_submit_image, 0);
            } else {
                binding.labelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            if (selections != null) {
                // Rows are appended to pickList without clearing it first.
                for (int i = 0; i < selections.size(); i++) {
                    PickBean pick = new PickBean();
                    pick.setName(selections.get(i).getValue());
                    // Name and value swap here: the row shows the selection's value and carries
                    // the selection's name, which later becomes follow_type.
                    pick.setValue(selections.get(i).getName() + "");
                    pickList.add(pick);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, e.getMessage());
        }

    }

    /**
     * 提交跟进的结果
     */
    @Override
    public void onFollowResult(int code, Object object) {
        //关闭等待框
        DialogHelper.dismissLoadingDialog();
        // On failure the form stays open with its data, so the user can resubmit.
        if (code != 200) {
            ToastUtils.show(this, object.toString());
            return;
        }
        ToastUtils.show(this, "提交成功！");
        // Two refresh events, codes 2 and 4, go to other subscribed screens before this one
        // closes.
        EventBus.getDefault().post(new CrmRefreshBean(2));
        EventBus.getDefault().post(new CrmRefreshBean(4));
        finish();

    }

    /**
     * 删除写跟进图片时的回调
     */
    @Override
    public void onWriterFollowResult(int code, Object object) {
        //关闭等待框
        DialogHelper.dismissLoadingDialog();
        if (code != 200) {
            ToastUtils.show(this, object.toString());
            return;
        }
        try {
            // The body is parsed only to log it and to read msg at the end.
            JSONObject result = new JSONObject(object.toString());
            Logger.debug("ddddddddddd", "onDelNotAcceptFilef" + result.toString());
            picList.remove(picPosition);
            // && binds tighter than ||, so a new add slot is appended when the list is empty, or
            // when the last entry is filled and fewer than 5 entries remain. Deleting one of 5
            // filled pictures leaves 4 filled entries and appends a slot. If a slot is already
            // last, nothing is added. The slot added here is keyed by the current millisecond time.
            if (picList.size() == 0 || !TextUtils.isEmpty(picList.get(picList.size() - 1).getPath()) && picList.size() < 5) {
                String tag = System.currentTimeMillis() + "";
                TransferInfoBean.picBean picBean = new TransferInfoBean.picBean("", tag + ".jpg", tag);
                picList.add(picBean);
            }
            // msg is read last, so a response without it still leaves the list and the grid
            // updated before the error toast.
            if (picAdapter != null) {
                picAdapter.setItemCount(picList.size());
                picAdapter.notifyDataSetChanged();
            }
            ToastUtils.show(CrmWriteFollowHistoryActivity.this, result.getString("msg"));
        } catch (Exception e) {
            ToastUtils.show(this, "数据有误");
        }
    }

    /**
     * 上传图片到服务器得到反馈后的处理
     */
    @Override
    public void onUploadFollowPictureResult(int code, Object object) {
        //关闭等待框
        DialogHelper.dismissWaitingDialog();
        // Closes the waiting dialog opened in onActivityResult. An error body's msg is shown when
        // it parses, and the raw text otherwise.
        if (code != 200) {
            try {
                JSONObject jsonObject = new JSONObject(object.toString());
                ToastUtils.show(this, jsonObject.getString("msg"));
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(this, object.toString());
            }
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(object.toString());
            // data.image_name is what submit later sends in follow_pic, and data.oss_url becomes
            // the displayed path.
            String name = jsonObject.getJSONObject("data").getString("image_name");
            String path = jsonObject.getJSONObject("data").getString("oss_url");
            // Every entry whose key equals picKey takes the new name and path. If picKey matches
            // none, the upload is not shown.
            for (int i = 0; i < picList.size(); i++) {
                TransferInfoBean.picBean picBean = picList.get(i);
                if (picBean.getKey().equals(picKey)) {
                    picList.get(i).setName(name);
                    picList.get(i).setPath(path);
                }
            }
            // A new add slot is appended while fewer than 5 entries exist. Filling the only slot
            // gives 2 entries. Filling the slot that made 5 entries adds nothing, so the grid
            // shows five pictures and no add button.
            if (picList.size() < maxPics) {
                String tag = System.currentTimeMillis() + "";
                TransferInfoBean.picBean picBean = new TransferInfoBean.picBean("", tag + ".jpg", tag);
                picList.add(picBean);
            }
            if (picAdapter != null) {
                picAdapter.setItemCount(picList.size());
                picAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置跟进时间选择器
     */
    private void showDatePicker(TextView textView) {
        /**
         * @description
         *时间选择
         */
        Calendar selectedDate = Calendar.getInstance();
        // The picker opens at the current time whatever the field currently shows.
        selectedDate.setTime(Calendar.getInstance().getTime());
        Calendar startDate = Calendar.getInstance();//起始时间
        startDate.set(2000, 12, 1);
        Calendar endDate = Calendar.getInstance();//终止时间
        endDate.set(2050, 12, 1);

        // Only confirmation writes the field, using the same format as onCreate so submit can
        // parse it.
        TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            String currentDateTime = AppUtils.formatDateHourMinute(date);
            textView.setText(currentDateTime);
        }).setTimeSelectChangeListener(date -> {

        }).setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .setCenterLabel(true)
                .addOnCancelClickListener(v -> {

                })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();

        // Pins the dialog to the bottom at full width, with a slide animation and a light dim.
        Dialog mDialog = pvTime.getDialog();
        if (null != mDialog) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }

        }

        pvTime.show();
    }


    /**
     * Requests fine location. A denial shows the not-enabled text and a toast, and address keeps
     * any earlier value.
     */
    private void requestLocationPermission() {
        String locationPermission = Manifest.permission.ACCESS_FINE_LOCATION;
        PermissionDialogUtils.requestPermissionCallback(this, locationPermission, true, new PermissionDialogUtils.Callback() {
            @Override
            public void onGranted() {
                // The AMap privacy show and agree calls run before startLocation, where the client
                // is constructed.
                AMapLocationClient.updatePrivacyShow(CrmWriteFollowHistoryActivity.this, true, true);
                AMapLocationClient.updatePrivacyAgree(CrmWriteFollowHistoryActivity.this, true);
                startLocation();
            }

            @Override
            public void onDenied() {
                binding.txtThird.setText("未开启定位");
                ToastUtils.show(CrmWriteFollowHistoryActivity.this, "请打开定位功能");

            }
        });

    }

    /**
     * Creates a new client on every call. Its listener stops and unregisters itself after the
     * first callback, so each call yields one fix despite the 200-second interval.
     */
    public void startLocation() {
        try {
            //初始化客户端
            AMapLocationClient locationClient = new AMapLocationClient(this);
            AMapLocationClientOption option = new AMapLocationClientOption();
            // Reverse geocoding is needed for city, district, street and number to be filled.
            option.setNeedAddress(true);

            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    if (amapLocation != null) {
                        if (amapLocation.getErrorCode() == 0) {
                            address = amapLocation.getCity();
                            String district = amapLocation.getDistrict();
                            String street = amapLocation.getStreet();
                            String num = amapLocation.getStreetNum();
                            // The address is built as city, district, street and number, joined
                            // with no separators.
                            address = address + district + street + num;
                            setLocationText(address);//city,区district，street,num号

                        } else {
                            Logger.error("CityCarActivity", "location Error, ErrCode:" +
                                    amapLocation.getErrorCode() + ", errInfo:" +
                                    amapLocation.getErrorInfo());

                            // On an error a previously known address is kept, and the text is
                            // reset only when none exists.
                            if (address == null || "".equals(address)) {
                                address = "";
                                ToastUtils.show(CrmWriteFollowHistoryActivity.this, "未开启定位");
                                setLocationText("");
                            }
                        }

                        // Runs after success or error alike, so the client never delivers a second
                        // fix.
                        locationClient.stopLocation();
                        locationClient.unRegisterLocationListener(this);
                    } else {
                        address = "";
                        ToastUtils.show(CrmWriteFollowHistoryActivity.this, "未开启定位");
                        setLocationText("");
                    }
                }
            });
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔，单位毫秒
            option.setInterval(200 * 1000);
            // The option is applied after the listener is set and before start, so the first fix
            // uses high-accuracy mode.
            locationClient.setLocationOption(option);
            //启动地址监听
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, "未开启定位");
            setLocationText("");
        }
    }

    /**
     * 多条选择框
     */
    public void showPickerDialog(Activity activity, List<PickBean> pickList) {
        // Builds a single-level wheel over the picker rows. The reaction on confirm and on scroll
        // is described inside the callback.
        if (pickList == null) return;
        OptionsPickerView pvMore = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Both picker callbacks apply the same update: the text shows the name, the tag
                // keeps the follow_type value, and the matching selection's notice goes into
                // txtSearchMore.
                PickBean addressName = pickList.get(options1);
                if (addressName != null) {
                    String text = addressName.getName();
                    // The tag is what submitFollowHistory reads as follow_type, so the text and
                    // the tag must be set together.
                    binding.txtSecond.setTag(addressName.getValue());
                    binding.txtSecond.setText(text);
                    if (selections != null) {
                        for (int j = 0; j < selections.size(); j++) {
                            // A selection matches when its value equals the picked name, which
                            // onClueFollowResult copied from that same value.
                            if (selections.get(j).getValue().equals(addressName.getName())) {
                                imageNotice = selections.get(j).getNotice();
                                binding.txtSearchMore.setText("*图片提示：" + imageNotice);
                            }
                        }
                    }
                }
            }
        })
                .setTitleText("请选择")
                .setContentTextSize(16)//单位为sp
                .setDividerColor(Color.parseColor("#D8D8D8"))
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)//背景是白色
                .setTitleBgColor(Color.parseColor("#F9F9F9"))
                .setTextColorOut(Color.parseColor("#BFBFBF"))
                .setSubmitColor(Color.parseColor("#3E90FF"))//蓝色
                .setCancelColor(Color.parseColor("#3E90FF"))
                .setTextColorCenter(Color.parseColor("#2A2A2A"))
                .isCenterLabel(true)
                .setCyclic(false)
                .setOutSideColor(0)
                .setOptionsSelectChangeListener(new OptionsChangeListener() {
                    @Override
                    public void onOptionsChanged(int options1, int options2, int options3) {
                        //返回的分别是三个级别的选中位置
                        if (pickList.size() > options1) {
                            PickBean addressName = pickList.get(options1);
                            if (addressName != null) {
                                String text = addressName.getName();
                                binding.txtSecond.setTag(addressName.getValue());
                                binding.txtSecond.setText(text);
                                if (selections != null) {
                                    for (int j = 0; j < selections.size(); j++) {
                                        if (selections.get(j).getValue().equals(addressName.getName())) {
                                            imageNotice = selections.get(j).getNotice();
                                            binding.txtSearchMore.setText("*图片提示：" + imageNotice);
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
                .build();
        // One list means only the first wheel is used. options1 indexes pickList.
        pvMore.setPicker(pickList);
        Dialog mDialog = pvMore.getDialog();
        if (null != mDialog) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            // A bottom margin equal to the navigation bar height keeps the wheel above the system
            // bar.
            int bottomMargin = LayoutUtils.getNavigationBarHeight(activity);
            params.bottomMargin = bottomMargin;
            pvMore.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pvMore.show();
        // Hides the soft keyboard, which may still be up from the content field.
        KeyboardUtil.hideKeyboard(activity);
    }

    /**
     * 提交跟进记录
     */
    private void submitFollowHistory() {

        // Checks run in a fixed order: follow way, date, content, then pictures. Each failure
        // shows its own toast and stops the submit.
        if (StringUtils.isTextEmpty(binding.txtSecond)) {
            ToastUtils.show(this, "请选择跟进方式");
            return;
        }
        if (StringUtils.isTextEmpty(binding.txtFirst)) {
            ToastUtils.show(this, "请选择跟进日期");
            return;
        }
        if (StringUtils.isTextEmpty(binding.etRecord)) {
            ToastUtils.show(this, "请输入跟进内容");
            return;
        }
        //发现需要图片但是未上传的情况下，提交的时候提示需要上传图片
        if ("1".equals(picMustPass) && (picList.size() == 0 || (picList.size() == 1 && StringUtils.isEmpty(picList.get(0).getPath())))) {
            // The toast uses the chosen type's picture hint, which is only known after a follow
            // way has been picked.
            if (StringUtils.isNotEmpty(StringUtils.getText(binding.txtSecond))) {
                ToastUtils.show(this, imageNotice);
            }
            return;
        }

        // The map is posted by the presenter, and the reply is handled in onFollowResult.
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", userId);
        map.put("clue_id", clueId);
        // The tag holds the selection name copied in by the picker.
        map.put("follow_type", (String) binding.txtSecond.getTag());
        // Both dates are converted to epoch seconds using the same pattern the pickers and
        // onCreate write.
        long firstTime = AppUtils.parseDateToSeconds(StringUtils.getText(binding.txtFirst), "yyyy-MM-dd HH:mm");
        map.put("follow_time", firstTime + "");
        long nextTime = AppUtils.parseDateToSeconds(StringUtils.getText(binding.txtSeventh), "yyyy-MM-dd HH:mm");
        map.put("next_follow_time", nextTime + "");
        map.put("follow_content", StringUtils.getText(binding.etRecord));
        // Sends the current address, which may be the AMap result, the map-page choice or empty.
        map.put("follow_position", address);
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < picList.size(); i++) {
            TransferInfoBean.picBean picBean = picList.get(i);
            String name = picBean.getName();
            String path = picBean.getPath();
            // Only entries with both a name and a path count, so the add slot is left out even
            // though it has a generated name. Names a.jpg and b.jpg give "a.jpg,b.jpg" once the
            // trailing comma is cut.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(path)) {
                name += ",";
                stringBuffer.append(name);
            }
        }
        String namestr = stringBuffer.toString();
        // Removes the comma added after the last name. With no pictures, follow_pic is empty.
        if (namestr.endsWith(",")) {
            namestr = namestr.substring(0, namestr.length() - 1);
        }
        map.put("follow_pic", namestr);
        Logger.debug("ddddddddddddd", map.toString());
        presenter.requestFollow("https://crm.example/api/CrmClueAPI/write_follow", map);

    }
}
