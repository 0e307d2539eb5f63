// Stand-in for the Tencent map SDK's plugin: makes the delegate behind a map view.
package com.tencent.mapsdk.internal;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.tencentmap.mapsdk.maps.BaseMapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions;

public interface MapDelegateFactory {
    BaseMapView.MapViewProxy createDelegate(Context context, TencentMapOptions options, ViewGroup parent);
}
