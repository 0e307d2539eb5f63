/*
 * Shows the cars of one inventory task that still await checking, pages them from the server into
 * an adapter, and turns the adapter's clicks into stamped photos or remark submissions.
 * requestCarList sends the query through the presenter, and the answer arrives in onCarListLoaded
 * or, for status codes, in onListResult, while the refresh and load-more listeners move page.
 * Before the camera opens, takePhotoForBean or startSitePhoto record mode, selectedList,
 * selectedPosition and picIndex, and onActivityResult reads them back on a pool thread to stamp
 * the picture with time, address and car label. Car photos go to a local offline table and the
 * upload queue, and site photos go to the task's saved picture slots. hostActivity must be set
 * through newInstance, because most steps read location, search text or badge views from it.
 */
package www.youcku.com.youchebutler.fragment.mine;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import java.util.Objects;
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
import unnamed.LocalPicManager;
import unnamed.PermissionDialogUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UploadQueue;
import unnamed.UploadStateEvent;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.InventoryOperationActivity;
import www.youcku.com.youchebutler.adapter.InventoryOperationWaitAdapter;
import www.youcku.com.youchebutler.bean.InventoryOperationBean;
import www.youcku.com.youchebutler.bean.LocalPicBeans;
import www.youcku.com.youchebutler.bean.OffLineTable;
import www.youcku.com.youchebutler.bean.PhotoUpload;
import www.youcku.com.youchebutler.bean.PicBean;
import www.youcku.com.youchebutler.bean.SitePicTable;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * 库存待操作列表
 */
public class InventoryOperationWaitFragment extends MVPBaseFragment<InventoryOperationView, InventoryOperationPresenter> implements InventoryOperationView {

    /**
     * Endpoint of the last list request, kept across recreation under the "url" key.
     */
    public String url;
    /**
     * Task summary id, sent as "id" in list and check requests; it also keys the locally saved
     * site pictures, the SitePicTable row and the shared-preferences flag. It is restored from the
     * "id" key.
     */
    public String taskId;

    public InventoryOperationWaitAdapter picAdapter;
    public XRecyclerView recyclerView;
    /**
     * One-based page index: onRefresh resets it to 1, onLoadMore increments it before the request,
     * and a failed load in onListResult takes the increment back.
     */
    public int page = 1;
    /**
     * Holds only the most recently received page; earlier pages live in the adapter, which appends
     * them via addBeans.
     */
    public List<InventoryOperationBean.DataBeanX.DataBean> dataBeans;
    public PopupWindow popupWindow;
    /**
     * Chooses between the uri-based (Android 10 and later) and path-based image handling in
     * onActivityResult.
     */
    public final boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    public Uri photoUri;
    /**
     * 1 for a car photo, 2 for a site photo; passed to AlbumLauncher.openCamera with the fragment,
     * and onActivityResult treats request code 1 as a car photo and 2 as a site photo.
     */
    public int mode;
    /**
     * Set only by newInstance and not saved in the bundle, so after the fragment is recreated it
     * stays null and requestCarList returns early.
     */
    public InventoryOperationActivity hostActivity;
    /**
     * Server-reported total of waiting cars, returned by getTotalCount and reset to 0 on an empty
     * result.
     */
    public int total;
    /**
     * 1 for the popup's first button, 2 for its second; on a car photo it picks the "_01" or "_02"
     * file-name suffix.
     */
    public int pickType;
    /**
     * Car list and index of the car being photographed or checked; written before the camera or
     * submit request and read back when the result arrives.
     */
    public List<InventoryOperationBean.DataBeanX.DataBean> selectedList;
    public int selectedPosition;
    /**
     * Site picture slots shown by the adapter: the task's locally saved list, or five named
     * defaults when none is saved.
     */
    public List<PicBean> picBeans;
    /**
     * Slot in picBeans that the next site photo fills; onActivityResult ignores the photo when it
     * is out of range.
     */
    public int picIndex;
    /**
     * Runs photo processing off the main thread. With an unbounded queue the pool stays at its
     * five core threads, and waiting tasks are taken in priority-queue order.
     */
    public final ExecutorService executor = new ThreadPoolExecutor(5, 6, 0L, TimeUnit.SECONDS, new PriorityBlockingQueue<>());

    /**
     * 获取碎片实例
     */
    public static InventoryOperationWaitFragment newInstance(InventoryOperationActivity hostActivity, String taskId) {
        // Fields are assigned directly and the arguments bundle stays empty, so only the values
        // saved in onSaveInstanceState survive recreation.
        InventoryOperationWaitFragment inventoryOperationFragment = new InventoryOperationWaitFragment();
        Bundle args = new Bundle();
        // 任务概要ID
        inventoryOperationFragment.taskId = taskId;
        inventoryOperationFragment.hostActivity = hostActivity;
        inventoryOperationFragment.setArguments(args);
        return inventoryOperationFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the two values stored by onSaveInstanceState; hostActivity is not among them.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url");
            taskId = savedInstanceState.getString("id");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString("url", url);
            outState.putString("id", taskId);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inventory_operation_fragment, container, false);
        // Runs inside onCreateView, so taskId must already be set: initViews reads the task's
        // saved pictures by that id.
        initViews(view);
        return view;
    }

    // 初始化列表
    public final void initViews(View inflate) {

        // A saved record may exist without a list, so both the record and its list are checked
        // before falling back to defaults.
        LocalPicBeans localPicBeans = BitmapUtil.getLocalPicBeans(taskId);
        if (localPicBeans != null) {
            picBeans = localPicBeans.getPicBeans();
        }
        // Builds the five default site slots in display order: two site shots, a site selfie, the
        // office front and the office interior.
        if (picBeans == null) {
            picBeans = new ArrayList<>();
            PicBean bean = new PicBean();
            bean.setName("场地1");
            picBeans.add(bean);
            bean = new PicBean();
            bean.setName("场地2");
            picBeans.add(bean);
            bean = new PicBean();
            bean.setName("场地自拍");
            picBeans.add(bean);
            bean = new PicBean();
            bean.setName("办公室门头");
            picBeans.add(bean);
            bean = new PicBean();
            bean.setName("办公室内景");
            picBeans.add(bean);
        }

        recyclerView = inflate.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.loadmore_footview, null, false);
        // Padding values are raw pixels, not converted from dp.
        view.setPadding(0, 14, 1, 39);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10, ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.Mer_viewBg)));
        // totalState true swaps the spinner for the finished label and star; false restores the
        // loading state.
        recyclerView.setFootView(view, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View commentFootView, boolean totalState) {
                if (totalState) {
                    commentFootView.findViewById(R.id.rl_loading_more).setVisibility(View.GONE);
                    commentFootView.findViewById(R.id.loading_more_star).setVisibility(View.VISIBLE);
                    commentFootView.findViewById(R.id.team_loading_view).setVisibility(View.VISIBLE);
                    ((TextView) commentFootView.findViewById(R.id.tv_loading_more)).setText("已加载完毕");
                } else {
                    commentFootView.findViewById(R.id.rl_loading_more).setVisibility(View.VISIBLE);
                    commentFootView.findViewById(R.id.loading_more_star).setVisibility(View.GONE);
                    commentFootView.findViewById(R.id.team_loading_view).setVisibility(View.GONE);
                    ((TextView) commentFootView.findViewById(R.id.tv_loading_more)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View commentFootView) {
                commentFootView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View commentFootView) {
                commentFootView.setVisibility(View.GONE);
            }
        });
        // Both callbacks share requestCarList, so the page value set here decides whether the
        // result replaces or extends the list.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestCarList();
            }

            @Override
            public void onLoadMore() {
                page++;
                requestCarList();
            }
        });

        // Replaces the layout manager set above with an explicitly vertical, non-reversed one.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The dialog is dismissed by onCarListLoaded or onListResult; refresh() starts the
        // pull-to-refresh that the listener answers by loading page 1.
        DialogHelper.showLoadingDialog(getActivity());
        recyclerView.refresh();
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Safe to call before the view exists: a null list is skipped and any exception from
        // refresh is swallowed.
        try {
            if (recyclerView != null) {
                recyclerView.refresh();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 取得权限打开相机
     */
    public final void requestCameraPermission() {
        // Reads mode only once the permission is granted, so callers set mode before calling; the
        // camera is opened on the UI thread.
        PermissionDialogUtils.requestPermission(getActivity(), Manifest.permission.CAMERA, new PermissionDialogUtils.Callback() {

            private void openCameraIntent() {
                AlbumLauncher.openCamera(InventoryOperationWaitFragment.this, mode);
            }

            @Override
            public void onGranted() {
                getActivity().runOnUiThread(() -> openCameraIntent());
            }

            @Override
            public void onDenied() {
                ToastUtils.show(getActivity(), "您拒绝了相机权限，无法打开相机");
            }
        });
    }

    /**
     * 请求车辆列表
     */
    public final void requestCarList() {
        // Without a presenter or host there is nowhere to send the request or read the search
        // text, so nothing is loaded.
        if (presenter == null || hostActivity == null) {
            return;
        }
        url = "https://www.carstock.example/Youcarm1/WarehouseTwoAPI/my_task_car_list";
        // The list request uses is_check "1", while submitCarCheck posts is_check "2"; taskId + ""
        // sends "null" when no id is set.
        HashMap<String, String> params = new HashMap<>();
        // 用户id
        params.put("uid", userId);
        // 页码
        params.put("page", page + "");
        // 任务概要ID
        params.put("id", taskId + "");
        params.put("is_check", "1");

        /*
          模糊查询
         */
        if (hostActivity != null) {
            // The keyword filter is sent only for non-empty search text, so an empty search box
            // returns the unfiltered list.
            if (StringUtils.isNotEmpty(hostActivity.getInputText())) {
                params.put("keywords", hostActivity.getInputText());
            }
        }
        // Success arrives in onCarListLoaded; status codes such as no more data or empty list
        // arrive in onListResult.
        presenter.loadTaskCarList(url, params);
    }

    @Override
    public void onCarListLoaded(int state, Object object) {
        // Spinners stop before parsing, so a parse failure below still leaves the list idle.
        DialogHelper.dismissLoadingDialog();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setVisibility(View.VISIBLE);
        try {
            Gson gson = new Gson();
            // Any exception here, including a missing data block, is caught and printed, and the
            // adapter keeps its previous rows.
            InventoryOperationBean bean = gson.fromJson(object.toString(), InventoryOperationBean.class);
            if (bean != null) {
                dataBeans = bean.getData().getData();
                total = bean.getData().getTotal();
            }
            if (dataBeans != null) {

                // The first successful load creates the adapter and wires its three listeners
                // once; later loads only feed it rows.
                if (picAdapter == null) {
                    picAdapter = new InventoryOperationWaitAdapter(hostActivity, recyclerView, dataBeans, picBeans, taskId);
                    recyclerView.setAdapter(picAdapter);
                    /**
                     * 准备点击
                     */
                    picAdapter.setPrepareListener((list, position) -> {
                        takePhotoForBean(list, position);
                    });

                    /**
                     * 车辆确认接口
                     */
                    picAdapter.setRemarkListener((remark, position, cars) -> submitCarCheck(remark, position, cars));

                    /**
                     * 场地照片点击
                     */
                    picAdapter.setPicDeleteListener(this::startSitePhoto);
                } else {
                    // Page 1 replaces the rows, re-enables loading more and reloads saved site
                    // pictures; later pages are appended. For example, after pages 1 and 2 the
                    // adapter holds both, while dataBeans holds page 2 only.
                    if (page > 1) {
                        picAdapter.addBeans(dataBeans);
                        picAdapter.notifyDataSetChanged();
                    } else {
                        recyclerView.setNoMore(false);
                        LocalPicBeans localPicBeans = BitmapUtil.getLocalPicBeans(taskId);
                        if (localPicBeans != null) {
                            picBeans = localPicBeans.getPicBeans();
                            picAdapter.setPictures(picBeans);
                        }
                        picAdapter.setBeans(dataBeans);
                        picAdapter.notifyDataSetChanged();
                        // A full refresh also calls limitConcurrent on the shared upload queue.
                        UploadQueue.getInstance().limitConcurrent();
                    }
                }
                // Lets the host recompute its submit button from the new rows.
                hostActivity.refreshSubmitState();
            }
            // The host badge shows the server total, not the number of rows loaded so far.
            if (bean != null && bean.getData() != null) {
                hostActivity.setBadgeCount(bean.getData().getTotal() + "", hostActivity.preCountView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<InventoryOperationBean.DataBeanX.DataBean> getData() {
        return dataBeans;
    }

    public int getTotalCount() {
        return total;
    }

    /**
     * Code 144 means no further pages, 125 an empty list; any other code is treated as a failure
     * whose message is shown.
     */
    @Override
    public void onListResult(int listResult, String msg) {
        DialogHelper.dismissLoadingDialog();
        // 没有更多数据
        if (144 == listResult) {
            recyclerView.setNoMore(true);
        // 列表为空
        } else if (125 == listResult) {
            // An empty result resets total and dataBeans, so getTotalCount returns 0 and getData
            // an empty list.
            total = 0;
            dataBeans = new ArrayList<>();
            hostActivity.refreshSubmitState();
            // When the first answer is empty, the adapter is built with no rows so site photos can
            // still be taken; here site clicks go to checkLocationAndShoot, which runs the same
            // checks as startSitePhoto.
            if (picAdapter == null) {
                picAdapter = new InventoryOperationWaitAdapter(hostActivity, recyclerView, null, picBeans, taskId);
                recyclerView.setAdapter(picAdapter);
                picAdapter.setPicDeleteListener(position -> checkLocationAndShoot(position));
                picAdapter.setPrepareListener((list, position) -> takePhotoForBean(list, position));
                picAdapter.setRemarkListener((remark, position, cars) -> submitCarCheck(remark, position, cars));
            } else {
                recyclerView.setNoMore(false);
                LocalPicBeans localPicBeans = BitmapUtil.getLocalPicBeans(taskId);
                if (localPicBeans != null) {
                    picBeans = localPicBeans.getPicBeans();
                    picAdapter.setPictures(picBeans);
                }
                picAdapter.setBeans(null);
                picAdapter.notifyDataSetChanged();
            }
            // The badge is zeroed only while a search is active.
            if (hostActivity != null) {
                if (StringUtils.isNotEmpty(hostActivity.getInputText())) {
                    hostActivity.setBadgeCount("0", hostActivity.preCountView);
                }
            }
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        } else {
            // Takes back the increment from onLoadMore so the same page is asked for again. For
            // example, a failed request for page 3 sets page to 2, and the next load-more asks for
            // 3 again.
            if (page > 1) {
                page--;
            }
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
            ToastUtils.show(getActivity(), msg);
        }
    }

    /**
     * 准备点击
     */
    private void takePhotoForBean(List selectedList, int selectedPosition) {
        // Blocks the car photo without an address, or when the host reports neither isInRange nor
        // isOverRange. Otherwise it records the car and opens the source popup with mode 1; the
        // popup then asks for the camera permission.
        if (StringUtils.isEmpty(hostActivity.getAddressField())) {
            ToastUtils.show(hostActivity, "定位失败");
            return;
        }
        if (!hostActivity.isInRange() && !hostActivity.isOverRange()) {
            ToastUtils.show(getActivity(), "已超出定位区域，请在定位区域进行盘点");
            return;
        }
        if (StringUtils.isEmpty(hostActivity.getAddressField())) {
            ToastUtils.show(getActivity(), "定位地址获取失败，无法盘点");
            return;
        }
        this.selectedList = selectedList;
        this.selectedPosition = selectedPosition;

        mode = 1;
        showPopupWindow();
    }

    /**
     * 照片点击
     */
    private void startSitePhoto(int i) {
        // Site photos pass the same location checks, then skip the popup and go straight to the
        // camera with mode 2 and the chosen slot.
        if (StringUtils.isEmpty(hostActivity.getAddressField())) {
            ToastUtils.show(hostActivity, "定位失败");
            return;
        }
        if (!hostActivity.isInRange() && !hostActivity.isOverRange()) {
            ToastUtils.show(getActivity(), "已超出定位区域，请在定位区域进行盘点");
            return;
        }
        if (StringUtils.isEmpty(hostActivity.getAddressField())) {
            ToastUtils.show(getActivity(), "定位地址获取失败，无法盘点");
            return;
        }
        picIndex = i;
        mode = 2;
        requestCameraPermission();
    }

    /**
     * 放照片之前
     */
    private void checkLocationAndShoot(int selectedPosition) {
        // Same checks and effect as startSitePhoto; it is the site listener used when the adapter
        // is created from an empty result.
        if (StringUtils.isEmpty(hostActivity.getAddressField())) {
            ToastUtils.show(hostActivity, "定位失败");
            return;
        }
        if (!hostActivity.isInRange() && !hostActivity.isOverRange()) {
            ToastUtils.show(getActivity(), "已超出定位区域，请在定位区域进行盘点");
            return;
        }
        if (StringUtils.isEmpty(hostActivity.getAddressField())) {
            ToastUtils.show(getActivity(), "定位地址获取失败，无法盘点");
            return;
        }
        picIndex = selectedPosition;
        mode = 2;
        requestCameraPermission();
    }


    /**
     * 车辆盘点提交事件
     */
    private void submitCarCheck(String remark, int position, List cars) {
        // Selection is stored before the remark check, so it changes even when the submission is
        // refused.
        selectedList = cars;
        selectedPosition = position;
        if (StringUtils.isEmpty(remark)) {
            ToastUtils.show(getActivity(), "请先填写备注");
            return;
        }
        DialogHelper.showLoadingDialog(getActivity());
        // The request marks is_warehouse and is_check as "2" and forwards the car's is_prepare
        // value; the answer goes to onCheckSubmitted.
        InventoryOperationBean.DataBeanX.DataBean bean = selectedList.get(selectedPosition);
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", application.getUid());
        map.put("id", taskId);
        map.put("car_id", bean.getCar_id());
        map.put("is_warehouse", "2");
        map.put("is_prepare", bean.getIs_prepare() + "");
        map.put("is_check", "2");
        if (StringUtils.isNotEmpty(remark)) {
            map.put("remark", remark);
        }
        presenter.postCarCheck("https://www.carstock.example/Youcarm1/WarehouseTwoAPI/tab_car_check", map);
    }

    @Override
    public void onCheckSubmitted(int state, Object object) {
        DialogHelper.dismissLoadingDialog();
        // Only state 200 counts as success and posts a refreshList event. Otherwise the response
        // text is shown.
        if (200 == state) {
            try {
                // Subscribers receive the refreshList value read from a default-constructed event;
                // failures while posting are printed and ignored.
                EventBus.getDefault().post(new UploadStateEvent(new UploadStateEvent().refreshList));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.show(getActivity(), object.toString());
        }
    }

    /**
     * 选择拍照事件
     */
    public final void showPopupWindow() {
        // A freshly inflated layout serves only as the anchor passed to showAtLocation.
        View wastView = LayoutInflater.from(getActivity()).inflate(R.layout.inventory_operation_fragment, null);
        View view = View.inflate(getActivity(), R.layout.popupwindow_things_photo, null);
        Button bt1 = view.findViewById(R.id.textwast);
        Button bt2 = view.findViewById(R.id.img);
        Button bt3 = view.findViewById(R.id.cancel);

        //获取屏幕的宽度px
        int width = getResources().getDisplayMetrics().widthPixels;
        View.OnClickListener itemOnClick = (this::onPopupItemClick);

        bt1.setOnClickListener(itemOnClick);
        bt2.setOnClickListener(itemOnClick);
        bt3.setOnClickListener(itemOnClick);

        // The first call creates and shows the popup; later calls toggle it, dismissing it if it
        // is showing and otherwise showing it again. Each show dims the host window to 0.7 alpha.
        if (popupWindow == null) {
            //设置布局文件到Popupwindow中
            popupWindow = new PopupWindow(view, width, DensityUtil.dp2px(getActivity(), 250));
            popupWindow.setAnimationStyle(R.style.anim_popup_dir);
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 0.7f;
            getActivity().getWindow().setAttributes(lp);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.showAtLocation(wastView, Gravity.BOTTOM | Gravity.START, 0, 0);
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 0.7f;
                getActivity().getWindow().setAttributes(lp);
                popupWindow.showAtLocation(wastView, Gravity.BOTTOM | Gravity.START, 0, 0);
            }
        }

        // Registered on every call; dismissal restores full window opacity that showing had
        // lowered.
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 1f;
            getActivity().getWindow().setAttributes(lp);
        });

    }

    /**
     * 处理单项点击事件
     */
    private void onPopupItemClick(View v) {

        // Both photo buttons show a loading dialog, set pickType (1 or 2) and ask for the camera
        // permission with mode still set by takePhotoForBean; cancel does neither. The popup is
        // dismissed in every case.
        switch (v.getId()) {
            case R.id.textwast:
                DialogHelper.showLoadingDialog(getActivity());
                pickType = 1;
                requestCameraPermission();
                break;
            case R.id.img:
                DialogHelper.showLoadingDialog(getActivity());
                pickType = 2;
                requestCameraPermission();
                break;
            case R.id.cancel:
                break;
        }
        popupWindow.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Acts only on request code 1 with exactly two granted results, then opens the camera for
        // a car photo; a launch failure hides the dialog and shows a toast.
        if (requestCode == 1 && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            try {
                DialogHelper.showLoadingDialog(getActivity());
                AlbumLauncher.openCamera(this, 1);
            } catch (Exception e) {
                DialogHelper.dismissLoadingDialog();
                ToastUtils.show(getActivity(), "无法打开相机");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The loading dialog from the popup or permission step is dismissed for every result,
        // before any check.
        DialogHelper.dismissLoadingDialog();
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 拍照回调
         */
        if (StringUtils.isEmpty(hostActivity.getAddressField())) {
            ToastUtils.show(getActivity(), "定位地址获取失败，无法盘点");
            return;
        }
        // A cancelled capture or a missing intent ends processing without further feedback.
        if (requestCode == 1 || requestCode == 2) {
            if (resultCode == Activity.RESULT_CANCELED) { // 回退
                return;
            }
            if (null == data) {
                return;
            }

            // Decoding, stamping and saving run on the pool; UI work returns through runOnUiThread
            // or postMessage.
            executor.execute(new BackgroundTask(1) {

                @Override
                @SuppressLint("CheckResult")
                public void run() {

                    try {
                        // Only the first returned photo is used; photoUri is updated as a side
                        // effect for the Android 10 branch.
                        ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                        if (resultPhotos != null && resultPhotos.size() > 0) {
                            Photo photo = resultPhotos.get(0);
                            String path = null; // 图片路径
                            if (photo != null) {
                                path = photo.path;
                                photoUri = photo.uri;
                            }
                            // 图片不为空
                            if (path == null) {
                                postMessage("图片为空");
                                return;
                            }
                            // 图片不存在
                            if (!new File(path).exists()) {
                                postMessage("图片不存在");
                                return;
                            }
                            Bitmap bitmap;
                            File file;
                            // On Android 10 and later the bitmap is read through the uri, written
                            // to the target file, then decoded back from that file sampled toward
                            // 480 by 800.
                            if (isAndroidQ) { // Android 10使用图片uri加载
                                Random random = new Random(100);
                                if (requestCode == 1) {
                                    if (pickType == 1) {
                                        file = BitmapUtil.createImageFile(Objects.requireNonNull(getActivity()), System.currentTimeMillis() + random.nextInt(999) + "_01.jpg");
                                    } else {
                                        file = BitmapUtil.createImageFile(Objects.requireNonNull(getActivity()), System.currentTimeMillis() + random.nextInt(999) + "_02.jpg");
                                    }
                                } else {
                                    file = new File(BitmapUtil.getImageDir(getActivity()), AppUtils.createTimestampRandomId() + ".jpg");
                                }
                                Bitmap uriBit = BitmapUtil.getBitmapFromUri(photoUri, getActivity());
                                BitmapUtil.saveBitmap(uriBit, Objects.requireNonNull(file).getAbsolutePath());
                                bitmap = BitmapUtil.decodeSampledBitmap(file.getAbsolutePath(), 480, 800);
                            } else {
                                if (requestCode == 1) {
                                    if (pickType == 1) {
                                        file = new File(BitmapUtil.getImageDir(getActivity()), AppUtils.createTimestampRandomId() + "_01.jpg");
                                    } else {
                                        file = new File(BitmapUtil.getImageDir(getActivity()), AppUtils.createTimestampRandomId() + "_02.jpg");
                                    }
                                } else {
                                    file = new File(BitmapUtil.getImageDir(getActivity()), AppUtils.createTimestampRandomId() + ".jpg");
                                }
                                bitmap = BitmapUtil.decodeSampledBitmap(path, 480, 800);
                                BitmapUtil.compressToFile(file.getPath(), bitmap, 1 * 1024);
                            }
                            // Stamps onto a mutable ARGB_8888 copy. For an 800-pixel-tall car
                            // photo the label goes at 750, the time at 700 and the address at 640;
                            // a site photo puts the time at 750 and the address at 700.
                            if (bitmap != null) {
                                Bitmap bit = bitmap;
                                // 将图片转化为可编辑状态
                                Bitmap copy = bit.copy(Bitmap.Config.ARGB_8888, true);
                                int height = copy.getHeight() - 100;
                                int flag = copy.getHeight() - 160;
                                if (requestCode == 1) {
                                    if (selectedList != null && (selectedPosition > 0 || selectedPosition < selectedList.size())) {
                                        InventoryOperationBean.DataBeanX.DataBean bean = selectedList.get(selectedPosition);
                                        if (bean != null) {
                                            String vin = bean.getVin();
                                            String plateNumber = bean.getPlate_number();
                                            // The label reads "plate / vin", or just the vin when
                                            // the plate is empty.
                                            StringBuilder sb = new StringBuilder();
                                            if (!TextUtils.isEmpty(plateNumber)) {
                                                sb.append(plateNumber);
                                                sb.append(" / ");
                                            }
                                            sb.append(vin);
                                            copy = BitmapUtils.drawTopBadge(getActivity(), R.drawable.yyk_car_icon, 10, copy.getHeight() - 50, sb.toString(), copy);
                                        }
                                    }
                                } else {
                                    height = copy.getHeight() - 50;
                                    flag = copy.getHeight() - 100;
                                }
                                // 绘制时间
                                StringBuffer timeSb = new StringBuffer();
                                timeSb.append(AppUtils.formatDateTime(new Date()));
                                bit = BitmapUtils.drawTopBadge(getActivity(), R.drawable.yyk_time, 10, height, timeSb.toString(), copy);
                                StringBuffer sb = new StringBuffer();
                                sb.append(hostActivity.getAddressField());
                                bit = BitmapUtils.drawTopBadge(getActivity(), R.drawable.yyk_location, 10, flag, sb.toString(), bit);
                                // The stamped image overwrites the target file and path switches
                                // to it; if decoding returned null, path keeps the picker's
                                // original file.
                                BitmapUtil.saveBitmap(bit, file.getAbsolutePath());
                                BitmapUtils.recycle(bitmap);
                                BitmapUtils.recycle(bit);
                                path = file.getPath();
                            }

                            // Site photo: fills the slot with the file path and an info tag of
                            // millis-taskId, saves the slot list locally, upserts a SitePicTable
                            // row matched on task_id and uid, marks the list in LocalPicManager,
                            // then refreshes on the UI thread.
                            if (requestCode == 2) { // 多文件
                                if (picBeans == null) {
                                    return;
                                }
                                if (picIndex >= picBeans.size()) {
                                    return;
                                }
                                PicBean bean = picBeans.get(picIndex);
                                bean.setInfo(System.currentTimeMillis() + "-" + taskId);
                                bean.setSrc(path);
                                LocalPicBeans picBds = new LocalPicBeans();
                                picBds.setPicBeans(picBeans);
                                picBds.setId(taskId);
                                SitePicTable table = new SitePicTable();
                                table.setTask_id(taskId);
                                table.setUid(application.getUid());
                                table.saveOrUpdate("task_id=? and uid=?", taskId, application.getUid());
                                BitmapUtil.saveLocalPicBeans(taskId, picBds);
                                LocalPicManager manager = LocalPicManager.getInstance();
                                if (manager != null) {
                                    manager.markUploaded(picBds);
                                }
                                getActivity().runOnUiThread(() -> refreshAdapter());
                            } else { // 单文件
                                // Car photo: when the host reports isOverRange but not isInRange,
                                // a true flag is stored under the task id in the USER_INFO
                                // preferences before the photo is saved.
                                if (hostActivity.isOverRange() && !hostActivity.isInRange()) {
                                    SharedPreferences.Editor editor = hostActivity.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit();
                                    editor.putBoolean(taskId, true);
                                    editor.apply();
                                }
                                String finalBitPath = path;
                                getActivity().runOnUiThread(() -> saveCapturedPhoto(finalBitPath));
                            }
                        }
                    } catch (Exception e) {
                        // Any failure becomes a toast through postMessage, which also clears both
                        // dialogs.
                        postMessage(e.getMessage());
                    }
                }
            });

        }
    }

    /**
     * 保存一个正常拍照
     */
    private void saveCapturedPhoto(String imagePath) {
        // Uses the car recorded before the camera opened; the same fields go both into a local
        // offline row and into an upload request.
        InventoryOperationBean.DataBeanX.DataBean bean = selectedList.get(selectedPosition);
        OffLineTable offLineTable = new OffLineTable();
        offLineTable.setUid(application.getUid());
        offLineTable.setTask_id(taskId);
        offLineTable.setIs_prepare(bean.getIs_prepare() + "");
        offLineTable.setCar_id(bean.getCar_id());
        offLineTable.setIs_normal("1");
        offLineTable.setIs_check("2");
        offLineTable.setImageUrl(imagePath);

        // The save result is only logged; the upload is queued either way.
        if (offLineTable.save()) {
            Logger.debug("ddddddddddddddddddddd", "存储成功。。。");
        } else {
            Logger.debug("ddddddddddddddddddddd", "存储失败。。。");
        }

        PhotoUpload upload = new PhotoUpload();
        upload.setId(taskId);
        upload.setCar_id(bean.getCar_id());
        upload.setIs_normal("1");
        upload.setIs_check("2");
        upload.setIs_prepare(bean.getIs_prepare() + "");
        upload.setImageUrl(imagePath);
        UploadQueue.getInstance().enqueue(upload);

        new RequestOptions().placeholder(R.drawable.yyk_preparing2).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);

        // Runs on the UI thread after a car photo, refreshing the rows and the host's submit
        // state.
        DialogHelper.dismissWaitingDialog();
        if (picAdapter != null) {
            picAdapter.notifyDataSetChanged();
        }
        hostActivity.refreshSubmitState();
    }

    /**
     * UI-thread counterpart of saveCapturedPhoto for site photos.
     */
    private void refreshAdapter() {
        DialogHelper.dismissWaitingDialog();
        if (picAdapter != null) {
            picAdapter.notifyDataSetChanged();
        }
        hostActivity.refreshSubmitState();
    }

    /**
     * Callable from pool threads; the toast and dialog dismissal run on the UI thread.
     */
    public final void postMessage(String msg) {
        getActivity().runOnUiThread(() -> showMessageAndDismiss(msg));
    }

    /**
     * Clears both dialog kinds, since the failing step may have opened either.
     */
    private void showMessageAndDismiss(String msg) {
        ToastUtils.show(getActivity(), msg);
        DialogHelper.dismissWaitingDialog();
        DialogHelper.dismissLoadingDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts under the fragment's name here and ends in onPause.
        MobclickAgent.onPageStart("InventoryOperationWaitFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InventoryOperationWaitFragment");
    }

}
