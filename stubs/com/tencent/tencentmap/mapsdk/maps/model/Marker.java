// Stand-in for the Tencent map SDK: a marker on the (empty, undrawn) map.
package com.tencent.tencentmap.mapsdk.maps.model;

public class Marker {
    private final MarkerOptions options;
    private boolean removed;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void remove() {
        removed = true;
    }
}
