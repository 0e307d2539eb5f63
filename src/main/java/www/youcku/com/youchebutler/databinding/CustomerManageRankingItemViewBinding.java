/*
 * Binds the three TextViews of the customer_manage_ranking_item_view layout under a LinearLayout
 * root. inflate produces the root without attaching it, adding it to the parent only on request.
 * bind then looks up ranking_num_text, name_text and num_text in that order and builds the binding
 * only when all three exist; the first missing id is turned into its resource name and thrown in a
 * NullPointerException.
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
 * A row of the customer ranking.
 */
public final class CustomerManageRankingItemViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView rankingNumText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numText;

  public CustomerManageRankingItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rankingNumText, @NonNull TextView nameText, @NonNull TextView numText) {
    this.rootView = rootView;
    this.rankingNumText = rankingNumText;
    this.nameText = nameText;
    this.numText = numText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerManageRankingItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerManageRankingItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customer_manage_ranking_item_view, parent, false);
    // A true flag needs a non-null parent; the one-argument inflate always passes null together
    // with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerManageRankingItemViewBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    missingId: {
      // Setting id before each lookup keeps it equal to the failing id at the break; if name_text
      // and num_text were both absent, only name_text would be reported.
      id = R.id.ranking_num_text;
      TextView rankingNumText = ViewBindings.findChildViewById(rootView, id);
      if (rankingNumText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.num_text;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      // Casting requires the root to be a LinearLayout; any other type throws ClassCastException
      // once all three lookups pass.
      return new CustomerManageRankingItemViewBinding((LinearLayout) rootView, rankingNumText,
          nameText, numText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
