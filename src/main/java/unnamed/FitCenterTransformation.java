/*
 * Glide bitmap transformation that scales an image to fit inside the requested width and height,
 * handing the work and the bitmap pool to TransformationUtils.fitCenter. Its cache key, equality
 * and hash code depend only on the class, so any two instances count as the same transformation
 * for caching.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class FitCenterTransformation extends BitmapTransformation {
  /**
   * Fixed bytes written into the disk cache digest, so results of this transformation always
   * produce the same cache key contribution.
   */
  public static final byte[] ID_BYTES =
      "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(Key.CHARSET);

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }

  @Override
  public Bitmap transform(
      @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    return TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof FitCenterTransformation;
  }

  @Override
  public int hashCode() {
    // Constant hash that matches equals: every instance equals every other, so all of them must
    // share one hash code.
    return 1572326941;
  }
}
