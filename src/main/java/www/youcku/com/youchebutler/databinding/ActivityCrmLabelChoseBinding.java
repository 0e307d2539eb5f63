/*
 * Gives typed access to the activity_crm_label_chose layout: a RecyclerView, a status-bar view and
 * an included top layout. The included part is kept as a nested MineTopLayoutBinding, built from
 * the found view, not as a plain View. inflate creates the tree and calls bind, which checks three
 * ids in order and throws a NullPointerException naming the first one absent.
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

public final class ActivityCrmLabelChoseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MineTopLayoutBinding mineTopLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusBarHeightView statusBarHeightView;

  public ActivityCrmLabelChoseBinding(@NonNull RelativeLayout rootView,
      @NonNull MineTopLayoutBinding mineTopLayout, @NonNull RecyclerView recyclerView,
      @NonNull StatusBarHeightView statusBarHeightView) {
    this.rootView = rootView;
    this.mineTopLayout = mineTopLayout;
    this.recyclerView = recyclerView;
    this.statusBarHeightView = statusBarHeightView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrmLabelChoseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container LayoutParams are produced during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrmLabelChoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_crm_label_chose, parent, false);
    // parent must be non-null when attachToParent is true; the tree is attached before bind checks
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrmLabelChoseBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.myTopLayout;
      View myTopLayout = ViewBindings.findChildViewById(rootView, id);
      // The null check runs before the nested bind, so MineTopLayoutBinding.bind is never handed a
      // null view.
      if (myTopLayout == null) {
        break missingId;
      }
      MineTopLayoutBinding mineTopLayout = MineTopLayoutBinding.bind(myTopLayout);

      id = R.id.recycle_label;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.activity_crm_label_chose_statusBarHeightView;
      StatusBarHeightView statusBarHeightView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHeightView == null) {
        break missingId;
      }

      // Only reachable once all three lookups succeeded, so no constructor argument is null.
      return new ActivityCrmLabelChoseBinding((RelativeLayout) rootView, mineTopLayout,
          recyclerView, statusBarHeightView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
