package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Clipboard, keyboard, device and date helpers that the screens share.
 */
public final class ClipboardUtil {

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static void hideKeyboard(Context context, View view) {
        KeyboardUtil.hideKeyboard(context, view);
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Milliseconds since the epoch of the text read with the format, or 0 when it does not parse. */
    public static long parseDate(String text, SimpleDateFormat format) {
        try {
            return format.parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }
}
