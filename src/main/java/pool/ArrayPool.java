package pool;

/**
 * The array pool that the stream rewinders borrow their buffers from (Glide's pool).
 */
public interface ArrayPool extends com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool {
}
