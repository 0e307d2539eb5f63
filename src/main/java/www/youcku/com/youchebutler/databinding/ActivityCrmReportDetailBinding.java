/*
 * Gives typed access to the views of the activity_crm_report_detail layout: a nested
 * AppTopLayoutBinding, a StatusBarHeightView, a SmartTable and a date TextView. Both inflate
 * overloads inflate that layout and pass its root to bind. bind finds each child by ID, throws
 * with the resource name of the first ID it cannot find, and only calls the constructor once every
 * child is found. getRoot hands back the same LinearLayout that bind received.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bin.david.form.core.SmartTable;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.StatusBarHeightView;

public final class ActivityCrmReportDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppTopLayoutBinding appTop;

  @NonNull
  public final StatusBarHeightView statusBar;

  @NonNull
  public final SmartTable table;

  @NonNull
  public final TextView txtDate;

  public ActivityCrmReportDetailBinding(@NonNull LinearLayout rootView, @NonNull AppTopLayoutBinding appTop,
      @NonNull StatusBarHeightView statusBar, @NonNull SmartTable table,
      @NonNull TextView txtDate) {
    this.rootView = rootView;
    this.appTop = appTop;
    this.statusBar = statusBar;
    this.table = table;
    this.txtDate = txtDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrmReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container supplies layout params for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrmReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of parent, which is what
    // bind expects; parent still supplies layout params, and the attaching is done just below.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_crm_report_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrmReportDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.report_top;
      View appTop = ViewBindings.findChildViewById(rootView, id);
      if (appTop == null) {
        break missingId;
      }
      AppTopLayoutBinding binding_appTop = AppTopLayoutBinding.bind(appTop);

      id = R.id.activity_crm_clue_high_seas_statusBarHeightView;
      StatusBarHeightView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.table;
      SmartTable table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ActivityCrmReportDetailBinding((LinearLayout) rootView, binding_appTop, statusBar,
          table, txtDate);
    }
    // id still holds the last ID tried, so if report_top is found but
    // activity_crm_clue_high_seas_statusBarHeightView is not, the message names the latter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
