/*
 * Declares listing the stored tokens as a key-to-object map and removing one by key.
 */
package app.support2;

import java.util.HashMap;

/**
 * A keyed store whose stored tokens can be listed and removed one by one.
 */
public interface KeyedStore {

    HashMap<String, Object> getTokens(boolean includeRemoved);

    void remove(String key);
}
