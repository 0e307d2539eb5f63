/*
 * Exposes a RelativeLayout root through the ViewBinding contract, and getRoot returns whatever the
 * public, non-final rootLayout field currently holds.
 */
package www.youcku.com.youchebutler.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityInGarageNewCarDetailBinding implements ViewBinding {

    @NonNull
    public RelativeLayout rootLayout;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
