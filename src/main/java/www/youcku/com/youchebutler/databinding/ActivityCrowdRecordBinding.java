/*
 * Gives typed access to the activity_crowd_record layout: an XRecyclerView, a StatusBarHeightView,
 * and the RelativeLayout root, which is exposed twice, as rootView and as layoutRoot. inflate
 * inflates the layout and passes its root to bind. bind looks up the two children by ID and throws
 * NullPointerException naming the first one not found.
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

public final class ActivityCrowdRecordBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final XRecyclerView recyclerView;

  /**
   * bind sets this to the same object it stores in rootView, so both fields refer to one layout.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final StatusBarHeightView statusBar;

  public ActivityCrowdRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull XRecyclerView recyclerView, @NonNull RelativeLayout layoutRoot,
      @NonNull StatusBarHeightView statusBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.layoutRoot = layoutRoot;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrowdRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrowdRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root rather than parent; addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_crowd_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrowdRecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // findChildViewById searches only rootView's children and their subtrees, never rootView
      // itself, which is why layoutRoot is taken by a cast instead of a lookup.
      id = R.id.activity_crowd_record_recyclerView;
      XRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root layout itself is also exposed as a bound view.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      // Once the recycler is found, the root cast above runs before this lookup, so a root that is
      // not a RelativeLayout fails with ClassCastException before the status bar is checked.
      id = R.id.activity_crm_clue_high_seas_statusBarHeightView;
      StatusBarHeightView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      return new ActivityCrowdRecordBinding((RelativeLayout) rootView, recyclerView, layoutRoot,
          statusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
