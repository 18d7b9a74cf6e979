/*
 * Handles the reverse-geocoding result for one weather request. It records on the shared
 * WeatherDataObject whether geocoding succeeded and sets the city, then passes the request's
 * context, tag, request code, coordinates and listener on to WeatherDataUtils.resolveTimeZone. A
 * result that is reported to the listener as an error stops the chain at that point. Every result,
 * whatever its code, ends with the city name logged under Location_0.
 */
package app.location2;

import android.content.Context;

import app.model.LoadState;

import logging.ErrorLogger;

import com.midavia.weatherapps.R;
import com.midavia.weatherapps.utils.WeatherUtils;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

/**
 * Reads LoadState.getResultCode() as an outcome code. 1 is success. 2 and 3 are failures that
 * still continue with the city from getCityName(). 4 is a failure reported to the listener. Any other
 * value only reaches the final log.
 */
public final class GeocodeCallback
        implements WeatherUtils.ReverseGeocodeCallback {

    /**
     * Request data captured by the constructor. The coordinates go to resolveTimeZone as latitude
     * then longitude, and the listener receives either the later result or the error.
     */
    public final double longitude;
    public final double latitude;
    public final Context context;
    public final String tag;
    public final Integer requestCode;
    public final Boolean fromWidget;
    public final WeatherDataUtils.WeatherListener listener;
    public final WeatherDataObject weatherData;

    @Override
    public final void onLocationResolved(LoadState loadState) {
        int resultCode = loadState.getResultCode();
        String cityName = loadState.getCityName();
        // On success the city name comes from getCityName(), and the time zone is resolved next.
        if (resultCode == 1) {
            weatherData.setLastGeoCodingSuccess(true);
            WeatherDataUtils.logGeocodingEvent(context, "success");
            WeatherUtils.recordLog(context, tag, "WeatherDataUtils-> geo coding success");
            weatherData.setCity(cityName);
            WeatherDataUtils.resolveTimeZone(context, tag, requestCode, weatherData, latitude, longitude, Boolean.TRUE, Boolean.TRUE, listener);
        } else if (resultCode == 2 || resultCode == 3 || resultCode == 4) {
            String errorMsg = "";
            // fromWidget is unboxed here, so it must not be null when any failure code arrives.
            if (fromWidget)
                errorMsg = " *from widget";

            // The flag is cleared for all three failure codes, including the two that still go on
            // to resolve the time zone.
            weatherData.setLastGeoCodingSuccess(false);
            if (resultCode == 4) {
                WeatherDataUtils.logGeocodingEvent(context, "fail - show refresh " + errorMsg);
                WeatherUtils.recordLog(context, tag, "WeatherDataUtils-> show retry - geo coding failed " + errorMsg + ":" + loadState.getError().getLocalizedMessage());
                listener.onError("geo coding failed", context.getString(R.string.toast_geo_coding_failed));
            } else {
                WeatherDataUtils.logGeocodingEvent(context, "fail - used last location " + errorMsg);
                WeatherUtils.recordLog(context, tag, "WeatherDataUtils-> show Unknown location - geo coding failed " + errorMsg + ":" + loadState.getError().getLocalizedMessage());
                // Codes 2 and 3 store whatever city getCityName() returns and run the same time
                // zone step as success. The request then continues just as on success, apart from
                // the flag and the log text.
                weatherData.setCity(cityName);
                WeatherDataUtils.resolveTimeZone(context, tag, requestCode, weatherData, latitude, longitude, Boolean.TRUE, Boolean.TRUE, listener);
            }

            // Runs after either failure branch, so each failure code reports its error here once.
            ErrorLogger.logException(loadState.getError());
        }

        // Runs for every code, so an unknown code reaches only this log. The key Location_0 is the
        // same one LocationStore uses for the first city it loads from the file.
        ErrorLogger.log("Location_0", cityName);
    }

    public GeocodeCallback(WeatherDataObject weatherData, Context context, String tag, Integer requestCode, double latitude, double longitude, WeatherDataUtils.WeatherListener listener, Boolean fromWidget) {
        this.weatherData = weatherData;
        this.context = context;
        this.tag = tag;
        this.requestCode = requestCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.listener = listener;
        this.fromWidget = fromWidget;
    }
}
