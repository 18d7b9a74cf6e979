package app.location2;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Static helper for fixed eight-pair maps; every pair is checked before the map is returned.
 */
public final class KeyValueMaps {

  /** Builds an unmodifiable map from eight key/value pairs; throws on a duplicate key. */
  public static Map ofPairs(Object entry$0Key, Object entry$0Value, Object entry$1Key, Object entry$1Value, Object entry$2Key, Object entry$2Value, Object entry$3Key, Object entry$3Value, Object entry$4Key, Object entry$4Value, Object entry$5Key, Object entry$5Value, Object entry$6Key, Object entry$6Value, Object entry$7Key, Object entry$7Value) {
    Map.Entry[] entryArray = new Map.Entry[8];
    AbstractMap.SimpleEntry entrysimpleentry0 = new AbstractMap.SimpleEntry<>(entry$0Key, entry$0Value);
    entryArray[0] = entrysimpleentry0;
    AbstractMap.SimpleEntry entrysimpleentry1 = new AbstractMap.SimpleEntry<>(entry$1Key, entry$1Value);
    entryArray[1] = entrysimpleentry1;
    AbstractMap.SimpleEntry entrysimpleentry2 = new AbstractMap.SimpleEntry<>(entry$2Key, entry$2Value);
    entryArray[2] = entrysimpleentry2;
    AbstractMap.SimpleEntry entrysimpleentry3 = new AbstractMap.SimpleEntry<>(entry$3Key, entry$3Value);
    entryArray[3] = entrysimpleentry3;
    AbstractMap.SimpleEntry entrysimpleentry4 = new AbstractMap.SimpleEntry<>(entry$4Key, entry$4Value);
    entryArray[4] = entrysimpleentry4;
    AbstractMap.SimpleEntry entrysimpleentry5 = new AbstractMap.SimpleEntry<>(entry$5Key, entry$5Value);
    entryArray[5] = entrysimpleentry5;
    AbstractMap.SimpleEntry entrysimpleentry6 = new AbstractMap.SimpleEntry<>(entry$6Key, entry$6Value);
    entryArray[6] = entrysimpleentry6;
    AbstractMap.SimpleEntry entrysimpleentry7 = new AbstractMap.SimpleEntry<>(entry$7Key, entry$7Value);
    entryArray[7] = entrysimpleentry7;
    // Capacity 8 gives a resize threshold of 6 at the default load factor, so the seventh put
    // grows the table to 16.
    HashMap hashMap = new HashMap<>(8);
    for (int i = 0; i < 8; i++) {
      Map.Entry entry = entryArray[i];
      Object k = entry.getKey();
      // A non-null previous value means the key repeated; null values are rejected first, so null
      // here always means a new key.
      if (MapEntries.putUnique(k, entry, hashMap, k) != null) throw new IllegalArgumentException(androidx.databinding.a_2.a("duplicate key: ", k));
    }
    // The backing map never leaves this method, so callers only see the fixed view.
    return Collections.unmodifiableMap(hashMap);
  }
}
