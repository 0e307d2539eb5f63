package unnamed;

import android.os.Build;

/**
 * The device's Android version and model, sent along with uploads.
 */
public class PhoneInfoUtil {

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }
}
