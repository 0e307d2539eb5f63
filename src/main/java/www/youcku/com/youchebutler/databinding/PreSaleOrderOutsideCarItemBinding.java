/*
 * Ties the views of the pre_sale_order_outside_car_item layout to typed final fields. inflate
 * builds the tree from that layout and passes its root to bind. bind looks up each required child
 * by ID, builds the binding only when every lookup succeeds, and otherwise throws a
 * NullPointerException naming the first missing view. rootView and contentLayout both hold the
 * root ConstraintLayout.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.RadiusImageView;

public final class PreSaleOrderOutsideCarItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final RadiusImageView radiusImageView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final View bottomView;

  /**
   * Parameters come in a different order from the field declarations: radiusImageView precedes
   * contentLayout here, so callers must follow this signature rather than the field list.
   */
  public PreSaleOrderOutsideCarItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusImageView radiusImageView, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
      @NonNull TextView fifthTextView, @NonNull TextView sixthTextView, @NonNull View bottomView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.fifthTextView = fifthTextView;
    this.thirdTextView = thirdTextView;
    this.radiusImageView = radiusImageView;
    this.sixthTextView = sixthTextView;
    this.firstTextView = firstTextView;
    this.fourthTextView = fourthTextView;
    this.secondTextView = secondTextView;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreSaleOrderOutsideCarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only supplies layout parameters; the addView below attaches the root
    // once, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.pre_sale_order_outside_car_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreSaleOrderOutsideCarItemBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup, so after a break it names the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block and falls through to the exception
    // instead of the return.
    missingId: {
      // radiusImageView is looked up before the root is cast, so a missing image view is reported
      // even when the root has the wrong type.
      id = R.id.radiusImageView;
      RadiusImageView radiusImageView = ViewBindings.findChildViewById(rootView, id);
      if (radiusImageView == null) {
        break missingId;
      }

      // Not a lookup: the root itself becomes contentLayout, and a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.firstTextView;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.secondTextView;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.thirdTextView;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.fourthTextView;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.fifthTextView;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.sixthTextView;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = R.id.bottomView;
      // Typed as plain View, so any child carrying this ID passes the check.
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with radiusImageView before contentLayout, not
      // the order of the fields.
      return new PreSaleOrderOutsideCarItemBinding((ConstraintLayout) rootView, radiusImageView,
          contentLayout, firstTextView, secondTextView, thirdTextView, fourthTextView, fifthTextView,
          sixthTextView, bottomView);
    }
    // For example, when fourthTextView is absent, id still equals R.id.fourthTextView, so the
    // message ends with "id/fourthTextView"; lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
