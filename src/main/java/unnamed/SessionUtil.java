package unnamed;

import android.content.Context;

/**
 * Remembers in the "USER_INFO" preferences that the user's session is logged in.
 */
public class SessionUtil {

    public static void setLoggedIn(Context context, boolean loggedIn) {
        PreferenceUtils.preferences(context).edit().putBoolean("is_login", loggedIn).apply();
    }
}
