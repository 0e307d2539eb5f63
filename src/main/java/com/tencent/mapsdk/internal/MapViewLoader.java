/*
 * Builds map view proxies for a parent view, either from a given delegate factory or through the
 * plugin manager, which is first initialised with a map key from the options or from configuration
 * metadata. The asynchronous path gives the manager, key, a main-looper handler and a callback
 * wrapper to a load task run on a new thread named tms-plugin.
 */
package com.tencent.mapsdk.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.map.tools.Callback;
import com.tencent.tencentmap.mapsdk.maps.BaseMapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions;

public final class MapViewLoader {
    
    public final Context context;
    
    public MapViewLoader(Context context) {
        // Keeps the application context rather than the caller's, so holding the loader does not
        // keep an activity alive.
        this.context = context.getApplicationContext();
    }
    
    private static BaseMapView.MapViewProxy createProxy(MapViewLoader loader, MapDelegateFactory factory,
            ViewGroup parent, TencentMapOptions mapOptions) {
        return loader.createProxy(factory, parent, mapOptions);
    }
    
    public final BaseMapView.MapViewProxy createProxy(MapDelegateFactory factory, ViewGroup parent,
            TencentMapOptions mapOptions) {
        return factory.createDelegate(this.context, mapOptions, parent);
    }
    
    private BaseMapView.MapViewProxy createPluginProxy(ViewGroup parent,
            @NonNull TencentMapOptions mapOptions) {
        // The plugin manager is initialised with the resolved key before its delegateFactory field
        // is read for the proxy.
        PluginManager.getInstance().init(this.context, resolveMapKey(mapOptions));
        return createProxy(PluginManager.getInstance().delegateFactory, parent, mapOptions);
    }
    
    // Loads the plugin on a background thread and delivers the proxy through the callback.
    private void loadPluginAsync(ViewGroup parent, @NonNull TencentMapOptions mapOptions,
            Callback<BaseMapView.MapViewProxy> callback) {
        PluginManager pluginManager = PluginManager.getInstance();
        Context context = this.context;
        String mapKey = resolveMapKey(mapOptions);
        // The wrapper carries this loader, the parent, the options and the caller's callback,
        // alongside a handler bound to the main looper.
        PluginLoadTask loadTask = new PluginLoadTask(pluginManager, context, mapKey, new Handler(Looper.getMainLooper()),
                new PluginLoadedCallback(this, parent, mapOptions, callback));
        Thread thread = new Thread(loadTask, "tms-plugin");
        thread.start();
    }
    
    // Falls back to the key configured for the application when the options carry none.
    public final String resolveMapKey(TencentMapOptions mapOptions) {
        final String mapKey = mapOptions.getMapKey();
        // A non-empty key in the options is returned unchanged; otherwise the metadata value
        // stored under TencentMapSDK is used.
        return StringUtil.isEmpty(mapKey) ? ConfigReader.getMetaData(this.context, "TencentMapSDK") : mapKey;
    }
}
