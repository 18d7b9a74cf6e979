/*
 * Inflates the alert layout and attaches a handler, built with this activity, to the
 * weather_alert_back view; it keeps no other state.
 */
package com.midavia.weatherapps;

import android.app.Activity;
import android.os.Bundle;

import com.smaato.sdk.core.mvvm.view.a_2;

/**
 * Weather-alert screen. Nothing opens it (alerts open in the browser); its back button closes it.
 */
public class WeatherAlertActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_alert);
        findViewById(R.id.weather_alert_back).setOnClickListener(new a_2(this));
    }
}
