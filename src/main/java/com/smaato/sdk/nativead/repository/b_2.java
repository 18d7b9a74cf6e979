package com.smaato.sdk.nativead.repository;

import app.weatherview.WeatherViewFragment;

import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

/** The app's own Runnable under an obfuscated name: loads a weather page's daily caption off the main thread. */
public final class b_2 implements Runnable {
    private final WeatherViewFragment fragment;
    private final WeatherDataObject weatherData;

    public b_2(WeatherViewFragment fragment, WeatherDataObject weatherData) {
        this.fragment = fragment;
        this.weatherData = weatherData;
    }

    @Override
    public void run() {
        WeatherViewFragment.loadCaption(fragment, weatherData);
    }
}
