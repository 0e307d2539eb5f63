/*
 * Binds a layout of a top bar and a RecyclerView to typed fields. The top bar is an included
 * layout with a binding of its own. bind finds the include by ID, wraps it with
 * AppTopWhiteLayoutBinding.bind, then finds the list. inflate runs the same bind on a freshly
 * inflated root.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;

/**
 * The CRM time picker screen: top bar and the choice list.
 */
public final class CrmChoseRecyleviewItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding for the included top bar; callers reach its views through this field rather
   * than through a plain view.
   */
  @NonNull
  public final AppTopWhiteLayoutBinding topLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public CrmChoseRecyleviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppTopWhiteLayoutBinding topLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrmChoseRecyleviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrmChoseRecyleviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.crm_chose_recyleview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrmChoseRecyleviewItemBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    missingId: {
      id = R.id.top_layout;
      // The include is found as a plain View and only then handed to
      // AppTopWhiteLayoutBinding.bind. The null check here covers the include itself, and views
      // inside it are that binding's concern. Its bind runs before recycler_view is looked up.
      View topLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (topLayoutView == null) {
        break missingId;
      }
      AppTopWhiteLayoutBinding topLayout = AppTopWhiteLayoutBinding.bind(topLayoutView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CrmChoseRecyleviewItemBinding((LinearLayout) rootView, topLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
