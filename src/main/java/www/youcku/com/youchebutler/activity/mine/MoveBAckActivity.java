/*
 * Hosts a web page in a MoveBackWebView, opened from the title and url intent extras, and links it
 * to native features: picking a file or taking a photo for the page's file inputs, sharing the
 * current URL through WeChatShare, and opening a native image viewer from script. The page's file
 * request is kept in filePathCallbacks while a bottom popup offers album, camera or cancel. The
 * chosen result comes back through onActivityResult, which answers the request and then dismisses
 * the popup. One popupWindow field serves both the chooser and the share menu, and the chooser's
 * dismiss listener answers any request still pending with null. Back presses walk the page history
 * before closing.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.BackgroundTask;
import unnamed.BitmapUtil;
import unnamed.DensityUtil;
import unnamed.Logger;
import unnamed.OkHttpClientManager;
import unnamed.PermissionDialogUtils;
import unnamed.StringUtils;
import unnamed.BackgroundExecutor;
import unnamed.ToastUtils;
import unnamed.WeChatShare;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarImageListActivity;
import www.youcku.com.youchebutler.fragment.mine.MineFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.MoveBackWebView;

public class MoveBAckActivity extends MVPBaseActivity {
    public MoveBackWebView webView;
    public ValueCallback<Uri> filePathCallback;
    /**
     * Pending file request from the page; each request must be answered once, so it is set to null
     * right after every onReceiveValue.
     */
    public ValueCallback<Uri[]> filePathCallbacks;
    /**
     * Shared by the chooser and the share menu: whichever opens first creates it, and later calls
     * only swap its content view and height.
     */
    public PopupWindow popupWindow;
    /**
     * URL used for sharing; taken from the intent after loading starts, then replaced by each URL
     * the page navigates to.
     */
    public String url;
    public RelativeLayout titleBar;
    public TextView shareView;
    public TextView titleView;
    public WeChatShare shareHelper;
    /**
     * Where the camera writes its picture; set by takePhoto and read back by handlePhotoResult
     * when request 102 returns.
     */
    public File photoFile; // 保存拍摄照片文件

    /**
     * Views must be bound before setupFileChooser and loadPage, which both use webView; the
     * WebViewClient and the JsObj bridge are attached after loading has started.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carbuyers_ziyuan);
        bindViews(getWindow().getDecorView());
        titleBar.setBackgroundResource(R.color.title_bg);

        String title = getIntent().getStringExtra("title");
        titleView.setText(title);
        setupFileChooser();
        loadPage();

        // Read again here, after loadPage has fetched its own copy of the same extra, so sharing
        // starts from the opening URL.
        url = getIntent().getStringExtra("url");
        boolean needShowShare = getIntent().getBooleanExtra("needShowShare", false);
        if (needShowShare) {
            shareView.setText("分享");
            shareView.setVisibility(View.VISIBLE);
            // shareHelper is created only on this path, which is also the only place here that
            // makes the share button visible.
            shareHelper = WeChatShare.getInstance(this);
        }
        shareView.setOnClickListener(this::onShareClick);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Recording each navigation keeps shares pointing at the page now shown; returning
                // the super result (false) lets the WebView load the URL itself.
                MoveBAckActivity.this.url = url;
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // Page scripts reach JsObjBridge as window.JsObj; only its methods marked
        // @JavascriptInterface can be called.
        webView.addJavascriptInterface(new JsObjBridge(this), "JsObj");
    }

    public final void bindViews(View decorView) {
        titleView = decorView.findViewById(R.id.title);
        webView = decorView.findViewById(R.id.carbuyers_ziyuan_webview);
        shareView = decorView.findViewById(R.id.share);
        titleBar = decorView.findViewById(R.id.layout_title);
    }

    public final void setupFileChooser() {
        // Before a new request is stored, any earlier one still pending is answered with null so
        // the page is not left waiting. The popup is opened with folder 1, so album picks go
        // through fileChooserParams.createIntent under request 100.
        webView.setOpenFileChooserCallBack((filePathCallbacks, fileChooserParams) -> {
            if (MoveBAckActivity.this.filePathCallbacks != null) {
                MoveBAckActivity.this.filePathCallbacks.onReceiveValue(null);
            }
            MoveBAckActivity.this.filePathCallbacks = filePathCallbacks;
            showChooserPopupImpl(1, fileChooserParams);
        });
    }

    /**
     * The title extra picks one of two load paths: the "移动后台" page gets a POST form built from the
     * stored account and the MD5 of the stored password; any other page gets a GET with the
     * session values sent as extra request headers.
     */
    public final void loadPage() {
        SharedPreferences sharedPreferences = getSharedPreferences("USER_INFO", MODE_PRIVATE);
        // Lets an HTTPS page load HTTP sub-resources instead of having them blocked.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        Map<String, String> parames = new HashMap<String, String>();
        parames.put("token", token);
        parames.put("uid", userId);
        parames.put("versionj", AppUtils.getAppVersion());
        parames.put("devicej", "android");
        parames.put("content-type", "application/x-www-form-urlencoded; charset=utf-8");

        String userName = sharedPreferences.getString("user", "");// 用户名
        String userPsw = sharedPreferences.getString("psw", "");// 密码
        String password = AppUtils.md5Hex(userPsw);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        if ("移动后台".equals(title)) {
            // replaceAll removes every space from the whole body, so a stored user name "ab c" is
            // posted as account=abc.
            String postData = ("account=" + userName + "&password=" + password + "&from=ycgj").replaceAll(" ",
                    "");
            String msgId = getIntent().getStringExtra("msg_id");
            // With a msg_id extra, the read mark is sent on a background task so the network call
            // stays off the main thread; its result is not checked and page loading does not wait
            // for it.
            if (StringUtils.isNotEmpty(msgId)) {
                BackgroundExecutor.getInstance()
                        .submit(new BackgroundTask(1) {
                            @Override
                            public void run() {
                                // 通知后台该消息已读
                                OkHttpClientManager.fireGet(
                                        "https://api.dealer.example/m1/WarehouseAPI/message_is_read?uid=" + userId
                                                + "&message_id=" + msgId);
                            }
                        });
            }
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            webView.postUrl(url, postData.getBytes());
        } else {
            webView.loadUrl(url, parames);
        }
    }

    /**
     * Shows album, camera and cancel choices at the bottom and dims the activity to 0.7 alpha; the
     * WeChat button and its divider are hidden. The same popupWindow acts as a toggle: the first
     * call creates and shows it, a call while it is showing closes it, and any other call swaps in
     * the freshly inflated content.
     */
    public final void showChooserPopupImpl(int folder, WebChromeClient.FileChooserParams params) {
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_carlist, null);
        View chosePlatForm = View.inflate(this, R.layout.layout_item_picture, null);
        Button btnPhotoAlbum = chosePlatForm.findViewById(R.id.btn_photo_album); // 相册
        Button btnTakePhotos = chosePlatForm.findViewById(R.id.btn_take_photos); // 拍照
        Button btnCancel = chosePlatForm.findViewById(R.id.btn_cancel_selfdialog); // 取消
        Button btnWechat = chosePlatForm.findViewById(R.id.btn_wx); // 微信
        View divide_line_wx = chosePlatForm.findViewById(R.id.divide_line_wx);
        btnWechat.setVisibility(View.GONE);
        divide_line_wx.setVisibility(View.GONE);

        int width = getResources().getDisplayMetrics().widthPixels; // 屏幕宽度

        // The listener captures folder and params so the later permission callback can start the
        // matching chooser.
        View.OnClickListener itemOnClick = v -> onChooserItemClick(folder, params, v);

        btnTakePhotos.setOnClickListener(itemOnClick);
        btnPhotoAlbum.setOnClickListener(itemOnClick);
        btnCancel.setOnClickListener(itemOnClick);

        if (popupWindow == null) {
            // Full screen width, with 250 dp converted to pixels for the height.
            popupWindow = new PopupWindow(chosePlatForm, width, DensityUtil.dp2px(this, 250));
            popupWindow.setAnimationStyle(R.style.MenuAnimationFade);

            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.alpha = 0.7f;
            getWindow().setAttributes(attributes); // 设置PopupWindow弹出窗体时的背景透明度
            // Outside touches close the popup, which fires the dismiss listener and cancels the
            // page's pending request.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.showAtLocation(rootView, Gravity.START | Gravity.BOTTOM, 0, 0);
        } else if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.setContentView(chosePlatForm);
            popupWindow.setHeight(DensityUtil.dp2px(this, 250));
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.alpha = 0.7f;
            getWindow().setAttributes(attributes); // 设置PopupWindow弹出窗体时的背景透明度
            popupWindow.showAtLocation(rootView, Gravity.START | Gravity.BOTTOM, 0, 0);
        }

        // Set on every call, replacing the share menu's listener if that menu created the window,
        // so each dismiss restores full alpha and cancels a pending request.
        popupWindow.setOnDismissListener(this::onChooserDismiss);
    }

    /**
     * Runs on every dismiss, including the one in onActivityResult; a delivered result has already
     * cleared filePathCallbacks by then, so only a request left unanswered (cancel, outside tap,
     * missing photo) gets null.
     */
    private void onChooserDismiss() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 1f;
        getWindow().setAttributes(attributes);
        if (filePathCallbacks != null) {
            filePathCallbacks.onReceiveValue(null);
            filePathCallbacks = null;
        }
    }

    /**
     * What follows depends on the permission callbacks; a denial only shows a toast and leaves the
     * popup and the page's request open until the popup is dismissed.
     */
    private void onChooserItemClick(int folder, WebChromeClient.FileChooserParams fileChooserParams, View v) {
        switch (v.getId()) {
            case R.id.btn_photo_album:
                PermissionDialogUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionDialogUtils.Callback() {

                    @Override
                    public void onGranted() {
                        // 相册
                        startFileChooser(folder, fileChooserParams);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showLong(MoveBAckActivity.this, "您拒绝了相册权限，无法打开相册");
                    }
                });
                break;

            case R.id.btn_take_photos:
                PermissionDialogUtils.requestPermission(this, Manifest.permission.CAMERA, new PermissionDialogUtils.Callback() {

                    @Override
                    public void onGranted() {
                        // 拍照
                        takePhoto();
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showLong(MoveBAckActivity.this, "您拒绝了相机权限，无法打开相机");
                    }
                });
                break;

            case R.id.btn_cancel_selfdialog:
                // Dismissing fires onChooserDismiss, which answers the page's request with null.
                popupWindow.dismiss();
                break;
        }
    }

    // 分享按钮点击事件
    private void onShareClick(View v) {
        // 创建平台底部dialog
        showSharePopup();
    }

    /**
     * Uses the same popupWindow as the chooser, dims to 0.6 and slides in the two share rows over
     * 400 and 600 ms; the third row is hidden. Outside touches do not close it, so the cancel text
     * or a finished share must. restoreWindowAlpha becomes its dismiss listener only when this
     * method creates the window.
     */
    public final void showSharePopup() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_mine, null);
        View viewForShare = View.inflate(this, R.layout.more_share, null);
        RelativeLayout layoutShare1 = viewForShare.findViewById(R.id.layout1);
        RelativeLayout layoutShare2 = viewForShare.findViewById(R.id.layout2);
        RelativeLayout layoutShare3 = viewForShare.findViewById(R.id.layout3);
        TextView cancel = viewForShare.findViewById(R.id.btn_main_more_dialog_cancel);
        layoutShare3.setVisibility(View.GONE);
        // 获取自定义动画资源
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up_to_bottom);
        Animation loadAnimation2 = AnimationUtils.loadAnimation(this, R.anim.slide_up_to_bottom);
        int width = getResources().getDisplayMetrics().widthPixels; // 屏幕宽度

        if (popupWindow == null) {
            popupWindow = new PopupWindow(viewForShare, width, (int) getResources().getDimension(R.dimen.x443));
            popupWindow.setAnimationStyle(R.style.MenuAnimationFade);

            // 设置动画时间
            loadAnimation.setDuration(400);
            layoutShare1.startAnimation(loadAnimation);
            loadAnimation2.setDuration(600);
            layoutShare2.startAnimation(loadAnimation2);

            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.alpha = 0.6f;
            getWindow().setAttributes(attributes); // 设置PopupWindow弹出窗体时的背景透明度
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            popupWindow.setOnDismissListener(this::restoreWindowAlpha);

            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        } else if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.setContentView(viewForShare);
            popupWindow.setHeight((int) getResources().getDimension(R.dimen.x443));

            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.alpha = 0.6f;
            getWindow().setAttributes(attributes); // 设置PopupWindow弹出窗体时的背景透明度
            // 设置动画时间
            loadAnimation.setDuration(400);
            layoutShare1.startAnimation(loadAnimation);
            loadAnimation2.setDuration(600);
            layoutShare2.startAnimation(loadAnimation2);
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }

        // Listeners are bound on every call because each call inflates a new share view.
        layoutShare1.setOnClickListener(this::shareOrderToFriend);
        layoutShare2.setOnClickListener(this::shareOrderToTimeline);
        cancel.setOnClickListener(this::onCancelClick);
    }

    private void restoreWindowAlpha() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 1f;
        getWindow().setAttributes(attributes);
    }

    private void onCancelClick(View v) {
        popupWindow.dismiss();
    }

    // 分享给朋友
    private void shareOrderToFriend(View v) {
        // Shares the current url with the stored USER_NAME in the title, passing 0; the popup
        // stays open when isWeChatInstalled reports false.
        SharedPreferences sharedPreferences = getSharedPreferences("USER_INFO", MODE_PRIVATE);
        String userName = sharedPreferences.getString("USER_NAME", ""); // 用户名
        // 判断是否安装微信
        if (shareHelper.isWeChatInstalled()) {
            // 分享
            shareHelper.shareWebpage(url,
                    userName + "正在分享安驰险的保单信息给您", "保单详情，请点击查看", "", 0, "dingjinfenxiang");
            popupWindow.dismiss();
        }
    }

    // 分享到朋友圈
    private void shareOrderToTimeline(View v) {
        // Same as shareOrderToFriend but passes 1 instead of 0 and also requires
        // isTimelineSupported.
        SharedPreferences sharedPreferences = getSharedPreferences("USER_INFO", MODE_PRIVATE);
        String userName = sharedPreferences.getString("USER_NAME", ""); // 用户名
        // 判断是否安装微信
        if (shareHelper.isWeChatInstalled() && shareHelper.isTimelineSupported()) {
            // 分享
            shareHelper.shareWebpage(url,
                    userName + "正在分享安驰险的保单信息给您", "保单详情，请点击查看", "",
                    1, "dingjinfenxiang");
            popupWindow.dismiss();
        }
    }

    public void takePhoto() {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            ToastUtils.show(this, "设备无摄像头");
            return;
        }
        // 创建用来保存照片的文件
        String photoPath = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        photoFile = new File(photoPath, System.nanoTime() + ".jpg");

        // targetSdkVersion 大于 23 时使用FileProvider
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.M ? FileProvider
                .getUriForFile(this, "com.youcku.youchebutler.fileprovider", photoFile)
                : Uri.fromFile(photoFile));
        startActivityForResult(takePictureIntent, 102);
    }

    /**
     * Request codes: 100 comes from the page's own chooser intent, 101 from the generic file
     * browser, 102 from the camera. Results are delivered before the popup is dismissed, so
     * onChooserDismiss finds the request already cleared and does not answer it twice.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 102:
                handlePhotoResult();
                break;
            case 101:
                if (filePathCallback == null) {
                    return;
                }
                Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
                break;
            case 100:
                if (filePathCallbacks == null) {
                    return;
                }
                // parseResult gives null for a result code other than RESULT_OK, which the page
                // receives as a cancel.
                Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                filePathCallbacks.onReceiveValue(results);
                filePathCallbacks = null;
                break;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * When the camera produced no file, nothing is answered here and the dismiss in
     * onActivityResult answers null instead. Otherwise the photo goes through
     * BitmapUtil.compressImage with 675, 900 and 400, the resulting file is sent to the media
     * scanner, and its file URI goes to the pending multi-file request.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handlePhotoResult() {
        if (photoFile != null) {
            if (photoFile.exists()) {
                // 获取照片路径
                String path = photoFile.getAbsolutePath();

                // 按尺寸压缩图片
                File pressImg = BitmapUtil.compressImage(this, path, 675, 900, 400);
                // Returning early leaves the request for the dismiss listener to cancel.
                if (pressImg == null) {
                    ToastUtils.showLong(this, "图片不存在");
                    return;
                }

                Uri uri = Uri.fromFile(pressImg);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                this.sendBroadcast(intent);

                Uri url = Uri.fromFile(pressImg);
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(Uri.parse(path));
                    filePathCallback = null;
                }
                if (filePathCallbacks != null) {
                    filePathCallbacks.onReceiveValue(new Uri[]{url});
                    filePathCallbacks = null;
                }
            }
        }
    }

    /**
     * folder 0 opens a generic picker for any type under request 101; other values use the page's
     * own accept types through createIntent under request 100.
     */
    public final void startFileChooser(int folder, WebChromeClient.FileChooserParams fileChooserParams) {
        if (folder == 0) {
            // create File chooser intent
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(
                    Intent.createChooser(intent, "File Browser"), 101);
        } else {
            try {
                // When no app can handle the intent, the stored request is dropped without being
                // answered.
                startActivityForResult(fileChooserParams.createIntent(),
                        100);
            } catch (ActivityNotFoundException e) {
                // No app for file chooser intent
                filePathCallbacks = null;
            }
        }

    }

    /**
     * When refrenshMineFrammentData is set, a local broadcast tells the mine screen to refresh; it
     * is skipped if MineFragment has no broadcast manager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        boolean refrenshMineFrammentData = getIntent().getBooleanExtra("refrenshMineFrammentData", false);
        if (refrenshMineFrammentData) {
            if (MineFragment.getLocalBroadcastManager() != null) {
                Intent intent = new Intent("www.youcku.com.youchebutler.LOCAL_BROADCAST");
                MineFragment.getLocalBroadcastManager().sendBroadcast(intent);
                Logger.debug("dddddddddddddddddd", "调用了我的页面的刷新消息的逻辑");
            }
        }
    }

    /**
     * Back steps through the page's history first and finishes the activity only when no history
     * is left; returning true consumes the key in both cases.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called from page scripts as JsObj.showBigPic; JavascriptInterface methods run on a WebView
     * thread, not the main thread.
     */
    public class JsObjBridge {
        public final Activity activity;

        public JsObjBridge(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void showBigPic(int index, String imgPath) {
            ArrayList<String> imageList = new ArrayList<>();
            // Example: "a.jpg,b.jpg" with index 1 opens a two-image list at b.jpg; a single path
            // without a comma gives a one-item list; an empty or null path shows a toast and opens
            // nothing.
            if (StringUtils.isNotEmpty(imgPath) && imgPath.contains(",")) {
                String[] imgs = imgPath.split(",");
                if (imgs != null && imgs.length != 0) {
                    imageList.addAll(Arrays.asList(imgs));
                }
            } else if (StringUtils.isNotEmpty(imgPath)) {
                imageList.add(imgPath);
            } else {
                ToastUtils.show(MoveBAckActivity.this, "图片路径获取失败");
                return;
            }
            Intent intent = new Intent(activity, CarImageListActivity.class);
            intent.putExtra("image_list", imageList);
            intent.putExtra("title", "图片预览");
            intent.putExtra("position", index);
            activity.startActivity(intent);
        }
    }
}
