/*
 * A text view that draws its text rotated about the view's centre and forces itself to be square.
 * The angle comes from the layout attribute at construction or from setDegrees. onMeasure sets the
 * height equal to the measured width. onDraw shifts the canvas by the left and top padding,
 * rotates it by degrees, runs the normal text drawing, then restores the canvas.
 */
package www.youcku.com.youchebutler.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import www.youcku.com.youchebutler.R;

public class RotateTextView extends AppCompatTextView {

    public int degrees;

    public RotateTextView(Context context) {
        super(context, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Saving here and restoring after drawing keeps the translation and rotation from leaking
        // into anything drawn later on this canvas.
        canvas.save();
        canvas.translate(this.getCompoundPaddingLeft(), this.getExtendedPaddingTop());
        canvas.rotate(this.degrees, this.getWidth() / 2F, this.getHeight() / 2F);
        super.onDraw(canvas);
        canvas.restore();
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        this.setGravity(Gravity.CENTER);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RotateTextView);
        // Index 0 is read as a dimension in pixels and defaults to 0, which means no rotation.
        this.degrees = array.getDimensionPixelSize(0, 0);
        array.recycle();
    }

    /**
     * Nothing here asks for a redraw, so the new angle shows on the next draw.
     */
    public void setDegrees(int degrees) {
        this.degrees = degrees;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured width is used for both sides, so the view is always square.
        this.setMeasuredDimension(this.getMeasuredWidth(), this.getMeasuredWidth());
    }
}
