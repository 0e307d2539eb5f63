/*
 * Binds the chose_project_or_warehouse_item layout: a RelativeLayout root and eight TextViews
 * found under it. inflate creates the view tree and passes its root to bind. bind casts the root,
 * looks up the TextViews by id in a fixed order and hands everything to the constructor, which
 * stores them in final fields. bind can also be called on a tree inflated elsewhere, provided its
 * root is a RelativeLayout containing each id.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
public final class ChoseProjectOrWarehouseItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Points to the same object as rootView; bind takes it from the root rather than from an id
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final RelativeLayout layout;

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

  /**
   * Stores the references without checks; the eight TextView parameters are positional and share
   * one type, so a swap compiles and binds the wrong view.
   */
  public ChoseProjectOrWarehouseItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.layout = layout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoseProjectOrWarehouseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that parent only supplies layout params; parent must be non-null when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.chose_project_or_warehouse_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoseProjectOrWarehouseItemBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // A failed lookup breaks out with id set to the id just tried. For example, if only textView3
    // is absent, textView1 and textView2 are found, id ends at the textView3 id, and that id's
    // resource name goes into the exception.
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than with a missing-id error.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.chose_project_or_warehouse_item_textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.chose_project_or_warehouse_item_textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.chose_project_or_warehouse_item_textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.chose_project_or_warehouse_item_textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.chose_project_or_warehouse_item_textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.activity_crm_delete_clue_textView4;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.chose_project_or_warehouse_item_textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.chose_project_or_warehouse_item_textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      return new ChoseProjectOrWarehouseItemBinding((RelativeLayout) rootView, layout, textView1,
          textView2, textView3, textView4, textView5, textView6, textView7, textView8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
