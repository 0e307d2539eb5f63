/*
 * Wraps the root of the top-bar layout in a binding without looking up any child view. bind only
 * checks for null and casts the root, and inflate feeds its freshly inflated root into that same
 * bind.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youchebutler.R;

/**
 * The car detail top bar; its including screens bind it without reading a child.
 */
public final class CarDetailTopBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public CarDetailTopBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_detail_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarDetailTopBinding bind(@NonNull View rootView) {
    // A null root fails early, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a RelativeLayout; a view of any other type fails here with a
    // ClassCastException.
    return new CarDetailTopBinding((RelativeLayout) rootView);
  }
}
