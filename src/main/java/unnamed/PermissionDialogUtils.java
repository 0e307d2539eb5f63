/*
 * Decides whether a runtime permission matters on the running Android version, finds which
 * permissions are not yet granted, and guides the user through granting a single one. The two
 * single-permission methods follow the same flow. They check the grant, read a per-permission flag
 * from the USER_INFO preferences, and show a centered dialog whose title, text and buttons depend
 * on that flag. On confirm they either start a runtime request through the Permissions requester
 * or open the app's settings page. The flag is set once the first dialog is answered, so later
 * calls switch from an explanation to a settings prompt. Results reach the caller only through
 * Callback.
 */
package unnamed;

import www.youcku.com.youchebutler.R;
import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;


/**
 * Utilities for helping corresponding to Android permissions.
 */
public class PermissionDialogUtils {

    /**
     * Minimum API level for each permission listed here; a permission absent from the map counts
     * as applicable on every level. The static block below fills it once and
     * isPermissionApplicable reads it. The initial capacity of 8 matches the eight entries put in.
     */
    public static final
    SimpleArrayMap<String, Integer> permissionSdkLevels = new SimpleArrayMap<>(8);

    static {
        // Each level is compared against Build.VERSION.SDK_INT, so an entry at or below the device
        // level behaves the same as having no entry.
        permissionSdkLevels.put(Manifest.permission.ADD_VOICEMAIL, Build.VERSION_CODES.ICE_CREAM_SANDWICH);
        permissionSdkLevels.put(Manifest.permission.BODY_SENSORS, Build.VERSION_CODES.KITKAT_WATCH);
        permissionSdkLevels.put(Manifest.permission.READ_CALL_LOG, Build.VERSION_CODES.JELLY_BEAN);
        permissionSdkLevels.put(Manifest.permission.READ_EXTERNAL_STORAGE, Build.VERSION_CODES.JELLY_BEAN);
        permissionSdkLevels.put(Manifest.permission.USE_SIP, Build.VERSION_CODES.GINGERBREAD);
        permissionSdkLevels.put(Manifest.permission.WRITE_CALL_LOG, Build.VERSION_CODES.JELLY_BEAN);
        permissionSdkLevels.put(Manifest.permission.SYSTEM_ALERT_WINDOW, Build.VERSION_CODES.M);
        permissionSdkLevels.put(Manifest.permission.WRITE_SETTINGS, Build.VERSION_CODES.M);

    }

    /**
     * Returns, in input order, each permission whose check reports PERMISSION_DENIED. An empty
     * argument list gives an empty list, and a denied permission passed twice appears twice.
     * Applicability by SDK level is not considered here.
     */
    @NonNull
    public static List<String> getDeniedPermissions(Context context, @NonNull String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            int permissionCheck = ContextCompat.checkSelfPermission(context, permission);

            if (permissionCheck == PackageManager.PERMISSION_DENIED) {
                denied.add(permission);
            }
        }

        return denied;
    }

    /**
     * True when the permission has no entry in permissionSdkLevels or the device API level reaches
     * the mapped one. For example, SYSTEM_ALERT_WINDOW maps to M (23), so on API 22 the result is
     * false; CAMERA has no entry, so it is true on any level.
     */
    public static boolean isPermissionApplicable(@NonNull String permission) {
        Integer sdkLevel = permissionSdkLevels.get(permission);
        return sdkLevel == null || Build.VERSION.SDK_INT >= sdkLevel;
    }

    /**
     * Receives the outcome of requestPermission and requestPermissionCallback. Callers may pass
     * null, and every call site checks for null before invoking it.
     */
    public interface Callback {
        void onGranted();

        void onDenied();
    }
    /**
     * Calls onGranted right away if the permission is already granted. If the permission is not
     * applicable on this SDK level, it returns without showing anything and without calling the
     * callback. Otherwise it shows one dialog and leaves the result to the listener below.
     */
    public static void requestPermission(FragmentActivity activity, String perm, PermissionDialogUtils.Callback callback){
        int isPermissionOk = ContextCompat.checkSelfPermission(activity, perm);
        if (!PermissionDialogUtils.isPermissionApplicable(perm)) {
            return ;
        }

        if (isPermissionOk != PackageManager.PERMISSION_GRANTED) {
            // Flags are stored in the private USER_INFO file, keyed by the permission string
            // itself, so each permission is tracked separately and the flag survives restarts.
            final SharedPreferences preferences = activity.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
            // Set once the explanation dialog has been answered for this permission
            final boolean hadTapAllow = preferences.getBoolean(perm, false);

            // The listener captures hadTapAllow as it was read before the dialog, so a flag
            // written during this call only affects the next call.
            final DialogHelper.ChoiceListener choiceListener = new DialogHelper.ChoiceListener() {
                @Override
                public void onCancel() {
                    // Declining the first explanation still sets the flag, so the next call shows
                    // the settings prompt instead of the explanation.
                    if (!hadTapAllow) {
                        preferences.edit().putBoolean(perm, true).apply();
                    }

                    if (callback != null) {
                        callback.onDenied();
                    }
                }

                @Override
                public void onConfirm() {
                    // Once the explanation has been answered before, confirming opens the app
                    // settings page instead of asking again. If opening throws, a toast tells the
                    // user to go there manually.
                    if (hadTapAllow) {
                        try {
                            AppSettingsOpener.open(activity);
                        } catch (Exception e) {
                            ToastUtils.show(activity, "系统无法自动跳转，请自行前往");
                        }
                    } else {
                        // The runtime request is made only on M (API 23) and above. Below M the
                        // flag is still written, but this branch invokes no callback.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Permissions.requester(activity)
                                    .buildRequest(perm)
                                    .prepareRequest()
                                    .onForwardToSettings((scope, deniedPermissions) -> {
                                        // The requester shows this when it forwards denied
                                        // permissions to settings, which gives the user a second
                                        // route to the settings page.
                                        scope.showSettingsDialog(deniedPermissions, "您需要去应用程序设置当中手动开启权限", "去开启", "取消");
                                    })
                                    .request((allGranted, grantedPermissions, deniedPermissions) -> {
                                        if (allGranted) {
                                            if (callback != null) {
                                                callback.onGranted();
                                            }
                                        } else {
                                            if (callback != null) {
                                                callback.onDenied();
                                            }
                                        }
                                    });
                        }

                        // The flag is written right after the request is started rather than
                        // inside its result lambda.
                        preferences.edit().putBoolean(perm, true).apply();
                    }
                }
            };

            final String title;
            // Starts empty, so any permission not matched by the switches below is shown with an
            // empty message.
            String msg = "";
            final String okStr;
            final String cancelStr;
            // A flagged permission gets the settings-prompt title, message and button texts.
            // Otherwise the title comes from a string resource and the message explains what the
            // permission is used for.
            if (hadTapAllow) {
                title = "缺少权限";

                switch (perm){
                    case Manifest.permission.CAMERA:
                        msg = "请前往手机的“设置-应用信息-权限“去开启相机权限，否则您将无法使用该功能。";
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        msg = "请前往手机的“设置-应用信息-权限“去开启麦克风权限，否则您将无法使用该功能。";
                        break;
                    case Manifest.permission.CALL_PHONE:
                        msg = "请前往手机的“设置-应用信息-权限“手机/电话权限，否则您将无法使用该功能。";
                        break;
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                    // Both location permissions share one settings message here. The explanation
                    // branch lists only ACCESS_FINE_LOCATION, so ACCESS_COARSE_LOCATION gets an
                    // empty explanation message.
                    case Manifest.permission.ACCESS_COARSE_LOCATION:
                        msg = "请前往手机的“设置-应用信息-权限“去开启位置信息/定位权限，否则您将无法使用该功能。";
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        msg = "请前往手机的“设置-应用信息-权限“去开启存储权限，否则您将无法使用该功能。";
                        break;
                }

                okStr = "重新授权";
                cancelStr = "取消";
            } else {
                title = activity.getResources().getString(R.string.permission_dialog_head);

                switch (perm){
                    case Manifest.permission.CAMERA:
                        msg = "摄像头权限：用于人脸识别、设置头像、录像、拍照、资质认证、上传付款凭证的场景";
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        msg = "麦克风权限：用于资质认证时，提供录音验证服务";
                        break;
                    case Manifest.permission.CALL_PHONE:
                        msg = "手机拨号权限：用于拨打客服电话或跟进人电话";
                        break;
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        msg = "地理位置权限：获取您所在地理位置，用于示例应用展示当前城市车辆信息";
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        msg = "存储权限：用于缓存您在使用示例应用过程中产生的文本、图像、视频内容";
                        break;
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        msg = "相册权限：用于上传照片设置您的头像、上传付款凭证、上传车源、资质认证功能";
                        break;
                }

                okStr = "允许";
                cancelStr = "拒绝";
            }
            // The cancel text is passed before the confirm text; the listener's onCancel and
            // onConfirm carry all further work.
            DialogHelper.showCenteredDialog(activity, Gravity.CENTER,title, msg, cancelStr, okStr, choiceListener);
        } else {
            // When the permission is already granted, the result is reported immediately and the
            // preference flag is neither read nor written.
            if (callback != null) {
                callback.onGranted();
            }
        }

    }
    /**
     * Same flow as requestPermission, except that isNeedCallBackNo decides whether declining the
     * dialog reports onDenied. A denial from the runtime request is reported whatever its value.
     */
    public static void requestPermissionCallback(FragmentActivity activity, String perm, boolean isNeedCallBackNo, PermissionDialogUtils.Callback callback){
        int isPermissionOk = ContextCompat.checkSelfPermission(activity, perm);
        if (!PermissionDialogUtils.isPermissionApplicable(perm)) {
            return ;
        }

        if (isPermissionOk != PackageManager.PERMISSION_GRANTED) {
            final SharedPreferences preferences = activity.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
            // Set once the explanation dialog has been answered for this permission
            final boolean hadTapAllow = preferences.getBoolean(perm, false);

            final DialogHelper.ChoiceListener choiceListener = new DialogHelper.ChoiceListener() {
                @Override
                public void onCancel() {
                    if (!hadTapAllow) {
                        preferences.edit().putBoolean(perm, true).apply();
                    }

                    // With isNeedCallBackNo false, a declined dialog ends without any callback,
                    // though the flag is still set above.
                    if (callback != null && isNeedCallBackNo) {
                        callback.onDenied();
                    }
                }

                @Override
                public void onConfirm() {
                    if (hadTapAllow) {
                        try {
                            AppSettingsOpener.open(activity);
                        } catch (Exception e) {
                            ToastUtils.show(activity, "系统无法自动跳转，请自行前往");
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Permissions.requester(activity)
                                    .buildRequest(perm)
                                    .prepareRequest()
                                    .onForwardToSettings((scope, deniedPermissions) -> {
                                        scope.showSettingsDialog(deniedPermissions, "您需要去应用程序设置当中手动开启权限", "去开启", "取消");
                                    })
                                    .request((allGranted, grantedPermissions, deniedPermissions) -> {
                                        if (allGranted) {
                                            if (callback != null) {
                                                callback.onGranted();
                                            }
                                        } else {
                                            if (callback != null) {
                                                callback.onDenied();
                                            }
                                        }
                                    });
                        }

                        preferences.edit().putBoolean(perm, true).apply();
                    }


                }
            };

            final String title;
            String msg = "";
            final String okStr;
            final String cancelStr;
            if (hadTapAllow) {
                title = "缺少权限";
                switch (perm){
                    case Manifest.permission.CAMERA:
                        msg = "请前往手机的“设置-应用信息-权限“去开启相机权限，否则您将无法使用该功能。";
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        msg = "请前往手机的“设置-应用信息-权限“去开启麦克风权限，否则您将无法使用该功能。";
                        break;
                    case Manifest.permission.CALL_PHONE:
                        msg = "请前往手机的“设置-应用信息-权限“手机/电话权限，否则您将无法使用该功能。";
                        break;
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                    case Manifest.permission.ACCESS_COARSE_LOCATION:
                        msg = "请前往手机的“设置-应用信息-权限“去开启位置信息/定位权限，否则您将无法使用该功能。";
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        msg = "请前往手机的“设置-应用信息-权限“去开启存储权限，否则您将无法使用该功能。";
                        break;
                }
                okStr = "重新授权";
                cancelStr = "取消";
            } else {
                title = activity.getResources().getString(R.string.permission_dialog_head);
                switch (perm){
                    case Manifest.permission.CAMERA:
                        msg = "摄像头权限：用于人脸识别、设置头像、录像、拍照、资质认证、上传付款凭证的场景";
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        msg = "麦克风权限：用于资质认证时，提供录音验证服务";
                        break;
                    case Manifest.permission.CALL_PHONE:
                        msg = "手机拨号权限：用于拨打客服电话或跟进人电话";
                        break;
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        msg = "地理位置权限：获取您所在地理位置，用于示例应用展示当前城市车辆信息";
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        msg = "存储权限：用于缓存您在使用示例应用过程中产生的文本、图像、视频内容";
                        break;
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        msg = "相册权限：用于上传照片设置您的头像、上传付款凭证、上传车源、资质认证功能";
                        break;
                }
                okStr = "允许";
                cancelStr = "拒绝";
            }
            DialogHelper.showCenteredDialog(activity, Gravity.CENTER,title, msg, cancelStr, okStr, choiceListener);
        } else {
            if (callback != null) {
                callback.onGranted();
            }
        }
    }

    /**
     * Returns true only when every permission is already granted. Otherwise it returns false after
     * asking the system for just the denied ones under requestCode; the answer arrives through the
     * activity's permission result callback. If any permission in the full array, granted or not,
     * is not applicable on this SDK level, it returns false before asking.
     */
    public static boolean requestMissingPermissions(FragmentActivity activity, String[] permissions,
                                                    int requestCode) {
        List<String> deniedPermissions = getDeniedPermissions(activity, permissions);

        if (deniedPermissions.size() > 0) {
            for (String permission : permissions) {
                if (!PermissionDialogUtils.isPermissionApplicable(permission)) {
                    return false;
                }

            }

            // The array is sized exactly to the denied count, so permissions that are already
            // granted are not requested again.
            ActivityCompat.requestPermissions(activity, deniedPermissions.toArray(new String[deniedPermissions.size()]),
                    requestCode);

            return false;
        }

        return true;
    }

}
