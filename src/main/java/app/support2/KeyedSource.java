package app.support2;

/**
 * A store of values kept under String keys.
 *
 * @param <T> the value type
 */
public interface KeyedSource<T> {
}
