/*
 * Reads a whole file into a UTF-8 string, either from the app's bundled assets or from its private
 * file storage. On failure, both readers show an error toast and log the exception. The asset
 * reader then returns null, while the private-file reader rethrows.
 */
package com.midavia.weatherapps;

import android.content.Context;
import android.content.res.AssetManager;
import android.widget.Toast;

import logging.ErrorLogger;

import java.io.InputStream;

public class FileUtils {

    public static String readAssetAsString(Context context, String fileName) {

        AssetManager am = context.getAssets();
        try (InputStream is = am.open(fileName)) {

            byte[] buffer = new byte[is.available()];
            is.read(buffer);

            return new String(buffer, "UTF-8");

        } catch (Exception e) {
            // The error string is filled with code "23", and null is returned, so callers must
            // handle a null result.
            Toast.makeText(context, String.format(context.getString(R.string.error), "23"), Toast.LENGTH_LONG).show();
            ErrorLogger.logException(e);
            return null;
        }
    }

    public static String readFileAsString(Context context, String fileName) throws Exception {
        String result;

        try (InputStream is = context.openFileInput(fileName)) {

            byte[] buffer = new byte[is.available()];
            is.read(buffer);

            result = new String(buffer, "UTF-8");

        } catch (Exception e) {
            // The same toast pattern is used with code "30". The exception is then rethrown, so
            // the caller decides what happens next.
            Toast.makeText(context.getApplicationContext(), String.format(context.getString(R.string.error), "30"), Toast.LENGTH_LONG).show();
            ErrorLogger.logException(e);
            throw e;
        }

        return result;
    }
}
