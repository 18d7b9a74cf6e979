/*
 * Runs one location's weather refresh as a chain of asynchronous steps, each handing its arguments
 * to the next through callbacks. It also holds helpers the weather screens share: condition icons,
 * relative times and wallpaper keywords. refreshWeather picks the entry point from the stored
 * data, resolveTimeZone and TimeZoneFallbackRequest carry the arguments across the time-zone
 * request, and fetchWeatherDirect ends the chain by writing into LocationStore's list. The index
 * passed along as requestCode must still be a valid position in that list when the last callback
 * runs.
 */
package app.location2;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.format.DateUtils;

import app.storage.AppPrefs;
import app.storage.VolleyRequestManager;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.utils.WeatherUtils;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The weather refresh of one page and the lookups its callers share. A refresh takes the page's
 * position (its stored lat/lng, or the device's last location for the GPS page, index 0), then:
 * reverse geocoding (GPS page only, GeocodeCallback) -> time zone (GPS page, or a zone still "--",
 * TimeZoneResponseListener) -> AccuWeather (location key, current conditions, today's high/low).
 * The result is put into LocationStore at the page's index before the listener hears of it; with
 * new data the callers then fetch WeatherKit for the days, hours, sun, moon and alerts.
 */
public class WeatherDataUtils {

    /**
     * Sent as the key query parameter. resolveTimeZone replaces it with *** before the URL is
     * logged.
     */
    static final String TIME_ZONE_API_KEY = "YOUR_TIME_ZONE_API_KEY";

    /**
     * In onSuccess, the third argument tells the caller whether to go on to the WeatherKit stage.
     */
    public interface RefreshCallback {
        void onFailure(String error, String userMessage);

        void onSuccess(Integer index, WeatherDataObject data, Boolean needsWeatherKit, String message);
    }

    /** refreshed is true for data fetched now, false for the stored data that was still fresh. */
    public interface WeatherListener {
        void onError(String errorText, String userMessage);

        void onWeatherReady(Integer cityIndex, WeatherDataObject data, Boolean refreshed, String source);
    }

    /**
     * Implemented by TimeZoneFallbackRequest, whose onFallback continues the chain with the zone
     * the location already has.
     */
    public interface TimeZoneCallback {
        void onFallback();
    }

    /**
     * The weather page's refresh: the GPS setting decides whether page 0 follows the device, and
     * new data asks for the WeatherKit stage when useWeatherKit is set.
     */
    public static void refreshWeatherData(Context context, String tag, Integer index, Boolean useWeatherKit, Boolean fromWidget, RefreshCallback callback) {
        // Only the exact stored string "YES" turns on GPS following for page 0; "yes" or a missing
        // value leaves it off.
        refreshWeather(context, tag, index, AppPrefs.getGpsEnabled(context).equals("YES"), fromWidget, new WeatherListener() {
            @Override
            public void onError(String errorText, String userMessage) {
                callback.onFailure(errorText, userMessage);
            }

            @Override
            public void onWeatherReady(Integer cityIndex, WeatherDataObject data, Boolean refreshed, String source) {
                // needsWeatherKit is true only when data was fetched now and useWeatherKit is set;
                // stored data that was still fresh never triggers the WeatherKit stage.
                callback.onSuccess(cityIndex, data, refreshed && useWeatherKit, source);
            }
        });
    }

    public static void refreshWeather(Context context, String tag, Integer cityIndex, Boolean gpsEnabled, Boolean fromWidget, WeatherListener listener) {
        // The stored entry supplies the fallback coordinates and the current zone for every
        // branch.
        WeatherDataObject data = LocationStore.getInstance(context).getLocation(cityIndex);
        // Only page 0 follows the device, and only with GPS on; every other page uses its stored
        // coordinates.
        if (gpsEnabled && cityIndex == 0) {
            Location last = lastLocation(context);
            // Without a device fix, the page's last fetched coordinates are geocoded again.
            double lat = last != null ? last.getLatitude() : data.getLat();
            double lng = last != null ? last.getLongitude() : data.getLng();
            WeatherUtils.recordLog(context, tag, String.format(Locale.US, "WeatherDataUtils-> gps page %s", last != null ? "device location" : "last fetched location"));
            WeatherUtils.reverseGeocode(context, lat, lng, new GeocodeCallback(data, context, tag, cityIndex, lat, lng, listener, fromWidget));
        } else if (data.getTimeZone().equals("--")) {
            resolveTimeZone(context, tag, cityIndex, data, data.getLat(), data.getLng(), fromWidget, Boolean.FALSE, listener);
        } else {
            // With a known zone, the stored place values go straight to the fetch, without forcing
            // it.
            fetchWeatherDirect(context, data, data.getLat(), data.getLng(), data.getTimeZone(), data.getCity(), data.getCountry(), tag, cityIndex, fromWidget, Boolean.FALSE, listener);
        }
    }

    /** The device's last known position (GPS, else network); null without one or without permission. */
    static Location lastLocation(Context context) {
        // Without location permission, getLastKnownLocation throws SecurityException, which is
        // turned into a null result.
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // A GPS fix is preferred whenever one exists, even if the network fix is newer.
            return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }

    /** Looks up the zone of the coordinates; the server is the "timezone_server" setting. */
    public static void resolveTimeZone(Context context, String tag, Integer requestCode, WeatherDataObject data, double lat, double lng, Boolean fromWidget, Boolean forceRefresh, WeatherListener listener) {
        String server = AppPrefs.getPrefs(context).getString("timezone_server", "https://maps.googleapis.com");
        // Locale.US keeps dot decimals, and %f prints six places: 40.7128, -74.006 becomes
        // location=40.712800,-74.006000. The timestamp is the current time in seconds.
        String url = String.format(Locale.US, "%s/maps/api/timezone/json?location=%f,%f&timestamp=%d&key=%s", server, lat, lng, System.currentTimeMillis() / 1000, TIME_ZONE_API_KEY);
        WeatherUtils.recordLog(context, tag, url.replace(TIME_ZONE_API_KEY, "***"));
        // The fallback request captures every argument fetchWeatherDirect needs except the zone,
        // so the chain can go on after the response arrives.
        TimeZoneResponseListener responseListener = new TimeZoneResponseListener(new TimeZoneFallbackRequest(context, data, lat, lng, data.getCity(), data.getCountry(), tag, requestCode, fromWidget, forceRefresh, listener), 0);
        // One listener object takes both the success and the error response, and the request is
        // tagged "_time_zone_" plus the location's id.
        VolleyRequestManager.getInstance().addToRequestQueue(new JsonObjectRequest(Request.Method.GET, url, null, responseListener, responseListener), "_time_zone_" + data.getId(), context);
    }

    /**
     * Fills the location with the given place and fetches its AccuWeather data, unless the stored
     * data is still fresh and no refresh is forced.
     */
    public static void fetchWeatherDirect(Context context, WeatherDataObject data, double lat, double lng, String timezone, String cityName, String countryCode, String tag, Integer requestCode, Boolean fromWidget, Boolean forceRefresh, WeatherListener listener) {
        // Data that is still fresh is returned as stored, with refreshed FALSE and the tag as the
        // source, and no network call is made.
        if (!forceRefresh && !data.isWeatherDataStale(context)) {
            listener.onWeatherReady(requestCode, data, Boolean.FALSE, tag);
            return;
        }
        // The place fields are set before the request, so they stay set on the passed object even
        // when the fetch fails.
        data.setLat(lat);
        data.setLng(lng);
        data.setTimeZone(timezone);
        data.setCity(cityName);
        data.setCountry(countryCode);
        AccuWeatherClient.refreshLocationAndWeather(context, data, lat, lng, tag, new AccuWeatherClient.WeatherCallback<WeatherDataObject>() {
            @Override
            public void onFailure(Exception exception) {
                // The log line marks failures that started from a widget; the listener gets a
                // fixed error text plus the localized toast message.
                WeatherUtils.recordLog(context, tag, "WeatherDataUtils-> weather fetch failed" + (fromWidget ? " *from widget" : "") + ":" + exception);
                listener.onError("weather fetch failed", context.getString(R.string.toast_weather_fetch_failed));
            }

            @Override
            public void onSuccess(WeatherDataObject result) {
                // Stamps the refresh time in milliseconds, as a string.
                result.setLastRefeshed(Long.toString(System.currentTimeMillis()));
                // Replaces the entry at the page's index; the index must still be inside the list,
                // or set throws.
                LocationStore.getInstance(context).getWeatherData().set(requestCode, result);
                listener.onWeatherReady(requestCode, result, Boolean.TRUE, tag);
            }
        });
    }

    public static void logGeocodingEvent(Context context, String result) {
        Bundle bundle = new Bundle();
        bundle.putString("result", result);
        FirebaseAnalytics.getInstance(context).logEvent("geo_coding", bundle);
    }

    /** Condition icon (drawable id): size 1 the small icon, else the large one; unknown codes get the "unknown" set. */
    public static int getConditionIcon(String conditionCode, int size, boolean night, Context context) {
        // Codes are matched in lower case. A null code, or one with no entry, uses the "unknown"
        // icon set.
        Map<String, Integer> icons = WeatherIconMaps.iconsByCondition.get(conditionCode == null ? "unknown" : conditionCode.toLowerCase());
        if (icons == null) icons = WeatherIconMaps.iconsByCondition.get("unknown");
        // The key is built from the flags, e.g. night with size 2 gives "light_night_large"; any
        // size other than 1 counts as large.
        return icons.get(String.format("light_%s_%s", night ? "night" : "day", size == 1 ? "small" : "large"));
    }

    /** "5 minutes ago", "2 hours ago"... */
    public static String getTimeAgo(Context context, long time) {
        // Relative to the current time with one-minute resolution, so differences under a minute
        // are not shown in seconds.
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * Group membership is an exact match on the lowercased condition code.
     */
    private static final List<String> SNOW = Arrays.asList("flurries", "snow", "sunflurries", "blizzard", "blowingsnow", "heavysnow", "sleet", "wintrymix", "freezingdrizzle", "freezingrain", "frigid", "hail");
    private static final List<String> RAIN = Arrays.asList("drizzle", "rain", "heavyrain", "sunshowers", "isolatedthunderstorms", "scatteredthunderstorms", "strongstorms", "thunderstorms", "hurricane", "tropicalstorm");
    private static final List<String> CLOUDY = Arrays.asList("cloudy", "mostlycloudy", "foggy", "haze", "smoky", "blowingdust", "breezy", "windy");

    /** Wallpaper keys for the current condition, most particular first: the condition, its group (snow, rain, cloudy), then clear. */
    public static List<String> getConditionKeywords(Context context, WeatherDataObject data) {
        // The keys go from most to least particular: "heavyrain" gives heavyrain, rain, clear;
        // "snow" gives snow, clear, because a group equal to the code is not added twice.
        String code = data.getConditionCode() == null ? "" : data.getConditionCode().toLowerCase();
        List<String> keys = new ArrayList<>();
        keys.add(code);
        // Groups are tested in order snow, rain, cloudy, and any code in none of them falls to
        // clear.
        String group = SNOW.contains(code) ? "snow" : RAIN.contains(code) ? "rain" : CLOUDY.contains(code) ? "cloudy" : "clear";
        if (!keys.contains(group)) keys.add(group);
        if (!keys.contains("clear")) keys.add("clear");
        return keys;
    }

    /** The rest of the chain after the time-zone lookup, kept for the listener. */
    public static class TimeZoneFallbackRequest implements TimeZoneCallback {
        public final Context context;
        public final WeatherDataObject weatherData;
        public final double latitude;
        public final double longitude;
        public final String cityName;
        public final String countryCode;
        public final String tag;
        public final Integer requestCode;
        public final Boolean fromWidget;
        public final Boolean forceRefresh;
        public final WeatherListener listener;

        public TimeZoneFallbackRequest(Context context, WeatherDataObject weatherData, double latitude, double longitude, String cityName, String countryCode, String tag, Integer requestCode, Boolean fromWidget, Boolean forceRefresh, WeatherListener listener) {
            this.context = context;
            this.weatherData = weatherData;
            this.latitude = latitude;
            this.longitude = longitude;
            this.cityName = cityName;
            this.countryCode = countryCode;
            this.tag = tag;
            this.requestCode = requestCode;
            this.fromWidget = fromWidget;
            this.forceRefresh = forceRefresh;
            this.listener = listener;
        }

        /** Continues with the zone the location already has ("--" when it has none). */
        @Override
        public void onFallback() {
            fetchWeatherDirect(context, weatherData, latitude, longitude, weatherData.getTimeZone(), cityName, countryCode, tag, requestCode, fromWidget, forceRefresh, listener);
        }
    }
}
