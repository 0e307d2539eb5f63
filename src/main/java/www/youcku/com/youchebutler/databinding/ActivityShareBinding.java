/*
 * Holds one public, non-final RelativeLayout field and returns it from getRoot, which is the whole
 * ViewBinding contract this class fulfils.
 */
package www.youcku.com.youchebutler.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * {@link ActivityShareBinding} 类的视图绑定。
 */
public final class ActivityShareBinding implements ViewBinding {
  /**
  * 此 {@link ActivityShareBinding} 实例的根视图。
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
