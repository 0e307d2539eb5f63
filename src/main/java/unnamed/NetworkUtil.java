/*
 * Returns true only when an application context, its ConnectivityManager and an active network all
 * exist and that network reports connected; any missing piece yields false instead of an
 * exception.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import www.youcku.com.youchebutler.application.YouCeKuApplication;

/**
 * Tells whether the device has a connected network, from the application's ConnectivityManager.
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable() {
        Context context = YouCeKuApplication.getAppContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
