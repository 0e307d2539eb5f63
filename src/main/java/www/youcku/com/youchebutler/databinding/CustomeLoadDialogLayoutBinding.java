/*
 * Keeps a LinearLayout in the public, non-final rootView; getRoot returns it, and it is null until
 * a caller assigns the field.
 */
package www.youcku.com.youchebutler.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomeLoadDialogLayoutBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
