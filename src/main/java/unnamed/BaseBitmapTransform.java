/*
 * Glide bitmap transformation base. The final transform method checks the requested size and swaps
 * Target.SIZE_ORIGINAL for the source bitmap's own width and height. It then passes the bitmap and
 * Glide's shared bitmap pool to the subclass's transformBitmap and wraps the result as a Resource.
 * Subclasses implement only transformBitmap.
 */
package unnamed;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;
import android.content.Context;

import com.bumptech.glide.Glide;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public abstract class BaseBitmapTransform implements Transformation<Bitmap> {
    /**
     * Implemented by subclasses with already-resolved positive target sizes. Returning the very
     * same Bitmap instance means no new bitmap was produced.
     */
    public abstract Bitmap transformBitmap(
            @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight);

    @Override
    public final Resource<Bitmap> transform(
            Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        // Glide's check accepts positive sizes or the SIZE_ORIGINAL marker, Integer.MIN_VALUE.
        // Zero or other negative sizes throw before any bitmap is touched.
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException(
                    "Cannot apply transformation on width: "
                            + outWidth
                            + " or height: "
                            + outHeight
                            + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();
        // Resolves the SIZE_ORIGINAL marker per axis. For example, outWidth MIN_VALUE and
        // outHeight 200 on a 640x480 source give a target of 640x200.
        int targetWidth = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
        int targetHeight = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;
        Bitmap transformed = transformBitmap(bitmapPool, toTransform, targetWidth, targetHeight);

        final Resource<Bitmap> result;
        // If the subclass returned its input, the incoming resource is handed back as is. Any new
        // bitmap is wrapped in a BitmapResource tied to the same pool.
        if (toTransform.equals(transformed)) {
            result = resource;
        } else {
            result = BitmapResource.obtain(transformed, bitmapPool);
        }
        return result;
    }
}
