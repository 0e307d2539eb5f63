/*
 * Wraps an already built Dialog in a DialogFragment so a FragmentManager can show it, and forwards
 * cancel events to an optional listener. Only newInstance supplies the dialog, so a fragment
 * created any other way has none.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 将{@link Dialog}实例显示在屏幕上的实用程序{@link DialogFragment}。
 */

public class DialogFragmentHolder extends DialogFragment {
    public Dialog dialog = null;
    public DialogInterface.OnCancelListener cancelListener = null;

    public static DialogFragmentHolder newInstance(Dialog dialog,
                                             DialogInterface.OnCancelListener onCancelListener) {
        DialogFragmentHolder dialogFragment =
                new DialogFragmentHolder();
        // A null dialog fails here with the given message, before any fragment is handed out.
        Dialog safeDialog = Preconditions.checkNotNull(dialog,
                "Cannot display null dialog");
        // Clearing the dialog's own listeners leaves cancel and dismiss handling to the fragment,
        // which reports cancels through onCancel.
        safeDialog.setOnCancelListener(null);
        safeDialog.setOnDismissListener(null);
        dialogFragment.dialog = safeDialog;
        if (onCancelListener != null) {
            dialogFragment.cancelListener = onCancelListener;
        }
        return dialogFragment;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog lives only in a field and not in the saved Bundle, so a fragment rebuilt by
        // the system arrives here with null.
        if (dialog == null) {
            // 没有对话框时不以对话框形式显示
            setShowsDialog(false);
        }
        return dialog;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }
}
