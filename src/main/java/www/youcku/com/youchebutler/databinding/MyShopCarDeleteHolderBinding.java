/*
 * Wraps a SwipeRecycleviewItemLayout root for view binding; getRoot returns whatever view the
 * public rootView field holds, typed as such.
 */
package www.youcku.com.youchebutler.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youchebutler.view.SwipeRecycleviewItemLayout;

public final class MyShopCarDeleteHolderBinding implements ViewBinding {
  @NonNull
  public SwipeRecycleviewItemLayout rootView;

  @Override
  @NonNull
  public SwipeRecycleviewItemLayout getRoot() {
    return rootView;
  }

}
