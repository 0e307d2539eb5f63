/*
 * Binds the views of the activity_wait_upload_receitp layout, whose root must be a RelativeLayout,
 * to typed final fields. The inflate overloads inflate that layout and hand its root to bind. bind
 * looks up seven required views in a fixed order and calls the constructor only after all are
 * found; a missing one ends the lookups with a NullPointerException naming its ID. The indicator
 * field is typed as the MagicIndicator view from the net.lucode.hackware library, and pager as an
 * AndroidX ViewPager.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.StatusBarHeightView;

public final class ActivityWaitUploadReceitpBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final RelativeLayout layout;

  /**
   * Filled from the view whose ID is wait_upload_status_bar; the field name does not follow that
   * ID.
   */
  @NonNull
  public final StatusBarHeightView statusBarHeight;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final ViewPager pager;

  public ActivityWaitUploadReceitpBinding(@NonNull RelativeLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull RelativeLayout layout,
      @NonNull StatusBarHeightView statusBarHeight, @NonNull ImageView image,
      @NonNull TextView text, @NonNull RelativeLayout secondLayout, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.layout = layout;
    this.statusBarHeight = statusBarHeight;
    this.image = image;
    this.text = text;
    this.secondLayout = secondLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaitUploadReceitpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaitUploadReceitpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the layout's own root, which bind
    // expects, while a non-null parent still supplies LayoutParams. If attachToParent is true,
    // parent must also be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_wait_upload_receitp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaitUploadReceitpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first miss: if both indicator and pager are
    // absent, the error names indicator.
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.wait_upload_status_bar;
      StatusBarHeightView statusBarHeight = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHeight == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.second_layout;
      RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityWaitUploadReceitpBinding((RelativeLayout) rootView, indicator, layout,
          statusBarHeight, image, text, secondLayout, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
