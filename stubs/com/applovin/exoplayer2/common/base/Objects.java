package com.applovin.exoplayer2.common.base;

/** Stand-in for the ad SDK AppLovin's renamed media-player copy (not served): only the members that the project's files call. */
public class Objects {
    public static boolean equal(Object a, Object b) { return a == b || (a != null && a.equals(b)); }
    public static int hashCode(Object... values) { return java.util.Arrays.hashCode(values); }
}
