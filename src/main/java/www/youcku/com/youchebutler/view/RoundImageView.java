/*
 * Draws its image with rounded corners by building a rounded copy of the bitmap on every draw.
 * onDraw passes the drawable's bitmap to toRoundBitmap with a radius of 15 pixels and stretches
 * the result over the whole view. With no drawable it falls back to normal image drawing. The
 * shared paint is changed inside toRoundBitmap and reset before the final draw.
 */
package www.youcku.com.youchebutler.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final Paint paint = new Paint();


    /**
     * 获取圆角图片的方法
     */
    public final Bitmap toRoundBitmap(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;

        paint.setAntiAlias(true);
        // Starts from a fully transparent output so the cut-off corners stay see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // The opaque rounded rectangle acts as a mask; its colour never shows in the result.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps bitmap pixels only where the mask is opaque, which clips the corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;

    }


    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // The drawable must be a BitmapDrawable; the cast throws for any other type.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = toRoundBitmap(bitmapDrawable.getBitmap(), 15);
            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // The destination is the full view size, so padding and scale type are not applied to
            // the rounded bitmap.
            final Rect dst = new Rect(0, 0, getWidth(), getHeight());
            // Resetting clears the SRC_IN mode left over from toRoundBitmap, which would otherwise
            // mask the bitmap against the view's canvas.
            paint.reset();
            canvas.drawBitmap(bitmap, src, dst, paint);
        } else {
            super.onDraw(canvas);
        }
    }
}
