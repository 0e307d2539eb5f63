/*
 * Stores the root RelativeLayout of a view binding, and getRoot returns it with that concrete
 * type.
 */
package www.youcku.com.youchebutler.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAddCertificateBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
