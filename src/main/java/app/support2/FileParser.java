package app.support2;

import java.io.File;

/**
 * Reads a file as a <code>{@link T}</code>.
 *
 */
public interface FileParser<T> {

    /**
     * Implementations decide how unreadable or malformed files are reported.
     */
    T parse(File input);
}
