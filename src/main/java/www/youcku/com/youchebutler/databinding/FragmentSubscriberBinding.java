/*
 * Wraps one FrameLayout in the public root field and returns exactly that reference from getRoot
 * for ViewBinding.
 */
package www.youcku.com.youchebutler.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentSubscriberBinding implements ViewBinding {
  @NonNull
  public FrameLayout root;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }
}
