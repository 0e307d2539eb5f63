package www.youcku.com.youchebutler.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pull-to-refresh container. Its header sits above the content and shows as the content is pulled
 * down from its top; releasing past the header's height starts a refresh, which the listener ends
 * with finishRefresh. Scroll offsets are negative while pulling down.
 */
public class RefreshLayout extends FrameLayout {
    /**
     * Pull, as a share of the header's height, from which the header reads "pulling".
     */
    private static final float REFRESH_RATIO = 0.3f;
    /**
     * Pull, as a share of the header's height, from which releasing starts a refresh.
     */
    private static final float RELEASE_RATIO = 1.0f;

    private final int touchSlop;
    private View headerView;
    private View targetView;
    private RefreshListener refreshListener;
    private OnScrollListener scrollListener;
    private int reboundDuration = 300;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private float lastY;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderLayout(int layoutId) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(headerView);
    }

    /**
     * The scrolling content whose top decides when a pull starts; added to this layout if it is
     * not yet a child.
     */
    public void setTargetView(RecyclerView target) {
        targetView = target;
        if (target.getParent() == null) {
            addView(target);
        }
    }

    public void addTargetView(ViewPagerToRecyclerView target) {
        setTargetView(target);
    }

    public void setRefreshView(RecyclerView target) {
        setTargetView(target);
    }

    public void setRecyclerView(RecyclerView target) {
        setTargetView(target);
    }

    public void setContent(RecyclerView target) {
        setTargetView(target);
    }

    public void attachContentView(RecyclerView target) {
        setTargetView(target);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setReboundAnimationDuration(int duration) {
        reboundDuration = duration;
    }

    /**
     * Ends a refresh: tells the listener and slides the header away.
     */
    public void finishRefresh() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        if (refreshListener != null && headerView != null) {
            refreshListener.onRefreshFinished(headerView);
        }
        animateTo(0);
    }

    public void stopRefreshing() {
        finishRefresh();
    }

    private int headerHeight() {
        return headerView == null ? 0 : headerView.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (headerView != null) {
            int height = headerView.getMeasuredHeight();
            headerView.layout(0, -height, headerView.getMeasuredWidth(), 0);
        }
    }

    private boolean targetAtTop() {
        View target = targetView != null ? targetView : (getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null);
        return target == null || !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (headerView == null || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && targetAtTop()) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = (event.getY() - lastY) / 2;
                lastY = event.getY();
                moveTo((int) Math.min(0, getScrollY() - dy));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (-getScrollY() >= headerHeight() * RELEASE_RATIO && headerHeight() > 0) {
                    startRefresh();
                } else {
                    animateTo(0);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void startRefresh() {
        refreshing = true;
        animateTo(-headerHeight());
        if (refreshListener != null) {
            refreshListener.onRefreshing(headerView);
            refreshListener.onRefresh();
        }
    }

    private void moveTo(int y) {
        scrollTo(0, y);
        if (scrollListener != null && headerView != null) {
            scrollListener.onScroll(headerView, headerHeight(), REFRESH_RATIO, RELEASE_RATIO, y, refreshing);
        }
    }

    private void animateTo(int y) {
        ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), y);
        animator.setDuration(reboundDuration);
        animator.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue()));
        animator.start();
    }

    /**
     * Told when a refresh starts (onRefreshing, then onRefresh) and when it ends.
     */
    public interface RefreshListener {
        void onRefresh();

        void onRefreshing(View header);

        void onRefreshFinished(View header);
    }

    public interface OnRefreshListener extends RefreshListener {
    }

    /**
     * Told of every move of the header: its height, the pull ratios, the offset (negative while
     * pulled down) and whether a refresh is running.
     */
    public interface OnScrollListener {
        void onScroll(View header, int headerHeight, float refreshRatio, float releaseRatio, int offset, boolean refreshing);
    }
}
