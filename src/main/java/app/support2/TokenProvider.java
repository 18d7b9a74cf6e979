/*
 * Adds typed writes to a String-keyed source. Each setter takes a boxed value, so null can be
 * passed, and returns a boolean outcome.
 */
package app.support2;

/**
 * A keyed store that writes typed values; each setter reports whether the write succeeded.
 */
public interface TokenProvider extends KeyedSource<String> {

    boolean setFloat(String key, Float value);

    boolean setInt(String key, Integer value);

    boolean setString(String key, String value);

    boolean setBoolean(String key, Boolean value);
}
