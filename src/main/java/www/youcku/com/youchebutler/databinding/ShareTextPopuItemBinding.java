/*
 * Wraps a RelativeLayout in ViewBinding, and getRoot returns the current value of the public,
 * reassignable rootView field.
 */
package www.youcku.com.youchebutler.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ShareTextPopuItemBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
