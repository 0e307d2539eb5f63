/*
 * Wraps the Context's PackageManager so that callers can look up installed-package metadata by
 * package name. Each method fetches the PackageManager again on every call. No results are cached,
 * and a missing package surfaces as PackageManager.NameNotFoundException.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 获取APP包信息
 */
public class AppPackageHelper {

    public final Context context;

    /**
     * The context is stored as given and used only to reach its PackageManager.
     */
    public AppPackageHelper(Context context) {
        this.context = context;
    }

    public ApplicationInfo getApplicationInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public CharSequence getApplicationLabel2(String packageName) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = this.context.getPackageManager();
        // Flags 0 is enough here, because only the label is needed and no optional metadata is
        // read.
        ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
        return packageManager.getApplicationLabel(info);
    }

    public PackageInfo getPackageInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

}
