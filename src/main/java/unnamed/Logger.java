/*
 * Wraps android.util.Log with methods that take a tag and methods that use a default tag. Each
 * passes its message through String.valueOf, so a null message is logged as the text "null".
 */
package unnamed;

import android.util.Log;

/**
 * Log helper: every method writes one line to the Android log under the given tag.
 */
public class Logger {
    /**
     * Default tag used by the one-argument methods debug, info, log and verbose.
     */
    public static final String TAG = "YouCeKu";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Same as debug(msg): a debug-level line under TAG.
     */
    public static void log(String msg) {
        debug(TAG, msg);
    }

    public static void verbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
