package functions;

/**
 * Maps one value to another; the mapping may throw.
 */
public interface Function2<T, R> {
    R apply(T t) throws Exception;
}
