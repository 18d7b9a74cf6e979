/*
 * Finds the MediaStore thumbnail for a content Uri and opens it, and separately reads the EXIF
 * orientation of the original item. openThumbnailStream runs the injected ThumbnailQuery, takes
 * the first column of the first row as a file path, checks that the file exists and is not empty,
 * and opens it through the ContentResolver. getOrientation opens the given Uri itself and asks
 * Glide's header parsers for the orientation, using the shared ArrayPool for buffers.
 */
package app.thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

/**
 * ThumbnailStreamOpener is a utility class used by the thumbnail loader to open thumbnail file
 * path entries within the MediaStore. If the thumbnail file does not exist, it
 * returns null.
 */
class ThumbnailStreamOpener {
    private static final StreamHolder defaultHolder = new StreamHolder();
    private final ContentResolver contentResolver;
    private final List<ImageHeaderParser> parsers;
    private final com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool;
    private final ThumbnailQuery query;
    private final StreamHolder holder;

    ThumbnailStreamOpener(List<ImageHeaderParser> parsers, ThumbnailQuery query, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool, ContentResolver contentResolver) {
        this.holder = defaultHolder;
        this.query = query;
        this.arrayPool = arrayPool;
        this.contentResolver = contentResolver;
        this.parsers = parsers;
    }

    /**
     * Returns -1 when opening or parsing throws an IOException or NullPointerException; the stream
     * is closed in finally in every case.
     */
    int getOrientation(Uri uri) {
        InputStream is = null;

        int result = -1;
        try {
            is = this.contentResolver.openInputStream(uri);
            result = com.bumptech.glide.load.ImageHeaderParserUtils.getOrientation(this.parsers, is, this.arrayPool);
        } catch (IOException | NullPointerException e) {
            if(Log.isLoggable("ThumbStreamOpener", Log.DEBUG)) {
                StringBuilder message = new StringBuilder();
                message.append("Failed to open uri: ");
                message.append(uri);
            }
        } finally {
            if(is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }

        }
        return result;
    }

    public InputStream openThumbnailStream(Uri uri) throws FileNotFoundException {
        Cursor cursor = null;
        String path = null;

        try {
            cursor = this.query.query(uri);
            // Only the first matching row is read; an empty or null cursor leaves path null.
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (SecurityException e) {
            if(Log.isLoggable("ThumbStreamOpener", Log.DEBUG)) {
                Objects.toString(uri);
            }
        } finally {
            if(cursor != null) {
                cursor.close();
            }

        }

        // No row, an empty path, a missing file and a zero-length file all return null instead of
        // throwing; ThumbnailStreamFetcher then skips the orientation lookup.
        if(TextUtils.isEmpty(path)) {
            return null;
        }

        File file = new File(path);
        boolean isValid = file.exists() && file.length() > 0L;
        if(!isValid) {
            return null;
        }

        // Wraps the path as a file Uri so that the same ContentResolver can open it.
        Uri thumbnailUri = Uri.fromFile(file);

        try {
            return this.contentResolver.openInputStream(thumbnailUri);
        } catch (NullPointerException e) {
            // A NullPointerException from openInputStream is rethrown as the declared
            // FileNotFoundException, with the original exception kept as its cause.
            throw (FileNotFoundException)(new FileNotFoundException("NPE opening uri: " + uri + " -> " + thumbnailUri)).initCause(e);
        }
    }
}
