/*
 * Glide request listener that ends a widget refresh, holding everything the draw needs from
 * construction. When the wallpaper bitmap arrives, it draws either the premium widget with that
 * bitmap or the free widget, which only gets a new "Last updated" line and does not use the
 * bitmap. It then appends the wallpaper URL to the shared log and passes the whole log to the
 * callback. A failed download appends an error line and reports RefreshStatus.ERROR without
 * drawing, so the widget keeps its previous view.
 */
package com.midavia.weatherapps.widget.widgetUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.AnalyticsTracker;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;
import com.midavia.weatherapps.widget.freewidgetconfig.FreeAppWidget;
import com.midavia.weatherapps.widget.premiumwidgetconfig.PremiumAppWidget;

import java.util.Date;

/**
 * End of the refresh: draws the active widget with the weather and the downloaded wallpaper, then
 * reports to the refresh callback.
 */
class WallpaperTarget implements RequestListener<Bitmap> {
    final Context context;
    final String url;
    final WidgetRefresher.RefreshCallback cb;
    /**
     * The log is shared with the earlier refresh steps: each one appends to it, and the callback
     * receives the full text.
     */
    final StringBuilder log;
    final WeatherDataObject weatherData;
    final WeatherDataObject.Units units;
    final Integer widgetCityIndex;
    final Integer textColor;

    WallpaperTarget(Context context, String url, WidgetRefresher.RefreshCallback cb, StringBuilder log, WeatherDataObject weatherData, WeatherDataObject.Units units, Integer widgetCityIndex, Integer textColor) {
        this.context = context;
        this.url = url;
        this.cb = cb;
        this.log = log;
        this.weatherData = weatherData;
        this.units = units;
        this.widgetCityIndex = widgetCityIndex;
        this.textColor = textColor;
    }

    /**
     * Glide calls this on its own thread; the draw runs on the main thread, where
     * pushWidgetUpdate's error toast can show.
     */
    @Override
    public boolean onResourceReady(@NonNull Bitmap bitmap, @NonNull Object model, Target<Bitmap> target, @NonNull DataSource dataSource, boolean isFirstResource) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The premium check runs when the bitmap is delivered, not when the request was made.
            if (AnalyticsTracker.isPremiumWidgetActive(context)) {
                PremiumAppWidget.pushWidgetUpdate(context, weatherData, units, widgetCityIndex, bitmap, textColor);
            } else {
                // Fresh data: the kept "Last updated" line moves to now, as populateViews does.
                FreeAppWidget.updateLastUpdated(context, "Last updated " + AnalyticsTracker.dateFormat.format(new Date()));
            }
            WidgetRefresher.logAndAppendOnly(context, log, " | wallpaper " + url);
            cb.onResult(log.toString());
        });
        // Returning false lets Glide go on to hand the bitmap to the request's target as well.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Bitmap> target, boolean isFirstResource) {
        // A null exception leaves only the URL, giving " Wallpaper download Error:<url> " with a
        // trailing space.
        String msg = String.format(" Wallpaper download Error:%s %s", url, e == null ? "" : e.getLocalizedMessage());
        WidgetRefresher.logAndAppendOnly(context, log, msg);
        cb.onError(WidgetRefresher.RefreshStatus.ERROR, msg);
        return false;
    }
}
