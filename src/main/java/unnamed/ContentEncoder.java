package unnamed;

import android.util.Base64;

/**
 * Encodes free text for a form field as Base64 of its bytes, so any character survives.
 */
public final class ContentEncoder {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
