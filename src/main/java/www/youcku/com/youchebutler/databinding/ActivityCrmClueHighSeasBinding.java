/*
 * Gives typed access to the views of the activity_crm_clue_high_seas layout, so callers do not
 * look each one up by id. Both inflate overloads end in bind, which resolves every required view
 * once, wraps the included top bar in its own AppTopLayoutBinding, and builds the instance. All
 * fields are final and set only by the constructor, so one instance exposes the same views for the
 * life of that view tree. If any required view is absent, bind throws instead of returning a
 * partial binding.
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

public final class ActivityCrmClueHighSeasBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final AppTopLayoutBinding appTopLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final StatusBarHeightView statusBarHeightView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    /**
     * Filled from the view with id activity_allocation_car_pay_divider and kept as a plain View,
     * so only View methods are available on it without a cast.
     */
    @NonNull
    public final View view;

    @NonNull
    public final XRecyclerView recyclerView;

    public ActivityCrmClueHighSeasBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
            @NonNull AppTopLayoutBinding appTopLayout, @NonNull LinearLayout linearLayout,
            @NonNull RelativeLayout relativeLayout, @NonNull StatusBarHeightView statusBarHeightView,
            @NonNull TextView textView, @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
            @NonNull View view, @NonNull XRecyclerView recyclerView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.appTopLayout = appTopLayout;
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.statusBarHeightView = statusBarHeightView;
        this.textView = textView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.view = view;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCrmClueHighSeasBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached, so
        // the caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCrmClueHighSeasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build layout params for
        // the root from it, while attaching is done explicitly below. When attachToParent is true,
        // parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_crm_clue_high_seas, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCrmClueHighSeasBinding bind(@NonNull View rootView) {
        // Each lookup assigns the resource id before searching, so when a break leaves the block,
        // id still names the view that was not found.
        int id;
        // Any null lookup breaks out of this labelled block to the error path after it, skipping
        // the constructor. Only a pass in which all ten lookups succeed reaches the return.
        missingId: {
            id = R.id.activity_crm_clue_high_seas_imageView;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when nothing matches.
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.appTopLayout;
            View appTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (appTopLayout == null) {
                break missingId;
            }
            // The included top layout is wrapped by AppTopLayoutBinding.bind, and that result is
            // stored in appTopLayout rather than the bare view.
            AppTopLayoutBinding binding_appTopLayout = AppTopLayoutBinding.bind(appTopLayout);

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.activity_crm_clue_high_seas_statusBarHeightView;
            StatusBarHeightView statusBarHeightView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarHeightView == null) {
                break missingId;
            }

            id = R.id.activity_crm_clue_high_seas_textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.secondTextView;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = R.id.thirdTextView;
            TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = R.id.activity_allocation_car_pay_divider;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.activity_crm_clue_high_seas_recyclerView;
            XRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout. Any other root type
            // throws ClassCastException here.
            return new ActivityCrmClueHighSeasBinding((LinearLayout) rootView, imageView,
                    binding_appTopLayout, linearLayout, relativeLayout, statusBarHeightView, textView,
                    secondTextView, thirdTextView, view, recyclerView);
        }
        // Turns the numeric id into its full resource name, such as package:id/thirdTextView, so
        // the exception says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
