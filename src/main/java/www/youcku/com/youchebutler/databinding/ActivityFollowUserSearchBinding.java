/*
 * Exposes a LinearLayout root through the ViewBinding contract, and getRoot hands back the current
 * value of the public, mutable rootLayout field.
 */
package www.youcku.com.youchebutler.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityFollowUserSearchBinding implements ViewBinding {

    @NonNull
    public LinearLayout rootLayout;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
