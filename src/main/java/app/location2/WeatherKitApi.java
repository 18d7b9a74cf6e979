/*
 * Builds and sends a WeatherKit weather request for one location, then turns the JSON reply into
 * the fields of a WeatherDataObject. fetchWeatherKit rounds the coordinates and formats the
 * current UTC time with the shared UTC_FORMAT. It then assembles the URL from preferences and the
 * object's country and time zone, and queues a Volley GET whose success and error listeners
 * receive the performance trace, callback and context. parseWeatherKit reads the current, daily,
 * hourly and alerts sections independently, each only if present, writing into the passed object
 * and returning that same instance. compassDirection turns wind bearings into one of sixteen
 * compass labels for both current and daily wind.
 */
package app.location2;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObjectDay;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObjectHour;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.ErrorLogger;
import app.model.WeatherAlert;
import app.storage.AppPrefs;
import app.storage.VolleyRequestManager;
import com.midavia.weatherapps.utils.WeatherUtils;

/**
 * All members are static; the status field and the UTC formatter are the only state shared between
 * calls.
 */
public class WeatherKitApi {

    /** Read by the WeatherKit error listener (j_2); nothing sets it. */
    public static int status;

    /**
     * The pattern quotes T and Z as literals, so Z is never read as a zone; the formatter's zone
     * alone decides how the text maps to an instant. One instance serves both the request's
     * hourlyStart value and every timestamp parsed from the reply.
     */
    private static SimpleDateFormat UTC_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);

    static {
        // Without this the formatter would use the device zone, and every parsed or formatted
        // instant would shift by the device's offset from UTC.
        UTC_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }


    /**
     * Starts a Firebase trace named "WeatherKit" plus the tag, builds the URL and queues the
     * request, then returns at once; the result arrives later through the listeners that were
     * given the callback. The trace is left running here and is passed to both listeners.
     */
    public static void fetchWeatherKit(final Context context, final WeatherDataObject wdo, final String tag, final WeatherCallback<WeatherDataObject> callback) {
        // start the Firebase performance trace
        Trace weatherKitFetchTime = FirebasePerformance.getInstance().newTrace("WeatherKit" + tag);
        weatherKitFetchTime.start();

        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
        DecimalFormat df;
        // The preference defaults to true, so coordinates are rounded to three decimals unless low
        // precision is switched off, which gives four. US symbols keep a dot as the decimal
        // separator, which Double.parseDouble needs.
        if (!AppPrefs.getPrefs(context).getBoolean("low_gps_precision_on", true)) {
            df = new DecimalFormat("###.####", otherSymbols);
        } else {
            df = new DecimalFormat("###.###", otherSymbols);
        }

        // The format-then-parse round trip rounds the value: 40.712776 becomes "40.713" and then
        // 40.713, or 40.7128 with four places. These Doubles are later printed with %s into the
        // path.
        Double lng = Double.parseDouble(df.format(wdo.getLng()));
        Double lat = Double.parseDouble(df.format(wdo.getLat()));

        // Current instant as UTC text, sent as the hourlyStart query value.
        String date = UTC_FORMAT.format(new Date());

        // append "x" to the url half of the time when the "wk_refresh_mode" preference is enabled
        boolean refreshWKitCache = AppPrefs.getPrefs(context).getBoolean("wk_refresh_mode", false) && new Random().nextInt(2) == 0;

        // The two templates are identical except for the trailing x after the hourlyStart value,
        // so the refresh branch sends a URL that differs from the plain one by that single
        // character.
        String URL = refreshWKitCache ?
                "%s/api/v1/weather/%s/%s/%s?dataSets=currentWeather,forecastHourly,forecastDaily,weatherAlerts&country=%s&timezone=%s&hourlyStart=%sx" :
                "%s/api/v1/weather/%s/%s/%s?dataSets=currentWeather,forecastHourly,forecastDaily,weatherAlerts&country=%s&timezone=%s&hourlyStart=%s";

        // Arguments must follow the placeholder order: server (setting "weatherkit_server"), language
        // tag from the default Locale (e.g. "en_US"), latitude, longitude, country, timezone, hourlyStart.
        String server = AppPrefs.getPrefs(context).getString("weatherkit_server", "https://weatherkit.apple.com");
        // Example: locale en_US, latitude 40.713 and longitude -74.006 give a path ending in
        // /api/v1/weather/en_US/40.713/-74.006. Latitude comes before longitude, so swapping the
        // arguments would swap the coordinates in the request.
        String formattedUrl = String.format(Locale.US, URL, server, Locale.getDefault().toString(), lat, lng, wdo.getCountry(), wdo.getTimeZone(), date);

        // Logs the complete URL under the WeatherKitTag label before the request is queued.
        WeatherUtils.recordLog(context, "WeatherKitTag", formattedUrl);

        // the request sends the JWT token needed for weatherKit API calls
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, formattedUrl, null
                , new com.google.firebase.firestore.core.g_2(weatherKitFetchTime, callback, context, wdo)
                , new com.applovin.exoplayer2.a.j_2(weatherKitFetchTime, context, callback)) {

            // Volley calls this when it sends the request, so the header map is built fresh each
            // time. The Authorization header is "Bearer " followed by the token, and this map
            // holds the only headers the override supplies.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                String token = "YOUR_WEATHERKIT_JWT";
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "Bearer " + token);
                return params;
            }
        };

        // Fifteen-second initial timeout and one retry. Volley's policy grows the timeout by
        // timeout times the multiplier, so a multiplier of 1.0 doubles it to 30 seconds for the
        // retry.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        // Add the request to Volley's RequestQueue with a per-location tag
        VolleyRequestManager.getInstance().addToRequestQueue(request, "_weather_kit_" + wdo.getId(), context);

    }

    /**
     * Fills wdo from the reply and returns the same object. Sections run in the order current,
     * daily, hourly, alerts, and that order matters: the daily section overwrites the night flag
     * set from current conditions. Any JSON or date parse failure outside the hourly-minimum block
     * propagates to the caller as an exception.
     */
    public static WeatherDataObject parseWeatherKit(Context context, JSONObject input, WeatherDataObject wdo) throws Exception {

        // Location zone taken from the object, used below to print local day names, hour labels
        // and the sunrise, sunset and current hours.
        TimeZone timeZone = TimeZone.getTimeZone(wdo.getTimeZone());
        SimpleDateFormat sdf;
        //Current details fetch
        if (input.has("currentWeather")) {
            JSONObject currentWeather = input.getJSONObject("currentWeather");

            if (currentWeather.has("metadata")) {
                // The coordinates are replaced with the ones in the reply's metadata, narrowed to
                // float.
                wdo.setLat((float) currentWeather.getJSONObject("metadata").getDouble("latitude"));
                wdo.setLng((float) currentWeather.getJSONObject("metadata").getDouble("longitude"));

                String readTime = currentWeather.getJSONObject("metadata").getString("readTime");
                Date readTimeDate = UTC_FORMAT.parse(readTime);

                String reportTime = currentWeather.getJSONObject("metadata").getString("reportedTime");
                Date reportTimeDate = UTC_FORMAT.parse(reportTime);

                // Minutes between readTime and reportedTime, truncated by long division: times 90
                // seconds apart give 90000 ms, then 90 s, then 1 minute.
                wdo.setReportedReadTimeDelta((Long.valueOf(readTimeDate.getTime() - reportTimeDate.getTime()) / 1000) / 60);
            }

            // Cloud cover defaults to 0.0 when absent, so its setter is called on every reply that
            // has currentWeather; the same variable is then reused for humidity.
            Double percent = new Double("0.0");
            if (currentWeather.has("cloudCover")) {
                percent = currentWeather.getDouble("cloudCover");
            }
            wdo.setCloudCover(percent);

            if (currentWeather.has("humidity")) {
                percent = currentWeather.getDouble("humidity");
                // The reply gives a fraction, so 0.65 becomes "65%".
                String humidity = String.format(Locale.US, "%.0f%%", percent * 100);
                wdo.setHumidity(humidity);
            }

            if (currentWeather.has("uvIndex")) {
                wdo.setUVIndex(Integer.toString(currentWeather.getInt("uvIndex")));
            }

            // Fixed source label, set whatever fields the reply contains.
            wdo.setObservationLocation("Apple Weather Kit");

            Double speed = new Double("0.0");
            if (currentWeather.has("windSpeed")) {
                speed = currentWeather.getDouble("windSpeed");
                //in kmph
                Double windkmph = speed;

                // windDirection is read only when the speed is above zero; a calm reading gets an
                // empty direction and needs no direction field.
                if (speed > 0) {
                    String dir = compassDirection(currentWeather.getDouble("windDirection"));
                    wdo.setWindDir(dir);
                } else {
                    wdo.setWindDir("");
                }

                //in kmph
                wdo.setWind(windkmph + " kph", WeatherDataObject.Units.METRIC);
                //conversion to mph
                windkmph = windkmph * 0.621371f;
                // Speed is treated as kph and converted with 0.621371, so 10 kph gives "6.21 mph".
                // The metric text is the raw Double, for example "10.0 kph".
                wdo.setWind(String.format("%.2f", windkmph) + " mph", WeatherDataObject.Units.US);
            }

            if (currentWeather.has("windGust")) {
                Double windgustkmph = currentWeather.getDouble("windGust");
                // Gusts use the same kph-to-mph conversion as wind speed and carry no direction.
                wdo.setWindGust(windgustkmph + " kph", WeatherDataObject.Units.METRIC);
                Double windgustmph = windgustkmph * 0.621371f;
                wdo.setWindGust(String.format("%.2f", windgustmph) + " mph", WeatherDataObject.Units.US);
            }

            // Night only when daylight is present and false; the daily section's sunrise and
            // sunset rule replaces this value when forecast days exist.
            wdo.setNight(currentWeather.has("daylight") && !currentWeather.getBoolean("daylight"));

            if (currentWeather.has("visibility")) {
                // Metres to kilometres, then to miles: 16093 m gives "16.09 km" and "10.00 miles".
                double visDouble = currentWeather.getDouble("visibility") / 1000;
                wdo.setVisibility(String.format("%.2f km", visDouble), WeatherDataObject.Units.METRIC);
                wdo.setVisibility(String.format("%.2f miles", visDouble * 0.621371), WeatherDataObject.Units.US);
            }

            if (currentWeather.has("pressure")) {
                double pressure = currentWeather.getDouble("pressure");
                // Both unit systems get the same millibar text; pressure is not converted.
                wdo.setPressure(String.format("%.2f mb", pressure), WeatherDataObject.Units.METRIC);
                wdo.setPressure(String.format("%.2f mb", pressure), WeatherDataObject.Units.US);
            }

            if (currentWeather.has("temperatureDewPoint")) {
                double dewPointDouble = currentWeather.getDouble("temperatureDewPoint");
                // Dew point in Celsius, rounded to whole degrees; the US value is C*1.8+32, so 10
                // becomes "50°".
                wdo.setDewPoint(String.format("%.0f\u00B0", dewPointDouble), WeatherDataObject.Units.METRIC);

                wdo.setDewPoint(String.format("%.0f\u00B0", (dewPointDouble * 1.8f) + 32), WeatherDataObject.Units.US);
            }

            if (currentWeather.has("precipitationIntensity")) {
                double precipNextHour = currentWeather.getDouble("precipitationIntensity");
                // Millimetres to inches by the factor 0.039: 10 mm gives "10 mm" and "0.39 in",
                // and the inch value is also stored as a number.
                double precipNextHourInches = precipNextHour * 0.039;

                wdo.setPrecipNextHour(String.format("%.0f mm", precipNextHour), WeatherDataObject.Units.METRIC);
                wdo.setPrecipNextHour(String.format("%.2f in", precipNextHourInches), WeatherDataObject.Units.US);
                wdo.setPrecipNextHourInches(precipNextHourInches);
            }


        }


        if (input.has("forecastDaily")) {

            JSONObject forecastDailyObject = input.getJSONObject("forecastDaily");
            if (forecastDailyObject.has("days")) {
                JSONArray daysArray = forecastDailyObject.getJSONArray("days");

                // Only the first day supplies sunrise, sunset, the night flag and moon data; every
                // day, this one included, is handled again in the loop below.
                if (daysArray.length() >= 1) {
                    JSONObject objDay1 = daysArray.getJSONObject(0);

                    String sunrise = objDay1.getString("sunrise");
                    Date sunriseDate = UTC_FORMAT.parse(sunrise);
                    // Sunrise and sunset are stored as epoch milliseconds in string form.
                    wdo.setSunrise(Long.toString(sunriseDate.getTime()));

                    String sunset = objDay1.getString("sunset");
                    Date sunsetDate = UTC_FORMAT.parse(sunset);
                    wdo.setSunset(Long.toString(sunsetDate.getTime()));

                    // Hours are read on a 0-23 clock in the location's zone, with the current time
                    // taken from the device clock.
                    sdf = new SimpleDateFormat("H");
                    sdf.setTimeZone(timeZone);
                    int hourOfSunrise = Integer.valueOf(sdf.format(sunriseDate.getTime()));
                    int hourOfSunset = Integer.valueOf(sdf.format(sunsetDate.getTime()));
                    int hourNow = Integer.valueOf(sdf.format(Calendar.getInstance().getTime().getTime()));

                    // Hour 0 becomes 24, so midnight compares as later than any sunset hour and
                    // counts as night.
                    if (hourNow == 0) {
                        hourNow = 24;
                    }

                    if (hourOfSunset == 0) {
                        hourOfSunset = 24;
                    }

                    if (hourOfSunrise == 0) {
                        hourOfSunrise = 24;
                    }

                    // Night means after the sunset hour and past 18, or before the sunrise hour
                    // and before 6. With sunset hour 20, now 21 is night; with sunrise hour 6, now
                    // 5 is night; 12 is day.
                    boolean isNight = hourNow > hourOfSunset && hourNow > 18;
                    isNight = isNight || (hourNow < hourOfSunrise && hourNow < 6);
                    wdo.setNight(isNight);

                    String moonIllumination;
                    int moonPhaseIcon;
                    // Local ordinals 1 to 8 let each phase string be matched once and then
                    // switched on; any other string yields -1.
                    final int newMoon = 1;
                    final int waxingCrescent = 2;
                    final int firstQuarter = 3;
                    final int waxingGibbous = 4;
                    final int fullMoon = 5;
                    final int waningGibbous = 6;
                    final int thirdQuarter = 7;
                    final int waningCrescent = 8;


                    if (objDay1.has("moonPhase")) {
                        String moonPhase = objDay1.getString("moonPhase");
                        // A phase string matching none of the eight names falls through to the
                        // last resource in the chain.
                        String moonPhaseName = moonPhase.equals("new") ? context.getString(2131886612)
                                : moonPhase.equals("waxingCrescent") ? context.getString(2131886616)
                                : moonPhase.equals("firstQuarter") ? context.getString(2131886608)
                                : moonPhase.equals("waxingGibbous") ? context.getString(2131886617)
                                : moonPhase.equals("full") ? context.getString(2131886610)
                                : moonPhase.equals("waningGibbous") ? context.getString(2131886615)
                                : moonPhase.equals("thirdQuarter") ? context.getString(2131886611)
                                : moonPhase.equals("waningCrescent") ? context.getString(2131886614)
                                : context.getString(2131886613);


                        moonPhaseIcon = moonPhase.equals("new") ? newMoon
                                : moonPhase.equals("waxingCrescent") ? waxingCrescent
                                : moonPhase.equals("firstQuarter") ? firstQuarter
                                : moonPhase.equals("waxingGibbous") ? waxingGibbous
                                : moonPhase.equals("full") ? fullMoon
                                : moonPhase.equals("waningGibbous") ? waningGibbous
                                : moonPhase.equals("thirdQuarter") ? thirdQuarter
                                : moonPhase.equals("waningCrescent") ? waningCrescent
                                : -1;

                        // Illumination is set to an empty string for every phase.
                        moonIllumination = "";

                        wdo.setMoonPhase(moonPhaseName);

                        // map the phase to its moon drawable
                        switch (moonPhaseIcon) {
                            case newMoon:
                                moonPhaseIcon = 2131231226;
                                break;

                            case waxingCrescent:
                                moonPhaseIcon = 2131231229;
                                break;

                            case firstQuarter:
                                moonPhaseIcon = 2131231223;
                                break;

                            case waxingGibbous:
                                moonPhaseIcon = 2131231230;
                                break;

                            case fullMoon:
                                moonPhaseIcon = 2131231224;
                                break;

                            case waningGibbous:
                                moonPhaseIcon = 2131231227;
                                break;

                            case thirdQuarter:
                                moonPhaseIcon = 2131231225;
                                break;

                            case waningCrescent:
                                moonPhaseIcon = 2131231228;
                                break;

                            // The -1 case from an unknown phase lands here and gets the same
                            // drawable as a new moon.
                            default:
                                moonPhaseIcon = 2131231226;
                        }


                        wdo.setMoonIcon(moonPhaseIcon);
                        wdo.setMoonIllumination(moonIllumination);
                    }

                }

                // The day list is rebuilt on every parse, replacing any earlier list on the
                // object.
                wdo.mDaysArray = new ArrayList<>();

                // Weekday names use the default locale but the location's zone, so a start just
                // after local midnight names the local day, not the UTC one.
                final SimpleDateFormat dayNameFormat = new SimpleDateFormat("EEE");
                dayNameFormat.setTimeZone(timeZone);
                final SimpleDateFormat fullDayNameFormat = new SimpleDateFormat("EEEE");
                fullDayNameFormat.setTimeZone(timeZone);

                for (int i = 0; i < daysArray.length(); i++) {
                    String timestamp;
                    WeatherDataObjectDay wdoDay = new WeatherDataObjectDay();
                    JSONObject jsonDayObj = daysArray.getJSONObject(i);
                    JSONObject daytimeForecast = null;

                    if (jsonDayObj.has("daytimeForecast")) {
                        daytimeForecast = jsonDayObj.getJSONObject("daytimeForecast");
                    }

                    // For the first day, restOfDayForecast, when present, takes priority over
                    // daytimeForecast.
                    if (jsonDayObj.has("restOfDayForecast") && i == 0) {
                        daytimeForecast = jsonDayObj.getJSONObject("restOfDayForecast");
                    }

                    if (jsonDayObj.has("forecastStart")) {

                        timestamp = jsonDayObj.getString("forecastStart");

                        Date forecastDate = UTC_FORMAT.parse(timestamp);
                        String day = dayNameFormat.format(forecastDate);
                        String fullDay = fullDayNameFormat.format(forecastDate);

                        wdoDay.setDay(day);
                        wdoDay.setFullDay(fullDay);
                    }

                    if (jsonDayObj.has("temperatureMax")) {
                        double maxTemp = jsonDayObj.getDouble("temperatureMax");
                        // Fahrenheit by C*9/5+32 before rounding: 25.4 gives "25°" and "78°".
                        double maxTempF = (maxTemp * (9f / 5f)) + 32f;

                        String temperatureHigh = String.format("%.0f\u00B0", maxTemp);
                        wdoDay.setHigh(temperatureHigh, WeatherDataObject.Units.METRIC);
                        temperatureHigh = String.format("%.0f\u00B0", maxTempF);
                        wdoDay.setHigh(temperatureHigh, WeatherDataObject.Units.US);

                        // Day 0 is reconciled with the object's own high. If that high is still
                        // "--", the object takes the forecast value; otherwise the day entry is
                        // overwritten with the object's existing high. Either way the two end up
                        // equal.
                        if (i == 0) {
                            if (wdo.getTemperatureHigh(WeatherDataObject.Units.METRIC).equals("--")) {
                                wdo.setTemperatureHigh(String.format("%.0f\u00B0", maxTemp), WeatherDataObject.Units.METRIC);
                                wdo.setTemperatureHigh(String.format("%.0f\u00B0", maxTempF), WeatherDataObject.Units.US);
                            } else {
                                wdoDay.setHigh(wdo.getTemperatureHigh(WeatherDataObject.Units.METRIC), WeatherDataObject.Units.METRIC);
                                wdoDay.setHigh(wdo.getTemperatureHigh(WeatherDataObject.Units.US), WeatherDataObject.Units.US);
                            }
                        }
                    }

                    if (jsonDayObj.has("temperatureMin")) {
                        double minTemp = jsonDayObj.getDouble("temperatureMin");
                        String temperatureLow = String.format("%.0f\u00B0", minTemp);

                        wdoDay.setLow(temperatureLow, WeatherDataObject.Units.METRIC);
                        // A provisional low from the daily value, replaced below when hourly
                        // temperatures fall inside the day's window.
                        wdoDay.setLow(String.format("%.0f\u00B0", ((minTemp) * (9f / 5f)) + 32f), WeatherDataObject.Units.US);
                    }

                    if (input.has("forecastHourly")) {
                        JSONObject forecastHourlyObject = input.getJSONObject("forecastHourly");
                        if (forecastHourlyObject.has("hours")) {
                            final JSONArray hoursArray = forecastHourlyObject.getJSONArray("hours");
                            String forecastStart = jsonDayObj.getString("forecastStart");
                            String forecastEnd = jsonDayObj.getString("forecastEnd");
                            String timezone = wdo.getTimeZone();
                            // 300 is a sentinel meaning no hourly temperature was found in the
                            // window.
                            double minFromHourly = 300;
                            try {
                                Date foreS = UTC_FORMAT.parse(forecastStart);
                                Date foreE = UTC_FORMAT.parse(forecastEnd);

                                Calendar forecastCalStart = new GregorianCalendar();
                                forecastCalStart.setTimeZone(TimeZone.getTimeZone(timezone));
                                forecastCalStart.setTime(foreS);
                                // Calendar.HOUR is the 12-hour field, so the AM/PM half of the
                                // parsed time is kept: a start at local midnight becomes 6:00 AM
                                // in the location's zone.
                                forecastCalStart.set(Calendar.HOUR, 6);
                                forecastCalStart.set(Calendar.MINUTE, 0);
                                long highT = forecastCalStart.getTimeInMillis();

                                Calendar forecastCalEnd = new GregorianCalendar();
                                forecastCalEnd.setTimeZone(TimeZone.getTimeZone(timezone));
                                forecastCalEnd.setTime(foreE);
                                forecastCalEnd.set(Calendar.HOUR, 6);
                                forecastCalEnd.set(Calendar.MINUTE, 0);
                                long nextDayHighT = forecastCalEnd.getTimeInMillis();
                                // Hours starting at or after the window start and before its end
                                // take part. For example, readings of 14, 11 and 9 inside the
                                // window and 7 outside give a low of 9.
                                for (int j = 0; j < hoursArray.length(); j++) {
                                    JSONObject jsonHourObj = hoursArray.getJSONObject(j);
                                    if (jsonHourObj.has("forecastStart") && jsonHourObj.has("temperature")) {
                                        String hourlyStartTime = jsonHourObj.getString("forecastStart");
                                        Date date = UTC_FORMAT.parse(hourlyStartTime);
                                        if (date.getTime() >= highT && date.getTime() < nextDayHighT) {
                                            double temp = jsonHourObj.getDouble("temperature");
                                            if (temp < minFromHourly) {
                                                minFromHourly = temp;
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // A parse failure is logged and ends the scan; any minimum found
                                // before it is still used below.
                                ErrorLogger.log(e);
                            }
                            // Only a found minimum replaces the daily low, with the same day-0
                            // reconciliation against the object that the high uses.
                            if (minFromHourly != 300) {
                                double temperatureF = (minFromHourly * (9f / 5f)) + 32;
                                String temperatureLow = String.format("%.0f\u00B0", minFromHourly);

                                wdoDay.setLow(temperatureLow, WeatherDataObject.Units.METRIC);
                                wdoDay.setLow(String.format("%.0f\u00B0", temperatureF), WeatherDataObject.Units.US);

                                if (i == 0) {
                                    if (wdo.getTemperatureLow(WeatherDataObject.Units.METRIC).equals("--")) {
                                        wdo.setTemperatureLow(String.format("%.0f\u00B0", minFromHourly), WeatherDataObject.Units.METRIC);
                                        wdo.setTemperatureLow(String.format("%.0f\u00B0", temperatureF), WeatherDataObject.Units.US);
                                    } else {
                                        wdoDay.setLow(wdo.getTemperatureLow(WeatherDataObject.Units.METRIC), WeatherDataObject.Units.METRIC);
                                        wdoDay.setLow(wdo.getTemperatureLow(WeatherDataObject.Units.US), WeatherDataObject.Units.US);
                                    }
                                }
                            }
                        }

                    }

                    // The code is lowercased before storing and before the lookup, so codes
                    // differing only in case map to the same entry.
                    if (daytimeForecast.has("conditionCode")) {
                        final String conditionCode = daytimeForecast.getString("conditionCode");
                        wdoDay.setConditionCode(conditionCode.toLowerCase());
                        // look up the condition string resource for the code
                        Integer resId = WeatherIconMaps.conditionStrings.get(conditionCode.toLowerCase());
                        // An unmapped code falls back to the unavailable string and is logged
                        // twice, so the day still gets text.
                        if (resId == null) {
                            resId = R.string.unavailable;
                            WeatherUtils.recordLog(context, "WeatherKitTag", " Weather kit forecastDaily condition code not mapped:" + conditionCode);
                            ErrorLogger.log(new Exception("Weather Kit condition code not mapped"));
                        }

                        // The same text serves as the current condition and as both unit
                        // forecasts.
                        String dayCondition = context.getString(resId);
                        wdoDay.setCurrentCondition(dayCondition);
                        wdoDay.setTextForecast(dayCondition, WeatherDataObject.Units.METRIC);
                        wdoDay.setTextForecast(dayCondition, WeatherDataObject.Units.US);
                    }

                    if (daytimeForecast.has("humidity")) {
                        final double humidity = daytimeForecast.getDouble("humidity");
                        // Fraction to percent, so 0.8 gives "80%".
                        String humidityString = String.format("%.0f%%", humidity * 100);
                        wdoDay.setAvgHumidity(humidityString);
                    }

                    if (daytimeForecast.has("windSpeed")) {
                        double windSpeed = daytimeForecast.getDouble("windSpeed");
                        Double windSpeedMph = windSpeed * 0.621371f;
                        // Direction is added only for a non-zero speed: 10 kph at 90 degrees gives
                        // "10.00 kph E" and "6.21 mph E".
                        String windDir = windSpeedMph > 0 ? compassDirection(daytimeForecast.getDouble("windDirection")) : "";
                        wdoDay.setAvWind(String.format("%.2f kph %s", windSpeed, windDir), WeatherDataObject.Units.METRIC);
                        wdoDay.setAvWind(String.format("%.2f mph %s", windSpeedMph, windDir), WeatherDataObject.Units.US);
                    }

                    if (daytimeForecast.has("precipitationChance")) {
                        final double popDouble = daytimeForecast.getDouble("precipitationChance");
                        // Chance as a whole percent without a sign: 0.35 gives "35".
                        wdoDay.setPop(String.format("%.0f", popDouble * 100));
                    }

                    if (daytimeForecast.has("precipitationAmount")) {
                        final Double totalPrecip = daytimeForecast.getDouble("precipitationAmount");
                        // Millimetres to inches by 25.4: 12.7 gives "12.7 mm" and "0.50 in".
                        final Double totalPrecipInches = totalPrecip / 25.4;

                        wdoDay.setPrecipAllDay(String.format("%.1f mm", totalPrecip), WeatherDataObject.Units.METRIC);
                        wdoDay.setPrecipAllDay(String.format("%.2f in", totalPrecipInches), WeatherDataObject.Units.US);
                    }

                    // Only the type snow sets the flag; any other type leaves it at its current
                    // value.
                    if (daytimeForecast.has("precipitationType") && daytimeForecast.getString("precipitationType").equals("snow")) {
                        wdoDay.setPrecipTypeIsSnow(true);
                    }

                    if (daytimeForecast.has("snowfallAmount")) {
                        final double snow = daytimeForecast.getDouble("snowfallAmount");
                        // Snowfall uses the same millimetre and inch handling as the precipitation
                        // amount.
                        final double snowInches = snow / 25.4;
                        wdoDay.setSnowFall(String.format("%.1f mm", snow), WeatherDataObject.Units.METRIC);
                        wdoDay.setSnowFall(String.format("%.2f in", snowInches), WeatherDataObject.Units.US);
                    }

                    // Days are appended in reply order, so index 0 is the day that also supplied
                    // sunrise and moon data.
                    wdo.mDaysArray.add(wdoDay);
                }
            }
        }

        if (input.has("forecastHourly")) {
            JSONObject forecastHourlyObject = input.getJSONObject("forecastHourly");
            if (forecastHourlyObject.has("hours")) {
                String timestamp;
                WeatherDataObjectHour wdoHour;
                // The hour list is also rebuilt on each parse.
                wdo.mHoursArrays = new ArrayList<>();
                // Twelve-hour labels in the location's zone, for example "3 PM".
                sdf = new SimpleDateFormat("h aa");
                sdf.setTimeZone(timeZone);
                JSONArray hoursArray = forecastHourlyObject.getJSONArray("hours");

                for (int i = 0; i < hoursArray.length(); i++) {

                    wdoHour = new WeatherDataObjectHour();

                    JSONObject jsonHourObj = (JSONObject) hoursArray.get(i);
                    boolean shouldBeAdded = false;

                    if (jsonHourObj.has("forecastStart")) {
                        timestamp = jsonHourObj.getString("forecastStart");

                        Date date = UTC_FORMAT.parse(timestamp);

                        Calendar now = Calendar.getInstance();
                        // Only hours starting after the device's current time are kept. Past hours
                        // are parsed but dropped at the end, and an entry without forecastStart is
                        // never added.
                        shouldBeAdded = date.after(now.getTime());

                        String hour = sdf.format(date);

                        wdoHour.setHour(hour);
                        wdoHour.setTimestampInMilli(date.getTime());
                    }

                    if (jsonHourObj.has("daylight")) {
                        // The hourly night flag follows daylight directly and is left unset when
                        // the field is absent.
                        wdoHour.setNight(!jsonHourObj.getBoolean("daylight"));
                    }

                    if (jsonHourObj.has("conditionCode")) {
                        wdoHour.setConditionCode(jsonHourObj.getString("conditionCode").toLowerCase());
                    }

                    if (jsonHourObj.has("precipitationChance")) {
                        final double precipProbability = jsonHourObj.getDouble("precipitationChance");
                        wdoHour.setPop(String.format("%.0f", precipProbability * 100));
                    }

                    if (jsonHourObj.has("temperature")) {
                        double temp = jsonHourObj.getDouble("temperature");
                        wdoHour.setTemp(String.format("%.0f", temp), WeatherDataObject.Units.METRIC);
                        // Whole-degree text without a degree sign, unlike the daily values: 20
                        // gives "20" and "68".
                        wdoHour.setTemp(String.format("%.0f", ((9 * temp) / 5) + 32), WeatherDataObject.Units.US);
                    }

                    if (shouldBeAdded) {
                        wdo.mHoursArrays.add(wdoHour);
                    }
                }

            }

        }
        if (input.has("weatherAlerts")) {

            JSONObject weatherAlerts = input.getJSONObject("weatherAlerts");
            if (weatherAlerts.has("alerts")) {
                JSONArray alertsArray = weatherAlerts.getJSONArray("alerts");

                // A single details link from the alerts container is shared by every alert in the
                // list.
                String detailsUrl = "";
                if (weatherAlerts.has("detailsUrl")) {
                    detailsUrl = weatherAlerts.getString("detailsUrl");
                }

                ArrayList<WeatherAlert> weatherAlertList = new ArrayList<>();
                for (int i = 0; i < alertsArray.length(); i++) {
                    JSONObject weatherAlertObj = alertsArray.getJSONObject(i);

                    final String severity = weatherAlertObj.getString("severity");
                    // Only extreme, severe and unknown severities are kept; any other severity is
                    // skipped.
                    if (!severity.equals("extreme") && !severity.equals("severe") && !severity.equals("unknown") ) {
                        continue;
                    }
                    String description = weatherAlertObj.getString("description");
                    WeatherAlert weatherAlert = new WeatherAlert();
                    weatherAlert.setTitle(description);
                    weatherAlert.setUri(detailsUrl);
                    weatherAlertList.add(weatherAlert);
                }

                // The flag and list are set only when at least one alert survives; otherwise the
                // object's alert fields are not touched here.
                if ( weatherAlertList.size() > 0){
                    wdo.setHasAlerts(true);
                    wdo.setWeatherAlertsList(weatherAlertList);
                }

            }
        }
        return wdo;
    }

    /**
     * Each of the 16 labels covers 22.5 degrees, and adding 11.25 centres the sectors on the
     * labels. 350 gives 361.25/22.5 = 16.06, mod 16 = 0.06, index 0, "N"; 100 gives 4.94, index 4,
     * "E".
     */
    private static String compassDirection(double degrees) {
        String[] directions = new String[]{"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};
        String direction = "";
        try {
            // The int cast truncates toward zero, so bearings above -33.75 map to index 0. At
            // -33.75 and below the index turns negative; that exception is logged and the empty
            // string is returned.
            direction = directions[(int) (((degrees + 11.25) / 22.5) % 16)];
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return direction;
    }

    /**
     * Generic callback supplied by the caller of fetchWeatherKit and handed to both Volley
     * listeners, with one method for each outcome.
     */
    public interface WeatherCallback<T> {
        void onSuccess(T result);

        void onFailure(Exception e);
    }

}
