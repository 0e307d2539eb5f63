/*
 * Gives typed access to the views of the activity_not_net_work layout. Its ConstraintLayout root
 * holds a Button, an ImageView, four TextViews, a LinearLayout, a StatusBarHeightView and a
 * section bound through MineTopLayoutBinding. The inflate overloads inflate that layout and pass
 * its root to bind, which can also be used on a root inflated elsewhere. bind resolves each child
 * id in a fixed order and wraps the layout_top view in its own MineTopLayoutBinding. It constructs
 * this binding only once every lookup has succeeded.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.StatusBarHeightView;

public final class ActivityNotNetWorkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final ImageView imageViewSchedule;

  /**
   * Holds the MineTopLayoutBinding built from the view with id layout_top, not that view itself.
   */
  @NonNull
  public final MineTopLayoutBinding layoutTop;

  @NonNull
  public final LinearLayout linearLayoutContent;

  @NonNull
  public final StatusBarHeightView statusBarHeightView;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final TextView tvWarn1;

  public ActivityNotNetWorkBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRefresh,
      @NonNull ImageView imageViewSchedule, @NonNull MineTopLayoutBinding layoutTop,
      @NonNull LinearLayout linearLayoutContent, @NonNull StatusBarHeightView statusBarHeightView,
      @NonNull TextView tvFirst, @NonNull TextView tvSecond, @NonNull TextView tvThird,
      @NonNull TextView tvWarn1) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.imageViewSchedule = imageViewSchedule;
    this.layoutTop = layoutTop;
    this.linearLayoutContent = linearLayoutContent;
    this.statusBarHeightView = statusBarHeightView;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvWarn1 = tvWarn1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotNetWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation. When attachToParent is true, the root
   * is added afterward, which needs a non-null parent.
   */
  @NonNull
  public static ActivityNotNetWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_not_net_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotNetWorkBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Each failed lookup breaks out with id still holding the id that failed, so the code after
    // the block knows which view to report. For example, if both btnRefresh and tvFirst are
    // absent, only btnRefresh is named, because it is checked first.
    missingId: {
      id = R.id.btnRefresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.imageViewSchedule;
      ImageView imageViewSchedule = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSchedule == null) {
        break missingId;
      }

      id = R.id.layout_top;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      // Runs only after layout_top was found, so MineTopLayoutBinding.bind receives a non-null
      // view here.
      MineTopLayoutBinding binding_layoutTop = MineTopLayoutBinding.bind(layoutTop);

      id = R.id.linearLayoutContent;
      LinearLayout linearLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutContent == null) {
        break missingId;
      }

      id = R.id.statusBarHeightView;
      StatusBarHeightView statusBarHeightView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHeightView == null) {
        break missingId;
      }

      id = R.id.tvFirst;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tvThird;
      TextView tvThird = ViewBindings.findChildViewById(rootView, id);
      if (tvThird == null) {
        break missingId;
      }

      id = R.id.tv_warn1;
      TextView tvWarn1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWarn1 == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child exists.
      return new ActivityNotNetWorkBinding((ConstraintLayout) rootView, btnRefresh, imageViewSchedule,
          binding_layoutTop, linearLayoutContent, statusBarHeightView, tvFirst, tvSecond, tvThird,
          tvWarn1);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
