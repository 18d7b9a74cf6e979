/*
 * Robolectric test of the order in which LocationStore loads on a cold start: the
 * default_weather_data.json file first, then the saved_locations preference, then four built-in
 * cities. The built-in cities are written back, so the next start reads them from the file.
 */
package app.location2;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.storage.AppPrefs;

import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.List;

import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.junit.Before;
import testing.FreshState;

@RunWith(RobolectricTestRunner.class)
public class LocationStoreTest {

    @Before
    public void freshState() {
        FreshState.reset();
    }
    /**
     * One saved city in the preference's JSON form, with coordinates and country code but no time
     * zone.
     */
    private static final String OSLO = "[{saved_locations_city:'Oslo',saved_locations_lat:59.91,saved_locations_lng:10.75,saved_country_code:'NO'}]";

    private static List<WeatherDataObject> coldStart(Context context) throws Exception {
        // Clears the private static instance by reflection, so getInstance builds a new store and
        // loads from storage again, as on a fresh process start.
        Field instance = LocationStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return LocationStore.getInstance(context).getWeatherData();
    }

    @Test
    public void fallsBackFromFileToSavedLocationsToDefaultCities() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // an empty file: the saved_locations preference is read instead
        try (FileWriter writer = new FileWriter(context.getFileStreamPath("default_weather_data.json"))) {
            writer.write("[]");
        }
        AppPrefs.setString(context, "saved_locations", OSLO);
        List<WeatherDataObject> list = coldStart(context);
        // Oslo came from the preference, which holds no time zone, so its zone keeps the "--"
        // default.
        assertEquals(1, list.size());
        assertEquals("Oslo", list.get(0).getCity());
        assertEquals("--", list.get(0).getTimeZone());

        // no file and no saved locations: the four default cities, written to both
        context.getFileStreamPath("default_weather_data.json").delete();
        // With neither a file nor a preference, the built-in cities are used; the fourth has the
        // zone Asia/Tokyo.
        AppPrefs.setString(context, "saved_locations", "");
        list = coldStart(context);
        assertEquals(4, list.size());
        assertEquals("Asia/Tokyo", list.get(3).getTimeZone());

        // the next cold start reads them back from the file, before the preference
        AppPrefs.setString(context, "saved_locations", OSLO);
        list = coldStart(context);
        assertEquals(4, list.size());
        assertEquals("Calgary", list.get(2).getCity());
        assertEquals(51.0447, list.get(2).getLat(), 1e-3);
    }
}
