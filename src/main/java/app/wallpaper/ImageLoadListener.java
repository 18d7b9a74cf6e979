/*
 * Handles the result of a Firestore read of one image document. An existing document goes to
 * WallpaperDb.onImageDocumentLoaded with the theme name, widget type, wallpaper and callback held
 * in the fields. A failed read, or one that finds no document, repeats the read on the same
 * reference with Source.SERVER. That second result either follows the same path or is logged and
 * reported through the callback's logImageRefError, with no further attempt.
 */
package app.wallpaper;

import android.content.Context;

import androidx.annotation.NonNull;

import logging.ErrorLogger;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Source;
import com.midavia.weatherapps.utils.WeatherUtils;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

import app.wallpaper.WallpaperDb.ImageRefCallback;

/**
 * The constructor sets every field once. Both the outer handler and the anonymous server handler
 * read them.
 */
class ImageLoadListener implements OnCompleteListener<DocumentSnapshot> {

    final Context context;
    final String themeName;
    final int widgetType;
    final WeatherDataObject wallpaper;
    final ImageRefCallback callback;
    /**
     * Used only on the fallback path, to repeat the read against the server.
     */
    final DocumentReference reference;

    ImageLoadListener(Context context,
                      String themeName,
                      int widgetType,
                      WeatherDataObject wallpaper,
                      ImageRefCallback callback,
                      DocumentReference reference) {
        this.context = context;
        this.themeName = themeName;
        this.widgetType = widgetType;
        this.wallpaper = wallpaper;
        this.callback = callback;
        this.reference = reference;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        // Success alone is not enough: a successful read of a document that does not exist also
        // falls through to the server retry.
        if (task.isSuccessful() && task.getResult().exists()) {
            WallpaperDb.onImageDocumentLoaded(this.context, task.getResult(), this.themeName, this.widgetType, this.wallpaper, this.callback);
        } else {
            // Source.SERVER makes Firestore skip its local cache, so a cached result cannot decide
            // the outcome of this second attempt.
            reference.get(Source.SERVER)
                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<DocumentSnapshot> serverTask) {
                            if (serverTask.isSuccessful()) {
                                // A missing document and a failed query are logged separately.
                                // Both end in logImageRefError, so the callback must be an
                                // ImageRefErrorLogger or the cast throws.
                                if (serverTask.getResult().exists()) WallpaperDb.onImageDocumentLoaded(context, serverTask.getResult(), themeName, widgetType, wallpaper, callback);
                                else {
                                    String message = " no records for " + wallpaper.getWallpaperId() + " found on server";
                                    WeatherUtils.recordLog(context, "WALLPAPER_DB_TAG", message);
                                    // A new Exception is created here because a successful read of
                                    // a missing document carries no exception of its own.
                                    ErrorLogger.logError(new Exception("WallpaperDB.getImage no records found for id"));
                                    ((ImageRefErrorLogger) callback).logImageRefError(message);
                                }
                            } else {
                                String message = " unable to query theme " + wallpaper.getWallpaperId() + " from server:";
                                // A non-null localized message replaces the default text entirely.
                                // For example, "timeout" yields " Exception:timeout", and the
                                // wallpaper id is no longer in the message.
                                if (serverTask.getException().getLocalizedMessage() != null) message = " Exception:" + serverTask.getException().getLocalizedMessage();
                                WeatherUtils.recordLog(context, "WALLPAPER_DB_TAG", message);
                                ErrorLogger.logError(serverTask.getException());
                                ((ImageRefErrorLogger) callback).logImageRefError(message);
                            }
                        }
                    });
        }
    }
}
