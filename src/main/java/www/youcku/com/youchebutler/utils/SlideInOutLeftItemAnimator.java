/*
 * Item animator that slides removed rows out to the left while fading them, and slides added rows
 * back to x = 0 at full opacity. Each animation registers its holder in the base class's
 * removeAnimations or addAnimations list when it starts. The end listener dispatches the finish
 * event, drops the holder from the list and then calls dispatchFinishedWhenDone. Slide distance is
 * always the width of the RecyclerView's layout manager, read at the moment each animation is
 * built.
 */
package www.youcku.com.youchebutler.utils;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item出现消失时的动画
 */

public class SlideInOutLeftItemAnimator extends BaseItemAnimator {
    /**
     * The RecyclerView is handed to the base class; its layout manager supplies the slide distance
     * used by every animation here.
     */
    public SlideInOutLeftItemAnimator(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        // The holder is added before the animation starts and removed only in onAnimationEnd, so
        // it stays tracked for the whole run.
        removeAnimations.add(holder);
        // With a layout manager 1080 pixels wide the row moves to translationX -1080 while alpha
        // goes from its current value to 0.
        animation.setDuration(getRemoveDuration()).alpha(0).translationX(-recyclerView.getLayoutManager().getWidth())
                .setListener(new BaseItemAnimator.VpaListenerAdapter() {

                    @Override
                    public void onAnimationStart(View view) {
                        dispatchRemoveStarting(holder);
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        // ViewCompat.animate returns the same animator each time for a view, so
                        // the listener is cleared to keep these callbacks from firing on a later
                        // animation of a reused view.
                        animation.setListener(null);
                        // Alpha returns to 1 but the view stays shifted one width to the left.
                        ViewCompat.setAlpha(view, 1);
                        ViewCompat.setTranslationX(view, -recyclerView.getLayoutManager().getWidth());
                        dispatchRemoveFinished(holder);
                        // Order matters: the finish event is dispatched and the holder removed
                        // from the list before dispatchFinishedWhenDone checks for remaining work.
                        removeAnimations.remove(holder);
                        dispatchFinishedWhenDone();
                    }
                }).start();
    }

    @Override
    public void preAnimateRemoveImpl(final RecyclerView.ViewHolder holder) {
        // Before a removal runs, the row is moved one layout-manager width to the left.
        ViewCompat.setTranslationX(holder.itemView, -recyclerView.getLayoutManager().getWidth());
    }

    @Override
    public void animateAddImpl(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        // Tracked in addAnimations until onAnimationEnd removes it.
        addAnimations.add(holder);
        // Target is the resting state, translationX 0 and alpha 1, from whatever offset and alpha
        // the view starts with.
        animation.translationX(0).alpha(1).setDuration(getAddDuration())
                .setListener(new BaseItemAnimator.VpaListenerAdapter() {

                    @Override
                    public void onAnimationCancel(View view) {
                        // A cancelled add leaves the view at its final position and opacity rather
                        // than partly slid in.
                        ViewCompat.setTranslationX(view, 0);
                        ViewCompat.setAlpha(view, 1);
                    }

                    @Override
                    public void onAnimationStart(View view) {
                        dispatchAddStarting(holder);
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        // Listener cleared for the same reason as in the remove animation: the
                        // animator object is shared per view.
                        animation.setListener(null);
                        ViewCompat.setTranslationX(view, 0);
                        ViewCompat.setAlpha(view, 1);
                        dispatchAddFinished(holder);
                        addAnimations.remove(holder);
                        dispatchFinishedWhenDone();
                    }
                }).start();
    }

}
