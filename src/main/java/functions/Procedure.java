package functions;

/**
 * An action without arguments or result.
 */
public interface Procedure {
    void run();
}
