/*
 * Robolectric tests of WeatherDataUtils.refreshWeatherData and its helpers, run against
 * WeatherServer as set up in the app and with the platform Geocoder replaced by NamingGeocoder.
 * The refresh helper starts a refresh the way the weather page does, chains the WeatherKit fetch
 * when the first stage asks for it, and waits until one outcome string is recorded in results.
 * Tests then compare results with the expected list and read the updated city back from
 * LocationStore, checking where needed that other indexes are untouched.
 */
package app.location2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import app.storage.AppPrefs;

import com.google.firebase.perf.FirebasePerformance;
import com.google.gson.Gson;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.weatherapi.model.ACWMetaData;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import servers.WeatherServer;
import testing.FreshState;

/** Refreshes run the way WeatherViewFragment.tryWeatherFetch starts them, against the weather servers' stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherDataUtilsTest.NamingGeocoder.class)
public class WeatherDataUtilsTest {
    /**
     * The same Application the app code uses, so the preferences, permissions and files set here
     * are the ones the code reads.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * One entry per finished refresh: "success", "weatherkit failure", or "failure:" followed by
     * the user message. The waiting loops stop as soon as it is non-empty.
     */
    private final List<String> results = new ArrayList<>();

    /** The platform geocoder names every place "Testville", unless a test sets its answer. */
    @Implements(Geocoder.class)
    public static class NamingGeocoder {
        static List<Address> answer;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // The coordinates and max count are ignored; only the set answer or the default single
            // address is returned.
            if (answer != null) return answer;
            Address address = new Address(Locale.US);
            address.setLocality("Testville");
            return Collections.singletonList(address);
        }
    }

    @Before
    public void pointAppAtStandIn() throws Exception {
        FreshState.reset();
        WeatherServer.useIn(context);
        NamingGeocoder.answer = null;
    }

    /**
     * Every city built here gets country "FR"; the name, coordinates and time zone come from the
     * arguments.
     */
    private WeatherDataObject city(String name, double lat, double lng, String zone) {
        WeatherDataObject data = new WeatherDataObject();
        data.setCity(name);
        data.setLat(lat);
        data.setLng(lng);
        data.setTimeZone(zone);
        data.setCountry("FR");
        return data;
    }

    /** As the fragment: refreshWeatherData, then on new data the WeatherKit stage stored at the page's index. */
    private void refresh(int index, boolean useWeatherKit) throws Exception {
        WeatherDataUtils.refreshWeatherData(context, "TEST", index, useWeatherKit, Boolean.FALSE, new WeatherDataUtils.RefreshCallback() {
            @Override
            public void onFailure(String error, String userMessage) {
                results.add("failure:" + userMessage);
            }

            @Override
            public void onSuccess(Integer i, WeatherDataObject data, Boolean needsWeatherKit, String message) {
                // When the first stage needs no WeatherKit data, success is recorded at once.
                // Otherwise the WeatherKit result replaces the store entry at the index the
                // callback reports.
                if (!needsWeatherKit) {
                    results.add("success");
                    return;
                }
                WeatherKitApi.fetchWeatherKit(context, data, "", new WeatherKitApi.WeatherCallback<WeatherDataObject>() {
                    @Override
                    public void onSuccess(WeatherDataObject w) {
                        LocationStore.getInstance(context).getWeatherData().set(i, w);
                        results.add("success");
                    }

                    @Override
                    public void onFailure(Exception e) {
                        results.add("weatherkit failure");
                    }
                });
            }
        });
        // Waits up to 15 seconds, idling the main looper every 20 ms, because callbacks posted to
        // it run only when it is idled. A timeout leaves results empty, and the test's list
        // comparison then fails.
        for (long end = System.currentTimeMillis() + 15000; results.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void refreshOfStoredCityFillsTodayDaysAndHours() throws Exception {
        // GPS off, so neither page is treated as the device location and Paris is refreshed as
        // stored.
        AppPrefs.setGpsEnabled(context, "NO");
        LocationStore.getInstance(context).setLocations(new ArrayList<>(List.of(city("London", 51.5074, -0.1278, "Europe/London"), city("Paris", 48.8566, 2.3522, "Europe/Paris"))));
        refresh(1, true);

        assertEquals(List.of("success"), results);
        WeatherDataObject paris = LocationStore.getInstance(context).getLocation(1);
        assertEquals("Paris", paris.getCity());
        // The latitude must match 48.857 within 0.001, which the stored 48.8566 meets.
        // Temperatures such as "12°" or "-3°" match the patterns below, while "--" does not.
        assertEquals(48.857, paris.getLat(), 1e-3);
        assertTrue(paris.getTemperature(WeatherDataObject.Units.METRIC).matches("-?\\d+°"));
        assertTrue(paris.getTemperatureHigh(WeatherDataObject.Units.METRIC).matches("-?\\d+°"));
        // Today's US high must equal the first day's US high, which ties the current block to
        // days[0].
        assertEquals(paris.getTemperatureHigh(WeatherDataObject.Units.US), paris.getDaysArray().get(0).getHigh(WeatherDataObject.Units.US));
        // Ten days and at least 23 hourly entries are expected, the data must not count as stale
        // straight after the refresh, and London at index 0 must still be there.
        assertEquals(10, paris.getDaysArray().size());
        assertTrue(paris.getHoursArrays().size() >= 23);
        assertFalse(paris.isWeatherDataStale(context));
        assertEquals("London", LocationStore.getInstance(context).getLocation(0).getCity());
    }

    @Test
    public void gpsPageTakesDeviceLocationNameAndZone() throws Exception {
        // GPS on with the permission and a last known GPS fix at Tokyo's coordinates. The stored
        // Loading entry at 0,0 with zone "--" must take that position, the geocoder's "Testville",
        // and Asia/Tokyo as its zone.
        AppPrefs.setGpsEnabled(context, "YES");
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location device = new Location(LocationManager.GPS_PROVIDER);
        device.setLatitude(35.6762);
        device.setLongitude(139.6503);
        shadowOf(context.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, device);
        LocationStore.getInstance(context).setLocations(new ArrayList<>(List.of(city("Loading", 0, 0, "--"))));
        refresh(0, false);

        assertEquals(List.of("success"), results);
        WeatherDataObject here = LocationStore.getInstance(context).getLocation(0);
        assertEquals("Testville", here.getCity());
        assertEquals(35.6762, here.getLat(), 1e-6);
        assertEquals("Asia/Tokyo", here.getTimeZone());
        assertTrue(here.getCurrentCondition().length() > 0);
    }

    @Test
    public void serverErrorReachesTheFailure() throws Exception {
        AppPrefs.setGpsEnabled(context, "NO");
        // No real place has latitude 95, which is beyond the ±90 range. The test expects the
        // failure path with the fetch-failed string and a last-refreshed value still at "0".
        LocationStore.getInstance(context).setLocations(new ArrayList<>(List.of(city("Nowhere", 95, 0, "UTC"))));
        refresh(0, true);

        assertEquals(List.of("failure:" + context.getString(R.string.toast_weather_fetch_failed)), results);
        assertEquals("0", LocationStore.getInstance(context).getLocation(0).getLastRefeshed());
    }

    @Test
    public void gpsPageTakesTheNameOfTheFirstAddressThatHasAPlace() throws Exception {
        // The first address has only a sub-admin area and the second a locality. The city becomes
        // "Testville", so the address listed first is passed over for the one with a locality.
        Address county = new Address(Locale.US);
        county.setSubAdminArea("Testshire");
        Address town = new Address(Locale.US);
        town.setLocality("Testville");
        NamingGeocoder.answer = List.of(county, town);
        AppPrefs.setGpsEnabled(context, "YES");
        LocationStore.getInstance(context).setLocations(new ArrayList<>(List.of(city("Loading", 35.6762, 139.6503, "--"))));
        refresh(0, false);

        assertEquals(List.of("success"), results);
        assertEquals("Testville", LocationStore.getInstance(context).getLocation(0).getCity());
    }

    @Test
    public void currentConditionsKeepTheTemperatureAndGiveAWindChillBelowFiftyFahrenheit() throws Exception {
        WeatherDataObject paris = city("Paris", 48.8566, 2.3522, "Europe/Paris");
        paris.setAccuWeatherMetaData(new ACWMetaData("Paris", "fr", "75001", "c48.8566,2.3522", 48.8566, 2.3522));
        // 5 °C is 41 °F, below 50 °F, so a wind chill is expected, and its metric value is the
        // real-feel 1 °C.
        JSONArray current = new JSONArray("[{WeatherText:'Cloudy',WeatherIcon:7,LocalObservationDateTime:'2024-01-10T08:00:00+01:00',EpochTime:1704870000,"
                + "IsDayTime:true,Temperature:{Metric:{Value:5.0}},RealFeelTemperature:{Metric:{Value:1.0}}}]");
        AccuWeatherClient.parseCurrentConditions(context, paris, FirebasePerformance.getInstance().newTrace("T"), "", new AccuWeatherClient.WeatherCallback<WeatherDataObject>() {
            @Override
            public void onFailure(Exception exception) {
                results.add("failure");
            }

            @Override
            public void onSuccess(WeatherDataObject data) {
                results.add("success");
            }
        }, current);
        // The same 15-second wait as in refresh, here for parseCurrentConditions' own callback.
        for (long end = System.currentTimeMillis() + 15000; results.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(List.of("success"), results);
        // Serializing with Gson exposes the private celsius field, which must be "5": the 5.0
        // reading with the decimal dropped.
        assertEquals("5", new Gson().toJsonTree(paris).getAsJsonObject().get("celsius").getAsString());
        assertEquals("1°", paris.getWindChill(WeatherDataObject.Units.METRIC));
        // The US wind chill follows from the 1 °C real feel: 1 × 9/5 + 32 = 33.8, which gives 34
        // when rounded.
        assertEquals("34°", paris.getWindChill(WeatherDataObject.Units.US));
        // With no heat index at this temperature, the US value stays "--".
        assertEquals("--", paris.getHeatIndex(WeatherDataObject.Units.US));
    }

    @Test
    public void tropicalStormAtNightShowsAStormIcon() {
        // A tropical storm must give the same icon as a hurricane when the other arguments are the
        // same.
        assertEquals(WeatherDataUtils.getConditionIcon("hurricane", 2, true, context), WeatherDataUtils.getConditionIcon("tropicalstorm", 2, true, context));
    }
}
