/*
 * Holds a ConstraintLayout in the public, non-final rootView field, which getRoot returns as this
 * binding's root view.
 */
package www.youcku.com.youchebutler.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
