/*
 * Loading indicator drawable that draws one square and flips it in 3D around its X and Y axes in
 * turn, forever. createAnimators builds and starts a single looping animator on the drawable's
 * target, and onDraw paints the square inset from the bounds.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class FlipRotateIndicator extends BaseAnimationDrawable {
	@Override
	public List<Animator> createAnimators() {
		List<Animator> result = new ArrayList<Animator>();

		// Five keyframes over 2500 ms give four 625 ms steps: X flips 0 to 180, then Y flips 0 to
		// 180, then X returns to 0, then Y returns to 0.
		PropertyValuesHolder pvhRotateX = PropertyValuesHolder.ofFloat(
				"rotationX", 0, 180, 180, 0, 0);
		PropertyValuesHolder pvhRotateY = PropertyValuesHolder.ofFloat(
				"rotationY", 0, 0, 180, 180, 0);
		ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(
				getTarget(), pvhRotateY, pvhRotateX);
		anim.setInterpolator(new LinearInterpolator());
		anim.setRepeatCount(ValueAnimator.INFINITE);
		anim.setDuration(2500);
		anim.start();

		result.add(anim);

		return result;
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		// Insets the square by one fifth on every side; for 100 by 100 bounds it spans 20 to 80 on
		// both axes.
		canvas.drawRect(
				new RectF(getWidth() / 5, getHeight() / 5, getWidth() * 4 / 5, getHeight() * 4 / 5), paint);
	}
}
