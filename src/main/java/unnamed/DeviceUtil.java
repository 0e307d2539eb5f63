package unnamed;

import java.io.File;

/**
 * Tells whether the app runs in a tampered environment: a rooted device or a hooking framework.
 */
public class DeviceUtil {
    public static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/su/bin/su", "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su",
            "/system/app/Superuser.apk"};
    public static final String[] HOOK_CLASSES = {"de.robv.android.xposed.XposedBridge",
            "com.saurik.substrate.MS$2"};

    public static boolean isEnvironmentAbnormal() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        for (String name : HOOK_CLASSES) {
            try {
                Class.forName(name);
                return true;
            } catch (ClassNotFoundException ignored) {
                // Not loaded: fine.
            }
        }
        return false;
    }
}
