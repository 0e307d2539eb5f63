/*
 * Binds the activity_crm_custom layout to typed final fields for a MagicIndicator, a ViewPager,
 * two image views, a status bar spacer and a relative container. Inflating goes through bind,
 * which resolves each view by id in sequence. Bind returns a complete instance only when all six
 * views are present, and otherwise throws naming the first missing id.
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

public final class ActivityCrmCustomBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final StatusBarHeightView statusBarHeightView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final ViewPager viewPager;

    public ActivityCrmCustomBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
            @NonNull MagicIndicator magicIndicator, @NonNull StatusBarHeightView statusBarHeightView,
            @NonNull ImageView secondImageView, @NonNull RelativeLayout relativeLayout,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.magicIndicator = magicIndicator;
        this.statusBarHeightView = statusBarHeightView;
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
    public static ActivityCrmCustomBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the caller must add getRoot() to the screen.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCrmCustomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly. The explicit addView below is the only path that adds
        // the root, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_crm_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCrmCustomBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first stores its id here, so a break reports the exact view that was not
        // found.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.activity_crm_custom_magicIndicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.activity_crm_clue_high_seas_statusBarHeightView;
            StatusBarHeightView statusBarHeightView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarHeightView == null) {
                break missingId;
            }

            // The secondImageView field receives the view with id firstImageView. Changing or
            // removing that id in the layout makes bind throw here.
            id = R.id.firstImageView;
            ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
            if (secondImageView == null) {
                break missingId;
            }

            // Uses the same id constant as the clues layout. This works because R.id values are
            // shared across every layout that declares the id.
            id = R.id.activity_crm_clues_relativeLayout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.activity_crm_custom_viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when no lookup broke out, so none of the arguments is null. The root
            // must be a LinearLayout for the cast to succeed.
            return new ActivityCrmCustomBinding((LinearLayout) rootView, imageView, magicIndicator,
                    statusBarHeightView, secondImageView, relativeLayout, viewPager);
        }
        // Resolves the failing id to its resource name for the message, since a raw integer would
        // not identify the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
