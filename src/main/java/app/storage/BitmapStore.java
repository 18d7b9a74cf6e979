/*
 * Saves and restores one bitmap as a Base64 PNG string in the SharedPreferences passed to the
 * constructor. Static helpers resolve a .jpg path, in an external album directory or in the app's
 * files directory, and apply an EXIF orientation to a bitmap. saveBitmap and loadBitmap share the
 * key key_bitmap_string, so each save replaces the image saved before.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * This handler gets and saves bitmaps in storage
 */

public class BitmapStore {
    /**
     * Holds the encoded image. The instance does not open this store itself, so the caller decides
     * which preference file keeps the image.
     */
    private final SharedPreferences prefs;

    public BitmapStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * gets path to album directory, creating it if needed
     */
    public static String getAlbumDir(String albumName) {
        File path = new File(Environment.getExternalStorageDirectory(), albumName);
        // exists() is checked first so that mkdirs runs only when the directory is missing. mkdirs
        // returns false both on failure and when the path already exists, which is why both checks
        // are needed.
        if (path.exists() || path.mkdirs()) {
            return path.getAbsolutePath();
        }
        return "";
    }

    /**
     * gets the jpg file for the given image name
     */
    public static File getImageFile(Context context, String albumName, String imageName) {
        String imagePath;
        // Uses the album directory only while external storage is mounted; otherwise the app's
        // private files directory. An album that cannot be made leaves the path empty.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String albumDir = getAlbumDir(albumName);
            imagePath = albumDir.isEmpty() ? "" : new StringBuilder(albumDir).append(File.separator).append(imageName).append(".jpg").toString();
        } else {
            imagePath = new StringBuilder(context.getFilesDir().getPath()).append(File.separator).append(imageName).append(".jpg").toString();
        }
        // Reached only when the album directory could not be made, so callers must handle a null
        // result.
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        return new File(imagePath);
    }

    // Applies an EXIF orientation value to the bitmap
    public static Bitmap rotateBitmap(Bitmap source, int orientation) {
        Bitmap bitmap;
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1.0f, 1.0f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180.0f);
                break;
            // A vertical flip is built as a half turn followed by a horizontal mirror.
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            // Transpose and transverse each combine a quarter turn with a horizontal mirror:
            // clockwise for transpose, counter-clockwise for transverse.
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90.0f);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90.0f);
                break;
            default:
                // Normal, undefined and unknown values need no change, so the same bitmap is
                // returned without a copy.
                return source;
        }
        try {
            // The filter flag smooths pixels while transforming. The source is recycled only after
            // the new bitmap exists, so after success the caller must stop using it; on
            // OutOfMemoryError the result is null and the source is left intact.
            bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            source.recycle();
            return bitmap;
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            return null;
        }
    }

    public Bitmap loadBitmap() {
        Bitmap bitmap = null;
        // An empty stored string means nothing was saved, and the method then returns null.
        String temp = prefs.getString("key_bitmap_string", "");
        if (!temp.isEmpty()) {
            byte[] imageAsBytes = Base64.decode(temp.getBytes(), Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
            // The decoded bitmap is copied into a mutable ARGB_8888 bitmap, so callers can draw on
            // the result.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        return bitmap;
    }

    /**
     * saves the bitmap as a Base64 encoded png
     */
    public void saveBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect and the image comes back pixel for
        // pixel.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        String imageEncoded = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString("key_bitmap_string", imageEncoded);
        prefsEditor.apply();
    }
}
