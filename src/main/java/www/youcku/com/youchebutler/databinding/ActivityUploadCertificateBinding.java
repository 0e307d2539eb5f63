/*
 * Binds the views of the activity_upload_certificate layout to typed final fields so callers can
 * reach them without their own lookups. Either inflate overload inflates the layout and passes its
 * root to bind. bind looks up twelve required views by ID in a fixed order and wraps the one found
 * as mineTopLayout in its own MineTopLayoutBinding. Only when every lookup succeeds does bind call
 * the constructor; the first missing ID ends the lookups with an exception naming it. getRoot then
 * returns the inflated root, which must be a LinearLayout.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.StatusBarHeightView;

public final class ActivityUploadCertificateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  /**
   * Holds a binding object rather than a view: bind hands the view found under R.id.mineTopLayout
   * to MineTopLayoutBinding.bind and stores the result here.
   */
  @NonNull
  public final MineTopLayoutBinding mineTopLayout;

  @NonNull
  public final StatusBarHeightView statusBarHeight;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  /**
   * Stores each reference as given without checking it; bind is the path that confirms every view
   * exists before calling this.
   */
  public ActivityUploadCertificateBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull MineTopLayoutBinding mineTopLayout,
      @NonNull StatusBarHeightView statusBarHeight, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull TextView textFour,
      @NonNull TextView textFive, @NonNull TextView textSix, @NonNull TextView textSeven) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.mineTopLayout = mineTopLayout;
    this.statusBarHeight = statusBarHeight;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so layout_
    // attributes on the layout's root are not turned into LayoutParams, and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching lets parent supply LayoutParams while the inflater still
    // returns the layout's own root, which bind needs, rather than parent; the attach happens
    // below.
    View root = inflater.inflate(R.layout.activity_upload_certificate, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadCertificateBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on a miss, it still holds the ID that was not found for the
    // error message.
    int id;
    // Any lookup that returns null breaks out of this labeled block to the throw below; only a run
    // where all twelve views are found reaches the return.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.image_first;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_second;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.mineTopLayout;
      View mineTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineTopLayout == null) {
        break missingId;
      }
      MineTopLayoutBinding binding_mineTopLayout = MineTopLayoutBinding.bind(mineTopLayout);

      id = R.id.statusBarHeight;
      StatusBarHeightView statusBarHeight = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHeight == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.text_five;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.text_six;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.text_seven;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityUploadCertificateBinding((LinearLayout) rootView, frameLayout, imageFirst,
          imageSecond, binding_mineTopLayout, statusBarHeight, textOne, textTwo, textThree,
          textFour, textFive, textSix, textSeven);
    }
    // For example, if image_second is absent, the lookups stop there and this yields a name of the
    // form package:id/image_second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
