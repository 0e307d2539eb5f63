// Stand-in for the Tencent map SDK's plugin loader: nothing to load here; its factory makes delegates holding an empty map.
package com.tencent.mapsdk.internal;

import android.content.Context;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;

public class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();

    public final MapDelegateFactory delegateFactory = (context, options, parent) -> {
        TencentMap map = new TencentMap();
        return () -> map;
    };

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String mapKey) {
    }
}
