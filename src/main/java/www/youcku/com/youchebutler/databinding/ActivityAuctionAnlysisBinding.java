/*
 * Binds the auction analysis layout. inflate builds R.layout.activity_auction_anlysis and passes
 * its root to bind, which finds the indicator, status bar, title text and pager by id and stores
 * them in final fields. bind returns a binding only when all four views exist; otherwise it
 * throws, naming the first one that is missing.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.StatusBarHeightView;

public final class ActivityAuctionAnlysisBinding implements ViewBinding {
    @NonNull
    public final MagicIndicator indicator;
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final StatusBarHeightView statusBar;
    /**
     * Filled from R.id.countView, not from an id named after the title.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager pager;

    /**
     * Stores the views as given. bind is the path that checks each one for null before calling
     * here.
     */
    public ActivityAuctionAnlysisBinding(@NonNull RelativeLayout rootView, @NonNull MagicIndicator indicator, @NonNull StatusBarHeightView statusBar, @NonNull TextView titleText, @NonNull ViewPager pager) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.statusBar = statusBar;
        this.titleText = titleText;
        this.pager = pager;
    }

    @Override
    // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityAuctionAnlysisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAuctionAnlysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation. Attaching happens afterwards,
        // so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_auction_anlysis, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAuctionAnlysisBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.indicator;
        // Lookups are nested, so each one runs only after the last succeeded. If the indicator and
        // the status bar exist but countView does not, id is R.id.countView when the throw is
        // reached.
        MagicIndicator indicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, R.id.indicator);
        if (indicator != null) {
            id = R.id.activity_auction_anlysis_statusBar;
            StatusBarHeightView statusBar = (StatusBarHeightView) ViewBindings.findChildViewById(rootView, R.id.activity_auction_anlysis_statusBar);
            if (statusBar != null) {
                id = R.id.countView;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.countView);
                if (titleText != null) {
                    id = R.id.pager;
                    ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.pager);
                    if (pager != null) {
                        // A root that is not a RelativeLayout fails this cast with
                        // ClassCastException.
                        return new ActivityAuctionAnlysisBinding((RelativeLayout) rootView, indicator, statusBar, titleText, pager);
                    }
                }
            }
        }
        // getResourceName turns the last id tried into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
