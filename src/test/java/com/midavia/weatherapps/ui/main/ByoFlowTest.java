/*
 * Runs the build-your-own flow end to end under native graphics. MainActivity's list opens the
 * picture picker and the picked file is cropped. The crop is stored through BitmapStore, and
 * ResultActivity then adds a sticker and saves the result into the "my_theme" entry of ThemeJson
 * and a file in the byo album. The list reads that theme back for its rows and counts.
 * CropSettings.selectedWeather carries the weather from the chosen row to the save, and the
 * helpers open the list, lay out a row, feed the picker's result and poll for the next started
 * activity.
 */
package com.midavia.weatherapps.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.BitmapStore;
import app.storage.LayoutConstants;
import app.storage.ThemeJson;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.ui.croppicture.CropSettings;
import java.io.File;
import java.io.FileOutputStream;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Before;
import com.midavia.weatherapps.ui.result.ResultActivity;
import testing.FreshState;

/** The build-your-own flow from the list to a saved image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ByoFlowTest {

    @Before
    public void freshState() {
        FreshState.reset();
    }

    /**
     * Grants camera and storage reading before the activity is built, because the tests expect the
     * add button to start the picker directly.
     */
    private static Activity openList() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.byoList);
        // Measures and lays out the RecyclerView by hand at 480 by 4000 pixels so the rows the
        // tests read exist. findViewByPosition returns null for a row that has not been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Picks the file through the list's add button and the picker's result. */
    private static void pick(Activity activity, File file) {
        row(activity, 0).findViewById(R.id.addPicture).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The picker must be started with request code 200. The result is fed back under that same
        // request with the file's Uri as its data.
        assertEquals(200, picker.requestCode);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File pictureFile(Bitmap bitmap) throws Exception {
        // The name ends in .jpeg but PNG bytes are written, which decoding by content still reads.
        // A null bitmap writes plain text instead, so that decoding the file fails.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pickImageResult.jpeg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                out.write("not a picture".getBytes());
            }
        }
        return file;
    }

    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        // Polls up to 200 times, 50 ms apart, for about ten seconds, since the start may only come
        // after background work. Intents without a component are skipped. On timeout null is
        // returned, so the caller's next call fails.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void pickedImageIsCroppedStoredAndOpensTheResult() throws Exception {
        Activity activity = openList();
        pick(activity, pictureFile(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
        View cropView = activity.findViewById(R.id.cropView);
        assertNotNull(cropView);
        // Row 0 is the Sunny row, so picking from it selects that weather.
        assertEquals("Sunny", CropSettings.selectedWeather);

        activity.findViewById(R.id.confirmCrop).performClick();
        Intent result = awaitStarted(activity);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // After a confirmed crop, ResultActivity is started with a progress extra of 100.0.
        assertEquals(100.0, result.getDoubleExtra("progress", 0), 0);

        Bitmap stored = new BitmapStore(PreferenceManager.getDefaultSharedPreferences(activity)).loadBitmap();
        // The stored bitmap is the largest area with the crop view's shape that fits inside the 64
        // by 48 source. The width is tried first at 64; if the height that shape needs is over 48,
        // the height is fixed at 48 and the width is derived instead. Example: a 480 by 800 crop
        // view gives 64*800/480 = 106, which is over 48, so h = 48 and w = 48*480/800 = 28 after
        // integer division.
        int w = 64;
        int h = 64 * cropView.getHeight() / cropView.getWidth();
        if (h > 48) {
            h = 48;
            w = 48 * cropView.getWidth() / cropView.getHeight();
        }
        assertEquals(w, stored.getWidth());
        assertEquals(h, stored.getHeight());
    }

    @Test
    public void tryAgainAfterACropErrorReloadsWithASmallerGridSpan() throws Exception {
        Activity activity = openList();
        pick(activity, pictureFile(null));
        // The span is read before the failure so that the decrement can be checked afterwards.
        int span = LayoutConstants.gridSpan;
        View oldCropView = activity.findViewById(R.id.cropView);

        activity.findViewById(R.id.confirmCrop).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The picked file holds text, so confirming the crop shows the corrupted-image dialog.
        assertEquals(activity.getString(R.string.image_corrupted), ((TextView) dialog.findViewById(R.id.dialogContent)).getText().toString());
        dialog.findViewById(R.id.dialogActionBT).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        // One failure lowers the grid span by one but never below 1. A span of 3 becomes 2, and a
        // span of 1 stays 1.
        assertEquals(Math.max(1, span - 1), LayoutConstants.gridSpan);
        // A new crop view instance shows that the picture was reloaded rather than the old view
        // reused.
        assertTrue(activity.findViewById(R.id.cropView) != oldCropView);
    }

    @Test
    public void textStickerIsSavedIntoTheThemeAndShowsInTheList() throws Exception {
        // Sets the weather directly, as the list would, so the save goes under Rainy.
        CropSettings.selectedWeather = "Rainy";
        Bitmap picture = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        // A black picture makes any white pixel in the saved file proof that the sticker text was
        // drawn.
        picture.eraseColor(Color.BLACK);
        new BitmapStore(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())).saveBitmap(picture);
        Activity result = Robolectric.buildActivity(ResultActivity.class,
                new Intent().putExtra("progress", 60.0)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView stickers = result.findViewById(R.id.stickerList);
        // As with the list, the sticker RecyclerView is laid out by hand so that position 0 exists
        // to be clicked.
        stickers.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        stickers.layout(0, 0, 480, 100);
        stickers.getLayoutManager().findViewByPosition(0).performClick();
        result.findViewById(R.id.saveButton).performClick();
        Intent back = awaitStarted(result);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());

        // Follows the theme's links in turn: the first id in Image Map's Rainy array, that id's
        // entry under Images, and its Image File Name, which names a file in the byo album.
        JSONObject theme = new JSONObject(ThemeJson.loadThemeJson(result)).getJSONObject("my_theme");
        String id = theme.getJSONObject("Image Map").getJSONArray("Rainy").getString(0);
        String name = theme.getJSONObject("Images").getJSONObject(id).getString("Image File Name");
        Bitmap saved;
        try (java.io.FileInputStream in = new java.io.FileInputStream(new File(BitmapStore.getAlbumDir("/themes/byo"), name))) {
            saved = android.graphics.BitmapFactory.decodeStream(in);
        }
        boolean hasText = false;
        // Scans row by row and stops at the first white pixel.
        for (int y = 0; y < saved.getHeight() && !hasText; y++) {
            for (int x = 0; x < saved.getWidth() && !hasText; x++) {
                hasText = saved.getPixel(x, y) == Color.WHITE;
            }
        }
        assertTrue(hasText);

        Activity list = openList();
        // Row 1 is the Rainy row. Its count and its photo list both show the one saved image.
        View rainy = row(list, 1);
        assertEquals(list.getString(R.string.weather_custom_Counts, "1"), ((TextView) rainy.findViewById(R.id.weatherCount)).getText().toString());
        assertEquals(1, ((RecyclerView) rainy.findViewById(R.id.weatherPhotos)).getAdapter().getItemCount());
    }

    @Test
    public void imagesMissingFromTheThemeAreAllDroppedFromItsList() throws Exception {
        // Sunny lists ids 7 and 8, but Images is empty, so neither id has an entry.
        ThemeJson.saveThemeJson(RuntimeEnvironment.getApplication(), "{\"my_theme\": {\"id\": \"99\", \"Images\": {}, \"Image Map\": {"
                + "\"Sunny\": [7, 8], \"Rainy\": [], \"Stormy\": [], \"Snowy\": [], \"Night\": [], \"Cloudy\": []}}}");
        Activity list = openList();
        // Opening the list drops both ids. The row counts 0, and the map saved back has an empty
        // Sunny array.
        assertEquals(list.getString(R.string.weather_custom_Counts, "0"), ((TextView) row(list, 0).findViewById(R.id.weatherCount)).getText().toString());
        JSONObject theme = new JSONObject(ThemeJson.loadThemeJson(list)).getJSONObject("my_theme");
        assertEquals(0, theme.getJSONObject("Image Map").getJSONArray("Sunny").length());
    }
}
