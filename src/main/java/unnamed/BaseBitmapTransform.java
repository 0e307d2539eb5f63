package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public abstract class BaseBitmapTransform implements ResourceTransformation<Bitmap> {
    public abstract Bitmap transformBitmap(
            @NonNull BitmapReusePool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight);

    @Override
    public final ResourceHolder<Bitmap> transform(
            Context context, ResourceHolder<Bitmap> resource, int outWidth, int outHeight) {
        // Rejects non-positive sizes, except Integer.MIN_VALUE, which the message calls
        // Target.SIZE_ORIGINAL.
        if (!SizeUtils.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException(
                    "Cannot apply transformation on width: "
                            + outWidth
                            + " or height: "
                            + outHeight
                            + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        BitmapReusePool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();
        // Integer.MIN_VALUE keeps the source size. Example: a 640-pixel-wide bitmap with outWidth
        // MIN_VALUE is transformed at width 640.
        int targetWidth = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
        int targetHeight = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;
        Bitmap transformed = transformBitmap(bitmapPool, toTransform, targetWidth, targetHeight);

        final ResourceHolder<Bitmap> result;
        // If the subclass returns the same bitmap, the original holder is returned unchanged. Any
        // new bitmap is wrapped together with the pool.
        if (toTransform.equals(transformed)) {
            result = resource;
        } else {
            result = PooledBitmap.obtain(transformed, bitmapPool);
        }
        return result;
    }
}
