package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast helpers: show shows a short toast, showLong a long one; a null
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

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showNoNetwork(Context context) {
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
