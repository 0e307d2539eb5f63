package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads pictures to files. The batch form works on a background thread and reports once on
 * the main thread; the single-picture forms run on the caller's (background) thread.
 */
public final class ImageDownloader {
    /** A download client, pointed at the app's server setting as it stands when the picture is fetched. */
    private static OkHttpClient client() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        LocalServerInterceptor.install(builder);
        return builder.build();
    }

    /**
     * Saves urls.get(i) to paths.get(i) for every i, then calls onSuccess; the first failure stops
     * the batch and calls onFailure.
     */
    public static void download(final List<String> urls, final List<String> paths, final DownloadCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean ok = true;
            for (int i = 0; i < urls.size() && ok; i++) {
                ok = saveUrl(urls.get(i), new File(paths.get(i)));
            }
            final boolean success = ok;
            main.post(() -> {
                if (success) {
                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
            });
        }).start();
    }

    /**
     * Saves one picture of a batch of count to the pictures folder as "number.jpg". A failure is
     * posted to the handler as what 0; the last picture (number == count) posts what 1.
     */
    public static void download(Context context, String url, Handler handler, int count, int number, boolean addMark) {
        File file = new File(picturesDir(context), number + ".jpg");
        if (!saveUrl(url, file)) {
            Message.obtain(handler, 0, "图片保存失败").sendToTarget();
        } else if (number == count) {
            Message.obtain(handler, 1, "批量下载完成，请前往相册查看").sendToTarget();
        }
    }

    /** Below Android Q the shared storage root, from Q on the app's own pictures folder. */
    public static File picturesDir(Context context) {
        File dir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                : Environment.getExternalStorageDirectory();
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir;
    }

    /** Writes the body of a successful GET of url to file; false on any failure. */
    public static boolean saveUrl(String url, File file) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            return false;
        }
        try (Response response = client().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (IOException e) {
            file.delete();
            return false;
        }
    }
}
