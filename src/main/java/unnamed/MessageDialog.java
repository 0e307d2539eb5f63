/*
 * Builds a non-cancelable message dialog from a fixed layout with a title, confirm and cancel
 * buttons, an input field and an optional custom content view. Callers set fields through the
 * Builder and call create, which inflates the layout, applies only the fields that were set and
 * wires button clicks to the Listener. Confirm passes the input text to the listener only when it
 * is non-empty, and dismissing the dialog is left to the listener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import www.youcku.com.youchebutler.R;

public class MessageDialog extends Dialog {

    public MessageDialog(final Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Each callback receives the dialog that raised it.
     */
    public interface Listener {
        void onConfirm(DialogInterface dialog, String msg);

        void onCancel(DialogInterface dialog);
    }

    public static class Builder {
        public final Context context;
        public String title;
        public String cancelText;
        public String confirmText;
        public String inputText;
        public View customView;
        public String hint;
        public Listener listener;
        /**
         * Zero means keep the layout's own color. These color fields have no setters and are set
         * by assigning the public field.
         */
        public int cancelTextColor;
        public int confirmTextColor;
        public int titleColor;
        /**
         * Applied to the title only, and only when a title is set.
         */
        public int gravity = Gravity.CENTER;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setConfirmText(String text) {
            this.confirmText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public Builder setInputText(String text) {
            this.inputText = text;
            return this;
        }

        /**
         * Sets the placeholder of the input field.
         */
        public Builder setHint2(String text) {
            this.hint = text;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call inflates a fresh layout and returns a new dialog, so one Builder can create
         * several dialogs.
         */
        @SuppressLint("InflateParams")
        public MessageDialog create() {
            // instantiate the dialog with the custom Theme
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final MessageDialog dialog = new MessageDialog(context, R.style.MyTransparentDialog);
            View layout = inflater.inflate(R.layout.layout_message_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // 设置标题
            if (null != title) {
                ((TextView) layout.findViewById(R.id.tv_title)).setText(title);
                ((TextView) layout.findViewById(R.id.tv_title)).setGravity(gravity);
            }

            // set the confirm button
            if (null != confirmText) {
                ((TextView) layout.findViewById(R.id.tv_confirm)).setText(confirmText);
                // Without a listener the button gets no click handler, so tapping it does nothing
                // and the dialog stays open.
                if (listener != null) {
                    layout.findViewById(R.id.tv_confirm).setOnClickListener(v -> onConfirmClick(layout, dialog, v));
                }
            } else {
                // A null confirm text hides the button entirely.
                layout.findViewById(R.id.tv_confirm).setVisibility(View.GONE);
            }

            if (null != cancelText) {
                ((TextView) layout.findViewById(R.id.tv_cancel)).setText(cancelText);
                if (listener != null) {
                    layout.findViewById(R.id.tv_cancel).setOnClickListener(v -> onCancelClick(dialog, v));
                }
            } else {
                layout.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
            }

            // Input text takes precedence: a custom view replaces the content area only when no
            // input text is set.
            if (null != inputText) {
                ((EditText) layout.findViewById(R.id.et_input)).setText(inputText);
            } else if (null != customView) {
                ((LinearLayout) layout.findViewById(R.id.ll_content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.ll_content)).addView(customView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }

            if (null != hint) {
                ((EditText) layout.findViewById(R.id.et_input)).setHint(hint);
            }

            // Colors are applied after the texts. Because 0 is the unset value, fully transparent
            // black cannot be chosen.
            if (cancelTextColor != 0) {
                ((TextView) layout.findViewById(R.id.tv_cancel)).setTextColor(cancelTextColor);
            }

            if (confirmTextColor != 0) {
                ((TextView) layout.findViewById(R.id.tv_confirm)).setTextColor(confirmTextColor);
            }

            if (titleColor != 0) {
                ((TextView) layout.findViewById(R.id.tv_title)).setTextColor(titleColor);
            }

            // the dialog can't be dismissed by back key or outside touch
            dialog.setCancelable(false);
            // The back key and outside taps are both disabled, so closing depends on the listener
            // calling dismiss.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(layout);
            return dialog;
        }

        private void onConfirmClick(View layout, MessageDialog dialog, View v) {
            String inputString = ((EditText) layout.findViewById(R.id.et_input)).getText().toString();
            // Empty input shows a toast and keeps the dialog open, so a blank field never reaches
            // onConfirm.
            if (TextUtils.isEmpty(inputString)) {
                ToastUtils.show(context, "请输入内容");
            } else {
                listener.onConfirm(dialog, inputString);
            }
        }

        private void onCancelClick(MessageDialog dialog, View v) {
            listener.onCancel(dialog);
        }

    }
}
