package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.EasyPhotos;

/**
 * Opens the EasyPhotos camera or album. The chosen photos come back to the caller's
 * onActivityResult under "keyOfEasyPhotosResult", with the request code given here.
 */
public class AlbumLauncher {
    /** Must match the FileProvider authority in the manifest; the camera writes its photo there. */
    public static final String FILE_PROVIDER = "com.youcku.youchebutler.fileprovider";

    public static void openCamera(Activity activity, int requestCode) {
        EasyPhotos.createCamera(activity).setFileProviderAuthority(FILE_PROVIDER).start(requestCode);
    }

    public static void openCamera(Fragment fragment, int requestCode) {
        EasyPhotos.createCamera(fragment).setFileProviderAuthority(FILE_PROVIDER).start(requestCode);
    }

    /** Lets the user pick up to count photos; the album also offers the camera. */
    public static void openAlbum(Activity activity, int count, int requestCode) {
        EasyPhotos.createAlbum(activity, true).setFileProviderAuthority(FILE_PROVIDER).setCount(count)
                .start(requestCode);
    }
}
