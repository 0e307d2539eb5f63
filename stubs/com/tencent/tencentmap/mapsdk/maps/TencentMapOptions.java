// Stand-in for the Tencent map SDK: options for a map view; carries no key here.
package com.tencent.tencentmap.mapsdk.maps;

public class TencentMapOptions {
    private String mapKey;

    public String getMapKey() {
        return mapKey;
    }
}
