/*
 * Receives the result of a wallpaper lookup for one widget refresh and passes the refresh state
 * from WidgetRefresher.fetchWallpaper on to the download step. A failure is logged and reported to
 * the refresh callback as ERROR. A ready image is logged into the shared builder, handed to
 * WidgetRefresher.downloadWallpaper and counted in WallpaperDb.
 */
package com.midavia.weatherapps.widget.widgetUtils;

import android.content.Context;

import app.wallpaper.WallpaperDb;

import com.google.firebase.storage.StorageReference;
import com.midavia.weatherapps.utils.WeatherUtils;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

class WallpaperDbCallback implements WallpaperDb.WallpaperLoadListener {

    final Context context;
    final WidgetRefresher.RefreshCallback callback;
    final int widgetType;
    /**
     * The same StringBuilder the rest of the refresh appends to, so this step's lines join that
     * log.
     */
    final StringBuilder builder;
    final WeatherDataObject weatherData;
    final WeatherDataObject.Units units;
    final Integer cityIndex;

    WallpaperDbCallback(Context context, WidgetRefresher.RefreshCallback callback, int widgetType, StringBuilder builder, WeatherDataObject weatherData, WeatherDataObject.Units units, Integer cityIndex) {
        this.context = context;
        this.callback = callback;
        this.widgetType = widgetType;
        this.builder = builder;
        this.weatherData = weatherData;
        this.units = units;
        this.cityIndex = cityIndex;
    }

    @Override
    public void onFailure(String message) {
        // The same text is recorded under _WIDGET_REFRESH and sent to the callback.
        String errorMsg = String.format(" Wallpaper DB Error:%s", message);
        WeatherUtils.recordLog(context, "_WIDGET_REFRESH", errorMsg);
        callback.onError(WidgetRefresher.RefreshStatus.ERROR, errorMsg);
    }

    @Override
    public void onImageReady(StorageReference imageRef, Integer timeInterval, String wallpaperId, Integer color, Boolean isWallpaperOverrideMode, String currentTheme, String wallpaperFilename) {
        // Builds the path "v1/<currentTheme>/<wallpaperFilename>", e.g. "rain" and "3.jpg" give
        // "v1/rain/3.jpg".
        String imagePath = String.format("v1/%s/%s", currentTheme, wallpaperFilename);
        String templateMessage = String.format(" | %s | %s |", imagePath, com.bugfender.sdk.b_2.m(widgetType));
        WidgetRefresher.logAndAppendOnly(context, builder, templateMessage);
        // The built path is passed as the download url, and color becomes textColor.
        WidgetRefresher.downloadWallpaper(context, imageRef, imagePath, builder, weatherData, units, cityIndex, color, callback);
        // Runs right after the download is submitted, so the image count rises whether or not that
        // download later succeeds.
        WallpaperDb.incrementImageCount(context, wallpaperId, timeInterval);
    }
}
