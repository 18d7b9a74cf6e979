/*
 * Turns the Volley time zone reply into the next step of a weather request. A reply containing
 * timeZoneId sends that zone, together with the request data held by the callback, to
 * WeatherDataUtils.fetchWeatherDirect. A network error, a missing key or an exception thrown
 * during that call runs the callback's onFallback instead.
 */
package app.location2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Volley listener for the time zone lookup. A found zone casts the callback to
 * TimeZoneFallbackRequest, so any other TimeZoneCallback fails with ClassCastException.
 */
public final class TimeZoneResponseListener implements
        Response.Listener,
        Response.ErrorListener {

    public final WeatherDataUtils.TimeZoneCallback callback;

    @Override
    public void onErrorResponse(VolleyError error) {
        this.callback.onFallback();
    }

    @Override
    public void onResponse(Object object) {
        // The cast sits outside the try, so a reply that is not a JSONObject does not reach
        // onFallback.
        JSONObject response = (JSONObject) object;
        try {
            String timezone = response.getString("timeZoneId");
            WeatherDataUtils.TimeZoneFallbackRequest callback = (WeatherDataUtils.TimeZoneFallbackRequest) this.callback;
            WeatherDataUtils.fetchWeatherDirect(callback.context, callback.weatherData, callback.latitude, callback.longitude, timezone, callback.cityName, callback.countryCode, callback.tag, callback.requestCode, callback.fromWidget, callback.forceRefresh, callback.listener);
        } catch (Exception e) {
            this.callback.onFallback();
        }
    }

    public TimeZoneResponseListener(WeatherDataUtils.TimeZoneCallback callback, int weatherProviderId) {
        this.callback = callback;
    }
}
