package fetcher;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

/**
 * 数据获取接口
 */
public interface DataFetcher<T> {

    void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback);

    void cleanup();

    void cancel();

    @NonNull
    Class<T> getDataClass();

    @NonNull
    DataSource getDataSource();

    /**
     * 数据回调
     */
    interface DataCallback<T> {
        void onDataReady(T data);

        void onLoadFailed(@NonNull Exception e);
    }
}
