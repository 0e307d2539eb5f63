/*
 * Binds the crm_follow_up_item layout. Its ConstraintLayout root contains a RelativeLayout, a
 * MaxRecyclerView, a back view, two line views and seven TextViews, all required. inflate creates
 * the tree without attaching it, adds it to parent on request, then calls bind. Here layout is not
 * the root but a separate child found by id contentLayout. bind checks twelve ids in a fixed
 * order, stops at the first one not found and throws with its resource name; only when all are
 * present does it cast the root and build the binding.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import www.youcku.com.youchebutler.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.view.MaxRecyclerView;

public final class CrmFollowUpItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View backView;

  /**
   * The child with id contentLayout, not the root. The constructor takes it before backView even
   * though the fields are declared the other way round.
   */
  @NonNull
  public final RelativeLayout layout;

  /**
   * The view with id img_recycler. If that view is not a MaxRecyclerView, the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final MaxRecyclerView recyclerView;

  @NonNull
  public final View line1;

  /**
   * Holds the view with id dividerLine2, while line1 holds the view with id line1.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView textView42;

  /**
   * Argument order must match the call at the end of bind: layout comes before backView, and the
   * seven TextViews follow the two lines.
   */
  public CrmFollowUpItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout layout, @NonNull View backView,
      @NonNull MaxRecyclerView recyclerView, @NonNull View line1, @NonNull View line2,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView40, @NonNull TextView textView41,
      @NonNull TextView textView42) {
    this.rootView = rootView;
    this.backView = backView;
    this.layout = layout;
    this.recyclerView = recyclerView;
    this.line1 = line1;
    this.line2 = line2;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.textView42 = textView42;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrmFollowUpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params resolve against it. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.crm_follow_up_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrmFollowUpItemBinding bind(@NonNull View rootView) {
    // id holds the child being looked up; it is reported when that child is missing.
    int id;
    missingId: {
      // No root cast happens before these lookups, so the root type is checked only when the
      // binding is built at the end.
      id = R.id.contentLayout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.backView;
      View backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.img_recycler;
      MaxRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.dividerLine2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // The TextView fields are named apart from their ids: textView10 is
      // crm_follow_up_item_textView1, textView3 is textView12, and textView40 and textView41 are
      // tv_location and tv_number.
      id = R.id.crm_follow_up_item_textView1;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.activity_crm_write_follow_history_textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.crm_follow_up_item_textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView textView41 = ViewBindings.findChildViewById(rootView, id);
      if (textView41 == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      // The cast of the root throws ClassCastException here if the inflated root is not a
      // ConstraintLayout, after all twelve children have already been found.
      return new CrmFollowUpItemBinding((ConstraintLayout) rootView, layout, backView, recyclerView,
          line1, line2, textView10, textView11, textView2, textView3, textView40, textView41,
          textView42);
    }
    // Reached only through a break, with id left at the failed lookup. For example, if line1 is
    // missing, the message names line1 and the remaining eight ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
