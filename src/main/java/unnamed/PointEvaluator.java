/*
 * Linearly interpolates between two Points for property animations, reusing one Point.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Point;

public class PointEvaluator implements TypeEvaluator {
    /**
     * 由于重用，减少内存开销
     */
    public Point result = new Point();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Point start = (Point) startValue;//起始点的坐标
        Point end = (Point) endValue;//结束点坐标

        // Example: start (0,0), end (100,50) and fraction 0.5 give (50,25); the int cast truncates
        // toward zero.
        int x = (int) (start.x + fraction * (end.x - start.x));//根据当前的进度，去计算当前X轴应该走多少
        int y = (int) (start.y + fraction * (end.y - start.y));//根据当前的进度，去计算当前Y轴应该走多少
        result.set(x, y);//设置当前坐标

        return result;
    }
}
