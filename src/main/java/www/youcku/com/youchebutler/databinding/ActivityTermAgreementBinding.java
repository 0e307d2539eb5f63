/*
 * Binds the activity_term_agreement layout to typed fields. inflate builds the view tree from the
 * layout resource and passes it to bind, which finds nine required children by ID and then calls
 * the constructor with the root. One child is an included header, which bind wraps in its own
 * AppTopWhiteLayoutBinding, so that header's inner views are reached through appTopWhiteLayout. A
 * missing child makes bind throw, naming the first ID it could not find, so a partly filled
 * binding is never returned.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.StatusBarHeightView;

public final class ActivityTermAgreementBinding implements ViewBinding {
    /**
     * Top-level view. bind fills it by casting its argument to ConstraintLayout, so the layout's
     * root element must be one.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Nested binding for the child with ID activity_term_agreement_appTopWhiteLayout, built by
     * AppTopWhiteLayoutBinding.bind on that child.
     */
    @NonNull
    public final AppTopWhiteLayoutBinding appTopWhiteLayout;
    /**
     * relativeLayout1 to relativeLayout3 come from activity_term_agreement_relativeLayout1 to
     * relativeLayout3. textView1 to textView3 come from activity_term_agreement_textView1 to
     * textView3.
     */
    @NonNull
    public final RelativeLayout relativeLayout1;
    @NonNull
    public final RelativeLayout relativeLayout2;
    @NonNull
    public final RelativeLayout relativeLayout3;
    @NonNull
    public final StatusBarHeightView statusBarHeightView;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    /**
     * Found by R.id.placeholderView and kept as a plain View, so no cast is applied to it.
     */
    @NonNull
    public final View placeholderView;

    /**
     * The nested binding is the last parameter although its field is declared second. Callers must
     * keep this positional order, because the three RelativeLayout and three TextView parameters
     * cannot be told apart by type.
     */
    public ActivityTermAgreementBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull RelativeLayout relativeLayout2,
            @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4,
            @NonNull StatusBarHeightView statusBarHeightView,
            @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
            @NonNull View view, @NonNull AppTopWhiteLayoutBinding appTopWhiteLayoutBinding) {
        this.rootLayout = constraintLayout;
        this.appTopWhiteLayout = appTopWhiteLayoutBinding;
        // Parameter names run one ahead: relativeLayout2 holds
        // activity_term_agreement_relativeLayout1, and textView2 likewise fills textView1.
        this.relativeLayout1 = relativeLayout2;
        this.relativeLayout2 = relativeLayout3;
        this.relativeLayout3 = relativeLayout4;
        this.statusBarHeightView = statusBarHeightView;
        this.textView1 = textView2;
        this.textView2 = textView3;
        this.textView3 = textView4;
        this.placeholderView = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityTermAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null, since addView is called on it.
     */
    @NonNull
    public static ActivityTermAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout's own root, which bind
        // needs. viewGroup only shapes its layout parameters.
        View inflate = inflater.inflate(R.layout.activity_term_agreement, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityTermAgreementBinding bind(@NonNull View view) {
        // i tracks the ID being looked up, so the throw at the end names the first one that was
        // not found.
        int i = R.id.activity_term_agreement_relativeLayout1;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.activity_term_agreement_relativeLayout1);
        if (relativeLayout != null) {
            i = R.id.activity_term_agreement_relativeLayout2;
            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.activity_term_agreement_relativeLayout2);
            if (relativeLayout2 != null) {
                i = R.id.activity_term_agreement_relativeLayout3;
                RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.activity_term_agreement_relativeLayout3);
                if (relativeLayout3 != null) {
                    i = R.id.activity_term_agreement_statusBarHeightView;
                    StatusBarHeightView statusBarHeightView = (StatusBarHeightView) ViewBindings.findChildViewById(view, R.id.activity_term_agreement_statusBarHeightView);
                    if (statusBarHeightView != null) {
                        i = R.id.activity_term_agreement_textView1;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.activity_term_agreement_textView1);
                        if (textView != null) {
                            i = R.id.activity_term_agreement_textView2;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.activity_term_agreement_textView2);
                            if (textView2 != null) {
                                i = R.id.activity_term_agreement_textView3;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.activity_term_agreement_textView3);
                                if (textView3 != null) {
                                    i = R.id.placeholderView;
                                    // No cast is applied, so a view of any type with this ID is
                                    // accepted.
                                    View findViewById = ViewBindings.findChildViewById(view, R.id.placeholderView);
                                    if (findViewById != null) {
                                        i = R.id.activity_term_agreement_appTopWhiteLayout;
                                        // The raw view is not stored. It is handed to
                                        // AppTopWhiteLayoutBinding.bind in the return below.
                                        View findViewById2 = ViewBindings.findChildViewById(view, R.id.activity_term_agreement_appTopWhiteLayout);
                                        if (findViewById2 != null) {
                                            // Runs only after all nine lookups succeed. The nested
                                            // bind is the last step, so a failure there surfaces
                                            // only after every outer view was found.
                                            return new ActivityTermAgreementBinding((ConstraintLayout) view, relativeLayout, relativeLayout2, relativeLayout3, statusBarHeightView, textView, textView2, textView3, findViewById, AppTopWhiteLayoutBinding.bind(findViewById2));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives a package:type/entry string for i. For example, a missing
        // placeholderView yields a message ending in id/placeholderView.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
