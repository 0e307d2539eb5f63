/*
 * Holds the buttons and text views of the activity_login_tip layout. inflate builds the tree, and
 * bind then checks four ids in order, storing the one being checked so that a null lookup raises
 * NullPointerException naming it. The root must be a RelativeLayout for the final cast to succeed.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;

public final class ActivityLoginTipBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Bound from activity_login_tip_button.
     */
    @NonNull
    public final Button button;
    /**
     * Bound from the id textView.
     */
    @NonNull
    public final TextView textView;
    /**
     * Bound from positiveButton.
     */
    @NonNull
    public final Button secondButton;
    /**
     * Bound from activity_login_tip_titleView, which bind holds in its local secondTextView.
     */
    @NonNull
    public final TextView textView2;

    /**
     * Stores the root and the four views as given; bind calls it only after every lookup has
     * succeeded.
     */
    public ActivityLoginTipBinding(@NonNull RelativeLayout rootLayout,
            @NonNull Button button, @NonNull TextView textView, @NonNull Button secondButton,
            @NonNull TextView textView2) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.textView = textView;
        this.secondButton = secondButton;
        this.textView2 = textView2;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityLoginTipBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginTipBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the layout root, not the parent, reaches bind; attaching is
        // done below and then needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_login_tip, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityLoginTipBinding bind(@NonNull View view) {
        int id;
        id = R.id.activity_login_tip_button;
        Button button = ViewBindings.findChildViewById(view, R.id.activity_login_tip_button);
        if (button != null) {
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(view, R.id.textView);
            if (textView != null) {
                id = R.id.positiveButton;
                Button secondButton = ViewBindings.findChildViewById(view, R.id.positiveButton);
                if (secondButton != null) {
                    id = R.id.activity_login_tip_titleView;
                    TextView secondTextView = ViewBindings.findChildViewById(view, R.id.activity_login_tip_titleView);
                    if (secondTextView != null) {
                        // Casting the root throws ClassCastException if it is not a
                        // RelativeLayout.
                        return new ActivityLoginTipBinding((RelativeLayout) view, button,
                                textView, secondButton, secondTextView);
                    }
                }
            }
        }
        // For example, a missing positiveButton leaves id at R.id.positiveButton, so the message
        // ends with id/positiveButton.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingResourceName));
    }
}
