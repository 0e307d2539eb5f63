/*
 * Binds the crm_customer_list_item layout, a ConstraintLayout root with five required TextViews,
 * to typed fields. inflate creates the tree unattached, optionally adds it to parent, then defers
 * to bind. bind resolves children by id one at a time and builds the binding only when all five
 * are found. The fields are final, so one instance refers to one inflated item view for its whole
 * life.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
public final class CrmCustomerListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not a separate child: bind assigns the root itself here, so layout and rootView are the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView7;

  public CrmCustomerListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull TextView textView10, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.layout = layout;
    this.textView10 = textView10;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrmCustomerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the addView below is the only attach step. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.crm_customer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrmCustomerListItemBinding bind(@NonNull View rootView) {
    // id holds the child being looked up; it is reported when that child is missing.
    int id;
    missingId: {
      // The cast runs before any id lookup, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_level;
      // findChildViewById searches below rootView and returns null when no descendant has the id,
      // which is what each null check relies on.
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_no_contact;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Field and id names differ throughout: textView7 is the view with id
      // activity_crm_customer_detail_timeView, and textView10 is tv_level.
      id = R.id.activity_crm_customer_detail_timeView;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      return new CrmCustomerListItemBinding((ConstraintLayout) rootView, layout, textView10,
          textView2, textView3, textView4, textView7);
    }
    // Lookups stop at the first null. If tv_no_contact is missing, the exception names it, and
    // textView32 and the time view are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
