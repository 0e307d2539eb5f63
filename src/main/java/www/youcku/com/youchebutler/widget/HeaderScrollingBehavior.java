/*
 * Links a RecyclerView to the tag_layout header. Nested scrolls from the list first shift the
 * header by translation, and each header move repositions the list just below it while scaling and
 * fading the header. When a touch scroll or fling ends, fling snaps the header fully open
 * (translationY 0) or collapsed (minus height plus float_header_start), using a Scroller that
 * scrollRunnable steps frame by frame. The animating flag ties these together: a new scroll aborts
 * the snap, and onStopNestedScroll skips its own snap while one is already running.
 */
package www.youcku.com.youchebutler.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

import www.youcku.com.youchebutler.R;

public class HeaderScrollingBehavior extends CoordinatorLayout.Behavior<RecyclerView> {

    public final Scroller scroller;

    public final Handler handler;

    public WeakReference<View> dependentView;

    public boolean collapsed = false;

    public boolean animating = false;

    public final View getDependentView() {
        return dependentView.get();
    }

    public final float getToolbarHeight() {
        return getDependentView().getResources().getDimension(R.dimen.float_header_start);
    }

    public HeaderScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        handler = new Handler();
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull RecyclerView child, @NonNull View dependency) {
        if(dependency != null && dependency.getId() == R.id.tag_layout){
            dependentView = new WeakReference<>(dependency);
            return true;
        }
        return false;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull RecyclerView child, @NonNull View dependency) {
        Resources resources = getDependentView().getResources();
        float ratio = 1 - Math.abs(dependency.getTranslationY() / (dependency.getHeight() - resources.getDimension(R.dimen.float_header_start)));
        // Keeps the list's top edge on the header's visible bottom edge. With height 400 and the
        // header collapsed to translationY -300, the list sits at 100.
        child.setTranslationY(dependency.getHeight() + dependency.getTranslationY());
        // The header grows as it collapses, from scale 1 at ratio 1 to 1.4 at ratio 0, while its
        // alpha fades from 1 to 0.
        float scale = 1 + 0.4f * (1 - ratio);
        dependency.setScaleX(scale);
        dependency.setScaleY(scale);
        dependency.setAlpha(ratio);
        return true;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull RecyclerView child, int layoutDirection) {
        if (((CoordinatorLayout.LayoutParams) child.getLayoutParams()).height == CoordinatorLayout.LayoutParams.MATCH_PARENT) {
            // The height is reduced by the toolbar height so that, once the list is shifted down
            // by that same amount at collapse, it ends exactly at the parent's bottom.
            child.layout(0, 0, parent.getWidth(), (int) (parent.getHeight() - getToolbarHeight()));
            return true;
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView child, @NonNull View target, float velocityX, float velocityY) {
        return fling(velocityY);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView child, @NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        // Downward finger movement is left to the list so it scrolls back to its top first. The
        // header only reopens through onNestedScroll.
        if (dy < 0) {
            return;
        }

        View view = getDependentView();
        float newTranslationY = view.getTranslationY() - dy;

        // The header moves and takes the whole dy only while it stays above the collapse limit. A
        // step that would reach or pass the limit is not applied, so the list scrolls instead.
        if (newTranslationY > -(view.getHeight() - getToolbarHeight())) {
            view.setTranslationY(newTranslationY);
            consumed[1] = dy;
        }
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Only upward scroll the list could not use, meaning the list is already at its top, pulls
        // the header down. The move is applied only while the result stays negative.
        if (dyUnconsumed > 0) {
            return;
        }

        View view = getDependentView();
        float newTranslationY = view.getTranslationY() - dyUnconsumed;

        if (newTranslationY < 0) {
            view.setTranslationY(newTranslationY);
        }
    }

    @Override
    public void onNestedScrollAccepted(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView child, @NonNull View directTargetChild, @NonNull View target, int axes) {
        scroller.abortAnimation();
        animating = false;
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, axes);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView child, @NonNull View directTargetChild, @NonNull View target, int axes) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView child, @NonNull View target) {
        if (!animating) {
            // Because 800 is not above the fling threshold, this snaps to whichever end is nearer,
            // over 1250 ms.
            fling(800);
        }
    }

    // Snaps the header to fully expanded or fully collapsed
    public final boolean fling(float velocityY) {
        View view = getDependentView();
        float translationY = view.getTranslationY();
        float min = -(view.getHeight() - getToolbarHeight());

        // The header is already at an end, so this returns false and the list performs the fling
        // itself.
        if (translationY == 0 || translationY == min) {
            return false;
        }

        float destination;

        // A fast fling picks the end by its direction, and positive velocity collapses. Slower
        // ones go to the nearer end: with min -300 and translationY -100, the distances are 100 to
        // the top and 200 to the bottom, so the header opens.
        if (Math.abs(velocityY) > 800) {
            if (velocityY > 0) {
                destination = min;
            } else {
                destination = 0;
            }
        } else {
            velocityY = 800;
            float distanceToTop = Math.abs(translationY);
            float distanceToBottom = Math.abs(translationY - min);
            if (distanceToTop < distanceToBottom) {
                destination = 0;
            } else {
                destination = min;
            }
        }

        // The duration is 1000000 / |velocity| ms, which is 1250 at 800 and 500 at 2000.
        scroller.startScroll(0, (int) translationY, 0, (int) (destination - translationY), (int) (1000000 / Math.abs(velocityY)));
        handler.post(scrollRunnable);
        animating = true;
        return true;
    }

    public final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself on the handler while the Scroller is still running, applying its
            // current value each time.
            if (scroller.computeScrollOffset()) {
                getDependentView().setTranslationY(scroller.getCurrY());
                handler.post(this);
            } else {
                HeaderScrollingBehavior behavior = HeaderScrollingBehavior.this;
                behavior.collapsed = behavior.getDependentView().getTranslationY() != 0;
                behavior.animating = false;
            }
        }
    };
}
