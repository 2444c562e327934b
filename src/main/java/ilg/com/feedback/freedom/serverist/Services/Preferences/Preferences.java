/*
 * Thin static wrapper over one private SharedPreferences file. Every call looks the file up again
 * by name, and writes use apply, which updates memory at once and saves to disk in the background.
 */
package ilg.com.feedback.freedom.serverist.Services.Preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings of the app. An unset string reads null, an unset int or long reads -1.
 */
public class Preferences {

    private static final String NAME = "Preferences";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveData(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static String loadData(Context context, String key) {
        return get(context).getString(key, null);
    }

    public static void saveIntData(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }

    public static int loadIntData(Context context, String key) {
        // A stored -1 and a missing key read the same, so -1 cannot serve as a real value; the
        // same holds for longs below.
        return get(context).getInt(key, -1);
    }

    public static void saveLongData(Context context, String key, long value) {
        get(context).edit().putLong(key, value).apply();
    }

    public static long loadLongData(Context context, String key) {
        return get(context).getLong(key, -1);
    }
}
