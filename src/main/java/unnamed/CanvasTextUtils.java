/*
 * Static helpers for drawing on a Canvas. They cover rectangle overlap tests, line height and
 * baseline math from the Paint's font metrics, and drawing one line or a block of lines inside a
 * Rect. Lines are centred vertically, and horizontal placement follows the Paint's text alignment.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

public class CanvasTextUtils {
    /**
     * Edge handling is asymmetric: touching at rect.bottom == top or rect.right == left counts as
     * intersecting, but rect.top == bottom or rect.left == right does not.
     */
    public static boolean intersects(Rect rect, int left, int top, int right, int bottom) {
        return rect.bottom >= top && rect.right >= left && rect.top < bottom && rect.left < right;
    }

    public static boolean overlapsHorizontally(Rect rect, int left, int right) {
        // Both bounds are inclusive, so a rect whose right edge equals left still counts as
        // overlapping.
        return rect.right >= left && rect.left <= right;
    }

    public static boolean overlapsVertically(Rect rect, int top, int bottom) {
        return rect.bottom >= top && rect.top <= bottom;
    }

    public static boolean containsPoint(Rect rect, PointF pointF) {
        return rect.contains((int) pointF.x, (int) pointF.y);
    }

    public static int getTextHeightWith(PaintStyle style, Paint paint) {
        // Applies the style to the caller's paint before measuring, and the paint keeps that style
        // afterwards.
        style.applyTo(paint);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Ascent is negative, so descent minus ascent gives the full positive line height,
        // truncated to int.
        return (int) (fontMetrics.descent - fontMetrics.ascent);
    }

    public static int getLineHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return (int) (fontMetrics.descent - fontMetrics.ascent);
    }

    public static float getTextBaseline(int centerY, Paint paint) {
        // Shifts the baseline so the glyph box is centred on centerY. With ascent -30 and descent
        // 10, the midpoint is -10, so the baseline is centerY + 10.
        return centerY - ((paint.descent() + paint.ascent()) / 2.0f);
    }

    public static float getTextX(int left, int right, Paint paint) {
        Paint.Align textAlign = paint.getTextAlign();
        // CENTER uses integer division, so left 0 and right 101 give x = 50.
        return textAlign == Paint.Align.RIGHT ? (float) right : textAlign == Paint.Align.LEFT ? (float) left : (float) ((left + right) / 2);
    }

    public static void drawText(Canvas canvas, Paint paint, Rect rect, String text) {
        canvas.drawText(text, getTextX(rect.left, rect.right, paint), getTextBaseline(rect.centerY(), paint), paint);
    }

    /**
     * Returns the widest measured line, with each width truncated to int. An empty array gives 0.
     */
    public static int getMaxLineWidth(Paint paint, String[] lines) {
        int i = 0;
        for (String line : lines) {
            int measureText = (int) paint.measureText(line);
            if (i < measureText) {
                i = measureText;
            }
        }
        return i;
    }

    public static int getBlockHeight(Paint paint, String[] lines) {
        return getLineHeight(paint) * lines.length;
    }

    public static void drawLines(Canvas canvas, Paint paint, Rect rect, String[] lines) {
        for (int i = 0; i < lines.length; i++) {
            // Draws the lines from last to first. Line number i is placed at rect centre + (n/2 -
            // i - 0.5) * lineHeight, and that value is centred with getTextBaseline. With two
            // lines, a line height of 20 and a centre of 100: i=0 puts lines[1] at 110, and i=1
            // puts lines[0] at 90, so the first line ends up on top.
            canvas.drawText(lines[(lines.length - i) - 1], getTextX(rect.left, rect.right, paint), getTextBaseline((int) (((rect.bottom + rect.top) / 2) + (((((double) lines.length) / 2.0d) - ((double) i)) - 0.5d) * ((double) getLineHeight(paint))), paint), paint);
        }
    }
}
