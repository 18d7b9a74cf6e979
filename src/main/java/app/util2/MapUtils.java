package app.util2;

import java.util.HashMap;

/**
 * MapUtils — small helpers to shrink boilerplate for HashMap usage.
 */
public final class MapUtils {

    /**
     * Puts two key/value pairs into the map and returns the second key.
     */
    public static Integer putLocationPair(HashMap map,
                                          Integer firstKey,
                                          String firstValue,
                                          int secondKey,
                                          String secondValue) {
        map.put(firstKey, firstValue);
        // Boxing the int second key makes both entries use Integer keys, so Integer lookups find
        // either pair.
        Integer key = secondKey;
        map.put(key, secondValue);
        return key;
    }
}
