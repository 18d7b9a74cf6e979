/*
 * Robolectric test that drives the add-location flow through HomeActivity with the geocoder's
 * answer fixed to Paris. It checks that the found city is appended after the existing ones, with
 * its time zone kept both on the stored object and in the saved_locations preference.
 */
package addlocation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Address;
import android.widget.EditText;
import android.widget.ListView;

import com.midavia.weatherapps.R;
import com.midavia.weatherapps.ui.home.HomeActivity;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import app.location2.LocationStore;
import app.storage.AppPrefs;
import servers.WeatherServer;
import org.junit.Before;
import testing.FreshState;

@RunWith(RobolectricTestRunner.class)
public class AddLocationFragmentTest {

    @Before
    public void freshState() {
        FreshState.reset();
    }

    @Test
    public void aCityFoundByNameIsAddedLastWithItsTimeZone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshState.pastOnboarding(app);
        WeatherServer.useIn(app);
        ArrayList<WeatherDataObject> list = new ArrayList<>();
        for (String city : new String[]{"London", "Tokyo"}) {
            WeatherDataObject o = new WeatherDataObject();
            o.setCity(city);
            list.add(o);
        }
        LocationStore store = LocationStore.getInstance(app);
        store.setLocations(list);
        // With GPS off, no device-location page joins the list, so the two named cities stay at
        // indexes 0 and 1 and Paris is expected at 2.
        AppPrefs.setGpsEnabled(app, "NO");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.findViewById(R.id.locations_button).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.button_add_new_location).performClick();
        ShadowLooper.idleMainLooper();

        Address paris = new Address(Locale.US);
        paris.setLocality("Paris");
        paris.setCountryCode("FR");
        paris.setLatitude(48.8566);
        paris.setLongitude(2.3522);
        AddLocationFragment add = (AddLocationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The fragment's own geocoder is shadowed, so the search answers with this single Paris
        // address and needs no network.
        shadowOf(add.geocoder).setFromLocation(Collections.singletonList(paris));
        ((EditText) activity.findViewById(R.id.edit_search_location)).setText("Paris");
        ShadowLooper.idleMainLooper();
        ListView results = activity.findViewById(R.id.list_search_results);
        // Clicking the first result row starts the add, which finishes asynchronously; that is why
        // the loop below polls.
        results.performItemClick(results.getChildAt(0), 0, 0);
        // Polls up to 100 times at 50 ms, about 5 seconds in all, idling the main looper each time
        // until the store holds three cities. On a timeout the loop just ends, and the assertions
        // below fail.
        for (int i = 0; i < 100 && store.getWeatherData().size() < 3; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("Paris", store.getLocation(2).getCity());
        assertEquals("Europe/Paris", store.getLocation(2).getTimeZone());
        // The preference copy is checked too, so the time zone must be written into
        // saved_locations and not only set on the in-memory object.
        JSONArray saved = new JSONArray(AppPrefs.getString(app, "saved_locations", ""));
        assertEquals("Europe/Paris", saved.getJSONObject(2).getString("saved_timezone"));
        // back on the list, the new city is a row
        assertEquals(3, ((ListView) activity.findViewById(R.id.list_locations)).getCount());
    }
}
