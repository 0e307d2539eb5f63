package www.youcku.com.youchebutler.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * List row whose first child fills the row and whose other children form a menu off its right
 * edge; swiping the row left reveals the menu, swiping right or close() hides it.
 */
public class SwipeRecycleviewItemLayout extends LinearLayout {
    private final int touchSlop;
    private boolean swipeEnable = true;
    private boolean dragging;
    private float downX;
    private float downY;
    private float lastX;

    public SwipeRecycleviewItemLayout(Context context) {
        this(context, null);
    }

    public SwipeRecycleviewItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            content.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            // The content leaves the menu no room in the row, so each menu view takes its own width.
            for (int i = 1; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) {
            scrollTo(0, 0);
        }
    }

    public boolean isOpen() {
        return getScrollX() > 0;
    }

    public void close() {
        smoothScrollTo(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                startDrag(ev);
                break;
            default:
                break;
        }
        return dragging;
    }

    private void touchDown(MotionEvent event) {
        downX = lastX = event.getX();
        downY = event.getY();
        dragging = false;
    }

    /** Once the touch has moved sideways past the slop, the row drags and its list stops scrolling; returns whether it drags. */
    private boolean startDrag(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        if (!dragging && dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
            dragging = true;
            lastX = event.getX();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnable) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No view of the row took the touch: the row follows it, so a drag can open the menu.
                touchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!startDrag(event)) {
                    break;
                }
                int x = (int) (getScrollX() + lastX - event.getX());
                lastX = event.getX();
                scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // A tap, not a drag: it is the tap of the row that holds this layout.
                    ((View) getParent()).performClick();
                    break;
                }
                // Falls through: a drag ends.
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                smoothScrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0);
                break;
            default:
                break;
        }
        return true;
    }

    private void smoothScrollTo(int x) {
        ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.setDuration(200);
        animator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        animator.start();
    }
}
