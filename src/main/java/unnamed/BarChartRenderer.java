/*
 * Draws bar-chart bars, optional shadow columns, borders, value labels, icons and highlight
 * rectangles onto a Canvas. initBuffers must run before drawing, because it sizes one BarBuffer
 * per data set. drawDataSet refills that buffer with four pixel coordinates (left, top, right,
 * bottom) per bar or stack segment. drawValues reads those buffers as the last drawDataSet call
 * left them and does not refill them. Animation phases from the animator limit how many entries
 * are handled and scale bar heights, while the viewport handler decides which bars lie in the
 * visible content area.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Renderer class that is responsible for drawing the bars.
 */
public class BarChartRenderer extends DataRenderer {

    /**
     * Source of the bar data, the per-axis transformers and the drawing flags used throughout the
     * renderer.
     */
    public BarChart chart;

    /** array buffers that store the stacks their size is dependent on the amount of values for each entry in the DataSet */
    public BarBuffer[] barBuffers;

    /** the rect object used for drawing the background when chart.isDrawBarShadowEnabled() is enabled. */
    public RectF clipRect = new RectF();

    /**
     * Creates anti-aliased fill paints for highlight and shadow and a stroke paint for borders;
     * shadow and border colors and the border width are set per data set at draw time.
     */
    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setColor(Color.rgb(0, 0, 0));
        // set alpha after color
        highlightPaint.setAlpha(120);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void drawData(Canvas c) {
        ChartData barData = chart.getBarData();
        // Hidden data sets are skipped, but i is still passed on, so each set keeps using its own
        // barBuffers slot.
        for (int i = 0; i < barData.getDataSetCount(); i++) {
            IBarDataSet set = (IBarDataSet) barData.getDataSetByIndex(i);
            if (set.isVisible()) {
                drawDataSet(c, set, i);
            }
        }
    }

    public Paint shadowPaint;
    public Paint strokePaint;

    @Override
    public void initBuffers() {
        ChartData barData = chart.getBarData();
        // One buffer per data set, indexed like the data sets; drawDataSet and drawValues look
        // them up by that same index.
        barBuffers = new BarBuffer[barData.getDataSetCount()];

        for (int i = 0; i < barBuffers.length; i++) {
            IBarDataSet set = (IBarDataSet) barData.getDataSetByIndex(i);
            // Four floats per rectangle, and a stacked set reserves one rectangle per stack slot:
            // 10 entries with stack size 3 give 10*4*3 = 120 floats, while an unstacked set of 10
            // entries gives 40.
            barBuffers[i] = new BarBuffer(set.getEntryCount() * 4 * (set.isStacked() ? set.getStackSize() : 1),
                    barData.getDataSetCount(), set.isStacked());
        }
    }

    /** The rect object used for the highlighted bar. */
    public RectF barRect = new RectF();

    /**
     * Draws the provided DataSet.
     *
     * @param c           canvas
     * @param dataSet     the DataSet
     * @param index       index
     */
    public void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {

        Transformer trans = chart.getTransformer(dataSet.getAxisDependency());

        strokePaint.setColor(dataSet.getBarBorderColor());
        // The border width is given in dp and converted to pixels for the stroke.
        strokePaint.setStrokeWidth(DisplayUtils.dpToPx(dataSet.getBarBorderWidth()));

        // The raw width decides whether borders are drawn at all, so a width of 0 skips the second
        // drawRect for every bar.
        final boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;

        float phaseX = animator.getPhaseX();
        float phaseY = animator.getPhaseY();


        if (chart.isDrawBarShadowEnabled()) {
            shadowPaint.setColor(dataSet.getBarShadowColor());

            BarData barData = chart.getBarData();

            final float barWidth = barData.getBarWidth();
            final float barWidthHalf = barWidth / 2.0f;
            float x;

            // Shadows follow the horizontal animation: with 10 entries and phaseX 0.35, ceil(3.5)
            // = 4 entries get a shadow, and the min keeps the count at or below the entry count.
            for (int i = 0, count = Math.min((int) Math.ceil((float) (dataSet.getEntryCount()) * phaseX), dataSet.getEntryCount()); i < count; i++) {

                BarEntry e = dataSet.getEntryForIndex(i);

                x = e.getX();

                clipRect.left = x - barWidthHalf;
                clipRect.right = x + barWidthHalf;

                // Only left and right matter here; after the transform, top and bottom are
                // replaced with the content-area limits, so the shadow spans the full height.
                trans.rectToPixel(clipRect);

                // Bars ending left of the content area are skipped, and the loop stops at the
                // first bar starting past its right edge, so no later entry gets a shadow.
                if (!viewPortHandler.isLeftInside(clipRect.right))
                    continue;

                if (!viewPortHandler.isRightInside(clipRect.left))
                    break;

                clipRect.top = viewPortHandler.getRectTop();
                clipRect.bottom = viewPortHandler.getRectBottom();

                c.drawRect(clipRect, shadowPaint);
            }
        }

        // initialize the buffer
        BarBuffer buffer = barBuffers[index];
        // Phases, data set index, the axis inversion flag and the bar width must be set before
        // feed fills the buffer.
        buffer.setPhases(phaseX, phaseY);
        buffer.setDataSetIndex(index);
        buffer.setDataSetOffset(chart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(chart.getBarData().getBarWidth());

        buffer.feed(dataSet);

        // Converts the buffer from chart values to pixels in place; every later comparison and
        // drawRect call works in pixels.
        trans.valuePointsToPixel(buffer.values);

        final boolean isSingleColor = dataSet.getColors().size() == 1;

        // With a single color the paint is set once here; otherwise it is set per rectangle inside
        // the loop.
        if (isSingleColor) {
            renderPaint.setColor(dataSet.getColor());
        }

        // Each step handles one rectangle, with values[j] as left, j+1 as top, j+2 as right and
        // j+3 as bottom, matching the drawRect arguments.
        for (int j = 0; j < buffer.size(); j += 4) {

            if (!viewPortHandler.isLeftInside(buffer.values[j + 2]))
                continue;

            if (!viewPortHandler.isRightInside(buffer.values[j]))
                break;

            // The color index j/4 counts rectangles, so in a stacked set colors are picked per
            // segment, not per entry.
            if (!isSingleColor) {
                // Set the color for the currently drawn value.
                renderPaint.setColor(dataSet.getColor(j / 4));
            }

            // Vertical gradient from the bar's bottom (j+3) to its top (j+1) along its left edge.
            if (dataSet.getGradientColor() != null) {
                GradientColor gradientColor = dataSet.getGradientColor();
                renderPaint.setShader(new LinearGradient(
                        buffer.values[j], buffer.values[j + 3],
                        buffer.values[j], buffer.values[j + 1],
                        gradientColor.getStartColor(), gradientColor.getEndColor(),
                        Shader.TileMode.MIRROR));
            }

            // Runs after the single-gradient branch, so when both are set the per-bar gradient
            // list decides the shader.
            if (dataSet.getGradientColors() != null) {
                renderPaint.setShader(new LinearGradient(
                        buffer.values[j], buffer.values[j + 3],
                        buffer.values[j], buffer.values[j + 1],
                        dataSet.getGradientColor(j / 4).getStartColor(),
                        dataSet.getGradientColor(j / 4).getEndColor(),
                        Shader.TileMode.MIRROR));
            }

            c.drawRect(buffer.values[j], buffer.values[j + 1], buffer.values[j + 2], buffer.values[j + 3],
                    renderPaint);

            // The border is stroked over the same rectangle after the fill, so it stays visible on
            // top of it.
            if (drawBorder) {
                c.drawRect(buffer.values[j], buffer.values[j + 1], buffer.values[j + 2], buffer.values[j + 3],
                        strokePaint);
            }
        }
    }

    /**
     * Draws a value
     *
     * @param c            canvas
     * @param valueText    text
     * @param x            x-axis
     * @param y            y-axis
     * @param color        used color
     */
    public void drawValue(Canvas c, String valueText, float x, float y, int color) {
        // valuePaint is shared, so its color is set before each text draw.
        valuePaint.setColor(color);
        c.drawText(valueText, x, y, valuePaint);
    }

    @Override
    public void drawValues(Canvas c) {
        if (isReady(chart)) {

            List<IBarDataSet> dataSets = chart.getBarData().getDataSets();

            // Gap of 4.5 dp between a bar edge and its label.
            final float valueOffsetPlus = DisplayUtils.dpToPx(4.5f);
            float posOffset, negOffset;
            final boolean drawValueAboveBar = chart.isDrawValueAboveBarEnabled();

            for (int i = 0; i < chart.getBarData().getDataSetCount(); i++) {

                IBarDataSet dataSet = dataSets.get(i);

                if (!shouldDrawDataSet(dataSet))
                    continue;

                applyValueTextStyle(dataSet);

                boolean isInverted = chart.isInverted(dataSet.getAxisDependency());

                // calculate the correct offset depending on the draw position of the value
                float valueTextHeight = DisplayUtils.measureTextHeight(valuePaint, "8");
                // With a gap of 9 px and a text height of 20 px, labels above the bar give
                // posOffset -9 (baseline 9 px above a positive bar's top) and negOffset 29 (text
                // fully below a negative bar's bottom); labels inside the bar give 29 and -9.
                posOffset = (drawValueAboveBar ? -valueOffsetPlus : valueTextHeight + valueOffsetPlus);
                negOffset = (drawValueAboveBar ? valueTextHeight + valueOffsetPlus : -valueOffsetPlus);

                // On an inverted axis the offsets are negated and shifted by the text height:
                // posOffset -9 becomes 9 - 20 = -11, and negOffset 29 becomes -29 - 20 = -49.
                if (isInverted) {
                    posOffset = -posOffset - valueTextHeight;
                    negOffset = -negOffset - valueTextHeight;
                }

                ChartBuffer buffer = barBuffers[i];

                final float phaseY = animator.getPhaseY();

                ValueFormatter2 formatter = dataSet.getValueFormatter();

                // Icon offsets are converted from dp to pixels; the pooled point is recycled at
                // the end of this data set's pass.
                PointF2 iconsOffset = PointF2.getInstance(dataSet.getIconsOffset());
                iconsOffset.x = DisplayUtils.dpToPx(iconsOffset.x);
                iconsOffset.y = DisplayUtils.dpToPx(iconsOffset.y);

                // if only single values are drawn (sum)
                if (!dataSet.isStacked()) {

                    // The bound scales the buffer length by phaseX, so fewer labels show during
                    // the animation; j/4 maps a rectangle to its entry because an unstacked set
                    // has one rectangle per entry.
                    for (int j = 0; j < buffer.values.length * animator.getPhaseX(); j += 4) {

                        float x = (buffer.values[j] + buffer.values[j + 2]) / 2f;

                        // Stops at the first label center past the right edge, and skips labels
                        // whose bar top is outside the vertical range or whose center is left of
                        // the content area.
                        if (!viewPortHandler.isRightInside(x))
                            break;

                        if (!viewPortHandler.isInsideY(buffer.values[j + 1]) || !viewPortHandler.isLeftInside(x))
                            continue;

                        BarEntry entry = dataSet.getEntryForIndex(j / 4);
                        float val = entry.getY();

                        if (dataSet.isDrawValuesEnabled()) {

                            // Positive values are placed against the bar top plus posOffset;
                            // negative values are placed against the bar bottom plus negOffset.
                            drawValue(c,
                                    formatter.getBarLabel(entry),
                                    x,
                                    val >= 0 ?
                                            (buffer.values[j + 1] + posOffset) :
                                            (buffer.values[j + 3] + negOffset),
                                    dataSet.getValueTextColor(j / 4));
                        }

                        if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {

                            Drawable icon = entry.getIcon();

                            // The icon uses the same anchor as the label, shifted by the icon
                            // offset and truncated to whole pixels.
                            DisplayUtils.drawDrawableAt(
                                    c,
                                    icon,
                                    (int) (x + iconsOffset.x),
                                    (int) ((val >= 0 ? buffer.values[j + 1] + posOffset : buffer.values[j + 3] + negOffset) + iconsOffset.y),
                                    icon.getIntrinsicWidth(),
                                    icon.getIntrinsicHeight());
                        }
                    }

                    // if we have stacks
                } else {

                    final Transformer trans = chart.getTransformer(dataSet.getAxisDependency());

                    // bufferIndex walks rectangles and index walks entries; they drift apart
                    // because an entry with n stack values occupies n rectangles.
                    int bufferIndex = 0;
                    int index = 0;

                    // Like the unstacked loop, only the first entryCount * phaseX entries are
                    // labeled.
                    while (index < dataSet.getEntryCount() * animator.getPhaseX()) {

                        BarEntry entry = dataSet.getEntryForIndex(index);

                        float[] vals = entry.getYVals();
                        // x comes from the entry's first rectangle and is used for every label of
                        // that entry.
                        float x = (buffer.values[bufferIndex] + buffer.values[bufferIndex + 2]) / 2f;

                        int color = dataSet.getValueTextColor(index);

                        // we still draw stacked bars, but there is one non-stacked
                        // in between
                        if (vals == null) {

                            if (!viewPortHandler.isRightInside(x))
                                break;

                            // Both counters must advance before continue, or the loop would
                            // revisit the same entry forever.
                            if (!viewPortHandler.isInsideY(buffer.values[bufferIndex + 1]) || !viewPortHandler.isLeftInside(x)) {
                                bufferIndex += 4;
                                index++;
                                continue;
                            }

                            if (dataSet.isDrawValuesEnabled()) {

                                drawValue(c, formatter.getBarLabel(entry), x, buffer.values[bufferIndex + 1] +
                                                (entry.getY() >= 0 ? posOffset : negOffset),
                                        color);
                            }

                            Drawable icon = entry.getIcon();

                            if (icon != null && dataSet.isDrawIconsEnabled()) {

                                float px = x;
                                float py = buffer.values[bufferIndex + 1] +
                                        (entry.getY() >= 0 ? posOffset : negOffset);

                                DisplayUtils.drawDrawableAt(c, icon, (int) (px + iconsOffset.x), (int) (py + iconsOffset.y),
                                        icon.getIntrinsicWidth(),
                                        icon.getIntrinsicHeight());
                            }

                        } else {

                            // Holds (x, y) pairs for the transformer; only the y slots are filled,
                            // since x is taken from the buffer.
                            float[] transformed = new float[vals.length * 2];

                            float posY = 0f;
                            // Negative segments are placed starting from minus the negative sum
                            // and work upward toward zero.
                            float negY = -entry.getNegativeSum();

                            for (int k = 0, idx = 0; k < transformed.length; k += 2, idx++) {

                                float value = vals[idx];
                                float y;

                                // With vals {3, -2, 4} and a negative sum of 2: 3 gives posY = y =
                                // 3; -2 gives y = -2 and then negY = 0; 4 gives posY = y = 7. A
                                // zero value sits at y 0 while either running total is still 0.
                                if (value == 0.0 && (posY == 0.0 || negY == 0.0)) {
                                    y = value;
                                } else if (value >= 0.0) {
                                    posY += value;
                                    y = posY;
                                } else {
                                    y = negY;
                                    negY -= value;
                                }

                                // Scaled by phaseY so the labels follow the animated bar heights.
                                transformed[k + 1] = y * phaseY;
                            }

                            trans.valuePointsToPixel(transformed);

                            for (int k = 0; k < transformed.length; k += 2) {

                                final float val = vals[k / 2];
                                // Uses negY and posY as the loop above left them; zero values only
                                // go below when negY is 0 and a positive stack exists, and
                                // negative values always go below.
                                final boolean drawBelow =
                                        (val == 0.0f && negY == 0.0f && posY > 0.0f) ||
                                                val < 0.0f;
                                float y = transformed[k + 1] + (drawBelow ? negOffset : posOffset);

                                // break leaves only this entry's segment loop; the outer while
                                // carries on with the next entry.
                                if (!viewPortHandler.isRightInside(x))
                                    break;

                                if (!viewPortHandler.isInsideY(y) || !viewPortHandler.isLeftInside(x))
                                    continue;

                                if (dataSet.isDrawValuesEnabled()) {
                                    drawValue(c,
                                            formatter.getBarStackedLabel(val, entry),
                                            x,
                                            y,
                                            color);
                                }

                                if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {

                                    Drawable icon = entry.getIcon();

                                    DisplayUtils.drawDrawableAt(
                                            c,
                                            icon,
                                            (int) (x + iconsOffset.x),
                                            (int) (y + iconsOffset.y),
                                            icon.getIntrinsicWidth(),
                                            icon.getIntrinsicHeight());
                                }
                            }
                        }

                        // Advances past the rectangles this entry used: one for a plain entry,
                        // vals.length for a stacked one.
                        if (vals == null) {
                            bufferIndex += 4;
                        } else {
                            bufferIndex += 4 * vals.length;
                        }
                        index++;
                    }
                }

                // Returns the pooled offset point obtained for this data set; it must not be used
                // after this call.
                PointF2.recycleInstance(iconsOffset);
            }
        }
    }


    /**
     * Bar charts draw nothing extra.
     */
    @Override
    public void drawExtras(Canvas c) {

    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {

        BarData barData = chart.getBarData();

        for (Highlight high : indices) {

            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());

            if (set == null || !set.isHighlightEnabled())
                continue;

            // Finds the entry matching the highlighted x and y; entries outside the drawable range
            // are skipped below.
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());

            if (!isInBounds(e, set))
                continue;

            Transformer trans = chart.getTransformer(set.getAxisDependency());

            // Color is set before alpha because setColor replaces the alpha channel as well.
            highlightPaint.setColor(set.getHighLightColor());
            highlightPaint.setAlpha(set.getHighLightAlpha());

            // A segment highlight needs both a non-negative stack index and a stacked entry;
            // otherwise the whole value from 0 is highlighted.
            boolean isStack = high.getStackIndex() >= 0 && e.isStacked();

            final float y1;
            final float y2;

            if (isStack) {

                // A full-bar highlight spans from the positive sum down to minus the negative sum;
                // otherwise only the chosen segment's range is used.
                if (chart.isHighlightFullBarEnabled()) {
                    y1 = e.getPositiveSum();
                    y2 = -e.getNegativeSum();
                } else {
                    y1 = e.getRanges()[high.getStackIndex()].positive;
                    y2 = e.getRanges()[high.getStackIndex()].negative;
                }

            } else {
                y1 = e.getY();
                y2 = 0.f;
            }

            // Passes half the bar width so the highlight matches the bar's horizontal extent.
            prepareBarHighlight(e.getX(), y1, y2, barData.getBarWidth() / 2f, trans);

            // Records where the highlight is drawn, taken from the pixel rectangle just computed.
            setHighlightPoint(high, barRect);

            c.drawRect(barRect, highlightPaint);
        }
    }

    /**
     * Builds the rectangle in chart values (x 5 with half width 0.4 spans 4.6 to 5.4, top y1,
     * bottom y2), then converts it to pixels with the vertical phase applied.
     */
    public void prepareBarHighlight(float x, float y1, float y2, float barWidthHalf, Transformer trans) {
        float left = x - barWidthHalf;
        float right = x + barWidthHalf;
        float top = y1;
        float bottom = y2;

        barRect.set(left, top, right, bottom);
        trans.rectToPixelVertical(barRect, animator.getPhaseY());
    }

    //set the highlight point
    public void setHighlightPoint(Highlight high, RectF bounds) {
        // Uses the pixel rectangle's horizontal center and top edge as the highlight's drawing
        // position.
        high.setDraw(bounds.centerX(), bounds.top);
    }
}
