/*
 * Ties the activity_report_detail_sixth layout to final fields for its StatusBarHeightView, its
 * appTopWhiteLayout include and its RecyclerView. Both inflate overloads route the new tree into
 * bind, which looks up three ids in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id that was absent. getRoot returns the same
 * RelativeLayout that bind received.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.StatusBarHeightView;

public final class ActivityReportDetailSixthBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final StatusBarHeightView statusBarHeightView;

  @NonNull
  public final AppTopWhiteLayoutBinding appTopWhiteLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityReportDetailSixthBinding(@NonNull RelativeLayout rootView,
      @NonNull StatusBarHeightView statusBarHeightView,
      @NonNull AppTopWhiteLayoutBinding appTopWhiteLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.statusBarHeightView = statusBarHeightView;
    this.appTopWhiteLayout = appTopWhiteLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportDetailSixthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportDetailSixthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_report_detail_sixth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportDetailSixthBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing one.
    int id;
    // Order here decides the reported id: if statusBarHeightView and recycle_report_detail are
    // both missing, the exception names statusBarHeightView. A view found under the right id but
    // of another class fails with ClassCastException at the assignment instead.
    missingId: {
      id = R.id.statusBarHeightView;
      StatusBarHeightView statusBarHeightView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHeightView == null) {
        break missingId;
      }

      id = R.id.appTopWhiteLayout;
      View appTopWhiteLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTopWhiteLayout == null) {
        break missingId;
      }
      // The include is wrapped in AppTopWhiteLayoutBinding only after its View is found, so that
      // bind call never receives null.
      AppTopWhiteLayoutBinding binding_appTopWhiteLayout = AppTopWhiteLayoutBinding.bind(appTopWhiteLayout);

      id = R.id.recycle_report_detail;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is not looked up by id but cast directly, so a root other than a RelativeLayout
      // throws ClassCastException even after every lookup succeeded.
      return new ActivityReportDetailSixthBinding((RelativeLayout) rootView, statusBarHeightView,
          binding_appTopWhiteLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
