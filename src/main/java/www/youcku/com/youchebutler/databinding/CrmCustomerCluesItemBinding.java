/*
 * Binds a two-text customer clue row, real name and mobile, to typed fields. bind finds both views
 * by ID and builds the binding, or throws naming the first one missing. inflate inflates the
 * layout and runs the same bind on its root.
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
 * A clue row of a CRM customer.
 */
public final class CrmCustomerCluesItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView realNameText;

  @NonNull
  public final TextView mobileText;

  public CrmCustomerCluesItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView realNameText, @NonNull TextView mobileText) {
    this.rootView = rootView;
    this.realNameText = realNameText;
    this.mobileText = mobileText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrmCustomerCluesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrmCustomerCluesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root stays the layout's own root and parent only
    // supplies layout params. If attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.crm_customer_clues_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrmCustomerCluesItemBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    missingId: {
      id = R.id.real_name_text;
      TextView realNameText = ViewBindings.findChildViewById(rootView, id);
      if (realNameText == null) {
        break missingId;
      }

      id = R.id.mobile_text;
      TextView mobileText = ViewBindings.findChildViewById(rootView, id);
      if (mobileText == null) {
        break missingId;
      }

      // Both lookups must succeed before the root is cast to LinearLayout. A root of another type
      // fails here with a ClassCastException.
      return new CrmCustomerCluesItemBinding((LinearLayout) rootView, realNameText, mobileText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
