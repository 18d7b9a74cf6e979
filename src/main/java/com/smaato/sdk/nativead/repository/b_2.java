package com.smaato.sdk.nativead.repository;

import android.content.Context;

import app.storage.EntitlementHandler;
import app.weatherview.WeatherViewFragment;

import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

/**
 * The app's own Runnable under an obfuscated name; the constructor picks the job: a weather page's
 * daily caption, or the purchase query that updates the prime and remove-ads flags.
 */
public final class b_2 implements Runnable {
    private final int b;
    private final Object c;
    private final Object d;

    public b_2(WeatherViewFragment fragment, WeatherDataObject weatherData) {
        this.b = 1;
        this.c = fragment;
        this.d = weatherData;
    }

    public b_2(Context context, String tag) {
        this.b = 2;
        this.c = context;
        this.d = tag;
    }

    @Override
    public void run() {
        switch (this.b) {
            case 1:
                WeatherViewFragment.loadCaption((WeatherViewFragment) this.c, (WeatherDataObject) this.d);
                return;
            default:
                EntitlementHandler.restoreEntitlements((Context) this.c, (String) this.d);
        }
    }
}
