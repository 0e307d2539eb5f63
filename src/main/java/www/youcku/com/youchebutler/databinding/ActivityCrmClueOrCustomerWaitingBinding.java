/*
 * Holds typed references to the views of the activity_crm_clue_or_customer_waiting layout: a
 * header image, the included top bar, containers, a status bar spacer, one text view and a list.
 * Callers either inflate the layout through one of the inflate methods or pass an existing tree to
 * bind. Both paths resolve every view once in bind and store them in final fields. A missing
 * required view aborts with an exception that names it.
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

public final class ActivityCrmClueOrCustomerWaitingBinding implements ViewBinding {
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
    public final XRecyclerView recyclerView;

    public ActivityCrmClueOrCustomerWaitingBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageView, @NonNull AppTopLayoutBinding appTopLayout,
            @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout,
            @NonNull StatusBarHeightView statusBarHeightView, @NonNull TextView textView,
            @NonNull XRecyclerView recyclerView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.appTopLayout = appTopLayout;
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.statusBarHeightView = statusBarHeightView;
        this.textView = textView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCrmClueOrCustomerWaitingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, leaving placement of getRoot() to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCrmClueOrCustomerWaitingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, then adds the root only when asked. A null parent is allowed only
        // while attachToParent is false.
        View root = inflater.inflate(R.layout.activity_crm_clue_or_customer_waiting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCrmClueOrCustomerWaitingBinding bind(@NonNull View rootView) {
        // Holds the id being resolved, so the code after the block can report which lookup failed.
        int id;
        missingId: {
            // R.id constants are shared across all layouts. An id whose name mentions another
            // screen still resolves here as long as this layout declares it.
            id = R.id.activity_crm_clue_high_seas_imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.appTopLayout;
            View appTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (appTopLayout == null) {
                break missingId;
            }
            // The top bar is an included layout, so it is bound separately through
            // AppTopLayoutBinding.bind.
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

            // The textView field is filled from the view whose id is secondTextView, so that id
            // must exist in this layout for bind to succeed.
            id = R.id.secondTextView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.activity_crm_clue_high_seas_recyclerView;
            XRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only after all seven lookups return non-null. The root must be a
            // LinearLayout for the cast to pass.
            return new ActivityCrmClueOrCustomerWaitingBinding((LinearLayout) rootView, imageView,
                    binding_appTopLayout, linearLayout, relativeLayout, statusBarHeightView, textView,
                    recyclerView);
        }
        // Builds the message from the resource name of the last id tried, which is the first one
        // found missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
