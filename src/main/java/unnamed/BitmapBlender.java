package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Draws one bitmap onto another, as a badge or watermark on a photo.
 */
public class BitmapBlender {

    /**
     * Draws overlay onto target, which must be mutable, with its top-left corner at (left, top).
     * With fit, an overlay wider than the room left of width (width - left - margin) is scaled
     * down, keeping its proportions, to that room.
     */
    public static void overlay(Bitmap overlay, Bitmap target, int width, int left, int top, boolean fit, int margin) {
        Canvas canvas = new Canvas(target);
        int room = width - left - margin;
        if (fit && room > 0 && overlay.getWidth() > room) {
            int height = Math.round(overlay.getHeight() * (float) room / overlay.getWidth());
            canvas.drawBitmap(overlay, null, new Rect(left, top, left + room, top + height), null);
        } else {
            canvas.drawBitmap(overlay, left, top, null);
        }
    }
}
