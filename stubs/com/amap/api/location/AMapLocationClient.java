// Stand-in for the AMap location SDK: each start reports the platform's last known GPS fix (address from Geocoder), or a failed fix (error code 12) when there is none, on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    /** Error code of the failed fix this client reports when the platform has no location. */
    public static final int NO_FIX = 12;

    private final Context context;
    /** The platform geocoder each fix's address comes from. */
    public final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context;
        geocoder = new Geocoder(context);
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        started = true;
        handler.post(() -> {
            if (!started) {
                return;
            }
            AMapLocation location = locate();
            for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                listener.onLocationChanged(location);
            }
        });
    }

    private AMapLocation locate() {
        AMapLocation location = new AMapLocation(LocationManager.GPS_PROVIDER);
        Location fix = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            fix = manager == null ? null : manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException ignored) {
            // no location permission: no fix
        }
        if (fix == null) {
            location.setErrorCode(NO_FIX);
            location.setErrorInfo("no location source");
            return location;
        }
        location.set(fix);
        try {
            List<Address> found = geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                location.setAddress(found.get(0));
            }
        } catch (Exception ignored) {
            // no geocoder: a fix without an address
        }
        return location;
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listeners.clear();
    }
}
