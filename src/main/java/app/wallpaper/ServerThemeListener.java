/*
 * Handles the server read of a theme document, the step taken after a first read failed or found
 * nothing. An existing document is passed to WallpaperDb.queryThemeImages. A missing document or a
 * failed read is logged, sent to ErrorLogger and reported through the callback's onFailure.
 */
package app.wallpaper;

import android.content.Context;

import logging.ErrorLogger;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.midavia.weatherapps.utils.WeatherUtils;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

import app.wallpaper.WallpaperDb.ThemeQueryCallback;
import app.wallpaper.WallpaperDb.ThemeQueryState;

/**
 * Implements the raw OnCompleteListener type, so onComplete receives an untyped Task. Its result
 * must be cast to DocumentSnapshot, which fails if the listener is attached to a task with another
 * result type.
 */
public final class ServerThemeListener implements OnCompleteListener {

    public final Context context;
    public final String themeName;
    public final WeatherDataObject wallpaper;
    /**
     * The fields are public and final and are set only by the constructor.
     */
    public final ThemeQueryCallback callback;

    @Override
    public final void onComplete(Task task) {
        // Every non-success path ends in onFailure without another retry. The callback must be a
        // ThemeQueryState or the cast throws.
        if (task.isSuccessful()) {
            if (((DocumentSnapshot) task.getResult()).exists()) {
                WallpaperDb.queryThemeImages(context, (DocumentSnapshot) task.getResult(), themeName, wallpaper, callback);
            } else {
                // The message names the theme that had no document on the server.
                String message = " no records for " + themeName + " theme found on server";
                WeatherUtils.recordLog(context, "WALLPAPER_DB_TAG", message);
                // A new Exception is logged because a successful read of a missing document has no
                // exception attached.
                ErrorLogger.logError(new Exception("no records found for theme on server"));
                ((ThemeQueryState) callback).onFailure(message);
            }
        } else {
            // The default message reads " unable to query theme <themeName> from server".
            StringBuilder builder = new StringBuilder();
            builder.append(" unable to query theme ");
            builder.append(themeName);
            builder.append(" from server");
            String message = builder.toString();
            // A non-null localized message replaces the default entirely. For example,
            // "unavailable" gives "Exception:unavailable", and the theme name is dropped.
            if (task.getException().getLocalizedMessage() != null) {
                StringBuilder exceptionBuilder = new StringBuilder();
                exceptionBuilder.append("Exception:");
                exceptionBuilder.append(task.getException().getLocalizedMessage());
                message = exceptionBuilder.toString();
            }
            WeatherUtils.recordLog(context, "WALLPAPER_DB_TAG", message);
            ErrorLogger.logError(task.getException());
            ((ThemeQueryState) callback).onFailure(message);
        }
    }

    public ServerThemeListener(Context context, String themeName, WeatherDataObject wallpaper, ThemeQueryCallback callback) {
        this.context = context;
        this.themeName = themeName;
        this.wallpaper = wallpaper;
        this.callback = callback;
    }

}
