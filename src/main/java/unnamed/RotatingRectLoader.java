/*
 * Draws a loading indicator of two rectangles, each a fifth of the bounds' width and height, that
 * travel the corners of an inset square path from diagonally opposite corners while spinning and
 * pulsing. createAnimators starts and returns four position animators plus one scale and one
 * rotation animator, all 1600 ms, linear and repeating forever. Their listeners write into
 * offsetsX, offsetsY, scale and rotation and request a redraw. draw reads those fields for both
 * rectangles, so it shows the start position until createAnimators has run.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class RotatingRectLoader extends BaseAnimationDrawable {
    /**
     * Centre x of rectangle 0 and rectangle 1; index i in offsetsX and offsetsY always belongs to
     * the same rectangle.
     */
    public float[] offsetsX = new float[2];
    public float[] offsetsY = new float[2];
    /**
     * Shared by both rectangles, pulsing between 1 and 0.5.
     */
    public float scale = 1.0f;
    /**
     * Degrees, shared by both rectangles, running from 0 to 720 in each 1600 ms cycle.
     */
    public float rotation;

    @Override
    public List<Animator> createAnimators() {
        List<Animator> animatorList = new ArrayList<>();
        // Centres move between rectW and width - rectW; with width 100, rectW is 20 and x runs
        // from 20 to 80.
        float rectW = getWidth() / 5;
        float rectH = getHeight() / 5;

        for (int i = 0; i < 2; i++) {
            final int index = i;
            // Set before the animator starts so draw has a position even before the first update.
            offsetsX[i] = rectW;
            // Five keyframes give four 400 ms legs. Paired with the y keyframes, rectangle 0
            // visits (rW,rH), (W-rW,rH), (W-rW,H-rH), (rW,H-rH) and returns.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(rectW, getWidth() - rectW, getWidth() - rectW, rectW, rectW);
            if (index == 1) {
                // Rectangle 1 runs the same loop starting from the opposite corner (W-rW,H-rH), so
                // the two stay diagonally apart throughout.
                valueAnimator = ValueAnimator.ofFloat(getWidth() - rectW, rectW, rectW, getWidth() - rectW, getWidth() - rectW);
            }
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setDuration(1600);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    offsetsX[index] = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            // Animators are started here as well as returned in the list.
            valueAnimator.start();

            offsetsY[index] = rectH;
            ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(rectH, rectH, getHeight() - rectH, getHeight() - rectH, rectH);
            if (index == 1) {
                valueAnimator2 = ValueAnimator.ofFloat(getHeight() - rectH, getHeight() - rectH, rectH, rectH, getHeight() - rectH);
            }
            valueAnimator2.setDuration(1600);
            valueAnimator2.setInterpolator(new LinearInterpolator());
            valueAnimator2.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    offsetsY[index] = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            valueAnimator2.start();

            animatorList.add(valueAnimator);
            animatorList.add(valueAnimator2);
        }

        // Scale reaches 0.5 at the end of the first and third legs, which for rectangle 0 is the
        // top-right and bottom-left corners.
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0.5f, 1, 0.5f, 1);
        animator.setDuration(1600);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scale = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        animator.start();

        // 180 degrees per 400 ms leg; a rectangle looks the same at 720 and 0 degrees, so the
        // repeat has no visible jump.
        ValueAnimator animator2 = ValueAnimator.ofFloat(0, 180, 360, 540, 720);
        animator2.setDuration(1600);
        animator2.setInterpolator(new LinearInterpolator());
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        animator2.start();
        animatorList.add(animator);
        animatorList.add(animator2);

        return animatorList;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float rectW = getWidth() / 5;
        float rectH = getHeight() / 5;

        for (int i = 0; i < 2; i++) {
            // save and restore keep one rectangle's transform from carrying over to the next.
            canvas.save();
            // Translating first, then rotating and scaling, makes both act about the rectangle's
            // own centre, which is why the rectangle is drawn around the origin.
            canvas.translate(offsetsX[i], offsetsY[i]);
            canvas.rotate(rotation);
            canvas.scale(scale, scale);
            canvas.drawRect(new RectF(-(rectW / 2), -(rectH / 2), rectW / 2, rectH / 2), paint);
            canvas.restore();
        }
    }

}
