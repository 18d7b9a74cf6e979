/*
 * Volley listener for a JSON-array response. It passes its stored context, weather object, trace,
 * trace suffix and callback to AccuWeatherClient.parseCurrentConditions. It holds nothing beyond
 * these references, so each request needs its own instance carrying that request's weather object
 * and trace.
 */
package com.google.firebase.inappmessaging.internal;

import android.content.Context;

import app.location2.AccuWeatherClient;

import com.android.volley.Response;
import com.google.firebase.perf.metrics.Trace;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

import org.json.JSONArray;

/** The app's own Volley listener under an obfuscated name: hands the AccuWeather current conditions to the parser. */
public final class v_2 implements Response.Listener<JSONArray> {
    private final Context context;
    private final WeatherDataObject weatherData;
    private final Trace trace;
    private final String traceSuffix;
    private final AccuWeatherClient.WeatherCallback<WeatherDataObject> callback;

    public v_2(Context context, WeatherDataObject weatherData, Trace trace, String traceSuffix, AccuWeatherClient.WeatherCallback<WeatherDataObject> callback) {
        this.context = context;
        this.weatherData = weatherData;
        this.trace = trace;
        this.traceSuffix = traceSuffix;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONArray response) {
        // Passes the array on unchanged, an empty one included. Trace handling and the callback
        // happen inside parseCurrentConditions.
        AccuWeatherClient.parseCurrentConditions(context, weatherData, trace, traceSuffix, callback, response);
    }
}
