// Stand-in for the AMap geofence SDK: hears whether fences were added (error code 0 = added).
package com.amap.api.fence;

import java.util.List;

public interface GeoFenceListener {
    void onGeoFenceCreateFinished(List<GeoFence> fences, int errorCode, String customId);
}
