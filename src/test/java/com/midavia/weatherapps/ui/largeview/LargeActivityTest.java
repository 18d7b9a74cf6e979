/*
 * Drives LargeActivity, the full-size view of one theme picture, through its intent extras. The
 * extras are the picture file name, a position, a weather name and a text colour given as separate
 * R, G and B strings. One test loads a real PNG and downloads it as a new file. The other names a
 * file that does not exist and checks the fallback views.
 */
package com.midavia.weatherapps.ui.largeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.TextView;

import app.storage.BitmapStore;
import com.midavia.weatherapps.R;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Before;
import testing.FreshState;

@RunWith(RobolectricTestRunner.class)
public class LargeActivityTest {

    @Before
    public void freshState() {
        FreshState.reset();
    }

    /**
     * Builds the launch intent that both tests share. The weather "Sunny" and position 2 together
     * name the downloaded file, and the three colour strings set the sample text colour.
     */
    private static Intent largeIntent(String fileName) {
        return new Intent(RuntimeEnvironment.getApplication(), LargeActivity.class)
                .putExtra("Image File Name", fileName).putExtra("pos", 2).putExtra("weather", "Sunny")
                .putExtra("TEXT R", "10").putExtra("TEXT G", "20").putExtra("TEXT B", "30");
    }

    @Test
    public void downloadWritesThePngIntoTheAlbum() throws Exception {
        // Writes the full picture that the activity is expected to find when it is given the
        // thumbnail name thumb_byo_7.png.
        try (FileOutputStream out = new FileOutputStream(new File(BitmapStore.getAlbumDir("/themes/byo"), "byo_7.png"))) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LargeActivity activity = Robolectric.buildActivity(LargeActivity.class, largeIntent("thumb_byo_7.png")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The expected colour comes from the extras: alpha 0xFF, then R, G and B of 10, 20 and 30,
        // written as 0x0A, 0x14 and 0x1E.
        assertEquals(0xFF0A141E, ((TextView) activity.findViewById(R.id.largeSampleText)).getCurrentTextColor());

        activity.findViewById(R.id.downloadText).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.downloadPng).performClick();

        // The saved name is the weather, an underscore and the position, so "Sunny" and 2 give
        // Sunny_2.png. Its width of 30 shows that the whole source picture was written.
        Bitmap saved = BitmapFactory.decodeFile(new File(BitmapStore.getAlbumDir("/Pictures"), "Sunny_2.png").getPath());
        assertNotNull(saved);
        assertEquals(30, saved.getWidth());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void missingImageShowsTheNoImageText() {
        LargeActivity activity = Robolectric.buildActivity(LargeActivity.class, largeIntent("thumb_gone.png")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // No file exists behind thumb_gone.png, so only the no-image text is shown and the picture
        // container is gone.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.noImageText).getVisibility());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.largeContainer).getVisibility());
    }
}
