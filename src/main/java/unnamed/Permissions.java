/*
 * Static entry points for runtime permissions: one starts a PermissionRequestBuilder for an
 * activity, and the other reports whether a permission is already granted.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

public class Permissions {
    public static PermissionRequestBuilder requester(FragmentActivity activity){
        return new PermissionRequestBuilder(activity);
    }

    public static boolean hasPermission(Context context, String permission){
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }
}
