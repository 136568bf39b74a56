package app.common.util.helper;

import android.content.Context;
import android.preference.PreferenceManager;

/** The app's stored settings, in its default SharedPreferences. */
public class PreferenceHelper {
    /** Set once the user has answered the rate prompt. */
    public static boolean rated;

    /**
     * apply writes in the background, so this returns before the value reaches disk.
     */
    public static void saveBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
