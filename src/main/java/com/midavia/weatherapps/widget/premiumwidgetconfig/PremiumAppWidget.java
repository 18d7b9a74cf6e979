/*
 * Drives one home-screen weather widget whose id is kept in AppPrefs. pushWidgetUpdate builds a
 * full RemoteViews from a WeatherDataObject through populateViews, applyTextColor and
 * bindClickIntents, while small helpers send partial updates for the progress bar, the
 * last-updated label and the subscribe overlay. Each tap sends a broadcast back to this provider
 * with an action string, and onReceive then switches tabs, opens a screen or calls refreshWidget.
 * refreshWidget shows the progress bar and hands off to WidgetRefresher, whose error callback
 * restores the label or shows the subscribe overlay. The static cachedWeatherData and
 * lastWidgetCityIndex hold the last drawn data for later taps; pushWidgetUpdate sets them and
 * loadWeatherData can also fill them.
 */
package com.midavia.weatherapps.widget.premiumwidgetconfig;

import analytics.AnalyticsTracker;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import app.location2.LocationStore;
import app.location2.WeatherDataUtils;
import app.storage.AppPrefs;

import logging.ErrorLogger;

import com.applovin.impl.sdk.A_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.smaato.sdk.nativead.repository.b_2;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.RadarActivity;
import com.midavia.weatherapps.ui.home.HomeActivity;
import com.midavia.weatherapps.utils.WeatherUtils;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObjectDay;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObjectHour;
import com.midavia.weatherapps.widget.widgetUtils.WidgetRefresher;
import com.midavia.weatherapps.widget.widgetUtils.WidgetsRefreshReceiver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implementation of App Widget functionality.
 */
public class PremiumAppWidget extends AppWidgetProvider {

    /**
     * Formats an hour such as "3 PM", with US AM/PM markers whatever the device locale.
     */
    private static final SimpleDateFormat time = new SimpleDateFormat("h aa", Locale.US);

    /**
     * The five day arrays are parallel: index i in each names a view of the same forecast row.
     * populateViews bounds its loops by dayTextIds.length, so all five must keep six entries in
     * the same order.
     */
    static Integer[] dayTextIds = new Integer[]{R.id.view_day_name_one, R.id.view_day_name_two, R.id.view_day_name_three, R.id.view_day_name_four, R.id.view_day_name_five, R.id.view_day_name_six};
    static Integer[] dayHighIds = new Integer[]{R.id.view_temp_high_one, R.id.view_temp_high_two, R.id.view_temp_high_three, R.id.view_temp_high_four, R.id.view_temp_high_five, R.id.view_temp_high_six};
    static Integer[] dayLowIds = new Integer[]{R.id.view_temp_low_one, R.id.view_temp_low_two, R.id.view_temp_low_three, R.id.view_temp_low_four, R.id.view_temp_low_five, R.id.view_temp_low_six};
    static Integer[] dayIconIds = new Integer[]{R.id.view_condition_icon_one, R.id.view_condition_icon_two, R.id.view_condition_icon_three, R.id.view_condition_icon_four, R.id.view_condition_icon_five, R.id.view_condition_icon_six};
    static Integer[] dayPopIds = new Integer[]{R.id.view_pop_one, R.id.view_pop_two, R.id.view_pop_three, R.id.view_pop_four, R.id.view_pop_five, R.id.view_pop_six};

    /**
     * The hour slots are parallel in the same way, with nine entries each. populateViews bounds
     * its placeholder loop by hourTimeIds.length and its data loop by hourIconIds.length, so these
     * four arrays must stay equal in length.
     */
    static Integer[] hourTimeIds = new Integer[]{R.id.view_hour_one, R.id.view_hour_two, R.id.view_hour_three, R.id.view_hour_four, R.id.view_hour_five, R.id.view_hour_six, R.id.view_hour_seven, R.id.view_hour_eight, R.id.view_hour_nine};
    static Integer[] hourPopIds = new Integer[]{R.id.view_pop_hour_one, R.id.view_pop_hour_two, R.id.view_pop_hour_three, R.id.view_pop_hour_four, R.id.view_pop_hour_five, R.id.view_pop_hour_six, R.id.view_pop_hour_seven, R.id.view_pop_hour_eight, R.id.view_pop_hour_nine};
    static Integer[] hourIconIds = new Integer[]{R.id.view_hour_icon_one, R.id.view_hour_icon_two, R.id.view_hour_icon_three, R.id.view_hour_icon_four, R.id.view_hour_icon_five, R.id.view_hour_icon_six, R.id.view_hour_icon_seven, R.id.view_hour_icon_eight, R.id.view_hour_icon_nine};
    static Integer[] hourTempIds = new Integer[]{R.id.view_hour_one_temp, R.id.view_hour_two_temp, R.id.view_hour_three_temp, R.id.view_hour_four_temp, R.id.view_hour_five_temp, R.id.view_hour_six_temp, R.id.view_hour_seven_temp, R.id.view_hour_eight_temp, R.id.view_hour_nine_temp};
    /**
     * getActionPendingIntent sets each of these as the Intent action of a click broadcast, and
     * onReceive matches them. Some branches compare exactly and some ignore case, so a changed
     * value must change on both sides.
     */
    public static String WEEK_VIEW_ACTION = "WeekView";
    static String HOUR_VIEW_ACTION = "HourView";
    static String RADAR_ACTION = "radarAction";
    static String TODAY_ACTION = "todayAction";
    static String SUBSCRIBE_ACTION = "subscribe";
    static String RETRY_OR_REFRESH_ACTION = "retryOrRefresh";
    static String WEATHER_ACTION = "weather";
    static String WALLPAPER_ACTION = "wallpaper";

    /**
     * Last drawn data, shared across the process. pushWidgetUpdate overwrites both fields,
     * loadWeatherData fills them only while the cache is empty, and the radar and alert taps read
     * the data. The index is passed to HomeActivity on a wallpaper tap.
     */
    static WeatherDataObject cachedWeatherData;
    static int lastWidgetCityIndex = 0;


    /**
     * Binds every tappable area to a broadcast back to this provider. The bindings reach the
     * widget only when this RemoteViews is sent, as pushWidgetUpdate does with updateAppWidget.
     */
    private static void bindClickIntents(Context context, RemoteViews rv) {

        rv.setOnClickPendingIntent(R.id.view_constraint_week, getActionPendingIntent(context, WEEK_VIEW_ACTION));

        rv.setOnClickPendingIntent(R.id.view_constraint_hour, getActionPendingIntent(context, HOUR_VIEW_ACTION));

        rv.setOnClickPendingIntent(R.id.app_view_constraint_radar, getActionPendingIntent(context, RADAR_ACTION));

        rv.setOnClickPendingIntent(R.id.view_constraint_today, getActionPendingIntent(context, TODAY_ACTION));

        rv.setOnClickPendingIntent(R.id.app_widget_view_constraint_subscribe, getActionPendingIntent(context, SUBSCRIBE_ACTION));

        rv.setOnClickPendingIntent(R.id.view_retry_view_image, getActionPendingIntent(context, RETRY_OR_REFRESH_ACTION));

        rv.setOnClickPendingIntent(R.id.lin_layout_weather_alert_view, getActionPendingIntent(context, WEATHER_ACTION));
        // Tapping the wallpaper image opens HomeActivity through onReceive.
        rv.setOnClickPendingIntent(R.id.view_inner_constraint_two, getActionPendingIntent(context, WALLPAPER_ACTION));
    }

    /**
     * Returns the cached data if there is any, whatever index it was cached for. Otherwise it
     * reads the location at the stored widget city index. With index -1 and an empty cache it
     * returns null, which the radar branch catches and the alert branch checks.
     */
    protected static WeatherDataObject loadWeatherData(Context context) {

        if (cachedWeatherData != null) {
            return cachedWeatherData;
        }

        Integer widgetCityIndex = AnalyticsTracker.getWidgetCityIndex(context);
        if (-1 != widgetCityIndex) {
            cachedWeatherData = LocationStore.getInstance(context).getLocation(widgetCityIndex);
            lastWidgetCityIndex = widgetCityIndex;
        }

        return cachedWeatherData;
    }

    /**
     * Every pending intent uses request code 0. They stay distinct because their actions differ:
     * Intent matching compares actions but not extras.
     */
    protected static PendingIntent getActionPendingIntent(Context context, String action) {
        Intent intent = new Intent(context, PremiumAppWidget.class);
        if (action.equals(WALLPAPER_ACTION))
            intent.putExtra("is_from_premium_widget", 0);

        if (action.equals(RETRY_OR_REFRESH_ACTION)) {
            intent.setAction("IS_RETRY_VIEW_CLICKED");
        }

        // This action is the one onReceive dispatches on.
        intent.setAction(action);
        // Android 12 and later require an explicit mutability flag on a PendingIntent;
        // FLAG_MUTABLE is given here.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE);
    }



    /**
     * A partial update that changes only the progress bar's visibility, so the rest of the last
     * full update stays on screen.
     */
    public static void hideProgressIndicator(Context context) {
        WeatherUtils.logEvent(context, "PREMIUM_WIDGET", "hideProgressIndicator()");
        RemoteViews progressView = new RemoteViews(context.getPackageName(), R.layout.premium_app_widget);
        progressView.setViewVisibility(R.id.progress_bar_widget_view, View.GONE);

        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(AppPrefs.getPremiumWidgetId(context), progressView);
    }

    /**
     * Starts a refresh. It runs b_2 on a one-shot executor, shows the progress bar, then hands off
     * to WidgetRefresher with config, which also appears in the callback logs. The caller gets no
     * result; the outcome arrives only through the callback.
     */
    public static void refreshWidget(final Context context, final String config) {
        WeatherUtils.recordLog(context, "PREMIUM_WIDGET", "refreshWidget()");
        WeatherUtils.logEvent(context, "REVCAT", "queryPurchasesThanUpdateRemoveAdsAndPrimeStatus() called");

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(
                new b_2(context,
                        "PREMIUM_WIDGET"
                )
        );
        // shutdown lets the submitted task finish and then ends the thread, so each call starts
        // and releases its own thread.
        executor.shutdown();

        WeatherUtils.logEvent(context, "PREMIUM_WIDGET", "showProgressIndicator()");

        // Shown before the refresh starts. The error path below hides it again, and
        // pushWidgetUpdate sets it GONE when it redraws.
        RemoteViews progressView = new RemoteViews(context.getPackageName(), R.layout.premium_app_widget);
        progressView.setViewVisibility(R.id.progress_bar_widget_view, View.VISIBLE);

        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(AppPrefs.getPremiumWidgetId(context), progressView);

        WidgetRefresher.refreshWidgets(context, config, new WidgetRefresher.RefreshCallback() {
            // onResult only logs; this callback does not redraw the widget.
            @Override
            public void onResult(String status) {
                WeatherUtils.recordLog(context, "PREMIUM_WIDGET", String.format(Locale.getDefault(), "refreshWidget() RESULT: %s [%s]", status, config));
            }

            @Override
            public void onError(WidgetRefresher.RefreshStatus error, String message) {
                WeatherUtils.recordLog(context, "PREMIUM_WIDGET", String.format(Locale.getDefault(), "RESULT ERROR: %s [%s]", message, config));
                // EXPIRED shows the subscribe overlay instead of the retry toast and leaves the
                // last-updated label untouched.
                if (error == WidgetRefresher.RefreshStatus.EXPIRED) {
                    showExpiredView(context);
                } else {
                    // The toast is wrapped because showing it can throw, for instance on a thread
                    // without a Looper. A failed toast must not stop the label restore and
                    // progress hiding below.
                    try {
                        Toast.makeText(context, context.getString(R.string.try_again_short), Toast.LENGTH_LONG).show();
                    } catch (Exception ignored) {
                    }

                    // An empty message skips only the analytics event; the toast and the label
                    // restore still run.
                    if (!message.isEmpty()) {
                        Bundle params = A_2.a("error_description", message, "source", "Large Widget");
                        FirebaseAnalytics.getInstance(context).logEvent("dcw_refresh_shown", params);
                    }

                    Integer widgetCityIndex = AnalyticsTracker.getWidgetCityIndex(context);
                    // widgetCityIndex + 1 <= size keeps the index in range. With 3 stored locations, id 2
                    // is read and id 3 is skipped.
                    if (-1 != widgetCityIndex && widgetCityIndex + 1 <= LocationStore.getInstance(context).getWeatherData().size()) {
                        WeatherDataObject weatherDataObject = LocationStore.getInstance(context).getLocation(widgetCityIndex);
                        // The label is rebuilt from the stored location's own last-refresh value
                        // in its time zone. After a failed refresh it therefore shows when the
                        // data was last fetched, not the current time.
                        Calendar cal = LocationStore.getInstance(context).getCalendar(Long.parseLong(weatherDataObject.getLastRefeshed()), weatherDataObject.getTimeZone());

                        String lastRefreshDate = "Last updated " + AnalyticsTracker.dateFormat.format(cal.getTime());
                        setRefreshDate(context, lastRefreshDate);
                    }
                }

                // Runs on every error, EXPIRED included, so the spinner does not stay up after a
                // failure.
                hideProgressIndicator(context);
            }
        });
    }

    /**
     * A partial update that unhides the label and sets its text. populateViews sets the same view
     * during a full update.
     */
    public static void setRefreshDate(Context context, String strRefreshDate) {
        WeatherUtils.logEvent(context, "PREMIUM_WIDGET", "*setRefreshDate()");

        RemoteViews progressView = new RemoteViews(context.getPackageName(), R.layout.premium_app_widget);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        progressView.setViewVisibility(R.id.view_widget_favourite, View.VISIBLE);

        progressView.setTextViewText(R.id.view_widget_favourite, strRefreshDate);

        appWidgetManager.partiallyUpdateAppWidget(AppPrefs.getPremiumWidgetId(context), progressView);
    }

    /**
     * Builds a gray from one channel value: 128 gives Color.rgb(128,128,128), which is 0xFF808080.
     * Text views take it as their text color. The three icons get it as a color filter through
     * setInt, since RemoteViews has no dedicated setter for that.
     */
    public static void applyTextColor(Context context, Integer textColorValue, RemoteViews inputRV) {
        WeatherUtils.logEvent(context, "PREMIUM_WIDGET", "setTextColor()");
        int textColor = Color.rgb(textColorValue, textColorValue, textColorValue);
        inputRV.setTextColor(R.id.view_temp_high_forecast, textColor);
        inputRV.setTextColor(R.id.view_location_city, textColor);
        inputRV.setTextColor(R.id.view_temp_low_forecast, textColor);
        inputRV.setTextColor(R.id.view_current_condition, textColor);
        inputRV.setTextColor(R.id.local_temperature_text_view, textColor);
        inputRV.setTextColor(R.id.view_today_wind_text_view, textColor);
        inputRV.setTextColor(R.id.view_today_humidity_text_view, textColor);
        inputRV.setTextColor(R.id.view_rain_percentage_text_view, textColor);
        inputRV.setInt(R.id.view_radar_icon, "setColorFilter", textColor);
        inputRV.setInt(R.id.view_wallpaper_icon, "setColorFilter", textColor);
        inputRV.setInt(R.id.view_refresh_icon, "setColorFilter", textColor);

    }

    /**
     * Fills mainView but does not send it. Every day and hour slot is first reset to placeholders,
     * then overwritten from weatherData when its days list is non-empty. Because the reset comes
     * first, slots beyond the data, such as rows past the last forecast day, show "--", "N/A" or
     * the loading icon.
     */
    public static void populateViews(Context context, RemoteViews mainView, WeatherDataObject weatherData, WeatherDataObject.Units units) {
        for (int i = 0; i < PremiumAppWidget.dayTextIds.length; i++) {
            mainView.setTextViewText(dayTextIds[i], "--");
            mainView.setTextViewText(dayHighIds[i], "N/A");
            mainView.setTextViewText(dayLowIds[i], "N/A");
            mainView.setTextViewText(PremiumAppWidget.dayPopIds[i], "N/A");
            mainView.setImageViewResource(dayIconIds[i], R.drawable.loading);
        }

        for (int i = 0; i < PremiumAppWidget.hourTimeIds.length; i++) {
            mainView.setImageViewResource(PremiumAppWidget.hourIconIds[i], R.drawable.loading);
            mainView.setTextViewText(PremiumAppWidget.hourTimeIds[i], "N/A");
            mainView.setTextViewText(PremiumAppWidget.hourPopIds[i], "N/A");
            mainView.setTextViewText(PremiumAppWidget.hourTempIds[i], "N/A");
        }

        // An empty days list (none before WeatherKit's forecast is in) skips everything below.
        // Only the placeholders are shown, with no city, details or background color.
        if (weatherData.getDaysArray() != null && weatherData.getDaysArray().size() > 0) {
            // Pressure and wind arrive as a number, a space and a unit. The number is rounded and
            // only the first word after it is kept, so "1013.6 hPa" becomes "1014 hPa". If the
            // number does not parse, the string is kept as it came.
            String pressure = weatherData.getPressure(units), wind = weatherData.getWind(units);
            if (pressure.contains(" ")) {
                try {
                    pressure = String.format(Locale.getDefault(), "%d %s", (int) Math.round(Double.parseDouble(pressure.split(" ")[0])), pressure.split(" ")[1]);
                } catch (Exception ignore) {
                }
            }
            if (wind.contains(" ")) {
                try {
                    wind = String.format(Locale.getDefault(), "%d %s", (int) Math.round(Double.parseDouble(wind.split(" ")[0])), wind.split(" ")[1]);
                } catch (Exception ignore) {
                }
            }

            // Fresh data is labelled with the current time. Stale data is labelled with its stored
            // last-refresh time in the city's zone.
            String lastRefreshDate = "Last updated " + AnalyticsTracker.dateFormat.format(new Date());
            if (weatherData.isWeatherDataStale(context)) {
                Calendar cal = LocationStore.getInstance(context).getCalendar(Long.parseLong(weatherData.getLastRefeshed()), weatherData.getTimeZone());
                lastRefreshDate = "Last updated " + AnalyticsTracker.dateFormat.format(cal.getTime());
            }

            mainView.setTextViewText(R.id.view_widget_favourite, lastRefreshDate);

            // Day 0 is today; the forecast rows show the following days.
            for (int i = 0; i < weatherData.getDaysArray().size(); i++) {

                // Row i shows day i + 1, so a row needs one more day than its index. With 8 days,
                // rows 0 to 5 get days 1 to 6 and day 7 is not drawn. With 4 days, rows 0 to 2 get
                // days 1 to 3 and rows 3 to 5 keep their placeholders.
                if (i >= dayTextIds.length || weatherData.getDaysArray() == null || weatherData.getDaysArray().size() <= i + 1) {
                    continue;
                }
                WeatherDataObjectDay day = weatherData.getDaysArray().get(i + 1);
                mainView.setTextViewText(dayTextIds[i], day.getDay());
                mainView.setTextViewText(dayHighIds[i], day.getHigh(units));
                mainView.setTextViewText(dayLowIds[i], day.getLow(units));
                mainView.setTextViewText(PremiumAppWidget.dayPopIds[i], String.format("%s%%", day.getPop()));
                mainView.setImageViewResource(dayIconIds[i], WeatherDataUtils.getConditionIcon(day.getConditionCode(), 1, false, context));
            }

            // Hours map one to one onto slots. Hours past the ninth are skipped, and slots past
            // the last hour keep their placeholders.
            for (int i = 0; i < weatherData.getHoursArrays().size(); i++) {
                if (i >= PremiumAppWidget.hourIconIds.length)
                    continue;

                mainView.setTextViewText(PremiumAppWidget.hourTimeIds[i], weatherData.getHoursArrays().get(i).getHour().replace(" ", ""));

                mainView.setTextViewText(PremiumAppWidget.hourTempIds[i], String.format("%s°", weatherData.getHoursArrays().get(i).getTemp(units)));

                // A pop of "0" hides the label but keeps its space; any other value shows it. The
                // text is set here as the raw value plus %, then replaced in the try block below.
                String pop = weatherData.getHoursArrays().get(i).getPop();
                if (pop.equalsIgnoreCase("0")) {
                    mainView.setViewVisibility(PremiumAppWidget.hourPopIds[i], View.INVISIBLE);
                } else {
                    mainView.setViewVisibility(PremiumAppWidget.hourPopIds[i], View.VISIBLE);
                }
                mainView.setTextViewText(PremiumAppWidget.hourPopIds[i], String.format("%s%%", pop));

                // "--" and "NA" are shown without %. Any other value must parse as an int: "40"
                // gives "40%", while a value such as "4.5" throws and shows "--".
                try {
                    if (weatherData.getHoursArrays().get(i).getPop().equals("--") || weatherData.getHoursArrays().get(i).getPop().equals("NA"))
                        mainView.setTextViewText(PremiumAppWidget.hourPopIds[i], weatherData.getHoursArrays().get(i).getPop());
                    else {
                        int popPercent = Integer.parseInt(weatherData.getHoursArrays().get(i).getPop());
                        mainView.setTextViewText(PremiumAppWidget.hourPopIds[i], String.format(Locale.US, "%d%%", popPercent));
                    }
                } catch (Exception ignored) {
                    mainView.setTextViewText(PremiumAppWidget.hourPopIds[i], "--");
                }

                mainView.setImageViewResource(PremiumAppWidget.hourIconIds[i], WeatherDataUtils.getConditionIcon(weatherData.getHoursArrays().get(i).getConditionCode(), 2, weatherData.getHoursArrays().get(i).isNight(), context));
            }

            SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm aa", Locale.US);
            // Sunrise and sunset are strings that must hold a long. A non-numeric value throws out
            // of populateViews, and pushWidgetUpdate catches it.
            Calendar sunriseCalender = LocationStore.getInstance(context).getCalendar(Long.parseLong(weatherData.getSunrise()), weatherData.getTimeZone());
            Calendar sunsetCalender = LocationStore.getInstance(context).getCalendar(Long.parseLong(weatherData.getSunset()), weatherData.getTimeZone());
            // In the city's time, not the device's.
            timeFormat.setTimeZone(sunriseCalender.getTimeZone());

            mainView.setTextViewText(R.id.view_location_city, weatherData.getCity());
            mainView.setTextViewText(R.id.view_feel_text_view, String.format("%s", weatherData.getFeelsLike(units)));
            mainView.setTextViewText(R.id.view_precip_text_view, String.format("%s", weatherData.getPrecip(units)));
            mainView.setTextViewText(R.id.view_pressure_text_view, pressure);
            mainView.setTextViewText(R.id.view_uv_index_text_view, String.format("%s", weatherData.getUVIndex()));
            mainView.setTextViewText(R.id.view_weather_sunrise_text_view, String.format("%s", timeFormat.format(sunriseCalender.getTime())));
            mainView.setTextViewText(R.id.view_wind_text_view, wind);
            mainView.setTextViewText(R.id.view_humidity_text_view, String.format("%s", weatherData.getHumidity()));
            mainView.setTextViewText(R.id.view_dew_point_text_view, String.format("%s", weatherData.getDewPoint(units)));
            mainView.setTextViewText(R.id.view_visibility_text_view, String.format("%s", weatherData.getVisibility(units)));
            mainView.setTextViewText(R.id.view_sunset_text_view, String.format("%s", timeFormat.format(sunsetCalender.getTime())));

            // Only the first alert's title is shown, and a tap on the alert row opens that same
            // alert in onReceive. With no alerts the row is set GONE, so it takes no space.
            if (weatherData.isHasAlerts()) {
                mainView.setViewVisibility(R.id.lin_layout_weather_alert_view, View.VISIBLE);
                mainView.setTextViewText(R.id.text_view_weather_alert_text, weatherData.getWeatherAlertsList().get(0).getTitle());
            } else {
                mainView.setViewVisibility(R.id.lin_layout_weather_alert_view, View.GONE);
            }

            // Today's high, low and rain chance come from day 0, which the forecast rows skip.
            mainView.setTextViewText(R.id.view_temp_high_forecast, weatherData.getDaysArray().get(0).getHigh(units));
            mainView.setTextViewText(R.id.view_temp_low_forecast, weatherData.getDaysArray().get(0).getLow(units));
            mainView.setTextViewText(R.id.view_current_condition, weatherData.getCurrentCondition());
            mainView.setTextViewText(R.id.view_today_wind_text_view, wind);
            mainView.setTextViewText(R.id.local_temperature_text_view, String.format("%s", weatherData.getTemperature(units)));
            mainView.setTextViewText(R.id.view_today_humidity_text_view, String.format("%s", weatherData.getHumidity()));
            // A failure here drops only the rain percentage; the rest of the update continues.
            try {
                mainView.setTextViewText(R.id.view_rain_percentage_text_view, String.format("%s%%", weatherData.getDaysArray().get(0).getPop()));
            } catch (Exception ignore) {
            }
            // Night overrides everything else. Otherwise the feels-like string is matched
            // case-insensitively: "Partly Cloudy" by day gives #53a1d6. An unmatched string falls
            // back to the same color as "hot".
            String feelString = weatherData.getFeelsLike(units);
            int backgroundColor;

            if (weatherData.isNight()) {
                backgroundColor = Color.parseColor("#283941");

            } else if (feelString.equalsIgnoreCase("hot") || feelString.equalsIgnoreCase("clear") || feelString.equalsIgnoreCase("unknown")) {
                backgroundColor = Color.parseColor("#3793d2");
            } else if (feelString.equalsIgnoreCase("Partly Cloudy")) {
                backgroundColor = Color.parseColor("#53a1d6");

            } else if (feelString.equalsIgnoreCase("Cloudy") || feelString.equalsIgnoreCase("Mostly Cloudy") || feelString.equalsIgnoreCase("Cloudy & Mostly Cloudy")) {
                backgroundColor = Color.parseColor("#818282");

            } else if (feelString.equalsIgnoreCase("cold") || feelString.equalsIgnoreCase("snow")) {
                backgroundColor = Color.parseColor("#96b1bd");

            } else if (feelString.equalsIgnoreCase("rain") || feelString.equalsIgnoreCase("thunderstorm")) {
                backgroundColor = Color.parseColor("#286886");

            } else {
                backgroundColor = Color.parseColor("#3793d2");
            }
            // One color goes to all four panels, so the tabs match when the user switches between
            // them.
            mainView.setInt(R.id.view_week_view_widget, "setBackgroundColor", backgroundColor);
            mainView.setInt(R.id.view_hour_view_widget, "setBackgroundColor", backgroundColor);
            mainView.setInt(R.id.view_today_inner_layout, "setBackgroundColor", backgroundColor);
            mainView.setInt(R.id.view_below_inner_layout, "setBackgroundColor", backgroundColor);
        }
    }

    /**
     * A partial update that shows the subscribe overlay and rebinds its click. The overlay stays
     * until pushWidgetUpdate sets it GONE.
     */
    public static void showExpiredView(Context context) {
        WeatherUtils.logEvent(context, "PREMIUM_WIDGET", "showExpiredView()");

        RemoteViews subscribeView = new RemoteViews(context.getPackageName(), R.layout.premium_app_widget);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        subscribeView.setViewVisibility(R.id.app_widget_view_constraint_layout, View.VISIBLE);

        subscribeView.setOnClickPendingIntent(R.id.app_widget_view_constraint_subscribe, getActionPendingIntent(context, SUBSCRIBE_ACTION));

        appWidgetManager.partiallyUpdateAppWidget(AppPrefs.getPremiumWidgetId(context), subscribeView);
    }

    /**
     * Full redraw of the premium widget. It caches weatherData and widgetCityIndex for later taps,
     * fills the views, applies the optional text color and wallpaper, hides the overlay and
     * progress bar and binds clicks. It then replaces the whole widget with updateAppWidget. A
     * null textColorValue, or a null or recycled wallpaper, leaves that part at the layout
     * default.
     */
    public static void pushWidgetUpdate(Context context, WeatherDataObject weatherData, WeatherDataObject.Units tempUnit, int widgetCityIndex, Bitmap wallpaper, final Integer textColorValue) {
        try {

            WeatherUtils.recordLog(context, "PREMIUM_WIDGET", "updateAppWidget()");

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            RemoteViews mainView = new RemoteViews(context.getPackageName(), R.layout.premium_app_widget);

            // Cached before drawing, so the radar and alert taps use this data even if the drawing
            // below throws.
            PremiumAppWidget.cachedWeatherData = weatherData;
            PremiumAppWidget.lastWidgetCityIndex = widgetCityIndex;

            mainView.setViewVisibility(R.id.today_view_widget_image, View.VISIBLE);

            populateViews(context, mainView, weatherData, tempUnit);

            if (textColorValue != null) {
                applyTextColor(context, textColorValue, mainView);
            }

            // A recycled Bitmap cannot be parceled into RemoteViews, so it is skipped rather than
            // sent.
            if (wallpaper != null && !wallpaper.isRecycled()) {
                WeatherUtils.logEvent(context, "PREMIUM_WIDGET", "setWallpaper()");

                mainView.setImageViewBitmap(R.id.view_inner_constraint_two, wallpaper);
            }

            // Hides the subscribe overlay that showExpiredView may have shown and the progress bar
            // that refreshWidget showed.
            mainView.setViewVisibility(R.id.app_widget_view_constraint_layout, View.GONE);

            mainView.setViewVisibility(R.id.progress_bar_widget_view, View.GONE);

            // Clicks must be bound on every full update, because updateAppWidget replaces the
            // previous RemoteViews along with its bindings.
            bindClickIntents(context, mainView);

            // The target is the stored premium widget id, not the widgetCityIndex argument.
            appWidgetManager.updateAppWidget(AppPrefs.getPremiumWidgetId(context), mainView);
        } catch (Exception e) {
            // On any failure the widget keeps its last full update. Only the retry tap is rebound,
            // by partial update, so the user can start refreshWidget again.
            ErrorLogger.logError(e);
            WeatherUtils.logEvent(context, "PREMIUM_WIDGET", e.getLocalizedMessage());
            Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();

            RemoteViews refreshView = new RemoteViews(context.getPackageName(), R.layout.premium_app_widget);
            refreshView.setOnClickPendingIntent(R.id.view_retry_view_image, getActionPendingIntent(context, RETRY_OR_REFRESH_ACTION));
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(AppPrefs.getPremiumWidgetId(context), refreshView);
        }
    }

    /**
     * The system calls this on its update schedule and when instances are added. It resets the
     * widget to the bare layout with only the retry tap bound, targeting the stored premium id
     * rather than appWidgetIds. Data is drawn later by pushWidgetUpdate.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        WeatherUtils.logEvent(context, "PREMIUM_WIDGET", "onUpdate()");
        RemoteViews refreshView = new RemoteViews(context.getPackageName(), R.layout.premium_app_widget);

        refreshView.setOnClickPendingIntent(R.id.view_retry_view_image, getActionPendingIntent(context, RETRY_OR_REFRESH_ACTION));

        AppWidgetManager.getInstance(context).updateAppWidget(AppPrefs.getPremiumWidgetId(context), refreshView);

        AnalyticsTracker.trackUpdate(context, AppPrefs.getPremiumWidgetId(context), "onUpdate");
    }

    /**
     * Called when the first instance is placed; it turns the shared refresh schedule on.
     * onDisabled turns it off when the last instance is removed.
     */
    @Override
    public void onEnabled(Context context) {
        WeatherUtils.logEvent(context, "PREMIUM_WIDGET", String.format(Locale.getDefault(), "onEnabled  Called config %s - %d", AppPrefs.getPremiumWidgetCity(context), AppPrefs.getPremiumWidgetId(context)));
        WidgetsRefreshReceiver.schedule(context, true);

    }

    @Override
    public void onDisabled(Context context) {
        WeatherUtils.logEvent(context, "PREMIUM_WIDGET", String.format(Locale.getDefault(), "onDisabled  Called config %s - %d", AppPrefs.getPremiumWidgetCity(context), AppPrefs.getPremiumWidgetId(context)));
        WidgetsRefreshReceiver.schedule(context, false);
    }


    /**
     * A set is_widget_dragged flag marks a deletion that is part of a move, so the flag is cleared
     * and the city and id are kept. Any other deletion clears them to "" and -1, after which retry
     * taps no longer refresh. The log shows the values after this change.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        if (AppPrefs.getPrefs(context).getBoolean("is_widget_dragged", false)) {
            AppPrefs.setWidgetDragged(context, false);
        } else {
            AppPrefs.setPremiumWidgetCity(context, "");
            AppPrefs.setPremiumWidgetId(context, -1);
        }

        WeatherUtils.logEvent(context, "PREMIUM_WIDGET", String.format(Locale.getDefault(), "onDeleted Called config %s - %d", AppPrefs.getPremiumWidgetCity(context), AppPrefs.getPremiumWidgetId(context)));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super dispatches the standard widget broadcasts to onUpdate, onEnabled, onDisabled and
        // onDeleted. The branches below handle this widget's own actions.
        super.onReceive(context, intent);

        WeatherUtils.logEvent(context, "PREMIUM_WIDGET", "**onReceive() " + intent.getAction());

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        if (Objects.equals(intent.getAction(), WALLPAPER_ACTION)) {
            WeatherUtils.logEvent(context, "PREMIUM_WIDGET", "onReceive() " + intent.getAction());

            // Passes lastWidgetCityIndex, the index of the last drawn data, rather than the extra
            // set in getActionPendingIntent, and counts the click.
            Intent newIntent = new Intent(context, HomeActivity.class).putExtra("is_from_premium_widget", lastWidgetCityIndex).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(newIntent);
            AppPrefs.incrementLong(context, "PREMIUM_WIDGET_CLICK_COUNT");
        } else if (Objects.equals(intent.getAction(), WEEK_VIEW_ACTION)) {

            WeatherUtils.logEvent(context, "PREMIUM_WIDGET", "onReceive() " + intent.getAction());

            // The three tab switches are partial updates. Each makes one panel VISIBLE and the
            // other two INVISIBLE, gives the tapped label #ffe714 and the other two #ffffff. The
            // choice is not stored, so the next full update shows the layout's default panel.
            RemoteViews dayView = new RemoteViews(context.getPackageName(), R.layout.premium_app_widget);
            dayView.setViewVisibility(R.id.view_week_view_widget, View.VISIBLE);
            dayView.setViewVisibility(R.id.view_hour_view_widget, View.INVISIBLE);
            dayView.setViewVisibility(R.id.view_today_view_widget, View.INVISIBLE);
            dayView.setTextColor(R.id.view_constraint_week, Color.parseColor("#ffe714"));
            dayView.setTextColor(R.id.view_constraint_hour, Color.parseColor("#ffffff"));
            dayView.setTextColor(R.id.view_constraint_today, Color.parseColor("#ffffff"));

            appWidgetManager.partiallyUpdateAppWidget(AppPrefs.getPremiumWidgetId(context), dayView);
        } else if (Objects.equals(intent.getAction(), HOUR_VIEW_ACTION)) {

            WeatherUtils.logEvent(context, "PREMIUM_WIDGET", "onReceive() " + intent.getAction());
            RemoteViews hourView = new RemoteViews(context.getPackageName(), R.layout.premium_app_widget);
            hourView.setViewVisibility(R.id.view_hour_view_widget, View.VISIBLE);
            hourView.setViewVisibility(R.id.view_week_view_widget, View.INVISIBLE);
            hourView.setViewVisibility(R.id.view_today_view_widget, View.INVISIBLE);

            hourView.setTextColor(R.id.view_constraint_week, Color.parseColor("#ffffff"));
            hourView.setTextColor(R.id.view_constraint_hour, Color.parseColor("#ffe714"));
            hourView.setTextColor(R.id.view_constraint_today, Color.parseColor("#ffffff"));

            appWidgetManager.partiallyUpdateAppWidget(AppPrefs.getPremiumWidgetId(context), hourView);

        } else if (intent.getAction().equals(TODAY_ACTION)) {

            WeatherUtils.logEvent(context, "PREMIUM_WIDGET", "onReceive() " + intent.getAction());
            RemoteViews todayView = new RemoteViews(context.getPackageName(), R.layout.premium_app_widget);
            todayView.setViewVisibility(R.id.view_today_view_widget, View.VISIBLE);
            todayView.setViewVisibility(R.id.view_week_view_widget, View.INVISIBLE);
            todayView.setViewVisibility(R.id.view_hour_view_widget, View.INVISIBLE);
            todayView.setTextColor(R.id.view_constraint_week, Color.parseColor("#ffffff"));
            todayView.setTextColor(R.id.view_constraint_hour, Color.parseColor("#ffffff"));
            todayView.setTextColor(R.id.view_constraint_today, Color.parseColor("#ffe714"));

            appWidgetManager.partiallyUpdateAppWidget(AppPrefs.getPremiumWidgetId(context), todayView);

        } else if (intent.getAction().equalsIgnoreCase(SUBSCRIBE_ACTION)) {

            WeatherUtils.logEvent(context, "PREMIUM_WIDGET", "onReceive() " + intent.getAction());
            // Opens the configure activity in subscribe mode for the stored widget id.
            // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a non-activity
            // context.
            Bundle subBundle = new Bundle();
            subBundle.putBoolean("is_subscribe_widget", true);
            subBundle.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppPrefs.getPremiumWidgetId(context));

            Intent newIntent = new Intent(context, PremiumAppWidgetConfigureActivity.class).putExtras(subBundle).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(newIntent);
        } else if (intent.getAction().equalsIgnoreCase(WEATHER_ACTION)) {

            WeatherUtils.logEvent(context, "PREMIUM_WIDGET", "onReceive() " + intent.getAction());

            // Opens the first alert, the same alert whose title populateViews shows. Without stored
            // data or an alert in it there is none to open.
            WeatherDataObject alertData = loadWeatherData(context);
            if (alertData == null || alertData.getWeatherAlertsList().isEmpty()) return;
            String weatherURI = alertData.getWeatherAlertsList().get(0).getUri();
            Intent newIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(weatherURI));
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(newIntent);
        } else if (intent.getAction().equals(RADAR_ACTION)) {

            WeatherUtils.logEvent(context, "PREMIUM_WIDGET", "onReceive() " + intent.getAction());
            // 0,0 doubles as "no location". It remains when loadWeatherData returns null (the
            // exception is logged) and also when the stored coordinates are exactly zero. Either
            // case starts a refresh instead of opening the radar.
            float latitude = 0f;
            float longitude = 0f;
            try {
                latitude = (float) loadWeatherData(context).getLat();
                longitude = (float) loadWeatherData(context).getLng();
            } catch (Exception e) {
                ErrorLogger.logError(e);
            }

            if (latitude == 0.0 && longitude == 0.0) {
                refreshWidget(context, "SHOW_RADAR_FAIL");
            } else {
                Intent newIntent = new Intent(context, RadarActivity.class).putExtra("lat", latitude).putExtra("lng", longitude).putExtra("from_widget", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(newIntent);
            }
        } else if (intent.getAction().equalsIgnoreCase(RETRY_OR_REFRESH_ACTION)) {

            WeatherUtils.logEvent(context, "PREMIUM_WIDGET", "onReceive() " + intent.getAction());

            // An empty city means no widget is configured, which is what onDeleted leaves behind,
            // so the tap does nothing.
            String selectedCity = AppPrefs.getPremiumWidgetCity(context);

            if (!selectedCity.isEmpty()) {

                refreshWidget(context, "refresh");
            }

        } else if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)) {

            // On a size or options change only the retry tap is rebound, by partial update; the
            // drawn data stays.
            RemoteViews refreshView = new RemoteViews(context.getPackageName(), R.layout.premium_app_widget);
            refreshView.setOnClickPendingIntent(R.id.view_retry_view_image, getActionPendingIntent(context, RETRY_OR_REFRESH_ACTION));
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(AppPrefs.getPremiumWidgetId(context), refreshView);

        }


    }


}
