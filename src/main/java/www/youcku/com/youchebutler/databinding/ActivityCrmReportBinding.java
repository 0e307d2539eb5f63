/*
 * Gives typed access to the activity_crm_report layout: an XRecyclerView, a status-bar view and an
 * included top section. The top section is kept as a nested AppTopLayoutBinding. inflate creates
 * the tree and hands it to bind. bind checks three ids in order and throws a NullPointerException
 * naming the first one missing.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.StatusBarHeightView;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public final class ActivityCrmReportBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot returns this same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final XRecyclerView xRecyclerView;

  @NonNull
  public final AppTopLayoutBinding appTopLayout;

  @NonNull
  public final StatusBarHeightView statusBarHeightView;

  public ActivityCrmReportBinding(@NonNull RelativeLayout rootView,
      @NonNull XRecyclerView xRecyclerView, @NonNull AppTopLayoutBinding appTopLayout,
      @NonNull StatusBarHeightView statusBarHeightView) {
    this.rootView = rootView;
    this.xRecyclerView = xRecyclerView;
    this.appTopLayout = appTopLayout;
    this.statusBarHeightView = statusBarHeightView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrmReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container LayoutParams are applied to the root here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrmReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_crm_report, parent, false);
    // A true attachToParent needs a non-null parent, and the attach happens before bind validates
    // the tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrmReportBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.report_recycler;
      XRecyclerView xRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (xRecyclerView == null) {
        break missingId;
      }

      id = R.id.report_top;
      View myTopLayout = ViewBindings.findChildViewById(rootView, id);
      // Checked for null before AppTopLayoutBinding.bind, so the nested bind always receives a
      // real view.
      if (myTopLayout == null) {
        break missingId;
      }
      AppTopLayoutBinding appTopLayout = AppTopLayoutBinding.bind(myTopLayout);

      // Uses the same status-bar id constant as several other bindings; the lookup depends only on
      // the id value.
      id = R.id.activity_crm_clue_high_seas_statusBarHeightView;
      StatusBarHeightView statusBarHeightView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHeightView == null) {
        break missingId;
      }

      return new ActivityCrmReportBinding((RelativeLayout) rootView, xRecyclerView, appTopLayout,
          statusBarHeightView);
    }
    // Converts the failing id into its package:type/entry name, so the error names, for example,
    // report_top rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
