/*
 * Wraps the views of the activity_login layout in one holder with final fields. The inflate
 * overloads build the tree, optionally add it to a parent, and hand it to bind. bind checks eleven
 * required descendants one by one, keeping the id being checked in a local so that a failure names
 * the first missing view. The root is stored twice, as rootLayout and as contentLayout, and both
 * refer to the same LinearLayout.
 */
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
import www.youcku.com.youchebutler.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gs.keyboard.SecurityEditText;

public final class ActivityLoginBinding implements ViewBinding {

    /**
     * Same object as contentLayout, because bind passes the cast root view for both.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final Button button;
    @NonNull
    public final CheckBox checkBox;
    /**
     * Bound from the id edt_login_name.
     */
    @NonNull
    public final EditText editText;
    /**
     * Bound from edt_login_psw; the type comes from the com.gs.keyboard library.
     */
    @NonNull
    public final SecurityEditText securityEditText;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Bound from img_open_or_close_eye.
     */
    @NonNull
    public final ImageView firstImageView;
    /**
     * Bound from img_remove_login_name.
     */
    @NonNull
    public final ImageView secondImageView;
    /**
     * Bound from pb_login.
     */
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Bound from the id protocol.
     */
    @NonNull
    public final TextView textView;
    @NonNull
    public final RelativeLayout headerLayout;
    /**
     * Bound from tv_forget_psw.
     */
    @NonNull
    public final TextView textView2;
    /**
     * Bound from activity_login_textView3.
     */
    @NonNull
    public final TextView textView3;

    /**
     * Parameter order differs from field order: here the two image views come before
     * contentLayout. Arguments are matched by position in this list, not by the field list above.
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
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated layout root as the return value, while a non-null
        // parent still provides its layout parameters; the optional add is done by hand below.
        View view = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        // Updated before each lookup so the exception below can name the view that was not found.
        int id;
        id = R.id.button;
        // Each findChildViewById returns null when no descendant carries the id, which drops out
        // of the nesting to the throw.
        Button button = ViewBindings.findChildViewById(view, R.id.button);
        if (button != null) {
            id = R.id.checkbox;
            CheckBox checkBox = ViewBindings.findChildViewById(view, R.id.checkbox);
            if (checkBox != null) {
                id = R.id.edt_login_name;
                EditText editText = ViewBindings.findChildViewById(view, R.id.edt_login_name);
                if (editText != null) {
                    id = R.id.edt_login_psw;
                    SecurityEditText securityEditText = ViewBindings.findChildViewById(view, R.id.edt_login_psw);
                    if (securityEditText != null) {
                        id = R.id.img_open_or_close_eye;
                        ImageView firstImageView = ViewBindings.findChildViewById(view, R.id.img_open_or_close_eye);
                        if (firstImageView != null) {
                            id = R.id.img_remove_login_name;
                            ImageView secondImageView = ViewBindings.findChildViewById(view, R.id.img_remove_login_name);
                            if (secondImageView != null) {
                                // The root cast happens mid-chain, so if the root is not a
                                // LinearLayout this throws ClassCastException before pb_login and
                                // the later ids are checked.
                                LinearLayout contentLayout = (LinearLayout) view;
                                id = R.id.pb_login;
                                ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.pb_login);
                                if (progressBar != null) {
                                    id = R.id.protocol;
                                    TextView textView = ViewBindings.findChildViewById(view, R.id.protocol);
                                    if (textView != null) {
                                        id = R.id.headerLayout;
                                        RelativeLayout headerLayout = ViewBindings
                                                .findChildViewById(view, R.id.headerLayout);
                                        if (headerLayout != null) {
                                            id = R.id.tv_forget_psw;
                                            TextView textView2 = ViewBindings
                                                    .findChildViewById(view, R.id.tv_forget_psw);
                                            if (textView2 != null) {
                                                id = R.id.activity_login_textView3;
                                                TextView textView3 = ViewBindings
                                                        .findChildViewById(view, R.id.activity_login_textView3);
                                                if (textView3 != null) {
                                                    // contentLayout is passed twice, which fills both
                                                    // rootLayout and contentLayout with the root view.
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
        // For example, if tv_forget_psw is absent, id still holds R.id.tv_forget_psw, so
        // getResourceName yields a name ending in id/tv_forget_psw for the message.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingResourceName));
    }
}
