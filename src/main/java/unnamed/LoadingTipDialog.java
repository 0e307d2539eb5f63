/*
 * Builds a loading dialog entirely in code: a centred vertical layout on a rounded, translucent
 * black background holds a progress spinner and, when a message is given, a white text line below
 * it. The window's own background and dimming are removed so that only the rounded box shows. The
 * Builder's two create methods choose between the bare spinner and the captioned one.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dark box with a spinning progress bar and, for a waiting tip, a line of text below it.
 * It is not cancelable unless the caller makes it so.
 */
public class LoadingTipDialog extends Dialog {

    public LoadingTipDialog(Context context, String message) {
        super(context);
        // Android requires window features to be requested before content is added, so this call
        // must precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DensityUtil.dp2px(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        // The minimum width keeps the box from shrinking to the spinner's size, so a short or
        // missing message still gives a box at least 100dp wide.
        root.setMinimumWidth(DensityUtil.dp2px(context, 100));
        GradientDrawable background = new GradientDrawable();
        // "#CC000000" is black with alpha 0xCC, about 80% opaque.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(DensityUtil.dp2px(context, 8));
        root.setBackground(background);
        root.addView(new ProgressBar(context));
        // TextUtils.isEmpty treats both null and an empty message as no text, so create() without
        // an argument shows only the spinner.
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            messageView.setTextColor(Color.WHITE);
            messageView.setGravity(Gravity.CENTER);
            messageView.setPadding(0, DensityUtil.dp2px(context, 12), 0, 0);
            root.addView(messageView);
        }
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // Making the window background transparent lets the rounded corners show instead of a
            // rectangular frame; clearing the dim flag leaves the screen behind undarkened.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Neither the back key nor an outside tap closes it, so the caller must dismiss it when
        // the work ends.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** A loading tip without text. */
        public LoadingTipDialog create() {
            return new LoadingTipDialog(context, null);
        }

        /** A waiting tip with the message under the spinner. */
        public LoadingTipDialog create(String message) {
            return new LoadingTipDialog(context, message);
        }
    }
}
