/*
 * Gives typed access to the views of the activity_personal layout. Its ConstraintLayout root holds
 * two ImageViews, a CircleImageView, a StatusBarHeightView, seven RelativeLayouts, six TextViews
 * and six plain divider views. The inflate overloads create that layout and hand its root to bind,
 * which can also take a root inflated elsewhere. bind looks up all twenty-three children by id in
 * a fixed order and passes them positionally to the constructor. If any lookup fails, it throws
 * with the resource name of the first absent id.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.CircleImageView;
import www.youcku.com.youchebutler.view.StatusBarHeightView;

public final class ActivityPersonalBinding implements ViewBinding {
  /**
   * Root of the layout; also what getRoot returns and what bind casts the passed view to.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from id img_personal_code. Several fields here take names unrelated to their ids, so
   * check bind before renaming either side.
   */
  @NonNull
  public final ImageView imageSet;

  /**
   * Filled from id img_personal_head.
   */
  @NonNull
  public final CircleImageView iconUserFaceImage;

  /**
   * Filled from id img_personal_head_next, not an id matching the field name.
   */
  @NonNull
  public final ImageView topUserInfoLayoutBg;

  /**
   * Filled from id personal_top, so the view carrying that id must be a StatusBarHeightView.
   */
  @NonNull
  public final StatusBarHeightView statusBarHeightView;

  @NonNull
  public final RelativeLayout toolButton1Layout;

  @NonNull
  public final RelativeLayout toolButton2Layout;

  @NonNull
  public final RelativeLayout toolButton3Layout;

  @NonNull
  public final RelativeLayout toolButton4Layout;

  @NonNull
  public final RelativeLayout toolButton5Layout;

  @NonNull
  public final RelativeLayout toolButton6Layout;

  /**
   * Looked up after all six tool button containers, so an absent container is reported before an
   * absent topUserInfoLayout.
   */
  @NonNull
  public final RelativeLayout topUserInfoLayout;

  /**
   * Five label fields exist against six tool button containers; toolButton6Layout has no matching
   * label in this binding.
   */
  @NonNull
  public final TextView tvToolButtonLabel1;

  @NonNull
  public final TextView tvToolButtonLabel2;

  @NonNull
  public final TextView tvToolButtonLabel3;

  @NonNull
  public final TextView tvToolButtonLabel4;

  @NonNull
  public final TextView tvToolButtonLabel5;

  /**
   * Filled from id activity_personal_textView5.
   */
  @NonNull
  public final TextView tvName;

  /**
   * Divider fields are typed as plain View, so the lookup succeeds for whatever view type carries
   * the id.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  /**
   * Arguments are stored in the order bind supplies them. With seven RelativeLayouts, six
   * TextViews and six Views among them, swapping two of the same type compiles but binds the wrong
   * views.
   */
  public ActivityPersonalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageSet,
      @NonNull CircleImageView iconUserFaceImage, @NonNull ImageView topUserInfoLayoutBg,
      @NonNull StatusBarHeightView statusBarHeightView,
      @NonNull RelativeLayout toolButton1Layout, @NonNull RelativeLayout toolButton2Layout,
      @NonNull RelativeLayout toolButton3Layout, @NonNull RelativeLayout toolButton4Layout,
      @NonNull RelativeLayout toolButton5Layout, @NonNull RelativeLayout toolButton6Layout,
      @NonNull RelativeLayout topUserInfoLayout, @NonNull TextView tvToolButtonLabel1,
      @NonNull TextView tvToolButtonLabel2, @NonNull TextView tvToolButtonLabel3,
      @NonNull TextView tvToolButtonLabel4, @NonNull TextView tvToolButtonLabel5,
      @NonNull TextView tvName, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull View divider5,
      @NonNull View divider6) {
    this.rootView = rootView;
    this.imageSet = imageSet;
    this.iconUserFaceImage = iconUserFaceImage;
    this.topUserInfoLayoutBg = topUserInfoLayoutBg;
    this.statusBarHeightView = statusBarHeightView;
    this.toolButton1Layout = toolButton1Layout;
    this.toolButton2Layout = toolButton2Layout;
    this.toolButton3Layout = toolButton3Layout;
    this.toolButton4Layout = toolButton4Layout;
    this.toolButton5Layout = toolButton5Layout;
    this.toolButton6Layout = toolButton6Layout;
    this.topUserInfoLayout = topUserInfoLayout;
    this.tvToolButtonLabel1 = tvToolButtonLabel1;
    this.tvToolButtonLabel2 = tvToolButtonLabel2;
    this.tvToolButtonLabel3 = tvToolButtonLabel3;
    this.tvToolButtonLabel4 = tvToolButtonLabel4;
    this.tvToolButtonLabel5 = tvToolButtonLabel5;
    this.tvName = tvName;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only, since attachToRoot is false. With attachToParent true, the
   * root is added by hand and parent must not be null.
   */
  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // id is reassigned before every lookup, so on any break it holds the id that failed. Lookups
    // run image views, status bar view, tool button containers, top info layout, labels, name,
    // then dividers, and the earliest absent one is reported.
    missingId: {
      id = R.id.img_personal_code;
      ImageView imageSet = ViewBindings.findChildViewById(rootView, id);
      if (imageSet == null) {
        break missingId;
      }

      // Typed as CircleImageView, so the view carrying img_personal_head must be of that type, or
      // the assignment from the generic lookup fails with ClassCastException.
      id = R.id.img_personal_head;
      CircleImageView iconUserFaceImage = ViewBindings.findChildViewById(rootView, id);
      if (iconUserFaceImage == null) {
        break missingId;
      }

      id = R.id.img_personal_head_next;
      ImageView topUserInfoLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (topUserInfoLayoutBg == null) {
        break missingId;
      }

      id = R.id.personal_top;
      StatusBarHeightView statusBarHeightView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHeightView == null) {
        break missingId;
      }

      id = R.id.toolButton1Layout;
      RelativeLayout toolButton1Layout = ViewBindings.findChildViewById(rootView, id);
      if (toolButton1Layout == null) {
        break missingId;
      }

      id = R.id.toolButton2Layout;
      RelativeLayout toolButton2Layout = ViewBindings.findChildViewById(rootView, id);
      if (toolButton2Layout == null) {
        break missingId;
      }

      id = R.id.toolButton3Layout;
      RelativeLayout toolButton3Layout = ViewBindings.findChildViewById(rootView, id);
      if (toolButton3Layout == null) {
        break missingId;
      }

      id = R.id.toolButton4Layout;
      RelativeLayout toolButton4Layout = ViewBindings.findChildViewById(rootView, id);
      if (toolButton4Layout == null) {
        break missingId;
      }

      id = R.id.toolButton5Layout;
      RelativeLayout toolButton5Layout = ViewBindings.findChildViewById(rootView, id);
      if (toolButton5Layout == null) {
        break missingId;
      }

      id = R.id.toolButton6Layout;
      RelativeLayout toolButton6Layout = ViewBindings.findChildViewById(rootView, id);
      if (toolButton6Layout == null) {
        break missingId;
      }

      id = R.id.topUserInfoLayout;
      RelativeLayout topUserInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (topUserInfoLayout == null) {
        break missingId;
      }

      id = R.id.tvToolButtonLabel1;
      TextView tvToolButtonLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvToolButtonLabel1 == null) {
        break missingId;
      }

      id = R.id.tvToolButtonLabel2;
      TextView tvToolButtonLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvToolButtonLabel2 == null) {
        break missingId;
      }

      id = R.id.tvToolButtonLabel3;
      TextView tvToolButtonLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvToolButtonLabel3 == null) {
        break missingId;
      }

      id = R.id.tvToolButtonLabel4;
      TextView tvToolButtonLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvToolButtonLabel4 == null) {
        break missingId;
      }

      id = R.id.tvToolButtonLabel5;
      TextView tvToolButtonLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (tvToolButtonLabel5 == null) {
        break missingId;
      }

      id = R.id.activity_personal_textView5;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root type throws ClassCastException
      // even after all twenty-three lookups succeed.
      return new ActivityPersonalBinding((ConstraintLayout) rootView, imageSet, iconUserFaceImage,
          topUserInfoLayoutBg, statusBarHeightView, toolButton1Layout, toolButton2Layout,
          toolButton3Layout, toolButton4Layout, toolButton5Layout, toolButton6Layout,
          topUserInfoLayout, tvToolButtonLabel1, tvToolButtonLabel2, tvToolButtonLabel3,
          tvToolButtonLabel4, tvToolButtonLabel5, tvName, divider1, divider2, divider3, divider4,
          divider5, divider6);
    }
    // Converts the failing numeric id to its package:type/entry resource name; for example, an
    // absent divider3 yields a message ending in id/divider3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
