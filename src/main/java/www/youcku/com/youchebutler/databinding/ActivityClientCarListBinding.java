/*
 * Binds the activity_client_car_list layout: a title row with back button and search entry, a
 * search row with input and cancel, and an XRecyclerView list. bind looks up the seven views in
 * constructor order and throws a NullPointerException naming the first missing ID. Both the title
 * row and the search row are required views, so a layout variant that drops either fails at bind
 * time rather than on first use.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * The client car list: title bar, search bar and the paged list.
 */
public final class ActivityClientCarListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The title row and search row are held as containers as well as through their children, so
   * either can be shown or hidden as a whole.
   */
  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView searchEntry;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView cancelSearch;

  /**
   * Typed as the app's XRecyclerView, not the androidx RecyclerView used by the other screens
   * here.
   */
  @NonNull
  public final XRecyclerView recyclerView;

  public ActivityClientCarListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTitle, @NonNull ImageView ivBack, @NonNull TextView searchEntry,
      @NonNull LinearLayout llSearch, @NonNull EditText etSearch, @NonNull TextView cancelSearch,
      @NonNull XRecyclerView recyclerView) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.ivBack = ivBack;
    this.searchEntry = searchEntry;
    this.llSearch = llSearch;
    this.etSearch = etSearch;
    this.cancelSearch = cancelSearch;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClientCarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClientCarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_client_car_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClientCarListBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    missingId: {
      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.search_entry;
      TextView searchEntry = ViewBindings.findChildViewById(rootView, id);
      if (searchEntry == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.cancel_search;
      TextView cancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (cancelSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The result is cast to XRecyclerView, so a plain RecyclerView under this ID fails with
      // ClassCastException rather than a missing-view error.
      XRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several are TextView or
      // LinearLayout, so a swap compiles and silently mislabels fields.
      return new ActivityClientCarListBinding((LinearLayout) rootView, llTitle, ivBack,
          searchEntry, llSearch, etSearch, cancelSearch, recyclerView);
    }
    // Only reached via break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
