package testing;

import java.lang.reflect.Field;

/**
 * Robolectric gives each test a new application, but the app's classes keep their statics between
 * tests: the cached preference files and the singletons built on an earlier test's context. Tests
 * that read stored state call reset() first.
 */
public final class FreshState {
    private static final String[][] STATICS = {
            {"app.storage.AppPrefs", "prefs"},
            {"app.storage.AppPrefs", "userPrefs"},
            {"app.wallpaper.WallpaperDb", "imageCountPrefs"},
            {"app.location2.LocationStore", "instance"},
            {"app.storage.VolleyRequestManager", "mIntance"},
            {"com.midavia.weatherapps.LocationTracker", "instance"},
            {"com.midavia.weatherapps.AppState", "instance"},
            {"com.midavia.weatherapps.widget.premiumwidgetconfig.PremiumAppWidget", "cachedWeatherData"},
    };

    private FreshState() {
    }

    public static void reset() {
        // The billing stand-in's purchases (a test's grant) stay in the process too.
        com.revenuecat.purchases.BillingStore.reset();
        try {
            for (String[] entry : STATICS) {
                Field field = Class.forName(entry[0]).getDeclaredField(entry[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
