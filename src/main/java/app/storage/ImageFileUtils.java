/*
 * Provides a picture folder in the app's external files area and writes bitmaps into a directory
 * as JPEG files.
 */
package app.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public class ImageFileUtils {

    public static File getWeatherpupDirectory(Context context) {

        File mainDirectory = new File(
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "weatherpup");
        if (!mainDirectory.exists()) {
            // mkdir creates only the last path level; the File is returned whether or not creation
            // succeeded.
            if (mainDirectory.mkdir()) {
                Log.e("Create Directory", "Main Directory Created : " + mainDirectory);
            }
        }
        return mainDirectory;
    }

    public static File saveBitmapAsJpeg(Bitmap bitmap, String fileName, File targetDir)
    {
        File dir = new File(targetDir.getAbsolutePath());
        // Create folder if not exists
        if(!dir.exists()) {
            // mkdirs also creates any missing parent directories.
            dir.mkdirs();
        }
        // Create file name and object
        File file = new File(targetDir.getAbsolutePath(), fileName);
        // JPEG quality is 85 out of 100, and try-with-resources closes the stream. Any failure is
        // printed and swallowed and the File is still returned, so the result does not show
        // whether the write succeeded.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // Write bitmap into file
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85,fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
