/*
 * Gives typed access to the views of activity_allocation_car_detail using the same
 * inflate-then-bind path. inflate creates the view tree, and bind looks up four required children
 * by ID in a fixed order and stores them. A missing child raises NullPointerException with its
 * resource name. One child is wrapped in its own nested binding rather than stored as a raw view.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.StatusBarHeightView;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public final class ActivityAllocationCarDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull

    public final XRecyclerView recyclerView;

    @NonNull

    public final StatusBarHeightView statusBarView;

    @NonNull

    public final ViewStub stubView;

    /**
     * Binding for the child found at R.id.topLayout. It is created by
     * MineTopWhiteLayoutBinding.bind, so that method's own checks also run and can throw from
     * here.
     */
    @NonNull

    public final MineTopWhiteLayoutBinding topLayoutBinding;

    public ActivityAllocationCarDetailBinding(@NonNull LinearLayout rootView,
            @NonNull XRecyclerView recyclerView, @NonNull StatusBarHeightView statusBarView,
            @NonNull ViewStub stubView, @NonNull MineTopWhiteLayoutBinding topLayoutBinding) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.statusBarView = statusBarView;
        this.stubView = stubView;
        this.topLayoutBinding = topLayoutBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAllocationCarDetailBinding inflate(@NonNull
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAllocationCarDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps root as the inflated LinearLayout, with parent only
        // contributing layout parameters. A true attachToParent with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_allocation_car_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAllocationCarDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The recyclerView field comes from recycler_allocation_car_detail; the other three
            // IDs match their field names.
            id = R.id.recycler_allocation_car_detail;
            XRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.statusBarView;
            StatusBarHeightView statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            // A ViewStub must still sit at this ID. ViewStub removes itself from the tree when
            // inflated, so bind has to run before the stub is inflated.
            id = R.id.stubView;
            ViewStub stubView = ViewBindings.findChildViewById(rootView, id);
            if (stubView == null) {
                break missingId;
            }

            id = R.id.topLayout;
            // Found as a plain View and only then passed to the nested bind, so the included
            // layout's contents are checked there rather than here.
            View topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }
            MineTopWhiteLayoutBinding topLayoutBinding = MineTopWhiteLayoutBinding.bind(topLayout);

            // rootView is cast to LinearLayout, so the layout's top-level element must be one.
            return new ActivityAllocationCarDetailBinding((LinearLayout) rootView, recyclerView,
                    statusBarView, stubView, topLayoutBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
