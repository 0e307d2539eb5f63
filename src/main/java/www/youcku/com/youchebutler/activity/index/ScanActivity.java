/*
 * Runs a camera scanning screen that reads a vehicle's licence plate on the device or uploads a
 * frame-number photo, then looks the vehicle up and opens its detail page or a stock-in/stock-out
 * popup. Each preview frame goes from CameraManager to a dedicated decode thread
 * (DecodeThread/DecodeHandler). decodeFrame recognises it and sends decode_succeeded or
 * decode_failed back to CaptureHandler on the main thread. CaptureHandler's state decides whether
 * another frame is requested: a failure asks for the next frame, and a success pauses scanning
 * until restart_preview arrives from the popup's dismiss listener. onResume builds the capture
 * chain through setupSurface and startPreview, and onPause tears it down through stopCapture.
 */
package www.youcku.com.youchebutler.activity.index;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import pr.platerecognization.PlateRecognition;

import unnamed.AppUtils;
import unnamed.BackgroundTask;
import unnamed.BeepManager;
import unnamed.BitmapUtil;
import unnamed.CameraManager;
import unnamed.ScanPresenter;
import unnamed.ChoseCarView;
import unnamed.Frame;
import unnamed.LicensePlate;
import unnamed.NetworkUtil;
import unnamed.PermissionDialogUtils;
import unnamed.PlateRecognizerHelper;
import unnamed.ScanLineAnimator;
import unnamed.SessionUtil;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarDetailActivity;
import www.youcku.com.youchebutler.activity.login.NotNetWorkActivity;
import www.youcku.com.youchebutler.activity.mine.OtherInActivity;
import www.youcku.com.youchebutler.activity.mine.OutStatusActivity;
import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * 扫码入库/出库
 */
public class ScanActivity extends MVPBaseActivity<ChoseCarView, ScanPresenter> implements ChoseCarView{

    public RadioButton vinModeRadio;

    public RadioButton plateModeRadio;
    /**
     * Single worker used only to load the recognition model off the main thread;
     * PriorityBlockingQueue orders waiting tasks by their natural ordering, so submitted tasks
     * must be Comparable.
     */
    public final ExecutorService decodeExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());
    public TextView noNetworkView;
    public PlateRecognition plateRecognizer;
    public RelativeLayout previewLayout;
    public BeepManager soundPlayer;
    /**
     * True once the preview SurfaceView's surface exists; setupSurface then starts the camera at
     * once instead of waiting for surfaceCreated.
     */
    public boolean hasSurface;

    public RelativeLayout overlayLayout;
    public TextView flashHintText;
    public ImageView flashImage;
    public TextView scanHintText;
    /**
     * File of the most recent frame saved in frame-number mode; onUploadResult deletes it after
     * the server answers.
     */
    public File vinImageFile;
    /**
     * Size of the overlay's crop area in camera pixels, computed in startPreview; both setters
     * also copy it into the static CameraManager fields.
     */
    public int previewWidth = 0;
    public int previewHeight = 0;

    public void setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
        CameraManager.previewWidth = previewWidth;
    }

    public void setPreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
        CameraManager.previewHeight = previewHeight;
    }


    /**
     * Mirrors the torch state so toggleTorch knows which way to switch; the torch starts off.
     */
    public boolean torchOff = true;
    /**
     * Null whenever capture is not running; the callbacks check it before posting, because
     * stopCapture clears it in onPause.
     */
    public CaptureHandler captureHandler;

    /**
     * PREVIEW means a frame or decode is in flight, SUCCESS means scanning is paused after a
     * recognised result, and DONE means decoding was stopped for good.
     */
    public enum CaptureState {
        PREVIEW, SUCCESS, DONE
    }

    @SuppressLint("HandlerLeak")
    public final class CaptureHandler extends Handler {
        public DecodeThread decodeThread = null;
        public CaptureState state;

        /**
         * The state starts as SUCCESS so that the requestNextPreview call below passes its guard,
         * switches to PREVIEW and asks for the first frame and autofocus.
         */
        public CaptureHandler() {
            decodeThread = new DecodeThread();
            decodeThread.start();
            state = CaptureState.SUCCESS;
            CameraManager.getInstance().startPreview();
            requestNextPreview();
        }

        /**
         * Marks the handler DONE so that later auto_focus messages are ignored. It also stops the
         * decode looper with a quit message and drops any queued result messages so nothing
         * reaches a dead camera. getHandler waits for the decode thread's handler, which can still
         * be null if that wait is interrupted.
         */
        public void stopDecoding() {
            state = CaptureState.DONE;
            decodeThread.interrupt();
            Handler decodeHandler = decodeThread.getHandler();
            if (decodeHandler != null) {
                Message.obtain(decodeHandler, R.id.quit).sendToTarget();
            }
            CameraManager.getInstance().stopPreview();
            removeMessages(www.youcku.com.youchebutler.R.id.decode_succeeded);
            removeMessages(www.youcku.com.youchebutler.R.id.decode_failed);
            removeMessages(www.youcku.com.youchebutler.R.id.decode);
            removeMessages(www.youcku.com.youchebutler.R.id.auto_focus);
        }

        /**
         * Only acts in SUCCESS, so repeated restart_preview messages while a frame is already
         * pending do not request a second frame.
         */
        public final void requestNextPreview() {
            if (state == CaptureState.SUCCESS) {
                state = CaptureState.PREVIEW;
                CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), www.youcku.com.youchebutler.R.id.decode);
                CameraManager.getInstance().requestAutoFocus(this, www.youcku.com.youchebutler.R.id.auto_focus);
            }
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // Autofocus is re-armed after each cycle only while scanning; after a success the
                // loop stops until the next requestNextPreview.
                case www.youcku.com.youchebutler.R.id.auto_focus:
                    if (state == CaptureState.PREVIEW) {
                        CameraManager.getInstance().requestAutoFocus(this, www.youcku.com.youchebutler.R.id.auto_focus);
                    }
                    break;
                case www.youcku.com.youchebutler.R.id.restart_preview:
                    requestNextPreview();
                    break;
                // Leaves scanning paused; no frame is requested until restart_preview arrives,
                // which onPopupDismissed sends.
                case www.youcku.com.youchebutler.R.id.decode_succeeded:
                    state = CaptureState.SUCCESS;
                    break;
                // A failed or rejected frame immediately asks the camera for the next one, so
                // scanning continues frame by frame.
                case www.youcku.com.youchebutler.R.id.decode_failed:
                    state = CaptureState.PREVIEW;
                    CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), www.youcku.com.youchebutler.R.id.decode);
                    break;
            }
        }
    }

    /**
     * Looper thread that owns the DecodeHandler; frames are decoded here so recognition never
     * blocks the main thread.
     */
    public final class DecodeThread extends Thread {
        public Handler handler;
        public final CountDownLatch handlerReady = new CountDownLatch(1);

        /**
         * Blocks until run has created the handler, because the camera may ask for it before the
         * new thread has prepared its looper.
         */
        public Handler getHandler() {
            try {
                handlerReady.await();
            } catch (InterruptedException ignored) {
            }
            return handler;
        }

        @Override
        public void run() {
            // The handler must be created after Looper.prepare on this thread so its messages are
            // handled here; countDown releases any caller waiting in getHandler.
            Looper.prepare();
            handler = new DecodeHandler();
            handlerReady.countDown();
            Looper.loop();
        }
    }

    @SuppressLint("HandlerLeak")
    public final class DecodeHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case www.youcku.com.youchebutler.R.id.decode:
                    // The camera delivers the frame bytes in obj and its width and height in arg1
                    // and arg2.
                    decodeFrame((byte[]) message.obj, message.arg1, message.arg2);
                    break;
                case R.id.quit:
                    Looper.myLooper().quit();
                    break;
            }
        }
    }

    /**
     * scan mode: 1 plate, 2 VIN
     */
    public int recognitionMode = 1;

    /**
     * Mode 1 (plate) or 2 (frame number) is read by decodeFrame for each frame. The chosen button
     * turns dark (#333333) and the other grey (#BFBFBF). The hint text is written to whichever
     * view is passed in.
     */
    private void onModeChanged(TextView scanHintText, RadioGroup group, int checkedId) {
        switch (checkedId) {
            case www.youcku.com.youchebutler.R.id.rbtPlate:
                recognitionMode = 1;
                scanHintText.setText("对准车牌到框内即可自动识别");
                plateModeRadio.setTextColor(Color.parseColor("#333333"));
                vinModeRadio.setTextColor(Color.parseColor("#BFBFBF"));
                break;
            case R.id.rbtVIN:
                recognitionMode = 2;
                scanHintText.setText("对准车架号到框内即可自动识别");
                vinModeRadio.setTextColor(Color.parseColor("#333333"));
                plateModeRadio.setTextColor(Color.parseColor("#BFBFBF"));
                break;
        }
    }

    private void openNoNetworkPage(View v) {
        startActivity(new Intent(this, NotNetWorkActivity.class));
    }

    /***
     * 弹窗消失监听，用于解碼窗口恢复
     */
    private void onPopupDismissed() {
        // Restores full window opacity after the popup dimmed it to 0.6, then restarts scanning,
        // which was paused in SUCCESS since the result that opened the popup.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 1f;
        getWindow().setAttributes(attributes);
        if (captureHandler != null) {
            captureHandler.sendEmptyMessage(R.id.restart_preview);
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // Views must be bound before the hint text is set and before the permission callback can
        // reach the camera code that uses them.
        bindViews(getWindow().getDecorView());
        scanHintText.setText("扫一扫");
        // The model is cached on the application; when it is already present, the permission
        // callback below skips camera and model initialisation.
        plateRecognizer = ((YouCeKuApplication) getApplication()).getPlateRecognition();
        requestCameraPermission();
        initScanLine();
    }

    public final void bindViews(View rootView) {
        previewLayout = rootView.findViewById(www.youcku.com.youchebutler.R.id.capture_preview);
        flashHintText = rootView.findViewById(R.id.flash_hint);
        flashImage = rootView.findViewById(R.id.flash_image);
        overlayLayout = rootView.findViewById(www.youcku.com.youchebutler.R.id.capture_overlay);
        scanHintText = rootView.findViewById(R.id.scan_hint);
        TextView plateHintText = rootView.findViewById(R.id.tvPlateHint);
        noNetworkView = rootView.findViewById(R.id.tv_no_network);
        vinModeRadio = rootView.findViewById(R.id.rbtVIN);
        plateModeRadio = rootView.findViewById(R.id.rbtPlate);
        RadioGroup captureModeGroup = rootView.findViewById(R.id.capture_modes);
        captureModeGroup.setOnCheckedChangeListener((group, checkedId) ->
                onModeChanged(plateHintText, group, checkedId));
    }

    /**
     * Shows the no-network banner, which opens NotNetWorkActivity, when offline and hides it
     * otherwise. The camera is started now if the surface exists; if not, startPreview is deferred
     * to surfaceCreated.
     */
    public final void setupSurface() {
        if (!NetworkUtil.isNetworkAvailable()) {
            noNetworkView.setVisibility(View.VISIBLE);
            noNetworkView.setOnClickListener(this::openNoNetworkPage);
        } else {
            noNetworkView.setVisibility(View.GONE);
            noNetworkView.setOnClickListener(null);
        }

        SurfaceHolder holder = ((SurfaceView) findViewById(www.youcku.com.youchebutler.R.id.preview_view)).getHolder();
        if (hasSurface) {
            startPreview(holder);
        } else {
            holder.addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    // The guard keeps a second surfaceCreated from opening the driver again while
                    // the surface is already marked present.
                    if (!hasSurface) {
                        hasSurface = true;
                        startPreview(holder);
                    }
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    hasSurface = false;
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int f, int w, int h) {

                }
            });
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    /**
     * Opens the camera and converts the overlay's size into camera pixels, then creates the
     * CaptureHandler, which starts preview and decoding. Any IOException or RuntimeException
     * returns early, so no handler is created and nothing is scanned.
     */
    public final void startPreview(SurfaceHolder holder) {
            try {
                CameraManager.getInstance().openDriver(holder);
                Point point = CameraManager.getInstance().getCameraResolution();
                // Resolution x and y are swapped because the portrait preview shows the camera's
                // landscape frame rotated.
                AtomicInteger width = new AtomicInteger(point.y);
                AtomicInteger height = new AtomicInteger(point.x);

                int ivWidth = overlayLayout.getWidth();
                int ivHeight = overlayLayout.getHeight();
                //采像宽
                int sWidth = ivWidth * width.get() / previewLayout.getWidth();
                int sHeight = ivHeight * height.get() / previewLayout.getHeight();
                setPreviewWidth(sWidth);
                setPreviewHeight(sHeight);
            } catch (IOException | RuntimeException ioe) {
                return;
            }
            // Reuses an existing handler; stopCapture nulls it, so each resume after a pause gets
            // a fresh one.
            if (captureHandler == null) {
                captureHandler = new CaptureHandler();
            }
    }

    /**
     * Must run before any startPreview, since it initialises CameraManager; any failure is
     * reported as an unsupported device.
     */
    public final void initCamera() {
        try {
            initScanLine();
            CameraManager.init(this);
            hasSurface = false;
            soundPlayer = new BeepManager(this);
        } catch (Exception e) {
            ToastUtils.show(this, "当前设备不支持");
        }
    }

    public final void initScanLine() {
        ImageView scanLine = findViewById(R.id.scan_line);
        ScanLineAnimator.start(scanLine);
    }

    /**
     * Order matters: decoding is stopped and queued messages dropped before the camera driver
     * closes, so no callback touches a closed camera.
     */
    public final void stopCapture() {
        if (captureHandler != null) {
            captureHandler.stopDecoding();
            captureHandler.removeCallbacksAndMessages(null);
            captureHandler = null;
        }
        if (CameraManager.getInstance() != null) {
            CameraManager.getInstance().closeDriver();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestCameraPermission() {
        PermissionDialogUtils.requestPermission(this, Manifest.permission.CAMERA, new PermissionDialogUtils.Callback() {
            @Override
            public void onGranted() {
                // Only initialises when the application has no cached recognizer, so camera and
                // model setup run at most once per cached model.
                if (plateRecognizer == null) {
                    initCamera();
                    initPlateRecognizer();
                }
            }

            @Override
            public void onDenied() {
                ToastUtils.show(ScanActivity.this, "您拒绝了相机权限，无法打开相机");
            }
        });
    }

    /**
     * 初始化车牌识别模型
     */
    public final void initPlateRecognizer() {
        // Runs on decodeExecutor because copying the model assets and loading them from disk is
        // slow.
        decodeExecutor.execute(new BackgroundTask(1) {

            @SuppressLint("ObsoleteSdkInt")
            @Override
            public void run() {
                String targetPath;
                // From Android 10 the model goes in the app's own documents directory; older
                // versions use a folder at the root of external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    targetPath = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath()
                            + File.separator +  "pr";
                } else {
                    targetPath = Environment.getExternalStorageDirectory() + File.separator +  "pr";
                }
                boolean flag = false;
                // Assets are copied only when the target folder is missing; an existing folder is
                // used as it is.
                if (!new File(targetPath).exists()) {
                    AppUtils.copyAssetsRecursively(ScanActivity.this, "pr", targetPath);
                    flag = true;
                }
                // The recognizer is loaded from the two cascade files and the model file inside
                // the copied folder, then stored on the application for later screens.
                plateRecognizer = new PlateRecognition(targetPath + File.separator + "cascade.xml", targetPath
                        + File.separator + "cascade_double.xml", targetPath + File.separator + "LPR_hkmc.mlz");
                ((YouCeKuApplication) getApplication()).setPlateRecognition(plateRecognizer);

                // Only after a fresh copy is capture restarted on the main thread, tearing down
                // and rebuilding the preview once the model is ready.
                if (flag) {
                    runOnUiThread(this::finishInit);
                }
            }

            private void finishInit() {
                stopCapture();
                setupSurface();
            }
        });
    }

    /**
     * Runs on the decode thread. In plate mode the result is judged at once; in frame-number mode
     * the photo is uploaded and the answer comes later in onUploadResult. When no model is loaded
     * yet or the frame is empty, the frame is reported as failed so the next one is requested.
     */
    public final void decodeFrame(byte[] data, int w, int h) {
        if (plateRecognizer == null || data == null) {
            Handler handler = captureHandler;
            if (handler != null) {
                Message.obtain(handler, R.id.decode_failed).sendToTarget();
            }
            return;
        }

        // rotate the frame by 90 degrees
        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Clockwise rotation of a w-by-h image into h-by-w: pixel (x, y) moves to row x,
                // column h-1-y. Example with w=4, h=3: (1, 0) lands at 1*3+3-0-1 = 5. Only the
                // first w*h bytes are moved.
                rotatedData[x * h + h - y - 1] = data[x + y * w];
            }
        }

        // Width and height are passed swapped to match the rotated frame.
        Frame frame = CameraManager.getInstance().buildFrame(rotatedData, h, w);
        if (frame == null) {
            return;
        }
        Bitmap bmp = frame.getBitmap();
        HashMap<String, String> map;
        if (recognitionMode == 1) {
            List<LicensePlate> licensePlates = PlateRecognizerHelper.recognize(plateRecognizer, bmp, 5);
            if (licensePlates == null) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            // Plates with code -1 add their text; any other code adds an error line, which makes
            // the whole frame count as failed below. Two plates reading A and B give "AB".
            for (LicensePlate licensePlate : licensePlates) {
                if (licensePlate.getCode() == -1) {
                    sb.append(licensePlate.getText());
                } else {
                    sb.append("错误信息").append(licensePlate.getErrorMessage()).append("\n");
                }
            }
            String string = sb.toString();
            if (captureHandler == null) {
                return;
            }
            // decode_succeeded is sent before the lookup so scanning pauses while the request
            // runs; the lookup is started from the decode thread.
            if (!"".equals(string) && !string.contains("错误")) {
                Message msg = Message.obtain(captureHandler, R.id.decode_succeeded, string);
                msg.setData(new Bundle());
                msg.sendToTarget();
                map = new HashMap<>();
                map.put("uid", userId);
                map.put("token", token);
                map.put("url", "https://www.warehouse.example/Youcarm1/WarehouseAPI/scan_app_license_plate");
                map.put("plate_number", string);
                presenter.loadCarInfo(map);
            } else {
                Message.obtain(captureHandler, R.id.decode_failed).sendToTarget();
            }
        } else if (recognitionMode == 2) {
            // In VIN mode the frame is saved and uploaded. Nothing is sent to captureHandler here;
            // onUploadResult later sends decode_succeeded or decode_failed. The bitmap is recycled once
            // written, and the file is deleted in onUploadResult.
            vinImageFile = BitmapUtil.createImageFile(this);
            // If the file could not be created or there is no bitmap, the frame is reported as
            // failed so scanning continues.
            if (vinImageFile != null && bmp != null) {
                BitmapUtil.saveBitmap(bmp, vinImageFile.getAbsolutePath());
                bmp.recycle();
                String url = vinImageFile.getPath();
                presenter.upload("https://www.warehouse.example/Youcarm1/WarehouseAPI/scan_vin", url, userId);
            } else if (captureHandler != null) {
                Message.obtain(captureHandler, R.id.decode_failed).sendToTarget();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds capture each time the screen returns, for example after CarDetailActivity,
        // because onPause tore it down.
        setupSurface();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopCapture();
    }

    @Override
    public void onDestroy() {
        // The beep player is created only in initCamera, so it may be null when permission was
        // denied.
        if (soundPlayer != null) {
            soundPlayer.close();
        }
        super.onDestroy();
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Asks the system to end background processes of the recognition library's package once
        // the screen is gone.
        am.killBackgroundProcesses("pr.platerecognization");
    }

    /**
     * Click handler that reacts only to the flash hint view.
     */
    public void btn(View view) {
        if (view.getId() == R.id.flash_hint) {
            toggleTorch();
        }
    }

    public final void toggleTorch() {
        if (torchOff) {
            torchOff = false;
            flashImage.setBackgroundResource(R.mipmap.flash_open);
            flashHintText.setText("轻触关闭");
            CameraManager.getInstance().enableTorch();
        } else {
            torchOff = true;
            flashHintText.setText("轻触照亮");
            flashImage.setBackgroundResource(R.mipmap.flash_close);
            CameraManager.getInstance().disableTorch();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 110 reports a finished stock-in and 111 a finished stock-out; other codes
        // show nothing.
        if (resultCode == 110) {
            ToastUtils.show(this, "入库操作成功，您可前往已入库列表中查看");
        } else if (resultCode == 111) {
            ToastUtils.show(this, "出库操作成功，您可前往已出库列表中查看");
        }
    }

    @Override
    public void onCarInfoFailed(String errorMessage) {
        if (captureHandler != null) {
            Message.obtain(captureHandler, www.youcku.com.youchebutler.R.id.decode_failed).sendToTarget();
        }
    }

    /***
     * 车辆查询回调，跳转到车辆详情或出库弹窗
     * @param object 数据
     */
    @Override
    public void onCarInfoLoaded(Object object) {
        JSONObject jsonObject = (JSONObject) object;
        try {
            int status = jsonObject.getInt("status");
            // Only a top-level status of 200 counts as success. A vehicle status of 2 or 3 opens
            // the stock popup; any other status opens the detail page. Non-200 answers and parse
            // errors show a toast and resume scanning with decode_failed.
            if (status == 200) {
                SessionUtil.setLoggedIn(this, true);
                JSONObject json = jsonObject.getJSONObject("data");
                int stock = json.getInt("status");
                if (stock == 2 || stock == 3) {
                    showApplyTypePopup(json.getString("apply_type_name"), json);
                } else {
                    Intent intent = new Intent(ScanActivity.this, CarDetailActivity.class);
                    intent.putExtra("car_id", json.getString("car_id"));
                    intent.putExtra("yck_id", json.getString("yck_id"));
                    startActivity(intent);
                }
            } else {
                ToastUtils.show(ScanActivity.this, jsonObject.getString("msg"));
                if (captureHandler != null) {
                    Message.obtain(captureHandler, R.id.decode_failed).sendToTarget();
                }
            }
        }catch (Exception e){
            ToastUtils.show(ScanActivity.this, e.getMessage());
            if (captureHandler != null) {
                Message.obtain(captureHandler, R.id.decode_failed).sendToTarget();
            }
            e.printStackTrace();
        }
    }

    // 车架号图片识别回调
    @Override
    public void onUploadResult(int status, Object object) {

        // On 200 the server's plate_number goes into the same lookup as plate mode, after
        // decode_succeeded pauses scanning. For 404 the raw body is shown; other statuses show the
        // JSON msg field, then scanning resumes. The saved photo is deleted in every case.
        if (status == 200) {
            try {
                JSONObject response = new JSONObject(object.toString());
                JSONObject json = response.getJSONObject("data");
                String plateNumber = json.getString("plate_number");
                if (captureHandler != null) {
                    Message msg = Message.obtain(captureHandler,R.id.decode_succeeded);
                    msg.setData(new Bundle());
                    msg.sendToTarget();
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", userId);
                map.put("token", token);
                map.put("url", "https://www.warehouse.example/Youcarm1/WarehouseAPI/scan_app_license_plate");
                map.put("plate_number", plateNumber);
                presenter.loadCarInfo(map);
            } catch (Exception e) {
                if (captureHandler != null) {
                    Message.obtain(captureHandler, R.id.decode_failed).sendToTarget();
                }
                ToastUtils.show(ScanActivity.this, e.getMessage());
                e.printStackTrace();
            }
        } else {
            if (status == 404){
                ToastUtils.show(this, object.toString());
            }else{
                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    String msg = jsonObject.getString("msg");
                    ToastUtils.show(this, msg);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            if (captureHandler != null) {
                Message.obtain(captureHandler,R.id.decode_failed).sendToTarget();
            }
        }
        if (vinImageFile != null) {
            BitmapUtil.deleteFile(vinImageFile);
        }
    }

    /**
     * Shows a bottom popup offering the stock action named by applyTypeName or the vehicle
     * details, and dims the window to 0.6 while open. Both buttons dismiss it first, which
     * triggers onPopupDismissed and restarts scanning. A freshly inflated copy of the screen
     * layout is passed as the anchor view.
     */
    public final void showApplyTypePopup(String applyTypeName, JSONObject json) {
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_scan,null);
        // 弹框布局
        @SuppressLint("InflateParams") View popContent = View.inflate(this, R.layout.popup_out, null);
        Button apply_type = popContent.findViewById(R.id.apply_type);
        apply_type.setText(applyTypeName);
        Button car_info = popContent.findViewById(R.id.car_info);
        int screenWidth = getResources().getDisplayMetrics().widthPixels; // 屏幕宽（像素，如：480px）
        // 弹框高度
        float groupItemHeight = getResources().getDimension(R.dimen.x380);
        final PopupWindow popupWindow = new PopupWindow(popContent, screenWidth, (int) groupItemHeight);
        // 设置动画
        popupWindow.setAnimationStyle(R.style.bottomPopup);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // 当弹出popupWindow时，背景变半透明
        attributes.alpha = 0.6f;
        getWindow().setAttributes(attributes);
        // 恢复 当popupWindow关闭时窗口半透明窗口恢复正常
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(this::onPopupDismissed);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM,0, 0);
        apply_type.setOnClickListener(v -> openStockActivity(popupWindow, applyTypeName, json, v));
        car_info.setOnClickListener(v -> openCarDetail(popupWindow, json, v));
    }

    /**
     * 打开入库或出库页面
     * @param popupWindow 窗口
     * @param applyTypeName 入库或出库名称
     * @param json 数据
     * @param v 控件
     */
    private void openStockActivity(PopupWindow popupWindow, String applyTypeName, JSONObject json, View v) {
        popupWindow.dismiss();
        try {
            Intent intent;
            // Both spellings of "other stock-in" open OtherInActivity; every other apply type
            // opens OutStatusActivity.
            if ("其它入库".equals(applyTypeName) || "其他入库".equals(applyTypeName)) {
                intent = new Intent(ScanActivity.this, OtherInActivity.class);
            } else {
                intent = new Intent(ScanActivity.this, OutStatusActivity.class);
            }
            intent.putExtra("car_id", json.getString("car_id"));
            // Builds a query fragment such as "&apply_type=1&apply_cars_id=7&car_id=9" from the
            // lookup data; kilometre is always sent as "0".
            String stringBuilder = "&apply_type=" + json.getString("apply_type") + "&apply_cars_id=" +
                    json.getString("apply_cars_id") + "&car_id=" + json.getString("car_id");
            intent.putExtra("kilometre", "0");
            intent.putExtra("apply_cars_id", json.getString("apply_cars_id"));
            intent.putExtra("url_par", stringBuilder);
            // Started for a result so that onActivityResult can show the stock-in or stock-out
            // toast; a missing JSON key shows a data error toast instead.
            startActivityForResult(intent, 0);
        } catch (JSONException e) {
            ToastUtils.show(ScanActivity.this, "数据有误!");
            e.printStackTrace();
        }
    }

    /**
     * 查看车辆详情
     * @param popupWindow 窗口
     * @param json 数据
     * @param v 控件
     */
    private void openCarDetail(PopupWindow popupWindow, JSONObject json, View v) {
        // The popup is dismissed before the detail page opens; a missing car_id or yck_id shows a
        // data error toast and nothing opens.
        popupWindow.dismiss();
        Intent intent = new Intent(ScanActivity.this, CarDetailActivity.class);
        try {
            intent.putExtra("car_id", json.getString("car_id"));
            intent.putExtra("yck_id", json.getString("yck_id"));
            startActivity(intent);
        } catch (JSONException e) {
            ToastUtils.show(ScanActivity.this, "数据有误!");
            e.printStackTrace();
        }
    }
}
