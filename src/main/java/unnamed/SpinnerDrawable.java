/*
 * Draws eight rounded bars spaced 45 degrees apart around the center, each with its own scale and
 * alpha taken from the base class arrays. With size 100, each bar sits 30 from the center and
 * spans -10 to 15 along its length. Save and restore stop each bar's transform from carrying into
 * the next.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 绘制8个沿圆周分布的圆角矩形组成的加载图形。
 */
public class SpinnerDrawable extends AbstractDrawable {
    @Override
    public void onDraw(Canvas canvas, Paint fillPaint) {
        float holeSize = getSize() / 10;
        for (int x = 0; x < 8; x++) {
            canvas.save();
            Point2 point = getPointOnCircle(getSize(), getCenter(),
                    getSize() / 2.5f - holeSize, x * Math.PI / 4);
            canvas.translate(point.x, point.y);
            canvas.scale(scales[x], scales[x]);
            canvas.rotate(x * 45);
            fillPaint.setAlpha(alphas[x]);

            canvas.drawRoundRect(
                    new RectF(-holeSize, -holeSize / 1.5f, holeSize * 1.50f, holeSize / 1.5f),
                    5.00f, 5.00f, fillPaint);
            canvas.restore();
        }
    }

}
