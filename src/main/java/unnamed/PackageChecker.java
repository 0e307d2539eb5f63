/*
 * Reports whether an installed package has application flag 0x200000 set, and returns false when
 * the package manager cannot find the package.
 */
package unnamed;

import com.google.android.gms.common.wrappers.Wrappers;
import android.content.Context;
import android.content.pm.PackageManager;

public class PackageChecker {

    public static boolean isPreinstalled(Context context, String packageName) {
        "com.google.android.gms".equals(packageName);
        try {
            // 0x200000 is ApplicationInfo.FLAG_STOPPED
            return (Wrappers.packageManager(context).getApplicationInfo(packageName, 0).flags & 0x200000) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
