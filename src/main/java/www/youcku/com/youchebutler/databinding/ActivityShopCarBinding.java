/*
 * Holds one public, non-final RelativeLayout field and returns it from getRoot, which is the whole
 * ViewBinding contract this class fulfils.
 */
package www.youcku.com.youchebutler.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * {@link ActivityShopCarBinding} 的视图绑定类。
 */
public final class ActivityShopCarBinding implements ViewBinding {
  /**
  * 此 {@link ActivityShopCarBinding} 实例的根视图。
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
