package streams;

/**
 * The source of a message stream: the type of the argument of the stream manager's handlers.
 */
public interface StreamSource {
}
