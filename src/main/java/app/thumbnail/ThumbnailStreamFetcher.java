package app.thumbnail;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.ImageHeaderParser;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.bumptech.glide.load.data.ExifOrientationStream;

/**
 * Loads a MediaStore mini thumbnail for an image or video Uri as an InputStream, wrapped with the
 * original's orientation when one is found.
 */
public class ThumbnailStreamFetcher implements com.bumptech.glide.load.data.DataFetcher<InputStream> {

    @VisibleForTesting
    ThumbnailStreamFetcher(Uri uri, ThumbnailStreamOpener opener) {
        this.uri = uri;
        this.streamOpener = opener;
    }

    private static ThumbnailStreamFetcher createFetcher(Context context,
            Uri mediaStoreUri, ThumbnailQuery query) {
        com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool = com.bumptech.glide.Glide.get(context).getArrayPool();
        List<ImageHeaderParser> parsers = com.bumptech.glide.Glide.get(context).getRegistry().getImageHeaderParsers();
        // The content resolver is used twice: the query looks up the thumbnail row, and the opener
        // reads the file and the original's orientation.
        ThumbnailStreamOpener opener = new ThumbnailStreamOpener(parsers,
                query, arrayPool, context.getContentResolver());
        return new ThumbnailStreamFetcher(mediaStoreUri, opener);
    }

    public static ThumbnailStreamFetcher forImage(Context context, Uri uri) {
        return createFetcher(context,
                uri,
                new ImageThumbnailQuery(context.getContentResolver()));
    }

    public static ThumbnailStreamFetcher forVideo(Context context, Uri uri) {
        return createFetcher(context,
                uri,
                new VideoThumbnailQuery(context.getContentResolver()));
    }

    private final ThumbnailStreamOpener streamOpener;
    private final Uri uri;

    /**
     * Kept only so cleanup() can close it. It stays null until a load opens a stream.
     */
    private InputStream inputStream;

    /**
     * ImageThumbnailQuery is a ThumbnailQuery implementation which takes an
     * image Uri and attempts to query for the thumbnail image version. It
     * returns a cursor that points to the thumbnail file within the MediaStore
     * on the device, if it exists.
     */
    static class ImageThumbnailQuery implements ThumbnailQuery {
        private static final String[] PROJECTION = new String[] {MediaStore.Images.Thumbnails.DATA };

        private final ContentResolver contentResolver;

        ImageThumbnailQuery(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public Cursor query(Uri uri) {
            String id = uri.getLastPathSegment();
            // Only MINI_KIND rows match. The id is bound as a selection argument, not spliced into
            // the SQL.
            return contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                    PROJECTION,
                    MediaStore.Images.Thumbnails.KIND + " = "
                    + MediaStore.Images.Thumbnails.MINI_KIND + " AND "
                    + MediaStore.Images.Thumbnails.IMAGE_ID + " = ?",
                    new String[]{ id }, null);
        }
    }

    /**
     * VideoThumbnailQuery is a ThumbnailQuery implementation which takes an
     * video Uri and attempts to query for the thumbnail image version. It
     * returns a cursor that points to the thumbnail file within the MediaStore
     * on the device, if it exists.
     */
    static class VideoThumbnailQuery implements ThumbnailQuery {
        private static final String[] PROJECTION = new String[] {MediaStore.Video.Thumbnails.DATA };

        private final ContentResolver contentResolver;

        VideoThumbnailQuery(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public Cursor query(Uri uri) {
            // Uses the same id rule as images, matched against VIDEO_ID.
            String id = uri.getLastPathSegment();
            return contentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                    PROJECTION,
                    MediaStore.Video.Thumbnails.KIND + " = "
                    + MediaStore.Video.Thumbnails.MINI_KIND + " AND "
                    + MediaStore.Video.Thumbnails.VIDEO_ID + " = ?",
                    new String[]{ id }, null);
        }
    }

    // Closes the stream opened by the last load.
    @Override
    public void cleanup() {
        // A close failure is ignored, so this method never throws.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                // Ignored.
            }
        }
    }

    /**
     * loadData() finishes all its work before returning, so there is nothing in flight to stop here.
     */
    @Override
    public void cancel() {
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    // The thumbnails are read from local storage.
    @NonNull
    @Override
    public com.bumptech.glide.load.DataSource getDataSource() {
        return com.bumptech.glide.load.DataSource.LOCAL;
    }

    // Opens the thumbnail stream, applies its orientation and hands it to the callback.
    @Override
    public void loadData(@NonNull Priority priority,
            @NonNull com.bumptech.glide.load.data.DataFetcher.DataCallback<? super InputStream> callback) {
        try {
            InputStream inputStream = streamOpener.openThumbnailStream(uri);
            // When no thumbnail exists, the orientation lookup is skipped and null is handed on as
            // the result. An orientation of -1 passes the stream on unwrapped.
            int orientation = inputStream != null ? streamOpener.getOrientation(uri) : -1;
            if (orientation != -1) {
                inputStream = new ExifOrientationStream(inputStream, orientation);
            }
            // The stream stored for closing is the same one handed to the callback, whether
            // wrapped or not.
            this.inputStream = inputStream;
            callback.onDataReady(inputStream);
        } catch (FileNotFoundException e) {
            callback.onLoadFailed(e);
        }
    }
}
