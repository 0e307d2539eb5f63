/*
 * Measures and draws a node's text label using the paint and text style from a DrawConfig. Width
 * and height fill the shared paint from the style before measuring. draw may let the config's cell
 * drawer paint a background first, scales the text size by the zoom, and can take the text color
 * from that drawer.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class TextLabelRenderer implements LabelDrawFormat {
    public boolean useCustomDrawer;

    @Override
    public int getWidth(NodeInfo node, DrawConfig config) {
        Paint paint = config.getPaint();
        config.getTextStyle().fillPaint(paint);
        return (int) paint.measureText(node.getText());
    }

    @Override
    public void draw(Canvas canvas, NodeInfo node, Rect bounds, DrawConfig config) {
        Paint textPaint = config.getPaint();
        // True only when drawCustom drew nothing. The color override below then runs only after a
        // background was drawn, which also means customDrawer is non-null whenever it is
        // dereferenced.
        boolean drawnCustom = !drawCustom(canvas, node, bounds, config);
        config.getTextStyle().fillPaint(textPaint);
        CellBackgroundDrawer<NodeInfo> customDrawer = config.getCellDrawer();
        // Scales the size the style just set, e.g. size 20 at zoom 1.5 draws at 30.
        textPaint.setTextSize(textPaint.getTextSize() * config.getZoom());
        // A text color of 0 is treated as no override, so the style's color stays.
        if (!drawnCustom && customDrawer.getTextColor(node) != 0) {
            textPaint.setColor(customDrawer.getTextColor(node));
        }
        drawText(canvas, node, bounds, textPaint);
    }

    public final void drawText(Canvas canvas, NodeInfo node, Rect bounds, Paint textPaint) {
        // A null alignment keeps whatever alignment the paint already has.
        if (node.getTextAlign() != null) {
            textPaint.setTextAlign(node.getTextAlign());
        }
        // The baseline comes from the vertical middle of the bounds; e.g. top 10 and bottom 50
        // give a middle of 30.
        canvas.drawText(node.getText(), CanvasTextUtils.getTextX(bounds.left, bounds.right, textPaint), CanvasTextUtils.getTextBaseline((bounds.bottom + bounds.top) / 2, textPaint), textPaint);
    }

    @Override
    public int getHeight(DrawConfig config) {
        Paint paint = config.getPaint();
        config.getTextStyle().fillPaint(paint);
        return CanvasTextUtils.getTextHeightWith(config.getTextStyle(), config.getPaint());
    }

    public boolean drawCustom(Canvas canvas, NodeInfo node, Rect bounds, DrawConfig config) {
        CellBackgroundDrawer<NodeInfo> customDrawer = config.getCellDrawer();
        if (!useCustomDrawer || customDrawer == null) {
            return false;
        }
        customDrawer.drawBackground(canvas, bounds, node, config.getPaint());
        return true;
    }
}
