package app.location2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.junit.Before;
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
        JSONObject input = new JSONObject("{forecastDaily:{days:[{forecastStart:'2026-12-15T00:00:00Z',"
                + "sunrise:'2026-12-15T08:03:00Z',sunset:'2026-12-15T15:51:00Z',moonPhase:'waningGibbous',"
                + "temperatureMax:9,temperatureMin:3,daytimeForecast:{conditionCode:'BlowingDust',precipitationChance:0.2}}]},"
                + "weatherAlerts:{detailsUrl:'http://alerts/1',alerts:[{severity:'minor',description:'Fog'},"
                + "{severity:'severe',description:'Gale warning'}]}}");

        WeatherKitApi.parseWeatherKit(context, input, wdo);

        assertEquals(context.getString(2131886615), wdo.getMoonPhase());
        assertEquals(2131231227, wdo.getMoonIcon());
        assertTrue(wdo.isHasAlerts());
        assertEquals(1, wdo.getWeatherAlertsList().size());
        assertEquals("Gale warning", wdo.getWeatherAlertsList().get(0).getTitle());
        assertEquals("http://alerts/1", wdo.getWeatherAlertsList().get(0).getUri());
        // "BlowingDust" finds its own condition text, not "unavailable"
        assertEquals(context.getString(2131886314), wdo.getDaysArray().get(0).getTextForecast(WeatherDataObject.Units.METRIC));
        assertEquals("20", wdo.getDaysArray().get(0).getPop());
    }
}
