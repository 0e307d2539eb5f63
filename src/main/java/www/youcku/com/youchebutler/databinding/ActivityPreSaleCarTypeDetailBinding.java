/*
 * Maps the activity_pre_sale_car_type_detail layout onto final fields for its RecyclerView, two
 * RelativeLayouts, the carDetailTop include and a TextView. Both inflate overloads end in bind,
 * which resolves each required child and either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find. The root is stored twice, as
 * rootView and containerLayout, so both fields and getRoot refer to one object.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
public final class ActivityPreSaleCarTypeDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final CarDetailTopBinding carDetailTop;

  @NonNull
  public final TextView textView;

  public ActivityPreSaleCarTypeDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout containerLayout, @NonNull CarDetailTopBinding carDetailTop,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.containerLayout = containerLayout;
    this.carDetailTop = carDetailTop;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreSaleCarTypeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreSaleCarTypeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned View the layout's own root, since
    // with true LayoutInflater returns the parent instead; passing parent still gives the root
    // layout params from it.
    View root = inflater.inflate(R.layout.activity_pre_sale_car_type_detail, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreSaleCarTypeDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing one.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw. Lookups run in the order below, so without both the RecyclerView and the TextView the
    // message names only activity_car_detail_new_recyclerView.
    missingId: {
      id = R.id.activity_car_detail_new_recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_car_detail_bottom;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root itself is the container, so it must be a RelativeLayout or this cast throws
      // ClassCastException before the remaining lookups run.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.carDetailTop;
      View carDetailTop = ViewBindings.findChildViewById(rootView, id);
      if (carDetailTop == null) {
        break missingId;
      }
      CarDetailTopBinding binding_carDetailTop = CarDetailTopBinding.bind(carDetailTop);

      id = R.id.activity_pre_sale_car_type_detail_textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ActivityPreSaleCarTypeDetailBinding(containerLayout, recyclerView,
          contentLayout, containerLayout, binding_carDetailTop, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
