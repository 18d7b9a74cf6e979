/*
 * Gives Glide a base fetcher that opens a content Uri through a ContentResolver; subclasses choose
 * the data type by implementing openData and close. loadData opens the data synchronously and
 * keeps it in a field, so cleanup can close it later.
 */
package fetcher;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * URI方式的数据获取
 */
public abstract class UriFetcher<T> implements DataFetcher<T> {

    private final ContentResolver resolver;
    private final Uri uri;
    /**
     * Stays null until loadData succeeds; while it is null, cleanup closes nothing.
     */
    private T data;

    public UriFetcher(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override
    public void cleanup() {
        if (data != null) {
            try {
                // A failing close is ignored, so cleanup never throws.
                close(data);
            } catch (IOException e) {
                // Ignored.
            }
        }
    }

    @Override
    public void cancel() {
        // Do nothing.
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // LOCAL marks the data as coming from the device, not from the network or a cache.
        return DataSource.LOCAL;
    }

    @Override
    public final void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback) {
        try {
            // Only FileNotFoundException is caught and reported through onLoadFailed; the return
            // keeps onDataReady from also being called.
            data = openData(uri, resolver);
        } catch (FileNotFoundException e) {
            callback.onLoadFailed(e);
            return;
        }

        callback.onDataReady(data);
    }

    /**
     * 关闭数据
     */
    protected abstract void close(T data) throws IOException;

    /**
     * 数据获取
     */
    protected abstract T openData(Uri uri, ContentResolver resolver) throws FileNotFoundException;

}
