/*
 * Screen for renewing an authorization agreement: it shows the authorized person's details, takes
 * an application photo and optional express-delivery details, and submits them through the
 * presenter. onCreate binds the views and, when a contract bean arrives in the intent, prefills
 * the form from it. Taps go through onClick to a bottom photo popup (camera or album, each behind
 * a permission request), an arrival-date picker, photo deletion, or submission. onActivityResult
 * takes the picked photo, copies or compresses it on the executor, and stores the new path in
 * imagePath. submitRenewal checks that path and sends it with the form fields and removedFlags;
 * onRenewalResult then reports the server reply or opens the agreement display screen.
 */
package www.youcku.com.youchebutler.activity.mine;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BitmapUtil;
import unnamed.BackgroundTask;
import unnamed.OptionsPicker;
import unnamed.TimePickerBuilder;
import unnamed.AuthorizationRenewalView;
import unnamed.AlbumLauncher;
import unnamed.StringUtils;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import unnamed.AuthorizationRenewalPresenter;
import unnamed.AmountUtils;
import unnamed.BitmapUtils;
import unnamed.ClipboardUtil;
import unnamed.PermissionDialogUtils;
import unnamed.KeyboardUtil;
import unnamed.AppUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.AuthorizationContractBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * DESC：授权协议续签activity
 */
public class AuthorizationRenewalActivity extends MVPBaseActivity<AuthorizationRenewalView, AuthorizationRenewalPresenter> implements View.OnClickListener, AuthorizationRenewalView {

    /**
     * Five core threads and a maximum of six, but the work queue is an unbounded
     * PriorityBlockingQueue, so extra tasks wait in the queue and the pool never grows past five.
     * Because that queue has no comparator, any task that actually gets queued must be Comparable.
     */
    public final ExecutorService executor = new ThreadPoolExecutor(5, 6, 0, TimeUnit.SECONDS, new PriorityBlockingQueue<>());
    /**
     * Worked out once when the activity is created; onActivityResult uses it to choose between
     * decoding from imageUri and compressing the file at imagePath.
     */
    public final boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    /**
     * Names of server-side images to remove, sent with every submission; the only entry ever added
     * is "pic_apply", when a network image is deleted.
     */
    public final ArrayList<String> removedFlags = new ArrayList<>();
    public TextView titleView;                     //标题控件
    public TextView authNameView;                  //被授权人姓名控件
    public TextView idCardView;                    //被授权人身份证控件
    public TextView mobileView;                    //被授权人联系方式控件
    public TextView remarkView;                    //备注控件
    public EditText expressNameInput;              //快递名称控件
    public EditText expressNoInput;                //快递单号控件
    public EditText acceptNameInput;               //快递接收人控件
    public TextView arriveTimeView;                //预计送达时间控件
    public TextView submitView;                    //提交按钮控件
    public ImageView photoView;
    public ImageView deleteView;
    /**
     * Holds the pic_apply URL from the bean, the path of a picked photo, or the copied or
     * compressed file made from it. Delete sets it to "", and a failed pick sets it to null;
     * submitRenewal refuses to submit when it is empty.
     */
    public String imagePath;                       // 记录图片路径
    /**
     * Read only on Android Q and later, where the bitmap is decoded from this Uri rather than from
     * the file path.
     */
    public Uri imageUri;
    /**
     * Created on the first showPhotoPopup call and reused after that.
     */
    public PopupWindow popupWindow;                // 照片选择popWindow
    /**
     * Rebuilt on each submit so that it holds only the current imagePath; the delete confirmation
     * reads its first entry to tell whether that image was a URL.
     */
    public ArrayList<String> uploadFiles = new ArrayList<>();//上传文件
    /**
     * Deserialized from the "authorization_contract_bean" extra; when it is null the form is not
     * prefilled and the renewal title stays.
     */
    public AuthorizationContractBean contractBean;         //传递过来的协议实体类

    // 初始化控件
    public final void bindViews(View view) {
        // Looked up from the decor view after setContentView, so this must run before any other
        // method uses these fields.
        titleView = view.findViewById(R.id.normal_title_text);
        authNameView = view.findViewById(R.id.delegated_user_name_text);
        idCardView = view.findViewById(R.id.delegated_user_card_text);
        mobileView = view.findViewById(R.id.delegated_user_phone_text);
        remarkView = view.findViewById(R.id.note_text);
        expressNameInput = view.findViewById(R.id.express_des_input);
        expressNoInput = view.findViewById(R.id.express_code_input);
        acceptNameInput = view.findViewById(R.id.express_receive_user_input);
        arriveTimeView = view.findViewById(R.id.express_time_text);
        submitView = view.findViewById(R.id.button_text);
        photoView = view.findViewById(R.id.apply_image);
        deleteView = view.findViewById(R.id.apply_delete);
    }


    /**
     * description：时间选择器
     */
    public final void showDatePicker(final TextView textView, int pickerType) {
        // A one-element array lets the lambdas remember the last confirmed date, since captured
        // locals must be effectively final.
        final Date[] date = {null};
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Fixed lower bound of the selectable range.
        startDate.set(2010, Calendar.FEBRUARY, 1);
        Calendar endDate = Calendar.getInstance();
        // The upper bound is the current date, pushed three months ahead for any nonzero
        // pickerType. onClick passes 3, so the arrival date can be up to three months from today.
        if (pickerType != 0) endDate.add(Calendar.MONTH, 3);
        endDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Calendar selectCalender = Calendar.getInstance();
        selectCalender.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Confirming writes the formatted date and keeps it for the cancel handler.
        OptionsPicker pvTime = new TimePickerBuilder(this, (date1, view) -> {
            textView.setText(AppUtils.formatDate(date1));
            date[0] = date1;
        })
                .setTimeSelectChangeListener(date12 -> textView.setText(AppUtils.formatDate(date12)))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .isCyclic(true)
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setCancelColor(Color.parseColor("#3E90FF"))
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#F9F9F9"))
                .setRangDate(startDate, endDate)
                .setDate(selectCalender)
                .addOnCancelClickListener(view -> {
                    // The change listener already rewrote the text while the wheel scrolled, so
                    // cancel puts back the last confirmed date. If nothing was ever confirmed, the
                    // last scrolled value stays in the field.
                    if (date[0] != null) {
                        textView.setText(AppUtils.formatDate(date[0]));
                    }
                })
                .build();

        // Styling happens only when the picker gives back a dialog: the content fills the width at
        // the bottom with 25 px of side padding.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getContentContainer().setLayoutParams(params);
            pvTime.getContentContainer().setBackgroundColor(Color.WHITE);
            pvTime.getContentContainer().setPadding(25, 0, 25, 0);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                // With the gravity and light dim below, the picker slides up from the bottom edge
                // like a bottom sheet.
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim); // 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM); // 改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }

        pvTime.show();
    }


    /**
     * Copies the bean into the form. The "need_set_data_text" extra defaults to true; when it is
     * false, only the name, ID and phone are shown and the remark is blanked.
     */
    @SuppressLint("SetTextI18n")
    public final void fillContractData(AuthorizationContractBean beanData) {
        // An exception anywhere here, such as a missing data or contract object, is shown in a
        // toast, and fields filled before it keep their values.
        try {
            // 需要显示数据时加载已有的申请图片
            if (getIntent().getBooleanExtra("need_set_data_text", true) && StringUtils.isNotEmpty(imagePath = beanData.getData().getPic_apply())) {
                Glide.with(this).load(imagePath).into(photoView);
                deleteView.setVisibility(View.VISIBLE);
            }
            AuthorizationContractBean.DataBean.ContractBean contract = beanData.getData().getContract();
            authNameView.setText(contract.getAuth_name());
            String auth_id_card = contract.getAuth_id_card();
            // Keeps the first two characters and passes the rest through StringUtils.mask; for
            // "AB12345", "AB" is followed by mask("12345"). Values of two characters or fewer are
            // shown as they are.
            if (StringUtils.isNotEmpty(auth_id_card) && auth_id_card.length() > 2) {
                idCardView.setText(auth_id_card.substring(0, 2) + StringUtils.mask(auth_id_card.substring(2)));
            } else {
                idCardView.setText(contract.getAuth_id_card());
            }
            mobileView.setText(contract.getAuth_mobile());
            if (StringUtils.isNotEmpty(contract.getRemark()) && getIntent().getBooleanExtra("need_set_data_text", true)) {
                remarkView.setText(contract.getRemark());
            } else {
                remarkView.setText("");
            }
            // 需要显示数据时填充快递信息
            AuthorizationContractBean.DataBean.ExpressBean express = beanData.getData().getExpress();
            if (express != null && getIntent().getBooleanExtra("need_set_data_text", true)) {
                expressNameInput.setText(express.getExpress_name());
                expressNoInput.setText(express.getExpress_no());
                acceptNameInput.setText(express.getAccept_name());
                // The stored arrival time is in seconds and is shown as yyyy-MM-dd; submitRenewal
                // turns the text back into seconds.
                if (!AmountUtils.isEmpty(express.getPre_arrive_time()))
                    arriveTimeView.setText(AppUtils.formatTimestampSeconds(express.getPre_arrive_time(), "yyyy-MM-dd"));
            }
        } catch (Exception e) {
            ToastUtils.show(this, "数据填充失败，出错原因为：" + e.getMessage());
        }

    }

    public final void initSubmitView() {
        // The "submit" extra, when present, replaces the default "续签" button label.
        String submit = getIntent().getStringExtra("submit");
        if (StringUtils.isNotEmpty(submit)) {
            submitView.setText(submit);
        } else {
            submitView.setText("续签");
        }
        // All four clickable views share onClick, which tells them apart by view id.
        submitView.setOnClickListener(this);
        arriveTimeView.setOnClickListener(this);
        photoView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }


    // 点击照片显示 PopWindow
    public final void showPhotoPopup() {
        // 加载视图
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_add_maintenance_data_v1, null);
        // Reuses the popup layout with the video button and blank spacer hidden, leaving camera,
        // album and cancel.
        View contentView = View.inflate(this, R.layout.item_popwindows, null);
        Button btnCarema = contentView.findViewById(R.id.item_popupwindows_camera);
        Button btnPhoto = contentView.findViewById(R.id.item_popupwindows_Photo);
        Button btnCancel = contentView.findViewById(R.id.item_popupwindows_cancel);
        Button item_popupwindows_Video = contentView.findViewById(R.id.item_popupwindows_Video);
        View itemBlankView = contentView.findViewById(R.id.item_blank_view);
        item_popupwindows_Video.setVisibility(View.GONE);
        itemBlankView.setVisibility(View.GONE);
        int width = getResources().getDisplayMetrics().widthPixels; //获取屏幕宽度
        // All three buttons go to onPhotoOptionClick.
        View.OnClickListener itemOnClick = this::onPhotoOptionClick;
        btnCarema.setOnClickListener(itemOnClick);
        btnPhoto.setOnClickListener(itemOnClick);
        btnCancel.setOnClickListener(itemOnClick);
        // The first call builds a popup as wide as the screen and 250 dp high, dims the activity
        // to 0.7 alpha and shows it. Later calls dismiss the popup if it is showing, or dim the
        // screen again and show the existing one.
        if (popupWindow == null) {
            int screenHeight = 250;   // 弹窗高度(dp)
            int popupHeight = DensityUtil.dp2px(this, screenHeight);
            popupWindow = new PopupWindow(contentView, width, popupHeight);
            popupWindow.setAnimationStyle(R.style.PopupWindow_Anim_UpDown);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.7f;
            getWindow().setAttributes(lp);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.showAtLocation(rootView, Gravity.START | Gravity.BOTTOM, 0, 0);
        } else if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.7f;
            getWindow().setAttributes(lp);
            popupWindow.showAtLocation(rootView, Gravity.START | Gravity.BOTTOM, 0, 0);
        }
        // Whatever closes the popup, its dismiss listener undoes the dimming.
        popupWindow.setOnDismissListener(this::restoreWindowAlpha);
    }

    // 恢复 windowAlphaAnim效果
    private void restoreWindowAlpha() {
        // Sets the activity window back to full opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    //相机/相册
    private void onPhotoOptionClick(View v) {
        // 相机/相册按钮的点击事件
        switch (v.getId()) {
            // The album opens only after storage permission is granted; its result comes back
            // through onActivityResult, which handles request codes 1 and 2.
            case R.id.item_popupwindows_Photo:// 打开相册
                PermissionDialogUtils.requestPermission(AuthorizationRenewalActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionDialogUtils.Callback() {
                    @Override
                    public void onGranted() {
                        AlbumLauncher.openAlbum(AuthorizationRenewalActivity.this, 1, 2);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(AuthorizationRenewalActivity.this, "您拒绝了存储权限,无法打开相册");
                    }
                });
                break;
            // The camera opens only after camera permission is granted; a refusal shows a toast
            // instead.
            case R.id.item_popupwindows_camera: // 打开相机
                PermissionDialogUtils.requestPermission(AuthorizationRenewalActivity.this, Manifest.permission.CAMERA, new PermissionDialogUtils.Callback() {
                    @Override
                    public void onGranted() {
                        AlbumLauncher.openCamera(AuthorizationRenewalActivity.this, 1);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(AuthorizationRenewalActivity.this, "您拒绝了相机权限，无法打开相机");
                    }
                });
                break;
        }
        // Runs for every button, cancel included; the permission callbacks fire later, after the
        // popup is gone.
        popupWindow.dismiss();
    }

    //续签提交
    @SuppressLint("SimpleDateFormat")
    public final void submitRenewal() {

        // Cleared first so that repeated submits do not pile up paths.
        uploadFiles.clear();
        // 校验图片
        if (StringUtils.isEmpty(imagePath)){
            ToastUtils.show(this, "请先上传图片");
            return;
        }
        uploadFiles.add(imagePath);
        String expressName = StringUtils.getText(expressNameInput);
        String expressNo = StringUtils.getText(expressNoInput);
        String acceptName = StringUtils.getText(acceptNameInput);
        String arriveTime = StringUtils.getText(arriveTimeView);
        int isExpress;
        // Express details are all or nothing: all four empty gives isExpress 0, all four filled
        // gives 1, and any mix stops with a toast. Example: name and number filled but no arrival
        // date shows "请补全快递信息".
        if (StringUtils.isEmpty(expressName)
                && StringUtils.isEmpty(expressNo)
                && StringUtils.isEmpty(acceptName)
                && StringUtils.isEmpty(arriveTime)) {
            //未填写快递信息
            isExpress = 0;
        } else if (StringUtils.isNotEmpty(expressName)
                && StringUtils.isNotEmpty(expressNo)
                && StringUtils.isNotEmpty(acceptName)
                && StringUtils.isNotEmpty(arriveTime)) {
            //快递信息已补全
            isExpress = 1;
        } else {
            ToastUtils.show(this, "请补全快递信息");
            return;
        }
        // The loading dialog appears only after checks pass; onRenewalResult closes it.
        DialogHelper.showLoadingDialog(this);
        HashMap<String, Object> params = new HashMap<>();
        // userId and token come from the base activity.
        params.put("uid", userId);
        params.put("token", token);
        // pact_number is sent only when the intent carried a "contract_number".
        String contractNumber = getIntent().getStringExtra("contract_number");
        if (StringUtils.isNotEmpty(contractNumber)) {
            params.put("pact_number", contractNumber);
        }

        if (StringUtils.isNotEmpty(StringUtils.getText(remarkView))) {
            params.put("remark", StringUtils.getText(remarkView));
        }

        //如果快递信息完整，添加快递信息
        if (isExpress == 1) {
            params.put("express_name", expressName);
            params.put("express_no", expressNo);
            params.put("accept_name", acceptName);
            SimpleDateFormat expressFormat = new SimpleDateFormat("yyyy-MM-dd");
            // The yyyy-MM-dd text is parsed into milliseconds and divided by 1000 for seconds; for
            // example, 1700000000000 ms is sent as "1700000000".
            params.put("pre_arrive_time", "" + ClipboardUtil.parseDate(arriveTime, expressFormat) / 1000);
        }

        // Sends the params, the one-path upload list and removedFlags; the outcome comes back
        // through onRenewalResult.
        presenter.submitContract("https://backend.example/api/OfflineDoc/offline_auth_pact", params, uploadFiles, removedFlags);
    }

    @Override
    public void onRenewalResult(int type, Object o) {
        DialogHelper.dismissLoadingDialog();
        // On failure the response should be JSON with a "msg" field; if it does not parse or lacks
        // "msg", the raw text is shown instead.
        if (type != 200) {
            try {
                JSONObject object = new JSONObject(o.toString());
                String msg = object.getString("msg");
                ToastUtils.show(this, msg);
            } catch (JSONException e) {
                ToastUtils.show(this, o.toString());
                e.printStackTrace();
            }
        } else {
            ToastUtils.show(this, "续签成功");
            // On success "pact_number" is read from the response. A JSONException here is only
            // printed, so the activity stays open after the success toast.
            try {
                JSONObject object = new JSONObject(o.toString());
                String contract_number = object.getString("pact_number");
                Intent intent = new Intent(this, AuthorizationShowActivity.class);
                // CLEAR_TOP brings forward an existing display activity in the task and removes
                // the activities above it; organ_id is passed along from this screen's own intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("organ_id", getIntent().getStringExtra("organ_id"));
                if (StringUtils.isNotEmpty(contract_number)) {
                    intent.putExtra("contract_number", contract_number);
                }
                startActivity(intent);
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // Click事件
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_image: //照片展示以及选择
                // With an image present and the flag true, the image opens in the viewer.
                // Otherwise the chooser popup opens, so with the flag false a tap always opens the
                // chooser.
                if (StringUtils.isNotEmpty(imagePath) && getIntent().getBooleanExtra("need_set_data_text", true)) {
                    Intent intentTransfer = new Intent(this, LookTransferActivity.class);
                    // 传递图片地址
                    intentTransfer.putExtra("path", imagePath);
                    startActivity(intentTransfer);
                } else {
                    // 显示PopWindow
                    showPhotoPopup();
                }
                break;
            case R.id.apply_delete://删除图片
                // 显示一个dialog  询问是否删除
                DialogHelper.showCenteredConfirmDialog(this, "提示", "确定刪除图片", "取消", "确认", new DialogHelper.ChoiceListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        // 待上传的是网络图片时，记录需要删除的图片字段
                        if (StringUtils.isNotEmpty(imagePath) && uploadFiles.size() > 0 && uploadFiles.get(0).contains("http")) {
                            removedFlags.add("pic_apply");
                        }
                        // An empty string rather than null still makes submitRenewal's emptiness
                        // check refuse to submit.
                        imagePath = "";
                        deleteView.setVisibility(View.GONE);
                        Glide.with(AuthorizationRenewalActivity.this).load(R.mipmap.ic_discover_image_default).into(photoView);
                    }
                });
                break;
            case R.id.express_time_text://预计快递送达时间
                // pickerType 3 lets the arrival date be up to three months ahead.
                showDatePicker(arriveTimeView, 3);
                break;
            case R.id.button_text: //提交
                submitRenewal();
                break;
            default:
                break;
        }
    }

    /**
     * description：回调返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 1 and 2 are the ones used when opening the camera and the album.
        if (requestCode == 1 || requestCode == 2) {
            if (resultCode == RESULT_CANCELED) return;
            if (data == null) return;
            try {
                // Only the first photo in the result is used. If the list is empty, imagePath
                // keeps its earlier value and the checks below apply to that value.
                ArrayList<Photo> resultList = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (resultList != null && resultList.size() > 0) {
                    Photo photo = resultList.get(0);
                    if (photo != null) {
                        imagePath = photo.path;
                        imageUri = photo.uri;
                    }
                }
                if (imagePath == null) {
                    ToastUtils.show(this, "图片不存在");
                    return;
                }
                File file = new File(imagePath);
                if (!file.exists()) {
                    ToastUtils.show(this, "图片不存在");
                    return;
                }
                // The waiting dialog is closed in updatePreview on the UI thread.
                DialogHelper.showWaitingDialog(this, "加载图片耗费时间较长,请耐心等待...");
                executor.execute(new BackgroundTask(1) {
                    @SuppressLint("CheckResult")
                    @Override
                    public void run() {
                        // On Q and later the bitmap is decoded from the Uri, saved to a new file
                        // from createImageFile and recycled, and imagePath moves to that file. Any
                        // exception is ignored, which leaves the picked path in place.
                        if (isAndroidQ) {
                            try {
                                File newDir = BitmapUtil.createImageFile(AuthorizationRenewalActivity.this);
                                if (newDir != null) {
                                    Bitmap bitmap = BitmapUtils.decodeUri(imageUri, AuthorizationRenewalActivity.this);
                                    if (bitmap != null) {
                                        BitmapUtil.saveBitmap(bitmap, newDir.getAbsolutePath());
                                        bitmap.recycle();
                                        imagePath = newDir.getPath();
                                    }
                                }
                            } catch (Exception ignored) {

                            }
                        } else {
                            // Below Q the file is compressed into a jpg in the image directory,
                            // named with a timestamp-random id, and imagePath moves to the copy.
                            File targetFile = new File(BitmapUtil.getImageDir(AuthorizationRenewalActivity.this), AppUtils.createTimestampRandomId() + ".jpg");
                            BitmapUtil.compressImage(imagePath, targetFile.getPath(), 480, 800, 1024);
                            imagePath = targetFile.getPath();
                        }
                        // The dialog and Glide calls must run on the main thread, so the preview
                        // update is posted back there.
                        runOnUiThread(this::updatePreview);
                    }

                    private void updatePreview() {
                        DialogHelper.dismissWaitingDialog();
                        if (StringUtils.isNotEmpty(imagePath)) {
                            deleteView.setVisibility(View.VISIBLE);
                            RequestOptions imageOptions = new RequestOptions();
                            // Disk and memory caching are turned off so a reused path always shows
                            // the current file contents.
                            imageOptions.placeholder(R.mipmap.ic_mine_work_default).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
                            Glide.with(AuthorizationRenewalActivity.this).applyDefaultRequestOptions(imageOptions).load(imagePath).into(photoView);
                        } else {
                            deleteView.setVisibility(View.GONE);
                            Glide.with(AuthorizationRenewalActivity.this).load(R.mipmap.ic_discover_image_default).into(photoView);
                        }
                    }
                });
            } catch (Exception e) {
                // This catch covers only the work done on the UI thread before execute. Exceptions
                // inside run never reach it.
                DialogHelper.dismissWaitingDialog();
                // Null makes submitRenewal refuse to submit until a new photo is picked.
                imagePath = null;
                ToastUtils.show(this, "无法上传图片");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization_renewal_v1);
        View view = getWindow().getDecorView();
        bindViews(view);
        KeyboardUtil.init(this);
        // A missing extra leaves contractBean null and skips the prefill.
        contractBean = (AuthorizationContractBean) getIntent().getSerializableExtra("authorization_contract_bean");
        titleView.setText("续签授权协议详情");

        // Runs before the prefill so the listeners and button label are in place either way.
        initSubmitView();
        if (contractBean != null) {
            titleView.setText("授权协议详情");
            fillContractData(contractBean);
        }
    }


}
