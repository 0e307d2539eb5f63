/*
 * Loads one order's take-car contract so it can be edited and resubmitted. On create it requests
 * an OSS upload token and the contract, then fills in the order details, the review history and a
 * photo grid from the reply. The grid keeps a trailing empty PicBean as an add slot: tapping it
 * opens a camera/album picker, whose result is copied or compressed on a worker thread and
 * uploaded through the presenter, while tapping a picture's overlay asks the server to delete it.
 * Upload and delete replies both reach handleUploadResult, which edits picList in place using
 * currentPic and currentPosition, shared fields set by the tap that started the action. Entering a
 * renovation fee makes a description and at least one real picture mandatory: updateSubmitButton
 * recolors the submit control by that rule, submitContract enforces it before posting, and a
 * successful reply closes the activity with result code 150.
 */
package www.youcku.com.youchebutler.activity.mine.newcar;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.AlbumLauncher;
import unnamed.AmountInputFilter;
import unnamed.AmountUtils;
import unnamed.AppUtils;
import unnamed.BackgroundTask;
import unnamed.BitmapUtil;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.GridLayoutConfig;
import unnamed.PermissionDialogUtils;
import unnamed.StringUtils;
import unnamed.TakeCarPresenter;
import unnamed.TakeCarView;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarImageListActivity;
import www.youcku.com.youchebutler.adapter.ContractAuditInfoAdapter;
import www.youcku.com.youchebutler.adapter.NormalImgGridLayoutAdapter;
import www.youcku.com.youchebutler.bean.ContractAuditInfoBean;
import www.youcku.com.youchebutler.bean.ContractPicUploadBean;
import www.youcku.com.youchebutler.bean.CycleBean;
import www.youcku.com.youchebutler.bean.OssBean;
import www.youcku.com.youchebutler.bean.TakeCarContractBean;
import www.youcku.com.youchebutler.databinding.ActivityTakeCarContractBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.MaxRecyclerView;

/**
 * The presenter reports each request's result through the TakeCarView callbacks below. Every
 * callback except onOssResult first dismisses the loading dialog that its request showed.
 */
public class TakeCarContractActivity extends MVPBaseActivity<TakeCarView, TakeCarPresenter> implements TakeCarView {
    private ActivityTakeCarContractBinding binding;
    /**
     * Runs the image copy or compress step of onActivityResult off the UI thread. Runnables that
     * reach the PriorityBlockingQueue are ordered by natural ordering, so they must be Comparable,
     * as BackgroundTask is used here. Because the queue is unbounded, no threads beyond the five
     * core ones are created.
     */
    private final ExecutorService executor = new ThreadPoolExecutor(
            5,  // 核心线程数
            6,  // 最大线程数
            0L, // 空闲线程存活时间
            TimeUnit.SECONDS, // 时间单位
            new PriorityBlockingQueue<>() // 任务队列
    );
    private NormalImgGridLayoutAdapter picAdapter;
    private DelegateAdapter delegateAdapter;
    /**
     * This same list instance is handed to the picture adapter in setupPicList and is mutated in
     * place by handleUploadResult. It holds the pictures plus, while there is room, one trailing
     * PicBean with empty name and URL that acts as the add slot.
     */
    private List<TakeCarContractBean.DataBean.ContractBean.PicBean> picList;
    /**
     * Caps the grid at 15 entries, counting the add slot. For example, 14 pictures from the server
     * plus the slot make 15; once the slot is filled by an upload, no new slot is added, so 15
     * real pictures is the most.
     */
    private final int maxPicCount = 15;
    private OssBean ossBean;
    private String carId;
    private String orderCarsId;
    /**
     * Set from the order's pay field in fillOrderInfo and sent as car_deposit by submitContract.
     */
    private String carDeposit;
    /**
     * Sent back as contract_number only when the intent asks for it; see submitContract.
     */
    private String contractNumber;
    /**
     * Result code 150 with an empty intent tells the launching screen that the contract was
     * submitted.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        setResult(150, intent);
        finish();
    }

    private void onSubmitClick(View v) {
        // 提交合同逻辑
        submitContract();
    }

    /**
     * Handles the three popup buttons. Photo and camera each require their permission before the
     * picker opens, and the result comes back to onActivityResult.
     */
    private void onPickMenuClick(PopupWindow popupWindow, View v) {

        int id = v.getId();
        if (id == R.id.btn_pick_photo) {
            PermissionDialogUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionDialogUtils.Callback() {
                @Override
                public void onGranted() {
                    AlbumLauncher.openAlbum(TakeCarContractActivity.this, 1, 2);
                }

                @Override
                public void onDenied() {
                    ToastUtils.show(TakeCarContractActivity.this, "您拒绝了存储权限,无法打开相册");
                }
            });
        } else if (id == R.id.btn_take_photo) {
            PermissionDialogUtils.requestPermission(this, Manifest.permission.CAMERA, new PermissionDialogUtils.Callback() {
                @Override
                public void onGranted() {
                    AlbumLauncher.openCamera(TakeCarContractActivity.this, 1);
                }

                @Override
                public void onDenied() {
                    ToastUtils.show(TakeCarContractActivity.this, "您拒绝了相机权限，无法打开相机");
                }
            });
        }
        // Runs for every button, so Cancel needs no branch of its own. Dismissing also fires
        // restoreWindowAlpha.
        popupWindow.dismiss();

    }

    /**
     * Undoes the 0.7 dimming that showPhotoPicker applies while the popup is open.
     */
    private void restoreWindowAlpha() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1.0f;
        getWindow().setAttributes(params);
    }

    /**
     * Type 2 tells handleUploadResult to remove the entry at currentPosition instead of appending
     * an add slot.
     */
    @Override
    public void onDeleteImgResult(int code, Object o) {
        handleUploadResult(2, code, o);
    }

    /**
     * Type 1 marks an upload; handleUploadResult then appends a new add slot if there is room.
     */
    @Override
    public void onUploadImgResult(int code, Object o) {
        handleUploadResult(1, code, o);
    }

    /**
     * Index of the picture whose delete overlay was tapped. deletePic sets it and
     * handleUploadResult reads it for type 2.
     */
    private int currentPosition;

    /**
     * Shows the review-history table and its title. It is used only when the contract reply
     * carries at least one log entry.
     */
    private void showReviewLog(MaxRecyclerView left, List<TakeCarContractBean.DataBean.ReviewLogBean> review_log) {
        left.setVisibility(View.VISIBLE);
        binding.textView.setVisibility(View.VISIBLE);

        left.setLayoutManager(new LinearLayoutManager(this));
        left.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        left.setAdapter(new ContractAuditInfoAdapter(this, buildAuditInfoList(review_log)));
    }

    /**
     * The first row is a fixed header, so n log entries give n + 1 rows; for example, 2 entries
     * make 3 rows in column order status, reviewer, time, reason.
     */
    private ArrayList<ContractAuditInfoBean> buildAuditInfoList(List<TakeCarContractBean.DataBean.ReviewLogBean> reviewLogList) {
        ArrayList<ContractAuditInfoBean> list = new ArrayList<>();
        list.add(new ContractAuditInfoBean("审核状态", "审核人", "审核时间", "驳回原因"));

        for (int i = 0; i < reviewLogList.size(); i++) {
            TakeCarContractBean.DataBean.ReviewLogBean reviewLogBean = reviewLogList.get(i);
            String reviewStatus = reviewLogBean.getReview_status();
            String name = reviewLogBean.getName();
            String time = reviewLogBean.getTime();
            String reason = reviewLogBean.getReason();
            list.add(new ContractAuditInfoBean(reviewStatus, name, time, reason));
        }
        return list;
    }

    @Override
    public void onFetchWithParamsResult(int status, Object o) {
        DialogHelper.dismissLoadingDialog();
        // A non-200 transport code uses o's text as the message. A 200 still has to pass the
        // status field inside the JSON body.
        if (status != 200) {
            ToastUtils.show(this, o.toString());
        } else {
            try {
                JSONObject jsonObject = (JSONObject) o;
                // The same reply is read twice: as a JSONObject for status and msg, and as a Gson
                // tree for mapping onto TakeCarContractBean.
                JsonObject jsonTree = new JsonParser().parse(jsonObject.toString()).getAsJsonObject();

                Gson gson = new Gson();
                int st = jsonObject.getInt("status");
                if (st != 200) {
                    ToastUtils.show(this, jsonObject.getString("msg"));
                } else {
                    TakeCarContractBean takeCarContractBean = gson.fromJson(jsonTree, TakeCarContractBean.class);
                    TakeCarContractBean.DataBean data = takeCarContractBean.getData();
                    TakeCarContractBean.DataBean.ContractBean contract = data.getContract();


                    // A missing picture array becomes an empty list so setupPicList can append the
                    // add slot.
                    picList = contract.getPic();
                    if (picList == null) {
                        picList = new ArrayList<>();
                    }
                    contractNumber = contract.getContract_number();
                    // Fills the order fields and the form. If the text watchers are already
                    // attached, these setText calls also run them, updating row visibility and the
                    // submit colors.
                    fillOrderInfo(data.getOrder(), contract);

                    // With no review log, both the table and its title are hidden.
                    if (data.getReview_log() != null && data.getReview_log().size() != 0) {
                        showReviewLog(binding.firstRecyclerView, data.getReview_log());
                    } else {
                        binding.firstRecyclerView.setVisibility(View.GONE);
                        binding.textView.setVisibility(View.GONE);
                    }

                    MaxRecyclerView picRecycler = binding.secondRecyclerView;
                    setupPicList(picRecycler, picList);

                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(this, e.getMessage());
            }
        }
    }


    /**
     * Builds the 4-column picture grid inside a vlayout DelegateAdapter. The anonymous adapter
     * below decides per cell whether it shows a picture or the add slot.
     */
    private void setupPicList(MaxRecyclerView picRecycler, List<TakeCarContractBean.DataBean.ContractBean.PicBean> pics) {
        // Adds the add slot whenever there is room. For example, 3 server pictures become 4 cells,
        // the last one empty; 15 pictures get no slot.
        if (pics.size() == 0 || pics.size() < maxPicCount) {
            pics.add(new TakeCarContractBean.DataBean.ContractBean.PicBean("", ""));
        }

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        picRecycler.setLayoutManager(virtualLayoutManager);
        picRecycler.setNestedScrollingEnabled(false);
        picRecycler.setHasFixedSize(true);
        picRecycler.setHovered(true);
        // Lets up to 10 recycled cells of view type 0 be kept for reuse.
        picRecycler.getRecycledViewPool().setMaxRecycledViews(0, 10);
        GridLayoutConfig gridLayoutConfig = new GridLayoutConfig(4);
        gridLayoutConfig.setHGap(9);
        gridLayoutConfig.setVGap(10);
        gridLayoutConfig.setAutoFit(false);

        picAdapter = new NormalImgGridLayoutAdapter(this, gridLayoutConfig, pics) {
            @Override
            @SuppressLint("CheckResult")
            public void onBindViewHolder(MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Guards against positions outside the list after it has shrunk, and against null
                // entries.
                if (pics.size() == 0) return;
                if (pics.size() <= position || position < 0) return;
                TakeCarContractBean.DataBean.ContractBean.PicBean bean = pics.get(position);
                if (bean == null) return;
                String url = bean.getPic_url();
                if (StringUtils.isNotEmpty(url)) {
                    // A cell with a URL hides the add icon and shows the image. This covers both
                    // server URLs and the local path that onActivityResult writes before
                    // uploading.
                    holder.iconImage.setVisibility(View.GONE);
                    if (StringUtils.isNotEmpty(url)) {
                        // A URL carrying "?OSSAccessKeyId" is split in two. The part before it is
                        // loaded and the rest goes to ObjectKey. For
                        // "h/a.jpg?OSSAccessKeyId=X&Expires=Y" the image is "h/a.jpg" and the date
                        // value is "=X&Expires=Y", because the separator itself is dropped. If the
                        // marker appears without the "?", the split yields one part, the URL stays
                        // whole and the date value is "".
                        if (!url.contains("OSSAccessKeyId")) {
                            Glide.with(TakeCarContractActivity.this).load(url).into(holder.arrowImage);
                        } else {
                            String[] urlArray = url.split("\\?OSSAccessKeyId");
                            String dateValue = "";
                            if (urlArray.length > 1) {
                                url = urlArray[0];
                                dateValue = urlArray[1];
                            }
                            RequestOptions options = new RequestOptions();
                            ObjectKey date = new ObjectKey(dateValue);
                            // The signature is part of Glide's cache key, so the same base URL
                            // with a different query part is not served from an earlier cached
                            // image.
                            options.signature(date);
                            options.placeholder(R.drawable.car_placeholder_bg2);
                            Glide.with(TakeCarContractActivity.this).applyDefaultRequestOptions(options).load(url).into(holder.arrowImage);
                        }
                    }
                    holder.arrowImage.setVisibility(View.VISIBLE);
                    holder.contentLayout.setVisibility(View.VISIBLE);
                    // Tapping the overlay deletes this picture through the server; the list
                    // changes only when the reply arrives.
                    holder.contentLayout.setOnClickListener(v -> {
                        deletePic(position, bean, v);
                    });
                    holder.contentLayout.setVisibility(View.VISIBLE);
                } else {
                    // An empty URL renders the cell as the add slot: only the icon stays visible.
                    holder.arrowImage.setVisibility(View.GONE);
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.coverImage.setVisibility(View.GONE);
                    holder.iconImage.setVisibility(View.VISIBLE);
                }

                // The whole cell routes to previewPic, which either opens the viewer for a picture
                // or opens the picker for the add slot.
                holder.itemView.setOnClickListener(v -> previewPic(bean, pics, position, v));
            }

            private void deletePic(int position, TakeCarContractBean.DataBean.ContractBean.PicBean bean, View v) {

                // Stores the index for handleUploadResult, which removes that entry once the
                // delete succeeds.
                currentPosition = position;

                DialogHelper.showLoadingDialog(TakeCarContractActivity.this);
                HashMap<String, String> params = new HashMap<>();
                params.put("uid", userId);
                // action 2 is the delete request on the same endpoint that handles uploads.
                params.put("action", "2");
                params.put("pic_name", bean.getPic_name());
                params.put("order_cars_id", orderCarsId);
                presenter.deleteImg("https://www.carplatform.example/Youcarm1/WarehouseTwoAPI/problem_pic_oss_save", params);
            }

            private void previewPic(TakeCarContractBean.DataBean.ContractBean.PicBean bean, List pics, int position, View v) {
                // Any tap, even on an existing picture, needs the OSS token first. Without it the
                // token is requested again and the user is asked to retry.
                if (ossBean == null) {
                    fetchOssToken();

                    ToastUtils.show(TakeCarContractActivity.this, "正在获取秘钥，请稍后再试");
                    return;
                }

                // Remembers the tapped bean. For the add slot, this is the entry the upload task
                // fills with the new picture's path.
                currentPic = bean;

                if (StringUtils.isNotEmpty(bean.getPic_url())) {
                    ArrayList<CycleBean> configList = new ArrayList<>();
                    // This local variable shadows the currentPosition field, so previewing never
                    // changes the index used by delete handling.
                    int currentPosition = 0;
                    for (int i = 0; i < pics.size(); i++) {
                        TakeCarContractBean.DataBean.ContractBean.PicBean picBean = (TakeCarContractBean.DataBean.ContractBean.PicBean) pics.get(i);
                        String url = picBean.getPic_url();

                        if (!TextUtils.isEmpty(url)) {
                            // Maps the tapped position onto the filtered list, which skips empty
                            // URLs. For example, with [a, b, slot], tapping b at position 1 gives
                            // index 1 in [a, b].
                            if (i == position) {
                                currentPosition = configList.size();
                            }

                            // Only each CycleBean's URL is read later, in openImagePreview.
                            configList.add(new CycleBean(url, " bean.getName()", "bean.getKey()", "bean.getKey()"));
                        }
                    }

                    openImagePreview(currentPosition, configList);
                } else {
                    if (ossBean == null) {
                        fetchOssToken();
                        ToastUtils.show(TakeCarContractActivity.this, "正在获取秘钥，请稍后再试");
                    } else {
                        showPhotoPicker();
                    }
                }
            }
        };

        picRecycler.setLayoutManager(virtualLayoutManager);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(picAdapter);

        // 布局管理器传入DelegateAdapter中
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        picRecycler.setAdapter(delegateAdapter);
    }

    /**
     * Passes the URLs and the starting index to the full-screen viewer. A null or empty list sends
     * an empty list.
     */
    private void openImagePreview(int currentPosition, ArrayList<CycleBean> images) {

        ArrayList<String> list = new ArrayList<>();
        if (images != null && images.size() != 0) {
            for (int i = 0; i < images.size(); i++) {
                list.add(images.get(i).getUrl());
            }
        }

        // 跳转到大图查看界面
        Intent intent = new Intent(this, CarImageListActivity.class);
        intent.putExtra("image_list", list);
        intent.putExtra("title", "查看图片");
        intent.putExtra("position", currentPosition);
        startActivity(intent);
    }

    /**
     * Path and content Uri of the last picked photo. They persist between picks and are
     * overwritten only when a non-null photo comes back.
     */
    String imagePath;
    Uri imageUri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker result arrives under "keyOfEasyPhotosResult". Only the first photo is used.
        if (requestCode == 1 || requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                return;
            }
            if (data == null) {
                return;
            }
            try {
                ArrayList<Photo> selectedPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    Photo singlePhoto = selectedPhotos.get(0);
                    if (singlePhoto != null) {
                        imagePath = singlePhoto.path;
                        imageUri = singlePhoto.uri;
                    }
                }
                // Stops before any upload work if there is no path or the file is gone.
                if (imagePath == null) {
                    ToastUtils.show(TakeCarContractActivity.this, "图片不存在");
                    return;
                } else {
                    File file = new File(imagePath);
                    if (!file.exists()) {
                        ToastUtils.show(TakeCarContractActivity.this, "图片不存在");
                        return;
                    }
                }

                // The waiting dialog covers the background copy step. onFinished swaps it for the
                // loading dialog that handleUploadResult later dismisses.
                DialogHelper.showWaitingDialog(this, "正在加载图片...");

                executor.execute(new BackgroundTask(1) {
                    @Override
                    public void run() {

                        // On Android 10 (Q) and later, the photo is decoded from imageUri and
                        // re-saved into a file from BitmapUtil.createImageFile, and imagePath then
                        // points to that copy. If file creation or decoding returns null,
                        // imagePath keeps the picked path.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                            File file = BitmapUtil.createImageFile(TakeCarContractActivity.this);
                            if (file != null) {
                                Bitmap bitmap = BitmapUtil.getBitmapFromUri(imageUri, TakeCarContractActivity.this);
                                if (bitmap != null) {
                                    BitmapUtil.saveBitmap(bitmap, file.getAbsolutePath());
                                    bitmap.recycle();
                                    imagePath = file.getPath();
                                }
                            }

                        } else {
                            // Before Q, the picked file is compressed into a randomly named jpg in
                            // the cache directory, and that output becomes imagePath.
                            File cacheDir = BitmapUtil.getCacheDirectory(TakeCarContractActivity.this);
                            File file = new File(cacheDir, AppUtils.createTimestampRandomId() + ".jpg");
                            BitmapUtil.compressImage(imagePath, file.getPath(), 480, 800, 1024);
                            imagePath = file.getPath();
                        }

                        // The chosen slot's bean takes the local path before uploading;
                        // handleUploadResult clears it again if the upload fails.
                        if (currentPic != null) {
                            currentPic.setPic_url(imagePath);
                        }
                        // Dialog changes must run on the UI thread, because run() executes on a
                        // pool thread.
                        runOnUiThread(() -> onFinished());

                        // Called from the pool thread with the same currentPic bean; the reply
                        // arrives in onUploadImgResult.
                        presenter.uploadImg("https://www.carplatform.example/Youcarm1/WarehouseTwoAPI/problem_pic_oss_save",
                                orderCarsId, carId, ossBean, currentPic);
                    }

                    private void onFinished() {
                        DialogHelper.dismissWaitingDialog();
                        DialogHelper.showLoadingDialog(TakeCarContractActivity.this);
                    }
                });

            } catch (Exception e) {
                // Only catches failures raised on the UI thread before the task is queued;
                // exceptions inside run() are not caught here.
                DialogHelper.dismissWaitingDialog();
                imagePath = null;
                ToastUtils.show(this, "无法上传图片");
                e.printStackTrace();
            }
        }
    }

    /**
     * The reply arrives in onOssResult, and previewPic stays blocked until it succeeds.
     */
    private void fetchOssToken() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        presenter.fetchOss("https://www.carplatform.example/Youcarm1/WarehouseTwoAPI/get_sts_oss_token", params);
    }

    @Override
    public void onOssResult(int code, OssBean bean) {
        if (code != 200) {
            ToastUtils.show(this, "无法获取图片上传秘钥");
        } else {
            ossBean = bean;
        }
    }

    /**
     * Loads the contract for the order id received in the intent; the reply arrives in
     * onFetchWithParamsResult.
     */
    private void fetchTakeCarContract() {

        DialogHelper.showLoadingDialog(TakeCarContractActivity.this);
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("order_cars_id", orderCarsId);

        presenter.fetchWithParams("https://www.carplatform.example/Youcarm1/WarehouseTwoAPI/get_take_car_contract", params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化视图绑定
        binding = ActivityTakeCarContractBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TextView topTitle = findViewById(R.id.header_title);
        topTitle.setText("修改提车合同");

        // The order id arrives under the key "car_order_id" but is sent to the server as
        // order_cars_id.
        carId = getIntent().getStringExtra("car_id");
        orderCarsId = getIntent().getStringExtra("car_order_id");


        // Both requests start at once; the picture grid exists only after the contract reply, and
        // picture actions work only after the token reply.
        fetchOssToken();
        fetchTakeCarContract();

        setupListeners();

    }

    /**
     * Colors the submit control by the same rule that submitContract checks. The first color pair
     * marks a form that would be rejected; the second marks one that would pass.
     */
    private void updateSubmitButton() {
        if (StringUtils.isNotEmpty(StringUtils.getText(binding.firstEditText))) {
            if (StringUtils.isEmpty(StringUtils.getText(binding.secondEditText))) {
                binding.textView21.setTextColor(Color.parseColor("#BCB05C"));
                binding.textView21.setBackgroundColor(Color.parseColor("#F2E381"));
            } else {
                // "No real picture" means an empty list or a single entry with no URL, the lone
                // add slot. [slot] fails; [a, slot] passes.
                if (picList == null || picList.size() == 0 || (1 == picList.size() && StringUtils.isEmpty(picList.get(0).getPic_url()))) {
                    binding.textView21.setTextColor(Color.parseColor("#BCB05C"));
                    binding.textView21.setBackgroundColor(Color.parseColor("#F2E381"));
                } else {
                    binding.textView21.setTextColor(Color.parseColor("#333333"));
                    binding.textView21.setBackgroundColor(Color.parseColor("#FAE13C"));
                }
            }
        } else {
            // With no fee entered nothing else is required, so the form always counts as ready.
            binding.textView21.setTextColor(Color.parseColor("#333333"));
            binding.textView21.setBackgroundColor(Color.parseColor("#FAE13C"));
        }
    }

    /**
     * Bean last tapped in the grid through previewPic. The upload task writes the local path into
     * it, and handleUploadResult clears that path on failure.
     */
    private TakeCarContractBean.DataBean.ContractBean.PicBean currentPic;

    private void fillOrderInfo(TakeCarContractBean.DataBean.OrderBean order, TakeCarContractBean.DataBean.ContractBean contract) {
        // The deposit appears in two views and is kept for submitContract.
        carDeposit = order.getPay();
        binding.textView2.setText(order.getBuyer_msg());
        binding.textView12.setText(order.getOrder_type());
        binding.textView11.setText(order.getOrder_type_dec());
        binding.textView16.setText(order.getPlate_number());
        binding.textView10.setText(order.getType_name());
        binding.textView19.setText(order.getSale_price());
        binding.textView9.setText(carDeposit);
        binding.textView4.setText(carDeposit);

        // The fee is prefilled only when AmountUtils.isEmpty says the contract has one;
        // description and remark are prefilled only when non-empty.
        if (!AmountUtils.isEmpty(contract.getRenovate_fee())) {
            binding.firstEditText.setText(contract.getRenovate_fee());
        }
        if (StringUtils.isNotEmpty(contract.getRenovate_info())) {
            binding.secondEditText.setText(contract.getRenovate_info());
        }

        if (StringUtils.isNotEmpty(contract.getRemark())) {
            binding.thirdEditText.setText(contract.getRemark());
        }

    }

    /**
     * Wires the form fields to updateSubmitButton and the submit control to submitContract.
     */
    private void setupListeners() {
        // 输入监听及提交按钮点击事件
        InputFilter[] filters1 = {new AmountInputFilter(10001, "最大金额不得超过1万")};
        binding.firstEditText.setFilters(filters1);
        binding.firstEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // The two extra rows appear only while a fee is entered, and hide again when it is
                // cleared.
                if (StringUtils.isNotEmpty(text)) {
                    binding.relativeLayout4.setVisibility(View.VISIBLE);
                    binding.relativeLayout1.setVisibility(View.VISIBLE);
                } else {
                    binding.relativeLayout4.setVisibility(View.GONE);
                    binding.relativeLayout1.setVisibility(View.GONE);
                }
                updateSubmitButton();
            }
        });

        // One watcher serves both description and remark, since either change only needs the
        // submit colors recomputed.
        TextWatcher watcher = new TextWatcher() {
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
        };
        binding.secondEditText.addTextChangedListener(watcher);
        binding.thirdEditText.addTextChangedListener(watcher);

        binding.textView21.setOnClickListener(this::onSubmitClick);
    }

    /**
     * Shows the bottom sheet of photo sources. The inflated activity layout serves only as the
     * anchor view that showAtLocation needs.
     */
    private void showPhotoPicker() {
        @SuppressLint("InflateParams")
        View parent = LayoutInflater.from(this).inflate(R.layout.activity_take_car_contract, null);
        @SuppressLint("InflateParams")
        View popupView = View.inflate(this, R.layout.dialog_prodiac_button, null);
        Button btnTakePhoto = popupView.findViewById(R.id.btn_take_photo);
        Button btnPickPhoto = popupView.findViewById(R.id.btn_pick_photo);
        Button btnCancel = popupView.findViewById(R.id.btn_cancel);
        Button btnPickVideo = popupView.findViewById(R.id.btn_pick_video);
        View view = popupView.findViewById(R.id.view);

        btnPickVideo.setVisibility(View.GONE);
        view.setVisibility(View.GONE);

        // The sheet spans the full screen width and is 250dp high, converted to pixels.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = DensityUtil.dp2px(this, 250.0F);
        PopupWindow popupWindow = new PopupWindow(popupView, width, height);

        View.OnClickListener menuItemClickListener = v -> onPickMenuClick(popupWindow, v);

        // 设置动画
        popupWindow.setAnimationStyle(R.style.take_photo_anim);

        // Dims the activity to 0.7 while the sheet is open; the dismiss listener restores it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.START, 0, 0);
        popupWindow.setOnDismissListener(this::restoreWindowAlpha);

        btnTakePhoto.setOnClickListener(menuItemClickListener);
        btnPickPhoto.setOnClickListener(menuItemClickListener);
        btnCancel.setOnClickListener(menuItemClickListener);

    }

    /**
     * Builds the submit request, checking the fee rule locally before any network call.
     */
    private void submitContract() {

        // 收集表单数据
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("type", "6");
        params.put("order_cars_id", orderCarsId);
        params.put("car_deposit", carDeposit);

        // contract_number is sent only when the launching intent passes take_car_contract_btn as
        // "2" and the contract reply carried a number.
        String taKeCarBtn = getIntent().getStringExtra("take_car_contract_btn");
        if(StringUtils.isNotEmpty(taKeCarBtn) && "2".equals(taKeCarBtn)){
            if(StringUtils.isNotEmpty(contractNumber)) {
                params.put("contract_number", contractNumber);
            }
        }

        if (StringUtils.isNotEmpty(StringUtils.getText(binding.thirdEditText))) {
            params.put("remark", StringUtils.getText(binding.thirdEditText));
        }
        // The fee and the description are sent only together. If the fee is empty, any typed
        // description is not sent.
        if (StringUtils.isNotEmpty(StringUtils.getText(binding.firstEditText))) {
            if (StringUtils.isEmpty(StringUtils.getText(binding.secondEditText))) {
                ToastUtils.show(this, "请输入整备描述");
                return;
            }

            // Same no-picture test as updateSubmitButton, so the message matches what the colors
            // showed.
            if (picList == null || picList.size() == 0 || (1 == picList.size() && StringUtils.isEmpty(picList.get(0).getPic_url()))) {
                ToastUtils.show(this, "请上传车辆问题图片");
                return;
            }
            params.put("renovate_fee", StringUtils.getText(binding.firstEditText));
            params.put("renovate_info", StringUtils.getText(binding.secondEditText));
        }

        // 显示加载对话框
        DialogHelper.showLoadingDialog(TakeCarContractActivity.this);
        presenter.fetchData("https://www.carplatform.example/Youcarm1/WarehouseTwoAPI/make_take_car_contract", params);
    }

    @Override
    public void onFetchDataSuccess(int code, Object o) {
        DialogHelper.dismissLoadingDialog();
        if (code == 200) {
            try {
                JSONObject result = (JSONObject) o;
                int status = result.getInt("status");
                String msg = result.getString("msg");

                // Closing happens only after the user taps the dialog button, through
                // finishWithResult.
                if (status == 200) {
                    DialogHelper.showSimpleDialogWithCallback(TakeCarContractActivity.this, Gravity.CENTER,
                            "温馨提示", msg, "我知道了", this::finishWithResult);

                } else {
                    ToastUtils.show(TakeCarContractActivity.this, result.getString("msg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(TakeCarContractActivity.this, e.getMessage());
            }
        }
    }

    @Override
    public void onFetchDataFailed(int code, String msg) {
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(TakeCarContractActivity.this, msg);
    }

    /**
     * Shared handler for upload (type 1) and delete (type 2) replies. On success it adjusts
     * picList so there is at most one add slot at the end, then rebinds the grid.
     */
    private void handleUploadResult(int type, int code, Object o) {
        DialogHelper.dismissLoadingDialog();

        // On failure currentPic's URL is cleared, so that cell renders as an add slot again when
        // rebound. o's text is shown as the message.
        if (code != 200) {
            if (currentPic != null) {
                currentPic.setPic_url("");
            }
            ToastUtils.show(this, o.toString());
        } else {
            try {
                JSONObject jsonObject = (JSONObject) o;
                JsonObject jsonTree = new JsonParser().parse(jsonObject.toString()).getAsJsonObject();

                Gson gson = new Gson();
                ContractPicUploadBean contractPicUploadBean = gson.fromJson(jsonTree, ContractPicUploadBean.class);

                if (contractPicUploadBean == null || contractPicUploadBean.getData() == null || contractPicUploadBean.getData().size() == 0) {

                } else {
                    List<TakeCarContractBean.DataBean.ContractBean.PicBean> uploadedPics = new ArrayList<>();
                    for (int i = 0; i < contractPicUploadBean.getData().size(); i++) {
                        uploadedPics.add(new TakeCarContractBean.DataBean.ContractBean.PicBean(contractPicUploadBean.getData().get(i).getPic_name(),
                                contractPicUploadBean.getData().get(i).getPic_url()));
                    }
                }

                // After an upload the old slot now holds a picture, so a fresh slot is appended
                // while there is room. For example, [a, slot] becomes [a, b] and then [a, b,
                // slot]; at 15 entries none is added.
                if (picList.size() < maxPicCount) {
                    if (2 != type) {
                        TakeCarContractBean.DataBean.ContractBean.PicBean bean = new TakeCarContractBean.DataBean.ContractBean.PicBean("", "");
                        picList.add(bean);
                    }
                }

                if (type == 2) {
                    // currentPosition comes from deletePic. Every entry equal to that bean under
                    // PicBean.equals is removed.
                    TakeCarContractBean.DataBean.ContractBean.PicBean removed = picList.get(currentPosition);
                    Iterator<TakeCarContractBean.DataBean.ContractBean.PicBean> iterator = picList.iterator();
                    while (iterator.hasNext()) {
                        TakeCarContractBean.DataBean.ContractBean.PicBean bean = iterator.next();
                        if (bean.equals(removed)) {
                            iterator.remove();
                        }
                    }
                    // Restores the add slot after a removal. An emptied list gets a slot; from 15
                    // full pictures, deleting one leaves 14 ending in a picture, so a slot is
                    // appended to make 15 again. If the last entry is already a slot, nothing is
                    // added.
                    TakeCarContractBean.DataBean.ContractBean.PicBean bean = new TakeCarContractBean.DataBean.ContractBean.PicBean("", "");
                    if (picList.size() == 0) {
                        picList.add(bean);
                    } else {
                        if (!TextUtils.isEmpty(picList.get(picList.size() - 1).getPic_url())) {
                            if (picList.size() < maxPicCount) {
                                picList.add(bean);
                            }
                        }
                    }
                }

                // picList is the same list the adapter was built with; the picture count may have
                // changed, so the submit colors are recomputed.
                picAdapter.setPics(picList);

                updateSubmitButton();
            } catch (Exception e) {
                if (currentPic != null) {
                    currentPic.setPic_url("");
                }
                e.printStackTrace();
                ToastUtils.show(this, e.getMessage());
            }
        }
    }
}
