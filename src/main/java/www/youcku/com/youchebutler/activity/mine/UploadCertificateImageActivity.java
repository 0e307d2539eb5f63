/*
 * Lets the user attach one voucher image to a vehicle handover record and submit it. onCreate
 * inflates the binding, checks the network, fills the header text from intent extras and wires
 * three click targets to onClick. Tapping the image slot either previews the current image or
 * opens a popup offering camera or album. A picked image comes back in onActivityResult; a pool
 * thread then decodes a downsampled bitmap, writes it to a new file, stamps the current time on
 * it, saves it again and switches imagePath to that file before updating the views on the UI
 * thread. Submitting validates intent extras, passes imagePath to the presenter, and
 * onUploadResult closes the screen on success. imagePath is the shared state: it is written by the
 * pool thread, the delete dialog and the error path, and read by every click branch.
 */
package www.youcku.com.youchebutler.activity.mine;

import com.bumptech.glide.Glide;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.AlbumLauncher;
import unnamed.AppUtils;
import unnamed.BackgroundTask;
import unnamed.BitmapUtil;
import unnamed.BitmapUtils;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.NetworkUtil;
import unnamed.PermissionDialogUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UploadCertificatePresenter;
import unnamed.UploadCertificateView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarImageListActivity;
import www.youcku.com.youchebutler.databinding.ActivityUploadCertificateBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * 车辆交接单上传凭证
 */
public class UploadCertificateImageActivity extends MVPBaseActivity<UploadCertificateView, UploadCertificatePresenter> implements View.OnClickListener, UploadCertificateView {

    /**
     * Assigned in onCreate before any other method runs; every other method assumes it is
     * non-null.
     */
    public ActivityUploadCertificateBinding binding;
    /**
     * Path of the current image; null or empty means no image is attached. It is first the picked
     * file and, after processing, the watermarked copy.
     */
    public String imagePath;
    /**
     * Read only on Android Q and later, where the bitmap is decoded from this content uri instead
     * of from imagePath.
     */
    public Uri imageUri;
    /**
     * Built once on the first showPhotoPopup call and reused afterwards, so later calls only show
     * or hide it.
     */
    public PopupWindow popupWindow;

    // 线程池：用于后台图片处理
    public final ExecutorService executor =
            new ThreadPoolExecutor(5, 6,
                    0L, TimeUnit.SECONDS,
                    new PriorityBlockingQueue<>());

    /**
     * Fixed once per instance; it picks the decode branch in onActivityResult, uri-based on Q and
     * later and path-based before Q.
     */
    public final boolean isAndroidQOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

    /**
     * 填充传递参数
     */
    public final void fillFromIntent() {
        // Each extra overwrites its text view only when it is non-empty, so a missing extra leaves
        // the layout's default text in place; the title is set in every case.
        Intent intent = getIntent();
        if (StringUtils.isNotEmpty(intent.getStringExtra("type_name"))) {
            binding.textFour.setText(intent.getStringExtra("type_name"));
        }
        if (StringUtils.isNotEmpty(intent.getStringExtra("plate_number"))) {
            binding.textTwo.setText(intent.getStringExtra("plate_number"));
        }
        if (StringUtils.isNotEmpty(intent.getStringExtra("vin"))) {
            binding.textSix.setText(intent.getStringExtra("vin"));
        }
        binding.mineTopLayout.titleText.setText("车辆交接单凭证");
    }

    /**
     * 查看图片
     */
    public final void openImagePreview(String path) {
        // CarImageListActivity takes a list under "image_list", so the single path is wrapped in a
        // one-element list.
        ArrayList<String> plist = new ArrayList<>();
        plist.add(path);
        Intent intent = new Intent(this, CarImageListActivity.class);
        intent.putExtra("image_list", plist);
        intent.putExtra("title", "查看图片");
        startActivity(intent);
    }

    /**
     * Only these three views route to onClick: image_second is the image slot, image_first is the
     * delete control and text_seven submits.
     */
    public final void bindClickListeners() {
        binding.imageFirst.setOnClickListener(this);
        binding.imageSecond.setOnClickListener(this);
        binding.textSeven.setOnClickListener(this);
    }

    /**
     * 打开相册/相机
     */
    public final void showPhotoPopup() {
        // The content view and its listeners are built again on every call, but the window keeps
        // the view from its first creation, because popupWindow is constructed only when it is
        // null.
        @SuppressLint("InflateParams")
        View cover = LayoutInflater.from(UploadCertificateImageActivity.this)
                .inflate(R.layout.layout_pop_view_cover, null);
        View pop_view_photo = View.inflate(UploadCertificateImageActivity.this, R.layout.pop_view_photo, null);
        Button btn_take_photo = pop_view_photo.findViewById(R.id.btn_take_photo);
        Button btn_pick_photo = pop_view_photo.findViewById(R.id.btn_pick_photo);
        Button btn_cancel = pop_view_photo.findViewById(R.id.btn_cancel);
        Button btnPickDocument = pop_view_photo.findViewById(R.id.btn_pick_document);
        View divider = pop_view_photo.findViewById(R.id.divider3);
        // The document option and its divider are hidden, so only camera, album and cancel are
        // offered.
        btnPickDocument.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        // 得到屏幕的宽度
        int wd = getResources().getDisplayMetrics().widthPixels;
        // 加载popupView的点击事件
        btn_take_photo.setOnClickListener(this::onPopupOptionClick);
        btn_pick_photo.setOnClickListener(this::onPopupOptionClick);
        btn_cancel.setOnClickListener(this::onPopupOptionClick);
        if (popupWindow == null) {
            // Full screen width, with a height of 250dp converted to pixels for this display.
            popupWindow = new PopupWindow(pop_view_photo, wd, DensityUtil.dp2px(this, 250));
            popupWindow.setAnimationStyle(R.style.main_menu_photo_anim);

            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Dims the activity to 70% opacity while the popup shows; the dismiss listener set
            // below restores it.
            params.alpha = 0.7f;
            getWindow().setAttributes(params);

            // 设置PopupWindow的点击外部可以消失
            popupWindow.setOutsideTouchable(true);
            // 设置focus
            popupWindow.setFocusable(true);
            // popupWindow显示的位置
            popupWindow.showAtLocation(cover, Gravity.START | Gravity.BOTTOM, 0, 0);
        } else {
            // A call while the popup is showing hides it, so repeated taps toggle it.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.7f;
                getWindow().setAttributes(params);

                popupWindow.showAtLocation(cover, Gravity.START | Gravity.BOTTOM, 0, 0);
            }
        }

        // Registered on every call; any dismissal (outside tap, cancel or a chosen option) runs
        // resetWindowAlpha.
        popupWindow.setOnDismissListener(this::resetWindowAlpha);
    }

    /**
     * 响应PopupWindow的条目事件
     */
    private void onPopupOptionClick(View view) {
        // Cancel has no case, so for cancel only the trailing dismiss runs. The popup closes right
        // away for all three buttons, before any permission answer arrives.
        switch (view.getId()) {
            case R.id.btn_take_photo:
                // The camera opens only after CAMERA is granted; its result comes back through
                // onActivityResult.
                PermissionDialogUtils.requestPermission(this, Manifest.permission.CAMERA, new PermissionDialogUtils.Callback() {

                    @Override
                    public void onGranted() {
                        AlbumLauncher.openCamera(UploadCertificateImageActivity.this, 1);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(UploadCertificateImageActivity.this, "您拒绝了相机权限，无法打开相机");
                    }
                });
                break;
            case R.id.btn_pick_photo:
                // The album requires READ_EXTERNAL_STORAGE; on refusal only a toast is shown and
                // nothing opens.
                PermissionDialogUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionDialogUtils.Callback() {

                    @Override
                    public void onGranted() {
                        AlbumLauncher.openAlbum(UploadCertificateImageActivity.this, 1, 2);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(UploadCertificateImageActivity.this, "您拒绝了存储权限,无法打开相册");
                    }
                });
                break;
        }
        popupWindow.dismiss();
    }

    /**
     * 重置窗口透明度
     */
    private void resetWindowAlpha() {
        // Sets the window back to full opacity, undoing the 0.7 alpha applied when the popup
        // opened.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    @Override
    public void onUploadResult(int code, Object API_me) {
        DialogHelper.dismissLoadingDialog();
        if (code == 200) {
            setResult(110, null);
            finish();
        } else {
            try {
                ToastUtils.show(this, ((JSONObject) API_me).getString("msg"));
            } catch (Exception e) {
                ToastUtils.show(this, API_me.toString());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照/相册
        if (requestCode == 1 || requestCode == 2) {
            if (resultCode == 0) {
                return;
            }
            if (data == null) {
                return;
            }
            try {
                // Only the first photo in the returned list is used. If the list is empty,
                // imagePath and imageUri keep whatever they held before.
                ArrayList<Photo> result = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (result != null && result.size() > 0 && result.get(0) != null) {
                    imagePath = result.get(0).path;
                    imageUri = result.get(0).uri;
                }

                if (imagePath != null) {
                    File imageFile = new File(imagePath);
                    if (!imageFile.exists()) {
                        ToastUtils.show(this, "图片不存在");
                        return;
                    }
                } else {
                    ToastUtils.show(this, "图片不存在");
                    return;
                }

                // Shown on the UI thread before the task is queued. Both outcomes of run dismiss
                // it through runOnUiThread.
                DialogHelper.showWaitingDialog(this, "正在加载图片...");
                executor.execute(new BackgroundTask(1) {

                    @Override
                    public void run() {
                        final Bitmap sampledBitmap;
                        final File backFile;
                        // On Q and later, the bitmap is decoded from the uri with a bound of 1000
                        // into a new image file and saved once. Before Q, it is decoded from the
                        // path at 480 by 800 and compressed into a cache file named with a
                        // timestamp-based random id.
                        if (isAndroidQOrLater) {
                            backFile = BitmapUtil.createImageFile(UploadCertificateImageActivity.this, System.currentTimeMillis() + ".jpg");
                            sampledBitmap = BitmapUtils.decodeSampled(imageUri, 1000, UploadCertificateImageActivity.this);
                            BitmapUtil.saveBitmap(sampledBitmap, backFile.getAbsolutePath());
                        } else {
                            backFile = new File(BitmapUtil.getCacheDirectory(UploadCertificateImageActivity.this),
                                    AppUtils.createTimestampRandomId() + ".jpg");
                            sampledBitmap = BitmapUtil.decodeSampledBitmap(imagePath, 480, 800);
                            BitmapUtil.compressToFile(backFile.getPath(), sampledBitmap, 1024L);
                        }

                        // A null bitmap means decoding failed. Only the dialog is closed;
                        // imagePath still points at the picked file and the views are not changed.
                        if (sampledBitmap != null) {
                            // Drawing needs a mutable bitmap, so an ARGB_8888 mutable copy is
                            // made.
                            Bitmap createBitmap = sampledBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            int bitmapHeight = createBitmap.getHeight();

                            // 在图片上绘制时间水印
                            StringBuffer sb = new StringBuffer();
                            sb.append(AppUtils.formatDateHourMinute(new Date()));
                            // The time badge is placed 20 px from the left and 100 px above the
                            // bottom; for example, a height of 800 puts it at y 700. The result
                            // overwrites the same backFile.
                            Bitmap newMaterialBitmap = BitmapUtils.drawTopBadge(UploadCertificateImageActivity.this, R.drawable.peripheral, 20, bitmapHeight - 100, sb.toString(), createBitmap);
                            BitmapUtil.saveBitmap(newMaterialBitmap, backFile.getAbsolutePath());
                            BitmapUtils.recycle(sampledBitmap);
                            BitmapUtils.recycle(newMaterialBitmap);
                            // From here on, preview and upload use the processed file, not the
                            // picked original. This is written on the pool thread before the UI
                            // update is posted.
                            imagePath = backFile.getPath();
                            runOnUiThread(this::updateImageView);
                        } else {
                            runOnUiThread(() -> DialogHelper.dismissWaitingDialog());
                        }
                    }

                    // Runs on the UI thread. The delete control is visible only when a path
                    // exists, and the image slot shows either the file or the placeholder
                    // drawable.
                    private void updateImageView() {
                        DialogHelper.dismissWaitingDialog();
                        if (StringUtils.isNotEmpty(imagePath)) {
                            binding.imageFirst.setVisibility(View.VISIBLE);
                            Glide.with(UploadCertificateImageActivity.this).load(imagePath).into(binding.imageSecond);
                        } else {
                            binding.imageFirst.setVisibility(View.GONE);
                            Glide.with(UploadCertificateImageActivity.this).load(R.drawable.photo).into(binding.imageSecond);
                        }
                    }
                });
            } catch (Exception e) {
                // Only failures before the task is handed to the executor land here; exceptions
                // inside run happen on a pool thread and are not caught by this block.
                DialogHelper.dismissWaitingDialog();
                // Clearing the path makes the slot act as empty again, so the next tap opens the
                // picker.
                imagePath = null;
                ToastUtils.show(this, "无法上传图片");
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_second:
                // With an image attached, a tap previews it; without one, the tap opens the source
                // popup.
                if (StringUtils.isNotEmpty(imagePath)) {
                    openImagePreview(imagePath);
                } else {
                    // 上传图片
                    showPhotoPopup();
                }
                break;

            case R.id.image_first:
                // 删除图片
                DialogHelper.showCenteredConfirmDialog(this,
                        "提示",
                        "确定删除车辆交接单凭证的图片",
                        "取消",
                        "确认",
                        new DialogHelper.ChoiceListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                // Clears the path and restores the placeholder. The processed file
                                // on disk is left as it is.
                                if (imagePath != null) {
                                    imagePath = null;
                                }
                                Glide.with(UploadCertificateImageActivity.this)
                                        .load(R.drawable.photo).into(binding.imageSecond);
                                binding.imageFirst.setVisibility(View.GONE);
                            }
                        });
                break;

            case R.id.text_seven:
                // Checks run in order: image, apply_id, car_id, then type. The first failure shows
                // a toast and returns before any loading dialog appears.
                if (StringUtils.isEmpty(imagePath)) {
                    ToastUtils.show(this, "请先上传图片");
                    return;
                }

                String apply_id = getIntent().getStringExtra("apply_id");
                String carId = getIntent().getStringExtra("car_id");
                // The default 0 marks the extra as missing, so a caller must pass a non-zero type.
                int goodsType = getIntent().getIntExtra("type", 0); // 出入库类型
                if (StringUtils.isEmpty(apply_id)) {
                    ToastUtils.show(this, "字段apply_id获取失败");
                    return;
                }
                if (StringUtils.isEmpty(carId)) {
                    ToastUtils.show(this, "字段car_id获取失败");
                    return;
                }
                if (goodsType == 0) {
                    ToastUtils.show(this, "出入库类型获取失败");
                    return;
                }

                // userId and token are not declared here and come from the base activity. "path"
                // is the local file path; building the request is left to the presenter. The type
                // is sent as a decimal string, so 2 becomes "2".
                Map<String, String> params2 = new HashMap<>();
                params2.put("uid", userId);
                params2.put("token", token);
                params2.put("path", imagePath);
                params2.put("apply_id", apply_id);
                params2.put("car_id", carId);
                params2.put("type", goodsType + "");
                // Dismissed in onUploadResult for both success and failure codes.
                DialogHelper.showLoadingDialog(this);
                presenter.uploadVoucherPic("https://api.example/warehouseTwoAPI/lack_voucher_pic_upload", params2);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before the network check, so the screen still appears offline, but the
        // fields stay unfilled and no click listeners are attached.
        super.onCreate(savedInstanceState);
        binding = ActivityUploadCertificateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(this);
            return;
        }
        fillFromIntent();
        bindClickListeners();
    }
}
