/*
 * Checks that BitmapStore.getImageFile, with external storage mounted, returns "<name>.jpg" inside
 * the directory getAlbumDir gives for the album. When that album directory can't be created it
 * returns null instead of a path.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BitmapStoreTest {

    @Test
    public void imageFileIsInItsAlbumOrNoneWhenTheAlbumCannotBeMade() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The name "photo" gains the ".jpg" extension, and the parent is exactly
        // getAlbumDir("album").
        assertEquals(new File(BitmapStore.getAlbumDir("album"), "photo.jpg"), BitmapStore.getImageFile(context, "album", "photo"));

        // A file stands where the album's parent folder would go.
        File blocker = new File(Environment.getExternalStorageDirectory(), "blocked");
        // createNewFile returns false if the file already exists, so this assert proves the
        // blocking file was really created by this test.
        assertTrue(blocker.createNewFile());
        assertNull(BitmapStore.getImageFile(context, "blocked/album", "photo"));
    }
}
