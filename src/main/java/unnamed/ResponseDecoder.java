package unnamed;

import android.widget.EditText;

/**
 * Text helpers for server bodies and input fields.
 */
public class ResponseDecoder {

    /**
     * Returns the body without the byte-order mark some servers put before the JSON.
     */
    public static String decode(String body) {
        if (body != null && body.startsWith("\uFEFF")) {
            return body.substring(1);
        }
        return body;
    }

    public static String getText(EditText editText) {
        return editText.getText().toString();
    }

    public static String getTextWithoutSpaces(EditText editText) {
        return getText(editText).replace(" ", "");
    }
}
