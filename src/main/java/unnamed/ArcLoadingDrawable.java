/*
 * Draws a loading animation of two filled wedges that swing open and shut around the center, plus
 * a small circle that slides from the right edge toward the center while it fades. createAnimators
 * starts four infinite 650 ms animators. Each one writes one field (centerX, alpha, rotation or
 * secondaryRotation) and calls refresh. draw reads those fields, painting the wedges first and the
 * circle over them. Until createAnimators has run, the fields keep their Java defaults of 0, so
 * the circle sits at x=0 with alpha 0.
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

/**
 * <hr/>
 * 加载的Drawable类：
 * Arc旋转的加载Drawable
 */
public class ArcLoadingDrawable extends BaseAnimationDrawable {

    public float centerX;
    public int alpha;
    public float rotation;
    public float secondaryRotation;

    @Override
    public List<Animator> createAnimators() {
        List<Animator> animators =  new ArrayList<>();
        // The circle radius is one eleventh of the width. With a width of 110 the radius is 10,
        // and the circle slides from x=100 to x=55.
        final float outRadius = getWidth() / 11;
        ValueAnimator centerXAnimator = ValueAnimator.ofFloat(getWidth() - outRadius, getWidth() / 2);

        centerXAnimator.setDuration(650);
        centerXAnimator.setInterpolator(new LinearInterpolator());
        // INFINITE uses the default restart mode, so each cycle the circle jumps back to the right
        // edge and travels inward again.
        centerXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        centerXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                centerX = (float) animation.getAnimatedValue();
                ArcLoadingDrawable.this.refresh();
            }
        });
        centerXAnimator.start();

        // The alpha goes from fully opaque (255) down to 122 each cycle. No interpolator is set
        // here, so the animator's default timing applies.
        ValueAnimator alphaAnimator = ValueAnimator.ofInt(255, 122);
        alphaAnimator.setDuration(650);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                alpha = (int) animation.getAnimatedValue();
                ArcLoadingDrawable.this.refresh();
            }
        });
        alphaAnimator.start();

        // Going 0→45→0 inside one cycle makes the start and end values equal, so restarting causes
        // no visible jump. secondAnimator mirrors this with -45.
        ValueAnimator rotaionAnimator = ValueAnimator.ofFloat(0, 45, 0);
        rotaionAnimator.setDuration(650);
        rotaionAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotaionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (float) animation.getAnimatedValue();
                ArcLoadingDrawable.this.refresh();
            }
        });
        rotaionAnimator.start();

        ValueAnimator secondAnimator = ValueAnimator.ofFloat(0, -45, 0);
        secondAnimator.setDuration(650);
        secondAnimator.setRepeatCount(ValueAnimator.INFINITE);
        secondAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                secondaryRotation = (float) animation.getAnimatedValue();
                ArcLoadingDrawable.this.refresh();
            }
        });
        secondAnimator.start();

        // Every animator was already started above, so the returned list is not what begins the
        // animation.
        animators.add(centerXAnimator);
        animators.add(alphaAnimator);
        animators.add(rotaionAnimator);
        animators.add(secondAnimator);
        return animators;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The order matters: the inner circle must be painted after the wedges so that it shows on
        // top of them.
        drawArcs(canvas, paint);
        drawInnerCircle(canvas, paint);
    }

    public final void drawInnerCircle(Canvas canvas, Paint paint) {
        float outRadius = getWidth() / 11;
        final int alpha = this.alpha;
        // The fading alpha stays on the shared paint after this call. drawArcs sets it back to 255
        // before each wedge, so the wedges stay opaque on the next frame.
        paint.setAlpha(alpha);
        canvas.drawCircle(centerX, getHeight() / 2, outRadius, paint);
    }

    public final void drawArcs(final Canvas canvas, Paint paint) {
        final float cX = getWidth() / 2;
        final float cY = getHeight() / 2;
        // Translating to the center before rotating makes the wedge turn about the view center.
        // restore undoes both steps before the second wedge is drawn.
        canvas.save();
        canvas.translate(cX, cY);
        canvas.rotate(rotation);

        paint.setAlpha(255);
        // The oval spans ±cX/1.7 and ±cY/1.7 about the center, so a 170×170 area gives a radius of
        // 50. With useCenter true, drawArc fills a pie shape that is missing one quarter.
        RectF oval = new RectF(-cX / 1.7f, -cY / 1.7f, cX / 1.7f, cY / 1.7f);
        canvas.drawArc(oval, 0, 270, true, paint);
        canvas.restore();

        canvas.save();
        canvas.translate(cX, cY);
        canvas.rotate(secondaryRotation);
        paint.setAlpha(255);
        RectF oval2 = new RectF(-cX / 1.7f, -cY / 1.7f, cX / 1.7f, cY / 1.7f);
        // The second wedge starts at 90. At rotation 0 the two wedges together cover the whole
        // circle. At +45 and -45 both cover 45..315 degrees, which leaves a 90-degree opening
        // facing right.
        canvas.drawArc(oval2, 90, 270, true, paint);
        canvas.restore();
    }
}
