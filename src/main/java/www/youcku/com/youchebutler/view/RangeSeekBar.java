/*
 * Keeps a lower and an upper value inside [min, max], snapped to step by clamp(). xOf and valueOf
 * map between values and x positions on a track inset by padding plus the thumb radius, and onDraw
 * and onTouchEvent share them. A touch picks one thumb on down, moves it on every event, and
 * reports start, change and stop to the RangeChangeListener. In single mode lower is pinned to min
 * and only upper moves.
 */
package www.youcku.com.youchebutler.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.RangeChangeListener;

/**
 * Seek bar over a range of values, with two thumbs in range mode (2) and one in single mode (1).
 * Values snap to the step; every step's value is written under the bar, in the progress colour
 * while inside the chosen range.
 */
public class RangeSeekBar extends View {
    public static final int SEEKBAR_MODE_SINGLE = 1;
    public static final int SEEKBAR_MODE_RANGE = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private int seekBarMode = SEEKBAR_MODE_RANGE;
    private float min = 0;
    private float max = 100;
    private float step = 1;
    private float lower = 0;
    private float upper = 100;
    private int progressColor = Color.parseColor("#FEDC01");
    private int progressDefaultColor = Color.parseColor("#E5E5E5");
    private int progressHeight;
    private float progressRadius;
    private int tickMarkMode;
    private int tickMarkGravity;
    private int tickMarkTextMargin;
    private int tickMarkTextSize;
    private int tickMarkTextColor = Color.GRAY;
    private int tickMarkInRangeTextColor = Color.BLACK;
    private RangeChangeListener listener;
    /**
     * Set on ACTION_DOWN and kept until up or cancel; it decides which value moveThumb changes.
     */
    private boolean touchingLeft;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        progressHeight = (int) (4 * density);
        tickMarkTextSize = (int) (12 * density);
    }

    public void setSeekBarMode(int seekBarMode) {
        this.seekBarMode = seekBarMode;
        invalidate();
    }

    public void setRange(float min, float max, float minInterval) {
        this.min = min;
        this.max = max;
        // A step of zero or less becomes 1, since clamp divides by it and onDraw's loop advances
        // by it.
        this.step = minInterval > 0 ? minInterval : 1;
        // Resets the selection to the whole new range.
        setValue(min, max);
    }

    public void setCurrentRange(float lower, float upper) {
        setValue(lower, upper);
    }

    public void setValue(float lower, float upper) {
        this.lower = clamp(seekBarMode == SEEKBAR_MODE_SINGLE ? min : lower);
        // Upper is never below lower, so swapped arguments collapse the range onto lower.
        this.upper = Math.max(this.lower, clamp(upper));
        invalidate();
    }

    public void setOnRangeChangedListener(RangeChangeListener listener) {
        this.listener = listener;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public int getProgressDefaultColor() {
        return progressDefaultColor;
    }

    public void setProgressDefaultColor(int progressDefaultColor) {
        this.progressDefaultColor = progressDefaultColor;
        invalidate();
    }

    public void setProgressHeight(int progressHeight) {
        this.progressHeight = progressHeight;
        requestLayout();
    }

    public void setProgressRadius(float progressRadius) {
        this.progressRadius = progressRadius;
        invalidate();
    }

    /**
     * Kept as given; the step values are always written as numbers.
     */
    public void setTickMarkMode(int tickMarkMode) {
        this.tickMarkMode = tickMarkMode;
    }

    /**
     * Kept as given; the step values are always centred under their step.
     */
    public void setTickMarkGravity(int tickMarkGravity) {
        this.tickMarkGravity = tickMarkGravity;
    }

    /**
     * Gap in dp between the bar and the step values.
     */
    public void setTickMarkTextMargin(int tickMarkTextMargin) {
        // Stored in pixels; it stays 0 until set.
        this.tickMarkTextMargin = (int) (tickMarkTextMargin * density);
        requestLayout();
    }

    /**
     * Text size of the step values, in sp.
     */
    public void setTickMarkTextSize(int tickMarkTextSize) {
        // scaledDensity makes the size follow the user's font scale.
        this.tickMarkTextSize = (int) (tickMarkTextSize * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
    }

    public void setTickMarkTextColor(int tickMarkTextColor) {
        this.tickMarkTextColor = tickMarkTextColor;
        invalidate();
    }

    public void setTickMarkInRangeTextColor(int tickMarkInRangeTextColor) {
        this.tickMarkInRangeTextColor = tickMarkInRangeTextColor;
        invalidate();
    }

    private float clamp(float value) {
        // With min 0 and step 5, a value of 12 gives round(2.4) = 2, so 10, and 13 gives 15; the
        // result is then held inside [min, max].
        float snapped = min + Math.round((value - min) / step) * step;
        return Math.max(min, Math.min(max, snapped));
    }

    private float thumbRadius() {
        // The radius is at least 8 dp, and grows to the bar height when the bar is thicker.
        return Math.max(progressHeight, 8 * density);
    }

    private float xOf(float value) {
        float start = getPaddingLeft() + thumbRadius();
        float width = getWidth() - getPaddingRight() - thumbRadius() - start;
        // With width 300, no padding and radius 24, the track starts at 24 and is 252 wide, so 50
        // in 0..100 maps to 24 + 126 = 150. When min equals max, every value sits at the start.
        return max == min ? start : start + (value - min) / (max - min) * width;
    }

    private float valueOf(float x) {
        float start = getPaddingLeft() + thumbRadius();
        float width = getWidth() - getPaddingRight() - thumbRadius() - start;
        // Inverse of xOf, then snapped; before layout the width is zero or less and the result is
        // min.
        return width <= 0 ? min : clamp(min + (x - start) / width * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for the thumb's diameter, the margin and 1.5 text sizes for the step values; the
        // width follows the parent's spec.
        int height = (int) (thumbRadius() * 2 + tickMarkTextMargin + tickMarkTextSize * 1.5f)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getPaddingTop() + thumbRadius();
        float radius = progressRadius > 0 ? progressRadius : progressHeight / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressDefaultColor);
        // The full track is drawn first, then the chosen part over it.
        rect.set(xOf(min), centerY - progressHeight / 2f, xOf(max), centerY + progressHeight / 2f);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(progressColor);
        rect.set(xOf(lower), centerY - progressHeight / 2f, xOf(upper), centerY + progressHeight / 2f);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setTextSize(tickMarkTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        float textY = centerY + thumbRadius() + tickMarkTextMargin + tickMarkTextSize;
        // Half a step of slack keeps the last value when adding the step many times drifts
        // slightly past max. Values print rounded to whole numbers, so fractional steps can print
        // the same number twice.
        for (float value = min; value <= max + step / 2; value += step) {
            paint.setColor(value >= lower && value <= upper ? tickMarkInRangeTextColor : tickMarkTextColor);
            canvas.drawText(String.valueOf(Math.round(value)), xOf(value), textY, paint);
        }
        // Upper is drawn first, so the lower thumb lies on top when they overlap.
        drawThumb(canvas, xOf(upper), centerY);
        if (seekBarMode != SEEKBAR_MODE_SINGLE) {
            drawThumb(canvas, xOf(lower), centerY);
        }
    }

    private void drawThumb(Canvas canvas, float x, float y) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, thumbRadius(), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(progressDefaultColor);
        canvas.drawCircle(x, y, thumbRadius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = valueOf(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // In range mode the nearer thumb wins. When both thumbs coincide, a touch left of
                // them, or both sitting at max, picks the lower one; with both at max, only lower
                // can move.
                touchingLeft = seekBarMode != SEEKBAR_MODE_SINGLE
                        && (lower == upper ? event.getX() < xOf(lower) || upper >= max
                        : Math.abs(event.getX() - xOf(lower)) < Math.abs(event.getX() - xOf(upper)));
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, touchingLeft);
                }
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveThumb(value);
                if (listener != null) {
                    listener.onStopTrackingTouch(this, touchingLeft);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float value) {
        float oldLower = lower;
        float oldUpper = upper;
        if (touchingLeft) {
            // Each value is bounded by the other, so the thumbs can never cross.
            lower = Math.min(value, upper);
        } else {
            upper = Math.max(value, lower);
        }
        // The listener hears only real changes, so moving within one step stays silent.
        if ((oldLower != lower || oldUpper != upper) && listener != null) {
            listener.onRangeChanged(this, lower, upper, touchingLeft);
        }
        invalidate();
    }
}
