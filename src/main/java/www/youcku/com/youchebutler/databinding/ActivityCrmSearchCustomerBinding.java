/*
 * Gives typed access to the activity_crm_search_customer layout: a search EditText, an ImageView,
 * a RelativeLayout, a StatusBarHeightView, a nested AppTopLayoutBinding and an XRecyclerView.
 * inflate builds the view tree and then calls bind. bind resolves the six children in a fixed
 * order and constructs the binding only once all are present; otherwise it throws
 * NullPointerException naming the first ID it did not find.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.StatusBarHeightView;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public final class ActivityCrmSearchCustomerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView picSearch;

  @NonNull
  public final RelativeLayout relativeSearch;

  @NonNull
  public final StatusBarHeightView statusBar;

  /**
   * Filled from the view with ID tabLayout, wrapped by AppTopLayoutBinding.bind.
   */
  @NonNull
  public final AppTopLayoutBinding viewTop;

  @NonNull
  public final XRecyclerView xRecycler;

  public ActivityCrmSearchCustomerBinding(@NonNull LinearLayout rootView, @NonNull EditText input,
      @NonNull ImageView picSearch, @NonNull RelativeLayout relativeSearch,
      @NonNull StatusBarHeightView statusBar, @NonNull AppTopLayoutBinding viewTop,
      @NonNull XRecyclerView xRecycler) {
    this.rootView = rootView;
    this.input = input;
    this.picSearch = picSearch;
    this.relativeSearch = relativeSearch;
    this.statusBar = statusBar;
    this.viewTop = viewTop;
    this.xRecycler = xRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrmSearchCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrmSearchCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so that it returns the inflated root rather than parent.
    // The addView below does the attaching and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_crm_search_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrmSearchCustomerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.edt_search;
      // findChildViewById returns a generic type that is cast on assignment. A view with this ID
      // but of another class therefore throws ClassCastException instead of taking the missing-ID
      // path.
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView picSearch = ViewBindings.findChildViewById(rootView, id);
      if (picSearch == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeSearch = ViewBindings.findChildViewById(rootView, id);
      if (relativeSearch == null) {
        break missingId;
      }

      id = R.id.activity_crm_clue_high_seas_statusBarHeightView;
      StatusBarHeightView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }
      // An exception from this nested bind is not caught here and leaves this method unchanged.
      AppTopLayoutBinding binding_viewTop = AppTopLayoutBinding.bind(viewTop);

      id = R.id.xRecycler;
      XRecyclerView xRecycler = ViewBindings.findChildViewById(rootView, id);
      if (xRecycler == null) {
        break missingId;
      }

      // Lookups run in field order, so when both edt_search and imageView are absent only
      // edt_search is named, because the first break ends the block.
      return new ActivityCrmSearchCustomerBinding((LinearLayout) rootView, input, picSearch,
          relativeSearch, statusBar, binding_viewTop, xRecycler);
    }
    // getResourceName gives the package:type/entry form, so a failed first lookup yields a message
    // ending in :id/edt_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
