/*
 * Binds the allocation_car_matching_item layout: an image, the plate, type, price, unpaid and
 * input price texts, a delete TextView and a SwipeRecycleviewItemLayout. bind finds them in that
 * order and throws naming the first id missing. For list rows, call the three-argument inflate
 * with the list as parent and attachToParent false. That gives the row its parent-based layout
 * parameters without adding it, since a RecyclerView adds item views itself.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.SwipeRecycleviewItemLayout;

/**
 * A matched car row with a swipe-out delete action.
 */
public final class AllocationCarMatchingItemBinding implements ViewBinding {
  /**
   * The outer LinearLayout; swipeLayout is a separate child found by id, not the root.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView plateText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView unpaidText;

  /**
   * inputPrice is typed as TextView, not EditText, so the binding exposes only the TextView API
   * for it.
   */
  @NonNull
  public final TextView inputPrice;

  /**
   * The delete view is a plain TextView, and no click handler is set on it here.
   */
  @NonNull
  public final TextView delete;

  /**
   * Looked up last, so its id is reported only when every other view in the row was found.
   */
  @NonNull
  public final SwipeRecycleviewItemLayout swipeLayout;

  public AllocationCarMatchingItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView plateText, @NonNull TextView typeText,
      @NonNull TextView priceText, @NonNull TextView unpaidText, @NonNull TextView inputPrice,
      @NonNull TextView delete, @NonNull SwipeRecycleviewItemLayout swipeLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.plateText = plateText;
    this.typeText = typeText;
    this.priceText = priceText;
    this.unpaidText = unpaidText;
    this.inputPrice = inputPrice;
    this.delete = delete;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllocationCarMatchingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the row's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllocationCarMatchingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.allocation_car_matching_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllocationCarMatchingItemBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    // Lookups stop at the first null: with type_text and delete both absent, the exception names
    // type_text.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.plate_text;
      TextView plateText = ViewBindings.findChildViewById(rootView, id);
      if (plateText == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.unpaid_text;
      TextView unpaidText = ViewBindings.findChildViewById(rootView, id);
      if (unpaidText == null) {
        break missingId;
      }

      id = R.id.input_price;
      TextView inputPrice = ViewBindings.findChildViewById(rootView, id);
      if (inputPrice == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeRecycleviewItemLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The cast requires the row's outer view to be a LinearLayout.
      return new AllocationCarMatchingItemBinding((LinearLayout) rootView, imageView, plateText,
          typeText, priceText, unpaidText, inputPrice, delete, swipeLayout);
    }
    // The stored id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
