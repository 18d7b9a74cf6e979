package app.cache;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

/**
 * Rules for which data and resources are cached on disk.
 */
public abstract class CacheStrategy {

    /**
     * Caches data that was not read from the data disk cache or memory; caches no resources.
     */
    public static final CacheStrategy DATA = new CacheStrategy() {
        // DATA: data is cacheable but resources never are.
        @Override
        public boolean isDataCacheable() {
            return true;
        }

        @Override
        public boolean isDataCacheableFrom(DataSource dataSource) {
            // Skips data that already came from a cache, so a disk or memory hit is not written to
            // the disk cache again.
            return dataSource != DataSource.DATA_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
        }

        @Override
        public boolean isResourceCacheable() {
            return false;
        }

        @Override
        public boolean isResourceCacheableFrom(boolean isFromAlternateCacheKey,
                                               DataSource dataSource, EncodeStrategy encodedImageFormat) {
            return false;
        }
    };

    /**
     * Caches remote data and transformed resources from local sources or the alternate-key data disk cache.
     */
    public static final CacheStrategy ALL = new CacheStrategy() {
        @Override
        public boolean isDataCacheable() {
            return true;
        }

        @Override
        public boolean isDataCacheableFrom(DataSource dataSource) {
            // Only remote data is written to the data cache; local and cached sources are not.
            return dataSource == DataSource.REMOTE;
        }

        @Override
        public boolean isResourceCacheable() {
            return true;
        }

        @Override
        public boolean isResourceCacheableFrom(boolean isFromAlternateCacheKey, DataSource dataSource,
                                               EncodeStrategy encodedImageFormat) {
            // && binds tighter than ||: alternate-key disk cache data or local data qualifies, and
            // in both cases only when transformed. E.g. LOCAL with SOURCE encoding is not cached.
            return (isFromAlternateCacheKey && dataSource == DataSource.DATA_DISK_CACHE
                    || dataSource == DataSource.LOCAL)
                    && encodedImageFormat == EncodeStrategy.TRANSFORMED;
        }
    };

    /**
     * Caches nothing.
     */
    public static final CacheStrategy NONE = new CacheStrategy() {
        // Every check is false, so nothing is written to either cache.
        @Override
        public boolean isDataCacheable() {
            return false;
        }

        @Override
        public boolean isDataCacheableFrom(DataSource dataSource) {
            return false;
        }

        @Override
        public boolean isResourceCacheable() {
            return false;
        }

        @Override
        public boolean isResourceCacheableFrom(boolean isFromAlternateCacheKey, DataSource dataSource,
                                               EncodeStrategy encodedImageFormat) {
            return false;
        }
    };

    /**
     * True if data retrieved from the given data source should be cached.
     *
     * @param dataSource the source the data came from.
     */
    public abstract boolean isDataCacheableFrom(DataSource dataSource);
    /**
     * True if a resource retrieved from the given data source should be cached.
     *
     * @param dataSource the source the data came from.
     */
    public abstract boolean isResourceCacheableFrom(boolean isFromAlternateCacheKey, DataSource dataSource,
                                               EncodeStrategy encodedImageFormat);

    /**
     * True for strategies that use data caching.
     */
    public abstract boolean isDataCacheable();

    /**
     * True for strategies that use resource caching.
     */
    public abstract boolean isResourceCacheable();
}
