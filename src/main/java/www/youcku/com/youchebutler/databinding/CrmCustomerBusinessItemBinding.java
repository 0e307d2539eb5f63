/*
 * Binds a customer business row layout of four text views to typed fields. bind finds operate
 * type, content, car plate and time by ID in that order. It either returns a binding holding all
 * four or throws, naming the first one missing. inflate creates the view tree and passes its root
 * to the same bind.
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
 * A business row of a CRM customer.
 */
public final class CrmCustomerBusinessItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView operateTypeText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView carPlateText;

  @NonNull
  public final TextView timeText;

  public CrmCustomerBusinessItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView operateTypeText, @NonNull TextView contentText,
      @NonNull TextView carPlateText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.operateTypeText = operateTypeText;
    this.contentText = contentText;
    this.carPlateText = carPlateText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrmCustomerBusinessItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrmCustomerBusinessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes root the layout root. attachToParent true then adds it by
    // hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.crm_customer_business_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrmCustomerBusinessItemBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    missingId: {
      id = R.id.operate_type_text;
      TextView operateTypeText = ViewBindings.findChildViewById(rootView, id);
      if (operateTypeText == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.car_plate_text;
      TextView carPlateText = ViewBindings.findChildViewById(rootView, id);
      if (carPlateText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new CrmCustomerBusinessItemBinding((LinearLayout) rootView, operateTypeText,
          contentText, carPlateText, timeText);
    }
    // At this point id holds the ID of the first missing view, for example R.id.car_plate_text
    // when the two earlier views were found. getResourceName turns it into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
