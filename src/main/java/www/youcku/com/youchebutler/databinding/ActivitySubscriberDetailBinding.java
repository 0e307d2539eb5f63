/*
 * Declares one public, non-final RelativeLayout field and returns its current value from getRoot,
 * which is the single method the ViewBinding interface needs.
 */
package www.youcku.com.youchebutler.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * {@link ActivitySubscriberDetailBinding} 的视图绑定类。
 */
public final class ActivitySubscriberDetailBinding implements ViewBinding {
  /**
  * 此 {@link ActivitySubscriberDetailBinding} 实例的根视图。
  */
  @NonNull
  public RelativeLayout rootView;

  /**
  * 返回此绑定的根视图。
  */
  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
