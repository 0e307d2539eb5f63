/*
 * Holds a FrameLayout in the public, non-final rootView field, which getRoot returns as this
 * binding's root view.
 */
package www.youcku.com.youchebutler.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentInventoryCheckingDetailBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
