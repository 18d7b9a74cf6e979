/*
 * Handles a failed image query for a theme: it logs the error and forwards it, prefixed "image
 * query:", to the listener kept in the parent ThemeQueryState.
 */
package app.wallpaper;

import android.util.Log;

class ImageQueryErrorLogger implements WallpaperDb.ImageQueryCallback {

    final WallpaperDb.ThemeQueryState parentState;
    ImageQueryErrorLogger(WallpaperDb.ThemeQueryState parentState) {
        this.parentState = parentState;
    }

    public void logQueryError(String error) {
        Log.e("WALLPAPER_DB_TAG", " QUERY IMAGES " + error);
        parentState.listener.onFailure("image query:" + error);
    }
}
