/*
 * Handles the first read of a theme document. An existing document goes straight to
 * WallpaperDb.queryThemeImages. Otherwise the document is read again with Source.SERVER, and a
 * ServerThemeListener built from the same context, theme name, wallpaper and callback takes over.
 */
package app.wallpaper;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Source;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

import app.wallpaper.WallpaperDb.ThemeQueryCallback;

class ThemeSnapshotListener implements OnCompleteListener<DocumentSnapshot> {

    final Context context;
    final String themeName;
    final WeatherDataObject wallpaper;
    final ThemeQueryCallback callback;
    /**
     * The reference is used only to repeat the read on the server.
     */
    final DocumentReference docReference;

    ThemeSnapshotListener(Context context,
                          String themeName, WeatherDataObject
                                  wallpaper, ThemeQueryCallback callback,
                          DocumentReference docReference)
    {
        this.context = context;
        this.themeName = themeName;
        this.wallpaper = wallpaper;
        this.callback = callback;
        this.docReference = docReference;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        // A successful read that finds no document is retried on the server just like a failed
        // one.
        if (task.isSuccessful() && task.getResult().exists()) WallpaperDb.queryThemeImages(this.context, task.getResult(), this.themeName, this.wallpaper, this.callback);
        else {
            Log.e("WALLPAPER_DB_TAG", " DOC THEMES try retrieve themes snapshot from server");
            // Source.SERVER skips the local cache for this second attempt.
            docReference.get(Source.SERVER).addOnCompleteListener(new ServerThemeListener(this.context, this.themeName, this.wallpaper, this.callback));
        }
    }
}
