/*
 * Binds the views of the activity_crm_business layout into final fields so screen code can use
 * them without its own lookups. inflate builds the view tree and hands it to bind. bind finds each
 * required child by id and wraps the included top bar in an AppTopLayoutBinding. It then either
 * returns a filled binding or throws, naming the first id it did not find.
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

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * The CRM business list: top bar, filter title and the paged list.
 */
public final class ActivityCrmBusinessBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind fills it by casting the view it is
   * given to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding for the top bar, built by AppTopLayoutBinding.bind from the view found under
   * mine_top_layout.
   */
  @NonNull
  public final AppTopLayoutBinding mineTopLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final XRecyclerView recyclerView;

  public ActivityCrmBusinessBinding(@NonNull LinearLayout rootView,
      @NonNull AppTopLayoutBinding mineTopLayout, @NonNull TextView titleView,
      @NonNull XRecyclerView recyclerView) {
    this.rootView = rootView;
    this.mineTopLayout = mineTopLayout;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrmBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root comes back detached, and the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrmBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply to the root; attaching is done by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_crm_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrmBusinessBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    // Each id is stored before its lookup, so a break leaves id holding the view that failed; the
    // block cannot fall through because its last step returns.
    missingId: {
      id = R.id.mine_top_layout;
      View mineTopLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (mineTopLayoutView == null) {
        break missingId;
      }
      // The included view is bound on its own, so if one of its children is absent, this nested
      // bind throws with the child's id instead.
      AppTopLayoutBinding mineTopLayout = AppTopLayoutBinding.bind(mineTopLayoutView);

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      XRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCrmBusinessBinding((LinearLayout) rootView, mineTopLayout, titleView,
          recyclerView);
    }
    // getResourceName turns the stored number into the id's full resource name, so the message
    // shows recycler_view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
