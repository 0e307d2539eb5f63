// Stand-in for the AMap geofence SDK: one round fence.
package com.amap.api.fence;

import com.amap.api.location.DPoint;

public class GeoFence {
    public final DPoint center;
    public final float radius;
    public final String customId;

    public GeoFence(DPoint center, float radius, String customId) {
        this.center = center;
        this.radius = radius;
        this.customId = customId;
    }
}
