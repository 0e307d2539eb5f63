// Stand-in for the Tencent map SDK's plugin loader: the background load task; inits the plugin, then hands its factory to the callback on the handler's thread.
package com.tencent.mapsdk.internal;

import android.content.Context;
import android.os.Handler;

public final class PluginLoadTask implements Runnable {
    private final PluginManager manager;
    private final Context context;
    private final String mapKey;
    private final Handler handler;
    private final PluginLoadedCallback loaded;

    public PluginLoadTask(PluginManager manager, Context context, String mapKey, Handler handler,
            PluginLoadedCallback loaded) {
        this.manager = manager;
        this.context = context;
        this.mapKey = mapKey;
        this.handler = handler;
        this.loaded = loaded;
    }

    @Override
    public void run() {
        manager.init(context, mapKey);
        handler.post(() -> loaded.callback(manager.delegateFactory));
    }
}
