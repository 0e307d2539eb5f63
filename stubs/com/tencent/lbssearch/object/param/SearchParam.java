// Stand-in for the Tencent place-search SDK: a keyword search around a point.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class SearchParam {
    public final String keyword;
    public final Nearby boundary;

    public SearchParam(String keyword, Nearby boundary) {
        this.keyword = keyword;
        this.boundary = boundary;
    }

    public static class Nearby {
        public final LatLng center;
        public final int radius;
        public boolean autoExtend = true;

        public Nearby(LatLng center, int radius) {
            this.center = center;
            this.radius = radius;
        }

        public Nearby autoExtend(boolean autoExtend) {
            this.autoExtend = autoExtend;
            return this;
        }
    }
}
