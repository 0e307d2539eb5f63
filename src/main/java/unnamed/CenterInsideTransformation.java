/*
 * A Glide bitmap transformation that delegates to TransformationUtils.centerInside to fit an image
 * inside the requested size. It feeds a fixed identifier into disk cache keys, and any two
 * instances are treated as equal, so cached results are shared across instances.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class CenterInsideTransformation extends BitmapTransformation {

    /**
     * These bytes are hashed into the disk cache key, so changing the string invalidates
     * previously cached transformed bitmaps.
     */
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(Key.CHARSET);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool bitmapPool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.centerInside(bitmapPool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // The class holds no state, so every instance counts as the same transformation.
        return o instanceof CenterInsideTransformation;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps hashCode consistent with equals, which treats all instances as
        // equal.
        return -670243078;
    }
}
