/*
 * Maps a value of type T to a value of the same type.
 */
package app.support2;

public interface Transformer<T> {
    T transform(T object);
}
