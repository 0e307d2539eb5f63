/*
 * Loads a franchisee's document photos and videos from the server, shows them as grouped grids in
 * two collapsible lists, and lets the user add, preview, delete and finally submit them. onCreate
 * binds views and asks the presenter for details; onBusinessLinksLoaded parses the JSON with Gson,
 * and bindBusinessLinks builds one header adapter and one grid adapter per group. Tapping a cell
 * records picType, clickedPosition and picName, then either opens a preview or the picker popup; a
 * picked file returns through onActivityResult, is processed on the executor and sent by
 * uploadPic. The asynchronous callbacks onPicUploaded and onDeleteResult read the same shared
 * fields to find which list entry to change.
 */
package www.youcku.com.youchebutler.activity.mine;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.AlbumLauncher;
import unnamed.BackgroundTask;
import unnamed.BitmapUtil;
import unnamed.BitmapUtils;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.GridLayoutConfig;
import unnamed.LinearLayoutConfig;
import unnamed.PermissionDialogUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UploadSubscriberPresenter;
import unnamed.UploadSubscriberView;
import unnamed.VideoCompressor;
import unnamed.AppUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.SubscriberGridLayoutAdapter;
import www.youcku.com.youchebutler.adapter.SubscriberLinearLayoutAdapter;
import www.youcku.com.youchebutler.bean.BusinessLinks;
import www.youcku.com.youchebutler.bean.CycleBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.MaxRecyclerView;

/**
 * Activity to upload the business details of a franchisee
 * (加盟商) such as business license photos, contact photos, video clips,
 * operator photos etc. Manages two lists of pictures (first and second groups)
 * and allows picking/uploading/deleting images and videos.
 */
public class UploadSubscriberActivity extends MVPBaseActivity<UploadSubscriberView, UploadSubscriberPresenter> 
        implements UploadSubscriberView, View.OnClickListener {

    // Background executor for image/video processing
    public final ExecutorService executor = new ThreadPoolExecutor(
            5,
            6,
            0L,
            TimeUnit.SECONDS,
            new PriorityBlockingQueue<>()
        );

    // UI references (views will be bound via bindViews)
    public TextView titleText;          // 标题文字
    /**
     * Bound to R.id.upload_submission; onClick matches that id to send the final submission
     * request.
     */
    public TextView submitText;         // 提交/保存
    /**
     * Tapping this container calls toggleFirstSection, which shows or hides firstSectionList and
     * flips firstSectionArrow.
     */
    public RelativeLayout firstSectionHeader;  // 第一分组标题容器
    public TextView firstSectionArrow;   // 第一分组折叠/展开图标
    /**
     * Holds every group except "other": business license, site leasing, contact, the optional
     * operator group, business address, channel and video, in that order, as set up at the end of
     * bindBusinessLinks.
     */
    public MaxRecyclerView firstSectionList;    // 第一分组内容
    public RelativeLayout secondSectionHeader; // 第二分组标题容器
    public TextView secondSectionArrow;  // 第二分组折叠/展开图标
    /**
     * Holds only the "other" group followed by a header with an empty title.
     */
    public MaxRecyclerView secondSectionList;

    /**
     * Read from the "franchiser_id" intent extra in onCreate and used in the details, upload,
     * delete and submit requests and in the extras sent to VideoPlayActivity.
     */
    public String franchiserId;          // 加盟商ID

    /**
     * Group code of the grid being worked on: 1 business license, 2 site leasing, 3 contact, 4
     * business address, 5 channel, 6 video, 7 other, 8 operator. Each grid's onItemClick sets it,
     * and onClick reads it back from the delete button's key_pic4 tag; onPicUploaded,
     * onDeleteResult and the preview result in onActivityResult switch on it. Code 6 also makes
     * the picker open video capture or a video chooser.
     */
    public int picType;                  // 当前操作的类型（哪个section）
    /**
     * Chooses the image path in onActivityResult: on Q or later the bitmap is read through picUri
     * and saved to a new file; on earlier versions the file at picPath is compressed.
     */
    public final boolean isAndroidQOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q; // Android Q or later flag

    /**
     * Set from the tapped empty cell's pic_field and sent as the "picName" parameter; uploadPic
     * refuses to send while it is null.
     */
    public String picName;               // 当前操作的field name (pic_field)
    /**
     * Starts as the chosen file's path, is replaced by the path of the compressed or copied file,
     * and after a successful upload is written into the list entry as its pic_url. Video failures
     * reset it to "".
     */
    public String picPath;               // 本次选择的图片或视频路径

    /**
     * Index inside the tapped group's list, not inside the whole recycler view; every group's
     * positions start at 0.
     */
    public int clickedPosition;          // 点击的 item position（用于更新对应 adapter）
    /**
     * Only the Android Q branch of the photo handling reads this, to load the bitmap.
     */
    public Uri picUri; // 选取的图片uri

    // 照片列表数据
    public List<BusinessLinks.PicInfoBean.BusinessLicensePicBean> businessLicensePics;
    /**
     * Both this list and otherPics are kept with a trailing empty placeholder bean while they hold
     * fewer than nine entries; bindBusinessLinks, onPicUploaded and the delete paths all maintain
     * that rule.
     */
    public List<BusinessLinks.PicInfoBean.SiteLeasingPicBean> siteLeasingPics;
    public List<BusinessLinks.PicInfoBean.ContactPicBean> contactPics;
    public List<BusinessLinks.PicInfoBean.BusinessOperationPicBean> businessOperationPics;
    public List<BusinessLinks.PicInfoBean.ChannelPicBean> channelPics;
    /**
     * Entries of the video grid; filled cells get their thumbnail from
     * AppUtils.loadImageCenterCrop instead of Glide.
     */
    public List<BusinessLinks.PicInfoBean.VideoBean> videoPics; // 视频数据
    public List<BusinessLinks.PicInfoBean.OtherPicBean> otherPics;
    /**
     * Assigned only when person_type is "2"; otherwise it stays null, and every place that touches
     * it checks for null first.
     */
    public List<BusinessLinks.PicInfoBean.OperatorPicBean> operatorPics;

    // Adapters (each section has a GridLayout adapter)
    public SubscriberGridLayoutAdapter businessLicenseAdapter;
    /**
     * Created with a fixed item count, so code that changes siteLeasingPics' size calls
     * setItemCount before notifyDataSetChanged; otherPicAdapter is handled the same way.
     */
    public SubscriberGridLayoutAdapter siteLeasingAdapter;
    public SubscriberGridLayoutAdapter contactAdapter;
    public SubscriberGridLayoutAdapter businessOperationAdapter;
    public SubscriberGridLayoutAdapter channelAdapter;
    public SubscriberGridLayoutAdapter videoAdapter;
    public SubscriberGridLayoutAdapter otherPicAdapter;
    /**
     * Stays null unless person_type is "2"; it is then neither built nor added to
     * firstSectionList.
     */
    public SubscriberGridLayoutAdapter operatorPicAdapter; // 实际运营人

    /**
     * Restores the window alpha to opaque. Used when the popup window is dismissed.
     */
    private void restoreWindowAlpha() {
        // Registered as the popup's dismiss listener, so it runs however the popup closes,
        // including an outside touch, undoing the 0.7 dimming set in showPickerPopupWindow.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Toggle visibility of the first section list (expand/collapse).
     */
    private void toggleFirstSection(View view) {
        // Any state other than VISIBLE, INVISIBLE included, is treated as collapsed and expanded;
        // the arrow points down when the list is hidden and up when shown.
        int visibility = firstSectionList.getVisibility();
        if (visibility == View.VISIBLE) {
            firstSectionList.setVisibility(View.GONE);
            firstSectionArrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.set_down_arrow, 0);
        } else {
            firstSectionList.setVisibility(View.VISIBLE);
            firstSectionArrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.set_up_arrow, 0);
        }
    }

    /**
     * Toggle visibility of the second section list (expand/collapse).
     */
    private void toggleSecondSection(View view) {
        // Same toggle as toggleFirstSection, applied to the second list and its arrow.
        int visibility = secondSectionList.getVisibility();
        if (visibility == View.VISIBLE) {
            secondSectionList.setVisibility(View.GONE);
            secondSectionArrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.set_down_arrow, 0);
        } else {
            secondSectionList.setVisibility(View.VISIBLE);
            secondSectionArrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.set_up_arrow, 0);
        }
    }

    /**
     * Called when user selects an option from the picker popup (camera/album).
     */
    private void onPickOptionClicked(PopupWindow popupWindow, View view) {
        // The permission request returns at once and its callback runs later, so picType is read
        // when the permission is granted, not when the button was pressed.
        switch (view.getId()) {
            case R.id.pick_photo_from_album: {
                // Request storage permission and open album
                PermissionDialogUtils.requestPermission(UploadSubscriberActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionDialogUtils.Callback() {
                    @Override
                    public void onGranted() {
                        // Video group: a system video chooser replaces the photo album and its
                        // result comes back with request code 4.
                        if (picType == 6) {
                            launchVideoPicker();
                        } else {
                            // The selection returns through onActivityResult cases 1 and 2, which
                            // read the "keyOfEasyPhotosResult" extra.
                            AlbumLauncher.openAlbum(UploadSubscriberActivity.this, 1, 2);
                        }
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(UploadSubscriberActivity.this, "您拒绝了存储权限,无法打开相册");
                    }
                });
                break;
            }
            case R.id.take_photo_from_camera: {
                // Request camera permission and open camera (or video capture)
                PermissionDialogUtils.requestPermission(UploadSubscriberActivity.this, android.Manifest.permission.CAMERA, new PermissionDialogUtils.Callback() {
                    @Override
                    public void onGranted() {
                        if (picType == 6) {
                            // Records a video through the system camera app; the result arrives
                            // with request code 3.
                            launchVideoCapture();
                        } else {
                            try {
                                // Any exception while opening the camera is caught here and only
                                // shown as a toast.
                                AlbumLauncher.openCamera(UploadSubscriberActivity.this, 1);
                            } catch (Exception ex) {
                                ToastUtils.show(UploadSubscriberActivity.this, "无法打开相机");
                            }
                        }
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(UploadSubscriberActivity.this, "您拒绝了相机权限，无法打开相机");
                    }
                });
                break;
            }
            default:
                break;
        }
        // Runs for every button, cancel included since it falls to default, and right after the
        // permission request, before its answer; dismissing also triggers restoreWindowAlpha.
        popupWindow.dismiss();
    }

    /**
     * Builds and configures the two recycler views with adapters and delegates.
     */
    public final void bindBusinessLinks(BusinessLinks.PicInfoBean picInfo, String personType) {
        // Passed to setMargin, setVGap and setHGap of every group's GridLayoutConfig, so all grids
        // share the same spacing.
        final int margin = 13;
        final int divideSpace = 7;

        /***************************第一部分***************************/
        // 配置第一部分的recyclerView
        VirtualLayoutManager firstLayoutManager = new VirtualLayoutManager(this);
        firstSectionList.setLayoutManager(firstLayoutManager);
        // Lets up to 10 recycled holders of view type 0 be kept for reuse.
        firstSectionList.getRecycledViewPool().setMaxRecycledViews(0, 10);
        firstSectionList.setHasFixedSize(true);

        // disable nested scrolling for first recyclerView
        firstSectionList.setNestedScrollingEnabled(false);

        // configure second recyclerView
        VirtualLayoutManager secondLayoutManager = new VirtualLayoutManager(this);
        secondSectionList.setLayoutManager(secondLayoutManager);
        secondSectionList.getRecycledViewPool().setMaxRecycledViews(0, 10);
        secondSectionList.setHasFixedSize(true);

        // disable nested scrolling for second recyclerView
        secondSectionList.setNestedScrollingEnabled(false);

        // 创建第一部分的header适配器
        SubscriberLinearLayoutAdapter businessLicenseHeaderAdapter = new SubscriberLinearLayoutAdapter(
                this, new LinearLayoutConfig(), 1) {
            @Override
            public void onBindViewHolder(LinearViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // 商家营业执照
                holder.titleView.setText("请上传商家营业执照");
            }
        };

        // Every group uses the same grid settings: three columns, margin 13 on each side, gap 7,
        // white background, aspect ratio 6.0 and auto expand off.
        GridLayoutConfig businessLicenseGridLayoutConfig = new GridLayoutConfig(3);
        businessLicenseGridLayoutConfig.setItemCount(2);
        businessLicenseGridLayoutConfig.setMargin(margin, margin, margin, margin);
        businessLicenseGridLayoutConfig.setBgColor(0xFFFFFFFF);
        businessLicenseGridLayoutConfig.setAutoExpand(false);
        businessLicenseGridLayoutConfig.setSpanCount(3);
        businessLicenseGridLayoutConfig.setAspectRatio(6.0F);
        // setting divide space
        businessLicenseGridLayoutConfig.setVGap(divideSpace);
        businessLicenseGridLayoutConfig.setHGap(divideSpace);

        // This group takes the server list as it is, with no placeholder added; a null list gives
        // a count of 0 and so no cells.
        businessLicensePics = picInfo.getBusiness_license_pic();

        int businessLicenseCount = 0;
        if (businessLicensePics != null) {
            businessLicenseCount = businessLicensePics.size();
        }

        // 创建第一部分的adapter
        businessLicenseAdapter = new SubscriberGridLayoutAdapter(this,
                businessLicenseGridLayoutConfig, businessLicenseCount) {
            @SuppressLint("CheckResult")
            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                if (businessLicensePics != null) {
                    // An empty list returns right after the base binding, leaving the holder's
                    // default look.
                    if (businessLicensePics.size() == 0) {
                        // 防止索引越界
                        return;
                    }

                    // Binds only when position is a valid index into the list.
                    if (businessLicensePics.size() > position && position >= 0) {
                        // imageView1 holds the frame background, imageView2 the loaded picture and
                        // imageView3 the delete button handled by onClick.
                        holder.imageView1.setBackgroundResource(R.mipmap.church_dlzdt);

                        final VirtualLayoutManager.InflateLayoutParams layoutParams =
                                ((VirtualLayoutManager.InflateLayoutParams)holder.layoutContainer.getLayoutParams());
                        holder.layoutContainer.setLayoutParams(layoutParams);

                        final BusinessLinks.PicInfoBean.BusinessLicensePicBean businessLicensePicBean = businessLicensePics.get(position);
                        String picUrl = businessLicensePicBean.getPic_url();
                        // A non-empty pic_url makes a filled cell with picture and delete button;
                        // an empty one hides both and shows pic_name as the label of a cell
                        // waiting for an upload.
                        if (StringUtils.isNotEmpty(picUrl)) {
                            // Keeps the part before "?OSSAccessKeyId" and drops the signed query
                            // string. Example: "a.jpg?OSSAccessKeyId=k&Expires=1" → "a.jpg". A URL
                            // without the marker is unchanged. split always returns at least one
                            // element, so parts[0] is always taken.
                            String[] parts = picUrl.split("\\?OSSAccessKeyId");
                            if (parts.length > 0) {
                                picUrl = parts[0];
                            }
                            holder.imageView2.setVisibility(View.VISIBLE);
                            holder.imageView3.setVisibility(View.VISIBLE);

                            // Both Glide caches are turned off for this request, so every bind
                            // loads the picture again instead of reusing a cached copy.
                            final RequestOptions options = new RequestOptions();
                            options.placeholder(R.mipmap.default_pic)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true);
                            Glide.with(
                                    UploadSubscriberActivity.this
                            ).applyDefaultRequestOptions(options)
                                    .load(picUrl)
                                    .into(holder.imageView2);

                            // The four tags carry the picture id, its field, the index and the
                            // group code 1; onClick reads them back to build the delete request
                            // and set picType and clickedPosition.
                            holder.imageView3.setTag(R.id.key_pic1, businessLicensePicBean.getPic());
                            holder.imageView3.setTag(R.id.key_pic2, businessLicensePicBean.getPic_field());
                            holder.imageView3.setTag(R.id.key_pic3, position);
                            holder.imageView3.setTag(R.id.key_pic4, 1);
                            holder.imageView3.setOnClickListener(UploadSubscriberActivity.this);

                        } else {
                            holder.imageView2.setVisibility(View.GONE);
                            holder.imageView3.setVisibility(View.GONE);
                            holder.titleView.setText(businessLicensePicBean.getPic_name());

                        }
                        // A lambda may only capture effectively final locals, and picUrl was
                        // reassigned above, so its trimmed value is copied first; an empty value
                        // sends the tap to the picker, a non-empty one to the preview.
                        String finalPicUrl = picUrl;
                        holder.itemView.setOnClickListener((v) -> onItemClick(
                                position, finalPicUrl, businessLicensePicBean, v)
                        );
                    }
                }
            }

            private void onItemClick(
                    int position,
                    String picUrl,
                    BusinessLinks.PicInfoBean.BusinessLicensePicBean businessLicensePicBean,
                    View v) {
                // picType and clickedPosition are set before anything asynchronous starts, because
                // the upload and preview results read them later.
                picType = 1;
                clickedPosition = position;
                // The preview list is built from entries with a non-empty pic_url and uses each
                // entry's URL as stored, with its query string, not the trimmed one.
                if (StringUtils.isNotEmpty(picUrl)) {
                    // 打开图片放大页面
                    ArrayList<CycleBean> cycleList = new ArrayList<>();
                    for (BusinessLinks.PicInfoBean.BusinessLicensePicBean bean : businessLicensePics) {
                        String beanPicUrl = bean.getPic_url();

                        if (beanPicUrl == null || beanPicUrl.equals("")) { // 跳过空图
                            continue;
                        }

                        CycleBean cycleBean = new CycleBean(beanPicUrl, bean.getPic_name(),
                                bean.getPic_field(),
                                bean.getPic());
                        cycleList.add(cycleBean);
                    }
                    // The preview is started with request code 130; if it returns a "pos" extra,
                    // onActivityResult clears that entry of the group named by picType.
                    startVideoPlayActivity(cycleList, position);
                } else {
                    // An empty cell stores its field in picName so that uploadPic sends the file
                    // under that field.
                    picName = businessLicensePicBean.getPic_field();
                    showPickerPopupWindow();
                }
            }

        };

        /*************************第二部分*********************************/
        SubscriberLinearLayoutAdapter siteLeasingHeaderAdapter = new SubscriberLinearLayoutAdapter(
                this, new LinearLayoutConfig(), 1) {
            @Override
            public void onBindViewHolder(LinearViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.titleView.setText("场地租赁合同（最多9张）");
            }
        };


        GridLayoutConfig siteLeasingGridLayoutConfig = new GridLayoutConfig(3);
        siteLeasingGridLayoutConfig.setItemCount(2);
        siteLeasingGridLayoutConfig.setMargin(margin, margin, margin, margin);
        siteLeasingGridLayoutConfig.setBgColor(0xFFFFFFFF);
        siteLeasingGridLayoutConfig.setAspectRatio(6.0F);
        siteLeasingGridLayoutConfig.setAutoExpand(false);
        // 设置间隔
        siteLeasingGridLayoutConfig.setVGap(divideSpace);
        siteLeasingGridLayoutConfig.setHGap(divideSpace);
        siteLeasingGridLayoutConfig.setSpanCount(3);

        // Server list for site leasing contracts; the block below appends an empty placeholder:
        // one filled entry gets an empty one added, a single empty entry is left alone, and sizes
        // 0 and 2 to 8 always get one more. Example: three filled entries become four cells, the
        // last one empty; an empty server list becomes one empty cell; nine entries get nothing.
        siteLeasingPics = picInfo.getSite_leasing_pic();

        int siteLeasingCount = 0;
        if (siteLeasingPics != null) {
            int siteLeasingSize = siteLeasingPics.size();
            if (siteLeasingSize == 1) {
                    // 场地租赁合同只有一张，需要增加一个空
                    String picUrl = siteLeasingPics.get(0).getPic_url();
                    if (StringUtils.isNotEmpty(picUrl)) {
                        BusinessLinks.PicInfoBean.SiteLeasingPicBean siteLeasingPicBean
                                = new BusinessLinks.PicInfoBean.SiteLeasingPicBean();
                        siteLeasingPicBean.setPic_name("场地租赁合同");
                        siteLeasingPicBean.setPic_field("pic2");
                        siteLeasingPics.add(siteLeasingPicBean);
                    }

            } else if (siteLeasingSize < 9) {
                BusinessLinks.PicInfoBean.SiteLeasingPicBean siteLeasingPicBean = new BusinessLinks.PicInfoBean.SiteLeasingPicBean();
                siteLeasingPicBean.setPic_name("场地租赁合同");
                siteLeasingPicBean.setPic_field("pic2");
                siteLeasingPics.add(siteLeasingPicBean);
            }

            // Taken after the placeholder is appended, so the grid starts with room for the empty
            // cell.
            siteLeasingCount = siteLeasingPics.size();
        }


        // create adapter
        siteLeasingAdapter = new SubscriberGridLayoutAdapter(this,
                siteLeasingGridLayoutConfig, siteLeasingCount) {
            @SuppressLint("CheckResult")
            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                if (siteLeasingPics != null) {
                    if (siteLeasingPics.size() == 0) {
                        return;
                    }
                    if (siteLeasingPics.size() > position && position >= 0) {
                        holder.imageView1.setBackgroundResource(R.mipmap.church_dlzdt);
                        final VirtualLayoutManager.InflateLayoutParams layoutParams =
                                ((VirtualLayoutManager.InflateLayoutParams)holder.layoutContainer.getLayoutParams());
                        holder.layoutContainer.setLayoutParams(layoutParams);
                        final BusinessLinks.PicInfoBean.SiteLeasingPicBean siteLeasingPicBean = siteLeasingPics.get(position);
                        // This grid skips null beans, so a null entry leaves its cell with only
                        // the base binding.
                        if (siteLeasingPicBean != null) {
                            String picUrl = siteLeasingPicBean.getPic_url();
                            if (StringUtils.isNotEmpty(picUrl)) {
                                String[] parts = picUrl.split("\\?OSSAccessKeyId");
                                if (parts.length > 0) {
                                    picUrl = parts[0];
                                }
                                holder.imageView2.setVisibility(View.VISIBLE);
                                holder.imageView3.setVisibility(View.VISIBLE);
                                holder.imageView3.setTag(R.id.key_pic1, siteLeasingPicBean.getPic());
                                holder.imageView3.setTag(R.id.key_pic2, siteLeasingPicBean.getPic_field());
                                holder.imageView3.setTag(R.id.key_pic3, position);
                                // Group code 2 lets onClick set picType so the delete result lands
                                // in siteLeasingPics.
                                holder.imageView3.setTag(R.id.key_pic4, 2);
                                holder.imageView3.setOnClickListener(UploadSubscriberActivity.this);
                                // Unlike most groups, this request sets only a placeholder and
                                // keeps Glide's default caching.
                                final RequestOptions options = new RequestOptions();
                                options.placeholder(R.mipmap.default_pic);
                                Glide.with(UploadSubscriberActivity.this)
                                        .applyDefaultRequestOptions(options)
                                        .load(picUrl)
                                        .into(holder.imageView2);
                            } else {
                                holder.imageView2.setVisibility(View.GONE);
                                holder.imageView3.setVisibility(View.GONE);
                                holder.titleView.setText(siteLeasingPicBean.getPic_name());
                            }
                            String finalPicUrl = picUrl;
                            holder.itemView.setOnClickListener((v) -> onItemClick(
                                    position, finalPicUrl, siteLeasingPicBean, v)
                            );
                        }
                    }
                }

            }

            private void onItemClick(
                    int position,
                    String picUrl,
                    BusinessLinks.PicInfoBean.SiteLeasingPicBean siteLeasingPicBean,
                    View v) {
                // Group 2; clickedPosition decides which entry an upload fills and after which one
                // a new placeholder may be appended.
                picType = 2;
                clickedPosition = position;
                if (StringUtils.isNotEmpty(picUrl)) {
                    // 打开图片放大页面
                    ArrayList<CycleBean> cycleList = new ArrayList<>();
                    // Empty cells are left out, so only uploaded contracts appear in the preview.
                    for (BusinessLinks.PicInfoBean.SiteLeasingPicBean bean : siteLeasingPics) {
                        String beanPicUrl = bean.getPic_url();

                        if (beanPicUrl == null || beanPicUrl.equals("")) {
                            continue;
                        }

                        CycleBean cycleBean = new CycleBean(beanPicUrl, bean.getPic_name(), bean.getPic_field(),
                                bean.getPic());
                        cycleList.add(cycleBean);
                    }
                    startVideoPlayActivity(cycleList, position);
                } else {
                    // Every placeholder this class adds to the group carries the field "pic2", so
                    // each new upload here is sent under that field.
                    picName = siteLeasingPicBean.getPic_field();
                    showPickerPopupWindow();
                }
            }
        };


        // 法人信息
        SubscriberLinearLayoutAdapter contactHeaderAdapter = new SubscriberLinearLayoutAdapter(this,
                new LinearLayoutConfig(), 1) {
            @Override
            public void onBindViewHolder(LinearViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.titleView.setText("法人信息");
            }
        };


        GridLayoutConfig contactGridLayoutConfig = new GridLayoutConfig(3);
        contactGridLayoutConfig.setItemCount(2);
        contactGridLayoutConfig.setMargin(margin, margin, margin, margin);
        contactGridLayoutConfig.setBgColor(0xFFFFFFFF);
        contactGridLayoutConfig.setAspectRatio(6.0F);
        contactGridLayoutConfig.setAutoExpand(false);
        contactGridLayoutConfig.setSpanCount(3);
        // setting divide space
        contactGridLayoutConfig.setVGap(divideSpace);
        contactGridLayoutConfig.setHGap(divideSpace);

        // Taken as sent by the server, with no placeholder added.
        contactPics = picInfo.getContact_pic();

        int contactCount = 0;
        if (contactPics != null) {
            contactCount = contactPics.size();
        }

        // create adapter
        contactAdapter = new SubscriberGridLayoutAdapter(this,
                contactGridLayoutConfig, contactCount) {
            @SuppressLint("CheckResult")
            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                if (contactPics != null) {
                    if (contactPics.size() == 0) {
                        return;
                    }
                    // Same bounds check as the other grids: only indexes inside contactPics are
                    // bound.
                    if (contactPics.size() > position && position >= 0) {
                        holder.imageView1.setBackgroundResource(R.mipmap.church_dlzdt);
                        final VirtualLayoutManager.InflateLayoutParams layoutParams =
                                ((VirtualLayoutManager.InflateLayoutParams)holder.layoutContainer.getLayoutParams());
                        holder.layoutContainer.setLayoutParams(layoutParams);
                        final BusinessLinks.PicInfoBean.ContactPicBean contactPicBean = contactPics.get(position);

                        String picUrl = contactPicBean.getPic_url();
                        if (StringUtils.isNotEmpty(picUrl)) {
                            String[] parts = picUrl.split("\\?OSSAccessKeyId");
                            if (parts.length > 0) {
                                picUrl = parts[0];
                            }
                            holder.imageView2.setVisibility(View.VISIBLE);
                            holder.imageView3.setVisibility(View.VISIBLE);
                            holder.imageView3.setTag(R.id.key_pic1, contactPicBean.getPic());
                            holder.imageView3.setTag(R.id.key_pic2, contactPicBean.getPic_field());
                            holder.imageView3.setTag(R.id.key_pic3, position);
                            // Group code 3 for the delete path.
                            holder.imageView3.setTag(R.id.key_pic4, 3);
                            holder.imageView3.setOnClickListener(UploadSubscriberActivity.this);
                            final RequestOptions options = new RequestOptions();
                            options.placeholder(R.mipmap.default_pic)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true);
                            Glide.with(UploadSubscriberActivity.this).applyDefaultRequestOptions(options).load(picUrl).into(holder.imageView2);

                        } else {
                            holder.imageView2.setVisibility(View.GONE);
                            holder.imageView3.setVisibility(View.GONE);
                            holder.titleView.setText(contactPicBean.getPic_name());
                        }

                        String finalPicUrl = picUrl;
                        holder.itemView.setOnClickListener((v) -> onItemClick(position, finalPicUrl, contactPicBean, v));
                    }
                }

            }

            private void onItemClick(int position, String picUrl,
                                     BusinessLinks.PicInfoBean.ContactPicBean contactPicBean,
                                     View v) {
                picType = 3;
                clickedPosition = position;
                if (StringUtils.isNotEmpty(picUrl)) {
                    // 打开图片放大页面
                    ArrayList<CycleBean> cycleList = new ArrayList<>();
                    // Unlike most groups, empty entries are kept in the preview list, so its
                    // indexes match those of contactPics.
                    for (BusinessLinks.PicInfoBean.ContactPicBean contactPic : contactPics) {
                        String contactPicUrl = contactPic.getPic_url();
                        CycleBean cycleBean = new CycleBean(contactPicUrl, contactPic.getPic_name(),
                                contactPic.getPic_field(),
                                contactPic.getPic());
                        cycleList.add(cycleBean);
                    }

                    startVideoPlayActivity(cycleList, position);
                } else {
                    picName = contactPicBean.getPic_field();
                    showPickerPopupWindow();
                }
            }
        };


        // 实际运营人信息
        SubscriberLinearLayoutAdapter operatorHeaderAdapter = null;
        // The operator group exists only for person_type "2"; "2".equals(...) also gives false for
        // a null type, leaving both operator adapters null.
        if ("2".equals(personType)) {
            operatorHeaderAdapter = new SubscriberLinearLayoutAdapter(this,
                    new LinearLayoutConfig(), 1) {
                @Override
                public void onBindViewHolder(LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    holder.titleView.setText("实际运营人信息");
                }
            };


            GridLayoutConfig operatorGridLayoutConfig = new GridLayoutConfig(3);
            operatorGridLayoutConfig.setItemCount(2);
            operatorGridLayoutConfig.setMargin(margin, margin, margin, margin);
            operatorGridLayoutConfig.setBgColor(0xFFFFFFFF);
            operatorGridLayoutConfig.setAspectRatio(6.0F);
            operatorGridLayoutConfig.setAutoExpand(false);
            operatorGridLayoutConfig.setSpanCount(3);
            // setting divide space
            operatorGridLayoutConfig.setVGap(divideSpace);
            operatorGridLayoutConfig.setHGap(divideSpace);

            // Only assigned inside this branch, so the field stays null for any other person type.
            operatorPics = picInfo.getOperator_pic();

            int operatorCount = 0;
            if (operatorPics != null) {
                operatorCount = operatorPics.size();
            }

            // create adapter
            operatorPicAdapter = new SubscriberGridLayoutAdapter(this,
                    operatorGridLayoutConfig, operatorCount) {
                @SuppressLint("CheckResult")
                @Override
                public void onBindViewHolder(MainViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);

                    if (operatorPics != null) {
                        if (operatorPics.size() == 0) {
                            return;
                        }
                        if (operatorPics.size() > position && position >= 0) {
                            holder.imageView1.setBackgroundResource(R.mipmap.church_dlzdt);
                            final VirtualLayoutManager.InflateLayoutParams layoutParams =
                                    ((VirtualLayoutManager.InflateLayoutParams)holder.layoutContainer.getLayoutParams());
                            holder.layoutContainer.setLayoutParams(layoutParams);


                            final BusinessLinks.PicInfoBean.OperatorPicBean operatorPicBean = operatorPics.get(position);

                            String picUrl = operatorPicBean.getPic_url();
                            if (StringUtils.isNotEmpty(picUrl)) {
                                String[] parts = picUrl.split("\\?OSSAccessKeyId");
                                if (parts.length > 0) {
                                    picUrl = parts[0];
                                }
                                holder.imageView2.setVisibility(View.VISIBLE);
                                holder.imageView3.setVisibility(View.VISIBLE);
                                holder.imageView3.setTag(R.id.key_pic1, operatorPicBean.getPic());
                                holder.imageView3.setTag(R.id.key_pic2, operatorPicBean.getPic_field());
                                holder.imageView3.setTag(R.id.key_pic3, position);
                                // Group code 8 for the delete path.
                                holder.imageView3.setTag(R.id.key_pic4, 8);
                                holder.imageView3.setOnClickListener(UploadSubscriberActivity.this);
                                final RequestOptions options = new RequestOptions();
                                options.placeholder(R.mipmap.default_pic)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .skipMemoryCache(true);
                                Glide.with(UploadSubscriberActivity.this).applyDefaultRequestOptions(options).load(picUrl).into(holder.imageView2);

                            } else {
                                holder.imageView2.setVisibility(View.GONE);
                                holder.imageView3.setVisibility(View.GONE);
                                holder.titleView.setText(operatorPicBean.getPic_name());
                            }

                            String finalPicUrl = picUrl;
                            holder.itemView.setOnClickListener((v) -> onItemClick(position, finalPicUrl, operatorPicBean, v));
                        }
                    }

                }

                private void onItemClick(int position, String picUrl,
                                         BusinessLinks.PicInfoBean.OperatorPicBean operatorPicBean,
                                         View v) {
                    picType = 8;
                    clickedPosition = position;
                    if (StringUtils.isNotEmpty(picUrl)) {
                        // 打开图片放大页面
                        ArrayList<CycleBean> cycleList = new ArrayList<>();
                        // Like the contact group, every entry goes into the preview, including
                        // empty ones.
                        for (BusinessLinks.PicInfoBean.OperatorPicBean operatorPic : operatorPics) {
                            String operatorPicUrl = operatorPic.getPic_url();
                            CycleBean cycleBean = new CycleBean(operatorPicUrl, operatorPic.getPic_name(),
                                    operatorPic.getPic_field(),
                                    operatorPic.getPic());
                            cycleList.add(cycleBean);
                        }

                        startVideoPlayActivity(cycleList, position);
                    } else {
                        picName = operatorPicBean.getPic_field();
                        showPickerPopupWindow();
                    }
                }
            };
        }

        // 商家经营地址
        SubscriberLinearLayoutAdapter businessAddressHeaderAdapter = new SubscriberLinearLayoutAdapter(
                this, new LinearLayoutConfig(), 1) {
            @Override
            public void onBindViewHolder(LinearViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.titleView.setText("商家经营地址");
            }
        };
        GridLayoutConfig businessOperationGridLayoutConfig = new GridLayoutConfig(3);
        businessOperationGridLayoutConfig.setItemCount(2);
        businessOperationGridLayoutConfig.setMargin(margin, margin, margin, margin);
        businessOperationGridLayoutConfig.setBgColor(0xFFFFFFFF);
        businessOperationGridLayoutConfig.setAspectRatio(6.0F);
        businessOperationGridLayoutConfig.setAutoExpand(false);
        businessOperationGridLayoutConfig.setSpanCount(3);
        // setting divide space
        businessOperationGridLayoutConfig.setVGap(divideSpace);
        businessOperationGridLayoutConfig.setHGap(divideSpace);

        // Business address pictures, taken as the server sent them.
        businessOperationPics = picInfo.getBusiness_operation_pic();

        int businessOperationCount = 0;
        if (businessOperationPics != null) {
            businessOperationCount = businessOperationPics.size();
        }

        // create adapter
        businessOperationAdapter = new SubscriberGridLayoutAdapter(this,
                businessOperationGridLayoutConfig, businessOperationCount) {
            @SuppressLint("CheckResult")
            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                if (businessOperationPics != null) {
                    if (businessOperationPics.size() == 0) {
                        return;
                    }
                    if (businessOperationPics.size() > position && position >= 0) {
                        holder.imageView1.setBackgroundResource(R.mipmap.church_dlzdt);
                        final VirtualLayoutManager.InflateLayoutParams layoutParams =
                                ((VirtualLayoutManager.InflateLayoutParams)holder.layoutContainer.getLayoutParams());
                        holder.layoutContainer.setLayoutParams(layoutParams);


                        final BusinessLinks.PicInfoBean.BusinessOperationPicBean businessOperationPicBean = businessOperationPics.get(position);

                        String picUrl = businessOperationPicBean.getPic_url();
                        if (StringUtils.isNotEmpty(picUrl)) {
                            String[] parts = picUrl.split("\\?OSSAccessKeyId");
                            if (parts.length > 0) {
                                picUrl = parts[0];
                            }
                            holder.imageView2.setVisibility(View.VISIBLE);
                            holder.imageView3.setVisibility(View.VISIBLE);
                            holder.imageView3.setTag(R.id.key_pic1, businessOperationPicBean.getPic());
                            holder.imageView3.setTag(R.id.key_pic2, businessOperationPicBean.getPic_field());
                            holder.imageView3.setTag(R.id.key_pic3, position);
                            // Group code 4 for the delete path.
                            holder.imageView3.setTag(R.id.key_pic4, 4);
                            holder.imageView3.setOnClickListener(UploadSubscriberActivity.this);
                            final RequestOptions options = new RequestOptions();
                            options.placeholder(R.mipmap.default_pic)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true);
                            Glide.with(UploadSubscriberActivity.this).applyDefaultRequestOptions(options).load(picUrl).into(holder.imageView2);

                        } else {
                            holder.imageView2.setVisibility(View.GONE);
                            holder.imageView3.setVisibility(View.GONE);
                            holder.titleView.setText(businessOperationPicBean.getPic_name());
                        }

                        String finalPicUrl = picUrl;
                        holder.itemView.setOnClickListener((v) -> onItemClick(position, finalPicUrl, businessOperationPicBean, v));
                    }
                }
            }

            private void onItemClick(int position, String picUrl,
                                     BusinessLinks.PicInfoBean.BusinessOperationPicBean businessOperationPicBean,
                                     View v) {
                picType = 4;
                clickedPosition = position;
                if (StringUtils.isNotEmpty(picUrl)) {
                    // 打开图片放大页面
                    ArrayList<CycleBean> cycleList = new ArrayList<>();
                    for (BusinessLinks.PicInfoBean.BusinessOperationPicBean businessOperationPic : businessOperationPics) {
                        String businessOperationPicUrl = businessOperationPic.getPic_url();

                        // Empty entries are skipped, so only uploaded pictures are shown in the
                        // preview.
                        if (businessOperationPicUrl == null || businessOperationPicUrl.equals("")) {
                            continue;
                        }

                        CycleBean cycleBean = new CycleBean(businessOperationPicUrl, businessOperationPic.getPic_name(),
                                businessOperationPic.getPic_field(),
                                businessOperationPic.getPic());
                        cycleList.add(cycleBean);
                    }

                    startVideoPlayActivity(cycleList, position);
                } else {
                    picName = businessOperationPicBean.getPic_field();
                    showPickerPopupWindow();
                }
            }
        };


        // 渠道合影照片
        SubscriberLinearLayoutAdapter channelHeaderAdapter = new SubscriberLinearLayoutAdapter(
                this, new LinearLayoutConfig(), 1) {
            @Override
            public void onBindViewHolder(LinearViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.titleView.setText("渠道合影照片");
            }
        };


        GridLayoutConfig channelGridLayoutConfig = new GridLayoutConfig(3);
        channelGridLayoutConfig.setItemCount(2);
        channelGridLayoutConfig.setMargin(margin, margin, margin, margin);
        channelGridLayoutConfig.setBgColor(0xFFFFFFFF);
        channelGridLayoutConfig.setAspectRatio(6.0F);
        channelGridLayoutConfig.setAutoExpand(false);
        channelGridLayoutConfig.setSpanCount(3);
        // setting divide space
        channelGridLayoutConfig.setVGap(divideSpace);
        channelGridLayoutConfig.setHGap(divideSpace);

        // Channel photos, taken as the server sent them with no placeholder added.
        channelPics = picInfo.getChannel_pic();

        int channelCount = 0;
        if (channelPics != null) {
            channelCount = channelPics.size();
        }

        // create adapter
        channelAdapter = new SubscriberGridLayoutAdapter(this,
                channelGridLayoutConfig, channelCount) {
            @SuppressLint("CheckResult")
            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                if (channelPics != null) {
                    if (channelPics.size() == 0) {
                        return;
                    }
                    if (channelPics.size() > position && position >= 0) {
                        holder.imageView1.setBackgroundResource(R.mipmap.church_dlzdt);
                        final VirtualLayoutManager.InflateLayoutParams layoutParams =
                                ((VirtualLayoutManager.InflateLayoutParams)holder.layoutContainer.getLayoutParams());
                        holder.layoutContainer.setLayoutParams(layoutParams);


                        final BusinessLinks.PicInfoBean.ChannelPicBean channelPicBean = channelPics.get(position);

                        String picUrl = channelPicBean.getPic_url();
                        if (StringUtils.isNotEmpty(picUrl)) {
                            String[] parts = picUrl.split("\\?OSSAccessKeyId");
                            if (parts.length > 0) {
                                picUrl = parts[0];
                            }
                            holder.imageView2.setVisibility(View.VISIBLE);
                            holder.imageView3.setVisibility(View.VISIBLE);
                            holder.imageView3.setTag(R.id.key_pic1, channelPicBean.getPic());
                            holder.imageView3.setTag(R.id.key_pic2, channelPicBean.getPic_field());
                            holder.imageView3.setTag(R.id.key_pic3, position);
                            // Group code 5 for the delete path.
                            holder.imageView3.setTag(R.id.key_pic4, 5);
                            holder.imageView3.setOnClickListener(UploadSubscriberActivity.this);
                            final RequestOptions options = new RequestOptions();
                            options.placeholder(R.mipmap.default_pic)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true);
                            Glide.with(UploadSubscriberActivity.this).applyDefaultRequestOptions(options).load(picUrl).into(holder.imageView2);

                        } else {
                            holder.imageView2.setVisibility(View.GONE);
                            holder.imageView3.setVisibility(View.GONE);
                            holder.titleView.setText(channelPicBean.getPic_name());
                        }

                        String finalPicUrl = picUrl;
                        holder.itemView.setOnClickListener((v) -> onItemClick(position, finalPicUrl, channelPicBean, v));
                    }

                }
            }

            private void onItemClick(int position, String picUrl,
                                     BusinessLinks.PicInfoBean.ChannelPicBean channelPicBean,
                                     View v) {
                picType = 5;
                clickedPosition = position;
                if (StringUtils.isNotEmpty(picUrl)) {
                    // 打开图片放大页面
                    ArrayList<CycleBean> cycleList = new ArrayList<>();
                    for (BusinessLinks.PicInfoBean.ChannelPicBean channelPic : channelPics) {
                        String channelPicUrl = channelPic.getPic_url();

                        // Empty entries are skipped when building the preview list.
                        if (channelPicUrl == null || channelPicUrl.equals("")) {
                            continue;
                        }

                        CycleBean cycleBean = new CycleBean(channelPicUrl, channelPic.getPic_name(),
                                channelPic.getPic_field(),
                                channelPic.getPic());
                        cycleList.add(cycleBean);
                    }

                    startVideoPlayActivity(cycleList, position);
                } else {
                    picName = channelPicBean.getPic_field();
                    showPickerPopupWindow();
                }
            }
        };

        // 车行车位展示/办公室展示视频（单个视频10秒以内）
        SubscriberLinearLayoutAdapter videoHeaderAdapter = new SubscriberLinearLayoutAdapter(
                this, new LinearLayoutConfig(), 1) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onBindViewHolder(LinearViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.titleView.setText("车行车位展示/办公室展示视频（单个视频10秒以内）");
            }
        };

        GridLayoutConfig videoGridLayoutConfig = new GridLayoutConfig(3);
        videoGridLayoutConfig.setItemCount(2);
        videoGridLayoutConfig.setMargin(margin, margin, margin, margin);
        videoGridLayoutConfig.setBgColor(0xFFFFFFFF);
        videoGridLayoutConfig.setAspectRatio(6.0F);
        videoGridLayoutConfig.setAutoExpand(false);
        videoGridLayoutConfig.setSpanCount(3);
        // setting divide space
        videoGridLayoutConfig.setVGap(divideSpace);
        videoGridLayoutConfig.setHGap(divideSpace);

        // Video entries come from the server's "video" list as they are.
        videoPics = picInfo.getVideo();

        int videoCount = 0;
        if (videoPics != null) {
            videoCount = videoPics.size();
        }


        // create adapter
        // 车行录像
        videoAdapter = new SubscriberGridLayoutAdapter(this,
                videoGridLayoutConfig, videoCount) {
            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                if (videoPics != null) {
                    if (videoPics.size() == 0) {
                        return;
                    }
                    if (videoPics.size() > position && position >= 0) {
                        final VirtualLayoutManager.InflateLayoutParams layoutParams =
                                ((VirtualLayoutManager.InflateLayoutParams)holder.layoutContainer.getLayoutParams());
                        holder.layoutContainer.setLayoutParams(layoutParams);

                        final BusinessLinks.PicInfoBean.VideoBean video = videoPics.get(position);
                        // Video cells get the video_bg frame instead of the picture frame used by
                        // the other grids.
                        holder.imageView1.setBackgroundResource(R.mipmap.video_bg);

                        String picUrl = video.getPic_url();
                        if (StringUtils.isNotEmpty(picUrl)) {
                            String[] parts = picUrl.split("\\?OSSAccessKeyId");
                            if (parts.length > 0) {
                                picUrl = parts[0];
                            }
                            holder.imageView2.setVisibility(View.VISIBLE);
                            holder.imageView3.setVisibility(View.VISIBLE);
                            holder.imageView3.setTag(R.id.key_pic1, video.getPic());
                            holder.imageView3.setTag(R.id.key_pic2, video.getPic_field());
                            holder.imageView3.setTag(R.id.key_pic3, position);
                            // Group code 6; onClick uses it to word the confirmation as a video
                            // deletion.
                            holder.imageView3.setTag(R.id.key_pic4, 6);
                            holder.imageView3.setOnClickListener(UploadSubscriberActivity.this);

                            // imageView4 is shown only on filled video cells and hidden again on
                            // empty ones, so a recycled holder does not keep it.
                            holder.imageView4.setVisibility(View.VISIBLE);

                            // Videos get a thumbnail from AppUtils instead of Glide.
                            AppUtils.loadImageCenterCrop(UploadSubscriberActivity.this, (holder).imageView2, picUrl);

                        } else {
                            holder.imageView2.setVisibility(View.GONE);
                            holder.imageView3.setVisibility(View.GONE);
                            holder.imageView4.setVisibility(View.GONE);
                            holder.titleView.setText(video.getPic_name());
                        }

                        String finalPicUrl = picUrl;
                        holder.itemView.setOnClickListener((v) -> onItemClick(
                                position, finalPicUrl, video, v)
                        );
                    }
                }
            }

            private void onItemClick(
                    int position,
                    String picUrl,
                    BusinessLinks.PicInfoBean.VideoBean video,
                    View v) {
                picType = 6;
                clickedPosition = position;
                // A filled video opens the player with that single entry, using the trimmed URL,
                // at position 0.
                if (StringUtils.isNotEmpty(picUrl)) {
                    // 打开视频播放页面
                    ArrayList<CycleBean> cycleList = new ArrayList<>();
                    CycleBean cycleBean = new CycleBean(picUrl, video.getPic_name(), video.getPic_field(),
                            video.getPic());
                    cycleList.add(cycleBean);
                    startVideoPlayActivity(cycleList, 0);
                } else {
                    // An empty video cell stores its field and shows the picker; with picType 6
                    // the picker offers video capture or a video chooser.
                    picName = video.getPic_field();
                    showPickerPopupWindow();
                }
            }

        };

        SubscriberLinearLayoutAdapter otherHeaderAdapter = new SubscriberLinearLayoutAdapter(
                UploadSubscriberActivity.this, new LinearLayoutConfig(), 1) {
            @Override
            public void onBindViewHolder(LinearViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.titleView.setText("其他信息（非必填，可上传多张）");
            }
        };

        GridLayoutConfig otherGridLayoutConfig = new GridLayoutConfig(3);
        otherGridLayoutConfig.setItemCount(2);
        otherGridLayoutConfig.setMargin(margin, margin, margin, margin);
        otherGridLayoutConfig.setBgColor(0xFFFFFFFF);
        otherGridLayoutConfig.setAspectRatio(6.0F);
        otherGridLayoutConfig.setAutoExpand(false);
        otherGridLayoutConfig.setSpanCount(3);
        // setting divide space
        otherGridLayoutConfig.setVGap(divideSpace);
        otherGridLayoutConfig.setHGap(divideSpace);

        // Same placeholder rule as the site leasing group, with the name "其他图片" and field "pic15":
        // one filled entry gets an empty one appended, sizes 0 and 2 to 8 always get one, nine get
        // none.
        otherPics = picInfo.getOther_pic();

        int otherCount = 0;
        if (otherPics != null) {
            int otherSize = otherPics.size();
            if (otherSize == 1) {
                // 其他图片只有一张，需要增加一个空
                String picUrl = otherPics.get(0).getPic_url();
                if (StringUtils.isNotEmpty(picUrl)) {
                    BusinessLinks.PicInfoBean.OtherPicBean otherPicBean
                            = new BusinessLinks.PicInfoBean.OtherPicBean();
                    otherPicBean.setPic_name("其他图片");
                    otherPicBean.setPic_field("pic15");
                    otherPics.add(otherPicBean);
                }

            } else if (otherSize < 9) {
                BusinessLinks.PicInfoBean.OtherPicBean otherPicBean = new BusinessLinks.PicInfoBean.OtherPicBean();
                otherPicBean.setPic_name("其他图片");
                otherPicBean.setPic_field("pic15");
                otherPics.add(otherPicBean);
            }

            otherCount = otherPics.size();
        }


        // create adapter
        otherPicAdapter = new SubscriberGridLayoutAdapter(this,
                otherGridLayoutConfig, otherCount) {
            @SuppressLint("CheckResult")
            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                if (otherPics != null) {
                    if (otherPics.size() == 0) {
                        return;
                    }
                    if (otherPics.size() > position && position >= 0) {
                        holder.imageView1.setBackgroundResource(R.mipmap.church_dlzdt);
                        final VirtualLayoutManager.InflateLayoutParams layoutParams =
                                ((VirtualLayoutManager.InflateLayoutParams)holder.layoutContainer.getLayoutParams());
                        holder.layoutContainer.setLayoutParams(layoutParams);
                        if (otherPics != null) {
                            final BusinessLinks.PicInfoBean.OtherPicBean otherPicBean = otherPics.get(position);
                            if (otherPicBean != null) {
                                String picUrl = otherPicBean.getPic_url();
                                if (StringUtils.isNotEmpty(picUrl)) {
                                    String[] parts = picUrl.split("\\?OSSAccessKeyId");
                                    if (parts.length > 0) {
                                        picUrl = parts[0];
                                    }
                                    holder.imageView2.setVisibility(View.VISIBLE);
                                    holder.imageView3.setVisibility(View.VISIBLE);
                                    holder.imageView3.setTag(R.id.key_pic1, otherPicBean.getPic());
                                    holder.imageView3.setTag(R.id.key_pic2, otherPicBean.getPic_field());
                                    holder.imageView3.setTag(R.id.key_pic3, position);
                                    // Group code 7 for the delete path.
                                    holder.imageView3.setTag(R.id.key_pic4, 7);
                                    holder.imageView3.setOnClickListener(UploadSubscriberActivity.this);
                                    final RequestOptions options = new RequestOptions();
                                    options.placeholder(R.mipmap.default_pic);
                                    Glide.with(UploadSubscriberActivity.this)
                                            .applyDefaultRequestOptions(options)
                                            .load(picUrl)
                                            .into(holder.imageView2);
                                } else {
                                    holder.imageView2.setVisibility(View.GONE);
                                    holder.imageView3.setVisibility(View.GONE);
                                    holder.titleView.setText(otherPicBean.getPic_name());
                                }
                                String finalPicUrl = picUrl;
                                holder.itemView.setOnClickListener((v) -> onItemClick(
                                        position, finalPicUrl, otherPicBean, v)
                                );
                            }
                        }
                    }
                }

            }

            private void onItemClick(
                    int position,
                    String picUrl,
                    BusinessLinks.PicInfoBean.OtherPicBean otherPicBean,
                    View v) {
                picType = 7;
                clickedPosition = position;
                if (StringUtils.isNotEmpty(picUrl)) {
                    // 打开图片放大页面
                    ArrayList<CycleBean> cycleList = new ArrayList<>();
                    // Empty entries, the trailing placeholder included, are left out of the
                    // preview.
                    for (BusinessLinks.PicInfoBean.OtherPicBean bean : otherPics) {
                        String beanPicUrl = bean.getPic_url();

                        if (beanPicUrl == null || beanPicUrl.equals("")) {
                            continue;
                        }

                        CycleBean cycleBean = new CycleBean(beanPicUrl, bean.getPic_name(), bean.getPic_field(),
                                bean.getPic());
                        cycleList.add(cycleBean);
                    }
                    startVideoPlayActivity(cycleList, position);
                } else {
                    picName = otherPicBean.getPic_field();
                    showPickerPopupWindow();
                }
            }
        };


        // Header-only row with a blank title, added last to the second list after the "other"
        // grid.
        SubscriberLinearLayoutAdapter emptyHeaderAdapter = new SubscriberLinearLayoutAdapter(this,
                new LinearLayoutConfig(), 1) {
            @Override
            public void onBindViewHolder(LinearViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.titleView.setText("");
            }
        };


        // The order of additions sets the order of groups on screen, each header directly above
        // its grid.
        List<DelegateAdapter.Adapter> firstAdapters = new LinkedList<>();

        firstAdapters.add(businessLicenseHeaderAdapter);
        firstAdapters.add(businessLicenseAdapter);

        firstAdapters.add(siteLeasingHeaderAdapter);
        firstAdapters.add(siteLeasingAdapter);

        firstAdapters.add(contactHeaderAdapter);
        firstAdapters.add(contactAdapter);

        // The operator group sits between the contact group and the business address group, and
        // only for person_type "2", when both its adapters exist.
        if ("2".equals(personType)) {
            firstAdapters.add(operatorHeaderAdapter);
            firstAdapters.add(operatorPicAdapter);
        }

        firstAdapters.add(businessAddressHeaderAdapter);
        firstAdapters.add(businessOperationAdapter);

        firstAdapters.add(channelHeaderAdapter);
        firstAdapters.add(channelAdapter);

        firstAdapters.add(videoHeaderAdapter);
        firstAdapters.add(videoAdapter);

        // Adapters are set on the DelegateAdapter before it is attached to the list.
        DelegateAdapter firstDelegateAdapter = new DelegateAdapter(firstLayoutManager);
        firstDelegateAdapter.setAdapters(firstAdapters);
        firstSectionList.setAdapter(firstDelegateAdapter);


        // The second list holds only the "other" header and grid plus the blank trailing header.
        List<DelegateAdapter.Adapter> secondAdapters = new LinkedList<>();

        secondAdapters.add(otherHeaderAdapter);
        secondAdapters.add(otherPicAdapter);

        secondAdapters.add(emptyHeaderAdapter);

        DelegateAdapter secondDelegateAdapter = new DelegateAdapter(secondLayoutManager);
        secondDelegateAdapter.setAdapters(secondAdapters);
        secondSectionList.setAdapter(secondDelegateAdapter);
    }

    // 图片上传结果回调
    @Override
    public void onPicUploaded(int resultCode, String message) {
        // 200 updates the list named by picType, 100 returns with nothing done, and any other code
        // shows message as a toast; both 200 and other codes close the waiting dialog.
        switch (resultCode) {
            case 200:
                switch (picType) {
                    case 1: {
                        if (businessLicensePics != null) {
                            // For groups 1, 4 and 5 the new path is written only when the list has
                            // exactly one entry, and always at index 0, whatever clickedPosition
                            // holds.
                            if (businessLicensePics.size() == 1) {
                                // pic_url becomes the local file path, so the cell shows the local
                                // file until the details are loaded again.
                                businessLicensePics.get(0).setPic_url(picPath);
                                businessLicenseAdapter.notifyItemChanged(0);
                            }
                        } else {
                            ToastUtils.show(this, "数据有误");
                        }
                        break;
                    }
                    case 2: {
                        // Groups 2 and 7 fill the tapped entry, store message as its picture id,
                        // and append a new empty placeholder while fewer than nine entries exist.
                        // Example: [A, B, empty] with position 2 filled becomes [A, B, C, empty];
                        // eight entries with the last filled grow to nine, the ninth empty; with
                        // nine entries none is added.
                        if (siteLeasingPics != null && siteLeasingPics.size() > clickedPosition) {
                            siteLeasingPics.get(clickedPosition).setPic_url(picPath);

                            // 跟新图片对应id
                            siteLeasingPics.get(clickedPosition).setPic(message);

                            if (siteLeasingPics.size() < 9) {
                                BusinessLinks.PicInfoBean.SiteLeasingPicBean siteLeasingPicBean = new BusinessLinks.PicInfoBean.SiteLeasingPicBean();
                                siteLeasingPicBean.setPic_name("场地租赁合同");
                                siteLeasingPicBean.setPic_field("pic2");
                                siteLeasingPics.add(siteLeasingPicBean);
                            }
                            // The adapter's count was fixed when it was built, so it is reset to
                            // the new size before a full rebind.
                            siteLeasingAdapter.setItemCount(siteLeasingPics.size());
                            siteLeasingAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                    case 3: {
                        if (contactPics != null && contactPics.size() > clickedPosition) {

                            contactPics.get(clickedPosition).setPic_url(picPath);
                            contactAdapter.notifyItemChanged(clickedPosition);
                        }
                        break;
                    }
                    case 8: {
                        if (operatorPics != null && operatorPics.size() > clickedPosition) {

                            operatorPics.get(clickedPosition).setPic_url(picPath);
                            operatorPicAdapter.notifyItemChanged(clickedPosition);
                        }
                        break;
                    }
                    case 4: {
                        if (businessOperationPics != null
                                && businessOperationPics.size() == 1) {

                            businessOperationPics.get(0).setPic_url(picPath);
                            businessOperationAdapter.notifyItemChanged(0);
                        }
                        break;
                    }
                    case 5: {
                        if (channelPics != null && channelPics.size() == 1) {
                            channelPics.get(0).setPic_url(picPath);
                            channelAdapter.notifyItemChanged(0);
                        }
                        break;
                    }
                    case 6: {
                        // Groups 3, 6 and 8 only set pic_url at clickedPosition and rebind that
                        // one cell; the picture id is not changed.
                        if (videoPics != null && videoPics.size() > clickedPosition){
                            videoPics.get(clickedPosition).setPic_url(picPath);
                            videoAdapter.notifyItemChanged(clickedPosition);
                        }
                        break;
                    }
                    case 7: {
                        if (otherPics != null && otherPics.size() > clickedPosition) {
                            otherPics.get(clickedPosition).setPic_url(picPath);

                            // 跟新图片对应id
                            otherPics.get(clickedPosition).setPic(message);

                            if (otherPics.size() < 9) {
                                BusinessLinks.PicInfoBean.OtherPicBean otherPicBean = new BusinessLinks.PicInfoBean.OtherPicBean();
                                otherPicBean.setPic_name("其他图片");
                                otherPicBean.setPic_field("pic15");
                                otherPics.add(otherPicBean);
                            }
                            otherPicAdapter.setItemCount(otherPics.size());
                            otherPicAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
                // Closes the waiting dialog opened in onActivityResult while the file was
                // prepared.
                DialogHelper.dismissWaitingDialog();
                break;
            case 100: {
                break;
            }
            default: {
                ToastUtils.show(this, message);
                DialogHelper.dismissWaitingDialog();
            }
        }
    }

    @Override
    public void onSubmitResult(int resultCode, Object jsonObject) {
        // The loading dialog was opened by onClick before submitting; the response text is shown
        // as a toast whatever the code.
        DialogHelper.dismissLoadingDialog();  // 隐藏加载进度提示
        ToastUtils.show(UploadSubscriberActivity.this, jsonObject.toString());
        switch (resultCode) {
            case 200:
                // On 200 the caller receives result code 133 with an empty Intent, then this
                // screen closes.
                setResult(133, new Intent());
                finish(); // 关闭页面
                break;
        }

    }

    @Override
    public void onBusinessLinksLoaded(int resultCode, Object jsonObject) {
            // On 200 the response text is turned into a string with String.valueOf and parsed by
            // Gson; any exception, including one thrown from bindBusinessLinks, is shown as the
            // parse error toast.
            switch (resultCode) {
                case 200:
                    try {
                        BusinessLinks businessLinks = new Gson().fromJson(String.valueOf(jsonObject), BusinessLinks.class);
                        if (businessLinks != null) {
                            // 绑定数据
                            BusinessLinks.PicInfoBean picInfo = businessLinks.getPic_info();
                            // A missing pic_info shows the data error toast; a null BusinessLinks
                            // does nothing at all.
                            if (picInfo != null) {
                                bindBusinessLinks(picInfo, businessLinks.getPerson_type());

                            } else {
                                ToastUtils.show(UploadSubscriberActivity.this, "数据有误");
                            }
                        }
                    } catch (Exception e) {
                        ToastUtils.show(UploadSubscriberActivity.this, "数据解析出错");
                    }
                    break;
                default:
                    // Any code other than 200 shows the response text as a toast.
                    final String msg = jsonObject.toString();
                    ToastUtils.show(UploadSubscriberActivity.this, msg);
                    break;
            }

        // Runs after every branch, so the dialog opened in onCreate always closes.
        DialogHelper.dismissLoadingDialog();  // 隐藏加载进度提示
    }

    /**
     * Asks for confirmation and then deletes the picture.
     *
     * @param picId
     * @param picField
     */
    public void confirmDelete(String picId, String picField, String leadStr) {
        // Shows leadStr with the buttons 取消 and 确定. The delete request is sent from the
        // ChoiceListener's onConfirm callback, and onCancel is empty.
        DialogHelper.showCenteredConfirmDialog(this, "提示", leadStr,
                "取消", "确定", new DialogHelper.ChoiceListener() {

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        // Both tags must be present; otherwise no request is sent and a failure
                        // toast is shown.
                        if (picId != null && picField != null) {
                            // Closed again in onDeleteResult when the presenter calls back.
                            DialogHelper.showLoadingDialog(UploadSubscriberActivity.this);
                            final String url = "https://api.example/app/WarehouseAPI/franchisee_pic_del";
                            final HashMap<String, String> paramsMap = new HashMap<>();
                            // The "pic_name" parameter carries the picture id from the key_pic1
                            // tag, not the display name; userId is a field this class does not
                            // declare.
                            paramsMap.put("uid", userId);
                            paramsMap.put("pic_name", picId);
                            paramsMap.put("pic_field", picField);
                            paramsMap.put("franchiser_id", franchiserId);
                            // The presenter calls onDeleteResult with a code and message when the
                            // request finishes.
                            presenter.deletePic(url, paramsMap, (code, msg) -> onDeleteResult(code, msg));
                        } else {
                            ToastUtils.show(UploadSubscriberActivity.this, "请求失败，无法删除图片");
                        }
                    }

                    // Shows msg, then removes or clears the entry chosen by picType and
                    // clickedPosition as they stand when the response arrives.
                    private void onDeleteResult(int code, String msg) {
                        DialogHelper.dismissLoadingDialog(); // 隐藏加载进度提示
                        ToastUtils.show(
                                UploadSubscriberActivity.this, msg
                        );
                        switch (picType) {
                            // Groups 1, 4 and 5 clear pic_url only when their list has exactly one
                            // entry, always at index 0.
                            case 1: {
                                if (businessLicensePics != null) {
                                    if (businessLicensePics.size() == 1) {
                                        businessLicensePics.get(0).setPic_url("");
                                        businessLicenseAdapter.notifyItemChanged(0);
                                    }
                                }
                                break;
                            }
                            // Group 2: a single entry is cleared in place and kept as the empty
                            // cell; with nine entries the clicked one is removed and, if the last
                            // was filled, a new placeholder is appended to keep the empty cell.
                            // Example: nine filled, delete index 2, gives eight filled plus one
                            // empty; eight filled plus an empty ninth gives seven plus one. Other
                            // sizes simply remove the entry, so [A, B, empty] minus index 0 is [B,
                            // empty].
                            case 2: {
                                if (siteLeasingPics != null && siteLeasingPics.size() > clickedPosition) {
                                    if (siteLeasingPics.size() == 1) {
                                        siteLeasingPics.get(0).setPic_url("");
                                    } else if (siteLeasingPics.size() == 9) {
                                        final BusinessLinks.PicInfoBean.SiteLeasingPicBean siteLeasingPicBeanLast = siteLeasingPics.get(8);
                                        siteLeasingPics.remove(clickedPosition);
                                        if (StringUtils.isNotEmpty(siteLeasingPicBeanLast.getPic_url())) {
                                            final BusinessLinks.PicInfoBean.SiteLeasingPicBean siteLeasingPicBean
                                                    = new BusinessLinks.PicInfoBean.SiteLeasingPicBean();
                                            siteLeasingPicBean.setPic_name("场地租赁合同");
                                            siteLeasingPicBean.setPic_field("pic2");
                                            siteLeasingPics.add(siteLeasingPicBean);
                                        }
                                    } else {
                                        siteLeasingPics.remove(clickedPosition);
                                    }
                                    // The size has changed, so the count is reset before a full
                                    // rebind.
                                    siteLeasingAdapter.setItemCount(siteLeasingPics.size());
                                    siteLeasingAdapter.notifyDataSetChanged();
                                }
                                break;
                            }
                            // Groups 3, 6 and 8 keep the cell and only clear its URL, turning it
                            // back into an upload cell.
                            case 3: {
                                if (contactPics != null && contactPics.size() > clickedPosition) {
                                    contactPics.get(clickedPosition).setPic_url("");
                                    contactAdapter.notifyItemChanged(clickedPosition);
                                }
                                break;
                            }
                            case 4: {
                                if (businessOperationPics != null
                                        && businessOperationPics.size() == 1) {
                                    businessOperationPics.get(0).setPic_url("");
                                    businessOperationAdapter.notifyItemChanged(0);
                                }
                                break;
                            }
                            case 5: {
                                if (channelPics != null && channelPics.size() == 1) {
                                    channelPics.get(0).setPic_url("");
                                    channelAdapter.notifyItemChanged(0);
                                }
                                break;
                            }
                            case 6: {
                                if (videoPics != null && videoPics.size() > clickedPosition) {
                                    videoPics.get(clickedPosition).setPic_url("");
                                    videoAdapter.notifyItemChanged(clickedPosition);
                                }
                                break;
                            }
                            // Same rules as group 2, applied to otherPics and its "pic15"
                            // placeholder.
                            case 7: {
                                if (otherPics != null && otherPics.size() > clickedPosition) {
                                    if (otherPics.size() == 1) {
                                        otherPics.get(0).setPic_url("");
                                    } else if (otherPics.size() == 9) {
                                        final BusinessLinks.PicInfoBean.OtherPicBean otherPicBeanLast = otherPics.get(8);
                                        otherPics.remove(clickedPosition);
                                        if (StringUtils.isNotEmpty(otherPicBeanLast.getPic_url())) {
                                            final BusinessLinks.PicInfoBean.OtherPicBean otherPicBean
                                                    = new BusinessLinks.PicInfoBean.OtherPicBean();
                                            otherPicBean.setPic_name("其他图片");
                                            otherPicBean.setPic_field("pic15");
                                            otherPics.add(otherPicBean);
                                        }
                                    } else {
                                        otherPics.remove(clickedPosition);
                                    }
                                    otherPicAdapter.setItemCount(otherPics.size());
                                    otherPicAdapter.notifyDataSetChanged();
                                }
                                break;
                            }
                            case 8: {
                                if (operatorPics != null && operatorPics.size() > clickedPosition) {
                                    operatorPics.get(clickedPosition).setPic_url("");
                                    operatorPicAdapter.notifyItemChanged(clickedPosition);
                                }
                                break;
                            }
                            default: {
                                break;
                            }
                        }

                    }

                });


    }


    /**
     * Handles delete button click and submit click.
     * Reads tags set on the view and triggers confirmDelete with appropriate message.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The delete button of every grid uses R.id.image_view3, with its tags filled during
        // binding.
        if (v.getId() == R.id.image_view3) {
            // 获取pic参数值
            final String pic = (String)v.getTag(R.id.key_pic1);
            final String picField = (String)v.getTag(R.id.key_pic2);
            // The int casts unbox the Integer tags; setting picType and clickedPosition here is
            // what makes onDeleteResult update the right group and index.
            clickedPosition = (int)v.getTag(R.id.key_pic3);
            picType = (int)v.getTag(R.id.key_pic4);
            // The video group gets the video wording in the confirmation dialog; every other group
            // gets the picture wording.
            String leadStr =  picType == 6 ? "确定删除视频" : "确定删除图片";

            confirmDelete(pic, picField, leadStr);

        } else if (v.getId() == R.id.upload_submission) {
            // 加盟商资料进件
            DialogHelper.showLoadingDialog(this);
            // uid and franchiser_id travel in the query string; onSubmitResult receives the answer
            // and closes the loading dialog.
            final String url = "https://api.example/app/WarehouseAPI/franchisee_pic_submission"
                    +"?uid="+userId+"&franchiser_id="+franchiserId;
            presenter.submitForm(url);
        }
    }

    /**
     * Upload picture to server. Compose POST params and call presenter.
     */
    public void uploadPic() {
        // 对照片进行请求
        if (picPath != null && picName != null) {
            // Sends the local file path, field and ids; onPicUploaded handles the answer.
            String url = "https://api.example/app/WarehouseAPI/franchisee_pic_upload";

            // 参数
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("uid", userId);
            // token, like userId and presenter, is a field this class does not declare.
            paramsMap.put("token", token);
            paramsMap.put("path", picPath);
            paramsMap.put("picName", picName);
            paramsMap.put("franchiser_id", franchiserId);


            // 请求
            presenter.uploadPicture(url, paramsMap);
        } else {
            // Missing path or field closes the waiting dialog and shows the damaged-image toast
            // instead of sending.
            DialogHelper.dismissWaitingDialog();
            ToastUtils.show(UploadSubscriberActivity.this, "图片已损坏");
        }
    }


    /**
     * Handle results from camera, album, video picker and preview activities.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Photo results from AlbumLauncher's camera and album screens are handled the same
            // way.
            case 1:
            case 2: {

                // A cancelled or empty result returns without touching picPath or opening a
                // dialog.
                if (resultCode == Activity.RESULT_CANCELED) {
                    // 取消选择照片
                    return;
                }

                if (data == null) {
                    // 取消照相
                    return;
                }
                // 获取照片
                try {
                    // Only the first returned photo is used; both its path and its uri are kept,
                    // because the Q branch below reads the uri.
                    final ArrayList<Photo> photos
                             = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    Photo photo = null;
                    if (photos != null) {
                        if (photos.size() > 0) {
                            photo = photos.get(0);
                        }
                    }
                    if (photo != null) {
                        picPath = photo.path;
                        picUri = photo.uri;
                    }

                    if (picPath == null) {
                        ToastUtils.show(this, "图片为空");
                        break;
                    }

                    // A path to a file that does not exist stops here with a toast, before any
                    // dialog opens.
                    final File file = new File(picPath);
                    if (!file.exists()) {
                        ToastUtils.show(this, "图片不存在");
                        break;
                    }

                    // Closed by onPicUploaded or by uploadPic's failure branch.
                    DialogHelper.showWaitingDialog(
                            this, "正在加载图片...");

                    // 请求上传图片
                    executor.execute(new BackgroundTask(1) {
                        @Override
                        public void run() {
                            // On Q or later the bitmap is loaded through picUri, saved into a new
                            // image file and recycled; a null bitmap skips the save but the file
                            // is still handed on.
                            if (isAndroidQOrLater) {
                                final File picFile = BitmapUtil.createImageFile(UploadSubscriberActivity.this);
                                if (picFile != null) {
                                    final Bitmap bitmap = BitmapUtils.loadMediaBitmap(picUri, UploadSubscriberActivity.this);
                                    if (bitmap != null) {
                                        BitmapUtil.saveBitmap(
                                                bitmap,
                                                picFile.getAbsolutePath()
                                        );
                                        bitmap.recycle();
                                    }
                                    // Posting to the UI thread means picPath is replaced and
                                    // uploadPic runs on the main thread.
                                    runOnUiThread(() -> onBitmapSaved(picFile));
                                }
                            } else {
                                // Before Q the file is compressed into the image directory under a
                                // timestamp-and-random name with a .jpg suffix.
                                final File picFile = new File(
                                        BitmapUtil.getImageDir(UploadSubscriberActivity.this),
                                        AppUtils.createTimestampRandomId() + ".jpg");
                                // 压缩图片
                                BitmapUtil.compressImage(
                                        picPath,
                                        picFile.getPath(), 480, 800,
                                        1024
                                );
                                runOnUiThread(() -> onImageCompressed(picFile));
                            }
                        }

                        /**
                         * 更新图片
                         */
                        private void onBitmapSaved(File picFile) {
                            picPath = picFile.getPath();
                            // 对照片进行请求
                            uploadPic();
                        }

                        private void onImageCompressed(File saveFile) {
                            picPath = saveFile.getPath();
                            uploadPic();
                        }
                    });
                } catch (Exception e) {
                    // Only exceptions from the synchronous part above land here; one thrown inside
                    // the background task is not caught by this block.
                    ToastUtils.show(this, e.getMessage());
                }
                break;
            }
            // Video recorded by the camera app; the copying, checks and compression all run on the
            // executor.
            case 3: {
                if (data == null) {
                    return;
                }
                DialogHelper.showWaitingDialog(this, "正在上传视频...");
                executor.execute(new BackgroundTask(1) {
                    @Override
                    public void run() {
                        try {
                            // The content uri is opened read-only and its data copied into a file
                            // that the following steps can read by path.
                            final Uri videoUri = data.getData();
                            final File videoFile = BitmapUtil.fileFromDescriptor(
                                    UploadSubscriberActivity.this,
                                    getContentResolver().openFileDescriptor(videoUri, "r"));
                            if (videoFile == null) {
                                picPath = "";
                                runOnUiThread(() -> showVideoMissing());
                                return;
                            }
                            picPath = videoFile.getPath();

                            if (picPath == null) {
                                picPath = "";
                                runOnUiThread(() -> showVideoNotExist());
                                return;
                            }
                            // prepare throws for content that cannot be played, which sends
                            // control to the catch below and its damaged-video toast.
                            final MediaPlayer mediaPlayer = new MediaPlayer();
                            mediaPlayer.setDataSource(picPath);
                            mediaPlayer.prepare();
                            final MediaMetadataRetriever retr = new MediaMetadataRetriever();
                            // The video is compressed into the app's external Movies directory,
                            // and picPath takes the path returned by the compressor.
                            picPath = VideoCompressor.getInstance(
                                    UploadSubscriberActivity.this
                            ).compress(picPath,
                                    UploadSubscriberActivity.this.getExternalFilesDir
                                            (Environment.DIRECTORY_MOVIES).getAbsolutePath(),
                                    0,
                                    0,
                                    2000000);
                            // Opening the compressed file with the retriever throws if it cannot
                            // be read, so a failed compression ends in the catch instead of an
                            // upload.
                            retr.setDataSource(picPath);
                            uploadPic();
                        } catch (Exception e) {
                            e.printStackTrace();
                            picPath = "";
                            // Any failure clears picPath and reports it on the UI thread,
                            // appending the exception's cause to the text and closing the waiting
                            // dialog.
                            runOnUiThread(() -> showVideoCorrupted(e));
                        }
                    }

                    private void showVideoCorrupted(Exception e) {
                        ToastUtils.show(UploadSubscriberActivity.this, "视频已损坏"
                                + e.getCause());
                        DialogHelper.dismissWaitingDialog();
                    }

                    private void showVideoNotExist() {
                        ToastUtils.show(UploadSubscriberActivity.this, "视频不存在");
                        DialogHelper.dismissWaitingDialog();
                    }

                    private void showVideoMissing() {
                        ToastUtils.show(UploadSubscriberActivity.this, "视频文件不存在");
                        DialogHelper.dismissWaitingDialog();
                    }
                });
                break;
            }
            // Video chosen through the system chooser; copying and the length check run on the
            // main thread, only the upload goes to the executor.
            case 4: {
                if (data == null) {
                    return;
                }
                // 匹配视频路径
                Uri videoUri = data.getData();
                if (videoUri == null) {
                    ToastUtils.show(this, "视频不存在");
                    return;
                }
                try {
                    File tempFile = BitmapUtil.fileFromDescriptor(this, getContentResolver().openFileDescriptor(videoUri, "r"));
                    if (tempFile != null) {
                        picPath = tempFile.getAbsolutePath();
                    }
                    if (picPath == null) {
                        ToastUtils.show(this, "视频不存在");
                        return;
                    }

                    // 这里判断视频时长
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    mmr.setDataSource(picPath);

                    // Duration is in milliseconds, and 50000 ms or more is rejected: 49999 passes,
                    // 50000 does not. A missing value gives null, which Integer.parseInt turns
                    // into a NumberFormatException, caught below.
                    String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    int duration = Integer.parseInt(durationStr);
                    if (duration >= 50000) {
                        ToastUtils.show(this, "视频超过50s，无法上传");
                        picPath = "";
                        return;
                    }

                    DialogHelper.showWaitingDialog(this, "正在上传视频...");

                    // The checked file is sent from the executor, with the waiting dialog already
                    // open.
                    executor.execute(new BackgroundTask(1) {
                        @Override
                        public void run() {
                            uploadPic();
                        }
                    });
                } catch (FileNotFoundException | NumberFormatException e) {
                    DialogHelper.dismissWaitingDialog();
                    ToastUtils.show(this, "无法读取视频文件");
                    e.printStackTrace();
                }

                break;
            }
            // Return from the preview screen; a "pos" extra other than -1 asks for that entry of
            // the picType group to be cleared or removed.
            case 130: {
                if (data == null) {
                    return;
                }
                int position = data.getIntExtra("pos", -1);
                if (position != -1) {
                    // Same per-group rules as onDeleteResult, but with the returned position as
                    // index; the video group still uses clickedPosition.
                    switch (picType) {
                        case 1: {
                            if (businessLicensePics != null) {
                                if (businessLicensePics.size() == 1) {
                                    businessLicensePics.get(0).setPic_url("");
                                    businessLicenseAdapter.notifyItemChanged(0);
                                }
                            } else {
                                ToastUtils.show(this, "数据有误");
                            }
                            break;
                        }
                        case 2: {
                            if (siteLeasingPics != null && siteLeasingPics.size() > position) {
                                if (siteLeasingPics.size() == 1) {
                                    siteLeasingPics.get(0).setPic_url("");
                                } else if (siteLeasingPics.size() == 9) {
                                    final BusinessLinks.PicInfoBean.SiteLeasingPicBean siteLeasingPicBeanLast = siteLeasingPics.get(8);
                                    siteLeasingPics.remove(position);
                                    if (StringUtils.isNotEmpty(siteLeasingPicBeanLast.getPic_url())) {
                                        final BusinessLinks.PicInfoBean.SiteLeasingPicBean siteLeasingPicBean
                                                = new BusinessLinks.PicInfoBean.SiteLeasingPicBean();
                                        siteLeasingPicBean.setPic_name("场地租赁合同");
                                        siteLeasingPicBean.setPic_field("pic2");
                                        siteLeasingPics.add(siteLeasingPicBean);
                                    }
                                } else {
                                    siteLeasingPics.remove(position);
                                }
                                siteLeasingAdapter.setItemCount(siteLeasingPics.size());
                                siteLeasingAdapter.notifyDataSetChanged();
                            }
                            break;
                        }
                        case 3: {
                            if (contactPics != null && contactPics.size() > position) {
                                contactPics.get(position).setPic_url("");
                                contactAdapter.notifyItemChanged(position);
                            }
                            break;
                        }
                        case 4: {
                            if (businessOperationPics != null
                                    && businessOperationPics.size() == 1) {
                                businessOperationPics.get(0).setPic_url("");
                                businessOperationAdapter.notifyItemChanged(0);
                            }
                            break;
                        }
                        case 5: {
                            if (channelPics != null && channelPics.size() == 1) {
                                channelPics.get(0).setPic_url("");
                                channelAdapter.notifyItemChanged(0);
                            }
                            break;
                        }
                        case 6: {
                            if (videoPics != null && videoPics.size() > clickedPosition) {
                                videoPics.get(clickedPosition).setPic_url("");
                                videoAdapter.notifyItemChanged(clickedPosition);
                            }
                            break;
                        }
                        case 7: {
                            if (otherPics != null && otherPics.size() > position) {
                                if (otherPics.size() == 1) {
                                    otherPics.get(0).setPic_url("");
                                } else if (otherPics.size() == 9) {
                                    final BusinessLinks.PicInfoBean.OtherPicBean otherPicBeanLast = otherPics.get(8);
                                    otherPics.remove(position);
                                    if (StringUtils.isNotEmpty(otherPicBeanLast.getPic_url())) {
                                        final BusinessLinks.PicInfoBean.OtherPicBean otherPicBean
                                                = new BusinessLinks.PicInfoBean.OtherPicBean();
                                        otherPicBean.setPic_name("其他图片");
                                        otherPicBean.setPic_field("pic15");
                                        otherPics.add(otherPicBean);
                                    }
                                } else {
                                    otherPics.remove(position);
                                }
                                otherPicAdapter.setItemCount(otherPics.size());
                                otherPicAdapter.notifyDataSetChanged();
                            }
                            break;
                        }
                        case 8: {
                            if (operatorPics != null && operatorPics.size() > position) {
                                operatorPics.get(position).setPic_url("");
                                operatorPicAdapter.notifyItemChanged(position);
                            }
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }

                break;
            }

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // bindViews must run before any view field is used, since the fields are null until then.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_subscriber);
        bindViews(getWindow().getDecorView());

        titleText.setText("加盟商资料进件");

        // Without the extra a toast is shown and setup stops: no listeners are set, no data is
        // requested, and the screen stays open empty.
        franchiserId = getIntent().getStringExtra("franchiser_id");
        if (franchiserId == null) {
            ToastUtils.show(this, "缺少必要参数");
            return;
        }

        submitText.setOnClickListener(this);

        // The header taps only toggle visibility; both lists keep their adapters while hidden.
        firstSectionHeader.setOnClickListener((v) -> toggleFirstSection(v));

        secondSectionHeader.setOnClickListener((v) -> toggleSecondSection(v));


        // Closed at the end of onBusinessLinksLoaded, whatever result arrives.
        DialogHelper.showLoadingDialog(this);  // 显示加载进度提示

        // 请求接口获取所有照片信息
        final String url = "https://api.example/app/WarehouseAPI/"+
                "business_links_details?uid="+userId+"&franchiser_id="+franchiserId;

        // The presenter answers through onBusinessLinksLoaded, which builds the grids.
        presenter.loadDetails(url);
    }

    /**
     * Looks views up from the window's decor view, so each id must exist in
     * activity_upload_subscriber.
     */
    public final void bindViews(View decorView) {
        titleText = decorView.findViewById(R.id.title_text);
        submitText = decorView.findViewById(R.id.upload_submission);
        firstSectionHeader = decorView.findViewById(R.id.first_header_layout);
        firstSectionArrow = decorView.findViewById(R.id.first_header_arrow);
        firstSectionList = decorView.findViewById(R.id.first_layout_list);
        secondSectionHeader = decorView.findViewById(R.id.second_header_layout);
        secondSectionArrow = decorView.findViewById(R.id.second_header_arrow);
        secondSectionList = decorView.findViewById(R.id.second_layout_list);
    }

    /**
     * Builds a bottom sheet with camera, album and cancel buttons; the extra "add collect" button
     * and its divider are hidden.
     */
    public final void showPickerPopupWindow() {
        View parentView = LayoutInflater.from(this).inflate(R.layout.carousel_view, null);
        View contentView = View.inflate(this, R.layout.custom_view_pick_photo, null);
        Button takePhotoBt = (Button)contentView.findViewById(R.id.take_photo_from_camera);
        Button pickPhotoBt = (Button)contentView.findViewById(R.id.pick_photo_from_album);
        Button cancelBt = (Button)contentView.findViewById(R.id.cancel_pick_photo);
        Button addCollectBt = (Button)contentView.findViewById(R.id.add_collect);
        View addCollectTopLineView = contentView.findViewById(R.id.add_collect_top_line);

        addCollectBt.setVisibility(View.GONE);
        addCollectTopLineView.setVisibility(View.GONE);

        // Full screen width and a fixed height of 250 dp converted to pixels.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = DensityUtil.dp2px(this, 250f);
        PopupWindow popupWindow = new PopupWindow(contentView,
                width, height);

        // One listener serves all three buttons, and onPickOptionClicked tells them apart by view
        // id.
        final View.OnClickListener listener = v -> onPickOptionClicked(popupWindow, v);

        takePhotoBt.setOnClickListener(listener);
        pickPhotoBt.setOnClickListener(listener);
        cancelBt.setOnClickListener(listener);

        // 设置动画
        popupWindow.setAnimationStyle(R.style.PopupAnimation);

        // Dims the activity window while the popup is open; restoreWindowAlpha sets alpha back to
        // 1 on dismiss.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);

        // 点击外部消失
        popupWindow.setOutsideTouchable(true);
        //设置可获取焦点
        popupWindow.setFocusable(true);
        // Shown at the bottom-start corner with no offset, with parentView passed as the parent
        // view.
        popupWindow.showAtLocation(parentView, Gravity.START | Gravity.BOTTOM,
                0, 0);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(
                this::restoreWindowAlpha
        );
    }

    /**
     * Launch camera to record video up to 10 seconds.
     */
    public final void launchVideoCapture() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Quality 1 asks the camera app for high quality, and the duration limit is in seconds, so
        // recordings stop at 10 s.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // 限制视频时长
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        startActivityForResult(intent, 3);
    }

    /**
     * Open content picker for selecting a video from storage.
     */
    public final void launchVideoPicker() {
        // CATEGORY_OPENABLE limits the chooser to content that can be opened, which case 4 of
        // onActivityResult needs for openFileDescriptor.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 4);
    }

    /**
     * Start VideoPlayActivity with the list of media items, showing the given position.
     */
    public final void startVideoPlayActivity(ArrayList<CycleBean> cycleList, int position) {
        // Opens the preview with the list, the starting index and franchiserId, using request code
        // 130, whose result onActivityResult handles.
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("cycle_list", cycleList);
        intent.putExtra("pos", position);
        intent.putExtra("franchiser_id", franchiserId);
        // 请求展示
        startActivityForResult(intent, 130);
    }


}
