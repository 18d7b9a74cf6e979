/*
 * Checks two paths in WeatherKitApi. First, parseWeatherKit turns one WeatherKit JSON document
 * into WeatherDataObject fields: the moon phase and its icon, alerts with only the severe one
 * kept, and each day's condition text and precipitation chance. Second, a WeatherKit fetch that
 * fails on a bad server path must not spoil an AccuWeather daily fetch on the same object, which
 * must still hand that object back. Each test starts from FreshState.reset so prefs and statics
 * left by earlier tests can't change the results.
 */
package app.location2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.storage.AppPrefs;

import com.android.volley.VolleyError;
import com.midavia.weatherapps.weatherapi.model.ACWMetaData;

import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.junit.Before;
import servers.WeatherServer;
import testing.FreshState;

@RunWith(RobolectricTestRunner.class)
public class WeatherKitApiTest {

    @Before
    public void freshState() {
        FreshState.reset();
    }

    @Test
    public void keepsSevereAlertsAndReadsMoonPhaseAndDustyDays() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WeatherDataObject wdo = new WeatherDataObject();
        wdo.setTimeZone("Europe/London");
        // org.json accepts unquoted keys and single-quoted strings, so the fixture stays compact;
        // it holds one day whose condition is BlowingDust with precipitationChance 0.2, and two
        // alerts, one minor and one severe, under a shared detailsUrl.
        JSONObject input = new JSONObject("{forecastDaily:{days:[{forecastStart:'2026-12-15T00:00:00Z',"
                + "sunrise:'2026-12-15T08:03:00Z',sunset:'2026-12-15T15:51:00Z',moonPhase:'waningGibbous',"
                + "temperatureMax:9,temperatureMin:3,daytimeForecast:{conditionCode:'BlowingDust',precipitationChance:0.2}}]},"
                + "weatherAlerts:{detailsUrl:'http://alerts/1',alerts:[{severity:'minor',description:'Fog'},"
                + "{severity:'severe',description:'Gale warning'}]}}");

        WeatherKitApi.parseWeatherKit(context, input, wdo);

        // Both expected values are raw resource ids compared as they stand, so the expected text
        // and icon follow the app's own resources.
        assertEquals(context.getString(2131886615), wdo.getMoonPhase());
        assertEquals(2131231227, wdo.getMoonIcon());
        assertTrue(wdo.isHasAlerts());
        // The minor "Fog" alert is dropped and only the severe one survives, so the list holds
        // exactly one entry.
        assertEquals(1, wdo.getWeatherAlertsList().size());
        assertEquals("Gale warning", wdo.getWeatherAlertsList().get(0).getTitle());
        // The alert's uri comes from the detailsUrl on the enclosing weatherAlerts object, because
        // the alert entries themselves carry no link.
        assertEquals("http://alerts/1", wdo.getWeatherAlertsList().get(0).getUri());
        // "BlowingDust" finds its own condition text, not "unavailable"
        assertEquals(context.getString(2131886314), wdo.getDaysArray().get(0).getTextForecast(WeatherDataObject.Units.METRIC));
        // A chance of 0.2 is stored as the percentage string "20", not as "0.2" or "20.0".
        assertEquals("20", wdo.getDaysArray().get(0).getPop());
    }

    @Test
    public void serverErrorsFailWeatherKitButKeepTheAccuWeatherData() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A path under the local test server; the assertions below expect a WeatherKit request to
        // it to end in a VolleyError.
        String gone = WeatherServer.useIn(context) + "/gone";
        // commit writes synchronously, so both server prefs are in place before either fetch reads
        // them.
        AppPrefs.getPrefs(context).edit().putString("weatherkit_server", gone).putString("accuweather_server", gone).commit();
        WeatherDataObject wdo = new WeatherDataObject();
        wdo.setTimeZone("Europe/London");
        wdo.setAccuWeatherMetaData(new ACWMetaData("London", "GB", "EC4N 7", "10001", 51.5, -0.12));
        // Slot 0 is for WeatherKit and slot 1 for AccuWeather, and null means no callback yet. A
        // failure stores the exception itself, so the asserts can tell success from failure. An
        // array is used because the anonymous callbacks can only write to effectively final
        // locals.
        Object[] results = new Object[2];
        WeatherKitApi.fetchWeatherKit(context, wdo, "", new WeatherKitApi.WeatherCallback<WeatherDataObject>() {
            public void onSuccess(WeatherDataObject result) { results[0] = result; }
            public void onFailure(Exception e) { results[0] = e; }
        });
        AccuWeatherClient.fetchDailyForecast(context, wdo, "", new AccuWeatherClient.WeatherCallback<WeatherDataObject>() {
            public void onSuccess(WeatherDataObject result) { results[1] = result; }
            public void onFailure(Exception e) { results[1] = e; }
        });
        // This waits at most 250 rounds of draining the main looper and sleeping 20 ms, about 5
        // seconds, and stops early once both slots are filled. The sleep gives network threads
        // time to post their responses back to the main looper.
        for (int i = 0; i < 250 && (results[0] == null || results[1] == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The message is whatever arrived, so a failure shows the actual result instead of a bare
        // false.
        assertTrue(String.valueOf(results[0]), results[0] instanceof VolleyError);
        assertSame(wdo, results[1]);
    }
}
