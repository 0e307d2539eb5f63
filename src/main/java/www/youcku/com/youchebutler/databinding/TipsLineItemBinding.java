/*
 * Exposes a ConstraintLayout through ViewBinding, with getRoot returning whatever was last
 * assigned to the public, reassignable rootView field.
 */
package www.youcku.com.youchebutler.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TipsLineItemBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
