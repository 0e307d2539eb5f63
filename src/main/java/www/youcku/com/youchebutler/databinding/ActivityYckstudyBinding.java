/*
 * Implements ViewBinding over a LinearLayout; getRoot returns the view currently held in the
 * public, assignable rootView field.
 */
package www.youcku.com.youchebutler.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityYckstudyBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
