/*
 * Shares images, web pages and mini-program cards through the WeChat open SDK, and shares image
 * files through Android share intents. A lazily created singleton holds the application context
 * and an IWXAPI handle, which getApi and isWeChatInstalled create on first use from the static
 * APP_ID. The SDK shares wrap a WXMediaMessage carrying a small thumbnail in a SendMessageToWX.Req
 * and send it. Web-page and mini-program shares fetch their thumbnail on a background task and
 * afterwards post the user id and shared URL to a server endpoint. The static intent-based methods
 * need no instance.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.StrictMode;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.application.YouCeKuApplication;

public class WeChatShare {

    public final Context context;
    public static WeChatShare instance;
    public IWXAPI api;
    /**
     * Static, so the constructor's app_id replaces it for every instance; the API handle is
     * created from whatever value it holds at that time.
     */
    public static String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Keeps only the application context, not the Context passed in, and overwrites the shared
     * APP_ID.
     */
    public WeChatShare(String app_id,Context context) {
        APP_ID = app_id;
        this.context = context.getApplicationContext();
    }

    /**
     * Appends the current millisecond time to type, so "img" gives "img" followed by the
     * millisecond count. A null type yields the bare count.
     */
    public String makeTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Double-checked creation under the class lock. Only the first call's context is used, and the
     * instance takes APP_ID as it stands at that moment.
     */
    public static WeChatShare getInstance(Context context) {
        if (instance == null) {
            synchronized (WeChatShare.class) {
                if (instance == null) {
                    instance = new WeChatShare(APP_ID,context);
                }
            }
        }
        return instance;
    }

    /**
     * Shares one file through ACTION_SEND, or a list through ACTION_SEND_MULTIPLE, via the system
     * chooser; filePath wins when both are given. When pkgName and clsName are both set, the
     * intent is aimed at that target; otherwise the chooser lists every matching app. Any
     * exception during setup ends in a generic failure toast.
     */
    public static void shareImages(Context context, String filePath, List<String> fileList, String pkgName, String clsName) {
        if (filePath == null && fileList == null) {
            ToastUtils.show(context, "找不到您要分享的图片文件");
            return;
        }

        disableFileUriExposure();
        try {
            if (filePath != null) {
                // A missing single file aborts before any intent is created.
                if (!BitmapUtil.isFileExists(filePath)) {
                    ToastUtils.show(context, "图片不存在，请检查后重试");
                    return;
                }
                Intent intent = new Intent();
                if (pkgName != null && clsName != null) {
                    // For this package name only the package is set, leaving the choice of
                    // activity open. Any other pkgName gets an explicit component built from
                    // clsName.
                    if ("com.sina.weibo".equals(pkgName)) {
                        intent.setPackage(pkgName);
                    } else {
                        ComponentName component = new ComponentName(pkgName, clsName);
                        intent.setComponent(component);
                    }

                }
                intent.setAction(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
                intent.setType("image/*");
                context.startActivity(Intent.createChooser(intent, "分享"));
            } else {
                ArrayList<Uri> imageUris = new ArrayList<>();
                int total = fileList.size();
                // Caps the batch at nine. With 12 paths, only indices 0 to 8 are checked and
                // shared, and the rest are dropped without notice.
                if (total > 9) {
                    total = 9;
                }
                for (int i = 0; i < total; i++) {
                    // The toast counts from one, so a missing third file (i = 2) reports image 3,
                    // and nothing is shared even though earlier files existed.
                    if (!BitmapUtil.isFileExists(fileList.get(i))) {
                        ToastUtils.show(context, "第" + (i + 1) + "张图片不存在，请检查后重试");
                        return;
                    }
                    imageUris.add(Uri.fromFile(new File(fileList.get(i))));
                }
                Intent intent = new Intent();
                if (pkgName != null && clsName != null) {
                    if ("com.sina.weibo".equals(pkgName)) {
                        intent.setPackage(pkgName);
                    } else {
                        ComponentName component = new ComponentName(pkgName, clsName);
                        intent.setComponent(component);
                    }

                }
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);//发送多张图片
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("image/*");
                context.startActivity(Intent.createChooser(intent, "分享"));
            }
        } catch (Exception e) {
            ToastUtils.show(context, "分享失败，未知错误");
        }
    }

    /**
     * Multi-image share through the chooser with no target app.
     */
    public static void shareImageList(Context context, List<String> fileList) {
        shareImages(context, null, fileList, null, null);
    }

    /**
     * Replaces the VM policy so that sharing file:// URIs does not fail.
     */
    public static void disableFileUriExposure() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Installs a policy built from a fresh builder, replacing whichever VM policy was active.
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Creates the API handle on first use. When the app is absent it also shows a long toast, so
     * callers need not give their own feedback.
     */
    public boolean isWeChatInstalled() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, APP_ID);
        }
        if (api.isWXAppInstalled()) {
            return true;
        } else {
            ToastUtils.showLong(context, "当前设备未安装微信");
            return false;
        }
    }
    public IWXAPI getApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, APP_ID);
        }
        return api;
    }
    public boolean isTimelineSupported() {
        // isWeChatInstalled runs first and sets api, so the && short-circuit guarantees api is
        // non-null before getWXAppSupportAPI is called; the result is compared against a fixed
        // minimum.
        return isWeChatInstalled() && api.getWXAppSupportAPI() >= 0x21020001;
    }


    /**
     * Shares an in-memory bitmap as a full image with a 100x100 thumbnail. The caller's bitmap is
     * recycled here and must not be reused; the scaled copy is recycled inside bitmapToThumbBytes.
     */
    public void shareBitmap(Bitmap bitmap, int scene) {
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage message = new WXMediaMessage(imageObject);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        bitmap.recycle();
        message.thumbData = bitmapToThumbBytes(scaledBitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = makeTransaction("img");
        req.message = message;
        req.scene = scene;
        getApi().sendReq(req);
    }

    /**
     * Hands the SDK the file path for the image itself, while the thumbnail is decoded locally and
     * scaled to 120x120.
     */
    public void shareImageFile(String filePath, int scene) {
        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(filePath);
        WXMediaMessage message = new WXMediaMessage(imageObject);
        // An unreadable file makes decodeFile return null; the share is then abandoned with a
        // toast.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            ToastUtils.show(context, "图片不存在，请检查后重试");
            return;
        }
        int thumbWidth = 120;
        int thumbHeight = 120;
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, thumbWidth, thumbHeight, true);

        // Passing true makes bitmapToThumbBytes recycle scaledBitmap; the full decode is recycled
        // right after.
        message.thumbData = bitmapToThumbBytes(scaledBitmap, true);
        bitmap.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = makeTransaction("img");
        req.message = message;
        req.scene = scene;
        getApi().sendReq(req);
    }


    /**
     * Crops bmp to a square whose side is min(width, height), taken from the top-left corner,
     * redraws it into an RGB_565 bitmap and returns it encoded as JPEG at quality 100. A 120x80
     * input yields the 80x80 region at (0,0), while the square inputs from the share methods pass
     * through uncropped. With needRecycle true, bmp is recycled once it has been drawn.
     */
    public static byte[] bitmapToThumbBytes(Bitmap bmp, boolean needRecycle) {
        int width = 0;
        int height = 0;
        if (bmp.getHeight() > bmp.getWidth()) {
            width = bmp.getWidth();
            height = bmp.getWidth();
        } else {
            width = bmp.getHeight();
            height = bmp.getHeight();
        }
        // RGB_565 has no alpha channel, so any transparency in bmp is lost.
        Bitmap thumbBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(thumbBmp);
        canvas.drawBitmap(bmp, new Rect(0, 0, width, height), new Rect(0, 0, width, height), null);
        if (needRecycle) {
            bmp.recycle();
        }
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
            // thumbBmp can be recycled before toByteArray because compress has already written the
            // encoded bytes into output.
            thumbBmp.recycle();
            return output.toByteArray();
        } finally {
            try {
                output.close();
            } catch (IOException e) {
                // closing an in-memory stream does not fail
            }
        }
    }


    /**
     * Shares link as a web-page card. For the timeline scene the title is replaced by content, so
     * the card shows the description text as its title. The thumbnail fetch and the send run on a
     * background task, so this method returns before anything is sent.
     */
    public void shareWebpage(final String link, String title, final String content, final String imageUrl, final int scene, final String shareUrl) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = link;
        final WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;//标题
        message.description = content;//描述
        if (scene == SendMessageToWX.Req.WXSceneTimeline) {
            message.title = content;
        }


        BackgroundExecutor.getInstance().submit(new BackgroundTask(1) {
            @Override
            public void run() {
                Bitmap bitmap = BitmapUtils.downloadBitmap(imageUrl);
                // A failed download returns null and falls back to the launcher icon, so an
                // unreachable imageUrl still yields a thumbnail.
                if (bitmap == null) {
                    //从资源文件中读取
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_round);
                }
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 200, 200, true);//略缩图
                // The scaled bitmap is given to the message before both bitmaps are recycled;
                // reversing the order would hand it recycled pixels.
                message.setThumbImage(thumbBmp);
                thumbBmp.recycle();
                bitmap.recycle();

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                makeTransaction("webpage");
                req.message = message;
                req.scene = scene;
                req.transaction = shareUrl;
                getApi().sendReq(req);

                // After sending, reports uid and the shared link to the share-usage endpoint, with
                // no callback supplied.
                HashMap<String,String> map = new HashMap<>();
                map.put("uid", YouCeKuApplication.getInstance().getUid());
                map.put("share_url", link);
                OkHttpClientManager.postForm("https://api.example/WarehouseAPI/use_share_url", map,null);
            }
        });

    }

    /**
     * Shares a mini-program card, with the whole message built on the background task. The scene
     * is fixed at 0 and the transaction id comes from the caller. The thumbnail is fetched with
     * the same launcher-icon fallback as shareWebpage.
     */
    public void shareMiniProgram(final String title, final String content, final String pageUrl, final String miniProgramPath, final String transaction, final String imageUrl) {
        BackgroundExecutor.getInstance().submit(new BackgroundTask(1) {
            @Override
            public void run() {
                WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                miniProgram.webpageUrl = pageUrl;
                miniProgram.miniprogramType = 0;
                // Fixed id naming the mini-program to open, the same for every share.
                miniProgram.userName = "gh_000000000000";
                // The stored phone number becomes the share code; an empty or missing entry leaves
                // the path unchanged.
                String tel = YouCeKuApplication.getAppContext().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).getString("tel", "");
                // 追加分享码
                StringBuffer path = new StringBuffer();
                path.append(miniProgramPath);
                if (!TextUtils.isEmpty(tel)) {
                    // Picks the separator from the existing query: "pages/detail?id=5" becomes
                    // "pages/detail?id=5&shareCode=" plus the number, while "pages/detail" gets
                    // "?shareCode=".
                    if (miniProgramPath.contains("?")) {
                        path.append("&shareCode=");
                    } else {
                        path.append("?shareCode=");
                    }
                    path.append(tel);
                }
                miniProgram.path = path.toString();
                WXMediaMessage message = new WXMediaMessage(miniProgram);
                message.title = title;//标题
                message.description = content;//描述
                Bitmap bitmap = BitmapUtils.downloadBitmap(imageUrl);
                if (bitmap == null) {
                    //从资源文件中读取
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_round);
                }
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 200, 200, true);//略缩图
                message.setThumbImage(thumbBmp);
                thumbBmp.recycle();
                bitmap.recycle();

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                makeTransaction("miniProgram");
                req.message = message;
                req.transaction = transaction;
                req.scene = 0;
                getApi().sendReq(req);

                // As in shareWebpage, reports uid and pageUrl once the request has been sent.
                HashMap<String,String> map = new HashMap<>();
                map.put("uid", YouCeKuApplication.getInstance().getUid());
                map.put("share_url", pageUrl);
                OkHttpClientManager.postForm("https://api.example/WarehouseAPI/use_share_url", map,null);
            }
        });
    }

}
