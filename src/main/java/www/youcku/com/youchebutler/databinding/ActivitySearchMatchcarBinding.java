/*
 * Binds the activity_search_matchcar layout to final fields: an EditText, an ImageView, three
 * LinearLayouts and three TextViews, a ProgressBar, a StatusBarHeightView and a RefreshLayout
 * under a RelativeLayout root. inflate creates the tree and passes its root to bind, which
 * resolves eleven ids one after another and returns only when all are present; otherwise it throws
 * a NullPointerException naming the first missing id. Several fields use ids whose names differ
 * from the field, so the id lines in bind, not the field names, show which layout view each field
 * points at.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.RefreshLayout;
import www.youcku.com.youchebutler.view.StatusBarHeightView;

public final class ActivitySearchMatchcarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final StatusBarHeightView statusBarHeightView;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  public ActivitySearchMatchcarBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText searchEdit, @NonNull ImageView imageView, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout,
      @NonNull ProgressBar progressBar, @NonNull StatusBarHeightView statusBarHeightView,
      @NonNull RefreshLayout refreshLayout, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.imageView = imageView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.progressBar = progressBar;
    this.statusBarHeightView = statusBarHeightView;
    this.refreshLayout = refreshLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchMatchcarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchMatchcarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached by hand, so bind receives the layout's own root
    // rather than the parent; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_search_matchcar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchMatchcarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing one.
    int id;
    // With eleven sequential lookups, a layout missing for example both pb_search and
    // refreshLayout reports only pb_search, because the break fires at the first null while id
    // still holds that id.
    missingId: {
      id = R.id.edt_search;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.firstLayout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      // secondLayout is found through activity_free_deposit_car_order_container, so that id must
      // stay on the intended LinearLayout in this layout or bind throws.
      id = R.id.activity_free_deposit_car_order_container;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.thirdLayout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.pb_search;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.activity_search_matchcar_statusBarHeightView;
      // Each lookup result is cast to the declared type, so a view carrying this id that is not a
      // StatusBarHeightView throws ClassCastException rather than reaching the missing-id message.
      StatusBarHeightView statusBarHeightView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHeightView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // thirdText uses activity_after_sale_registration_apply_textView8 as its id; renaming or
      // removing that id in this layout makes bind fail on this final lookup.
      id = R.id.activity_after_sale_registration_apply_textView8;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // Only the root is cast rather than looked up, so the layout's outermost element must be a
      // RelativeLayout or a ClassCastException follows.
      return new ActivitySearchMatchcarBinding((RelativeLayout) rootView, searchEdit, imageView,
          firstLayout, secondLayout, thirdLayout, progressBar, statusBarHeightView, refreshLayout,
          firstText, secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
