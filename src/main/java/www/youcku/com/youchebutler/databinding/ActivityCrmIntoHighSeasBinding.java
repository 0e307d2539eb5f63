/*
 * Gives typed access to the views of the activity_crm_into_high_seas layout through final fields.
 * It looks up the same seventeen ids in the same order, with the same field names, as
 * ActivityCrmDeleteClueBinding. It inflates a different layout, though, and the two classes share
 * no type but ViewBinding, so one cannot stand in for the other. inflate creates the tree and
 * calls bind. bind either fills the constructor or throws on the first absent id.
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
import www.youcku.com.youchebutler.view.MyScrollView;
import www.youcku.com.youchebutler.view.StatusBarHeightView;

/**
 * All fields are final and set once, so each instance refers to a single view tree for its whole
 * life.
 */
public final class ActivityCrmIntoHighSeasBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final FrameLayout frame2;

  @NonNull
  public final FrameLayout frame3;

  @NonNull
  public final FrameLayout frame4;

  @NonNull
  public final FrameLayout frame5;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final StatusBarHeightView statusBarHeightView;

  @NonNull
  public final MyScrollView scrollView;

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
   * Copies each argument into its field without checks; callers other than bind must ensure every
   * view is non-null.
   */
  public ActivityCrmIntoHighSeasBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inputEdit, @NonNull FrameLayout frame1, @NonNull FrameLayout frame2,
      @NonNull FrameLayout frame3, @NonNull FrameLayout frame4, @NonNull FrameLayout frame5,
      @NonNull ImageView imageView, @NonNull StatusBarHeightView statusBarHeightView,
      @NonNull MyScrollView scrollView, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.frame3 = frame3;
    this.frame4 = frame4;
    this.frame5 = frame5;
    this.imageView = imageView;
    this.statusBarHeightView = statusBarHeightView;
    this.scrollView = scrollView;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrmIntoHighSeasBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied as LayoutParams during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrmIntoHighSeasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build fitting LayoutParams; the attach is handled separately so it
    // stays optional.
    View root = inflater.inflate(R.layout.activity_crm_into_high_seas, parent, false);
    if (attachToParent) {
      // The tree is attached before bind validates it, so a later bind failure still leaves it in
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrmIntoHighSeasBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // id always holds the id of the lookup in progress; if fl_give_up is the first absent view,
      // the error names fl_give_up even if later ones are also absent.
      id = R.id.et_give_up_reason;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.fl_company;
      FrameLayout frame1 = ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout frame2 = ViewBindings.findChildViewById(rootView, id);
      if (frame2 == null) {
        break missingId;
      }

      id = R.id.fl_give_up;
      FrameLayout frame3 = ViewBindings.findChildViewById(rootView, id);
      if (frame3 == null) {
        break missingId;
      }

      id = R.id.fl_name;
      FrameLayout frame4 = ViewBindings.findChildViewById(rootView, id);
      if (frame4 == null) {
        break missingId;
      }

      id = R.id.fl_phone;
      FrameLayout frame5 = ViewBindings.findChildViewById(rootView, id);
      if (frame5 == null) {
        break missingId;
      }

      id = R.id.activity_crm_delete_clue_imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.activity_crm_clue_high_seas_statusBarHeightView;
      StatusBarHeightView statusBarHeightView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHeightView == null) {
        break missingId;
      }

      id = R.id.activity_crm_delete_clue_scrollView;
      MyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.activity_crm_delete_clue_textView1;
      // The eight TextView lookups follow field order, so a missing id among them is reported in
      // that order.
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.activity_crm_delete_clue_textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.activity_after_sale_registration_apply_textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.activity_after_sale_registration_apply_textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.activity_after_sale_registration_apply_textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.activity_after_sale_registration_apply_textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all constructor arguments are non-null.
      return new ActivityCrmIntoHighSeasBinding((LinearLayout) rootView, inputEdit, frame1, frame2,
          frame3, frame4, frame5, imageView, statusBarHeightView, scrollView, textView1, textView2,
          textView3, textView4, textView5, textView6, textView7, textView8);
    }
    // getResourceName gives the package:type/entry form of the failing id for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a view surfaces as NullPointerException from bind and from both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
