package app.support2;

/**
 * Contains the result of an operation that can contain the resulting object or an error if it failed.
 *
 * @param <T> the generic type parameter
 */
public class Result<T> {

    /**
     * The value of the operation.
     */
    private final T               value;

    /**
     * An optional exceptional value, in case of failure.
     */
    private final Throwable       error;

    /**
     * Instantiates a new Result.
     *
     * @param value the operation's value
     * @param error possible error during processing
     */
    public Result(T value, Throwable error) {
        // Value and error are not exclusive. Both may be set, and a null error means none was
        // recorded.
        this.value = value;
        this.error = error;
    }

    /**
     * Instantiates a new Result.
     *
     * @param value the operation's value
     */
    public Result(T value) {
        // This form always leaves the error null.
        this.value = value;
        this.error = null;
    }

    /**
     * Gets value.
     *
     * @return the value
     */
    public T getValue() {
        return value;
    }

    /**
     * Gets error.
     *
     * @return the error
     */
    public Throwable getError() {
        return error;
    }
}
