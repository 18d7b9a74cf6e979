/*
 * Runs one widget refresh: it checks subscription and widget state, fetches weather for the
 * widget's city, picks a wallpaper and hands it to a Glide download. Control moves through
 * callbacks. refreshWidgets calls fetchWeather, WeatherDataUtils answers WeatherFetchCallback,
 * which calls fetchWallpaper, and its WallpaperDbCallback calls downloadWallpaper with a
 * WallpaperTarget listener. Each step gets the same StringBuilder log and the caller's
 * RefreshCallback, and outcomes are reported through that callback's onResult or onError.
 */
package com.midavia.weatherapps.widget.widgetUtils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import analytics.AnalyticsTracker;
import app.location2.LocationStore;
import app.location2.WeatherDataUtils;
import app.location2.WeatherKitApi;
import logging.ErrorLogger;
import app.storage.AppPrefs;
import app.wallpaper.WallpaperDb;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.storage.StorageReference;
import com.midavia.weatherapps.LocationTracker;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.utils.WeatherUtils;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WidgetRefresher {
    /**
     * Implementations can receive more than one call per refresh: refreshWidgets checks each
     * widget type separately, and a refresh with new data starts a second wallpaper lookup.
     */
    public interface RefreshCallback {
        void onResult(String result);
        void onError(RefreshStatus status, String message);
    }

    /**
     * EXPIRED covers a missing subscription and no active widget, ERROR a failed weather or
     * wallpaper step, and EXCEPTION anything thrown inside refreshWidgets.
     */
    public enum RefreshStatus { EXPIRED, ERROR, EXCEPTION }

    /**
     * Returns 1 when the free widget is active, even if the premium one is too, and 2 otherwise,
     * including when neither is.
     */
    static int getWidgetType(Context context) {
        return AnalyticsTracker.isFreeWidgetActive(context) ? 1 : 2;
    }

    public static void fetchWeather(final Context context, final StringBuilder log, final String tag, final RefreshCallback cb) {
        WeatherUtils.recordLog(context, "_WIDGET_REFRESH", "getWeather(..)");
        // GPS state is stored as a string, and only an exact "YES" counts as enabled.
        boolean gpsEnabled = AppPrefs.getGpsEnabled(context).equals("YES");
        WeatherDataObject.Units units = AppPrefs.getMetricSystem(context) ? WeatherDataObject.Units.METRIC : WeatherDataObject.Units.US;
        Integer widgetCityIndex = AnalyticsTracker.getWidgetCityIndex(context);
        // -1 is the stored value while no city has been chosen for the widget.
        if (-1 == widgetCityIndex) {
            WeatherUtils.recordLog(context, "_WIDGET_REFRESH", "widget city not set yet");
            cb.onError(RefreshStatus.ERROR, "widget city not set yet (occurs on widget install)");
            return;
        }
        WeatherUtils.recordLog(context, "_WIDGET_REFRESH", "with city index " + widgetCityIndex);
        int widgetType = getWidgetType(context);
        boolean night = false;
        try {
            Date time = Calendar.getInstance().getTime();
            // Pattern "k" gives hours 1 to 24, so midnight is 24. At 00:15 the hour is 24 (night),
            // at 05:59 it is 5 (night), at 06:00 it is 6 (day) and at 22:00 it is 22 (night).
            int hour = Integer.parseInt(new SimpleDateFormat("k", Locale.getDefault()).format(time));
            night = hour < 6 || hour >= 22;
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        // At night only a manual refresh goes through
        if (night && !tag.equals("refresh")) {
            WeatherUtils.recordLog(context, "_WIDGET_REFRESH", "Refresh halted.  Only manual refresh at night ");
            cb.onResult("Refresh halted.  Only manual refresh at night ");
            return;
        }
        // Called only for its side effect; the returned instance is not used.
        LocationTracker.getInstance(context);
        WeatherDataUtils.refreshWeather(context, "_WIDGET_REFRESH", widgetCityIndex, gpsEnabled, true, new WeatherFetchCallback(context, cb, log, tag, widgetCityIndex, widgetType, units));
    }

    static class WeatherFetchCallback implements WeatherDataUtils.WeatherListener {
        final Context context;
        final RefreshCallback cb;
        final StringBuilder log;
        final String tag;
        final Integer widgetCityIndex;
        final int widgetType;
        final WeatherDataObject.Units units;

        WeatherFetchCallback(Context context, RefreshCallback cb, StringBuilder log, String tag, Integer widgetCityIndex, int widgetType, WeatherDataObject.Units units) {
            this.context = context;
            this.cb = cb;
            this.log = log;
            this.tag = tag;
            this.widgetCityIndex = widgetCityIndex;
            this.widgetType = widgetType;
            this.units = units;
        }

        @Override
        public void onError(String errorText, String userMessage) {
            String msg = String.format("Weather fetch Error:%s User Message:%s", errorText, userMessage);
            WeatherUtils.recordLog(context, "_WIDGET_REFRESH", msg);
            cb.onError(RefreshStatus.ERROR, msg);
        }

        @Override
        public void onWeatherReady(Integer cityIndex, WeatherDataObject weatherData, Boolean refreshed, String source) {
            String msgType = refreshed.booleanValue() ? "NEW WEATHER DATA" : "CURRENT WEATHER DATA";
            String time = weatherData.isNight() ? "NIGHT" : "DAY";
            logAndAppendOnly(context, log, String.format(" %s | %s", msgType, time));

            // New data is counted in analytics; unchanged data only triggers a toast, and only for
            // a manual refresh.
            if (refreshed.booleanValue()) {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                firebaseAnalytics.logEvent("wgt_lg_weather_req", null);
            } else {
                if (tag.equals("refresh")) {
                    try {
                        // Showing a toast can throw, for example on a thread without a Looper, and
                        // any such exception is ignored.
                        Toast.makeText(context, context.getString(R.string.notification_tag), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                }
            }

            // True exactly when refreshed is, and passed on as fetchWallpaper's isNewBackground.
            Boolean newBackground = false;
            if (refreshed) {
                newBackground = true;
            }

            String s = String.format(" | new wallpaper:%b", newBackground);
            logAndAppendOnly(context, log, s);

            if (refreshed.booleanValue()) {
                // With new data WeatherKit is also queried, while fetchWallpaper below still runs
                // straight away, so this path can load a second wallpaper later.
                WeatherKitApi.fetchWeatherKit(context, weatherData, "", new NewWallpaperCallback(this, weatherData, cityIndex));
            }
            fetchWallpaper(context, newBackground, widgetType, weatherData, log, units, cityIndex, cb);
        }

        static class NewWallpaperCallback implements WeatherKitApi.WeatherCallback {
            final WeatherFetchCallback fetchCallback;
            final WeatherDataObject weatherData;
            final Integer cityIndex;

            NewWallpaperCallback(WeatherFetchCallback fetchCallback, WeatherDataObject weatherData, Integer cityIndex) {
                this.fetchCallback = fetchCallback;
                this.weatherData = weatherData;
                this.cityIndex = cityIndex;
            }

            @Override
            public void onFailure(Exception e) {
                try {
                    WeatherDataObject widgetCity = LocationStore.getInstance(fetchCallback.context).getLocation(fetchCallback.widgetCityIndex);
                    Calendar instance = Calendar.getInstance();
                    long timeInMillis = instance.getTimeInMillis();
                    String str = Long.toString(timeInMillis - 3600000);
                    widgetCity.setLastRefeshed(str);
                } catch (Exception e2) {
                    ErrorLogger.logException(e2);
                }
            }

            @Override
            public void onSuccess(Object weatherDataObject) {
                WeatherDataObject weatherDataObject2 = (WeatherDataObject) weatherDataObject;
                // Replaces the stored entry at widgetCityIndex, while the wallpaper step below
                // uses cityIndex from onWeatherReady.
                LocationStore.getInstance(fetchCallback.context).getWeatherData().set(fetchCallback.widgetCityIndex, weatherDataObject2);
                try {
                    // isNewBackground is FALSE here. Only exceptions from starting the lookup are
                    // caught, and they are logged, not reported to cb.
                    WidgetRefresher.fetchWallpaper(fetchCallback.context, Boolean.FALSE, fetchCallback.widgetType, weatherDataObject2, fetchCallback.log, fetchCallback.units, cityIndex, fetchCallback.cb);
                } catch (Exception e) {
                    Log.e("WeatherKitTag", e.getLocalizedMessage());
                }
            }
        }
    }

    public static void refreshWidgets(final Context context, final String tag, final RefreshCallback cb) {
        WeatherUtils.recordLog(context, "_WIDGET_REFRESH", "-----------------");
        // A null tag becomes "unknown", which is not "refresh", so the night rule in fetchWeather
        // applies.
        String refreshTag = tag == null ? "unknown" : tag;
        WeatherUtils.recordLog(context, "_WIDGET_REFRESH", "TAG:" + refreshTag);
        StringBuilder log = new StringBuilder();
        try {
            // Each widget type is checked on its own; with both active, fetchWeather runs twice
            // with the same log and callback.
            if (AnalyticsTracker.isFreeWidgetActive(context)) {
                if (AppPrefs.isPrime(context)) {
                    logAndAppend(context, log, " has subscription");
                    fetchWeather(context, log, refreshTag, cb);
                } else {
                    cb.onError(RefreshStatus.EXPIRED, "subscription or credit required to refresh free widget on this app");
                }
            }
            if (AnalyticsTracker.isPremiumWidgetActive(context)) {
                if (AppPrefs.isPrime(context)) {
                    logAndAppend(context, log, " has subscription");
                    fetchWeather(context, log, refreshTag, cb);
                } else {
                    cb.onError(RefreshStatus.EXPIRED, "subscription or credit required to refresh premium widget");
                }
            }
            if (!AnalyticsTracker.isPremiumWidgetActive(context) && !AnalyticsTracker.isFreeWidgetActive(context)) {
                cb.onError(RefreshStatus.EXPIRED, "No active widgets");
            }
        } catch (Exception e) {
            cb.onError(RefreshStatus.EXCEPTION, "Exception" + e.getLocalizedMessage());
        }
    }

    static void fetchWallpaper(final Context context, Boolean isNewBackground, int widgetType, WeatherDataObject weatherData, final StringBuilder log, final WeatherDataObject.Units units, final Integer widgetCityIndex, RefreshCallback cb) {
        WallpaperDb.getImageWallpaper(context, Boolean.FALSE, isNewBackground, AppPrefs.getTheme(context), widgetType, weatherData, new WallpaperDbCallback(context, cb, widgetType, log, weatherData, units, widgetCityIndex));
    }

    /**
     * Writes to the persistent log and to the refresh's StringBuilder, so both hold the same text.
     */
    private static void logAndAppend(Context context, StringBuilder log, String msg) {
        WeatherUtils.recordLog(context, "_WIDGET_REFRESH", msg);
        log.append(msg);
    }

    static void logAndAppendOnly(Context context, StringBuilder log, String msg) {
        logAndAppend(context, log, msg);
    }

    static void downloadWallpaper(final Context context, StorageReference imageRef, String url, final StringBuilder log, WeatherDataObject weatherData, WeatherDataObject.Units units, Integer widgetCityIndex, Integer textColor, RefreshCallback cb) {
        try {
            // submit() starts the load asynchronously, and WallpaperTarget receives the result
            // along with url and textColor. A failure to start is logged and appended, but cb is
            // not called.
            com.bumptech.glide.Glide.with(context).asBitmap().load(imageRef).listener(new WallpaperTarget(context, url, cb, log, weatherData, units, widgetCityIndex, textColor)).submit();
        } catch (Exception e) {
            ErrorLogger.logException(e);
            logAndAppend(context, log, "download error:" + e.getLocalizedMessage());
        }
    }
}
