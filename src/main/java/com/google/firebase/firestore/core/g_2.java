/*
 * Volley success listener with two modes, fixed by the public constructor used. The WeatherKit
 * mode parses a JSONObject into the location object and reports success or failure. The
 * AccuWeather mode reads a JSON string, writes the day's high and low onto weatherData in both
 * unit systems, and always calls onSuccess. Both modes set the Firebase performance trace's result
 * attribute and stop the trace before calling back.
 */
package com.google.firebase.firestore.core;

import android.content.Context;

import app.location2.AccuWeatherClient;
import app.location2.WeatherKitApi;

import logging.ErrorLogger;

import com.android.volley.Response;
import com.google.firebase.perf.metrics.Trace;
import com.midavia.weatherapps.utils.WeatherUtils;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

import org.json.JSONObject;

/**
 * The app's own Volley success listener under an obfuscated name, for two requests: the AccuWeather
 * 1-day forecast (today's high/low, in °F as the API answers) and the WeatherKit answer (parsed into
 * the location by WeatherKitApi.parseWeatherKit).
 */
public final class g_2 implements Response.Listener {
    /**
     * True only when the WeatherKit constructor is used. It decides both how callback is cast and
     * how response is read.
     */
    private final boolean weatherKit;
    private final Trace trace;
    /**
     * Held as Object because the two modes use unrelated callback types. onResponse casts it back
     * according to the mode.
     */
    private final Object callback;
    private final Context context;
    private final WeatherDataObject weatherData;

    public g_2(WeatherDataObject weatherData, Trace trace, AccuWeatherClient.WeatherCallback callback, Context context) {
        this(false, trace, callback, context, weatherData);
    }

    public g_2(Trace trace, WeatherKitApi.WeatherCallback callback, Context context, WeatherDataObject weatherData) {
        this(true, trace, callback, context, weatherData);
    }

    private g_2(boolean weatherKit, Trace trace, Object callback, Context context, WeatherDataObject weatherData) {
        this.weatherKit = weatherKit;
        this.trace = trace;
        this.callback = callback;
        this.context = context;
        this.weatherData = weatherData;
    }

    @Override
    public void onResponse(Object response) {
        if (weatherKit) {
            WeatherKitApi.WeatherCallback weatherCallback = (WeatherKitApi.WeatherCallback) callback;
            // The trace is marked and stopped before parsing. Parsing time is therefore outside
            // it, and a later parse failure does not change its result attribute.
            trace.putAttribute("result", "success");
            trace.stop();
            WeatherDataObject result;
            try {
                // The response must be a JSONObject here. Any other type throws
                // ClassCastException, which this catch also turns into onFailure.
                result = WeatherKitApi.parseWeatherKit(context, (JSONObject) response, weatherData);
            } catch (Exception e) {
                WeatherUtils.recordLog(context, "WeatherKitTag", "weather kit parsing exception -> " + e.getLocalizedMessage());
                ErrorLogger.logException(e);
                weatherCallback.onFailure(e);
                return;
            }
            // Reached only when parsing returned normally.
            weatherCallback.onSuccess(result);
            return;
        }
        AccuWeatherClient.WeatherCallback weatherCallback = (AccuWeatherClient.WeatherCallback) callback;
        try {
            // Reads DailyForecasts[0].Temperature from the response string. A missing key or an
            // empty array throws JSONException, which goes to the catch.
            JSONObject temperature = new JSONObject((String) response).getJSONArray("DailyForecasts").getJSONObject(0).getJSONObject("Temperature");
            double high = temperature.getJSONObject("Maximum").getDouble("Value");
            double low = temperature.getJSONObject("Minimum").getDouble("Value");
            // Converts Fahrenheit to Celsius as (F - 32) / 1.8, rounded by %.0f. A high of 77
            // gives (77 - 32) / 1.8 = 25, stored as "25°" under METRIC and "77°" under US.
            weatherData.setTemperatureHigh(String.format("%.0f°", (high - 32) / 1.8), WeatherDataObject.Units.METRIC);
            weatherData.setTemperatureHigh(String.format("%.0f°", high), WeatherDataObject.Units.US);
            // Same conversion for the low: 50 gives (50 - 32) / 1.8 = 10, so "10°" and "50°".
            weatherData.setTemperatureLow(String.format("%.0f°", (low - 32) / 1.8), WeatherDataObject.Units.METRIC);
            weatherData.setTemperatureLow(String.format("%.0f°", low), WeatherDataObject.Units.US);
            trace.putAttribute("result", "success");
        } catch (Exception e) {
            // As on a failed request (j_2), a bad forecast leaves the high/low and still reports success.
            WeatherUtils.recordLog(context, "AccuWeatherTag", "accuweather high/low exception -> " + e.getLocalizedMessage());
            ErrorLogger.logException(e);
            trace.putAttribute("result", "exception");
        }
        // Runs on both outcomes, after the result attribute is set, so this path stops the trace
        // once per response.
        trace.stop();
        // The callback receives the same weatherData object that was passed in, updated in place.
        weatherCallback.onSuccess(weatherData);
    }
}
