/*
 * Binds the views of the activity_crm_customer_edit layout into one object of final references, so
 * callers reach each view without repeated lookups. Either inflate overload builds the view tree
 * and hands it to bind. bind looks up each required child by id in a fixed order, then either
 * returns a filled binding or throws, naming the first id it could not find. The view under the
 * top-bar id is wrapped in its own AppTopWhiteLayoutBinding rather than kept as a plain View, so
 * that bar's children are reached through the nested object.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.labels.LabelsView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.StatusBarHeightView;

/**
 * Holds references into one inflated tree. Every field is final, so a binding never switches to
 * another view after construction, and a new tree needs a new instance.
 */
public final class ActivityCrmCustomerEditBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to RelativeLayout, so a layout whose root
   * is another type fails there with ClassCastException instead of producing a binding.
   */
  @NonNull
  public final RelativeLayout rootView;
  
  @NonNull
  public final EditText firstEditText;
  
  @NonNull
  public final EditText secondEditText;
  
  @NonNull
  public final LabelsView labelsView;
  
  @NonNull
  public final View dividerLine1;
  
  @NonNull
  public final View dividerLine2;
  
  @NonNull
  public final View dividerLine3;
  
  @NonNull
  public final View dividerLine4;
  
  @NonNull
  public final View dividerLine5;
  
  @NonNull
  public final View dividerLine6;
  
  @NonNull
  public final View dividerLine7;
  
  @NonNull
  public final LinearLayout bottomLayout;
  
  @NonNull
  public final RelativeLayout middleLayout;
  
  @NonNull
  public final RelativeLayout contentLayout;
  
  @NonNull
  public final StatusBarHeightView statusBarView;
  
  /**
   * A nested binding, not a View: bind passes the view found under
   * activity_allocation_car_pay_appTopWhiteLayout to AppTopWhiteLayoutBinding.bind and stores the
   * result here.
   */
  @NonNull
  public final AppTopWhiteLayoutBinding topLayoutBinding;
  
  /**
   * textView1 to textView17 are numbered by position and do not follow the layout ids; bind shows
   * which id fills each. For example, textView5 comes from tv_identify, textView11 from
   * activity_crm_customer_edit_priceView, and textView13 from
   * activity_after_sale_registration_apply_textView5.
   */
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
  
  @NonNull
  public final TextView textView11;
  
  @NonNull
  public final TextView textView12;
  
  @NonNull
  public final TextView textView13;
  
  @NonNull
  public final TextView textView14;
  
  @NonNull
  public final TextView textView15;
  
  @NonNull
  public final TextView textView16;
  
  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView levelTextView;

  @NonNull
  public final TextView submitTextView;
  
  public ActivityCrmCustomerEditBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText firstEditText, @NonNull EditText secondEditText,
      @NonNull LabelsView labelsView, @NonNull View dividerLine1, @NonNull View dividerLine2,
      @NonNull View dividerLine3, @NonNull View dividerLine4, @NonNull View dividerLine5,
      @NonNull View dividerLine6, @NonNull View dividerLine7, @NonNull LinearLayout bottomLayout,
      @NonNull RelativeLayout middleLayout, @NonNull RelativeLayout contentLayout,
      @NonNull StatusBarHeightView statusBarView, @NonNull AppTopWhiteLayoutBinding topLayoutBinding,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView levelTextView,
      @NonNull TextView submitTextView) {
    this.rootView = rootView;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.labelsView = labelsView;
    this.dividerLine1 = dividerLine1;
    this.dividerLine2 = dividerLine2;
    this.dividerLine3 = dividerLine3;
    this.dividerLine4 = dividerLine4;
    this.dividerLine5 = dividerLine5;
    this.dividerLine6 = dividerLine6;
    this.dividerLine7 = dividerLine7;
    this.bottomLayout = bottomLayout;
    this.middleLayout = middleLayout;
    this.contentLayout = contentLayout;
    this.statusBarView = statusBarView;
    this.topLayoutBinding = topLayoutBinding;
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
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.levelTextView = levelTextView;
    this.submitTextView = submitTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Satisfies ViewBinding; the returned RelativeLayout is the tree that every other field points
    // into, so it is what an activity should pass to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityCrmCustomerEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_* attributes on the layout's root have no container to
    // apply to; use the three-argument form when a parent's layout params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrmCustomerEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout's own root rather than the
    // parent. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_crm_customer_edit, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
    // is true, since parent.addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCrmCustomerEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is reported below.
    int id;
    // Labeled block: each break jumps past it with id still holding the lookup that failed, while
    // falling through to the return means all 34 lookups succeeded.
    missingId: {
      id = R.id.edt_address_detail_value;
      // findChildViewById returns null when no view below rootView has this id. A view with the
      // right id but the wrong class throws ClassCastException at this assignment instead of
      // returning null.
      EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.edt_remark;
      EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.activity_crm_customer_edit_labelsView;
      LabelsView labelsView = ViewBindings.findChildViewById(rootView, id);
      if (labelsView == null) {
        break missingId;
      }

      id = R.id.line1;
      View dividerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine1 == null) {
        break missingId;
      }

      id = R.id.dividerLine2;
      View dividerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View dividerLine3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine3 == null) {
        break missingId;
      }

      id = R.id.dividerLine4;
      View dividerLine4 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine4 == null) {
        break missingId;
      }

      id = R.id.dividerLine5;
      View dividerLine5 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine5 == null) {
        break missingId;
      }

      id = R.id.dividerLine6;
      View dividerLine6 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine6 == null) {
        break missingId;
      }

      id = R.id.dividerLine7;
      View dividerLine7 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine7 == null) {
        break missingId;
      }

      id = R.id.activity_bid_car_price_detail_linearLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.activity_crm_customer_edit_contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.activity_crm_clue_high_seas_statusBarHeightView;
      StatusBarHeightView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.activity_allocation_car_pay_appTopWhiteLayout;
      // Fetched as a plain View because only the nested binding needs its type; the nested bind
      // runs at this point, before any text-view lookup.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // Anything AppTopWhiteLayoutBinding.bind throws propagates straight out of this method,
      // outside the missingId report below.
      AppTopWhiteLayoutBinding topLayoutBinding = AppTopWhiteLayoutBinding.bind(topLayout);

      id = R.id.activity_crm_customer_edit_textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_identify;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_identify_value;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tv_level_value;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tv_name_value;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.activity_crm_customer_edit_priceView;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.activity_crm_customer_edit_textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.activity_after_sale_registration_apply_textView5;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.activity_crm_customer_edit_textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.activity_crm_customer_business_screen_textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.activity_crm_customer_edit_textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.activity_crm_customer_edit_textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.levelTextView;
      TextView levelTextView = ViewBindings.findChildViewById(rootView, id);
      if (levelTextView == null) {
        break missingId;
      }

      id = R.id.submitTextView;
      TextView submitTextView = ViewBindings.findChildViewById(rootView, id);
      if (submitTextView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the RelativeLayout cast is the only check made
      // on the root view itself.
      return new ActivityCrmCustomerEditBinding((RelativeLayout) rootView, firstEditText,
          secondEditText, labelsView, dividerLine1, dividerLine2, dividerLine3, dividerLine4,
          dividerLine5, dividerLine6, dividerLine7, bottomLayout, middleLayout, contentLayout,
          statusBarView, topLayoutBinding, textView1, textView2, textView3, textView4, textView5,
          textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13,
          textView14, textView15, textView16, textView17, levelTextView, submitTextView);
    }
    // id is the last value assigned, so it names the first view not found; getResourceName expands
    // it to the full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block, but a layout edit that drops or
    // renames any of these ids crashes at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
