/*
 * Binds the activity_crm_clues layout, which holds a MagicIndicator, a ViewPager, two image views,
 * a status bar spacer and a relative container, to typed final fields. The inflate overloads
 * create the view tree and hand it to bind. Bind finds each view by id in a fixed order and fails
 * on the first one missing. There is no included sub-layout, so every field is a plain view looked
 * up directly under the root.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.StatusBarHeightView;

public final class ActivityCrmCluesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final StatusBarHeightView statusBarHeightView;

    @NonNull
    public final ImageView firstImageView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final ViewPager viewPager;

    public ActivityCrmCluesBinding(@NonNull LinearLayout rootView,
            @NonNull MagicIndicator magicIndicator, @NonNull StatusBarHeightView statusBarHeightView,
            @NonNull ImageView firstImageView, @NonNull ImageView secondImageView,
            @NonNull RelativeLayout relativeLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.magicIndicator = magicIndicator;
        this.statusBarHeightView = statusBarHeightView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.relativeLayout = relativeLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCrmCluesBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the tree without a parent, so the returned root is detached and has no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCrmCluesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated detached, then added by hand when attachToParent is true.
        // That case needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_crm_clues, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCrmCluesBinding bind(@NonNull View rootView) {
        int id;
        // A lookup that returns null breaks out of the labelled block, so the constructor runs
        // only when all six views are found.
        missingId: {
            id = R.id.activity_crm_clues_magicIndicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            // This id is named after the high-seas screen but is looked up here. Because ids are
            // app-wide, the lookup works while this layout also declares it.
            id = R.id.activity_crm_clue_high_seas_statusBarHeightView;
            StatusBarHeightView statusBarHeightView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarHeightView == null) {
                break missingId;
            }

            id = R.id.firstImageView;
            ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
            if (firstImageView == null) {
                break missingId;
            }

            id = R.id.secondImageView;
            ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
            if (secondImageView == null) {
                break missingId;
            }

            id = R.id.activity_crm_clues_relativeLayout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.activity_crm_clues_viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast assumes a LinearLayout top element. A different root type fails with
            // ClassCastException rather than the missing-view error.
            return new ActivityCrmCluesBinding((LinearLayout) rootView, magicIndicator,
                    statusBarHeightView, firstImageView, secondImageView, relativeLayout, viewPager);
        }
        // getResourceName expands the stored id into its full package:type/name form for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
