/*
 * Keeps a chart's drawing area and its zoom and pan matrix within limits. contentRect is derived
 * from the view size minus four margins, and setContentSize keeps those margins when the size
 * changes. applyMatrix copies a proposed matrix into the owned one, clamps scale to the min/max
 * range and translation to the scaled content size plus offsetX/offsetY, then writes the result
 * back to the caller's matrix. The inside tests, zoom checks and edge getters read the rectangle
 * and scale fields this leaves behind.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class ViewPortHandler {
    /// matrix used for touch events
    public final Matrix matrix = new Matrix();

    /// this rectangle defines the area in which graph values can be drawn
    public RectF contentRect = new RectF();

    /**
     * Whole view size in pixels; the right and bottom margins are measured from it.
     */
    public float contentWidth = 0;
    public float contentHeight = 0;

    /// minimum scale value on the y-axis
    public float minScaleY = 1f;

    /// maximum scale value on the y-axis
    public float maxScaleY = Float.MAX_VALUE;

    /// minimum scale value on the x-axis
    public float minScaleX = 1f;

    /// maximum scale value on the x-axis
    public float maxScaleX = Float.MAX_VALUE;

    /// contains the current scale values
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;

    /// current translation (drag distance) on the x-axis
    public float transX = 0f;

    /// current translation (drag distance) on the y-axis
    public float transY = 0f;

    /// x方向左,右补偿
    public float offsetX = 0;

    /// y方向上,下补偿
    public float offsetY = 0;

    /// matrix values
    public float[] matrixValues = new float[9];
    public Matrix tempMatrix = new Matrix();

    public final float[] tempValues = new float[9];
    public boolean isInside(float x, float y) {
        return isInsideX(x) && isInsideY(y);
    }

    public boolean isInsideX(float x) {
        return isLeftInside(x) && isRightInside(x);
    }

    public boolean isInsideY(float y) {
        return isTopInside(y) && isBottomInside(y);
    }

    /**
     * 是否是左边框
     */
    public boolean isLeftInside(float left) {
        // One pixel of slack: with left edge 10, x 9 still counts as inside.
        return contentRect.left <= left + 1;
    }

    /**
     * 是否是右边框
     */
    public boolean isRightInside(float right) {
        // With the 1 px slack, right edge 100 accepts 101.009, which truncates to 101.00, but
        // rejects 101.5.
        float right0 = (int)(right * 100) / 100.0f;  // 保留多少位就 *10的意识, right * 1000 / 1000.0f 表示保留3位小数
        return contentRect.right >= right0 - 1;
    }

    /**
     * 是否是上边框
     */

    public boolean isTopInside(float top) {
        return contentRect.top <= top;
    }
    /**
     * 是否是bottom
     */
    public boolean isBottomInside(float bottom) {
        float bottom0 = (int)(bottom * 100) / 100.0f;  // 保留两位小数

        // Truncation gives a little slack without the 1 px margin: bottom 200 accepts 200.009 but
        // rejects 200.5.
        return contentRect.bottom >= bottom0;
    }

    /**
     * 重新设置矩阵
     */
    public void constrainMatrix(Matrix matrix, RectF rectF) {
        matrix.getValues(tempValues);

        float transX = tempValues[Matrix.MTRANS_X];
        float scaleX = tempValues[Matrix.MSCALE_X];
        float transY = tempValues[Matrix.MTRANS_Y];
        float scaleY = tempValues[Matrix.MSCALE_Y];

        // min/max scale
        this.scaleX = Math.min(Math.max(this.minScaleX, scaleX), this.maxScaleX);
        this.scaleY = Math.min(Math.max(this.minScaleY, scaleY), this.maxScaleY);

        // A null rectangle leaves both sizes at 0, so translation is limited by the offsets alone.
        float width = 0;
        float height = 0;
        // min/max scaleX (needs content rectangle)
        if (rectF != null) {
            width = rectF.width();
            height = rectF.height();
        }

        // X stays within [-(width*(scaleX-1)+offsetX), offsetX], so width 1000 at scale 2 with no
        // offset allows -1000 to 0; y uses the positive range [-offsetY,
        // height*(scaleY-1)+offsetY].
        this.transX = Math.min(Math.max(transX, -(width * (this.scaleX - 1) + offsetX)), offsetX);
        this.transY = Math.max(Math.min(transY, height * (this.scaleY - 1) + offsetY), -offsetY);

        tempValues[Matrix.MTRANS_X] = this.transX;
        tempValues[Matrix.MSCALE_X] = this.scaleX;

        tempValues[Matrix.MTRANS_Y] = this.transY;
        tempValues[Matrix.MSCALE_Y] = this.scaleY;

        // Skew and perspective entries pass through unchanged; only scale and translation are
        // rewritten.
        matrix.setValues(tempValues);
    }

    /**
     * bottom offset
     */
    public float getBottomGap() {
        return contentHeight - contentRect.bottom;
    }

    /**
     * 左边
     */
    public float getLeftEdge() {
        return contentRect.left;
    }

    /**
     * right offset
     */
    public float getRightGap() {
        return contentWidth - contentRect.right;
    }

    public float getTopEdge() {
        return contentRect.top;
    }

    /**
     * 获取 矩阵,并且应对最小值 重置矩阵
     */

    public Matrix applyMatrix(Matrix matrix, View view, boolean invalidate) {
        // The owned matrix holds the clamped result, and copying it back makes the caller's
        // matrix, which is also returned, match it.
        this.matrix.set(matrix);
        constrainMatrix(this.matrix, this.contentRect);

        if (invalidate)
            view.invalidate();

        matrix.set(this.matrix);

        return matrix;
    }

    public void setContentBounds(float left, float top, float right, float bottom) {
        // Right and bottom arrive as margins and become edges: width 1080 with right 20 gives a
        // right edge of 1060.
        this.contentRect.set(left, top, this.contentWidth - right, this.contentHeight - bottom);
    }

    public void setContentSize(float width, float height) {
        // Margins are read before the sizes change: old width 1000 with right edge 980 keeps a 20
        // px gap, so new width 1200 gives a right edge of 1180.
        float left = getLeftEdge();
        float top = getTopEdge();
        float right = getRightGap();
        float bottom = getBottomGap();

        contentHeight = height;
        contentWidth = width;

        setContentBounds(left, top, right, bottom);
    }

    public void setOffsetX(float value) {
        // Takes dp and stores px; the matrix is not re-clamped here, so the new offset applies at
        // the next constrain.
        offsetX = DisplayUtils.dpToPx(value);
    }

    public void setOffsetY(float value) {
        offsetY = DisplayUtils.dpToPx(value);
    }

    // 最大 放大宽度
    public void setMaxScaleX(float maxScale) {
        // Zero means no upper limit, and the current matrix is re-clamped at once.
        if (maxScale == 0)
            maxScale = Float.MAX_VALUE;

        this.maxScaleX = maxScale;

        constrainMatrix(this.matrix, this.contentRect);
    }

    // 最大放到高度
    public void setMaxScaleY(float maxScale) {
        if (maxScale == 0)
            maxScale = Float.MAX_VALUE;

        this.maxScaleY = maxScale;

        constrainMatrix(this.matrix, this.contentRect);
    }

    // 最小 放大宽度
    public void setMinScaleX(float minScale) {
        // Values under 1 are raised to 1, so zooming out never goes below the unscaled size.
        if (minScale < 1)
            minScale = 1f;

        this.minScaleX = minScale;

        constrainMatrix(this.matrix, this.contentRect);
    }

    // 最小放到高度
    public void setMinScaleY(float minScale) {
        if (minScale < 1)
            minScale = 1f;

        this.minScaleY = minScale;

        constrainMatrix(this.matrix, this.contentRect);
    }

    /**
     * Clamps nothing: dstMatrix becomes the current matrix scaled about (x, y).
     */
    public void getScaleMatrix(float scaleX, float scaleY, float x, float y, Matrix dstMatrix) {
        dstMatrix.reset();
        dstMatrix.set(matrix);
        dstMatrix.postScale(scaleX, scaleY, x, y);
    }


    /**
     * 当前的x缩放是否小于最大的缩放刻度
     *
     * @return true 可以放大
     */
    public boolean canZoomInX() {
        // Compares the scale stored by the last constrain, not the matrix itself.
        return scaleX < maxScaleX ? true : false;
    }

    /**
     * 当前的y缩放是否小于最大的缩放刻度
     *
     * @return true 可以放大
     */
    public boolean canZoomInY() {
        return scaleY < maxScaleY ? true : false;
    }

    /**
     * 当前的x缩放是否大于最小的缩放刻度
     *
     * @return true 可以缩小
     */
    public boolean canZoomOutX() {
        return scaleX > minScaleX ? true : false;
    }

    /**
     * 当前的y缩放是否大于最小的缩放刻度
     *
     * @return true 可以缩小
     */
    public boolean canZoomOutY() {
        return scaleY > minScaleY ? true : false;
    }

    public void panTo(float[] pts, View view) {
        Matrix dstMatrix = tempMatrix;
        dstMatrix.reset();
        dstMatrix.set(matrix);
        // Shifts so the point lands on the rectangle's top-left corner: point (500, 300) with left
        // 50 and top 20 moves by (-450, -280) before clamping and redraw.
        dstMatrix.postTranslate(-(pts[0] - getLeftEdge()), -(pts[1] - getTopEdge()));

        applyMatrix(dstMatrix, view, true);
    }

    public float getRectBottom() {
        return contentRect.bottom;
    }

    public float getRectHeight() {
        return contentRect.height();
    }

    public float getRectLeft() {
        return contentRect.left;
    }

    public float getRectRight() {
        return contentRect.right;
    }

    public float getRectTop() {
        return contentRect.top;
    }

    public float getRectWidth() {
        return contentRect.width();
    }

    public float getContentHeight() {
        return contentHeight;
    }

    public float getContentWidth() {
        return contentWidth;
    }


    public PointF2 getCenter() {
        return PointF2.getInstance(contentRect.centerX(), contentRect.centerY());
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getMinSide() {
        return Math.min(contentRect.width(), contentRect.height());
    }

    public boolean isNoOffset() {
        return offsetX <= 0 && offsetY <= 0 ? true : false;
    }

    public boolean isMinScale() {
        return isMinScaleX() && isMinScaleY();
    }

    public boolean isMinScaleX() {
        // Counts as minimum only when scale has not grown past the minimum and that minimum is at
        // most 1; minScaleX 2 with scaleX 2 gives false.
        if (scaleX > minScaleX) {
            return false;
        }
        if (minScaleX > 1) {
            return false;
        }
        return true;
    }

    public boolean isMinScaleY() {
        if (scaleY > minScaleY) {
            return false;
        }
        if (minScaleY > 1) {
            return false;
        }
        return true;
    }
}
