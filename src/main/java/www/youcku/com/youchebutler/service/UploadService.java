/*
 * Runs a bound service that uploads inspection pictures to OSS object storage in the background
 * and reports them to the backend. Each binder starts a loop on a thread pool. Every 500 ms the
 * loop takes the next PhotoUpload from UploadQueue, but only while fewer than five are tracked in
 * uploadingMap, and the next LocalPicBeans set from LocalPicManager. Each item runs as a task that
 * first needs a valid STS token: fetchOssToken stores the token in ossRuleBean and time, and
 * OssInitTask builds the shared OSSClient and then retries the item. Single photos are posted to a
 * car-check or exception endpoint after upload, while a picture set is uploaded one picture at a
 * time and, once complete, its inventory task is submitted through submitTask, which clears the
 * task's local rows.
 */
package www.youcku.com.youchebutler.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import unnamed.BackgroundTask;
import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.LocalPicManager;
import unnamed.OkHttpClientManager;
import unnamed.PhoneInfoUtil;
import unnamed.StringUtils;
import unnamed.BackgroundExecutor;
import unnamed.ToastUtils;
import unnamed.UploadQueue;
import unnamed.UploadStateEvent;
import unnamed.UploadTask;

import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.bean.InventoryTable;
import www.youcku.com.youchebutler.bean.InventoryUploadOssBeanBean;
import www.youcku.com.youchebutler.bean.LocalPicBeans;
import www.youcku.com.youchebutler.bean.OffLineTable;
import www.youcku.com.youchebutler.bean.PhotoUpload;
import www.youcku.com.youchebutler.bean.PicBean;

public class UploadService extends Service {
    /**
     * Default EventBus. UploadStateEvent posts here tell listeners to refresh after each upload or
     * submission.
     */
    public final EventBus eventBus = EventBus.getDefault();
    public YouCeKuApplication app;
    /**
     * Keys are the car_id or plate number of photo items in flight, and each key is also its own
     * value. The map is created in each UploadBinder constructor, and its size caps concurrent
     * photo uploads at five in pollLoop.
     */
    public LinkedHashMap<String, String> uploadingMap;
    /**
     * Shared OSS client, null until OssInitTask builds it. A 403 from any upload sets it back to
     * null so that the next token response rebuilds it.
     */
    public OSSClient oss;
    /**
     * Epoch seconds at which ossRuleBean was received. isTokenValid measures the token's age from
     * this value.
     */
    public long time;
    /**
     * Last token response. Besides the STS credentials, it supplies the object key prefix
     * inventory_check_file and the token lifetime surplus_time in seconds.
     */
    public InventoryUploadOssBeanBean ossRuleBean;
    public LocalPicManager helper;
    public UploadQueue uploadQueue;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, and each binder constructor resets uploadingMap and starts
        // its own poll loop.
        return new UploadBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The queue and the picture manager come from the application, so the service works on the
        // same instances that the rest of the app fills.
        app = YouCeKuApplication.getInstance();
        uploadQueue = app.getUploadQueue();
        helper = app.getLocalPicManager();
    }

    public class UploadBinder extends Binder {

        public ExecutorService executor;

        public UploadBinder() {
            // Replacing the map here drops the tracking of any photo uploads still in flight from
            // an earlier binder.
            uploadingMap = new LinkedHashMap<>();
            // In a newly constructed binder executor is always null at this point, so a cached
            // pool is created here.
            if (executor == null) {
                executor = Executors.newCachedThreadPool();
            }

            // The loop never returns, so it holds one pool thread for the binder's lifetime.
            executor.execute(() -> pollLoop());

        }
        /**
         * Polls every 500 ms forever. Photos are dispatched only while fewer than five keys are
         * tracked, so at most one new photo starts per tick. A picture set is dispatched on every
         * tick regardless of that count. An interrupt is logged and the loop continues.
         */
        private void pollLoop() {
            while (true) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (uploadingCount() < 5) {// 最多同时上传 5 张照片
                    dispatchPhotoTask();
                }
                dispatchBeansTask();
            }
        }


        /**
         * Uploads one picture of the bean per call. The success callback calls this method again
         * for the next picture, so the chain stops at the first failure or once every picture with
         * a source file has a thumb. A failure other than 403 ends the chain, and the bean is set to
         * state 2.
         */
        public final synchronized void uploadBeans(final LocalPicBeans bean) {

            // State 1 marks the set as uploading. It is set on every call, including each
            // recursive call from onSuccess.
            bean.setState(1);
            // A one-element array lets the anonymous callback read and update the chosen picture.
            final PicBean[] firstPending = new PicBean[1];
            // Pictures that already have a thumb are done, and pictures without a local src are
            // passed over, so neither kind is picked again.
            for (PicBean item : bean.getPicBeans()) {
                //取第一张还没有上传、本地有大图的图片
                if (StringUtils.isEmpty(item.getThumb())&&StringUtils.isNotEmpty(item.getSrc()) ) {
                    firstPending[0] =item;
                    break;
                }
            }
            if (firstPending[0]!=null){
                // The object key is inventory_check_file + set id + separator + info + ".jpg"; for
                // example, prefix "p/", id 12 and info "front" give "p/12/front.jpg" with a "/"
                // separator. submitTask lists the same info + ".jpg" names in site_pic.
                // ossRuleBean is set on both paths that reach here: UploadBeansTask with a valid
                // token, and OssInitTask.
                final String imgName = firstPending[0].getInfo()+".jpg";
                ResumableUploadRequest request = new ResumableUploadRequest("app-bucket", ossRuleBean
                        .getData().getInventory_check_file() +
                        bean.getId()+
                         File.separator +
                        imgName, firstPending[0].getSrc());

                //false：取消上传时不删除已上传的记录
                request.setDeleteUploadOnCancelling(false);
                // Progress is only logged.
                request.setProgressCallback(( uploadRequest, currentSize, totalSize) -> logUploadProgressPhoto(uploadRequest, currentSize, totalSize));
                // With no client yet, a token is fetched for this set. OssInitTask then builds the
                // client and calls uploadBeans again.
                if (oss == null) {
                    fetchOssToken(null,bean);
                    return;
                }
                oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
                    @Override
                    public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                        Logger.debug("UploadServiced", "uploadImg: location=" + result.getLocation());
                        // The OSS location becomes the thumb. This marks the picture as done for
                        // the search above and for the all-thumbs checks in postNormalImage and
                        // postAbnormalImage.
                        firstPending[0].setThumb(result.getLocation());

                        // The set is saved after each picture, so the stored copy records progress
                        // picture by picture.
                        BitmapUtil.saveLocalPicBeans(bean.getId(),bean);
                        eventBus.post(new UploadStateEvent(new UploadStateEvent().uploadedState));
                        eventBus.post(new UploadStateEvent(new UploadStateEvent().refreshList));

                        // Recursion from the callback drives the next picture. Because the method
                        // is synchronized on the binder, this call waits while any other
                        // synchronized binder method runs.
                        uploadBeans(bean);

                    }

                    @Override
                    public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                        if (serviceException != null) {
                            // A 403 drops the client and refetches a token. Once the new client is
                            // built, OssInitTask retries this same set.
                            if (serviceException.getStatusCode() == 403) {//无权限
                                Logger.debug("UploadServiced", "onResponse: 提交失败:" + serviceException.getMessage());
                                oss = null;

                                fetchOssToken(null,bean);
                                return;
                            }
                        }
                        bean.setState(2);
                    }
                });

            }else {
            //全部图片已上传
                helper.deleteBean(bean);

                // A matching OffLineTable row for this task blocks submission here. The task is
                // submitted only when it has no such row and does have an InventoryTable row.
                List<OffLineTable> offLineRows = LitePal.select("task_id")
                        .where("uid = ? and task_id = ? ", YouCeKuApplication.uid, bean.getId()).find(OffLineTable.class);
                if (offLineRows == null || offLineRows.size() == 0) {
                    //未离线
                    List<InventoryTable> list = LitePal.select("task_id")
                            .where("uid = ? and task_id = ?", YouCeKuApplication.uid, bean.getId()).find(InventoryTable.class);
                    if (list != null && list.size() != 0) {
                        // submitTask receives the stored task_id rather than bean.getId() itself.
                        submitTask(list.get(0).getTask_id());
                    }
                }

            }

        }
        public final boolean isNetworkAvailable() {
            // Checks connectivity through the service's own context.
            return isNetworkAvailable(UploadService.this);
        }

        /** 获取 oss token（带回调） */
        public final void fetchOssToken(final PhotoUpload upload, final LocalPicBeans bean ) {

            // The reply is handled by TokenCallback, which carries the item to retry. upload, bean
            // or both may be null.
            String url = "https://api.example/app/WarehouseTwoAPI/upload_Inventory_Rule?uid="+app.getUid();
            OkHttpClientManager.get(url, new TokenCallback(upload,bean));
        }

        public boolean isNetworkAvailable(Context context) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Uses the active-network check, and a connection that is still connecting counts as
            // available.
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        }
        /**
         * Chooses the report endpoint from is_normal: "1" for car-check photos and "2" for
         * inspection exceptions. Any other value returns without changing state, and
         * startPhotoUpload added no uploadingMap key for such items either.
         */
        public final synchronized void uploadPhoto(final PhotoUpload upload) {
            final String photoUrl;
            Logger.debug("UploadServiced", "perUploadPics。。。。。");
            if (StringUtils.isNotEmpty(upload.getIs_normal())&&"1".equals(upload.getIs_normal())) {
                //看车图片
                photoUrl = "https://api.example/app/WarehouseTwoAPI/tab_car_check";
            } else if (StringUtils.isNotEmpty(upload.getIs_normal())&&"2".equals(upload.getIs_normal())){
                //车辆点检异常
                photoUrl = "https://api.example/app/WarehouseTwoAPI/inventory_exception_into";
            }else {
                return;
            }
            // uploadPhotoToOss sends the file and then posts to the endpoint chosen here.
            uploadPhotoToOss(photoUrl, upload);
        }

        /**
         * Reports an uploaded exception picture. It must remove the same key startPhotoUpload
         * added for is_normal "2", which is the plate number. On a non-200 status the entry stays
         * in uploadingMap and the item stays in the queue.
         */
        public final synchronized void postAbnormalImage(String photoUrl, String imgName, final PhotoUpload upload) {

            //同步请求
            Logger.debug("UploadServiced", "postAbnormalImage");
            // The form fields are uid, task id, plate number and the object name that
            // uploadPhotoToOss generated.
            HashMap<String, String> param = new HashMap<>();
            param.put("uid", app.getUid());
            param.put("id", upload.getId());
            param.put("plate_number", upload.getPlate_number());
            param.put("picture", imgName);

            if (StringUtils.isNotEmpty(upload.getRemark())){
                param.put("remark", upload.getRemark());
            }
            // picture_type follows the file name suffix: "_01.jpg" sends 1, "_02.jpg" sends 2, and
            // any other name sends no picture_type.
            if (StringUtils.isNotEmpty(upload.getImageUrl())&&upload.getImageUrl().endsWith("_01.jpg")){
                Logger.debug("ddddddddddddd", "车牌照片.jpg");
                param.put("picture_type","1");
            }else if (StringUtils.isNotEmpty(upload.getImageUrl())&&upload.getImageUrl().endsWith("_02.jpg")){
                param.put("picture_type","2");
                Logger.debug("ddddddddddddd", "车架照片.jpg");

            }
            Logger.debug("UploadService", param.toString() + ">>>");
            OkHttpClientManager.postForm(photoUrl,
                    param, new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            Logger.debug("UploadService", "onError: e=="+e.getMessage());
                            // A network error frees the slot and marks the item failed with state
                            // 2.
                            removeUploading(upload.getPlate_number());
                            upload.setmState(2);

                        }

                        @Override
                        public void onResponse(String s) {
                            //解析返回结果
                            try {
                                JSONObject json = new JSONObject(s);
                                if (json.getInt("status") != 200) {
                                    String msg = json.getString("msg");
                                    //上传失败
                                    Logger.debug("UploadService", "uploadImg: msg=" + msg);
                                } else {
                                    //提交成功,删除bean
                                    Logger.debug("UploadServiced", "onUploadImg: 后台通知图片已经上传成功"+String.valueOf(LitePal.findAll(OffLineTable.class)));
                                    //后台通知图片已经上传成功
                                    removeUploading(upload.getPlate_number());
                                    // The item leaves UploadQueue only on this success path.
                                    uploadQueue.remove(upload);

                                    // As on the normal-image path, the task is submitted only once
                                    // every site picture of the task has a thumb.
                                    List<OffLineTable> offLineRows = LitePal.select("task_id")
                                            .where("uid = ? and task_id = ? ", YouCeKuApplication.uid, upload.getId()).find(OffLineTable.class);
                                    // Submission requires no OffLineTable row for the task and an
                                    // existing InventoryTable row.
                                    if (offLineRows == null || offLineRows.size() == 0) {
                                        //未离线
                                        List<InventoryTable> list = LitePal.select("task_id")
                                                .where("uid = ? and task_id = ?", YouCeKuApplication.uid, upload.getId()).find(InventoryTable.class);
                                        if (list != null && list.size() != 0) {
                                            LocalPicBeans bean = BitmapUtil.getLocalPicBeans(list.get(0).getTask_id());
                                            // Any picture with an empty thumb, such as one in a
                                            // set whose uploadBeans chain has not finished, holds
                                            // back submission. A missing stored set submits
                                            // nothing.
                                            boolean isAll = true;
                                            if (bean != null) {
                                                for (PicBean item : bean.getPicBeans()) {
                                                    if (TextUtils.isEmpty(item.getThumb())) {
                                                        isAll = false;
                                                        break;
                                                    }
                                                }
                                                if (isAll) {
                                                    submitTask(list.get(0).getTask_id());
                                                }
                                            }
                                            Logger.debug("ddddddddddddd", "提交。。。");
                                        } else {
                                            //不是全部点检
                                            Logger.debug("ddddddddddddd", "车辆没有全部盘点且点击提交审核，无法提交。。。");
                                        }

                                    }else {
                                        Logger.debug("ddddddddddddd", "上传下一张。。。");


                                    }

                                    // Posts refreshAbnormal here, where the normal path posts
                                    // refreshList.
                                    eventBus.post(new UploadStateEvent(new UploadStateEvent().uploadedState));
                                    eventBus.post(new UploadStateEvent(new UploadStateEvent().refreshAbnormal));
                                }

                            } catch(JSONException e){
                                // An unparseable reply leaves the uploadingMap key in place and
                                // the item in the queue.
                                Logger.debug("UploadService", "uploadImg: msg=" + e.getMessage());
                            }


                        }
                    });

        }

        /**
         * Reports an uploaded car-check photo, keyed by car_id to match the key startPhotoUpload
         * added for is_normal "1". Success removes the key and the queue item and may submit the
         * task. A non-200 status or bad JSON leaves both in place.
         */
        public final synchronized void postNormalImage(String photoUrl, final String imgName,final PhotoUpload upload) {

            //同步请求
            HashMap<String, String> param = new HashMap<>();
            param.put("uid", app.getUid());
            param.put("id", upload.getId());
            param.put("car_id", upload.getCar_id());
            // is_warehouse is always "1" on this path, while is_check and is_prepare come from the
            // item.
            param.put("is_warehouse", "1");
            param.put("is_check", upload.getIs_check());
            param.put("is_prepare", upload.getIs_prepare());
            param.put("picture", imgName);

            if (StringUtils.isNotEmpty(upload.getRemark())){
                param.put("remark", upload.getRemark());
            }
            if (StringUtils.isNotEmpty(upload.getImageUrl())&&upload.getImageUrl().endsWith("_01.jpg")){
                Logger.debug("ddddddddddddd", "车牌照片.jpg");
                param.put("picture_type","1");
            }else if (StringUtils.isNotEmpty(upload.getImageUrl())&&upload.getImageUrl().endsWith("_02.jpg")){
                param.put("picture_type","2");
                Logger.debug("ddddddddddddd", "车架照片.jpg");

            }
            OkHttpClientManager.postForm(photoUrl,
                    param, new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            Logger.debug("UploadService", "onError: e=="+e.getMessage());
                            // Frees the car_id slot so that pollLoop can start another photo.
                            removeUploading(upload.getCar_id());
                            upload.setmState(2);
                        }

                        @Override
                        public void onResponse(String s) {
                            //解析返回结果
                            try {
                                JSONObject json = new JSONObject(s);
                                if (json.getInt("status") != 200) {
                                    String msg = json.getString("msg");
                                    //上传失败
                                    Logger.debug("UploadService", "uploadImg: msg=" + msg);
                                } else {
                                    //提交成功,删除bean
                                    Logger.debug("UploadService", "on: 后台通知图片已经上传成功");
                                    //后台通知图片已经上传成功
                                    removeUploading(upload.getCar_id());
                                    uploadQueue.remove(upload);

                                    List<OffLineTable> offLineRows = LitePal.select("task_id")
                                            .where("uid = ? and task_id = ? ", YouCeKuApplication.uid, upload.getId()).find(OffLineTable.class);
                                    if (offLineRows == null || offLineRows.size() == 0) {
                                        //未离线
                                        List<InventoryTable> list = LitePal.select("task_id")
                                                .where("uid = ? and task_id = ?", YouCeKuApplication.uid, upload.getId()).find(InventoryTable.class);
                                        if (list != null && list.size() != 0) {

                                            //看是否全部点检
                                            LocalPicBeans bean = BitmapUtil.getLocalPicBeans(list.get(0).getTask_id());
                                            // Applies the same all-thumbs rule as
                                            // postAbnormalImage: the task is submitted only when
                                            // every picture of the stored set has a thumb.
                                            boolean isAll = true;
                                            if (bean != null) {
                                                for (PicBean item : bean.getPicBeans()) {
                                                    if (TextUtils.isEmpty(item.getThumb())) {
                                                        isAll = false;
                                                        break;
                                                    }
                                                }
                                                if (isAll){
                                                    submitTask(list.get(0).getTask_id());
                                                }
                                            }

                                            Logger.debug("ddddddddddddd", "提交。。。");
                                        } else {
                                            //不是全部点检
                                            Logger.debug("ddddddddddddd", "车辆没有全部盘点，无法提交。。。");
                                        }

                                    }else {
                                        Logger.debug("dddddddddddddddddd", "上传下一张..");
                                    }
                                    eventBus.post(new UploadStateEvent(new UploadStateEvent().uploadedState));
                                    eventBus.post(new UploadStateEvent(new UploadStateEvent().refreshList));
                                }

                            } catch(JSONException e){
                                Logger.debug("UploadService", "uploadImg: msg=" + e.getMessage());
                            }


                        }
                    });

        }

        /**
         * Progress callbacks for photo and picture-set uploads. Both only log the bytes sent so
         * far.
         */
        public static void logUploadProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
            Logger.debug("UploadServiced", currentSize + "进度。。。。。");
        }
        public static void logUploadProgressPhoto(ResumableUploadRequest request, long currentSize, long totalSize) {
            Logger.debug("UploadServiced", currentSize + "进度。。。。。");
        }

        public void dispatchPhotoTask() {
            // Returns when the queue yields nothing. Without a network the item is marked failed
            // with state 2 instead of being started.
            PhotoUpload task = uploadQueue.takeNext();
            if (task == null) return;
            if (isNetworkAvailable()) {
                startPhotoUpload(task);
            } else {
                task.setmState(2);
            }
        }
        public void dispatchBeansTask() {
            // Same pattern for picture sets: nothing to do on null, and state 2 without a network.
            LocalPicBeans task = helper.takeNextPending();
            if (task == null) return;
            if (isNetworkAvailable()) {
                startBeansUpload(task);
            } else {
                task.setState(2);

            }
        }

        public void startPhotoUpload(PhotoUpload task) {
            Logger.debug("UploadService", "startUpload: count=" + uploadingCount());
            // The slot key is added before the task is queued, so the next poll tick already
            // counts it. With four keys in the map one more photo can start; with five, none can.
            if (StringUtils.isNotEmpty(task.getIs_normal())&&"1".equals(task.getIs_normal())) {
                //看车图片
                addUploading(task.getCar_id());
            }else if ((StringUtils.isNotEmpty(task.getIs_normal())&&"2".equals(task.getIs_normal()))){
                //车辆点检异常
                addUploading(task.getPlate_number());
            }
            if (executor == null) {
                executor = Executors.newCachedThreadPool();
            }
            executor.execute(new UploadPhotoTask(task));

        }
        public void startBeansUpload(LocalPicBeans task) {
            if (executor == null) executor = Executors.newCachedThreadPool();
            executor.execute(new UploadBeansTask(task));

        }

        /**
         * Runs one picture set on the pool. It uploads directly when the token is valid, or
         * fetches a token first, in which case the token callback restarts the set.
         */
        public class UploadBeansTask extends UploadTask {
            public final LocalPicBeans beans;
            public UploadBeansTask(LocalPicBeans beans) {
                this.beans = beans;
            }
            @Override
            public void runImpl() {
                Logger.debug("UploadService", "runImpl");
                if (isTokenValid()) {
                    uploadBeans(beans);
                } else {
                    fetchOssToken(null,beans);
                }
            }

        }

        /**
         * Runs one photo on the pool. It uploads directly when the token is valid, or fetches a
         * token first, in which case the token callback restarts the photo.
         */
        public class UploadPhotoTask extends UploadTask {
            public final PhotoUpload upload;

            public UploadPhotoTask(PhotoUpload upload) {
                this.upload = upload;
            }

            @Override
            public void runImpl() {
                Logger.debug("UploadService", "runImpl");
                if (isTokenValid()) {
                    uploadPhoto(upload);
                } else {
                    fetchOssToken(upload,null);
                }
            }

        }

        /**
         * Carries the item that was waiting for a token so it can be retried. onError only logs,
         * so the item is not retried and keeps its state and any uploadingMap key.
         */
        public class TokenCallback extends OkHttpClientManager.ResultCallback<InventoryUploadOssBeanBean> {

            private final PhotoUpload photoUpload;
            private final LocalPicBeans beans;

            public TokenCallback(PhotoUpload upload, LocalPicBeans bean) {
                photoUpload = upload;
                beans = bean;
            }
            @Override
            public void onError(Request request, Exception e) {
                Logger.debug("UploadService", "onResponse: 提交失败:" + e.getMessage());
            }
            @Override
            public void onResponse(InventoryUploadOssBeanBean bean) {
                if (bean == null) return;
                Logger.debug("UploadService", "onResponse: 获取到token");
                // The token and time are stored before the client is built, so isTokenValid
                // already passes for later tasks.
                ossRuleBean = bean;
                time = System.currentTimeMillis() / 1000; // 秒

                // Client setup and the retried upload run on BackgroundExecutor, off the HTTP callback.
                BackgroundExecutor.getInstance().execute(new OssInitTask(this,1,bean));
            }
        }

        // OSS 初始化后做“重试发起上传”的后台任务
        public class OssInitTask extends BackgroundTask {
            private  final InventoryUploadOssBeanBean bean;
            private final TokenCallback callback;

            public OssInitTask(TokenCallback callback,int type, InventoryUploadOssBeanBean bean) {
                // TokenCallback passes 1 as the BackgroundTask type.
                super(type);
                this.callback = callback;
                this.bean = bean;
            }

            @Override
            public void run() {
                // An existing client is kept as it is. New credentials are applied only when oss
                // is null, as on first use or after a 403.
                if (oss == null) {
                    OSSStsTokenCredentialProvider credentialProvider =
                            new OSSStsTokenCredentialProvider(
                                    bean.getData().getAccessKeyId(),
                                    bean.getData().getAccessKeySecret(),
                                    bean.getData().getToken());

                    ClientConfiguration conf = new ClientConfiguration();
                    // Sets 60-second connect and socket timeouts, up to five concurrent requests,
                    // and up to 20 retries for a failed request.
                    conf.setConnectionTimeout(60 * 1000);
                    conf.setSocketTimeout(60 * 1000);
                    conf.setMaxConcurrentRequest(5);
                    conf.setMaxErrorRetry(20);

                    oss = new OSSClient(YouCeKuApplication.getAppContext(),
                            "https://oss-cn-shenzhen.aliyuncs.com",
                            credentialProvider, conf);
                }

                // 只有在 token 成功初始化后再重试 upload

                if ( callback.photoUpload!= null) uploadPhoto( callback.photoUpload);
                // Both retries run on this background thread, and each upload method is
                // synchronized on the binder.
                if ( callback.beans != null) uploadBeans(callback.beans);
            }

        }

        /** 提交盘点任务 */
        public final synchronized void submitTask(final String taskId) {
            // A boolean stored under the task id in USER_INFO marks the task as over range. It
            // defaults to false and is reset after a successful submission.
            final SharedPreferences prefs = UploadService.this.getSharedPreferences("USER_INFO", MODE_PRIVATE);
            boolean isOverRange = prefs.getBoolean(taskId, false);
            HashMap<String, String> param = new HashMap<>();
            param.put("uid", app.getUid());
            param.put("id", taskId);
            param.put("phone_ver", "" + PhoneInfoUtil.getSystemVersion());
            param.put("phone_model", PhoneInfoUtil.getPhoneModel());
            param.put("upload_way", "2");
            // site_pic joins every picture's info with ".jpg," and keeps a trailing comma; for
            // example, infos "a" and "b" give "a.jpg,b.jpg,". When no set is stored, the field is
            // omitted.
            LocalPicBeans bean = BitmapUtil.getLocalPicBeans(taskId);
            if (bean != null) {
                StringBuilder builder = new StringBuilder();
                for (PicBean item : bean.getPicBeans()) {
                    builder.append(item.getInfo());
                    builder.append(".jpg,");
                }
                param.put("site_pic", builder.toString());
            }
            // is_over_range is "1" when the task is flagged and "2" otherwise.
            if (isOverRange) {
                param.put("is_over_range", "1");
            } else {
                param.put("is_over_range", "2");
            }
            OkHttpClientManager.postForm("https://api.example/app/WarehouseTwoAPI/submit_inventory_task",
                    param, new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            Logger.debug("UploadService", "onResponse: 提交失败:" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String s) {
                            try {
                                JSONObject json = new JSONObject(s);
                                if (json.getInt("status") != 200) {
                                    String msg = json.getString("msg");
                                    // The server message is shown to the user, and all local data
                                    // is kept.
                                    ToastUtils.show(UploadService.this.getApplicationContext(), msg);
                                    Logger.debug("UploadService", "onResponse: 提交失败:" + msg);
                                } else {
                                    if (StringUtils.isNotEmpty(taskId)) {
                                        //任务 id 必须是数字
                                        Long.parseLong(taskId);
                                        // Rows and stored pictures for the task are deleted only
                                        // after a successful submission.
                                        int deleteAll = LitePal.deleteAll(InventoryTable.class, "uid = ? and task_id= ?",
                                                app.getUid(), taskId);
                                        BitmapUtil.deleteLocalPicBeans(taskId);
                                        Logger.debug("UploadService", "数据库删除成功。。。。" + deleteAll);
                                    }
                                    // Clears the over-range flag so it does not carry over.
                                    prefs.edit().putBoolean(taskId, false).apply();
                                    Logger.debug("UploadService", "所有图片提交成功。。。。");
                                    eventBus.post(new UploadStateEvent(new UploadStateEvent().uploadedState));
                                    EventBus.getDefault().post(new UploadStateEvent(new UploadStateEvent().refreshState));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.show(UploadService.this.getApplicationContext(), e.getMessage());
                                Logger.debug("UploadService", "onResponse: 提交失败:" + e.getMessage());
                            }
                        }
                    });
        }

        /**
         * The token is valid while the seconds since it arrived are below surplus_time. For
         * example, time 1000 with surplus_time "3600" stays valid through second 4599 and expires
         * at 4600. A missing token gives false, and a parse failure shows a toast and gives false,
         * so the caller refetches the token.
         */
        public final boolean isTokenValid() {
            if (ossRuleBean == null) return false;
            try {
                // surplus_time is parsed as an int and then widened to long.
                long surplus = Long.parseLong("" + Integer.parseInt(ossRuleBean.getData().getSurplus_time()));
                long nowSec = System.currentTimeMillis() / 1000;
                return (nowSec - time) < surplus;
            } catch (Exception e) {
                ToastUtils.show(UploadService.this, "数据解析出错");
                return false;
            }
        }

        /**
         * Marks the item as uploading, then uploads only if its car_id (is_normal "1") or plate
         * number (is_normal "2") is found in OffLineTable. Otherwise the key added in
         * startPhotoUpload is removed from uploadingMap and nothing more happens here.
         */
        public final synchronized void uploadPhotoToOss(final String photoUrl, final PhotoUpload upload) {
            // State 1 marks the item as uploading before the offline check.
            upload.setmState(1);

            //同步OSS

            boolean isOffLine = false;

            // Both lookups are limited to the current uid.
            if (StringUtils.isNotEmpty(upload.getIs_normal())&&"1".equals(upload.getIs_normal())) {
                //看车照片
                List<OffLineTable> offLineRows = LitePal.select("car_id")
                        .where("uid = ? and car_id = ?", YouCeKuApplication.uid, upload.getCar_id()).find(OffLineTable.class);
                if (offLineRows != null && offLineRows.size() != 0) {
                    isOffLine = true;
                }
            }else if ((StringUtils.isNotEmpty(upload.getIs_normal())&&"2".equals(upload.getIs_normal()))){
                //车辆点检异常
                List<OffLineTable> offLineRows = LitePal.select("plate_number")
                        .where("uid = ? and plate_number = ?", YouCeKuApplication.uid, upload.getPlate_number()).find(OffLineTable.class);
                if (offLineRows != null && offLineRows.size() != 0) {
                    isOffLine = true;

                }
            }

            if (isOffLine){

                // The object name is "1-" plus the current epoch milliseconds. This name, not the
                // local file name, is posted to the backend as picture.
                final String imgName = "1-"+System.currentTimeMillis() + ".jpg";

                StringBuilder builder = new StringBuilder();
                // The key is inventory_check_file + task id + separator + object name, the same
                // layout that uploadBeans uses.
                builder.append(ossRuleBean.getData().getInventory_check_file());
                builder.append(upload.getId());
                builder.append( File.separator);
                builder.append(imgName);

                Logger.debug("UploadServicedd", builder + ">>>>>" + upload.getImageUrl()+"路径");
                ResumableUploadRequest request = new ResumableUploadRequest("app-bucket", builder.toString(), upload.getImageUrl());

                //false：取消上传时不删除已上传的记录
                request.setDeleteUploadOnCancelling(false);
                request.setProgressCallback(( uploadRequest, currentSize, totalSize) -> logUploadProgress(uploadRequest, currentSize, totalSize));
                // Without a client, the key stays in uploadingMap while a token is fetched.
                // OssInitTask then calls uploadPhoto again, which reaches this point once more.
                if (oss == null) {
                    fetchOssToken(upload,null);
                    return;
                }
                oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
                    @Override
                    public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                        Logger.debug("UploadServiced", "uploadImg: location=" + result.getLocation());
                        // Posts the object name to the endpoint chosen by uploadPhoto. The post
                        // methods free the slot.
                        if (StringUtils.isNotEmpty(upload.getIs_normal())&&"1".equals(upload.getIs_normal())) {
                            //看车图片
                            postNormalImage(photoUrl, imgName,upload);
                        }else if ((StringUtils.isNotEmpty(upload.getIs_normal())&&"2".equals(upload.getIs_normal()))){
                            //车辆点检异常
                            postAbnormalImage(photoUrl, imgName,upload);
                        }
                    }
                    @Override
                    public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                        if (serviceException != null) {
                            // A 403 drops the client and refetches a token, which retries this
                            // same item. Its slot stays taken in the meantime.
                            if (serviceException.getStatusCode() == 403) {//无权限
                                Logger.debug("UploadServiced", "onResponse: 提交失败:" + serviceException.getMessage());
                                oss = null;

                                fetchOssToken(upload,null);
                                return;
                            }
                        }
                        // Other failures free the slot, using the same key type that
                        // startPhotoUpload added, and mark the item failed.
                        removeUploading("1".equals(upload.getIs_normal()) ? upload.getCar_id() : upload.getPlate_number());
                        upload.setmState(2);
                    }
                });
            } else {
                // The item's state stays 1 on this path.
                removeUploading("1".equals(upload.getIs_normal()) ? upload.getCar_id() : upload.getPlate_number());
            }
        }
    }



    /**
     * Returns the size of the in-flight map. It is synchronized on the service, which is a
     * different lock from the one the binder's synchronized methods use.
     */
    public final synchronized int uploadingCount() {
        return uploadingMap.size();
    }

    /**
     * Key and value are the same id, so two items with the same car_id or plate number share one
     * slot.
     */
    public final synchronized void addUploading(String id) {
        uploadingMap.put(id, id);
    }

    public final synchronized void removeUploading(String msg) {
        // Removing an absent key has no effect, so a repeated removal changes nothing.
        uploadingMap.remove(msg);

    }


}
