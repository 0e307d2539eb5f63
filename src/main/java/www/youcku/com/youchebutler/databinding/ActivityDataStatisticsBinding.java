/*
 * Gives typed access to the activity_data_statistics layout beneath a LinearLayout root: a
 * CoordinatorLayout, a StatusBarHeightView, three ImageViews, an AppBarLayout, a LabelsView, a
 * LinearLayout, a RecyclerView, a RelativeLayout container, a TextView and a divider. inflate
 * inflates the layout and hands the root to bind. bind resolves the twelve children by ID in
 * declaration order and builds the binding only if all are found; otherwise it throws
 * NullPointerException with the name of the first missing ID.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import com.donkingliang.labels.LabelsView;
import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.StatusBarHeightView;

public final class ActivityDataStatisticsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CoordinatorLayout statCoordinator;

  @NonNull
  public final StatusBarHeightView statusBar;

  /**
   * picNull1, picNull2 and picNull3 are filled from img_data_statistics_empty,
   * img_data_statistics_grid_bottom and img_data_statistics_top, in that order.
   */
  @NonNull
  public final ImageView picNull1;

  @NonNull
  public final ImageView picNull2;

  @NonNull
  public final ImageView picNull3;

  @NonNull
  public final AppBarLayout abl;

  @NonNull
  public final LabelsView labelsView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Filled from the RecyclerView with ID recycle_data_statics.
   */
  @NonNull
  public final RecyclerView billRecycler;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView txtBill;

  /**
   * Typed as plain View, so the view with ID activity_allocation_car_pay_divider may be of any
   * class without a cast failure.
   */
  @NonNull
  public final View divider;

  public ActivityDataStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull CoordinatorLayout statCoordinator, @NonNull StatusBarHeightView statusBar,
      @NonNull ImageView picNull1, @NonNull ImageView picNull2, @NonNull ImageView picNull3,
      @NonNull AppBarLayout abl, @NonNull LabelsView labelsView, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView billRecycler, @NonNull RelativeLayout container,
      @NonNull TextView txtBill, @NonNull View divider) {
    this.rootView = rootView;
    this.statCoordinator = statCoordinator;
    this.statusBar = statusBar;
    this.picNull1 = picNull1;
    this.picNull2 = picNull2;
    this.picNull3 = picNull3;
    this.abl = abl;
    this.labelsView = labelsView;
    this.linearLayout = linearLayout;
    this.billRecycler = billRecycler;
    this.container = container;
    this.txtBill = txtBill;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than parent, as bind needs.
    // parent then supplies only layout params, and a true attachToParent needs it non-null for
    // addView.
    View root = inflater.inflate(R.layout.activity_data_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataStatisticsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Since findChildViewById skips rootView itself, the root LinearLayout can never match any
      // of these IDs; only views below it are bound.
      id = R.id.statCoordinator;
      CoordinatorLayout statCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (statCoordinator == null) {
        break missingId;
      }

      id = R.id.activity_data_statistics_statusBar;
      StatusBarHeightView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.img_data_statistics_empty;
      ImageView picNull1 = ViewBindings.findChildViewById(rootView, id);
      if (picNull1 == null) {
        break missingId;
      }

      id = R.id.img_data_statistics_grid_bottom;
      ImageView picNull2 = ViewBindings.findChildViewById(rootView, id);
      if (picNull2 == null) {
        break missingId;
      }

      id = R.id.img_data_statistics_top;
      ImageView picNull3 = ViewBindings.findChildViewById(rootView, id);
      if (picNull3 == null) {
        break missingId;
      }

      id = R.id.abl;
      AppBarLayout abl = ViewBindings.findChildViewById(rootView, id);
      if (abl == null) {
        break missingId;
      }

      id = R.id.activity_data_statistics_labelsView;
      LabelsView labelsView = ViewBindings.findChildViewById(rootView, id);
      if (labelsView == null) {
        break missingId;
      }

      id = R.id.activity_data_statistics_linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.recycle_data_statics;
      RecyclerView billRecycler = ViewBindings.findChildViewById(rootView, id);
      if (billRecycler == null) {
        break missingId;
      }

      id = R.id.activity_data_statistics_container;
      // The generic lookup is cast on assignment, so a view with this ID that is not a
      // RelativeLayout throws ClassCastException rather than reaching the missing-ID message.
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.txtBill;
      TextView txtBill = ViewBindings.findChildViewById(rootView, id);
      if (txtBill == null) {
        break missingId;
      }

      id = R.id.activity_allocation_car_pay_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast happens only here, after all twelve lookups, so a missing child is reported
      // before a wrong root type.
      return new ActivityDataStatisticsBinding((LinearLayout) rootView, statCoordinator, statusBar,
          picNull1, picNull2, picNull3, abl, labelsView, linearLayout, billRecycler, container,
          txtBill, divider);
    }
    // With statCoordinator and txtBill both absent, id still equals R.id.statCoordinator because
    // the first break ends the block, so the message ends in :id/statCoordinator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
