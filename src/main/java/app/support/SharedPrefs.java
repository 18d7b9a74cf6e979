/*
 * Wraps the SharedPreferences given at construction and passes string and int reads straight
 * through. The caller's default comes back when the key is absent.
 */
package app.support;

import android.content.SharedPreferences;

/**
 * Reads typed values from one preferences file, such as the application preferences of
 * PreferenceStore, where consent data is kept.
 */
public class SharedPrefs {

    private final SharedPreferences prefs;

    public SharedPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }
}
