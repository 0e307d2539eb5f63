// Stand-in for the Tencent map SDK: options for a map view.
package com.tencent.tencentmap.mapsdk.maps;

public class TencentMapOptions {
    private String mapKey;

    public TencentMapOptions setMapKey(String mapKey) {
        this.mapKey = mapKey;
        return this;
    }

    public String getMapKey() {
        return mapKey;
    }
}
