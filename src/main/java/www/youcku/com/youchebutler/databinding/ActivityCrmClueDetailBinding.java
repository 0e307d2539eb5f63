/*
 * Collects the views of the activity_crm_clue_detail layout: an included top bar, a MagicIndicator
 * and a ViewPager, two LinearLayout containers and six TextView fields named button1 to button6.
 * bind finds them in that order and wraps the top bar view in its own AppTopLayoutBinding. It
 * throws naming the first id it cannot find. inflate only creates the tree and calls bind. Linking
 * the indicator to the pager and setting click handlers are left to callers.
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
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import www.youcku.com.youchebutler.R;

/**
 * The clue detail screen: tabs, pages and the action buttons.
 */
public final class ActivityCrmClueDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the nested binding for the top bar, so its views are reached through mineTopLayout
   * rather than through fields on this class.
   */
  @NonNull
  public final AppTopLayoutBinding mineTopLayout;

  /**
   * MagicIndicator from the net.lucode.hackware.magicindicator library; bind only locates it.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Two containers, found by linear_layout1 and linear_layout2, each separate from the root
   * LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * The six buttons are typed as TextView, so the views under button1 to button6 must be TextView
   * or a subclass, or the lookup's cast fails.
   */
  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView button2;

  @NonNull
  public final TextView button3;

  @NonNull
  public final TextView button4;

  @NonNull
  public final TextView button5;

  @NonNull
  public final TextView button6;

  public ActivityCrmClueDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppTopLayoutBinding mineTopLayout, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPager viewPager, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull TextView button1, @NonNull TextView button2,
      @NonNull TextView button3, @NonNull TextView button4, @NonNull TextView button5,
      @NonNull TextView button6) {
    this.rootView = rootView;
    this.mineTopLayout = mineTopLayout;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrmClueDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrmClueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_crm_clue_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrmClueDetailBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    // The order of the eleven lookups decides which id is reported: if button2 and button5 are
    // both gone, the message names button2.
    missingId: {
      id = R.id.mine_top_layout;
      View mineTopLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (mineTopLayoutView == null) {
        break missingId;
      }
      // The top bar view is found first and then bound. AppTopLayoutBinding.bind casts it to
      // RelativeLayout and throws with its own missing child id if the bar is incomplete.
      AppTopLayoutBinding mineTopLayout = AppTopLayoutBinding.bind(mineTopLayoutView);

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.linear_layout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linear_layout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.button1;
      TextView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      TextView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      TextView button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      TextView button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button5;
      TextView button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button6;
      TextView button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityCrmClueDetailBinding((LinearLayout) rootView, mineTopLayout,
          magicIndicator, viewPager, linearLayout1, linearLayout2, button1, button2, button3,
          button4, button5, button6);
    }
    // The resource name, not the number, goes into the message, so a missing view_pager is
    // reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
