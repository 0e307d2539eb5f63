package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws into the given bounds on the canvas with the caller's paint.
 */
public interface CanvasDrawer {
    void draw(Canvas canvas, Rect bounds, Paint paint);
}
