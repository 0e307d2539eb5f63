/*
 * CoordinatorLayout behavior that moves its child vertically in step with the view whose id is
 * topCardView. The child slides between the float_header_start and float_header_end offsets as
 * that view is translated.
 */
package www.youcku.com.youchebutler.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;

import www.youcku.com.youchebutler.R;

public class FootDownBehavior extends CoordinatorLayout.Behavior<View> {

    public final ArgbEvaluator argbEvaluator;

    /**
     * Set in layoutDependsOn. getDependentView throws a NullPointerException if it is called
     * before a match has been recorded.
     */
    public WeakReference<View> dependentView;

    public final View getDependentView() {
        return dependentView.get();
    }

    public FootDownBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        argbEvaluator = new ArgbEvaluator();
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        if(dependency != null && dependency.getId() == R.id.topCardView){
            dependentView = new WeakReference<>(dependency);
            return true;
        }
        return false;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        Resources resources = getDependentView().getResources();
        // The ratio is 1 when the dependency is untranslated and falls as it moves. With height
        // 295 and translationY -100 it is 1 - 100/200 = 0.5.
        float ratio = 1 - Math.abs(dependency.getTranslationY() / (dependency.getHeight() - 95));
        float start = resources.getDimension(R.dimen.float_header_start);
        float end = resources.getDimension(R.dimen.float_header_end);
        // Linear interpolation: ratio 1 gives start, ratio 0 gives end, and 0.5 gives their
        // midpoint.
        float translate = end + (start - end) * ratio;

        child.setTranslationY(translate);
        return true;
    }

}
