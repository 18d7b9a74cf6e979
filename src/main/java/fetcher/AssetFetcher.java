/*
 * Supplies Glide with a fetcher that opens the file at assetPath through AssetManager as an
 * InputStream. The base class calls loadResource to open the stream and close when loading is
 * done.
 */
package fetcher;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.AssetPathFetcher;

import java.io.IOException;
import java.io.InputStream;

/**
 * 加载Asset资源的数据获取类（ {@link InputStream}）
 */
public class AssetFetcher extends AssetPathFetcher<InputStream> {

    public AssetFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    protected InputStream loadResource(AssetManager assetManager, String assetPath) throws IOException {
        return assetManager.open(assetPath);
    }

    @Override
    protected void close(InputStream data) throws IOException {
        data.close();
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        // Tells Glide the data type, so it can pick decoders that read streams.
        return InputStream.class;
    }
}
