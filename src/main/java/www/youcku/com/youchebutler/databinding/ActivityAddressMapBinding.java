/*
 * Gathers the address-map layout's views into typed final fields so callers reach them without
 * repeated lookups. inflate creates the layout and passes its root to bind. bind looks up eight
 * child views by id in a fixed order and builds the binding through the constructor. If a lookup
 * returns null, bind stops at that view and throws a NullPointerException naming its resource id.
 * getRoot returns the root RelativeLayout that bind received.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tencentmap.mapsdk.maps.MapView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.StatusBarHeightView;

public final class ActivityAddressMapBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final StatusBarHeightView statusBarHeightView;

  @NonNull
  public final TextView textView;

  /**
   * The constructor only stores the views it is given. bind is the path that checks they exist
   * before calling it.
   */
  public ActivityAddressMapBinding(@NonNull RelativeLayout rootView, @NonNull EditText editText,
      @NonNull FrameLayout frameLayout, @NonNull MapView mapView,
      @NonNull RelativeLayout headerLayout, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout bottomLayout, @NonNull StatusBarHeightView statusBarHeightView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.editText = editText;
    this.frameLayout = frameLayout;
    this.mapView = mapView;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.bottomLayout = bottomLayout;
    this.statusBarHeightView = statusBarHeightView;
    this.textView = textView;
  }

  @NonNull
  public static ActivityAddressMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error below, so
    // the view reported is the first one missing in lookup order. For example, if mapView is
    // missing, id is left at R.id.mapView, and headerLayout and the views after it are never
    // looked up.
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_height_view;
      StatusBarHeightView statusBarHeightView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHeightView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root itself is cast here, so bind throws ClassCastException when it is given a view
      // that is not a RelativeLayout.
      return new ActivityAddressMapBinding((RelativeLayout) rootView, editText, frameLayout,
          mapView, headerLayout, recyclerView, bottomLayout, statusBarHeightView, textView);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityAddressMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent set to false and added by hand afterwards. This
    // way the inflater returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_address_map, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
