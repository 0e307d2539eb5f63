/*
 * Implements ViewBinding with a SwipeRecycleviewItemLayout as the root type; getRoot returns the
 * view currently stored in the public rootView field.
 */
package www.youcku.com.youchebutler.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youchebutler.view.SwipeRecycleviewItemLayout;

public final class AddCarHolderBinding implements ViewBinding {
  @NonNull
  public SwipeRecycleviewItemLayout rootView;

  @Override
  @NonNull
  public SwipeRecycleviewItemLayout getRoot() {
    return rootView;
  }
}
