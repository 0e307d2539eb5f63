/*
 * Binds the allocation car pay layout to typed fields. inflate builds the view tree from
 * R.layout.activity_allocation_car_pay and hands the root to bind, which finds seven required
 * children by id and passes them to the constructor. The included top bar is wrapped in its own
 * MineTopWhiteLayoutBinding rather than kept as a plain view. If any of the seven is missing, bind
 * throws instead of returning a partial binding.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.StatusBarHeightView;

public final class ActivityAllocationCarPayBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final MineTopWhiteLayoutBinding mineTopWhite;
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final StatusBarHeightView statusBar;

    /**
     * Parameters follow the order in which bind finds the views, not the field order. firstText
     * and secondText share a type, so swapping them would still compile and point each field at
     * the other view.
     */
    public ActivityAllocationCarPayBinding(@NonNull RelativeLayout rootView, @NonNull
    StatusBarHeightView statusBar, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout container, @NonNull MineTopWhiteLayoutBinding mineTopWhite, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull View divider) {
        this.rootView = rootView;
        this.statusBar = statusBar;
        this.recyclerView = recyclerView;
        this.container = container;
        this.mineTopWhite = mineTopWhite;
        this.firstText = firstText;
        this.secondText = secondText;
        this.divider = divider;
    }

    @Override
    // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityAllocationCarPayBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflater has no container to resolve the root's layout params
        // against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAllocationCarPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done below by hand, so a true attachToParent with a null parent throws a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_allocation_car_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAllocationCarPayBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.statusBar;
        // Each lookup runs only after the previous one succeeded, and id is moved forward before
        // it, so a miss leaves id on the failing view. For example, if statusBar and
        // recycle_allocation_car are present but rl_bottom is absent, the message names rl_bottom.
        StatusBarHeightView statusBar = (StatusBarHeightView) ViewBindings.findChildViewById(rootView, R.id.statusBar);
        if (statusBar != null) {
            id = R.id.recycle_allocation_car;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycle_allocation_car);
            if (recyclerView != null) {
                id = R.id.rl_bottom;
                RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_bottom);
                if (container != null) {
                    id = R.id.activity_allocation_car_pay_appTopWhiteLayout;
                    View view = ViewBindings.findChildViewById(rootView, R.id.activity_allocation_car_pay_appTopWhiteLayout);
                    if (view != null) {
                        // The included top bar is wrapped as soon as its view is found, before
                        // firstText is looked up.
                        MineTopWhiteLayoutBinding mineTopWhite = MineTopWhiteLayoutBinding.bind(view);
                        id = R.id.activity_after_sale_registration_apply_textView8;
                        TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, R.id.activity_after_sale_registration_apply_textView8);
                        if (firstText != null) {
                            id = R.id.activity_allocation_car_pay_secondText;
                            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, R.id.activity_allocation_car_pay_secondText);
                            if (secondText != null) {
                                id = R.id.activity_allocation_car_pay_divider;
                                View divider = ViewBindings.findChildViewById(rootView, R.id.activity_allocation_car_pay_divider);
                                if (divider != null) {
                                    // rootView is cast to RelativeLayout only here, so a root of
                                    // another type fails with ClassCastException even when every
                                    // child exists.
                                    return new ActivityAllocationCarPayBinding((RelativeLayout) rootView, statusBar, recyclerView, container, mineTopWhite, firstText, secondText, divider);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
