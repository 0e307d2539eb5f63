/*
 * getRoot returns whatever the public, non-final rootFrameLayout field currently holds. This class
 * has no inflate or bind to fill it.
 */
package www.youcku.com.youchebutler.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityTakeVideoBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootFrameLayout;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootFrameLayout;
    }
}
