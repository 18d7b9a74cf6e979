/*
 * Reads widget settings from AppPrefs, maps the placed widget's city to a position in
 * LocationStore's list, and logs widget install and update events.
 */
package analytics;

import android.content.Context;

import app.location2.LocationStore;
import app.storage.AppPrefs;

import com.midavia.weatherapps.utils.WeatherUtils;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Widget state: which widget is placed, the saved-location index of its city, and its log lines.
 */
public class AnalyticsTracker {

    /**
     * One shared formatter for times such as "3:05 PM", built once with the default locale.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());

    /**
     * A stored id of -1 means no widget of that kind is placed.
     */
    public static boolean isFreeWidgetActive(Context context) {
        return AppPrefs.getFreeWidgetId(context) != -1;
    }

    public static boolean isPremiumWidgetActive(Context context) {
        return AppPrefs.getPremiumWidgetId(context) != -1;
    }

    /**
     * The index in LocationStore of the placed widget's city: 0 for "current" (the GPS slot),
     * the index of the city with the stored name, or -1 when none is set or found.
     */
    public static Integer getWidgetCityIndex(Context context) {
        // When both widgets are placed, the premium widget's city wins.
        String city = isPremiumWidgetActive(context) ? AppPrefs.getPremiumWidgetCity(context)
                : AppPrefs.getFreeWidgetCity(context);
        if (city.isEmpty()) return -1;
        if (city.equals("current")) return 0;
        ArrayList<WeatherDataObject> locations = LocationStore.getInstance(context).getWeatherData();
        // Matches by exact name and returns the first hit, so two cities with the same name give
        // the lower index.
        for (int i = 0; i < locations.size(); i++) {
            if (city.equals(locations.get(i).getCity())) return i;
        }
        return -1;
    }

    public static void track(Context context, int widgetId, String source) {
        // The message reads, for example, "widget 42 config" for id 42 and source "config".
        WeatherUtils.logEvent(context, "WIDGET_INSTALL", "widget " + widgetId + " " + source);
    }

    public static void trackUpdate(Context context, int widgetId, String source) {
        WeatherUtils.logEvent(context, "WIDGET_UPDATE", "widget " + widgetId + " " + source);
    }
}
