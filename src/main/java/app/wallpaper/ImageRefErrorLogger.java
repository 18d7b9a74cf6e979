/*
 * Handles a failed lookup of a stored wallpaper id. It logs the error and records an analytics
 * event with the theme and the error text. It then falls back to WallpaperDb.queryThemeDocument,
 * so that a wallpaper is still chosen from the theme. The fields hold every argument that fallback
 * needs.
 */
package app.wallpaper;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

class ImageRefErrorLogger implements WallpaperDb.ImageRefCallback {

    final WallpaperDb.WallpaperLoadListener listener;
    final Context context;
    /**
     * theme is the requested theme id and is what analytics receives. wallpaperTheme is the theme
     * the fallback loads, and it differs for override ("overrides") and shuffle selections.
     */
    final String theme, wallpaperTheme;
    final WeatherDataObject weatherData;
    final int widgetType;
    ImageRefErrorLogger(WallpaperDb.WallpaperLoadListener listener, String theme,
                        Context context, WeatherDataObject weatherData,
                        String wallpaperTheme, int widgetType) {
        this.listener = listener;
        this.theme = theme;
        this.context = context;
        this.weatherData = weatherData;
        this.wallpaperTheme = wallpaperTheme;
        this.widgetType = widgetType;
    }

    public void logImageRefError(String error) {
        Log.e("WALLPAPER_DB_TAG", " DOC IMAGE " + error);

        Bundle bundle = new Bundle();
        bundle.putString("theme", theme);
        bundle.putString("error_description", error);
        FirebaseAnalytics.getInstance(context).logEvent("dc_image_ref_error", bundle);

        // Fall back to querying the theme document
        WallpaperDb.queryThemeDocument(context, weatherData, wallpaperTheme, widgetType, listener);
    }
}
