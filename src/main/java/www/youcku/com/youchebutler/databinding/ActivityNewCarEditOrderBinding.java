/*
 * Keeps a publicly assignable ConstraintLayout in rootView, and getRoot, the single ViewBinding
 * method, returns the field's current value unchanged as stored.
 */
package www.youcku.com.youchebutler.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityNewCarEditOrderBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
