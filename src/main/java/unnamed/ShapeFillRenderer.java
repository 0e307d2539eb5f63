/*
 * Fills chart shapes with either a solid color at a chosen alpha or a drawable, confined to a
 * Path. On SDK 18 and later, both clip the canvas to the path. Below that, color fills fall back
 * to drawing the path with the shared renderPaint, and drawable fills throw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

public abstract class ShapeFillRenderer extends BaseShapeRenderer {

    public ShapeFillRenderer(ChartAnimation animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /**
     * Returns true if Path clipping is supported (API level 18 or higher).
     */
    public final boolean isPathClipSupported() {
        return DisplayUtils.getSdkVersion() >= 18;
    }

    public void fillPathWithColor(Canvas c, Path path, int color, int alpha) {
        int originalColor = color & 0x00FFFFFF;

        // The given alpha replaces the color's own: color 0x80FF0000 with alpha 255 keeps 0xFF0000
        // and becomes 0xFFFF0000. Only the low 8 bits of alpha survive the shift.
        int newColor = originalColor | (alpha << 24);

        if (isPathClipSupported()) {
            // Restoring to the returned count removes the clip afterwards, so later drawing is not
            // confined to the path.
            int restoreCount = c.save();
            c.clipPath(path);
            c.drawColor(newColor);
            c.restoreToCount(restoreCount);
        } else {
            // save
            Paint.Style previous = renderPaint.getStyle();
            int previousColor = renderPaint.getColor();

            // set
            renderPaint.setStyle(Paint.Style.FILL);
            renderPaint.setColor(newColor);

            c.drawPath(path, renderPaint);

            // restore
            renderPaint.setColor(previousColor);
            renderPaint.setStyle(previous);
        }
    }

    /**
     * Draws a drawable within a path (draws it within the bounds defined by
     * the path). Uses clip-path, only works on API Level 18 and up.
     */
    public void drawDrawableInPath(Canvas c, Path path, Drawable drawable) {
        if (!isPathClipSupported()) {
            throw new RuntimeException("Fill-drawables not (yet) supported below API level 18, " +
                    "this code was run on API level "+DisplayUtils.getSdkVersion()+".");
        }

        int saveId = c.save();
        c.clipPath(path);
        // The drawable is stretched to the viewport content rectangle, truncated to ints, and the
        // clip then trims it to the path.
        drawable.setBounds((int)viewPortHandler.contentLeft(),
                (int)viewPortHandler.contentTop(),
                (int)viewPortHandler.contentRight(),
                (int)viewPortHandler.contentBottom());
        drawable.draw(c);
        c.restoreToCount(saveId);
    }
}
