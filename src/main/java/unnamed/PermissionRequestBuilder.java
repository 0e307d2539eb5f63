/*
 * Turns a permission list into a PermissionRequest, handling background location apart from the
 * rest according to the device SDK level and the app's target SDK. The list is copied into a set,
 * so duplicates collapse. Background location then either stays in that set, is held back behind a
 * flag, or is moved into a separate set.
 */
package unnamed;

import android.Manifest;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PermissionRequestBuilder {

    //发起权限申请组件的应用场景
    public FragmentActivity activity;
    /**
     * When set and attached to a context, the fragment's application info supplies the target SDK
     * instead of the activity's.
     */
    public Fragment fragment;

    public PermissionRequestBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    public PermissionRequest buildRequest(List<String> permissions) {
        Set<String> permissionsSet = new HashSet<>(permissions);
        Set<String> s = new HashSet<>();
        boolean addBackgroundLocationLater = false;
        //后台定位
        if (permissionsSet.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            //当前Android系统的版本
            int systemVersion = Build.VERSION.SDK_INT;

            int appVersion;
            if (fragment != null && fragment.getContext() != null)
                appVersion = fragment.getContext().getApplicationInfo().targetSdkVersion;
            else
                appVersion = activity.getApplicationInfo().targetSdkVersion;

            // A device at SDK 30 with target 30 takes this branch. A device at 30 with target 29
            // falls to the next branch and keeps the permission in the main set. A device below 29
            // takes the last branch.
            if (systemVersion >= Build.VERSION_CODES.R && appVersion >= Build.VERSION_CODES.R) {
                addBackgroundLocationLater = true;
                permissionsSet.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            } else if (systemVersion >= Build.VERSION_CODES.Q) {
                // Do nothing
            } else {
                permissionsSet.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                s.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            }
        }

        return new PermissionRequest(activity, fragment, permissionsSet, addBackgroundLocationLater, s);
    }

    public PermissionRequest buildRequest(String... permissions) {
        List<String> p = new ArrayList<>(Arrays.asList(permissions));
        return buildRequest(p);
    }

}
