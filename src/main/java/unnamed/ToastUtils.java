package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast helpers. The many names show the same short toast (the Long ones a long toast); a null
 * context or message shows nothing.
 */
public class ToastUtils {
    /** Shown when a request fails while the device has no network. */
    public static final String NO_NETWORK = "似乎与互联网断开了连接";

    public static void show(Context context, String msg, int duration) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showError(Context context, String msg) {
        show(context, msg);
    }

    public static void showErrorToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showHint(Context context, String msg) {
        show(context, msg);
    }

    public static void showInfo(Context context, String msg) {
        show(context, msg);
    }

    public static void showInfoToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        show(context, msg);
    }

    public static void showNotice(Context context, String msg) {
        show(context, msg);
    }

    public static void showShort(Context context, String msg) {
        show(context, msg);
    }

    public static void showShortToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showSuccess(Context context, String msg) {
        show(context, msg);
    }

    public static void showSuccessToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showText(Context context, String msg) {
        show(context, msg);
    }

    public static void showTip(Context context, String msg) {
        show(context, msg);
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showToastMessage(Context context, String msg) {
        show(context, msg);
    }

    public static void showWarning(Context context, String msg) {
        show(context, msg);
    }

    public static void showWarningToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showLongToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showToastLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showNetworkError(Context context) {
        show(context, NO_NETWORK);
    }

    public static void showNetworkErrorToast(Context context) {
        show(context, NO_NETWORK);
    }

    public static void showNoNetwork(Context context) {
        show(context, NO_NETWORK);
    }

    public static void showNoNetworkToast(Context context) {
        show(context, NO_NETWORK);
    }

    public static void showCenter(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
