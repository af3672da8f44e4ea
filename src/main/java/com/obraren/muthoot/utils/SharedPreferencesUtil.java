package com.obraren.muthoot.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's one preferences file, "PDA_Verification" (Constants.PREFS_NAME),
 * which some screens also open directly.
 */
public class SharedPreferencesUtil {

    private static SharedPreferences getSharedPreferences(Context context) {
        // This is the same file some screens open directly, so values written either way are
        // shared.
        return context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getPreferences(Context context, String key, String defaultValue) {
        return getSharedPreferences(context).getString(key, defaultValue);
    }

    /**
     * The default is also returned when the key holds a value that is not an int.
     */
    public static int getPreferences(Context context, String key, int defaultValue) {
        try {
            return getSharedPreferences(context).getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void savePreferences(Context context, String key, String value) {
        // apply writes to disk in the background. Reads in this process see the new value at once.
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void deletePreferences(Context context, String key) {
        getSharedPreferences(context).edit().remove(key).apply();
    }
}
