/*
 * Undoes state that survives between Robolectric tests and sets up app state for them. reset tears
 * Glide down, clears the billing store and nulls each listed static by reflection. pastOnboarding
 * writes the agreement date into user_settings. settle pumps the main looper until it stays idle
 * and then tears Glide down.
 */
package testing;

import java.lang.reflect.Field;

/**
 * Robolectric gives each test a new application, but the app's classes keep their statics between
 * tests: the cached preference files and the singletons built on an earlier test's context. Tests
 * that read stored state call reset() first.
 */
public final class FreshState {
    /**
     * Pairs of class name and static field name; reset sets each one to null, and a class or field
     * that can't be found makes reset throw.
     */
    private static final String[][] STATICS = {
            {"app.storage.AppPrefs", "prefs"},
            {"app.storage.AppPrefs", "userPrefs"},
            {"app.wallpaper.WallpaperDb", "imageCountPrefs"},
            {"app.location2.LocationStore", "instance"},
            {"app.storage.VolleyRequestManager", "mIntance"},
            {"com.midavia.weatherapps.LocationTracker", "instance"},
            {"com.midavia.weatherapps.AppState", "instance"},
            {"com.midavia.weatherapps.utils.WeatherUtils", "databaseHelper"},
            {"com.j256.ormlite.android.apptools.OpenHelperManager", "helper"},
            {"androidx.work.impl.WorkManagerImpl", "sDefaultInstance"},
            {"androidx.work.impl.WorkManagerImpl", "sDelegatedInstance"},
            {"androidx.startup.AppInitializer", "sInstance"},
            {"com.midavia.weatherapps.widget.premiumwidgetconfig.PremiumAppWidget", "cachedWeatherData"},
    };

    private FreshState() {
    }

    /** Stores an answer to the data agreement, so HomeActivity opens on its pages and not on onboarding. */
    public static void pastOnboarding(android.content.Context context) {
        // commit writes synchronously, so the value is stored when the call returns; the value is
        // the current time in milliseconds, as a string.
        context.getSharedPreferences("user_settings", android.content.Context.MODE_PRIVATE).edit()
                .putString("data_agreement_date", String.valueOf(System.currentTimeMillis())).commit();
    }

    /**
     * For tests whose widgets load wallpapers: lets the refresh chains (server, store, image load)
     * run to their end while the test's application is still there, until the main looper has had
     * nothing to run for a second, so none of it lands in the next test.
     */
    public static void settle() throws InterruptedException {
        org.robolectric.shadows.ShadowLooper main = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper());
        // Stops after 50 idle checks in a row or after 500 rounds; each round sleeps 20 ms, so 50
        // quiet rounds take one second and the cap is at least ten seconds.
        for (int quiet = 0, i = 0; quiet < 50 && i < 500; i++) {
            quiet = main.isIdle() ? quiet + 1 : 0;
            main.idle();
            Thread.sleep(20);
        }
        com.bumptech.glide.Glide.tearDown();
        // Runs anything that the Glide teardown posted to the main looper.
        main.idle();
    }

    public static void reset() {
        com.bumptech.glide.Glide.tearDown();
        // The billing stand-in's purchases (a test's grant) stay in the process too.
        com.revenuecat.purchases.BillingStore.reset();
        try {
            for (String[] entry : STATICS) {
                // Class.forName also runs the class's static initializer if it has not run yet.
                Field field = Class.forName(entry[0]).getDeclaredField(entry[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
