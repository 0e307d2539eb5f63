/*
 * Binds the fragment_customer_manage layout: inflate inflates it and passes the root to bind. Bind
 * looks up four child ids in a fixed order and builds the binding only when all are present. The
 * root must be a RelativeLayout.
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
import www.youcku.com.youchebutler.view.RefreshLayout;
import www.youcku.com.youchebutler.view.StatusBarHeightView;

/**
 * Binding for fragment_customer_manage. All four child views are required, and bind throws if any
 * is absent.
 */
public final class FragmentCustomerManageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final StatusBarHeightView statusBarHeightView;

  @NonNull
  public final View refreshMask;

  /**
   * The parameter order differs from the field order, with bottomView after statusBarHeightView. Callers must follow
   * this signature, not the field declarations.
   */
  public FragmentCustomerManageBinding(@NonNull RelativeLayout rootView,
      @NonNull RefreshLayout refreshLayout,
      @NonNull StatusBarHeightView statusBarHeightView, @NonNull View bottomView,
      @NonNull View refreshMask) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.refreshLayout = refreshLayout;
    this.statusBarHeightView = statusBarHeightView;
    this.refreshMask = refreshMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and without attaching. It is the same as calling the
   * three-argument overload with null and false.
   */
  @NonNull
  public static FragmentCustomerManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater and attaches the root separately, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_customer_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerManageBinding bind(@NonNull View rootView) {
    // The id is kept outside the labeled block, so after a break it holds the id of the first
    // missing view, which the error message then names.
    int id;
    missingId: {
      // Lookups run in constructor-parameter order, not field order. If both bottom_view and
      // refresh_mask are missing, the error names bottom_view.
      id = R.id.refresh_layout;
      RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_height_view;
      StatusBarHeightView statusBarHeightView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHeightView == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.refresh_mask;
      View refreshMask = ViewBindings.findChildViewById(rootView, id);
      if (refreshMask == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Casting to RelativeLayout throws
      // ClassCastException for any other root class.
      return new FragmentCustomerManageBinding((RelativeLayout) rootView, refreshLayout,
          statusBarHeightView, bottomView, refreshMask);
    }
    // Resolves the id to its package:type/entry resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
