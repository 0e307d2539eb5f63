/*
 * Ties the views of the pre_sale_order_inside_item layout to typed final fields so callers reach
 * them without repeated lookups. inflate builds the view tree from that layout and hands its root
 * to bind. bind looks up each required child by ID in a fixed order and calls the constructor only
 * when every lookup succeeds. At the first missing view it stops and throws a NullPointerException
 * naming that view's resource. The root serves as both rootView and contentLayout, so those two
 * fields hold the same ConstraintLayout.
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

import cn.iwgang.countdownview.CountdownView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.RadiusImageView;

public final class PreSaleOrderInsideItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind casts the root view itself instead of looking
   * up a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final RadiusImageView radiusImageView;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final View bottomView;

  /**
   * Only stores the references it is given and checks nothing, so a caller other than bind must
   * supply every view itself.
   */
  public PreSaleOrderInsideItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull CountdownView countdownView,
      @NonNull RadiusImageView radiusImageView, @NonNull TextView seventhTextView,
      @NonNull TextView thirdTextView, @NonNull TextView firstTextView,
      @NonNull TextView fourthTextView, @NonNull TextView fifthTextView,
      @NonNull TextView secondTextView, @NonNull TextView sixthTextView, @NonNull View bottomView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.countdownView = countdownView;
    this.radiusImageView = radiusImageView;
    this.seventhTextView = seventhTextView;
    this.thirdTextView = thirdTextView;
    this.firstTextView = firstTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.secondTextView = secondTextView;
    this.sixthTextView = sixthTextView;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreSaleOrderInsideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching, so the addView below
    // attaches the root once, and only when asked.
    View root = inflater.inflate(R.layout.pre_sale_order_inside_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing child throws even though the root may already sit inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static PreSaleOrderInsideItemBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so after a break it names the view that was
    // missing.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and falling
    // through to the exception below.
    missingId: {
      // A cast rather than a lookup, so id is not updated here; a root that is not a
      // ConstraintLayout fails with ClassCastException instead.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.countdownView;
      // findChildViewById searches the root's children for the ID and returns null when none
      // matches, which is what each break tests.
      CountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.radiusImageView;
      RadiusImageView radiusImageView = ViewBindings.findChildViewById(rootView, id);
      if (radiusImageView == null) {
        break missingId;
      }

      id = R.id.seventhTextView;
      TextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (seventhTextView == null) {
        break missingId;
      }

      id = R.id.thirdTextView;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.firstTextView;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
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

      id = R.id.secondTextView;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.sixthTextView;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = R.id.bottomView;
      // Typed as plain View, so a child of any view type with this ID passes the check.
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // The root goes in twice: once as rootView and once as contentLayout.
      return new PreSaleOrderInsideItemBinding((ConstraintLayout) rootView, contentLayout,
          countdownView, radiusImageView, seventhTextView, thirdTextView, firstTextView,
          fourthTextView, fifthTextView, secondTextView, sixthTextView, bottomView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
