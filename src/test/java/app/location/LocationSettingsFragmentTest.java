/*
 * Robolectric tests of the Locations screen opened from HomeActivity. Each test seeds the store
 * and the GPS setting, acts through the list rows, delete buttons, add button or GPS toggle, and
 * reads back the saved order. The stored helper checks that the saved_locations preference and
 * default_weather_data.json agree city by city and in length, so an assertion on its comma-joined
 * result fails if either copy is stale. Tests that check again after leave confirm that closing
 * the screen keeps the order it saved.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Address;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.midavia.weatherapps.R;
import com.midavia.weatherapps.ui.home.HomeActivity;
import com.midavia.weatherapps.ui.onboarding.subscription.SubscriptionFragment;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import app.location2.LocationStore;
import app.model.LoadState;
import app.storage.AppPrefs;
import servers.WeatherServer;
import testing.FreshState;

@RunWith(RobolectricTestRunner.class)
public class LocationSettingsFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can pause and resume the activity, as the GPS settings test does.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;

    @Before
    public void freshStore() throws Exception {
        FreshState.reset();
        FreshState.pastOnboarding(app);
    }

    /** Saves the given cities the way the app does, then opens Locations from the home screen. */
    private View open(boolean gps, String... cities) {
        ArrayList<WeatherDataObject> list = new ArrayList<>();
        for (String city : cities) {
            WeatherDataObject o = new WeatherDataObject();
            o.setCity(city);
            list.add(o);
        }
        LocationStore.getInstance(app).setLocations(list);
        // The GPS setting is written before the activity is built, so the home screen and the list
        // start in that mode.
        AppPrefs.setGpsEnabled(app, gps ? "YES" : "NO");
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.locations_button).performClick();
        ShadowLooper.idleMainLooper();
        return activity.findViewById(R.id.list_locations);
    }

    private void leave() {
        // Popping the back stack closes the Locations screen and returns to the home pager.
        activity.getSupportFragmentManager().popBackStack();
        ShadowLooper.idleMainLooper();
    }

    private String stored() throws Exception {
        JSONArray saved = new JSONArray(AppPrefs.getString(app, "saved_locations", ""));
        // Both copies are read in full. For example, a preference of Tokyo, London with a file
        // listing the same two returns "Tokyo,London", while a different city at any index or a
        // different length fails.
        JSONArray file = new JSONArray(new String(Files.readAllBytes(app.getFileStreamPath("default_weather_data.json").toPath())));
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < saved.length(); i++) {
            assertEquals(saved.getJSONObject(i).getString("saved_locations_city"), file.getJSONObject(i).getString("city"));
            s.append(i > 0 ? "," : "").append(saved.getJSONObject(i).getString("saved_locations_city"));
        }
        assertEquals(saved.length(), file.length());
        return s.toString();
    }

    private void touch(View v, int action, View row) {
        // The event lands at x 10, 5 pixels below the row's top edge, so it falls inside that row
        // rather than on a neighbour.
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, row.getTop() + 5, 0));
    }

    @Test
    public void dragAndDeleteSaveTheNewOrder() throws Exception {
        ListView list = (ListView) open(false, "London", "Paris", "Tokyo");
        // Long-pressing London at row 0 starts the drag, the moves pass over rows 1 and 2, and the
        // release on row 2 leaves Paris, Tokyo, London. Deleting the new row 0 then removes Paris,
        // which gives "Tokyo,London".
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        touch(list, MotionEvent.ACTION_MOVE, list.getChildAt(1));
        touch(list, MotionEvent.ACTION_MOVE, list.getChildAt(2));
        touch(list, MotionEvent.ACTION_UP, list.getChildAt(2));
        ShadowLooper.idleMainLooper();
        list.getChildAt(0).findViewById(R.id.button_delete_location).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Tokyo,London", stored());
        leave();
        assertEquals("Tokyo,London", stored());
        // After leaving, the home pager has one page per remaining city, and its header shows
        // Tokyo, now the first.
        assertEquals(2, activity.pagerAdapter.getCount());
        assertEquals("Tokyo", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
    }

    @Test
    public void theLastCityCannotBeDeleted() throws Exception {
        ListView list = (ListView) open(false, "London");
        // Deleting the only city is refused, so both saved copies still hold London after leaving.
        list.getChildAt(0).findViewById(R.id.button_delete_location).performClick();
        leave();
        assertEquals("London", stored());
    }

    @Test
    public void theSeventhCityWithoutPrimeOpensTheSubscriptionScreen() {
        AppPrefs.setPrime(app, false);
        // Six cities are already stored, so the add button asks for a seventh; without prime, the
        // fragment container then holds SubscriptionFragment.
        open(false, "A", "B", "C", "D", "E", "F");
        activity.findViewById(R.id.button_add_new_location).performClick();
        ShadowLooper.idleMainLooper();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(shown instanceof SubscriptionFragment);
    }

    @Test
    public void turningGpsOnMakesTheDeviceLocationPageZero() throws Exception {
        // Permission is granted before the toggle, so turning GPS on at once inserts a city named
        // Loading at index 0, ahead of London and Tokyo, in both saved copies.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        open(false, "London", "Tokyo");
        activity.findViewById(R.id.toggle_gps).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("YES", AppPrefs.getGpsEnabled(app));
        assertEquals("Loading,London,Tokyo", stored());
        leave();
        assertEquals("Loading,London,Tokyo", stored());
    }

    @Test
    public void grantingGpsInAppSettingsTurnsItOnOnReturn() throws Exception {
        open(false, "London", "Tokyo");
        // Without the permission, the toggle shows a dialog. After its OK button, the permission
        // is granted and the activity paused and resumed, and on return the screen turns GPS on
        // with the same Loading entry first.
        activity.findViewById(R.id.toggle_gps).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals("YES", AppPrefs.getGpsEnabled(app));
        assertEquals("Loading,London,Tokyo", stored());
    }

    @Test
    public void aFailedGeocodeAfterLeavingTheScreenIsDropped() throws Exception {
        open(false, "London");
        // The fragment is found by its tag before leave detaches it, so the callback below is
        // aimed at a screen that is no longer shown.
        LocationSettingsFragment screen = (LocationSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeActivityDebug");
        leave();
        LoadState failed = new LoadState();
        failed.setResultCode(4);
        failed.setError(new Exception("no network"));
        // A failed geocode result delivered to the detached screen must not change the saved list,
        // which stays "London".
        new GeocodeCallback(screen, 51.5, -0.12).onLocationResolved(failed);
        assertEquals("London", stored());
    }
}
