/*
 * Binds the waiting-for-follow-up row layout, ten text views, to typed fields. Five field names
 * end in Tv and five in Text, and each view has its own ID. bind looks the ten up in field order
 * and builds the binding only when all are found. Both inflate methods send the inflated root
 * through that same bind, so either path gives the same complete binding or the same exception.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;

/**
 * A row of the clues or customers waiting for follow-up.
 */
public final class CrmClueOrCustomerWaitingItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView mobileTv;

  @NonNull
  public final TextView lastFollowTimeTv;

  @NonNull
  public final TextView nextFollowTimeTv;

  @NonNull
  public final TextView leaveDaysTv;

  /**
   * The views from here on have IDs ending in _text, distinct from the _tv IDs above, so each one
   * is a separate view in the layout.
   */
  @NonNull
  public final TextView contactText;

  @NonNull
  public final TextView telText;

  @NonNull
  public final TextView followTimeText;

  @NonNull
  public final TextView nextFollowTimeText;

  @NonNull
  public final TextView betweenDaysText;

  /**
   * Stores the given views as they are, without checks; bind is the path that ensures each one is
   * non-null.
   */
  public CrmClueOrCustomerWaitingItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameTv, @NonNull TextView mobileTv, @NonNull TextView lastFollowTimeTv,
      @NonNull TextView nextFollowTimeTv, @NonNull TextView leaveDaysTv,
      @NonNull TextView contactText, @NonNull TextView telText, @NonNull TextView followTimeText,
      @NonNull TextView nextFollowTimeText, @NonNull TextView betweenDaysText) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.mobileTv = mobileTv;
    this.lastFollowTimeTv = lastFollowTimeTv;
    this.nextFollowTimeTv = nextFollowTimeTv;
    this.leaveDaysTv = leaveDaysTv;
    this.contactText = contactText;
    this.telText = telText;
    this.followTimeText = followTimeText;
    this.nextFollowTimeText = nextFollowTimeText;
    this.betweenDaysText = betweenDaysText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrmClueOrCustomerWaitingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrmClueOrCustomerWaitingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so the returned view is this layout's root. The addView below
    // attaches it only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.crm_clue_or_customer_waiting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrmClueOrCustomerWaitingItemBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    // Ten lookups run in a row, and the block is left at the first miss. Example: if all five _tv
    // views are found but contact_text is not, id holds R.id.contact_text and the four later
    // lookups are skipped. The message then names contact_text.
    missingId: {
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.mobile_tv;
      TextView mobileTv = ViewBindings.findChildViewById(rootView, id);
      if (mobileTv == null) {
        break missingId;
      }

      id = R.id.last_follow_time_tv;
      TextView lastFollowTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (lastFollowTimeTv == null) {
        break missingId;
      }

      id = R.id.next_follow_time_tv;
      TextView nextFollowTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (nextFollowTimeTv == null) {
        break missingId;
      }

      id = R.id.leave_days_tv;
      TextView leaveDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (leaveDaysTv == null) {
        break missingId;
      }

      id = R.id.contact_text;
      TextView contactText = ViewBindings.findChildViewById(rootView, id);
      if (contactText == null) {
        break missingId;
      }

      id = R.id.tel_text;
      TextView telText = ViewBindings.findChildViewById(rootView, id);
      if (telText == null) {
        break missingId;
      }

      id = R.id.follow_time_text;
      TextView followTimeText = ViewBindings.findChildViewById(rootView, id);
      if (followTimeText == null) {
        break missingId;
      }

      id = R.id.next_follow_time_text;
      TextView nextFollowTimeText = ViewBindings.findChildViewById(rootView, id);
      if (nextFollowTimeText == null) {
        break missingId;
      }

      id = R.id.between_days_text;
      TextView betweenDaysText = ViewBindings.findChildViewById(rootView, id);
      if (betweenDaysText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten lookups succeed. Any other root type
      // fails here with a ClassCastException.
      return new CrmClueOrCustomerWaitingItemBinding((LinearLayout) rootView, nameTv, mobileTv,
          lastFollowTimeTv, nextFollowTimeTv, leaveDaysTv, contactText, telText, followTimeText,
          nextFollowTimeText, betweenDaysText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
