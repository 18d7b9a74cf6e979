/*
 * Handles Volley errors for AccuWeather requests: it marks the given trace as failed, stops it,
 * logs the error and passes an exception to the callback. The kind field only chooses the log
 * wording: 0 for the location lookup and any other value for current weather.
 */
package app.location2;

import android.content.Context;

import logging.ErrorLogger;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.perf.metrics.Trace;
import com.midavia.weatherapps.utils.WeatherUtils;

public final class AccuWeatherErrorListener implements Response.ErrorListener {

    /**
     * 0: 位置请求失败; 其他: 当前天气请求失败
     */
    public final int kind;

    public final Trace trace;
    public final Context context;
    public final AccuWeatherClient.WeatherCallback callback;

    public AccuWeatherErrorListener(Trace trace, Context context, AccuWeatherClient.WeatherCallback callback,int kind) {
        this.kind=kind;
        this.trace = trace;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Both branches take the same steps and differ only in their messages.
        switch (kind) {
            case 0:
            {
                trace.putAttribute("result", "fail");
                trace.stop();
                Exception exception;
                // A null error is replaced by a new Exception, so the callback never receives
                // null.
                if (volleyError == null) {
                    exception = new Exception("volley error on accuweather location retrieval");
                    WeatherUtils.recordLog(context, "AccuWeatherTag", "null volley error on accuweather location retrieval");
                    ErrorLogger.logException(exception);
                    callback.onFailure(exception);
                } else {
                    WeatherUtils.recordLog(context, "AccuWeatherTag", "accu location volly exception -> " + volleyError.getLocalizedMessage());
                    // A VolleyError is itself an Exception and is forwarded unchanged.
                    exception = volleyError;
                    ErrorLogger.logException(exception);
                    callback.onFailure(exception);
                }
            }
            return;
            default:
            {
                trace.putAttribute("result", "fail");
                trace.stop();
                Exception exception;
                if (volleyError == null) {
                    exception = new Exception("volley error on accuweather current weather");
                    WeatherUtils.recordLog(context, "AccuWeatherTag", "null volley error on accuweather current weather");
                    ErrorLogger.logException(exception);
                    callback.onFailure(exception);
                } else {
                    WeatherUtils.recordLog(context, "AccuWeatherTag", "accu weather volly error -> " + volleyError.getLocalizedMessage());
                    exception = volleyError;
                    ErrorLogger.logException(exception);
                    callback.onFailure(exception);
                }
            }
        }
    }
}
