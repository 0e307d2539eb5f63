/*
 * Shows the paged list of cars in one inventory task's check view and records a check for a car,
 * either as a remark-only submit or as a submit backed by a stamped photo. The presenter loads the
 * list and posts the check. Its callbacks onCarListLoaded and onListResult create, replace or
 * extend the adapter depending on the page counter. A photo check goes from onItemCheckClick to
 * showActionPopup, onPopupItemClick and requestCameraPermission; the camera result is stamped on
 * the executor, then submitCheck posts it and onCheckSubmitted stores and queues the photo.
 * dataList and selectedIndex are set by the adapter callbacks and read by every later step, so
 * they must point at the chosen car before any submit.
 */
package www.youcku.com.youchebutler.fragment.mine;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import unnamed.AlbumLauncher;
import unnamed.AppUtils;
import unnamed.BackgroundTask;
import unnamed.BitmapUtil;
import unnamed.BitmapUtils;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.InventoryOperationPresenter;
import unnamed.InventoryOperationView;
import unnamed.LoadingFooterCallback;
import unnamed.Logger;
import unnamed.PermissionDialogUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UploadQueue;
import unnamed.UploadStateEvent;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.InventoryOperationActivity;
import www.youcku.com.youchebutler.adapter.InventoryOperationCheckAdapter;
import www.youcku.com.youchebutler.bean.InventoryOperationBean;
import www.youcku.com.youchebutler.bean.OffLineTable;
import www.youcku.com.youchebutler.bean.PhotoUpload;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * Check fragment of an inventory task.
 *
 * <p>This fragment allows warehouse staff to:
 * <ul>
 *   <li>View the list of cars of the task</li>
 *   <li>Submit a check result with a remark</li>
 *   <li>Take photos as evidence of the check</li>
 * </ul>
 *
 * @see InventoryOperationActivity Parent activity hosting this fragment
 * @see InventoryOperationCheckAdapter Adapter with check actions
 */
public class InventoryOperationCheckFragment extends MVPBaseFragment<InventoryOperationView, InventoryOperationPresenter> implements InventoryOperationView {

    /**
     * Created lazily by whichever list callback runs first; bindAdapterCallbacks must run each
     * time a new instance is made.
     */
    public InventoryOperationCheckAdapter adapter;
    public LinearLayout contentLayout;
    public XRecyclerView recyclerView;
    /**
     * One-based page counter: a pull refresh resets it to 1, load more increments it, and a failed
     * load in onListResult steps it back.
     */
    public int page = 1;
    /**
     * Last list endpoint; it is written to the saved state and read back in onCreate.
     */
    public String url;
    /**
     * Set only by newInstance, not from the arguments Bundle; sent as the task id in every request
     * and used as the preferences key for over-range marks.
     */
    public String taskId;
    public PopupWindow popupWindow;
    /**
     * True only after a photo submit has been sent; saveAndUploadPhoto stores and queues nothing
     * unless it is set.
     */
    public boolean pendingSave;
    /**
     * 1 for the camera button, 2 for the album button; it only picks the "_01" or "_02" suffix of
     * the stamped file name.
     */
    public int photoType;
    /**
     * Shared with the adapter callbacks; together with selectedIndex it names the car that
     * submitCheck, the photo task and saveAndUploadPhoto all read.
     */
    public List<InventoryOperationBean.DataBeanX.DataBean> dataList;
    public InventoryOperationActivity hostActivity;
    /**
     * Path of the stamped photo file, written by the background task just before the photo submit
     * is sent.
     */
    public String imagePath;
    public int selectedIndex;
    /**
     * Taken from the chosen Photo; on Android Q and later the bitmap is read through this uri
     * rather than the file path.
     */
    public Uri photoUri;
    public final boolean androidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    /**
     * The queue is unbounded, so the pool never grows past its 5 core threads, and queued tasks
     * are ordered by PriorityBlockingQueue, which needs mutually comparable elements.
     */
    public final ExecutorService executor = new ThreadPoolExecutor(5, 6, 0L, TimeUnit.SECONDS, new PriorityBlockingQueue());

    /**
     * Creates a new instance of InventoryOperationCheckFragment.
     *
     * @param context Host activity reference
     * @param taskId Task ID
     * @return Fragment instance
     */
    public static InventoryOperationCheckFragment newInstance(InventoryOperationActivity context, String taskId) {
        // The Bundle stays empty: the task id and host are written straight into fields instead.
        InventoryOperationCheckFragment fragment = new InventoryOperationCheckFragment();
        Bundle args = new Bundle();
        fragment.taskId = taskId;
        fragment.hostActivity = context;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets up callbacks for adapter check actions.
     */
    public final void bindAdapterCallbacks() {
        // Routes the adapter's remark events to the remark-only submit and its check taps to the
        // location-checked photo flow.
        adapter.setRemarkListener((data, position, allData) -> selectItemForRemark(data, position, allData));
        adapter.setItemActionListener((holder, checkList, position) -> onItemCheckClick(holder, checkList, position));
    }

    /**
     * Selects the item and submits its remark.
     */
    private void selectItemForRemark(String data, int position, List<InventoryOperationBean.DataBeanX.DataBean> allData) {
        // Stores the list and position first, because submitCheck looks the car up through these
        // fields rather than taking it as a parameter.
        InventoryOperationBean.DataBeanX.DataBean bean = allData.get(position);
        dataList = allData;
        selectedIndex = position;
        submitWithRemark(data);
    }

    /**
     * Handles check button click - checks the location, then shows photo options
     */
    private void onItemCheckClick(InventoryOperationCheckAdapter.ViewHolder holder, List<InventoryOperationBean.DataBeanX.DataBean> checkList, int position) {
        // The radio is cleared before any check, so a rejected tap leaves the item unchecked.
        holder.normalRadio.setChecked(false);
        if (StringUtils.isEmpty(hostActivity.getAddressField())) {
            ToastUtils.show(hostActivity, "定位失败");
            return;
        }
        if (StringUtils.isEmpty(hostActivity.getAddressField())) {
            ToastUtils.show(getActivity(), "定位地址获取失败，无法盘点");
            return;
        }
        // Stops only when both flags are false. For example, isInRange false with isOverRange true
        // still goes ahead, and the photo task later records an over-range mark for this task.
        if (!hostActivity.isInRange() && !hostActivity.isOverRange()) {
            ToastUtils.show(getActivity(), "已超出定位区域，请在定位区域进行盘点");
            return;
        }
        // Kept in fields because the popup and camera callbacks that follow carry no position.
        this.dataList = checkList;
        selectedIndex = position;
        showActionPopup();
    }

    /**
     * Shows toast message and hides loading dialog.
     */
    private void showToastAndHideLoading(String message) {
        // Closes both dialog kinds because the background task can fail after either one has been
        // shown.
        ToastUtils.showLong(getActivity(), message);
        DialogHelper.dismissWaitingDialog();
        DialogHelper.dismissLoadingDialog();
    }

    /**
     * Displays toast message on UI thread.
     *
     * @param message Message text
     */
    public final void showToastOnUiThread(String message) {
        // Used from the executor thread; it needs the fragment to still be attached so
        // getActivity() is non-null.
        getActivity().runOnUiThread(() -> showToastAndHideLoading(message));
    }

    @Override
    public void onCheckSubmitted(int code, Object response) {
        DialogHelper.dismissLoadingDialog();
        // Only 200 goes on to the local save; any other code shows the response text, and
        // pendingSave keeps its value.
        if (200 == code) {
            saveAndUploadPhoto();
        } else {
            ToastUtils.show(getActivity(), response.toString());
        }
    }

    /**
     * Saves photo locally and queues for upload to server.
     */
    @SuppressLint("CheckResult")
    public final void saveAndUploadPhoto() {
        try {
            // Posted before the pendingSave check, so every accepted submit, remark-only included,
            // asks listeners to refresh.
            EventBus.getDefault().post(new UploadStateEvent(new UploadStateEvent().refreshList));
            // A remark-only submit leaves pendingSave false and stops here after the refresh
            // event.
            if (!pendingSave) {
                return;
            }
            if (StringUtils.isEmpty(imagePath)) {
                return;
            }
            // Reads the shared selection, which must still be the car whose photo produced
            // imagePath.
            InventoryOperationBean.DataBeanX.DataBean carBean = dataList.get(selectedIndex);
            // Written to local storage through save(); the result is only logged, and the upload
            // is queued either way.
            OffLineTable offlineRecord = new OffLineTable();
            offlineRecord.setUid(application.getUid());
            offlineRecord.setTask_id(taskId);
            offlineRecord.setCar_id(carBean.getCar_id());
            offlineRecord.setIs_normal("1");
            offlineRecord.setIs_check("2");
            offlineRecord.setIs_prepare(carBean.getIs_prepare() + "");
            offlineRecord.setImageUrl(imagePath);
            if (offlineRecord.save()) {
                Logger.info("ddddddddddddddddddddd", "存储成功。。。");
            } else {
                Logger.info("ddddddddddddddddddddd", "存储失败。。。");
            }

            // Carries the same task, car, flags and image path as the offline record, and is
            // handed to the upload queue for sending.
            PhotoUpload upload = new PhotoUpload();
            upload.setId(taskId);
            upload.setCar_id(carBean.getCar_id());
            upload.setIs_normal("1");
            upload.setIs_check("2");
            upload.setIs_prepare(carBean.getIs_prepare() + "");
            upload.setImageUrl(imagePath);
            UploadQueue.getInstance().enqueue(upload);
            RequestOptions option = new RequestOptions();
            option.placeholder(R.mipmap.defaultcarphoto).
                    diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true);
            // Cleared once the record is stored, so a later accepted submit without a new photo
            // stores nothing.
            pendingSave = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the check car list from server.
     */
    public final void requestList() {
        // The loading dialog is closed in onCarListLoaded or onListResult.
        DialogHelper.showLoadingDialog(getActivity());
        url = "https://api.warehouse.example/Youcarm1/WarehouseTwoAPI/my_task_car_list";
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        // The page goes out as text; a value of 1 makes onCarListLoaded replace the list and
        // anything higher makes it append.
        params.put("page", page + "");
        params.put("id", taskId + "");
        params.put("is_check", "2");
        // The keyword filter is added only when the host's search box has text.
        if (null != hostActivity && StringUtils.isNotEmpty(hostActivity.getInputText())) {
            params.put("keywords", hostActivity.getInputText());
        }
        // The answer comes back through onCarListLoaded on success or onListResult for the end,
        // empty and error cases.
        presenter.loadTaskCarList(url, params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the url is read back here; the task id written by onSaveInstanceState is not read.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceSate) {
        View root = inflater.inflate(R.layout.about_app, container, false);
        initViews(root);
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume so the analytics page time covers the visible period.
        MobclickAgent.onPageEnd("InventoryOperationWaitFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("InventoryOperationWaitFragment");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Both values are written under fixed keys; onCreate reads back only "url".
            outState.putString("url", url);
            outState.putString("id", taskId);
        }
    }

    /**
     * Initializes views and sets up RecyclerView.
     */
    public final void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.swipe_target);
        contentLayout = rootView.findViewById(R.id.errorItem);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        // Inflated without a parent, so the layout params have to be set explicitly just below;
        // the padding values are raw pixels.
        View loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.xrecyclerview_footview, null, false);
        loadingView.setPadding(0, 14, 1, 39);
        loadingView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10,
                ContextCompat.getColor(getActivity(), R.color.color_bg)));
        // Switches the footer between a spinner with "loading" text and an icon with "all loaded"
        // text, depending on setNoMore.
        recyclerView.setFooterView(loadingView, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View footer, boolean loadAll) {
                if (loadAll) {
                    TextView text = footer.findViewById(R.id.tv_Loading);
                    footer.findViewById(R.id.progressCircular).setVisibility(View.GONE);
                    footer.findViewById(R.id.spaceImg).setVisibility(View.VISIBLE);
                    footer.findViewById(R.id.loadAll).setVisibility(View.VISIBLE);
                    text.setText("已加载完毕");
                } else {
                    TextView text = footer.findViewById(R.id.tv_Loading);
                    footer.findViewById(R.id.progressCircular).setVisibility(View.VISIBLE);
                    footer.findViewById(R.id.spaceImg).setVisibility(View.GONE);
                    footer.findViewById(R.id.loadAll).setVisibility(View.GONE);
                    text.setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View footer) {
                footer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footer) {
                footer.setVisibility(View.GONE);
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onCarListLoaded replace the list rather than append.
                page = 1;
                requestList();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; onCarListLoaded appends whenever the page
                // is above 1.
                page = page + 1;
                requestList();
            }
        });
        // Replaces the manager set above with an explicitly vertical, non-reversed one.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Starts the first load through onRefresh, which resets page to 1 and calls requestList.
        recyclerView.refresh();
    }

    /**
     * Refreshes the check record list.
     */
    public void refresh() {
        try {
            // The host can call this before onCreateView has created the list, so a null view is
            // skipped and any exception is ignored.
            if (null != recyclerView) {
                recyclerView.refresh();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onListResult(int errorPage, String message) {
        // Both the refresh and the load-more indicators are stopped whatever the result code.
        DialogHelper.dismissLoadingDialog();
        recyclerView.refreshComplete();
        // The host's submit view is shown only when the search box is empty, and is hidden during
        // a keyword search.
        if (null != hostActivity  &&  StringUtils.isEmpty(hostActivity.getInputText())){
            hostActivity.submitView.setVisibility(View.VISIBLE);
        }else {
            if (null != hostActivity){
                hostActivity.submitView.setVisibility(View.GONE);
            }
        }
        // 144 marks the end of the pages, so the footer shows its all-loaded state.
        if (144 == errorPage) {
            recyclerView.setNoMore(true);
        } else if (125 == errorPage) {
            if (null == adapter) {
                adapter = new InventoryOperationCheckAdapter(getActivity(), null, taskId);
                bindAdapterCallbacks();
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setDataList(null);
                adapter.notifyDataSetChanged();
            }
            contentLayout.setVisibility(View.VISIBLE);
            if (null != hostActivity && StringUtils.isNotEmpty(hostActivity.getInputText())){
                hostActivity.setBadgeCount( "0", hostActivity.doCountView);
            }
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        } else {
            // Any other code undoes the page step. For example, a failed load of page 3 sets page
            // back to 2, so the next load more asks for page 3 again.
            if (page > 1) {
                page--;
            }
            recyclerView.loadMoreComplete();
            ToastUtils.show(getActivity(), message);
        }
    }

    @Override
    public void onCarListLoaded(int statusCode, Object response) {
        DialogHelper.dismissLoadingDialog();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // A successful load always shows the list and hides the empty layout, even before parsing.
        recyclerView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.INVISIBLE);
        if (null != hostActivity  &&  StringUtils.isEmpty(hostActivity.getInputText())){
            hostActivity.submitView.setVisibility(View.VISIBLE);
        }else {
            if (null != hostActivity){
                hostActivity.submitView.setVisibility(View.GONE);
            }
        }
        try {
            // Any parse failure, including a missing data block, is caught and printed; the
            // indicators were already stopped above.
            InventoryOperationBean responseBean = new Gson().fromJson(response.toString(), InventoryOperationBean.class);
            List<InventoryOperationBean.DataBeanX.DataBean> recordItems = responseBean.getData().getData();
            // On first creation the items are used as they are, whatever the page.
            if (null == adapter) {
                adapter = new InventoryOperationCheckAdapter(getActivity(), recordItems, taskId);
                bindAdapterCallbacks();
                recyclerView.setAdapter(adapter);
            } else {
                // Later pages are appended; page 1 replaces the list, clears the no-more footer
                // and lets the host refresh its submit state.
                if (page > 1) {
                    adapter.appendData(recordItems);
                    adapter.notifyDataSetChanged();
                } else {
                    recyclerView.setNoMore(false);
                    adapter.setDataList(recordItems);
                    adapter.notifyDataSetChanged();
                    hostActivity.refreshSubmitState();
                }
            }
            // The badge shows the server's total count, not the number of rows loaded so far.
            hostActivity.setBadgeCount(responseBean.getData().getTotal() + "", hostActivity.doCountView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Displays action popup for camera/gallery selection.
     */
    public final void showActionPopup() {
        // This view is never attached; it serves only as the token that showAtLocation needs.
        View anchorView = LayoutInflater.from(getActivity()).inflate(R.layout.about_app, null);
        View popupView = View.inflate(getActivity(), R.layout.popupwindows, null);
        Button cameraBtn = popupView.findViewById(R.id.item_pupopwindows_camera);
        Button albumBtn = popupView.findViewById(R.id.item_pupopwindows_Album);
        Button cancelBtn = popupView.findViewById(R.id.item_pupopwindows_Cancel);
        // The popup spans the full screen width and is 250 dp tall.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        View.OnClickListener clickListener = v -> onPopupItemClick(v);
        cameraBtn.setOnClickListener(clickListener);
        albumBtn.setOnClickListener(clickListener);
        cancelBtn.setOnClickListener(clickListener);
        // The window is built once and reused; later calls toggle it, closing it when it is
        // showing and showing it otherwise.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupView, screenWidth, DensityUtil.dp2px(getActivity(), 250.0F));
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            // The activity window is dimmed to 0.7 while the popup is up; the dismiss listener set
            // below restores it.
            lp.alpha = 0.7f;
            getActivity().getWindow().setAttributes(lp);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.showAtLocation(anchorView, Gravity.START | Gravity.BOTTOM, 0, 0);
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                WindowManager.LayoutParams wl = getActivity().getWindow().getAttributes();
                wl.alpha = 0.7f;
                getActivity().getWindow().setAttributes(wl);
                popupWindow.showAtLocation(anchorView, Gravity.START | Gravity.BOTTOM, 0, 0);
            }
        }
        popupWindow.setOnDismissListener(() -> restoreWindowAlpha());
    }

    /**
     * Handles popup menu item click.
     */
    private void onPopupItemClick(View item) {
        switch (item.getId()) {
            case R.id.item_pupopwindows_camera:
                // Camera and album both go through the camera permission and
                // AlbumLauncher.openCamera; photoType only changes the file suffix.
                DialogHelper.showLoadingDialog(getActivity());
                photoType = 1;
                requestCameraPermission();
                break;
            case R.id.item_pupopwindows_Album:
                DialogHelper.showLoadingDialog(getActivity());
                photoType = 2;
                requestCameraPermission();
                break;
            case R.id.item_pupopwindows_Cancel:
            default:
                break;
        }
        // The popup closes for every button, including cancel.
        popupWindow.dismiss();
    }

    /**
     * Restores window alpha after popup dismiss.
     */
    private void restoreWindowAlpha() {
        WindowManager.LayoutParams wlBackground = getActivity().getWindow().getAttributes();
        wlBackground.alpha = 1f;
        getActivity().getWindow().setAttributes(wlBackground);
    }

    /**
     * Submits check with a required remark.
     */
    public final void submitWithRemark(String remark) {
        // An empty remark is rejected before any dialog or request.
        if (StringUtils.isEmpty(remark)) {
            ToastUtils.show(getActivity(), "请先填写备注");
            return;
        }
        DialogHelper.showLoadingDialog(getActivity());
        // Cleared so that onCheckSubmitted stops after the refresh event and stores no photo for
        // this submit.
        pendingSave = false;
        submitCheck("2", "2", remark);
    }

    /**
     * Submits check record to server.
     */
    public final void submitCheck(String status, String normalFlag, String remark) {
        // Requires dataList and selectedIndex to be set first by one of the adapter callbacks.
        InventoryOperationBean.DataBeanX.DataBean carBean = dataList.get(selectedIndex);
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", application.getUid());
        params.put("id", taskId);
        params.put("car_id", carBean.getCar_id());
        params.put("is_warehouse", status);
        params.put("is_prepare", carBean.getIs_prepare() + "");
        params.put("is_check", normalFlag);
        // The photo path passes an empty remark, so the remark field is sent only for remark
        // submits.
        if (StringUtils.isNotEmpty(remark)) {
            params.put("remark", remark);
        }
        String url = "https://api.warehouse.example/Youcarm1/WarehouseTwoAPI/tab_car_check";
        presenter.postCarCheck(url, params);
    }

    /**
     * Request camera permission, then open camera.
     */
    public final void requestCameraPermission() {
        PermissionDialogUtils.requestPermission(getActivity(), "android.permission.CAMERA",
                new PermissionDialogUtils.Callback() {
                    @Override
                    public void onGranted() {
                        // The grant can arrive off the UI thread, so opening the camera is posted
                        // to it.
                        getActivity().runOnUiThread(() -> {
                            openCamera();
                        });
                    }

                    @Override
                    public void onDenied() {
                        // Closes the loading dialog opened by the popup click, since no camera
                        // result will follow.
                        DialogHelper.dismissLoadingDialog();
                        ToastUtils.showLong(getActivity(),
                                "您拒绝了相机权限，无法打开相机");
                    }

                    private void openCamera() {
                        DialogHelper.showLoadingDialog(getActivity());
                        // Request code 1 is the value onActivityResult matches.
                        AlbumLauncher.openCamera(InventoryOperationCheckFragment.this, 1);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The dialog is dismissed first, so every early return below leaves none showing.
        DialogHelper.dismissLoadingDialog();
        super.onActivityResult(requestCode, resultCode, data);
        // The address is stamped onto the photo, so without it the result is dropped.
        if (StringUtils.isEmpty(hostActivity.getAddressField())) {
            ToastUtils.show(getActivity(), "定位地址获取失败，无法盘点");
            return;
        }
        if (requestCode == 1) {
            // RESULT_CANCELED means the user backed out of the camera or album.
            if (resultCode == Activity.RESULT_CANCELED) {
                return;
            }
            if (data == null){
                return;
            }
            // Decoding, stamping and saving run on the executor to keep large bitmaps off the UI
            // thread.
            executor.execute(new BackgroundTask(1) {
                @Override
                public void run() {
                    try {
                        // Only the first chosen photo is used; an empty or missing list ends the
                        // task silently, and nothing is submitted.
                        ArrayList<Photo> selectedPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                        if (selectedPhotos == null || selectedPhotos.size() <= 0){
                            return;
                        }
                        Photo selectedPhoto = selectedPhotos.get(0);
                        String path = null;
                        if (selectedPhoto != null){
                            path = selectedPhoto.path;
                            photoUri = selectedPhoto.uri;
                        }
                        // A missing path or file shows a toast, closes the dialogs and sends
                        // nothing.
                        if (path == null) {
                            showToastOnUiThread("图片为空");
                            return;
                        } else if (!new File(path).exists()) {
                            showToastOnUiThread("图片不存在");
                            return;
                        }
                        File photoFile = null;
                        Bitmap photoBitmap = null;
                        // On Android Q and later the image is read through its uri, written to a
                        // new app file, then decoded again from that file with 480 by 800 as the
                        // target size.
                        if (androidQ){
                            // 创建新的Uri和文件
                            Random random = new Random(100L);
                            if (photoType == 1) {
                                // The name is the current milliseconds plus a random number from 0
                                // to 998, followed by the type suffix.
                                photoFile = BitmapUtil.createImageFile(getActivity(), System.currentTimeMillis() + random.nextInt(999) + "_01.jpg");
                            } else {
                                photoFile = BitmapUtil.createImageFile(getActivity(), System.currentTimeMillis() + random.nextInt(999) + "_02.jpg");
                            }
                            // 加载原始图片
                            photoBitmap = BitmapUtil.getBitmapFromUri(photoUri, getActivity());
                            // 将Bitmap保存到新的文件中
                            if (photoFile != null) {
                                BitmapUtil.saveBitmap(photoBitmap, photoFile.getAbsolutePath());
                                photoBitmap = BitmapUtil.decodeSampledBitmap(photoFile.getAbsolutePath(), 480, 800);
                            }
                        }else {
                            // 拍照图片上传
                            if (photoType == 1) {
                                photoFile = new File(BitmapUtil.getImageDir(getActivity()), AppUtils.createTimestampRandomId() + "_01.jpg");
                            } else {
                                photoFile = new File(BitmapUtil.getImageDir(getActivity()), AppUtils.createTimestampRandomId() + "_02.jpg");
                            }
                            // Below Q the picture is decoded straight from its path and compressed
                            // into the new file with a limit of 1024.
                            photoBitmap = BitmapUtil.decodeSampledBitmap(path, 480, 800);
                            BitmapUtil.compressToFile(photoFile.getPath(), photoBitmap, 1024L);
                        }
                        if (photoBitmap != null) {
                            // 确保位图是可变的
                            Bitmap markedBitmap = photoBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            if (null != dataList && (selectedIndex > 0 || selectedIndex < dataList.size())) {
                                InventoryOperationBean.DataBeanX.DataBean carItem = dataList.get(selectedIndex);
                                if (carItem != null) {
                                    String vinCode = carItem.getVin();
                                    String plateNumber = carItem.getPlate_number();
                                    // The label is "plate / VIN", or just the VIN when the plate
                                    // is empty.
                                    StringBuilder plateInfo = new StringBuilder();
                                    if (!TextUtils.isEmpty(plateNumber)){
                                        plateInfo.append(plateNumber).append(" / ");
                                    }
                                    plateInfo.append(vinCode);
                                    // The badges are placed up from the bottom edge: the VIN 50
                                    // pixels up, the date 100 and the address 160. Each result is
                                    // reassigned, so later offsets use its height.
                                    markedBitmap = BitmapUtils.drawTopBadge(getActivity(), R.mipmap.car_vin, 10, markedBitmap.getHeight() - 50, plateInfo.toString(), markedBitmap);
                                }
                            }
                            StringBuffer timestampBuffer = new StringBuffer();
                            timestampBuffer.append(AppUtils.formatDateTime(new Date()));
                            markedBitmap = BitmapUtils.drawTopBadge(getActivity(), R.mipmap.car_date, 10, markedBitmap.getHeight() - 100, timestampBuffer.toString(), markedBitmap);
                            StringBuffer locationBuffer = new StringBuffer();
                            locationBuffer.append(hostActivity.getAddressField());
                            markedBitmap = BitmapUtils.drawTopBadge(getActivity(), R.mipmap.car_address, 10, markedBitmap.getHeight() - 160, locationBuffer.toString(), markedBitmap);
                            // The stamped bitmap overwrites the new file and path switches to it;
                            // if decoding gave no bitmap, path stays the original picture.
                            if (photoFile != null) {
                                BitmapUtil.saveBitmap(markedBitmap, photoFile.getAbsolutePath());
                                BitmapUtils.recycle(photoBitmap);
                                BitmapUtils.recycle(markedBitmap);
                                path = photoFile.getPath();
                            }
                        }
                        // An over-range check is recorded in the USER_INFO preferences as true
                        // under the task id key.
                        if (hostActivity.isOverRange() && !hostActivity.isInRange()) {
                            SharedPreferences preferences = hostActivity.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean(taskId, true);
                            editor.apply();
                        }
                        // Set before finishUpload runs, so saveAndUploadPhoto can read it after
                        // the server accepts the check.
                        imagePath = path;
                        getActivity().runOnUiThread(() -> finishUpload());
                    } catch (Exception e) {
                        // Any failure shows the exception message and closes the dialogs; no check
                        // is sent.
                        showToastOnUiThread(e.getMessage());
                    }
                }

                private void finishUpload() {
                    // Replaces the waiting dialog with the loading dialog that onCheckSubmitted
                    // dismisses once the post completes.
                    DialogHelper.dismissWaitingDialog();
                    DialogHelper.showLoadingDialog(getActivity());
                    submitCheck("1", "1", "");
                    // This is set only after submitCheck is called; onCheckSubmitted reads it to
                    // decide whether the photo is saved and queued. A remark-only submit clears
                    // it, so no photo is stored for it.
                    pendingSave = true;
                }
            });
        }
    }
}
