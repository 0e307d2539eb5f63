/*
 * Loading indicator that draws a 3x3 grid of circles with independently pulsing alpha.
 * createAnimators starts nine endlessly repeating animators with their own timings. Each one
 * writes into the shared alphas array and requests a redraw, and drawCircles reads that array for
 * each circle's paint.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class LoadingCirclesDrawable extends BaseAnimationDrawable {

    /**
     * Holds one alpha per circle in row-major order, at index row * 3 + column, starting fully
     * opaque.
     */
    public int[] alphas = new int[]{255, 255, 255, 255, 255, 255, 255, 255, 255};

    @Override
    public List<Animator> createAnimators() {
        List<Animator> list = new ArrayList<>();
        final int[] durations = new int[] {960, 930, 1190, 1130, 1340, 940, 1200, 820, 1190};
        final int[] delays = new int[]{360, 400, 680, 410, 710, -150, -120, 10, 320};
        for (int i = 0; i < 9; i++) {
            // Each circle dims from 255 to 168 and back, and repeat count -1 repeats it forever.
            final ValueAnimator alphaAnimator = ValueAnimator.ofInt(255, 168, 255);
            alphaAnimator.setDuration(durations[i]);
            alphaAnimator.setRepeatCount(-1);
            alphaAnimator.setStartDelay(delays[i]);
            final int index = i;
            alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    alphas[index] = (int) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            alphaAnimator.start();
            list.add(alphaAnimator);
        }
        return list;
    }

    @Override
    public void drawCircles(Canvas canvas, Paint paint) {
        // With width 100, the radius is (100 - 16) / 6 = 14, the diameter 28, the step 32 with the
        // 4 px gap and the offset 18. Circle centers therefore fall at 18, 50 and 82 on both axes;
        // the vertical center is also taken from the width.
        float radius = (getWidth() - 8 * 2) / 6f;
        float centerX = getWidth() / 2;
        float centerY = getWidth() / 2;

        float diameter = radius * 2;
        float stepSize = diameter + 4f;
        float offsetX = centerX - stepSize;
        float offsetY = centerY - stepSize;

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                canvas.save();
                canvas.translate(diameter * j + offsetX + j * 4f,
                        diameter * i + offsetY + i * 4f);
                int index = i * 3 + j;
                paint.setAlpha(alphas[index]);
                canvas.drawCircle(0, 0, radius, paint);
                canvas.restore();
            }
        }
    }
}
