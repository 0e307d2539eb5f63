/*
 * Wraps a layout whose only bound view is its LinearLayout root; inflate inflates
 * customer_manage_ranking_empty_view and hands the root to bind, which only checks for null and
 * casts.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youchebutler.R;

/**
 * The empty row of the customer ranking.
 */
public final class CustomerManageRankingEmptyViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public CustomerManageRankingEmptyViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerManageRankingEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerManageRankingEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params only; attaching is done by the branch below, so bind
    // receives the inflated root.
    View root = inflater.inflate(R.layout.customer_manage_ranking_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerManageRankingEmptyViewBinding bind(@NonNull View rootView) {
    // No child lookup touches rootView here, so this check is the only guard: a null root would
    // otherwise pass the cast below and yield a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CustomerManageRankingEmptyViewBinding((LinearLayout) rootView);
  }
}
