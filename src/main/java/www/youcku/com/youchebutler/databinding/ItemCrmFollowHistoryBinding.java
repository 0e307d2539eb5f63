/*
 * Binds the item_crm_follow_history layout, resolving eighteen child views under a
 * ConstraintLayout root: a nested ConstraintLayout, three dividers, a Guideline, a
 * MaxRecyclerView, a RoundButton and eleven TextViews. inflate creates the view tree and hands it
 * to bind. bind checks each ID in turn and either builds the binding or throws a
 * NullPointerException naming the first ID it could not find. All fields are final, so a binding
 * holds one fixed set of views for that root.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.MaxRecyclerView;
import www.youcku.com.youchebutler.view.RoundButton;

public final class ItemCrmFollowHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundButton actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View firstDivider;

  /**
   * This field is filled from the guideline4 ID, not from an ID named guideline.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * The field is declared as MaxRecyclerView, so a view of another class under this ID fails with
   * ClassCastException during bind.
   */
  @NonNull
  public final MaxRecyclerView recyclerView;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  /**
   * Parameter order differs from field order: the dividers and guideline come before recyclerView,
   * and actionButton follows titleText. bind passes its arguments in this order.
   */
  public ItemCrmFollowHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull View firstDivider,
      @NonNull Guideline guideline, @NonNull View secondDivider, @NonNull View thirdDivider,
      @NonNull MaxRecyclerView recyclerView, @NonNull TextView titleText,
      @NonNull RoundButton actionButton, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.firstDivider = firstDivider;
    this.guideline = guideline;
    this.recyclerView = recyclerView;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.titleText = titleText;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmFollowHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false still gives the root parent's layout params.
    // addView then needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_crm_follow_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmFollowHistoryBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a missing one can be reported
    int id;
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      // The Guideline is a view in the tree, so it is found like the others. Removing it from the
      // layout makes bind throw naming guideline4.
      id = R.id.guideline4;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.thirdDivider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = R.id.item_crm_follow_history_recyclerView;
      MaxRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      RoundButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.item_crm_follow_history_textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.item_crm_follow_history_textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // textView3 is filled from an ID carrying the activity_crm_write_follow_history prefix
      // rather than this layout's prefix. The lookup still searches only below rootView, so that
      // view must sit inside this item.
      id = R.id.activity_crm_write_follow_history_textView11;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.item_crm_follow_history_textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // From here, textView5 to textView10 map in order to tv_follow_up_title, tv_location_text,
      // tv_location_title, tv_next_follow_up_text, tv_next_follow_up_title and tv_number. The
      // field name gives no hint of which ID it holds.
      id = R.id.tv_follow_up_title;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_location_text;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tv_location_title;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tv_next_follow_up_text;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tv_next_follow_up_title;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      // Every one of the eighteen lookups has returned non-null by this point. Only the root's
      // type is unchecked, so it must be a ConstraintLayout.
      return new ItemCrmFollowHistoryBinding((ConstraintLayout) rootView, contentLayout,
          firstDivider, guideline, secondDivider, thirdDivider, recyclerView, titleText,
          actionButton, textView1, textView2, textView3, textView4, textView5, textView6,
          textView7, textView8, textView9, textView10);
    }
    // id still holds the failed lookup. A layout missing only tv_number therefore reports that
    // name after the other seventeen lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
