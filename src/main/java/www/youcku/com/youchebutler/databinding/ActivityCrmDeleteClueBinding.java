/*
 * Gives typed access to the views of the activity_crm_delete_clue layout, so callers read final
 * fields instead of repeating id lookups. Callers either call inflate, which builds the view tree
 * and then hands it to bind, or call bind directly on a tree they already have. bind looks up
 * seventeen child views by id in a fixed order. It then either passes all of them to the
 * constructor or throws on the first one it cannot find.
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
 * Each instance keeps references into exactly one view tree, since every field is final; a freshly
 * inflated tree needs a new bind call.
 */
public final class ActivityCrmDeleteClueBinding implements ViewBinding {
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
   * Stores the references exactly as given and checks none of them; bind is the path that ensures
   * each argument was found, so a direct caller must supply non-null views itself.
   */
  public ActivityCrmDeleteClueBinding(@NonNull LinearLayout rootView, @NonNull EditText inputEdit,
      @NonNull FrameLayout frame1, @NonNull FrameLayout frame2, @NonNull FrameLayout frame3,
      @NonNull FrameLayout frame4, @NonNull FrameLayout frame5, @NonNull ImageView imageView,
      @NonNull StatusBarHeightView statusBarHeightView, @NonNull MyScrollView scrollView,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8) {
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
  public static ActivityCrmDeleteClueBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes are not turned into LayoutParams here;
    // they come from whatever container later receives the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrmDeleteClueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets the inflater build LayoutParams suited to parent,
    // and the attach is left to the next lines so it happens only on request.
    View root = inflater.inflate(R.layout.activity_crm_delete_clue, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if bind then throws, the new tree is still attached to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrmDeleteClueBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the one that failed; if
      // et_give_up_reason is found but fl_company is not, the message names fl_company.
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
      // The eight TextViews are read in field order from here on, so the first absent one among
      // them is the one reported.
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

      // Reached only when all seventeen lookups returned a view, so every constructor argument is
      // non-null at this point.
      return new ActivityCrmDeleteClueBinding((LinearLayout) rootView, inputEdit, frame1, frame2,
          frame3, frame4, frame5, imageView, statusBarHeightView, scrollView, textView1, textView2,
          textView3, textView4, textView5, textView6, textView7, textView8);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // as a resource name, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException even though the cause is a layout lacking a view, so
    // code calling bind or either inflate overload must expect it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
