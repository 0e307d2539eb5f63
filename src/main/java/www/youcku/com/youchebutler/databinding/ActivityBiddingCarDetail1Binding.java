/*
 * Holds a RelativeLayout for ViewBinding; getRoot returns the public rootView field, whose value
 * callers can replace at any time.
 */
package www.youcku.com.youchebutler.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityBiddingCarDetail1Binding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
