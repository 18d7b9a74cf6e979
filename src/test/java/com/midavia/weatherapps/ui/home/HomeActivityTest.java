/*
 * Runs HomeActivity against the local weather server, with onboarding and the instructions marked
 * done and the first page selected. It checks the city pages, captions, refresh, swiping, opening
 * from the premium widget, the first-run instructions, a wallpaper failure, stored weather without
 * hours, and closing. Weather and wallpapers arrive on other threads, so idle waits a fixed time,
 * draining the main looper every 20 ms. page reaches a pager fragment through the activity's
 * adapter. HomeActivity.initialIndex and viewPager are static, so setUp resets the index to keep
 * one test's page choice out of the next.
 */
package com.midavia.weatherapps.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.midavia.weatherapps.InstructionsFragment;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;
import com.midavia.weatherapps.widget.premiumwidgetconfig.PremiumAppWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.location2.LocationStore;
import app.storage.AppPrefs;
import app.weatherview.WeatherViewFragment;
import servers.WeatherServer;
import testing.FreshState;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() throws Exception {
        FreshState.reset();
        FreshState.pastOnboarding(RuntimeEnvironment.getApplication());
        WeatherServer.useIn(RuntimeEnvironment.getApplication());
        AppPrefs.setBoolean(RuntimeEnvironment.getApplication(), "instructions_shown", true);
        HomeActivity.initialIndex = 0;
    }

    private static void idle(int ms) throws InterruptedException {
        // ms / 20 rounds down: idle(100) drains five times, and any value under 20 drains none.
        for (int i = 0; i < ms / 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static WeatherViewFragment page(HomeActivity activity, int index) {
        return (WeatherViewFragment) activity.pagerAdapter.getFragment(index);
    }

    @Test
    public void launchShowsOnePagePerCityWithItsWeather() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(3000);
        int cities = LocationStore.getInstance(activity).getWeatherData().size();
        // More than one city is needed so the check covers one page per city and not a single
        // default page.
        assertTrue(cities > 1);
        assertEquals(cities, activity.pagerAdapter.getCount());
        WeatherViewFragment page = page(activity, 0);
        WeatherDataObject data = LocationStore.getInstance(activity).getLocation(0);
        assertTrue(page.fetchSucceeded);
        assertEquals(data.getCity(), page.cityText.getText().toString());
        String temperature = ((TextView) page.requireView().findViewById(R.id.bigTempText)).getText().toString();
        // default_temp stays shown until weather arrives, so a different value proves the page was
        // filled.
        assertNotEquals(activity.getString(R.string.default_temp), temperature);
        assertEquals(View.GONE, page.requireView().findViewById(R.id.loading).getVisibility());
        int[] dayNames = {R.id.day1Name, R.id.day2Name, R.id.day3Name, R.id.day4Name, R.id.day5Name, R.id.day6Name, R.id.day7Name};
        // All seven day names must be filled, neither empty nor the "--" placeholder.
        for (int id : dayNames) {
            String name = ((TextView) page.requireView().findViewById(id)).getText().toString();
            assertFalse(name.isEmpty() || name.equals("--"));
        }
    }

    @Test
    public void pageWithItsWeatherShowsTheNextCaptionOnEachLoad() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(3000);
        assertEquals("Morning Light", ((TextView) activity.findViewById(R.id.top_text)).getText().toString());
        assertEquals("Clear skies make a good start to the day.", ((TextView) activity.findViewById(R.id.bottom_text)).getText().toString());
        // A second launch in the same test must show the next caption, so the caption position
        // persists between launches.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(3000);
        assertEquals("Passing Clouds", ((TextView) activity.findViewById(R.id.top_text)).getText().toString());
        assertEquals("Clouds drift by and the breeze stays gentle.", ((TextView) activity.findViewById(R.id.bottom_text)).getText().toString());
    }

    @Test
    public void refreshButtonReloadsTheCurrentPage() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(3000);
        View refresh = activity.findViewById(R.id.refresh_button);
        // Cleared first, so the assertion only passes if the refresh fetched again.
        page(activity, 0).fetchSucceeded = false;
        refresh.performClick();
        idle(3000);
        assertTrue(page(activity, 0).fetchSucceeded);
    }

    @Test
    public void swipingChangesTheCurrentIndex() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(1000);
        // viewPager is static, so the test can change the page without going through the activity.
        HomeActivity.viewPager.setCurrentItem(1);
        idle(500);
        assertEquals(1, HomeActivity.getCurrentIndex());
        assertEquals(LocationStore.getInstance(activity).getLocation(1).getCity(),
                ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
    }

    @Test
    public void thePremiumWidgetsTapOpensThePageOfItsCity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs.setPremiumWidgetId(app, 31);
        AppPrefs.setPremiumWidgetCity(app, "Calgary");
        // The widget answers its "wallpaper" action by starting HomeActivity with an intent that
        // names its city.
        app.sendBroadcast(new Intent(app, PremiumAppWidget.class).setAction("wallpaper"));
        idle(100);
        Intent open = shadowOf(app).getNextStartedActivity();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, open).setup().get();
        idle(500);
        // Calgary sits third, at index 2, in the city list, so that page must be current.
        assertEquals(2, HomeActivity.getCurrentIndex());
        assertEquals("Calgary", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
    }

    @Test
    public void firstLaunchShowsTheInstructionsAndRecordsThemDismissed() throws Exception {
        AppPrefs.setBoolean(RuntimeEnvironment.getApplication(), "instructions_shown", false);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(500);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof InstructionsFragment);
        activity.findViewById(R.id.layout1).performClick();
        // Both instruction layouts are tapped before the dismissal is recorded.
        activity.findViewById(R.id.layout2).performClick();
        idle(500);
        assertTrue(AppPrefs.getBoolean(activity, "instructions_shown"));
    }

    @Test
    public void failedWallpaperShowsThePageErrorAndStopsItsSpinner() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(3000);
        View spinner = page(activity, 0).requireView().findViewById(R.id.loading);
        // Showing the spinner first means its hiding below can only come from the failure path.
        page(activity, 0).showSpinner();
        new WallpaperLoadCallback(activity, 0, LocationStore.getInstance(activity).getLocation(0)).onFailure("no image");
        idle(200);
        TextView error = activity.findViewById(R.id.error_text);
        assertEquals(View.VISIBLE, error.getVisibility());
        // The error text is "Database Error:" followed directly by the message, with no space
        // between.
        assertEquals("Database Error:no image", error.getText().toString());
        assertEquals(View.GONE, spinner.getVisibility());
    }

    @Test
    public void storedWeatherWithoutHoursStillFillsThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WeatherDataObject paris = new WeatherDataObject();
        paris.setCity("Paris");
        paris.setLat(48.8566);
        paris.setLng(2.3522);
        paris.setTimeZone("Europe/Paris");
        paris.setLastRefeshed(Long.toString(System.currentTimeMillis()));
        // Clearing the hourly arrays stands for a stored entry saved without hours. With GPS off,
        // Paris is the only city, and its sunrise must read "--" with no error shown.
        paris.mHoursArrays = null;
        LocationStore.getInstance(app).setLocations(new ArrayList<>(List.of(paris)));
        AppPrefs.setGpsEnabled(app, "NO");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(1000);
        assertEquals(View.GONE, activity.findViewById(R.id.error_text).getVisibility());
        assertEquals("--", ((TextView) page(activity, 0).requireView().findViewById(R.id.sunrise_text)).getText().toString());
    }

    @Test
    public void closingTheAppDestroysAPageBeyondTheStoredCities() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        idle(1000);
        LocationStore store = LocationStore.getInstance(controller.get());
        // Trimming the store to two cities leaves the pager with pages beyond them. Selecting page
        // 1 and then closing must still reach destroyed without throwing.
        store.setLocations(new ArrayList<>(store.getWeatherData().subList(0, 2)));
        HomeActivity.viewPager.setCurrentItem(1);
        idle(500);
        controller.pause().stop().destroy();
        assertTrue(controller.get().isDestroyed());
    }
}
