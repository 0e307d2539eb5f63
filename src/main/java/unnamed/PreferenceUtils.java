/*
 * Reads and writes ints in one private SharedPreferences file, opened again by name on each call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's "USER_INFO" preferences.
 */
public class PreferenceUtils {
    public static final String NAME = "USER_INFO";

    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int value) {
        // apply() writes to disk in the background, so the value can be read at once but may be
        // lost if the process dies right after.
        preferences(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }
}
