/*
 * Presents a LinearLayout as a ViewBinding; getRoot returns the public rootView field, which other
 * code may overwrite.
 */
package www.youcku.com.youchebutler.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TabViewOneBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
