/*
 * Writes four key/value pairs into a raw HashMap, boxing each int to Integer.
 */
package com.applovin.exoplayer2.e.e;

import java.util.HashMap;

/** The app's own map helper under an obfuscated name: puts four pairs, each value given before its key. */
public final class h {
    public static void a(int v1, HashMap map, String k1, int v2, String k2, int v3, String k3, int v4, String k4) {
        // The puts run in order, so a repeated key keeps the last value given for it.
        map.put(k1, v1);
        map.put(k2, v2);
        map.put(k3, v3);
        map.put(k4, v4);
    }
}
