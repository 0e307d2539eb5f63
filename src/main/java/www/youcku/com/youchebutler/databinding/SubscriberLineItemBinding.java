/*
 * Implements ViewBinding over a ConstraintLayout root; getRoot returns whatever the public,
 * non-final rootView field references when it is called.
 */
package www.youcku.com.youchebutler.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SubscriberLineItemBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
