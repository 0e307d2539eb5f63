// Stand-in for the Tencent map SDK's loader callback: turns the loaded plugin's factory into a map view proxy for the caller.
package com.tencent.mapsdk.internal;

import android.view.ViewGroup;

import com.tencent.map.tools.Callback;
import com.tencent.tencentmap.mapsdk.maps.BaseMapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions;

public final class PluginLoadedCallback implements Callback<MapDelegateFactory> {
    private final MapViewLoader loader;
    private final ViewGroup parent;
    private final TencentMapOptions options;
    private final Callback<BaseMapView.MapViewProxy> callback;

    public PluginLoadedCallback(MapViewLoader loader, ViewGroup parent, TencentMapOptions options,
            Callback<BaseMapView.MapViewProxy> callback) {
        this.loader = loader;
        this.parent = parent;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public void callback(MapDelegateFactory factory) {
        callback.callback(loader.createProxy(factory, parent, options));
    }
}
