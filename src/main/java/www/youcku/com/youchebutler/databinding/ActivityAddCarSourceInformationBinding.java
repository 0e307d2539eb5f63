/*
 * Holds the root LinearLayout of a view binding and returns it from getRoot typed as LinearLayout.
 */
package www.youcku.com.youchebutler.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAddCarSourceInformationBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
