/*
 * Holds a LinearLayout in the public, non-final rootView field, which getRoot returns as the
 * binding's root.
 */
package www.youcku.com.youchebutler.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentCrmCuleDetailFollowUpBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
