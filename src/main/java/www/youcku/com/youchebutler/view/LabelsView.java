/*
 * Makes one TextView per label on each setLabels call and leaves placing them on lines to
 * FlowLayout. After each layout it counts the lines from the distinct tops of the visible children
 * and stores that count for getLineCount. The click listener is read at tap time, so it may be set
 * before or after the labels.
 */
package www.youcku.com.youchebutler.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import www.youcku.com.youchebutler.view.flow.FlowLayout;

/**
 * Shows texts as labels that wrap onto as many lines as they need; a tap on a label goes to the
 * OnLabelClickListener with the label's text and position.
 */
public class LabelsView extends FlowLayout {
    private OnLabelClickListener onLabelClickListener;
    private int lineCount;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabels(List<String> labels) {
        // The old labels go first, so a null list leaves the view empty.
        removeAllViews();
        if (labels == null) {
            return;
        }
        // Turns dp into pixels: at density 3, the side padding is 30 px and the top and bottom
        // padding 12 px.
        float density = getResources().getDisplayMetrics().density;
        int hPadding = (int) (10 * density);
        int vPadding = (int) (4 * density);
        int margin = (int) (4 * density);
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setGravity(Gravity.CENTER);
            label.setPadding(hPadding, vPadding, hPadding, vPadding);
            MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            // Copies the index and text for this label, so each click reports its own values.
            final int position = i;
            final String data = labels.get(i);
            label.setOnClickListener(v -> {
                if (onLabelClickListener != null) {
                    onLabelClickListener.onLabelClick((TextView) v, data, position);
                }
            });
            addView(label, params);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        onLabelClickListener = listener;
    }

    /**
     * How many lines the labels took at the last layout.
     */
    public int getLineCount() {
        return lineCount;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int lines = 0;
        // Counts a new line each time a visible child sits lower than the last counted top, which
        // assumes the children are placed line by line from the top. Tops 0, 0, 40, 40 and 80 give
        // 3 lines; no children give 0.
        int lastTop = Integer.MIN_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child.getTop() > lastTop) {
                lines++;
                lastTop = child.getTop();
            }
        }
        lineCount = lines;
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }
}
