package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.bean.LocalPicBeans;

/**
 * Photo files: where they go, decoding them at a bounded size, compressing them as JPEG under a
 * size limit, and the picture lists of stock-check tasks kept across restarts.
 */
public final class BitmapUtil {

    private static final String LOCAL_PICS = "local_pic_beans";

    // ---- folders and new files ----

    /** The app's own pictures folder (external when mounted), created when missing. */
    public static File getImageDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        dir.mkdirs();
        return dir;
    }

    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        return dir;
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** A new, not yet existing JPEG file with a unique name in the pictures folder. */
    public static File createImageFile(Context context) {
        return new File(getImageDir(context), UUID.randomUUID().toString().replace("-", "") + ".jpg");
    }

    public static File createImageFile(Context context, String fileName) {
        return new File(getImageDir(context), fileName);
    }

    public static File createTempFile(Context context) {
        return new File(getCacheDirectory(context), UUID.randomUUID().toString().replace("-", "") + ".jpg");
    }

    /** Writes the bitmap as a JPEG file with the given name; null when it cannot be written. */
    public static File createBitmapFile(String dirPath, String fileName, Bitmap bitmap) {
        File dir = new File(dirPath);
        dir.mkdirs();
        File file = new File(dir, fileName);
        return writeJpeg(bitmap, file, 100) ? file : null;
    }

    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** Copies what the descriptor reads into a new file in the cache folder; null on failure. */
    public static File fileFromDescriptor(Context context, ParcelFileDescriptor descriptor) {
        if (descriptor == null) {
            return null;
        }
        File file = new File(getCacheDirectory(context), UUID.randomUUID().toString().replace("-", "") + ".mp4");
        try (InputStream in = new FileInputStream(descriptor.getFileDescriptor());
             OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
            return file;
        } catch (IOException e) {
            file.delete();
            return null;
        } finally {
            try {
                descriptor.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Deletes the pictures kept for a car, those whose file name holds its id as a whole part
     * between '_' and '.', so "503_01.jpg" goes but "1716182503417_01.jpg" stays.
     */
    public static void clearCache(String carId) {
        if (carId == null || carId.isEmpty()) {
            return;
        }
        File[] files = getImageDir(YouCeKuApplication.getAppContext()).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (Arrays.asList(file.getName().split("[_.]")).contains(carId)) {
                file.delete();
            }
        }
    }

    // ---- decoding ----

    /** Decodes the file no larger than needed for reqWidth x reqHeight; null if unreadable. */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Decodes the picture behind a content or file Uri; null if it cannot be read. */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    // ---- saving and compressing ----

    /** Writes the bitmap to the path, as PNG for a .png name and as JPEG otherwise. */
    public static void saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as JPEG, lowering the quality in steps of 10 until the file is at most
     * maxKb kilobytes or the quality reaches 10.
     */
    public static boolean compressToFile(String path, Bitmap bitmap, long maxKb) {
        if (bitmap == null) {
            return false;
        }
        byte[] bytes = compressToBytes(bitmap, maxKb);
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Decodes the picture at srcPath within reqWidth x reqHeight and writes it to destPath as a
     * JPEG of at most maxKb kilobytes. False when the source cannot be decoded.
     */
    public static boolean compressImage(String srcPath, String destPath, int reqWidth, int reqHeight, long maxKb) {
        Bitmap bitmap = decodeSampledBitmap(srcPath, reqWidth, reqHeight);
        return bitmap != null && compressToFile(destPath, bitmap, maxKb);
    }

    /** As above, into a new file in the cache folder, which is returned; null on failure. */
    public static File compressImage(Context context, String srcPath, int reqWidth, int reqHeight, long maxKb) {
        if (srcPath == null || !new File(srcPath).exists()) {
            return null;
        }
        File file = createTempFile(context);
        return compressImage(srcPath, file.getPath(), reqWidth, reqHeight, maxKb) ? file : null;
    }

    /** The bitmap re-encoded as a JPEG of at most 100 kilobytes and decoded again. */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        byte[] bytes = compressToBytes(bitmap, 100);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    // ---- picture lists of stock-check tasks ----

    /** The stored picture list of the task, or null when none is stored. */
    public static LocalPicBeans getLocalPicBeans(String taskId) {
        String json = localPics().getString(taskId, null);
        return json == null ? null : new Gson().fromJson(json, LocalPicBeans.class);
    }

    public static void saveLocalPicBeans(String taskId, LocalPicBeans beans) {
        localPics().edit().putString(taskId, new Gson().toJson(beans)).apply();
    }

    public static void deleteLocalPicBeans(String taskId) {
        localPics().edit().remove(taskId).apply();
    }

    private static SharedPreferences localPics() {
        return YouCeKuApplication.getAppContext().getSharedPreferences(LOCAL_PICS, Context.MODE_PRIVATE);
    }

    private static int sampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int size = 1;
        while (options.outWidth / (size * 2) >= reqWidth && options.outHeight / (size * 2) >= reqHeight) {
            size *= 2;
        }
        return size;
    }

    private static byte[] compressToBytes(Bitmap bitmap, long maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxKb && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    private static boolean writeJpeg(Bitmap bitmap, File file, int quality) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
