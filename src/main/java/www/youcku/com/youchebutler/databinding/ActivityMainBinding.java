/*
 * Holds the views of the activity_main layout: two frame layouts, a TabLayout from the
 * com.zdm.tablayout library and a text view. bind checks their ids in a fixed order, recording
 * each one in id so that the exception names the first one not found. It then casts the root to
 * RelativeLayout.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
import com.zdm.tablayout.TabLayout;

public final class ActivityMainBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Bound from the id container.
     */
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * Bound from fm_shop_car_number, which bind holds as tempFrameLayout.
     */
    @NonNull
    public final FrameLayout secondFrameLayout;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * Bound from activity_main_textView.
     */
    @NonNull
    public final TextView textView;

    public ActivityMainBinding(@NonNull RelativeLayout rootLayout, @NonNull FrameLayout frameLayout,
            @NonNull FrameLayout secondFrameLayout, @NonNull TabLayout tabLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.secondFrameLayout = secondFrameLayout;
        this.tabLayout = tabLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToParent false so the layout root, not the parent, is returned and
        // bound; a non-null parent still supplies layout parameters.
        View view = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and a null parent then throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        int id;
        id = R.id.container;
        FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.container);
        if (frameLayout != null) {
            id = R.id.fm_shop_car_number;
            FrameLayout tempFrameLayout = ViewBindings.findChildViewById(view, R.id.fm_shop_car_number);
            if (tempFrameLayout != null) {
                id = R.id.tabLayout;
                TabLayout tabLayout = ViewBindings.findChildViewById(view, R.id.tabLayout);
                if (tabLayout != null) {
                    id = R.id.activity_main_textView;
                    TextView textView = ViewBindings.findChildViewById(view, R.id.activity_main_textView);
                    if (textView != null) {
                        // The cast throws ClassCastException if the layout root is not a
                        // RelativeLayout.
                        return new ActivityMainBinding((RelativeLayout) view, frameLayout,
                                tempFrameLayout, tabLayout, textView);
                    }
                }
            }
        }
        // For example, a missing tabLayout leaves id at R.id.tabLayout, so the message ends with
        // id/tabLayout.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingResourceName));
    }
}
