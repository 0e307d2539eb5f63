/*
 * Binds the crm_follow_up_list_item layout, whose RelativeLayout root holds a MaxRecyclerView and
 * ten TextViews, all required. inflate builds the tree unattached, attaches it to parent when
 * asked, then calls bind. bind uses the root itself as the layout field, then resolves eleven
 * child ids in sequence. It breaks out at the first id that is absent, so the error reports
 * exactly that id. A successful bind yields final fields that all point into the same inflated
 * item.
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
import www.youcku.com.youchebutler.view.MaxRecyclerView;

public final class CrmFollowUpListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * bind assigns the root here, so layout and rootView refer to one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layout;

  /**
   * The view with id img_recycler. bind's assignment throws ClassCastException if that view is not
   * a MaxRecyclerView.
   */
  @NonNull
  public final MaxRecyclerView recyclerView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView9a;

  /**
   * Argument order must follow bind's final call: root, layout, the recycler view, then the
   * TextViews in field order.
   */
  public CrmFollowUpListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull MaxRecyclerView recyclerView,
      @NonNull TextView textView1, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView9,
      @NonNull TextView textView9a) {
    this.rootView = rootView;
    this.layout = layout;
    this.recyclerView = recyclerView;
    this.textView1 = textView1;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView9 = textView9;
    this.textView9a = textView9a;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrmFollowUpListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; the addView below does the attaching.
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.crm_follow_up_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrmFollowUpListItemBinding bind(@NonNull View rootView) {
    // id holds the child being looked up; it is reported when that child is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException instead of the missing-view error.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.img_recycler;
      MaxRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Several fields differ from their ids: textView1 is crm_follow_up_item_textView1, textView4
      // and textView5 carry the crm_follow_up_list_item prefix, and textView6 and textView7 are
      // tv_next_time and tv_next_time_value.
      id = R.id.crm_follow_up_item_textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.crm_follow_up_list_item_textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.crm_follow_up_list_item_textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_next_time;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tv_next_time_value;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // textView9 holds the view with id activity_crm_customer_detail_timeView, while textView9a's
      // id matches its name.
      id = R.id.activity_crm_customer_detail_timeView;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textView9a;
      TextView textView9a = ViewBindings.findChildViewById(rootView, id);
      if (textView9a == null) {
        break missingId;
      }

      return new CrmFollowUpListItemBinding((RelativeLayout) rootView, layout, recyclerView,
          textView1, textView11, textView12, textView13, textView4, textView5, textView6, textView7,
          textView9, textView9a);
    }
    // id still names the lookup that returned null. If tv_next_time is missing, the message names
    // it and the three ids after it are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
