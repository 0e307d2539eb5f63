package unnamed;

import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.TextView;

/**
 * String helpers: emptiness checks, the trimmed text of a TextView or EditText, masking and
 * null-safe display values.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * True when the string is a decimal number such as "12", "-3" or "4.50".
     */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("-?\\d+(\\.\\d+)?");
    }

    public static boolean isUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }

    /**
     * The view's text, trimmed.
     */
    public static String getText(TextView view) {
        return view.getText().toString().trim();
    }

    public static boolean isTextEmpty(TextView view) {
        return isEmpty(getText(view));
    }

    /**
     * True when the edit text holds more lines than it shows, so it can scroll either way.
     */
    public static boolean canScrollText(EditText editText) {
        return editText.canScrollVertically(1) || editText.canScrollVertically(-1);
    }

    /**
     * One '*' for each character, e.g. "1234" gives "****".
     */
    public static String mask(String text) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            builder.append('*');
        }
        return builder.toString();
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
