/*
 * Builds the screen where a user writes a follow-up record for a CRM customer and submits it
 * through the presenter. On creation it loads the follow-up options from the server. The reply
 * fills pickList and selectionList and decides whether at least one photo is required. Photos live
 * in picList, which the grid adapter and the callbacks share; an entry with an empty path is the
 * add-photo cell. A picked image is resized on a background executor, camera shots also get a
 * watermark, and then it is uploaded. The upload reply fills the cell whose key matches picKey,
 * and a delete reply removes the cell at picIndex. A one-shot location lookup supplies the
 * watermark address and the position text that is submitted.
 */
package www.youcku.com.youchebutler.activity.crm;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AlbumLauncher;
import unnamed.AppUtils;
import unnamed.BackgroundTask;
import unnamed.BitmapUtil;
import unnamed.BitmapUtils;
import unnamed.CrmAddFollowUpPresenter;
import unnamed.CrmAddFollowUpView;
import unnamed.DatePickerUtil;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.GridLayoutConfig;
import unnamed.Logger;
import unnamed.PermissionDialogUtils;
import unnamed.PickerItem;
import unnamed.StringUtils;
import unnamed.BackgroundExecutor;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarImageListActivity;
import www.youcku.com.youchebutler.adapter.ImgGridLayoutAdapter;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmWriteFollowHistorySelectionBean;
import www.youcku.com.youchebutler.bean.CycleBean;
import www.youcku.com.youchebutler.bean.PickBean;
import www.youcku.com.youchebutler.bean.TransferInfoBean;
import www.youcku.com.youchebutler.databinding.ActivityCrmCustomerAddFollowUpBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.MaxRecyclerView;

/**
 * The presenter calls back into this class through the CrmAddFollowUpView methods
 * onSelectionLoaded, onSubmitResult, onDelImageResult and onUploadImageResult.
 */
public class CrmCustomerAddFollowUpActivity extends MVPBaseActivity<CrmAddFollowUpView, CrmAddFollowUpPresenter> implements CrmAddFollowUpView {
    /**
     * Holds the chosen option's getName() code, not the text shown on screen. It stays null until
     * the user picks an option, and onSubmitClick refuses to send while it is empty.
     */
    public String followType;

    public ActivityCrmCustomerAddFollowUpBinding binding;

    /**
     * Ordered cells of the photo grid. Cells with a path are uploaded photos. A cell with an empty
     * path is the add placeholder, and its key is matched against picKey when an upload returns.
     */
    public List<TransferInfoBean.picBean> picList;
    /**
     * Holds seconds since the epoch. The value 0 means no next follow-up time was chosen, and
     * onSubmitClick then leaves next_follow_time out of the form.
     */
    public long nextFollowTime = 0;
    /**
     * Holds seconds since the epoch. onCreate sets it to the current time, so the form starts with
     * a default follow-up time.
     */
    public long followTime;
    /**
     * Holds the picker rows. Entry i corresponds to selectionList.get(i) because onSelectionLoaded
     * builds both lists in the same loop.
     */
    public List<PickerItem> pickList;
    public List<CrmWriteFollowHistorySelectionBean.DataBean.SelectionBean> selectionList;
    /**
     * Starts from the organ_id intent extra and is replaced by the BUSINESS_ID returned from the
     * customer chooser.
     */
    public String organId;

    public ImgGridLayoutAdapter imgAdapter;

    /**
     * Starts as the source path of the picked image. The background task replaces it with the
     * processed file, and uploadImage sends that file as the "path" parameter.
     */
    public String photoPath;
    //标记哪个cell的图片需要更换，用于网络请求成功后回调
    public String picKey;
    /**
     * Filled either by the location callback (city, district, street and number joined together)
     * or by the map picker result. When it is non-empty it becomes the third watermark line.
     */
    public String address;
    /**
     * On Android Q and later the background task reads the image through this content Uri instead
     * of through photoPath.
     */
    public Uri photoUri;
    /**
     * Records the grid position whose delete request is in flight. onDelImageResult removes the
     * cell at this index.
     */
    public int picIndex;
    /**
     * New placeholders are appended only while picList.size() < 5. Once five photos are uploaded,
     * the grid therefore has no add cell.
     */
    public final int maxPicCount = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCrmCustomerAddFollowUpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // When the customer row is shown, onSubmitClick also requires an organId.
        boolean isShowCustomer = getIntent().getBooleanExtra("isShowCustomer", false);
        organId = getIntent().getStringExtra("organ_id");
        if (isShowCustomer) {
            binding.thirdRelativeLayout.setVisibility(View.VISIBLE);
        }

        // Seeds the grid with one placeholder cell, so the user sees an add cell before any photo
        // exists. Its key is the current millis, its name is the key plus ".jpg", and its path is
        // empty.
        picList = new ArrayList<>();

        String picKey = "" + System.currentTimeMillis();
        TransferInfoBean.picBean picBeans = new TransferInfoBean.picBean("", picKey + ".jpg", picKey);
        picList.add(picBeans);

        // Must run after picList is created, because the adapter takes its initial item count from
        // picList.size().
        initRecyclerView(binding.recyclerView);

        requestLocation();

        String url = "https://crm.example/api/CrmClueAPI/follow_selection?uid=" + userId;
        // The reply arrives asynchronously in onSelectionLoaded. Until it does, pickList stays
        // null.
        presenter.loadFollowSelection(url);


        binding.appTopWhiteLayout.tvTitle.setText("写跟进记录");
        // Converts milliseconds to whole seconds by integer division, e.g. 1700000000123 ms
        // becomes 1700000000 s. This is the unit that formatTimestampSeconds and the server field
        // expect.
        followTime = System.currentTimeMillis() / 1000;

        String followTimeText = AppUtils.formatTimestampSeconds(followTime + "", "yyyy-MM-dd HH:mm");
        binding.textView4.setText(followTimeText);

        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length over 200, e.g. "37/200" after 37 characters.
                binding.textView1.setText(editable.length() + "/200");
            }
        });


        binding.textView9.setOnClickListener(this::onFollowTypeClick);

        binding.textView4.setOnClickListener(this::onFollowTimeClick);

        binding.textView15.setOnClickListener(this::onNextFollowTimeClick);

        binding.textView14.setOnClickListener(this::onSubmitClick);

        binding.thirdRelativeLayout.setOnClickListener(this::onCustomerClick);

        binding.textView12.setOnClickListener(this::onAddressClick);
    }


    private void onFollowTypeClick(View view) {
        // If the options are not loaded yet (the first request is still pending or failed), this
        // shows a loading dialog and asks again instead of opening the picker. The user has to tap
        // again after onSelectionLoaded fills the list.
        if (pickList == null || pickList.size() == 0) {
            DialogHelper.showLoadingDialog(CrmCustomerAddFollowUpActivity.this);

            String url = "https://crm.example/api/CrmClueAPI/follow_selection?uid=" + userId;
            presenter.loadFollowSelection(url);
        } else {
            DatePickerUtil.showOptionPicker(CrmCustomerAddFollowUpActivity.this, "跟进方式", false, pickList, (index, pickerItem) -> {
                binding.textView9.setText(pickerItem);

                // The picker index is applied to selectionList. This relies on onSelectionLoaded
                // building pickList in the same order.
                CrmWriteFollowHistorySelectionBean.DataBean.SelectionBean selectionBean = selectionList.get(index);
                // The displayed text is the option's value, while the submitted follow_type is its
                // name code.
                followType = selectionBean.getName();

                binding.textView16.setText(selectionBean.getNotice());
            });
        }
    }

    private void onFollowTimeClick(View view) {
        Calendar c = Calendar.getInstance();
        TimeZone timeZone = TimeZone.getTimeZone("GMT+8");
        c.setTimeZone(timeZone);

        // Calendar months are zero-based, so this sets 1 February 2020 in GMT+8. The date is
        // passed to showTimePickerFrom.
        c.set(2020, 1, 1);

        Date toDate = c.getTime();
        DatePickerUtil.showTimePickerFrom(CrmCustomerAddFollowUpActivity.this, toDate, new boolean[]{true, true, true, true, true, false},
                new DatePickerUtil.OnDateSelectListener() {
                    @Override
                    public void onTimeSelected(Date date) {
                        // The Date is converted to seconds so it matches the unit followTime
                        // already uses.
                        long time = date.getTime() / 1000;

                        followTime = time;
                        String tim = followTime + "";
                        String myStartTime = AppUtils.formatTimestampSeconds(tim, "yyyy-MM-dd HH:mm");

                        binding.textView4.setText(myStartTime);
                    }

                    @Override
                    public void onTimeChanged(Date date) {

                    }


                });
    }

    private void onNextFollowTimeClick(View view) {
        DatePickerUtil.showTimePicker(CrmCustomerAddFollowUpActivity.this, new boolean[]{true, true, true, true, true, false},
                new DatePickerUtil.OnDateSelectListener() {
                    @Override
                    public void onTimeSelected(Date date) {
                        // Storing a non-zero value makes onSubmitClick include next_follow_time.
                        long myTime = date.getTime() / 1000;

                        nextFollowTime = myTime;
                        String tim = nextFollowTime + "";
                        String myStartTime = AppUtils.formatTimestampSeconds(tim, "yyyy-MM-dd HH:mm");

                        binding.textView15.setText(myStartTime);
                    }

                    @Override
                    public void onTimeChanged(Date date) {

                    }


                });
    }

    private void onSubmitClick(View view) {
        // Checks run in a fixed order: customer (only when its row is visible), follow type,
        // follow time, then content. The first check that fails shows a toast and stops the
        // submit.
        if (binding.thirdRelativeLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(organId)) {
            ToastUtils.show(CrmCustomerAddFollowUpActivity.this, "请选择拜访客户");
            return;
        }

        if (TextUtils.isEmpty(followType)) {
            ToastUtils.show(CrmCustomerAddFollowUpActivity.this, "请选择跟进方式");
            return;
        }

        if (followTime == 0) {
            ToastUtils.show(CrmCustomerAddFollowUpActivity.this, "请选择跟进日期");
            return;
        }

        String text = binding.editText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(CrmCustomerAddFollowUpActivity.this, "请输入跟进内容");
            return;
        }

        String picPath;

        StringBuilder picsBuilder = new StringBuilder();
        // Joins the names of uploaded photos with commas. Placeholder cells are skipped because
        // their path is empty, even though their name is not. For example, cells a.jpg, b.jpg and
        // a placeholder produce "a.jpg,b.jpg,".
        for (int i = 0; i < picList.size(); i++) {
            TransferInfoBean.picBean transferInfoBean = picList.get(i);

            String imageName = transferInfoBean.getName();
            String uri = transferInfoBean.getPath();

            if (TextUtils.isEmpty(imageName) || TextUtils.isEmpty(uri)) {
                continue;
            }
            picsBuilder.append(imageName).append(",");


        }

        // Drops the trailing comma. If no photo was uploaded the builder is empty and picPath
        // becomes "".
        if (picsBuilder.toString().endsWith(",")) {
            picPath = picsBuilder.substring(0, picsBuilder.length() - 1);
        } else {
            picPath = "";
        }

        // textView11 is visible only when the server set pic_must_pass to "1". That visibility
        // doubles as the rule that at least one photo is needed.
        if (binding.textView11.getVisibility() == View.VISIBLE && TextUtils.isEmpty(picPath)) {
            ToastUtils.show(CrmCustomerAddFollowUpActivity.this, "至少上传一张图片");
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(picPath)) {
            map.put("pic", picPath);
        }
        map.put("uid", userId);
        map.put("organ_id", organId);
        map.put("follow_type", followType);
        map.put("follow_time", followTime + "");
        if (nextFollowTime != 0) {
            map.put("next_follow_time", nextFollowTime + "");
        }
        map.put("follow_content", text);
        String string = binding.textView12.getText().toString();
        // The location label keeps its "location not enabled" text when no address arrived. In
        // that case position is left out of the form.
        if (!"未开启定位".equals(string)) {
            //拜访位置
            map.put("position", binding.textView12.getText().toString());
        }

        // Disabling the button blocks a second submit until onSubmitResult turns it back on.
        binding.textView14.setEnabled(false);
        String url = "https://crm.example/api/CrmOrganAPI/add_organ_follow";
        presenter.submitFollow(url, map);
    }


    private void onCustomerClick(View view) {
        Intent intent_business = new Intent(CrmCustomerAddFollowUpActivity.this, CrmChoseBusinessActivity.class);
        // Request code 116 is handled in onActivityResult, which reads BUSINESS_ID and
        // BUSINESS_NAME from the result.
        startActivityForResult(intent_business, 116);
    }

    private void onAddressClick(View view) {
        // Request code 157 is handled in onActivityResult, which copies the "address" extra into
        // address and the location label.
        startActivityForResult(new Intent(CrmCustomerAddFollowUpActivity.this, CrmAddressMapActivity.class), 157);
    }

    private void onPopupItemClick(PopupWindow mPopupWindow, View view) {
        switch (view.getId()) {
            // When requestMissingPermissions returns true the album opens at once. Otherwise the
            // permission reply under code 2 in onRequestPermissionsResult opens it.
            case R.id.mable_alase:
                //打开相册
                if (PermissionDialogUtils.requestMissingPermissions(CrmCustomerAddFollowUpActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2)) {
                    try {
                        AlbumLauncher.openAlbum(CrmCustomerAddFollowUpActivity.this, 1, 2);
                    } catch (Exception e) {
                        ToastUtils.show(CrmCustomerAddFollowUpActivity.this, "无法打开相册");
                    }
                }
                break;
            // The camera follows the same pattern with permission code 1.
            case R.id.weChatSessionTextView:
                //打开相机
                if (PermissionDialogUtils.requestMissingPermissions(CrmCustomerAddFollowUpActivity.this, new String[]{Manifest.permission.CAMERA}, 1)) {
                    try {
                        AlbumLauncher.openCamera(CrmCustomerAddFollowUpActivity.this, 1);
                    } catch (Exception e) {
                        ToastUtils.show(CrmCustomerAddFollowUpActivity.this, "无法打开相机");
                    }
                }
                break;
        }
        // Runs after every button, including cancel, so any choice closes the popup.
        mPopupWindow.dismiss();
    }

    /**
     * Sets the window alpha back to 1.0, fully opaque.
     */
    private void resetWindowAlpha() {
        //还原背景透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    /**
     * Flattens the CycleBeans into URL strings for the viewer. A null or empty list yields an
     * empty list, and position indexes into the flattened list.
     */
    public final void openImageList(int position, ArrayList<CycleBean> images) {
        ArrayList<String> imageList = new ArrayList<>();
        if (images != null && images.size() != 0) {
            for (int i = 0; i < images.size(); i++) {
                imageList.add(images.get(i).getUrl());
            }
        }
        Intent intent = new Intent(CrmCustomerAddFollowUpActivity.this, CarImageListActivity.class);
        intent.putExtra("image_list", imageList);
        intent.putExtra("title", "查看图片");
        intent.putExtra("position", position);
        startActivity(intent);

    }

    /**
     * On grant, the location SDK's privacy flags are set before startLocation. On denial only a
     * toast appears, address stays unset, and the watermark then has no address line.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void requestLocation() {
        PermissionDialogUtils.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, new PermissionDialogUtils.Callback() {
            @Override
            public void onGranted() {
                Logger.info("同意了");
                AMapLocationClient.updatePrivacyShow(CrmCustomerAddFollowUpActivity.this, true, true);
                AMapLocationClient.updatePrivacyAgree(CrmCustomerAddFollowUpActivity.this, true);
                startLocation();
            }

            @Override
            public void onDenied() {
                ToastUtils.show(CrmCustomerAddFollowUpActivity.this, "您拒绝了定位权限，无法精确城市");
            }
        });


    }

    /**
     * popView is only the anchor for showAtLocation. The popup's content is the camera/photo
     * layout, with its delete button and divider hidden, sized to the full screen width and 250dp
     * high.
     */
    public final void showPhotoPopup() {
        View popView = LayoutInflater.from(CrmCustomerAddFollowUpActivity.this).inflate(R.layout.cus_pop_select, null);  //弹出视图

        @SuppressLint("InflateParams")
        View view = View.inflate(CrmCustomerAddFollowUpActivity.this, R.layout.setting_camera_photo_layout, null);

        LinearLayout title_layout2 = view.findViewById(R.id.title_layout2);
        title_layout2.setBackgroundResource(R.color.translucentWhite);

        //相机
        Button btn_camera = view.findViewById(R.id.weChatSessionTextView);

        //相册
        Button btn_mable = view.findViewById(R.id.mable_alase);

        //取消
        Button btn_quit = view.findViewById(R.id.cancelToolTextView);

        Button btn_delete = view.findViewById(R.id.bt4);

        View statue_line = view.findViewById(R.id.statue_line);

        btn_delete.setVisibility(View.GONE);

        statue_line.setVisibility(View.GONE);

        int width = getResources().getDisplayMetrics().widthPixels;

        PopupWindow mPopupWindow = new PopupWindow(view, width, DensityUtil.dp2px(CrmCustomerAddFollowUpActivity.this, 250.0f));

        // One listener serves the camera, album and cancel buttons. It passes the popup along so
        // onPopupItemClick can dismiss it.
        View.OnClickListener listener = v -> onPopupItemClick(mPopupWindow, v);

        //设置弹出窗口的进入效果
        mPopupWindow.setAnimationStyle(R.style.pop_add);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);

        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);

        //设置窗口显示的位置
        mPopupWindow.showAtLocation(popView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        //设置消失监听
        mPopupWindow.setOnDismissListener(this::resetWindowAlpha);

        //设置窗口里控件的点击监听
        btn_camera.setOnClickListener(listener);
        btn_mable.setOnClickListener(listener);
        btn_quit.setOnClickListener(listener);
        //设置消失监听
        mPopupWindow.setOnDismissListener(() -> {
            //还原背景透明度
            WindowManager.LayoutParams windowParams = getWindow().getAttributes();
            windowParams.alpha = 1.0f;    //所有透明度取值范围 0.0表示完全透明,1.0表示完全不透明
            getWindow().setAttributes(windowParams);
        });
    }

    /**
     * Sends whatever photoPath holds at call time, so the background task must have replaced it
     * with the processed file first. The reply arrives in onUploadImageResult.
     */
    public final void uploadImage() {
        //上传图片
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("uid", userId);
        params.put("path", this.photoPath);
        String url = "https://crm.example/api/CrmClueAPI/upload_image";
        presenter.uploadImage(url, params);
    }


    @Override
    public void onSelectionLoaded(CrmWriteFollowHistorySelectionBean selectionBean) {
        // Also closes the loading dialog that onFollowTypeClick opens when it retries the request.
        DialogHelper.dismissLoadingDialog();

        if (selectionBean.getStatus() == 200) {
            CrmWriteFollowHistorySelectionBean.DataBean data = selectionBean.getData();
            if (data != null) {

                if ("1".equals(data.getPic_must_pass())) {
                    binding.textView11.setVisibility(View.VISIBLE);
                } else {
                    binding.textView11.setVisibility(View.GONE);
                }


                List<CrmWriteFollowHistorySelectionBean.DataBean.SelectionBean> selections = data.getSelection();

                // Both lists are rebuilt on every successful reply. Each PickBean takes the
                // option's value as its shown name and the option's name as its value.
                pickList = new ArrayList<>();
                selectionList = selections;

                for (int i = 0; i < selections.size(); i++) {
                    PickBean pickBean = new PickBean();
                    pickBean.setName(selections.get(i).getValue());
                    pickBean.setValue(String.valueOf(selections.get(i).getName()));

                    pickList.add(pickBean);
                }

            } else {
                ToastUtils.show(CrmCustomerAddFollowUpActivity.this, "没有数据");
            }
        } else {
            ToastUtils.show(CrmCustomerAddFollowUpActivity.this, selectionBean.getMsg());
        }
    }

    @Override
    public void onSubmitResult(BaseBean baseBean) {
        // Re-enables the button that onSubmitClick disabled, whatever the outcome.
        binding.textView14.setEnabled(true);

        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(CrmCustomerAddFollowUpActivity.this, baseBean.getMsg());

        // Only status 200 closes the screen, returning result code 155 to the caller. Other
        // statuses leave the form as it is so the user can retry.
        if (baseBean.getStatus() == 200) {
            setResult(155, new Intent());
            finish();
        }
    }


    @Override
    public void onDelImageResult(int status, Object responseStr) {
        DialogHelper.dismissLoadingDialog();
        if (status != 200) {
            ToastUtils.show(CrmCustomerAddFollowUpActivity.this, responseStr.toString());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(responseStr.toString());
                Logger.debug("ddddddddddd", "onDelNotAcceptFilef" + (jsonObject.toString()));
                // Removes the cell that was tapped, using the position stored in picIndex when the
                // delete started.
                picList.remove(picIndex);
                // Adds a placeholder only when none is left, i.e. the list is empty or its last
                // cell holds a photo. For example, with five photos, deleting one leaves four
                // photos, so a placeholder is appended and the grid has five cells again.
                if (picList.size() == 0 || !TextUtils.isEmpty(picList.get(picList.size() - 1).getPath())) {
                    if (picList.size() < maxPicCount) {
                        String picKey = "" + System.currentTimeMillis();
                        TransferInfoBean.picBean picBean = new TransferInfoBean.picBean("", picKey + ".jpg", picKey);
                        picList.add(picBean);
                    }
                }
                if (imgAdapter != null) {
                    // The adapter keeps its own item count, so that count must be updated before
                    // notifyDataSetChanged.
                    imgAdapter.setItemCount(picList.size());
                    imgAdapter.notifyDataSetChanged();
                }
                ToastUtils.show(CrmCustomerAddFollowUpActivity.this, jsonObject.getString("msg"));
            } catch (Exception e) {
                ToastUtils.show(CrmCustomerAddFollowUpActivity.this, "数据有误");
            }
        }
    }

    @Override
    public void onUploadImageResult(int status, Object responseStr) {
        // Closes the waiting dialog that onActivityResult opened before image processing.
        DialogHelper.dismissWaitingDialog();
        if (status != 200) {
            // An error reply is parsed as JSON to show its msg. If it is not JSON, the raw text is
            // shown instead.
            try {
                JSONObject jsonObject = new JSONObject(responseStr.toString());
                ToastUtils.show(CrmCustomerAddFollowUpActivity.this, jsonObject.getString("msg"));
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(CrmCustomerAddFollowUpActivity.this, responseStr.toString());
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject(responseStr.toString());

                String imageName = jsonObject.getJSONObject("data").getString("image_name");
                String ossUrl = jsonObject.getJSONObject("data").getString("oss_url");

                // Fills the cell whose key equals picKey, which was set when that cell was tapped.
                // The OSS URL is used for display, and the image name is what onSubmitClick sends.
                for (int i = 0; i < picList.size(); i++) {
                    if (picList.get(i).getKey().equals(picKey)) {
                        picList.get(i).setName(imageName);
                        picList.get(i).setPath(ossUrl);
                    }
                }

                // Appends a new add cell while under the cap. For example, four photos plus the
                // newly filled cell make five, so no placeholder is added.
                if (picList.size() < maxPicCount) {
                    String picKey = "" + System.currentTimeMillis();
                    TransferInfoBean.picBean picBean = new TransferInfoBean.picBean("", picKey + ".jpg", picKey);
                    picList.add(picBean);
                }

                if (imgAdapter != null) {
                    imgAdapter.setItemCount(picList.size());
                    imgAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public final void initRecyclerView(MaxRecyclerView recyclerView) {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(CrmCustomerAddFollowUpActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        // Keeps up to ten recycled holders for view type 0.
        RecyclerView.RecycledViewPool viewPool = recyclerView.getRecycledViewPool();
        //设置了Recycled的大小参数
        viewPool.setMaxRecycledViews(0, 10);

        // Sets up a three-column grid with a vertical gap of 9 and a horizontal gap of 10.
        GridLayoutConfig gridLayoutConfig = new GridLayoutConfig(3 + 0);

        gridLayoutConfig.setVGap(9);
        gridLayoutConfig.setHGap(10);
        gridLayoutConfig.setAutoExpand(false);

        // The initial count is picList.size(). Later changes go through setItemCount in the result
        // callbacks.
        imgAdapter = new ImgGridLayoutAdapter(this, gridLayoutConfig, picList.size()) {


            @Override
            @SuppressLint("CheckResult")
            public void onBindViewHolder(MainViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                // Returns early when the adapter's count and picList disagree, so stale positions
                // never index past the list.
                if (picList.size() == 0 || picList.size() <= position || position < 0) {
                    return;
                }
                TransferInfoBean.picBean picBean = picList.get(position);
                if (picBean == null) {
                    return;
                }
                String uri = picBean.getPath();
                if (StringUtils.isNotEmpty(uri)) {
                    holder.statusImage.setVisibility(View.GONE);

                    // A local Uri, if present, is loaded directly. Otherwise the stored remote
                    // path is used.
                    Uri localUri = picBean.getUri();
                    if (localUri == null) {
                        // Splits off the part after "?OSSAccessKeyId". The base URL becomes the
                        // load target, and the remainder becomes the Glide signature, so the cache
                        // entry is tied to that token. A path without this marker loads unchanged
                        // with an empty-string signature.
                        String[] imageUrl = uri.split("\\?OSSAccessKeyId");
                        String token = "";
                        if (imageUrl.length > 1) {
                            uri = imageUrl[0];
                            token = imageUrl[1];
                        }

                        RequestOptions options = new RequestOptions();
                        options.signature(new ObjectKey(token));
                        options.placeholder(R.mipmap.default_img_original);
                        Glide.with(CrmCustomerAddFollowUpActivity.this)
                                .applyDefaultRequestOptions(options)
                                .load(uri)
                                .into(holder.overlayImage);
                    } else {
                        Glide.with(CrmCustomerAddFollowUpActivity.this)
                                .load(localUri)
                                .into(holder.overlayImage);
                    }
                    holder.overlayImage.setVisibility(View.VISIBLE);

                    holder.contentLayout.setVisibility(View.VISIBLE);
                    // Tapping the photo's content layout asks the server to delete the image. The
                    // position is stored in picIndex so onDelImageResult knows which cell to
                    // remove.
                    holder.contentLayout.setOnClickListener(v -> {
                        picIndex = position;

                        HashMap<String, String> params = new HashMap<>();

                        params.put("uid", userId);
                        params.put("image_name", picBean.getName());
                        params.put("pic_type", "organ_follow_pic");
                        DialogHelper.showLoadingDialog(CrmCustomerAddFollowUpActivity.this.getContext());
                        String url = "https://crm.example/api/CrmClueAPI/del_image";
                        presenter.deleteImage(url, params);
                    });
                    holder.contentLayout.setVisibility(View.VISIBLE);
                    holder.cornerImage.setVisibility(View.GONE);
                } else {
                    // A placeholder shows only the status image and hides every photo-related
                    // view.
                    holder.overlayImage.setVisibility(View.GONE);
                    holder.titleText.setVisibility(View.GONE);
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.carImage.setVisibility(View.GONE);
                    holder.statusImage.setVisibility(View.VISIBLE);
                }

                // Any cell tap records its key in picKey before branching. A photo opens the
                // viewer, and a placeholder opens the camera/album popup.
                holder.itemView.setOnClickListener(v -> {
                    String path = picBean.getPath();
                    picKey = picBean.getKey();
                    if (StringUtils.isNotEmpty(path)) {
                        ArrayList<CycleBean> cycleBeans = new ArrayList<>();
                        int positionIndex = 0;

                        for (int i = 0; i < picList.size(); i++) {
                            TransferInfoBean.picBean item = picList.get(i);
                            String itemPath = item.getPath();
                            if (TextUtils.isEmpty(itemPath)) {
                                continue;
                            }
                            // Converts the grid position into an index among photos only, skipping
                            // empty cells. For example, with cells [A, empty, B], tapping B at
                            // position 2 gives index 1.
                            if (i == position) {
                                positionIndex = cycleBeans.size();
                            }
                            CycleBean cycleBean = new CycleBean(itemPath, item.getName(), item.getKey(), item.getKey());
                            cycleBeans.add(cycleBean);

                        }

                        openImageList(positionIndex, cycleBeans);
                    } else {
                        showPhotoPopup();
                    }
                });
            }
        };

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(imgAdapter);

        final DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);


        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick can return without an Intent, and a null Intent ends processing here.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 116://拜访客户
                organId = data.getStringExtra("BUSINESS_ID");
                String name = data.getStringExtra("BUSINESS_NAME");
                binding.textView2.setText(name);
                break;

            case 1:
            case 2:

                if (resultCode == RESULT_CANCELED) {
                    //用户取消了图片的选择
                    return;
                }
                try {
                    // Takes the first photo from the picker's result extra and keeps both its file
                    // path and its content Uri.
                    List<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");

                    Logger.debug("ddddddddddddddddd", ">>>resultPhotos???" + new Gson().toJson(resultPhotos));

                    if (resultPhotos != null && resultPhotos.size() > 0) {
                        Photo photo = resultPhotos.get(0);
                        if (photo != null) {
                            this.photoPath = photo.path;
                            photoUri = photo.uri;
                        }
                    }

                    // Processing continues only if photoPath names an existing file. Otherwise a
                    // toast says the image does not exist.
                    if (this.photoPath == null) {
                        ToastUtils.show(CrmCustomerAddFollowUpActivity.this, "图片不存在");
                        return;
                    }
                    File imgFile = new File(photoPath);
                    if (!imgFile.exists()) {
                        ToastUtils.show(CrmCustomerAddFollowUpActivity.this, "图片不存在");
                        return;
                    }
                    // The dialog cannot be cancelled, and onUploadImageResult or the catch block
                    // below closes it.
                    DialogHelper.showWaitingDialogCancelable(CrmCustomerAddFollowUpActivity.this, "加载图片耗费时间较长,请耐心等待...", false);

                    BackgroundExecutor.getInstance().execute(new BackgroundTask(1) {
                        @Override
                        @SuppressLint("LongLogTag")
                        public void run() {
                            File dem;
                            Bitmap bitmap;
                            // Request code 2 takes the no-watermark branch. On Q and later the
                            // bitmap is read from the Uri and saved into a new app image file.
                            // Below Q the file is compressed to 480×800 with a 1024 limit.
                            if (requestCode == 2) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    dem = BitmapUtil.createImageFile(CrmCustomerAddFollowUpActivity.this);
                                    if (dem != null) {
                                        bitmap = BitmapUtil.getBitmapFromUri(photoUri, CrmCustomerAddFollowUpActivity.this);
                                        if (bitmap != null) {
                                            BitmapUtil.saveBitmap(bitmap, dem.getAbsolutePath());
                                            bitmap.recycle();
                                            photoPath = dem.getPath();
                                        }
                                    }
                                } else {
                                    dem = new File(BitmapUtil.getImageDir(CrmCustomerAddFollowUpActivity.this), AppUtils.createTimestampRandomId() + ".jpg");
                                    BitmapUtil.compressImage(photoPath, dem.getPath(), 480, 800, 1024);
                                    photoPath = dem.getPath();
                                }

                            } else {
                                // The other request code takes the watermark branch. It decodes a
                                // bitmap sampled to 480×800, saving it to the new file first on Q
                                // and later.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    dem = new File(BitmapUtil.getImageDir(CrmCustomerAddFollowUpActivity.this), AppUtils.createTimestampRandomId() + ".jpg");

                                    Bitmap originalBitmap = BitmapUtil.getBitmapFromUri(photoUri, CrmCustomerAddFollowUpActivity.this);
                                    //保存未加水印的原图
                                    BitmapUtil.saveBitmap(originalBitmap, dem.getAbsolutePath());

                                    bitmap = BitmapUtil.decodeSampledBitmap(dem.getAbsolutePath(), 480, 800);
                                } else {
                                    dem = new File(BitmapUtil.getImageDir(CrmCustomerAddFollowUpActivity.this), AppUtils.createTimestampRandomId() + ".jpg");
                                    bitmap = BitmapUtil.decodeSampledBitmap(photoPath, 480, 800);
                                    BitmapUtil.compressToFile(dem.getPath(), bitmap, 1024L);
                                }

                                if (bitmap != null) {
                                    // Drawing needs a mutable ARGB_8888 copy. Three text lines are
                                    // placed up from the bottom: the label at height−50, the date
                                    // and time at height−100, and the address at height−160, e.g.
                                    // at 750, 700 and 640 for an 800-pixel-tall image.
                                    Bitmap newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                                    int drawHeight = newBitmap.getHeight() - 100;
                                    int drawAddressH = newBitmap.getHeight() - 160;
                                    Bitmap markBitmap = BitmapUtils.drawTopBadge(CrmCustomerAddFollowUpActivity.this, 0,
                                            10, newBitmap.getHeight() - 50, "样例助手", newBitmap);
                                    StringBuffer str = new StringBuffer();
                                    str.append(AppUtils.formatDateTime(new Date()));

                                    Bitmap markBitmap1 = BitmapUtils.drawTopBadge(CrmCustomerAddFollowUpActivity.this, R.color.white, 10,
                                            drawHeight, str.toString(), markBitmap);

                                    str = new StringBuffer();
                                    if (StringUtils.isNotEmpty(address)) {
                                        str.append(address);
                                        markBitmap1 = BitmapUtils.drawTopBadge(CrmCustomerAddFollowUpActivity.this, R.color.color_white_bfbfbf, 10,
                                                drawAddressH, str.toString(), markBitmap1);
                                    }


                                    BitmapUtil.saveBitmap(markBitmap1, dem.getAbsolutePath());
                                    BitmapUtils.recycle(bitmap);
                                    BitmapUtils.recycle(markBitmap1);
                                    photoPath = dem.getPath();
                                }
                            }
                            // Runs after either branch, so the file that was finally written is
                            // the one uploaded.
                            uploadImage();
                        }
                    });

                } catch (Exception e) {
                    DialogHelper.dismissWaitingDialog();
                    photoPath = null;
                    ToastUtils.show(CrmCustomerAddFollowUpActivity.this, "无法上传图片");
                    e.printStackTrace();
                }
                break;

            case 157:
                address = data.getStringExtra("address");
                binding.textView12.setText(address);
                break;

            default:
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // These codes match the ones passed in onPopupItemClick: 1 opens the camera and 2 opens
        // the album, once the first permission is granted.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AlbumLauncher.openCamera(this, 1);
                } else {
                    ToastUtils.show(this, "没有权限");
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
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
     * Runs a one-shot location lookup. The first non-null callback stops the client and
     * unregisters the listener, so the 2000 ms interval only matters until that first fix.
     */
    public void startLocation() {
        try {
            AMapLocationClient.updatePrivacyShow(CrmCustomerAddFollowUpActivity.this, true, true);
            AMapLocationClient.updatePrivacyAgree(CrmCustomerAddFollowUpActivity.this, true);
            AMapLocationClient mLocationClient = new AMapLocationClient(CrmCustomerAddFollowUpActivity.this);
            AMapLocationClientOption mAMapLocationOption = new AMapLocationClientOption();

            mAMapLocationOption.setNeedAddress(true);

            AMapLocationListener mLocationListener = new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    if (amapLocation != null) {
                        if (amapLocation.getErrorCode() == 0) {
                            // Builds address from the city, district, street and street number for
                            // the watermark. The label shows the SDK's full address, and
                            // onSubmitClick sends that label text as position. A non-zero error
                            // code updates nothing, but the client still stops.
                            address = amapLocation.getCity();//城市

                            String district = amapLocation.getDistrict();//区
                            String street = amapLocation.getStreet();//街道
                            String houseNumber = amapLocation.getStreetNum();//门牌号

                            address += district + street + houseNumber;

                            binding.textView12.setText(amapLocation.getAddress());
                        }
                        mLocationClient.stopLocation();
                        mLocationClient.unRegisterLocationListener(this);
                    }
                }

            };

            mAMapLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            mAMapLocationOption.setInterval(2000);

            mLocationClient.setLocationListener(mLocationListener);
            mLocationClient.setLocationOption(mAMapLocationOption);
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
