/*
 * Wraps an InputStream in Glide's pooled buffered stream and marks its start at once, so each
 * rewindAndGet resets to the beginning and returns the same stream. The factory passes one
 * ArrayPool to every rewinder it builds.
 */
package fetcher;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * 表示可重绕到其引入时间的流。
 */
public final class InputStreamRewinder implements DataRewinder<InputStream> {
    // 5 MB
    private static final int MARK_LIMIT = 5 * 1024 * 1024;

    /**
     * 可以回退的流
     */
    private final RecyclableBufferedInputStream stream;

    public InputStreamRewinder(InputStream is, ArrayPool byteArrayPool) {
        this.stream = new RecyclableBufferedInputStream(is, byteArrayPool);
        // The mark is set before anything is read. reset works only while no more than 5 MB has
        // been read since the mark; beyond that it fails with an IOException.
        this.stream.mark(MARK_LIMIT);
    }

    @Override
    public void cleanup() {
        // release gives the buffer back to the pool.
        stream.release();
    }

    /**
     * 修正流的标记上限
     */
    public void fixMarkLimit() {
        stream.fixMarkLimit();
    }


    @NonNull
    @Override
    public InputStream rewindAndGet() throws IOException {
        stream.reset();
        return stream;
    }

    /**
     * 工厂类
     */
    public static final class InputStreamRewinderFactory implements Factory<InputStream> {
        private final ArrayPool byteArrayPool;

        public InputStreamRewinderFactory(ArrayPool byteArrayPool) {
            this.byteArrayPool = byteArrayPool;
        }

        @NonNull
        @Override
        public DataRewinder<InputStream> build(InputStream data) {
            return new InputStreamRewinder(data, byteArrayPool);
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }
    }
}
