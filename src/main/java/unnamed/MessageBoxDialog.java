/*
 * Builds a rounded white message box entirely in code: a bold centered title, a message, a
 * one-pixel divider and a row of two equal-width buttons, sized to four fifths of the screen
 * width. The constructor creates every view and keeps it in a public final field, so the setters
 * only write into those views. Builder collects the title, message, gravity and button settings.
 * Its create applies them through the same setters and adapts DialogInterface listeners to the
 * buttons' View listeners.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message box: title, message (plain or HTML) and one or two buttons along the bottom, the
 * left (negative) and the right (positive) one. The buttons do not close the dialog themselves;
 * their listeners do.
 */
public class MessageBoxDialog extends Dialog {
    public final TextView titleView;
    public final TextView messageView;
    public final TextView leftButton;
    public final TextView rightButton;

    public MessageBoxDialog(Context context) {
        super(context);
        // Must run before setContentView, because Android rejects window features requested after
        // content is added; without it the platform title bar would sit above the custom title
        // view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // One 16 dp value is shared as padding; the title gets no bottom padding so it sits close
        // to the message.
        int padding = DensityUtil.dp2px(context, 16);
        titleView = text(17, Color.parseColor("#2A2A2A"));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(padding, padding, padding, 0);
        messageView = text(15, Color.parseColor("#666666"));
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(padding, padding, padding, padding);
        leftButton = text(16, Color.parseColor("#666666"));
        leftButton.setText("取消");
        rightButton = text(16, Color.parseColor("#3E90FF"));
        rightButton.setText("确定");
        LinearLayout buttons = new LinearLayout(context);
        // Width 0 with weight 1 splits the row evenly between the two buttons; when the left one
        // is GONE the right one takes the whole row.
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0, DensityUtil.dp2px(context, 48), 1));
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, DensityUtil.dp2px(context, 48), 1));
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtil.dp2px(context, 8));
        root.setBackground(background);
        root.addView(titleView);
        root.addView(messageView);
        // The divider spans the full width and is exactly 1 pixel high, not 1 dp.
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(buttons);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the root's 8 dp rounded corners show instead of
            // the default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Set on the window after setContentView. For example, a 1080 px wide screen gives
            // 1080 * 4 / 5 = 864 px, and the height follows the content.
            window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Writes into the custom title view, since the platform title is disabled; a null or empty
     * title sets the view to GONE so no empty padded band remains.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /** An HTML message (html true) or a plain one, at the given size in sp and gravity. */
    public void setMessage(String message, int textSizeSp, boolean html, int gravity) {
        messageView.setText(html ? HtmlUtil.fromHtml(message) : message);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        messageView.setGravity(gravity);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        rightButton.setText(text);
        rightButton.setOnClickListener(listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        leftButton.setText(text);
        leftButton.setOnClickListener(listener);
    }

    /**
     * style is a Typeface style constant such as Typeface.BOLD; text and listener go through
     * setNegativeButton, so the same rules apply.
     */
    public void setLeftButton(String text, int color, int style, View.OnClickListener listener) {
        setNegativeButton(text, listener);
        leftButton.setTextColor(color);
        leftButton.setTypeface(Typeface.defaultFromStyle(style));
    }

    public void setRightButton(String text, int color, int style, View.OnClickListener listener) {
        setPositiveButton(text, listener);
        rightButton.setTextColor(color);
        rightButton.setTypeface(Typeface.defaultFromStyle(style));
    }

    /** With true only the positive button is shown. */
    public void setSingleButton(boolean single) {
        // Only the left button is toggled; the right one stays visible either way.
        leftButton.setVisibility(single ? View.GONE : View.VISIBLE);
    }

    public void setCancelVisible(boolean visible) {
        setSingleButton(!visible);
    }

    private TextView text(int sizeSp, int color) {
        // getContext is usable here because super(context) has already run, which is why the final
        // view fields can be built through this helper in the constructor.
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Builds a message box whose buttons call DialogInterface listeners. The action gravity places
     * the message text; without a negative button only the positive one is shown.
     */
    public static class Builder {
        public final Context context;
        public String title;
        public String message;
        /**
         * Applied to the message view, not the buttons; CENTER matches the constructor's default.
         */
        public int actionGravity = Gravity.CENTER;
        public String positiveText;
        public String negativeText;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setActionGravity(int gravity) {
            this.actionGravity = gravity;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public MessageBoxDialog create() {
            MessageBoxDialog dialog = new MessageBoxDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.messageView.setGravity(actionGravity);
            // Each lambda closes over the dialog, so the listener receives this dialog with
            // BUTTON_POSITIVE or BUTTON_NEGATIVE; nothing here dismisses it.
            dialog.setPositiveButton(positiveText, v -> click(dialog, positiveListener, DialogInterface.BUTTON_POSITIVE));
            dialog.setNegativeButton(negativeText, v -> click(dialog, negativeListener, DialogInterface.BUTTON_NEGATIVE));
            // A null negative text hides the left button, so setNegativeButton must be given
            // non-null text to get two buttons.
            dialog.setSingleButton(negativeText == null);
            return dialog;
        }

        /**
         * With a null listener a click does nothing, and the dialog stays open.
         */
        private static void click(MessageBoxDialog dialog, DialogInterface.OnClickListener listener, int which) {
            if (listener != null) {
                listener.onClick(dialog, which);
            }
        }
    }
}
