/*
 * Binds the views of the freedeposit_carorder_out_item layout to typed fields so callers can reach
 * them without repeated lookups. Callers either use inflate, which builds the layout and then
 * delegates to bind, or call bind on an already inflated view. bind looks up every required child
 * by resource id in a fixed order and stops at the first one that is absent, throwing an exception
 * that names that id. Only when every lookup succeeds does it call the constructor, so a returned
 * binding never holds a partial set of views.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import www.youcku.com.youchebutler.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FreedepositCarorderOutItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Bound to R.id.img_order_inside. Field names here do not match the layout ids, so check bind
   * before renaming either side.
   */
  @NonNull
  public final ImageView imageOne;

  /**
   * Bound to R.id.img_order_outside.
   */
  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final RelativeLayout mContainerOne;

  @NonNull
  public final RelativeLayout mContainerTwo;

  /**
   * Not looked up by id: it is rootView itself cast to RelativeLayout, so it references the same
   * object as rootView.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout rootThree;

  @NonNull
  public final TextView textviewOne;

  /**
   * Bound to R.id.tv_metion_fee_order. The fields textviewThree through textviewTen map in order
   * to the tv_order_inside_* and tv_order_outside_* ids, as listed in bind.
   */
  @NonNull
  public final TextView textviewTwo;

  @NonNull
  public final TextView textviewThree;

  @NonNull
  public final TextView textviewFour;

  @NonNull
  public final TextView textviewFive;

  @NonNull
  public final TextView textviewSix;

  @NonNull
  public final TextView textviewSeven;

  @NonNull
  public final TextView textviewEight;

  @NonNull
  public final TextView textviewNine;

  @NonNull
  public final TextView textviewTen;

  @NonNull
  public final TextView textviewEleven;

  @NonNull
  public final TextView textviewTwelve;

  @NonNull
  public final TextView textviewThirteen;

  /**
   * Stores each view without checking it. bind is the path that guarantees every argument was
   * actually found in the layout.
   */
  public FreedepositCarorderOutItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull RelativeLayout mContainerOne,
      @NonNull RelativeLayout mContainerTwo, @NonNull RelativeLayout root,
      @NonNull RelativeLayout rootThree, @NonNull TextView textviewOne,
      @NonNull TextView textviewTwo, @NonNull TextView textviewThree,
      @NonNull TextView textviewFour, @NonNull TextView textviewFive,
      @NonNull TextView textviewSix, @NonNull TextView textviewSeven,
      @NonNull TextView textviewEight, @NonNull TextView textviewNine,
      @NonNull TextView textviewTen, @NonNull TextView textviewEleven,
      @NonNull TextView textviewTwelve, @NonNull TextView textviewThirteen) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.mContainerOne = mContainerOne;
    this.mContainerTwo = mContainerTwo;
    this.root = root;
    this.rootThree = rootThree;
    this.textviewOne = textviewOne;
    this.textviewTwo = textviewTwo;
    this.textviewThree = textviewThree;
    this.textviewFour = textviewFour;
    this.textviewFive = textviewFive;
    this.textviewSix = textviewSix;
    this.textviewSeven = textviewSeven;
    this.textviewEight = textviewEight;
    this.textviewNine = textviewNine;
    this.textviewTen = textviewTen;
    this.textviewEleven = textviewEleven;
    this.textviewTwelve = textviewTwelve;
    this.textviewThirteen = textviewThirteen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns rootView, which is the same instance that is also stored in root.
    return rootView;
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
   * because it is passed to addView.
   */
  @NonNull
  public static FreedepositCarorderOutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself. The parent is still used to
    // create the view's layout parameters, and the view is attached manually below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.freedeposit_carorder_out_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the layout's top-level view to be a RelativeLayout, because it is cast to that type
   * both for root and for the constructor; any other type throws ClassCastException.
   */
  @NonNull
  public static FreedepositCarorderOutItemBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error message.
    int id;
    // The order of the lookups decides which id is reported. For example, if both line2 and
    // textviewOne are absent, the search stops at line2, so the message names line2.
    missingId: {
      id = R.id.img_order_inside;
      // findChildViewById searches the descendants of rootView rather than rootView itself, so an
      // id placed only on the top-level view would count as missing.
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.img_order_outside;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.mContainerOne;
      RelativeLayout mContainerOne = ViewBindings.findChildViewById(rootView, id);
      if (mContainerOne == null) {
        break missingId;
      }

      id = R.id.mContainerTwo;
      RelativeLayout mContainerTwo = ViewBindings.findChildViewById(rootView, id);
      if (mContainerTwo == null) {
        break missingId;
      }

      // No null check is needed here, since rootView is a non-null parameter. Only the cast can
      // fail.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.rootThree;
      RelativeLayout rootThree = ViewBindings.findChildViewById(rootView, id);
      if (rootThree == null) {
        break missingId;
      }

      id = R.id.textviewOne;
      TextView textviewOne = ViewBindings.findChildViewById(rootView, id);
      if (textviewOne == null) {
        break missingId;
      }

      id = R.id.tv_metion_fee_order;
      TextView textviewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textviewTwo == null) {
        break missingId;
      }

      id = R.id.tv_order_inside_allocations;
      TextView textviewThree = ViewBindings.findChildViewById(rootView, id);
      if (textviewThree == null) {
        break missingId;
      }

      id = R.id.tv_order_inside_car_num;
      TextView textviewFour = ViewBindings.findChildViewById(rootView, id);
      if (textviewFour == null) {
        break missingId;
      }

      id = R.id.tv_order_inside_title;
      TextView textviewFive = ViewBindings.findChildViewById(rootView, id);
      if (textviewFive == null) {
        break missingId;
      }

      id = R.id.tv_order_inside_vin;
      TextView textviewSix = ViewBindings.findChildViewById(rootView, id);
      if (textviewSix == null) {
        break missingId;
      }

      id = R.id.tv_order_money;
      TextView textviewSeven = ViewBindings.findChildViewById(rootView, id);
      if (textviewSeven == null) {
        break missingId;
      }

      id = R.id.tv_order_outside_status;
      TextView textviewEight = ViewBindings.findChildViewById(rootView, id);
      if (textviewEight == null) {
        break missingId;
      }

      id = R.id.tv_order_outside_time;
      TextView textviewNine = ViewBindings.findChildViewById(rootView, id);
      if (textviewNine == null) {
        break missingId;
      }

      id = R.id.tv_order_outside_title;
      TextView textviewTen = ViewBindings.findChildViewById(rootView, id);
      if (textviewTen == null) {
        break missingId;
      }

      id = R.id.textviewEleven;
      TextView textviewEleven = ViewBindings.findChildViewById(rootView, id);
      if (textviewEleven == null) {
        break missingId;
      }

      id = R.id.textviewTwelve;
      TextView textviewTwelve = ViewBindings.findChildViewById(rootView, id);
      if (textviewTwelve == null) {
        break missingId;
      }

      id = R.id.textviewThirteen;
      TextView textviewThirteen = ViewBindings.findChildViewById(rootView, id);
      if (textviewThirteen == null) {
        break missingId;
      }

      // rootView is passed twice, once as rootView and once as root, so both fields refer to the
      // same view.
      return new FreedepositCarorderOutItemBinding((RelativeLayout) rootView, imageOne, imageTwo,
          line1, line2, line3, mContainerOne, mContainerTwo, root, rootThree, textviewOne,
          textviewTwo, textviewThree, textviewFour, textviewFive, textviewSix, textviewSeven,
          textviewEight, textviewNine, textviewTen, textviewEleven, textviewTwelve,
          textviewThirteen);
    }
    // After a break, id still holds the resource id of the first lookup that failed.
    // getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing an exception instead of returning null means callers never receive a binding with
    // unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
