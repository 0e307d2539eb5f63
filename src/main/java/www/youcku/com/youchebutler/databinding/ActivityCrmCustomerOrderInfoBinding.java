/*
 * Binds the views of the activity_crm_customer_order_info layout, whose root is a
 * ConstraintLayout, into final fields. inflate builds the tree and hands it to bind. bind performs
 * fourteen lookups in a fixed order: dividers first, then the status-bar spacer and the top bar,
 * then the text views. It either returns a filled binding or throws NullPointerException naming
 * the first id not found. The top bar is kept as a nested MineTopLayoutBinding rather than a plain
 * View.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import www.youcku.com.youchebutler.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.view.StatusBarHeightView;

public final class ActivityCrmCustomerOrderInfoBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout; bind casts the given root, so a layout whose root is another type
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * dividerLine1 and dividerLine3 are filled from ids line1 and line3, while dividerLine2,
   * dividerLine4 and dividerLine5 come from ids matching their names.
   */
  @NonNull
  public final View dividerLine1;

  @NonNull
  public final View dividerLine2;

  @NonNull
  public final View dividerLine3;

  @NonNull
  public final View dividerLine4;

  @NonNull
  public final View dividerLine5;

  @NonNull
  public final StatusBarHeightView statusBarView;

  /**
   * Wraps the view under activity_allocation_car_pay_appTopWhiteLayout; that bar's children are
   * reached through this nested binding.
   */
  @NonNull
  public final MineTopLayoutBinding mineTopBinding;

  /**
   * textView4 and textView5 come from tv_old_car_count and tv_old_car_money; the other text views
   * come from activity_crm_customer_order_info_textViewN ids with the same number.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  /**
   * Stores the 15 references unchanged with no checks, so a direct caller must supply every view;
   * bind is the path that verifies each one exists.
   */
  public ActivityCrmCustomerOrderInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine1, @NonNull View dividerLine2, @NonNull View dividerLine3,
      @NonNull View dividerLine4, @NonNull View dividerLine5, @NonNull StatusBarHeightView statusBarView,
      @NonNull MineTopLayoutBinding mineTopBinding, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.dividerLine1 = dividerLine1;
    this.dividerLine2 = dividerLine2;
    this.dividerLine3 = dividerLine3;
    this.dividerLine4 = dividerLine4;
    this.dividerLine5 = dividerLine5;
    this.statusBarView = statusBarView;
    this.mineTopBinding = mineTopBinding;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The tree that every field points into, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityCrmCustomerOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes have no container to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrmCustomerOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning this layout's root; a non-null parent still supplies its
    // layout params.
    View root = inflater.inflate(R.layout.activity_crm_customer_order_info, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after any attach, so a missing view throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCrmCustomerOrderInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is reported below.
    int id;
    // Each lookup sets id before searching, and a null result breaks out with that id kept for the
    // error message.
    missingId: {
      id = R.id.line1;
      View dividerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine1 == null) {
        break missingId;
      }

      id = R.id.dividerLine2;
      View dividerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View dividerLine3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine3 == null) {
        break missingId;
      }

      id = R.id.dividerLine4;
      View dividerLine4 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine4 == null) {
        break missingId;
      }

      id = R.id.dividerLine5;
      View dividerLine5 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine5 == null) {
        break missingId;
      }

      id = R.id.activity_crm_clue_high_seas_statusBarHeightView;
      StatusBarHeightView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.activity_allocation_car_pay_appTopWhiteLayout;
      // Fetched as a plain View and wrapped at once; the nested bind runs before the seven
      // text-view lookups.
      View mineTopView = ViewBindings.findChildViewById(rootView, id);
      if (mineTopView == null) {
        break missingId;
      }
      // Anything MineTopLayoutBinding.bind throws leaves this method directly, not through the
      // missingId report.
      MineTopLayoutBinding mineTopBinding = MineTopLayoutBinding.bind(mineTopView);

      id = R.id.activity_crm_customer_order_info_textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.activity_crm_customer_order_info_textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.activity_crm_customer_order_info_textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_old_car_count;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_old_car_money;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.activity_crm_customer_order_info_textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.activity_crm_customer_order_info_textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded; the ConstraintLayout cast is the only
      // check on the root.
      return new ActivityCrmCustomerOrderInfoBinding((ConstraintLayout) rootView, dividerLine1,
          dividerLine2, dividerLine3, dividerLine4, dividerLine5, statusBarView, mineTopBinding,
          textView1, textView2, textView3, textView4, textView5, textView6, textView7);
    }
    // id names the first view not found; getResourceName gives its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a renamed or removed id in this layout shows up as a crash at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
