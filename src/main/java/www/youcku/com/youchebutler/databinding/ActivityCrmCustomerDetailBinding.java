/*
 * Gives an activity typed references to the views of the activity_crm_customer_detail layout,
 * which has a ConstraintLayout root. The layout includes a MagicIndicator, a LabelsView, a
 * ViewPager, an AppBarLayout, ten text views and a top section wrapped by MineTopLayoutBinding.
 * Both inflate overloads end in bind, which resolves each id in a fixed order and either calls the
 * constructor or throws naming the first id it could not find. After construction the object holds
 * only these final references and getRoot returns the root.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.donkingliang.labels.LabelsView;
import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.StatusBarHeightView;

public final class ActivityCrmCustomerDetailBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    public final MagicIndicator magicIndicator;
    @androidx.annotation.NonNull
    public final LabelsView labelsView;
    @androidx.annotation.NonNull
    public final ViewPager viewPager;
    /**
     * Bound to the id abl.
     */
    @androidx.annotation.NonNull
    public final AppBarLayout appBarLayout;
    /**
     * Found under activity_bid_car_price_detail_linearLayout, the same id the business screen
     * binding uses.
     */
    @androidx.annotation.NonNull
    public final LinearLayout linearLayout;
    /**
     * A ConstraintLayout taken from rl_customer_item, so the view with that id must really be a
     * ConstraintLayout or the lookup in bind throws ClassCastException.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout constraintLayout;
    @androidx.annotation.NonNull
    public final StatusBarHeightView statusBarHeightView;
    /**
     * textView1 uses the id textView1, textView2 to textView4 use
     * activity_crm_customer_detail_textView2 to textView4, and textView5 to textView8 use
     * tv_level, tv_name, tv_no_contact and tv_order_info.
     */
    @androidx.annotation.NonNull
    public final TextView textView1;
    @androidx.annotation.NonNull
    public final TextView textView2;
    @androidx.annotation.NonNull
    public final TextView textView3;
    @androidx.annotation.NonNull
    public final TextView textView4;
    @androidx.annotation.NonNull
    public final TextView textView5;
    @androidx.annotation.NonNull
    public final TextView textView6;
    @androidx.annotation.NonNull
    public final TextView textView7;
    @androidx.annotation.NonNull
    public final TextView textView8;
    /**
     * textView9 comes from textView32 and textView10 from activity_crm_customer_detail_timeView.
     */
    @androidx.annotation.NonNull
    public final TextView textView9;
    @androidx.annotation.NonNull
    public final TextView textView10;
    /**
     * A MineTopLayoutBinding wrapped around the child found under
     * activity_allocation_car_pay_appTopWhiteLayout. This is the same id the other two bindings
     * wrap with AppTopWhiteLayoutBinding instead.
     */
    @androidx.annotation.NonNull
    public final MineTopLayoutBinding mineTopLayout;

    /**
     * mineTopLayout sits before the text views in this parameter list even though its field is
     * declared last. The call at the end of bind follows this parameter order.
     */
    public ActivityCrmCustomerDetailBinding(@androidx.annotation.NonNull ConstraintLayout rootLayout,
                                             @androidx.annotation.NonNull MagicIndicator magicIndicator,
                                             @androidx.annotation.NonNull LabelsView labelsView,
                                             @androidx.annotation.NonNull ViewPager viewPager,
                                             @androidx.annotation.NonNull AppBarLayout appBarLayout,
                                             @androidx.annotation.NonNull LinearLayout linearLayout,
                                             @androidx.annotation.NonNull ConstraintLayout constraintLayout,
                                             @androidx.annotation.NonNull StatusBarHeightView statusBarHeightView,
                                             @androidx.annotation.NonNull MineTopLayoutBinding mineTopLayout,
                                             @androidx.annotation.NonNull TextView textView1,
                                             @androidx.annotation.NonNull TextView textView2,
                                             @androidx.annotation.NonNull TextView textView3,
                                             @androidx.annotation.NonNull TextView textView4,
                                             @androidx.annotation.NonNull TextView textView5,
                                             @androidx.annotation.NonNull TextView textView6,
                                             @androidx.annotation.NonNull TextView textView7,
                                             @androidx.annotation.NonNull TextView textView8,
                                             @androidx.annotation.NonNull TextView textView9,
                                             @androidx.annotation.NonNull TextView textView10) {
        this.rootLayout = rootLayout;
        this.magicIndicator = magicIndicator;
        this.labelsView = labelsView;
        this.viewPager = viewPager;
        this.appBarLayout = appBarLayout;
        this.linearLayout = linearLayout;
        this.constraintLayout = constraintLayout;
        this.statusBarHeightView = statusBarHeightView;
        this.mineTopLayout = mineTopLayout;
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
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @androidx.annotation.NonNull
    public static ActivityCrmCustomerDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false so that bind receives the layout root. When attachToParent is
     * true, the root is added to parent afterwards.
     */
    @androidx.annotation.NonNull
    public static ActivityCrmCustomerDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        @androidx.annotation.NonNull View root = inflater.inflate(R.layout.activity_crm_customer_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityCrmCustomerDetailBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Every failed lookup breaks to the error code with id holding the failed id. For example,
        // if magicIndicator and labelsView exist but viewPager does not, the exception names
        // viewPager and no later id is checked.
        missingId: {
            id = R.id.magicIndicator;
            // The found view is cast to MagicIndicator on assignment, so a view of another type
            // under this id throws ClassCastException rather than leading to a break.
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.labelsView;
            LabelsView labelsView = ViewBindings.findChildViewById(rootView, id);
            if (labelsView == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.abl;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.activity_bid_car_price_detail_linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.rl_customer_item;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.activity_crm_clue_high_seas_statusBarHeightView;
            StatusBarHeightView statusBarHeightView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarHeightView == null) {
                break missingId;
            }

            id = R.id.activity_allocation_car_pay_appTopWhiteLayout;
            // Checked as a plain View first, so MineTopLayoutBinding.bind runs only when the child
            // exists.
            View mineTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (mineTopLayout == null) {
                break missingId;
            }
            // The nested binding is built before the text views are looked up, so anything it
            // throws surfaces first.
            MineTopLayoutBinding bindingMineTopLayout = MineTopLayoutBinding.bind(mineTopLayout);

            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.activity_crm_customer_detail_textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.activity_crm_customer_detail_textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.activity_crm_customer_detail_textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.tv_level;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.tv_no_contact;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.tv_order_info;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            id = R.id.textView32;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            id = R.id.activity_crm_customer_detail_timeView;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            // Requires the root to be a ConstraintLayout, and any other root type throws
            // ClassCastException here after all lookups succeeded.
            return new ActivityCrmCustomerDetailBinding((ConstraintLayout) rootView, magicIndicator, labelsView,
                viewPager, appBarLayout, linearLayout, constraintLayout, statusBarHeightView, bindingMineTopLayout,
                textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9,
                textView10);
        }
        // Reached only through a break. The id is turned into its package:type/entry resource
        // name, so a missing tv_name produces a message ending in id/tv_name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here ensures no caller ever holds a binding whose fields are partly unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
