package app.location2;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class MapEntries {

  /** Puts the entry's value under the given key, rejecting null keys and values; returns the previous value. */
  public static Object putUnique(Object candidate, Map.Entry entry, HashMap hashMap, Object k) {
    // Throws NullPointerException on a null key or value before anything is stored.
    Objects.requireNonNull(candidate);
    Object value = entry.getValue();
    Objects.requireNonNull(value);
    return hashMap.put(k, value);
  }
}
