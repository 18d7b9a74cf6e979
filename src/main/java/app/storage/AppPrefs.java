/*
 * Reads and writes the app's settings in two private SharedPreferences files: a main file reached
 * through getPrefs and a user_settings file reached only inside the class through getUserPrefs.
 * Each file is opened once on first use and cached in a static field, and every later call reuses
 * that instance. Getters give fixed defaults when a key is missing. Theme names are passed through
 * WeatherStyles.styleAliases when read, never when written. Setters commit with apply.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.midavia.weatherapps.WeatherStyles;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class AppPrefs {

    /**
     * Filled by getPrefs on the first call and reused after that, whatever Context later calls
     * pass; being static, it lasts as long as the process.
     */
    private static SharedPreferences prefs;
    /**
     * The same lazy cache for the user_settings file, filled by getUserPrefs. The GPS choice, the
     * session count, the data dates, the metric choice and the fallback coordinates are read from
     * here.
     */
    private static SharedPreferences userPrefs;

    public static void setString(Context con, String key, String value) {
        SharedPreferences prefs = getPrefs(con);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply updates the in-memory map at once and writes to disk in the background, so a get
        // that follows sees the new value before the write finishes.
        editor.apply();
    }

    public static void setBoolean(Context con, String key, boolean value) {
        SharedPreferences prefs = getPrefs(con);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static long getCreatedAt(Context con) {
        return getPrefs(con).getLong("created_at_timestamp", 0);
    }

    public static String getTheme(Context con) {
        String alias = getPrefs(con).getString("theme", "wild-original");
        // A stored name that is a key in WeatherStyles.styleAliases is swapped for its mapped
        // name. Any other name, including the default when nothing is stored, is returned
        // unchanged.
        if (WeatherStyles.styleAliases.containsKey(alias)) return WeatherStyles.styleAliases.get(alias);
        else return alias;
    }

    public static void setTheme(Context con, String theme) {
        SharedPreferences prefs = getPrefs(con);
        SharedPreferences.Editor editor = prefs.edit();
        // The name is stored as given; alias mapping happens only when it is read back.
        editor.putString("theme", theme);
        editor.apply();
    }

    public static Float getLastWeatherFetchLat(Context con) {
        // The fallback is the user_settings string last_lat parsed as a float. It is parsed on
        // every call, even when last_weather_fetch_lat exists, and a string that is not a number
        // throws NumberFormatException.
        return getPrefs(con).getFloat("last_weather_fetch_lat",  Float.parseFloat(getUserPrefs(con).getString("last_lat", "-53.54030739")));
    }

    public static Float getLastWeatherFetchLng(Context con) {
        // The same fallback scheme as the latitude, using last_lng.
        return getPrefs(con).getFloat("last_weather_fetch_lng", Float.parseFloat(getUserPrefs(con).getString("last_lng", "-7.734375")));
    }

    public static long getLong(Context con, String key) {
        return getPrefs(con).getLong(key, 0);
    }

    public static boolean getBoolean(Context con, String key) {
        return getPrefs(con).getBoolean(key, false);
    }

    public static String getString(Context con, String key, String defValue) {
        return getPrefs(con).getString(key, defValue);
    }

    public static boolean getBoolean2(Context con, String key) {
        // Reads the main file in the same way as getBoolean, giving false when the key is missing.
        return getPrefs(con).getBoolean(key, false);
    }

    public static String getWeatherKitSetting(Context con) {
        return getPrefs(con).getString("weather_kit_setting", "YES");
    }

    /**
     * Because this accessor is private, outside callers reach user_settings only through the typed
     * getters and setters of this class.
     */
    private static SharedPreferences getUserPrefs(Context con) {
        if (userPrefs == null) {
            userPrefs = con.getSharedPreferences("user_settings", Context.MODE_PRIVATE);
        }
        return userPrefs;
    }

    public static void setWidgetDragged(Context con, boolean dragged) {
        SharedPreferences prefs = getPrefs(con);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_widget_dragged", dragged);
        editor.apply();
    }

    public static int getPremiumWidgetId(Context con) {
        // -1 means no widget id has been stored yet.
        return getPrefs(con).getInt("PREMIUM_WIDGET_ID", -1);
    }

    public static String getPremiumWidgetCity(Context con) {
        return getPrefs(con).getString("premium_widget_city", "");
    }

    public static int getFreeWidgetId(Context con) {
        return getPrefs(con).getInt("FREE_WIDGET_ID", -1);
    }

    public static String getFreeWidgetCity(Context con) {
        return getPrefs(con).getString("free_widget_city", "");
    }

    public static void setFreeWidgetId(Context con, int freeWidgetID) {
        SharedPreferences prefs = getPrefs(con);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("FREE_WIDGET_ID", freeWidgetID);
        editor.apply();
    }

    public static void setPremiumWidgetId(Context con, int premiumWidgetId) {
        SharedPreferences prefs = getPrefs(con);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("PREMIUM_WIDGET_ID", premiumWidgetId);
        editor.apply();
    }

    public static void setFreeWidgetCity(Context con, String freeWidgetCity) {
        SharedPreferences prefs = getPrefs(con);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("free_widget_city", freeWidgetCity);
        editor.apply();
    }

    public static void setPremiumWidgetCity(Context con, String premiumWidgetCity) {
        SharedPreferences prefs = getPrefs(con);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("premium_widget_city", premiumWidgetCity);
        editor.apply();
    }

    public static String getDataAgreementDate(Context con) {
        return getUserPrefs(con).getString("data_agreement_date", "");
    }

    public static String getDataOptOutDate(Context con) {
        return getUserPrefs(con).getString("data_opt_out_date", "");
    }

    public static String getGpsEnabled(Context con) {
        return getUserPrefs(con).getString("gps_enabled", "NOT_SET");
    }

    public static void setGpsEnabled(Context con, String enabled) {
        // Writes to user_settings, where getGpsEnabled reads; until this is called, that getter
        // gives NOT_SET.
        SharedPreferences prefs = getUserPrefs(con);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("gps_enabled", enabled);
        editor.apply();
    }

    public static void setFreeWidgetUpdateTime(Context con, long time) {
        SharedPreferences prefs = getPrefs(con);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("FREE_WIDGET_UPDATE_TIME", time);
        editor.apply();
    }

    public static Set<String> getUnlockedThemes(Context con) {
        // The result is a new HashSet, so callers may change it without touching the stored set.
        // Resolving aliases can merge entries: an alias stored together with the name it maps to
        // yields one element.
        Set<String> tempThemes = getPrefs(con).getStringSet("unlocked_themes", new HashSet<>());
        Set<String> themes = new HashSet<>();
        for (String theme : tempThemes) {
            if (WeatherStyles.styleAliases.containsKey(theme)) theme = WeatherStyles.styleAliases.get(theme);
            themes.add(theme);
        }
        return themes;
    }

    public static Set<String> getShuffleThemes(Context con) {
        // Resolves aliases and copies the set in the same way as getUnlockedThemes, for the
        // shuffle_themes set.
        Set<String> tempThemes = getPrefs(con).getStringSet("shuffle_themes", new HashSet<>());
        Set<String> themes = new HashSet<>();
        for (String theme : tempThemes) {
            if (WeatherStyles.styleAliases.containsKey(theme)) theme = WeatherStyles.styleAliases.get(theme);
            themes.add(theme);
        }
        return themes;
    }

    public static SharedPreferences getPrefs(Context con) {
        if (prefs == null) {
            prefs = con.getSharedPreferences("com.midavia.weatherapps", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void incrementLong(Context con, String key) {
        SharedPreferences prefs = getPrefs(con);
        SharedPreferences.Editor editor = prefs.edit();
        // A missing key counts as 0, so the first call stores 1.
        long oldValue = prefs.getLong(key, 0);
        editor.putLong(key, oldValue + 1);
        editor.apply();
    }

    public static void setLongIfAbsent(Context con, String key, long value) {
        SharedPreferences prefs = getPrefs(con);
        SharedPreferences.Editor editor = prefs.edit();
        // A stored 0 is treated like a missing key, so a key set to 0 on purpose is overwritten.
        // For example, with nothing stored, a call with 42 stores 42, and a second call with 99
        // leaves 42.
        if (prefs.getLong(key, 0) == 0) {
            editor.putLong(key, value);
            editor.apply();
        }
    }

    public static boolean isDataAgreed(Context con) {
        // True only when an agreement date is stored and no opt-out date is. An opt-out recorded
        // after agreeing makes it false while the agreement date stays.
        return !getUserPrefs(con).getString("data_agreement_date", "").isEmpty() && getUserPrefs(con).getString("data_opt_out_date", "").isEmpty();
    }

    public static int getSessionCount(Context con) {
        return getUserPrefs(con).getInt("session_count", 0);
    }

    /**
     * Count of foreground sessions.
     */
    public static void addSessionCount(Context con, int value) {
        // The count starts from 0 when none is stored. A stored 4 plus a value of 1 gives 5, and a
        // negative value lowers the count.
        int count = getSessionCount(con) + value;
        getUserPrefs(con).edit().putInt("session_count", count).apply();
    }

    public static void setFromTheme(Context con, boolean value) {
        SharedPreferences prefs = getPrefs(con);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_from_theme", value);
        editor.apply();
    }

    public static Boolean getMetricSystem(Context con) {
        // With no stored choice, metric is assumed unless the default locale's country is the US,
        // checked by both its three-letter and two-letter codes. A stored metric_system entry
        // always takes precedence.
        return getUserPrefs(con).getBoolean("metric_system", !Locale.getDefault().getISO3Country().equals("USA") && !Locale.getDefault().getCountry().equals("US"));
    }

    public static boolean isPrime(Context con) {
        return getPrefs(con).getBoolean("is_prime", false);
    }

    public static void setPrime(Context con, boolean isPrime) {
        SharedPreferences prefs = getPrefs(con);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_prime", isPrime);
        editor.apply();
    }

    public static boolean isAdsRemoved(Context con) {
        return getPrefs(con).getBoolean("is_ads_removed", false);
    }

    public static void setFreeLocation(Context con, double latitude, double longitude) {
        SharedPreferences prefs = getPrefs(con);
        SharedPreferences.Editor editor = prefs.edit();
        // Narrowing to float keeps about seven significant digits of each coordinate.
        editor.putFloat("free_latitude", (float) latitude);
        editor.putFloat("free_longitude", (float) longitude);
        editor.apply();
    }

    public static void setDevModeSwitch(Context con, Boolean value) {
        getPrefs(con).edit().putBoolean("is_switch_dev_mode", value).apply();
    }

    public static void setFlag(Context con, String flag, boolean value) {
        SharedPreferences prefs = getPrefs(con);
        SharedPreferences.Editor editor = prefs.edit();
        // Does the same write as setBoolean; the key comes from the caller.
        editor.putBoolean(flag, value);
        editor.apply();
    }
}
