package fetcher;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/**
 * 加载Asset资源的数据获取类（ {@link InputStream}）
 */
public class AssetFetcher extends AssetFetcherBase<InputStream> {

    public AssetFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    protected InputStream openData(AssetManager assetManager, String assetPath) throws IOException {
        return assetManager.open(assetPath);
    }

    @Override
    protected void close2(InputStream data) throws IOException {
        data.close();
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
