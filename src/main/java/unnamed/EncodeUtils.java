package unnamed;

import android.util.Base64;

/**
 * Base64 text of bytes, for free text sent in a form field or query.
 */
public class EncodeUtils {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
