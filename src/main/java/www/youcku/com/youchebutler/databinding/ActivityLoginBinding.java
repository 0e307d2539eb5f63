package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gs.keyboard.SecurityEditText;

/**
 * Binding for the login layout. Every field is a required view, and bind throws
 * NullPointerException naming the first one not found. rootLayout and contentLayout both refer to
 * the root view itself.
 */
public final class ActivityLoginBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final Button button;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final EditText editText;
    @NonNull
    public final SecurityEditText securityEditText;
    /**
     * Holds the same object as rootLayout, not a separate child.
     */
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView firstImageView;
    @NonNull
    public final ImageView secondImageView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView textView;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;

    /**
     * The parameter order puts the two image views before contentLayout, unlike the field order.
     * Positional callers must follow the parameters, or the views land in the wrong fields.
     */
    public ActivityLoginBinding(@NonNull LinearLayout rootLayout, @NonNull Button button,
            @NonNull CheckBox checkBox, @NonNull EditText editText,
            @NonNull SecurityEditText securityEditText,
            @NonNull ImageView firstImageView, @NonNull ImageView secondImageView,
            @NonNull LinearLayout contentLayout,
            @NonNull ProgressBar progressBar, @NonNull TextView textView,
            @NonNull RelativeLayout headerLayout, @NonNull TextView textView2,
            @NonNull TextView textView3) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.checkBox = checkBox;
        this.editText = editText;
        this.securityEditText = securityEditText;
        this.contentLayout = contentLayout;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.progressBar = progressBar;
        this.textView = textView;
        this.headerLayout = headerLayout;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityLoginBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added afterwards, so bind sees the inflated root. parent must be
        // non-null when attachToParent is true.
        View view = inflater.inflate(2131427471, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        int id;
        // id tracks the lookup in progress so the failure message can name the missing view.
        id = 2131230912;
        Button button = ViewBindings.findChildViewById(view, 2131230912);
        if (button != null) {
            // R here is the imported appcompat R class, so this is the library's checkbox ID and
            // not one from the app's own R.
            id = R.id.checkbox;
            CheckBox checkBox = ViewBindings.findChildViewById(view, R.id.checkbox);
            if (checkBox != null) {
                id = 2131231203;
                EditText editText = ViewBindings.findChildViewById(view, 2131231203);
                if (editText != null) {
                    id = 2131231204;
                    SecurityEditText securityEditText = ViewBindings.findChildViewById(view, 2131231204);
                    if (securityEditText != null) {
                        id = 2131231519;
                        ImageView firstImageView = ViewBindings.findChildViewById(view, 2131231519);
                        if (firstImageView != null) {
                            id = 2131231563;
                            ImageView secondImageView = ViewBindings.findChildViewById(view, 2131231563);
                            if (secondImageView != null) {
                                // No lookup is done here, so id is left unchanged. The root is
                                // cast to LinearLayout, and a root of another type throws
                                // ClassCastException.
                                LinearLayout contentLayout = (LinearLayout) view;
                                id = 2131232095;
                                ProgressBar progressBar = ViewBindings.findChildViewById(view, 2131232095);
                                if (progressBar != null) {
                                    id = 2131232125;
                                    TextView textView = ViewBindings.findChildViewById(view, 2131232125);
                                    if (textView != null) {
                                        id = 2131232502;
                                        RelativeLayout headerLayout = ViewBindings
                                                .findChildViewById(view, 2131232502);
                                        if (headerLayout != null) {
                                            id = 2131233640;
                                            TextView textView2 = ViewBindings
                                                    .findChildViewById(view, 2131233640);
                                            if (textView2 != null) {
                                                id = 2131234132;
                                                TextView textView3 = ViewBindings
                                                        .findChildViewById(view, 2131234132);
                                                if (textView3 != null) {
                                                    // contentLayout is passed twice, as both rootLayout
                                                    // and contentLayout, so the two fields share one
                                                    // view.
                                                    return new ActivityLoginBinding(
                                                            contentLayout,
                                                            button, checkBox,
                                                            editText,
                                                            securityEditText,
                                                            firstImageView,
                                                            secondImageView,
                                                            contentLayout,
                                                            progressBar,
                                                            textView,
                                                            headerLayout,
                                                            textView2,
                                                            textView3);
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
        }
        // Reached only after a lookup returned null. The resource ID left in id is turned into its
        // name for the exception message.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingResourceName));
    }
}
