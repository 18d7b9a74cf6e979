package app.support2;

/**
 * Supplies an instance of a generic type.
 *
 * @param <T> a generic type for object
 */
public interface TaskSupplier<T> {

    /**
     * Shares a specific instance of a generic type.
     *
     * @return a <code>{@link com.bugfender.sdk.T_2}</code> of type <code>{@link T}</code>
     */
    com.bugfender.sdk.T_2<T> getTask();
}
