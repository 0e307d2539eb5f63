/*
 * Process-wide picker settings and selection state, held in static fields shared by every caller.
 * The view fields are weak references, so the views they point to can still be garbage-collected.
 * The helper methods derive mode checks from these fields, and reset restores most defaults
 * between picker sessions.
 */
package unnamed;

import android.view.View;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GlobalPickerState {
    public static int maxCount = 1;
    public static int minCount = 1;
    public static long lastClickTime = 1L;
    public static int currentPage = 1;

    public static WeakReference<View> topView;
    public static WeakReference<View> bottomView;

    public static boolean isAlbumOpen;
    /**
     * True only when a reference is set and its view has not yet been collected.
     */
    public static boolean isBottomViewAlive() {
        Reference view = bottomView;
        return view != null && view.get() != null;
    }
    public static boolean isPreviewOpen;

    /**
     * reset clears this list in place, so any other reference to the same list also sees it empty.
     */
    public static ArrayList<Photo> selectedPhotos = new ArrayList<Photo>();
    public static boolean isSingleMode = false;
    public static boolean isCropping;

    public static boolean isFromCamera = false;

    public static String keyword = "";

    public static boolean isPuzzle = false;
    public static String mimeType = null;

    public static boolean isVideoMode = false;
    public static boolean isImageMode() {
        // True only while mediaFilterType holds its default value 1.
        return mediaFilterType == 1;
    }
    public static int mediaFilterType = 1;
    public static boolean isTopViewAlive() {
        Reference view = topView;
        return view != null && view.get() != null;
    }

    public static boolean isDirty = false;
    public static boolean containsAllowedType(String str) {
        // Lowercases the input, then checks for substring matches. With allowedTypes ["video"],
        // "Video/MP4" matches. An empty list always gives false, and null input throws. Entries
        // are not lowercased, so an entry with capital letters never matches.
        str = str.toLowerCase();
        for (String type : allowedTypes) {
            if (str.contains(type)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEnabled = true;
    public static List<String> allowedTypes = new ArrayList<>();
    public static boolean isVideoOnly() {
        // True only when the list has exactly one entry and it equals "video".
        return allowedTypes.size() == 1 && allowedTypes.get(0).equals("video");
    }

    public static boolean isRotated = false;
    public static boolean isCompressed = false;
    public static boolean isAutoFinish = true;

    public static long startTime = 0L;
    public static long minDuration = Long.MAX_VALUE;

    /**
     * Restores defaults. allowedTypes gets a new list, while selectedPhotos is cleared in place.
     * isCropping, mimeType and callback keep their current values.
     */
    public static void reset() {
        maxCount = 1;
        minCount = 1;
        lastClickTime = 1L;
        currentPage = 1;
        topView = null;
        bottomView = null;
        isAlbumOpen = false;
        isPreviewOpen = false;
        selectedPhotos.clear();
        isSingleMode = false;
        isFromCamera = false;
        keyword = "";
        isPuzzle = false;
        mediaFilterType = 1;
        isVideoMode = false;
        isDirty = false;
        isEnabled = true;
        allowedTypes = new ArrayList<>();
        isRotated = false;
        isCompressed = false;
        isAutoFinish = true;
        startTime = 0L;
        minDuration = Long.MAX_VALUE;
        isGif = false;
        isRaw = false;
        index = 0;
        count = 0;
        isSaveEnabled = true;
    }

    public static boolean isGif = false;
    public static boolean isRaw = false;

    public static int index = 0;
    public static int count = 0;

    public static boolean isSaveEnabled = true;
    public static PickerCallback callback = null;
}
