package com.midavia.weatherapps;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherAlertActivityTest {

    @Test
    public void backFinishesTheScreen() {
        // Reached by name until it joins with view a_2 (see RadarActivityTest).
        Activity activity = Robolectric.buildActivity(RadarActivityTest.joined("WeatherAlertActivity")
                .asSubclass(Activity.class)).setup().get();
        activity.findViewById(R.id.weather_alert_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
