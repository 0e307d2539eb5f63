/*
 * Draws index + 1, formatted by the subclass, centered in the rectangle. The style's text size is
 * multiplied by a scale capped at 1, and the baseline comes from CanvasTextUtils.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class IndexLabelRenderer implements LabelRenderer {

  @Override
  public void draw(Canvas canvas, int index, Rect rect, LabelStyle labelStyle) {
    Paint textPaint = labelStyle.getPaint();
    float scale = labelStyle.getScale();
    scale = scale > 1 ? 1 : scale;
    textPaint.setTextSize(textPaint.getTextSize() * scale);
    textPaint.setTextAlign(Paint.Align.CENTER);
    String text = format(index + 1);
    canvas.drawText(text, rect.centerX(), CanvasTextUtils.getTextBaseline(rect.centerY(),textPaint), textPaint);
  }
}
