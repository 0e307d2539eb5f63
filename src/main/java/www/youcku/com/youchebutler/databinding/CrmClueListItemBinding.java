/*
 * Binds a clue row layout of six text views and a city container to typed fields. bind resolves
 * all seven by ID in field order and returns a binding only when every one is found. The inflate
 * methods inflate the layout and pass its root to the same bind. Callers set the texts through the
 * public final fields.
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
 * A clue row of the CRM clue lists.
 */
public final class CrmClueListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView mobileTv;

  @NonNull
  public final TextView lastFollowTimeTv;

  @NonNull
  public final TextView intentionTv;

  @NonNull
  public final TextView contactDaysTv;

  /**
   * cityLayout is a LinearLayout, not a TextView. cityTv is looked up from the root on its own,
   * not from inside cityLayout.
   */
  @NonNull
  public final LinearLayout cityLayout;

  @NonNull
  public final TextView cityTv;

  public CrmClueListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameTv,
      @NonNull TextView mobileTv, @NonNull TextView lastFollowTimeTv,
      @NonNull TextView intentionTv, @NonNull TextView contactDaysTv,
      @NonNull LinearLayout cityLayout, @NonNull TextView cityTv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.mobileTv = mobileTv;
    this.lastFollowTimeTv = lastFollowTimeTv;
    this.intentionTv = intentionTv;
    this.contactDaysTv = contactDaysTv;
    this.cityLayout = cityLayout;
    this.cityTv = cityTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrmClueListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrmClueListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the layout root, and the given parent only supplies
    // layout params. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.crm_clue_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrmClueListItemBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    // Lookups run in field order and stop at the first miss. Example: if last_follow_time_tv is
    // missing, the block exits after the third lookup with id set to R.id.last_follow_time_tv.
    // intention_tv, contact_days_tv, city_layout and city_tv are then not searched.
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

      id = R.id.intention_tv;
      TextView intentionTv = ViewBindings.findChildViewById(rootView, id);
      if (intentionTv == null) {
        break missingId;
      }

      id = R.id.contact_days_tv;
      TextView contactDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (contactDaysTv == null) {
        break missingId;
      }

      id = R.id.city_layout;
      LinearLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.city_tv;
      TextView cityTv = ViewBindings.findChildViewById(rootView, id);
      if (cityTv == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last. A root of another type fails here with a
      // ClassCastException after all seven lookups succeed.
      return new CrmClueListItemBinding((LinearLayout) rootView, nameTv, mobileTv,
          lastFollowTimeTv, intentionTv, contactDaysTv, cityLayout, cityTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
