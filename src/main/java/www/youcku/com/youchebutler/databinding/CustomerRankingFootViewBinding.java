/*
 * Binds the single footText view of the customer_ranking_foot_view layout, whose root must be a
 * LinearLayout. inflate feeds the inflated root to bind, which fails with a NullPointerException
 * naming foot_text when that view is absent.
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

/**
 * The footer of the customer ranking.
 */
public final class CustomerRankingFootViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView footText;

  public CustomerRankingFootViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView footText) {
    this.rootView = rootView;
    this.footText = footText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerRankingFootViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerRankingFootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root, not parent; the parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.customer_ranking_foot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerRankingFootViewBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    missingId: {
      // With one lookup, a break here always reports foot_text.
      id = R.id.foot_text;
      TextView footText = ViewBindings.findChildViewById(rootView, id);
      if (footText == null) {
        break missingId;
      }

      // Reached only when foot_text was found; the cast throws ClassCastException if the root is
      // another view type.
      return new CustomerRankingFootViewBinding((LinearLayout) rootView, footText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
