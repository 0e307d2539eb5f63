/*
 * Gives an activity typed references to the views of the activity_crm_customer_business_screen
 * layout, which has a ConstraintLayout root. Both inflate overloads lead to bind. bind resolves
 * eight child views plus one top bar child, which it wraps in AppTopWhiteLayoutBinding, in a fixed
 * order, and either builds the object or throws naming the first id it could not find. The object
 * then only carries these final references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.StatusBarHeightView;

public final class ActivityCrmCustomerBusinessScreenBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Found under edt_car_num rather than an id matching the field name.
     */
    @androidx.annotation.NonNull
    public final EditText editText;
    /**
     * Taken from activity_bid_car_price_detail_linearLayout, the same id
     * ActivityCrmCustomerDetailBinding uses for its linearLayout field.
     */
    @androidx.annotation.NonNull
    public final LinearLayout linearLayout;
    /**
     * Bound to rl_1.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout relativeLayout;
    @androidx.annotation.NonNull
    public final StatusBarHeightView statusBarHeightView;
    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;
    /**
     * textView1 comes from textJ and textView3 from
     * activity_crm_customer_business_screen_textView15, so the numbers in the field names do not
     * follow the ids.
     */
    @androidx.annotation.NonNull
    public final TextView textView1;
    @androidx.annotation.NonNull
    public final TextView textView2;
    @androidx.annotation.NonNull
    public final TextView textView3;
    /**
     * A nested binding built by AppTopWhiteLayoutBinding.bind from the child with id
     * activity_allocation_car_pay_appTopWhiteLayout.
     */
    @androidx.annotation.NonNull
    public final AppTopWhiteLayoutBinding appTopWhiteLayout;

    /**
     * Parameter order differs from field order: appTopWhiteLayout comes before the text views,
     * matching the call at the end of bind, so both must change together.
     */
    public ActivityCrmCustomerBusinessScreenBinding(@androidx.annotation.NonNull ConstraintLayout rootLayout,
                                                     @androidx.annotation.NonNull EditText editText,
                                                     @androidx.annotation.NonNull LinearLayout linearLayout,
                                                     @androidx.annotation.NonNull RelativeLayout relativeLayout,
                                                     @androidx.annotation.NonNull StatusBarHeightView statusBarHeightView,
                                                     @androidx.annotation.NonNull RecyclerView recyclerView,
                                                     @androidx.annotation.NonNull AppTopWhiteLayoutBinding appTopWhiteLayout,
                                                     @androidx.annotation.NonNull TextView textView1,
                                                     @androidx.annotation.NonNull TextView textView2,
                                                     @androidx.annotation.NonNull TextView textView3) {
        this.rootLayout = rootLayout;
        this.editText = editText;
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.statusBarHeightView = statusBarHeightView;
        this.recyclerView = recyclerView;
        this.appTopWhiteLayout = appTopWhiteLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @androidx.annotation.NonNull
    public static ActivityCrmCustomerBusinessScreenBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the returned view is the layout root, then adds it to
     * parent by hand when attachToParent is true. This keeps bind working on the root in both
     * cases.
     */
    @androidx.annotation.NonNull
    public static ActivityCrmCustomerBusinessScreenBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        @androidx.annotation.NonNull View root = inflater.inflate(R.layout.activity_crm_customer_business_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityCrmCustomerBusinessScreenBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Any failed lookup breaks out of this block to the error code with id set to the id that
        // failed. For example, if edt_car_num is absent, the message names it and nothing after it
        // is looked up.
        missingId: {
            id = R.id.edt_car_num;
            // The found view is cast to the variable's type, so an id present on another widget
            // type throws ClassCastException rather than leading to a break.
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.activity_bid_car_price_detail_linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.rl_1;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.activity_crm_clue_high_seas_statusBarHeightView;
            StatusBarHeightView statusBarHeightView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarHeightView == null) {
                break missingId;
            }

            id = R.id.activity_crm_customer_business_screen_recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.activity_allocation_car_pay_appTopWhiteLayout;
            // Checked for presence as a plain View before AppTopWhiteLayoutBinding.bind is applied
            // to it.
            View appTopWhiteLayout = ViewBindings.findChildViewById(rootView, id);
            if (appTopWhiteLayout == null) {
                break missingId;
            }
            AppTopWhiteLayoutBinding bindingAppTopWhiteLayout = AppTopWhiteLayoutBinding.bind(appTopWhiteLayout);

            id = R.id.textJ;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.activity_crm_customer_business_screen_textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.activity_crm_customer_business_screen_textView15;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root, and any other root type throws
            // ClassCastException here.
            return new ActivityCrmCustomerBusinessScreenBinding((ConstraintLayout) rootView, editText,
                    linearLayout, relativeLayout, statusBarHeightView, recyclerView, bindingAppTopWhiteLayout,
                    textView1, textView2, textView3);
        }
        // getResourceName gives the full package:type/entry name, so the message shows which id to
        // look for in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
