/*
 * Binds the search_match_holde_item layout to typed view fields. inflate builds the view tree
 * without attaching it, optionally adds it to the parent, then passes it to bind. bind looks up
 * each required child by ID and either builds the binding or throws, naming the first missing ID.
 * The root ConstraintLayout is stored twice, as rootView and as layout.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;

public final class SearchMatchHoldeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final CheckBox checkBox;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final ConstraintLayout layout;
  @NonNull
  public final TextView name;
  @NonNull
  public final TextView price;
  @NonNull
  public final TextView time;
  @NonNull
  public final TextView title;
  public SearchMatchHoldeItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView imageView, @NonNull ConstraintLayout layout, @NonNull TextView name,
      @NonNull TextView price, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.layout = layout;
    this.name = name;
    this.price = price;
    this.time = time;
    this.title = title;
  }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
  @NonNull
  public static SearchMatchHoldeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView afterwards means bind always receives
    // the inflated root itself; when attachToParent is true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.search_match_holde_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  /**
   * Searches for children in a fixed order: checkBox, imageView, name, price, time, title. Each ID
   * is stored in id before its lookup, so breaking out of missingId leaves id on the absent view;
   * for example, if only price is missing, the exception names R.id.price.
   */
  @NonNull
  public static SearchMatchHoldeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This child is not searched for: it is the root itself, cast directly, so a root of another
      // type throws ClassCastException instead of the missing-view error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SearchMatchHoldeItemBinding((ConstraintLayout) rootView, checkBox, imageView,
          layout, name, price, time, title);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
