/*
 * Binds the views of the activity_crm_customer_follow_list layout into final fields, one of which
 * is a nested MineTopLayoutBinding wrapping the top bar. inflate builds the tree and passes it to
 * bind. bind checks six ids in order and either returns a filled binding or throws, naming the
 * first missing one.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.StatusBarHeightView;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public final class ActivityCrmCustomerFollowListBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a layout with another root type fails with
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final XRecyclerView recyclerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final StatusBarHeightView statusBarView;

  /**
   * Built from the view under activity_allocation_car_pay_appTopWhiteLayout; here that id is
   * wrapped with MineTopLayoutBinding, whereas the edit screen wraps the same id with
   * AppTopWhiteLayoutBinding.
   */
  @NonNull
  public final MineTopLayoutBinding mineTopBinding;

  public ActivityCrmCustomerFollowListBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editText, @NonNull XRecyclerView recyclerView,
      @NonNull ImageView imageView, @NonNull RelativeLayout contentLayout,
      @NonNull StatusBarHeightView statusBarView, @NonNull MineTopLayoutBinding mineTopBinding) {
    this.rootView = rootView;
    this.editText = editText;
    this.recyclerView = recyclerView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.statusBarView = statusBarView;
    this.mineTopBinding = mineTopBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrmCustomerFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrmCustomerFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand when attachToParent is true, so parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.activity_crm_customer_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrmCustomerFollowListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is reported below.
    int id;
    // Each break leaves id set to the failed lookup; falling through reaches the return.
    missingId: {
      id = R.id.edt_search;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.follow_recycler;
      XRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      // contentLayout is filled from the id relativeLayout, not from an id matching its name.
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
      View mineTopView = ViewBindings.findChildViewById(rootView, id);
      if (mineTopView == null) {
        break missingId;
      }
      // A failure inside MineTopLayoutBinding.bind propagates from here rather than through the
      // missingId message.
      MineTopLayoutBinding mineTopBinding = MineTopLayoutBinding.bind(mineTopView);

      return new ActivityCrmCustomerFollowListBinding((RelativeLayout) rootView, editText,
          recyclerView, imageView, contentLayout, statusBarView, mineTopBinding);
    }
    // id holds the first lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
