package www.youcku.com.youchebutler.view.photoviewlibs;

import android.view.View;

/**
 * Listeners of a PhotoView.
 */
public class PhotoViewListeners {

    /**
     * Told of a single tap on the photo, with the tap's place in the view.
     */
    public interface PhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
