package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * A tip with a confirm button that closes it and runs the confirm action. With the cancel close
 * shown, a cancel button and the back key close it as well; without, confirm is the only way out.
 */
public class CancelableTipDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public static class Builder {
        public final Context context;
        public String title;
        public String message;
        public boolean showCancelClose;
        public OnConfirmListener listener;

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

        public Builder setShowCancelClose(boolean show) {
            this.showCancelClose = show;
            return this;
        }

        public Builder setOnConfirmListener(OnConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public MessageBoxDialog create() {
            MessageBoxDialog.Builder builder = new MessageBoxDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("确定", (dialog, which) -> confirm(dialog));
            if (showCancelClose) {
                builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
            }
            MessageBoxDialog dialog = builder.create();
            dialog.setCancelable(showCancelClose);
            return dialog;
        }

        private void confirm(DialogInterface dialog) {
            dialog.dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }
}
