/*
 * Exposes a FrameLayout, held in a mutable field, as the root view that the ViewBinding interface
 * requires.
 */
package www.youcku.com.youchebutler.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAllShoppingCarBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
