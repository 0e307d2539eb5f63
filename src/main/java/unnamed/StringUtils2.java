package unnamed;

import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.TextView;

/**
 * String helpers: emptiness checks, the trimmed text of a TextView or EditText, masking and
 * null-safe display values.
 */
public class StringUtils2 {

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

    public static String getEditText(TextView view) {
        return getText(view);
    }

    public static String getEditTextText(TextView view) {
        return getText(view);
    }

    public static String getEditTextValue(TextView view) {
        return getText(view);
    }

    public static String getInputText(TextView view) {
        return getText(view);
    }

    public static String getTextString(TextView view) {
        return getText(view);
    }

    public static String getTextValue(TextView view) {
        return getText(view);
    }

    public static String getTextViewString(TextView view) {
        return getText(view);
    }

    public static String getTextViewText(TextView view) {
        return getText(view);
    }

    public static String getTrimmedText(TextView view) {
        return getText(view);
    }

    public static String getViewText(TextView view) {
        return getText(view);
    }

    public static String formatText(TextView view) {
        return getText(view);
    }

    public static boolean isTextEmpty(TextView view) {
        return isEmpty(getText(view));
    }

    public static boolean isInputEmpty(TextView view) {
        return isTextEmpty(view);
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

    public static String orDefault(String text) {
        return nullToEmpty(text);
    }

    public static String safeText(String text) {
        return nullToEmpty(text);
    }
}
