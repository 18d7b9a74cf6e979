package functions;

/**
 * Accepts one value.
 */
public interface Consumer2<T> {
    void accept(T t) throws Exception;
}
