/*
 * Keeps a public, non-final RelativeLayout field and returns whatever it currently holds from
 * getRoot, which is all the ViewBinding interface asks of it.
 */
package www.youcku.com.youchebutler.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * {@link ActivityShareImageDetailBinding} 的视图绑定类。
 */
public final class ActivityShareImageDetailBinding implements ViewBinding {
  /**
  * 此 {@link ActivityShareImageDetailBinding} 实例的根视图。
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
