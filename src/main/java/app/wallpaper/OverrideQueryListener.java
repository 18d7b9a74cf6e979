/*
 * Decides, from a Firestore query for wallpaper overrides, whether the current wallpaper is
 * replaced by one. From a non-empty result it takes the first document and builds a Storage
 * reference to content/v1/overrides/<filename>. It checks that reference against a set of consumed
 * references kept in app preferences. An unseen override is marked consumed, stamped onto the
 * wallpaper and handed to the loader. A consumed override, an empty result or a failed query falls
 * back to WallpaperDb.chooseShuffledTheme. Every branch casts the callback to OverrideState to
 * reach its context, theme, widget type, wallpaper and loader.
 */
package app.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import logging.ErrorLogger;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.midavia.weatherapps.utils.WeatherUtils;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

import app.storage.AppPrefs;

import app.wallpaper.WallpaperDb.OverrideQueryCallback;
import app.wallpaper.WallpaperDb.OverrideState;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

class OverrideQueryListener implements OnCompleteListener<QuerySnapshot> {

    final Context context;
    final WeatherDataObject wallpaper;
    final OverrideQueryCallback callback;
    /**
     * date and region are read only to build the failure log line.
     */
    final String date;
    final List region;

    OverrideQueryListener(Context context, WeatherDataObject wallpaper, OverrideQueryCallback callback, String appKey, String date, List region) {
        this.context = context;
        this.wallpaper = wallpaper;
        this.callback = callback;
        this.date = date;
        this.region = region;
    }

    @Override
    public void onComplete(@NonNull Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            if (!task.getResult().isEmpty()) {
                QuerySnapshot value = task.getResult();
                // color starts at 255, and timeInterval stays 0 and is passed to the loader
                // unchanged.
                int color = 255;
                int timeInterval = 0;
                value.getMetadata().isFromCache();
                // Only the first document is used, so whichever override the query returns first
                // wins and any others are ignored.
                DocumentSnapshot doc = value.getDocuments().get(0);
                String fileName = doc.getString("filename");
                String docId = doc.getId();
                // The storage bucket and the root reference both come from
                // WallpaperDb.getStorageUrl, and the path then descends to
                // content/v1/overrides/<fileName>.
                StorageReference storageRef = FirebaseStorage.getInstance(WallpaperDb.getStorageUrl(context)).getReferenceFromUrl(WallpaperDb.getStorageUrl(context)).child("content").child("v1").child("overrides").child(fileName);
                // color is 255 unless the color field is "g", in which case it is 140. A document
                // without a color field keeps 255.
                if ("g".equals(doc.getString("color"))) color = 140;
                // The consumed set is keyed by the full reference string, so the same file name
                // under another bucket would count as unseen.
                Set<String> cache = AppPrefs.getPrefs(context).getStringSet("wallpaper_overrides_consumed", new HashSet<>());
                // An override already shown once is not shown again; control goes to the normal
                // shuffled-theme choice instead.
                if (cache.contains(storageRef.toString())) {
                    OverrideState state = (OverrideState) callback;
                    WallpaperDb.chooseShuffledTheme(state.context, state.themeName, state.widgetType, state.wallpaper, state.loader);
                    return;
                }
                // The wallpaper is changed before the loader is called, so the loader sees it
                // flagged as an override and carrying the document id as its wallpaper id.
                wallpaper.setIsWallpaperOverride(true);
                wallpaper.setWallpaperId(docId);
                String ref = storageRef.toString();
                SharedPreferences prefs = AppPrefs.getPrefs(context);
                // A copy is stored so the change is actually persisted
                Set<String> set = new HashSet<>(AppPrefs.getPrefs(context).getStringSet("wallpaper_overrides_consumed", new HashSet<>()));
                set.add(ref);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putStringSet("wallpaper_overrides_consumed", set);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background. The loader call that follows does not wait for the write.
                edit.apply();
                ((OverrideState) callback).loader.onImageReady(storageRef, timeInterval, docId, color, Boolean.TRUE, "overrides", fileName);
            } else {
                this.region.toString();
                // No override matched, so the regular shuffled theme is chosen.
                WallpaperDb.OverrideState state2 = (WallpaperDb.OverrideState) this.callback;
                WallpaperDb.chooseShuffledTheme(state2.context, state2.themeName, state2.widgetType, state2.wallpaper, state2.loader);
            }
        } else {
            // A non-null localized message becomes " Exception:<message>"; otherwise the fixed
            // text " unable to query override from server" is used.
            String message = task.getException().getLocalizedMessage();
            StringBuilder sb = new StringBuilder();
            if (message != null) {
                sb.append(" Exception:");
                sb.append(task.getException().getLocalizedMessage());
                message = sb.toString();
            } else {
                message = " unable to query override from server";
            }
            WeatherUtils.recordLog(this.context, "WALLPAPER_DB_TAG", message);
            // A second log line records the query date and region alongside the message.
            StringBuilder recordBuilder = new StringBuilder();
            recordBuilder.append(" no records for app:wildlife");
            recordBuilder.append(" date:");
            recordBuilder.append(this.date);
            recordBuilder.append(" region:");
            recordBuilder.append(this.region.toString());
            recordBuilder.append(" found locally");
            WeatherUtils.recordLog(this.context, "WALLPAPER_DB_TAG", recordBuilder.toString());
            ErrorLogger.logError(task.getException());
            OverrideQueryCallback callback2 = this.callback;
            // A null callback throws NullPointerException here, before the cast below.
            Objects.requireNonNull(callback2);
            Log.e("WALLPAPER_DB_TAG", " QUERY OVERRIDE -  " + message);
            OverrideState state3 = (OverrideState) callback2;
            // A failed query still yields a wallpaper, through the same shuffled-theme fallback as
            // an empty result.
            WallpaperDb.chooseShuffledTheme(state3.context, state3.themeName, state3.widgetType, state3.wallpaper, state3.loader);
        }
    }
}
