package unnamed;

import android.os.SystemClock;

/**
 * Throttles repeated taps: a click is allowed only a second or more after the last allowed one.
 */
public final class ClickFrequencyUtil {
    public static final long MIN_INTERVAL_MS = 1000;
    public static long lastClickTime;

    public static synchronized boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
