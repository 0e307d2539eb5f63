// Stand-in for SmartTable (com.bin.david.form): draws a background into a table area.
package com.bin.david.form.data.format.bg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws into the given bounds on the canvas with the caller's paint.
 */
public interface IBackgroundFormat {
    void drawBackground(Canvas canvas, Rect bounds, Paint paint);
}
