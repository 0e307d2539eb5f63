package www.youcku.com.youchebutler.utils;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator whose subclass draws the adds and removes; moves and changes stay the default
 * ones. An added item is first set to its starting state by preAnimateRemoveImpl (the place a
 * removed item leaves to), then animated by animateAddImpl. The subclass keeps each running holder
 * in addAnimations or removeAnimations, dispatches its start and end, and calls
 * dispatchFinishedWhenDone after taking it out.
 */
public abstract class BaseItemAnimator extends DefaultItemAnimator {
    public final RecyclerView recyclerView;
    public final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    public final List<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    public final List<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();
    public final List<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();

    public BaseItemAnimator(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public abstract void preAnimateRemoveImpl(RecyclerView.ViewHolder holder);

    public abstract void animateRemoveImpl(RecyclerView.ViewHolder holder);

    public abstract void animateAddImpl(RecyclerView.ViewHolder holder);

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        preAnimateRemoveImpl(holder);
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public void runPendingAnimations() {
        super.runPendingAnimations();
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            animateRemoveImpl(holder);
        }
        pendingRemovals.clear();
        for (RecyclerView.ViewHolder holder : pendingAdditions) {
            animateAddImpl(holder);
        }
        pendingAdditions.clear();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        // Cancelling a running animation ends it through the subclass's listener.
        ViewCompat.animate(holder.itemView).cancel();
        if (pendingRemovals.remove(holder)) {
            dispatchRemoveFinished(holder);
        }
        if (pendingAdditions.remove(holder)) {
            reset(holder.itemView);
            dispatchAddFinished(holder);
        }
        super.endAnimation(holder);
    }

    @Override
    public void endAnimations() {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemovals)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdditions)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(removeAnimations)) {
            ViewCompat.animate(holder.itemView).cancel();
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(addAnimations)) {
            ViewCompat.animate(holder.itemView).cancel();
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return super.isRunning() || !pendingRemovals.isEmpty() || !pendingAdditions.isEmpty()
                || !removeAnimations.isEmpty() || !addAnimations.isEmpty();
    }

    public void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    private static void reset(View view) {
        view.setTranslationX(0);
        view.setAlpha(1);
    }

    /** A listener whose callbacks do nothing until overridden. */
    public static class VpaListenerAdapter implements ViewPropertyAnimatorListener {
        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationEnd(View view) {
        }

        @Override
        public void onAnimationCancel(View view) {
        }
    }
}
