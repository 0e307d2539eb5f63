/*
 * Supplies a LinearLayout as a ViewBinding root; getRoot returns the public, non-final rootView
 * field as it stands at call time.
 */
package www.youcku.com.youchebutler.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityBreakRulesBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
