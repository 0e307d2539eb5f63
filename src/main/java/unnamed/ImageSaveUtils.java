package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * Saves one picture from its URL into the pictures folder and posts the outcome text to the
 * handler, which shows it.
 */
public final class ImageSaveUtils {

    public static void saveImage(Context context, String url, Handler handler, boolean watermark) {
        String name = System.currentTimeMillis() + ".jpg";
        boolean saved = ImageDownloader.saveUrl(url, new File(ImageDownloader.picturesDir(context), name));
        Message.obtain(handler, 0, saved ? "图片已保存到相册" : "图片保存失败").sendToTarget();
    }
}
