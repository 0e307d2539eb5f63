/*
 * Binds a row layout of five text views about a CRM business record to typed fields. Both inflate
 * methods end in bind. bind looks the five views up by ID in this order: customer name, content,
 * plate, operate type, time. It either returns a binding holding all five or throws. Nothing here
 * sets any text; callers fill the views through the public final fields.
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
 * A CRM business row.
 */
public final class CrmBusinessItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView customerNameText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView plateText;

  @NonNull
  public final TextView operateTypeText;

  @NonNull
  public final TextView timeText;

  public CrmBusinessItemBinding(@NonNull LinearLayout rootView, @NonNull TextView customerNameText,
      @NonNull TextView contentText, @NonNull TextView plateText,
      @NonNull TextView operateTypeText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.customerNameText = customerNameText;
    this.contentText = contentText;
    this.plateText = plateText;
    this.operateTypeText = operateTypeText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrmBusinessItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrmBusinessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is this layout's root and not
    // parent. Attaching happens by hand below, only when attachToParent is true, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.crm_business_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrmBusinessItemBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    // Each lookup writes its ID into id before searching, so when a check fails id names that
    // view. Example: with content_text missing, the block exits after the second lookup and
    // plate_text is never searched. The message names content_text even if plate_text is missing
    // too.
    missingId: {
      id = R.id.customer_name_text;
      TextView customerNameText = ViewBindings.findChildViewById(rootView, id);
      if (customerNameText == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.plate_text;
      TextView plateText = ViewBindings.findChildViewById(rootView, id);
      if (plateText == null) {
        break missingId;
      }

      id = R.id.operate_type_text;
      TextView operateTypeText = ViewBindings.findChildViewById(rootView, id);
      if (operateTypeText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new CrmBusinessItemBinding((LinearLayout) rootView, customerNameText, contentText,
          plateText, operateTypeText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
