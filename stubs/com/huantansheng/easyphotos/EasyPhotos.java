// Stand-in for EasyPhotos (not served): entry to the photo picker and camera, which are a device and its UI not present here; see Builder.AlbumBuilder.
package com.huantansheng.easyphotos;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;

public final class EasyPhotos {
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera) {
        return new AlbumBuilder();
    }

    public static AlbumBuilder createCamera(Activity activity) {
        return new AlbumBuilder();
    }

    public static AlbumBuilder createCamera(Fragment fragment) {
        return new AlbumBuilder();
    }
}
