/*
 * Turns touch gestures on a pie or radar chart into rotation, including a fling that slows down
 * after the finger lifts. On touch down it stops any fling, records the offset between the
 * finger's angle and the current rotation, and remembers the start point. Once a move drifts more
 * than 8 dp away, touchMode becomes 6, and each later move sets the rotation from the finger's
 * angle minus that offset. While chart.r() holds, timestamped angle samples are collected; on
 * release calculateVelocity turns them into angularVelocity, which decelerate shrinks by the
 * friction coefficient on every call while advancing the rotation.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.github.mikephil.charting.charts.PieRadarChartBase;

import java.util.ArrayList;

public class PieRadarTouchListener extends ChartTouchHandler<PieRadarChartBase<?>> {

    /**
     * Kept to about the last second by addSample, but never trimmed below two entries.
     */
    public ArrayList<AngleSample> samples = new ArrayList<AngleSample>();

    /// tracks the starting point of a touch down
    public PointF2 startPoint = PointF2.getInstance(0, 0);

    /**
     * Subtracted in updateRotation so the chart stays under the finger instead of jumping:
     * touching at 30 degrees with rotation 10 gives 20, and dragging to 50 then sets rotation 30.
     */
    public float angleOffset = 0f;

    public long lastDecelerationTime = 0L;

    /**
     * Degrees per second; the sign gives the direction, and 0 means no fling is running.
     */
    public float angularVelocity = 0;

    public PieRadarTouchListener(PieRadarChartBase<?> paramPieRadarChartBase)
    {
        super(paramPieRadarChartBase);
    }

    /**
     * 根据触摸采样计算角速度
     */
    public final float calculateVelocity()
    {
        if (this.samples.isEmpty()) {
            return 0;
        }

        AngleSample firstSample = (AngleSample)this.samples.get(0);
        AngleSample lastSample = samples.get(samples.size() - 1);

        AngleSample beforeSample = firstSample;

        // Walks back from the newest sample to the latest angle that differs from it, used only to
        // decide direction; if every angle is equal, the loop ends on the first sample and counts
        // as clockwise.
        int i = this.samples.size() - 1;
        while (i >= 0)
        {
            beforeSample = samples.get(i);
            if (beforeSample.angle != lastSample.angle) {
                break;
            }
            i -= 1;
        }

        // calculate the speed
        float timeDelta = (lastSample.timeMillis - ((AngleSample)samples.get(0)).timeMillis) / 1000.0F;
        // Time spans the first to the last sample; zero, as with a single sample, becomes 0.1 s so
        // the division below stays finite.
        if (timeDelta == 0) {
            timeDelta = 0.1f;
        }

        boolean clockwise = lastSample.angle >= beforeSample.angle;
        // A step of more than 270 degrees is read as crossing the 0/360 seam: before 350 and last
        // 10 first gives counterclockwise, then flips to clockwise.
        if (Math.abs(lastSample.angle - beforeSample.angle) > 270.0) {
            clockwise = !clockwise;
        }

        // calculate the correct sample
        if ((lastSample.angle - firstSample.angle > 180.0D))
            firstSample.angle = ((float)(firstSample.angle + 360.0));
        else if (firstSample.angle - lastSample.angle > 180.0D)
            lastSample.angle = ((float)(lastSample.angle + 360.0));

        // The seam shift just above edits the stored samples themselves: first 350 and last 10
        // over 0.5 s makes last 370, so the speed is 20 / 0.5 = 40.
        float velocity = Math.abs((lastSample.angle - firstSample.angle) / timeDelta);
        if (!clockwise)
            velocity = -velocity;

        return velocity;
    }

    /**
     * 减速的过程中每次的滚动
     */
    public void decelerate()
    {
        if (this.angularVelocity == 0.0F) {
            return;
        }

        long currentTime = AnimationUtils.currentAnimationTimeMillis();

        // Friction is applied before moving: coefficient 0.95 turns 100 into 95 degrees per
        // second, and a 16 ms step then rotates 1.52 degrees.
        this.angularVelocity *= chart.getDragDecelerationFrictionCoef();

        // calculate the timeOffset (slow down the view a little bit)
        float timeOffset = ((float)(currentTime - this.lastDecelerationTime)) / 1000.0f;

        chart.setRotationAngle(chart.getRotationAngle() + angularVelocity * timeOffset);

        this.lastDecelerationTime = currentTime;

        // Below the threshold the velocity is zeroed so the next call returns at once; above it
        // another redraw is requested.
        if (Math.abs(this.angularVelocity) >= 0.001D) {
            DisplayUtils.postInvalidateCompat(this.chart);
        } else {
            stopDeceleration();
        }
    }

    /**
     * 根据图表的中心,记录触摸点的角度
     */
    public final void addSample(float x, float y)
    {
        // 收集到ArrayList中
        long currentTime = AnimationUtils.currentAnimationTimeMillis();
        samples.add(new AngleSample(currentTime, chart.C(x, y)));

        // remove samples that are older than one second
        int i = samples.size();
        int j = 0;
        // Removes only from the front, and only while the oldest sample is more than 1000 ms older
        // than now; the size - 2 bound keeps two samples.
        while (j < i - 2)
        {
            if (currentTime - ((AngleSample) samples.get(0)).timeMillis <= 1000L) {
                break;
            }
            samples.remove(0);
            j++;
        }

    }

    public final void clearSamples()
    {
        samples.clear();
    }

    /**
     * 记录触摸角度与当前旋转角度之差
     */
    public void updateStartAngle(float touchX, float touchY)
    {
        angleOffset = chart.C(touchX, touchY) - chart.getRawRotationAngle();
    }

    public void stopDeceleration()
    {
        this.angularVelocity = 0.0F;
    }

    public void updateRotation(float touchX, float touchY) {
        chart.setRotationAngle(chart.C(touchX, touchY) - angleOffset);
    }

    @Override
    public void onLongPress(MotionEvent paramMotionEvent)
    {
        this.lastGesture = ChartTouchHandler.Gesture.LONG_PRESS;
        chart.getOnChartGestureListener();
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent paramMotionEvent)
    {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent paramMotionEvent)
    {
        this.lastGesture = ChartTouchHandler.Gesture.SINGLE_TAP;
        this.chart.getOnChartGestureListener();
        // When t() is false, the tap is reported as unhandled and nothing is highlighted.
        if (!this.chart.t()) {
            return false;
        }
        performHighlight(chart.m(paramMotionEvent.getX(), paramMotionEvent.getY()), paramMotionEvent);

        return true;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View paramView, MotionEvent event)
    {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        if (this.chart.G()) {
            float x = event.getX();
            float y = event.getY();

            switch (event.getAction())
            {
                // The running fling is stopped and old samples are cleared before the first sample
                // and the start angle are taken for this gesture.
                case MotionEvent.ACTION_DOWN:
                    startAction(event);

                    stopDeceleration();

                    clearSamples();

                    if (chart.r())
                        addSample(x, y);

                    updateStartAngle(x, y);

                    startPoint.x = x;
                    startPoint.y = y;

                    break;

                case MotionEvent.ACTION_UP:
                    if (this.chart.r()) {
                        stopDeceleration();

                        addSample(x, y);

                        angularVelocity = calculateVelocity();

                        if (angularVelocity != 0)
                        {
                            // Reset to release time so the first decelerate step measures from now
                            // rather than from an old step.
                            lastDecelerationTime = AnimationUtils.currentAnimationTimeMillis();

                            DisplayUtils.postInvalidateCompat(chart);
                        }
                    }

                    // Runs on every release, fling or not; touchMode then returns to 0, so the
                    // next gesture must pass the 8 dp threshold again.
                    this.chart.l();

                    this.touchMode = 0;

                    endAction(event);

                    break;

                case MotionEvent.ACTION_MOVE:
                    if (this.chart.r()) {
                        addSample(x, y);
                    }
                    // 判断 startPoint与 event后面位置的距离，如果大于8dp则触发旋转
                    if ((this.touchMode == 0) && (ChartTouchHandler.distance(x, this.startPoint.x, y, this.startPoint.y) > DisplayUtils.dpToPx(8f)))
                    {
                        // The move that crosses the threshold only switches mode; rotation starts
                        // with the next move.
                        this.lastGesture = ChartTouchHandler.Gesture.ROTATE;
                        this.touchMode = 6;
                        this.chart.i();
                    }
                    else if (this.touchMode == 6){
                        updateRotation(x, y);
                        chart.invalidate();
                    }
                    endAction(event);
                    break;
            }
        }

        return true;
    }

    public class AngleSample
    {
        public long timeMillis;
        public float angle;

        /**
         * Sampler
         *@param timeMillis 时间
         *@param angle 触摸角度
         */
        public AngleSample(long timeMillis, float angle)
        {
            this.timeMillis = timeMillis;
            this.angle = angle;
        }
    }
}
