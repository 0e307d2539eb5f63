/*
 * Binds the activity_transfer_standard layout, whose root is a LinearLayout, to typed fields. The
 * inflate overloads create the view tree and pass it to bind. bind looks up ten required children
 * by ID in a fixed order, nesting one null check per lookup, and calls the constructor only when
 * all are present. The constructor stores each view in a final field. A missing child makes bind
 * throw with the name of the first ID not found.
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

public final class ActivityTransferStandardBinding implements ViewBinding {
    /**
     * Root view, filled by casting bind's argument to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Found by R.id.img_sale_status_regulations_next.
     */
    @NonNull
    public final ImageView imageView;
    /**
     * relativeLayout1 to relativeLayout4 come from IDs of the same names, R.id.relativeLayout1 to
     * R.id.relativeLayout4.
     */
    @NonNull
    public final RelativeLayout relativeLayout1;
    @NonNull
    public final RelativeLayout relativeLayout2;
    @NonNull
    public final RelativeLayout relativeLayout3;
    @NonNull
    public final RelativeLayout relativeLayout4;
    /**
     * Found by R.id.activity_transfer_standard_statusBarHeightView.
     */
    @NonNull
    public final StatusBarHeightView statusBarHeightView;
    /**
     * textView1 to textView4 come from activity_transfer_standard_textView1 to textView4.
     */
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;

    /**
     * Arguments are positional and mostly repeat a type, so they must follow bind's lookup order.
     * From the RelativeLayouts onward, parameter names are one ahead of field names; for example,
     * relativeLayout2 fills relativeLayout1.
     */
    public ActivityTransferStandardBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView2,
            @NonNull RelativeLayout relativeLayout2,
            @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4,
            @NonNull RelativeLayout relativeLayout5,
            @NonNull StatusBarHeightView statusBarHeightView2, @NonNull TextView textView2,
            @NonNull TextView textView3, @NonNull TextView textView4,
            @NonNull TextView textView5) {
        this.rootLayout = linearLayout;
        this.imageView = imageView2;
        // Offset by one: parameter relativeLayout2 holds the view found by R.id.relativeLayout1.
        this.relativeLayout1 = relativeLayout2;
        this.relativeLayout2 = relativeLayout3;
        this.relativeLayout3 = relativeLayout4;
        this.relativeLayout4 = relativeLayout5;
        this.statusBarHeightView = statusBarHeightView2;
        // The same offset applies to the TextViews: textView2 holds
        // activity_transfer_standard_textView1, and textView5 ends in textView4.
        this.textView1 = textView2;
        this.textView2 = textView3;
        this.textView3 = textView4;
        this.textView4 = textView5;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Inflates detached, with no parent to supply layout parameters, and leaves placing getRoot()
     * to the caller.
     */
    @NonNull
    public static ActivityTransferStandardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null viewGroup, because addView is called on it.
     */
    @NonNull
    public static ActivityTransferStandardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the layout root, not viewGroup, is returned and bound.
        // Attaching is done separately below.
        View inflate = inflater.inflate(R.layout.activity_transfer_standard, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityTransferStandardBinding bind(@NonNull View view) {
        // i records the lookup in progress, so if the image is missing, the exception names
        // img_sale_status_regulations_next.
        int i = R.id.img_sale_status_regulations_next;
        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.img_sale_status_regulations_next);
        if (imageView2 != null) {
            i = R.id.relativeLayout1;
            // Local names are one ahead of the IDs: R.id.relativeLayout1 goes into local
            // relativeLayout2, which the constructor stores in field relativeLayout1.
            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.relativeLayout1);
            if (relativeLayout2 != null) {
                i = R.id.relativeLayout2;
                RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.relativeLayout2);
                if (relativeLayout3 != null) {
                    i = R.id.relativeLayout3;
                    RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.relativeLayout3);
                    if (relativeLayout4 != null) {
                        i = R.id.relativeLayout4;
                        RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.relativeLayout4);
                        if (relativeLayout5 != null) {
                            i = R.id.activity_transfer_standard_statusBarHeightView;
                            StatusBarHeightView statusBarHeightView2 = (StatusBarHeightView) ViewBindings.findChildViewById(view, R.id.activity_transfer_standard_statusBarHeightView);
                            if (statusBarHeightView2 != null) {
                                i = R.id.activity_transfer_standard_textView1;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.activity_transfer_standard_textView1);
                                if (textView2 != null) {
                                    i = R.id.activity_transfer_standard_textView2;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.activity_transfer_standard_textView2);
                                    if (textView3 != null) {
                                        i = R.id.activity_transfer_standard_textView3;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.activity_transfer_standard_textView3);
                                        if (textView4 != null) {
                                            i = R.id.activity_transfer_standard_textView4;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.activity_transfer_standard_textView4);
                                            if (textView5 != null) {
                                                // Reached only after all ten children are found. A
                                                // root that is not a LinearLayout fails the cast
                                                // here with ClassCastException.
                                                return new ActivityTransferStandardBinding((LinearLayout) view, imageView2, relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5, statusBarHeightView2, textView2, textView3, textView4, textView5);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is built from getResourceName(i). For example, it ends in
        // id/activity_transfer_standard_textView4 when only the last TextView is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
