/*
 * Declares one query that returns a Cursor for the given media Uri.
 */
package app.thumbnail;

import android.database.Cursor;
import android.net.Uri;

/**
 * Looks up the MediaStore thumbnail row for a media Uri; the first column holds the file path.
 */
interface ThumbnailQuery {
    Cursor query(Uri uri);
}
