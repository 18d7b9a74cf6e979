/*
 * Turns sixteen arguments, read as eight key/value pairs, into a read-only map. Null checks and
 * insertion go through MapEntries.putUnique, and its return value is used to reject repeated keys.
 */
package app.location2;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class KeyValueMaps {

  /** Builds an unmodifiable map from eight key/value pairs; throws on a duplicate key. */
  public static Map ofPairs(Object key0, Object value0, Object key1, Object value1, Object key2, Object value2, Object key3, Object value3, Object key4, Object value4, Object key5, Object value5, Object key6, Object value6, Object key7, Object value7) {
    Map.Entry[] entryArray = new Map.Entry[8];
    entryArray[0] = new AbstractMap.SimpleEntry<>(key0, value0);
    entryArray[1] = new AbstractMap.SimpleEntry<>(key1, value1);
    entryArray[2] = new AbstractMap.SimpleEntry<>(key2, value2);
    entryArray[3] = new AbstractMap.SimpleEntry<>(key3, value3);
    entryArray[4] = new AbstractMap.SimpleEntry<>(key4, value4);
    entryArray[5] = new AbstractMap.SimpleEntry<>(key5, value5);
    entryArray[6] = new AbstractMap.SimpleEntry<>(key6, value6);
    entryArray[7] = new AbstractMap.SimpleEntry<>(key7, value7);
    HashMap hashMap = new HashMap<>(8);
    for (int i = 0; i < 8; i++) {
      Map.Entry entry = entryArray[i];
      Object k = entry.getKey();
      // putUnique rejects null keys and values with NullPointerException, so a non-null return can
      // only be a value stored earlier under the same key. For example, ofPairs("a", 1, "a", 2,
      // ...) throws here on the second pair.
      if (MapEntries.putUnique(k, entry, hashMap, k) != null) throw new IllegalArgumentException(androidx.databinding.a_2.a("duplicate key: ", k));
    }
    return Collections.unmodifiableMap(hashMap);
  }
}
