/*
 * Handles the result of a Firestore query for a theme's images. A non-empty result goes to
 * WallpaperDb.applyLeastShownWallpaper with the wallpaper, theme name, widget type and callback.
 * An empty or failed result reruns the same query once with Source.SERVER. If that rerun is also
 * empty or fails, the outcome is logged, sent to ErrorLogger and reported through the callback's
 * logQueryError.
 */
package app.wallpaper;

import android.content.Context;

import androidx.annotation.NonNull;

import logging.ErrorLogger;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Source;
import com.midavia.weatherapps.utils.WeatherUtils;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

import app.wallpaper.WallpaperDb.ImageQueryCallback;

class QueryImagesListener implements OnCompleteListener<QuerySnapshot> {

    final Context context;
    final WeatherDataObject wallpaper;
    final String themeName;
    final int widgetType;
    final ImageQueryCallback callback;
    /**
     * Kept only so the same query can be rerun against the server.
     */
    final Query query;

    QueryImagesListener(Context context, WeatherDataObject wallpaper, String themeName, int widgetType, ImageQueryCallback callback, Query query) {
        this.context = context;
        this.wallpaper = wallpaper;
        this.themeName = themeName;
        this.widgetType = widgetType;
        this.callback = callback;
        this.query = query;
    }

    @Override
    public void onComplete(@NonNull Task<QuerySnapshot> task) {
        // A successful query with zero documents is treated like a failure and goes to the server
        // retry.
        if (task.isSuccessful() && !task.getResult().isEmpty()) WallpaperDb.applyLeastShownWallpaper(this.context, task.getResult(), this.wallpaper, this.themeName, this.widgetType, this.callback);
        else {
            // Source.SERVER bypasses the local cache, so this attempt reflects only what the
            // server returns.
            query.get(Source.SERVER)
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<QuerySnapshot> serverTask) {
                            if (serverTask.isSuccessful()) {
                                // An empty server result and a failed query both report through
                                // logQueryError. The callback must be an ImageQueryErrorLogger or the
                                // cast throws.
                                if (!serverTask.getResult().isEmpty()) WallpaperDb.applyLeastShownWallpaper(context, serverTask.getResult(), wallpaper, themeName, widgetType, callback);
                                else {
                                    // The message names the theme, so the log shows which theme
                                    // had no images.
                                    String message = " no records for " + themeName + " theme found on server";
                                    WeatherUtils.recordLog(context, "WALLPAPER_DB_TAG", message);
                                    // A new Exception is built because an empty successful result
                                    // carries none.
                                    ErrorLogger.logError(new Exception("WallpaperDB.queryImagesTable - no records found for theme on server"));
                                    ((ImageQueryErrorLogger) callback).logQueryError(message);
                                }
                            } else {
                                String message = " unable to query theme " + themeName + " from server";
                                // When the exception has a localized message, it replaces the
                                // default. For example, "deadline exceeded" becomes
                                // "Exception:deadline exceeded", without the theme name.
                                if (serverTask.getException().getLocalizedMessage() != null) {
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("Exception:");
                                    builder.append(serverTask.getException().getLocalizedMessage());
                                    message = builder.toString();
                                }
                                WeatherUtils.recordLog(context, "WALLPAPER_DB_TAG", message);
                                ErrorLogger.logError(serverTask.getException());
                                ((ImageQueryErrorLogger) callback).logQueryError(message);
                            }
                        }
                    });
        }
    }
}
