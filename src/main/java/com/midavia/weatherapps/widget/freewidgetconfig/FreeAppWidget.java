/*
 * Draws the free home-screen widget only from stored state. The city index from AnalyticsTracker
 * picks an entry in LocationStore, the metric preference picks the unit, and the "Last updated"
 * text and the expired flag are read back from AppPrefs. Callers that change either of those two
 * values write it to AppPrefs before redrawing, because each draw builds a fresh RemoteViews and
 * would otherwise lose it. The widget id also lives in AppPrefs, where -1 means none is stored;
 * onDeleted resets it unless the deleted widget was a refused duplicate.
 */
package com.midavia.weatherapps.widget.freewidgetconfig;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import analytics.AnalyticsTracker;
import app.location2.LocationStore;
import app.storage.AppPrefs;

import com.midavia.weatherapps.R;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;
import com.midavia.weatherapps.widget.widgetUtils.WidgetsRefreshReceiver;

/**
 * The small widget: the city chosen for it and its current temperature, with a "Last updated"
 * line and a notice when the subscription has expired. Every update redraws the whole view.
 */
public class FreeAppWidget extends AppWidgetProvider {

    public static void updateWidgets(Context context) {
        draw(context);
    }

    /**
     * The text is stored before the draw so that every later draw, including a plain
     * updateWidgets, shows it again.
     */
    public static void updateLastUpdated(Context context, String lastUpdated) {
        AppPrefs.setString(context, "free_widget_last_updated", lastUpdated);
        draw(context);
    }

    public static void showExpiredState(Context context) {
        AppPrefs.setBoolean(context, "free_widget_expired", true);
        draw(context);
    }

    /**
     * Every draw replaces the whole view, so it shows the kept "Last updated" line and expired
     * state: the refresh receiver sets one of them and then redraws.
     */
    private static void draw(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.free_app_widget);
        Integer cityIndex = AnalyticsTracker.getWidgetCityIndex(context);
        // City and temperature are set only when the index is not -1 and falls inside the store.
        // For example, index 3 with three stored cities is skipped, and those two texts keep the
        // layout's defaults.
        if (cityIndex != -1 && cityIndex < LocationStore.getInstance(context).getWeatherData().size()) {
            WeatherDataObject city = LocationStore.getInstance(context).getLocation(cityIndex);
            WeatherDataObject.Units units = AppPrefs.getMetricSystem(context) ? WeatherDataObject.Units.METRIC : WeatherDataObject.Units.US;
            views.setTextViewText(R.id.free_widget_city, city.getCity());
            // Same form as SettingsFragment's unit change: a leading space.
            views.setTextViewText(R.id.free_widget_temperature, String.format(" %s", city.getTemperature(units)));
        }
        views.setTextViewText(R.id.free_widget_last_updated, AppPrefs.getString(context, "free_widget_last_updated", ""));
        // The notice shows only while the expired flag is set and the user is not prime, so
        // becoming prime hides it on the next draw without clearing the flag.
        views.setViewVisibility(R.id.free_widget_expired, AppPrefs.getBoolean(context, "free_widget_expired") && !AppPrefs.isPrime(context) ? View.VISIBLE : View.GONE);
        // Only the one stored free widget id is redrawn.
        AppWidgetManager.getInstance(context).updateAppWidget(AppPrefs.getFreeWidgetId(context), views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // No redraw happens while no free widget id is stored (-1).
        if (AppPrefs.getFreeWidgetId(context) != -1) {
            updateWidgets(context);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // A refused second widget (the dragged flag) keeps the first one's city and id.
        if (AppPrefs.getPrefs(context).getBoolean("is_widget_dragged", false)) {
            AppPrefs.setWidgetDragged(context, false);
        } else {
            AppPrefs.setFreeWidgetCity(context, "");
            AppPrefs.setFreeWidgetId(context, -1);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // The refresh schedule starts when the first instance of this widget is added and is
        // cancelled when the last one is removed.
        WidgetsRefreshReceiver.schedule(context, true);
    }

    @Override
    public void onDisabled(Context context) {
        WidgetsRefreshReceiver.schedule(context, false);
    }
}
