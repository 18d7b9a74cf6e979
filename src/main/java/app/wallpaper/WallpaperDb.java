/*
 * Chooses the wallpaper image for a weather widget from Firestore documents and Cloud Storage.
 * getImageWallpaper is the entry point. After a weather change it either queries dated override
 * images or picks a theme, possibly at random from the shuffle set, and loads that theme's
 * document. Otherwise it reloads the stored wallpaper id and falls back to the theme when that
 * fails. queryThemeImages turns a theme document into an image query, and applyLeastShownWallpaper
 * picks the image that sorts first, using per-image counts kept in SharedPreferences. Results
 * reach the caller through WallpaperLoadListener.
 */
package app.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import app.concurrent.BundleUtils;
import app.location2.WeatherDataUtils;
import logging.ErrorLogger;
import app.storage.AppPrefs;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Source;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.midavia.weatherapps.WeatherStyles;
import com.midavia.weatherapps.utils.WeatherUtils;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

public class WallpaperDb {

    // Reports theme query failures and carries what the image query needs
    static class ThemeQueryState implements ThemeQueryCallback {
        final Context context;
        final int widgetType;
        final WallpaperLoadListener listener;

        ThemeQueryState(Context context, int widgetType, WallpaperLoadListener listener) {
            this.context = context;
            this.widgetType = widgetType;
            this.listener = listener;
        }

        public void onFailure(String error) {
            Log.e("WALLPAPER_DB_TAG", " DOC THEMES " + error);
            listener.onFailure("theme query:" + error);
        }
    }

    /**
     * Declares no methods; code receiving this type casts it to ThemeQueryState, so any other
     * implementation fails with ClassCastException.
     */
    public interface ThemeQueryCallback {
    }

    /**
     * Declares no methods; OverrideState is the implementation that getImageWallpaper hands to the
     * override query listener.
     */
    public interface OverrideQueryCallback {
    }

    // Carries what the theme pick needs when the override query falls back to it
    static class OverrideState implements OverrideQueryCallback {
        final Context context;
        final String themeName;
        final int widgetType;
        final WeatherDataObject wallpaper;
        final WallpaperLoadListener loader;

        OverrideState(Context context, String themeName, int widgetType, WeatherDataObject wallpaper, WallpaperLoadListener loader) {
            this.context = context;
            this.themeName = themeName;
            this.widgetType = widgetType;
            this.wallpaper = wallpaper;
            this.loader = loader;
        }
    }

    /**
     * Declares no methods; applyLeastShownWallpaper casts it to ImageQueryErrorLogger to reach the
     * listener.
     */
    public interface ImageQueryCallback {
    }

    /**
     * onFailure gets a message prefixed with the failing stage. onImageReady gets the storage
     * reference, a loop interval (0 when a stored id is reloaded), the wallpaper id, a colour
     * value of 140 or 255, the override flag, the theme and the filename, which may be adjusted
     * for the widget.
     */
    public interface WallpaperLoadListener {
        void onFailure(String error);

        void onImageReady(StorageReference wallpaperRef, Integer timeInterval, String wallpaperId, Integer color, Boolean isWallpaperOverrideMode, String currentTheme, String wallpaperFilename);
    }

    /**
     * Set on the first getCountPrefs call and reused after that for every context passed in.
     */
    private static SharedPreferences imageCountPrefs;

    /**
     * Turns a loaded image document into a Cloud Storage reference under content/v1/themeId and
     * reports it with interval 0 and the stored override flag. A document with no fields goes to
     * logImageRefError instead, which falls back to the theme query. callback must be an
     * ImageRefErrorLogger.
     */
    public static void onImageDocumentLoaded(Context context, DocumentSnapshot document, String themeId, int widgetType, WeatherDataObject weatherData, ImageRefCallback callback) {
        if (!document.getData().isEmpty()) {
            final String wallpaperId = document.getId();
            String wallpaperColor = document.getString("color");
            String filename = document.getString("filename");
            // A color of "g" gives 140 and any other value gives 255; a missing color field throws
            // NullPointerException.
            int colorReq = wallpaperColor.equals("g") ? 140 : 255;
            // Widget type 1 inserts "_wgt1" before the first dot, so "sun.jpg" becomes
            // "sun_wgt1.jpg". A filename without a dot makes indexOf return -1, and substring then
            // throws.
            if (widgetType == 1) {
                int pos = filename.indexOf(".");
                filename = filename.substring(0, pos) + "_wgt1" + filename.substring(pos);
            }
            // Reference to an image file in Cloud Storage
            FirebaseStorage storage = FirebaseStorage.getInstance(getStorageUrl(context));

            // Create a storage reference from the given Google Cloud Storage url
            StorageReference wallpaperRef = storage.getReferenceFromUrl(getStorageUrl(context))
                    .child("content")
                    .child("v1")
                    .child(themeId)
                    .child(filename);

            ((ImageRefErrorLogger) callback).listener.onImageReady(wallpaperRef, 0, wallpaperId, colorReq,
                    weatherData.mIsWallpaperOverride ? Boolean.TRUE : Boolean.FALSE, themeId, filename);
        } else {
            // The stored wallpaper id goes into the message so that the log and the analytics
            // event name the image.
            String errorMessage = weatherData.getWallpaperId() + " empty snapshot returned";
            ((ImageRefErrorLogger) callback).logImageRefError(errorMessage);
        }
    }

    /**
     * Matches the current weather against a theme's keys and then queries that theme's images. The
     * first condition keyword found in the theme's day or night list wins, and the time key comes
     * from isNight unless the theme offers only one. Both choices are logged to analytics before
     * the query starts.
     */
    static void queryThemeImages(Context context, DocumentSnapshot document, String themeId, WeatherDataObject weatherData, ThemeQueryCallback callback) {
        List<String> conditionKeys = WeatherDataUtils.getConditionKeywords(context, weatherData);
        String timeKey = weatherData.isNight() ? "night" : "day";

        // A theme with a single time key always uses that key
        List<String> timeKeys = (ArrayList) document.getData().get("available_time_keys");
        // Example: a theme whose available_time_keys is ["night"] uses its night keys even at
        // midday.
        if (timeKeys.size() == 1) timeKey = timeKeys.get(0);

        // Any time key other than "day", including a single custom key, reads
        // available_night_keys.
        List<String> keys = timeKey.equals("day") ? (ArrayList) document.getData().get("available_day_keys") : (ArrayList) document.getData().get("available_night_keys");

        // Keywords are tried in the order getConditionKeywords returns them. If none is in the
        // list, key stays null and the query still runs with condition_key equal to null.
        String key = null;
        for (String k : conditionKeys) {
            if (keys.contains(k)) {
                key = k;
                break;
            }
        }
        // The event value has the form "theme|time|key", for example "x|day|null" when no key
        // matched.
        if (key == null) {
            Bundle bundle = BundleUtils.of("key_info", String.format("%s|%s|null", themeId, timeKey));
            FirebaseAnalytics.getInstance(context).logEvent("dc_mapping_keys_error", bundle);
        } else {
            Bundle bundle = BundleUtils.of("key_info", String.format("%s|%s|%s", themeId, timeKey, key));
            FirebaseAnalytics.getInstance(context).logEvent("dc_mapping_keys_used", bundle);
        }
        // callback must be a ThemeQueryState. Its saved context and widget type, not this method's
        // context argument, drive the image query.
        ThemeQueryState state = (ThemeQueryState) callback;
        String.format(" DOC THEMES success %s %s %s", themeId, timeKey, key);

        Context appContext = state.context;
        int widgetType = state.widgetType;
        // The error logger keeps the state, so failures at the image stage reach the same listener
        // as failures at the theme stage.
        ImageQueryErrorLogger imageCallback = new ImageQueryErrorLogger(state);

        FirebaseFirestore db = FirebaseFirestore.getInstance();

        Query query = db.collection(getImagesCollection(appContext))
                .whereEqualTo("theme_key", themeId)
                .whereEqualTo("condition_key", key)
                .whereEqualTo("time_key", timeKey);

        // Source.CACHE reads only Firestore's local cache; QueryImagesListener gets the query
        // along with the result.
        query.get(Source.CACHE).addOnCompleteListener(
                new QueryImagesListener(appContext, weatherData, themeId, widgetType, imageCallback, query));
    }

    /**
     * Starts the theme stage: the theme document is read from the local cache only, and
     * ThemeSnapshotListener receives it together with a ThemeQueryState that wraps the listener.
     */
    public static void queryThemeDocument(Context context, WeatherDataObject weatherData, String themeId, int widgetType, WallpaperLoadListener listener) {

        // Theme
        ThemeQueryState themeCallback = new ThemeQueryState(context, widgetType, listener);

        // Start things off
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        DocumentReference docRef = db.collection(getThemesCollection(context)).document(themeId);
        docRef.get(Source.CACHE).addOnCompleteListener(new ThemeSnapshotListener(context, themeId, weatherData, themeCallback, docRef));
    }

    /**
     * Picks the wallpaper that sorts first under ImageSortComparator, stores it in weatherData
     * and reports it. Needs at least one document: an empty snapshot makes get(0) throw.
     */
    static void applyLeastShownWallpaper(Context context, QuerySnapshot snapshot, WeatherDataObject weatherData, String themeId, int widgetType, ImageQueryCallback callback) {

        // Each document is copied into a map together with its current shown count, so the
        // comparator sorts on plain values. Fields a document lacks are stored as null.
        ArrayList<HashMap> docList = new ArrayList<>();
        for (DocumentSnapshot document : snapshot.getDocuments()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", document.getId());
            map.put("theme_key", document.getString("theme_key"));
            map.put("filename", document.getString("filename"));
            map.put("priority", document.getLong("priority"));
            map.put("color", document.getString("color"));
            map.put("format", document.getString("format"));
            map.put("loop_interval", document.getLong("loop_interval"));
            // The count comes from the image_counts preferences and is 0 for an id that was never
            // incremented.
            map.put("count", getImageCount(context, document.getId()));
            docList.add(map);
        }

        // The order, and so which wallpaper is picked, is decided entirely by ImageSortComparator.
        Collections.sort(docList, new ImageSortComparator());

        // Pick the first wallpaper after sorting
        HashMap<String, Object> document = docList.get(0);
        final String wallpaperId = (String) document.get("id");
        String wallpaperTheme = (String) document.get("theme_key");
        String filename = (String) document.get("filename");

        // The same "_wgt1" insertion as in onImageDocumentLoaded, with the same need for a dot in
        // the filename.
        if (widgetType == 1) {
            int pos = filename.indexOf(".");
            filename = filename.substring(0, pos) + "_wgt1" + filename.substring(pos);
        }

        // Get a reference
        FirebaseStorage storage = FirebaseStorage.getInstance(getStorageUrl(context));

        // Create a storage reference from the given Google Cloud Storage url
        StorageReference wallpaperRef = storage.getReferenceFromUrl(getStorageUrl(context))
                .child("content")
                .child("v1")
                .child(wallpaperTheme)
                .child(filename);

        // Largest count difference to the picked wallpaper, at least 1
        Integer timeInterval = 1;
        Integer tempCount;
        Integer templateCount = WallpaperDb.getImageCount(context, wallpaperId);

        // Example: if the picked image has count 2 and the others have 5 and 3, the differences
        // are 0, 3 and 1, so timeInterval becomes 3. If no difference exceeds 1, it stays 1.
        for (int i = 0; i < docList.size(); i++) {
            tempCount = WallpaperDb.getImageCount(context, (String) docList.get(i).get("id"));
            tempCount = tempCount - templateCount;
            if (tempCount > timeInterval) {
                timeInterval = tempCount;
            }
        }

        // "g" gives 140 and anything else gives 255, as in onImageDocumentLoaded.
        Integer colorReq = document.get("color").equals("g") ? 140 : 255;
        // Clears the override flag and stores the picked id together with the requested themeId,
        // not the image's theme_key. A later call without a weather change then reloads exactly
        // this id.
        weatherData.setIsWallpaperOverride(false);
        weatherData.setWallpaperId(wallpaperId);
        weatherData.setWallpaperTheme(themeId);
        ((ImageQueryErrorLogger) callback).parentState.listener.onImageReady(wallpaperRef, timeInterval, wallpaperId, colorReq, false, themeId, filename);
    }

    /**
     * Adds loop_interval to the stored count, so count 4 with loop_interval 3 becomes 7. A null
     * loop_interval throws on unboxing. apply writes asynchronously, while a read right after it
     * sees the new value.
     */
    public static void incrementImageCount(Context context, String wallpaperId, Integer loop_interval) {
        Integer currentVal = getImageCount(context, wallpaperId);
        Integer newCount = loop_interval + currentVal;

        // Update the image count
        SharedPreferences.Editor editor = getCountPrefs(context).edit();
        editor.putInt(wallpaperId, newCount);
        editor.apply();
    }

    /**
     * Counts are keyed by wallpaper id in the image_counts file and default to 0.
     */
    public static Integer getImageCount(Context context, String wallpaperId) {
        return getCountPrefs(context).getInt(wallpaperId, 0);
    }

    public static SharedPreferences getCountPrefs(Context context) {
        if (imageCountPrefs == null) {
            imageCountPrefs = context.getSharedPreferences("image_counts", Context.MODE_PRIVATE);
        }
        return imageCountPrefs;
    }

    /**
     * Declares no methods; onImageDocumentLoaded casts it to ImageRefErrorLogger.
     */
    public interface ImageRefCallback {
    }

    /**
     * Read from the "is_dev_mode" preference with a default of false. It switches the collections
     * and the storage bucket between dev and production.
     */
    public static boolean isDevMode(Context context) {
        return AppPrefs.getPrefs(context).getBoolean("is_dev_mode", false);
    }

    public static String getImagesCollection(Context context) {
        return isDevMode(context) ? "v1_dev_theme_images" : "v1_prd_theme_images";
    }

    public static String getThemesCollection(Context context) {
        return isDevMode(context) ? "v1_dev_themes" : "v1_prd_themes";
    }

    /**
     * In dev mode a single bucket is used. Otherwise the bucket follows the default time-zone id:
     * Asia, Australia and Indian zones share one bucket, Europe has its own, and every other zone
     * uses a third. For example, "Europe/Paris" gives the "-eu" bucket. The check is a substring
     * match on the lowercased id.
     */
    public static String getStorageUrl(Context context) {

        if (isDevMode(context)) {
            return "gs://your-project-id.appspot.com";
        } else {
            String currTimezone = TimeZone.getDefault().getID();

            if (currTimezone.toLowerCase().contains("asia/")) {
                return "gs://your-project-id-as";
            } else if (currTimezone.toLowerCase().contains("australia/")) {
                return "gs://your-project-id-as";
            } else if (currTimezone.toLowerCase().contains("indian/")) {
                return "gs://your-project-id-as";
            } else if (currTimezone.toLowerCase().contains("europe/")) {
                return "gs://your-project-id-eu";
            } else {
                return "gs://your-project-id-us";
            }
        }
    }

    /**
     * An id containing "-shuffle" is replaced by a random pick from the saved shuffle themes,
     * leaving out the one used last, and the pick is then mapped through styleAliases. Any other
     * id passes through unchanged. The result is saved before the theme query starts.
     */
    public static void chooseShuffledTheme(final Context context, String themeId, int widgetType, WeatherDataObject weatherData, WallpaperLoadListener listener) {

        if (themeId.contains("-shuffle")) {
            Set<String> themes = AppPrefs.getShuffleThemes(context);
            final String prevTheme = AppPrefs.getString(context, "last_used_shuffle_theme", "none");
            if (themes.contains(prevTheme))
                themes.remove(AppPrefs.getString(context, "last_used_shuffle_theme", "none"));

            // If the saved set is empty, or holds only the previous theme, size is 0 and nextInt
            // throws IllegalArgumentException.
            int size = themes.size();
            int rand = new Random().nextInt(size);

            // Walks the set in iteration order up to index rand; with three themes and rand 2, the
            // third theme iterated is chosen.
            int j = 0;
            for (String s : themes) {
                if (j == rand) {
                    themeId = s;
                }
                j++;
            }

            if (WeatherStyles.styleAliases.containsKey(themeId))
                themeId = WeatherStyles.styleAliases.get(themeId);
        }

        // The id is saved for non-shuffle themes too, so a later shuffle pick skips this theme if
        // it is in the shuffle set.
        AppPrefs.setString(context, "last_used_shuffle_theme", themeId);
        queryThemeDocument(context, weatherData, themeId, widgetType, listener);

    }

    /**
     * Records a theme's new last_modified time once its images have been fetched from the server.
     * A server fetch also refreshes Firestore's local cache, which the cache-only reads in this
     * class use. A null date returns at once.
     */
    public static void updateLastModified(Context context, Date modifiedDate, String key) {

        if (modifiedDate == null) return;

        SharedPreferences prefs = context.getSharedPreferences("themes_last_modified", Context.MODE_PRIVATE);
        // A theme that was never recorded is compared against a fixed default time.
        Long lastModified = prefs.getLong(key, 1499237100);

        Date d = new Date(lastModified);
        d.getTime();
        modifiedDate.getTime();

        // Only a strictly newer date starts a fetch, and a failed fetch leaves the stored time as
        // it was, so the next check tries again.
        if (modifiedDate.after(d)) {

            FirebaseFirestore.getInstance().collection(WallpaperDb.getImagesCollection(context))
                     .whereEqualTo("theme_key", key)
                    .get(Source.SERVER)
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<QuerySnapshot> task) {
                            if (task.isSuccessful()) {
                                Long l = modifiedDate.getTime();
                                prefs.edit().putLong(key, l).apply();
                            } else {

                                ErrorLogger.logException(task.getException());
                            }
                        }
                    });
        }
    }

    /**
     * Checks one theme, or every saved shuffle theme when the id contains "-shuffle". Each theme
     * document is fetched from the server and its last_modified date is passed to
     * updateLastModified. Missing documents are skipped and failed fetches are logged.
     */
    public static void checkThemesModified(String themeId, Context context) {

        Set<String> shuffleThemes = new HashSet<>(Arrays.asList(themeId));
        if (themeId.contains("-shuffle"))
            shuffleThemes = AppPrefs.getShuffleThemes(context);

        for (final String key : shuffleThemes) {

            FirebaseFirestore.getInstance().collection(WallpaperDb.getThemesCollection(context))
                    .document(key)
                    .get(Source.SERVER)
                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                            if (task.isSuccessful()) {
                                if (task.getResult().exists()) {
                                    Date modifiedDate = task.getResult().getDate("last_modified");
                                    updateLastModified(context, modifiedDate, key);
                                }
                            } else {
                                ErrorLogger.logException(task.getException());
                            }
                        }
                    });
        }
    }


    /**
     * Get an image reference for the current wallpaper / theme
     */
    public static void getImageWallpaper(Context context, Boolean isWildlife, Boolean weatherChanged, String themeId, int widgetType, WeatherDataObject weatherData, WallpaperLoadListener listener) {

        // Check for overrides first
        if (weatherChanged) {

            // After a weather change, wildlife requests look for dated override images first; all
            // other requests go straight to choosing a theme.
            if (isWildlife) {
                String APP_KEY = "wildlife";

                // Override documents are matched on the current date formatted as MM-dd-yyyy in
                // the default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
                String currentDate = sdf.format(new Date());

                // "all" is always included. Only an exact locale match adds a country and a
                // continent: Locale.US adds "us" and "na", while en_AU or fr_FR adds nothing.
                Locale locale = Locale.getDefault();
                ArrayList<String> regions = new ArrayList<>();
                regions.add("all");

                if (locale.equals(Locale.CANADA) || locale.equals(Locale.CANADA_FRENCH)) {
                    regions.add("ca");
                    regions.add("na");
                }
                if (locale.equals(Locale.US)) {
                    regions.add("us");
                    regions.add("na");
                }
                if (locale.equals(Locale.UK)) {
                    regions.add("uk");
                    regions.add("eu");
                }

                OverrideState imageCallback = new OverrideState(context, themeId, widgetType, weatherData, listener);

                FirebaseFirestore db = FirebaseFirestore.getInstance();

                boolean devMode = isDevMode(context);

                Query query = db.collection(devMode ? "v1_dev_override_images" : "v1_prd_override_images")
                        .whereEqualTo("app_key", APP_KEY)
                        .whereEqualTo("date", currentDate)
                        .whereIn("region", regions);

                // Unlike the theme reads, this query asks the server, so it fails when there is no
                // connection. OverrideQueryListener gets the date and regions together with the
                // state.
                query.get(Source.SERVER).addOnCompleteListener(
                        new OverrideQueryListener(context, weatherData, imageCallback, APP_KEY, currentDate, regions));

            } else {
                chooseShuffledTheme(context, themeId, widgetType, weatherData, listener);
            }

        } else {
            // Without a weather change the stored wallpaper id is reloaded. It comes from the
            // override collection under theme "overrides" if the last pick was an override.
            // Otherwise it comes from the theme images, and a shuffle theme then uses the stored
            // wallpaper theme, or "wild-original" when none is stored.
            String imagesCollection = getImagesCollection(context);
            String theme = themeId;
            if (weatherData.mIsWallpaperOverride) {
                theme = "overrides";
                imagesCollection = isDevMode(context) ? "v1_dev_override_images" : "v1_prd_override_images";
            } else if (themeId.contains("-shuffle")) {
                theme = weatherData.getWallpaperTheme() != null && !weatherData.getWallpaperTheme().isEmpty() ? weatherData.getWallpaperTheme() : "wild-original";
            }
            // The fallback in this callback queries the resolved theme rather than themeId.
            ImageRefErrorLogger callback = new ImageRefErrorLogger(listener, themeId, context, weatherData, theme, widgetType);

            // If the id is empty, fall back to querying the theme
            if (weatherData.getWallpaperId().isEmpty()) {
                WeatherUtils.recordLog(context, "WALLPAPER_DB_TAG", "Wallpaper id not set - cold be due to upgrade or city reset");
                ErrorLogger.logException(new Exception("WallpaperDB.getImageWallpaper id not set - cold be due to upgrade or city reset"));
                callback.logImageRefError("Wallpaper id not set - cold be due to upgrade or city reset");
            } else {
                FirebaseFirestore db = FirebaseFirestore.getInstance();

                final DocumentReference docRef = db.collection(imagesCollection)
                        .document(weatherData.getWallpaperId());

                // Cache-only read of the stored image document; ImageLoadListener gets the
                // callback and docRef to handle the result.
                docRef.get(Source.CACHE).addOnCompleteListener(new ImageLoadListener(context, theme, widgetType, weatherData, callback, docRef));
            }
        }
    }
}
