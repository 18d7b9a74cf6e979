/*
 * Tests WallpaperDb.getImageWallpaper by recording every listener callback in order into shown. A
 * failure is recorded as its error text, and an image as its storage path, a space and its color,
 * so each test compares the whole sequence at once. Before each test, shared state and the
 * Firestore instance are reset. pick asks for a wallpaper of the wild-original theme for one
 * condition and day or night, then drains the main looper so the callback has fired before it
 * returns.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.StorageReference;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testing.FreshState;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDbTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled only by the listener below, in callback order, and compared whole by each test's
     * assertion.
     */
    private final List<String> shown = new ArrayList<>();
    private final WallpaperDb.WallpaperLoadListener listener = new WallpaperDb.WallpaperLoadListener() {
        @Override
        public void onFailure(String error) {
            shown.add(error);
        }

        @Override
        public void onImageReady(StorageReference ref, Integer interval, String id, Integer color, Boolean override, String theme, String filename) {
            // The color is appended as an Integer, so an image that arrives without one would read
            // "null" here rather than a number.
            shown.add(ref.getPath() + " " + color);
        }
    };

    @Before
    public void freshState() {
        FreshState.reset();
        // Drops the current Firestore instance so the next use reads its seed data again, which
        // the third test depends on after it points firestore.seed at an edited copy.
        FirebaseFirestore.reset();
    }

    private void pick(Boolean wildlife, String condition, boolean night) {
        WeatherDataObject data = new WeatherDataObject();
        data.setConditionCode(condition);
        data.setNight(night);
        WallpaperDb.getImageWallpaper(context, wildlife, true, "wild-original", 0, data, listener);
        // Without this drain the result is still queued on the main looper and shown would be
        // empty when the assertion runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void picksTheThemeImageForConditionAndTimeLeastShownFirst() {
        pick(false, "sunny", false);
        // Raising the shown count of image 2 leaves image 1 as the less shown one, so the next
        // sunny day pick turns to 1_clear_day.
        WallpaperDb.incrementImageCount(context, "wild-original-clear-day-2", 1);
        pick(false, "sunny", false);
        // A different condition and night select a different image and color: rain at night gives
        // 1_rain_night with 140.
        pick(false, "rain", true);
        assertEquals(Arrays.asList("/content/v1/wild-original/2_clear_day.png 255",
                "/content/v1/wild-original/1_clear_day.png 255",
                "/content/v1/wild-original/1_rain_night.png 140"), shown);
    }

    @Test
    public void todaysOverrideIsShownOnce() {
        pick(true, "sunny", false);
        // The override answers only the first pick, and the same request then falls back to the
        // theme's clear day image.
        pick(true, "sunny", false);
        assertEquals(Arrays.asList("/content/v1/overrides/today.png 255",
                "/content/v1/wild-original/2_clear_day.png 255"), shown);
    }

    @Test
    public void anOverrideWithoutAColorIsShownWithTheLightShadow() throws Exception {
        File seed = File.createTempFile("seed", ".json");
        seed.deleteOnExit();
        String json = new String(Files.readAllBytes(new File("stubs/firestore/seed.json").toPath()), StandardCharsets.UTF_8);
        // The regex removes the color entry that follows "today.png", so the override reaches the
        // app with no color; the assertion expects 255.
        Files.write(seed.toPath(), json.replaceAll("(\"today.png\",)\\s*\"color\": \"w\",", "$1").getBytes(StandardCharsets.UTF_8));
        System.setProperty("firestore.seed", seed.getPath());
        try {
            FirebaseFirestore.reset();
            pick(true, "sunny", false);
        } finally {
            // Runs even when the pick throws, so later tests read the default seed and not this
            // edited copy.
            System.clearProperty("firestore.seed");
            FirebaseFirestore.reset();
        }
        assertEquals(Arrays.asList("/content/v1/overrides/today.png 255"), shown);
    }
}
