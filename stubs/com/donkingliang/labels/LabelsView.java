// Stand-in for LabelsView (com.donkingliang.labels): shows text labels in wrapping lines and reports taps on them.
package com.donkingliang.labels;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * One TextView per label, laid out left to right and wrapped onto a new line when the next one
 * does not fit. Each label carries its data and position; a tap calls the label click listener.
 */
public class LabelsView extends ViewGroup {
    private final int mWordMargin;
    private final int mLineMargin;
    private int mLineCount;
    private OnLabelClickListener mLabelClickListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    /**
     * Ignores the layout attributes and fixes both the word and the line margin at 8dp, and
     * setLabels fixes each label at 12sp with set padding, unlike the library, which reads label
     * text size, colour, padding and margins from the XML attributes.
     */
    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mWordMargin = (int) (8 * density);
        mLineMargin = (int) (8 * density);
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        if (labels != null) {
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < labels.size(); i++) {
                final String data = labels.get(i);
                final int position = i;
                final TextView label = new TextView(getContext());
                label.setText(data);
                label.setTag(data);
                label.setGravity(Gravity.CENTER);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                label.setPadding((int) (8 * density), (int) (3 * density), (int) (8 * density), (int) (3 * density));
                label.setOnClickListener(v -> {
                    if (mLabelClickListener != null) {
                        mLabelClickListener.onLabelClick(label, data, position);
                    }
                });
                addView(label);
            }
        }
        requestLayout();
    }

    public void setOnLabelClickListener(OnLabelClickListener labelClickListener) {
        mLabelClickListener = labelClickListener;
    }

    /** The number of lines the labels took at the last measure. */
    public int getLineCount() {
        return mLineCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        mLineCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (lineWidth > 0 && lineWidth + mWordMargin + w > maxWidth) {
                height += lineHeight + mLineMargin;
                lineWidth = 0;
                lineHeight = 0;
            }
            if (lineWidth == 0) {
                mLineCount++;
            }
            lineWidth += (lineWidth == 0 ? 0 : mWordMargin) + w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        height += lineHeight;
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mLineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + mWordMargin;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }
}
