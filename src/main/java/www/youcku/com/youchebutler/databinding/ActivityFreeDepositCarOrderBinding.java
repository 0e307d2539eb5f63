/*
 * Wraps the views of the activity_free_deposit_car_order layout in one holder with final fields.
 * The inflate overloads build the tree from that layout, optionally add it to a parent, and pass
 * it to bind. bind looks up six required descendants in a fixed order and fails on the first one
 * that is absent. One child, mineTopLayout, is bound through MineTopWhiteLayoutBinding rather than
 * kept as a plain view, so its inner views come from that binding.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.StatusBarHeightView;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public final class ActivityFreeDepositCarOrderBinding implements ViewBinding {

    /**
     * This is the same view handed to bind, cast to RelativeLayout, and it is what getRoot
     * returns.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final XRecyclerView recyclerView;
    @NonNull
    public final StatusBarHeightView statusBarView;
    /**
     * A nested binding built from the mineTopLayout view, not the view itself; reach that view
     * through its getRoot.
     */
    @NonNull
    public final MineTopWhiteLayoutBinding mineTopLayout;
    @NonNull
    public final TextView textView;

    /**
     * Stores the references as given with no checks; bind calls it only after every lookup has
     * returned non-null.
     */
    public ActivityFreeDepositCarOrderBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
            @NonNull XRecyclerView recyclerView, @NonNull StatusBarHeightView statusBarView,
            @NonNull MineTopWhiteLayoutBinding mineTopLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.statusBarView = statusBarView;
        this.mineTopLayout = mineTopLayout;
        this.textView = textView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityFreeDepositCarOrderBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFreeDepositCarOrderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, so the returned view is the layout root
        // rather than the parent. A non-null parent still supplies layout parameters, and the add
        // is done separately below.
        View view = inflater.inflate(R.layout.activity_free_deposit_car_order, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent; with a null parent this call throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityFreeDepositCarOrderBinding bind(@NonNull View view) {
        // Holds the id currently being looked up, so when a lookup fails the exception below names
        // that view.
        int id;
        id = R.id.img_empty;
        // findChildViewById returns null when no descendant has the id, which skips every nested
        // branch and falls through to the throw.
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.img_empty);
        if (imageView != null) {
            id = R.id.activity_free_deposit_car_order_container;
            LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.activity_free_deposit_car_order_container);
            if (linearLayout != null) {
                id = R.id.orderRecycler;
                XRecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.orderRecycler);
                if (recyclerView != null) {
                    id = R.id.activity_free_deposit_car_order_statusBarHeightView;
                    StatusBarHeightView statusBarView = ViewBindings
                            .findChildViewById(view, R.id.activity_free_deposit_car_order_statusBarHeightView);
                    if (statusBarView != null) {
                        id = R.id.mineTopLayout;
                        View mineTopLayout = ViewBindings.findChildViewById(view, R.id.mineTopLayout);
                        if (mineTopLayout != null) {
                            // Binding the nested layout can itself throw for its own missing views
                            // before the text view is checked.
                            MineTopWhiteLayoutBinding binding = MineTopWhiteLayoutBinding
                                    .bind(mineTopLayout);
                            id = R.id.activity_free_deposit_car_order_textView;
                            TextView textView = ViewBindings.findChildViewById(view, R.id.activity_free_deposit_car_order_textView);
                            if (textView != null) {
                                // The cast throws ClassCastException if the layout root is not a
                                // RelativeLayout.
                                return new ActivityFreeDepositCarOrderBinding(
                                        (RelativeLayout) view, imageView, linearLayout,
                                        recyclerView, statusBarView, binding, textView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a missing orderRecycler leaves id
        // at R.id.orderRecycler, so the message ends with the resource name id/orderRecycler.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingResourceName));
    }
}
