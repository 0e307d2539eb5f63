/*
 * Binds the fragment_clues layout: a searchLayout LinearLayout and an XRecyclerView under a
 * LinearLayout root. inflate hands the inflated root to bind, which requires search_layout and
 * then recycler_view, and otherwise throws a NullPointerException naming the first one absent.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * The clue follow-up tab: search entry and the paged list.
 */
public final class FragmentCluesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * Typed as the project's XRecyclerView, not a plain RecyclerView; the layout must declare that
   * class or a subclass under recycler_view, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final XRecyclerView recyclerView;

  public FragmentCluesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout searchLayout,
      @NonNull XRecyclerView recyclerView) {
    this.rootView = rootView;
    this.searchLayout = searchLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCluesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCluesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_clues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCluesBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    missingId: {
      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Reached only when search_layout exists, so a message naming recycler_view means the search
      // layout was found.
      XRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentCluesBinding((LinearLayout) rootView, searchLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
