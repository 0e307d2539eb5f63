// Stand-in for the Tencent location SDK: this host has no location source, so each request reports a failed fix (error 404) on the given looper.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class TencentLocationManager {
    /** Error code of the failed fix this manager reports. */
    public static final int NO_FIX = 404;

    private static TencentLocationManager instance;

    private final Set<TencentLocationListener> removed = new HashSet<>();

    public static void setUserAgreePrivacy(boolean agree) {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener,
            Looper looper) {
        removed.remove(listener);
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(() -> {
            if (!removed.contains(listener)) {
                listener.onLocationChanged(null, NO_FIX, "no location source");
            }
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        removed.add(listener);
    }
}
