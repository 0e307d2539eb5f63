/*
 * Gives typed access to the views of the activity_crm_write_follow_history layout under a
 * LinearLayout root: an EditText, six FrameLayouts, an ImageView, a MaxRecyclerView, a
 * StatusBarHeightView, a MyScrollView and nine TextViews. bind finds these twenty children one
 * after another by ID and builds the binding only when every lookup succeeds. inflate first
 * inflates the layout and then calls bind. The field names do not repeat the IDs, so the ID each
 * field is filled from is noted at the field.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.MaxRecyclerView;
import www.youcku.com.youchebutler.view.MyScrollView;
import www.youcku.com.youchebutler.view.StatusBarHeightView;

public final class ActivityCrmWriteFollowHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the EditText with ID et_other.
   */
  @NonNull
  public final EditText etRecord;

  /**
   * firstLayout to sixthLayout are filled, in order, from fl_content, fl_follow_date,
   * fl_follow_up_way, fl_location, fl_pic and fl_time.
   */
  @NonNull
  public final FrameLayout firstLayout;

  @NonNull
  public final FrameLayout secondLayout;

  @NonNull
  public final FrameLayout thirdLayout;

  @NonNull
  public final FrameLayout fourthLayout;

  @NonNull
  public final FrameLayout fifthLayout;

  @NonNull
  public final FrameLayout sixthLayout;

  /**
   * imgTop, labelView and recyclerView are filled from activity_crm_delete_clue_imageView,
   * pic_title and recycle_pic respectively.
   */
  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final MaxRecyclerView recyclerView;

  @NonNull
  public final StatusBarHeightView statusBar;

  /**
   * Filled from the MyScrollView with ID activity_crm_delete_clue_scrollView.
   */
  @NonNull
  public final MyScrollView scrollView;

  /**
   * txtFirst to txtSeventh are filled, in order, from
   * activity_crm_write_follow_history_textView11, tv_follow_up_way, tv_location,
   * activity_after_sale_registration_apply_textView6, textView7 and textView8 of that same set,
   * and activity_crm_customer_detail_timeView.
   */
  @NonNull
  public final TextView txtFirst;

  @NonNull
  public final TextView txtSecond;

  @NonNull
  public final TextView txtThird;

  @NonNull
  public final TextView txtFourth;

  @NonNull
  public final TextView txtFifth;

  @NonNull
  public final TextView txtSixth;

  @NonNull
  public final TextView txtSeventh;

  /**
   * Filled from the TextView with ID countView.
   */
  @NonNull
  public final TextView txtSearchMore;

  /**
   * All twenty-one parameters are positional and several share a type. A caller that passes two
   * FrameLayouts or two TextViews in swapped order still compiles but binds the wrong views.
   */
  public ActivityCrmWriteFollowHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRecord, @NonNull FrameLayout firstLayout, @NonNull FrameLayout secondLayout,
      @NonNull FrameLayout thirdLayout, @NonNull FrameLayout fourthLayout,
      @NonNull FrameLayout fifthLayout, @NonNull FrameLayout sixthLayout, @NonNull ImageView imgTop,
      @NonNull TextView labelView, @NonNull MaxRecyclerView recyclerView,
      @NonNull StatusBarHeightView statusBar, @NonNull MyScrollView scrollView,
      @NonNull TextView txtFirst, @NonNull TextView txtSecond, @NonNull TextView txtThird,
      @NonNull TextView txtFourth, @NonNull TextView txtFifth, @NonNull TextView txtSixth,
      @NonNull TextView txtSeventh, @NonNull TextView txtSearchMore) {
    this.rootView = rootView;
    this.etRecord = etRecord;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.sixthLayout = sixthLayout;
    this.imgTop = imgTop;
    this.labelView = labelView;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.scrollView = scrollView;
    this.txtFirst = txtFirst;
    this.txtSecond = txtSecond;
    this.txtThird = txtThird;
    this.txtFourth = txtFourth;
    this.txtFifth = txtFifth;
    this.txtSixth = txtSixth;
    this.txtSeventh = txtSeventh;
    this.txtSearchMore = txtSearchMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrmWriteFollowHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrmWriteFollowHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind requires. A given
    // parent only lends layout params until the addView below, which needs it non-null.
    View root = inflater.inflate(R.layout.activity_crm_write_follow_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrmWriteFollowHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, so the error reports the earliest
      // declared field whose view is absent. With both fl_pic and countView missing, only fl_pic
      // is named.
      id = R.id.et_other;
      EditText etRecord = ViewBindings.findChildViewById(rootView, id);
      if (etRecord == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.fl_follow_date;
      FrameLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.fl_follow_up_way;
      FrameLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.fl_location;
      FrameLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.fl_pic;
      FrameLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = R.id.fl_time;
      FrameLayout sixthLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthLayout == null) {
        break missingId;
      }

      id = R.id.activity_crm_delete_clue_imageView;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.pic_title;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.recycle_pic;
      MaxRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // findChildViewById takes the first match among rootView's descendants in child order, so if
      // this ID appears twice in the layout, the later view is never bound.
      id = R.id.activity_crm_clue_high_seas_statusBarHeightView;
      StatusBarHeightView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.activity_crm_delete_clue_scrollView;
      MyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.activity_crm_write_follow_history_textView11;
      TextView txtFirst = ViewBindings.findChildViewById(rootView, id);
      if (txtFirst == null) {
        break missingId;
      }

      id = R.id.tv_follow_up_way;
      TextView txtSecond = ViewBindings.findChildViewById(rootView, id);
      if (txtSecond == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView txtThird = ViewBindings.findChildViewById(rootView, id);
      if (txtThird == null) {
        break missingId;
      }

      id = R.id.activity_after_sale_registration_apply_textView6;
      TextView txtFourth = ViewBindings.findChildViewById(rootView, id);
      if (txtFourth == null) {
        break missingId;
      }

      id = R.id.activity_after_sale_registration_apply_textView7;
      TextView txtFifth = ViewBindings.findChildViewById(rootView, id);
      if (txtFifth == null) {
        break missingId;
      }

      id = R.id.activity_after_sale_registration_apply_textView8;
      TextView txtSixth = ViewBindings.findChildViewById(rootView, id);
      if (txtSixth == null) {
        break missingId;
      }

      id = R.id.activity_crm_customer_detail_timeView;
      TextView txtSeventh = ViewBindings.findChildViewById(rootView, id);
      if (txtSeventh == null) {
        break missingId;
      }

      id = R.id.countView;
      TextView txtSearchMore = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchMore == null) {
        break missingId;
      }

      // This is reached only after all twenty lookups returned non-null, so every field of the
      // result refers to a view from this layout; the cast needs a LinearLayout root.
      return new ActivityCrmWriteFollowHistoryBinding((LinearLayout) rootView, etRecord,
          firstLayout, secondLayout, thirdLayout, fourthLayout, fifthLayout, sixthLayout, imgTop,
          labelView, recyclerView, statusBar, scrollView, txtFirst, txtSecond, txtThird, txtFourth,
          txtFifth, txtSixth, txtSeventh, txtSearchMore);
    }
    // For example, when et_other is absent, id equals R.id.et_other and the message ends in
    // :id/et_other.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
