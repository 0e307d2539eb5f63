/*
 * Wraps a ConstraintLayout for getRoot. No constructor or bind exists, so rootView is null until a
 * caller assigns it.
 */
package www.youcku.com.youchebutler.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemClueBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
