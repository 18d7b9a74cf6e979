package fetcher;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * 可重绕到开始位置的数据
 */
public interface DataRewinder<T> {

    @NonNull
    T rewind() throws IOException;

    void cleanup();

    /**
     * 工厂类
     */
    interface Factory<T> {
        @NonNull
        DataRewinder<T> build(@NonNull T data);

        @NonNull
        Class<T> getDataClass();
    }
}
