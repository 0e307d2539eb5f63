// Stand-in for the Tencent map SDK: the map view's base, an empty frame holding the map behind a proxy.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseMapView extends FrameLayout {
    /** What a map view delegates to: here only the map itself. */
    public interface MapViewProxy {
        TencentMap getMap();
    }

    public BaseMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
