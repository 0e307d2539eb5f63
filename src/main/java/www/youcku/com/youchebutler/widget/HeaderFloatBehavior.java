/*
 * Behavior that tracks the tag_layout view and, as that view is translated, moves its child
 * vertically and gives it equal left and right margins. Both values are interpolated between the
 * float_header_start and float_header_end dimensions.
 */
package www.youcku.com.youchebutler.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;

import www.youcku.com.youchebutler.R;

public class HeaderFloatBehavior extends CoordinatorLayout.Behavior<View> {

    public final ArgbEvaluator argbEvaluator;

    public WeakReference<View> dependentView;

    public final View getDependentView() {
        return dependentView.get();
    }

    public HeaderFloatBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        argbEvaluator = new ArgbEvaluator();
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        if(dependency != null && dependency.getId() == R.id.tag_layout){
            dependentView = new WeakReference<>(dependency);
            return true;
        }
        return false;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        Resources resources = getDependentView().getResources();
        // The divisor is the header height minus float_header_start, the collapse distance
        // HeaderScrollingBehavior allows, so the ratio runs from 1 at rest to 0 when collapsed.
        // Height 400, start 100 and translationY -150 give 1 - 150/300 = 0.5.
        float ratio = 1 - Math.abs(dependency.getTranslationY() / (dependency.getHeight() - resources.getDimension(R.dimen.float_header_start)));
        float start = resources.getDimension(R.dimen.float_header_start);
        float end = resources.getDimension(R.dimen.float_header_end);
        // Unlike in FootDownBehavior, ratio 1 maps to end here and ratio 0 maps to start.
        float translate = start + (end - start) * ratio;
        child.setTranslationY(translate);

        float marginStart = start + (end - start) * ratio;
        int margin = (int) marginStart;
        // The cast requires the child to sit directly in a CoordinatorLayout. The interpolated
        // value is truncated to whole pixels before it is used as the margin.
        ViewGroup.MarginLayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        layoutParams.setMargins(margin, 0, margin, 0);
        child.setLayoutParams(layoutParams);

        return true;
    }

}
