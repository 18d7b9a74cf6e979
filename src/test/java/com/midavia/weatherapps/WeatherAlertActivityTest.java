/*
 * Builds WeatherAlertActivity from reset state and checks that tapping its back control finishes
 * the screen.
 */
package com.midavia.weatherapps;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.junit.Before;
import testing.FreshState;

@RunWith(RobolectricTestRunner.class)
public class WeatherAlertActivityTest {

    @Before
    public void freshState() {
        FreshState.reset();
    }

    @Test
    public void backFinishesTheScreen() {
        Activity activity = Robolectric.buildActivity(WeatherAlertActivity.class).setup().get();
        activity.findViewById(R.id.weather_alert_back).performClick();
        // isFinishing becomes true as soon as finish is called, so no looper drain is needed.
        assertTrue(activity.isFinishing());
    }
}
