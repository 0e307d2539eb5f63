package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * app使用权限管理的工具类
 */
public class PermissionUtils{

    /**
     * @param permissions 权限
     * @return 是否有权限
     */
    public static boolean checkAndRequest(Activity activity, String ... permissions){
        //是否有权限
        boolean isGranted = true;
        List<String> list = new ArrayList<>();
        for(String p : permissions){
            // Anything other than 0 (granted) counts as missing.
            if(PermissionChecker.checkSelfPermission(activity,p)!=0){
                list.add(p);
                isGranted = false;
            }
        }
        if(!isGranted){
            String[] arr = new String[list.size()];
            // Only the missing permissions are requested, with request code 0x0c (12), so the
            // result must be routed to onRequestResult by that code.
            requestPermission(activity,0x0c,list.toArray(arr));
        }
        // Returns before the user answers; true only when everything was already granted, and an
        // empty argument list returns true without requesting anything.
        return isGranted;
    }

    /**
     * @param callback 回调函数
     * @param grantResults 权限结果
     * @param permissions 权限的名字
     */
    public static void onRequestResult(Activity activity, @NonNull String[] permissions, @NonNull int[] grantResults, final PermissionCallback callback){
        //grantResults 请求权限的结果
        int size = grantResults.length;
        List<Integer> deniedIndexes = new ArrayList<>();
        // Empty results mean the request was interrupted; treat it as cancelled.
        if(size==0){
            return;
        }
        if(size>0){
            for (int index = 0;index<size;index++){
                //判断权限
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED){
                    continue;
                }
                //找到用户没有通过的权限
                deniedIndexes.add(index);
            }
        }
        if (deniedIndexes.size()==0){
            callback.onSuccess();
            return;
        }
        //遍历没有通过的权限，用户点了禁止后才提示
        checkRationale(activity,callback,permissions,deniedIndexes,0);
    }

    /**
     * position must be a valid index into deniedIndexes. Stops at the first denied permission
     * that should show a rationale; onNoRationale runs only when none of them should.
     */
    public static void checkRationale(Activity activity, final PermissionCallback callback, final String[] permissions,List<Integer> deniedIndexes,int position){
        String permission = permissions[deniedIndexes.get(position)];
        //判断是否显示权限
        boolean shouldShowRequestPermissionRatoination =ActivityCompat.shouldShowRequestPermissionRationale(activity,permission);
        if (shouldShowRequestPermissionRatoination){
            callback.onShowRationale();
        }else {
            //只有都不显示的情况下才不提示
            if (position<deniedIndexes.size()-1){
                checkRationale(activity,callback,permissions,deniedIndexes,position+1);
            }else {
                callback.onNoRationale();
            }
        }
    }

    public static void requestPermission(Activity activity,int requestCode,String ...permissions){
        ActivityCompat.requestPermissions(activity,permissions,requestCode);
    }

    public interface PermissionCallback{
        //无需提醒
        void onNoRationale();
        //显示提醒
        void onShowRationale();
        //授权成功
        void onSuccess();
    }
}
