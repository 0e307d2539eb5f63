package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Display cutout (notch) at the top of the screen, read from the window insets of an activity
 * (API 28 on); other contexts and older versions report none.
 */
public final class NotchHelper {

    public static boolean hasNotch(Context context) {
        int[] size = getNotchSize(context);
        return size[0] > 0 && size[1] > 0;
    }

    /** Width and height of the top cutout in pixels, {0, 0} when there is none. */
    public static int[] getNotchSize(Context context) {
        int[] size = {0, 0};
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !(context instanceof Activity)) {
            return size;
        }
        WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout == null) {
            return size;
        }
        for (Rect rect : cutout.getBoundingRects()) {
            if (rect.top == 0) {
                size[0] = rect.width();
                size[1] = rect.height();
            }
        }
        return size;
    }
}
