/*
 * Keeps a JSON theme document in the private theme_json preferences, seeded from the themes.json
 * asset the first time it is read. Each edit loads the whole document, changes it in memory and
 * saves the full string back. Under my_theme, the Images object is keyed by numeric id strings,
 * and Image Map holds, for each theme name, an array of those keys.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeJson {

    public static void removeImage(Context context, String theme, int imageId) {
        try {
            JSONObject root = new JSONObject(ThemeJson.loadThemeJson(context));
            JSONObject obj = root.getJSONObject("my_theme");
            JSONObject images = obj.getJSONObject("Images");
            JSONArray imageMap = obj.getJSONObject("Image Map").getJSONArray(theme);
            // imageId is a position in the theme's Image Map array, not a key of Images; the key
            // stored at that position is the one removed from Images.
            images.remove(imageMap.getString(imageId));
            // The entry is removed only after its key has been read, since removing it first would
            // shift the next key into that position.
            imageMap.remove(imageId);
            ThemeJson.saveThemeJson(context, root.toString());

        } catch (Exception e) {
            // Any failure, such as an unknown theme or a position out of range, is printed and
            // nothing is saved.
            e.printStackTrace();

        }

    }

    public static int nextImageId(Context context) {
        int next = 1;
        try {
            ArrayList<Integer> numbers = new ArrayList<>();
            JSONObject obj = new JSONObject(ThemeJson.loadThemeJson(context));
            obj = obj.getJSONObject("my_theme");
            JSONObject images = obj.getJSONObject("Images");

            Iterator<String> iter = images.keys();
            while(iter.hasNext()){
                // Each key is parsed as an integer.
                numbers.add(Integer.valueOf(iter.next()));
            }
            // The floor of 1 means an empty Images object gives 2, while keys 3 and 7 give 8.
            int max = 1;
            if (numbers.size() > 0) {
                max = Collections.max(numbers);
            }
            next = max + 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return next;
    }

    public static String loadThemeJson(Context context) {
        SharedPreferences pref = context.getSharedPreferences("theme_json", Context.MODE_PRIVATE);
        String json = pref.getString("theme_json", "");
        // Only an empty stored string triggers seeding; the asset text is then saved, so later
        // reads skip the asset.
        if (json.equals("")) {
            try {

                InputStream is = context.getAssets().open("themes.json");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, "UTF-8");
                ThemeJson.saveThemeJson(context, json);
            } catch (IOException ex) {
                ex.printStackTrace();
                // Returns null when the asset cannot be read.
                return null;
            }
        }
        Log.e("themess", json);
        return json;
    }

    public static void saveThemeJson(Context context, String json) {
        try {
            SharedPreferences pref = context.getSharedPreferences("theme_json", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("theme_json", json);
            // Any exception here is swallowed, so a failed save makes no sound.
            editor.apply();
        } catch (Exception e) {

        }
    }

}
