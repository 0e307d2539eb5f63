/*
 * Binds the item_crm_report layout: tvTitle, tvNewCustomerNum and tvNewClueNum TextViews beneath a
 * LinearLayout root. The inflate overloads produce the root and defer to bind. bind looks the
 * three ids up in order and builds the binding only when all are present; otherwise the first
 * missing id is reported in a NullPointerException.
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
 * A row of the CRM summary: its title and the new customer and clue counts.
 */
public final class ItemCrmReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvNewCustomerNum;

  @NonNull
  public final TextView tvNewClueNum;

  /**
   * Does no checking; the two count views share the TextView type, so swapping those arguments
   * compiles but writes each count into the other's view.
   */
  public ItemCrmReportBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull TextView tvNewCustomerNum, @NonNull TextView tvNewClueNum) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvNewCustomerNum = tvNewCustomerNum;
    this.tvNewClueNum = tvNewClueNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_crm_report, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmReportBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    missingId: {
      // Looked up first: if tv_title and tv_new_clue_num were both missing, the message would name
      // tv_title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_new_customer_num;
      TextView tvNewCustomerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNewCustomerNum == null) {
        break missingId;
      }

      id = R.id.tv_new_clue_num;
      TextView tvNewClueNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNewClueNum == null) {
        break missingId;
      }

      // All three lookups passed; the cast still throws ClassCastException for a root that is not
      // a LinearLayout.
      return new ItemCrmReportBinding((LinearLayout) rootView, tvTitle, tvNewCustomerNum,
          tvNewClueNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
