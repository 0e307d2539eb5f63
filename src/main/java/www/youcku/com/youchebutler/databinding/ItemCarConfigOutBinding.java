/*
 * Links the item_car_config_out layout to typed references for its RecyclerView and TextView.
 * inflate builds the view tree and passes it to bind. bind finds each child by ID and either
 * returns a binding that holds all of them or throws a NullPointerException naming the first one
 * it could not find.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
public final class ItemCarConfigOutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  public ItemCarConfigOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarConfigOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent, and the
    // inflated root, not parent, goes to bind. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_car_config_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarConfigOutBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a missing one can be reported
    int id;
    // A missing child breaks out of this block with id still set to that child. So if the
    // RecyclerView is found but the TextView is not, the message names
    // item_car_config_out_textView.
    missingId: {
      id = R.id.item_car_config_out_recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.item_car_config_out_textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast without any lookup, so the layout root must be a ConstraintLayout.
      return new ItemCarConfigOutBinding((ConstraintLayout) rootView, recyclerView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
