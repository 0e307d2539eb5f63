/*
 * Exposes a RelativeLayout through ViewBinding; getRoot returns whatever the public, non-final
 * rootView field currently holds.
 */
package www.youcku.com.youchebutler.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityDataStatisticsDetailBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
