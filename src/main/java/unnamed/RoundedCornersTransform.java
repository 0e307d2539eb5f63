/*
 * Glide transformation that center-crops an image to the requested size, then redraws it into an
 * ARGB_8888 bitmap whose corners are rounded by a radius fixed in the constructor.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundedCornersTransform extends BitmapTransformation {
    public  float radius = 0F;

    //dp转换成px
    public RoundedCornersTransform(Context context, int dp) {
        // dp becomes px with the system display density: 8 dp at density 3 gives a 24 px radius.
        this.radius = dp * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap source,
                                     int outWidth, int outHeight) {
        source = TransformationUtils.centerCrop(pool, source, outWidth, outHeight);
        return roundBitmap(pool, source);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    // bitmap圆角
    public final Bitmap roundBitmap(BitmapPool pool, Bitmap source)
    {
        if (source == null) {
            return null;
        }

        // A pool bitmap of the same size is reused when available; otherwise a new one is made.
        Bitmap rounded = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (rounded == null) {
            rounded = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(rounded);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0.0F, 0.0F, source.getWidth(), source.getHeight());
        // The shader draws the source at its own coordinates and the rectangle covers the whole
        // bitmap, so only the areas outside the curved corners are left undrawn.
        canvas.drawRoundRect(rectF, this.radius, this.radius, paint);
        return rounded;
    }
}
