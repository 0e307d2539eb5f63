/*
 * Static helpers for chart drawing: text measurement, anchored and rotated text, centred
 * drawables, dp conversion, fling velocity limits and rounding of axis ranges. Several methods
 * reuse the shared static Rect and FontMetrics objects instead of allocating, so each call
 * overwrites what the previous call left in them. initViewConfig should run first. Until it is
 * given a Context, dpToPx returns its input unchanged and the fling limits keep their defaults of
 * 50 and 8000.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class DisplayUtils {
    public static DisplayMetrics displayMetrics;

    public static int minFlingVelocity = 50;
    public static int maxFlingVelocity = 8000;

    /**
     * The smallest positive double and float, built from raw bit pattern 1.
     */
    public final static double MIN_POSITIVE_DOUBLE = Double.longBitsToDouble(1);
    public final static float MIN_POSITIVE_FLOAT = Float.intBitsToFloat(1);

    public static Rect tempBounds = new Rect();
    public static Paint.FontMetrics tempFontMetrics = new Paint.FontMetrics();
    public static Rect tempTextBounds = new Rect();

    /**
     * 10^0 through 10^9; 10^9 is the largest power of ten that fits in an int.
     */
    public static final int[] POWERS_OF_TEN = {
            1,
            10,
            100,
            1000,
            10000,
            100000,
            1000000,
            10000000,
            100000000,
            1000000000
    };

    /**
     * Built once, when the class loads, through createFormatter.
     */
    public static ValueFormatter2 formatter = createFormatter();

    public static Rect drawableBounds = new Rect();

    public static Rect textBounds = new Rect();
    public static Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    public static int measureTextHeight(Paint paint, String text) {
        Rect tempBounds = DisplayUtils.tempBounds;
        tempBounds.set(0, 0, 0, 0);
        paint.getTextBounds(text, 0, text.length(), tempBounds);
        // This is the tight ink height of this particular text, not the font's line height that
        // getFontHeight returns.
        return tempBounds.height();
    }

    public static SizeF measureTextSize(Paint paint, String text) {
        SizeF suff = SizeF.getInstance(0.0f, 0.0f);
        fillTextSize(paint, text, suff);
        return suff;
    }

    public static void fillTextSize(Paint paint, String text, SizeF outSizeF) {
        Rect textBounds = tempTextBounds;
        textBounds.set(0, 0, 0, 0);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        outSizeF.width = textBounds.width();
        outSizeF.height = textBounds.height();
    }

    public static int measureTextWidth(Paint paint, String text) {
        // Advance width, truncated to int; it can differ from the ink width that fillTextSize
        // reports.
        return (int) paint.measureText(text);
    }

    /**
     * displayMetrics stays null until initViewConfig receives a Context, so before then 1 dp
     * equals 1 px. With a density of 2.0, 4 dp becomes 8 px.
     */
    public static float dpToPx(float dp) {
        if (null == displayMetrics)
            return dp;
        return dp * displayMetrics.density;
    }

    public static void drawDrawableAt(Canvas canvas, Drawable drawable, int x, int y, int width, int height) {

        PointF2 pos = PointF2.getInstance();
        // Centres the drawable on (x, y). For example, x = 100 and width = 40 give a left edge of
        // 80; integer division means a width of 41 also subtracts 20.
        pos.x = x - width / 2;
        pos.y = y - height / 2;

        drawable.copyBounds(drawableBounds);
        // Keeps the drawable's current left and top and only resizes it; the canvas translation
        // below does the positioning.
        drawable.setBounds(drawableBounds.left, drawableBounds.top,
                drawableBounds.left + width, drawableBounds.top + height);

        int saveId = canvas.save();
        // translate to the correct position and draw
        canvas.translate(pos.x, pos.y);
        drawable.draw(canvas);
        // Undoes the translation so that later drawing on the canvas is not shifted.
        canvas.restoreToCount(saveId);
    }

    public static void drawRotatedText(Canvas c,
                                       String text,
                                       float x,
                                       float y,
                                       Paint p,
                                       PointF2 center,
                                       float degrees) {

        // line spacing reported by the paint's font metrics
        float textHeight = p.getFontMetrics(fontMetrics);

        // 获取文本矩形
        p.getTextBounds(text, 0, text.length(), textBounds);

        // Subtracting textBounds.left cancels the glyph's side bearing, and subtracting ascent
        // moves the baseline down, so (x, y) marks the top left of the text box before anchoring.
        float drawOffsetX = -textBounds.left + 0;
        float drawOffsetY = -fontMetrics.ascent + 0;

        Paint.Align originalTextAlign = p.getTextAlign();
        // The offsets assume left alignment, so alignment is forced here and the caller's
        // alignment is restored at the end.
        p.setTextAlign(Paint.Align.LEFT);

        if (degrees != 0) {

            // Moving the text to the center is needed, s.t. that rotation is possible around
            // the center of the text.
            drawOffsetX -= textBounds.width() * 0.5f;
            // Moves the box's middle to the origin so that the rotation pivots about the text's
            // centre.
            drawOffsetY -= textHeight * 0.5f;

            if (center.x != 0.5f
                    || center.y != 0.5f) {

                // The text needs to be rotated around its center
                SizeF rotatedSize = getRotatedSize(textBounds.width(), textHeight, degrees);

                // Shifts the pivot by the rotated box size. For example, anchor (1, 0.5) with a
                // rotated width of 60 moves x left by 30.
                x -= rotatedSize.width * (center.x - 0.5f);
                y -= rotatedSize.height * (center.y - 0.5f);

                SizeF.recycleInstance(rotatedSize);
            }

            c.save();
            c.translate(x, y);
            c.rotate(degrees);
            c.drawText(text, drawOffsetX, drawOffsetY, p);
            c.restore();

        } else {

            // Anchors in percentage
            if (center.x != 0f || center.y != 0f) {
                // Anchor fractions of the unrotated box. For example, anchor (0.5, 1) with width
                // 80 and height 20 shifts the text by -40 and -20.
                drawOffsetX -= textBounds.width() * center.x;
                drawOffsetY -= textHeight * center.y;
            }

            c.drawText(text, x + drawOffsetX, y + drawOffsetY, p);
        }
        p.setTextAlign(originalTextAlign);
    }

    public static ValueFormatter2 createFormatter() {
        return new DigitFormatter(1);
    }

    public static int getDecimalPlaces(float range) {

        float rounded = roundToSignificant(range);

        if (Float.isInfinite(rounded) || rounded == 0) {
            return 0;
        }

        // For example, a range of 0.025 rounds to 0.03, then ceil(-log10 0.03) = 2, plus 2 gives 4
        // places. A range of 150 rounds to 200, giving -2 + 2 = 0.
        return (int) Math.ceil(-Math.log10(rounded)) + 2;
    }

    public static ValueFormatter2 getFormatter() {
        return formatter;
    }

    public static float getDefaultFontHeight(Paint p) {
        return getFontHeight(p, tempFontMetrics);
    }

    public static float getFontHeight(Paint p, Paint.FontMetrics fontMetrics) {
        p.getFontMetrics(fontMetrics);
        // Ascent is negative, so this is the full line height from the top of the ascent to the
        // bottom of the descent.
        return fontMetrics.descent - fontMetrics.ascent;
    }

    public static float getDefaultFontExtent(Paint p) {
        return getFontExtent(p, tempFontMetrics);
    }


    public static float getFontExtent(Paint p, Paint.FontMetrics fontMetrics) {
        p.getFontMetrics(fontMetrics);
        return fontMetrics.ascent - fontMetrics.top + fontMetrics.bottom;
    }

    public static int getMaxFlingVelocity() {
        return maxFlingVelocity;
    }

    public static int getMinFlingVelocity() {
        return minFlingVelocity;
    }

    public static float normalizeAngle(float angle) {
        // For example, -30 becomes 330 and 725 becomes 5.
        while (angle < 0)
            angle += 360.f;
        return angle % 360.f;
    }

    public static void offsetPoint(PointF2 start, float distance, float angle, PointF2 outPoint) {
        // The angle is in degrees, measured from +x toward +y; on a canvas, +y points down.
        outPoint.x = (float) (start.x + Math.cos(Math.toRadians(angle)) * distance);
        outPoint.y = (float) (start.y + Math.sin(Math.toRadians(angle)) * distance);
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static SizeF getRotatedSize(float width, float height, float angle) {
        float angleRadians = angle * (3.1415927f / 180f);
        return getRotatedSizeRadians(width, height, angleRadians);
    }

    public static SizeF getRotatedSizeRadians(float width, float height, float angleRadians) {
        // Bounding box of the rotated rectangle. For example, 100 by 20 turned by 90 degrees gives
        // 20 by 100.
        return SizeF.getInstance(Math.abs(width * (float) Math.cos(angleRadians)) + Math.abs(height * (float) Math.sin(angleRadians)),
                Math.abs(width * (float) Math.sin(angleRadians)) + Math.abs(height * (float) Math.cos(angleRadians)));
    }

    public static double nextUp(double d) {
        if (d == Double.POSITIVE_INFINITY) {
            return d;
        } else {
            // Adding 0.0 turns -0.0 into +0.0, so zero steps toward the positive side. For a
            // negative d, subtracting 1 from the raw bits shrinks its magnitude, which also moves
            // it upward.
            d += 0.0D;
            return Double.longBitsToDouble(Double.doubleToRawLongBits(d) + (long) (d >= 0.0D ? 1 : -1));
        }
    }

    @SuppressLint("NewApi")
    public static void postInvalidateCompat(View view) {
        view.postInvalidateOnAnimation();
    }

    public static float roundToSignificant(double range) {

        if (Double.isInfinite(range) ||
                Double.isNaN(range) ||
                range == 0.0) {
            return 0;
        }

        final float d = (float) Math.ceil((float) Math.log10(range < 0 ? -range : range));
        final int pw = 1 - (int) d;
        final float magnitude = (float) Math.pow(10, pw);
        // Keeps roughly one significant digit. For 150, d = 3 and pw = -2, so round(1.5) = 2 and
        // the result is 200.
        final long shifted = Math.round(range * magnitude);
        return shifted / magnitude;
    }

    /**
     * Without a Context, the unscaled static ViewConfiguration values are used and displayMetrics
     * stays null.
     */
    public static void initViewConfig(Context context){
        if (null == context){
            minFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
            maxFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
        }else{
            final ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
            minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
            maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
            displayMetrics = context.getResources().getDisplayMetrics();
        }
    }

    public static void clearOnOpposingFling(MotionEvent event, VelocityTracker velocityTracker){
        // Velocities are in pixels per second (a 1000 ms unit), capped at maxFlingVelocity.
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        final int pointerPosition = event.getActionIndex();
        final int pointerId = event.getPointerId(pointerPosition);

        final float xVelocity = velocityTracker.getXVelocity(pointerId);
        final float yVelocity = velocityTracker.getYVelocity(pointerId);

        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            if (i == pointerPosition)
                continue;

            final int pointerId2 = event.getPointerId(i);
            final float velocity = xVelocity * velocityTracker.getXVelocity(pointerId2)
                    + yVelocity * velocityTracker.getYVelocity(pointerId2);

            // A negative dot product means that pointer moves against the lifting pointer. For
            // example, (100, 0) against (-50, 10) gives -5000, so the tracker is cleared and no
            // fling follows.
            if (velocity < 0) {
                velocityTracker.clear();
                return;
            }
        }
    }
}
