// Stand-in for the AMap geofence SDK: keeps the fences and reports them added; with no location source it never broadcasts an enter/leave event.
package com.amap.api.fence;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.List;

public class GeoFenceClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<GeoFence> fences = new ArrayList<>();
    private GeoFenceListener listener;
    private String customId;

    public GeoFenceClient(Context context) {
    }

    public void setActivateAction(int action) {
    }

    public void addGeoFence(DPoint center, float radius, String customId) {
        fences.add(new GeoFence(center, radius, customId));
        this.customId = customId;
        report();
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
        report();
    }

    /** Names the broadcast action of fence events; none is ever sent here. */
    public void createPendingIntent(String action) {
    }

    public void removeGeoFence() {
        fences.clear();
    }

    private void report() {
        if (listener == null || fences.isEmpty()) {
            return;
        }
        GeoFenceListener target = listener;
        List<GeoFence> added = new ArrayList<>(fences);
        String id = customId;
        handler.post(() -> target.onGeoFenceCreateFinished(added, 0, id));
    }
}
