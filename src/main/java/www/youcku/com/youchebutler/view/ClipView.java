package www.youcku.com.youchebutler.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay for cropping an avatar: dims everything but a circle in the middle of the view. The
 * circle's centre, radius and bounding square tell what to cut from the picture beneath.
 */
public class ClipView extends View {
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(Color.parseColor("#99000000"));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public float getCircleCenterPX() {
        return getWidth() / 2f;
    }

    public float getCircleCenterPY() {
        return getHeight() / 2f;
    }

    /**
     * The circle fills 80% of the view's shorter side.
     */
    public float getRadius() {
        return Math.min(getWidth(), getHeight()) * 0.4f;
    }

    public int getClipWidth() {
        return (int) (getRadius() * 2);
    }

    public int getClipHeight() {
        return (int) (getRadius() * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addCircle(getCircleCenterPX(), getCircleCenterPY(), getRadius(), Path.Direction.CW);
        canvas.drawPath(path, dimPaint);
        canvas.drawCircle(getCircleCenterPX(), getCircleCenterPY(), getRadius(), borderPaint);
    }
}
