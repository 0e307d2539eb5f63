/*
 * A ProgressBar that draws its own horizontal bar: a rounded filled part sized by
 * getProgress()/getMax(), a rounded track for the rest, and under it a status word with the
 * percentage. Colours, heights, text size and end padding come from the styleable once, in the
 * constructor. Measurement asks for one text line plus the taller bar, and onDraw centres that
 * block vertically, recomputing every length each frame.
 */
package www.youcku.com.youchebutler.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import www.youcku.com.youchebutler.R;

public class HorizontalProgress extends ProgressBar {

    public static final int defaultTextColor = Color.parseColor("#A3A3A3");
    public static final int defaultProgressColor = Color.parseColor("#5B8FF9");
    public static final int defaultTrackColor = Color.parseColor("#EEEEEE");
    public final Paint paint = new Paint();
    public RectF progressRect;
    public RectF remainderRect;
    public int textColor;
    public int progressColor;
    public int remainderColor;
    public int textSize;
    public int progressHeight;
    public int remainderHeight;
    public int textBaseline;
    public int endPadding;
    public int progressWidth;
    public float progressRatio;   //百分比值
    public int textWidth;    //百分比文字宽度
    public float progressLength;

    public HorizontalProgress(Context context) {
        this(context, null);
    }

    public HorizontalProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttributes must run before the paint is set up, since textSize and textColor are filled
     * in there.
     */
    public HorizontalProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 读取配置
        initAttributes(attrs);
        // 初始化画笔
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int spToPx(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * Attributes are read by styleable index; text size falls back to 12sp and both heights to
     * 4dp, but endPadding's fallback of 4 is raw pixels.
     */
    public final void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomHorizontalProgresStyle);
        remainderColor = typedArray.getColor(5, defaultTrackColor);
        progressColor = typedArray.getColor(0, defaultProgressColor);
        progressHeight = (int) typedArray.getDimension(1, dpToPx(getContext(), 4));
        remainderHeight = (int) typedArray.getDimension(6, dpToPx(getContext(), 4));
        textColor = typedArray.getColor(2, defaultTextColor);
        textSize = (int) typedArray.getDimension(4, spToPx(getContext(), 12));
        endPadding = (int) typedArray.getDimension(3, 4);
        typedArray.recycle();
    }

    /**
     * Unless exact, wants a text line (descent minus ascent) plus the taller bar plus vertical
     * padding: a 16px line and 10px bar give 26, cut to 20 under an AT_MOST of 20.
     */
    public final int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            int contentHeight = (int) (paint.descent() - paint.ascent());
            int textHeight = Math.max(progressHeight, remainderHeight);
            contentHeight += textHeight;
            contentHeight = contentHeight + getPaddingTop() + getPaddingBottom();
            if (mode == MeasureSpec.AT_MOST)
                return Math.min(contentHeight, size);
            else
                return contentHeight;
        } else
            return size;
    }

    public final int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            int contentWidth = dpToPx(getContext(), 200);
            if (mode == MeasureSpec.AT_MOST)
                return Math.min(contentWidth, size);
            else
                return contentWidth;
        } else
            return size;
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // All y values below are offsets from the vertical centre. The bar and the label's line
        // under it make one block, of the height measureHeight gives them, centred.
        canvas.translate(0, getHeight() / 2);
        int barHeight = Math.max(progressHeight, remainderHeight);
        // With a 16px line and a 10px bar, top is -13, the bar spans -13 to -3 and the text -3 to
        // 13.
        int top = -((int) (paint.descent() - paint.ascent()) + barHeight) / 2;
        // Float division keeps the fraction: progress 30 of 100 on a 400px view without padding
        // gives 0.3 * 396 = 118.8, so the fill ends at 118px.
        progressRatio = getProgress() * 1.0f / getMax(); //进度比例
        textWidth = (int) paint.measureText(getProgress() + "%"); //文字占据的宽度
        progressWidth = getWidth() - getPaddingLeft() - getPaddingRight() - endPadding; //进度条可用的总宽度
        progressLength = progressRatio * progressWidth; //进度条的宽度

        // draw progress
        paint.setColor(progressColor);
        paint.setStrokeWidth(progressHeight);
        progressRect = new RectF(getPaddingLeft(), top, getPaddingLeft() + (int) progressLength, top + progressHeight);

        canvas.drawRoundRect(progressRect,8,8, paint);

        // draw text
        paint.setColor(textColor);
        // The paint is shared with the bars, so colour and size are set again before the text.
        paint.setTextSize(textSize);
        textBaseline = (int) -((paint.descent() + paint.ascent()) / 2.0f);

        String message="";
        // Only 0, 1 to 99 and exactly 100 pick a word; any other value, such as above 100 when max
        // is larger, leaves it empty.
        if(getProgress()==0)
            message="等待上传";
        else if(getProgress()>0 && getProgress()<100)
            message="正在上传";
        else if(getProgress()==100)
            message="上传完毕";


        // x sits a fixed 230px left of the canvas's right edge; the baseline top + barHeight -
        // ascent puts the text's top just below the bar.
        canvas.drawText(message + getProgress() + "%", canvas.getWidth() - 230, top + barHeight - paint.ascent(), paint);

        // draw remainder
        if (progressLength + endPadding < getWidth() - getPaddingLeft() - getPaddingRight()) {
            paint.setColor(remainderColor);
            paint.setStrokeWidth(remainderHeight);
            remainderRect = new RectF(progressLength + getPaddingLeft(), top, getWidth() - getPaddingLeft() - getPaddingRight(), top + progressHeight);
            canvas.drawRoundRect(remainderRect,8,8, paint);
        }
        canvas.restore();

    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure's result is replaced by the sizes computed here.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

}
