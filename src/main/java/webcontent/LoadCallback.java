package webcontent;

/**
 * Told when an ad tag's content has been loaded.
 */
public interface LoadCallback {
}
