/*
 * Receives either a list of theme entries that has loaded or an error message.
 */
package app.wallpaper;

import app.model.ThemeEntry;

import java.util.List;

public interface WallpaperListener {

    void onWallpapersLoaded(List<ThemeEntry> themes);
    void onError(String error);
}
