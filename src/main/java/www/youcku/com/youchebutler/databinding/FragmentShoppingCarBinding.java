/*
 * Implements ViewBinding around a single public ConstraintLayout field, root, which getRoot
 * returns without any lookup or check.
 */
package www.youcku.com.youchebutler.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentShoppingCarBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
