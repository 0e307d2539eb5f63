/*
 * Gives an activity typed, ready-made references to every view of the
 * activity_crm_customer_add_follow_up layout, so it never has to search the hierarchy itself. Both
 * inflate overloads end in bind, and a caller holding an already inflated root can also call bind
 * directly. bind looks up each child by id in a fixed order, wraps the top bar child in its own
 * AppTopWhiteLayoutBinding, and passes everything to the constructor. The result keeps no state
 * beyond its final fields. The root must be a RelativeLayout and every listed id must resolve, or
 * bind throws instead of returning.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import www.youcku.com.youchebutler.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.view.MaxRecyclerView;
import www.youcku.com.youchebutler.view.StatusBarHeightView;

/**
 * All references are fixed when the object is built and the class has no method that searches the
 * hierarchy again, so views swapped into the layout later are not reflected in these fields.
 */
public final class ActivityCrmCustomerAddFollowUpBinding implements ViewBinding {
    /**
     * This is the same object that was passed to bind, cast to RelativeLayout, and it is also what
     * getRoot returns.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout rootLayout;
    /**
     * Found under edt_follow_up_content_value, so the field name does not match the id it comes
     * from.
     */
    @androidx.annotation.NonNull
    public final EditText editText;
    @androidx.annotation.NonNull
    public final View line1;
    /**
     * Bound to the id dividerLine2, not line2, and line4 below is likewise bound to dividerLine4.
     */
    @androidx.annotation.NonNull
    public final View line2;
    @androidx.annotation.NonNull
    public final View line3;
    @androidx.annotation.NonNull
    public final View line4;
    /**
     * A MaxRecyclerView found under recycle_acution_pic, so its layout id must keep exactly that
     * spelling.
     */
    @androidx.annotation.NonNull
    public final MaxRecyclerView recyclerView;
    /**
     * firstRelativeLayout, secondRelativeLayout and thirdRelativeLayout come from rl_1, rl_2 and
     * rl_customer in that order.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout firstRelativeLayout;
    @androidx.annotation.NonNull
    public final RelativeLayout secondRelativeLayout;
    @androidx.annotation.NonNull
    public final RelativeLayout thirdRelativeLayout;
    @androidx.annotation.NonNull
    public final StatusBarHeightView statusBarHeightView;
    @androidx.annotation.NonNull
    public final ScrollView scrollView;
    /**
     * Holds a nested binding, not a view: bind finds the child under
     * activity_allocation_car_pay_appTopWhiteLayout and wraps it with
     * AppTopWhiteLayoutBinding.bind.
     */
    @androidx.annotation.NonNull
    public final AppTopWhiteLayoutBinding appTopWhiteLayout;
    /**
     * textView1 to textView7 map to activity_crm_customer_add_follow_up_textView1 to textView7
     * with matching numbers, but the numbering stops matching from textView8 onward.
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
    /**
     * textView8 to textView13 come from textView8, tv_follow_up_way, tv_follow_up_way_value,
     * tv_img_start, tv_location and tv_location_value, so the field number says nothing about the
     * id.
     */
    @androidx.annotation.NonNull
    public final TextView textView8;
    @androidx.annotation.NonNull
    public final TextView textView9;
    @androidx.annotation.NonNull
    public final TextView textView10;
    @androidx.annotation.NonNull
    public final TextView textView11;
    @androidx.annotation.NonNull
    public final TextView textView12;
    @androidx.annotation.NonNull
    public final TextView textView13;
    @androidx.annotation.NonNull
    public final TextView textView14;
    /**
     * Bound to activity_after_sale_registration_apply_textView8, an id without this screen's
     * prefix, so renaming that id in the layout means changing bind as well.
     */
    @androidx.annotation.NonNull
    public final TextView textView15;
    /**
     * Comes from countView.
     */
    @androidx.annotation.NonNull
    public final TextView textView16;

    /**
     * Only stores its arguments, with no lookup or null check, so a caller that bypasses bind
     * decides on its own which views fill these fields.
     */
    public ActivityCrmCustomerAddFollowUpBinding(@androidx.annotation.NonNull RelativeLayout rootLayout,
                                                  @androidx.annotation.NonNull EditText editText,
                                                  @androidx.annotation.NonNull View line1,
                                                  @androidx.annotation.NonNull View line2,
                                                  @androidx.annotation.NonNull View line3,
                                                  @androidx.annotation.NonNull View line4,
                                                  @androidx.annotation.NonNull MaxRecyclerView recyclerView,
                                                  @androidx.annotation.NonNull RelativeLayout firstRelativeLayout,
                                                  @androidx.annotation.NonNull RelativeLayout secondRelativeLayout,
                                                  @androidx.annotation.NonNull RelativeLayout thirdRelativeLayout,
                                                  @androidx.annotation.NonNull StatusBarHeightView statusBarHeightView,
                                                  @androidx.annotation.NonNull ScrollView scrollView,
                                                  @androidx.annotation.NonNull AppTopWhiteLayoutBinding appTopWhiteLayout,
                                                  @androidx.annotation.NonNull TextView textView1,
                                                  @androidx.annotation.NonNull TextView textView2,
                                                  @androidx.annotation.NonNull TextView textView3,
                                                  @androidx.annotation.NonNull TextView textView4,
                                                  @androidx.annotation.NonNull TextView textView5,
                                                  @androidx.annotation.NonNull TextView textView6,
                                                  @androidx.annotation.NonNull TextView textView7,
                                                  @androidx.annotation.NonNull TextView textView8,
                                                  @androidx.annotation.NonNull TextView textView9,
                                                  @androidx.annotation.NonNull TextView textView10,
                                                  @androidx.annotation.NonNull TextView textView11,
                                                  @androidx.annotation.NonNull TextView textView12,
                                                  @androidx.annotation.NonNull TextView textView13,
                                                  @androidx.annotation.NonNull TextView textView14,
                                                  @androidx.annotation.NonNull TextView textView15,
                                                  @androidx.annotation.NonNull TextView textView16) {
        this.rootLayout = rootLayout;
        this.editText = editText;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.recyclerView = recyclerView;
        this.firstRelativeLayout = firstRelativeLayout;
        this.secondRelativeLayout = secondRelativeLayout;
        this.thirdRelativeLayout = thirdRelativeLayout;
        this.statusBarHeightView = statusBarHeightView;
        this.scrollView = scrollView;
        this.appTopWhiteLayout = appTopWhiteLayout;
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
    }

    /**
     * Fulfils ViewBinding, and the narrower RelativeLayout return type lets callers use
     * RelativeLayout methods without casting.
     */
    @androidx.annotation.NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Delegates with a null parent and no attachment. With no parent, LayoutInflater cannot build
     * layout params for the root, so layout attributes on the root element are not applied.
     */
    @androidx.annotation.NonNull
    public static ActivityCrmCustomerAddFollowUpBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always calls the inflater with attachToRoot false, so it returns the layout root itself
     * rather than the parent. When attachToParent is true, the root is then added to parent by
     * hand, and parent is still passed so the inflater can build the root's layout params.
     */
    @androidx.annotation.NonNull
    public static ActivityCrmCustomerAddFollowUpBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        @androidx.annotation.NonNull View root = inflater.inflate(R.layout.activity_crm_customer_add_follow_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // findChildViewById searches only below the given root, so attaching to a parent first has
        // no effect on which views are found.
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityCrmCustomerAddFollowUpBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // The labeled block gives every failed lookup one shared exit. Each break jumps past the
        // return to the error code, with id still holding the id that failed, and only a full set
        // of views reaches the return inside the block.
        missingId: {
            // The order of lookups decides which id is reported. For example, if
            // edt_follow_up_content_value and line1 exist but dividerLine2 does not, the chain
            // stops at the third lookup and the exception names dividerLine2 even if later ids are
            // also absent.
            id = R.id.edt_follow_up_content_value;
            // The assignment casts the found view to the declared type, so an id that exists on a
            // different widget type throws ClassCastException here instead of breaking out.
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.dividerLine2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.dividerLine4;
            View line4 = ViewBindings.findChildViewById(rootView, id);
            if (line4 == null) {
                break missingId;
            }

            id = R.id.recycle_acution_pic;
            MaxRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_1;
            RelativeLayout firstRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstRelativeLayout == null) {
                break missingId;
            }

            id = R.id.rl_2;
            RelativeLayout secondRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondRelativeLayout == null) {
                break missingId;
            }

            id = R.id.rl_customer;
            RelativeLayout thirdRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdRelativeLayout == null) {
                break missingId;
            }

            id = R.id.activity_crm_clue_high_seas_statusBarHeightView;
            StatusBarHeightView statusBarHeightView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarHeightView == null) {
                break missingId;
            }

            id = R.id.activity_crm_customer_add_follow_up_scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.activity_allocation_car_pay_appTopWhiteLayout;
            // Looked up as a plain View and wrapped only afterwards, so an absent top bar breaks
            // out before AppTopWhiteLayoutBinding.bind is ever called.
            View appTopWhiteLayout = ViewBindings.findChildViewById(rootView, id);
            if (appTopWhiteLayout == null) {
                break missingId;
            }
            // The nested bind runs in sequence with the other lookups, so anything it throws
            // surfaces before the text views below are checked.
            AppTopWhiteLayoutBinding bindingAppTopWhiteLayout = AppTopWhiteLayoutBinding.bind(appTopWhiteLayout);

            id = R.id.activity_crm_customer_add_follow_up_textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.activity_crm_customer_add_follow_up_textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.activity_crm_customer_add_follow_up_textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.activity_crm_customer_add_follow_up_textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.activity_crm_customer_add_follow_up_textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.activity_crm_customer_add_follow_up_textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.activity_crm_customer_add_follow_up_textView7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.textView8;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            id = R.id.tv_follow_up_way;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            id = R.id.tv_follow_up_way_value;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.tv_img_start;
            TextView textView11 = ViewBindings.findChildViewById(rootView, id);
            if (textView11 == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            id = R.id.tv_location_value;
            TextView textView13 = ViewBindings.findChildViewById(rootView, id);
            if (textView13 == null) {
                break missingId;
            }

            id = R.id.activity_crm_customer_add_follow_up_textView14;
            TextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }

            id = R.id.activity_after_sale_registration_apply_textView8;
            TextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) {
                break missingId;
            }

            id = R.id.countView;
            TextView textView16 = ViewBindings.findChildViewById(rootView, id);
            if (textView16 == null) {
                break missingId;
            }

            // This cast requires the layout root to be a RelativeLayout. Any other root type
            // throws ClassCastException here, even after all children were found.
            return new ActivityCrmCustomerAddFollowUpBinding((RelativeLayout) rootView, editText, line1, line2,
                line3, line4, recyclerView, firstRelativeLayout, secondRelativeLayout, thirdRelativeLayout,
                statusBarHeightView, scrollView, bindingAppTopWhiteLayout, textView1, textView2, textView3,
                textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11,
                textView12, textView13, textView14, textView15, textView16);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name, so the message ends in id/line3 when line3 is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a binding with some
        // fields unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
