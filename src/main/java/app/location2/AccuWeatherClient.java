/*
 * Fetches weather for one WeatherDataObject from AccuWeather through a chain of Volley requests.
 * refreshLocationAndWeather resolves a location key when one is needed, and fetchCurrentConditions
 * requests current conditions. parseCurrentConditions fills the object from that JSON and then
 * calls fetchDailyForecast. Each request gets its own Firebase Performance trace named with the
 * caller's suffix, is logged with the API token masked, and is queued under a tag built from the
 * data object's id. The location key stored in the object's ACWMetaData is the shared state: both
 * weather requests read it, so it must be set before either of them runs.
 */
package app.location2;

import android.content.Context;
import android.location.Location;

import app.storage.AppPrefs;
import app.storage.VolleyRequestManager;

import logging.ErrorLogger;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.inappmessaging.internal.v_2;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.midavia.weatherapps.utils.WeatherUtils;
import com.midavia.weatherapps.weatherapi.model.ACWMetaData;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccuWeatherClient {
    /**
     * Placeholders in order are server address, location key and API token; the daily URL below
     * uses the same order.
     */
    static final String ACC_API_BASE_CURRENT = "%s/currentconditions/v1/%s?apikey=%s&language=en-us&details=true";
    //请求 天气
    static final String ACC_API_BASE_DAILY = "%s/forecasts/v1/daily/1day/%s?apikey=%s&language=en-us";
    //get location key
    static final String ACC_API_BASE_GEO_POSITION = "%s/locations/v1/cities/geoposition/search?apikey=%s&q=%f,%f&language=en-us";


    /**
     * Inserted into every URL and replaced by *** before each URL is logged.
     */
    static final String ACC_API_TOKEN = "YOUR_ACCUWEATHER_API_KEY";

    /** Server address from the "accuweather_server" setting; by default the one each URL was written with. */
    static String server(Context context, String address) {
        return AppPrefs.getPrefs(context).getString("accuweather_server", address);
    }

    /**
     * Result sink for the request chain; the wrapper callbacks forward to it and the error
     * listener reports through onFailure.
     */
    public interface WeatherCallback<V> {


        void onFailure(Exception exception) ;

        void onSuccess(V v);
    }

    /**
     * 解析当前天气数据,然后请求每日预报
     * @param trace 当前天气请求的 trace
     * @param traceSuffix trace 名称的后缀
     */
    public static void parseCurrentConditions(Context context,WeatherDataObject weatherDataObject, Trace trace, String traceSuffix, WeatherCallback<WeatherDataObject> weatherCallback, JSONArray jSONArray) {
        try {
            // Only the first element of the array is read; an empty array throws here and ends in
            // the catch block, which reports onFailure.
            JSONObject jSONObject = jSONArray.getJSONObject(0);
            String weatherText = jSONObject.getString("WeatherText");
            // All four fields are required: a missing key throws JSONException before anything is
            // written to the data object. They are kept so that both mapping misses below can log
            // them.
            Integer iconCode = Integer.valueOf(jSONObject.getInt("WeatherIcon"));
            String observationTime = jSONObject.getString("LocalObservationDateTime");
            Long epochTime = Long.valueOf(jSONObject.getLong("EpochTime"));
            String conditionCode;
            String format;
            Integer conditionString;
            // An icon code missing from the map is logged and reported but is not fatal; the
            // condition becomes "unknown" and parsing continues.
            if (!WeatherIconMaps.conditionByCode.containsKey(iconCode)) {
                format = String.format("icon:%d weatherText:%s observation time:%s epoch:%d", new Object[]{iconCode, weatherText, observationTime, epochTime});
                WeatherUtils.recordLog(context, "AccuWeatherTag", format);
                ErrorLogger.logException(new Exception(" condition code for AccuWeather icon not found "));
                conditionCode = "unknown";
            } else {
                conditionCode = WeatherIconMaps.conditionByCode.get(iconCode);
            }
            weatherDataObject.setConditionCode(conditionCode);
            // 默认的字符串资源
            conditionString = 2131886346;
            // The lookup uses the lowercased condition code; on a miss the default resource above
            // stays in place, so a condition string is always set.
            if (!WeatherIconMaps.conditionStrings.containsKey(conditionCode.toLowerCase())) {
                format = String.format("icon:%d weatherText:%s observation time:%s epoch:%d conditionCode:%s", new Object[]{iconCode, weatherText, observationTime, epochTime, conditionCode});
                WeatherUtils.recordLog(context, "AccuWeatherTag", format);
                ErrorLogger.logException(new Exception("condition string not found for AccuWeather conditionCode"));
            } else {
                conditionString = WeatherIconMaps.conditionStrings.get(conditionCode.toLowerCase());
            }
            weatherDataObject.setCurrentCondition(context.getString(conditionString.intValue()));
            // Without IsDayTime the reading counts as day.
            weatherDataObject.setNight(jSONObject.has("IsDayTime") ? !jSONObject.getBoolean("IsDayTime") : false);
            if (jSONObject.has("Temperature")) {
                double celsius = jSONObject.getJSONObject("Temperature").getJSONObject("Metric").getDouble("Value");
                // 摄氏转华氏 (系数为 1.8f 的 double 值)
                double fahrenheit = celsius * 1.7999999523162842d + 32.0d;
                // Temperature is stored as whole degrees: the bare Celsius number plus a
                // degree-suffixed string for each unit system.
                weatherDataObject.setCelsius(String.format("%.0f", new Object[]{Double.valueOf(celsius)}));
                weatherDataObject.setTemperature(String.format("%.0f°", new Object[]{Double.valueOf(celsius)}), WeatherDataObject.Units.METRIC);
                weatherDataObject.setTemperature(String.format("%.0f°", new Object[]{Double.valueOf(fahrenheit)}), WeatherDataObject.Units.US);
            }
            if (jSONObject.has("RealFeelTemperature")) {
                JSONObject jSONObject2 = jSONObject.getJSONObject("RealFeelTemperature").getJSONObject("Metric");
                double celsius = jSONObject2.getDouble("Value");
                double fahrenheit = 1.7999999523162842d * celsius + 32.0d;
                weatherDataObject.setFeelsLikeCelsius(String.format("%.0f", new Object[]{Double.valueOf(celsius)}));
                format = String.format("%.0f°", new Object[]{Double.valueOf(celsius)});
                WeatherDataObject.Units units = WeatherDataObject.Units.METRIC;
                weatherDataObject.setFeelsLike(format, units);
                format = String.format("%.0f°", new Object[]{Double.valueOf(fahrenheit)});
                WeatherDataObject.Units units2 = WeatherDataObject.Units.US;
                weatherDataObject.setFeelsLike(format, units2);
                // The real-feel value in Fahrenheit picks the field: 50 °F or more fills heat
                // index and below fills wind chill, each in both units. Example: 8 °C real feel is
                // about 46.4 °F, so only wind chill is set.
                if (fahrenheit >= 50.0d) {
                    weatherDataObject.setHeatIndex(String.format("%.0f°", new Object[]{Double.valueOf(celsius)}), units);
                    weatherDataObject.setHeatIndex(String.format("%.0f°", new Object[]{Double.valueOf(fahrenheit)}), units2);
                } else if (fahrenheit < 50.0d) {
                    weatherDataObject.setWindChill(String.format("%.0f°", new Object[]{Double.valueOf(celsius)}), units);
                    weatherDataObject.setWindChill(String.format("%.0f°", new Object[]{Double.valueOf(fahrenheit)}), units2);
                }
                // Unlike the strings, the raw unrounded Fahrenheit value is stored too.
                weatherDataObject.setFeelsLikeF(fahrenheit);
            }
            // The current-conditions trace ends here, before the forecast request starts its own
            // trace.
            trace.putAttribute("result", "success");
            trace.stop();
            // The forecast result is wrapped so that success delivers this same data object to
            // weatherCallback.
            fetchDailyForecast(context, weatherDataObject, traceSuffix, new WeatherDataCallback(weatherCallback, weatherDataObject));
        } catch (Exception e) {
            StringBuilder sb4 = new StringBuilder();
            sb4.append("accu weather parsing exception -> ");
            sb4.append(e.getLocalizedMessage());
            WeatherUtils.recordLog(context, "AccuWeatherTag", sb4.toString());
            WeatherUtils.recordLog(context, "AccuWeatherTag", String.valueOf(jSONArray));
            ErrorLogger.logException(e);
            trace.putAttribute("result", "exception");
            trace.stop();
            weatherCallback.onFailure(e);
        }
    }

    /**
     * 没有位置 key 或距上次获取超过1000米时先请求位置 key,然后请求当前天气
     * @param traceSuffix trace 名称的后缀
     */
    public static void refreshLocationAndWeather(final Context context, WeatherDataObject weatherDataObject, double lat, double lng, String traceSuffix, final AccuWeatherClient.WeatherCallback<WeatherDataObject> callback) {
        // A new location key is needed when there is no metadata, when its key, latitude or
        // longitude is missing or the key is empty, or when the new position is more than 1000 m
        // from the stored one.
        Boolean needsFetch = Boolean.valueOf(false);
        ACWMetaData metaData = weatherDataObject.getAccuWeatherMetaData();
        if (metaData != null) {
            if (metaData.getLocationKey() == null || metaData.getLocationKey().equals("") || metaData.getLat() == null || metaData.getLng() == null) {
                needsFetch = Boolean.valueOf(true);
            } else {
                float[] distance = new float[1];
                double lastLat = metaData.getLat().doubleValue();
                double lastLng = metaData.getLng().doubleValue();
                // distanceBetween writes the distance in meters into distance[0]. Example: a move
                // of exactly 1000 m keeps the stored key, while 1001 m fetches a new one.
                Location.distanceBetween(lat, lng, lastLat, lastLng, distance);
                if (distance[0] > 1000.0f) {
                    needsFetch = Boolean.valueOf(true);
                }
            }
        } else {
            needsFetch = Boolean.valueOf(true);
        }
        if (needsFetch.booleanValue()) {
            Trace trace = FirebasePerformance.getInstance().newTrace("ACU_LOC_TRACE" + traceSuffix);
            trace.start();
            // Locale.US keeps the coordinates formatted with a dot as decimal separator whatever
            // the device locale is.
            String format = String.format(Locale.US, ACC_API_BASE_GEO_POSITION, new Object[]{server(context, "https://dataservice.accuweather.com"), ACC_API_TOKEN, Double.valueOf(lat), Double.valueOf(lng)});
            WeatherUtils.recordLog(context, "AccuWeatherTag", format.replace(ACC_API_TOKEN, "***"));
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, format, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject obj) {
                    try {
                        // The location trace is stopped as soon as a response arrives.
                        trace.putAttribute("result", "success");
                        trace.stop();
                        // All four fields must be present; a missing one goes to the catch block
                        // and no metadata is saved.
                        String locationKey = obj.getString("Key");
                        String countryId = obj.getJSONObject("Country").getString("ID").toLowerCase();
                        String postalCode = obj.getString("PrimaryPostalCode");
                        String localizedName = obj.getString("LocalizedName");
                        // The metadata records the requested coordinates, which the next call
                        // compares against for the 1000 m rule.
                        ACWMetaData locationMetaData = new ACWMetaData(localizedName, countryId, postalCode, locationKey, Double.valueOf(lat), Double.valueOf(lng));
                        weatherDataObject.setAccuWeatherMetaData(locationMetaData);
                        // With the key now stored, the chain continues to current conditions.
                        fetchCurrentConditions(context, weatherDataObject, traceSuffix, new DelegatingWeatherCallback(callback));
                    } catch (Exception e) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("accu location exception -> ");
                        sb.append(e.getLocalizedMessage());
                        WeatherUtils.recordLog(context, "AccuWeatherTag", sb.toString());
                        WeatherUtils.recordLog(context, "AccuWeatherTag", String.valueOf(obj));
                        ErrorLogger.logException(e);
                        trace.putAttribute("result", "exception");
                        trace.stop();
                        callback.onFailure(e);
                    }
                }
            }, new AccuWeatherErrorListener(trace, context, callback,0));
            // The error listener is built with kind 0, so its failures are logged as location
            // retrieval errors.
            VolleyRequestManager.getInstance().addToRequestQueue(jsonObjectRequest, "_acw_loc_" + weatherDataObject.getId(), context);
            // Returning here skips the direct current-conditions request below, which runs only
            // when the stored key is still usable.
            return;
        }
        // The stored key is reused, and the caller's callback is wrapped in a plain forwarder.
        fetchCurrentConditions(context, weatherDataObject, traceSuffix, new AccuWeatherClient.WeatherCallback<WeatherDataObject>() {
            @Override
            public void onFailure(Exception exception) {
                callback.onFailure(exception);
            }

            @Override
            public void onSuccess(WeatherDataObject weatherDataObject2) {
                callback.onSuccess(weatherDataObject2);
            }
        });
    }

    /**
     * 请求一天的预报
     * @param traceSuffix trace 名称的后缀
     */
    public static void fetchDailyForecast(final Context context, final WeatherDataObject weatherDataObject, String traceSuffix, final AccuWeatherClient.WeatherCallback<WeatherDataObject> weatherCallback) {
        Trace trace = FirebasePerformance.getInstance().newTrace("ACU_WEATHER_FC" + traceSuffix);
        trace.start();
        // Reads the location key from the metadata, so the metadata must already be set; null
        // metadata throws here before any request is queued.
        String format = String.format(ACC_API_BASE_DAILY, new Object[]{server(context, "http://dataservice.accuweather.com"), weatherDataObject.getAccuWeatherMetaData().getLocationKey(), ACC_API_TOKEN});
        WeatherUtils.recordLog(context, "AccuWeatherTag", format.replace(ACC_API_TOKEN, "***"));
        // The response body is taken as a plain string rather than as parsed JSON.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, format, new com.google.firebase.firestore.core.g_2(weatherDataObject, trace, weatherCallback, context), new com.applovin.exoplayer2.a.j_2(trace, weatherCallback, weatherDataObject));
        VolleyRequestManager.getInstance().addToRequestQueue(stringRequest, "_acw_fc_" + weatherDataObject.getId(), context);
    }

    /**
     * 请求当前天气
     * @param traceSuffix trace 名称的后缀
     */
    private static void fetchCurrentConditions(final Context context, final WeatherDataObject weatherDataObject, final String traceSuffix, final AccuWeatherClient.WeatherCallback<WeatherDataObject> weatherCallback) {
        Trace trace = FirebasePerformance.getInstance().newTrace("ACU_WEATHER_TRACE" + traceSuffix);
        trace.start();
        // Same precondition as the forecast: metadata with a location key must be present.
        String format = String.format(ACC_API_BASE_CURRENT, new Object[]{server(context, "https://dataservice.accuweather.com"), weatherDataObject.getAccuWeatherMetaData().getLocationKey(), ACC_API_TOKEN});
        WeatherUtils.recordLog(context, "AccuWeatherTag", format.replace(ACC_API_TOKEN, "***"));
        // Kind 1 makes the error listener report failures as current-weather errors.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, format, null, new v_2(context, weatherDataObject, trace, traceSuffix, weatherCallback), new AccuWeatherErrorListener(trace, context, weatherCallback,1));
        VolleyRequestManager.getInstance().addToRequestQueue(jsonArrayRequest, "_acw_weather_" + weatherDataObject.getId(), context);
    }
}
