/*
 * Periodic WorkManager job that rewrites the "Last updated" text on the active widget without
 * fetching weather. It shows the current time by default. When the widget city's stored data is
 * stale, it shows that data's last refresh time in the city's time zone instead, so the label
 * reflects when the data was really refreshed.
 */
package com.midavia.weatherapps.widget.widgetUtils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import analytics.AnalyticsTracker;
import app.location2.LocationStore;

import com.midavia.weatherapps.utils.WeatherUtils;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;
import com.midavia.weatherapps.widget.freewidgetconfig.FreeAppWidget;
import com.midavia.weatherapps.widget.premiumwidgetconfig.PremiumAppWidget;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WidgetLastUpdatedWorker extends Worker {
    public WidgetLastUpdatedWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        WeatherUtils.logEvent(getApplicationContext(), "_WIDGET_REFRESH", "doWork()  refresh last updated");
        SimpleDateFormat dateFormat = AnalyticsTracker.dateFormat;
        String currentString = "Last updated " + dateFormat.format(new Date());
        Integer cityIndex = AnalyticsTracker.getWidgetCityIndex(getApplicationContext());
        WeatherDataObject currentCity = LocationStore.getInstance(getApplicationContext()).getLocation(cityIndex);
        if (currentCity.isWeatherDataStale(getApplicationContext())) {
            // getLastRefeshed must hold milliseconds as a decimal string; anything else throws out
            // of doWork, as nothing here catches it.
            Long lastRefeshed = Long.parseLong(currentCity.getLastRefeshed());
            String timeZone = currentCity.getTimeZone();
            Calendar lastUpdatedTime = LocationStore.getInstance(getApplicationContext()).getCalendar(lastRefeshed, timeZone);
            Date time = lastUpdatedTime.getTime();
            currentString = "Last updated " + dateFormat.format(time);
        }
        // Premium is checked first, so with both widget types active only the premium label is
        // updated.
        if (AnalyticsTracker.isPremiumWidgetActive(getApplicationContext())) {
            PremiumAppWidget.setRefreshDate(getApplicationContext(), currentString);
        } else if (AnalyticsTracker.isFreeWidgetActive(getApplicationContext())) {
            FreeAppWidget.updateLastUpdated(getApplicationContext(), currentString);
        }
        // Success is returned on every path that does not throw.
        return Result.success();
    }
}
