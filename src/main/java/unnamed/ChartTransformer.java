/*
 * Maps chart values to screen pixels and back through a chain of three matrices. valueMatrix fits
 * the value range to the content size and flips y, the viewport handler's matrix applies zoom and
 * pan, and offsetMatrix places the result at the content edges. prepareValueMatrix and
 * prepareOffsetMatrix must run before any mapping. The prepare*Buffer methods fill per-type float
 * arrays with x,y pairs and map them in place, while pixelToValuePoints undoes the chain in
 * reverse order. The buffers are reused, so a returned array is overwritten by the next call of
 * the same kind.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

public class ChartTransformer {
    public Matrix valueMatrix = new Matrix();
    public Matrix offsetMatrix = new Matrix();
    /**
     * Each buffer starts with one slot and is reallocated only when the needed length changes, so
     * repeated calls over same-sized ranges allocate nothing.
     */
    public float[] barBuffer = new float[1];
    public float[] bubbleBuffer = new float[1];
    public float[] lineBuffer = new float[1];
    public float[] candleBuffer = new float[1];
    public Matrix invertMatrix = new Matrix();
    public float[] pointBuffer = new float[2];
    public Matrix matrixBuffer = new Matrix();
    public Matrix touchMatrix = new Matrix();
    public ViewPortHandler viewPortHandler ;
    public ChartTransformer(ViewPortHandler viewPortHandler){
        this.viewPortHandler = viewPortHandler;
    }



    public float[] prepareBubbleBuffer(BubbleDataSet mDataSet, float phaseY, int from, int to) {

        // The range is inclusive: from=2 and to=5 give 4 entries, which is 8 floats. A null entry
        // is stored as value (0,0) before mapping.
        final int count = (to - from + 1) * 2;

        if(bubbleBuffer.length != count) {
            bubbleBuffer = new float[count];
        }
        final float[] buffer = bubbleBuffer;
        for (int j = 0; j < count; j += 2) {
            Entry bubble = mDataSet.getEntryForIndex(j / 2 + from);
            if(bubble != null){
                buffer[j ] = bubble.getX();
                buffer[j +1] = bubble.getY() * phaseY;
            }else{
                buffer[j ] = 0f;
                buffer[j +1] = 0f;
            }
        }


        getValueMatrix().mapPoints(buffer);

        return buffer;
    }

    public float[] prepareCandleBuffer(ICandleDataSet mDataSet, float phaseX, float phaseY, int from, int to) {

        // phaseX limits how many entries are included. With from=0, to=10 and phaseX=0.5 this
        // gives (int)(5+1)=6 entries, or 12 floats. The y value of each entry is its close, c().
        final int count = ((int) (((to - from) * phaseX) + 1)) * 2;

        if(candleBuffer.length != count) {
            candleBuffer = new float[count];
        }
        final float[] buffer = candleBuffer;
        for (int j = 0; j < count; j += 2) {
            CandleEntry candle = mDataSet.getEntryForIndex(j / 2 + from);
            if(candle != null){
                buffer[j ] = candle.getX();
                buffer[j +1] = candle.c() * phaseY;
            }else{
                buffer[j ] = 0f;
                buffer[j +1] = 0f;
            }
        }


        getValueMatrix().mapPoints(buffer);

        return buffer;
    }

    /**
     * Prepares the buffer used for rendering a LineChart.
     */
    public float[] prepareLineBuffer(ChartDataSetStyle mDataSet, float phaseY, float phaseX, int from, int to) {

        // Here phaseY limits the entry count and phaseX scales the y values. This is the opposite
        // of the candle method.
        final int count = ((int) ((to - from) * phaseY) + 1) * 2;

        if(lineBuffer.length != count) {
            lineBuffer = new float[count];
        }
        final float[] buffer = lineBuffer;
        for (int j = 0; j < count; j += 2) {
            Entry e = mDataSet.getEntryForIndex(j / 2 + from);
            if(e == null){
                buffer[j ] = 0f;
                buffer[j +1] = 0f;
            }else{
                buffer[j ] = e.getX();
                buffer[j +1] = e.getY() * phaseX;
            }

        }



        getValueMatrix().mapPoints(buffer);

        return buffer;
    }


    public float[] prepareBarBuffer(PointDataSet mDataSet, float phaseY, float phaseX, int from, int to) {

        // The count is computed the same way as for lines. For a non-negative range the +1 inside
        // or outside the cast gives the same result.
        final int count = (int) ((to - from) * phaseY + 1) * 2;

        if(barBuffer.length != count) {
            barBuffer = new float[count];
        }
        final float[] buffer = barBuffer;

        for (int j = 0; j < count; j += 2) {
            Entry e = mDataSet.getEntryForIndex(j / 2 + from);
            if(e == null){
                buffer[j] = 0f;
                buffer[j+1] = 0f;
            }else{
                buffer[j] = e.getX();
                buffer[j+1] = e.getY() * phaseX;
            }

        }

        getValueMatrix().mapPoints(buffer);

        return buffer;
    }

    public PointD pixelToValue(float xChartPx, float yChartPx) {
        pointBuffer[0] = xChartPx;
        pointBuffer[1] = yChartPx;
        pixelToValuePoints(pointBuffer);
        return PointD.getInstance(pointBuffer[0], pointBuffer[1]);
    }

    /**
     * Rebuilds the combined matrix into the shared matrixBuffer on every call. Post-concatenation
     * means valueMatrix applies first, then the viewport matrix, then the offset. A caller must
     * not hold onto the result past the next call.
     */
    public Matrix getValueMatrix() {
        matrixBuffer.set(valueMatrix);
        matrixBuffer.postConcat(viewPortHandler.matrix);
        matrixBuffer.postConcat(offsetMatrix);
        return matrixBuffer;
    }

    public PointD getValuesByTouchPoint(float x, float y){
        // getValuesByTouchPoint creates a PointD each time. fillValuesByTouchPoint lets the caller
        // reuse one of its own.
        PointD result = PointD.getInstance(0.0, 0.0);
        fillValuesByTouchPoint(x,y,result);
        return result;
    }

    public void fillValuesByTouchPoint(float x,float y,PointD outputPoint){
        pointBuffer[0] = x;
        pointBuffer[1] = y;
        pixelToValuePoints(pointBuffer);
        outputPoint.x = pointBuffer[0];
        outputPoint.y = pointBuffer[1];
    }


    public void transformPath(Path path){
        path.transform(valueMatrix);
        path.transform(viewPortHandler.getMatrix());
        path.transform(offsetMatrix);
    }

    /**
     * The inverses are applied in reverse of the forward order: offset first, then viewport, then
     * value. A single scratch matrix is reused for all three.
     */
    public void pixelToValuePoints(float[] pixels) {
        Matrix tmp = invertMatrix;
        tmp.reset();
        offsetMatrix.invert(tmp);
        tmp.mapPoints(pixels);
        viewPortHandler.getMatrix().invert(tmp);
        tmp.mapPoints(pixels);
        valueMatrix.invert(tmp);
        tmp.mapPoints(pixels);
    }

    /**
     * Transforms an array of points with all matrices used for the
     * transformation process.
     */
    public void valuePointsToPixel(float[] pts) {

        valueMatrix.mapPoints(pts);
        viewPortHandler.getMatrix().mapPoints(pts);
        offsetMatrix.mapPoints(pts);
    }

    public void prepareOffsetMatrix(boolean isChartUpDownMode) {

        // In the normal mode the origin moves to the left edge and down to the content height
        // minus the bottom gap. Because valueMatrix negates y, larger values then rise upward from
        // that baseline.
        offsetMatrix.reset();
        if(!isChartUpDownMode) {

            offsetMatrix.postTranslate(viewPortHandler.getLeftEdge(), viewPortHandler.getContentHeight()-viewPortHandler.getBottomGap());
        }else{
            // The translate is applied first and then y is flipped, giving y' = top − y. A value
            // point mapped to y=-30 therefore ends at top+30, so values grow downward from the top
            // edge.
            offsetMatrix.setTranslate(viewPortHandler.getLeftEdge(), -viewPortHandler.getTopEdge());
            offsetMatrix.postScale(1f, -1.0f);
        }
    }

    public void prepareValueMatrix(float originX, float rangeX, float rangeY, float originY) {
        // The scale is pixels per value unit: a rect width of 300 and rangeX of 60 give 5. A zero
        // range with a nonzero size gives infinity, which is replaced by 0 and collapses all
        // points onto one line.
        float scaleX = (viewPortHandler.getRectWidth()/rangeX);
        float scaleY = (viewPortHandler.getRectHeight() / rangeY);

        if(Float.isInfinite(scaleX))
            scaleX = 0;
        if(Float.isInfinite(scaleY))
            scaleY = 0;

        valueMatrix.reset();
        // Translating before scaling puts originX at pixel 0, so originX+10 maps to 50 at a scale
        // of 5. The negative y scale makes larger values point up.
        valueMatrix.postTranslate(-originX, -originY);
        valueMatrix.postScale(scaleX, -scaleY);
    }

    public void rectToPixelVertical(RectF r, float phaseY) {
        // phaseY scales top and bottom in value space before mapping. During animation a bar from
        // 0 to 80 at phase 0.5 is drawn from 0 to 40.
        r.top *= phaseY;
        r.bottom *= phaseY;
        valueMatrix.mapRect(r);
        viewPortHandler.getMatrix().mapRect(r);
        offsetMatrix.mapRect(r);
    }

    public void rectToPixelHorizontal(RectF r, float phaseX) {
        // This is the horizontal counterpart: phaseX scales left and right in value space before
        // mapping.
        r.left *= phaseX;
        r.right *= phaseX;
        valueMatrix.mapRect(r);
        viewPortHandler.getMatrix().mapRect(r);
        offsetMatrix.mapRect(r);
    }

    public void rectToPixel(RectF r) {
        valueMatrix.mapRect(r);
        viewPortHandler.getMatrix().mapRect(r);
        offsetMatrix.mapRect(r);
    }
}
