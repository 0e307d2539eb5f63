// Stand-in for EasyPhotos (not served): the picker/camera request; with no camera or album here, start opens nothing and no result comes back.
package com.huantansheng.easyphotos.Builder;

public final class AlbumBuilder {
    public AlbumBuilder setCount(int count) {
        return this;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        return this;
    }

    public void start(int requestCode) {
    }
}
